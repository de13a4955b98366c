/*
 * Shows payment cards in a swipeable pager with a page indicator, plus a cover view whose
 * visibility decides whether the view counts as enabled. Cards enter through setMoneyInfo or
 * addCards into one list that PaymentCardAdapter also holds, and every change to that list or its
 * cards ends by notifying both the adapter and the indicator so the pages redraw. The indicator's
 * page-change callback keeps currentPosition up to date, and the current-card queries and
 * apply-to-all setters read it, so they need a non-empty list and a valid index. Adapter events
 * reach the outer listener only while the cover is hidden, and the adapter's check-point callback
 * toggles that cover.
 */
package com.minolio.serviceapp.android.egiftcertificate.payment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DemandCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NointinfCardInfo;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.widget.ViewPagerEX;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPageIndicator;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import app.integrity.RandomSource;
import codec.SeedProvider;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class EditCardView extends FrameLayout implements PaymentCardAdapter.OnCardListListener {
    /**
     * HOLD and USE are the two values of eMoneyType, which picks the amount getEmoneyText formats.
     */
    static final int HOLD = 0;
    static final int USE = 1;
    ViewPagerEX mPager;
    PaymentCardAdapter mPagerAdapter;
    ArrayList<CardModel> mCards;

    IconPageIndicator mIndicator;
    View mCover;

    LinearLayout llPaymentDiscount;

    /**
     * setEmoneyHoldAmount writes both amounts, but setEmoneyUseAmount writes only emoneyAmount, so
     * the hold figure survives a later use update.
     */
    long emoneyHoldAmount = 0;
    long emoneyAmount = 0;
    int eMoneyType = HOLD;

    PaymentCardAdapter.OnCardListListener mListener;

    PayMethod mMethod;


    private String mMoneyLimitYn;
    private long mMoneyUseAmt = 0;
    private String mMoneyUseAmtStr;
    private long mMoneyWaitAmt = 0;
    private String mMoneyWaitAmtStr;

    /**
     * The money-limit values are stored before the cards are added, so they are already set by the
     * time addCards notifies the adapter. The cards are appended to any already shown and do not
     * replace them.
     */
    public void setMoneyInfo(ArrayList<CardModel> temp, NointinfCardInfo nointinf, String moneyLimitYn, long mMoneyUseAmt, String mMoneyUseAmtStr, long mMoneyWaitAmt, String mMoneyWaitAmtStr) {
        this.mMoneyLimitYn = moneyLimitYn;
        this.mMoneyUseAmt = mMoneyUseAmt;
        this.mMoneyUseAmtStr = mMoneyUseAmtStr;
        this.mMoneyWaitAmt = mMoneyWaitAmt;
        this.mMoneyWaitAmtStr = mMoneyWaitAmtStr;

        addCards(temp, nointinf);
    }

    /**
     * Each addCards call replaces this with the info passed alongside that batch. clearCards
     * leaves it in place.
     */
    NointinfCardInfo mNointinf;

    public String getMoneyLimitYn() {
        return mMoneyLimitYn;
    }

    /**
     * Every constructor stores the context before initView runs, because initView casts it to
     * Activity for the adapter; a non-Activity context makes that cast throw ClassCastException.
     */
    public EditCardView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private Context mContext;

    public EditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public EditCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        // The layout must be inflated into this FrameLayout first, because each findViewById below
        // looks up children of that layout.
        inflate(getContext(), R.layout.layout_card_input, this);
        mCards = new ArrayList<>();
        // The adapter is given mCards itself, so later add and clear calls on mCards change the
        // adapter's data directly and only need a notify to show.
        mPagerAdapter = new PaymentCardAdapter((Activity)mContext, mCards, this);
        mPagerAdapter.setListener(this);
        mPager = (ViewPagerEX)findViewById(R.id.pager_card);
        mPager.setAdapter(mPagerAdapter);

        mIndicator = (IconPageIndicator)findViewById(R.id.indicator);
        // Page changes are heard through the listener set on the indicator, not on the pager, once
        // the indicator is bound to the pager here.
        mIndicator.setViewPager(mPager);
        mCover = findViewById(R.id.layout_card_cover);

        llPaymentDiscount = (LinearLayout) findViewById(R.id.ll_payment_discount);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The index is stored before the outside listener runs, so a listener that calls
                // getCurrentPosition or the current-card queries already sees the new page.
                currentPosition = position;
                if (mCardChangeLinster != null)
                    mCardChangeLinster.onCardIndexChanged(position);
                // decode the obfuscated log prefix
                short key = (short) (SeededRandom.seed() ^ 0xffffca2b);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int offset = codec.toOffset(codePoint);
                    codes[length] = codec.fromOffset((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length) + offset);
                    length++;
                }
                String toolWhat = new String(codes, 0, length);
                // Writes the newly selected position to the debug log after the built prefix.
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

    /**
     * Implemented by the outer screen to learn which card page is now shown.
     */
    interface OnChangedCardIndexListener {
        void onCardIndexChanged(int cardIndex);
    }

    OnChangedCardIndexListener mCardChangeLinster;

    public void setOnChangedCardIndexListener(OnChangedCardIndexListener listener) {
        this.mCardChangeLinster = listener;
    }

    /**
     * Starts at 0 and changes only on page selection; neither clearCards nor addCards resets it,
     * so callers of the current-card methods must keep it below mCards.size().
     */
    int currentPosition;

    public int getCurrentPosition() {
        return currentPosition;
    }

    public boolean isCurrentMpointUsed() {
        // Throws IndexOutOfBoundsException when the list is empty or currentPosition is past its
        // end.
        return mCards.get(currentPosition).isHyundaiMpointUseFlag();
    }

    public boolean isCurrentDiscountUse() {
        // A null flag gives false. Otherwise the result is true only on exact equality (compareTo
        // returns 0) with the string built below.
        if (mCards.get(currentPosition).getMchDiscountUseYn() != null) {
            String mchDiscountUseYn = mCards.get(currentPosition).getMchDiscountUseYn();
            short key = (short) (SeedProvider.seed() ^ 0xffffa0c4);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codes[length] = codec.fromOffset(codec.toOffset(codePoint) - (key + key + length));
                length++;
            }
            if (mchDiscountUseYn.compareTo(new String(codes, 0, length)) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves the flag set only on the current card. For example, with three cards, currentPosition
     * 1 and useMpoint true, the flags become false, true, false; with useMpoint false all three
     * become false.
     */
    public void setMpointUseFlagForAll(boolean useMpoint) {
        for (int i = 0; i < mCards.size(); i++) {
            CardModel card = mCards.get(i);
            if (currentPosition == i) {
                card.setHyundaiMpointUseFlag(useMpoint);
            } else {
                card.setHyundaiMpointUseFlag(false);
            }
        }
        mPagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    /**
     * The current card gets the index and every other card gets 0. For example, index 3 on three
     * cards at position 2 gives 0, 0, 3. Each card's resulting index is logged inside the loop.
     */
    public void setNointfIndexForAll(int index) {
        for (int i = 0; i < mCards.size(); i++) {
            CardModel card = mCards.get(i);
            if (currentPosition == i) {
                card.setNointfIndex(index);
            } else {
                card.setNointfIndex(0);
            }
            short key = (short) (RandomSource.seed() ^ 0x4e5d);
            short step = (short) (RandomSource.seed() ^ 0x3578);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int length = 0;
            while (cursor.hasNext()) {
                int codePoint = cursor.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                int offset = codec.toOffset(codePoint);
                codes[length] = codec.fromOffset((KeyTable.KEYS[length % KeyTable.KEYS.length] ^ key + key + length * step) + offset);
                length++;
            }
            String toolWhat = new String(codes, 0, length);
            Logger.logDebug(toolWhat + card.getNointfIndex());
        }

        mPagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    /**
     * Logs the size of the incoming batch before appending it, so a null list fails at
     * cards.size() before anything changes.
     */
    public void addCards(ArrayList<CardModel> cards, NointinfCardInfo nointinf) {
        short key = (short) (SeedState.seed() ^ 0xffffac21);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            codes[length] = codec.fromOffset(key + key + key + length + codec.toOffset(codePoint));
            length++;
        }
        String toolWhat = new String(codes, 0, length);
        Logger.logDebug(toolWhat + cards.size());
        // The cards are appended to the list shared with the adapter, so earlier cards stay ahead
        // of the new ones in page order.
        for (CardModel card : cards) {
            mCards.add(card);
        }
        mNointinf = nointinf;
        mPagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    /**
     * Empties the shared list and redraws. mNointinf and currentPosition keep their old values.
     */
    public void clearCards() {
        mCards.clear();
        mPagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    public String getEmoneyText() {
        // For example, after setEmoneyHoldAmount(5000) and then setEmoneyUseAmount(1200), the type
        // is USE and 1200 is formatted, while getEmoneyHoldAmount still returns 5000.
        return eMoneyType == HOLD ? Utils.formatGroupedNumber(String.valueOf(emoneyHoldAmount)) : Utils.formatGroupedNumber(String.valueOf(emoneyAmount));
    }

    public long getEmoneyHoldAmount() {
        return emoneyHoldAmount;
    }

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
     * Sets the amount on every card. The discount and demand fields are recomputed only for cards
     * whose discount flag is non-empty and differs from the built string; other cards keep their
     * earlier values. mDemandInfo is read only when at least one card passes that test.
     */
    public void applyCardAmount(long amount, DemandCardInfo mDemandInfo) {
        for (int i = 0; i < mCards.size(); i++) {
            CardModel card = mCards.get(i);
            card.setCardAmount(amount);
            // TextUtils.isEmpty treats both null and a zero-length flag as empty, so such cards
            // skip the discount branch.
            if (TextUtils.isEmpty(card.getMchDiscountUseYn()) == false) {
                String mchDiscountUseYn = card.getMchDiscountUseYn();
                short key = (short) (SeedRegistry.seed() ^ 0xffffd67b);
                short step = (short) (SeedRegistry.seed() ^ 0xffffec11);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codes[length] = codec.fromOffset(key + length + codec.toOffset(codePoint) + step);
                    length++;
                }
                if (mchDiscountUseYn.compareTo(new String(codes, 0, length)) != 0) {
                    // The discounted amount comes from the demand info, keyed by the card's
                    // merchant code and the new amount.
                    card.setDisAmount(mDemandInfo.getDiscountedAMT(card.getMchCardCode(), amount));
                    // A card code with no entry in the demand info is never marked as demand,
                    // whatever the amount.
                    if (mDemandInfo.getCardCd(card.getMchCardCode()).isEmpty()) {
                        short messageKey = (short) (SeedState.seed() ^ 0xffffac29);
                        int[] messageCodes = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int codePoint = messageCursor.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            messageCodes[messageLength] = codec.fromOffset(codec.toOffset(codePoint) - (messageKey + messageKey + messageKey + messageLength));
                            messageLength++;
                        }
                        Logger.logDebug(new String(messageCodes, 0, messageLength));
                        card.setDemand(false);
                    } else if (mDemandInfo.getDemandCardAmt(card.getMchCardCode()) <= amount) {
                        short messageKey = (short) (SeededRandom.seed() ^ 0xffff88a5);
                        int[] messageCodes = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int codePoint = messageCursor.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            messageCodes[messageLength] = codec.fromOffset(messageKey + messageKey + messageLength + codec.toOffset(codePoint));
                            messageLength++;
                        }
                        Logger.logDebug(new String(messageCodes, 0, messageLength));
                        card.setDemand(true);
                    } else {
                        short messageKey = (short) (SeedSource.seed() ^ 0x546a);
                        short messageStep = (short) (SeedSource.seed() ^ 0xd2f);
                        int[] messageCodes = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageLength = 0;
                        while (messageCursor.hasNext()) {
                            int codePoint = messageCursor.nextCodePoint();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            messageCodes[messageLength] = codec.fromOffset((messageLength * messageStep ^ messageKey) + codec.toOffset(codePoint));
                            messageLength++;
                        }
                        Logger.logDebug(new String(messageCodes, 0, messageLength));
                        card.setDemand(false);
                    }
                }
            }
        }
        mPagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    /**
     * Receives the adapter events that this view relays.
     */
    public void setCardListListener(PaymentCardAdapter.OnCardListListener listener) {
        mListener = listener;
    }

    /**
     * Forwarded only when a listener is set and isEnabled reports the cover as gone, so taps made
     * while the cover is shown are dropped.
     */
    @Override
    public void onTempCardClick(CardModel card) {
        if (mListener != null && isEnabled()) {
            mListener.onTempCardClick(card);
        }
    }

    @Override
    public void onRegisterCard(String regex) {
        if (mListener != null && isEnabled()) {
            mListener.onRegisterCard(regex);
        }
    }

    /**
     * This check-point callback is the one that shows or hides the cover, so it decides isEnabled
     * and page swiping. It is not forwarded to mListener.
     */
    @Override
    public void onCheckPointToggled(boolean chk) {
        if (chk) {
            mCover.setVisibility(GONE);
        } else {
            mCover.setVisibility(VISIBLE);
        }
        mPager.setPagingEnabled(chk);
    }

    @Override
    public void onSsgmoneyToggled2(boolean chk) {
        if (mListener != null && isEnabled()) {
            mListener.onSsgmoneyToggled2(chk);
        }
    }

    @Override
    public void onInstallmentSelected(int position, String code) {
        if (mListener != null && isEnabled()) {
            mListener.onInstallmentSelected(position, code);
        }
    }

    public void setPayMethod(PayMethod method) {
        mMethod = method;
        // CARD and BOTH show the view and any other method hides it. A null method throws
        // NullPointerException at the switch.
        switch (method) {
            case CARD:
                setVisibility(VISIBLE);
                break;
            case BOTH:
                setVisibility(VISIBLE);
                break;
            default:
                setVisibility(GONE);
                break;
        }
    }



    /**
     * Enabled state follows the cover alone, so calling setEnabled on this view does not change
     * what this method returns.
     */
    @Override
    public boolean isEnabled() {
        return mCover.getVisibility() == GONE;
    }

    /**
     * Expects a View visibility constant such as VISIBLE or GONE and applies it to the discount
     * row only.
     */
    public void setDiscountVisibility(int visible) {
        llPaymentDiscount.setVisibility(visible);
    }

    /**
     * Redraws the pager and indicator after card objects were changed in place outside the methods
     * above.
     */
    public void refresh() {
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
            mIndicator.notifyDataSetChanged();
        }
    }
}
