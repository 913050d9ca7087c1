/*
 * Shows the detail screen for one loan product. It fetches the product using the id passed in the
 * launch intent, binds the notice, coupon area, loan button, process steps and amount/term
 * choices, and then asks the server for the interest, repayment and received amounts for the
 * chosen amount and term. Every request goes through the base class's viewModel, and each reply is
 * handled by an observer on its shared response LiveData. loadLoanInfo feeds bindLoanInfo, which
 * fills the price maps and option lists and ends in refreshLoanDetails. The login (1000) and
 * coupon (1001) results come back through onActivityResult, and needReload and firstLoad decide
 * whether onResume loads again.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.adapter.TimeProductOceanProcessTimeAdapter;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeCouponOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeLoanOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeLoanOceanResultTimeEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.network.ApiConfig;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeLoginOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.TimeProductTimeWebOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity.TimeProductOceanWebEntity;
import com.pelnemex.ocean.sample.ocean.util.NumberUtils;
import com.pelnemex.ocean.sample.ocean.util.EventTracker;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;
import com.pelnemex.ocean.sample.ocean.util.CommonUtils;
import com.pelnemex.ocean.sample.ocean.view.dialog.TimeChooseOceanDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//产品详情
public class TimeProductOceanActivity extends TimeBaseOceanActivity {

    @BindView(R.id.time_tv_current_money_ocean)
    TextView tv_current_money;
    @BindView(R.id.time_tv_current_interest_ocean)
    TextView tv_current_interest;
    @BindView(R.id.time_tv_total_money_ocean)
    TextView tv_total_money;
    @BindView(R.id.time_tv_price_loan_ocean)
    TextView tv_price_loan;
    @BindView(R.id.time_tv_time_loan_ocean)
    TextView tv_time_loan;
    @BindView(R.id.time_tv_option_loan_ocean)
    TextView tv_option_loan;
    @BindView(R.id.time_tv_notice_loan_ocean)
    TextView tv_notice_loan;
    @BindView(R.id.time_recycler_view_loan_ocean)
    RecyclerView recyclerView;
    @BindView(R.id.time_ll_choose_coupon_ocean)
    LinearLayout ll_choose_coupon;
    @BindView(R.id.time_tv_coupon_num_ocean)
    TextView tv_coupon_num;
    @BindView(R.id.time_tv_coupon_description_ocean)
    TextView tv_coupon_description;

    /**
     * Adapter for the process-step list, created in loadData before the first request so that
     * bindLoanInfo can hand it data.
     */
    private TimeProductOceanProcessTimeAdapter processAdapter;
    /**
     * Last product successfully parsed by loadLoanInfo; it stays null until a response with code 0
     * arrives, and onBorrow and bindLoanInfo do nothing while it is null.
     */
    private TimeLoanOceanEntity loanEntity;
    /**
     * URL last passed to onBorrow, taken either from a clicked process step or from ApiConfig's
     * loan page URL.
     */
    private String loanUrl;
    /**
     * Key into pricesByKey whose group supplies the amount and term options; set once from the
     * first entry of priceKeys and kept on later binds.
     */
    private String selectedPriceKey;
    /**
     * Intent extra name shared by start, which writes the product id, and initData, which reads it
     * back into appId.
     */
    public static String pidKey = "pid";
    /**
     * 1 only between a successful login result and the next bind, so that onResume skips its own
     * reload while onActivityResult's reload is running; bindLoanInfo and the coupon observers set
     * it back to 0.
     */
    private int needReload = 0;
    /**
     * True until the first successful bind, so that onResume does not start a second request while
     * loadData's initial request is still pending.
     */
    private boolean firstLoad = true;
    /**
     * Flat copy of every process step from every group, appended on each bind.
     */
    private List<TimeLoanOceanEntity.LoanProcessBean> processBeans = new ArrayList<>();

    /**
     * 当前金额
     */
    private String selectedAmount;
    /**
     * 当前期限
     */
    private String selectedTerm;
    /**
     * Product id from the launch intent, sent as "appid" to the credit-info and coupon endpoints.
     */
    private String appId;
    /**
     * Button state from the last bind; its code chooses the label in bindLoanInfo and the action
     * in onBorrow.
     */
    private TimeLoanOceanEntity.LoanAppBean loanApp;
    /**
     * Rounded amounts of the selected price group, shown by the amount dialog; buildTermOptions
     * rebuilds it on every refresh.
     */
    private List<String> priceOptions;
    /**
     * Day values for the selected amount, expanded from its time ranges by buildTermOptions and
     * shown by the term dialog.
     */
    private List<String> termOptions;
    /**
     * Raw amount/term configuration from the product, grouped by getNum into pricesByKey.
     */
    private List<TimeLoanOceanEntity.PriceBean> priceList;
    /**
     * Group keys in display order, either as the server sent them in borrowingType or as the map
     * keys sorted numerically.
     */
    private List<String> priceKeys;
    /**
     * Price beans grouped by their getNum value; several beans with the same key end up in one
     * list, in input order.
     */
    private Map<String, List<TimeLoanOceanEntity.PriceBean>> pricesByKey;
    private int priceMode = 0; // 0 可更改 1 不可更改

    /**
     * Entry point for other screens: packs the product id under pidKey so that initData can find
     * it.
     */
    public static void start(Context context, String pid) {
        Intent intent = new Intent(context, TimeProductOceanActivity.class);
        intent.putExtra(pidKey, pid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_product_ocean;
    }

    @Override
    protected void initData() {
        // With no extras, appId stays null and the requests below are sent with a null appid.
        if (getIntent().getExtras() != null) {
            appId = getIntent().getExtras().getString(pidKey);
        }
    }

    @Override
    protected void loadData() {
        // The adapter and its listener must exist before loadLoanInfo runs, because bindLoanInfo
        // calls processAdapter.setData.
        processAdapter = new TimeProductOceanProcessTimeAdapter(this, 0);
        recyclerView.setAdapter(processAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        processAdapter.setListener(new TimeProductOceanProcessTimeAdapter.OnBeanSelectedListener() {
            @Override
            public void onBeanSelected(TimeLoanOceanEntity.LoanProcessBean loanProcessBean) {
                onProcessClick(loanProcessBean);
            }
        });
        loadLoanInfo();
    }

    /**
     * Handles a process step tapped in the list: steps with no URL are ignored, steps whose click
     * flag is 0 show the "follow the order" toast, and any other step goes through the same
     * onBorrow checks as the main button.
     */
    public void onProcessClick(TimeLoanOceanEntity.LoanProcessBean bean) {
        if (bean != null) {
            String url = bean.getUrl();
            int click = bean.getClick();
            if (!TextUtils.isEmpty(url)) {
                if (click != 0) {
                    loanUrl = url;
                    onBorrow(loanUrl);
                } else {
                    showToast("Silahkan lengkapi informasi mengikuti urutannya");
                }
            }
        }
    }

    /**
     * 借款
     */
    private void onBorrow(String url) {
        // Does nothing until a product has loaded or when the URL is empty; the tracking event
        // fires before the loanApp check, so it is recorded even when loanApp is missing.
        if (loanEntity != null && !TextUtils.isEmpty(url)) {
            // 埋点
            EventTracker.getInstance(this).trackEvent("details_button_borrow_click");
            if (loanApp == null) return;
            int code = loanApp.getCode();
            String msg = loanApp.getMessage();//信息
            // Codes 1 and 2 behave the same here; they differ only in the label bindLoanInfo gives
            // the button.
            switch (code) {
                case 0://按钮不可点击，弹出toast告知原因
                    showToast(TextUtils.isEmpty(msg) ? "" : msg);
                    break;
                case 1:
                case 2:
                    TimeUserTimeInfoOceanEntity timeUserEntity = appPrefs.getUserBean();
                    // With no stored user, the login screen opens for result 1000, and
                    // onActivityResult reloads the product after a successful login.
                    if (timeUserEntity == null) {
                        //进入登录
                        Intent intent = new Intent(this, TimeLoginOceanActivity.class);
                        startActivityForResult(intent, 1000);
                        return;
                    }
                    // The web screen receives the URL with the current amount and term, so
                    // whatever refreshSelection last settled on is what gets submitted.
                    if (timeUserEntity.getAccountStatus() != null) {
                        // 打开产品网页
                        TimeProductOceanWebEntity entity = new TimeProductOceanWebEntity(url, selectedAmount, selectedTerm, loanEntity.getProductName(), loanEntity.getAppid());
                        TimeProductTimeWebOceanActivity.start(this, entity, loanEntity.getDeviceConf());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 选择优惠卷并刷新
     */
    private void selectCoupon(TimeCouponOceanEntity chosenCoupon) {
        // Sends the coupon chosen on the coupon screen to the server, then reloads the product so
        // that the interest figures reflect it; a missing network or a null coupon stops before
        // any request.
        if (!CommonUtils.isNetworkConnected(this)) {
            showToast("Kesalahan jaringan");
            return;
        }
        if (chosenCoupon == null) return;
        String couponId = chosenCoupon.getCouponId();
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("appid", appId);
        params.put("coupon_id", couponId);
        viewModel.fetchData("peluang-coupons/selects", params);
        // The observer is tied to this activity's lifecycle and reacts to the viewModel's shared
        // response LiveData, which also carries the other requests' replies.
        viewModel.getResponseLiveData().observe(this, new Observer<TimeResponseOceanEntity>() {
            @Override
            public void onChanged(TimeResponseOceanEntity timeResponseEntity) {
                try {
                    dismissProgress();
                    // Clears any pending post-login flag before reloading, so that onResume
                    // reloads normally afterwards.
                    needReload = 0;
                    //修改利息金额
                    loadLoanInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * 取消选择优惠卷并刷新
     */
    private void cancelCoupon(TimeCouponOceanEntity couponEntity) {
        // Mirror of selectCoupon for a coupon the user removed; it calls the cancel endpoint with
        // the same appid and coupon_id parameters, then reloads the product.
        if (!CommonUtils.isNetworkConnected(this)) {
            showToast("Kesalahan jaringan");
            return;
        }
        if (couponEntity == null) return;
        String couponId = couponEntity.getCouponId();
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("appid", appId);
        params.put("coupon_id", couponId);
        viewModel.fetchData("peluang-coupons/cancels", params);
        viewModel.getResponseLiveData().observe(this, new Observer<TimeResponseOceanEntity>() {
            @Override
            public void onChanged(TimeResponseOceanEntity timeResponseEntity) {
                try {
                    dismissProgress();
                    needReload = 0;
                    //修改利息金额
                    loadLoanInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载产品和工作流程
     */
    private void loadLoanInfo() {
        // Requests the product (credit-info) for appId; on a reply whose parsed code is 0 it
        // stores loanEntity and binds it, while other codes and parse failures leave the screen as
        // it was.
        if (!CommonUtils.isNetworkConnected(this)) {
            showToast("Kesalahan jaringan");
            return;
        }
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("appid", appId);
        viewModel.fetchData("peluang-loans/credit-info", params);
        viewModel.getResponseLiveData().observe(this, new Observer<TimeResponseOceanEntity>() {
            @Override
            public void onChanged(TimeResponseOceanEntity timeResponseEntity) {
                try {
                    dismissProgress();
                    // The reply body is read from getPecode and parsed with Gson into the generic
                    // wrapper, so the TypeToken must match TimeLoanOceanEntity.
                    TimeBaseOceanEntity<TimeLoanOceanEntity> loanEntityBaseEntity = JsonHelper.getInstance().fromJson(timeResponseEntity.getPecode(), new TypeToken<TimeBaseOceanEntity<TimeLoanOceanEntity>>() {
                    }.getType());
                    if (loanEntityBaseEntity != null && loanEntityBaseEntity.getCode() == 0) {
                        loanEntity = loanEntityBaseEntity.getData();
                        // 绑定数据
                        bindLoanInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Binds a loaded product onto the screen and rebuilds the selection state; the steps run in
     * order, and refreshLoanDetails at the end depends on pricesByKey, priceKeys and priceOptions
     * being filled first.
     */
    private void bindLoanInfo() {
        if (loanEntity == null) return;
        // Marks the first load as done, so that later onResume calls fetch fresh data.
        firstLoad = false;
        //获取isRefill，支持refill
        int isRefill = loanEntity.getIsRefill();
        // 1、提示
        tv_notice_loan.setText(Html.fromHtml("Modal Contoh tidak terlibat dalam proses pencairan &amp; penagihan yang dilakukan<font color=\"#449DFF\"> " + loanEntity.getProductName() + "</font>"));
        // 2、优惠券 coupon_num //select
        TimeLoanOceanEntity.LoanCouponBean coupon = loanEntity.getCoupon();
        // Coupon area: a chosen coupon shows its description, while with none chosen the row shows
        // the count of available coupons, or hides when the count is 0; a null or empty num counts
        // as 0.
        if (coupon != null) {
            String couponNum = coupon.getNum();
            int numberOfCoupon = Integer.parseInt(TextUtils.isEmpty(couponNum) ? "0" : couponNum);//可用优惠券数量
            TimeCouponOceanEntity currentCoupon = coupon.getSelect();
            // 选择了就显示选择的优惠券
            if (currentCoupon != null) {
                // When isRefill is 0 the coupon row stays tappable; any other value disables the
                // tap.
                if (isRefill == 0) {//代表可更改优惠券
                    ll_choose_coupon.setClickable(true);
                    tv_coupon_description.setVisibility(View.VISIBLE);
                } else { //禁顶所有点击
                    ll_choose_coupon.setClickable(false);
                    tv_coupon_description.setVisibility(View.GONE);
                }

                ll_choose_coupon.setVisibility(View.VISIBLE);
                String description = currentCoupon.getDescribe();
                // Turns the first #666666 and every #FF9000 colour in the server's HTML
                // description into #333333 before it is rendered.
                description = description.replaceFirst("#666666", "#333333").replace("#FF9000", "#333333");
                tv_coupon_description.setText(Html.fromHtml(description));
                tv_coupon_description.setVisibility(View.VISIBLE);

                tv_coupon_num.setText("Pilih voucher");
                // 没有选择就显示可用的优惠券张数
            } else {
                // Example: num "3" with isRefill 0 shows the row with "3 Voucher tersedia"; with
                // isRefill 1 the row is hidden.
                if (numberOfCoupon > 0) {
                    if (isRefill == 0) {
                        ll_choose_coupon.setVisibility(View.VISIBLE);
                    } else {
                        ll_choose_coupon.setVisibility(View.GONE);
                    }
                    tv_coupon_num.setText(couponNum + " Voucher tersedia");
                    tv_coupon_description.setVisibility(View.GONE);
                } else {
                    ll_choose_coupon.setVisibility(View.GONE);
                }
            }

        }

        //显示产品名称
        String productName = loanEntity.getProductName();
        if (!TextUtils.isEmpty(productName)) {
            setToolbarTitle(productName);
        }

        // applicationFixed 0 lets the user change amount and term, which shows drop-down arrows
        // and lets doClick open the dialogs; any other value removes the arrows and makes those
        // taps do nothing.
        priceMode = loanEntity.getApplicationFixed();
        if (priceMode == 0) {// 可编辑
            Drawable dropDownArrow = getResources().getDrawable(R.drawable.time_selector_ic_ocean_arrow_drop_down);
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic minimum size first.
            dropDownArrow.setBounds(0, 0, dropDownArrow.getMinimumWidth(), dropDownArrow.getMinimumHeight());
            tv_price_loan.setCompoundDrawables(null, null, dropDownArrow, null);
            tv_time_loan.setCompoundDrawables(null, null, dropDownArrow, null);
        } else {// 不可编辑
            tv_price_loan.setCompoundDrawables(null, null, null, null);
            tv_time_loan.setCompoundDrawables(null, null, null, null);
        }

        List<String> priceKeyArrays = loanEntity.getBorrowingType();//获取从后台传过来的筛选条件
        priceList = loanEntity.getPrice();//获取金额期限配置

        List<List<TimeLoanOceanEntity.LoanProcessBean>> loanProcess = loanEntity.getLoanProcess();
        //传入到交易流程列表
        processAdapter.setData(loanProcess);
        loanApp = loanEntity.getLoanApp();
        // Button label: with isRefill 0 it follows loanApp's code and, for code 1 with a logged-in
        // user, its newLoanBtn value (3 and 4 have their own texts); with isRefill 1 it always
        // shows the refill label; a missing loanApp hides the button.
        if (isRefill == 0) {
            if (loanApp != null) {
                int code = loanApp.getCode();//获取code
                if (1 == code) {
                    if (appPrefs.getUserBean() == null) {
                        tv_option_loan.setText("Pinjaman online");
                    } else {
                        int newLoanBtn = loanApp.getNewLoanBtn();
                        if (newLoanBtn == 3) {
                            tv_option_loan.setText("Pinjaman Kedua Langsung Cair");
                        } else if (newLoanBtn == 4) {
                            tv_option_loan.setText("Selesaikan informasi dan dapatkan uang");
                        } else {
                            tv_option_loan.setText("Pastikan nominal, Mulai pinjam");
                        }
                    }
                    tv_option_loan.setBackgroundResource(R.drawable.time_shape_btn_ocean_main_radius_50_ocean);
                } else if (code == 0) {
                    String msg = loanApp.getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        tv_option_loan.setText(msg);
                    }
                    tv_option_loan.setBackgroundResource(R.drawable.time_shape_btn_ocean_gray_radius_50_ocean);
                } else if (2 == code) {
                    tv_option_loan.setText("Lihat pinjaman");
                    tv_option_loan.setBackgroundResource(R.drawable.time_shape_btn_ocean_main_radius_50_ocean);
                }
                tv_option_loan.setVisibility(View.VISIBLE);
            } else {
                tv_option_loan.setVisibility(View.GONE);
            }
        } else if (1 == isRefill) {
            tv_option_loan.setVisibility(View.VISIBLE);
            tv_option_loan.setText("Isi ulang");
            tv_option_loan.setBackgroundResource(R.drawable.time_shape_btn_ocean_main_radius_50_ocean);
        }
        //数据结构转换
        for (int i = 0; i < loanProcess.size(); i++) {
            List<TimeLoanOceanEntity.LoanProcessBean> loanProcessBeans = loanProcess.get(i);
            for (int j = 0; j < loanProcessBeans.size(); j++) {
                TimeLoanOceanEntity.LoanProcessBean processBean = loanProcessBeans.get(j);
                processBeans.add(processBean);
            }
        }


        // 取一个值，获取这个详情
        if (priceList != null && priceList.size() > 0) {
            pricesByKey = new HashMap<>();
            // 根据键值分类
            for (int i = 0; i < priceList.size(); i++) {
                TimeLoanOceanEntity.PriceBean price = priceList.get(i);
                String key = price.getNum();
                List<TimeLoanOceanEntity.PriceBean> items = pricesByKey.get(key);
                // A new list is created only for a key seen for the first time; later beans with
                // that key are appended to the existing list.
                if (items == null || items.size() <= 0) {
                    items = new ArrayList<>();
                }
                items.add(price);
                pricesByKey.put(key, items);
            }
            priceKeys = new ArrayList<>();
            termOptions = new ArrayList<>();
            priceOptions = new ArrayList<>();
            // 使用源排序的数据
            if (priceKeyArrays != null && priceKeyArrays.size() > 0) {
                priceKeys.addAll(priceKeyArrays);
            } else {
                // 使用默认排序
                for (Map.Entry<String, List<TimeLoanOceanEntity.PriceBean>> entry : pricesByKey.entrySet()) {
                    String key = entry.getKey();
                    priceKeys.add(key);
                }
            }
        }

        // 使用默认排序的数据
        if (priceKeyArrays == null || priceKeyArrays.size() <= 0) {
            // 排序
            Collections.sort(priceKeys, (lhs, rhs) -> Integer.parseInt(lhs) - Integer.parseInt(rhs));
        }
        //选择默认价格
        if (selectedPriceKey == null) {
            // Only the first bind picks a key; later reloads keep the one already chosen.
            selectedPriceKey = priceKeys.get(0);
        }
        List<TimeLoanOceanEntity.PriceBean> items = pricesByKey.get(selectedPriceKey);
        // 排序
        Collections.sort(items, (lhs, rhs) -> Integer.parseInt(NumberUtils.roundToInt(lhs.getPrice())) - Integer.parseInt(NumberUtils.roundToInt(rhs.getPrice())));
        for (TimeLoanOceanEntity.PriceBean item : items) {
            priceOptions.add(NumberUtils.roundToInt(item.getPrice()));
        }
        TimeLoanOceanEntity.PriceBean selectedItem = items.get(0);
        // The lowest amount is used only when nothing has been chosen yet.
        if (selectedAmount == null) {
            selectedAmount = NumberUtils.roundToInt(selectedItem.getPrice());
        }


        //获取系统后台的配置
        String applicationAmount = loanEntity.getApplicationAmount();
        String applicationTerm = loanEntity.getApplicationTerm();

        // A non-empty application amount or term from the server replaces the current selection on
        // every bind, overriding both the default and any earlier choice in the dialogs.
        if (!TextUtils.isEmpty(applicationAmount)) {
            selectedAmount = NumberUtils.roundToInt(applicationAmount);
        }
        if (!TextUtils.isEmpty(applicationTerm)) {
            selectedTerm = NumberUtils.roundToInt(applicationTerm);
        }


        // 更新显示
        refreshLoanDetails();

        // Ends the post-login window, so that later onResume calls reload again.
        if (needReload == 1) {
            needReload = 0;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Android calls onActivityResult before onResume, so after a successful login needReload
        // is already 1 here and the request started there is not repeated.
        if (needReload != 1) {
            if (!firstLoad) {
                loadLoanInfo();
            }
        }
    }

    /**
     * Routes taps on the amount, term, loan button and coupon row; the amount and term dialogs
     * open only when priceMode is 0.
     */
    @OnClick({R.id.time_tv_price_loan_ocean, R.id.time_tv_time_loan_ocean, R.id.time_tv_option_loan_ocean, R.id.time_ll_choose_coupon_ocean})
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.time_tv_price_loan_ocean:
                if (priceMode == 0) {
                    showAmountDialog(); //0,可以改
                }
                break;
            case R.id.time_tv_time_loan_ocean:
                if (priceMode == 0) {
                    showTermDialog(); //0,可以
                }
                break;
            case R.id.time_tv_option_loan_ocean:
                // The main button always submits ApiConfig's loan page URL, whereas process steps
                // submit their own URLs.
                loanUrl = ApiConfig.getInstance().getLoanToPageUrl();
                onBorrow(loanUrl);
                break;
            case R.id.time_ll_choose_coupon_ocean:
                // Request code 1001 is matched in onActivityResult, where result codes 2001 and
                // 2002 select or cancel a coupon.
                int requestCode = 1001; //选择优惠券
                TimeChooseOceanCouponOActivity.start(this, appId, requestCode);
                break;
        }
    }

    private void showTermDialog() {

        // Term dialog: the picked label is passed through extractDigits and roundToInt before
        // being stored, so it can match the entries of termOptions, and the details are then
        // refreshed.
        TimeChooseOceanDialog termDialog = new TimeChooseOceanDialog(this, new TimeChooseOceanDialog.OnSelectListener() {
            @Override
            public void onSelected(String term) {
                selectedTerm = NumberUtils.roundToInt(NumberUtils.extractDigits(term));
                refreshLoanDetails();
            }
        });
        // Shows the term list built for the current amount, with the current term marked as
        // selected.
        termDialog.setDayOptions(termOptions, selectedTerm);
        termDialog.show();
    }


    private void showAmountDialog() {
        TimeChooseOceanDialog priceDialog = new TimeChooseOceanDialog(this, new TimeChooseOceanDialog.OnSelectListener() {
            @Override
            public void onSelected(String price) {
                // Unlike the term, the amount is stored straight from extractDigits;
                // refreshSelection then either finds it in priceOptions or falls back to the first
                // amount.
                selectedAmount = NumberUtils.extractDigits(price);
                refreshLoanDetails();
            }
        });
        priceDialog.setPriceOptions(priceOptions, selectedAmount);
        priceDialog.show();
    }

    /**
     * Rebuilds priceOptions from the selected group and, for the bean whose rounded price equals
     * selectedAmount, rebuilds termOptions from its time ranges; if no bean matches, termOptions
     * is left as it was.
     */
    private void buildTermOptions() {
        List<TimeLoanOceanEntity.PriceBean> priceBeans = pricesByKey.get(selectedPriceKey);
        priceOptions.clear();
        for (int i = 0; i < priceBeans.size(); i++) {
            TimeLoanOceanEntity.PriceBean item = priceBeans.get(i);
            String money = NumberUtils.roundToInt(item.getPrice());
            priceOptions.add(money);
            // selectedAmount must be non-null here; bindLoanInfo always sets it before the first
            // refresh.
            if (selectedAmount.equals(money)) {
                List<TimeLoanOceanEntity.PriceBean.TimeBean> times = item.getTime();
                termOptions.clear();
                for (TimeLoanOceanEntity.PriceBean.TimeBean time : times) {
                    int min = Integer.parseInt(NumberUtils.roundToInt(time.getTimeMin()));
                    int max = Integer.parseInt(NumberUtils.roundToInt(time.getTimeMax()));
                    // A range is expanded into one entry per day, both ends included; for example
                    // min 7 and max 10 give "7","8","9","10", while min 14 and max 14 give just
                    // "14". Overlapping ranges produce repeated entries.
                    if (min != max) {
                        for (int day = min; day <= max; day++) {
                            String termValue = NumberUtils.roundToInt(String.valueOf(day));
                            termOptions.add(termValue);
                        }
                    } else {
                        String value = String.valueOf(max);
                        termOptions.add(value);
                    }
                }
                // Sorts the terms numerically, so that termOptions.get(0) is the shortest term.
                Collections.sort(termOptions, (lhs, rhs) -> (Integer.parseInt(lhs) - Integer.parseInt(rhs)));
            }
        }
    }

    /**
     * Keeps the amount and term valid for the current group. Example: with options "1000000" and
     * "2000000" and a selected amount of "1500000", the amount becomes "1000000" and the terms are
     * rebuilt for it; a term missing from the new list becomes the shortest one.
     */
    private void refreshSelection() {
        buildTermOptions();
        if (priceOptions.contains(selectedAmount)) {
            selectedAmount = NumberUtils.roundToInt(selectedAmount);
        } else {
            selectedAmount = priceOptions.get(0);
            // The first build ran with the old amount, so the term list is rebuilt for the
            // replacement amount before the term is checked.
            buildTermOptions();
        }

        if (termOptions.contains(selectedTerm)) {
            selectedTerm = NumberUtils.roundToInt(selectedTerm);
        } else {
            selectedTerm = termOptions.get(0);
        }

    }

    /**
     * Writes the chosen amount and term to the screen, then asks credit-list for that combination;
     * a null or empty value is shown and sent as "0".
     */
    private void refreshLoanDetails() {
        refreshSelection();
        String uiMoney = (selectedAmount != null && !TextUtils.isEmpty(selectedAmount)) ? selectedAmount : "0";
        String uiTerm = (selectedTerm != null && !TextUtils.isEmpty(selectedTerm)) ? selectedTerm : "0";
        tv_price_loan.setText("Rp " + NumberUtils.formatThousands(uiMoney));
        tv_time_loan.setText(uiTerm + " Hari");
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // The appid sent here comes from the loaded product, not from the launch intent.
        params.put("appid", loanEntity.getAppid());
        params.put("application_amount", uiMoney);
        params.put("application_term", uiTerm);
        viewModel.fetchData("peluang-loans/credit-list", params);
        viewModel.getResponseLiveData().observe(this, new Observer<TimeResponseOceanEntity>() {
            @Override
            public void onChanged(TimeResponseOceanEntity timeResponseEntity) {
                try {
                    dismissProgress();
                    TimeBaseOceanEntity<TimeLoanOceanResultTimeEntity> timeBaseEntity = JsonHelper.getInstance().fromJson(timeResponseEntity.getPecode(), new TypeToken<TimeBaseOceanEntity<TimeLoanOceanResultTimeEntity>>() {
                    }.getType());
                    if (timeBaseEntity != null) {
                        TimeLoanOceanResultTimeEntity resultEntity = timeBaseEntity.getData();

                        //总利息
                        int interest = resultEntity.getInterestTotalAmount();
                        //总还款
                        int total = resultEntity.getRepayTotalAmount();
                        //实到账
                        int actualAmount = resultEntity.getActualAmount();

                        tv_current_money.setText("Rp " + NumberUtils.formatThousands(String.valueOf(actualAmount)));
                        tv_total_money.setText("Rp " + NumberUtils.formatThousands(String.valueOf(total)));
                        tv_current_interest.setText("Rp " + NumberUtils.formatThousands(String.valueOf(interest)));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登录成功后，重新加载产品信息
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            needReload = 1;
            loadLoanInfo();
        }

        //选中优惠券
        if (requestCode == 1001 && resultCode == 2001) {
            TimeCouponOceanEntity chosenCoupon = (TimeCouponOceanEntity) data.getSerializableExtra("choise_coupon");
            selectCoupon(chosenCoupon);
        }
        //取消优惠券
        if (requestCode == 1001 && resultCode == 2002) {
            TimeCouponOceanEntity couponEntity = (TimeCouponOceanEntity) data.getSerializableExtra("un_choise_coupon");
            cancelCoupon(couponEntity);
        }
    }

}
