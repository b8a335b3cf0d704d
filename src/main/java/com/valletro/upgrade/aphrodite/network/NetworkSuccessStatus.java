package com.valletro.upgrade.aphrodite.network;

/**
 * Outcome of an update-server request: OK for an HTTP 200 answer, FAILED otherwise.
 */
public enum NetworkSuccessStatus {
    OK,
    FAILED
}
