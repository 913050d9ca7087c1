/*
 * Carries upgrade data: an integer f_type plus URL, version number, description and title strings;
 * all but f_title have getters.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeVersionTimeUpgradeOceanEntity implements Serializable {

    private int f_type;
    private String f_url;
    private String f_version_no;
    private String f_desc;
    private String f_title;

    public int getFType() {
        return f_type;
    }

    public String getFUrl() {
        return f_url;
    }

    public String getFVersionNo() {
        return f_version_no;
    }

    public String getFDesc() {
        return f_desc;
    }
}
