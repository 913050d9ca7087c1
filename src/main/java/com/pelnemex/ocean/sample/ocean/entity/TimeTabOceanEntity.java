/*
 * Pairs a tab title with the Fragment shown for it; both are set once in the constructor and only
 * read afterwards.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import android.support.v4.app.Fragment;

import java.io.Serializable;

public class TimeTabOceanEntity implements Serializable {

    private String title;
    private Fragment fragment;

    public TimeTabOceanEntity(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTitle() {
        return title;
    }
}
