/*
 * Keeps app settings in one private SharedPreferences file behind a lazily created singleton.
 * Strings and ints pass straight through the private put and get helpers, and each write is
 * committed before the setter returns. Entity objects are stored as Base64 text of their Java
 * serialization and are rebuilt the same way on read. When a key is missing, each getter returns
 * its own default: an empty string, "0", 0, null or a new entity. getInstance(Context) must run
 * before the no-argument getInstance, which returns null until then.
 */
package com.pelnemex.ocean.sample.ocean.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.pelnemex.ocean.sample.ocean.entity.TimeLauncherOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeLocationOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.network.ApiSettings;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.apache.commons.codec.binary.Base64;

/**
 * SharedPreferences 存储工具类
 */

public class AppPrefs {
    /**
     * volatile, so the double-checked locking in getInstance never hands out a partly built object
     * to another thread.
     */
    private static volatile AppPrefs instance = null;
    private SharedPreferences preferences;

    /**
     * The Context is only used on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static AppPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPrefs.class) {
                if (instance == null) {
                    instance = new AppPrefs(context);
                }
            }
        }
        return instance;
    }

    /**
     * Returns null until getInstance(Context) has created the instance.
     */
    public static AppPrefs getInstance() {
        return instance;
    }

    private AppPrefs(Context context) {
        preferences = context.getSharedPreferences("dana_peluang_sp", Context.MODE_PRIVATE);
    }

    /*** 获取库房Location **********/
    public TimeLocationOceanEntity getLocation() {
        String location = getString("location", "");
        // A missing key, or one cleared by setLocation(null), returns null here instead of going
        // to deserialize.
        if (TextUtils.isEmpty(location)) return null;
        return (TimeLocationOceanEntity) deserialize(location);
    }

    public void setLocation(TimeLocationOceanEntity location) {
        // null is stored as "", which getLocation treats as absent.
        putString("location", location != null ? serialize(location) : "");
    }

    /** *****  Launcher 数据 ********/
    public TimeLauncherOceanEntity getLauncher(){
        String launcher = getString("launcher", "");
        // When nothing is saved, callers get a fresh default entity rather than null; a stored
        // value that fails to decode still comes back as null from deserialize.
        if(TextUtils.isEmpty(launcher)){
            return new TimeLauncherOceanEntity();
        }else {
            return (TimeLauncherOceanEntity)deserialize(launcher);
        }
    }

    public void setLauncher(TimeLauncherOceanEntity launcher){
        putString("launcher", launcher!=null? serialize(launcher):"");
    }

    /** ******  Google广告ID ******/
    public void setGoogleAdId(String googleAdId) {
        putString("google_ad_id", googleAdId);
    }

    public String getGoogleAdId() {
        return getString("google_ad_id");
    }

    /** ***** 游客ID ****/
    public void setTouristId(String touristId) {
        putString("tourist_id", touristId);
    }

    public String getTouristId() {
        return getString("tourist_id");
    }


    /** **** 同意隐私协议 ****/
    public void setAgreePrivacy(String agree) {
        putString("agree_privacy", agree);
    }

    public String getAgreePrivacy() {
        // Until setAgreePrivacy runs, this reads as "0".
        return getString("agree_privacy", "0");
    }

    /** **** 同意隐私协议（第二项） ****/
    public void setAgreePrivacy2(String agree) {
        putString("agree_privacy_2", agree);
    }

    public String getAgreePrivacy2() {
        return getString("agree_privacy_2", "0");
    }

    /** ****  用户的升级时间 ****/
    public void setUpgradeTime(String upgradeTime) {
        putString("upgrade_time", upgradeTime);
    }

    public String getUpgradeTime() {
        return getString("upgrade_time", "0");
    }

    /** ****  用户的新注册时间 ****/
    public void setNewRegisterTime(int newRegisterTime) {
        putInt("new_register_time", newRegisterTime);
    }

    public int getNewRegisterTime() {
        // Reads 0 when never set, as does every getInt key here.
        return getInt("new_register_time");
    }

    /** ****  用户的安装时间 ****/
    public void setInstallationTime(int installationTime) {
        putInt("installation_time", installationTime);
    }

    public int getInstallationTime() {
        return getInt("installation_time");
    }


    public TimeUserTimeInfoOceanEntity getUserBean() {
        String userBean = getString("user_bean");
        // getString(key) defaults to "", so an unset or cleared value gives null here.
        if (TextUtils.isEmpty(userBean)) return null;
        return (TimeUserTimeInfoOceanEntity) deserialize(userBean);
    }

    public void setUserBean(TimeUserTimeInfoOceanEntity userBean) {
        putString("user_bean", userBean != null ? serialize(userBean) : "");
    }

    public void setSchemeUrl(String url) {
        putString("scheme_url", url);
    }

    public String getSchemeUrl() {
        return getString("scheme_url");
    }


    /** ******  域名 替换的 ******/
    public void setHost(String host) {
        putString("host", host);
    }

    public String getHost() {
        // This default host from ApiSettings.decrypt is used until setHost stores another one.
        return getString("host", ApiSettings.decrypt("nrOCiOP0Rs4lAAmAI4O3RhFdSAx7mgrWruZg+xKRnic="));
    }

    public void setDns(int dns) {
        putInt("dns", dns);
    }

    public int getDns() {
        return getInt("dns");
    }

    private void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        // If serialize returned null, SharedPreferences treats putString with a null value as a
        // removal, so the getter then falls back to its default.
        editor.putString(key, value);
        // commit writes synchronously, so a read made right after the setter sees the new value.
        editor.commit();
    }

    private String getString(String key) {
        return getString(key, "");
    }

    private String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    private void putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private int getInt(String key) {
        return preferences.getInt(key, 0);
    }


    /** 对象序列化后转为 Base64 字符串 */
    private String serialize(Object bean) {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        try {
            // writeObject needs the bean and its fields to be Serializable; if they are not, the
            // exception is caught below and null is returned.
            ObjectOutputStream oo = new ObjectOutputStream(bo);
            oo.writeObject(bean);
            // Base64 turns the binary stream into text that can go in a string preference;
            // deserialize reverses this.
            return new String(Base64.encodeBase64(bo.toByteArray()));
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    /** Base64 字符串反序列化为对象，失败返回 null */
    private Object deserialize(String str) {
        // Undoes serialize: Base64 text back to the serialized bytes.
        byte[] bytes = Base64.decodeBase64(str.getBytes());
        ByteArrayInputStream bo = new ByteArrayInputStream(bytes);
        try {
            ObjectInputStream oc = new ObjectInputStream(bo);
            // The stored class must still match the loaded one; any decode or class error is
            // swallowed, and null is returned to the caller's cast.
            return oc.readObject();
        } catch (Exception e) {

        }
        return null;
    }
}
