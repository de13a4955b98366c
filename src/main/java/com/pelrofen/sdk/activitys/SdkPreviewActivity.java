/*
 * Runs a full-screen portrait camera preview that passes frames to ICCardUtil until a card reading
 * passes a check, then returns the JSON result and the image paths to the caller through
 * setResult. onCreate builds the views, picks the first back camera and starts
 * ICCardUtil.initICCardRecognizer in the background. onResume opens the camera and arms a one-shot
 * preview callback. Each delivered frame goes to a CardDetectThread through a one-slot queue, and
 * the callback is re-armed only after the thread has handled that frame, so frames are processed
 * one at a time. A main-thread Handler keeps auto focus cycling, and onDestroy stops the thread by
 * queuing a one-byte sentinel array.
 */
package com.pelrofen.sdk.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrofen.sdk.key.ICCardUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SdkPreviewActivity extends Activity implements Camera.PreviewCallback {
    private static final String TAG = "SdkPreviewActivity";
    /**
     * The Handler message that runs autoFocus. The focus callback sends it, and so do the first
     * preview frame and later resumes, which keeps focus passes repeating.
     */
    private static final int MSG_AUTO_FOCUS = 100;

    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";// SDK授权码
    public static final String EXTRA_KEY_APP_MODELS_CROP_PATH = "EXTRA_KEY_APP_MODELS_CROP_PATH";// crop模型路径
    public static final String EXTRA_KEY_APP_MODELS_OCRENGINE_PATH = "EXTRA_KEY_APP_MODELS_OCRENGINE_PATH";// OCRENGINEModels模型路径
    public static final String EXTRA_KEY_APP_ORIGINALIMAGEPATH = "EXTRA_KEY_APP_ORIGINALIMAGEPATH";// 原图保存路径
    public static final String EXTRA_KEY_APP_CROPIMAGEPATH = "EXTRA_KEY_APP_CROPIMAGEPATH";// 裁剪图保存路径
    /**
     * Int extra, read with a default of 15 and passed to ICCardUtil.recognizeCardYUV as its last
     * argument.
     */
    public static final String EXTRA_KEY_APP_EXPANDPIX = "EXTRA_KEY_APP_EXPANDPIX";
    public static final String EXTRA_KEY_ORIENTATION = "EXTRA_KEY_ORIENTATION";// 横版识别还是竖版识别

    public static final String ORIENTATION_VERTICAL = "ORIENTATION_VERTICAL";// 竖版
    public static final String ORIENTATION_HORIZONTAL = "ORIENTATION_HORIZONTAL";// 横版

    /**
     * Result extra that carries the nonzero code from initICCardRecognizer when setup fails. The
     * activity then ends with RESULT_CANCELED.
     */
    public static final String EXTRA_KEY_RESULT_ERROR_CODE = "EXTRA_KEY_RESULT_ERROR_CODE";
    public static final String EXTRA_KEY_APP_RESULT = "EXTRA_KEY_APP_RESULT";// 输出结果

    /**
     * Hint label in the middle of the screen. The detect thread writes to it through
     * runOnUiThread.
     */
    public TextView tips;
    /**
     * Created by the first preview frame after setup succeeds, and stopped from onDestroy.
     */
    private CardDetectThread mDetectThread = null;
    private CameraPreviewView mPreview = null;
    private Camera mCamera = null;
    /**
     * Set on the main thread once initICCardRecognizer returns 0. Until then, preview frames are
     * dropped and the callback is only re-armed.
     */
    private boolean boolInitOk = false;
    /**
     * False for the first onResume, when the surface callbacks start the preview. It is true
     * afterwards, so later resumes call those callbacks themselves.
     */
    public boolean mNeedInitCameraInResume = false;

    /**
     * Uses the looper of the thread that constructs the activity, which is the main thread, so
     * autoFocus always runs there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_AUTO_FOCUS) {
                autoFocus();
            }
        }
    };

    /**
     * Starts one auto focus pass, and focusCallback schedules the next. Any exception from
     * autoFocus is printed and dropped, and no retry is scheduled from here.
     */
    private void autoFocus() {
        if (mCamera != null) {
            try {

                mCamera.autoFocus(focusCallback);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Written by focusCallback on the main thread. The detect thread reads it as one of the
     * conditions for calling recognizeCardYUV.
     */
    public boolean isFocus = false;

    /**
     * Decodes encoded image bytes. An empty array gives null without calling the decoder.
     */
    public static Bitmap bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    /**
     * Pending focus messages are removed first. A failed pass asks for an immediate retry. In
     * either case another pass is queued 2000 ms later, so a failure leads to both an immediate
     * and a delayed pass.
     */
    public Camera.AutoFocusCallback focusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            mHandler.removeMessages(MSG_AUTO_FOCUS);

            if (success) {
                if (camera != null) {
                    isFocus = true;
                }
            } else {
                if (camera != null) {

                    isFocus = false;
                    mHandler.sendEmptyMessage(MSG_AUTO_FOCUS);

                }
            }
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 2000);
        }
    };
    // 默认是横版显示 false，是竖版显示 true
    private boolean isVertical = false;
    /**
     * Keeps addTipsView from adding its views twice.
     */
    private boolean mHasAddTips = false;
    /**
     * When false, neither the close button nor the flash button is created.
     */
    private boolean mShowClose = true;

    /**
     * Opens an asset by name and decodes it, closing the stream even if decoding throws. It
     * returns null when the data cannot be decoded.
     */
    private Bitmap decodeAsset(String name, BitmapFactory.Options options) throws IOException {
        InputStream in = getAssets().open(name);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Adds the centred hint label, then the close and flash buttons. It also sets isVertical from
     * the orientation extra. It must therefore run in onCreate before layout, because
     * CropOverlayView.onSizeChanged reads that flag to shape the frame.
     */
    private void addTipsView() {
        if (this.mHasAddTips) {
            return;
        }
        String ori = getIntent().getStringExtra(EXTRA_KEY_ORIENTATION);
        isVertical = ORIENTATION_VERTICAL.equals(ori);

        this.tips = new TextView(this);
        this.tips.setTextSize(16); // SP
        this.tips.setTextColor(Color.WHITE);
        this.tips.setGravity(Gravity.CENTER);
        // In horizontal mode the text is turned 90 degrees, because the activity is locked to
        // portrait.
        this.tips.setRotation(isVertical ? 0 : 90);
        RelativeLayout.LayoutParams tipsParam = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tipsParam.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        this.rootView.addView(this.tips, tipsParam);

        if (mShowClose) {
            try {
                // 20 dp converted to pixels for the button margins, for example 60 px on a screen
                // with density 3.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics());
                ImageView tipsClose = new ImageView(this);
                ImageView tipsClose2 = new ImageView(this);

                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                Bitmap imageB = decodeAsset("cui_close.png", options);
                // If any of the three assets fails to decode, the method returns before either
                // button is added and before mHasAddTips is set.
                if (imageB == null) {
                    return;
                }
                tipsClose.setImageBitmap(imageB);

                BitmapFactory.Options options2 = new BitmapFactory.Options();
                options2.inSampleSize = 1;
                Bitmap imageB2 = decodeAsset("cui_flash.png", options2);

                Bitmap imageB3 = decodeAsset("cui_flash_close.png", options2);

                if (imageB2 == null) {
                    return;
                }

                if (imageB3 == null) {
                    return;
                }

                // The flash button starts with the off image. On each tap, isFlight decides which
                // image to show.
                tipsClose2.setImageBitmap(imageB3);

                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams closeParams2 = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Vertical mode puts the close button top right and the flash button top left,
                // both rotated 90 degrees. Horizontal mode puts close at bottom right and flash at
                // top right, unrotated.
                if (isVertical) {
                    tipsClose.setRotation(90);
                    tipsClose2.setRotation(90);

                    closeParams.topMargin = margin;
                    closeParams.rightMargin = margin;
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

                    closeParams2.topMargin = margin;
                    closeParams2.leftMargin = margin;
                    closeParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                    closeParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
                } else {
                    tipsClose.setRotation(0);
                    tipsClose2.setRotation(0);

                    closeParams.rightMargin = margin;
                    closeParams.bottomMargin = margin;
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                    closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

                    closeParams2.rightMargin = margin;
                    closeParams2.topMargin = margin;
                    closeParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                    closeParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                }
                tipsClose.setFocusableInTouchMode(false);
                tipsClose.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ends with RESULT_CANCELED and no data, unlike the setup failure path,
                        // which adds EXTRA_KEY_RESULT_ERROR_CODE.
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
                tipsClose2.setFocusableInTouchMode(false);
                tipsClose2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isFlight records the torch state, so onResume can turn the torch back on
                        // for a reopened camera.
                        if (isFlight) {
                            tipsClose2.setImageBitmap(imageB3);
                            turnLightOff(mCamera);
                            isFlight = false;
                        } else {
                            tipsClose2.setImageBitmap(imageB2);
                            turnLightOn(mCamera);
                            isFlight = true;
                        }
                    }
                });
                this.rootView.addView(tipsClose, closeParams);
                this.rootView.addView(tipsClose2, closeParams2);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        this.mHasAddTips = true;
    }

    private int numberOfCameras;
    private int defaultCameraId;
    private RelativeLayout rootView;

    /**
     * Torch state. The flash button toggles it and onResume reapplies it.
     */
    private boolean isFlight = false;

    /**
     * Sets up the window and views, picks the camera, reads the intent extras and starts
     * recognizer setup in the background. The camera itself is opened in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is fixed, and the detect thread's corner rotation assumes the preview is shown
        // in portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // requestWindowFeature has to come before setContentView, which follows below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final int uiOpts = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOpts);

        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mPreview = new CameraPreviewView(this);
        RelativeLayout.LayoutParams params;
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setBackgroundColor(0xAA666666);
        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(this.mPreview, params);
        setContentView(relativeLayout);

        this.rootView = relativeLayout;
        // Must come after rootView is set, because addTipsView adds its views to it.
        addTipsView();

        // Takes the first back-facing camera. If there is none, or every lookup throws,
        // defaultCameraId keeps its default of 0.
        numberOfCameras = Camera.getNumberOfCameras();

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();

        for (int i = 0; i < numberOfCameras; i++) {
            Log.e("Camera index", i + "");
            try {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    Log.e("Camera defaultCameraId", i + "");
                    defaultCameraId = i;
                    break;
                }
            } catch (Exception ignored) {

            }
        }

        // A tap asks for one extra focus pass with no callback, so isFocus is not changed by it.
        // Returning false leaves the touch event unconsumed.
        mPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mCamera != null) {
                    mCamera.autoFocus(null);
                }
                return false;
            }
        });

        Intent intent = getIntent();
        final String appKey = intent
                .getStringExtra(SdkPreviewActivity.EXTRA_KEY_APP_KEY);
        final String cropModelPath = intent
                .getStringExtra(SdkPreviewActivity.EXTRA_KEY_APP_MODELS_CROP_PATH);
        final String ocrModelPath = intent
                .getStringExtra(SdkPreviewActivity.EXTRA_KEY_APP_MODELS_OCRENGINE_PATH);

        originalImagePath = intent
                .getStringExtra(SdkPreviewActivity.EXTRA_KEY_APP_ORIGINALIMAGEPATH);

        cropImagePath = intent
                .getStringExtra(SdkPreviewActivity.EXTRA_KEY_APP_CROPIMAGEPATH);

        // Defaults to 15 when the extra is absent. These three values go into static fields that
        // the detect thread reads.
        expandPix = intent.getIntExtra(EXTRA_KEY_APP_EXPANDPIX, 15);


        // Recognizer setup runs off the main thread. Frames that arrive before it finishes are
        // skipped in onPreviewFrame.
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return ICCardUtil.initICCardRecognizer(SdkPreviewActivity.this, appKey, cropModelPath, ocrModelPath);
            }

            @Override
            protected void onPostExecute(Integer errcode) {
                // A nonzero code ends the activity with RESULT_CANCELED and the code in
                // EXTRA_KEY_RESULT_ERROR_CODE. A code of 0 allows frame processing to start.
                if (errcode != 0) {
                    Intent data = new Intent();
                    data.putExtra(SdkPreviewActivity.EXTRA_KEY_RESULT_ERROR_CODE, errcode);
                    setResult(RESULT_CANCELED, data);
                    finish();
                } else {
                    boolInitOk = true;
                }
            }
        }.execute();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mDetectThread != null) {
            // A one-byte array is the stop signal: run() leaves its loop when it takes an array of
            // length 1. The width and height passed with it are not used.
            mDetectThread.enqueueFrame(new byte[1], -1, -1);
        }
        mHandler.removeMessages(MSG_AUTO_FOCUS);
        // The tone generator is created only on the first accepted reading, so it may still be
        // null here.
        if (tone != null) {
            tone.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mCamera != null) {
            // mCamera is cleared before release, so the detect thread and resumePreviewCallback,
            // which check it for null, stop using this camera.
            Camera tmpCam = mCamera;
            mCamera = null;
            tmpCam.setOneShotPreviewCallback(null);

            mPreview.camera = null;
            tmpCam.release();
        }
    }

    /**
     * Called for each one-shot frame. The thread and the first focus pass start here rather than
     * in onResume, so they begin only once frames arrive and setup has succeeded.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!this.boolInitOk) {
            resumePreviewCallback();
            return;
        }

        // The size is read on every frame and passed along with the data, so the thread uses the
        // current preview size for that frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        if (mDetectThread == null) {
            mDetectThread = new CardDetectThread();
            mDetectThread.start();
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 100);
        }
        mDetectThread.enqueueFrame(data, size.width, size.height);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If the camera cannot be opened, the dialog finishes the activity once it is
            // dismissed.
            this.mCamera = Camera.open(defaultCameraId);
        } catch (Exception e) {
            e.printStackTrace();
            showFailedDialogAndFinish("Recognize Failure.");
            return;
        }


        this.mPreview.camera = this.mCamera;
        if (this.mCamera != null) {
            // The supported sizes feed onMeasure's choice of previewSize, and requestLayout makes
            // onMeasure run again with them.
            this.mPreview.supportedPreviewSizes = this.mCamera.getParameters().getSupportedPreviewSizes();
            this.mPreview.requestLayout();
        }
        setDisplayOrientation();
        if (isFlight) {
            turnLightOn(mCamera);
        }
        try {
            // Arms the first frame. Each later frame is armed by resumePreviewCallback.
            this.mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {

            e.printStackTrace();
        }
        // On later resumes the surface callbacks are called directly with the existing holder and
        // the surface view's size. This attaches and starts the new camera, and focus restarts
        // after 100 ms.
        if (mNeedInitCameraInResume) {
            this.mPreview.surfaceCreated(this.mPreview.surfaceHolder);
            this.mPreview.surfaceChanged(this.mPreview.surfaceHolder, 0, this.mPreview.surfaceView.getWidth(), this.mPreview.surfaceView.getHeight());

            this.mHandler.removeMessages(MSG_AUTO_FOCUS);
            this.mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 100);
        }
        mNeedInitCameraInResume = true;
    }

    /*
     * 根据屏幕旋转角度设置相机预览方向
     */
    private void setDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(defaultCameraId, info);
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // With a sensor orientation of 90 and screen rotation 0, the result is (90 - 0 + 360) %
        // 360 = 90. Adding 360 keeps the value positive: sensor 0 with rotation 270 gives 90.
        int result = (info.orientation - degrees + 360) % 360;
        mCamera.setDisplayOrientation(result);
    }

    /**
     * Does nothing when the camera is null or reports no flash modes. Otherwise it switches to
     * FLASH_MODE_OFF, unless the mode is already off or the camera does not support it.
     */
    public void turnLightOff(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null) {
            return;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Check if camera flash exists
        if (flashModes == null) {
            return;
        }
        String flashMode = parameters.getFlashMode();
        if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
            // Turn off the flash
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                mCamera.setParameters(parameters);
            } else {
                Log.d("turnLightOff", "FLASH_MODE_OFF not supported");
            }
        }
    }

    /**
     * Works like turnLightOff but sets FLASH_MODE_TORCH, which keeps the light on during preview.
     * An unsupported torch is ignored without a log.
     */
    public void turnLightOn(Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        Camera.Parameters parameters = mCamera.getParameters();
        if (parameters == null) {
            return;
        }
        List<String> flashModes = parameters.getSupportedFlashModes();
        // Check if camera flash exists
        if (flashModes == null) {
            return;
        }
        String flashMode = parameters.getFlashMode();

        if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
            // Turn on the flash
            if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {

                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                mCamera.setParameters(parameters);
            }
        }
    }

    /**
     * Shows a non-cancelable dialog whose OK button finishes the activity without calling
     * setResult.
     */
    private void showFailedDialogAndFinish(String message) {
        new AlertDialog.Builder(this).setMessage(message).setCancelable(
                false).setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).create().show();
    }

    /**
     * Created on the detect thread at the first accepted reading, and released in onDestroy.
     */
    public ToneGenerator tone;

    /**
     * Static, so every instance of the activity shares them. onCreate overwrites them, and the
     * detect thread reads them at recognition time and when building the result.
     */
    private static String originalImagePath;
    private static String cropImagePath;
    private static int expandPix;

    /**
     * Worker that does the frame analysis. The main thread puts frames in through enqueueFrame,
     * and run() takes them one by one. Its counters are used only on this thread, while
     * hintMessage is also read by the Runnable posted to the UI thread.
     */
    public class CardDetectThread extends Thread {

        /**
         * Capacity 1, so only the newest frame is kept.
         */
        public ArrayBlockingQueue<byte[]> frameQueue = new ArrayBlockingQueue<>(1);
        private int frameWidth, frameHeight;

        /**
         * Set by checkArea and shown in tips by a Runnable posted to the UI thread.
         */
        private String hintMessage = "";
        /**
         * Counts how many detected corners lie within widthThreshold horizontally and
         * heightThreshold vertically of a frame corner. The pairs 6-7, 0-1, 2-3 and 4-5 are
         * compared with top-left, top-right, bottom-right and bottom-left. Three or more matching
         * corners count as a match. For example, a card whose left edge is 150 px off with a
         * threshold of 120 fails two corners and is rejected.
         */
        public boolean isMatch(float l, float t, float r, float b, float widthThreshold, float heightThreshold, int[] points) {
            boolean isMatch = false;
            int match_num = 0;
            float tmp = Math.abs(l - points[6]);
            if (tmp < widthThreshold) {
                tmp = Math.abs(t - points[7]);
                if (tmp < heightThreshold) {
                    match_num++;
                }
            }
            tmp = Math.abs(r - points[0]);
            if (tmp < widthThreshold) {
                tmp = Math.abs(t - points[1]);
                if (tmp < heightThreshold) {
                    match_num++;
                }
            }
            tmp = Math.abs(r - points[2]);
            if (tmp < widthThreshold) {
                tmp = Math.abs(b - points[3]);
                if (tmp < heightThreshold) {
                    match_num++;
                }
            }
            tmp = Math.abs(l - points[4]);
            if (tmp < widthThreshold) {
                tmp = Math.abs(b - points[5]);
                if (tmp < heightThreshold) {
                    match_num++;
                }
            }

            Log.e(TAG, "isMatch, clip in preview range: [" + l + ", " + t + ", " + r + ", " + b + "]"
                    + "\nvalid recognize range: [" + widthThreshold + ", " + heightThreshold + "]"
                    + "\nobject in preview coordinate: " + Arrays.toString(points)
                    + "\nmatch num: " + match_num);

            // match_num_cover counts consecutive matching frames, and any miss resets it to 0.
            if (match_num > 2) {
                isMatch = true;
                match_num_cover++;
                if(match_num_cover<1){
                    isMatch=false;
                }
            } else {
                isMatch = false;
                match_num_cover=0;
            }
            return isMatch;
        }

        /**
         * Estimates the card's area as the length from corner 0 to corner 1 times the length from
         * corner 1 to corner 2, and compares it with the frame's area. Below 0.8 times sets the
         * too-far hint, above 1.2 times sets the too-close hint, and anything between sets
         * Identifying. For an 800 x 500 frame (400000), areas under 320000 are too far and areas
         * over 480000 are too close. The return value becomes the area flag in run().
         */
        public boolean checkArea(float l, float t, float r, float b, int[] points) {
            double s1 = Math.sqrt((points[0] - points[2]) * (points[0] - points[2]) + (points[1] - points[3]) * (points[1] - points[3]));
            float a1_f = Math.abs(points[0] - points[2]);
            float a2_f = Math.abs(points[1] - points[3]);
            double a1 = Math.atan(a2_f / a1_f);
            double s2 = Math.sqrt((points[2] - points[4]) * (points[2] - points[4]) + (points[3] - points[5]) * (points[3] - points[5]));

            float b1_f = Math.abs(points[2] - points[4]);
            float b2_f = Math.abs(points[3] - points[5]);
            double b1 = Math.atan(b2_f / b1_f);
            double area = s1 * s2;

            Log.e(TAG, "area: " + area + ", s1: " + s1 + ", s2: " + s2);

            float width = r - l;
            float height = b - t;

            double areaRect = width * height;

            Log.e(TAG, " areaRect: " + areaRect + ", w: " + width + ", h: " + height);
            hintMessage = "";

            if (area < areaRect * 0.8) {

                isFindObject=0;
                isTooClose=0;
                isTooFar++;
                if (isTooFar < 1) {
                    return false;
                }

                hintMessage = "It's too far. Please come near";
                Log.e(TAG, "Area is too far");
                return true;
            } else if (area > areaRect * 1.2) {
                isFindObject=0;
                isTooFar=0;

                isTooClose++;
                if (isTooClose < 1) {
                    return false;
                }
                hintMessage = "It's too close. Please stay away";
                Log.e(TAG, "Area is too close");
                return true;
            } else {
                // When t and b equal the y values of the first and second corners exactly, every
                // counter resets, the hint is cleared and false is returned.
                if (t==points[1]&&b==points[3]){
                    isFindObject=0;
                    isTooFar=0;
                    isTooClose=0;
                    hintMessage = "";
                    Log.e(TAG, "Area not found");
                    return false;
                }
                isTooFar=0;
                isTooClose=0;
                isFindObject++;
                if (isFindObject < 1) {
                    return false;
                }
                hintMessage = "Identifying";
                Log.e(TAG, "Area being identified");
            }

            return true;

        }

        /**
         * Called on the main thread. A waiting frame is dropped so the newest one replaces it. The
         * size is stored in fields beside the queue, so it describes the most recent frame.
         */
        public void enqueueFrame(byte[] data, int w, int h) {

            if (frameQueue.size() == 1) {
                frameQueue.clear();
            }
            frameQueue.add(data);
            frameWidth = w;
            frameHeight = h;

        }


        /**
         * Maps the overlay frame into preview pixels once, at thread start. It then loops over
         * queued frames until the stop array arrives or an accepted reading breaks out. Any
         * exception, including an interrupted take, ends the thread.
         */
        public void run() {

            try {
                // Width and height are swapped because the camera frame is landscape while the
                // screen is portrait. A 1920 x 1080 preview gives w = 1080 and h = 1920. onMeasure
                // must already have chosen previewSize.
                int w = mPreview.previewSize.height;
                int h = mPreview.previewSize.width;
                RectF clipRectInView = mPreview.overlay.frameRect;
                Log.e(TAG, "clip in view range: " + clipRectInView.toShortString());
                // Scale from view pixels to rotated preview pixels. With that preview and a 1080 x
                // 1920 view, both scales are 1.0, and the frame keeps its view coordinates.
                float scaleX = (((float) w) / ((float) mPreview.getWidth()));
                float scaleY = (((float) h) / mPreview.getHeight());
                Log.e(TAG, "preview relative view scale: [" + scaleX + ", " + scaleY + "]");
                float l = clipRectInView.left * scaleX;
                float r = clipRectInView.right * scaleX;
                float t = clipRectInView.top * scaleY;
                float b = clipRectInView.bottom * scaleY;

                Log.e(TAG, "clip in preview range: [" + l + ", " + t + ", " + r + ", " + b + "]");
                float wa = r - l;
                float wh = b - t;
                float previewWHRadio = wh / wa;

                float viewWHRadio = clipRectInView.height() / clipRectInView.width();
                // Base tolerance of 120 preview pixels per corner, widened on one axis by half the
                // gap between the view and preview aspect ratios. For example, with wa = 1000, wh
                // = 600 and a view ratio of 0.63, the view ratio is above 0.6, so the width range
                // grows by (1000 - 600 / 0.63) / 2 ≈ 23.8, to about 143.8.
                float widthRecognizeRange = 120;
                float heightRecognizeRange = 120;
                if (viewWHRadio > previewWHRadio) {
                    // 预览上下对齐，左右有缩放
                    widthRecognizeRange += (wa - (wh / viewWHRadio)) / 2;
                } else {

                    heightRecognizeRange += (wh - (wa * viewWHRadio)) / 2;
                }
                Log.e(TAG, "clip in view ratio: " + viewWHRadio + ", preview ratio: " + previewWHRadio +
                        "\ncard valid recognize range: [" + widthRecognizeRange + ", " + heightRecognizeRange + "]");
                while (true) {
                    // Blocks until the main thread enqueues a frame.
                    byte[] data = frameQueue.take();

                    if (data.length == 1) {
                        break;
                    }
                    // A null result takes the branch that clears the highlight. Otherwise eight
                    // ints are read as four x, y corner pairs in frame coordinates.
                    int points[] = ICCardUtil.detectBorder(data, frameWidth, frameHeight);

                    Log.e(TAG, "object in preview coordinate: " + Arrays.toString(points));

                    final boolean isMatch;
                    if (points != null) {

                        // 将预览坐标旋转为视图方向的坐标
                        for (int i = 0; i < 8; i += 2) {
                            // Rotates each corner 90 degrees clockwise into portrait coordinates:
                            // (x, y) becomes (frameHeight - y, x). With frameHeight 1080, the
                            // point (100, 200) becomes (880, 100).
                            int x = points[i];
                            int y = points[i + 1];
                            points[i] = frameHeight - y;
                            points[i + 1] = x;
                        }
                        isMatch = checkArea(l, t, r, b, points);
                        // The Runnable reads hintMessage when it runs on the UI thread, so it
                        // shows whatever checkArea had set by then.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tips.setText(hintMessage);
                            }
                        });
                        boolean isMatch2 = isMatch(l, t, r, b, widthRecognizeRange, heightRecognizeRange, points);

                        // highlighted follows the corner test only. postInvalidate redraws the
                        // overlay from this thread.
                        mPreview.overlay.highlighted = isMatch2;
                        mPreview.overlay.postInvalidate();
                        // Recognition is attempted only when the corner test, the area check and
                        // the last focus result all pass.
                        if (isMatch2 && (isFocus) && isMatch) {
                            String jsonStr = ICCardUtil.recognizeCardYUV(data, frameWidth, frameHeight, originalImagePath, cropImagePath, expandPix);
                            Log.d(TAG, "result is: " + jsonStr);

                            // The reading is accepted only when checkResult2 finds a long enough
                            // number. Otherwise the loop goes on with the next frame.
                            if (jsonStr != null && checkResult2(jsonStr)) {

                                // Preview is stopped before the beep, the cache snapshot and
                                // finish(), so no further frames are delivered. If any of these
                                // steps throws, preview is restarted while the camera is still open and
                                // detection goes on.
                                Camera cam = mCamera;
                                try {
                                    cam.stopPreview();
                                    if (tone == null) {
                                        tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
                                    }

                                    tone.startTone(ToneGenerator.TONE_PROP_BEEP);
                                    // The frame is NV21, as set in surfaceChanged. It is
                                    // compressed to JPEG at quality 100, decoded, and handed to
                                    // saveBitmap as test.jpg in the cache directory.
                                    YuvImage image = new YuvImage(data, ImageFormat.NV21, frameWidth, frameHeight, null);

                                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                    image.compressToJpeg(new Rect(0, 0, frameWidth, frameHeight), 100, stream);
                                    Bitmap bmp = bytes2Bimap(stream.toByteArray());
                                    String filePath = getCacheDir().getPath() + File.separator + "test.jpg";
                                    ICCardUtil.saveBitmap(filePath, bmp);

                                    // The result carries the JSON and repeats the two image paths
                                    // from the starting intent.
                                    Intent data2 = new Intent();
                                    data2.putExtra(SdkPreviewActivity.EXTRA_KEY_APP_RESULT, jsonStr);
                                    data2.putExtra(SdkPreviewActivity.EXTRA_KEY_APP_ORIGINALIMAGEPATH, originalImagePath);
                                    data2.putExtra(SdkPreviewActivity.EXTRA_KEY_APP_CROPIMAGEPATH, cropImagePath);
                                    setResult(RESULT_OK, data2);
                                    finish();
                                    // Leaves the loop and ends the thread, so
                                    // resumePreviewCallback is not called and no more frames are
                                    // requested.
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Preview restarts only if the camera is still the activity's
                                    // current one, not one that onPause has already released.
                                    if (cam != null && cam == mCamera) {
                                        cam.startPreview();
                                    }
                                }
                            }
                        }

                    } else {//识别失败
                        // No corners were found, so the frame loses its highlight and the hint
                        // text stays as it was.
                        mPreview.overlay.highlighted = false;
                        mPreview.overlay.postInvalidate();

                    }

                    // Requests the next frame only after this one has been fully handled.
                    resumePreviewCallback();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private int match_num_cover = 0;
        /**
         * Each branch of checkArea increments its own counter and resets the other two, so only
         * the current state counts up.
         */
        private int isFindObject = 0;
        private int isTooClose = 0;
        private int isTooFar = 0;

        /**
         * 检查是否为识别结果
         */
        public final boolean checkResult2(String jsonStr) {
            Log.e("SdkPreviewActivity", "checkResult() called with: result = [" + jsonStr + "]");
            try {
                // Accepts the JSON when item_list has an item whose key is number and whose value
                // is longer than 11 characters, that is, 12 or more. A missing or non-array
                // item_list, or an item without key or value, throws JSONException, and the result
                // is false.
                JSONObject jsonObject = new JSONObject(jsonStr);
                JSONArray itemList = jsonObject.getJSONArray("item_list");
                String key;
                String value;
                for (int i = 0; i < itemList.length(); ++i) {
                    JSONObject object = itemList.getJSONObject(i);
                    key = object.getString("key");
                    value = object.getString("value");
                    if ("number".equals(key)) {
                        if (value.length() > 11) {
                            return true;
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return false;
        }

    }

    /**
     * Re-arms the one-shot callback on the current camera. It does nothing while the camera is
     * closed, and a RuntimeException from the camera is printed and dropped.
     */
    private void resumePreviewCallback() {
        Camera cam = this.mCamera;
        if (cam != null) {
            try {
                cam.setOneShotPreviewCallback(this);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * ViewGroup with three children in this order: the SurfaceView at index 0, a text showing the
     * chosen preview size at index 1, and the crop overlay at index 2. It picks previewSize in
     * onMeasure and configures and starts the camera from the SurfaceHolder callbacks. onResume
     * sets camera and onPause clears it.
     */
    public class CameraPreviewView extends ViewGroup implements SurfaceHolder.Callback {
        private SurfaceView surfaceView = null;
        private SurfaceHolder surfaceHolder = null;
        private Camera.Size previewSize = null;
        private List<Camera.Size> supportedPreviewSizes = null;
        private Camera camera = null;
        private CropOverlayView overlay = null;
        private TextView previewInfoText = null;

        public CameraPreviewView(Context context) {
            super(context);

            this.surfaceView = new SurfaceView(context);
            addView(this.surfaceView);

            this.previewInfoText = new TextView(context);
            addView(this.previewInfoText);

            this.overlay = new CropOverlayView(context);
            addView(this.overlay);
            this.surfaceHolder = this.surfaceView.getHolder();

            this.surfaceHolder.addCallback(this);
        }

        /**
         * The surface and the overlay share one rectangle, so the overlay frame lines up with the
         * preview. previewHeight works out to height: a 1080 x 1920 view gives 1080 * 1920 / 1080
         * = 1920 and a top of 0, so both fill the view.
         */
        @Override
        public void onLayout(boolean changed, int l, int t, int r, int b) {

            if (changed && getChildCount() > 0) {
                final View child = getChildAt(0);

                final int width = r - l;
                final int height = b - t;
                int previewWidth = width;
                int previewHeight = width * height / previewWidth;

                // Center the child SurfaceView within the parent.
                final int top = (height - previewHeight) / 2;
                final int bottom = (height + previewHeight) / 2;
                child.layout(0, top, width, bottom);
                this.overlay.layout(0, top, width, bottom);
                getChildAt(1).layout(l, t, r, b);
            }
        }

        /**
         * Takes whatever size the parent allows. Once supported sizes are known, it picks
         * previewSize from the sizes with at least a third of the view's pixels, choosing the
         * long-to-short ratio closest to the view's, with the larger pixel count winning ties. If
         * none qualifies, it takes the largest size overall.
         */
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // 获得本 Layout 里的宽度和高度值
            final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            setMeasuredDimension(width, height);
            if (supportedPreviewSizes != null) {
                float viewRatio = 1;
                if (width > height) {
                    viewRatio = (float) width / height;
                } else {
                    viewRatio = (float) height / width;

                }
                int viewResolution = width * height;
                Log.e("Preview", "view width: " + width + ", height: " + height + ", radio:" + viewRatio + ", resolution:" + viewResolution);

                float size_ratio = 1.0f;
                // A 1080 x 1920 view (ratio 1.778, 2073600 px) needs at least 691200 px. 640 x 480
                // is too small, while 1280 x 720 and 1920 x 1080 both have distortion 0, and the
                // larger, 1920 x 1080, wins the tie.
                int min_resolution = viewResolution / 3;
                Camera.Size selectSize = null;
                Camera.Size maxSize = null;
                for (Camera.Size size : supportedPreviewSizes) {

                    float temp_ratio = 1.0f;
                    if (size.width > size.height) {
                        temp_ratio = ((float) size.width) / size.height;
                    } else {
                        temp_ratio = ((float) size.height) / size.width;

                    }
                    int sizeResolution = size.width * size.height;
                    Log.e("Preview", "preview width:" + size.width + ", height:" + size.height + ", ratio:" + temp_ratio + ", resolution:" + sizeResolution);
                    if (sizeResolution >= min_resolution) {
                        float distortion = Math.abs(viewRatio - temp_ratio);
                        Log.e("Preview", "distortion rate: " + distortion);
                        // The selectSize == null test lets the first qualifying size in even when
                        // its distortion is 1.0 or more.
                        if (selectSize == null || distortion < size_ratio) {
                            selectSize = size;
                            size_ratio = distortion;
                        } else if (distortion == size_ratio) {

                            if (sizeResolution > selectSize.width * selectSize.height) {
                                selectSize = size;
                            }
                        }
                    }
                    if (maxSize == null || sizeResolution > maxSize.width * maxSize.height) {
                        maxSize = size;
                    }
                }
                Camera.Size bestSize;

                if (selectSize == null) {
                    Log.e("Preview", "Don't find compatible, use max.");
                    bestSize = maxSize;
                } else {
                    bestSize = selectSize;
                }
                Log.e("Preview", "selected preview size, width: " + bestSize.width + ", height: " + bestSize.height);
                previewSize = bestSize;
            }
        }

        /**
         * Applies previewSize, the NV21 format and a picture size, then starts preview.
         * previewSize must have been set by onMeasure before this runs. setRotation(90) affects
         * captured pictures, not the preview frames that the detect thread reads.
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (this.camera != null) {
                Camera.Parameters parameters = this.camera.getParameters();
                parameters.setRotation(90);
                parameters.setPreviewSize(this.previewSize.width, this.previewSize.height);
                parameters.setPreviewFormat(ImageFormat.NV21);
                requestLayout();

                this.previewInfoText.setText("preview：" + previewSize.width + "," + previewSize.height);

                // 设置最合适的图片大小
                Camera.Size size = null;
                // Picks the picture size whose pixel count is closest to 4,000,000. 2592 x 1944
                // (5038848, off by 1038848) beats 1920 x 1080 (2073600, off by 1926400). On a tie,
                // the first size in the list wins.
                final int expectSize = 2000 * 2000;
                int as = Integer.MAX_VALUE;
                List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
                for (Camera.Size size2 : pictureSizes) {
                    int abs = Math.abs((size2.width * size2.height) - expectSize);
                    if (abs < as) {
                        as = abs;
                        size = size2;
                    }
                }
                if (size != null) {
                    parameters.setPictureSize(size.width, size.height);
                }
                this.camera.setParameters(parameters);
                this.camera.startPreview();

            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Attaches the surface to the camera, and does nothing while no camera is set.
            try {
                if (this.camera != null) {
                    this.camera.setPreviewDisplay(holder);
                }
            } catch (IOException e) {
                Log.e("Preview", "IOException caused by setPreviewDisplay()", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Stops preview when the surface goes away. The camera stays open until onPause
            // releases it.
            if (this.camera != null) {
                this.camera.stopPreview();
            }
        }
    }

    /**
     * Dims the screen outside frameRect and draws corner brackets around it. onSizeChanged
     * computes frameRect, and the detect thread reads it as the target region. highlighted picks
     * the bracket colour.
     */
    public class CropOverlayView extends View {
        private Paint paint = null;
        private boolean highlighted = false;
        private int normalColor = 0xFF01D2FF;
        private int highlightColor = 0xFF2A7DF3;
        private Path clipPath = null;
        private RectF frameRect = null;
        private float strokeWidth = 0.0F;
        private float cornerLength = 80.0F;

        public CropOverlayView(Context context) {
            super(context);

            this.clipPath = new Path();
            this.frameRect = new RectF();
            this.paint = new Paint();
            this.paint.setColor(Color.RED);

            this.strokeWidth = (4.0F * getResources().getDisplayMetrics().density);


            this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        }

        @Override
        public void onDraw(Canvas canvas) {
            // draw mask
            canvas.save();
            // Everything outside clipPath gets a translucent black fill. save and restore keep
            // this clip from affecting the brackets drawn after it.
            canvas.clipPath(this.clipPath, Region.Op.DIFFERENCE);
            canvas.drawColor(0xAA000000);

            // draw frame
            canvas.drawRoundRect(this.frameRect, 0, 0, this.paint);

            canvas.restore();
            if (this.highlighted) {
                this.paint.setColor(this.highlightColor);
            } else {
                this.paint.setColor(this.normalColor);
            }

            // Draws eight lines, two per corner, each cornerLength long plus half a stroke. The
            // ends are moved half the stroke width inward so the lines sit inside the frame edge.
            float boderWidth = this.cornerLength;
            float lineWidth = this.strokeWidth;
            this.paint.setStrokeWidth(lineWidth);
            canvas.drawLine(frameRect.left, frameRect.top + lineWidth / 2, frameRect.left + boderWidth + lineWidth / 2, frameRect.top + lineWidth / 2, this.paint);
            canvas.drawLine(frameRect.left + lineWidth / 2, frameRect.top + lineWidth / 2, frameRect.left + lineWidth / 2, frameRect.top + boderWidth + lineWidth / 2, this.paint);

            canvas.drawLine(frameRect.right - (this.cornerLength + lineWidth / 2), frameRect.top + lineWidth / 2, frameRect.right, frameRect.top + lineWidth / 2, this.paint);
            canvas.drawLine(frameRect.right - lineWidth / 2, frameRect.top + lineWidth / 2, frameRect.right - lineWidth / 2, frameRect.top + boderWidth + lineWidth / 2, this.paint);

            canvas.drawLine(frameRect.right - (this.cornerLength + lineWidth / 2), frameRect.bottom - lineWidth / 2, frameRect.right, frameRect.bottom - lineWidth / 2, this.paint);
            canvas.drawLine(frameRect.right - lineWidth / 2, frameRect.bottom - (this.cornerLength + lineWidth / 2), frameRect.right - lineWidth / 2, frameRect.bottom - lineWidth / 2, this.paint);

            canvas.drawLine(frameRect.left, frameRect.bottom - lineWidth / 2, frameRect.left + boderWidth + lineWidth / 2, frameRect.bottom - lineWidth / 2, this.paint);
            canvas.drawLine(frameRect.left + lineWidth / 2, frameRect.bottom - (this.cornerLength + lineWidth / 2), frameRect.left + lineWidth / 2, frameRect.bottom - lineWidth / 2, this.paint);
        }

        /**
         * In vertical mode the frame spans 90% of the width, and its height is 0.618 of that. In
         * horizontal mode it spans 75% of the width, with a height of that width divided by 0.618.
         * It is then centred vertically.
         */
        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            float width = getWidth();
            float height = getHeight();
            float l, r, t, b;
            float padding = 0;
            // For a 1080 x 1920 view in vertical mode: l = 54, r = 1026, height 972 * 0.618 ≈
            // 600.7, t ≈ 659.6, b ≈ 1260.4. In horizontal mode: l = 135, r = 945, height 810 /
            // 0.618 ≈ 1310.7, t ≈ 304.6, b ≈ 1615.4.
            if (isVertical) {
                l = padding + 0.05f * width;
                r = padding + width - l;

                b = padding + height;
                t = padding + (r - l) * 0.618f;
            } else {
                l = padding + 0.125f * width;
                r = padding + width - l;

                b = padding + height;
                t = padding + (r - l) / 0.618f;
            }

            // 识别框在垂直方向居中
            t = (b - t) / 2 + padding;
            // By this point t holds the top margin, (view height - frame height) / 2, and b
            // becomes the view height minus that margin.
            b = padding + b - t;

            RectF edge = new RectF(l, t, r, b);

            // frameRect is updated in place, so the object run() read sees these values. However,
            // run() has already scaled its bounds at thread start and does not redo that after a
            // later size change.
            clipPath.reset();
            frameRect.set(edge);
            clipPath.addRoundRect(frameRect, 0, 0, Path.Direction.CW);
        }
    }
}
