/*
 * Turns a tapped push notification, delivered as a "notification_clicked" broadcast, into activity
 * launches. onReceive copies the broadcast's extras and hands them to openTarget. openTarget
 * starts only the main screen when click_action is empty; otherwise it parses click_action into
 * key-value pairs to decide whether a details screen should open on top. Any exception during that
 * work is printed, and the rest of the launch is abandoned.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.service.msg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.TimeMainOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.TimeDetailsOceanActivity;
import com.pelnemex.ocean.sample.ocean.util.CommonUtils;

import java.util.Map;

public class TimeMsgOceanReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the action set by the messaging service's broadcast notifications is handled; any
        // other action is ignored.
        if (intent.getAction().equals("notification_clicked")) {
            String pushId = intent.getStringExtra("push_id");
            String pushType = intent.getStringExtra("push_type");
            String pid = intent.getStringExtra("pid");
            String type = intent.getStringExtra("type");
            String clickAction = intent.getStringExtra("click_action");
            openTarget(context, pushType, pid, type, clickAction);
        }


    }

    private void openTarget(Context context, final String pushType, String pid, String type, String clickAction) {
        try {
            // Both intents carry FLAG_ACTIVITY_NEW_TASK because a receiver's context is not an
            // activity, and Android requires a new task to start an activity from such a context.
            Intent mainIntent = new Intent(context, TimeMainOceanActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            Intent destIntent = null;
            // With no click_action there is nothing to parse, so only the main screen opens.
            if (TextUtils.isEmpty(clickAction)) {
                context.startActivity(mainIntent);
                return;
            }
            // Push type "1", "2" (the type the service sends here) or an absent type reads
            // click_action; any other type opens nothing.
            if ((TextUtils.isEmpty(pushType) || pushType.equals("1") || pushType.equals("2"))) {
                String page = "";
                String page_type = "";
                String pidStr = "";
                // Only the page, page_type and pid keys are picked out. Other keys are ignored,
                // and missing ones stay as empty strings.
                Map<String, String> valueMap = CommonUtils.parseParams(clickAction);
                for (Map.Entry<String, String> entry : valueMap.entrySet()) {
                    if ("page".equals(entry.getKey())) {
                        page = entry.getValue();
                    }
                    if ("page_type".equals(entry.getKey())) {
                        page_type = entry.getValue();
                    }
                    if ("pid".equals(entry.getKey())) {
                        pidStr = entry.getValue();
                    }

                }
                // With no page key, the whole click_action string, not a parsed part of it,
                // becomes the url extra. For example, a click_action carrying only a pid key still
                // opens the details screen with that full string as its url.
                if (TextUtils.isEmpty(page)) {
                    destIntent = new Intent(context, TimeDetailsOceanActivity.class);
                    destIntent.putExtra("url", clickAction);
                } else if ("1".equals(page) && !TextUtils.isEmpty(page_type)) {
                    if (TextUtils.isEmpty(pidStr)) {

                    }
                }
                // The main screen is started first so the destination opens above it; a "page"
                // key opens the main screen alone.
                context.startActivity(mainIntent);
                if (destIntent != null) {
                    destIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(destIntent);
                }

            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
