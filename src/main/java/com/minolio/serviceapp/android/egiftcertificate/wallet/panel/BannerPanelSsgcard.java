/*
 * Shows a list of banner models as a looping ViewPager carousel with a page indicator, an
 * empty-state image and optional timed auto-scrolling. setEvents fills the one list that
 * BannerAdapter also reads, and refresh() then rebuilds the pages. The adapter reports three
 * copies of the list and maps each position back to a model by modulo. onPageSelected moves the
 * pager from the first or third copy back into the middle one after a short wait, with no
 * animation, so the paging seems endless. Auto-scroll is a Handler message that moves one page
 * forward and is queued again each time the scroll state returns to idle.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.ForwardSeed;
import codec.InitSeed;
import codec.KeyTable;
import codec.MethodSeed;
import codec.PagerSeed;
import codec.ParamSeed;
import codec.TypeSeed;

/**
 * Registered as the page-change listener through the indicator, so the scroll-state and selection
 * callbacks below drive both auto-scrolling and the copy-to-copy jumps.
 */
public class BannerPanelSsgcard extends FrameLayout implements ViewPager.OnPageChangeListener {
    
    /**
     * Milliseconds between auto-scroll steps, passed to sendEmptyMessageDelayed.
     */
    private static final int BANNER_AUTO_SCROLL_TIME = 2500;
    /**
     * Passed as the long argument of the reflected call in onPageSelected, which schedules the
     * jump back into the middle copy.
     */
    private static final int BANNER_DURATION_TIME = 500;

    /**
     * Number of real banners, shared with the inner adapter. The adapter constructor sets it to 0
     * during initView, and setEvents overwrites it.
     */
    private int mCount;
    private ViewPagerEX mPager;
    private CircularIconPageIndicator mIndicator;

    /**
     * The same list instance is handed to BannerAdapter, so setEvents refills it in place instead
     * of replacing it.
     */
    ArrayList<BannerModel> mEvents;
    private BannerAdapter mAdapter;

    /**
     * Index into mEvents for the shown page. onPageSelected keeps it in 0..mCount-1, and it stays
     * 0 until a page is selected.
     */
    private int mCurrentPage;
    private ImageView ivEmptyPage;
    private FrameLayout mBannerMain;
    ImageLoader mImageLoader;

    public BannerPanelSsgcard(Context context) {
        super(context);
        initView();
    }

