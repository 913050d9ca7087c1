/*
 * Generic response envelope holding a numeric code, a message and a typed data payload; data is
 * public and also returned by getData.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeBaseOceanEntity<T> implements Serializable {

    private int code;
    private String message;
    public T data;

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }


    public int getCode() {
        return code;
    }
}
