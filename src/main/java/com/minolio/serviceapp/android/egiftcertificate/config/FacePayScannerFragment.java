/*
 * Captures a face from a camera preview and uploads it with encrypted account data to register the
 * user for face payment. Preview frames flow from previewCb into a DetectThread worker, which
 * crops the first face reported by onFaceDetection, rotates, mirrors and scales it, and stores the
 * result in mfaceBitmap. A button click checks that exactly one face is seen, stops the preview
 * and posts a message; the message handler runs uploadFaceRegistration, which encrypts device id,
 * user id, password, image and timestamp under one key and queues a network request. The response
 * and error listeners either finish and move on, forward result codes to the base fragment, or
 * restart the preview for another try. mFaces, mfaceBitmap and previewing are shared between the
 * camera callbacks, the worker thread and the UI thread.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.CameraPreview;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ArrayBlockingQueue;

import org.apache.commons.codec.binary.Base64;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyBase;
import integrity.KeyBias;
import integrity.KeyMask;
import integrity.KeyOffset;
import integrity.KeyPad;
import integrity.KeySeed;
import integrity.KeyShift;
import integrity.KeyStep;
import integrity.KeyTable;

/**
 * 페이스페이 스캐너
 */
public class FacePayScannerFragment extends SSGFragment implements ResultCode, View.OnClickListener, Camera.FaceDetectionListener {
    /**
     * Message code that onClick posts through sendMessage; onHandleMessage maps it to
     * uploadFaceRegistration, so the upload starts from the message handler and not inside the
     * click callback.
     */
    private final int REQUEST_FACE_PAY_FACE_REG = 50001;

