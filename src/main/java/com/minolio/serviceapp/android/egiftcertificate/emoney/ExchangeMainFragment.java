/*
 * Shows the exchange menu and turns taps on its four entries either into page navigation or into a
 * membership check. Tapping the point entry posts REQ_CHECK_SMEMBER to this fragment's own message
 * handler. The handler runs checkSsgPointSignup, which encrypts the device id and two stored
 * preference values, sends them through the request queue, and turns the reply into messages with
 * result codes. RES_SMEMBER and RES_NOT_SMEMBER return to onHandleMessage to open the next page,
 * and every other code is handed to the superclass handler. The check reads mPreferences and
 * mRequestQueue, so it depends on onActivityCreated having called the two initial methods first.
 */
package com.minolio.serviceapp.android.egiftcertificate.emoney;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.RandomSource;
import app.integrity.SeedHolder;
import app.integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeedStore;
import app.integrity.SeededRandom;

/**
 * 교환 메인 페이지 fragment
 *
 */
public class ExchangeMainFragment extends SSGFragment implements
        View.OnClickListener, ResultCode {

    //request
    public static final int REQ_CHECK_SMEMBER = 50001;

    /**
     * Elapsed-realtime timestamp of the last tap that onClick accepted; taps less than 1000 ms
     * after it are dropped. It starts at 0, so the first tap passes once the clock reads at least
     * 1000 ms.
     */
    private long mLastClickTime = 0l;

    /**
     * Inflates the menu layout without attaching it to the container, because the returned view is
     * attached by the fragment machinery. It then sets the header text and wires the four menu
     * frames to onClick before handing the view back.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_exchange_main, container, false);
        setHeader(R.string.ssg_meney_exchange, v);
        bindClickListeners(v);
        return v;
    }

    /**
     * Calls super first and then the two initial methods. Their results are read later by
     * checkSsgPointSignup, so they must run before any tap can start a check.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialPreference();
        initialRequestQueue();
    }

    /**
     * Result codes that checkSsgPointSignup posts back to onHandleMessage after reading the member
     * flag from a successful reply.
     */
    public static final int RES_SMEMBER = 50002;
    public static final int RES_NOT_SMEMBER = 50003;

    /**
     * Central dispatcher for messages posted by onClick and by the network callbacks. Only the
     * three codes declared here are handled locally; everything else falls through to the
     * superclass.
     */
    @Override
    protected void onHandleMessage(int what, Bundle data) {
        switch (what) {
            // REQ_CHECK_SMEMBER has two roles: here it starts the network check, while onClick and
            // the RES_SMEMBER case pass it as the first argument of addNextPage.
            case REQ_CHECK_SMEMBER:
                checkSsgPointSignup();
                break;
            case RES_SMEMBER:
                // The incoming bundle is replaced, so nothing sent with RES_SMEMBER is forwarded
                // to the next page.
                data = new Bundle();
                // Builds the bundle key: each character from the cursor is mapped through its
                // codec with a shift of typeSeed plus the character index minus typeOffset. Both
                // values keep only the low 16 bits of the seed XORed with a constant, because of
                // the short cast.
                short typeSeed = (short) (SeededRandom.seed() ^ 0xffffdf2c);
                short typeOffset = (short) (SeededRandom.seed() ^ 0xffffd72d);
                int[] typeCodes = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int ch = typeCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    typeCodes[typeLength] = codec.fromCode(typeSeed + typeLength + codec.toCode(ch) - typeOffset);
                    typeLength++;
                }
                String typeKey = new String(typeCodes, 0, typeLength);
                // Stores type number 60002 for a confirmed member. onClick stores 60001, 60003 or
                // 60004 under its own key for the other three entries, so this path adds the
                // fourth value of that set.
                data.putInt(typeKey, 60002);
                addNextPage(REQ_CHECK_SMEMBER, data);
                break;
            case RES_NOT_SMEMBER:
                // A non-member gets page 50006 with no bundle, unlike the member path, which
                // carries a type number.
                addNextPage(50006, null);
                break;
            default:
                // Codes posted by the check that this method does not name, such as 17, 999, 2999,
                // 1309, 10000, 24 and 999999999, end up in the superclass handler.
                super.onHandleMessage(what, data);
                break;
        }
    }

    /**********
     * 회원 여부관련 처리
     **********/
    private void checkSsgPointSignup() {
        // Derives the encryption key used for all three request fields. Each character is shifted
        // back by keySeed plus its index, then forward by keyOffset.
        short keySeed = (short) (SeedRegistry.seed() ^ 0xffff9836);
        short keyOffset = (short) (SeedRegistry.seed() ^ 0xffffb740);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            keyCodes[keyLength] = codec.fromCode(codec.toCode(ch) - (keySeed + keyLength) + keyOffset);
            keyLength++;
        }
        String encryptKey = new String(keyCodes, 0, keyLength);

        // The progress dialog is shown before any work starts. Each exit path below dismisses it:
        // the response listener, the error listener and both catch blocks.
        mProgress.show();
        final HandShakeManager handShake = AppManager.getHandShakeManager();

        try {
            // The device id bytes are encrypted with the derived key and become the first request
            // parameter.
            byte[] parM_CUSTDIV = handShake.encrypt(encryptKey,
                    AppManager.getDeviceUniqueId().getBytes());

            short custSeed = (short) (SeedSource.seed() ^ 0xfffffb6c);
            short custStep = (short) (SeedSource.seed() ^ 0xffff8bac);
            int[] custCodes = new int["".length()];
            CharCursor custCursor = new CharCursor("");
            int custLength = 0;
            while (custCursor.hasNext()) {
                int ch = custCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Java precedence makes this subtract KeyTable.values[i mod table length] XOR (i
                // times custStep plus custSeed). The XOR applies to the whole sum, not only to
                // custSeed. The modulo lets the index wrap around the table.
                custCodes[custLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[custLength % KeyTable.values.length] ^ custLength * custStep + custSeed));
                custLength++;
            }
            String custCdPrefKey = new String(custCodes, 0, custLength);

            // If the preference is absent, getString returns the null default and getBytes throws.
            // The general catch below then dismisses the dialog and posts 10000.
            byte[] parM_CUST_CD = handShake.encrypt(encryptKey,
                    mPreferences.getString(custCdPrefKey,
                            null).getBytes());

            short deviceSeed = (short) (SeedStore.seed() ^ 0x7555);
            short deviceStep = (short) (SeedStore.seed() ^ 0x69a5);
            int[] deviceCodes = new int["".length()];
            CharCursor deviceCursor = new CharCursor("");
            int deviceLength = 0;
            while (deviceCursor.hasNext()) {
                int ch = deviceCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Multiplication binds tighter than XOR, so the shift is (index times deviceStep)
                // XOR deviceSeed. For index 0 it reduces to deviceSeed alone.
                deviceCodes[deviceLength] = codec.fromCode(codec.toCode(ch) - (deviceLength * deviceStep ^ deviceSeed));
                deviceLength++;
            }
            String deviceInfoPrefKey = new String(deviceCodes, 0, deviceLength);

            // Same pattern as the customer field: a missing preference fails here and is reported
            // as 10000.
            byte[] parM_DEVICE_INFO = handShake.encrypt(encryptKey,
                    mPreferences.getString(deviceInfoPrefKey,
                            null).getBytes());

            // The request carries the app version name and the three encrypted fields. It is only
            // queued here, so the outcome arrives later through one of the two listeners.
            mRequestQueue.add(HttpHelper.getCheckSSGPointSignup(Utils
                    .getVersionName(getActivity()), parM_CUSTDIV, parM_CUST_CD,
                    parM_DEVICE_INFO, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    // The six bundle keys and two log prefixes are built before the switch on the
                    // result code, even though each case uses only some of them.
                    short signupSeed = (short) (RandomSource.seed() ^ 0xffffef08);
                    int[] signupCodes = new int["".length()];
                    CharCursor signupCursor = new CharCursor("");
                    int signupLength = 0;
                    while (signupCursor.hasNext()) {
                        int ch = signupCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // The shift is KeyTable.values[index mod table length] XOR (signupSeed
                        // plus index), again because XOR binds looser than addition.
                        signupCodes[signupLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[signupLength % KeyTable.values.length] ^ signupSeed + signupLength));
                        signupLength++;
                    }
                    String signupLogPrefix = new String(signupCodes, 0, signupLength);

                    short responseSeed = (short) (SeededRandom.seed() ^ 0xffffc79e);
                    int[] responseCodes = new int["".length()];
                    CharCursor responseCursor = new CharCursor("");
                    int responseLength = 0;
                    while (responseCursor.hasNext()) {
                        int ch = responseCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        responseCodes[responseLength] = codec.fromCode((responseSeed ^ responseLength) + codec.toCode(ch));
                        responseLength++;
                    }
                    String responseLogPrefix = new String(responseCodes, 0, responseLength);

                    Logger.logDebug(responseLogPrefix + response.toString());
                    // Dismissed once here, before branching, so no case below needs to close the
                    // dialog.
                    mProgress.dismiss();

                    short endTimeSeed = (short) (SeededRandom.seed() ^ 0xffffd71b);
                    short endTimeOffset = (short) (SeededRandom.seed() ^ 0xffffe61f);
                    int[] endTimeCodes = new int["".length()];
                    CharCursor endTimeCursor = new CharCursor("");
                    int endTimeLength = 0;
                    while (endTimeCursor.hasNext()) {
                        int ch = endTimeCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Subtracts both the index-shifted seed and the offset; the start-time
                        // loop below adds its offset instead.
                        endTimeCodes[endTimeLength] = codec.fromCode(codec.toCode(ch) - (endTimeSeed + endTimeLength) - endTimeOffset);
                        endTimeLength++;
                    }
                    String endTimeKey = new String(endTimeCodes, 0, endTimeLength);

                    short endDateSeed = (short) (SeedHolder.seed() ^ 0x3b9f);
                    int[] endDateCodes = new int["".length()];
                    CharCursor endDateCursor = new CharCursor("");
                    int endDateLength = 0;
                    while (endDateCursor.hasNext()) {
                        int ch = endDateCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        endDateCodes[endDateLength] = codec.fromCode(codec.toCode(ch) - (endDateSeed + endDateLength));
                        endDateLength++;
                    }
                    String endDateKey = new String(endDateCodes, 0, endDateLength);

                    short startTimeSeed = (short) (SeedState.seed() ^ 0x37aa);
                    short startTimeOffset = (short) (SeedState.seed() ^ 0x45ef);
                    int[] startTimeCodes = new int["".length()];
                    CharCursor startTimeCursor = new CharCursor("");
                    int startTimeLength = 0;
                    while (startTimeCursor.hasNext()) {
                        int ch = startTimeCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        startTimeCodes[startTimeLength] = codec.fromCode(codec.toCode(ch) - (startTimeSeed + startTimeLength) + startTimeOffset);
                        startTimeLength++;
                    }
                    String startTimeKey = new String(startTimeCodes, 0, startTimeLength);

                    short startDateSeed = (short) (SeedProvider.seed() ^ 0xffff894c);
                    short startDateStep = (short) (SeedProvider.seed() ^ 0xffff9ba6);
                    int[] startDateCodes = new int["".length()];
                    CharCursor startDateCursor = new CharCursor("");
                    int startDateLength = 0;
                    while (startDateCursor.hasNext()) {
                        int ch = startDateCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        startDateCodes[startDateLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[startDateLength % KeyTable.values.length] ^ startDateLength * startDateStep + startDateSeed));
                        startDateLength++;
                    }
                    String startDateKey = new String(startDateCodes, 0, startDateLength);

                    short msgSeed = (short) (RandomSource.seed() ^ 0xffffaf4d);
                    short msgStep = (short) (RandomSource.seed() ^ 0xfffffc76);
                    int[] msgCodes = new int["".length()];
                    CharCursor msgCursor = new CharCursor("");
                    int msgLength = 0;
                    while (msgCursor.hasNext()) {
                        int ch = msgCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        msgCodes[msgLength] = codec.fromCode(codec.toCode(ch) - (msgLength * msgStep ^ msgSeed));
                        msgLength++;
                    }
                    String msgKey = new String(msgCodes, 0, msgLength);

                    Bundle data;
                    // The server result code picks the reply path. Apart from case 0, each path
                    // forwards the reply fields in a bundle and posts the code itself, so the
                    // superclass handler sees the raw server code.
                    switch (response.getResultCode()) {
                        // Success: the data field is decrypted and parsed to read the member
                        // sign-up flag.
                        case 0:
                            try {
                                short decryptSeed = (short) (SeedProvider.seed() ^ 0xffffe758);
                                int[] decryptCodes = new int["4578".length()];
                                CharCursor decryptCursor = new CharCursor("4578");
                                int decryptLength = 0;
                                while (decryptCursor.hasNext()) {
                                    int ch = decryptCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    // The shift counts decryptSeed twice plus the index, unlike
                                    // the single-seed loops elsewhere.
                                    decryptCodes[decryptLength] = codec.fromCode(codec.toCode(ch) - (decryptSeed + decryptSeed + decryptLength));
                                    decryptLength++;
                                }
                                String decryptKey = new String(decryptCodes, 0, decryptLength);
                                byte[] decrypt = handShake.decrypt(decryptKey,
                                        response.getData().getBytes());
                                // The bytes are decoded with the platform default charset before
                                // the JSON is parsed.
                                String decryptResult = new String(decrypt);
                                EMoneyVO sms = new Gson().fromJson(
                                        decryptResult, EMoneyVO.class);
                                // Upper-cased so the comparison below ignores the case the server
                                // used. The value it is compared with is not upper-cased.
                                String SsgPointSignupYN = sms.getSsgPointSignupYn()
                                        .toUpperCase();

                                Logger.logDebug(signupLogPrefix
                                        + SsgPointSignupYN);

                                short memberSeed = (short) (SeedStore.seed() ^ 0x6fb5);
                                short memberOffset = (short) (SeedStore.seed() ^ 0x2318);
                                int[] memberCodes = new int["".length()];
                                CharCursor memberCursor = new CharCursor("");
                                int memberLength = 0;
                                while (memberCursor.hasNext()) {
                                    int ch = memberCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    memberCodes[memberLength] = codec.fromCode(memberSeed + memberLength + codec.toCode(ch) + memberOffset);
                                    memberLength++;
                                }
                                String memberValue = new String(memberCodes, 0, memberLength);

                                // An exact match with memberValue means a member. Any other flag
                                // value is treated as not a member.
                                if (SsgPointSignupYN.equals(memberValue)) {
                                    sendMessage(RES_SMEMBER);
                                } else {
                                    sendMessage(RES_NOT_SMEMBER);
                                }
                            } catch (Exception e) {
                                Logger.logThrowable(e);
                                sendMessage(RES_NOT_SMEMBER);
                            }
                            break;
                        // Code 17 passes the update flag, market URL and app version on to the
                        // handler, presumably for an update prompt handled upstream.
                        case 17:
                            data = new Bundle();

                            short updateFlagSeed = (short) (SeedRegistry.seed() ^ 0xffffd9ed);
                            int[] updateFlagCodes = new int["".length()];
                            CharCursor updateFlagCursor = new CharCursor("");
                            int updateFlagLength = 0;
                            while (updateFlagCursor.hasNext()) {
                                int ch = updateFlagCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                updateFlagCodes[updateFlagLength] = codec.fromCode(updateFlagSeed + updateFlagLength + codec.toCode(ch));
                                updateFlagLength++;
                            }
                            String updateFlagKey = new String(updateFlagCodes, 0, updateFlagLength);
                            data.putString(updateFlagKey, response
                                            .getUpdateFlag()
                            );

                            short marketUrlSeed = (short) (SeededRandom.seed() ^ 0xffffa052);
                            short marketUrlOffset = (short) (SeededRandom.seed() ^ 0xffffdf25);
                            int[] marketUrlCodes = new int["".length()];
                            CharCursor marketUrlCursor = new CharCursor("");
                            int marketUrlLength = 0;
                            while (marketUrlCursor.hasNext()) {
                                int ch = marketUrlCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                marketUrlCodes[marketUrlLength] = codec.fromCode(marketUrlSeed + marketUrlLength + codec.toCode(ch) - marketUrlOffset);
                                marketUrlLength++;
                            }
                            String marketUrlKey = new String(marketUrlCodes, 0, marketUrlLength);
                            data.putString(marketUrlKey, response
                                            .getMarketurl()
                            );

                            short appVerSeed = (short) (SeededRandom.seed() ^ 0xffff9047);
                            int[] appVerCodes = new int["".length()];
                            CharCursor appVerCursor = new CharCursor("");
                            int appVerLength = 0;
                            while (appVerCursor.hasNext()) {
                                int ch = appVerCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                appVerCodes[appVerLength] = codec.fromCode(codec.toCode(ch) - (appVerSeed ^ appVerLength));
                                appVerLength++;
                            }
                            String appVerKey = new String(appVerCodes, 0, appVerLength);
                            data.putString(appVerKey, response.getAppver());
                            // TextUtils.isEmpty is true for both null and an empty string, so the
                            // flag message key is absent from the bundle unless the server sent
                            // text.
                            if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                short flagMsgSeed = (short) (SeededRandom.seed() ^ 0xffffb0e8);
                                int[] flagMsgCodes = new int["".length()];
                                CharCursor flagMsgCursor = new CharCursor("");
                                int flagMsgLength = 0;
                                while (flagMsgCursor.hasNext()) {
                                    int ch = flagMsgCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    int code = codec.toCode(ch);
                                    // The code is added after a shift of KeyTable.values[index mod
                                    // length] XOR (twice flagMsgSeed plus index). This is the only
                                    // loop here that reads toCode into a local first.
                                    flagMsgCodes[flagMsgLength] = codec.fromCode((KeyTable.values[flagMsgLength % KeyTable.values.length] ^ flagMsgSeed + flagMsgSeed + flagMsgLength) + code);
                                    flagMsgLength++;
                                }
                                String flagMsgKey = new String(flagMsgCodes, 0, flagMsgLength);
                                data.putString(flagMsgKey, response.getFlagMsg());
                            }
                            sendMessage(response.getResultCode(), data);
                            break;
                        // 999 and 2999 share one handling path that forwards the start and end
                        // date and time and the message.
                        case 999:
                        case 2999:
                            data = new Bundle();
                            data.putString(startDateKey, response.getStartDate());
                            data.putString(startTimeKey, response.getStartTime());
                            data.putString(endDateKey, response.getEndDate());
                            data.putString(endTimeKey, response.getEndTime());
                            data.putString(msgKey, response.getMsg());
                            sendMessage(response.getResultCode(), data);
                            break;
                        // Same fields as the 999 case, in a different order, but wrapped so that a
                        // failure while filling the bundle is reported as 10000 instead of
                        // escaping the callback.
                        case 1309:
                            try {
                                data = new Bundle();
                                data.putString(msgKey, response.getMsg());
                                data.putString(startDateKey, response.getStartDate());
                                data.putString(startTimeKey, response.getStartTime());
                                data.putString(endDateKey, response.getEndDate());
                                data.putString(endTimeKey, response.getEndTime());
                                sendMessage(1309, data);
                            } catch (Exception e) {
                                Logger.logThrowable(e);
                                sendMessage(10000);
                            }
                            break;
                        default:
                            data = new Bundle();
                            // For any unlisted code the bundle carries getResultMsg under msgKey,
                            // whereas the window cases put getMsg under that key.
                            data.putString(msgKey, response.getResultMsg());
                            sendMessage(response.getResultCode(), data);
                            break;
                    }
                }
            }, new Response.ErrorListener() {
                // Maps transport failures to local codes after logging and closing the dialog.
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.logDebug(error.toString());
                    mProgress.dismiss();
                    // A timeout posts 999999999 with REQ_CHECK_SMEMBER in the bundle, recording
                    // which request timed out. The return skips the server and generic checks
                    // below.
                    if (error instanceof TimeoutError) {
                        Bundle b = new Bundle();
                        short requestSeed = (short) (SeededRandom.seed() ^ 0xffff8e50);
                        int[] requestCodes = new int["".length()];
                        CharCursor requestCursor = new CharCursor("");
                        int requestLength = 0;
                        while (requestCursor.hasNext()) {
                            int ch = requestCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // The shift counts requestSeed three times plus the index.
                            requestCodes[requestLength] = codec.fromCode(codec.toCode(ch) - (requestSeed + requestSeed + requestSeed + requestLength));
                            requestLength++;
                        }
                        String requestKey = new String(requestCodes, 0, requestLength);
                        b.putInt(requestKey, REQ_CHECK_SMEMBER);
                        sendMessage(999999999, b);
                        return;
                    }

                    if (error instanceof ServerError) {
                        // A ServerError posts 999 without the window fields that a 999 reply from
                        // onResponse carries.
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
     * All four frames share this fragment as listener, and onClick tells them apart by view id.
     */
    private void bindClickListeners(View rootView) {
        rootView.findViewById(R.id.fl_papergift).setOnClickListener(this);
        rootView.findViewById(R.id.fl_giftcard).setOnClickListener(this);
        rootView.findViewById(R.id.fl_posacard).setOnClickListener(this);
        rootView.findViewById(R.id.fl_shinsegaepoint).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Debounce: a second tap within 1000 ms of the last accepted one is ignored, before the
        // key is built or any page opens.
        if(SystemClock.elapsedRealtime() - mLastClickTime < 1000l) {
            return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        int id = v.getId();
        // The type key is built on every accepted tap, including the point entry, which does not
        // use it.
        short typeSeed = (short) (SeedState.seed() ^ 0x21d2);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int ch = typeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            typeCodes[typeLength] = codec.fromCode(typeSeed + typeLength + codec.toCode(ch));
            typeLength++;
        }
        String typeKey = new String(typeCodes, 0, typeLength);
        Bundle data;
        switch (id) {
            case R.id.fl_posacard:
                data = new Bundle();
                // Each card entry opens the next page directly with its own type number: 60004
                // here, 60003 and 60001 below.
                data.putInt(typeKey, 60004);
                addNextPage(REQ_CHECK_SMEMBER, data);
                break;
            case R.id.fl_shinsegaepoint:
                // The point entry does not open a page. It posts REQ_CHECK_SMEMBER, so
                // onHandleMessage runs the membership check and its result chooses the page.
                sendMessage(REQ_CHECK_SMEMBER);
                break;
            case R.id.fl_giftcard:
                data = new Bundle();
                data.putInt(typeKey, 60003);
                addNextPage(REQ_CHECK_SMEMBER, data);
                break;
            case R.id.fl_papergift:
                data = new Bundle();
                data.putInt(typeKey, 60001);
                addNextPage(REQ_CHECK_SMEMBER, data);
                break;
            // Taps from views other than the four frames are ignored.
            default:
                break;
            }
        }
    }
