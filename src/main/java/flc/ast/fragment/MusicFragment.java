/*
 * Audio tools page where nine image buttons each open a tool screen. Seven of them go to
 * SelMusicActivity after writing a kind code into its static field, ivExtract does the same with
 * SelVideoActivity, and ivSound opens MusicSoundActivity directly.
 */
package flc.ast.fragment;

import android.view.View;

import flc.ast.R;
import flc.ast.activity.MusicSoundActivity;
import flc.ast.activity.SelMusicActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.databinding.FragmentMusicBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

public class MusicFragment extends BaseNoModelFragment<FragmentMusicBinding> {
    @Override
    public int onCreate() {
        return R.layout.fragment_music;
    }

    @Override
    public void initView() {
        // The two frame containers from the layout are handed to EventStatProxy.
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.flAd1);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.flAd2);
        mDataBinding.ivSpeed.setOnClickListener(this);
        mDataBinding.ivFormat.setOnClickListener(this);
        mDataBinding.ivRemix.setOnClickListener(this);
        mDataBinding.ivCrop.setOnClickListener(this);
        mDataBinding.ivVoice.setOnClickListener(this);
        mDataBinding.ivExtract.setOnClickListener(this);
        mDataBinding.ivWord.setOnClickListener(this);
        mDataBinding.ivSplit.setOnClickListener(this);
        mDataBinding.ivSound.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClickCallback(View v) {
        // Dispatches on the clicked view's id; each code passed on is a plain integer handed to
        // the target screen.
        switch (v.getId()) {
            case R.id.ivSpeed:
                gotoSelMusic(0);
                break;
            case R.id.ivFormat:
                gotoSelMusic(1);
                break;
            case R.id.ivExtract:
                // The same static handoff as gotoSelMusic, aimed at the video selection screen.
                SelVideoActivity.kind = 0;
                startActivity(SelVideoActivity.class);
                break;
            case R.id.ivRemix:
                gotoSelMusic(5);
                break;
            case R.id.ivCrop:
                gotoSelMusic(6);
                break;
            case R.id.ivVoice:
                gotoSelMusic(7);
                break;
            case R.id.ivWord:
                gotoSelMusic(8);
                break;
            case R.id.ivSplit:
                gotoSelMusic(9);
                break;
            case R.id.ivSound:
                startActivity(MusicSoundActivity.class);
                break;
        }
    }

    private void gotoSelMusic(int tag) {
        // kind is a static field, so it must be written before startActivity and stays shared
        // until the next write.
        SelMusicActivity.kind = tag;
        startActivity(SelMusicActivity.class);
    }

    @Override
    public int getPageType() {
        return 1;
    }
}
