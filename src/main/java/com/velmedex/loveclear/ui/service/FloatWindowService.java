/*
 * Started service that adds or removes a floating ball overlay, depending on the boolean extra
 * floating_ball in each start intent. Showing creates the view only once, adds it to the window
 * manager and then sets its percent to the share of memory in use. Hiding removes the view and
 * forgets it, so a later show builds a fresh one. The window manager is looked up once and cached,
 * and binding is not supported.
 */
package com.velmedex.loveclear.ui.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;

import com.velmedex.loveclear.manager.MemoryManager;
import com.velmedex.loveclear.ui.view.FloatBallView;

public class FloatWindowService extends Service {

    private FloatBallView floatBallView;
    private WindowManager windowManager;

    public FloatWindowService() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * Caches the first result, so the context argument only matters on the first call.
     */
    private WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        return windowManager;
    }

    public void showFloatBall(Context context) {
        if (floatBallView == null) {
            WindowManager windowManager = getWindowManager(context);
            int screenWidth = windowManager.getDefaultDisplay().getWidth();
            int screenHeight = windowManager.getDefaultDisplay().getHeight();
            floatBallView = new FloatBallView(context);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // Gravity START|TOP makes x and y offsets from the top-left corner: x is the full
            // screen width and the top edge sits at half the screen height.
            params.x = screenWidth;
            params.y = screenHeight / 2;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.START | Gravity.TOP;
            // From API 26 on the application overlay type is used (an app targeting 26+ may not
            // add the system error type there). Below API 26 the older system error type is taken.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }
            params.format = PixelFormat.RGBA_8888;
            // NOT_TOUCH_MODAL lets touches outside the ball reach the windows behind it, and
            // NOT_FOCUSABLE keeps the ball from taking key input.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.
                    LayoutParams.FLAG_NOT_FOCUSABLE;
            floatBallView.setLayoutParams(params);
            windowManager.addView(floatBallView, params);
        }
    }

    public void hideFloatBall(Context context) {
        if (floatBallView != null) {
            WindowManager windowManager = getWindowManager(context);
            windowManager.removeView(floatBallView);
            floatBallView = null;
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which is possible when the system restarts the service, leaves the ball
        // as it is.
        if (intent != null){
            boolean show = intent.getBooleanExtra("floating_ball",false);
            if (show){
                showFloatBall(this);
                long availableMemory = MemoryManager.getInstance().getAvailableMemory();
                long totalMemory = MemoryManager.getInstance().readTotalMemory();
                // Multiplying by 100 before dividing keeps the integer result meaningful: with
                // 4000 total and 1000 available, 3000*100/4000 gives 75, whereas dividing first
                // would give 0.
                int progress = (int) ((totalMemory - availableMemory) * 100 / totalMemory);
                // floatBallView is non-null here because showFloatBall has either just created it
                // or found it already present.
                floatBallView.setPercent(progress);
            }else {
                hideFloatBall(this);
            }

        }
        return super.onStartCommand(intent, flags, startId);
    }
}
