/*
 * A slide-up panel for entering a payment amount, either for a card or for a stored money balance.
 * A show method records the method, totals and display data, binds the matching widgets, then
 * slides the panel up from below its parent and opens the keyboard. As the user types, the text
 * watcher reformats the digits with grouping, rolls back any value above the total price and
 * restyles the input and confirm button. Confirming by button, editor action, close button or the
 * select-all checkbox parses the field, caps the amount and passes it to the listener before the
 * panel slides back down. The show methods set mMethod, and afterTextChanged ignores edits until
 * one has run.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGEditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedCell;
import integrity.SeedHolder;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;

/**
 * The view is its own click, focus, checkbox, text-watcher and editor-action listener, so each
 * callback switches on the view id or on mMethod to tell its sources apart.
 */
public class EditAmountView extends FrameLayout implements View.OnClickListener, View.OnFocusChangeListener,
        CompoundButton.OnCheckedChangeListener, TextWatcher, TextView.OnEditorActionListener {

    /**
     * Receives the chosen method and the final amount; confirmAmount caps that amount before
     * calling it.
     */
    interface OnInputAmountListener {
        void onInputAmount(PayMethod method, long price);
    }

    /**
     * Stays null until showCardPayment or showSMoneyPayment runs, which is why afterTextChanged
     * returns early while it is unset.
     */
    private PayMethod mMethod;
    /**
     * Milliseconds used by both the show and the hide slide.
     */
    private static int ANIMATION_DURAITION = 500;

    /**
     * etEmpty serves as a focus target, so moving focus there makes onFocusChange mark the
     * keyboard as hidden.
     */
    private SSGEditText mInputPriceTxt, etEmpty;
    private ImageView mCardImg, mSMoneyLogo;
    private TextView mCardName, mCardPrefixNo, mCardSuffixNo, mPrice, mPriceUse, mPriceWait;
    private View mCloseButton, mSSGTitle, mLayoutCardNo;
    private Context mContext;
    private Button mConfirmButton;
    private CheckBox mCheckAll;

    /**
     * Whether the keyboard is believed open; hideAnimated delays its slide by 250 ms while this is
     * true.
     */
    private boolean mShowKeyboard;

    /**
     * mBeforeInputPrice holds the value parsed just before an edit, so onTextChanged can restore
     * it when the new value exceeds mTotalPrice.
     */
    private long mTotalPrice, mInputPrice, mTotalBalance, mBeforeInputPrice;
    private String mAnylinkCardCd, mDispFirmCd, mPrefixNo, mSuffixNo;

    /**
     * The parent height captured at show time, reused by hideAnimated as the off-screen y target.
     */
    private int mHeight;
    private OnInputAmountListener mListener;

    /**
     * True from the start of a show or hide slide until that slide ends or is cancelled.
     */
    private boolean isAnimated = false;

    /**
     * Compared in bindSMoneyInfo against a decoded value to choose the split use/wait layout; if
     * it is null, that comparison is always false.
     */
    private String mMoneyLimitYn;
    private long mMoneyUseAmt = 0;
    private String mMoneyUseAmtStr;    // ssg머니 사용한도 금액
    private long mMoneyWaitAmt = 0;
    private String mMoneyWaitAmtStr;

    /**
     * Each constructor stores the context and builds the view tree through initViews.
     */
    public EditAmountView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public EditAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public EditAmountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
    }

    /**
     * Inflates the layout into this frame, caches the child views, wires the listeners and zeroes
     * the amounts. The checkbox listener is not attached here; bindSMoneyInfo attaches it later.
     */
    private void initViews() {
        inflate(getContext(), R.layout.layout_input_price, this);
        mSMoneyLogo = (ImageView) findViewById(R.id.iv_logo_money);

        mSSGTitle = findViewById(R.id.tv_ssg_title);
        mPrice = (TextView) findViewById(R.id.tv_price);
        mPriceUse = (TextView) findViewById(R.id.tv_price_use);
        mPriceWait = (TextView) findViewById(R.id.tv_price_wait);
        mCheckAll = (CheckBox) findViewById(R.id.cb_price_all);
        // No checked-change listener exists yet, so this reset triggers no callback.
        mCheckAll.setChecked(false);

        mCardImg = (ImageView) findViewById(R.id.iv_logo_card);
        mCardName = (TextView) findViewById(R.id.tv_card_name);
        mLayoutCardNo = findViewById(R.id.layout_card_no);
        mCardPrefixNo = (TextView) findViewById(R.id.tv_card_prefix_no);
        mCardSuffixNo = (TextView) findViewById(R.id.tv_card_suffix_no);

        etEmpty = (SSGEditText) findViewById(R.id.et_empty);
        etEmpty.setOnFocusChangeListener(this);
        mInputPriceTxt = (SSGEditText) findViewById(R.id.et_price);
        // This view acts as the text watcher, so every edit runs through beforeTextChanged,
        // onTextChanged and afterTextChanged.
        mInputPriceTxt.addTextChangedListener(this);
        mInputPriceTxt.setOnEditorActionListener(this);
        mInputPriceTxt.setOnFocusChangeListener(this);
        mInputPriceTxt.setOnBackPressListener(new SSGEditText.OnBackPressListener() {
            @Override
            public void onBackPressed() {
                // Builds a debug message by shifting each character of the literal by the
                // seed-derived key XORed with its index.
                short key = (short) (SeedState.value() ^ 0xffff8adc);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    chars[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                    length++;
                }
                Logger.logDebug(new String(chars, 0, length));
                Utils.hideKeyboard(mInputPriceTxt);
                mShowKeyboard = false;
                // Moving focus to the empty field also runs onFocusChange, which clears
                // mShowKeyboard a second time.
                etEmpty.requestFocus();
            }
        });

        mCloseButton = findViewById(R.id.btn_close);
        mCloseButton.setOnClickListener(this);
        mConfirmButton = (Button) findViewById(R.id.btn_ok);
        mConfirmButton.setOnClickListener(this);

        // Clearing the text here fires the watcher, but onTextChanged skips empty text and
        // afterTextChanged returns because mMethod is still null.
        resetInputs();
    }

    /**
     * Zeroes all four amounts, so a confirm before any show method sees a balance and total of 0.
     */
    private void resetInputs() {
        mInputPriceTxt.setText("");
        mCardPrefixNo.setText("");
        mCardSuffixNo.setText("");
        mCardName.setText("");

        mTotalBalance = 0;
        mTotalPrice = 0;
        mBeforeInputPrice = 0;
        mInputPrice = 0;

    }

    /**
     * Places the view at the parent's bottom edge and animates y to 0. The parent must already be
     * measured; otherwise getHeight returns 0, nothing visible slides, and mHeight is stored as 0.
     */
    private void startShowAnimation() {
        isAnimated = true;
        // Stored for hideAnimated, so the panel slides back to the same offset it came from.
        mHeight = ((View) getParent()).getHeight();
        setY(((View) getParent()).getHeight());

        setVisibility(VISIBLE);
        ViewPropertyAnimator.animate(this)
                .setDuration(ANIMATION_DURAITION)
                .y(0)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The keyboard opens only after the slide finishes, so it does not pop up
                        // over a moving panel.
                        Utils.showKeyboard(mInputPriceTxt);
                        mShowKeyboard = true;
                        isAnimated = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancelled slide clears the flag but neither opens the keyboard nor
                        // sets mShowKeyboard.
                        isAnimated = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
    }

    /**
     * Fills the card name, number parts and logo from the stored codes, then clears the input.
     * With mMethod already CARD, afterTextChanged applies the small text size and the gray confirm
     * colour.
     */
    private void bindCardInfo() {
        mCardName.setText(CardImageHelper.resolveCompanyName((mDispFirmCd)));
        mCardPrefixNo.setText(mPrefixNo);
        mCardSuffixNo.setText(mSuffixNo);
        mCardImg.setImageResource(CardImageHelper.getCardTypeImageRes(mDispFirmCd, 1));
        mInputPriceTxt.setText("");
    }

    /**
     * Shows the grouped balance through a string resource and switches to the use/wait layout when
     * the limit flag matches. It then resets the input and checkbox. Any Throwable, including
     * checked reflection exceptions, is rethrown unchecked through sneakyThrow.
     */
    private void bindSMoneyInfo() {
        try {
            String formant = Utils.formatGroupedNumber(String.valueOf(mTotalBalance));
            Context context = getContext();

            // the Resources object is obtained from the context through reflection
            short classKey = (short) (SeedProvider.value() ^ 0xffffe26a);
            short classOffset = (short) (SeedProvider.value() ^ 0xffffe88c);
            // The class name passed to Class.forName is built by subtracting key plus index plus
            // offset from each character code.
            int[] classChars = new int["".length()];
            CharCursor classCursor = new CharCursor("");
            int classLength = 0;
            while (classCursor.hasNext()) {
                int ch = classCursor.next();
                CharCodec codec = CharCodec.of(ch);
                classChars[classLength] = codec.fromCode(codec.toCode(ch) - (classKey + classLength) - classOffset);
                classLength++;
            }
            Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
            Class<?>[] parameterTypes = new Class<?>[0];
            Object[] arguments = new Object[0];

            short methodKey = (short) (SeedProvider.value() ^ 0xffffc857);
            int[] methodChars = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int ch = methodCursor.next();
                CharCodec codec = CharCodec.of(ch);
                methodChars[methodLength] = codec.fromCode(codec.toCode(ch) - (methodKey + methodLength));
                methodLength++;
            }
            // getMethod finds only a public method, here one that takes no arguments.
            Method getter = contextClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
            Object resources;
            try {
                getter.setAccessible(true);
                // The result is cast to Resources below, so the resolved getter must return a
                // Resources instance, or a ClassCastException follows.
                resources = getter.invoke(context, arguments);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper, so the caller sees the getter's own exception.
                throw e.getCause();
            }

            mPrice.setText(((Resources) resources).getString(R.string.payment_won, formant));

            short limitKey = (short) (SeedSource.value() ^ 0xffff809c);
            short limitOffset = (short) (SeedSource.value() ^ 0xffffcba1);
            int[] limitChars = new int["".length()];
            CharCursor limitCursor = new CharCursor("");
            int limitLength = 0;
            while (limitCursor.hasNext()) {
                int ch = limitCursor.next();
                CharCodec codec = CharCodec.of(ch);
                limitChars[limitLength] = codec.fromCode(codec.toCode(ch) - (limitKey + limitLength) + limitOffset);
                limitLength++;
            }

            // When the flag matches, the single balance line is replaced by the preformatted use
            // and wait amounts set through setSMoneyLimitInfo.
            if (new String(limitChars, 0, limitLength).equals(mMoneyLimitYn)) {
                mSSGTitle.setVisibility(GONE);
                mPrice.setVisibility(GONE);
                mPriceUse.setVisibility(VISIBLE);
                mPriceWait.setVisibility(VISIBLE);
                mPriceUse.setText(mMoneyUseAmtStr);
                mPriceWait.setText(mMoneyWaitAmtStr);
            }

            // Input and checkbox are reset before the listener is attached, so setChecked(false)
            // cannot trigger onCheckedChanged and confirmAmount.
            mInputPriceTxt.setText("");
            mInputPriceTxt.requestFocus();
            mCheckAll.setChecked(false);
            mCheckAll.setOnCheckedChangeListener(this);
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(t);
        }
    }

    /**
     * Hides every money widget and shows the card widgets. It stores the amounts and card codes,
     * binds them and slides in. The preset inputAmount is kept in mInputPrice even though
     * bindCardInfo clears the visible field, because onTextChanged ignores empty text.
     */
    public void showCardPayment(long sMoney, long totalPrice, long inputAmount, String anylinkCardCd, String dispFirmCd
            , String bin, String prefix, String suffix) {
        mMethod = PayMethod.CARD;
        mSMoneyLogo.setVisibility(GONE);
        mSSGTitle.setVisibility(GONE);
        mPrice.setVisibility(GONE);
        mPriceUse.setVisibility(GONE);
        mPriceWait.setVisibility(GONE);
        mCheckAll.setVisibility(View.GONE);

        mCardImg.setVisibility(VISIBLE);
        mCardName.setVisibility(VISIBLE);
        mLayoutCardNo.setVisibility(VISIBLE);

        mInputPrice = inputAmount;
        mTotalPrice = totalPrice;
        mAnylinkCardCd = anylinkCardCd;
        mDispFirmCd = dispFirmCd;
        mPrefixNo = prefix;
        mSuffixNo = suffix;

        bindCardInfo();

        startShowAnimation();
    }

    /**
     * Lets callers avoid starting a show or hide while a slide is still running.
     */
    public boolean isAnimating() {
        return isAnimated;
    }

    /**
     * Hides the keyboard, detaches the checkbox listener and slides the panel down to mHeight,
     * then sets it to GONE.
     */
    public void hideAnimated() {
        isAnimated = true;
        long startDelay = 0;

        // For example, with the keyboard open the slide starts after 250 ms and runs for 500 ms;
        // with it closed, it starts at once.
        if (mShowKeyboard) {
            startDelay = 250;
        }

        short delayKey = (short) (SeedProvider.value() ^ 0xffffee30);
        int[] delayChars = new int["".length()];
        CharCursor delayCursor = new CharCursor("");
        int delayLength = 0;
        while (delayCursor.hasNext()) {
            int ch = delayCursor.next();
            CharCodec codec = CharCodec.of(ch);
            delayChars[delayLength] = codec.fromCode(delayKey + delayLength + codec.toCode(ch));
            delayLength++;
        }
        // The delay label is decoded by adding key plus index to each character code.
        Logger.logDebug(new String(delayChars, 0, delayLength) + startDelay);

        short heightKey = (short) (SeedRegistry.value() ^ 0xfffff234);
        short heightOffset = (short) (SeedRegistry.value() ^ 0xffffb405);
        int[] heightChars = new int["".length()];
        CharCursor heightCursor = new CharCursor("");
        int heightLength = 0;
        while (heightCursor.hasNext()) {
            int ch = heightCursor.next();
            CharCodec codec = CharCodec.of(ch);
            heightChars[heightLength] = codec.fromCode(heightKey + heightLength + codec.toCode(ch) - heightOffset);
            heightLength++;
        }
        Logger.logDebug(new String(heightChars, 0, heightLength) + mHeight);
        Utils.hideKeyboard(mInputPriceTxt);
        mShowKeyboard = false;

        // Without this, changing the checkbox while the panel is hidden would call confirmAmount;
        // bindSMoneyInfo attaches it again.
        mCheckAll.setOnCheckedChangeListener(null);

        // mHeight comes from the last startShowAnimation, so a hide before any show animates to y
        // 0.
        ViewPropertyAnimator.animate(this)
                .setStartDelay(startDelay)
                .setDuration(ANIMATION_DURAITION)
                .y(mHeight)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // GONE only after the slide ends, so the panel stays drawn while it moves
                        // out.
                        setVisibility(GONE);
                        isAnimated = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        isAnimated = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
    }

    /**
     * The limit fields are stored before showSMoneyPayment because bindSMoneyInfo reads them while
     * binding.
     */
    public void setSMoneyLimitInfo(long sMoney, long totalPrice, long inputAmount,
                                   String moneyLimitY, long moneyUseAmt, String moneyUseAmtStr,
                                   long moneyWaitAmt, String moneyWaitAmtStr) {

        mMoneyLimitYn = moneyLimitY;
        mMoneyUseAmt = moneyUseAmt;
        mMoneyUseAmtStr = moneyUseAmtStr;
        mMoneyWaitAmt = moneyWaitAmt;
        mMoneyWaitAmtStr = moneyWaitAmtStr;

        showSMoneyPayment(sMoney, totalPrice, inputAmount);
    }

    /**
     * The limit fields are not touched here, so a direct call reuses whatever setSMoneyLimitInfo
     * stored last, or null if it never ran.
     */
    public void showSMoneyPayment(long sMoney, long totalPrice, long inputAmount) {
        mMethod = PayMethod.SSG_MONEY;
        mSMoneyLogo.setVisibility(VISIBLE);
        mSSGTitle.setVisibility(VISIBLE);
        mPrice.setVisibility(VISIBLE);
        mCheckAll.setVisibility(VISIBLE);
        mCardImg.setVisibility(GONE);
        mCardName.setVisibility(GONE);
        mLayoutCardNo.setVisibility(GONE);

        mTotalBalance = sMoney;
        mTotalPrice = totalPrice;
        mInputPrice = inputAmount;

        bindSMoneyInfo();

        startShowAnimation();
    }

    public void setOnInputAmountListener(OnInputAmountListener listener) {
        mListener = listener;
    }

    /**
     * Stores the current value, with the decoded pattern removed, in mBeforeInputPrice. If parsing
     * fails, as with empty text, the previous value is kept.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String curText;
        try {
            curText = charSequence.toString();
        } catch (Exception e) {
            return;
        }

        // The pattern for replaceAll is built by subtracting index times step, XORed with key,
        // from each code; replaceAll treats it as a regular expression.
        short key = (short) (SeedHolder.value() ^ 0xfffffc75);
        short step = (short) (SeedHolder.value() ^ 0xffff9fc5);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            chars[length] = codec.fromCode(codec.toCode(ch) - (length * step ^ key));
            length++;
        }
        String separator = new String(chars, 0, length);

        try {
            mBeforeInputPrice = Long.parseLong(curText.replaceAll(separator, ""));
        } catch (Exception e) {
        }
    }

    /**
     * The watcher is removed while the text is rewritten, because setText would call it again
     * recursively. For example, with a total of 50000 and a previous value of 5000, typing a third
     * 0 that makes the stripped text parse to 500000 restores 5000.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        String curText;

        // Empty text is skipped, so clearing the field leaves mInputPrice unchanged.
        if (charSequence.length() > 0) {

            mInputPriceTxt.removeTextChangedListener(this);
            curText = charSequence.toString();

            short key = (short) (SeedState.value() ^ 0xffffed81);
            int[] chars = new int[" ".length()];
            CharCursor cursor = new CharCursor(" ");
            int length = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                chars[length] = codec.fromCode(codec.toCode(ch) - (key ^ length));
                length++;
            }

            mInputPrice = Long.parseLong(curText.replaceAll(new String(chars, 0, length), ""));
            if (mInputPrice > mTotalPrice) {
                mInputPrice = mBeforeInputPrice;
            }

            mInputPriceTxt.setText(Utils.formatGroupedNumber(String.valueOf(mInputPrice)));
            // setText moves the caret, so it is placed at the end again to let typing keep
            // appending digits.
            mInputPriceTxt.setSelection(mInputPriceTxt.getText().toString().length());

            mInputPriceTxt.addTextChangedListener(this);
        }
    }

    /**
     * Restyles the field and button: 35 dip text once there is input, 13 dip when empty. The
     * button is white when the amount is usable and dark gray otherwise.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if(mMethod == null){
            return;
        }
        switch (mMethod) {
            case SSG_MONEY:
                String curText = editable.toString();

                short key = (short) (SeedStore.value() ^ 0x2572);
                short step = (short) (SeedStore.value() ^ 0x4e53);
                int[] chars = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    chars[length] = codec.fromCode(codec.toCode(ch)
                            - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ length * step + key));
                    length++;
                }

                // For example, with a balance of 30000, a stripped value of 25000 gives a white
                // button, and 40000 keeps it gray at full size.
                String checkText = curText.replaceAll(new String(chars, 0, length), "");
                if (checkText.length() > 0) {
                    if (Long.parseLong(checkText) <= mTotalBalance) {
                        mInputPriceTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35f);
                        mConfirmButton.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        mInputPriceTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35f);
                        mConfirmButton.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
                    }
                } else {
                    mInputPriceTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                    mConfirmButton.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
                }
                break;
            case CARD:
                if (editable.length() > 0) {
                    mInputPriceTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35f);
                    mConfirmButton.setTextColor(getResources().getColor(R.color.white));

                } else {
                    mInputPriceTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
                    mConfirmButton.setTextColor(getResources().getColor(R.color.darkGrayishBlue));
                }

                break;
        }

    }

    /**
     * Strips the decoded pattern from the field and substitutes a decoded fallback for an empty
     * result before parsing. For a card, it reports the smaller of the total and the input. For
     * money, an amount above the balance only shows a toast; otherwise it reports min(input,
     * total), so a total of 20000 and input of 30000 report 20000.
     */
    public void confirmAmount() {
        String priceStr = mInputPriceTxt.getText().toString();

        // Unlike the watchers, this uses a plain replace, so the decoded text is removed literally
        // rather than as a regex.
        short key = (short) (SeedCell.value() ^ 0x3690);
        int[] chars = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            chars[length] = codec.fromCode((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length) + code);
            length++;
        }

        priceStr = priceStr.replace(new String(chars, 0, length), "");
        if (priceStr.equals("")) {
            // The fallback gives parseLong some text, because it throws NumberFormatException on
            // an empty string.
            short emptyKey = (short) (SeedRegistry.value() ^ 0xffffebc7);
            int[] emptyChars = new int["".length()];
            CharCursor emptyCursor = new CharCursor("");
            int emptyLength = 0;
            while (emptyCursor.hasNext()) {
                int ch = emptyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                emptyChars[emptyLength] = codec.fromCode(codec.toCode(ch) - (emptyKey + emptyKey + emptyLength));
                emptyLength++;
            }
            priceStr = new String(emptyChars, 0, emptyLength);
        }
        long inputPrice = Long.parseLong(priceStr);

        switch (mMethod) {
            case CARD:
                if (mListener != null) {
                    mListener.onInputAmount(mMethod, mTotalPrice < inputPrice ? mTotalPrice : inputPrice);
                }
                hideAnimated();
                break;
            case SSG_MONEY:
                if (inputPrice > mTotalBalance) {    // 결제금액이 SM 총잔액 보다 큰경우
                    // The listener is not called and the panel stays open, so the user can lower
                    // the amount.
                    SSGToast.showResourceToast(getContext(), R.string.payment_info_07, 0);
                } else {
                    if (inputPrice > mTotalPrice) {
                        if (mListener != null) {
                            mListener.onInputAmount(mMethod, mTotalPrice);
                        }
                        hideAnimated();
                    } else {
                        if (mListener != null) {
                            mListener.onInputAmount(mMethod, inputPrice);
                        }
                        hideAnimated();
                    }
                }
                break;
        }
    }

    /**
     * Only the text is cleared; mInputPrice keeps its value because onTextChanged skips empty
     * text.
     */
    public void clearInput() {
        mInputPriceTxt.setText("");
    }

    /**
     * The close button clears the field first, so its confirm takes the empty-field fallback path.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                confirmAmount();
                break;

            case R.id.btn_close:
                clearInput();
                confirmAmount();
                break;
        }
    }

    /**
     * Returning false leaves the editor's own handling of the action in place after confirming.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            confirmAmount();
        }
        return false;
    }

    /**
     * Tracks keyboard state through focus: the price field sets the flag, and the empty field
     * clears it.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_price:
                if (hasFocus) {
                    mShowKeyboard = true;
                }
                break;
            case R.id.et_empty:
                if (hasFocus) {
                    mShowKeyboard = false;
                }
                break;
        }
    }

    /**
     * The confirm button shows only when the height grew; for example 800 to 1200 shows it, while
     * 1200 to 800 or an unchanged height hides it.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (h - oldh > 0) {
            mConfirmButton.setVisibility(VISIBLE);
        } else {
            mConfirmButton.setVisibility(GONE);
        }
    }

    /**
     * Checking fills in the smaller of the balance and the total, then confirms at once. With a
     * balance of 10000 and a total of 25000, it fills 10000, which stays under the total so
     * onTextChanged keeps it. Unchecking writes a grouped 0.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton.getId() == R.id.cb_price_all) {
            if (compoundButton.isChecked()) {
                if (mTotalBalance > mTotalPrice) {
                    mInputPriceTxt.setText(Utils.formatGroupedNumber(String.valueOf(mTotalPrice)));
                } else {
                    mInputPriceTxt.setText(Utils.formatGroupedNumber(String.valueOf(mTotalBalance)));
                }
                confirmAmount();
            } else {
                mInputPriceTxt.setText(Utils.formatGroupedNumber(String.valueOf(0)));
            }
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does no runtime check, and a checked exception such as one from
        // Class.forName passes through without being declared.
        throw (T) thrown;
    }
}
