/*
 * Shows a screen with two actions: asking the server to reset the member, then clearing app state
 * and restarting, or launching another activity in this package. It also logs screen-view events
 * to Firebase Analytics. Tapping the init text opens a confirm dialog whose positive button sends
 * REQUEST_MEMBER_RESET, which onHandleMessage turns into a call to requestMemberReset. That method
 * encrypts the device id and two stored preference values with the shared handshake manager,
 * queues a Volley request, and branches on the response's result code. Most string keys, names and
 * events are built at run time by a loop that shifts each character by an offset derived from a
 * seed class and the character's index.
 */
package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SignupVO;
import com.minolio.serviceapp.android.egiftcertificate.config.NotificationServiceManager;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.CustomTypefaceSpan;

import codec.AlphaSeed;
import codec.BetaSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.DeltaSeed;
import codec.EpsilonSeed;
import codec.EtaSeed;
import codec.GammaSeed;
import codec.KeyTable;
import codec.ThetaSeed;
import codec.ZetaSeed;

/**
 * Fragment that acts as click listener for its own back button, init text and end button, and as
 * the handler for the message codes it sends through sendMessage.
 */
public class InitializeInfoFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    /**
     * Local message code that starts the reset request. onHandleMessage switches on the same what
     * value as server result codes forwarded through sendMessage, so this value must not equal any
     * of them (0, 17, 24, 999, 2999, 10000, 999999999 are used below).
     */
    private static final int REQUEST_MEMBER_RESET = 50001;

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onActivityCreated and
     * onResume, the two methods that log events with it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Optional owner callback, set through setListener; it may stay null, and finish checks for
     * that.
     */
    FragmentCallback mCallback;

    /**
     * Sets the title, styles the centre text with two typefaces, and wires the three clickable
     * views to onClick.
     */
    private void initView(View contentView) {
        final TextView titleTextView = (TextView) contentView.findViewById(R.id.tv_title);
        titleTextView.setText(R.string.input_init_app_info);

        final TextView centerTextView = (TextView) contentView.findViewById(R.id.tv_center);
        // The spans below use fixed offsets 10 and 11, so this string resource must be at least 11
        // characters long or setSpan throws IndexOutOfBoundsException.
        String str = getString(R.string.input_password_forget_01);
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);

        // decode the obfuscated typeface names
        short basicSeed = (short) (AlphaSeed.value() ^ 0x73fc);
        // Each input character yields at most one output code, so sizing the array to the input
        // length is always enough.
        int[] basicCodes = new int["".length()];
        CharCursor basicCursor = new CharCursor("");
        int basicLength = 0;
        // The cursor walks the input one character code at a time; basicLength is both the write
        // index and the position used in the offset.
        while (basicCursor.hasNext()) {
            int ch = basicCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts 3*seed plus the index from each code, so the shift grows by one per
            // position: index 0 loses 3s and index 2 loses 3s+2.
            basicCodes[basicLength] = codec.charOf(codec.codeOf(ch) - (basicSeed + basicSeed + basicSeed + basicLength));
            basicLength++;
        }
        // The String(int[], offset, count) constructor reads the codes as Unicode code points and
        // throws IllegalArgumentException if any decoded value is not a valid code point.
        final Typeface basicTypeface = AppManager.getTypeface(new String(basicCodes, 0, basicLength));
        // Covers characters 0 to 9; the character at index 10 falls between this span and the next
        // and gets neither typeface. EXCLUSIVE_INCLUSIVE lets text inserted at the span's end
        // extend it.
        ssb.setSpan(new CustomTypefaceSpan("", basicTypeface), 0, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        short boldSeed = (short) (AlphaSeed.value() ^ 0x4c9);
        int[] boldCodes = new int["".length()];
        CharCursor boldCursor = new CharCursor("");
        int boldLength = 0;
        while (boldCursor.hasNext()) {
            int ch = boldCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Works in the opposite direction to the first loop: it adds 2*seed plus the index to
            // each code instead of subtracting.
            boldCodes[boldLength] = codec.charOf(boldSeed + boldSeed + boldLength + codec.codeOf(ch));
            boldLength++;
        }
        final Typeface boldTypeface = AppManager.getTypeface(new String(boldCodes, 0, boldLength));
        // The second span runs from index 11 to the end of the string, whatever its length.
        ssb.setSpan(new CustomTypefaceSpan("", boldTypeface), 11, str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        centerTextView.setText(ssb);

        final ImageButton backButton = (ImageButton) contentView.findViewById(R.id.btn_back);
        // The same click listener serves all three views; onClick tells them apart by view id.
        backButton.setOnClickListener(this);

        final TextView appInitTextView = (TextView) contentView.findViewById(R.id.tv_init_app);
        appInitTextView.setOnClickListener(this);

        final Button endButton = (Button) contentView.findViewById(R.id.btn_end);
        endButton.setOnClickListener(this);
    }

    /**
     * Runs when the confirm dialog's positive button fires. It builds the scheme name, encrypts
     * three values in order, and queues one request whose listeners handle every outcome. Any
     * encryption failure returns before anything is queued.
     */
    private void requestMemberReset() {
        // decode the encryption scheme name
        short schemeSeed = (short) (AlphaSeed.value() ^ 0x782d);
        // A second seed from the same class acts as a per-index multiplier in the offset below.
        short schemeStep = (short) (AlphaSeed.value() ^ 0x2c4d);
        int[] schemeCodes = new int["".length()];
        CharCursor schemeCursor = new CharCursor("");
        int schemeLength = 0;
        while (schemeCursor.hasNext()) {
            int ch = schemeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Java applies * before ^ and ^ before +, so the offset is (index*step) XOR seed; at
            // index 3 it is (3*step)^seed, added to the code.
            schemeCodes[schemeLength] = codec.charOf((schemeLength * schemeStep ^ schemeSeed) + codec.codeOf(ch));
            schemeLength++;
        }
        final String ENC_SCHEME = new String(schemeCodes, 0, schemeLength);

        // The progress dialog opens before the first encryption, so each early return below must
        // dismiss it, and each one does.
        mProgress.show();
        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        final byte[] encDeviceId;
        final byte[] encPassword;
        final byte[] encRePassword;

        try {
            encDeviceId = handShakeManager.encrypt(ENC_SCHEME, AppManager.getDeviceUniqueId().getBytes());
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }

        // The constant has its upper 16 bits set, but the short cast discards them; only the low
        // half of the XOR matters.
        short passwordKeySeed = (short) (BetaSeed.value() ^ 0xffffc8f3);
        int[] passwordKeyCodes = new int["".length()];
        CharCursor passwordKeyCursor = new CharCursor("");
        int passwordKeyLength = 0;
        while (passwordKeyCursor.hasNext()) {
            int ch = passwordKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds 3*seed plus the index, mirroring the subtraction used for the typeface name.
            passwordKeyCodes[passwordKeyLength] = codec.charOf(passwordKeySeed + passwordKeySeed + passwordKeySeed + passwordKeyLength + codec.codeOf(ch));
            passwordKeyLength++;
        }
        final String passwordKey = new String(passwordKeyCodes, 0, passwordKeyLength);

        try {
            // If the decoded key is absent from preferences, getString returns the null default
            // and getBytes throws NullPointerException, which the generic catch turns into message
            // 10000.
            encPassword = handShakeManager.encrypt(ENC_SCHEME, mPreferences.getString(passwordKey, null).getBytes());
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }

        short rePasswordKeySeed = (short) (AlphaSeed.value() ^ 0x4a99);
        short rePasswordKeyStep = (short) (AlphaSeed.value() ^ 0x5f89);
        int[] rePasswordKeyCodes = new int["".length()];
        CharCursor rePasswordKeyCursor = new CharCursor("");
        int rePasswordKeyLength = 0;
        while (rePasswordKeyCursor.hasNext()) {
            int ch = rePasswordKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.codeOf(ch);
            // Precedence makes this KEYS[i] XOR (2*seed + i*step), added to the code; the index
            // wraps modulo the table length, so with a table of n entries, position n reuses
            // KEYS[0].
            rePasswordKeyCodes[rePasswordKeyLength] = codec.charOf((KeyTable.KEYS[rePasswordKeyLength % KeyTable.KEYS.length] ^ rePasswordKeySeed + rePasswordKeySeed + rePasswordKeyLength * rePasswordKeyStep) + code);
            rePasswordKeyLength++;
        }
        final String rePasswordKey = new String(rePasswordKeyCodes, 0, rePasswordKeyLength);

        try {
            // This encryption shares a try block with building and queueing the request, so a
            // failure in either ends in the catches after the enqueue.
            encRePassword = handShakeManager.encrypt(ENC_SCHEME, mPreferences.getString(rePasswordKey, null).getBytes());
            // Queues one request carrying the app version name and the three ciphertexts. The
            // response and error listeners run later, after this method has returned.
            mRequestQueue.add(HttpHelper.getMemberReset(Utils.getVersionName(getActivity()), encDeviceId, encPassword, encRePassword, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    // All three log prefixes are rebuilt on every response, before the result code
                    // is checked.
                    short resetLogSeed = (short) (GammaSeed.value() ^ 0x4e87);
                    int[] resetLogCodes = new int["".length()];
                    CharCursor resetLogCursor = new CharCursor("");
                    int resetLogLength = 0;
                    while (resetLogCursor.hasNext()) {
                        int ch = resetLogCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        resetLogCodes[resetLogLength] = codec.charOf(resetLogSeed + resetLogSeed + resetLogLength + codec.codeOf(ch));
                        resetLogLength++;
                    }
                    final String resetLogPrefix = new String(resetLogCodes, 0, resetLogLength);

                    short decLogSeed = (short) (DeltaSeed.value() ^ 0x536b);
                    short decLogStep = (short) (DeltaSeed.value() ^ 0x4c0c);
                    int[] decLogCodes = new int["".length()];
                    CharCursor decLogCursor = new CharCursor("");
                    int decLogLength = 0;
                    while (decLogCursor.hasNext()) {
                        int ch = decLogCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        decLogCodes[decLogLength] = codec.charOf((decLogLength * decLogStep ^ decLogSeed) + codec.codeOf(ch));
                        decLogLength++;
                    }
                    final String decLogPrefix = new String(decLogCodes, 0, decLogLength);

                    short responseLogSeed = (short) (GammaSeed.value() ^ 0x1bb);
                    int[] responseLogCodes = new int["".length()];
                    CharCursor responseLogCursor = new CharCursor("");
                    int responseLogLength = 0;
                    while (responseLogCursor.hasNext()) {
                        int ch = responseLogCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        responseLogCodes[responseLogLength] = codec.charOf(responseLogSeed + responseLogSeed + responseLogSeed + responseLogLength + codec.codeOf(ch));
                        responseLogLength++;
                    }
                    final String responseLogPrefix = new String(responseLogCodes, 0, responseLogLength);

                    // The raw response is logged before any branch, so each result code gets one
                    // debug line.
                    Logger.logDebug(new StringBuilder(responseLogPrefix).append(response.toString()).toString());
                    // Dismissing here, before branching, leaves the progress dialog closed on
                    // every branch, including the early returns inside the success path.
                    mProgress.dismiss();
                    final int resultCode = response.getResultCode();
                    // Result 0: decrypt the payload, confirm the reset value, clear app state,
                    // then restart.
                    if (resultCode == 0) {
                        short decKeySeed = (short) (EpsilonSeed.value() ^ 0xffffaa63);
                        short decKeyStep = (short) (EpsilonSeed.value() ^ 0xffff919c);
                        int[] decKeyCodes = new int["".length()];
                        CharCursor decKeyCursor = new CharCursor("");
                        int decKeyLength = 0;
                        while (decKeyCursor.hasNext()) {
                            int ch = decKeyCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Offset is seed plus index minus step, added to each code.
                            decKeyCodes[decKeyLength] = codec.charOf(decKeySeed + decKeyLength + codec.codeOf(ch) - decKeyStep);
                            decKeyLength++;
                        }
                        final String decScheme = new String(decKeyCodes, 0, decKeyLength);

                        final SignupVO vo;
                        try {
                            // The data string becomes bytes in the platform default charset before
                            // decryption; a null data field throws here and lands in the catch.
                            byte[] decBytes = handShakeManager.decrypt(decScheme, response.getData().getBytes());
                            final String decString = new String(decBytes);
                            Logger.logDebug(decLogPrefix.concat(decString));
                            vo = new Gson().fromJson(decString, SignupVO.class);
                            Logger.logDebug(new StringBuilder(resetLogPrefix).append(vo.getMemberReset()).toString());
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                            return;
                        }

                        short resetValueSeed = (short) (AlphaSeed.value() ^ 0x298b);
                        int[] resetValueCodes = new int["".length()];
                        CharCursor resetValueCursor = new CharCursor("");
                        int resetValueLength = 0;
                        while (resetValueCursor.hasNext()) {
                            int ch = resetValueCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Subtracts seed XOR index from each code; the explicit parentheses
                            // keep the XOR from binding to the subtraction.
                            resetValueCodes[resetValueLength] = codec.charOf(codec.codeOf(ch) - (resetValueSeed ^ resetValueLength));
                            resetValueLength++;
                        }
                        final String memberResetSuccess = new String(resetValueCodes, 0, resetValueLength);

                        try {
                            // equals is called on the locally built string, so a null
                            // getMemberReset gives false and an early return rather than a
                            // NullPointerException. A mismatch also returns silently.
                            if (!memberResetSuccess.equals(vo.getMemberReset())) {
                                return;
                            }
                            // If appClear throws, the exception is logged and the restart below is
                            // skipped.
                            AppManager.appClear();
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                            return;
                        }

                        short pushKeySeed = (short) (ThetaSeed.value() ^ 0xffff8beb);
                        int[] pushKeyCodes = new int["".length()];
                        CharCursor pushKeyCursor = new CharCursor("");
                        int pushKeyLength = 0;
                        while (pushKeyCursor.hasNext()) {
                            int ch = pushKeyCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.codeOf(ch);
                            // Offset is KEYS[i] XOR (2*seed + i), because + binds tighter than ^.
                            pushKeyCodes[pushKeyLength] = codec.charOf((KeyTable.KEYS[pushKeyLength % KeyTable.KEYS.length] ^ pushKeySeed + pushKeySeed + pushKeyLength) + code);
                            pushKeyLength++;
                        }
                        final String pushKey = new String(pushKeyCodes, 0, pushKeyLength);

                        try {
                            // A missing preference counts as false. This value only decides the
                            // extra step; the restart below happens either way.
                            final boolean isPush = mPreferences.getBoolean(pushKey, false);
                            if (isPush) {
                                final FragmentActivity activity = getActivity();
                                new NotificationServiceManager(activity, 1);
                            }
                            // Restarts using the fragment's current activity, after any
                            // notification setup.
                            SSGCheckRestart.restartApp(getActivity());
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                        }
                    } else if (resultCode == 17) {
                        Bundle updateBundle = new Bundle();

                        short flagKeySeed = (short) (EpsilonSeed.value() ^ 0xffffe5b9);
                        short flagKeyStep = (short) (EpsilonSeed.value() ^ 0xffffe3a0);
                        int[] flagKeyCodes = new int["".length()];
                        CharCursor flagKeyCursor = new CharCursor("");
                        int flagKeyLength = 0;
                        while (flagKeyCursor.hasNext()) {
                            int ch = flagKeyCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Subtracts seed plus index, then adds step; for example, index 1
                            // gives code - (s+1) + t.
                            flagKeyCodes[flagKeyLength] = codec.charOf(codec.codeOf(ch) - (flagKeySeed + flagKeyLength) + flagKeyStep);
                            flagKeyLength++;
                        }
                        updateBundle.putString(new String(flagKeyCodes, 0, flagKeyLength), response.getUpdateFlag());

                        short marketKeySeed = (short) (GammaSeed.value() ^ 0x6be1);
                        short marketKeyStep = (short) (GammaSeed.value() ^ 0x4e38);
                        int[] marketKeyCodes = new int["".length()];
                        CharCursor marketKeyCursor = new CharCursor("");
                        int marketKeyLength = 0;
                        while (marketKeyCursor.hasNext()) {
                            int ch = marketKeyCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Subtracts KEYS[i] XOR (i*step + seed), using the same table wrap as
                            // the other table-based loops.
                            marketKeyCodes[marketKeyLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[marketKeyLength % KeyTable.KEYS.length] ^ marketKeyLength * marketKeyStep + marketKeySeed));
                            marketKeyLength++;
                        }
                        updateBundle.putString(new String(marketKeyCodes, 0, marketKeyLength), response.getMarketurl());

                        short versionKeySeed = (short) (EtaSeed.value() ^ 0xfffff02e);
                        short versionKeyStep = (short) (EtaSeed.value() ^ 0xffff9c11);
                        int[] versionKeyCodes = new int["".length()];
                        CharCursor versionKeyCursor = new CharCursor("");
                        int versionKeyLength = 0;
                        while (versionKeyCursor.hasNext()) {
                            int ch = versionKeyCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Subtracts (i*step) XOR seed from each code.
                            versionKeyCodes[versionKeyLength] = codec.charOf(codec.codeOf(ch) - (versionKeyLength * versionKeyStep ^ versionKeySeed));
                            versionKeyLength++;
                        }
                        updateBundle.putString(new String(versionKeyCodes, 0, versionKeyLength), response.getAppver());

                        // The flag message is added only when it is non-empty, so whatever reads
                        // this Bundle must treat that key as optional.
                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                            short flagMsgKeySeed = (short) (GammaSeed.value() ^ 0x3d3e);
                            int[] flagMsgKeyCodes = new int["".length()];
                            CharCursor flagMsgKeyCursor = new CharCursor("");
                            int flagMsgKeyLength = 0;
                            while (flagMsgKeyCursor.hasNext()) {
                                int ch = flagMsgKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                flagMsgKeyCodes[flagMsgKeyLength] = codec.charOf(flagMsgKeySeed + flagMsgKeyLength + codec.codeOf(ch));
                                flagMsgKeyLength++;
                            }
                            updateBundle.putString(new String(flagMsgKeyCodes, 0, flagMsgKeyLength), response.getFlagMsg());
                        }
                        sendMessage(17, updateBundle);
                    } else {
                        // The message key is built once and shared by both branches below.
                        short messageKeySeed = (short) (EpsilonSeed.value() ^ 0xffff9336);
                        short messageKeyStep = (short) (EpsilonSeed.value() ^ 0xffffc982);
                        int[] messageKeyCodes = new int["".length()];
                        CharCursor messageKeyCursor = new CharCursor("");
                        int messageKeyLength = 0;
                        while (messageKeyCursor.hasNext()) {
                            int ch = messageKeyCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.codeOf(ch);
                            messageKeyCodes[messageKeyLength] = codec.charOf((KeyTable.KEYS[messageKeyLength % KeyTable.KEYS.length] ^ messageKeySeed + messageKeySeed + messageKeyLength * messageKeyStep) + code);
                            messageKeyLength++;
                        }
                        final String messageKey = new String(messageKeyCodes, 0, messageKeyLength);

                        // Codes 999 and 2999 carry start and end date and time fields plus getMsg;
                        // every other code carries only getResultMsg under the same key.
                        if (resultCode != 999 && resultCode != 2999) {
                            Bundle dataBundle = new Bundle();
                            dataBundle.putString(messageKey, response.getResultMsg());
                            // response.getResultCode() equals the resultCode local, so the
                            // server's code is forwarded unchanged.
                            sendMessage(response.getResultCode(), dataBundle);
                        } else {
                            Bundle bundle = new Bundle();

                            short startDateKeySeed = (short) (ZetaSeed.value() ^ 0xffff9adf);
                            int[] startDateKeyCodes = new int["".length()];
                            CharCursor startDateKeyCursor = new CharCursor("");
                            int startDateKeyLength = 0;
                            while (startDateKeyCursor.hasNext()) {
                                int ch = startDateKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Subtracts KEYS[i] XOR (seed + i) from each code.
                                startDateKeyCodes[startDateKeyLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[startDateKeyLength % KeyTable.KEYS.length] ^ startDateKeySeed + startDateKeyLength));
                                startDateKeyLength++;
                            }
                            bundle.putString(new String(startDateKeyCodes, 0, startDateKeyLength), response.getStartDate());

                            short startTimeKeySeed = (short) (EtaSeed.value() ^ 0xffffac30);
                            int[] startTimeKeyCodes = new int["".length()];
                            CharCursor startTimeKeyCursor = new CharCursor("");
                            int startTimeKeyLength = 0;
                            while (startTimeKeyCursor.hasNext()) {
                                int ch = startTimeKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Adds seed XOR index to each code.
                                startTimeKeyCodes[startTimeKeyLength] = codec.charOf((startTimeKeySeed ^ startTimeKeyLength) + codec.codeOf(ch));
                                startTimeKeyLength++;
                            }
                            bundle.putString(new String(startTimeKeyCodes, 0, startTimeKeyLength), response.getStartTime());

                            short endDateKeySeed = (short) (AlphaSeed.value() ^ 0x790e);
                            short endDateKeyStep = (short) (AlphaSeed.value() ^ 0x2944);
                            int[] endDateKeyCodes = new int["".length()];
                            CharCursor endDateKeyCursor = new CharCursor("");
                            int endDateKeyLength = 0;
                            while (endDateKeyCursor.hasNext()) {
                                int ch = endDateKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                // Subtracts seed plus index, then also subtracts step.
                                endDateKeyCodes[endDateKeyLength] = codec.charOf(codec.codeOf(ch) - (endDateKeySeed + endDateKeyLength) - endDateKeyStep);
                                endDateKeyLength++;
                            }
                            bundle.putString(new String(endDateKeyCodes, 0, endDateKeyLength), response.getEndDate());

                            short endTimeKeySeed = (short) (DeltaSeed.value() ^ 0x57fa);
                            int[] endTimeKeyCodes = new int["".length()];
                            CharCursor endTimeKeyCursor = new CharCursor("");
                            int endTimeKeyLength = 0;
                            while (endTimeKeyCursor.hasNext()) {
                                int ch = endTimeKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                endTimeKeyCodes[endTimeKeyLength] = codec.charOf(codec.codeOf(ch) - (endTimeKeySeed + endTimeKeyLength));
                                endTimeKeyLength++;
                            }
                            bundle.putString(new String(endTimeKeyCodes, 0, endTimeKeyLength), response.getEndTime());

                            // This branch reads getMsg, not getResultMsg, under the shared key.
                            bundle.putString(messageKey, response.getMsg());
                            sendMessage(response.getResultCode(), bundle);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle errBundle = new Bundle();
                        // A timeout sends 999999999 with an empty Bundle.
                        sendMessage(999999999, errBundle);
                    } else if (error instanceof ServerError) {
                        // A ServerError reuses code 999, the same code a server response can
                        // carry, but here it is sent without the schedule Bundle.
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
     * Asks for confirmation. The positive button sends REQUEST_MEMBER_RESET rather than calling
     * the request directly, so the request starts through onHandleMessage. The negative button
     * leaves everything unchanged.
     */
    private void showAppInitDialog() {
        new SSGAlertDialog.Builder(getActivity()).setMessage(R.string.init_app_alert_00)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendMessage(REQUEST_MEMBER_RESET);
                    }
                })
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .create().show();
    }

    /**
     * The positive button launches an activity by action string with two extras and finishes the
     * host activity; the negative button only writes a debug log line.
     */
    private void showPwResetDialog() {
        new SSGAlertDialog.Builder(getActivity()).setMessage(R.string.init_app_alert_01)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short actionSeed = (short) (AlphaSeed.value() ^ 0x1cb2);
                        int[] actionCodes = new int["".length()];
                        CharCursor actionCursor = new CharCursor("");
                        int actionLength = 0;
                        while (actionCursor.hasNext()) {
                            int ch = actionCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Adds seed plus index to each code.
                            actionCodes[actionLength] = codec.charOf(actionSeed + actionLength + codec.codeOf(ch));
                            actionLength++;
                        }
                        final String ACTION = new String(actionCodes, 0, actionLength);
                        // An implicit Intent built from the decoded action string; setPackage
                        // below limits which components can receive it.
                        Intent intent = new Intent(ACTION);
                        Bundle bundle = new Bundle();

                        short typeKeySeed = (short) (EtaSeed.value() ^ 0xffff859f);
                        short typeKeyStep = (short) (EtaSeed.value() ^ 0xfffff204);
                        int[] typeKeyCodes = new int["".length()];
                        CharCursor typeKeyCursor = new CharCursor("");
                        int typeKeyLength = 0;
                        while (typeKeyCursor.hasNext()) {
                            int ch = typeKeyCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Offset is seed plus index minus step.
                            typeKeyCodes[typeKeyLength] = codec.charOf(typeKeySeed + typeKeyLength + codec.codeOf(ch) - typeKeyStep);
                            typeKeyLength++;
                        }
                        final int TYPE = 273;
                        // Puts the fixed int 273 under the decoded key.
                        bundle.putInt(new String(typeKeyCodes, 0, typeKeyLength), TYPE);

                        short extraKeySeed = (short) (DeltaSeed.value() ^ 0x3100);
                        int[] extraKeyCodes = new int["".length()];
                        CharCursor extraKeyCursor = new CharCursor("");
                        int extraKeyLength = 0;
                        while (extraKeyCursor.hasNext()) {
                            int ch = extraKeyCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Subtracts seed XOR index from each code.
                            extraKeyCodes[extraKeyLength] = codec.charOf(codec.codeOf(ch) - (extraKeySeed ^ extraKeyLength));
                            extraKeyLength++;
                        }
                        final String extraKey = new String(extraKeyCodes, 0, extraKeyLength);

                        short extraValueSeed = (short) (ZetaSeed.value() ^ 0xffff8cdf);
                        int[] extraValueCodes = new int["".length()];
                        CharCursor extraValueCursor = new CharCursor("");
                        int extraValueLength = 0;
                        while (extraValueCursor.hasNext()) {
                            int ch = extraValueCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int code = codec.codeOf(ch);
                            // Offset is KEYS[i] XOR (2*seed + i).
                            extraValueCodes[extraValueLength] = codec.charOf((KeyTable.KEYS[extraValueLength % KeyTable.KEYS.length] ^ extraValueSeed + extraValueSeed + extraValueLength) + code);
                            extraValueLength++;
                        }
                        bundle.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));
                        intent.putExtras(bundle);
                        // Restricting the Intent to this app's own package keeps other apps'
                        // activities from handling the action.
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                        // Finishing the host activity right after starting the new one removes
                        // this screen from the back stack.
                        getActivity().finish();
                    }
                })
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        short logSeed = (short) (BetaSeed.value() ^ 0xffffba81);
                        short logStep = (short) (BetaSeed.value() ^ 0xfffff854);
                        int[] logCodes = new int["".length()];
                        CharCursor logCursor = new CharCursor("");
                        int logLength = 0;
                        while (logCursor.hasNext()) {
                            int ch = logCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            // Subtracts (i*step) XOR seed; the result is only written to the debug
                            // log.
                            logCodes[logLength] = codec.charOf(codec.codeOf(ch) - (logLength * logStep ^ logSeed));
                            logLength++;
                        }
                        Logger.logDebug(new String(logCodes, 0, logLength));
                    }
                })
                .create().show();
    }

    @Override
    protected void finish() {
        if (mCallback != null) {
            mCallback.onFinish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both must run before requestMemberReset, which reads mPreferences and adds to
        // mRequestQueue.
        initialRequestQueue();
        initialPreference();

        Bundle bundle = new Bundle();
        // The same string resource is read three times and stored under three different decoded
        // keys.
        String string = getResources().getString(R.string.google_analytics_input_init_app_info);
        short firstKeySeed = (short) (ZetaSeed.value() ^ 0xffffb7b8);
        int[] firstKeyCodes = new int["".length()];
        CharCursor firstKeyCursor = new CharCursor("");
        int firstKeyLength = 0;
        while (firstKeyCursor.hasNext()) {
            int ch = firstKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts KEYS[i] XOR (seed + i) from each code.
            firstKeyCodes[firstKeyLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[firstKeyLength % KeyTable.KEYS.length] ^ firstKeySeed + firstKeyLength));
            firstKeyLength++;
        }
        bundle.putString(new String(firstKeyCodes, 0, firstKeyLength), string);

        String string2 = getResources().getString(R.string.google_analytics_input_init_app_info);
        short secondKeySeed = (short) (DeltaSeed.value() ^ 0x4d84);
        int[] secondKeyCodes = new int["".length()];
        CharCursor secondKeyCursor = new CharCursor("");
        int secondKeyLength = 0;
        while (secondKeyCursor.hasNext()) {
            int ch = secondKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Adds seed XOR index to each code.
            secondKeyCodes[secondKeyLength] = codec.charOf((secondKeySeed ^ secondKeyLength) + codec.codeOf(ch));
            secondKeyLength++;
        }
        bundle.putString(new String(secondKeyCodes, 0, secondKeyLength), string2);

        String string3 = getResources().getString(R.string.google_analytics_input_init_app_info);
        short thirdKeySeed = (short) (AlphaSeed.value() ^ 0x73a0);
        short thirdKeyStep = (short) (AlphaSeed.value() ^ 0x55fe);
        int[] thirdKeyCodes = new int["".length()];
        CharCursor thirdKeyCursor = new CharCursor("");
        int thirdKeyLength = 0;
        while (thirdKeyCursor.hasNext()) {
            int ch = thirdKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts seed plus index, then also subtracts step.
            thirdKeyCodes[thirdKeyLength] = codec.charOf(codec.codeOf(ch) - (thirdKeySeed + thirdKeyLength) - thirdKeyStep);
            thirdKeyLength++;
        }
        bundle.putString(new String(thirdKeyCodes, 0, thirdKeyLength), string3);

        short eventSeed = (short) (ZetaSeed.value() ^ 0xffffb7de);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts seed plus index from each code to form the event name.
            eventCodes[eventLength] = codec.charOf(codec.codeOf(ch) - (eventSeed + eventLength));
            eventLength++;
        }
        // Uses the instance from onCreateView, which has already run by this point in the
        // lifecycle.
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Pops the fragment back stack of the host activity instead of finishing it.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.tv_init_app:
                showAppInitDialog();
                break;
            case R.id.btn_end:
                showPwResetDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.fragment_initialize, container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        initView(contentView);

        return contentView;
    }

    @Override
    protected void onHandleMessage(int what, Bundle bundle) {
        switch (what) {
            case REQUEST_MEMBER_RESET:
                requestMemberReset();
                break;

            default:
                super.onHandleMessage(what, bundle);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        String resId = getResources().getString(R.string.google_analytics_input_init_app_info);
        short keySeed = (short) (ZetaSeed.value() ^ 0xffffe868);
        short keyStep = (short) (ZetaSeed.value() ^ 0xffffe088);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts seed plus index, then adds step.
            keyCodes[keyLength] = codec.charOf(codec.codeOf(ch) - (keySeed + keyLength) + keyStep);
            keyLength++;
        }
        bundle.putString(new String(keyCodes, 0, keyLength), resId);

        short eventSeed = (short) (AlphaSeed.value() ^ 0x17e6);
        short eventStep = (short) (AlphaSeed.value() ^ 0x5ec);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts KEYS[i] XOR (i*step + seed), using the same table wrap as the other
            // table-based loops.
            eventCodes[eventLength] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[eventLength % KeyTable.KEYS.length] ^ eventLength * eventStep + eventSeed));
            eventLength++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
    }

    /**
     * Stores the owner callback used by finish; passing null makes finish do nothing.
     */
    public void setListener(FragmentCallback fragmentCallback) {
        this.mCallback = fragmentCallback;
    }
}
