/*
 * Runs a settings screen for cash-receipt issuance with an on/off toggle, an individual/business
 * choice and one input field for each choice. onActivityCreated fills the views from stored
 * preferences and keeps the active choice in the mutable type field; the individual field falls
 * back to the device's line-1 phone number. Saving validates the active field only while the
 * toggle is on, then posts REQUEST_CHECK_CASHBILL, and onHandleMessage passes it to
 * submitCashBillSetting, which encrypts each value, queues a Volley request and writes preferences
 * only on result code 0. Cancel, the header's left button and message 50001 all go through
 * confirmDiscardOrExit, which compares the screen with the stored values before closing.
 * Preference keys, analytics names and type values are not held as constants; each is rebuilt at
 * run time by a per-character loop.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedHolder;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;
import integrity.SeedTable;
import integrity.SeedValue;

/**
 * 현금영수증 설정
 */
public class CashBillSettingFragment extends SSGFragment implements ResultCode, View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, View.OnFocusChangeListener {
    private static final String CASHBILL_BUSINESS = "";
    private static final String CASHBILL_INDIVIDUAL = "";
    /**
     * Passed as submitCashBillSetting's first argument and encrypted as its decimal text, so the
     * request carries the characters of 8.
     */
    private static final int FLAG_CASH_BILL = 8;
    private static final int RADIOBUTTON_LEFTPADDING = 10;
    /**
     * Message id that saveSettings posts and onHandleMessage handles. The timeout branch of the
     * error listener also puts it into its bundle as an int. onMessageFromActivity matches the
     * same value, 50001, as a literal but leads to a different action there.
     */
    private static final int REQUEST_CHECK_CASHBILL = 50001;

    /**
     * The toggle row. Its checked state decides whether the type radio group is visible and
     * whether saveSettings validates input. It also decides whether type and both numbers are
     * written after a successful save.
     */
    private CheckableRelativeLayout mCashBillSet;
    private LinearLayout mLlRadioType;      // Radio 버튼 Group 선택시 같이 사라지도록 LinearLayout
    /**
     * Its checked-change events go to onCheckedChanged, which rewrites type and switches the
     * enabled field and visible layouts. Calling check on it from onActivityCreated fires that
     * listener too when the checked id actually changes.
     */
    private RadioGroup mRadioType;
    private LinearLayout mLlIndividual;     // 개인 입력 Layout
    private LinearLayout mLlBusiness;       // 사업자 입력 Layout
    private LinearLayout mLlInfoIndividual; // RadioButton 선택시 개인일 경우 개인 Layout(Info) 보이기
    private LinearLayout mLlInfoBusiness;   // 사업자일 경우 사업자 Layout 보이기
    /**
     * Input for the individual type. The user can edit it only while the individual choice is
     * active, and saveSettings validates it through Utils.matchesPattern.
     */
    private EditText etIndividual;
    /**
     * Input for the business type, enabled only while the business choice is active and validated
     * through Utils.isValidCertificateNumber on save.
     */
    private EditText etBusiness;
    private RadioButton mIndividualButton;
    private RadioButton mBusinessButton;

    private Button mCancelBtn;
    private Button mSaveBtn;

    /**
     * Shared Volley queue taken from AppManager in onActivityCreated. submitCashBillSetting adds
     * its request here, so it depends on onActivityCreated having run.
     */
    private RequestQueue mRequestQueue;

    /**
     * Currently selected receipt type as a string. Every branch compares it with a freshly built
     * individual or business value. A value that matches neither skips both per-type validations,
     * sends the business field and selects the business layout at start-up. It is set by the
     * constructor, by onActivityCreated from preferences and by onCheckedChanged.
     */
    private String type;

