/*
 * Holds the fixed service addresses and chooses which real-name verification page to open.
 * getRealNameUrl checks the realname.url system property first and only then uses the mutable
 * rpcType switch, so anything that changes rpcType or sets the property must do so before the URL
 * is requested.
 */
package com.welbenia.common;

public class Constants {

    /**
     * 正式服地址
     */
    public static final String MIGC_BASE_URL = "https://api.example/";

    /**
     * 测试环境地址
     */
    public static final String STAGING_BASE_URL = "https://staging.example/";

    public static final String DEFAULT_CHANNEL = "DEFAULT_CHANEL";

    /**
     * 实名认证h5 线上环境url
     */
    public static final String REALNAME_PAGE_URL =
            "https://static.example/game/newAct/bj-realname-land/index.html?hideTitleBar=1&refresh=true";

    /**
     * 实名认证h5 测试环境url
     */
    public static final String REALNAME_DEV_PAGE_URL =
            "http://dev.example/realname/bj-realname-land/index.html?hideTitleBar=1&refresh=true&from_platform=mobile";

    /**
     * Not final and not volatile; it starts as ONLINE, and any other value makes getRealNameUrl
     * return the test-environment page.
     */
    public static RpcType rpcType = RpcType.ONLINE;

    /**
     * When set, this setting names the real-name page in place of the ones above.
     */
    public static final String REALNAME_URL_PROPERTY = "realname.url";

    public enum RpcType {
        ONLINE, STAGING
    }


    public static String getRealNameUrl() {
        // A property that is set wins even if its value is empty; only an unset property falls
        // through to the rpcType choice.
        String local = System.getProperty(REALNAME_URL_PROPERTY);
        if (local != null) {
            return local;
        }
        if (rpcType == RpcType.ONLINE) {
            return REALNAME_PAGE_URL;
        } else {
            return REALNAME_DEV_PAGE_URL;
        }
    }
}
