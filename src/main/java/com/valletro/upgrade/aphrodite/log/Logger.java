package com.valletro.upgrade.aphrodite.log;

import upgrade.client.core.common.DebugFlags;
import app.storage.CacheDirManager;
import upgrade.client.core.common.logging.DefaultAppender;
import app.storage.LogWriter;

import java.util.ArrayList;

/**
 * 通用日志类
 */
public final class Logger {

    private static final String TAG = "Upgrade";
    private static final byte LEVEL_OFF = -1;  /// 不记录任何日志
    private static final byte LEVEL_ERROR = 0;  /// 仅记录错误日志
    /// 仅记录错误和警告日志
    private static final byte LEVEL_WARN = 1;
    /// 记录错误、警告、提醒日志
    private static final byte LEVEL_INFO = 2;
    /// 记录错误、警告、提醒、调试日志
    private static final byte LEVEL_DEBUG = 3;
    private static byte level = LEVEL_DEBUG;  /// 默认记录全部日志

    private static Object lock = new Object();    /// 同步锁

    /// 存放接收日志的对象
    private static ArrayList<LogWriter> appenders = new ArrayList<LogWriter>(1);

    static {
        // This runs once, on the first use of Logger, before any writer is registered.
        CacheDirManager.getInstance().init();

        /// 调试版本时添加默认日志输出
        if (DebugFlags.DEBUG) {
            // In non-debug builds the list starts empty, and every log call does nothing until
            // addAppender is called.
            appenders.add(new DefaultAppender());
        }
    }

