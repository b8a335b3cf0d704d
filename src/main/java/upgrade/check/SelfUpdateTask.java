/*
 * AsyncTask that performs one upgrade request. onPreExecute fills an UpgradeRequest with client,
 * device and locale parameters. doInBackground turns them into JSON, encrypts and Base64-encodes
 * it, and posts it. onPostExecute reverses the encoding of the reply and accepts it only when both
 * "return" and "status" are 0. The listener then receives a KnightsSelfUpdateResult built from the
 * "vn" object, or null on any failure.
 */
package upgrade.check;

import android.os.AsyncTask;

import com.valletro.upgrade.aphrodite.log.Logger;
import com.valletro.upgrade.aphrodite.network.NetworkSuccessStatus;
import com.valletro.upgrade.aphrodite.upgrade.KnightsSelfUpdateResult;

import app.update.AppConstants;
import app.update.util.Base64Util;
import app.update.util.ClientInfo;
import app.update.util.CryptoUtil;
import app.update.util.DeviceIds;
import e.d.a.ui.NetworkUtils;

import upgrade.model.RequestResult;
import upgrade.model.UpgradeRequest;

import java.util.Locale;

import org.json.JSONObject;

public class SelfUpdateTask extends AsyncTask<Void, Void, RequestResult> {

    private static final String UPDATE_URL = "https://upgrade.example/ossv2/upgrade";
    private UpdateResultListener listener;
    private UpgradeRequest request;
    private KnightsSelfUpdateResult result;
    /**
     * Sent as-is when setFuid is not called. setFuid must run before execute, because onPreExecute
     * reads this value.
     */
    private String fuid = "10000";

    @Override
    public RequestResult doInBackground(final Void... param) {
        // request is null only if onPreExecute has not run.
        if (request == null) {
            return null;
        }
        try {
            request.setCompressed(false);
            JSONObject jo = request.buildParams();
            if (jo == null) {
                return null;
            }
            String joStr = jo.toString();
            Logger.error("SelfUpdate=" + joStr);
            // The same key literal is used here and in onPostExecute, so the request and the reply
            // must share it.
            byte[] bstr = Base64Util.encode(CryptoUtil.encrypt(joStr,
                    "KEY_PLACEHOLDER_"));
            return request.post(bstr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null return from any failure above makes onPostExecute report null to the listener.
        return null;
    }

    public String getFuid() {
        return fuid;
    }

    @Override
    public void onPostExecute(RequestResult result) {
        super.onPostExecute(result);
        if (result != null && result.getStatus() == NetworkSuccessStatus.OK) {
            try {
                byte[] bstr = Base64Util.decode(result.getBody());
                bstr = CryptoUtil.decrypt(bstr, "KEY_PLACEHOLDER_");
                JSONObject json = new JSONObject(new String(bstr, "utf-8"));
                Logger.error("json=" + json.toString());
                // A missing field defaults to -1, so an absent "return" or "status" counts as a
                // failure.
                int ret = json.optInt("return", -1);
                if (ret != 0) {
                    if (listener != null) {
                        listener.onResult(null);
                    }
                    return;
                }
                int status = json.optInt("status", -1);
                if (status != 0) {
                    if (listener != null) {
                        listener.onResult(null);
                    }
                    return;
                }
                // optJSONObject gives null when "vn" is absent or is not an object, and that null
                // is passed to the constructor unchanged.
                KnightsSelfUpdateResult updateResult = new KnightsSelfUpdateResult(json.optJSONObject("vn"));
                this.result = updateResult;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // After a decode, decrypt or JSON exception, this.result is still null, so the
            // listener gets null.
            if (listener != null) {
                listener.onResult(this.result);
            }
        } else {
            if (listener != null) {
                listener.onResult(null);
            }
        }
    }

    public void setFuid(String fuid) {
        this.fuid = fuid;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        request = new UpgradeRequest(UPDATE_URL);
        request.addParam("msgType", "WlClientVersionUpdateService");
        request.addParam("imei", DeviceIds.IMEI);
        request.addParam("bid", AppConstants.BID);
        request.addParam("cid", "default");
        request.addParam("vn", ClientInfo.VERSION_NAME);
        request.addParam("ua", NetworkUtils.getUserAgent());
        request.addParam("la", Locale.getDefault().getLanguage());
        request.addParam("co", Locale.getDefault().getCountry());
        request.addParam("versionCode", ClientInfo.KNIGHTS_VERSION + "");
        request.addParam("fuid", fuid);
        request.addParam("oaid", DeviceIds.OAID);
        request.addParam("upgradeMethod", "1");
    }

    public void setOnSelfUpdateResultListener(UpdateResultListener listener) {
        this.listener = listener;
    }

    public interface UpdateResultListener {
        void onResult(KnightsSelfUpdateResult result);
    }

}
