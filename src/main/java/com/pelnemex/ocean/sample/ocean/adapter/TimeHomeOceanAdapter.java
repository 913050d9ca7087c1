/*
 * Shows a paged list of product entities in a RecyclerView, using one of two row layouts for the
 * whole adapter, chosen by the viewType passed to the constructor. A value of 1 selects the
 * HomeViewHolder row, and any other value selects the HomeViewHolder2 row. The base
 * LoadMoreAdapter calls createItemViewHolder and then bindItemViewHolder for each row, and both
 * branch on the same stored field. Each holder fills its views from the entity and then calls
 * setActionButtonState. That method sets the open button's label, text color and background from
 * the entity's loan type, its status fields, and whether its package is installed.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.entity.TimeProductOceanEntity;
import com.pelnemex.ocean.sample.ocean.util.CommonUtils;
import com.pelnemex.ocean.sample.ocean.util.NumberUtils;
import com.pelnemex.ocean.sample.ocean.util.image.ImageLoader;
import com.pelnemex.ocean.sample.ocean.view.TimeStarOceanView;

public class TimeHomeOceanAdapter extends LoadMoreAdapter<TimeProductOceanEntity> {
    /**
     * Layout choice for every row, set only in the constructor. It is separate from the per-row
     * viewType argument the base class passes to createItemViewHolder, which that method ignores.
     */
    private int viewType;

    public TimeHomeOceanAdapter(Context context, int mode, int viewType) {
        super(context, mode);
        this.viewType = viewType;
    }

    /**
     * For loanType "1", btnStatus decides the result. A value of 0 gets a gray style with white
     * text and returns early. Values 2 to 5 each pick a label. A value of 1 picks its label from
     * orderStatus and install state. Any other value returns without touching the view. Example:
     * btnStatus 1, orderStatus 1, app not installed sets the limit text in the accent color on
     * gray; no later branch matches, so it returns with that style kept. With the app installed,
     * the lines at the end replace it with "Buka" on the main background.
     */
    private static void setActionButtonState(TimeProductOceanEntity data, Context context, TextView tvConfirm) {
        String actionText = "";
        int orderStatus = data.getCapStatus(); // 额度是否用完
        int btnStatus = data.getNewLoanBtn(); // 按钮样式
        String loanType = data.getLoanType(); // 借款类型
        boolean isInstalled = CommonUtils.isAppInstalled(context, data.getPackageName());

        if ("1".equals(loanType)) {
            if (1 == btnStatus && 1 == orderStatus) {
                tvConfirm.setText("Capai limit");
                tvConfirm.setTextColor(context.getResources().getColor(R.color.colorAccent));
                tvConfirm.setBackgroundResource(R.drawable.time_shape_btn_ocean_gray_radius_50_ocean);
            }

            if (1 == btnStatus && 1 == orderStatus && isInstalled) {
                actionText = "Buka";
            } else if (1 == btnStatus && orderStatus == 0) {
                actionText = "Segera ambil";
            } else if (2 == btnStatus) {
                actionText = "Pinjamanku";
            } else if (0 == btnStatus) {
                actionText = "Belum bisa";
                tvConfirm.setText(actionText);
                tvConfirm.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                tvConfirm.setBackgroundResource(R.drawable.time_shape_btn_ocean_gray_radius_50_ocean);
                return;
            } else if (3 == btnStatus) {
                actionText = "Pinjam Lagi";
            } else if (4 == btnStatus) {
                actionText = "Lengkapi info";
            } else if (5 == btnStatus) {
                actionText = "Pembeyaran";
            } else {
                return;
            }
        } else {
            // Any other loan type: when orderStatus is 1 and the app is absent, the row gets a
            // gray limit button and returns. Otherwise the label depends only on install state.
            if (1 == orderStatus && !isInstalled) {
                actionText = "Capai limit";
                tvConfirm.setText(actionText);
                tvConfirm.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                tvConfirm.setBackgroundResource(R.drawable.time_shape_btn_ocean_gray_radius_50_ocean);
                return;
            }
            actionText = isInstalled ? "Buka" : "Unduh";
        }

        // Common ending for each label chosen above that did not return early: white text on the
        // main-colored background.
        tvConfirm.setText(actionText);
        tvConfirm.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        tvConfirm.setBackgroundResource(R.drawable.time_shape_btn_ocean_main_radius_50_ocean);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent without attaching, so the row gets the parent's layout params
        // while the RecyclerView attaches it itself.
        if (this.viewType == 1) {
            return new HomeViewHolder(inflater.inflate(R.layout.time_item_ocean_home_ocean, parent, false), context);
        } else {
            return new HomeViewHolder2(inflater.inflate(R.layout.time_item_ocean_home2_ocean, parent, false), context);
        }
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, TimeProductOceanEntity model, int position) {
        // Casts using the same flag that createItemViewHolder used, so the holder always has the
        // class that method created.
        if (this.viewType == 1) {
            ((HomeViewHolder) holder).bindData(model);
        } else {
            ((HomeViewHolder2) holder).bindData(model);
        }
    }

    /**
     * Row holder used when the adapter's viewType is 1. Its annotated fields are filled by
     * ButterKnife.bind in the constructor.
     */
    static class HomeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_iv_image_ocean)
        ImageView ivImage;
        @BindView(R.id.time_tv_name_ocean)
        TextView tvName;
        @BindView(R.id.time_tv_score_ocean)
        TextView tvScore;
        @BindView(R.id.time_star_ocean)
        TimeStarOceanView star;
        @BindView(R.id.time_tv_open_ocean)
        TextView tvOpen;
        @BindView(R.id.time_tv_maximum_amount_ocean)
        TextView tvMaximumAmount;
        @BindView(R.id.time_tv_interest_ocean)
        TextView tvInterest;
        @BindView(R.id.time_tv_day_ocean)
        TextView tvDay;
        private Context context;

        public HomeViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bindData(TimeProductOceanEntity model) {
            ImageLoader.loadImage(context, model.getIcon(), ivImage);
            tvName.setText(model.getProductName());
            tvMaximumAmount.setText(model.getPriceNew());
            tvScore.setText(NumberUtils.formatOneDecimal(model.getTotalScore()) + " ");
            star.setStarMark(Float.parseFloat(model.getTotalScore()));
            tvInterest.setText(NumberUtils.formatTwoDecimals(model.getInterestRate()) + "%");
            tvDay.setText(model.getLoanTimeDay() + model.getLoanTimeDayUnit());
            setActionButtonState(model, context, tvOpen);
        }
    }

    /**
     * Row holder for any viewType other than 1. It shows a down-payment range, an interest line
     * and a duration range.
     */
    static class HomeViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.time_iv_image_ocean)
        ImageView ivImage;
        @BindView(R.id.time_tv_name_ocean)
        TextView tvName;
        @BindView(R.id.time_tv_score_ocean)
        TextView tvScore;
        @BindView(R.id.time_star_ocean)
        TimeStarOceanView star;

        @BindView(R.id.time_tv_open_ocean)
        TextView tvOpen;
        @BindView(R.id.time_tv_rate_min_ocean)
        TextView tvRateMin;
        @BindView(R.id.time_tv_region_ocean)
        TextView tvRegion;
        @BindView(R.id.time_tv_rate_max_ocean)
        TextView tvRateMax;
        @BindView(R.id.time_tv_max_sign_ocean)
        TextView tvMaxSign;
        @BindView(R.id.time_tv_rate_ocean)
        TextView tvRate;
        @BindView(R.id.time_tv_cycle_ocean)
        TextView tvCycle;
        private Context context;

        public HomeViewHolder2(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bindData(TimeProductOceanEntity model) {
            ImageLoader.loadImage(context, model.getIcon(), ivImage);
            tvName.setText(model.getProductName());
            tvScore.setText(NumberUtils.formatOneDecimal(model.getTotalScore()) + " ");
            star.setStarMark(Float.parseFloat(model.getTotalScore()));

            // The rates are compared after rounding. So a minimum and maximum that round to the
            // same integer show as one value, with tvRateMax, tvMaxSign and tvRegion hidden.
            String min = NumberUtils.roundToInt(model.getDownPaymentRateMin());
            String max = NumberUtils.roundToInt(model.getDownPaymentRateMax());
            if (min.equals(max)) {
                tvRateMin.setVisibility(View.VISIBLE);
                tvRateMax.setVisibility(View.GONE);
                tvMaxSign.setVisibility(View.GONE);
                tvRegion.setVisibility(View.GONE);

                tvRateMin.setText(min);
            } else {
                // Both paths set every visibility because holders are reused: a row that hid the
                // max views for one entity must show them again for the next.
                tvRateMin.setVisibility(View.VISIBLE);
                tvRateMax.setVisibility(View.VISIBLE);
                tvMaxSign.setVisibility(View.VISIBLE);
                tvRegion.setVisibility(View.VISIBLE);

                tvRateMin.setText(min);
                tvRateMax.setText(max);
            }

            tvRate.setText("Bunga ≥" + NumberUtils.roundToInt(model.getInterestRate()) + "/bulan%");

            // Cycles are used as raw strings, and cycleMin must be non-null for equals. Example:
            // "3" and "3" give "Durasi 3bulan", while "3" and "12" give "Durasi 3-12bulan".
            String cycleMin = model.getStagingCycleMin();
            String cycleMax = model.getStagingCycleMax();
            if (cycleMin.equals(cycleMax)) {
                tvCycle.setText("1".equals(cycleMin) ? "Durasi " + cycleMin + "bulan" : "Durasi " + cycleMin + "bulan");
            } else {
                tvCycle.setText("Durasi " + cycleMin + "-" + cycleMax + "bulan");
            }
            setActionButtonState(model, context, tvOpen);

        }


    }
}
