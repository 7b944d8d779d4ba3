/*
 * Lists device audio after a permission request, lets the user pick one track, and on confirm
 * routes its path to the tool chosen by the static kind. Selection state is a single index,
 * oldPosition, plus selPath; clicking an item clears the old mark, sets the new one and fills the
 * bottom panel. getData starts loading through an Rx task, and the static getMusicAdapter and
 * loadMusic let classes outside this one reach the adapter and start loading.
 */
package flc.ast.activity;

import app.callback.ActivityFinishClickListener;
import app.callback.SelMusicLoadTask;
import app.callback.SelMusicPermissionCallback;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.adapter.MusicAdapter;
import flc.ast.databinding.ActivitySelMusicBinding;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.media.bean.AudioBean;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;

public class SelMusicActivity extends BaseAc<ActivitySelMusicBinding> {

    /**
     * Set before launch; values 0 to 11 pick the destination in onClickCallback, and any other
     * value makes confirm do nothing.
     */
    public static int kind;

    private MusicAdapter musicAdapter;
    /**
     * Starts at 0, so the first item click also unmarks item 0; this needs a non-empty list, which
     * any item click implies.
     */
    private int oldPosition;
    /**
     * Empty means nothing is selected, and confirm returns early while it is empty.
     */
    private String selPath;

    public SelMusicActivity() {
        oldPosition = 0;
        selPath = "";
    }

    @Override
    public int onCreate() {
        return R.layout.activity_sel_music;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.ivTitleLayoutAdIcon);
        mDataBinding.ivTitleLayoutBack.setOnClickListener(new ActivityFinishClickListener(this, 10));
        mDataBinding.tvPermission.setOnClickListener(this);
        mDataBinding.tvConfirm.setOnClickListener(this);
        mDataBinding.ivDelete.setOnClickListener(this);
        mDataBinding.rvMusic.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        musicAdapter = new MusicAdapter();
        mDataBinding.rvMusic.setAdapter(musicAdapter);
        musicAdapter.setOnItemClickListener(this);
    }

    /**
     * The retry button and the waiting status are shown before asking and stay until getData runs,
     * which hides the button.
     */
    private void getPermission() {
        mDataBinding.tvPermission.setVisibility(View.VISIBLE);
        mDataBinding.tvStatus.setText(R.string.permission_status_0);
        StkPermissionHelper.permission("stark.permission.ACCESS_AUDIO")
            .reqPermissionDesc(getString(R.string.permission_desc_1))
            .callback(new SelMusicPermissionCallback(this))
            .request();
    }

    private void getData() {
        mDataBinding.tvPermission.setVisibility(View.GONE);
        mDataBinding.tvStatus.setText(R.string.permission_status_1);
        RxUtil.create(new SelMusicLoadTask(this));
    }

    /**
     * Duration is read from the file through MediaUtil rather than taken from the bean; the count
     * label is always 1 because only one track can be selected at a time.
     */
    private void setView(AudioBean audio) {
        selPath = audio.getPath();
        mDataBinding.clBottom.setVisibility(View.VISIBLE);
        long duration = MediaUtil.getDuration(audio.getPath());
        mDataBinding.tvTime.setText(TimeUtil.getMmss(duration));
        mDataBinding.tvName.setText(audio.getName());
        mDataBinding.tvNum.setText(String.format(getString(R.string.sel_music_num), "1"));
    }

    @Override
    public void initData() {
        getPermission();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvPermission:
                getPermission();
                break;
            case R.id.tvConfirm:
                if (TextUtils.isEmpty(selPath)) return;
                switch (kind) {
                    case 0:
                        // Each tool screen reads its input from its own static musicPath, so the
                        // field is written before startActivity.
                        MusicSpeedActivity.musicPath = selPath;
                        startActivity(MusicSpeedActivity.class);
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        // Kinds 1 to 4 open the same screen, so kind is passed along with the
                        // path.
                        MusicFormatActivity.kind = kind;
                        MusicFormatActivity.musicPath = selPath;
                        startActivity(MusicFormatActivity.class);
                        break;
                    case 5:
                        MusicRemixActivity.musicPath = selPath;
                        startActivity(MusicRemixActivity.class);
                        break;
                    case 6:
                        MusicCropActivity.musicPath = selPath;
                        startActivity(MusicCropActivity.class);
                        break;
                    case 7:
                        MusicVoiceActivity.musicPath = selPath;
                        startActivity(MusicVoiceActivity.class);
                        break;
                    case 8:
                        MusicWordActivity.musicPath = selPath;
                        startActivity(MusicWordActivity.class);
                        break;
                    case 9:
                        MusicSplitActivity.musicPath = selPath;
                        startActivity(MusicSplitActivity.class);
                        break;
                    case 10:
                        MusicVolumeActivity.musicPath = selPath;
                        startActivity(MusicVolumeActivity.class);
                        break;
                    case 11:
                        // Kind 11 opens no tool; the path goes back to the launching screen under
                        // MUSIC_PATH.
                        Intent intent = new Intent();
                        intent.putExtra("MUSIC_PATH", selPath);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
                break;
            case R.id.ivDelete:
                // Clears the selection but keeps oldPosition, so the next item click unmarks that
                // same row again without effect.
                selPath = "";
                musicAdapter.getItem(oldPosition).setSelected(false);
                musicAdapter.notifyItemChanged(oldPosition);
                mDataBinding.clBottom.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View v, int position) {
        // The old row is unmarked and redrawn before the new one is marked; clicking the selected
        // row again unmarks then remarks it, so it ends selected.
        musicAdapter.getItem(oldPosition).setSelected(false);
        musicAdapter.notifyItemChanged(oldPosition);
        oldPosition = position;
        musicAdapter.getItem(oldPosition).setSelected(true);
        musicAdapter.notifyItemChanged(oldPosition);
        setView(musicAdapter.getItem(oldPosition));
    }

    /**
     * Lets outside classes fill the adapter, and loadMusic lets them start loading.
     */
    public static MusicAdapter getMusicAdapter(SelMusicActivity activity) {
        return activity.musicAdapter;
    }

    public static void loadMusic(SelMusicActivity activity) {
        activity.getData();
    }
}
