/*
 * Collects audio files in a list, starting with the static musicPath and growing with picks from
 * SelMusicActivity, and shows each in a row with a track view and a play toggle. Joining clips
 * each visible row to the range chosen on its track view, concatenates the clips with
 * EpEditor.audioConcat into a new mp3 in the work folder and passes that path to
 * SplitEditorListener. A name typed in the rename dialog then starts SplitCopyCallback through
 * RxUtil. One player is shared with the adapter, and this activity pauses, resumes and stops it
 * with its own lifecycle. The static SelMusicActivity.kind is set to 11 before picking and back to
 * 9 on leaving by back.
 */
package flc.ast.activity;

import app.callback.ActivityFinishClickListener;
import app.callback.SplitCopyCallback;
import app.callback.SplitEditorListener;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.EpMedia;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.banshengyanyu.bottomtrackviewlib.widget.StkAudioTrackView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.MusicRemixAdapter;
import flc.ast.databinding.ActivityMusicSplitBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class MusicSplitActivity extends BaseAc<ActivityMusicSplitBinding> {

    public static String musicPath = "";
    /**
     * Holds the paths in the order they are joined; each change is followed by setList(listShow)
     * so the rows match it.
     */
    private List<String> listShow = new ArrayList<>();
    private MusicRemixAdapter remixAdapter;
    /**
     * Index of the row whose play toggle was last tapped; -1 means none yet.
     */
    private int playPosition = -1;
    private String savePath = "";
    private Dialog myRenameDialog;
    private EditText dialogRename;
    private IAudioPlayer mAudioPlayer;

    @Override
    public int onCreate() {
        return R.layout.activity_music_split;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 6));
        mDataBinding.ivJoin.setOnClickListener(this);
        mDataBinding.ivAdd.setOnClickListener(this);
        // Created here and handed to the adapter, so every row plays through this one player.
        mAudioPlayer = new AudioPlayerImpl();
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        remixAdapter = new MusicRemixAdapter(mAudioPlayer);
        mDataBinding.recyclerView.setAdapter(remixAdapter);
        // Registering these two ids is what lets taps on them arrive as child clicks and reach
        // onItemClickCallback.
        remixAdapter.addChildClickViewIds(R.id.ivRemove, R.id.ivPlayPause);
        remixAdapter.setOnItemClickListener(this);
        remixAdapter.setOnItemChildClickListener(this);
        renameDialog();
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(musicPath)) return;
        listShow.add(musicPath);
        remixAdapter.setList(listShow);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.firstImage:
                // At least two files are needed to join; with fewer, only a toast is shown.
                if (listShow.size() < 2) {
                    ToastUtils.showShort(R.string.not_enough);
                    return;
                } else {
                    editMusic();
                }
                break;
            case R.id.thirdImage:
                // The picker reads the static kind; this screen sets 11 before opening it with
                // request code 1002, and onBackPressed sets it back to 9.
                SelMusicActivity.kind = 11;
                startActivityForResult(new Intent(this, SelMusicActivity.class), 1002);
                break;
            case R.id.tvConfirmRename:
                String replaceName = dialogRename.getText().toString();
                if (TextUtils.isEmpty(replaceName)) {
                    ToastUtils.showShort(R.string.please_input_music_name);
                    return;
                }
                myRenameDialog.dismiss();
                saveMusic(replaceName);
                break;
            case R.id.tvCancel:
                myRenameDialog.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1002) {
            // The picked path comes back under the "MUSIC_PATH" key; a null or empty value leaves
            // the list unchanged.
            String musicPath = data.getStringExtra("MUSIC_PATH");
            if (musicPath != null && !TextUtils.isEmpty(musicPath)) {
                listShow.add(musicPath);
                remixAdapter.setList(listShow);
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.ivRemove:
                // Removes by adapter position, so the list and the rows must be in step, which the
                // setList call keeps.
                listShow.remove(position);
                remixAdapter.setList(listShow);
                break;
            case R.id.ivPlayPause:
                // Same item toggles playback, another item starts fresh
                if (playPosition != -1 && playPosition == position) {
                    // For example, with playPosition 2, a second tap on row 2 flips sRemixActive;
                    // a tap on row 0 then sets it true, clears isPlaying and makes 0 the playing
                    // row.
                    MusicRemixAdapter.sRemixActive = !MusicRemixAdapter.sRemixActive;
                } else {
                    MusicRemixAdapter.sRemixActive = true;
                    remixAdapter.isPlaying = false;
                    playPosition = position;
                }
                // Only the tapped row is rebound.
                remixAdapter.notifyItemChanged(position);
                break;
        }
    }

    private void editMusic() {
        // One EpAudio per path, in list order, so the output follows the order of the rows.
        List<EpMedia> mediaLists = new ArrayList<>();
        for (int i = 0; i < listShow.size(); i++) {
            StkAudioTrackView trackView = (StkAudioTrackView) remixAdapter.getViewByPosition(i, R.id.stkTrackView);
            EpAudio audio = new EpAudio(listShow.get(i));
            // A row scrolled out of view has no track view, so its whole file is joined.
            if (trackView == null) {
                mediaLists.add(audio);
                continue;
            }
            // Track times are in milliseconds, clip expects seconds
            float startTime = trackView.getStartTime() / 1000f;
            // For example, a track range of 2500 to 10000 gives startTime 2.5 and duration 10 -
            // 2.5 = 7.5 seconds.
            float duration = trackView.getEndTime() / 1000f - startTime;
            // An end before the start is clamped to a zero-length clip rather than a negative one.
            if (duration < 0) duration = 0f;
            audio.clip(startTime, duration);
            mediaLists.add(audio);
        }
        // The list is empty only when listShow is; then no dialog is shown and no file is made.
        if (mediaLists.size() == 0) return;
        showDialog(getString(R.string.editing_tips));
        // The millisecond timestamp in the name gives each join its own output file.
        String outputPath = WorkPathUtil.generateAudioFilePathByName(
                System.currentTimeMillis() + "_" + getString(R.string.split) + ".mp3"
        );
        // The output path goes to the listener so it can find the joined file once EpEditor
        // finishes.
        EpEditor.audioConcat(mediaLists, outputPath, new SplitEditorListener(this, outputPath));
    }

    private void saveMusic(String name) {
        showDialog(getString(R.string.tips_loading));
        RxUtil.create(new SplitCopyCallback(this, name));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAudioPlayer != null) {
            mAudioPlayer.resume();
        }
    }

    @Override
    public void onBackPressed() {
        // Resets the picker's kind to 9 and finishes, without calling the superclass method.
        SelMusicActivity.kind = 9;
        finish();
    }

    /**
     * Builds the rename dialog once, pinned to the bottom, 90% of the screen width and 50 px up;
     * on a screen 720 px wide, p.width is (int)(720 * 0.9) = 648.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(inflate);
        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        p.y = 50;
        window.setAttributes(p);
        TextView tvCancel = inflate.findViewById(R.id.tvCancel);
        TextView tvYes = inflate.findViewById(R.id.tvConfirmRename);
        dialogRename = inflate.findViewById(R.id.etRename);
        tvCancel.setOnClickListener(this);
        tvYes.setOnClickListener(this);
    }

    // Accessors used by the listener and callback classes
    public static EditText getDialogRename(MusicSplitActivity a) {
        return a.dialogRename;
    }

    public static Dialog getRenameDialog(MusicSplitActivity a) {
        return a.myRenameDialog;
    }

    public static String getSavePath(MusicSplitActivity a) {
        return a.savePath;
    }

    public static void setSavePath(MusicSplitActivity a, String savePath) {
        a.savePath = savePath;
    }
}
