/*
 * Adapts RxJava Observer events on a BaseBean<T> stream to the ResponseCallback methods a subclass
 * implements, each event mapped to one callback. RxJava ends a stream with either onError or
 * onComplete, so onFinish does not run after a failure.
 */
package com.galbeto.youyue.net.callback;

import com.galbeto.youyue.baseUtils.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<BaseBean<T>>, ResponseCallback<T> {

    @Override
    public void onNext(BaseBean<T> result) {
        onSuccess(result);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        handleError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    private void handleError(Throwable e) {
        e.printStackTrace();
        onFailure(e);
    }

    protected boolean isCancelable() {
        return false;
    }

}
