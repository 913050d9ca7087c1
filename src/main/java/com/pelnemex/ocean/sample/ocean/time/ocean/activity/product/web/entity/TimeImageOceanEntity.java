/*
 * Serializable holder for a single image URL, readable only through getUrl.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity;

import java.io.Serializable;

public class TimeImageOceanEntity implements Serializable {

    private String url;

    public String getUrl() {
        return url;
    }
}
