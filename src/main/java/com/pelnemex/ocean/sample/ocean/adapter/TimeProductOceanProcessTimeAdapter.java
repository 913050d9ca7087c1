/*
 * Shows a paged list in which each item is itself a list of LoanProcessBean, drawn by a nested
 * RecyclerView in every row. A click on a nested row passes from the inner item adapter's position
 * callback to the holder's ItemSelectListener, and from there to this adapter's
 * OnBeanSelectedListener. The outer listener is read only when a click happens, so setListener may
 * be called before or after rows are created.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.entity.TimeLoanOceanEntity;

import java.util.List;

public class TimeProductOceanProcessTimeAdapter extends LoadMoreAdapter<List<TimeLoanOceanEntity.LoanProcessBean>> {

    /**
     * While this is null, selections from nested rows are ignored.
     */
    public OnBeanSelectedListener listener;

    /**
     * mode is passed to LoadMoreAdapter unchanged.
     */
    public TimeProductOceanProcessTimeAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.time_item_ocean_profuct_ocean_proces,
                parent, false);
        LoanHolder loanHolder = new LoanHolder(itemView, context);
        // Each new holder forwards selections to whatever listener the adapter holds at the time
        // of the click.
        loanHolder.setClickListener(bean -> {
            if (listener!=null){
                listener.onBeanSelected(bean);
            }
        });
        return loanHolder;
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, List<TimeLoanOceanEntity.LoanProcessBean> bean, int position) {
        ((LoanHolder)holder).bindItems(bean);
    }

    static class LoanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_recycler_view_loan_item_ocean)
        RecyclerView recyclerViewLoanItem;

        public interface ItemSelectListener {
            void onBeanSelected(TimeLoanOceanEntity.LoanProcessBean bean);
        }
        public ItemSelectListener clickListener;

        public void setClickListener(ItemSelectListener clickListener) {
            this.clickListener = clickListener;
        }

        private Context context;

        public LoanHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        public void bindItems(List<TimeLoanOceanEntity.LoanProcessBean> bean) {
            // A fresh inner adapter is created on every bind, so a recycled row never shows the
            // previous item's list. The 0 is passed unchanged to that adapter's constructor.
            TimeProductOceanProcessTimeItemOceanAdapter adapter = new TimeProductOceanProcessTimeItemOceanAdapter(context, 0);
            recyclerViewLoanItem.setAdapter(adapter);
            adapter.setData(bean);
            recyclerViewLoanItem.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewLoanItem.setNestedScrollingEnabled(false);
            recyclerViewLoanItem.setFocusable(false);
            // position indexes the inner adapter's data, and getItem turns it into the selected
            // bean before it is forwarded.
            adapter.setItemClickListener((position, v) -> {
                TimeLoanOceanEntity.LoanProcessBean beanSelect = adapter.getItem(position);
                if (clickListener != null) {
                    clickListener.onBeanSelected(beanSelect);
                }
            });
        }
    }

    public void setListener(OnBeanSelectedListener clickListener) {
        this.listener = clickListener;
    }

    public interface OnBeanSelectedListener {
        void onBeanSelected(TimeLoanOceanEntity.LoanProcessBean bean);
    }
}
