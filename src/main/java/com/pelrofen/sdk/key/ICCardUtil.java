/*
 * Wraps one shared recognizer instance behind static methods for card and document recognition,
 * border detection and image-attack checks. Callers may first set model paths and the description
 * type, then call initICCardRecognizer. It stores the application context and key, fills in a
 * model directory under the app's files folder when none was set, copies model assets there and
 * registers them with the instance before initializing it. Recognition accepts file paths, Bitmaps
 * or YUV frames. PNG files, and HEIF/HEIC files on API 28 or later, are decoded to a Bitmap first.
 * A "304" result triggers one re-initialization when AppKeyAuthManager permits it.
 */
package com.pelrofen.sdk.key;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.pelrofen.AppKeyAuthManager;
import com.pelrofen.BaseCardRecognizer;
import com.pelrofen.SdkDeviceUtil;
import com.pelrofen.sdk.utils.LogUtils;
import com.pelrofen.sdk.utils.SDCardUtils;

import java.io.File;

/**
 * 功    能：
 * 影像识别工具包
 */
public class ICCardUtil extends BaseCardRecognizer {

    private static final String TAG = "ICCardUtil";
    /**
     * Holds the application context saved by initICCardRecognizer. While it is null,
     * initRecognizerType does nothing, and the methods that call getContext cannot build their
     * temporary path.
     */
    private static Context mContext;
    /**
     * Created when the class loads; every static method forwards to this one object, so all
     * callers share its recognizer state.
     */
    private static ICCardUtil sICCardUtil = new ICCardUtil(); // 初始化
    /**
     * Reported to listeners in onRecognizeSuccess; only the six-argument recognizeCardYUV writes
     * these two, so other flows report whatever was stored last, which starts as an empty string.
     */
    private static String originalImagePath = "";
    private static String cropImagePath = "";
    /**
     * When non-empty, initICCardRecognizer uses this as the crop model path and skips copying the
     * models_crop asset.
     */
    private static String modelsCropPath = "";
    /**
     * When non-empty, initICCardRecognizer registers this path with the current recognizer type
     * instead of copying a type-specific asset.
     */
    private static String modelsOcrenginePath = "";
    private static String appKey = "";
    /**
     * Target directory for every asset copy; when empty at init it becomes filesDir/is_modelPath.
     */
    private static String modelPath = "";
    private static DescriptionType descriptionType = DescriptionType.description_en;
    /**
     * Its setter is private, so code outside this class reads this value but cannot change it.
     */
    private static RecognizerType recognizerType = RecognizerType.bank_card;
    /**
     * Becomes true once detectYuvImageAndAttackStr has copied the attack model, so later camera
     * frames skip the copy; releaseICCardRecognizer clears it.
     */
    private static boolean copyTrue = false;

    /***
     *  获取中英描述版本
     * @return
     */
    public static DescriptionType getDescriptionType() {
        return descriptionType;
    }

    /***
     *  描述语言版本设置
     * @param descriptionType
     */
    public static void setDescriptionType(DescriptionType descriptionType) {
        LogUtils.log(TAG, "setDescriptionType() called with: descriptionType = [" + descriptionType + "]");
        ICCardUtil.descriptionType = descriptionType;
    }

    public static String getModelsOcrenginePath() {
        return modelsOcrenginePath;
    }

    public static void setModelsOcrenginePath(String modelsOcrenginePath) {
        ICCardUtil.modelsOcrenginePath = modelsOcrenginePath;
    }

    public static String getModelsCropPath() {
        return modelsCropPath;
    }

    public static void setModelsCropPath(String modelsCropPath) {
        ICCardUtil.modelsCropPath = modelsCropPath;
    }

    /**
     * 获取SDK版本信息
     *
     * @return
     */
    public static String getSDKVersion() {
        LogUtils.log(TAG, "getSDKVersion() called");
        // Fixed build label; the result joins it with an underscore to the version string reported
        // by the instance.
        String sdkName = "PelroFen_Android_VPU_KV_More_Card_Picture_Preview_newAuth_v2023.05.25_DZ_Examplecorp";

        return sdkName + "_" + getNativeVersion();
    }

