/*
 * Unchecked error carrying a server-supplied code and message; NetworkExceptionConverter copies
 * both into a TimeNetWorkOceanException when it meets one.
 */
package com.pelnemex.ocean.sample.ocean.network.exception;

public class TimeNetWorkOceanServerTimeException extends RuntimeException {
    private int code;
    private String msg;

    public TimeNetWorkOceanServerTimeException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
    public int getCode() {
        return code;
    }
}
