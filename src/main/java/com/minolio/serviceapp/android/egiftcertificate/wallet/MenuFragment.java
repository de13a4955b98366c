/*
 * Builds and runs the wallet's full-menu screen. onCreateView inflates the layout, and initView
 * points every menu button at onClick, which turns the tapped view id and the stored login flag
 * into an int code for the MenuInterface set through setCallback. The OnWalletListener methods
 * receive counts, the member name and ad data, and show or hide badges, the chatbot row, the promo
 * row and the ad carousel. Two Volley requests send handshake-encrypted device and preference
 * values and turn the reply into a sendMessage code, a menu code or a screen launch. Most keys,
 * actions and URL parts are rebuilt at run time by per-character loops, and mPreferences must be
 * set before initView reads it.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilAdsModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilCreativeVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SsgPointMainVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelBuzzvilMenu;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

/**
 * 전체메뉴 Fragment.
 */
public class MenuFragment extends SSGFragment implements View.OnClickListener, OnWalletListener, ResultCode {

    /**
     * Receives the int code chosen by onClick, the login-prompt row or a dialog button, and the
     * host decides what each code opens. The fragment only keeps the reference handed to
     * setCallback, and most call sites check it for null before calling it, so a fragment without
     * a receiver mostly ignores taps.
     */
    public interface MenuInterface {
        void onMenuClick(int resultCode);
    }

    /**
     * Encrypted preference store from AppManager. It is assigned in onCreateView before initView
     * runs and assigned again inside the delayed runnable that initView schedules. Login state,
     * chatbot and promo flags, stored request values and one-time dialog markers are all read
     * through it, so a listener callback that ran before onCreateView would find it null.
     */
    private SecurePreferences mPreferences;

    /**
     * Badge text for the new-gift count. onNewGift writes the number here only when it is
     * non-zero.
     */
    private TextView mGiftBoxCnt;
    /**
     * Container for the gift badge. onNewGift hides it when the count is zero, so a zero badge
     * never appears.
     */
    private LinearLayout mLayoutGiftBox;

    /**
     * Badge text and container for the pending split-payment count, driven by onNewDutchpay with
     * the same rule that zero hides the container.
     */
    private TextView mDutchpayCnt;
    private LinearLayout mLayoutDutchpay;

    /**
     * Badge text and container for the usable coupon count, driven by onCpnCnt. A count of zero
     * hides the container.
     */
    private TextView mCpnCnt;
    private LinearLayout mLayoutCpn;

    /**
     * onFortuneCnt shows or hides this row. Unlike the other badges it carries no number text.
     */
    private LinearLayout mLayoutFortune;

    /**
     * Notification badge container and count text, updated by onNotiCnt. A count of zero hides the
     * container.
     */
    private LinearLayout mLllNotification;
    private TextView mNotiCnt;

    /**
     * Chatbot entry row. Its visibility is decided from a stored preference flag in initView,
     * again in initView's delayed runnable, in onMemNm and in onUpdateNameLayout. onOpen animates
     * its speech bubble only while the row is visible.
     */
    private LinearLayout mLlChatbot;
    /**
     * Speech-bubble container that startChatbotAni animates, and the text view inside it whose
     * string that animation chain swaps back and forth.
     */
    private LinearLayout mLlChatbox;
    private TextView mTvChatboxTxt;
    /**
     * Bank promotion row. initView shows it only when its stored flag matches the same comparison
     * string that decides the chatbot row.
     */
    private LinearLayout mLlBankPromo;

    private int scrollViewHeight;
    private int scrollY;
    private float mMycodeHeight = 116f;
    private View mEmptyName;

    /**
     * Receiver of menu codes, set through setCallback and null until the host sets it.
     */
    private MenuInterface mCallback;

    /**
     * Kept as fields so that dismissCardRegisterDialog and dismissDebitRegisterDialog can close
     * the dialogs that manageCardAlert and manageDebitAlert created last. Each new call replaces
     * the stored reference.
     */
    private SSGAlertDialog cardRegisterDialog;
    private SSGAlertDialog debitRegisterDialog;
    /**
     * Root scroll view of the menu. onOpen scrolls it back to the top, and onBuzzvilCheckVisible
     * takes its hit rectangle as the first input of the visibility test.
     */
    private ScrollView mMenuFrame;

    //Buzzvil 광고
    private LinearLayout mLlBuzzvil;
    /**
     * Holds the ad carousel when onCompleteBuzzvilAds receives a non-empty list.
     * mLlBannerBuzzvilEmpty is the placeholder for an empty list, and that method always sets the
     * two to opposite visibility.
     */
    private LinearLayout mLlBannerBuzzvil;
    private LinearLayout mLlBannerBuzzvilEmpty;
    /**
     * Refresh control. onClick forwards its tap to WalletFragment.callBuzzvilRefresh and sends no
     * menu code.
     */
    private FrameLayout mFlBuzzvilRefresh;
    /**
     * Ad carousel panel. It receives the ad list, reports clicks to this fragment's onClick and
     * supplies the current ad when a banner is tapped. startAutoScroll and stopAutoScroll start
     * and stop its scrolling.
     */
    private BannerPanelBuzzvilMenu mPBannerBuzzvilMenu;
    /**
     * Link that opens more ads. onClick opens an in-app web screen for it instead of sending a
     * menu code.
     */
    private TextView mTvBuzzvilMore;

    /**
     * Analytics instance created in onCreateView. onClick logs one click event for each of the
     * money-related buttons.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Volley queue taken from AppManager in onActivityCreated. Both request methods add to it, so
     * neither may run before that lifecycle callback.
     */
    private RequestQueue mRequestQueue;

