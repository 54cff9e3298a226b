package widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Shows a layout in a full-width PopupWindow that closes on an outside touch.
 */
public class PopupDialog {
    private final Activity activity;
    private int layoutId;
    private PopupConfig config = new PopupConfig();

    private PopupDialog(Activity activity) {
        this.activity = activity;
    }

    public static PopupDialog with(Activity activity) {
        return new PopupDialog(activity);
    }

    public void setContentLayout(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setConfig(PopupConfig config) {
        this.config = config;
    }

    public void showAt(View anchor) {
        View content = LayoutInflater.from(activity).inflate(layoutId, null);
        PopupWindow window = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for outside touches to dismiss the window on older releases.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
        window.showAtLocation(anchor, config.getGravity(), 0, 0);
    }
}
