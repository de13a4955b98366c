/*
 * Reads a gift certificate or e-money card number from live camera preview frames and passes it,
 * with a type code, to the next page in a bundle. onCreateView reads the scan type from the
 * fragment arguments, opens the camera and starts the IPSNR engine. Each one-shot preview callback
 * hands the newest frame to a single DetectThread, which runs IPSNR.PreviewRcgnSNR on a fixed
 * screen region and then either hands a result runnable to mHandler or posts a retry dialog to the
 * UI thread. The fields mCamera, previewing, cardNo, cardPin and bundle are shared between the UI
 * thread and that worker. The buttons offer manual entry, a flash toggle, a help popup and back,
 * and every path that leaves the screen calls releaseCamera so the camera and the engine are
 * closed.
 */
package com.minolio.serviceapp.android.egiftcertificate.emoney;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarilor.snr.IPSNR;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.CameraPreview;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

/**
 * The fragment is its own View.OnClickListener, so one onClick switch on the view id serves the
 * four controls registered in onCreateView.
 */
public class OCRScannerFragment extends SSGFragment implements ResultCode, View.OnClickListener {

    /**
     * Expected lengths of recognized text. An e-money result is 25 characters: a 19-character card
     * number followed by a 6-character PIN (19 + 6 = 25). A paper card result is 13 characters and
     * is taken whole.
     */
    private final static int SSGMONEY_CARD_NO_LEN = 19;
    private final static int SSGMONEY_PIN_NO_LEN = 6;
    private final static int SSGMONEY_TOTAL_NO_LEN = 25;
    private final static int PAPER_CARD_NO_LEN = 13;
    /**
     * Scan type read from the arguments. 1 is e-money, 2 is paper and 3 is paper check, as the
     * headers set in onCreateView show. The default 0 matches no branch, so no recognized text is
     * accepted and manual entry stores nothing.
     */
    private int mType = 0;
    private Camera mCamera;
    private ImageView ivbasic;
    private ImageView ivFlash;
    private ImageView ivCameraIcon;
    /**
     * This is the object returned by getArguments. Results are written into the same object and
     * handed on to page 50001, so any values it arrived with stay in it.
     */
    private Bundle bundle;
    /**
     * Written by DetectThread once recognition returns text of the expected length. Read on the UI
     * thread by saveScanResult when the result runnable runs.
     */
    private String cardNo, cardPin;
    float mDisLeft, mDisTop;
    /**
     * Cleared whenever the preview is stopped or the camera is released, and set again by
     * restartPreview and onResume. The failure runnable checks it, so the retry dialog only opens
     * while scanning is still meant to be active.
     */
    private boolean previewing = true;
    DetectThread mDetectThread;
    private CameraPreview mPreview;
    /**
     * Subtracted from the screen height when the scan region is mapped onto a frame. It stays 0
     * until detectStatusBar finds a positive top.
     */
    public int StatusBarHeight = 0;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Scan region in screen pixels, filled in onCreateView from dp values: x from 0 to 360dp and y
     * from 219dp to 350dp.
     */
    private int screen_sp_x = 0;
    private int screen_sp_y = 0;
    private int screen_ep_x = 0;
    private int screen_ep_y = 0;


