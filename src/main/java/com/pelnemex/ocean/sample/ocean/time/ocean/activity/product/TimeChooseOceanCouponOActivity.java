/*
 * Lets the user pick a coupon for a given app id and returns the choice to the calling activity as
 * a result. start passes the app id as an extra and initData reads it. loadData then builds the
 * list adapter and requests the coupons through the shared view model. The parsed response fills
 * couponList, which backs both the adapter and the lookup of the currently selected coupon.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.adapter.TimeChooseTimeCouponOceanAdapter;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeCouponOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.util.CommonUtils;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeChooseOceanCouponOActivity extends TimeBaseOceanActivity {
    public static String EXTRA_APP_ID = "appid";
    @BindView(R.id.time_recycler_view_ocean)
    RecyclerView recyclerView;

    @BindView(R.id.layout_time_unuse_coupon_ocean)
    LinearLayout layout_time_unuse_coupon_ocean;

    /**
     * Holds the last non-empty coupon list from the server; a null or empty response leaves the
     * previous contents in place.
     */
    private List<TimeCouponOceanEntity> couponList = new ArrayList<>();

    private TimeChooseTimeCouponOceanAdapter adapter;

    private String appId;

    public static void start(Activity activity, String appId, int requestCode) {
        Intent intent = new Intent(activity, TimeChooseOceanCouponOActivity.class);
        intent.putExtra(EXTRA_APP_ID, appId);
        activity.startActivityForResult(intent, requestCode);
    }

    private void updateUnuseCouponVisibility() {
        layout_time_unuse_coupon_ocean.setVisibility(getSelectedCoupon() != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the first coupon whose isSelect is the string "1", or null if there is none. For
     * flags "0", "1", "1" it returns the second entry. Comparing from the constant side means a
     * null flag simply fails to match.
     */
    private TimeCouponOceanEntity getSelectedCoupon() {
        for (TimeCouponOceanEntity entity : couponList) {
            if ("1".equals(entity.getIsSelect())) {
                return entity;
            }
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_choose_ocean_coupon;
    }

    @Override
    protected void initData() {
        setToolbarTitle("Voucher saya");

        appId = getIntent().getStringExtra(EXTRA_APP_ID);

    }

    @Override
    protected void loadData() {

        // The adapter is created here, before requestCouponList runs, because the response handler
        // calls adapter.setData.
        adapter = new TimeChooseTimeCouponOceanAdapter(this, LoadMoreAdapter.MODE_BOTTOM);

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener((position, id) -> {
                    TimeCouponOceanEntity entity = adapter.getItem(position);
                    // The tapped item is returned only while couponList is non-empty; the coupon
                    // goes under "choise_coupon" with result code 2001.
                    if (couponList != null && couponList.size() > 0) {
                        Intent intent = new Intent();
                        intent.putExtra("choise_coupon", entity);
                        setResult(2001, intent);
                        finish();
                    }
                }
        );

        requestCouponList();
    }

    private void requestCouponList() {
        // With no network connection the request is skipped: a toast is shown, and neither the
        // loading indicator nor the fetch starts.
        if (!CommonUtils.isNetworkConnected(this)) {
            showToast("net error");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("appid", appId);
        viewModel.fetchData("peluang-coupons/get", params);
        viewModel.getResponseLiveData()
                .observe(this, new Observer() {
                    @Override
                    public void onChanged(Object o) {
                        handleResponse((TimeResponseOceanEntity) o);
                    }

                    public void handleResponse(TimeResponseOceanEntity response) {
                        try {
                            dismissProgress();
                            // The anonymous TypeToken subclass keeps the nested generic type, so
                            // Gson parses the pecode JSON into coupon entities rather than generic
                            // maps.
                            TimeBaseOceanEntity<List<TimeCouponOceanEntity>> oceanEntity = JsonHelper.getInstance().fromJson(response.getPecode(), new TypeToken<TimeBaseOceanEntity<List<TimeCouponOceanEntity>>>() {
                            }.getType());

                            // Code 0 is the success path. Any other code shows the server's
                            // message as a toast and leaves the list untouched.
                            switch (oceanEntity.getCode()) {
                                case 0:
                                    List<TimeCouponOceanEntity> resultList = oceanEntity.getData();
                                    if (resultList != null && resultList.size() > 0) {
                                        couponList.clear();
                                        couponList.addAll(resultList);
                                    }
                                    // setData also runs when the result is empty, so in that case
                                    // the adapter is handed the previous list again.
                                    adapter.setData(couponList);
                                    refreshCouponLayout();
                                    break;
                                default:
                                    showToast(oceanEntity.getMessage());
                                    break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void refreshCouponLayout() {
        // With an empty list the unuse layout's visibility is not touched, so it keeps whatever
        // state it had.
        if (couponList != null && couponList.size() > 0) {
            updateUnuseCouponVisibility();
        }
    }

    @OnClick({R.id.layout_time_unuse_coupon_ocean})
    public void doClick(View view) {
        TimeCouponOceanEntity entity = getSelectedCoupon();
        // Nothing happens when no coupon is marked selected. Otherwise the selected coupon is
        // returned under "un_choise_coupon" with result code 2002.
        if (entity != null) {
            Intent intent = new Intent();
            intent.putExtra("un_choise_coupon", entity);
            setResult(2002, intent);
            finish();
        }
    }
}
