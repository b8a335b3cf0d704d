/*
 * Wraps one SharedPreferences file behind a process-wide singleton with a single pending editor.
 * put and remove create that editor lazily and queue changes on it. commit writes the queued
 * changes synchronously and drops the editor. getString reads the stored file, so it does not see
 * changes queued before commit.
 */
package app.update.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.update.util.AppContextHolder;

/**
 * The update module's key-value store: the new-version info, the last check time and the
 * downloaded file's path and version. Changes are collected until commit.
 */
public class PrefsStore {
    private static final String NAME = "knights_upgrade";
    private static PrefsStore instance;

    /**
     * Shared by all callers, so one caller's commit also writes changes queued by another caller.
     */
    private SharedPreferences.Editor editor;

    private PrefsStore() {
    }

    public static synchronized PrefsStore getInstance() {
        if (instance == null) {
            instance = new PrefsStore();
        }
        return instance;
    }

    public synchronized String getString(String key) {
        // Returns null when the key is absent or its change is still uncommitted.
        return prefs().getString(key, null);
    }

    public synchronized void putString(String key, String value) {
        edit().putString(key, value);
    }

    public synchronized void putBoolean(String key, boolean value) {
        edit().putBoolean(key, value);
    }

    public synchronized void remove(String key) {
        edit().remove(key);
    }

    public synchronized void commit() {
        if (editor != null) {
            // Writes on the calling thread. Clearing the field afterwards makes the next put or
            // remove start a fresh editor.
            editor.commit();
            editor = null;
        }
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = prefs().edit();
        }
        return editor;
    }

    private static SharedPreferences prefs() {
        // Looked up on every call through AppContextHolder, so that holder needs a context before
        // any read or write here.
        return AppContextHolder.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
