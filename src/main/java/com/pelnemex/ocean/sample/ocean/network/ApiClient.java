/*
 * Logs each call's URL and params with DebugLog, then sends them through postFormUrl on the shared
 * ApiClient2 instance. postData, postForm and postJson take the identical path, so each one makes
 * the same form request and returns the same kind of Flowable.
 */
package com.pelnemex.ocean.sample.ocean.network;

import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.util.DebugLog;

import io.reactivex.Flowable;

public class ApiClient {
    public static Flowable<TimeResponseOceanEntity> postData(String url, String params) {
        DebugLog.log("url = "+ url + "    params="+params);
        return ApiClient2.getInstance().postFormUrl(url,params);
    }

    public static Flowable<TimeResponseOceanEntity> postForm(String url, String params) {
        DebugLog.log("url = "+ url + "    params="+params);
        return ApiClient2.getInstance().postFormUrl(url,params);
    }

    public static Flowable<TimeResponseOceanEntity> postJson(String url, String params) {
        DebugLog.log("url = " + url + "    params=" +params);
        return ApiClient2.getInstance().postFormUrl(url,params);
    }
}
