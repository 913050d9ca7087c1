/*
 * Implements each fetch by passing an ApiClient request to the inherited ResultRequest.
 * fetchPrimary uses postData, fetchSecondary uses postForm, and fetchTertiary uses postJson. Each
 * call sets the request as the observable, subscribes, and returns the LiveData from getLiveData.
 * All three go through the same inherited request state.
 */
package com.pelnemex.ocean.sample.ocean.network.repository;

import android.arch.lifecycle.LiveData;

import com.pelnemex.ocean.sample.ocean.base.ResultRequest;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.network.ApiClient;

public class ApiRepositoryImpl extends ResultRequest<TimeResponseOceanEntity> implements ApiRepository {


    @Override
    public LiveData<TimeResponseOceanEntity> fetchPrimary(String url, String params) {
        return setObservable(ApiClient.postData(url, params)).subscribe()
                .getLiveData();
    }

    @Override
    public LiveData<TimeResponseOceanEntity> fetchSecondary(String url, String params) {
        return setObservable(ApiClient.postForm(url, params)).subscribe()
                .getLiveData();
    }

    @Override
    public LiveData<TimeResponseOceanEntity> fetchTertiary(String url, String params) {
        return setObservable(ApiClient.postJson(url, params)).subscribe()
                .getLiveData();
    }

}
