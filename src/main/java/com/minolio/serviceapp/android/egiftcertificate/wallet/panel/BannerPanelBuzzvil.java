/*
 * A self-scrolling carousel of ad banners built on a ViewPager whose adapter reports three copies
 * of the event list, so users can swipe in either direction without reaching an end. setEvents
 * fills the event list that the adapter shares with this view, and refresh then rebuilds the
 * pages. When a page settles, the auto-scroll handler is re-armed, and onPageSelected moves the
 * pager back into the middle copy if it has drifted into the first or last copy. It also posts
 * each impression URL of the visible event to the wallet's money fragment.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilAdsModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.SSGMoneyFragment;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import com.minolio.serviceapp.android.egiftcertificate.widget.ViewPagerEX;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.CircularIconPageIndicator;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPagerAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import integrity.BackwardClassSeed;
import integrity.BackwardMethodSeed;
import integrity.BackwardParamSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.ForwardCallSeed;
import integrity.ForwardParamSeed;
import integrity.ImpressionLogSeed;
import integrity.KeyTable;
import integrity.PageLogSeed;

/**
 * Registers itself as the indicator's page listener, so page changes arrive through the indicator
 * and not directly from the pager.
 */
public class BannerPanelBuzzvil extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * Set in initView and used by the inner adapter to load each banner's main image and icon.
     */
    ImageLoader mImageLoader;

    private static final int BANNER_AUTO_SCROLL_TIME = 2500;            // 배너 자동 롤링 시간
    private static final int BANNER_DURATION_TIME = 500;                // animation time
    private ViewPagerEX mPager;
    private BannerAdapter mAdapter;
    /**
     * Index into mEvents, always reduced modulo mCount in onPageSelected. It stays 0 until the
     * first page selection.
     */
    private int mCurrentPage;
    /**
     * Shared with BannerAdapter: its constructor and setEvents both write it, and getCount and
     * instantiateItem read it, so the adapter sees a new size only after setEvents.
     */
    private int mCount;
    private CircularIconPageIndicator mIndicator;

    ArrayList<BuzzvilAdsModel> mEvents;
    View.OnClickListener mClickListener;

    private SSGMoneyFragment mSsgMoneyFragment;

    /**
     * Message 0 is the only message sent or removed. Each delivery advances the pager by one page,
     * and the resulting scroll-state changes schedule the next message.
     */
    Handler mAutoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    };



    public BannerPanelBuzzvil(Context context) {
        super(context);
        initView();
    }

    public BannerPanelBuzzvil(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerPanelBuzzvil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Setup order matters: the event list must exist before the adapter is built, and the pager
     * must have its adapter before the indicator is bound to it.
     */
    private void initView() {
        inflate(getContext(), R.layout.layout_banner_panel_buzzvil, this);

        // Requires the hosting context to be a WalletActivity whose fragment at index 1 is a
        // SSGMoneyFragment; otherwise the casts throw ClassCastException while the view is being
        // built.
        mSsgMoneyFragment = (SSGMoneyFragment) ((WalletActivity) getContext()).getFragment(1);

        mEvents = new ArrayList<>();
        // The adapter keeps this same list reference, so later changes made by setEvents are
        // visible to it without passing a new list.
        mAdapter = new BannerAdapter(getContext(), mEvents);

        mPager = (ViewPagerEX) findViewById(R.id.vp_banner_pager);
        // Keeps up to 20 pages on each side of the current one alive, so nearby copies are not
        // destroyed and rebuilt during wrap jumps.
        mPager.setOffscreenPageLimit(20);
        // The adapter constructor has just set mCount to 0 from the empty list, so the centring
        // call that follows selects item 0.
        mPager.setAdapter(mAdapter);

        // Center for endless scrollig
        mPager.setCurrentItem(mCount);

        // Bind the indicator to the pager
        mIndicator = (CircularIconPageIndicator)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setOnPageChangeListener(this);

        mImageLoader = AppManager.getImageLoader();
    }


    public void setClickListener(OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Only cancels a pending advance. A scroll that is already running is left alone.
     */
    public void stopAutoScroll() {
        if (mAutoScrollHandler.hasMessages(0)) {
            mAutoScrollHandler.removeMessages(0);
        }
    }

    /**
     * Replaces the contents of the shared list instead of the list itself, so the adapter's
     * reference stays valid. Call refresh afterwards so the pager and indicator pick up the new
     * count.
     */
    public void setEvents(ArrayList<BuzzvilAdsModel> events) {
        mEvents.clear();
        for (BuzzvilAdsModel event : events) {
            mEvents.add(event);
        }

        // 이벤트가 하나만 들어왔을때는 pager 페이지 전환 효과를 꺼준다.
        mCount = mEvents.size();
        // With one event the adapter still reports three identical pages, so swiping is disabled
        // to keep the banner still.
        if (mCount == 1) {
            mPager.setPagingEnabled(false);
        } else {
            mPager.setPagingEnabled(true);
        }
    }

    /**
     * Because getItemPosition returns POSITION_NONE, this discards and recreates every live page
     * rather than only the changed ones.
     */
    public void refresh() {
        mAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    public int getEventCount() {
        return mEvents.size();
    }

    /**
     * Throws IndexOutOfBoundsException when no events are set, because mCurrentPage is 0 and the
     * list is empty.
     */
    public BuzzvilAdsModel getCurrentEvent() {


        return mEvents.get(mCurrentPage);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Each time scrolling settles, the next advance is queued 2500 ms later. Any drag or
        // animation cancels the pending advance, so the user's swipe and the timer don't both move
        // the pager.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) { }

    @Override
    public void onPageSelected(final int finalPage) {
        try {
            mCurrentPage = finalPage;
            // Maps a position in any of the three copies to its event, for example with 4 events,
            // page 9 becomes 1. With no events this modulo throws ArithmeticException, which the
            // outer catch rethrows.
            mCurrentPage = finalPage % mCount;

            // The first copy, excluding page 0, is sent forward one copy: with 4 events, landing
            // on page 3 later jumps to page 7, which shows the same event.
            if (finalPage < mCount && finalPage != 0) {
                Handler h =  new Handler();
                Runnable jumpTask = new Runnable() {
                    @Override
                    public void run() {
                        // Jumps without animation so the swap between identical pages is not
                        // visible. The indicator is moved to the same position to stay in step.
                        mPager.setCurrentItem(finalPage + mCount, false);
                        mIndicator.setCurrentItem(finalPage + mCount);
                    }
                };

                // the delayed post is resolved and invoked by reflection
                short classKey = (short) (ForwardCallSeed.seed() ^ 0x50a8);
                int[] classChars = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                // Each code point from the cursor is decoded by the CharCodec chosen for it,
                // shifted down by three times classKey plus the character's index, and re-encoded.
                // The collected characters name the class that is loaded next.
                while (classCursor.hasNext()) {
                    int code = classCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(code);
                    classChars[classLength] = codec.encode(codec.decode(code) - (classKey + classKey + classKey + classLength));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));

                Class<?>[] paramTypes = new Class<?>[2];
                // Keyed from the same kind of seed as the class name, but here the shift is added:
                // twice paramKey plus the index.
                short paramKey = (short) (ForwardParamSeed.seed() ^ 0xffff9eff);
                int[] paramChars = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int code = paramCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(code);
                    paramChars[paramLength] = codec.encode(paramKey + paramKey + paramLength + codec.decode(code));
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                // The method looked up below must take an instance of the type just loaded and a
                // long, which matches the args pair of jumpTask and the 500 ms delay.
                paramTypes[1] = long.class;
                Object[] args = {jumpTask, (long) BANNER_DURATION_TIME};

                short methodKey = (short) (ForwardCallSeed.seed() ^ 0x37b);
                // The method-name shift uses a per-character step: the index times methodStep,
                // XORed with methodKey.
                short methodStep = (short) (ForwardCallSeed.seed() ^ 0x2a9d);
                int[] methodChars = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int code = methodCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(code);
                    methodChars[methodLength] = codec.encode((methodLength * methodStep ^ methodKey) + codec.decode(code));
                    methodLength++;
                }
                Method target = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                try {
                    target.setAccessible(true);
                    // The method is invoked on the new Handler h with jumpTask and the delay. If
                    // the called method throws, its own exception is unwrapped from
                    // InvocationTargetException and rethrown.
                    target.invoke(h, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } else if (finalPage >= mCount * 2) {
                // The last copy is sent back one copy: with 4 events, landing on page 9 jumps to
                // page 5.
                Handler h =  new Handler();
                Runnable jumpTask = new Runnable() {
                    @Override
                    public void run() {
                        // Same silent swap as the forward case, but moving one copy back.
                        mPager.setCurrentItem(finalPage - mCount, false);
                        mIndicator.setCurrentItem(finalPage - mCount);
                    }
                };

                // the delayed post is resolved and invoked by reflection
                short classKey = (short) (BackwardClassSeed.seed() ^ 0x637f);
                int[] classChars = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                // Unlike the forward branch, the shift of three times classKey plus the index is
                // added here, not subtracted.
                while (classCursor.hasNext()) {
                    int code = classCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(code);
                    classChars[classLength] = codec.encode(classKey + classKey + classKey + classLength + codec.decode(code));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));

                Class<?>[] paramTypes = new Class<?>[2];
                short paramKey = (short) (BackwardParamSeed.seed() ^ 0xffff9303);
                short paramStep = (short) (BackwardParamSeed.seed() ^ 0xffffd244);
                int[] paramChars = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int code = paramCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(code);
                    int value = codec.decode(code);
                    // The shift mixes in a KeyTable entry chosen by the index modulo the table
                    // length. Because + binds tighter than ^, the entry is XORed with the sum of
                    // the key terms and the result is then added to the decoded value.
                    paramChars[paramLength] = codec.encode((KeyTable.table[paramLength % KeyTable.table.length] ^ paramKey + paramKey + paramLength * paramStep) + value);
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                paramTypes[1] = long.class;
                Object[] args = {jumpTask, (long) BANNER_DURATION_TIME};

                short methodKey = (short) (BackwardMethodSeed.seed() ^ 0x128c);
                int[] methodChars = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int code = methodCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(code);
                    // Subtracts the KeyTable entry XORed with methodKey plus the index. The entry
                    // wraps through the table by index, the same as for the parameter type.
                    methodChars[methodLength] = codec.encode(codec.decode(code) - (KeyTable.table[methodLength % KeyTable.table.length] ^ methodKey + methodLength));
                    methodLength++;
                }
                Method target = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                try {
                    target.setAccessible(true);
                    target.invoke(h, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }

            // Builds a debug-log prefix from the cursor. Each character is shifted by pageKey
            // XORed with its index.
            short pageKey = (short) (PageLogSeed.seed() ^ 0xffffe54e);
            int[] pageChars = new int["".length()];
            CharCursor pageCursor = new CharCursor("");
            int pageLength = 0;
            while (pageCursor.hasNext()) {
                int code = pageCursor.next();
                CharCodec codec = CharCodec.forCodePoint(code);
                pageChars[pageLength] = codec.encode((pageKey ^ pageLength) + codec.decode(code));
                pageLength++;
            }
            String pagePrefix = new String(pageChars, 0, pageLength);
            // Logs the event index, not the raw pager position.
            Logger.logDebug(pagePrefix + mCurrentPage);

            // 노출 로깅
            List<String> impression_urls = mEvents.get(mCurrentPage).getImpression_urls();
            // An impression is reported for every URL of the visible event on each selection, so
            // swiping back to a banner reports it again.
            for(String url : impression_urls) {
                // Each URL goes to the wallet fragment obtained in initView and is then written to
                // the debug log.
                mSsgMoneyFragment.postBannerMessage(url);

                short urlKey = (short) (ImpressionLogSeed.seed() ^ 0xffff819b);
                short urlOffset = (short) (ImpressionLogSeed.seed() ^ 0xffffb6db);
                int[] urlChars = new int["".length()];
                CharCursor urlCursor = new CharCursor("");
                int urlLength = 0;
                while (urlCursor.hasNext()) {
                    int code = urlCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(code);
                    // The prefix character shift subtracts urlKey plus the index and then
                    // urlOffset.
                    urlChars[urlLength] = codec.encode(codec.decode(code) - (urlKey + urlLength) - urlOffset);
                    urlLength++;
                }
                String urlPrefix = new String(urlChars, 0, urlLength);
                Logger.logDebug(urlPrefix + url);
            }
        } catch (Throwable t) {
            // Rethrows failures from the reflective lookups, the invoked method and the logging
            // unchanged, including checked exceptions that onPageSelected cannot declare.
            throw sneakyThrow(t);
        }
    }

    public void startAutoScroll() {
        // Auto-rolling is skipped for zero or one event, matching the disabled paging in
        // setEvents.
        if (getEventCount() > 1) {
            mAutoScrollHandler.sendEmptyMessageDelayed(0, BANNER_AUTO_SCROLL_TIME);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is erased, so no check happens and checked exceptions pass
        // through. The RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Presents the shared event list three times in a row, creating one banner view per position
     * from the event at that position modulo the count.
     */
    class BannerAdapter extends PagerAdapter implements IconPagerAdapter {
        private final Context mContext;
        private List<BuzzvilAdsModel> mEvents;

        public BannerAdapter(Context context, List<BuzzvilAdsModel> events) {
            mContext = context;
            mEvents = events;
            // Writes the outer panel's mCount, not a field of the adapter.
            mCount = events.size();
        }

        @Override
        public int getIconResId(int index) {
            return R.drawable.btn_page02_indicator;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPagerEX) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // Three copies give the middle copy room for one full copy of swiping on each side
            // before onPageSelected jumps. With 0 events this returns 0, so no pages are created.
            return mCount * 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity with the BannerItemBuzzvil returned from
            // instantiateItem.
            return object instanceof BannerItemBuzzvil && view == ((BannerItemBuzzvil) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // For example, with 3 events, position 7 shows event 1. The same index is stored as
            // the view's tag.
            int realPosition = position % mCount;

            BuzzvilAdsModel uievent = mEvents.get(realPosition);

            final BannerItemBuzzvil view = new BannerItemBuzzvil(mContext);
            view.setTag(realPosition);

            // set text
            view.setTitle(uievent.getCreative().getTitle());

            StringBuilder str = new StringBuilder();
            // Button text is the grouped reward amount placed into the won string resource,
            // followed directly by the creative's call-to-action text.
            str.append(getResources().getString(R.string.wallet_ssgmoney_buzzvil_won, Utils.formatGroupedNumber("" + uievent.getReward())));
            str.append(uievent.getCreative().getCall_to_action());
            view.setButtonText(str.toString());
            view.setContent(uievent.getCreative().getDescription());

            // set image
            view.loadImage(uievent.getCreative().getImage_url(), mImageLoader);
            view.loadIconImage(uievent.getCreative().getIcon_url(), mImageLoader);


            view.setClickable(true);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // Clicks are ignored until setClickListener has been called. The listener
                    // receives the banner's click view, not the whole page.
                    if (mClickListener != null)
                        mClickListener.onClick(view.getBannerClickView());

                }
            });

            ((ViewPagerEX) container).addView(view, 0);
            // The same view is returned as the page key, which isViewFromObject relies on.
            return view;
        }
    }
}
