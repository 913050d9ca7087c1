package com.pelnemex.ocean.sample.ocean.base;

import io.reactivex.u5e2fu6680u6809u54a1_2;
import io.reactivex.u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed.u743cu521bu7e7fu7dd1u6d2cu6636u7184u7970u4fadu9de0u6b16u6bd6.u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed;

/**
 * setObservable must be called before subscribe, or subscribe fails on the null observable.
 */
public class ResultRequest<T> {
    private u5e2fu6680u6809u54a1_2<T> observable;
    private ResultObserver<T> observer = new ResultObserver<>();

    /**
     * The observer is made once per request, so repeated calls return the same instance and the
     * same liveData.
     */
    public ResultObserver<T> subscribe() {
        observable.琼创繿緑洬昶熄祰侭鷠欖毖(io.reactivex.u5e2fu6680u6809u54a1.u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed.琼创繿緑洬昶熄祰侭鷠欖毖())
                .鶣溟槲讟逴澳爕所妲勳嫯鏭(u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed.鶣溟槲讟逴澳爕所妲勳嫯鏭())
                .鶣溟槲讟逴澳爕所妲勳嫯鏭(observer);
        return observer;
    }

    public ResultRequest<T> setObservable(u5e2fu6680u6809u54a1_2<T> observable) {
        this.observable = observable;
        return this;
    }
}
