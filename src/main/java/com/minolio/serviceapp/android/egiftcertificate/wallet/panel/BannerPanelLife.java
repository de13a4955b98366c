/*
 * Shows a list of banner models as a horizontally paged, endlessly looping carousel, with optional
 * step buttons, a page-number label or a dot indicator. The panel and its inner adapter share one
 * event list by reference. The adapter reports three copies of that list and maps every pager
 * position back to an event with position modulo the count. When a page in the first or last copy
 * is selected, a delayed task jumps without animation to the same page in the middle copy, so
 * scrolling looks endless both ways. Auto-scroll posts a delayed message that advances one page
 * and is re-armed each time the scroll state returns to idle, and callers fill the list with
 * setEvents and then call refresh.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.ImageLoader;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.widget.ViewPagerEX;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.CircularIconPageIndicator;
import com.minolio.serviceapp.android.egiftcertificate.widget.indicator.IconPagerAdapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import integrity.BackwardKey;
import integrity.BannerTypeKey;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.ForwardKey;
import integrity.KeyTable;
import integrity.LookupKey;
import integrity.ParameterKey;
import integrity.RewindKey;
import integrity.StartupKey;

/**
 * Acts as its own click listener for the two step buttons and as the page-change listener, which
 * initViews registers on the indicator.
 */
