/*
 * Runs the account-withdrawal screen, which first asks a server whether the member may leave and
 * then, on confirmation, asks it to remove the member. onActivityCreated queues a check. Its
 * decrypted JSON reaches bindWithdrawalInfo through a message bundle, and that method shows one
 * section per remaining item and sets the bottom button text. onClick either sends the user to
 * another screen or, when leaving is allowed, confirms in a dialog and starts an authentication
 * activity with request code 61. handleActivityResult turns a successful result into the leave
 * request. Its success ends in clearing app state and a restart prompt. Each step talks to the
 * next through message codes that onHandleMessage switches on, and bundle keys, intent actions and
 * log labels are built at runtime by per-character codec loops.
 */
package com.minolio.serviceapp.android.egiftcertificate.config;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SignupVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.WithdrawalVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import codec.SeedBank;
import codec.SeedHolder;
import codec.SeedPool;
import codec.SeedProvider;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import codec.SeedStore;

public class WithdrawalFragment2nd extends SSGFragment implements ResultCode, View.OnClickListener {
    /**
     * Message codes in the 50001 to 50103 range, switched on by onHandleMessage. Codes that get no
     * case there, such as RESPONSE_WITHDRAWAL_FAILURE, fall through to super.onHandleMessage.
     */
    private static final int REQUEST_WITHDRAWAL = 50001;
    private static final int RESPONSE_WITHDRAWAL_SUCCESS = 50002;
    private static final int RESPONSE_WITHDRAWAL_FAILURE = 50003;
    private static final int REQUEST_WITHDRAWAL_CHECK = 50004;
    private static final int COMPLETE_WITHDRAWAL_CHECK = 50005;
    private static final int FIDO_INIT = 50101;
    private static final int FIDO_DEREG_SUCCESS = 50102;
    private static final int FIDO_DEREG_FAIL = 50103;

    /**
     * Parsed result of the withdrawal check, assigned only in bindWithdrawalInfo. It stays null
     * until a check succeeds and parses, and onClick's main-button branch does nothing while it is
     * null.
     */
    private WithdrawalVO mWithdrawalVO;

    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * View references bound in initViews. mTvType_01 is the single headline line that every
     * matching section in bindWithdrawalInfo overwrites. The LinearLayout rows are hidden or shown
     * per item, and several fee sections share the mLlType_07_05 to 07_08 rows.
     */
    private TextView mTvType_01;
    private LinearLayout mLlType_02;
    private TextView mTvType_02_01;
    private TextView mTvType_02_02;
    private LinearLayout mLlType_02_05;
    private LinearLayout mLlType_02_06;
    private LinearLayout mLlType_02_07;
    private LinearLayout mLlType_02_08;
    private LinearLayout mLlType_03;
    private TextView mTvType_03_01;
    private LinearLayout mLlType_03_04;
    private LinearLayout mLlType_03_05;
    private LinearLayout mLlType_04;
    private TextView mTvType_04_01;
    private TextView mTvType_04_02;
    private LinearLayout mLlType_04_05;
    private LinearLayout mLlType_04_06;
    private LinearLayout mLlType_05;
    private TextView mTvType_05_01;
    private LinearLayout mLlType_05_04;
    private LinearLayout mLlType_05_05;
    private LinearLayout mLlType_06;
    private TextView mTvType_06_01;
    private LinearLayout mLlType_06_04;
    private LinearLayout mLlType_06_05;
    private LinearLayout mLlType_07;
    private TextView mTvType_07_01;
    private LinearLayout mLlType_07_04;
    private LinearLayout mLlType_07_05;
    private LinearLayout mLlType_07_06;
    private LinearLayout mLlType_07_07;
    private LinearLayout mLlType_07_08;
    private LinearLayout mLlType_08;
    private TextView mTvType_08_01;
    private LinearLayout mLlType_08_01;
    private LinearLayout mLlType_08_02;
    private LinearLayout mLlType_09;
    private TextView mTvType_09_01;
    private LinearLayout mLlType_09_01;
    private LinearLayout mLlType_09_02;
    private LinearLayout mLlType_10;
    private TextView mTvType_10_01;
    private LinearLayout mLlType_10_01;
    /**
     * The bottom button that initViews binds to btn_bottom and wires to this fragment's onClick.
     * bindWithdrawalInfo rewrites its label to match the action onClick will take.
     */
    private Button mButtomBottom;
    private boolean mAvailableWithdrawal;
    private long mBalance;
    private int mGiftCount;
    private TextView mTextBalance;
    private TextView mTextGift;
    private View mButtomBottomBar;
    private Button mButtomBottom02;

