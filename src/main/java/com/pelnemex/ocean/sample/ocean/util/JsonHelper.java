package com.pelnemex.ocean.sample.ocean.util;

import com.google.gson.Gson;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelnemex.ocean.sample.ocean.network.ApiSettings;

import java.lang.reflect.Type;

public class JsonHelper {
    private static volatile JsonHelper instance = null;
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

    public <T> T fromJson(String json, Type typeOfT) {
        try {
            // Input is passed through ApiSettings.decrypt before parsing, so plain JSON passed here
            // is decoded too.
            json = ApiSettings.decrypt(json);
            DebugLog.log(json);
            if (gson != null) {
                return gson.fromJson(json, typeOfT);
            }
        } catch (Exception ex) {
            // Any decode or parse error is passed on and null is returned. Callers must check for
            // null.
            ThrowableExtension.printStackTrace(ex);
        }
        return null;
    }
}
