/*
 * Builds and encrypts request bodies for the API. buildSignedParams adds app, user, location and
 * device fields from AppPrefs and the device to the caller's map, signs everything added so far
 * through sign, then adds the timestamp and turns the map into JSON. sign sorts the keys, recovers
 * a signing key through decrypt and applies MD5 twice. encrypt and decrypt both use
 * AES/CBC/PKCS5Padding and Base64 without line wrapping, so text encrypted here decrypts back with
 * the same key and IV.
 */
package com.pelnemex.ocean.sample.ocean.network;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.pelnemex.ocean.sample.ocean.entity.TimeLocationOceanEntity;
import com.pelnemex.ocean.sample.ocean.entity.TimeUserTimeInfoOceanEntity;
import com.pelnemex.ocean.sample.ocean.time.ocean.TimeOceanApplication;
import com.pelnemex.ocean.sample.ocean.util.AppPrefs;

import java.security.MessageDigest;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.simple.JSONObject;

/**
 * 接口加密解密规则
 */
@SuppressWarnings("unchecked")
public class ApiSettings {




    /**
     * AES128 CBC Encrypt
     * @param strData plain string
     * @return encryted string
     */
    public static String encrypt(String strData) {
        // Key and IV are stored Base64-encoded and decoded on every call; the key bytes must be
        // 16, 24 or 32 long and the IV 16, or cipher setup throws and null is returned.
        String key = decodeBase64("d2JkZTRkc3VjOTlxZXNjNQ==");
        String iv = decodeBase64("ZWwzbjY4MnM2MnNtcTQwaA==");
        return encrypt(key, iv, strData);
    }

    /**
     * AES CBC Encrypt
     * @param key key
     * @param iv iv
     * @param strData plain string
     * @return encryted string
     */
    public static String encrypt(String key, String iv, String strData) {
        try{
            byte[] keyBytes = key.getBytes();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(iv.getBytes()));
            // The plaintext is encoded as UTF-8 and padded up to the next 16-byte block, so 20
            // input bytes give 32 bytes of ciphertext and a 44-character Base64 result.
            byte[] byteEncrypt = cipher.doFinal(strData.getBytes("UTF-8"));
            return Base64.encodeToString(byteEncrypt,Base64.NO_WRAP);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any failure, a null strData included, is printed and turns into null, whereas decrypt
        // returns an empty string on failure.
        return null;
    }

    /**
     * sort map by key alphabet
     * @param map source map
     * @return sorted map
     */
    private static Map<String, Object> sortByKey(Map<String, Object> map)
    {
        // A null map and an empty map both give null; buildSignedParams never reaches these
        // branches, because it always adds its common fields first.
        if (map == null) {
            return null;
        }

        if (map.isEmpty()) {
            return null;
        }

        // Keys are ordered by String.compareTo on UTF-16 code units, so uppercase sorts before
        // lowercase and "app_package" comes before "app_type"; only the top level is sorted, and
        // nested maps keep their own order.
        Map<String, Object> result = new TreeMap<>(new StringKeyComparator());
        result.putAll(map);
        return result;

    }

    /**
     * decode base64 string
     * @param text base64 encoded string
     * @return plain string
     */
    private static String decodeBase64(final String text)
    {
        return new String(Base64.decode(text.getBytes(), Base64.NO_WRAP));
    }


    /**
     * MD5
     * @param plain plain string
     * @return md5 string
     */
    private static String md5(String plain) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            byte[] btInput = plain.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();

            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;

