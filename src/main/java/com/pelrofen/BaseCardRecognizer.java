/*
 * Wraps the static native methods of VpuMoreCardPicPreKV behind instance methods that log their
 * arguments, reject missing input with a RuntimeException before anything reaches native code, and
 * return the native string or int result unchanged. initRecognizer must be called off the main
 * thread and hands the context, key and detection model path to the inherited InitEngine. The
 * setters pass the recognizer type, custom folder, face model and verification flag to native
 * code, and the recognition, border, trim and recapture checks forward image paths, Bitmaps or YUV
 * buffers. Output folders are created on demand before recognition, and releaseRecognizer frees
 * native memory.
 */
package com.pelrofen;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.pelrofen.sdk.key.ICCardUtil;
import com.pelrofen.sdk.nativelib.VpuMoreCardPicPreKV;
import com.pelrofen.sdk.utils.LogUtils;

import java.io.File;
import java.util.HashMap;

public abstract class BaseCardRecognizer extends AppKeyAuthManager {
    /**
     * Used only by the logging in extracted; every other method logs through the single-argument
     * LogUtils.log.
     */
    private static final String TAG = "ISBaseSDK";

    /**
     * Capitalises each space-separated word and rejoins the words with single spaces. For example,
     * "hello  world" splits into "hello", "" and "world"; the empty fragment is skipped and the
     * result is "Hello World". A null value fails at split.
     */
    private static String extracted(String value) {
        LogUtils.log(TAG, "extracted() called with: value = [" + value + "]");
        StringBuffer sBuffer = new StringBuffer();//线程安全
        String[] arrKeyword = value.split(" ");
        for (int i = 0; i < arrKeyword.length; i++) {
            LogUtils.log(TAG, arrKeyword[i].trim());
            if (!TextUtils.isEmpty(arrKeyword[i].trim())) {
                // 把与原始片段首字符相同的字符替换为去空白后首字符的大写形式
                sBuffer.append(arrKeyword[i].trim().replace(arrKeyword[i].substring(0, 1), arrKeyword[i].trim().substring(0, 1).toUpperCase()));
                sBuffer.append(" ");
            }
        }
        // Every kept word is followed by a space, so this trim only removes the one after the last
        // word.
        return sBuffer.toString().trim();
    }

    /**
     * 根据枚举类型获取对应的类型名
     *
     * @return HashMap类型
     */
    private HashMap<ICCardUtil.RecognizerType, String> getCardTypeMap() {
        // A new map is built on each call. A type with no entry here, or null, gives null when
        // SetRecognizerType looks it up.
        HashMap<ICCardUtil.RecognizerType, String> map = new HashMap<ICCardUtil.RecognizerType, String>();
        map.put(ICCardUtil.RecognizerType.id_card, "id_card");
        map.put(ICCardUtil.RecognizerType.bank_card, "bank_card");
        map.put(ICCardUtil.RecognizerType.business_license, "business_license");
        map.put(ICCardUtil.RecognizerType.vehicle_license, "vehicle_license");
        map.put(ICCardUtil.RecognizerType.driver_license, "driver_license");
        map.put(ICCardUtil.RecognizerType.hongkong_id_card, "hongkong_id_card");
        map.put(ICCardUtil.RecognizerType.hk_mocao_taiwan_passport, "hk_mocao_taiwan_passport");
        return map;
    }

    /**
     * 根据枚举类型得到中英文描述对应的值
     *
     * @return 中文返回0，英文返回1，其他返回-1
     */
    private int setDescriptionType(ICCardUtil.DescriptionType type) {
        // -1 is the result for null and for any other DescriptionType, and it is passed on to
        // native code as is.
        int result = -1;
        if (type == ICCardUtil.DescriptionType.description_zh) {
            result = 0;
        } else if (type == ICCardUtil.DescriptionType.description_en) {
            result = 1;
        }
        return result;
    }

    /**
     * @param face_model_path 人脸模型路径
     * @param img_path        图片路径
     * @param image_face_path 人脸图片路径
     */
    public String CheckCardFace(String face_model_path, String img_path, String image_face_path) {
        LogUtils.log("CheckCardFace() called with: face_model_path = [" + face_model_path + "], img_path = [" + img_path + "], image_face_path = [" + image_face_path + "]");
        return VpuMoreCardPicPreKV.checkCardFace(face_model_path, img_path, image_face_path);
    }

