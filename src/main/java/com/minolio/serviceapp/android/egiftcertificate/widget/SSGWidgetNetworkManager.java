/*
 * Runs the home-screen widget's two server calls, a balance inquiry and a widget-setting request,
 * over a key exchange that must finish first. Both public requests encrypt the device id and two
 * stored preference values with the shared HandShakeManager and post them on the app-wide Volley
 * queue. When encryption throws INISAFENetException, or the server answers result code 24, the
 * request starts the key exchange instead. The exchange runs startHandShake, handShakePhase2 and
 * handShakePhase3 in that order, each sending its request from the previous response's listener.
 * Phase 3 then re-issues the original request, chosen by its request code.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.content.Context;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import codec.SeedFactory;
import codec.SeedGenerator;
import codec.SeedHolder;
import codec.SeedProvider;
import codec.SeedSource;
import codec.SeedStore;
import codec.SeedSupplier;
import codec.SeedValue;

/**
 * Singleton that owns no state of its own beyond the shared queue, the preferences and a retry
 * counter, so every widget caller goes through the same instance and the same counter.
 */
public class SSGWidgetNetworkManager implements ResultCode{

    /**
     * Created lazily by getInstance and then kept for the life of the process, so the queue and
     * preferences read in the constructor are fixed from the first call on.
     */
    private static SSGWidgetNetworkManager instance;

    /**
     * Request codes carried through the three handshake phases so the last phase, or a retry,
     * knows whether to call inquireBalance or requestWidgetSetting again; the retry counter below
     * belongs to the singleton and so is shared by both request kinds.
     */
    private final int REQUEST_WIDGET_BALANCE = 10001;
    private final int REQUEST_WIDGET_SETTING = 10002;

    /**
     * 최대 재시도 횟수 3회
     */
    private int retryCnt = 0;


    /**
     * App-wide Volley queue taken from AppManager; every request in this class, handshake phases
     * included, is added here and its listeners run when Volley delivers the response.
     */
    private RequestQueue mRequestQueue;
    /**
     * Encrypted preference store from AppManager: the two request methods read the values they
     * encrypt from it, and a successful balance inquiry writes the new balance back to it.
     */
    private SecurePreferences mPreferences;
    private HandShakeManager manager;

    /**
     * Pulls the shared queue and preference objects from AppManager rather than building them, so
     * this instance holds the same objects as the rest of the app.
     */
    private SSGWidgetNetworkManager(Context context) {
        mPreferences = AppManager.getPreferece();
        mRequestQueue = AppManager.getRequestQueue();
    }

