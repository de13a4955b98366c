/*
 * Wraps android.util.Log with a global on/off switch, a settable tag and a caller prefix. Each
 * level method (v, d, i, w, e, wtf) returns early while the switch is off; otherwise it stores its
 * level in the shared static loglevel and calls log. log joins the arguments, finds the caller
 * from a stack trace and writes through the matching Log method. logShow does the same without the
 * switch check, using whatever level was stored last.
 */
package com.pelrofen.sdk.utils;

import android.util.Log;

/**
 * 封装Log，增加日志开关，可以正式发版时取消日志
 */
public class LogUtils {

    /**
     * Used as the Android log tag for every message; setTAG replaces it for all later calls.
     */
    private static String TAG = "LogUtils";
    //日志输出开关
    private static boolean showLog;

    /**
     * Starts at d, so log or logShow called before any level method writes at DEBUG. Afterwards it
     * keeps the last level set; for example, after e(...) a later logShow(...) writes with Log.e.
     */
    private static LogLevel loglevel = LogLevel.d;

    /**
     * Filled by getMethodNames and read by createLog, so getMethodNames must run first on each
     * call; createLog only reads what was stored last.
     */
    private static String className;
    private static String methodName;
    private static int lineNumber;

    private LogUtils() {

    }

    /***
     * 在日志内容前加上 [类名:方法名:行号]
     */
    private static String createLog(String str) {

        // Builds the prefix as [file:method:line] followed directly by the message, e.g.
        // "[MainActivity.java:onCreate:42]hello ".
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        buffer.append(className);
        buffer.append(":");
        buffer.append(methodName);
        buffer.append(":");
        buffer.append(lineNumber);
        buffer.append("]");
        buffer.append(str);

        return buffer.toString();
    }

    /**
     * DEBUG等级
     */
    public static void d(String log) {
        if (!isDebuggable())
            return;

        // Must be set before log runs, since log reads the level from the shared field rather than
        // from a parameter.
        loglevel = LogLevel.d;
        log(log);
    }

    /***
     * ERROR等级
     */
    public static void e(String log) {
        if (!isDebuggable())
            return;

        loglevel = LogLevel.e;
        log(log);
    }

    /***
     * 得到输出的类名，方法，行号
     */
    private static void getMethodNames(StackTraceElement[] sts) {
        // Index 0 is log()/logShow(), where the Throwable is created. Frames of LogUtils itself,
        // such as d(), e() and the other level methods, are skipped so the first caller outside
        // this class is reported. A wrapper outside LogUtils is reported as the caller.
        // The file name is used rather than the class name.
        int idx = 1;
        // The length - 1 bound stops on the last frame, so idx stays in range even if every frame
        // is a LogUtils one. Example: for a call from MainActivity.onCreate through d, the frames
        // are log, d, onCreate, so idx moves from 1 past d to 2.
        while (idx < sts.length - 1 && LogUtils.class.getName().equals(sts[idx].getClassName())) {
            idx++;
        }
        className = sts[idx].getFileName();
        methodName = sts[idx].getMethodName();
        lineNumber = sts[idx].getLineNumber();
    }

    /***
     * 获取TAG
     */
    public static String getTAG() {
        return TAG;
    }

    /***
     * INFO等级
     */
    public static void i(String log) {
        if (!isDebuggable())
            return;

        loglevel = LogLevel.i;
        log(log);
    }

    /***
     * 判断是否调试模式
     */
    public static boolean isDebuggable() {
        // Only mirrors showLog, which is false by default, so nothing but logShow writes until
        // setShowLog(true) is called.
        return isShowLog();
    }

    /***
     * 判断是否输出日志
     */
    public static boolean isShowLog() {
        return showLog;
    }

