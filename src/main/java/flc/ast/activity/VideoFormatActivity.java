/*
 * Lets the user preview one video, choose an output container, a name, a resolution, a bitrate and
 * a frame rate, and then start a format conversion. Callers set the static videoPath and kind
 * before the screen opens. initView builds six bottom dialogs and routes every click, including
 * those inside the dialogs, to onClickCallback. initData then preselects the format, fills the
 * labels and starts playback. startConv passes videoPath and selFormat to the converter with a
 * progress listener, and static accessors let that listener and other helper objects reach private
 * state such as the progress views, the handler and the conversion dialog.
 */
package flc.ast.activity;

import app.net.PendingTask;

import app.callback.ActivityFinishClickListener;
import app.callback.PlaybackCompletionListener;
import app.callback.VideoFormatMetadataTask;
import app.callback.VideoFormatProgressListener;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityVideoFormatBinding;

import stark.common.basic.media.video.VideoFormat;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.TimeUtil;

import converter.VideoConverter;

/**
 * mDataBinding and mContext come from BaseAc. This activity is passed to setOnClickListener for
 * every view except the back arrow, so all of those clicks arrive in onClickCallback.
 */
public class VideoFormatActivity extends BaseAc<ActivityVideoFormatBinding> {

    /**
     * Picks the format that initData preselects: 1 AVI, 2 MP4, 3 MOV, 4 MKV, 5 THREE_GP. Both
     * statics are only read here, so they must be assigned before the screen starts.
     */
    public static int kind;
    /**
     * While this is empty, initData and onClickCallback return at once, so nothing plays and no
     * dialog opens.
     */
    public static String videoPath = "";

    /**
     * The container passed to the converter. initData sets it from kind, and each format tap
     * changes it at once, before Confirm.
     */
    private VideoFormat selFormat;
    /**
     * Resolution, bitrate and frame-rate choices, kept as display strings. These defaults are what
     * initData first writes into the labels.
     */
    private String selFbl = "1080P";  private String selMl = "2000kbps";   private String selZl = "50fps";
    private Dialog myFormatDialog;    private Dialog myRenameDialog;
    private Dialog myFblDialog; private Dialog myMlDialog; private Dialog myZlDialog; private Dialog myConvDialog;
    private ImageView formatSel1; private ImageView formatSel2; private ImageView formatSel3;  private ImageView formatSel4;
    private ImageView formatSel5; private ImageView fblSel1; private ImageView fblSel2;   private ImageView fblSel3;
    private ImageView fblSel4;  private ImageView fblSel5;   private ImageView mlSel1; private ImageView mlSel2;
    private ImageView mlSel3;  private ImageView mlSel4;   private ImageView zlSel1; private ImageView zlSel2;
    private ImageView zlSel3;   private ImageView zlSel4;   private TextView formatMkv; private TextView formatMp4;
    private TextView formatAvi; private TextView format3gp;   private TextView formatMov;  private TextView fbl2K;
    private TextView fbl1080P; private TextView fbl720P;   private TextView fbl540P; private TextView fbl480P;
    private TextView ml250;
    private TextView ml2000;   private TextView ml5000;     private TextView ml8000;
    private TextView zl80;
    private TextView zl50;   private TextView zl40;     private TextView zl30;  private EditText dialogRename;
    /**
     * videoLength is treated as milliseconds, since setPlayer divides it by 1000 for the seek bar.
     * newName holds the last text read by the rename Confirm, including an empty one.
     */
    private long videoLength;   private Handler mHandler;   private String newName;
    private TextView convNum;            private SeekBar convPro;
    /**
     * Stored only through setOriVideoBitrate, by callers outside this class.
     */
    private int mOriVideoBitrate;

