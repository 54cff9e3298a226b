/*
 * Runs a boolean check, using a process-wide override checker when one is stored and the caller's
 * default otherwise. Any exception from the chosen checker is rethrown through RxJava's
 * Exceptions.propagate.
 */
package app.rx.util;

import android.support.annotation.Nullable;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.BooleanSupplier;

/**
 * 保存可替换的检查器（BooleanSupplier）。
 */
public final class SchedulerHooks {

    @Nullable
    private static volatile BooleanSupplier overrideChecker;

    /**
     * 若设置了覆盖检查器则返回它的结果，否则返回defaultChecker的结果。
     *
     * @param defaultChecker 默认检查器，不能为null。
     * @return 所用检查器的结果。
     * @throws NullPointerException 如果defaultChecker为null。
     */
    public static boolean checkWithDefault(BooleanSupplier defaultChecker) {
        if (defaultChecker == null) {
            throw new NullPointerException("defaultChecker == null");
        }

        // The volatile field is read once into a local, so the null test and the call below use
        // the same checker even if the field changes in between.
        BooleanSupplier checker = overrideChecker;

        try {
            if (checker == null) {
                return defaultChecker.getAsBoolean();
            }
            return checker.getAsBoolean();
        } catch (Exception ex) {
            throw Exceptions.propagate(ex);
        }
    }

}
