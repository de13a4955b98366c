/*
 * Hosts a two-tab screen for managing payment methods, where a pager shows a debit list page and a
 * card list page and each is handed the launching intent's extras. onCreate reads a call type from
 * the extras, logs it, builds the views and then logs an analytics event. onResume logs a second
 * analytics event each time the screen comes back, using the analytics instance that onCreate set
 * up. Leaving by the on-screen back button or the system back key first calls onClickLeftButton on
 * both list pages and then finishes the activity.
 */
package com.minolio.serviceapp.android.egiftcertificate.paymentmanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.FragmentCallback;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGActivity;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.debit.DebitListFragment;
import com.minolio.serviceapp.android.egiftcertificate.managecard.CardListFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGViewPager;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.NoiseSource;
import app.integrity.RandomSource;
import app.integrity.SeededRandom;
import app.integrity.SeedState;

/**
 * Acts as click listener only for the back button, and as the FragmentCallback listener for the
 * fragments that getFragment builds.
 */
public class PaymentManageActivity extends SSGActivity implements View.OnClickListener, ResultCode, FragmentCallback {

    private TabLayout mTabLayout;
    private SSGViewPager mViewPager;
    private PaymentTabPagerAdapter mPagerAdapter;
    private ImageView mImgHot;

    /**
     * These values serve both as call types read from the extras and, in initViews, as pager
     * positions 0 and 1.
     */
    public static final int CALL_TYPE_CARD = 0;
    public static final int CALL_TYPE_DEBIT = 1;
    public static final String CALL_TYPE = "";
    /**
     * Stays 0 (CALL_TYPE_CARD) when the intent has no extras at all; when extras exist but lack
     * the key, it becomes CALL_TYPE_DEBIT.
     */
    private int mCallType;

    /**
     * These are the only IDs getFragment understands, and any other ID yields null.
     */
    static final int FRAGMENT_MANAGEMENT_CARD = 50001;
    static final int FRAGMENT_MANAGEMENT_DEBIT = 50005;
    DebitListFragment mDebitListFragment;
    CardListFragment mCardListFragment;

    /**
     * Fetches both pages from the adapter, so mPagerAdapter must already be set by initViews;
     * position 0 is the debit list and 1 the card list, matching PaymentTabPagerAdapter.getItem.
     */
    private void leaveScreen() {
        mDebitListFragment = (DebitListFragment) mPagerAdapter.getItem(0);
        mDebitListFragment.onClickLeftButton();
        mCardListFragment = (CardListFragment) mPagerAdapter.getItem(1);
        mCardListFragment.onClickLeftButton();
        finish();
    }

    /**
     * Builds a new list fragment for a known ID and registers this activity as its listener; these
     * instances are separate from the ones the pager adapter creates.
     */
    @Override
    protected SSGFragment getFragment(int fragmentID) {
        switch (fragmentID) {
            case FRAGMENT_MANAGEMENT_CARD:
                SSGFragment fragmentCard = new CardListFragment();
                fragmentCard.setFragmentListener(this);

                return fragmentCard;
            case FRAGMENT_MANAGEMENT_DEBIT:
                SSGFragment fragmentDebit = new DebitListFragment();
                fragmentDebit.setFragmentListener(this);

                return fragmentDebit;
            default:
                return null;
        }
    }

    private String mAction;

    /**
     * Sends the system back key through the same path as the on-screen button; leaveScreen ends
     * with finish() in place of the superclass handling.
     */
    @Override
    public void onBackPressed() {
        leaveScreen();
    }

