/*
 * Reports true only when the calling thread's Looper is the main Looper; threads with no Looper
 * get false.
 */
package app.rx.util.main;

import android.os.Looper;

import io.reactivex.functions.BooleanSupplier;

class MainThreadSupplier implements BooleanSupplier {
    @Override
    public boolean getAsBoolean() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
