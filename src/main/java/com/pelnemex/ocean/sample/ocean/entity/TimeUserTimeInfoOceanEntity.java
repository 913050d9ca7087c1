/*
 * Holds a user's profile and account fields as strings that the shown code only reads through
 * getters; getUid supplies the userid field that ApiSettings.buildSignedParams sends.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;

/**
 * 用户信息实体类
 */

public class TimeUserTimeInfoOceanEntity implements Serializable {

    private String uid;
    private String mobile;
    private String nickname;
    private String head_img;
    private String real_name;
    private String sex;
    private String account_status;

    @Override
    public String toString() {
        return "TimeUserTimeInfoOceanEntity{" +
                "uid='" + uid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", nickname='" + nickname + '\'' +
                ", head_img='" + head_img + '\'' +
                ", real_name='" + real_name + '\'' +
                ", sex='" + sex + '\'' +
                '}';
    }



    public String getAccountStatus() {
        return account_status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHeadImg() {
        return head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUid() {
        return uid;
    }

}
