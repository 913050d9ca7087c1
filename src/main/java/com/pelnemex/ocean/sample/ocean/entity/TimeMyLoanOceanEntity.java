/*
 * Serializable record of one of the user's loans, mostly String fields with getters, plus an int
 * refund and a boolean isDot flag. No method here assigns any field, so isDot keeps the default
 * false unless the object is filled from data when it is built.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeMyLoanOceanEntity implements Serializable {

    private String id;
    private String appid;
    /**
     * id and is_reloan have no getters, though toString still prints both.
     */
    private int is_reloan;
    private String product_name;
    private String icon;
    private String order_no;
    private String application_amount;
    private String application_term;
    private String term_unit;
    private String status;
    private String status_text;
    private String repay_date;
    private String loan_time;
    private String overdue;
    private String expiry_message;
    private String coupon;
    private String vip_auth;
    private String loan_guide;
    private int refund;

    private boolean isDot;

    /**
     * toString leaves out expiry_message, vip_auth, loan_guide and refund, so logs built from it
     * will not show those values.
     */
    @Override
    public String toString() {
        return "TimeMyLoanOceanEntity{" +
                "id='" + id + '\'' +
                ", appid='" + appid + '\'' +
                ", is_reloan=" + is_reloan +
                ", product_name='" + product_name + '\'' +
                ", icon='" + icon + '\'' +
                ", order_no='" + order_no + '\'' +
                ", application_amount='" + application_amount + '\'' +
                ", application_term='" + application_term + '\'' +
                ", term_unit='" + term_unit + '\'' +
                ", status='" + status + '\'' +
                ", status_text='" + status_text + '\'' +
                ", repay_date='" + repay_date + '\'' +
                ", loan_time='" + loan_time + '\'' +
                ", overdue='" + overdue + '\'' +
                ", coupon='" + coupon + '\'' +
                ", isDot=" + isDot +
                '}';
    }

    /**
     * status is a String, so checks against status codes must use string equality, not numeric
     * comparison.
     */
    public String getStatus() {
        return status;
    }

    public String getApplicationTerm() {
        return application_term;
    }

    public String getIcon() {
        return icon;
    }

    public int getRefund() {
        return refund;
    }

    public String getStatusText() {
        return status_text;
    }

    /**
     * overdue is kept as a String as well, so any count or flag it holds needs parsing before
     * arithmetic.
     */
    public String getOverdue() {
        return overdue;
    }

    public String getExpiryMessage() {
        return expiry_message;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getLoanGuide() {
        return loan_guide;
    }

    public String getProductName() {
        return product_name;
    }

    public String getOrderNo() {
        return order_no;
    }

    public String getVipAuth() {
        return vip_auth;
    }

    public String getAppid() {
        return appid;
    }

    public String getApplicationAmount() {
        return application_amount;
    }

    /**
     * Reads the isDot field, following the boolean is-prefix naming rather than a get prefix.
     */
    public boolean isDot() {
        return isDot;
    }

    public String getLoanTime() {
        return loan_time;
    }
}
