/*
 * Shows the user's installation records as a paged list with pull-to-refresh and load-more.
 * loadData sets up the adapter and list, shows a loading view and requests the first page.
 * onRefresh resets paging to the start, and onLoadMore takes the number of items already loaded as
 * the next offset. Both go through loadInstalls, which asks for 15 records from that offset and
 * observes the view model's response. The JSON in the response is parsed, then either replaces or
 * extends the adapter data. The flags isRefresh, isLoading and isNoMore are shared by these paths
 * and decide whether a result replaces or appends and whether another request may start.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine;

import android.arch.lifecycle.Observer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.adapter.TimeInstallationOceanAdapter;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeProductOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;
import com.pelnemex.ocean.sample.ocean.view.TimeRecyclerOceanRefreshTimeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 安装记录
 */
public class TimeInstallationOceanActivity extends TimeBaseOceanActivity implements TimeRecyclerOceanRefreshTimeLayout.OnLoadMoreListener {
    @BindView(R.id.time_refresh_layout_ocean)
    TimeRecyclerOceanRefreshTimeLayout mRefreshLayout;
    @BindView(R.id.time_recycler_view_ocean)
    RecyclerView recyclerView;
    @BindView(R.id.time_ll_loading_ocean)
    View llLoading;

    /**
     * True makes the next response replace the adapter data; false makes it append.
     */
    private boolean isRefresh = true;
    /**
     * Set when a request is sent and cleared when its response is handled; while it is set,
     * loadInstalls and onLoadMore do nothing.
     */
    private boolean isLoading = false;
    /**
     * Set once an appended page comes back empty, which stops further load-more until a refresh
     * clears it.
     */
    private boolean isNoMore = false;
    /**
     * Start index sent to the server: 0 for the first page or a refresh, otherwise the number of
     * items already loaded.
     */
    private int offset = 0;
    private TimeInstallationOceanAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_installation_ocean;
    }

    @Override
    protected void initData() {
        setToolbarTitle("Unduhan Saya");
    }

    @Override
    protected void loadData() {
        adapter = new TimeInstallationOceanAdapter(this, LoadMoreAdapter.MODE_BOTTOM);
        // Registers this activity for the layout's refresh and load-more callbacks.
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

        //加载数据
        initLoading(llLoading);
        // offset starts at 0, so on first entry the loading view from initLoading shows its loading
        // state straight away.
        if (offset == 0) {
            showLoadingView();
        }
        loadInstalls();
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        // isLoading is cleared here so that a refresh can go out even while an earlier request is
        // still unanswered.
        isLoading = false;
        isNoMore = false;
        offset = 0;
        adapter.setLoadState(LoadMoreAdapter.LOADED, true);

        showLoading();
        loadInstalls();
    }

    //加载下一页
    @Override
    public void onLoadMore() {
        // 加载更多; not while a request, such as a refresh, is pending
        if (!isNoMore && !isLoading) {
            isRefresh = false;
            // After two full pages of 15, the adapter holds 30 items, so the next request starts
            // at 30.
            offset = adapter.getData().size();

            showLoading();
            loadInstalls();
            adapter.setLoadState(LoadMoreAdapter.RETRY, true);
        }
    }

    private void loadInstalls() {
        // Drops the call if a request is already pending, so the offset cannot be fetched twice at
        // once.
        if (isLoading) return;

        isLoading = true;
        Map<String, Object> paramMap = new HashMap<>();

        paramMap.put("start", offset);
        // Page size; onLoadMore's offset arithmetic relies on each page adding its items to the
        // adapter.
        paramMap.put("limit", 15);

        viewModel.fetchData("peluang-installs/install", paramMap);

        viewModel.getResponseLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object s) {
                handleResponse((TimeResponseOceanEntity) s);
            }

            public void handleResponse(TimeResponseOceanEntity responseEntity) {
                try {
                    dismissProgress();
                    isLoading = false;
                    // The response's pecode field holds a JSON string, parsed here into a base
                    // entity whose data is the list of records.
                    TimeBaseOceanEntity<List<TimeProductOceanEntity>> base = JsonHelper.getInstance().fromJson(responseEntity.getPecode(), new TypeToken<TimeBaseOceanEntity<List<TimeProductOceanEntity>>>() {
                    }.getType());

                    // A code of 0 means success; any other code goes to the error state.
                    if (base.getCode() == 0) {
                        List<TimeProductOceanEntity> list = base.getData();
                        if (isRefresh) {
                            // A refresh replaces the data even when the list is empty or null.
                            adapter.setData(list);
                        } else {
                            if (list != null && list.size() > 0) {
                                adapter.addData(list);
                            } else {
                                // On the append path an empty or null page means the end of the
                                // data.
                                showEmptyState();
                            }
                        }
                        setLoadSucceeded(true);
                    } else {
                        showErrorState();
                    }
                    finishRefreshing();
                } catch (Exception ex) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(ex);
                    setLoadSucceeded(false);
                    finishRefreshing();
                }
            }
        });
    }

    public void finishRefreshing() {
        mRefreshLayout.finishRefresh();
    }

    public void showErrorState() {
        setLoadSucceeded(false);
        // The failure state is shown only when the list is empty; items already shown stay on
        // screen.
        if (adapter.getData().size() == 0) {
            adapter.setLoadState(LoadMoreAdapter.LOAD_FAILED, true);
        }
    }

    /**
     * Marks the end of the data: isNoMore blocks onLoadMore, and the adapter footer shows the
     * no-more state.
     */
    public void showEmptyState() {
        isNoMore = true;
        adapter.setLoadState(LoadMoreAdapter.NO_MORE, true);
    }
}
