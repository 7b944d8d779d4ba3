/*
 * Hosts two tab fragments in one container and switches between them by showing one and hiding the
 * other, so neither is rebuilt when the user changes tabs. The remaining buttons open the video
 * tools, the volume tool and the settings. The chooser screens are set up by writing a static kind
 * on the target class before it starts, because the chosen screen reads that value only later,
 * when the user taps an item.
 */
package flc.ast;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import flc.ast.activity.SelMusicActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.activity.SettingsActivity;
import flc.ast.databinding.ActivityHomeBinding;
import flc.ast.fragment.MusicFragment;
import flc.ast.fragment.TranFragment;

/**
 * The launcher: two tabs (music tools, file transfer) and the entries of the video tools, the
 * volume tool and the settings.
 */
public class HomeActivity extends BaseAc<ActivityHomeBinding> {
    /**
     * Both fragments are created with the activity and kept for its whole life, so each keeps its
     * state while it is hidden.
     */
    private final Fragment musicFragment = new MusicFragment();
    private final Fragment tranFragment = new TranFragment();

    @Override
    public int onCreate() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        mDataBinding.tvTabMusic.setOnClickListener(this);
        mDataBinding.tvTabTran.setOnClickListener(this);
        mDataBinding.tvVideoFormat.setOnClickListener(this);
        mDataBinding.tvVideoSpeed.setOnClickListener(this);
        mDataBinding.tvVideoExpedite.setOnClickListener(this);
        mDataBinding.tvVolume.setOnClickListener(this);
        mDataBinding.tvSettings.setOnClickListener(this);
        // commitNow adds both fragments at once, so they are attached before showTab's own
        // transaction shows one and hides the other in the same container.
        getSupportFragmentManager().beginTransaction()
            .add(R.id.fl_content_home, musicFragment)
            .add(R.id.fl_content_home, tranFragment)
            .commitNow();
        // The music tab is shown first.
        showTab(true);
    }

    @Override
    public void initData() {
    }

    /**
     * showTab(true) shows the music fragment, hides the transfer fragment and colours its label
     * #B0FF08 while the other label turns white; false does the reverse.
     */
    private void showTab(boolean music) {
        getSupportFragmentManager().beginTransaction()
            .show(music ? musicFragment : tranFragment)
            .hide(music ? tranFragment : musicFragment)
            .commit();
        mDataBinding.tvTabMusic.setTextColor(music ? Color.parseColor("#B0FF08") : Color.WHITE);
        mDataBinding.tvTabTran.setTextColor(music ? Color.WHITE : Color.parseColor("#B0FF08"));
    }

    /**
     * SelVideoActivity.kind is static and is read when a video is tapped, so it has to be set
     * before the screen starts; 6 and 7 pick the whole-video and section speed screens.
     */
    private void gotoSelVideo(int kind) {
        SelVideoActivity.kind = kind;
        startActivity(SelVideoActivity.class);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.tvTabMusic:
                showTab(true);
                break;
            case R.id.tvTabTran:
                showTab(false);
                break;
            case R.id.tvVideoFormat:
                // Kind 2 preselects MP4; the format dialog offers the others.
                gotoSelVideo(2);
                break;
            case R.id.tvVideoSpeed:
                gotoSelVideo(6);
                break;
            case R.id.tvVideoExpedite:
                gotoSelVideo(7);
                break;
            case R.id.tvVolume:
                // Uses the same static-before-start pattern as gotoSelVideo, this time for
                // SelMusicActivity.
                SelMusicActivity.kind = 10;
                startActivity(SelMusicActivity.class);
                break;
            case R.id.tvSettings:
                startActivity(SettingsActivity.class);
                break;
        }
    }
}
