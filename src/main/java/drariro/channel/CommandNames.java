/*
 * Command strings for PacketData.setCommand. HTTP_PREFIX is the common start of HTTP_LOGIN and
 * HTTP_PAY, so a startsWith check against it matches both.
 */
package drariro.channel;

public class CommandNames {
    public static final String ACCOUNT_LOGIN = "misdk.account.login";

    public static final String ACCOUNT_MISSOLOGIN = "misdk.account.missologin";

    public static final String KNIGHTS_MISSOLOGIN = "knights.account.missologin";

    public static final String HTTP_LOGIN = "misdk.http.login";

    public static final String HTTP_PAY = "misdk.http.pay";

    public static final String HTTP_PREFIX = "misdk.http.";
}
