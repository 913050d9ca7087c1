/*
 * Shows a paged list of coupons for one status in a pull-to-refresh list and acts on taps.
 * initData reads the status from the arguments, wires the adapter and listeners and starts the
 * first load. loadCoupons sends the page request, and handleCouponList replaces or appends rows
 * from the parsed reply. The flags isRefresh, isRequesting and isNoMoreData and the offset are
 * shared between onRefresh, onLoadMore and the reply handler. A tap may fetch a jump URL through
 * loadJumpUrl or open a product page, then closes the host activity.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.adapter.TimeCouponOceanAdapter;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanFragment;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeCouponOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeProductOceanActivity;
import com.pelnemex.ocean.sample.ocean.util.CommonUtils;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;
import com.pelnemex.ocean.sample.ocean.view.TimeRecyclerOceanRefreshTimeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *时间😄ocean优惠券
 */
public class TimeCouponOceanFragment extends TimeBaseOceanFragment implements LoadMoreAdapter.ItemClickListener, TimeRecyclerOceanRefreshTimeLayout.OnLoadMoreListener {
    /**
     * Filled by TimeCouponOceanFragment_ViewBinding from the views with these ids, and set back to
     * null by its unbind.
     */
    @BindView(R.id.time_refresh_layout_ocean)
    TimeRecyclerOceanRefreshTimeLayout mRefreshLayout;
    @BindView(R.id.time_recycler_view_ocean)
    RecyclerView recyclerView;
    @BindView(R.id.time_ll_loading_ocean)
    View llLoading;
    private TimeCouponOceanAdapter adapter;

    /**
     * True when the next reply should replace the list, false when it should be appended to it.
     */
    private boolean isRefresh = true; // 是否刷新
    private boolean isRequesting = false; // 是否正在请求
    private boolean isNoMoreData = false; // 是否无更多数据
    /**
     * Sent as "start": 0 after a refresh, otherwise the number of rows the adapter already holds.
     */
    private int offset = 0;
    /**
     * Sent as "c_status"; the value "1" also turns item taps off in onItemClick.
     */
    private String couponStatus; // 优惠券状态