    /**
     * Returns the layout resource only. initData needs initView to have run first, because its
     * kind switch uses the option views that the dialog builders assign.
     */
    @Override
    public int onCreate() {
        return R.layout.activity_video_format;
    }
    /**
     * Posts the update task to mHandler. Play and pause taps alternate this with stopTime, and
     * removeCallbacks in stopTime clears every pending post of the task.
     */
    private  void startTime() {
        mHandler.post(mTaskUpdateTime);
    }
    /**
     * Called on pause, from onStop, and from outside through stopUpdateTimer.
     */
    private  void stopTime() {
        if (mHandler != null) mHandler.removeCallbacks(mTaskUpdateTime);
    }
    /**
     * Builds every dialog up front, so their option views exist before initData highlights one and
     * before any click can reach onClickCallback.
     */
    @Override    public void initView() {
        // The back arrow has its own listener, so it still works while videoPath is empty and
        // onClickCallback ignores clicks.
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 15));
        mDataBinding.tvFormat.setOnClickListener(this);
        mDataBinding.tvRename.setOnClickListener(this);
        mDataBinding.tvResolution.setOnClickListener(this);
        mDataBinding.tvBitrate.setOnClickListener(this);
        mDataBinding.tvZl.setOnClickListener(this);
        mDataBinding.llStart.setOnClickListener(this);
        mDataBinding.llTopPlayer.setOnClickListener(this);
        // Each builder registers this activity as its dialog's click listener, so option, Confirm
        // and Cancel taps also land in onClickCallback.
        formatDialog(); renameDialog(); fblDialog();mlDialog();zlDialog();convDialog();
    }
@Override    public void initData() {
    // With no path the format is never set, no label is filled and no playback starts.
    if (TextUtils.isEmpty(videoPath))  return;
    // Each case clears all five format markers and then shows one. For example, kind 3 shows
    // formatSel5, colors the MOV label and sets selFormat to MOV, which is the same mapping the
    // format taps use.
    switch (kind) {
        case 1: clearViewFormat(); formatSel2.setVisibility(View.VISIBLE); formatAvi.setTextColor(Color.parseColor("#B0FF08")); selFormat = VideoFormat.AVI;   break;
        case 2: clearViewFormat(); formatSel1.setVisibility(View.VISIBLE); formatMp4.setTextColor(Color.parseColor("#B0FF08")); selFormat = VideoFormat.MP4;   break;
        case 3: clearViewFormat(); formatSel5.setVisibility(View.VISIBLE); formatMov.setTextColor(Color.parseColor("#B0FF08")); selFormat = VideoFormat.MOV;   break;
        case 4: clearViewFormat(); formatSel3.setVisibility(View.VISIBLE); formatMkv.setTextColor(Color.parseColor("#B0FF08")); selFormat = VideoFormat.MKV;   break;
        case 5: clearViewFormat(); formatSel4.setVisibility(View.VISIBLE); format3gp.setTextColor(Color.parseColor("#B0FF08")); selFormat = VideoFormat.THREE_GP;break;
    }
    // The format label shows the suffix, and the name label shows the file name without its
    // extension; for example, a/clip.mp4 shows clip.
    mDataBinding.tvFormat.setText(selFormat.getSuffix());  mDataBinding.tvRename.setText(FileUtils.getFileNameNoExtension(videoPath));
    mDataBinding.tvResolution.setText(selFbl); mDataBinding.tvBitrate.setText(selMl);   mDataBinding.tvZl.setText(selZl);
    setPlayer();//播放视频
    // The metadata task is created through RxUtil with this activity, which it can reach through
    // the static accessors below.
    RxUtil.create(new VideoFormatMetadataTask(this));
}

/**
 * Dispatches on the view id for the main screen and for every dialog. An option tap updates its
 * sel field and highlight. Confirm copies that field into the screen label and dismisses the
 * dialog. Cancel only dismisses it, so the label keeps its old text while the field keeps the last
 * tapped value.
 */
