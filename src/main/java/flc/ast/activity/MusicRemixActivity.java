/*
 * Collects a list of audio file paths, lets the user trim each one on its track view, and mixes
 * them into one mp3. Paths come from the static musicPath in initData and from the picker screen
 * through onActivityResult with request code 1002, and each change resets the adapter from
 * listShow. Saving needs at least two paths: editMusic builds clipped EpAudio sources and passes
 * them to EpEditor.audioMix, with a RemixEditorListener that holds the output path. The rename
 * dialog built in initView passes a chosen name to saveMusic, and savePath and the dialog are
 * reachable through accessors so helpers outside the class can use them.
 */
package flc.ast.activity;

import app.callback.ActivityFinishClickListener;
import app.callback.MusicRemixSaver;
import app.callback.RemixEditorListener;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.EpMedia;

import android.app.Activity;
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
import flc.ast.databinding.ActivityMusicRemixBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

public class MusicRemixActivity extends BaseAc<ActivityMusicRemixBinding> {

    private MusicRemixAdapter remixAdapter;
    /**
     * Paths in display order; the same list object is handed to setList on every change, so index
     * i here matches adapter position i, which editMusic relies on when it looks up track views.
     */
    private List<String> listShow = new ArrayList<>();
    /**
     * Player created in initView and shared with the adapter; this class only pauses, resumes and
     * stops it with the screen's lifecycle.
     */
    private IAudioPlayer mAudioPlayer;
    /**
     * -1 means no row's play button has been pressed yet.
     */
    private int playPosition = -1;

    private Dialog myRenameDialog;
    private EditText dialogRename;
    private String savePath = "";

    /**
     * Static, so a path set here keeps its value across instances; initData adds it to the list
     * only when it is non-empty.
     */
    public static String musicPath = "";

    @Override
    public int onCreate() {
        return R.layout.activity_music_remix;
    }

    /**
     * Builds one EpAudio per path, clipped to the range chosen on its track view, and starts the
     * mix. Track times are in milliseconds and clip takes seconds: start 1500 and end 4000 give
     * clip(1.5, 2.5). An end before the start would give a negative length, so it is clamped to 0.
     */
    private void editMusic() {
        List<EpMedia> audioSourceList = new ArrayList<>();
        for (int i = 0; i < listShow.size(); i++) {
            StkAudioTrackView audioTrackView = (StkAudioTrackView) remixAdapter.getViewByPosition(i, R.id.stkTrackView);
            EpMedia epAudio = new EpAudio(listShow.get(i));
            // A row scrolled out of view has no track view, so its whole file is mixed.
            if (audioTrackView == null) {
                audioSourceList.add(epAudio);
                continue;
            }
            float start = audioTrackView.getStartTime() / 1000f;
            float dur = audioTrackView.getEndTime() / 1000f - start;
            if (dur < 0) {
                dur = 0;
            }
            epAudio.clip(start, dur);
            audioSourceList.add(epAudio);
        }
        // ivSave only calls this with two or more paths, but this keeps a mix from starting with
        // no inputs.
        if (audioSourceList.size() == 0) {
            return;
        }
        showDialog(getString(R.string.remix_ing));
        // Putting the current time in milliseconds first keeps names of successive mixes distinct.
        String musicDst = WorkPathUtil.generateAudioFilePathByName(System.currentTimeMillis() + "_" + getString(R.string.str_remix) + ".mp3");
        EpEditor.audioMix(audioSourceList, musicDst, new RemixEditorListener(MusicRemixActivity.this, musicDst));
    }

