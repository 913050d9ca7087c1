/*
 * Finds a hardware address string for the device, choosing its source by Android API level.
 * getMacAddress dispatches the work: below M it asks WifiManager, on M it uses getWlanMacAddress,
 * and on N and up it tries getWlanMacAddress and then the eth1 or wlan0 network interface.
 * getWlanMacAddress reads the wlan0 sysfs address through a shell command, then the eth0 file
 * through readFile and readAll. Most failures end in the fixed placeholder address, but
 * getWlanMacAddress returns an empty string instead, which getMacAddress treats as a miss.
 */
package com.pelnemex.ocean.sample.ocean.time.ocean.activity.product.web.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;

public class MacUtils {
    /**
     * Any exception from the service lookup or the connection info is printed, and the method
     * gives the placeholder.
     */
    private static String getWifiMacAddress(Context context) {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            return wifiInfo.getMacAddress();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return "02:00:00:00:00:00";
    }
    /**
     * Unlike getWifiMacAddress, the service lookup sits outside the try, so an exception there
     * reaches the caller; only the connection info call is guarded.
     */
    private static String getWifiMacAddressCompat(Context context) {
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            return wifiInfo.getMacAddress();
        } catch (Exception e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            return "02:00:00:00:00:00";
        }
    }

    private static String getWlanMacAddress(Context context) {
        // Below M a non-empty WifiManager address is returned at once; otherwise, and always from
        // M up, the sysfs sources are read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            String addressCompat = getWifiMacAddressCompat(context);
            if (!TextUtils.isEmpty(addressCompat)) {
                return addressCompat;
            }
        }
        String mac = "";
        try {
            String command = "cat /sys/class/net/wlan0/address";
            Process process = Runtime.getRuntime().exec(command);
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            boolean keepReading = true;
            // The loop stops at the first line the command prints; if it prints nothing, readLine
            // returns null and mac stays empty.
            while (line != null && keepReading){
                line = input.readLine();
                if(line != null) {
                    mac = line.trim();
                    keepReading = false;
                }
            }
            input.close();
            process.destroy();
        } catch (Exception e){
            // ignored, the eth0 address is tried below
        }
        if(mac==null || "".equals(mac)) {
            try {
                // The eth0 file is uppercased and cut to 17 characters, which is six two-digit
                // pairs plus five colons (6×2+5=17). A shorter file throws, the exception is
                // printed and mac stays empty.
                mac = readFile("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
        return mac;
    }

    private static String getNetworkInterfaceMac() {
        StringBuffer macSb = new StringBuffer();
        try {
            // eth1 is tried before wlan0; if neither interface exists, the placeholder is
            // returned.
            NetworkInterface eth = NetworkInterface.getByName("eth1");
            if (eth == null) {
                eth = NetworkInterface.getByName("wlan0");
            }
            if (eth != null) {
                byte[] macAddr = eth.getHardwareAddress();
                // Each byte becomes two uppercase hex digits and a colon, and the trailing colon
                // is removed, e.g. 6 bytes give 17 characters. An empty address returns an empty
                // string; a hidden (null) one gives the placeholder.
                if (macAddr == null) {
                    return "02:00:00:00:00:00";
                }
                for (byte b : macAddr) {
                    // %02X prints a byte unsigned, so a byte of -1 becomes FF.
                    macSb.append(String.format("%02X:", b));
                }
                if (macSb.length() > 0) {
                    macSb.deleteCharAt(macSb.length() - 1);
                }
                return macSb.toString();
            }
        } catch (SocketException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
        return "02:00:00:00:00:00";
    }

    /**
     * The three tests cover every API level, so the final return is reached only on N and up, when
     * both the wlan lookup and the interface lookup give empty strings.
     */
    public static String getMacAddress(Context context){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return getWifiMacAddress(context);
        } else if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
            return getWlanMacAddress(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Each lookup runs once for the test and again for the returned value, so the shell
            // command can execute twice.
            if (!TextUtils.isEmpty(getWlanMacAddress(context))) {
                return getWlanMacAddress(context);
            }
            if (!TextUtils.isEmpty(getNetworkInterfaceMac())) {
                return getNetworkInterfaceMac();
            }
        }
        return "02:00:00:00:00:00";
    }

    /**
     * Appends 4096-character chunks until read returns -1, so a file of any length comes back
     * whole; an empty file gives an empty string.
     */
    private static String readAll(Reader reader) throws Exception {
        StringBuilder result = new StringBuilder();
        char[] buffer = new char[4096];
        while(true) {
            int count = reader.read(buffer);
            if(count < 0){
                break;
            }else{
                result.append(buffer, 0, count);
            }
        }
        return result.toString();
    }

    /**
     * Reads the whole file at path through readAll. An open or read failure is thrown to the
     * caller.
     */
    private static String readFile(String path) throws Exception {
        FileReader reader = new FileReader(path);
        String result = readAll(reader);
        reader.close();
        return result;
    }




}