    /**
     * Preview surface, created in initViews only when the permission check passes, and added to
     * the preview FrameLayout.
     */
    private CameraPreview mPreview;
    private Button mBtnReg;
    /**
     * Camera opened in initViews; only releaseCamera releases it and sets the field back to null.
     */
    private Camera mCamera;
    /**
     * Latest face array from onFaceDetection, null until the first detection callback. onClick
     * reads it to require exactly one face, and DetectThread reads it to crop the first face, so
     * it is shared across threads.
     */
    private Camera.Face[] mFaces;
    /**
     * Gate checked by previewCb: while false every frame is dropped. initViews and each preview
     * restart set it true; onClick and releaseCamera set it false.
     */
    private boolean previewing = false;
    /**
     * Most recent face crop built by DetectThread (rotated, mirrored, 500 px wide);
     * uploadFaceRegistration compresses whatever is stored here at the moment of upload.
     */
    public Bitmap mfaceBitmap;
    public ImageView mIvCrop;
    private String mOrderId = "";
    /**
     * elapsedRealtime value of the last accepted click; onClick ignores clicks that come less than
     * 1000 ms after it.
     */
    private long mLastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_face_pay_scanner, container, false);
        // mRequestQueue and mPreferences are set up here and are used later by
        // uploadFaceRegistration for the request and the stored credentials.
        initialRequestQueue();
        initialPreference();
        initViews(rootView);

        return rootView;
    }

    /**
     * Opens the camera and registers the face listener before the permission check, so the camera
     * is open whether or not the preview view is created; the crop view is looked up last.
     */
    private void initViews(View view) {
        // Set before any frame can arrive, so previewCb forwards frames to the worker from the
        // first one on.
        previewing = true;

        // headerview
        setHeader(R.string.config_face_pay_reg_complete_title, view);

        mBtnReg = (Button) view.findViewById(R.id.btn_reg);
        mBtnReg.setOnClickListener(this);

        getArguments();

        // Camera.open takes a camera id; the front-facing constant is passed as that id. Face
        // detection results are then delivered to onFaceDetection through this listener.
        mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        mCamera.setFaceDetectionListener(this);

        // Rebuilds the permission name from an encoded literal: each code point is decoded,
        // shifted by twice the seed plus its index, then re-encoded. For example, at index 2 a
        // decoded value v becomes v + 2·seed + 2.
        short permissionSeed = (short) (KeyBias.value() ^ 0xffffb6e0);
        int[] permissionChars = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionIndex = 0;
        while (permissionCursor.hasNext()) {
            int ch = permissionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            permissionChars[permissionIndex] = codec.encode(permissionSeed + permissionSeed + permissionIndex + codec.decode(ch));
            permissionIndex++;
        }
        // Only the first permissionIndex entries are filled, so the array length acts as an upper
        // bound and the string takes just the produced characters.
        String cameraPermission = new String(permissionChars, 0, permissionIndex);
        // When this check fails, no CameraPreview is built with previewCb, so no frames reach
        // DetectThread and mfaceBitmap is never set.
        if (Utils.hasPermission(getActivity(), cameraPermission)) {
            // The preview gets the open camera, the frame callback previewCb and the front-facing
            // id, and it is sized to fill its parent, centered.
            mPreview = new CameraPreview(getContext(), mCamera, previewCb, Camera.CameraInfo.CAMERA_FACING_FRONT, true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mPreview.setLayoutParams(params);
           ((FrameLayout) view.findViewById(R.id.qr_scan_camera_preview)).addView(mPreview);
        }
        mIvCrop = (ImageView) view.findViewById(R.id.iv_crop);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Only logs the result code and the request code between two rebuilt labels; the fragment does
     * not branch on either value.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result label: each decoded code point minus (seed + index); at index 0 that is v − seed,
        // at index 1 it is v − seed − 1.
        short resultSeed = (short) (KeyPad.value() ^ 0xffff9f3f);
        int[] resultChars = new int["".length()];
        CharCursor resultCursor = new CharCursor("");
        int resultIndex = 0;
        while (resultCursor.hasNext()) {
            int ch = resultCursor.next();
            CharCodec codec = CharCodec.of(ch);
            resultChars[resultIndex] = codec.encode(codec.decode(ch) - (resultSeed + resultIndex));
            resultIndex++;
        }
        String resultLabel = new String(resultChars, 0, resultIndex);
        // Request label: each decoded code point minus (seed + index), then plus a second derived
        // step value.
        short requestSeed = (short) (KeyBias.value() ^ 0xffff90d6);
        short requestStep = (short) (KeyBias.value() ^ 0xffffbeb5);
        int[] requestChars = new int["".length()];
        CharCursor requestCursor = new CharCursor("");
        int requestIndex = 0;
        while (requestCursor.hasNext()) {
            int ch = requestCursor.next();
            CharCodec codec = CharCodec.of(ch);
            requestChars[requestIndex] = codec.encode(codec.decode(ch) - (requestSeed + requestIndex) + requestStep);
            requestIndex++;
        }
        String requestLabel = new String(requestChars, 0, requestIndex);
        Logger.logDebug(resultLabel + resultCode + requestLabel + requestCode);
    }

    /**
     * Handles only btn_reg: debounces the click, requires exactly one detected face, then stops
     * the camera feed and posts the upload message.
     */
    @Override
    public void onClick(View view) {
        // For example, with the last accepted click at 5000 ms, a click at 5800 gives 800 < 1000
        // and is dropped, while a click at 6000 gives 1000 and is accepted. The timestamp moves
        // only for accepted clicks.
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < 1000)
            return;
        mLastClickTime = SystemClock.elapsedRealtime();

        switch (view.getId()) {
            case R.id.btn_reg:
                // Before the first detection callback mFaces is null, and the click does nothing
                // and shows no message, although the debounce timestamp has already been updated.
                if (mFaces != null) {
                    // An empty array shows error 01 and more than one face shows error 02; in both
                    // cases the preview keeps running.
                    if (mFaces.length == 0) {
                        SSGToast.showToast(getActivity(), getString(R.string.config_face_pay_reg_btn_error_01), Toast.LENGTH_SHORT);
                        return;
                    } else if (mFaces.length > 1) {
                        SSGToast.showToast(getActivity(), getString(R.string.config_face_pay_reg_btn_error_02), Toast.LENGTH_SHORT);
                        return;
                    }
                    // previewing goes false first so previewCb stops handing new frames to the
                    // worker; then the frame callback is cleared and the preview stopped before
                    // the upload is posted.
                    previewing = false;
                    mCamera.setPreviewCallback(null);
                    mCamera.stopPreview();
                    sendMessage(REQUEST_FACE_PAY_FACE_REG);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onHandleMessage(int which, Bundle savedData) {
        switch (which) {
            case REQUEST_FACE_PAY_FACE_REG:
                uploadFaceRegistration();
                break;

            default:
                super.onHandleMessage(which, savedData);
                break;
        }
    }

    /**
     * Builds the cipher key and log labels, shows the progress dialog, encrypts five fields with
     * the shared HandShakeManager under that one key, and queues the request. Every failure path
     * dismisses the dialog and restarts the preview with previewCb.
     */
    private void uploadFaceRegistration() {
        // Cipher key: each decoded code point plus ((index × step) XOR seed). Multiplication binds
        // tighter than XOR, so at index 3 the offset is (3·step) ^ seed.
        short cipherSeed = (short) (KeySeed.value() ^ 0x422d);
        short cipherStep = (short) (KeySeed.value() ^ 0x940);
        int[] cipherChars = new int["".length()];
        CharCursor cipherCursor = new CharCursor("");
        int cipherIndex = 0;
        while (cipherCursor.hasNext()) {
            int ch = cipherCursor.next();
            CharCodec codec = CharCodec.of(ch);
            cipherChars[cipherIndex] = codec.encode((cipherIndex * cipherStep ^ cipherSeed) + codec.decode(ch));
            cipherIndex++;
        }
        String cipherKey = new String(cipherChars, 0, cipherIndex);

        // Date log label: each decoded code point plus three times the seed plus the index.
        short dateLogSeed = (short) (KeyOffset.value() ^ 0xffffe78c);
        int[] dateLogChars = new int["".length()];
        CharCursor dateLogCursor = new CharCursor("");
        int dateLogIndex = 0;
        while (dateLogCursor.hasNext()) {
            int ch = dateLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            dateLogChars[dateLogIndex] = codec.encode(dateLogSeed + dateLogSeed + dateLogSeed + dateLogIndex + codec.decode(ch));
            dateLogIndex++;
        }
        String dateLogLabel = new String(dateLogChars, 0, dateLogIndex);

        // Image log label: because + binds tighter than ^, the offset is KEYS[i % length] XOR
        // (2·seed + i·step). The key table wraps around, so index length + 1 reuses KEYS[1].
        short imageLogSeed = (short) (KeySeed.value() ^ 0x67c6);
        short imageLogStep = (short) (KeySeed.value() ^ 0x7aa9);
        int[] imageLogChars = new int["".length()];
        CharCursor imageLogCursor = new CharCursor("");
        int imageLogIndex = 0;
        while (imageLogCursor.hasNext()) {
            int ch = imageLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int value = codec.decode(ch);
            imageLogChars[imageLogIndex] = codec.encode((KeyTable.KEYS[imageLogIndex % KeyTable.KEYS.length] ^ imageLogSeed + imageLogSeed + imageLogIndex * imageLogStep) + value);
            imageLogIndex++;
        }
        String imageLogLabel = new String(imageLogChars, 0, imageLogIndex);

        // Shown before any encryption, so each response, error and catch path below dismisses it.
        mProgress.show();

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        // Declared outside the try so they can be filled step by step and passed together to the
        // request builder.
        byte[] deviceIdArray = null;
        byte[] userIdArray = null;
        byte[] passwordArray = null;
        byte[] imageArray = null;
        byte[] regTimeFmtA = null;

        try {
            // The device id string is turned into bytes with the platform default charset and
            // encrypted with cipherKey.
            deviceIdArray = handShakeManager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());

            // Preference key for the user id: each decoded code point minus (KEYS[i % length] XOR
            // (seed + i)), since + binds tighter than ^.
            short userIdSeed = (short) (KeyShift.value() ^ 0xfffff45f);
            int[] userIdChars = new int["".length()];
            CharCursor userIdCursor = new CharCursor("");
            int userIdIndex = 0;
            while (userIdCursor.hasNext()) {
                int ch = userIdCursor.next();
                CharCodec codec = CharCodec.of(ch);
                userIdChars[userIdIndex] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[userIdIndex % KeyTable.KEYS.length] ^ userIdSeed + userIdIndex));
                userIdIndex++;
            }
            String userIdKey = new String(userIdChars, 0, userIdIndex);
            // getString returns null when the key is absent; the following getBytes call then
            // throws, which the generic catch turns into message 10000 after restarting the
            // preview.
            userIdArray = handShakeManager.encrypt(cipherKey, mPreferences.getString(userIdKey, null).getBytes());

            // Preference key for the password: each decoded code point plus (seed XOR index), with
            // explicit parentheses.
            short passwordSeed = (short) (KeyMask.value() ^ 0x7e6f);
            int[] passwordChars = new int["".length()];
            CharCursor passwordCursor = new CharCursor("");
            int passwordIndex = 0;
            while (passwordCursor.hasNext()) {
                int ch = passwordCursor.next();
                CharCodec codec = CharCodec.of(ch);
                passwordChars[passwordIndex] = codec.encode((passwordSeed ^ passwordIndex) + codec.decode(ch));
                passwordIndex++;
            }
            String passwordKey = new String(passwordChars, 0, passwordIndex);
            passwordArray = handShakeManager.encrypt(cipherKey, mPreferences.getString(passwordKey, null).getBytes());

            // The current mfaceBitmap is compressed as JPEG at quality 100; if no frame has been
            // processed yet the bitmap is null, and the generic catch sends message 10000.
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            mfaceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

            // The JPEG bytes are Base64-encoded first, and the encoded bytes are then encrypted,
            // not the raw JPEG.
            imageArray = handShakeManager.encrypt(cipherKey, Base64.encodeBase64(os.toByteArray()));
            // Only the encrypted length is logged, after the label.
            Logger.logDebug(imageLogLabel + imageArray.length);

            // The timestamp is formatted with a pattern rebuilt at runtime;
            // SimpleDateFormat(String) uses the default locale and time zone.
            final long timeInMillis = System.currentTimeMillis();
            final Date date = new Date(timeInMillis);
            // Date pattern: each decoded code point minus (seed + index), then minus a second step
            // value.
            short formatSeed = (short) (KeySeed.value() ^ 0x363);
            short formatStep = (short) (KeySeed.value() ^ 0x7054);
            int[] formatChars = new int["".length()];
            CharCursor formatCursor = new CharCursor("");
            int formatIndex = 0;
            while (formatCursor.hasNext()) {
                int ch = formatCursor.next();
                CharCodec codec = CharCodec.of(ch);
                formatChars[formatIndex] = codec.encode(codec.decode(ch) - (formatSeed + formatIndex) - formatStep);
                formatIndex++;
            }
            final String dateFormat = new String(formatChars, 0, formatIndex);
            String dateCurrent = new SimpleDateFormat(dateFormat).format(date);
            Logger.logDebug(dateLogLabel + dateCurrent);
            // The formatted date text, not the millisecond value, is what gets encrypted and sent.
            regTimeFmtA = handShakeManager.encrypt(cipherKey, dateCurrent.getBytes());

            // Sends the app version name and the five encrypted arrays; the success listener
            // routes by result code, and the error listener maps Volley error types to message
            // codes.
            mRequestQueue.add(HttpHelper.getFacePayFaceReg(Utils.getVersionName(getActivity()), deviceIdArray, userIdArray, passwordArray, imageArray, regTimeFmtA, new Response.Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO vo) {
                    // Response label: each decoded code point minus (3·seed + index).
                    short responseSeed = (short) (KeyBias.value() ^ 0xffffa650);
                    int[] responseChars = new int["".length()];
                    CharCursor responseCursor = new CharCursor("");
                    int responseIndex = 0;
                    while (responseCursor.hasNext()) {
                        int ch = responseCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        responseChars[responseIndex] = codec.encode(codec.decode(ch) - (responseSeed + responseSeed + responseSeed + responseIndex));
                        responseIndex++;
                    }
                    String responseLabel = new String(responseChars, 0, responseIndex);
                    Logger.logDebug(responseLabel + vo.toString());
                    // Dismissed before branching, so no branch below has to do it.
                    mProgress.dismiss();
                    switch (vo.getResultCode()) {
                        // Success releases the camera before finishing, then opens page 24;
                        // onDestroy later calls releaseCamera again, which then only logs.
                        case 0:// 정상접수
                            releaseCamera();
                            finish();
                            addNextPage(24, null);
                            break;
                        // Forced update: bundles update flag, market URL and app version, adds the
                        // flag message only when it is non-empty, and posts code 17 so the base
                        // fragment handles it.
                        case 17:// 강제업데이트
                            if (true) {
                                Bundle bundle = new Bundle();
                                // Bundle key for the update flag: each decoded code point minus
                                // (seed + index), plus a step value.
                                short flagSeed = (short) (KeyShift.value() ^ 0xfffff7bf);
                                short flagStep = (short) (KeyShift.value() ^ 0xffff9a42);
                                int[] flagChars = new int["".length()];
                                CharCursor flagCursor = new CharCursor("");
                                int flagIndex = 0;
                                while (flagCursor.hasNext()) {
                                    int ch = flagCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    flagChars[flagIndex] = codec.encode(codec.decode(ch) - (flagSeed + flagIndex) + flagStep);
                                    flagIndex++;
                                }
                                bundle.putString(new String(flagChars, 0, flagIndex), vo.getUpdateFlag());
                                // Bundle key for the market URL: each decoded code point minus
                                // (KEYS[i % length] XOR (i·step + seed)).
                                short marketSeed = (short) (KeyPad.value() ^ 0xffffb421);
                                short marketStep = (short) (KeyPad.value() ^ 0xfffff0d0);
                                int[] marketChars = new int["".length()];
                                CharCursor marketCursor = new CharCursor("");
                                int marketIndex = 0;
                                while (marketCursor.hasNext()) {
                                    int ch = marketCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    marketChars[marketIndex] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[marketIndex % KeyTable.KEYS.length] ^ marketIndex * marketStep + marketSeed));
                                    marketIndex++;
                                }
                                bundle.putString(new String(marketChars, 0, marketIndex), vo.getMarketurl());
                                // Bundle key for the app version: each decoded code point minus
                                // ((index × step) XOR seed).
                                short versionSeed = (short) (KeyStep.value() ^ 0xffffc7c5);
                                short versionStep = (short) (KeyStep.value() ^ 0xffffb59e);
                                int[] versionChars = new int["".length()];
                                CharCursor versionCursor = new CharCursor("");
                                int versionIndex = 0;
                                while (versionCursor.hasNext()) {
                                    int ch = versionCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    versionChars[versionIndex] = codec.encode(codec.decode(ch) - (versionIndex * versionStep ^ versionSeed));
                                    versionIndex++;
                                }
                                bundle.putString(new String(versionChars, 0, versionIndex), vo.getAppver());
                                // TextUtils.isEmpty is true for both null and "", so the message
                                // entry is left out in either case.
                                if (!TextUtils.isEmpty(vo.getFlagMsg())) {
                                    // Bundle key for the message: each decoded code point plus
                                    // seed plus index.
                                    short messageSeed = (short) (KeyPad.value() ^ 0xffff9a8e);
                                    int[] messageChars = new int["".length()];
                                    CharCursor messageCursor = new CharCursor("");
                                    int messageIndex = 0;
                                    while (messageCursor.hasNext()) {
                                        int ch = messageCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        messageChars[messageIndex] = codec.encode(messageSeed + messageIndex + codec.decode(ch));
                                        messageIndex++;
                                    }
                                    bundle.putString(new String(messageChars, 0, messageIndex), vo.getFlagMsg());
                                }
                                sendMessage(vo.getResultCode(), bundle);
                            }
                            break;
                        // Codes 2999 and 999 share one path: start and end date and time plus a
                        // message go into a bundle, and the original code is posted on.
                        case 2999:
                        case 999:
                            if (true) {
                                Bundle bundle = new Bundle();
                                // Start-date key: each decoded code point plus (KEYS[i % length]
                                // XOR (2·seed + i·step)).
                                short startDateSeed = (short) (KeyShift.value() ^ 0xffffb2e1);
                                short startDateStep = (short) (KeyShift.value() ^ 0xfffff4c6);
                                int[] startDateChars = new int["".length()];
                                CharCursor startDateCursor = new CharCursor("");
                                int startDateIndex = 0;
                                while (startDateCursor.hasNext()) {
                                    int ch = startDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int value = codec.decode(ch);
                                    startDateChars[startDateIndex] = codec.encode((KeyTable.KEYS[startDateIndex % KeyTable.KEYS.length] ^ startDateSeed + startDateSeed + startDateIndex * startDateStep) + value);
                                    startDateIndex++;
                                }
                                bundle.putString(new String(startDateChars, 0, startDateIndex), vo.getStartDate());
                                // Start-time key: each decoded code point minus (KEYS[i % length]
                                // XOR (seed + index)).
                                short startTimeSeed = (short) (KeyBias.value() ^ 0xffffde2f);
                                int[] startTimeChars = new int["".length()];
                                CharCursor startTimeCursor = new CharCursor("");
                                int startTimeIndex = 0;
                                while (startTimeCursor.hasNext()) {
                                    int ch = startTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    startTimeChars[startTimeIndex] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[startTimeIndex % KeyTable.KEYS.length] ^ startTimeSeed + startTimeIndex));
                                    startTimeIndex++;
                                }
                                bundle.putString(new String(startTimeChars, 0, startTimeIndex), vo.getStartTime());
                                // End-date key: each decoded code point plus (seed XOR index).
                                short endDateSeed = (short) (KeyBias.value() ^ 0xffffa12e);
                                int[] endDateChars = new int["".length()];
                                CharCursor endDateCursor = new CharCursor("");
                                int endDateIndex = 0;
                                while (endDateCursor.hasNext()) {
                                    int ch = endDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endDateChars[endDateIndex] = codec.encode((endDateSeed ^ endDateIndex) + codec.decode(ch));
                                    endDateIndex++;
                                }
                                bundle.putString(new String(endDateChars, 0, endDateIndex), vo.getEndDate());
                                // End-time key: each decoded code point minus (seed + index), then
                                // minus a step value.
                                short endTimeSeed = (short) (KeyBias.value() ^ 0xffff9945);
                                short endTimeStep = (short) (KeyBias.value() ^ 0xffff9a05);
                                int[] endTimeChars = new int["".length()];
                                CharCursor endTimeCursor = new CharCursor("");
                                int endTimeIndex = 0;
                                while (endTimeCursor.hasNext()) {
                                    int ch = endTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endTimeChars[endTimeIndex] = codec.encode(codec.decode(ch) - (endTimeSeed + endTimeIndex) - endTimeStep);
                                    endTimeIndex++;
                                }
                                bundle.putString(new String(endTimeChars, 0, endTimeIndex), vo.getEndTime());
                                // Message key: each decoded code point minus (seed + index).
                                short msgSeed = (short) (KeyBias.value() ^ 0xffffa070);
                                int[] msgChars = new int["".length()];
                                CharCursor msgCursor = new CharCursor("");
                                int msgIndex = 0;
                                while (msgCursor.hasNext()) {
                                    int ch = msgCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    msgChars[msgIndex] = codec.encode(codec.decode(ch) - (msgSeed + msgIndex));
                                    msgIndex++;
                                }
                                bundle.putString(new String(msgChars, 0, msgIndex), vo.getMsg());
                                // The same code received (999 or 2999) is passed on, so the base
                                // fragment can tell them apart.
                                sendMessage(vo.getResultCode(), bundle);
                            }
                            break;

                        // Any other code schedules a preview restart through the reflective call
                        // below and shows the server's message; the camera stays stopped until
                        // that runnable runs.
                        default:
                            // new Handler() binds to the Looper of the thread running this
                            // listener.
                            Handler handler = new Handler();
                            // Stops the current worker with the one-byte marker that ends its
                            // loop, drops the reference so the next frame creates a fresh
                            // DetectThread, then restores previewCb and restarts the preview.
                            Runnable run = new Runnable() {
                                @Override
                                public void run() {
                                    if (mDetectThread != null)
                                        mDetectThread.offerFrame(new byte[]{0}, -1, -1, -1);
                                    mDetectThread = null;
                                    previewing = true;
                                    mCamera.setPreviewCallback(previewCb);
                                    mCamera.startPreview();
                                }
                            };
                            try {
                                // Class name: each decoded code point plus twice the seed plus the
                                // index.
                                short handlerSeed = (short) (KeyShift.value() ^ 0xffffb8dd);
                                int[] handlerChars = new int["".length()];
                                CharCursor handlerCursor = new CharCursor("");
                                int handlerIndex = 0;
                                while (handlerCursor.hasNext()) {
                                    int ch = handlerCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    handlerChars[handlerIndex] = codec.encode(handlerSeed + handlerSeed + handlerIndex + codec.decode(ch));
                                    handlerIndex++;
                                }
                                // A name that fails to load throws ClassNotFoundException, which
                                // the outer Throwable catch rethrows unchanged.
                                Class<?> handlerClass = Class.forName(new String(handlerChars, 0, handlerIndex));
                                // Parameter class name: each decoded code point plus ((index ×
                                // step) XOR seed).
                                short taskSeed = (short) (KeyStep.value() ^ 0xffffe607);
                                short taskStep = (short) (KeyStep.value() ^ 0xffff800f);
                                int[] taskChars = new int["".length()];
                                CharCursor taskCursor = new CharCursor("");
                                int taskIndex = 0;
                                while (taskCursor.hasNext()) {
                                    int ch = taskCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    taskChars[taskIndex] = codec.encode((taskIndex * taskStep ^ taskSeed) + codec.decode(ch));
                                    taskIndex++;
                                }
                                Class<?> taskClass = Class.forName(new String(taskChars, 0, taskIndex));
                                // Method name: each decoded code point plus three times the seed
                                // plus the index.
                                short methodSeed = (short) (KeyBias.value() ^ 0xfffff87f);
                                int[] methodChars = new int["".length()];
                                CharCursor methodCursor = new CharCursor("");
                                int methodIndex = 0;
                                while (methodCursor.hasNext()) {
                                    int ch = methodCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    methodChars[methodIndex] = codec.encode(methodSeed + methodSeed + methodSeed + methodIndex + codec.decode(ch));
                                    methodIndex++;
                                }
                                // getMethod finds only public methods, here one taking the
                                // parameter class and a primitive long.
                                Method scheduleDelayedTask = handlerClass.getMethod(new String(methodChars, 0, methodIndex), taskClass, long.class);
                                scheduleDelayedTask.setAccessible(true);
                                try {
                                    // Called on the Handler created above with the runnable and
                                    // 1000L; reflection unboxes the Long for the long parameter.
                                    scheduleDelayedTask.invoke(handler, run, 1000L);
                                } catch (InvocationTargetException e) {
                                    // Unwraps the reflection wrapper so the outer catch rethrows
                                    // the exception the target method itself raised.
                                    throw e.getCause();
                                }
                            } catch (Throwable t) {
                                // Any throwable, checked ones included, leaves onResponse
                                // unchanged; in that case the toast below is not shown.
                                throw sneakyThrow(t);
                            }
                            SSGToast.showToast(getActivity(), vo.getResultMsg(), Toast.LENGTH_SHORT);
                            break;
                    }
                }

                // Rethrows the original exception unchanged, without wrapping it
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                    // The cast to T is erased, so nothing is checked at run time and the throwable
                    // leaves as it is. At the call site T is inferred as RuntimeException, so no
                    // checked exception has to be declared, and the RuntimeException return type
                    // only lets the caller write throw.
                    throw (T) thrown;
                }

            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Unlike the default result branch, this restarts the preview right
                            // away and leaves the existing worker thread running.
                            mProgress.dismiss();
                            previewing = true;
                            mCamera.setPreviewCallback(previewCb);
                            mCamera.startPreview();
                            // Timeouts post 999999999 with an empty bundle, server errors post
                            // 999, and any other Volley error posts 10000.
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                sendMessage(999999999, bundle);

                            } else if (error instanceof ServerError) {
                                sendMessage(999);

                            } else {
                                sendMessage(10000);
                            }
                        }

                    }
            ));

        } catch (INISAFENetException e) {
            // Encryption failure from the secure channel restarts the preview and posts 24; it is
            // caught ahead of the generic handler so it gets its own code instead of 10000.
            mProgress.dismiss();
            previewing = true;
            mCamera.setPreviewCallback(previewCb);
            mCamera.startPreview();
            sendMessage(24);
            return;
        } catch (Exception e) {
            // Any other failure, such as a missing stored credential or no captured face bitmap,
            // restarts the preview and posts 10000.
            mProgress.dismiss();
            previewing = true;
            mCamera.setPreviewCallback(previewCb);
            mCamera.startPreview();
            sendMessage(10000);
            return;
        }
    }

    @Override
    public void onDestroyView() {
        // Only logs a rebuilt label; the camera and worker are released later in onDestroy.
        super.onDestroyView();
        // Label: each decoded code point minus ((index × step) XOR seed).
        short destroyViewSeed = (short) (KeyPad.value() ^ 0xffffddcc);
        short destroyViewStep = (short) (KeyPad.value() ^ 0xffff8482);
        int[] destroyViewChars = new int["".length()];
        CharCursor destroyViewCursor = new CharCursor("");
        int destroyViewIndex = 0;
        while (destroyViewCursor.hasNext()) {
            int ch = destroyViewCursor.next();
            CharCodec codec = CharCodec.of(ch);
            destroyViewChars[destroyViewIndex] = codec.encode(codec.decode(ch) - (destroyViewIndex * destroyViewStep ^ destroyViewSeed));
            destroyViewIndex++;
        }
        Logger.logDebug(new String(destroyViewChars, 0, destroyViewIndex));
    }

    @Override
    public void onDestroy() {
        // Releases the camera before stopping the worker, so no new frames are offered while the
        // stop marker is queued.
        super.onDestroy();
        // Label: each decoded code point minus (KEYS[i % length] XOR (i·step + seed)).
        short destroySeed = (short) (KeyBase.value() ^ 0x24b6);
        short destroyStep = (short) (KeyBase.value() ^ 0x5fca);
        int[] destroyChars = new int["".length()];
        CharCursor destroyCursor = new CharCursor("");
        int destroyIndex = 0;
        while (destroyCursor.hasNext()) {
            int ch = destroyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            destroyChars[destroyIndex] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[destroyIndex % KeyTable.KEYS.length] ^ destroyIndex * destroyStep + destroySeed));
            destroyIndex++;
        }
        Logger.logDebug(new String(destroyChars, 0, destroyIndex));
        releaseCamera();
        // The one-byte array is the marker that makes DetectThread.run leave its loop.
        if (mDetectThread != null)
            mDetectThread.offerFrame(new byte[]{0}, -1, -1, -1);
    }

    /**
     * Repeated calls are harmless: the null check and the nulling of mCamera mean a second call,
     * such as onDestroy after a successful upload, only logs.
     */
    public void releaseCamera() {
        // Label: each decoded code point plus seed plus index.
        short releaseSeed = (short) (KeyOffset.value() ^ 0xffffde36);
        int[] releaseChars = new int["".length()];
        CharCursor releaseCursor = new CharCursor("");
        int releaseIndex = 0;
        while (releaseCursor.hasNext()) {
            int ch = releaseCursor.next();
            CharCodec codec = CharCodec.of(ch);
            releaseChars[releaseIndex] = codec.encode(releaseSeed + releaseIndex + codec.decode(ch));
            releaseIndex++;
        }
        Logger.logDebug(new String(releaseChars, 0, releaseIndex));
        // Label: each decoded code point plus seed plus index, minus a step value.
        short previewingSeed = (short) (KeyPad.value() ^ 0xffffcfba);
        short previewingStep = (short) (KeyPad.value() ^ 0xffffa2a4);
        int[] previewingChars = new int["".length()];
        CharCursor previewingCursor = new CharCursor("");
        int previewingIndex = 0;
        while (previewingCursor.hasNext()) {
            int ch = previewingCursor.next();
            CharCodec codec = CharCodec.of(ch);
            previewingChars[previewingIndex] = codec.encode(previewingSeed + previewingIndex + codec.decode(ch) - previewingStep);
            previewingIndex++;
        }
        String previewingLabel = new String(previewingChars, 0, previewingIndex);
        Logger.logDebug(previewingLabel + previewing);
        if (mCamera != null) {
            // previewing is cleared before stopping so any callback still delivered returns at
            // once; then preview stops, the callback is removed, and the camera is released.
            previewing = false;
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }



    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        // Replaces the array every callback; an empty array means no face, which onClick reports
        // with error 01, and DetectThread then skips frames.
        mFaces = faces;
        if (faces.length > 0) {
            faces[0].rect.centerX();
            faces[0].rect.centerY();
        }
    }

    /**
     * Worker created lazily by previewCb on the first frame, set back to null by the retry
     * runnable, and stopped by offering a one-byte array.
     */
    DetectThread mDetectThread;

    /**
     * Uses a one-shot callback, so previewCb gets a single frame, not every frame as with
     * setPreviewCallback elsewhere; the parameters are read and set back unchanged.
     */
    private void startPreview() {
        previewing = true;
        Camera.Parameters parameters = mCamera.getParameters();
        mCamera.setParameters(parameters);
        mCamera.setOneShotPreviewCallback(previewCb);
        mCamera.startPreview();
    }

    /**
     * 摄像头预览后数据回调.
     **/
    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        // Runs once per delivered frame: drops frames while previewing is false, reads the preview
        // size and format, starts the worker if needed, and hands over the frame. Exceptions are
        // swallowed so one failing frame does not end the camera callback.
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (!previewing)
                return;
            try {
                Camera.Size size = camera.getParameters().getPreviewSize();
                int format = camera.getParameters().getPreviewFormat();
                // The first forwarded frame creates and starts the worker; after the retry
                // runnable nulls the field, the next frame starts a new one.
                if (mDetectThread == null) {
                    mDetectThread = new DetectThread();
                    mDetectThread.start();
                }
                // The frame buffer itself is queued, along with the dimensions and format the
                // worker needs to build a YuvImage.
                mDetectThread.offerFrame(data, size.width, size.height, format);
            } catch (Exception e) {
            }
        }
    };

    /**
     * Consumes preview frames on its own thread: offerFrame is called from the camera callback,
     * and run takes frames, crops the first detected face and stores the result in mfaceBitmap.
     */
    class DetectThread extends Thread {
        /**
         * Capacity one, so at most the newest frame waits and frames that come while the worker is
         * busy are dropped.
         */
        ArrayBlockingQueue<byte[]> mPreviewQueue = new ArrayBlockingQueue<byte[]>(1);
        int format, width, height;

        /**
         * Clearing empties the single slot so add has room; for example, frames A then B offered
         * before the worker takes A leave only B. The dimension fields are overwritten for every
         * offer, the stop marker's −1 values included.
         */
        public void offerFrame(byte[] data, int width, int height, int format) {
            mPreviewQueue.clear();
            mPreviewQueue.add(data);
            this.width = width;
            this.height = height;
            this.format = format;

        }

        @Override
        public void run() {
            // Blocks on take until a frame arrives. A one-byte marker ends the loop, frames are
            // skipped while no face is known, and any exception is logged and also ends the loop,
            // so the thread exits.
            while (true) {
                try {
                    byte[] data = mPreviewQueue.take();
                    // Only the stop marker has length 1; real preview frames carry full image
                    // data.
                    if (data.length == 1)
                        break;
                    // No detection callback yet: the frame is discarded and the worker waits for
                    // the next one.
                    if (mFaces == null)
                        continue;
                    // Face-count label: each decoded code point plus seed plus index, minus a step
                    // value.
                    short facesSeed = (short) (KeySeed.value() ^ 0x12c7);
                    short facesStep = (short) (KeySeed.value() ^ 0x154d);
                    int[] facesChars = new int["".length()];
                    CharCursor facesCursor = new CharCursor("");
                    int facesIndex = 0;
                    while (facesCursor.hasNext()) {
                        int ch = facesCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        facesChars[facesIndex] = codec.encode(facesSeed + facesIndex + codec.decode(ch) - facesStep);
                        facesIndex++;
                    }
                    String facesLabel = new String(facesChars, 0, facesIndex);
                    Logger.logDebug(facesLabel + mFaces.length);
                    // Frame-size label: each decoded code point minus (seed XOR index).
                    short sizeSeed = (short) (KeyShift.value() ^ 0xffffcc67);
                    int[] sizeChars = new int["".length()];
                    CharCursor sizeCursor = new CharCursor("");
                    int sizeIndex = 0;
                    while (sizeCursor.hasNext()) {
                        int ch = sizeCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        sizeChars[sizeIndex] = codec.encode(codec.decode(ch) - (sizeSeed ^ sizeIndex));
                        sizeIndex++;
                    }
                    String sizeLabel = new String(sizeChars, 0, sizeIndex);
                    Logger.logDebug(sizeLabel + data.length);
                    // With no face in view the frame is skipped, and mfaceBitmap keeps whatever
                    // crop was stored last.
                    if (mFaces.length <= 0)
                        continue;
                    // Only the first face is cropped even if several are reported; onClick
                    // separately rejects more than one.
                    Camera.Face face = mFaces[0];
                    // Left label: each decoded code point plus (KEYS[i % length] XOR (2·seed +
                    // index)).
                    short leftSeed = (short) (KeyOffset.value() ^ 0xffffb74f);
                    int[] leftChars = new int["".length()];
                    CharCursor leftCursor = new CharCursor("");
                    int leftIndex = 0;
                    while (leftCursor.hasNext()) {
                        int ch = leftCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int value = codec.decode(ch);
                        leftChars[leftIndex] = codec.encode((KeyTable.KEYS[leftIndex % KeyTable.KEYS.length] ^ leftSeed + leftSeed + leftIndex) + value);
                        leftIndex++;
                    }
                    String leftLabel = new String(leftChars, 0, leftIndex);
                    Logger.logDebug(leftLabel + face.rect.left);
                    // Top label: each decoded code point minus (2·seed + index).
                    short topSeed = (short) (KeySeed.value() ^ 0x542d);
                    int[] topChars = new int["".length()];
                    CharCursor topCursor = new CharCursor("");
                    int topIndex = 0;
                    while (topCursor.hasNext()) {
                        int ch = topCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        topChars[topIndex] = codec.encode(codec.decode(ch) - (topSeed + topSeed + topIndex));
                        topIndex++;
                    }
                    String topLabel = new String(topChars, 0, topIndex);
                    Logger.logDebug(topLabel + face.rect.top);
                    // Right label: each decoded code point plus seed plus index plus a step value.
                    short rightSeed = (short) (KeyOffset.value() ^ 0xffff9f96);
                    short rightStep = (short) (KeyOffset.value() ^ 0xffffcbb2);
                    int[] rightChars = new int["".length()];
                    CharCursor rightCursor = new CharCursor("");
                    int rightIndex = 0;
                    while (rightCursor.hasNext()) {
                        int ch = rightCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        rightChars[rightIndex] = codec.encode(rightSeed + rightIndex + codec.decode(ch) + rightStep);
                        rightIndex++;
                    }
                    String rightLabel = new String(rightChars, 0, rightIndex);
                    Logger.logDebug(rightLabel + face.rect.right);
                    // Bottom label: each decoded code point minus (3·seed + index).
                    short bottomSeed = (short) (KeyShift.value() ^ 0xffffcd76);
                    int[] bottomChars = new int["".length()];
                    CharCursor bottomCursor = new CharCursor("");
                    int bottomIndex = 0;
                    while (bottomCursor.hasNext()) {
                        int ch = bottomCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        bottomChars[bottomIndex] = codec.encode(codec.decode(ch) - (bottomSeed + bottomSeed + bottomSeed + bottomIndex));
                        bottomIndex++;
                    }
                    String bottomLabel = new String(bottomChars, 0, bottomIndex);
                    Logger.logDebug(bottomLabel + face.rect.bottom);
                    // Converts the face rect from detection coordinates to pixel coordinates of
                    // this frame.
                    Rect previewRect = mapToPreviewRect(face.rect);
                    // Mapped-left label: each decoded code point plus twice the seed plus the
                    // index.
                    short previewLeftSeed = (short) (KeyBias.value() ^ 0xffffd566);
                    int[] previewLeftChars = new int["".length()];
                    CharCursor previewLeftCursor = new CharCursor("");
                    int previewLeftIndex = 0;
                    while (previewLeftCursor.hasNext()) {
                        int ch = previewLeftCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        previewLeftChars[previewLeftIndex] = codec.encode(previewLeftSeed + previewLeftSeed + previewLeftIndex + codec.decode(ch));
                        previewLeftIndex++;
                    }
                    String previewLeftLabel = new String(previewLeftChars, 0, previewLeftIndex);
                    Logger.logDebug(previewLeftLabel + previewRect.left);
                    // Mapped-top label: each decoded code point plus ((index × step) XOR seed).
                    short previewTopSeed = (short) (KeyBias.value() ^ 0xffffc1e8);
                    short previewTopStep = (short) (KeyBias.value() ^ 0xffffd68c);
                    int[] previewTopChars = new int["".length()];
                    CharCursor previewTopCursor = new CharCursor("");
                    int previewTopIndex = 0;
                    while (previewTopCursor.hasNext()) {
                        int ch = previewTopCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        previewTopChars[previewTopIndex] = codec.encode((previewTopIndex * previewTopStep ^ previewTopSeed) + codec.decode(ch));
                        previewTopIndex++;
                    }
                    String previewTopLabel = new String(previewTopChars, 0, previewTopIndex);
                    Logger.logDebug(previewTopLabel + previewRect.top);
                    // Width label: each decoded code point plus three times the seed plus the
                    // index.
                    short widthSeed = (short) (KeyShift.value() ^ 0xfffff058);
                    int[] widthChars = new int["".length()];
                    CharCursor widthCursor = new CharCursor("");
                    int widthIndex = 0;
                    while (widthCursor.hasNext()) {
                        int ch = widthCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        widthChars[widthIndex] = codec.encode(widthSeed + widthSeed + widthSeed + widthIndex + codec.decode(ch));
                        widthIndex++;
                    }
                    String widthLabel = new String(widthChars, 0, widthIndex);
                    Logger.logDebug(widthLabel + previewRect.width());
                    // Height label: each decoded code point plus (KEYS[i % length] XOR (2·seed +
                    // i·step)).
                    short heightSeed = (short) (KeySeed.value() ^ 0x61e0);
                    short heightStep = (short) (KeySeed.value() ^ 0xc06);
                    int[] heightChars = new int["".length()];
                    CharCursor heightCursor = new CharCursor("");
                    int heightIndex = 0;
                    while (heightCursor.hasNext()) {
                        int ch = heightCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int value = codec.decode(ch);
                        heightChars[heightIndex] = codec.encode((KeyTable.KEYS[heightIndex % KeyTable.KEYS.length] ^ heightSeed + heightSeed + heightIndex * heightStep) + value);
                        heightIndex++;
                    }
                    String heightLabel = new String(heightChars, 0, heightIndex);
                    Logger.logDebug(heightLabel + previewRect.height());

                    // YuvImage accepts only NV21 and YUY2 formats; any other format throws, which
                    // ends the worker through the catch.
                    YuvImage image = new YuvImage(data, this.format, this.width, this.height, null);
                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // The whole frame is encoded to JPEG at quality 50 and decoded back, turning
                    // the YUV data into a Bitmap that can be cropped.
                    image.compressToJpeg(new Rect(0, 0, this.width, this.height), 50, os);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(os.toByteArray(), 0, os.size());
                    // Crops the mapped face rect; createBitmap throws if the rect has no area or
                    // extends past the bitmap, which also ends the worker.
                    Bitmap bmpCompressed = Bitmap.createBitmap(bitmap, previewRect.left, previewRect.top, previewRect.width(), previewRect.height());
                    Matrix matrix = new Matrix();
                    // Rotates the crop by −90 degrees, which swaps its sides: a 200×300 crop
                    // becomes 300×200.
                    matrix.postRotate(-90);
                    Bitmap bMapRotate = Bitmap.createBitmap(bmpCompressed, 0, 0, bmpCompressed.getWidth(), bmpCompressed.getHeight(), matrix, false);
                    bmpCompressed = bMapRotate;
                    Matrix matrix2 = new Matrix();
                    // A scale of (−1, 1) mirrors the rotated crop left to right.
                    matrix2.setScale(-1, 1);
                    Bitmap halfImage = Bitmap.createBitmap(bmpCompressed, 0, 0, bmpCompressed.getWidth(), bmpCompressed.getHeight(), matrix2, false);
                    // Fixed width with the height kept in proportion and the cast truncating: a
                    // 300×240 image gives 500 × 0.8 = 400, a 300×241 image gives 401.
                    final int targetW = 500;
                    final int targetH = (int) (targetW * ((double) halfImage.getHeight() / halfImage.getWidth()));
                    // Written from the worker thread and read later on the UI side by
                    // uploadFaceRegistration.
                    mfaceBitmap = Bitmap.createScaledBitmap(halfImage, targetW, targetH, false);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                } catch (Exception e) {
                    // Error label: each decoded code point minus (KEYS[i % length] XOR (seed +
                    // index)).
                    short errorSeed = (short) (KeyBase.value() ^ 0x7399);
                    int[] errorChars = new int["".length()];
                    CharCursor errorCursor = new CharCursor("");
                    int errorIndex = 0;
                    while (errorCursor.hasNext()) {
                        int ch = errorCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        errorChars[errorIndex] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[errorIndex % KeyTable.KEYS.length] ^ errorSeed + errorIndex));
                        errorIndex++;
                    }
                    String errorLabel = new String(errorChars, 0, errorIndex);
                    Logger.logDebug(errorLabel + e.toString());
                    // Leaves the loop, so the thread ends after the first exception.
                    break;
                }
            }
        }

        // Maps a face rect from the camera's -1000..1000 space to preview pixels, kept inside the frame
        private Rect mapToPreviewRect(Rect rect) {
            // Example with a 640×480 frame: a face left of −500 becomes 500, and with ratioX =
            // 640/2000 = 0.32 it maps to 160; right 500 becomes 1500 and maps to 480; top −250
            // becomes 750 and with ratioY 0.24 maps to 180.
            Rect preRect = new Rect();
            preRect.left = rect.left + 1000;
            preRect.top = rect.top + 1000;
            preRect.right = rect.right + 1000;
            preRect.bottom = rect.bottom + 1000;
            // width and height are the fields last set by offerFrame, that is, the size of the
            // frame being processed.
            float ratioX = (float) width / 2000f;
            float ratioY = (float) height / 2000f;
            // Compound assignment casts the float product back to int, so fractional pixels are
            // truncated toward zero.
            preRect.left *= ratioX;
            preRect.right *= ratioX;
            preRect.top *= ratioY;
            preRect.bottom *= ratioY;
            // Clips the rect to the frame; if it does not overlap the frame at all, Rect.intersect
            // returns false and leaves preRect unchanged.
            preRect.intersect(0, 0, width, height);
            return preRect;
        }

    }



}
