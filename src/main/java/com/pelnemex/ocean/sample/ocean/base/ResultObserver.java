/*
 * Receives the result of a reactive request and republishes it through a LiveData holder, so a
 * screen can observe one value per request. ResultRequest subscribes it with delivery on the main
 * thread, which LiveData.setValue needs. onSubscribe asks for a single item, and onNext passes it
 * through dispatchResult to setResult. On failure, onError may switch the DNS preference to 1 and
 * show a dialog on the top activity, and it converts the exception. It then publishes a
 * TimeResponseOceanEntity carrying the error message in place of a normal result, so observers
 * receive a value on success and on failure.
 */
package com.pelnemex.ocean.sample.ocean.base;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelnemex.ocean.sample.ocean.util.ActivityStack;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.network.exception.NetworkExceptionConverter;
import com.pelnemex.ocean.sample.ocean.network.exception.TimeNetWorkOceanException;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.TimeMainOceanActivity;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class ResultObserver<T> implements Subscriber<T> {
    private TimeNetWorkOceanException error;

    //数据观察者, 可用于返回数据通知 (observing 需要在主线程)
    private MutableLiveData<T> liveData = new MutableLiveData<>();

    private void reportError(TimeNetWorkOceanException e) {
    }

    @Override
    public void onSubscribe(Subscription request) {
        // Requests exactly one element, so the upstream delivers at most one onNext to this
        // subscriber.
        request.request(1L);
    }

    @Override
    public void onNext(T t) {
        dispatchResult(t);
    }

    @Override
    public void onError(Throwable e) {
        // The switch only runs while the stored preference is not already 1. Once it is set, later
        // failures skip this block until something else changes the preference.
        if (AppPrefs.getInstance().getDns() != 1) {
            String message = e.getMessage();

            // The message is checked for null first, and a match on any of the three substrings
            // (certificate path validation, SSL handshake timeout, failed connection) flips the
            // preference.
            if ("app".equals("dnstest") || (message != null && (message.contains("CertPathValidatorException") || message.contains("SSL handshake time out") || message.contains("Failed to connect to")))) {
                AppPrefs.getInstance().setDns(1);

                // The dialog appears only when the topmost activity is the main screen; on any
                // other screen, or with no activity, the preference still changes without notice.
                Activity activity = ActivityStack.getTopActivity();
                if (activity != null) {
                    if (activity instanceof TimeMainOceanActivity) {
                        ((TimeMainOceanActivity) activity).showConnectionErrorDialog();
                    }
                }
            }
        }

        ThrowableExtension.printStackTrace(e);

        error = NetworkExceptionConverter.convert(e);
        reportError(error);

        try {
            TimeResponseOceanEntity responseEntity = new TimeResponseOceanEntity();
            responseEntity.setErrorMsg(e.getMessage());
            // The error entity goes through the same dispatch path as onNext, so observers must
            // expect a TimeResponseOceanEntity arriving where a T result would normally be.
            dispatchResult((T) responseEntity);
        } catch (Exception e1) {
            ThrowableExtension.printStackTrace(e1);
        }
    }

    @Override
    public void onComplete() {
    }

    public void dispatchResult(T result) {
        setResult(result);
    }

    public MutableLiveData<T> getLiveData() {
        return liveData;
    }

    /**
     * Uses setValue, which must run on the main thread; ResultRequest arranges that with
     * observeOn.
     */
    public void setResult(T result) {
        liveData.setValue(result);
    }

}
