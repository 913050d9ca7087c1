/*
 * Renders each loan order in a paged list. The adapter inflates one row layout per item and passes
 * the entity to MyorderHolder.bindData, which fills the row. bindData mostly sets both the shown
 * and hidden branch of each optional view, so a reused holder does not keep the previous item's
 * visibility. String status codes choose which date the due-time row shows and which badge
 * background the status text gets. Tapping the guide text opens the product screen for the
 * entity's app id.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.entity.TimeMyLoanOceanEntity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeProductOceanActivity;
import com.pelnemex.ocean.sample.ocean.util.DebugLog;
import com.pelnemex.ocean.sample.ocean.util.NumberUtils;
import com.pelnemex.ocean.sample.ocean.util.image.ImageLoader;

/**
 * Each list item is one TimeMyLoanOceanEntity. The inflater and context used below are inherited
 * from LoadMoreAdapter.
 */
public class TimeOrderOceanAdapter extends LoadMoreAdapter<TimeMyLoanOceanEntity> {

    /**
     * pageSize is passed to LoadMoreAdapter unchanged.
     */
    public TimeOrderOceanAdapter(Context context, int pageSize) {
        super(context, pageSize);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the parent is needed only for layout params; RecyclerView
        // attaches the row itself.
        View itemView = inflater.inflate(R.layout.time_item_ocean_order_ocean,
                    parent, false);
            return new MyorderHolder(itemView, context);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, TimeMyLoanOceanEntity bean, int position) {
        ((MyorderHolder) holder).bindData(bean);
    }