    /**
     * Built once from initView: a cancelable dialog at the bottom, 90% of screen width and 50 px
     * up, whose two buttons send clicks back to onClickCallback.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(inflate);
        myRenameDialog.setCancelable(true);
        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = (int) (displayMetrics.widthPixels * 0.9);
        attributes.y = 50;
        window.setAttributes(attributes);
        TextView rename = inflate.findViewById(R.id.tvCancel);
        TextView confirmRename = inflate.findViewById(R.id.tvConfirmRename);
        dialogRename = inflate.findViewById(R.id.etRename);
        rename.setOnClickListener(this);
        confirmRename.setOnClickListener(this);
    }

    private void saveMusic(String musicName) {
        // A progress dialog is shown first; the saving itself runs in MusicRemixSaver through
        // RxUtil.
        showDialog(getString(R.string.music_saving));
        RxUtil.create(new MusicRemixSaver(this, musicName));
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Only the two child ids registered in initView are handled; clicks on any other view fall
        // through.
        switch (view.getId()) {
            case R.id.ivRemove:
                listShow.remove(position);
                remixAdapter.setList(listShow);
                break;
            case R.id.ivPlayPause:
                // Pressing the same row again flips the static sRemixActive; pressing a new row
                // turns it on, clears the adapter's isPlaying and records that row. Only the
                // pressed row is rebound afterwards.
                if (playPosition != -1 && playPosition == position) {
                    MusicRemixAdapter.sRemixActive = !MusicRemixAdapter.sRemixActive;
                } else {
                    MusicRemixAdapter.sRemixActive = true;
                    remixAdapter.isPlaying = false;
                    playPosition = position;
                }
                remixAdapter.notifyItemChanged(position);
                break;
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
    public void onPause() {
        super.onPause();
        if (mAudioPlayer != null) {
            mAudioPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAudioPlayer != null) {
            mAudioPlayer.stop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            String selectedAudioPath = data.getStringExtra("MUSIC_PATH");
            if (selectedAudioPath == null || TextUtils.isEmpty(selectedAudioPath)) {
                return;
            }
            listShow.add(selectedAudioPath);
            remixAdapter.setList(listShow);
        }
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ivAddMusic:
                // SelMusicActivity reads the static kind; 11 is set before opening it here and 5
                // on back press.
                SelMusicActivity.kind = 11;
                startActivityForResult(new Intent(this, SelMusicActivity.class), 1002);
                break;
            case R.id.ivSave:
                // Mixing needs two or more sources: with one path the user only gets a toast.
                if (listShow.size() < 2) {
                    ToastUtils.showShort(R.string.at_least_music);
                    return;
                }
                editMusic();
                break;
            case R.id.tvCancel:
                myRenameDialog.dismiss();
                break;
            case R.id.tvConfirmRename:
                String tempRename = dialogRename.getText().toString();
                // An empty name keeps the dialog open and shows a hint instead of saving.
                if (TextUtils.isEmpty(tempRename)) {
                    ToastUtils.showShort(R.string.rename_hint);
                    return;
                }
                myRenameDialog.dismiss();
                saveMusic(tempRename);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super after setting kind.
        SelMusicActivity.kind = 5;
        finish();
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 3));
        mDataBinding.ivAddMusic.setOnClickListener(this);
        mDataBinding.ivSave.setOnClickListener(this);

        // The player must exist before the adapter, which receives it in its constructor.
        mAudioPlayer = new AudioPlayerImpl();
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        remixAdapter = new MusicRemixAdapter(mAudioPlayer);
        mDataBinding.recyclerView.setAdapter(remixAdapter);
        // Both listeners point at this activity; the child ids registered here are the ones
        // onItemClickCallback acts on.
        remixAdapter.addChildClickViewIds(R.id.ivRemove, R.id.ivPlayPause);
        remixAdapter.setOnItemClickListener(this);
        remixAdapter.setOnItemChildClickListener(this);

        // Built here so myRenameDialog and dialogRename exist before any click reaches
        // onClickCallback.
        renameDialog();
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(musicPath)) {
            return;
        }
        listShow.add(musicPath);
        remixAdapter.setList(listShow);
    }

    /**
     * Static accessor returning the same field that setSavePath writes; empty until it is set.
     */
    public static String getSavePath(MusicRemixActivity activity) {
        return activity.savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public EditText getDialogRename() {
        return dialogRename;
    }

    public Dialog getMyRenameDialog() {
        return myRenameDialog;
    }
}
