/*
 * Binding for TimeVersionOceanDialog: assigns its five TextView fields from the layout and sends
 * debounced clicks on the left and right buttons to onViewClicked(View). unbind() reverses this,
 * nulling the fields and listeners, and may be called only once.
 */
package com.pelnemex.ocean.sample.ocean.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;

public class TimeVersionOceanDialog_ViewBinding implements Unbinder {
    private TimeVersionOceanDialog target;
    private View upgradeLeftView;
    private View upgradeRightView;

    public TimeVersionOceanDialog_ViewBinding(final TimeVersionOceanDialog target, View source) {
        this.target = target;
        // Each findRequiredViewAsType throws if the id is missing or not a TextView, so the layout
        // must hold all five views.
        target.tvUpgradeVersion = Utils.findRequiredViewAsType(source, R.id.time_tv_upgrade_version_ocean, "field 'tvUpgradeVersion'", TextView.class);
        target.tvUpgradeHint = Utils.findRequiredViewAsType(source, R.id.time_tv_upgrade_hint_ocean, "field 'tvUpgradeHint'", TextView.class);
        target.tvUpgradeContent = Utils.findRequiredViewAsType(source, R.id.time_tv_upgrade_content_ocean, "field 'tvUpgradeContent'", TextView.class);
        // The two buttons are both fields and click targets, so each view is found once, cast for
        // the field and kept for unbinding.
        View view = Utils.findRequiredView(source, R.id.time_tv_upgrade_left_ocean, "field 'tvUpgradeLeft' and method 'onViewClicked'");
        target.tvUpgradeLeft = Utils.castView(view, R.id.time_tv_upgrade_left_ocean, "field 'tvUpgradeLeft'", TextView.class);
        upgradeLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Passes the clicked view so onViewClicked can tell the buttons apart by id.
                target.onViewClicked(v);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.time_tv_upgrade_right_ocean, "field 'tvUpgradeRight' and method 'onViewClicked'");
        target.tvUpgradeRight = Utils.castView(view2, R.id.time_tv_upgrade_right_ocean, "field 'tvUpgradeRight'", TextView.class);
        upgradeRightView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and cleared first, so a second call throws instead of touching the
        // fields again.
        TimeVersionOceanDialog tmp = target;
        if (tmp == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        tmp.tvUpgradeVersion = null;
        tmp.tvUpgradeHint = null;
        tmp.tvUpgradeContent = null;
        tmp.tvUpgradeLeft = null;
        tmp.tvUpgradeRight = null;
        // Listeners are removed so the views no longer call back into a dialog whose fields are
        // now null.
        upgradeLeftView.setOnClickListener(null);
        upgradeLeftView = null;
        upgradeRightView.setOnClickListener(null);
        upgradeRightView = null;
    }
}