    /**
     * 用来检查识别的图片是否有翻拍的风险
     *
     * @param model_path_mnn_cls 模型的路径
     * @param imgPath            图片路径
     */
    public String DetectImageAndAttack(String model_path_mnn_cls, String imgPath) {
        LogUtils.log("DetectImageAndAttack() called with: model_path_mnn_cls = [" + model_path_mnn_cls + "], imgPath = [" + imgPath + "]");
        return VpuMoreCardPicPreKV.detectImageAndAttack(model_path_mnn_cls, imgPath);
    }

    /**
     * 用来检查识别的图片是否有翻拍的风险
     *
     * @param model_path_mnn_cls 模型的路径
     * @param imgBitmap          图片Bitmap
     */
    public String DetectImageAndAttackBmp(String model_path_mnn_cls, Bitmap imgBitmap) {
        // Only this Bitmap variant rejects null; the path variant above forwards its arguments
        // without checks.
        if (imgBitmap == null) {
            throw new RuntimeException("imgBitmap cannot be null, please specify one");
        }
        LogUtils.log("DetectImageAndAttack() called with: model_path_mnn_cls = [" + model_path_mnn_cls + "], imgPath = [" + imgBitmap + "]");
        return VpuMoreCardPicPreKV.detectImageAndAttackBmp(model_path_mnn_cls, imgBitmap);
    }

    /**
     * 辅助函数，获取版本号
     *
     * @return 版本号
     */
    public String GetVersion() {
        LogUtils.log("GetVersion() called");
        return VpuMoreCardPicPreKV.GetVersion();
    }

    /**
     * 核心函数，输入图片，识别出卡片信息以及裁切后的图片
     *
     * @param picPath 需要识别的图片路径
     * @param outPath 裁切后的图片保存路径
     */
    public String RecognizeCard(String picPath, String outPath, double expand_pix) {
        // Logged before the default is applied, so the log shows the caller's margin rather than
        // the one sent to native code.
        LogUtils.log("RecognizeCard() called with: picPath = [" + picPath + "], rootPath = [" + outPath + "], expand_pix = [" + expand_pix + "]");
        // A non-positive margin falls back to 10, so -3 and 0 both become 10, while 2.5 is passed
        // through unchanged.
        if (expand_pix <= 0.0) {
            //默认值
            expand_pix = 10;
        }
        if (TextUtils.isEmpty(picPath)) {
            throw new RuntimeException("picPath cannot be null, please specify one");
        }
        // An empty outPath is allowed and passed through. A non-empty one is created along with
        // its parents, and the boolean from mkdirs is ignored.
        if (!TextUtils.isEmpty(outPath)) {
            File outFile = new File(outPath);
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
        }
        return VpuMoreCardPicPreKV.RecognizeCard(picPath, outPath, expand_pix);
    }

    /**
     * 核心函数，输入图片，识别出卡片信息以及裁切后的图片
     */
    public String RecognizeCardBmp(Bitmap imgBitmap, String rootPath, double expand_pix) {
        // This is the same default of 10 as RecognizeCard, but it is applied before logging, so
        // here the log shows the adjusted value.
        if (expand_pix <= 0.0) {
            //默认值
            expand_pix = 10;
        }
        LogUtils.log("RecognizeCard() called with: picPath = [" + imgBitmap + "], rootPath = [" + rootPath + "], expand_pix = [" + expand_pix + "]");
        if (imgBitmap == null) {
            throw new RuntimeException("picPath cannot be null, please specify one");
        }
        // Unlike the path-based call, this one requires an output folder.
        if (TextUtils.isEmpty(rootPath)) {
            throw new RuntimeException("rootPath cannot be null, please specify one");
        }
        File outFile = new File(rootPath);
        if (!outFile.exists()) {
            outFile.mkdirs();
        }
        return VpuMoreCardPicPreKV.RecognizeCardBmp(imgBitmap, rootPath, expand_pix);
    }

