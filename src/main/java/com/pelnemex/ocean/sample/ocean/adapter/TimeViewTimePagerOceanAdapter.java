/*
 * Feeds a view pager from a list of tab entries, where each entry supplies both the fragment for
 * its page and the tab title.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelnemex.ocean.sample.ocean.entity.TimeTabOceanEntity;

import java.util.List;

public class TimeViewTimePagerOceanAdapter extends FragmentPagerAdapter {

    /**
     * The list is held by reference and not copied, so a caller who changes it must notify the
     * adapter before the page count and titles reflect the change.
     */
    public List<TimeTabOceanEntity> tabs;

    public TimeViewTimePagerOceanAdapter(FragmentManager fm, List<TimeTabOceanEntity> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }


    @Override
    public Fragment getItem(int position) {
        // Called only when the pager needs a new fragment for a position, and the list index must
        // lie between 0 and getCount() - 1.
        return tabs.get(position).getFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
