/*
 * Scans a payment card with the camera, reads its number and expiry date, and then asks the server
 * which card company issued it. onCreateView calls initView, which opens the camera, attaches a
 * CameraPreview, copies the model files and starts the recognizer on a background task. Frames
 * then flow from previewCb into a single DetectThread. That thread locates the card border with
 * ICCardUtil, compares it to the on-screen guide rectangle (mDisLeft, mDisTop), recognizes the
 * text, and stores cardNo and cardExp before updating views through runOnUiThread.
 * onActivityCreated must set up the request queue and preferences before requestCardCompanyCode
 * runs; that method encrypts the identifiers, sends them, and on success opens page 50003 with a
 * filled bundle.
 */
package com.minolio.serviceapp.android.egiftcertificate.managecard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.pelrofen.sdk.key.ICCardUtil;
import com.pelrofen.sdk.utils.SDCardUtils;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardCompanyCodeVo;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.CameraPreview;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import integrity.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.MixSeed;
import integrity.OffsetSeed;
import integrity.PadSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.StepSeed;

/**
 * 카드번호 스켄 화면
 */
public class CardScannerFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    /**
     * Request id for the card-company lookup. A timeout puts it in the bundle, onHandleMessage
     * repeats the lookup when it receives it, and onMessageFromActivity releases the camera for
     * it.
     */
    private static final int REQ_CARD_COMPANY_CODE = 50001;

    private ImageView ivFlash;
    private Button mCancelBtn, mBtnAppCard, mBtnCardDirect;
    private LinearLayout mLayoutAppcard, mLlAppcardSamsung, mLlAppcardHana, mLlAppcardShinhan, mLlAppcardHyundai,
            mLlAppcardLotte, mLlAppcardKb, mLlAppcardNh, mLlAppcardBc, mLlAppcardWoori, mLlAppcardBlank;
    private LinearLayout mLlAppcardNhVisible, mLlAppcardWooriVisible;      // 농협카드, 우리카드 표시 영역
    private ImageView mClose, mCardSacnIcon;
    private TextView mCardSacnText;
    private TextView mCardSacnTextNumber;
    private TextView mCardSacnTextExpiredDate;


    Handler mHandler = new Handler();
    /**
     * Set true by restartPreview and false whenever the preview is stopped or the camera is
     * released; in this class it is read only by the log line in onDestroy.
     */
    private boolean previewing = true;
    /**
     * Becomes true once a scanned number has been shown on screen. While true, the two bottom
     * buttons mean "scan again" and "register" instead of "app card" and "enter directly"; onClick
     * checks it for both.
     */
    private boolean mCardScanFlag = false;
    /**
     * Written by DetectThread from the recognizer's JSON and reset to empty by restartPreview.
     * cardNo has its separator removed before mCardScanFlag is set, so requestCardCompanyCode can
     * take its first eight characters directly.
     */
    private String cardNo, cardExp;
    /**
     * Both paths lie under the app's files directory, are built in initImagePaths and are passed
     * to recognizeCardYUV as the places it writes the full and the cropped frame.
     */
    private String originalImagePath, cropImagePath;
    /**
     * Margin in pixels handed to recognizeCardYUV with every recognition call; it is never changed
     * after construction.
     */
    private int expandPix = 15;


    private static final String models_crop_name = "";
    private static final String models_ocrengine_name = "";
    /**
     * Set by initImagePaths and read by the recognizer task in initView, so initImagePaths must
     * run before that task starts, as it does in initView.
     */
    private String models_crop_path;
    private String models_ocrengine_path;


    /**
     * Copies one asset to destinationDir/destinationFileName, leaving an existing destination file
     * as it is. The AssetManager is not taken from a direct call: a class name and a no-argument
     * method name are built at run time, and that method is invoked on context through reflection.
     * An IOException during the copy is printed and swallowed. Every other Throwable, including a
     * missing class or method, is rethrown unchecked through sneakyThrow.
     */
    public static void copyAssetToFile(Context context, String filename, String destinationDir, String destinationFileName) {
        try {
            File file = new File(destinationDir);
            // mkdir creates only the last directory level, so the parent of destinationDir must
            // already exist; if it cannot be created the method returns without copying or
            // reporting anything.
            if ((!file.exists()) && (!file.mkdir())) return;
            String sdCardPath = destinationDir + File.separator + destinationFileName;
            File dest = new File(sdCardPath);
            // An existing file is never overwritten or checked, so once a copy exists later calls
            // return here at once.
            if (dest.exists()) {
                return;
            }

            String className;
            {
                // Each character from the cursor is mapped through its CharCodec, offset by a key
                // built from PadSeed and XORed with the character index n. The codes array has the
                // cursor text's length, so n never runs past it.
                short key = (short) (PadSeed.value() ^ 0xffffcb04);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[n] = codec.fromCode((key ^ n) + codec.toCode(c));
                    n++;
                }
                className = new String(codes, 0, n);
            }
            // A missing class throws ClassNotFoundException, which is not an IOException and so
            // reaches the outer catch and sneakyThrow.
            Class<?> targetClass = Class.forName(className);

            String methodName;
            {
                // Same scheme as the class name, but each code is shifted down by key plus index
                // and then by key2, both keys coming from ShiftSeed.
                short key = (short) (ShiftSeed.value() ^ 0xffffe69b);
                short key2 = (short) (ShiftSeed.value() ^ 0xffffd641);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[n] = codec.fromCode(codec.toCode(c) - (key + n) - key2);
                    n++;
                }
                methodName = new String(codes, 0, n);
            }
            try {
                // getMethod finds only public methods, here with an empty parameter list, which
                // matches the zero-argument invoke below.
                Method getter = targetClass.getMethod(methodName, new Class[0]);
                AssetManager am;
                try {
                    getter.setAccessible(true);
                    // The method is called with context as receiver and no arguments, and its
                    // result must be an AssetManager or the cast throws ClassCastException.
                    am = (AssetManager) getter.invoke(context, new Object[0]);
                } catch (InvocationTargetException ex) {
                    // Rethrowing the cause rather than the wrapper makes an IOException from the
                    // getter land in the catch at 181, while anything else goes to sneakyThrow.
                    throw ex.getCause();
                }

                InputStream is = am.open(filename);
                FileOutputStream fos = new FileOutputStream(sdCardPath);
                byte[] buffer = new byte[1024];
                int byteCount;
                // read returns the number of bytes filled, up to 1024, and -1 at end of stream;
                // writing only byteCount bytes keeps a short last chunk from adding stale buffer
                // bytes.
                while ((byteCount = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();
                is.close();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            // sneakyThrow lets a checked Throwable leave this method, which declares none, without
            // being wrapped.
            throw sneakyThrow(t);
        }
    }

    /**
     * Builds the screen in a fixed order: camera first, then the preview (only if the permission
     * check passes), then view bindings, model paths, recognizer start-up, and finally the
     * guide-rectangle fractions used by DetectThread and DetectView.
     */
    private void initView(View view, LayoutInflater inflater) {
        setHeader(R.string.management_card_input_info, view);

        // openCamera returns null when no camera can be opened; the later CameraPreview and
        // DetectView then receive null.
        mCamera = openCamera();

        // The constructor stores the camera and, when it is non-null, fills mSupportedPreviewSizes
        // from the camera parameters.
        new DetectView(getActivity(), mCamera);

        String permission;
        {
            // The permission name passed to Utils.hasPermission is built at run time from PadSeed,
            // the shared KeyTable and the index.
            short key = (short) (PadSeed.value() ^ 0xfffff340);
            short key2 = (short) (PadSeed.value() ^ 0xfffffd6f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(codec.toCode(c) - (KeyTable.values[n % KeyTable.values.length] ^ n * key2 + key));
                n++;
            }
            permission = new String(codes, 0, n);
        }


        // Without the permission no CameraPreview is created, so the preview frame stays empty and
        // previewCb is never handed to a preview.
        if (Utils.hasPermission(getActivity(), permission)) {
            int cameraId = 0;

            // Camera id 0 is passed alongside the camera opened by Camera.open, together with
            // previewCb, which drives DetectThread.
            mPreview = new CameraPreview(getActivity(), mCamera, previewCb, cameraId);

            // The preview fills the frame and is centred, so the guide fractions computed below
            // are taken against the full screen.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.CENTER;
            mPreview.setLayoutParams(layoutParams);

            FrameLayout previewFrame = (FrameLayout) view.findViewById(R.id.card_scan_camera_preview);
            previewFrame.addView(mPreview);
        }

        // Every clickable view below is wired to this fragment's onClick, which dispatches on the
        // view id.
        mBtnAppCard = (Button) view.findViewById(R.id.appcard_btn);
        mBtnAppCard.setOnClickListener(this);
        mBtnCardDirect = (Button) view.findViewById(R.id.card_direct_btn);
        mBtnCardDirect.setOnClickListener(this);
        mLayoutAppcard = (LinearLayout) view.findViewById(R.id.layout_appcard);
        mLlAppcardSamsung = (LinearLayout) view.findViewById(R.id.ll_appcard_samsung);
        mLlAppcardSamsung.setOnClickListener(this);
        mLlAppcardHana = (LinearLayout) view.findViewById(R.id.ll_appcard_hana);
        mLlAppcardHana.setOnClickListener(this);
        mLlAppcardShinhan = (LinearLayout) view.findViewById(R.id.ll_appcard_shinhan);
        mLlAppcardShinhan.setOnClickListener(this);
        mLlAppcardHyundai = (LinearLayout) view.findViewById(R.id.ll_appcard_hyundai);
        mLlAppcardHyundai.setOnClickListener(this);
        mLlAppcardLotte = (LinearLayout) view.findViewById(R.id.ll_appcard_lotte);
        mLlAppcardLotte.setOnClickListener(this);
        mLlAppcardKb = (LinearLayout) view.findViewById(R.id.ll_appcard_kb);
        mLlAppcardKb.setOnClickListener(this);
        mLlAppcardNhVisible = (LinearLayout) view.findViewById(R.id.ll_appcard_nh_visible);
        mLlAppcardNh = (LinearLayout) view.findViewById(R.id.ll_appcard_nh);
        mLlAppcardNh.setOnClickListener(this);
        mLlAppcardBc = (LinearLayout) view.findViewById(R.id.ll_appcard_bc);
        mLlAppcardBc.setOnClickListener(this);
        mLlAppcardWooriVisible = (LinearLayout) view.findViewById(R.id.ll_appcard_woori_visible);
        mLlAppcardWoori = (LinearLayout) view.findViewById(R.id.ll_appcard_woori);
        mLlAppcardWoori.setOnClickListener(this);
        mLlAppcardBlank = (LinearLayout) view.findViewById(R.id.ll_appcard_blank);
        mCancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        mCancelBtn.setOnClickListener(this);
        mClose = (ImageView) view.findViewById(R.id.iv_close);
        mClose.setOnClickListener(this);
        mCardSacnIcon = (ImageView) view.findViewById(R.id.card_sacn_icon);
        mCardSacnText = (TextView) view.findViewById(R.id.card_sacn_text);
        mCardSacnTextNumber = (TextView) view.findViewById(R.id.card_sacn_text_number);
        mCardSacnTextExpiredDate = (TextView) view.findViewById(R.id.card_sacn_text_expired_date);

        ImageButton btnBack = (ImageButton) view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(this);

        ivFlash = (ImageView) view.findViewById(R.id.iv_flash);
        ivFlash.setOnClickListener(this);

        // Must precede the task below, which reads models_crop_path and models_ocrengine_path and
        // needs the model files already copied.
        initImagePaths();

        // Runs the recognizer set-up off the UI thread; the returned error code is only logged,
        // and onPostExecute does nothing with it.
        new AsyncTask<Void, Void, Integer>() {

            @Override
            protected void onPostExecute(Integer result) {
            }

            @Override
            protected Integer doInBackground(Void... arg0) {
                String recognizerKey;
                {
                    // The licence or key string for initICCardRecognizer is built here from
                    // MaskSeed, then passed with the two model paths.
                    short key = (short) (MaskSeed.value() ^ 0x6ab2);
                    short key2 = (short) (MaskSeed.value() ^ 0x1aef);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.fromCode(key + n + codec.toCode(c) - key2);
                        n++;
                    }
                    recognizerKey = new String(codes, 0, n);
                }
                // The activity is fetched on the background thread, so the fragment must still be
                // attached when this runs.
                int errorCode = ICCardUtil.initICCardRecognizer(getActivity(), recognizerKey, models_crop_path, models_ocrengine_path);
                String logPrefix;
                {
                    // Builds the log label placed in front of the numeric error code.
                    short key = (short) (OffsetSeed.value() ^ 0xfffffe7a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.fromCode(codec.toCode(c) - (key ^ n));
                        n++;
                    }
                    logPrefix = new String(codes, 0, n);
                }
                Logger.logDebug(logPrefix + errorCode);
                return errorCode;
            }

        }.execute();

        // 카드번호를 표시해줄 사각형 영역
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
        // 318 dp is the guide width. mDisLeft is the left margin as a fraction of screen width: on
        // a 1080 px wide screen at density 3 the width is 954 px, so (1080 − 954) / 2 / 1080 ≈
        // 0.058.
        float contentWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 318, getActivity().getResources().getDisplayMetrics());
        mDisLeft = (metrics.widthPixels - contentWidth) / 2 / metrics.widthPixels;
        // 242.5 dp is the guide's top offset. mDisTop stores it as a fraction of screen height: at
        // density 3 on a 1920 px tall screen, 727.5 / 1920 ≈ 0.379. DetectThread applies both
        // fractions to frame sizes and DetectView applies them to the screen.
        float contentHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 242.5f, getActivity().getResources().getDisplayMetrics());
        mDisTop = contentHeight / metrics.heightPixels;

    }

    /**
     * Clears the last result and registers a one-shot callback, so only the next frame is
     * delivered; DetectThread re-arms the callback after each frame it handles. mCamera must be
     * open here, or the call throws.
     */
    private void restartPreview() {
        cardNo = "";
        cardExp = "";
        previewing = true;
        // The current parameters are read and written back unchanged before the callback and
        // preview start again.
        Camera.Parameters parameters = mCamera.getParameters();
        mCamera.setParameters(parameters);
        mCamera.setOneShotPreviewCallback(previewCb);
        mCamera.startPreview();
    }

    /**
     * Can be called more than once: after the first call mCamera is null and the block is skipped.
     * Clearing the callback before release stops more frames from reaching DetectThread, and the
     * null field makes the flash button and DetectThread's re-arm skip the camera.
     */
    private void releaseCamera() {
        if (mCamera != null) {
            previewing = false;
            mCamera.stopPreview();
            mCamera.setOneShotPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Copies an asset path into targetDir. If the path lists entries, each entry is copied one
     * level deep to targetDir/path/entry; otherwise the path is treated as a single file and
     * copied to targetDir/path. For example, a path with entries a and b ends up as
     * targetDir/path/a and targetDir/path/b. Unlike copyAssetToFile, a missing class here just
     * prints and returns, and errors from the copy are printed instead of rethrown.
     */
    public static void copyAssetsDir(Context context, String path, String targetDir) {
        try {
            String className;
            {
                // The class name comes from StepSeed, with each code shifted down by key plus
                // index.
                short key = (short) (StepSeed.value() ^ 0x75d9);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[n] = codec.fromCode(codec.toCode(c) - (key + n));
                    n++;
                }
                className = new String(codes, 0, n);
            }
            Class<?> targetClass;
            try {
                targetClass = Class.forName(className);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            String methodName;
            {
                // The method name uses BaseSeed: each code is shifted down by key plus index and
                // then raised by key2.
                short key = (short) (BaseSeed.value() ^ 0x1af6);
                short key2 = (short) (BaseSeed.value() ^ 0xdc);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int n = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[n] = codec.fromCode(codec.toCode(c) - (key + n) + key2);
                    n++;
                }
                methodName = new String(codes, 0, n);
            }
            try {
                Method getter = targetClass.getMethod(methodName, new Class[0]);
                AssetManager am;
                try {
                    getter.setAccessible(true);
                    am = (AssetManager) getter.invoke(context, new Object[0]);
                } catch (InvocationTargetException ex) {
                    throw ex.getCause();
                }
                // An empty array, as well as null, sends the path to the single-file branch below.
                String[] list = am.list(path);

                File targetFile = new File(targetDir);
                // mkdirs creates the whole chain, so copyAssetToFile's single-level mkdir of
                // targetDir/path then succeeds because targetDir already exists.
                if ((!targetFile.exists()) && (!targetFile.mkdirs())) return;
                if (list != null && list.length > 0) {
                    for (String file : list) {
                        // Entries are not recursed into: a subdirectory entry is handed to
                        // copyAssetToFile as if it were a file, whose open then fails with an
                        // IOException that is printed.
                        copyAssetToFile(context, path + File.separator + file, targetDir + File.separator + path, file);
                    }
                } else {
                    copyAssetToFile(context, path, targetDir, path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }


    /**
     * Computes four file names and places each under the app's files directory, then copies the
     * crop and OCR models from the assets to their paths. The asset names double as the file
     * names, so each model keeps its asset name on disk. Everything here runs on the calling
     * thread, before the recognizer task in initView starts.
     */
    private void initImagePaths() {

        String originalImageName;
        {
            short key = (short) (SaltSeed.value() ^ 0xffffb3e7);
            short key2 = (short) (SaltSeed.value() ^ 0xffffb3f2);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode((n * key2 ^ key) + codec.toCode(c));
                n++;
            }
            originalImageName = new String(codes, 0, n);
        }
        // The full-frame image path given to recognizeCardYUV as an output location.
        originalImagePath = getActivity().getFilesDir().getPath() + File.separator + originalImageName;

        String cropImageName;
        {
            short key = (short) (BaseSeed.value() ^ 0x6e34);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(key + key + key + n + codec.toCode(c));
                n++;
            }
            cropImageName = new String(codes, 0, n);
        }
        // The cropped-card image path, also an output of recognizeCardYUV.
        cropImagePath = getActivity().getFilesDir().getPath() + File.separator + cropImageName;

        String cropModelAsset;
        {
            short key = (short) (ShiftSeed.value() ^ 0xffffcbea);
            short key2 = (short) (ShiftSeed.value() ^ 0xffffc946);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                int code = codec.toCode(c);
                // Each code is raised by a KeyTable entry (picked by index modulo the table
                // length) XORed with a sum of keys and index terms.
                codes[n] = codec.fromCode((KeyTable.values[n % KeyTable.values.length] ^ key + key + n * key2) + code);
                n++;
            }
            cropModelAsset = new String(codes, 0, n);
        }
        models_crop_path = getActivity().getFilesDir().getPath() + File.separator + cropModelAsset;

        String ocrModelAsset;
        {
            short key = (short) (SaltSeed.value() ^ 0xffffea1c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(codec.toCode(c) - (KeyTable.values[n % KeyTable.values.length] ^ key + n));
                n++;
            }
            ocrModelAsset = new String(codes, 0, n);
        }
        models_ocrengine_path = getActivity().getFilesDir().getPath() + File.separator + ocrModelAsset;


        // The asset name is the source and the absolute path is the destination; SDCardUtils does
        // the copy before the paths are used.
        SDCardUtils.copyFilesFromAssets(getActivity(), cropModelAsset, models_crop_path);
        SDCardUtils.copyFilesFromAssets(getActivity(), ocrModelAsset, models_ocrengine_path);

    }

    /**
     * 카드사 정보 요청
     */
    private void requestCardCompanyCode() {
        // Sends the scanned card number's first eight characters to the server, with the device id
        // and two stored preference values, each encrypted by the shared HandShakeManager under
        // the same key. Each failed encryption step reports message 10000 and returns at once. A
        // missing preference makes getString return null, and the getBytes call on it then throws,
        // which also ends in 10000. mPreferences and mRequestQueue must already be set by
        // onActivityCreated.
        String encryptKey;
        {
            short key = (short) (OffsetSeed.value() ^ 0xffffd157);
            short key2 = (short) (OffsetSeed.value() ^ 0xffffb31d);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(codec.toCode(c) - (n * key2 ^ key));
                n++;
            }
            encryptKey = new String(codes, 0, n);
        }
        // The manager comes from AppManager, so encrypt here and decrypt in the response use the
        // same session object.
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();


        final byte[] encryptedDeviceId;
        final byte[] encryptedFirstPref;
        final byte[] encryptedSecondPref;
        final byte[] encryptedCardPrefix;

        // 기기 고유 ID 암호화
        try {
            // getBytes uses the platform default charset, so the bytes sent depend on the device's
            // charset.
            encryptedDeviceId = handShakeManager.encrypt(encryptKey, AppManager.getDeviceUniqueId().getBytes());
        } catch (Exception e) {
            sendMessage(10000);
            return;
        }

        String firstPrefKey;
        {
            short key = (short) (ShiftSeed.value() ^ 0xffff8c87);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(key + n + codec.toCode(c));
                n++;
            }
            firstPrefKey = new String(codes, 0, n);
        }
        try {
            // The preference key is built at run time; its stored value is encrypted like the
            // device id.
            encryptedFirstPref = handShakeManager.encrypt(encryptKey, mPreferences.getString(firstPrefKey, null).getBytes());
        } catch (Exception e) {
            sendMessage(10000);
            return;
        }

        String secondPrefKey;
        {
            short key = (short) (MaskSeed.value() ^ 0x7ae8);
            short key2 = (short) (MaskSeed.value() ^ 0x3896);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(key + n + codec.toCode(c) - key2);
                n++;
            }
            secondPrefKey = new String(codes, 0, n);
        }

        // 카드번호 앞 8자리 암호화 후 요청
        try {
            encryptedSecondPref = handShakeManager.encrypt(encryptKey, mPreferences.getString(secondPrefKey, null).getBytes());
            // substring(0, 8) throws when cardNo is shorter than eight characters; that lands in
            // the catch at 1045 and becomes message 10000. cardNo has its separator removed by
            // DetectThread before this button path is reachable.
            encryptedCardPrefix = handShakeManager.encrypt(encryptKey, cardNo.substring(0, 8).getBytes());
            // The app version name goes first, then the four encrypted byte arrays in a fixed
            // order, then the success and error listeners.
            mRequestQueue.add(HttpHelper.getCardCompanyCode(Utils.getVersionName(getActivity()), encryptedDeviceId, encryptedFirstPref, encryptedSecondPref, encryptedCardPrefix, new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(BaseVO response) {
                            // All log labels are built before the switch, so every branch can use
                            // them.
                            String dispFirmLog;
                            {
                                short key = (short) (OffsetSeed.value() ^ 0xffffae98);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    codes[n] = codec.fromCode(codec.toCode(c) - (key + key + key + n));
                                    n++;
                                }
                                dispFirmLog = new String(codes, 0, n);
                            }
                            String anylinkLog;
                            {
                                short key = (short) (ShiftSeed.value() ^ 0xffffb1af);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    codes[n] = codec.fromCode(key + key + n + codec.toCode(c));
                                    n++;
                                }
                                anylinkLog = new String(codes, 0, n);
                            }
                            String firmNmLog;
                            {
                                short key = (short) (StepSeed.value() ^ 0x7aef);
                                short key2 = (short) (StepSeed.value() ^ 0x7b1e);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    codes[n] = codec.fromCode((n * key2 ^ key) + codec.toCode(c));
                                    n++;
                                }
                                firmNmLog = new String(codes, 0, n);
                            }
                            String firmCdLog;
                            {
                                short key = (short) (BaseSeed.value() ^ 0xd2e);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    codes[n] = codec.fromCode(key + key + key + n + codec.toCode(c));
                                    n++;
                                }
                                firmCdLog = new String(codes, 0, n);
                            }
                            String responseLog;
                            {
                                short key = (short) (MixSeed.value() ^ 0xffff898f);
                                short key2 = (short) (MixSeed.value() ^ 0xffff8368);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    int code = codec.toCode(c);
                                    codes[n] = codec.fromCode((KeyTable.values[n % KeyTable.values.length] ^ key + key + n * key2) + code);
                                    n++;
                                }
                                responseLog = new String(codes, 0, n);
                            }
                            // The whole response object is logged before any branch runs.
                            Logger.logDebug(responseLog + response.toString());

                            // Result 0 decrypts and opens the next page. Result 17 passes update
                            // details. Results 999 and 2999 pass a date and time window and a
                            // message. Every other code passes only the result message. Each
                            // non-zero case forwards through sendMessage for the base class to
                            // handle.
                            switch (response.getResultCode()) {
                                case 0: {
                                    try {
                                        String decryptKey;
                                        {
                                            short key = (short) (MixSeed.value() ^ 0xffff9a38);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(codec.toCode(c) - (key ^ n));
                                                n++;
                                            }
                                            decryptKey = new String(codes, 0, n);
                                        }
                                        // The response data string is turned into bytes with the
                                        // default charset and decrypted; a failure from the
                                        // library raises INISAFENetException, which the catch at
                                        // 819 maps to message 24.
                                        byte[] decodedBytes = handShakeManager.decrypt(decryptKey, response.getData().getBytes());
                                        String json = new String(decodedBytes);

                                        // The decrypted text must be JSON that maps onto
                                        // CardCompanyCodeVo; a parse error falls to the general
                                        // catch and becomes message 10000.
                                        CardCompanyCodeVo companyCodeVo = new Gson().fromJson(json, CardCompanyCodeVo.class);

                                        Logger.logDebug(companyCodeVo.toString());


                                        // The bundle carries the company data from the server
                                        // together with the locally scanned number and expiry, so
                                        // the next page starts already filled.
                                        Bundle bundle = new Bundle();

                                        Logger.logDebug(firmCdLog + companyCodeVo.getCardFirmCd());
                                        Logger.logDebug(firmNmLog + companyCodeVo.getCardFirmNm());
                                        Logger.logDebug(anylinkLog + companyCodeVo.getAnylinkCardCd());
                                        Logger.logDebug(dispFirmLog + companyCodeVo.getDispFirmCd());

                                        String firmCdKey;
                                        {
                                            short key = (short) (MaskSeed.value() ^ 0x4d42);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                int code = codec.toCode(c);
                                                codes[n] = codec.fromCode((KeyTable.values[n % KeyTable.values.length] ^ key + key + n) + code);
                                                n++;
                                            }
                                            firmCdKey = new String(codes, 0, n);
                                        }
                                        bundle.putString(firmCdKey, companyCodeVo.getCardFirmCd());        //카드사코드

                                        String firmNmKey;
                                        {
                                            short key = (short) (BaseSeed.value() ^ 0x5d8c);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(codec.toCode(c) - (key + key + n));
                                                n++;
                                            }
                                            firmNmKey = new String(codes, 0, n);
                                        }
                                        bundle.putString(firmNmKey, companyCodeVo.getCardFirmNm());        //카드명

                                        String anylinkKey;
                                        {
                                            short key = (short) (MaskSeed.value() ^ 0x1981);
                                            short key2 = (short) (MaskSeed.value() ^ 0x1236);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(key + n + codec.toCode(c) + key2);
                                                n++;
                                            }
                                            anylinkKey = new String(codes, 0, n);
                                        }
                                        bundle.putString(anylinkKey, companyCodeVo.getAnylinkCardCd()); //링크카드

                                        String dispFirmKey;
                                        {
                                            short key = (short) (MixSeed.value() ^ 0xffff896a);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(codec.toCode(c) - (key + key + key + n));
                                                n++;
                                            }
                                            dispFirmKey = new String(codes, 0, n);
                                        }
                                        bundle.putString(dispFirmKey, companyCodeVo.getDispFirmCd());

                                        String cardNoKey;
                                        {
                                            short key = (short) (PadSeed.value() ^ 0xffffadc3);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(key + key + n + codec.toCode(c));
                                                n++;
                                            }
                                            cardNoKey = new String(codes, 0, n);
                                        }
                                        bundle.putString(cardNoKey, cardNo);    //카드번호

                                        String cardExpKey;
                                        {
                                            short key = (short) (ShiftSeed.value() ^ 0xffffa4e4);
                                            short key2 = (short) (ShiftSeed.value() ^ 0xffff8d94);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode((n * key2 ^ key) + codec.toCode(c));
                                                n++;
                                            }
                                            cardExpKey = new String(codes, 0, n);
                                        }
                                        bundle.putString(cardExpKey, cardExp);    //유효기간

                                        String flagKey;
                                        {
                                            short key = (short) (OffsetSeed.value() ^ 0xffffb9f6);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(key + key + key + n + codec.toCode(c));
                                                n++;
                                            }
                                            flagKey = new String(codes, 0, n);
                                        }
                                        // This boolean entry is always false on this path.
                                        bundle.putBoolean(flagKey, false);

                                        String extraKey;
                                        {
                                            short key = (short) (PadSeed.value() ^ 0xffffd676);
                                            short key2 = (short) (PadSeed.value() ^ 0xffffc97a);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                int code = codec.toCode(c);
                                                codes[n] = codec.fromCode((KeyTable.values[n % KeyTable.values.length] ^ key + key + n * key2) + code);
                                                n++;
                                            }
                                            extraKey = new String(codes, 0, n);
                                        }
                                        String extraValue;
                                        {
                                            short key = (short) (SaltSeed.value() ^ 0xffffcff5);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(codec.toCode(c) - (KeyTable.values[n % KeyTable.values.length] ^ key + n));
                                                n++;
                                            }
                                            extraValue = new String(codes, 0, n);
                                        }
                                        bundle.putString(extraKey, extraValue);

                                        // Page 50003 is the same destination as the "enter
                                        // directly" button, which passes a null bundle instead.
                                        replaceNextPageAni(50003, bundle);
                                    } catch (INISAFENetException e) {
                                        sendMessage(24);
                                    } catch (Exception e) {
                                        Logger.logThrowable(e);
                                        sendMessage(10000);
                                    }
                                }
                                break;

                                // Update details: flag, store link and app version are always
                                // added, while the flag message is added only when it is
                                // non-empty.
                                case 17: {
                                    Bundle bundle = new Bundle();

                                    String updateFlagKey;
                                    {
                                        short key = (short) (MixSeed.value() ^ 0xffffcde5);
                                        short key2 = (short) (MixSeed.value() ^ 0xfffff371);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (KeyTable.values[n % KeyTable.values.length] ^ n * key2 + key));
                                            n++;
                                        }
                                        updateFlagKey = new String(codes, 0, n);
                                    }
                                    bundle.putString(updateFlagKey, response.getUpdateFlag());

                                    String marketUrlKey;
                                    {
                                        short key = (short) (PadSeed.value() ^ 0xfffff2dc);
                                        short key2 = (short) (PadSeed.value() ^ 0xffff9068);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (n * key2 ^ key));
                                            n++;
                                        }
                                        marketUrlKey = new String(codes, 0, n);
                                    }
                                    bundle.putString(marketUrlKey, response.getMarketurl());

                                    String appVerKey;
                                    {
                                        short key = (short) (MaskSeed.value() ^ 0x7f0d);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(key + n + codec.toCode(c));
                                            n++;
                                        }
                                        appVerKey = new String(codes, 0, n);
                                    }
                                    bundle.putString(appVerKey, response.getAppver());

                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        String flagMsgKey;
                                        {
                                            short key = (short) (ShiftSeed.value() ^ 0xffff8c46);
                                            short key2 = (short) (ShiftSeed.value() ^ 0xffff9ef4);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(key + n + codec.toCode(c) - key2);
                                                n++;
                                            }
                                            flagMsgKey = new String(codes, 0, n);
                                        }
                                        bundle.putString(flagMsgKey, response.getFlagMsg());
                                    }
                                    // Result code 17 is passed on with the bundle for the base
                                    // handler to act on.
                                    sendMessage(17, bundle);
                                }
                                break;

                                case 999:
                                case 2999: {
                                    String messageKey;
                                    {
                                        // Same seed, constant and formula as the default branch,
                                        // so both branches store their message under the same key.
                                        short key = (short) (PadSeed.value() ^ 0xffff8b70);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (KeyTable.values[n % KeyTable.values.length] ^ key + n));
                                            n++;
                                        }
                                        messageKey = new String(codes, 0, n);
                                    }
                                    Bundle bundle = new Bundle();

                                    String startDateKey;
                                    {
                                        short key = (short) (MaskSeed.value() ^ 0x1dd);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode((key ^ n) + codec.toCode(c));
                                            n++;
                                        }
                                        startDateKey = new String(codes, 0, n);
                                    }
                                    // Start and end, each as a date and a time, are copied as
                                    // strings without any checks.
                                    bundle.putString(startDateKey, response.getStartDate());

                                    String startTimeKey;
                                    {
                                        short key = (short) (SaltSeed.value() ^ 0xffffa2dd);
                                        short key2 = (short) (SaltSeed.value() ^ 0xffffe4d9);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (key + n) - key2);
                                            n++;
                                        }
                                        startTimeKey = new String(codes, 0, n);
                                    }
                                    bundle.putString(startTimeKey, response.getStartTime());

                                    String endDateKey;
                                    {
                                        short key = (short) (MixSeed.value() ^ 0xffff9317);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (key + n));
                                            n++;
                                        }
                                        endDateKey = new String(codes, 0, n);
                                    }
                                    bundle.putString(endDateKey, response.getEndDate());

                                    String endTimeKey;
                                    {
                                        short key = (short) (BaseSeed.value() ^ 0x2349);
                                        short key2 = (short) (BaseSeed.value() ^ 0x7d68);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (key + n) + key2);
                                            n++;
                                        }
                                        endTimeKey = new String(codes, 0, n);
                                    }
                                    bundle.putString(endTimeKey, response.getEndTime());
                                    // This branch takes its message from getMsg, while the default
                                    // branch uses getResultMsg.
                                    bundle.putString(messageKey, response.getMsg());
                                    // The original result code, 999 or 2999, is passed on
                                    // unchanged.
                                    sendMessage(response.getResultCode(), bundle);
                                }
                                break;

                                default: {
                                    String messageKey;
                                    {
                                        short key = (short) (PadSeed.value() ^ 0xffff8b70);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (KeyTable.values[n % KeyTable.values.length] ^ key + n));
                                            n++;
                                        }
                                        messageKey = new String(codes, 0, n);
                                    }
                                    Bundle bundle = new Bundle();
                                    // Any other result code is forwarded with the server's result
                                    // message under the shared message key.
                                    bundle.putString(messageKey, response.getResultMsg());
                                    sendMessage(response.getResultCode(), bundle);
                                }

                                break;
                            }
                        }

                    }, new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A timeout sends 999999999 with this request's id, so a follow-up
                            // message carrying REQ_CARD_COMPANY_CODE reaches onHandleMessage and
                            // repeats the request. A server error sends 999 with no bundle, and
                            // any other Volley error sends 10000.
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                String requestKey;
                                {
                                    short key = (short) (SaltSeed.value() ^ 0xffffd986);
                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int n = 0;
                                    while (cursor.hasNext()) {
                                        int c = cursor.next();
                                        CharCodec codec = CharCodec.of(c);
                                        codes[n] = codec.fromCode((key ^ n) + codec.toCode(c));
                                        n++;
                                    }
                                    requestKey = new String(codes, 0, n);
                                }
                                bundle.putInt(requestKey, REQ_CARD_COMPANY_CODE);
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    }
            ));
        } catch (Exception e) {
            // Catches failures in the second preference's encryption, the cardNo prefix and the
            // request construction, all reported as message 10000.
            sendMessage(10000);
        }
    }


    /**
     * Camera.open with no id opens the first back-facing camera; any failure is swallowed and null
     * returned, so callers must handle a null camera.
     */
    public static Camera openCamera() {
        Camera c = null;
        try {
            c = Camera.open();
        } catch (Exception e) {
            // Camera is not available (in use or does not exist)
        }
        return c; // returns null if camera is unavailable
    }

    private Camera mCamera;
    private CameraPreview mPreview;
    /**
     * Declared here but not assigned anywhere in this class.
     */
    Camera.Size mPreviewSize;
    /**
     * Filled by DetectView.setCamera from the camera's supported preview sizes.
     */
    List<Camera.Size> mSupportedPreviewSizes;

    /**
     * Guide rectangle as fractions of the screen (left margin of width, top offset of height), set
     * at the end of initView.
     */
    float mDisLeft, mDisTop;

    /**
     * Called once per registration because the callback is one-shot. It starts the worker on first
     * use, then hands the frame and the current preview size to it. The worker re-registers this
     * callback after each frame it handles, which paces frames to the speed of detection.
     */
    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {

            Camera.Size size = camera.getParameters().getPreviewSize();

            // The thread is created at most once per fragment. After requestStop the field stays
            // non-null, so a stopped thread is never replaced.
            if (mDetectThread == null) {
                mDetectThread = new DetectThread();
                mDetectThread.start();
            }

            // The frame replaces any frame still waiting, so the worker always handles the newest
            // one.
            mDetectThread.offerFrame(data, size.width, size.height);

        }
    };

    DetectThread mDetectThread;

    /**
     * A null list gives false; otherwise indexOf compares with equals, so a null item matches a
     * null element.
     */
    public boolean containsItem(String item, List<String> list) {
        if (list == null) return false;
        return list.indexOf(item) >= 0;
    }

    /**
     * Prepares the request queue, image loader and preferences, which requestCardCompanyCode
     * relies on. It then decides whether the mLlAppcardWoori entry and its container are shown.
     * The stored preference (or the computed default when absent) is compared with a value
     * computed here; a match shows both views, any other value hides them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialRequestQueue();
        initialImageLoader();
        initialPreference();

        String prefKey;
        {
            short key = (short) (ShiftSeed.value() ^ 0xffffc0f6);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(codec.toCode(c) - (key ^ n));
                n++;
            }
            prefKey = new String(codes, 0, n);
        }
        String defaultValue;
        {
            short key = (short) (MaskSeed.value() ^ 0x75c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                int code = codec.toCode(c);
                codes[n] = codec.fromCode((KeyTable.values[n % KeyTable.values.length] ^ key + key + n) + code);
                n++;
            }
            defaultValue = new String(codes, 0, n);
        }
        String resultCd = mPreferences.getString(prefKey, defaultValue);

        String visibleValue;
        {
            short key = (short) (ShiftSeed.value() ^ 0xffff8ad7);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(codec.toCode(c) - (key + key + n));
                n++;
            }
            visibleValue = new String(codes, 0, n);
        }

        if (resultCd.equals(visibleValue)) {
            mLlAppcardWooriVisible.setVisibility(View.VISIBLE);
            mLlAppcardWoori.setVisibility(View.VISIBLE);
        } else {
            mLlAppcardWooriVisible.setVisibility(View.GONE);
            mLlAppcardWoori.setVisibility(View.GONE);                //우리카드 숨김 처리
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Dispatches every click by view id. The log labels and the intent action used by most
     * app-card entries are computed up front on each click, whichever view was clicked. App-card
     * entries start an external activity from a resource URI; if that throws, for example when no
     * app handles it, an install dialog opens the matching package URI.
     */
    @Override
    public void onClick(View v) {
        Uri uri;
        String kbLogPrefix;
        {
            short key = (short) (PadSeed.value() ^ 0xffffae46);
            short key2 = (short) (PadSeed.value() ^ 0xfffff4b5);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(key + n + codec.toCode(c) + key2);
                n++;
            }
            kbLogPrefix = new String(codes, 0, n);
        }
        String wooriLogPrefix;
        {
            short key = (short) (MaskSeed.value() ^ 0x783e);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(codec.toCode(c) - (key + key + key + n));
                n++;
            }
            wooriLogPrefix = new String(codes, 0, n);
        }
        String intentAction;
        {
            short key = (short) (ShiftSeed.value() ^ 0xffffc800);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(key + key + n + codec.toCode(c));
                n++;
            }
            intentAction = new String(codes, 0, n);
        }


        switch (v.getId()) {
            case R.id.btn_back: {

                // The camera is released before finishing, so it is free for the next screen.
                releaseCamera();
                finish();
            }
            break;

            case R.id.appcard_btn: {
                // After a scan this button means "scan again": it restores both labels, clears the
                // flag and restarts the preview. Otherwise it opens the app-card panel.
                if (mCardScanFlag) {
                    mBtnAppCard.setText(R.string.card_scan_appcard);
                    mBtnCardDirect.setText(R.string.card_scan_button);
                    mCardScanFlag = false;
                    restartPreview();
                } else
                    mLayoutAppcard.setVisibility(View.VISIBLE);
            }
            break;

            case R.id.cancel_btn: {
                // The cancel button and the close icon both just hide the app-card panel.
                mLayoutAppcard.setVisibility(View.GONE);
            }
            break;

            case R.id.iv_close: {
                mLayoutAppcard.setVisibility(View.GONE);
            }
            break;

            case R.id.card_direct_btn: {
                // After a scan the camera is released and the scanned number is sent to the
                // server. Before a scan it opens manual entry on page 50003 with no bundle.
                if (mCardScanFlag) {
                    releaseCamera();
                    requestCardCompanyCode();
                } else {
                    previewing = false;
                    releaseCamera();
                    replaceNextPageAni(50003, null);
                }
            }
            break;

            case R.id.iv_flash: {
                // With no camera open nothing happens, and the flash icon keeps its state.
                if (mCamera == null)
                    break;
                Camera.Parameters parameters = mCamera.getParameters();
                // getFlashMode returns null on cameras without flash support; the toggle check is
                // then skipped and the default mode below is applied.
                String flashMode = parameters.getFlashMode();
                String flashLog;
                {
                    short key = (short) (PadSeed.value() ^ 0xfffff592);
                    short key2 = (short) (PadSeed.value() ^ 0xffffacb3);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        int code = codec.toCode(c);
                        codes[n] = codec.fromCode((KeyTable.values[n % KeyTable.values.length] ^ key + key + n * key2) + code);
                        n++;
                    }
                    flashLog = new String(codes, 0, n);
                }
                Logger.logDebug(flashLog + flashMode);
                if (flashMode != null) {
                    String toggledMode;
                    {
                        short key = (short) (MixSeed.value() ^ 0xffffb1df);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codes[n] = codec.fromCode(codec.toCode(c) - (KeyTable.values[n % KeyTable.values.length] ^ key + n));
                            n++;
                        }
                        toggledMode = new String(codes, 0, n);
                    }
                    // Switches between two modes. If the current mode is anything but toggledMode,
                    // it is set to toggledMode and the icon shows "off". If it already is
                    // toggledMode, the code falls through and sets defaultMode with the "on" icon.
                    if (!toggledMode.equals(flashMode)) {
                        parameters.setFlashMode(toggledMode);
                        mCamera.setParameters(parameters);

                        ivFlash.setImageResource(R.drawable.btn_flash_off);
                        // Leaves the switch so that defaultMode below is not applied right after.
                        break;
                    }
                }

                String defaultMode;
                {
                    short key = (short) (SaltSeed.value() ^ 0xfffff58a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.fromCode((key ^ n) + codec.toCode(c));
                        n++;
                    }
                    defaultMode = new String(codes, 0, n);
                }
                parameters.setFlashMode(defaultMode);
                mCamera.setParameters(parameters);

                ivFlash.setImageResource(R.drawable.btn_flash_on);
            }
            break;

            case R.id.ll_appcard_samsung: // 삼성카드
            {
                try {
                    // getString and Uri.parse stay inside the try, so a failure anywhere in
                    // building or starting the intent leads to the install dialog.
                    uri = Uri.parse(getString(R.string.appcard_samsung_reg));
                    startActivity(new Intent(intentAction, uri));
                } catch (Exception e) {
                    String logPrefix;
                    {
                        short key = (short) (SaltSeed.value() ^ 0xffffb336);
                        short key2 = (short) (SaltSeed.value() ^ 0xffffe8ff);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codes[n] = codec.fromCode((n * key2 ^ key) + codec.toCode(c));
                            n++;
                        }
                        logPrefix = new String(codes, 0, n);
                    }

                    // Only this entry and the mLlAppcardWoori entry log before or after the launch
                    // attempt.
                    Logger.logDebug(logPrefix + e.toString());
                    // 앱카드 설치 페이지 팝업
                    SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.appcard_popup_msg)
                            .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The install button turns a package resource into a URI and
                                    // lets Utils launch it; the dismiss button only closes the
                                    // dialog.
                                    Uri uri = Utils.parseUri(getString(R.string.appcard_package_samsung));
                                    Utils.invokeWithUriIntent(getActivity(), uri);
                                }
                            }).create().show();
                }
            }
            break;

            case R.id.ll_appcard_hana: // 하나카드
            {
                try {
                    uri = Uri.parse(getString(R.string.appcard_hana_reg));
                    startActivity(new Intent(intentAction, uri));
                } catch (Exception e) {
                    // 앱카드 설치 페이지 팝업
                    SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.appcard_popup_msg)
                            .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri uri = Utils.parseUri(getString(R.string.appcard_package_hana));
                                    Utils.invokeWithUriIntent(getActivity(), uri);
                                }
                            }).create().show();
                }
            }
            break;

            case R.id.ll_appcard_shinhan: // 신한카드
            {
                // This entry has no install-dialog fallback here; the resource string is passed
                // straight to Utils.dispatchIntentReflectively.
                Utils.dispatchIntentReflectively(getActivity(), getString(R.string.appcard_shinhan_reg));
            }
            break;

            case R.id.ll_appcard_hyundai: // 현대카드
            {
                try {
                    uri = Uri.parse(getString(R.string.appcard_hyundai_reg));
                    startActivity(new Intent(intentAction, uri));
                } catch (Exception e) {
                    // 앱카드 설치 페이지 팝업
                    SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.appcard_popup_msg)
                            .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri uri = Utils.parseUri(getString(R.string.appcard_package_hyundai));
                                    Utils.invokeWithUriIntent(getActivity(), uri);
                                }
                            }).create().show();
                }
            }
            break;

            case R.id.ll_appcard_lotte: //롯데카드
            {
                try {
                    uri = Uri.parse(getString(R.string.appcard_lotte_reg));
                    startActivity(new Intent(intentAction, uri));
                } catch (Exception e) {
                    // 앱카드 설치 페이지 팝업
                    SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.appcard_popup_msg)
                            .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri uri = Utils.parseUri(getString(R.string.appcard_package_lotte));
                                    Utils.invokeWithUriIntent(getActivity(), uri);
                                }
                            }).create().show();
                }
            }
            break;

            case R.id.ll_appcard_kb: //KB카드
            {
                try {
                    String encoding;
                    {
                        short key = (short) (MixSeed.value() ^ 0xfffff26d);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codes[n] = codec.fromCode(key + key + key + n + codec.toCode(c));
                            n++;
                        }
                        encoding = new String(codes, 0, n);
                    }
                    // The URL is built from three resources, with the middle one URL-encoded using
                    // a charset name computed above. An unknown charset raises
                    // UnsupportedEncodingException, which leads to the install dialog like a
                    // failed launch.
                    String kbUrl = getString(R.string.appcard_kb_reg_01) + URLEncoder.encode(getString(R.string.appcard_kb_reg_02), encoding) + getString(R.string.appcard_kb_reg_03);
                    Logger.logDebug(kbLogPrefix + kbUrl);
                    uri = Uri.parse(kbUrl);

                    startActivity(new Intent(intentAction, uri));
                } catch (Exception e) {
                    // 앱카드 설치 페이지 팝업
                    SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.appcard_popup_msg)
                            .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri uri = Utils.parseUri(getString(R.string.appcard_package_kb));
                                    Utils.invokeWithUriIntent(getActivity(), uri);
                                }
                            }).create().show();
                }
            }
            break;

            case R.id.ll_appcard_nh: // 농협카드
            {
                // Utils.applyPackageSetting decides between a confirmation dialog that then
                // launches the registration URI and the same install dialog used by the other
                // entries.
                if (Utils.applyPackageSetting(getContext(), getString(R.string.appcard_package_nh))) {
                    SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getContext());
                    builder.setMessage(R.string.appcard_popup_msg_nh).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse(getString(R.string.appcard_nh_reg));

                            // The action is computed separately from intentAction, and
                            // startActivity here has no try, so a launch failure is not turned
                            // into the install dialog.
                            String action;
                            {
                                short key = (short) (PadSeed.value() ^ 0xffffca9b);
                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int n = 0;
                                while (cursor.hasNext()) {
                                    int c = cursor.next();
                                    CharCodec codec = CharCodec.of(c);
                                    codes[n] = codec.fromCode(key + n + codec.toCode(c));
                                    n++;
                                }
                                action = new String(codes, 0, n);
                            }
                            Intent intent = new Intent(action, uri);
                            startActivity(intent);
                        }
                    }).create().show();


                } else {
                    SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.appcard_popup_msg)
                            .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri uri = Utils.parseUri(getString(R.string.appcard_package_nh));
                                    Utils.invokeWithUriIntent(getActivity(), uri);
                                }
                            }).create().show();

                }

            }
            break;

            case R.id.ll_appcard_bc: // BC카드
            {
                try {
                    uri = Uri.parse(getString(R.string.appcard_bc_reg));
                    startActivity(new Intent(intentAction, uri));
                } catch (Exception e) {
                    // 앱카드 설치 페이지 팝업
                    SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.appcard_popup_msg)
                            .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri uri = Utils.parseUri(getString(R.string.appcard_package_bc));
                                    Utils.invokeWithUriIntent(getActivity(), uri);
                                }
                            }).create().show();
                }
            }
            break;

            case R.id.ll_appcard_woori: // 우리카드
            {
                try {
                    // The registration URI is logged before the launch attempt.
                    Logger.logDebug(wooriLogPrefix + getString(R.string.appcard_woori_reg));
                    uri = Uri.parse(getString(R.string.appcard_woori_reg));
                    startActivity(new Intent(intentAction, uri));
                } catch (Exception e) {
                    // 앱카드 설치 페이지 팝업
                    SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.appcard_popup_msg)
                            .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.install, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri uri = Utils.parseUri(getString(R.string.appcard_package_woori));
                                    Utils.invokeWithUriIntent(getActivity(), uri);
                                }
                            }).create().show();
                }
            }
            break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_scanner, container, false);

        // Keeps the display on during scanning. FLAG_SECURE stops screenshots and display on
        // non-secure outputs while the card is visible. Both flags are added to the activity's
        // window, and nothing in this class clears them.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        initView(view, inflater);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        String logPrefix;
        {
            short key = (short) (ShiftSeed.value() ^ 0xffffbe5c);
            short key2 = (short) (ShiftSeed.value() ^ 0xffffb02a);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(codec.toCode(c) - (key + n) - key2);
                n++;
            }
            logPrefix = new String(codes, 0, n);
        }
        Logger.logDebug(logPrefix + previewing);
        releaseCamera();
        if (mDetectThread != null)
            mDetectThread.requestStop();
    }

    @Override
    protected void onHandleMessage(int what, Bundle arguments) {
        switch (what) {
            case REQ_CARD_COMPANY_CODE:
                requestCardCompanyCode();
                break;

            default:
                super.onHandleMessage(what, arguments);
                break;
        }

    }

    @Override
    public void onMessageFromActivity(int what, Bundle arguments) {

        String previewLog;
        {
            short key = (short) (StepSeed.value() ^ 0x6aac);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(codec.toCode(c) - (key + n));
                n++;
            }
            previewLog = new String(codes, 0, n);
        }
        String whatLog;
        {
            short key = (short) (MixSeed.value() ^ 0xfffff54f);
            short key2 = (short) (MixSeed.value() ^ 0xffff9cdd);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.fromCode(codec.toCode(c) - (key + n) + key2);
                n++;
            }
            whatLog = new String(codes, 0, n);
        }
        Logger.logDebug(whatLog + what);
        switch (what) {
            case REQ_CARD_COMPANY_CODE: {
                super.onMessageFromActivity(what, arguments);
                releaseCamera();
                break;
            }
            case 50002:
            case 50003: {
                try {
                    Logger.logDebug(previewLog + mPreview);
                    restartPreview();

                } catch (Exception e) {
                }
            }
            break;
            default: {
            }
            break;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Worker that handles preview frames one at a time. The single-slot queue keeps only the
     * newest frame, and width and height are set in offerFrame along with each frame.
     * continue_match_time counts consecutive frames whose border matched the guide. A one-byte
     * array in the queue ends run.
     */
    class DetectThread extends Thread {
        int width, height;
        int continue_match_time = 0;

        /**
         * Capacity 1, with offerFrame clearing before adding, so add never finds the queue full
         * and the worker never handles a stale frame.
         */
        ArrayBlockingQueue<byte[]> mPreviewQueue = new ArrayBlockingQueue<byte[]>(1);

        /**
         * Converts an NV21 frame to pixels by compressing it to JPEG at quality 80, decoding it
         * into a Bitmap, and copying the pixels into a buffer of width × height × 4 bytes, one
         * 4-byte pixel per point.
         */
        byte[] convertYuvToRgb(byte[] data, int previewWidth, int previewHeight) {

            YuvImage image = new YuvImage(data, ImageFormat.NV21, previewWidth, previewHeight,
                    null);
            ByteArrayOutputStream os = new ByteArrayOutputStream();

            image.compressToJpeg(new Rect(0, 0, previewWidth, previewHeight), 80,
                    os);
            byte[] jpegData = os.toByteArray();
            Bitmap tmp = BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length);

            ByteBuffer buffer = ByteBuffer.allocate(previewWidth * previewHeight * 4);
            tmp.copyPixelsToBuffer(buffer);
            return buffer.array();

        }

        /**
         * Compares the four rotated border corners with the guide rectangle. From the comparisons,
         * border[6..7] is top-left, [0..1] top-right, [2..3] bottom-right and [4..5] bottom-left.
         * A corner counts when both of its distances are under fWidth and fHeight. For example,
         * with a guide top-left of (42, 485), a corner at (100, 500) is 58 and 15 away, both under
         * 120, so it counts.
         */
        boolean matchBorder(float left, float top, float right, float bottom, float fWidth, float fHeight, int[] border) {
            int dis_count = 0;
            if (Math.abs(left - border[6]) < fWidth && Math.abs(top - border[7]) < fHeight)
                dis_count++;
            if (Math.abs(right - border[0]) < fWidth && Math.abs(top - border[1]) < fHeight)
                dis_count++;
            if (Math.abs(right - border[2]) < fWidth && Math.abs(bottom - border[3]) < fHeight)
                dis_count++;
            if (Math.abs(left - border[4]) < fWidth && Math.abs(bottom - border[5]) < fHeight)
                dis_count++;

            // At least three of the four corners must match. The counter is raised before the
            // check, so it is at least 1 there and a single matching frame already returns true.
            if (dis_count > 2) {
                continue_match_time++;
                if (continue_match_time < 1) {
                    return false;
                }
                return true;
            }
            // Any frame with two or fewer matching corners resets the run of consecutive matches.
            continue_match_time = 0;
            return false;
        }

        public void offerFrame(byte[] data, int width, int height) {
            // Drops a frame still waiting before adding the new one. The size fields are written
            // after the add, so they belong to the frame just offered.
            mPreviewQueue.clear();
            mPreviewQueue.add(data);
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            while (true) {
                try {
                    // Blocks until previewCb or requestStop offers something.
                    byte[] data = mPreviewQueue.take();
                    // Only requestStop offers a one-byte array; real preview frames are far
                    // larger.
                    if (data.length == 1)
                        break;

                    // 프리뷰 프레임은 회전되어 있으므로 가로/세로를 바꿔 가이드 영역을 계산
                    int frameHeight = this.height;
                    int frameWidth = this.width;
                    // Frames arrive rotated, so the short side (height) supplies the guide's
                    // horizontal extent and the long side (width) its top. For a 1280×720 frame
                    // with fractions 0.058 and 0.379: left ≈ 42, right ≈ 678, top ≈ 485, and
                    // bottom = top + 0.618 × (right − left) ≈ 878, matching the on-screen guide's
                    // aspect ratio.
                    float left = frameHeight * mDisLeft;
                    float right = frameHeight - left;
                    float top = frameWidth * mDisTop;
                    float bottom = top + 0.618f * (right - left);

                    // Returns eight corner coordinates in frame space, or null when no card border
                    // is found.
                    int[] border = ICCardUtil.detectBorder(data, this.width, this.height);
                    if (border != null) {

                        // Rotates each corner 90° into the portrait space used for the guide: (x,
                        // y) becomes (height − y, x). With height 720, a point at (1000, 100)
                        // moves to (620, 1000).
                        for (int i = 0; i < 4; i++) {
                            int tmp = border[i * 2];
                            border[i * 2] = this.height - border[i * 2 + 1];
                            border[i * 2 + 1] = tmp;
                        }

                        // A corner may be up to 120 pixels off the guide in each direction.
                        if (matchBorder(left, top, right, bottom, 120, 120, border)) {
                            // Recognition writes the full and cropped images to the two paths and
                            // returns a JSON string, or null when nothing is recognized.
                            String ret = ICCardUtil.recognizeCardYUV(data, this.width, this.height, originalImagePath, cropImagePath, expandPix);

                            // parseDetectResult only lets results through that contain an item of
                            // the expected kind with more than 10 characters after stripping; the
                            // view updates are posted to the UI thread because this is the worker
                            // thread.
                            if (ret != null && parseDetectResult(ret)) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCardSacnIcon.setVisibility(View.GONE);
                                        mCardSacnText.setVisibility(View.GONE);
                                    }
                                });

                                try {
                                    JSONObject respJson = new JSONObject(ret);

                                    String arrayKey;
                                    {
                                        short key = (short) (ShiftSeed.value() ^ 0xffffde89);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            codes[n] = codec.fromCode(codec.toCode(c) - (KeyTable.values[n % KeyTable.values.length] ^ key + n));
                                            n++;
                                        }
                                        arrayKey = new String(codes, 0, n);
                                    }
                                    // Each array item carries a kind, a second field (only logged)
                                    // and a text. The text is stripped with a regular expression,
                                    // and non-empty results are kept by kind. An item of the
                                    // number kind overwrites cardNo and one of the expiry kind
                                    // overwrites cardExp, so the last item of each kind wins.
                                    JSONArray array = respJson.getJSONArray(arrayKey);
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject info = array.getJSONObject(i);

                                        String kindKey;
                                        {
                                            short key = (short) (StepSeed.value() ^ 0x5d0f);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode((key ^ n) + codec.toCode(c));
                                                n++;
                                            }
                                            kindKey = new String(codes, 0, n);
                                        }
                                        String itemKind = info.getString(kindKey);

                                        String secondKey;
                                        {
                                            short key = (short) (ShiftSeed.value() ^ 0xffff9146);
                                            short key2 = (short) (ShiftSeed.value() ^ 0xffffecf1);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(codec.toCode(c) - (key + n) - key2);
                                                n++;
                                            }
                                            secondKey = new String(codes, 0, n);
                                        }
                                        String secondValue = info.getString(secondKey);

                                        String textKey;
                                        {
                                            short key = (short) (BaseSeed.value() ^ 0x4e8);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(codec.toCode(c) - (key + n));
                                                n++;
                                            }
                                            textKey = new String(codes, 0, n);
                                        }
                                        String itemText = info.getString(textKey);

                                        String stripPattern;
                                        {
                                            short key = (short) (OffsetSeed.value() ^ 0xffffed88);
                                            short key2 = (short) (OffsetSeed.value() ^ 0xffff9447);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(codec.toCode(c) - (key + n) + key2);
                                                n++;
                                            }
                                            stripPattern = new String(codes, 0, n);
                                        }
                                        // replaceAll treats the pattern as a regular expression,
                                        // so every match is removed from the recognized text.
                                        String cleanText = itemText.replaceAll(stripPattern, "");

                                        String kindLog;
                                        {
                                            short key = (short) (MixSeed.value() ^ 0xffffa178);
                                            short key2 = (short) (MixSeed.value() ^ 0xffff9b79);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(codec.toCode(c) - (KeyTable.values[n % KeyTable.values.length] ^ n * key2 + key));
                                                n++;
                                            }
                                            kindLog = new String(codes, 0, n);
                                        }
                                        Logger.logDebug(kindLog + itemKind);

                                        String secondLog;
                                        {
                                            short key = (short) (SaltSeed.value() ^ 0xffffad94);
                                            short key2 = (short) (SaltSeed.value() ^ 0xfffff751);
                                            int[] codes = new int["".length()];
                                            CharCursor cursor = new CharCursor("");
                                            int n = 0;
                                            while (cursor.hasNext()) {
                                                int c = cursor.next();
                                                CharCodec codec = CharCodec.of(c);
                                                codes[n] = codec.fromCode(codec.toCode(c) - (n * key2 ^ key));
                                                n++;
                                            }
                                            secondLog = new String(codes, 0, n);
                                        }
                                        Logger.logDebug(secondLog + secondValue);

                                        if (!TextUtils.isEmpty(cleanText)) {
                                            String numberKind;
                                            {
                                                short key = (short) (OffsetSeed.value() ^ 0xffffec41);
                                                short key2 = (short) (OffsetSeed.value() ^ 0xffffc967);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[n] = codec.fromCode(key + n + codec.toCode(c) - key2);
                                                    n++;
                                                }
                                                numberKind = new String(codes, 0, n);
                                            }
                                            if (numberKind.equals(itemKind)) {
                                                cardNo = cleanText;
                                            }

                                            String expiryKind;
                                            {
                                                short key = (short) (MaskSeed.value() ^ 0x70d1);
                                                int[] codes = new int["".length()];
                                                CharCursor cursor = new CharCursor("");
                                                int n = 0;
                                                while (cursor.hasNext()) {
                                                    int c = cursor.next();
                                                    CharCodec codec = CharCodec.of(c);
                                                    codes[n] = codec.fromCode(codec.toCode(c) - (key ^ n));
                                                    n++;
                                                }
                                                expiryKind = new String(codes, 0, n);
                                            }
                                            if (expiryKind.equals(itemKind)) {
                                                cardExp = cleanText;
                                            }
                                        }
                                    }

                                    // With neither value found, the retry button brings back the
                                    // guide icon and text and restarts the preview, and the other
                                    // button goes to manual entry on page 50003. The continue
                                    // skips the re-arm, so scanning pauses while the dialog is
                                    // open.
                                    if (TextUtils.isEmpty(cardNo) && TextUtils.isEmpty(cardExp)) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
                                                builder.setTitle(R.string.error_title_card_scan).setMessage(R.string.error_message_card_scan).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        getActivity().runOnUiThread(new Runnable() {

                                                            @Override
                                                            public void run() {
                                                                mCardSacnIcon.setVisibility(View.VISIBLE);
                                                                mCardSacnText.setVisibility(View.VISIBLE);
                                                                mCardSacnTextNumber.setVisibility(View.GONE);
                                                                mCardSacnTextExpiredDate.setVisibility(View.GONE);
                                                            }
                                                        });
                                                        restartPreview();
                                                    }
                                                }).setNegativeButton(R.string.error_card_scan_btn, new DialogInterface.OnClickListener() {

                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        mCardSacnIcon.setVisibility(View.VISIBLE);
                                                        mCardSacnText.setVisibility(View.VISIBLE);
                                                        mCardSacnTextNumber.setVisibility(View.GONE);
                                                        mCardSacnTextExpiredDate.setVisibility(View.GONE);

                                                        previewing = false;
                                                        releaseCamera();
                                                        replaceNextPageAni(50003, null);
                                                    }
                                                }).create().show();
                                            }
                                        });
                                        continue;
                                    }

                                    String numberSeparator;
                                    {
                                        short key = (short) (BaseSeed.value() ^ 0x2617);
                                        int[] codes = new int["".length()];
                                        CharCursor cursor = new CharCursor("");
                                        int n = 0;
                                        while (cursor.hasNext()) {
                                            int c = cursor.next();
                                            CharCodec codec = CharCodec.of(c);
                                            int code = codec.toCode(c);
                                            codes[n] = codec.fromCode((KeyTable.values[n % KeyTable.values.length] ^ key + key + n) + code);
                                            n++;
                                        }
                                        numberSeparator = new String(codes, 0, n);
                                    }

                                    // The number counts as complete when, without its separator,
                                    // it has more than 14 characters, that is 15 or more. An empty
                                    // cardNo with a non-empty cardExp fails this test and shows
                                    // the second error dialog.
                                    if (cardNo.replace(numberSeparator, "").length() > 14) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // The number is displayed with separators and then
                                                // stored without them, so requestCardCompanyCode
                                                // takes the first eight digits directly.
                                                if (!TextUtils.isEmpty(cardNo)) {
                                                    mCardSacnTextNumber.setText(cardNo);
                                                    mCardSacnTextNumber.setVisibility(View.VISIBLE);

                                                    String separator;
                                                    {
                                                        short key = (short) (StepSeed.value() ^ 0x1c16);
                                                        int[] codes = new int["".length()];
                                                        CharCursor cursor = new CharCursor("");
                                                        int n = 0;
                                                        while (cursor.hasNext()) {
                                                            int c = cursor.next();
                                                            CharCodec codec = CharCodec.of(c);
                                                            int code = codec.toCode(c);
                                                            codes[n] = codec.fromCode((KeyTable.values[n % KeyTable.values.length] ^ key + key + n) + code);
                                                            n++;
                                                        }
                                                        separator = new String(codes, 0, n);
                                                    }
                                                    cardNo = cardNo.replace(separator, "");
                                                }
                                                if (!TextUtils.isEmpty(cardExp)) {
                                                    String separator;
                                                    {
                                                        short key = (short) (MaskSeed.value() ^ 0x690e);
                                                        int[] codes = new int["".length()];
                                                        CharCursor cursor = new CharCursor("");
                                                        int n = 0;
                                                        while (cursor.hasNext()) {
                                                            int c = cursor.next();
                                                            CharCodec codec = CharCodec.of(c);
                                                            codes[n] = codec.fromCode(codec.toCode(c) - (key + key + n));
                                                            n++;
                                                        }
                                                        separator = new String(codes, 0, n);
                                                    }
                                                    // The expiry is shown and stored only when it has
                                                    // more than 3 characters once the separator is
                                                    // removed; otherwise the expiry label keeps its
                                                    // earlier visibility.
                                                    if (cardExp.replace(separator, "").length() > 3) {
                                                        mCardSacnTextExpiredDate.setText(cardExp);
                                                        mCardSacnTextExpiredDate.setVisibility(View.VISIBLE);
                                                        cardExp = cardExp.replace(separator, "");
                                                    }
                                                }

                                                // Relabels the buttons to "scan again" and
                                                // "register" and sets mCardScanFlag, which changes
                                                // what onClick does for both.
                                                mBtnAppCard.setText(R.string.negative_text);
                                                mBtnCardDirect.setText(R.string.complate_register);
                                                mCardScanFlag = true;

                                            }
                                        });
                                        // The preview stops here on the worker thread and the
                                        // callback is not re-armed, so the result stays on screen
                                        // until the user acts.
                                        previewing = false;
                                        mCamera.stopPreview();

                                        continue;
                                    }

                                    // Reached when a number was read but was too short: the same
                                    // two choices as above, with a different message.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
                                            builder.setTitle(R.string.error_title_card_scan).setMessage(R.string.error_message_card_scan_02).setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    getActivity().runOnUiThread(new Runnable() {

                                                        @Override
                                                        public void run() {
                                                            mCardSacnIcon.setVisibility(View.VISIBLE);
                                                            mCardSacnText.setVisibility(View.VISIBLE);
                                                            mCardSacnTextNumber.setVisibility(View.GONE);
                                                            mCardSacnTextExpiredDate.setVisibility(View.GONE);
                                                        }
                                                    });
                                                    restartPreview();
                                                }
                                            }).setNegativeButton(R.string.error_card_scan_btn, new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    mCardSacnIcon.setVisibility(View.VISIBLE);
                                                    mCardSacnText.setVisibility(View.VISIBLE);
                                                    mCardSacnTextNumber.setVisibility(View.GONE);
                                                    mCardSacnTextExpiredDate.setVisibility(View.GONE);

                                                    previewing = false;
                                                    releaseCamera();
                                                    replaceNextPageAni(50003, null);
                                                }
                                            }).create().show();
                                        }
                                    });
                                    continue;

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    continue;
                                }
                            }
                        } else {
                            // No border found: the guide icon and hint come back and any previous
                            // result labels are hidden. This branch then reaches the re-arm below,
                            // as do a non-matching border and a recognition that gives no usable
                            // result.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mCardSacnIcon.setVisibility(View.VISIBLE);
                                    mCardSacnText.setVisibility(View.VISIBLE);
                                    mCardSacnTextNumber.setVisibility(View.GONE);
                                    mCardSacnTextExpiredDate.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    // Registers for one more frame, but only while the camera is still open; after
                    // releaseCamera this is skipped and the loop waits in take.
                    if (mCamera != null) {
                        mCamera.setOneShotPreviewCallback(previewCb);
                    }
                    continue;
                } catch (Exception e) {
                    // Any exception, including an interrupt during take, ends the thread for good,
                    // and previewCb does not create a new one.
                    return;
                }
            }
        }

        /**
         * Returns true as soon as one item of the expected kind has more than 10 characters after
         * the strip pattern is removed. For example, 16 digits left after stripping give 16 > 10
         * and return true. No such item, or malformed JSON, gives false.
         */
        private boolean parseDetectResult(String ret) {
            JSONObject respJson;
            try {
                respJson = new JSONObject(ret);

                String arrayKey;
                {
                    short key = (short) (SaltSeed.value() ^ 0xffffd8e7);
                    short key2 = (short) (SaltSeed.value() ^ 0xffffcade);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.fromCode(key + n + codec.toCode(c) + key2);
                        n++;
                    }
                    arrayKey = new String(codes, 0, n);
                }
                JSONArray array = respJson.getJSONArray(arrayKey);
                for (int i = 0; i < array.length(); i++) {

                    JSONObject info = array.getJSONObject(i);

                    String kindKey;
                    {
                        short key = (short) (BaseSeed.value() ^ 0x6aa1);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codes[n] = codec.fromCode(codec.toCode(c) - (key + key + key + n));
                            n++;
                        }
                        kindKey = new String(codes, 0, n);
                    }
                    String itemKind = info.getString(kindKey);

                    String textKey;
                    {
                        short key = (short) (BaseSeed.value() ^ 0x7707);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codes[n] = codec.fromCode(key + key + n + codec.toCode(c));
                            n++;
                        }
                        textKey = new String(codes, 0, n);
                    }
                    String itemText = info.getString(textKey);

                    String expectedKind;
                    {
                        short key = (short) (SaltSeed.value() ^ 0xffff9e08);
                        short key2 = (short) (SaltSeed.value() ^ 0xffffe45f);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codes[n] = codec.fromCode((n * key2 ^ key) + codec.toCode(c));
                            n++;
                        }
                        expectedKind = new String(codes, 0, n);
                    }
                    // Items of other kinds are skipped without checking their text.
                    if (!expectedKind.equals(itemKind))
                        continue;

                    String stripPattern;
                    {
                        short key = (short) (MixSeed.value() ^ 0xfffff410);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codes[n] = codec.fromCode(key + key + key + n + codec.toCode(c));
                            n++;
                        }
                        stripPattern = new String(codes, 0, n);
                    }

                    if (itemText.replaceAll(stripPattern, "").length() > 10)
                        return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return false;
        }

        public void requestStop() {
            // The one-byte marker makes run leave its loop, and width and height are set to −1.
            // The marker clears any waiting frame, so it is the next thing taken.
            offerFrame(new byte[]{0}, -1, -1);
        }

    }

    /**
     * Overlay view that draws the detected border, dims everything outside the guide rectangle and
     * outlines the guide; match switches the line between thin red and thick green. updateBorder
     * feeds it new data from any thread.
     */
    class DetectView extends View {
        Paint paint;
        private Camera mCamera;
        int previewWidth;
        int previewHeight;
        int[] border;
        boolean match;
        String result;

        public DetectView(Context context, Camera camera) {
            super(context);

            // The camera is stored here, and setCamera below stores it again and reads its preview
            // sizes.
            mCamera = camera;

            paint = new Paint();
            paint.setColor(Color.RED);

            setCamera(mCamera);
        }

        public void setCamera(Camera camera) {
            mCamera = camera;
            if (mCamera != null) {
                // Writes the outer fragment's mSupportedPreviewSizes field and asks for a new
                // layout pass.
                mSupportedPreviewSizes = mCamera.getParameters().getSupportedPreviewSizes();
                requestLayout();
            }
        }

        public void setPreviewSize(int width, int height) {
            // previewHeight is the divisor in onDraw's scale, because rotated border points span
            // the preview height across the view width.
            previewWidth = width;
            previewHeight = height;
        }

        @Override
        public void onDraw(Canvas canvas) {

            if (border != null) {
                paint.setStrokeWidth(3);
                getWidth();
                // Maps rotated frame coordinates to view pixels: a 1080 px wide view over a 720 px
                // preview height gives a scale of 1.5.
                float scale = (float) getWidth() / this.previewHeight;

                // Joins the corners in the order 0-1, 1-2, 2-3, 3-0, closing the quadrilateral.
                canvas.drawLine(border[0] * scale, border[1] * scale, border[2] * scale, border[3] * scale, paint);
                canvas.drawLine(border[2] * scale, border[3] * scale, border[4] * scale, border[5] * scale, paint);
                canvas.drawLine(border[4] * scale, border[5] * scale, border[6] * scale, border[7] * scale, paint);
                canvas.drawLine(border[6] * scale, border[7] * scale, border[0] * scale, border[1] * scale, paint);

            }

            // These colour and stroke settings apply to the guide outline drawn at the end; the
            // border lines above use whatever the paint held from the last draw.
            if (match) {
                paint.setColor(Color.GREEN);
                paint.setStrokeWidth(20);
            } else {
                paint.setColor(Color.RED);
                paint.setStrokeWidth(3);
            }

            DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
            // Uses the same fractions as DetectThread but on the screen. On a 1080×1920 screen
            // with 0.058 and 0.379: left ≈ 63, right ≈ 1017, top ≈ 727.5, bottom ≈ 727.5 + 0.618 ×
            // 954 ≈ 1317.
            float left = metrics.widthPixels * mDisLeft;
            float right = metrics.widthPixels - left;
            float top = metrics.heightPixels * mDisTop;
            float bottom = top + 0.618f * (right - left);
            canvas.save();
            // A DIFFERENCE clip leaves only the area outside the guide drawable, so drawColor dims
            // the surroundings and leaves the card window clear. restore removes the clip before
            // the outline is drawn.
            canvas.clipRect(new RectF(left, top, right, bottom), Region.Op.DIFFERENCE);

            // ARGB colour with alpha 0xaa, so the grey is partly transparent and the preview shows
            // through.
            canvas.drawColor(0xaa666666);
            canvas.restore();

            paint.setColor(0xff000fff);
            // Stroke style stays set on the paint for later draws, so the lines and the rectangle
            // are outlines only.
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(left, top, right, bottom, paint);

        }

        /**
         * Stores the new border and match state, then calls postInvalidate, which works from a
         * non-UI thread and runs onDraw later on the UI thread.
         */
        public void updateBorder(int[] border, boolean match) {
            this.border = border;
            this.match = match;
            this.postInvalidate();
        }

    }
}
