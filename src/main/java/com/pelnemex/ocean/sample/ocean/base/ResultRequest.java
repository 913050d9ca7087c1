/*
 * Wraps a Flowable and subscribes this request's ResultObserver to it, running the work on the io
 * scheduler and delivering results on the Android main thread. It returns the observer so callers
 * can read its LiveData.
 */
package com.pelnemex.ocean.sample.ocean.base;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ResultRequest<T> {
    private Flowable<T> observable;
    private ResultObserver<T> observer = new ResultObserver<>();

    /**
     * setObservable must be called first; otherwise observable is still null and this call throws.
     */
    public ResultObserver<T> subscribe() {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

    public ResultRequest<T> setObservable(Flowable<T> observable) {
        this.observable = observable;
        return this;
    }
}