    /**
     * 核心函数，输入yuv图片，识别出卡片信息以及裁切后的图片
     */
    public String RecognizeCardYUV(byte[] data, int width, int height, String rootPath, double expand_pix) {
        LogUtils.log("recognizeCardYUV() called with: data = [" + data + "], width = [" + width + "], height = [" + height + "], rootPath = [" + rootPath + "], expand_pix = [" + expand_pix + "]");
        // Only the buffer is checked; width and height go to native code without validation.
        if (data == null || data.length == 0) {
            throw new RuntimeException("data cannot be null, please specify one");
        }
        // Here a non-positive margin becomes 0 instead of 10, so -5 is sent as 0 and 0 stays 0.
        if (expand_pix <= 0.0) {
            //默认值
            expand_pix = 0;
        }
        if (!TextUtils.isEmpty(rootPath)) {
            File outFile = new File(rootPath);
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
        }
        return VpuMoreCardPicPreKV.RecognizeCardYUV(data, width, height, rootPath, expand_pix);
    }

    /**
     * 此函数用于设置定制化信息
     *
     * @param custom_path 定制化文件夹
     */
    public int SetCustomPath(String custom_path) {
        LogUtils.log("SetCustomPath() called with: custom_path = [" + custom_path + "]");
        return VpuMoreCardPicPreKV.setCustomPath(custom_path);
    }

    /**
     * @param face_model_path 人脸模型路径，文件不存在时传入null
     */

    public int SetFaceModelPath(String face_model_path) {
        LogUtils.log("SetFaceModelPath() called with: face_model_path = [" + face_model_path + "]");
        String str = face_model_path;
        // A null argument is forwarded as null. A path that does not exist is
        // forwarded to the native call as null.
        File file = face_model_path == null ? null : new File(face_model_path);
        if (file == null || !file.exists()) {
            str = null;
        }
        return VpuMoreCardPicPreKV.setFaceModelPath(str);
    }

    /**
     * 此函数用于设置识别类型
     *
     * @param recognizer_type 模式选择
     */
    public int SetRecognizerType(String model_path, ICCardUtil.RecognizerType recognizer_type) {
        LogUtils.log("SetRecognizerType() called with: model_path_bankcard_idcard = [" + model_path + "], recognizerType = [" + recognizer_type + "]");
        // Maps the enum to the native codes 0 to 6 in the order of the branches. For example,
        // driver_license gives 4, and null or any unlisted constant leaves -1.
        int type = -1;
        if (recognizer_type == ICCardUtil.RecognizerType.id_card) {
            type = 0;
        } else if (recognizer_type == ICCardUtil.RecognizerType.bank_card) {
            type = 1;
        } else if (recognizer_type == ICCardUtil.RecognizerType.business_license) {
            type = 2;
        } else if (recognizer_type == ICCardUtil.RecognizerType.vehicle_license) {
            type = 3;
        } else if (recognizer_type == ICCardUtil.RecognizerType.driver_license) {
            type = 4;
        } else if (recognizer_type == ICCardUtil.RecognizerType.hongkong_id_card) {
            type = 5;
        } else if (recognizer_type == ICCardUtil.RecognizerType.hk_mocao_taiwan_passport) {
            type = 6;
        }
        // This check runs after the mapping but before any native call, so an empty path throws
        // without touching native state.
        if (TextUtils.isEmpty(model_path)) {
            throw new RuntimeException("model_path_bankcard_idcard cannot be null, please specify one");
        }
        // Sends the numeric code together with the name from getCardTypeMap and a language code
        // read from ICCardUtil.getDescriptionType at the moment of this call.
        return VpuMoreCardPicPreKV.setRecognizerType(model_path, type, getCardTypeMap().get(recognizer_type), setDescriptionType(ICCardUtil.getDescriptionType()));
    }


    /**
     * 此函数用于设置图像识别是否进行翻拍判断
     *
     * @param verify_type 是否开启翻拍识别
     */
    public int SetVerification(int verify_type) {
        LogUtils.log("SetVerification() called with: verification = [" + verify_type + "]");
        return VpuMoreCardPicPreKV.setVerification(verify_type);
    }

    /**
     * 此函数用于四边边缘检测
     *
     * @param bpath 图片路径
     * @param bord  边框数组
     */
    public int detectBorder(String bpath, int[] bord) {
        LogUtils.log("detectBorder() called with: path = [" + bpath + "], border = [" + bord + "]");
        if (TextUtils.isEmpty(bpath)) {
            throw new RuntimeException("path cannot be null, please specify one");
        }
        return VpuMoreCardPicPreKV.detectBorder(bpath, bord);
    }

