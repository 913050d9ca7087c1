/*
 * Serializable holder of a status code and message, exposed only through getters with no setters.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeCommOceanEntity implements Serializable {

    private int code;
    private String message;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
