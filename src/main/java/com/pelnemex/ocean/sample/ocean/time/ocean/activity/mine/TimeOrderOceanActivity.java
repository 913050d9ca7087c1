/*
 * Shows the user's loans as four swipeable tabs: all, unfinished, disbursed and paid off. Each tab
 * is a separate order fragment, told which group to show by a "param_type" string from "0" to "3"
 * in its arguments. The fragments are paired with their tab titles in a list, in display order.
 * That list feeds the pager adapter, and the tab layout is then linked to the pager. Everything is
 * built in loadData, after the base class has bound the views.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.adapter.TimeViewTimePagerOceanAdapter;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.entity.TimeTabOceanEntity;
import com.pelnemex.ocean.sample.ocean.time.ocean.fragment.TimeOrderOceanFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的借款
 */
public class TimeOrderOceanActivity extends TimeBaseOceanActivity {
    @BindView(R.id.time_tab_layout_ocean)
    TabLayout tabLayout;
    @BindView(R.id.time_view_pager_ocean)
    ViewPager viewPager;
    private TimeViewTimePagerOceanAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_tab_ocean;
    }

    @Override
    protected void initData() {
        setToolbarTitle("Pinjaman Saya");
    }

    @Override
    protected void loadData() {
        // Scrollable mode lets the four titles scroll sideways instead of being squeezed to the
        // screen width.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        //全部
        TimeOrderOceanFragment allFragment = new TimeOrderOceanFragment();
        Bundle bundle1 = new Bundle();
        // Type "0" is the "Semua" (all) tab; types "1" to "3" follow the tab order below.
        bundle1.putString("param_type", "0");
        allFragment.setArguments(bundle1);

        //未完成
        TimeOrderOceanFragment confirmFragment = new TimeOrderOceanFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("param_type", "1");
        confirmFragment.setArguments(bundle2);

        //放款
        TimeOrderOceanFragment payFragment = new TimeOrderOceanFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("param_type", "2");
        payFragment.setArguments(bundle3);

        //已完结
        TimeOrderOceanFragment finishedFragment = new TimeOrderOceanFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("param_type", "3");
        finishedFragment.setArguments(bundle4);

        // The order of this list fixes both the page order and the tab order, so each tab's
        // fragment carries the matching param_type.
        List<TimeTabOceanEntity> mFragmentList = new ArrayList<>();
        mFragmentList.add(new TimeTabOceanEntity("Semua", allFragment));
        mFragmentList.add(new TimeTabOceanEntity("Belum selesai", confirmFragment));
        mFragmentList.add(new TimeTabOceanEntity("Dana cair", payFragment));
        mFragmentList.add(new TimeTabOceanEntity("Sudah lunas", finishedFragment));

        pagerAdapter = new TimeViewTimePagerOceanAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(pagerAdapter);

        // Tab selection and page swipes now drive each other.
        tabLayout.setupWithViewPager(viewPager);
        // With four pages, a limit of 4 keeps every fragment in place, so none is torn down when
        // the user moves between tabs.
        viewPager.setOffscreenPageLimit(4);
    }
}
