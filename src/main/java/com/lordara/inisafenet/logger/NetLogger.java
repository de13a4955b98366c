/*
 * Extends the base Logger so that each debug, info, warn and error call first goes through the
 * base logger and then fans out to every registered CustomLogger. The custom loggers live in one
 * static list shared by all NetLogger instances; it starts with an AndroidLogger and grows through
 * addCustomLogger. Each custom logger applies its own level filtering, separate from whatever the
 * base logger decides. The base calls come first, so the base output is already written if a
 * custom logger throws, but that exception stops the remaining custom loggers.
 */
package com.lordara.inisafenet.logger;

import com.lordara.inibase.logger.Logger;
import com.lordara.inibase.logger.Priority;
import com.lordara.inibase.logger.spi.LoggerFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class NetLogger extends Logger {

    private static final String className = NetLogger.class.getName();
    /**
     * Never changed after it is published: addCustomLogger swaps in a new copy, and volatile makes
     * the new list visible to logging threads, which keep iterating the list they started with.
     */
    private static volatile ArrayList customLoggers = new ArrayList();

    static { NetLogger.customLoggers.add(new AndroidLogger()); }

    protected NetLogger(String name){ super(name); }

    /**
     * Ignores a logger whose getId() equals that of one already registered, so ids act as unique
     * keys; a null argument fails on getId().
     */
    public static synchronized void addCustomLogger(CustomLogger logger) {
        for (Iterator iterator = NetLogger.customLoggers.iterator(); iterator.hasNext();)
            if (((CustomLogger) iterator.next()).getId().equals(logger.getId()))
                return;
        // Copy-on-write: the new list is filled before it is assigned, so readers never see it
        // half-built or modified during iteration.
        ArrayList updated = new ArrayList(NetLogger.customLoggers);
        updated.add(logger);
        NetLogger.customLoggers = updated;
    }

    /**
     * Passes the base Logger a factory that builds NetLogger instances when the name has no logger
     * yet, which lets the result be cast to NetLogger.
     */
    public static NetLogger getLogger(Class clazz) {
        return (NetLogger)Logger.getLogger(clazz.getName(), new LoggerFactory() {
            @Override
            public final Logger makeNewLoggerInstance(String name) {return new NetLogger(name);}
        });
    }

    public static NetLogger getLogger(String name) {
        return (NetLogger)Logger.getLogger(name, new LoggerFactory() {
            @Override
            public final Logger makeNewLoggerInstance(String name) {return new NetLogger(name);}
        });
    }

    @Override
    public void debug(Object obj) {
        super.debug(obj);
        for(Iterator iterator = customLoggers.iterator(); iterator.hasNext();)
            ((CustomLogger) iterator.next()).debug(obj);
    }

    @Override
    public void debug(Object obj, Throwable t) {
        super.debug(obj, t);
        for(Iterator iterator = customLoggers.iterator(); iterator.hasNext();)
            ((CustomLogger) iterator.next()).debug(obj, t);
    }

    @Override
    public void error(Object obj) {
        super.error(obj);
        for(Iterator iterator = customLoggers.iterator(); iterator.hasNext();)
            ((CustomLogger) iterator.next()).error(obj);
    }

    @Override
    public void error(Object obj, Throwable t) {
        super.error(obj, t);
        for(Iterator iterator = customLoggers.iterator(); iterator.hasNext();)
            ((CustomLogger) iterator.next()).error(obj, t);
    }

    /**
     * Replaces the caller-supplied fqcn with NetLogger's own class name before handing the event
     * to the base logger.
     */
    @Override
    protected void forcedLog(String fqcn, Priority priority, Object obj, Throwable t) {
        super.forcedLog(className, priority, obj, t);
    }

    @Override
    protected void forcedLog(String fqcn, Priority priority, Object obj, Throwable t, long timeStamp) {
        super.forcedLog(className, priority, obj, t, timeStamp);
    }

    @Override
    public void info(Object obj) {
        super.info(obj);
        for(Iterator iterator = customLoggers.iterator(); iterator.hasNext();)
            ((CustomLogger) iterator.next()).info(obj);
    }

    @Override
    public void info(Object obj, Throwable t) {
        super.info(obj, t);
        for(Iterator iterator = customLoggers.iterator(); iterator.hasNext();)
            ((CustomLogger) iterator.next()).info(obj, t);
    }

    @Override
    public void warn(Object obj) {
        super.warn(obj);
        for(Iterator iterator = customLoggers.iterator(); iterator.hasNext();)
            ((CustomLogger) iterator.next()).warn(obj);
    }

    @Override
    public void warn(Object obj, Throwable t) {
        super.warn(obj, t);
        for(Iterator iterator = customLoggers.iterator(); iterator.hasNext();)
            ((CustomLogger) iterator.next()).warn(obj, t);
    }

}