public class BannerPanelLife extends FrameLayout implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Delay in milliseconds before onPageSelected jumps from an outer copy back to the middle
     * copy.
     */
    private static final int BANNER_DURATION_TIME = 500;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private static final int BANNER_AUTO_SCROLL_TIME = 2500;
    /**
     * Height in pixels that applyHeight writes into this view's layout params; zero until
     * setHeight is called.
     */
    private int mHeight;

    private FrameLayout mFlBannerPanel;
    private ViewPagerEX mPager;
    private BannerAdapter mAdapter;
    private CircularIconPageIndicator mIndicator;
    /**
     * Index into mEvents of the selected banner, already reduced modulo mCount; the page-number
     * label shows it one-based.
     */
    private int mCurrentPage;
    /**
     * Number of events, written by the adapter constructor and by setEvents; the adapter reads
     * this same field through the enclosing instance, so there is only one count.
     */
    private int mCount;
    /**
     * Backing list handed to the adapter by reference; setEvents refills this same object, and
     * replacing it would leave the adapter on the old list.
     */
    ArrayList<BannerModel> mEvents;
    private FrameLayout mLayoutBannerPageBtn;
    private ImageButton mBtnBefore, mBtnNext;
    private LinearLayout mLlBannerPage;
    private TextView mTvCurPage, mTvTotalPage;
    ImageLoader mImageLoader;
    private ImageView ivEmptyPage;
    /**
     * One of the PAGE_TYPE_ constants, kept so setEvents can reapply it when more than one event
     * is present; it starts at 0, which matches none of them.
     */
    private int mPageType;

    /**
     * Values for setPageType: step buttons, one-based page number, or dot indicator.
     */
    public static final int PAGE_TYPE_BUTTON = 1;
    public static final int PAGE_TYPE_NUM = 2;
    public static final int PAGE_TYPE_INDICATOR = 3;

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that builds
     * the view. Each message advances one page with no wrap; the three copies and the jump-back
     * keep the index in range, e.g. with four events a move from 7 to 8 lands in the last copy and
     * is sent back to 4.
     */
    Handler mAutoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    };

    /**
     * Schedules one advance after 2500 ms, and only when there are at least two events;
     * onPageScrollStateChanged calls this again when the pager settles, which keeps the cycle
     * going.
     */
    public void startAutoScroll() {
        if (getEventCount() > 1) {
            mAutoScrollHandler.sendEmptyMessageDelayed(0, BANNER_AUTO_SCROLL_TIME);
        }
    }

    /**
     * Cancels any pending advance; called while the user drags or while the pager is settling.
     */
    public void stopAutoScroll() {
        if (mAutoScrollHandler.hasMessages(0)) {
            mAutoScrollHandler.removeMessages(0);
        }
    }

    public BannerPanelLife(Context context) {
        super(context);
        initViews();
    }

    public BannerPanelLife(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BannerPanelLife(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Shared setup for all three constructors: inflates the layout into this view, wires up the
     * pager, the indicator and the step buttons, then logs how long setup took.
     */
    private void initViews() {
        final long mProcessStartTime = System.currentTimeMillis();
        inflate(getContext(), R.layout.layout_banner_panel_life, this);

        this.mFlBannerPanel = (FrameLayout) findViewById(R.id.fl_bannerPanel);

        mEvents = new ArrayList<BannerModel>();
        // The adapter constructor sets mCount from this still-empty list, so mCount is 0 below and
        // the pager starts at item 0.
        mAdapter = new BannerAdapter(getContext(), mEvents);

        mPager = (ViewPagerEX) findViewById(R.id.vp_banner_pager);
        // Keeps up to 20 pages on each side of the current one alive, so pages already built are
        // kept rather than rebuilt while swiping.
        mPager.setOffscreenPageLimit(20);
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(mCount);

        mIndicator = (CircularIconPageIndicator) findViewById(R.id.indicator);
        // The page-change listener goes on the indicator, not directly on the pager.
        mIndicator.setViewPager(mPager);
        mIndicator.setOnPageChangeListener(this);

        mLayoutBannerPageBtn = (FrameLayout) findViewById(R.id.layout_banner_page_btn);
        mBtnBefore = (ImageButton) findViewById(R.id.btn_before);
        mBtnBefore.setOnClickListener(this);
        mBtnNext = (ImageButton) findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
        mLlBannerPage = (LinearLayout) findViewById(R.id.ll_banner_page);
        mTvCurPage = (TextView) findViewById(R.id.tv_cur_page);
        mTvTotalPage = (TextView) findViewById(R.id.tv_total_page);
        // Both labels read 0 here; onPageSelected replaces them with the one-based page and the
        // count.
        mTvCurPage.setText("" + mCurrentPage);
        mTvTotalPage.setText("" + mCount);

        mImageLoader = AppManager.getImageLoader();

        ivEmptyPage = (ImageView) findViewById(R.id.iv_banner_empty_img);
        // Tagging the placeholder with the default drawable id lets onPageSelected spot page
        // images whose tag equals that same id.
        ivEmptyPage.setTag(R.drawable.main_banner_default);

        // Decode the obfuscated log prefix
        short logSeed = (short) (StartupKey.value() ^ 0xffff81fb);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int codePoint = logCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            logCodes[logLength] = codec.encode(codec.decode(codePoint) - (logSeed + logLength));
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        // Logs the prefix followed by the milliseconds elapsed since initViews began.
        Logger.logDebug(new StringBuilder(logPrefix).append(System.currentTimeMillis() - mProcessStartTime).toString());
    }

    /**
     * Needs this view to already have layout params of type FrameLayout.LayoutParams, so call it
     * only after the view has been placed in a parent.
     */
    private void applyHeight() {
        FrameLayout.LayoutParams lp = (LayoutParams) getLayoutParams();
        lp.height = mHeight;
        setLayoutParams(lp);
    }

    public void setHeight(int height) {
        this.mHeight = height;
        applyHeight();
    }

    /**
     * Reads the event at mCurrentPage; with an empty list this throws IndexOutOfBoundsException.
     */
    public String getCurrentLinkUrl() {
        return mEvents.get(mCurrentPage).getLinkUrl();
    }

    /**
     * index is a position in the event list (0 to count-1), not a pager position, which can run up
     * to three times higher.
     */
    public String getImageUrlAt(int index) {
        return mEvents.get(index).getImageUrl();
    }

    public String getCurrentLinkUrlUse() {
        return mEvents.get(mCurrentPage).getLinkUrlUse();
    }

    /**
     * Swaps only the pager and the placeholder; the indicator and page controls keep whatever
     * visibility they had.
     */
    public void showPager() {
        mPager.setVisibility(View.VISIBLE);
        ivEmptyPage.setVisibility(View.GONE);
    }

    /**
     * Copies the given banners into the shared list without notifying the adapter, so refresh must
     * follow for the pager to show them.
     */
    public void setEvents(ArrayList<BannerModel> bannerList) {
        mEvents.clear();
        for (BannerModel banner : bannerList) {
            mEvents.add(banner);
        }
        mCount = mEvents.size();

        // A single banner disables swiping and hides the step buttons and the page number, leaving
        // the indicator as it was; zero or several banners reapply the stored page type.
        if (mCount == 1) {
            mPager.setPagingEnabled(false);
            mBtnBefore.setVisibility(View.GONE);
            mBtnNext.setVisibility(View.GONE);
            mLlBannerPage.setVisibility(View.GONE);
        } else {
            mPager.setPagingEnabled(true);
            setPageType(mPageType);
        }
    }

    /**
     * Shows exactly one of the three page controls, and the indicator type also turns the panel
     * background white; any other value only stores the type.
     */
    public void setPageType(int type) {
        mPageType = type;
        if (PAGE_TYPE_BUTTON == type) {
            mLayoutBannerPageBtn.setVisibility(View.VISIBLE);
            mLlBannerPage.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
        } else if (PAGE_TYPE_NUM == type) {
            mLayoutBannerPageBtn.setVisibility(View.GONE);
            mLlBannerPage.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.GONE);
        } else if (PAGE_TYPE_INDICATOR == type) {
            mFlBannerPanel.setBackgroundColor(getResources().getColor(R.color.white));
            mLayoutBannerPageBtn.setVisibility(View.GONE);
            mLlBannerPage.setVisibility(View.GONE);
            mIndicator.setVisibility(View.VISIBLE);
        }
    }

    public int getEventCount() {
        return mEvents.size();
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    public void onClick(View v) {
        // Moves one pager position; at either end of the range ViewPager clamps the index, and a
        // landing in an outer copy is sent back by onPageSelected.
        switch (v.getId()) {
            case R.id.btn_before:
                mPager.setCurrentItem(mPager.getCurrentItem() - 1);
                break;
            case R.id.btn_next:
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                break;
            default:
                break;
        }
    }

    /**
     * Pager adapter that shows each event three times in a row; its mEvents is the panel's list,
     * and mCount is the panel's field, not its own.
     */
    class BannerAdapter extends PagerAdapter implements IconPagerAdapter {
        private final Context mContext;
        private List<BannerModel> mEvents;

        public BannerAdapter(final Context context, final List<BannerModel> events) {
            mContext = context;
            mEvents = events;
            // Writes the enclosing panel's mCount.
            mCount = events.size();
        }

        @Override
        public int getIconResId(int index) {
            // Every page uses the same dot drawable.
            return R.drawable.btn_page02_indicator;
        }

        @Override
        public void destroyItem(final ViewGroup container, final int position, final Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Three copies of the events, e.g. 4 events give positions 0-11: 0-3 first copy, 4-7
            // middle, 8-11 last.
            return mCount * 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes notifyDataSetChanged destroy and rebuild all
            // pages, so refresh picks up a refilled list.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(final View view, final Object object) {
            // instantiateItem returns the page view itself as its key, so each of the three page
            // classes is matched by identity.
            if (object instanceof BannerItem) {
                return view == ((BannerItem) object);
            } else if (object instanceof BannerFullItem) {
                return view == ((BannerFullItem) object);
            } else if (object instanceof BannerItemImg) {
                return view == ((BannerItemImg) object);
            } else {
                return false;
            }
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {

            // Maps the pager position to an event, e.g. position 9 with 4 events gives event 1;
            // this runs only when getCount is above zero, so mCount is non-zero here.
            int realPosition = position % mCount;
            BannerModel event = mEvents.get(realPosition);
            // Banners without a type use the titled page with a title, a summary and an image
            // loaded from a URL.
            if (event.getBannerType() == null) {
                final BannerItem bannerItem = new BannerItem(mContext);
                // Tagged with its event index, not its pager position.
                bannerItem.setTag(realPosition);
                bannerItem.setTitle(event.getTitle());
                bannerItem.setContent(event.getAbbrMemo());
                bannerItem.loadImage(event.getImageUrl(), mImageLoader);
                bannerItem.setClickable(true);
                bannerItem.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so setClickListener may be called
                        // after pages exist; it receives the item's image view rather than the
                        // item.
                        if (mClickListener != null) {
                            mClickListener.onClick(bannerItem.getImageView());
                        }
                    }
                });
                ((ViewPagerEX) container).addView(bannerItem, 0);
                return bannerItem;
            }
            // Decode the obfuscated banner type for the text banner
            String bannerType = event.getBannerType();
            short textSeed = (short) (BannerTypeKey.value() ^ 0x50cc);
            int[] textCodes = new int["".length()];
            CharCursor textCursor = new CharCursor("");
            int textLength = 0;
            while (textCursor.hasNext()) {
                int codePoint = textCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                textCodes[textLength] = codec.encode((textSeed ^ textLength) + codec.decode(codePoint));
                textLength++;
            }
            // A type equal to the first string built above also uses the titled page, set up
            // exactly like an untyped banner.
            if (bannerType.equals(new String(textCodes, 0, textLength))) {
                final BannerItem bannerItem = new BannerItem(mContext);
                bannerItem.setTag(realPosition);
                bannerItem.setTitle(event.getTitle());
                bannerItem.setContent(event.getAbbrMemo());
                bannerItem.loadImage(event.getImageUrl(), mImageLoader);
                bannerItem.setClickable(true);
                bannerItem.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClick(bannerItem.getImageView());
                        }
                    }
                });
                ((ViewPagerEX) container).addView(bannerItem, 0);
                return bannerItem;
            }
            // Decode the obfuscated banner type for the image banner
            String imageBannerType = event.getBannerType();
            short imageSeed = (short) (LookupKey.value() ^ 0x12e3);
            short imageShift = (short) (LookupKey.value() ^ 0x5b23);
            int[] imageCodes = new int["".length()];
            CharCursor imageCursor = new CharCursor("");
            int imageLength = 0;
            while (imageCursor.hasNext()) {
                int codePoint = imageCursor.next();
                CharCodec codec = CharCodec.of(codePoint);
                imageCodes[imageLength] = codec.encode(codec.decode(codePoint) - (imageSeed + imageLength) - imageShift);
                imageLength++;
            }
            // A type equal to the second string uses an image-only page filled from a resource id
            // rather than a URL.
            if (imageBannerType.equals(new String(imageCodes, 0, imageLength))) {
                final BannerItemImg bannerItemImg = new BannerItemImg(mContext);
                bannerItemImg.setTag(realPosition);
                bannerItemImg.setImageRes(event.getImageId());
                bannerItemImg.setClickable(true);
                bannerItemImg.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClick(bannerItemImg.getImage());
                        }
                    }
                });
                ((ViewPagerEX) container).addView(bannerItemImg, 0);

                return bannerItemImg;
            }
            // Any other type falls back to a full-size page showing only the image loaded from its
            // URL.
            final BannerFullItem bannerFullItem = new BannerFullItem(mContext);
            bannerFullItem.setTag(realPosition);
            bannerFullItem.loadImage(event.getImageUrl(), mImageLoader);
            bannerFullItem.setClickable(true);
            bannerFullItem.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onClick(bannerFullItem.getImageView());
                    }
                }
            });
            ((ViewPagerEX) container).addView(bannerFullItem, 0);
            return bannerFullItem;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager's idle state: auto-scroll resumes once the pager rests and is
        // cancelled while dragging or settling.
        if (state == 0) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int finalPage) {
        try {
            mCurrentPage = finalPage;
            // Reduces the position to an event index, e.g. selection 9 with 4 events gives 1,
            // shown as page 2 of 4.
            mCurrentPage = finalPage % mCount;
            int curPage = mCurrentPage + 1;
            mTvCurPage.setText(curPage + "");
            mTvTotalPage.setText(mCount + "");
            // Positions 1 to count-1 lie in the first copy, and position 0 is not moved; with 4
            // events, selecting 2 later jumps to 6.
            if (finalPage < mCount && finalPage != 0) {
                // In the first copy of the pages, move to the same page in the middle copy
                Handler handler = new Handler();
                Runnable task = new Runnable() {

                    @Override
                    public void run() {
                        // Jumps without animation so the user sees no movement, and moves the
                        // indicator to the same position.
                        mPager.setCurrentItem(finalPage + mCount, false);
                        mIndicator.setCurrentItem(finalPage + mCount);
                    }
                };
                // Schedule the task on the handler through reflection
                short classSeed = (short) (ForwardKey.value() ^ 0xffffb69e);
                short classShift = (short) (ForwardKey.value() ^ 0xfffff601);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    classCodes[classLength] = codec.encode(codec.decode(codePoint) - (classSeed + classLength) + classShift);
                    classLength++;
                }
                // The class and the method are both resolved by name at run time; the method takes
                // a type resolved below plus a long, and receives the task and the 500 ms delay.
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                Class[] parameterTypes = new Class[2];
                short paramSeed = (short) (ParameterKey.value() ^ 0x4f);
                short paramStep = (short) (ParameterKey.value() ^ 0x372);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    paramCodes[paramLength] = codec.encode(codec.decode(codePoint)
                            - (KeyTable.KEYS[paramLength % KeyTable.KEYS.length] ^ paramLength * paramStep + paramSeed));
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                // A primitive long parameter, matching the boxed Long passed in the arguments
                // below.
                parameterTypes[1] = long.class;
                Object[] arguments = {task, (long) BANNER_DURATION_TIME};
                short nameSeed = (short) (LookupKey.value() ^ 0x343c);
                short nameStep = (short) (LookupKey.value() ^ 0x5fc9);
                int[] nameCodes = new int["".length()];
                CharCursor nameCursor = new CharCursor("");
                int nameLength = 0;
                while (nameCursor.hasNext()) {
                    int codePoint = nameCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    nameCodes[nameLength] = codec.encode(codec.decode(codePoint) - (nameLength * nameStep ^ nameSeed));
                    nameLength++;
                }
                Method method = targetClass.getMethod(new String(nameCodes, 0, nameLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    // Invoked on the handler created for this selection, which belongs to the
                    // current thread's looper.
                    method.invoke(handler, arguments);
                } catch (InvocationTargetException e) {
                    // Unwraps the exception raised inside the invoked method so it surfaces
                    // directly; the outer catch then rethrows it unchecked.
                    throw e.getCause();
                }
            } else if (finalPage >= mCount * 2) {
                // In the last copy of the pages, move to the same page in the middle copy
                Handler handler = new Handler();
                // Positions from twice the count upward lie in the last copy; e.g. with 4 events,
                // selecting 9 later jumps to 5.
                Runnable task = new Runnable() {

                    @Override
                    public void run() {
                        // The same silent jump, this time back by one copy.
                        mPager.setCurrentItem(finalPage - mCount, false);
                        mIndicator.setCurrentItem(finalPage - mCount);
                    }
                };
                // Schedule the task on the handler through reflection
                short classSeed = (short) (BackwardKey.value() ^ 0xffffcf1c);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    classCodes[classLength] = codec.encode(classSeed + classLength + codec.decode(codePoint));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                Class[] parameterTypes = new Class[2];
                short paramSeed = (short) (RewindKey.value() ^ 0xfffff250);
                short paramShift = (short) (RewindKey.value() ^ 0xffffca6c);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    paramCodes[paramLength] = codec.encode(paramSeed + paramLength + codec.decode(codePoint) - paramShift);
                    paramLength++;
                }
                parameterTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                parameterTypes[1] = long.class;
                Object[] arguments = {task, (long) BANNER_DURATION_TIME};
                short nameSeed = (short) (RewindKey.value() ^ 0xffff95eb);
                int[] nameCodes = new int["".length()];
                CharCursor nameCursor = new CharCursor("");
                int nameLength = 0;
                while (nameCursor.hasNext()) {
                    int codePoint = nameCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    nameCodes[nameLength] = codec.encode(codec.decode(codePoint) - (nameSeed ^ nameLength));
                    nameLength++;
                }
                Method method = targetClass.getMethod(new String(nameCodes, 0, nameLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
            // Looks for a page view whose tag equals the selected position, boxed as an Integer.
            if (mPager.findViewWithTag(finalPage) instanceof BannerItem) {
                BannerItem bannerItem = (BannerItem) mPager.findViewWithTag(finalPage);
                // An image whose tag equals the placeholder's tag is reloaded from the item's URL
                // after passing it through EncodeUtil.encodeHangul.
                if (bannerItem.mImg.getTag().equals(ivEmptyPage.getTag())) {
                    bannerItem.mImg.setImageUrlForced(EncodeUtil.encodeHangul(bannerItem.mImgUrl), mImageLoader);
                }
            } else if (mPager.findViewWithTag(finalPage) instanceof BannerFullItem) {
                BannerFullItem bannerFullItem = (BannerFullItem) mPager.findViewWithTag(finalPage);
                if (bannerFullItem.mImg.getTag().equals(ivEmptyPage.getTag())) {
                    bannerFullItem.mImg.setImageUrlForced(EncodeUtil.encodeHangul(bannerFullItem.mImgUrl), mImageLoader);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only tells Java that this path ends
            // here.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hides the pager and every page control and shows the placeholder image; showPager reverses
     * only the pager and the placeholder.
     */
    public void showEmptyPage() {
        mPager.setVisibility(View.GONE);
        mIndicator.setVisibility(View.GONE);
        mBtnBefore.setVisibility(View.GONE);
        mBtnNext.setVisibility(View.GONE);
        mLlBannerPage.setVisibility(View.GONE);
        ivEmptyPage.setVisibility(View.VISIBLE);
    }

    /**
     * Call after setEvents: rebuilds every page (see getItemPosition) and redraws the indicator
     * for the new count.
     */
    public void refresh() {
        mAdapter.notifyDataSetChanged();
        mIndicator.refreshIndicator();
    }

    /**
     * Receives the image view of a clicked page; while it is null, clicks do nothing.
     */
    OnClickListener mClickListener;

    public void setClickListener(OnClickListener listener) {
        this.mClickListener = listener;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked or not, leave a method that declares
        // none; at the call site T is inferred as RuntimeException.
        throw (T) thrown;
    }
}