    @Override
    protected int getLayoutId() {
        return R.layout.time_fragment_ocean_coupon_ocean;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // Without arguments couponStatus stays null and goes into the request map as null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            couponStatus = bundle.getString("status");
        }
        adapter = new TimeCouponOceanAdapter(activity, LoadMoreAdapter.MODE_BOTTOM);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        setLoadingView(llLoading);
        // offset is still 0 on a first init, so the loading view is shown before the first page
        // arrives.
        if (offset == 0) {
            showLoadingView();
        }
        loadCoupons();
        adapter.setItemClickListener(this);
    }

    @Override
    protected void loadData() {

    }

    /**
     * 加载优惠券列表
     */
    private void loadCoupons() {
        // Drops calls while a request is in flight. The flag is cleared in handleCouponList and
        // onRefresh.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        Map<String, Object> params = new HashMap<>();
        params.put("c_status", couponStatus);
        // Asks for 15 rows from offset; with 15 rows already shown, onLoadMore sets offset to 15,
        // so this asks for rows 15 to 29.
        params.put("start", offset);
        params.put("limit", 15);
        viewModel.fetchData("peluang-coupons/get-lists", params);
        viewModel.getResponseLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleCouponList((TimeResponseOceanEntity) o);
            }
        });
    }

    private void handleCouponList(TimeResponseOceanEntity responseOceanBean) {
        try {
            // Cleared first so that a reply that fails to parse still lets the next load run.
            isRequesting = false;
            TimeBaseOceanEntity<List<TimeCouponOceanEntity>> base = JsonHelper.getInstance().fromJson(responseOceanBean.getPecode(), new TypeToken<TimeBaseOceanEntity<List<TimeCouponOceanEntity>>>() {
            }.getType());
            List<TimeCouponOceanEntity> datas = null;
            if (base.getCode() == 0) {
                datas = base.getData();
                // 请求成功
                if (isRefresh) {
                    // A refresh replaces the whole list, even with an empty or null list; only an
                    // empty load-more page marks the end of data.
                    adapter.setData(datas);
                } else {
                    if (datas != null && datas.size() > 0) {
                        adapter.addData(datas);
                    } else {
                        showNoMoreData();
                    }
                }
                setLoadSucceeded(true);
            } else {
                // 请求失败
                showLoadFailed();
            }
        } catch (Exception e) {
            // A reply that fails to parse, or a null reply, ends here and only marks the load as
            // failed, without setting the adapter's failed state.
            ThrowableExtension.printStackTrace(e);
            setLoadSucceeded(false);
        } finally {
            // Runs on every path, so the refresh indicator stops whatever the reply was.
            finishRefresh();
        }
    }

    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    public void showLoadFailed() {
        setLoadSucceeded(false);
        // The failed state is shown only while the list is empty; a failed page after rows are
        // loaded leaves those rows in place.
        if (adapter.getData().size() == 0) {
            adapter.setLoadState(LoadMoreAdapter.LOAD_FAILED, true);
        }
    }

    public void showNoMoreData() {
        // Stops onLoadMore from requesting again until onRefresh clears it.
        isNoMoreData = true;
        adapter.setLoadState(LoadMoreAdapter.NO_MORE, true);
    }

    @Override
    public void onRefresh() {
        // Resets paging so the request starts at 0 and replaces the list. isRequesting is cleared
        // so a refresh runs even while an earlier request has not answered.
        isRefresh = true;
        isRequesting = false;
        isNoMoreData = false;
        offset = 0;
        adapter.setLoadState(LoadMoreAdapter.LOADED, true);
        loadCoupons();
    }

    @Override
    public void onLoadMore() {
        if (!isNoMoreData) {
            isRefresh = false;
            // Continues after the rows already shown: with 30 rows, the next request asks from 30.
            offset = adapter.getData().size();
            loadCoupons();
            adapter.setLoadState(LoadMoreAdapter.RETRY, true);
        }
    }

    /**
     * 加载跳转链接
     */
    private void loadJumpUrl() {
        // When offline, returns with no request and no message.
        if (!CommonUtils.isNetworkConnected(activity)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        viewModel.fetchData("peluang-coupons/getjump-url", params);
        viewModel.getResponseLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                handleJumpUrl((TimeResponseOceanEntity) o);
            }
        });
    }

    private void handleJumpUrl(TimeResponseOceanEntity responseOceanBean) {
        try {
            TimeBaseOceanEntity<String> base = JsonHelper.getInstance().fromJson(responseOceanBean.getPecode(), new TypeToken<TimeBaseOceanEntity<String>>() {
            }.getType());
            // Code 0 with a non-empty URL opens that URL in the product page; any other code shows
            // the server message.
            if (base.getCode() == 0) {
                String url = base.getData();
                if (!TextUtils.isEmpty(url)) {
                    TimeProductOceanActivity.start(getActivity(), url);
                }
            } else {
                showToast(base.getMessage());
            }
            // The host activity is closed whether or not a page was opened.
            if (getActivity() != null) {
                getActivity().finish();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onItemClick(int position, long itemId) {
        // Coupons listed under status "1" ignore taps.
        if ("1".equals(couponStatus)) {
            return;
        }
        TimeCouponOceanEntity coupon = adapter.getItem(position);
        if (coupon != null) {
            String jumpRange = coupon.getUseRange();
            if (coupon.getUseStatus() == 0) {
                // 未到使用时间
                showToast("Belum sampai waktu penggunaan");
                return;
            }
            // Only a coupon with isUse 0 reacts. Use range "0" asks the server for a URL, and "1"
            // opens the coupon's appid directly and closes the activity. Any other range does
            // nothing.
            if (coupon.getIsUse() == 0) {
                if ("0".equals(jumpRange)) {
                    loadJumpUrl();
                } else if ("1".equals(jumpRange)) {
                    String appId = coupon.getAppid();
                    if (!TextUtils.isEmpty(appId)) {
                        TimeProductOceanActivity.start(activity, appId);
                    }
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        }
    }
}