            for (byte byte0 : md) {
                // byte0 is sign-extended to an int, so the shifted value is masked back to four
                // bits: byte 0xA7 gives nibbles 0xA and 0x7, written "a7", and a 16-byte digest
                // becomes 32 lowercase hex characters.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e){
        }
        return null;
    }

    /**
     * map to string
     * @param map source map
     * @return json string
     */
    private static String toJson(Map<String, Object> map){
        try {
            return JSONObject.toJSONString(map);
        } catch(Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * android devices ID
     * @param cxt Context
     * @return ID String
     */
    private static String getAndroidId(Context cxt)
    {
        return Settings.Secure.getString(cxt.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * decrypt
     * @param strData cryptext
     * @return plain text
     */
    public static String decrypt(String strData) {
        String key = decodeBase64("d2JkZTRkc3VjOTlxZXNjNQ==");
        String iv = decodeBase64("ZWwzbjY4MnM2MnNtcTQwaA==");
        return decrypt(key, iv, strData);
    }

    /**
     * decrypt
     * @param key AES key
     * @param iv AES iv
     * @param strData cryptext
     * @return plain text
     */
    public static String decrypt(String key, String iv, String strData) {
        try{
            // The input must be Base64 without line breaks; bad Base64, a wrong key or IV, or
            // broken padding all end in the catch below with an empty string.
            byte[] enByte = Base64.decode(strData.getBytes(),Base64.NO_WRAP);
            IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes());
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);

            byte[] decryptedData = cipher.doFinal(enByte);
            return new String(decryptedData,"UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    /**
     * device informations
     * @param cxt app context
     * @param Gid gaid
     * @return informations
     */
    private static Map<String, Object> buildDeviceInfo(Context cxt, String gaid) {
        // Entries put before a lookup throws are kept, so a map is always returned, possibly only
        // partly filled.
        Map<String, Object> map = new HashMap<>();
        try {
            map.put("and_id", getAndroidId(cxt));
            map.put("gaid", gaid);
            map.put("model", Build.MODEL);
            map.put("brand", Build.BRAND);
            map.put("release", Build.VERSION.RELEASE);
        }catch (Exception e){
            e.printStackTrace();
        }
        return map;
    }

    /**
     * comparator for using with TreeMap
     */
    private static class StringKeyComparator implements Comparator {
        @Override
        public int compare(Object o, Object t1) {
            // The casts throw ClassCastException for keys that are not Strings; the maps sorted
            // here are typed with String keys.
            return compareKeys((String)o,(String)t1);
        }

        public int compareKeys(String a, String b) {
            return a.compareTo(b);
        }
    }

    /**
     * Adds common, user and device fields and a signature to the params
     * @param params request params
     * @return signed params as json
     */
    public static String buildSignedParams(Map<String, Object> params) {
        // A null map gives an empty string; otherwise the caller's map is changed in place, and
        // the common fields overwrite any caller entries with the same keys.
        if(params!=null) {
            Context cxt = TimeOceanApplication.getAppContext();
            AppPrefs appPrefs = AppPrefs.getInstance();

            String gaid = appPrefs.getGoogleAdId();
            Map<String, Object> deviceInfo = buildDeviceInfo(cxt, gaid);
            // Taken once, so the value hashed into the signature and the value sent as timestamp
            // are the same.
            String timestamp = String.valueOf(System.currentTimeMillis());

            String guid = appPrefs.getTouristId();
            TimeUserTimeInfoOceanEntity user = appPrefs.getUserBean();
            TimeLocationOceanEntity locationInfo = appPrefs.getLocation();

            params.put("app_package", "com.example.app");
            params.put("userid", user!=null?user.getUid():"");
            params.put("app_type", "android");
            params.put("position","");
            params.put("latitude", locationInfo!=null? locationInfo.getLatitude() :"");
            params.put("longitude", locationInfo!=null?locationInfo.getLongitude() :"");
            params.put("version", "1.0.2");
            params.put("guid", guid);
            params.put("app_version", 101);
            params.put("channel", "App");
            params.put("device_info", deviceInfo!=null?deviceInfo:"");
            // Order matters: the signature is computed before sign and timestamp are added, so the
            // signed body leaves both out, and the timestamp enters the signature only through the
            // string built in sign.
            params.put("sign", sign(params, timestamp));
            params.put("timestamp", timestamp);

            // The JSON is written from the unsorted map, so its key order follows the caller's map
            // type and can differ from the sorted order used for the signature.
            return toJson(params);
        }
        return "";
    }

    /**
     * 创建签名字符串
     * @param params params
     * @return sign
     */
    private static String sign(Map<String, Object> params, String timestamp) {
        try {
            // Sorting first makes the body text depend only on the top-level keys and values, not
            // on the map's iteration order.
            String bodyJson = JSONObject.toJSONString(sortByKey(params));
            // The signing key is stored encrypted and recovered with the default key and IV;
            // decrypt returns an empty string if that fails.
            String key = decrypt("zA3TZdhLl22Xf5op6L4cQ411KesvXjAl1wOe8tbv08I=");
            // The layout is key, "*|*", sorted body JSON, "@!@", timestamp; for body {"a":1} and
            // timestamp 1000 this is the key's text followed by *|*{"a":1}@!@1000.
            String sign = key + "*|*" + bodyJson + "@!@" + timestamp;
            // The inner MD5 yields 32 hex characters, which are hashed again, so the result is
            // also 32 lowercase hex characters; any failure in this method returns an empty
            // string.
            return md5(md5(sign));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
