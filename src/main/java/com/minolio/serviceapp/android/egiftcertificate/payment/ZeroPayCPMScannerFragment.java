/*
 * Runs a payment screen that first checks with the server whether the user has a debit
 * registration and has agreed to the clauses, then shows a QR code and a barcode for the selected
 * bank account, valid for two minutes, while a camera scanner watches for a merchant QR code. Each
 * server step has a message code: sendMessage queues it, onHandleMessage maps it to a request
 * method, and each response either sends the next step's code, updates the panels, or hands a
 * result code and bundle to the base class. The usual order is debit check, clause lookup,
 * optional agreement save, bank list, barcode info and, after a scan, the QR info check. Request
 * payloads are encrypted through the shared HandShakeManager under labels built at run time, and
 * camera frames pass through a one-slot queue to a background DetectThread, which stops when it
 * receives a one-byte frame. State that these steps share sits in fields such as previewing,
 * selectBank, debitList, mItems and the three code strings.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ZeroPayVO;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import com.minolio.serviceapp.android.egiftcertificate.signup.PolicyItem;
import com.minolio.serviceapp.android.egiftcertificate.utils.CameraPreview;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGTextView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

import codec.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeySeed;
import codec.KeyTable;
import codec.MaskSeed;
import codec.MixSeed;
import codec.OffsetSeed;
import codec.SaltSeed;
import codec.ShiftSeed;
import codec.XorSeed;

/**
 * 제로페이 바코드 스캔 Fragment
 */
public class ZeroPayCPMScannerFragment extends SSGFragment implements ResultCode, View.OnClickListener {

    private static final String ZERO_PAY_CLAUSE_BV = "";

    /**
     * Holds whichever zoom or shrink animation zoomImageFromThumb last started, so that a new
     * animation can cancel it first. The end and cancel listeners of both animations set it back
     * to null, so a non-null value means an animation may still be running.
     */
    private Animator mCurrentAnimator;
    /**
     * Message codes that onHandleMessage dispatches, one per server step. The timeout branch of
     * each error listener also stores the matching code in a bundle under a built key before
     * sending 999999999, so that message carries which step timed out.
     */
    private final int REQUEST_ZERO_PAY_DEBIT_CHECK = 50011;
    private final int REQUEST_ZERO_PAY_QR_INFO_CHECK = 50012;
    private final int REQUEST_ZERO_PAY_AGREEMENT = 50013;
    private final int REQUEST_ZERO_PAY_SAVE_AGREEMENT = 50014;
    private final int REQUEST_ZERO_PAY_CPM_BANK_LIST = 50015;
    private final int REQUEST_ZERO_PAY_CPM_BARCODE_INFO = 50016;

    /**
     * ZBar scanner configured in initViews and used only from DetectThread.run. The thread reads
     * getResults right after scanImage, so the results belong to the frame that was just scanned.
     */
    private ImageScanner scanner;
    /**
     * Gate for frame handling: previewCb drops frames while this is false, and DetectThread
     * returns after a scan that ends with it false. It starts false and is set true when the
     * agreement is confirmed or saved and when a failed QR check restarts the preview. A
     * successful decode and releaseCamera set it back to false.
     */
    private boolean previewing = false;

    /**
     * Opened in initViews and released in releaseCamera, which also sets it to null. The flash
     * toggle, the preview restart in requestQrInfoCheck and DetectThread after a decode all call
     * it directly and expect it to still be open.
     */
    private Camera mCamera;
    /**
     * Preview view added to zeroPayScanPreview only when the permission check in initViews passes,
     * so it stays null when that check fails and no frames reach previewCb.
     */
    private CameraPreview mPreview;

    private FrameLayout zeroPayScanPreview;
    private Button zeroPayFlashBtn;
    private LinearLayout zeroPayCpmFocusLayout;
    private ImageView zeroPayCpmFocus;

    /**
     * Result panel with three states: loading, an alert with a retry button, and the combined QR
     * and barcode view. requestBankList, showCodes and showAlert each make one of these visible
     * and hide the other two and both zoom layouts.
     */
    private RelativeLayout zeroPayCpmLayout;
    private LinearLayout zeroPayCpmLoadingLayout;
    private LinearLayout zeroPayCpmAlertLayout;
    private SSGTextView zeroPayCpmAlertTitle;
    private Button zeroPayCpmRetryBtn;
    private LinearLayout zeroPayCpmIntegrationBarcodeLayout;
    private LinearLayout zeroPayCpmBankLayout;
    private Button zeroPayCpmBankSelectBtn;
    private LinearLayout zeroPayCpmQRLayout;
    private ImageButton zeroPayCpmQRImgBtn;
    private LinearLayout zeroPayCpmBarcodeLayout;
    private ImageButton zeroPayCpmBarcodeImgBtn;
    private SSGTextView zeroPayCpmBarcodeNum;

    /**
     * Full-size QR view and its number label. onClick opens it from the QR thumbnail button and
     * closes it when its image is tapped, swapping visibility with the combined layout.
     */
    private LinearLayout zeroPayCpmQRZoomLayout;
    private ImageView zeroPayCpmQRZoomImg;
    private SSGTextView zeroPayCpmQRZoomNum;

    /**
     * Full-size barcode view and its number label, opened from the barcode thumbnail button and
     * closed by tapping its image, in the same way as the QR zoom view.
     */
    private LinearLayout zeroPayCpmBarcodeZoomLayout;
    private ImageView zeroPayCpmBarcodeZoomImg;
    private SSGTextView zeroPayCpmBarcodeZoomNum;

    /**
     * Three labels that show the same remaining time. The countdown writes all three on each tick,
     * so the value matches whichever of the combined, QR zoom or barcode zoom views is visible.
     */
    private SSGTextView zeroPayCpmIntegrationRemainTimer;
    private SSGTextView zeroPayCpmQRZoomRemainTimer;
    private SSGTextView zeroPayCpmBarcodeZoomRemainTimer;

    /**
     * Text of the last merchant QR code decoded by DetectThread. requestQrInfoCheck encrypts it
     * for the check and, on success, passes it to the next screen in the intent bundle.
     */
    private String mQrCode;
    /**
     * QR and barcode contents from the barcode-info response. showCodes draws them, and the
     * barcode string also feeds the three masked number labels.
     */
    private String mCpmQRcode;
    private String mCpmBarcode;

    /**
     * Account whose card sequence requestBarcodeInfo encrypts and whose name and masked number
     * label the bank button. It is set through setSelectBank, with the first list entry when
     * nothing is selected yet, and is passed to the bank selection screen.
     */
    private DebitModel selectBank;

    /**
     * Account list from the last successful bank-list response. It starts as an empty list so the
     * bank selection bundle never holds null, and each bank-list response replaces it.
     */
    private ArrayList<DebitModel> debitList;

    /**
     * Validity countdown for the displayed codes. It is created once in initViews, started by
     * showCodes after new codes are drawn, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Registration panel and its buttons. requestDebitCheck shows them when the debit check does
     * not match; the register button opens the registration screen for a result and the previous
     * button releases the camera and closes the activity.
     */
    private LinearLayout mLlZeroPayBank;
    private TextView mTvZeroPayBankInfo;
    private LinearLayout mLlBottomBtn;
    private LinearLayout mLlZeroPayAgree;
    private Button mBtnPrev;
    private Button mBtnBankReg;

    /**
     * Two fixed agreement rows. onClick maps the first checkbox to mItems index 0 and the second
     * to index 1, and requestAgreement writes only the first two clause titles into the rows, so
     * the list needs at least two items for these rows to work.
     */
    private CheckBox mCheckAgreement_01;
    private CheckBox mCheckAgreement_02;
    private TextView mTvAgreement_01;
    private TextView mTvAgreement_02;
    private TextView mTvAgreementDetail_01;
    private TextView mTvAgreementDetail_02;
    private LinearLayout mLlZeroPayAgreeBtn;
    private Button mBtnNotAgree;
    private Button mBtnAgreeAll;

    /**
     * Bitmaps built in showCodes and set on both the thumbnail and the zoom views, so each
     * thumbnail and its zoom view show the same image.
     */
    private Bitmap qrBitmap;
    private Bitmap barcodeBitmap;

    /**
     * Clause items filled from the clause list in requestAgreement. The checked flags that onClick
     * sets decide both allAgreed and which agree codes saveAgreement sends. requestAgreement
     * appends to this list.
     */
    private ArrayList<PolicyItem> mItems;

    /**
     * Android recreates fragments through a no-argument constructor, so all setup happens in the
     * lifecycle methods, starting with onCreateView.
     */
    public ZeroPayCPMScannerFragment() {
    }

    // native library load
    static {
        // Runs once when the class is initialised: builds the native library name one character at
        // a time through CharCodec with a seed from OffsetSeed, then loads that library. If
        // System.loadLibrary fails it throws UnsatisfiedLinkError, class initialisation fails, and
        // any later use of this class fails too.
        short libSeed = (short) (OffsetSeed.value() ^ 0xffffbf4f);
        int[] libCodes = new int["".length()];
        CharCursor libCursor = new CharCursor("");
        int libLen = 0;
        while (libCursor.hasNext()) {
            int ch = libCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            // Each output code is the decoded character plus a key-table entry chosen by index
            // modulo the table length and XORed with twice the seed plus the index. Because +
            // binds tighter than ^, the XOR applies to the whole sum, not to the seed alone. The
            // same loop shape, with different seeds and formulas, builds every run-time string in
            // this class.
            libCodes[libLen] = codec.encode((KeyTable.keys[libLen % KeyTable.keys.length] ^ libSeed + libSeed + libLen) + decoded);
            libLen++;
        }
        // Only the first libLen codes are used, the count that the loop actually produced.
        System.loadLibrary(new String(libCodes, 0, libLen));
    }

    /**
     * Sends the agree codes of the checked clauses and, on success, hides the agreement panel,
     * sets previewing and requests the bank list. It is reached through
     * REQUEST_ZERO_PAY_SAVE_AGREEMENT, which onClick sends when allAgreed becomes true or when the
     * agree-all button is pressed.
     */
    private void saveAgreement() {
        short labelSeed = (short) (KeySeed.value() ^ 0x3cbf);
        short labelMix = (short) (KeySeed.value() ^ 0x7341);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLen = 0;
        while (labelCursor.hasNext()) {
            int ch = labelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Builds the cipher label used by every encrypt call in this method: the decoded
            // character minus a key-table entry XORed with the index times labelMix plus
            // labelSeed, then encoded. The labels in the other request methods use their own
            // seeds.
            labelCodes[labelLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[labelLen % KeyTable.keys.length] ^ labelLen * labelMix + labelSeed));
            labelLen++;
        }
        String cipherLabel = new String(labelCodes, 0, labelLen);

        // Joins the agree codes of the checked items in list order, with the separator only
        // between entries. With X checked, Y unchecked and Z checked, the result is X, the
        // separator, then Z. With nothing checked it keeps its starting value.
        String agreeCodes = "";
        int count = 0;
        // item.amount carries the clause's agree code, set in requestAgreement from getAgreeCode,
        // not an amount of money.
        for (PolicyItem item : mItems) {
            if (item.checked) {
                // The log prefix is rebuilt for each checked item and only feeds the debug line
                // below.
                short itemSeed = (short) (ShiftSeed.value() ^ 0xffff9baa);
                short itemMix = (short) (ShiftSeed.value() ^ 0xffffb50b);
                int[] itemCodes = new int["".length()];
                CharCursor itemCursor = new CharCursor("");
                int itemLen = 0;
                while (itemCursor.hasNext()) {
                    int ch = itemCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    itemCodes[itemLen] = codec.encode(codec.decode(ch) - (itemLen * itemMix ^ itemSeed));
                    itemLen++;
                }
                String itemLogPrefix = new String(itemCodes, 0, itemLen);
                Logger.logDebug(itemLogPrefix + item.amount);
                // count, not the list position, decides whether a separator is added, so unchecked
                // items before the first checked one never produce a leading separator.
                if (count == 0)
                    agreeCodes = agreeCodes + item.amount;
                else {
                    short separatorSeed = (short) (OffsetSeed.value() ^ 0xffffed85);
                    int[] separatorCodes = new int["".length()];
                    CharCursor separatorCursor = new CharCursor("");
                    int separatorLen = 0;
                    while (separatorCursor.hasNext()) {
                        int ch = separatorCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        separatorCodes[separatorLen] = codec.encode(separatorSeed + separatorLen + codec.decode(ch));
                        separatorLen++;
                    }
                    agreeCodes = agreeCodes + new String(separatorCodes, 0, separatorLen) + item.amount;
                }
                count++;
            }
        }

