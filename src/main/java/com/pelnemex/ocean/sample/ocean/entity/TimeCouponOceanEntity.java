/*
 * Serializable coupon record whose snake_case fields are read through camelCase getters; the class
 * has no setters or constructor that assigns them.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

public class TimeCouponOceanEntity implements Serializable {

    private String but_text;
    private String but_value;
    private String appid;
    /**
     * is_use, use_status and is_validity are ints, while is_select is a String, so callers compare
     * these flags differently.
     */
    private int is_use;
    private String title;
    private int use_status;
    private String use_range;
    private String pid_icon;
    private String coupon_id;
    private String exp_date;
    private String describe;
    private String is_select;
    /**
     * c_class, is_validity and pid have no getters; they travel with the serialized object but no
     * method here reads them.
     */
    private String c_class;
    private int is_validity;
    private String pid;

    /**
     * 优惠券按钮名称
     */
    public String getButText() {
        return but_text;
    }

    /**
     * 优惠券跳转参数
     */
    public String getButValue() {
        return but_value;
    }

    /**
     * 对接渠道id
     */
    public String getAppid() {
        return appid;
    }

    /**
     * 判断是否能使用
     */
    public int getIsUse() {
        return is_use;
    }

    /**
     * 标题显示
     */
    public String getTitle() {
        return title;
    }

    /**
     * 优惠券状态
     */
    public int getUseStatus() {
        return use_status;
    }

    /**
     * 优惠券使用范围
     */
    public String getUseRange() {
        return use_range;
    }

    /**
     * 产品图标
     */
    public String getPidIcon() {
        return pid_icon;
    }

    /**
     * 优惠券到期日期
     */
    public String getExpDate() {
        return exp_date;
    }

    public String getDescribe() {
        return describe;
    }

    /**
     * Returns the raw string, so callers must interpret it themselves rather than receive a
     * boolean.
     */
    public String getIsSelect() {
        return is_select;
    }

    /**
     * 优惠券ID
     */
    public String getCouponId() {
        return coupon_id;
    }
}
