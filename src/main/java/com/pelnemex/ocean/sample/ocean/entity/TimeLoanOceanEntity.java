/*
 * Serializable description of a loan product and its application state, with nested bean classes
 * for the selected coupon, process steps, price tiers and app-level status. getCoupon returns a
 * LoanCouponBean whose getSelect yields a TimeCouponOceanEntity, so coupon data reuses the coupon
 * entity. getPrice returns PriceBean tiers that each hold TimeBean ranges, and getLoanProcess
 * returns a list of lists of LoanProcessBean. Fields are private and read only through getters,
 * and several of them, such as version, interest_rate and pid, have no getter at all.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;
import java.util.List;

public class TimeLoanOceanEntity implements Serializable {

    private LoanCouponBean coupon;
    private String application_amount;
    private int application_fixed;
    private String appid;
    private int is_refill;
    private String product_name;
    private String version;
    private String type;
    private String interest_rate;
    private String reward_info;
    private String interest_rate_unit;
    private List<String> device_conf;
    private String loan_time_day;
    private List<String> borrowing_type;
    /**
     * The process is nested two levels, so callers iterate the outer groups and then the steps
     * inside each group.
     */
    private List<List<LoanProcessBean>> loan_process;
    private LoanAppBean loan_app;
    private List<PriceBean> price;
    /**
     * interest_algorithm holds untyped Object elements and has no getter, so nothing here reads
     * it.
     */
    private List<Object> interest_algorithm;
    private String pid;
    private String application_term;

    public LoanCouponBean getCoupon() {
        return coupon;
    }

    public String getApplicationTerm() {
        return application_term;
    }

    public List<PriceBean> getPrice() {
        return price;
    }

    public int getApplicationFixed() {
        return application_fixed;
    }

    public String getAppid() {
        return appid;
    }

    public List<String> getDeviceConf() {
        return device_conf;
    }

    public List<String> getBorrowingType() {
        return borrowing_type;
    }

    public List<List<LoanProcessBean>> getLoanProcess() {
        return loan_process;
    }

    public LoanAppBean getLoanApp() {
        return loan_app;
    }

    public String getApplicationAmount() {
        return application_amount;
    }

    public int getIsRefill() {
        return is_refill;
    }

    public String getProductName() {
        return product_name;
    }

    /**
     * Pairs the coupon count, kept as a String, with the currently selected coupon.
     */
    public static class LoanCouponBean implements Serializable {

        private String num;
        private TimeCouponOceanEntity select;

        public TimeCouponOceanEntity getSelect() {
            return select;
        }

        public String getNum() {
            return num;
        }
    }

    /**
     * One step of the loan process; icon and code have no getters, so only title, url, click and
     * type are readable.
     */
    public static class LoanProcessBean implements Serializable {

        private String title;
        private String icon;
        private String url;
        private int click;
        private int type;
        private int code;

        public int getClick() {
            return click;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

    }

    /**
     * A price tier whose price and num are Strings, with TimeBean entries giving min and max times
     * also as Strings, so numeric use needs parsing first.
     */
    public static class PriceBean implements Serializable {

        private String price;
        private String num;
        private List<TimeBean> time;

        public String getPrice() {
            return price;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public String getNum() {
            return num;
        }

        public static class TimeBean implements Serializable {

            private String time_min;
            private String time_max;

            public String getTimeMax() {
                return time_max;
            }

            public String getTimeMin() {
                return time_min;
            }

        }
    }

    /**
     * App-level state for the loan; is_reloan has no getter, unlike new_loan_btn, message and
     * code.
     */
    public static class LoanAppBean implements Serializable {

        private int code;
        private int new_loan_btn;
        private String message;
        private int is_reloan;

        public int getNewLoanBtn() {
            return new_loan_btn;
        }

        public String getMessage() {
            return message;
        }

        public int getCode() {
            return code;
        }
    }
}
