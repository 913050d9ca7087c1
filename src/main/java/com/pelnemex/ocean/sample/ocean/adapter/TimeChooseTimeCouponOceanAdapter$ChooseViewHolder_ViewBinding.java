/*
 * Connects the eight view fields of the choose-coupon holder to views found by id inside one item
 * view, and disconnects them on unbind. The constructor fills every field at once, so the holder
 * can use them straight away. unbind nulls the fields and drops the holder reference, so it can
 * run only once per binding.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;

public class TimeChooseTimeCouponOceanAdapter$ChooseViewHolder_ViewBinding implements Unbinder {
    private TimeChooseTimeCouponOceanAdapter.ChooseViewHolder target;

    public TimeChooseTimeCouponOceanAdapter$ChooseViewHolder_ViewBinding(TimeChooseTimeCouponOceanAdapter.ChooseViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class; a missing
        // view or a wrong type makes it throw, and the quoted field name appears in the error
        // message.
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.time_tv_price_choose_coupon_ocean, "field 'tv_price'", TextView.class);
        target.tv_value = Utils.findRequiredViewAsType(source, R.id.time_tv_value_choose_coupon_ocean, "field 'tv_value'", TextView.class);
        target.layout_right = Utils.findRequiredViewAsType(source, R.id.time_layout_right_choose_coupon_ocean, "field 'layout_right'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.time_tv_title_choose_coupon_ocean, "field 'tv_title'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.time_tv_date_choose_coupon_ocean, "field 'tv_date'", TextView.class);
        target.ic_logo = Utils.findRequiredViewAsType(source, R.id.time_ic_logo_choose_coupon_ocean, "field 'ic_logo'", ImageView.class);
        target.tv_describe = Utils.findRequiredViewAsType(source, R.id.time_tv_describe_choose_coupon_ocean, "field 'tv_describe'", TextView.class);
        target.iv_select = Utils.findRequiredViewAsType(source, R.id.time_iv_select_choose_coupon_ocean, "field 'iv_select'", ImageView.class);
    }

    @Override
    public void unbind() {
        TimeChooseTimeCouponOceanAdapter.ChooseViewHolder target = this.target;
        // A second unbind finds target already null and fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored reference before the fields marks this binding as spent even if a
        // later step throws.
        this.target = null;

        target.tv_price = null;
        target.tv_value = null;
        target.layout_right = null;
        target.tv_title = null;
        target.tv_date = null;
        target.ic_logo = null;
        target.tv_describe = null;
        target.iv_select = null;
    }
}
