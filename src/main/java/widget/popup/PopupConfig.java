/*
 * Holds the gravity that PopupDialog passes to showAtLocation. It stays Gravity.CENTER until
 * setGravity is called.
 */
package widget.popup;

import android.view.Gravity;

/**
 * Placement settings for PopupDialog.
 */
public class PopupConfig {
    private int gravity = Gravity.CENTER;

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return gravity;
    }
}
