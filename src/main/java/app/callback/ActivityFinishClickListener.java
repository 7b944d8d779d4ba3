/*
 * Performs one of several fixed actions on a click, chosen by an integer code set at construction.
 * The actions are finishing an activity, finishing a fragment's host activity, asking a
 * picture-select host to refresh positions, or toggling video playback. The listener holds only
 * the target and the code. onClick casts the target to the type its code expects, so a mismatched
 * pair fails with ClassCastException when the view is clicked, not when the listener is built.
 */
package app.callback;

import android.view.View;

import com.stark.picselect.activity.PictureSelectActivity;
import com.stark.picselect.fragment.SelectAllFragment;
import com.stark.picselect.fragment.SelectPhotoFragment;
import com.stark.picselect.fragment.SelectVideoFragment;
import com.stark.ve.VideoPlayFragment;

import flc.ast.activity.MusicCropActivity;
import flc.ast.activity.MusicExtractActivity;
import flc.ast.activity.MusicFormatActivity;
import flc.ast.activity.MusicRemixActivity;
import flc.ast.activity.MusicSoundActivity;
import flc.ast.activity.MusicSpeedActivity;
import flc.ast.activity.MusicSplitActivity;
import flc.ast.activity.MusicVoiceActivity;
import flc.ast.activity.MusicVolumeActivity;
import flc.ast.activity.MusicWordActivity;
import flc.ast.activity.SelMusicActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.SendFileActivity;
import flc.ast.activity.SettingsActivity;
import flc.ast.activity.VideoExpediteActivity;
import flc.ast.activity.VideoFormatActivity;
import flc.ast.activity.VideoSpeedActivity;
import flc.ast.fragment.GetQrFragment;

public final class ActivityFinishClickListener implements View.OnClickListener {
    /**
     * Action code: 0 to 16 finish an activity, 17 finishes a fragment's host, 18 to 20 refresh a
     * picture-select host, and any other value toggles video playback.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime type must match the cast for the chosen kind, e.g. kind
     * 11 needs a SelVideoActivity.
     */
    public final Object target;

    public ActivityFinishClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((MusicCropActivity) this.target).finish();
                break;
            case 1:
                ((MusicExtractActivity) this.target).finish();
                break;
            case 2:
                ((MusicFormatActivity) this.target).finish();
                break;
            case 3:
                // The static SelMusicActivity.kind is set to 5 before the remix screen closes, so
                // that value stays for whatever reads it next; case 6 does the same with 9.
                SelMusicActivity.kind = 5;
                ((MusicRemixActivity) this.target).finish();
                break;
            case 4:
                ((MusicSoundActivity) this.target).finish();
                break;
            case 5:
                ((MusicSpeedActivity) this.target).finish();
                break;
            case 6:
                SelMusicActivity.kind = 9;
                ((MusicSplitActivity) this.target).finish();
                break;
            case 7:
                ((MusicVoiceActivity) this.target).finish();
                break;
            case 8:
                ((MusicVolumeActivity) this.target).finish();
                break;
            case 9:
                ((MusicWordActivity) this.target).finish();
                break;
            case 10:
                ((SelMusicActivity) this.target).finish();
                break;
            case 11:
                ((SelVideoActivity) this.target).finish();
                break;
            case 12:
                ((SendFileActivity) this.target).finish();
                break;
            case 13:
                ((SettingsActivity) this.target).finish();
                break;
            case 14:
                ((VideoExpediteActivity) this.target).finish();
                break;
            case 15:
                ((VideoFormatActivity) this.target).finish();
                break;
            case 16:
                ((VideoSpeedActivity) this.target).finish();
                break;
            case 17:
                ((GetQrFragment) this.target).getActivity().finish();
                break;
            case 18:
                ((PictureSelectActivity) ((SelectAllFragment) this.target).getActivity()).refreshAllPosition();
                break;
            case 19:
                ((PictureSelectActivity) ((SelectPhotoFragment) this.target).getActivity()).refreshAllPosition();
                break;
            case 20:
                ((PictureSelectActivity) ((SelectVideoFragment) this.target).getActivity()).refreshAllPosition();
                break;
            // Reached for every kind outside 0 to 20, including negative values.
            default:
                // Toggles playback of the video fragment
                VideoPlayFragment videoPlayFragment = (VideoPlayFragment) this.target;
                if (videoPlayFragment.isPlaying()) {
                    videoPlayFragment.pause();
                } else {
                    videoPlayFragment.play();
                }
                break;
        }
    }
}