    @Override
    public void onAttach(Activity activity) {
        // The value returned by getArguments() is not kept; no field is filled from the arguments.
        super.onAttach(activity);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The analytics instance is fetched here, before initViews returns, because
        // onActivityCreated and onResume both log through mFirebaseAnalytics and would fail on a
        // null reference if this ran later.
        View v = inflater.inflate(R.layout.fragment_config_withdrawal_2nd, container, false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        return initViews(v);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The two setup calls come before the check message is sent, because
        // requestLeaveMemberCheck reads mRequestQueue and mPreferences when it runs.
        super.onActivityCreated(savedInstanceState);
        initialRequestQueue();
        initialPreference();

        // Starts the flow: onHandleMessage maps REQUEST_WITHDRAWAL_CHECK to
        // requestLeaveMemberCheck, and nothing else on screen is filled until its response comes
        // back.
        sendMessage(REQUEST_WITHDRAWAL_CHECK);

        Bundle params = new Bundle();
        // The seed keeps only the low 16 bits of SeedBank.value() XOR the constant. In the loop, +
        // binds tighter than ^, so each character is shifted by KeyTable entry ^ (seed + seed +
        // index). For example, with seed 5 at index 1 the added amount is entry ^ 11.
        short firstParamSeed = (short) (SeedBank.value() ^ 0x1a42);
        // The array is sized by the literal's char count, and the loop's final index is passed as
        // the count to new String, so only the slots the loop actually filled become the parameter
        // key.
        int[] firstParamCodes = new int["".length()];
        CharCursor firstParamCursor = new CharCursor("");
        int firstParamIndex = 0;
        while (firstParamCursor.hasNext()) {
            int ch = firstParamCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The table index wraps with index % KeyTable.values.length, so literals longer than
            // the table reuse its entries from the start.
            firstParamCodes[firstParamIndex] = codec.fromCode((KeyTable.values[firstParamIndex % KeyTable.values.length] ^ firstParamSeed + firstParamSeed + firstParamIndex) + codec.toCode(ch));
            firstParamIndex++;
        }
        // The same screen-name resource is stored under each of the three runtime-built keys in
        // this bundle. If two keys come out equal, the later putString simply replaces the earlier
        // one.
        params.putString(new String(firstParamCodes, 0, firstParamIndex), getResources().getString(R.string.google_analytics_config_withdrawal));
        // The constant is an int with its high bits set, but the cast to short drops everything
        // above bit 15. In effect only the low 16 bits of the XOR survive, and they are read as a
        // signed value.
        short secondParamSeed = (short) (SeedProvider.value() ^ 0xffff8f3d);
        int[] secondParamCodes = new int["".length()];
        CharCursor secondParamCursor = new CharCursor("");
        int secondParamIndex = 0;
        while (secondParamCursor.hasNext()) {
            int ch = secondParamCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // This key subtracts (2 × seed + index) from each character code, so each position
            // gets a different offset even when characters repeat.
            secondParamCodes[secondParamIndex] = codec.fromCode(codec.toCode(ch) - (secondParamSeed + secondParamSeed + secondParamIndex));
            secondParamIndex++;
        }
        params.putString(new String(secondParamCodes, 0, secondParamIndex), getResources().getString(R.string.google_analytics_config_withdrawal));
        // Two values come from SeedRegistry: a seed and a step. Both are added to each code along
        // with the index, so the shift grows by one per character.
        short thirdParamSeed = (short) (SeedRegistry.value() ^ 0xffffba84);
        short thirdParamStep = (short) (SeedRegistry.value() ^ 0xffffece6);
        int[] thirdParamCodes = new int["".length()];
        CharCursor thirdParamCursor = new CharCursor("");
        int thirdParamIndex = 0;
        while (thirdParamCursor.hasNext()) {
            int ch = thirdParamCursor.next();
            CharCodec codec = CharCodec.of(ch);
            thirdParamCodes[thirdParamIndex] = codec.fromCode(thirdParamSeed + thirdParamIndex + codec.toCode(ch) + thirdParamStep);
            thirdParamIndex++;
        }
        params.putString(new String(thirdParamCodes, 0, thirdParamIndex), getResources().getString(R.string.google_analytics_config_withdrawal));
        // The event name subtracts three times the seed plus the index from each code. logEvent
        // then sends the bundle built above under that name.
        short eventSeed = (short) (SeedProvider.value() ^ 0xffffe5e9);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventIndex = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventCodes[eventIndex] = codec.fromCode(codec.toCode(ch) - (eventSeed + eventSeed + eventSeed + eventIndex));
            eventIndex++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventIndex), params);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so the screen event repeats each time the fragment comes back to
        // the foreground. The one in onActivityCreated fires once per view creation.
        Bundle params = new Bundle();
        String screenName = getResources().getString(R.string.google_analytics_config_withdrawal);
        short paramSeed = (short) (SeedHolder.value() ^ 0xffffada4);
        int[] paramCodes = new int["".length()];
        CharCursor paramCursor = new CharCursor("");
        int paramIndex = 0;
        while (paramCursor.hasNext()) {
            int ch = paramCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // The parentheses make this seed ^ index, which is then subtracted. Without them, -
            // would bind first and give a different key.
            paramCodes[paramIndex] = codec.fromCode(codec.toCode(ch) - (paramSeed ^ paramIndex));
            paramIndex++;
        }
        params.putString(new String(paramCodes, 0, paramIndex), screenName);
        // The event name uses the KeyTable form: entry ^ (2 × seed + index) is added to each code.
        short eventSeed = (short) (SeedState.value() ^ 0x73b2);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventIndex = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventCodes[eventIndex] = codec.fromCode((KeyTable.values[eventIndex % KeyTable.values.length] ^ eventSeed + eventSeed + eventIndex) + codec.toCode(ch));
            eventIndex++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventIndex), params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // All six strings below are rebuilt on every click, before the switch, even for ids that
        // use none of them. The switch then picks the branch by view id.
        int id = view.getId();
        short defaultValueSeed = (short) (SeedRegistry.value() ^ 0xffffe853);
        int[] defaultValueCodes = new int["".length()];
        CharCursor defaultValueCursor = new CharCursor("");
        int defaultValueIndex = 0;
        while (defaultValueCursor.hasNext()) {
            int ch = defaultValueCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // defaultValue shifts each code up by 2 × seed + index. It later fills the value slot
            // when the button leads to a screen with no item-specific value.
            defaultValueCodes[defaultValueIndex] = codec.fromCode(defaultValueSeed + defaultValueSeed + defaultValueIndex + codec.toCode(ch));
            defaultValueIndex++;
        }
        String defaultValue = new String(defaultValueCodes, 0, defaultValueIndex);
        short actionSeed = (short) (SeedRegistry.value() ^ 0xffff8b82);
        short actionStep = (short) (SeedRegistry.value() ^ 0xffff8625);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionIndex = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // * binds tighter than ^, so each character is shifted by (index × step) ^ seed. The
            // resulting action string is the intent action for every screen change started from
            // this method except the authentication step.
            actionCodes[actionIndex] = codec.fromCode((actionIndex * actionStep ^ actionSeed) + codec.toCode(ch));
            actionIndex++;
        }
        String action = new String(actionCodes, 0, actionIndex);
        short buttonTextKeySeed = (short) (SeedState.value() ^ 0x3cd);
        int[] buttonTextKeyCodes = new int["".length()];
        CharCursor buttonTextKeyCursor = new CharCursor("");
        int buttonTextKeyIndex = 0;
        while (buttonTextKeyCursor.hasNext()) {
            int ch = buttonTextKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // buttonTextKey adds 3 × seed + index. It is the bundle key under which the next
            // screen receives its button caption.
            buttonTextKeyCodes[buttonTextKeyIndex] = codec.fromCode(buttonTextKeySeed + buttonTextKeySeed + buttonTextKeySeed + buttonTextKeyIndex + codec.toCode(ch));
            buttonTextKeyIndex++;
        }
        String buttonTextKey = new String(buttonTextKeyCodes, 0, buttonTextKeyIndex);
        short extraKeySeed = (short) (SeedSource.value() ^ 0xffff979f);
        short extraKeyStep = (short) (SeedSource.value() ^ 0xffffacdf);
        int[] extraKeyCodes = new int["".length()];
        CharCursor extraKeyCursor = new CharCursor("");
        int extraKeyIndex = 0;
        while (extraKeyCursor.hasNext()) {
            int ch = extraKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // extraKey adds KeyTable entry ^ (2 × seed + index × step). Every branch that uses it
            // stores an empty string under it.
            extraKeyCodes[extraKeyIndex] = codec.fromCode((KeyTable.values[extraKeyIndex % KeyTable.values.length] ^ extraKeySeed + extraKeySeed + extraKeyIndex * extraKeyStep) + codec.toCode(ch));
            extraKeyIndex++;
        }
        String extraKey = new String(extraKeyCodes, 0, extraKeyIndex);
        short valueKeySeed = (short) (SeedBank.value() ^ 0x1114);
        int[] valueKeyCodes = new int["".length()];
        CharCursor valueKeyCursor = new CharCursor("");
        int valueKeyIndex = 0;
        while (valueKeyCursor.hasNext()) {
            int ch = valueKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // valueKey subtracts KeyTable entry ^ (seed + index). It carries defaultValue or an
            // item-specific value, depending on the branch.
            valueKeyCodes[valueKeyIndex] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[valueKeyIndex % KeyTable.values.length] ^ valueKeySeed + valueKeyIndex));
            valueKeyIndex++;
        }
        String valueKey = new String(valueKeyCodes, 0, valueKeyIndex);
        short typeKeySeed = (short) (SeedPool.value() ^ 0x6df6);
        int[] typeKeyCodes = new int["".length()];
        CharCursor typeKeyCursor = new CharCursor("");
        int typeKeyIndex = 0;
        while (typeKeyCursor.hasNext()) {
            int ch = typeKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // typeKey adds (seed ^ index). It carries the integer screen type: 260 in most
            // branches, 5 in the gift branch.
            typeKeyCodes[typeKeyIndex] = codec.fromCode((typeKeySeed ^ typeKeyIndex) + codec.toCode(ch));
            typeKeyIndex++;
        }
        String typeKey = new String(typeKeyCodes, 0, typeKeyIndex);

        switch (id) {
            case R.id.btn_bottom_02:{
                // Opens the target screen with type 260 and the default value. setPackage
                // restricts resolution to this app, and finishing the activity keeps Back from
                // returning to this withdrawal screen.
                Intent intent = new Intent(action);
                Bundle bundle = new Bundle();
                bundle.putInt(typeKey, 260);
                bundle.putString(valueKey, defaultValue);
                bundle.putString(extraKey, "");
                bundle.putString(buttonTextKey, getString(R.string.config_text_withdrawal_btn_02));
                intent.putExtras(bundle);
                intent.setPackage(getActivity().getPackageName());
                startActivity(intent);
                getActivity().finish();
                break;
            }
            case R.id.btn_bottom:{
                // Guards against taps before the check response has been parsed, or after parsing
                // failed.
                if (mWithdrawalVO == null)
                    break;
                String enYn = mWithdrawalVO.getWithdrawalAbleYn();
                short ynSeed = (short) (SeedProvider.value() ^ 0xffff901c);
                int[] ynCodes = new int["".length()];
                CharCursor ynCursor = new CharCursor("");
                int ynIndex = 0;
                while (ynCursor.hasNext()) {
                    int ch = ynCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // yn is the flag value every Y/N field is compared against. Calling
                    // yn.equals(...) keeps null fields from throwing, since equals(null) is simply
                    // false.
                    ynCodes[ynIndex] = codec.fromCode(codec.toCode(ch) - (ynSeed + ynIndex));
                    ynIndex++;
                }
                String yn = new String(ynCodes, 0, ynIndex);
                // When the member may withdraw, the dialog text depends on which of the three
                // fee-type leftovers remain. content starts at 09_01, which is also what the
                // none-remain branch picks.
                if(yn.equals(enYn)){
                    String content = getString(R.string.config_text_withdrawal_09_01);
                    // The all-three case must be tested first, otherwise the pair tests below
                    // would catch it. For example, refund fee and accumulated money matching but
                    // SD refund fee not reaches the third test and picks 08_02; only accumulated
                    // money matching falls to 07_09.
                    if(yn.equals(mWithdrawalVO.getRefundFeeRmnYn())&&yn.equals(mWithdrawalVO.getAccumMoneyRmnYn())&&yn.equals(mWithdrawalVO.getSdMoneyRefundFeeRmnYn())){
                        content= getString(R.string.config_text_withdrawal_08_01);
                    }else if(!yn.equals(mWithdrawalVO.getRefundFeeRmnYn()) && !yn.equals(mWithdrawalVO.getAccumMoneyRmnYn()) && !yn.equals(mWithdrawalVO.getSdMoneyRefundFeeRmnYn())){
                        content= getString(R.string.config_text_withdrawal_09_01);
                    }else if(yn.equals(mWithdrawalVO.getRefundFeeRmnYn())&&yn.equals(mWithdrawalVO.getAccumMoneyRmnYn())){
                        content= getString(R.string.config_text_withdrawal_08_02);
                    }else if(yn.equals(mWithdrawalVO.getAccumMoneyRmnYn())&&yn.equals(mWithdrawalVO.getSdMoneyRefundFeeRmnYn())){
                        content= getString(R.string.config_text_withdrawal_08_03);
                    }else if(yn.equals(mWithdrawalVO.getRefundFeeRmnYn())&&yn.equals(mWithdrawalVO.getSdMoneyRefundFeeRmnYn())){
                        content= getString(R.string.config_text_withdrawal_08_04);
                    }else if(yn.equals(mWithdrawalVO.getRefundFeeRmnYn())){
                        content= getString(R.string.config_text_withdrawal_06_07);
                    }else if(yn.equals(mWithdrawalVO.getAccumMoneyRmnYn())){
                        content= getString(R.string.config_text_withdrawal_07_09);
                    }else if(yn.equals(mWithdrawalVO.getSdMoneyRefundFeeRmnYn())){
                        content= getString(R.string.config_text_withdrawal_14_05);
                    }

                    // Negative only dismisses. Positive starts the authentication screen, and the
                    // withdrawal request itself is sent only after that screen returns.
                    new SSGAlertDialog.Builder(getContext())
                            .setMessage(content)
                            .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    short authActionSeed = (short) (SeedStore.value() ^ 0xffffdd44);
                                    short authActionStep = (short) (SeedStore.value() ^ 0xffff9ce8);
                                    int[] authActionCodes = new int["".length()];
                                    CharCursor authActionCursor = new CharCursor("");
                                    int authActionIndex = 0;
                                    while (authActionCursor.hasNext()) {
                                        int ch = authActionCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        // The auth action subtracts (index × step) ^ seed from
                                        // each code.
                                        authActionCodes[authActionIndex] = codec.fromCode(codec.toCode(ch) - (authActionIndex * authActionStep ^ authActionSeed));
                                        authActionIndex++;
                                    }
                                    Intent intent = new Intent(new String(authActionCodes, 0, authActionIndex));
                                    short firstExtraSeed = (short) (SeedSource.value() ^ 0xffffc9a3);
                                    int[] firstExtraCodes = new int["".length()];
                                    CharCursor firstExtraCursor = new CharCursor("");
                                    int firstExtraIndex = 0;
                                    while (firstExtraCursor.hasNext()) {
                                        int ch = firstExtraCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        firstExtraCodes[firstExtraIndex] = codec.fromCode(firstExtraSeed + firstExtraIndex + codec.toCode(ch));
                                        firstExtraIndex++;
                                    }
                                    // The two int extras, 2 and 5, are passed under runtime-built
                                    // keys. No other code in this class reads them.
                                    intent.putExtra(new String(firstExtraCodes, 0, firstExtraIndex), 2);
                                    short secondExtraSeed = (short) (SeedSource.value() ^ 0xffffc15e);
                                    short secondExtraStep = (short) (SeedSource.value() ^ 0xffff9ba7);
                                    int[] secondExtraCodes = new int["".length()];
                                    CharCursor secondExtraCursor = new CharCursor("");
                                    int secondExtraIndex = 0;
                                    while (secondExtraCursor.hasNext()) {
                                        int ch = secondExtraCursor.next();
                                        CharCodec codec = CharCodec.of(ch);
                                        secondExtraCodes[secondExtraIndex] = codec.fromCode(secondExtraSeed + secondExtraIndex + codec.toCode(ch) - secondExtraStep);
                                        secondExtraIndex++;
                                    }
                                    intent.putExtra(new String(secondExtraCodes, 0, secondExtraIndex), 5);
                                    intent.setPackage(getActivity().getPackageName());
                                    // The request is started through the host activity with code
                                    // 61, which matches REQUEST_SSGPAY_AUTH_01 in
                                    // handleActivityResult. The result therefore reaches this
                                    // fragment only through that method.
                                    getActivity().startActivityForResult(intent, 61);
                                }
                            })
                            .create()
                            .show();

                }else{
                    // When withdrawal is not allowed, the first matching flag decides the next
                    // screen, in this order: SFC membership, refund process, remaining gifts, cash
                    // money, SD money, SD refund process. bindWithdrawalInfo labels the button in
                    // the same order.
                    Intent intent;
                    intent = new Intent(action);
                    Bundle bundle = new Bundle();
                    // SFC membership leads to type 260 with its own runtime-built value and the
                    // 02_09 caption, which is the label bindWithdrawalInfo gives the button in
                    // this case.
                    if(yn.equals(mWithdrawalVO.getSfcMemYn())){
                        bundle.putInt(typeKey, 260);
                        short sfcValueSeed = (short) (SeedBank.value() ^ 0x5a5d);
                        short sfcValueStep = (short) (SeedBank.value() ^ 0xfc0);
                        int[] sfcValueCodes = new int["".length()];
                        CharCursor sfcValueCursor = new CharCursor("");
                        int sfcValueIndex = 0;
                        while (sfcValueCursor.hasNext()) {
                            int ch = sfcValueCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // This value subtracts seed + index and then adds the step.
                            sfcValueCodes[sfcValueIndex] = codec.fromCode(codec.toCode(ch) - (sfcValueSeed + sfcValueIndex) + sfcValueStep);
                            sfcValueIndex++;
                        }
                        bundle.putString(valueKey, new String(sfcValueCodes, 0, sfcValueIndex));
                        bundle.putString(extraKey, "");
                        bundle.putString(buttonTextKey, getString(R.string.config_text_withdrawal_02_09));
                        intent.putExtras(bundle);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                        getActivity().finish();
                    }else if(yn.equals(mWithdrawalVO.getRefundPrcYn())){
                        bundle.putInt(typeKey, 260);
                        short refundValueSeed = (short) (SeedSource.value() ^ 0xffffe5b6);
                        short refundValueStep = (short) (SeedSource.value() ^ 0xffff9178);
                        int[] refundValueCodes = new int["".length()];
                        CharCursor refundValueCursor = new CharCursor("");
                        int refundValueIndex = 0;
                        while (refundValueCursor.hasNext()) {
                            int ch = refundValueCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            // The refund value subtracts KeyTable entry ^ (index × step + seed).
                            refundValueCodes[refundValueIndex] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[refundValueIndex % KeyTable.values.length] ^ refundValueIndex * refundValueStep + refundValueSeed));
                            refundValueIndex++;
                        }
                        bundle.putString(valueKey, new String(refundValueCodes, 0, refundValueIndex));
                        bundle.putString(extraKey, "");
                        bundle.putString(buttonTextKey, getString(R.string.config_text_withdrawal_btn_02));
                        intent.putExtras(bundle);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                        getActivity().finish();

                    }else if(yn.equals(mWithdrawalVO.getGiftRmnYn())){
                        // The gift branch sends a fresh bundle holding only type 5. The bundle
                        // built above is left unused on this path, so no value, extra or caption
                        // is passed.
                        Bundle bundle_02 = new Bundle();
                        bundle_02.putInt(typeKey, 5);
                        intent.putExtras(bundle_02);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                        getActivity().finish();

                    }else if(yn.equals(mWithdrawalVO.getCashMoneyRmnYn())){
                        // Cash money reuses the same extras as the secondary button: type 260,
                        // defaultValue and the btn_02 caption.
                        bundle.putInt(typeKey, 260);
                        bundle.putString(valueKey, defaultValue);
                        bundle.putString(extraKey, "");
                        bundle.putString(buttonTextKey, getString(R.string.config_text_withdrawal_btn_02));
                        intent.putExtras(bundle);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                        getActivity().finish();
                    }else if(yn.equals(mWithdrawalVO.getSdMoneyRmnYn())){
                        // Both SD branches only close the activity and open no other screen. If no
                        // flag matches at all, the tap does nothing and the screen stays.
                        getActivity().finish();
                    }
                    else if(yn.equals(mWithdrawalVO.getSdMoneyRefundPrcYn())){
                        getActivity().finish();
                    }

                }
            } //R.id.btn_bottom
            // Ends the btn_bottom case; without it execution would fall into default and also log
            // the unknown-id message.
            break;

            default:
                short unknownIdSeed = (short) (SeedHolder.value() ^ 0xffffb052);
                short unknownIdStep = (short) (SeedHolder.value() ^ 0xffffeee3);
                int[] unknownIdCodes = new int["".length()];
                CharCursor unknownIdCursor = new CharCursor("");
                int unknownIdIndex = 0;
                while (unknownIdCursor.hasNext()) {
                    int ch = unknownIdCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Any other clicked id only writes a debug log line built from seed + index
                    // plus a step subtracted from each code.
                    unknownIdCodes[unknownIdIndex] = codec.fromCode(codec.toCode(ch) - (unknownIdSeed + unknownIdIndex) - unknownIdStep);
                    unknownIdIndex++;
                }
                Logger.logDebug(new String(unknownIdCodes, 0, unknownIdIndex));
                break;
        }
    }


    @Override
    protected void onHandleMessage(int msg, Bundle bundle) {
        // Central dispatcher for the fragment's message codes. Check → request, check complete →
        // bind, withdrawal → request, and withdrawal success chains into the completion handling.
        switch (msg) {
            case REQUEST_WITHDRAWAL_CHECK:
                requestLeaveMemberCheck();
                break;
            case COMPLETE_WITHDRAWAL_CHECK:
                bindWithdrawalInfo(bundle);
                break;

            case REQUEST_WITHDRAWAL:
                requestLeaveMember();
                break;
            case RESPONSE_WITHDRAWAL_SUCCESS:
                // Success goes straight to FIDO_DEREG_SUCCESS, and FIDO_DEREG_FAIL shares its
                // block, so either outcome ends the same way.
                sendMessage(FIDO_DEREG_SUCCESS);
                break;
            case FIDO_DEREG_SUCCESS:
            case FIDO_DEREG_FAIL: {
                // A Handler built with no arguments binds to the calling thread's Looper, so the
                // completion task runs on the thread that handled this message.
                Handler handler = new Handler();
                Runnable completionTask = new Runnable() {
                    @Override
                    public void run() {
                        // Order matters: the progress dialog is dismissed and app state cleared
                        // before the dialog is shown. Its positive button restarts the app, and
                        // there is no negative button.
                        mProgress.dismiss();
                        AppManager.appClear();

                        new SSGAlertDialog.Builder(getContext())
                                .setMessage(R.string.config_text_withdrawal_popup_02)
                                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        SSGCheckRestart.restartApp(getActivity());
                                    }
                                })
                                .create()
                                .show();
                    }
                };
                // 리플렉션으로 Handler 메서드를 호출
                try {
                    // The Handler method is reached by reflection. A class name and a method name
                    // are built at runtime, and the parameter types are the class built next plus
                    // long.
                    short handlerClassSeed = (short) (SeedRegistry.value() ^ 0xffffda7b);
                    short handlerClassStep = (short) (SeedRegistry.value() ^ 0xffffa37d);
                    int[] handlerClassCodes = new int["".length()];
                    CharCursor handlerClassCursor = new CharCursor("");
                    int handlerClassIndex = 0;
                    while (handlerClassCursor.hasNext()) {
                        int ch = handlerClassCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        handlerClassCodes[handlerClassIndex] = codec.fromCode(codec.toCode(ch) - (handlerClassIndex * handlerClassStep ^ handlerClassSeed));
                        handlerClassIndex++;
                    }
                    Class<?> handlerClass = Class.forName(new String(handlerClassCodes, 0, handlerClassIndex));
                    Class<?>[] parameterTypes = new Class<?>[2];
                    short taskClassSeed = (short) (SeedHolder.value() ^ 0xffffdbd2);
                    int[] taskClassCodes = new int["".length()];
                    CharCursor taskClassCursor = new CharCursor("");
                    int taskClassIndex = 0;
                    while (taskClassCursor.hasNext()) {
                        int ch = taskClassCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        taskClassCodes[taskClassIndex] = codec.fromCode(taskClassSeed + taskClassIndex + codec.toCode(ch));
                        taskClassIndex++;
                    }
                    parameterTypes[0] = Class.forName(new String(taskClassCodes, 0, taskClassIndex));
                    // The argument array pairs completionTask with 0L, matching the two parameter
                    // types. A change to either side must keep the types and their order in step.
                    parameterTypes[1] = long.class;
                    Object[] arguments = {completionTask, 0L};
                    short methodNameSeed = (short) (SeedHolder.value() ^ 0xffff918f);
                    short methodNameStep = (short) (SeedHolder.value() ^ 0xffffc8d7);
                    int[] methodNameCodes = new int["".length()];
                    CharCursor methodNameCursor = new CharCursor("");
                    int methodNameIndex = 0;
                    while (methodNameCursor.hasNext()) {
                        int ch = methodNameCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        methodNameCodes[methodNameIndex] = codec.fromCode(methodNameSeed + methodNameIndex + codec.toCode(ch) - methodNameStep);
                        methodNameIndex++;
                    }
                    // getMethod finds only public methods, including inherited ones. A missing
                    // class or method throws here and is turned into an unchecked throw below.
                    Method method = handlerClass.getMethod(new String(methodNameCodes, 0, methodNameIndex), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(handler, arguments);
                    } catch (InvocationTargetException e) {
                        // Rethrowing the cause means an exception thrown inside the invoked method
                        // surfaces as itself, not wrapped in InvocationTargetException.
                        throw e.getCause();
                    }
                } catch (Throwable t) {
                    // Any Throwable from the lookup or the call escapes onHandleMessage unwrapped.
                    // The throw keyword is only there for the compiler, since sneakyThrow never
                    // returns.
                    throw sneakyThrow(t);
                }
                break;
            }

            default:
                // Everything else goes to the base class, including 24, 999, 10000, 999999999,
                // RESPONSE_WITHDRAWAL_FAILURE and any nonzero server result code forwarded by the
                // response listeners.
                super.onHandleMessage(msg, bundle);
                break;
        }
    }

    // 검사 예외를 선언 없이 그대로 다시 던짐
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic types are erased, so the cast to T does not check anything at run time and the
        // original throwable is thrown as-is. The RuntimeException return type lets callers write
        // throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * 회원탈퇴 가능여부 정보 표시
     *
     * @param bundle
     */
    private void bindWithdrawalInfo(Bundle bundle) {
        // Every label and helper string is built up front, even if the bundle turns out to be null
        // or missing the key. separator joins the date parts, and enStr is the flag value each Y/N
        // field is compared with.
        short separatorSeed = (short) (SeedHolder.value() ^ 0xffffcf0c);
        int[] separatorCodes = new int["".length()];
        CharCursor separatorCursor = new CharCursor("");
        int separatorIndex = 0;
        while (separatorCursor.hasNext()) {
            int ch = separatorCursor.next();
            CharCodec codec = CharCodec.of(ch);
            separatorCodes[separatorIndex] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[separatorIndex % KeyTable.values.length] ^ separatorSeed + separatorIndex));
            separatorIndex++;
        }
        String separator = new String(separatorCodes, 0, separatorIndex);
        short enSeed = (short) (SeedHolder.value() ^ 0xffffdb89);
        int[] enCodes = new int["".length()];
        CharCursor enCursor = new CharCursor("");
        int enIndex = 0;
        while (enCursor.hasNext()) {
            int ch = enCursor.next();
            CharCodec codec = CharCodec.of(ch);
            enCodes[enIndex] = codec.fromCode((enSeed ^ enIndex) + codec.toCode(ch));
            enIndex++;
        }
        String enStr = new String(enCodes, 0, enIndex);
        short sdRefundFeeAmtSeed = (short) (SeedStore.value() ^ 0xffffff7b);
        short sdRefundFeeAmtStep = (short) (SeedStore.value() ^ 0xffff88a0);
        int[] sdRefundFeeAmtCodes = new int["".length()];
        CharCursor sdRefundFeeAmtCursor = new CharCursor("");
        int sdRefundFeeAmtIndex = 0;
        while (sdRefundFeeAmtCursor.hasNext()) {
            int ch = sdRefundFeeAmtCursor.next();
            CharCodec codec = CharCodec.of(ch);
            sdRefundFeeAmtCodes[sdRefundFeeAmtIndex] = codec.fromCode(codec.toCode(ch) - (sdRefundFeeAmtSeed + sdRefundFeeAmtIndex) - sdRefundFeeAmtStep);
            sdRefundFeeAmtIndex++;
        }
        String sdRefundFeeAmtLabel = new String(sdRefundFeeAmtCodes, 0, sdRefundFeeAmtIndex);
        short sdRefundFeeRmnSeed = (short) (SeedState.value() ^ 0x6963);
        int[] sdRefundFeeRmnCodes = new int["".length()];
        CharCursor sdRefundFeeRmnCursor = new CharCursor("");
        int sdRefundFeeRmnIndex = 0;
        while (sdRefundFeeRmnCursor.hasNext()) {
            int ch = sdRefundFeeRmnCursor.next();
            CharCodec codec = CharCodec.of(ch);
            sdRefundFeeRmnCodes[sdRefundFeeRmnIndex] = codec.fromCode(codec.toCode(ch) - (sdRefundFeeRmnSeed + sdRefundFeeRmnIndex));
            sdRefundFeeRmnIndex++;
        }
        String sdRefundFeeRmnLabel = new String(sdRefundFeeRmnCodes, 0, sdRefundFeeRmnIndex);
        short sdMoneyAmtSeed = (short) (SeedSource.value() ^ 0xffffd543);
        short sdMoneyAmtStep = (short) (SeedSource.value() ^ 0xffffcd7a);
        int[] sdMoneyAmtCodes = new int["".length()];
        CharCursor sdMoneyAmtCursor = new CharCursor("");
        int sdMoneyAmtIndex = 0;
        while (sdMoneyAmtCursor.hasNext()) {
            int ch = sdMoneyAmtCursor.next();
            CharCodec codec = CharCodec.of(ch);
            sdMoneyAmtCodes[sdMoneyAmtIndex] = codec.fromCode(codec.toCode(ch) - (sdMoneyAmtSeed + sdMoneyAmtIndex) + sdMoneyAmtStep);
            sdMoneyAmtIndex++;
        }
        String sdMoneyAmtLabel = new String(sdMoneyAmtCodes, 0, sdMoneyAmtIndex);
        short sdMoneyRmnSeed = (short) (SeedBank.value() ^ 0x6551);
        short sdMoneyRmnStep = (short) (SeedBank.value() ^ 0xec7);
        int[] sdMoneyRmnCodes = new int["".length()];
        CharCursor sdMoneyRmnCursor = new CharCursor("");
        int sdMoneyRmnIndex = 0;
        while (sdMoneyRmnCursor.hasNext()) {
            int ch = sdMoneyRmnCursor.next();
            CharCodec codec = CharCodec.of(ch);
            sdMoneyRmnCodes[sdMoneyRmnIndex] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[sdMoneyRmnIndex % KeyTable.values.length] ^ sdMoneyRmnIndex * sdMoneyRmnStep + sdMoneyRmnSeed));
            sdMoneyRmnIndex++;
        }
        String sdMoneyRmnLabel = new String(sdMoneyRmnCodes, 0, sdMoneyRmnIndex);
        short accumMoneyAmtSeed = (short) (SeedSource.value() ^ 0xffffd5c0);
        short accumMoneyAmtStep = (short) (SeedSource.value() ^ 0xffffafac);
        int[] accumMoneyAmtCodes = new int["".length()];
        CharCursor accumMoneyAmtCursor = new CharCursor("");
        int accumMoneyAmtIndex = 0;
        while (accumMoneyAmtCursor.hasNext()) {
            int ch = accumMoneyAmtCursor.next();
            CharCodec codec = CharCodec.of(ch);
            accumMoneyAmtCodes[accumMoneyAmtIndex] = codec.fromCode(codec.toCode(ch) - (accumMoneyAmtIndex * accumMoneyAmtStep ^ accumMoneyAmtSeed));
            accumMoneyAmtIndex++;
        }
        String accumMoneyAmtLabel = new String(accumMoneyAmtCodes, 0, accumMoneyAmtIndex);
        short accumMoneyRmnSeed = (short) (SeedBank.value() ^ 0x7bc);
        int[] accumMoneyRmnCodes = new int["".length()];
        CharCursor accumMoneyRmnCursor = new CharCursor("");
        int accumMoneyRmnIndex = 0;
        while (accumMoneyRmnCursor.hasNext()) {
            int ch = accumMoneyRmnCursor.next();
            CharCodec codec = CharCodec.of(ch);
            accumMoneyRmnCodes[accumMoneyRmnIndex] = codec.fromCode(accumMoneyRmnSeed + accumMoneyRmnIndex + codec.toCode(ch));
            accumMoneyRmnIndex++;
        }
        String accumMoneyRmnLabel = new String(accumMoneyRmnCodes, 0, accumMoneyRmnIndex);
        short refundFeeAmtSeed = (short) (SeedRegistry.value() ^ 0xffff9e01);
        short refundFeeAmtStep = (short) (SeedRegistry.value() ^ 0xfffff9af);
        int[] refundFeeAmtCodes = new int["".length()];
        CharCursor refundFeeAmtCursor = new CharCursor("");
        int refundFeeAmtIndex = 0;
        while (refundFeeAmtCursor.hasNext()) {
            int ch = refundFeeAmtCursor.next();
            CharCodec codec = CharCodec.of(ch);
            refundFeeAmtCodes[refundFeeAmtIndex] = codec.fromCode(refundFeeAmtSeed + refundFeeAmtIndex + codec.toCode(ch) - refundFeeAmtStep);
            refundFeeAmtIndex++;
        }
        String refundFeeAmtLabel = new String(refundFeeAmtCodes, 0, refundFeeAmtIndex);
        short refundFeeRmnSeed = (short) (SeedRegistry.value() ^ 0xffffd157);
        int[] refundFeeRmnCodes = new int["".length()];
        CharCursor refundFeeRmnCursor = new CharCursor("");
        int refundFeeRmnIndex = 0;
        while (refundFeeRmnCursor.hasNext()) {
            int ch = refundFeeRmnCursor.next();
            CharCodec codec = CharCodec.of(ch);
            refundFeeRmnCodes[refundFeeRmnIndex] = codec.fromCode(codec.toCode(ch) - (refundFeeRmnSeed ^ refundFeeRmnIndex));
            refundFeeRmnIndex++;
        }
        String refundFeeRmnLabel = new String(refundFeeRmnCodes, 0, refundFeeRmnIndex);
        short cashMoneyAmtSeed = (short) (SeedProvider.value() ^ 0xfffff1af);
        int[] cashMoneyAmtCodes = new int["".length()];
        CharCursor cashMoneyAmtCursor = new CharCursor("");
        int cashMoneyAmtIndex = 0;
        while (cashMoneyAmtCursor.hasNext()) {
            int ch = cashMoneyAmtCursor.next();
            CharCodec codec = CharCodec.of(ch);
            cashMoneyAmtCodes[cashMoneyAmtIndex] = codec.fromCode((KeyTable.values[cashMoneyAmtIndex % KeyTable.values.length] ^ cashMoneyAmtSeed + cashMoneyAmtSeed + cashMoneyAmtIndex) + codec.toCode(ch));
            cashMoneyAmtIndex++;
        }
        String cashMoneyAmtLabel = new String(cashMoneyAmtCodes, 0, cashMoneyAmtIndex);
        short cashMoneyRmnSeed = (short) (SeedState.value() ^ 0x3818);
        int[] cashMoneyRmnCodes = new int["".length()];
        CharCursor cashMoneyRmnCursor = new CharCursor("");
        int cashMoneyRmnIndex = 0;
        while (cashMoneyRmnCursor.hasNext()) {
            int ch = cashMoneyRmnCursor.next();
            CharCodec codec = CharCodec.of(ch);
            cashMoneyRmnCodes[cashMoneyRmnIndex] = codec.fromCode(codec.toCode(ch) - (cashMoneyRmnSeed + cashMoneyRmnSeed + cashMoneyRmnIndex));
            cashMoneyRmnIndex++;
        }
        String cashMoneyRmnLabel = new String(cashMoneyRmnCodes, 0, cashMoneyRmnIndex);
        short sendGiftCntSeed = (short) (SeedRegistry.value() ^ 0xfffff364);
        short sendGiftCntStep = (short) (SeedRegistry.value() ^ 0xffffd6ca);
        int[] sendGiftCntCodes = new int["".length()];
        CharCursor sendGiftCntCursor = new CharCursor("");
        int sendGiftCntIndex = 0;
        while (sendGiftCntCursor.hasNext()) {
            int ch = sendGiftCntCursor.next();
            CharCodec codec = CharCodec.of(ch);
            sendGiftCntCodes[sendGiftCntIndex] = codec.fromCode(sendGiftCntSeed + sendGiftCntIndex + codec.toCode(ch) + sendGiftCntStep);
            sendGiftCntIndex++;
        }
        String sendGiftCntLabel = new String(sendGiftCntCodes, 0, sendGiftCntIndex);
        short receiveGiftCntSeed = (short) (SeedStore.value() ^ 0xffffcce1);
        int[] receiveGiftCntCodes = new int["".length()];
        CharCursor receiveGiftCntCursor = new CharCursor("");
        int receiveGiftCntIndex = 0;
        while (receiveGiftCntCursor.hasNext()) {
            int ch = receiveGiftCntCursor.next();
            CharCodec codec = CharCodec.of(ch);
            receiveGiftCntCodes[receiveGiftCntIndex] = codec.fromCode(codec.toCode(ch) - (receiveGiftCntSeed + receiveGiftCntSeed + receiveGiftCntSeed + receiveGiftCntIndex));
            receiveGiftCntIndex++;
        }
        String receiveGiftCntLabel = new String(receiveGiftCntCodes, 0, receiveGiftCntIndex);
        short giftRmnSeed = (short) (SeedStore.value() ^ 0xffffa377);
        int[] giftRmnCodes = new int["".length()];
        CharCursor giftRmnCursor = new CharCursor("");
        int giftRmnIndex = 0;
        while (giftRmnCursor.hasNext()) {
            int ch = giftRmnCursor.next();
            CharCodec codec = CharCodec.of(ch);
            giftRmnCodes[giftRmnIndex] = codec.fromCode(giftRmnSeed + giftRmnSeed + giftRmnIndex + codec.toCode(ch));
            giftRmnIndex++;
        }
        String giftRmnLabel = new String(giftRmnCodes, 0, giftRmnIndex);
        short refundPrcAmtSeed = (short) (SeedStore.value() ^ 0xffffe617);
        short refundPrcAmtStep = (short) (SeedStore.value() ^ 0xffffd1c6);
        int[] refundPrcAmtCodes = new int["".length()];
        CharCursor refundPrcAmtCursor = new CharCursor("");
        int refundPrcAmtIndex = 0;
        while (refundPrcAmtCursor.hasNext()) {
            int ch = refundPrcAmtCursor.next();
            CharCodec codec = CharCodec.of(ch);
            refundPrcAmtCodes[refundPrcAmtIndex] = codec.fromCode((refundPrcAmtIndex * refundPrcAmtStep ^ refundPrcAmtSeed) + codec.toCode(ch));
            refundPrcAmtIndex++;
        }
        String refundPrcAmtLabel = new String(refundPrcAmtCodes, 0, refundPrcAmtIndex);
        short refundPrcSeed = (short) (SeedHolder.value() ^ 0xffffe437);
        int[] refundPrcCodes = new int["".length()];
        CharCursor refundPrcCursor = new CharCursor("");
        int refundPrcIndex = 0;
        while (refundPrcCursor.hasNext()) {
            int ch = refundPrcCursor.next();
            CharCodec codec = CharCodec.of(ch);
            refundPrcCodes[refundPrcIndex] = codec.fromCode(refundPrcSeed + refundPrcSeed + refundPrcSeed + refundPrcIndex + codec.toCode(ch));
            refundPrcIndex++;
        }
        String refundPrcLabel = new String(refundPrcCodes, 0, refundPrcIndex);
        short sfcRmnRwrdAmtSeed = (short) (SeedProvider.value() ^ 0xffffaecf);
        short sfcRmnRwrdAmtStep = (short) (SeedProvider.value() ^ 0xffffc797);
        int[] sfcRmnRwrdAmtCodes = new int["".length()];
        CharCursor sfcRmnRwrdAmtCursor = new CharCursor("");
        int sfcRmnRwrdAmtIndex = 0;
        while (sfcRmnRwrdAmtCursor.hasNext()) {
            int ch = sfcRmnRwrdAmtCursor.next();
            CharCodec codec = CharCodec.of(ch);
            sfcRmnRwrdAmtCodes[sfcRmnRwrdAmtIndex] = codec.fromCode((KeyTable.values[sfcRmnRwrdAmtIndex % KeyTable.values.length] ^ sfcRmnRwrdAmtSeed + sfcRmnRwrdAmtSeed + sfcRmnRwrdAmtIndex * sfcRmnRwrdAmtStep) + codec.toCode(ch));
            sfcRmnRwrdAmtIndex++;
        }
        String sfcRmnRwrdAmtLabel = new String(sfcRmnRwrdAmtCodes, 0, sfcRmnRwrdAmtIndex);
        short sfcJoinDdSeed = (short) (SeedHolder.value() ^ 0xffffd5f1);
        int[] sfcJoinDdCodes = new int["".length()];
        CharCursor sfcJoinDdCursor = new CharCursor("");
        int sfcJoinDdIndex = 0;
        while (sfcJoinDdCursor.hasNext()) {
            int ch = sfcJoinDdCursor.next();
            CharCodec codec = CharCodec.of(ch);
            sfcJoinDdCodes[sfcJoinDdIndex] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[sfcJoinDdIndex % KeyTable.values.length] ^ sfcJoinDdSeed + sfcJoinDdIndex));
            sfcJoinDdIndex++;
        }
        String sfcJoinDdLabel = new String(sfcJoinDdCodes, 0, sfcJoinDdIndex);
        short sfcMemSeed = (short) (SeedStore.value() ^ 0xfffffa0c);
        int[] sfcMemCodes = new int["".length()];
        CharCursor sfcMemCursor = new CharCursor("");
        int sfcMemIndex = 0;
        while (sfcMemCursor.hasNext()) {
            int ch = sfcMemCursor.next();
            CharCodec codec = CharCodec.of(ch);
            sfcMemCodes[sfcMemIndex] = codec.fromCode((sfcMemSeed ^ sfcMemIndex) + codec.toCode(ch));
            sfcMemIndex++;
        }
        String sfcMemLabel = new String(sfcMemCodes, 0, sfcMemIndex);
        short withdrawalAbleSeed = (short) (SeedState.value() ^ 0x3972);
        short withdrawalAbleStep = (short) (SeedState.value() ^ 0x73e2);
        int[] withdrawalAbleCodes = new int["".length()];
        CharCursor withdrawalAbleCursor = new CharCursor("");
        int withdrawalAbleIndex = 0;
        while (withdrawalAbleCursor.hasNext()) {
            int ch = withdrawalAbleCursor.next();
            CharCodec codec = CharCodec.of(ch);
            withdrawalAbleCodes[withdrawalAbleIndex] = codec.fromCode(codec.toCode(ch) - (withdrawalAbleSeed + withdrawalAbleIndex) - withdrawalAbleStep);
            withdrawalAbleIndex++;
        }
        String withdrawalAbleLabel = new String(withdrawalAbleCodes, 0, withdrawalAbleIndex);

        // A null bundle, or one without BUNDLE_KEY, leaves the screen unchanged and mWithdrawalVO
        // as it was.
        if (bundle != null) {
            short bundleKeySeed = (short) (SeedPool.value() ^ 0x1d8);
            int[] bundleKeyCodes = new int["".length()];
            CharCursor bundleKeyCursor = new CharCursor("");
            int bundleKeyIndex = 0;
            while (bundleKeyCursor.hasNext()) {
                int ch = bundleKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                bundleKeyCodes[bundleKeyIndex] = codec.fromCode(codec.toCode(ch) - (bundleKeySeed + bundleKeyIndex));
                bundleKeyIndex++;
            }
            // This must produce the same string as the title key that requestLeaveMemberCheck uses
            // when it puts the decrypted JSON into the bundle. If the two differ, containsKey
            // fails and nothing is bound.
            String BUNDLE_KEY = new String(bundleKeyCodes, 0, bundleKeyIndex);
            if (bundle.containsKey(BUNDLE_KEY)) {
                String result = bundle.getString(BUNDLE_KEY);
                try {
                    Gson gson = new Gson();
                    // Gson returns null for a null JSON string. The next call then throws, the
                    // empty catch below swallows it, and mWithdrawalVO stays null, so the main
                    // button does nothing.
                    mWithdrawalVO = gson.fromJson(result, WithdrawalVO.class);
                    // Each field is logged with its runtime-built label before any view changes,
                    // so a parse that succeeds is always logged in full.
                    Logger.logDebug(withdrawalAbleLabel + mWithdrawalVO.getWithdrawalAbleYn());
                    Logger.logDebug(sfcMemLabel + mWithdrawalVO.getSfcMemYn());
                    Logger.logDebug(sfcJoinDdLabel + mWithdrawalVO.getSfcJoinDd());
                    Logger.logDebug(sfcRmnRwrdAmtLabel + mWithdrawalVO.getSfcRmnRwrdAmt());

                    Logger.logDebug(refundPrcLabel+mWithdrawalVO.getRefundPrcYn());
                    Logger.logDebug(refundPrcAmtLabel +mWithdrawalVO.getRefundPrcAmt());
                    Logger.logDebug(giftRmnLabel+mWithdrawalVO.getGiftRmnYn());
                    Logger.logDebug(receiveGiftCntLabel+mWithdrawalVO.getReceiveGiftCnt());
                    Logger.logDebug(sendGiftCntLabel+mWithdrawalVO.getSendGiftCnt());
                    Logger.logDebug(cashMoneyRmnLabel+mWithdrawalVO.getCashMoneyRmnYn());
                    Logger.logDebug(cashMoneyAmtLabel+mWithdrawalVO.getCashMoneyAmt());

                    Logger.logDebug(refundFeeRmnLabel + mWithdrawalVO.getRefundFeeRmnYn());
                    Logger.logDebug(refundFeeAmtLabel + mWithdrawalVO.getRefundFeeAmt());

                    Logger.logDebug(accumMoneyRmnLabel+mWithdrawalVO.getAccumMoneyRmnYn());
                    Logger.logDebug(accumMoneyAmtLabel +mWithdrawalVO.getAccumMoneyAmt());
                    Logger.logDebug(sdMoneyRmnLabel+mWithdrawalVO.getSdMoneyRmnYn());
                    Logger.logDebug(sdMoneyAmtLabel+mWithdrawalVO.getSdMoneyAmt());

                    Logger.logDebug(sdRefundFeeRmnLabel + mWithdrawalVO.getSdMoneyRefundFeeRmnYn());
                    Logger.logDebug(sdRefundFeeAmtLabel + mWithdrawalVO.getSdMoneyRefundFeeAmt());

                    // count1 counts the blocking items (SFC, refund, gifts, cash, SD money, SD
                    // refund process). feeCount counts the three fee-type items. The two counts
                    // pick the headline after all sections are shown.
                    int count1 = 0;
                    // 환불수수료/적립금/SD 환불수수료 항목 수
                    int feeCount = 0;
                    // Each matching section overwrites mTvType_01, so the last match wins unless
                    // the summary rules below replace it. For example, SFC and gifts both matching
                    // leaves 04_04 and count1 = 2.
                    if(enStr.equals(mWithdrawalVO.getSfcMemYn())){
                        mTvType_01.setText(R.string.config_text_withdrawal_02_04);
                        mLlType_02.setVisibility(View.VISIBLE);

                        // The join value must have at least 8 characters, split 4-2-2. For
                        // example, "ABCDEFGH" becomes "ABCD", separator, "EF", separator, "GH",
                        // then the suffix. A shorter value throws, and the catch stops all later
                        // sections from being shown.
                        String sDate = mWithdrawalVO.getSfcJoinDd().substring(0,4)
                                +separator+ mWithdrawalVO.getSfcJoinDd().substring(4,6)
                                +separator + mWithdrawalVO.getSfcJoinDd().substring(6,8)
                                +getString(R.string.config_text_withdrawal_10_01);
                        mTvType_02_01.setText(sDate);

                        // Amounts go through Utils.formatGroupedNumber and then get the 10_02 unit
                        // suffix. The same pattern is used by every amount section below.
                        mTvType_02_02.setText(Utils.formatGroupedNumber(mWithdrawalVO.getSfcRmnRwrdAmt())+getString(R.string.config_text_withdrawal_10_02));
                        mLlType_02_05.setVisibility(View.VISIBLE);
                        mLlType_02_06.setVisibility(View.VISIBLE);
                        mLlType_02_07.setVisibility(View.VISIBLE);
                        mLlType_02_08.setVisibility(View.VISIBLE);
                        count1++;
                    }

                    if(enStr.equals(mWithdrawalVO.getRefundPrcYn())){
                        mTvType_01.setText(R.string.config_text_withdrawal_03_03);
                        mLlType_03.setVisibility(View.VISIBLE);
                        mTvType_03_01.setText(Utils.formatGroupedNumber(mWithdrawalVO.getRefundPrcAmt())+getString(R.string.config_text_withdrawal_10_02));
                        mLlType_03_04.setVisibility(View.VISIBLE);
                        mLlType_03_05.setVisibility(View.VISIBLE);
                        count1++;
                    }


                    if(enStr.equals(mWithdrawalVO.getGiftRmnYn())){
                        mTvType_01.setText(R.string.config_text_withdrawal_04_04);
                        mLlType_04.setVisibility(View.VISIBLE);
                        // Gift counts are concatenated as-is with the 10_03 suffix, without number
                        // formatting.
                        mTvType_04_01.setText(mWithdrawalVO.getReceiveGiftCnt()+getString(R.string.config_text_withdrawal_10_03));
                        mTvType_04_02.setText(mWithdrawalVO.getSendGiftCnt()+getString(R.string.config_text_withdrawal_10_03));
                        mLlType_04_05.setVisibility(View.VISIBLE);
                        mLlType_04_06.setVisibility(View.VISIBLE);
                        count1++;
                    }


                    if(enStr.equals(mWithdrawalVO.getCashMoneyRmnYn())){
                        mTvType_01.setText(R.string.config_text_withdrawal_05_03);
                        mLlType_05.setVisibility(View.VISIBLE);
                        mTvType_05_01.setText(Utils.formatGroupedNumber(mWithdrawalVO.getCashMoneyAmt())+getString(R.string.config_text_withdrawal_10_02));
                        mLlType_05_04.setVisibility(View.VISIBLE);
                        mLlType_05_05.setVisibility(View.VISIBLE);
                        count1++;
                    }

                    // The refund-fee section also shows the shared 07_05 to 07_08 rows. The
                    // accumulated-money and SD refund-fee sections show them too, so they appear
                    // when any fee item remains.
                    if(enStr.equals(mWithdrawalVO.getRefundFeeRmnYn())){
                        mTvType_01.setText(R.string.config_text_withdrawal_06_03);
                        mLlType_06.setVisibility(View.VISIBLE);
                        mTvType_06_01.setText(Utils.formatGroupedNumber(mWithdrawalVO.getRefundFeeAmt())+getString(R.string.config_text_withdrawal_10_02));
                        mLlType_06_04.setVisibility(View.VISIBLE);
                        mLlType_07_05.setVisibility(View.VISIBLE);
                        mLlType_07_06.setVisibility(View.VISIBLE);
                        mLlType_07_07.setVisibility(View.VISIBLE);
                        mLlType_07_08.setVisibility(View.VISIBLE);
                        feeCount++;
                    }

                    if(enStr.equals(mWithdrawalVO.getAccumMoneyRmnYn())){
                        mTvType_01.setText(R.string.config_text_withdrawal_07_03);
                        mLlType_07.setVisibility(View.VISIBLE);
                        mTvType_07_01.setText(Utils.formatGroupedNumber(mWithdrawalVO.getAccumMoneyAmt())+getString(R.string.config_text_withdrawal_10_02));
                        // The accumulated-money section shows mLlType_06_05, a row declared under
                        // type 06, along with its own section.
                        mLlType_06_05.setVisibility(View.VISIBLE);
                        mLlType_07_05.setVisibility(View.VISIBLE);
                        mLlType_07_06.setVisibility(View.VISIBLE);
                        mLlType_07_07.setVisibility(View.VISIBLE);
                        mLlType_07_08.setVisibility(View.VISIBLE);
                        feeCount++;
                    }

                    if(enStr.equals(mWithdrawalVO.getSdMoneyRmnYn())){
                        mTvType_01.setText(R.string.config_text_withdrawal_12_03);
                        mLlType_08.setVisibility(View.VISIBLE);
                        mTvType_08_01.setText(Utils.formatGroupedNumber(mWithdrawalVO.getSdMoneyAmt())+getString(R.string.config_text_withdrawal_10_02));
                        mLlType_08_01.setVisibility(View.VISIBLE);
                        mLlType_08_02.setVisibility(View.VISIBLE);
                        count1++;
                    }

                    if(enStr.equals(mWithdrawalVO.getSdMoneyRefundPrcYn())){
                        mTvType_01.setText(R.string.config_text_withdrawal_13_03);
                        mLlType_09.setVisibility(View.VISIBLE);
                        mTvType_09_01.setText(Utils.formatGroupedNumber(mWithdrawalVO.getSdMoneyRefundPrcAmt())+getString(R.string.config_text_withdrawal_10_02));
                        mLlType_09_01.setVisibility(View.VISIBLE);
                        mLlType_09_02.setVisibility(View.VISIBLE);
                        count1++;
                    }


                    if(enStr.equals(mWithdrawalVO.getSdMoneyRefundFeeRmnYn())){
                        mTvType_01.setText(R.string.config_text_withdrawal_14_03);
                        mLlType_10.setVisibility(View.VISIBLE);
                        mTvType_10_01.setText(Utils.formatGroupedNumber(mWithdrawalVO.getSdMoneyRefundFeeAmt())+getString(R.string.config_text_withdrawal_10_02));
                        mLlType_10_01.setVisibility(View.VISIBLE);
                        mLlType_07_05.setVisibility(View.VISIBLE);
                        mLlType_07_06.setVisibility(View.VISIBLE);
                        mLlType_07_07.setVisibility(View.VISIBLE);
                        mLlType_07_08.setVisibility(View.VISIBLE);
                        feeCount++;
                    }


                    // When withdrawal is allowed, two or more fee items give headline 08. None
                    // gives headline 09 plus the 07_04 to 07_08 rows. Exactly one keeps that
                    // section's own headline. The button always reads 06_06.
                    if(enStr.equals(mWithdrawalVO.getWithdrawalAbleYn())){
                        if(feeCount>=2){
                            mTvType_01.setText(R.string.config_text_withdrawal_08);
                        }else if(!enStr.equals(mWithdrawalVO.getRefundFeeRmnYn()) && !enStr.equals(mWithdrawalVO.getAccumMoneyRmnYn()) && !enStr.equals(mWithdrawalVO.getSdMoneyRefundFeeRmnYn())){
                            mTvType_01.setText(R.string.config_text_withdrawal_09);
                            mLlType_07_04.setVisibility(View.VISIBLE);
                            mLlType_07_05.setVisibility(View.VISIBLE);
                            mLlType_07_06.setVisibility(View.VISIBLE);
                            mLlType_07_07.setVisibility(View.VISIBLE);
                            mLlType_07_08.setVisibility(View.VISIBLE);
                        }
                        mButtomBottom.setText(R.string.config_text_withdrawal_06_06);
                    }else{
                        // When withdrawal is not allowed, two or more blocking items replace the
                        // headline with 01. The button label follows onClick's routing order. If
                        // only fee items matched, no branch sets the button text.
                        if( count1>=2){
                            mTvType_01.setText(R.string.config_text_withdrawal_01);
                        }
                        if(enStr.equals(mWithdrawalVO.getSfcMemYn())){
                            mButtomBottom.setText(R.string.config_text_withdrawal_02_09);
                        }else if(enStr.equals(mWithdrawalVO.getRefundPrcYn())){
                            mButtomBottom.setText(R.string.config_text_withdrawal_03_06);
                        }else if(enStr.equals(mWithdrawalVO.getGiftRmnYn())){
                            mButtomBottom.setText(R.string.config_text_withdrawal_04_07);
                        }else if(enStr.equals(mWithdrawalVO.getCashMoneyRmnYn())){
                            mButtomBottom.setText(R.string.config_text_withdrawal_05_06);
                        }else if(enStr.equals(mWithdrawalVO.getSdMoneyRmnYn())){
                            mButtomBottom.setText(R.string.config_text_withdrawal_12_06);
                        }else if(enStr.equals(mWithdrawalVO.getSdMoneyRefundPrcYn())){
                            // SD money and SD refund process share the 12_06 label, just as both
                            // lead only to finish() in onClick.
                            mButtomBottom.setText(R.string.config_text_withdrawal_12_06);
                        }

                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Called from outside this fragment with the host activity's result. Only request 61 with
     * RESULT_OK starts the withdrawal; a cancel or any other code is ignored.
     */
    public void handleActivityResult(final int requestCode, final int resultCode, Intent data) {
        final int REQUEST_SSGPAY_AUTH_01 = 61;
        if (requestCode == REQUEST_SSGPAY_AUTH_01 && resultCode == Activity.RESULT_OK) {
            sendMessage(REQUEST_WITHDRAWAL);
        }
    }

    /**
     * 회원탈퇴
     */
    private void requestLeaveMember() {
        // Builds the encryption key passed to HandShakeManager.encrypt for all three request
        // fields.
        short keySeed = (short) (SeedState.value() ^ 0x2ac8);
        short keyStep = (short) (SeedState.value() ^ 0x2696);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyIndex = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            keyCodes[keyIndex] = codec.fromCode(codec.toCode(ch) - (keySeed + keyIndex) + keyStep);
            keyIndex++;
        }
        String encryptionKey = new String(keyCodes, 0, keyIndex);

        // The progress dialog shown here is dismissed on every exit: at the start of onResponse,
        // in onErrorResponse, and in both catch blocks.
        mProgress.show();
        final HandShakeManager handshakeManager = AppManager.getHandShakeManager();
        byte[] deviceIdCode = null;
        byte[] firstPrefCode = null;
        byte[] secondPrefCode = null;
        try {
            // The device id and two stored preference values are each encrypted with the same key.
            // A preference that is missing makes getString return null, and .getBytes() then
            // throws, which the generic catch turns into message 10000.
            deviceIdCode = handshakeManager.encrypt(encryptionKey, AppManager.getDeviceUniqueId().getBytes());
            short firstPrefSeed = (short) (SeedProvider.value() ^ 0xffffb443);
            short firstPrefStep = (short) (SeedProvider.value() ^ 0xfffff045);
            int[] firstPrefCodes = new int["".length()];
            CharCursor firstPrefCursor = new CharCursor("");
            int firstPrefIndex = 0;
            while (firstPrefCursor.hasNext()) {
                int ch = firstPrefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                firstPrefCodes[firstPrefIndex] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[firstPrefIndex % KeyTable.values.length] ^ firstPrefIndex * firstPrefStep + firstPrefSeed));
                firstPrefIndex++;
            }
            String firstPrefKey = new String(firstPrefCodes, 0, firstPrefIndex);
            firstPrefCode = handshakeManager.encrypt(encryptionKey, mPreferences.getString(firstPrefKey, null).getBytes());
            short secondPrefSeed = (short) (SeedHolder.value() ^ 0xffffd95f);
            short secondPrefStep = (short) (SeedHolder.value() ^ 0xffffcc01);
            int[] secondPrefCodes = new int["".length()];
            CharCursor secondPrefCursor = new CharCursor("");
            int secondPrefIndex = 0;
            while (secondPrefCursor.hasNext()) {
                int ch = secondPrefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                secondPrefCodes[secondPrefIndex] = codec.fromCode(codec.toCode(ch) - (secondPrefIndex * secondPrefStep ^ secondPrefSeed));
                secondPrefIndex++;
            }
            String secondPrefKey = new String(secondPrefCodes, 0, secondPrefIndex);
            secondPrefCode = handshakeManager.encrypt(encryptionKey, mPreferences.getString(secondPrefKey, null).getBytes());

            // The request carries the app version name and the three ciphertexts. Volley later
            // calls back one of the two listeners below.
            mRequestQueue.add(HttpHelper.getLeaveMember(Utils.getVersionName(getActivity()), deviceIdCode, firstPrefCode, secondPrefCode, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    mProgress.dismiss();
                    Logger.logDebug(response.toString());
                    int resultCode = response.getResultCode();
                    short messageKeySeed = (short) (SeedSource.value() ^ 0xffffe6fe);
                    short messageKeyStep = (short) (SeedSource.value() ^ 0xffff918d);
                    int[] messageKeyCodes = new int["".length()];
                    CharCursor messageKeyCursor = new CharCursor("");
                    int messageKeyIndex = 0;
                    while (messageKeyCursor.hasNext()) {
                        int ch = messageKeyCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        messageKeyCodes[messageKeyIndex] = codec.fromCode(codec.toCode(ch) - (messageKeySeed + messageKeyIndex) - messageKeyStep);
                        messageKeyIndex++;
                    }
                    // The bundle key under which the server's result message is passed on both
                    // failure paths.
                    String message = new String(messageKeyCodes, 0, messageKeyIndex);
                    // Result code 0 alone is not taken as success. The data is decrypted and
                    // parsed as a SignupVO, and its leave-confirmation field must equal a
                    // runtime-built value.
                    if (resultCode == 0) {
                        try {
                            short decryptKeySeed = (short) (SeedHolder.value() ^ 0xffff9e67);
                            // Unlike the others, this key is built from a non-empty literal,
                            // shifted down by seed + index per character.
                            int[] decryptKeyCodes = new int["qrtu".length()];
                            CharCursor decryptKeyCursor = new CharCursor("qrtu");
                            int decryptKeyIndex = 0;
                            while (decryptKeyCursor.hasNext()) {
                                int ch = decryptKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                decryptKeyCodes[decryptKeyIndex] = codec.fromCode(codec.toCode(ch) - (decryptKeySeed + decryptKeyIndex));
                                decryptKeyIndex++;
                            }
                            String decryptKey = new String(decryptKeyCodes, 0, decryptKeyIndex);
                            byte[] externalDecrypt = handshakeManager.decrypt(decryptKey, response.getData().getBytes());
                            String decryptString = new String(externalDecrypt);
                            Gson gson = new Gson();
                            SignupVO signupVO = gson.fromJson(decryptString, SignupVO.class);
                            Logger.logDebug(signupVO.toString());
                            String confirmMember = signupVO.getConfirmMemberLeave();
                            short confirmSeed = (short) (SeedBank.value() ^ 0x6aa);
                            short confirmStep = (short) (SeedBank.value() ^ 0x10e9);
                            int[] confirmCodes = new int["".length()];
                            CharCursor confirmCursor = new CharCursor("");
                            int confirmIndex = 0;
                            while (confirmCursor.hasNext()) {
                                int ch = confirmCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                confirmCodes[confirmIndex] = codec.fromCode(codec.toCode(ch) - (confirmSeed + confirmIndex) + confirmStep);
                                confirmIndex++;
                            }
                            String confirmTitle = new String(confirmCodes, 0, confirmIndex);

                            // A mismatch throws IllegalAccessException only to reach the catch
                            // below. A null field or a decrypt or parse error lands there as well,
                            // and all of them send RESPONSE_WITHDRAWAL_FAILURE with the server
                            // message.
                            if (!confirmMember.equals(confirmTitle)) {
                                throw new IllegalAccessException();
                            }

                            sendMessage(RESPONSE_WITHDRAWAL_SUCCESS);
                        } catch (Exception e1) {
                            Bundle bundle = new Bundle();
                            bundle.putString(message, response.getResultMsg());
                            sendMessage(RESPONSE_WITHDRAWAL_FAILURE, bundle);
                        }

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString(message, response.getResultMsg());
                        // A nonzero server code is reused as the message code itself, so the base
                        // class's onHandleMessage decides what the user sees.
                        sendMessage(response.getResultCode(), bundle);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    // A timeout is tagged with REQUEST_WITHDRAWAL under a runtime-built key before
                    // sending 999999999, so the handler of that code can tell which request timed
                    // out. A server error sends 999 and any other error sends 10000.
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        short retryKeySeed = (short) (SeedState.value() ^ 0x2809);
                        short retryKeyStep = (short) (SeedState.value() ^ 0x51b7);
                        int[] retryKeyCodes = new int["".length()];
                        CharCursor retryKeyCursor = new CharCursor("");
                        int retryKeyIndex = 0;
                        while (retryKeyCursor.hasNext()) {
                            int ch = retryKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            retryKeyCodes[retryKeyIndex] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[retryKeyIndex % KeyTable.values.length] ^ retryKeyIndex * retryKeyStep + retryKeySeed));
                            retryKeyIndex++;
                        }
                        bundle.putInt(new String(retryKeyCodes, 0, retryKeyIndex), REQUEST_WITHDRAWAL);
                        sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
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
     * 회원탈퇴 가능여부 체크
     */
    private void requestLeaveMemberCheck() {
        // Same shape as requestLeaveMember, but it calls getLeaveMemberCheck. Its key and
        // preference names are built by different per-character formulas.
        short keySeed = (short) (SeedBank.value() ^ 0x152e);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyIndex = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            keyCodes[keyIndex] = codec.fromCode(keySeed + keyIndex + codec.toCode(ch));
            keyIndex++;
        }
        String encryptionKey = new String(keyCodes, 0, keyIndex);

        mProgress.show();
        final HandShakeManager handshakeManager = AppManager.getHandShakeManager();
        byte[] deviceIdCode = null;
        byte[] firstPrefCode = null;
        byte[] secondPrefCode = null;
        try {
            deviceIdCode = handshakeManager.encrypt(encryptionKey, AppManager.getDeviceUniqueId().getBytes());
            short firstPrefSeed = (short) (SeedProvider.value() ^ 0xffff9ce9);
            short firstPrefStep = (short) (SeedProvider.value() ^ 0xfffff89e);
            int[] firstPrefCodes = new int["".length()];
            CharCursor firstPrefCursor = new CharCursor("");
            int firstPrefIndex = 0;
            while (firstPrefCursor.hasNext()) {
                int ch = firstPrefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                firstPrefCodes[firstPrefIndex] = codec.fromCode(firstPrefSeed + firstPrefIndex + codec.toCode(ch) - firstPrefStep);
                firstPrefIndex++;
            }
            String firstPrefKey = new String(firstPrefCodes, 0, firstPrefIndex);
            // As in requestLeaveMember, a missing preference throws at .getBytes() and ends in
            // message 10000 without any network call.
            firstPrefCode = handshakeManager.encrypt(encryptionKey, mPreferences.getString(firstPrefKey, null).getBytes());
            short secondPrefSeed = (short) (SeedPool.value() ^ 0xf14);
            int[] secondPrefCodes = new int["".length()];
            CharCursor secondPrefCursor = new CharCursor("");
            int secondPrefIndex = 0;
            while (secondPrefCursor.hasNext()) {
                int ch = secondPrefCursor.next();
                CharCodec codec = CharCodec.of(ch);
                secondPrefCodes[secondPrefIndex] = codec.fromCode(codec.toCode(ch) - (secondPrefSeed ^ secondPrefIndex));
                secondPrefIndex++;
            }
            String secondPrefKey = new String(secondPrefCodes, 0, secondPrefIndex);
            secondPrefCode = handshakeManager.encrypt(encryptionKey, mPreferences.getString(secondPrefKey, null).getBytes());

            mRequestQueue.add(HttpHelper.getLeaveMemberCheck(Utils.getVersionName(getActivity()), deviceIdCode, firstPrefCode, secondPrefCode, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    // This prefix is built before the result code is checked, but it is only used
                    // to log the decrypted JSON on the success path.
                    short logPrefixSeed = (short) (SeedProvider.value() ^ 0xffffd369);
                    short logPrefixStep = (short) (SeedProvider.value() ^ 0xffffa8b8);
                    int[] logPrefixCodes = new int["".length()];
                    CharCursor logPrefixCursor = new CharCursor("");
                    int logPrefixIndex = 0;
                    while (logPrefixCursor.hasNext()) {
                        int ch = logPrefixCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        logPrefixCodes[logPrefixIndex] = codec.fromCode((logPrefixIndex * logPrefixStep ^ logPrefixSeed) + codec.toCode(ch));
                        logPrefixIndex++;
                    }
                    String decodeLogPrefix = new String(logPrefixCodes, 0, logPrefixIndex);
                    mProgress.dismiss();
                    Logger.logDebug(response.toString());

                    // On code 0 the data is decrypted and handed to bindWithdrawalInfo, still as a
                    // JSON string, through COMPLETE_WITHDRAWAL_CHECK. The parsing happens there,
                    // not here.
                    if (response.getResultCode() == 0) {
                        try {
                            short decryptKeySeed = (short) (SeedRegistry.value() ^ 0xffffc298);
                            short decryptKeyStep = (short) (SeedRegistry.value() ^ 0xffffc2d7);
                            int[] decryptKeyCodes = new int["".length()];
                            CharCursor decryptKeyCursor = new CharCursor("");
                            int decryptKeyIndex = 0;
                            while (decryptKeyCursor.hasNext()) {
                                int ch = decryptKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                decryptKeyCodes[decryptKeyIndex] = codec.fromCode((KeyTable.values[decryptKeyIndex % KeyTable.values.length] ^ decryptKeySeed + decryptKeySeed + decryptKeyIndex * decryptKeyStep) + codec.toCode(ch));
                                decryptKeyIndex++;
                            }
                            String decryptKey = new String(decryptKeyCodes, 0, decryptKeyIndex);
                            byte[] externalDecrypt = handshakeManager.decrypt(decryptKey, response.getData().getBytes());
                            String decryptString = new String(externalDecrypt);
                            Logger.logDebug(decodeLogPrefix + decryptString);

                            Bundle bundle = new Bundle();
                            short resultKeySeed = (short) (SeedProvider.value() ^ 0xffffbec8);
                            int[] resultKeyCodes = new int["".length()];
                            CharCursor resultKeyCursor = new CharCursor("");
                            int resultKeyIndex = 0;
                            while (resultKeyCursor.hasNext()) {
                                int ch = resultKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                resultKeyCodes[resultKeyIndex] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[resultKeyIndex % KeyTable.values.length] ^ resultKeySeed + resultKeyIndex));
                                resultKeyIndex++;
                            }
                            // This key must come out the same as BUNDLE_KEY in bindWithdrawalInfo,
                            // even though the two are built by different formulas; otherwise the
                            // screen receives nothing.
                            String title = new String(resultKeyCodes, 0, resultKeyIndex);
                            bundle.putString(title, decryptString);
                            sendMessage(COMPLETE_WITHDRAWAL_CHECK, bundle);
                        } catch (INISAFENetException e1) {
                            Logger.logThrowable(e1);
                            sendMessage(24);
                        } catch (Exception e1) {
                            Logger.logThrowable(e1);
                            sendMessage(10000);
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        short messageKeySeed = (short) (SeedHolder.value() ^ 0xffff953b);
                        int[] messageKeyCodes = new int["".length()];
                        CharCursor messageKeyCursor = new CharCursor("");
                        int messageKeyIndex = 0;
                        while (messageKeyCursor.hasNext()) {
                            int ch = messageKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            messageKeyCodes[messageKeyIndex] = codec.fromCode(messageKeySeed + messageKeySeed + messageKeySeed + messageKeyIndex + codec.toCode(ch));
                            messageKeyIndex++;
                        }
                        bundle.putString(new String(messageKeyCodes, 0, messageKeyIndex), response.getResultMsg());
                        // As in requestLeaveMember, a nonzero server code is passed on unchanged
                        // as the message code, with the server message in the bundle.
                        sendMessage(response.getResultCode(), bundle);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        short retryKeySeed = (short) (SeedRegistry.value() ^ 0xffffdc21);
                        int[] retryKeyCodes = new int["".length()];
                        CharCursor retryKeyCursor = new CharCursor("");
                        int retryKeyIndex = 0;
                        while (retryKeyCursor.hasNext()) {
                            int ch = retryKeyCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            retryKeyCodes[retryKeyIndex] = codec.fromCode((retryKeySeed ^ retryKeyIndex) + codec.toCode(ch));
                            retryKeyIndex++;
                        }
                        // The timeout message is tagged with REQUEST_WITHDRAWAL_CHECK, not
                        // REQUEST_WITHDRAWAL, so this timeout can be told apart from the one in
                        // the leave request.
                        bundle.putInt(new String(retryKeyCodes, 0, retryKeyIndex), REQUEST_WITHDRAWAL_CHECK);
                        sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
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

    private View initViews(View v) {
        // setHeader runs first with the withdrawal title. Every section view is then looked up
        // once, so bindWithdrawalInfo only toggles visibility and text on these references.
        setHeader(R.string.config_text_withdrawal_label, v);
        mTvType_01= v.findViewById(R.id.tv_type_01);
        mLlType_02= v.findViewById(R.id.ll_type_02);
        mTvType_02_01= v.findViewById(R.id.tv_type_02_01);
        mTvType_02_02= v.findViewById(R.id.tv_type_02_02);
        mLlType_02_05= v.findViewById(R.id.ll_type_02_05);
        mLlType_02_06= v.findViewById(R.id.ll_type_02_06);
        mLlType_02_07= v.findViewById(R.id.ll_type_02_07);
        mLlType_02_08= v.findViewById(R.id.ll_type_02_08);
        mLlType_03= v.findViewById(R.id.ll_type_03);
        mTvType_03_01= v.findViewById(R.id.tv_type_03_01);
        mLlType_03_04= v.findViewById(R.id.ll_type_03_04);
        mLlType_03_05= v.findViewById(R.id.ll_type_03_05);
        mLlType_04= v.findViewById(R.id.ll_type_04);
        mTvType_04_01= v.findViewById(R.id.tv_type_04_01);
        mTvType_04_02= v.findViewById(R.id.tv_type_04_02);
        mLlType_04_05= v.findViewById(R.id.ll_type_04_05);
        mLlType_04_06= v.findViewById(R.id.ll_type_04_06);
        mLlType_05= v.findViewById(R.id.ll_type_05);
        mTvType_05_01= v.findViewById(R.id.tv_type_05_01);
        mLlType_05_04= v.findViewById(R.id.ll_type_05_04);
        mLlType_05_05= v.findViewById(R.id.ll_type_05_05);
        mLlType_06= v.findViewById(R.id.ll_type_06);
        mTvType_06_01= v.findViewById(R.id.tv_type_06_01);
        mLlType_06_04= v.findViewById(R.id.ll_type_06_04);
        mLlType_06_05= v.findViewById(R.id.ll_type_06_05);
        mLlType_07= v.findViewById(R.id.ll_type_07);
        mTvType_07_01= v.findViewById(R.id.tv_type_07_01);
        mLlType_07_04= v.findViewById(R.id.ll_type_07_04);
        mLlType_07_05= v.findViewById(R.id.ll_type_07_05);
        mLlType_07_06= v.findViewById(R.id.ll_type_07_06);
        mLlType_07_07= v.findViewById(R.id.ll_type_07_07);
        mLlType_07_08= v.findViewById(R.id.ll_type_07_08);

        mLlType_08= v.findViewById(R.id.ll_type_08);
        mTvType_08_01= v.findViewById(R.id.tv_type_08_01);
        mLlType_08_01= v.findViewById(R.id.ll_type_08_01);
        mLlType_08_02= v.findViewById(R.id.ll_type_08_02);

        mLlType_09= v.findViewById(R.id.ll_type_09);
        mTvType_09_01= v.findViewById(R.id.tv_type_09_01);
        mLlType_09_01= v.findViewById(R.id.ll_type_09_01);
        mLlType_09_02= v.findViewById(R.id.ll_type_09_02);

        mLlType_10= v.findViewById(R.id.ll_type_10);
        mTvType_10_01= v.findViewById(R.id.tv_type_10_01);
        mLlType_10_01= v.findViewById(R.id.ll_type_10_01);

        // Only this button is registered here, with this fragment as listener. onClick's switch on
        // the view id decides what a tap does.
        mButtomBottom = (Button) v.findViewById(R.id.btn_bottom);
        mButtomBottom.setOnClickListener(this);
        return v;
    }
}
