/*
 * Shows custom-layout toasts one at a time. Each show call inflates layout_toast and sets its
 * message text. It then cancels whatever toast the shared static field still holds and replaces it
 * with a new Toast. The resource variant gets its text by reflection: it builds a class name and a
 * method name from key tables and random-seeded keys, finds that one-int method, and invokes it on
 * the context with the resource ID. cancelToast dismisses the current toast.
 */
package com.minolio.serviceapp.android.egiftcertificate.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.minolio.serviceapp.android.egiftcertificate.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedSource;

public class SSGToast {
    /**
     * Shared by every call; holds the last toast shown so the next show or cancelToast can cancel
     * it first.
     */
    static Toast toast;

    public static void showToast(Context context, String message, int duration) {
        // Centered, with the fixed 40-pixel vertical offset applied in showToastAt.
        showToastAt(context, message, duration, Gravity.CENTER);
    }

    public static void showResourceToast(Context context, int resourceID, int duration) {
        showReflectedToast(context, resourceID, duration, Gravity.CENTER);
    }

    public static void showToastAt(Context context, String message, int duration, int gravity) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_toast, null);

        TextView messege= (TextView)v.findViewById(R.id.messege);
        messege.setText(message);

        // Cancelling before replacing keeps a single toast visible instead of queuing them.
        if(toast != null) {
            toast.cancel();
        }

        toast = new Toast(context);
        toast.setDuration(duration);
        // The x offset is 0 and the y offset 40 pixels from the gravity position.
        toast.setGravity(gravity, 0, 40);
        toast.setView(v);
        toast.show();
    }

    public static void showReflectedToast(Context context, int resourceID, int duration, int gravity) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.layout_toast, null);

        TextView messege= (TextView)v.findViewById(R.id.messege);

        try {
            // Decode the class name used for the text lookup
            short seed = (short) (SeedSource.getRandomInt() ^ 0xffff91d4);
            // Both keys mix a fresh SeedSource value with a fixed mask and are truncated to 16
            // bits.
            short step = (short) (SeedSource.getRandomInt() ^ 0xffffa7f5);
            int[] classNameCodes = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int value = codec.encode(ch);
                // Java precedence makes this keys[i] ^ (2*seed + i*step), added to the encoded
                // char; the key index wraps modulo the table length.
                classNameCodes[classLength] = codec.decode((KeyTable.keys[classLength % KeyTable.keys.length] ^ seed + seed + classLength * step) + value);
                classLength++;
            }
            // A name that resolves to no class throws ClassNotFoundException, which the outer
            // catch rethrows.
            Class<?> lookupClass = Class.forName(new String(classNameCodes, 0, classLength));

            // Decode the method name used for the text lookup
            short methodKey = (short) (RandomSource.getRandomInt() ^ 0x706f);
            int[] methodNameCodes = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                // Parsed as encoded char minus (keys[i] ^ (methodKey + i)), so the second key only
                // varies with position.
                methodNameCodes[methodLength] = codec.decode(codec.encode(ch) - (KeyTable.keys[methodLength % KeyTable.keys.length] ^ methodKey + methodLength));
                methodLength++;
            }
            // getMethod matches only public methods, inherited ones included, that take exactly
            // one int.
            Method method = lookupClass.getMethod(new String(methodNameCodes, 0, methodLength), int.class);

            Object message;
            try {
                method.setAccessible(true);
                // The context is the receiver, so it must be an instance of the looked-up class or
                // invoke throws IllegalArgumentException.
                message = method.invoke(context, resourceID);
            } catch (InvocationTargetException e) {
                // Unwrapping lets callers see the method's own exception rather than the
                // reflection wrapper.
                throw e.getCause();
            }
            // A non-String result throws ClassCastException here, which is also rethrown below.
            messege.setText((String) message);
        } catch (Throwable thrown) {
            // Any failure propagates unchanged, including checked exceptions, and no toast is
            // shown.
            throw sneakyThrow(thrown);
        }

        if(toast != null) {
            toast.cancel();
        }

        toast = new Toast(context);
        toast.setDuration(duration);
        toast.setGravity(gravity, 0, 40);
        toast.setView(v);
        toast.show();
    }

    /**
     * The field keeps its reference after cancelling; the next show cancels it again harmlessly.
     */
    public static void cancelToast() {
        if(toast != null) {
            toast.cancel();
        }
    }

    // Rethrows any throwable without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked throwables pass without being declared or wrapped.
        throw (T) thrown;
    }
}
