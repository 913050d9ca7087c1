/*
 * ButterKnife view binding for the voucher screen. The constructor runs the base binding, then
 * finds the tab layout and the view pager in source and assigns them to the activity. unbind
 * clears them and then calls the base unbind. A second unbind call throws, because the stored
 * target has already been nulled.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeCouponOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
    private TimeCouponOceanActivity target;

    public TimeCouponOceanActivity_ViewBinding(TimeCouponOceanActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.time_tab_layout_ocean, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.time_view_pager_ocean, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        TimeCouponOceanActivity target = this.target;
        // A null target means unbind has already run on this binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.tabLayout = null;
            target.viewPager = null;
        }
        // The base views are released after this class has cleared its own.
        super.unbind();
    }
}