    /**
     * Obtained in onCreateView. onActivityCreated and onResume both log through it, so they rely
     * on onCreateView having assigned it first.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Gives type a non-null initial value before onActivityCreated replaces it with the stored
     * choice, so equals calls on it cannot fail with a null receiver.
     */
    public CashBillSettingFragment() {
        // The seed call's int result is XORed with a constant and cast to short, which keeps only
        // the low 16 bits. For example, an int of 0x00012345 would become 0x2345 after the cast.
        short typeSeed = (short) (SeedSource.seed() ^ 0xffff816e);
        // The buffer is sized by the literal's char count, and typeLength counts the slots the
        // cursor actually filled. The String below is built from exactly that filled prefix.
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int ch = typeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Each character's code is shifted by the seed twice plus its index in int arithmetic,
            // so the short seed is widened and cannot wrap. For a seed of 10, the character at
            // index 2 is shifted by 22 before the codec maps it back.
            typeCodes[typeLength] = codec.fromCode(typeSeed + typeSeed + typeLength + codec.toCode(ch));
            typeLength++;
        }
        // new String(int[], offset, count) treats the entries as code points and throws
        // IllegalArgumentException for any value outside the Unicode range.
        type = new String(typeCodes, 0, typeLength);
    }

    /**
     * Inflates the layout with attachToRoot false because the fragment manager attaches the
     * returned view. It then creates the analytics instance, sets the header text and assigns
     * every view field through bindViews, which every later method depends on.
     */
    @Override
    public View onCreateView(LayoutInflater li, ViewGroup contain, Bundle savedInstanced) {
        View rootView = li.inflate(R.layout.fragment_config_cashbill, contain, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        setHeader(R.string.config_cash_bill_setting, rootView);
        bindViews(rootView);
        return rootView;
    }

    /**
     * Loads the stored toggle, type and both numbers into the views, makes visibility and radio
     * selection match them, and logs an analytics event. It runs after onCreateView, so the fields
     * bound in bindViews are already set.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanced) {
        super.onActivityCreated(savedInstanced);

        // mPreferences is the inherited preferences field that every later read and the save in
        // the response handler use.
        mPreferences = AppManager.getPreferece();
        mRequestQueue = AppManager.getRequestQueue();

        // default value : true
        short enabledSeed = (short) (SeedTable.seed() ^ 0xffffd997);
        // Builds the key of the stored toggle state. The true default given to getBoolean means a
        // device with nothing stored opens with cash receipts on.
        int[] enabledCodes = new int["".length()];
        CharCursor enabledCursor = new CharCursor("");
        int enabledLength = 0;
        while (enabledCursor.hasNext()) {
            int ch = enabledCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // In this rule the seed is added three times before the index, so a seed of 10 at
            // index 2 shifts the character by 32.
            enabledCodes[enabledLength] = codec.fromCode(enabledSeed + enabledSeed + enabledSeed + enabledLength + codec.toCode(ch));
            enabledLength++;
        }
        mCashBillSet.setChecked(mPreferences.getBoolean(new String(enabledCodes, 0, enabledLength), true));

        // The type key combines two values derived from the same seed source with a repeating key
        // table.
        short typeKeySeed = (short) (SeedStore.seed() ^ 0xfffff5f6);
        short typeKeyStep = (short) (SeedStore.seed() ^ 0xffffd714);
        int[] typeKeyCodes = new int["".length()];
        CharCursor typeKeyCursor = new CharCursor("");
        int typeKeyLength = 0;
        while (typeKeyCursor.hasNext()) {
            int ch = typeKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            // Operator precedence matters here: + and * bind tighter than ^. The table entry is
            // XORed with (seed + seed + index * step) and only then added to the character code.
            // With % the table wraps, so if it held 4 entries, index 4 would reuse entry 0.
            typeKeyCodes[typeKeyLength] = codec.fromCode((KeyTable.KEYS[typeKeyLength % KeyTable.KEYS.length] ^ typeKeySeed + typeKeySeed + typeKeyLength * typeKeyStep) + code);
            typeKeyLength++;
        }
        String typeKeyBusiness = new String(typeKeyCodes, 0, typeKeyLength);

        // The individual value built here is the default for the stored type and is also the value
        // compared when choosing the layout. A device with no stored type therefore opens on the
        // individual layout.
        short individualSeed = (short) (SeedSource.seed() ^ 0xffffd400);
        int[] individualCodes = new int["".length()];
        CharCursor individualCursor = new CharCursor("");
        int individualLength = 0;
        while (individualCursor.hasNext()) {
            int ch = individualCursor.next();
            CharCodec codec = CharCodec.of(ch);
            individualCodes[individualLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[individualLength % KeyTable.KEYS.length] ^ individualSeed + individualLength));
            individualLength++;
        }
        String typeValueIndividual = new String(individualCodes, 0, individualLength);
        // Replaces the constructor's value with the stored type, or with the individual value when
        // nothing is stored.
        type =
                mPreferences.getString(typeKeyBusiness, typeValueIndividual);

        // default value : Phone number
        String phoneNumber = Utils.getLine1PhoneNumber(getActivity());
        // Key of a stored phone value whose default is the device's line-1 number read just above.
        short phoneKeySeed = (short) (SeedStore.seed() ^ 0xffffff87);
        int[] phoneKeyCodes = new int["".length()];
        CharCursor phoneKeyCursor = new CharCursor("");
        int phoneKeyLength = 0;
        while (phoneKeyCursor.hasNext()) {
            int ch = phoneKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            phoneKeyCodes[phoneKeyLength] = codec.fromCode((phoneKeySeed ^ phoneKeyLength) + codec.toCode(ch));
            phoneKeyLength++;
        }
        // This is the first level of a two-level fallback. The mobile read below uses this result
        // as its default, so the field shows the mobile value if stored, else this value, else the
        // device number.
        String savedPhone = mPreferences.getString(new String(phoneKeyCodes, 0, phoneKeyLength), phoneNumber);
        short mobileKeySeed = (short) (SeedState.seed() ^ 0x4e63);
        short mobileKeyStep = (short) (SeedState.seed() ^ 0x78f1);
        int[] mobileKeyCodes = new int["".length()];
        CharCursor mobileKeyCursor = new CharCursor("");
        int mobileKeyLength = 0;
        while (mobileKeyCursor.hasNext()) {
            int ch = mobileKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // This rule subtracts (seed + index) and then the step. A seed of 10 and a step of 3
            // at index 2 subtract 15 in total.
            mobileKeyCodes[mobileKeyLength] = codec.fromCode(codec.toCode(ch) - (mobileKeySeed + mobileKeyLength) - mobileKeyStep);
            mobileKeyLength++;
        }
        etIndividual.setText(mPreferences.getString(new String(mobileKeyCodes, 0, mobileKeyLength), savedPhone));

        short businessKeySeed = (short) (SeedTable.seed() ^ 0xffff8c95);
        int[] businessKeyCodes = new int["".length()];
        CharCursor businessKeyCursor = new CharCursor("");
        int businessKeyLength = 0;
        while (businessKeyCursor.hasNext()) {
            int ch = businessKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            businessKeyCodes[businessKeyLength] = codec.fromCode(codec.toCode(ch) - (businessKeySeed + businessKeyLength));
            businessKeyLength++;
        }
        // Unlike the individual field, the business field has no device-derived fallback and
        // starts with no text when nothing is stored.
        etBusiness.setText(mPreferences.getString(new String(businessKeyCodes, 0, businessKeyLength), ""));

        // While the toggle is off, the radio group and its wrapper are hidden together. onClick
        // applies the same rule when the row is tapped.
        if (!mCashBillSet.isChecked()) {
            mRadioType.setVisibility(View.GONE);
            mLlRadioType.setVisibility(View.GONE);
        } else {
            mRadioType.setVisibility(View.VISIBLE);
            mLlRadioType.setVisibility(View.VISIBLE);
        }

        // Checking a radio here fires onCheckedChanged when the checked id changes; that handler
        // sets type again and requests focus on the chosen field. The explicit enable and
        // visibility calls in each branch still put the views right when no event fires.
        if (type.equals(typeValueIndividual)) {
            mRadioType.check(R.id.check_individual);
            etIndividual.setEnabled(true);
            etBusiness.setEnabled(false);
            mLlIndividual.setVisibility(View.VISIBLE);
            mLlBusiness.setVisibility(View.GONE);
            mLlInfoIndividual.setVisibility(View.VISIBLE);
            mLlInfoBusiness.setVisibility(View.GONE);
        } else {
            mRadioType.check(R.id.check_business);
            etIndividual.setEnabled(false);
            etBusiness.setEnabled(true);
            mLlIndividual.setVisibility(View.GONE);
            mLlBusiness.setVisibility(View.VISIBLE);
            mLlInfoIndividual.setVisibility(View.GONE);
            mLlInfoBusiness.setVisibility(View.VISIBLE);
        }

        // Clears any focus that onCheckedChanged requested, so the screen opens with neither field
        // focused. onFocusChange then sees neither field focused and hides the soft keyboard.
        etIndividual.clearFocus();
        etBusiness.clearFocus();

        // Firebase Analytics : UI Event
        Bundle bundle = new Bundle();
        // Category, action and label all use the same resource text; only the bundle keys built
        // below differ.
        String categoryValue = getResources().getString(R.string.google_analytics_config_cash_bill_setting);
        short categorySeed = (short) (SeedSource.seed() ^ 0xffffadf7);
        short categoryStep = (short) (SeedSource.seed() ^ 0xffffeef2);
        int[] categoryCodes = new int["".length()];
        CharCursor categoryCursor = new CharCursor("");
        int categoryLength = 0;
        while (categoryCursor.hasNext()) {
            int ch = categoryCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The step is added back after subtracting seed plus index. A seed of 10 and a step of
            // 3 at index 2 give a net shift of -9.
            categoryCodes[categoryLength] = codec.fromCode(codec.toCode(ch) - (categorySeed + categoryLength) + categoryStep);
            categoryLength++;
        }
        bundle.putString(new String(categoryCodes, 0, categoryLength), categoryValue);    // 설정
        String actionValue = getResources().getString(R.string.google_analytics_config_cash_bill_setting);
        short actionSeed = (short) (SeedRegistry.seed() ^ 0x6219);
        short actionStep = (short) (SeedRegistry.seed() ^ 0x6ef2);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Precedence again: the table entry is XORed with (index * step + seed), and that
            // result is subtracted from the character code.
            actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionLength * actionStep + actionSeed));
            actionLength++;
        }
        bundle.putString(new String(actionCodes, 0, actionLength), actionValue);               // Action.
        String labelValue = getResources().getString(R.string.google_analytics_config_cash_bill_setting);
        short labelSeed = (short) (SeedTable.seed() ^ 0xffffd304);
        short labelStep = (short) (SeedTable.seed() ^ 0xffff8525);
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int ch = labelCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Here (index * step) is computed before the XOR. For index 2, step 3 and seed 5, that
            // is 6 ^ 5 = 3, which is subtracted.
            labelCodes[labelLength] = codec.fromCode(codec.toCode(ch) - (labelLength * labelStep ^ labelSeed));
            labelLength++;
        }
        bundle.putString(new String(labelCodes, 0, labelLength), labelValue); // 설정
        short eventSeed = (short) (SeedSource.seed() ^ 0xffff9fe5);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventCodes[eventLength] = codec.fromCode(eventSeed + eventLength + codec.toCode(ch));
            eventLength++;
        }
        // The event name is built last and sent with the three-entry bundle; nothing is logged
        // until all keys exist.
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
    }

    /**
     * @Method Name: confirmDiscardOrExit
     * @Method 기능 설명: 변경된 정보가 있다면, 취소 하시겠습니까? 메시지 출력
     */
    private void confirmDiscardOrExit() {

        // Reads the stored toggle state, type and both numbers with defaults of the same kind as
        // start-up: true, the individual value, the phone fallback chain and no text. The checks
        // below then choose between the discard dialog and closing at once.
        short enabledSeed = (short) (SeedRegistry.seed() ^ 0x2150);
        short enabledStep = (short) (SeedRegistry.seed() ^ 0x5fd6);
        int[] enabledCodes = new int["".length()];
        CharCursor enabledCursor = new CharCursor("");
        int enabledLength = 0;
        while (enabledCursor.hasNext()) {
            int ch = enabledCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The offset is (index * step) XOR seed, added to the character code. For index 1,
            // step 4 and seed 6, that is 4 ^ 6 = 2.
            enabledCodes[enabledLength] = codec.fromCode((enabledLength * enabledStep ^ enabledSeed) + codec.toCode(ch));
            enabledLength++;
        }
        boolean isEnabled = mPreferences.getBoolean(new String(enabledCodes, 0, enabledLength), true);

        short typeKeySeed = (short) (SeedState.seed() ^ 0x3bc9);
        int[] typeKeyCodes = new int["".length()];
        CharCursor typeKeyCursor = new CharCursor("");
        int typeKeyLength = 0;
        while (typeKeyCursor.hasNext()) {
            int ch = typeKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            typeKeyCodes[typeKeyLength] = codec.fromCode(typeKeySeed + typeKeySeed + typeKeySeed + typeKeyLength + codec.toCode(ch));
            typeKeyLength++;
        }
        String typeKey = new String(typeKeyCodes, 0, typeKeyLength);
        short individualSeed = (short) (SeedTable.seed() ^ 0xfffff63c);
        short individualStep = (short) (SeedTable.seed() ^ 0xffffc28d);
        int[] individualCodes = new int["".length()];
        CharCursor individualCursor = new CharCursor("");
        int individualLength = 0;
        while (individualCursor.hasNext()) {
            int ch = individualCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            individualCodes[individualLength] = codec.fromCode((KeyTable.KEYS[individualLength % KeyTable.KEYS.length] ^ individualSeed + individualSeed + individualLength * individualStep) + code);
            individualLength++;
        }
        String individualType = new String(individualCodes, 0, individualLength);
        // Falls back to the individual value built just above, matching start-up, where a missing
        // type means the individual choice.
        String userTypeDefault = mPreferences.getString(typeKey, individualType);

        String userPhone = Utils.getLine1PhoneNumber(getActivity());
        short phoneKeySeed = (short) (SeedHolder.seed() ^ 0xc65);
        int[] phoneKeyCodes = new int["".length()];
        CharCursor phoneKeyCursor = new CharCursor("");
        int phoneKeyLength = 0;
        while (phoneKeyCursor.hasNext()) {
            int ch = phoneKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            phoneKeyCodes[phoneKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[phoneKeyLength % KeyTable.KEYS.length] ^ phoneKeySeed + phoneKeyLength));
            phoneKeyLength++;
        }
        // First level of the phone fallback chain: a stored value, or else the device's line-1
        // number.
        String savedPhone = mPreferences.getString(new String(phoneKeyCodes, 0, phoneKeyLength), userPhone);
        short mobileKeySeed = (short) (SeedRegistry.seed() ^ 0x2fe7);
        int[] mobileKeyCodes = new int["".length()];
        CharCursor mobileKeyCursor = new CharCursor("");
        int mobileKeyLength = 0;
        while (mobileKeyCursor.hasNext()) {
            int ch = mobileKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            mobileKeyCodes[mobileKeyLength] = codec.fromCode((mobileKeySeed ^ mobileKeyLength) + codec.toCode(ch));
            mobileKeyLength++;
        }
        // userMobile is the value the individual field is compared with. It takes the stored
        // mobile value, or else the phone value read just above.
        String userMobile = mPreferences.getString(new String(mobileKeyCodes, 0, mobileKeyLength), savedPhone);

        short businessKeySeed = (short) (SeedState.seed() ^ 0x541f);
        short businessKeyStep = (short) (SeedState.seed() ^ 0x513);
        int[] businessKeyCodes = new int["".length()];
        CharCursor businessKeyCursor = new CharCursor("");
        int businessKeyLength = 0;
        while (businessKeyCursor.hasNext()) {
            int ch = businessKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            businessKeyCodes[businessKeyLength] = codec.fromCode(codec.toCode(ch) - (businessKeySeed + businessKeyLength) - businessKeyStep);
            businessKeyLength++;
        }
        // The stored business number defaults to no text, so an untouched business field with
        // nothing stored compares equal.
        String userBusiness = mPreferences.getString(new String(businessKeyCodes, 0, businessKeyLength), "");

        // 저장된 설정과 화면의 설정이 다르면 취소 확인 다이얼로그 출력
        if (mCashBillSet.isChecked() != isEnabled) {
            // Builds a debug message before the dialog. This first check fires whenever the toggle
            // differs from its stored state, whatever the other fields hold.
            short logSeed = (short) (SeedState.seed() ^ 0x205f);
            int[] logCodes = new int["".length()];
            CharCursor logCursor = new CharCursor("");
            int logLength = 0;
            while (logCursor.hasNext()) {
                int ch = logCursor.next();
                CharCodec codec = CharCodec.of(ch);
                logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logSeed + logLength));
                logLength++;
            }
            Logger.logDebug(new String(logCodes, 0, logLength));
            showDiscardDialog();
        } else {
            // The second check shows the dialog when the chosen type differs from the stored one,
            // even when the toggle is off.
            if (!type.equals(userTypeDefault)) {
                short logSeed = (short) (SeedSource.seed() ^ 0xffff897a);
                short logStep = (short) (SeedSource.seed() ^ 0xffff9124);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logSeed + logLength) + logStep);
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
                showDiscardDialog();
            } else {
                // Only the field of the active type is compared, and only while the toggle is on.
                // Edits in the inactive field never trigger the dialog.
                if (mCashBillSet.isChecked() && type.equals(individualType)) {
                    // 개인
                    if (!etIndividual.getText().toString().equals(userMobile)) {
                        // Shift rule: the table entry XORed with (index * step + seed) is
                        // subtracted from each character code.
                        short logSeed = (short) (SeedSource.seed() ^ 0xffffb8c6);
                        short logStep = (short) (SeedSource.seed() ^ 0xffffa333);
                        int[] logCodes = new int["".length()];
                        CharCursor logCursor = new CharCursor("");
                        int logLength = 0;
                        while (logCursor.hasNext()) {
                            int ch = logCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logLength * logStep + logSeed));
                            logLength++;
                        }
                        Logger.logDebug(new String(logCodes, 0, logLength));
                        showDiscardDialog();
                    } else {
                        // An unchanged individual number closes the screen directly, without
                        // asking.
                        closeFragment();
                    }
                } else if (mCashBillSet.isChecked()) {
                    // 사업자
                    short businessSeed = (short) (SeedHolder.seed() ^ 0x8fc);
                    // The business value is rebuilt and compared here, so a type matching neither
                    // value falls to the closing branch without any comparison.
                    short businessStep = (short) (SeedHolder.seed() ^ 0x5ef7);
                    int[] businessCodes = new int["".length()];
                    CharCursor businessCursor = new CharCursor("");
                    int businessLength = 0;
                    while (businessCursor.hasNext()) {
                        int ch = businessCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        businessCodes[businessLength] = codec.fromCode(codec.toCode(ch) - (businessLength * businessStep ^ businessSeed));
                        businessLength++;
                    }
                    // The dialog is shown only when type is the business value and the typed
                    // business number differs from the stored one.
                    if (type.equals(new String(businessCodes, 0, businessLength)) && !etBusiness.getText().toString().equals(userBusiness)) {
                        short logSeed = (short) (SeedTable.seed() ^ 0xffffc77e);
                        int[] logCodes = new int["".length()];
                        CharCursor logCursor = new CharCursor("");
                        int logLength = 0;
                        while (logCursor.hasNext()) {
                            int ch = logCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            logCodes[logLength] = codec.fromCode(logSeed + logLength + codec.toCode(ch));
                            logLength++;
                        }
                        Logger.logDebug(new String(logCodes, 0, logLength));
                        showDiscardDialog();
                    } else {
                        closeFragment();
                    }
                } else {
                    // Toggle off, with the toggle and the type both equal to their stored values:
                    // the numbers are not compared and the screen closes.
                    closeFragment();
                }
            }
        }
    }

    /**
     * On the negative button the dialog is dismissed and the user stays with the edits in place.
     * On the positive button closeFragment runs and nothing is saved, so the stored preferences
     * keep their earlier values.
     */
    private void showDiscardDialog() {
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(R.string.config_cash_bill_issue_setting_cancel)
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        closeFragment();
                    }
                })
                .create()
                .show();
    }

    /**
     * @Method Name: showErrorDialog
     * @Method 기능 설명: 에러 메시지를 출력
     */
    private void showErrorDialog(String message) {
        // The single positive button's handler only writes a debug message. The user stays on the
        // screen with the input unchanged, so the field can be corrected and saved again.
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        short logSeed = (short) (SeedSource.seed() ^ 0xffffb4cb);
                        int[] logCodes = new int["".length()];
                        CharCursor logCursor = new CharCursor("");
                        int logLength = 0;
                        while (logCursor.hasNext()) {
                            int ch = logCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            logCodes[logLength] = codec.fromCode(logSeed + logLength + codec.toCode(ch));
                            logLength++;
                        }
                        Logger.logDebug(new String(logCodes, 0, logLength));
                    }
                })
                .create()
                .show();
    }

    /**
     * @Method Name: saveSettings
     * @Method 기능 설명: 입력값 검증 후 server 전송 요청
     */
    private void saveSettings() {
        // Validation runs only while the toggle is on. A failed check returns before anything is
        // posted; validateInput has already shown the matching error dialog.
        if (mCashBillSet.isChecked()) { //체크박스가 On
            short individualSeed = (short) (SeedHolder.seed() ^ 0x597c);
            short individualStep = (short) (SeedHolder.seed() ^ 0x5256);
            int[] individualCodes = new int["".length()];
            CharCursor individualCursor = new CharCursor("");
            int individualLength = 0;
            while (individualCursor.hasNext()) {
                int ch = individualCursor.next();
                CharCodec codec = CharCodec.of(ch);
                // The individual value here is built as seed + index + code - step. For seed 10
                // and step 3 at index 2, that is a net shift of +9.
                individualCodes[individualLength] = codec.fromCode(individualSeed + individualLength + codec.toCode(ch) - individualStep);
                individualLength++;
            }
            if (type.equals(new String(individualCodes, 0, individualLength))) { //개인일 경우
                //개인용 빈값 또는 유효성검증 실패
                if (!validateInput(etIndividual, R.string.config_cash_bill_issue_type_01_empty, R.string.config_cash_bill_issue_type_01_wrong))
                    return;
            } else {
                // The business value is compared separately, so a type equal to neither value is
                // saved without any validation.
                short businessSeed = (short) (SeedState.seed() ^ 0x510b);
                int[] businessCodes = new int["".length()];
                CharCursor businessCursor = new CharCursor("");
                int businessLength = 0;
                while (businessCursor.hasNext()) {
                    int ch = businessCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    businessCodes[businessLength] = codec.fromCode(codec.toCode(ch) - (businessSeed ^ businessLength));
                    businessLength++;
                }
                if (type.equals(new String(businessCodes, 0, businessLength))) {  //사업자 일경우
                    //사업자용 빈값 또는 유효성검증 실패
                    if (!validateInput(etBusiness, R.string.config_cash_bill_issue_type_02_empty, R.string.config_cash_bill_issue_type_02_wrong))
                        return;
                }
            }

            //유효성검증 성공
        }
        //체크박스가 Off 이면 유효성 검증 건너뛰고 저장

        Utils.hideKeyboard(getActivity());
        // Posts the request id instead of calling submitCashBillSetting directly. onHandleMessage
        // handles this id and supplies the mobile-type flag string for the call.
        sendMessage(REQUEST_CHECK_CASHBILL);
    }

    /**
     * @Method Name: submitCashBillSetting
     * @Method 기능 설명: 사용자가 설정한 정보를 server에 전송 하기위해 호출
     */
    private void submitCashBillSetting(int flagCashBill, String mobileType) {
        // 요청 파라미터 암호화에 쓰이는 키
        short deviceKeySeed = (short) (SeedTable.seed() ^ 0xffffdc4f);
        // deviceKey names the key passed to all seven encrypt calls below: the device id, two
        // session values and four request values.
        short deviceKeyStep = (short) (SeedTable.seed() ^ 0xffff8abb);
        int[] deviceKeyCodes = new int["".length()];
        CharCursor deviceKeyCursor = new CharCursor("");
        int deviceKeyLength = 0;
        while (deviceKeyCursor.hasNext()) {
            int ch = deviceKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            deviceKeyCodes[deviceKeyLength] = codec.fromCode(deviceKeySeed + deviceKeyLength + codec.toCode(ch) + deviceKeyStep);
            deviceKeyLength++;
        }
        String deviceKey = new String(deviceKeyCodes, 0, deviceKeyLength);
        byte[] device_id;
        byte[] sis_session1;
        byte[] sis_session2;
        byte[] sis_reqdata1;
        byte[] sis_reqdata2;
        byte[] sis_reqdata3;
        byte[] sis_reqdata4;

        // The progress indicator is shown before any work. Every exit path dismisses it: the
        // response listener, the error listener and both catch blocks.
        mProgress.show();

        // 요청 데이터 암호화 후 전송
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        // Values are encrypted in this order: device id, two session values, the flag, the mobile
        // type, type and the number. The order matches the argument order of
        // HttpHelper.getCashPushOptionChange, and reordering them would put values in the wrong
        // request slots.
        try {
            device_id = handShakeManager.encrypt(deviceKey, AppManager.getDeviceUniqueId().getBytes());
            short session1Seed = (short) (SeedState.seed() ^ 0x42ca);
            int[] session1Codes = new int["".length()];
            CharCursor session1Cursor = new CharCursor("");
            int session1Length = 0;
            while (session1Cursor.hasNext()) {
                int ch = session1Cursor.next();
                CharCodec codec = CharCodec.of(ch);
                session1Codes[session1Length] = codec.fromCode(codec.toCode(ch) - (session1Seed + session1Seed + session1Seed + session1Length));
                session1Length++;
            }
            String sisSession1_name = new String(session1Codes, 0, session1Length);
            // getString with a null default returns null when the session value is missing.
            // getBytes then throws NullPointerException, and the general catch turns that into
            // message 10000.
            sis_session1 = handShakeManager.encrypt(deviceKey, mPreferences.getString(sisSession1_name, null).getBytes());
            short session2Seed = (short) (SeedStore.seed() ^ 0xffffbfc8);
            int[] session2Codes = new int["".length()];
            CharCursor session2Cursor = new CharCursor("");
            int session2Length = 0;
            while (session2Cursor.hasNext()) {
                int ch = session2Cursor.next();
                CharCodec codec = CharCodec.of(ch);
                session2Codes[session2Length] = codec.fromCode(session2Seed + session2Seed + session2Length + codec.toCode(ch));
                session2Length++;
            }
            String sisSession2_name = new String(session2Codes, 0, session2Length);
            sis_session2 = handShakeManager.encrypt(deviceKey, mPreferences.getString(sisSession2_name, null).getBytes());

            // flagCashBill is sent as its decimal text, so FLAG_CASH_BILL of 8 becomes the bytes
            // of the character 8.
            sis_reqdata1 = handShakeManager.encrypt(deviceKey, String.valueOf(flagCashBill).getBytes());
            // mobileType is the flag string that onHandleMessage built from the toggle state.
            sis_reqdata2 = handShakeManager.encrypt(deviceKey, mobileType.getBytes());
            // type is sent whatever the toggle state, so a toggle-off save still carries the
            // selected type.
            sis_reqdata3 = handShakeManager.encrypt(deviceKey, type.getBytes());

            short individualSeed = (short) (SeedProvider.seed() ^ 0xffffc134);
            short individualStep = (short) (SeedProvider.seed() ^ 0xffffb50e);
            int[] individualCodes = new int["".length()];
            CharCursor individualCursor = new CharCursor("");
            int individualLength = 0;
            while (individualCursor.hasNext()) {
                int ch = individualCursor.next();
                CharCodec codec = CharCodec.of(ch);
                individualCodes[individualLength] = codec.fromCode((individualLength * individualStep ^ individualSeed) + codec.toCode(ch));
                individualLength++;
            }
            // Only the active type's field is sent. Any type other than the individual value sends
            // the business field, even when that field has no text.
            String cashbillReg = type.equals(new String(individualCodes, 0, individualLength)) ? etIndividual.getText().toString() : etBusiness.getText().toString();
            sis_reqdata4 = handShakeManager.encrypt(deviceKey, cashbillReg.getBytes());

            // The version name goes to HttpHelper as a plain argument and is not encrypted.
            String versionName = Utils.getVersionName(getActivity());
            mRequestQueue.add(HttpHelper.getCashPushOptionChange(versionName,
                    device_id,
                    sis_session1,
                    sis_session2,
                    sis_reqdata1,
                    sis_reqdata2,
                    sis_reqdata3,
                    sis_reqdata4,

                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {

                            // The progress indicator is dismissed before the switch, so every
                            // result code, including ones handled only by default, leaves it
                            // hidden.
                            Logger.logDebug(response.toString());

                            mProgress.dismiss();

                            int resultCode = response.getResultCode();
                            switch (resultCode) {
                                case 0:
                                    // Result 0 means the server accepted the change, and only then
                                    // are the preferences written.
                                    SecurePreferences.Editor editor = mPreferences.edit();

                                    boolean isChecked = mCashBillSet.isChecked();
                                    short enabledSeed = (short) (SeedStore.seed() ^ 0xffffb99e);
                                    short enabledStep = (short) (SeedStore.seed() ^ 0xffffd06f);
                                    int[] enabledCodes = new int["".length()];
                                    CharCursor enabledCursor = new CharCursor("");
                                    int enabledLength = 0;
                                    while (enabledCursor.hasNext()) {
                                        int ch = enabledCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        enabledCodes[enabledLength] = codec.fromCode((enabledLength * enabledStep ^ enabledSeed) + codec.toCode(ch));
                                        enabledLength++;
                                    }
                                    // The toggle state is written on every successful save,
                                    // including a save with the toggle off.
                                    editor.putBoolean(new String(enabledCodes, 0, enabledLength), isChecked);
                                    // Type and both numbers are written only while the toggle is
                                    // on. Turning the toggle off leaves the previously stored type
                                    // and numbers in place, and onActivityCreated loads them next
                                    // time.
                                    if (mCashBillSet.isChecked()) {
                                        String sisCbType_type = type;
                                        short typeKeySeed = (short) (SeedHolder.seed() ^ 0x7749);
                                        int[] typeKeyCodes = new int["".length()];
                                        CharCursor typeKeyCursor = new CharCursor("");
                                        int typeKeyLength = 0;
                                        while (typeKeyCursor.hasNext()) {
                                            int ch = typeKeyCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            typeKeyCodes[typeKeyLength] = codec.fromCode(typeKeySeed + typeKeySeed + typeKeySeed + typeKeyLength + codec.toCode(ch));
                                            typeKeyLength++;
                                        }
                                        // Stores the current type under its key so the next
                                        // start-up selects the same radio.
                                        editor.putString(new String(typeKeyCodes, 0, typeKeyLength), sisCbType_type);
                                        String indivder = etIndividual.getText().toString();
                                        short individualKeySeed = (short) (SeedTable.seed() ^ 0xffff9f0d);
                                        short individualKeyStep = (short) (SeedTable.seed() ^ 0xffff853e);
                                        int[] individualKeyCodes = new int["".length()];
                                        CharCursor individualKeyCursor = new CharCursor("");
                                        int individualKeyLength = 0;
                                        while (individualKeyCursor.hasNext()) {
                                            int ch = individualKeyCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            int code = codec.toCode(ch);
                                            individualKeyCodes[individualKeyLength] = codec.fromCode((KeyTable.KEYS[individualKeyLength % KeyTable.KEYS.length] ^ individualKeySeed + individualKeySeed + individualKeyLength * individualKeyStep) + code);
                                            individualKeyLength++;
                                        }
                                        // The individual field is stored even when the business
                                        // type is active, so both fields keep their last saved
                                        // text.
                                        editor.putString(new String(individualKeyCodes, 0, individualKeyLength), indivder);
                                        String busiDer = etBusiness.getText().toString();
                                        short businessKeySeed = (short) (SeedStore.seed() ^ 0xfffff16c);
                                        int[] businessKeyCodes = new int["".length()];
                                        CharCursor businessKeyCursor = new CharCursor("");
                                        int businessKeyLength = 0;
                                        while (businessKeyCursor.hasNext()) {
                                            int ch = businessKeyCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            businessKeyCodes[businessKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[businessKeyLength % KeyTable.KEYS.length] ^ businessKeySeed + businessKeyLength));
                                            businessKeyLength++;
                                        }
                                        // The business field is stored in the same way, whichever
                                        // type is active.
                                        editor.putString(new String(businessKeyCodes, 0, businessKeyLength), busiDer);
                                    }

                                    // commit writes synchronously before the confirmation dialog
                                    // appears, so the values are stored even if the user never
                                    // taps OK.
                                    editor.commit();

                                    // The screen closes only from the dialog's positive button,
                                    // after the save has been committed.
                                    new SSGAlertDialog.Builder(getActivity())
                                            .setMessage(R.string.config_cash_bill_issue_setting_save)
                                            .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    closeFragment();
                                                }
                                            })
                                            .create()
                                            .show();
                                    break;

                                //업데이트 버전 확인
                                case 17:
                                    // Result 17 copies the update flag, market URL and app version
                                    // from the response into a bundle and forwards it with id 17.
                                    Bundle compatibleBundle = new Bundle();
                                    short updateFlagSeed = (short) (SeedTable.seed() ^ 0xffffe4ca);
                                    int[] updateFlagCodes = new int["".length()];
                                    CharCursor updateFlagCursor = new CharCursor("");
                                    int updateFlagLength = 0;
                                    while (updateFlagCursor.hasNext()) {
                                        int ch = updateFlagCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        updateFlagCodes[updateFlagLength] = codec.fromCode(codec.toCode(ch) - (updateFlagSeed + updateFlagSeed + updateFlagLength));
                                        updateFlagLength++;
                                    }
                                    compatibleBundle.putString(new String(updateFlagCodes, 0, updateFlagLength), response.getUpdateFlag());
                                    short marketUrlSeed = (short) (SeedTable.seed() ^ 0xffffbde8);
                                    short marketUrlStep = (short) (SeedTable.seed() ^ 0xffffa7ff);
                                    int[] marketUrlCodes = new int["".length()];
                                    CharCursor marketUrlCursor = new CharCursor("");
                                    int marketUrlLength = 0;
                                    while (marketUrlCursor.hasNext()) {
                                        int ch = marketUrlCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        marketUrlCodes[marketUrlLength] = codec.fromCode(marketUrlSeed + marketUrlLength + codec.toCode(ch) + marketUrlStep);
                                        marketUrlLength++;
                                    }
                                    compatibleBundle.putString(new String(marketUrlCodes, 0, marketUrlLength), response.getMarketurl());
                                    short appVersionSeed = (short) (SeedProvider.seed() ^ 0xffff8aa1);
                                    int[] appVersionCodes = new int["".length()];
                                    CharCursor appVersionCursor = new CharCursor("");
                                    int appVersionLength = 0;
                                    while (appVersionCursor.hasNext()) {
                                        int ch = appVersionCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        appVersionCodes[appVersionLength] = codec.fromCode(codec.toCode(ch) - (appVersionSeed + appVersionSeed + appVersionSeed + appVersionLength));
                                        appVersionLength++;
                                    }
                                    compatibleBundle.putString(new String(appVersionCodes, 0, appVersionLength), response.getAppver());
                                    // TextUtils.isEmpty is true for null and for text with no
                                    // characters, so the flag message entry is added only when the
                                    // response has a real message.
                                    if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                        short flagMsgSeed = (short) (SeedProvider.seed() ^ 0xfffff1d7);
                                        int[] flagMsgCodes = new int["".length()];
                                        CharCursor flagMsgCursor = new CharCursor("");
                                        int flagMsgLength = 0;
                                        while (flagMsgCursor.hasNext()) {
                                            int ch = flagMsgCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            flagMsgCodes[flagMsgLength] = codec.fromCode(flagMsgSeed + flagMsgSeed + flagMsgLength + codec.toCode(ch));
                                            flagMsgLength++;
                                        }
                                        String flgaMsg = new String(flagMsgCodes, 0, flagMsgLength);
                                        compatibleBundle.putString(flgaMsg, response.getFlagMsg());
                                    }
                                    sendMessage(17, compatibleBundle);
                                    break;

                                default:
                                    // resultKey is built once and used by both branches below as
                                    // the bundle key of the server's message.
                                    short resultKeySeed = (short) (SeedHolder.seed() ^ 0x70a1);
                                    short resultKeyStep = (short) (SeedHolder.seed() ^ 0x5b7);
                                    int[] resultKeyCodes = new int["".length()];
                                    CharCursor resultKeyCursor = new CharCursor("");
                                    int resultKeyLength = 0;
                                    while (resultKeyCursor.hasNext()) {
                                        int ch = resultKeyCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        resultKeyCodes[resultKeyLength] = codec.fromCode(codec.toCode(ch) - (resultKeyLength * resultKeyStep ^ resultKeySeed));
                                        resultKeyLength++;
                                    }
                                    String resultKey = new String(resultKeyCodes, 0, resultKeyLength);
                                    // Codes 999 and 2999 carry a period: start date and time, end
                                    // date and time, plus getMsg. Every other code carries only
                                    // getResultMsg.
                                    if (resultCode == 999 || resultCode == 2999) {
                                        // 점검 기간 정보 전달
                                        Bundle periodBundle = new Bundle();
                                        short startDateSeed = (short) (SeedRegistry.seed() ^ 0x6155);
                                        int[] startDateCodes = new int["".length()];
                                        CharCursor startDateCursor = new CharCursor("");
                                        int startDateLength = 0;
                                        while (startDateCursor.hasNext()) {
                                            int ch = startDateCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            startDateCodes[startDateLength] = codec.fromCode(startDateSeed + startDateLength + codec.toCode(ch));
                                            startDateLength++;
                                        }
                                        periodBundle.putString(new String(startDateCodes, 0, startDateLength), response.getStartDate());
                                        short startTimeSeed = (short) (SeedProvider.seed() ^ 0xffff82c7);
                                        short startTimeStep = (short) (SeedProvider.seed() ^ 0xfffff041);
                                        int[] startTimeCodes = new int["".length()];
                                        CharCursor startTimeCursor = new CharCursor("");
                                        int startTimeLength = 0;
                                        while (startTimeCursor.hasNext()) {
                                            int ch = startTimeCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            startTimeCodes[startTimeLength] = codec.fromCode(startTimeSeed + startTimeLength + codec.toCode(ch) - startTimeStep);
                                            startTimeLength++;
                                        }
                                        periodBundle.putString(new String(startTimeCodes, 0, startTimeLength), response.getStartTime());
                                        short endDateSeed = (short) (SeedSource.seed() ^ 0xffffe3ed);
                                        int[] endDateCodes = new int["".length()];
                                        CharCursor endDateCursor = new CharCursor("");
                                        int endDateLength = 0;
                                        while (endDateCursor.hasNext()) {
                                            int ch = endDateCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            endDateCodes[endDateLength] = codec.fromCode(codec.toCode(ch) - (endDateSeed ^ endDateLength));
                                            endDateLength++;
                                        }
                                        periodBundle.putString(new String(endDateCodes, 0, endDateLength), response.getEndDate());
                                        short endTimeSeed = (short) (SeedTable.seed() ^ 0xffffde83);
                                        int[] endTimeCodes = new int["".length()];
                                        CharCursor endTimeCursor = new CharCursor("");
                                        int endTimeLength = 0;
                                        while (endTimeCursor.hasNext()) {
                                            int ch = endTimeCursor.next();
                                            CharCodec codec = CharCodec.of(ch);
                                            int code = codec.toCode(ch);
                                            endTimeCodes[endTimeLength] = codec.fromCode((KeyTable.KEYS[endTimeLength % KeyTable.KEYS.length] ^ endTimeSeed + endTimeSeed + endTimeLength) + code);
                                            endTimeLength++;
                                        }
                                        periodBundle.putString(new String(endTimeCodes, 0, endTimeLength), response.getEndTime());
                                        periodBundle.putString(resultKey, response.getMsg());
                                        // Forwards the bundle with the server's result code as the
                                        // message id, so unknown codes pass through with their own
                                        // number.
                                        sendMessage(response.getResultCode(), periodBundle);
                                    } else {

                                        Bundle bundle = new Bundle();
                                        bundle.putString(resultKey, response.getResultMsg());
                                        sendMessage(response.getResultCode(), bundle);
                                    }
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // The progress indicator is dismissed first, whatever kind of error follows.
                    mProgress.dismiss();
                    // A TimeoutError sends 999999999 with REQUEST_CHECK_CASHBILL stored as an int.
                    // A ServerError sends 999, the same id as the maintenance code in the response
                    // path but with no bundle. Any other error sends 10000.
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        short requestKeySeed = (short) (SeedRegistry.seed() ^ 0x5602);
                        int[] requestKeyCodes = new int["".length()];
                        CharCursor requestKeyCursor = new CharCursor("");
                        int requestKeyLength = 0;
                        while (requestKeyCursor.hasNext()) {
                            int ch = requestKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            requestKeyCodes[requestKeyLength] = codec.fromCode((requestKeySeed ^ requestKeyLength) + codec.toCode(ch));
                            requestKeyLength++;
                        }
                        bundle.putInt(new String(requestKeyCodes, 0, requestKeyLength), REQUEST_CHECK_CASHBILL);
                        sendMessage(999999999, bundle);

                    } else if (error instanceof ServerError) {
                        sendMessage(999);

                    } else {
                        sendMessage(10000);
                    }

                }
            }));
        } catch (INISAFENetException e) {
            // A handshake encryption failure sends 24. This catch comes before the general
            // Exception catch, so that failure does not fall into 10000.
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            // Any other exception thrown while building or queuing the request, such as a missing
            // session value, sends 10000, the same id as a generic network error.
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * @Method Name: validateInput
     * @Method 기능 설명: 사용자가 입력한 유효성체크
     */
    private boolean validateInput(EditText editText, int empty, int wrong) {

        // Text with no characters shows the empty message. Text made only of spaces counts as
        // present and goes on to the format checks.
        if ("".equals(editText.getText().toString())) {
            showErrorDialog(getActivity().getResources().getString(empty));
            return false;
        }

        // The individual value here is the table entry XORed with (seed + seed + index), added to
        // each character code.
        short individualSeed = (short) (SeedValue.seed() ^ 0xfffff1ea);
        int[] individualCodes = new int["".length()];
        CharCursor individualCursor = new CharCursor("");
        int individualLength = 0;
        while (individualCursor.hasNext()) {
            int ch = individualCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            individualCodes[individualLength] = codec.fromCode((KeyTable.KEYS[individualLength % KeyTable.KEYS.length] ^ individualSeed + individualSeed + individualLength) + code);
            individualLength++;
        }
        // Only for the individual type, the text must pass Utils.matchesPattern; otherwise the
        // caller's wrong message is shown.
        if (type.equals(new String(individualCodes, 0, individualLength)) && !Utils.matchesPattern(editText.getText().toString())) {   //개인 일경우
            showErrorDialog(getActivity().getResources().getString(wrong));
            return false;
        }

        short businessSeed = (short) (SeedTable.seed() ^ 0xffffb651);
        int[] businessCodes = new int["".length()];
        CharCursor businessCursor = new CharCursor("");
        int businessLength = 0;
        while (businessCursor.hasNext()) {
            int ch = businessCursor.next();
            CharCodec codec = CharCodec.of(ch);
            businessCodes[businessLength] = codec.fromCode(codec.toCode(ch) - (businessSeed + businessSeed + businessLength));
            businessLength++;
        }
        // The business check runs after the individual one and uses
        // Utils.isValidCertificateNumber. A type equal to neither value reaches the final return
        // true without any format check.
        if (type.equals(new String(businessCodes, 0, businessLength)) && !Utils.isValidCertificateNumber(editText.getText().toString())) {   //사업자 일경우
            showErrorDialog(getActivity().getResources().getString(wrong));
            return false;
        }

        return true;
    }

    /**
     * @Method Name: closeFragment
     * @Method 기능 설명: Back-Stack에서 해당 Fragment 제거
     */
    private void closeFragment() {
        // Hides the keyboard and clears focus from both fields before popping the back stack, so
        // the soft keyboard is gone when the previous screen returns. The pending transition uses
        // the pop_enter and pop_exit animations.
        Utils.hideKeyboard(getActivity());
        etIndividual.clearFocus();
        etBusiness.clearFocus();
        getActivity().getSupportFragmentManager().popBackStack();
        getActivity().overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
    }

    /**
     * @Method Name: bindViews
     * @Method 기능 설명: XML에 작성된 View들과 Variable을 Binding
     */
    private void bindViews(View rootView) {
        // Contents View
        mCashBillSet = (CheckableRelativeLayout) rootView.findViewById(R.id.rl_cash_bill_setting);
        // The fragment is the click listener for the toggle row and both buttons, the change
        // listener for the radio group, and the focus listener for both fields. All of these
        // events come back to its own handlers.
        mCashBillSet.setOnClickListener(this);

        mLlRadioType = (LinearLayout) rootView.findViewById(R.id.ll_cashbill_type);
        mRadioType = (RadioGroup) rootView.findViewById(R.id.radio_cashbill_type);
        mRadioType.setOnCheckedChangeListener(this);
        etIndividual = (EditText) rootView.findViewById(R.id.et_individual);
        etBusiness = (EditText) rootView.findViewById(R.id.et_business);
        mLlIndividual = (LinearLayout) rootView.findViewById(R.id.ll_individual);     //개인 Layout
        mLlBusiness = (LinearLayout) rootView.findViewById(R.id.ll_business);         //사업자 Layout
        mLlInfoIndividual = (LinearLayout) rootView.findViewById(R.id.ll_info_individual); //개인적용 Layout
        mLlInfoBusiness = (LinearLayout) rootView.findViewById(R.id.ll_info_business);     //사업자적용 Layout

        etIndividual.setOnFocusChangeListener(this);
        etBusiness.setOnFocusChangeListener(this);
        // The radio buttons are kept so onCheckedChanged can set their selected state, which is
        // separate from the group's checked state.
        mIndividualButton = (RadioButton) rootView.findViewById(R.id.check_individual);
        mBusinessButton = (RadioButton) rootView.findViewById(R.id.check_business);

        // 취소 / 저장 버튼
        mCancelBtn = (Button) rootView.findViewById(R.id.cancel_btn);
        mCancelBtn.setOnClickListener(this);
        mSaveBtn = (Button) rootView.findViewById(R.id.save_btn);
        mSaveBtn.setOnClickListener(this);
    }

    /**
     * For the radio group only, this switches type to the chosen value, enables only that field,
     * marks its button selected and shows its two layouts. It then focuses the field with the
     * cursor placed at the end.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioGroupId) {
        if (radioGroup == mRadioType) {
            if (radioGroupId == R.id.check_individual) {    /*개인*/
                short logSeed = (short) (SeedHolder.seed() ^ 0x388d);
                short logStep = (short) (SeedHolder.seed() ^ 0x157e);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    logCodes[logLength] = codec.fromCode(logSeed + logLength + codec.toCode(ch) - logStep);
                    logLength++;
                }
                // Writes a debug message before type changes; the business branch does the same.
                Logger.logDebug(new String(logCodes, 0, logLength));
                short typeSeed = (short) (SeedRegistry.seed() ^ 0x657f);
                int[] typeCodes = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int ch = typeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Shift rule for the individual value: (seed XOR index) is subtracted from
                    // each character code.
                    typeCodes[typeLength] = codec.fromCode(codec.toCode(ch) - (typeSeed ^ typeLength));
                    typeLength++;
                }
                type = new String(typeCodes, 0, typeLength);

                etIndividual.setEnabled(true);
                etBusiness.setEnabled(false);

                mIndividualButton.setSelected(true);
                mBusinessButton.setSelected(false);

                mLlIndividual.setVisibility(View.VISIBLE);
                mLlBusiness.setVisibility(View.GONE);
                mLlInfoIndividual.setVisibility(View.VISIBLE);
                mLlInfoBusiness.setVisibility(View.GONE);

                etIndividual.requestFocus();
                // setSelection with the text length puts the cursor after the last character; for
                // 10 characters it sits at position 10.
                etIndividual.setSelection(etIndividual.getText().toString().length());
            } else if (radioGroupId == R.id.check_business) {    /*사업자*/
                short logSeed = (short) (SeedHolder.seed() ^ 0x38f8);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    logCodes[logLength] = codec.fromCode((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logSeed + logSeed + logLength) + code);
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
                short typeSeed = (short) (SeedRegistry.seed() ^ 0x59c5);
                int[] typeCodes = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int ch = typeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The business value subtracts (seed + seed + index), so a seed of 10 at index
                    // 2 subtracts 22.
                    typeCodes[typeLength] = codec.fromCode(codec.toCode(ch) - (typeSeed + typeSeed + typeLength));
                    typeLength++;
                }
                type = new String(typeCodes, 0, typeLength);

                etIndividual.setEnabled(false);
                etBusiness.setEnabled(true);

                mIndividualButton.setSelected(false);
                mBusinessButton.setSelected(true);

                mLlIndividual.setVisibility(View.GONE);
                mLlBusiness.setVisibility(View.VISIBLE);
                mLlInfoIndividual.setVisibility(View.GONE);
                mLlInfoBusiness.setVisibility(View.VISIBLE);

                etBusiness.requestFocus();
                // Same cursor placement for the business field, so typing continues after its
                // existing text.
                etBusiness.setSelection(etBusiness.getText().toString().length());
            }
        }
    }

    /**
     * Cancel leads to the discard check, a tap on the toggle row flips the toggle and the radio
     * visibility, and save runs validation and submission.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel_btn) {
            confirmDiscardOrExit();

        } else if (id == R.id.rl_cash_bill_setting) {
            // Reads the state before flipping it. An unchecked row is about to become checked, so
            // the radio group is shown first; a checked row hides it.
            if (!mCashBillSet.isChecked()) {
                mRadioType.setVisibility(View.VISIBLE);
                mLlRadioType.setVisibility(View.VISIBLE);

            } else {
                mRadioType.setVisibility(View.GONE);
                mLlRadioType.setVisibility(View.GONE);
            }

            mCashBillSet.setChecked(!mCashBillSet.isChecked());
            // Clearing focus from both fields makes onFocusChange see no focused field and hide
            // the keyboard after the toggle flips.
            etIndividual.clearFocus();
            etBusiness.clearFocus();

        } else if (id == R.id.save_btn) {
            saveSettings();
        }
    }

    /**
     * The header's left button goes through the same discard check as the cancel button.
     */
    @Override
    protected void onClickLeftButton() {
        confirmDiscardOrExit();
    }

    /**
     * Id 50001 has the same value as REQUEST_CHECK_CASHBILL, but a message from the activity only
     * starts the discard check and never a submit. Other ids are ignored.
     */
    @Override
    public void onMessageFromActivity(int msgId, Bundle extras) {
        switch (msgId) {
            case 50001:
                confirmDiscardOrExit();
                break;
        }
    }

    /**
     * @Method Name: onHandleMessage
     * @Method 기능 설명: Handler에서 넘겨준 Msg를 처리하도록
     */
    @Override
    protected void onHandleMessage(int msgId, Bundle extras) {
        // For REQUEST_CHECK_CASHBILL this builds the mobile-type flag string from the toggle state
        // and calls submitCashBillSetting with FLAG_CASH_BILL. Other ids are ignored here.
        switch (msgId) {
            case REQUEST_CHECK_CASHBILL:
                String cashBillFlag;
                if (mCashBillSet.isChecked()) {
                    short flagSeed = (short) (SeedRegistry.seed() ^ 0x10d2);
                    int[] flagCodes = new int["\t".length()];
                    CharCursor flagCursor = new CharCursor("\t");
                    int flagLength = 0;
                    while (flagCursor.hasNext()) {
                        int ch = flagCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        // The toggle-on rule subtracts three seeds plus the index from each
                        // character code. The toggle-off branch below adds two seeds plus the
                        // index and starts from a different literal.
                        flagCodes[flagLength] = codec.fromCode(codec.toCode(ch) - (flagSeed + flagSeed + flagSeed + flagLength));
                        flagLength++;
                    }
                    cashBillFlag = new String(flagCodes, 0, flagLength);
                } else {
                    short flagSeed = (short) (SeedRegistry.seed() ^ 0x149e);
                    int[] flagCodes = new int["".length()];
                    CharCursor flagCursor = new CharCursor("");
                    int flagLength = 0;
                    while (flagCursor.hasNext()) {
                        int ch = flagCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        flagCodes[flagLength] = codec.fromCode(flagSeed + flagSeed + flagLength + codec.toCode(ch));
                        flagLength++;
                    }
                    cashBillFlag = new String(flagCodes, 0, flagLength);
                }
                submitCashBillSetting(FLAG_CASH_BILL, cashBillFlag);
                break;
        }

    }


    /**
     * Gets the input method service by a built name. It shows the keyboard when either field holds
     * focus and hides it otherwise. The decision uses the two fields' current focus, not the
     * hasFocus argument.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        short serviceSeed = (short) (SeedProvider.seed() ^ 0xffff8e75);
        short serviceStep = (short) (SeedProvider.seed() ^ 0xffffe1e3);
        int[] serviceCodes = new int["".length()];
        CharCursor serviceCursor = new CharCursor("");
        int serviceLength = 0;
        while (serviceCursor.hasNext()) {
            int ch = serviceCursor.next();
            CharCodec codec = CharCodec.of(ch);
            serviceCodes[serviceLength] = codec.fromCode(serviceSeed + serviceLength + codec.toCode(ch) + serviceStep);
            serviceLength++;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(new String(serviceCodes, 0, serviceLength));
        if (etIndividual.hasFocus() || etBusiness.hasFocus()) {
            imm.showSoftInput(v, 0);
        } else {
            // Hiding uses the window token of the view whose focus changed, which belongs to the
            // same window as both fields.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Logs a screen event on every resume, including a return from the background. The screen name
     * comes from the same resource the start-up event uses.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = new Bundle();
        String screenName = getResources().getString(R.string.google_analytics_config_cash_bill_setting);
        short screenKeySeed = (short) (SeedSource.seed() ^ 0xffffe954);
        short screenKeyStep = (short) (SeedSource.seed() ^ 0xffffc3db);
        int[] screenKeyCodes = new int["".length()];
        CharCursor screenKeyCursor = new CharCursor("");
        int screenKeyLength = 0;
        while (screenKeyCursor.hasNext()) {
            int ch = screenKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The key offset is (index * step) XOR seed, added to each code; for index 2, step 3
            // and seed 5, that is 6 ^ 5 = 3.
            screenKeyCodes[screenKeyLength] = codec.fromCode((screenKeyLength * screenKeyStep ^ screenKeySeed) + codec.toCode(ch));
            screenKeyLength++;
        }
        bundle.putString(new String(screenKeyCodes, 0, screenKeyLength), screenName);    // 설정
        short eventSeed = (short) (SeedValue.seed() ^ 0xffffe9a4);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The event name adds the seed three times plus the index, so a seed of 10 at index 1
            // shifts by 31.
            eventCodes[eventLength] = codec.fromCode(eventSeed + eventSeed + eventSeed + eventLength + codec.toCode(ch));
            eventLength++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
    }


}
