/*
 * Its work happens in onCreate, which reads the miAdcAppId and miAdcAppKey meta-data, strips their
 * required "mi_" prefix, parses both as longs and passes them to MiAdc.init2. The query, type,
 * insert, update and delete methods return no data.
 */
package com.xiaomi.adc;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

public class MiAdcProvider extends ContentProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean onCreate() {
    	PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 276, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (getContext() != null) {
            try {
				// The exception is built up front and thrown when either key lacks the prefix. The
				// NameNotFoundException handler below does not catch it, so it propagates out of
				// onCreate.
				IllegalArgumentException exception = new IllegalArgumentException("AndroidManifest.xml中\nmiAdcAppId和miAdcAppKey必须加上前缀mi_,例如\n" +
                        "        <meta-data\n" +
                        "            android:name=\"miAdcAppId\"\n" +
                        "            android:value=\"mi_288xxxxxxxxxxxxxxxx\" />");
                Bundle bundle = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(), PackageManager.GET_META_DATA).metaData;
                // If there is no meta-data, or either key is absent, the method returns true and
                // skips init2 while still reporting the provider as created.
                if(bundle==null){return true;}
                String appIdStr = bundle.getString("miAdcAppId");
                String appKeyStr = bundle.getString("miAdcAppKey");
                if (appIdStr == null || appKeyStr == null) {
                    return true;
                }
                // both values carry the "mi_" prefix in the manifest
                String appId = "";
                if (appIdStr.startsWith("mi_")) {
                    appId = appIdStr.substring(3);
                } else {
                    throw exception;
                }
                String appKey = "";
                if (appKeyStr.startsWith("mi_")) {
                    appKey = appKeyStr.substring(3);
                } else {
                    throw exception;
                }
                // With mi_12345 and mi_67890 this calls init2 with 12345 and 67890. A value that
                // is not a whole number after the prefix throws NumberFormatException, which is
                // not caught here.
                MiAdc.init2(getContext(), Long.parseLong(appId), Long.parseLong(appKey));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Returning false reports that the provider did not start.
                return false;
            }
        }
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return -1;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
