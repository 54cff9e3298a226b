package app.rx.disposable;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 同时实现Observer与Disposable的观察者接口。
 */

public interface DisposingObserver<T> extends Observer<T>, Disposable {

}
