/*
 * Shows ad banners in a swipeable carousel that scrolls itself and reports an impression for each
 * banner the user lands on. Callers fill it with setEvents and then call refreshBanners. The inner
 * adapter shows three copies of the list so paging can wrap, and onPageSelected jumps back to the
 * middle copy after a short delay. The outer view and the adapter share mCount and the event list,
 * so both change together. Page callbacks arrive through the indicator's listener, and each scroll
 * state change starts or cancels the auto-scroll handler.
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
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletActivity;
import com.minolio.serviceapp.android.egiftcertificate.wallet.WalletFragment;
import com.minolio.serviceapp.android.egiftcertificate.widget.ViewPagerEX;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.CircularIconPageIndicator;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPagerAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class BannerPanelBuzzvilMenu extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * Delay in milliseconds between automatic advances, used by startAutoScroll.
     */
    private final static int BANNER_AUTO_SCROLL_TIME = 2500;
    /**
     * Passed with the jump runnable to the handler method that onPageSelected calls by reflection.
     */
    private final static int BANNER_DURATION_TIME = 500;
    private ViewPagerEX mPager;
    private CircularIconPageIndicator mIndicator;

    /**
     * This list is shared by reference with BannerAdapter, and setEvents refills it in place so
     * the adapter sees the change without a new instance.
     */
    ArrayList<BuzzvilAdsModel> mEvents;
    private BannerAdapter mAdapter;
    /**
     * Number of real banners, written by setEvents and by the adapter's constructor; the adapter
     * shows three times this many pages.
     */
    private int mCount;
    ImageLoader mImageLoader;
    /**
     * Receives a call for each impression URL of a newly selected banner.
     */
    private WalletFragment mWalletFragment;

    public BannerPanelBuzzvilMenu(Context context) {
        super(context);
        initView();
    }

    public BannerPanelBuzzvilMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerPanelBuzzvilMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_banner_panel_buzzvil_menu, this);
        // The hosting Context must be a WalletActivity, or this cast throws ClassCastException
        // while the view is built.
        mWalletFragment = (WalletFragment) ((WalletActivity) getContext()).getFragment(2);
        mEvents = new ArrayList<>();
        // Constructing the adapter sets mCount to the size of the still empty list, so it is 0
        // from here on until setEvents.
        mAdapter = new BannerAdapter(getContext(), mEvents);

        mPager = findViewById(R.id.vp_banner_pager);
        // Keeps up to 20 pages on each side alive, so nearby pages are not rebuilt during swipes.
        mPager.setOffscreenPageLimit(20);
        mPager.setAdapter(mAdapter);
        // mCount is still 0 here, so the pager starts at page 0.
        mPager.setCurrentItem(mCount);

        mIndicator = (CircularIconPageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // This view gets page callbacks through the indicator's listener, not the pager's.
        mIndicator.setOnPageChangeListener(this);

        // The adapter reads this later, when it builds each page, not when it is constructed.
        mImageLoader = AppManager.getImageLoader();
    }

    public int getEventCount() {
        return mEvents.size();
    }

    /**
     * Call this after setEvents, which changes the data without notifying. Because getItemPosition
     * returns POSITION_NONE, every page is rebuilt.
     */
    public void refreshBanners() {
        mAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    /**
     * Copies the items into the shared list. A null argument throws NullPointerException after the
     * list has already been cleared.
     */
    public void setEvents(ArrayList<BuzzvilAdsModel> bannerData) {
        mEvents.clear();
        for (BuzzvilAdsModel model : bannerData) {
            mEvents.add(model);
        }
        mCount = mEvents.size();
        // Swiping is off with exactly one banner, and on with none or with several.
        if (mCount == 1) {
            mPager.setPagingEnabled(false);
        } else {
            mPager.setPagingEnabled(true);
        }
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Idle queues the next automatic advance, while dragging or settling cancels any pending
        // one, so the timer restarts after every manual or automatic scroll.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Index into mEvents of the selected banner, reduced modulo mCount each time a page is
     * selected.
     */
    private int mCurrentPage;
    private boolean mRepositioning; // the same banner shown again from its middle copy: no second impression

    /**
     * Maps the selected page to a real banner, schedules a jump from an outer copy to the middle
     * copy, then reports impressions. With mCount 3 the adapter has pages 0 to 8: selecting 2
     * schedules a jump to 5, selecting 7 schedules a jump to 4, and page 7 maps to banner 7 % 3 =
     * 1. Any Throwable, including ArithmeticException from the modulo when mCount is 0, is
     * rethrown unchecked.
     */
    @Override
    public void onPageSelected(final int finalPage) {
        try {
            mCurrentPage = finalPage;
            mCurrentPage = mCurrentPage % mCount;
            // Covers pages 1 to mCount - 1 of the first copy; page 0 and the middle copy fall
            // through without a jump.
            if (finalPage < mCount && finalPage != 0) {
                // 첫 페이지, 복제본 페이지 반대편(뒤)의 페이지로 이동. ex) [ 1/1 | 2 | 3 | 1 ]
                final Handler handler = new Handler();
                final Runnable runnable = new Runnable() {
                    public void run() {
                        // The flag is true only while the jump runs, so any page-selected callback
                        // that arrives during it skips the impression calls.
                        mRepositioning = true;
                        // Passing false makes the switch immediate, with no visible scroll.
                        mPager.setCurrentItem(finalPage + mCount, false);
                        mIndicator.setCurrentItem((finalPage + mCount));
                        mRepositioning = false;
                    }
                };
                // 클래스, 파라미터 타입, 메서드 이름을 디코딩해 리플렉션으로 호출
                short classKey = (short) (SeedState.getKey() ^ 0xfffff6d4);
                int[] classChars = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    classChars[classLength] = codec.fromCode(codec.toCode(ch) - (classKey + classLength));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                // The method is looked up with two parameter types: one built like the class name,
                // and long.
                Class<?>[] paramTypes = new Class[2];
                short paramKey = (short) (SeedSource.getSeedValue() ^ 0xffffce4f);
                short paramOffset = (short) (SeedSource.getSeedValue() ^ 0xfffffa25);
                int[] paramChars = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    paramChars[paramLength] = codec.fromCode(codec.toCode(ch) - (paramKey + paramLength) + paramOffset);
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                paramTypes[1] = long.class;
                // The arguments are the jump runnable and BANNER_DURATION_TIME widened to long.
                Object[] args = {runnable, (long) BANNER_DURATION_TIME};
                short methodKey = (short) (SeedState.getKey() ^ 0xffffed31);
                short methodFactor = (short) (SeedState.getKey() ^ 0xffffade0);
                int[] methodChars = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The shift at each position is an entry of KeyTable.KEYS, cycled by index,
                    // XORed with the index times a factor plus a key.
                    methodChars[methodLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodLength * methodFactor + methodKey));
                    methodLength++;
                }
                Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                try {
                    method.setAccessible(true);
                    // Invoked on the handler created above. An exception thrown inside the method
                    // is unwrapped, so the outer catch rethrows the real cause.
                    method.invoke(handler, args);
                } catch (InvocationTargetException x) {
                    throw x.getCause();
                }
            } else if (finalPage >= mCount * 2) {
                // 끝 페이지, 복제본 페이지 반대편(처음)의 페이지로 이동. ex) [ 1 | 2 | 3/ 1 ]
                final Handler handler = new Handler();
                // Pages of the last copy jump back by mCount into the middle copy, the mirror of
                // the first branch.
                final Runnable runnable = new Runnable() {
                    public void run() {
                        mRepositioning = true;
                        mPager.setCurrentItem(finalPage - mCount, false);
                        mIndicator.setCurrentItem((finalPage - mCount));
                        mRepositioning = false;
                    }
                };
                // Does the same three lookups as the first branch, with other seed sources and
                // shift formulas for the class, parameter type and method names.
                short classKey = (short) (SeededRandom.getRandomInt() ^ 0xffffd33a);
                short classFactor = (short) (SeededRandom.getRandomInt() ^ 0xffffb665);
                int[] classChars = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Here the shift is the index times a factor, XORed with a key.
                    classChars[classLength] = codec.fromCode(codec.toCode(ch) - (classLength * classFactor ^ classKey));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
                Class<?>[] paramTypes = new Class[2];
                short paramKey = (short) (SeedState.getKey() ^ 0xffffac3c);
                int[] paramChars = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Here the key plus the index is added to each code instead of subtracted.
                    paramChars[paramLength] = codec.fromCode(paramKey + paramLength + codec.toCode(ch));
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramChars, 0, paramLength));
                paramTypes[1] = long.class;
                Object[] args = {runnable, (long) BANNER_DURATION_TIME};
                short methodKey = (short) (RandomSource.nextInt2() ^ 0x63b7);
                short methodOffset = (short) (RandomSource.nextInt2() ^ 0x477f);
                int[] methodChars = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // Here the shift is the key plus the index minus an offset, added to each
                    // code.
                    methodChars[methodLength] = codec.fromCode(methodKey + methodLength + codec.toCode(ch) - methodOffset);
                    methodLength++;
                }
                Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, args);
                } catch (InvocationTargetException x) {
                    throw x.getCause();
                }
            }

            // Builds a debug message the same way and logs it on every selection, including
            // selections made during a jump.
            short logKey = (short) (SeededRandom2.getRandomSeed() ^ 0x72ce);
            int[] logChars = new int["".length()];
            CharCursor logCursor = new CharCursor("");
            int logLength = 0;
            while (logCursor.hasNext()) {
                int ch = logCursor.next();
                CharCodec codec = CharCodec.of(ch);
                logChars[logLength] = codec.fromCode(codec.toCode(ch) - (logKey ^ logLength));
                logLength++;
            }
            Logger.logDebug(new String(logChars, 0, logLength));
            // A jump shows the same banner again, so it reports no second impression.
            if (mRepositioning) return;
            // Each impression URL of the selected banner goes through the wallet fragment and is
            // then logged after a built prefix.
            for(String impression_url : mEvents.get(mCurrentPage).getImpression_urls()) {
                mWalletFragment.callImpressionUrl(impression_url);
                short prefixKey = (short) (RandomSource.nextInt2() ^ 0x6f5b);
                int[] prefixChars = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int ch = prefixCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    // The shift is a KeyTable entry XORed with twice the key plus the index.
                    prefixChars[prefixLength] = codec.fromCode((KeyTable.KEYS[prefixLength % KeyTable.KEYS.length] ^ prefixKey + prefixKey + prefixLength) + code);
                    prefixLength++;
                }
                String prefix = new String(prefixChars, 0, prefixLength);
                Logger.logDebug(prefix + impression_url);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Each message moves the pager one page forward. The scroll state changes that follow cancel
     * and then re-queue the next message, so advancing continues until stopAutoScroll runs.
     */
    Handler mAutoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    };

    public void startAutoScroll() {
        // With one banner or none there is no auto-scroll; only message code 0 is used.
        if (getEventCount() > 1) {
            mAutoScrollHandler.sendEmptyMessageDelayed(0, BANNER_AUTO_SCROLL_TIME);
        }
    }

    View.OnClickListener mClickListener;
    /**
     * Every page reads this at click time, so it can be set before or after pages exist.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public BuzzvilAdsModel getCurrentEvent(){
        // Throws IndexOutOfBoundsException when no events are set, because mCurrentPage starts at
        // 0.
        return mEvents.get(mCurrentPage);
    }

    public void stopAutoScroll() {
        if (mAutoScrollHandler.hasMessages(0))
            mAutoScrollHandler.removeMessages(0);
    }

    // 체크 예외를 선언 없이 그대로 다시 던짐
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the Throwable is thrown unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
        // treats that path as ending.
        throw (T) thrown;
    }

    /**
     * Adapter over the shared list that shows three copies of the banners back to back.
     */
    class BannerAdapter extends PagerAdapter implements IconPagerAdapter {
        private final Context mContext;
        private List<BuzzvilAdsModel> mEvents;

        public BannerAdapter(Context context, List<BuzzvilAdsModel> events) {
            mContext = context;
            mEvents = events;
            // This overwrites the outer mCount, so creating an adapter changes what getCount and
            // onPageSelected use.
            mCount = events.size();
        }

        @Override
        public int getIconResId(int index) {
            // Every indicator dot uses the same drawable, whatever the index.
            return R.drawable.btn_page02_indicator;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPagerEX) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // Three copies let onPageSelected jump from either end into the middle copy; 0 banners
            // gives 0 pages.
            return mCount * 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so changed data is always redrawn.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Positions in every copy map to the same banner: with mCount 3, positions 1, 4 and 7
            // all show banner 1.
            final BuzzvilAdsModel model = mEvents.get(position % mCount);

            final BannerItemBuzzvilMenu item = new BannerItemBuzzvilMenu(mContext);
            item.setTag(position % mCount);
            item.setTitle(model.getCreative().getTitle());
            // The button text is the resource string filled with the reward as grouped digits,
            // followed by the call-to-action text.
            item.setBtnText(getResources().getString(R.string.wallet_ssgmoney_buzzvil_won,  Utils.formatGroupedNumber(model.getReward() + "")) + model.getCreative().getCall_to_action());
            item.setContent(model.getCreative().getDescription());
            item.loadImage(model.getCreative().getImage_url(), mImageLoader);
            item.loadIconImage(model.getCreative().getIcon_url(), mImageLoader);

            item.setClickable(true);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback gets the view from item.getBannerClick() rather than the
                    // clicked view v.
                    if (mClickListener != null)
                        mClickListener.onClick(item.getBannerClick());
                }
            });

            ((ViewPagerEX) container).addView(item, 0);
            // The item itself is the page's key object, which isViewFromObject compares by
            // identity.
            return item;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object instanceof BannerItemBuzzvilMenu && view == (BannerItemBuzzvilMenu) object;
        }
    }
}
