/*
 * Shows the user's RF cards in a drag-sortable list, with a header that reports whether NFC tag-ID
 * use is switched on, and lets the user change that setting on the server. Once the activity
 * exists, it checks the NFC adapter and posts REQUEST_RFCARD_LIST, which the handler turns into
 * requestNfcTagId. That request's decrypted reply comes back as COMPLETE_RFCARD_LIST, and
 * handleRfCardListResponse refills the shared mRfCards list, records mListViewSize and sets the
 * toggle. Tapping the toggle posts REQUEST_SET_APP_SETTING, which sends the opposite value through
 * saveAppSetting. Both requests encrypt their parameters with the HandShakeManager and pass
 * non-zero result codes on to sendMessage.
 */
package com.minolio.serviceapp.android.egiftcertificate.rfcard;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.android.widget.dslv.DragSortController;
import com.minolio.android.widget.dslv.DragSortListView;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.AppSettingVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.RfCardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.RfCards;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import codec.MaskSeed;
import codec.MixSeed;
import codec.OffsetSeed;
import codec.PadSeed;
import codec.SaltSeed;
import codec.ShiftSeed;
import codec.SpinSeed;
import codec.TwistSeed;

/**
 * Acts as its own click, item-click, drop and remove listener for the views bound in initViews. It
 * implements ResultCode and relies on SSGFragment for mProgress, mRequestQueue, mPreferences,
 * sendMessage, addNextPage and the default message handling.
 */
