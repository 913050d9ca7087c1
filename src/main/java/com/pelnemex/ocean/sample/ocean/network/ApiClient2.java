/*
 * Builds the Retrofit-backed ApiService lazily and hands the same instance to every caller;
 * requests decode JSON with Gson and return RxJava 2 types.
 */
package com.pelnemex.ocean.sample.ocean.network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one ApiService, built on first use against ApiConfig's API address.
 */
public class ApiClient2 {
    private static ApiService apiService;

    /**
     * synchronized keeps two first calls from building two services; the address is read only
     * once, so a later change to it never reaches the cached service.
     */
    public static synchronized ApiService getInstance() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(ApiConfig.getInstance().getApiUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
