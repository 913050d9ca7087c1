/*
 * Serializable loan result holding three int amounts (actual, total repayment, total interest),
 * read only through getters; as ints they carry no fractional part.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeLoanOceanResultTimeEntity implements Serializable {

    private int actual_amount;
    private int repay_total_amount;
    private int interest_total_amount;

    public int getRepayTotalAmount() {
        return repay_total_amount;
    }

    public int getActualAmount() {
        return actual_amount;
    }

    public int getInterestTotalAmount() {
        return interest_total_amount;
    }
}