    /**
     * Finds the menu views, sets this fragment as their click listener, sets the first chatbot and
     * promo visibility from stored flags and schedules a second chatbot check through a handler.
     * The whole body sits in one catch of Throwable because the reflective lookup at the end
     * throws checked exceptions. sneakyThrow passes them on unchanged without a throws clause, so
     * a failed lookup ends onCreateView with the original exception.
     */
    private void initView(View fragView) {
        try {
            // All of these views share onClick, which tells them apart only by view id. An id set
            // up here but missing from the switch there lands in its default case and does
            // nothing.
            fragView.findViewById(R.id.btn_payment).setOnClickListener(this);
            fragView.findViewById(R.id.btn_qr).setOnClickListener(this);
            fragView.findViewById(R.id.btn_self).setOnClickListener(this);
            fragView.findViewById(R.id.btn_payment_manage).setOnClickListener(this);
            fragView.findViewById(R.id.btn_payment_manage_card).setOnClickListener(this);
            fragView.findViewById(R.id.btn_payment_manage_bank).setOnClickListener(this);
            fragView.findViewById(R.id.btn_charge).setOnClickListener(this);
            fragView.findViewById(R.id.btn_change).setOnClickListener(this);
            fragView.findViewById(R.id.btn_gift).setOnClickListener(this);
            fragView.findViewById(R.id.btn_giftbox).setOnClickListener(this);
            fragView.findViewById(R.id.btn_dutchpay).setOnClickListener(this);
            fragView.findViewById(R.id.btn_coinsave).setOnClickListener(this);
            fragView.findViewById(R.id.btn_transition_card).setOnClickListener(this);
            fragView.findViewById(R.id.btn_use_history).setOnClickListener(this);
            fragView.findViewById(R.id.btn_service_info).setOnClickListener(this);
            fragView.findViewById(R.id.btn_event).setOnClickListener(this);
            fragView.findViewById(R.id.btn_merchant).setOnClickListener(this);
            fragView.findViewById(R.id.btn_notice).setOnClickListener(this);
            fragView.findViewById(R.id.btn_gifticon).setOnClickListener(this);
            fragView.findViewById(R.id.btn_googleplay).setOnClickListener(this);
            fragView.findViewById(R.id.btn_ssgpoint).setOnClickListener(this);
            fragView.findViewById(R.id.btn_paper_main).setOnClickListener(this);
            fragView.findViewById(R.id.btn_paper_orderlist).setOnClickListener(this);

            //금융서비스
            fragView.findViewById(R.id.btn_fin_card).setOnClickListener(this);
            fragView.findViewById(R.id.btn_fin_insu).setOnClickListener(this);
            fragView.findViewById(R.id.btn_fin_loan).setOnClickListener(this);
            fragView.findViewById(R.id.btn_fin_account).setOnClickListener(this);

            //SSG 머니
            fragView.findViewById(R.id.btn_ssgmoney_paper).setOnClickListener(this);
            fragView.findViewById(R.id.btn_ssgmoney_charge).setOnClickListener(this);
            fragView.findViewById(R.id.btn_ssgmoney_charge_phone).setOnClickListener(this);
            fragView.findViewById(R.id.btn_ssgmoney_change).setOnClickListener(this);
            fragView.findViewById(R.id.btn_ssgmoney_gift).setOnClickListener(this);
            fragView.findViewById(R.id.btn_ssgmoney_autocharge).setOnClickListener(this);

            fragView.findViewById(R.id.btn_customer).setOnClickListener(this);
            fragView.findViewById(R.id.btn_communication).setOnClickListener(this);

            //환경설정
            fragView.findViewById(R.id.btn_setting).setOnClickListener(this);
            fragView.findViewById(R.id.btn_notification).setOnClickListener(this);

            // TEST
            fragView.findViewById(R.id.ll_test_payment).setVisibility(View.GONE);
            fragView.findViewById(R.id.btn_test_payment).setVisibility(View.GONE);

            //SSG 쿠폰
            fragView.findViewById(R.id.btn_coupon).setOnClickListener(this);
            //SSG 상품권
            fragView.findViewById(R.id.btn_paper_check).setOnClickListener(this);

            mMenuFrame = (ScrollView) fragView.findViewById(R.id.menu_frame);

            //선물함
            mGiftBoxCnt = (TextView) fragView.findViewById(R.id.tv_giftbox_count);
            mLayoutGiftBox = (LinearLayout) fragView.findViewById(R.id.ll_giftbox);
            //더치페이
            mDutchpayCnt = (TextView) fragView.findViewById(R.id.tv_dutchpay_count);
            mLayoutDutchpay = (LinearLayout) fragView.findViewById(R.id.ll_dutchpay);
            //사용가능 쿠폰
            mCpnCnt = (TextView) fragView.findViewById(R.id.tv_cpn_count);
            mLayoutCpn = (LinearLayout) fragView.findViewById(R.id.ll_cpn);
            mLayoutFortune = (LinearLayout) fragView.findViewById(R.id.ll_fortune);
            //알림 카운트
            mLllNotification = (LinearLayout) fragView.findViewById(R.id.ll_notification);
            mNotiCnt = (TextView) fragView.findViewById(R.id.tv_notification_count);

            //챗봇
            mLlChatbot = (LinearLayout) fragView.findViewById(R.id.layout_chatbot);
            // The chatbot row also uses this fragment's onClick. The layout_chatbot case there
            // picks its own code only for logged-in users and otherwise leaves the fallback.
            mLlChatbot.setOnClickListener(this);
            mLlChatbox = (LinearLayout) fragView.findViewById(R.id.ll_chatbox);
            mTvChatboxTxt = (TextView) fragView.findViewById(R.id.tv_chatbox_txt);
            // First visibility of the chatbot row. A preference key and a fallback value are
            // rebuilt, the stored value is read, and it is compared with a third rebuilt string.
            // Only an exact match shows the row.
            SecurePreferences preferences = mPreferences;
            // Every rebuild loop in this class has the same shape. A seed, and sometimes a step,
            // comes from a static seed() call XORed with a constant and narrowed to short, which
            // keeps the low 16 bits with their sign: a result of 0x18000 becomes 0x8000, that is
            // -32768. Each code point from CharCursor is then mapped through CharCodec, shifted by
            // an amount built from seed, step and index, and stored.
            short chatbotKeySeed = (short) (Random2.seed() ^ 0xf25);
            short chatbotKeyStep = (short) (Random2.seed() ^ 0x44c5);
            // The array is sized by the source's char count, and the String is made from only the
            // filled prefix. The loop counter therefore sets the length, not the array size.
            int[] chatbotKeyCodes = new int["".length()];
            CharCursor chatbotKeyCursor = new CharCursor("");
            int chatbotKeyLength = 0;
            while (chatbotKeyCursor.hasNext()) {
                int ch = chatbotKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Shift used by this loop: the code, minus (seed + index), plus step. With seed
                // 10, step 3 and index 2 the code drops by 12 and rises by 3, a net change of -9.
                chatbotKeyCodes[chatbotKeyLength] = codec.toChar(codec.toCode(ch) - (chatbotKeySeed + chatbotKeyLength) + chatbotKeyStep);
                chatbotKeyLength++;
            }
            String chatbotKey = new String(chatbotKeyCodes, 0, chatbotKeyLength);
            short flagDefaultSeed = (short) (SeededRandom.seed() ^ 0x265);
            short flagDefaultStep = (short) (SeededRandom.seed() ^ 0xf67);
            int[] flagDefaultCodes = new int["".length()];
            CharCursor flagDefaultCursor = new CharCursor("");
            int flagDefaultLength = 0;
            while (flagDefaultCursor.hasNext()) {
                int ch = flagDefaultCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Java precedence makes this KEYS[i % n] ^ ((i * step) + seed), because * and +
                // bind tighter than ^. If the table entry were 7, then index 2, step 3 and seed 4
                // would give 7 ^ 10 = 13 to subtract. The modulo reuses table entries in a cycle
                // for sources longer than the table.
                flagDefaultCodes[flagDefaultLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[flagDefaultLength % KeyTable.KEYS.length] ^ flagDefaultLength * flagDefaultStep + flagDefaultSeed));
                flagDefaultLength++;
            }
            String flagDefault = new String(flagDefaultCodes, 0, flagDefaultLength);
            // getString returns flagDefault when the key was never stored, so a store without the
            // entry compares the fallback rather than null.
            String chatbotFlag = preferences.getString(chatbotKey, flagDefault);
            short flagOnSeed = (short) (SeedState.seed() ^ 0xffffd505);
            short flagOnStep = (short) (SeedState.seed() ^ 0xfffffe2c);
            // The comparison value is built from a one-character source. It is reused below for
            // the bank promotion check, so both rows turn on from the same stored value.
            int[] flagOnCodes = new int["\r".length()];
            CharCursor flagOnCursor = new CharCursor("\r");
            int flagOnLength = 0;
            while (flagOnCursor.hasNext()) {
                int ch = flagOnCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // Here the shift is (index * step) ^ seed. Multiplication binds before XOR, so
                // index 0 subtracts exactly the seed whatever the step is.
                flagOnCodes[flagOnLength] = codec.toChar(codec.toCode(ch) - (flagOnLength * flagOnStep ^ flagOnSeed));
                flagOnLength++;
            }
            String flagOn = new String(flagOnCodes, 0, flagOnLength);
            // flagOn is the receiver of equals, so a null stored value only compares unequal and
            // hides the row instead of throwing.
            if (flagOn.equals(chatbotFlag)) {
                mLlChatbot.setVisibility(View.VISIBLE);
            } else {
                mLlChatbot.setVisibility(View.GONE);
            }

            //은행프로모션
            mLlBankPromo = (LinearLayout) fragView.findViewById(R.id.ll_bank_promo);
            mLlBankPromo.setOnClickListener(this);
            // Same comparison for the bank promotion row. Only its key is rebuilt; the fallback
            // and the comparison value are the ones the chatbot check already built.
            SecurePreferences bankPromoPreferences = mPreferences;
            short bankPromoKeySeed = (short) (SeedState.seed() ^ 0xffffb216);
            int[] bankPromoKeyCodes = new int["".length()];
            CharCursor bankPromoKeyCursor = new CharCursor("");
            int bankPromoKeyLength = 0;
            while (bankPromoKeyCursor.hasNext()) {
                int ch = bankPromoKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // This loop adds instead of subtracting: seed plus index plus the original code.
                // Seed 4 at index 2 raises the code by 6.
                bankPromoKeyCodes[bankPromoKeyLength] = codec.toChar(bankPromoKeySeed + bankPromoKeyLength + codec.toCode(ch));
                bankPromoKeyLength++;
            }
            if (flagOn.equals(bankPromoPreferences.getString(new String(bankPromoKeyCodes, 0, bankPromoKeyLength), flagDefault))) {
                mLlBankPromo.setVisibility(View.VISIBLE);
            } else {
                mLlBankPromo.setVisibility(View.GONE);
            }

            //로그인/회원
            mEmptyName = fragView.findViewById(R.id.layout_empty_name);
            // Tapping the login prompt marks the menu visible and sends 23012 when a callback is
            // set. That is the same code onClick leaves for any gated button while the user is
            // logged out.
            mEmptyName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallback != null) {
                        AppManager.setMenuVisible(true);
                        mCallback.onMenuClick(23012);
                    }
                }
            });

            //Buzzvil 광고
            mLlBuzzvil = (LinearLayout) fragView.findViewById(R.id.ll_buzzvil);
            mLlBannerBuzzvil = (LinearLayout) fragView.findViewById(R.id.ll_banner_buzzvil);
            mLlBannerBuzzvilEmpty = (LinearLayout) fragView.findViewById(R.id.ll_banner_buzzvil_empty);
            mFlBuzzvilRefresh = (FrameLayout) fragView.findViewById(R.id.fl_buzzvil_refresh);
            mFlBuzzvilRefresh.setOnClickListener(this);

            mPBannerBuzzvilMenu = (BannerPanelBuzzvilMenu) fragView.findViewById(R.id.p_banner_buzzvil);
            mPBannerBuzzvilMenu.setClickListener(this);

            mTvBuzzvilMore = (TextView) fragView.findViewById(R.id.tv_buzzvil_more);
            mTvBuzzvilMore.setOnClickListener(this);

            // new Handler() binds to the looper of the thread that runs initView, so the runnable
            // below later runs on that same thread.
            Handler handler = new Handler();
            Runnable rans = new Runnable() {
                @Override
                public void run() {
                    // Runs later and reads everything again. It fetches the preference store anew,
                    // hides the login prompt and decides the chatbot row with its own rebuilt key,
                    // fallback and comparison value, so a flag written between onCreateView and
                    // this moment is picked up.
                    mPreferences = AppManager.getPreferece();

                    // Hidden here without any condition. onMemNm shows the prompt again when the
                    // member name arrives null or empty.
                    mEmptyName.setVisibility(View.GONE);
                    SecurePreferences preferences = mPreferences;
                    short keySeed = (short) (MersenneRandom.seed() ^ 0xffffb955);
                    int[] keyCodes = new int["".length()];
                    CharCursor keyCursor = new CharCursor("");
                    int keyLength = 0;
                    while (keyCursor.hasNext()) {
                        int ch = keyCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // Shift: the code minus (seed + index). With seed 5, index 0 subtracts 5
                        // and index 1 subtracts 6.
                        keyCodes[keyLength] = codec.toChar(codec.toCode(ch) - (keySeed + keyLength));
                        keyLength++;
                    }
                    String key = new String(keyCodes, 0, keyLength);
                    short defaultSeed = (short) (MersenneRandom.seed() ^ 0xffffa514);
                    short defaultStep = (short) (MersenneRandom.seed() ^ 0xffff9b42);
                    int[] defaultCodes = new int["".length()];
                    CharCursor defaultCursor = new CharCursor("");
                    int defaultLength = 0;
                    while (defaultCursor.hasNext()) {
                        int ch = defaultCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        defaultCodes[defaultLength] = codec.toChar(codec.toCode(ch) - (defaultSeed + defaultLength) + defaultStep);
                        defaultLength++;
                    }
                    // The fallback is passed inline. When the key is missing, the rebuilt fallback
                    // is what the next comparison sees.
                    String flag = preferences.getString(key, new String(defaultCodes, 0, defaultLength));
                    short onSeed = (short) (SeedState.seed() ^ 0xfffff67d);
                    short onStep = (short) (SeedState.seed() ^ 0xffff8610);
                    int[] onCodes = new int["".length()];
                    CharCursor onCursor = new CharCursor("");
                    int onLength = 0;
                    while (onCursor.hasNext()) {
                        int ch = onCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        onCodes[onLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[onLength % KeyTable.KEYS.length] ^ onLength * onStep + onSeed));
                        onLength++;
                    }
                    // The freshly built string is the receiver, so a null flag hides the row
                    // instead of throwing.
                    if (new String(onCodes, 0, onLength).equals(flag)) {
                        mLlChatbot.setVisibility(View.VISIBLE);
                    } else {
                        mLlChatbot.setVisibility(View.GONE);
                    }
                }
            };
            // The runnable is handed to a method of the handler looked up by name, with a 50 ms delay
            short targetClassSeed = (short) (SeedSource.seed() ^ 0xffffe94c);
            short targetClassStep = (short) (SeedSource.seed() ^ 0xffff8e3c);
            int[] targetClassCodes = new int["".length()];
            CharCursor targetClassCursor = new CharCursor("");
            int targetClassLength = 0;
            while (targetClassCursor.hasNext()) {
                int ch = targetClassCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // This variant adds seed and index to the code and then subtracts step. Seed 4,
                // step 1 and index 2 raise the code by 5.
                targetClassCodes[targetClassLength] = codec.toChar(targetClassSeed + targetClassLength + codec.toCode(ch) - targetClassStep);
                targetClassLength++;
            }
            // The target class, its first parameter type and the method name are all rebuilt
            // strings. A mismatch in any of them makes Class.forName or getMethod throw, and the
            // outer catch rethrows that exception out of initView.
            Class<?> targetClass = Class.forName(new String(targetClassCodes, 0, targetClassLength));
            // The lookup matches a public method with exactly two parameters, the rebuilt class
            // and primitive long, in that order. These must line up with the Runnable and the
            // boxed 50L in args; Method.invoke unboxes the Long into the long slot.
            Class[] paramTypes = new Class[2];
            short argClassSeed = (short) (SeedSource.seed() ^ 0xffffce5c);
            int[] argClassCodes = new int["".length()];
            CharCursor argClassCursor = new CharCursor("");
            int argClassLength = 0;
            while (argClassCursor.hasNext()) {
                int ch = argClassCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                // (seed ^ index) is subtracted. Seed 6 subtracts 7 at index 1 and 4 at index 2.
                argClassCodes[argClassLength] = codec.toChar(codec.toCode(ch) - (argClassSeed ^ argClassLength));
                argClassLength++;
            }
            paramTypes[0] = Class.forName(new String(argClassCodes, 0, argClassLength));
            paramTypes[1] = long.class;
            Object[] args = {rans, 50L};
            short methodNameSeed = (short) (SeedState.seed() ^ 0xffffe9d8);
            int[] methodNameCodes = new int["".length()];
            CharCursor methodNameCursor = new CharCursor("");
            int methodNameLength = 0;
            while (methodNameCursor.hasNext()) {
                int ch = methodNameCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int value = codec.toCode(ch);
                // KEYS[i] ^ (seed + seed + i) is added to the code. Because + binds tighter than
                // ^, seed 3 at index 1 gives an XOR operand of 7.
                methodNameCodes[methodNameLength] = codec.toChar((KeyTable.KEYS[methodNameLength % KeyTable.KEYS.length] ^ methodNameSeed + methodNameSeed + methodNameLength) + value);
                methodNameLength++;
            }
            // getMethod searches public members, inherited ones included, by name and by exact
            // parameter types, and it throws NoSuchMethodException when nothing matches.
            Method method = targetClass.getMethod(new String(methodNameCodes, 0, methodNameLength), paramTypes);
            try {
                method.setAccessible(true);
                // Invoked on the handler created above, with the runnable and the delay as
                // arguments. The return leaves initView once that call succeeds, so nothing
                // follows it.
                method.invoke(handler, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            // throw sneakyThrow(...) lets the compiler treat this line as a terminating statement
            // while the throwable leaves unchecked.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sends a check request that carries the device id and two stored preference values, each
     * encrypted by the handshake manager with a rebuilt key. The reply becomes a sendMessage code,
     * a menu code, a one-time alert or a screen launch. Unlike requestSsgPointMain it does not
     * show mProgress before sending.
     */
    private void requestCheckPoint() {
        short encKeySeed = (short) (SeededRandom2.seed() ^ 0x32ea);
        int[] encKeyCodes = new int["".length()];
        CharCursor encKeyCursor = new CharCursor("");
        int encKeyLength = 0;
        while (encKeyCursor.hasNext()) {
            int ch = encKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // The shift subtracts 2*seed + index. The short values are promoted to int before they
            // are added, so the sum never wraps at 16 bits.
            encKeyCodes[encKeyLength] = codec.toChar(codec.toCode(ch) - (encKeySeed + encKeySeed + encKeyLength));
            encKeyLength++;
        }
        String encKey = new String(encKeyCodes, 0, encKeyLength);
        // The manager is fetched once and held in a final local, so the response listener decrypts
        // with the same instance that encrypted the request.
        final HandShakeManager manager = AppManager.getHandShakeManager();
        try {
            // getBytes() without a charset argument uses the platform default charset.
            byte[] deviceIdData = manager.encrypt(encKey, AppManager.getDeviceUniqueId().getBytes());
            short firstPrefKeySeed = (short) (SeedSource.seed() ^ 0xffffed79);
            short firstPrefKeyStep = (short) (SeedSource.seed() ^ 0xffff9d34);
            int[] firstPrefKeyCodes = new int["".length()];
            CharCursor firstPrefKeyCursor = new CharCursor("");
            int firstPrefKeyLength = 0;
            while (firstPrefKeyCursor.hasNext()) {
                int ch = firstPrefKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                firstPrefKeyCodes[firstPrefKeyLength] = codec.toChar(firstPrefKeySeed + firstPrefKeyLength + codec.toCode(ch) + firstPrefKeyStep);
                firstPrefKeyLength++;
            }
            String firstPrefKey = new String(firstPrefKeyCodes, 0, firstPrefKeyLength);
            // getString with a null fallback gives null for a missing key, and getBytes on that
            // null throws NullPointerException. The outer catch then reports 10000 and no request
            // is queued.
            byte[] firstPrefData = manager.encrypt(encKey, mPreferences.getString(firstPrefKey, null).getBytes());
            short secondPrefKeySeed = (short) (SeedState.seed() ^ 0xffffb788);
            int[] secondPrefKeyCodes = new int["".length()];
            CharCursor secondPrefKeyCursor = new CharCursor("");
            int secondPrefKeyLength = 0;
            while (secondPrefKeyCursor.hasNext()) {
                int ch = secondPrefKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                secondPrefKeyCodes[secondPrefKeyLength] = codec.toChar(codec.toCode(ch) - (secondPrefKeySeed + secondPrefKeySeed + secondPrefKeySeed + secondPrefKeyLength));
                secondPrefKeyLength++;
            }
            String secondPrefKey = new String(secondPrefKeyCodes, 0, secondPrefKeyLength);
            // The second stored value follows the same path: a missing key throws before the
            // request is built.
            byte[] secondPrefData = manager.encrypt(encKey, mPreferences.getString(secondPrefKey, null).getBytes());
            // Both listeners run later, on Volley's delivery thread, which is the main thread by
            // default. The fragment fields they touch are read at that moment, not when the
            // request was built.
            mRequestQueue.add(HttpHelper.getCheckSSGPointSignup(Utils.getRequestInfo(getActivity()), deviceIdData, firstPrefData, secondPrefData,
                    new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO vo) {
                    // These two values are rebuilt on every response, though only the success
                    // branch reads them. flagValue is compared with the upper-cased signup flag
                    // and with the stored notice marker under noticeKey.
                    short noticeKeySeed = (short) (SeedRegistry.seed() ^ 0xffff9dfa);
                    short noticeKeyStep = (short) (SeedRegistry.seed() ^ 0xffffc9c2);
                    int[] noticeKeyCodes = new int["".length()];
                    CharCursor noticeKeyCursor = new CharCursor("");
                    int noticeKeyLength = 0;
                    while (noticeKeyCursor.hasNext()) {
                        int ch = noticeKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        // ((index * step) ^ seed) is added to the code, so at index 0 the step has
                        // no effect.
                        noticeKeyCodes[noticeKeyLength] = codec.toChar((noticeKeyLength * noticeKeyStep ^ noticeKeySeed) + codec.toCode(ch));
                        noticeKeyLength++;
                    }
                    String noticeKey = new String(noticeKeyCodes, 0, noticeKeyLength);
                    short flagValueSeed = (short) (SeededRandom2.seed() ^ 0x78be);
                    int[] flagValueCodes = new int["".length()];
                    CharCursor flagValueCursor = new CharCursor("");
                    int flagValueLength = 0;
                    while (flagValueCursor.hasNext()) {
                        int ch = flagValueCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        flagValueCodes[flagValueLength] = codec.toChar(flagValueSeed + flagValueSeed + flagValueSeed + flagValueLength + codec.toCode(ch));
                        flagValueLength++;
                    }
                    String flagValue = new String(flagValueCodes, 0, flagValueLength);
                    // Logs the whole response through its toString before any branching.
                    Logger.logDebug(vo.toString());
                    int resultCode = vo.getResultCode();
                    // Result 0 is the success branch at the bottom. 17 builds a bundle of update
                    // flag, market URL, app version and an optional flag message. Every other code
                    // goes through the schedule and message block.
                    if (resultCode != 0) {
                        if (resultCode != 17) {
                            // The five bundle keys are rebuilt before the inner tests because the
                            // 1309 branch and the shared block below both use all five, and the
                            // plain-message branch uses the message key.
                            short endTimeKeySeed = (short) (SeedState.seed() ^ 0xffffe041);
                            short endTimeKeyStep = (short) (SeedState.seed() ^ 0xffff92d7);
                            int[] endTimeKeyCodes = new int["".length()];
                            CharCursor endTimeKeyCursor = new CharCursor("");
                            int endTimeKeyLength = 0;
                            while (endTimeKeyCursor.hasNext()) {
                                int ch = endTimeKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int value = codec.toCode(ch);
                                // KEYS[i] ^ (2*seed + i*step) is added to the code, using the same
                                // precedence as the other table-based loops.
                                endTimeKeyCodes[endTimeKeyLength] = codec.toChar((KeyTable.KEYS[endTimeKeyLength % KeyTable.KEYS.length] ^ endTimeKeySeed + endTimeKeySeed + endTimeKeyLength * endTimeKeyStep) + value);
                                endTimeKeyLength++;
                            }
                            String endTimeKey = new String(endTimeKeyCodes, 0, endTimeKeyLength);
                            short endDateKeySeed = (short) (SeedRegistry.seed() ^ 0xffff90a7);
                            int[] endDateKeyCodes = new int["".length()];
                            CharCursor endDateKeyCursor = new CharCursor("");
                            int endDateKeyLength = 0;
                            while (endDateKeyCursor.hasNext()) {
                                int ch = endDateKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                endDateKeyCodes[endDateKeyLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[endDateKeyLength % KeyTable.KEYS.length] ^ endDateKeySeed + endDateKeyLength));
                                endDateKeyLength++;
                            }
                            String endDateKey = new String(endDateKeyCodes, 0, endDateKeyLength);
                            short startTimeKeySeed = (short) (RandomSource.seed() ^ 0xffffff78);
                            int[] startTimeKeyCodes = new int["".length()];
                            CharCursor startTimeKeyCursor = new CharCursor("");
                            int startTimeKeyLength = 0;
                            while (startTimeKeyCursor.hasNext()) {
                                int ch = startTimeKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                startTimeKeyCodes[startTimeKeyLength] = codec.toChar((startTimeKeySeed ^ startTimeKeyLength) + codec.toCode(ch));
                                startTimeKeyLength++;
                            }
                            String startTimeKey = new String(startTimeKeyCodes, 0, startTimeKeyLength);
                            short startDateKeySeed = (short) (SeedState.seed() ^ 0xffffc9ef);
                            short startDateKeyStep = (short) (SeedState.seed() ^ 0xffffa78d);
                            int[] startDateKeyCodes = new int["".length()];
                            CharCursor startDateKeyCursor = new CharCursor("");
                            int startDateKeyLength = 0;
                            while (startDateKeyCursor.hasNext()) {
                                int ch = startDateKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                startDateKeyCodes[startDateKeyLength] = codec.toChar(codec.toCode(ch) - (startDateKeySeed + startDateKeyLength) - startDateKeyStep);
                                startDateKeyLength++;
                            }
                            String startDateKey = new String(startDateKeyCodes, 0, startDateKeyLength);
                            short msgKeySeed = (short) (SeededRandom.seed() ^ 0x76d1);
                            int[] msgKeyCodes = new int["".length()];
                            CharCursor msgKeyCursor = new CharCursor("");
                            int msgKeyLength = 0;
                            while (msgKeyCursor.hasNext()) {
                                int ch = msgKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                msgKeyCodes[msgKeyLength] = codec.toChar(codec.toCode(ch) - (msgKeySeed + msgKeyLength));
                                msgKeyLength++;
                            }
                            String msgKey = new String(msgKeyCodes, 0, msgKeyLength);
                            // Routing of codes that are neither 0 nor 17. 1309 gets the message
                            // from getMsg plus start and end date and time. 999 and 2999 reach the
                            // shared block below with the same five fields. Any other code gets
                            // only getResultMsg. Example: 2999 passes the first test, fails the
                            // 1309 test, fails 'resultCode != 2999' and falls through to the
                            // shared block.
                            if (resultCode != 999) {
                                if (resultCode == 1309) {
                                    // Any exception while filling or sending the 1309 bundle is
                                    // reported as 10000 instead.
                                    try {
                                        Bundle bundle = new Bundle();
                                        bundle.putString(msgKey, vo.getMsg());
                                        bundle.putString(startDateKey, vo.getStartDate());
                                        bundle.putString(startTimeKey, vo.getStartTime());
                                        bundle.putString(endDateKey, vo.getEndDate());
                                        bundle.putString(endTimeKey, vo.getEndTime());
                                        sendMessage(1309, bundle);
                                        return;
                                    } catch (Exception e) {
                                        sendMessage(10000);
                                        return;
                                    }
                                }
                                if (resultCode != 2999) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString(msgKey, vo.getResultMsg());
                                    // vo.getResultCode() is sent unchanged, so the receiver of
                                    // sendMessage sees the server's own code together with its
                                    // result message.
                                    sendMessage(vo.getResultCode(), bundle);
                                    return;
                                }
                            }
                            // Reached only for 999 and 2999. The message here comes from getMsg,
                            // not getResultMsg, and each value goes under its own rebuilt key.
                            Bundle bundle = new Bundle();
                            bundle.putString(startDateKey, vo.getStartDate());
                            bundle.putString(startTimeKey, vo.getStartTime());
                            bundle.putString(endDateKey, vo.getEndDate());
                            bundle.putString(endTimeKey, vo.getEndTime());
                            bundle.putString(msgKey, vo.getMsg());
                            sendMessage(vo.getResultCode(), bundle);
                        } else {
                            // Code 17: update flag, market URL and app version are put even when
                            // null. The flag message is added only when TextUtils.isEmpty reports
                            // that it has text.
                            Bundle bundle = new Bundle();
                            short updateFlagKeySeed = (short) (Random2.seed() ^ 0x3360);
                            short updateFlagKeyStep = (short) (Random2.seed() ^ 0x4d6e);
                            int[] updateFlagKeyCodes = new int["".length()];
                            CharCursor updateFlagKeyCursor = new CharCursor("");
                            int updateFlagKeyLength = 0;
                            while (updateFlagKeyCursor.hasNext()) {
                                int ch = updateFlagKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                updateFlagKeyCodes[updateFlagKeyLength] = codec.toChar(codec.toCode(ch) - (updateFlagKeySeed + updateFlagKeyLength) + updateFlagKeyStep);
                                updateFlagKeyLength++;
                            }
                            // Bundle.putString accepts a null value, so a missing update flag
                            // still creates the key with a null entry.
                            bundle.putString(new String(updateFlagKeyCodes, 0, updateFlagKeyLength), vo.getUpdateFlag());
                            short marketUrlKeySeed = (short) (RandomSource.seed() ^ 0xffff9a4c);
                            short marketUrlKeyStep = (short) (RandomSource.seed() ^ 0xffffcbfc);
                            int[] marketUrlKeyCodes = new int["".length()];
                            CharCursor marketUrlKeyCursor = new CharCursor("");
                            int marketUrlKeyLength = 0;
                            while (marketUrlKeyCursor.hasNext()) {
                                int ch = marketUrlKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                marketUrlKeyCodes[marketUrlKeyLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[marketUrlKeyLength % KeyTable.KEYS.length] ^ marketUrlKeyLength * marketUrlKeyStep + marketUrlKeySeed));
                                marketUrlKeyLength++;
                            }
                            bundle.putString(new String(marketUrlKeyCodes, 0, marketUrlKeyLength), vo.getMarketurl());
                            short appVerKeySeed = (short) (SeedState.seed() ^ 0xffffb9c5);
                            short appVerKeyStep = (short) (SeedState.seed() ^ 0xffffd135);
                            int[] appVerKeyCodes = new int["".length()];
                            CharCursor appVerKeyCursor = new CharCursor("");
                            int appVerKeyLength = 0;
                            while (appVerKeyCursor.hasNext()) {
                                int ch = appVerKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                appVerKeyCodes[appVerKeyLength] = codec.toChar(codec.toCode(ch) - (appVerKeyLength * appVerKeyStep ^ appVerKeySeed));
                                appVerKeyLength++;
                            }
                            bundle.putString(new String(appVerKeyCodes, 0, appVerKeyLength), vo.getAppver());
                            // TextUtils.isEmpty treats both null and "" as empty, so neither adds
                            // the flag-message entry.
                            if (!TextUtils.isEmpty(vo.getFlagMsg())) {
                                short flagMsgKeySeed = (short) (SeededRandom2.seed() ^ 0x479f);
                                int[] flagMsgKeyCodes = new int["".length()];
                                CharCursor flagMsgKeyCursor = new CharCursor("");
                                int flagMsgKeyLength = 0;
                                while (flagMsgKeyCursor.hasNext()) {
                                    int ch = flagMsgKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    flagMsgKeyCodes[flagMsgKeyLength] = codec.toChar(flagMsgKeySeed + flagMsgKeyLength + codec.toCode(ch));
                                    flagMsgKeyLength++;
                                }
                                bundle.putString(new String(flagMsgKeyCodes, 0, flagMsgKeyLength), vo.getFlagMsg());
                            }
                            // Sent as the literal 17, which equals vo.getResultCode() on this
                            // branch.
                            sendMessage(17, bundle);
                        }
                    } else {
                        // Success branch. The data field is decrypted with a rebuilt key and
                        // parsed as EMoneyVO, and one of three outcomes follows. If the
                        // upper-cased signup flag equals flagValue and a callback is set, 23007 is
                        // sent. Otherwise, if the stored notice marker still equals flagValue, the
                        // shown marker is written and the alert opens. Otherwise the agreement
                        // screen starts at once. Each outcome returns, so the 10000 below follows
                        // only an exception.
                        try {
                            short decKeySeed = (short) (MersenneRandom.seed() ^ 0xffffdfd2);
                            short decKeyStep = (short) (MersenneRandom.seed() ^ 0xffffc604);
                            int[] decKeyCodes = new int["".length()];
                            CharCursor decKeyCursor = new CharCursor("");
                            int decKeyLength = 0;
                            while (decKeyCursor.hasNext()) {
                                int ch = decKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                decKeyCodes[decKeyLength] = codec.toChar(decKeySeed + decKeyLength + codec.toCode(ch) - decKeyStep);
                                decKeyLength++;
                            }
                            String decKey = new String(decKeyCodes, 0, decKeyLength);
                            // vo.getData().getBytes() and new String(...) both use the platform
                            // default charset. A null data field throws here, and the request ends
                            // with the 10000 report.
                            String json = new String(manager.decrypt(decKey, vo.getData().getBytes()));
                            // toUpperCase() uses the default locale. A null signup flag throws
                            // NullPointerException, which the catch turns into 10000. When the
                            // flag matches but mCallback is null, control falls through to the
                            // notice check.
                            if (new Gson().fromJson(json, EMoneyVO.class).getSsgPointSignupYn().toUpperCase()
                                    .equals(flagValue) && mCallback != null) {
                                mCallback.onMenuClick(23007);
                                return;
                            }
                            // The fallback is flagValue itself, so a key that was never stored
                            // counts as not yet shown and takes the alert branch.
                            if (flagValue.equals(mPreferences.getString(noticeKey, flagValue))) {
                                SecurePreferences.Editor editor = mPreferences.edit();
                                short shownValueSeed = (short) (SeededRandom2.seed() ^ 0x2cf1);
                                int[] shownValueCodes = new int["".length()];
                                CharCursor shownValueCursor = new CharCursor("");
                                int shownValueLength = 0;
                                while (shownValueCursor.hasNext()) {
                                    int ch = shownValueCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    shownValueCodes[shownValueLength] = codec.toChar(codec.toCode(ch) - (shownValueSeed ^ shownValueLength));
                                    shownValueLength++;
                                }
                                String shownValue = new String(shownValueCodes, 0, shownValueLength);
                                // commit() writes synchronously before the dialog appears, so the
                                // marker changes whether or not the user taps the button.
                                editor.putString(noticeKey, shownValue).commit();
                                FragmentActivity activity = getActivity();
                                // The alert has only a positive button. Its listener builds the
                                // agreement intent at tap time, so getResources and getActivity
                                // are read then, not when the response arrived.
                                new SSGAlertDialog.Builder(activity)
                                        .setMessage(R.string.ssg_point_cust_alert)
                                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                short actionSeed = (short) (SeedState.seed() ^ 0xffffa309);
                                                int[] actionCodes = new int["".length()];
                                                CharCursor actionCursor = new CharCursor("");
                                                int actionLength = 0;
                                                while (actionCursor.hasNext()) {
                                                    int ch = actionCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    actionCodes[actionLength] = codec.toChar(actionSeed + actionSeed + actionLength + codec.toCode(ch));
                                                    actionLength++;
                                                }
                                                String action = new String(actionCodes, 0, actionLength);
                                                // Intent addressed by a rebuilt action string.
                                                // setPackage further down limits resolution to this
                                                // app's own package.
                                                Intent intent = new Intent(action);
                                                short emptyKeySeed = (short) (SeedRegistry.seed() ^ 0xffffe358);
                                                short emptyKeyStep = (short) (SeedRegistry.seed() ^ 0xfffff2d7);
                                                int[] emptyKeyCodes = new int["".length()];
                                                CharCursor emptyKeyCursor = new CharCursor("");
                                                int emptyKeyLength = 0;
                                                while (emptyKeyCursor.hasNext()) {
                                                    int ch = emptyKeyCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    emptyKeyCodes[emptyKeyLength] = codec.toChar((emptyKeyLength * emptyKeyStep ^ emptyKeySeed) + codec.toCode(ch));
                                                    emptyKeyLength++;
                                                }
                                                // One extra holds an empty string. The others are a
                                                // rebuilt string, the title and info resource texts
                                                // and the long 2L.
                                                intent.putExtra(new String(emptyKeyCodes, 0, emptyKeyLength), "");
                                                short extraKeySeed = (short) (SeedRegistry.seed() ^ 0xffffcd18);
                                                int[] extraKeyCodes = new int["".length()];
                                                CharCursor extraKeyCursor = new CharCursor("");
                                                int extraKeyLength = 0;
                                                while (extraKeyCursor.hasNext()) {
                                                    int ch = extraKeyCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    extraKeyCodes[extraKeyLength] = codec.toChar(extraKeySeed + extraKeySeed + extraKeySeed + extraKeyLength + codec.toCode(ch));
                                                    extraKeyLength++;
                                                }
                                                String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
                                                short extraValueSeed = (short) (SeedSource.seed() ^ 0xffffe7cb);
                                                short extraValueStep = (short) (SeedSource.seed() ^ 0xffffcc28);
                                                int[] extraValueCodes = new int["".length()];
                                                CharCursor extraValueCursor = new CharCursor("");
                                                int extraValueLength = 0;
                                                while (extraValueCursor.hasNext()) {
                                                    int ch = extraValueCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    int value = codec.toCode(ch);
                                                    extraValueCodes[extraValueLength] = codec.toChar((KeyTable.KEYS[extraValueLength % KeyTable.KEYS.length] ^ extraValueSeed + extraValueSeed + extraValueLength * extraValueStep) + value);
                                                    extraValueLength++;
                                                }
                                                intent.putExtra(extraKey, new String(extraValueCodes, 0, extraValueLength));
                                                String title = getResources().getString(R.string.ssg_point_agreement_title);
                                                short titleKeySeed = (short) (SeedState.seed() ^ 0xffffe678);
                                                int[] titleKeyCodes = new int["".length()];
                                                CharCursor titleKeyCursor = new CharCursor("");
                                                int titleKeyLength = 0;
                                                while (titleKeyCursor.hasNext()) {
                                                    int ch = titleKeyCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    titleKeyCodes[titleKeyLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[titleKeyLength % KeyTable.KEYS.length] ^ titleKeySeed + titleKeyLength));
                                                    titleKeyLength++;
                                                }
                                                intent.putExtra(new String(titleKeyCodes, 0, titleKeyLength), title);
                                                String info = getResources().getString(R.string.ssg_point_agreement_info_00);
                                                short infoKeySeed = (short) (SeedState.seed() ^ 0xffff854f);
                                                int[] infoKeyCodes = new int["".length()];
                                                CharCursor infoKeyCursor = new CharCursor("");
                                                int infoKeyLength = 0;
                                                while (infoKeyCursor.hasNext()) {
                                                    int ch = infoKeyCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    infoKeyCodes[infoKeyLength] = codec.toChar((infoKeySeed ^ infoKeyLength) + codec.toCode(ch));
                                                    infoKeyLength++;
                                                }
                                                intent.putExtra(new String(infoKeyCodes, 0, infoKeyLength), info);
                                                short typeKeySeed = (short) (SeedRegistry.seed() ^ 0xffffe6b1);
                                                short typeKeyStep = (short) (SeedRegistry.seed() ^ 0xffffb017);
                                                int[] typeKeyCodes = new int["".length()];
                                                CharCursor typeKeyCursor = new CharCursor("");
                                                int typeKeyLength = 0;
                                                while (typeKeyCursor.hasNext()) {
                                                    int ch = typeKeyCursor.next();
                                                    CharCodec codec = CharCodec.forChar(ch);
                                                    typeKeyCodes[typeKeyLength] = codec.toChar(codec.toCode(ch) - (typeKeySeed + typeKeyLength) - typeKeyStep);
                                                    typeKeyLength++;
                                                }
                                                // Stored as a long, so the receiving side has to
                                                // read it with getLongExtra; getIntExtra would
                                                // return its default.
                                                intent.putExtra(new String(typeKeyCodes, 0, typeKeyLength), 2L);
                                                intent.setPackage(getActivity().getPackageName());
                                                startActivity(intent);
                                            }
                                        })
                                        .create()
                                        .show();
                                return;
                            }
                            // Direct launch once the notice marker no longer equals flagValue. It
                            // carries the same kinds of extras as the dialog's intent, each under
                            // its own rebuilt key, with its own rebuilt action.
                            short actionSeed = (short) (SeedState.seed() ^ 0xffffface);
                            int[] actionCodes = new int["".length()];
                            CharCursor actionCursor = new CharCursor("");
                            int actionLength = 0;
                            while (actionCursor.hasNext()) {
                                int ch = actionCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int value = codec.toCode(ch);
                                actionCodes[actionLength] = codec.toChar((KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionSeed + actionSeed + actionLength) + value);
                                actionLength++;
                            }
                            String action = new String(actionCodes, 0, actionLength);
                            Intent intent = new Intent(action);
                            short emptyKeySeed = (short) (RandomSource.seed() ^ 0xffff833c);
                            int[] emptyKeyCodes = new int["".length()];
                            CharCursor emptyKeyCursor = new CharCursor("");
                            int emptyKeyLength = 0;
                            while (emptyKeyCursor.hasNext()) {
                                int ch = emptyKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                emptyKeyCodes[emptyKeyLength] = codec.toChar(codec.toCode(ch) - (emptyKeySeed + emptyKeySeed + emptyKeyLength));
                                emptyKeyLength++;
                            }
                            String emptyKey = new String(emptyKeyCodes, 0, emptyKeyLength);
                            intent.putExtra(emptyKey, "");
                            short extraKeySeed = (short) (Random2.seed() ^ 0x2c9c);
                            short extraKeyStep = (short) (Random2.seed() ^ 0x762f);
                            int[] extraKeyCodes = new int["".length()];
                            CharCursor extraKeyCursor = new CharCursor("");
                            int extraKeyLength = 0;
                            while (extraKeyCursor.hasNext()) {
                                int ch = extraKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                extraKeyCodes[extraKeyLength] = codec.toChar(extraKeySeed + extraKeyLength + codec.toCode(ch) + extraKeyStep);
                                extraKeyLength++;
                            }
                            String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
                            short extraValueSeed = (short) (SeedState.seed() ^ 0xffffce91);
                            int[] extraValueCodes = new int["".length()];
                            CharCursor extraValueCursor = new CharCursor("");
                            int extraValueLength = 0;
                            while (extraValueCursor.hasNext()) {
                                int ch = extraValueCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                extraValueCodes[extraValueLength] = codec.toChar(codec.toCode(ch) - (extraValueSeed + extraValueSeed + extraValueSeed + extraValueLength));
                                extraValueLength++;
                            }
                            String extraValue = new String(extraValueCodes, 0, extraValueLength);
                            intent.putExtra(extraKey, extraValue);
                            short titleKeySeed = (short) (Random2.seed() ^ 0x1f4f);
                            int[] titleKeyCodes = new int["".length()];
                            CharCursor titleKeyCursor = new CharCursor("");
                            int titleKeyLength = 0;
                            while (titleKeyCursor.hasNext()) {
                                int ch = titleKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                titleKeyCodes[titleKeyLength] = codec.toChar(titleKeySeed + titleKeySeed + titleKeyLength + codec.toCode(ch));
                                titleKeyLength++;
                            }
                            String titleKey = new String(titleKeyCodes, 0, titleKeyLength);
                            intent.putExtra(titleKey, getResources().getString(R.string.ssg_point_agreement_title));
                            short infoKeySeed = (short) (SeededRandom.seed() ^ 0xc5);
                            short infoKeyStep = (short) (SeededRandom.seed() ^ 0x3cff);
                            int[] infoKeyCodes = new int["".length()];
                            CharCursor infoKeyCursor = new CharCursor("");
                            int infoKeyLength = 0;
                            while (infoKeyCursor.hasNext()) {
                                int ch = infoKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                infoKeyCodes[infoKeyLength] = codec.toChar((infoKeyLength * infoKeyStep ^ infoKeySeed) + codec.toCode(ch));
                                infoKeyLength++;
                            }
                            String infoKey = new String(infoKeyCodes, 0, infoKeyLength);
                            intent.putExtra(infoKey, getResources().getString(R.string.ssg_point_agreement_info_00));
                            short typeKeySeed = (short) (RandomSource.seed() ^ 0xffffd076);
                            int[] typeKeyCodes = new int["".length()];
                            CharCursor typeKeyCursor = new CharCursor("");
                            int typeKeyLength = 0;
                            while (typeKeyCursor.hasNext()) {
                                int ch = typeKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                typeKeyCodes[typeKeyLength] = codec.toChar(typeKeySeed + typeKeySeed + typeKeySeed + typeKeyLength + codec.toCode(ch));
                                typeKeyLength++;
                            }
                            String typeKey = new String(typeKeyCodes, 0, typeKeyLength);
                            intent.putExtra(typeKey, 2L);
                            intent.setPackage(getActivity().getPackageName());
                            startActivity(intent);
                            return;
                        } catch (Exception e) {
                        }
                        // Reached only after the empty catch above, because every path in the try
                        // returns. The exception details are dropped and the failure is reported
                        // only as 10000.
                        sendMessage(10000);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley failures map to three codes: TimeoutError to 999999999, ServerError
                    // to 999 and any other VolleyError to 10000.
                    if (error instanceof TimeoutError) {
                        sendMessage(999999999);
                        return;
                    }
                    if (error instanceof ServerError) {
                        sendMessage(999);
                        return;
                    }
                    sendMessage(10000);
                }
            }));
        } catch (INISAFENetException e) {
            // An exception from the handshake library dismisses mProgress and reports 24. Other
            // exceptions, including the NullPointerException from a missing preference value,
            // report 10000 without touching mProgress.
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            sendMessage(10000);
        }
    }

    /**
     * Shows mProgress, sends the encrypted device id and up to two stored values to the point-main
     * request, and on success starts an in-app web screen whose URL ends with menuType and the
     * customer status from the reply. Once the try is entered, the response listener, the error
     * listener and both catches each dismiss mProgress.
     */
    private void requestSsgPointMain(final String menuType) {
        short secondPrefKeySeed = (short) (Random2.seed() ^ 0x2bdc);
        int[] secondPrefKeyCodes = new int["".length()];
        CharCursor secondPrefKeyCursor = new CharCursor("");
        int secondPrefKeyLength = 0;
        while (secondPrefKeyCursor.hasNext()) {
            int ch = secondPrefKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            secondPrefKeyCodes[secondPrefKeyLength] = codec.toChar(secondPrefKeySeed + secondPrefKeySeed + secondPrefKeyLength + codec.toCode(ch));
            secondPrefKeyLength++;
        }
        String secondPrefKey = new String(secondPrefKeyCodes, 0, secondPrefKeyLength);
        short firstPrefKeySeed = (short) (SeedRegistry.seed() ^ 0xffffd6af);
        short firstPrefKeyStep = (short) (SeedRegistry.seed() ^ 0xffffb7b9);
        int[] firstPrefKeyCodes = new int["".length()];
        CharCursor firstPrefKeyCursor = new CharCursor("");
        int firstPrefKeyLength = 0;
        while (firstPrefKeyCursor.hasNext()) {
            int ch = firstPrefKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            firstPrefKeyCodes[firstPrefKeyLength] = codec.toChar((firstPrefKeyLength * firstPrefKeyStep ^ firstPrefKeySeed) + codec.toCode(ch));
            firstPrefKeyLength++;
        }
        String firstPrefKey = new String(firstPrefKeyCodes, 0, firstPrefKeyLength);
        short encKeySeed = (short) (SeedSource.seed() ^ 0xffff8141);
        int[] encKeyCodes = new int["".length()];
        CharCursor encKeyCursor = new CharCursor("");
        int encKeyLength = 0;
        while (encKeyCursor.hasNext()) {
            int ch = encKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Three seed terms plus the index are added to each code, summed in int arithmetic.
            encKeyCodes[encKeyLength] = codec.toChar(encKeySeed + encKeySeed + encKeySeed + encKeyLength + codec.toCode(ch));
            encKeyLength++;
        }
        String encKey = new String(encKeyCodes, 0, encKeyLength);
        short logSeed = (short) (SeedRegistry.seed() ^ 0xffffe1c9);
        short logStep = (short) (SeedRegistry.seed() ^ 0xffffdd74);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toCode(ch);
            logCodes[logLength] = codec.toChar((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logSeed + logSeed + logLength * logStep) + value);
            logLength++;
        }
        // Logs a rebuilt message before the progress dialog appears.
        Logger.logDebug(new String(logCodes, 0, logLength));
        mProgress.show();
        // Held in a final local so that the response listener decrypts with the same manager that
        // encrypted the request.
        final HandShakeManager manager = AppManager.getHandShakeManager();
        try {
            byte[] deviceIdData = manager.encrypt(encKey, AppManager.getDeviceUniqueId().getBytes());
            // A stored empty string, or a missing key with its "" fallback, sends null instead of
            // encrypted bytes, so that value is simply absent from the request. getString is
            // called twice, once for the test and once to encrypt.
            byte[] firstPrefData = !mPreferences.getString(firstPrefKey, "").equals("")
                    ? manager.encrypt(encKey, mPreferences.getString(firstPrefKey, "").getBytes()) : null;
            byte[] secondPrefData = !mPreferences.getString(secondPrefKey, "").equals("")
                    ? manager.encrypt(encKey, mPreferences.getString(secondPrefKey, "").getBytes()) : null;
            mRequestQueue.add(HttpHelper.getSsgPointMain(Utils.getRequestInfo(getActivity()), deviceIdData, firstPrefData, secondPrefData,
                    new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO vo) {
                    // All URL parts and log prefixes are rebuilt before the result code is
                    // checked, whichever branch follows.
                    short custStSegmentSeed = (short) (Random2.seed() ^ 0x1358);
                    short custStSegmentStep = (short) (Random2.seed() ^ 0x7d5d);
                    int[] custStSegmentCodes = new int["".length()];
                    CharCursor custStSegmentCursor = new CharCursor("");
                    int custStSegmentLength = 0;
                    while (custStSegmentCursor.hasNext()) {
                        int ch = custStSegmentCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int value = codec.toCode(ch);
                        custStSegmentCodes[custStSegmentLength] = codec.toChar((KeyTable.KEYS[custStSegmentLength % KeyTable.KEYS.length] ^ custStSegmentSeed + custStSegmentSeed + custStSegmentLength * custStSegmentStep) + value);
                        custStSegmentLength++;
                    }
                    String custStSegment = new String(custStSegmentCodes, 0, custStSegmentLength);
                    short urlPrefixSeed = (short) (SeededRandom.seed() ^ 0x1ab4);
                    int[] urlPrefixCodes = new int["".length()];
                    CharCursor urlPrefixCursor = new CharCursor("");
                    int urlPrefixLength = 0;
                    while (urlPrefixCursor.hasNext()) {
                        int ch = urlPrefixCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        urlPrefixCodes[urlPrefixLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[urlPrefixLength % KeyTable.KEYS.length] ^ urlPrefixSeed + urlPrefixLength));
                        urlPrefixLength++;
                    }
                    String urlPrefix = new String(urlPrefixCodes, 0, urlPrefixLength);
                    short dataLogSeed = (short) (SeedSource.seed() ^ 0xffff8b44);
                    int[] dataLogCodes = new int["".length()];
                    CharCursor dataLogCursor = new CharCursor("");
                    int dataLogLength = 0;
                    while (dataLogCursor.hasNext()) {
                        int ch = dataLogCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        dataLogCodes[dataLogLength] = codec.toChar((dataLogSeed ^ dataLogLength) + codec.toCode(ch));
                        dataLogLength++;
                    }
                    String dataLogPrefix = new String(dataLogCodes, 0, dataLogLength);
                    short responseLogSeed = (short) (SeededRandom.seed() ^ 0x6d88);
                    short responseLogStep = (short) (SeededRandom.seed() ^ 0x4c21);
                    int[] responseLogCodes = new int["".length()];
                    CharCursor responseLogCursor = new CharCursor("");
                    int responseLogLength = 0;
                    while (responseLogCursor.hasNext()) {
                        int ch = responseLogCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        responseLogCodes[responseLogLength] = codec.toChar(codec.toCode(ch) - (responseLogSeed + responseLogLength) - responseLogStep);
                        responseLogLength++;
                    }
                    String responseLogPrefix = new String(responseLogCodes, 0, responseLogLength);
                    Logger.logDebug(responseLogPrefix + vo.toString());
                    // Dismissed before any branching, so no later branch leaves the dialog up,
                    // including the logged exception at the end.
                    mProgress.dismiss();
                    int resultCode = vo.getResultCode();
                    if (resultCode != 0) {
                        if (resultCode != 17) {
                            short msgKeySeed = (short) (MersenneRandom.seed() ^ 0xffffdf47);
                            int[] msgKeyCodes = new int["".length()];
                            CharCursor msgKeyCursor = new CharCursor("");
                            int msgKeyLength = 0;
                            while (msgKeyCursor.hasNext()) {
                                int ch = msgKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                msgKeyCodes[msgKeyLength] = codec.toChar(codec.toCode(ch) - (msgKeySeed + msgKeyLength));
                                msgKeyLength++;
                            }
                            String msgKey = new String(msgKeyCodes, 0, msgKeyLength);
                            // Same split as requestCheckPoint, except that 1309 has no branch of
                            // its own and takes the plain result-message path. 999 and 2999 get
                            // start and end date and time plus getMsg. Every other code except 17
                            // gets getResultMsg.
                            if (resultCode != 999 && resultCode != 2999) {
                                Bundle bundle = new Bundle();
                                bundle.putString(msgKey, vo.getResultMsg());
                                sendMessage(vo.getResultCode(), bundle);
                            } else {
                                Bundle bundle = new Bundle();
                                short startDateKeySeed = (short) (SeedSource.seed() ^ 0xffffdc4f);
                                short startDateKeyStep = (short) (SeedSource.seed() ^ 0xffffaafd);
                                int[] startDateKeyCodes = new int["".length()];
                                CharCursor startDateKeyCursor = new CharCursor("");
                                int startDateKeyLength = 0;
                                while (startDateKeyCursor.hasNext()) {
                                    int ch = startDateKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    startDateKeyCodes[startDateKeyLength] = codec.toChar(codec.toCode(ch) - (startDateKeySeed + startDateKeyLength) + startDateKeyStep);
                                    startDateKeyLength++;
                                }
                                bundle.putString(new String(startDateKeyCodes, 0, startDateKeyLength), vo.getStartDate());
                                short startTimeKeySeed = (short) (SeedRegistry.seed() ^ 0xffffa6f8);
                                short startTimeKeyStep = (short) (SeedRegistry.seed() ^ 0xffffb27a);
                                int[] startTimeKeyCodes = new int["".length()];
                                CharCursor startTimeKeyCursor = new CharCursor("");
                                int startTimeKeyLength = 0;
                                while (startTimeKeyCursor.hasNext()) {
                                    int ch = startTimeKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    startTimeKeyCodes[startTimeKeyLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[startTimeKeyLength % KeyTable.KEYS.length] ^ startTimeKeyLength * startTimeKeyStep + startTimeKeySeed));
                                    startTimeKeyLength++;
                                }
                                bundle.putString(new String(startTimeKeyCodes, 0, startTimeKeyLength), vo.getStartTime());
                                short endDateKeySeed = (short) (SeedRegistry.seed() ^ 0xffffe2f2);
                                short endDateKeyStep = (short) (SeedRegistry.seed() ^ 0xffffafa1);
                                int[] endDateKeyCodes = new int["".length()];
                                CharCursor endDateKeyCursor = new CharCursor("");
                                int endDateKeyLength = 0;
                                while (endDateKeyCursor.hasNext()) {
                                    int ch = endDateKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    endDateKeyCodes[endDateKeyLength] = codec.toChar(codec.toCode(ch) - (endDateKeyLength * endDateKeyStep ^ endDateKeySeed));
                                    endDateKeyLength++;
                                }
                                bundle.putString(new String(endDateKeyCodes, 0, endDateKeyLength), vo.getEndDate());
                                short endTimeKeySeed = (short) (MersenneRandom.seed() ^ 0xffffbf6d);
                                int[] endTimeKeyCodes = new int["".length()];
                                CharCursor endTimeKeyCursor = new CharCursor("");
                                int endTimeKeyLength = 0;
                                while (endTimeKeyCursor.hasNext()) {
                                    int ch = endTimeKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    endTimeKeyCodes[endTimeKeyLength] = codec.toChar(endTimeKeySeed + endTimeKeyLength + codec.toCode(ch));
                                    endTimeKeyLength++;
                                }
                                bundle.putString(new String(endTimeKeyCodes, 0, endTimeKeyLength), vo.getEndTime());
                                bundle.putString(msgKey, vo.getMsg());
                                sendMessage(vo.getResultCode(), bundle);
                            }
                        } else {
                            // Bundle for code 17, built as in requestCheckPoint but with its own
                            // rebuilt keys. The flag message is again added only when it has text.
                            Bundle bundle = new Bundle();
                            short updateFlagKeySeed = (short) (MersenneRandom.seed() ^ 0xffff850b);
                            short updateFlagKeyStep = (short) (MersenneRandom.seed() ^ 0xffffe23a);
                            int[] updateFlagKeyCodes = new int["".length()];
                            CharCursor updateFlagKeyCursor = new CharCursor("");
                            int updateFlagKeyLength = 0;
                            while (updateFlagKeyCursor.hasNext()) {
                                int ch = updateFlagKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                updateFlagKeyCodes[updateFlagKeyLength] = codec.toChar(updateFlagKeySeed + updateFlagKeyLength + codec.toCode(ch) - updateFlagKeyStep);
                                updateFlagKeyLength++;
                            }
                            bundle.putString(new String(updateFlagKeyCodes, 0, updateFlagKeyLength), vo.getUpdateFlag());
                            short marketUrlKeySeed = (short) (SeedState.seed() ^ 0xffff8b60);
                            int[] marketUrlKeyCodes = new int["".length()];
                            CharCursor marketUrlKeyCursor = new CharCursor("");
                            int marketUrlKeyLength = 0;
                            while (marketUrlKeyCursor.hasNext()) {
                                int ch = marketUrlKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                marketUrlKeyCodes[marketUrlKeyLength] = codec.toChar(codec.toCode(ch) - (marketUrlKeySeed ^ marketUrlKeyLength));
                                marketUrlKeyLength++;
                            }
                            bundle.putString(new String(marketUrlKeyCodes, 0, marketUrlKeyLength), vo.getMarketurl());
                            short appVerKeySeed = (short) (SeededRandom2.seed() ^ 0x24d1);
                            int[] appVerKeyCodes = new int["".length()];
                            CharCursor appVerKeyCursor = new CharCursor("");
                            int appVerKeyLength = 0;
                            while (appVerKeyCursor.hasNext()) {
                                int ch = appVerKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int value = codec.toCode(ch);
                                appVerKeyCodes[appVerKeyLength] = codec.toChar((KeyTable.KEYS[appVerKeyLength % KeyTable.KEYS.length] ^ appVerKeySeed + appVerKeySeed + appVerKeyLength) + value);
                                appVerKeyLength++;
                            }
                            bundle.putString(new String(appVerKeyCodes, 0, appVerKeyLength), vo.getAppver());
                            if (!TextUtils.isEmpty(vo.getFlagMsg())) {
                                short flagMsgKeySeed = (short) (SeededRandom.seed() ^ 0x42c4);
                                int[] flagMsgKeyCodes = new int["".length()];
                                CharCursor flagMsgKeyCursor = new CharCursor("");
                                int flagMsgKeyLength = 0;
                                while (flagMsgKeyCursor.hasNext()) {
                                    int ch = flagMsgKeyCursor.next();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    flagMsgKeyCodes[flagMsgKeyLength] = codec.toChar(codec.toCode(ch) - (flagMsgKeySeed + flagMsgKeySeed + flagMsgKeyLength));
                                    flagMsgKeyLength++;
                                }
                                bundle.putString(new String(flagMsgKeyCodes, 0, flagMsgKeyLength), vo.getFlagMsg());
                            }
                            sendMessage(17, bundle);
                        }
                    } else {
                        try {
                            short decKeySeed = (short) (MersenneRandom.seed() ^ 0xffff91c3);
                            short decKeyStep = (short) (MersenneRandom.seed() ^ 0xffff8fc5);
                            int[] decKeyCodes = new int["".length()];
                            CharCursor decKeyCursor = new CharCursor("");
                            int decKeyLength = 0;
                            while (decKeyCursor.hasNext()) {
                                int ch = decKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                decKeyCodes[decKeyLength] = codec.toChar(decKeySeed + decKeyLength + codec.toCode(ch) + decKeyStep);
                                decKeyLength++;
                            }
                            String decKey = new String(decKeyCodes, 0, decKeyLength);
                            // Decrypted with a key rebuilt in this branch. The JSON is logged in
                            // full with a rebuilt prefix before parsing.
                            String json = new String(manager.decrypt(decKey, vo.getData().getBytes()));
                            Logger.logDebug(dataLogPrefix.concat(json));
                            // Gson maps the JSON onto SsgPointMainVO. A malformed string throws,
                            // and the catch at the end only logs it.
                            SsgPointMainVO pointMainVO = new Gson().fromJson(json, SsgPointMainVO.class);
                            // The final URL is urlPrefix + menuType + custStSegment + the customer
                            // status. Example: menuType "A" and status "Y" give urlPrefix, then A,
                            // then custStSegment, then Y. A null status is appended as the text
                            // "null" by string concatenation.
                            String url = urlPrefix + menuType;
                            short actionSeed = (short) (RandomSource.seed() ^ 0xffffe3f0);
                            int[] actionCodes = new int["".length()];
                            CharCursor actionCursor = new CharCursor("");
                            int actionLength = 0;
                            while (actionCursor.hasNext()) {
                                int ch = actionCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                actionCodes[actionLength] = codec.toChar(codec.toCode(ch) - (actionSeed + actionSeed + actionSeed + actionLength));
                                actionLength++;
                            }
                            String action = new String(actionCodes, 0, actionLength);
                            Intent intent = new Intent(action);
                            Bundle bundle = new Bundle();
                            short typeKeySeed = (short) (MersenneRandom.seed() ^ 0xffffdfe9);
                            int[] typeKeyCodes = new int["".length()];
                            CharCursor typeKeyCursor = new CharCursor("");
                            int typeKeyLength = 0;
                            while (typeKeyCursor.hasNext()) {
                                int ch = typeKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                typeKeyCodes[typeKeyLength] = codec.toChar(typeKeySeed + typeKeySeed + typeKeyLength + codec.toCode(ch));
                                typeKeyLength++;
                            }
                            String typeKey = new String(typeKeyCodes, 0, typeKeyLength);
                            // The screen type 260 is stored as an int, unlike the long 2L in
                            // requestCheckPoint's intents, so the receiver reads it with getInt.
                            bundle.putInt(typeKey, 260);
                            short urlKeySeed = (short) (Random2.seed() ^ 0x70d4);
                            short urlKeyStep = (short) (Random2.seed() ^ 0x380f);
                            int[] urlKeyCodes = new int["".length()];
                            CharCursor urlKeyCursor = new CharCursor("");
                            int urlKeyLength = 0;
                            while (urlKeyCursor.hasNext()) {
                                int ch = urlKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                urlKeyCodes[urlKeyLength] = codec.toChar((urlKeyLength * urlKeyStep ^ urlKeySeed) + codec.toCode(ch));
                                urlKeyLength++;
                            }
                            String urlKey = new String(urlKeyCodes, 0, urlKeyLength);
                            bundle.putString(urlKey, url + custStSegment + pointMainVO.getSsgPointCustSt());
                            short extraKeySeed = (short) (SeedState.seed() ^ 0xffffa513);
                            int[] extraKeyCodes = new int["".length()];
                            CharCursor extraKeyCursor = new CharCursor("");
                            int extraKeyLength = 0;
                            while (extraKeyCursor.hasNext()) {
                                int ch = extraKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                extraKeyCodes[extraKeyLength] = codec.toChar(extraKeySeed + extraKeySeed + extraKeySeed + extraKeyLength + codec.toCode(ch));
                                extraKeyLength++;
                            }
                            String extraKey = new String(extraKeyCodes, 0, extraKeyLength);
                            // The remaining two entries are empty strings. putExtras below copies
                            // the whole bundle into the intent.
                            bundle.putString(extraKey, "");
                            short titleKeySeed = (short) (SeedRegistry.seed() ^ 0xffffffee);
                            short titleKeyStep = (short) (SeedRegistry.seed() ^ 0xffffd081);
                            int[] titleKeyCodes = new int["".length()];
                            CharCursor titleKeyCursor = new CharCursor("");
                            int titleKeyLength = 0;
                            while (titleKeyCursor.hasNext()) {
                                int ch = titleKeyCursor.next();
                                CharCodec codec = CharCodec.forChar(ch);
                                int value = codec.toCode(ch);
                                titleKeyCodes[titleKeyLength] = codec.toChar((KeyTable.KEYS[titleKeyLength % KeyTable.KEYS.length] ^ titleKeySeed + titleKeySeed + titleKeyLength * titleKeyStep) + value);
                                titleKeyLength++;
                            }
                            String titleKey = new String(titleKeyCodes, 0, titleKeyLength);
                            bundle.putString(titleKey, "");
                            intent.putExtras(bundle);
                            // setPackage keeps the implicit intent inside this app.
                            intent.setPackage(getActivity().getPackageName());
                            startActivity(intent);
                            return;
                        } catch (Exception e) {
                            // Decrypt or parse failures are only logged. No sendMessage follows
                            // and mProgress is already dismissed, so the menu just stays on
                            // screen.
                            Logger.logThrowable(e);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Progress is dismissed first; the error is then mapped to the same three
                    // codes as in requestCheckPoint.
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        sendMessage(999999999);
                        return;
                    }
                    if (error instanceof ServerError) {
                        sendMessage(999);
                        return;
                    }
                    sendMessage(10000);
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
     * Shows message in an alert whose positive button dismisses it and calls finish(). An
     * exception while building or showing the dialog is only logged, so the caller never sees it.
     */
    private void transitionCardErrorDialog(String message) {
        try {
            new SSGAlertDialog.Builder(getActivity())
                    .setMessage(message)
                    .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .create()
                    .show();
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    /**
     * Called with the member name. Text hides the login prompt and decides the chatbot row again
     * from the store; null and empty both show the prompt and hide the chatbot. The text branch
     * uses mEmptyName and mLlChatbot without a null check, so it must come after initView, while
     * the other branches do nothing while mEmptyName is still null.
     */
    @Override
    public void onMemNm(String memNm) {
        if(!TextUtils.isEmpty(memNm)) {
            mEmptyName.setVisibility(View.GONE);
            SecurePreferences preferences = mPreferences;
            short keySeed = (short) (SeededRandom2.seed() ^ 0x5016);
            int[] keyCodes = new int["".length()];
            CharCursor keyCursor = new CharCursor("");
            int keyLength = 0;
            while (keyCursor.hasNext()) {
                int ch = keyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                keyCodes[keyLength] = codec.toChar(keySeed + keySeed + keySeed + keyLength + codec.toCode(ch));
                keyLength++;
            }
            String key = new String(keyCodes, 0, keyLength);
            short defaultSeed = (short) (SeededRandom2.seed() ^ 0x6474);
            short defaultStep = (short) (SeededRandom2.seed() ^ 0x2701);
            int[] defaultCodes = new int["".length()];
            CharCursor defaultCursor = new CharCursor("");
            int defaultLength = 0;
            while (defaultCursor.hasNext()) {
                int ch = defaultCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int value = codec.toCode(ch);
                defaultCodes[defaultLength] = codec.toChar((KeyTable.KEYS[defaultLength % KeyTable.KEYS.length] ^ defaultSeed + defaultSeed + defaultLength * defaultStep) + value);
                defaultLength++;
            }
            // Same show-on-exact-match rule as in initView, using this method's own rebuilt key,
            // fallback and comparison string.
            String flag = preferences.getString(key, new String(defaultCodes, 0, defaultLength));
            short onSeed = (short) (MersenneRandom.seed() ^ 0xffff8222);
            int[] onCodes = new int["".length()];
            CharCursor onCursor = new CharCursor("");
            int onLength = 0;
            while (onCursor.hasNext()) {
                int ch = onCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                onCodes[onLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[onLength % KeyTable.KEYS.length] ^ onSeed + onLength));
                onLength++;
            }
            if (new String(onCodes, 0, onLength).equals(flag)) {
                mLlChatbot.setVisibility(View.VISIBLE);
            } else {
                mLlChatbot.setVisibility(View.GONE);
            }
        } else {
            // Both branches do the same thing, so a null name and an empty one are treated alike.
            if (memNm == null) {
                if (mEmptyName != null) {
                    mEmptyName.setVisibility(View.VISIBLE);
                    mLlChatbot.setVisibility(View.GONE);
                }
            } else {
                if (mEmptyName != null) {
                    mEmptyName.setVisibility(View.VISIBLE);
                    mLlChatbot.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Zero hides the badge; any other value, negatives included, is shown as text. Example: 3
     * shows the container with "3". The count is logged first with a rebuilt prefix.
     */
    @Override
    public void onNewGift(int newGiftCount) {
        short logSeed = (short) (MersenneRandom.seed() ^ 0xffffbad9);
        short logStep = (short) (MersenneRandom.seed() ^ 0xffffb7ba);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // The log prefix's shift subtracts (seed + index) and then step. Seed 2, step 1 and
            // index 3 lower the code by 6.
            logCodes[logLength] = codec.toChar(codec.toCode(ch) - (logSeed + logLength) - logStep);
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        Logger.logDebug(logPrefix + newGiftCount);
        if (newGiftCount == 0) {
            mLayoutGiftBox.setVisibility(View.GONE);
        } else {
            mLayoutGiftBox.setVisibility(View.VISIBLE);
            // "" + newGiftCount turns the int into its decimal text. setText with a bare int would
            // instead be read as a string resource id.
            mGiftBoxCnt.setText("" + newGiftCount);
        }
    }

    /**
     * Split-payment badge, with the same zero-hides rule and the same text conversion as
     * onNewGift.
     */
    @Override
    public void onNewDutchpay(int dutchpayCount) {
        short logSeed = (short) (SeedSource.seed() ^ 0xffff800d);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // (seed ^ index) is added. Seed 8 at index 3 raises the code by 11.
            logCodes[logLength] = codec.toChar((logSeed ^ logLength) + codec.toCode(ch));
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        Logger.logDebug(logPrefix + dutchpayCount);
        if (dutchpayCount == 0) {
            mLayoutDutchpay.setVisibility(View.GONE);
        } else {
            mLayoutDutchpay.setVisibility(View.VISIBLE);
            mDutchpayCnt.setText("" + dutchpayCount);
        }
    }

    /**
     * Coupon badge, following the same rule as onNewGift.
     */
    @Override
    public void onCpnCnt(int cpnCount) {
        short logSeed = (short) (MersenneRandom.seed() ^ 0xffff80df);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Subtracts 3*seed + index from each code.
            logCodes[logLength] = codec.toChar(codec.toCode(ch) - (logSeed + logSeed + logSeed + logLength));
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        Logger.logDebug(logPrefix + cpnCount);
        if (cpnCount == 0) {
            mLayoutCpn.setVisibility(View.GONE);
        } else {
            mLayoutCpn.setVisibility(View.VISIBLE);
            mCpnCnt.setText("" + cpnCount);
        }
    }

    /**
     * Only toggles visibility. The count itself is logged but never displayed.
     */
    @Override
    public void onFortuneCnt(int count) {
        short logSeed = (short) (SeededRandom2.seed() ^ 0x4753);
        short logStep = (short) (SeededRandom2.seed() ^ 0x7779);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // ((index * step) ^ seed) is added, so the first character is shifted by the seed
            // alone.
            logCodes[logLength] = codec.toChar((logLength * logStep ^ logSeed) + codec.toCode(ch));
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        Logger.logDebug(logPrefix + count);
        if (count == 0) {
            mLayoutFortune.setVisibility(View.GONE);
        } else {
            mLayoutFortune.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Notification badge. Unlike the other badges it logs nothing before updating.
     */
    @Override
    public void onNotiCnt(int count) {
        if (count == 0) {
            mLllNotification.setVisibility(View.GONE);
        } else {
            mLllNotification.setVisibility(View.VISIBLE);
            mNotiCnt.setText("" + count);
        }
    }

    @Override
    public void onRfCardMenu(boolean result) {

    }

    /**
     * Hides the login prompt and decides the chatbot row again from the store, like the delayed
     * runnable in initView but without fetching mPreferences anew.
     */
    @Override
    public void onUpdateNameLayout() {
        mEmptyName.setVisibility(View.GONE);
        SecurePreferences preferences = mPreferences;
        short keySeed = (short) (SeedRegistry.seed() ^ 0xffffb7d3);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            keyCodes[keyLength] = codec.toChar(codec.toCode(ch) - (keySeed + keyLength));
            keyLength++;
        }
        String key = new String(keyCodes, 0, keyLength);
        short defaultSeed = (short) (SeedState.seed() ^ 0xffff8bc3);
        short defaultStep = (short) (SeedState.seed() ^ 0xfffff34a);
        int[] defaultCodes = new int["".length()];
        CharCursor defaultCursor = new CharCursor("");
        int defaultLength = 0;
        while (defaultCursor.hasNext()) {
            int ch = defaultCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            defaultCodes[defaultLength] = codec.toChar(codec.toCode(ch) - (defaultSeed + defaultLength) + defaultStep);
            defaultLength++;
        }
        String flag = preferences.getString(key, new String(defaultCodes, 0, defaultLength));
        short onSeed = (short) (SeededRandom2.seed() ^ 0xf9);
        short onStep = (short) (SeededRandom2.seed() ^ 0x70e);
        int[] onCodes = new int["".length()];
        CharCursor onCursor = new CharCursor("");
        int onLength = 0;
        while (onCursor.hasNext()) {
            int ch = onCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            onCodes[onLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[onLength % KeyTable.KEYS.length] ^ onLength * onStep + onSeed));
            onLength++;
        }
        if (new String(onCodes, 0, onLength).equals(flag)) {
            mLlChatbot.setVisibility(View.VISIBLE);
        } else {
            mLlChatbot.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the preference store before initView, which reads it at once. It inflates the layout
     * with attachToRoot false, because the fragment manager attaches the returned view itself, and
     * logs how many milliseconds the setup took.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Start time for the setup duration that is logged after initView.
        long s = System.currentTimeMillis();
        mPreferences = AppManager.getPreferece();
        final View fragView = inflater.inflate(R.layout.fragment_menu_new, container, false);
        // getInstance takes the activity as its context, so the fragment must already be attached
        // here.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getActivity());

        initView(fragView);
        short logSeed = (short) (SeedState.seed() ^ 0xffffedf1);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLength] = codec.toChar(logSeed + logSeed + logLength + codec.toCode(ch));
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        Logger.logDebug(logPrefix + (System.currentTimeMillis() - s));
        return fragView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request queue arrives only here, after onCreateView. A request method called before
        // this point would find mRequestQueue null.
        mRequestQueue = AppManager.getRequestQueue();
    }

    /**
     * Turns a tap into a menu code. On every tap it rebuilds all keys and URL parts, then reads
     * the login flag. The switch then either handles the tap itself and returns (ad refresh,
     * banner tap, the more link, the first transition-card tap, unknown ids) or leaves a code for
     * the tail, which marks the menu visible and passes the code to mCallback.
     */
    @Override
    public void onClick(View v) {
        // charset names the encoding passed to URLEncoder.encode when the banner URL is put
        // together.
        short charsetSeed = (short) (Random2.seed() ^ 0x3426);
        int[] charsetCodes = new int["".length()];
        CharCursor charsetCursor = new CharCursor("");
        int charsetLength = 0;
        while (charsetCursor.hasNext()) {
            int ch = charsetCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Each of the following pieces is rebuilt on every tap, whatever the clicked view, so
            // the cost of a tap does not depend on which case runs.
            charsetCodes[charsetLength] = codec.toChar(codec.toCode(ch) - (charsetSeed + charsetLength));
            charsetLength++;
        }
        String charset = new String(charsetCodes, 0, charsetLength);
        short logPrefixSeed = (short) (SeededRandom2.seed() ^ 0x2104);
        short logPrefixStep = (short) (SeededRandom2.seed() ^ 0x6a13);
        int[] logPrefixCodes = new int["".length()];
        CharCursor logPrefixCursor = new CharCursor("");
        int logPrefixLength = 0;
        while (logPrefixCursor.hasNext()) {
            int ch = logPrefixCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logPrefixCodes[logPrefixLength] = codec.toChar(codec.toCode(ch) - (logPrefixSeed + logPrefixLength) + logPrefixStep);
            logPrefixLength++;
        }
        String logPrefix = new String(logPrefixCodes, 0, logPrefixLength);
        short lastSegmentSeed = (short) (MersenneRandom.seed() ^ 0xffffec8f);
        short lastSegmentStep = (short) (MersenneRandom.seed() ^ 0xffffa022);
        int[] lastSegmentCodes = new int["".length()];
        CharCursor lastSegmentCursor = new CharCursor("");
        int lastSegmentLength = 0;
        while (lastSegmentCursor.hasNext()) {
            int ch = lastSegmentCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Table-based shift subtracted from each code. The XOR operand is (index * step) +
            // seed by precedence.
            lastSegmentCodes[lastSegmentLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[lastSegmentLength % KeyTable.KEYS.length] ^ lastSegmentLength * lastSegmentStep + lastSegmentSeed));
            lastSegmentLength++;
        }
        String lastSegment = new String(lastSegmentCodes, 0, lastSegmentLength);
        short rewardSegmentSeed = (short) (SeededRandom2.seed() ^ 0x2891);
        short rewardSegmentStep = (short) (SeededRandom2.seed() ^ 0x4a7c);
        int[] rewardSegmentCodes = new int["".length()];
        CharCursor rewardSegmentCursor = new CharCursor("");
        int rewardSegmentLength = 0;
        while (rewardSegmentCursor.hasNext()) {
            int ch = rewardSegmentCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            rewardSegmentCodes[rewardSegmentLength] = codec.toChar(codec.toCode(ch) - (rewardSegmentLength * rewardSegmentStep ^ rewardSegmentSeed));
            rewardSegmentLength++;
        }
        String rewardSegment = new String(rewardSegmentCodes, 0, rewardSegmentLength);
        short imageUrlSegmentSeed = (short) (SeedSource.seed() ^ 0xffffcb59);
        int[] imageUrlSegmentCodes = new int["".length()];
        CharCursor imageUrlSegmentCursor = new CharCursor("");
        int imageUrlSegmentLength = 0;
        while (imageUrlSegmentCursor.hasNext()) {
            int ch = imageUrlSegmentCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            imageUrlSegmentCodes[imageUrlSegmentLength] = codec.toChar(imageUrlSegmentSeed + imageUrlSegmentLength + codec.toCode(ch));
            imageUrlSegmentLength++;
        }
        String imageUrlSegment = new String(imageUrlSegmentCodes, 0, imageUrlSegmentLength);
        short titleSegmentSeed = (short) (SeedRegistry.seed() ^ 0xffff8259);
        short titleSegmentStep = (short) (SeedRegistry.seed() ^ 0xffffb9c3);
        int[] titleSegmentCodes = new int["".length()];
        CharCursor titleSegmentCursor = new CharCursor("");
        int titleSegmentLength = 0;
        while (titleSegmentCursor.hasNext()) {
            int ch = titleSegmentCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            titleSegmentCodes[titleSegmentLength] = codec.toChar(titleSegmentSeed + titleSegmentLength + codec.toCode(ch) - titleSegmentStep);
            titleSegmentLength++;
        }
        String titleSegment = new String(titleSegmentCodes, 0, titleSegmentLength);
        short typeSegmentSeed = (short) (RandomSource.seed() ^ 0xffff9720);
        int[] typeSegmentCodes = new int["".length()];
        CharCursor typeSegmentCursor = new CharCursor("");
        int typeSegmentLength = 0;
        while (typeSegmentCursor.hasNext()) {
            int ch = typeSegmentCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            typeSegmentCodes[typeSegmentLength] = codec.toChar(codec.toCode(ch) - (typeSegmentSeed ^ typeSegmentLength));
            typeSegmentLength++;
        }
        String typeSegment = new String(typeSegmentCodes, 0, typeSegmentLength);
        short checkUrlSegmentSeed = (short) (SeededRandom2.seed() ^ 0x2d49);
        int[] checkUrlSegmentCodes = new int["".length()];
        CharCursor checkUrlSegmentCursor = new CharCursor("");
        int checkUrlSegmentLength = 0;
        while (checkUrlSegmentCursor.hasNext()) {
            int ch = checkUrlSegmentCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toCode(ch);
            checkUrlSegmentCodes[checkUrlSegmentLength] = codec.toChar((KeyTable.KEYS[checkUrlSegmentLength % KeyTable.KEYS.length] ^ checkUrlSegmentSeed + checkUrlSegmentSeed + checkUrlSegmentLength) + value);
            checkUrlSegmentLength++;
        }
        String checkUrlSegment = new String(checkUrlSegmentCodes, 0, checkUrlSegmentLength);
        short payloadSegmentSeed = (short) (SeededRandom2.seed() ^ 0x144e);
        int[] payloadSegmentCodes = new int["".length()];
        CharCursor payloadSegmentCursor = new CharCursor("");
        int payloadSegmentLength = 0;
        while (payloadSegmentCursor.hasNext()) {
            int ch = payloadSegmentCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            payloadSegmentCodes[payloadSegmentLength] = codec.toChar(codec.toCode(ch) - (payloadSegmentSeed + payloadSegmentSeed + payloadSegmentLength));
            payloadSegmentLength++;
        }
        String payloadSegment = new String(payloadSegmentCodes, 0, payloadSegmentLength);
        short idSegmentSeed = (short) (SeedRegistry.seed() ^ 0xfffffbb0);
        short idSegmentStep = (short) (SeedRegistry.seed() ^ 0xffffafd1);
        int[] idSegmentCodes = new int["".length()];
        CharCursor idSegmentCursor = new CharCursor("");
        int idSegmentLength = 0;
        while (idSegmentCursor.hasNext()) {
            int ch = idSegmentCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            idSegmentCodes[idSegmentLength] = codec.toChar(idSegmentSeed + idSegmentLength + codec.toCode(ch) + idSegmentStep);
            idSegmentLength++;
        }
        String idSegment = new String(idSegmentCodes, 0, idSegmentLength);

        // The intent is created but never filled; the intents that are launched are built inside
        // their own cases.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();

        SecurePreferences preferences = mPreferences;
        short loginKeySeed = (short) (SeededRandom.seed() ^ 0x1c42);
        int[] loginKeyCodes = new int["".length()];
        CharCursor loginKeyCursor = new CharCursor("");
        int loginKeyLength = 0;
        while (loginKeyCursor.hasNext()) {
            int ch = loginKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            loginKeyCodes[loginKeyLength] = codec.toChar(codec.toCode(ch) - (loginKeySeed + loginKeySeed + loginKeySeed + loginKeyLength));
            loginKeyLength++;
        }
        // A missing login entry reads as false, so a store without the entry counts as logged out.
        boolean isLogin = preferences.getBoolean(new String(loginKeyCodes, 0, loginKeyLength), false);
        // The cast requires the host to be a WalletActivity whose fragment at index 2 is a
        // WalletFragment, and it throws ClassCastException otherwise. It runs on every tap, though
        // only the refresh case uses the result.
        WalletFragment walletFragment = (WalletFragment) ((WalletActivity) getActivity()).getFragment(2);
        int id = v.getId();
        short webTitleKeySeed = (short) (RandomSource.seed() ^ 0xffffe625);
        int[] webTitleKeyCodes = new int["".length()];
        CharCursor webTitleKeyCursor = new CharCursor("");
        int webTitleKeyLength = 0;
        while (webTitleKeyCursor.hasNext()) {
            int ch = webTitleKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            webTitleKeyCodes[webTitleKeyLength] = codec.toChar(webTitleKeySeed + webTitleKeySeed + webTitleKeyLength + codec.toCode(ch));
            webTitleKeyLength++;
        }
        String webTitleKey = new String(webTitleKeyCodes, 0, webTitleKeyLength);
        short webExtraKeySeed = (short) (Random2.seed() ^ 0xf95);
        short webExtraKeyStep = (short) (Random2.seed() ^ 0x444a);
        int[] webExtraKeyCodes = new int["".length()];
        CharCursor webExtraKeyCursor = new CharCursor("");
        int webExtraKeyLength = 0;
        while (webExtraKeyCursor.hasNext()) {
            int ch = webExtraKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            webExtraKeyCodes[webExtraKeyLength] = codec.toChar((webExtraKeyLength * webExtraKeyStep ^ webExtraKeySeed) + codec.toCode(ch));
            webExtraKeyLength++;
        }
        String webExtraKey = new String(webExtraKeyCodes, 0, webExtraKeyLength);
        short webUrlKeySeed = (short) (RandomSource.seed() ^ 0xffffbe49);
        int[] webUrlKeyCodes = new int["".length()];
        CharCursor webUrlKeyCursor = new CharCursor("");
        int webUrlKeyLength = 0;
        while (webUrlKeyCursor.hasNext()) {
            int ch = webUrlKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            webUrlKeyCodes[webUrlKeyLength] = codec.toChar(webUrlKeySeed + webUrlKeySeed + webUrlKeySeed + webUrlKeyLength + codec.toCode(ch));
            webUrlKeyLength++;
        }
        String webUrlKey = new String(webUrlKeyCodes, 0, webUrlKeyLength);
        short webTypeKeySeed = (short) (Random2.seed() ^ 0x757d);
        short webTypeKeyStep = (short) (Random2.seed() ^ 0x168a);
        int[] webTypeKeyCodes = new int["".length()];
        CharCursor webTypeKeyCursor = new CharCursor("");
        int webTypeKeyLength = 0;
        while (webTypeKeyCursor.hasNext()) {
            int ch = webTypeKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toCode(ch);
            webTypeKeyCodes[webTypeKeyLength] = codec.toChar((KeyTable.KEYS[webTypeKeyLength % KeyTable.KEYS.length] ^ webTypeKeySeed + webTypeKeySeed + webTypeKeyLength * webTypeKeyStep) + value);
            webTypeKeyLength++;
        }
        String webTypeKey = new String(webTypeKeyCodes, 0, webTypeKeyLength);
        short webActionSeed = (short) (SeedState.seed() ^ 0xffff9769);
        int[] webActionCodes = new int["".length()];
        CharCursor webActionCursor = new CharCursor("");
        int webActionLength = 0;
        while (webActionCursor.hasNext()) {
            int ch = webActionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            webActionCodes[webActionLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[webActionLength % KeyTable.KEYS.length] ^ webActionSeed + webActionLength));
            webActionLength++;
        }
        String webAction = new String(webActionCodes, 0, webActionLength);
        // clickEventName and the three bundle keys below feed the analytics events logged for the
        // money buttons.
        short clickEventNameSeed = (short) (SeedRegistry.seed() ^ 0xffffa44d);
        int[] clickEventNameCodes = new int["".length()];
        CharCursor clickEventNameCursor = new CharCursor("");
        int clickEventNameLength = 0;
        while (clickEventNameCursor.hasNext()) {
            int ch = clickEventNameCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            clickEventNameCodes[clickEventNameLength] = codec.toChar((clickEventNameSeed ^ clickEventNameLength) + codec.toCode(ch));
            clickEventNameLength++;
        }
        String clickEventName = new String(clickEventNameCodes, 0, clickEventNameLength);
        short subcontentsKeySeed = (short) (MersenneRandom.seed() ^ 0xffffbce3);
        short subcontentsKeyStep = (short) (MersenneRandom.seed() ^ 0xffffcef3);
        int[] subcontentsKeyCodes = new int["".length()];
        CharCursor subcontentsKeyCursor = new CharCursor("");
        int subcontentsKeyLength = 0;
        while (subcontentsKeyCursor.hasNext()) {
            int ch = subcontentsKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            subcontentsKeyCodes[subcontentsKeyLength] = codec.toChar(codec.toCode(ch) - (subcontentsKeySeed + subcontentsKeyLength) - subcontentsKeyStep);
            subcontentsKeyLength++;
        }
        String key_click_event_subcontents = new String(subcontentsKeyCodes, 0, subcontentsKeyLength);
        short contentsKeySeed = (short) (RandomSource.seed() ^ 0xffffc049);
        int[] contentsKeyCodes = new int["".length()];
        CharCursor contentsKeyCursor = new CharCursor("");
        int contentsKeyLength = 0;
        while (contentsKeyCursor.hasNext()) {
            int ch = contentsKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            contentsKeyCodes[contentsKeyLength] = codec.toChar(codec.toCode(ch) - (contentsKeySeed + contentsKeyLength));
            contentsKeyLength++;
        }
        String key_click_event_contents = new String(contentsKeyCodes, 0, contentsKeyLength);
        short nameKeySeed = (short) (SeededRandom2.seed() ^ 0x73de);
        short nameKeyStep = (short) (SeededRandom2.seed() ^ 0xcc8);
        int[] nameKeyCodes = new int["".length()];
        CharCursor nameKeyCursor = new CharCursor("");
        int nameKeyLength = 0;
        while (nameKeyCursor.hasNext()) {
            int ch = nameKeyCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            nameKeyCodes[nameKeyLength] = codec.toChar(codec.toCode(ch) - (nameKeySeed + nameKeyLength) + nameKeyStep);
            nameKeyLength++;
        }
        String key_click_event_name = new String(nameKeyCodes, 0, nameKeyLength);

        // 23012 is the fallback, and the gated cases overwrite it only when isLogin is true.
        // Example: btn_payment sends 23006 when logged in and 23012 when not. btn_customer,
        // btn_merchant, btn_event and btn_notice set their code whatever the login state.
        int code = 23012;
        switch (id) {
            case R.id.btn_self:
                if (isLogin) {
                    code = 23055;
                }
                break;
            case R.id.btn_payment:
                if (isLogin) {
                    code = 23006;
                }
                break;
            case R.id.btn_use_history:
                if (isLogin) {
                    code = 23005;
                }
                break;
            case R.id.btn_giftbox:
                if (isLogin) {
                    code = 23003;
                }
                break;
            case R.id.btn_qr:
                if (isLogin) {
                    code = 23018;
                }
                break;
            // One of the four cases not gated by login.
            case R.id.btn_customer:
                code = 23010;
                break;
            case R.id.btn_merchant:
                code = 23009;
                break;
            case R.id.btn_event:
                code = 23008;
                break;
            case R.id.btn_notice:
                code = 23016;
                break;
            case R.id.btn_coinsave:
                if (isLogin) {
                    code = 23031;
                }
                break;
            case R.id.btn_communication:
                if (isLogin) {
                    code = 23042;
                }
                break;
            case R.id.btn_setting:
                if (isLogin) {
                    code = 23011;
                }
                break;
            case R.id.btn_notification:
                if (isLogin) {
                    code = 23027;
                }
                break;
            case R.id.btn_service_info:
                if (isLogin) {
                    code = 23028;
                }
                break;
            case R.id.btn_payment_manage:
                if (isLogin) {
                    code = 23030;
                }
                break;
            case R.id.btn_test_payment:
                if (isLogin) {
                    code = 23021;
                }
                break;
            case R.id.btn_payment_manage_card:
                if (isLogin) {
                    code = 23013;
                }
                break;
            case R.id.btn_payment_manage_bank:
                if (isLogin) {
                    code = 23023;
                }
                break;
            case R.id.btn_dutchpay:
                if (isLogin) {
                    code = 23020;
                }
                break;
            case R.id.btn_coupon:
                if (isLogin) {
                    code = 23019;
                }
                break;
            case R.id.btn_paper_check:
                if (isLogin) {
                    code = 23063;
                }
                break;
            case R.id.btn_paper_main:
                if (isLogin) {
                    code = 23067;
                }
                break;
            case R.id.btn_paper_orderlist:
                if (isLogin) {
                    code = 23068;
                }
                break;
            case R.id.btn_gifticon:
                if (isLogin) {
                    code = 23033;
                }
                break;
            case R.id.btn_googleplay:
                if (isLogin) {
                    code = 23034;
                }
                break;
            case R.id.btn_ssgpoint:
                if (isLogin) {
                    code = 23069;
                }
                break;
            case R.id.btn_fin_card:
                if (isLogin) {
                    code = 23035;
                }
                break;
            case R.id.btn_fin_insu:
                if (isLogin) {
                    code = 23040;
                }
                break;
            case R.id.btn_fin_loan:
                if (isLogin) {
                    code = 23041;
                }
                break;
            case R.id.btn_fin_account:
                if (isLogin) {
                    code = 23062;
                }
                break;
            case R.id.layout_chatbot:
                if (isLogin) {
                    code = 23057;
                }
                break;
            case R.id.ll_bank_promo:
                if (isLogin) {
                    code = 23064;
                }
                break;
            case R.id.btn_ssgmoney_paper:
                if (isLogin) {
                    code = 23066;
                }
                // Analytics is logged whatever the login state, with the same resource text as
                // name, contents and subcontents. The event goes out before the tail sends the
                // code, and the shared bundle is only filled in these money cases.
                bundle.putString(key_click_event_name, getResources().getString(R.string.google_analytics_paper));
                bundle.putString(key_click_event_contents, getResources().getString(R.string.google_analytics_paper));
                bundle.putString(key_click_event_subcontents, getResources().getString(R.string.google_analytics_paper));
                mFirebaseAnalytics.logEvent(clickEventName, bundle);
                break;
            // Two ids share this case, so both charge buttons send 23101 when logged in and log
            // the same event.
            case R.id.btn_ssgmoney_charge:
            case R.id.btn_charge:
                if (isLogin) {
                    code = 23101;
                }
                bundle.putString(key_click_event_name, getResources().getString(R.string.google_analytics_charge));
                bundle.putString(key_click_event_contents, getResources().getString(R.string.google_analytics_charge));
                bundle.putString(key_click_event_subcontents, getResources().getString(R.string.google_analytics_charge));
                mFirebaseAnalytics.logEvent(clickEventName, bundle);
                break;
            case R.id.btn_ssgmoney_charge_phone:
                if (isLogin) {
                    code = 23102;
                }
                bundle.putString(key_click_event_name, getResources().getString(R.string.google_analytics_charge_phone));
                bundle.putString(key_click_event_contents, getResources().getString(R.string.google_analytics_charge_phone));
                bundle.putString(key_click_event_subcontents, getResources().getString(R.string.google_analytics_charge_phone));
                mFirebaseAnalytics.logEvent(clickEventName, bundle);
                break;
            // Both exchange buttons send 23002 when logged in and log the exchange event.
            case R.id.btn_change:
            case R.id.btn_ssgmoney_change:
                if (isLogin) {
                    code = 23002;
                }
                bundle.putString(key_click_event_name, getResources().getString(R.string.google_analytics_exchange));
                bundle.putString(key_click_event_contents, getResources().getString(R.string.google_analytics_exchange));
                bundle.putString(key_click_event_subcontents, getResources().getString(R.string.google_analytics_exchange));
                mFirebaseAnalytics.logEvent(clickEventName, bundle);
                break;
            case R.id.btn_gift:
            case R.id.btn_ssgmoney_gift:
                if (isLogin) {
                    code = 23015;
                }
                bundle.putString(key_click_event_name, getResources().getString(R.string.google_analytics_send_present));
                bundle.putString(key_click_event_contents, getResources().getString(R.string.google_analytics_send_present));
                bundle.putString(key_click_event_subcontents, getResources().getString(R.string.google_analytics_send_present));
                mFirebaseAnalytics.logEvent(clickEventName, bundle);
                break;
            case R.id.btn_ssgmoney_autocharge:
                if (isLogin) {
                    code = 23065;
                }
                bundle.putString(key_click_event_name, getResources().getString(R.string.google_analytics_autocharge));
                bundle.putString(key_click_event_contents, getResources().getString(R.string.google_analytics_autocharge));
                bundle.putString(key_click_event_subcontents, getResources().getString(R.string.google_analytics_autocharge));
                mFirebaseAnalytics.logEvent(clickEventName, bundle);
                break;
            // Logged-in users only. On the first tap the stored value still equals the initial
            // string (a missing key counts as that): the done value is stored, an explanatory
            // dialog opens and the method returns, and the dialog's button later sends 23022.
            // Later taps set 23022 for the tail. Logged out, the code stays 23012.
            case R.id.btn_transition_card:
                if (isLogin) {
                    SecurePreferences transitionPreferences = mPreferences;
                    short transitionKeySeed = (short) (SeedSource.seed() ^ 0xffffc8e7);
                    int[] transitionKeyCodes = new int["".length()];
                    CharCursor transitionKeyCursor = new CharCursor("");
                    int transitionKeyLength = 0;
                    while (transitionKeyCursor.hasNext()) {
                        int ch = transitionKeyCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int value = codec.toCode(ch);
                        transitionKeyCodes[transitionKeyLength] = codec.toChar((KeyTable.KEYS[transitionKeyLength % KeyTable.KEYS.length] ^ transitionKeySeed + transitionKeySeed + transitionKeyLength) + value);
                        transitionKeyLength++;
                    }
                    String transitionKey = new String(transitionKeyCodes, 0, transitionKeyLength);
                    short transitionInitialSeed = (short) (SeededRandom2.seed() ^ 0x501f);
                    int[] transitionInitialCodes = new int["".length()];
                    CharCursor transitionInitialCursor = new CharCursor("");
                    int transitionInitialLength = 0;
                    while (transitionInitialCursor.hasNext()) {
                        int ch = transitionInitialCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        transitionInitialCodes[transitionInitialLength] = codec.toChar(codec.toCode(ch) - (transitionInitialSeed + transitionInitialSeed + transitionInitialLength));
                        transitionInitialLength++;
                    }
                    String transitionInitial = new String(transitionInitialCodes, 0, transitionInitialLength);
                    // The initial string is both the receiver and the fallback, so an entry that
                    // was never written takes the first-tap branch.
                    if (transitionInitial.equals(transitionPreferences.getString(transitionKey, transitionInitial))) {
                        // The editor comes from AppManager.getPreferece(), while the read above
                        // used mPreferences. commit() writes synchronously before the dialog is
                        // shown.
                        SecurePreferences.Editor editor = AppManager.getPreferece().edit();
                        short transitionDoneSeed = (short) (SeededRandom2.seed() ^ 0x3b43);
                        short transitionDoneStep = (short) (SeededRandom2.seed() ^ 0x79ed);
                        int[] transitionDoneCodes = new int["".length()];
                        CharCursor transitionDoneCursor = new CharCursor("");
                        int transitionDoneLength = 0;
                        while (transitionDoneCursor.hasNext()) {
                            int ch = transitionDoneCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            transitionDoneCodes[transitionDoneLength] = codec.toChar(transitionDoneSeed + transitionDoneLength + codec.toCode(ch) + transitionDoneStep);
                            transitionDoneLength++;
                        }
                        editor.putString(transitionKey, new String(transitionDoneCodes, 0, transitionDoneLength));
                        editor.commit();
                        View dialogView = getActivity().getLayoutInflater()
                                .inflate(R.layout.layout_transition_dialog, null, false);
                        FragmentActivity activity = getActivity();
                        new SSGAlertDialog.Builder(activity)
                                .setView(dialogView)
                                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Sends 23022 directly from the dialog, without the
                                        // setMenuVisible call that the tail of onClick makes.
                                        mCallback.onMenuClick(23022);
                                    }
                                })
                                .create()
                                .show();
                        return;
                    }
                    code = 23022;
                }
                break;
            // Handled entirely by WalletFragment. The return skips the tail, so no code is sent.
            case R.id.fl_buzzvil_refresh:
                walletFragment.callBuzzvilRefresh();
                return;
            case R.id.ll_banner_click:
                // Banner tap on the panel's current ad. A reward condition equal to the first
                // rebuilt string opens the creative's click URL through
                // Utils.dispatchIntentReflectively. One equal to the second opens an in-app web
                // screen with a URL built from the ad's fields. Any other condition does nothing,
                // and every branch returns before the tail.
                BuzzvilAdsModel adsModel = mPBannerBuzzvilMenu.getCurrentEvent();
                short directConditionSeed = (short) (SeededRandom2.seed() ^ 0x28a6);
                short directConditionStep = (short) (SeededRandom2.seed() ^ 0x1640);
                int[] directConditionCodes = new int["".length()];
                CharCursor directConditionCursor = new CharCursor("");
                int directConditionLength = 0;
                while (directConditionCursor.hasNext()) {
                    int ch = directConditionCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    directConditionCodes[directConditionLength] = codec.toChar(codec.toCode(ch) - (directConditionLength * directConditionStep ^ directConditionSeed));
                    directConditionLength++;
                }
                // The rebuilt string is the receiver, so a null reward condition only fails the
                // test.
                if (new String(directConditionCodes, 0, directConditionLength).equals(adsModel.getReward_condition())) {
                    short directLogSeed = (short) (SeedSource.seed() ^ 0xffff84ea);
                    int[] directLogCodes = new int["".length()];
                    CharCursor directLogCursor = new CharCursor("");
                    int directLogLength = 0;
                    while (directLogCursor.hasNext()) {
                        int ch = directLogCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        directLogCodes[directLogLength] = codec.toChar(directLogSeed + directLogLength + codec.toCode(ch));
                        directLogLength++;
                    }
                    String directLogPrefix = new String(directLogCodes, 0, directLogLength);
                    Logger.logDebug(directLogPrefix + adsModel.getCreative().getClick_url());
                    // The click URL is logged with a rebuilt prefix and then handed over as is;
                    // the method returns without a menu code.
                    Utils.dispatchIntentReflectively(this.getActivity(), adsModel.getCreative().getClick_url());
                    return;
                }
                short webConditionSeed = (short) (Random2.seed() ^ 0x40d1);
                short webConditionStep = (short) (Random2.seed() ^ 0x2a53);
                int[] webConditionCodes = new int["".length()];
                CharCursor webConditionCursor = new CharCursor("");
                int webConditionLength = 0;
                while (webConditionCursor.hasNext()) {
                    int ch = webConditionCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    webConditionCodes[webConditionLength] = codec.toChar(webConditionSeed + webConditionLength + codec.toCode(ch) - webConditionStep);
                    webConditionLength++;
                }
                if (new String(webConditionCodes, 0, webConditionLength).equals(adsModel.getReward_condition())) {
                    short lastValueSeed = (short) (SeedRegistry.seed() ^ 0xffffdbc6);
                    int[] lastValueCodes = new int["".length()];
                    CharCursor lastValueCursor = new CharCursor("");
                    int lastValueLength = 0;
                    while (lastValueCursor.hasNext()) {
                        int ch = lastValueCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        lastValueCodes[lastValueLength] = codec.toChar(codec.toCode(ch) - (lastValueSeed ^ lastValueLength));
                        lastValueLength++;
                    }
                    // lastValue is rebuilt here and, unlike id and reward, goes through
                    // URLEncoder.
                    String lastValue = new String(lastValueCodes, 0, lastValueLength);
                    try {
                        // URL order: id segment + id, payload, participation-check URL, type,
                        // creative title, image URL, reward segment + reward, last segment + last
                        // value. The id and reward go in raw. The rest pass through URLEncoder
                        // with the rebuilt charset, which turns spaces into '+' and reserved
                        // characters into %XX escapes. A null field or an unknown charset throws,
                        // and the empty catch drops the launch.
                        String adsUrl = idSegment + adsModel.getId()
                                + payloadSegment + URLEncoder.encode(adsModel.getPayload(), charset)
                                + checkUrlSegment + URLEncoder.encode(adsModel.getCheck_participation_url(), charset)
                                + typeSegment + URLEncoder.encode(adsModel.getType(), charset)
                                + titleSegment + URLEncoder.encode(adsModel.getCreative().getTitle(), charset)
                                + imageUrlSegment + URLEncoder.encode(adsModel.getCreative().getImage_url(), charset)
                                + rewardSegment + adsModel.getReward()
                                + lastSegment + URLEncoder.encode(lastValue, charset);
                        Logger.logDebug(logPrefix + adsUrl);
                        Intent intentBz = new Intent(webAction);
                        Bundle bundleBz = new Bundle();
                        // Type 262 here, against 260 for the more link, with empty extra and title
                        // entries.
                        bundleBz.putInt(webTypeKey, 262);
                        bundleBz.putString(webUrlKey, adsUrl);
                        bundleBz.putString(webExtraKey, "");
                        bundleBz.putString(webTitleKey, "");
                        intentBz.putExtras(bundleBz);
                        // setPackage pins the implicit intent to this app's own package.
                        intentBz.setPackage(this.getActivity().getPackageName());
                        this.startActivity(intentBz);
                    } catch (Exception e) {

                    }
                }
                return;
            // Opens the more-ads page in the in-app web screen: type 260, a rebuilt URL and the
            // menu_adpack title. It returns without a menu code.
            case R.id.tv_buzzvil_more:
                Intent intentBz = new Intent(webAction);
                Bundle bundleBz = new Bundle();
                bundleBz.putInt(webTypeKey, 260);
                short moreUrlSeed = (short) (SeededRandom.seed() ^ 0x7780);
                short moreUrlStep = (short) (SeededRandom.seed() ^ 0x5eb3);
                int[] moreUrlCodes = new int["".length()];
                CharCursor moreUrlCursor = new CharCursor("");
                int moreUrlLength = 0;
                while (moreUrlCursor.hasNext()) {
                    int ch = moreUrlCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    moreUrlCodes[moreUrlLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[moreUrlLength % KeyTable.KEYS.length] ^ moreUrlLength * moreUrlStep + moreUrlSeed));
                    moreUrlLength++;
                }
                bundleBz.putString(webUrlKey, new String(moreUrlCodes, 0, moreUrlLength));
                bundleBz.putString(webExtraKey, "");
                bundleBz.putString(webTitleKey, getString(R.string.menu_adpack));
                intentBz.putExtras(bundleBz);
                intentBz.setPackage(this.getActivity().getPackageName());
                this.startActivity(intentBz);
                return;
            // Any id not listed returns without sending a code.
            default:
                return;
        }

        // Reached only by cases that set a code and break. The menu is marked visible before the
        // host acts on the code.
        if (mCallback != null && code > 0) {
            AppManager.setMenuVisible(true);
            mCallback.onMenuClick(code);
        }
    }

    /**
     * Called by the host when the menu opens. It scrolls back to the top, starts the chatbot
     * bubble animation only if that row is visible, and starts the banner auto-scroll.
     */
    public void onOpen() {
        mMenuFrame.scrollTo(0, 0);
        if (mLlChatbot.getVisibility() == View.VISIBLE) {
            startChatbotAni();
        }
        startAutoScroll();
    }

    /**
     * Replaces any previous receiver. Passing null silences the call sites that check it for null.
     */
    public void setCallback(MenuInterface callback) {
        mCallback = callback;
    }

    /**
     * Runs an endless bubble cycle. The entry animation's end schedules the out-animation after a
     * delay; each out-animation's end swaps the text and starts the in-animation; each
     * in-animation's end schedules the out-animation again. The text starts at comment_01, the
     * first swap gives comment_02, then comment_03, then comment_02, and so on.
     */
    private void startChatbotAni() {
        // Fresh Animation objects are loaded on every call, so the listeners below belong to this
        // call's chain only.
        Animation chatboxAni = AnimationUtils.loadAnimation(getContext(), R.anim.chatbot_chatbox);
        final Animation chatboxTxtOutAni = AnimationUtils.loadAnimation(getContext(), R.anim.chatbot_chatbox_txt_out);
        final Animation chatboxTxtInAni = AnimationUtils.loadAnimation(getContext(), R.anim.chatbot_chatbox_txt_in);
        chatboxAni.cancel();
        chatboxTxtOutAni.cancel();
        chatboxTxtInAni.cancel();
        chatboxAni.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same reflective handler call as in initView: rebuilt class name, rebuilt first
                // parameter type plus long, rebuilt method name, and sneakyThrow for any failure.
                try {
                    Handler chatboxTxtOutHandler = new Handler();
                    Runnable chatboxTxtOutRans = new Runnable() {
                        @Override
                        public void run() {
                            // Started on the bubble container, so the out-animation moves the
                            // whole bubble with its text.
                            mLlChatbox.startAnimation(chatboxTxtOutAni);
                        }
                    };
                    // The runnable is handed to a method of the handler looked up by name, with a 1500 ms delay
                    short targetClassSeed = (short) (SeededRandom2.seed() ^ 0x1de1);
                    short targetClassStep = (short) (SeededRandom2.seed() ^ 0x60bb);
                    int[] targetClassCodes = new int["".length()];
                    CharCursor targetClassCursor = new CharCursor("");
                    int targetClassLength = 0;
                    while (targetClassCursor.hasNext()) {
                        int ch = targetClassCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        targetClassCodes[targetClassLength] = codec.toChar(codec.toCode(ch) - (targetClassLength * targetClassStep ^ targetClassSeed));
                        targetClassLength++;
                    }
                    Class<?> targetClass = Class.forName(new String(targetClassCodes, 0, targetClassLength));
                    Class[] paramTypes = new Class[2];
                    short argClassSeed = (short) (SeedRegistry.seed() ^ 0xffff86e8);
                    int[] argClassCodes = new int["".length()];
                    CharCursor argClassCursor = new CharCursor("");
                    int argClassLength = 0;
                    while (argClassCursor.hasNext()) {
                        int ch = argClassCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        argClassCodes[argClassLength] = codec.toChar(argClassSeed + argClassLength + codec.toCode(ch));
                        argClassLength++;
                    }
                    paramTypes[0] = Class.forName(new String(argClassCodes, 0, argClassLength));
                    paramTypes[1] = long.class;
                    Object[] args = {chatboxTxtOutRans, 1500L};
                    short methodNameSeed = (short) (SeedState.seed() ^ 0xffff9e07);
                    short methodNameStep = (short) (SeedState.seed() ^ 0xffff8b66);
                    int[] methodNameCodes = new int["".length()];
                    CharCursor methodNameCursor = new CharCursor("");
                    int methodNameLength = 0;
                    while (methodNameCursor.hasNext()) {
                        int ch = methodNameCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        methodNameCodes[methodNameLength] = codec.toChar(methodNameSeed + methodNameLength + codec.toCode(ch) - methodNameStep);
                        methodNameLength++;
                    }
                    Method method = targetClass.getMethod(new String(methodNameCodes, 0, methodNameLength), paramTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(chatboxTxtOutHandler, args);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            // Same unchecked rethrow as the class-level helper, declared inside this listener,
            // because onAnimationEnd cannot declare checked exceptions.
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        chatboxTxtOutAni.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Any text other than comment_02 becomes comment_02. The first swap therefore goes
                // from comment_01 to comment_02, and later swaps alternate between 02 and 03.
                if (mTvChatboxTxt.getText().equals(getString(R.string.menu_chatbot_comment_02))) {
                    mTvChatboxTxt.setText(R.string.menu_chatbot_comment_03);
                } else {
                    mTvChatboxTxt.setText(R.string.menu_chatbot_comment_02);
                }
                // The in-animation starts right after the swap, so the new text is what comes into
                // view.
                mLlChatbox.startAnimation(chatboxTxtInAni);
            }
        });
        chatboxTxtInAni.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Same delayed reflective call as in the entry listener. Each in-animation's end
                // leads back to the out-animation, and the cycle repeats while the view is alive.
                try {
                    Handler chatboxTxtInHandler = new Handler();
                    Runnable chatboxTxtInRans = new Runnable() {
                        @Override
                        public void run() {
                            mLlChatbox.startAnimation(chatboxTxtOutAni);
                        }
                    };
                    // The runnable is handed to a method of the handler looked up by name, with a 1500 ms delay
                    short targetClassSeed = (short) (SeedState.seed() ^ 0xffffce1c);
                    int[] targetClassCodes = new int["".length()];
                    CharCursor targetClassCursor = new CharCursor("");
                    int targetClassLength = 0;
                    while (targetClassCursor.hasNext()) {
                        int ch = targetClassCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        targetClassCodes[targetClassLength] = codec.toChar(codec.toCode(ch) - (targetClassSeed ^ targetClassLength));
                        targetClassLength++;
                    }
                    Class<?> targetClass = Class.forName(new String(targetClassCodes, 0, targetClassLength));
                    Class[] paramTypes = new Class[2];
                    short argClassSeed = (short) (Random2.seed() ^ 0x4b4);
                    int[] argClassCodes = new int["".length()];
                    CharCursor argClassCursor = new CharCursor("");
                    int argClassLength = 0;
                    while (argClassCursor.hasNext()) {
                        int ch = argClassCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        int value = codec.toCode(ch);
                        argClassCodes[argClassLength] = codec.toChar((KeyTable.KEYS[argClassLength % KeyTable.KEYS.length] ^ argClassSeed + argClassSeed + argClassLength) + value);
                        argClassLength++;
                    }
                    paramTypes[0] = Class.forName(new String(argClassCodes, 0, argClassLength));
                    paramTypes[1] = long.class;
                    Object[] args = {chatboxTxtInRans, 1500L};
                    short methodNameSeed = (short) (SeededRandom.seed() ^ 0x93c);
                    int[] methodNameCodes = new int["".length()];
                    CharCursor methodNameCursor = new CharCursor("");
                    int methodNameLength = 0;
                    while (methodNameCursor.hasNext()) {
                        int ch = methodNameCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        methodNameCodes[methodNameLength] = codec.toChar(codec.toCode(ch) - (methodNameSeed + methodNameSeed + methodNameLength));
                        methodNameLength++;
                    }
                    Method method = targetClass.getMethod(new String(methodNameCodes, 0, methodNameLength), paramTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(chatboxTxtInHandler, args);
                        return;
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });

        // Reset to the first comment before the entry animation, so each opening starts the cycle
        // from the same text.
        mTvChatboxTxt.setText(R.string.menu_chatbot_comment_01);
        mLlChatbox.startAnimation(chatboxAni);
    }

    /**
     * Registration prompt. The negative button's listener has an empty body; the positive one
     * marks the menu visible and sends 23013 when a callback is set. The dialog is kept in
     * cardRegisterDialog for dismissCardRegisterDialog.
     */
    public void manageCardAlert() {
        cardRegisterDialog = new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.card_managent_dlg_register)
                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.card_register, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            AppManager.setMenuVisible(true);
                            mCallback.onMenuClick(23013);
                        }
                    }
                })
                .create();
        cardRegisterDialog.show();
    }

    public void dismissCardRegisterDialog() {
        // Dismisses only when a dialog exists and is showing, so an early or repeated call does
        // nothing.
        if (cardRegisterDialog != null && cardRegisterDialog.isShowing())
            cardRegisterDialog.dismiss();
    }

    /**
     * Same prompt for debit registration. The positive button sends 23023 instead.
     */
    public void manageDebitAlert() {
        debitRegisterDialog = new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.debit_managent_dlg_register)
                .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.card_register, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            AppManager.setMenuVisible(true);
                            mCallback.onMenuClick(23023);
                        }
                    }
                })
                .create();
        debitRegisterDialog.show();
    }

    public void dismissDebitRegisterDialog() {
        if (debitRegisterDialog != null && debitRegisterDialog.isShowing())
            debitRegisterDialog.dismiss();
    }

    /**
     * The null check lets the host call this before initView has found the panel.
     */
    public void startAutoScroll() {
        if (mPBannerBuzzvilMenu != null) {
            mPBannerBuzzvilMenu.startAutoScroll();
        }
    }

    /**
     * Same guard as in startAutoScroll.
     */
    public void stopAutoScroll() {
        if (mPBannerBuzzvilMenu != null) {
            mPBannerBuzzvilMenu.stopAutoScroll();
        }
    }

    /**
     * The rebuilt string is the receiver, so null or any other value hides the whole ad section;
     * only an exact match shows it.
     */
    @Override
    public void onBuzzvilAdsYn(String adsYn) {
        short showSeed = (short) (SeededRandom2.seed() ^ 0x74f9);
        int[] showCodes = new int["".length()];
        CharCursor showCursor = new CharCursor("");
        int showLength = 0;
        while (showCursor.hasNext()) {
            int ch = showCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            showCodes[showLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[showLength % KeyTable.KEYS.length] ^ showSeed + showLength));
            showLength++;
        }
        if (new String(showCodes, 0, showLength).equals(adsYn)) { //Buzzvil 광고가 있을경우 Show
            mLlBuzzvil.setVisibility(View.VISIBLE);
        } else { //Buzzvil 광고가 없을경우 hide
            mLlBuzzvil.setVisibility(View.GONE);

        }
    }

    @Override
    public void onCompleteBuzzvilAds(Bundle bundle) {
        // Takes the ad list from the bundle under a rebuilt key. A null bundle or a missing key
        // changes nothing. A non-empty list goes into the panel and is shown, an empty list shows
        // the placeholder, and each ad's fields are then logged one by one.
        if (bundle != null) {
            short adsKeySeed = (short) (SeedSource.seed() ^ 0xffffd3a1);
            short adsKeyStep = (short) (SeedSource.seed() ^ 0xffff8bc7);
            int[] adsKeyCodes = new int["".length()];
            CharCursor adsKeyCursor = new CharCursor("");
            int adsKeyLength = 0;
            while (adsKeyCursor.hasNext()) {
                int ch = adsKeyCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                adsKeyCodes[adsKeyLength] = codec.toChar(codec.toCode(ch) - (adsKeySeed + adsKeyLength) - adsKeyStep);
                adsKeyLength++;
            }
            String key_buzzvil_ads = new String(adsKeyCodes, 0, adsKeyLength);
            if (bundle.containsKey(key_buzzvil_ads)) {
                try {
                    // A null list makes size() throw before any visibility change, and the catch
                    // below only logs it.
                    ArrayList<BuzzvilAdsModel> buzzvilAds = bundle.getParcelableArrayList(key_buzzvil_ads);
                    if (buzzvilAds.size() != 0) {
                        mPBannerBuzzvilMenu.setEvents(buzzvilAds);
                        // setEvents is followed by refreshBanners so the panel redraws with the
                        // new list.
                        mPBannerBuzzvilMenu.refreshBanners();
                        mLlBannerBuzzvil.setVisibility(View.VISIBLE);
                        mLlBannerBuzzvilEmpty.setVisibility(View.GONE);
                    } else {
                        mLlBannerBuzzvil.setVisibility(View.GONE);
                        mLlBannerBuzzvilEmpty.setVisibility(View.VISIBLE);
                    }
                    // Debug logging only. Each field is logged with its own rebuilt prefix, which
                    // is rebuilt again on every iteration.
                    for (BuzzvilAdsModel data : buzzvilAds) {
                        short idPrefixSeed = (short) (SeededRandom.seed() ^ 0x6c88);
                        int[] idPrefixCodes = new int["".length()];
                        CharCursor idPrefixCursor = new CharCursor("");
                        int idPrefixLength = 0;
                        while (idPrefixCursor.hasNext()) {
                            int ch = idPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            idPrefixCodes[idPrefixLength] = codec.toChar(codec.toCode(ch) - (idPrefixSeed + idPrefixLength));
                            idPrefixLength++;
                        }
                        String idPrefix = new String(idPrefixCodes, 0, idPrefixLength);
                        Logger.logDebug(idPrefix + data.getId());
                        short namePrefixSeed = (short) (SeedState.seed() ^ 0xffff86e2);
                        short namePrefixStep = (short) (SeedState.seed() ^ 0xffffd597);
                        int[] namePrefixCodes = new int["".length()];
                        CharCursor namePrefixCursor = new CharCursor("");
                        int namePrefixLength = 0;
                        while (namePrefixCursor.hasNext()) {
                            int ch = namePrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            namePrefixCodes[namePrefixLength] = codec.toChar(codec.toCode(ch) - (namePrefixSeed + namePrefixLength) + namePrefixStep);
                            namePrefixLength++;
                        }
                        String namePrefix = new String(namePrefixCodes, 0, namePrefixLength);
                        Logger.logDebug(namePrefix + data.getName());
                        ArrayList<String> impressionUrls = data.getImpression_urls();
                        short impressionCountPrefixSeed = (short) (SeedState.seed() ^ 0xffff8d40);
                        short impressionCountPrefixStep = (short) (SeedState.seed() ^ 0xffffe66a);
                        int[] impressionCountPrefixCodes = new int["".length()];
                        CharCursor impressionCountPrefixCursor = new CharCursor("");
                        int impressionCountPrefixLength = 0;
                        while (impressionCountPrefixCursor.hasNext()) {
                            int ch = impressionCountPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            impressionCountPrefixCodes[impressionCountPrefixLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[impressionCountPrefixLength % KeyTable.KEYS.length] ^ impressionCountPrefixLength * impressionCountPrefixStep + impressionCountPrefixSeed));
                            impressionCountPrefixLength++;
                        }
                        String impressionCountPrefix = new String(impressionCountPrefixCodes, 0, impressionCountPrefixLength);
                        Logger.logDebug(impressionCountPrefix + impressionUrls.size());
                        short impressionUrlPrefixSeed = (short) (MersenneRandom.seed() ^ 0xffffc552);
                        short impressionUrlPrefixStep = (short) (MersenneRandom.seed() ^ 0xffffd320);
                        int[] impressionUrlPrefixCodes = new int["".length()];
                        CharCursor impressionUrlPrefixCursor = new CharCursor("");
                        int impressionUrlPrefixLength = 0;
                        while (impressionUrlPrefixCursor.hasNext()) {
                            int ch = impressionUrlPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            impressionUrlPrefixCodes[impressionUrlPrefixLength] = codec.toChar(codec.toCode(ch) - (impressionUrlPrefixLength * impressionUrlPrefixStep ^ impressionUrlPrefixSeed));
                            impressionUrlPrefixLength++;
                        }
                        String impressionUrlPrefix = new String(impressionUrlPrefixCodes, 0, impressionUrlPrefixLength);
                        // get(0) throws on an empty impression list. The catch then logs it, the
                        // remaining fields and ads are not logged, and the banner visibility set
                        // above stays as it is.
                        Logger.logDebug(impressionUrlPrefix + impressionUrls.get(0));
                        short rewardPrefixSeed = (short) (SeededRandom.seed() ^ 0x3026);
                        int[] rewardPrefixCodes = new int["".length()];
                        CharCursor rewardPrefixCursor = new CharCursor("");
                        int rewardPrefixLength = 0;
                        while (rewardPrefixCursor.hasNext()) {
                            int ch = rewardPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            rewardPrefixCodes[rewardPrefixLength] = codec.toChar(rewardPrefixSeed + rewardPrefixLength + codec.toCode(ch));
                            rewardPrefixLength++;
                        }
                        String rewardPrefix = new String(rewardPrefixCodes, 0, rewardPrefixLength);
                        Logger.logDebug(rewardPrefix + data.getReward());
                        short rewardConditionPrefixSeed = (short) (RandomSource.seed() ^ 0xffffdff7);
                        short rewardConditionPrefixStep = (short) (RandomSource.seed() ^ 0xffffc2fa);
                        int[] rewardConditionPrefixCodes = new int["".length()];
                        CharCursor rewardConditionPrefixCursor = new CharCursor("");
                        int rewardConditionPrefixLength = 0;
                        while (rewardConditionPrefixCursor.hasNext()) {
                            int ch = rewardConditionPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            rewardConditionPrefixCodes[rewardConditionPrefixLength] = codec.toChar(rewardConditionPrefixSeed + rewardConditionPrefixLength + codec.toCode(ch) - rewardConditionPrefixStep);
                            rewardConditionPrefixLength++;
                        }
                        String rewardConditionPrefix = new String(rewardConditionPrefixCodes, 0, rewardConditionPrefixLength);
                        Logger.logDebug(rewardConditionPrefix + data.getReward_condition());
                        short checkUrlPrefixSeed = (short) (SeedState.seed() ^ 0xffffc6a9);
                        int[] checkUrlPrefixCodes = new int["".length()];
                        CharCursor checkUrlPrefixCursor = new CharCursor("");
                        int checkUrlPrefixLength = 0;
                        while (checkUrlPrefixCursor.hasNext()) {
                            int ch = checkUrlPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            checkUrlPrefixCodes[checkUrlPrefixLength] = codec.toChar(codec.toCode(ch) - (checkUrlPrefixSeed ^ checkUrlPrefixLength));
                            checkUrlPrefixLength++;
                        }
                        String checkUrlPrefix = new String(checkUrlPrefixCodes, 0, checkUrlPrefixLength);
                        Logger.logDebug(checkUrlPrefix + data.getCheck_participation_url());
                        short typePrefixSeed = (short) (SeededRandom.seed() ^ 0x660d);
                        int[] typePrefixCodes = new int["".length()];
                        CharCursor typePrefixCursor = new CharCursor("");
                        int typePrefixLength = 0;
                        while (typePrefixCursor.hasNext()) {
                            int ch = typePrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int value = codec.toCode(ch);
                            typePrefixCodes[typePrefixLength] = codec.toChar((KeyTable.KEYS[typePrefixLength % KeyTable.KEYS.length] ^ typePrefixSeed + typePrefixSeed + typePrefixLength) + value);
                            typePrefixLength++;
                        }
                        String typePrefix = new String(typePrefixCodes, 0, typePrefixLength);
                        Logger.logDebug(typePrefix + data.getType());
                        BuzzvilCreativeVO creativeVO = data.getCreative();
                        short titlePrefixSeed = (short) (SeedSource.seed() ^ 0xffff8525);
                        int[] titlePrefixCodes = new int["".length()];
                        CharCursor titlePrefixCursor = new CharCursor("");
                        int titlePrefixLength = 0;
                        while (titlePrefixCursor.hasNext()) {
                            int ch = titlePrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            titlePrefixCodes[titlePrefixLength] = codec.toChar(codec.toCode(ch) - (titlePrefixSeed + titlePrefixSeed + titlePrefixLength));
                            titlePrefixLength++;
                        }
                        String titlePrefix = new String(titlePrefixCodes, 0, titlePrefixLength);
                        Logger.logDebug(titlePrefix + creativeVO.getTitle());
                        short descriptionPrefixSeed = (short) (Random2.seed() ^ 0x3ca2);
                        short descriptionPrefixStep = (short) (Random2.seed() ^ 0x40d8);
                        int[] descriptionPrefixCodes = new int["".length()];
                        CharCursor descriptionPrefixCursor = new CharCursor("");
                        int descriptionPrefixLength = 0;
                        while (descriptionPrefixCursor.hasNext()) {
                            int ch = descriptionPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            descriptionPrefixCodes[descriptionPrefixLength] = codec.toChar(descriptionPrefixSeed + descriptionPrefixLength + codec.toCode(ch) + descriptionPrefixStep);
                            descriptionPrefixLength++;
                        }
                        String descriptionPrefix = new String(descriptionPrefixCodes, 0, descriptionPrefixLength);
                        Logger.logDebug(descriptionPrefix + creativeVO.getDescription());
                        short clickUrlPrefixSeed = (short) (SeededRandom2.seed() ^ 0x6a51);
                        int[] clickUrlPrefixCodes = new int["".length()];
                        CharCursor clickUrlPrefixCursor = new CharCursor("");
                        int clickUrlPrefixLength = 0;
                        while (clickUrlPrefixCursor.hasNext()) {
                            int ch = clickUrlPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            clickUrlPrefixCodes[clickUrlPrefixLength] = codec.toChar(codec.toCode(ch) - (clickUrlPrefixSeed + clickUrlPrefixSeed + clickUrlPrefixSeed + clickUrlPrefixLength));
                            clickUrlPrefixLength++;
                        }
                        String clickUrlPrefix = new String(clickUrlPrefixCodes, 0, clickUrlPrefixLength);
                        Logger.logDebug(clickUrlPrefix + creativeVO.getClick_url());
                        short callToActionPrefixSeed = (short) (RandomSource.seed() ^ 0xffff9786);
                        int[] callToActionPrefixCodes = new int["".length()];
                        CharCursor callToActionPrefixCursor = new CharCursor("");
                        int callToActionPrefixLength = 0;
                        while (callToActionPrefixCursor.hasNext()) {
                            int ch = callToActionPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            callToActionPrefixCodes[callToActionPrefixLength] = codec.toChar(callToActionPrefixSeed + callToActionPrefixSeed + callToActionPrefixLength + codec.toCode(ch));
                            callToActionPrefixLength++;
                        }
                        String callToActionPrefix = new String(callToActionPrefixCodes, 0, callToActionPrefixLength);
                        Logger.logDebug(callToActionPrefix + creativeVO.getCall_to_action());
                        short widthPrefixSeed = (short) (SeedState.seed() ^ 0xffff876b);
                        short widthPrefixStep = (short) (SeedState.seed() ^ 0xffff8819);
                        int[] widthPrefixCodes = new int["".length()];
                        CharCursor widthPrefixCursor = new CharCursor("");
                        int widthPrefixLength = 0;
                        while (widthPrefixCursor.hasNext()) {
                            int ch = widthPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            widthPrefixCodes[widthPrefixLength] = codec.toChar((widthPrefixLength * widthPrefixStep ^ widthPrefixSeed) + codec.toCode(ch));
                            widthPrefixLength++;
                        }
                        String widthPrefix = new String(widthPrefixCodes, 0, widthPrefixLength);
                        Logger.logDebug(widthPrefix + creativeVO.getWidth());
                        short heightPrefixSeed = (short) (SeedSource.seed() ^ 0xffff84e5);
                        int[] heightPrefixCodes = new int["".length()];
                        CharCursor heightPrefixCursor = new CharCursor("");
                        int heightPrefixLength = 0;
                        while (heightPrefixCursor.hasNext()) {
                            int ch = heightPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            heightPrefixCodes[heightPrefixLength] = codec.toChar(heightPrefixSeed + heightPrefixSeed + heightPrefixSeed + heightPrefixLength + codec.toCode(ch));
                            heightPrefixLength++;
                        }
                        String heightPrefix = new String(heightPrefixCodes, 0, heightPrefixLength);
                        Logger.logDebug(heightPrefix + creativeVO.getHeight());
                        short iconUrlPrefixSeed = (short) (SeededRandom.seed() ^ 0x5092);
                        short iconUrlPrefixStep = (short) (SeededRandom.seed() ^ 0x276);
                        int[] iconUrlPrefixCodes = new int["".length()];
                        CharCursor iconUrlPrefixCursor = new CharCursor("");
                        int iconUrlPrefixLength = 0;
                        while (iconUrlPrefixCursor.hasNext()) {
                            int ch = iconUrlPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            int value = codec.toCode(ch);
                            iconUrlPrefixCodes[iconUrlPrefixLength] = codec.toChar((KeyTable.KEYS[iconUrlPrefixLength % KeyTable.KEYS.length] ^ iconUrlPrefixSeed + iconUrlPrefixSeed + iconUrlPrefixLength * iconUrlPrefixStep) + value);
                            iconUrlPrefixLength++;
                        }
                        String iconUrlPrefix = new String(iconUrlPrefixCodes, 0, iconUrlPrefixLength);
                        Logger.logDebug(iconUrlPrefix + creativeVO.getIcon_url());
                        short imageUrlPrefixSeed = (short) (SeedRegistry.seed() ^ 0xffffa13f);
                        int[] imageUrlPrefixCodes = new int["".length()];
                        CharCursor imageUrlPrefixCursor = new CharCursor("");
                        int imageUrlPrefixLength = 0;
                        while (imageUrlPrefixCursor.hasNext()) {
                            int ch = imageUrlPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            imageUrlPrefixCodes[imageUrlPrefixLength] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[imageUrlPrefixLength % KeyTable.KEYS.length] ^ imageUrlPrefixSeed + imageUrlPrefixLength));
                            imageUrlPrefixLength++;
                        }
                        String imageUrlPrefix = new String(imageUrlPrefixCodes, 0, imageUrlPrefixLength);
                        Logger.logDebug(imageUrlPrefix + creativeVO.getImage_url());
                        short deeplinkPrefixSeed = (short) (SeedSource.seed() ^ 0xffff9e7a);
                        int[] deeplinkPrefixCodes = new int["".length()];
                        CharCursor deeplinkPrefixCursor = new CharCursor("");
                        int deeplinkPrefixLength = 0;
                        while (deeplinkPrefixCursor.hasNext()) {
                            int ch = deeplinkPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            deeplinkPrefixCodes[deeplinkPrefixLength] = codec.toChar((deeplinkPrefixSeed ^ deeplinkPrefixLength) + codec.toCode(ch));
                            deeplinkPrefixLength++;
                        }
                        String deeplinkPrefix = new String(deeplinkPrefixCodes, 0, deeplinkPrefixLength);
                        Logger.logDebug(deeplinkPrefix + creativeVO.isIs_deeplink());
                        short payloadPrefixSeed = (short) (RandomSource.seed() ^ 0xffffe132);
                        short payloadPrefixStep = (short) (RandomSource.seed() ^ 0xffff86e6);
                        int[] payloadPrefixCodes = new int["".length()];
                        CharCursor payloadPrefixCursor = new CharCursor("");
                        int payloadPrefixLength = 0;
                        while (payloadPrefixCursor.hasNext()) {
                            int ch = payloadPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            payloadPrefixCodes[payloadPrefixLength] = codec.toChar(codec.toCode(ch) - (payloadPrefixSeed + payloadPrefixLength) - payloadPrefixStep);
                            payloadPrefixLength++;
                        }
                        String payloadPrefix = new String(payloadPrefixCodes, 0, payloadPrefixLength);
                        Logger.logDebug(payloadPrefix + data.getPayload());
                        short externalBrowserPrefixSeed = (short) (SeedSource.seed() ^ 0xffff9121);
                        int[] externalBrowserPrefixCodes = new int["".length()];
                        CharCursor externalBrowserPrefixCursor = new CharCursor("");
                        int externalBrowserPrefixLength = 0;
                        while (externalBrowserPrefixCursor.hasNext()) {
                            int ch = externalBrowserPrefixCursor.next();
                            CharCodec codec = CharCodec.forChar(ch);
                            externalBrowserPrefixCodes[externalBrowserPrefixLength] = codec.toChar(codec.toCode(ch) - (externalBrowserPrefixSeed + externalBrowserPrefixLength));
                            externalBrowserPrefixLength++;
                        }
                        String externalBrowserPrefix = new String(externalBrowserPrefixCodes, 0, externalBrowserPrefixLength);
                        Logger.logDebug(externalBrowserPrefix + data.isExternal_browser());
                    }
                } catch (Exception e) {
                    Logger.logThrowable(e);
                }
            }
        }
    }

    @Override
    public boolean onBuzzvilCheckVisible() {
        // Reports whether any part of the ad panel is on screen. getHitRect first fills
        // scrollBounds with the scroll view's rectangle. getLocalVisibleRect then overwrites it
        // with the panel's own visible part and returns true when some of the panel is visible.
        // The result is logged with one of two rebuilt messages.
        Rect scrollBounds = new Rect();
        mMenuFrame.getHitRect(scrollBounds);
        if (mPBannerBuzzvilMenu.getLocalVisibleRect(scrollBounds)) {
            short visibleSeed = (short) (MersenneRandom.seed() ^ 0xffff92b0);
            int[] visibleCodes = new int["".length()];
            CharCursor visibleCursor = new CharCursor("");
            int visibleLength = 0;
            while (visibleCursor.hasNext()) {
                int ch = visibleCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                visibleCodes[visibleLength] = codec.toChar((visibleSeed ^ visibleLength) + codec.toCode(ch));
                visibleLength++;
            }
            Logger.logDebug(new String(visibleCodes, 0, visibleLength));
            return true;
        } else {
            short invisibleSeed = (short) (RandomSource.seed() ^ 0xffffa6de);
            short invisibleStep = (short) (RandomSource.seed() ^ 0xffffb55a);
            int[] invisibleCodes = new int["".length()];
            CharCursor invisibleCursor = new CharCursor("");
            int invisibleLength = 0;
            while (invisibleCursor.hasNext()) {
                int ch = invisibleCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                invisibleCodes[invisibleLength] = codec.toChar(codec.toCode(ch) - (invisibleSeed + invisibleLength) - invisibleStep);
                invisibleLength++;
            }
            Logger.logDebug(new String(invisibleCodes, 0, invisibleLength));
            return false;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the throwable leaves unchanged. The
        // RuntimeException return type lets callers write 'throw sneakyThrow(e)' so the compiler
        // sees a terminating statement.
        throw (T) thrown;
    }
}
