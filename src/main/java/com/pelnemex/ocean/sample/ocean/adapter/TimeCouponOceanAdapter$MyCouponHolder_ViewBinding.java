/*
 * Connects the seven view fields of the my-coupon holder to views found by id inside one item
 * view, and disconnects them on unbind. The constructor fills every field at once. unbind nulls
 * the fields and drops the holder reference, so a second call throws.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;

public class TimeCouponOceanAdapter$MyCouponHolder_ViewBinding implements Unbinder {
    private TimeCouponOceanAdapter.MyCouponHolder target;

    public TimeCouponOceanAdapter$MyCouponHolder_ViewBinding(TimeCouponOceanAdapter.MyCouponHolder target, View source) {
        this.target = target;

        // Each lookup finds the id in source and casts the view; a missing view or a wrong type
        // throws, naming the quoted field.
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.time_tv_price_my_coupon_ocean, "field 'tv_price'", TextView.class);
        target.tv_value = Utils.findRequiredViewAsType(source, R.id.time_tv_value_my_coupon_ocean, "field 'tv_value'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.time_tv_title_my_coupon_ocean, "field 'tv_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.time_tv_date_my_coupon_ocean, "field 'tv_date'", TextView.class);
        target.ic_logo = Utils.findRequiredViewAsType(source, R.id.time_ic_logo_my_coupon_ocean, "field 'ic_logo'", ImageView.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.time_tv_describe_my_coupon_ocean, "field 'tv_describe'", TextView.class);
        target.layout_right = Utils.findRequiredViewAsType(source, R.id.time_layout_right_my_coupon_ocean, "field 'layout_right'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        TimeCouponOceanAdapter.MyCouponHolder target = this.target;
        // target is null only after an earlier unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_price = null;
        target.tv_value = null;
        target.tv_title = null;
        target.tv_date = null;
        target.ic_logo = null;
        target.tv_describe = null;
        target.layout_right = null;
    }
}
