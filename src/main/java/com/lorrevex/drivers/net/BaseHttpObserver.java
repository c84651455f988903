/*
 * RxJava observer that turns every outcome into one of two abstract callbacks. onNext sends a bean
 * to onSuccess only when its code is 200 and its data is non-null, and otherwise to onFailure with
 * the bean's own code and message; onError maps thrown errors to onFailure as well.
 */
package com.lorrevex.drivers.net;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 接口回调：code 为 200 且 data 不为空时走 onSuccess，其余（含网络异常）走 onFailure
 */
public abstract class BaseHttpObserver<T extends BaseResBean<?>> implements Observer<T> {

    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NET_ERROR = -1;

    public abstract void onSuccess(T bean);

    public abstract void onFailure(int code, String message);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T bean) {
        // A 200 response with null data still counts as a failure, e.g. code 200 with data null
        // calls onFailure(200, message).
        if (bean.getCode() == CODE_SUCCESS && bean.getData() != null) {
            onSuccess(bean);
        } else {
            onFailure(bean.getCode(), bean.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // HTTP errors keep their status code and message; any other throwable is reported as
        // CODE_NET_ERROR (-1) with a fixed text.
        if (e instanceof HttpException) {
            HttpException he = (HttpException) e;
            onFailure(he.code(), he.message());
        } else {
            onFailure(CODE_NET_ERROR, "网络连接异常，请稍后重试");
        }
    }

    @Override
    public void onComplete() {
    }
}
