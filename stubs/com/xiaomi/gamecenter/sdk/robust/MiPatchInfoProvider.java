// Replacement for the vendor's hot-patch hooks (see ChangeQuickRedirect): what the SDK tells the
// patch runner (HotPatchInfoProvider implements it).
package com.xiaomi.gamecenter.sdk.robust;

import java.util.HashMap;

public interface MiPatchInfoProvider {
    String getApkVersion();

    String getServerUrl();

    HashMap<String, String> getRequestParams();

    String getSourcePatch();

    void save(String key, String value);

    String get(String key);

    void delete(String key);
}
