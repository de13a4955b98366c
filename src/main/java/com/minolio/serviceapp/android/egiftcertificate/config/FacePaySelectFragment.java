/*
 * Lets the user pick one of their payment cards from a list loaded from the server, then registers
 * that card through one of two server calls, getFacePayReg or getAutoPayReg. On creation the
 * fragment reads its change type and service code from the arguments and builds the card list
 * view. It then posts message 50001, and the handler turns that into loadFacePayList, which fills
 * mCardList from the decrypted wallet response. selectCard stores the picked card in mSelectCard
 * and opens one of three screens. A successful result for request 49 comes back through
 * handleCardActivityResult, which posts 50002 or 50003 to run the matching registration request.
 * Each request encrypts its fields with the shared handshake manager, maps failures to numeric
 * codes sent through sendMessage, and on success hands the card to ConfigActivity.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.WalletVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.DBManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.integrity.CharCodec;
import integrity.CodePointReader;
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
 * 간편결제/자동결제 등록시 선택할 카드목록
 */
public class FacePaySelectFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    // 간편/자동결제 선택팝업관련
    public final static String ARG_BANK_LIST = "";
    private static final String ARG_COLUMN_COUNT = "";
    public final static String ARG_SELECT_BANK_MODEL = "";

    /**
     * Message code that onHandleMessage turns into loadFacePayList. onActivityCreated posts the
     * literal 50001 rather than this constant, so the two must be kept equal if either one
     * changes.
     */
    private static final int REQUEST_FACEPAY_LIST = 50001;
    /**
     * Message code that runs requestFacePayReg. handleCardActivityResult posts the literal 50002,
     * so this constant and that literal have to stay in step.
     */
    private static final int REQUEST_FACEPAY_REG = 50002;
    /**
     * Message code that runs requestAutoPayReg. handleCardActivityResult posts the literal 50003,
     * so this constant and that literal have to stay in step.
     */
    private static final int REQUEST_AUTOPAY_REG = 50003;

    // 클래스변수
    private OnListFragmentInteractionListener mListener;

    // 카드 동록과 관련
    private ConstraintLayout facePayBackground;
    /**
     * Close button of the selection sheet. initViews registers this fragment as its click
     * listener, and onClick finishes the fragment only when the clicked view has this button's id.
     */
    private ImageButton closeBtn;

    /**
     * Card list view. initViews gives it a horizontal linear layout when mColumnCount is 1 or
     * less, and otherwise a grid with that many columns.
     */
    private RecyclerView mCardRecyclerView;
    /**
     * Adapter built in initViews from mCardList and mListener. loadFacePayList appends cards to
     * mCardList and then calls notifyDataSetChanged on this adapter, which is the only refresh the
     * list receives in this fragment.
     */
    private FacePaySelectViewAdapter mAdapter;

    //Adapter 에 추가할 ArrayList<CardModel> 의 새로운 객체 mCardList 선언
    private ArrayList<CardModel> mCardList;

    // 선택한 카드정보
    private CardModel mSelectCard;
    // 변경타입(간편결제/자동결제 구분코드)
    private String mChangeType;
    /**
     * Service code read from the arguments in onCreate, with an empty default when the key is
     * missing. Only requestAutoPayReg uses it, and it passes the raw string to getAutoPayReg
     * instead of running it through the handshake encryption used for the other fields.
     */
    private String mSerComCd;
    // GridView 현재 LayoutManager 를 조정하는데 사용 될 컬럼수 mColumnCount 선언
    private int mColumnCount = 1;

    /**
     * 간편결제 리스트 요청
     */
    private void loadFacePayList() {
        // 암호화에 사용할 문자열 복원
        short cipherSeed = (short) (SeedRegistry.getSeed() ^ 0xffffc641);
        // Rebuilds the cipher name that every encrypt and decrypt call in this request uses. Each
        // character of the literal is read, mapped through the CharCodec picked for that
        // character, shifted down by the seed plus its position and then by the step, and mapped
        // back. For example, with a seed of 10 and a step of 3, the character at position 2 is
        // shifted down by 15. The (short) casts keep only the low 16 bits of each XOR, so every
        // seed and step lies between -32768 and 32767.
        short cipherStep = (short) (SeedRegistry.getSeed() ^ 0xffffefcd);
        int[] cipherCodes = new int["?@BC".length()];
        CodePointReader cipherReader = new CodePointReader("?@BC");
        int cipherLength = 0;
        while (cipherReader.hasNext()) {
            int ch = cipherReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            cipherCodes[cipherLength] = codec.decode(codec.encode(ch) - (cipherSeed + cipherLength) - cipherStep);
            cipherLength++;
        }
        // new String(int[], offset, count) treats the array as Unicode code points and uses only
        // the first cipherLength entries, which are the ones the loop filled.
        String cipherName = new String(cipherCodes, 0, cipherLength);
        // Prefix for the debug line that logs the formatted request time. The same rebuilding loop
        // appears throughout this file; the copies differ only in which seed source they read and
        // in how the position, seed and step are combined with the encoded character.
        short dateLogSeed = (short) (RandomSource.nextInt2() ^ 0x76e0);
        int[] dateLogCodes = new int["".length()];
        CodePointReader dateLogReader = new CodePointReader("");
        int dateLogLength = 0;
        while (dateLogReader.hasNext()) {
            int ch = dateLogReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            dateLogCodes[dateLogLength] = codec.decode(codec.encode(ch) - (dateLogSeed + dateLogLength));
            dateLogLength++;
        }
        String dateLogPrefix = new String(dateLogCodes, 0, dateLogLength);
        // The progress dialog is shown before any field is encrypted. Because of that, every early
        // return below dismisses it first, and so do both listeners; a new exit path that skips
        // the dismiss would leave the dialog on screen.
        this.mProgress.show();
        // This one manager instance encrypts every request field below and, on success, decrypts
        // the response data. Every call passes it a cipher or algorithm name rebuilt in this
        // method.
        HandShakeManager manager = AppManager.getHandShakeManager();
        byte[] encDeviceId;
        try {
            // Each field is encrypted in its own try block, so the first failure stops the request
            // before anything is queued. An INISAFENetException is reported as message 24. Any
            // other exception is reported as 10000, for example a null device id that makes
            // getBytes throw.
            encDeviceId = manager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        // Rebuilds the key of the first stored preference that is sent encrypted. This variant
        // subtracts the seed plus the position and then adds the step: with a seed of 10 and a
        // step of 3, position 2 is shifted by a net -9.
        short firstPrefSeed = (short) (SeedState.getKey() ^ 0xffffe535);
        short firstPrefStep = (short) (SeedState.getKey() ^ 0xffff8fc2);
        int[] firstPrefCodes = new int["".length()];
        CodePointReader firstPrefReader = new CodePointReader("");
        int firstPrefLength = 0;
        while (firstPrefReader.hasNext()) {
            int ch = firstPrefReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            firstPrefCodes[firstPrefLength] = codec.decode(codec.encode(ch) - (firstPrefSeed + firstPrefLength) + firstPrefStep);
            firstPrefLength++;
        }
        String firstPrefKey = new String(firstPrefCodes, 0, firstPrefLength);
        byte[] encFirstPref;
        try {
            // getString returns null when the key is missing. Calling getBytes on that null throws
            // NullPointerException, which lands in the generic catch, reports 10000 and ends the
            // method without sending anything.
            encFirstPref = manager.encrypt(cipherName, this.mPreferences.getString(firstPrefKey, null).getBytes());
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        // Rebuilds the second preference key. Here the shift also mixes in KeyTable.table, read by
        // position modulo the table's length. Because * and + bind tighter than ^, the subtracted
        // amount is table ^ (position*step + seed). For example, position 2 with a step of 3 and a
        // seed of 10 gives table[2] ^ 16.
        short secondPrefSeed = (short) (MersenneRandom.nextInt() ^ 0xffffca01);
        short secondPrefStep = (short) (MersenneRandom.nextInt() ^ 0xffffb7cb);
        int[] secondPrefCodes = new int["".length()];
        CodePointReader secondPrefReader = new CodePointReader("");
        int secondPrefLength = 0;
        while (secondPrefReader.hasNext()) {
            int ch = secondPrefReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            secondPrefCodes[secondPrefLength] = codec.decode(codec.encode(ch) - (KeyTable.table[secondPrefLength % KeyTable.table.length] ^ secondPrefLength * secondPrefStep + secondPrefSeed));
            secondPrefLength++;
        }
        String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLength);
        byte[] encSecondPref;
        Date now;
        try {
            // The second preference value is encrypted and the request timestamp captured in the
            // same try. The time therefore comes from just after the last preference field and
            // before the date pattern is built.
            encSecondPref = manager.encrypt(cipherName, this.mPreferences.getString(secondPrefKey, null).getBytes());
            now = new Date(System.currentTimeMillis());
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        // Rebuilds the SimpleDateFormat pattern for the request time. In position*step ^ seed the
        // multiplication happens first, so position 2 with a step of 3 and a seed of 10 shifts the
        // character down by 6 ^ 10 = 12.
        short datePatternSeed = (short) (Random2.nextInt() ^ 0x42bf);
        short datePatternStep = (short) (Random2.nextInt() ^ 0x5179);
        int[] datePatternCodes = new int["".length()];
        CodePointReader datePatternReader = new CodePointReader("");
        int datePatternLength = 0;
        while (datePatternReader.hasNext()) {
            int ch = datePatternReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            datePatternCodes[datePatternLength] = codec.decode(codec.encode(ch) - (datePatternLength * datePatternStep ^ datePatternSeed));
            datePatternLength++;
        }
        String datePattern = new String(datePatternCodes, 0, datePatternLength);
        try {
            // A rebuilt pattern that SimpleDateFormat rejects makes its constructor throw
            // IllegalArgumentException, which the outer catch reports as 10000. A new formatter is
            // made on every call, so no formatter is shared between requests.
            String requestTime = new SimpleDateFormat(datePattern).format(now);
            Logger.logDebug(dateLogPrefix + requestTime);
            // The formatted time is sent encrypted like every other field, after being logged in
            // plain form with the prefix built earlier.
            byte[] encRequestTime = manager.encrypt(cipherName, requestTime.getBytes());
            // The request is only added to the queue here, and the two listeners run later when
            // the queue delivers a response or an error. This method therefore returns before any
            // card is added. The app version name is sent as a plain string ahead of the four
            // encrypted fields.
            this.mRequestQueue.add(HttpHelper.getFacePayList(Utils.getVersionName(this.getActivity()), encDeviceId, encFirstPref, encSecondPref, encRequestTime, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO vo) {
                    // Both log prefixes are rebuilt on each response before the result code is
                    // checked, even though the data prefix is used only on the success path. This
                    // variant adds the seed and the position and subtracts the step: with a seed
                    // of 10 and a step of 3, position 2 is shifted up by 9.
                    short dataLogSeed = (short) (RandomSource.nextInt2() ^ 0x7d53);
                    short dataLogStep = (short) (RandomSource.nextInt2() ^ 0x2bd2);
                    int[] dataLogCodes = new int["".length()];
                    CodePointReader dataLogReader = new CodePointReader("");
                    int dataLogLength = 0;
                    while (dataLogReader.hasNext()) {
                        int ch = dataLogReader.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        dataLogCodes[dataLogLength] = codec.decode(dataLogSeed + dataLogLength + codec.encode(ch) - dataLogStep);
                        dataLogLength++;
                    }
                    String dataLogPrefix = new String(dataLogCodes, 0, dataLogLength);
                    short responseLogSeed = (short) (SeededRandom.getRandomInt() ^ 0xfffff836);
                    int[] responseLogCodes = new int["".length()];
                    CodePointReader responseLogReader = new CodePointReader("");
                    int responseLogLength = 0;
                    while (responseLogReader.hasNext()) {
                        int ch = responseLogReader.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        // This prefix shifts each character down by seed XOR position, so with a
                        // seed of 10, position 3 is shifted by 10 ^ 3 = 9.
                        responseLogCodes[responseLogLength] = codec.decode(codec.encode(ch) - (responseLogSeed ^ responseLogLength));
                        responseLogLength++;
                    }
                    String responseLogPrefix = new String(responseLogCodes, 0, responseLogLength);
                    // The whole response object is logged first, and then the progress dialog is
                    // dismissed whatever the result code turns out to be.
                    Logger.logDebug(responseLogPrefix + vo.toString());
                    FacePaySelectFragment.this.mProgress.dismiss();
                    // Result 0 means success and fills the list. Code 17 and the pair 999 and 2999
                    // each get their own bundle layout, and any other non-zero code forwards only
                    // the server's result message. All non-success branches report through
                    // sendMessage; onHandleMessage passes these codes to the base class because
                    // they are not 50001, 50002 or 50003.
                    int resultCode = vo.getResultCode();
                    if (resultCode != 0) {
                        if (resultCode != 17) {
                            // The message key is rebuilt once and used by both non-17 branches, so
                            // the two bundle layouts keep their message text under the same key.
                            // The shift is table ^ (seed + seed + position), added rather than
                            // subtracted: with a seed of 10, position 1 uses table[1] ^ 21.
                            short messageKeySeed = (short) (SeedState.getKey() ^ 0xffffa52b);
                            int[] messageKeyCodes = new int["".length()];
                            CodePointReader messageKeyReader = new CodePointReader("");
                            int messageKeyLength = 0;
                            while (messageKeyReader.hasNext()) {
                                int ch = messageKeyReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                int encoded = codec.encode(ch);
                                messageKeyCodes[messageKeyLength] = codec.decode((KeyTable.table[messageKeyLength % KeyTable.table.length] ^ messageKeySeed + messageKeySeed + messageKeyLength) + encoded);
                                messageKeyLength++;
                            }
                            String messageKey = new String(messageKeyCodes, 0, messageKeyLength);
                            // For 999 and 2999 the bundle carries the start and end date and time
                            // plus getMsg. For any other code it carries only getResultMsg under
                            // the message key. For example, a response with code 500 produces a
                            // one-entry bundle sent as message 500.
                            if (resultCode != 999 && resultCode != 2999) {
                                Bundle bundle = new Bundle();
                                bundle.putString(messageKey, vo.getResultMsg());
                                FacePaySelectFragment.this.sendMessage(vo.getResultCode(), bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                // Each of the four period values is stored under its own rebuilt
                                // key, taken straight from the response. Bundle.putString accepts
                                // null, so a missing value is stored as null rather than throwing.
                                // This key shifts down by twice the seed plus the position.
                                short startDateSeed = (short) (SeedSource.nextSeed() ^ 0xffffccf9);
                                int[] startDateCodes = new int["".length()];
                                CodePointReader startDateReader = new CodePointReader("");
                                int startDateLength = 0;
                                while (startDateReader.hasNext()) {
                                    int ch = startDateReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    startDateCodes[startDateLength] = codec.decode(codec.encode(ch) - (startDateSeed + startDateSeed + startDateLength));
                                    startDateLength++;
                                }
                                bundle.putString(new String(startDateCodes, 0, startDateLength), vo.getStartDate());
                                // This key adds the seed, the position and the step to the encoded
                                // character: with a seed of 10 and a step of 3, position 2 is
                                // shifted up by 15.
                                short startTimeSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x46e2);
                                short startTimeStep = (short) (SeededRandom2.getRandomSeed() ^ 0x762b);
                                int[] startTimeCodes = new int["".length()];
                                CodePointReader startTimeReader = new CodePointReader("");
                                int startTimeLength = 0;
                                while (startTimeReader.hasNext()) {
                                    int ch = startTimeReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    startTimeCodes[startTimeLength] = codec.decode(startTimeSeed + startTimeLength + codec.encode(ch) + startTimeStep);
                                    startTimeLength++;
                                }
                                bundle.putString(new String(startTimeCodes, 0, startTimeLength), vo.getStartTime());
                                // This key subtracts three times the seed plus the position, so a
                                // seed of 10 at position 2 shifts down by 32.
                                short endDateSeed = (short) (RandomSource.nextInt2() ^ 0x7595);
                                int[] endDateCodes = new int["".length()];
                                CodePointReader endDateReader = new CodePointReader("");
                                int endDateLength = 0;
                                while (endDateReader.hasNext()) {
                                    int ch = endDateReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    endDateCodes[endDateLength] = codec.decode(codec.encode(ch) - (endDateSeed + endDateSeed + endDateSeed + endDateLength));
                                    endDateLength++;
                                }
                                bundle.putString(new String(endDateCodes, 0, endDateLength), vo.getEndDate());
                                short endTimeSeed = (short) (MersenneRandom.nextInt() ^ 0xfffffeb4);
                                int[] endTimeCodes = new int["".length()];
                                CodePointReader endTimeReader = new CodePointReader("");
                                int endTimeLength = 0;
                                while (endTimeReader.hasNext()) {
                                    int ch = endTimeReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    endTimeCodes[endTimeLength] = codec.decode(endTimeSeed + endTimeSeed + endTimeLength + codec.encode(ch));
                                    endTimeLength++;
                                }
                                bundle.putString(new String(endTimeCodes, 0, endTimeLength), vo.getEndTime());
                                // The message text for this layout comes from getMsg rather than
                                // getResultMsg, but it is stored under the same message key as in
                                // the other branch.
                                bundle.putString(messageKey, vo.getMsg());
                                FacePaySelectFragment.this.sendMessage(vo.getResultCode(), bundle);
                            }
                        } else {
                            // Code 17 builds a bundle with the update flag, market URL and app
                            // version, and sends it as message 17. That literal equals the code
                            // that was tested, so the receiver sees the same code the server
                            // returned.
                            Bundle bundle = new Bundle();
                            short updateFlagSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffa4f9);
                            short updateFlagStep = (short) (SeededRandom.getRandomInt() ^ 0xffffe5e2);
                            int[] updateFlagCodes = new int["".length()];
                            CodePointReader updateFlagReader = new CodePointReader("");
                            int updateFlagLength = 0;
                            while (updateFlagReader.hasNext()) {
                                int ch = updateFlagReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                // Here position*step is XORed with the seed and the result is
                                // added, so position 2 with a step of 3 and a seed of 10 shifts up
                                // by 6 ^ 10 = 12.
                                updateFlagCodes[updateFlagLength] = codec.decode((updateFlagLength * updateFlagStep ^ updateFlagSeed) + codec.encode(ch));
                                updateFlagLength++;
                            }
                            bundle.putString(new String(updateFlagCodes, 0, updateFlagLength), vo.getUpdateFlag());
                            short marketUrlSeed = (short) (SeedSource.nextSeed() ^ 0xffffda84);
                            int[] marketUrlCodes = new int["".length()];
                            CodePointReader marketUrlReader = new CodePointReader("");
                            int marketUrlLength = 0;
                            while (marketUrlReader.hasNext()) {
                                int ch = marketUrlReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                // This key adds three times the seed plus the position: a seed of
                                // 10 at position 1 shifts up by 31.
                                marketUrlCodes[marketUrlLength] = codec.decode(marketUrlSeed + marketUrlSeed + marketUrlSeed + marketUrlLength + codec.encode(ch));
                                marketUrlLength++;
                            }
                            bundle.putString(new String(marketUrlCodes, 0, marketUrlLength), vo.getMarketurl());
                            short appVerSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x62a0);
                            short appVerStep = (short) (SeededRandom2.getRandomSeed() ^ 0x1463);
                            int[] appVerCodes = new int["".length()];
                            CodePointReader appVerReader = new CodePointReader("");
                            int appVerLength = 0;
                            while (appVerReader.hasNext()) {
                                int ch = appVerReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                int encoded = codec.encode(ch);
                                // Precedence makes this shift table ^ (seed + seed +
                                // position*step). With a seed of 10 and a step of 3, position 2
                                // adds table[2] ^ 26.
                                appVerCodes[appVerLength] = codec.decode((KeyTable.table[appVerLength % KeyTable.table.length] ^ appVerSeed + appVerSeed + appVerLength * appVerStep) + encoded);
                                appVerLength++;
                            }
                            bundle.putString(new String(appVerCodes, 0, appVerLength), vo.getAppver());
                            // The flag message entry is added only when the response carries text;
                            // TextUtils.isEmpty is true for both null and empty strings, so either
                            // leaves the key out of the bundle.
                            if (!TextUtils.isEmpty(vo.getFlagMsg())) {
                                short flagMsgSeed = (short) (SeedSource.nextSeed() ^ 0xffff8b04);
                                int[] flagMsgCodes = new int["".length()];
                                CodePointReader flagMsgReader = new CodePointReader("");
                                int flagMsgLength = 0;
                                while (flagMsgReader.hasNext()) {
                                    int ch = flagMsgReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    flagMsgCodes[flagMsgLength] = codec.decode(codec.encode(ch) - (KeyTable.table[flagMsgLength % KeyTable.table.length] ^ flagMsgSeed + flagMsgLength));
                                    flagMsgLength++;
                                }
                                bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), vo.getFlagMsg());
                            }
                            FacePaySelectFragment.this.sendMessage(17, bundle);
                        }
                    } else {
                        // On success the response data is decrypted under a rebuilt algorithm
                        // name, turned into a string with the platform default charset, logged,
                        // and parsed by Gson as a WalletVO whose card list is appended to
                        // mCardList.
                        short decryptSeed = (short) (SeedSource.nextSeed() ^ 0xffff9a15);
                        int[] decryptCodes = new int["".length()];
                        CodePointReader decryptReader = new CodePointReader("");
                        int decryptLength = 0;
                        while (decryptReader.hasNext()) {
                            int ch = decryptReader.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            decryptCodes[decryptLength] = codec.decode((decryptSeed ^ decryptLength) + codec.encode(ch));
                            decryptLength++;
                        }
                        String decryptName = new String(decryptCodes, 0, decryptLength);
                        CardModel addCardItem;
                        try {
                            // Any exception in decrypting, in parsing, or in looping over a null
                            // card list is logged and ends the handler. When that happens, neither
                            // the trailing entry is added nor the adapter notified, but cards
                            // appended before the exception stay in mCardList.
                            byte[] decrypted = manager.decrypt(decryptName, vo.getData().getBytes());
                            String walletJson = new String(decrypted);
                            Logger.logDebug(dataLogPrefix.concat(walletJson));
                            // Cards are appended to whatever mCardList already holds, in the order
                            // the wallet lists them; nothing in this method clears the list first.
                            for (CardModel card : new Gson().fromJson(walletJson, WalletVO.class).getCardList()) {
                                FacePaySelectFragment.this.mCardList.add(card);
                            }
                            // An extra CardModel is created after the server cards. Below, only
                            // its regYn is set, so it ends up last in the list and selectCard can
                            // tell it apart only by that value.
                            addCardItem = new CardModel();
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                            return;
                        }
                        short regYnSeed = (short) (MersenneRandom.nextInt() ^ 0xffffcf85);
                        short regYnStep = (short) (MersenneRandom.nextInt() ^ 0xfffff821);
                        int[] regYnCodes = new int["".length()];
                        CodePointReader regYnReader = new CodePointReader("");
                        int regYnLength = 0;
                        while (regYnReader.hasNext()) {
                            int ch = regYnReader.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            // Rebuilds the regYn value for the trailing entry. The shift subtracts
                            // the seed plus the position and then the step: a seed of 10 and a
                            // step of 3 give 15 at position 2.
                            regYnCodes[regYnLength] = codec.decode(codec.encode(ch) - (regYnSeed + regYnLength) - regYnStep);
                            regYnLength++;
                        }
                        String regYn = new String(regYnCodes, 0, regYnLength);
                        try {
                            addCardItem.setRegYn(regYn);
                            // Appending the trailing entry and notifying the adapter share one
                            // try, so if setRegYn throws, both are skipped. notifyDataSetChanged
                            // here is the single refresh for both the server cards and this entry.
                            FacePaySelectFragment.this.mCardList.add(addCardItem);
                            FacePaySelectFragment.this.mAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley errors are mapped to codes. A TimeoutError sends 999999999 with an
                    // empty bundle and a ServerError sends 999 with no bundle. Any other error,
                    // such as a NoConnectionError, sends 10000. The dialog is dismissed before any
                    // of these.
                    FacePaySelectFragment.this.mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        FacePaySelectFragment.this.sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        FacePaySelectFragment.this.sendMessage(999);
                    } else {
                        FacePaySelectFragment.this.sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            // These catches cover formatting the date, encrypting the request time, and building
            // or queueing the request. Once the request is queued, its errors arrive through the
            // error listener instead.
            this.mProgress.dismiss();
            this.sendMessage(24);
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
        }
    }

    /**
     * 카드 간편결제 자동결제등록
     */
    private void requestAutoPayReg() {
        // 암호화에 사용할 문자열 복원
        short cipherSeed = (short) (SeedSource.nextSeed() ^ 0xffffe952);
        // Sends the registration for the card stored in mSelectCard through getAutoPayReg. Like
        // loadFacePayList, it encrypts the device id and two stored preferences. It then adds a
        // rebuilt fixed value, the card's sequence number, a value read from the local database
        // for that card, and the request time. If mSelectCard is null, getCardSeq throws inside a
        // try and 10000 is reported. The shift used here is seed XOR position.
        int[] cipherCodes = new int["".length()];
        CodePointReader cipherReader = new CodePointReader("");
        int cipherLength = 0;
        while (cipherReader.hasNext()) {
            int ch = cipherReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            cipherCodes[cipherLength] = codec.decode(codec.encode(ch) - (cipherSeed ^ cipherLength));
            cipherLength++;
        }
        String cipherName = new String(cipherCodes, 0, cipherLength);
        short dateLogSeed = (short) (SeedRegistry.getSeed() ^ 0xffff9d27);
        int[] dateLogCodes = new int["".length()];
        CodePointReader dateLogReader = new CodePointReader("");
        int dateLogLength = 0;
        while (dateLogReader.hasNext()) {
            int ch = dateLogReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int encoded = codec.encode(ch);
            // The log prefix for the request time shifts by table ^ (seed + seed + position),
            // added to the encoded character. With a seed of 10, position 1 adds table[1] ^ 21.
            dateLogCodes[dateLogLength] = codec.decode((KeyTable.table[dateLogLength % KeyTable.table.length] ^ dateLogSeed + dateLogSeed + dateLogLength) + encoded);
            dateLogLength++;
        }
        String dateLogPrefix = new String(dateLogCodes, 0, dateLogLength);
        // Three prefixes are built before any work starts, for the request time, the database
        // value and the card sequence. They only affect debug output. This one subtracts twice the
        // seed plus the position.
        short dbValueLogSeed = (short) (RandomSource.nextInt2() ^ 0x37bc);
        int[] dbValueLogCodes = new int["".length()];
        CodePointReader dbValueLogReader = new CodePointReader("");
        int dbValueLogLength = 0;
        while (dbValueLogReader.hasNext()) {
            int ch = dbValueLogReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            dbValueLogCodes[dbValueLogLength] = codec.decode(codec.encode(ch) - (dbValueLogSeed + dbValueLogSeed + dbValueLogLength));
            dbValueLogLength++;
        }
        String dbValueLogPrefix = new String(dbValueLogCodes, 0, dbValueLogLength);
        short cardSeqLogSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffe84d);
        short cardSeqLogStep = (short) (SeededRandom.getRandomInt() ^ 0xffff8fcd);
        int[] cardSeqLogCodes = new int["".length()];
        CodePointReader cardSeqLogReader = new CodePointReader("");
        int cardSeqLogLength = 0;
        while (cardSeqLogReader.hasNext()) {
            int ch = cardSeqLogReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The card-sequence prefix adds the seed, the position and the step, so with a seed of
            // 10 and a step of 3, position 2 is raised by 15.
            cardSeqLogCodes[cardSeqLogLength] = codec.decode(cardSeqLogSeed + cardSeqLogLength + codec.encode(ch) + cardSeqLogStep);
            cardSeqLogLength++;
        }
        String cardSeqLogPrefix = new String(cardSeqLogCodes, 0, cardSeqLogLength);
        // Shown only after the three prefixes are built. From here on, every failure path
        // dismisses the dialog before reporting.
        this.mProgress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        byte[] encDeviceId;
        try {
            // The device id and both preference values follow the same per-field pattern as
            // loadFacePayList: INISAFENetException reports 24, any other exception reports 10000,
            // and the method returns.
            encDeviceId = handShakeManager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        short firstPrefSeed = (short) (SeedState.getKey() ^ 0xffffdc1d);
        int[] firstPrefCodes = new int["".length()];
        CodePointReader firstPrefReader = new CodePointReader("");
        int firstPrefLength = 0;
        while (firstPrefReader.hasNext()) {
            int ch = firstPrefReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // This preference key subtracts three times the seed plus the position: a seed of 10
            // at position 2 subtracts 32.
            firstPrefCodes[firstPrefLength] = codec.decode(codec.encode(ch) - (firstPrefSeed + firstPrefSeed + firstPrefSeed + firstPrefLength));
            firstPrefLength++;
        }
        String firstPrefKey = new String(firstPrefCodes, 0, firstPrefLength);
        byte[] encFirstPref;
        try {
            // A missing value under this key makes getBytes throw on null, so the request stops
            // with 10000 before anything is queued.
            encFirstPref = handShakeManager.encrypt(cipherName, this.mPreferences.getString(firstPrefKey, null).getBytes());
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        short secondPrefSeed = (short) (MersenneRandom.nextInt() ^ 0xffffbbfd);
        int[] secondPrefCodes = new int["".length()];
        CodePointReader secondPrefReader = new CodePointReader("");
        int secondPrefLength = 0;
        while (secondPrefReader.hasNext()) {
            int ch = secondPrefReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The second key adds twice the seed plus the position, with no step: a seed of 10 at
            // position 1 adds 21.
            secondPrefCodes[secondPrefLength] = codec.decode(secondPrefSeed + secondPrefSeed + secondPrefLength + codec.encode(ch));
            secondPrefLength++;
        }
        String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLength);
        byte[] encSecondPref;
        try {
            encSecondPref = handShakeManager.encrypt(cipherName, this.mPreferences.getString(secondPrefKey, null).getBytes());
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        // A value built entirely from the literal rather than read from storage, then encrypted as
        // its own request field. The shift is (position*step ^ seed), added to the encoded
        // character.
        short fixedParamSeed = (short) (SeedState.getKey() ^ 0xffffeb9b);
        short fixedParamStep = (short) (SeedState.getKey() ^ 0xffffbb27);
        int[] fixedParamCodes = new int["".length()];
        CodePointReader fixedParamReader = new CodePointReader("");
        int fixedParamLength = 0;
        while (fixedParamReader.hasNext()) {
            int ch = fixedParamReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            fixedParamCodes[fixedParamLength] = codec.decode((fixedParamLength * fixedParamStep ^ fixedParamSeed) + codec.encode(ch));
            fixedParamLength++;
        }
        String fixedParam = new String(fixedParamCodes, 0, fixedParamLength);
        byte[] encFixedParam;
        byte[] encCardSeq;
        DBManager dbManager;
        try {
            encFixedParam = handShakeManager.encrypt(cipherName, fixedParam.getBytes());
            // The selected card's sequence number is encrypted, logged in plain form, and later
            // used as the database lookup key. All three read the same mSelectCard, which
            // selectCard sets before the flow can reach message 50003.
            encCardSeq = handShakeManager.encrypt(cipherName, this.mSelectCard.getCardSeq().getBytes());
            Logger.logDebug(cardSeqLogPrefix + this.mSelectCard.getCardSeq());
            // Fetching the database manager inside this try means any exception from getDBManager
            // also reports 10000 and stops the request.
            dbManager = AppManager.getDBManager();
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        // Rebuilds the table name for the lookup below by adding three times the seed plus the
        // position to each character.
        short queryTableSeed = (short) (SeedSource.nextSeed() ^ 0xffffa027);
        int[] queryTableCodes = new int["".length()];
        CodePointReader queryTableReader = new CodePointReader("");
        int queryTableLength = 0;
        while (queryTableReader.hasNext()) {
            int ch = queryTableReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            queryTableCodes[queryTableLength] = codec.decode(queryTableSeed + queryTableSeed + queryTableSeed + queryTableLength + codec.encode(ch));
            queryTableLength++;
        }
        String queryTable = new String(queryTableCodes, 0, queryTableLength);
        String cardSeq;
        try {
            // The card sequence is read again in its own try, so an exception from getCardSeq at
            // this point ends the request with 10000.
            cardSeq = this.mSelectCard.getCardSeq();
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        short queryColumnSeed = (short) (RandomSource.nextInt2() ^ 0x7cc1);
        short queryColumnStep = (short) (RandomSource.nextInt2() ^ 0x238b);
        int[] queryColumnCodes = new int["".length()];
        CodePointReader queryColumnReader = new CodePointReader("");
        int queryColumnLength = 0;
        while (queryColumnReader.hasNext()) {
            int ch = queryColumnReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int encoded = codec.encode(ch);
            // The column name is rebuilt with table ^ (seed + seed + position*step) added. With a
            // seed of 10 and a step of 3, position 2 adds table[2] ^ 26.
            queryColumnCodes[queryColumnLength] = codec.decode((KeyTable.table[queryColumnLength % KeyTable.table.length] ^ queryColumnSeed + queryColumnSeed + queryColumnLength * queryColumnStep) + encoded);
            queryColumnLength++;
        }
        String queryColumn = new String(queryColumnCodes, 0, queryColumnLength);
        String dbValue;
        try {
            // queryColumnValue is called with the rebuilt table name, the card sequence and the
            // rebuilt column name, and its flag is true. The result is logged before any check, so
            // a null or empty value is logged too.
            dbValue = dbManager.queryColumnValue(queryTable, cardSeq, queryColumn, true);
            Logger.logDebug(dbValueLogPrefix + dbValue);
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        // A null or empty result is replaced by a rebuilt default, so from here dbValue is never
        // null and the request always carries a value for this field.
        if (TextUtils.isEmpty(dbValue)) {
            short defaultValueSeed = (short) (Random2.nextInt() ^ 0x71a5);
            int[] defaultValueCodes = new int["".length()];
            CodePointReader defaultValueReader = new CodePointReader("");
            int defaultValueLength = 0;
            while (defaultValueReader.hasNext()) {
                int ch = defaultValueReader.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                defaultValueCodes[defaultValueLength] = codec.decode(codec.encode(ch) - (KeyTable.table[defaultValueLength % KeyTable.table.length] ^ defaultValueSeed + defaultValueLength));
                defaultValueLength++;
            }
            dbValue = new String(defaultValueCodes, 0, defaultValueLength);
        }
        byte[] encDbValue;
        Date now;
        try {
            // The database value is encrypted and the timestamp captured together, so the time
            // comes from after the database read.
            encDbValue = handShakeManager.encrypt(cipherName, dbValue.getBytes());
            now = new Date(System.currentTimeMillis());
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        // The date pattern shifts each character up by seed XOR position: a seed of 10 at position
        // 3 adds 9.
        short datePatternSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x22c);
        int[] datePatternCodes = new int["".length()];
        CodePointReader datePatternReader = new CodePointReader("");
        int datePatternLength = 0;
        while (datePatternReader.hasNext()) {
            int ch = datePatternReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            datePatternCodes[datePatternLength] = codec.decode((datePatternSeed ^ datePatternLength) + codec.encode(ch));
            datePatternLength++;
        }
        String datePattern = new String(datePatternCodes, 0, datePatternLength);
        try {
            String requestTime = new SimpleDateFormat(datePattern).format(now);
            Logger.logDebug(dateLogPrefix + requestTime);
            byte[] encRequestTime = handShakeManager.encrypt(cipherName, requestTime.getBytes());
            // The seven encrypted fields are followed by mSerComCd as a plain string, placed just
            // before the listeners. That field is empty when the arguments lacked the key and null
            // when there were no arguments.
            this.mRequestQueue.add(HttpHelper.getAutoPayReg(Utils.getVersionName(this.getActivity()), encDeviceId, encFirstPref, encSecondPref, encFixedParam, encCardSeq, encDbValue,
                    encRequestTime, this.mSerComCd, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO vo) {
                    short responseLogSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x2193);
                    short responseLogStep = (short) (SeededRandom2.getRandomSeed() ^ 0x7f22);
                    int[] responseLogCodes = new int["".length()];
                    CodePointReader responseLogReader = new CodePointReader("");
                    int responseLogLength = 0;
                    while (responseLogReader.hasNext()) {
                        int ch = responseLogReader.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        // This log prefix adds (position*step ^ seed), so with a step of 3 and a
                        // seed of 10, position 2 adds 12.
                        responseLogCodes[responseLogLength] = codec.decode((responseLogLength * responseLogStep ^ responseLogSeed) + codec.encode(ch));
                        responseLogLength++;
                    }
                    String responseLogPrefix = new String(responseLogCodes, 0, responseLogLength);
                    // Handling of non-zero codes follows loadFacePayList: the same split into code
                    // 17, the pair 999 and 2999, and every other code, each with its own bundle
                    // and sendMessage call. Only the success branch differs.
                    Logger.logDebug(responseLogPrefix + vo.toString());
                    FacePaySelectFragment.this.mProgress.dismiss();
                    int resultCode = vo.getResultCode();
                    if (resultCode != 0) {
                        if (resultCode != 17) {
                            short messageKeySeed = (short) (SeedState.getKey() ^ 0xffff9d8e);
                            int[] messageKeyCodes = new int["".length()];
                            CodePointReader messageKeyReader = new CodePointReader("");
                            int messageKeyLength = 0;
                            while (messageKeyReader.hasNext()) {
                                int ch = messageKeyReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                // Unlike loadFacePayList, this message key adds three times the
                                // seed plus the position, so with a seed of 10, position 1 is
                                // raised by 31.
                                messageKeyCodes[messageKeyLength] = codec.decode(messageKeySeed + messageKeySeed + messageKeySeed + messageKeyLength + codec.encode(ch));
                                messageKeyLength++;
                            }
                            String messageKey = new String(messageKeyCodes, 0, messageKeyLength);
                            if (resultCode != 999 && resultCode != 2999) {
                                Bundle bundle = new Bundle();
                                bundle.putString(messageKey, vo.getResultMsg());
                                FacePaySelectFragment.this.sendMessage(vo.getResultCode(), bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                short startDateSeed = (short) (SeedRegistry.getSeed() ^ 0xffffa8c5);
                                short startDateStep = (short) (SeedRegistry.getSeed() ^ 0xfffff21e);
                                int[] startDateCodes = new int["".length()];
                                CodePointReader startDateReader = new CodePointReader("");
                                int startDateLength = 0;
                                while (startDateReader.hasNext()) {
                                    int ch = startDateReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    int encoded = codec.encode(ch);
                                    // Precedence makes the shift table ^ (seed + seed +
                                    // position*step), added to the encoded character.
                                    startDateCodes[startDateLength] = codec.decode((KeyTable.table[startDateLength % KeyTable.table.length] ^ startDateSeed + startDateSeed + startDateLength * startDateStep) + encoded);
                                    startDateLength++;
                                }
                                bundle.putString(new String(startDateCodes, 0, startDateLength), vo.getStartDate());
                                short startTimeSeed = (short) (MersenneRandom.nextInt() ^ 0xffff8db6);
                                int[] startTimeCodes = new int["".length()];
                                CodePointReader startTimeReader = new CodePointReader("");
                                int startTimeLength = 0;
                                while (startTimeReader.hasNext()) {
                                    int ch = startTimeReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    // This key subtracts table ^ (seed + position); with a seed of
                                    // 10, position 2 uses table[2] ^ 12.
                                    startTimeCodes[startTimeLength] = codec.decode(codec.encode(ch) - (KeyTable.table[startTimeLength % KeyTable.table.length] ^ startTimeSeed + startTimeLength));
                                    startTimeLength++;
                                }
                                bundle.putString(new String(startTimeCodes, 0, startTimeLength), vo.getStartTime());
                                short endDateSeed = (short) (SeedState.getKey() ^ 0xffff9966);
                                int[] endDateCodes = new int["".length()];
                                CodePointReader endDateReader = new CodePointReader("");
                                int endDateLength = 0;
                                while (endDateReader.hasNext()) {
                                    int ch = endDateReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    endDateCodes[endDateLength] = codec.decode((endDateSeed ^ endDateLength) + codec.encode(ch));
                                    endDateLength++;
                                }
                                bundle.putString(new String(endDateCodes, 0, endDateLength), vo.getEndDate());
                                short endTimeSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffdb6c);
                                short endTimeStep = (short) (SeededRandom.getRandomInt() ^ 0xfffffa63);
                                int[] endTimeCodes = new int["".length()];
                                CodePointReader endTimeReader = new CodePointReader("");
                                int endTimeLength = 0;
                                while (endTimeReader.hasNext()) {
                                    int ch = endTimeReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    // This key subtracts the seed plus the position and then the
                                    // step, so a seed of 10 and a step of 3 give 15 at position 2.
                                    endTimeCodes[endTimeLength] = codec.decode(codec.encode(ch) - (endTimeSeed + endTimeLength) - endTimeStep);
                                    endTimeLength++;
                                }
                                bundle.putString(new String(endTimeCodes, 0, endTimeLength), vo.getEndTime());
                                bundle.putString(messageKey, vo.getMsg());
                                FacePaySelectFragment.this.sendMessage(vo.getResultCode(), bundle);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            short updateFlagSeed = (short) (RandomSource.nextInt2() ^ 0x628);
                            int[] updateFlagCodes = new int["".length()];
                            CodePointReader updateFlagReader = new CodePointReader("");
                            int updateFlagLength = 0;
                            while (updateFlagReader.hasNext()) {
                                int ch = updateFlagReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                // The update-flag key subtracts the seed plus the position, with
                                // no step.
                                updateFlagCodes[updateFlagLength] = codec.decode(codec.encode(ch) - (updateFlagSeed + updateFlagLength));
                                updateFlagLength++;
                            }
                            bundle.putString(new String(updateFlagCodes, 0, updateFlagLength), vo.getUpdateFlag());
                            short marketUrlSeed = (short) (Random2.nextInt() ^ 0x3569);
                            short marketUrlStep = (short) (Random2.nextInt() ^ 0x414d);
                            int[] marketUrlCodes = new int["".length()];
                            CodePointReader marketUrlReader = new CodePointReader("");
                            int marketUrlLength = 0;
                            while (marketUrlReader.hasNext()) {
                                int ch = marketUrlReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                // The market-URL key subtracts the seed plus the position and adds
                                // the step back, giving a net -9 for a seed of 10, a step of 3 and
                                // position 2.
                                marketUrlCodes[marketUrlLength] = codec.decode(codec.encode(ch) - (marketUrlSeed + marketUrlLength) + marketUrlStep);
                                marketUrlLength++;
                            }
                            bundle.putString(new String(marketUrlCodes, 0, marketUrlLength), vo.getMarketurl());
                            short appVerSeed = (short) (SeededRandom2.getRandomSeed() ^ 0xc5a);
                            short appVerStep = (short) (SeededRandom2.getRandomSeed() ^ 0x76dc);
                            int[] appVerCodes = new int["".length()];
                            CodePointReader appVerReader = new CodePointReader("");
                            int appVerLength = 0;
                            while (appVerReader.hasNext()) {
                                int ch = appVerReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                // The app-version key subtracts table ^ (position*step + seed);
                                // position 2 with a step of 3 and a seed of 10 uses table[2] ^ 16.
                                appVerCodes[appVerLength] = codec.decode(codec.encode(ch) - (KeyTable.table[appVerLength % KeyTable.table.length] ^ appVerLength * appVerStep + appVerSeed));
                                appVerLength++;
                            }
                            bundle.putString(new String(appVerCodes, 0, appVerLength), vo.getAppver());
                            if (!TextUtils.isEmpty(vo.getFlagMsg())) {
                                short flagMsgSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffe0ed);
                                short flagMsgStep = (short) (SeededRandom.getRandomInt() ^ 0xffffc618);
                                int[] flagMsgCodes = new int["".length()];
                                CodePointReader flagMsgReader = new CodePointReader("");
                                int flagMsgLength = 0;
                                while (flagMsgReader.hasNext()) {
                                    int ch = flagMsgReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    // As in the other requests, the flag message is stored only
                                    // when it is non-empty; its key subtracts (position*step ^
                                    // seed).
                                    flagMsgCodes[flagMsgLength] = codec.decode(codec.encode(ch) - (flagMsgLength * flagMsgStep ^ flagMsgSeed));
                                    flagMsgLength++;
                                }
                                bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), vo.getFlagMsg());
                            }
                            FacePaySelectFragment.this.sendMessage(17, bundle);
                        }
                    } else {
                        // On success the fragment finishes first and then tells the hosting
                        // activity what changed. getActivity() is cast to ConfigActivity, so this
                        // code expects that activity as its host and would throw
                        // ClassCastException under any other.
                        FacePaySelectFragment.this.finish();
                        String changeType = FacePaySelectFragment.this.mChangeType;
                        short applyTypeSeed = (short) (SeedRegistry.getSeed() ^ 0xfffff563);
                        int[] applyTypeCodes = new int["".length()];
                        CodePointReader applyTypeReader = new CodePointReader("");
                        int applyTypeLength = 0;
                        while (applyTypeReader.hasNext()) {
                            int ch = applyTypeReader.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            applyTypeCodes[applyTypeLength] = codec.decode(applyTypeSeed + applyTypeLength + codec.encode(ch));
                            applyTypeLength++;
                        }
                        // mChangeType is compared with two rebuilt values in turn: the first calls
                        // applyAutoPayCard and the second updateAutoPayCard. Any other type does
                        // nothing beyond finishing. equals is called on the rebuilt string, so a
                        // null mChangeType simply matches neither.
                        if (new String(applyTypeCodes, 0, applyTypeLength).equals(changeType)) {
                            ((ConfigActivity) FacePaySelectFragment.this.getActivity()).applyAutoPayCard(FacePaySelectFragment.this.mSelectCard);
                        } else {
                            String otherChangeType = FacePaySelectFragment.this.mChangeType;
                            short updateTypeSeed = (short) (SeedState.getKey() ^ 0xffffd4a9);
                            short updateTypeStep = (short) (SeedState.getKey() ^ 0xffffe579);
                            int[] updateTypeCodes = new int["".length()];
                            CodePointReader updateTypeReader = new CodePointReader("");
                            int updateTypeLength = 0;
                            while (updateTypeReader.hasNext()) {
                                int ch = updateTypeReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                // The second type value adds the seed and the position and
                                // subtracts the step.
                                updateTypeCodes[updateTypeLength] = codec.decode(updateTypeSeed + updateTypeLength + codec.encode(ch) - updateTypeStep);
                                updateTypeLength++;
                            }
                            if (new String(updateTypeCodes, 0, updateTypeLength).equals(otherChangeType)) {
                                ((ConfigActivity) FacePaySelectFragment.this.getActivity()).updateAutoPayCard(FacePaySelectFragment.this.mSelectCard);
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The same error mapping as the other requests: timeout sends 999999999 with
                    // an empty bundle, server error sends 999, and anything else sends 10000.
                    FacePaySelectFragment.this.mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        FacePaySelectFragment.this.sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        FacePaySelectFragment.this.sendMessage(999);
                    } else {
                        FacePaySelectFragment.this.sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            // Covers formatting the date, encrypting the request time, and building or queueing
            // the request; later errors arrive through the error listener.
            this.mProgress.dismiss();
            this.sendMessage(24);
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
        }
    }

    /**
     * Binds the view fields and prepares the card list. The layout manager and the divider both
     * use orientation 0, which is horizontal. mCardList and mAdapter are created here, so
     * loadFacePayList relies on onCreateView having run; the fragment lifecycle ensures that
     * happens before onActivityCreated posts 50001.
     */
    private void initViews(View view) {
        this.facePayBackground = (ConstraintLayout) view.findViewById(R.id.face_pay_background);
        this.closeBtn = (ImageButton) view.findViewById(R.id.face_pay_select_close_btn);
        this.closeBtn.setOnClickListener(this);
        this.mCardRecyclerView = (RecyclerView) view.findViewById(R.id.card_list);
        // With mColumnCount at 1 or less the cards scroll horizontally without reversing. Larger
        // counts switch to a grid with that many columns.
        if (this.mColumnCount <= 1) {
            this.mCardRecyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
        } else {
            this.mCardRecyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), this.mColumnCount));
        }

        // The divider uses the fragment's own drawable in place of the default, and it is added
        // once per view creation.
        DividerItemDecoration decoration = new DividerItemDecoration(this.getContext(), 0);
        decoration.setDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.face_pay_select_divider));
        this.mCardRecyclerView.addItemDecoration(decoration);
        // A fresh list is created each time the view is built and handed to the new adapter. Later
        // appends in loadFacePayList go through this field into the list the adapter was given.
        this.mCardList = new ArrayList<>();
        this.mAdapter = new FacePaySelectViewAdapter(this.getContext(), this.mCardList, this.mListener);
        this.mCardRecyclerView.setAdapter(this.mAdapter);
    }

    /**
     * 간편결제등록
     */
    private void requestFacePayReg() {
        // 암호화에 사용할 문자열 복원
        short cipherSeed = (short) (SeedSource.nextSeed() ^ 0xfffff2ec);
        // Sends the registration for mSelectCard through getFacePayReg. It follows the same field
        // sequence as requestAutoPayReg but uses its own rebuilt strings and does not send
        // mSerComCd. On success it routes to applyFacePayCard or applyFacePayRegComplete. The
        // cipher-name shift adds the seed plus the position.
        int[] cipherCodes = new int["".length()];
        CodePointReader cipherReader = new CodePointReader("");
        int cipherLength = 0;
        while (cipherReader.hasNext()) {
            int ch = cipherReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            cipherCodes[cipherLength] = codec.decode(cipherSeed + cipherLength + codec.encode(ch));
            cipherLength++;
        }
        String cipherName = new String(cipherCodes, 0, cipherLength);
        short dateLogSeed = (short) (SeedState.getKey() ^ 0xffffc6e4);
        short dateLogStep = (short) (SeedState.getKey() ^ 0xffffb361);
        int[] dateLogCodes = new int["".length()];
        CodePointReader dateLogReader = new CodePointReader("");
        int dateLogLength = 0;
        while (dateLogReader.hasNext()) {
            int ch = dateLogReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The date-log prefix adds the seed and the position and subtracts the step, a net +9
            // for a seed of 10, a step of 3 and position 2.
            dateLogCodes[dateLogLength] = codec.decode(dateLogSeed + dateLogLength + codec.encode(ch) - dateLogStep);
            dateLogLength++;
        }
        String dateLogPrefix = new String(dateLogCodes, 0, dateLogLength);
        short dbValueLogSeed = (short) (SeedSource.nextSeed() ^ 0xffffe302);
        int[] dbValueLogCodes = new int["".length()];
        CodePointReader dbValueLogReader = new CodePointReader("");
        int dbValueLogLength = 0;
        while (dbValueLogReader.hasNext()) {
            int ch = dbValueLogReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The database-value prefix subtracts seed XOR position, so a seed of 10 at position 3
            // subtracts 9.
            dbValueLogCodes[dbValueLogLength] = codec.decode(codec.encode(ch) - (dbValueLogSeed ^ dbValueLogLength));
            dbValueLogLength++;
        }
        String dbValueLogPrefix = new String(dbValueLogCodes, 0, dbValueLogLength);
        short cardSeqLogSeed = (short) (SeedRegistry.getSeed() ^ 0xffffd730);
        int[] cardSeqLogCodes = new int["".length()];
        CodePointReader cardSeqLogReader = new CodePointReader("");
        int cardSeqLogLength = 0;
        while (cardSeqLogReader.hasNext()) {
            int ch = cardSeqLogReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int encoded = codec.encode(ch);
            // The card-sequence prefix adds table ^ (seed + seed + position); with a seed of 10,
            // position 1 uses table[1] ^ 21.
            cardSeqLogCodes[cardSeqLogLength] = codec.decode((KeyTable.table[cardSeqLogLength % KeyTable.table.length] ^ cardSeqLogSeed + cardSeqLogSeed + cardSeqLogLength) + encoded);
            cardSeqLogLength++;
        }
        String cardSeqLogPrefix = new String(cardSeqLogCodes, 0, cardSeqLogLength);
        // From this point every failure path dismisses the dialog before reporting its code.
        this.mProgress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        byte[] encDeviceId;
        try {
            // The device id is encrypted first; 24 is reported for handshake errors and 10000 for
            // anything else, including a null id.
            encDeviceId = handShakeManager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        short firstPrefSeed = (short) (Random2.nextInt() ^ 0x2f5a);
        int[] firstPrefCodes = new int["".length()];
        CodePointReader firstPrefReader = new CodePointReader("");
        int firstPrefLength = 0;
        while (firstPrefReader.hasNext()) {
            int ch = firstPrefReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The first preference key subtracts twice the seed plus the position: a seed of 10 at
            // position 1 subtracts 21.
            firstPrefCodes[firstPrefLength] = codec.decode(codec.encode(ch) - (firstPrefSeed + firstPrefSeed + firstPrefLength));
            firstPrefLength++;
        }
        String firstPrefKey = new String(firstPrefCodes, 0, firstPrefLength);
        byte[] encFirstPref;
        try {
            // A missing preference makes getBytes throw on null, so the method reports 10000 and
            // returns without queueing.
            encFirstPref = handShakeManager.encrypt(cipherName, this.mPreferences.getString(firstPrefKey, null).getBytes());
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        short secondPrefSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffafa3);
        short secondPrefStep = (short) (SeededRandom.getRandomInt() ^ 0xffffae7c);
        int[] secondPrefCodes = new int["".length()];
        CodePointReader secondPrefReader = new CodePointReader("");
        int secondPrefLength = 0;
        while (secondPrefReader.hasNext()) {
            int ch = secondPrefReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The second key adds the seed, the position and the step, so a seed of 10 and a step
            // of 3 raise position 2 by 15.
            secondPrefCodes[secondPrefLength] = codec.decode(secondPrefSeed + secondPrefLength + codec.encode(ch) + secondPrefStep);
            secondPrefLength++;
        }
        String secondPrefKey = new String(secondPrefCodes, 0, secondPrefLength);
        byte[] encSecondPref;
        try {
            encSecondPref = handShakeManager.encrypt(cipherName, this.mPreferences.getString(secondPrefKey, null).getBytes());
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        short fixedParamSeed = (short) (MersenneRandom.nextInt() ^ 0xffffba02);
        int[] fixedParamCodes = new int["".length()];
        CodePointReader fixedParamReader = new CodePointReader("");
        int fixedParamLength = 0;
        while (fixedParamReader.hasNext()) {
            int ch = fixedParamReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The fixed value subtracts three times the seed plus the position; it is never read
            // from storage.
            fixedParamCodes[fixedParamLength] = codec.decode(codec.encode(ch) - (fixedParamSeed + fixedParamSeed + fixedParamSeed + fixedParamLength));
            fixedParamLength++;
        }
        String fixedParam = new String(fixedParamCodes, 0, fixedParamLength);
        byte[] encFixedParam;
        byte[] encCardSeq;
        DBManager dbManager;
        try {
            encFixedParam = handShakeManager.encrypt(cipherName, fixedParam.getBytes());
            // The card sequence is encrypted and logged, and later serves as the database lookup
            // key, so mSelectCard must already be set by selectCard.
            encCardSeq = handShakeManager.encrypt(cipherName, this.mSelectCard.getCardSeq().getBytes());
            Logger.logDebug(cardSeqLogPrefix + this.mSelectCard.getCardSeq());
            dbManager = AppManager.getDBManager();
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        // The table-name key adds twice the seed plus the position.
        short queryTableSeed = (short) (SeedState.getKey() ^ 0xfffffa1e);
        int[] queryTableCodes = new int["".length()];
        CodePointReader queryTableReader = new CodePointReader("");
        int queryTableLength = 0;
        while (queryTableReader.hasNext()) {
            int ch = queryTableReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            queryTableCodes[queryTableLength] = codec.decode(queryTableSeed + queryTableSeed + queryTableLength + codec.encode(ch));
            queryTableLength++;
        }
        String queryTable = new String(queryTableCodes, 0, queryTableLength);
        String cardSeq;
        try {
            // A separate read of the card sequence; an exception here ends the request with 10000.
            cardSeq = this.mSelectCard.getCardSeq();
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        short queryColumnSeed = (short) (SeededRandom.getRandomInt() ^ 0xffffdc1e);
        short queryColumnStep = (short) (SeededRandom.getRandomInt() ^ 0xffffdabc);
        int[] queryColumnCodes = new int["".length()];
        CodePointReader queryColumnReader = new CodePointReader("");
        int queryColumnLength = 0;
        while (queryColumnReader.hasNext()) {
            int ch = queryColumnReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // The column key adds (position*step ^ seed), which is 6 ^ 10 = 12 for position 2, a
            // step of 3 and a seed of 10.
            queryColumnCodes[queryColumnLength] = codec.decode((queryColumnLength * queryColumnStep ^ queryColumnSeed) + codec.encode(ch));
            queryColumnLength++;
        }
        String queryColumn = new String(queryColumnCodes, 0, queryColumnLength);
        String dbValue;
        try {
            // The same lookup call as in requestAutoPayReg, with the flag set to true; the raw
            // result is logged before it is checked.
            dbValue = dbManager.queryColumnValue(queryTable, cardSeq, queryColumn, true);
            Logger.logDebug(dbValueLogPrefix + dbValue);
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        // A null or empty lookup result is replaced by a default that adds three times the seed
        // plus the position, so the encrypt call below never receives null.
        if (TextUtils.isEmpty(dbValue)) {
            short defaultValueSeed = (short) (SeedState.getKey() ^ 0xffffe3c7);
            int[] defaultValueCodes = new int["".length()];
            CodePointReader defaultValueReader = new CodePointReader("");
            int defaultValueLength = 0;
            while (defaultValueReader.hasNext()) {
                int ch = defaultValueReader.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                defaultValueCodes[defaultValueLength] = codec.decode(defaultValueSeed + defaultValueSeed + defaultValueSeed + defaultValueLength + codec.encode(ch));
                defaultValueLength++;
            }
            dbValue = new String(defaultValueCodes, 0, defaultValueLength);
        }
        byte[] encDbValue;
        Date now;
        try {
            // The database value is encrypted, then the timestamp is captured in the same try.
            encDbValue = handShakeManager.encrypt(cipherName, dbValue.getBytes());
            now = new Date(System.currentTimeMillis());
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
            return;
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
            return;
        }
        short datePatternSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x5de7);
        short datePatternStep = (short) (SeededRandom2.getRandomSeed() ^ 0x41d8);
        int[] datePatternCodes = new int["".length()];
        CodePointReader datePatternReader = new CodePointReader("");
        int datePatternLength = 0;
        while (datePatternReader.hasNext()) {
            int ch = datePatternReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int encoded = codec.encode(ch);
            // The date pattern shifts by table ^ (seed + seed + position*step), added. An invalid
            // result makes SimpleDateFormat throw, and the outer catch reports 10000.
            datePatternCodes[datePatternLength] = codec.decode((KeyTable.table[datePatternLength % KeyTable.table.length] ^ datePatternSeed + datePatternSeed + datePatternLength * datePatternStep) + encoded);
            datePatternLength++;
        }
        String datePattern = new String(datePatternCodes, 0, datePatternLength);
        try {
            String requestTime = new SimpleDateFormat(datePattern).format(now);
            Logger.logDebug(dateLogPrefix + requestTime);
            byte[] encRequestTime = handShakeManager.encrypt(cipherName, requestTime.getBytes());
            // Compared with getAutoPayReg, the argument list has the same seven encrypted fields
            // in the same order but no service code.
            this.mRequestQueue.add(HttpHelper.getFacePayReg(Utils.getVersionName(this.getActivity()), encDeviceId, encFirstPref, encSecondPref, encFixedParam, encCardSeq, encDbValue,
                    encRequestTime, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO vo) {
                    short responseLogSeed = (short) (SeedState.getKey() ^ 0xffffd351);
                    int[] responseLogCodes = new int["".length()];
                    CodePointReader responseLogReader = new CodePointReader("");
                    int responseLogLength = 0;
                    while (responseLogReader.hasNext()) {
                        int ch = responseLogReader.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        // The response-log prefix subtracts the seed plus the position.
                        responseLogCodes[responseLogLength] = codec.decode(codec.encode(ch) - (responseLogSeed + responseLogLength));
                        responseLogLength++;
                    }
                    String responseLogPrefix = new String(responseLogCodes, 0, responseLogLength);
                    Logger.logDebug(responseLogPrefix + vo.toString());
                    FacePaySelectFragment.this.mProgress.dismiss();
                    int resultCode = vo.getResultCode();
                    // Non-zero codes are handled as in the other two requests; success is the only
                    // branch specific to this request.
                    if (resultCode != 0) {
                        if (resultCode != 17) {
                            short messageKeySeed = (short) (SeedRegistry.getSeed() ^ 0xffffc113);
                            short messageKeyStep = (short) (SeedRegistry.getSeed() ^ 0xffffffa9);
                            int[] messageKeyCodes = new int["".length()];
                            CodePointReader messageKeyReader = new CodePointReader("");
                            int messageKeyLength = 0;
                            while (messageKeyReader.hasNext()) {
                                int ch = messageKeyReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                // This message key subtracts the seed plus the position and adds
                                // the step, a net -9 for a seed of 10, a step of 3 and position 2.
                                messageKeyCodes[messageKeyLength] = codec.decode(codec.encode(ch) - (messageKeySeed + messageKeyLength) + messageKeyStep);
                                messageKeyLength++;
                            }
                            String messageKey = new String(messageKeyCodes, 0, messageKeyLength);
                            if (resultCode != 999 && resultCode != 2999) {
                                Bundle bundle = new Bundle();
                                bundle.putString(messageKey, vo.getResultMsg());
                                FacePaySelectFragment.this.sendMessage(vo.getResultCode(), bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                short startDateSeed = (short) (SeedSource.nextSeed() ^ 0xffffcf3d);
                                short startDateStep = (short) (SeedSource.nextSeed() ^ 0xffffdca8);
                                int[] startDateCodes = new int["".length()];
                                CodePointReader startDateReader = new CodePointReader("");
                                int startDateLength = 0;
                                while (startDateReader.hasNext()) {
                                    int ch = startDateReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    // Precedence makes the subtracted amount table ^
                                    // (position*step + seed).
                                    startDateCodes[startDateLength] = codec.decode(codec.encode(ch) - (KeyTable.table[startDateLength % KeyTable.table.length] ^ startDateLength * startDateStep + startDateSeed));
                                    startDateLength++;
                                }
                                bundle.putString(new String(startDateCodes, 0, startDateLength), vo.getStartDate());
                                short startTimeSeed = (short) (MersenneRandom.nextInt() ^ 0xffffd947);
                                short startTimeStep = (short) (MersenneRandom.nextInt() ^ 0xffff96f0);
                                int[] startTimeCodes = new int["".length()];
                                CodePointReader startTimeReader = new CodePointReader("");
                                int startTimeLength = 0;
                                while (startTimeReader.hasNext()) {
                                    int ch = startTimeReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    // The start-time key subtracts (position*step ^ seed).
                                    startTimeCodes[startTimeLength] = codec.decode(codec.encode(ch) - (startTimeLength * startTimeStep ^ startTimeSeed));
                                    startTimeLength++;
                                }
                                bundle.putString(new String(startTimeCodes, 0, startTimeLength), vo.getStartTime());
                                short endDateSeed = (short) (RandomSource.nextInt2() ^ 0x3384);
                                int[] endDateCodes = new int["".length()];
                                CodePointReader endDateReader = new CodePointReader("");
                                int endDateLength = 0;
                                while (endDateReader.hasNext()) {
                                    int ch = endDateReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    // The end-date key adds the seed plus the position.
                                    endDateCodes[endDateLength] = codec.decode(endDateSeed + endDateLength + codec.encode(ch));
                                    endDateLength++;
                                }
                                bundle.putString(new String(endDateCodes, 0, endDateLength), vo.getEndDate());
                                short endTimeSeed = (short) (SeedSource.nextSeed() ^ 0xffffc7ce);
                                short endTimeStep = (short) (SeedSource.nextSeed() ^ 0xffff9eb7);
                                int[] endTimeCodes = new int["".length()];
                                CodePointReader endTimeReader = new CodePointReader("");
                                int endTimeLength = 0;
                                while (endTimeReader.hasNext()) {
                                    int ch = endTimeReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    // The end-time key adds the seed and the position and
                                    // subtracts the step.
                                    endTimeCodes[endTimeLength] = codec.decode(endTimeSeed + endTimeLength + codec.encode(ch) - endTimeStep);
                                    endTimeLength++;
                                }
                                bundle.putString(new String(endTimeCodes, 0, endTimeLength), vo.getEndTime());
                                bundle.putString(messageKey, vo.getMsg());
                                FacePaySelectFragment.this.sendMessage(vo.getResultCode(), bundle);
                            }
                        } else {
                            Bundle bundle = new Bundle();
                            short updateFlagSeed = (short) (MersenneRandom.nextInt() ^ 0xfffff23e);
                            int[] updateFlagCodes = new int["".length()];
                            CodePointReader updateFlagReader = new CodePointReader("");
                            int updateFlagLength = 0;
                            while (updateFlagReader.hasNext()) {
                                int ch = updateFlagReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                // The update-flag key subtracts seed XOR position.
                                updateFlagCodes[updateFlagLength] = codec.decode(codec.encode(ch) - (updateFlagSeed ^ updateFlagLength));
                                updateFlagLength++;
                            }
                            bundle.putString(new String(updateFlagCodes, 0, updateFlagLength), vo.getUpdateFlag());
                            short marketUrlSeed = (short) (SeedState.getKey() ^ 0xfffff810);
                            int[] marketUrlCodes = new int["".length()];
                            CodePointReader marketUrlReader = new CodePointReader("");
                            int marketUrlLength = 0;
                            while (marketUrlReader.hasNext()) {
                                int ch = marketUrlReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                int encoded = codec.encode(ch);
                                // The market-URL key adds table ^ (seed + seed + position).
                                marketUrlCodes[marketUrlLength] = codec.decode((KeyTable.table[marketUrlLength % KeyTable.table.length] ^ marketUrlSeed + marketUrlSeed + marketUrlLength) + encoded);
                                marketUrlLength++;
                            }
                            bundle.putString(new String(marketUrlCodes, 0, marketUrlLength), vo.getMarketurl());
                            short appVerSeed = (short) (MersenneRandom.nextInt() ^ 0xffffa5bd);
                            int[] appVerCodes = new int["".length()];
                            CodePointReader appVerReader = new CodePointReader("");
                            int appVerLength = 0;
                            while (appVerReader.hasNext()) {
                                int ch = appVerReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                // The app-version key subtracts twice the seed plus the position.
                                appVerCodes[appVerLength] = codec.decode(codec.encode(ch) - (appVerSeed + appVerSeed + appVerLength));
                                appVerLength++;
                            }
                            bundle.putString(new String(appVerCodes, 0, appVerLength), vo.getAppver());
                            // The flag message entry is added only when non-empty; its key adds
                            // the seed, the position and the step.
                            if (!TextUtils.isEmpty(vo.getFlagMsg())) {
                                short flagMsgSeed = (short) (SeededRandom.getRandomInt() ^ 0xffff858b);
                                short flagMsgStep = (short) (SeededRandom.getRandomInt() ^ 0xffffed71);
                                int[] flagMsgCodes = new int["".length()];
                                CodePointReader flagMsgReader = new CodePointReader("");
                                int flagMsgLength = 0;
                                while (flagMsgReader.hasNext()) {
                                    int ch = flagMsgReader.nextChar();
                                    CharCodec codec = CharCodec.forIndex(ch);
                                    flagMsgCodes[flagMsgLength] = codec.decode(flagMsgSeed + flagMsgLength + codec.encode(ch) + flagMsgStep);
                                    flagMsgLength++;
                                }
                                bundle.putString(new String(flagMsgCodes, 0, flagMsgLength), vo.getFlagMsg());
                            }
                            FacePaySelectFragment.this.sendMessage(17, bundle);
                        }
                    } else {
                        // On success the fragment finishes, and the change type then selects which
                        // ConfigActivity method receives the selected card.
                        FacePaySelectFragment.this.finish();
                        String changeType = FacePaySelectFragment.this.mChangeType;
                        short applyTypeSeed = (short) (RandomSource.nextInt2() ^ 0x2630);
                        int[] applyTypeCodes = new int["".length()];
                        CodePointReader applyTypeReader = new CodePointReader("");
                        int applyTypeLength = 0;
                        while (applyTypeReader.hasNext()) {
                            int ch = applyTypeReader.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            applyTypeCodes[applyTypeLength] = codec.decode(codec.encode(ch) - (applyTypeSeed + applyTypeSeed + applyTypeSeed + applyTypeLength));
                            applyTypeLength++;
                        }
                        // The first rebuilt type value calls applyFacePayCard and the second calls
                        // applyFacePayRegComplete; any other type, or null, calls neither.
                        if (new String(applyTypeCodes, 0, applyTypeLength).equals(changeType)) {
                            ((ConfigActivity) FacePaySelectFragment.this.getActivity()).applyFacePayCard(FacePaySelectFragment.this.mSelectCard);
                        } else {
                            String otherChangeType = FacePaySelectFragment.this.mChangeType;
                            short completeTypeSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x60c2);
                            int[] completeTypeCodes = new int["".length()];
                            CodePointReader completeTypeReader = new CodePointReader("");
                            int completeTypeLength = 0;
                            while (completeTypeReader.hasNext()) {
                                int ch = completeTypeReader.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                completeTypeCodes[completeTypeLength] = codec.decode(completeTypeSeed + completeTypeSeed + completeTypeLength + codec.encode(ch));
                                completeTypeLength++;
                            }
                            if (new String(completeTypeCodes, 0, completeTypeLength).equals(otherChangeType)) {
                                ((ConfigActivity) FacePaySelectFragment.this.getActivity()).applyFacePayRegComplete(FacePaySelectFragment.this.mSelectCard);
                            }
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The same three-way error mapping as the other requests, after the dialog is
                    // dismissed.
                    FacePaySelectFragment.this.mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        FacePaySelectFragment.this.sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        FacePaySelectFragment.this.sendMessage(999);
                    } else {
                        FacePaySelectFragment.this.sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            this.mProgress.dismiss();
            this.sendMessage(24);
        } catch (Exception e) {
            this.mProgress.dismiss();
            this.sendMessage(10000);
        }
    }

    /**
     * Entry point for a picked card. It stores the card, then chooses one of three screens by
     * comparing the card's regYn with two rebuilt values. The first match opens a rebuilt action
     * carrying an int extra of 5. The second also carries the values of getCardFirmCd,
     * getAffiFirmNo, getDispFirmCd, getCardBinNo and getMemCardNm. Anything else, including a null
     * regYn, opens a different action from the activity with request code 49.
     */
    public void selectCard(CardModel card) {
        // Stored before any branch, so the registration requests and handleCardActivityResult
        // later read this same card.
        this.mSelectCard = card;
        short registeredSeed = (short) (RandomSource.nextInt2() ^ 0x22e5);
        int[] registeredCodes = new int["".length()];
        CodePointReader registeredReader = new CodePointReader("");
        int registeredLength = 0;
        while (registeredReader.hasNext()) {
            int ch = registeredReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            registeredCodes[registeredLength] = codec.decode(codec.encode(ch) - (registeredSeed ^ registeredLength));
            registeredLength++;
        }
        // equals is called on the rebuilt string, so a card whose regYn is null simply does not
        // match.
        boolean registered = new String(registeredCodes, 0, registeredLength).equals(card.getRegYn());
        short extraKeySeed = (short) (Random2.nextInt() ^ 0x3fe7);
        int[] extraKeyCodes = new int["".length()];
        CodePointReader extraKeyReader = new CodePointReader("");
        int extraKeyLength = 0;
        while (extraKeyReader.hasNext()) {
            int ch = extraKeyReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int encoded = codec.encode(ch);
            extraKeyCodes[extraKeyLength] = codec.decode((KeyTable.table[extraKeyLength % KeyTable.table.length] ^ extraKeySeed + extraKeySeed + extraKeyLength) + encoded);
            extraKeyLength++;
        }
        // The extra key and the action are rebuilt once and shared by the first two branches; the
        // third branch builds its own action and keys.
        String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
        short actionSeed = (short) (Random2.nextInt() ^ 0x1a0a);
        int[] actionCodes = new int["".length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int ch = actionReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            actionCodes[actionLength] = codec.decode(codec.encode(ch) - (actionSeed + actionSeed + actionLength));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);
        // Both of the first two branches call finish() before starting the next screen and use the
        // fragment's startActivityForResult with request code 0. handleCardActivityResult acts
        // only on 49, so it does nothing with these results.
        if (registered) {
            this.finish();
            Intent intent = new Intent(action);
            intent.putExtra(extraKey, 5);
            // setPackage limits the implicit intent to activities in this app's own package.
            intent.setPackage(this.getActivity().getPackageName());
            this.startActivityForResult(intent, 0);
        } else {
            String regYn = this.mSelectCard.getRegYn();
            short altRegSeed = (short) (SeedRegistry.getSeed() ^ 0xffffd8ef);
            short altRegStep = (short) (SeedRegistry.getSeed() ^ 0xffff831a);
            int[] altRegCodes = new int["\t".length()];
            CodePointReader altRegReader = new CodePointReader("\t");
            int altRegLength = 0;
            while (altRegReader.hasNext()) {
                int ch = altRegReader.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                altRegCodes[altRegLength] = codec.decode(altRegSeed + altRegLength + codec.encode(ch) + altRegStep);
                altRegLength++;
            }
            // The second comparison reads regYn from mSelectCard, which is the same card as the
            // argument because it was assigned above.
            if (new String(altRegCodes, 0, altRegLength).equals(regYn)) {
                this.finish();
                Bundle bundle = new Bundle();
                short typeKeySeed = (short) (SeededRandom.getRandomInt() ^ 0xffffac05);
                int[] typeKeyCodes = new int["".length()];
                CodePointReader typeKeyReader = new CodePointReader("");
                int typeKeyLength = 0;
                while (typeKeyReader.hasNext()) {
                    int ch = typeKeyReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    typeKeyCodes[typeKeyLength] = codec.decode(codec.encode(ch) - (typeKeySeed + typeKeySeed + typeKeySeed + typeKeyLength));
                    typeKeyLength++;
                }
                String typeKey = new String(typeKeyCodes, 0, typeKeyLength);
                short typeValueSeed = (short) (SeedState.getKey() ^ 0xfffff748);
                int[] typeValueCodes = new int["".length()];
                CodePointReader typeValueReader = new CodePointReader("");
                int typeValueLength = 0;
                while (typeValueReader.hasNext()) {
                    int ch = typeValueReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    typeValueCodes[typeValueLength] = codec.decode(typeValueSeed + typeValueSeed + typeValueLength + codec.encode(ch));
                    typeValueLength++;
                }
                // This entry has both its key and its value rebuilt, while the card entries that
                // follow take their values from mSelectCard, each under its own rebuilt key.
                bundle.putString(typeKey, new String(typeValueCodes, 0, typeValueLength));
                String cardFirmCd = this.mSelectCard.getCardFirmCd();
                short cardFirmKeySeed = (short) (RandomSource.nextInt2() ^ 0x4bf4);
                short cardFirmKeyStep = (short) (RandomSource.nextInt2() ^ 0x6a99);
                int[] cardFirmKeyCodes = new int["".length()];
                CodePointReader cardFirmKeyReader = new CodePointReader("");
                int cardFirmKeyLength = 0;
                while (cardFirmKeyReader.hasNext()) {
                    int ch = cardFirmKeyReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    cardFirmKeyCodes[cardFirmKeyLength] = codec.decode((cardFirmKeyLength * cardFirmKeyStep ^ cardFirmKeySeed) + codec.encode(ch));
                    cardFirmKeyLength++;
                }
                // Bundle.putString accepts null, so card fields the model lacks are passed as null
                // values rather than left out.
                bundle.putString(new String(cardFirmKeyCodes, 0, cardFirmKeyLength), cardFirmCd);
                String affiFirmNo = this.mSelectCard.getAffiFirmNo();
                short affiFirmKeySeed = (short) (MersenneRandom.nextInt() ^ 0xffffcc37);
                int[] affiFirmKeyCodes = new int["".length()];
                CodePointReader affiFirmKeyReader = new CodePointReader("");
                int affiFirmKeyLength = 0;
                while (affiFirmKeyReader.hasNext()) {
                    int ch = affiFirmKeyReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    affiFirmKeyCodes[affiFirmKeyLength] = codec.decode(affiFirmKeySeed + affiFirmKeySeed + affiFirmKeySeed + affiFirmKeyLength + codec.encode(ch));
                    affiFirmKeyLength++;
                }
                bundle.putString(new String(affiFirmKeyCodes, 0, affiFirmKeyLength), affiFirmNo);
                String dispFirmCd = this.mSelectCard.getDispFirmCd();
                short dispFirmKeySeed = (short) (SeededRandom.getRandomInt() ^ 0xffffd743);
                short dispFirmKeyStep = (short) (SeededRandom.getRandomInt() ^ 0xffffbc0e);
                int[] dispFirmKeyCodes = new int["".length()];
                CodePointReader dispFirmKeyReader = new CodePointReader("");
                int dispFirmKeyLength = 0;
                while (dispFirmKeyReader.hasNext()) {
                    int ch = dispFirmKeyReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    int encoded = codec.encode(ch);
                    dispFirmKeyCodes[dispFirmKeyLength] = codec.decode((KeyTable.table[dispFirmKeyLength % KeyTable.table.length] ^ dispFirmKeySeed + dispFirmKeySeed + dispFirmKeyLength * dispFirmKeyStep) + encoded);
                    dispFirmKeyLength++;
                }
                bundle.putString(new String(dispFirmKeyCodes, 0, dispFirmKeyLength), dispFirmCd);
                String cardBinNo = this.mSelectCard.getCardBinNo();
                short cardBinKeySeed = (short) (SeedSource.nextSeed() ^ 0xffffa8b0);
                int[] cardBinKeyCodes = new int["".length()];
                CodePointReader cardBinKeyReader = new CodePointReader("");
                int cardBinKeyLength = 0;
                while (cardBinKeyReader.hasNext()) {
                    int ch = cardBinKeyReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    cardBinKeyCodes[cardBinKeyLength] = codec.decode(codec.encode(ch) - (KeyTable.table[cardBinKeyLength % KeyTable.table.length] ^ cardBinKeySeed + cardBinKeyLength));
                    cardBinKeyLength++;
                }
                bundle.putString(new String(cardBinKeyCodes, 0, cardBinKeyLength), cardBinNo);
                String memCardNm = this.mSelectCard.getMemCardNm();
                short memCardKeySeed = (short) (SeedRegistry.getSeed() ^ 0xfffff566);
                int[] memCardKeyCodes = new int["".length()];
                CodePointReader memCardKeyReader = new CodePointReader("");
                int memCardKeyLength = 0;
                while (memCardKeyReader.hasNext()) {
                    int ch = memCardKeyReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    memCardKeyCodes[memCardKeyLength] = codec.decode((memCardKeySeed ^ memCardKeyLength) + codec.encode(ch));
                    memCardKeyLength++;
                }
                bundle.putString(new String(memCardKeyCodes, 0, memCardKeyLength), memCardNm);
                short cardFirmLogSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x7a43);
                short cardFirmLogStep = (short) (SeededRandom2.getRandomSeed() ^ 0x71b6);
                int[] cardFirmLogCodes = new int["".length()];
                CodePointReader cardFirmLogReader = new CodePointReader("");
                int cardFirmLogLength = 0;
                while (cardFirmLogReader.hasNext()) {
                    int ch = cardFirmLogReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    cardFirmLogCodes[cardFirmLogLength] = codec.decode(codec.encode(ch) - (cardFirmLogSeed + cardFirmLogLength) - cardFirmLogStep);
                    cardFirmLogLength++;
                }
                String cardFirmLogPrefix = new String(cardFirmLogCodes, 0, cardFirmLogLength);
                // The five card fields are also logged one by one with their own prefixes; this
                // affects debug output only.
                Logger.logDebug(cardFirmLogPrefix + this.mSelectCard.getCardFirmCd());
                short affiFirmLogSeed = (short) (RandomSource.nextInt2() ^ 0xf9d);
                int[] affiFirmLogCodes = new int["".length()];
                CodePointReader affiFirmLogReader = new CodePointReader("");
                int affiFirmLogLength = 0;
                while (affiFirmLogReader.hasNext()) {
                    int ch = affiFirmLogReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    affiFirmLogCodes[affiFirmLogLength] = codec.decode(codec.encode(ch) - (affiFirmLogSeed + affiFirmLogLength));
                    affiFirmLogLength++;
                }
                String affiFirmLogPrefix = new String(affiFirmLogCodes, 0, affiFirmLogLength);
                Logger.logDebug(affiFirmLogPrefix + this.mSelectCard.getAffiFirmNo());
                short dispFirmLogSeed = (short) (SeededRandom2.getRandomSeed() ^ 0x7adb);
                short dispFirmLogStep = (short) (SeededRandom2.getRandomSeed() ^ 0xbbe);
                int[] dispFirmLogCodes = new int["".length()];
                CodePointReader dispFirmLogReader = new CodePointReader("");
                int dispFirmLogLength = 0;
                while (dispFirmLogReader.hasNext()) {
                    int ch = dispFirmLogReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    dispFirmLogCodes[dispFirmLogLength] = codec.decode(codec.encode(ch) - (dispFirmLogSeed + dispFirmLogLength) + dispFirmLogStep);
                    dispFirmLogLength++;
                }
                String dispFirmLogPrefix = new String(dispFirmLogCodes, 0, dispFirmLogLength);
                Logger.logDebug(dispFirmLogPrefix + this.mSelectCard.getDispFirmCd());
                short cardBinLogSeed = (short) (RandomSource.nextInt2() ^ 0x3502);
                short cardBinLogStep = (short) (RandomSource.nextInt2() ^ 0x2227);
                int[] cardBinLogCodes = new int["".length()];
                CodePointReader cardBinLogReader = new CodePointReader("");
                int cardBinLogLength = 0;
                while (cardBinLogReader.hasNext()) {
                    int ch = cardBinLogReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    cardBinLogCodes[cardBinLogLength] = codec.decode(codec.encode(ch) - (KeyTable.table[cardBinLogLength % KeyTable.table.length] ^ cardBinLogLength * cardBinLogStep + cardBinLogSeed));
                    cardBinLogLength++;
                }
                String cardBinLogPrefix = new String(cardBinLogCodes, 0, cardBinLogLength);
                Logger.logDebug(cardBinLogPrefix + this.mSelectCard.getCardBinNo());
                short memCardLogSeed = (short) (SeedSource.nextSeed() ^ 0xffffcbae);
                short memCardLogStep = (short) (SeedSource.nextSeed() ^ 0xffffe533);
                int[] memCardLogCodes = new int["".length()];
                CodePointReader memCardLogReader = new CodePointReader("");
                int memCardLogLength = 0;
                while (memCardLogReader.hasNext()) {
                    int ch = memCardLogReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    memCardLogCodes[memCardLogLength] = codec.decode(codec.encode(ch) - (memCardLogLength * memCardLogStep ^ memCardLogSeed));
                    memCardLogLength++;
                }
                String memCardLogPrefix = new String(memCardLogCodes, 0, memCardLogLength);
                Logger.logDebug(memCardLogPrefix + this.mSelectCard.getMemCardNm());
                // The bundle is merged into the intent first and the int extra added afterwards,
                // so if the bundle already held that key, the value 5 overwrites it.
                Intent intent = new Intent(action);
                intent.putExtras(bundle);
                intent.putExtra(extraKey, 5);
                intent.setPackage(this.getActivity().getPackageName());
                this.startActivityForResult(intent, 0);
            } else {
                short regActionSeed = (short) (RandomSource.nextInt2() ^ 0x34f4);
                int[] regActionCodes = new int["".length()];
                CodePointReader regActionReader = new CodePointReader("");
                int regActionLength = 0;
                while (regActionReader.hasNext()) {
                    int ch = regActionReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    regActionCodes[regActionLength] = codec.decode(regActionSeed + regActionLength + codec.encode(ch));
                    regActionLength++;
                }
                String regAction = new String(regActionCodes, 0, regActionLength);
                // The third branch builds its own action; the value used for the match does not
                // change which extras are added here.
                Intent intent = new Intent(regAction);
                short regModeSeed = (short) (SeededRandom.getRandomInt() ^ 0xffff8c35);
                short regModeStep = (short) (SeededRandom.getRandomInt() ^ 0xfffff339);
                int[] regModeCodes = new int["".length()];
                CodePointReader regModeReader = new CodePointReader("");
                int regModeLength = 0;
                while (regModeReader.hasNext()) {
                    int ch = regModeReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    regModeCodes[regModeLength] = codec.decode(regModeSeed + regModeLength + codec.encode(ch) - regModeStep);
                    regModeLength++;
                }
                // Two int extras, 2 and 5, are added under separately rebuilt keys.
                intent.putExtra(new String(regModeCodes, 0, regModeLength), 2);
                short regExtraSeed = (short) (SeedSource.nextSeed() ^ 0xffffedd4);
                int[] regExtraCodes = new int["".length()];
                CodePointReader regExtraReader = new CodePointReader("");
                int regExtraLength = 0;
                while (regExtraReader.hasNext()) {
                    int ch = regExtraReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    regExtraCodes[regExtraLength] = codec.decode(codec.encode(ch) - (regExtraSeed ^ regExtraLength));
                    regExtraLength++;
                }
                intent.putExtra(new String(regExtraCodes, 0, regExtraLength), 5);
                intent.setPackage(this.getActivity().getPackageName());
                // Unlike the first two branches, this does not finish the fragment, and it starts
                // the screen from the activity with request code 49. The activity therefore
                // receives the result; handleCardActivityResult is written for that code, so the
                // flow continues only when it is called with that result.
                this.getActivity().startActivityForResult(intent, 49);
            }
        }
    }

    /**
     * Continues after the screen opened with request code 49 returns. Only for RESULT_OK (-1) with
     * code 49 does it log the card's regYn and pick the follow-up request from mChangeType. Either
     * of two values posts 50002 to run requestFacePayReg, either of two others posts 50003 to run
     * requestAutoPayReg, and an unmatched or null type posts nothing. mSelectCard must still hold
     * the card set by selectCard, or the logging line throws.
     */
    public void handleCardActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment's own onActivityResult runs first for every result, including codes this
        // method ignores.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1 && requestCode == 49) {
            short regYnLogSeed = (short) (SeedRegistry.getSeed() ^ 0xffffafbe);
            int[] regYnLogCodes = new int["".length()];
            CodePointReader regYnLogReader = new CodePointReader("");
            int regYnLogLength = 0;
            while (regYnLogReader.hasNext()) {
                int ch = regYnLogReader.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                regYnLogCodes[regYnLogLength] = codec.decode(codec.encode(ch) - (KeyTable.table[regYnLogLength % KeyTable.table.length] ^ regYnLogSeed + regYnLogLength));
                regYnLogLength++;
            }
            String regYnLogPrefix = new String(regYnLogCodes, 0, regYnLogLength);
            Logger.logDebug(regYnLogPrefix + this.mSelectCard.getRegYn());
            short faceTypeSeed = (short) (Random2.nextInt() ^ 0x5753);
            int[] faceTypeCodes = new int["".length()];
            CodePointReader faceTypeReader = new CodePointReader("");
            int faceTypeLength = 0;
            while (faceTypeReader.hasNext()) {
                int ch = faceTypeReader.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                faceTypeCodes[faceTypeLength] = codec.decode((faceTypeSeed ^ faceTypeLength) + codec.encode(ch));
                faceTypeLength++;
            }
            // Each of the four checks calls equals on the rebuilt value, so a null mChangeType
            // falls through all four without throwing.
            if (new String(faceTypeCodes, 0, faceTypeLength).equals(this.mChangeType)) {
                this.sendMessage(50002);
            } else {
                short faceTypeAltSeed = (short) (SeedState.getKey() ^ 0xffff893c);
                short faceTypeAltStep = (short) (SeedState.getKey() ^ 0xffffb5e6);
                int[] faceTypeAltCodes = new int["".length()];
                CodePointReader faceTypeAltReader = new CodePointReader("");
                int faceTypeAltLength = 0;
                while (faceTypeAltReader.hasNext()) {
                    int ch = faceTypeAltReader.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    faceTypeAltCodes[faceTypeAltLength] = codec.decode(codec.encode(ch) - (faceTypeAltSeed + faceTypeAltLength) - faceTypeAltStep);
                    faceTypeAltLength++;
                }
                if (new String(faceTypeAltCodes, 0, faceTypeAltLength).equals(this.mChangeType)) {
                    this.sendMessage(50002);
                } else {
                    short autoTypeSeed = (short) (SeededRandom2.getRandomSeed() ^ 0xd69);
                    int[] autoTypeCodes = new int["\n\r".length()];
                    CodePointReader autoTypeReader = new CodePointReader("\n\r");
                    int autoTypeLength = 0;
                    while (autoTypeReader.hasNext()) {
                        int ch = autoTypeReader.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        autoTypeCodes[autoTypeLength] = codec.decode(codec.encode(ch) - (autoTypeSeed + autoTypeLength));
                        autoTypeLength++;
                    }
                    // The third and fourth values both post 50003, so requestAutoPayReg runs
                    // through the message handler rather than being called directly here.
                    if (new String(autoTypeCodes, 0, autoTypeLength).equals(this.mChangeType)) {
                        this.sendMessage(50003);
                    } else {
                        short autoTypeAltSeed = (short) (RandomSource.nextInt2() ^ 0x7db8);
                        short autoTypeAltStep = (short) (RandomSource.nextInt2() ^ 0x248b);
                        int[] autoTypeAltCodes = new int["".length()];
                        CodePointReader autoTypeAltReader = new CodePointReader("");
                        int autoTypeAltLength = 0;
                        while (autoTypeAltReader.hasNext()) {
                            int ch = autoTypeAltReader.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            autoTypeAltCodes[autoTypeAltLength] = codec.decode(codec.encode(ch) - (autoTypeAltSeed + autoTypeAltLength) + autoTypeAltStep);
                            autoTypeAltLength++;
                        }
                        if (new String(autoTypeAltCodes, 0, autoTypeAltLength).equals(this.mChangeType)) {
                            this.sendMessage(50003);
                        }
                    }
                }
            }
        }
    }

    /**
     * The base-class request queue and preferences are set up before 50001 is posted, because
     * loadFacePayList uses mRequestQueue and mPreferences. The load runs through the message
     * handler rather than being called directly.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.initialRequestQueue();
        this.initialPreference();
        this.sendMessage(50001);
    }

    /**
     * Requires the host context to implement OnListFragmentInteractionListener, because initViews
     * passes mListener to the adapter. Any other context ends attachment with a RuntimeException
     * whose message is the context's toString followed by a rebuilt suffix.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnListFragmentInteractionListener) {
            this.mListener = (OnListFragmentInteractionListener) context;
            return;
        }
        StringBuilder builder = new StringBuilder().append(context.toString());
        short suffixSeed = (short) (Random2.nextInt() ^ 0x67b4);
        short suffixStep = (short) (Random2.nextInt() ^ 0x641c);
        int[] suffixCodes = new int["".length()];
        CodePointReader suffixReader = new CodePointReader("");
        int suffixLength = 0;
        while (suffixReader.hasNext()) {
            int ch = suffixReader.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            suffixCodes[suffixLength] = codec.decode(codec.encode(ch) - (KeyTable.table[suffixLength % KeyTable.table.length] ^ suffixLength * suffixStep + suffixSeed));
            suffixLength++;
        }
        String message = builder.append(new String(suffixCodes, 0, suffixLength)).toString();
        throw new RuntimeException(message);
    }

    /**
     * Only the close button's id is handled; clicks from any other view that uses this listener
     * are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.face_pay_select_close_btn) {
            this.finish();
        }
    }

    /**
     * When arguments exist, mChangeType is read with a rebuilt default and mSerComCd with an empty
     * default. Without arguments both fields stay null; the change-type comparisons elsewhere then
     * match nothing, and getAutoPayReg receives null for the service code.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            Bundle arguments = this.getArguments();
            short changeTypeKeySeed = (short) (SeedState.getKey() ^ 0xffffd8b8);
            short changeTypeKeyStep = (short) (SeedState.getKey() ^ 0xfffff1fe);
            int[] changeTypeKeyCodes = new int["".length()];
            CodePointReader changeTypeKeyReader = new CodePointReader("");
            int changeTypeKeyLength = 0;
            while (changeTypeKeyReader.hasNext()) {
                int ch = changeTypeKeyReader.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                changeTypeKeyCodes[changeTypeKeyLength] = codec.decode(codec.encode(ch) - (changeTypeKeyLength * changeTypeKeyStep ^ changeTypeKeySeed));
                changeTypeKeyLength++;
            }
            String changeTypeKey = new String(changeTypeKeyCodes, 0, changeTypeKeyLength);
            short defaultTypeSeed = (short) (SeededRandom.getRandomInt() ^ 0xfffff056);
            int[] defaultTypeCodes = new int["".length()];
            CodePointReader defaultTypeReader = new CodePointReader("");
            int defaultTypeLength = 0;
            while (defaultTypeReader.hasNext()) {
                int ch = defaultTypeReader.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                defaultTypeCodes[defaultTypeLength] = codec.decode(defaultTypeSeed + defaultTypeLength + codec.encode(ch));
                defaultTypeLength++;
            }
            // The key and the default are rebuilt separately; the default applies only when the
            // key is absent from the bundle.
            this.mChangeType = arguments.getString(changeTypeKey, new String(defaultTypeCodes, 0, defaultTypeLength));
            arguments = this.getArguments();
            short serComKeySeed = (short) (SeededRandom2.getRandomSeed() ^ 0x534e);
            short serComKeyStep = (short) (SeededRandom2.getRandomSeed() ^ 0x44ef);
            int[] serComKeyCodes = new int["".length()];
            CodePointReader serComKeyReader = new CodePointReader("");
            int serComKeyLength = 0;
            while (serComKeyReader.hasNext()) {
                int ch = serComKeyReader.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                serComKeyCodes[serComKeyLength] = codec.decode(serComKeySeed + serComKeyLength + codec.encode(ch) - serComKeyStep);
                serComKeyLength++;
            }
            // getArguments is read again here and returns the same bundle as before.
            this.mSerComCd = arguments.getString(new String(serComKeyCodes, 0, serComKeyLength), "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot set to false, so it is not attached to the
        // container here; initViews runs before the view is returned so that the list and adapter
        // exist before onActivityCreated.
        View view = inflater.inflate(R.layout.fragment_face_pay_select, container, false);
        this.initViews(view);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the host reference on detach means the fragment no longer holds the activity;
        // onAttach sets the field again on the next attach.
        this.mListener = null;
    }

    @Override
    protected void onHandleMessage(int what, Bundle data) {
        // The three request codes go to their methods. Every other code, including the result and
        // error codes sent by the request listeners, is passed to the base class with its bundle.
        switch (what) {
            case 50001:
                this.loadFacePayList();
                break;
            case 50002:
                this.requestFacePayReg();
                break;
            case 50003:
                this.requestAutoPayReg();
                break;
            default:
                super.onHandleMessage(what, data);
                break;
        }
    }

    /**
     * 카드선택정보 parent Activity 로 전달하기 위한 inner interface
     */
    public interface OnListFragmentInteractionListener {
        /**
         * 카드선택시
         * @param card 선택한 카드
         */
        void onCardSelected(CardModel card);
    }
}
