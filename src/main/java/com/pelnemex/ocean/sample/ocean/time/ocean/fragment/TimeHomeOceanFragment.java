/*
 * Shows a paged list of loan products with pull-to-refresh and load-more, plus a header row whose
 * click opens a web page taken from a banner response. initViews builds the adapter and header
 * view holder. initData, onRefresh and onLoadMore all lead to loadProducts, which requests one
 * product page and the banner data through the shared viewModel and handles the results in
 * LiveData observers. Paging state (firstPage, isLoading, noMoreData, offset) is shared across
 * these callbacks, and the response handlers read it to decide whether to replace, append or stop.
 * Item clicks either open an in-app product page or launch, install or describe an external app,
 * then log the click.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.reflect.TypeToken;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.adapter.TimeHomeOceanAdapter;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanFragment;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeProductOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeTestTimeLimitOceanEntity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeLoginOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeDetailsOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeProductOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.TimeProductTimeWebOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity.TimeProductOceanWebEntity;
import com.pelnemex.ocean.sample.ocean.util.EventTracker;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;
import com.pelnemex.ocean.sample.ocean.util.CommonUtils;
import com.pelnemex.ocean.sample.ocean.util.JumpUtils;
import com.pelnemex.ocean.sample.ocean.view.TimeRecyclerOceanRefreshTimeLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own item click listener and load-more listener; initViews also passes it to
 * setSuperRefreshLayoutListener so the layout can call onRefresh and onLoadMore here.
 */
public class TimeHomeOceanFragment extends TimeBaseOceanFragment implements LoadMoreAdapter.ItemClickListener, TimeRecyclerOceanRefreshTimeLayout.OnLoadMoreListener {
    @BindView(R.id.time_refresh_layout_ocean)
    TimeRecyclerOceanRefreshTimeLayout mRefreshLayout;
    @BindView(R.id.time_recycler_view_ocean)
    RecyclerView recyclerView;
    @BindView(R.id.time_ll_loading_ocean)
    View llLoading;

    private TimeHomeOceanAdapter adapter;
    /**
     * While true, the next successful product response replaces the adapter data instead of
     * appending to it.
     */
    private boolean firstPage = true;
    /**
     * Blocks overlapping product requests; only the product response handler or onRefresh clears
     * it.
     */
    private boolean isLoading = false;
    /**
     * Set once an appended page comes back empty; onLoadMore then does nothing until onRefresh
     * clears it.
     */
    private boolean noMoreData = false;
    /**
     * Sent as "start"; onLoadMore sets it to the current item count, so after 15 items the next
     * request asks for start 15, limit 15.
     */
    private int offset = 0;
    /**
     * A value of 1 selects the products endpoint and the "cpi" event names; any other value
     * selects installments and the "staging" names.
     */
    private int productType;
    /**
     * Filled by the banner response handler and stays null until it runs.
     */
    private String testLimitUrl;

    /**
     * These two views are assigned only when the adapter creates the header holder, so they are
     * null before that.
     */
    private LinearLayout topHeaderLayout;
    private ImageView progressBar;

    /**
     * Non-static so its constructor can store the header views into the fragment's fields for
     * later use by the banner handler and startProgressAnimation.
     */
    class TopHeaderViewHolder extends RecyclerView.ViewHolder {
        public TopHeaderViewHolder(View itemView) {
            super(itemView);
            topHeaderLayout = itemView.findViewById(R.id.ll_top_header);
            progressBar = itemView.findViewById(R.id.time_iv_progress_bar_ocean);
            // Logged-out users go to the login screen; otherwise the web page opens with whatever
            // testLimitUrl holds at click time.
            topHeaderLayout.setOnClickListener(v -> {
                EventTracker.getInstance(activity).trackEvent("_click_testlimit_click");
                if (appPrefs.getUserBean() == null) {
                    Intent intent = new Intent(activity, TimeLoginOceanActivity.class);
                    startActivity(intent);
                    return;
                }
                TimeProductOceanWebEntity entity = new TimeProductOceanWebEntity(testLimitUrl, "90001", 1);
                TimeProductTimeWebOceanActivity.start(activity, entity);
            });

        }

        public void bind() {
        }
    }

    private void loadProducts() {
        // A second call while a request is outstanding returns at once, so duplicate pages are not
        // requested.
        if (isLoading) return;
        isLoading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("start", offset);
        // Page size is fixed at 15 items.
        params.put("limit", 15);

        String uri;
        if (productType == 1) {
            uri = "peluang-products/lists";
        } else {
            uri = "peluang-installments/lists";
        }
        viewModel.fetchData(uri, params);
        viewModel.getResponseLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                handleResponse((TimeResponseOceanEntity) obj);
            }

