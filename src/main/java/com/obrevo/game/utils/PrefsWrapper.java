/*
 * Wraps one private-mode SharedPreferences file for chained writes. The set methods stage values
 * on a single editor created in the constructor and return this. Nothing is stored until commit(),
 * which writes synchronously, and the getters read the stored file, so staged values are not
 * visible before commit.
 */
package com.obrevo.game.utils;

import android.content.Context;
import android.content.SharedPreferences;

// SharedPreferences 封装，链式调用
public class PrefsWrapper {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public PrefsWrapper(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // One editor is kept for the wrapper's lifetime, so values set after a commit are staged
        // on the same editor for the next commit.
        editor = preferences.edit();
    }

    public PrefsWrapper setString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public PrefsWrapper setInt(String key, int value) {
        editor.putInt(key, value);
        return this;
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public PrefsWrapper setBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void commit() {
        editor.commit();
    }

}
