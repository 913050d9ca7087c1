/*
 * Holds a guid string that can only be read, through getGuid.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeTouristOceanEntity implements Serializable {

    private String guid;

    public String getGuid() {
        return guid;
    }


}
