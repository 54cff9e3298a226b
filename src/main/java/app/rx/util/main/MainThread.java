/*
 * Answers whether the calling thread is Android's main thread, using a shared MainThreadSupplier
 * as the default that SchedulerHooks may override.
 */
package app.rx.util.main;

import android.support.annotation.RestrictTo;

import app.rx.util.SchedulerHooks;
import io.reactivex.functions.BooleanSupplier;

/**
 * RxJava判断当前主线程
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class MainThread {

    private static final BooleanSupplier mainThreadChecker =
            new MainThreadSupplier();

    public static boolean isMainThread() {
        return SchedulerHooks.checkWithDefault(mainThreadChecker);
    }

}
