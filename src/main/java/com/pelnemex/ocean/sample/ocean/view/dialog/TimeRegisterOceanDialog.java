/*
 * Shows a dialog with one register button that opens TimeRegisterOceanActivity and then dismisses
 * itself. initView adds no setup beyond what the base class does.
 */
package com.pelnemex.ocean.sample.ocean.view.dialog;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeRegisterOceanActivity;

public class TimeRegisterOceanDialog extends BaseOceanDialog {

    public TimeRegisterOceanDialog(Activity activity) {
        super(activity, R.style.TimeOceanActionDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_view_layout_ocean_dialog_ocean_register;
    }

    @Override
    public void initView() {

    }

    //立即注册
    @OnClick(R.id.time_tv_register_immediately_ocean)
    public void onClick() {
        Intent  intent = new Intent(activity, TimeRegisterOceanActivity.class);
        // Sends from_type "register" and an empty mobile string as extras to the started activity.
        intent.putExtra("from_type", "register");
        intent.putExtra("mobile", "");
        activity.startActivity(intent);

        // Dismissal happens only after startActivity has been called with the dialog's activity as
        // context.
        dismiss();
    }
}
