/*
 * Shows a list of loan-process steps, one row per LoanProcessBean, on top of LoadMoreAdapter. The
 * base adapter asks createItemViewHolder for a row holder and hands each item to
 * bindItemViewHolder. That method passes the bean to LoanProcessHolder.bindData, which sets the
 * row's background, arrow, status icon and status text from the bean's type and click values. The
 * title is set on every row.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.entity.TimeLoanOceanEntity;

public class TimeProductOceanProcessTimeItemOceanAdapter extends LoadMoreAdapter<TimeLoanOceanEntity.LoanProcessBean>{

    public TimeProductOceanProcessTimeItemOceanAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself, and
        // passes the inherited inflater and context to the holder.
        return new LoanProcessHolder(inflater.inflate(R.layout.time_item_ocean_product_ocean_proces_ocean_item, parent, false), context);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, TimeLoanOceanEntity.LoanProcessBean data, int position) {
        ((LoanProcessHolder) holder).bindData(data);
    }

    /**
     * Fields are package-private and not final so the companion binding class can assign them and
     * null them out on unbind.
     */
    static class LoanProcessHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_iv_status_loan_item_ocean)
        ImageView iv_status;

        @BindView(R.id.time_tv_status_loan_item_ocean)
        TextView tv_status;

        @BindView(R.id.time_layout_option_loan_item_ocean)
        LinearLayout layout_option;

        @BindView(R.id.time_iv_arrow_loan_item_ocean)
        ImageView iv_arrow;

        //标题
        @BindView(R.id.time_tv_title_loan_item_ocean)
        TextView tvTitleLoanItem;

        public LoanProcessHolder(View itemView, Context context) {
            super(itemView);
            // Fills the annotated fields from itemView, so the views can be used only after the
            // constructor has run.
            ButterKnife.bind(this, itemView);
        }

        /**
         * The type picks the label and layout, and click equal to 0 selects the gray filled
         * background while any other click value selects a highlighted style. Because holders are
         * recycled, every view that a case uses is set in both branches. For a type outside 0 to 3
         * no case matches and only the title changes, so the other views keep what the recycled
         * holder last showed.
         */
        public void bindData(TimeLoanOceanEntity.LoanProcessBean data) {
            int status = data.getClick();
            switch (data.getType()) {
                // Type 0 always reads "Sertifikasi" in white with no status icon, and the arrow
                // appears only when click is nonzero.
                case 0:
                    if (status == 0) {
                        layout_option.setBackgroundResource(R.drawable.time_shape_btn_ocean_gray_radius_50_ocean);
                        iv_arrow.setVisibility(View.INVISIBLE);
                    } else {
                        layout_option.setBackgroundResource(R.drawable.time_shape_btn_ocean_main_radius_50_ocean);
                        iv_arrow.setVisibility(View.VISIBLE);
                    }
                    iv_status.setVisibility(View.GONE);
                    tv_status.setText("Sertifikasi");
                    tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
                // For type 1 the click value changes the text as well. With click 0 it shows
                // "Sertifikasi" in white on gray with no icons. With click 1 it shows "Selesai" in
                // #449DFF on a bordered background, with both the arrow and the status icon
                // visible.
                case 1:
                    if (status == 0) {
                        layout_option.setBackgroundResource(R.drawable.time_shape_btn_ocean_gray_radius_50_ocean);
                        tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                        iv_arrow.setVisibility(View.INVISIBLE);
                        iv_status.setVisibility(View.GONE);
                        tv_status.setText("Sertifikasi");
                    } else {
                        layout_option.setBackgroundResource(R.drawable.time_shape_border_gray_ocean_radius_50_ocean);
                        tv_status.setTextColor(Color.parseColor("#449DFF"));
                        iv_arrow.setVisibility(View.VISIBLE);
                        iv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("Selesai");
                    }
                    break;
                // Type 2 keeps the arrow hidden whatever click is, and click decides between
                // "Selesai" in white on gray and "Sertifikasi" in #449DFF with the status icon.
                case 2:
                    if (status == 0) {
                        layout_option.setBackgroundResource(R.drawable.time_shape_btn_ocean_gray_radius_50_ocean);
                        tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                        iv_status.setVisibility(View.GONE);
                        tv_status.setText("Selesai");
                    } else {
                        layout_option.setBackgroundResource(R.drawable.time_shape_border_gray_ocean_radius_50_ocean);
                        tv_status.setTextColor(Color.parseColor("#449DFF"));
                        iv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("Sertifikasi");
                    }
                    iv_arrow.setVisibility(View.INVISIBLE);
                    break;
                // Type 3 matches type 0 except for the label "Ketik Lagi".
                case 3:
                    if (status == 0) {
                        layout_option.setBackgroundResource(R.drawable.time_shape_btn_ocean_gray_radius_50_ocean);
                        iv_arrow.setVisibility(View.INVISIBLE);
                    } else {
                        layout_option.setBackgroundResource(R.drawable.time_shape_btn_ocean_main_radius_50_ocean);
                        iv_arrow.setVisibility(View.VISIBLE);
                    }
                    iv_status.setVisibility(View.GONE);
                    tv_status.setText("Ketik Lagi");
                    tv_status.setTextColor(Color.parseColor("#FFFFFF"));
                    break;
            }
            // Runs after the switch, so the title is set for every type, including unmatched ones.
            tvTitleLoanItem.setText(data.getTitle());
        }

    }

}
