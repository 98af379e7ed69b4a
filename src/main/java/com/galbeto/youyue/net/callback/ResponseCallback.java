/*
 * Lifecycle callbacks for one request with a BaseBean payload, which BaseObserver invokes from
 * RxJava events.
 */
package com.galbeto.youyue.net.callback;

import com.galbeto.youyue.baseUtils.BaseBean;

import io.reactivex.disposables.Disposable;

public interface ResponseCallback<T> {
    void onSuccess(BaseBean<T> responseBean);

    void onFailure(Throwable e);

    void onStart(Disposable d);

    void onFinish();

}
