/*
 * List adapter over String items whose rows come from a RemixHolder, while an AudioPlayerListener
 * is attached to the injected player. Both receive this adapter, so the public fields below are
 * state they can read and write.
 */
package flc.ast.adapter;

import provider.AudioPlayerListener;
import provider.RemixHolder;

import android.widget.ImageView;
import android.widget.TextView;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;

import stark.common.basic.adaptermutil.StkProviderMultiAdapter;
import stark.common.basic.adaptermutil.StkSingleSpanProvider;
import stark.common.basic.media.audio.IAudioPlayer;

public class MusicRemixAdapter extends StkProviderMultiAdapter<String> {
    public ImageView coverImage;
    public StkAudioTrackView trackView;
    public TextView titleText;
    public TextView timeText;
    public boolean isPlaying = false;
    public int progress = 0;
    /**
     * Static, so one value is shared by every MusicRemixAdapter instance rather than kept per
     * adapter.
     */
    public static boolean sRemixActive = false;
    public int lastIndex = 0;
    public int lastStatus = 0;
    public final IAudioPlayer audioPlayer;
    public MusicRemixAdapter(IAudioPlayer audioPlayer) {
        // Built while the final audioPlayer field is still unassigned, so during this call the
        // adapter's audioPlayer reads as null.
        AudioPlayerListener listener = new AudioPlayerListener( this);

        addItemProvider(new StkSingleSpanProvider<>(195));

        addItemProvider(new RemixHolder( this));
        this.audioPlayer = audioPlayer;
        // Runs after the assignment above; a null player passed to the constructor fails here with
        // a NullPointerException.
        this.audioPlayer.setListener(listener);
    }
}
