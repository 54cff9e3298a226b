/*
 * Shows the About screen. It installs the toolbar as the action bar with a navigation icon that
 * goes back, and fills the version and description text views, whose fields are assigned by
 * AboutActivity_ViewBinding.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmedex.loveclear.ui.base.BaseActivity;
import com.blankj.utilcode.util.AppUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.text_input_end_icon)
    TextView mTvDesc;
    @BindView(R.id.tt_app_score_rb)
    TextView mTvVersion;
    @BindView(R.id.exitUntilCollapsed)
    ImageView mIvIcon;
    @BindView(R.id.tag_accessibility_pane_title)
    Toolbar mToolBar;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The toolbar is installed before the null check. The title is hidden and the up arrow
        // shown, but the icon is replaced only when an action bar exists, while the back listener
        // is set whenever the toolbar is present.
        setSupportActionBar(mToolBar);
        if (mToolBar != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
                mToolBar.setNavigationIcon(R.drawable.material_ic_clear_black_24dp);
            }
            mToolBar.setNavigationOnClickListener(v -> onBackPressed());
        }
        // Shows the version name with a "V" prefix, e.g. "V1.2.0".
        mTvVersion.setText(String.format("V%s", AppUtils.getAppVersionName()));
        String desc = mTvDesc.getText().toString();
        // Prepends a string resource to the description text already placed in the view by the
        // layout.
        mTvDesc.setText(getString(R.string.mtrl_exceed_max_badge_number_suffix) + desc);
    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_about;
    }
}
