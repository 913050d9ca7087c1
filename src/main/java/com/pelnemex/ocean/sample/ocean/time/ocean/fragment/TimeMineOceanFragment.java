/*
 * Shows the stored user's avatar and nickname, plus a numeric badge, on a profile screen, or a
 * login prompt when no user is stored, and sends taps on its rows to other screens. onResume reads
 * the stored user each time the fragment comes back to the foreground. Only when a user exists
 * does it call loadRedDot, which asks the view model for data and parses the response into the
 * badge count. onViewClicked records a tracking event for every handled tap. The login, coupon and
 * order rows send a signed-out user to the login screen instead of their own screen.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.fragment;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanFragment;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeRedDotOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeInfoOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeLoginOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeAboutOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeCouponOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeInstallationOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeOrderOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeSettingsOceanActivity;
import com.pelnemex.ocean.sample.ocean.util.EventTracker;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;
import com.pelnemex.ocean.sample.ocean.util.image.ImageLoader;

import java.util.HashMap;

public class TimeMineOceanFragment extends TimeBaseOceanFragment {

    /**
     * Avatar: a remote image when the user has one, otherwise one of two local placeholders chosen
     * by sign-in state.
     */
    @BindView(R.id.time_iv_user_ocean)
    ImageView ivUser;

    @BindView(R.id.time_tv_nickname_ocean)
    TextView tvNickName;

    @BindView(R.id.time_tv_mobile_ocean)
    TextView tvMobile;

    /**
     * Badge showing the count from loadRedDot; it is hidden with INVISIBLE rather than GONE, so it
     * keeps its space in the layout.
     */
    @BindView(R.id.time_tv_red_dot_ocean)
    TextView tvRedDot;

    @Override
    protected int getLayoutId() {
        return R.layout.time_fragment_ocean_mine_ocean;
    }

    /**
     * Nothing to prepare here; all view state is refreshed in onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }

    /**
     * Runs on every return to the foreground, so a login or logout made on another screen shows up
     * without recreating the fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        TimeUserTimeInfoOceanEntity userInfo = appPrefs.getUserBean();

        if (userInfo != null) {
            String img = userInfo.getHeadImg();
            String name = userInfo.getNickname();

            // A null or empty image URL falls back to the signed-in placeholder instead of leaving
            // the previous avatar in place.
            if (!TextUtils.isEmpty(img)) {
                ImageLoader.loadImage(activity, img, ivUser);
            } else {
                ImageLoader.loadImageResource(activity, R.mipmap.time_ic_ocean_login_ocean, ivUser);
            }
            tvNickName.setText(name);
            // The mobile line is shown only in the signed-out state.
            tvMobile.setVisibility(View.GONE);

            // The badge count is fetched only for a signed-in user; signed out, it is hidden.
            loadRedDot();
        } else {
            // Hides a badge left over from an earlier signed-in visit.
            tvRedDot.setVisibility(View.INVISIBLE);
            ImageLoader.loadImageResource(activity, R.mipmap.time_ic_no_ocean_login_ocean, ivUser);
            tvNickName.setText("Login");
            tvMobile.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void loadData() {
    }

    /**
     * Requests the badge count through the view model and updates tvRedDot when the live data
     * delivers a response; it does nothing if the view model is null. The observer is tied to this
     * fragment's lifecycle, so it stops receiving updates once the fragment is destroyed.
     */
    private void loadRedDot() {
        // The request carries no parameters; the map is sent empty.
        HashMap<String, Object> jsonParams = new HashMap<>();
        //更新红点
        if (viewModel != null) {
            viewModel.fetchData("peluang-dots/no-red", jsonParams);

            viewModel.getResponseLiveData().observe(this, new Observer() {
                @Override
                public void onChanged(Object response) {
                    handleResponse((TimeResponseOceanEntity) response);
                }

                public void handleResponse(TimeResponseOceanEntity response) {
                    try {
                        // The response's Pecode string is parsed as JSON into a wrapper whose data
                        // holds the badge entity; a null response or malformed JSON ends up in the
                        // catch below.
                        TimeRedDotOceanEntity redDotEntity = ((TimeBaseOceanEntity<TimeRedDotOceanEntity>) JsonHelper.getInstance().fromJson(response.getPecode(), new TypeToken<TimeBaseOceanEntity<TimeRedDotOceanEntity>>() {
                        }.getType())).getData();

                        // A null data field leaves the badge exactly as it was.
                        if (redDotEntity != null) {
                            int loanNum = redDotEntity.getLoanNum();
                            // For example, loanNum 3 shows a visible badge reading "3", while 0 or
                            // a negative value hides it.
                            if (loanNum > 0) {
                                tvRedDot.setVisibility(View.VISIBLE);
                                tvRedDot.setText(loanNum + "");
                            } else {
                                tvRedDot.setVisibility(View.INVISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        // Failures are only logged, so the badge keeps its previous state.
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            });
        }
    }

    /**
     * All six rows share this handler, wired up by TimeMineOceanFragment_ViewBinding.
     */
    @OnClick({R.id.time_rl_user_ocean, R.id.time_rl_order_ocean,
            R.id.time_tv_coupon_ocean, R.id.time_tv_download_ocean, R.id.time_tv_settings_ocean,
            R.id.time_tv_about_ocean})
    public void onViewClicked(View view) {
        // Stays null only on the default path, which returns before startActivity.
        Intent intent = null;
        switch (view.getId()) {
            //登录
            case R.id.time_rl_user_ocean:
                EventTracker.getInstance(activity).trackEvent("_click_login_or_user");
                // A signed-out tap opens login at once and returns, skipping the shared
                // startActivity at the end.
                if (appPrefs.getUserBean() == null) {
                    intent = new Intent(activity, TimeLoginOceanActivity.class);
                    startActivity(intent);
                    return;
                } else {
                    intent = new Intent(activity, TimeInfoOceanActivity.class);
                }
                break;
            //优惠券
            case R.id.time_tv_coupon_ocean:
                EventTracker.getInstance(activity).trackEvent("_click_my_voucher");
                if (appPrefs.getUserBean() == null) {
                    intent = new Intent(activity, TimeLoginOceanActivity.class);
                    startActivity(intent);
                    return;
                } else {
                    intent = new Intent(activity, TimeCouponOceanActivity.class);
                }
                break;

            //订单

            case R.id.time_rl_order_ocean:
                EventTracker.getInstance(activity).trackEvent("_click_my_order");
                if (appPrefs.getUserBean() == null) {
                    intent = new Intent(activity, TimeLoginOceanActivity.class);
                    startActivity(intent);
                    return;
                } else {
                    intent = new Intent(activity, TimeOrderOceanActivity.class);
                }
                break;

            // Download, settings and about open without any sign-in check.
            case R.id.time_tv_download_ocean:
                EventTracker.getInstance(activity).trackEvent("_click_my_download");
                intent = new Intent(activity, TimeInstallationOceanActivity.class);
                break;

            case R.id.time_tv_settings_ocean:
                EventTracker.getInstance(activity).trackEvent("_click_my_setting");
                intent = new Intent(activity, TimeSettingsOceanActivity.class);
                break;

            case R.id.time_tv_about_ocean:
                EventTracker.getInstance(activity).trackEvent("_click_my_about");
                intent = new Intent(activity, TimeAboutOceanActivity.class);
                break;

            default:
                return;
        }
        // Single launch point for every case that breaks out of the switch.
        startActivity(intent);
    }

}
