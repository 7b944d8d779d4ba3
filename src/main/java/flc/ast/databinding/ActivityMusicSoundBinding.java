/*
 * Keeps the recording screen's views as final fields supplied by the constructor: two wave images,
 * the back and delete buttons, the two recording controls and the elapsed-time text.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_music_sound: ivVoiceStart starts/stops the recording, ivVoiceRecord pauses and
 * resumes it.
 */
public abstract class ActivityMusicSoundBinding extends ViewDataBinding {
    public final ImageView waveFirst, waveSecond, ivBack, ivVoiceDelete, ivVoiceRecord, ivVoiceStart;
    public final TextView tvRecordTime;

    public ActivityMusicSoundBinding(DataBindingComponent _bindingComponent, View _root, ImageView waveFirst,
            ImageView waveSecond, ImageView ivBack, ImageView ivVoiceDelete, ImageView ivVoiceRecord,
            ImageView ivVoiceStart, TextView tvRecordTime) {
        // Zero observed fields, so this binding gets no field-change callbacks. The root is then
        // tagged so the binding can be found from it.
        super((Object) _bindingComponent, _root, 0);
        setRootTag(_root);
        this.waveFirst = waveFirst;
        this.waveSecond = waveSecond;
        this.ivBack = ivBack;
        this.ivVoiceDelete = ivVoiceDelete;
        this.ivVoiceRecord = ivVoiceRecord;
        this.ivVoiceStart = ivVoiceStart;
        this.tvRecordTime = tvRecordTime;
    }
}
