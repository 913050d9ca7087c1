/*
 * Builds the endpoint URLs the app calls: API and loan API roots, loan web pages with hash routes,
 * and bundled privacy pages. Most URLs are formatted from the scheme, optional host prefixes, a
 * host label and a domain read from AppPrefs. When remote mode is on, API roots and page URL
 * prefixes are replaced by a decrypted base address plus a fixed port. The single shared instance
 * reads the domain only at creation, so initDomain must be called again after the stored host
 * changes.
 */
package com.pelnemex.ocean.sample.ocean.network;

import android.text.TextUtils;

import com.pelnemex.ocean.sample.ocean.util.AppPrefs;

public class ApiConfig {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile ApiConfig instance;


    /**
     * When true, getPeBaseUrl formats a pe host from the domain and remote mode is turned off.
     */
    private boolean debugMode = TextUtils.equals("release", "debug");
    private String scheme = "https";

    private String hostPrefix = "";
    private String loanHostPrefix = "";
    private String apiHost = "pe-apis";
    private String loanApiHost = "pe-loanapi";

    /**
     * Cached copy of the stored host; later pref changes are not seen until initDomain runs again.
     */
    private String domain;

    private ApiConfig() {
        initDomain();
    }

    // Requests go to the base address with a port instead of the domain when enabled in prefs outside debug builds
    private boolean isRemoteEnabled() {
        // Read on every call, so a change to the dns pref takes effect at once, unlike domain.
        return AppPrefs.getInstance().getDns() == 1 && !debugMode;
    }


    private String getBaseAddress() {
        return ApiSettings.decrypt("12GpJVdJbgT11OX9n4mtSe2+CcidnwUXJs8MjwRskOU=");
    }

    public static ApiConfig getInstance() {
        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null) {
                    instance = new ApiConfig();
                }
            }
        }
        return instance;
    }

    public void initDomain() {
        domain = AppPrefs.getInstance().getHost();
    }

    private String buildUrl(String port) {
        StringBuffer sb = new StringBuffer();
        // For example, port 19001 gives the base address followed by ":19001/".
        sb.append(getBaseAddress()).append(":").append(port).append("/");
        return sb.toString();
    }

    private String buildUrlOrDefault(String port, String url) {
        return isRemoteEnabled() ? buildUrl(port) : url;
    }

    public String getUrlByType(int type, String url) {
        // Type 0 selects port 19003; any other value, such as 1 or -1, selects 19004.
        String port = "19003";
        if (type != 0) {
            port = "19004";
        }
        return replaceBaseUrl(port, url);
    }

    // Swaps the part before "/#/" for the base address with the given port
    private String replaceBaseUrl(String port, String url) {
        if (isRemoteEnabled()) {
            // In remote mode the URL must contain "/#/", otherwise indexOf returns -1 and
            // substring throws StringIndexOutOfBoundsException.
            String baseUrl = url.substring(0, url.indexOf("/#/"));
            return url.replaceAll(baseUrl, buildUrl(port));
        }
        return url;
    }

    public String getPeBaseUrl() {
        return debugMode ?
                String.format("%s://pe.%s", scheme, domain) :
                getBaseAddress();
    }

    //h5
    public String getLoanToPageUrl() {
        return String.format("%s://%sloanhtml.%s/#/toPage", scheme, loanHostPrefix, domain);
    }

    public String getPayStep1Url() {
        return String.format("%s://%sloanhtml.%s/#/PayStep1?order_no=", scheme, loanHostPrefix, domain);
    }

    public String getPayStep2Url() {
        return String.format("%s://%sloanhtml.%s/#/PayStep2?order_no=", scheme, loanHostPrefix, domain);
    }


    //api
    public String getApiUrl() {
        return buildUrlOrDefault("19001", String.format("%s://%s%s.%s/", scheme, hostPrefix, apiHost, domain));
    }

    public String getLoanApiUrl() {
        return buildUrlOrDefault("19002", String.format("%s://%s%s.%s/", scheme, hostPrefix,loanApiHost, domain));
    }


    public String getPrivacyUrl() {
        return "file:///android_asset/privacy.html";
    }

    public String getPrivacy2Url() {
        return "file:///android_asset/privacy2.html";
    }
}