    /**
     * @param l   日志类型
     * @param t   标题
     * @param msg 日志内容
     * @param ex  异常内容
     * @remarks 写入相应地日志
     */
    private static void log(final byte l, final String t, String msg, final Throwable ex) {
        // Logging never throws into the caller. An exception from one writer is swallowed, and the
        // writers after it are skipped for that message.
        try {
            /// 没有日志输出对象时直接返回
            if (appenders == null || appenders.isEmpty())
                return;
            // Every message level is 0 or more, so OFF (-1) would fail the check below anyway;
            // this returns earlier.
            if (level == LEVEL_OFF)
                return;
            // Levels are ordered by severity, so a message passes only when its level is at or
            // below the threshold. With the threshold at WARN (1), ERROR (0) and WARN (1) are
            // written, and INFO (2) and DEBUG (3) are dropped.
            if (l > level) {
                return;
            }
            /// 并发访问控制
            synchronized (lock) {
                /// 遍历所有日志对象，把日志写入其中
                for (final LogWriter appender : appenders) {
                    if (!appender.isEnabled())
                        continue;
                    // Only ERROR and WARN pass the throwable on, so an exception given to debug or
                    // info is not written.
                    switch (l) {
                        case LEVEL_DEBUG:
                            appender.debug(t, msg);
                            break;
                        case LEVEL_ERROR:
                            appender.error(t, msg, ex);
                            break;
                        case LEVEL_INFO:
                            appender.logInfo(t, msg);
                            break;
                        case LEVEL_WARN:
                            appender.logThrowable(t, msg, ex);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 日志对象的扩展,通用
     *
     * @param o 日志对象
     */
    public static synchronized void addAppender(LogWriter o) {
        if (o != null) {
            // Null is ignored, but duplicates are not, so a writer added twice receives each
            // message twice.
            synchronized (lock) {
                appenders.add(o);
            }
        }
    }

    /**
     * 关闭所有日志对象
     */
    public static void closeAppenders() {
        // Writers stay in the list after closing and are still called by later log calls.
        for (final LogWriter appender : appenders) {
            appender.close();
        }
    }

    /**
     * @param msg 日志内容
     * @remarks 调试信息
     */
    public static void debug(final String msg) {
        // A null message is written as the text "null", and a null tag falls back to TAG.
        log(LEVEL_DEBUG, TAG, msg == null ? "null" : msg, null);
    }

    /**
     * @param msg 日志内容
     * @remarks 调试信息
     */
    public static void debug(final String t, final String msg) {
        log(LEVEL_DEBUG, t == null ? TAG : t, msg == null ? "null" : msg, null);
    }


    /**
     * @param msg 日志内容
     * @param ex  异常类型
     * @remarks 调试信息
     */
    public static void debug(final String t, final String msg, final Throwable ex) {
        log(LEVEL_DEBUG, t == null ? TAG : t, msg == null ? "null" : msg, ex);
    }

    /**
     * @param msg 日志正文
     * @remarks 错误日志
     */
    public static void error(final String msg) {
        log(LEVEL_ERROR, TAG, msg == null ? "null" : msg, null);
    }


    /**
     * @param msg 日志正文
     * @remarks 错误日志
     */
    public static void error(final String t, final String msg) {
        log(LEVEL_ERROR, t == null ? TAG : t, msg == null ? "null" : msg, null);
    }


    /**
     * @param msg 日志正文
     * @param ex  异常抛出的语句
     * @remarks 错误日志
     */
    public static void error(final String t, final String msg, final Throwable ex) {
        log(LEVEL_ERROR, t == null ? TAG : t, msg == null ? "null" : msg, ex);
    }


    /**
     * @param msg 日志正文
     * @remarks 提示信息
     */
    public static void info(final String msg) {
        log(LEVEL_INFO, TAG, msg == null ? "null" : msg, null);
    }


    /**
     * @param msg 日志正文
     * @remarks 提示信息
     */
    public static void info(final String t, final String msg) {
        log(LEVEL_INFO, t == null ? TAG : t, msg == null ? "null" : msg, null);
    }


    /**
     * @param msg 日志正文
     * @param ex  异常类型
     * @remarks 提示信息
     */
    public static void info(final String t, final String msg, final Throwable ex) {
        log(LEVEL_INFO, t == null ? TAG : t, msg == null ? "null" : msg, ex);
    }


    /**
     * @param l 日志记录级别
     * @remarks 设置日志记录级别
     */
    public static void setLevel(final LOG_LEVEL l) {
        // A null level matches no constant and falls through to OFF.
        if (l == LOG_LEVEL.NONE)
            level = LEVEL_OFF;
        else if (l == LOG_LEVEL.ERROR)
            level = LEVEL_ERROR;
        else if (l == LOG_LEVEL.INFO)
            level = LEVEL_INFO;
        else if (l == LOG_LEVEL.DEBUG)
            level = LEVEL_DEBUG;
        else if (l == LOG_LEVEL.WARN)
            level = LEVEL_WARN;
        else
            level = LEVEL_OFF;
    }


    /**
     * @param msg 日志内容
     * @remarks 警告,记录可能需要处理的消息
     */
    public static void warn(final String msg) {
        log(LEVEL_WARN, TAG, msg == null ? "null" : msg, null);
    }


    /**
     * @param msg 日志内容
     * @remarks 警告,记录可能需要处理的消息
     */
    public static void warn(final String t, final String msg) {
        log(LEVEL_WARN, t == null ? TAG : t, msg == null ? "null" : msg, null);
    }

    /**
     * @param msg 日志内容
     * @remarks 警告,记录可能需要处理的消息
     */
    public static void warn(final String t, final String msg, final Throwable ex) {
        log(LEVEL_WARN, t == null ? TAG : t, msg == null ? "null" : msg, ex);
    }


    /**
     * @param ex Exception对象
     * @remarks 警告,记录可能需要处理的消息
     */
    public static void warn(final String t, final Throwable ex) {
        // Only the throwable carries content here, because the message is empty.
        log(LEVEL_WARN, t == null ? TAG : t, "", ex);
    }


    /**
     * 日志记录级别
     */
    public enum LOG_LEVEL {
        NONE,  /// 不记录
        ERROR, /// 错误
        WARN,  /// 错误和警告
        INFO,  /// 错误、警告、提示
        DEBUG  /// 错误、警告、提示、调试
    }

}
