package flc.ast.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ActivityMusicVoiceBindingImpl extends ActivityMusicVoiceBinding  {

    // view ids and their indexes in the layout
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are indexes 1 to 16. The ids at 3 to 8 are shared with the
        // crop map, and 9 to 16 are consecutive ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296744, 1);
        sViewsWithIds.put(2131296745, 2);
        sViewsWithIds.put(2131297861, 3);
        sViewsWithIds.put(2131297950, 4);
        sViewsWithIds.put(2131296724, 5);
        sViewsWithIds.put(2131297949, 6);
        sViewsWithIds.put(2131297711, 7);
        sViewsWithIds.put(2131297954, 8);
        sViewsWithIds.put(2131297958, 9);
        sViewsWithIds.put(2131297959, 10);
        sViewsWithIds.put(2131297960, 11);
        sViewsWithIds.put(2131297961, 12);
        sViewsWithIds.put(2131297962, 13);
        sViewsWithIds.put(2131297963, 14);
        sViewsWithIds.put(2131297964, 15);
        sViewsWithIds.put(2131297965, 16);
    }

    /**
     * The single bit 0x1 signals a pending rebind. It is guarded by this object's lock.
     */
    public long mDirtyFlags;

    public ActivityMusicVoiceBindingImpl(DataBindingComponent bindingComponent, View root
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , SeekBar seekBar
        , TextView firstText
        , TextView secondText
        , TextView thirdText
        , TextView fourthText
        , TextView fifthText
        , TextView sixthText
        , TextView seventhText
        , TextView eighthText
        , TextView ninthText
        , TextView tenthText
        , TextView eleventhText
        ) {
        // The eleven text views must stay in the same order as the parameter list. Reordering them
        // silently remaps the fields.
        super(bindingComponent, root, firstImage, secondImage, thirdImage, seekBar, firstText, secondText,
                thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText,
                eleventhText);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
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
        // Nothing is kept for any variable id. The result is true every time.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