    public BannerPanelSsgcard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerPanelSsgcard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }


    private void initView() {
        long startTime = System.currentTimeMillis();
        inflate(getContext(), R.layout.layout_banner_panel_ssgcard, this);
        mEvents = new ArrayList<BannerModel>();
        mAdapter = new BannerAdapter(getContext(), mEvents);

        mPager = (ViewPagerEX) findViewById(R.id.vp_banner_pager);
        // Keeps up to 20 pages on each side of the current one alive, so onPageSelected can still
        // find neighbouring page views by tag.
        mPager.setOffscreenPageLimit(20);
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(mCount);
        mIndicator = (CircularIconPageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        mIndicator.setOnPageChangeListener(this);

        mImageLoader = AppManager.getImageLoader();

        ivEmptyPage = (ImageView) findViewById(R.id.iv_banner_empty_img);
        // This drawable id is the marker that onPageSelected compares against each page image's
        // tag.
        ivEmptyPage.setTag(R.drawable.ssgcard_banner_default);

        mBannerMain = (FrameLayout) findViewById(R.id.banner_main);

        // the log label is decoded at run time
        short labelKey = (short) (InitSeed.get() ^ 0xffffc302);
        // Each code point from the cursor becomes a numeric value through its CharCodec, is
        // shifted by twice labelKey plus its position, and is turned back into a character. The
        // result is the prefix of the elapsed-time debug log below.
        int[] labelCodes = new int["".length()];
        CharCursor labelCursor = new CharCursor("");
        int labelLength = 0;
        while(labelCursor.hasNext()) {
            int ch = labelCursor.next();
            CharCodec codec = CharCodec.of(ch);
            labelCodes[labelLength] = codec.toChar(labelKey + labelKey + labelLength + codec.toValue(ch));
            labelLength++;
        }
        String label = new String(labelCodes, 0, labelLength);
        // Logs the time from the start of initView to here in milliseconds.
        Logger.logDebug(label + (System.currentTimeMillis() - startTime));
    }

    /**
     * Both calls are needed after setEvents: the adapter recreates its pages, and the indicator
     * picks up the new page count.
     */
    public void refresh() {
        mAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    public void showEmptyView() {
        mPager.setVisibility(View.GONE);
        mIndicator.setVisibility(View.GONE);
        ivEmptyPage.setVisibility(View.VISIBLE);
    }

    public void showBanner() {
        mPager.setVisibility(View.VISIBLE);
        mIndicator.setVisibility(View.VISIBLE);
        ivEmptyPage.setVisibility(View.GONE);
    }

    /**
     * With one banner or none, nothing is queued, so a single banner never moves.
     */
    public void startAutoScroll() {
        if(getEventCount() > 1) {
            mAutoScrollHandler.sendEmptyMessageDelayed(0, BANNER_AUTO_SCROLL_TIME);
        }
    }

    /**
     * On an empty event list this get throws, because mCurrentPage is 0.
     */
    public String getCurrentLinkUrl() {
        return mEvents.get(mCurrentPage).getLinkUrl();
    }

    public void setBannerBackgroundColor(int color) {
        mBannerMain.setBackgroundColor(color);
    }


    /**
     * Built without an explicit looper, so messages run on the thread that constructed the panel.
     * Message 0 is the only kind it handles.
     */
    Handler mAutoScrollHandler = new Handler() {
        public void handleMessage(final Message msg) {
            // Moves just one page and does not queue itself again. The next step is queued when
            // onPageScrollStateChanged later reports idle and calls startAutoScroll.
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        };
    };

    /**
     * Removes every pending auto-scroll message, so a step queued before a user drag does not fire
     * during it.
     */
    public void stopAutoScroll() {
        if(mAutoScrollHandler.hasMessages(0)) {
            mAutoScrollHandler.removeMessages(0);
        }
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Auto-scroll pauses while a drag or settle is running and restarts its full 2500 ms wait
        // once the pager is idle.
        if(state == ViewPager.SCROLL_STATE_IDLE) {
            startAutoScroll();
        } else {
            stopAutoScroll();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageSelected(final int finalPage) {
        try {
            mCurrentPage = finalPage;
            // Maps the adapter position to a model index. For example, with mCount 4, position 6
            // gives 2.
            mCurrentPage = finalPage % mCount;

            // Positions 1..mCount-1 lie in the first copy. With mCount 4, selecting 2 later jumps
            // to 6, the same banner in the middle copy. Position 0 is left out of this test.
            if(finalPage < mCount && finalPage != 0) {
                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        // Passing false jumps without a scroll animation, so the user sees no
                        // change of banner. The indicator is moved to the same position.
                        mPager.setCurrentItem(finalPage + mCount, false);
                        mIndicator.setCurrentItem(finalPage + mCount);
                    }
                };

                // the delayed call is resolved by reflection from encoded names
                short classKey = (short) (ForwardSeed.get() ^ 0xffff9451);
                short classStep = (short) (ForwardSeed.get() ^ 0xffffa623);
                // Builds a class name character by character: each value is offset by its position
                // times classStep, XORed with classKey, and mapped back through the character's
                // CharCodec.
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while(classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    classCodes[classLength] = codec.toChar((classLength * classStep ^ classKey) + codec.toValue(ch));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                // The two parameter types match the invoke arguments below: the decoded type for
                // the Runnable and a primitive long for BANNER_DURATION_TIME.
                Class<?>[] paramTypes = new Class<?>[2];

                short paramKey = (short) (PagerSeed.get() ^ 0xffffda51);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while(paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    paramCodes[paramLength] = codec.toChar(paramKey + paramKey + paramKey + paramLength + codec.toValue(ch));
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                paramTypes[1] = long.class;

                short nameKey = (short) (MethodSeed.get() ^ 0xca);
                short nameStep = (short) (MethodSeed.get() ^ 0x319b);
                int[] nameCodes = new int["".length()];
                CharCursor nameCursor = new CharCursor("");
                int nameLength = 0;
                while(nameCursor.hasNext()) {
                    int ch = nameCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int value = codec.toValue(ch);
                    // Here the offset mixes a repeating entry of KeyTable.KEYS with nameKey and
                    // the position scaled by nameStep.
                    nameCodes[nameLength] = codec.toChar((KeyTable.KEYS[nameLength % KeyTable.KEYS.length] ^ nameKey + nameKey + nameLength * nameStep) + value);
                    nameLength++;
                }
                // getMethod resolves only public methods, including inherited ones, with exactly
                // these parameter types.
                Method method = targetClass.getMethod(new String(nameCodes, 0, nameLength), paramTypes);
                try {
                    method.setAccessible(true);
                    // Runs the resolved method on the freshly created Handler, passing the
                    // Runnable and 500 as a long.
                    method.invoke(handler, r, (long) BANNER_DURATION_TIME);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflection wrapper so the method's own exception reaches the
                    // outer catch and is rethrown unchanged.
                    throw e.getCause();
                }
            }
            else if(finalPage >= mCount * 2) {
                Handler handler = new Handler();
                final Runnable r = new Runnable() {
                    public void run() {
                        // Positions from mCount*2 upward lie in the third copy. With mCount 4,
                        // selecting 8 later jumps back to 4 without animation.
                        mPager.setCurrentItem(finalPage - mCount, false);
                        mIndicator.setCurrentItem(finalPage - mCount);
                    }
                };

                // the delayed call is resolved by reflection from encoded names
                short classKey = (short) (PagerSeed.get() ^ 0xffff9158);
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while(classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // This decoder subtracts the key material from the character value instead of
                    // adding it, combining a KeyTable entry with classKey plus the position.
                    classCodes[classLength] = codec.toChar(codec.toValue(ch) - (KeyTable.KEYS[classLength % KeyTable.KEYS.length] ^ classKey + classLength));
                    classLength++;
                }
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classLength));
                Class<?>[] paramTypes = new Class<?>[2];

                short paramKey = (short) (ParamSeed.get() ^ 0xffffce21);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while(paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    paramCodes[paramLength] = codec.toChar((paramKey ^ paramLength) + codec.toValue(ch));
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                paramTypes[1] = long.class;

                short nameKey = (short) (PagerSeed.get() ^ 0xffffc08b);
                short nameOffset = (short) (PagerSeed.get() ^ 0xffffeeee);
                int[] nameCodes = new int["".length()];
                CharCursor nameCursor = new CharCursor("");
                int nameLength = 0;
                while(nameCursor.hasNext()) {
                    int ch = nameCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    nameCodes[nameLength] = codec.toChar(codec.toValue(ch) - (nameKey + nameLength) - nameOffset);
                    nameLength++;
                }
                Method method = targetClass.getMethod(new String(nameCodes, 0, nameLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, r, (long) BANNER_DURATION_TIME);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }

            // Looks up the page view whose tag equals finalPage. The adapter tags views with the
            // modulo model index, so this lookup matches only when the two are equal.
            if(mPager.findViewWithTag(finalPage) instanceof BannerItem) {
                BannerItem item = (BannerItem)mPager.findViewWithTag(finalPage);
                // When the page image still carries the placeholder's tag, its image URL is passed
                // through EncodeUtil.encodeHangul and loaded again through the shared ImageLoader.
                if(item.mImg.getTag().equals(ivEmptyPage.getTag())) {
                    item.mImg.setImageUrl(EncodeUtil.encodeHangul(item.mImgUrl), mImageLoader);
                }
            } else if(mPager.findViewWithTag(finalPage) instanceof BannerFullItem) {
                BannerFullItem item = (BannerFullItem)mPager.findViewWithTag(finalPage);
                if(item.mImg.getTag().equals(ivEmptyPage.getTag())) {
                    item.mImg.setImageUrl(EncodeUtil.encodeHangul(item.mImgUrl), mImageLoader);
                }
            }
        } catch(Throwable t) {
            // Every Throwable, including the checked reflection exceptions, leaves here undeclared
            // through rethrow.
            throw rethrow(t);
        }
    }

    public String getCurrentLinkUrlUse() {
        return mEvents.get(mCurrentPage).getLinkUrlUse();
    }

    public int getEventCount() {
        return mEvents.size();
    }

    public void setClickListener(View.OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }
    View.OnClickListener mClickListener;

    /**
     * Copies the given events into the shared list and resets mCount. Call refresh() afterwards so
     * the pager and indicator rebuild for the new count.
     */
    public void setEvents(ArrayList<BannerModel> events) {
        mEvents.clear();

        for(BannerModel event: events) {
            mEvents.add(event);
        }

        // With exactly one banner, paging is turned off, so it cannot be swiped into its own
        // copies. Two or more turn it back on.
        mCount = mEvents.size();
        if(mCount == 1) {
            mPager.setPagingEnabled(false);
        } else {
            mPager.setPagingEnabled(true);
        }
    }

    // rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes the cast to T unchecked at run time, so the original throwable is
        // thrown as is. The declared RuntimeException return lets a caller write throw rethrow(t)
        // for flow analysis.
        throw (T) thrown;
    }



    /**
     * Non-static inner class that reads and writes the panel's mCount, mImageLoader and
     * mClickListener directly.
     */
    class BannerAdapter extends PagerAdapter implements IconPagerAdapter {
        private final Context mContext;
        private List<BannerModel> mEvents;
        public BannerAdapter(final Context context, final List<BannerModel> events) {
            mContext = context;
            mEvents = events;
            // Overwrites the panel's shared mCount. During initView the list is still empty, so
            // this sets it to 0.
            mCount = events.size();
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPagerEX)container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // Three copies of the list leave a full copy on each side of the middle one, so
            // onPageSelected can jump back before the user reaches either end.
            return mCount * 3;
        }

        /**
         * Returning POSITION_NONE makes the pager drop and recreate every page on
         * notifyDataSetChanged, so refilled events always replace the old views.
         */
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            // Reduces the adapter position to a model index. The view is also tagged with this
            // reduced value, not with the raw position.
            position = position % mCount;
            BannerModel ev = mEvents.get(position);

            // A null banner type gets the titled BannerItem layout, showing the title, short memo
            // and image.
            if(ev.getBannerType() == null) {
                final BannerItem view = new BannerItem(mContext);
                view.setTag(position);
                view.setTitle(ev.getTitle());
                view.setContent(ev.getAbbrMemo());
                view.loadImage(ev.getImageUrl(), mImageLoader);

                view.setClickable(true);
                // mClickListener is read at click time, so a listener set after the pages were
                // built still receives the page's image view.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mClickListener != null) {
                            mClickListener.onClick(view.getImageView());
                        }
                    }
                });

                ((ViewPagerEX)container).addView(view, 0);
                return view;
            } else {
                String bannerType = ev.getBannerType();

                short typeKey = (short) (TypeSeed.get() ^ 0x236a);
                int[] typeCodes = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while(typeCursor.hasNext()) {
                    int ch = typeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    typeCodes[typeLength] = codec.toChar(codec.toValue(ch) - (typeKey + typeKey + typeKey + typeLength));
                    typeLength++;
                }

                // A type equal to the decoded string also gets the titled BannerItem. Any other
                // non-null type falls through to the image-only BannerFullItem.
                if(bannerType.equals(new String(typeCodes, 0, typeLength))) {
                    final BannerItem view = new BannerItem(mContext);
                    view.setTag(position);
                    view.setTitle(ev.getTitle());
                    view.setContent(ev.getAbbrMemo());
                    view.loadImage(ev.getImageUrl(), mImageLoader);

                    view.setClickable(true);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mClickListener != null) {
                                mClickListener.onClick(view.getImageView());
                            }
                        }
                    });

                    ((ViewPagerEX)container).addView(view, 0);
                    return view;
                } else {
                    // The image-only page sets no title or memo, only the image and the same click
                    // forwarding.
                    final BannerFullItem view = new BannerFullItem(mContext);
                    view.setTag(position);
                    view.loadImage(ev.getImageUrl(), mImageLoader);

                    view.setClickable(true);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mClickListener != null) {
                                mClickListener.onClick(view.getImageView());
                            }
                        }
                    });

                    ((ViewPagerEX)container).addView(view, 0);
                    return view;
                }
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Only the two page classes created in instantiateItem can match. Any other object
            // returns false.
            if(object instanceof BannerItem) {
                return view == (BannerItem)object;
            } else if(object instanceof BannerFullItem) {
                return view == (BannerFullItem)object;
            }
            return false;
        }

        @Override
        public int getIconResId(int index) {
            return R.drawable.btn_page02_indicator;
        }
    }


}
