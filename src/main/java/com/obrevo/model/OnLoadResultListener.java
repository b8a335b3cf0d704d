package com.obrevo.model;

import java.util.List;

/**
 * Result of a vendor request that loads data: the body (or its "data" part) on success, the HTTP
 * or server code on failure.
 */
public interface OnLoadResultListener {
    <T> void onSuccess(String result, List<T> list);

    void onFailure(int errCode, String errMsg);
}
