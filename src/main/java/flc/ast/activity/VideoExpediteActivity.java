/*
 * Plays one video and lets the user mark time sections on a speed track, each with its own speed,
 * then renders a copy of the video with those speeds applied. initData reads the static videoPath,
 * fills the speed choices, attaches a listener to the track and starts playback. A Handler posts
 * the progress task mTaskUpdateTime when playback starts and removes it on pause and destroy. Taps
 * arrive in onClickCallback: adding and deleting sections edit the track view's section list
 * directly, picking a speed from the list applies it to the current section, and the done action
 * turns the sections into EpTimeSpeed segments for EpEditor. The static accessors give helper
 * objects built with this activity access to its private fields.
 */
package flc.ast.activity;

import app.net.PendingTask;

import callbacks.ConnectionCallback;

import app.callback.ActivityFinishClickListener;
import app.callback.DispatchRunnable;
import app.callback.PlaybackCompletionListener;
import app.callback.VideoExpediteSaver;

import VideoHandle.EpEditor;
import VideoHandle.EpTimeSpeed;

import android.app.Dialog;
import android.graphics.RectF;
import android.os.Handler;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.trackview.lib.video.changespeed.ChangeSpeedBean;
import com.stark.trackview.lib.video.changespeed.ChangeSpeedMode;
import com.stark.trackview.lib.video.changespeed.ChangeSpeedSection;
import com.stark.trackview.lib.video.changespeed.IChangeSpeedTrackViewListener;
import com.stark.trackview.lib.video.changespeed.VideoChangeSpeedTrackView;

import flc.ast.R;
import flc.ast.BaseAc;
import flc.ast.adapter.SpeedAdapter;
import flc.ast.bean.MySpeedBean;
import flc.ast.databinding.ActivityVideoExpediteBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dispatch.CallbackDispatcher;

import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.WorkPathUtil;

import sorting.SectionComparator;

import editor.VideoEditor;

import provider.EditorProvider;

public class VideoExpediteActivity extends BaseAc<ActivityVideoExpediteBinding> {
    /**
     * Static, so every instance shares it, and it must hold the source path before initData runs.
     * When it is empty, initData returns at once and the player, the track and mHandler are never
     * set up.
     */
    public static String videoPath = "";
    private EditText dialogRename;
    /**
     * Clip duration from MediaUtil.getDuration, in milliseconds, since millis2String formats it
     * and the seek bar max divides it by 1000.
     */
    private long videoLength;
    /**
     * Created only in setPlayer, so it stays null when videoPath is empty. The play tap and
     * onDestroy both check for null before using it.
     */
    private Handler mHandler;
    /**
     * A single final instance, so removeCallbacks in stopTime removes the same object that
     * startTime posted.
     */
    private final Runnable mTaskUpdateTime = new PendingTask(this, 18);

    private SpeedAdapter speedAdapter;
    private String savePath = "";
    /**
     * Index of the selected speed item. It starts at 0, so the first tap clears item 0 even if
     * that item was never marked.
     */
    private int oldPosition = 0;
    /**
     * Mirrors whether menuPanel is visible. It starts false to match the first tap, which shows
     * the panel.
     */
    private boolean isShow = false;
    /**
     * Set when the edit panel opens and never cleared in this class. Outside code reads it through
     * isStarted.
     */
    private boolean isStart = false;
    private Dialog myRenameDialog;

    /**
     * Renders the edited copy. It reads the sections from the track and stops with a toast when
     * there are none. Otherwise it passes the segments to EpEditor with an output path from
     * WorkPathUtil, and ConnectionCallback receives the editor, the dispatcher and that output
     * path for the result.
     */
    private void editVideo() {
        List<EpTimeSpeed> epTimeSpeedList = getEpTimeSpeedList();
        if (epTimeSpeedList == null || epTimeSpeedList.size() == 0) {
            ToastUtils.showShort(R.string.expedite_no_section);
            return;
        }

        VideoEditor videoEditor = EditorProvider.editor;
        String videoPath1 = videoPath;
        CallbackDispatcher editCallback = new CallbackDispatcher(this, 18);
        EpEditor.PTS pts = EpEditor.PTS.ALL;
        String outputPath = WorkPathUtil.generateVideoFilePath(videoPath1);

        EpEditor.changePTSBySegment(videoPath1, outputPath, epTimeSpeedList, pts, new ConnectionCallback(18, videoEditor, editCallback, outputPath));
    }

