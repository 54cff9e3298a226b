/*
 * Theme and resource helpers for MaterialDialogs. They turn one theme attribute or resource into a
 * color, color state list, dimension, boolean, drawable, string or GravityEnum, change a color's
 * alpha, judge whether a color is dark, and show or hide the soft keyboard for a dialog's input
 * field. Each attribute lookup obtains a one-entry TypedArray and recycles it in a finally block,
 * so it is released even when reading throws. Lookups build on each other: a(Context) reads
 * textColorPrimary through f, tests it with a(int) and fades the result with a(int, float).
 */
package com.afollestad.materialdialogs.a;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

public class c_2 {

    @ColorInt
    public static int a(Context context) {
        // An unset textColorPrimary falls back to 0, which has no RGB, counts as dark and yields
        // faded black. Example: white text gives darkness 0, so the result is white with alpha
        // round(255 * 0.3) = 77.
        int primaryColor = f(context, android.R.attr.textColorPrimary);
        return a(a(primaryColor) ? Color.BLACK : Color.WHITE, 0.3f);
    }

    private static int b(Context context, @AttrRes int resource, int defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{resource});
        try {
            return a.getDimensionPixelSize(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    @ColorInt
    public static int c(Context context, @ColorRes int resource) {
        return ContextCompat.getColor(context, resource);
    }

    /**
     * A zero resource id returns null without reading any array; undefined entries read as 0.
     */
    public static int[] d(@NonNull Context context, @ArrayRes int res) {
        if (res == 0) {
            return null;
        }
        TypedArray tc = context.getResources().obtainTypedArray(res);
        int[] colors = new int[tc.length()];
        for (int i = 0; i < tc.length(); i++) {
            colors[i] = tc.getColor(i, 0);
        }
        tc.recycle();
        return colors;
    }

    public static boolean e(Context context, @AttrRes int attr) {
        return a(context, attr, false);
    }

    @ColorInt
    public static int f(Context context, @AttrRes int attr) {
        return a(context, attr, 0);
    }

    public static int g(Context context, @AttrRes int attr) {
        // Returns -1 when the theme does not define the attribute.
        return b(context, attr, -1);
    }

    public static Drawable h(Context context, @AttrRes int attr) {
        // The cast to Drawable picks the private drawable overload over the other three-argument
        // forms, which a bare null could not tell apart.
        return a(context, attr, (Drawable) null);
    }

    public static String i(Context context, @AttrRes int attr) {
        TypedValue typedvalueattr = new TypedValue();
        // Theme references are followed before reading, and the result is null when the resolved
        // value holds no string.
        context.getTheme().resolveAttribute(attr, typedvalueattr, true);
        return (String) typedvalueattr.string;
    }

    @ColorInt
    public static int a(@ColorInt int color, float factor) {
        // Only alpha is scaled and rounded, and RGB stay as they are. Example: alpha 255 with
        // factor 0.4 gives 102.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    public static void b(@NonNull DialogInterface dialogInterface, @NonNull MaterialDialog.Builder builder) {
        MaterialDialog dialog = (MaterialDialog) dialogInterface;
        // Does nothing when getInputEditText() returns null. Otherwise the keyboard is shown
        // through it.
        if (dialog.getInputEditText() == null) return;
        // Posting defers the focus request and the keyboard call to the view's message queue, so
        // they run after the current UI-thread work.
        dialog.getInputEditText().post(() -> {
            dialog.getInputEditText().requestFocus();
            InputMethodManager imm = (InputMethodManager) builder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(dialog.getInputEditText(), InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /**
     * Resolves hint, button, and link text colors for buttons
     * <p>
     * A custom color can optionally be provided. If the custom color is {@link Color#TRANSPARENT}, then the context's
     * {@link android.R.attr#textColorPrimary} is used.
     */
    public static ColorStateList b(Context context, int textColorPrimary) {
        // Color.TRANSPARENT is 0, so any zero color also selects the theme's textColorPrimary.
        if (textColorPrimary == Color.TRANSPARENT) {
            textColorPrimary = f(context, android.R.attr.textColorPrimary);
        }
        // ColorStateList uses the first state set that matches, so the disabled entry must come
        // before the empty set, which matches every state.
        final int[][] states = new int[][]{
                // Disabled state
                new int[]{-android.R.attr.state_enabled},
                // Base state
                new int[]{}
        };
        // Disabled text keeps the same RGB at 40% alpha. Example: opaque black becomes alpha 102.
        final int[] colors = new int[]{a(textColorPrimary, 0.4f), textColorPrimary};
        return new ColorStateList(states, colors);
    }

    @ColorInt
    public static int a(Context context, @AttrRes int attrRes, @ColorInt int defaultColor) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrRes});
        try {
            return a.getColor(0, defaultColor);
        } finally {
            a.recycle();
        }
    }

    public static ColorStateList a(Context context, @AttrRes int attrRes, @Nullable ColorStateList defaultCsl) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrRes});
        try {
            // peekValue returns the raw value without converting it; null means the theme lacks
            // the attribute, so the default is returned.
            final TypedValue tv = a.peekValue(0);
            if (tv == null) {
                return defaultCsl;
            }
            // A plain color is expanded into the two-state list from b(Context, int). Any other
            // value is read as a color state list resource, with the default used when none
            // results.
            if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return b(context, tv.data);
            }
            final ColorStateList stateList = a.getColorStateList(0);
            if (stateList != null) return stateList;
            return defaultCsl;
        } finally {
            a.recycle();
        }
    }

    /**
     * Resolves a color resource id. A plain color becomes the two-state list from b(Context, int);
     * anything else loads as a color state list through Resources.getColorStateList up to API 22
     * and Context.getColorStateList from API 23.
     */
    public static ColorStateList a(Context context, @ColorRes int attrRes) {
        final TypedValue tv = new TypedValue();
        context.getResources().getValue(attrRes, tv, true);
        if (tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return b(context, tv.data);
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            //noinspection deprecation
            return context.getResources().getColorStateList(attrRes);
        }
        return context.getColorStateList(attrRes);
    }

    private static int a(GravityEnum gravity) {
        // These indices must match the switch in a(Context, int, GravityEnum).
        switch (gravity) {
            case START:
                return 0;
            case CENTER:
                return 1;
            case END:
                return 2;
        }
        // Reached only for values no case covers; they map to 0, START's index.
        return 0;
    }

    public static GravityEnum a(Context context, @AttrRes int attr, GravityEnum defaultGravity) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            // The default is passed as its index, so an unset attribute returns defaultGravity.
            // Any index other than 1 or 2 yields START.
            int index = a.getInt(0, a(defaultGravity));
            switch (index) {
                case 0:
                default:
                    return GravityEnum.START;
                case 1:
                    return GravityEnum.CENTER;
                case 2:
                    return GravityEnum.END;
            }
        } finally {
            a.recycle();
        }
    }

    private static Drawable a(Context context, @AttrRes int attrRes, @Nullable Drawable defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attrRes});
        try {
            final Drawable attr = a.getDrawable(0);
            // The default replaces only a missing drawable, so with a null default the result may
            // be null.
            if (attr == null && defaultValue != null) return defaultValue;
            return attr;
        } finally {
            a.recycle();
        }
    }

    public static boolean a(Context context, @AttrRes int attr, boolean defaultValue) {
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{attr});
        try {
            return a.getBoolean(0, defaultValue);
        } finally {
            a.recycle();
        }
    }

    public static boolean a(@ColorInt int color) {
        // Darkness is one minus the weighted luminance (0.299 R, 0.587 G, 0.114 B) over 255.
        // Example: pure red gives 1 - 0.299 = 0.701, which is dark; mid-gray 128 gives about
        // 0.498, which is not.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return darkness >= 0.5;
    }

    public static void a(View view, Drawable d) {
        // View.setBackground exists from API 16, so older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            //noinspection deprecation
            view.setBackgroundDrawable(d);
        } else {
            view.setBackground(d);
        }
    }

    public static void a(@NonNull DialogInterface dialogInterface, @NonNull MaterialDialog.Builder wrapped) {
        MaterialDialog dialog = (MaterialDialog) dialogInterface;
        // Returns early when the dialog has no input field, and hides nothing when neither view
        // yields a window token.
        if (dialog.getInputEditText() == null) return;
        final InputMethodManager imm = (InputMethodManager) wrapped.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            IBinder windowToken = null;
            // Prefers the focused view's window token, and only falls back to the view from getView().
            View view = dialog.getCurrentFocus();
            if (view != null) {
                windowToken = view.getWindowToken();
            } else if (dialog.getView() != null) {
                windowToken = dialog.getView().getWindowToken();
            }
            if (windowToken != null)
                imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    public static <T> boolean a(@NonNull T value, @Nullable T[] items) {
        // A null or empty array gives false. Matching calls each element's equals with value, not
        // an identity test.
        if (items == null || items.length == 0) return false;
        for (T i : items) {
            if (i.equals(value)) return true;
        }
        return false;
    }


}
