/*
 * Builds and pushes the RemoteViews for a 1x1 home-screen widget that shows one stored pay item.
 * updateWidget reads per-widget values from SecurePreferences, each keyed by a run-time-built
 * prefix plus the widget id. It then sets the name text, picks an icon or image from the stored
 * type, attaches a tap intent that opens SplashActivity with the widget id, and pads the layout
 * into a square using the widget's size options. onUpdate and onAppWidgetOptionsChanged both route
 * through updateWidget. Every string it uses is assembled by a per-character loop keyed from a
 * seed class, and any failure escapes unchecked through rethrow.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.intro.SplashActivity;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.DebitImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;
import app.integrity.SeedState;

/**
 * Implementation of App Widget functionality.
 */
public class SSGWidget1x1Provider extends AppWidgetProvider {


    // 위젯 업데이트
    public static void updateWidget(Context context, int appWidgetId) {
        // One outer try covers the whole method so that checked reflective exceptions can leave
        // through rethrow without a throws clause on updateWidget.
        try {
            short key;
            short step;
            int[] codes;
            CharCursor cursor;
            int length;

            // Each block of this shape sets key, and sometimes step, from a seed class XOR a
            // constant cut to short. It walks cursor over a literal and stores one mapped code per
            // character in codes, with length ending as the count produced. Example for this
            // formula (key + index + code + step): with key 5 and step 1, a code of 100 at index 0
            // gives 106, and at index 1 gives 107.
            key = (short) (SeedRegistry.seed() ^ 0x4d08);
            step = (short) (SeedRegistry.seed() ^ 0x6971);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // codes is sized from the literal's length, so each character fills exactly one
                // slot, and CharCodec.of chooses the codec for that character before its code is
                // shifted.
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) + step);
                length++;
            }
            Logger.logDebug(new String(codes, 0, length));

            // 리플렉션으로 context의 메서드를 호출해 패키지 정보를 얻음
            key = (short) (SeededRandom2.seed() ^ 0x6b80);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                length++;
            }
            // A class name that does not resolve throws ClassNotFoundException, which reaches the
            // outer catch and is rethrown to the widget host.
            Class<?> contextClass = Class.forName(new String(codes, 0, length));

            key = (short) (MersenneRandom.seed() ^ 0x401c);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
                length++;
            }
            // The lookup is for a public method with no parameters on that class, and it is
            // invoked on context below.
            Method packageMethod = contextClass.getMethod(new String(codes, 0, length), new Class<?>[0]);
            Object packageResult;
            try {
                packageMethod.setAccessible(true);
                packageResult = packageMethod.invoke(context, new Object[0]);
            } catch (InvocationTargetException e) {
                // The reflective wrapper is stripped so that callers see the exception the invoked
                // method itself threw.
                throw e.getCause();
            }
            // The cast assumes a String result, and that value becomes the package argument of the
            // RemoteViews.
            String packageName = (String) packageResult;

            RemoteViews view = new RemoteViews(packageName, R.layout.activity_widget_1x1);

            SecurePreferences convertPref = AppManager.getPreferece();

            key = (short) (SeededRandom.seed() ^ 0xffffb18c);
            step = (short) (SeededRandom.seed() ^ 0xffff8be2);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode((length * step ^ key) + codec.toCode(ch));
                length++;
            }
            // Appending appWidgetId to the prefix gives each widget instance its own preference
            // entries, and a missing entry yields the empty string rather than null.
            String cardNum = convertPref.getString(new String(codes, 0, length) + appWidgetId, "");

            key = (short) (SeededRandom.seed() ^ 0xffffccd1);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
                length++;
            }
            String cardType = convertPref.getString(new String(codes, 0, length) + appWidgetId, "");

            key = (short) (Random2.seed() ^ 0xffffb82d);
            step = (short) (Random2.seed() ^ 0xffff8351);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toCode(ch);
                // Because + binds tighter than ^, this is keys[i] ^ (key + key + index*step), with
                // the code added afterwards. The index wraps around KeyTable.keys by modulo, so
                // literals longer than the table reuse its entries.
                codes[length] = codec.fromCode((KeyTable.keys[length % KeyTable.keys.length] ^ key + key + length * step) + code);
                length++;
            }
            String nameOfCoupon = convertPref.getString(new String(codes, 0, length) + appWidgetId, "");

            key = (short) (SeedRegistry.seed() ^ 0x63c8);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                // This evaluates as code - (keys[index mod table length] ^ (key + index)), again
                // because + binds tighter than ^.
                codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[length % KeyTable.keys.length] ^ key + length));
                length++;
            }
            String bankCode = convertPref.getString(new String(codes, 0, length) + appWidgetId, "");

            view.setTextViewText(R.id.tv_pay_name, nameOfCoupon);

            // Image selection has its own try, so a failure here is only logged and the widget
            // still receives its click intent, margins and update.
            try {
                key = (short) (SeedState.seed() ^ 0xffffa5a8);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[length] = codec.fromCode((key ^ length) + codec.toCode(ch));
                    length++;
                }
                // The stored type is compared against up to three built strings in turn, and if
                // none match, iv_pay keeps whatever the layout declares.
                if (new String(codes, 0, length).equals(cardType)) {
                    view.setImageViewResource(R.id.iv_pay, R.drawable.widget_logo_money);
                } else {
                    key = (short) (Random2.seed() ^ 0xffffa484);
                    step = (short) (Random2.seed() ^ 0xfffffd4d);
                    codes = new int["".length()];
                    cursor = new CharCursor("");
                    length = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) - step);
                        length++;
                    }
                    if (new String(codes, 0, length).equals(cardType)) {
                        // With no stored file name, or a name with no existing file, the bank's
                        // default image (variant 4) is shown instead of a saved picture.
                        if (TextUtils.isEmpty(cardNum)) {
                            view.setImageViewResource(R.id.iv_pay, CardImageHelper.getCardTypeImageRes(bankCode, 4));
                        } else if (!Utils.fileExists(context, cardNum)) {
                            view.setImageViewResource(R.id.iv_pay, CardImageHelper.getCardTypeImageRes(bankCode, 4));
                        } else {
                            // 리플렉션으로 카드 이미지 파일을 얻음
                            key = (short) (SeedSource.seed() ^ 0xffffb52d);
                            codes = new int["".length()];
                            cursor = new CharCursor("");
                            length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length));
                                length++;
                            }
                            // The class and its one-parameter method are resolved by name, and the
                            // method is invoked on context with cardNum, so context must be an
                            // instance of that class.
                            Class<?> fileOwnerClass = Class.forName(new String(codes, 0, length));
                            Class<?>[] parameterTypes = new Class<?>[1];

                            key = (short) (SeedState.seed() ^ 0xffffee8b);
                            step = (short) (SeedState.seed() ^ 0xffffb435);
                            codes = new int["".length()];
                            cursor = new CharCursor("");
                            length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[length] = codec.fromCode(codec.toCode(ch) - (key + length) + step);
                                length++;
                            }
                            parameterTypes[0] = Class.forName(new String(codes, 0, length));
                            Object[] arguments = new Object[]{cardNum};

                            key = (short) (SeedState.seed() ^ 0xffffc3ce);
                            step = (short) (SeedState.seed() ^ 0xffffbc8e);
                            codes = new int["".length()];
                            cursor = new CharCursor("");
                            length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[length] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[length % KeyTable.keys.length] ^ length * step + key));
                                length++;
                            }
                            Method fileMethod = fileOwnerClass.getMethod(new String(codes, 0, length), parameterTypes);
                            Object fileResult;
                            try {
                                fileMethod.setAccessible(true);
                                fileResult = fileMethod.invoke(context, arguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            // The result is cast to File, and the bitmap is decoded before the
                            // size check, so a file that fails decoding yields null here.
                            File file = (File) fileResult;
                            Bitmap bitmapBackground = BitmapFactory.decodeFile(file.getAbsolutePath());

                            // 너무 작은 파일은 기본 카드 이미지로 대체
                            if (file.length() < 1000L) {
                                // For example, a 600-byte file falls below the 1000-byte threshold
                                // and gets the bank's default image, whereas a 5000-byte file
                                // shows the decoded bitmap.
                                view.setImageViewResource(R.id.iv_pay, CardImageHelper.getCardTypeImageRes(bankCode, 4));
                            } else {
                                view.setImageViewBitmap(R.id.iv_pay, bitmapBackground);
                            }
                        }
                    } else {
                        key = (short) (SeedSource.seed() ^ 0xffffce4a);
                        step = (short) (SeedSource.seed() ^ 0xffffe4dc);
                        codes = new int["".length()];
                        cursor = new CharCursor("");
                        length = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[length] = codec.fromCode(codec.toCode(ch) - (length * step ^ key));
                            length++;
                        }
                        if (new String(codes, 0, length).equals(cardType)) {
                            key = (short) (Random2.seed() ^ 0xffffae2c);
                            codes = new int["".length()];
                            cursor = new CharCursor("");
                            length = 0;
                            while (cursor.hasNext()) {
                                int ch = cursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                codes[length] = codec.fromCode(key + length + codec.toCode(ch));
                                length++;
                            }
                            // The built string names the RemoteViews setter that receives the
                            // bank's box resource id on the background view, and the bank logo
                            // then goes into iv_pay.
                            view.setInt(R.id.iv_pay_background, new String(codes, 0, length), DebitImageHelper.getWidgetBankBoxResId(bankCode));
                            view.setImageViewResource(R.id.iv_pay, DebitImageHelper.getBankLogoResId(bankCode));
                        }
                    }
                }
            } catch (Exception e) {
                key = (short) (MersenneRandom.seed() ^ 0x63c5);
                step = (short) (MersenneRandom.seed() ^ 0x3404);
                codes = new int["".length()];
                cursor = new CharCursor("");
                length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[length] = codec.fromCode(key + length + codec.toCode(ch) - step);
                    length++;
                }
                // The exception text is appended to the built prefix, and execution continues with
                // the click intent below.
                Logger.logDebug(new String(codes, 0, length) + e.toString());
            }

            key = (short) (SeededRandom.seed() ^ 0xffffc67f);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                length++;
            }
            Logger.logDebug(new String(codes, 0, length) + appWidgetId);

            Intent intent = new Intent(context, SplashActivity.class);
            // SINGLE_TOP with CLEAR_TOP reuses an existing SplashActivity on top of the task
            // instead of stacking a new one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            key = (short) (RandomSource.seed() ^ 0xfffff213);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toCode(ch);
                codes[length] = codec.fromCode((KeyTable.keys[length % KeyTable.keys.length] ^ key + key + length) + code);
                length++;
            }
            // The widget id travels as an extra so the launched activity can tell which widget was
            // tapped.
            intent.putExtra(new String(codes, 0, length), appWidgetId);

            key = (short) (MersenneRandom.seed() ^ 0x2b59);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + length));
                length++;
            }
            // The fixed value 1102 goes under a second built key alongside the widget id.
            intent.putExtra(new String(codes, 0, length), 1102);

            // Using appWidgetId as the request code keeps each widget's PendingIntent distinct, so
            // FLAG_UPDATE_CURRENT only refreshes that widget's extras and never overwrites another
            // widget's.
            view.setOnClickPendingIntent(R.id.layout_widget, PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            // 가로길이
            // 세로길이
            Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(appWidgetId);

            key = (short) (RandomSource.seed() ^ 0xfffff64b);
            step = (short) (RandomSource.seed() ^ 0xffffaa94);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode(key + length + codec.toCode(ch) + step);
                length++;
            }
            // Bundle.getInt returns 0 when the key is absent, so WIDTH and HEIGHT can both be 0
            // before the host reports any size.
            int WIDTH = options.getInt(new String(codes, 0, length));

            key = (short) (SeededRandom.seed() ^ 0xffff9c79);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode(codec.toCode(ch) - (key + key + key + length));
                length++;
            }
            int HEIGHT = options.getInt(new String(codes, 0, length));

            key = (short) (SeedSource.seed() ^ 0xffff8695);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode(key + key + length + codec.toCode(ch));
                length++;
            }
            Logger.logDebug(new String(codes, 0, length) + WIDTH);

            key = (short) (SeedRegistry.seed() ^ 0x10d3);
            step = (short) (SeedRegistry.seed() ^ 0x4cfa);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode((length * step ^ key) + codec.toCode(ch));
                length++;
            }
            Logger.logDebug(new String(codes, 0, length) + HEIGHT);

            // The margin is half the difference in dp, using integer division. For example, WIDTH
            // 110 and HEIGHT 70 give 20 on each side, leaving 70 by 70; a difference of 41 also
            // gives 20.
            int MARGIN = (Math.abs(WIDTH - HEIGHT) / 2);

            key = (short) (SeededRandom.seed() ^ 0xfffffede);
            codes = new int["".length()];
            cursor = new CharCursor("");
            length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
                length++;
            }
            Logger.logDebug(new String(codes, 0, length) + MARGIN);

            // 긴 쪽에 여백을 줘서 크기를 맞춤
            if (WIDTH > HEIGHT) {
                // Only the longer axis is padded, and equal sides, including both at 0, get no
                // margins set.
                view.setViewLayoutMargin(R.id.layout_widget, RemoteViews.MARGIN_LEFT, MARGIN, TypedValue.COMPLEX_UNIT_DIP);
                view.setViewLayoutMargin(R.id.layout_widget, RemoteViews.MARGIN_RIGHT, MARGIN, TypedValue.COMPLEX_UNIT_DIP);
            } else if (HEIGHT > WIDTH) {
                view.setViewLayoutMargin(R.id.layout_widget, RemoteViews.MARGIN_TOP, MARGIN, TypedValue.COMPLEX_UNIT_DIP);
                view.setViewLayoutMargin(R.id.layout_widget, RemoteViews.MARGIN_BOTTOM, MARGIN, TypedValue.COMPLEX_UNIT_DIP);
            }

            // This push replaces the host's whole view for this widget, so every setting above
            // must already be in view.
            AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, view);
        } catch (Throwable thrown) {
            // The unchecked rethrow lets the original throwable propagate unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for(int appWidgetId : appWidgetIds){
            // Each id is rebuilt independently, so an exception for one id stops the ids that
            // follow it.
            updateWidget(context,appWidgetId);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        for(int appWidgetId : appWidgetIds){
        }
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // A resize or options change recomputes everything, including the square margins from the
        // new size.
        updateWidget(context,appWidgetId);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is required. The
        // unchecked cast is erased at run time, so the original throwable escapes as is, and the
        // declared return value is never produced.
        throw (T) thrown;
    }

}
