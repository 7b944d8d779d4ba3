/*
 * Data binding for a layout with ten id-indexed views, among them a VideoView, a clip track view
 * and a seek bar. No binding variables exist and no view is written, so the class only manages a
 * dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is still set.
 */
package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingComponent;

import com.banshengyanyu.bottomtrackviewlib.clip.ScrollClipVideoTrackView;

import flc.ast.R;

public class ActivityMusicExtractBindingImpl extends ActivityMusicExtractBinding  {

    // view ids and their indexes in the layout
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once in the static initializer, so every instance shares this single table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivExtractBack, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.iv_video_play, 3);
        sViewsWithIds.put(R.id.tv_play_current, 4);
        sViewsWithIds.put(R.id.seekBarVideo, 5);
        sViewsWithIds.put(R.id.tv_play_total, 6);
        sViewsWithIds.put(R.id.clipTrackView, 7);
        sViewsWithIds.put(R.id.tvExtractBegin, 8);
        sViewsWithIds.put(R.id.tvExtractEnd, 9);
        sViewsWithIds.put(R.id.ivExtractSave, 10);
    }

    /**
     * Non-zero means a rebind is pending; each read and write in this class is made under
     * synchronized(this), so the flag stays consistent between the setter, the check and the
     * clear.
     */
    public long mDirtyFlags;

    public ActivityMusicExtractBindingImpl(DataBindingComponent bindingComponent, View root
        , ScrollClipVideoTrackView trackView
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , SeekBar seekBar
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        , VideoView videoView
        ) {
        // Unlike several sibling bindings, the track view comes first here; the forwarded order
        // has to stay aligned with the superclass parameter order or the views land in the wrong
        // fields.
        super(bindingComponent, root, trackView, firstImage, secondImage, thirdImage, seekBar, firstText,
                secondText, thirdText, fourthText, videoView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The flag is overwritten with 0x1 instead of OR-ed in, which is equivalent while
                // only this one bit exists.
                mDirtyFlags = 0x1L;
        }
        // The lock is already released when the rebind is requested.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Every variable id is accepted and nothing is kept, so callers always get true back.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False tells the framework that no field change has touched this binding, so no rebind
        // follows from it.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound; resetting the flag is the entire effect, and hasPendingBindings
            // reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
