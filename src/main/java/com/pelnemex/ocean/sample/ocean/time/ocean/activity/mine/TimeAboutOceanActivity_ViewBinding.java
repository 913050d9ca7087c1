/*
 * ButterKnife view binding for the about screen. The constructor runs the base binding first, then
 * finds the version label and the star view in source and routes the star's clicks to
 * onViewClicked through a debouncing listener. unbind undoes this in reverse and then calls the
 * base unbind. It may run only once per binding, because a second call throws.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;

public class TimeAboutOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
    private TimeAboutOceanActivity target;

    /**
     * Kept only so that unbind can detach the click listener it set.
     */
    private View starView;

    public TimeAboutOceanActivity_ViewBinding(final TimeAboutOceanActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_time_version_ocean, "field 'tvVersion'", TextView.class);
        View view;
        // The description string names the target method in the error raised when the view id is
        // not found.
        view = Utils.findRequiredView(source, R.id.tv_time_star_ocean, "method 'onViewClicked'");
        starView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied and the field is cleared before the views are released, so a
        // repeated unbind finds null and throws.
        TimeAboutOceanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.tvVersion = null;

            starView.setOnClickListener(null);
            starView = null;
        }
        // The subclass clears its own views before the base class clears the shared ones.
        super.unbind();
    }
}
