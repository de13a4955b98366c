/*
 * Drives the screen where the user types a seven-digit payment code on the NFilter secure keypad
 * and then looks up the matching order on the server. onActivityCreated loads the digit images and
 * posts REQ_CHANGE_KEY; onHandleMessage sends it to requestKeyChange, whose success stores mNKey
 * and leads to applyPublicKey, which arms the keypad. Each keypad event goes through
 * onNFilterClick into updateInputDisplay, which draws the digit slots and, at seven digits, posts
 * REQ_INQUIRE_ORDER so requestInquireOrder runs and, on success, proceedToNextPage opens the next
 * page. The methods share mNKey, currentTextLength, userNoVo and paymentTestFlag; when the test
 * flag is set, requestSelUserNo fills userNoVo first, and requestInquireOrder takes its
 * identifiers from userNoVo instead of from preferences.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.OrderVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.UserNoVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import guard.ConstantSeedHolder;
import guard.KeyTable;
import guard.SeedBank;
import guard.SeedProvider;
import app.integrity.SeedRegistry;
import guard.SeedSource;
import app.integrity.SeedState;
import guard.SeedStore;
import guard.SeedVault;

/**
 * Screen fragment that receives keypad events as an NFilterOnClickListener and routes its own
 * request and result steps through sendMessage ids, which onHandleMessage dispatches.
 */
public class InputCodeFragment extends SSGFragment implements ResultCode, NFilterOnClickListener {

    /**
     * Message ids are built as offsets from REQ_CHANGE_KEY so that every case label in
     * onHandleMessage stays distinct; success is base plus 1 and failure is base plus 2.
     */
    final int REQ_CHANGE_KEY = 0x40001;
    /**
     * Posted by requestKeyChange when the server answers with result code 0; onHandleMessage then
     * calls applyPublicKey.
     */
    final int RES_CHANGE_KEY_SUCCESS = REQ_CHANGE_KEY + 1;
    /**
     * Has its own case in onHandleMessage that does nothing, so this id never reaches the default
     * branch's reset and super call.
     */
    final int RES_CHANGE_KEY_FAILURE = REQ_CHANGE_KEY + 2;

    /**
     * Posted by updateInputDisplay once seven digits are entered; the bundle carries the plain
     * code, and onHandleMessage passes it to requestInquireOrder.
     */
    final int REQ_INQUIRE_ORDER = REQ_CHANGE_KEY + 3;
    /**
     * Posted by requestInquireOrder's success branch with the parsed order; onHandleMessage
     * handles it by resetting the input and opening page 5002.
     */
    final int RES_INQUIRE_ORDER_SUCCESS = REQ_CHANGE_KEY + 4;
    final int RES_INQUIRE_ORDER_FAILURE = REQ_CHANGE_KEY + 5;

    /**
     * Uses a second base, 0x50001, yet shares the REQ_INQUIRE_ORDER case in onHandleMessage, as
     * SUCCESS_INQUIRE_ORDER shares RES_INQUIRE_ORDER_SUCCESS.
     */
    final int COMPLATE_INPUT_CODE = 0x50001;
    final int SUCCESS_INQUIRE_ORDER = COMPLATE_INPUT_CODE + 1;

    /**
     * Offsets 15 and 16 keep these two ids clear of the change-key and inquire-order ids, which
     * span base through base plus 5.
     */
    final int SHOW_AST_AT_LAST = REQ_CHANGE_KEY + 15;
    final int SEL_USER_NO = REQ_CHANGE_KEY + 16;

    /**
     * Final, so it is assigned exactly once, in the constructor.
     */
    final String DELAYED_CHANGE_AST;

    /**
     * Null until requestSelUserNo gets result code 0. In test mode requestInquireOrder reads its
     * app id, user number and sequence from it, and the inquiry success bundle carries it on to
     * the next page.
     */
    private UserNoVO userNoVo;

    private TextView tvInfo;

    /**
     * Sizes mInputView and caps the keypad length in initViews; updateInputDisplay and
     * onNFilterClick also compare against the literal 7, so all of these must change together.
     */
    final int PAYMENT_CODE_LENGTH = 7;

    NFilter mNFilter;
    private String mNKey;
    /**
     * Seven slot images, indexed 0 to 6 by digit position. updateInputDisplay writes slot
     * currentTextLength - 1 and clears slot currentTextLength.
     */
    ImageView[] mInputView;
    /**
     * Drawable ids from R.array.keypadNumber, filled in onActivityCreated. Indexes 0 to 9 are used
     * for digits and index 10 for the masked image, so the array needs at least eleven entries.
     */
    int[] mImgNumber;
    int mCount = 0;

    /**
     * Plain length from the last keypad event; updateInputDisplay(null) resets it to 0, and
     * onNFilterClick uses it to decide whether to prompt for more digits.
     */
    private int currentTextLength = 0;
    /**
     * Subtracted from currentTextLength to form cnt in updateInputDisplay; showInputDigit acts
     * only when it equals the length it was posted.
     */
    private int mInputTextLength;
    /**
     * Encrypted data from the last keypad event, cleared to null whenever the display is reset.
     */
    private String mInputTextEncrypted;

    /**
     * Read from the fragment arguments in onCreateView. When true, applyPublicKey also posts
     * SEL_USER_NO, and requestInquireOrder draws its identifiers from userNoVo.
     */
    private boolean paymentTestFlag = false;

    /**
     * Builds DELAYED_CHANGE_AST at construction by running each code point of a literal through a
     * seed-keyed per-character transform. The same loop, with its own seed source, constants and
     * shift formula, recurs in every later block that produces a key, path, permission or message
     * string.
     */
    public InputCodeFragment() {
        // The short cast keeps only the low 16 bits of seed XOR constant; when ke is later added
        // into an int expression it is sign-extended.
        short ke = (short) (SeedRegistry.getSeed() ^ 0xffffb321);

        // The array is sized to the literal's char count, while CharCursor steps by code point, so
        // bi counts the entries actually written and may be smaller than the array.
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int bi = 0;
        while (cursor.hasNext()) {
            int cp = cursor.next();
            // For each code point the codec returned by CharCodec.forIndex encodes it, the
            // index-dependent shift (here three times ke plus bi) is added, and the same codec
            // decodes the sum back into a code point.
            CharCodec codec = CharCodec.forIndex(cp);
            // 복호화
            codes[bi] = codec.decode(ke + ke + ke + bi + codec.encode(cp));
            // bi is both the output index and part of the shift, so each position of the literal
            // gets a different offset.
            bi++;
        }
        // Only the first bi entries become the string, so unused trailing array slots never appear
        // in it.
        DELAYED_CHANGE_AST = new String(codes, 0, bi);
    }