    private void initViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);

        mViewPager = (SSGViewPager) findViewById(R.id.vp_tab_menu);
        mTabLayout = (TabLayout) findViewById(R.id.tl_tab_menu);

        // The first tab is titled with string 02 and the second with 01, an order that must match
        // the adapter's debit-then-card pages.
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.payment_tab_title_02));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.payment_tab_title_01));

        mImgHot = (ImageView) findViewById(R.id.img_hot);

        // The page count comes from the tab count, so the adapter must be built after both tabs
        // are added, which gives 2 here.
        mPagerAdapter = new PaymentTabPagerAdapter(getSupportFragmentManager(), mTabLayout.getTabCount());
        mViewPager.setAdapter(mPagerAdapter);
        // Keeps the tab indicator in step when the user swipes between pages.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        // The adapter hands back the same instance on each getItem call, so these fields and
        // leaveScreen act on the fragments the pager shows; both pages get the same extras Bundle.
        mDebitListFragment = (DebitListFragment) mPagerAdapter.getItem(CALL_TYPE_CARD);
        mDebitListFragment.setArguments(getIntent().getExtras());

        mCardListFragment = (CardListFragment) mPagerAdapter.getItem(CALL_TYPE_DEBIT);
        mCardListFragment.setArguments(getIntent().getExtras());

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());

                // Banners run only while the first (debit) tab shows, and moving to the second tab
                // pauses the banners on both pages.
                if (tab.getPosition() == 0) {
                    mCardListFragment.resumeBanners();
                    mDebitListFragment.resumeBanner();
                } else {
                    mCardListFragment.pauseBanners();
                    mDebitListFragment.pauseBanner();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Example: mCallType 0 selects tab 1, the card list, and because the listener is already
        // attached this fires onTabSelected and pauses the banners; mCallType 1 leaves the default
        // first tab.
        if (mCallType == CALL_TYPE_CARD) {
            mTabLayout.getTabAt(CALL_TYPE_DEBIT).select();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener.
        switch (view.getId()) {
            case R.id.btn_back:
                leaveScreen();
                break;
        }
    }

    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_manage);

        Intent intent = getIntent();
        mAction = intent.getAction();
        if (intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            // decode the obfuscated extra key
            short keyBase = (short) (RandomSource.value() ^ 0x1853);
            short keyOffset = (short) (RandomSource.value() ^ 0x3959);
            int[] keyCodes = new int["".length()];
            CharCursor keyCursor = new CharCursor("");
            int keyLength = 0;
            while (keyCursor.hasNext()) {
                int ch = keyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                keyCodes[keyLength] = codec.fromIndex(codec.toIndex(ch) - (keyBase + keyLength) + keyOffset);
                keyLength++;
            }
            // If the key is missing, the value falls back to CALL_TYPE_DEBIT, so the first tab
            // stays selected.
            mCallType = extras.getInt(new String(keyCodes, 0, keyLength), CALL_TYPE_DEBIT);
        }

        // decode the obfuscated log prefix
        short logBase = (short) (SeededRandom.value() ^ 0xffff8702);
        short logStep = (short) (SeededRandom.value() ^ 0xffffeb3a);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.fromIndex(codec.toIndex(ch) - (KeyTable.values[logLength % KeyTable.values.length] ^ logLength * logStep + logBase));
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        Logger.logDebug(logPrefix + mCallType);

        // initViews reads mCallType, so it must run after the extras are parsed.
        initViews();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Three parameters under three differently rebuilt keys all carry the same screen-name
        // string resource.
        Bundle params = new Bundle();

        // decode the obfuscated parameter keys and event name
        short firstBase = (short) (SeedState.value() ^ 0xffff9ef7);
        short firstStep = (short) (SeedState.value() ^ 0xffffa369);
        int[] firstCodes = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Because * binds tighter than ^, each shift here is (position × firstStep) XOR
            // firstBase.
            firstCodes[firstLength] = codec.fromIndex(codec.toIndex(ch) - (firstLength * firstStep ^ firstBase));
            firstLength++;
        }
        params.putString(new String(firstCodes, 0, firstLength), getResources().getString(R.string.google_analytics_management_payment));

        short secondBase = (short) (NoiseSource.value() ^ 0x6a9d);
        int[] secondCodes = new int["".length()];
        CharCursor secondCursor = new CharCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // This is the only loop that adds its shift, base plus position, instead of
            // subtracting it.
            secondCodes[secondLength] = codec.fromIndex(secondBase + secondLength + codec.toIndex(ch));
            secondLength++;
        }
        params.putString(new String(secondCodes, 0, secondLength), getResources().getString(R.string.google_analytics_management_payment));

        short thirdBase = (short) (NoiseSource.value() ^ 0x4084);
        short thirdOffset = (short) (NoiseSource.value() ^ 0x6739);
        int[] thirdCodes = new int["".length()];
        CharCursor thirdCursor = new CharCursor("");
        int thirdLength = 0;
        while (thirdCursor.hasNext()) {
            int ch = thirdCursor.next();
            CharCodec codec = CharCodec.of(ch);
            thirdCodes[thirdLength] = codec.fromIndex(thirdBase + thirdLength + codec.toIndex(ch) - thirdOffset);
            thirdLength++;
        }
        params.putString(new String(thirdCodes, 0, thirdLength), getResources().getString(R.string.google_analytics_management_payment));

        short eventBase = (short) (SeedState.value() ^ 0xffffefed);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            eventCodes[eventLength] = codec.fromIndex(codec.toIndex(ch) - (eventBase ^ eventLength));
            eventLength++;
        }
        // The event name is rebuilt by subtracting eventBase XOR position from each index.
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), params);
    }

    /**
     * Runs on every resume, including the first one right after onCreate, and relies on
     * mFirebaseAnalytics already being set there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String screenName = getResources().getString(R.string.google_analytics_management_payment);
        Bundle bundle = new Bundle();

        // decode the obfuscated parameter key
        short keyBase = (short) (SeededRandom.value() ^ 0xffffe1d5);
        int[] keyCodes = new int["".length()];
        CharCursor keyCursor = new CharCursor("");
        int keyLength = 0;
        while (keyCursor.hasNext()) {
            int ch = keyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int index = codec.toIndex(ch);
            // Since + binds tighter than ^, the shift is the KeyTable entry XOR (2 × keyBase +
            // position), added to the character's index.
            keyCodes[keyLength] = codec.fromIndex((KeyTable.values[keyLength % KeyTable.values.length] ^ keyBase + keyBase + keyLength) + index);
            keyLength++;
        }
        bundle.putString(new String(keyCodes, 0, keyLength), screenName);

        // decode the obfuscated event name
        short eventBase = (short) (RandomSource.value() ^ 0x6944);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.of(ch);
            // Here each index is reduced by twice eventBase plus the position.
            eventCodes[eventLength] = codec.fromIndex(codec.toIndex(ch) - (eventBase + eventBase + eventLength));
            eventLength++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
    }

    /**
     * Both lifecycle overrides only delegate to the superclass.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