public class RfCardListFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener,
        DragSortListView.DropListener, DragSortListView.RemoveListener, ResultCode {
    /**
     * Message codes consumed by onHandleMessage. Server result codes are forwarded through the
     * same sendMessage call, so a result code equal to one of these would be caught by this
     * fragment's switch instead of reaching super.onHandleMessage.
     */
    private static final int REQUEST_RFCARD_LIST = 50001;
    private static final int COMPLETE_RFCARD_LIST = 50002;
    private static final int REQUEST_SET_APP_SETTING = 50003;
    /**
     * The DragSortListView that holds the header view followed by one row per card in mRfCards.
     */
    private DragSortListView mListView;
    private RfCardAdapter mRfCardAdapter;
    /**
     * The list handed to RfCardAdapter in initViews. handleRfCardListResponse clears and refills
     * this same instance rather than replacing it, so the adapter keeps pointing at the current
     * cards.
     */
    private ArrayList<RfCardModel> mRfCards;
    /**
     * The toggle row. Its checked state mirrors the setting the server last reported, and it is
     * only changed after a successful response, never by the tap itself.
     */
    private CheckableRelativeLayout mNfcTagIdSet;
    private TextView mTagIdInfo_01;
    private TextView mTagIdInfo_02;
    private ImageView mTagidImg;
    private View header;
    private Button mBottomButton;
    /**
     * Number of cards in the last parsed list response. It stays 0 until a list arrives and
     * selects which header texts updateNfcTagIdView shows.
     */
    private int mListViewSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        // All view lookups in initViews run on this detached root before it is returned.
        View root = inflater.inflate(R.layout.fragment_rfcard_list, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Item taps only write a debug line. Position and id are ignored and no page is opened from
     * here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The short cast keeps just the low 16 bits of the seed XOR. Each code point's codec value
        // then has the mask XOR its position subtracted before being mapped back. Because XOR is
        // applied before the subtraction here, position 3 subtracts mask^3, not mask+3.
        short logMask = (short) (SaltSeed.value() ^ 0xffff9ff2);
        // The output array is sized by the literal's char count, and the string is built only from
        // the filled prefix (0 to logLength). This stays correct even if the cursor yields fewer
        // values than there are chars.
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int c = logCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            logCodes[logLength] = codec.fromValue(codec.toValue(c) - (logMask ^ logLength));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so both registered views share this one listener.
        int id = v.getId();
        switch (id) {
            case R.id.btn_bottom:
                // Opens page 50011 with no arguments. goToRfCardDetail opens the same page code
                // but passes the mode, card number and nickname.
                addNextPage(50011, null);
                break;
            case R.id.rl_nfc_tagid_setting:
                // The toggle's checked state is not flipped here. The handler reads the current
                // state to pick the value to send, and only the server's reply updates the check
                // mark.
                sendMessage(REQUEST_SET_APP_SETTING);
                break;
        }
    }

    /**
     * Sends one key/value setting to the server and updates the toggle from the value the server
     * echoes back. The device id and two stored preference values are encrypted with a derived tag
     * before the Volley request is queued. Any failure before queueing posts 24 or 10000 instead.
     */
    private void saveAppSetting(String key, String value) {
        // obfuscated strings are decoded in place
        short tagMask = (short) (MaskSeed.value() ^ 0xffffdf1b);
        // The tag built here is the encryption key for all three request fields below, so it must
        // match whatever the server uses to decrypt them.
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int c = tagCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            tagCodes[tagLength] = codec.fromValue(codec.toValue(c) - (tagMask + tagLength));
            tagLength++;
        }
        String tag = new String(tagCodes, 0, tagLength);
        // The progress dialog is shown before any work. Every exit path dismisses it: the response
        // listener, the error listener and both catch blocks. A new exit path must do the same.
        mProgress.show();
        final HandShakeManager manager = AppManager.getHandShakeManager();
        try {
            // The device unique id is the first encrypted parameter. The next two are values read
            // from preferences under derived key names.
            byte[] encTag = manager.encrypt(tag, AppManager.getDeviceUniqueId().getBytes());
            short verKeyMask = (short) (MaskSeed.value() ^ 0xfffff35f);
            short verKeyStep = (short) (MaskSeed.value() ^ 0xffffbd3a);
            int[] verKeyCodes = new int["".length()];
            CharCursor verKeyCursor = new CharCursor("");
            int verKeyLength = 0;
            while (verKeyCursor.hasNext()) {
                int c = verKeyCursor.next();
                CharCodec codec = CharCodec.forCodePoint(c);
                // The per-position offset is (mask + position) minus step, subtracted and then
                // added back. For position 2 it is value − (mask + 2) + step.
                verKeyCodes[verKeyLength] = codec.fromValue(codec.toValue(c) - (verKeyMask + verKeyLength) + verKeyStep);
                verKeyLength++;
            }
            String keyNm = new String(verKeyCodes, 0, verKeyLength);
            // If this preference is absent the lookup yields null, and getBytes then throws
            // NullPointerException. The generic catch below turns that into message 10000 before
            // any request is sent.
            String appConfigVerNm = mPreferences.getString(keyNm, null);
            byte[] encAppConfigVerNm = manager.encrypt(tag, appConfigVerNm.getBytes());
            short uidKeyMask = (short) (ShiftSeed.value() ^ 0x20b2);
            short uidKeyStep = (short) (ShiftSeed.value() ^ 0x1a9b);
            int[] uidKeyCodes = new int["".length()];
            CharCursor uidKeyCursor = new CharCursor("");
            int uidKeyLength = 0;
            while (uidKeyCursor.hasNext()) {
                int c = uidKeyCursor.next();
                CharCodec codec = CharCodec.forCodePoint(c);
                // Because + and * bind tighter than ^, the offset is table[i % len] ^ (i * step +
                // mask). The modulo lets the table repeat for strings longer than it.
                uidKeyCodes[uidKeyLength] = codec.fromValue(codec.toValue(c)
                        - (KeyTable.values[uidKeyLength % KeyTable.values.length] ^ uidKeyLength * uidKeyStep + uidKeyMask));
                uidKeyLength++;
            }
            keyNm = new String(uidKeyCodes, 0, uidKeyLength);
            String key_app_device_uid = mPreferences.getString(keyNm, null);
            byte[] encAppDeviceUid = manager.encrypt(tag, key_app_device_uid.getBytes());
            // The app version name, the three encrypted byte arrays and the caller's key and value
            // are handed to HttpHelper together with the two listeners below. The request runs
            // only once it is added to mRequestQueue.
            mRequestQueue.add(HttpHelper.setAppSetting(
                Utils.getVersionName(getActivity()),
                encTag, encAppConfigVerNm, encAppDeviceUid, key, value,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            // This loop adds mask + position rather than subtracting it. The
                            // resulting prefix is only used for the debug line that logs the
                            // returned value.
                            short logMask = (short) (OffsetSeed.value() ^ 0xffffc160);
                            int[] logCodes = new int["".length()];
                            CharCursor logCursor = new CharCursor("");
                            int logLength = 0;
                            while (logCursor.hasNext()) {
                                int c = logCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(c);
                                logCodes[logLength] = codec.fromValue(logMask + logLength + codec.toValue(c));
                                logLength++;
                            }
                            String rfcardListLogTag = new String(logCodes, 0, logLength);
                            Logger.logDebug(response.toString());
                            mProgress.dismiss();
                            // Result 0 is success, 17 carries update information, and every other
                            // code is forwarded to sendMessage with a message bundle.
                            switch (response.getResultCode()) {
                                case 0: {
                                    // The response decryption key is derived separately from the
                                    // request tag. Its offset is table[i % len] ^ (2 * mask + i *
                                    // step), because of operator precedence.
                                    short decKeyMask = (short) (PadSeed.value() ^ 0xffff931c);
                                    short decKeyStep = (short) (PadSeed.value() ^ 0xffff8464);
                                    int[] decKeyCodes = new int["".length()];
                                    CharCursor decKeyCursor = new CharCursor("");
                                    int decKeyLength = 0;
                                    while (decKeyCursor.hasNext()) {
                                        int c = decKeyCursor.next();
                                        CharCodec codec = CharCodec.forCodePoint(c);
                                        int code = codec.toValue(c);
                                        decKeyCodes[decKeyLength] = codec.fromValue((KeyTable.values[decKeyLength % KeyTable.values.length]
                                                ^ decKeyMask + decKeyMask + decKeyLength * decKeyStep) + code);
                                        decKeyLength++;
                                    }
                                    String decryptKey = new String(decKeyCodes, 0, decKeyLength);
                                    try {
                                        // The reply's data field is decrypted with the derived key
                                        // and decoded with the platform default charset, then
                                        // parsed by Gson as an AppSettingVO.
                                        byte[] decrypt = manager.decrypt(decryptKey, response.getData().getBytes());
                                        String decryptRet = new String(decrypt);
                                        Gson gson = new Gson();
                                        AppSettingVO settingVO = gson.fromJson(decryptRet, AppSettingVO.class);
                                        String checkData = settingVO.getValue();
                                        Logger.logDebug(rfcardListLogTag + checkData);
                                        // The toggle counts as set only when the returned value is
                                        // non-empty and equals the derived constant. A null or
                                        // empty value, or any other text, leaves isSet false.
                                        boolean isSet = false;
                                        if (!TextUtils.isEmpty(checkData)) {
                                            short setMask = (short) (SaltSeed.value() ^ 0xffffc8ae);
                                            int[] setCodes = new int["".length()];
                                            CharCursor setCursor = new CharCursor("");
                                            int setLength = 0;
                                            while (setCursor.hasNext()) {
                                                int c = setCursor.next();
                                                CharCodec codec = CharCodec.forCodePoint(c);
                                                setCodes[setLength] = codec.fromValue(codec.toValue(c)
                                                        - (KeyTable.values[setLength % KeyTable.values.length] ^ setMask + setLength));
                                                setLength++;
                                            }
                                            String setValue = new String(setCodes, 0, setLength);
                                            isSet = setValue.equals(checkData);
                                        }
                                        // Both branches update the toggle, the header and a toast
                                        // together, so the visible state always matches the
                                        // server's answer. The header uses the mListViewSize from
                                        // the last list load.
                                        if (isSet) {
                                            mNfcTagIdSet.setChecked(true);
                                            updateNfcTagIdView(true);
                                            SSGToast.showToast(getActivity(), String.format(getResources().getString(R.string.config_nfc_tagid_setting_toast), getString(R.string.config_nfc_setting_able)), Toast.LENGTH_LONG);
                                        } else {
                                            mNfcTagIdSet.setChecked(false);
                                            updateNfcTagIdView(false);
                                            SSGToast.showToast(getActivity(), String.format(getResources().getString(R.string.config_nfc_tagid_setting_toast), getString(R.string.config_nfc_setting_disable)), Toast.LENGTH_LONG);
                                        }
                                    } catch (Exception e) {
                                        Logger.logThrowable(e);
                                    }
                                    break;
                                }
                                // Update information is packed under four derived keys: update
                                // flag, market URL, app version and, only when non-empty, a flag
                                // message. It is then posted as message 17 for the superclass to
                                // handle.
                                case 17: {
                                    Bundle bundle = new Bundle();
                                    short flagKeyMask = (short) (MixSeed.value() ^ 0x783a);
                                    int[] flagKeyCodes = new int["".length()];
                                    CharCursor flagKeyCursor = new CharCursor("");
                                    int flagKeyLength = 0;
                                    while (flagKeyCursor.hasNext()) {
                                        int c = flagKeyCursor.next();
                                        CharCodec codec = CharCodec.forCodePoint(c);
                                        flagKeyCodes[flagKeyLength] = codec.fromValue(codec.toValue(c) - (flagKeyMask + flagKeyMask + flagKeyMask + flagKeyLength));
                                        flagKeyLength++;
                                    }
                                    bundle.putString(new String(flagKeyCodes, 0, flagKeyLength), response.getUpdateFlag());
                                    short urlKeyMask = (short) (MixSeed.value() ^ 0x1647);
                                    int[] urlKeyCodes = new int["".length()];
                                    CharCursor urlKeyCursor = new CharCursor("");
                                    int urlKeyLength = 0;
                                    while (urlKeyCursor.hasNext()) {
                                        int c = urlKeyCursor.next();
                                        CharCodec codec = CharCodec.forCodePoint(c);
                                        // Here twice the mask plus the position is added to each
                                        // value. For position 1 that is 2 * mask + 1.
                                        urlKeyCodes[urlKeyLength] = codec.fromValue(urlKeyMask + urlKeyMask + urlKeyLength + codec.toValue(c));
                                        urlKeyLength++;
                                    }
                                    bundle.putString(new String(urlKeyCodes, 0, urlKeyLength), response.getMarketurl());
                                    short verMask = (short) (MixSeed.value() ^ 0x5f1b);
                                    short verStep = (short) (MixSeed.value() ^ 0x3d2b);
                                    int[] verCodes = new int["".length()];
                                    CharCursor verCursor = new CharCursor("");
                                    int verLength = 0;
                                    while (verCursor.hasNext()) {
                                        int c = verCursor.next();
                                        CharCodec codec = CharCodec.forCodePoint(c);
                                        // The parenthesised term is (position * step) XOR mask,
                                        // added to each value. Position 0 therefore adds just the
                                        // mask.
                                        verCodes[verLength] = codec.fromValue((verLength * verStep ^ verMask) + codec.toValue(c));
                                        verLength++;
                                    }
                                    bundle.putString(new String(verCodes, 0, verLength), response.getAppver());
                                    // The flag-message key is added only when the server sent a
                                    // message, so a handler can test whether the bundle contains
                                    // that key.
                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short flagMsgMask = (short) (PadSeed.value() ^ 0xfffff0ea);
                                        int[] flagMsgCodes = new int["".length()];
                                        CharCursor flagMsgCursor = new CharCursor("");
                                        int flagMsgLength = 0;
                                        while (flagMsgCursor.hasNext()) {
                                            int c = flagMsgCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(c);
                                            flagMsgCodes[flagMsgLength] = codec.fromValue(flagMsgMask + flagMsgMask + flagMsgMask + flagMsgLength + codec.toValue(c));
                                            flagMsgLength++;
                                        }
                                        bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
                                    }
                                    sendMessage(17, bundle);
                                    break;
                                }
                                default: {
                                    short msgKeyMask = (short) (ShiftSeed.value() ^ 0x15f4);
                                    short msgKeyStep = (short) (ShiftSeed.value() ^ 0x14ff);
                                    // This is the only non-empty literal in the file. Its output
                                    // is the bundle key under which the user-visible message
                                    // travels in both branches below.
                                    int[] msgKeyCodes = new int["job".length()];
                                    CharCursor msgKeyCursor = new CharCursor("job");
                                    int msgKeyLength = 0;
                                    while (msgKeyCursor.hasNext()) {
                                        int c = msgKeyCursor.next();
                                        CharCodec codec = CharCodec.forCodePoint(c);
                                        msgKeyCodes[msgKeyLength] = codec.fromValue(msgKeyMask + msgKeyLength + codec.toValue(c) - msgKeyStep);
                                        msgKeyLength++;
                                    }
                                    String msgKey = new String(msgKeyCodes, 0, msgKeyLength);
                                    int resultCode = response.getResultCode();
                                    // Codes 999 and 2999 additionally carry start and end dates
                                    // and times and use getMsg. Every other code carries only
                                    // getResultMsg under the same message key.
                                    if (resultCode == 999 || resultCode == 2999) {
                                        Bundle bundle = new Bundle();
                                        short startDateMask = (short) (OffsetSeed.value() ^ 0xffff8c52);
                                        int[] startDateCodes = new int["".length()];
                                        CharCursor startDateCursor = new CharCursor("");
                                        int startDateLength = 0;
                                        while (startDateCursor.hasNext()) {
                                            int c = startDateCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(c);
                                            startDateCodes[startDateLength] = codec.fromValue(codec.toValue(c) - (startDateMask ^ startDateLength));
                                            startDateLength++;
                                        }
                                        bundle.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());
                                        short startTimeMask = (short) (ShiftSeed.value() ^ 0x6230);
                                        int[] startTimeCodes = new int["".length()];
                                        CharCursor startTimeCursor = new CharCursor("");
                                        int startTimeLength = 0;
                                        while (startTimeCursor.hasNext()) {
                                            int c = startTimeCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(c);
                                            int code = codec.toValue(c);
                                            startTimeCodes[startTimeLength] = codec.fromValue((KeyTable.values[startTimeLength % KeyTable.values.length]
                                                    ^ startTimeMask + startTimeMask + startTimeLength) + code);
                                            startTimeLength++;
                                        }
                                        bundle.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());
                                        short endDateMask = (short) (SaltSeed.value() ^ 0xffff8021);
                                        int[] endDateCodes = new int["".length()];
                                        CharCursor endDateCursor = new CharCursor("");
                                        int endDateLength = 0;
                                        while (endDateCursor.hasNext()) {
                                            int c = endDateCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(c);
                                            // The offset is twice the mask plus the position, so a
                                            // handler reading this key must use the same derived
                                            // string.
                                            endDateCodes[endDateLength] = codec.fromValue(codec.toValue(c) - (endDateMask + endDateMask + endDateLength));
                                            endDateLength++;
                                        }
                                        bundle.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());
                                        short endTimeMask = (short) (PadSeed.value() ^ 0xffffd5d9);
                                        short endTimeStep = (short) (PadSeed.value() ^ 0xffffca60);
                                        int[] endTimeCodes = new int["".length()];
                                        CharCursor endTimeCursor = new CharCursor("");
                                        int endTimeLength = 0;
                                        while (endTimeCursor.hasNext()) {
                                            int c = endTimeCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(c);
                                            endTimeCodes[endTimeLength] = codec.fromValue(endTimeMask + endTimeLength + codec.toValue(c) + endTimeStep);
                                            endTimeLength++;
                                        }
                                        bundle.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());
                                        bundle.putString(msgKey, response.getMsg());
                                        // The server's own result code becomes the message code.
                                        // Handling therefore falls to super.onHandleMessage,
                                        // unless it equals one of this class's three request
                                        // codes.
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
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The queue and preference setup run before the list request is posted, because
        // requestNfcTagId reads mRequestQueue and mPreferences.
        initialRequestQueue();
        initialPreference();
        // The boolean result is ignored here. The call is made only for its side effect of
        // prompting the user when NFC is off.
        checkNfcEnabled();
        // The list is requested through the message handler rather than called directly, so
        // requestNfcTagId runs from the same dispatch path as a later requestRfCardList.
        sendMessage(REQUEST_RFCARD_LIST);
    }

    /**
     * Consumes the three request codes of this class and passes every other code, including
     * forwarded server results, to the superclass.
     */
    @Override
    protected void onHandleMessage(int what, Bundle msgBundle) {
        switch (what) {
            case REQUEST_RFCARD_LIST:
                requestNfcTagId();
                return;
            case COMPLETE_RFCARD_LIST:
                handleRfCardListResponse(msgBundle);
                return;
            // Sends the opposite of the current toggle state. An unchecked toggle sends the value
            // built in the first branch, a checked one the value from the second.
            case REQUEST_SET_APP_SETTING: {
                String saveValue;
                if (!mNfcTagIdSet.isChecked()) {
                    short valueMask = (short) (MixSeed.value() ^ 0x5c21);
                    short valueStep = (short) (MixSeed.value() ^ 0x4dfd);
                    int[] valueCodes = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int c = valueCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(c);
                        valueCodes[valueLength] = codec.fromValue(codec.toValue(c) - (valueLength * valueStep ^ valueMask));
                        valueLength++;
                    }
                    saveValue = new String(valueCodes, 0, valueLength);
                } else {
                    short valueMask = (short) (SaltSeed.value() ^ 0xffffd188);
                    int[] valueCodes = new int["".length()];
                    CharCursor valueCursor = new CharCursor("");
                    int valueLength = 0;
                    while (valueCursor.hasNext()) {
                        int c = valueCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(c);
                        valueCodes[valueLength] = codec.fromValue(valueMask + valueLength + codec.toValue(c));
                        valueLength++;
                    }
                    saveValue = new String(valueCodes, 0, valueLength);
                }
                // The setting key is derived the same way for both values, so only the value
                // differs between enabling and disabling.
                short keyMask = (short) (SaltSeed.value() ^ 0xffffd1ba);
                short keyStep = (short) (SaltSeed.value() ^ 0xffffdd4f);
                int[] keyCodes = new int["".length()];
                CharCursor keyCursor = new CharCursor("");
                int keyLength = 0;
                while (keyCursor.hasNext()) {
                    int c = keyCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(c);
                    keyCodes[keyLength] = codec.fromValue(keyMask + keyLength + codec.toValue(c) - keyStep);
                    keyLength++;
                }
                String chkRegistryKey = new String(keyCodes, 0, keyLength);
                saveAppSetting(chkRegistryKey, saveValue);
                return;
            }
            default:
                super.onHandleMessage(what, msgBundle);
                return;
        }
    }

    /**
     * Returns false on a device without an NFC adapter, without prompting. If NFC exists but is
     * off, it shows a dialog offering to open a settings screen. It returns the adapter's enabled
     * state as read at the end.
     */
    private boolean checkNfcEnabled() {
        short serviceMask = (short) (MaskSeed.value() ^ 0xffff853b);
        int[] serviceCodes = new int["".length()];
        CharCursor serviceCursor = new CharCursor("");
        int serviceLength = 0;
        while (serviceCursor.hasNext()) {
            int c = serviceCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            serviceCodes[serviceLength] = codec.fromValue(serviceMask + serviceMask + serviceMask + serviceLength + codec.toValue(c));
            serviceLength++;
        }
        // The system service name is derived at run time. The result is cast to NfcManager, so it
        // must name the NFC service for the cast to succeed.
        NfcManager nfcManager = (NfcManager) getActivity().getSystemService(new String(serviceCodes, 0, serviceLength));
        NfcAdapter nfcAdapter = nfcManager.getDefaultAdapter();
        // A null default adapter means the device has no NFC, so no prompt is shown.
        if (nfcAdapter == null) {
            return false;
        }
        if (!nfcAdapter.isEnabled()) {
            // The dialog does not block. The method returns while it is still open, so a user who
            // later enables NFC is not reflected in this call's result.
            SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity())
                    .setMessage(R.string.config_nfc_tagid_setting_choice_nfc_popup)
                    .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            short actionMask = (short) (TwistSeed.value() ^ 0x39e3);
                            int[] actionCodes = new int["".length()];
                            CharCursor actionCursor = new CharCursor("");
                            int actionLength = 0;
                            while (actionCursor.hasNext()) {
                                int c = actionCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(c);
                                actionCodes[actionLength] = codec.fromValue((actionMask ^ actionLength) + codec.toValue(c));
                                actionLength++;
                            }
                            // The intent action is derived at run time. setPackage limits
                            // resolution to activities inside this app's own package.
                            Intent intent = new Intent(new String(actionCodes, 0, actionLength));
                            intent.setPackage(getActivity().getPackageName());
                            startActivity(intent);
                        }
                    }).setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
        // The state is read again instead of reusing the earlier check. It is still false when the
        // prompt was just shown.
        return nfcAdapter.isEnabled();
    }

    /**
     * Requests the card list and setting flag from the server. It encrypts the device id and two
     * stored preference values with a derived tag, the same scheme saveAppSetting uses. On success
     * it posts the decrypted JSON as COMPLETE_RFCARD_LIST, otherwise a result or error code.
     */
    private void requestNfcTagId() {
        // The tag's offset per position is table[i % len] ^ (2 * mask + i * step), because + and *
        // bind tighter than ^.
        short tagMask = (short) (SpinSeed.value() ^ 0xffff875a);
        short tagStep = (short) (SpinSeed.value() ^ 0xffffe77d);
        int[] tagCodes = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int c = tagCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            int code = codec.toValue(c);
            tagCodes[tagLength] = codec.fromValue((KeyTable.values[tagLength % KeyTable.values.length]
                    ^ tagMask + tagMask + tagLength * tagStep) + code);
            tagLength++;
        }
        String tag = new String(tagCodes, 0, tagLength);
        short startLogMask = (short) (PadSeed.value() ^ 0xffffc412);
        int[] startLogCodes = new int["".length()];
        CharCursor startLogCursor = new CharCursor("");
        int startLogLength = 0;
        while (startLogCursor.hasNext()) {
            int c = startLogCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            startLogCodes[startLogLength] = codec.fromValue(codec.toValue(c)
                    - (KeyTable.values[startLogLength % KeyTable.values.length] ^ startLogMask + startLogLength));
            startLogLength++;
        }
        Logger.logDebug(new String(startLogCodes, 0, startLogLength));
        // Shown here and dismissed on every path: the response listener, the error listener and
        // both catch blocks.
        mProgress.show();
        final HandShakeManager manager = AppManager.getHandShakeManager();
        try {
            byte[] encTag = manager.encrypt(tag, AppManager.getDeviceUniqueId().getBytes());
            short verKeyMask = (short) (MixSeed.value() ^ 0x5fd9);
            int[] verKeyCodes = new int["".length()];
            CharCursor verKeyCursor = new CharCursor("");
            int verKeyLength = 0;
            while (verKeyCursor.hasNext()) {
                int c = verKeyCursor.next();
                CharCodec codec = CharCodec.forCodePoint(c);
                verKeyCodes[verKeyLength] = codec.fromValue((verKeyMask ^ verKeyLength) + codec.toValue(c));
                verKeyLength++;
            }
            String keyNm = new String(verKeyCodes, 0, verKeyLength);
            String appConfigVerNm = mPreferences.getString(keyNm, null);
            // As in saveAppSetting, a missing preference value makes getBytes throw before the
            // request is built. The generic catch then reports 10000.
            byte[] encAppConfigVerNm = manager.encrypt(tag, appConfigVerNm.getBytes());
            short uidKeyMask = (short) (PadSeed.value() ^ 0xffffc3f5);
            short uidKeyStep = (short) (PadSeed.value() ^ 0xffff9a2f);
            int[] uidKeyCodes = new int["".length()];
            CharCursor uidKeyCursor = new CharCursor("");
            int uidKeyLength = 0;
            while (uidKeyCursor.hasNext()) {
                int c = uidKeyCursor.next();
                CharCodec codec = CharCodec.forCodePoint(c);
                // Position i subtracts (mask + i) and then step, so position 0 subtracts mask +
                // step.
                uidKeyCodes[uidKeyLength] = codec.fromValue(codec.toValue(c) - (uidKeyMask + uidKeyLength) - uidKeyStep);
                uidKeyLength++;
            }
            keyNm = new String(uidKeyCodes, 0, uidKeyLength);
            String key_app_device_uid = mPreferences.getString(keyNm, null);
            byte[] encAppDeviceUid = manager.encrypt(tag, key_app_device_uid.getBytes());
            // Uses HttpHelper.getNfcTagIdNew with the same version and three encrypted fields as
            // the setting request, but without a key and value.
            mRequestQueue.add(HttpHelper.getNfcTagIdNew(Utils.getVersionName(getActivity()),
                    encTag, encAppConfigVerNm, encAppDeviceUid, new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            short logTagMask = (short) (ShiftSeed.value() ^ 0x27e0);
                            short logTagStep = (short) (ShiftSeed.value() ^ 0x251d);
                            int[] logTagCodes = new int["".length()];
                            CharCursor logTagCursor = new CharCursor("");
                            int logTagLength = 0;
                            while (logTagCursor.hasNext()) {
                                int c = logTagCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(c);
                                logTagCodes[logTagLength] = codec.fromValue(logTagMask + logTagLength + codec.toValue(c) + logTagStep);
                                logTagLength++;
                            }
                            String logTag = new String(logTagCodes, 0, logTagLength);
                            short messageMask = (short) (ShiftSeed.value() ^ 0xc4a);
                            int[] messageCodes = new int["".length()];
                            CharCursor messageCursor = new CharCursor("");
                            int messageLength = 0;
                            while (messageCursor.hasNext()) {
                                int c = messageCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(c);
                                messageCodes[messageLength] = codec.fromValue(codec.toValue(c) - (messageMask + messageMask + messageMask + messageLength));
                                messageLength++;
                            }
                            String message = new String(messageCodes, 0, messageLength);
                            // The derived prefix and the whole response are logged before the
                            // result code is examined.
                            Logger.logDebug(message + response.toString());
                            mProgress.dismiss();
                            // The same three-way split as in saveAppSetting. Only the success
                            // branch differs: it forwards the decrypted text instead of parsing it
                            // here.
                            switch (response.getResultCode()) {
                                case 0: {
                                    short decKeyMask = (short) (PadSeed.value() ^ 0xffffc30e);
                                    short decKeyStep = (short) (PadSeed.value() ^ 0xffff9fb6);
                                    int[] decKeyCodes = new int["".length()];
                                    CharCursor decKeyCursor = new CharCursor("");
                                    int decKeyLength = 0;
                                    while (decKeyCursor.hasNext()) {
                                        int c = decKeyCursor.next();
                                        CharCodec codec = CharCodec.forCodePoint(c);
                                        decKeyCodes[decKeyLength] = codec.fromValue(codec.toValue(c)
                                                - (KeyTable.values[decKeyLength % KeyTable.values.length] ^ decKeyLength * decKeyStep + decKeyMask));
                                        decKeyLength++;
                                    }
                                    // This decryption key uses a different seed and formula from
                                    // the request tag: table[i % len] ^ (i * step + mask),
                                    // subtracted from each value.
                                    String decryptKey = new String(decKeyCodes, 0, decKeyLength);
                                    try {
                                        byte[] decrypt = manager.decrypt(decryptKey, response.getData().getBytes());
                                        String decryptRet = new String(decrypt);
                                        Logger.logDebug(logTag.concat(decryptRet));
                                        Bundle bundle = new Bundle();
                                        // The bundle key built here and the name looked up in
                                        // handleRfCardListResponse are derived by separate loops.
                                        // They must produce the same string, or containsKey fails
                                        // there and the list silently stays as it was.
                                        short listKeyMask = (short) (SpinSeed.value() ^ 0xffffb384);
                                        short listKeyStep = (short) (SpinSeed.value() ^ 0xffff9f34);
                                        int[] listKeyCodes = new int["".length()];
                                        CharCursor listKeyCursor = new CharCursor("");
                                        int listKeyLength = 0;
                                        while (listKeyCursor.hasNext()) {
                                            int c = listKeyCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(c);
                                            listKeyCodes[listKeyLength] = codec.fromValue(codec.toValue(c) - (listKeyLength * listKeyStep ^ listKeyMask));
                                            listKeyLength++;
                                        }
                                        bundle.putString(new String(listKeyCodes, 0, listKeyLength), decryptRet);
                                        // Parsing is deferred to the message handler, so the list
                                        // and header are updated from the dispatch path rather
                                        // than inside the Volley callback.
                                        sendMessage(COMPLETE_RFCARD_LIST, bundle);
                                    } catch (Exception e) {
                                        Logger.logThrowable(e);
                                    }
                                    break;
                                }
                                // Packs the update flag, market URL, app version and an optional
                                // flag message under derived keys and posts code 17. The key
                                // formulas here differ from those in saveAppSetting, so both pairs
                                // must still produce the keys the handler expects.
                                case 17: {
                                    Bundle bundle = new Bundle();
                                    short flagKeyMask = (short) (MaskSeed.value() ^ 0xffff9f40);
                                    int[] flagKeyCodes = new int["".length()];
                                    CharCursor flagKeyCursor = new CharCursor("");
                                    int flagKeyLength = 0;
                                    while (flagKeyCursor.hasNext()) {
                                        int c = flagKeyCursor.next();
                                        CharCodec codec = CharCodec.forCodePoint(c);
                                        flagKeyCodes[flagKeyLength] = codec.fromValue((flagKeyMask ^ flagKeyLength) + codec.toValue(c));
                                        flagKeyLength++;
                                    }
                                    bundle.putString(new String(flagKeyCodes, 0, flagKeyLength), response.getUpdateFlag());
                                    short urlKeyMask = (short) (MaskSeed.value() ^ 0xffffa4d3);
                                    short urlKeyStep = (short) (MaskSeed.value() ^ 0xffff885f);
                                    int[] urlKeyCodes = new int["".length()];
                                    CharCursor urlKeyCursor = new CharCursor("");
                                    int urlKeyLength = 0;
                                    while (urlKeyCursor.hasNext()) {
                                        int c = urlKeyCursor.next();
                                        CharCodec codec = CharCodec.forCodePoint(c);
                                        urlKeyCodes[urlKeyLength] = codec.fromValue(codec.toValue(c) - (urlKeyMask + urlKeyLength) - urlKeyStep);
                                        urlKeyLength++;
                                    }
                                    bundle.putString(new String(urlKeyCodes, 0, urlKeyLength), response.getMarketurl());
                                    short verMask = (short) (SaltSeed.value() ^ 0xffff96a9);
                                    int[] verCodes = new int["".length()];
                                    CharCursor verCursor = new CharCursor("");
                                    int verLength = 0;
                                    while (verCursor.hasNext()) {
                                        int c = verCursor.next();
                                        CharCodec codec = CharCodec.forCodePoint(c);
                                        verCodes[verLength] = codec.fromValue(codec.toValue(c) - (verMask + verLength));
                                        verLength++;
                                    }
                                    bundle.putString(new String(verCodes, 0, verLength), response.getAppver());
                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short flagMsgMask = (short) (TwistSeed.value() ^ 0x6569);
                                        short flagMsgStep = (short) (TwistSeed.value() ^ 0x4892);
                                        int[] flagMsgCodes = new int["".length()];
                                        CharCursor flagMsgCursor = new CharCursor("");
                                        int flagMsgLength = 0;
                                        while (flagMsgCursor.hasNext()) {
                                            int c = flagMsgCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(c);
                                            flagMsgCodes[flagMsgLength] = codec.fromValue(codec.toValue(c) - (flagMsgMask + flagMsgLength) + flagMsgStep);
                                            flagMsgLength++;
                                        }
                                        bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), response.getFlagMsg());
                                    }
                                    sendMessage(17, bundle);
                                    break;
                                }
                                default: {
                                    short msgKeyMask = (short) (OffsetSeed.value() ^ 0xffffb935);
                                    int[] msgKeyCodes = new int["".length()];
                                    CharCursor msgKeyCursor = new CharCursor("");
                                    int msgKeyLength = 0;
                                    while (msgKeyCursor.hasNext()) {
                                        int c = msgKeyCursor.next();
                                        CharCodec codec = CharCodec.forCodePoint(c);
                                        msgKeyCodes[msgKeyLength] = codec.fromValue(msgKeyMask + msgKeyMask + msgKeyLength + codec.toValue(c));
                                        msgKeyLength++;
                                    }
                                    String msgKey = new String(msgKeyCodes, 0, msgKeyLength);
                                    int resultCode = response.getResultCode();
                                    // For 999 and 2999 the bundle also carries start and end date
                                    // and time plus getMsg. Other codes carry only getResultMsg
                                    // under the message key.
                                    if (resultCode == 999 || resultCode == 2999) {
                                        Bundle bundle = new Bundle();
                                        short startDateMask = (short) (ShiftSeed.value() ^ 0x1ad4);
                                        short startDateStep = (short) (ShiftSeed.value() ^ 0x6a65);
                                        int[] startDateCodes = new int["".length()];
                                        CharCursor startDateCursor = new CharCursor("");
                                        int startDateLength = 0;
                                        while (startDateCursor.hasNext()) {
                                            int c = startDateCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(c);
                                            startDateCodes[startDateLength] = codec.fromValue((startDateLength * startDateStep ^ startDateMask) + codec.toValue(c));
                                            startDateLength++;
                                        }
                                        bundle.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());
                                        short startTimeMask = (short) (SaltSeed.value() ^ 0xffffacd7);
                                        int[] startTimeCodes = new int["".length()];
                                        CharCursor startTimeCursor = new CharCursor("");
                                        int startTimeLength = 0;
                                        while (startTimeCursor.hasNext()) {
                                            int c = startTimeCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(c);
                                            startTimeCodes[startTimeLength] = codec.fromValue(startTimeMask + startTimeMask + startTimeMask + startTimeLength + codec.toValue(c));
                                            startTimeLength++;
                                        }
                                        bundle.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());
                                        short endDateMask = (short) (ShiftSeed.value() ^ 0x511a);
                                        short endDateStep = (short) (ShiftSeed.value() ^ 0xbf8);
                                        int[] endDateCodes = new int["".length()];
                                        CharCursor endDateCursor = new CharCursor("");
                                        int endDateLength = 0;
                                        while (endDateCursor.hasNext()) {
                                            int c = endDateCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(c);
                                            int code = codec.toValue(c);
                                            endDateCodes[endDateLength] = codec.fromValue((KeyTable.values[endDateLength % KeyTable.values.length]
                                                    ^ endDateMask + endDateMask + endDateLength * endDateStep) + code);
                                            endDateLength++;
                                        }
                                        bundle.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());
                                        short endTimeMask = (short) (PadSeed.value() ^ 0xffff8064);
                                        int[] endTimeCodes = new int["".length()];
                                        CharCursor endTimeCursor = new CharCursor("");
                                        int endTimeLength = 0;
                                        while (endTimeCursor.hasNext()) {
                                            int c = endTimeCursor.next();
                                            CharCodec codec = CharCodec.forCodePoint(c);
                                            endTimeCodes[endTimeLength] = codec.fromValue(codec.toValue(c)
                                                    - (KeyTable.values[endTimeLength % KeyTable.values.length] ^ endTimeMask + endTimeLength));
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
                // Maps a timeout to 999999999 with an empty bundle, a ServerError to 999 without a
                // bundle, and anything else to 10000.
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Chooses header texts, image and bottom button from two inputs: whether the setting is on and
     * whether mListViewSize is zero. For example, on with zero cards shows text 06 and the image
     * plus the button. Off with cards shows only text 03 and hides the button.
     */
    private void updateNfcTagIdView(boolean isset) {
        short settingMask = (short) (TwistSeed.value() ^ 0x4662);
        int[] settingCodes = new int["".length()];
        CharCursor settingCursor = new CharCursor("");
        int settingLength = 0;
        while (settingCursor.hasNext()) {
            int c = settingCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            settingCodes[settingLength] = codec.fromValue(codec.toValue(c) - (settingMask + settingMask + settingLength));
            settingLength++;
        }
        String nfcSettingTag = new String(settingCodes, 0, settingLength);
        // Debug output only: a derived prefix followed by the flag, then a second prefix followed
        // by the current card count.
        Logger.logDebug(nfcSettingTag + isset);
        short sizeMask = (short) (SaltSeed.value() ^ 0xfffff138);
        short sizeStep = (short) (SaltSeed.value() ^ 0xffff9a7d);
        int[] sizeCodes = new int["".length()];
        CharCursor sizeCursor = new CharCursor("");
        int sizeLength = 0;
        while (sizeCursor.hasNext()) {
            int c = sizeCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            sizeCodes[sizeLength] = codec.fromValue(sizeMask + sizeLength + codec.toValue(c) + sizeStep);
            sizeLength++;
        }
        String listViewTag = new String(sizeCodes, 0, sizeLength);
        Logger.logDebug(listViewTag + mListViewSize);
        // With the setting on, the bottom button is always visible. The image appears only when
        // there are no cards, and the second text line only when there are some.
        if (isset) {
            if(mListViewSize == 0) {
                mTagIdInfo_01.setVisibility(View.VISIBLE);
                mTagIdInfo_01.setText(Html.fromHtml(getString(R.string.config_nfc_tagid_setting_info_06)));
                mTagIdInfo_02.setVisibility(View.GONE);
                mTagidImg.setVisibility(View.VISIBLE);
                mBottomButton.setVisibility(View.VISIBLE);
            }else {
                mTagIdInfo_01.setVisibility(View.VISIBLE);
                mTagIdInfo_01.setText(Html.fromHtml(getString(R.string.config_nfc_tagid_setting_info_01)));
                mTagIdInfo_02.setVisibility(View.VISIBLE);
                mTagIdInfo_02.setText(getString(R.string.config_nfc_tagid_setting_info_02));
                mTagidImg.setVisibility(View.GONE);
                mBottomButton.setVisibility(View.VISIBLE);
            }
        }else {
            // With the setting off, the bottom button is always hidden. With no cards, both text
            // lines and the image are shown. With cards, only text 03 remains.
            if(mListViewSize == 0) {
                mTagIdInfo_01.setVisibility(View.VISIBLE);
                mTagIdInfo_01.setText(Html.fromHtml(getString(R.string.config_nfc_tagid_setting_info_04)));
                mTagIdInfo_02.setVisibility(View.VISIBLE);
                mTagIdInfo_02.setText(getString(R.string.config_nfc_tagid_setting_info_05));
                mTagidImg.setVisibility(View.VISIBLE);
                mBottomButton.setVisibility(View.GONE);
            }else {
                mTagIdInfo_01.setVisibility(View.VISIBLE);
                mTagIdInfo_01.setText(Html.fromHtml(getString(R.string.config_nfc_tagid_setting_info_03)));
                mTagIdInfo_02.setVisibility(View.GONE);
                mTagidImg.setVisibility(View.GONE);
                mBottomButton.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Binds the toggle and bottom button, configures drag sorting on the list, adds the info
     * header once and attaches the adapter over the empty mRfCards list. The header fields must be
     * bound here before updateNfcTagIdView can run.
     */
    private void initViews(View root) {
        setHeader(R.string.config_nfc_tagid_setting, root);
        mNfcTagIdSet = (CheckableRelativeLayout) root.findViewById(R.id.rl_nfc_tagid_setting);
        mNfcTagIdSet.setOnClickListener(this);
        mBottomButton = (Button) root.findViewById(R.id.btn_bottom);
        mBottomButton.setOnClickListener(this);
        mListView = (DragSortListView) root.findViewById(R.id.listView);
        // Dragging starts from the drag_handle view inside each row. Removal is disabled on the
        // controller while reordering is enabled.
        DragSortController controller = new DragSortController(mListView);
        controller.setDragHandleId(R.id.drag_handle);
        controller.setRemoveEnabled(false);
        controller.setSortEnabled(true);
        controller.setDragInitMode(1);

        // When Utils.alwaysTrue() returns true, the list is drawn with a software layer.
        if (Utils.alwaysTrue()) {
            mListView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // The same controller serves as float-view manager and touch listener, so drag gestures
        // are detected by it before ListView handles the touch.
        mListView.setFloatViewManager(controller);
        mListView.setOnTouchListener(controller);
        mListView.setDragEnabled(true);
        mListView.setDropListener(this);
        mListView.setRemoveListener(this);
        mListView.setOnItemClickListener(this);
        // The header is inflated and bound only while the list has none, so a second header is
        // never added. Every header part and the bottom button start hidden until
        // updateNfcTagIdView decides what to show.
        if(mListView.getHeaderViewsCount() == 0){
            header = getActivity().getLayoutInflater().inflate(R.layout.header_listitem_rfcard, null, false);
            mTagIdInfo_01 = (TextView) header.findViewById(R.id.tv_tagid_info_01);
            mTagIdInfo_02 = (TextView) header.findViewById(R.id.tv_tagid_info_02);
            mTagidImg = (ImageView) header.findViewById(R.id.iv_tagid_img);
            mTagIdInfo_01.setVisibility(View.GONE);
            mTagIdInfo_02.setVisibility(View.GONE);
            mTagidImg.setVisibility(View.GONE);
            mBottomButton.setVisibility(View.GONE);
            // The header is added before setAdapter below, which plain ListView requires on older
            // platform levels.
            mListView.addHeaderView(header);
        }
        mRfCards = new ArrayList<>();
        // The adapter gets the same mRfCards instance that handleRfCardListResponse later refills.
        mRfCardAdapter = new RfCardAdapter(getActivity(), R.layout.layout_rfcard_item, mRfCards, mListView);
        mListView.setAdapter(mRfCardAdapter);
    }

    /**
     * Parses the decrypted list JSON into RfCards and copies its cards into mRfCards, recording
     * their count in mListViewSize. It sets the toggle from the returned value and redraws the
     * header and list. A null bundle or a missing key leaves everything unchanged.
     */
    private void handleRfCardListResponse(Bundle msgBundle) {
        short logMask = (short) (MixSeed.value() ^ 0x58d7);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int c = logCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            logCodes[logLength] = codec.fromValue(codec.toValue(c) - (logMask + logMask + logMask + logLength));
            logLength++;
        }
        String rfcardListLogTag = new String(logCodes, 0, logLength);
        if (msgBundle != null) {
            short nameMask = (short) (PadSeed.value() ^ 0xffffe5be);
            int[] nameCodes = new int["".length()];
            CharCursor nameCursor = new CharCursor("");
            int nameLength = 0;
            while (nameCursor.hasNext()) {
                int c = nameCursor.next();
                CharCodec codec = CharCodec.forCodePoint(c);
                nameCodes[nameLength] = codec.fromValue(nameMask + nameMask + nameLength + codec.toValue(c));
                nameLength++;
            }
            String name = new String(nameCodes, 0, nameLength);
            // The key must equal the one requestNfcTagId derived when it filled the bundle.
            // Otherwise this branch is skipped without any log line.
            if (msgBundle.containsKey(name)) {
                String data = msgBundle.getString(name);
                try {
                    Gson gson = new Gson();
                    // Any Gson parse error, or a null rfcardList, throws inside the try. The catch
                    // only logs, so the old list and toggle remain.
                    RfCards rfCards = gson.fromJson(data, RfCards.class);
                    String checkData = rfCards.getValue();
                    Logger.logDebug(rfcardListLogTag + checkData);
                    // Clearing happens before the count is read, so if rfcardList is null the list
                    // has already been emptied when the exception is logged.
                    mRfCards.clear();
                    // mListViewSize must be set before updateNfcTagIdView below, which reads it to
                    // choose the header layout. Three returned cards, for example, select the
                    // with-cards texts.
                    mListViewSize = rfCards.rfcardList.size();
                    for (int i = 0; mListViewSize > i; i++) {
                        RfCardModel vo = rfCards.rfcardList.get(i);
                        mRfCards.add(vo);
                    }
                    boolean isSet = false;
                    // The toggle is on only when the value is non-empty and equals the derived
                    // constant. An empty or different value turns it off.
                    if (!TextUtils.isEmpty(checkData)) {
                        short setMask = (short) (TwistSeed.value() ^ 0x33ea);
                        short setStep = (short) (TwistSeed.value() ^ 0x4bc1);
                        int[] setCodes = new int["".length()];
                        CharCursor setCursor = new CharCursor("");
                        int setLength = 0;
                        while (setCursor.hasNext()) {
                            int c = setCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(c);
                            setCodes[setLength] = codec.fromValue((setLength * setStep ^ setMask) + codec.toValue(c));
                            setLength++;
                        }
                        String setValue = new String(setCodes, 0, setLength);
                        isSet = setValue.equals(checkData);
                    }
                    if (isSet) {
                        mNfcTagIdSet.setChecked(true);
                        updateNfcTagIdView(true);
                    } else {
                        mNfcTagIdSet.setChecked(false);
                        updateNfcTagIdView(false);
                    }
                    // notifyDataSetInvalidated makes the list rebuild from the refilled mRfCards,
                    // including after a reorder done by drop.
                    mRfCardAdapter.notifyDataSetInvalidated();
                } catch (Exception e) {
                    Logger.logThrowable(e);
                }
            }
        }
    }

    /**
     * Re-posts the list request through the handler, so a caller gets the same progress,
     * encryption and error path as the first load.
     */
    public void requestRfCardList() {
        sendMessage(REQUEST_RFCARD_LIST);
    }

    /**
     * Reorders locally only. The item at from is removed and then inserted at to, so [A, B, C]
     * with drop(0, 2) becomes [B, C, A]. Nothing is sent to the server, and the next list response
     * overwrites the order.
     */
    @Override
    public void drop(int from, int to) {
        // Equal positions are skipped, so a drag released where it started does no remove and
        // insert.
        if (from != to) {
            RfCardModel item = mRfCardAdapter.getItem(from);
            mRfCardAdapter.remove(item);
            mRfCardAdapter.insert(item, to);
        }
    }

    /**
     * Removes the row at which from the adapter. The controller was set with removal disabled in
     * initViews.
     */
    @Override
    public void remove(int which) {
        mRfCardAdapter.remove(mRfCardAdapter.getItem(which));
    }

    /**
     * Reports the toggle's checked state, which reflects the last server answer rather than a
     * pending tap.
     */
    public boolean isNfcTagIdSet() {
        return mNfcTagIdSet.isChecked();
    }

    /**
     * Opens page 50011 for one card. The card is read from the bundle under a derived parcelable
     * key, and a new bundle is built with a derived mode value, the card number and the nickname.
     * If the bundle lacks that parcelable, getParcelable yields null and reading the card number
     * throws.
     */
    public void goToRfCardDetail(Bundle msgBundle) {
        short parcelKeyMask = (short) (OffsetSeed.value() ^ 0xffffdefa);
        int[] parcelKeyCodes = new int["".length()];
        CharCursor parcelKeyCursor = new CharCursor("");
        int parcelKeyLength = 0;
        while (parcelKeyCursor.hasNext()) {
            int c = parcelKeyCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            int code = codec.toValue(c);
            parcelKeyCodes[parcelKeyLength] = codec.fromValue((KeyTable.values[parcelKeyLength % KeyTable.values.length]
                    ^ parcelKeyMask + parcelKeyMask + parcelKeyLength) + code);
            parcelKeyLength++;
        }
        String rfCardParcelKey = new String(parcelKeyCodes, 0, parcelKeyLength);
        // The RfCardModel is read under a key that the sender of this bundle must have derived
        // identically.
        RfCardModel rfCard = msgBundle.getParcelable(rfCardParcelKey);
        Bundle detailBundle = new Bundle();
        short modeKeyMask = (short) (PadSeed.value() ^ 0xffffb58d);
        int[] modeKeyCodes = new int["".length()];
        CharCursor modeKeyCursor = new CharCursor("");
        int modeKeyLength = 0;
        while (modeKeyCursor.hasNext()) {
            int c = modeKeyCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            modeKeyCodes[modeKeyLength] = codec.fromValue(codec.toValue(c) - (modeKeyMask + modeKeyMask + modeKeyLength));
            modeKeyLength++;
        }
        String modeKey = new String(modeKeyCodes, 0, modeKeyLength);
        short modeMask = (short) (TwistSeed.value() ^ 0x29cf);
        short modeStep = (short) (TwistSeed.value() ^ 0x34e2);
        int[] modeCodes = new int["".length()];
        CharCursor modeCursor = new CharCursor("");
        int modeLength = 0;
        while (modeCursor.hasNext()) {
            int c = modeCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            modeCodes[modeLength] = codec.fromValue(modeMask + modeLength + codec.toValue(c) + modeStep);
            modeLength++;
        }
        // Both the mode key and its value are derived at run time, so the detail page receives a
        // fixed mode string alongside the card fields.
        detailBundle.putString(modeKey, new String(modeCodes, 0, modeLength));
        short cardNoKeyMask = (short) (OffsetSeed.value() ^ 0xffffcbeb);
        int[] cardNoKeyCodes = new int["".length()];
        CharCursor cardNoKeyCursor = new CharCursor("");
        int cardNoKeyLength = 0;
        while (cardNoKeyCursor.hasNext()) {
            int c = cardNoKeyCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            cardNoKeyCodes[cardNoKeyLength] = codec.fromValue(codec.toValue(c) - (cardNoKeyMask + cardNoKeyMask + cardNoKeyMask + cardNoKeyLength));
            cardNoKeyLength++;
        }
        String key_rfcard_card_no = new String(cardNoKeyCodes, 0, cardNoKeyLength);
        detailBundle.putString(key_rfcard_card_no, rfCard.getRfcardNo());
        short cardNameKeyMask = (short) (PadSeed.value() ^ 0xffffd07d);
        int[] cardNameKeyCodes = new int["".length()];
        CharCursor cardNameKeyCursor = new CharCursor("");
        int cardNameKeyLength = 0;
        while (cardNameKeyCursor.hasNext()) {
            int c = cardNameKeyCursor.next();
            CharCodec codec = CharCodec.forCodePoint(c);
            cardNameKeyCodes[cardNameKeyLength] = codec.fromValue(cardNameKeyMask + cardNameKeyMask + cardNameKeyLength + codec.toValue(c));
            cardNameKeyLength++;
        }
        String key_rfcard_card_name = new String(cardNameKeyCodes, 0, cardNameKeyLength);
        detailBundle.putString(key_rfcard_card_name, rfCard.getRfcardNickNm());
        // The same page code as the bottom button, but here the bundle identifies the card to
        // show.
        addNextPage(50011, detailBundle);
    }

    @Override
    protected void onClickLeftButton() {
        super.onClickLeftButton();
    }
}
