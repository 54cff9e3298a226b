/*
 * Fragment whose createView inflates its layout. The generated binding class fills the four
 * annotated view fields and routes clicks on eight ids to onClick, where each matched id opens an
 * activity or shows a short toast. initData then writes the installed app's version name into
 * mTvVersion.
 */
package com.velmedex.loveclear.ui.fragment;

import ad.manager.R;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.loveclear.ui.activity.AboutActivity;
import com.velmedex.loveclear.ui.activity.IntegralSignActivity;
import com.velmedex.loveclear.ui.activity.LoginActivity;
import com.velmedex.loveclear.ui.activity.PersonalInformationActivity;
import com.velmedex.loveclear.ui.activity.SettingActivity;
import com.velmedex.loveclear.ui.base.BaseFragment;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

public class MineFragment extends BaseFragment {


    @BindView(R.id.topPanel)
    TextView mTvLoginIntegral;
    @BindView(R.id.easeInOut)
    ImageView mIvAvatar;
    @BindView(R.id.tt_app_score_rb)
    TextView mTvVersion;
    @BindView(R.id.touch_outside)
    TextView mTvLoginName;

    /**
     * Creates the fragment with an empty arguments Bundle, so getArguments() returns a Bundle
     * later even though nothing is stored in it.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.mtrl_picker_dialog, container, false);
    }

    @OnClick({R.id.tt_appdownloader_download_status, R.id.tt_appdownloader_download_success_size, R.id.tt_appdownloader_download_progress_new, R.id.tt_appdownloader_download_text, R.id.tt_appdownloader_download_success, R.id.tt_app_version_tv, R.id.touch_outside, R.id.easeInOut})
    public void onClick(View view) {
        // The easeInOut and tt_appdownloader_download_success ids are bound for clicks but have no
        // case here, so clicks on them reach default and do nothing.
        switch (view.getId()) {
            case R.id.tt_appdownloader_download_status:
                navigateTo(PersonalInformationActivity.class);
                break;
            case R.id.tt_appdownloader_download_progress_new:
                navigateTo(IntegralSignActivity.class);
                break;
            case R.id.tt_appdownloader_download_text:
                ToastUtils.showShort(R.string.tt_open_app_detail_privacy);
                break;
            case R.id.touch_outside:
                navigateTo(LoginActivity.class);
                break;
            case R.id.tt_appdownloader_download_success_size:
                navigateTo(SettingActivity.class);
                break;
            case R.id.tt_app_version_tv:
                navigateTo(AboutActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // mTvVersion must already be bound when this runs, or the call throws a
        // NullPointerException.
        mTvVersion.setText(AppUtils.getAppVersionName());
    }


}