    /**
     * Being static, the holder keeps no reference to the adapter. Its fields are filled by id when
     * ButterKnife.bind runs in the constructor.
     */
    static class MyorderHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.time_iv_logo_my_loan_ocean)
        ImageView iv_logo;
        @BindView(R.id.time_tv_status_my_loan_ocean)
        TextView tv_status;
        @BindView(R.id.time_tv_dot_my_loan_ocean)
        TextView tv_dot_my_loan;
        @BindView(R.id.time_tv_name_my_loan_ocean)
        TextView tv_name;
        @BindView(R.id.time_tv_money_my_loan_ocean)
        TextView tv_money;
        @BindView(R.id.time_tv_time_my_loan_ocean)
        TextView tv_time;
        @BindView(R.id.time_tv_due_time_my_loan_ocean)
        TextView tv_due_time;
        @BindView(R.id.time_tv_title_due_time_my_loan_ocean)
        TextView tv_title_due_time;
        @BindView(R.id.time_layout_due_time_my_loan_ocean)
        RelativeLayout layout_due_time;
        @BindView(R.id.time_tv_loan_my_loan_ocean)
        TextView tv_loan_my_loan;
        @BindView(R.id.time_tv_guide_my_loan_ocean)
        TextView tv_guide_my_loan;
        @BindView(R.id.time_tv_expiry_my_loan_ocean)
        TextView tv_expiry_my_loan;
        @BindView(R.id.time_tv_vip_my_loan_ocean)
        TextView tv_vip_my_loan;

        /**
         * Used both to load the logo image and to start the product screen from the guide click.
         */
        private Context context;

        public MyorderHolder(View itemView,Context context ) {
            super(itemView);
            this.context=context;
            // Fills the @BindView fields. bindData dereferences them, so it must not run before
            // this line.
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("CheckResult")
        public void bindData(TimeMyLoanOceanEntity entity) {
            ImageLoader.loadImage(context, entity.getIcon(), iv_logo);
            String borrowingStatus = entity.getStatusText();
            String coupon = entity.getCoupon();
            tv_name.setText(entity.getProductName());
            // A null or empty status text is shown as an empty string.
            tv_status.setText(TextUtils.isEmpty(borrowingStatus) ? "" : borrowingStatus);
            String loanGuide = entity.getLoanGuide();
            // The guide, expiry and VIP lines follow the same rule: hidden when their text is null
            // or empty, otherwise shown with that text.
            if (loanGuide == null || TextUtils.isEmpty(loanGuide)) {
                tv_guide_my_loan.setVisibility(View.GONE);
            } else {
                tv_guide_my_loan.setVisibility(View.VISIBLE);
                tv_guide_my_loan.setText(loanGuide);
            }
            String expiry = entity.getExpiryMessage();
            if (expiry == null || TextUtils.isEmpty(expiry)) {
                tv_expiry_my_loan.setVisibility(View.GONE);
            } else {
                tv_expiry_my_loan.setVisibility(View.VISIBLE);
                tv_expiry_my_loan.setText(expiry);
            }
            String vip = entity.getVipAuth();
            if (vip == null || TextUtils.isEmpty(vip)) {
                tv_vip_my_loan.setVisibility(View.GONE);
            } else {
                tv_vip_my_loan.setVisibility(View.VISIBLE);
                tv_vip_my_loan.setText(vip);
            }
            // The amount is prefixed with "Rp "; grouping of the digits is left to
            // NumberUtils.formatThousands. The term is suffixed, so a term of 14 shows "14 hari".
            tv_money.setText("Rp " + NumberUtils.formatThousands(entity.getApplicationAmount()));
            tv_time.setText(entity.getApplicationTerm() + " hari");
            if (!TextUtils.isEmpty(coupon)) {
                tv_loan_my_loan.setVisibility(View.VISIBLE);
                // The coupon is parsed as HTML so its markup renders as styled text. The value is
                // fetched again from the entity rather than taken from the local variable.
                tv_loan_my_loan.setText(Html.fromHtml(entity.getCoupon()));
            } else {
                tv_loan_my_loan.setVisibility(View.GONE);

            }
            boolean isDot = entity.isDot();
            String loanTime = entity.getLoanTime();
            String overdue = entity.getOverdue();
            // The dot view is visible exactly when isDot is true.
            if (isDot) {
                tv_dot_my_loan.setVisibility(View.VISIBLE);
            } else {
                tv_dot_my_loan.setVisibility(View.GONE);
            }
            String status = entity.getStatus();
            int refund = entity.getRefund();
            // For status "180", the due-time row shows the overdue text, with label and value both
            // in #FF3F3F. For any other status it shows the loan time, with the value in #333333
            // and the label in #999999. In either case an empty source string hides the whole row.
            if ("180".equals(status)) {
                if (TextUtils.isEmpty(overdue)) {
                    layout_due_time.setVisibility(View.GONE);
                } else {
                    layout_due_time.setVisibility(View.VISIBLE);
                    tv_due_time.setText(overdue);
                    tv_due_time.setTextColor(Color.parseColor("#FF3F3F"));
                    tv_title_due_time.setTextColor(Color.parseColor("#FF3F3F"));
                    tv_title_due_time.setText("Keterlambatan");
                }
            } else {
                if (TextUtils.isEmpty(loanTime)) {
                    layout_due_time.setVisibility(View.GONE);
                } else {
                    layout_due_time.setVisibility(View.VISIBLE);
                    tv_due_time.setText(loanTime);
                    tv_due_time.setTextColor(Color.parseColor("#333333"));
                    tv_title_due_time.setTextColor(Color.parseColor("#999999"));
                    tv_title_due_time.setText("Tanggal isi data");
                }
            }
            // Picks the badge background from the status code, with white text in every listed
            // case. For example "90", "99", "80" and "101" all get the yellow1 background. An
            // unlisted code reaches default, which changes nothing, so the badge keeps whatever
            // colours the view already had.
            switch (status) {
                case "90":
                case "99":
                case "80":
                    tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_status.setBackgroundResource(R.drawable.time_share_bg_ocean_yellow1_50_ocean);
                    break;
                case "110":
                case "161":
                case "169":
                    tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_status.setBackgroundResource(R.drawable.time_share_bg_ocean_gray_50_ocean);
                    break;
                case "170":
                    tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_status.setBackgroundResource(R.drawable.time_share_bg_ocean_green_50_ocean);
                    break;
                case "100":
                    tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_status.setBackgroundResource(R.drawable.time_share_bg_ocean_yellow2_50_ocean);
                    break;
                case "180":
                    tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_status.setBackgroundResource(R.drawable.time_share_bg_ocean_red_50_ocean);
                    break;
                case "101":
                    tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_status.setBackgroundResource(R.drawable.time_share_bg_ocean_yellow1_50_ocean);
                    break;
                case "200":
                    tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                    // A refund of 0 gives the blue badge. Any other value, including a negative
                    // one, gives the green badge.
                    if (refund == 0) {
                        tv_status.setBackgroundResource(R.drawable.time_share_bg_ocean_blue_50_ocean);
                    } else {
                        tv_status.setBackgroundResource(R.drawable.time_share_bg_ocean_green_50_ocean);
                    }
                    break;
                default:
                    break;
            }
            // A new listener is set on each bind, so a recycled row opens the entity it currently
            // shows. An empty app id only logs and opens nothing.
            tv_guide_my_loan.setOnClickListener(view -> {
                String appId = entity == null ? "" : entity.getAppid();
                DebugLog.log("appId" + appId);
                if (!TextUtils.isEmpty(appId)) {
                    TimeProductOceanActivity.start(context, appId);
                }
            });
        }

    }
}
