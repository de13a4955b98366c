/*
 * Runs a camera QR scanner for a payment flow and takes the user through server checks before and
 * after each scan. onCreateView prepares the request queue, preferences and views, and
 * onActivityCreated starts the chain by posting REQUEST_ZERO_PAY_DEBIT_CHECK; onHandleMessage maps
 * each of the four request codes to its request method. If the debit check passes, the clause
 * request runs, and scanning begins once the clauses are agreed, either earlier or through the
 * agreement panel. Preview frames go through a one-slot queue to a background DetectThread, which
 * stores a decoded QR text in mQrCode and posts the QR info check. That check either releases the
 * camera and opens the next screen, or restarts the preview after a delay. The previewing flag,
 * shared by the camera callback, the detect thread and the UI thread, decides whether frames are
 * processed at all.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseNewModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseNewVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ZeroPayVO;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import com.minolio.serviceapp.android.egiftcertificate.signup.PolicyItem;
import com.minolio.serviceapp.android.egiftcertificate.utils.CameraPreview;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.RandomSeed;
import app.integrity.RandomSource;
import integrity.SeedGenerator;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/*
 * 간편결제&제로페이 qr스캔 화면
 */
public class ZeroPayScannerFragment extends SSGFragment implements ResultCode, View.OnClickListener {
    static {
        // Runs once, when the class is first initialised and before any instance exists, so the
        // native library is loaded before any other code here runs. Each code point from the
        // cursor is passed through its CharCodec, shifted back by a KeyTable entry mixed with its
        // position, the step and the seed, and re-encoded; the resulting name goes to
        // System.loadLibrary.
        short seed = (short) (RandomSeed.seed() ^ 0xffffc2e1);
        short step = (short) (RandomSeed.seed() ^ 0xfffff2d1);
        // The buffer is sized by the source length because each source character yields at most
        // one output code; the length counter below tracks how many slots were actually filled.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The KeyTable index wraps with the modulo, so a source longer than the key table
            // reuses its entries from the start instead of running past the end of the array.
            codes[length] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ length * step + seed));
            length++;
        }
        // Only the filled prefix of the buffer, up to length, becomes the string; a failure to
        // load throws here and stops class initialisation.
        System.loadLibrary(new String(codes, 0, length));
    }

    /**
     * These four values are message types. sendMessage posts them, onHandleMessage maps each to
     * its request method, and each timeout handler also stores one in its bundle to record which
     * request timed out. They are compile-time constants, which is what lets them serve as switch
     * case labels.
     */
    private final int REQUEST_ZERO_PAY_DEBIT_CHECK = 50001;
    private final int REQUEST_ZERO_PAY_QR_INFO_CHECK = 50002;
    private final int REQUEST_ZERO_PAY_AGREEMENT = 50003;
    private final int REQUEST_ZERO_PAY_SAVE_AGREEMENT = 50004;

    private static final String ZERO_PAY_CLAUSE_BV = "";

    /**
     * Configured once in initViews to read QR codes only; it is used by DetectThread on its own
     * thread, and scanImage fills the results read by getResults.
     */
    private ImageScanner scanner;
    /**
     * This flag gates all frame processing. The preview callback drops frames while it is false,
     * and DetectThread exits when it finds it false after a scan. It becomes true when the clauses
     * are already agreed, when the agreement is saved, and when the retry runnable restarts the
     * preview. It becomes false in initViews, on a successful decode and in releaseCamera.
     */
    private boolean previewing = false;

    /**
     * This is the clause agreement panel. requestRegClause makes it visible when the server
     * reports the clauses are not yet agreed, and it is hidden again once they are.
     */
    private LinearLayout mLlZeroPayAgree;
    private LinearLayout mLlZeroPayAgreeBtn;
    /**
     * This panel is shown with the bank text from the response when the debit check flag does not
     * match; otherwise it stays hidden and the flow moves on to the clauses.
     */
    private LinearLayout mLlZeroPayBank;
    private TextView mTvZeroPayBankInfo;
    /**
     * This row holds the back and bank-registration buttons and is shown and hidden together with
     * the bank panel.
     */
    private LinearLayout mLlBottomBtn;
    private Button mBtnPrev;
    private Button mBtnBankReg;

    /**
     * The two check boxes are bound by position to mItems entries 0 and 1, so they require at
     * least two clause items to be loaded.
     */
    private CheckBox mCheckAgreement_01;
    private CheckBox mCheckAgreement_02;
    private TextView mTvAgreement_01;
    private TextView mTvAgreement_02;

    /**
     * Tapping this icon toggles the torch, and the icon is swapped to match the mode that was just
     * set.
     */
    private ImageView ivFlash;

    /**
     * Tapping these detail texts opens the full content of clause 0 or 1 in another screen.
     */
    private TextView mTvAgreementDetail_01;
    private TextView mTvAgreementDetail_02;

    /**
     * The refuse button closes the screen; the agree-all button marks every item checked and saves
     * at once.
     */
    private Button mBtnNotAgree;
    private Button mBtnAgreeAll;

    /**
     * Opened in initViews and released and set to null by releaseCamera; the flash handler and
     * releaseCamera check for null before using it.
     */
    private Camera mCamera;
    /**
     * This surface view is attached to the preview frame in initViews, and only when the
     * permission check passes.
     */
    private CameraPreview mPreview;

    /**
     * initViews resets this list to empty, and the successful clause response fills it in server
     * order; each item's checked field records the user's agreement.
     */
    private ArrayList<PolicyItem> mItems;

    /**
     * Holds the trimmed text of the last decoded symbol. DetectThread writes it,
     * requestQrInfoCheck encrypts and sends it, and the success path forwards it to the next
     * screen.
     */
    String mQrCode;

    private String mOrderId = "";

    private void startScanning() {

        previewing = true;

        Camera.Parameters parameters = mCamera.getParameters();
        mCamera.setParameters(parameters);
        mCamera.setOneShotPreviewCallback(previewCb);

        mCamera.startPreview();
    }

    /**
     * Binds every view and listener, sets up the scanner and camera, and attaches the preview. It
     * must run before any request method, because those methods write into the views stored here.
     */
    private void initViews(View view) {
        // Starts with frames ignored, so nothing is scanned until the debit and clause checks
        // allow it.
        previewing = false;
        setHeader(R.string.zero_pay_title, view);

        ivFlash = view.findViewById(R.id.iv_flash);
        ivFlash.setOnClickListener(this);

        mLlZeroPayBank = view.findViewById(R.id.ll_zero_pay_bank);
        mTvZeroPayBankInfo = view.findViewById(R.id.tv_zero_pay_bank_info);

        mLlBottomBtn = view.findViewById(R.id.ll_bottom_bank_btn);
        mBtnPrev = view.findViewById(R.id.btn_prev);
        mBtnPrev.setOnClickListener(this);
        mBtnBankReg = view.findViewById(R.id.btn_bank_reg);
        mBtnBankReg.setOnClickListener(this);

        mLlZeroPayAgree = view.findViewById(R.id.ll_zero_pay_agree);
        mCheckAgreement_01 = view.findViewById(R.id.check_agreement_01);
        mCheckAgreement_01.setOnClickListener(this);
        mCheckAgreement_02 = view.findViewById(R.id.check_agreement_02);
        mCheckAgreement_02.setOnClickListener(this);

        mTvAgreement_01 = view.findViewById(R.id.tv_agreement_01);
        mTvAgreement_02 = view.findViewById(R.id.tv_agreement_02);

        mTvAgreementDetail_01 = view.findViewById(R.id.tv_agreement_detail_01);
        mTvAgreementDetail_01.setOnClickListener(this);
        mTvAgreementDetail_02 = view.findViewById(R.id.tv_agreement_detail_02);
        mTvAgreementDetail_02.setOnClickListener(this);

        mLlZeroPayAgreeBtn = view.findViewById(R.id.ll_bottom_agree_btn);
        mBtnNotAgree = view.findViewById(R.id.btn_not_agree);
        mBtnNotAgree.setOnClickListener(this);
        mBtnAgreeAll = view.findViewById(R.id.btn_agree_all);
        mBtnAgreeAll.setOnClickListener(this);

        // A fresh, empty list means allItemsChecked returns false until the clause response fills
        // it.
        mItems = new ArrayList<>();

        getArguments();

        // only QR codes are decoded
        scanner = new ImageScanner();
        // In ZBar, symbol type 0 addresses every symbology, so this first turns them all off and
        // the next call turns QR back on alone.
        scanner.setConfig(0, Config.ENABLE, 0);

        scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);

        // The camera is opened whether or not the permission below is held; only the on-screen
        // preview depends on that check.
        mCamera = Utils.openCamera();

        // Builds the permission name with the same per-character scheme used throughout, here
        // XORing the position times a step with a seed; Utils.hasPermission then checks it.
        short permissionSeed = (short) (RandomSeed.seed() ^ 0xffffdbab);
        short permissionStep = (short) (RandomSeed.seed() ^ 0xffffbeed);
        int[] permissionCodes = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLength = 0;
        while (permissionCursor.hasNext()) {
            int ch = permissionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            permissionCodes[permissionLength] = codec.encode(codec.decode(ch) - (permissionLength * permissionStep ^ permissionSeed));
            permissionLength++;
        }
        String permission = new String(permissionCodes, 0, permissionLength);

        // Without the permission no preview view is added, so the callback handed to CameraPreview
        // never runs and scanning never starts.
        if(Utils.hasPermission(getActivity(), permission)) {
            // The preview gets previewCb, which is the path from camera frames to DetectThread.
            mPreview = new CameraPreview(getContext(), mCamera, previewCb, 0);

            // Makes the preview fill the frame and centres it within the frame layout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mPreview.setLayoutParams(params);

            FrameLayout preview = view.findViewById(R.id.qr_scan_camera_preview);
            preview.addView(mPreview);
        }
    }

    /*
     * 전체 약관 동의 여부 체크
     */
    private boolean allItemsChecked() {

        // Returns true only when the list is non-empty and every item is checked. For an empty
        // list the loop body never runs and the starting false is returned.
        boolean checked = false;

        // Stops at the first unchecked item. For states [true, false] the loop leaves checked
        // false, while [true, true] runs to the end and returns true.
        for(PolicyItem item : mItems) {

            checked = item.checked;
            if(!item.checked)
                break;
        }
        return checked;
    }

    /**
     * Receives raw preview frames from the camera and passes each one to the detect thread, so
     * decoding never blocks the camera callback.
     */
    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {

            // While the agreement flow is unfinished, or after a decode, frames are dropped here
            // before any work is done.
            if(!previewing)
                return;
            try {
                Camera.Parameters parameters = camera.getParameters();
                Camera.Size size = parameters.getPreviewSize();

                // The thread is created lazily on the first frame. The retry runnable ends the old
                // thread and sets this field to null, so the next frame starts a new one.
                if(mDetectThread == null) {
                    mDetectThread = new DetectThread();
                    mDetectThread.start();
                }
                // The current preview size is passed with each frame, because DetectThread needs
                // it to build the ZBar image and its crop.
                mDetectThread.offerFrame(data, size.width, size.height);
            } catch (Exception e) {
            }
        }
    };

    /*
     * 바코드 검색 스레드
     */
    DetectThread mDetectThread;

    /**
     * Decodes frames off the camera thread. It blocks on a one-slot queue, scans the newest frame,
     * and stops for good when it receives a one-byte sentinel, when previewing is false after a
     * scan, or on any exception.
     */
    class DetectThread extends Thread {

        /**
         * With a capacity of one, at most one frame waits; a slow scan simply skips frames instead
         * of building a backlog.
         */
        ArrayBlockingQueue<byte[]> mPreviewQueue;
        /**
         * These are written by offerFrame on the caller's thread and read by run; they describe
         * the frame most recently offered.
         */
        int width, height;

        DetectThread() {
            super();
            mPreviewQueue = new ArrayBlockingQueue<byte[]>(1);
        }

        /**
         * Replaces any waiting frame with the new one and records its size. The one-byte array
         * with size -1 is the stop signal sent by onDestroy and the retry runnable.
         */
        public void offerFrame(byte[] data, int w, int h) {
            // Clearing first leaves room, because add throws when a bounded queue is full; an
            // unprocessed older frame is discarded.
            mPreviewQueue.clear();
            mPreviewQueue.add(data);
            width = w;
            height = h;
        }

        /**
         * Loops until a break. Each pass handles exactly one frame, and after a successful decode
         * it goes back to waiting until the preview is restarted.
         */
        public void run() {
            while (true) {
                try {
                    // Blocks until a frame or the stop signal arrives, so an idle thread uses no
                    // CPU.
                    byte[] data = mPreviewQueue.take();
                    // A length of 1 marks the sentinel from offerFrame(new byte[]{0}, ...); real
                    // preview frames are far larger, so they never match.
                    if (data.length == 1)
                        break;

                    // The size is copied before building the image; a later offerFrame may change
                    // the fields while this frame is being processed.
                    int w = width;
                    int h = height;

                    // Builds the image format name passed to ZBar, using three times the seed plus
                    // the position as the per-character shift.
                    short formatSeed = (short) (SeedSource.seed() ^ 0xffff8b0b);
                    int[] formatCodes = new int["".length()];
                    CharCursor formatCursor = new CharCursor("");
                    int formatLength = 0;
                    while (formatCursor.hasNext()) {
                        int ch = formatCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        formatCodes[formatLength] = codec.encode(codec.decode(ch) - (formatSeed + formatSeed + formatSeed + formatLength));
                        formatLength++;
                    }
                    String format = new String(formatCodes, 0, formatLength);

                    // Wraps the raw frame bytes in a ZBar image with the frame's width, height and
                    // format, ready for cropping and scanning.
                    Image barcode = new Image(w, h, format);
                    barcode.setData(data);

                    // The crop side is the frame height minus 40dp, scaled by 0.96. For example,
                    // with height 720 at density 3, 40dp is 120px, and (720 - 120) × 0.96 = 576. A
                    // detached fragment makes getActivity() null, and the resulting exception ends
                    // the thread.
                    float test = height - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getActivity().getResources().getDisplayMetrics());
                    test = test * 0.96f;

                    // Centres the crop horizontally across the full height. With width 1280 and
                    // side 576 the left edge is (1280 - 576) / 2 = 352, so the scan area spans x
                    // 352 to 928.
                    barcode.setCrop((width - (int) test) / 2, 0, (int) test, height);

                    // ZBar returns the number of symbols found, and 0 means nothing was decoded in
                    // the crop.
                    int res = scanner.scanImage(barcode);

                    // Checked again after the scan, because releaseCamera or another path may have
                    // cleared the flag while scanImage ran; the thread then exits instead of
                    // acting on a stale frame.
                    if (!previewing)
                        break;

                    // On a hit the flag is cleared before anything else, so the preview callback
                    // stops offering frames while the server check is pending.
                    if (res != 0) {

                        previewing = false;

                        // Removes the callback and stops the preview, so no new frames arrive
                        // until the retry runnable or a new screen restarts them.
                        mCamera.setPreviewCallback(null);
                        mCamera.stopPreview();

                        // Each result overwrites mQrCode and posts one check message, so the
                        // handler reads whatever mQrCode holds when it runs.
                        for (Symbol sym : scanner.getResults()) {

                            // Surrounding whitespace is trimmed so the server receives only the
                            // symbol text.
                            String strCode = sym.getData().trim();

                            short logSeed = (short) (SeedGenerator.seed() ^ 0x3024);
                            int[] logCodes = new int["".length()];
                            CharCursor logCursor = new CharCursor("");
                            int logLength = 0;
                            while (logCursor.hasNext()) {
                                int ch = logCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                logCodes[logLength] = codec.encode(logSeed + logSeed + logLength + codec.decode(ch));
                                logLength++;
                            }

                            Logger.logDebug(new String(logCodes, 0, logLength) + strCode);
                            mQrCode = strCode;
                            // Posted rather than called directly, so requestQrInfoCheck runs
                            // through onHandleMessage and not on this background thread.
                            sendMessage(REQUEST_ZERO_PAY_QR_INFO_CHECK);
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including a detached activity in the crop calculation, ends the
                    // loop, and the thread finishes.
                    break;
                }
            }
        }
    }

    /**
     * Asks the server whether payment by debit is available for this device and user. It encrypts
     * the device id and two stored preference values, then branches on the result code into
     * continuing to the clauses, showing the bank panel, or posting an error message.
     */
    private void requestZeroPayDebitCheck() {

        // Builds the first argument given to every encrypt call in this method; the same string is
        // reused for all three payloads.
        short bvSeed = (short) (RandomSource.seed() ^ 0xffff94c3);
        int[] bvCodes = new int["".length()];
        CharCursor bvCursor = new CharCursor("");
        int bvLength = 0;
        while (bvCursor.hasNext()) {
            int ch = bvCursor.next();
            CharCodec codec = CharCodec.of(ch);
            bvCodes[bvLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[bvLength % KeyTable.KEYS.length] ^ bvSeed + bvLength));
            bvLength++;
        }
        String bv = new String(bvCodes, 0, bvLength);

        // Every exit from this method dismisses the progress dialog: the response listener, the
        // error listener and both catch blocks.
        mProgress.show();

        short logSeed = (short) (SeedState.seed() ^ 0xffffdf42);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.encode((logSeed ^ logLength) + codec.decode(ch));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));

        byte[] deviceUniqueId;
        byte[] primaryPref;
        byte[] secondaryPref;

        // The shared handshake manager from AppManager encrypts each field before it goes into the
        // request.
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {
            // getBytes() uses the platform default charset, and the server receives the encrypted
            // bytes, not the plain id.
            deviceUniqueId = handShakeManager.encrypt(bv, AppManager.getDeviceUniqueId().getBytes());

            short primarySeed = (short) (SeedProvider.seed() ^ 0x7d4a);
            short primaryStep = (short) (SeedProvider.seed() ^ 0x847);
            int[] primaryCodes = new int["".length()];
            CharCursor primaryCursor = new CharCursor("");
            int primaryLength = 0;
            while (primaryCursor.hasNext()) {
                int ch = primaryCursor.next();
                CharCodec codec = CharCodec.of(ch);
                primaryCodes[primaryLength] = codec.encode(codec.decode(ch) - (primarySeed + primaryLength) - primaryStep);
                primaryLength++;
            }
            // Reads a stored string with a null default. If the key is absent, calling getBytes on
            // null throws a NullPointerException, which the generic catch turns into message 10000
            // and no request is sent.
            primaryPref = handShakeManager.encrypt(bv, mPreferences.getString(new String(primaryCodes, 0, primaryLength), null).getBytes());

            short secondarySeed = (short) (RandomSeed.seed() ^ 0xffffb676);
            int[] secondaryCodes = new int["".length()];
            CharCursor secondaryCursor = new CharCursor("");
            int secondaryLength = 0;
            while (secondaryCursor.hasNext()) {
                int ch = secondaryCursor.next();
                CharCodec codec = CharCodec.of(ch);
                secondaryCodes[secondaryLength] = codec.encode(codec.decode(ch) - (secondarySeed + secondaryLength));
                secondaryLength++;
            }
            // The second stored value follows the same path; a missing entry fails in the same
            // way, before the request is queued.
            secondaryPref = handShakeManager.encrypt(bv, mPreferences.getString(new String(secondaryCodes, 0, secondaryLength), null).getBytes());

            // The app version name travels with the three encrypted fields; the listeners below
            // handle the typed ZeroPayVO or a Volley error.
            mRequestQueue.add(HttpHelper.getZeroPayDebitCheck(Utils.getVersionName(getActivity()), deviceUniqueId, primaryPref, secondaryPref, new Response.Listener<ZeroPayVO>() {
                @Override
                public void onResponse(ZeroPayVO response) {

                    mProgress.dismiss();

                    // Result code 0 is success, 17 carries update information, and every other
                    // code goes to the default branch.
                    switch(response.getResultCode()) {

                        // On success, the response flag decides between continuing to the clauses
                        // and asking the user to register a bank.
                        case 0: {
                            short ynSeed = (short) (SeedState.seed() ^ 0xffff9d3e);
                            short ynStep = (short) (SeedState.seed() ^ 0xffffc521);
                            int[] ynCodes = new int["".length()];
                            CharCursor ynCursor = new CharCursor("");
                            int ynLength = 0;
                            while (ynCursor.hasNext()) {
                                int ch = ynCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                ynCodes[ynLength] = codec.encode(codec.decode(ch) - (ynSeed + ynLength) - ynStep);
                                ynLength++;
                            }

                            // equals is called on the built string, so a null flag from the server
                            // compares false and leads to the bank panel.
                            if (new String(ynCodes, 0, ynLength).equals(response.getZpayDebitYn())) {
                                // Hides the bank UI and requests the clauses next, which keeps the
                                // checks in order: debit first, then the agreement.
                                mLlZeroPayBank.setVisibility(View.GONE);
                                mLlBottomBtn.setVisibility(View.GONE);
                                sendMessage(REQUEST_ZERO_PAY_AGREEMENT);
                            } else {
                                // Shows the bank panel with the available-bank text; scanning
                                // stays disabled because previewing is still false.
                                mLlZeroPayBank.setVisibility(View.VISIBLE);
                                mLlBottomBtn.setVisibility(View.VISIBLE);

                                mTvZeroPayBankInfo.setText(response.getZpayAvailableBnk());
                            }
                            break;
                        }
                        // Packs the update flag, market URL and app version into a bundle. Code 17
                        // is not one of the four request codes, so onHandleMessage passes it to
                        // the superclass.
                        case 17:
                        {
                            Bundle bundle = new Bundle();

                            short flagSeed = (short) (RandomSource.seed() ^ 0xffffda05);
                            int[] flagCodes = new int["".length()];
                            CharCursor flagCursor = new CharCursor("");
                            int flagLength = 0;
                            while (flagCursor.hasNext()) {
                                int ch = flagCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                flagCodes[flagLength] = codec.encode(flagSeed + flagSeed + flagSeed + flagLength + codec.decode(ch));
                                flagLength++;
                            }
                            bundle.putString(new String(flagCodes, 0, flagLength), response.getUpdateFlag());

                            short urlSeed = (short) (RandomSource.seed() ^ 0xffffbe48);
                            short urlStep = (short) (RandomSource.seed() ^ 0xffff8688);
                            int[] urlCodes = new int["".length()];
                            CharCursor urlCursor = new CharCursor("");
                            int urlLength = 0;
                            while (urlCursor.hasNext()) {
                                int ch = urlCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                int decoded = codec.decode(ch);
                                urlCodes[urlLength] = codec.encode((KeyTable.KEYS[urlLength % KeyTable.KEYS.length] ^ urlSeed + urlSeed + urlLength * urlStep) + decoded);
                                urlLength++;
                            }
                            bundle.putString(new String(urlCodes, 0, urlLength), response.getMarketurl());

                            short versionSeed = (short) (SeedGenerator.seed() ^ 0x4708);
                            int[] versionCodes = new int["".length()];
                            CharCursor versionCursor = new CharCursor("");
                            int versionLength = 0;
                            while (versionCursor.hasNext()) {
                                int ch = versionCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                versionCodes[versionLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[versionLength % KeyTable.KEYS.length] ^ versionSeed + versionLength));
                                versionLength++;
                            }
                            bundle.putString(new String(versionCodes, 0, versionLength), response.getAppver());

                            // The flag message goes into the bundle only when it is non-null and
                            // non-empty, so the receiver must allow for its absence.
                            if(!TextUtils.isEmpty(response.getFlagMsg())) {
                                short flagMsgSeed = (short) (SeedGenerator.seed() ^ 0x4b17);
                                int[] flagMsgCodes = new int["".length()];
                                CharCursor flagMsgCursor = new CharCursor("");
                                int flagMsgLength = 0;
                                while (flagMsgCursor.hasNext()) {
                                    int ch = flagMsgCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    flagMsgCodes[flagMsgLength] = codec.encode((flagMsgSeed ^ flagMsgLength) + codec.decode(ch));
                                    flagMsgLength++;
                                }
                                bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
                            }

                            sendMessage(17, bundle);
                            break;
                        }
                        // Builds the message key once, before the branch, because both the
                        // maintenance path and the plain error path store the message under it.
                        default: {
                            short msgKeySeed = (short) (SeedSource.seed() ^ 0xffffcf2d);
                            int[] msgKeyCodes = new int["".length()];
                            CharCursor msgKeyCursor = new CharCursor("");
                            int msgKeyLength = 0;
                            while (msgKeyCursor.hasNext()) {
                                int ch = msgKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                msgKeyCodes[msgKeyLength] = codec.encode(codec.decode(ch) - (msgKeySeed + msgKeySeed + msgKeyLength));
                                msgKeyLength++;
                            }
                            String msgKey = new String(msgKeyCodes, 0, msgKeyLength);

                            // Codes 999 and 2999 carry a start and end date and time plus a
                            // message; each goes under its own key, and the bundle is sent with
                            // the same code.
                            if (response.getResultCode() == 999 || response.getResultCode() == 2999) {

                                Bundle bundle = new Bundle();

                                short startDateSeed = (short) (SeedGenerator.seed() ^ 0x554d);
                                short startDateStep = (short) (SeedGenerator.seed() ^ 0x28ec);
                                int[] startDateCodes = new int["".length()];
                                CharCursor startDateCursor = new CharCursor("");
                                int startDateLength = 0;
                                while (startDateCursor.hasNext()) {
                                    int ch = startDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    startDateCodes[startDateLength] = codec.encode(startDateSeed + startDateLength + codec.decode(ch) + startDateStep);
                                    startDateLength++;
                                }
                                bundle.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());

                                short startTimeSeed = (short) (RandomSource.seed() ^ 0xffffbfd8);
                                int[] startTimeCodes = new int["".length()];
                                CharCursor startTimeCursor = new CharCursor("");
                                int startTimeLength = 0;
                                while (startTimeCursor.hasNext()) {
                                    int ch = startTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    startTimeCodes[startTimeLength] = codec.encode(codec.decode(ch) - (startTimeSeed + startTimeSeed + startTimeSeed + startTimeLength));
                                    startTimeLength++;
                                }
                                bundle.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());

                                short endDateSeed = (short) (SeedState.seed() ^ 0xffffaa0c);
                                int[] endDateCodes = new int["".length()];
                                CharCursor endDateCursor = new CharCursor("");
                                int endDateLength = 0;
                                while (endDateCursor.hasNext()) {
                                    int ch = endDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endDateCodes[endDateLength] = codec.encode(endDateSeed + endDateSeed + endDateLength + codec.decode(ch));
                                    endDateLength++;
                                }
                                bundle.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());

                                short endTimeSeed = (short) (SeedState.seed() ^ 0xffffe3cb);
                                short endTimeStep = (short) (SeedState.seed() ^ 0xffffe61e);
                                int[] endTimeCodes = new int["".length()];
                                CharCursor endTimeCursor = new CharCursor("");
                                int endTimeLength = 0;
                                while (endTimeCursor.hasNext()) {
                                    int ch = endTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endTimeCodes[endTimeLength] = codec.encode((endTimeLength * endTimeStep ^ endTimeSeed) + codec.decode(ch));
                                    endTimeLength++;
                                }
                                bundle.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());

                                // For these codes the text comes from getMsg(), not getResultMsg()
                                // as in the else branch.
                                bundle.putString(msgKey, response.getMsg());

                                sendMessage(response.getResultCode(), bundle);
                            } else {

                                // Without a result message, the generic code 10000 is sent with no
                                // bundle, in place of the server's code.
                                if(response.getResultMsg() == null) {
                                    sendMessage(10000);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(msgKey, response.getResultMsg());

                                    sendMessage(response.getResultCode(), bundle);
                                }
                            }
                            break;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // Network failures are split into three outcomes: timeout, server error, and
                // everything else.
                @Override
                public void onErrorResponse(VolleyError error) {

                    mProgress.dismiss();

                    // A timeout posts 999999999, and the bundle records
                    // REQUEST_ZERO_PAY_DEBIT_CHECK so the handler of that code knows which request
                    // timed out.
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();

                        short retrySeed = (short) (SeededRandom.seed() ^ 0xfffff874);
                        int[] retryCodes = new int["".length()];
                        CharCursor retryCursor = new CharCursor("");
                        int retryLength = 0;
                        while (retryCursor.hasNext()) {
                            int ch = retryCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            retryCodes[retryLength] = codec.encode(codec.decode(ch) - (retrySeed + retryLength));
                            retryLength++;
                        }
                        bundle.putInt(new String(retryCodes, 0, retryLength), REQUEST_ZERO_PAY_DEBIT_CHECK);

                        sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        // A ServerError is reported as 999 with no bundle, so no start or end
                        // times accompany it, unlike the 999 built from a response.
                        sendMessage(999);
                    } else {
                        // Any other Volley error, such as a lost connection or a parse failure,
                        // becomes the generic code 10000.
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            // Failures inside the handshake manager's encryption map to code 24. This catch comes
            // before the generic one, so these failures never fall into 10000.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            // Anything else thrown while building the request, such as a missing preference value,
            // is logged and reported as 10000.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Fetches the clause agreement state. If the user has already agreed, scanning is enabled;
     * otherwise the agreement panel is filled from the clause list. The device id, the two
     * preference values and a clause code are all encrypted with the same first argument.
     */
    private void requestRegClause() {

        byte[] deviceUniqueId;
        byte[] primaryPref;
        byte[] secondaryPref;
        byte[] clause;

        short bvSeed = (short) (RandomSource.seed() ^ 0xffffe6c5);
        int[] bvCodes = new int["".length()];
        CharCursor bvCursor = new CharCursor("");
        int bvLength = 0;
        while (bvCursor.hasNext()) {
            int ch = bvCursor.next();
            CharCodec codec = CharCodec.of(ch);
            bvCodes[bvLength] = codec.encode(bvSeed + bvLength + codec.decode(ch));
            bvLength++;
        }
        String bv = new String(bvCodes, 0, bvLength);

        mProgress.show();

        // Declared final because the anonymous response listener uses it again to decrypt the
        // response data.
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {
            deviceUniqueId = handShakeManager.encrypt(bv, AppManager.getDeviceUniqueId().getBytes());

            short primarySeed = (short) (RandomSource.seed() ^ 0xffff96c6);
            short primaryStep = (short) (RandomSource.seed() ^ 0xfffffcc4);
            int[] primaryCodes = new int["".length()];
            CharCursor primaryCursor = new CharCursor("");
            int primaryLength = 0;
            while (primaryCursor.hasNext()) {
                int ch = primaryCursor.next();
                CharCodec codec = CharCodec.of(ch);
                primaryCodes[primaryLength] = codec.encode(primarySeed + primaryLength + codec.decode(ch) - primaryStep);
                primaryLength++;
            }
            primaryPref = handShakeManager.encrypt(bv, mPreferences.getString(new String(primaryCodes, 0, primaryLength), null).getBytes());

            short secondarySeed = (short) (SeedProvider.seed() ^ 0x2425);
            int[] secondaryCodes = new int["".length()];
            CharCursor secondaryCursor = new CharCursor("");
            int secondaryLength = 0;
            while (secondaryCursor.hasNext()) {
                int ch = secondaryCursor.next();
                CharCodec codec = CharCodec.of(ch);
                secondaryCodes[secondaryLength] = codec.encode(codec.decode(ch) - (secondarySeed ^ secondaryLength));
                secondaryLength++;
            }
            secondaryPref = handShakeManager.encrypt(bv, mPreferences.getString(new String(secondaryCodes, 0, secondaryLength), null).getBytes());

            // Builds the clause code that identifies which clause set is requested; it is
            // encrypted like the other fields before sending.
            short clauseSeed = (short) (SeedProvider.seed() ^ 0x3f6);
            int[] clauseCodes = new int["".length()];
            CharCursor clauseCursor = new CharCursor("");
            int clauseLength = 0;
            while (clauseCursor.hasNext()) {
                int ch = clauseCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int decoded = codec.decode(ch);
                clauseCodes[clauseLength] = codec.encode((KeyTable.KEYS[clauseLength % KeyTable.KEYS.length] ^ clauseSeed + clauseSeed + clauseLength) + decoded);
                clauseLength++;
            }
            String clauseCode = new String(clauseCodes, 0, clauseLength);
            clause = handShakeManager.encrypt(bv, clauseCode.getBytes());

            mRequestQueue.add(HttpHelper.getRegClause(Utils.getVersionName(getActivity()), deviceUniqueId, primaryPref, secondaryPref, clause, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {

                    // The log prefix is built before the result switch so that the success branch
                    // can use it when logging the parsed clauses.
                    short logSeed = (short) (SeedGenerator.seed() ^ 0x3a0e);
                    int[] logCodes = new int["".length()];
                    CharCursor logCursor = new CharCursor("");
                    int logLength = 0;
                    while (logCursor.hasNext()) {
                        int ch = logCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        logCodes[logLength] = codec.encode(codec.decode(ch) - (logSeed + logLength));
                        logLength++;
                    }
                    String logPrefix = new String(logCodes, 0, logLength);

                    mProgress.dismiss();

                    switch(response.getResultCode()) {
                        // The success branch decrypts the data, parses it and updates the UI. Any
                        // exception inside it, including a null data field, is caught below.
                        case 0: {

                            try {
                                short decSeed = (short) (SeedSource.seed() ^ 0xffff82b6);
                                int[] decCodes = new int["4578".length()];
                                CharCursor decCursor = new CharCursor("4578");
                                int decLength = 0;
                                while (decCursor.hasNext()) {
                                    int ch = decCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    decCodes[decLength] = codec.encode(codec.decode(ch) - (decSeed + decSeed + decSeed + decLength));
                                    decLength++;
                                }
                                String decKey = new String(decCodes, 0, decLength);

                                // The response data string is turned into bytes and decrypted with
                                // a key built from the cursor over "4578". Gson then parses the
                                // decrypted bytes as JSON into ClauseNewVO.
                                byte[] decData = handShakeManager.decrypt(decKey, response.getData().getBytes());
                                ClauseNewVO clauseNewVO = new Gson().fromJson(new String(decData), ClauseNewVO.class);
                                Logger.logDebug(logPrefix + clauseNewVO.toString());

                                short agreedSeed = (short) (SeedProvider.seed() ^ 0x3f50);
                                int[] agreedCodes = new int["".length()];
                                CharCursor agreedCursor = new CharCursor("");
                                int agreedLength = 0;
                                while (agreedCursor.hasNext()) {
                                    int ch = agreedCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    agreedCodes[agreedLength] = codec.encode(agreedSeed + agreedSeed + agreedLength + codec.decode(ch));
                                    agreedLength++;
                                }
                                String agreed = new String(agreedCodes, 0, agreedLength);

                                // When the agreed flag matches, the panel stays hidden and
                                // previewing turns on; from the next frame the callback starts
                                // feeding DetectThread.
                                if (agreed.equals(clauseNewVO.getAgreeSignupYn())) {
                                    mLlZeroPayAgree.setVisibility(View.GONE);
                                    mLlZeroPayAgreeBtn.setVisibility(View.GONE);
                                    previewing = true;
                                } else {

                                    // Otherwise the panel is shown and every clause becomes a
                                    // PolicyItem, so the check boxes and agree-all have items to
                                    // act on.
                                    mLlZeroPayAgree.setVisibility(View.VISIBLE);
                                    mLlZeroPayAgreeBtn.setVisibility(View.VISIBLE);

                                    ArrayList<ClauseNewModel> clauseNewModelArrayList = clauseNewVO.getClauseList();
                                    int i = 0;
                                    // Walks every clause in server order; all of them go into
                                    // mItems and count towards allItemsChecked, though only the
                                    // first two are shown.
                                    while (clauseNewModelArrayList.size() > i) {
                                        PolicyItem signupItem = new PolicyItem();

                                        // The clause's agree code is stored in the field named
                                        // amount, and requestRegClauseAgree later joins these
                                        // values for the checked items.
                                        signupItem.amount = clauseNewModelArrayList.get(i).getAgreeCode();
                                        signupItem.content = clauseNewModelArrayList.get(i).getContent();
                                        signupItem.title = clauseNewModelArrayList.get(i).getTitle();
                                        signupItem.thumbnail = clauseNewModelArrayList.get(i).getThumbnail();

                                        mItems.add(signupItem);

                                        // Only indexes 0 and 1 get a visible title. Any further
                                        // clause can only be checked through the agree-all button,
                                        // which sets every item.
                                        if (i == 0) {
                                            mTvAgreement_01.setText(signupItem.title);
                                        } else if (i == 1) {
                                            mTvAgreement_02.setText(signupItem.title);
                                        }
                                        i++;
                                    }
                                }
                            } catch (Exception e) {
                                // a clause response that cannot be read leaves the screen as it is
                            }
                            break;
                        }
                        // The update response is handled exactly as in the debit check: a bundle
                        // of update flag, market URL, version and optional message, sent as 17.
                        case 17:
                        {
                            Bundle bundle = new Bundle();

                            short flagSeed = (short) (SeedState.seed() ^ 0xfffff3bd);
                            int[] flagCodes = new int["".length()];
                            CharCursor flagCursor = new CharCursor("");
                            int flagLength = 0;
                            while (flagCursor.hasNext()) {
                                int ch = flagCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                flagCodes[flagLength] = codec.encode(codec.decode(ch) - (flagSeed ^ flagLength));
                                flagLength++;
                            }
                            bundle.putString(new String(flagCodes, 0, flagLength), response.getUpdateFlag());

                            short urlSeed = (short) (SeededRandom.seed() ^ 0xfffffd04);
                            int[] urlCodes = new int["".length()];
                            CharCursor urlCursor = new CharCursor("");
                            int urlLength = 0;
                            while (urlCursor.hasNext()) {
                                int ch = urlCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                int decoded = codec.decode(ch);
                                urlCodes[urlLength] = codec.encode((KeyTable.KEYS[urlLength % KeyTable.KEYS.length] ^ urlSeed + urlSeed + urlLength) + decoded);
                                urlLength++;
                            }
                            bundle.putString(new String(urlCodes, 0, urlLength), response.getMarketurl());

                            short versionSeed = (short) (RandomSeed.seed() ^ 0xffffe889);
                            int[] versionCodes = new int["".length()];
                            CharCursor versionCursor = new CharCursor("");
                            int versionLength = 0;
                            while (versionCursor.hasNext()) {
                                int ch = versionCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                versionCodes[versionLength] = codec.encode(codec.decode(ch) - (versionSeed + versionSeed + versionLength));
                                versionLength++;
                            }
                            bundle.putString(new String(versionCodes, 0, versionLength), response.getAppver());

                            if(!TextUtils.isEmpty(response.getFlagMsg())) {
                                short flagMsgSeed = (short) (SeedState.seed() ^ 0xffffc9eb);
                                short flagMsgStep = (short) (SeedState.seed() ^ 0xffffe8fd);
                                int[] flagMsgCodes = new int["".length()];
                                CharCursor flagMsgCursor = new CharCursor("");
                                int flagMsgLength = 0;
                                while (flagMsgCursor.hasNext()) {
                                    int ch = flagMsgCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    flagMsgCodes[flagMsgLength] = codec.encode(flagMsgSeed + flagMsgLength + codec.decode(ch) + flagMsgStep);
                                    flagMsgLength++;
                                }
                                bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
                            }

                            sendMessage(17, bundle);
                            break;
                        }
                        default: {
                            short msgKeySeed = (short) (SeededRandom.seed() ^ 0xffffc2fe);
                            short msgKeyStep = (short) (SeededRandom.seed() ^ 0xfffff69c);
                            int[] msgKeyCodes = new int["".length()];
                            CharCursor msgKeyCursor = new CharCursor("");
                            int msgKeyLength = 0;
                            while (msgKeyCursor.hasNext()) {
                                int ch = msgKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                msgKeyCodes[msgKeyLength] = codec.encode(codec.decode(ch) - (msgKeySeed + msgKeyLength) + msgKeyStep);
                                msgKeyLength++;
                            }
                            String msgKey = new String(msgKeyCodes, 0, msgKeyLength);

                            // The same 999/2999 handling as the debit check, with start and end
                            // date and time and the message under their own keys.
                            if (response.getResultCode() == 999 || response.getResultCode() == 2999) {

                                Bundle bundle = new Bundle();

                                short startDateSeed = (short) (SeedGenerator.seed() ^ 0xba1);
                                short startDateStep = (short) (SeedGenerator.seed() ^ 0x5c28);
                                int[] startDateCodes = new int["".length()];
                                CharCursor startDateCursor = new CharCursor("");
                                int startDateLength = 0;
                                while (startDateCursor.hasNext()) {
                                    int ch = startDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    startDateCodes[startDateLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[startDateLength % KeyTable.KEYS.length] ^ startDateLength * startDateStep + startDateSeed));
                                    startDateLength++;
                                }
                                bundle.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());

                                short startTimeSeed = (short) (RandomSeed.seed() ^ 0xffffce18);
                                short startTimeStep = (short) (RandomSeed.seed() ^ 0xffffd9db);
                                int[] startTimeCodes = new int["".length()];
                                CharCursor startTimeCursor = new CharCursor("");
                                int startTimeLength = 0;
                                while (startTimeCursor.hasNext()) {
                                    int ch = startTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    startTimeCodes[startTimeLength] = codec.encode(codec.decode(ch) - (startTimeLength * startTimeStep ^ startTimeSeed));
                                    startTimeLength++;
                                }
                                bundle.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());

                                short endDateSeed = (short) (SeedProvider.seed() ^ 0x2a14);
                                int[] endDateCodes = new int["".length()];
                                CharCursor endDateCursor = new CharCursor("");
                                int endDateLength = 0;
                                while (endDateCursor.hasNext()) {
                                    int ch = endDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endDateCodes[endDateLength] = codec.encode(endDateSeed + endDateLength + codec.decode(ch));
                                    endDateLength++;
                                }
                                bundle.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());

                                short endTimeSeed = (short) (SeedState.seed() ^ 0xffffa0ad);
                                short endTimeStep = (short) (SeedState.seed() ^ 0xffffab81);
                                int[] endTimeCodes = new int["".length()];
                                CharCursor endTimeCursor = new CharCursor("");
                                int endTimeLength = 0;
                                while (endTimeCursor.hasNext()) {
                                    int ch = endTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endTimeCodes[endTimeLength] = codec.encode(endTimeSeed + endTimeLength + codec.decode(ch) - endTimeStep);
                                    endTimeLength++;
                                }
                                bundle.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());

                                bundle.putString(msgKey, response.getMsg());

                                sendMessage(response.getResultCode(), bundle);
                            } else {
                                // Unlike the debit check, a null result message is not replaced
                                // with 10000 here; it is stored under the key and sent with the
                                // server's code.
                                Bundle bundle = new Bundle();
                                bundle.putString(msgKey, response.getResultMsg());

                                sendMessage(response.getResultCode(), bundle);
                            }
                            break;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    mProgress.dismiss();

                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();

                        short retrySeed = (short) (SeedGenerator.seed() ^ 0x16b8);
                        short retryStep = (short) (SeedGenerator.seed() ^ 0x42c6);
                        int[] retryCodes = new int["".length()];
                        CharCursor retryCursor = new CharCursor("");
                        int retryLength = 0;
                        while (retryCursor.hasNext()) {
                            int ch = retryCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            retryCodes[retryLength] = codec.encode((retryLength * retryStep ^ retrySeed) + codec.decode(ch));
                            retryLength++;
                        }
                        // A timeout here records REQUEST_ZERO_PAY_AGREEMENT in the bundle sent
                        // with 999999999.
                        bundle.putInt(new String(retryCodes, 0, retryLength), REQUEST_ZERO_PAY_AGREEMENT);

                        sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            // As in the debit check, encryption failures become 24 and other failures become
            // 10000; both are logged and the dialog is dismissed.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Sends the agree codes of the checked items to the server. On success it hides the panel and
     * enables scanning. The joined code list is encrypted like the other fields.
     */
    private void requestRegClauseAgree() {

        byte[] deviceUniqueId;
        byte[] primaryPref;
        byte[] secondaryPref;
        byte[] clause;
        byte[] agreeCodes;

        // This first encrypt argument comes from the cursor over "HIKL", unlike the other request
        // methods.
        short bvSeed = (short) (SeedRegistry.seed() ^ 0x79b4);
        int[] bvCodes = new int["HIKL".length()];
        CharCursor bvCursor = new CharCursor("HIKL");
        int bvLength = 0;
        while (bvCursor.hasNext()) {
            int ch = bvCursor.next();
            CharCodec codec = CharCodec.of(ch);
            bvCodes[bvLength] = codec.encode(codec.decode(ch) - (bvSeed + bvSeed + bvLength));
            bvLength++;
        }
        String bv = new String(bvCodes, 0, bvLength);

        // These accumulate the joined codes and the number of checked items seen so far.
        String agreeCode = "";
        int count = 0;

        // Unchecked items are skipped, so only codes the user accepted are sent; the order follows
        // mItems, which is the server's clause order.
        for(PolicyItem item : mItems) {

            if(item.checked) {

                short itemSeed = (short) (SeedRegistry.seed() ^ 0x143e);
                short itemStep = (short) (SeedRegistry.seed() ^ 0x241);
                int[] itemCodes = new int["".length()];
                CharCursor itemCursor = new CharCursor("");
                int itemLength = 0;
                while (itemCursor.hasNext()) {
                    int ch = itemCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    itemCodes[itemLength] = codec.encode(itemSeed + itemLength + codec.decode(ch) + itemStep);
                    itemLength++;
                }
                Logger.logDebug(new String(itemCodes, 0, itemLength) + item.amount);

                // The first checked code is added bare; each later one is preceded by the
                // separator. For checked codes A, B and C the result is A, separator, B,
                // separator, C.
                if(count == 0) {
                    agreeCode += item.amount;
                } else {
                    short separatorSeed = (short) (SeedSource.seed() ^ 0xffffd176);
                    int[] separatorCodes = new int["".length()];
                    CharCursor separatorCursor = new CharCursor("");
                    int separatorLength = 0;
                    while (separatorCursor.hasNext()) {
                        int ch = separatorCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        separatorCodes[separatorLength] = codec.encode(codec.decode(ch) - (separatorSeed + separatorSeed + separatorSeed + separatorLength));
                        separatorLength++;
                    }
                    agreeCode += new String(separatorCodes, 0, separatorLength) + item.amount;
                }
                count++;
            }
        }

        short logSeed = (short) (SeedRegistry.seed() ^ 0x53c7);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.encode(logSeed + logSeed + logLength + codec.decode(ch));
            logLength++;
        }
        // Logs the final joined list before the request is built.
        Logger.logDebug(new String(logCodes, 0, logLength) + agreeCode);

        // Both the listener paths and the single catch below dismiss the dialog, so it never stays
        // on screen.
        mProgress.show();

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {
            deviceUniqueId = handShakeManager.encrypt(bv, AppManager.getDeviceUniqueId().getBytes());

            short primarySeed = (short) (RandomSeed.seed() ^ 0xffffd35b);
            short primaryStep = (short) (RandomSeed.seed() ^ 0xffffb50b);
            int[] primaryCodes = new int["".length()];
            CharCursor primaryCursor = new CharCursor("");
            int primaryLength = 0;
            while (primaryCursor.hasNext()) {
                int ch = primaryCursor.next();
                CharCodec codec = CharCodec.of(ch);
                primaryCodes[primaryLength] = codec.encode((primaryLength * primaryStep ^ primarySeed) + codec.decode(ch));
                primaryLength++;
            }
            primaryPref = handShakeManager.encrypt(bv, mPreferences.getString(new String(primaryCodes, 0, primaryLength), null).getBytes());

            short secondarySeed = (short) (RandomSeed.seed() ^ 0xffffeafa);
            int[] secondaryCodes = new int["".length()];
            CharCursor secondaryCursor = new CharCursor("");
            int secondaryLength = 0;
            while (secondaryCursor.hasNext()) {
                int ch = secondaryCursor.next();
                CharCodec codec = CharCodec.of(ch);
                secondaryCodes[secondaryLength] = codec.encode(secondarySeed + secondarySeed + secondarySeed + secondaryLength + codec.decode(ch));
                secondaryLength++;
            }
            secondaryPref = handShakeManager.encrypt(bv, mPreferences.getString(new String(secondaryCodes, 0, secondaryLength), null).getBytes());

            short clauseSeed = (short) (SeedRegistry.seed() ^ 0x742d);
            short clauseStep = (short) (SeedRegistry.seed() ^ 0x6889);
            int[] clauseCodes = new int["".length()];
            CharCursor clauseCursor = new CharCursor("");
            int clauseLength = 0;
            while (clauseCursor.hasNext()) {
                int ch = clauseCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int decoded = codec.decode(ch);
                clauseCodes[clauseLength] = codec.encode((KeyTable.KEYS[clauseLength % KeyTable.KEYS.length] ^ clauseSeed + clauseSeed + clauseLength * clauseStep) + decoded);
                clauseLength++;
            }
            String clauseCode = new String(clauseCodes, 0, clauseLength);

            clause = handShakeManager.encrypt(bv, clauseCode.getBytes());
            // The joined list is encrypted with the same first argument as every other field of
            // this request.
            agreeCodes = handShakeManager.encrypt(bv, agreeCode.getBytes());

            // Carries the version, the three identity fields, the clause code and the agree codes
            // in that order, as getRegClauseAgree expects.
            mRequestQueue.add(HttpHelper.getRegClauseAgree(Utils.getVersionName(getActivity()), deviceUniqueId, primaryPref, secondaryPref, clause, agreeCodes, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {

                    mProgress.dismiss();

                    switch(response.getResultCode()) {
                        // A saved agreement hides the panel and its buttons and turns on
                        // previewing, so the next preview frame starts scanning.
                        case 0: {
                            mLlZeroPayAgree.setVisibility(View.GONE);
                            mLlZeroPayAgreeBtn.setVisibility(View.GONE);
                            previewing = true;
                            break;
                        }
                        // Same update-required handling as the other requests.
                        case 17:
                        {
                            Bundle bundle = new Bundle();

                            short flagSeed = (short) (RandomSource.seed() ^ 0xffff874e);
                            int[] flagCodes = new int["".length()];
                            CharCursor flagCursor = new CharCursor("");
                            int flagLength = 0;
                            while (flagCursor.hasNext()) {
                                int ch = flagCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                flagCodes[flagLength] = codec.encode(codec.decode(ch) - (flagSeed + flagLength));
                                flagLength++;
                            }
                            bundle.putString(new String(flagCodes, 0, flagLength), response.getUpdateFlag());

                            short urlSeed = (short) (SeedSource.seed() ^ 0xffffc6a7);
                            short urlStep = (short) (SeedSource.seed() ^ 0xffffdaed);
                            int[] urlCodes = new int["".length()];
                            CharCursor urlCursor = new CharCursor("");
                            int urlLength = 0;
                            while (urlCursor.hasNext()) {
                                int ch = urlCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                urlCodes[urlLength] = codec.encode(codec.decode(ch) - (urlSeed + urlLength) + urlStep);
                                urlLength++;
                            }
                            bundle.putString(new String(urlCodes, 0, urlLength), response.getMarketurl());

                            short versionSeed = (short) (RandomSeed.seed() ^ 0xffffbbe4);
                            short versionStep = (short) (RandomSeed.seed() ^ 0xffffb4bc);
                            int[] versionCodes = new int["".length()];
                            CharCursor versionCursor = new CharCursor("");
                            int versionLength = 0;
                            while (versionCursor.hasNext()) {
                                int ch = versionCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                versionCodes[versionLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[versionLength % KeyTable.KEYS.length] ^ versionLength * versionStep + versionSeed));
                                versionLength++;
                            }
                            bundle.putString(new String(versionCodes, 0, versionLength), response.getAppver());

                            if(!TextUtils.isEmpty(response.getFlagMsg())) {
                                short flagMsgSeed = (short) (SeedProvider.seed() ^ 0x3617);
                                short flagMsgStep = (short) (SeedProvider.seed() ^ 0x7e7d);
                                int[] flagMsgCodes = new int["".length()];
                                CharCursor flagMsgCursor = new CharCursor("");
                                int flagMsgLength = 0;
                                while (flagMsgCursor.hasNext()) {
                                    int ch = flagMsgCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    flagMsgCodes[flagMsgLength] = codec.encode(codec.decode(ch) - (flagMsgLength * flagMsgStep ^ flagMsgSeed));
                                    flagMsgLength++;
                                }
                                bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
                            }

                            sendMessage(17, bundle);
                            break;
                        }

                        // Same error handling: a message key, then either the maintenance bundle
                        // for 999/2999 or the result message with the server's code.
                        default: {
                            short msgKeySeed = (short) (RandomSeed.seed() ^ 0xffffb8c3);
                            int[] msgKeyCodes = new int["".length()];
                            CharCursor msgKeyCursor = new CharCursor("");
                            int msgKeyLength = 0;
                            while (msgKeyCursor.hasNext()) {
                                int ch = msgKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                msgKeyCodes[msgKeyLength] = codec.encode(msgKeySeed + msgKeySeed + msgKeySeed + msgKeyLength + codec.decode(ch));
                                msgKeyLength++;
                            }
                            String msgKey = new String(msgKeyCodes, 0, msgKeyLength);

                            if (response.getResultCode() == 999 || response.getResultCode() == 2999) {

                                Bundle bundle = new Bundle();

                                short startDateSeed = (short) (SeedProvider.seed() ^ 0x3f56);
                                short startDateStep = (short) (SeedProvider.seed() ^ 0x4249);
                                int[] startDateCodes = new int["".length()];
                                CharCursor startDateCursor = new CharCursor("");
                                int startDateLength = 0;
                                while (startDateCursor.hasNext()) {
                                    int ch = startDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int decoded = codec.decode(ch);
                                    startDateCodes[startDateLength] = codec.encode((KeyTable.KEYS[startDateLength % KeyTable.KEYS.length] ^ startDateSeed + startDateSeed + startDateLength * startDateStep) + decoded);
                                    startDateLength++;
                                }
                                bundle.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());

                                short startTimeSeed = (short) (SeedState.seed() ^ 0xffffe9a4);
                                int[] startTimeCodes = new int["".length()];
                                CharCursor startTimeCursor = new CharCursor("");
                                int startTimeLength = 0;
                                while (startTimeCursor.hasNext()) {
                                    int ch = startTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    startTimeCodes[startTimeLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[startTimeLength % KeyTable.KEYS.length] ^ startTimeSeed + startTimeLength));
                                    startTimeLength++;
                                }
                                bundle.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());

                                short endDateSeed = (short) (RandomSource.seed() ^ 0xfffff2a7);
                                int[] endDateCodes = new int["".length()];
                                CharCursor endDateCursor = new CharCursor("");
                                int endDateLength = 0;
                                while (endDateCursor.hasNext()) {
                                    int ch = endDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endDateCodes[endDateLength] = codec.encode((endDateSeed ^ endDateLength) + codec.decode(ch));
                                    endDateLength++;
                                }
                                bundle.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());

                                short endTimeSeed = (short) (SeedGenerator.seed() ^ 0x56f9);
                                short endTimeStep = (short) (SeedGenerator.seed() ^ 0x590f);
                                int[] endTimeCodes = new int["".length()];
                                CharCursor endTimeCursor = new CharCursor("");
                                int endTimeLength = 0;
                                while (endTimeCursor.hasNext()) {
                                    int ch = endTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endTimeCodes[endTimeLength] = codec.encode(codec.decode(ch) - (endTimeSeed + endTimeLength) - endTimeStep);
                                    endTimeLength++;
                                }
                                bundle.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());

                                bundle.putString(msgKey, response.getMsg());

                                sendMessage(response.getResultCode(), bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putString(msgKey, response.getResultMsg());

                                sendMessage(response.getResultCode(), bundle);
                            }
                            break;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    mProgress.dismiss();

                    // A timeout records REQUEST_ZERO_PAY_SAVE_AGREEMENT in the bundle sent with
                    // 999999999.
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();

                        short retrySeed = (short) (SeedState.seed() ^ 0xffffc7b4);
                        int[] retryCodes = new int["".length()];
                        CharCursor retryCursor = new CharCursor("");
                        int retryLength = 0;
                        while (retryCursor.hasNext()) {
                            int ch = retryCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            retryCodes[retryLength] = codec.encode(retrySeed + retryLength + codec.decode(ch));
                            retryLength++;
                        }
                        bundle.putInt(new String(retryCodes, 0, retryLength), REQUEST_ZERO_PAY_SAVE_AGREEMENT);

                        sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (Exception e) {
            // This method has only one catch block, so an encryption failure is reported as 10000,
            // not 24, and nothing is logged.
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Sends the scanned QR text to the server. On success it leaves this screen for the next one.
     * On a plain failure it shows the server message and restarts scanning after a delay. It reads
     * mQrCode, which DetectThread set just before posting this request.
     */
    private void requestQrInfoCheck() {

        byte[] deviceUniqueId;
        byte[] primaryPref;
        byte[] secondaryPref;
        byte[] qrCode;

        // Builds the first encrypt argument for this request, shifting each character by the seed,
        // the position and a step.
        short bvSeed = (short) (SeededRandom.seed() ^ 0xffffda71);
        short bvStep = (short) (SeededRandom.seed() ^ 0xffff8d50);
        int[] bvCodes = new int["".length()];
        CharCursor bvCursor = new CharCursor("");
        int bvLength = 0;
        while (bvCursor.hasNext()) {
            int ch = bvCursor.next();
            CharCodec codec = CharCodec.of(ch);
            bvCodes[bvLength] = codec.encode(codec.decode(ch) - (bvSeed + bvLength) + bvStep);
            bvLength++;
        }
        String bv = new String(bvCodes, 0, bvLength);

        mProgress.show();

        short logSeed = (short) (SeedRegistry.seed() ^ 0x7bff);
        short logStep = (short) (SeedRegistry.seed() ^ 0x5c76);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logLength * logStep + logSeed));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {
            deviceUniqueId = handShakeManager.encrypt(bv, AppManager.getDeviceUniqueId().getBytes());

            short primarySeed = (short) (SeedSource.seed() ^ 0xffffadf1);
            short primaryStep = (short) (SeedSource.seed() ^ 0xffff8b0b);
            int[] primaryCodes = new int["".length()];
            CharCursor primaryCursor = new CharCursor("");
            int primaryLength = 0;
            while (primaryCursor.hasNext()) {
                int ch = primaryCursor.next();
                CharCodec codec = CharCodec.of(ch);
                primaryCodes[primaryLength] = codec.encode(codec.decode(ch) - (primaryLength * primaryStep ^ primarySeed));
                primaryLength++;
            }
            primaryPref = handShakeManager.encrypt(bv, mPreferences.getString(new String(primaryCodes, 0, primaryLength), null).getBytes());

            short secondarySeed = (short) (SeedSource.seed() ^ 0xfffffa82);
            int[] secondaryCodes = new int["".length()];
            CharCursor secondaryCursor = new CharCursor("");
            int secondaryLength = 0;
            while (secondaryCursor.hasNext()) {
                int ch = secondaryCursor.next();
                CharCodec codec = CharCodec.of(ch);
                secondaryCodes[secondaryLength] = codec.encode(secondarySeed + secondaryLength + codec.decode(ch));
                secondaryLength++;
            }
            secondaryPref = handShakeManager.encrypt(bv, mPreferences.getString(new String(secondaryCodes, 0, secondaryLength), null).getBytes());

            // Encrypts the decoded text. If no scan has set mQrCode, getBytes throws on null and
            // the generic catch reports 10000.
            qrCode = handShakeManager.encrypt(bv, mQrCode.getBytes());

            // The listener's onResponse and its private rethrow helper are defined together in the
            // anonymous class below.
            mRequestQueue.add(HttpHelper.getZeroPayQrInfoCheck(Utils.getVersionName(getActivity()), deviceUniqueId, primaryPref, secondaryPref, qrCode, new Response.Listener<ZeroPayVO>() {
                @Override
                public void onResponse(ZeroPayVO response) {

                    mProgress.dismiss();

                    switch(response.getResultCode()) {

                        // Success hands the payment on to another activity; the camera is not
                        // needed any more.
                        case 0: {

                            // Released first, so the camera is free for the next screen and the
                            // detect thread stops at its next check of previewing.
                            releaseCamera();

                            Bundle bundle = new Bundle();

                            short eventSeed = (short) (RandomSource.seed() ^ 0xffff829f);
                            int[] eventCodes = new int["".length()];
                            CharCursor eventCursor = new CharCursor("");
                            int eventLength = 0;
                            while (eventCursor.hasNext()) {
                                int ch = eventCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                eventCodes[eventLength] = codec.encode(eventSeed + eventSeed + eventSeed + eventLength + codec.decode(ch));
                                eventLength++;
                            }
                            // The int 272 is stored under the event key and read by the screen
                            // started below.
                            bundle.putInt(new String(eventCodes, 0, eventLength), 272);

                            short qrSeed = (short) (SeedProvider.seed() ^ 0x59ca);
                            short qrStep = (short) (SeedProvider.seed() ^ 0x31be);
                            int[] qrCodes = new int["".length()];
                            CharCursor qrCursor = new CharCursor("");
                            int qrLength = 0;
                            while (qrCursor.hasNext()) {
                                int ch = qrCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                int decoded = codec.decode(ch);
                                qrCodes[qrLength] = codec.encode((KeyTable.KEYS[qrLength % KeyTable.KEYS.length] ^ qrSeed + qrSeed + qrLength * qrStep) + decoded);
                                qrLength++;
                            }
                            // Forwards the decoded QR text alongside the server's log sequence
                            // number.
                            bundle.putString(new String(qrCodes, 0, qrLength), mQrCode);

                            short sqnoSeed = (short) (SeededRandom.seed() ^ 0xffffd3b7);
                            int[] sqnoCodes = new int["".length()];
                            CharCursor sqnoCursor = new CharCursor("");
                            int sqnoLength = 0;
                            while (sqnoCursor.hasNext()) {
                                int ch = sqnoCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                sqnoCodes[sqnoLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[sqnoLength % KeyTable.KEYS.length] ^ sqnoSeed + sqnoLength));
                                sqnoLength++;
                            }
                            bundle.putString(new String(sqnoCodes, 0, sqnoLength), response.getLogSqno());

                            // The activity is finished before the next screen starts, so going
                            // back from that screen does not return to this scanner.
                            if (getActivity() != null)
                                getActivity().finish();

                            short actionSeed = (short) (SeedSource.seed() ^ 0xfffffc40);
                            int[] actionCodes = new int["".length()];
                            CharCursor actionCursor = new CharCursor("");
                            int actionLength = 0;
                            while (actionCursor.hasNext()) {
                                int ch = actionCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                actionCodes[actionLength] = codec.encode((actionSeed ^ actionLength) + codec.decode(ch));
                                actionLength++;
                            }

                            // An implicit intent limited to this app's package by setPackage, so
                            // only an activity of this app can receive it.
                            Intent intent = new Intent(new String(actionCodes, 0, actionLength));
                            intent.putExtras(bundle);
                            intent.setPackage(getActivity().getPackageName());
                            startActivity(intent);
                            break;
                        }
                        case 17:
                        {
                            Bundle bundle = new Bundle();

                            short flagSeed = (short) (RandomSource.seed() ^ 0xfffff955);
                            short flagStep = (short) (RandomSource.seed() ^ 0xffff8e8d);
                            int[] flagCodes = new int["".length()];
                            CharCursor flagCursor = new CharCursor("");
                            int flagLength = 0;
                            while (flagCursor.hasNext()) {
                                int ch = flagCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                flagCodes[flagLength] = codec.encode(flagSeed + flagLength + codec.decode(ch) + flagStep);
                                flagLength++;
                            }
                            bundle.putString(new String(flagCodes, 0, flagLength), response.getUpdateFlag());

                            short urlSeed = (short) (SeedSource.seed() ^ 0xffff8382);
                            int[] urlCodes = new int["".length()];
                            CharCursor urlCursor = new CharCursor("");
                            int urlLength = 0;
                            while (urlCursor.hasNext()) {
                                int ch = urlCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                urlCodes[urlLength] = codec.encode(codec.decode(ch) - (urlSeed + urlSeed + urlSeed + urlLength));
                                urlLength++;
                            }
                            bundle.putString(new String(urlCodes, 0, urlLength), response.getMarketurl());

                            short versionSeed = (short) (SeedState.seed() ^ 0xffffd655);
                            int[] versionCodes = new int["".length()];
                            CharCursor versionCursor = new CharCursor("");
                            int versionLength = 0;
                            while (versionCursor.hasNext()) {
                                int ch = versionCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                versionCodes[versionLength] = codec.encode(versionSeed + versionSeed + versionLength + codec.decode(ch));
                                versionLength++;
                            }
                            bundle.putString(new String(versionCodes, 0, versionLength), response.getAppver());

                            if(!TextUtils.isEmpty(response.getFlagMsg())) {
                                short flagMsgSeed = (short) (RandomSource.seed() ^ 0xffff8fea);
                                short flagMsgStep = (short) (RandomSource.seed() ^ 0xffffd730);
                                int[] flagMsgCodes = new int["".length()];
                                CharCursor flagMsgCursor = new CharCursor("");
                                int flagMsgLength = 0;
                                while (flagMsgCursor.hasNext()) {
                                    int ch = flagMsgCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    flagMsgCodes[flagMsgLength] = codec.encode((flagMsgLength * flagMsgStep ^ flagMsgSeed) + codec.decode(ch));
                                    flagMsgLength++;
                                }
                                bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
                            }

                            sendMessage(17, bundle);
                            break;
                        }

                        // Codes other than 0 and 17 either show maintenance information or, for
                        // any other failure, resume scanning.
                        default:
                            // 999 and 2999 send the maintenance bundle and do not restart the
                            // camera.
                            if (response.getResultCode() == 999 || response.getResultCode() == 2999) {

                                Bundle bundle = new Bundle();

                                short startDateSeed = (short) (SeedProvider.seed() ^ 0x106c);
                                int[] startDateCodes = new int["".length()];
                                CharCursor startDateCursor = new CharCursor("");
                                int startDateLength = 0;
                                while (startDateCursor.hasNext()) {
                                    int ch = startDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    startDateCodes[startDateLength] = codec.encode(startDateSeed + startDateLength + codec.decode(ch));
                                    startDateLength++;
                                }
                                bundle.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());

                                short startTimeSeed = (short) (SeedGenerator.seed() ^ 0x5188);
                                short startTimeStep = (short) (SeedGenerator.seed() ^ 0x6fce);
                                int[] startTimeCodes = new int["".length()];
                                CharCursor startTimeCursor = new CharCursor("");
                                int startTimeLength = 0;
                                while (startTimeCursor.hasNext()) {
                                    int ch = startTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    startTimeCodes[startTimeLength] = codec.encode(startTimeSeed + startTimeLength + codec.decode(ch) - startTimeStep);
                                    startTimeLength++;
                                }
                                bundle.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());

                                short endDateSeed = (short) (SeedRegistry.seed() ^ 0x6d47);
                                int[] endDateCodes = new int["".length()];
                                CharCursor endDateCursor = new CharCursor("");
                                int endDateLength = 0;
                                while (endDateCursor.hasNext()) {
                                    int ch = endDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endDateCodes[endDateLength] = codec.encode(codec.decode(ch) - (endDateSeed ^ endDateLength));
                                    endDateLength++;
                                }
                                bundle.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());

                                short endTimeSeed = (short) (RandomSeed.seed() ^ 0xffff9c75);
                                int[] endTimeCodes = new int["".length()];
                                CharCursor endTimeCursor = new CharCursor("");
                                int endTimeLength = 0;
                                while (endTimeCursor.hasNext()) {
                                    int ch = endTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int decoded = codec.decode(ch);
                                    endTimeCodes[endTimeLength] = codec.encode((KeyTable.KEYS[endTimeLength % KeyTable.KEYS.length] ^ endTimeSeed + endTimeSeed + endTimeLength) + decoded);
                                    endTimeLength++;
                                }
                                bundle.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());

                                short msgSeed = (short) (SeedGenerator.seed() ^ 0x2693);
                                int[] msgCodes = new int["".length()];
                                CharCursor msgCursor = new CharCursor("");
                                int msgLength = 0;
                                while (msgCursor.hasNext()) {
                                    int ch = msgCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    msgCodes[msgLength] = codec.encode(codec.decode(ch) - (msgSeed + msgSeed + msgLength));
                                    msgLength++;
                                }
                                bundle.putString(new String(msgCodes, 0, msgLength), response.getMsg());

                                sendMessage(response.getResultCode(), bundle);
                            } else {
                                // The Handler binds to the looper of the thread running this
                                // listener, and the runnable is scheduled on it.
                                final Handler handler = new Handler();
                                // Restarts scanning after a failed QR check. By the time it runs,
                                // the camera must still be open.
                                final Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // The one-byte sentinel ends the old detect thread, which
                                        // is still blocked in take, and clearing the field lets
                                        // the preview callback create a fresh thread.
                                        mDetectThread.offerFrame(new byte[]{0}, -1, -1);
                                        mDetectThread = null;
                                        previewing = true;
                                        // Re-registers the callback that the detect thread removed
                                        // on decode, then restarts the preview the detect thread
                                        // had stopped.
                                        mCamera.setPreviewCallback(previewCb);
                                        mCamera.startPreview();
                                    }
                                };

                                // schedules the runnable on the handler through reflection; failures propagate unchanged
                                try {
                                    short classSeed = (short) (SeedSource.seed() ^ 0xffffd6ee);
                                    short classStep = (short) (SeedSource.seed() ^ 0xfffff958);
                                    int[] classCodes = new int["".length()];
                                    CharCursor classCursor = new CharCursor("");
                                    int classLength = 0;
                                    while (classCursor.hasNext()) {
                                        int ch = classCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        classCodes[classLength] = codec.encode(codec.decode(ch) - (classSeed + classLength) + classStep);
                                        classLength++;
                                    }
                                    // The class and method are looked up by names built at
                                    // runtime. Lookup failures such as ClassNotFoundException or
                                    // NoSuchMethodException reach the outer catch.
                                    Class<?> handlerClass = Class.forName(new String(classCodes, 0, classLength));

                                    Class<?>[] parameterTypes = new Class<?>[2];
                                    short paramSeed = (short) (SeedState.seed() ^ 0xfffff8ba);
                                    short paramStep = (short) (SeedState.seed() ^ 0xffff8f24);
                                    int[] paramCodes = new int["".length()];
                                    CharCursor paramCursor = new CharCursor("");
                                    int paramLength = 0;
                                    while (paramCursor.hasNext()) {
                                        int ch = paramCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        paramCodes[paramLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[paramLength % KeyTable.KEYS.length] ^ paramLength * paramStep + paramSeed));
                                        paramLength++;
                                    }
                                    // The target method takes two parameters: a type resolved by
                                    // name, then a primitive long.
                                    parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                                    parameterTypes[1] = long.class;
                                    // The runnable and a delay of 1000 milliseconds, so scanning
                                    // resumes about one second after the failure.
                                    Object[] arguments = {runnable, 1000L};

                                    short methodSeed = (short) (SeedGenerator.seed() ^ 0x7998);
                                    short methodStep = (short) (SeedGenerator.seed() ^ 0x527b);
                                    int[] methodCodes = new int["".length()];
                                    CharCursor methodCursor = new CharCursor("");
                                    int methodLength = 0;
                                    while (methodCursor.hasNext()) {
                                        int ch = methodCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        methodCodes[methodLength] = codec.encode(codec.decode(ch) - (methodLength * methodStep ^ methodSeed));
                                        methodLength++;
                                    }
                                    // getMethod finds only public methods, including inherited
                                    // ones, matching the name and the exact parameter types.
                                    Method postMethod = handlerClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);

                                    try {
                                        postMethod.setAccessible(true);
                                        postMethod.invoke(handler, arguments);
                                    } catch (InvocationTargetException e) {
                                        // Unwraps the reflective wrapper, so whatever the invoked
                                        // method threw reaches the outer catch as itself.
                                        throw e.getCause();
                                    }
                                } catch (Throwable e) {
                                    // Every throwable from the lookup or the call leaves this
                                    // listener unchanged, and the toast below is then skipped.
                                    throw rethrow(e);
                                }

                                // Shown only when scheduling succeeded; it shows the server's
                                // result message while the restart is pending.
                                SSGToast.showToast(getActivity(), response.getResultMsg(), Toast.LENGTH_SHORT);
                            }
                            break;
                    }
                }

                // Lets a checked throwable leave a method that declares none. The cast to T is
                // erased at runtime, so the original object is thrown; the RuntimeException return
                // type only lets callers write throw, and the method never returns.
                @SuppressWarnings("unchecked")
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    mProgress.dismiss();

                    // A timeout records REQUEST_ZERO_PAY_QR_INFO_CHECK in the bundle sent with
                    // 999999999.
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();

                        short retrySeed = (short) (SeededRandom.seed() ^ 0xffff88c8);
                        short retryStep = (short) (SeededRandom.seed() ^ 0xffffa889);
                        int[] retryCodes = new int["".length()];
                        CharCursor retryCursor = new CharCursor("");
                        int retryLength = 0;
                        while (retryCursor.hasNext()) {
                            int ch = retryCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            retryCodes[retryLength] = codec.encode(codec.decode(ch) - (retrySeed + retryLength) - retryStep);
                            retryLength++;
                        }
                        bundle.putInt(new String(retryCodes, 0, retryLength), REQUEST_ZERO_PAY_QR_INFO_CHECK);

                        sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Stops and frees the camera. It is called on success, from the back and refuse buttons, and
     * in onDestroy; a second call does nothing because mCamera is already null.
     */
    public void releaseCamera() {

        short titleSeed = (short) (RandomSeed.seed() ^ 0xffff8c29);
        int[] titleCodes = new int["".length()];
        CharCursor titleCursor = new CharCursor("");
        int titleLength = 0;
        while (titleCursor.hasNext()) {
            int ch = titleCursor.next();
            CharCodec codec = CharCodec.of(ch);
            titleCodes[titleLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[titleLength % KeyTable.KEYS.length] ^ titleSeed + titleLength));
            titleLength++;
        }
        Logger.logDebug(new String(titleCodes, 0, titleLength));

        short stateSeed = (short) (RandomSeed.seed() ^ 0xffffaa90);
        int[] stateCodes = new int["".length()];
        CharCursor stateCursor = new CharCursor("");
        int stateLength = 0;
        while (stateCursor.hasNext()) {
            int ch = stateCursor.next();
            CharCodec codec = CharCodec.of(ch);
            stateCodes[stateLength] = codec.encode((stateSeed ^ stateLength) + codec.decode(ch));
            stateLength++;
        }
        // Logs a prefix followed by the current previewing value, which shows whether scanning was
        // active at release.
        Logger.logDebug(new String(stateCodes, 0, stateLength) + previewing);

        if (mCamera != null) {
            // Cleared before the camera is stopped, so the preview callback drops any late frame
            // and the detect thread exits after its current scan.
            previewing = false;
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            // After release the Camera object cannot be used, so the field is set to null to stop
            // any later use through mCamera.
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Inflates the scanner layout and prepares the screen before it is shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_zero_pay_barcode_scanner, container, false);

        // The queue and preferences are set up before initViews, because every request method uses
        // mRequestQueue and mPreferences.
        initialRequestQueue();
        initialPreference();

        initViews(v);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Posted once the activity exists, because the request reads the version name through
        // getActivity(); this starts the whole check chain.
        sendMessage(REQUEST_ZERO_PAY_DEBIT_CHECK);
    }

    /**
     * Frees the camera and stops the detect thread when the fragment is destroyed, so no thread
     * stays blocked on the queue.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        short logSeed = (short) (RandomSource.seed() ^ 0xffffb2cc);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.encode(logSeed + logSeed + logSeed + logLength + codec.decode(ch));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));
        // Runs before the sentinel, so previewing is already false and the camera is released
        // whichever way the thread ends.
        releaseCamera();
        // Only a started thread gets the sentinel. Without it the thread would wait in take
        // forever, holding a reference to this fragment.
        if (mDetectThread != null)
            mDetectThread.offerFrame(new byte[]{0}, -1, -1);
    }

    /**
     * Only logs; the camera and the thread are released in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        short logSeed = (short) (SeedGenerator.seed() ^ 0x850);
        short logStep = (short) (SeedGenerator.seed() ^ 0x637d);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.decode(ch);
            logCodes[logLength] = codec.encode((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logSeed + logSeed + logLength * logStep) + decoded);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));
    }

    /**
     * Handles taps on the flash icon, the bank, back and refuse buttons, the two check boxes, the
     * two detail links and agree-all.
     */
    @Override
    public void onClick(View v) {

        // The detail action is built on every click but used only by the two detail links.
        short detailSeed = (short) (SeedRegistry.seed() ^ 0x671);
        int[] detailCodes = new int["".length()];
        CharCursor detailCursor = new CharCursor("");
        int detailLength = 0;
        while (detailCursor.hasNext()) {
            int ch = detailCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int decoded = codec.decode(ch);
            detailCodes[detailLength] = codec.encode((KeyTable.KEYS[detailLength % KeyTable.KEYS.length] ^ detailSeed + detailSeed + detailLength) + decoded);
            detailLength++;
        }
        String detailAction = new String(detailCodes, 0, detailLength);

        switch(v.getId()) {
            case R.id.iv_flash: {
                // After releaseCamera the field is null, so a tap on the flash icon does nothing.
                if (mCamera == null)
                    break;
                Camera.Parameters parameters = mCamera.getParameters();
                // Camera.Parameters returns null here when the device has no flash mode, and that
                // case falls through to the fallback mode below.
                String flashMode = parameters.getFlashMode();

                short logSeed = (short) (SeedProvider.seed() ^ 0x4266);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    logCodes[logLength] = codec.encode(codec.decode(ch) - (logSeed + logSeed + logLength));
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength) + flashMode);

                // Only a reported mode can be compared; with null the code goes straight to
                // setting the fallback mode.
                if (flashMode != null) {
                    short switchedSeed = (short) (RandomSeed.seed() ^ 0xffffa07f);
                    short switchedStep = (short) (RandomSeed.seed() ^ 0xffffa09b);
                    int[] switchedCodes = new int["".length()];
                    CharCursor switchedCursor = new CharCursor("");
                    int switchedLength = 0;
                    while (switchedCursor.hasNext()) {
                        int ch = switchedCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        switchedCodes[switchedLength] = codec.encode(switchedSeed + switchedLength + codec.decode(ch) + switchedStep);
                        switchedLength++;
                    }
                    String switchedMode = new String(switchedCodes, 0, switchedLength);

                    // When the current mode differs from the built mode, that mode is applied, the
                    // off icon is shown, and the method returns. When they match, the fallback
                    // mode below is applied instead, so successive taps switch between the two.
                    if(!switchedMode.equals(flashMode)) {
                        parameters.setFlashMode(switchedMode);
                        mCamera.setParameters(parameters);
                        ivFlash.setImageResource(R.drawable.flash_ico_off);
                        return;
                    }
                }

                // The mode set when the device reports no mode or is already in the switched mode;
                // the on icon is shown after it is applied.
                short fallbackSeed = (short) (SeededRandom.seed() ^ 0xffff9931);
                int[] fallbackCodes = new int["".length()];
                CharCursor fallbackCursor = new CharCursor("");
                int fallbackLength = 0;
                while (fallbackCursor.hasNext()) {
                    int ch = fallbackCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    fallbackCodes[fallbackLength] = codec.encode(codec.decode(ch) - (fallbackSeed + fallbackSeed + fallbackSeed + fallbackLength));
                    fallbackLength++;
                }
                parameters.setFlashMode(new String(fallbackCodes, 0, fallbackLength));
                mCamera.setParameters(parameters);
                ivFlash.setImageResource(R.drawable.flash_ico_on);
                break;
            }
            // Opens the bank registration screen inside this app with an int extra of 1. Its
            // result comes back through onActivityResult.
            case R.id.btn_bank_reg: {
                short actionSeed = (short) (SeedRegistry.seed() ^ 0x6aac);
                int[] actionCodes = new int["".length()];
                CharCursor actionCursor = new CharCursor("");
                int actionLength = 0;
                while (actionCursor.hasNext()) {
                    int ch = actionCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    actionCodes[actionLength] = codec.encode(actionSeed + actionSeed + actionLength + codec.decode(ch));
                    actionLength++;
                }
                Intent intent = new Intent(new String(actionCodes, 0, actionLength));

                short extraSeed = (short) (SeedGenerator.seed() ^ 0x64e4);
                short extraStep = (short) (SeedGenerator.seed() ^ 0xfc7);
                int[] extraCodes = new int["".length()];
                CharCursor extraCursor = new CharCursor("");
                int extraLength = 0;
                while (extraCursor.hasNext()) {
                    int ch = extraCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    extraCodes[extraLength] = codec.encode((extraLength * extraStep ^ extraSeed) + codec.decode(ch));
                    extraLength++;
                }
                intent.putExtra(new String(extraCodes, 0, extraLength), 1);
                intent.setPackage(getActivity().getPackageName());
                // Request code 0 is not checked in onActivityResult, which looks only at the
                // result code.
                startActivityForResult(intent, 0);
                break;
            }
            // Frees the camera before closing, so the device is released even if onDestroy runs
            // later.
            case R.id.btn_prev:
                releaseCamera();
                getActivity().finish();
                break;
            // Copies the box state into item 0. This needs the clause list to be loaded, because
            // get(0) throws on an empty list.
            case R.id.check_agreement_01:
                CheckBox checkBox = (CheckBox)v;
                mItems.get(0).checked = checkBox.isChecked();

                // The agreement is saved as soon as every item is checked; unchecking never sends
                // anything.
                if(allItemsChecked()) {
                    sendMessage(REQUEST_ZERO_PAY_SAVE_AGREEMENT);
                }
                break;
            // Same as the first box, for item 1; a list with fewer than two items makes get(1)
            // throw.
            case R.id.check_agreement_02:
                CheckBox checkBox2 = (CheckBox)v;
                mItems.get(1).checked = checkBox2.isChecked();

                if(allItemsChecked()) {
                    sendMessage(REQUEST_ZERO_PAY_SAVE_AGREEMENT);
                }
                break;
            // Opens the clause detail screen for item 0, passing its title and content under the
            // BreakdownDetail keys.
            case R.id.tv_agreement_detail_01: {
                Bundle bundle = new Bundle();
                bundle.putString(BreakdownDetail.INTENT_PARAM_TITLE, mItems.get(0).title);
                bundle.putString(BreakdownDetail.INTENT_PARAM_CLAUSE, mItems.get(0).content);

                // Limited to this app's package, so the detail screen is resolved within this app.
                Intent intent = new Intent(detailAction);
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
                break;
            }
            case R.id.tv_agreement_detail_02: {
                Bundle bundle = new Bundle();
                bundle.putString(BreakdownDetail.INTENT_PARAM_TITLE, mItems.get(1).title);
                bundle.putString(BreakdownDetail.INTENT_PARAM_CLAUSE, mItems.get(1).content);

                Intent intent = new Intent(detailAction);
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
                break;
            }
            // Refusing the clauses frees the camera and closes the screen without telling the
            // server.
            case R.id.btn_not_agree:
                releaseCamera();
                getActivity().finish();
                break;
            // Marks every item checked, including any beyond the two visible boxes, then saves;
            // the boxes themselves are not redrawn as checked.
            case R.id.btn_agree_all:

                for(PolicyItem item : mItems) {
                    item.checked = true;
                }

                sendMessage(REQUEST_ZERO_PAY_SAVE_AGREEMENT);
        }
    }

    /**
     * Turns posted message types into request calls. Any other type, such as 17, 24, 999, 2999,
     * 10000 or 999999999, goes to the superclass.
     */
    @Override
    protected void onHandleMessage(int msgType, Bundle bundle) {

        // The four request codes are the only local cases, so the server result codes from the
        // listeners always reach super.
        switch (msgType) {
            case REQUEST_ZERO_PAY_DEBIT_CHECK:
                requestZeroPayDebitCheck();
                break;
            case REQUEST_ZERO_PAY_QR_INFO_CHECK:
                requestQrInfoCheck();
                break;
            case REQUEST_ZERO_PAY_AGREEMENT:
                requestRegClause();
                break;
            case REQUEST_ZERO_PAY_SAVE_AGREEMENT:
                requestRegClauseAgree();
                break;
            default:
                super.onHandleMessage(msgType, bundle);
                break;
        }
    }

    /**
     * Logs the result and request codes on return from another screen. Result code 50102, from any
     * request, reruns the debit check, so a newly registered bank is picked up.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        short resultSeed = (short) (SeedState.seed() ^ 0xffffc394);
        short resultStep = (short) (SeedState.seed() ^ 0xffffe61e);
        int[] resultCodes = new int["".length()];
        CharCursor resultCursor = new CharCursor("");
        int resultLength = 0;
        while (resultCursor.hasNext()) {
            int ch = resultCursor.next();
            CharCodec codec = CharCodec.of(ch);
            resultCodes[resultLength] = codec.encode(resultSeed + resultLength + codec.decode(ch) - resultStep);
            resultLength++;
        }
        String resultPrefix = new String(resultCodes, 0, resultLength);

        short requestSeed = (short) (SeedRegistry.seed() ^ 0x2965);
        int[] requestCodes = new int["".length()];
        CharCursor requestCursor = new CharCursor("");
        int requestLength = 0;
        while (requestCursor.hasNext()) {
            int ch = requestCursor.next();
            CharCodec codec = CharCodec.of(ch);
            requestCodes[requestLength] = codec.encode(codec.decode(ch) - (requestSeed ^ requestLength));
            requestLength++;
        }

        Logger.logDebug(resultPrefix + resultCode + new String(requestCodes, 0, requestLength) + requestCode);

        // Only this result code restarts the flow; any other result leaves the bank panel as it
        // was.
        if (resultCode == 50102)
            sendMessage(REQUEST_ZERO_PAY_DEBIT_CHECK);
    }
}
