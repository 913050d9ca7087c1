/*
 * Base RecyclerView adapter that wraps a list of items with an optional header slot at position 0
 * and an optional loading footer at the last position, chosen by the mode given to the
 * constructor. Item counting, view-type selection, position conversion and grid or staggered
 * spanning all derive from that mode and the data size, so adapter positions shift by one when a
 * header exists. Subclasses create and bind ordinary item holders. The header is delegated to a
 * SpecialViewCallback, which must be set before a header holder is created. The footer's text
 * follows loadState, which is changed through setLoadState.
 */
package com.pelnemex.ocean.sample.ocean.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelnemex.ocean.R;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter<T> extends RecyclerView.Adapter {
    public static final int TYPE_ITEM = 0;

    /**
     * Returned by getItemViewType only for position 0, and only in MODE_TOP or MODE_BOTH.
     */
    public static final int TYPE_HEADER = -1;

    /**
     * Returned by getItemViewType only for the last position, and only in MODE_BOTTOM or
     * MODE_BOTH.
     */
    public static final int TYPE_FOOTER = -2;

    // Adapter modes: header only, footer only, or both.
    public static final int MODE_TOP = 1;

    public static final int MODE_BOTTOM = 2;

    /**
     * Any other mode value adds neither slot, so getItemCount is just the data size and every
     * position is an item.
     */
    public static final int MODE_BOTH = 3;

    // Load states shown by the footer.
    public static final int NO_MORE = 1;

    public static final int LOADING = 2;

    public static final int NETWORK_ERROR = 3;

    /**
     * Starting state; while in it the footer is bound as GONE, and clearData returns to it.
     */
    public static final int LOADED = 5;

    public static final int REFRESH = 6;

    public static final int LOAD_FAILED = 7;

    public static final int RETRY = 8;

    protected Context context;

    protected List<T> data = new ArrayList<>();

    protected LayoutInflater inflater;

    /**
     * Fixed at construction because counting, view types and position conversion all read it.
     */
    public final int mode;

    /**
     * Read only when the footer is bound, so a change shows on screen only after that holder is
     * rebound, for example via setLoadState with refresh.
     */
    protected int loadState;

    private SpecialViewCallback specialCallback;

    /**
     * One instance serves every item view, since it finds the holder through the view's tag
     * instead of capturing it.
     */
    private ItemClickHandler clickHandler;

    private ItemLongClickHandler longClickHandler;

    private ItemClickListener clickListener;

    private ItemLongClickListener longClickListener;

    public LoadMoreAdapter(Context context, int mode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mode = mode;
        // The footer stays hidden until a caller moves to another state.
        this.loadState = LOADED;

        initListeners();
    }

    private void initListeners() {
        clickHandler = new ItemClickHandler() {
            @Override
            public void onItemClick(int position, long itemId) {
                // The position passed on is the adapter position, which includes the header
                // offset; getItem maps it back to the data.
                if (LoadMoreAdapter.this.clickListener != null)
                    LoadMoreAdapter.this.clickListener.onItemClick(position, itemId);
            }
        };

        longClickHandler = new ItemLongClickHandler() {
            @Override
            public boolean onItemLongClick(int position, long itemId) {
                // Reports the long press as consumed only when a listener handled it; returning
                // false leaves the event to the view's default handling.
                if (LoadMoreAdapter.this.longClickListener != null) {
                    LoadMoreAdapter.this.longClickListener.onItemLongClick(position, itemId);
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public int getItemCount() {
        int baseCount = 0;
        // With 10 items, MODE_TOP or MODE_BOTTOM gives 11 rows and MODE_BOTH gives 12.
        if (mode == MODE_BOTTOM || mode == MODE_TOP) {
            baseCount = data.size() + 1;
        } else if (mode == MODE_BOTH) {
            baseCount = data.size() + 2;
        } else {
            baseCount = data.size();
        }

        return baseCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && (mode == MODE_TOP || mode == MODE_BOTH)) {
            return TYPE_HEADER;
        }

        // With empty data in MODE_BOTTOM, position 0 is the footer; in MODE_BOTH the count is 2,
        // so position 0 is the header and 1 the footer.
        if (position + 1 == getItemCount() && (mode == MODE_BOTTOM || mode == MODE_BOTH)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The lookup is installed only if a GridLayoutManager is already set when the adapter
        // attaches; with 3 spans, header and footer take all 3 while each item takes 1.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_HEADER || getItemViewType(position) == TYPE_FOOTER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER: {
                // A header row can only be built by the callback, so this mode needs
                // setSpecialCallback before the first layout.
                if (specialCallback == null)
                    throw new IllegalArgumentException("you have to impl the interface when using this viewType");
                return specialCallback.createSpecialViewHolder(parent);
            }
            case TYPE_FOOTER:
                return new FooterViewHolder(inflater.inflate(R.layout.time_view_ocean_layout_ocean_footer, parent, false));
        }

        // Every view type other than header and footer goes to the subclass; a null holder is
        // returned as is, without listeners.
        RecyclerView.ViewHolder holder = createItemViewHolder(parent, viewType);
        if (holder != null) {
            // The tag lets the shared click handlers recover this holder and its current position
            // from the clicked view.
            holder.itemView.setTag(holder);
            holder.itemView.setOnLongClickListener(longClickHandler);
            holder.itemView.setOnClickListener(clickHandler);
        }

        return holder;
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public TextView messageView;

        public FooterViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.time_pb_footer_ocean);
            messageView = itemView.findViewById(R.id.time_tv_footer_ocean);
        }
    }

    protected abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so full-span rows are marked as each holder
        // attaches; with 4 items, the MODE_BOTTOM footer is position 4, and in MODE_BOTH the
        // header is 0 and the footer 5.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            if (mode == MODE_BOTTOM) {
                p.setFullSpan(holder.getLayoutPosition() == data.size());
            } else if (mode == MODE_TOP) {
                p.setFullSpan(holder.getLayoutPosition() == 0);
            } else if (mode == MODE_BOTH) {
                if (holder.getLayoutPosition() == 0 || holder.getLayoutPosition() == (data.size() + 1)) {
                    p.setFullSpan(true);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER: {
                if (specialCallback != null)
                    specialCallback.bindSpecialViewHolder(holder, position);
                break;
            }

            default: {
                // Items are read by data index; in MODE_TOP, adapter position 3 reads data index
                // 2.
                bindItemViewHolder(holder, getData().get(convertPosition(position)), position);
                break;
            }

            case TYPE_FOOTER: {
                FooterViewHolder footer = (FooterViewHolder) holder;
                // Made visible first because a recycled footer may still be GONE from an earlier
                // LOADED bind.
                footer.itemView.setVisibility(View.VISIBLE);
                // A state not listed here leaves the text and progress bar as they were last
                // bound.
                switch (loadState) {
                    case LOADED:
                        footer.itemView.setVisibility(View.GONE);
                        break;
                    case LOADING: {
                        footer.messageView.setText("Loading...");
                        footer.progressBar.setVisibility(View.VISIBLE);
                        break;
                    }
                    case NO_MORE: {
                        footer.messageView.setText("Tidak ada lagi data");
                        footer.progressBar.setVisibility(View.GONE);
                        break;
                    }
                    case NETWORK_ERROR: {
                        footer.messageView.setText("Kesalahan jaringan, silahkan coba lagi nanti");
                        footer.progressBar.setVisibility(View.GONE);
                        break;
                    }
                    case REFRESH: {
                        footer.messageView.setText("Menyegarkan");
                        footer.progressBar.setVisibility(View.GONE);
                        break;
                    }
                    case LOAD_FAILED: {
                        footer.messageView.setText("Gagal memuat");
                        footer.progressBar.setVisibility(View.GONE);
                        break;
                    }
                    // RETRY is shown the same way as LOADING.
                    case RETRY: {
                        footer.messageView.setText("Loading...");
                        footer.progressBar.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Clear data of adapter.
     */
    public final void clearData() {
        this.data.clear();
        // No refresh is needed here because notifyDataSetChanged below rebinds every row, the
        // footer included.
        setLoadState(LOADED, false);
        notifyDataSetChanged();
    }

    /**
     * Notify item refresh by position.
     *
     * @param position the change position.
     */
    public void refreshItem(int position) {
        // Positions at or past the end are ignored.
        if (getItemCount() > position)
            notifyItemChanged(position);
    }

    public final void setData(List<T> list) {
        // A null list leaves the current data untouched; otherwise the data is replaced and the
        // state reset through clearData.
        if (list != null) {
            clearData();
            addData(list);
        }
    }

    /**
     * Return the data bounded by the position.
     */
    public final T getItem(int position) {
        // In MODE_BOTH with 3 items, position 0 maps to -1 and 4 maps to 3, both returning null,
        // while position 2 returns index 1.
        position = convertPosition(position);
        if (position < 0 || position >= data.size())
            return null;
        return data.get(position);
    }

    protected int convertPosition(int position) {
        // Removes the header offset when a header occupies position 0.
        return (mode == MODE_TOP || mode == MODE_BOTH) ? position - 1 : position;
    }


    /**
     * Bind the holder of a data item, for any view type other than header and footer.
     */
    protected abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, T data, int position);


    public final List<T> getData() {
        return data;
    }

    /**
     * Set load state of bottom loading view and reflect on the UI.
     *
     * @param state   state.
     * @param refresh if need refresh view state or not.
     */
    public void setLoadState(int state, boolean refresh) {
        loadState = state;
        // The last position is the footer in MODE_BOTTOM and MODE_BOTH; with 10 items in
        // MODE_BOTTOM this refreshes position 10.
        if (refresh)
            refreshItem(getItemCount() - 1);
    }

    public final void setSpecialCallback(SpecialViewCallback callback) {
        this.specialCallback = callback;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.clickListener = listener;
    }

    public void addData(List<T> list) {
        if (list != null) {
            // The new items start after the current ones, and after the header when there is one.
            int start = data.size() + ((mode == MODE_TOP || mode == MODE_BOTH) ? 1 : 0);
            // The start above uses the old size, so it must be computed before this addAll; with 5
            // items in MODE_BOTH, 3 new ones go to positions 6 to 8 and the footer moves to 9.
            this.data.addAll(list);
            notifyItemRangeInserted(start, list.size());
        }
    }

    public interface SpecialViewCallback {
        RecyclerView.ViewHolder createSpecialViewHolder(ViewGroup parent);

        void bindSpecialViewHolder(RecyclerView.ViewHolder holder, int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position, long itemId);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(int position, long itemId);
    }


    /**
     * Requires the clicked view's tag to be its ViewHolder, as onCreateViewHolder sets it.
     */
    public abstract static class ItemClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) v.getTag();
            // getAdapterPosition gives the holder's current position in the adapter, so the click
            // reports where the row is now.
            onItemClick(h.getAdapterPosition(), h.getItemId());
        }

        public abstract void onItemClick(int position, long itemId);
    }

    public abstract static class ItemLongClickHandler implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            RecyclerView.ViewHolder h = (RecyclerView.ViewHolder) v.getTag();
            // The subclass result becomes the consumption flag of the long press.
            return onItemLongClick(h.getAdapterPosition(), h.getItemId());
        }

        public abstract boolean onItemLongClick(int position, long itemId);
    }

}