    /***
     * LOG
     */
    public static void log(Object... log) {
        // Checked here as well, so calling log directly with several arguments is still gated by
        // the switch; such a call uses the last stored level.
        if (!isDebuggable())
            return;
        StringBuffer sb = new StringBuffer();
        if (null != log) {
            // Works on a shallow copy of the arguments array. Each element is followed by a space
            // and null elements become the text null, e.g. log("a", null, 3) gives "a null 3 ". A
            // null array itself yields an empty message.
            Object[] _ars = log.clone();
            for (int i = 0; i < _ars.length; i++) {
                Object msg = _ars[i];
                if (msg != null) {
                    sb.append(msg.toString());
                } else {
                    sb.append("null");
                }
                sb.append(" ");
            }
        }
        // Runs only after the switch check passes, so the stack walk costs nothing while logging
        // is off.
        StackTraceElement[] sts = new Throwable().getStackTrace();
        getMethodNames(sts);
        // Each LogLevel constant has its own branch here, so every stored level leads to exactly
        // one Log call.
        if (loglevel == LogLevel.v) {
            Log.v(getTAG(), createLog(sb.toString()));
        } else if (loglevel == LogLevel.d) {
            Log.d(getTAG(), createLog(sb.toString()));
        } else if (loglevel == LogLevel.i) {
            Log.i(getTAG(), createLog(sb.toString()));
        } else if (loglevel == LogLevel.e) {
            Log.e(getTAG(), createLog(sb.toString()));
        } else if (loglevel == LogLevel.w) {
            Log.w(getTAG(), createLog(sb.toString()));
        } else if (loglevel == LogLevel.wtf) {
            Log.wtf(getTAG(), createLog(sb.toString()));
        }
    }

    /***
     * 不受日志开关控制，始终输出
     */
    public static void logShow(Object... log) {
        // Same formatting and caller lookup as log, but with no isDebuggable check, so it writes
        // even when showLog is false.
        StringBuffer sb = new StringBuffer();
        if (null != log) {
            Object[] _ars = log.clone();
            for (int i = 0; i < _ars.length; i++) {
                Object msg = _ars[i];
                if (msg != null) {
                    sb.append(msg.toString());
                } else {
                    sb.append("null");
                }
                sb.append(" ");
            }
        }
        StackTraceElement[] sts = new Throwable().getStackTrace();
        getMethodNames(sts);
        if (loglevel == LogLevel.v) {
            Log.v(getTAG(), createLog(sb.toString()));
        } else if (loglevel == LogLevel.d) {
            Log.d(getTAG(), createLog(sb.toString()));
        } else if (loglevel == LogLevel.i) {
            Log.i(getTAG(), createLog(sb.toString()));
        } else if (loglevel == LogLevel.e) {
            Log.e(getTAG(), createLog(sb.toString()));
        } else if (loglevel == LogLevel.w) {
            Log.w(getTAG(), createLog(sb.toString()));
        } else if (loglevel == LogLevel.wtf) {
            Log.wtf(getTAG(), createLog(sb.toString()));
        }
    }

    /***
     * 设置日志开关
     */
    public static void setShowLog(boolean showLogs) {
        // Takes effect for every later call from any class, since the flag is static.
        LogUtils.showLog = showLogs;
    }

    /***
     * 设置TAG
     */
    public static void setTAG(String tag) {
        LogUtils.TAG = tag;
    }

    /***
     * VERBOSE等级
     */
    public static void v(String log) {
        if (!isDebuggable())
            return;

        loglevel = LogLevel.v;
        log(log);
    }

    /***
     * WARN等级
     */
    public static void w(String log) {
        if (!isDebuggable())
            return;

        loglevel = LogLevel.w;
        log(log);
    }

    /***
     * WTF等级
     */
    public static void wtf(String log) {
        if (!isDebuggable())
            return;

        loglevel = LogLevel.wtf;
        log(log);
    }

    public enum LogLevel {
        /**
         * Declaration order is not used; log and logShow match levels by identity, not by
         * comparison.
         */
        v, d, i, e, w, wtf
    }
}
