/*
 * Hosts one fragment: on view setup it builds the QR fragment from the static fileSize and adds it
 * to the fl_content container.
 */
package flc.ast.activity;

import com.blankj.utilcode.util.FragmentUtils;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivityGetQrBinding;
import flc.ast.fragment.GetQrFragment;

public class GetQrActivity extends BaseAc<ActivityGetQrBinding> {
    /**
     * This is static, so it must be assigned before the activity starts; initView reads it once.
     */
    public static long fileSize;

    @Override
    public int onCreate() {
        return R.layout.activity_get_qr;
    }

    @Override
    public void initView() {
        GetQrFragment getQrFragment = new GetQrFragment();
        getQrFragment = GetQrFragment.newInstance(fileSize);
        FragmentUtils.add(getSupportFragmentManager(), getQrFragment, R.id.fl_content);

    }

    @Override
    public void initData() {

    }
}