    public static String getModelPath() {
        return modelPath;
    }

    public static void setModelPath(String path) {
        LogUtils.log(TAG, "setModelPath() called with: modelPath = [" + path + "]");
        modelPath = path;
        //判断 文件夹是否存在
        File fCustomPathFile = new File(path);
        if (!fCustomPathFile.exists()) {
            fCustomPathFile.mkdirs();
        }
    }


    public static String getNativeVersion() {
        LogUtils.log(TAG, "getNativeVersion() called");
        return sICCardUtil.GetVersion();
    }

    public static RecognizerType getRecognizerType() {
        return recognizerType;
    }

    private static void setRecognizerType(RecognizerType recognizerType) {
        LogUtils.log(TAG, "setRecognizerType() called with: recognizerType = [" + recognizerType + "]");
        ICCardUtil.recognizerType = recognizerType;
    }

    /**
     * 设置 openCatchRaw 开关
     *
     * @param open
     * @return
     */
    public static int setOpenCatchRaw(int open) {
        LogUtils.log(TAG, "setOpenCatchRaw() called with: boolopenraw = [" + open + "]");
        // Passes the flag straight to the instance and returns its status code unchanged.
        return sICCardUtil.openCatchRaw(open);
    }

    /**
     * 设置校验模式
     */

    public static int setVerification(int verification) {
        LogUtils.log(TAG, "setVerification() called with: verification = [" + verification + "]");
        // Returns the instance's status code unchanged; no local state is kept.
        return sICCardUtil.SetVerification(verification);
    }
    /**
     * 设置自定义路径
     *
     * @param setCustomPath
     * @return
     */
    public static int setCustomPath(String setCustomPath) {
        LogUtils.log(TAG, "setCustomPath() called with: setCustomPath = [" + setCustomPath + "]");
        // Forwards the path to the instance without storing it in any static field here.
        return sICCardUtil.SetCustomPath(setCustomPath);
    }

    /***
     * 初始化识别工具包
     * @param mContext : Context:应用程序上下文;
     * @param app_key  :应用程序包名对应的app_key
     * @return
     */
    public static int initICCardRecognizer(Context mContext, String app_key) {
        LogUtils.log(TAG, "initICCardRecognizer() called with: context = [" + mContext + "], appKey = [" + app_key + "]");
        // The parameter shadows the static mContext field. Only the application context is stored,
        // while the files directory below is read from the argument. This call must come before
        // initRecognizerType, which does nothing while the field is null.
        setContext(mContext.getApplicationContext());
        setAppKey(app_key);

        //若未通过 setModelPath 设置 则通过如下路径设置，请自行设定
        if (TextUtils.isEmpty(getModelPath())) {
            setModelPath(mContext.getFilesDir().getAbsolutePath() + File.separator + "is_modelPath");
        }
        String model_sub_path = "";
        // A preset crop path is used as is. Otherwise the models_crop asset is copied into
        // modelPath on every init, giving modelPath/models_crop.
        if (!TextUtils.isEmpty(getModelsCropPath())) {
            model_sub_path = getModelsCropPath();
        } else {
            model_sub_path = modelPath + File.separator + "models_crop";
            //初始化库;建议只初始化一次,以提高效率;
            SDCardUtils.copyFilesFromAssets(mContext, "models_crop", modelPath);
        }

        // The recognizer type is registered before initRecognizer runs. An explicit engine path
        // bypasses the asset copy in initRecognizerType.
        if (!TextUtils.isEmpty(modelsOcrenginePath)) {
            sICCardUtil.SetRecognizerType(modelsOcrenginePath, recognizerType);
        } else {
            initRecognizerType(getRecognizerType());
        }
        // Returns the instance's status code; commentMsgRecg turns it into text, for example 0
        // becomes the initialization-success message.
        return sICCardUtil.initRecognizer(mContext, app_key, model_sub_path);

    }

