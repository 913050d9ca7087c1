/*
 * Maps any failure from a network call to a TimeNetWorkOceanException with a numeric code and a
 * message for display. The first matching instanceof branch wins. HTTP errors keep their status
 * code, and server-time exceptions keep their own code and message. Parse, connection, timeout and
 * unknown-host failures get the fixed codes 9001, 9003, 9004 and 9005, and everything else gets
 * 9000. Every case except the server-time one uses the same generic network error text.
 */
package com.pelnemex.ocean.sample.ocean.network.exception;

import android.util.MalformedJsonException;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class NetworkExceptionConverter {
    /**
     * Shown for every failure except server-time exceptions, which pass through their own message.
     */
    private static final String NET = "Kesalahan jaringan, silakan coba lagi nanti";


    public static TimeNetWorkOceanException convert(Throwable throwable) {
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            // Keeps the HTTP status, so a 404 response yields code 404, apart from the local codes
            // in the 9000 range.
            TimeNetWorkOceanException timeNetWorkOceanException = new TimeNetWorkOceanException(throwable, httpException.code());
            timeNetWorkOceanException.setMsg(NET);
            return timeNetWorkOceanException;
        } else if (throwable instanceof TimeNetWorkOceanServerTimeException) {
            TimeNetWorkOceanServerTimeException timeException = (TimeNetWorkOceanServerTimeException) throwable;
            // The server exception itself becomes the cause, and its code and message reach the
            // caller unchanged.
            TimeNetWorkOceanException timeNetWorkOceanException = new TimeNetWorkOceanException(timeException, timeException.getCode());
            timeNetWorkOceanException.setMsg(timeException.getMsg());
            return timeNetWorkOceanException;
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException
                || throwable instanceof MalformedJsonException) {
            TimeNetWorkOceanException timeNetWorkOceanException = new TimeNetWorkOceanException(throwable, 9001);
            timeNetWorkOceanException.setMsg(NET);
            return timeNetWorkOceanException;
        } else if (throwable instanceof ConnectException) {
            TimeNetWorkOceanException timeNetWorkOceanException = new TimeNetWorkOceanException(throwable, 9003);
            timeNetWorkOceanException.setMsg(NET);
            return timeNetWorkOceanException;
        } else if (throwable instanceof SocketTimeoutException) {
            TimeNetWorkOceanException timeNetWorkOceanException = new TimeNetWorkOceanException(throwable, 9004);
            timeNetWorkOceanException.setMsg(NET);
            return timeNetWorkOceanException;
        } else if (throwable instanceof UnknownHostException) {
            TimeNetWorkOceanException timeNetWorkOceanException = new TimeNetWorkOceanException(throwable, 9005);
            timeNetWorkOceanException.setMsg(NET);
            return timeNetWorkOceanException;
        } else {
            // This fallback also catches a null argument, since instanceof is false for null; the
            // wrapped cause is then null.
            TimeNetWorkOceanException timeNetWorkOceanException = new TimeNetWorkOceanException(throwable, 9000);
            timeNetWorkOceanException.setMsg(NET);
            return timeNetWorkOceanException;
        }
    }


}
