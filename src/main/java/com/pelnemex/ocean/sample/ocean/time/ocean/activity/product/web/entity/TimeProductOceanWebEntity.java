/*
 * Serializable description of a product web page: a raw url and appId, plus an optional amount,
 * term and product name. buildUrl turns the raw url into the address to load, using the
 * isLimitTest flag.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity;

import com.pelnemex.ocean.sample.ocean.network.ApiConfig;

import java.io.Serializable;

public class TimeProductOceanWebEntity implements Serializable {

    private String url;
    private String amount;
    private String term;
    private String productName;
    private String appId;
    /**
     * Stays 0 unless the three-argument constructor sets it.
     */
    private int isLimitTest = 0;

    public TimeProductOceanWebEntity(String url, String appId) {
        this.url = url;
        this.appId = appId;
    }

    public TimeProductOceanWebEntity(String url, String appId, int isLimitTest) {
        this.url = url;
        this.appId = appId;
        this.isLimitTest = isLimitTest;
    }

    /**
     * isLimitTest keeps its default of 0 here.
     */
    public TimeProductOceanWebEntity(String url, String amount, String term, String productName, String appId) {
        this.url = url;
        this.amount = amount;
        this.term = term;
        this.productName = productName;
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    public int getIsLimitTest() {
        return isLimitTest;
    }

    public String getTerm() {
        return term;
    }

    /**
     * Does not return url directly. It passes isLimitTest and the stored url to getUrlByType on
     * the ApiConfig singleton and returns that method's result.
     */
    public String buildUrl() {
        return ApiConfig.getInstance().getUrlByType(isLimitTest, url);
    }


}