    /**
     * 设置识别类型
     *
     * @param
     */
    public static void initRecognizerType(RecognizerType recognizerType) {
        LogUtils.log(TAG, "initRecognizerType() called with: recognizerType = [" + recognizerType + "]");
        // Without a stored context no asset can be copied, so a call made before
        // initICCardRecognizer is silently ignored.
        if (mContext != null) {
            String path = null;
            String bankModel = "models_ocrengine";
            if (recognizerType == RecognizerType.id_card) {
                // Only the ID-card type also copies and registers face.xml, and it does so before
                // its own data file.
                setFaceModelPath(mContext);
                path = "kv_id_card.data";
            } else if (recognizerType == RecognizerType.bank_card) {
                // The bank card type uses the models_ocrengine asset name rather than a single
                // .data file.
                path = bankModel;
            } else if (recognizerType == RecognizerType.business_license) {
                path = "kv_business_license.data";
            } else if (recognizerType == RecognizerType.vehicle_license) {
                path = "kv_vehicle_license.data";
            } else if (recognizerType == RecognizerType.driver_license) {
                path = "kv_driver_license.data";
            } else if (recognizerType == RecognizerType.hongkong_id_card) {
                path = "kv_hongkong_id_card.data";
            } else if (recognizerType == RecognizerType.hk_mocao_taiwan_passport) {
                path = "kv_hk_mocao_taiwan_passport.data";
            }

            // For driver_license this is modelPath/kv_driver_license.data, the same location the
            // next line copies the asset into.
            String model_sub_path3 = modelPath + File.separator + path;
            SDCardUtils.copyFilesFromAssets(mContext, path, modelPath);


            sICCardUtil.SetRecognizerType(model_sub_path3, recognizerType);
        }
    }

    /***
     * 设置人脸检测模型路径并使其生效
     * @param context

     */
    private static int setFaceModelPath(Context context) {
        LogUtils.log(TAG, "SetFaceModelPath() called with: context = [" + context + "]");
        // Places face.xml inside modelPath, matching where copyFilesFromAssets writes it.
        String model_sub_path4 = modelPath + File.separator + "face.xml";
        SDCardUtils.copyFilesFromAssets(context, "face.xml", modelPath);
        // Returns the status code from registering the face model; initRecognizerType discards it.
        return sICCardUtil.SetFaceModelPath(model_sub_path4);
    }



    /***
     * 检测活体攻击(图片路径)
     * @param context
     * @param imgPath
     * @return
     */
    private static String detectImageAndAttack(Context context, String imgPath) {
        LogUtils.log(TAG, "DetectImageAndAttack() called with: context = [" + context + "], imgPath = [" + imgPath + "]");
        // The same model file name is used by all three attack-detection methods.
        String path = "kv_mnn_cls.data";
        String model_sub_path = modelPath + File.separator + path;
        // Unlike the YUV variant, this copies the model on every call.
        SDCardUtils.copyFilesFromAssets(context, path, modelPath);

        if (imgPath != null) {
            // PNG, and HEIF/HEIC from API 28, go through a decoded Bitmap. JPEG, any other
            // extension and a null path take the path-based call below.
            if (isSupportImageTypeOtherThanJpg(imgPath, null)) {
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                String result = sICCardUtil.DetectImageAndAttackBmp(model_sub_path, bitmap);
                // Recycled right after the result is obtained, because the decoded Bitmap is not
                // used anywhere else.
                bitmap.recycle();
                return result;
            }
        }

        return sICCardUtil.DetectImageAndAttack(model_sub_path, imgPath);
    }


    /***
     * 检测活体攻击(Bitmap)
     * @param context
     * @param bitmap
     * @return
     */
    private static String detectImageAndAttackBmp(Context context, Bitmap bitmap) {
        LogUtils.log(TAG, "DetectImageAndAttack() called with: context = [" + context + "], imgPath = [" + bitmap + "]");
        String path = "kv_mnn_cls.data";
        String model_sub_path = modelPath + File.separator + path;
        SDCardUtils.copyFilesFromAssets(context, path, modelPath);
        // Copies the model on every call, then checks the caller's Bitmap without recycling it,
        // since the caller owns that Bitmap.
        return sICCardUtil.DetectImageAndAttackBmp(model_sub_path, bitmap);
    }

