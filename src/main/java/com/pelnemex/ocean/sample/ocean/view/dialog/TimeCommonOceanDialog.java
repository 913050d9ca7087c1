/*
 * Shows a modal message dialog with an optional title, scrollable body text and up to two buttons.
 * Each setter shows its view with the given text, or hides it when the text is null or empty.
 * initView blocks back presses and outside taps. Button clicks are forwarded to the inherited
 * listener, and neither button dismisses the dialog here.
 */
package com.pelnemex.ocean.sample.ocean.view.dialog;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelnemex.ocean.R;

public class TimeCommonOceanDialog extends BaseOceanDialog {
    @BindView(R.id.time_tv_title_ocean)
    TextView tvTitle;
    @BindView(R.id.time_sv_content_ocean)
    NestedScrollView svContent;
    @BindView(R.id.time_tv_content_ocean)
    TextView tvContent;
    @BindView(R.id.time_tv_left_ocean)
    TextView tvLeft;
    @BindView(R.id.time_tv_right_ocean)
    TextView tvRight;

    public TimeCommonOceanDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_view_layout_ocean_comm_ocean_dialog;
    }

    @Override
    public void initView() {
        // Back presses and taps outside the window do not close this dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setTitle(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(text);
        } else {
            // The title uses INVISIBLE rather than GONE, so it keeps its space in the layout. The
            // body and both buttons use GONE and collapse when empty.
            tvTitle.setVisibility(View.INVISIBLE);
        }
    }

    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(text);
        } else {
            // With one button GONE, only the other one stays in the row.
            tvLeft.setVisibility(View.GONE);
        }
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    public void setContent(String text) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one hides the view.
        if (!TextUtils.isEmpty(text)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(text);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.time_tv_left_ocean, R.id.time_tv_right_ocean})
    public void onViewClicked(View view) {
        // Clicks are ignored while no listener is set. The two buttons map to onSecondaryAction and
        // onPrimaryAction.
        switch (view.getId()) {
            case R.id.time_tv_left_ocean:
                // No dismiss is called in either branch, so the dialog stays open after a click.
                if (listener != null) {
                    listener.onSecondaryAction();
                }
                break;
            case R.id.time_tv_right_ocean:
                if (listener != null) {
                    listener.onPrimaryAction();
                }
                break;
        }
    }
}
