// Stand-in for OkGo's obfuscated HttpUtils "c.c.a.k.b_2" (com.lzy.okgo, not served here):
// runOnUiThread.
package c.c.a.k;

import android.os.Handler;
import android.os.Looper;

public final class b_2 {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private b_2() {
    }

    /** runOnUiThread: directly on the main thread, else posted to it. */
    public static void a(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
