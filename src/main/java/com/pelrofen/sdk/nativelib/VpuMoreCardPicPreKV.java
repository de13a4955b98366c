/*
 * Declares the Java side of a native library: every method is a static native call implemented in
 * the library loaded by the static block. The Java code holds no state and only passes arguments
 * through, returning ints or strings.
 */
package com.pelrofen.sdk.nativelib;

import android.content.Context;
import android.graphics.Bitmap;

public class VpuMoreCardPicPreKV {
    static {
        // Runs once when the class is initialised, before any native method below can be called.
        // If the library cannot be loaded, that first use fails with UnsatisfiedLinkError and
        // later uses with NoClassDefFoundError.
        System.loadLibrary("qiongqi_bankcard");
    }

    public static native int InitEngine(Context context, String licensePath, String model, String name, String licence);
    // 当前引擎版本
    public static native String GetVersion();

    public static native int ReleaseMemory();

    public static native int setRecognizerType(String type, int style_confidence, String model_style, int model_var);

    public static native int detectBorder(String path, int[] points);

    public static native String detectImageAndAttack(String path, String licensePath);

    public static native String detectImageAndAttackBmp(String path, Bitmap bmp);

    public static native String detectYuvImageAndAttack(String path, byte[] pixels, int width, int height);

    public static native String RecognizeCard(String data, String str1, double dNum1);

    public static native String RecognizeCardYUV(byte[] pixels, int width, int height, String str1, double dNum1);

    public static native String RecognizeCardBmp(Bitmap bitmap, String str1, double dNum1);

    public static native int detectBorderYUV2(byte[] pixels, int width, int height, int[] points);

    public static native int trimImageS(String srcfile, String destfile, int rotateType);

    public static native String GenerateSignature(Context context, String str1, String str2);

    public static native String checkCardFace(String str1, String str2, String str3);

    public static native int setVerification(int format);

    public static native int OpenCatchRaw(int x);

    public static native int setCustomPath(String str);

    public static native int setFaceModelPath(String str);

}
