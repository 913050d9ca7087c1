/*
 * Opens other screens and apps: store pages, another package's launcher, and the saved deep link.
 * handleScheme reads that link from AppPrefs, routes it by its loan_type to a pay web page or the
 * product, login or coupon screen, and then clears it. Pay pages go through openWebPage, which
 * sends a user without a bean to login. startPage and startPageWithBundle build an Intent through
 * startPageWithFlags, which hands it to startPageWithIntent. That method sets the target class,
 * adds NEW_TASK for non-Activity contexts and turns exceptions into false.
 */
package com.pelnemex.ocean.sample.ocean.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelnemex.ocean.sample.ocean.network.ApiConfig;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeLoginOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeCouponOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeProductOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.TimeProductTimeWebOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity.TimeProductOceanWebEntity;

public class JumpUtils {
    public static void openAppStore(Context context,String marketUrl){
        if (context == null){
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri marketUri = Uri.parse(marketUrl);
        intent.setData(marketUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The Play Store package is pinned only when it has a launch intent; otherwise the system
        // picks any handler for the URI.
        if (CommonUtils.isAppInstalled(context,"com.android.vending")){
            intent.setPackage("com.android.vending");
        }
        context.startActivity(intent);
    }

    public static void launchApp(Context context, String packageName) {
        // The launch intent is passed on unchecked; CommonUtils.isAppInstalled tests this same
        // intent and can tell in advance whether one exists.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        context.startActivity(intent);
    }

    public static String buildMarketUrl(Context context, String queryParams) {
        // Use the market:// link if some app can handle it
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        Uri uri = Uri.parse("market://details?" + queryParams);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW).setData(uri);
        if (marketIntent.resolveActivity(packageManager) != null) {
            return "market://details?" + queryParams;
        }
        return "https://play.google.com/store/apps/details?" + queryParams;
    }
    public static String extractQuery(String url){
        // Returns the text between the first and second '?', or an empty string when there is
        // none; unlike CommonUtils.getUrlQuery it keeps the case.
        String[] arrUrl = url.split("\\?");
        return arrUrl.length > 1 ? arrUrl[1] : "";
    }
    // 4.优惠券: 未登录时保留链接, 登录后再处理
    public static void handleScheme(Context context,AppPrefs appPrefs) {
        String link = appPrefs.getSchemeUrl();
        if (!TextUtils.isEmpty(link)) {
            Uri url = Uri.parse(link);
            String loanType = url.getQueryParameter("loan_type");
            String orderNo = url.getQueryParameter("order_no");
            String appId = url.getQueryParameter("appid");
            // loan_type 1 and 2 append order_no to the matching pay URL from ApiConfig, and 3
            // opens the product screen for appid. Any other value only clears the link.
            if ("1".equals(loanType)) {
                String payStep1Url = ApiConfig.getInstance().getPayStep1Url();
                JumpUtils.openWebPage(context,payStep1Url + orderNo,appId,appPrefs);
            } else if ("2".equals(loanType)) {
                String payStep2Url = ApiConfig.getInstance().getPayStep2Url();
                JumpUtils.openWebPage(context,payStep2Url + orderNo,appId,appPrefs);
            } else if ("3".equals(loanType)) {
                TimeProductOceanActivity.start(context, appId);
            } else if ("4".equals(loanType)) {
                if (appPrefs.getUserBean() == null) {
                    startPage(context, TimeLoginOceanActivity.class);
                    // Returning here skips the clearing below, so the coupon link stays saved
                    // until handleScheme runs again with a user present.
                    return;
                } else {
                    startPage(context, TimeCouponOceanActivity.class);
                }
            }
            appPrefs.setSchemeUrl("");
        }
    }
    private static void openWebPage(Context context,String url, String productId,AppPrefs appPrefs) {
        // Without a user bean the login screen opens instead. The caller still clears the link, so
        // pay links are not retried after login.
        if (appPrefs.getUserBean() == null) {
            JumpUtils.startPage(context, TimeLoginOceanActivity.class);
        } else {
            TimeProductTimeWebOceanActivity.start(context,
                    new TimeProductOceanWebEntity(url,productId));
        }
    }

    public static boolean startPage(Context context, Class<?> cls) {
        return startPageWithFlags(context, cls, null, 0);
    }

    public static boolean startPageWithIntent(Context context, Class<?> cls, Intent intent) {
        try {
            // With a null class the intent is started as given, relying on its own action or
            // component.
            if (cls != null) {
                intent.setClass(context, cls);
            }
            if (!(context instanceof Activity)) {
                // Starting from an application or service context requires NEW_TASK; an Activity
                // context keeps the new screen in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return false;
    }

    public static boolean startPageWithBundle(Context context, Class<?> cls, Bundle bundle) {
        return startPageWithFlags(context, cls, bundle, 0);
    }

    public static boolean startPageWithFlags(Context context, Class<?> cls, Bundle bundle, int flags) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // A flags value of 0 means no flags are added.
        if (flags != 0) {
            intent.addFlags(flags);
        }
        return startPageWithIntent(context, cls, intent);
    }
}
