// Stand-in for the vendor account sign-in service (it can't be had): one test account that the
// sign-in page signs in, and the service tokens the service issues for it and later verifies.
// Settings: setTestAccount(mid, nickname); setCancelSignIn(true) makes the sign-in page end as
// cancelled; setRefuseTokens(true) makes the service refuse to issue service tokens.
package standin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountSide {
    private static volatile String testMid = "10000001";
    private static volatile String testNickname = "test_user";
    private static volatile boolean cancelSignIn;
    private static volatile boolean refuseTokens;
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();

    private AccountSide() {
    }

    public static void setTestAccount(String mid, String nickname) {
        testMid = mid;
        testNickname = nickname;
    }

    public static void setCancelSignIn(boolean cancel) {
        cancelSignIn = cancel;
    }

    public static void setRefuseTokens(boolean refuse) {
        refuseTokens = refuse;
    }

    /** The sign-in page's outcome: the signed-in account's mid, or null when the user cancelled. */
    public static String signIn() {
        return cancelSignIn ? null : testMid;
    }

    public static String nicknameOf(String mid) {
        return testMid.equals(mid) ? testNickname : "";
    }

    /** A new service token of mid for the service sid, or null when the service refuses. */
    public static String issueServiceToken(String mid, String sid) {
        if (refuseTokens || mid == null || sid == null) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        ISSUED.put(mid + "|" + sid, token);
        return token;
    }

    /** True when token is the last one issued to mid for sid. */
    public static boolean verifyServiceToken(String mid, String sid, String token) {
        return token != null && token.equals(ISSUED.get(mid + "|" + sid));
    }
}
