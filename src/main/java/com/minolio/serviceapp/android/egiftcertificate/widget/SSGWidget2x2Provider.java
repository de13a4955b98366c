/*
 * Drives a home-screen balance widget. Each way in (onUpdate, onAppWidgetOptionsChanged, and
 * onReceive when it sees the matching refresh action) ends in refreshWidget. refreshWidget reads a
 * login flag from secure preferences and passes a result code to renderWidget: 1002 when not
 * logged in, or 99 followed by an asynchronous balance request that re-renders with 0 or 9999.
 * renderWidget rebuilds the whole RemoteViews each time. It shows either the balance block or an
 * error text, wires click PendingIntents to SplashActivity and back to this provider, and sets
 * margins from the widget's size options. Every key, class and method name is built at runtime
 * from seed values.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.intro.SplashActivity;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedBank;
import integrity.SeedCache;
import integrity.SeedPool;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;
import integrity.SeedVault;

/**
 * Holds no fields, so nothing is carried from one broadcast to the next. Every render works again
 * from preferences, the network callback and the widget's option bundle.
 */
public class SSGWidget2x2Provider extends AppWidgetProvider implements ResultCode {

    /**
     * Builds a complete RemoteViews for one widget and pushes it with updateAppWidget, replacing
     * whatever was shown. resultCode picks the content: 0 shows the formatted balance, 99 the
     * network-connect text, 1002 the join text, and any other value (refreshWidget passes 9999 on
     * error) the generic error. Any throwable, checked or not, leaves through sneakyThrow
     * unchanged.
     */
    private void renderWidget(final Context context, final int appWidgetId, int resultCode, String balance) {
        try {
            // Each name-building loop follows one pattern: take a code point from the cursor,
            // convert it with the CharCodec for that character, shift it by a key derived from a
            // seed's current() value, and store it at the running index. Because + binds tighter
            // than ^, the shift here is KEY[i % KEY.length] ^ (key + i), not (KEY[i] ^ key) + i.
            short contextClassKey = (short) (SeedCache.current() ^ 0x7d3a);
            int[] contextClassCodes = new int["".length()];
            CharCursor contextClassCursor = new CharCursor("");
            int contextClassLength = 0;
            while (contextClassCursor.hasNext()) {
                int ch = contextClassCursor.next();
                CharCodec codec = CharCodec.of(ch);
                contextClassCodes[contextClassLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEY[contextClassLength % KeyTable.KEY.length] ^ contextClassKey + contextClassLength));
                contextClassLength++;
            }
            // A bad name gives ClassNotFoundException, which reaches the outer catch and is
            // rethrown as is.
            Class<?> contextClass = Class.forName(new String(contextClassCodes, 0, contextClassLength));
            short packageGetterKey = (short) (SeedVault.current() ^ 0xffffaadf);
            int[] packageGetterCodes = new int["".length()];
            CharCursor packageGetterCursor = new CharCursor("");
            int packageGetterLength = 0;
            while (packageGetterCursor.hasNext()) {
                int ch = packageGetterCursor.next();
                CharCodec codec = CharCodec.of(ch);
                packageGetterCodes[packageGetterLength] = codec.fromCode((packageGetterKey ^ packageGetterLength) + codec.toCode(ch));
                packageGetterLength++;
            }
            // An empty parameter array means getMethod only matches a public no-argument method;
            // it is invoked on context just below.
            Method packageGetter = contextClass.getMethod(new String(packageGetterCodes, 0, packageGetterLength), new Class[0]);
            Object packageNameResult;
            // Unwrapping InvocationTargetException lets callers see the exception the target threw
            // rather than the reflection wrapper. The same step repeats after every reflective
            // invoke in this class.
            try {
                packageGetter.setAccessible(true);
                packageNameResult = packageGetter.invoke(context, new Object[0]);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The reflective result is cast to String and used as the package that RemoteViews
            // inflates its layout from.
            String packageName = (String) packageNameResult;

            RemoteViews rv = new RemoteViews(packageName, R.layout.activity_widget_2x2);

            // Both values come from the same seed with different constants. Each code point loses
            // (key + i) and then offset, so index 3 is shifted down by key + 3 + offset.
            short resultLogKey = (short) (SeedRegistry.current() ^ 0x78c8);
            short resultLogOffset = (short) (SeedRegistry.current() ^ 0x2c26);
            int[] resultLogCodes = new int["".length()];
            CharCursor resultLogCursor = new CharCursor("");
            int resultLogLength = 0;
            while (resultLogCursor.hasNext()) {
                int ch = resultLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                resultLogCodes[resultLogLength] = codec.fromCode(codec.toCode(ch) - (resultLogKey + resultLogLength) - resultLogOffset);
                resultLogLength++;
            }
            String resultLogPrefix = new String(resultLogCodes, 0, resultLogLength);
            // Logs the decoded prefix followed by the numeric result code.
            Logger.logDebug(new StringBuilder(resultLogPrefix).append(resultCode).toString());

            // Success path: hides the error block and shows the balance block. Only this branch
            // displays the balance argument.
            if (resultCode == 0) {
                rv.setViewVisibility(R.id.ll_error, View.GONE);
                rv.setViewVisibility(R.id.ll_ssg_money_balance, View.VISIBLE);
                rv.setTextViewText(R.id.tv_ssg_money_balance, Utils.formatGroupedNumber(balance));
                // The Resources object is reached by calling a reflectively found no-argument
                // method on context and casting the result. The same sequence is repeated in every
                // branch before a string resource is read.
                short resourcesClassKey = (short) (SeedState.current() ^ 0xffffcdfe);
                int[] resourcesClassCodes = new int["".length()];
                CharCursor resourcesClassCursor = new CharCursor("");
                int resourcesClassLength = 0;
                while (resourcesClassCursor.hasNext()) {
                    int ch = resourcesClassCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The shift is a plain running offset, key + i, subtracted from each code
                    // point.
                    resourcesClassCodes[resourcesClassLength] = codec.fromCode(codec.toCode(ch) - (resourcesClassKey + resourcesClassLength));
                    resourcesClassLength++;
                }
                Class<?> resourcesClass = Class.forName(new String(resourcesClassCodes, 0, resourcesClassLength));
                short resourcesGetterKey = (short) (SeedState.current() ^ 0xffffd576);
                short resourcesGetterOffset = (short) (SeedState.current() ^ 0xffffff43);
                int[] resourcesGetterCodes = new int["".length()];
                CharCursor resourcesGetterCursor = new CharCursor("");
                int resourcesGetterLength = 0;
                while (resourcesGetterCursor.hasNext()) {
                    int ch = resourcesGetterCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Here the offset is added after subtracting (key + i), so index 0 moves by
                    // offset − key.
                    resourcesGetterCodes[resourcesGetterLength] = codec.fromCode(codec.toCode(ch) - (resourcesGetterKey + resourcesGetterLength) + resourcesGetterOffset);
                    resourcesGetterLength++;
                }
                Method resourcesGetter = resourcesClass.getMethod(new String(resourcesGetterCodes, 0, resourcesGetterLength), new Class[0]);
                Object resources;
                try {
                    resourcesGetter.setAccessible(true);
                    resources = resourcesGetter.invoke(context, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                rv.setTextViewText(R.id.tv_ssg_money_balance_02, ((Resources) resources).getString(R.string.notification_ssg_money_balance_04));
            } else if (resultCode == 99) {
                rv.setViewVisibility(R.id.ll_error, View.VISIBLE);
                rv.setViewVisibility(R.id.ll_ssg_money_balance, View.GONE);
                short resourcesClassKey = (short) (SeedBank.current() ^ 0x10aa);
                short resourcesClassStep = (short) (SeedBank.current() ^ 0x13b3);
                int[] resourcesClassCodes = new int["".length()];
                CharCursor resourcesClassCursor = new CharCursor("");
                int resourcesClassLength = 0;
                while (resourcesClassCursor.hasNext()) {
                    int ch = resourcesClassCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Precedence makes the shift KEY[i % len] ^ ((i * step) + key). At index 0
                    // that is KEY[0] ^ key.
                    resourcesClassCodes[resourcesClassLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEY[resourcesClassLength % KeyTable.KEY.length] ^ resourcesClassLength * resourcesClassStep + resourcesClassKey));
                    resourcesClassLength++;
                }
                Class<?> resourcesClass = Class.forName(new String(resourcesClassCodes, 0, resourcesClassLength));
                short resourcesGetterKey = (short) (SeedState.current() ^ 0xffffd327);
                short resourcesGetterStep = (short) (SeedState.current() ^ 0xffffcb38);
                int[] resourcesGetterCodes = new int["".length()];
                CharCursor resourcesGetterCursor = new CharCursor("");
                int resourcesGetterLength = 0;
                while (resourcesGetterCursor.hasNext()) {
                    int ch = resourcesGetterCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The subtracted amount is (i * step) ^ key, since * binds before ^.
                    resourcesGetterCodes[resourcesGetterLength] = codec.fromCode(codec.toCode(ch) - (resourcesGetterLength * resourcesGetterStep ^ resourcesGetterKey));
                    resourcesGetterLength++;
                }
                Method resourcesGetter = resourcesClass.getMethod(new String(resourcesGetterCodes, 0, resourcesGetterLength), new Class[0]);
                Object resources;
                try {
                    resourcesGetter.setAccessible(true);
                    resources = resourcesGetter.invoke(context, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                rv.setTextViewText(R.id.tv_error, ((Resources) resources).getString(R.string.widget_network_connect));
            } else if (resultCode == 1002) {
                rv.setViewVisibility(R.id.ll_error, View.VISIBLE);
                rv.setViewVisibility(R.id.ll_ssg_money_balance, View.GONE);
                short resourcesClassKey = (short) (SeedVault.current() ^ 0xffffa3c8);
                int[] resourcesClassCodes = new int["".length()];
                CharCursor resourcesClassCursor = new CharCursor("");
                int resourcesClassLength = 0;
                while (resourcesClassCursor.hasNext()) {
                    int ch = resourcesClassCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Unlike most loops here, this one adds key + i to each code point instead of
                    // subtracting it.
                    resourcesClassCodes[resourcesClassLength] = codec.fromCode(resourcesClassKey + resourcesClassLength + codec.toCode(ch));
                    resourcesClassLength++;
                }
                Class<?> resourcesClass = Class.forName(new String(resourcesClassCodes, 0, resourcesClassLength));
                short resourcesGetterKey = (short) (SeedStore.current() ^ 0xffffaaa5);
                short resourcesGetterOffset = (short) (SeedStore.current() ^ 0xffffad45);
                int[] resourcesGetterCodes = new int["".length()];
                CharCursor resourcesGetterCursor = new CharCursor("");
                int resourcesGetterLength = 0;
                while (resourcesGetterCursor.hasNext()) {
                    int ch = resourcesGetterCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Net shift is key + i − offset, added to the code point.
                    resourcesGetterCodes[resourcesGetterLength] = codec.fromCode(resourcesGetterKey + resourcesGetterLength + codec.toCode(ch) - resourcesGetterOffset);
                    resourcesGetterLength++;
                }
                Method resourcesGetter = resourcesClass.getMethod(new String(resourcesGetterCodes, 0, resourcesGetterLength), new Class[0]);
                Object resources;
                try {
                    resourcesGetter.setAccessible(true);
                    resources = resourcesGetter.invoke(context, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                rv.setTextViewText(R.id.tv_error, ((Resources) resources).getString(R.string.widget_join));
            } else {
                rv.setViewVisibility(R.id.ll_error, View.VISIBLE);
                rv.setViewVisibility(R.id.ll_ssg_money_balance, View.GONE);
                short resourcesClassKey = (short) (SeedVault.current() ^ 0xfffff6a3);
                int[] resourcesClassCodes = new int["".length()];
                CharCursor resourcesClassCursor = new CharCursor("");
                int resourcesClassLength = 0;
                while (resourcesClassCursor.hasNext()) {
                    int ch = resourcesClassCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Subtracts key ^ i, so the shift changes bit-wise with the index rather than
                    // growing by one each step.
                    resourcesClassCodes[resourcesClassLength] = codec.fromCode(codec.toCode(ch) - (resourcesClassKey ^ resourcesClassLength));
                    resourcesClassLength++;
                }
                Class<?> resourcesClass = Class.forName(new String(resourcesClassCodes, 0, resourcesClassLength));
                short resourcesGetterKey = (short) (SeedSource.current() ^ 0xfffff949);
                int[] resourcesGetterCodes = new int["".length()];
                CharCursor resourcesGetterCursor = new CharCursor("");
                int resourcesGetterLength = 0;
                while (resourcesGetterCursor.hasNext()) {
                    int ch = resourcesGetterCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    // The XOR's right side is key + key + i, because + binds before ^. The
                    // parenthesised result is then added to the code point.
                    resourcesGetterCodes[resourcesGetterLength] = codec.fromCode((KeyTable.KEY[resourcesGetterLength % KeyTable.KEY.length] ^ resourcesGetterKey + resourcesGetterKey + resourcesGetterLength) + code);
                    resourcesGetterLength++;
                }
                Method resourcesGetter = resourcesClass.getMethod(new String(resourcesGetterCodes, 0, resourcesGetterLength), new Class[0]);
                Object resources;
                try {
                    resourcesGetter.setAccessible(true);
                    resources = resourcesGetter.invoke(context, new Object[0]);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                rv.setTextViewText(R.id.tv_error, ((Resources) resources).getString(R.string.widget_error));
            }

            // The two extra names are built once here and reused by every intent below, so the
            // launch intents that carry them all use the same keys.
            short appWidgetIdExtraKey = (short) (SeedStore.current() ^ 0xffffd6d6);
            int[] appWidgetIdExtraCodes = new int["".length()];
            CharCursor appWidgetIdExtraCursor = new CharCursor("");
            int appWidgetIdExtraLength = 0;
            while (appWidgetIdExtraCursor.hasNext()) {
                int ch = appWidgetIdExtraCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Each code point is lowered by 2 * key + i.
                appWidgetIdExtraCodes[appWidgetIdExtraLength] = codec.fromCode(codec.toCode(ch) - (appWidgetIdExtraKey + appWidgetIdExtraKey + appWidgetIdExtraLength));
                appWidgetIdExtraLength++;
            }
            String appWidgetIdExtra = new String(appWidgetIdExtraCodes, 0, appWidgetIdExtraLength);
            short widgetFlagExtraKey = (short) (SeedPool.current() ^ 0xffff951a);
            short widgetFlagExtraOffset = (short) (SeedPool.current() ^ 0xffffd9de);
            int[] widgetFlagExtraCodes = new int["".length()];
            CharCursor widgetFlagExtraCursor = new CharCursor("");
            int widgetFlagExtraLength = 0;
            while (widgetFlagExtraCursor.hasNext()) {
                int ch = widgetFlagExtraCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Adds key + offset + i to each code point.
                widgetFlagExtraCodes[widgetFlagExtraLength] = codec.fromCode(widgetFlagExtraKey + widgetFlagExtraLength + codec.toCode(ch) + widgetFlagExtraOffset);
                widgetFlagExtraLength++;
            }
            String widgetFlagExtra = new String(widgetFlagExtraCodes, 0, widgetFlagExtraLength);

            // Click wiring depends on the code. For 1002, one target covers the whole layout.
            // Otherwise there are three: the charge area, the refresh icon and the logo icon.
            Intent startIntent = null;
            if (resultCode == 1002) {
                startIntent = new Intent(context, SplashActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses a running SplashActivity at the top of the task
                // instead of stacking a new one.
                startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startIntent.putExtra(appWidgetIdExtra, appWidgetId);
                // The value 1102 under the flag extra tells SplashActivity which widget action
                // started it. The other targets send 1101 and 1103.
                startIntent.putExtra(widgetFlagExtra, 1102);
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent,
                // so a re-render updates the flag and id instead of keeping stale ones. Android
                // requires mutability to be stated on recent targets, hence FLAG_IMMUTABLE.
                PendingIntent pi = PendingIntent.getActivity(context, appWidgetId, startIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
                rv.setOnClickPendingIntent(R.id.layout_widget, pi);
            } else {
                startIntent = new Intent(context, SplashActivity.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The charge intent carries only the flag 1101, without the widget id.
                startIntent.putExtra(widgetFlagExtra, 1101);
                // Intent equality ignores extras. The two activity PendingIntents in this branch
                // therefore need different request codes, or the second would overwrite the first.
                // For widget 7 the codes are 1007 here and 2007 for the logo icon.
                PendingIntent pi = PendingIntent.getActivity(context, appWidgetId + 1000, startIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
                rv.setOnClickPendingIntent(R.id.ll_ssg_money_charge, pi);

                // The refresh broadcast is addressed explicitly to this provider. onReceive builds
                // its own action and extra names with different formulas, and the refresh icon
                // only works if those produce the same strings as the ones built here.
                Intent refreshIntent = new Intent(context, SSGWidget2x2Provider.class);
                short refreshActionKey = (short) (SeedRegistry.current() ^ 0x4029);
                int[] refreshActionCodes = new int["".length()];
                CharCursor refreshActionCursor = new CharCursor("");
                int refreshActionLength = 0;
                while (refreshActionCursor.hasNext()) {
                    int ch = refreshActionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Each code point is lowered by 3 * key + i.
                    refreshActionCodes[refreshActionLength] = codec.fromCode(codec.toCode(ch) - (refreshActionKey + refreshActionKey + refreshActionKey + refreshActionLength));
                    refreshActionLength++;
                }
                refreshIntent.setAction(new String(refreshActionCodes, 0, refreshActionLength));
                short refreshExtraKey = (short) (SeedStore.current() ^ 0xfffff135);
                int[] refreshExtraCodes = new int["".length()];
                CharCursor refreshExtraCursor = new CharCursor("");
                int refreshExtraLength = 0;
                while (refreshExtraCursor.hasNext()) {
                    int ch = refreshExtraCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    refreshExtraCodes[refreshExtraLength] = codec.fromCode(refreshExtraKey + refreshExtraKey + refreshExtraLength + codec.toCode(ch));
                    refreshExtraLength++;
                }
                // The widget id travels in the extra, so onReceive knows which instance to
                // refresh.
                refreshIntent.putExtra(new String(refreshExtraCodes, 0, refreshExtraLength), appWidgetId);
                // This is a broadcast to a different component, so it can share request code
                // appWidgetId with the activity intent without the two colliding.
                PendingIntent refreshPi = PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
                rv.setOnClickPendingIntent(R.id.iv_ssg_money_balance_refresh, refreshPi);

                Intent bizIntent = new Intent(context, SplashActivity.class);
                bizIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
                bizIntent.putExtra(appWidgetIdExtra, appWidgetId);
                bizIntent.putExtra(widgetFlagExtra, 1103);
                PendingIntent bizPi = PendingIntent.getActivity(context, appWidgetId + 2000, bizIntent, PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);
                rv.setOnClickPendingIntent(R.id.iv_ssgpay_bi, bizPi);
            }

            // The option bundle describes the widget's current size. Bundle.getInt returns 0 for a
            // missing key, so absent options lead to zero sizes and no margin.
            Bundle bundle = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId);
            short minWidthKey = (short) (SeedStore.current() ^ 0xfffff960);
            short minWidthStep = (short) (SeedStore.current() ^ 0xfffffcc0);
            int[] minWidthCodes = new int["".length()];
            CharCursor minWidthCursor = new CharCursor("");
            int minWidthLength = 0;
            while (minWidthCursor.hasNext()) {
                int ch = minWidthCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // The shift is (i * step) ^ key, added to the code point.
                minWidthCodes[minWidthLength] = codec.fromCode((minWidthLength * minWidthStep ^ minWidthKey) + codec.toCode(ch));
                minWidthLength++;
            }
            int minWidth = bundle.getInt(new String(minWidthCodes, 0, minWidthLength));
            short maxHeightKey = (short) (SeedSource.current() ^ 0xfffff621);
            int[] maxHeightCodes = new int["".length()];
            CharCursor maxHeightCursor = new CharCursor("");
            int maxHeightLength = 0;
            while (maxHeightCursor.hasNext()) {
                int ch = maxHeightCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Adds 3 * key + i to each code point.
                maxHeightCodes[maxHeightLength] = codec.fromCode(maxHeightKey + maxHeightKey + maxHeightKey + maxHeightLength + codec.toCode(ch));
                maxHeightLength++;
            }
            int maxHeight = bundle.getInt(new String(maxHeightCodes, 0, maxHeightLength));
            short minWidthLogKey = (short) (SeedState.current() ^ 0xffffa962);
            short minWidthLogStep = (short) (SeedState.current() ^ 0xfffff1c0);
            int[] minWidthLogCodes = new int["".length()];
            CharCursor minWidthLogCursor = new CharCursor("");
            int minWidthLogLength = 0;
            while (minWidthLogCursor.hasNext()) {
                int ch = minWidthLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toCode(ch);
                // Shift is KEY[i % len] ^ (2 * key + i * step), then added to the code point.
                minWidthLogCodes[minWidthLogLength] = codec.fromCode((KeyTable.KEY[minWidthLogLength % KeyTable.KEY.length] ^ minWidthLogKey + minWidthLogKey + minWidthLogLength * minWidthLogStep) + code);
                minWidthLogLength++;
            }
            String minWidthLogPrefix = new String(minWidthLogCodes, 0, minWidthLogLength);
            Logger.logDebug(new StringBuilder(minWidthLogPrefix).append(minWidth).toString());
            short maxHeightLogKey = (short) (SeedPool.current() ^ 0xffffd740);
            int[] maxHeightLogCodes = new int["".length()];
            CharCursor maxHeightLogCursor = new CharCursor("");
            int maxHeightLogLength = 0;
            while (maxHeightLogCursor.hasNext()) {
                int ch = maxHeightLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Shift subtracted is KEY[i % len] ^ (key + i).
                maxHeightLogCodes[maxHeightLogLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEY[maxHeightLogLength % KeyTable.KEY.length] ^ maxHeightLogKey + maxHeightLogLength));
                maxHeightLogLength++;
            }
            String maxHeightLogPrefix = new String(maxHeightLogCodes, 0, maxHeightLogLength);
            Logger.logDebug(new StringBuilder(maxHeightLogPrefix).append(maxHeight).toString());

            // Half the gap between width and height, truncated by integer division. For minWidth
            // 180 and maxHeight 110 the gap is 70, so padding is 35.
            int padding = Math.abs(minWidth - maxHeight) / 2;

            short paddingLogKey = (short) (SeedSource.current() ^ 0xffffe839);
            int[] paddingLogCodes = new int["".length()];
            CharCursor paddingLogCursor = new CharCursor("");
            int paddingLogLength = 0;
            while (paddingLogCursor.hasNext()) {
                int ch = paddingLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Adds key ^ i to each code point.
                paddingLogCodes[paddingLogLength] = codec.fromCode((paddingLogKey ^ paddingLogLength) + codec.toCode(ch));
                paddingLogLength++;
            }
            String paddingLogPrefix = new String(paddingLogCodes, 0, paddingLogLength);
            Logger.logDebug(new StringBuilder(paddingLogPrefix).append(padding).toString());

            // The margins go on the longer axis only. In the 180×110 example, 35 dp left and right
            // shrink the usable width by 70 to 110, matching the height. When the two are equal,
            // neither branch runs and no margin is set.
            if (minWidth > maxHeight) {
                rv.setViewLayoutMargin(R.id.layout_widget, RemoteViews.MARGIN_LEFT, padding, TypedValue.COMPLEX_UNIT_DIP);
                rv.setViewLayoutMargin(R.id.layout_widget, RemoteViews.MARGIN_RIGHT, padding, TypedValue.COMPLEX_UNIT_DIP);
            } else if (maxHeight > minWidth) {
                rv.setViewLayoutMargin(R.id.layout_widget, RemoteViews.MARGIN_TOP, padding, TypedValue.COMPLEX_UNIT_DIP);
                rv.setViewLayoutMargin(R.id.layout_widget, RemoteViews.MARGIN_BOTTOM, padding, TypedValue.COMPLEX_UNIT_DIP);
            }

            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            // Hands the fully built views to the launcher for this one widget id.
            appWidgetManager.updateAppWidget(appWidgetId, rv);
        } catch (Throwable t) {
            // throw is applied to the return value only so the compiler sees this path end;
            // sneakyThrow itself always throws.
            throw sneakyThrow(t);
        }
    }

    /**
     * Renders synchronously first and again from the network callback, so the placeholder appears
     * at once and is later overwritten. Each call starts its own balance request, so repeated
     * refreshes mean repeated requests.
     */
    private void refreshWidget(final Context context, final int appWidgetId) {
        SecurePreferences preferece = AppManager.getPreferece();
        short loginKeySeed = (short) (SeedSource.current() ^ 0xffff839c);
        int[] loginKeyCodes = new int["".length()];
        CharCursor loginKeyCursor = new CharCursor("");
        int loginKeyLength = 0;
        while (loginKeyCursor.hasNext()) {
            int ch = loginKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Adds 3 * seed + i to each code point to form the preference key.
            loginKeyCodes[loginKeyLength] = codec.fromCode(loginKeySeed + loginKeySeed + loginKeySeed + loginKeyLength + codec.toCode(ch));
            loginKeyLength++;
        }
        // Defaults to false when the key is absent, so a missing entry shows the join state.
        boolean isLogin = preferece.getBoolean(new String(loginKeyCodes, 0, loginKeyLength), false);
        short balanceKey = (short) (SeedStore.current() ^ 0xffffb74e);
        short balanceStep = (short) (SeedStore.current() ^ 0xffff878e);
        int[] balanceCodes = new int["".length()];
        CharCursor balanceCursor = new CharCursor("");
        int balanceLength = 0;
        while (balanceCursor.hasNext()) {
            int ch = balanceCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            // Shift is KEY[i % len] ^ (2 * key + i * step), added to the code point.
            balanceCodes[balanceLength] = codec.fromCode((KeyTable.KEY[balanceLength % KeyTable.KEY.length] ^ balanceKey + balanceKey + balanceLength * balanceStep) + code);
            balanceLength++;
        }
        // This string is passed to the 99 and 1002 renders, but those branches never display the
        // balance argument.
        String balance = new String(balanceCodes, 0, balanceLength);

        if(isLogin) {
            renderWidget(context, appWidgetId, 99, balance);
            // onSuccess logs the result and renders code 0 with it as the balance. onError renders
            // 9999 with an empty balance, which falls into the generic error branch.
            SSGWidgetNetworkManager.getInstance(context).inquireBalance(context, new SSGWidgetNetworkManager.BalanceCallback() {
                @Override
                public void onSuccess(final String result) {
                    short logKey = (short) (SeedState.current() ^ 0xffffa916);
                    short logStep = (short) (SeedState.current() ^ 0xfffffef2);
                    int[] logCodes = new int["".length()];
                    CharCursor logCursor = new CharCursor("");
                    int logLength = 0;
                    while (logCursor.hasNext()) {
                        int ch = logCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // Shift is (i * step) ^ key, added to the code point.
                        logCodes[logLength] = codec.fromCode((logLength * logStep ^ logKey) + codec.toCode(ch));
                        logLength++;
                    }
                    String logPrefix = new String(logCodes, 0, logLength);
                    Logger.logDebug(new StringBuilder(logPrefix).append(result).toString());
                    renderWidget(context, appWidgetId, 0, result);
                }

                @Override
                public void onError() {
                    renderWidget(context, appWidgetId, 9999, "");
                }
            });
        } else {
            renderWidget(context, appWidgetId, 1002, balance);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // An empty id array does nothing; otherwise every listed widget is refreshed
        // independently.
        for (int appWidgetId : appWidgetIds) {
            refreshWidget(context, appWidgetId);
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Re-rendering after a resize recomputes the margins from the new option bundle.
        refreshWidget(context, appWidgetId);

    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
        }
    }

    @Override
    public void onEnabled(final Context context) {
        super.onEnabled(context);
        try {
            // The no-argument Handler constructor binds to the calling thread's Looper, so the
            // runnable is processed on the thread that runs onEnabled.
            Handler handler = new Handler();
            Runnable settingRequest = new Runnable() {
                @Override
                public void run() {
                    SSGWidgetNetworkManager.getInstance(context).requestWidgetSetting(context, new SSGWidgetNetworkManager.BalanceCallback() {
                        @Override
                        public void onSuccess(String result) {
                            short logKey = (short) (SeedCache.current() ^ 0x219a);
                            int[] logCodes = new int["".length()];
                            CharCursor logCursor = new CharCursor("");
                            int logLength = 0;
                            while (logCursor.hasNext()) {
                                int ch = logCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                // Adds 2 * key + i to each code point.
                                logCodes[logLength] = codec.fromCode(logKey + logKey + logLength + codec.toCode(ch));
                                logLength++;
                            }
                            Logger.logDebug(new String(logCodes, 0, logLength));
                        }

                        @Override
                        public void onError() {
                            short logKey = (short) (SeedCache.current() ^ 0x3782);
                            int[] logCodes = new int["".length()];
                            CharCursor logCursor = new CharCursor("");
                            int logLength = 0;
                            while (logCursor.hasNext()) {
                                int ch = logCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                // Subtracts 3 * key + i from each code point.
                                logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey + logKey + logKey + logLength));
                                logLength++;
                            }
                            Logger.logDebug(new String(logCodes, 0, logLength));
                        }
                    });
                }
            };
            short handlerClassKey = (short) (SeedState.current() ^ 0xffffecc4);
            short handlerClassOffset = (short) (SeedState.current() ^ 0xffff97a1);
            int[] handlerClassCodes = new int["".length()];
            CharCursor handlerClassCursor = new CharCursor("");
            int handlerClassLength = 0;
            while (handlerClassCursor.hasNext()) {
                int ch = handlerClassCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Subtracts key + i and then offset from each code point.
                handlerClassCodes[handlerClassLength] = codec.fromCode(codec.toCode(ch) - (handlerClassKey + handlerClassLength) - handlerClassOffset);
                handlerClassLength++;
            }
            Class<?> handlerClass = Class.forName(new String(handlerClassCodes, 0, handlerClassLength));
            // getMethod needs the exact public signature: a decoded class for the first parameter
            // and the primitive long for the second.
            Class[] parameterTypes = new Class[2];
            short taskTypeKey = (short) (SeedStore.current() ^ 0xffffafd2);
            int[] taskTypeCodes = new int["".length()];
            CharCursor taskTypeCursor = new CharCursor("");
            int taskTypeLength = 0;
            while (taskTypeCursor.hasNext()) {
                int ch = taskTypeCursor.next();
                CharCodec codec = CharCodec.of(ch);
                taskTypeCodes[taskTypeLength] = codec.fromCode(codec.toCode(ch) - (taskTypeKey + taskTypeLength));
                taskTypeLength++;
            }
            parameterTypes[0] = Class.forName(new String(taskTypeCodes, 0, taskTypeLength));
            parameterTypes[1] = long.class;
            // invoke unboxes the Long 3000L to match the long parameter; a boxed parameter type
            // would not match.
            Object[] arguments = {settingRequest, 3000L};
            short handlerMethodKey = (short) (SeedStore.current() ^ 0xffff8730);
            short handlerMethodOffset = (short) (SeedStore.current() ^ 0xffffcf4b);
            int[] handlerMethodCodes = new int["".length()];
            CharCursor handlerMethodCursor = new CharCursor("");
            int handlerMethodLength = 0;
            while (handlerMethodCursor.hasNext()) {
                int ch = handlerMethodCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Subtracts key + i, then adds offset.
                handlerMethodCodes[handlerMethodLength] = codec.fromCode(codec.toCode(ch) - (handlerMethodKey + handlerMethodLength) + handlerMethodOffset);
                handlerMethodLength++;
            }
            Method handlerMethod = handlerClass.getMethod(new String(handlerMethodCodes, 0, handlerMethodLength), parameterTypes);
            try {
                handlerMethod.setAccessible(true);
                handlerMethod.invoke(handler, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        short actionKey = (short) (SeedPool.current() ^ 0xffffcdf0);
        short actionStep = (short) (SeedPool.current() ^ 0xffffe9e2);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Shift is KEY[i % len] ^ (i * step + key), subtracted. This must yield the same
            // action string that renderWidget sets on the refresh intent.
            actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEY[actionLength % KeyTable.KEY.length] ^ actionLength * actionStep + actionKey));
            actionLength++;
        }
        // equals is called on the built string, so a null intent action just gives false.
        if (new String(actionCodes, 0, actionLength).equals(intent.getAction())) {
            short extraKey = (short) (SeedSource.current() ^ 0xffff94d7);
            short extraStep = (short) (SeedSource.current() ^ 0xffffad6b);
            int[] extraCodes = new int["".length()];
            CharCursor extraCursor = new CharCursor("");
            int extraLength = 0;
            while (extraCursor.hasNext()) {
                int ch = extraCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // Subtracts (i * step) ^ key; this must match the extra name used by renderWidget.
                extraCodes[extraLength] = codec.fromCode(codec.toCode(ch) - (extraLength * extraStep ^ extraKey));
                extraLength++;
            }
            int appWidgetId = intent.getIntExtra(new String(extraCodes, 0, extraLength), 0);
            // 0 is AppWidgetManager's invalid widget id and also the default when the extra is
            // missing, so such broadcasts are ignored.
            if (appWidgetId != 0) {
                refreshWidget(context, appWidgetId);
            }
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic cast is erased at runtime and never fails; T is inferred as unchecked at
        // call sites, so checked throwables escape without a throws clause.
        throw (T) thrown;
    }
}