@Override
    public void onClickCallback(View view) {
        // Every click, dialog ones included, is ignored while videoPath is empty.
        if (TextUtils.isEmpty(videoPath)) return;int id = view.getId();
        // The edit box is refilled with the file's own base name each time the dialog opens, not
        // with the last confirmed name.
        if (id == R.id.tvRename) {  dialogRename.setText(FileUtils.getFileNameNoExtension(videoPath));  myRenameDialog.show();
        } else if (id == R.id.tvFormat) { myFormatDialog.show();
        } else if (id == R.id.tvResolution) { myFblDialog.show();
        } else if (id == R.id.tvBitrate) { myMlDialog.show();
        } else if (id == R.id.tvZl) { myZlDialog.show();
        } else if (id == R.id.llTopPlayer) {
            // Toggles playback. Pausing shows the start icon and stops the update task, and
            // resuming does the reverse.
            if (mDataBinding.mVideoView.isPlaying()) {  mDataBinding.ivPlayState.setImageResource(R.drawable.ic_start_play); mDataBinding.mVideoView.pause();  stopTime();
            } else {  mDataBinding.ivPlayState.setImageResource(R.drawable.ic_stop_play); mDataBinding.mVideoView.start();  startTime();
            }
        } else if (id == R.id.llStart) {  startConv();
        }
        else if (id == R.id.tvMkv) { clearViewFormat(); formatSel3.setVisibility(View.VISIBLE); formatMkv.setTextColor(Color.parseColor("#B0FF08")); selFormat = VideoFormat.MKV;
        } else if (id == R.id.tvMp4) { clearViewFormat(); formatSel1.setVisibility(View.VISIBLE); formatMp4.setTextColor(Color.parseColor("#B0FF08")); selFormat = VideoFormat.MP4;
        } else if (id == R.id.tvAvi) {  clearViewFormat(); formatSel2.setVisibility(View.VISIBLE); formatAvi.setTextColor(Color.parseColor("#B0FF08")); selFormat = VideoFormat.AVI;
        } else if (id == R.id.tv3gp) {  clearViewFormat(); formatSel4.setVisibility(View.VISIBLE); format3gp.setTextColor(Color.parseColor("#B0FF08")); selFormat = VideoFormat.THREE_GP;
        }else if (id == (R.id.tvMov)) {  clearViewFormat(); formatSel5.setVisibility(View.VISIBLE); formatMov.setTextColor(Color.parseColor("#B0FF08")); selFormat = VideoFormat.MOV;
        } else if (id == R.id.tvFormatConfirm) { myFormatDialog.dismiss(); mDataBinding.tvFormat.setText(selFormat.getSuffix());
        } else if (id == R.id.tvFormatCancel) {  myFormatDialog.dismiss();
        }

        else if (id == R.id.tv2K) { clearViewFbl();  fblSel1.setVisibility(View.VISIBLE);fbl2K.setTextColor(Color.parseColor("#B0FF08"));  selFbl = "2k";
        } else if (id == R.id.tv1080P) { clearViewFbl();  fblSel2.setVisibility(View.VISIBLE);fbl1080P.setTextColor(Color.parseColor("#B0FF08"));  selFbl = "1080P";
        } else if (id == R.id.tv720P) { clearViewFbl();  fblSel3.setVisibility(View.VISIBLE);  fbl720P.setTextColor(Color.parseColor("#B0FF08"));  selFbl = "720P";
        }
        else if (id == R.id.tv540P) {  clearViewFbl();  fblSel4.setVisibility(View.VISIBLE);fbl540P.setTextColor(Color.parseColor("#B0FF08")); selFbl = "540P";
        } else if (id == R.id.tv480P) { clearViewFbl();  fblSel5.setVisibility(View.VISIBLE); fbl480P.setTextColor(Color.parseColor("#B0FF08"));  selFbl = "480P";
        } else if (id == R.id.tvFblConfirm) {  myFblDialog.dismiss();  mDataBinding.tvResolution.setText(selFbl);
        } else if (id == R.id.tvFblCancel) { myFblDialog.dismiss();
        }

        else if (id == R.id.tvZl80) {  clearViewZl();  zlSel1.setVisibility(View.VISIBLE);  zl80.setTextColor(Color.parseColor("#B0FF08"));   selZl = "80fps";
        } else if (id == R.id.tvZl50) {  clearViewZl();  zlSel2.setVisibility(View.VISIBLE);  zl50.setTextColor(Color.parseColor("#B0FF08"));   selZl = "50fps";
        } else if (id == R.id.tvZl40) { clearViewZl();   zlSel3.setVisibility(View.VISIBLE);  zl40.setTextColor(Color.parseColor("#B0FF08"));   selZl = "40fps";
        } else if (id == R.id.tvZl30) {clearViewZl();    zlSel4.setVisibility(View.VISIBLE);  zl30.setTextColor(Color.parseColor("#B0FF08"));   selZl = "30fps";
        } else if (id == R.id.tvZlConfirm) {  myZlDialog.dismiss();  mDataBinding.tvZl.setText(selZl);
        } else if (id == R.id.tvZlCancel) {  myZlDialog.dismiss();
        }

        else if (id == R.id.tvMl250) { clearViewMl();  mlSel1.setVisibility(View.VISIBLE);ml250.setTextColor(Color.parseColor("#B0FF08")); selMl = "250kbps";
        } else if (id == R.id.tvMl2000) { clearViewMl();  mlSel2.setVisibility(View.VISIBLE);ml2000.setTextColor(Color.parseColor("#B0FF08"));  selMl = "2000kbps";
        } else if (id == R.id.tvMl5000) {  clearViewMl();  mlSel3.setVisibility(View.VISIBLE);ml5000.setTextColor(Color.parseColor("#B0FF08"));  selMl = "5000kbps";
        } else if (id == R.id.tvMl8000) { clearViewMl();  mlSel4.setVisibility(View.VISIBLE);ml8000.setTextColor(Color.parseColor("#B0FF08"));  selMl = "8000kbps";
        } else if (id == R.id.tvMlConfirm) { myMlDialog.dismiss();mDataBinding.tvBitrate.setText(selMl);
        } else if (id == R.id.tvMlCancel) {  myMlDialog.dismiss();
        }

        else if (id == R.id.tvConfirmRename) {
            // A confirmed non-empty name replaces the shown one. An empty entry shows the
            // namecannotbeempty message and leaves the dialog open.
            newName = dialogRename.getText().toString();
            if (TextUtils.isEmpty(newName)) {  ToastUtils.showShort(R.string.namecannotbeempty); return; }
            mDataBinding.tvRename.setText(newName);  myRenameDialog.dismiss();
        } else if (id == R.id.tvCancel) {  myRenameDialog.dismiss();
        }
    }

    /**
     * Pauses playback and the update task whenever the screen leaves view. The start icon is set,
     * so playback stays paused until the player is tapped again.
     */
    @Override
    public void onStop() { super.onStop();
        mDataBinding.ivPlayState.setImageResource(R.drawable.ic_start_play);
        mDataBinding.mVideoView.pause();
        stopTime();
    }

    /**
     * The format sheet's option labels and markers are kept in fields, because initData,
     * clearViewFormat and the click handler recolor and toggle them later.
     */
    private void formatDialog() {
        myFormatDialog = new Dialog(mContext, R.style.BottomDialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_video_format,null);
        myFormatDialog.setContentView(inflate);
        Window dialogWindow = myFormatDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // The sheet is 90% of the screen width; for example, 1080 px gives 972. With bottom
        // gravity, y lifts it 50 px above the bottom edge, and every dialog below uses the same
        // sizing.
        p.width = (int) (d.widthPixels * 0.9);
        p.y = 50;
        dialogWindow.setAttributes(p);
        TextView tvFormatCancel = inflate.findViewById(R.id.tvFormatCancel);
        TextView tvFormatConfirm = inflate.findViewById(R.id.tvFormatConfirm);
        formatMp4 = inflate.findViewById(R.id.tvMp4);
        formatAvi = inflate.findViewById(R.id.tvAvi);
        formatMkv = inflate.findViewById(R.id.tvMkv);
        format3gp = inflate.findViewById(R.id.tv3gp);
        formatMov = inflate.findViewById(R.id.tvMov);
        formatSel1 = inflate.findViewById(R.id.ivFormatSel1);
        formatSel2 = inflate.findViewById(R.id.ivFormatSel2);
        formatSel3 = inflate.findViewById(R.id.ivFormatSel3);
        formatSel4 = inflate.findViewById(R.id.ivFormatSel4);
        formatSel5 = inflate.findViewById(R.id.ivFormatSel5);
        tvFormatCancel.setOnClickListener(this);
        tvFormatConfirm.setOnClickListener(this);
        formatMkv.setOnClickListener(this);
        formatMp4.setOnClickListener(this);
        formatAvi.setOnClickListener(this);
        format3gp.setOnClickListener(this);
        formatMov.setOnClickListener(this);
    }
    /**
     * Resolution sheet. Markers ivFblSel1 to ivFblSel5 go with 2K, 1080P, 720P, 540P and 480P in
     * that order, matching the click handler.
     */
    private void fblDialog() {
        myFblDialog = new Dialog(mContext, R.style.BottomDialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_video_resolution,null);
        myFblDialog.setContentView(inflate);
        Window dialogWindow = myFblDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        p.y = 50;
        dialogWindow.setAttributes(p);
        TextView tvFbl_Cancel = inflate.findViewById(R.id.tvFblCancel);
        TextView tvFbl_Confirm = inflate.findViewById(R.id.tvFblConfirm);
        fbl2K = inflate.findViewById(R.id.tv2K);
        fbl1080P = inflate.findViewById(R.id.tv1080P);
        fbl720P = inflate.findViewById(R.id.tv720P);
        fbl540P = inflate.findViewById(R.id.tv540P);
        fbl480P = inflate.findViewById(R.id.tv480P);
        fblSel1 = inflate.findViewById(R.id.ivFblSel1);
        fblSel2 = inflate.findViewById(R.id.ivFblSel2);
        fblSel3 = inflate.findViewById(R.id.ivFblSel3);
        fblSel4 = inflate.findViewById(R.id.ivFblSel4);
        fblSel5 = inflate.findViewById(R.id.ivFblSel5);
        tvFbl_Cancel.setOnClickListener(this);
        tvFbl_Confirm.setOnClickListener(this);
        fbl2K.setOnClickListener(this);
        fbl1080P.setOnClickListener(this);
        fbl720P.setOnClickListener(this);
        fbl540P.setOnClickListener(this);
        fbl480P.setOnClickListener(this);
    }
    /**
     * Bitrate sheet. Markers 1 to 4 go with 250, 2000, 5000 and 8000 kbps.
     */
    private void mlDialog() {
        myMlDialog = new Dialog(mContext, R.style.BottomDialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_video_bitrate,null);
        myMlDialog.setContentView(inflate);
        Window window = myMlDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        p.y = 50;
        window.setAttributes(p);
        TextView tvMl_Cancel = inflate.findViewById(R.id.tvMlCancel);
        TextView tvMl_Confirm = inflate.findViewById(R.id.tvMlConfirm);
        ml250 = inflate.findViewById(R.id.tvMl250);
        ml2000 = inflate.findViewById(R.id.tvMl2000);
        ml5000 = inflate.findViewById(R.id.tvMl5000);
        ml8000 = inflate.findViewById(R.id.tvMl8000);
        mlSel1 = inflate.findViewById(R.id.ivMlSel1);
        mlSel2 = inflate.findViewById(R.id.ivMlSel2);
        mlSel3 = inflate.findViewById(R.id.ivMlSel3);
        mlSel4 = inflate.findViewById(R.id.ivMlSel4);
        tvMl_Cancel.setOnClickListener(this);
        tvMl_Confirm.setOnClickListener(this);
        ml250.setOnClickListener(this);
        ml2000.setOnClickListener(this);
        ml5000.setOnClickListener(this);
        ml8000.setOnClickListener(this);
    }
    /**
     * Frame-rate sheet. Markers 1 to 4 go with 80, 50, 40 and 30 fps.
     */
    private void zlDialog() {
        myZlDialog = new Dialog(mContext, R.style.BottomDialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_video_zl,null);
        myZlDialog.setContentView(inflate);
        Window window = myZlDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        p.y = 50;
        window.setAttributes(p);
        TextView tvZl_Cancel = inflate.findViewById(R.id.tvZlCancel);
        TextView tvZl_Confirm = inflate.findViewById(R.id.tvZlConfirm);
        zl80 = inflate.findViewById(R.id.tvZl80);
        zl50 = inflate.findViewById(R.id.tvZl50);
        zl40 = inflate.findViewById(R.id.tvZl40);
        zl30 = inflate.findViewById(R.id.tvZl30);
        zlSel1 = inflate.findViewById(R.id.ivZlSel1);
        zlSel2 = inflate.findViewById(R.id.ivZlSel2);
        zlSel3 = inflate.findViewById(R.id.ivZlSel3);
        zlSel4 = inflate.findViewById(R.id.ivZlSel4);

        tvZl_Cancel.setOnClickListener(this);
        tvZl_Confirm.setOnClickListener(this);
        zl80.setOnClickListener(this);
        zl50.setOnClickListener(this);
        zl40.setOnClickListener(this);
        zl30.setOnClickListener(this);
    }
    /**
     * Rename sheet. dialogRename is kept in a field so the click handler can prefill it and read
     * it back.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.BottomDialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename,null);
        myRenameDialog.setContentView(inflate);
        // The rename dialog can be closed with back or an outside tap; that path leaves the shown
        // name unchanged.
        myRenameDialog.setCancelable(true);
        Window dialogWindow = myRenameDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        p.y = 50;
        dialogWindow.setAttributes(p);
        TextView tvRenameCancel = inflate.findViewById(R.id.tvCancel);
        TextView tvRenameConfirm = inflate.findViewById(R.id.tvConfirmRename);
        dialogRename = inflate.findViewById(R.id.etRename);
        tvRenameCancel.setOnClickListener(this);
        tvRenameConfirm.setOnClickListener(this);
    }
    /**
     * Progress sheet for a running conversion, with no buttons or listeners. startConv resets its
     * views, and getConvNum, getConvPro and getMyConvDialog expose them.
     */
    private void convDialog() {
        myConvDialog = new Dialog(mContext, R.style.BottomDialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_conv_bitrate,null);
        myConvDialog.setContentView(inflate);
        // Back and outside taps cannot close this sheet, so it stays open until code dismisses it.
        myConvDialog.setCancelable(false);
        Window dialogWindow = myConvDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        DisplayMetrics d = getResources().getDisplayMetrics();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = (int) (d.widthPixels * 0.9);
        p.y = 50;
        dialogWindow.setAttributes(p);
        convNum = inflate.findViewById(R.id.conv_num);
        convPro = inflate.findViewById(R.id.conv_proBar);
    }

    /**
     * Resets the text to 0% and the bar to 0 before showing, so the previous run's value is not
     * displayed. It then starts converting videoPath to selFormat, reporting to a listener built
     * with this activity.
     */
    private void startConv() {
        convNum.setText("0%");    convPro.setProgress(0);  myConvDialog.show();
        VideoConverter.INSTANCE.convertFormat(videoPath, selFormat,new VideoFormatProgressListener(this));
    }
    /**
     * mHandler is created here, so startTime depends on setPlayer having run first; stopTime does
     * nothing before it.
     */
    private void setPlayer() { mHandler = new Handler();
        // For example, a duration of 125000 gives the seek bar a max of 125, one step per second.
        // The int cast drops the remainder, so 125900 also gives 125.
        videoLength = MediaUtil.getDuration(videoPath);
        mDataBinding.tvSeekNow.setText("00:00");    mDataBinding.tvSeekMax.setText(TimeUtil.getMmss(videoLength));
        mDataBinding.sb.setMax((int) (videoLength / 1000));   mDataBinding.mVideoView.setVideoPath(videoPath);
        // The completion listener is built with this activity.
        mDataBinding.mVideoView.seekTo(1);  mDataBinding.mVideoView.setOnCompletionListener(new PlaybackCompletionListener(this, 2));
        // The icon shows the stop state because playback and the update task start right away.
        mDataBinding.ivPlayState.setImageResource(R.drawable.ic_stop_play); mDataBinding.mVideoView.start();      startTime();
    }

    /**
     * Created with the activity, so it exists before any startTime. It is posted and removed only
     * as a whole Runnable.
     */
    private final Runnable mTaskUpdateTime = new PendingTask(this, 20);

    /**
     * These static accessors give objects outside this class access to private fields. Each
     * returns the current value, so a caller sees null for the conversion views before initView
     * and for the handler before setPlayer.
     */
    public static VideoFormat getSelFormat(VideoFormatActivity videoFormatAc) {
        return videoFormatAc.selFormat;
    }

    public static TextView getConvNum(VideoFormatActivity videoFormatAc) {
        return videoFormatAc.convNum;
    }

    public static SeekBar getConvPro(VideoFormatActivity videoFormatAc) {
        return videoFormatAc.convPro;
    }

    public static Handler getHandler(VideoFormatActivity videoFormatAc) {
        return videoFormatAc.mHandler;
    }

    public static Dialog getMyConvDialog(VideoFormatActivity videoFormatAc) {
        return videoFormatAc.myConvDialog;
    }

    /**
     * Lets outside code record a bitrate on this activity.
     */
    public static void setOriVideoBitrate(VideoFormatActivity videoFormatActivity, int bitrate) {
        videoFormatActivity.mOriVideoBitrate = bitrate;
    }

    /** The name the screen shows: the video's own until a rename is confirmed. */
    public static String getNewName(VideoFormatActivity videoFormatAc) {
        return videoFormatAc.mDataBinding.tvRename.getText().toString();
    }

    /**
     * Stops the update task from outside, in the same way a pause tap does.
     */
    public static void stopUpdateTimer(VideoFormatActivity videoFormatAc) {
        videoFormatAc.stopTime();
    }

    /**
     * Hides all five format markers and dims all five labels, so the caller can then highlight
     * exactly one.
     */
    private void clearViewFormat() {  formatSel1.setVisibility(View.GONE); formatSel2.setVisibility(View.GONE); formatSel3.setVisibility(View.GONE); formatSel4.setVisibility(View.GONE); formatSel5.setVisibility(View.GONE);
        formatMkv.setTextColor(Color.parseColor("#50FFFFFF"));   formatMp4.setTextColor(Color.parseColor("#50FFFFFF"));  formatAvi.setTextColor(Color.parseColor("#50FFFFFF"));  format3gp.setTextColor(Color.parseColor("#50FFFFFF"));  formatMov.setTextColor(Color.parseColor("#50FFFFFF"));
    }

    /**
     * Same reset for the five resolution options.
     */
    private void clearViewFbl() {fblSel1.setVisibility(View.GONE); fblSel2.setVisibility(View.GONE); fblSel3.setVisibility(View.GONE); fblSel4.setVisibility(View.GONE); fblSel5.setVisibility(View.GONE);
        fbl2K.setTextColor(Color.parseColor("#50FFFFFF"));    fbl1080P.setTextColor(Color.parseColor("#50FFFFFF")); fbl720P.setTextColor(Color.parseColor("#50FFFFFF"));  fbl540P.setTextColor(Color.parseColor("#50FFFFFF")); fbl480P.setTextColor(Color.parseColor("#50FFFFFF"));
    }

    /**
     * Same reset for the four bitrate options.
     */
    private void clearViewMl() {  mlSel1.setVisibility(View.GONE); mlSel2.setVisibility(View.GONE); mlSel3.setVisibility(View.GONE); mlSel4.setVisibility(View.GONE);
        ml250.setTextColor(Color.parseColor("#50FFFFFF")); ml2000.setTextColor(Color.parseColor("#50FFFFFF")); ml5000.setTextColor(Color.parseColor("#50FFFFFF")); ml8000.setTextColor(Color.parseColor("#50FFFFFF"));
    }

    /**
     * Same reset for the four frame-rate options.
     */
    private void clearViewZl() { zlSel1.setVisibility(View.GONE); zlSel2.setVisibility(View.GONE); zlSel3.setVisibility(View.GONE); zlSel4.setVisibility(View.GONE);
        zl80.setTextColor(Color.parseColor("#50FFFFFF")); zl50.setTextColor(Color.parseColor("#50FFFFFF")); zl40.setTextColor(Color.parseColor("#50FFFFFF")); zl30.setTextColor(Color.parseColor("#50FFFFFF"));
    }

}
