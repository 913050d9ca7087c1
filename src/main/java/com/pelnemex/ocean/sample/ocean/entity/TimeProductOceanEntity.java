/*
 * Serializable product listing whose many snake_case fields are mostly Strings, even where they
 * hold rates, prices or cycle bounds. Only cap_status, tags_type, new_loan_btn and loan_but are
 * ints. Fewer than half of the fields have getters, and there are no setters, so the rest are
 * carried only for serialization.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeProductOceanEntity implements Serializable {

    private int cap_status;
    private String time_day_max;
    private String price_new;
    private String cycle_min;
    private String cycle_max;
    private String cycle_unit;
    private String loan_time_day_unit;
    private int tags_type;
    private String share_price;
    /**
     * The down payment bounds are Strings, so parse both before comparing. For example, "9" sorts
     * after "10" as text, but 9 is less than 10 as a number.
     */
    private String down_payment_rate_max;
    private String package_name;
    private String loan_time_day;
    private String price_min;
    private String icon;
    private int new_loan_btn;
    private String total_score;
    private String jump_url;
    private String price_unit;
    private String loan_type;
    private String interest_rate;
    private String interest_rate_unit;
    private String tags_title;
    private String official;
    private String down_payment_rate_min;
    private String appid;
    private String product_name;
    private String price_unit_text;
    private String price_max;
    private String tags;
    private int loan_but;
    /**
     * The staging cycle bounds follow the same String rule, so getStagingCycleMin and
     * getStagingCycleMax need numeric parsing before any range check.
     */
    private String staging_cycle_max;
    private String review;
    private String staging_cycle_min;
    private String pid;
    private String time_day_min;
    private String share;
    private String product_id;
    private String type;

    public String getStagingCycleMin() {
        return staging_cycle_min;
    }

    public String getPackageName() {
        return package_name;
    }

    public String getIcon() {
        return icon;
    }

    public String getPriceNew() {
        return price_new;
    }

    public String getStagingCycleMax() {
        return staging_cycle_max;
    }

    public String getProductName() {
        return product_name;
    }

    /**
     * new_loan_btn is an int flag, unlike the String fields around it, so callers compare it
     * directly.
     */
    public int getNewLoanBtn() {
        return new_loan_btn;
    }

    public String getDownPaymentRateMax() {
        return down_payment_rate_max;
    }

    public int getCapStatus() {
        return cap_status;
    }

    public String getLoanTimeDay() {
        return loan_time_day;
    }

    public String getTotalScore() {
        return total_score;
    }

    public String getLoanType() {
        return loan_type;
    }

    public String getInterestRate() {
        return interest_rate;
    }

    public String getLoanTimeDayUnit() {
        return loan_time_day_unit;
    }

    public String getDownPaymentRateMin() {
        return down_payment_rate_min;
    }

    /**
     * Returns the raw jump target string unchanged; callers decide how to open it.
     */
    public String getJumpUrl() {
        return jump_url;
    }

    public String getAppid() {
        return appid;
    }
}
