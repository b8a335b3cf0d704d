/*
 * Reports the installed version of one fixed service package, but only after checking that its
 * package name matches and that its first signing certificate carries an expected RSA public key.
 * getServiceVersion calls verifyServicePackage, which turns the signature into a key string
 * through getPublicKeyString and compares it; only a passing check leads to reading the version.
 * Failures are caught and turned into 0, false or null rather than thrown. Each method first
 * offers its call to PatchProxy.proxy and returns the proxied value when it reports isSupported.
 */
package com.xiaomi.adc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class ServiceVerifier {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns 0 when verification fails or the package lookup throws; on success it also stores
     * versionName in MiAdc.serviceVersionName as a side effect.
     */
    public static long getServiceVersion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 277,
                new Class[]{Context.class}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        if (ServiceVerifier.verifyServicePackage(context)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.xiaomi.gamecenter.sdk.service", PackageManager.GET_SIGNATURES);
                // API 28 and above use getLongVersionCode, which includes the major version bits;
                // older levels use the int versionCode.
                long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                        packageInfo.getLongVersionCode() : packageInfo.versionCode;
                MiAdc.serviceVersionName = packageInfo.versionName;
                return versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0L;
    }

    private static boolean verifyServicePackage(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 278,
                new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean valid = false;
        String pubKey = null;
        String packageName = null;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.xiaomi.gamecenter.sdk.service", PackageManager.GET_SIGNATURES);
            Signature[] signatures = packageInfo.signatures;
            // Only the first signature is checked; a missing package or an empty signature array
            // throws here, and the catch returns false.
            Signature signature = signatures[0];
            pubKey = getPublicKeyString(signature.toByteArray());
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            AdcLog.error("", Log.getStackTraceString(e));
            return false;
        }
        AdcLog.error("for3thd", "packageName=" + packageName);
        AdcLog.error("for3thd", "pubKey=" + pubKey);
        if (!TextUtils.isEmpty(packageName) && packageName.equals("com.xiaomi.gamecenter.sdk.service")) {
            // The key text must end with the expected key description, so the result depends on
            // the string form the platform's PublicKey.toString() produces.
            if (TextUtils.isEmpty(pubKey) || !pubKey.endsWith("OpenSSLRSAPublicKey{modulus=9643933db422075411bda24ac36b56ad57c997e9ca0d27ed8e8e40d6f199e6aabde81e87a28b61e5b0f6ab26cbd080dfdc41a2b74b75b611350ebbed1c3de0d77ff4f0988d4a608f07bfaebf20d029af7edff1d5e578a12568ef07c58804625d0c9730d377420c8b116f2b77f4ad9e5c48c4fc8e00dd305ac16db701bb67860d,publicExponent=10001}")) {
                valid = false;
                AdcLog.error("for3thd", "signature valid fail");
            } else {
                valid = true;
            }
        } else {
            valid = false;
            AdcLog.error("for3thd", "pkgName valid fail");
        }
        return valid;
    }

    /**
     * Parses the signature bytes as an X.509 certificate and returns its public key's toString();
     * any parse failure logs and returns null, which the caller treats as a mismatch.
     */
    private static String getPublicKeyString(byte[] pubKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pubKey}, null, changeQuickRedirect, true, 279,
                new Class[]{byte[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            CertificateFactory cff = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate) cff
                    .generateCertificate(new ByteArrayInputStream(pubKey));
            PublicKey newPubKey = cert.getPublicKey();
            return newPubKey.toString();
        } catch (Exception e) {
            AdcLog.error("", Log.getStackTraceString(e));
            return null;
        }
    }
}