    /***
     * 检测活体攻击(YUV数据)，模型文件只在首次调用时拷贝
     * @param context
     * @param yuvImage
     * @param width
     * @param height
     * @return
     */
    public static String detectYuvImageAndAttackStr(Context context, byte[] yuvImage, int width, int height) {
        LogUtils.log(TAG, "detectYuvImageAndAttack() called with: context = [" + context + "], yuvImage = [" + yuvImage + "], width = [" + width + "], height = [" + height + "]");
        String path = "kv_mnn_cls.data";
        String model_sub_path = modelPath + File.separator + path;
        // The copy runs only on the first call after startup or release, which keeps per-frame
        // camera checks from repeating file work.
        if (!copyTrue) {
            SDCardUtils.copyFilesFromAssets(context, path, modelPath);
            copyTrue = true;
        }
        return sICCardUtil.detectYuvImageAndAttack(model_sub_path, yuvImage, width, height);
    }

    /***
     * 检测正反面
     * @param context
     * @param img_path
     * @param image_face_path
     * @return
     */
    private static String checkCardFace(Context context, String img_path, String image_face_path) {
        LogUtils.log(TAG, "CheckCardFace() called with: context = [" + context + "], img_path = [" + img_path + "], image_face_path = [" + image_face_path + "]");

        // Uses the same face.xml location as setFaceModelPath, copying it again on each call.
        String model_sub_path2 = modelPath + File.separator + "face.xml";
        SDCardUtils.copyFilesFromAssets(context, "face.xml", modelPath);
        return sICCardUtil.CheckCardFace(model_sub_path2, img_path, image_face_path);
    }

    private static int trimImageS(String fileName, String cropfileName, int i) {
        LogUtils.log(TAG, "trimImageS() called with: path = [" + fileName + "], out_path = [" + cropfileName + "], expansionCrop = [" + i + "]");
        // The third argument is passed to the instance as the expansion amount.
        return sICCardUtil.trimImage(fileName, cropfileName, i);
    }

    private static int trimImageS(String fileName, String cropfileName) {
        LogUtils.log(TAG, "trimImageS() called with: path = [" + fileName + "], out_path = [" + cropfileName + "]");
        // Same as the three-argument form with an expansion of 0.
        return sICCardUtil.trimImage(fileName, cropfileName, 0);
    }

    public static int[] detectBorder(String path) {
        LogUtils.log(TAG, "detectBorder() called with: path = [" + path + "]");
        // Eight-slot buffer filled by the instance. A negative status returns null; any other
        // status returns the filled array.
        int[] pts = new int[8];
        int res = sICCardUtil.detectBorder(path, pts);
        return res < 0 ? null : pts;
    }

    public static int[] detectBorder(byte[] rawData, int width, int height) {
        LogUtils.log(TAG, "detectBorder() called with: yuvImage = [" + rawData + "], width = [" + width + "], height = [" + height + "]");
        int[] pts = new int[8];
        // Same contract as the path variant: a negative result gives null, otherwise the eight
        // filled values.
        int res = sICCardUtil.detectBorder(rawData, width, height, pts);
        return res < 0 ? null : pts;
    }

    /**
     * 图片识别
     *
     * @param fileName     文件路径:如 "/mnt/sdcard/PelroFen/is_demo.jpg" or /mnt/sdcard/PelroFen/is_demo.png
     * @param cropfileName 缓存路径:如 "/mnt/sdcard/PelroFen/"
     */
    public static void recognizeCard(String fileName, String cropfileName,
                                     IRecogStatusListener listener) {
        LogUtils.log(TAG, "recognizeCard() called with: picPath = [" + fileName + "], rootPath = [" + cropfileName + "], IRecogStatusListener = [" + listener + "]");
        // Delegates with an expansion of 0.
        recognizeCard(fileName, cropfileName, 0, listener);
    }

