/*
 * Serializable pair of a domain string and an api string, read only through getters.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeHostOceanEntity implements Serializable {

    private String domain;
    private String api;

    public String getApi() {
        return api;
    }

    public String getDomain() {
        return domain;
    }
}
