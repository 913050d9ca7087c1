/*
 * Checked exception holding a numeric error code and a separately set display message; msg stays
 * null until setMsg is called.
 */
package com.pelnemex.ocean.sample.ocean.network.exception;

public class TimeNetWorkOceanException extends Exception {

    private int code;
    private String msg;

    public TimeNetWorkOceanException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
