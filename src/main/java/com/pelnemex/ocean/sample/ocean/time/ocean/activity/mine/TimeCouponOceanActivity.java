/*
 * Shows the user's vouchers as two swipeable tabs, each holding its own coupon fragment. Both
 * fragments are built in loadData and are told which list to show through a "status" string in
 * their arguments. They are wrapped with their tab titles in a list that feeds the pager adapter.
 * The tab layout is then linked to the pager so tabs and pages stay in step.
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
import com.pelnemex.ocean.sample.ocean.time.ocean.fragment.TimeCouponOceanFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class TimeCouponOceanActivity extends TimeBaseOceanActivity {
    @BindView(R.id.time_tab_layout_ocean)
    TabLayout tabLayout;
    @BindView(R.id.time_view_pager_ocean)
    ViewPager viewPager;
    /**
     * Fragment for the "Voucher tersedia" tab, created with status "0".
     */
    private TimeCouponOceanFragment availableFragment;
    /**
     * Fragment for the "Voucher habis" tab, created with status "1".
     */
    private TimeCouponOceanFragment usedFragment;
    private TimeViewTimePagerOceanAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_tab_ocean;
    }

    @Override
    protected void initData() {
        setToolbarTitle("Voucher saya");
    }

    @Override
    protected void loadData() {
        //可使用
        availableFragment = new TimeCouponOceanFragment();
        Bundle bundle1 = new Bundle();
        // Status "0" selects vouchers that are still available.
        bundle1.putString("status", "0");
        availableFragment.setArguments(bundle1);

        //已经使用
        usedFragment = new TimeCouponOceanFragment();
        Bundle bundle2 = new Bundle();
        // Status "1" selects vouchers that have been used.
        bundle2.putString("status", "1");
        usedFragment.setArguments(bundle2);

        List<TimeTabOceanEntity> mFragmentList = new ArrayList<>();
        mFragmentList.add(new TimeTabOceanEntity("Voucher tersedia", availableFragment));
        // The order of this list is the order of the pages and tabs, so the available tab comes
        // first.
        mFragmentList.add(new TimeTabOceanEntity("Voucher habis", usedFragment));

        pagerAdapter = new TimeViewTimePagerOceanAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(pagerAdapter);

        // Tab selection and page swipes now drive each other.
        tabLayout.setupWithViewPager(viewPager);
        // With only two pages, a limit of 2 keeps both fragments in place whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);
    }
}
