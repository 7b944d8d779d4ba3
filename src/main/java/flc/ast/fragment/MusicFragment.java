package flc.ast.fragment;

import android.view.View;

import flc.ast.activity.MusicSoundActivity;
import flc.ast.activity.SelMusicActivity;
import flc.ast.activity.SelVideoActivity;
import flc.ast.databinding.FragmentMusicBinding;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

/**
 * Each choice writes a static kind field on the target activity and then starts it, so that
 * activity reads the value from the most recent click.
 */
public class MusicFragment extends BaseNoModelFragment<FragmentMusicBinding> {
    @Override
    public int onCreate() {
        return 2131492991;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.flAd1);
        EventStatProxy.getInstance().statEvent5(mActivity, mDataBinding.flAd2);
        // All nine views report to onClickCallback; a view whose id is not listed there does
        // nothing.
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
        switch (v.getId()) {
            case 2131296736:
                gotoSelMusic(0);
                break;
            case 2131296720:
                gotoSelMusic(1);
                break;
            case 2131296717:
                // The video picker gets kind 0 in the same way.
                SelVideoActivity.kind = 0;
                startActivity(SelVideoActivity.class);
                break;
            case 2131296725:
                gotoSelMusic(5);
                break;
            case 2131296714:
                gotoSelMusic(6);
                break;
            case 2131296743:
                gotoSelMusic(7);
                break;
            case 2131296748:
                gotoSelMusic(8);
                break;
            case 2131296739:
                gotoSelMusic(9);
                break;
            case 2131296731:
                startActivity(MusicSoundActivity.class);
                break;
        }
    }

    private void gotoSelMusic(int tag) {
        // kind must be written before startActivity.
        SelMusicActivity.kind = tag;
        startActivity(SelMusicActivity.class);
    }

    @Override
    public int getPageType() {
        return 1;
    }
}
