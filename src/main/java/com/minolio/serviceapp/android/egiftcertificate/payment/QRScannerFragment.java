/*
 * Scans codes from the live camera preview with ZBar and acts on them according to mType, which is
 * read from the fragment arguments. In mode 2 the scanned text is split into an order id that is
 * sent, encrypted, in a Volley order inquiry; in mode 1 the text is URL-encoded into an intent
 * limited to this app's package, or the user is offered a manual page. Server results and failures
 * become numeric messages: onHandleMessage handles the three codes this class defines, and the
 * base class handles the rest. mCamera, previewCb, previewing, mOrderId and the arguments bundle
 * are shared by every path. A detection always stops the preview and clears the callback, so each
 * path afterwards must either re-register previewCb and restart the preview, or release the camera
 * and move on.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.ServerError;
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
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.CameraPreview;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;

import integrity.BiasSource;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.OffsetSource;
import integrity.PadSource;
import integrity.SaltSource;
import integrity.SeedSource;
import integrity.ShiftSource;
import integrity.TweakSource;

/**
 * 온라인 결제 스캔 | TV 스샵
 */
public class QRScannerFragment extends SSGFragment implements ResultCode, View.OnClickListener {

    /**
     * Holds the mode-specific instruction text. onCreateView sets it only for mType 1 or 2; mode 0
     * keeps whatever the layout supplies.
     */
    private TextView mTvContent;
    /**
     * Read once in onCreateView from the arguments, with 0 when the key is absent. previewCb and
     * onClick branch on this value, and mode 0 gets no mode-specific action in either.
     */
    private int mType = 0; //0: 없음, 1: TV 스샵, 2: 온라인결제

    /**
     * Opened in onCreateView. Only releaseCamera stops, releases and nulls it, and every resume
     * path calls methods on it directly.
     */
    private Camera mCamera;
    /**
     * Created only when a camera was opened and the permission check passed. This view hands the
     * camera and previewCb together to the frame source.
     */
    private CameraPreview mPreview;
    /**
     * A ZBar scanner that onCreateView creates before the preview view is attached. previewCb
     * calls scanImage on it and then reads getResults from it, so both calls must use this same
     * instance.
     */
    private ImageScanner scanner;

    /**
     * Tracks by hand whether frames should be flowing. Code sets it true wherever the callback is
     * re-registered and the preview restarted, and false wherever frames stop.
     */
    private boolean previewing = true;

    /**
     * A message code that onHandleMessage routes to requestPushUserCheck. It must differ from
     * every server result code passed to sendMessage (17, 24, 999, 10000 and others); otherwise
     * those codes would be caught here instead of reaching the base handler.
     */
    private static final int REQUEST_PUSH_USER_CHECK = 50012;

    /**
     * previewCb sends this after storing a scanned order id. The handler answers by calling
     * requestOrderInquiry, so the inquiry always uses the mOrderId value present when the message
     * is processed.
     */
    private static final int REQ_INQUIRE_ORDER = 50001;
    /**
     * Sent by the inquiry response with the decrypted order in its bundle. The handler uses it to
     * leave scanning for page 5002.
     */
    private static final int RES_INQUIRE_ORDER_SUCCESS = 50002;

    /**
     * Stays empty until a mode 2 scan yields exactly two parts. requestOrderInquiry encrypts
     * whatever this holds when it runs.
     */
    private String mOrderId = "";

    /**
     * The fragment arguments, captured in onCreateView. They are passed on to pages 5001, 5002 and
     * 5003, and on a successful inquiry they also receive the order parcelable, so later pages see
     * what is added here.
     */
    private Bundle bundle;

    // 뒤로가기 및 스캔버튼
    private ImageButton backBtn;
    /**
     * The scan_btn button; onClick uses it to leave scanning for a manual page chosen by mType.
     */
    private Button directPaymentBtn;

    static {
        // Runs once, when the class is first initialised: it builds a native library name one
        // character at a time and loads it. If loading fails, the error surfaces as a class
        // initialisation failure and the fragment cannot be created. The cast to short keeps only
        // the low 16 bits, so for example 0x1FFFF becomes -1, which is then sign-extended in the
        // int arithmetic below.
        short libMask = (short) (SeedSource.value() ^ 0x29b7);
        short libStep = (short) (SeedSource.value() ^ 0x5aec);
        // The array has one slot per character of the cursor's source text, so libCount can never
        // run past its end.
        int[] libCodes = new int["".length()];
        CharCursor libCursor = new CharCursor("");
        int libCount = 0;
        while (libCursor.hasNext()) {
            int ch = libCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            // Java binds + and * before ^, so the table entry is XORed with (2*libMask +
            // libCount*libStep) and the result is added to the character code. For example, entry
            // 10, mask 1, step 2 and index 3 give 10 ^ (1+1+6) = 10 ^ 8 = 2. The modulo makes the
            // index wrap, so text longer than KeyTable.keys reuses entries from the start.
            libCodes[libCount] = codec.fromCode((KeyTable.keys[libCount % KeyTable.keys.length] ^ libMask + libMask + libCount * libStep) + code);
            libCount++;
        }
        // new String(int[], offset, count) reads each int as a Unicode code point, and it throws
        // IllegalArgumentException if any value is not a valid code point.
        System.loadLibrary(new String(libCodes, 0, libCount));
    }

