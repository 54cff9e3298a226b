/*
 * Nickname entry screen. On a click of the bound view, the trimmed text in the EditText is checked
 * in three steps, and each failure shows its own toast and stops. The toolbar inherited from
 * BaseActivity gets its title, color and icon in onPostCreate.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.velmedex.loveclear.ui.base.BaseActivity;

import java.util.regex.Pattern;

public class ChangeNicknameActivity extends BaseActivity {
    @BindView(R.id.chip)
    EditText mEtNickName;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.ad_manager_splash_skip_background;
    }

    @OnClick(R.id.action_bar_title)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_title:
                String nickname = mEtNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    showShortToast(getString(R.string.tt_open_app_detail_privacy_list));
                    return;
                }
                // Length is checked before the pattern, so the pattern's 4 to 20 range never
                // admits more than 16 characters here; "ab" fails at this step.
                if (nickname.length() < 4 || nickname.length() > 16) {
                    showShortToast(getString(R.string.tt_open_app_version));
                    return;
                }
                // Allows only ASCII letters, digits and underscore (Java's \w without a Unicode
                // flag) plus characters from U+4E00 to U+9FA5, and the lookbehind rejects a
                // trailing underscore, so "abc_" fails while "abc_d" passes.
                if (!Pattern.matches("^[\\w\\u4e00-\\u9fa5]{4,20}(?<!_)$", nickname)) {
                    showShortToast(getString(R.string.tt_open_app_name));
                    return;
                }
                break;
            default:
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        toolbar.setTitle(R.string.mtrl_picker_range_header_title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.background_material_dark));
        toolbar.setNavigationIcon(R.drawable.material_ic_clear_black_24dp);
    }
}
