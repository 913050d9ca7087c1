package com.pelnemex.ocean.sample.ocean.util;

import com.google.gson.Gson;
import com.google.u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed.u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed.u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed.u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed.u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed.u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed;
import com.pelnemex.ocean.sample.ocean.network.ApiSettings;

import java.lang.reflect.Type;

public class JsonHelper {
    private static JsonHelper instance = null;
    private Gson gson = new Gson();

    public static JsonHelper getInstance() {
        if (instance == null) {
            synchronized (JsonHelper.class) {
                if (instance == null) {
                    instance = new JsonHelper();
                }
            }
        }
        return instance;
    }

    public Object fromJson(String json, Type typeOfT) {
        try {
            // Input is passed through ApiSettings.decode before parsing, so plain JSON passed here
            // is decoded too.
            json = ApiSettings.decode(json);
            DebugLog.log(json);
            if (gson != null) {
                return gson.fromJson(json, typeOfT);
            }
        } catch (Exception ex) {
            // Any decode or parse error is passed on and null is returned. Callers must check for
            // null and cast to the class of typeOfT.
            u9da3u6e9fu69f2u8b9fu9034u6fb3u7215u6240u59b2u52f3u5aefu93ed.鶣溟槲讟逴澳爕所妲勳嫯鏭(ex);
        }
        return null;
    }
}
