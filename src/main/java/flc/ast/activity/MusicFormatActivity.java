/*
 * Plays one audio file, converts it to MP3, WAV, AAC or FLAC, and saves the result under a chosen
 * name. The static musicPath and kind must be set before launch; initData starts an
 * AudioPlayerImpl, wires the track view and preselects the format from kind. The format buttons
 * update selFormat, convert writes a new file through EpEditor, and confirming the rename dialog
 * passes the name to a background saver. Lifecycle callbacks pause, resume and stop the player,
 * and the public static accessors expose private state to outside callbacks.
 */
package flc.ast.activity;

import seekbar.SeekBarListener;

import app.callback.ActivityFinishClickListener;
import app.callback.MusicFormatEditorListener;
import app.callback.MusicFormatPlayListener;
import app.callback.MusicFormatSaver;

import VideoHandle.EpEditor;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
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
import flc.ast.databinding.ActivityMusicFormatBinding;

import app.dispatch.CallbackDispatcher;

import stark.common.basic.media.audio.AudioFormat;
import stark.common.basic.media.audio.AudioPlayerImpl;
import stark.common.basic.media.audio.IAudioPlayer;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;
import stark.common.basic.utils.WorkPathUtil;

public class MusicFormatActivity extends BaseAc<ActivityMusicFormatBinding> {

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

    //输出音频的格式
    private AudioFormat selFormat = AudioFormat.MP3;

    //音频的种类
    public static int kind = 1;//1mp3 2wav 3aac 4flac

    //音频路径
    public static String musicPath = "";

    //view
    private Dialog myRenameDialog;
    /**
     * Name input of the rename dialog, set in renameDialog and read when the rename is confirmed.
     */
    private EditText dialogRename;

