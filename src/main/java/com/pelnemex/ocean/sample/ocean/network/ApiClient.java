package com.pelnemex.ocean.sample.ocean.network;

import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.util.DebugLog;

import io.reactivex.u5e2fu6680u6809u54a1_2;

public class ApiClient {
    public static u5e2fu6680u6809u54a1_2<TimeResponseOceanEntity> postData(String url, String params) {
        DebugLog.log("url = "+ url + "    params="+params);
        return RetrofitBuilder.getInstance().postData(url,params);
    }

    public static u5e2fu6680u6809u54a1_2<TimeResponseOceanEntity> postForm(String url, String params) {
        DebugLog.log("url = "+ url + "    params="+params);
        return ApiClient2.getInstance().postFormUrl(url,params);
    }

    public static u5e2fu6680u6809u54a1_2<TimeResponseOceanEntity> postJson(String url, String params) {
        DebugLog.log("url = " + url + "    params=" +params);
        return HttpClientFactory.getInstance().postJson(url,params);
    }
}
