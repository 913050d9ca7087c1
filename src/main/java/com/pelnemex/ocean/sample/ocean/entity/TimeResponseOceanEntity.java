/*
 * Error-bearing response whose errorMsg is set by ResultObserver.onError from the exception
 * message, which may be null; pecode is public with a getter but no setter.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeResponseOceanEntity implements Serializable {

    public String errorMsg;
    public String pecode;

    public String getPecode() {
        return pecode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
