/*
 * Shows the registered debit accounts as swipeable pages in a ViewPager with an icon indicator, or
 * an empty view that forwards clicks when the list is empty. The host gives the panel its size and
 * positions with setPanelSizes, fills it with setDebits, and moves it between the closed and
 * opened Y with openPanel and animateClose. isAnimating reports whether a slide is running. When
 * the panel is open in barcode mode, every page selection asks that page's item to show its bank
 * barcode. Switching pages or closing tells the OnPanelListener to cancel the outstanding request.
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
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The debit panel of the wallet (the bottom panel): the registered debit accounts as pages, each a
 * DebitPanelItem, opened over the other panels to show the chosen account's barcode.
 */
public class DebitPanel extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Length in milliseconds of the slide to the opened or closed Y.
     */
    private static final int ANIMATE_DURATION = 300;

    public TextView tvDebitSubTitle;

    private ViewPager mPager;
    private IconPageIndicator mIndicator;
    private View mEmptyView;
    private DebitPanelAdapter mAdapter;
    /**
     * Shared with the adapter, so setDebits changes its contents in place instead of swapping the
     * list.
     */
    private final List<DebitModel> mDebits = new ArrayList<>();

    private OnPanelListener mListener;
    private View.OnClickListener mEmptyClickListener;

    private int mHeight;
    private int mHeaderHeight;
    private int mBodyHeight;
    private int mBounceHeight;
    /**
     * Targets for the open and close slides, both set only through setPanelSizes.
     */
    private int mOpenedY;
    private int mClosedY;

    /**
     * Index into mDebits of the page on screen; onPageSelected and setCurrentPage keep it matched
     * to the pager.
     */
    private int mCurrentPage;
    /**
     * When false, neither opening nor paging asks an item to show a barcode.
     */
    private boolean isBarcode;
    private boolean isAnimating;
    private boolean isOpen;

    public DebitPanel(Context context) {
        super(context);
        initViews();
    }

    public DebitPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DebitPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_wallet_debit_panel, this);
        mPager = (ViewPager) findViewById(R.id.vp_banner_pager);
        mIndicator = (IconPageIndicator) findViewById(R.id.indicator);
        mEmptyView = findViewById(R.id.ll_empty);
        tvDebitSubTitle = (TextView) findViewById(R.id.tv_debit_sub_title);
        mEmptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEmptyClickListener != null) {
                    mEmptyClickListener.onClick(DebitPanel.this);
                }
            }
        });
        // mHeaderHeight is 0 when this runs; setDebits later builds an adapter with the height
        // from setPanelSizes.
        mAdapter = new DebitPanelAdapter(getContext(), mDebits, mHeaderHeight);
        mPager.setAdapter(mAdapter);
        mIndicator.setViewPager(mPager);
        // The indicator is given this panel as its page-change listener, which is how swipes reach
        // onPageSelected.
        mIndicator.setOnPageChangeListener(this);
    }

    public void setOnPanelListener(OnPanelListener listener) {
        mListener = listener;
    }

    public void setEmptyPanelClickListener(View.OnClickListener listener) {
        mEmptyClickListener = listener;
    }

    public void setBarcodeMode(boolean barcode) {
        isBarcode = barcode;
    }

    /**
     * Records the geometry, applies the total height to existing layout params, and places the
     * panel at the closed Y.
     */
    public void setPanelSizes(int totalHeight, int headerHeight, int bodyHeight, int bounceHeight, int openedY, int closedY) {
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
     * The adapter is rebuilt over mDebits rather than only notified, and the empty view appears
     * when the list ends up empty.
     */
    public void setDebits(ArrayList<DebitModel> debits) {
        mDebits.clear();
        if (debits != null) {
            mDebits.addAll(debits);
        }
        mAdapter = new DebitPanelAdapter(getContext(), mDebits, mHeaderHeight);
        mPager.setAdapter(mAdapter);
        mIndicator.notifyDataSetChanged();
        mEmptyView.setVisibility(mDebits.isEmpty() ? View.VISIBLE : View.GONE);
        // A saved page beyond the end resets to the first; for example, page 4 with three accounts
        // becomes 0.
        if (mCurrentPage > mDebits.size()) {
            mCurrentPage = 0;
        }
        mPager.setCurrentItem(mCurrentPage, false);
    }

    /**
     * Looks up the page view whose tag equals the current account's debit card seq. It is null
     * when the index is out of range or no such view is in the pager.
     */
    public DebitPanelItem getCurrentPanelItem() {
        if (mCurrentPage >= mDebits.size()) {
            return null;
        }
        return (DebitPanelItem) mPager.findViewWithTag(mDebits.get(mCurrentPage).getDebitCardSeq());
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public void setCurrentPage(int page) {
        mCurrentPage = page;
        mPager.setCurrentItem(page, false);
    }

    public void resetToFirstPage() {
        setCurrentPage(0);
    }

    /**
     * Calling onPageSelected before setCurrentPage lets it compare against the old page, so a
     * request is cancelled only when the account changes. A null or unmatched seq leaves
     * everything as it was.
     */
    public void selectDebitByCardSeq(String debitCardSeq) {
        if (debitCardSeq == null) return;
        for (int i = 0; i < mDebits.size(); i++) {
            if (debitCardSeq.equals(mDebits.get(i).getDebitCardSeq())) {
                onPageSelected(i);
                setCurrentPage(i);
                return;
            }
        }
    }

    public void updateCurrentItem() {
        mAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    /**
     * Closes without sliding, then reloads from a copy of mDebits, because setDebits clears
     * mDebits before copying from its argument.
     */
    public void resetPanelClosed(boolean opened) {
        if (opened) {
            animateClose(true, false);
        }
        mCurrentPage = 0;
        setDebits(new ArrayList<>(mDebits));
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * @param showBarcode true when this panel is the one opened (its account's barcode is asked for)
     * @param moveUp      true to move the panel to its opened place
     */
    public void openPanel(boolean showBarcode, boolean moveUp) {
        // Stays true until the slide finishes or is cancelled, and drops back at once when no
        // slide is started.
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
     * The listener cancels any pending request even if the panel does not move. resetBarcode stops
     * the current item's barcode, and moveDown slides the panel to the closed Y.
     */
    public void animateClose(boolean resetBarcode, boolean moveDown) {
        isOpen = false;
        if (mListener != null) {
            mListener.cancelBarcodeRequest();
        }
        DebitPanelItem item = getCurrentPanelItem();
        if (resetBarcode && item != null) {
            item.stopBarcode();
        }
        if (moveDown) {
            isAnimating = true;
            ViewPropertyAnimator.animate(this).setDuration(ANIMATE_DURATION).y(mClosedY).setListener(new AnimationEnd());
        }
    }

    private void requestBarcode() {
        DebitPanelItem item = getCurrentPanelItem();
        // Both barcode mode and a located page view are required; if either is missing, no barcode
        // is shown.
        if (isBarcode && item != null) {
            item.showBankBarcode();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only a real change of page cancels; selecting the same page again leaves its request
        // alone.
        if (mCurrentPage != position && mListener != null) {
            mListener.cancelBarcodeRequest();
        }
        mCurrentPage = position;
        // While the panel is open, the barcode of the newly chosen account is shown straight away.
        if (isOpen) {
            requestBarcode();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Resets isAnimating whether the slide ends normally or is cancelled, so a cut-short slide
     * does not leave the panel marked as moving.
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
