// Stand-in for the vendor account SDK (not served): the account service asks the user to open a
// notification page before signing in.
package com.xiaomi.accountsdk.account.exception;

public class NeedNotificationException extends Exception {
    public final String notificationUrl;

    public NeedNotificationException(String notificationUrl) {
        super("need notification");
        this.notificationUrl = notificationUrl;
    }
}
