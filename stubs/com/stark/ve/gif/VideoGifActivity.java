// Stands in for the video editor library's GIF-making screen base: progress and failure display.
package com.stark.ve.gif;

import android.widget.Toast;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.base.BaseNoModelActivity;

public abstract class VideoGifActivity extends BaseNoModelActivity<ViewDataBinding> {
    /** True when the caller wants the GIF path back instead of a preview. */
    public boolean hasReqRet;

    public void onEditProgress(int progress) {
        showDialog(progress + "%");
    }

    public void onEditFailure(Object error, String message) {
        dismissDialog();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
