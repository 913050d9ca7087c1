/*
 * Shows a paged list of product entities in a RecyclerView, one row layout per entity. The base
 * LoadMoreAdapter creates a MainViewHolder for each row and then passes it the row's entity. The
 * holder fills in icon, name and score, and wires its open button to launch the entity's package.
 */
package com.pelnemex.ocean.sample.ocean.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.LoadMoreAdapter;
import com.pelnemex.ocean.sample.ocean.entity.TimeProductOceanEntity;
import com.pelnemex.ocean.sample.ocean.util.JumpUtils;
import com.pelnemex.ocean.sample.ocean.util.image.ImageLoader;
import com.pelnemex.ocean.sample.ocean.view.TimeStarOceanView;

public class TimeInstallationOceanAdapter extends LoadMoreAdapter<TimeProductOceanEntity> {
    public TimeInstallationOceanAdapter(Context context, int mode) {
        super(context, mode);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // A single layout for every row, so the per-row viewType is ignored. It inflates against
        // parent without attaching, leaving attachment to the RecyclerView.
        return new MainViewHolder(inflater.inflate(R.layout.time_item_ocean_installation_ocean, parent, false), context);
    }

    @Override
    protected void bindItemViewHolder(RecyclerView.ViewHolder holder, TimeProductOceanEntity model, int position) {
        ((MainViewHolder) holder).bindData(model);
    }

    /**
     * Row holder whose annotated fields are filled by ButterKnife.bind when constructed.
     */
    static class MainViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.time_iv_logo_download_ocean)
        ImageView ivLogoMydownload;
        @BindView(R.id.time_tv_open_download_ocean)
        TextView tvOpenMydownload;
        @BindView(R.id.time_tv_name_download_ocean)
        TextView tvNameMydownload;
        @BindView(R.id.time_star_ocean)
        TimeStarOceanView star;
        @BindView(R.id.time_tv_score_ocean)
        TextView tvScoreMydownload;
        private Context context;

        public MainViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("SetTextI18n")
        public void bindData(TimeProductOceanEntity model) {
            ImageLoader.loadImage(context, model.getIcon(), ivLogoMydownload);
            tvNameMydownload.setText(model.getProductName());
            tvScoreMydownload.setText(model.getTotalScore());
            star.setStarMark(Float.parseFloat(model.getTotalScore()));
            // A new listener replaces the previous one on each bind, so a recycled row launches
            // the package of the entity it now shows.
            tvOpenMydownload.setOnClickListener(v -> {
                JumpUtils.launchApp(context, model.getPackageName());
            });
        }
    }
}
