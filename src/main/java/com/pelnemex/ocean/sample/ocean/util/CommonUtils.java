/*
 * Static helpers for app cache size and clearing, URL query parsing, installed-app, network and
 * permission checks, and starting an activity. Cache size walks the internal cache directory and,
 * when external storage is mounted, the external one. It sums file lengths recursively, then
 * formatFileSize turns the bytes into a KB, MB, GB or TB string. parseParams builds on
 * getUrlQuery, so its keys and values come back lower-cased.
 */
package com.pelnemex.ocean.sample.ocean.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class CommonUtils {
    private static long lastTime;

    /**
     * 获取当前APP缓存信息(KB,MB,GB)
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());//内部缓存
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {//SD卡不为空
            // If getExternalCacheDir returns null, getFolderSize hits the null inside its try
            // block and adds 0 instead of failing.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return formatFileSize(cacheSize);
    }
    private static String getUrlQuery(String url) {
        String[] arr = url.trim().toLowerCase().split("[?]");
        if (url.length() > 1 && arr.length > 1 && arr[1] != null) {
            return arr[1];
        }
        return null;
    }
    /**
     * @param packageName
     * @param context
     * @return true 安装,false 未安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            if (packageName == null) {
                return false;
            }
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            if (context == null || TextUtils.isEmpty(packageName)) {
                return false;
            }
            // Only a package with a launcher entry counts, so an installed package without one
            // reports false; any exception also gives false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
               return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    // Deletion stops at the first child that fails, leaving the remaining siblings
                    // and the parent in place.
                    if (!deleteRecursively(new File(file, child))) {
                        return false;
                    }
                }
            }
        }

        // A null file counts as success; otherwise the result is that of deleting this file or the
        // now-emptied directory itself.
        return file == null ? true : file.delete();
    }

    // 清除缓存
    public static boolean clearAppCache(Context context) {
        // 清除内部缓存
        deleteRecursively(context.getCacheDir());
        // 清除外部缓存
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {//SD卡不为空
            // The internal cache result is ignored: the return value reflects only the external
            // cache, and it is false whenever external storage is not mounted.
            return deleteRecursively(context.getExternalCacheDir());
        }
        return false;
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // A null file throws inside the try and an unreadable directory lists as null. Both
            // add nothing, so the caller gets the sum gathered so far rather than an exception.
            File[] fileList = file.listFiles();
            if (fileList != null) {
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return size;

    }

    // 获取两个时间相差的分钟
    public static Long getMinutesBetween(long localTimestamp, long remoteTimestamp) {
        // Integer division truncates toward zero: a 150000 ms difference gives 2, and a remote
        // time later than the local one gives a negative count.
        return (localTimestamp - remoteTimestamp) / (1000 * 60);
    }

    public static String getCurrentTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    // 单位转换
    public static String formatFileSize(double size) {
        BigDecimal df;
        String resultSize;
        // Each step divides by 1024 and keeps the first unit whose value is at least 1, rounding
        // half-up to two places: 1536 bytes gives 1.5 KB, shown as '1.50KB'.
        double kiloByte = size / 1024;
        if (!(kiloByte < 1)) {//>1KB
            double megaByte = kiloByte / 1024;
            if (!(megaByte < 1)) {//>1MB
                double gigaByte = megaByte / 1024;
                if (!(gigaByte < 1)) {//>1GB
                    double teraByte = gigaByte / 1024;
                    if (!(teraByte < 1)) {//>1TB
                        df = new BigDecimal(teraByte).setScale(2, BigDecimal.ROUND_HALF_UP);
                        resultSize = df.toPlainString() + "TB";
                    } else {//<1TB,>1GB
                        df = new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP);
                        resultSize = df.toPlainString() + "GB";
                    }
                } else {//<1GB,>1MB
                    df = new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    resultSize = df.toPlainString() + "MB";
                }
            } else {//<1MB,>1KB
                df = new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP);
                resultSize = df.toPlainString() + "KB";
            }
        } else {//<1KB
            // Anything under 1024 bytes, including 0, is reported as '0K'.
            resultSize = "0K";
        }
        return resultSize;
    }

    public static Map<String, String> parseParams(String url) {
        Map<String, String> result = new HashMap<>();
        String query = getUrlQuery(url);
        if (query == null) {
            return result;
        }
        String[] arr = query.split("[&]");
        for (String param : arr) {
            // Only the first two '=' parts are used: 'a=b=c' stores a=b and a bare 'flag' stores
            // an empty value. Empty pieces from '&&' are skipped, and a repeated key keeps its
            // last value.
            String[] kv = param.split("[=]");
            if (kv.length > 1) {
                result.put(kv[0], kv[1]);
            } else if (!"".equals(kv[0])) {
                result.put(kv[0], "");
            }
        }
        return result;
    }

    public static void startActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // setFlags replaces any earlier flags. NEW_TASK then allows starting from a non-Activity
        // context, and EXCLUDE_FROM_RECENTS keeps the task out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    public static boolean isNetworkConnected(Context context){
        if (null == context) {
            return false;
        }
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mgr.getActiveNetworkInfo();
        // True only when there is an active network and it reports connected.
        if (info != null){
            if (!info.isConnected()) {
                return false;
            }
            return true;
        } else{
            return false;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasAnyPermission(Context context, String... perms) {
        // Returns on the first granted permission; an empty list gives false.
        for (String perm : perms) {
            if (hasPermission(context, perm)) {
                return true;
            }
        }
        return false;
    }
}