    /**
     * Runs when REQUEST_PUSH_USER_CHECK arrives. It builds two preference keys, a cipher key and
     * log labels, encrypts the device id and two stored preference values, and queues a push-user
     * check. The response is then either decrypted and parsed, or turned into a message code for
     * onHandleMessage or the base class.
     */
    private void requestPushUserCheck() {
        short secondKeyMask = (short) (ShiftSource.value() ^ 0xffffe3ed);
        int[] secondKeyCodes = new int["".length()];
        CharCursor secondKeyCursor = new CharCursor("");
        int secondKeyCount = 0;
        while (secondKeyCursor.hasNext()) {
            int ch = secondKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Each character moves down by (secondKeyMask + index), so the shift grows by one per
            // position: index 0 by the mask, index 1 by the mask plus one.
            secondKeyCodes[secondKeyCount] = codec.fromCode(codec.toCode(ch) - (secondKeyMask + secondKeyCount));
            secondKeyCount++;
        }
        String secondPrefKey = new String(secondKeyCodes, 0, secondKeyCount);
        short firstKeyMask = (short) (SaltSource.value() ^ 0xffffcc0f);
        short firstKeyOffset = (short) (SaltSource.value() ^ 0xffffd7e0);
        int[] firstKeyCodes = new int["".length()];
        CharCursor firstKeyCursor = new CharCursor("");
        int firstKeyCount = 0;
        while (firstKeyCursor.hasNext()) {
            int ch = firstKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The net shift per character is firstKeyOffset - firstKeyMask - index. For example,
            // mask 3, offset 5 and index 1 move the code up by 1.
            firstKeyCodes[firstKeyCount] = codec.fromCode(codec.toCode(ch) - (firstKeyMask + firstKeyCount) + firstKeyOffset);
            firstKeyCount++;
        }
        String firstPrefKey = new String(firstKeyCodes, 0, firstKeyCount);
        short cipherMask = (short) (MaskSource.value() ^ 0xffffc4bf);
        short cipherStep = (short) (MaskSource.value() ^ 0xffffff1e);
        int[] cipherCodes = new int["".length()];
        CharCursor cipherCursor = new CharCursor("");
        int cipherCount = 0;
        while (cipherCursor.hasNext()) {
            int ch = cipherCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // By precedence this subtracts keys[i] ^ (cipherCount*cipherStep + cipherMask), so the
            // multiplied index and the mask are added together before the XOR.
            cipherCodes[cipherCount] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[cipherCount % KeyTable.keys.length] ^ cipherCount * cipherStep + cipherMask));
            cipherCount++;
        }
        String cipherKey = new String(cipherCodes, 0, cipherCount);
        short secondLabelMask = (short) (PadSource.value() ^ 0x591b);
        short secondLabelStep = (short) (PadSource.value() ^ 0x1dc3);
        int[] secondLabelCodes = new int["".length()];
        CharCursor secondLabelCursor = new CharCursor("");
        int secondLabelCount = 0;
        while (secondLabelCursor.hasNext()) {
            int ch = secondLabelCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // This is (count*step) ^ mask, not count*(step^mask). For example, count 2, step 3 and
            // mask 5 give 6 ^ 5 = 3.
            secondLabelCodes[secondLabelCount] = codec.fromCode(codec.toCode(ch) - (secondLabelCount * secondLabelStep ^ secondLabelMask));
            secondLabelCount++;
        }
        String secondPrefLabel = new String(secondLabelCodes, 0, secondLabelCount);
        short firstLabelMask = (short) (OffsetSource.value() ^ 0xfffff789);
        int[] firstLabelCodes = new int["".length()];
        CharCursor firstLabelCursor = new CharCursor("");
        int firstLabelCount = 0;
        while (firstLabelCursor.hasNext()) {
            int ch = firstLabelCursor.next();
            CharCodec codec = CharCodec.of(ch);
            firstLabelCodes[firstLabelCount] = codec.fromCode(firstLabelMask + firstLabelCount + codec.toCode(ch));
            firstLabelCount++;
        }
        String firstPrefLabel = new String(firstLabelCodes, 0, firstLabelCount);
        short deviceLabelMask = (short) (ShiftSource.value() ^ 0xffffce46);
        short deviceLabelOffset = (short) (ShiftSource.value() ^ 0xffff8276);
        int[] deviceLabelCodes = new int["".length()];
        CharCursor deviceLabelCursor = new CharCursor("");
        int deviceLabelCount = 0;
        while (deviceLabelCursor.hasNext()) {
            int ch = deviceLabelCursor.next();
            CharCodec codec = CharCodec.of(ch);
            deviceLabelCodes[deviceLabelCount] = codec.fromCode(deviceLabelMask + deviceLabelCount + codec.toCode(ch) - deviceLabelOffset);
            deviceLabelCount++;
        }
        String deviceIdLabel = new String(deviceLabelCodes, 0, deviceLabelCount);
        short startLogMask = (short) (SaltSource.value() ^ 0xffffa290);
        int[] startLogCodes = new int["".length()];
        CharCursor startLogCursor = new CharCursor("");
        int startLogCount = 0;
        while (startLogCursor.hasNext()) {
            int ch = startLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The XOR varies the shift by the index bits instead of growing it: with mask 8, index
            // 1 gives 9 and index 8 gives 0.
            startLogCodes[startLogCount] = codec.fromCode(codec.toCode(ch) - (startLogMask ^ startLogCount));
            startLogCount++;
        }
        Logger.logDebug(new String(startLogCodes, 0, startLogCount));
        // The same manager encrypts the request here and later decrypts the response inside the
        // listener, which is why it is held in a final local.
        final HandShakeManager manager = AppManager.getHandShakeManager();

        try {
            // All three values are encrypted under the same cipherKey before anything is queued.
            // An INISAFENetException from any of them skips the request and sends message 24
            // instead.
            byte[] encryptedDeviceId = manager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());
            // If a preference is absent, getString returns the null default and getBytes throws
            // NullPointerException. The generic catch below turns that into message 10000, and no
            // request is sent. getBytes without an argument uses the platform default charset.
            byte[] encryptedFirst = manager.encrypt(cipherKey, this.mPreferences.getString(firstPrefKey, null).getBytes());
            byte[] encryptedSecond = manager.encrypt(cipherKey, this.mPreferences.getString(secondPrefKey, null).getBytes());
            Logger.logDebug(deviceIdLabel + AppManager.getDeviceUniqueId());
            Logger.logDebug(firstPrefLabel + this.mPreferences.getString(firstPrefKey, null));
            Logger.logDebug(secondPrefLabel + this.mPreferences.getString(secondPrefKey, null));
            // The request carries the app version name next to the three encrypted values. Volley
            // delivers both listeners on the main thread by default, which is why the camera and
            // dialog calls inside them can touch the UI directly.
            this.mRequestQueue.add(HttpHelper.getPushUserCheck(Utils.getVersionName(this.getContext()), encryptedDeviceId, encryptedFirst, encryptedSecond, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO vo) {
                    // These labels are built on every response but used only for logging in the
                    // success branch.
                    short pushLabelMask = (short) (ShiftSource.value() ^ 0xffff93c0);
                    short pushLabelStep = (short) (ShiftSource.value() ^ 0xffffd874);
                    int[] pushLabelCodes = new int["".length()];
                    CharCursor pushLabelCursor = new CharCursor("");
                    int pushLabelCount = 0;
                    while (pushLabelCursor.hasNext()) {
                        int ch = pushLabelCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        pushLabelCodes[pushLabelCount] = codec.fromCode(codec.toCode(ch) - (pushLabelCount * pushLabelStep ^ pushLabelMask));
                        pushLabelCount++;
                    }
                    String pushUserLabel = new String(pushLabelCodes, 0, pushLabelCount);
                    short responseLabelMask = (short) (ShiftSource.value() ^ 0xffffd572);
                    int[] responseLabelCodes = new int["".length()];
                    CharCursor responseLabelCursor = new CharCursor("");
                    int responseLabelCount = 0;
                    while (responseLabelCursor.hasNext()) {
                        int ch = responseLabelCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        responseLabelCodes[responseLabelCount] = codec.fromCode(responseLabelMask + responseLabelCount + codec.toCode(ch));
                        responseLabelCount++;
                    }
                    String responseLabel = new String(responseLabelCodes, 0, responseLabelCount);
                    // The whole response is logged before its result code is examined.
                    Logger.logDebug(vo.toString());

                    // The result code picks a branch: 0 means success and is decrypted; 17 carries
                    // update details; 999 and 2999 carry a start and end period; any other
                    // non-zero code only forwards resultMsg. Only 17, 999 and 2999 restart the
                    // preview here.
                    int resultCode = vo.getResultCode();
                    if (resultCode != 0) {
                        if (resultCode != 17) {
                            short messageMask = (short) (SaltSource.value() ^ 0xffffe8e4);
                            short messageOffset = (short) (SaltSource.value() ^ 0xffffdaad);
                            int[] messageCodes = new int["".length()];
                            CharCursor messageCursor = new CharCursor("");
                            int messageCount = 0;
                            while (messageCursor.hasNext()) {
                                int ch = messageCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                messageCodes[messageCount] = codec.fromCode(messageMask + messageCount + codec.toCode(ch) - messageOffset);
                                messageCount++;
                            }
                            // Both non-17 branches use this one key, so the receiver reads the
                            // message text under the same name whether resultMsg or msg filled it.
                            String messageKey = new String(messageCodes, 0, messageCount);
                            if (resultCode != 999 && resultCode != 2999) {
                                // Here the server code itself becomes the message code, so the
                                // base class decides what to show. The preview is not restarted on
                                // this path.
                                Bundle bundle = new Bundle();
                                bundle.putString(messageKey, vo.getResultMsg());
                                QRScannerFragment.this.sendMessage(vo.getResultCode(), bundle);
                            } else {
                                // The callback is registered again before startPreview because
                                // detection set it to null. Without it the preview would show, but
                                // previewCb would receive no frames.
                                QRScannerFragment.this.previewing = true;
                                QRScannerFragment.this.mCamera.setPreviewCallback(QRScannerFragment.this.previewCb);
                                QRScannerFragment.this.mCamera.startPreview();
                                Bundle bundle = new Bundle();
                                short startDateMask = (short) (ShiftSource.value() ^ 0xffff8b68);
                                int[] startDateCodes = new int["".length()];
                                CharCursor startDateCursor = new CharCursor("");
                                int startDateCount = 0;
                                while (startDateCursor.hasNext()) {
                                    int ch = startDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    startDateCodes[startDateCount] = codec.fromCode(codec.toCode(ch) - (startDateMask ^ startDateCount));
                                    startDateCount++;
                                }
                                // The start and end date and time each go under their own key,
                                // built by a separate loop, so whoever reads the message must use
                                // keys that match these.
                                bundle.putString(new String(startDateCodes, 0, startDateCount), vo.getStartDate());
                                short startTimeMask = (short) (TweakSource.value() ^ 0x53f);
                                int[] startTimeCodes = new int["".length()];
                                CharCursor startTimeCursor = new CharCursor("");
                                int startTimeCount = 0;
                                while (startTimeCursor.hasNext()) {
                                    int ch = startTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int code = codec.toCode(ch);
                                    startTimeCodes[startTimeCount] = codec.fromCode((KeyTable.keys[startTimeCount % KeyTable.keys.length] ^ startTimeMask + startTimeMask + startTimeCount) + code);
                                    startTimeCount++;
                                }
                                bundle.putString(new String(startTimeCodes, 0, startTimeCount), vo.getStartTime());
                                short endDateMask = (short) (SaltSource.value() ^ 0xffffe0e5);
                                int[] endDateCodes = new int["".length()];
                                CharCursor endDateCursor = new CharCursor("");
                                int endDateCount = 0;
                                while (endDateCursor.hasNext()) {
                                    int ch = endDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endDateCodes[endDateCount] = codec.fromCode(codec.toCode(ch) - (endDateMask + endDateMask + endDateCount));
                                    endDateCount++;
                                }
                                bundle.putString(new String(endDateCodes, 0, endDateCount), vo.getEndDate());
                                short endTimeMask = (short) (OffsetSource.value() ^ 0xffffec55);
                                short endTimeOffset = (short) (OffsetSource.value() ^ 0xffffb75a);
                                int[] endTimeCodes = new int["".length()];
                                CharCursor endTimeCursor = new CharCursor("");
                                int endTimeCount = 0;
                                while (endTimeCursor.hasNext()) {
                                    int ch = endTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endTimeCodes[endTimeCount] = codec.fromCode(endTimeMask + endTimeCount + codec.toCode(ch) + endTimeOffset);
                                    endTimeCount++;
                                }
                                bundle.putString(new String(endTimeCodes, 0, endTimeCount), vo.getEndTime());
                                // This branch forwards msg rather than resultMsg, under the shared
                                // messageKey.
                                bundle.putString(messageKey, vo.getMsg());
                                QRScannerFragment.this.sendMessage(vo.getResultCode(), bundle);
                            }
                        } else {
                            // For code 17 the preview restarts first, so scanning continues behind
                            // whatever the base handler shows for the update.
                            QRScannerFragment.this.previewing = true;
                            QRScannerFragment.this.mCamera.setPreviewCallback(QRScannerFragment.this.previewCb);
                            QRScannerFragment.this.mCamera.startPreview();
                            Bundle bundle = new Bundle();
                            short updateMask = (short) (OffsetSource.value() ^ 0xffffab0c);
                            int[] updateCodes = new int["".length()];
                            CharCursor updateCursor = new CharCursor("");
                            int updateCount = 0;
                            while (updateCursor.hasNext()) {
                                int ch = updateCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                updateCodes[updateCount] = codec.fromCode(codec.toCode(ch) - (updateMask + updateMask + updateMask + updateCount));
                                updateCount++;
                            }
                            bundle.putString(new String(updateCodes, 0, updateCount), vo.getUpdateFlag());
                            short marketMask = (short) (SeedSource.value() ^ 0x18d7);
                            int[] marketCodes = new int["".length()];
                            CharCursor marketCursor = new CharCursor("");
                            int marketCount = 0;
                            while (marketCursor.hasNext()) {
                                int ch = marketCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                marketCodes[marketCount] = codec.fromCode(marketMask + marketMask + marketCount + codec.toCode(ch));
                                marketCount++;
                            }
                            bundle.putString(new String(marketCodes, 0, marketCount), vo.getMarketurl());
                            short appVerMask = (short) (PadSource.value() ^ 0x757c);
                            short appVerStep = (short) (PadSource.value() ^ 0x4819);
                            int[] appVerCodes = new int["".length()];
                            CharCursor appVerCursor = new CharCursor("");
                            int appVerCount = 0;
                            while (appVerCursor.hasNext()) {
                                int ch = appVerCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                appVerCodes[appVerCount] = codec.fromCode((appVerCount * appVerStep ^ appVerMask) + codec.toCode(ch));
                                appVerCount++;
                            }
                            bundle.putString(new String(appVerCodes, 0, appVerCount), vo.getAppver());
                            // TextUtils.isEmpty is true for both null and "", so the flag message
                            // key appears only when the server sent text, and the receiver must
                            // cope with its absence.
                            if (!TextUtils.isEmpty(vo.getFlagMsg())) {
                                short flagMask = (short) (TweakSource.value() ^ 0x3bdd);
                                int[] flagCodes = new int["".length()];
                                CharCursor flagCursor = new CharCursor("");
                                int flagCount = 0;
                                while (flagCursor.hasNext()) {
                                    int ch = flagCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    flagCodes[flagCount] = codec.fromCode(flagMask + flagMask + flagMask + flagCount + codec.toCode(ch));
                                    flagCount++;
                                }
                                bundle.putString(new String(flagCodes, 0, flagCount), vo.getFlagMsg());
                            }

                            // The literal 17 matches the result code already tested, so the base
                            // handler receives the same code the server returned.
                            QRScannerFragment.this.sendMessage(17, bundle);
                        }
                    } else {
                        // On success the data field is decrypted with its own key and parsed as
                        // JSON into a BaseVO. In the shown code only its pushuser flag is logged,
                        // and the preview is not restarted on this path.
                        short decryptMask = (short) (SaltSource.value() ^ 0xffffaa59);
                        short decryptStep = (short) (SaltSource.value() ^ 0xfffff059);
                        int[] decryptCodes = new int["".length()];
                        CharCursor decryptCursor = new CharCursor("");
                        int decryptCount = 0;
                        while (decryptCursor.hasNext()) {
                            int ch = decryptCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.toCode(ch);
                            decryptCodes[decryptCount] = codec.fromCode((KeyTable.keys[decryptCount % KeyTable.keys.length] ^ decryptMask + decryptMask + decryptCount * decryptStep) + code);
                            decryptCount++;
                        }
                        String decryptKey = new String(decryptCodes, 0, decryptCount);
                        try {
                            // If getData returns null, getBytes throws NullPointerException, which
                            // lands in the generic catch and becomes message 10000.
                            byte[] decrypted = manager.decrypt(decryptKey, vo.getData().getBytes());
                            String json = new String(decrypted);
                            Logger.logDebug(responseLabel.concat(json));
                            BaseVO result = new Gson().fromJson(json, BaseVO.class);
                            Logger.logDebug(pushUserLabel + result.getPushuserYn());
                        } catch (INISAFENetException e) {
                            Logger.logThrowable(e);
                            QRScannerFragment.this.sendMessage(24);
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                            QRScannerFragment.this.sendMessage(10000);
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley raises ServerError when the server answers with an error status. That
                    // case resumes scanning and shows the urgent notice dialog; timeouts,
                    // connection failures and other errors become message 10000 with the preview
                    // still stopped.
                    if (error instanceof ServerError) {
                        QRScannerFragment.this.previewing = true;
                        QRScannerFragment.this.mCamera.setPreviewCallback(QRScannerFragment.this.previewCb);
                        QRScannerFragment.this.mCamera.startPreview();
                        // All four content arguments are null, so what the dialog shows is decided
                        // inside Utils.
                        Utils.showUrgentNoticeDialog(QRScannerFragment.this.getActivity(), null, null, null, null);
                    } else {
                        QRScannerFragment.this.sendMessage(10000);
                    }

                }
            }));
        } catch (INISAFENetException e) {
            // These catches cover only key setup, encryption and queuing. Exceptions inside the
            // listeners are caught there.
            Logger.logThrowable(e);
            this.sendMessage(24);
        } catch (Exception e) {
            Logger.logThrowable(e);
            this.sendMessage(10000);
        }

    }

    /**
     * Reading the parameters and setting them again re-applies the current camera settings. A
     * one-shot callback delivers a single frame and is then removed by Camera, unlike
     * setPreviewCallback elsewhere, which repeats; if that one frame holds no code, previewCb gets
     * nothing more until a callback is registered again.
     */
    private void restartPreview() {
        this.previewing = true;
        Camera.Parameters parameters = this.mCamera.getParameters();
        this.mCamera.setParameters(parameters);
        this.mCamera.setOneShotPreviewCallback(this.previewCb);
        this.mCamera.startPreview();
    }

    /**
     * Decodes each preview frame with ZBar. A hit stops the camera and routes every decoded symbol
     * through the branch for mType.
     */
    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The size is read on every frame so that the ZBar image dimensions match the layout
            // of the byte buffer.
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            int width = previewSize.width;
            int height = previewSize.height;
            short formatMask = (short) (SeedSource.value() ^ 0x17de);
            int[] formatCodes = new int["".length()];
            CharCursor formatCursor = new CharCursor("");
            int formatCount = 0;
            while (formatCursor.hasNext()) {
                int ch = formatCursor.next();
                CharCodec codec = CharCodec.of(ch);
                formatCodes[formatCount] = codec.fromCode(codec.toCode(ch) - (formatMask ^ formatCount));
                formatCount++;
            }
            // This format name tells ZBar how to read the raw bytes, so it must match the format
            // the camera actually delivers.
            String imageFormat = new String(formatCodes, 0, formatCount);
            Image image = new Image(width, height, imageFormat);
            image.setData(data);
            // scanImage returns the number of symbols it decoded. On 0 nothing changes and the
            // callback stays registered for the next frame.
            if (QRScannerFragment.this.scanner.scanImage(image) != 0) {
                // The callback is cleared and the preview stopped before any handling, so no frame
                // re-enters while a dialog, request or navigation is pending. In mode 0 the loop
                // below only logs, and the preview stays stopped.
                QRScannerFragment.this.previewing = false;
                QRScannerFragment.this.mCamera.setPreviewCallback(null);
                QRScannerFragment.this.mCamera.stopPreview();
                for (Symbol symbol : QRScannerFragment.this.scanner.getResults()) {
                    // trim drops leading and trailing characters at or below U+0020, so
                    // surrounding spaces or line breaks in the code do not reach the split or the
                    // encoding.
                    String scanData = symbol.getData().trim();
                    short scanLabelMask = (short) (PadSource.value() ^ 0x1005);
                    int[] scanLabelCodes = new int["".length()];
                    CharCursor scanLabelCursor = new CharCursor("");
                    int scanLabelCount = 0;
                    while (scanLabelCursor.hasNext()) {
                        int ch = scanLabelCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.toCode(ch);
                        scanLabelCodes[scanLabelCount] = codec.fromCode((KeyTable.keys[scanLabelCount % KeyTable.keys.length] ^ scanLabelMask + scanLabelMask + scanLabelCount) + code);
                        scanLabelCount++;
                    }
                    String scanLabel = new String(scanLabelCodes, 0, scanLabelCount);
                    Logger.logDebug(scanLabel + scanData);
                    // Mode 2 expects the text to hold a separator that divides it into exactly two
                    // parts.
                    if (QRScannerFragment.this.mType == 2) { //온라인결제
                        short separatorMask = (short) (PadSource.value() ^ 0x2ddc);
                        int[] separatorCodes = new int["".length()];
                        CharCursor separatorCursor = new CharCursor("");
                        int separatorCount = 0;
                        while (separatorCursor.hasNext()) {
                            int ch = separatorCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            separatorCodes[separatorCount] = codec.fromCode(codec.toCode(ch) - (separatorMask + separatorMask + separatorCount));
                            separatorCount++;
                        }
                        String separator = new String(separatorCodes, 0, separatorCount);
                        // Text without the separator quietly resumes scanning, and return ignores
                        // any further symbols from this frame.
                        if (!scanData.contains(separator)) {
                            QRScannerFragment.this.previewing = true;
                            QRScannerFragment.this.mCamera.setPreviewCallback(QRScannerFragment.this.previewCb);
                            QRScannerFragment.this.mCamera.startPreview();
                            return;
                        }

                        // String.split reads the separator as a regular expression and drops
                        // trailing empty strings. With the separator written S, "ASB" gives
                        // ["A","B"] and passes; "AS" gives ["A"] and "ASBSC" gives three parts,
                        // and both fail the check below.
                        String[] parts = scanData.split(separator);

                        for (int index = 0; index < parts.length; index++) {
                            short partLabelMask = (short) (TweakSource.value() ^ 0x6538);
                            short partLabelOffset = (short) (TweakSource.value() ^ 0x7eea);
                            int[] partLabelCodes = new int["".length()];
                            CharCursor partLabelCursor = new CharCursor("");
                            int partLabelCount = 0;
                            while (partLabelCursor.hasNext()) {
                                int ch = partLabelCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                partLabelCodes[partLabelCount] = codec.fromCode(partLabelMask + partLabelCount + codec.toCode(ch) + partLabelOffset);
                                partLabelCount++;
                            }
                            String partLabel = new String(partLabelCodes, 0, partLabelCount);
                            Logger.logDebug(partLabel + parts[index]);
                        }

                        // Only exactly two parts are accepted. Any other count shows the error
                        // toast and resumes scanning.
                        if (parts.length != 2) {
                            SSGToast.showResourceToast(QRScannerFragment.this.getContext(), R.string.qr_code_error, 0);
                            QRScannerFragment.this.previewing = true;
                            QRScannerFragment.this.mCamera.setPreviewCallback(QRScannerFragment.this.previewCb);
                            QRScannerFragment.this.mCamera.startPreview();
                            return;
                        }

                        // The second part becomes the order id; the first is only logged. The
                        // preview stays stopped until the inquiry response path restarts it or the
                        // app navigates away.
                        QRScannerFragment.this.mOrderId = parts[1];
                        QRScannerFragment.this.sendMessage(REQ_INQUIRE_ORDER);
                        // Any further symbols in the same frame are still processed, so each valid
                        // one overwrites mOrderId and sends another inquiry message.
                        continue;
                    }
                    // Mode 1 accepts text that contains either of two markers; only when both are
                    // missing does the user get a choice.
                    if (QRScannerFragment.this.mType == 1) { //TV 스샵
                        short firstMarkerMask = (short) (SaltSource.value() ^ 0xffffff6d);
                        int[] firstMarkerCodes = new int["".length()];
                        CharCursor firstMarkerCursor = new CharCursor("");
                        int firstMarkerCount = 0;
                        while (firstMarkerCursor.hasNext()) {
                            int ch = firstMarkerCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            firstMarkerCodes[firstMarkerCount] = codec.fromCode(codec.toCode(ch) - (firstMarkerMask + firstMarkerMask + firstMarkerMask + firstMarkerCount));
                            firstMarkerCount++;
                        }
                        if (!scanData.contains(new String(firstMarkerCodes, 0, firstMarkerCount))) {
                            short secondMarkerMask = (short) (TweakSource.value() ^ 0x5d96);
                            int[] secondMarkerCodes = new int["".length()];
                            CharCursor secondMarkerCursor = new CharCursor("");
                            int secondMarkerCount = 0;
                            while (secondMarkerCursor.hasNext()) {
                                int ch = secondMarkerCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                secondMarkerCodes[secondMarkerCount] = codec.fromCode(secondMarkerMask + secondMarkerMask + secondMarkerCount + codec.toCode(ch));
                                secondMarkerCount++;
                            }
                            if (!scanData.contains(new String(secondMarkerCodes, 0, secondMarkerCount))) {
                                String message = QRScannerFragment.this.getString(R.string.tvshop_no_match);
                                String messageColor = QRScannerFragment.this.getString(R.string.tvshop_no_match_color);
                                FragmentActivity activity = QRScannerFragment.this.getActivity();
                                // The message is highlighted with the colour string on light gray.
                                // The positive button dismisses the dialog and resumes scanning;
                                // the negative one releases the camera and opens page 5003 with
                                // the arguments bundle.
                                new SSGAlertDialog.Builder(activity)
                                        .setHighlightMessage(message, String.valueOf(messageColor),
                                        QRScannerFragment.this.getResources().getColor(R.color.lightGray))
                                        .setPositiveButton(R.string.tvshop_no_match_btn2, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        QRScannerFragment.this.previewing = true;
                                        QRScannerFragment.this.mCamera.setPreviewCallback(QRScannerFragment.this.previewCb);
                                        QRScannerFragment.this.mCamera.startPreview();
                                    }
                                }).setNegativeButton(R.string.tvshop_no_match_btn1, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        QRScannerFragment.this.releaseCamera();
                                        QRScannerFragment.this.addNextPage(5003, QRScannerFragment.this.bundle);
                                    }
                                }).create().show();
                                // The loop goes on to the next symbol, so a frame with several
                                // non-matching symbols shows one dialog for each.
                                continue;
                            }
                        }

                        short actionMask = (short) (SeedSource.value() ^ 0x516e);
                        short actionStep = (short) (SeedSource.value() ^ 0x4999);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionCount = 0;
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            actionCodes[actionCount] = codec.fromCode((actionCount * actionStep ^ actionMask) + codec.toCode(ch));
                            actionCount++;
                        }
                        String action = new String(actionCodes, 0, actionCount);
                        // The intent is built from an action string; setPackage further down
                        // limits it to components of this app.
                        Intent intent = new Intent(action);
                        Bundle extras = new Bundle();
                        short typeKeyMask = (short) (SaltSource.value() ^ 0xffffad08);
                        int[] typeKeyCodes = new int["".length()];
                        CharCursor typeKeyCursor = new CharCursor("");
                        int typeKeyCount = 0;
                        while (typeKeyCursor.hasNext()) {
                            int ch = typeKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            typeKeyCodes[typeKeyCount] = codec.fromCode(typeKeyMask + typeKeyMask + typeKeyMask + typeKeyCount + codec.toCode(ch));
                            typeKeyCount++;
                        }
                        String typeKey = new String(typeKeyCodes, 0, typeKeyCount);
                        short typeValueMask = (short) (MaskSource.value() ^ 0xffff8086);
                        short typeValueStep = (short) (MaskSource.value() ^ 0xffffafc2);
                        int[] typeValueCodes = new int["".length()];
                        CharCursor typeValueCursor = new CharCursor("");
                        int typeValueCount = 0;
                        while (typeValueCursor.hasNext()) {
                            int ch = typeValueCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.toCode(ch);
                            typeValueCodes[typeValueCount] = codec.fromCode((KeyTable.keys[typeValueCount % KeyTable.keys.length] ^ typeValueMask + typeValueMask + typeValueCount * typeValueStep) + code);
                            typeValueCount++;
                        }
                        String typeValue = new String(typeValueCodes, 0, typeValueCount);
                        // The type value is one fixed string, added whatever was scanned.
                        extras.putString(typeKey, typeValue);
                        short dataKeyMask = (short) (SeedSource.value() ^ 0x66e8);
                        int[] dataKeyCodes = new int["".length()];
                        CharCursor dataKeyCursor = new CharCursor("");
                        int dataKeyCount = 0;
                        while (dataKeyCursor.hasNext()) {
                            int ch = dataKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            dataKeyCodes[dataKeyCount] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[dataKeyCount % KeyTable.keys.length] ^ dataKeyMask + dataKeyCount));
                            dataKeyCount++;
                        }
                        String dataKey = new String(dataKeyCodes, 0, dataKeyCount);
                        short charsetMask = (short) (SeedSource.value() ^ 0x33b6);
                        int[] charsetCodes = new int["".length()];
                        CharCursor charsetCursor = new CharCursor("");
                        int charsetCount = 0;
                        while (charsetCursor.hasNext()) {
                            int ch = charsetCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            charsetCodes[charsetCount] = codec.fromCode((charsetMask ^ charsetCount) + codec.toCode(ch));
                            charsetCount++;
                        }
                        String charset = new String(charsetCodes, 0, charsetCount);
                        try {
                            // URLEncoder.encode turns spaces into '+' and percent-escapes reserved
                            // characters; for example, "a b&c" becomes "a+b%26c" under UTF-8.
                            extras.putString(dataKey, URLEncoder.encode(scanData, charset));
                        } catch (UnsupportedEncodingException e) {
                            return;
                        }
                        short flagKeyMask = (short) (PadSource.value() ^ 0x7afd);
                        short flagKeyOffset = (short) (PadSource.value() ^ 0x7f9);
                        int[] flagKeyCodes = new int["".length()];
                        CharCursor flagKeyCursor = new CharCursor("");
                        int flagKeyCount = 0;
                        while (flagKeyCursor.hasNext()) {
                            int ch = flagKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            flagKeyCodes[flagKeyCount] = codec.fromCode(codec.toCode(ch) - (flagKeyMask + flagKeyCount) - flagKeyOffset);
                            flagKeyCount++;
                        }
                        String flagKey = new String(flagKeyCodes, 0, flagKeyCount);
                        // The int 64 goes under flagKey as part of the extras whenever an intent
                        // is built here.
                        extras.putInt(flagKey, 64);
                        intent.putExtras(extras);
                        // Setting the package makes the intent resolve only inside this app,
                        // whatever the action string matches.
                        intent.setPackage(QRScannerFragment.this.getActivity().getPackageName());
                        QRScannerFragment.this.startActivity(intent);
                        // The camera is released after startActivity but before finish, and return
                        // skips any remaining symbols, so one accepted code ends the screen.
                        QRScannerFragment.this.releaseCamera();
                        QRScannerFragment.this.getActivity().finish();
                        return;
                    }
                }
            }
        }
    };

    /**
     * Runs when REQ_INQUIRE_ORDER arrives. It encrypts the device id, two stored preferences and
     * mOrderId, and queues an order inquiry. Success posts the decrypted order back as
     * RES_INQUIRE_ORDER_SUCCESS; other outcomes either restart scanning, show a dialog or hand a
     * code to the base class.
     */
    private void requestOrderInquiry() {
        short cipherMask = (short) (OffsetSource.value() ^ 0xffff89f5);
        int[] cipherCodes = new int["".length()];
        CharCursor cipherCursor = new CharCursor("");
        int cipherCount = 0;
        while (cipherCursor.hasNext()) {
            int ch = cipherCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // By precedence this subtracts keys[i] ^ (cipherMask + cipherCount), with the index
            // wrapping over the table.
            cipherCodes[cipherCount] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[cipherCount % KeyTable.keys.length] ^ cipherMask + cipherCount));
            cipherCount++;
        }
        String cipherKey = new String(cipherCodes, 0, cipherCount);
        final HandShakeManager manager = AppManager.getHandShakeManager();
        short firstKeyMask = (short) (SeedSource.value() ^ 0x2d58);
        int[] firstKeyCodes = new int["".length()];
        CharCursor firstKeyCursor = new CharCursor("");
        int firstKeyCount = 0;
        while (firstKeyCursor.hasNext()) {
            int ch = firstKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The added shift is cipher-free: (mask ^ index). For example, mask 4 and index 1 add
            // 5, and index 4 adds 0.
            firstKeyCodes[firstKeyCount] = codec.fromCode((firstKeyMask ^ firstKeyCount) + codec.toCode(ch));
            firstKeyCount++;
        }
        String firstPrefKey = new String(firstKeyCodes, 0, firstKeyCount);
        short secondKeyMask = (short) (PadSource.value() ^ 0x6de9);
        short secondKeyOffset = (short) (PadSource.value() ^ 0x123a);
        int[] secondKeyCodes = new int["".length()];
        CharCursor secondKeyCursor = new CharCursor("");
        int secondKeyCount = 0;
        while (secondKeyCursor.hasNext()) {
            int ch = secondKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The net shift per character is -(mask + index + offset).
            secondKeyCodes[secondKeyCount] = codec.fromCode(codec.toCode(ch) - (secondKeyMask + secondKeyCount) - secondKeyOffset);
            secondKeyCount++;
        }
        String secondPrefKey = new String(secondKeyCodes, 0, secondKeyCount);

        try {
            byte[] encryptedDeviceId = manager.encrypt(cipherKey, AppManager.getDeviceUniqueId().getBytes());
            // As in requestPushUserCheck, a missing preference makes getBytes throw, and the
            // generic catch sends 10000 without queuing anything.
            byte[] encryptedFirst = manager.encrypt(cipherKey, this.mPreferences.getString(firstPrefKey, null).getBytes());
            byte[] encryptedSecond = manager.encrypt(cipherKey, this.mPreferences.getString(secondPrefKey, null).getBytes());
            // The order id is encrypted as it stands now; if no scan has set it, the initial "" is
            // sent.
            byte[] encryptedOrderId = manager.encrypt(cipherKey, this.mOrderId.getBytes());
            // The version name and the four encrypted values are passed along with fixed
            // positional values (null, true, 0, null) that this class never varies.
            this.mRequestQueue.add(HttpHelper.getInquireOrder(Utils.getVersionName(this.getContext()), encryptedDeviceId, encryptedFirst, encryptedSecond, null, encryptedOrderId, true, 0, null, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO vo) {
                    Logger.logDebug(vo.toString());
                    // The result code picks a branch: 0 means success; 17 means update details;
                    // 999 and 2999 mean a period; 3000 shows a local not-found dialog; 3007 and
                    // 3008 resume and forward; 6503 and 6504 show a finishing dialog; anything
                    // else is forwarded.
                    int resultCode = vo.getResultCode();

                    if (resultCode != 0) {
                        if (resultCode != 17) {
                            short messageMask = (short) (PadSource.value() ^ 0x21ac);
                            int[] messageCodes = new int["".length()];
                            CharCursor messageCursor = new CharCursor("");
                            int messageCount = 0;
                            while (messageCursor.hasNext()) {
                                int ch = messageCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                messageCodes[messageCount] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[messageCount % KeyTable.keys.length] ^ messageMask + messageCount));
                                messageCount++;
                            }
                            // This key is built by a different loop from the one in
                            // requestPushUserCheck, so a receiver that reads the message text must
                            // use the key that matches whichever request sent it.
                            String messageKey = new String(messageCodes, 0, messageCount);
                            if (resultCode != 999 && resultCode != 2999) {
                                if (resultCode != 3000) {
                                    if (resultCode != 3007 && resultCode != 3008) {
                                        if (resultCode != 6503 && resultCode != 6504) {
                                            // The server code becomes the message code. The
                                            // preview is not restarted here, so scanning stays
                                            // stopped unless the base handler restarts it.
                                            Bundle bundle = new Bundle();
                                            bundle.putString(messageKey, vo.getResultMsg());
                                            QRScannerFragment.this.sendMessage(vo.getResultCode(), bundle);
                                        } else {
                                            // The dialog shows the server's own message, and its
                                            // only button finishes the hosting activity; the
                                            // camera is not restarted, and the release comes
                                            // through onDestroy.
                                            FragmentActivity activity = QRScannerFragment.this.getActivity();
                                            new SSGAlertDialog.Builder(activity).setMessage(vo.getResultMsg())
                                                    .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    QRScannerFragment.this.getActivity().finish();
                                                }
                                            }).create().show();
                                        }
                                    } else {
                                        // Codes 3007 and 3008 resume scanning first and then
                                        // forward the server message, so the user can try another
                                        // code right away.
                                        QRScannerFragment.this.previewing = true;
                                        QRScannerFragment.this.mCamera.setPreviewCallback(QRScannerFragment.this.previewCb);
                                        QRScannerFragment.this.mCamera.startPreview();
                                        Bundle bundle = new Bundle();
                                        bundle.putString(messageKey, vo.getResultMsg());
                                        QRScannerFragment.this.sendMessage(vo.getResultCode(), bundle);
                                    }
                                } else {
                                    // Code 3000 shows a local string instead of the server
                                    // message, and scanning resumes only when the user taps the
                                    // positive button.
                                    FragmentActivity activity = QRScannerFragment.this.getActivity();
                                    new SSGAlertDialog.Builder(activity)
                                            .setMessage(QRScannerFragment.this.getString(R.string.payment_not_found_order))
                                            .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            QRScannerFragment.this.previewing = true;
                                            QRScannerFragment.this.mCamera.setPreviewCallback(QRScannerFragment.this.previewCb);
                                            QRScannerFragment.this.mCamera.startPreview();
                                        }
                                    }).create().show();
                                }
                            } else {
                                // The same period fields as in the push check are sent here, but
                                // under keys built by this method's own loops.
                                QRScannerFragment.this.previewing = true;
                                QRScannerFragment.this.mCamera.setPreviewCallback(QRScannerFragment.this.previewCb);
                                QRScannerFragment.this.mCamera.startPreview();
                                Bundle bundle = new Bundle();
                                short startDateMask = (short) (SaltSource.value() ^ 0xfffff131);
                                int[] startDateCodes = new int["".length()];
                                CharCursor startDateCursor = new CharCursor("");
                                int startDateCount = 0;
                                while (startDateCursor.hasNext()) {
                                    int ch = startDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    startDateCodes[startDateCount] = codec.fromCode((startDateMask ^ startDateCount) + codec.toCode(ch));
                                    startDateCount++;
                                }
                                bundle.putString(new String(startDateCodes, 0, startDateCount), vo.getStartDate());
                                short startTimeMask = (short) (SaltSource.value() ^ 0xffffc932);
                                short startTimeOffset = (short) (SaltSource.value() ^ 0xffffb497);
                                int[] startTimeCodes = new int["".length()];
                                CharCursor startTimeCursor = new CharCursor("");
                                int startTimeCount = 0;
                                while (startTimeCursor.hasNext()) {
                                    int ch = startTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    // The net shift is -(mask + index + offset).
                                    startTimeCodes[startTimeCount] = codec.fromCode(codec.toCode(ch) - (startTimeMask + startTimeCount) - startTimeOffset);
                                    startTimeCount++;
                                }
                                bundle.putString(new String(startTimeCodes, 0, startTimeCount), vo.getStartTime());
                                short endDateMask = (short) (OffsetSource.value() ^ 0xfffff06b);
                                int[] endDateCodes = new int["".length()];
                                CharCursor endDateCursor = new CharCursor("");
                                int endDateCount = 0;
                                while (endDateCursor.hasNext()) {
                                    int ch = endDateCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endDateCodes[endDateCount] = codec.fromCode(codec.toCode(ch) - (endDateMask + endDateCount));
                                    endDateCount++;
                                }
                                bundle.putString(new String(endDateCodes, 0, endDateCount), vo.getEndDate());
                                short endTimeMask = (short) (SeedSource.value() ^ 0x33a7);
                                short endTimeOffset = (short) (SeedSource.value() ^ 0x4493);
                                int[] endTimeCodes = new int["".length()];
                                CharCursor endTimeCursor = new CharCursor("");
                                int endTimeCount = 0;
                                while (endTimeCursor.hasNext()) {
                                    int ch = endTimeCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    endTimeCodes[endTimeCount] = codec.fromCode(codec.toCode(ch) - (endTimeMask + endTimeCount) + endTimeOffset);
                                    endTimeCount++;
                                }
                                bundle.putString(new String(endTimeCodes, 0, endTimeCount), vo.getEndTime());
                                bundle.putString(messageKey, vo.getMsg());
                                QRScannerFragment.this.sendMessage(vo.getResultCode(), bundle);
                            }
                        } else {
                            // Code 17 mirrors the push check's handling: scanning resumes, then
                            // the update fields go to the base class under 17.
                            QRScannerFragment.this.previewing = true;
                            QRScannerFragment.this.mCamera.setPreviewCallback(QRScannerFragment.this.previewCb);
                            QRScannerFragment.this.mCamera.startPreview();
                            Bundle bundle = new Bundle();
                            short updateMask = (short) (ShiftSource.value() ^ 0xffffaf35);
                            short updateStep = (short) (ShiftSource.value() ^ 0xffff938b);
                            int[] updateCodes = new int["".length()];
                            CharCursor updateCursor = new CharCursor("");
                            int updateCount = 0;
                            while (updateCursor.hasNext()) {
                                int ch = updateCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                updateCodes[updateCount] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[updateCount % KeyTable.keys.length] ^ updateCount * updateStep + updateMask));
                                updateCount++;
                            }
                            bundle.putString(new String(updateCodes, 0, updateCount), vo.getUpdateFlag());
                            short marketMask = (short) (SeedSource.value() ^ 0x33c);
                            short marketStep = (short) (SeedSource.value() ^ 0x3d7a);
                            int[] marketCodes = new int["".length()];
                            CharCursor marketCursor = new CharCursor("");
                            int marketCount = 0;
                            while (marketCursor.hasNext()) {
                                int ch = marketCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                marketCodes[marketCount] = codec.fromCode(codec.toCode(ch) - (marketCount * marketStep ^ marketMask));
                                marketCount++;
                            }
                            bundle.putString(new String(marketCodes, 0, marketCount), vo.getMarketurl());
                            short appVerMask = (short) (MaskSource.value() ^ 0xffffa83d);
                            int[] appVerCodes = new int["".length()];
                            CharCursor appVerCursor = new CharCursor("");
                            int appVerCount = 0;
                            while (appVerCursor.hasNext()) {
                                int ch = appVerCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                appVerCodes[appVerCount] = codec.fromCode(appVerMask + appVerCount + codec.toCode(ch));
                                appVerCount++;
                            }
                            bundle.putString(new String(appVerCodes, 0, appVerCount), vo.getAppver());
                            // The flag message is added only when it is non-null and non-empty.
                            if (!TextUtils.isEmpty(vo.getFlagMsg())) {
                                short flagMask = (short) (BiasSource.value() ^ 0xffffae8c);
                                short flagOffset = (short) (BiasSource.value() ^ 0xffffcae7);
                                int[] flagCodes = new int["".length()];
                                CharCursor flagCursor = new CharCursor("");
                                int flagCount = 0;
                                while (flagCursor.hasNext()) {
                                    int ch = flagCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    flagCodes[flagCount] = codec.fromCode(flagMask + flagCount + codec.toCode(ch) - flagOffset);
                                    flagCount++;
                                }
                                bundle.putString(new String(flagCodes, 0, flagCount), vo.getFlagMsg());
                            }

                            QRScannerFragment.this.sendMessage(17, bundle);
                        }
                    } else {
                        // The bundle exists before decryption, but it is sent only if decryption
                        // and parsing both succeed. A single catch maps every failure here to
                        // 10000, including handshake failures that the push check would report as
                        // 24.
                        Bundle bundle = new Bundle();
                        short decryptMask = (short) (PadSource.value() ^ 0x5290);
                        int[] decryptCodes = new int["".length()];
                        CharCursor decryptCursor = new CharCursor("");
                        int decryptCount = 0;
                        while (decryptCursor.hasNext()) {
                            int ch = decryptCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            decryptCodes[decryptCount] = codec.fromCode(codec.toCode(ch) - (decryptMask ^ decryptCount));
                            decryptCount++;
                        }
                        String decryptKey = new String(decryptCodes, 0, decryptCount);
                        try {
                            byte[] decrypted = manager.decrypt(decryptKey, vo.getData().getBytes());
                            String json = new String(decrypted);
                            OrderVO order = new Gson().fromJson(json, OrderVO.class);
                            short orderKeyMask = (short) (SeedSource.value() ^ 0x2416);
                            int[] orderKeyCodes = new int["".length()];
                            CharCursor orderKeyCursor = new CharCursor("");
                            int orderKeyCount = 0;
                            while (orderKeyCursor.hasNext()) {
                                int ch = orderKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                int code = codec.toCode(ch);
                                orderKeyCodes[orderKeyCount] = codec.fromCode((KeyTable.keys[orderKeyCount % KeyTable.keys.length] ^ orderKeyMask + orderKeyMask + orderKeyCount) + code);
                                orderKeyCount++;
                            }
                            String orderKey = new String(orderKeyCodes, 0, orderKeyCount);
                            // putParcelable compiles only because OrderVO implements Parcelable.
                            // The handler looks the order up under a key it builds itself.
                            bundle.putParcelable(orderKey, order);
                            // The preview stays stopped; onHandleMessage either navigates away or
                            // restarts it.
                            QRScannerFragment.this.sendMessage(RES_INQUIRE_ORDER_SUCCESS, bundle);
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                            QRScannerFragment.this.sendMessage(10000);
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A ServerError resumes scanning and sends 999 with no bundle, so unlike a
                    // server-sent 999 the receiver finds no date, time or message fields.
                    if (error instanceof ServerError) {
                        QRScannerFragment.this.previewing = true;
                        QRScannerFragment.this.mCamera.setPreviewCallback(QRScannerFragment.this.previewCb);
                        QRScannerFragment.this.mCamera.startPreview();
                        QRScannerFragment.this.sendMessage(999);
                    } else {
                        // Any other Volley error sends 10000 and leaves the preview stopped.
                        QRScannerFragment.this.sendMessage(10000);
                    }

                }
            }));
        } catch (INISAFENetException e) {
            Logger.logThrowable(e);
            this.sendMessage(24);
        } catch (Exception e) {
            Logger.logThrowable(e);
            this.sendMessage(10000);
        }

    }

    /**
     * The null check lets this run any number of times; after the first call mCamera is null and
     * later calls do nothing. The preview stops before the callback is cleared and the camera
     * released, and nulling the field keeps a released Camera from being used again through it.
     */
    private void releaseCamera() {
        if (this.mCamera != null) {
            this.previewing = false;
            this.mCamera.stopPreview();
            this.mCamera.setPreviewCallback(null);
            this.mCamera.release();
            this.mCamera = null;
        }
    }

    /**
     * Calls the base class's two initialisers once the activity exists. The request methods here
     * read the inherited mRequestQueue and mPreferences fields, and they run only later, from
     * handled messages.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initialRequestQueue();
        this.initialPreference();
    }

    @Override
    public void onClick(View v) {
        // The back button releases the camera before finishing, so the hardware is freed before
        // the fragment goes away.
        int id = v.getId();
        if (id == R.id.btn_back) {
            releaseCamera();
            finish();
        } else if (id == R.id.scan_btn) {
            // The scan button releases the camera in every mode, but only modes 2 and 1 open a
            // page (5001 or 5003) with the arguments bundle; mode 0 is left with no camera and no
            // navigation.
            this.previewing = false;
            this.releaseCamera();
            if (this.mType == 2) {//온라인결제
                this.addNextPage(5001, this.bundle);
            } else if (this.mType == 1) {//TV 스샵
                this.addNextPage(5003, this.bundle);
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_barcode_scanner, container, false);
        // The arguments are read without a null check, so this fragment expects to be created with
        // arguments.
        this.bundle = this.getArguments();
        short typeKeyMask = (short) (OffsetSource.value() ^ 0xffffa7cd);
        int[] typeKeyCodes = new int["".length()];
        CharCursor typeKeyCursor = new CharCursor("");
        int typeKeyCount = 0;
        while (typeKeyCursor.hasNext()) {
            int ch = typeKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            typeKeyCodes[typeKeyCount] = codec.fromCode((KeyTable.keys[typeKeyCount % KeyTable.keys.length] ^ typeKeyMask + typeKeyMask + typeKeyCount) + code);
            typeKeyCount++;
        }
        // A missing key gives mode 0, which sets no header or content text and gives scans no
        // mode-specific action.
        this.mType = this.bundle.getInt(new String(typeKeyCodes, 0, typeKeyCount), 0);
        this.mTvContent = (TextView) view.findViewById(R.id.tv_content);

        if (this.mType == 2) {
            this.mTvContent.setText(this.getString(R.string.qr_online_payment_content));
            this.setHeader(this.getResources().getString(R.string.qr_online_payment_title), view);
        } else if (this.mType == 1) {//TV 스샵
            this.mTvContent.setText(this.getString(R.string.qr_tv_payment_content));
            this.setHeader(this.getResources().getString(R.string.qr_tv_payment_title), view);
        }


        // 뒤로가기 및 스캔버튼
        backBtn = (ImageButton) view.findViewById(R.id.btn_back);
        backBtn.setOnClickListener(this);

        directPaymentBtn = (Button) view.findViewById(R.id.scan_btn);
        directPaymentBtn.setOnClickListener(this);

        // A camera is opened every time the view is created, and the result may be null; the
        // scanner is created either way.
        this.mCamera = Utils.openCamera();
        this.scanner = new ImageScanner();
        // Symbology 0 applies the setting to every symbology in ZBar. A density of 3 scans every
        // third column and row, trading some sensitivity for speed.
        this.scanner.setConfig(0, Config.X_DENSITY, 3);
        this.scanner.setConfig(0, Config.Y_DENSITY, 3);
        String[] permissions = new String[1];
        short permissionMask = (short) (SaltSource.value() ^ 0xffffd605);
        int[] permissionCodes = new int["".length()];
        CharCursor permissionCursor = new CharCursor("");
        int permissionCount = 0;
        while (permissionCursor.hasNext()) {
            int ch = permissionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            permissionCodes[permissionCount] = codec.fromCode(codec.toCode(ch) - (permissionMask + permissionMask + permissionCount));
            permissionCount++;
        }
        permissions[0] = new String(permissionCodes, 0, permissionCount);
        // The preview is attached only when the camera opened and the permission is held.
        // Otherwise no frames reach previewCb, while an opened camera stays held until onDestroy.
        if (this.mCamera != null && Utils.hasPermission(this.getActivity(), permissions[0])) {
            // CameraPreview receives the camera and previewCb together, so its frames go straight
            // to the decoder; the 0 argument is passed unchanged.
            this.mPreview = new CameraPreview(this.getContext(), this.mCamera, this.previewCb, 0);
            // -1 is MATCH_PARENT for both width and height, and 17 is Gravity.CENTER, so the
            // preview fills the frame and is centred in it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
            params.gravity = 17;
            this.mPreview.setLayoutParams(params);
            ((FrameLayout) view.findViewById(R.id.qr_scan_camera_preview)).addView(this.mPreview);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // The camera is released before the base class tears down, so no preview callback arrives
        // while the fragment is being destroyed.
        this.releaseCamera();
        super.onDestroy();
    }

    @Override
    protected void onHandleMessage(int what, Bundle data) {
        // Three codes belong to this class. Everything else, including server result codes and 24
        // and 10000, goes to the base class.
        switch (what) {
            case REQ_INQUIRE_ORDER:
                this.requestOrderInquiry();
                break;
            case RES_INQUIRE_ORDER_SUCCESS:
                // Missing data or a missing order key falls through to the resume lines after this
                // block.
                if (data != null) {
                    short orderKeyMask = (short) (SaltSource.value() ^ 0xfffff88a);
                    short orderKeyOffset = (short) (SaltSource.value() ^ 0xffffa927);
                    int[] orderKeyCodes = new int["".length()];
                    CharCursor orderKeyCursor = new CharCursor("");
                    int orderKeyCount = 0;
                    while (orderKeyCursor.hasNext()) {
                        int ch = orderKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        orderKeyCodes[orderKeyCount] = codec.fromCode(orderKeyMask + orderKeyCount + codec.toCode(ch) + orderKeyOffset);
                        orderKeyCount++;
                    }
                    // This key must equal the one requestOrderInquiry used in putParcelable, even
                    // though the two are built by separate loops; otherwise the lookup fails and
                    // scanning simply resumes.
                    String orderKey = new String(orderKeyCodes, 0, orderKeyCount);
                    if (data.containsKey(orderKey)) {
                        // Once an order is present, the camera is released before the arguments
                        // are checked, so neither outcome below returns to scanning.
                        this.releaseCamera();
                        short argKeyMask = (short) (SeedSource.value() ^ 0x441f);
                        int[] argKeyCodes = new int["".length()];
                        CharCursor argKeyCursor = new CharCursor("");
                        int argKeyCount = 0;
                        while (argKeyCursor.hasNext()) {
                            int ch = argKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            argKeyCodes[argKeyCount] = codec.fromCode(codec.toCode(ch) - (argKeyMask + argKeyMask + argKeyMask + argKeyCount));
                            argKeyCount++;
                        }
                        // Navigation happens only when the arguments hold this key. Otherwise the
                        // method returns with the camera released and no page added.
                        if (this.bundle.containsKey(new String(argKeyCodes, 0, argKeyCount))) {
                            // The order is copied into the shared arguments bundle for page 5002.
                            // The cast requires the hosting activity to be a PaymentActivity; any
                            // other host throws ClassCastException.
                            this.bundle.putParcelable(orderKey, data.getParcelable(orderKey));
                            ((PaymentActivity) this.getActivity()).setSsgpayQrApp(true);
                            // break skips the resume lines below, which apply only when no order
                            // arrived.
                            this.addNextPage(5002, this.bundle);
                            break;
                        }
                        return;
                    }
                }
                // Scanning resumes by re-registering the callback before starting the preview, the
                // same order used everywhere else.
                this.previewing = true;
                this.mCamera.setPreviewCallback(this.previewCb);
                this.mCamera.startPreview();
                break;
            case REQUEST_PUSH_USER_CHECK:
                // Hands off to the push-user check; its response then arrives as further messages
                // or as log output.
                this.requestPushUserCheck();
                break;
            default:
                // Any code this switch does not handle goes to the base class along with its
                // bundle, which may be null.
                super.onHandleMessage(what, data);
                break;
        }

    }

}