    @Override
    public int onCreate() {
        return R.layout.activity_music_format;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initView() {

        //退出
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 2));
        mDataBinding.ivConvert.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        //mp3
        mDataBinding.tvMp3.setOnClickListener(this);
        //wav
        mDataBinding.tvWav.setOnClickListener(this);
        //aac
        mDataBinding.tvAac.setOnClickListener(this);
        //flac
        mDataBinding.tvFlac.setOnClickListener(this);
        //重命名弹窗
        renameDialog();
    }

    @SuppressLint({"ClickableViewAccessibility", "ResourceAsColor"})
    @Override
    public void initData() {
        // With no path nothing is initialised, including the format preselection, so selFormat
        // keeps its MP3 default and the player stays null.
        if (TextUtils.isEmpty(musicPath)) return;
        //显示音频名称
        mDataBinding.tvName.setText(FileUtils.getFileName(musicPath));
        //设置音轨选择的监听器
        mDataBinding.trackView.setListener(new CallbackDispatcher(this, 15));
        //播放音频
        setPlayer();

        // kind maps 1 to MP3, 2 to WAV, 3 to AAC and 4 to FLAC; the matching button is highlighted
        // and selFormat is set. Any other value highlights no button and leaves the MP3 default.
        if(kind==1){
            mDataBinding.tvMp3.setTextColor(Color.parseColor("#B0FF08"));
            mDataBinding.tvMp3.setBackgroundResource(R.drawable.selmusic);
            selFormat = AudioFormat.MP3;
        }else  if(kind==2){
            mDataBinding.tvWav.setTextColor(Color.parseColor("#B0FF08"));
            mDataBinding.tvWav.setBackgroundResource(R.drawable.selmusic);
            selFormat = AudioFormat.WAV;
        }else  if(kind==3){
            mDataBinding.tvAac.setTextColor(Color.parseColor("#B0FF08"));
            mDataBinding.tvAac.setBackgroundResource(R.drawable.selmusic);
            selFormat = AudioFormat.AAC;
        }else  if(kind==4){
            mDataBinding.tvFlac.setTextColor(Color.parseColor("#B0FF08"));
            mDataBinding.tvFlac.setBackgroundResource(R.drawable.selmusic);
            selFormat = AudioFormat.FLAC;
        }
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

    /**
     * Resets all four format buttons to white text and no background. Each format case calls this
     * first, so only the newly chosen button ends up highlighted.
     */
    private void clearView(){
        mDataBinding.tvMp3.setTextColor(Color.parseColor("#FFFFFF"));
        mDataBinding.tvWav.setTextColor(Color.parseColor("#FFFFFF"));
        mDataBinding.tvAac.setTextColor(Color.parseColor("#FFFFFF"));
        mDataBinding.tvFlac.setTextColor(Color.parseColor("#FFFFFF"));
        mDataBinding.tvMp3.setBackground(null);
        mDataBinding.tvWav.setBackground(null);
        mDataBinding.tvAac.setBackground(null);
        mDataBinding.tvFlac.setBackground(null);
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
            // Starts conversion of the whole file; editMusic does not use the track selection.
            case R.id.convert:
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

            // Each format case clears all highlights, marks its own button and sets selFormat,
            // which editMusic reads for the output suffix.
            case R.id.mp3:
                clearView();
                mDataBinding.tvMp3.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tvMp3.setBackgroundResource(R.drawable.selmusic);
                selFormat = AudioFormat.MP3;
                break;

            case R.id.wav:
                clearView();
                mDataBinding.tvWav.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tvWav.setBackgroundResource(R.drawable.selmusic);
                selFormat = AudioFormat.WAV;
                break;

            case R.id.aac:
                clearView();
                mDataBinding.tvAac.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tvAac.setBackgroundResource(R.drawable.selmusic);
                selFormat = AudioFormat.AAC;
                break;

            case R.id.flac:
                clearView();
                mDataBinding.tvFlac.setTextColor(Color.parseColor("#B0FF08"));
                mDataBinding.tvFlac.setBackgroundResource(R.drawable.selmusic);
                selFormat = AudioFormat.FLAC;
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
        mDataBinding.sbProgress.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        //播放音频
        mAudioPlayer = new AudioPlayerImpl();
        mAudioPlayer.setListener(new MusicFormatPlayListener(this));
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

    /**
     * Converts the entire source file and ignores the chosen start and end; only selFormat shapes
     * the output.
     */
    private void editMusic(){

        showDialog(getString(R.string.editing));

        // The output name is the current epoch milliseconds, an underscore, a localized string and
        // the format suffix, such as "1234_<text>.mp3" for MP3. The milliseconds prefix makes
        // names differ between conversions made at different times.
        String outPath = WorkPathUtil.generateAudioFilePathByName(System.currentTimeMillis() + "_"
                + getString(R.string.notclipmusic) + selFormat.getSuffix());
        // The listener gets the same outPath along with this activity.
        EpEditor.audioFormatConvert(musicPath, outPath,new MusicFormatEditorListener(this,outPath));
    }

    private void saveMusic(String name) {
        showDialog(getString(R.string.saved));
        // The loading dialog is shown first, then saving runs through RxUtil with the entered
        // name.
        RxUtil.create(new MusicFormatSaver(this,name));
    }

    /**
     * Static helpers like this one let outside callback classes reach private members; this one
     * reapplies the start and end times to the labels and the player.
     */
    public static void refreshMusicTime(MusicFormatActivity activity) {
        activity.setMusicTime();
    }

    public static IAudioPlayer getAudioPlayer(MusicFormatActivity activity) {
        return activity.mAudioPlayer;
    }

    public static boolean isInitTrackViewDuration(MusicFormatActivity activity) {
        return activity.isInitTrackViewDuration;
    }

    /**
     * This only ever sets the flag to true; nothing here clears it, so once set it stays set for
     * this instance.
     */
    public static void setInitTrackViewDuration(MusicFormatActivity activity) {
        activity.isInitTrackViewDuration = true;
    }

    public static void setEndMusicTime(MusicFormatActivity activity, int endMusicTime) {
        activity.endMusicTime = endMusicTime;
    }

    public static void setStartMusicTime(MusicFormatActivity activity, int startMusicTime) {
        activity.startMusicTime = startMusicTime;
    }

    public static int getEndMusicTime(MusicFormatActivity activity) {
        return activity.endMusicTime;
    }

    public static Dialog getMyRenameDialog(MusicFormatActivity activity) {
        return activity.myRenameDialog;
    }

    public static EditText getDialogRename(MusicFormatActivity activity) {
        return activity.dialogRename;
    }

    public static void setSavePath(MusicFormatActivity activity, String path) {
        activity.savePath = path;
    }

    /**
     * Returns the current output format, as last set by initData or by a format button.
     */
    public static AudioFormat getSelFormat(MusicFormatActivity activity) {
        return activity.selFormat;
    }

    public static String getSavePath(MusicFormatActivity activity) {
        return activity.savePath;
    }
}
