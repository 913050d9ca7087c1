/*
 * Declares one Retrofit POST to a URL given per call, which form-encodes the params string as the
 * single field pecode and emits the parsed response as a Flowable.
 */
package com.pelnemex.ocean.sample.ocean.network;

import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {

    @FormUrlEncoded
    @POST
    Flowable<TimeResponseOceanEntity> postFormUrl(@Url String url, @Field("pecode") String params);

}
