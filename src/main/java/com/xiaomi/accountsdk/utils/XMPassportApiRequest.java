/*
 * Runs an encrypted, authenticated API call whose endpoint, method, parameters and result parsing
 * come from subclasses. execute() gets a security response from fetchSecurityResponse, parses it
 * into a service token and a secret, builds cookies, and sends the request through
 * DeviceIds.secureGet or securePost with a RequestCipher keyed by that secret. The body's "data"
 * field is handed to parseResult. On an authentication failure, canRetry decides whether
 * refreshSecurity gets the old response before the next pass. Missing credentials, a null reply or
 * a refused retry all yield null.
 */
package com.xiaomi.accountsdk.utils;

import com.xiaomi.accountsdk.request.AccessDeniedException;
import com.xiaomi.accountsdk.request.AuthenticationFailureException;
import com.xiaomi.accountsdk.request.CipherException;
import com.xiaomi.accountsdk.request.InvalidResponseException;

import app.api.model.Credential;
import lib.passport.client.crypto.RequestCipher;
import lib.passport.client.net.DeviceIds;
import lib.passport.client.net.SimpleRequest;

import java.io.IOException;

import org.json.JSONException;

public abstract class XMPassportApiRequest {

    public static enum WebMethod {
        POST,
        GET
    }

    public String execute() throws AccessDeniedException, InvalidResponseException, CipherException, IOException, JSONException {
        // At most two attempts: the second one runs after the security data was refreshed on an auth failure
        for (int i = 0; i < 2; i++) {
            String response = fetchSecurityResponse();
            Credential credential = Credential.parse(response);
            // An unparseable security response ends the loop, so execute returns null without
            // sending anything.
            if (credential == null) {
                break;
            }
            String serviceToken = credential.first;
            String ssecurity = credential.second;
            if (serviceToken == null || ssecurity == null) {
                break;
            }
            EasyMap<String, String> params = new EasyMap<>();
            addParams(params);
            EasyMap<String, String> cookies = new EasyMap<>();
            cookies.easyPut("serviceToken", serviceToken);
            // Only one identity cookie is sent: cUserId when the subclass has one, otherwise
            // userId.
            String cUserId = getCUserId();
            if (cUserId != null) {
                cookies.easyPut("cUserId", cUserId);
            } else {
                cookies.easyPut("userId", getUserId());
            }
            SimpleRequest.MapContent secureData;
            try {
                if (getMethod() == WebMethod.GET) {
                    secureData = DeviceIds.secureGet(getUrl(), params, cookies, true, ssecurity, new RequestCipher(ssecurity));
                } else {
                    secureData = DeviceIds.securePost(getUrl(), params, cookies, true, ssecurity, new RequestCipher(ssecurity));
                }
                if (secureData == null) {
                    return null;
                }
            } catch (AuthenticationFailureException e) {
                if (!canRetry()) {
                    return null;
                }
                // The stale response is passed so the subclass can invalidate it. If the second
                // pass also fails authentication, the loop ends and null is returned.
                refreshSecurity(response);
                continue;
            }
            return parseResult(secureData.getFromBody("data"));
        }
        return null;
    }

    public abstract WebMethod getMethod();

    public abstract String getUrl();

    public abstract String getUserId();

    public abstract String getCUserId();

    public abstract void addParams(EasyMap<String, String> easyMap);

    public abstract String parseResult(Object obj) throws JSONException;

    public abstract String fetchSecurityResponse();

    public abstract void refreshSecurity(String str);

    public abstract boolean canRetry();
}