    public static void recognizeCard(String fileName, String cropfileName, double expand_pix,
                                     IRecogStatusListener listener) {
        LogUtils.log(TAG, "recognizeCard() called with: picPath = [" + fileName + "], rootPath = [" + cropfileName + "], expand_pix = [" + expand_pix + "], listener = [" + listener + "]");
        // Without a listener there is nowhere to report, so no recognition work is done at all.
        if (listener == null) {
            return;
        }

        String info;
        if (fileName != null && isSupportImageTypeOtherThanJpg(fileName, null)) {
            Bitmap bitmap = BitmapFactory.decodeFile(fileName);
            // A file that BitmapFactory cannot decode is treated as a failed recognition and
            // reported below as -1001.
            if (bitmap != null) {
                info = sICCardUtil.RecognizeCardBmp(bitmap, cropfileName, expand_pix);
                bitmap.recycle();
            } else {
                info = null;
            }
        } else {
            // JPEG and other paths go to the instance's path-based call, including a null
            // fileName.
            info = sICCardUtil.RecognizeCard(fileName, cropfileName, expand_pix);
        }

        if (info != null) {
            if ("304".equals(info)) {
                // When authorizationDes304One is set, the recognizer is initialized again with the
                // stored context and key, and authorizationDes304 is raised only for the duration
                // of that call. The listener still receives 304 afterwards, and the recognition
                // itself is not retried.
                if (AppKeyAuthManager.authorizationDes304One) {
                    AppKeyAuthManager.authorizationDes304 = true;
                    initICCardRecognizer(mContext, getAppKey());
                    AppKeyAuthManager.authorizationDes304 = false;
                }
                listener.onRecognizeError(304);
            } else {
                // The two reported paths come from the static fields, not from the arguments of
                // this call.
                listener.onRecognizeSuccess(info, originalImagePath, cropImagePath);
            }
        } else {
            //异常
            listener.onRecognizeError(-1001);
        }
    }

    /**
     *
     * @param bm
     * @param cropfileName
     * @param expand_pix
     * @param listener
     */
    public static void recognizeCardBmp(Bitmap bm, String cropfileName, double expand_pix,
                                        IRecogStatusListener listener) {
        LogUtils.log(TAG, "recognizeCardBmp() called with: bitmap = [" + bm + "], rootPath = [" + cropfileName + "], expand_pix = [" + expand_pix + "], listener = [" + listener + "]");

        if (listener == null) {
            return;
        }


        // The Bitmap is passed as given with no format check, and this method never recycles it.
        String info = sICCardUtil.RecognizeCardBmp(bm, cropfileName, expand_pix);
        if (info != null) {
            if ("304".equals(info)) {
                if (AppKeyAuthManager.authorizationDes304One) {
                    AppKeyAuthManager.authorizationDes304 = true;
                    initICCardRecognizer(mContext, getAppKey());
                    AppKeyAuthManager.authorizationDes304 = false;
                }
                listener.onRecognizeError(304);
            } else {
                listener.onRecognizeSuccess(info, originalImagePath, cropImagePath);
            }
        } else {
            //异常
            listener.onRecognizeError(-1001);
        }
    }

    /***
     * YUV数据进行识别
     * @param data
     * @param width
     * @param height
     * @param fileName
     * @param cropfileName
     * @return
     */
    public static String recognizeCardYUV(byte[] data, int width, int height,
                                          String fileName, String cropfileName) {
        // Default expansion here is 15, while the four-argument overload uses 10.
        return recognizeCardYUV(data, width, height, fileName, cropfileName, 15);
    }


    /***
     * YUV数据进行识别
     * @param data
     * @param width
     * @param height
     * @param fileName
     * @return
     */
    public static String recognizeCardYUV(byte[] data, int width, int height,
                                          String fileName) {
        LogUtils.log(TAG, "recognizeCardYUV() called with: data = [" + data + "], width = [" + width + "], height = [" + height + "], rootPath = [" + fileName + "]");
        // fileName serves as the output root, with an expansion of 10.
        return recognizeCardYUV(data, width, height, fileName, 10);

    }

