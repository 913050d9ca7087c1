/*
 * Receives Firebase data messages and turns each one into a system notification whose tap target
 * depends on the push_type field. onMessageReceived reads title, body, push_type and a JSON
 * push_info, then calls one builder per type. Type "1" opens the details screen, "2" goes through
 * a broadcast to TimeMsgOceanReceiver, "6" and "8" pick a screen by login state, and "7" opens a
 * product screen. Every builder wraps its intent in a PendingIntent with request code 1 and
 * FLAG_UPDATE_CURRENT, then hands it to showNotification. Android matches PendingIntents by target
 * and request code, so notifications aimed at the same screen share one PendingIntent and carry
 * the extras of the latest message.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.service.msg;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeLoginOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine.TimeCouponOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeDetailsOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeProductOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.TimeProductTimeWebOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.entity.TimeProductOceanWebEntity;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.sample.ocean.util.DebugLog;
import com.pelnemex.ocean.sample.ocean.util.NotificationHelper;

import org.json.JSONObject;

import java.util.List;

public class TimeMsgOceanService extends FirebaseMessagingService {


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Messages with an empty data map, such as notification-only payloads, are ignored.
        if (remoteMessage.getData().size() > 0) {
            DebugLog.log("remoteMessage" + remoteMessage.getData().toString());
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("body");
            String pushType = remoteMessage.getData().get("push_type");
            String pushInfo = remoteMessage.getData().get("push_info");

            try {
                // The type checks are separate ifs, but their values differ, so at most one branch
                // runs. An unknown type shows nothing, and a missing push_type throws a
                // NullPointerException that the catch below prints.
                if (pushType.equals("1")) {
                    // push_info must be a JSON object string. A missing key makes getString throw
                    // JSONException, so no notification is shown for that message.
                    JSONObject jsonObject = new JSONObject(pushInfo);
                    String url = jsonObject.getString("click_action");
                    showDetailNotification(title, body, url);
                }
                if (pushType.equals("2")) {
                    JSONObject jsonObject = new JSONObject(pushInfo);
                    String pushId = jsonObject.getString("push_id");
                    String pid = jsonObject.getString("pid");
                    // product_type is forwarded to the receiver under the extra name "type".
                    String product_type = jsonObject.getString("product_type");
                    String click_action = jsonObject.getString("click_action");
                    showBroadcastNotification(title, body, pushType, pushId, pid, product_type, click_action);

                }
                if (pushType.equals("6")) {
                    JSONObject jsonObject = new JSONObject(pushInfo);
                    String click_action = jsonObject.getString("click_action");
                    String appId = jsonObject.getString("appid");
                    showWebNotification(title, body, click_action, appId);


                }

                if (pushType.equals("7")) {
                    JSONObject jsonObject = new JSONObject(pushInfo);
                    String appId = jsonObject.getString("appid");
                    showProductNotification(title, body, appId);
                }
                if (pushType.equals("8")) {
                    showLoginOrCoupon(title,body);

                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    private void showLoginOrCoupon(String title, String content) {
        Intent destIntent = null;
        // Login state is checked when the message arrives, not when the notification is tapped. No
        // stored user means the login screen opens; otherwise the coupon screen does.
        if (AppPrefs.getInstance().getUserBean() == null) {
            destIntent = new Intent(this, TimeLoginOceanActivity.class);
        } else {
            destIntent = new Intent(this, TimeCouponOceanActivity.class);
        }
        destIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                destIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        showNotification(title, content, pendingIntent);
    }


    private void showWebNotification(String title, String content, String click_action, String appId) {
        PendingIntent pendingIntent;
        Intent destIntent;
        if (AppPrefs.getInstance().getUserBean() == null) {
            destIntent = new Intent(this, TimeLoginOceanActivity.class);
            destIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            pendingIntent = PendingIntent.getActivity(this, 1,
                    destIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            destIntent = new Intent(this, TimeProductTimeWebOceanActivity.class);
            // The web screen receives click_action and appid bundled together in one entity extra.
            TimeProductOceanWebEntity productWebEntity = new TimeProductOceanWebEntity(click_action, appId);
            destIntent.putExtra("productWebEntity", productWebEntity);
            destIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            pendingIntent = PendingIntent.getActivity(this, 1,
                    destIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        showNotification(title, content, pendingIntent);

    }

    private void showDetailNotification(String title, String content, String url) {
        // A null or empty url means no notification is posted at all.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Unlike the other builders, this intent gets no launch flags added.
        Intent destIntent = new Intent(this, TimeDetailsOceanActivity.class);
        destIntent.putExtra("name", "");
        destIntent.putExtra("url", url);


        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                destIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        showNotification(title, content, pendingIntent);
    }


    private void showProductNotification(String title, String content, String appId) {
        Intent destIntent = new Intent(this, TimeProductOceanActivity.class);
        // The appid from push_info is passed as the product id under the activity's pidKey extra.
        destIntent.putExtra(TimeProductOceanActivity.pidKey, appId);
        destIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                destIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        showNotification(title, content, pendingIntent);
    }


    private void showBroadcastNotification(String title, String content, String pushType,
                                           String pushId, String pid, String type, String click_action) {

        // The action and extra names here must match what TimeMsgOceanReceiver reads; with a
        // different action, tapping the notification opens nothing.
        Intent destIntent = new Intent(this, TimeMsgOceanReceiver.class);
        destIntent.setAction("notification_clicked");
        destIntent.putExtra("push_type", pushType);
        destIntent.putExtra("push_id", pushId);
        destIntent.putExtra("pid", pid);
        destIntent.putExtra("type", type);
        destIntent.putExtra("click_action", click_action);
        // getBroadcast is used rather than getActivity, so the tap is handled by the receiver,
        // which decides from click_action what to open.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, destIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // A push with an empty click_action is shown only while the app is in the background.
        // Otherwise it is dropped, and the PendingIntent built above goes unused.
        if (!isAppInBackground() && TextUtils.isEmpty(click_action)) {
            return;
        }
        showNotification(title, content, pendingIntent);

    }

    private void showNotification(String title, String content, PendingIntent pendingIntent) {
        try {
            // Failures while building or posting the notification are printed, and the message is
            // dropped.
            NotificationHelper notificationHelper = new NotificationHelper(this, 1);
            notificationHelper.show(pendingIntent, getApplicationInfo().icon, content,
                    title, content, true, true, false);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }


    // Returns true when the app's process is found but is not in the foreground.
    private boolean isAppInBackground() {
        // Reads the running process list from the system ActivityManager. The check below assumes
        // the app's process is named after its package, as the default process is.
        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only this app's process is checked. The first match decides the result, and if
            // none is listed the result is false.
            if (appProcess.processName.equals(getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }


}
