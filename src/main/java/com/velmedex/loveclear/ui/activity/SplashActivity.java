/*
 * Splash screen that fades one view in from 30% to full opacity over one second. It hands that
 * view, together with the activity, to SplashAnimationListener. Its four bound views are filled by
 * SplashActivity_ViewBinding.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.velmedex.loveclear.ui.base.BaseActivity;

public class SplashActivity extends BaseActivity {


    @BindView(R.id.outline)
    ConstraintLayout mPrivacyLayout;
    @BindView(R.id.action_text)
    CheckBox mCheckBox;
    @BindView(R.id.textinput_helper_text)
    TextView mTvGo;
    @BindView(R.id.text_input_end_icon)
    TextView mTvDesc;
    @Override
    public int getLayoutResId( @Nullable Bundle savedInstanceState) {
        return R.layout.design_navigation_menu_item;
    }

    @Override
    public void initData( @Nullable Bundle savedInstanceState) {
        // This view is looked up with findViewById rather than through a bound field. It must
        // exist in the layout, or startAnimation throws NullPointerException.
        View clSplash = findViewById(R.id.permission_list);
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        animation.setDuration(1000);
        // The listener is attached before the animation starts, so it receives the whole run.
        animation.setAnimationListener(new SplashAnimationListener(this, clSplash));
        clSplash.startAnimation(animation);

    }

    @Override
    public void onBackPressed() {
        // 无视back key
    }
}
