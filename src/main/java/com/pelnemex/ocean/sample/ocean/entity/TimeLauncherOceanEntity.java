/*
 * Holds a launcher status that starts at 1 until setStatus changes it, plus a limitTestUrl field
 * with no accessor.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeLauncherOceanEntity implements Serializable {
    private int status = 1;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private String limitTestUrl;
}