    /**
     * The callback fires once per setOneShotPreviewCallback registration. It starts the worker
     * lazily on the first frame and passes each frame along with the current preview size. Any
     * exception here is swallowed, so a failing frame is simply dropped.
     */
    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
                try {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    // Only one worker exists per fragment. It is started here, not in
                    // onCreateView, so it only runs once frames actually arrive.
                    if (mDetectThread == null) {
                        mDetectThread = new DetectThread();
                        mDetectThread.start();
                    }
                    // The frame is queued for the worker and never processed on the callback
                    // thread, so recognition cannot block the camera callback.
                    mDetectThread.offerFrame(data, size.width, size.height);
                } catch (Exception exception) {

                }
        }
    };

    /**
     * Resumes scanning after the retry dialog. Because the callback is one-shot, it has to be
     * registered again before startPreview, or no frame would reach DetectThread. The parameters
     * are read and written back unchanged.
     */
    private void restartPreview() {
        previewing = true;
        Camera.Parameters parms = mCamera.getParameters();
        mCamera.setParameters(parms);
        mCamera.setOneShotPreviewCallback(previewCb);
        mCamera.startPreview();
    }

    // Puts the recognized card data into the bundle; false when it does not fit the current type
    private boolean saveScanResult() {
        boolean result = false;
        int type = mType;

        // Builds the bundle key for the card number one character at a time. Each character is run
        // through a CharCodec with a shift made from two seeds and its index.
        short key=(short)(0xffffe6fb ^ SeedSource.nextSeed());
        int key10=(short)(0xffff9fd8 ^ SeedSource.nextSeed());
        int[] tmp = new int["".length()];
        CharCursor cursorObj = new CharCursor("");
        int len = 0;
        int ch;
        while (cursorObj.hasNext()) {
            ch = cursorObj.nextChar();
            CharCodec codecObj = CharCodec.forIndex(ch);
            tmp[len] = codecObj.decode((int)((len*key10)^key)+codecObj.encode(ch));
            len++;
        }
        String ocr_result_cardNo = new String(tmp, 0, len);

        // Builds the bundle key for the type code in the same per-character way, using a
        // seed-based shift.
        key=(short)(0xffffd7f8 ^ SeedRegistry.getSeed());
        tmp = new int["".length()];
        cursorObj = new CharCursor("");
        len = 0;
        while (cursorObj.hasNext()) {
            ch = cursorObj.nextChar();
            CharCodec codecObj = CharCodec.forIndex(ch);
            tmp[len] = codecObj.decode((int)(key+key+key+len)+codecObj.encode(ch));
            len++;
        }
        String ocr_result_key = new String(tmp, 0, len);

        // Type 1 needs both parts at their fixed lengths. A 25-character result split in run gives
        // 19 and 6, so it passes. Types 2 and 3 need a 13-character card number. Any other type or
        // length leaves the bundle untouched and returns false.
        if((type == 1) &&
                cardNo.length() == SSGMONEY_CARD_NO_LEN &&
                cardPin.length() == SSGMONEY_PIN_NO_LEN) {
            // Type codes stored under the key are 60005 for type 1, 60001 for type 2 and 60006 for
            // type 3. The manual-entry paths store the same codes.
            bundle.putInt(ocr_result_key, 60005);
            bundle.putString(ocr_result_cardNo, cardNo);

            // The PIN key is built only in the type 1 branch, because only e-money results carry a
            // PIN.
            key=(short)(0x2576 ^ Random2.nextInt2());
            key10=(short)(0x6634 ^ Random2.nextInt2());
            tmp = new int["".length()];
            cursorObj = new CharCursor("");
            len = 0;
            while (cursorObj.hasNext()) {
                ch = cursorObj.nextChar();
                CharCodec codecObj = CharCodec.forIndex(ch);
                tmp[len] = codecObj.decode((int)((key+key+(short)(len)*key10)^(int)(KeyTable.table[len%KeyTable.table.length]))+codecObj.encode(ch));
                len++;
            }
            String ocr_result_cardPin = new String(tmp, 0, len);
            bundle.putString(ocr_result_cardPin, cardPin);
            result = true;
        } else if(type == 2 && cardNo.length() == PAPER_CARD_NO_LEN) {
            bundle.putInt(ocr_result_key, 60001);
            bundle.putString(ocr_result_cardNo, cardNo);
            result = true;
        } else if(type == 3 && cardNo.length() == PAPER_CARD_NO_LEN) {
            bundle.putInt(ocr_result_key, 60006);
            bundle.putString(ocr_result_cardNo, cardNo);
            result = true;
        }
        return result;
    }

    /**
     * Can be called more than once. The camera steps run only while mCamera is set, but
     * IPSNR.RcgnSNR_CloseEngine runs on every call. The preview is stopped and the callback
     * cleared before release, and mCamera is nulled so the flash handler's null check sees the
     * released camera.
     */
    private void releaseCamera() {
        if(mCamera != null) {
            previewing = false;
            mCamera.stopPreview();
            mCamera.setOneShotPreviewCallback(null);
            mCamera.release();        // release the camera for other applications
            mCamera = null;
        }
        IPSNR.RcgnSNR_CloseEngine();
    }

    /**
     * Measures the status bar once. The top of the window's visible display frame is taken as its
     * height, and the first positive value sets StatusBarEnable so later calls return at once. A
     * zero top leaves the flag false, so the next call measures again.
     */
    public void detectStatusBar() {
        if(StatusBarEnable) {
            return;
        }
        Window window = getActivity().getWindow();
        Rect rectgle= new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rectgle);
        int StatusBarH = rectgle.top;
        int contentViewTop = window.findViewById(Window.ID_ANDROID_CONTENT).getTop();

        if(StatusBarH > 0) {
            StatusBarEnable = true;
            StatusBarHeight = StatusBarH;
        } else {
            StatusBarHeight = 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Each case releases or reconfigures the camera itself; there is no shared cleanup after
        // the switch.
        switch (v.getId()) {
            case R.id.scan_btn:
            {
                // Manual entry closes the camera and the engine. The bundle then carries the type
                // code with empty card fields, so page 50001 opens with no scanned values.
                previewing = false;

                releaseCamera();

                int type = mType;

                // Keys for the card number and type code are built here with their own
                // per-character codec shifts, then used for the empty entries below.
                short key=(short)(0x75d1 ^ Random2.nextInt2());
                int[] tmp = new int["".length()];
                CharCursor cursorObj = new CharCursor("");
                int len = 0;
                int ch;
                while (cursorObj.hasNext()) {
                    ch = cursorObj.nextChar();
                    CharCodec codecObj = CharCodec.forIndex(ch);
                    tmp[len] = codecObj.decode((int)codecObj.encode(ch)-(int)((key+len)^(int)(KeyTable.table[len%KeyTable.table.length])));
                    len++;
                }
                String ocr_result_cardNo = new String(tmp, 0, len);

                key=(short)(0xffffa3b8 ^ SeedSource.nextSeed());
                tmp = new int["".length()];
                cursorObj = new CharCursor("");
                len = 0;
                while (cursorObj.hasNext()) {
                    ch = cursorObj.nextChar();
                    CharCodec codecObj = CharCodec.forIndex(ch);
                    tmp[len] = codecObj.decode((int)((key^len))+codecObj.encode(ch));
                    len++;
                }
                String ocr_result_key = new String(tmp, 0, len);

                // These branches mirror saveScanResult but store empty strings. A type outside 1
                // to 3 adds nothing and opens no page, even though the camera has already been
                // released.
                if(type == 1) {
                    bundle.putInt(ocr_result_key, 60005);

                    bundle.putString(ocr_result_cardNo, "");


                    key=(short)(0xac7 ^ SeededRandom2.getRandomSeed());
                    int key10=(short)(0x77b2 ^ SeededRandom2.getRandomSeed());
                    tmp = new int["".length()];
                    cursorObj = new CharCursor("");
                    len = 0;
                    while (cursorObj.hasNext()) {
                        ch = cursorObj.nextChar();
                        CharCodec codecObj = CharCodec.forIndex(ch);
                        tmp[len] = codecObj.decode((int)codecObj.encode(ch)-(int)(key+len)-key10);
                        len++;
                    }
                    String ocr_result_cardPin = new String(tmp, 0, len);


                    bundle.putString(ocr_result_cardPin, "");
                    addNextPage(50001, bundle);
                } else if(type == 2) {
                    bundle.putInt(ocr_result_key, 60001);
                    bundle.putString(ocr_result_cardNo, "");
                    addNextPage(50001, bundle);

                } else if(type == 3) {
                    bundle.putInt(ocr_result_key, 60006);
                    bundle.putString(ocr_result_cardNo, "");
                    addNextPage(50001, bundle);
                }
            }
            break;
            // Flash toggle. It does nothing once releaseCamera has nulled the camera.
            case R.id.iv_flash:
            {
                if(mCamera == null)
                    break;
                Camera.Parameters params = mCamera.getParameters();
                String flashMode = params.getFlashMode();

                // Builds the prefix for a debug log line that shows the current flash mode.
                short key=(short)(0xfffffae8 ^ SeededRandom.getRandomInt());
                int key10=(short)(0xffffbf26 ^ SeededRandom.getRandomInt());
                int[] tmp = new int["".length()];
                CharCursor cursorObj = new CharCursor("");
                int len = 0;
                int ch;
                while (cursorObj.hasNext()) {
                    ch = cursorObj.nextChar();
                    CharCodec codecObj = CharCodec.forIndex(ch);
                    tmp[len] = codecObj.decode((int)codecObj.encode(ch)-(int)((len*key10)^key));
                    len++;
                }


                Logger.logDebug(new String(tmp, 0, len)+flashMode);

                // Camera.Parameters returns a null flash mode when the device does not support
                // that setting. In that case the comparison is skipped and the second mode below
                // is applied directly.
                if(flashMode != null) {
                    key=(short)(0xffffaad1 ^ MersenneRandom.nextInt());
                    tmp = new int["".length()];
                    cursorObj = new CharCursor("");
                    len = 0;
                    while (cursorObj.hasNext()) {
                        ch = cursorObj.nextChar();
                        CharCodec codecObj = CharCodec.forIndex(ch);
                        tmp[len] = codecObj.decode((int)(key+len)+codecObj.encode(ch));
                        len++;
                    }
                    String ocr_result_cardNo = new String(tmp, 0, len);
                    // If the current mode differs from the first derived mode, that mode is
                    // applied and the off icon is shown. Only when the current mode already equals
                    // it does the code fall through and apply the second derived mode with the on
                    // icon. Repeated taps therefore alternate between the two modes.
                    if(!ocr_result_cardNo.equals(flashMode)) {
                        params.setFlashMode(ocr_result_cardNo);
                        mCamera.setParameters(params);
                        ivFlash.setImageResource(R.drawable.btn_flash_off);
                        break;
                    }
                }

                key=(short)(0x5897 ^ SeededRandom2.getRandomSeed());
                key10=(short)(0x7606 ^ SeededRandom2.getRandomSeed());
                tmp = new int["".length()];
                cursorObj = new CharCursor("");
                len = 0;
                while (cursorObj.hasNext()) {
                    ch = cursorObj.nextChar();
                    CharCodec codecObj = CharCodec.forIndex(ch);
                    tmp[len] = codecObj.decode((int)(key+len)+codecObj.encode(ch)-key10);
                    len++;
                }
                // The flash mode string is built like the others and is applied directly, without
                // checking it against the supported modes.
                params.setFlashMode(new String(tmp, 0, len));
                mCamera.setParameters(params);
                ivFlash.setImageResource(R.drawable.btn_flash_on);
            }


            break;
            case R.id.iv_popup:
            {
                // Clearing previewing keeps the failure dialog from opening over the popup, while
                // the camera stays open and the preview keeps running.
                previewing = false;
                // For type 1, an activity is started by an Intent whose action and two int extras
                // (135 and 1) are keyed by derived strings.
                if(mType == 1){
                    short key=(short)(0x2efb ^ SeededRandom2.getRandomSeed());
                    int[] tmp = new int["".length()];
                    CharCursor cursorObj = new CharCursor("");
                    int len = 0;
                    int ch;
                    while (cursorObj.hasNext()) {
                        ch = cursorObj.nextChar();
                        CharCodec codecObj = CharCodec.forIndex(ch);
                        tmp[len] = codecObj.decode((int)codecObj.encode(ch)-(int)(key+len));
                        len++;
                    }
                    String ocr_result_cardNo = new String(tmp, 0, len);

                    Intent intent = new Intent(ocr_result_cardNo);

                    key=(short)(0xffffcdff ^ SeededRandom.getRandomInt());
                    int key10=(short)(0xffffab11 ^ SeededRandom.getRandomInt());
                    tmp = new int["".length()];
                    cursorObj = new CharCursor("");
                    len = 0;
                    while (cursorObj.hasNext()) {
                        ch = cursorObj.nextChar();
                        CharCodec codecObj = CharCodec.forIndex(ch);
                        tmp[len] = codecObj.decode((int)codecObj.encode(ch)-(int)(key+len)+key10);
                        len++;
                    }
                    String ocr_result_key = new String(tmp, 0, len);

                    intent.putExtra(ocr_result_key, 135);

                    key=(short)(0x6e7c ^ SeededRandom2.getRandomSeed());
                    int key10_aux_var=(short)(0x289b ^ SeededRandom2.getRandomSeed());
                    tmp = new int["".length()];
                    cursorObj = new CharCursor("");
                    len = 0;
                    while (cursorObj.hasNext()) {
                        ch = cursorObj.nextChar();
                        CharCodec codecObj = CharCodec.forIndex(ch);
                        tmp[len] = codecObj.decode((int)codecObj.encode(ch)-(int)((key+len*key10_aux_var)^(int)(KeyTable.table[len%KeyTable.table.length])));
                        len++;
                    }
                    String ocr_result_key_POPUP = new String(tmp, 0, len);


                    intent.putExtra(ocr_result_key_POPUP, 1);
                    // setPackage limits Intent resolution to this app's own package, so only its
                    // own activities can receive it.
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);

                }else if(mType == 3 || mType == 2) {
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View dialog_view = inflater.inflate(R.layout.layout_exchange_dialog, null, false); // null parent view because its going in the dialog layout

                    // set the dialog image
                    ImageView iv_paper = (ImageView) dialog_view.findViewById(R.id.iv_paper);
                    iv_paper.setImageResource(R.drawable.img_sgpapergift2);

                    new SSGAlertDialog.Builder(getActivity())
                            .setView(dialog_view)
                            .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create().show();
                }
            }

            break;
            case R.id.btn_back:
            {
                // Back closes the camera and the engine before finish(). The worker thread is
                // stopped later, in onDestroy.
                releaseCamera();

                finish();
            }

            break;
        }
    }

    /**
     * Builds the screen for the scan type given in the arguments, opens the camera and starts the
     * recognition engine. The worker thread is not started here; the first preview frame starts
     * it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.layout_ocr, container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // getArguments must not be null here, because mType is read from it at once and results
        // are written into it later.
        bundle = getArguments();


        short key0=(short)(0x197a ^ Random2.nextInt2());
        int[] tmp = new int["".length()];
        CharCursor cursorObj = new CharCursor("");
        int len = 0;
        int ch;
        while (cursorObj.hasNext()) {
            ch =  cursorObj.nextChar();
            CharCodec codecObj = CharCodec.forIndex(ch);
            tmp[len] = codecObj.decode((int)codecObj.encode(ch)-(int)(key0^len));
            len++;
        }
        String ocr_result_key = new String(tmp, 0, len);
        // The type is read under a derived key. A missing entry gives 0, which matches none of the
        // branches below.
        mType = bundle.getInt(ocr_result_key, 0);

        ivCameraIcon = (ImageView) rootView.findViewById(R.id.iv_capture);

        ivbasic = (ImageView) rootView.findViewById(R.id.iv_basic);
        ivbasic.setVisibility(View.VISIBLE);

        ivFlash = (ImageView) rootView.findViewById(R.id.iv_flash);
        ivFlash.setOnClickListener(this);
        ImageButton btn_back = (ImageButton) rootView.findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        Button scan_btn = (Button) rootView.findViewById(R.id.scan_btn);
        scan_btn.setOnClickListener(this);

        Button btn_popup = (Button) rootView.findViewById(R.id.iv_popup);
        btn_popup.setOnClickListener(this);

        TextView tv_content = (TextView) rootView.findViewById(R.id.tv_content);


        // Each type gets its own header and text. Only type 1 relabels the popup button, and only
        // type 1 launches an activity from it.
        if(mType == 1) {
            setHeader(getResources().getString(R.string.ssg_meney_exchange_money), rootView);
            tv_content.setText(R.string.ssg_meney_exchange_money_content);
            btn_popup.setText(R.string.ocr_popup);
        } else if(mType == 2) {
            setHeader(getResources().getString(R.string.ssg_meney_exchange_paper), rootView);
            tv_content.setText(R.string.ssg_meney_exchange_paper_content);
        } else if(mType == 3) {
            setHeader(getResources().getString(R.string.ssg_meney_exchange_paper_check), rootView);
            tv_content.setText(R.string.ssg_meney_exchange_paper_content);


            // Type 3 logs a Firebase Analytics event here with three parameters, all set to the
            // same string resource. onResume logs another event for this type, so showing the
            // screen for the first time produces both events.
            Bundle payBundle = new Bundle();

            String iid = getResources().getString(R.string.google_analytics_paper_check);

            key0=(short)(0x420 ^ SeededRandom2.getRandomSeed());
            tmp = new int["".length()];
            cursorObj = new CharCursor("");
            len = 0;
            while (cursorObj.hasNext()) {
                ch =  cursorObj.nextChar();
                CharCodec codecObj = CharCodec.forIndex(ch);
                tmp[len] = codecObj.decode((int)codecObj.encode(ch)+(int)((key0+key0+len)^(int)(KeyTable.table[len%KeyTable.table.length])));
                len++;
            }
            String key_id = new String(tmp, 0, len);



            payBundle.putString(key_id, iid);

            String MESSAGE = getResources().getString(R.string.google_analytics_paper_check);

            key0=(short)(0x1e08 ^ SeededRandom2.getRandomSeed());
            tmp = new int["".length()];
            cursorObj = new CharCursor("");
            len = 0;
            while (cursorObj.hasNext()) {
                ch =  cursorObj.nextChar();
                CharCodec codecObj = CharCodec.forIndex(ch);
                tmp[len] = codecObj.decode((int)codecObj.encode(ch)-(int)(key0+key0+len));
                len++;
            }
            key_id = new String(tmp, 0, len);
            payBundle.putString(key_id, MESSAGE);



            String EV_PATYMENT = getResources().getString(R.string.google_analytics_paper_check);

            key0=(short)(0xffffd284 ^ SeedRegistry.getSeed());
            int key0_aux_=(short)(0xffffd481 ^ SeedRegistry.getSeed());
            tmp = new int["".length()];
            cursorObj = new CharCursor("");
            len = 0;
            while (cursorObj.hasNext()) {
                ch =  cursorObj.nextChar();
                CharCodec codecObj = CharCodec.forIndex(ch);
                tmp[len] = codecObj.decode((int)(key0+len)+codecObj.encode(ch)+key0_aux_);
                len++;
            }
            key_id = new String(tmp, 0, len);
            payBundle.putString(key_id, EV_PATYMENT);


            key0=(short)(0xffff992a ^ SeedState.getKey());
            tmp = new int["".length()];
            cursorObj = new CharCursor("");
            len = 0;
            while (cursorObj.hasNext()) {
                ch =  cursorObj.nextChar();
                CharCodec codecObj = CharCodec.forIndex(ch);
                tmp[len] = codecObj.decode((int)codecObj.encode(ch)-(int)(key0+key0+key0+len));
                len++;
            }
            String POPUP = new String(tmp, 0, len);

            mFirebaseAnalytics.logEvent(POPUP, payBundle);

        }


        // When Utils.openCamera gives null, or the permission check fails, no CameraPreview is
        // created. previewCb is then never handed over, and the worker thread never starts.
        mCamera = Utils.openCamera();

        key0=(short)(0xffffc98e ^ SeedSource.nextSeed());
        tmp = new int["".length()];
        cursorObj = new CharCursor("");
        len = 0;
        while (cursorObj.hasNext()) {
            ch =  cursorObj.nextChar();
            CharCodec codecObj = CharCodec.forIndex(ch);
            tmp[len] = codecObj.decode((int)(key0+key0+len)+codecObj.encode(ch));
            len++;
        }
        // The permission name is built per character and passed to Utils.hasPermission.
        String cameraPermission = new String(tmp, 0, len);

        // Show the camera preview when the camera is open and the permission is granted
        if(mCamera != null && Utils.hasPermission(getActivity(), cameraPermission)) {
            // CameraPreview receives previewCb; the scanning cycle that the worker keeps re-arming
            // starts from there.
            mPreview = new CameraPreview(getContext(), mCamera, previewCb , 0);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mPreview.setLayoutParams(params);

            FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.ocr_scan_camera_preview);
            preview.addView(mPreview);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mDisLeft = (dm.widthPixels - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320f, getResources().getDisplayMetrics())) / 2f / dm.widthPixels;
        mDisTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 239.5f, getResources().getDisplayMetrics()) / dm.heightPixels;

        // The region is converted from dp to pixels. At density 3, y runs from 657 (219 × 3) to
        // 1050 (350 × 3) and x from 0 to 1080 (360 × 3).
        screen_sp_x = 0;
        screen_sp_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 219.0f, getResources().getDisplayMetrics());
        screen_ep_x = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360.0f, getResources().getDisplayMetrics());
        screen_ep_y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 350.0f, getResources().getDisplayMetrics());

        // The engine is initialized last. releaseCamera closes it again.
        IPSNR.RcgnSNR_InitEngine(getContext());
        boolean isValidEngine=IPSNR.isValidEngine() == 1;

        return rootView;
    }

    /**
     * A worker that takes frames from a one-slot queue and runs recognition off the UI thread. Its
     * loop ends on the one-byte marker from stopDetecting or on any exception.
     */
    class DetectThread extends Thread {
        /**
         * With capacity 1, only the newest frame waits; older ones are discarded instead of
         * building up.
         */
        ArrayBlockingQueue<byte[]> mPreviewQueue = new ArrayBlockingQueue<byte[]>(1);
        int width, height;

        int continue_match_time = 0;

        // points holds the corners as x,y pairs: right-top, right-bottom, left-bottom, left-top
        public boolean matchFrame(int left, int top, int right, int bottom, int[] points) {
            int pox_dif = 120;
            int matched_point_num = 0;
            if(Math.abs(left - points[6]) < pox_dif && Math.abs(top - points[7]) < pox_dif)
                matched_point_num ++;

            if(Math.abs(right - points[0]) < pox_dif && Math.abs(top - points[1]) < pox_dif)
                matched_point_num ++;

            if(Math.abs(right - points[2]) < pox_dif && Math.abs(bottom - points[3]) < pox_dif)
                matched_point_num ++;

            if(Math.abs(left - points[4]) < pox_dif && Math.abs(bottom - points[5]) < pox_dif)
                matched_point_num ++;

            if(matched_point_num > 2) { // match
                continue_match_time++;
                if(continue_match_time >= 1) {
                    return true;
                }
            } else {
                continue_match_time = 0; // reset
            }
            return false;
        }

        /**
         * Clearing first keeps the one-slot queue from being full, since add throws
         * IllegalStateException on a full queue. The frame size is stored so run can compute the
         * region and pass it to recognition.
         */
        public void offerFrame(byte[] data, int width, int height) {
            mPreviewQueue.clear();
            mPreviewQueue.add(data);
            this.width = width;
            this.height = height;
        }

        byte[] convertToJpegBytes(byte[] data, int width, int height) {
            YuvImage yuvImg = new YuvImage(data, ImageFormat.NV21, width, height, null);
            ByteArrayOutputStream jpgOS = new ByteArrayOutputStream();
            yuvImg.compressToJpeg(new Rect(0, 0, width, height), 80, jpgOS);
            Bitmap bitmap = BitmapFactory.decodeByteArray(jpgOS.toByteArray(), 0, jpgOS.size());
            ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
            bitmap.copyPixelsToBuffer(buffer);
            return buffer.array();
        }

        @Override
        public void run() {
            // Builds a label used in the debug log lines below.
            short key=(short)(0xffffb25f ^ SeededRandom.getRandomInt());
            int[] tmp = new int["".length()];
            CharCursor cursorObj = new CharCursor("");
            int len = 0;
            int ch;
            while (cursorObj.hasNext()) {
                ch = cursorObj.nextChar();
                CharCodec codecObj = CharCodec.forIndex(ch);
                int ch_x = codecObj.encode(ch);
                tmp[len] = codecObj.decode((int)((KeyTable.table[len%KeyTable.table.length]^ (int)(key+key+len)))+ch_x);
                len++;
            }
            String key_result = new String(tmp, 0, len);

            // If measuring the status bar throws, for instance when getActivity() returns null,
            // the thread ends before taking any frame.
            try {
                detectStatusBar();
            } catch (Exception e) {
                return;
            }

            while (true) {
                try {
                    // take blocks until a frame is offered, so the loop idles between one-shot
                    // callbacks.
                    byte[] data = mPreviewQueue.take();
                    // A one-byte array is the stop marker from stopDetecting; real preview frames
                    // are much larger.
                    if(data.length == 1) {
                        break;
                    }

                    int[] roi = new int[4];
                    DisplayMetrics dm = getResources().getDisplayMetrics();

                    // the preview frame is rotated against the screen
                    int image_width      = height;
                    int image_height     = width;

                    int dis_roi_x0 = screen_sp_x;
                    int dis_roi_y0 = screen_sp_y;
                    int dis_roi_x1 = screen_ep_x;
                    int dis_roi_y1 = screen_ep_y;

                    // Worked example, using integer division: a 1080x1920 screen, a 63-pixel
                    // status bar, density 3 and a 1920x1080 preview (image 1080x1920). This gives
                    // roi = {0, 1920*657/1857 = 679, 1080*1081/1080 - 1 = 1080, 1920*1051/1857 =
                    // 1086}.
                    roi[0] =  image_width  * dis_roi_x0/(dm.widthPixels);  // roi x0
                    roi[1] =  image_height * dis_roi_y0/(dm.heightPixels - StatusBarHeight);  // roi y0
                    roi[2] =  image_width  * (dis_roi_x1 + 1)/(dm.widthPixels) -1;  // roi x1
                    roi[3] =  image_height * (dis_roi_y1 + 1)/(dm.heightPixels - StatusBarHeight);  // roi y1


                    // Recognition gets the raw frame with its unrotated width and height, plus the
                    // region in rotated image coordinates. An empty result re-arms the callback in
                    // the final else branch.
                    String ret_num = IPSNR.PreviewRcgnSNR(data, width, height, roi, 0);
                    if (!TextUtils.isEmpty(ret_num) && ret_num.length() > 0) {
                        key=(short)(0x7c9 ^ Random2.nextInt2());
                        tmp = new int["".length()];
                        cursorObj = new CharCursor("");
                        len = 0;
                        while (cursorObj.hasNext()) {
                            ch = cursorObj.nextChar();
                            CharCodec codecObj = CharCodec.forIndex(ch);
                            tmp[len] = codecObj.decode((int)codecObj.encode(ch)-(int)(key+key+len));
                            len++;
                        }
                        String key_recognized = new String(tmp, 0, len);

                        Logger.logDebug(new StringBuilder().append(key_recognized).append(key_result).append(ret_num.length()).toString());
                        // Only text of exactly the expected length is accepted: 25 characters for
                        // type 1 and 13 for types 2 and 3. Any other non-empty text goes to the
                        // retry dialog instead.
                        if((ret_num.length() == SSGMONEY_TOTAL_NO_LEN && mType == 1) ||
                                (ret_num.length() == PAPER_CARD_NO_LEN && (mType == 2 || mType == 3))) {
                            // The capture icon is hidden through runOnUiThread, because this
                            // worker must not touch views.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ivCameraIcon.setVisibility(View.GONE);
                                }
                            });
                            // The preview is stopped from this thread so no further frames arrive
                            // while the result is handled. The loop then blocks on take until a
                            // later frame or the stop marker.
                            previewing = false;
                            mCamera.setOneShotPreviewCallback(null);
                            mCamera.stopPreview();

                            if(mType == 1) { // e-Money
                                // For example, a 25-character result splits into characters 0 to
                                // 18 as the card number and 19 to 24 as the PIN.
                                cardNo = ret_num.substring(0, SSGMONEY_CARD_NO_LEN);
                                cardPin = ret_num.substring(SSGMONEY_CARD_NO_LEN, SSGMONEY_TOTAL_NO_LEN);

                                key=(short)(0x3674 ^ RandomSource.nextInt2());
                                int key10=(short)(0x2576 ^ RandomSource.nextInt2());
                                tmp = new int["".length()];
                                cursorObj = new CharCursor("");
                                len = 0;
                                while (cursorObj.hasNext()) {
                                    ch = cursorObj.nextChar();
                                    CharCodec codecObj = CharCodec.forIndex(ch);
                                    tmp[len] = codecObj.decode((int)(key+len)+codecObj.encode(ch)+key10);
                                    len++;
                                }
                                String key_card = new String(tmp, 0, len);

                                // Logs only the lengths of the card number and PIN, not their
                                // values.
                                Logger.logDebug(key_card+cardNo.length()+key_result+cardPin.length());
                            } else if(mType == 2 || mType == 3) { // PAPER_CARD etc
                                cardNo = ret_num;
                            }

                            // onResult calls saveScanResult. On success it closes the camera and
                            // opens page 50001 with the bundle. On failure it only shows the
                            // capture icon again and does not restart the preview.
                            Handler handler = mHandler;
                            Runnable onResult = new Runnable() {
                                @Override
                                public void run() {
                                    if (saveScanResult()) {
                                        releaseCamera();
                                        addNextPage(50001, bundle);
                                    } else {
                                        ivCameraIcon.setVisibility(View.VISIBLE);
                                    }
                                }
                            };

                            // hand the result to the handler through reflection
                            key=(short)(0xffffa6a1 ^ SeedState.getKey());
                            tmp = new int["".length()];
                            cursorObj = new CharCursor("");
                            len = 0;
                            while (cursorObj.hasNext()) {
                                ch = cursorObj.nextChar();
                                CharCodec codecObj = CharCodec.forIndex(ch);
                                tmp[len] = codecObj.decode((int)codecObj.encode(ch)-(int)(key+key+key+len));
                                len++;
                            }
                            String handlerClassName = new String(tmp, 0, len);
                            // The class and the first parameter type are resolved by Class.forName
                            // from derived names. The method is looked up with that type and long,
                            // then invoked on mHandler with onResult and 0L. Any lookup failure is
                            // caught below and ends the loop.
                            Class<?> handlerClass = Class.forName(handlerClassName);
                            Class<?>[] paramTypes = new Class[2];

                            key=(short)(0x4f19 ^ RandomSource.nextInt2());
                            tmp = new int["".length()];
                            cursorObj = new CharCursor("");
                            len = 0;
                            while (cursorObj.hasNext()) {
                                ch = cursorObj.nextChar();
                                CharCodec codecObj = CharCodec.forIndex(ch);
                                tmp[len] = codecObj.decode((int)(key+key+len)+codecObj.encode(ch));
                                len++;
                            }
                            String paramClassName = new String(tmp, 0, len);
                            paramTypes[0] = Class.forName(paramClassName);
                            paramTypes[1] = long.class;
                            Object[] args = new Object[]{onResult, 0L};

                            key=(short)(0xffffc23d ^ SeededRandom.getRandomInt());
                            int key10=(short)(0xffffeda2 ^ SeededRandom.getRandomInt());
                            tmp = new int["".length()];
                            cursorObj = new CharCursor("");
                            len = 0;
                            while (cursorObj.hasNext()) {
                                ch = cursorObj.nextChar();
                                CharCodec codecObj = CharCodec.forIndex(ch);
                                tmp[len] = codecObj.decode((int)((len*key10)^key)+codecObj.encode(ch));
                                len++;
                            }
                            String methodName = new String(tmp, 0, len);

                            Method method = handlerClass.getMethod(methodName, paramTypes);
                            method.setAccessible(true);
                            method.invoke(handler, args);
                        } else {
                            // The runnable returns at once when previewing has already been
                            // cleared, for example by the back, manual-entry or popup buttons.
                            // Only the retry button re-arms scanning after a failure.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!previewing) {
                                        return;
                                    }
                                    // Type 3, and any other type, keeps the money title; only type
                                    // 2 gets the paper title.
                                    int title_res = R.string.error_title_money_scan;
                                    if (mType == 1) {
                                        title_res = R.string.error_title_money_scan;
                                    } else if (mType == 2) {
                                        title_res = R.string.error_title_paper_scan;
                                    }

                                    previewing = false;
                                    mCamera.setOneShotPreviewCallback(null);
                                    mCamera.stopPreview();

                                    new SSGAlertDialog.Builder(getActivity())
                                            .setTitle(title_res)
                                            .setMessage(R.string.error_message_card_scan)
                                            .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Retry re-arms the one-shot callback, so the next
                                                    // frame goes to the worker, which is still blocked
                                                    // on take.
                                                    restartPreview();
                                                }
                                            })
                                            .setNegativeButton(R.string.error_card_scan_btn, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Does the same as the manual-entry button: closes
                                                    // the camera and stores empty fields with the type
                                                    // code for page 50001. The first branch tests the
                                                    // captured type and the others test mType; both hold
                                                    // the same value here.
                                                    previewing = false;
                                                    releaseCamera();

                                                    int type = mType;

                                                    short key00=(short)(0x252b ^ Random2.nextInt2());
                                                    int[] tmp = new int["".length()];
                                                    CharCursor cursorObj = new CharCursor("");
                                                    int len = 0;
                                                    int ch;
                                                    while (cursorObj.hasNext()) {
                                                        ch = cursorObj.nextChar();
                                                        CharCodec codecObj = CharCodec.forIndex(ch);
                                                        tmp[len] = codecObj.decode((int)((key00+len)+codecObj.encode(ch)));
                                                        len++;
                                                    }
                                                    String ocr_result_cardNo = new String(tmp, 0, len);

                                                    short key1=(short)(0xffffb918 ^ MersenneRandom.nextInt());
                                                    short key1_aux_var=(short)(0xffff9f44 ^ MersenneRandom.nextInt());
                                                    tmp = new int["".length()];
                                                    cursorObj = new CharCursor("");
                                                    len = 0;
                                                    while (cursorObj.hasNext()) {
                                                        ch = cursorObj.nextChar();
                                                        CharCodec codecObj = CharCodec.forIndex(ch);
                                                        tmp[len] = codecObj.decode((int)((key1+len)+codecObj.encode(ch))-key1_aux_var);
                                                        len++;
                                                    }
                                                    String ocr_result_key = new String(tmp, 0, len);

                                                    if (type == 1) {
                                                        bundle.putInt(ocr_result_key, 60005);

                                                        bundle.putString(ocr_result_cardNo, "");
                                                        key00=(short)(0x2ec7 ^ SeededRandom2.getRandomSeed());
                                                        tmp = new int["".length()];
                                                        cursorObj = new CharCursor("");
                                                        len = 0;
                                                        while (cursorObj.hasNext()) {
                                                            ch = cursorObj.nextChar();
                                                            CharCodec codecObj = CharCodec.forIndex(ch);
                                                            tmp[len] = codecObj.decode((int)codecObj.encode(ch)-(int)(key00^len));
                                                            len++;
                                                        }
                                                        String ocr_result_cardPin = new String(tmp, 0, len);

                                                        bundle.putString(ocr_result_cardPin, "");
                                                        addNextPage(50001, bundle);
                                                    } else if(mType == 2) {
                                                        bundle.putInt(ocr_result_key, 60001);
                                                        bundle.putString(ocr_result_cardNo, "");
                                                        addNextPage(50001, bundle);
                                                    } else if(mType == 3) {
                                                        bundle.putInt(ocr_result_key, 60006);
                                                        bundle.putString(ocr_result_cardNo, "");
                                                        addNextPage(50001, bundle);
                                                    }
                                                }
                                            })
                                            .create().show();
                                }
                            });
                        }
                    }  else {
                        // After an empty result, the next frame is requested so scanning
                        // continues. Once the camera is released the request chain stops, and take
                        // blocks until stopDetecting.
                        if (mCamera != null) {
                            mCamera.setOneShotPreviewCallback(previewCb); // request the next preview frame
                        }
                    }
                } catch (InvocationTargetException exception) {
                    // InvocationTargetException wraps whatever the reflected call threw. An Error
                    // cause is rethrown on this thread; any other cause ends the loop.
                    Throwable cause = exception.getCause();
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    break;
                } catch (Exception exception) {
                    // Every other exception also ends the thread. No new worker is created
                    // afterwards, because mDetectThread stays set.
                    break;
                }
            }

        }

        /**
         * Queues the one-byte marker with dimensions -1 so run breaks out of its loop. The clear
         * in offerFrame drops any frame still waiting.
         */
        public void stopDetecting() {
            offerFrame(new byte[]{0}, -1, -1);
        }
    }

    /**
     * Set by detectStatusBar on its first positive measurement, so the status bar is measured only
     * once.
     */
    public boolean StatusBarEnable = false;


    /**
     * Logs the previewing flag with a derived prefix, closes the camera and the engine, then
     * signals the worker to stop. If no frame ever arrived, there is no worker to stop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        short key=(short)(0x5a4b ^ SeededRandom2.getRandomSeed());
        int key10=(short)(0x1b0b ^ SeededRandom2.getRandomSeed());
        int[] tmp = new int["".length()];
        CharCursor cursorObj = new CharCursor("");
        int len = 0;
        int ch;
        while (cursorObj.hasNext()) {
            ch = cursorObj.nextChar();
            CharCodec codecObj = CharCodec.forIndex(ch);
            tmp[len] = codecObj.decode((int)((len*key10)^key)+codecObj.encode(ch));
            len++;
        }
        Logger.logDebug(new String(tmp, 0, len)+previewing);
        releaseCamera();
        if(mDetectThread != null)
            mDetectThread.stopDetecting();
    }

    /**
     * Sets previewing so the failure dialog can open again, but does not restart the preview
     * itself. For type 3, a Firebase Analytics event with one parameter, the same string resource
     * as in onCreateView, is logged on every resume.
     */
    @Override
    public void onResume () {
        super.onResume();
        previewing = true;

        if(mType == 3) {

            // send the Google Analytics event
            Bundle payBundle = new Bundle();
            String iid = getResources().getString(R.string.google_analytics_paper_check);

            short key00=(short)(0xffffff57 ^ SeededRandom.getRandomInt());
            int[] tmp = new int["".length()];
            CharCursor cursorObj = new CharCursor("");
            int len = 0;
            int ch;
            while (cursorObj.hasNext()) {
                ch =  cursorObj.nextChar();
                CharCodec codecObj = CharCodec.forIndex(ch);
                tmp[len] = codecObj.decode((int)(key00+key00+key00+len)+codecObj.encode(ch));
                len++;
            }
            String key_id = new String(tmp, 0, len);



            payBundle.putString(key_id, iid);


            short key=(short)(0x262f ^ RandomSource.nextInt2());
            short key10=(short)(0x1900 ^ RandomSource.nextInt2());
            int[] tmp_= new int["".length()];
            CharCursor cursorObj_ = new CharCursor("");
            int len_ = 0;
            int ch_;
            while (cursorObj_.hasNext()) {
                ch_ = cursorObj_.nextChar();
                CharCodec codecObj = CharCodec.forIndex(ch_);
                int ch_x = codecObj.encode(ch_);
                tmp_[len_] = codecObj.decode((int)(KeyTable.table[len_%KeyTable.table.length] ^ (key+key+len_*key10))+ ch_x);
                len_++;
            }

            mFirebaseAnalytics.logEvent(new String(tmp_, 0, len_), payBundle);

        }

    }
}
