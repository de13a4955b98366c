/*
 * Shows a paged strip of debit remittance entries with a page indicator, plus one extra trailing
 * page for card registration and a separate registration row used while the strip is hidden.
 * setEvents fills the shared event list in place and records its size in mCount, which the inner
 * adapter reads to report one page more than there are events. The adapter builds a panel item per
 * position, choosing its panel type by comparing the event's row data type with strings built from
 * seeded keys. Page selections arrive through the indicator, and for a matching type the panel may
 * ask the remittance fragment for a bank balance.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitRemittanceModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.wallet.RemittanceFragment;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import com.minolio.serviceapp.android.egiftcertificate.widget.ViewPagerEX;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPageIndicator;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import integrity.ShiftSource;

/**
 * Listens for page changes itself, registered through the indicator in initViews, so
 * onPageSelected drives the balance requests.
 */
public class DebitRemittancePanel extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPagerEX mPager;
    private BannerAdapter mAdapter;
    private IconPageIndicator mIndicator;
    /**
     * Shared with BannerAdapter: getCount returns mCount + 1. Only the adapter constructor and
     * setEvents write it, so changing mEvents any other way leaves the page count stale until
     * setEvents runs.
     */
    private int mCount;
    private FrameLayout mBannerMain;
    /**
     * The same list object is handed to BannerAdapter, so filling it in place is what makes new
     * events visible to the adapter.
     */
    ArrayList<DebitRemittanceModel> mEvents;

    private Context mContext;
    private View.OnClickListener mClickListener;
    private LinearLayout mLlDebitReg;


    /**
     * Position last passed to onPageSelected, including the registration page whose index equals
     * mEvents.size().
     */
    private int mCurrentPage;
    private RemittanceFragment mFragment;
    /**
     * Set only when a selected page passes the row type check in onPageSelected. It is not cleared
     * for other pages, so it can still refer to an earlier page, or be null before any match.
     */
    private com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitRemittancePanelItem currentPanelItem;

    public DebitRemittancePanel(Context context) {
        super(context);
        this.mContext = context;
        initViews();
    }

    public DebitRemittancePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews();
    }

    public DebitRemittancePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initViews();
    }



    /**
     * Shared by all three constructors so every construction path inflates the layout and wires
     * the pager, indicator and registration row the same way.
     */
    private void initViews() {
        System.currentTimeMillis();
        inflate(getContext(), R.layout.layout_debit_remittance_panel, this);
        mEvents = new ArrayList<>();
        mAdapter = new BannerAdapter(getContext(), mEvents);

        mPager = (ViewPagerEX) findViewById(R.id.vp_banner_pager);
        // Keeps up to 20 pages on each side alive, so onPageSelected can usually find an item view
        // by its tag. findViewWithTag returns null for a page that is not currently attached.
        mPager.setOffscreenPageLimit(20);
        mPager.setAdapter(mAdapter);
        mIndicator = (IconPageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // The listener goes on the indicator, not the pager, so selections reach this panel
        // through the indicator.
        mIndicator.setOnPageChangeListener(this);

        mBannerMain = (FrameLayout) findViewById(R.id.banner_main);
        mLlDebitReg = (LinearLayout) findViewById(R.id.ll_debit_reg);
        mLlDebitReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Passes the registration row as the clicked view; the registration page in
                    // the adapter does the same, so the listener cannot tell the two sources
                    // apart.
                    mClickListener.onClick(mLlDebitReg);
                }
            }
        });
        // The context must be a WalletActivity or this cast throws. The fragment is fetched once
        // here and reused for every later balance request.
        mFragment = (RemittanceFragment) ((WalletActivity) mContext).getFragment(1);

    }

    /**
     * showBanner and showRegisterButton toggle the same three views in opposite ways, so exactly
     * one of pager or registration row is shown.
     */
    public void showBanner() {
        mPager.setVisibility(View.VISIBLE);
        mIndicator.setVisibility(View.VISIBLE);
        mLlDebitReg.setVisibility(View.GONE);

    }

    /**
     * Rebuilds all pages, because getItemPosition returns POSITION_NONE. It does not update
     * mCount.
     */
    public void refreshBanner() {
        mAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    public DebitRemittancePanelItem getCurrentPanelItem() {
        return currentPanelItem;
    }

    public void setBannerBackground(int color) {
        mBannerMain.setBackgroundColor(color);
    }


    /**
     * Inner class so it can read and write the panel's mCount and mClickListener directly.
     */
    class BannerAdapter extends PagerAdapter implements IconPagerAdapter {
        private List<DebitRemittanceModel> mEvents;
        private final Context mContext;

        public BannerAdapter(Context context, List<DebitRemittanceModel> evnets) {
            this.mContext = context;
            this.mEvents = evnets;
            // Writes the outer mCount. At construction the list is empty, so the pager starts with
            // a single registration page.
            mCount = mEvents.size();
        }


        @Override
        public int getCount() {
            // The extra page sits after the last event. For example, with 3 events the count is 4:
            // positions 0 to 2 show events and position 3 shows registration.
            return mCount+1;
        }

        @Override
        public int getIconResId(int index) {
            // Every page uses the same indicator drawable.
            return R.drawable.btn_page02_indicator;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Logs the position after a prefix built character by character from a key derived
            // from ShiftSource.seed().
            short positionKey = (short) (ShiftSource.seed() ^ 0xffffd0ed);
            int[] positionCodes = new int["".length()];
            CharCursor positionCursor = new CharCursor("");
            int positionLength = 0;
            while (positionCursor.hasNext()) {
                int ch = positionCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                positionCodes[positionLength] = codec.fromCode(positionKey + positionLength + codec.toCode(ch));
                positionLength++;
            }
            Logger.logDebug(new String(positionCodes, 0, positionLength).concat(String.valueOf(position)));

            short countKey = (short) (MaskSource.seed() ^ 0x3d89);
            short countOffset = (short) (MaskSource.seed() ^ 0x2af8);
            int[] countCodes = new int["".length()];
            CharCursor countCursor = new CharCursor("");
            int countLength = 0;
            while (countCursor.hasNext()) {
                int ch = countCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                countCodes[countLength] = codec.fromCode(countKey + countLength + codec.toCode(ch) - countOffset);
                countLength++;
            }
            Logger.logDebug(new String(countCodes, 0, countLength) + mCount);

            DebitRemittancePanelItem v = new DebitRemittancePanelItem(mContext);
            // The position equal to the list size is the trailing registration page, whose click
            // goes to the same listener as the registration row.
            if (mEvents.size() == position) {
                v.showPanelType(2);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClick(mLlDebitReg);
                        }
                    }
                });

            } else {

                DebitRemittanceModel eventInfo = mEvents.get(position);

                // Logs the event's row data type for this position.
                short typeLogKey = (short) (MaskSource.seed() ^ 0x5260);
                int[] typeLogCodes = new int["".length()];
                CharCursor typeLogCursor = new CharCursor("");
                int typeLogLength = 0;
                while (typeLogCursor.hasNext()) {
                    int ch = typeLogCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    typeLogCodes[typeLogLength] = codec.fromCode(codec.toCode(ch) - (typeLogKey ^ typeLogLength));
                    typeLogLength++;
                }
                Logger.logDebug(new String(typeLogCodes, 0, typeLogLength) + eventInfo.getRowDataTyp());

                // Builds a comparison string from a key derived from RandomSource.seed() and the
                // KeyTable keys. A row type equal to it gets panel type 4 with no tag.
                short firstTypeKey = (short) (RandomSource.seed() ^ 0x2d1b);
                int[] firstTypeCodes = new int["".length()];
                CharCursor firstTypeCursor = new CharCursor("");
                int firstTypeLength = 0;
                while (firstTypeCursor.hasNext()) {
                    int ch = firstTypeCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    firstTypeCodes[firstTypeLength] = codec.fromCode((KeyTable.KEYS[firstTypeLength % KeyTable.KEYS.length] ^ firstTypeKey + firstTypeKey + firstTypeLength) + code);
                    firstTypeLength++;
                }

                if (new String(firstTypeCodes, 0, firstTypeLength).equals(eventInfo.getRowDataTyp())) {

                    v.setDebitModel(eventInfo);
                    v.showPanelType(4);

                } else {

                    // Second candidate row type, built from a key derived from ShiftSource.seed().
                    // If neither string matches, the item is added with no panel type set.
                    short secondTypeKey = (short) (ShiftSource.seed() ^ 0xffff8db4);
                    int[] secondTypeCodes = new int["".length()];
                    CharCursor secondTypeCursor = new CharCursor("");
                    int secondTypeLength = 0;
                    while (secondTypeCursor.hasNext()) {
                        int ch = secondTypeCursor.next();
                        CharCodec codec = CharCodec.forChar(ch);
                        secondTypeCodes[secondTypeLength] = codec.fromCode(codec.toCode(ch) - (secondTypeKey + secondTypeKey + secondTypeLength));
                        secondTypeLength++;
                    }

                    if (new String(secondTypeCodes, 0, secondTypeLength).equals(eventInfo.getRowDataTyp())) {

                        v.setDebitModel(eventInfo);
                        // The card sequence tag lets onPageSelected find this view with
                        // findViewWithTag. Items of other types get no tag.
                        v.setTag(eventInfo.getDebitCardSeq());
                        v.showPanelType(5);
                    }
                }
            }

            ((ViewPagerEX) container).addView(v, 0);

            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPagerEX) container).removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison; the cast holds because instantiateItem always returns a
            // DebitRemittancePanelItem.
            return view == ((DebitRemittancePanelItem) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Treats every page as changed, so notifyDataSetChanged destroys and re-instantiates
            // each item with the current list.
            return POSITION_NONE;
        }
    }

    public void showRegisterButton() {
        mPager.setVisibility(View.GONE);
        mIndicator.setVisibility(View.GONE);
        mLlDebitReg.setVisibility(View.VISIBLE);
    }


    /**
     * Runs the selection logic again for the stored page without a swipe, which can repeat the
     * bank balance request.
     */
    public void reloadCurrentPage() {
        onPageSelected(mCurrentPage);
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public int getEventCount() {
        return mEvents.size();
    }


    /**
     * Call only while an event page is selected; on the registration page mCurrentPage equals
     * mEvents.size() and get throws IndexOutOfBoundsException.
     */
    public String getCurrentLinkUrl() {
        return mEvents.get(mCurrentPage).getLinkUrl();
    }

    @Override
    public void onPageSelected(int position) {
        // Logs the selected position after a prefix built from a key derived from
        // SeedSource.seed().
        short logKey = (short) (SeedSource.seed() ^ 0xffffca47);
        short logOffset = (short) (SeedSource.seed() ^ 0xffffd3fa);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLength] = codec.fromCode(logKey + logLength + codec.toCode(ch) + logOffset);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength) + position);
        // Stored before the early return so the registration page is also remembered.
        mCurrentPage = position;

        // the page after the last event is the registration page
        if (mEvents.size() == position) return;

        String rowDataTyp = mEvents.get(mCurrentPage).getRowDataTyp();

        // Builds the row type to match from a key derived from SeedRegistry.seed(). Only pages
        // whose type equals it look up their item view and may request a balance.
        short typeKey = (short) (SeedRegistry.seed() ^ 0x6cda);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int ch = typeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            typeCodes[typeLength] = codec.fromCode(codec.toCode(ch) - (typeKey + typeKey + typeKey + typeLength));
            typeLength++;
        }

        if (new String(typeCodes, 0, typeLength).equals(rowDataTyp)) {

            // Finds the item by the card sequence tag, which only type-5 items carry. The result
            // is null if that page's view is not attached.
            currentPanelItem = (DebitRemittancePanelItem) mPager.findViewWithTag(mEvents.get(mCurrentPage).getDebitCardSeq());

            String opnbnkClauseAgreeYn = mEvents.get(mCurrentPage).getOpnbnkClauseAgreeYn();

            // The clause agreement flag is compared with a string built from a key derived from
            // RandomSource.seed(). The bank balance is requested only when they match.
            short agreeKey = (short) (RandomSource.seed() ^ 0x49c1);
            int[] agreeCodes = new int["".length()];
            CharCursor agreeCursor = new CharCursor("");
            int agreeLength = 0;
            while (agreeCursor.hasNext()) {
                int ch = agreeCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                agreeCodes[agreeLength] = codec.fromCode(agreeKey + agreeKey + agreeLength + codec.toCode(ch));
                agreeLength++;
            }

            if (new String(agreeCodes, 0, agreeLength).equals(opnbnkClauseAgreeYn)) {
                mFragment.requestBankBalance(mEvents.get(mCurrentPage).getDebitCardSeq());
            }
        }
    }

    /**
     * models must not be null, or the for-each loop throws. Copying into the existing list,
     * instead of replacing it, keeps the adapter's reference valid.
     */
    public void setEvents(ArrayList<DebitRemittanceModel> models)  {
        mEvents.clear();
        for (DebitRemittanceModel m: models) {
            mEvents.add(m);
        }

        // Updated before the pager refresh so getCount reports the new size plus the registration
        // page.
        mCount = mEvents.size();

        // Logs the new event count after a prefix built from keys derived from MaskSource.seed().
        short countKey = (short) (MaskSource.seed() ^ 0x51a6);
        short countStep = (short) (MaskSource.seed() ^ 0xd69);
        int[] countCodes = new int["".length()];
        CharCursor countCursor = new CharCursor("");
        int countLength = 0;
        while (countCursor.hasNext()) {
            int ch = countCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            countCodes[countLength] = codec.fromCode((countLength * countStep ^ countKey) + codec.toCode(ch));
            countLength++;
        }
        Logger.logDebug(new String(countCodes, 0, countLength).concat(String.valueOf(mCount)));
        mPager.refreshPages(true);
    }

    /**
     * The one listener serves both the registration row and the trailing registration page; while
     * it is null, clicks on either do nothing.
     */
    public void setRegisterClickListener(OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

}