    public static void callSpeedViewSetup(VideoExpediteActivity activity) {
        activity.setupSpeedTrackView();
    }

    /**
     * Makes one EpTimeSpeed per ChangeSpeedBean, in the track's list order. An empty track gives
     * an empty list, which editVideo rejects.
     */
    private List<EpTimeSpeed> getEpTimeSpeedList() {
        List<ChangeSpeedBean> list = mDataBinding.trackView.getAllChangeSpeedBeanList();
        List<EpTimeSpeed> result = new ArrayList<>();
        for (ChangeSpeedBean bean : list) {
            EpTimeSpeed ets = new EpTimeSpeed();
            // Track times are in milliseconds (the add step uses 5000 for five seconds), and
            // EpTimeSpeed gets them in seconds, e.g. 1900 becomes 1.9.
            ets.startTime = bean.startTime / 1000f;
            ets.endTime = bean.endTime / 1000f;
            ets.speed = bean.speed;
            result.add(ets);
        }
        return result;
    }

    public static EditText getDialogRename(VideoExpediteActivity activity) {
        return activity.dialogRename;
    }

    public static boolean isStarted(VideoExpediteActivity activity) {
        return activity.isStart;
    }

    public static Handler getHandler(VideoExpediteActivity activity) {
        return activity.mHandler;
    }

    public static Dialog getRenameDialog(VideoExpediteActivity activity) {
        return activity.myRenameDialog;
    }

    public static String getSavePath(VideoExpediteActivity activity) {
        return activity.savePath;
    }

    /**
     * Gives the track view the clip duration and path so it can build its timeline.
     */
    private void setupSpeedTrackView() {
        String path = videoPath;
        mDataBinding.trackView.setVideo(MediaUtil.getDuration(path), path);
    }

    public static long getVideoLength(VideoExpediteActivity activity) {
        return activity.videoLength;
    }

    public static void setSavePath(VideoExpediteActivity activity, String savePath) {
        activity.savePath = savePath;
    }

    public static void stopTimeFor(VideoExpediteActivity activity) {
        activity.stopTime();
    }

    /**
     * Builds the rename dialog once, from initView, and keeps it in myRenameDialog for reuse. Both
     * buttons use this activity as their listener, so their taps come back to onClickCallback.
     */
    private void renameDialog() {
        myRenameDialog = new Dialog(mContext, R.style.dialog);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_rename, null);
        myRenameDialog.setContentView(view);
        myRenameDialog.setCancelable(true);

        Window window = myRenameDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is 90% of the screen, e.g. 972 px on a 1080 px display. y = 50 moves the dialog up
        // from the bottom edge, since gravity is BOTTOM.
        params.width = (int) (dm.widthPixels * 0.9);
        params.y = 50;
        window.setAttributes(params);

        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvSave = view.findViewById(R.id.tvConfirmRename);
        dialogRename = view.findViewById(R.id.etRename);
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    /**
     * Shows a wait dialog first, then hands the work to VideoExpediteSaver through RxUtil with the
     * name the user typed.
     */
    private void saveVideo(String name) {
        showDialog(getString(R.string.please_wait_saving));
        RxUtil.create(new VideoExpediteSaver(this, name));
    }

    /**
     * Creates mHandler before startTime uses it, so the steps must stay in this order.
     */
    private void setPlayer() {
        mHandler = new Handler();

        videoLength = MediaUtil.getDuration(videoPath);
        // The seek bar counts whole seconds, e.g. a 95400 ms clip gives max 95.
        mDataBinding.sbProgress.setMax((int) (videoLength / 1000));
        mDataBinding.tvCurrentTime.setText("00:00");
        String timeEnd = TimeUtils.millis2String(videoLength, "mm:ss");
        mDataBinding.tvTotalTime.setText(timeEnd);

        String path = videoPath;
        mDataBinding.videoView.setVideoPath(path);
        mDataBinding.videoView.seekTo(1);

        PlaybackCompletionListener listener = new PlaybackCompletionListener(this, 1);
        mDataBinding.videoView.setOnCompletionListener(listener);

        mDataBinding.ivPlay.setImageResource(R.drawable.ic_state_pause);
        mDataBinding.videoView.start();
        startTime();
    }

