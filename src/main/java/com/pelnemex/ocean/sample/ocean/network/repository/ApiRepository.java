package com.pelnemex.ocean.sample.ocean.network.repository;

import android.arch.lifecycle.LiveData;

import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;

/**
 * Each fetch takes a url and a params string and returns LiveData of the response entity.
 */
public interface ApiRepository {
    LiveData<TimeResponseOceanEntity> fetchPrimary(String str,String str2);
 LiveData<TimeResponseOceanEntity> fetchSecondary(String str,String str2);
 LiveData<TimeResponseOceanEntity> fetchTertiary(String str,String str2);
}
