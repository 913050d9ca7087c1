/*
 * Binding for TimeRegisterOceanDialog: finds the required register image view and routes its
 * debounced clicks to the dialog's onClick(); unbind() detaches the listener and drops both
 * references.
 */
package com.pelnemex.ocean.sample.ocean.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;

public class TimeRegisterOceanDialog_ViewBinding implements Unbinder {
    private TimeRegisterOceanDialog target;
    private View registerView;

    public TimeRegisterOceanDialog_ViewBinding(final TimeRegisterOceanDialog target, View source) {
        this.target = target;
        // findRequiredView throws if the layout lacks this id; the text argument names the bound
        // method for that error.
        View view = Utils.findRequiredView(source, R.id.time_iv_register_ocean, "method 'onClick'");
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind() throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