    private void setSpeedData() {
        // Twelve fixed speeds from 1.2x to 4.0x, all unselected. Each label is the float's string
        // form plus "x", so 2.0f shows as "2.0x".
        Float[] speedValues = new Float[]{1.2f, 1.5f, 1.7f, 2.0f, 2.2f, 2.5f, 2.7f, 3.0f, 3.2f, 3.5f, 3.7f, 4.0f};
        List<MySpeedBean> speedList = new ArrayList<>();
        for (Float value : speedValues) {
            String label = value + "x";
            speedList.add(new MySpeedBean(label, value, false));
        }
        speedAdapter.setList(speedList);
    }

    /**
     * View.post queues the runnable on the view's message queue, so it runs after the current
     * setup pass rather than inside it.
     */
    private void setSpeedView() {
        mDataBinding.trackView.setListener(new speedtrack.ChangeSpeedListener());
        mDataBinding.trackView.post(new DispatchRunnable(this, 0));
    }

    private void startTime() {
        mHandler.post(mTaskUpdateTime);
    }

    private void stopTime() {
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void initData() {
        // Nothing is set up without a path, which leaves mHandler null and the speed list empty.
        if (TextUtils.isEmpty(videoPath)) return;
        setSpeedData();
        setSpeedView();
        setPlayer();
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 14));
        mDataBinding.ivSave.setOnClickListener(this);
        mDataBinding.ivPlay.setOnClickListener(this);
        mDataBinding.ivEdit.setOnClickListener(this);
        mDataBinding.tvAdd.setOnClickListener(this);
        mDataBinding.tvMenu.setOnClickListener(this);
        mDataBinding.tvDelete.setOnClickListener(this);

        mDataBinding.rvSpeed.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        speedAdapter = new SpeedAdapter();
        mDataBinding.rvSpeed.setAdapter(speedAdapter);
        speedAdapter.setOnItemClickListener(this);

        // The dialog is built here once and reused for every rename.
        renameDialog();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_video_done:
                editVideo();
                return;

            case R.id.iv_video_edit:
                mDataBinding.ivEdit.setVisibility(View.GONE);
                mDataBinding.editPanel.setVisibility(View.VISIBLE);
                isStart = true;
                return;

            case R.id.iv_video_play:
                // With no video there is no player or ticker, and the tap does nothing.
                if (mHandler == null) {
                    return;
                }
                if (mDataBinding.videoView.isPlaying()) {
                    mDataBinding.ivPlay.setImageResource(R.drawable.ic_state_play);
                    mDataBinding.videoView.pause();
                    stopTime();
                } else {
                    mDataBinding.ivPlay.setImageResource(R.drawable.ic_media_pause);
                    mDataBinding.videoView.start();
                    startTime();
                }
                return;

            case R.id.tvCancel:
                myRenameDialog.dismiss();
                return;