            public void handleResponse(TimeResponseOceanEntity response) {
                try {
                    // Cleared before parsing so that a malformed response still lets the next load
                    // start.
                    isLoading = false;
                    // The JSON body is read from getPecode and parsed with a Gson TypeToken to
                    // keep the generic list type.
                    TimeBaseOceanEntity<List<TimeProductOceanEntity>> result = JsonHelper.getInstance().fromJson(response.getPecode(), new TypeToken<TimeBaseOceanEntity<List<TimeProductOceanEntity>>>() {
                    }.getType());
                    if (result.getCode() == 0) {
                        final List<TimeProductOceanEntity> list = result.getData();
                        // On the first page, the result replaces the list even when it is empty;
                        // on later pages, a null or empty result marks the end of data.
                        if (firstPage) {
                            adapter.setData(list);
                        } else {
                            if (null != list && list.size() > 0) {
                                adapter.addData(list);
                            } else {
                                showLoadEnd();
                            }
                        }
                        startProgressAnimation();
                        setLoadSucceeded(true);
                    } else {
                        // A non-zero code marks the load as failed; existing rows are kept.
                        showEmptyState();
                    }
                    // Called on success, on a non-zero code and in the catch block, so the refresh
                    // indicator always stops once a response is handled.
                    finishRefresh();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    setLoadSucceeded(false);
                    finishRefresh();
                }
            }
        });

        Map<String, Object> map = new HashMap<>();
        map.put("banner_type", "1");
        // The banner request runs on every product load, including each load-more.
        viewModel.fetchData("peluang-banners/lists", map);
        viewModel.getResponseLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                handleResponse((TimeResponseOceanEntity) obj);
            }

            public void handleResponse(TimeResponseOceanEntity response) {
                try {
                    TimeBaseOceanEntity<TimeTestTimeLimitOceanEntity> result = JsonHelper.getInstance().fromJson(response.getPecode(), new TypeToken<TimeBaseOceanEntity<TimeTestTimeLimitOceanEntity>>() {
                    }.getType());
                    if (result.getCode() == 0) {
                        TimeTestTimeLimitOceanEntity bannerOceanEntity = result.getData();
                        if (bannerOceanEntity != null) {
                            List<TimeTestTimeLimitOceanEntity.FilterWordsBean> filterWords = bannerOceanEntity.getFilterWords();
                            if (filterWords != null && filterWords.size() > 0) {
                                for (TimeTestTimeLimitOceanEntity.FilterWordsBean bean : filterWords) {
                                    // Every filter word with jump type "2" overwrites
                                    // testLimitUrl, so the last match wins; the header is shown
                                    // only when that URL is non-empty.
                                    if ("2".equals(bean.getJumpType())) {
                                        testLimitUrl = bean.getJumpUrl();
                                        if (!TextUtils.isEmpty(testLimitUrl)) {
                                            topHeaderLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            topHeaderLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } else {
                                // An empty or missing filter word list hides the header; a null
                                // data object or non-zero code leaves its visibility unchanged.
                                topHeaderLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Stopping before starting makes the frame animation restart from its first frame; nothing
     * happens until the header exists, and a drawable of another type is caught by the cast guard.
     */
    private void startProgressAnimation() {
        if (progressBar != null) {
            try {
                AnimationDrawable frameAnimation = (AnimationDrawable) progressBar.getDrawable();
                if (frameAnimation != null) {
                    frameAnimation.stop();
                    frameAnimation.start();
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Sends a click log with click type "2" when an installed app was launched and "1" when the
     * user was sent to the store or details page; the response is ignored.
     */
    private void reportClick(String pid, String clickType) {
        Map<String, Object> map = new HashMap<>();
        map.put("pid", pid);
        map.put("product_type", productType == 0 ? "2" : "1");
        map.put("click_type", clickType);
        viewModel.fetchData("peluang-statistics/clicks-logs", map);
        viewModel.getResponseLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object obj) {
                handleResponse((TimeResponseOceanEntity) obj);
            }

            public void handleResponse(TimeResponseOceanEntity response) {

            }
        });
    }

    public void showLoadEnd() {
        noMoreData = true;
        // Shows the no-more footer on the adapter.
        adapter.setLoadState(LoadMoreAdapter.NO_MORE, true);
    }

    @Override
    protected void initViews() {
        setLoadingView(llLoading);
        productType = appPrefs.getLauncher().getStatus(); // 获取产品类型
        // The adapter receives productType too, so the row layout can follow the same product
        // mode.
        adapter = new TimeHomeOceanAdapter(activity, LoadMoreAdapter.MODE_BOTH, productType);
        mRefreshLayout.setSuperRefreshLayoutListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);


        // The header row is built through the adapter's special view callback, which inflates the
        // header layout and wraps it in TopHeaderViewHolder.
        adapter.setSpecialCallback(new LoadMoreAdapter.SpecialViewCallback() {
            @Override
            public RecyclerView.ViewHolder createSpecialViewHolder(ViewGroup parent) {
                View headerView = LayoutInflater.from(activity).inflate(R.layout.time_view_ocean_layout_ocean_header, parent, false);
                return new TopHeaderViewHolder(headerView);
            }

            @Override
            public void bindSpecialViewHolder(RecyclerView.ViewHolder holder, int position) {
                TopHeaderViewHolder headerHolder = (TopHeaderViewHolder) holder;
                headerHolder.bind();
            }
        });

        adapter.setItemClickListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

    }

    @Override
    public void onRefresh() {
        firstPage = true;
        // Resetting isLoading lets a refresh start even while an earlier request is still
        // outstanding.
        isLoading = false;
        noMoreData = false;
        offset = 0;
        // Clears any no-more or failed footer before the first page is requested again.
        adapter.setLoadState(LoadMoreAdapter.LOADED, true);
        loadProducts();
    }

    @Override
    protected void loadData() {
        loadProducts();
    }

    public void finishRefresh() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void initData() {
        // Shows the loading state only while no page has been requested past the start.
        if (offset == 0) showLoadingView();
        loadData();
    }

    public void showEmptyState() {
        setLoadSucceeded(false);
        // The failed state is shown only when the list is empty, so a failed later page does not
        // hide items already loaded.
        if (adapter.getData().size() == 0) {
            adapter.setLoadState(LoadMoreAdapter.LOAD_FAILED, true);
        }
    }

    @Override
    public void onLoadMore() {
        if (!noMoreData) {
            firstPage = false;
            // Using the adapter size as the offset keeps the request aligned with what is actually
            // shown, whatever earlier pages returned.
            offset = adapter.getData().size();
            loadProducts();
            // The footer is set to RETRY after the request is sent; the response handler later
            // replaces it only if the page is empty.
            adapter.setLoadState(LoadMoreAdapter.RETRY, true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_view_ocean_layout_ocean_recycler_ocean_refresh;
    }

    @Override
    public void onItemClick(int pos, long id) {
        TimeProductOceanEntity item = adapter.getItem(pos);
        if (item != null) {
            // Loan type "1" opens the in-app product screen by appid and is skipped when appid is
            // empty; every other type is handled as an external app.
            if ("1".equals(item.getLoanType())) {
                EventTracker.getInstance(activity).trackEvent("_click_api_item");
                String appid = item.getAppid();
                if (!TextUtils.isEmpty(appid)) {
                    TimeProductOceanActivity.start(activity, appid);
                }
            } else {
                EventTracker.getInstance(activity).trackEvent("details_button_borrow_click");
                EventTracker.getInstance(activity).trackEvent(productType == 1 ? "_click_cpi_item" : "_click_staging_cpi_item");

                // If the package is installed it is launched directly and logged with click type
                // "2".
                if (CommonUtils.isAppInstalled(activity, item.getPackageName())) {
                    JumpUtils.launchApp(activity, item.getPackageName());
                    reportClick(item.getAppid(), "2");
                    EventTracker.getInstance(activity).trackEvent(productType == 1 ? "_click_cpi_open_item" : "_click_staging_cpi_open_item");
                } else {
                    EventTracker.getInstance(activity).trackEvent(productType == 1 ? "_click_cpi_down_item" : "_click_staging_cpi_down_item");
                    String jumpUrl = item.getJumpUrl();
                    // Play Store links are turned into a market URL from the extracted query and
                    // opened in the store; any other URL, including null, opens the details screen
                    // with the product name and URL.
                    if (jumpUrl != null && jumpUrl.contains("https://play.google.com/store/apps/details")) {
                        String idPackage = JumpUtils.extractQuery(jumpUrl);
                        String mUrl = JumpUtils.buildMarketUrl(activity, idPackage);
                        JumpUtils.openAppStore(activity, mUrl);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", item.getProductName());
                        bundle.putString("url", jumpUrl);
                        JumpUtils.startPageWithBundle(activity, TimeDetailsOceanActivity.class, bundle);
                    }
                    // Logged as click type "1" whichever of the two download paths was taken.
                    reportClick(item.getAppid(), "1");
                }
            }
        }
    }
}
