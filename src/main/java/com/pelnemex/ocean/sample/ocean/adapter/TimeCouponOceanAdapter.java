/*
 * Shows coupons without a selection mark, built on LoadMoreAdapter. It supplies that base class's
 * hooks for creating and binding item holders, and MyCouponHolder.bindData turns each entity into
 * one row. The row shows the logo through ImageLoader and picks the panel background from isUse
 * and useRange. It shows or hides the price texts and colours the expiry date dark for usable
 * coupons and lighter for unusable ones. An isUse other than 0, 1 or 2 leaves the background,
 * price texts and date colour as they were.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.entity.TimeCouponOceanEntity;
import com.pelnemex.ocean.sample.ocean.util.image.ImageLoader;

public class TimeCouponOceanAdapter extends LoadMoreAdapter<TimeCouponOceanEntity> {

    public TimeCouponOceanAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row. The inherited context lets
        // the holder load the logo.
        return new MyCouponHolder(inflater.inflate(R.layout.time_item_ocean_coupon_ocean, parent, false), context);
    }

    /**
     * The cast holds because createItemViewHolder builds only MyCouponHolder instances.
     */
    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, TimeCouponOceanEntity entity, int position) {
        ((MyCouponHolder) holder).bindData(entity);
    }

    /**
     * The fields are package-private so the binding class can assign them. They are null until
     * ButterKnife.bind runs.
     */
    static class MyCouponHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv_price_my_coupon_ocean)
        TextView tv_price;
        @BindView(R.id.time_tv_value_my_coupon_ocean)
        TextView tv_value;
        @BindView(R.id.time_tv_title_my_coupon_ocean)
        TextView tv_title;
        @BindView(R.id.time_tv_date_my_coupon_ocean)
        TextView tv_date;
        @BindView(R.id.time_ic_logo_my_coupon_ocean)
        ImageView ic_logo;
        @BindView(R.id.time_tv_describe_my_coupon_ocean)
        TextView tv_describe;
        @BindView(R.id.time_layout_right_my_coupon_ocean)
        LinearLayout layout_right;
        private Context context;

        public MyCouponHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Silences the lint check for ignored return values inside this method.
         */
        @SuppressLint("CheckResult")
        public void bindData(TimeCouponOceanEntity entity) {
            String useRange = entity.getUseRange();//使用范围（0：通用 1：单品）
            // A null or empty icon URL hides the logo and skips loading it.
            if (!TextUtils.isEmpty(entity.getPidIcon())) {
                ic_logo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(context, entity.getPidIcon(), ic_logo);
            } else {
                ic_logo.setVisibility(View.GONE);
            }

            int isUse = entity.getIsUse(); // 可使用条件：0 可使用，1、2 不可使用
            if (isUse == 0) {
                // A useRange other than "0" or "1" keeps the previous background while the prices
                // are shown.
                if ("0".equals(useRange)) {
                    layout_right.setBackgroundResource(R.mipmap.time_ic_ocean_icon_ocean_coupon_ocean_comm);
                } else if ("1".equals(useRange)) {
                    layout_right.setBackgroundResource(R.mipmap.time_ic_ocean_icon_ocean_coupon_ocean_product);
                }
                tv_price.setVisibility(View.VISIBLE);
                tv_value.setVisibility(View.VISIBLE);
                tv_price.setText(entity.getButValue());
                tv_value.setText(entity.getButText());
                // Usable coupons get dark grey date text. Because the colour is reset on both
                // known paths, a reused row does not keep the other state's colour.
                tv_date.setTextColor(Color.parseColor("#333333"));
            } else if (1 == isUse || 2 == isUse) {
                layout_right.setBackgroundResource(R.mipmap.time_ic_ocean_icon_ocean_coupon_ocean_pass);
                tv_price.setVisibility(View.GONE);
                tv_value.setVisibility(View.GONE);
                // Unused, lighter grey date text marks the coupon as unusable alongside the pass
                // background.
                tv_date.setTextColor(Color.parseColor("#666666"));
            }
            // Title, date and description are set on every path, whatever isUse is.
            tv_title.setText(entity.getTitle());
            tv_date.setText(entity.getExpDate());
            tv_describe.setText(entity.getDescribe());
        }
    }
}
