/*
 * Shows the registered cards as swipeable pages in a ViewPager with an icon indicator, or an empty
 * view that forwards clicks when there are none. The host sizes and places the panel with
 * setPanelDimensions, fills it with setCards, and slides it between the closed and opened Y
 * positions with openPanel and closePanel. While a slide runs, isAnimating stays true. When the
 * panel is open and barcode mode is on, each page selection asks the current page's item for a
 * barcode. Leaving a page or closing the panel tells the OnPanelListener to cancel the pending
 * request.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The card panel of the wallet (the middle panel): the registered cards as pages, each a
 * CreditCardPanelItem, opened over the e-money panel to show the chosen card's barcode.
 */
public class CreditCardPanel extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Milliseconds for each slide between the closed and opened Y positions.
     */
    private static final int ANIMATE_DURATION = 300;

    public TextView tvCardSubTitle;

    private ViewPager mPager;
    private IconPageIndicator mIndicator;
    private View mEmptyView;
    private CardPanelAdapter mAdapter;
    /**
     * The adapter is given this same list, so setCards refills it in place rather than replacing
     * it.
     */
    private final List<CardModel> mCards = new ArrayList<>();

    private OnPanelListener mListener;
    private View.OnClickListener mEmptyClickListener;

    /**
     * Set only by setPanelDimensions; the opened and closed Y values are where openPanel and
     * closePanel slide the panel.
     */
    private int mHeight;
    private int mHeaderHeight;
    private int mBodyHeight;
    private int mBounceHeight;
    private int mOpenedY;
    private int mClosedY;

    /**
     * Index into mCards of the shown page, kept in step with the pager by onPageSelected and
     * setCurrentPage.
     */
    private int mCurrentPage;
    /**
     * Barcode mode gate: when it is off, opening or paging never asks an item for a barcode.
     */
    private boolean isBarcode;
    private boolean isAnimating;
    private boolean isOpen;

    public CreditCardPanel(Context context) {
        super(context);
        initViews();
    }

    public CreditCardPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CreditCardPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_wallet_card_panel, this);
        mPager = (ViewPager) findViewById(R.id.vp_banner_pager);
        mIndicator = (IconPageIndicator) findViewById(R.id.indicator);
        mEmptyView = findViewById(R.id.ll_empty);
        tvCardSubTitle = (TextView) findViewById(R.id.tv_card_sub_title);
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmptyClickListener != null) {
                    mEmptyClickListener.onClick(CreditCardPanel.this);
                }
            }
        });
        // mHeaderHeight is still 0 at this point; setCards builds a fresh adapter with the height
        // given by setPanelDimensions.
        mAdapter = new CardPanelAdapter(getContext(), mCards, mHeaderHeight);
        mPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mPager);
        // Page changes reach onPageSelected through the indicator, which is handed this panel as
        // its page-change listener.
        mIndicator.setOnPageChangeListener(this);
    }

    public void setPanelListener(OnPanelListener listener) {
        mListener = listener;
    }

    public void setEmptyClickListener(View.OnClickListener listener) {
        mEmptyClickListener = listener;
    }

    public void setBarcode(boolean barcode) {
        isBarcode = barcode;
    }

    /**
     * Stores the panel's geometry, sets its layout height when layout params already exist, and
     * parks it at the closed Y.
     */
    public void setPanelDimensions(int totalHeight, int headerHeight, int bodyHeight, int bounceHeight, int openedY, int closedY) {
        mHeight = totalHeight;
        mHeaderHeight = headerHeight;
        mBodyHeight = bodyHeight;
        mBounceHeight = bounceHeight;
        mOpenedY = openedY;
        mClosedY = closedY;
        if (getLayoutParams() != null) {
            getLayoutParams().height = mHeight;
            setLayoutParams(getLayoutParams());
        }
        setY(mClosedY);
    }

    /**
     * Rebuilds the adapter over mCards rather than only notifying it, then shows the empty view
     * when no card is left.
     */
    public void setCards(ArrayList<CardModel> cards) {
        mCards.clear();
        if (cards != null) {
            mCards.addAll(cards);
        }
        mAdapter = new CardPanelAdapter(getContext(), mCards, mHeaderHeight);
        mPager.setAdapter(mAdapter);
        mIndicator.notifyDataSetChanged();
        mEmptyView.setVisibility(mCards.isEmpty() ? View.VISIBLE : View.GONE);
        // A saved page past the end falls back to the first; for example, page 3 with two cards
        // becomes 0.
        if (mCurrentPage > mCards.size()) {
            mCurrentPage = 0;
        }
        mPager.setCurrentItem(mCurrentPage, false);
    }

    /**
     * Finds the page view tagged with the current card's seq. It is null when the index is past
     * the end or the pager holds no view with that tag.
     */
    public CreditCardPanelItem getCurrentPanelItem() {
        if (mCurrentPage >= mCards.size()) {
            return null;
        }
        return (CreditCardPanelItem) mPager.findViewWithTag(mCards.get(mCurrentPage).getCardSeq());
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
        mPager.setCurrentItem(page, false);
    }

    public void moveToFirstPage() {
        setCurrentPage(0);
    }

    /**
     * onPageSelected runs before setCurrentPage so it still sees the old page and cancels only
     * when the card really changes. An unknown or null seq changes nothing.
     */
    public void selectCardBySeq(String cardSeq) {
        if (cardSeq == null) return;
        for (int i = 0; i < mCards.size(); i++) {
            if (cardSeq.equals(mCards.get(i).getCardSeq())) {
                onPageSelected(i);
                setCurrentPage(i);
                return;
            }
        }
    }

    public void refreshPanelItem() {
        mAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    /**
     * Closes in place without sliding, then reloads from a copy, since setCards clears mCards
     * before adding from its argument.
     */
    public void resetPanel(boolean opened) {
        if (opened) {
            closePanel(true, false);
        }
        mCurrentPage = 0;
        setCards(new ArrayList<>(mCards));
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * @param showBarcode true when this panel is the one opened (its card's barcode is asked for),
     *                    false when it only moves up with the debit panel opened below it
     * @param moveUp      true to move the panel to its opened place
     */
    public void openPanel(boolean showBarcode, boolean moveUp) {
        // Cleared at once when there is nothing to slide; otherwise it stays true until the slide
        // ends or is cancelled.
        isAnimating = true;
        isOpen = showBarcode;
        if (moveUp) {
            ViewPropertyAnimator.animate(this).setDuration(ANIMATE_DURATION).y(mOpenedY).setListener(new AnimationEnd());
        } else {
            isAnimating = false;
        }
        if (showBarcode) {
            requestBarcode();
        }
    }

    /**
     * Cancels any pending barcode request even when the panel stays put. resetBarcode resets the
     * current page's item, and moveDown slides the panel back to the closed Y.
     */
    public void closePanel(boolean resetBarcode, boolean moveDown) {
        isOpen = false;
        if (mListener != null) {
            mListener.cancelBarcodeRequest();
        }
        CreditCardPanelItem item = getCurrentPanelItem();
        if (resetBarcode && item != null) {
            item.resetBarcode();
        }
        if (moveDown) {
            isAnimating = true;
            ViewPropertyAnimator.animate(this).setDuration(ANIMATE_DURATION).y(mClosedY).setListener(new AnimationEnd());
        }
    }

    private void requestBarcode() {
        CreditCardPanelItem item = getCurrentPanelItem();
        // Needs both barcode mode and a found page view; otherwise nothing is requested.
        if (isBarcode && item != null) {
            item.requestBarcode();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Cancels only on a real page change, so reselecting the same page keeps its request.
        if (mCurrentPage != position && mListener != null) {
            mListener.cancelBarcodeRequest();
        }
        mCurrentPage = position;
        // While open, the newly chosen card's barcode is requested right away.
        if (isOpen) {
            requestBarcode();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Clears isAnimating on both end and cancel, so an interrupted slide does not leave the panel
     * marked busy.
     */
    private class AnimationEnd implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animator) {
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            isAnimating = false;
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            isAnimating = false;
        }

        @Override
        public void onAnimationRepeat(Animator animator) {
        }
    }
}
