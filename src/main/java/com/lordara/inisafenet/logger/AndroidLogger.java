/*
 * Sends library log messages to Android's system log under the tag "INISAFENet", one method per
 * level, each with and without a Throwable. Every method checks the shared static logLevel against
 * its own upper bound (debug 2, info 3, warn 4, error 5), so a message is written only when
 * logLevel is between 0 and that bound. With the default of 3, info, warn and error are written
 * and debug is dropped; any value above 5 silences all four levels, as a negative one does.
 */
package com.lordara.inisafenet.logger;

import android.util.Log;

public class AndroidLogger implements CustomLogger
{
    // Own threshold scale: debug 2, info 3, warn 4, error 5; negative disables all output
    public static int logLevel = 3;

    @Override
    public void debug(Object o)
    {
        // Messages may be any object; it is logged through its string form.
        if (logLevel >= 0 && logLevel <= 2)
            Log.d("INISAFENet", String.valueOf(o));
    }

    @Override
    public void debug(Object o, Throwable throwable)
    {
        if (logLevel >= 0 && logLevel <= 2)
            Log.d("INISAFENet", String.valueOf(o), throwable);
    }

    @Override
    public void error(Object o)
    {
        if (logLevel >= 0 && logLevel <= 5)
            Log.e("INISAFENet", String.valueOf(o));
    }

    @Override
    public void error(Object o, Throwable throwable)
    {
        if (logLevel >= 0 && logLevel <= 5)
            Log.e("INISAFENet", String.valueOf(o), throwable);
    }

    /**
     * NetLogger compares this id when registering custom loggers, so a second AndroidLogger is
     * never added.
     */
    @Override
    public String getId()
    {
        return "androidLogger";
    }

    @Override
    public void info(Object o)
    {
        if (logLevel >= 0 && logLevel <= 3)
            Log.i("INISAFENet", String.valueOf(o));
    }

    @Override
    public void info(Object o, Throwable throwable)
    {
        if (logLevel >= 0 && logLevel <= 3)
            Log.i("INISAFENet", String.valueOf(o), throwable);
    }

    @Override
    public void warn(Object o)
    {
        if (logLevel >= 0 && logLevel <= 4)
            Log.w("INISAFENet", String.valueOf(o));
    }

    @Override
    public void warn(Object o, Throwable throwable)
    {
        if (logLevel >= 0 && logLevel <= 4)
            Log.w("INISAFENet", String.valueOf(o), throwable);
    }
}
