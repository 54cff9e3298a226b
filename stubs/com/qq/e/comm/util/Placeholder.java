// Part of the GDT ad SDK stand-in (not served here): the main-thread handler and the plain
// "广告 · 优量汇" view and dialog that its ads show (the label names the SDK, as the real ads carry its logo).
package com.qq.e.comm.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class Placeholder {

    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    public static TextView view(Context context) {
        TextView view = new TextView(context);
        view.setText("广告 · 优量汇");
        view.setTextSize(32);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** A small dialog holding the placeholder; tapping it closes the dialog. */
    public static Dialog dialog(Activity activity, Runnable onShow, Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        TextView view = view(activity);
        view.setMinimumWidth(600);
        view.setMinimumHeight(400);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> onShow.run());
        dialog.setOnDismissListener(d -> onClose.run());
        return dialog;
    }
}
