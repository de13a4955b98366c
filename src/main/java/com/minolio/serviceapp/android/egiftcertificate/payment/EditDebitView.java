/*
 * Shows debit entries in a swipeable pager with a page indicator, plus a cover view whose
 * visibility decides whether the view counts as enabled. Entries enter through setMoneyInfo or
 * addDebits into one list that PaymentDebitAdapter also holds, and each change ends by notifying
 * the adapter and the indicator. The indicator's page-change callback keeps currentPosition, which
 * isCurrentDiscountUse reads. Adapter events reach the outer listener only while the cover is
 * hidden, and onDebitSelected toggles that cover.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.ViewPagerEX;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPageIndicator;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import app.integrity.RandomSource;
import codec.SeedHolder;

public class EditDebitView extends FrameLayout implements PaymentDebitAdapter.OnDebitListListener {
    /**
     * HOLD and USE are the two values of eMoneyType, which picks the amount getEmoneyText formats.
     */
    static final int HOLD = 0;
    static final int USE = 1;
    ViewPagerEX mPager;
    PaymentDebitAdapter mPagerAdapter;
    ArrayList<DebitModel> mDebits;

    IconPageIndicator mIndicator;
    View mCover;

    long emoneyHoldAmount = 0;
    long emoneyAmount = 0;
    int eMoneyType = HOLD;

    PaymentDebitAdapter.OnDebitListListener mListener;

    PayMethod mMethod;

    private String mMoneyLimitYn;
    private long mMoneyUseAmt = 0;
    private String mMoneyUseAmtStr;
    private long mMoneyWaitAmt = 0;
    private String mMoneyWaitAmtStr;

    /**
     * The money-limit values are stored first, and then the entries are appended to those already
     * shown.
     */
    public void setMoneyInfo(ArrayList<DebitModel> debits, String moneyLimitYn, long mMoneyUseAmt, String mMoneyUseAmtStr, long mMoneyWaitAmt, String mMoneyWaitAmtStr) {
        this.mMoneyLimitYn = moneyLimitYn;
        this.mMoneyUseAmt = mMoneyUseAmt;
        this.mMoneyUseAmtStr = mMoneyUseAmtStr;
        this.mMoneyWaitAmt = mMoneyWaitAmt;
        this.mMoneyWaitAmtStr = mMoneyWaitAmtStr;

        addDebits(debits);
    }

    public String getMoneyLimitYn() {
        return mMoneyLimitYn;
    }

    /**
     * Every constructor stores the context before initView, which casts it to Activity; a
     * non-Activity context throws ClassCastException there.
     */
    public EditDebitView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private Context mContext;

    public EditDebitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public EditDebitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_debit_input, this);
        mDebits = new ArrayList<>();
        // The adapter is given mDebits itself, so adding to or clearing that list only needs a
        // notify to show.
        mPagerAdapter = new PaymentDebitAdapter((Activity)mContext, mDebits, this);
        mPagerAdapter.setOnDebitListListener(this);
        mPager = (ViewPagerEX)findViewById(R.id.pager_debit);
        mPager.setAdapter(mPagerAdapter);

        mIndicator = (IconPageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mCover = findViewById(R.id.layout_debit_cover);

        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageSelected(int position) {
                // The index is stored before the outside listener runs, so the listener sees the
                // new position through getCurrentPosition.
                currentPosition = position;
                if (mDebitChangeLinster != null)
                    mDebitChangeLinster.onDebitIndexChanged(position);
                // decode the obfuscated log prefix
                short key = (short) (SeedHolder.seed() ^ 0xffffa415);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes[length] = codec.fromOffset(codec.toOffset(codePoint) - (KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + length));
                    length++;
                }
                String toolWhat = new String(codes, 0, length);
                Logger.logDebug(toolWhat + String.valueOf(position));


            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    interface OnChangedDebitIndexListener {
        void onDebitIndexChanged(int DebitIndex);
    }

    OnChangedDebitIndexListener mDebitChangeLinster;

    public void setOnChangedDebitIndexListener(OnChangedDebitIndexListener listener) {
        this.mDebitChangeLinster = listener;
    }

    /**
     * Starts at 0, changes only on page selection, and is not reset when the entries are cleared
     * or replaced.
     */
    int currentPosition;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isCurrentDiscountUse() {
        // Throws IndexOutOfBoundsException on an empty list. A null flag gives false; otherwise
        // the result is true only on exact equality with the built string.
        if (mDebits.get(currentPosition).getMchDiscountUseYn() != null) {
            String mchDiscountUseYn = mDebits.get(currentPosition).getMchDiscountUseYn();
            short key = (short) (SeedHolder.seed() ^ 0xffff816c);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[length] = codec.fromOffset((key ^ length) + codec.toOffset(codePoint));
                length++;
            }
            if (mchDiscountUseYn.compareTo(new String(codes, 0, length)) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the incoming count before appending, so a null list fails before anything changes.
     */
    public void addDebits(ArrayList<DebitModel> cards) {

        short key = (short) (RandomSource.seed() ^ 0x1999);
        short step = (short) (RandomSource.seed() ^ 0x678e);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromOffset(codec.toOffset(codePoint) - (key + length) - step);
            length++;
        }
        String toolWhat = new String(codes, 0, length);
        Logger.logDebug(toolWhat + cards.size());
        for (DebitModel card : cards) {
            mDebits.add(card);
        }
        mPagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    /**
     * Sets the same amount on every entry. Unlike the card view's amount update, nothing else is
     * recomputed here.
     */
    public void setDebitAmount2(long Amount) {
        for (int i = 0; i < mDebits.size(); i++) {
            DebitModel card = mDebits.get(i);
            card.setDebitAmount(Amount);
        }
        mPagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    /**
     * Empties the shared list and redraws; currentPosition keeps its old value.
     */
    public void clearDebits() {
        mDebits.clear();
        mPagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    public long getEmoneyHoldAmount() {
        return emoneyHoldAmount;
    }

    /**
     * Writes both amounts, whereas setEmoneyUseAmount changes only emoneyAmount.
     */
    public void setEmoneyHoldAmount(long amount) {
        eMoneyType = HOLD;
        emoneyHoldAmount = amount;
        emoneyAmount = amount;
    }

    public void setEmoneyUseAmount(long amount) {
        eMoneyType = USE;
        emoneyAmount = amount;
    }

    public long getEmoneyAmount() {
        return emoneyAmount;
    }

    /**
     * For example, after setEmoneyHoldAmount(3000) and then setEmoneyUseAmount(800), the text is
     * the grouped form of 800.
     */
    public String getEmoneyText() {
        return eMoneyType == HOLD ? Utils.formatGroupedNumber(String.valueOf(emoneyHoldAmount)) : Utils.formatGroupedNumber(String.valueOf(emoneyAmount));
    }

    public void setDebitListListener(PaymentDebitAdapter.OnDebitListListener listener) {
        mListener = listener;
    }


    /**
     * Checked hides the cover and enables swiping, which also makes isEnabled true. This callback
     * is not forwarded to the outer listener.
     */
    @Override
    public void onDebitSelected(boolean chk) {
        if (chk) {
            mCover.setVisibility(GONE);
        } else {
            mCover.setVisibility(VISIBLE);
        }
        mPager.setPagingEnabled(chk);
    }

    /**
     * Forwarded only when a listener is set and the cover is hidden.
     */
    @Override
    public void onSsgmoneyToggled(boolean chk) {
        if (mListener != null && isEnabled()) {
            mListener.onSsgmoneyToggled(chk);
        }
    }

    @Override
    public void onAddDebitClick() {
        if (mListener != null && isEnabled()) {
            mListener.onAddDebitClick();
        }
    }

    /**
     * Enabled state follows only the cover's visibility, not the flag set by setEnabled.
     */
    @Override
    public boolean isEnabled() {
        return mCover.getVisibility() == GONE;
    }

    /**
     * Redraws after entries were changed in place outside this view's own methods.
     */
    public void refresh() {
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
        }
    }
}
