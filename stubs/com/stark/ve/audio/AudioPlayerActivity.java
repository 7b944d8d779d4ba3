// Stands in for the video editor library's audio player screen base: keeps the play state it is told.
package com.stark.ve.audio;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.base.BaseNoModelActivity;

public abstract class AudioPlayerActivity extends BaseNoModelActivity<ViewDataBinding> {
    public boolean playing;

    public void playStateChange(boolean playing) {
        this.playing = playing;
    }
}
