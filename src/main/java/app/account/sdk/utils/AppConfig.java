package app.account.sdk.utils;

/**
 * Build-wide switches of the account code.
 */
public class AppConfig {
    /**
     * True only in a debug build; this build is a release one.
     */
    public static boolean isDebug = false;
}