    /**
     * 记录原始图片与裁剪图片路径后，以应用内部目录为临时路径进行识别
     *
     * @param data          yuv数据
     * @param width         宽
     * @param height        高
     * @param originalPath  原始图片路径
     * @param cropPath      裁剪图片路径
     * @param expandPix     扩边
     * @return
     */
    public static String recognizeCardYUV(byte[] data, int width, int height, String originalPath, String cropPath, double expandPix) {
        // Stored before recognition; later listener-based calls report these two paths in
        // onRecognizeSuccess.
        originalImagePath = originalPath;
        cropImagePath = cropPath;
        // Requires initICCardRecognizer to have run, because getContext returns null before then.
        return recognizeCardYUV(data, width, height, getContext().getFilesDir().getAbsolutePath(), expandPix);
    }

    /**
     * 识别
     *
     * @param picPath
     * @param rootPath
     * @param outPath
     * @param listener
     */
    public static void recognizeCard(String picPath, String rootPath,
                                     String outPath, IRecogStatusListener listener) {
        // Passes 15, but the overload it calls ignores that value anyway.
        recognizeCard(picPath, rootPath, outPath, 15, listener);
    }


    /**
     * 以应用内部目录为临时路径、扩边 15 进行识别
     *
     * @param picPath    图片路径
     * @param rootPath   此参数不再使用，可传空
     * @param outPath    此参数不再使用，可传空
     * @param expandPix  此参数不再使用
     * @param listener   识别监听器
     */
    public static void recognizeCard(String picPath, String rootPath,
                                     String outPath, double expandPix, IRecogStatusListener listener) {
        // Only picPath and listener take effect here. The root is always the files directory and
        // the expansion is always 15, whatever rootPath, outPath and expandPix hold.
        recognizeCard(picPath, getContext().getFilesDir().getAbsolutePath(), 15, listener);
    }


    /***
     * 识别
     * @param bitmap               bitmap图片
     * @param rootPath             临时图片根本路径
     * @param listener             识别监听器
     */
    public static void recognizeCardBmp(Bitmap bitmap, String rootPath,
                                        IRecogStatusListener listener) {
        LogUtils.log(TAG, "recognizeCardBmp() called with: bitmap = [" + bitmap + "], rootPath = [" + rootPath + "], IRecogStatusListener = [" + listener + "]");
        // Delegates with an expansion of 0.
        recognizeCardBmp(bitmap, rootPath, 0, listener);
    }

    /***
     * 识别
     * @param yuv                  yuv数据
     * @param width                yuv数据的宽度
     * @param height               yuv数据的高度
     * @param outPath              临时图片根本路径
     * @param expand_pix             扩边
     * @return
     */
    public static String recognizeCardYUV(byte[] yuv, int width, int height, String outPath, double expand_pix) {
        LogUtils.log(TAG, "recognizeCardYUV() called with: data = [" + yuv + "], width = [" + width + "], height = [" + height + "], rootPath = [" + outPath + "], expand_pix = [" + expand_pix + "]");
        String info = sICCardUtil.RecognizeCardYUV(yuv, width, height, outPath, expand_pix);
        if (info != null) {
            // The same one-time re-initialization as the listener flows applies, but the caller
            // gets the string "304" back. A null result is returned as null rather than being
            // translated to -1001.
            if ("304".equals(info)) {
                if (AppKeyAuthManager.authorizationDes304One) {
                    AppKeyAuthManager.authorizationDes304 = true;
                    initICCardRecognizer(mContext, getAppKey());
                    AppKeyAuthManager.authorizationDes304 = false;
                }
                return "304";
            }
            return info;
        } else {
            return null;
        }
    }

    private static void setContext(Context context) {
        mContext = context;
    }

    private static Context getContext() {
        return mContext;
    }

    private static String getAppKey() {
        return appKey;
    }

    private static void setAppKey(String appkey) {
        appKey = appkey;
    }

