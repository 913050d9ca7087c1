/*
 * Declares three fetches, each taking a URL and a parameter string and returning LiveData of the
 * response entity; implementations decide how the request is encoded.
 */
package com.pelnemex.ocean.sample.ocean.network.repository;

import android.arch.lifecycle.LiveData;

import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;

public interface ApiRepository {
    LiveData<TimeResponseOceanEntity> fetchPrimary(String url, String params);
 LiveData<TimeResponseOceanEntity> fetchSecondary(String url, String params);
 LiveData<TimeResponseOceanEntity> fetchTertiary(String url, String params);
}
