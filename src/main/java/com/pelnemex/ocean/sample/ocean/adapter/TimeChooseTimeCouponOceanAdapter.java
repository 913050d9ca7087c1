/*
 * Shows a coupon list in which a coupon can be chosen, built on LoadMoreAdapter. It supplies that
 * base class's hooks for creating and binding item holders. Every row is a ChooseViewHolder, and
 * binding passes the row's entity to bindData. bindData sets the logo, the selection mark, the
 * right-hand panel background and the price texts from the entity's flags, then the title, date
 * and description. Branches that match no known flag value leave a view as it was, so a reused row
 * can keep state from its last entity.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.entity.TimeCouponOceanEntity;

/**
 * 选择优惠券适配器
 */
public class TimeChooseTimeCouponOceanAdapter extends LoadMoreAdapter<TimeCouponOceanEntity> {

    /**
     * mode goes unchanged to LoadMoreAdapter.
     */
    public TimeChooseTimeCouponOceanAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // inflater and context are inherited from LoadMoreAdapter. attachToRoot is false because
        // RecyclerView attaches the row itself. The context is passed on so the holder can load
        // images.
        return new ChooseViewHolder(inflater.inflate(R.layout.time_item_ocean_choose_ocean_coupon, parent, false), context);
    }

    /**
     * The cast relies on createItemViewHolder building every item holder as a ChooseViewHolder.
     */
    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, TimeCouponOceanEntity entity, int position) {
        ((ChooseViewHolder) holder).bindData(entity);
    }

    /**
     * The annotated fields are package-private because the binding class assigns them directly.
     * They stay null until ButterKnife.bind runs in the constructor.
     */
    static class ChooseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_tv_price_choose_coupon_ocean)
        TextView tv_price;
        @BindView(R.id.time_tv_value_choose_coupon_ocean)
        TextView tv_value;
        @BindView(R.id.time_layout_right_choose_coupon_ocean)
        LinearLayout layout_right;
        @BindView(R.id.time_tv_title_choose_coupon_ocean)
        TextView tv_title;
        @BindView(R.id.time_tv_date_choose_coupon_ocean)
        TextView tv_date;
        @BindView(R.id.time_ic_logo_choose_coupon_ocean)
        ImageView ic_logo;
        @BindView(R.id.time_tv_describe_choose_coupon_ocean)
        TextView tv_describe;
        @BindView(R.id.time_iv_select_choose_coupon_ocean)
        ImageView iv_select;
        /**
         * Used only as the Glide request context for the logo.
         */
        private Context context;

        public ChooseViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            // Fills the annotated fields from itemView; bindData must not run before this.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(TimeCouponOceanEntity entity) {
            // TextUtils.isEmpty treats null and "" alike, so either hides the logo and starts no
            // image load.
            if (!TextUtils.isEmpty(entity.getPidIcon())) {
                ic_logo.setVisibility(View.VISIBLE);
                // RoundedCorners takes its radius in pixels, so the logo corners are rounded by 14
                // px whatever the screen density.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(14));
                Glide.with(context).load(entity.getPidIcon()).apply(requestOptions).into(ic_logo);
            } else {
                ic_logo.setVisibility(View.GONE);
            }
            String useRange = entity.getUseRange();//0:通用优惠劵1:商品优惠劵
            String isSelect = entity.getIsSelect();//是否选中
            // The literal goes first so a null isSelect gives false instead of throwing. A value
            // other than "0" or "1" leaves the mark's current visibility unchanged.
            if ("0".equals(isSelect)) {
                iv_select.setVisibility(View.GONE);
            } else if ("1".equals(isSelect)) {
                iv_select.setVisibility(View.VISIBLE);
            }
            int isUse = entity.getIsUse(); // 可使用条件：0 可使用，1、2 不可使用
            // Only isUse 0 shows the price and value texts; 1 or 2 hide them and change the
            // background. Any other value changes neither.
            if (isUse == 0) {
                // A useRange other than "0" or "1" keeps the previous background while the price
                // texts are still shown.
                if ("0".equals(useRange)) {
                    layout_right.setBackgroundResource(R.mipmap.time_ic_ocean_icon_ocean_coupon_ocean_comm);
                } else if ("1".equals(useRange)) {
                    layout_right.setBackgroundResource(R.mipmap.time_ic_ocean_icon_ocean_coupon_ocean_product);
                }
                tv_price.setVisibility(View.VISIBLE);
                tv_value.setVisibility(View.VISIBLE);
                tv_price.setText(entity.getButValue());
                tv_value.setText(entity.getButText());
            } else if (1 == isUse || 2 == isUse) {
                layout_right.setBackgroundResource(R.mipmap.time_ic_ocean_icon_ocean_coupon_ocean_pass);
                tv_price.setVisibility(View.GONE);
                tv_value.setVisibility(View.GONE);
            }
            // These three texts are set on every path, whatever isUse is.
            tv_title.setText(entity.getTitle());
            tv_date.setText(entity.getExpDate());
            tv_describe.setText(entity.getDescribe());
        }
    }
}
