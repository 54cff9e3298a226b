// Part of the TT ad SDK stand-in (not served here): the plain "广告 · 穿山甲" view and dialog its ads
// show (the label names the SDK, as the real ads carry its logo).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class Placeholder {

    private Placeholder() {
    }

    static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("广告 · 穿山甲");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** A small dialog holding the placeholder; tapping it closes the dialog. */
    static Dialog dialog(Activity activity, TextView view) {
        Dialog dialog = new Dialog(activity);
        view.setMinimumWidth(600);
        view.setMinimumHeight(400);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        return dialog;
    }
}
