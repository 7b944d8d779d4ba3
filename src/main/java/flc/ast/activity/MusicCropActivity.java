/*
 * Plays one audio file, lets the user cut a time range out of it, and saves the result under a
 * chosen name. The static musicPath must be set before launch; initData then wires the track view
 * and starts an AudioPlayerImpl, and the lifecycle callbacks resume, pause and stop that player.
 * Cropping runs through EpEditor into a temp file. Confirming the rename dialog hands the name to
 * a background saver. The public static accessors let code outside the class read and write the
 * player, time range, dialog and save path.
 */
package flc.ast.activity;

import editor.AudioConcatCallback;

import app.callback.ActivityFinishClickListener;
import app.callback.MusicCropPlayListener;
import app.callback.MusicCropSaver;

import VideoHandle.EpAudio;
import VideoHandle.EpEditor;
import VideoHandle.EpMedia;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityMusicCropBinding;

import seekbar.SeekBarListener;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.CallbackDispatcher;

import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

public class MusicCropActivity extends BaseAc<ActivityMusicCropBinding> {

    //音频播放器
    private IAudioPlayer mAudioPlayer;

    //音轨组件刷新标志位
    private boolean isInitTrackViewDuration = false;

    //startHandler
    private int startMusicTime = 0;

    //endHandler
    private int endMusicTime = 0;

    //保存音频的路径
    private String savePath = "";

    //音频路径
    public static String musicPath = "";

    //view
    private Dialog myRenameDialog;
    /**
     * Name input of the rename dialog, assigned in renameDialog and read when the rename is
     * confirmed.
     */
    private EditText dialogRename;