    /**
     * Synchronized, so two widgets asking at the same time cannot both see null and build two
     * instances; only the first caller's context reaches the constructor.
     */
    public static synchronized SSGWidgetNetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new SSGWidgetNetworkManager(context);
        }
        return instance;
    }


    /**
     * Result channel for one widget request: onSuccess receives the available balance from
     * inquireBalance and an empty string from requestWidgetSetting, and onError reports any
     * server, transport or encryption failure.
     */
    public interface BalanceCallback {
        void onSuccess(String balance);
        void onError();
    }

    /**
     * 핸드셰이킹 시작.
     * 1. 키 생성
     * 2. 생성된 키 서버로 전송
     * 3. 서버로부터 키 수신
     * 4. 수신받은 키 이용하여 필요값.
     */
    private void startHandShake(Context context, int requestCode, BalanceCallback callback) {
        // Builds a string for the debug log from the seed and the key table. The seed is cast to
        // short, so only the low 16 bits of the XOR survive; in the shift, + binds before ^, so
        // entry i of the table is XORed with (seed + i), and a table of 4 entries gives position 5
        // entry 1.
        short tagSeed = (short) (SeedSupplier.seed() ^ 0xffffbfbb);
        // Sized by char length, which is never less than the number of code points, so the array
        // cannot overflow even when surrogate pairs collapse two chars into one code point.
        int[] tagChars = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int codePoint = tagCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tagChars[tagLength] = codec.toCodePoint(codec.toNumber(codePoint) - (KeyTable.values[tagLength % KeyTable.values.length] ^ tagSeed + tagLength));
            tagLength++;
        }
        // Only the first tagLength slots hold code points that were written, so the String is
        // built from that count rather than the whole array.
        String tag = new String(tagChars, 0, tagLength);
        Logger.logDebug(tag+requestCode);

        // Fetched into a final local so the anonymous listeners below can capture it, and every
        // phase asks AppManager for the same shared object.
        final HandShakeManager manager = AppManager.getHandShakeManager();

        // Same building pattern with a different shift: the seed XORed with the index, then added
        // to the character's number.
        short tag1Seed = (short) (SeedGenerator.seed() ^ 0xffff9185);
        int[] tag1Chars = new int["".length()];
        CharCursor tag1Cursor = new CharCursor("");
        int tag1Length = 0;
        while (tag1Cursor.hasNext()) {
            int codePoint = tag1Cursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tag1Chars[tag1Length] = codec.toCodePoint((tag1Seed ^ tag1Length) + codec.toNumber(codePoint));
            tag1Length++;
        }
        String tag1 = new String(tag1Chars, 0, tag1Length);
        Logger.logDebug(tag1);

        // Assigned only inside the try; both catch blocks return, so the compiler knows the key is
        // set by the time the request is built.
        byte[] clientPhase1Key;
        try {
            //클라이언트용 해쉬체인지키 생성. 생성한 키 반환.
            clientPhase1Key = manager.initHandShakeClient(null);

            // Two values from the same seed source: one is the base offset and the other a fixed
            // step subtracted from every character.
            short keyTagSeed = (short) (SeedGenerator.seed() ^ 0xffffdfa0);
            short keyTagStep = (short) (SeedGenerator.seed() ^ 0xffff9122);
            int[] keyTagChars = new int["".length()];
            CharCursor keyTagCursor = new CharCursor("");
            int keyTagLength = 0;
            while (keyTagCursor.hasNext()) {
                int codePoint = keyTagCursor.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                keyTagChars[keyTagLength] = codec.toCodePoint(codec.toNumber(codePoint) - (keyTagSeed + keyTagLength) - keyTagStep);
                keyTagLength++;
            }
            String keyTag = new String(keyTagChars, 0, keyTagLength);
            Logger.logDebug(keyTag);
        } catch (INISAFENetException e) {
            short tag3Seed = (short) (SeedFactory.seed() ^ 0x176a);
            short tag3Step = (short) (SeedFactory.seed() ^ 0x4f77);
            int[] tag3Chars = new int["".length()];
            CharCursor tag3Cursor = new CharCursor("");
            int tag3Length = 0;
            while (tag3Cursor.hasNext()) {
                int codePoint = tag3Cursor.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                tag3Chars[tag3Length] = codec.toCodePoint(codec.toNumber(codePoint) - (tag3Seed + tag3Length) + tag3Step);
                tag3Length++;
            }
            String tag3 = new String(tag3Chars, 0, tag3Length);
            Logger.logDebug(tag3+e.toString());
            callback.onError();
            return;
        } catch (NullPointerException e) {
            short tag3Seed = (short) (SeedSource.seed() ^ 0xfffff6fa);
            int[] tag3Chars = new int["".length()];
            CharCursor tag3Cursor = new CharCursor("");
            int tag3Length = 0;
            while (tag3Cursor.hasNext()) {
                int codePoint = tag3Cursor.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                tag3Chars[tag3Length] = codec.toCodePoint(codec.toNumber(codePoint) - (tag3Seed + tag3Length));
                tag3Length++;
            }
            String tag3 = new String(tag3Chars, 0, tag3Length);
            Logger.logDebug(tag3+e.toString());
            callback.onError();
            return;
        }

        //handshake 1단계 키 서버로 보냄.
        Response.Listener<HandshakeKeyVO> listener = new Response.Listener<HandshakeKeyVO>() {
            @Override
            public void onResponse(HandshakeKeyVO response) {
                // The strings built here serve different ends: tag5 is used as a bundle key, tag2
                // as a log prefix with the request code, tag4 as a log line.
                short tag5Seed = (short) (SeedValue.seed() ^ 0x6f96);
                int[] tag5Chars = new int["".length()];
                CharCursor tag5Cursor = new CharCursor("");
                int tag5Length = 0;
                while (tag5Cursor.hasNext()) {
                    int codePoint = tag5Cursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    tag5Chars[tag5Length] = codec.toCodePoint((tag5Seed ^ tag5Length) + codec.toNumber(codePoint));
                    tag5Length++;
                }
                String tag5 = new String(tag5Chars, 0, tag5Length);

                short tag3Seed = (short) (SeedHolder.seed() ^ 0xffffbdbb);
                short tag3Step = (short) (SeedHolder.seed() ^ 0xfffff1fe);
                int[] tag3Chars = new int["".length()];
                CharCursor tag3Cursor = new CharCursor("");
                int tag3Length = 0;
                while (tag3Cursor.hasNext()) {
                    int codePoint = tag3Cursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    tag3Chars[tag3Length] = codec.toCodePoint(codec.toNumber(codePoint) - (tag3Seed + tag3Length) - tag3Step);
                    tag3Length++;
                }
                String tag3 = new String(tag3Chars, 0, tag3Length);

                short tag2Seed = (short) (SeedSupplier.seed() ^ 0xffffd8b0);
                int[] tag2Chars = new int["".length()];
                CharCursor tag2Cursor = new CharCursor("");
                int tag2Length = 0;
                while (tag2Cursor.hasNext()) {
                    int codePoint = tag2Cursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    tag2Chars[tag2Length] = codec.toCodePoint(codec.toNumber(codePoint) - (tag2Seed + tag2Length));
                    tag2Length++;
                }
                String tag2 = new String(tag2Chars, 0, tag2Length);

                short tag4Seed = (short) (SeedValue.seed() ^ 0x4563);
                short tag4Step = (short) (SeedValue.seed() ^ 0x62cb);
                int[] tag4Chars = new int["".length()];
                CharCursor tag4Cursor = new CharCursor("");
                int tag4Length = 0;
                while (tag4Cursor.hasNext()) {
                    int codePoint = tag4Cursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    tag4Chars[tag4Length] = codec.toCodePoint(codec.toNumber(codePoint) - (tag4Seed + tag4Length) + tag4Step);
                    tag4Length++;
                }
                String tag4 = new String(tag4Chars, 0, tag4Length);
                Logger.logDebug(tag4);
                Logger.logDebug(response.toString());

                // Any non-zero result code from the server ends the exchange with onError; only 0
                // goes on to phase 2.
                if (response.getResultCode() != 0) {
                    callback.onError();
                } else {
                    try {
                        // The server's phase-1 value is turned into bytes with the platform
                        // default charset and fed back to the manager, which returns the client's
                        // phase-2 key; that key goes to the server as a String made with the same
                        // default charset.
                        byte[] clientPhase2Key = manager.updateHandShakeClient(response.getServerPhase1().getBytes());
                        Bundle tmpBundle = new Bundle();
                        tmpBundle.putString(tag5, new String(clientPhase2Key));
                        Logger.logDebug(tag2+requestCode);

                        // Phase 2 gets the same context, request code and callback, so the
                        // original request can be re-issued once phase 3 succeeds.
                        handShakePhase2(context, new String(clientPhase2Key), requestCode, callback);
                    } catch (Exception e) {
                        Logger.logDebug(e.getLocalizedMessage());
                    }

                }
            }
        };

        // A transport failure in phase 1, such as a timeout or an HTTP error, logs the Volley
        // error and reports onError to the widget.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                short tag2Seed = (short) (SeedProvider.seed() ^ 0x2264);
                short tag2Step = (short) (SeedProvider.seed() ^ 0x45ae);
                int[] tag2Chars = new int["".length()];
                CharCursor tag2Cursor = new CharCursor("");
                int tag2Length = 0;
                while (tag2Cursor.hasNext()) {
                    int codePoint = tag2Cursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    tag2Chars[tag2Length] = codec.toCodePoint(codec.toNumber(codePoint) - (KeyTable.values[tag2Length % KeyTable.values.length] ^ tag2Length * tag2Step + tag2Seed));
                    tag2Length++;
                }
                String tag2 = new String(tag2Chars, 0, tag2Length);
                Logger.logDebug(tag2+error.toString());
                callback.onError();
            }
        };

        // Sends the client's phase-1 key with the app version name; the phase-1 key bytes become a
        // String with the platform default charset, matching how the later phases send their keys.
        mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase1(Utils.getVersionName(context),new String(clientPhase1Key), listener, errorListener));
    }

    /**
     * 위에서 만들어진 키를 서버로 다시 전송.
     */
    private void handShakePhase2(Context context, String key, int requestCode, final BalanceCallback callback) {

        // Phase 2 sends the key made in phase 1's listener, finishes the client side with the
        // server's phase-2 reply, and passes the resulting key on to phase 3. This opening block
        // only builds a string for the debug log, where the table entry is XORed with (index times
        // step plus seed), because * and + both bind before ^.
        short tagSeed = (short) (SeedGenerator.seed() ^ 0xffffd88d);
        short tagStep = (short) (SeedGenerator.seed() ^ 0xffff93d2);
        int[] tagChars = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int codePoint = tagCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tagChars[tagLength] = codec.toCodePoint(codec.toNumber(codePoint) - (KeyTable.values[tagLength % KeyTable.values.length] ^ tagLength * tagStep + tagSeed));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        Logger.logDebug(tag);

        // The same shared manager used in phase 1 and phase 3, so the key state built by
        // initHandShakeClient and updateHandShakeClient is still there when finalHandShakeClient
        // runs.
        final HandShakeManager manager = AppManager.getHandShakeManager();

        Response.Listener<HandshakeKeyVO> listener = new Response.Listener<HandshakeKeyVO>() {
            @Override
            public void onResponse(HandshakeKeyVO response) {
                // Here the shift is (index times step) XORed with the seed and subtracted from the
                // character's number; the result is the prefix placed in the builder below.
                short str11Seed = (short) (SeedSupplier.seed() ^ 0xffffe90f);
                short str11Step = (short) (SeedSupplier.seed() ^ 0xffffb45a);
                int[] str11Chars = new int["".length()];
                CharCursor str11Cursor = new CharCursor("");
                int str11Length = 0;
                while (str11Cursor.hasNext()) {
                    int codePoint = str11Cursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    str11Chars[str11Length] = codec.toCodePoint(codec.toNumber(codePoint) - (str11Length * str11Step ^ str11Seed));
                    str11Length++;
                }
                String str11 = new String(str11Chars, 0, str11Length);

                // Builds the prefix that is logged ahead of the server's response.
                short str10Seed = (short) (SeedProvider.seed() ^ 0x3826);
                int[] str10Chars = new int["".length()];
                CharCursor str10Cursor = new CharCursor("");
                int str10Length = 0;
                while (str10Cursor.hasNext()) {
                    int codePoint = str10Cursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    str10Chars[str10Length] = codec.toCodePoint(str10Seed + str10Length + codec.toNumber(codePoint));
                    str10Length++;
                }
                String str10 = new String(str10Chars, 0, str10Length);

                Logger.logDebug(str10+response.toString());
                // A non-zero result code from phase 2 ends the exchange with onError, and no retry
                // is attempted on this path.
                if (response.getResultCode() != 0) {
                    callback.onError();
                } else {
                    try {
                        StringBuilder builder = new StringBuilder(str11).append(response.getServerPhase2());

                        short tag3Seed = (short) (SeedSource.seed() ^ 0xffffc10b);
                        short tag3Step = (short) (SeedSource.seed() ^ 0xffffeeaf);
                        int[] tag3Chars = new int["".length()];
                        CharCursor tag3Cursor = new CharCursor("");
                        int tag3Length = 0;
                        while (tag3Cursor.hasNext()) {
                            int codePoint = tag3Cursor.nextCodePoint();
                            CharCodec codec = CharCodec.of(codePoint);
                            tag3Chars[tag3Length] = codec.toCodePoint(tag3Seed + tag3Length + codec.toNumber(codePoint) - tag3Step);
                            tag3Length++;
                        }
                        String tag3 = new String(tag3Chars, 0, tag3Length);
                        // The server's phase-2 value is decoded with the default charset and
                        // passed to the manager, which returns the key that phase 3 sends back to
                        // the server.
                        byte[] clientPhase2Key = manager.finalHandShakeClient(response.getServerPhase2().getBytes());
                        Bundle tmpBundle = new Bundle();

                        short keySeed = (short) (SeedFactory.seed() ^ 0x2725);
                        int[] keyChars = new int["".length()];
                        CharCursor keyCursor = new CharCursor("");
                        int keyLength = 0;
                        while (keyCursor.hasNext()) {
                            int codePoint = keyCursor.nextCodePoint();
                            CharCodec codec = CharCodec.of(codePoint);
                            keyChars[keyLength] = codec.toCodePoint(codec.toNumber(codePoint) - (keySeed ^ keyLength));
                            keyLength++;
                        }
                        String key = new String(keyChars, 0, keyLength);
                        tmpBundle.putString(key, new String(clientPhase2Key));
                        // Hands on to phase 3 the same context, request code and callback, so the
                        // original request can be repeated once the exchange succeeds.
                        handShakePhase3(context, new String(clientPhase2Key), requestCode, callback);
                    } catch (Exception e) {
                        // Any exception while finishing phase 2 is logged, and then the original
                        // request is retried from the start instead of failing at once.
                        short tag2Seed = (short) (SeedSource.seed() ^ 0xfffff52a);
                        int[] tag2Chars = new int["".length()];
                        CharCursor tag2Cursor = new CharCursor("");
                        int tag2Length = 0;
                        while (tag2Cursor.hasNext()) {
                            int codePoint = tag2Cursor.nextCodePoint();
                            CharCodec codec = CharCodec.of(codePoint);
                            int number = codec.toNumber(codePoint);
                            tag2Chars[tag2Length] = codec.toCodePoint((KeyTable.values[tag2Length % KeyTable.values.length] ^ tag2Seed + tag2Seed + tag2Length) + number);
                            tag2Length++;
                        }
                        String tag2 = new String(tag2Chars, 0, tag2Length);
                        Logger.logDebug(tag2 + e.toString());

                        // A retry calls the original request method again, and that method starts
                        // a new handshake if encryption or the server says it is needed. With the
                        // counter at 0, 1 and 2 the request is retried, so the fourth failure in a
                        // row reaches onError.
                        if (retryCnt < 3) {
                            retryCnt++;
                            // Only the two known request codes re-issue a request; the code
                            // decides whether the balance or the widget setting is asked for
                            // again.
                            if (requestCode == REQUEST_WIDGET_BALANCE)
                                inquireBalance(context, callback);
                            else if (requestCode == REQUEST_WIDGET_SETTING)
                                requestWidgetSetting(context, callback);
                        } else {
                            callback.onError();
                        }
                    }
                }
            }
        };

        // Unlike the failure path inside the listener, a transport error in phase 2 is not retried
        // and goes straight to onError.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }
        };

        // The key argument here is the phase-2 key built in phase 1's listener.
        mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase2(Utils.getVersionName(context),key, listener, errorListener));
    }

    /**
     * 서버로 부터 받은 키 복호화 진행.
     */
    private void handShakePhase3(final Context context, String key, int requestCode, final BalanceCallback callback) {
        // Phase 3 sends the final client key and, once the server accepts it, repeats the request
        // that first needed the exchange. This block builds the log prefix: the table entry is
        // XORed with (twice the seed plus index times step).
        short strSeed = (short) (SeedHolder.seed() ^ 0xfffffdd8);
        short strStep = (short) (SeedHolder.seed() ^ 0xffff9ba6);
        int[] strChars = new int["".length()];
        CharCursor strCursor = new CharCursor("");
        int strLength = 0;
        while (strCursor.hasNext()) {
            int codePoint = strCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int number = codec.toNumber(codePoint);
            strChars[strLength] = codec.toCodePoint((KeyTable.values[strLength % KeyTable.values.length] ^ strSeed + strSeed + strLength * strStep) + number);
            strLength++;
        }
        String str = new String(strChars, 0, strLength);
        Logger.logDebug(str+requestCode);

        // The server's answer to the final key decides whether the exchange is complete.
        Response.Listener<HandshakeKeyVO> listener = new Response.Listener<HandshakeKeyVO>() {
            @Override
            public void onResponse(HandshakeKeyVO response) {
                // The shift here is twice the seed plus the index, subtracted from each
                // character's number, giving a prefix for logging the response.
                short str1Seed = (short) (SeedHolder.seed() ^ 0xffffbacd);
                int[] str1Chars = new int["".length()];
                CharCursor str1Cursor = new CharCursor("");
                int str1Length = 0;
                while (str1Cursor.hasNext()) {
                    int codePoint = str1Cursor.nextCodePoint();
                    CharCodec codec = CharCodec.of(codePoint);
                    str1Chars[str1Length] = codec.toCodePoint(codec.toNumber(codePoint) - (str1Seed + str1Seed + str1Length));
                    str1Length++;
                }
                String str1 = new String(str1Chars, 0, str1Length);
                Logger.logDebug(str1 + response.toString());

                // A non-zero result means the server did not accept the final key, so the widget
                // gets onError and the request is not repeated.
                if (response.getResultCode() != 0) {
                    callback.onError();
                } else {
                    // Builds the log prefix written with the request code just before the original
                    // request is re-issued.
                    short str4Seed = (short) (SeedProvider.seed() ^ 0x6f26);
                    short str4Step = (short) (SeedProvider.seed() ^ 0x184c);
                    int[] str4Chars = new int["".length()];
                    CharCursor str4Cursor = new CharCursor("");
                    int str4Length = 0;
                    while (str4Cursor.hasNext()) {
                        int codePoint = str4Cursor.nextCodePoint();
                        CharCodec codec = CharCodec.of(codePoint);
                        str4Chars[str4Length] = codec.toCodePoint(str4Seed + str4Length + codec.toNumber(codePoint) + str4Step);
                        str4Length++;
                    }
                    String str4 = new String(str4Chars, 0, str4Length);
                    Logger.logDebug(str4+requestCode);

                    // With the exchange complete, the stored request code picks the method to call
                    // again. That method now encrypts with the new keys, so it should not hit the
                    // exception or result code 24 that started the exchange.
                    if (requestCode == REQUEST_WIDGET_BALANCE)
                        inquireBalance(context, callback);
                    else if (requestCode == REQUEST_WIDGET_SETTING)
                        requestWidgetSetting(context, callback);
                }
            }
        };

        // A transport error on the final phase reports onError; the original request is not
        // re-issued.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError();
            }
        };
        mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase3(Utils.getVersionName(context),key, listener, errorListener));

    }

    public void inquireBalance(final Context context, final BalanceCallback callback) {

        // Asks the server for the current balance. The first three strings built here are the
        // preference keys for the card token and the stored key, and the name passed to every
        // encrypt call. The token-key shift is (index times step) XORed with the seed.
        short tokenKeySeed = (short) (SeedFactory.seed() ^ 0x1be2);
        short tokenKeyStep = (short) (SeedFactory.seed() ^ 0x1ef);
        int[] tokenKeyChars = new int["".length()];
        CharCursor tokenKeyCursor = new CharCursor("");
        int tokenKeyLength = 0;
        while (tokenKeyCursor.hasNext()) {
            int codePoint = tokenKeyCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tokenKeyChars[tokenKeyLength] = codec.toCodePoint(codec.toNumber(codePoint) - (tokenKeyLength * tokenKeyStep ^ tokenKeySeed));
            tokenKeyLength++;
        }
        String tokenKey = new String(tokenKeyChars, 0, tokenKeyLength);

        // Preference key whose stored value is encrypted as the second field of the request.
        short passSeed = (short) (SeedHolder.seed() ^ 0xffff9faf);
        int[] passChars = new int["".length()];
        CharCursor passCursor = new CharCursor("");
        int passLength = 0;
        while (passCursor.hasNext()) {
            int codePoint = passCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            passChars[passLength] = codec.toCodePoint(passSeed + passLength + codec.toNumber(codePoint));
            passLength++;
        }
        String pass = new String(passChars, 0, passLength);

        // Name given to every encrypt call in this method, so all three fields are encrypted the
        // same way.
        short nameSeed = (short) (SeedSource.seed() ^ 0xffff9d41);
        short nameStep = (short) (SeedSource.seed() ^ 0xffffe5f4);
        int[] nameChars = new int["".length()];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int codePoint = nameCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            nameChars[nameLength] = codec.toCodePoint(nameSeed + nameLength + codec.toNumber(codePoint) - nameStep);
            nameLength++;
        }
        String name = new String(nameChars, 0, nameLength);

        // The next three strings are built the same way as the others; only the last one, tag, is
        // written to the debug log before the request is built.
        short tag6Seed = (short) (SeedSupplier.seed() ^ 0xffffc5c5);
        int[] tag6Chars = new int["".length()];
        CharCursor tag6Cursor = new CharCursor("");
        int tag6Length = 0;
        while (tag6Cursor.hasNext()) {
            int codePoint = tag6Cursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tag6Chars[tag6Length] = codec.toCodePoint(codec.toNumber(codePoint) - (tag6Seed ^ tag6Length));
            tag6Length++;
        }
        String tag6 = new String(tag6Chars, 0, tag6Length);

        short tag7Seed = (short) (SeedValue.seed() ^ 0x1130);
        int[] tag7Chars = new int["".length()];
        CharCursor tag7Cursor = new CharCursor("");
        int tag7Length = 0;
        while (tag7Cursor.hasNext()) {
            int codePoint = tag7Cursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            int number = codec.toNumber(codePoint);
            tag7Chars[tag7Length] = codec.toCodePoint((KeyTable.values[tag7Length % KeyTable.values.length] ^ tag7Seed + tag7Seed + tag7Length) + number);
            tag7Length++;
        }
        String tag7 = new String(tag7Chars, 0, tag7Length);

        short tag8Seed = (short) (SeedHolder.seed() ^ 0xffffeb55);
        int[] tag8Chars = new int["".length()];
        CharCursor tag8Cursor = new CharCursor("");
        int tag8Length = 0;
        while (tag8Cursor.hasNext()) {
            int codePoint = tag8Cursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tag8Chars[tag8Length] = codec.toCodePoint(codec.toNumber(codePoint) - (tag8Seed + tag8Seed + tag8Length));
            tag8Length++;
        }
        String tag8 = new String(tag8Chars, 0, tag8Length);

        short tagSeed = (short) (SeedSupplier.seed() ^ 0xfffffa64);
        short tagStep = (short) (SeedSupplier.seed() ^ 0xffffd3ad);
        int[] tagChars = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int codePoint = tagCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tagChars[tagLength] = codec.toCodePoint(tagSeed + tagLength + codec.toNumber(codePoint) + tagStep);
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        Logger.logDebug(tag);

        // The shared manager holds the key state from the most recent handshake, so encryption
        // here uses whatever that exchange set up.
        final HandShakeManager manager = AppManager.getHandShakeManager();

        try {
            //핸드셰이크 완료된 키 이용하여 암호화 진행.
            byte[] encryptedDeviceId = manager.encrypt(name, AppManager.getDeviceUniqueId().getBytes());
            // getString returns null when the key is missing, and calling getBytes on that null
            // throws NullPointerException; that falls to the generic catch below and ends in
            // onError rather than a handshake.
            byte[] encryptedKey = manager.encrypt(name, mPreferences.getString(pass, null).getBytes());
            byte[] cardToken = manager.encrypt(name, mPreferences.getString(tokenKey, null).getBytes());


            // Handles the balance reply, choosing the path by result code.
            Response.Listener<BaseVO> listener = new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    // These two strings are built on every response and come before the
                    // result-code switch.
                    short tag3Seed = (short) (SeedValue.seed() ^ 0x622a);
                    int[] tag3Chars = new int["".length()];
                    CharCursor tag3Cursor = new CharCursor("");
                    int tag3Length = 0;
                    while (tag3Cursor.hasNext()) {
                        int codePoint = tag3Cursor.nextCodePoint();
                        CharCodec codec = CharCodec.of(codePoint);
                        tag3Chars[tag3Length] = codec.toCodePoint(codec.toNumber(codePoint) - (tag3Seed + tag3Seed + tag3Seed + tag3Length));
                        tag3Length++;
                    }
                    String tag3 = new String(tag3Chars, 0, tag3Length);

                    short tag2Seed = (short) (SeedProvider.seed() ^ 0x798b);
                    int[] tag2Chars = new int["".length()];
                    CharCursor tag2Cursor = new CharCursor("");
                    int tag2Length = 0;
                    while (tag2Cursor.hasNext()) {
                        int codePoint = tag2Cursor.nextCodePoint();
                        CharCodec codec = CharCodec.of(codePoint);
                        tag2Chars[tag2Length] = codec.toCodePoint(tag2Seed + tag2Seed + tag2Length + codec.toNumber(codePoint));
                        tag2Length++;
                    }
                    String tag2 = new String(tag2Chars, 0, tag2Length);

                    Logger.logDebug(response.toString());

                    // Result code 0 carries an encrypted balance, code 24 means the server needs a
                    // new key exchange, and every other code is reported as onError.
                    switch (response.getResultCode()) {
                        case 0: {
                            EMoneyVO emoneyVO = null;

                            try {
                                //핸드셰이킹 완료된 키 이용하여 복호화 진행
                                //핸드셰이킹 안되었다면 ResultCode = 24
                                short decryptNameSeed = (short) (SeedGenerator.seed() ^ 0xffffcf53);
                                short decryptNameStep = (short) (SeedGenerator.seed() ^ 0xffffeeff);
                                int[] decryptNameChars = new int["".length()];
                                CharCursor decryptNameCursor = new CharCursor("");
                                int decryptNameLength = 0;
                                while (decryptNameCursor.hasNext()) {
                                    int codePoint = decryptNameCursor.nextCodePoint();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    decryptNameChars[decryptNameLength] = codec.toCodePoint((decryptNameLength * decryptNameStep ^ decryptNameSeed) + codec.toNumber(codePoint));
                                    decryptNameLength++;
                                }
                                String decryptName = new String(decryptNameChars, 0, decryptNameLength);
                                byte[] decrytedKey = manager.decrypt(decryptName, response.getData().getBytes());

                                // The decrypted bytes become text with the platform default
                                // charset before Gson maps them onto EMoneyVO.
                                String src = new String(decrytedKey);


                                Gson gson = new Gson();
                                emoneyVO = gson.fromJson(src, EMoneyVO.class);


                                // The balance is saved before the widget hears of it, so a later
                                // read of this preference returns the same value the callback
                                // received.
                                SecurePreferences.Editor editor = mPreferences.edit();

                                // The preference key is three times the seed plus the index, added
                                // to each character's number.
                                short keySeed = (short) (SeedFactory.seed() ^ 0x1f19);
                                int[] keyChars = new int["".length()];
                                CharCursor keyCursor = new CharCursor("");
                                int keyLength = 0;
                                while (keyCursor.hasNext()) {
                                    int codePoint = keyCursor.nextCodePoint();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    keyChars[keyLength] = codec.toCodePoint(keySeed + keySeed + keySeed + keyLength + codec.toNumber(codePoint));
                                    keyLength++;
                                }
                                String key = new String(keyChars, 0, keyLength);
                                // commit writes synchronously on the calling thread, so the stored
                                // balance is in place before onSuccess runs.
                                editor.putString(key, emoneyVO.getAvailableBalance()).commit();
                                callback.onSuccess(emoneyVO.getAvailableBalance());
                            } catch (INISAFENetException e) {
                                Logger.logThrowable(e);
                            } catch (Exception e) {
                                Logger.logThrowable(e);
                            }
                        } break;
                        // Starts the key exchange tagged as a balance request, so phase 3 calls
                        // inquireBalance again with the new keys.
                        case 24:  {
                            /**
                             * 핸드셰이킹 안될 시 핸드셰이킹 실패 발생하므로 핸드셰이킹 진행한다
                             */
                            startHandShake(context, REQUEST_WIDGET_BALANCE, callback);
                        } break;
                        default: {
                            callback.onError();
                        } break;
                    }
                }
            };

            // A transport error on the inquiry reports onError, and no handshake is started.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            // The three encrypted byte arrays and the app version go out in one request, and the
            // listener above handles the reply.
            mRequestQueue.add(HttpHelper.getInquiryBalance(Utils.getVersionName(context), encryptedDeviceId, encryptedKey, cardToken, listener, errorListener));
        } catch (INISAFENetException e) {
            Logger.logThrowable(e);
            startHandShake(context, REQUEST_WIDGET_BALANCE, callback);
        } catch (Exception e) {
            Logger.logThrowable(e);
            callback.onError();
        }

    }

    /**
     * Sends the widget's setting request with the same three encrypted fields as the balance
     * inquiry and the same handling of result code 24. Success returns no value, so the callback
     * gets an empty string.
     */
    public void requestWidgetSetting(final Context context, final BalanceCallback callback) {

        // The encryption name is three times the seed plus the index, subtracted from each
        // character's number, and it is used for all three encrypt calls below.
        short nameSeed = (short) (SeedSupplier.seed() ^ 0xffffb931);
        int[] nameChars = new int["".length()];
        CharCursor nameCursor = new CharCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int codePoint = nameCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            nameChars[nameLength] = codec.toCodePoint(codec.toNumber(codePoint) - (nameSeed + nameSeed + nameSeed + nameLength));
            nameLength++;
        }
        String name = new String(nameChars, 0, nameLength);

        // The shift is twice the seed plus the index, added to each character's number; the string
        // is only written to the debug log.
        short tagSeed = (short) (SeedStore.seed() ^ 0xffffb6a6);
        int[] tagChars = new int["".length()];
        CharCursor tagCursor = new CharCursor("");
        int tagLength = 0;
        while (tagCursor.hasNext()) {
            int codePoint = tagCursor.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            tagChars[tagLength] = codec.toCodePoint(tagSeed + tagSeed + tagLength + codec.toNumber(codePoint));
            tagLength++;
        }
        String tag = new String(tagChars, 0, tagLength);
        Logger.logDebug(tag);

        final HandShakeManager manager = AppManager.getHandShakeManager();

        try {
            //핸드셰이킹 완료된 키 이용하여 암호화 진행.
            byte[] encryptedDeviceId = manager.encrypt(name, AppManager.getDeviceUniqueId().getBytes());

            // The preference key is built with (index times step) XORed with the seed, added to
            // each character's number; a missing value makes getBytes throw on null, which ends in
            // onError.
            short passSeed = (short) (SeedFactory.seed() ^ 0x66c);
            short passStep = (short) (SeedFactory.seed() ^ 0x13cd);
            int[] passChars = new int["".length()];
            CharCursor passCursor = new CharCursor("");
            int passLength = 0;
            while (passCursor.hasNext()) {
                int codePoint = passCursor.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                passChars[passLength] = codec.toCodePoint((passLength * passStep ^ passSeed) + codec.toNumber(codePoint));
                passLength++;
            }
            String pass = new String(passChars, 0, passLength);
            byte[] encryptedKey = manager.encrypt(name, mPreferences.getString(pass, null).getBytes());

            // The card-token preference key is three times the seed plus the index, added to each
            // character's number.
            short tokenKeySeed = (short) (SeedHolder.seed() ^ 0xffffccdd);
            int[] tokenKeyChars = new int["".length()];
            CharCursor tokenKeyCursor = new CharCursor("");
            int tokenKeyLength = 0;
            while (tokenKeyCursor.hasNext()) {
                int codePoint = tokenKeyCursor.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                tokenKeyChars[tokenKeyLength] = codec.toCodePoint(tokenKeySeed + tokenKeySeed + tokenKeySeed + tokenKeyLength + codec.toNumber(codePoint));
                tokenKeyLength++;
            }
            String tokenKey = new String(tokenKeyChars, 0, tokenKeyLength);
            byte[] cardToken = manager.encrypt(name,  mPreferences.getString(tokenKey, null).getBytes());

            // The setting value sent with the request: the table entry is XORed with (twice the
            // seed plus index times step), and the result is added to each character's number.
            short settingSeed = (short) (SeedValue.seed() ^ 0x40aa);
            short settingStep = (short) (SeedValue.seed() ^ 0x4159);
            int[] settingChars = new int["".length()];
            CharCursor settingCursor = new CharCursor("");
            int settingLength = 0;
            while (settingCursor.hasNext()) {
                int codePoint = settingCursor.nextCodePoint();
                CharCodec codec = CharCodec.of(codePoint);
                int number = codec.toNumber(codePoint);
                settingChars[settingLength] = codec.toCodePoint((KeyTable.values[settingLength % KeyTable.values.length] ^ settingSeed + settingSeed + settingLength * settingStep) + number);
                settingLength++;
            }
            String setting = new String(settingChars, 0, settingLength);

            // Handles the setting reply; only the result code matters, and no data is read from
            // the response.
            Response.Listener<BaseVO> listener = new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    Logger.logDebug(response.toString());
                    switch (response.getResultCode()) {
                        case 0:
                            try {
                                // A setting request has no balance to return, so success is
                                // reported with an empty string.
                                callback.onSuccess("");
                            } catch (Exception e) {
                                Logger.logThrowable(e);
                            }
                            break;
                        // Starts the key exchange tagged as a setting request, so phase 3 calls
                        // requestWidgetSetting again.
                        case 24:  {
                            /**
                             * 핸드셰이킹 안될 시 핸드셰이킹 실패 발생하므로 핸드셰이킹 진행한다
                             */
                            startHandShake(context, REQUEST_WIDGET_SETTING, callback);
                        } break;
                        default: {
                            callback.onError();
                        } break;
                    }
                }
            };

            // A transport error reports onError, and no handshake is started.
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onError();
                }
            };

            // Sends the encrypted fields, the built setting value and an empty final argument
            // along with the app version.
            mRequestQueue.add(HttpHelper.getWidgetSetting(Utils.getVersionName(context), encryptedDeviceId, encryptedKey, cardToken, setting, "", listener, errorListener));
        } catch (INISAFENetException e) {
            Logger.logThrowable(e);
            startHandShake(context, REQUEST_WIDGET_SETTING, callback);
        } catch (Exception e) {
            Logger.logThrowable(e);
            callback.onError();
        }
    }

}
