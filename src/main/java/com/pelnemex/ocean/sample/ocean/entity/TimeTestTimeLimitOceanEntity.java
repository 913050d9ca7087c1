/*
 * Holds limitTestUrl and a list of FilterWordsBean entries; only the list is exposed, and from
 * each entry only jump_url and jump_type can be read.
 */
package com.pelnemex.ocean.sample.ocean.entity;

import java.io.Serializable;
import java.util.List;

public class TimeTestTimeLimitOceanEntity implements Serializable {

    private String limitTestUrl;
    private List<FilterWordsBean> filter_words;


    /**
     * Returns the stored list itself rather than a copy, so callers share it; it is null when
     * nothing filled it.
     */
    public List<FilterWordsBean> getFilterWords() {
        return filter_words;
    }

    public static class FilterWordsBean implements Serializable {

        private String id;
        private String name;
        private String icon;
        private String type;
        private String jump_url;
        private String jump_type;
        private String function;


        public String getJumpUrl() {
            return jump_url;
        }

        public String getJumpType() {
            return jump_type;
        }
    }
}