            case R.id.tvConfirmRename:
                String name = dialogRename.getText().toString();
                // An empty name keeps the dialog open and shows a toast. Only a non-empty name
                // dismisses it and starts the save.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(R.string.namecannotbeempty);
                    return;
                }
                myRenameDialog.dismiss();
                saveVideo(name);
                return;

            case R.id.tv_add: {
                // Add a section at the cursor, up to 5 seconds long and ending before the next section
                VideoChangeSpeedTrackView trackView = mDataBinding.trackView;
                ChangeSpeedMode mode = ChangeSpeedMode.ADD;
                // The cursor's pixel offset from the track start, divided by pixels per
                // millisecond, gives the start time, e.g. 300 px at 0.1 px/ms gives 3000.
                float distance = Math.abs(trackView.cursorX - trackView.startX);
                float timeScale = trackView.pixelsPerMs;
                int startTime = (int) (distance / timeScale);
                // A cursor at or past the end of the clip is refused with the same message used
                // for an overlap.
                if (startTime >= trackView.duration) {
                    ToastUtils.showShort(R.string.speed_section_exists);
                    return;
                }
                List<ChangeSpeedSection> sections = trackView.sections;
                // A start time inside any existing section is refused.
                for (ChangeSpeedSection existing : sections) {
                    if (existing.isTimeIn(startTime)) {
                        ToastUtils.showShort(R.string.speed_section_exists);
                        return;
                    }
                }
                // A new section is at most 5000 long, clipped to trackView.duration, e.g. start 3000
                // gives end 8000.
                int endTime = startTime + 5000;
                long duration = trackView.duration;
                if (endTime >= duration) {
                    endTime = (int) duration;
                }
                ChangeSpeedBean nextSection = null;
                // The first section, in list order, that starts inside the new span caps its end,
                // so sections do not overlap. For example, start 3000 and end 8000 with a section
                // at 6000 gives end 6000.
                for (ChangeSpeedSection existing : sections) {
                    if (startTime < existing.startTime && endTime > existing.startTime) {
                        nextSection = existing;
                        break;
                    }
                }
                int sectionEnd = nextSection != null ? nextSection.startTime : endTime;
                ChangeSpeedSection section = new ChangeSpeedSection();
                section.startTime = startTime;
                section.endTime = sectionEnd;
                section.mode = mode;
                // mode is always ADD here, so a new section starts at 1.2, the first entry of the
                // speed list.
                if (mode == ChangeSpeedMode.ADD) {
                    section.speed = 1.2F;
                } else {
                    section.speed = 1.0F;
                }
                // Slider rectangles are in pixels. The left slider begins at the section start and
                // the right slider ends at the section end, both centred vertically, e.g. a 201 px
                // view with an 80 px slider gives top 60 through integer division.
                float left = startTime * timeScale;
                float sliderWidth = trackView.sliderWidth;
                int sliderHeight = trackView.sliderHeight;
                float leftTop = (trackView.getHeight() - sliderHeight) / 2;
                section.leftSliderRectF = new RectF(left, leftTop, left + sliderWidth, sliderHeight + leftTop);
                float right = section.endTime * timeScale;
                int rightSliderHeight = trackView.sliderHeight;
                float rightTop = (trackView.getHeight() - rightSliderHeight) / 2;
                section.rightSliderRectF = new RectF(right - sliderWidth, rightTop, right, rightSliderHeight + rightTop);
                // The list is re-sorted after every add, so later searches see the sections in
                // SectionComparator order.
                sections.add(section);
                Collections.sort(sections, new SectionComparator());
                trackView.invalidate();
                return;
            }

            case R.id.tv_delete: {
                VideoChangeSpeedTrackView trackView = mDataBinding.trackView;
                ChangeSpeedSection section = trackView.selectedSection;
                if (section == null) {
                    return;
                }
                // Clearing the selection and the dragged slider keeps the view from pointing at
                // the removed section. The listener is then passed null to report that no section
                // is touched.
                trackView.sections.remove(section);
                trackView.selectedSection = null;
                trackView.draggedSlider = null;
                trackView.invalidate();
                IChangeSpeedTrackViewListener listener = trackView.sectionListener;
                if (listener != null) {
                    listener.onTouchChangeSpeedSectionOrNot(null);
                }
                return;
            }

            case R.id.tv_menu:
                // The old value picks the visibility: hidden becomes VISIBLE and shown becomes
                // INVISIBLE, which keeps the panel's layout space.
                boolean wasShown = isShow;
                isShow = !isShow;
                mDataBinding.menuPanel.setVisibility(wasShown ? View.INVISIBLE : View.VISIBLE);
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mHandler is null when initData returned early, so the ticker is stopped only if playback
        // was set up.
        if (mHandler != null) {
            stopTime();
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Clears the old selection before marking the new one. Tapping the same item clears it and
        // marks it again, so it stays selected.
        MySpeedBean oldItem = speedAdapter.getItem(oldPosition);
        oldItem.selected = false;
        speedAdapter.notifyItemChanged(oldPosition);

        oldPosition = position;

        MySpeedBean newItem = speedAdapter.getItem(position);
        newItem.selected = true;
        speedAdapter.notifyItemChanged(position);

        // Applies the chosen speed to the track's current section.
        mDataBinding.trackView.setCurSectionSpeed(speedAdapter.getItem(position).speed);
    }

    @Override
    public int onCreate() {
        // Returns the layout resource for this screen.
        return R.layout.activity_video_expedite;
    }
}
