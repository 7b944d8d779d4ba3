package provider;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;
import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.dispatch.CallbackDispatcher;

import flc.ast.R;
import flc.ast.adapter.MusicRemixAdapter;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.TimeUtil;

/**
 * One row of the remix list: a source file with its name, length, trim range and play button. The
 * row rebound after a tap on its play button plays, pauses or resumes through the adapter's player;
 * that row's views become the adapter's current ones. The adapter's player is read only in convert,
 * as it is still unset while the adapter builds this provider.
 */
public class RemixHolder extends BaseItemProvider<String> {
    public final MusicRemixAdapter adapter;
    private int activePosition = -1;

    public RemixHolder(MusicRemixAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_music_remix;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A tapped row is rebound in place, keeping its track view's trim range, not swapped for a new holder.
        ((SimpleItemAnimator) ((RecyclerView) parent).getItemAnimator()).setSupportsChangeAnimations(false);
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void convert(BaseViewHolder holder, String path) {
        long duration = MediaUtil.getDuration(path);
        holder.setText(R.id.titleText, FileUtils.getFileName(path));
        holder.setText(R.id.timeText, TimeUtil.getMmss(duration));
        StkAudioTrackView track = holder.getView(R.id.stkTrackView);
        // The save step reads each row's range, so the track needs the length even if never played.
        track.setDuration(duration);
        track.setListener(new CallbackDispatcher(this, 19));
        int position = holder.getBindingAdapterPosition();
        ImageView playPause = holder.getView(R.id.ivPlayPause);
        if (!MusicRemixAdapter.sRemixActive) {
            if (position == activePosition) {
                adapter.audioPlayer.pause();
            }
        } else if (!adapter.isPlaying) {
            // A tap on another row: this row becomes the one that plays, up to its trim end.
            activePosition = position;
            adapter.coverImage = playPause;
            adapter.trackView = track;
            adapter.titleText = holder.getView(R.id.titleText);
            adapter.timeText = holder.getView(R.id.timeText);
            adapter.lastIndex = (int) track.getStartTime();
            adapter.lastStatus = (int) track.getEndTime();
            adapter.audioPlayer.play(path);
            adapter.isPlaying = true;
        } else if (position == activePosition) {
            adapter.audioPlayer.resume();
        }
        boolean playing = MusicRemixAdapter.sRemixActive && position == activePosition;
        playPause.setImageResource(playing ? R.drawable.ic_media_pause : R.drawable.ic_media_play);
    }
}