    /***
     *  关闭工具包
     */
    public static void releaseICCardRecognizer() {
        LogUtils.log(TAG, "releaseICCardRecognizer() called");
        // Clearing the flag makes the next YUV attack check copy the model again after release.
        copyTrue = false;
        sICCardUtil.releaseRecognizer();
    }

    private static void deleteAll(String path) {
    }


    /**
     * Both path arguments are ignored, and modelsCropPath shadows the static field without setting
     * it. Custom paths therefore have to be supplied through the static setters before this call.
     */
    public static int initICCardRecognizer(final Context context, final String app_key, final String modelsCropPath, final String modelOldPath) {
        LogUtils.log(TAG, "initICCardRecognizer() called with: context = [" + context + "], appKey = [" + app_key + "], modelsCropPath = [" + modelsCropPath + "], modelsOcrenginePath = [" + modelOldPath + "]");
        return initICCardRecognizer(context, app_key);
    }

    /***
     * 图片格式是否是Png
     * @param path
     * @param content
     * @return
     */
    private static boolean isImagePng(String path, byte[] content) {
        LogUtils.log(TAG, "isImagePng() called with: path = [" + path + "], imageData = [" + content + "]");
        // A non-empty path decides by extension alone, case-insensitively, without reading the
        // file; for example, scan.PNG yields true.
        if (path != null && !path.isEmpty()) {
            String extension = getFileExtension(path);
            if (extension.equalsIgnoreCase("png")) {
                return true;
            } else {
                return false;
            }
        } else if (content != null) {
            try {
                int len = content.length;
                byte b1 = content[len - 2];
                byte b2 = content[len - 1];
                // Compares the first seven bytes with the standard PNG signature. An out-of-range
                // index on a short array is caught and reported as not PNG.
                return
                        content[0] == (byte) 0x89 &&
                                content[1] == 'P' &&
                                content[2] == 'N' &&
                                content[3] == 'G' &&
                                content[4] == '\r' &&
                                content[5] == '\n' &&
                                content[6] == (byte) 0x1a;
            } catch (Exception i) {
                return false;
            }
        } else {
            return false;
        }
    }

    /***
     * 判断是否支持除了Jpg意外的格式
     * @param path
     * @param content
     * @return
     */
    private static boolean isSupportImageTypeOtherThanJpg(String path, byte[] content) {
        LogUtils.log(TAG, "isSupportImageTypeOtherThanJpg() called with: path = [" + path + "], imageData = [" + content + "]");
        int os_version = 0;
        // Below API 16 os_version stays 0, which also keeps the HEIF branch off; from 16 onward it
        // holds the real API level.
        if (Build.VERSION.SDK_INT >= 16){//安卓4.1
            os_version = Build.VERSION.SDK_INT;
        }
        if (isImagePng(path, content)) {
            return true;
        }
        // HEIF/HEIC counts only from API 28. For example, a .heic path on API 27 returns false and
        // goes to the path-based call.
        if(os_version >= 28){//安卓9.0
            if (isImageHeif(path, content)) {
               return true;
            }
        }
        return false;
    }

