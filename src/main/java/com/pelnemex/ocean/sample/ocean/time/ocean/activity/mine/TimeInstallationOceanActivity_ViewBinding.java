/*
 * ButterKnife view binding for the installation list screen. The constructor runs the base
 * binding, then finds the refresh layout, the recycler view and the loading view in source and
 * assigns them to the activity's fields. unbind clears all three and then calls the base unbind.
 * It works only once per binding; a second call throws because the stored target is already null.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity_ViewBinding;
import com.pelnemex.ocean.sample.ocean.view.TimeRecyclerOceanRefreshTimeLayout;

public class TimeInstallationOceanActivity_ViewBinding extends TimeBaseOceanActivity_ViewBinding {
    private TimeInstallationOceanActivity target;

    public TimeInstallationOceanActivity_ViewBinding(TimeInstallationOceanActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.time_refresh_layout_ocean, "field 'mRefreshLayout'", TimeRecyclerOceanRefreshTimeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.time_recycler_view_ocean, "field 'recyclerView'", RecyclerView.class);
        // The loading view is bound as a plain View, with no cast, since the activity uses it only
        // as a View.
        target.llLoading = Utils.findRequiredView(source, R.id.time_ll_loading_ocean, "field 'llLoading'");
    }

    @Override
    public void unbind() {
        TimeInstallationOceanActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The field is cleared before the views, so any later unbind call sees null and
            // throws.
            this.target = null;

            target.mRefreshLayout = null;
            target.recyclerView = null;
            target.llLoading = null;
        }
        // The base class releases its own views only after this class has cleared its fields.
        super.unbind();
    }
}