        // Builds the prefix for a debug line that logs the joined codes before they are encrypted.
        short codesLogSeed = (short) (MixSeed.value() ^ 0xffffbcea);
        short codesLogMix = (short) (MixSeed.value() ^ 0xffff8b8c);
        int[] codesLogCodes = new int["".length()];
        CharCursor codesLogCursor = new CharCursor("");
        int codesLogLen = 0;
        while (codesLogCursor.hasNext()) {
            int ch = codesLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codesLogCodes[codesLogLen] = codec.encode(codesLogSeed + codesLogLen + codec.decode(ch) - codesLogMix);
            codesLogLen++;
        }
        String codesLogPrefix = new String(codesLogCodes, 0, codesLogLen);
        Logger.logDebug(codesLogPrefix + agreeCodes);
        // The progress dialog is shown before encryption starts; the success listener, the error
        // listener and the catch block each dismiss it, so every exit from this request closes it.
        mProgress.show();
        // Shared handshake manager from AppManager. encrypt takes the built label and the raw
        // bytes; any exception it throws is caught below and becomes message 10000.
        HandShakeManager zeroPayHandleManager = AppManager.getHandShakeManager();
        try {
            // The device id is converted with getBytes(), which uses the platform default charset.
            byte[] encDeviceId = zeroPayHandleManager.encrypt(cipherLabel, AppManager.getDeviceUniqueId().getBytes());

            short prefKey1Seed = (short) (XorSeed.value() ^ 0x65fb);
            int[] prefKey1Codes = new int["".length()];
            CharCursor prefKey1Cursor = new CharCursor("");
            int prefKey1Len = 0;
            while (prefKey1Cursor.hasNext()) {
                int ch = prefKey1Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                prefKey1Codes[prefKey1Len] = codec.encode(codec.decode(ch) - (prefKey1Seed ^ prefKey1Len));
                prefKey1Len++;
            }
            String prefKey1 = new String(prefKey1Codes, 0, prefKey1Len);
            // Reads a stored preference under a built key. If the key is missing, getString
            // returns null and getBytes throws NullPointerException, which the catch below turns
            // into message 10000.
            byte[] encPref1 = zeroPayHandleManager.encrypt(cipherLabel, mPreferences.getString(prefKey1, null).getBytes());

            short prefKey2Seed = (short) (ShiftSeed.value() ^ 0xfffffb33);
            int[] prefKey2Codes = new int["".length()];
            CharCursor prefKey2Cursor = new CharCursor("");
            int prefKey2Len = 0;
            while (prefKey2Cursor.hasNext()) {
                int ch = prefKey2Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int decoded = codec.decode(ch);
                prefKey2Codes[prefKey2Len] = codec.encode((KeyTable.keys[prefKey2Len % KeyTable.keys.length] ^ prefKey2Seed + prefKey2Seed + prefKey2Len) + decoded);
                prefKey2Len++;
            }
            String prefKey2 = new String(prefKey2Codes, 0, prefKey2Len);
            byte[] encPref2 = zeroPayHandleManager.encrypt(cipherLabel, mPreferences.getString(prefKey2, null).getBytes());

            short fixedSeed = (short) (OffsetSeed.value() ^ 0xfffff23a);
            int[] fixedCodes = new int["".length()];
            CharCursor fixedCursor = new CharCursor("");
            int fixedLen = 0;
            while (fixedCursor.hasNext()) {
                int ch = fixedCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                fixedCodes[fixedLen] = codec.encode(codec.decode(ch) - (fixedSeed + fixedSeed + fixedLen));
                fixedLen++;
            }
            String fixedValue = new String(fixedCodes, 0, fixedLen);
            // This value is built in place rather than read from storage and is sent encrypted as
            // the fourth identity field.
            byte[] encFixed = zeroPayHandleManager.encrypt(cipherLabel, fixedValue.getBytes());

            // The agree codes are encrypted last; HttpHelper.getRegClauseAgree receives the
            // version name and then the five encrypted fields in this order.
            byte[] encAgreeCodes = zeroPayHandleManager.encrypt(cipherLabel, agreeCodes.getBytes());

            // The request goes on the fragment's Volley queue. Volley delivers responses and
            // errors on the main thread by default, so the listeners can change views directly.
            mRequestQueue.add(
                    HttpHelper.getRegClauseAgree(Utils.getVersionName(getActivity()), encDeviceId, encPref1, encPref2, encFixed, encAgreeCodes,
                            new Response.Listener<BaseVO>() {
                                @Override
                                public void onResponse(final BaseVO response) {
                                    // Result code 0 is success. Code 17 and the pair 999 and 2999
                                    // get their own bundles; any other non-zero code passes the
                                    // server's result message under msgKey with that code.
                                    mProgress.dismiss();
                                    int resultCode = response.getResultCode();
                                    if (resultCode != 0) {
                                        if (resultCode != 17) {
                                            short msgSeed = (short) (OffsetSeed.value() ^ 0xffff8937);
                                            int[] msgCodes = new int["".length()];
                                            CharCursor msgCursor = new CharCursor("");
                                            int msgLen = 0;
                                            while (msgCursor.hasNext()) {
                                                int ch = msgCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                msgCodes[msgLen] = codec.encode(codec.decode(ch) - (msgSeed + msgLen));
                                                msgLen++;
                                            }
                                            String msgKey = new String(msgCodes, 0, msgLen);
                                            // 999 and 2999 share one branch that adds the start
                                            // and end date and time and the message text; every
                                            // bundle key here is built at run time like the
                                            // labels.
                                            if (resultCode != 999 && resultCode != 2999) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString(msgKey, response.getResultMsg());
                                                sendMessage(response.getResultCode(), bundle);
                                            } else {
                                                Bundle bundle = new Bundle();
                                                short startDateSeed = (short) (KeySeed.value() ^ 0x782);
                                                short startDateMix = (short) (KeySeed.value() ^ 0x74b5);
                                                int[] startDateCodes = new int["".length()];
                                                CharCursor startDateCursor = new CharCursor("");
                                                int startDateLen = 0;
                                                while (startDateCursor.hasNext()) {
                                                    int ch = startDateCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    startDateCodes[startDateLen] = codec.encode(codec.decode(ch) - (startDateSeed + startDateLen) + startDateMix);
                                                    startDateLen++;
                                                }
                                                bundle.putString(new String(startDateCodes, 0, startDateLen), response.getStartDate());
                                                short startTimeSeed = (short) (SaltSeed.value() ^ 0xfffff75a);
                                                short startTimeMix = (short) (SaltSeed.value() ^ 0xffffe96e);
                                                int[] startTimeCodes = new int["".length()];
                                                CharCursor startTimeCursor = new CharCursor("");
                                                int startTimeLen = 0;
                                                while (startTimeCursor.hasNext()) {
                                                    int ch = startTimeCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    startTimeCodes[startTimeLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[startTimeLen % KeyTable.keys.length] ^ startTimeLen * startTimeMix + startTimeSeed));
                                                    startTimeLen++;
                                                }
                                                bundle.putString(new String(startTimeCodes, 0, startTimeLen), response.getStartTime());
                                                short endDateSeed = (short) (XorSeed.value() ^ 0xafd);
                                                short endDateMix = (short) (XorSeed.value() ^ 0xb6b);
                                                int[] endDateCodes = new int["".length()];
                                                CharCursor endDateCursor = new CharCursor("");
                                                int endDateLen = 0;
                                                while (endDateCursor.hasNext()) {
                                                    int ch = endDateCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    endDateCodes[endDateLen] = codec.encode(codec.decode(ch) - (endDateLen * endDateMix ^ endDateSeed));
                                                    endDateLen++;
                                                }
                                                bundle.putString(new String(endDateCodes, 0, endDateLen), response.getEndDate());
                                                short endTimeSeed = (short) (BaseSeed.value() ^ 0xffffaccf);
                                                int[] endTimeCodes = new int["".length()];
                                                CharCursor endTimeCursor = new CharCursor("");
                                                int endTimeLen = 0;
                                                while (endTimeCursor.hasNext()) {
                                                    int ch = endTimeCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    endTimeCodes[endTimeLen] = codec.encode(endTimeSeed + endTimeLen + codec.decode(ch));
                                                    endTimeLen++;
                                                }
                                                bundle.putString(new String(endTimeCodes, 0, endTimeLen), response.getEndTime());
                                                bundle.putString(msgKey, response.getMsg());
                                                sendMessage(response.getResultCode(), bundle);
                                            }
                                        } else {
                                            // Code 17 adds the update flag, market URL and app
                                            // version, and adds the flag message only when it is
                                            // non-empty, so an empty flag message adds no key.
                                            Bundle bundle = new Bundle();
                                            short updateFlagSeed = (short) (ShiftSeed.value() ^ 0xffffe194);
                                            short updateFlagMix = (short) (ShiftSeed.value() ^ 0xffff8053);
                                            int[] updateFlagCodes = new int["".length()];
                                            CharCursor updateFlagCursor = new CharCursor("");
                                            int updateFlagLen = 0;
                                            while (updateFlagCursor.hasNext()) {
                                                int ch = updateFlagCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                updateFlagCodes[updateFlagLen] = codec.encode(updateFlagSeed + updateFlagLen + codec.decode(ch) - updateFlagMix);
                                                updateFlagLen++;
                                            }
                                            bundle.putString(new String(updateFlagCodes, 0, updateFlagLen), response.getUpdateFlag());
                                            short marketUrlSeed = (short) (MixSeed.value() ^ 0xffff90d5);
                                            int[] marketUrlCodes = new int["".length()];
                                            CharCursor marketUrlCursor = new CharCursor("");
                                            int marketUrlLen = 0;
                                            while (marketUrlCursor.hasNext()) {
                                                int ch = marketUrlCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                marketUrlCodes[marketUrlLen] = codec.encode(codec.decode(ch) - (marketUrlSeed ^ marketUrlLen));
                                                marketUrlLen++;
                                            }
                                            bundle.putString(new String(marketUrlCodes, 0, marketUrlLen), response.getMarketurl());
                                            short appVerSeed = (short) (SaltSeed.value() ^ 0xffffdcee);
                                            int[] appVerCodes = new int["".length()];
                                            CharCursor appVerCursor = new CharCursor("");
                                            int appVerLen = 0;
                                            while (appVerCursor.hasNext()) {
                                                int ch = appVerCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                int decoded = codec.decode(ch);
                                                appVerCodes[appVerLen] = codec.encode((KeyTable.keys[appVerLen % KeyTable.keys.length] ^ appVerSeed + appVerSeed + appVerLen) + decoded);
                                                appVerLen++;
                                            }
                                            bundle.putString(new String(appVerCodes, 0, appVerLen), response.getAppver());
                                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                                short flagMsgSeed = (short) (SaltSeed.value() ^ 0xffffbd3c);
                                                int[] flagMsgCodes = new int["".length()];
                                                CharCursor flagMsgCursor = new CharCursor("");
                                                int flagMsgLen = 0;
                                                while (flagMsgCursor.hasNext()) {
                                                    int ch = flagMsgCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    flagMsgCodes[flagMsgLen] = codec.encode(codec.decode(ch) - (flagMsgSeed + flagMsgSeed + flagMsgLen));
                                                    flagMsgLen++;
                                                }
                                                bundle.putString(new String(flagMsgCodes, 0, flagMsgLen), response.getFlagMsg());
                                            }
                                            // Uses the literal 17 where the other branches pass
                                            // response.getResultCode(); in this branch both are
                                            // 17.
                                            sendMessage(17, bundle);
                                        }
                                    } else {
                                        // Agreement saved: hide the clause panel and its buttons,
                                        // set previewing so camera frames start reaching
                                        // DetectThread, then request the bank list.
                                        mLlZeroPayAgree.setVisibility(View.GONE);
                                        mLlZeroPayAgreeBtn.setVisibility(View.GONE);
                                        previewing = true;
                                        sendMessage(REQUEST_ZERO_PAY_CPM_BANK_LIST);
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();

                            // Timeouts carry the step's own message code in a bundle under a built
                            // key; server errors send 999 and any other Volley error sends 10000,
                            // neither with a bundle.
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short retrySeed = (short) (MixSeed.value() ^ 0xffff9c02);
                                short retryMix = (short) (MixSeed.value() ^ 0xffffa05e);
                                int[] retryCodes = new int["".length()];
                                CharCursor retryCursor = new CharCursor("");
                                int retryLen = 0;
                                while (retryCursor.hasNext()) {
                                    int ch = retryCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    retryCodes[retryLen] = codec.encode(retrySeed + retryLen + codec.decode(ch) + retryMix);
                                    retryLen++;
                                }
                                // REQUEST_ZERO_PAY_SAVE_AGREEMENT is stored as an int so the
                                // 999999999 message names the step that timed out.
                                bundle.putInt(new String(retryCodes, 0, retryLen), REQUEST_ZERO_PAY_SAVE_AGREEMENT);
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    })
            );
        } catch (Exception e) {
            // Any exception before the request is queued, such as an encryption failure or a
            // missing preference, closes the dialog and sends 10000; no request is sent in that
            // case.
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Binds every view, registers this fragment as their click listener, and creates the
     * countdown, the scanner and the camera preview. It runs once from onCreateView before
     * onActivityCreated sends the first message, so the request methods can use these fields.
     */
    private void initViews(View view) {
        zeroPayScanPreview = view.findViewById(R.id.zero_pay_cpm_qr_scan_preview);
        // setHeader is inherited; it sets the screen title from the string resource on the
        // inflated view.
        setHeader(R.string.zero_pay_title, view);

        zeroPayFlashBtn = view.findViewById(R.id.zero_pay_cpm_flash_btn);
        zeroPayFlashBtn.setOnClickListener(this);
        zeroPayCpmFocusLayout = view.findViewById(R.id.zero_pay_cpm_focus_layout);
        zeroPayCpmFocus = view.findViewById(R.id.zero_pay_cpm_focus);

        zeroPayCpmLayout = view.findViewById(R.id.zero_pay_cpm_layout);
        zeroPayCpmLoadingLayout = view.findViewById(R.id.zero_pay_cpm_loading_layout);
        zeroPayCpmAlertLayout = view.findViewById(R.id.zero_pay_cpm_alert_layout);
        zeroPayCpmAlertTitle = view.findViewById(R.id.zero_pay_cpm_alert_title);
        zeroPayCpmRetryBtn = view.findViewById(R.id.zero_pay_cpm_retry_btn);
        zeroPayCpmRetryBtn.setOnClickListener(this);

        zeroPayCpmIntegrationBarcodeLayout = view.findViewById(R.id.zero_pay_cpm_integration_barcode_layout);
        zeroPayCpmQRLayout = view.findViewById(R.id.zero_pay_cpm_qr_layout);
        zeroPayCpmQRImgBtn = view.findViewById(R.id.zero_pay_cpm_qr_img_btn);
        zeroPayCpmQRImgBtn.setOnClickListener(this);

        zeroPayCpmBankLayout = view.findViewById(R.id.zero_pay_cpm_bank_layout);
        zeroPayCpmBankSelectBtn = view.findViewById(R.id.zero_pay_cpm_bank_select_btn);
        zeroPayCpmBankSelectBtn.setOnClickListener(this);

        zeroPayCpmBarcodeLayout = view.findViewById(R.id.zero_pay_cpm_barcode_layout);
        zeroPayCpmBarcodeImgBtn = view.findViewById(R.id.zero_pay_cpm_barcode_img_btn);
        zeroPayCpmBarcodeImgBtn.setOnClickListener(this);
        zeroPayCpmBarcodeNum = view.findViewById(R.id.zero_pay_cpm_barcode_num);

        zeroPayCpmQRZoomLayout = view.findViewById(R.id.zero_pay_cpm_qr_zoom_layout);
        zeroPayCpmQRZoomImg = view.findViewById(R.id.zero_pay_cpm_qr_zoom_img);
        zeroPayCpmQRZoomImg.setOnClickListener(this);
        zeroPayCpmQRZoomNum = view.findViewById(R.id.zero_pay_cpm_qr_zoom_barcode_num);

        zeroPayCpmBarcodeZoomLayout = view.findViewById(R.id.zero_pay_cpm_barcode_zoom_layout);
        zeroPayCpmBarcodeZoomImg = view.findViewById(R.id.zero_pay_cpm_barcode_zoom_img);
        zeroPayCpmBarcodeZoomImg.setOnClickListener(this);
        zeroPayCpmBarcodeZoomNum = view.findViewById(R.id.zero_pay_cpm_barcode_zoom_barcode_num);

        zeroPayCpmIntegrationRemainTimer = view.findViewById(R.id.zero_pay_cpm_remain_timer);
        zeroPayCpmQRZoomRemainTimer = view.findViewById(R.id.zero_pay_cpm_qr_zoom_remain_timer);
        zeroPayCpmBarcodeZoomRemainTimer = view.findViewById(R.id.zero_pay_cpm_barcode_zoom_remain_timer);

        debitList = new ArrayList<>();
        // Total 1000 × 60 × 2 = 120000 ms, ticking every 1000 ms, which gives the two-minute
        // validity window shown on the three labels.
        countDownTimer = new CountDownTimer(1000 * 60 * 2, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Worked example: 95400 ms left gives 95 whole seconds, so minutes is 1 and
                // seconds is 35; the integer division drops the extra 400 ms.
                int minutes = (int) (millisUntilFinished / 1000) / 60;
                int seconds = (int) (millisUntilFinished / 1000) % 60;
                short formatSeed = (short) (ShiftSeed.value() ^ 0xffff9221);
                int[] formatCodes = new int["".length()];
                CharCursor formatCursor = new CharCursor("");
                int formatLen = 0;
                while (formatCursor.hasNext()) {
                    int ch = formatCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int decoded = codec.decode(ch);
                    formatCodes[formatLen] = codec.encode((KeyTable.keys[formatLen % KeyTable.keys.length] ^ formatSeed + formatSeed + formatLen) + decoded);
                    formatLen++;
                }
                // The format string is rebuilt on each tick and applied to the two ints, minutes
                // then seconds.
                String format = new String(formatCodes, 0, formatLen);
                zeroPayCpmIntegrationRemainTimer.setText(String.format(format, minutes, seconds));
                zeroPayCpmQRZoomRemainTimer.setText(String.format(format, minutes, seconds));
                zeroPayCpmBarcodeZoomRemainTimer.setText(String.format(format, minutes, seconds));
            }

            @Override
            public void onFinish() {
                // When time runs out, the three labels get a fixed string resource and
                // showAlert(false) replaces the codes with the time-limit alert; the retry button
                // then requests the bank list again, which leads to fresh codes.
                zeroPayCpmIntegrationRemainTimer.setText(R.string.zero_pay_cpm_remain_timer_test);
                zeroPayCpmQRZoomRemainTimer.setText(R.string.zero_pay_cpm_remain_timer_test);
                zeroPayCpmBarcodeZoomRemainTimer.setText(R.string.zero_pay_cpm_remain_timer_test);
                showAlert(false);
            }
        };

        // disable every symbology, then enable QR code only
        scanner = new ImageScanner();
        scanner.setConfig(0, 0, 0);
        scanner.setConfig(64, 0, 1);

        // The camera is opened before the permission check; the preview that feeds previewCb is
        // added only when the check passes.
        mCamera = Utils.openCamera();
        short permissionSeed = (short) (KeySeed.value() ^ 0x1bb8);
        int[] permissionCodes = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionLen = 0;
        while (permissionCursor.hasNext()) {
            int ch = permissionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            permissionCodes[permissionLen] = codec.encode(codec.decode(ch) - (permissionSeed + permissionSeed + permissionLen));
            permissionLen++;
        }
        // The permission name is built at run time and checked through Utils.hasPermission against
        // the hosting activity.
        String permission = new String(permissionCodes, 0, permissionLen);
        if (Utils.hasPermission(getActivity(), permission)) {
            // CameraPreview gets the camera, the previewCb callback and the back-facing camera
            // constant, and fills the preview frame, centred.
            mPreview = new CameraPreview(getContext(), mCamera, previewCb, Camera.CameraInfo.CAMERA_FACING_BACK);
            FrameLayout.LayoutParams previewCamera = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            previewCamera.gravity = Gravity.CENTER;
            mPreview.setLayoutParams(previewCamera);
            zeroPayScanPreview.addView(mPreview);
        }

        // mItems starts empty, so allAgreed returns false until requestAgreement adds clauses.
        mItems = new ArrayList<>();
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
    }

    /**
     * Returns the checked flag of the first unchecked item, or of the last item when all are
     * checked; an empty list gives false. Worked example: [true, false] stops at index 1 and
     * returns false, and [true, true] returns true.
     */
    private boolean allAgreed() {
        boolean checked = false;
        for (PolicyItem item : mItems) {
            checked = item.checked;
            if (!checked) break;
        }
        return checked;
    }


    /**
     * Starts the chain with the debit check once the activity exists; onCreateView has already
     * bound the views, created the request queue and loaded the preferences by this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sendMessage(REQUEST_ZERO_PAY_DEBIT_CHECK);
    }

    /**
     * Asks the server whether the user has a usable debit registration. On a match it hides the
     * registration panel and requests the clause agreement; otherwise it shows the panel with the
     * available banks so the user can register.
     */
    private void requestDebitCheck() {
        short labelSeed = (short) (MaskSeed.value() ^ 0x3dcc);
        short labelMix = (short) (MaskSeed.value() ^ 0x4ef5);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLen = 0;
        while (labelCursor.hasNext()) {
            int ch = labelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Builds the cipher label for this request by adding labelSeed, the index and labelMix
            // to each decoded character.
            labelCodes[labelLen] = codec.encode(labelSeed + labelLen + codec.decode(ch) + labelMix);
            labelLen++;
        }
        String cipherLabel = new String(labelCodes, 0, labelLen);
        mProgress.show();
        short logSeed = (short) (OffsetSeed.value() ^ 0xffffb49e);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLen = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLen] = codec.encode(codec.decode(ch) - (logSeed + logSeed + logSeed + logLen));
            logLen++;
        }
        // Logs a fixed line built at run time, before any encryption happens.
        Logger.logDebug(new String(logCodes, 0, logLen));
        HandShakeManager zeroPayHandleManager = AppManager.getHandShakeManager();
        try {
            byte[] encDeviceId = zeroPayHandleManager.encrypt(cipherLabel, AppManager.getDeviceUniqueId().getBytes());

            short prefKey1Seed = (short) (ShiftSeed.value() ^ 0xffffd3ae);
            int[] prefKey1Codes = new int["".length()];
            CharCursor prefKey1Cursor = new CharCursor("");
            int prefKey1Len = 0;
            while (prefKey1Cursor.hasNext()) {
                int ch = prefKey1Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                prefKey1Codes[prefKey1Len] = codec.encode(prefKey1Seed + prefKey1Seed + prefKey1Len + codec.decode(ch));
                prefKey1Len++;
            }
            String prefKey1 = new String(prefKey1Codes, 0, prefKey1Len);
            // As in the other requests, a missing preference makes getBytes throw, and the generic
            // catch below sends 10000.
            byte[] encPref1 = zeroPayHandleManager.encrypt(cipherLabel, mPreferences.getString(prefKey1, null).getBytes());

            short prefKey2Seed = (short) (OffsetSeed.value() ^ 0xffffb4e4);
            short prefKey2Mix = (short) (OffsetSeed.value() ^ 0xffff8a3f);
            int[] prefKey2Codes = new int["".length()];
            CharCursor prefKey2Cursor = new CharCursor("");
            int prefKey2Len = 0;
            while (prefKey2Cursor.hasNext()) {
                int ch = prefKey2Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                prefKey2Codes[prefKey2Len] = codec.encode((prefKey2Len * prefKey2Mix ^ prefKey2Seed) + codec.decode(ch));
                prefKey2Len++;
            }
            String prefKey2 = new String(prefKey2Codes, 0, prefKey2Len);
            byte[] encPref2 = zeroPayHandleManager.encrypt(cipherLabel, mPreferences.getString(prefKey2, null).getBytes());

            // Sends the version name and three encrypted fields; the listener receives a ZeroPayVO
            // whose fields decide whether registration is needed.
            mRequestQueue.add(
                    HttpHelper.getZeroPayDebitCheck(Utils.getVersionName(getActivity()), encDeviceId, encPref1, encPref2,
                            new Response.Listener<ZeroPayVO>() {
                                @Override
                                public void onResponse(final ZeroPayVO response) {

                                    mProgress.dismiss();
                                    int resultCode = response.getResultCode();
                                    // Non-zero codes follow the same split as the other requests:
                                    // 17, the pair 999 and 2999, then everything else.
                                    if (resultCode != 0) {
                                        if (resultCode != 17) {
                                            short msgSeed = (short) (MixSeed.value() ^ 0xffffa37b);
                                            short msgMix = (short) (MixSeed.value() ^ 0xffff82be);
                                            int[] msgCodes = new int["".length()];
                                            CharCursor msgCursor = new CharCursor("");
                                            int msgLen = 0;
                                            while (msgCursor.hasNext()) {
                                                int ch = msgCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                msgCodes[msgLen] = codec.encode(codec.decode(ch) - (msgLen * msgMix ^ msgSeed));
                                                msgLen++;
                                            }
                                            String msgKey = new String(msgCodes, 0, msgLen);
                                            if (resultCode != 999 && resultCode != 2999) {
                                                // Unlike the other requests, a null result message
                                                // falls back to 10000 instead of sending a bundle
                                                // that holds null.
                                                if (response.getResultMsg() == null) {
                                                    sendMessage(10000);
                                                } else {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString(msgKey, response.getResultMsg());
                                                    sendMessage(response.getResultCode(), bundle);
                                                }
                                            } else {
                                                Bundle bundle = new Bundle();
                                                short startDateSeed = (short) (XorSeed.value() ^ 0x6ae8);
                                                int[] startDateCodes = new int["".length()];
                                                CharCursor startDateCursor = new CharCursor("");
                                                int startDateLen = 0;
                                                while (startDateCursor.hasNext()) {
                                                    int ch = startDateCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    startDateCodes[startDateLen] = codec.encode(startDateSeed + startDateLen + codec.decode(ch));
                                                    startDateLen++;
                                                }
                                                bundle.putString(new String(startDateCodes, 0, startDateLen), response.getStartDate());
                                                short startTimeSeed = (short) (XorSeed.value() ^ 0x1886);
                                                short startTimeMix = (short) (XorSeed.value() ^ 0x714a);
                                                int[] startTimeCodes = new int["".length()];
                                                CharCursor startTimeCursor = new CharCursor("");
                                                int startTimeLen = 0;
                                                while (startTimeCursor.hasNext()) {
                                                    int ch = startTimeCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    startTimeCodes[startTimeLen] = codec.encode(startTimeSeed + startTimeLen + codec.decode(ch) - startTimeMix);
                                                    startTimeLen++;
                                                }
                                                bundle.putString(new String(startTimeCodes, 0, startTimeLen), response.getStartTime());
                                                short endDateSeed = (short) (MaskSeed.value() ^ 0x4300);
                                                int[] endDateCodes = new int["".length()];
                                                CharCursor endDateCursor = new CharCursor("");
                                                int endDateLen = 0;
                                                while (endDateCursor.hasNext()) {
                                                    int ch = endDateCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    endDateCodes[endDateLen] = codec.encode(codec.decode(ch) - (endDateSeed ^ endDateLen));
                                                    endDateLen++;
                                                }
                                                bundle.putString(new String(endDateCodes, 0, endDateLen), response.getEndDate());
                                                short endTimeSeed = (short) (MaskSeed.value() ^ 0x5680);
                                                int[] endTimeCodes = new int["".length()];
                                                CharCursor endTimeCursor = new CharCursor("");
                                                int endTimeLen = 0;
                                                while (endTimeCursor.hasNext()) {
                                                    int ch = endTimeCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    int decoded = codec.decode(ch);
                                                    endTimeCodes[endTimeLen] = codec.encode((KeyTable.keys[endTimeLen % KeyTable.keys.length] ^ endTimeSeed + endTimeSeed + endTimeLen) + decoded);
                                                    endTimeLen++;
                                                }
                                                bundle.putString(new String(endTimeCodes, 0, endTimeLen), response.getEndTime());
                                                bundle.putString(msgKey, response.getMsg());
                                                // The bundle for 999 or 2999 carries four date and
                                                // time strings plus the message, sent under the
                                                // server's own result code.
                                                sendMessage(response.getResultCode(), bundle);
                                            }
                                        } else {
                                            Bundle bundle = new Bundle();
                                            short updateFlagSeed = (short) (KeySeed.value() ^ 0xf67);
                                            int[] updateFlagCodes = new int["".length()];
                                            CharCursor updateFlagCursor = new CharCursor("");
                                            int updateFlagLen = 0;
                                            while (updateFlagCursor.hasNext()) {
                                                int ch = updateFlagCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                updateFlagCodes[updateFlagLen] = codec.encode(codec.decode(ch) - (updateFlagSeed + updateFlagSeed + updateFlagLen));
                                                updateFlagLen++;
                                            }
                                            bundle.putString(new String(updateFlagCodes, 0, updateFlagLen), response.getUpdateFlag());
                                            short marketUrlSeed = (short) (OffsetSeed.value() ^ 0xffffdaa6);
                                            short marketUrlMix = (short) (OffsetSeed.value() ^ 0xffffccb7);
                                            int[] marketUrlCodes = new int["".length()];
                                            CharCursor marketUrlCursor = new CharCursor("");
                                            int marketUrlLen = 0;
                                            while (marketUrlCursor.hasNext()) {
                                                int ch = marketUrlCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                marketUrlCodes[marketUrlLen] = codec.encode(marketUrlSeed + marketUrlLen + codec.decode(ch) + marketUrlMix);
                                                marketUrlLen++;
                                            }
                                            bundle.putString(new String(marketUrlCodes, 0, marketUrlLen), response.getMarketurl());
                                            short appVerSeed = (short) (MixSeed.value() ^ 0xffffe16d);
                                            int[] appVerCodes = new int["".length()];
                                            CharCursor appVerCursor = new CharCursor("");
                                            int appVerLen = 0;
                                            while (appVerCursor.hasNext()) {
                                                int ch = appVerCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                appVerCodes[appVerLen] = codec.encode(codec.decode(ch) - (appVerSeed + appVerSeed + appVerSeed + appVerLen));
                                                appVerLen++;
                                            }
                                            bundle.putString(new String(appVerCodes, 0, appVerLen), response.getAppver());
                                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                                short flagMsgSeed = (short) (BaseSeed.value() ^ 0xffffca6a);
                                                int[] flagMsgCodes = new int["".length()];
                                                CharCursor flagMsgCursor = new CharCursor("");
                                                int flagMsgLen = 0;
                                                while (flagMsgCursor.hasNext()) {
                                                    int ch = flagMsgCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    flagMsgCodes[flagMsgLen] = codec.encode(flagMsgSeed + flagMsgSeed + flagMsgLen + codec.decode(ch));
                                                    flagMsgLen++;
                                                }
                                                bundle.putString(new String(flagMsgCodes, 0, flagMsgLen), response.getFlagMsg());
                                            }
                                            // The update branch ends with the literal 17, after
                                            // the flag message has been added only when it is
                                            // non-empty.
                                            sendMessage(17, bundle);
                                        }
                                    } else {
                                        short debitLogSeed = (short) (KeySeed.value() ^ 0x4310);
                                        short debitLogMix = (short) (KeySeed.value() ^ 0x49f5);
                                        int[] debitLogCodes = new int["".length()];
                                        CharCursor debitLogCursor = new CharCursor("");
                                        int debitLogLen = 0;
                                        while (debitLogCursor.hasNext()) {
                                            int ch = debitLogCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            debitLogCodes[debitLogLen] = codec.encode((debitLogLen * debitLogMix ^ debitLogSeed) + codec.decode(ch));
                                            debitLogLen++;
                                        }
                                        String debitLogPrefix = new String(debitLogCodes, 0, debitLogLen);
                                        // Logs the raw debit flag from the response before it is
                                        // compared.
                                        Logger.logDebug(debitLogPrefix + response.getZpayDebitYn());
                                        short expectedSeed = (short) (SaltSeed.value() ^ 0xffffc618);
                                        int[] expectedCodes = new int["".length()];
                                        CharCursor expectedCursor = new CharCursor("");
                                        int expectedLen = 0;
                                        while (expectedCursor.hasNext()) {
                                            int ch = expectedCursor.next();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            expectedCodes[expectedLen] = codec.encode(expectedSeed + expectedSeed + expectedSeed + expectedLen + codec.decode(ch));
                                            expectedLen++;
                                        }
                                        // equals is called on the built string, so a null
                                        // zpayDebitYn from the server counts as a mismatch and
                                        // shows the registration panel instead of throwing.
                                        if (new String(expectedCodes, 0, expectedLen).equals(response.getZpayDebitYn())) {
                                            // Registration found: hide the bank panel and its
                                            // buttons and move on to the clause agreement.
                                            mLlZeroPayBank.setVisibility(View.GONE);
                                            mLlBottomBtn.setVisibility(View.GONE);
                                            sendMessage(REQUEST_ZERO_PAY_AGREEMENT);
                                        } else {
                                            // No registration: show the panel and the
                                            // available-bank text from the server; the register
                                            // button in onClick continues the flow, and
                                            // onActivityResult repeats this check.
                                            mLlZeroPayBank.setVisibility(View.VISIBLE);
                                            mLlBottomBtn.setVisibility(View.VISIBLE);
                                            mTvZeroPayBankInfo.setText(response.getZpayAvailableBnk());
                                        }
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();

                            // A timeout stores REQUEST_ZERO_PAY_DEBIT_CHECK under a built key and
                            // sends 999999999.
                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short retrySeed = (short) (MixSeed.value() ^ 0xfffff721);
                                short retryMix = (short) (MixSeed.value() ^ 0xffff994c);
                                int[] retryCodes = new int["".length()];
                                CharCursor retryCursor = new CharCursor("");
                                int retryLen = 0;
                                while (retryCursor.hasNext()) {
                                    int ch = retryCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    int decoded = codec.decode(ch);
                                    retryCodes[retryLen] = codec.encode((KeyTable.keys[retryLen % KeyTable.keys.length] ^ retrySeed + retrySeed + retryLen * retryMix) + decoded);
                                    retryLen++;
                                }
                                bundle.putInt(new String(retryCodes, 0, retryLen), REQUEST_ZERO_PAY_DEBIT_CHECK);
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    })
            );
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
     * Fetches the clause list and the user's agreement status. If the user has already agreed it
     * enables scanning and requests the bank list; otherwise it shows the agreement rows filled
     * from the decrypted clause list.
     */
    private void requestAgreement() {
        short labelSeed = (short) (SaltSeed.value() ^ 0xffff86f6);
        short labelMix = (short) (SaltSeed.value() ^ 0xffff94ee);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLen = 0;
        while (labelCursor.hasNext()) {
            int ch = labelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            labelCodes[labelLen] = codec.encode(labelSeed + labelLen + codec.decode(ch) + labelMix);
            labelLen++;
        }
        String cipherLabel = new String(labelCodes, 0, labelLen);
        mProgress.show();
        // Declared final because the success listener uses it later to decrypt the response data.
        final HandShakeManager zeroPayHandleManager = AppManager.getHandShakeManager();
        try {
            byte[] encDeviceId = zeroPayHandleManager.encrypt(cipherLabel, AppManager.getDeviceUniqueId().getBytes());

            short prefKey1Seed = (short) (ShiftSeed.value() ^ 0xffffc3f2);
            int[] prefKey1Codes = new int["".length()];
            CharCursor prefKey1Cursor = new CharCursor("");
            int prefKey1Len = 0;
            while (prefKey1Cursor.hasNext()) {
                int ch = prefKey1Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                prefKey1Codes[prefKey1Len] = codec.encode(codec.decode(ch) - (prefKey1Seed + prefKey1Seed + prefKey1Seed + prefKey1Len));
                prefKey1Len++;
            }
            String prefKey1 = new String(prefKey1Codes, 0, prefKey1Len);
            byte[] encPref1 = zeroPayHandleManager.encrypt(cipherLabel, mPreferences.getString(prefKey1, null).getBytes());

            short prefKey2Seed = (short) (OffsetSeed.value() ^ 0xffff8cba);
            int[] prefKey2Codes = new int["".length()];
            CharCursor prefKey2Cursor = new CharCursor("");
            int prefKey2Len = 0;
            while (prefKey2Cursor.hasNext()) {
                int ch = prefKey2Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                prefKey2Codes[prefKey2Len] = codec.encode(prefKey2Seed + prefKey2Seed + prefKey2Len + codec.decode(ch));
                prefKey2Len++;
            }
            String prefKey2 = new String(prefKey2Codes, 0, prefKey2Len);
            byte[] encPref2 = zeroPayHandleManager.encrypt(cipherLabel, mPreferences.getString(prefKey2, null).getBytes());

            short clauseTypeSeed = (short) (MixSeed.value() ^ 0xffffdb8b);
            short clauseTypeMix = (short) (MixSeed.value() ^ 0xfffff7ba);
            int[] clauseTypeCodes = new int["".length()];
            CharCursor clauseTypeCursor = new CharCursor("");
            int clauseTypeLen = 0;
            while (clauseTypeCursor.hasNext()) {
                int ch = clauseTypeCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                clauseTypeCodes[clauseTypeLen] = codec.encode((clauseTypeLen * clauseTypeMix ^ clauseTypeSeed) + codec.decode(ch));
                clauseTypeLen++;
            }
            String clauseType = new String(clauseTypeCodes, 0, clauseTypeLen);
            // A built clause-type value is encrypted and sent with the identity fields to select
            // which clause set the server returns.
            byte[] encClauseType = zeroPayHandleManager.encrypt(cipherLabel, clauseType.getBytes());

            mRequestQueue.add(
                    HttpHelper.getRegClause(Utils.getVersionName(getActivity()), encDeviceId, encPref1, encPref2, encClauseType,
                            new Response.Listener<BaseVO>() {
                                @Override
                                public void onResponse(final BaseVO response) {
                                    // The log prefix is built before the result code is checked,
                                    // so it exists for the debug line after decryption.
                                    short voLogSeed = (short) (ShiftSeed.value() ^ 0xffffa2fe);
                                    short voLogMix = (short) (ShiftSeed.value() ^ 0xffff962a);
                                    int[] voLogCodes = new int["".length()];
                                    CharCursor voLogCursor = new CharCursor("");
                                    int voLogLen = 0;
                                    while (voLogCursor.hasNext()) {
                                        int ch = voLogCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        int decoded = codec.decode(ch);
                                        voLogCodes[voLogLen] = codec.encode((KeyTable.keys[voLogLen % KeyTable.keys.length] ^ voLogSeed + voLogSeed + voLogLen * voLogMix) + decoded);
                                        voLogLen++;
                                    }
                                    String voLogPrefix = new String(voLogCodes, 0, voLogLen);
                                    mProgress.dismiss();
                                    int resultCode = response.getResultCode();
                                    // Error handling matches the other requests; only code 0
                                    // reaches decryption.
                                    if (resultCode != 0) {
                                        if (resultCode != 17) {
                                            short msgSeed = (short) (BaseSeed.value() ^ 0xffff8419);
                                            int[] msgCodes = new int["".length()];
                                            CharCursor msgCursor = new CharCursor("");
                                            int msgLen = 0;
                                            while (msgCursor.hasNext()) {
                                                int ch = msgCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                msgCodes[msgLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[msgLen % KeyTable.keys.length] ^ msgSeed + msgLen));
                                                msgLen++;
                                            }
                                            String msgKey = new String(msgCodes, 0, msgLen);
                                            if (resultCode != 999 && resultCode != 2999) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString(msgKey, response.getResultMsg());
                                                sendMessage(response.getResultCode(), bundle);
                                            } else {
                                                Bundle bundle = new Bundle();
                                                short startDateSeed = (short) (BaseSeed.value() ^ 0xffffa78c);
                                                int[] startDateCodes = new int["".length()];
                                                CharCursor startDateCursor = new CharCursor("");
                                                int startDateLen = 0;
                                                while (startDateCursor.hasNext()) {
                                                    int ch = startDateCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    startDateCodes[startDateLen] = codec.encode((startDateSeed ^ startDateLen) + codec.decode(ch));
                                                    startDateLen++;
                                                }
                                                bundle.putString(new String(startDateCodes, 0, startDateLen), response.getStartDate());
                                                short startTimeSeed = (short) (OffsetSeed.value() ^ 0xffffb2e4);
                                                short startTimeMix = (short) (OffsetSeed.value() ^ 0xffff92be);
                                                int[] startTimeCodes = new int["".length()];
                                                CharCursor startTimeCursor = new CharCursor("");
                                                int startTimeLen = 0;
                                                while (startTimeCursor.hasNext()) {
                                                    int ch = startTimeCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    startTimeCodes[startTimeLen] = codec.encode(codec.decode(ch) - (startTimeSeed + startTimeLen) - startTimeMix);
                                                    startTimeLen++;
                                                }
                                                bundle.putString(new String(startTimeCodes, 0, startTimeLen), response.getStartTime());
                                                short endDateSeed = (short) (BaseSeed.value() ^ 0xffffd60b);
                                                int[] endDateCodes = new int["".length()];
                                                CharCursor endDateCursor = new CharCursor("");
                                                int endDateLen = 0;
                                                while (endDateCursor.hasNext()) {
                                                    int ch = endDateCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    endDateCodes[endDateLen] = codec.encode(codec.decode(ch) - (endDateSeed + endDateLen));
                                                    endDateLen++;
                                                }
                                                bundle.putString(new String(endDateCodes, 0, endDateLen), response.getEndDate());
                                                short endTimeSeed = (short) (KeySeed.value() ^ 0x6332);
                                                short endTimeMix = (short) (KeySeed.value() ^ 0x50cf);
                                                int[] endTimeCodes = new int["".length()];
                                                CharCursor endTimeCursor = new CharCursor("");
                                                int endTimeLen = 0;
                                                while (endTimeCursor.hasNext()) {
                                                    int ch = endTimeCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    endTimeCodes[endTimeLen] = codec.encode(codec.decode(ch) - (endTimeSeed + endTimeLen) + endTimeMix);
                                                    endTimeLen++;
                                                }
                                                bundle.putString(new String(endTimeCodes, 0, endTimeLen), response.getEndTime());
                                                bundle.putString(msgKey, response.getMsg());
                                                sendMessage(response.getResultCode(), bundle);
                                            }
                                        } else {
                                            Bundle bundle = new Bundle();
                                            short updateFlagSeed = (short) (OffsetSeed.value() ^ 0xffffae14);
                                            short updateFlagMix = (short) (OffsetSeed.value() ^ 0xfffff0e8);
                                            int[] updateFlagCodes = new int["".length()];
                                            CharCursor updateFlagCursor = new CharCursor("");
                                            int updateFlagLen = 0;
                                            while (updateFlagCursor.hasNext()) {
                                                int ch = updateFlagCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                updateFlagCodes[updateFlagLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[updateFlagLen % KeyTable.keys.length] ^ updateFlagLen * updateFlagMix + updateFlagSeed));
                                                updateFlagLen++;
                                            }
                                            bundle.putString(new String(updateFlagCodes, 0, updateFlagLen), response.getUpdateFlag());
                                            short marketUrlSeed = (short) (BaseSeed.value() ^ 0xffffeb2c);
                                            short marketUrlMix = (short) (BaseSeed.value() ^ 0xffffb0fd);
                                            int[] marketUrlCodes = new int["".length()];
                                            CharCursor marketUrlCursor = new CharCursor("");
                                            int marketUrlLen = 0;
                                            while (marketUrlCursor.hasNext()) {
                                                int ch = marketUrlCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                marketUrlCodes[marketUrlLen] = codec.encode(codec.decode(ch) - (marketUrlLen * marketUrlMix ^ marketUrlSeed));
                                                marketUrlLen++;
                                            }
                                            bundle.putString(new String(marketUrlCodes, 0, marketUrlLen), response.getMarketurl());
                                            short appVerSeed = (short) (MaskSeed.value() ^ 0x15dd);
                                            int[] appVerCodes = new int["".length()];
                                            CharCursor appVerCursor = new CharCursor("");
                                            int appVerLen = 0;
                                            while (appVerCursor.hasNext()) {
                                                int ch = appVerCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                appVerCodes[appVerLen] = codec.encode(appVerSeed + appVerLen + codec.decode(ch));
                                                appVerLen++;
                                            }
                                            bundle.putString(new String(appVerCodes, 0, appVerLen), response.getAppver());
                                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                                short flagMsgSeed = (short) (SaltSeed.value() ^ 0xfffffa67);
                                                short flagMsgMix = (short) (SaltSeed.value() ^ 0xffffaee9);
                                                int[] flagMsgCodes = new int["".length()];
                                                CharCursor flagMsgCursor = new CharCursor("");
                                                int flagMsgLen = 0;
                                                while (flagMsgCursor.hasNext()) {
                                                    int ch = flagMsgCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    flagMsgCodes[flagMsgLen] = codec.encode(flagMsgSeed + flagMsgLen + codec.decode(ch) - flagMsgMix);
                                                    flagMsgLen++;
                                                }
                                                bundle.putString(new String(flagMsgCodes, 0, flagMsgLen), response.getFlagMsg());
                                            }
                                            sendMessage(17, bundle);
                                        }
                                    } else {
                                        // Decryption and parsing are wrapped together; the catch
                                        // block only holds a comment, so a failure there leaves
                                        // the screen as it is, with the progress dialog already
                                        // dismissed.
                                        try {
                                            short decryptSeed = (short) (MaskSeed.value() ^ 0xcf0);
                                            int[] decryptCodes = new int["".length()];
                                            CharCursor decryptCursor = new CharCursor("");
                                            int decryptLen = 0;
                                            while (decryptCursor.hasNext()) {
                                                int ch = decryptCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                decryptCodes[decryptLen] = codec.encode(codec.decode(ch) - (decryptSeed ^ decryptLen));
                                                decryptLen++;
                                            }
                                            String decryptLabel = new String(decryptCodes, 0, decryptLen);
                                            // Decrypts response.getData() with a separately built
                                            // label and parses the resulting text into ClauseNewVO
                                            // with Gson.
                                            ClauseNewVO vo = new Gson().fromJson(new String(zeroPayHandleManager.decrypt(decryptLabel, response.getData().getBytes())), ClauseNewVO.class);
                                            Logger.logDebug(voLogPrefix + vo.toString());

                                            short agreedSeed = (short) (SaltSeed.value() ^ 0xffffd6da);
                                            int[] agreedCodes = new int["".length()];
                                            CharCursor agreedCursor = new CharCursor("");
                                            int agreedLen = 0;
                                            while (agreedCursor.hasNext()) {
                                                int ch = agreedCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                int decoded = codec.decode(ch);
                                                agreedCodes[agreedLen] = codec.encode((KeyTable.keys[agreedLen % KeyTable.keys.length] ^ agreedSeed + agreedSeed + agreedLen) + decoded);
                                                agreedLen++;
                                            }
                                            // equals on the built string means a null
                                            // agreeSignupYn is treated as not agreed, which shows
                                            // the agreement rows.
                                            if (new String(agreedCodes, 0, agreedLen).equals(vo.getAgreeSignupYn())) {
                                                mLlZeroPayAgree.setVisibility(View.GONE);
                                                mLlZeroPayAgreeBtn.setVisibility(View.GONE);
                                                // Already agreed: enable frame handling before
                                                // requesting the bank list, the same as after a
                                                // successful save.
                                                previewing = true;
                                                sendMessage(REQUEST_ZERO_PAY_CPM_BANK_LIST);
                                            } else {
                                                mLlZeroPayAgree.setVisibility(View.VISIBLE);
                                                mLlZeroPayAgreeBtn.setVisibility(View.VISIBLE);
                                                // Copies each clause into a PolicyItem, with the
                                                // agree code in amount, the text in content, plus
                                                // title and thumbnail; saveAgreement later joins the
                                                // amount values of the checked items.
                                                ArrayList<ClauseNewModel> clauseNewModels = vo.getClauseList();

                                                for (int i = 0; i < clauseNewModels.size(); i++) {
                                                    PolicyItem item = new PolicyItem();
                                                    item.amount = clauseNewModels.get(i).getAgreeCode();
                                                    item.content = clauseNewModels.get(i).getContent();
                                                    item.title = clauseNewModels.get(i).getTitle();
                                                    item.thumbnail = clauseNewModels.get(i).getThumbnail();
                                                    mItems.add(item);

                                                    // Only the first two titles reach the fixed rows;
                                                    // further clauses are kept in mItems but have no
                                                    // checkbox.
                                                    if (i == 0) {
                                                        mTvAgreement_01.setText(item.title);
                                                    } else if (i == 1) {
                                                        mTvAgreement_02.setText(item.title);
                                                    }
                                                }
                                            }

                                        } catch (Exception e) {
                                            // a response that cannot be decrypted or parsed is ignored
                                        }
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();

                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short retrySeed = (short) (XorSeed.value() ^ 0x2ea0);
                                short retryMix = (short) (XorSeed.value() ^ 0x4c2d);
                                int[] retryCodes = new int["".length()];
                                CharCursor retryCursor = new CharCursor("");
                                int retryLen = 0;
                                while (retryCursor.hasNext()) {
                                    int ch = retryCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    retryCodes[retryLen] = codec.encode(codec.decode(ch) - (retrySeed + retryLen) - retryMix);
                                    retryLen++;
                                }
                                bundle.putInt(new String(retryCodes, 0, retryLen), REQUEST_ZERO_PAY_AGREEMENT);
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    })
            );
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
     * Loads the user's accounts, shows the loading state while waiting, keeps the current account
     * or picks the first one, and then asks for barcode info. Plain failures show the in-panel
     * error alert with its retry button instead of a base-class message.
     */
    private void requestBankList() {
        short labelSeed = (short) (XorSeed.value() ^ 0x32f8);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLen = 0;
        while (labelCursor.hasNext()) {
            int ch = labelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            labelCodes[labelLen] = codec.encode(labelSeed + labelSeed + labelSeed + labelLen + codec.decode(ch));
            labelLen++;
        }
        String cipherLabel = new String(labelCodes, 0, labelLen);

        // Switches the result panel to loading and hides every code view, so old codes are not
        // shown while new ones are fetched.
        zeroPayCpmLoadingLayout.setVisibility(View.VISIBLE);
        zeroPayCpmAlertLayout.setVisibility(View.GONE);
        zeroPayCpmIntegrationBarcodeLayout.setVisibility(View.GONE);
        zeroPayCpmQRZoomLayout.setVisibility(View.GONE);
        zeroPayCpmBarcodeZoomLayout.setVisibility(View.GONE);

        // Declared final because the success listener decrypts with it.
        final HandShakeManager zeroPayHandleManager = AppManager.getHandShakeManager();
        try {
            byte[] encDeviceId = zeroPayHandleManager.encrypt(cipherLabel, AppManager.getDeviceUniqueId().getBytes());

            short prefKey1Seed = (short) (KeySeed.value() ^ 0x14ea);
            short prefKey1Mix = (short) (KeySeed.value() ^ 0x5d0a);
            int[] prefKey1Codes = new int["".length()];
            CharCursor prefKey1Cursor = new CharCursor("");
            int prefKey1Len = 0;
            while (prefKey1Cursor.hasNext()) {
                int ch = prefKey1Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int decoded = codec.decode(ch);
                prefKey1Codes[prefKey1Len] = codec.encode((KeyTable.keys[prefKey1Len % KeyTable.keys.length] ^ prefKey1Seed + prefKey1Seed + prefKey1Len * prefKey1Mix) + decoded);
                prefKey1Len++;
            }
            String prefKey1 = new String(prefKey1Codes, 0, prefKey1Len);
            byte[] encPref1 = zeroPayHandleManager.encrypt(cipherLabel, mPreferences.getString(prefKey1, null).getBytes());

            short prefKey2Seed = (short) (SaltSeed.value() ^ 0xffffac82);
            int[] prefKey2Codes = new int["".length()];
            CharCursor prefKey2Cursor = new CharCursor("");
            int prefKey2Len = 0;
            while (prefKey2Cursor.hasNext()) {
                int ch = prefKey2Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                prefKey2Codes[prefKey2Len] = codec.encode(codec.decode(ch) - (KeyTable.keys[prefKey2Len % KeyTable.keys.length] ^ prefKey2Seed + prefKey2Len));
                prefKey2Len++;
            }
            String prefKey2 = new String(prefKey2Codes, 0, prefKey2Len);
            byte[] encPref2 = zeroPayHandleManager.encrypt(cipherLabel, mPreferences.getString(prefKey2, null).getBytes());

            mRequestQueue.add(
                    HttpHelper.getZeroPayCPMBankList(Utils.getVersionName(getActivity()), encDeviceId, encPref1, encPref2,
                            new Response.Listener<ZeroPayVO>() {
                                @Override
                                public void onResponse(final ZeroPayVO response) {
                                    // Three log prefixes are built before the result code is read;
                                    // they only feed the debug lines after decryption.
                                    short countLogSeed = (short) (XorSeed.value() ^ 0x3550);
                                    int[] countLogCodes = new int["".length()];
                                    CharCursor countLogCursor = new CharCursor("");
                                    int countLogLen = 0;
                                    while (countLogCursor.hasNext()) {
                                        int ch = countLogCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        countLogCodes[countLogLen] = codec.encode(codec.decode(ch) - (countLogSeed + countLogSeed + countLogSeed + countLogLen));
                                        countLogLen++;
                                    }
                                    String countLogPrefix = new String(countLogCodes, 0, countLogLen);
                                    short listLogSeed = (short) (ShiftSeed.value() ^ 0xffffa502);
                                    int[] listLogCodes = new int["".length()];
                                    CharCursor listLogCursor = new CharCursor("");
                                    int listLogLen = 0;
                                    while (listLogCursor.hasNext()) {
                                        int ch = listLogCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        listLogCodes[listLogLen] = codec.encode(listLogSeed + listLogSeed + listLogLen + codec.decode(ch));
                                        listLogLen++;
                                    }
                                    String listLogPrefix = new String(listLogCodes, 0, listLogLen);
                                    short voLogSeed = (short) (KeySeed.value() ^ 0x2c2d);
                                    short voLogMix = (short) (KeySeed.value() ^ 0x1fc4);
                                    int[] voLogCodes = new int["".length()];
                                    CharCursor voLogCursor = new CharCursor("");
                                    int voLogLen = 0;
                                    while (voLogCursor.hasNext()) {
                                        int ch = voLogCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        voLogCodes[voLogLen] = codec.encode((voLogLen * voLogMix ^ voLogSeed) + codec.decode(ch));
                                        voLogLen++;
                                    }
                                    String voLogPrefix = new String(voLogCodes, 0, voLogLen);

                                    mProgress.dismiss();
                                    int resultCode = response.getResultCode();
                                    if (resultCode != 0) {
                                        if (resultCode != 17) {
                                            // Ordinary failures call showAlert(true), which shows
                                            // the error title and the retry button in place of the
                                            // codes.
                                            if (resultCode != 999 && resultCode != 2999) {
                                                showAlert(true);
                                            } else {
                                                Bundle bundle = new Bundle();
                                                short startDateSeed = (short) (BaseSeed.value() ^ 0xffff93ed);
                                                int[] startDateCodes = new int["".length()];
                                                CharCursor startDateCursor = new CharCursor("");
                                                int startDateLen = 0;
                                                while (startDateCursor.hasNext()) {
                                                    int ch = startDateCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    startDateCodes[startDateLen] = codec.encode(startDateSeed + startDateSeed + startDateSeed + startDateLen + codec.decode(ch));
                                                    startDateLen++;
                                                }
                                                bundle.putString(new String(startDateCodes, 0, startDateLen), response.getStartDate());
                                                short startTimeSeed = (short) (SaltSeed.value() ^ 0xffffbe4d);
                                                short startTimeMix = (short) (SaltSeed.value() ^ 0xffff8964);
                                                int[] startTimeCodes = new int["".length()];
                                                CharCursor startTimeCursor = new CharCursor("");
                                                int startTimeLen = 0;
                                                while (startTimeCursor.hasNext()) {
                                                    int ch = startTimeCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    int decoded = codec.decode(ch);
                                                    startTimeCodes[startTimeLen] = codec.encode((KeyTable.keys[startTimeLen % KeyTable.keys.length] ^ startTimeSeed + startTimeSeed + startTimeLen * startTimeMix) + decoded);
                                                    startTimeLen++;
                                                }
                                                bundle.putString(new String(startTimeCodes, 0, startTimeLen), response.getStartTime());
                                                short endDateSeed = (short) (BaseSeed.value() ^ 0xfffffa4f);
                                                int[] endDateCodes = new int["".length()];
                                                CharCursor endDateCursor = new CharCursor("");
                                                int endDateLen = 0;
                                                while (endDateCursor.hasNext()) {
                                                    int ch = endDateCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    endDateCodes[endDateLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[endDateLen % KeyTable.keys.length] ^ endDateSeed + endDateLen));
                                                    endDateLen++;
                                                }
                                                bundle.putString(new String(endDateCodes, 0, endDateLen), response.getEndDate());
                                                short endTimeSeed = (short) (XorSeed.value() ^ 0x3f5f);
                                                int[] endTimeCodes = new int["".length()];
                                                CharCursor endTimeCursor = new CharCursor("");
                                                int endTimeLen = 0;
                                                while (endTimeCursor.hasNext()) {
                                                    int ch = endTimeCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    endTimeCodes[endTimeLen] = codec.encode((endTimeSeed ^ endTimeLen) + codec.decode(ch));
                                                    endTimeLen++;
                                                }
                                                bundle.putString(new String(endTimeCodes, 0, endTimeLen), response.getEndTime());
                                                short msgSeed = (short) (MaskSeed.value() ^ 0x15bc);
                                                short msgMix = (short) (MaskSeed.value() ^ 0x1d84);
                                                int[] msgCodes = new int["".length()];
                                                CharCursor msgCursor = new CharCursor("");
                                                int msgLen = 0;
                                                while (msgCursor.hasNext()) {
                                                    int ch = msgCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    msgCodes[msgLen] = codec.encode(codec.decode(ch) - (msgSeed + msgLen) - msgMix);
                                                    msgLen++;
                                                }
                                                bundle.putString(new String(msgCodes, 0, msgLen), response.getMsg());
                                                sendMessage(response.getResultCode(), bundle);
                                            }
                                        } else {
                                            Bundle bundle = new Bundle();
                                            short updateFlagSeed = (short) (MaskSeed.value() ^ 0x6ec3);
                                            int[] updateFlagCodes = new int["".length()];
                                            CharCursor updateFlagCursor = new CharCursor("");
                                            int updateFlagLen = 0;
                                            while (updateFlagCursor.hasNext()) {
                                                int ch = updateFlagCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                updateFlagCodes[updateFlagLen] = codec.encode(codec.decode(ch) - (updateFlagSeed + updateFlagLen));
                                                updateFlagLen++;
                                            }
                                            bundle.putString(new String(updateFlagCodes, 0, updateFlagLen), response.getUpdateFlag());
                                            short marketUrlSeed = (short) (MixSeed.value() ^ 0xffff894a);
                                            short marketUrlMix = (short) (MixSeed.value() ^ 0xfffff05f);
                                            int[] marketUrlCodes = new int["".length()];
                                            CharCursor marketUrlCursor = new CharCursor("");
                                            int marketUrlLen = 0;
                                            while (marketUrlCursor.hasNext()) {
                                                int ch = marketUrlCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                marketUrlCodes[marketUrlLen] = codec.encode(codec.decode(ch) - (marketUrlSeed + marketUrlLen) + marketUrlMix);
                                                marketUrlLen++;
                                            }
                                            bundle.putString(new String(marketUrlCodes, 0, marketUrlLen), response.getMarketurl());
                                            short appVerSeed = (short) (XorSeed.value() ^ 0x53e6);
                                            short appVerMix = (short) (XorSeed.value() ^ 0x3530);
                                            int[] appVerCodes = new int["".length()];
                                            CharCursor appVerCursor = new CharCursor("");
                                            int appVerLen = 0;
                                            while (appVerCursor.hasNext()) {
                                                int ch = appVerCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                appVerCodes[appVerLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[appVerLen % KeyTable.keys.length] ^ appVerLen * appVerMix + appVerSeed));
                                                appVerLen++;
                                            }
                                            bundle.putString(new String(appVerCodes, 0, appVerLen), response.getAppver());
                                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                                short flagMsgSeed = (short) (OffsetSeed.value() ^ 0xffffbbd1);
                                                short flagMsgMix = (short) (OffsetSeed.value() ^ 0xfffff7bb);
                                                int[] flagMsgCodes = new int["".length()];
                                                CharCursor flagMsgCursor = new CharCursor("");
                                                int flagMsgLen = 0;
                                                while (flagMsgCursor.hasNext()) {
                                                    int ch = flagMsgCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    flagMsgCodes[flagMsgLen] = codec.encode(codec.decode(ch) - (flagMsgLen * flagMsgMix ^ flagMsgSeed));
                                                    flagMsgLen++;
                                                }
                                                bundle.putString(new String(flagMsgCodes, 0, flagMsgLen), response.getFlagMsg());
                                            }
                                            sendMessage(17, bundle);
                                        }
                                    } else {
                                        try {
                                            short decryptSeed = (short) (XorSeed.value() ^ 0x370f);
                                            int[] decryptCodes = new int["".length()];
                                            CharCursor decryptCursor = new CharCursor("");
                                            int decryptLen = 0;
                                            while (decryptCursor.hasNext()) {
                                                int ch = decryptCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                decryptCodes[decryptLen] = codec.encode(decryptSeed + decryptLen + codec.decode(ch));
                                                decryptLen++;
                                            }
                                            String decryptLabel = new String(decryptCodes, 0, decryptLen);
                                            // Decrypts the data field with its own label and
                                            // parses it into a ZeroPayVO, the same type as the
                                            // outer response.
                                            ZeroPayVO vo = new Gson().fromJson(new String(zeroPayHandleManager.decrypt(decryptLabel, response.getData().getBytes())), ZeroPayVO.class);
                                            Logger.logDebug(voLogPrefix + vo.toString());
                                            Logger.logDebug(listLogPrefix + vo.getDebitList());
                                            // Replaces the account list; the bank selection screen
                                            // in onClick receives this list.
                                            debitList = vo.getDebitList();
                                            String countLog = countLogPrefix + debitList.size();

                                            short nameSeparatorSeed = (short) (OffsetSeed.value() ^ 0xfffffdf0);
                                            short nameSeparatorMix = (short) (OffsetSeed.value() ^ 0xffffd0c7);
                                            int[] nameSeparatorCodes = new int["".length()];
                                            CharCursor nameSeparatorCursor = new CharCursor("");
                                            int nameSeparatorLen = 0;
                                            while (nameSeparatorCursor.hasNext()) {
                                                int ch = nameSeparatorCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                nameSeparatorCodes[nameSeparatorLen] = codec.encode(nameSeparatorSeed + nameSeparatorLen + codec.decode(ch) - nameSeparatorMix);
                                                nameSeparatorLen++;
                                            }
                                            String nameSeparator = new String(nameSeparatorCodes, 0, nameSeparatorLen);
                                            // An empty or null list makes this line throw, and the
                                            // generic catch below dismisses the dialog and sends
                                            // 10000.
                                            Logger.logDebug(countLog + nameSeparator + debitList.get(0).getDebitFirmNm());
                                            // Keeps an account the user already chose; only the
                                            // first load selects the first entry, through
                                            // setSelectBank.
                                            if (selectBank == null) {
                                                setSelectBank(debitList.get(0));
                                            }
                                            // Moves on to fetching the codes for the selected
                                            // account.
                                            sendMessage(REQUEST_ZERO_PAY_CPM_BARCODE_INFO);
                                        } catch (INISAFENetException e) {
                                            mProgress.dismiss();
                                            sendMessage(24);
                                        } catch (Exception e) {
                                            mProgress.dismiss();
                                            Logger.logThrowable(e);
                                            sendMessage(10000);
                                        }
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();

                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short retrySeed = (short) (OffsetSeed.value() ^ 0xfffff19a);
                                int[] retryCodes = new int["".length()];
                                CharCursor retryCursor = new CharCursor("");
                                int retryLen = 0;
                                while (retryCursor.hasNext()) {
                                    int ch = retryCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    retryCodes[retryLen] = codec.encode(codec.decode(ch) - (retrySeed ^ retryLen));
                                    retryLen++;
                                }
                                // A timeout stores REQUEST_ZERO_PAY_CPM_BANK_LIST, the step that
                                // the retry button also sends.
                                bundle.putInt(new String(retryCodes, 0, retryLen), REQUEST_ZERO_PAY_CPM_BANK_LIST);
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    })
            );
        } catch (Exception e) {
            // No request was queued when this catch runs; the loading layout stays visible and
            // message 10000 is sent.
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Animates expanedView from the thumbnail's bounds to its own bounds and back again on tap.
     * startBounds is widened or heightened to the target's aspect ratio so that one uniform scale
     * fits it. Worked example: a 100×50 thumbnail and a 400×400 target give ratios 2 and 1, so the
     * else branch sets startScale to 100/400 = 0.25, deltaHeight to (400×0.25 − 50)/2 = 25, and
     * the start box becomes 100×100.
     */
    private void zoomImageFromThumb(View thumbView, final ImageView expanedView, Bitmap bitmap) {
        // Cancels any running zoom or shrink first so two animations never drive the same
        // properties at once.
        Animator currentAnimator = this.mCurrentAnimator;
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
        final Rect startBounds = new Rect();
        Rect finalBounds = new Rect();
        Point globalOffset = new Point();
        // Both rectangles are shifted by the same offset from the target view, so they share one
        // coordinate space for the X and Y animations.
        thumbView.getGlobalVisibleRect(startBounds);
        expanedView.getGlobalVisibleRect(finalBounds, globalOffset);
        startBounds.offset(-globalOffset.x, -globalOffset.y);
        finalBounds.offset(-globalOffset.x, -globalOffset.y);
        float startScale;
        // The comparison picks which dimension already fits: if the target is relatively wider,
        // the heights are matched and the start box widens evenly on both sides, otherwise the
        // widths are matched and it grows evenly in height.
        if ((float) finalBounds.width() / finalBounds.height() > (float) startBounds.width() / startBounds.height()) {
            startScale = (float) startBounds.height() / finalBounds.height();
            float deltaWidth = (finalBounds.width() * startScale - startBounds.width()) / 2.0F;
            startBounds.left = (int) (startBounds.left - deltaWidth);
            startBounds.right = (int) (startBounds.right + deltaWidth);
        } else {
            startScale = (float) startBounds.width() / finalBounds.width();
            float deltaHeight = (finalBounds.height() * startScale - startBounds.height()) / 2.0F;
            startBounds.top = (int) (startBounds.top - deltaHeight);
            startBounds.bottom = (int) (startBounds.bottom + deltaHeight);
        }
        // The combined layout is made transparent rather than hidden, and the QR zoom layout is
        // shown, whichever view is passed in as the target.
        zeroPayCpmIntegrationBarcodeLayout.setAlpha(0.0F);
        zeroPayCpmQRZoomLayout.setVisibility(View.VISIBLE);
        zeroPayCpmQRZoomLayout.setAlpha(1.0F);

        short zoomLogSeed = (short) (KeySeed.value() ^ 0x5356);
        short zoomLogMix = (short) (KeySeed.value() ^ 0x6966);
        int[] zoomLogCodes = new int["".length()];
        CharCursor zoomLogCursor = new CharCursor("");
        int zoomLogLen = 0;
        while (zoomLogCursor.hasNext()) {
            int ch = zoomLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            zoomLogCodes[zoomLogLen] = codec.encode(codec.decode(ch) - (zoomLogSeed + zoomLogLen) + zoomLogMix);
            zoomLogLen++;
        }
        String zoomLogPrefix = new String(zoomLogCodes, 0, zoomLogLen);
        short ySeparatorSeed = (short) (XorSeed.value() ^ 0x1b1a);
        short ySeparatorMix = (short) (XorSeed.value() ^ 0x61f8);
        int[] ySeparatorCodes = new int["".length()];
        CharCursor ySeparatorCursor = new CharCursor("");
        int ySeparatorLen = 0;
        while (ySeparatorCursor.hasNext()) {
            int ch = ySeparatorCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            ySeparatorCodes[ySeparatorLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[ySeparatorLen % KeyTable.keys.length] ^ ySeparatorLen * ySeparatorMix + ySeparatorSeed));
            ySeparatorLen++;
        }
        String ySeparator = new String(ySeparatorCodes, 0, ySeparatorLen);
        short widthSeparatorSeed = (short) (XorSeed.value() ^ 0xde);
        short widthSeparatorMix = (short) (XorSeed.value() ^ 0x53b7);
        int[] widthSeparatorCodes = new int["".length()];
        CharCursor widthSeparatorCursor = new CharCursor("");
        int widthSeparatorLen = 0;
        while (widthSeparatorCursor.hasNext()) {
            int ch = widthSeparatorCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            widthSeparatorCodes[widthSeparatorLen] = codec.encode(codec.decode(ch) - (widthSeparatorLen * widthSeparatorMix ^ widthSeparatorSeed));
            widthSeparatorLen++;
        }
        String widthSeparator = new String(widthSeparatorCodes, 0, widthSeparatorLen);
        short heightSeparatorSeed = (short) (OffsetSeed.value() ^ 0xffff9057);
        int[] heightSeparatorCodes = new int["".length()];
        CharCursor heightSeparatorCursor = new CharCursor("");
        int heightSeparatorLen = 0;
        while (heightSeparatorCursor.hasNext()) {
            int ch = heightSeparatorCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            heightSeparatorCodes[heightSeparatorLen] = codec.encode(heightSeparatorSeed + heightSeparatorLen + codec.decode(ch));
            heightSeparatorLen++;
        }
        String heightSeparator = new String(heightSeparatorCodes, 0, heightSeparatorLen);
        // Debug line with the QR zoom image's position and size, joined by three separators built
        // above; it has no effect on the animation.
        Logger.logDebug(zoomLogPrefix + zeroPayCpmQRZoomImg.getX() + ySeparator + zeroPayCpmQRZoomImg.getY() + widthSeparator
                + zeroPayCpmQRZoomImg.getWidth() + heightSeparator + zeroPayCpmQRZoomImg.getHeight());
        short expandedLogSeed = (short) (MixSeed.value() ^ 0xffffd41a);
        short expandedLogMix = (short) (MixSeed.value() ^ 0xffffb8fc);
        int[] expandedLogCodes = new int["".length()];
        CharCursor expandedLogCursor = new CharCursor("");
        int expandedLogLen = 0;
        while (expandedLogCursor.hasNext()) {
            int ch = expandedLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            expandedLogCodes[expandedLogLen] = codec.encode(expandedLogSeed + expandedLogLen + codec.decode(ch) - expandedLogMix);
            expandedLogLen++;
        }
        String expandedLogPrefix = new String(expandedLogCodes, 0, expandedLogLen);
        Logger.logDebug(expandedLogPrefix + expanedView.getX() + ySeparator + expanedView.getY() + widthSeparator
                + expanedView.getWidth() + heightSeparator + expanedView.getHeight());

        // Pivot at the top-left corner so scaling works together with the X and Y animations,
        // which move that corner from the start bounds to the target.
        expanedView.setPivotX(0.0F);
        expanedView.setPivotY(0.0F);
        AnimatorSet set = new AnimatorSet();
        // Position and both scales run together from the start values to the target, for 500 ms
        // with deceleration.
        set.play(ObjectAnimator.ofFloat(expanedView, View.X, startBounds.left, finalBounds.left))
                .with(ObjectAnimator.ofFloat(expanedView, View.Y, startBounds.top, finalBounds.top))
                .with(ObjectAnimator.ofFloat(expanedView, View.SCALE_X, startScale, 1.0F))
                .with(ObjectAnimator.ofFloat(expanedView, View.SCALE_Y, startScale, 1.0F));
        set.setDuration(500L);
        set.setInterpolator(new DecelerateInterpolator());
        // Both the end and the cancel callbacks clear mCurrentAnimator, so a later call never
        // cancels an animation that has already finished.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animator) {
                mCurrentAnimator = null;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mCurrentAnimator = null;
            }
        });
        set.start();
        // Stored after start so that the next zoom call or a tap on the expanded view can cancel
        // it.
        this.mCurrentAnimator = set;
        // A final copy, because the tap listener needs startScale and Java lets inner classes use
        // only effectively final locals.
        final float startScaleFinal = startScale;
        // Tapping the expanded view replaces its click listener behaviour with a shrink back to
        // the thumbnail bounds, cancelling any running animation first.
        expanedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (mCurrentAnimator != null) {
                    mCurrentAnimator.cancel();
                }
                AnimatorSet shrinkSet = new AnimatorSet();
                shrinkSet.play(ObjectAnimator.ofFloat(expanedView, View.X, startBounds.left))
                        .with(ObjectAnimator.ofFloat(expanedView, View.Y, startBounds.top))
                        .with(ObjectAnimator.ofFloat(expanedView, View.SCALE_X, startScaleFinal))
                        .with(ObjectAnimator.ofFloat(expanedView, View.SCALE_Y, startScaleFinal));
                shrinkSet.setDuration(500L);
                shrinkSet.setInterpolator(new DecelerateInterpolator());
                shrinkSet.addListener(new AnimatorListenerAdapter() {
                    // Whether the shrink ends or is cancelled, the combined layout becomes opaque
                    // again and the QR zoom layout transparent, so the screen never stays half
                    // switched.
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        zeroPayCpmIntegrationBarcodeLayout.setAlpha(1.0F);
                        zeroPayCpmQRZoomLayout.setAlpha(0.0F);
                        mCurrentAnimator = null;
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        zeroPayCpmIntegrationBarcodeLayout.setAlpha(1.0F);
                        zeroPayCpmQRZoomLayout.setAlpha(0.0F);
                        mCurrentAnimator = null;
                    }
                });
                shrinkSet.start();
                mCurrentAnimator = shrinkSet;
            }
        });
    }

    /**
     * Logs both codes and repeats the debit check only when the result code is 50102, regardless
     * of the request code; the registration screen is started with request code 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        short resultLogSeed = (short) (ShiftSeed.value() ^ 0xffffe44d);
        int[] resultLogCodes = new int["".length()];
        CharCursor resultLogCursor = new CharCursor("");
        int resultLogLen = 0;
        while (resultLogCursor.hasNext()) {
            int ch = resultLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            resultLogCodes[resultLogLen] = codec.encode(codec.decode(ch) - (resultLogSeed ^ resultLogLen));
            resultLogLen++;
        }
        String resultLogPrefix = new String(resultLogCodes, 0, resultLogLen);
        short requestLogSeed = (short) (OffsetSeed.value() ^ 0xffffc230);
        int[] requestLogCodes = new int["".length()];
        CharCursor requestLogCursor = new CharCursor("");
        int requestLogLen = 0;
        while (requestLogCursor.hasNext()) {
            int ch = requestLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            requestLogCodes[requestLogLen] = codec.encode((KeyTable.keys[requestLogLen % KeyTable.keys.length] ^ requestLogSeed + requestLogSeed + requestLogLen) + decoded);
            requestLogLen++;
        }
        Logger.logDebug(resultLogPrefix + resultCode + new String(requestLogCodes, 0, requestLogLen) + requestCode);

        if (resultCode == 50102)
            sendMessage(REQUEST_ZERO_PAY_DEBIT_CHECK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and keeps the screen on while this fragment's activity is shown.
        View view = inflater.inflate(R.layout.fragment_zero_pay_cpm_scanner, container, false);
        //스크린 켜진 상태 유지
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The request queue and preferences are prepared before initViews, and all three run
        // before onActivityCreated sends the first request that needs them.
        initialRequestQueue();
        initialPreference();
        initViews(view);

        return view;
    }

    /**
     * Logs, cancels the countdown, releases the camera, and stops the detection thread if one was
     * started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        short logSeed = (short) (SaltSeed.value() ^ 0xffffcc58);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLen = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLen] = codec.encode((logSeed ^ logLen) + codec.decode(ch));
            logLen++;
        }
        Logger.logDebug(new String(logCodes, 0, logLen));
        countDownTimer.cancel();
        releaseCamera();
        // A one-byte frame is the stop signal that DetectThread.run checks; the -1 sizes are never
        // read because the thread returns first.
        if (mDetectThread != null)
            mDetectThread.setFrame(new byte[]{0}, -1, -1);
    }

    /**
     * Logs the current previewing value and releases the camera if it is still open. A second call
     * finds mCamera null and only logs.
     */
    public void releaseCamera() {
        short logSeed = (short) (SaltSeed.value() ^ 0xffffb682);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLen = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLen] = codec.encode(codec.decode(ch) - (logSeed + logLen));
            logLen++;
        }
        Logger.logDebug(new String(logCodes, 0, logLen));
        short previewLogSeed = (short) (SaltSeed.value() ^ 0xffffd261);
        short previewLogMix = (short) (SaltSeed.value() ^ 0xffff8a9c);
        int[] previewLogCodes = new int["".length()];
        CharCursor previewLogCursor = new CharCursor("");
        int previewLogLen = 0;
        while (previewLogCursor.hasNext()) {
            int ch = previewLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            previewLogCodes[previewLogLen] = codec.encode(codec.decode(ch) - (previewLogSeed + previewLogLen) + previewLogMix);
            previewLogLen++;
        }
        Logger.logDebug(new String(previewLogCodes, 0, previewLogLen) + previewing);
        if (mCamera != null) {
            // previewing is cleared first so that previewCb and DetectThread stop handing frames
            // and decoding before the camera goes away.
            previewing = false;
            mCamera.stopPreview();
            // The callback is removed before release so no frame arrives for a camera that has
            // already been released.
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
        }
    }

    // <Response>
    @Override
    protected void onHandleMessage(int msgCode, Bundle data) {
        // Maps the six request codes to their methods; any other code, including the result codes
        // 17, 24, 999, 2999, 10000 and 999999999, goes to the base class.
        switch (msgCode) {
            case REQUEST_ZERO_PAY_DEBIT_CHECK:
                requestDebitCheck();
                break;
            case REQUEST_ZERO_PAY_QR_INFO_CHECK:
                requestQrInfoCheck();
                break;
            case REQUEST_ZERO_PAY_AGREEMENT:
                requestAgreement();
                break;
            case REQUEST_ZERO_PAY_SAVE_AGREEMENT:
                saveAgreement();
                break;
            case REQUEST_ZERO_PAY_CPM_BANK_LIST:
                requestBankList();
                break;
            case REQUEST_ZERO_PAY_CPM_BARCODE_INFO:
                requestBarcodeInfo();
                break;
            default:
                super.onHandleMessage(msgCode, data);
        }
    }
    // </Response>

    @Override
    public void onClick(View v) {
        // Handles every click registered in initViews. The detail action string is built on each
        // click, even when the clicked view does not use it.
        int id = v.getId();
        CheckBox checkBox;
        short detailActionSeed = (short) (XorSeed.value() ^ 0x2605);
        int[] detailActionCodes = new int["".length()];
        CharCursor detailActionCursor = new CharCursor("");
        int detailActionLen = 0;
        while (detailActionCursor.hasNext()) {
            int ch = detailActionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            detailActionCodes[detailActionLen] = codec.encode(codec.decode(ch) - (detailActionSeed + detailActionSeed + detailActionLen));
            detailActionLen++;
        }
        String detailAction = new String(detailActionCodes, 0, detailActionLen);
        switch (id) {
            case R.id.check_agreement_01:
                checkBox = (CheckBox) v;
                boolean checked = checkBox.isChecked();
                // Each checkbox writes its own item's flag; the save request goes out as soon as
                // the flag change makes allAgreed true.
                mItems.get(0).checked = checked;
                if (allAgreed()) {
                    sendMessage(REQUEST_ZERO_PAY_SAVE_AGREEMENT);
                }
                break;
            case R.id.check_agreement_02:
                checkBox = (CheckBox) v;
                checked = checkBox.isChecked();
                mItems.get(1).checked = checked;
                if (allAgreed()) {
                    sendMessage(REQUEST_ZERO_PAY_SAVE_AGREEMENT);
                }
                break;
            // Agree-all marks every item checked, including items that have no checkbox row, and
            // sends the save request at once without calling allAgreed.
            case R.id.btn_agree_all:
                for (PolicyItem item : mItems) {
                    item.checked = true;
                }
                sendMessage(REQUEST_ZERO_PAY_SAVE_AGREEMENT);
                break;
            case R.id.tv_agreement_detail_01:
                Bundle bundle = new Bundle();
                // The detail screen gets the first clause's title and full text under the keys
                // that BreakdownDetail defines.
                bundle.putString(BreakdownDetail.INTENT_PARAM_TITLE, mItems.get(0).title);
                bundle.putString(BreakdownDetail.INTENT_PARAM_CLAUSE, mItems.get(0).content);

                // The intent uses the built action and setPackage limits it to activities in this
                // app's own package.
                Intent intent = new Intent(detailAction);
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());

                startActivity(intent);
                break;
            case R.id.tv_agreement_detail_02:
                bundle = new Bundle();
                bundle.putString(BreakdownDetail.INTENT_PARAM_TITLE, mItems.get(1).title);
                bundle.putString(BreakdownDetail.INTENT_PARAM_CLAUSE, mItems.get(1).content);

                intent = new Intent(detailAction);
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());

                startActivity(intent);
                break;
            // Declining releases the camera before finishing the activity, the same as the
            // previous button.
            case R.id.btn_not_agree:
                releaseCamera();
                getActivity().finish();
                break;
            // Opens the registration screen with a built action and an int extra of 1 for a
            // result; onActivityResult repeats the debit check when the screen returns 50102.
            case R.id.btn_bank_reg:
                short bankRegSeed = (short) (SaltSeed.value() ^ 0xffff9dde);
                short bankRegMix = (short) (SaltSeed.value() ^ 0xffffb389);
                int[] bankRegCodes = new int["".length()];
                CharCursor bankRegCursor = new CharCursor("");
                int bankRegLen = 0;
                while (bankRegCursor.hasNext()) {
                    int ch = bankRegCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int decoded = codec.decode(ch);
                    bankRegCodes[bankRegLen] = codec.encode((KeyTable.keys[bankRegLen % KeyTable.keys.length] ^ bankRegSeed + bankRegSeed + bankRegLen * bankRegMix) + decoded);
                    bankRegLen++;
                }
                intent = new Intent(new String(bankRegCodes, 0, bankRegLen));
                short extraKeySeed = (short) (MaskSeed.value() ^ 0x40bb);
                int[] extraKeyCodes = new int["".length()];
                CharCursor extraKeyCursor = new CharCursor("");
                int extraKeyLen = 0;
                while (extraKeyCursor.hasNext()) {
                    int ch = extraKeyCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    extraKeyCodes[extraKeyLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[extraKeyLen % KeyTable.keys.length] ^ extraKeySeed + extraKeyLen));
                    extraKeyLen++;
                }
                intent.putExtra(new String(extraKeyCodes, 0, extraKeyLen), 1);
                intent.setPackage(getActivity().getPackageName());
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_prev:
                releaseCamera();
                getActivity().finish();
                break;

            // Retry starts again from the bank list, which resets the panel to loading.
            case R.id.zero_pay_cpm_retry_btn:
                sendMessage(REQUEST_ZERO_PAY_CPM_BANK_LIST);
                break;
            case R.id.zero_pay_cpm_qr_img_btn:
                zeroPayCpmIntegrationBarcodeLayout.setVisibility(View.GONE);
                zeroPayCpmQRZoomLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.zero_pay_cpm_qr_zoom_img:
                zeroPayCpmIntegrationBarcodeLayout.setVisibility(View.VISIBLE);
                zeroPayCpmQRZoomLayout.setVisibility(View.GONE);
                break;
            // Passes the account list and the current account to the next page through
            // addAniFalseNextPage with code 5003.
            case R.id.zero_pay_cpm_bank_select_btn:
                Bundle bundle1 = new Bundle();
                short listKeySeed = (short) (OffsetSeed.value() ^ 0xffffa3ef);
                short listKeyMix = (short) (OffsetSeed.value() ^ 0xffffd28a);
                int[] listKeyCodes = new int["".length()];
                CharCursor listKeyCursor = new CharCursor("");
                int listKeyLen = 0;
                while (listKeyCursor.hasNext()) {
                    int ch = listKeyCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    listKeyCodes[listKeyLen] = codec.encode((listKeyLen * listKeyMix ^ listKeySeed) + codec.decode(ch));
                    listKeyLen++;
                }
                bundle1.putParcelableArrayList(new String(listKeyCodes, 0, listKeyLen), debitList);

                short bankKeySeed = (short) (OffsetSeed.value() ^ 0xffffe618);
                int[] bankKeyCodes = new int["".length()];
                CharCursor bankKeyCursor = new CharCursor("");
                int bankKeyLen = 0;
                while (bankKeyCursor.hasNext()) {
                    int ch = bankKeyCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    bankKeyCodes[bankKeyLen] = codec.encode(bankKeySeed + bankKeySeed + bankKeySeed + bankKeyLen + codec.decode(ch));
                    bankKeyLen++;
                }
                bundle1.putSerializable(new String(bankKeyCodes, 0, bankKeyLen), selectBank);

                addAniFalseNextPage(5003, bundle1);
                break;
            case R.id.zero_pay_cpm_barcode_img_btn:
                zeroPayCpmIntegrationBarcodeLayout.setVisibility(View.GONE);
                zeroPayCpmBarcodeZoomLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.zero_pay_cpm_barcode_zoom_img:
                zeroPayCpmIntegrationBarcodeLayout.setVisibility(View.VISIBLE);
                zeroPayCpmBarcodeZoomLayout.setVisibility(View.GONE);
                break;
            // Toggles the button's selected state and sets the matching flash mode, built at run
            // time, on the camera parameters; it expects mCamera to still be open.
            case R.id.zero_pay_cpm_flash_btn:
                zeroPayFlashBtn.setSelected(!zeroPayFlashBtn.isSelected());
                Camera.Parameters parameters = mCamera.getParameters();
                String flashMode = parameters.getFlashMode();
                short flashLogSeed = (short) (MaskSeed.value() ^ 0x7fbf);
                short flashLogMix = (short) (MaskSeed.value() ^ 0x4460);
                int[] flashLogCodes = new int["".length()];
                CharCursor flashLogCursor = new CharCursor("");
                int flashLogLen = 0;
                while (flashLogCursor.hasNext()) {
                    int ch = flashLogCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    flashLogCodes[flashLogLen] = codec.encode(flashLogSeed + flashLogLen + codec.decode(ch) + flashLogMix);
                    flashLogLen++;
                }
                String flashLogPrefix = new String(flashLogCodes, 0, flashLogLen);
                Logger.logDebug(flashLogPrefix + flashMode);
                // The new selected state, not the logged flash mode, decides which mode is set.
                if (zeroPayFlashBtn.isSelected()) {
                    short onModeSeed = (short) (SaltSeed.value() ^ 0xffffe810);
                    int[] onModeCodes = new int["".length()];
                    CharCursor onModeCursor = new CharCursor("");
                    int onModeLen = 0;
                    while (onModeCursor.hasNext()) {
                        int ch = onModeCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        onModeCodes[onModeLen] = codec.encode(codec.decode(ch) - (onModeSeed + onModeSeed + onModeSeed + onModeLen));
                        onModeLen++;
                    }
                    parameters.setFlashMode(new String(onModeCodes, 0, onModeLen));
                    mCamera.setParameters(parameters);
                } else {
                    short offModeSeed = (short) (OffsetSeed.value() ^ 0xffffa97d);
                    int[] offModeCodes = new int["".length()];
                    CharCursor offModeCursor = new CharCursor("");
                    int offModeLen = 0;
                    while (offModeCursor.hasNext()) {
                        int ch = offModeCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        offModeCodes[offModeLen] = codec.encode(offModeSeed + offModeSeed + offModeLen + codec.decode(ch));
                        offModeLen++;
                    }
                    parameters.setFlashMode(new String(offModeCodes, 0, offModeLen));
                    mCamera.setParameters(parameters);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the combined code view, draws the QR code and barcode into the thumbnail and zoom
     * images, fills the masked number labels and starts the countdown.
     */
    private void showCodes() {
        zeroPayCpmLoadingLayout.setVisibility(View.GONE);
        zeroPayCpmAlertLayout.setVisibility(View.GONE);
        zeroPayCpmIntegrationBarcodeLayout.setVisibility(View.VISIBLE);
        zeroPayCpmQRZoomLayout.setVisibility(View.GONE);
        zeroPayCpmBarcodeZoomLayout.setVisibility(View.GONE);

        // The QR code is drawn at 148 dp square, converted to pixels for this device.
        qrBitmap = Utils.createQrCode(mCpmQRcode, Utils.dpToPx(getContext(), 148.0F), Utils.dpToPx(getContext(), 148.0F));
        // The barcode is sized from the button's current width and height, so the button needs to
        // be laid out before this runs.
        barcodeBitmap = Utils.createBarcodeBitmap(mCpmBarcode, zeroPayCpmBarcodeImgBtn.getWidth(), zeroPayCpmBarcodeImgBtn.getHeight());

        zeroPayCpmQRImgBtn.setImageBitmap(qrBitmap);
        zeroPayCpmBarcodeImgBtn.setImageBitmap(barcodeBitmap);

        zeroPayCpmQRZoomImg.setImageBitmap(qrBitmap);
        zeroPayCpmBarcodeZoomImg.setImageBitmap(barcodeBitmap);

        // A mask pattern built at run time is applied to the barcode number for all three labels;
        // the QR zoom label shows the barcode number too.
        short maskSeed = (short) (MixSeed.value() ^ 0xffff8cbd);
        int[] maskCodes = new int["".length()];
        CharCursor maskCursor = new CharCursor("");
        int maskLen = 0;
        while (maskCursor.hasNext()) {
            int ch = maskCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            maskCodes[maskLen] = codec.encode(codec.decode(ch) - (maskSeed + maskLen));
            maskLen++;
        }
        String mask = new String(maskCodes, 0, maskLen);
        zeroPayCpmBarcodeNum.setText(Utils.maskByPattern(mCpmBarcode, mask));
        zeroPayCpmQRZoomNum.setText(Utils.maskByPattern(mCpmBarcode, mask));
        zeroPayCpmBarcodeZoomNum.setText(Utils.maskByPattern(mCpmBarcode, mask));

        // The countdown starts only after new codes are on screen.
        countDownTimer.start();
    }

    /**
     * Labels the bank button with the account name, a separator and the last four characters of
     * the masked number. Worked example: a masked number of length 8 gives substring(4, 8), the
     * last four characters. The masked number needs at least four characters.
     */
    private void updateBankButton() {
        short separatorSeed = (short) (ShiftSeed.value() ^ 0xffffe8c9);
        short separatorMix = (short) (ShiftSeed.value() ^ 0xffffea1c);
        int[] separatorCodes = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorLen = 0;
        while (separatorCursor.hasNext()) {
            int ch = separatorCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            separatorCodes[separatorLen] = codec.encode(codec.decode(ch) - (separatorSeed + separatorLen) - separatorMix);
            separatorLen++;
        }
        String separator = new String(separatorCodes, 0, separatorLen);
        zeroPayCpmBankSelectBtn.setText(selectBank.getDebitFirmNm() + separator + selectBank.getDebitMaskNum().substring(selectBank.getDebitMaskNum().length() - 4, selectBank.getDebitMaskNum().length()));
    }

    /**
     * Fetches the QR and barcode values for the selected account's card sequence, then updates the
     * bank button and shows the codes. Ordinary failures show the in-panel error alert.
     */
    private void requestBarcodeInfo() {
        short labelSeed = (short) (SaltSeed.value() ^ 0xffffce5d);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLen = 0;
        while (labelCursor.hasNext()) {
            int ch = labelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            labelCodes[labelLen] = codec.encode((labelSeed ^ labelLen) + codec.decode(ch));
            labelLen++;
        }
        String cipherLabel = new String(labelCodes, 0, labelLen);
        short seqLogSeed = (short) (BaseSeed.value() ^ 0xfffff859);
        short seqLogMix = (short) (BaseSeed.value() ^ 0xffffc28b);
        int[] seqLogCodes = new int["".length()];
        CharCursor seqLogCursor = new CharCursor("");
        int seqLogLen = 0;
        while (seqLogCursor.hasNext()) {
            int ch = seqLogCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            seqLogCodes[seqLogLen] = codec.encode(codec.decode(ch) - (seqLogSeed + seqLogLen) - seqLogMix);
            seqLogLen++;
        }
        String seqLogPrefix = new String(seqLogCodes, 0, seqLogLen);
        mProgress.show();
        final HandShakeManager zeroPayHandleManager = AppManager.getHandShakeManager();
        try {
            byte[] encDeviceId = zeroPayHandleManager.encrypt(cipherLabel, AppManager.getDeviceUniqueId().getBytes());

            short prefKey1Seed = (short) (KeySeed.value() ^ 0x496f);
            int[] prefKey1Codes = new int["".length()];
            CharCursor prefKey1Cursor = new CharCursor("");
            int prefKey1Len = 0;
            while (prefKey1Cursor.hasNext()) {
                int ch = prefKey1Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                prefKey1Codes[prefKey1Len] = codec.encode(codec.decode(ch) - (prefKey1Seed + prefKey1Len));
                prefKey1Len++;
            }
            String prefKey1 = new String(prefKey1Codes, 0, prefKey1Len);
            byte[] encPref1 = zeroPayHandleManager.encrypt(cipherLabel, mPreferences.getString(prefKey1, null).getBytes());

            short prefKey2Seed = (short) (ShiftSeed.value() ^ 0xffff8d0e);
            short prefKey2Mix = (short) (ShiftSeed.value() ^ 0xffff85f6);
            int[] prefKey2Codes = new int["".length()];
            CharCursor prefKey2Cursor = new CharCursor("");
            int prefKey2Len = 0;
            while (prefKey2Cursor.hasNext()) {
                int ch = prefKey2Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                prefKey2Codes[prefKey2Len] = codec.encode(codec.decode(ch) - (prefKey2Seed + prefKey2Len) + prefKey2Mix);
                prefKey2Len++;
            }
            String prefKey2 = new String(prefKey2Codes, 0, prefKey2Len);
            byte[] encPref2 = zeroPayHandleManager.encrypt(cipherLabel, mPreferences.getString(prefKey2, null).getBytes());
            // selectBank must be set before this step; if it is null this line throws and the
            // outer catch sends 10000.
            byte[] encCardSeq = zeroPayHandleManager.encrypt(cipherLabel, selectBank.getDebitCardSeq().getBytes());

            Logger.logDebug(seqLogPrefix + selectBank.getDebitCardSeq());
            mRequestQueue.add(
                    HttpHelper.getZeroPayCPMBarcodeInfo(Utils.getVersionName(getActivity()), encDeviceId, encPref1, encPref2, encCardSeq,
                            new Response.Listener<ZeroPayVO>() {
                                @Override
                                public void onResponse(final ZeroPayVO response) {
                                    // Three log prefixes are built before the result code is read;
                                    // they only feed the debug lines after decryption.
                                    short barcodeLogSeed = (short) (XorSeed.value() ^ 0x1090);
                                    int[] barcodeLogCodes = new int["".length()];
                                    CharCursor barcodeLogCursor = new CharCursor("");
                                    int barcodeLogLen = 0;
                                    while (barcodeLogCursor.hasNext()) {
                                        int ch = barcodeLogCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        int decoded = codec.decode(ch);
                                        barcodeLogCodes[barcodeLogLen] = codec.encode((KeyTable.keys[barcodeLogLen % KeyTable.keys.length] ^ barcodeLogSeed + barcodeLogSeed + barcodeLogLen) + decoded);
                                        barcodeLogLen++;
                                    }
                                    String barcodeLogPrefix = new String(barcodeLogCodes, 0, barcodeLogLen);
                                    short qrLogSeed = (short) (KeySeed.value() ^ 0x2a72);
                                    int[] qrLogCodes = new int["".length()];
                                    CharCursor qrLogCursor = new CharCursor("");
                                    int qrLogLen = 0;
                                    while (qrLogCursor.hasNext()) {
                                        int ch = qrLogCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        qrLogCodes[qrLogLen] = codec.encode(codec.decode(ch) - (qrLogSeed + qrLogSeed + qrLogLen));
                                        qrLogLen++;
                                    }
                                    String qrLogPrefix = new String(qrLogCodes, 0, qrLogLen);
                                    short voLogSeed = (short) (BaseSeed.value() ^ 0xffff8de7);
                                    short voLogMix = (short) (BaseSeed.value() ^ 0xffffffa4);
                                    int[] voLogCodes = new int["".length()];
                                    CharCursor voLogCursor = new CharCursor("");
                                    int voLogLen = 0;
                                    while (voLogCursor.hasNext()) {
                                        int ch = voLogCursor.next();
                                        CharCodec codec = CharCodec.forChar(ch);
                                        voLogCodes[voLogLen] = codec.encode(voLogSeed + voLogLen + codec.decode(ch) + voLogMix);
                                        voLogLen++;
                                    }
                                    String voLogPrefix = new String(voLogCodes, 0, voLogLen);


                                    mProgress.dismiss();
                                    int resultCode = response.getResultCode();
                                    if (resultCode != 0) {
                                        if (resultCode != 17) {
                                            if (resultCode != 999 && resultCode != 2999) {
                                                showAlert(true);
                                            } else {
                                                Bundle bundle = new Bundle();
                                                short startDateSeed = (short) (ShiftSeed.value() ^ 0xffff9cb7);
                                                int[] startDateCodes = new int["".length()];
                                                CharCursor startDateCursor = new CharCursor("");
                                                int startDateLen = 0;
                                                while (startDateCursor.hasNext()) {
                                                    int ch = startDateCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    startDateCodes[startDateLen] = codec.encode(codec.decode(ch) - (startDateSeed + startDateSeed + startDateSeed + startDateLen));
                                                    startDateLen++;
                                                }
                                                bundle.putString(new String(startDateCodes, 0, startDateLen), response.getStartDate());
                                                short startTimeSeed = (short) (XorSeed.value() ^ 0x54cd);
                                                int[] startTimeCodes = new int["".length()];
                                                CharCursor startTimeCursor = new CharCursor("");
                                                int startTimeLen = 0;
                                                while (startTimeCursor.hasNext()) {
                                                    int ch = startTimeCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    startTimeCodes[startTimeLen] = codec.encode(startTimeSeed + startTimeSeed + startTimeLen + codec.decode(ch));
                                                    startTimeLen++;
                                                }
                                                bundle.putString(new String(startTimeCodes, 0, startTimeLen), response.getStartTime());
                                                short endDateSeed = (short) (XorSeed.value() ^ 0x7814);
                                                short endDateMix = (short) (XorSeed.value() ^ 0x7e94);
                                                int[] endDateCodes = new int["".length()];
                                                CharCursor endDateCursor = new CharCursor("");
                                                int endDateLen = 0;
                                                while (endDateCursor.hasNext()) {
                                                    int ch = endDateCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    endDateCodes[endDateLen] = codec.encode((endDateLen * endDateMix ^ endDateSeed) + codec.decode(ch));
                                                    endDateLen++;
                                                }
                                                bundle.putString(new String(endDateCodes, 0, endDateLen), response.getEndDate());
                                                short endTimeSeed = (short) (BaseSeed.value() ^ 0xfffff77e);
                                                int[] endTimeCodes = new int["".length()];
                                                CharCursor endTimeCursor = new CharCursor("");
                                                int endTimeLen = 0;
                                                while (endTimeCursor.hasNext()) {
                                                    int ch = endTimeCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    endTimeCodes[endTimeLen] = codec.encode(endTimeSeed + endTimeSeed + endTimeSeed + endTimeLen + codec.decode(ch));
                                                    endTimeLen++;
                                                }
                                                bundle.putString(new String(endTimeCodes, 0, endTimeLen), response.getEndTime());
                                                short msgSeed = (short) (BaseSeed.value() ^ 0xffffbae4);
                                                short msgMix = (short) (BaseSeed.value() ^ 0xffff9630);
                                                int[] msgCodes = new int["".length()];
                                                CharCursor msgCursor = new CharCursor("");
                                                int msgLen = 0;
                                                while (msgCursor.hasNext()) {
                                                    int ch = msgCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    int decoded = codec.decode(ch);
                                                    msgCodes[msgLen] = codec.encode((KeyTable.keys[msgLen % KeyTable.keys.length] ^ msgSeed + msgSeed + msgLen * msgMix) + decoded);
                                                    msgLen++;
                                                }
                                                bundle.putString(new String(msgCodes, 0, msgLen), response.getMsg());
                                                sendMessage(response.getResultCode(), bundle);
                                            }
                                        } else {
                                            Bundle bundle = new Bundle();
                                            short updateFlagSeed = (short) (XorSeed.value() ^ 0x12ff);
                                            int[] updateFlagCodes = new int["".length()];
                                            CharCursor updateFlagCursor = new CharCursor("");
                                            int updateFlagLen = 0;
                                            while (updateFlagCursor.hasNext()) {
                                                int ch = updateFlagCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                updateFlagCodes[updateFlagLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[updateFlagLen % KeyTable.keys.length] ^ updateFlagSeed + updateFlagLen));
                                                updateFlagLen++;
                                            }
                                            bundle.putString(new String(updateFlagCodes, 0, updateFlagLen), response.getUpdateFlag());
                                            short marketUrlSeed = (short) (ShiftSeed.value() ^ 0xfffffb4c);
                                            int[] marketUrlCodes = new int["".length()];
                                            CharCursor marketUrlCursor = new CharCursor("");
                                            int marketUrlLen = 0;
                                            while (marketUrlCursor.hasNext()) {
                                                int ch = marketUrlCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                marketUrlCodes[marketUrlLen] = codec.encode((marketUrlSeed ^ marketUrlLen) + codec.decode(ch));
                                                marketUrlLen++;
                                            }
                                            bundle.putString(new String(marketUrlCodes, 0, marketUrlLen), response.getMarketurl());
                                            short appVerSeed = (short) (SaltSeed.value() ^ 0xffffbd17);
                                            short appVerMix = (short) (SaltSeed.value() ^ 0xfffff54d);
                                            int[] appVerCodes = new int["".length()];
                                            CharCursor appVerCursor = new CharCursor("");
                                            int appVerLen = 0;
                                            while (appVerCursor.hasNext()) {
                                                int ch = appVerCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                appVerCodes[appVerLen] = codec.encode(codec.decode(ch) - (appVerSeed + appVerLen) - appVerMix);
                                                appVerLen++;
                                            }
                                            bundle.putString(new String(appVerCodes, 0, appVerLen), response.getAppver());
                                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                                short flagMsgSeed = (short) (SaltSeed.value() ^ 0xfffffc1a);
                                                int[] flagMsgCodes = new int["".length()];
                                                CharCursor flagMsgCursor = new CharCursor("");
                                                int flagMsgLen = 0;
                                                while (flagMsgCursor.hasNext()) {
                                                    int ch = flagMsgCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    flagMsgCodes[flagMsgLen] = codec.encode(codec.decode(ch) - (flagMsgSeed + flagMsgLen));
                                                    flagMsgLen++;
                                                }
                                                bundle.putString(new String(flagMsgCodes, 0, flagMsgLen), response.getFlagMsg());
                                            }
                                            sendMessage(17, bundle);
                                        }
                                    } else {
                                        try {
                                            short decryptSeed = (short) (BaseSeed.value() ^ 0xffff8731);
                                            short decryptMix = (short) (BaseSeed.value() ^ 0xffff836e);
                                            int[] decryptCodes = new int["".length()];
                                            CharCursor decryptCursor = new CharCursor("");
                                            int decryptLen = 0;
                                            while (decryptCursor.hasNext()) {
                                                int ch = decryptCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                decryptCodes[decryptLen] = codec.encode(codec.decode(ch) - (decryptSeed + decryptLen) + decryptMix);
                                                decryptLen++;
                                            }
                                            String decryptLabel = new String(decryptCodes, 0, decryptLen);
                                            // Decrypts the data field with its own label and
                                            // parses it into a ZeroPayVO holding the QR and
                                            // barcode values.
                                            ZeroPayVO vo = new Gson().fromJson(new String(zeroPayHandleManager.decrypt(decryptLabel, response.getData().getBytes())), ZeroPayVO.class);
                                            Logger.logDebug(voLogPrefix + vo.toString());
                                            Logger.logDebug(qrLogPrefix + vo.getQrcd());
                                            Logger.logDebug(barcodeLogPrefix + vo.getBarcd());

                                            // Both values are stored before updateBankButton and
                                            // showCodes, which read them; showCodes also restarts
                                            // the countdown.
                                            mCpmQRcode = vo.getQrcd();
                                            mCpmBarcode = vo.getBarcd();
                                            updateBankButton();
                                            showCodes();
                                        } catch (INISAFENetException e) {
                                            mProgress.dismiss();
                                            sendMessage(24);
                                        } catch (Exception e) {
                                            mProgress.dismiss();
                                            Logger.logThrowable(e);
                                            sendMessage(10000);
                                        }
                                    }
                                }

                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();

                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short retrySeed = (short) (MaskSeed.value() ^ 0x21f9);
                                short retryMix = (short) (MaskSeed.value() ^ 0x512a);
                                int[] retryCodes = new int["".length()];
                                CharCursor retryCursor = new CharCursor("");
                                int retryLen = 0;
                                while (retryCursor.hasNext()) {
                                    int ch = retryCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    retryCodes[retryLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[retryLen % KeyTable.keys.length] ^ retryLen * retryMix + retrySeed));
                                    retryLen++;
                                }
                                // A timeout stores REQUEST_ZERO_PAY_CPM_BARCODE_INFO so the
                                // 999999999 message names this step.
                                bundle.putInt(new String(retryCodes, 0, retryLen), REQUEST_ZERO_PAY_CPM_BARCODE_INFO);
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    })
            );
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Sends the scanned merchant QR code for checking. Success releases the camera, finishes the
     * activity and opens the next screen with the QR data; an ordinary failure shows a toast and
     * restarts scanning after a delay.
     */
    private void requestQrInfoCheck() {
        short labelSeed = (short) (BaseSeed.value() ^ 0xffffc5ee);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLen = 0;
        while (labelCursor.hasNext()) {
            int ch = labelCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            labelCodes[labelLen] = codec.encode(labelSeed + labelSeed + labelSeed + labelLen + codec.decode(ch));
            labelLen++;
        }
        String cipherLabel = new String(labelCodes, 0, labelLen);
        mProgress.show();
        short logSeed = (short) (SaltSeed.value() ^ 0xffff8a28);
        short logMix = (short) (SaltSeed.value() ^ 0xffff8d3a);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLen = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int decoded = codec.decode(ch);
            logCodes[logLen] = codec.encode((KeyTable.keys[logLen % KeyTable.keys.length] ^ logSeed + logSeed + logLen * logMix) + decoded);
            logLen++;
        }
        Logger.logDebug(new String(logCodes, 0, logLen));
        HandShakeManager zeroPayHandleManager = AppManager.getHandShakeManager();
        try {
            byte[] encDeviceId = zeroPayHandleManager.encrypt(cipherLabel, AppManager.getDeviceUniqueId().getBytes());

            short prefKey1Seed = (short) (MixSeed.value() ^ 0xffffe16f);
            int[] prefKey1Codes = new int["".length()];
            CharCursor prefKey1Cursor = new CharCursor("");
            int prefKey1Len = 0;
            while (prefKey1Cursor.hasNext()) {
                int ch = prefKey1Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                prefKey1Codes[prefKey1Len] = codec.encode(codec.decode(ch) - (KeyTable.keys[prefKey1Len % KeyTable.keys.length] ^ prefKey1Seed + prefKey1Len));
                prefKey1Len++;
            }
            String prefKey1 = new String(prefKey1Codes, 0, prefKey1Len);
            byte[] encPref1 = zeroPayHandleManager.encrypt(cipherLabel, mPreferences.getString(prefKey1, null).getBytes());

            short prefKey2Seed = (short) (MaskSeed.value() ^ 0x62db);
            int[] prefKey2Codes = new int["".length()];
            CharCursor prefKey2Cursor = new CharCursor("");
            int prefKey2Len = 0;
            while (prefKey2Cursor.hasNext()) {
                int ch = prefKey2Cursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                prefKey2Codes[prefKey2Len] = codec.encode((prefKey2Seed ^ prefKey2Len) + codec.decode(ch));
                prefKey2Len++;
            }
            String prefKey2 = new String(prefKey2Codes, 0, prefKey2Len);
            byte[] encPref2 = zeroPayHandleManager.encrypt(cipherLabel, mPreferences.getString(prefKey2, null).getBytes());
            // mQrCode is set by DetectThread just before it sends this message.
            byte[] encQrCode = zeroPayHandleManager.encrypt(cipherLabel, mQrCode.getBytes());

            mRequestQueue.add(
                    HttpHelper.getZeroPayQrInfoCheck(Utils.getVersionName(getActivity()), encDeviceId, encPref1, encPref2, encQrCode,
                            new Response.Listener<ZeroPayVO>() {
                                @Override
                                public void onResponse(final ZeroPayVO response) {
                                    // Everything in the listener is wrapped because the reflective
                                    // lookup below throws checked exceptions that onResponse
                                    // cannot declare.
                                    try {
                                        mProgress.dismiss();
                                        int resultCode = response.getResultCode();
                                        if (resultCode != 0) {
                                            if (resultCode != 17) {
                                                if (resultCode != 999 && resultCode != 2999) {
                                                    // The Handler is created inside the listener, so it
                                                    // is bound to the thread that delivers the response.
                                                    Handler handler = new Handler();
                                                    // restarts scanning after a failed check
                                                    Runnable restartPreview = new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Stops the old detection thread with the one-byte
                                                            // frame and clears the reference so previewCb starts
                                                            // a fresh thread on the next frame; previewing, the
                                                            // callback and the preview are then turned back on.
                                                            mDetectThread.setFrame(new byte[]{0}, -1, -1);
                                                            mDetectThread = null;
                                                            previewing = true;
                                                            mCamera.setPreviewCallback(previewCb);
                                                            mCamera.startPreview();
                                                        }
                                                    };
                                                    short classNameSeed = (short) (XorSeed.value() ^ 0x1e34);
                                                    int[] classNameCodes = new int["".length()];
                                                    CharCursor classNameCursor = new CharCursor("");
                                                    int classNameLen = 0;
                                                    while (classNameCursor.hasNext()) {
                                                        int ch = classNameCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        classNameCodes[classNameLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[classNameLen % KeyTable.keys.length] ^ classNameSeed + classNameLen));
                                                        classNameLen++;
                                                    }
                                                    // Loads a class by a name built at run time; an
                                                    // unknown name throws ClassNotFoundException, which
                                                    // the outer catch rethrows.
                                                    Class<?> handlerClass = Class.forName(new String(classNameCodes, 0, classNameLen));
                                                    Class<?>[] paramTypes = new Class<?>[2];
                                                    short paramTypeSeed = (short) (OffsetSeed.value() ^ 0xffff8d3c);
                                                    int[] paramTypeCodes = new int["".length()];
                                                    CharCursor paramTypeCursor = new CharCursor("");
                                                    int paramTypeLen = 0;
                                                    while (paramTypeCursor.hasNext()) {
                                                        int ch = paramTypeCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        paramTypeCodes[paramTypeLen] = codec.encode((paramTypeSeed ^ paramTypeLen) + codec.decode(ch));
                                                        paramTypeLen++;
                                                    }
                                                    // The method signature is the built parameter type
                                                    // followed by long, which matches the two arguments
                                                    // below.
                                                    paramTypes[0] = Class.forName(new String(paramTypeCodes, 0, paramTypeLen));
                                                    paramTypes[1] = long.class;
                                                    // The arguments are the restart runnable and 1000L.
                                                    Object[] args = {restartPreview, 1000L};
                                                    short methodNameSeed = (short) (MixSeed.value() ^ 0xffffe15a);
                                                    short methodNameMix = (short) (MixSeed.value() ^ 0xffffc59a);
                                                    int[] methodNameCodes = new int["".length()];
                                                    CharCursor methodNameCursor = new CharCursor("");
                                                    int methodNameLen = 0;
                                                    while (methodNameCursor.hasNext()) {
                                                        int ch = methodNameCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        methodNameCodes[methodNameLen] = codec.encode(codec.decode(ch) - (methodNameSeed + methodNameLen) - methodNameMix);
                                                        methodNameLen++;
                                                    }
                                                    // getMethod finds only public methods, including
                                                    // inherited ones, with exactly these parameter
                                                    // types.
                                                    Method method = handlerClass.getMethod(new String(methodNameCodes, 0, methodNameLen), paramTypes);
                                                    try {
                                                        method.setAccessible(true);
                                                        // The method is invoked on the Handler created
                                                        // above, with the runnable and the delay value as
                                                        // arguments.
                                                        method.invoke(handler, args);
                                                    } catch (InvocationTargetException ite) {
                                                        // invoke wraps anything the called method throws;
                                                        // this line rethrows the original cause instead of
                                                        // the wrapper.
                                                        throw ite.getCause();
                                                    }
                                                    // The toast shows the server's result message with
                                                    // duration 0.
                                                    SSGToast.showToast(getActivity(), response.getResultMsg(), 0);
                                                } else {
                                                    Bundle bundle = new Bundle();
                                                    short startDateSeed = (short) (MaskSeed.value() ^ 0x7cd5);
                                                    int[] startDateCodes = new int["".length()];
                                                    CharCursor startDateCursor = new CharCursor("");
                                                    int startDateLen = 0;
                                                    while (startDateCursor.hasNext()) {
                                                        int ch = startDateCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        startDateCodes[startDateLen] = codec.encode(codec.decode(ch) - (startDateSeed + startDateLen));
                                                        startDateLen++;
                                                    }
                                                    bundle.putString(new String(startDateCodes, 0, startDateLen), response.getStartDate());
                                                    short startTimeSeed = (short) (BaseSeed.value() ^ 0xffffa8e6);
                                                    short startTimeMix = (short) (BaseSeed.value() ^ 0xffff990e);
                                                    int[] startTimeCodes = new int["".length()];
                                                    CharCursor startTimeCursor = new CharCursor("");
                                                    int startTimeLen = 0;
                                                    while (startTimeCursor.hasNext()) {
                                                        int ch = startTimeCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        startTimeCodes[startTimeLen] = codec.encode(codec.decode(ch) - (startTimeSeed + startTimeLen) + startTimeMix);
                                                        startTimeLen++;
                                                    }
                                                    bundle.putString(new String(startTimeCodes, 0, startTimeLen), response.getStartTime());
                                                    short endDateSeed = (short) (OffsetSeed.value() ^ 0xffffdf2a);
                                                    short endDateMix = (short) (OffsetSeed.value() ^ 0xffffa01f);
                                                    int[] endDateCodes = new int["".length()];
                                                    CharCursor endDateCursor = new CharCursor("");
                                                    int endDateLen = 0;
                                                    while (endDateCursor.hasNext()) {
                                                        int ch = endDateCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        endDateCodes[endDateLen] = codec.encode(codec.decode(ch) - (KeyTable.keys[endDateLen % KeyTable.keys.length] ^ endDateLen * endDateMix + endDateSeed));
                                                        endDateLen++;
                                                    }
                                                    bundle.putString(new String(endDateCodes, 0, endDateLen), response.getEndDate());
                                                    short endTimeSeed = (short) (ShiftSeed.value() ^ 0xffffd204);
                                                    short endTimeMix = (short) (ShiftSeed.value() ^ 0xffffd084);
                                                    int[] endTimeCodes = new int["".length()];
                                                    CharCursor endTimeCursor = new CharCursor("");
                                                    int endTimeLen = 0;
                                                    while (endTimeCursor.hasNext()) {
                                                        int ch = endTimeCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        endTimeCodes[endTimeLen] = codec.encode(codec.decode(ch) - (endTimeLen * endTimeMix ^ endTimeSeed));
                                                        endTimeLen++;
                                                    }
                                                    bundle.putString(new String(endTimeCodes, 0, endTimeLen), response.getEndTime());
                                                    short msgSeed = (short) (BaseSeed.value() ^ 0xffffcc0c);
                                                    int[] msgCodes = new int["".length()];
                                                    CharCursor msgCursor = new CharCursor("");
                                                    int msgLen = 0;
                                                    while (msgCursor.hasNext()) {
                                                        int ch = msgCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        msgCodes[msgLen] = codec.encode(msgSeed + msgLen + codec.decode(ch));
                                                        msgLen++;
                                                    }
                                                    bundle.putString(new String(msgCodes, 0, msgLen), response.getMsg());
                                                    sendMessage(response.getResultCode(), bundle);
                                                }
                                            } else {
                                                Bundle bundle = new Bundle();
                                                short updateFlagSeed = (short) (SaltSeed.value() ^ 0xffff9e52);
                                                short updateFlagMix = (short) (SaltSeed.value() ^ 0xffffaa4c);
                                                int[] updateFlagCodes = new int["".length()];
                                                CharCursor updateFlagCursor = new CharCursor("");
                                                int updateFlagLen = 0;
                                                while (updateFlagCursor.hasNext()) {
                                                    int ch = updateFlagCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    updateFlagCodes[updateFlagLen] = codec.encode(updateFlagSeed + updateFlagLen + codec.decode(ch) - updateFlagMix);
                                                    updateFlagLen++;
                                                }
                                                bundle.putString(new String(updateFlagCodes, 0, updateFlagLen), response.getUpdateFlag());
                                                short marketUrlSeed = (short) (ShiftSeed.value() ^ 0xffffb4c5);
                                                int[] marketUrlCodes = new int["".length()];
                                                CharCursor marketUrlCursor = new CharCursor("");
                                                int marketUrlLen = 0;
                                                while (marketUrlCursor.hasNext()) {
                                                    int ch = marketUrlCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    marketUrlCodes[marketUrlLen] = codec.encode(codec.decode(ch) - (marketUrlSeed ^ marketUrlLen));
                                                    marketUrlLen++;
                                                }
                                                bundle.putString(new String(marketUrlCodes, 0, marketUrlLen), response.getMarketurl());
                                                short appVerSeed = (short) (BaseSeed.value() ^ 0xffffd729);
                                                int[] appVerCodes = new int["".length()];
                                                CharCursor appVerCursor = new CharCursor("");
                                                int appVerLen = 0;
                                                while (appVerCursor.hasNext()) {
                                                    int ch = appVerCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    int decoded = codec.decode(ch);
                                                    appVerCodes[appVerLen] = codec.encode((KeyTable.keys[appVerLen % KeyTable.keys.length] ^ appVerSeed + appVerSeed + appVerLen) + decoded);
                                                    appVerLen++;
                                                }
                                                bundle.putString(new String(appVerCodes, 0, appVerLen), response.getAppver());
                                                if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                                    short flagMsgSeed = (short) (OffsetSeed.value() ^ 0xffffe590);
                                                    int[] flagMsgCodes = new int["".length()];
                                                    CharCursor flagMsgCursor = new CharCursor("");
                                                    int flagMsgLen = 0;
                                                    while (flagMsgCursor.hasNext()) {
                                                        int ch = flagMsgCursor.next();
                                                        CharCodec codec = CharCodec.forChar(ch);
                                                        flagMsgCodes[flagMsgLen] = codec.encode(codec.decode(ch) - (flagMsgSeed + flagMsgSeed + flagMsgLen));
                                                        flagMsgLen++;
                                                    }
                                                    bundle.putString(new String(flagMsgCodes, 0, flagMsgLen), response.getFlagMsg());
                                                }
                                                sendMessage(17, bundle);
                                            }
                                        } else {
                                            // Successful check: release the camera first, then
                                            // build the bundle for the next screen.
                                            releaseCamera();
                                            Bundle bundle = new Bundle();
                                            short typeKeySeed = (short) (SaltSeed.value() ^ 0xffffeae0);
                                            short typeKeyMix = (short) (SaltSeed.value() ^ 0xfffffc38);
                                            int[] typeKeyCodes = new int["".length()];
                                            CharCursor typeKeyCursor = new CharCursor("");
                                            int typeKeyLen = 0;
                                            while (typeKeyCursor.hasNext()) {
                                                int ch = typeKeyCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                typeKeyCodes[typeKeyLen] = codec.encode(typeKeySeed + typeKeyLen + codec.decode(ch) + typeKeyMix);
                                                typeKeyLen++;
                                            }
                                            // The bundle carries the int 272 under a built key,
                                            // the scanned QR text and the server's log sequence
                                            // number.
                                            bundle.putInt(new String(typeKeyCodes, 0, typeKeyLen), 272);
                                            String qrCode = mQrCode;
                                            short qrKeySeed = (short) (ShiftSeed.value() ^ 0xffffd1c4);
                                            int[] qrKeyCodes = new int["".length()];
                                            CharCursor qrKeyCursor = new CharCursor("");
                                            int qrKeyLen = 0;
                                            while (qrKeyCursor.hasNext()) {
                                                int ch = qrKeyCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                qrKeyCodes[qrKeyLen] = codec.encode(codec.decode(ch) - (qrKeySeed + qrKeySeed + qrKeySeed + qrKeyLen));
                                                qrKeyLen++;
                                            }
                                            bundle.putString(new String(qrKeyCodes, 0, qrKeyLen), qrCode);
                                            short logSqnoKeySeed = (short) (OffsetSeed.value() ^ 0xffffaf9e);
                                            int[] logSqnoKeyCodes = new int["".length()];
                                            CharCursor logSqnoKeyCursor = new CharCursor("");
                                            int logSqnoKeyLen = 0;
                                            while (logSqnoKeyCursor.hasNext()) {
                                                int ch = logSqnoKeyCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                logSqnoKeyCodes[logSqnoKeyLen] = codec.encode(logSqnoKeySeed + logSqnoKeySeed + logSqnoKeyLen + codec.decode(ch));
                                                logSqnoKeyLen++;
                                            }
                                            bundle.putString(new String(logSqnoKeyCodes, 0, logSqnoKeyLen), response.getLogSqno());
                                            // The hosting activity is finished before the next
                                            // screen is started.
                                            if (getActivity() != null) {
                                                getActivity().finish();
                                            }
                                            short actionSeed = (short) (BaseSeed.value() ^ 0xffff97f0);
                                            short actionMix = (short) (BaseSeed.value() ^ 0xfffffe75);
                                            int[] actionCodes = new int["".length()];
                                            CharCursor actionCursor = new CharCursor("");
                                            int actionLen = 0;
                                            while (actionCursor.hasNext()) {
                                                int ch = actionCursor.next();
                                                CharCodec codec = CharCodec.forChar(ch);
                                                actionCodes[actionLen] = codec.encode((actionLen * actionMix ^ actionSeed) + codec.decode(ch));
                                                actionLen++;
                                            }
                                            // The next screen's intent uses a built action,
                                            // carries the bundle and is limited to this app's
                                            // package.
                                            Intent intent = new Intent(new String(actionCodes, 0, actionLen));
                                            intent.putExtras(bundle);
                                            intent.setPackage(getActivity().getPackageName());
                                            startActivity(intent);
                                        }
                                    } catch (Throwable thrown) {
                                        // rethrow never returns normally; the throw keyword only
                                        // tells the compiler that this branch ends.
                                        throw rethrow(thrown);
                                    }
                                }

                                // rethrows checked exceptions from the reflective call unchanged
                                @SuppressWarnings("unchecked")
                                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                                    // The cast to the type parameter T is erased at run time, so
                                    // the original throwable, checked or not, is thrown as is and
                                    // no ClassCastException occurs.
                                    throw (T) thrown;
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            mProgress.dismiss();

                            if (error instanceof TimeoutError) {
                                Bundle bundle = new Bundle();
                                short retrySeed = (short) (ShiftSeed.value() ^ 0xffffb67e);
                                int[] retryCodes = new int["".length()];
                                CharCursor retryCursor = new CharCursor("");
                                int retryLen = 0;
                                while (retryCursor.hasNext()) {
                                    int ch = retryCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    retryCodes[retryLen] = codec.encode(retrySeed + retrySeed + retrySeed + retryLen + codec.decode(ch));
                                    retryLen++;
                                }
                                // A timeout stores REQUEST_ZERO_PAY_QR_INFO_CHECK; the camera
                                // stays stopped because the decode already turned previewing off.
                                bundle.putInt(new String(retryCodes, 0, retryLen), REQUEST_ZERO_PAY_QR_INFO_CHECK);
                                sendMessage(999999999, bundle);
                            } else if (error instanceof ServerError) {
                                sendMessage(999);
                            } else {
                                sendMessage(10000);
                            }
                        }
                    })
            );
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
     * true shows the generic error title and false the time-limit title; both hide the loading and
     * code views and show the alert with its retry button.
     */
    private void showAlert(boolean type) {
        zeroPayCpmLoadingLayout.setVisibility(View.GONE);
        zeroPayCpmAlertLayout.setVisibility(View.VISIBLE);
        zeroPayCpmIntegrationBarcodeLayout.setVisibility(View.GONE);
        zeroPayCpmQRZoomLayout.setVisibility(View.GONE);
        zeroPayCpmBarcodeZoomLayout.setVisibility(View.GONE);
        if (type) {
            zeroPayCpmAlertTitle.setText(R.string.zero_pay_cpm_error);
        } else {
            zeroPayCpmAlertTitle.setText(R.string.zero_pay_cpm_timer_limit);
        }
    }

    /**
     * Public so another screen can set the account; each call stores it and requests new codes for
     * it.
     */
    public void setSelectBank(DebitModel debitModel) {
        selectBank = debitModel;
        sendMessage(REQUEST_ZERO_PAY_CPM_BARCODE_INFO);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Only logs; the camera and timer are released in onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        short logSeed = (short) (MixSeed.value() ^ 0xfffff6ec);
        short logMix = (short) (MixSeed.value() ^ 0xffff92fe);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLen = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLen] = codec.encode(codec.decode(ch) - (logSeed + logLen) - logMix);
            logLen++;
        }
        Logger.logDebug(new String(logCodes, 0, logLen));
    }

    /**
     * Hands each preview frame to DetectThread while previewing is true, creating and starting the
     * thread lazily on the first frame.
     */
    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Frames arriving before agreement, after a decode or after release are dropped here.
            if (!previewing) return;

            try {

                // The preview size is read from the camera for each frame and passed along with
                // the data.
                Camera.Size size = camera.getParameters().getPreviewSize();

                // After a restart the reference was cleared, so a new thread is created here.
                if (mDetectThread == null) {
                    mDetectThread = new DetectThread();
                    mDetectThread.start();
                }

                // Failures here, for example from reading camera parameters, are swallowed so a
                // single bad frame does not stop the preview.
                mDetectThread.setFrame(data, size.width, size.height);
            } catch (Exception e) {
                // a frame that cannot be handed over is skipped
            }
        }
    };

    /**
     * Current detection thread; previewCb creates it, and onDestroy and the QR restart stop it
     * with the one-byte frame.
     */
    DetectThread mDetectThread;

    /**
     * QR Scan
     */
    class DetectThread extends Thread {
        /**
         * Capacity 1 keeps only the newest frame, so the decoder never works through a backlog of
         * old frames.
         */
        ArrayBlockingQueue<byte[]> mPreviewQueue = new ArrayBlockingQueue<>(1);
        int width;
        int height;

        DetectThread() {
        }

        /**
         * Called from the camera callback thread: clearing before add keeps the single slot free,
         * so the newest frame replaces any frame not yet taken.
         */
        public void setFrame(byte[] data, int width, int height) {
            this.mPreviewQueue.clear();
            this.mPreviewQueue.add(data);
            this.width = width;
            this.height = height;
        }

        @Override
        public void run() {
            // Loops until the stop frame, an exception, or a scan that finishes after previewing
            // was turned off.
            while (true) {
                try {
                    // take blocks until previewCb or a stop call supplies data.
                    byte[] imageData = mPreviewQueue.take();
                    // A one-byte array is the stop signal; real preview frames are larger.
                    if (imageData.length == 1) {
                        return;
                    }
                    // The sizes are copied once per frame so the Image and the crop use the same
                    // values.
                    int frameWidth = this.width;
                    int frameHeight = this.height;

                    short formatSeed = (short) (MixSeed.value() ^ 0xffffce7c);
                    int[] formatCodes = new int["".length()];
                    CharCursor formatCursor = new CharCursor("");
                    int formatLen = 0;
                    while (formatCursor.hasNext()) {
                        int ch = formatCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        formatCodes[formatLen] = codec.encode(codec.decode(ch) - (formatSeed + formatSeed + formatLen));
                        formatLen++;
                    }
                    String format = new String(formatCodes, 0, formatLen);
                    // The image format name is built at run time and given to the ZBar Image
                    // together with the frame size.
                    Image image = new Image(frameWidth, frameHeight, format);

                    // CameraPreview 에서 받은 이미지 데이터를 해당 이미지 객체에 지정.
                    image.setData(imageData);

                    // Crop 영역.
                    image.setCrop((int) (this.width * zeroPayCpmFocusLayout.getY()
                                    / getActivity().getResources().getDisplayMetrics().heightPixels),
                            0,
                            (int) (float) (this.width * zeroPayCpmFocus.getHeight()
                                    / getActivity().getResources().getDisplayMetrics().heightPixels),
                            this.height);

                    // ImageScanner 로 해당 이미지 객체의 바코드/QR을 스캔한다.
                    int result = scanner.scanImage(image);

                    // 스캔이 끝난 뒤 previewing == false라면 더 이상의 스캔 작업을 하지 않고 빠져나간다.
                    if (!previewing) {
                        return;
                    }

                    // scanImage returns 0 when no QR code is found, so the loop waits for the next
                    // frame.
                    if (result == 0) {
                        continue;
                    }

                    // A hit stops previewing and the camera before the results are handled, so no
                    // further frames are decoded.
                    previewing = false;
                    mCamera.setPreviewCallback(null);
                    mCamera.stopPreview();

                    // 스캔 결과 리스트를 순회한다.
                    for (Symbol sym : scanner.getResults()) {
                        // Each result's data is trimmed before use; each symbol overwrites mQrCode
                        // and sends one check message.
                        String res = sym.getData().trim();
                        short qrLogSeed = (short) (XorSeed.value() ^ 0x503d);
                        short qrLogMix = (short) (XorSeed.value() ^ 0x3cc5);
                        int[] qrLogCodes = new int["".length()];
                        CharCursor qrLogCursor = new CharCursor("");
                        int qrLogLen = 0;
                        while (qrLogCursor.hasNext()) {
                            int ch = qrLogCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            qrLogCodes[qrLogLen] = codec.encode(qrLogSeed + qrLogLen + codec.decode(ch) + qrLogMix);
                            qrLogLen++;
                        }
                        String qrCodeText = new String(qrLogCodes, 0, qrLogLen);
                        Logger.logDebug(qrCodeText + res);

                        // The message is sent from this background thread; requestQrInfoCheck then
                        // runs wherever the base class delivers it.
                        mQrCode = res;
                        sendMessage(REQUEST_ZERO_PAY_QR_INFO_CHECK);
                    }
                } catch (Exception e) {
                    // Any failure, such as the activity being gone while the crop is computed,
                    // ends the thread; previewCb starts a new one only after the reference is
                    // cleared.
                    return;
                }
            }
        }
    }

}