    /***
     * 是否是HEIF格式
     * @param path
     * @param content
     * @return:
     */
    private static boolean isImageHeif(String path, byte[] content) {
        LogUtils.log(TAG, "isImageHeif() called with: path = [" + path + "], imageData = [" + content + "]");
        if (path != null && !path.isEmpty()) {
            String extension = getFileExtension(path);
            // The path check accepts both heif and heic extensions, case-insensitively.
            if (extension.equalsIgnoreCase("heif") || extension.equalsIgnoreCase("heic")) {
                return true;
            } else {
                return false;
            }
        } else if (content != null) {
            try {
                // Requires three zero bytes at the start and a brand at offsets 8 to 11 reading
                // heic or heif. An array shorter than twelve bytes that passes the earlier checks
                // throws, and the catch reports false.
                return
                        content[0] == 0x00 &&
                                content[1] == 0x00 &&
                                content[2] == 0x00 &&
                                content[8] == (byte) 'h' &&
                                content[9] == (byte) 'e' &&
                                content[10] == (byte) 'i' &&
                                (content[11] == (byte) 'c' || content[11] == (byte) 'f');
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }


    /***
     * 验证数据是否是jpg格式
     * @param path       文件路径
     * @param imageData  数据源
     * @return
     */
    private boolean isImageJpg(String path, byte[] imageData) {
        LogUtils.log(TAG, "isImageJpg() called with: path = [" + path + "], imageData = [" + imageData + "]");
        if (path != null && !path.isEmpty()) {
            String extension = getFileExtension(path);
            if (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("jpeg")) {
                return true;
            } else {
                return false;
            }
        } else if (imageData != null) {
            try {
                int i = imageData.length;
                byte b1 = imageData[i - 2];
                byte b2 = imageData[i - 1];
                // Looks for the JPEG start marker FF D8 and the end marker FF D9. An array shorter
                // than two bytes throws and is reported as false.
                return (imageData[0] == (byte) 0xFF) && (imageData[1] == (byte) 0xD8) && (b1 == (byte) 0xFF) && (b2 == (byte) 0xD9);
            } catch (Exception ignored) {
                ignored.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * 截取文件拓展名
     * @param path      文件路径
     * @return
     */
    public static String getFileExtension(String path) {
        LogUtils.log(TAG, "getFileExtension() called with: path = [" + path + "]");
        String extension = "";
        if (path != null && !path.isEmpty()) {
            int dotIndex = path.lastIndexOf('.');
            // dotIndex > 0 rejects a leading dot, so .png gives an empty extension, while
            // /sdcard/a.png gives png. A dot only in a directory name, as in /a.b/file, yields
            // b/file.
            if (dotIndex > 0) {
                extension = path.substring(dotIndex + 1);
            }
        }
        return extension;
    }

    /**
     * 存储图片
     *
     * @param fileName 文件路径
     * @param bm       Bitmap数据
     * @return
     */
    public static boolean saveBitmap(String fileName, Bitmap bm) {
        LogUtils.log(TAG, "saveBitmap() called with: fileName = [" + fileName + "], bm = [" + bm + "]");
        // Returns whatever SdkDeviceUtil.saveBitmap reports.
        return SdkDeviceUtil.saveBitmap(fileName, bm);
    }

    public static String commentMsgRecg(int msgRecg) {
        LogUtils.log(TAG, "commentMsgRecg() called with: code = [" + msgRecg + "]");
        // Codes not listed below keep this generic "other error" text.
        String info = "其他错误";
        switch (msgRecg) {
            case -1001:
                info = "无法识别";
                break;
            case 0:
                info = "初始化成功";
                break;
            case 101:
                info = "包名有误";
                break;
            case 201:
                info = "签名有误";
                break;
            case 203:
                info = "服务器错误";
                break;
            case 204:
                info = "网络错误";
                break;
            case 205:
                info = "包名/签名错误";
                break;
            case 102:
                info = "AppKEY 错误";
                break;
            case 302:
                info = "未授权sdk";
                break;
            case 303:
                info = "授权key使用错误";
                break;
            case 304:
                info = "授权模块不支持";
                break;
            case 309:
                info = "模型文件加载错误";
                break;
            case 103:
                info = "超过时间限制";
                break;
            case 104:
                info = "达到设备限制";
                break;
            default:
                break;
        }
        // For example, 304 yields the string "304 : 授权模块不支持".
        return msgRecg + " : " + info;
    }

    /**
     * 识别卡的类型
     */
    public enum RecognizerType {
        /**
         * Each constant selects a model asset in initRecognizerType, and the code here defaults to
         * bank_card.
         */
        id_card,
        bank_card,
        business_license,
        vehicle_license,
        driver_license,
        hongkong_id_card,
        hk_mocao_taiwan_passport
    }

    /***
     * 定义中英描述类型
     */
    public enum DescriptionType {
        description_zh, //中文描述
        description_en  //英文文描述（默认）
    }
}