    /**
     * 检查图片是否是翻拍的辅助函数
     *
     * @param data yuv
     */
    public String detectYuvImageAndAttack(String model_path_mnn_cls, byte[] data, int width, int height) {
        LogUtils.log("detectYuvImageAndAttack() called with: model_path_mnn_cls = [" + model_path_mnn_cls + "], yuvImage = [" + data + "], width = [" + width + "], height = [" + height + "]");
        return VpuMoreCardPicPreKV.detectYuvImageAndAttack(model_path_mnn_cls, data, width, height);
    }

    /**
     * 此接口用于SDK初始化，不能在主线程调用
     *
     * @param context 环境参数
     * @param appKey  appKey初始化参数
     */
    public int initRecognizer(Context context, String appKey, String model_path_mnn_det) {
        LogUtils.log("initRecognizer() called with: context = [" + context + "], appKey = [" + appKey + "], model_path_mnn_det = [" + model_path_mnn_det + "]");
        // The thread check comes first, so a call on the main thread throws even when the other
        // arguments are also invalid.
        if (isMainThread()) {
            throw new RuntimeException("please initialize in child thread");
        }
        if (context == null) {
            throw new RuntimeException("context cannot be null, please specify one");
        }
        if (TextUtils.isEmpty(appKey)) {
            throw new RuntimeException("appKey cannot be null, please specify one");
        }
        if (TextUtils.isEmpty(model_path_mnn_det)) {
            throw new RuntimeException("model_path_mnn_det cannot be null, please specify one");
        }
        // Returns the inherited InitEngine result unchanged.
        return super.InitEngine(context, appKey, model_path_mnn_det);
    }

    public boolean isMainThread() {
        // myLooper() is null on a thread without a Looper, which is not equal to the main Looper,
        // so plain worker threads count as not main.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    public int openCatchRaw(int boolopenraw) {
        LogUtils.log("openCatchRaw() called with: boolopenraw = [" + boolopenraw + "]");
        return VpuMoreCardPicPreKV.OpenCatchRaw(boolopenraw);
    }


    /**
     * 释放内存
     */
    public void releaseRecognizer() {
        LogUtils.log("releaseRecognizer() called");
        try {
            // An UnsatisfiedLinkError from the native release is caught and printed, so this
            // method does not pass it on; other throwables still propagate.
            VpuMoreCardPicPreKV.ReleaseMemory();
        } catch (UnsatisfiedLinkError error) {
            error.printStackTrace();
        }
    }

    /**
     * 图片裁剪
     *
     * @param path           图片路径
     * @param out_path       裁剪保存路径
     * @param expansionCrop  保留边缘宽度
     */
    public int trimImage(String path, String out_path, int expansionCrop) {
        // Logs at error level through android.util.Log directly instead of LogUtils.
        Log.e("trimImage", "trimImage() called with: path = [" + path + "], out_path = [" + out_path + "], expansionCrop = [" + expansionCrop + "]");
        if (TextUtils.isEmpty(path)) {
            throw new RuntimeException("path cannot be null, please specify one");
        }
        // Both paths must be non-empty, while expansionCrop is passed through without a range
        // check.
        if (TextUtils.isEmpty(out_path)) {
            throw new RuntimeException("out_path cannot be null, please specify one");
        }
        return VpuMoreCardPicPreKV.trimImageS(path, out_path, expansionCrop);
    }

    /**
     * 边缘检测
     *
     * @param yuvImage  yuv数据
     * @param width     宽度
     * @param height    高度
     * @param outBorders  返回像素坐标
     */
    public int detectBorder(byte[] yuvImage,int width,int height,int[] outBorders) {
        LogUtils.log("detectBorder() called with: yuvImage = [" + yuvImage + "], width = [" + width + "], height = [" + height + "], outBorders = [" + outBorders + "]");
        // This overload takes raw YUV bytes. Width, height and the outBorders array are not
        // checked here and go to the native call as given.
        if (yuvImage == null || yuvImage.length == 0) {
            throw new RuntimeException("yuvImage cannot be null, please specify one");
        }
        return VpuMoreCardPicPreKV.detectBorderYUV2(yuvImage,width,height,outBorders);
    }

}
