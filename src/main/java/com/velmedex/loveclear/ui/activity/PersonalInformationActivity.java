/*
 * Shows a profile screen with an avatar and two text views that the generated binding fills in,
 * styles the inherited toolbar once creation finishes, and sends one of four bound click targets
 * to the nickname-change screen.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.loveclear.ui.base.BaseActivity;

public class PersonalInformationActivity extends BaseActivity {

    @BindView(R.id.easeInOut)
    ImageView mIvAvatar;
    @BindView(R.id.transition_current_scene)
    TextView mTvNickName;
    @BindView(R.id.text2)
    TextView mTvAccount;

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        // The layout returned here must contain every id the binding looks up, because the
        // required-view lookups throw when an id is missing.
        return R.layout.design_navigation_item;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        toolbar.setTitle(R.string.tt_video_bytesize);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.background_material_dark));
        toolbar.setNavigationIcon(R.drawable.material_ic_clear_black_24dp);
    }

    /**
     * All four ids reach this method through the binding's listeners, but only the download-size
     * id does anything; the other three fall into the default branch.
     */
    @OnClick({R.id.action_bar_subtitle, R.id.tt_appdownloader_action, R.id.tt_appdownloader_desc, R.id.tt_appdownloader_download_size})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tt_appdownloader_download_size:
                navigateTo(ChangeNicknameActivity.class);
                break;
            default:
                break;
        }
    }

}
