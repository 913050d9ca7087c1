/*
 * Main screen with two tabs, each a home or mine fragment that is created on first visit and then
 * only hidden or shown. It also starts the install receiver and service and sends startup requests
 * for the host list, the version check and the token upload. Each request parses its reply in its
 * own observer on the view model's response LiveData. When the host list moves the API host, the
 * handler shows the connection error dialog, whose confirm button restarts through the splash
 * screen and ends the process. The register dialog, the bonus icon and onResume share the login
 * state held in appPrefs.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnemex.ocean.R;
import com.pelnemex.ocean.sample.ocean.base.TimeBaseOceanActivity;
import com.pelnemex.ocean.sample.ocean.entity.TimeBaseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeHostOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeResponseOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeVersionTimeUpgradeOceanEntity;
import com.pelnemex.ocean.sample.ocean.network.ApiSettings;
import com.pelnemex.ocean.sample.ocean.network.ApiConfig;
import com.pelnemex.ocean.sample.ocean.time.ocean.activity.account.TimeRegisterOceanActivity;
import com.pelnemex.ocean.sample.ocean.time.ocean.fragment.TimeHomeOceanFragment;
import com.pelnemex.ocean.sample.ocean.time.ocean.fragment.TimeMineOceanFragment;
import com.pelnemex.ocean.sample.ocean.time.ocean.service.TimeInstallationOceanReceiver;
import com.pelnemex.ocean.sample.ocean.time.ocean.service.TimeInstallationOceanService2;
import com.pelnemex.ocean.sample.ocean.util.DebugLog;
import com.pelnemex.ocean.sample.ocean.util.JsonHelper;
import com.pelnemex.ocean.sample.ocean.util.CommonUtils;
import com.pelnemex.ocean.sample.ocean.util.JumpUtils;
import com.pelnemex.ocean.sample.ocean.view.dialog.BaseOceanDialog;
import com.pelnemex.ocean.sample.ocean.view.dialog.TimeCommonOceanDialog;
import com.pelnemex.ocean.sample.ocean.view.dialog.TimeRegisterOceanDialog;
import com.pelnemex.ocean.sample.ocean.view.dialog.TimeVersionOceanDialog;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeMainOceanActivity extends TimeBaseOceanActivity {

    @BindView(R.id.time_ll_home_ocean)
    LinearLayout llHome;
    @BindView(R.id.time_ll_mine_ocean)
    LinearLayout llMine;
    @BindView(R.id.time_iv_bonus_ocean)
    ImageView ivBonus;

    /**
     * Dialogs are built lazily, reused on later calls, then dismissed and nulled in onDestroy.
     */
    private TimeVersionOceanDialog versionDialog;
    private TimeRegisterOceanDialog registerDialog;
    private TimeCommonOceanDialog commonDialog;
    private TimeHomeOceanFragment homeFragment;
    private TimeMineOceanFragment mineFragment;
    private TimeInstallationOceanReceiver installReceiver;

    /**
     * Lets the host switch in loadHostList happen at most once per activity instance.
     */
    private boolean isFirstHostSync = true;

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Serves two roles: the empty message sent from loadHostList, and the delayed runnables posted
     * by the dialogs.
     */
    private ErrorDialogHandler handler = new ErrorDialogHandler();

    /**
     * Runs for any message, whatever its what value. Runnables from postDelayed go to their own
     * run method instead of handleMessage, so only sendEmptyMessage reaches this.
     */
    public class ErrorDialogHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showConnectionErrorDialog();
        }
    }

    @Override
    protected boolean showsBackIcon() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.time_activity_ocean_main_ocean;
    }

    @Override
    protected void initData() {
        // Opens on the home tab, so the first fragment is added and its tab marked selected before
        // any click.
        showFragment(0);
        selectTab(llHome);
        // Registered here and released in onDestroy.
        installReceiver = new TimeInstallationOceanReceiver();
        installReceiver.register(this);
        startService(new Intent(this, TimeInstallationOceanService2.class));
    }

    @Override
    protected void loadData() {
        loadHostList();
        checkVersionUpdate();
        uploadFcmToken();
        showRegisterDialogIfNeeded();
    }

    /**
     * The dialog is configured only the first time; later calls just show the same instance again.
     */
    public void showConnectionErrorDialog() {
        if (commonDialog == null) {
            commonDialog = new TimeCommonOceanDialog(this);
            commonDialog.setListener(new BaseOceanDialog.DialogListener() {
                @Override
                public void onPrimaryAction() {
                    commonDialog.dismiss();
                    // After the dialog closes, the domain config is reset and the activity waits
                    // 500 ms. It then starts the splash activity and exits the process, so the app
                    // starts again with the newly stored host.
                    ApiConfig.getInstance().initDomain();
                    handler.postDelayed(() -> {
                        CommonUtils.startActivity(TimeMainOceanActivity.this, TimeSplashOceanActivity.class, null);
                        System.exit(0);
                    }, 500);
                }

                @Override
                public void onSecondaryAction() {
                    commonDialog.dismiss();
                }
            });
            commonDialog.setContent("Gangguan Koneksi, silakan coba tutup dan buka kembali aplikasi anda");
            // The left text and the title are set to empty strings, so only the content and the
            // right-hand confirm text are given.
            commonDialog.setLeftText("");
            commonDialog.setRightText("Yakin");
            commonDialog.setTitle("");
        }
        commonDialog.show();
    }

    private void checkVersionUpdate() {
        // Offline, nothing is requested and no observer is attached.
        if (!CommonUtils.isNetworkConnected(this)) return;
        HashMap<String, Object> jsonObject = new HashMap<>();
        viewModel.fetchData("peluang-versions/infos", jsonObject);
        viewModel.getResponseLiveData().observe(this, new Observer<TimeResponseOceanEntity>() {
            @Override
            public void onChanged(TimeResponseOceanEntity entity) {
                onResponse(entity);
            }

            public void onResponse(TimeResponseOceanEntity entity) {
                try {
                    // The reply's pecode string is parsed into the version shape. A reply that
                    // fails to parse lands in the catch below and shows no dialog.
                    TimeBaseOceanEntity<TimeVersionTimeUpgradeOceanEntity> result = JsonHelper.getInstance().fromJson(entity.getPecode(), new TypeToken<TimeBaseOceanEntity<TimeVersionTimeUpgradeOceanEntity>>() {}.getType());
                    if (result.getCode() == 0) {
                        TimeVersionTimeUpgradeOceanEntity data = result.getData();
                        if (data == null) return;
                        // An f_type of 0 means there is no update to offer, so no dialog is
                        // shown.
                        if (data.getFType() == 0) return;
                        // Reused across replies, so a second update notice refreshes the existing
                        // dialog's data instead of opening another one.
                        if (versionDialog == null) versionDialog = new TimeVersionOceanDialog(TimeMainOceanActivity.this);
                        versionDialog.setEntity(data);
                        versionDialog.showDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void showRegisterDialogIfNeeded() {
        // A logged-in user turns off both the register dialog and the bonus icon.
        // onResume hides them again on the same condition.
        if (appPrefs.getUserBean() != null) return;
        // Past 3 on the new-register count, for example at 4, only the bonus icon is shown, not the dialog.
        if (appPrefs.getNewRegisterTime() > 3) {
            ivBonus.setVisibility(View.VISIBLE);
            return;
        }
        ivBonus.setVisibility(View.GONE);
        // The dialog appears 2000 ms later, and only if the connection error dialog is not up at
        // that moment. Closing it reveals the bonus icon. onDestroy cancels it.
        handler.postDelayed(() -> {
            // Checked at the moment the delayed task runs, not when it was posted.
            boolean isConnectionDialogShowing = commonDialog != null && commonDialog.isShowing();
            if (!isConnectionDialogShowing) {
                if (registerDialog == null) {
                    registerDialog = new TimeRegisterOceanDialog(this);
                    // The listener is attached only when the dialog is created, so every later
                    // dismissal also reveals the bonus icon.
                    registerDialog.setOnDismissListener(dialog -> ivBonus.setVisibility(View.VISIBLE));
                }
                registerDialog.show();
            }
        }, 2000);
    }

    /**
     * Hides every fragment already created, then adds the chosen one on its first visit or shows
     * it again afterwards, all in one transaction. Any position other than 0 or 1 just hides both
     * and commits.
     */
    private void showFragment(int position) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        hideFragments(ft);
        switch (position) {
            case 0:
                // The title is set on every switch, because the two tabs use different title
                // calls.
                setTitleRes(R.string.app_name);
                if (homeFragment == null) {
                    homeFragment = new TimeHomeOceanFragment();
                    ft.add(R.id.time_content, homeFragment);
                } else {
                    ft.show(homeFragment);
                }
                break;
            case 1:
                setCenterTitle("Saya");
                if (mineFragment == null) {
                    mineFragment = new TimeMineOceanFragment();
                    ft.add(R.id.time_content, mineFragment);
                } else {
                    ft.show(mineFragment);
                }
                break;
        }
        ft.commit();
    }

    private void loadHostList() {
        viewModel.fetchData("/peluang-urls/url", new HashMap<>());
        viewModel.getResponseLiveData().observe(this, entity -> {
            // A null reply is skipped before parsing.
            if (entity == null) return;
            try {
                TimeBaseOceanEntity<String> base = JsonHelper.getInstance().fromJson(entity.getPecode(), new TypeToken<TimeBaseOceanEntity<String>>() {}.getType());
                // A nonzero code skips the whole list.
                if (base.getCode() != 0) return;
                // The two keys come from ApiSettings.decrypt and feed the three-argument decrypt
                // of the data field. The decrypted text is parsed as a JSON list of host entries.
                String firstKey = ApiSettings.decrypt("8/SocN6dfDwEy0Xgzc/btwJH+kvuxaNUyt91/kq35Us=");
                String secondKey = ApiSettings.decrypt("39FcDzYIaIZr1RTp5T0Xg3cPy10fuIiHVBhlCPu0mP0=");
                String decryptedHosts = ApiSettings.decrypt(firstKey, secondKey, base.getData());
                Type listType = new TypeToken<List<TimeHostOceanEntity>>() {}.getType();
                List<TimeHostOceanEntity> hosts = new Gson().fromJson(decryptedHosts, listType);
                // Example: entries [api "2", api "1" with domain A] and stored host B. The first
                // entry is only logged. The second sets the host to A, resets dns to 0, clears the
                // flag and sends the message that shows the error dialog, then the loop returns. A
                // null list or a null domain on a "1" entry throws, and the catch prints it.
                for (int i = 0; i < hosts.size(); i++) {
                    TimeHostOceanEntity hostBean = hosts.get(i);
                    String domain = hostBean.getDomain();
                    String apiType = hostBean.getApi();
                    DebugLog.log("getResultBeanLiveDataNew-->" + domain);
                    DebugLog.log("getResultBeanLiveDataNew-->" + apiType);
                    String currentHost = appPrefs.getHost();
                    // Only the first type "1" entry seen while isFirstHostSync is still true
                    // switches the API host. It stays skipped when its domain equals the stored
                    // host. After a switch, later responses for this activity instance
                    // never switch again.
                    if ("1".equals(apiType) && !domain.equals(currentHost) && isFirstHostSync) {
                        appPrefs.setHost(domain);
                        appPrefs.setDns(0);
                        isFirstHostSync = false;
                        handler.sendEmptyMessage(0);
                    }
                    // 一旦检测到是 "1"，退出循环，防止多次更新
                    if ("1".equals(apiType)) {
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * With isForceExit set, the home screen is launched first, so the app leaves the foreground
     * before finishing. onBackPressed passes false, so that path just finishes.
     */
    private void exitApp(boolean isForceExit) {
        try {
            if (isForceExit) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
            finish();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        // A gap of exactly 2000 ms counts as a second press. Example: presses at 10000 and 11500
        // differ by 1500 and exit. Presses at 10000 and 12500 differ by 2500, so the toast shows
        // again and the clock resets.
        if (currentTime - lastBackPressTime > 2000) {
            Toast.makeText(this, "Tekan lagi untuk keluar dari program", Toast.LENGTH_SHORT).show();
            lastBackPressTime = currentTime;
        } else {
            exitApp(false);
        }
    }

    /**
     * Fragments not yet created are skipped, so the first transaction has nothing to hide.
     */
    private void hideFragments(FragmentTransaction ft) {
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    /**
     * Both tabs are cleared before one is marked, so exactly one stays selected.
     */
    private void selectTab(LinearLayout selectedTab) {
        llHome.setSelected(false);
        llMine.setSelected(false);
        selectedTab.setSelected(true);
    }

    @OnClick({R.id.time_ll_home_ocean, R.id.time_ll_mine_ocean, R.id.time_iv_bonus_ocean})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.time_ll_home_ocean:
                showFragment(0);
                selectTab(llHome);
                break;
            case R.id.time_ll_mine_ocean:
                showFragment(1);
                selectTab(llMine);
                break;
            // Opens registration with from_type "register" and an empty mobile extra.
            case R.id.time_iv_bonus_ocean:
                Intent intent = new Intent(this, TimeRegisterOceanActivity.class);
                intent.putExtra("from_type", "register");
                intent.putExtra("mobile", "");
                startActivity(intent);
                break;
        }
    }

    private void uploadFcmToken() {
        if (!CommonUtils.isNetworkConnected(this)) return;
        Map<String, Object> jsonObject = new HashMap<>();
        String token = FirebaseInstanceId.getInstance().getToken();
        // A null token is sent as an empty string, so the fcm_token key is always present.
        jsonObject.put("fcm_token", token == null ? "" : token);
        viewModel.fetchData("peluang-fcms/get-tokens", jsonObject);
        // The observer ignores every reply, so the result of the upload is never used.
        viewModel.getResponseLiveData().observe(this, new Observer<TimeResponseOceanEntity>() {
            @Override
            public void onChanged(TimeResponseOceanEntity entity) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in initData is released here. Pending posts are dropped and
        // dialogs dismissed before super.onDestroy so no window stays attached to a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (installReceiver != null) {
            installReceiver.unregister(this);
        }
        if (versionDialog != null) {
            versionDialog.dismiss();
            versionDialog = null;
        }
        if (registerDialog != null) {
            registerDialog.dismiss();
            registerDialog = null;
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged in: a register dialog still showing is dismissed and the bonus icon is hidden.
        // Dismissing fires the dialog's listener, which first makes the icon visible, so the
        // explicit hide below must come after it.
        if (appPrefs.getUserBean() != null) {
            if (registerDialog != null && registerDialog.isShowing()) {
                registerDialog.dismiss();
            }
            if (ivBonus.getVisibility() == View.VISIBLE) {
                ivBonus.setVisibility(View.GONE);
            }
        } else {
            // Not logged in with the register dialog up: the icon stays hidden until the dialog
            // closes and its listener shows it.
            if (registerDialog != null && registerDialog.isShowing()) {
                ivBonus.setVisibility(View.GONE);
            }
        }
        // Runs on every resume, after the login checks above.
        JumpUtils.handleScheme(this, appPrefs);
    }
}