    @Override
    public int onCreate() {
        return R.layout.activity_music_crop;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {

        //退出
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 0));
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        //重命名弹窗
        renameDialog();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData() {
        // An empty path returns before any player is made, so mAudioPlayer stays null and every
        // later player call has to check for null.
        if (TextUtils.isEmpty(musicPath)) return;
        //显示音频名称
        mDataBinding.tvName.setText(FileUtils.getFileName(musicPath));
        //设置音轨选择的监听器
        mDataBinding.trackView.setListener(new CallbackDispatcher(this, 14));
        //播放音频
        setPlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mAudioPlayer!=null)
            mAudioPlayer.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(mAudioPlayer!=null)
            mAudioPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mAudioPlayer!=null)
            mAudioPlayer.stop();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()){
            case R.id.ivPlay:
                // With no track there is no player, and the tap does nothing.
                if (mAudioPlayer == null)
                    break;
                if (mAudioPlayer.isPlaying())
                    mAudioPlayer.pause();
                else
                    mAudioPlayer.resume();
                break;
            case R.id.save:
                //保存
                editMusic();
                break;

            case R.id.tvCancel:
                //取消
                myRenameDialog.dismiss();
                break;

            case R.id.tvConfirmRename:
                //确认
                String fileName = dialogRename.getText().toString();
                // An empty name keeps the dialog open and shows a toast; only a non-empty name
                // dismisses it and starts the save.
                if (TextUtils.isEmpty(fileName)){
                    ToastUtils.showShort(R.string.error_filename);
                }else {
                    myRenameDialog.dismiss();
                    saveMusic(fileName);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Built once during initView and reused. The window sits at the bottom at 90% of the screen
     * width (1080 px gives 972 px) and 50 px up from the bottom edge. Both buttons route to
     * onClickCallback.
     */
    private void renameDialog(){
        myRenameDialog=new Dialog(mContext, R.style.MyDialog);
        View inflate=LayoutInflater.from(mContext).inflate(R.layout.dialog_rename,null);
        myRenameDialog.setContentView(inflate);
        myRenameDialog.setCancelable(true);
        Window window=myRenameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (metrics.widthPixels * 0.9);
        params.y=50;
        window.setAttributes(params);
        TextView no=inflate.findViewById(R.id.tvCancel);
        TextView yes=inflate.findViewById(R.id.tvConfirmRename);
        dialogRename=inflate.findViewById(R.id.etRename);
        no.setOnClickListener(this);
        yes.setOnClickListener(this);
    }

    /**
     * A new player is created on each call, and its listener is set before play(musicPath) is
     * called.
     */
    private void setPlayer(){
        mDataBinding.sbProgress.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        //播放音频
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new MusicCropPlayListener(this));
        mAudioPlayer.play(musicPath);
    }

    //设置播放时长
    private void setMusicTime(){
        // Shows the selected start and end as mm:ss, then seeks the player to the start and
        // resumes, so playback restarts from the chosen left edge.
        mDataBinding.tvCurrentTime.setText(TimeUtil.getMmss(startMusicTime));
        mDataBinding.tvTotalTime.setText(TimeUtil.getMmss(endMusicTime));
        if (mAudioPlayer != null){
            mAudioPlayer.seekTo(startMusicTime);
            mAudioPlayer.resume();
        }
    }

    private void editMusic(){
        //提示
        if ((mDataBinding.trackView.getStartTime() == 0) && (mDataBinding.trackView.getEndTime() == mDataBinding.trackView.getDuration())){
            ToastUtils.showShort(R.string.can_not_crop);
            return;
        }
        showDialog(getString(R.string.editing));
        //裁剪
        EpMedia epMedia = new EpAudio(musicPath);
        // Track times are in milliseconds, and clip takes a start in seconds and a length, so the
        // end is turned into a duration. For example, start 2500 ms and end 10000 ms give
        // clip(2.5, 7.5). An end before the start would give a negative length, which is clamped
        // to 0.
        float left_time_pc = mDataBinding.trackView.getStartTime() / 1000f;//秒
        float right_time_pc = mDataBinding.trackView.getEndTime() / 1000f - left_time_pc;
        right_time_pc = right_time_pc<0 ? 0 : right_time_pc;
        epMedia.clip(left_time_pc, right_time_pc);
        // The cut goes to a generated temp path that keeps the source extension, and the concat
        // callback receives the same path.
        String saveCutAudioPath = FileUtil.generateFilePath("/myTemp", "." + FileUtils.getFileExtension(musicPath));
        List<EpMedia> epMedias = new ArrayList<>();
        epMedias.add(epMedia);
        // The clip is applied and written out by concatenating a one-item list.
        EpEditor.audioConcat(epMedias, saveCutAudioPath, new AudioConcatCallback(this, saveCutAudioPath, 5));
    }

    private void saveMusic(String name) {
        showDialog(getString(R.string.saved));
        // The loading dialog is shown first, then saving runs through RxUtil with the entered
        // name.
        RxUtil.create(new MusicCropSaver(this,name));
    }

    /**
     * Static helpers like this one let outside callback classes reach private members; this one
     * reapplies the start and end times to the labels and the player.
     */
    public static void refreshMusicTime(MusicCropActivity activity) {
        activity.setMusicTime();
    }

    public static IAudioPlayer getAudioPlayer(MusicCropActivity activity) {
        return activity.mAudioPlayer;
    }

    public static boolean isInitTrackViewDuration(MusicCropActivity activity) {
        return activity.isInitTrackViewDuration;
    }

    /**
     * This only ever sets the flag to true; nothing here clears it, so once set it stays set for
     * this instance.
     */
    public static void setInitTrackViewDuration(MusicCropActivity activity) {
        activity.isInitTrackViewDuration = true;
    }

    public static void setEndMusicTime(MusicCropActivity activity, int endMusicTime) {
        activity.endMusicTime = endMusicTime;
    }

    public static void setStartMusicTime(MusicCropActivity activity, int startMusicTime) {
        activity.startMusicTime = startMusicTime;
    }

    public static int getEndMusicTime(MusicCropActivity activity) {
        return activity.endMusicTime;
    }

    public static Dialog getMyRenameDialog(MusicCropActivity activity) {
        return activity.myRenameDialog;
    }

    public static EditText getDialogRename(MusicCropActivity activity) {
        return activity.dialogRename;
    }

    public static void setSavePath(MusicCropActivity activity, String path) {
        activity.savePath = path;
    }

    public static String getSavePath(MusicCropActivity activity) {
        return activity.savePath;
    }
}
