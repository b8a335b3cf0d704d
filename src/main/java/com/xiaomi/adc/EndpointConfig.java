/*
 * Holds public, non-final static strings: endpoint URLs, request paths, a field separator and key
 * names shared across the SDK. Because none are final, any code can replace them at runtime.
 * LoginHelper uses fieldSeparator in its cache file and the bytes of tokenKeyName and sdkKeyName
 * as encryption keys.
 */
package com.xiaomi.adc;

public final class EndpointConfig {
    public static String accountBaseUrl = "https://account.example";
    public static String stagingAccountBaseUrl = "http://staging-account.example";
    public static String accountInitPath = "/migc-sdk-init/accountInit";
    public static String misBaseUrl = "http://mis.example";
    public static String stagingMisBaseUrl = "http://staging.mis.example";
    public static String stagingLogUrl = "http://manager.staging.example/sdkservice/api/log/reportsdkonlinelog";
    public static String updateUrl = "http://update.example/ossv2/upgradeV2";
    public static String logUrl = "https://sdkservice.example/sdkservice/api/log/reportsdkonlinelog";

    /**
     * LoginHelper writes this after the build info and again after the Base64 payload in the
     * encrypted login cache.
     */
    public static String fieldSeparator = "_____";

    /**
     * Its bytes key the login cache encryption, while sdkKeyName's bytes key request params and
     * response decryption.
     */
    public static String tokenKeyName = "YOUR_TOKEN_KEY";
    public static String sdkKeyName = "YOUR_SDK_KEY";
    public static String sessionKeyName = "session";
    public static String keyName = "key";
    public static String uidKeyName = "uid";
    public static String akeyName = "akey";
    public static String midKeyName = "mid";
    public static String nickNameKeyName = "nickName";
    public static String tKeyName = "t";
    public static String secretKey = "YOUR_SECRET_KEY";
}
