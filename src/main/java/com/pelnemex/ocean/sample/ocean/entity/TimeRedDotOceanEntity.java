/*
 * Carries a single int loan count, read through getLoanNum, which is 0 when the field is never
 * filled.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeRedDotOceanEntity implements Serializable {

    private int loan_num;

    public int getLoanNum() {
        return loan_num;
    }
}
