/*
 * Wraps a single integer status that can only be read.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeStatusOceanEntity implements Serializable {

    private int status;

    public int getStatus() {
        return status;
    }

}
