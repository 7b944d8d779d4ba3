/*
 * Plain screen that shows the app name from resources, with a back button handled by
 * ActivityFinishClickListener; it has no data to load.
 */
package flc.ast.activity;

import app.callback.ActivityFinishClickListener;

import flc.ast.BaseAc;
import flc.ast.R;
import flc.ast.databinding.ActivitySettingsBinding;

/**
 * Shows the app's name, with a back button.
 */
public class SettingsActivity extends BaseAc<ActivitySettingsBinding> {
    @Override
    public int onCreate() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        mDataBinding.ivBack.setOnClickListener(new ActivityFinishClickListener(this, 13));
        mDataBinding.tvAppName.setText(R.string.app_name);
    }

    @Override
    public void initData() {
    }
}
