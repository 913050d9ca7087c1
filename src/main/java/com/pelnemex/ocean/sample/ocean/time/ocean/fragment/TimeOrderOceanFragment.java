/*
 * Shows a paged list of loan orders of one type, read from the fragment arguments, in a
 * pull-to-refresh list, and opens a matching screen when an order is tapped. initData wires the
 * adapter and listeners and loads the first page. onRefresh and onLoadMore reset or advance the
 * offset and flags, then call loadOrders, which asks the view model for a page and decodes the
 * response into the adapter. The flags isLoading, isRefresh and isEmpty are shared by these paths.
 * They decide whether a response replaces or extends the list and whether more pages are
 * requested.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.adapter.TimeOrderOceanAdapter;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanFragment;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeMyLoanOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.network.ApiConfig;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeLoginOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeProductOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.TimeProductTimeWebOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity.TimeProductOceanWebEntity;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;
import com.pelnemex.ocean.sample.ocean.view.TimeRecyclerOceanRefreshTimeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeOrderOceanFragment extends
        TimeBaseOceanFragment implements LoadMoreAdapter.ItemClickListener, TimeRecyclerOceanRefreshTimeLayout.OnLoadMoreListener {

    @BindView(R.id.time_refresh_layout_ocean)
    TimeRecyclerOceanRefreshTimeLayout mRefreshLayout;
    @BindView(R.id.time_recycler_view_ocean)
    RecyclerView recyclerView;
    @BindView(R.id.time_ll_loading_ocean)
    View llLoading;
    @BindView(R.id.time_tv_tip_ocean)
    TextView tvTip;
    private String orderType;
    private TimeOrderOceanAdapter adapter;
    /**
     * True for the first page and after onRefresh(). It decides whether a response replaces the
     * list or is appended to it.
     */
    private boolean isRefresh = true;
    /**
     * Keeps loadOrders from sending another request while one is pending. It is cleared when a
     * response is handled and by onRefresh.
     */
    private boolean isLoading = false;
    /**
     * Set once a load-more page comes back empty. After that onLoadMore() does nothing until
     * onRefresh() clears it.
     */
    private boolean isEmpty = false;

    /**
     * Start index sent as "start": 0 for the first page or a refresh, otherwise the number of
     * items already in the adapter.
     */
    private int offset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.time_fragment_ocean_order_ocean;
    }

    @Override
    protected void initData() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Stays null when no arguments are set, and is then put into the request map as null.
            orderType = arguments.getString("param_type");
        }
        adapter = new TimeOrderOceanAdapter(activity, LoadMoreAdapter.MODE_BOTTOM);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        setLoadingView(llLoading);
        // The offset is still 0 on the first setup, so the loading view is shown before the first
        // page arrives.
        if (offset == 0) {
            showLoadingView();
        }
        loadOrders();
        adapter.setItemClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    private void loadOrders() {
        // Returns early while a request is in flight, so repeated load-more calls during loading
        // send no extra request.
        if (isLoading) return;
        isLoading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("type", orderType);
        map.put("start", offset);
        // Each request asks for up to 15 orders starting at the current offset.
        map.put("limit", 15);
        viewModel.fetchData("peluang-orders/lists", map);

        // Responses arrive through the view model's LiveData, bound to this fragment's lifecycle,
        // and are handled on each change.
        viewModel.getResponseLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleResponse((TimeResponseOceanEntity) o);
            }


            public void handleResponse(TimeResponseOceanEntity pecodeResponseEntity) {

                try {
                    // Cleared before parsing, so a response that fails to parse still allows the
                    // next load.
                    isLoading = false;
                    // The payload string is decoded into a wrapper holding a list of loan entries.
                    // Any exception here or below is caught and marks the load as failed.
                    TimeBaseOceanEntity<List<TimeMyLoanOceanEntity>> response = JsonHelper.getInstance().fromJson(pecodeResponseEntity.getPecode(), new TypeToken<TimeBaseOceanEntity<List<TimeMyLoanOceanEntity>>>() {
                    }.getType());
                    // Code 0 counts as success; any other code goes to showError and leaves the
                    // list as it is.
                    if (response.getCode() == 0) {
                        List<TimeMyLoanOceanEntity> list = response.getData();
                        // A first load or refresh replaces the whole list with this page. An empty
                        // page during load-more instead marks the end through showEmpty.
                        if (isRefresh) {
                            adapter.setData(list);
                        } else {
                            if (list == null || list.size() <= 0) {
                                showEmpty();
                            } else {
                                adapter.addData(list);
                            }
                        }
                        setLoadSucceeded(true);
                    } else {
                        showError();
                    }
                    // Checked after either branch, so the tip is visible only while the adapter
                    // holds at least one order.
                    if (adapter != null && adapter.getData().size() > 0) {
                        tvTip.setVisibility(View.VISIBLE);
                    } else {
                        tvTip.setVisibility(View.GONE);
                    }
                    // The refresh indicator is stopped for success codes, error codes and
                    // exceptions alike.
                    stopRefreshing();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    setLoadSucceeded(false);
                    stopRefreshing();
                }
            }
        });
    }


    public void stopRefreshing() {
        mRefreshLayout.finishRefresh();

    }

    public void showEmpty() {
        isEmpty = true;
        adapter.setLoadState(LoadMoreAdapter.NO_MORE, true);
    }

    /**
     * The failure footer is shown only when nothing is loaded yet, so an error on a later page
     * keeps the existing items.
     */
    public void showError() {
        setLoadSucceeded(false);
        if (adapter.getData().size() == 0) {
            adapter.setLoadState(LoadMoreAdapter.LOAD_FAILED, true);
        }
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void onRefresh() {
        // Resets all paging state so the next response replaces the list from start 0. Clearing
        // isLoading lets the refresh go out even if a request is still pending.
        isRefresh = true;
        isLoading = false;
        isEmpty = false;
        offset = 0;
        adapter.setLoadState(LoadMoreAdapter.LOADED, true);
        loadOrders();
    }

    @Override
    public void onItemClick(int position, long id) {
        TimeMyLoanOceanEntity item = adapter.getItem(position);
        if (item != null) {

            String url;

            // The status is compared as a string. "80" opens login when no user is stored,
            // otherwise the product screen. The next group opens the first pay-step URL and the
            // last group the second. Any other status does nothing.
            switch (item.getStatus()) {
                case "80":
                    if (appPrefs.getUserBean() == null) {
                        startActivity(new Intent(activity, TimeLoginOceanActivity.class));
                    } else {
                        String appId = item.getAppid();
                        // The product screen opens only when the order has a non-empty appid.
                        if (!TextUtils.isEmpty(appId)) {
                            TimeProductOceanActivity.start(activity, appId);
                        }
                    }
                    break;
                case "90":
                case "99":
                case "100":
                case "101":
                case "110":
                case "161":
                case "169":
                    url = ApiConfig.getInstance().getPayStep1Url();
                    openDetail(item, url);
                    break;
                case "170":
                case "175":
                case "180":
                case "200":
                    url = ApiConfig.getInstance().getPayStep2Url();
                    openDetail(item, url);
                    break;
            }
        }
    }

    private void openDetail(TimeMyLoanOceanEntity entity, String url) {
        if (entity != null && !TextUtils.isEmpty(url)) {
            // The page URL is the chosen base URL with the order number appended. For example, a
            // base ending in "no=" and order "A12" give a URL ending in "no=A12".
            TimeProductOceanWebEntity productWebEntity = new TimeProductOceanWebEntity(url + entity.getOrderNo(),
                    entity.getApplicationAmount(),
                    entity.getApplicationTerm(),
                    entity.getProductName(),
                    entity.getAppid());
            TimeProductTimeWebOceanActivity.start(activity, productWebEntity);
        }
    }

    @Override
    public void onLoadMore() {
        // Does nothing once a load-more page has come back empty, until onRefresh clears the flag.
        if (!isEmpty) {
            isRefresh = false;
            // The next page starts after the items already shown: with 30 orders loaded, start is
            // 30.
            offset = adapter.getData().size();
            loadOrders();
            adapter.setLoadState(LoadMoreAdapter.RETRY, true);
        }
    }
}
