/*
 * Result screen that start() opens with a size and a type code. After layout, onPostCreate reads
 * both back and picks the toolbar title, icon and texts for that type. Types 1, 2, 3 and 5 show
 * the size split into number and unit. Types 4, 6 and 7 blank the number and put fixed text in the
 * unit view. Any other type, including the default 0 for a missing extra, leaves the views as laid
 * out.
 */
package com.velmedex.loveclear.ui.activity;

import ad.manager.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velmedex.loveclear.file.FileInfoUtils;
import com.velmedex.loveclear.ui.base.BaseActivity;

public class SuccessActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TextView mTvJunkNum;
    @BindView(R.id.enterAlways)
    ImageView mIvFlag;
    @BindView(R.id.tt_app_privacy_url_tv)
    TextView mTvUnit;
    @BindView(R.id.text_input_end_icon)
    TextView mTvDesc;
    @BindView(R.id.password_toggle)
    RecyclerView mRecyclerView;
    @BindView(R.id.animateToEnd)
    CollapsingToolbarLayout mCollapsingToolBar;
    @Override
    public int getLayoutResId(@Nullable Bundle savedInstanceState) {
        return R.layout.design_text_input_end_icon;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Turning off the collapsing layout's own title lets the toolbar title set below show
        // instead.
        mCollapsingToolBar.setTitleEnabled(false);
        Intent intent = getIntent();
        // Without an intent, the screen keeps its layout defaults and no toolbar title is set.
        if (intent == null) {
            return;
        }
        // A missing extra reads as 0, which still goes through formatSizeParts in the sized types.
        long junkSize = intent.getLongExtra("size",0);
        String[] sizeParts;
        switch (intent.getIntExtra("type", 0)) {
            case 1:
                toolbar.setTitle(R.string.path_password_eye_mask_visible);
                mIvFlag.setImageResource(R.drawable.material_ic_keyboard_arrow_right_black_24dp);
                // sizeParts[0] holds the number and [1] the unit; they go into separate views.
                sizeParts = FileInfoUtils.formatSizeParts(junkSize);
                mTvJunkNum.setText(sizeParts[0]);
                mTvUnit.setText(sizeParts[1]);
                mTvDesc.setText(R.string.path_password_strike_through);
                break;

            // Same number-and-unit display as type 1, with a different title, icon and
            // description.
            case 2:
                toolbar.setTitle(R.string.tt_video_bytesize_MB);
                mIvFlag.setImageResource(com.qq.e.R.drawable.gdt_ic_video_detail_close);
                sizeParts = FileInfoUtils.formatSizeParts(junkSize);
                mTvJunkNum.setText(sizeParts[0]);
                mTvUnit.setText(sizeParts[1]);
                mTvDesc.setText(com.cococlean.tools.R.string.release_cache);
                break;

            // Identical to type 1 except for the toolbar title.
            case 3:
                toolbar.setTitle(R.string.tt_video_continue_play);
                mIvFlag.setImageResource(R.drawable.material_ic_keyboard_arrow_right_black_24dp);
                sizeParts = FileInfoUtils.formatSizeParts(junkSize);
                mTvJunkNum.setText(sizeParts[0]);
                mTvUnit.setText(sizeParts[1]);
                mTvDesc.setText(R.string.path_password_strike_through);
                break;
            // No size is shown: the number view is cleared and the unit view carries a fixed
            // message. junkSize is ignored.
            case 4:
                toolbar.setTitle(R.string.tt_video_bytesize_MB);
                mIvFlag.setImageResource(com.qq.e.R.drawable.gdt_ic_video_detail_close);
                mTvJunkNum.setText("");
                mTvUnit.setText(com.cococlean.tools.R.string.speed_up_to_best);
                mTvDesc.setText(R.string.tt_appdownloader_notification_download_waiting_wifi);
                break;
            // Same icon and description as types 1 and 3, under another title.
            case 5:
                toolbar.setTitle(R.string.tt_comment_num_backup);
                mIvFlag.setImageResource(R.drawable.material_ic_keyboard_arrow_right_black_24dp);
                sizeParts = FileInfoUtils.formatSizeParts(junkSize);
                mTvJunkNum.setText(sizeParts[0]);
                mTvUnit.setText(sizeParts[1]);
                mTvDesc.setText(R.string.path_password_strike_through);
                break;
            // Like type 4, with a different title, icon and unit text.
            case 6:
                toolbar.setTitle(R.string.tt_comment_num_backup);
                mIvFlag.setImageResource(R.drawable.navigation_empty_icon);
                mTvJunkNum.setText("");
                mTvUnit.setText(R.string.tt_request_permission_descript_location);
                mTvDesc.setText(R.string.tt_appdownloader_notification_download_waiting_wifi);
                break;
            // Same as type 6 except for the title and icon.
            case 7:
                toolbar.setTitle(R.string.tt_video_continue_play);
                mIvFlag.setImageResource(R.drawable.material_ic_keyboard_arrow_right_black_24dp);
                mTvJunkNum.setText("");
                mTvUnit.setText(R.string.tt_request_permission_descript_location);
                mTvDesc.setText(R.string.tt_appdownloader_notification_download_waiting_wifi);
                break;
            // Unknown types fall through here and change nothing.
            default:
        }

    }

    /**
     * Builds the intent that onPostCreate reads. size is passed unchanged to formatSizeParts, and
     * type selects the case there.
     */
    public static void start(Activity ctx, long size, int type) {
        Intent intent = new Intent(ctx, SuccessActivity.class);
        intent.putExtra("size",size);
        intent.putExtra("type", type);
        ctx.startActivity(intent);
    }
}
