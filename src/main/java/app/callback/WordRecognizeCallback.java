/*
 * Handles two kinds of events for the word screen. Track range changes store start and end times
 * on MusicWordActivity and then refresh the shown times. A speech recognition result is joined
 * into one string and shown in tvResult, or a no-result toast is shown instead.
 */
package app.callback;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;

import app.request.ResultCallback;
import app.trim.TrackListener;

import flc.ast.R;
import flc.ast.activity.MusicWordActivity;

import stark.common.apis.base.ShortSpeechRecRet;

public final class WordRecognizeCallback implements TrackListener, ResultCallback {
    public final MusicWordActivity activity;

    public WordRecognizeCallback(MusicWordActivity musicWordActivity) {
        this.activity = musicWordActivity;
    }

    @Override
    public void onRangeChanged(long start, long end) {
        MusicWordActivity musicWordActivity = this.activity;
        // Both long values are narrowed to int, so values above Integer.MAX_VALUE wrap to negative
        // numbers.
        MusicWordActivity.setStartMusicTime(musicWordActivity, (int) start);
        MusicWordActivity.setEndMusicTime(musicWordActivity, (int) end);
        // Both ends are stored before the single refresh, so the refresh sees the new start and
        // end together.
        MusicWordActivity.refreshMusicTime(musicWordActivity);
    }

    /**
     * Moving only the end leaves the stored start as it was.
     */
    @Override
    public void onEndChanged(long end) {
        MusicWordActivity musicWordActivity = this.activity;
        MusicWordActivity.setEndMusicTime(musicWordActivity, (int) end);
        MusicWordActivity.refreshMusicTime(musicWordActivity);
    }

    /**
     * Moving only the start leaves the stored end as it was.
     */
    @Override
    public void onStartChanged(long start) {
        MusicWordActivity musicWordActivity = this.activity;
        MusicWordActivity.setStartMusicTime(musicWordActivity, (int) start);
        MusicWordActivity.refreshMusicTime(musicWordActivity);
    }

    @Override
    public void onResult(boolean success, String message, Object result) {
        ShortSpeechRecRet shortSpeechRecRet = (ShortSpeechRecRet) result;
        MusicWordActivity musicWordActivity = this.activity;
        // The dialog is dismissed before any check, so it closes on every outcome.
        musicWordActivity.dismissDialog();
        // success and message are not read. A null result, a null list and an all-empty list all
        // end in the same ToastUtils.showShort call.
        if (shortSpeechRecRet != null && shortSpeechRecRet.result != null) {
            StringBuilder sb = new StringBuilder();
            // Parts are joined with no separator, so ["hel", "lo"] gives "hello". A null part
            // appends the text "null", as StringBuilder does.
            for (String part : shortSpeechRecRet.result) {
                sb.append(part);
            }
            if (TextUtils.isEmpty(sb.toString())) {
                ToastUtils.showShort(R.string.word_no_result);
                return;
            }
            // Only a non-empty result replaces tvResult; in the no-result cases the earlier text
            // stays on screen.
            musicWordActivity.mDataBinding.tvResult.setText(sb.toString());
            return;
        }
        ToastUtils.showShort(R.string.word_no_result);
    }
}
