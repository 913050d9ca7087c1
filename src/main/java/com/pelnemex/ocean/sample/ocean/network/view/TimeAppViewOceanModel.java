/*
 * A ViewModel that turns a parameter map into a signed string and asks a repository for a
 * response, which it exposes as LiveData. All three fetch methods follow the same path. Each
 * builds a string from the map with ApiSettings.buildSignedParams, passes it through
 * ApiSettings.encrypt and logs both. It then replaces responseLiveData with the result of the
 * repository's primary, secondary or tertiary fetch.
 */
package com.pelnemex.ocean.sample.ocean.network.view;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.network.ApiSettings;
import com.pelnemex.ocean.sample.ocean.network.repository.ApiRepositoryImpl;
import com.pelnemex.ocean.sample.ocean.network.repository.ApiRepository;
import com.pelnemex.ocean.sample.ocean.util.DebugLog;

import java.util.Map;

public class TimeAppViewOceanModel extends ViewModel {

    /**
     * Reassigned by every fetch call, so observers attached to an earlier instance see none of the
     * later results.
     */
    private LiveData<TimeResponseOceanEntity> responseLiveData;

    private ApiRepository repository;

    public void fetchData(String url, Map<String, Object> map) {
        // A fresh repository is created on each call, so nothing carries over between requests.
        repository = new ApiRepositoryImpl();
        String s = ApiSettings.buildSignedParams(map);
        DebugLog.log("api-->" + s);
        String sign = ApiSettings.encrypt(s);
        DebugLog.log("api-->" + sign);
        responseLiveData = repository.fetchPrimary(url, sign);
    }

    public void refreshData(String url, Map<String, Object> map) {
        repository = new ApiRepositoryImpl();
        String s = ApiSettings.buildSignedParams(map);
        DebugLog.log("api-->" + s);
        String sign = ApiSettings.encrypt(s);
        DebugLog.log("api-->" + sign);
        responseLiveData = repository.fetchSecondary(url, sign);
    }

    /**
     * Returns null until one of the fetch methods has run; callers should read it again after each
     * fetch.
     */
    public LiveData<TimeResponseOceanEntity> getResponseLiveData() {
        return responseLiveData;
    }

    public void fetchDebugData(String url, Map<String, Object> map){
        repository = new ApiRepositoryImpl();
        String s = ApiSettings.buildSignedParams(map);
        DebugLog.log("sssss1-->" + s);
        String sign = ApiSettings.encrypt(s);
        DebugLog.log("sssss2-->" + sign);
        responseLiveData = repository.fetchTertiary(url, sign);
    }

}
