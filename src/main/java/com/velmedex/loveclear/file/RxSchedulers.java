/*
 * Supplies reusable RxJava helpers: a transformer that runs subscription work on the io pool and
 * delivers results on the Android main thread, and AutoDispose converters tied to a
 * LifecycleOwner. The extra methods are aliases of these two.
 */
package com.velmedex.loveclear.file;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * Work on the io scheduler, results on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn chooses where the upstream runs; observeOn switches only downstream
        // emissions, so the operators and subscriber after compose run on the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return applySchedulers();
    }

    /**
     * Disposes the subscription when the owner reaches ON_DESTROY.
     */
    public static <T> AutoDisposeConverter<T> applySchedulers(LifecycleOwner owner) {
        // Used with as(...), it disposes the chain when the owner emits ON_DESTROY; despite the
        // name, it switches no threads.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner, Lifecycle.Event.ON_DESTROY));
    }

    public static <T> AutoDisposeConverter<T> autoDispose(LifecycleOwner owner) {
        return applySchedulers(owner);
    }
}
