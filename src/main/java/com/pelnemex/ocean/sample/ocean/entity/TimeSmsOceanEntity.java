/*
 * Holds a message, an integer code and a nested DataBean with mobile and sms_type; only message
 * and code can be read, since DataBean has no accessors.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeSmsOceanEntity implements Serializable {

    private String message;
    private DataBean data;
    private int code;

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean implements Serializable{

        private String mobile;
        private int sms_type;

    }
}