    /**
     * Resolves the string resource and shows it through the same single-button dialog as
     * showAlert.
     */
    private void showAlertById(int messageResId) {
        showAlert(getString(messageResId));
    }

    /**
     * One-button dialog; the positive button's listener is empty, so the button does nothing of
     * its own.
     */
    private void showAlert(String message) {
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    /**
     * Called once from onCreateView. It wires the header buttons, collects the seven slot views,
     * creates and configures the keypad, and hides the payment image on devices missing a hardware
     * back or home key.
     */
    private void initViews(View view) {

        setHeader(R.string.payment_title, view);

        //QR 버튼
        Button btnQR = view.findViewById(R.id.btn_header_right);
        // The generic right-hand header button becomes the QR entry point through its background
        // and visibility.
        btnQR.setBackgroundResource(R.drawable.btn_qr_n);
        btnQR.setVisibility(View.VISIBLE);

        // QR tap: if the permission is missing it asks for it with request code 14, which
        // handlePermissionResult answers; otherwise it clears the whole back stack and opens page
        // 5008 with this fragment's arguments.
        btnQR.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                String perm;

                {
                    // Same per-character transform, here with two copies of ke plus bi; the result
                    // is the single permission name that is checked and requested.
                    short ke = (short) (SeedRegistry.getSeed() ^ 0xffff8cbc);

                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int bi = 0;
                    while (cursor.hasNext()) {
                        int cp = cursor.next();
                        CharCodec codec = CharCodec.forIndex(cp);
                        // 복호화
                        codes[bi] = codec.decode(ke + ke + bi + codec.encode(cp));
                        bi++;
                    }
                    perm = new String(codes, 0, bi);
                }

                // The permission is requested on the host activity, so the grant result arrives
                // through that activity's callback and not directly on this fragment.
                if (!Utils.hasPermission(getActivity(), perm)) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{perm}, 14);

                } else {
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, so
                    // page 5008 replaces this screen. The granted path in handlePermissionResult
                    // opens 5008 without this pop.
                    getActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    // Passes this fragment's own arguments along, so the QR page receives the same
                    // inputs, test flag included.
                    addAniFalseNextPage(5008, getArguments());
                }
            }
        });

        ImageButton ibHeaderLeft = view.findViewById(R.id.btn_back);
        // Back closes the whole host activity instead of popping a fragment.
        // overridePendingTransition is called after finish so that the pop animations apply to
        // this exit.
        ibHeaderLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
            }
        });


        // Array position equals digit position, so the order of the img_code_00 to img_code_06
        // lookups below must match the on-screen order.
        mInputView = new ImageView[PAYMENT_CODE_LENGTH];

        mInputView[0] = view.findViewById(R.id.img_code_00);
        mInputView[1] = view.findViewById(R.id.img_code_01);
        mInputView[2] = view.findViewById(R.id.img_code_02);
        mInputView[3] = view.findViewById(R.id.img_code_03);
        mInputView[4] = view.findViewById(R.id.img_code_04);
        mInputView[5] = view.findViewById(R.id.img_code_05);
        mInputView[6] = view.findViewById(R.id.img_code_06);

        //nfilter
        mNFilter = new NFilter(getActivity());
        mNFilter.setViewTopLayoutable(false);
        mNFilter.setPlainDataEnable(true);
        mNFilter.setOnClickListener(this);
        mNFilter.setParentViewClickable(true);
        mNFilter.setMaxLength(PAYMENT_CODE_LENGTH);
        // Paired with unregisterReceiver in onDestroy; registering in initViews ties the receiver
        // to this view's lifetime.
        mNFilter.registerReceiver();

        tvInfo = view.findViewById(R.id.info);
        // Tapping the info text opens the online-payment explanation dialog.
        tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOnlinePaymentInfo();
            }
        });

        final ImageView ivPayment = view.findViewById(R.id.iv_payment);

        // deviceHasKey is a static query of the device key map; if either key is absent the
        // payment image is removed from layout with GONE, not just made invisible.
        Boolean keycodeback = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        Boolean keycodeHome = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);

        if(!keycodeback || !keycodeHome)
            ivPayment.setVisibility(View.GONE);

    }

    /**
     * Page 5002 receives the inquiry-success bundle unchanged: the parsed order, the test flag and
     * userNoVo.
     */
    private void proceedToNextPage(Bundle bundle) {
        addNextPage(5002, bundle);
    }

    /**
     * Used only in test mode, after applyPublicKey posts SEL_USER_NO. It encrypts the device id
     * and two stored preference values with the handshake manager and asks the server for a user
     * number. Result code 0 stores the reply in userNoVo; every other outcome is turned into a
     * sendMessage id.
     */
    private void requestSelUserNo() {

        String udid;

        {
            // Builds the label passed as the first argument to every encrypt call in this method;
            // this variant mixes KeyTable entries, cycled by bi modulo the table length, with ke
            // and bi times sE.
            short ke = (short) (SeedRegistry.getSeed() ^ 0xffffb64d);
            short sE = (short) (SeedRegistry.getSeed() ^ 0xffff9bc3);

            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int bi = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.forIndex(cp);
                // 복호화
                codes[bi] = codec.decode((KeyTable.table[bi % KeyTable.table.length] ^ ke + ke + bi * sE) + codec.encode(cp));
                bi++;
            }
            udid = new String(codes, 0, bi);
        }

        // The progress dialog is dismissed on every exit: in the response listener, in the error
        // listener, and in both catch blocks when building the request fails.
        mProgress.show();

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        Response.Listener<UserNoVO> listener = new Response.Listener<UserNoVO>() {
            @Override
            public void onResponse(UserNoVO response) {
                Logger.logDebug(response.toString());
                mProgress.dismiss();

                Bundle bundle;

                // The result code chooses between storing the reply, building a message bundle, or
                // posting the code as is.
                switch (response.getResultCode()) {

                    // Success only records the reply for requestInquireOrder; nothing is posted,
                    // so the screen waits for the user to finish the code.
                    case 0:

                        bundle = new Bundle();
                        try {
                            userNoVo = response;
                        } catch (Exception ne) {
                            sendMessage(10000);
                        }
                        break;

                    // Result 17 copies the update flag, market URL and app version, plus an
                    // optional flag message, into a bundle and posts 17, which falls to
                    // onHandleMessage's default branch.
                    case 17:

                        bundle = new Bundle();

                        String updateFlagKey;
                        {
                            short ke = (short) (SeedProvider.getSeed() ^ 0xffff92e3);
                            short sE = (short) (SeedProvider.getSeed() ^ 0xffffa3e2);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(ke + bi + codec.encode(cp) - sE);
                                bi++;
                            }
                            updateFlagKey = new String(codes, 0, bi);
                        }
                        bundle.putString(updateFlagKey, response.getUpdateFlag());

                        String marketUrlKey;
                        {
                            short ke = (short) (SeedSource.getSeed() ^ 0x2ad7);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(codec.encode(cp) - (ke ^ bi));
                                bi++;
                            }
                            marketUrlKey = new String(codes, 0, bi);
                        }
                        bundle.putString(marketUrlKey, response.getMarketurl());

                        String appVerKey;
                        {
                            short ke = (short) (SeedStore.getSeed() ^ 0x7d7c);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode((KeyTable.table[bi % KeyTable.table.length] ^ ke + ke + bi) + codec.encode(cp));
                                bi++;
                            }
                            appVerKey = new String(codes, 0, bi);
                        }
                        bundle.putString(appVerKey, response.getAppver());

                        // The flag message key is added only when the message is non-empty, so a
                        // receiver can treat a missing key as no message.
                        if (!TextUtils.isEmpty(response.getFlagMsg())) {

                            String flagMsgKey;
                            {
                                short ke = (short) (SeedState.getKey() ^ 0xffffdf2e);

                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int bi = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.forIndex(cp);
                                    // 복호화
                                    codes[bi] = codec.decode(codec.encode(cp) - (ke + ke + bi));
                                    bi++;
                                }
                                flagMsgKey = new String(codes, 0, bi);
                            }
                            bundle.putString(flagMsgKey, response.getFlagMsg());
                        }

                        sendMessage(17, bundle);

                        break;

                    // Posts 24 with no bundle, the same id the INISAFENetException catch posts
                    // when encryption fails.
                    case 24:
                        sendMessage(24);
                        break;

                    // Results 999 and 2999 share one branch that carries a stop message and a
                    // start and end date and time, posted under the server's own result code.
                    case 999:
                    case 2999:

                        String stopMsgKey;
                        {
                            short ke = (short) (SeedVault.getSeed() ^ 0x96b);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(codec.encode(cp) - (ke + bi));
                                bi++;
                            }
                            stopMsgKey = new String(codes, 0, bi);
                        }

                        // The stop-message key is computed first but stored last, after the four
                        // date and time fields.
                        bundle = new Bundle();

                        String startDateKey;
                        {
                            short ke = (short) (SeedProvider.getSeed() ^ 0xffffd9f4);
                            short sE = (short) (SeedProvider.getSeed() ^ 0xffffcb2d);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(codec.encode(cp) - (ke + bi) + sE);
                                bi++;
                            }
                            startDateKey = new String(codes, 0, bi);
                        }
                        bundle.putString(startDateKey, response.getStartDate());

                        String startTimeKey;
                        {
                            short ke = (short) (SeedBank.getSeed() ^ 0xffffadb2);
                            short sE = (short) (SeedBank.getSeed() ^ 0xffff8f21);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(codec.encode(cp) - (KeyTable.table[bi % KeyTable.table.length] ^ bi * sE + ke));
                                bi++;
                            }
                            startTimeKey = new String(codes, 0, bi);
                        }
                        bundle.putString(startTimeKey, response.getStartTime());

                        String endDateKey;
                        {
                            short ke = (short) (SeedBank.getSeed() ^ 0xffff8197);
                            short sE = (short) (SeedBank.getSeed() ^ 0xffffbf16);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(codec.encode(cp) - (bi * sE ^ ke));
                                bi++;
                            }
                            endDateKey = new String(codes, 0, bi);
                        }
                        bundle.putString(endDateKey, response.getEndDate());

                        String endTimeKey;
                        {
                            short ke = (short) (ConstantSeedHolder.getConstant() ^ 0xffffdfd6);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(ke + bi + codec.encode(cp));
                                bi++;
                            }
                            endTimeKey = new String(codes, 0, bi);
                        }
                        bundle.putString(endTimeKey, response.getEndTime());
                        bundle.putString(stopMsgKey, response.getMsg());

                        sendMessage(response.getResultCode(), bundle);

                        break;

                    // Any other result posts its code with a message; KEY_MSG comes from the same
                    // seed call, constant and formula as stopMsgKey above.
                    default:
                        String KEY_MSG;
                        {
                            short ke = (short) (SeedVault.getSeed() ^ 0x96b);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(codec.encode(cp) - (ke + bi));
                                bi++;
                            }
                            KEY_MSG = new String(codes, 0, bi);
                        }
                        bundle = new Bundle();

                        // A null server message is replaced by the network error string, so the
                        // bundle always holds a message under KEY_MSG.
                        if (response.getResultMsg() != null)
                            bundle.putString(KEY_MSG, response.getResultMsg());
                        else
                            bundle.putString(KEY_MSG, getResources().getString(R.string.error_msg_network));

                        sendMessage(response.getResultCode(), bundle);
                        break;
                }

            }
        };

        // Transport failures map to fixed ids: 999999999 for a timeout, 999 for a server error,
        // 10000 for anything else. None of them carries a bundle here.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();
                if (error instanceof TimeoutError) {
                    sendMessage(999999999);
                } else if (error instanceof ServerError) {
                    sendMessage(999);
                } else {
                    sendMessage(10000);
                }
            }
        };

        try {

            // getBytes uses the platform default charset, which on Android is UTF-8.
            byte[] udidE = handShakeManager.encrypt(udid, AppManager.getDeviceUniqueId().getBytes());

            // Preference key under which a device identifier is stored; a missing entry returns
            // null, and getBytes on it throws a NullPointerException that the generic catch turns
            // into id 10000.
            String deviceUniqueId;
            {
                short ke = (short) (ConstantSeedHolder.getConstant() ^ 0xffffc718);

                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int bi = 0;
                while (cursor.hasNext()) {
                    int cp = cursor.next();
                    CharCodec codec = CharCodec.forIndex(cp);
                    // 복호화
                    codes[bi] = codec.decode(codec.encode(cp) - (KeyTable.table[bi % KeyTable.table.length] ^ ke + bi));
                    bi++;
                }
                deviceUniqueId = new String(codes, 0, bi);
            }

            byte[] deviceE = handShakeManager.encrypt(udid, mPreferences.getString(deviceUniqueId, null).getBytes());

            // Preference key for the stored request sequence, with the same null behaviour as the
            // device identifier lookup.
            String sciReqSeqKey;
            {
                short ke = (short) (ConstantSeedHolder.getConstant() ^ 0xffffc17e);

                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int bi = 0;
                while (cursor.hasNext()) {
                    int cp = cursor.next();
                    CharCodec codec = CharCodec.forIndex(cp);
                    // 복호화
                    codes[bi] = codec.decode((ke ^ bi) + codec.encode(cp));
                    bi++;
                }
                sciReqSeqKey = new String(codes, 0, bi);
            }

            byte[] sciReqSeqE = handShakeManager.encrypt(udid, mPreferences.getString(sciReqSeqKey, null).getBytes());

            // The app version name goes in plain, next to the three encrypted blobs; the listeners
            // above handle the reply.
            mRequestQueue.add(HttpHelper.getSelUserNo(Utils.getVersionName(getActivity()), udidE, deviceE, sciReqSeqE, listener, errorListener));

        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);

        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Inflates the explanation layout with no parent and attachToRoot false so the dialog can host
     * it; OK only closes.
     */
    private void showOnlinePaymentInfo() {
        View alertDialogView = getActivity().getLayoutInflater().inflate(R.layout.layout_online_payment_dialog, null, false);

        new SSGAlertDialog.Builder(getActivity())
                .setView(alertDialogView)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

    /**
     * Central input handler. Null resets state and reopens the keypad; a keypad event records the
     * encrypted data and decrypts the plain digits. It then posts an inquiry at seven digits,
     * draws the newest digit, masks the one before it, and posts SHOW_AST_AT_LAST. A length of 0
     * clears all seven slots.
     */
    private void updateInputDisplay(NFilterTO nFilterTO) {

        byte[] arrPlainData = null;
        // Reset path: arrPlainData stays null, but currentTextLength is 0, so no branch below that
        // reads arrPlainData runs.
        if (nFilterTO == null) {
            mInputTextEncrypted = null;
            currentTextLength = 0;
            // The keypad is reopened only once a public key has been received; before that, a
            // reset just clears state.
            if (!TextUtils.isEmpty(mNKey)) {
                mNFilter.onViewNFilter(-2515736638855147762L);
            }


        } else {
            mInputTextEncrypted = nFilterTO.getEncData();
            String pData = nFilterTO.getPlainData();

            // Same per-character transform, producing the prefix that is logged in front of the
            // event's plain data.
            String prefix;
            {
                short ke = (short) (SeedSource.getSeed() ^ 0x5a5);
                short sE = (short) (SeedSource.getSeed() ^ 0x7042);

                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int bi = 0;
                while (cursor.hasNext()) {
                    int cp = cursor.next();
                    CharCodec codec = CharCodec.forIndex(cp);
                    // 복호화
                    codes[bi] = codec.decode(codec.encode(cp) - (ke + bi) - sE);
                    bi++;
                }
                prefix = new String(codes, 0, bi);
            }

            Logger.logDebug(prefix + pData);

            // Plain data comes back as bytes, one per entered digit, in entry order.
            arrPlainData = NFilterUtils.getInstance().decrypt(pData);

            currentTextLength = nFilterTO.getPlainLength();
        }

        // Positive cnt means the length grew since the reference length; only then is a digit
        // drawn.
        int cnt = currentTextLength - mInputTextLength;


        if (currentTextLength != 0) {

            // At exactly seven digits the full plain code is posted for inquiry before the last
            // digit is drawn below. Example: after the seventh key, REQ_INQUIRE_ORDER carries the
            // seven-character code and slot 6 then shows that digit.
            if (currentTextLength == 7) {

                Bundle bundle = new Bundle();

                // new String(byte[]) uses the default charset; the digits are single-byte ASCII,
                // so code has one char per digit.
                String code = new String(arrPlainData);

                // Bundle key under which onHandleMessage's REQ_INQUIRE_ORDER case looks for the
                // code; requestInquireOrder runs only if that case finds its expected key.
                String codeKey;
                {
                    short ke = (short) (SeedVault.getSeed() ^ 0x2f65);

                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int bi = 0;
                    while (cursor.hasNext()) {
                        int cp = cursor.next();
                        CharCodec codec = CharCodec.forIndex(cp);
                        // 복호화
                        codes[bi] = codec.decode(codec.encode(cp) - (ke + bi));
                        bi++;
                    }
                    codeKey = new String(codes, 0, bi);
                }

                bundle.putString(codeKey, code);

                sendMessage(REQ_INQUIRE_ORDER, bundle);
            }


            if (cnt > 0) {

                // The slot after the newest digit is cleared, which matters when the code shrinks
                // and grows again. At length 7 there is no slot 7, so the guard avoids indexing
                // past the array.
                if (currentTextLength < PAYMENT_CODE_LENGTH) {
                    mInputView[currentTextLength].setImageResource(0);
                }

                // Subtracting 48, ASCII '0', turns the digit byte into an index into mImgNumber;
                // for example the byte 53 ('5') selects mImgNumber[5]. A non-digit byte would
                // index outside 0 to 9.
                mInputView[currentTextLength - 1].setImageResource(mImgNumber[arrPlainData[currentTextLength - 1] - 48]);

                // Index 10 is the masked image, so only the newest digit stays visible. Example:
                // at length 3, slot 2 shows the digit, slot 1 is masked and slot 3 is cleared.
                if (currentTextLength > 1) {
                    mInputView[currentTextLength - 2].setImageResource(mImgNumber[10]);
                }

                Bundle bundle = new Bundle();

                // Bundle key for the current length, read back in the SHOW_AST_AT_LAST case with a
                // default of -1.
                String lengthKey;
                {
                    short ke = (short) (SeedRegistry.getSeed() ^ 0xffffe383);
                    short sE = (short) (SeedRegistry.getSeed() ^ 0xfffffbc7);

                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int bi = 0;
                    while (cursor.hasNext()) {
                        int cp = cursor.next();
                        CharCodec codec = CharCodec.forIndex(cp);
                        // 복호화
                        codes[bi] = codec.decode(codec.encode(cp) - (ke + bi) + sE);
                        bi++;
                    }
                    lengthKey = new String(codes, 0, bi);
                }

                bundle.putInt(lengthKey, currentTextLength);

                // The follow-up message lets showInputDigit mask the newest digit as well once it
                // is handled.
                sendMessage(SHOW_AST_AT_LAST, bundle);
            }
        } else {

            // Length 0, on reset or after the last digit is deleted, blanks all seven slots with
            // null drawables.
            for (ImageView v : mInputView) {
                v.setImageDrawable(null);
            }
        }
    }

    /**
     * Asks the server for the keypad public key, using the app version and a path string built
     * below. Result 0 stores mNKey and posts RES_CHANGE_KEY_SUCCESS so applyPublicKey arms the
     * keypad; any other result is posted under its own code with the server message.
     */
    private void requestKeyChange() {
        mProgress.show();

        String versionName = Utils.getVersionName(getActivity());

        Response.Listener<NKeyVO> listener = new Response.Listener<NKeyVO>() {
            @Override
            public void onResponse(NKeyVO response) {
                Logger.logDebug(response.toString());
                mProgress.dismiss();

                // mNKey is written before the success id is posted, because applyPublicKey does
                // nothing while the key is empty.
                if (response.getResultCode() == 0) {
                    mNKey = response.getNfilterPublicKey();
                    sendMessage(RES_CHANGE_KEY_SUCCESS);

                } else {
                    Bundle bundle = new Bundle();

                    // Message key for a failed key request; the bundle holds the server's message
                    // even when it is null.
                    String msgKey;
                    {
                        short ke = (short) (SeedBank.getSeed() ^ 0xffff9ca7);

                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int bi = 0;
                        while (cursor.hasNext()) {
                            int cp = cursor.next();
                            CharCodec codec = CharCodec.forIndex(cp);
                            // 복호화
                            codes[bi] = codec.decode(ke + bi + codec.encode(cp));
                            bi++;
                        }
                        msgKey = new String(codes, 0, bi);
                    }

                    bundle.putString(msgKey, response.getResultMsg());
                    sendMessage(response.getResultCode(), bundle);
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();
                // Unlike the other error listeners, a timeout here carries REQ_CHANGE_KEY in the
                // bundle, so whoever handles 999999999 can tell which request timed out.
                if (error instanceof TimeoutError) {
                    Bundle bundle = new Bundle();

                    String requestKey;
                    {
                        short ke = (short) (SeedRegistry.getSeed() ^ 0xffff8dd4);
                        short sE = (short) (SeedRegistry.getSeed() ^ 0xffff87bd);

                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int bi = 0;
                        while (cursor.hasNext()) {
                            int cp = cursor.next();
                            CharCodec codec = CharCodec.forIndex(cp);
                            // 복호화
                            codes[bi] = codec.decode(ke + bi + codec.encode(cp) - sE);
                            bi++;
                        }
                        requestKey = new String(codes, 0, bi);
                    }

                    bundle.putInt(requestKey, REQ_CHANGE_KEY);

                    sendMessage(999999999, bundle);
                } else if (error instanceof ServerError) {
                    sendMessage(999);
                } else {
                    sendMessage(10000);
                }


            }
        };

        // Same per-character transform, producing the path argument handed to
        // HttpHelper.getKeyChangeNFilter.
        String path;
        {
            short ke = (short) (SeedBank.getSeed() ^ 0xffffd24a);
            short sE = (short) (SeedBank.getSeed() ^ 0xffffc8a4);

            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int bi = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.forIndex(cp);
                // 복호화
                codes[bi] = codec.decode(ke + bi + codec.encode(cp) - sE);
                bi++;
            }
            path = new String(codes, 0, bi);
        }

        mRequestQueue.add(HttpHelper.getKeyChangeNFilter(versionName, path, listener, errorListener));
    }

    /**
     * Masks slot length - 1 with image 10. It acts only for a positive length, after mInputView
     * exists, and when mInputTextLength equals the posted length; -1 from a missing bundle key
     * fails the first test.
     */
    private void showInputDigit(int length) {
        if (length > 0 && mInputView != null && mInputTextLength == length) {
            mInputView[length - 1].setImageResource(mImgNumber[10]);
        }
    }

    /**
     * Called from RES_CHANGE_KEY_SUCCESS and onChangeKeyComplate. With a non-empty key it installs
     * the key on the keypad, opens it and resets the display, which reopens the keypad a second
     * time because mNKey is now set.
     */
    private void applyPublicKey() {
        try {
            if (!TextUtils.isEmpty(mNKey)) {
                mNFilter.setPublicKey(mNKey);
                mNFilter.onViewNFilter(-2515736638855147762L);

                updateInputDisplay(null);

                // In test mode the user number is fetched now, so userNoVo is normally filled
                // before seven digits can be entered.
                if (paymentTestFlag)
                    sendMessage(SEL_USER_NO);
            }
        } catch (NullPointerException tr) {
            // A NullPointerException from the keypad calls is only logged, which leaves the keypad
            // without a key and no message for the user.
            Logger.logThrowable(tr);
        }
    }

    /**
     * Sends the seven-digit code with three identifiers, each encrypted under the orderUniqueId
     * label, and turns the reply into a next-page bundle, an alert, or a message id. Error and
     * most rejection paths reset the input so the user can retype.
     */
    private void requestInquireOrder(String code) {

        // Label passed as the first argument to all four encrypt calls at the end of this method.
        String orderUniqueId;
        {
            short ke = (short) (SeedSource.getSeed() ^ 0x798e);
            short sE = (short) (SeedSource.getSeed() ^ 0x64c9);

            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int bi = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.forIndex(cp);
                // 복호화
                codes[bi] = codec.decode(codec.encode(cp) - (KeyTable.table[bi % KeyTable.table.length] ^ bi * sE + ke));
                bi++;
            }
            orderUniqueId = new String(codes, 0, bi);
        }

        mProgress.show();

        final HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        Response.Listener<BaseVO> listener = new Response.Listener<BaseVO>() {
            @Override
            public void onResponse(BaseVO response) {

                Logger.logDebug(response.toString());
                mProgress.dismiss();

                Bundle bundle;

                // Each result code chooses its own handling; 3000, 3007, 3008, 6503 and 6504 are
                // handled only here and not in requestSelUserNo.
                switch (response.getResultCode()) {
                    case 0:

                        bundle = new Bundle();

                        // Label for decrypting the encrypted data field in the success reply.
                        String decryptKey;
                        {
                            short ke = (short) (SeedBank.getSeed() ^ 0xffffb7d3);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(codec.encode(cp) - (ke + bi));
                                bi++;
                            }
                            decryptKey = new String(codes, 0, bi);
                        }

                        // Decryption, a null data field and JSON parsing can all throw; any of
                        // these posts 10000 instead of the success id.
                        try {

                            byte[] decryptedData = handShakeManager.decrypt(decryptKey, response.getData().getBytes());
                            String dd = new String(decryptedData);

                            // The decrypted text is JSON that Gson maps onto OrderVO, which goes
                            // into the bundle as a Parcelable for the next page.
                            OrderVO order = new Gson().fromJson(dd, OrderVO.class);

                            String orderKey;
                            {
                                short ke = (short) (SeedBank.getSeed() ^ 0xffffc4a3);
                                short sE = (short) (SeedBank.getSeed() ^ 0xffff8abc);

                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int bi = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.forIndex(cp);
                                    // 복호화
                                    codes[bi] = codec.decode(codec.encode(cp) - (ke + bi) + sE);
                                    bi++;
                                }
                                orderKey = new String(codes, 0, bi);
                            }
                            bundle.putParcelable(orderKey, order);

                            String testFlagKey;
                            {
                                short ke = (short) (ConstantSeedHolder.getConstant() ^ 0xffffe9f9);
                                short sE = (short) (ConstantSeedHolder.getConstant() ^ 0xffffff70);

                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int bi = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.forIndex(cp);
                                    // 복호화
                                    codes[bi] = codec.decode(codec.encode(cp) - (KeyTable.table[bi % KeyTable.table.length] ^ bi * sE + ke));
                                    bi++;
                                }
                                testFlagKey = new String(codes, 0, bi);
                            }
                            // The test flag travels with the order so the next page knows which
                            // identifiers were used.
                            bundle.putBoolean(testFlagKey, paymentTestFlag);

                            String userNoKey;
                            {
                                short ke = (short) (SeedStore.getSeed() ^ 0x3eef);
                                short sE = (short) (SeedStore.getSeed() ^ 0xf05);

                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int bi = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.forIndex(cp);
                                    // 복호화
                                    codes[bi] = codec.decode(codec.encode(cp) - (bi * sE ^ ke));
                                    bi++;
                                }
                                userNoKey = new String(codes, 0, bi);
                            }
                            // userNoVo is null unless requestSelUserNo succeeded earlier.
                            bundle.putParcelable(userNoKey, userNoVo);

                            sendMessage(RES_INQUIRE_ORDER_SUCCESS, bundle);

                        } catch (Exception e) {
                            sendMessage(10000);
                        }

                        break;

                    // Same update-required bundle as in requestSelUserNo, built with different
                    // seed constants for each key.
                    case 17:

                        bundle = new Bundle();

                        String updateFlagKey;
                        {
                            short ke = (short) (SeedVault.getSeed() ^ 0x849);
                            short sE = (short) (SeedVault.getSeed() ^ 0x1b65);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode((KeyTable.table[bi % KeyTable.table.length] ^ ke + ke + bi * sE) + codec.encode(cp));
                                bi++;
                            }
                            updateFlagKey = new String(codes, 0, bi);
                        }
                        bundle.putString(updateFlagKey, response.getUpdateFlag());

                        String marketUrlKey;
                        {
                            short ke = (short) (SeedRegistry.getSeed() ^ 0xffffb09d);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(codec.encode(cp) - (KeyTable.table[bi % KeyTable.table.length] ^ ke + bi));
                                bi++;
                            }
                            marketUrlKey = new String(codes, 0, bi);
                        }
                        bundle.putString(marketUrlKey, response.getMarketurl());

                        String appVerKey;
                        {
                            short ke = (short) (SeedRegistry.getSeed() ^ 0xffffff74);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode((ke ^ bi) + codec.encode(cp));
                                bi++;
                            }
                            appVerKey = new String(codes, 0, bi);
                        }
                        bundle.putString(appVerKey, response.getAppver());

                        if (!TextUtils.isEmpty(response.getFlagMsg())) {

                            String flagMsgKey;
                            {
                                short ke = (short) (SeedState.getKey() ^ 0xffffc292);
                                short sE = (short) (SeedState.getKey() ^ 0xffff9a09);

                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int bi = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.forIndex(cp);
                                    // 복호화
                                    codes[bi] = codec.decode(codec.encode(cp) - (ke + bi) - sE);
                                    bi++;
                                }
                                flagMsgKey = new String(codes, 0, bi);
                            }
                            bundle.putString(flagMsgKey, response.getFlagMsg());
                        }

                        sendMessage(17, bundle);

                        break;

                    case 24:
                        sendMessage(24);
                        break;
                    // 3007 and 3008 reset the input and show the server's own message; 3000 shows
                    // the app's not-found text instead.
                    case 3007:
                    case 3008:
                        updateInputDisplay(null);
                        showAlert(response.getResultMsg());
                        break;
                    case 3000:
                        updateInputDisplay(null);
                        showAlert(getString(R.string.payment_not_found_order));
                        break;

                    // Shows the server message and closes the whole activity once OK is tapped, so
                    // this screen cannot be retried.
                    case 6503:
                    case 6504:
                        FragmentActivity fa = getActivity();
                        new SSGAlertDialog.Builder(fa)
                                .setMessage(response.getResultMsg())
                                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getActivity().finish();
                                    }
                                }).create().show();
                        break;

                    // Same stop-window bundle as in requestSelUserNo, posted under the server's
                    // result code.
                    case 999:
                    case 2999:

                        String stopMsgKey;
                        {
                            short ke = (short) (ConstantSeedHolder.getConstant() ^ 0xffffadc1);
                            short sE = (short) (ConstantSeedHolder.getConstant() ^ 0xffffc280);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(ke + bi + codec.encode(cp) + sE);
                                bi++;
                            }
                            stopMsgKey = new String(codes, 0, bi);
                        }

                        bundle = new Bundle();

                        String startDateKey;
                        {
                            short ke = (short) (SeedProvider.getSeed() ^ 0xfffffcbe);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(codec.encode(cp) - (ke + ke + ke + bi));
                                bi++;
                            }
                            startDateKey = new String(codes, 0, bi);
                        }
                        bundle.putString(startDateKey, response.getStartDate());

                        String startTimeKey;
                        {
                            short ke = (short) (SeedProvider.getSeed() ^ 0xffffeb61);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(ke + ke + bi + codec.encode(cp));
                                bi++;
                            }
                            startTimeKey = new String(codes, 0, bi);
                        }
                        bundle.putString(startTimeKey, response.getStartTime());

                        String endDateKey;
                        {
                            short ke = (short) (SeedProvider.getSeed() ^ 0xffff9182);
                            short sE = (short) (SeedProvider.getSeed() ^ 0xffff8936);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode((bi * sE ^ ke) + codec.encode(cp));
                                bi++;
                            }
                            endDateKey = new String(codes, 0, bi);
                        }
                        bundle.putString(endDateKey, response.getEndDate());

                        String endTimeKey;
                        {
                            short ke = (short) (SeedRegistry.getSeed() ^ 0xffffe514);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(ke + ke + ke + bi + codec.encode(cp));
                                bi++;
                            }
                            endTimeKey = new String(codes, 0, bi);
                        }
                        bundle.putString(endTimeKey, response.getEndTime());
                        bundle.putString(stopMsgKey, response.getMsg());

                        sendMessage(response.getResultCode(), bundle);

                        break;

                    // Default posts the result code with the server message as is; unlike
                    // requestSelUserNo there is no fallback text when it is null.
                    default:
                        String KEY_MSG;
                        {
                            short ke = (short) (ConstantSeedHolder.getConstant() ^ 0xffffadc1);
                            short sE = (short) (ConstantSeedHolder.getConstant() ^ 0xffffc280);

                            int[] codes = new int["".length()];
                            CharCursor cursor = new CharCursor("");
                            int bi = 0;
                            while (cursor.hasNext()) {
                                int cp = cursor.next();
                                CharCodec codec = CharCodec.forIndex(cp);
                                // 복호화
                                codes[bi] = codec.decode(ke + bi + codec.encode(cp) + sE);
                                bi++;
                            }
                            KEY_MSG = new String(codes, 0, bi);
                        }
                        bundle = new Bundle();
                        bundle.putString(KEY_MSG, response.getResultMsg());
                        sendMessage(response.getResultCode(), bundle);
                        break;
                }
            }
        };

        // Each failure type posts its id and then resets the input, clearing the slots and
        // reopening the keypad for another try.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();
                if (error instanceof TimeoutError) {
                    sendMessage(999999999);
                    updateInputDisplay(null);
                } else if (error instanceof ServerError) {
                    sendMessage(999);
                    updateInputDisplay(null);
                } else {
                    sendMessage(10000);
                    updateInputDisplay(null);
                }
            }
        };

        try {

            String appId;
            String userNo;
            String sciSeq;
            // Test mode reads all three identifiers from userNoVo; if it is still null the
            // NullPointerException is caught below and posts 10000.
            if (paymentTestFlag) {
                appId = userNoVo.getAppId();
                userNo = userNoVo.getUserNo();
                sciSeq = userNoVo.getSciReqSeq();

            } else {

                // Normal mode uses the device id and two preference values; one local variable
                // holds each preference key in turn.
                appId = AppManager.getDeviceUniqueId();

                String deUniqueId;
                {
                    short ke = (short) (SeedRegistry.getSeed() ^ 0xffffe3de);
                    short sE = (short) (SeedRegistry.getSeed() ^ 0xffffe8e6);

                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int bi = 0;
                    while (cursor.hasNext()) {
                        int cp = cursor.next();
                        CharCodec codec = CharCodec.forIndex(cp);
                        // 복호화
                        codes[bi] = codec.decode(codec.encode(cp) - (bi * sE ^ ke));
                        bi++;
                    }
                    deUniqueId = new String(codes, 0, bi);
                }

                // A missing preference yields null, and the getBytes call below then throws into
                // the generic catch, which posts 10000.
                userNo = mPreferences.getString(deUniqueId, null);

                {
                    short ke = (short) (SeedProvider.getSeed() ^ 0xffffbd4f);

                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int bi = 0;
                    while (cursor.hasNext()) {
                        int cp = cursor.next();
                        CharCodec codec = CharCodec.forIndex(cp);
                        // 복호화
                        codes[bi] = codec.decode(ke + bi + codec.encode(cp));
                        bi++;
                    }
                    deUniqueId = new String(codes, 0, bi);
                }

                sciSeq = mPreferences.getString(deUniqueId, null);
            }

            // All four values are encrypted under the same label before the request is built; an
            // INISAFENetException from any of them skips the request and posts 24.
            byte[] udid = handShakeManager.encrypt(orderUniqueId, appId.getBytes());

            byte[] deX = handShakeManager.encrypt(orderUniqueId, userNo.getBytes());

            byte[] sX = handShakeManager.encrypt(orderUniqueId, sciSeq.getBytes());

            byte[] code6E = handShakeManager.encrypt(orderUniqueId, code.getBytes());

            // The other HttpHelper.getInquireOrder arguments are fixed here: null, true, 0 and
            // null.
            mRequestQueue.add(HttpHelper.getInquireOrder(Utils.getVersionName(getActivity()), udid, deX, sX, null, code6E, true, 0, null, listener, errorListener));

        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);

        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * The request queue and preferences are set up before REQ_CHANGE_KEY is posted, because the
     * key request and later steps use mRequestQueue and mPreferences. Fragment lifecycle runs
     * onCreateView first, so the views and mNFilter already exist by this point.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initialRequestQueue();
        initialPreference();

        // Copies the drawable ids out of the typed array, with -1 for an entry that is not a
        // resource, and then recycles the array as TypedArray requires.
        TypedArray numbers = getResources().obtainTypedArray(R.array.keypadNumber);
        mImgNumber = new int[numbers.length()];
        for (int i = 0; numbers.length() > i; i++) {
            mImgNumber[i] = numbers.getResourceId(i, -1);
        }
        numbers.recycle();

        // Starts the flow: the key request runs through onHandleMessage.
        sendMessage(REQ_CHANGE_KEY);
    }

    @Override
    protected void onChangeKeyComplate(String nKey) {
        super.onChangeKeyComplate(nKey);
        mNKey = nKey;

        applyPublicKey();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_input_code, container, false);

        Bundle arguments = getArguments();

        // Argument key for the test flag; a missing key gives false.
        String testFlagKey;
        {
            short ke = (short) (SeedVault.getSeed() ^ 0x797);

            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int bi = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.forIndex(cp);
                // 복호화
                codes[bi] = codec.decode(codec.encode(cp) - (ke ^ bi));
                bi++;
            }
            testFlagKey = new String(codes, 0, bi);
        }

        paymentTestFlag = arguments.getBoolean(testFlagKey, false);

        initViews(rootView);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        String destroyMessage;
        {
            short ke = (short) (SeedProvider.getSeed() ^ 0xffff89db);

            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int bi = 0;
            while (cursor.hasNext()) {
                int cp = cursor.next();
                CharCodec codec = CharCodec.forIndex(cp);
                // 복호화
                codes[bi] = codec.decode((KeyTable.table[bi % KeyTable.table.length] ^ ke + ke + bi) + codec.encode(cp));
                bi++;
            }
            destroyMessage = new String(codes, 0, bi);
        }

        Logger.logDebug(destroyMessage);
        mNFilter.unregisterReceiver();
    }

    @Override
    protected void onHandleMessage(int msgId, Bundle data) {

        switch (msgId) {
            case REQ_CHANGE_KEY:
                requestKeyChange();
                break;
            case RES_CHANGE_KEY_SUCCESS:
                applyPublicKey();
                break;
            // A key-change failure is ignored here, so it skips the default branch's reset and
            // super call.
            case RES_CHANGE_KEY_FAILURE:
                break;
            // Runs the inquiry only when the bundle holds its expected key, so a message without a
            // code does nothing.
            case REQ_INQUIRE_ORDER:
            case COMPLATE_INPUT_CODE:

                if (data != null) {
                    String _key;
                    {
                        short ke = (short) (SeedProvider.getSeed() ^ 0xffff8c5d);

                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int bi = 0;
                        while (cursor.hasNext()) {
                            int cp = cursor.next();
                            CharCodec codec = CharCodec.forIndex(cp);
                            // 복호화
                            codes[bi] = codec.decode(codec.encode(cp) - (ke + ke + ke + bi));
                            bi++;
                        }
                        _key = new String(codes, 0, bi);
                    }
                    if (data.containsKey(_key)) {
                        requestInquireOrder(data.getString(_key));
                    }
                }

                break;
            // The display is reset before leaving, so coming back to this screen shows empty slots
            // and a reopened keypad.
            case RES_INQUIRE_ORDER_SUCCESS:
            case SUCCESS_INQUIRE_ORDER:

                if (data != null) {
                    String _key;
                    {
                        short ke = (short) (SeedBank.getSeed() ^ 0xffffccae);
                        short sE = (short) (SeedBank.getSeed() ^ 0xffffd09a);

                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int bi = 0;
                        while (cursor.hasNext()) {
                            int cp = cursor.next();
                            CharCodec codec = CharCodec.forIndex(cp);
                            // 복호화
                            codes[bi] = codec.decode(ke + bi + codec.encode(cp) + sE);
                            bi++;
                        }
                        _key = new String(codes, 0, bi);
                    }

                    if (data.containsKey(_key)) {
                        updateInputDisplay(null);
                        proceedToNextPage(data);
                    }
                }

                break;

            // The bundle is read without a null check; updateInputDisplay always supplies one for
            // this id, and a missing length key gives -1.
            case SHOW_AST_AT_LAST: {

                String _key;
                {
                    short ke = (short) (ConstantSeedHolder.getConstant() ^ 0xffffdad6);

                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int bi = 0;
                    while (cursor.hasNext()) {
                        int cp = cursor.next();
                        CharCodec codec = CharCodec.forIndex(cp);
                        // 복호화
                        codes[bi] = codec.decode(codec.encode(cp) - (ke + ke + bi));
                        bi++;
                    }
                    _key = new String(codes, 0, bi);
                }
                showInputDigit(data.getInt(_key, -1));
                break;
            }

            // Only applyPublicKey posts this id, and only in test mode.
            case SEL_USER_NO:
                requestSelUserNo();
                break;

            default:
                updateInputDisplay(null);
                super.onHandleMessage(msgId, data);
                break;
        }
    }

    @Override
    public void onNFilterClick(NFilterTO nFilterTO) {
        if (nFilterTO.getFocus() != -5743565934200411539L) {
            updateInputDisplay(nFilterTO);
        } else {
            if (currentTextLength < 7) {
                showAlertById(R.string.payment_plz_input_code);
            }
        }
    }

    /**
     * Answers the permission request with code 14 from the QR button; other request codes are
     * ignored.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {

            case 14:

                // An empty result array, as with an interrupted request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Opens page 5008 with this fragment's arguments, here through
                    // addNextPageCommitLoss and without the back-stack pop used on the QR button
                    // path.
                    addNextPageCommitLoss(5008, getArguments());

                } else {
                    // On denial the dialog offers cancel, which does nothing, or a button that
                    // starts an activity built from a derived action and a URI ending in this
                    // app's package name.
                    new SSGAlertDialog.Builder(getActivity())
                            .setMessage(R.string.permission_popup_camera)
                            .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                                @Override public void onClick(DialogInterface dialog, int which) {

                                }
                            }).setPositiveButton(R.string.config_title, new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {

                            String s;
                            {
                                short ke = (short) (SeedSource.getSeed() ^ 0xb35);

                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int bi = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.forIndex(cp);
                                    // 복호화
                                    codes[bi] = codec.decode(codec.encode(cp) - (ke + ke + bi));
                                    bi++;
                                }
                                s = new String(codes, 0, bi);
                            }

                            String sX;
                            {
                                short ke = (short) (SeedSource.getSeed() ^ 0x52dd);
                                short sE = (short) (SeedSource.getSeed() ^ 0x551e);

                                int[] codes = new int["".length()];
                                CharCursor cursor = new CharCursor("");
                                int bi = 0;
                                while (cursor.hasNext()) {
                                    int cp = cursor.next();
                                    CharCodec codec = CharCodec.forIndex(cp);
                                    // 복호화
                                    codes[bi] = codec.decode(ke + bi + codec.encode(cp) + sE);
                                    bi++;
                                }
                                sX = new String(codes, 0, bi);
                            }

                            // If no activity handles that intent, the exception is logged and a
                            // second intent with a different derived action is started instead;
                            // this fallback itself has no catch.
                            try {
                                Intent intent = new Intent(sX).setData(Uri.parse(s + getActivity().getPackageName()));
                                startActivity(intent);
                            } catch (ActivityNotFoundException e) {

                                Logger.logThrowable(e);

                                String l;
                                {
                                    short ke = (short) (SeedState.getKey() ^ 0xffff85f0);

                                    int[] codes = new int["".length()];
                                    CharCursor cursor = new CharCursor("");
                                    int bi = 0;
                                    while (cursor.hasNext()) {
                                        int cp = cursor.next();
                                        CharCodec codec = CharCodec.forIndex(cp);
                                        // 복호화
                                        codes[bi] = codec.decode(codec.encode(cp) - (ke + ke + ke + bi));
                                        bi++;
                                    }
                                    l = new String(codes, 0, bi);
                                }

                                Intent intent = new Intent(l);
                                startActivity(intent);

                            }
                        }
                    }).create().show();
                }

                break;

        }

    }
}
