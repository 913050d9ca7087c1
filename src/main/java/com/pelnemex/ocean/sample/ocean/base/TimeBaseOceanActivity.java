/*
 * Base screen that subclasses fill in through getLayoutId, initData and loadData. onCreate
 * registers the activity in ActivityStack, inflates and binds the layout, sets up the progress
 * dialog, preferences and view model, then installs the optional toolbar and back icon. After that
 * it delivers the intent extras and calls initData and then loadData, in that order. Toolbar
 * clicks go through the NavigationListener fields, and a retry from the loading controller calls
 * loadData again.
 */
package com.pelnemex.ocean.sample.ocean.base;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.network.view.TimeAppViewOceanModel;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;
import com.pelnemex.ocean.sample.ocean.util.ActivityStack;
import com.pelnemex.ocean.sample.ocean.util.KeyboardUtils;
import com.pelnemex.ocean.sample.ocean.view.loading.TimeLoadingOceanController;

public abstract class TimeBaseOceanActivity extends AppCompatActivity implements TimeLoadingOceanController.OnRetryListener {

    @BindView(R.id.time_tool_bar_ocean)
    protected Toolbar toolbar;
    @BindView(R.id.tv_time_title_ocean)
    protected TextView tvTitle;


    private TimeLoadingOceanController loadingController;
    /**
     * Called when the menu_1 toolbar item is selected, while homeListener handles the navigation
     * icon.
     */
    NavigationListener menuListener;
    NavigationListener homeListener;
    /**
     * A nonzero icon or a non-empty titleText is what makes the toolbar menu appear at all.
     */
    int menuIconRes;
    String titleText;

    private SVProgressHUD progressHud;
    protected AppPrefs appPrefs;
    protected TimeAppViewOceanModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The matching removeActivity call in onDestroy keeps the stack in step with live screens.
        ActivityStack.pushActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the views are looked up in the content just
        // set.
        ButterKnife.bind(this);
        progressHud = new SVProgressHUD(this);
        appPrefs = AppPrefs.getInstance();
        viewModel = ViewModelProviders.of(this).get(TimeAppViewOceanModel.class);
        // The toolbar lookup is optional, so layouts without a toolbar leave it null and skip the
        // action bar setup.
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (showsBackIcon()) {
            // The back icon and homeListener are set only while showsBackIcon returns true.
            setNavigationIcon(R.drawable.time_selector_ocean_back, () -> onBackClick());
        }
        // Extras are delivered before initData and loadData so that subclasses can read them
        // during setup, and the bundle is null when the intent carries no extras.
        onReceiveExtras(getIntent().getExtras());
        initData();
        loadData();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void setTitle(int titleId) {
        setToolbarTitle(getString(titleId));
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void loadData();

    /**
     * The loading controller calls this to retry, which simply runs the subclass's loadData again.
     */
    @Override
    public void onRetry() {
        loadData();
    }

    protected void onReceiveExtras(Bundle bundle) {
    }

    /**
     * Sets the text only and keeps the title's layout position, while setCenterTitle also forces
     * centered gravity. Both ignore null or empty titles.
     */
    public void setToolbarTitle(String title) {
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public void setTitleRes(int resTitle) {
        setCenterTitle(getString(resTitle));
    }

    public void setCenterTitle(String title) {
        if (tvTitle != null && !TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            // The cast needs tvTitle to be a direct child of the Toolbar, otherwise its layout
            // params are of another type.
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) tvTitle.getLayoutParams();
            params.gravity = Gravity.CENTER;
            tvTitle.setLayoutParams(params);
        }
    }


    protected void setNavigationIcon(int resIcon, NavigationListener listener) {
        toolbar.setNavigationIcon(resIcon);
        this.homeListener = listener;
    }

    public void onBackClick() {
        // peekDecorView returns null before the window has a view, and in that case the click does
        // nothing. Otherwise the keyboard is hidden and onBackPressed runs 100 ms later.
        View view = getWindow().peekDecorView();
        if (view != null) {
            KeyboardUtils.hideKeyboard(this);
            // give the keyboard time to close before leaving the screen
            view.postDelayed(() -> {
                try {
                    onBackPressed();
                } catch (Exception e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }, 100);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the menu even when nothing was inflated, and onPrepareOptionsMenu
        // fills menu_1 only with the values that are set.
        if (menuIconRes != 0 || !TextUtils.isEmpty(titleText)) {
            getMenuInflater().inflate(R.menu.time_menu_nav_ocean_bar, menu);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (menuIconRes != 0) {
            menu.findItem(R.id.menu_1).setIcon(menuIconRes);
        }
        if (!TextUtils.isEmpty(titleText)) {
            menu.findItem(R.id.menu_1).setTitle(titleText);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NavigationListener listener;
        // Items other than home and menu_1 are consumed without any action.
        if (item.getItemId() == android.R.id.home)
            listener = homeListener;
        else if (item.getItemId() == R.id.menu_1)
            listener = menuListener;
        else return true;
        listener.onNavigationClick();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard hides once per touch and not on every move
        // event. The event is still passed to the normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboardOnOutsideTouch(event, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(event);
    }

    protected boolean showsBackIcon() {
        return true;
    }

    /**
     * Both helpers check isShowing, so repeated calls neither stack dialogs nor dismiss one twice.
     */
    protected void dismissProgress() {
        if (progressHud.isShowing()) {
            progressHud.dismiss();
        }
    }


    protected void showLoading() {
        if (!progressHud.isShowing()) {
            progressHud.showWithStatus("loading...");
        }
    }

    public interface NavigationListener {
        void onNavigationClick();
    }

    /**
     * Until this runs, setLoadSucceeded and showLoadingView do nothing, because loadingController
     * is still null.
     */
    public void initLoading(View view) {
        loadingController = new TimeLoadingOceanController(this);
        loadingController.attachView(view);
    }

    public void setLoadSucceeded(boolean succeeded) {
        if (loadingController != null) {
            loadingController.setLoadSucceeded(succeeded);
        }
    }

    public void showLoadingView() {
        if (loadingController != null) {
            loadingController.reload();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


}
