// Stand-in for the vendor passport SDK's secure API requests (not served): the account service
// stand-in (standin.AccountSide) checks the request's serviceToken cookie for its user
// (cUserId, else userId) and refuses one it did not issue (AuthenticationFailureException); it
// serves no passport API pages, so an accepted request ends in an IOException.
package lib.passport.client.net;

import com.xiaomi.accountsdk.request.AuthenticationFailureException;

import java.io.IOException;
import java.util.Map;

import lib.passport.client.crypto.RequestCipher;
import standin.AccountSide;

public final class DeviceIds {
    private DeviceIds() {
    }

    public static SimpleRequest.MapContent secureGet(String url, Map<String, String> params,
                                                     Map<String, String> cookies, boolean encrypt,
                                                     String ssecurity, RequestCipher cipher)
            throws IOException, AuthenticationFailureException {
        return answer(url, cookies);
    }

    public static SimpleRequest.MapContent securePost(String url, Map<String, String> params,
                                                      Map<String, String> cookies, boolean encrypt,
                                                      String ssecurity, RequestCipher cipher)
            throws IOException, AuthenticationFailureException {
        return answer(url, cookies);
    }

    private static SimpleRequest.MapContent answer(String url, Map<String, String> cookies)
            throws IOException, AuthenticationFailureException {
        String user = cookies.get("cUserId") != null ? cookies.get("cUserId") : cookies.get("userId");
        if (!AccountSide.isServiceTokenIssued(user, cookies.get("serviceToken"))) {
            throw new AuthenticationFailureException("service token not valid");
        }
        throw new IOException(url + " is not served by the account stand-in");
    }
}
