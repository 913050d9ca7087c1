/*
 * Base for the app's dialogs: the constructor inflates the subclass layout, sets it as content,
 * binds annotated views with ButterKnife and then calls initView(), so subclasses supply only a
 * layout id and setup. showDialog() skips finishing activities and repeat shows, and
 * DialogListener carries primary and secondary actions.
 */
package com.pelnemex.ocean.sample.ocean.view.dialog;

import android.app.Activity;
import android.os.Build;
import android.support.v7.app.AppCompatDialog;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelnemex.ocean.R;

public abstract class BaseOceanDialog extends AppCompatDialog {
    protected Activity activity;
    protected View contentView;
    protected DialogListener listener;

    protected BaseOceanDialog(Activity context) {
        this(context, R.style.TimeOceanAlertDialogTheme);
    }

    protected BaseOceanDialog(Activity context, int theme) {
        super(context, theme);
        this.activity = context;
        // getLayoutId() and initView() run inside this constructor, before subclass field
        // initializers, so they must not rely on subclass fields being initialized yet.
        contentView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        // Attach the inflated layout to the dialog
        this.setContentView(contentView);
        ButterKnife.bind(BaseOceanDialog.this, contentView);
        initView();
    }

    protected abstract void initView();

    // Menyediakan antarmuka untuk memicu tayangan dialog luar, memungkinkan pengguna untuk melakukan validasi sebelumnya
    public void showDialog() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isShowing()) {
            return;
        }
        this.show();
    }

    protected abstract int getLayoutId();

    public void setListener(DialogListener dialogListener) {
        this.listener = dialogListener;
    }

    protected void setHtmlText(String content, TextView textView) {
        // FROM_HTML_MODE_COMPACT needs API 24 (N); older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText(Html.fromHtml(content));
        }
    }

    public interface DialogListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }
}
