// Stand-in for the vendor account sign-in service (it can't be had): one test account that the
// sign-in page signs in, and the service tokens the service issues for it and later verifies.
// It also sends SMS tickets to phones (ticketSentTo(phone) reads the last one, as the phone's
// owner would) and signs the test account in with a ticket it sent.
// Settings: setTestAccount(mid, nickname); setCancelSignIn(true) makes the sign-in page end as
// cancelled; setRefuseTokens(true) makes the service refuse to issue service tokens.
package standin;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountSide {
    private static volatile String testMid = "10000001";
    private static volatile String testNickname = "test_user";
    private static volatile boolean cancelSignIn;
    private static volatile boolean refuseTokens;
    private static final Map<String, String> ISSUED = new ConcurrentHashMap<>();
    private static final Map<String, String> TICKETS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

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

    /** True when token is the last one issued to mid for any service. */
    public static boolean isServiceTokenIssued(String mid, String token) {
        for (Map.Entry<String, String> e : ISSUED.entrySet()) {
            if (e.getKey().startsWith(mid + "|") && e.getValue().equals(token)) {
                return true;
            }
        }
        return false;
    }

    /** Sends a new 6-digit SMS ticket to phone. */
    public static void sendPhoneTicket(String phone) {
        TICKETS.put(phone, String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
    }

    /** The last ticket sent to phone and not yet used, or null. */
    public static String ticketSentTo(String phone) {
        return TICKETS.get(phone);
    }

    /** The test account's mid when ticket is the one sent to phone (it is used up), else null. */
    public static String signInByTicket(String phone, String ticket) {
        if (ticket == null || !TICKETS.remove(phone, ticket)) {
            return null;
        }
        return testMid;
    }
}
