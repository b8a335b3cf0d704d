package com.xiaomi.account.diagnosis.log;

import android.util.Log;

/**
 * Stand-in for the passport SDK's (not served) log level: the level letter a diagnosis log line
 * carries, as in the platform log ("I/Tag: ...").
 */
public enum LogLevel {
    VERBOSE("V"), DEBUG("D"), INFO("I"), WARN("W"), ERROR("E");

    private final String letter;

    LogLevel(String letter) {
        this.letter = letter;
    }

    public static LogLevel fromPriority(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return VERBOSE;
            case Log.INFO:
                return INFO;
            case Log.WARN:
                return WARN;
            case Log.ERROR:
            case Log.ASSERT:
                return ERROR;
            default:
                return DEBUG;
        }
    }

    @Override
    public String toString() {
        return letter;
    }
}
