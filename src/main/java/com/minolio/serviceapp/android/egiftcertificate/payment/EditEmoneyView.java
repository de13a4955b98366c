/*
 * Shows the balance section of a payment screen: the held amount, the amount to pay, a sufficiency
 * message and a charge button. Callers pass data to setEmoneyData or setEmoneyDataWithLimit. These
 * store the limit flags and amounts, then call setPayMethodByType, which calls updateView.
 * updateView reads those stored fields, so they must be set before the view is redrawn. updateView
 * gets the context's Resources by reflection to color the amount texts, and updateChargeState
 * chooses which status text and charge-button style to show. Clicks on the held-amount row and the
 * charge area go to an EmoneyViewListener when one is set.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class EditEmoneyView extends FrameLayout implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    View mLayoutRetentionAmount;
    View mLayoutUseAmount;
    ImageView mImageChecked;
    View mEditAmountView;
    ImageView mImgInfo;

    TextView mTextRetentionTitle;
    TextView mTextRetentionAmount;
    TextView mTextBenefitInfo;
    TextView mTextUseAmount;
    private RelativeLayout mEmoneyChargeLayout;
    private LinearLayout mTextEmoneyState02;
    private TextView mTextEmoneyState;
    private FrameLayout mChargeBtnLayout;
    private TextView mTextCharge;

    /**
     * Filled from updateView's limitAmount argument, not its retentionAmount argument; the
     * held-amount text shows this value unless the limit-flag branch in updateView replaces it.
     */
    long mRetentionAmount;
    /**
     * Chosen in updateView from the limit and use amounts; getUseAmount returns it for every pay
     * method except CARD.
     */
    long mUseAmount;
    private long mMoneyUseAmt = 0;
    private long mMoneyWaitAmt = 0;
    /**
     * Threshold that updateChargeState compares the use amount against; it stays 0 until a
     * setEmoneyData method runs, so a redraw reached only through setPayMethodByType with any
     * positive use amount takes the over-limit branch.
     */
    private long mRetentionLimit = 0;

    private Context mContext;

    /**
     * Assigned only by setEmoneyDataWithLimit; setEmoneyData leaves any earlier value in place.
     */
    private String mSsgmoneyPayLimitYn;//쓱머니 결제 가능 한도금액 있는 경우
    private String mMoneyLimitYn;//한번결제 금액이  쓱머니를 초과 했는지 Y/N

    private PayMethod mPayMethod;
    private EmoneyViewListener mListener;

    /**
     * A useAmount above mRetentionLimit hides the status text and charge button and shows the
     * second status block. Otherwise the status and button are shown and styled by bState: true
     * gives the insufficient text with the enabled button look, false the sufficient text with the
     * disabled look. Example with limit 300000: use 350000 shows the second block; use 50000 with
     * bState false shows sufficient.
     */
    private void updateChargeState(boolean bState, long useAmount) {
        if (useAmount > mRetentionLimit) {
            mTextEmoneyState.setVisibility(View.GONE);
            mTextEmoneyState02.setVisibility(View.VISIBLE);
            mChargeBtnLayout.setVisibility(View.GONE);
        } else {
            mTextEmoneyState.setVisibility(View.VISIBLE);
            mTextEmoneyState02.setVisibility(View.GONE);
            mChargeBtnLayout.setVisibility(View.VISIBLE);

            // bState is the charge area's enabled state, which updateView sets true only when
            // limitAmount < useAmount.
            if (bState) {
                mTextEmoneyState.setText(R.string.payment_insufficient);
                mTextEmoneyState.setTextColor(getResources().getColor(R.color.ssgMoneyHDColor));
                mChargeBtnLayout.setBackgroundResource(R.drawable.btn_charge_enable);
                mTextCharge.setTextColor(getResources().getColor(R.color.white));
            } else {
                mTextEmoneyState.setText(R.string.payment_sufficient);
                mTextEmoneyState.setTextColor(getResources().getColor(R.color.money_price_enable));
                mChargeBtnLayout.setBackgroundResource(R.drawable.btn_charge_disable);
                mTextCharge.setTextColor(getResources().getColor(R.color.money_price_enable_btn));
            }
        }
    }

    /**
     * Each constructor stores the context before initViews, because updateView later invokes a
     * reflected method on mContext.
     */
    public EditEmoneyView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public EditEmoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public EditEmoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    /**
     * Inflating with this as root attaches the layout to this view and returns this, so
     * rootView.findViewById and the plain findViewById search the same tree. Click listeners go
     * only to the held-amount row, the charge area and the content view; none is set here on the
     * use-amount row.
     */
    private void initViews() {
        View rootView = inflate(getContext(), R.layout.layout_emoney_input, this);
        this.mTextRetentionTitle = (TextView) rootView.findViewById(R.id.view_retention_title);
        this.mImgInfo = (ImageView) findViewById(R.id.img_info);
        this.mTextRetentionAmount = ((TextView) rootView.findViewById(R.id.view_retention_amount));
        this.mLayoutRetentionAmount = rootView.findViewById(R.id.layout_retention_amount);
        this.mLayoutRetentionAmount.setOnClickListener(this);
        this.mTextUseAmount = ((TextView) rootView.findViewById(R.id.view_use_amount));
        this.mLayoutUseAmount = rootView.findViewById(R.id.layout_use_amount);
        //++머니 충전 layout
        mEmoneyChargeLayout = rootView.findViewById(R.id.emoney_charge);
        mEmoneyChargeLayout.setOnClickListener(this);
        mTextEmoneyState02 = rootView.findViewById(R.id.emoney_charge_state_text_02);
        mTextEmoneyState = rootView.findViewById(R.id.emoney_charge_state_text);
        mChargeBtnLayout = rootView.findViewById(R.id.emoney_charge_btn_back);
        mTextCharge = rootView.findViewById(R.id.emoney_charge_btn_text);

        this.mEditAmountView = rootView.findViewById(R.id.emonyContent);
        this.mEditAmountView.setOnClickListener(this);
    }

    public void onLimitMessage(String message) {
    }

    public void setListener(EmoneyViewListener listener) {
        this.mListener = listener;
    }

    public void updateView(PayMethod payMethod, long limitAmount, long retentionAmount, long useAmount) {
        try {
            mPayMethod = payMethod;
            mRetentionAmount = limitAmount;
            // Example: limit 5000, use 8000, retention 3000 gives 8000 because the limit is
            // exceeded; with limit 10000 and the same other values it gives 3000.
            mUseAmount = limitAmount < useAmount ? useAmount : retentionAmount;
            // Only SSG_MONEY makes the section visible; CARD, BOTH and ALL hide it, but the amount
            // texts below are still rewritten for them.
            switch (payMethod) {
                case SSG_MONEY:
                    setVisibility(View.VISIBLE);
                    // The enabled state set here is the signal updateChargeState receives at the
                    // end of this case, so it must be set before that call.
                    if (limitAmount < useAmount) {//++머니 충전 버튼 활성 처리
                        mEmoneyChargeLayout.setEnabled(true);
                        // the colors come from the context's Resources, looked up by reflection
                        short retentionClassKey = (short) (SeededRandom2.getRandomSeed() ^ 0x15a4);
                        short retentionClassOffset = (short) (SeededRandom2.getRandomSeed() ^ 0x2c56);
                        int[] retentionClassCodes = new int["".length()];
                        CharCursor retentionClassCursor = new CharCursor("");
                        int retentionClassLength = 0;
                        while (retentionClassCursor.hasNext()) {
                            int ch = retentionClassCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            retentionClassCodes[retentionClassLength] = codec.decode(codec.encode(ch) - (retentionClassKey + retentionClassLength) - retentionClassOffset);
                            retentionClassLength++;
                        }
                        // A class name is assembled from the decoded characters and loaded. The
                        // next steps look up a public no-argument method by a second decoded name,
                        // invoke it on mContext and cast the result to Resources to read a color.
                        // Both branches of this if run these same steps and set the same colors,
                        // white for the held amount and money_pay_price for the use amount, so the
                        // text colors do not depend on which branch runs.
                        Class<?> retentionClass = Class.forName(new String(retentionClassCodes, 0, retentionClassLength));
                        short retentionMethodKey = (short) (SeededRandom.getRandomSeed() ^ 0xfffff9f5);
                        int[] retentionMethodCodes = new int["".length()];
                        CharCursor retentionMethodCursor = new CharCursor("");
                        int retentionMethodLength = 0;
                        while (retentionMethodCursor.hasNext()) {
                            int ch = retentionMethodCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            retentionMethodCodes[retentionMethodLength] = codec.decode(codec.encode(ch) - (retentionMethodKey + retentionMethodLength));
                            retentionMethodLength++;
                        }
                        Method retentionMethod = retentionClass.getMethod(new String(retentionMethodCodes, 0, retentionMethodLength), new Class[0]);
                        Object retentionResources;
                        try {
                            retentionMethod.setAccessible(true);
                            retentionResources = retentionMethod.invoke(mContext, new Object[0]);
                        } catch (InvocationTargetException e) {
                            // Unwraps the reflection wrapper so that the exception the invoked
                            // method threw is what propagates through the outer catch.
                            throw e.getCause();
                        }
                        // Throws ClassCastException if the invoked method returned something other
                        // than Resources.
                        mTextRetentionAmount.setTextColor(((Resources) retentionResources).getColor(R.color.white));
                        short useClassKey = (short) (MersenneRandom.getRandomSeed() ^ 0xfffff4e6);
                        short useClassOffset = (short) (MersenneRandom.getRandomSeed() ^ 0xffffef94);
                        int[] useClassCodes = new int["".length()];
                        CharCursor useClassCursor = new CharCursor("");
                        int useClassLength = 0;
                        while (useClassCursor.hasNext()) {
                            int ch = useClassCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            useClassCodes[useClassLength] = codec.decode(codec.encode(ch) - (useClassKey + useClassLength) + useClassOffset);
                            useClassLength++;
                        }
                        Class<?> useClass = Class.forName(new String(useClassCodes, 0, useClassLength));
                        short useMethodKey = (short) (SeedSource.getRandomSeed() ^ 0xfffff931);
                        short useMethodStep = (short) (SeedSource.getRandomSeed() ^ 0xffffc882);
                        int[] useMethodCodes = new int["".length()];
                        CharCursor useMethodCursor = new CharCursor("");
                        int useMethodLength = 0;
                        while (useMethodCursor.hasNext()) {
                            int ch = useMethodCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            useMethodCodes[useMethodLength] = codec.decode(codec.encode(ch) - (KeyTable.table[useMethodLength % KeyTable.table.length] ^ useMethodLength * useMethodStep + useMethodKey));
                            useMethodLength++;
                        }
                        Method useMethod = useClass.getMethod(new String(useMethodCodes, 0, useMethodLength), new Class[0]);
                        Object useResources;
                        try {
                            useMethod.setAccessible(true);
                            useResources = useMethod.invoke(mContext, new Object[0]);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        mTextUseAmount.setTextColor(((Resources) useResources).getColor(R.color.money_pay_price));
                    }
                    else {
                        // The charge area is disabled here; the reflective color lookups that
                        // follow match the other branch step for step.
                        mEmoneyChargeLayout.setEnabled(false);
                        short retentionClassKey = (short) (SeedSource.getRandomSeed() ^ 0xfffff7ca);
                        int[] retentionClassCodes = new int["".length()];
                        CharCursor retentionClassCursor = new CharCursor("");
                        int retentionClassLength = 0;
                        while (retentionClassCursor.hasNext()) {
                            int ch = retentionClassCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            retentionClassCodes[retentionClassLength] = codec.decode(retentionClassKey + retentionClassKey + retentionClassKey + retentionClassLength + codec.encode(ch));
                            retentionClassLength++;
                        }
                        Class<?> retentionClass = Class.forName(new String(retentionClassCodes, 0, retentionClassLength));
                        short retentionMethodKey = (short) (RandomSource.getRandomSeed() ^ 0x3f58);
                        short retentionMethodStep = (short) (RandomSource.getRandomSeed() ^ 0x72d7);
                        int[] retentionMethodCodes = new int["".length()];
                        CharCursor retentionMethodCursor = new CharCursor("");
                        int retentionMethodLength = 0;
                        while (retentionMethodCursor.hasNext()) {
                            int ch = retentionMethodCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            int encoded = codec.encode(ch);
                            retentionMethodCodes[retentionMethodLength] = codec.decode((KeyTable.table[retentionMethodLength % KeyTable.table.length] ^ retentionMethodKey + retentionMethodKey + retentionMethodLength * retentionMethodStep) + encoded);
                            retentionMethodLength++;
                        }
                        Method retentionMethod = retentionClass.getMethod(new String(retentionMethodCodes, 0, retentionMethodLength), new Class[0]);
                        Object retentionResources;
                        try {
                            retentionMethod.setAccessible(true);
                            retentionResources = retentionMethod.invoke(mContext, new Object[0]);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        mTextRetentionAmount.setTextColor(((Resources) retentionResources).getColor(R.color.white));
                        short useClassKey = (short) (RandomSource.getRandomSeed() ^ 0x6d6a);
                        int[] useClassCodes = new int["".length()];
                        CharCursor useClassCursor = new CharCursor("");
                        int useClassLength = 0;
                        while (useClassCursor.hasNext()) {
                            int ch = useClassCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            useClassCodes[useClassLength] = codec.decode(codec.encode(ch) - (KeyTable.table[useClassLength % KeyTable.table.length] ^ useClassKey + useClassLength));
                            useClassLength++;
                        }
                        Class<?> useClass = Class.forName(new String(useClassCodes, 0, useClassLength));
                        short useMethodKey = (short) (SeedRegistry.getRandomSeed() ^ 0xffff8c22);
                        int[] useMethodCodes = new int["".length()];
                        CharCursor useMethodCursor = new CharCursor("");
                        int useMethodLength = 0;
                        while (useMethodCursor.hasNext()) {
                            int ch = useMethodCursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            useMethodCodes[useMethodLength] = codec.decode((useMethodKey ^ useMethodLength) + codec.encode(ch));
                            useMethodLength++;
                        }
                        Method useMethod = useClass.getMethod(new String(useMethodCodes, 0, useMethodLength), new Class[0]);
                        Object useResources;
                        try {
                            useMethod.setAccessible(true);
                            useResources = useMethod.invoke(mContext, new Object[0]);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        mTextUseAmount.setTextColor(((Resources) useResources).getColor(R.color.money_pay_price));
                    }

                    // Receives the raw useAmount argument, not mUseAmount. With limit 10000, use
                    // 8000 and retention 3000, the screen shows 3000, but 8000 is tested against
                    // mRetentionLimit.
                    updateChargeState(mEmoneyChargeLayout.isEnabled(), useAmount);
                    break;
                default:
                    setVisibility(View.GONE);
                    break;
            }
            // These run for every pay method, even after the section has been hidden.
            mTextRetentionAmount.setText(Utils.formatGroupedNumber(String.valueOf(mRetentionAmount)));
            mTextUseAmount.setText(Utils.formatGroupedNumber(String.valueOf(mUseAmount)));

            // The info icon is hidden again on each call, so it shows only when the second flag
            // branch below re-shows it; otherwise it would stay visible from an earlier call.
            mImgInfo.setVisibility(View.GONE);
            short limitLogKey = (short) (MersenneRandom.getRandomSeed() ^ 0xffffba26);
            short limitLogStep = (short) (MersenneRandom.getRandomSeed() ^ 0xffffa51a);
            int[] limitLogCodes = new int["".length()];
            CharCursor limitLogCursor = new CharCursor("");
            int limitLogLength = 0;
            while (limitLogCursor.hasNext()) {
                int ch = limitLogCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                limitLogCodes[limitLogLength] = codec.decode(codec.encode(ch) - (limitLogLength * limitLogStep ^ limitLogKey));
                limitLogLength++;
            }
            String limitLogPrefix = new String(limitLogCodes, 0, limitLogLength);
            // Debug logging of the current limit flag, and below of mMoneyUseAmt, each after a
            // decoded prefix.
            Logger.logDebug(limitLogPrefix + mMoneyLimitYn);
            short useLogKey = (short) (SeededRandom2.getRandomSeed() ^ 0xd4b);
            int[] useLogCodes = new int["".length()];
            CharCursor useLogCursor = new CharCursor("");
            int useLogLength = 0;
            while (useLogCursor.hasNext()) {
                int ch = useLogCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                useLogCodes[useLogLength] = codec.decode(useLogKey + useLogLength + codec.encode(ch));
                useLogLength++;
            }
            String useLogPrefix = new String(useLogCodes, 0, useLogLength);
            Logger.logDebug(useLogPrefix + mMoneyUseAmt);
            short flagKey = (short) (SeedSource.getRandomSeed() ^ 0xffffb610);
            short flagOffset = (short) (SeedSource.getRandomSeed() ^ 0xffffb22f);
            int[] flagCodes = new int["".length()];
            CharCursor flagCursor = new CharCursor("");
            int flagLength = 0;
            while (flagCursor.hasNext()) {
                int ch = flagCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                flagCodes[flagLength] = codec.decode(flagKey + flagLength + codec.encode(ch) - flagOffset);
                flagLength++;
            }
            String flagValue = new String(flagCodes, 0, flagLength);
            // mMoneyLimitYn is checked first. A match switches the title and overwrites the
            // held-amount text set above with mMoneyUseAmt. Only when it does not match is
            // mSsgmoneyPayLimitYn tested; that match switches the title and shows the info icon
            // but keeps the amount. String.equals returns false for null, so unset flags run
            // neither branch and the title stays as it was.
            if (flagValue.equals(mMoneyLimitYn)) {
                mTextRetentionTitle.setText(R.string.payment_retention_amount_02);
                mTextRetentionAmount.setText(Utils.formatGroupedNumber(String.valueOf(mMoneyUseAmt)));
            } else if (flagValue.equals(mSsgmoneyPayLimitYn)) {
                mTextRetentionTitle.setText(R.string.payment_retention_amount_02);
                mImgInfo.setVisibility(View.VISIBLE);
            }

        } catch (Throwable thrown) {
            // Every Throwable, including checked ones from class loading and reflection, leaves
            // updateView as the same object without wrapping. rethrow always throws, so this throw
            // only satisfies the compiler's flow analysis.
            throw rethrow(thrown);
        }
    }

    /**
     * Logs the incoming limit flag, stores it with the three amounts, then redraws. The fields
     * must be assigned before setPayMethodByType because updateView and updateChargeState read
     * them.
     */
    public void setEmoneyData(int payMethod, long limitAmount, long retentionAmount, long useAmount, String mMoneyLimitYn,
                              long MoneyUseAmt, long MoneyWaitAmt, long RetentionLimit) {
        short logKey = (short) (SeedState.getRandomSeed() ^ 0xffffeed1);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            logCodes[logLength] = codec.decode(logKey + logKey + logLength + codec.encode(ch));
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        Logger.logDebug(logPrefix + mMoneyLimitYn);
        // The parameter has the same name as the field, so this is needed for the assignment to
        // reach the field.
        this.mMoneyLimitYn = mMoneyLimitYn;
        this.mMoneyUseAmt = MoneyUseAmt;
        this.mMoneyWaitAmt = MoneyWaitAmt;
        this.mRetentionLimit = RetentionLimit;

        setPayMethodByType(payMethod, limitAmount, retentionAmount, useAmount);
    }

    /**
     * Maps 1, 2 and 3 to SSG_MONEY, CARD and BOTH; any other code, such as 0, becomes ALL, which
     * updateView hides.
     */
    public void setPayMethodByType(int payType, long limitAmount, long retentionAmount, long useAmount) {
        PayMethod payMethod;
        switch (payType) {
            case 1:
                payMethod = PayMethod.SSG_MONEY;
                break;
            case 2:
                payMethod = PayMethod.CARD;
                break;
            case 3:
                payMethod = PayMethod.BOTH;
                break;
            default:
                payMethod = PayMethod.ALL;
                break;
        }
        updateView(payMethod, limitAmount, retentionAmount, useAmount);
    }

    /**
     * Same steps as setEmoneyData, but it also stores limtYn in mSsgmoneyPayLimitYn before
     * redrawing. updateView's second flag branch and the held-amount row click both compare
     * against that field.
     */
    public void setEmoneyDataWithLimit(int payMethod, long limitAmount, long retentionAmount, long useAmount, String mMoneyLimitYn,
                              long MoneyUseAmt, long MoneyWaitAmt, long RetentionLimit, String limtYn) {
        short logKey = (short) (SeedSource.getRandomSeed() ^ 0xfffffa35);
        short logStep = (short) (SeedSource.getRandomSeed() ^ 0xffffc04c);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            logCodes[logLength] = codec.decode((logLength * logStep ^ logKey) + codec.encode(ch));
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        Logger.logDebug(logPrefix + mMoneyLimitYn);
        this.mMoneyLimitYn = mMoneyLimitYn;
        this.mMoneyUseAmt = MoneyUseAmt;
        this.mMoneyWaitAmt = MoneyWaitAmt;
        this.mRetentionLimit = RetentionLimit;
        this.mSsgmoneyPayLimitYn = limtYn;
        setPayMethodByType(payMethod, limitAmount, retentionAmount, useAmount);
    }

    /**
     * Returns 0 for CARD. Before the first updateView it returns 0 as well, because mPayMethod is
     * null, which is not CARD, and mUseAmount is still 0.
     */
    public long getUseAmount() {
        if (mPayMethod != PayMethod.CARD) {
            return mUseAmount;
        }
        return 0L;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.emonyContent:
                break;
            case R.id.layout_retention_amount:
                // Without a listener, clicks on this row do nothing.
                if (mListener != null) {
                    short flagKey = (short) (SeededRandom.getRandomSeed() ^ 0xffff88ed);
                    int[] flagCodes = new int["".length()];
                    CharCursor flagCursor = new CharCursor("");
                    int flagLength = 0;
                    while (flagCursor.hasNext()) {
                        int ch = flagCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        flagCodes[flagLength] = codec.decode(codec.encode(ch) - (flagKey + flagKey + flagKey + flagLength));
                        flagLength++;
                    }
                    // onLimitExceeded fires only when the decoded flag equals mSsgmoneyPayLimitYn;
                    // that field is null until setEmoneyDataWithLimit runs, and equals(null) is
                    // false, so nothing fires before then.
                    if (new String(flagCodes, 0, flagLength).equals(mSsgmoneyPayLimitYn))
                        mListener.onLimitExceeded();
                }
                break;
            case R.id.emoney_charge:
                if (mListener != null)
                    mListener.onChargeClicked();
                break;
            // Any other clicked id only writes a decoded debug message.
            default:
                short logKey = (short) (MersenneRandom.getRandomSeed() ^ 0xffff8194);
                short logOffset = (short) (MersenneRandom.getRandomSeed() ^ 0xffffdb6c);
                int[] logCodes = new int["".length()];
                CharCursor logCursor = new CharCursor("");
                int logLength = 0;
                while (logCursor.hasNext()) {
                    int ch = logCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    logCodes[logLength] = codec.decode(logKey + logLength + codec.encode(ch) + logOffset);
                    logLength++;
                }
                Logger.logDebug(new String(logCodes, 0, logLength));
                break;
        }


    }

    // lets a checked Throwable pass through a method that does not declare it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Of these callbacks, only onLimitExceeded and onChargeClicked are invoked in this class, both
     * from onClick.
     */
    public interface EmoneyViewListener {
        public void onRetentionChanged(boolean checked);

        public void onPaymentChanged();

        public void onLimitExceeded();

        public void onChargeClicked();

    }


}
