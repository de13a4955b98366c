/*
 * Shows a swipeable, auto-advancing banner carousel, with a default image when there is nothing to
 * show. setBanners fills a list shared with the inner adapter, and refreshBanners makes the pager
 * rebuild its pages from it. The adapter reports three copies of that list, so the middle copy can
 * be scrolled without end in both directions. Page selection records the current banner index for
 * the link getters and schedules a silent jump back into the middle copy when an outer copy is
 * reached. A Handler advances one page after each 2500 ms idle period while more than one banner
 * exists.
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
import java.util.Iterator;
import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeySeed;
import integrity.KeyTable;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeededRandom;

public class BannerPanelCard extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * Index into mEvents of the selected banner, already reduced modulo mCount in onPageSelected;
     * stays 0 until a page is selected.
     */
    private int mCurrentPage;

    private BannerAdapter mAdapter;
    private CircularIconPageIndicator mIndicator;
    ImageLoader mImageLoader;

    /**
     * Banner count, written by the adapter constructor and by setBanners and read by the adapter
     * and onPageSelected; it is 0 until setBanners runs.
     */
    private int mCount;
    private ViewPagerEX mPager;

    // 배너 전체 영역
    private FrameLayout mBannerMain;

    // 빈 페이지
    private ImageView ivEmptyPage;

    /**
     * The same list instance is handed to BannerAdapter, so setBanners changes what the adapter
     * renders once refreshBanners notifies it.
     */
    ArrayList<BannerModel> mEvents;

    /**
     * 배너 아이템 이동  소요시간 설정(ms).
     */
    private static final int BANNER_DURATION_TIME = 500;
    /**
     * 배너 자동 이동 시간(ms).
     */
    private static final int BANNER_AUTO_SCROLL_TIME = 2500;


    public BannerPanelCard(Context context) {
        super(context);
        initViews();
    }

    public BannerPanelCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BannerPanelCard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Called from every constructor; inflates the layout, wires pager, adapter and indicator
     * together, and logs how long this setup took.
     */
    private void initViews() {
        long startTime = System.currentTimeMillis();
        inflate(getContext(), R.layout.layout_banner_panel_card, this);

        mEvents = new ArrayList<>();

        mAdapter = new BannerAdapter(getContext(), mEvents);
        mPager = (ViewPagerEX) findViewById(R.id.vp_banner_pager);
        // Keeps up to 20 pages on each side of the current one attached, so nearby positions in
        // the tripled range are not destroyed on every swipe.
        mPager.setOffscreenPageLimit(20);
        mPager.setAdapter(mAdapter);
        // mCount is still 0 here because the adapter was built over the empty list, so this
        // selects position 0.
        mPager.setCurrentItem(mCount);

        mIndicator = (CircularIconPageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // Page change callbacks reach this view through the indicator rather than being registered
        // on the pager directly.
        mIndicator.setOnPageChangeListener(this);

        mImageLoader = AppManager.getImageLoader();

        ivEmptyPage = (ImageView) findViewById(R.id.iv_banner_empty_img);
        // The drawable id stored as the tag is the marker that onPageSelected compares item image
        // tags against, to find images still showing the default.
        ivEmptyPage.setTag(R.drawable.ssgcard_banner_default);

        // 배너 전체 영역
        mBannerMain = (FrameLayout) findViewById(R.id.banner_main);

        // decode the log prefix
        short logKey1 = (short) (SeedRegistry.seed() ^ 0xffff816d);
        // Seed-derived keys; the loop below turns each character of the source string into a code,
        // offsets it by both keys and the character position, and maps it back, building the
        // prefix of the timing log line.
        short logKey2 = (short) (SeedRegistry.seed() ^ 0xfffffc86);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLength] = codec.fromCode(logKey1 + logLength + codec.toCode(ch) + logKey2);
            logLength++;
        }
        String strLogs = new String(logCodes, 0, logLength);

        long endTime = System.currentTimeMillis();
        // Elapsed setup time in milliseconds follows the built prefix.
        Logger.logDebug(strLogs + (endTime - startTime));
    }

    public String getCurrentLinkUrlUse() {
        // Looks up the banner at mCurrentPage; on an empty list ArrayList.get throws
        // IndexOutOfBoundsException.
        BannerModel banner = (BannerModel) mEvents.get(mCurrentPage);
        return banner.getLinkUrlUse();
    }

    public String getCurrentLinkUrl() {
        BannerModel banner = (BannerModel) mEvents.get(mCurrentPage);
        return banner.getLinkUrl();
    }

    /**
     * Replaces the contents in place and updates mCount and swipe state, but does not notify the
     * adapter, so refreshBanners must follow for the pager to show the new list.
     */
    public void setBanners(ArrayList<BannerModel> models) {
        mEvents.clear();
        Iterator<BannerModel> iter = models.iterator();

        while (iter.hasNext())
            mEvents.add((BannerModel) iter.next());

        // With four banners mCount becomes 4 and the adapter then reports 12 pages.
        mCount = mEvents.size();

        //배너가 한개일경우 스크롤 넘김 막도록 함
        if (mCount == 1) {
            mPager.setSwipeEnabled(false);
        } else {
            // An empty list also lands here and leaves swiping enabled.
            mPager.setSwipeEnabled(true);
        }
    }

    // 빈 이미지 보여주기
    public void showEmptyView() {
        mPager.setVisibility(View.GONE);
        mIndicator.setVisibility(View.GONE);
        ivEmptyPage.setVisibility(View.VISIBLE);
    }

    // 배너 보여주기
    public void showBannerView() {
        mPager.setVisibility(View.VISIBLE);
        mIndicator.setVisibility(View.VISIBLE);
        ivEmptyPage.setVisibility(View.GONE);
    }

    public int getBannerCount() {
        return mEvents.size();
    }

    /**
     * Receives the banner's image view, not the page itself, when any page is clicked; while null,
     * clicks do nothing.
     */
    OnClickListener mClickListener;

    public void setOnBannerClickListener(OnClickListener listener) {
        mClickListener = listener;
    }

    /**
     * Builds one view per pager position over the shared list and returns that view itself as the
     * page key.
     */
    class BannerAdapter extends PagerAdapter implements IconPagerAdapter {
        private final Context mContext;
        private List<BannerModel> mEvents;

        public BannerAdapter(Context context, List<BannerModel> list) {
            mContext = context;
            mEvents = list;
            // Writes the enclosing view's mCount, since the adapter declares no count of its own.
            mCount = list.size();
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
            // Three copies of the list: for 4 banners, positions 0-3, 4-7 and 8-11 all show the
            // same banners.
            return mCount * 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes notifyDataSetChanged destroy and re-create all
            // pages, so list changes from setBanners appear.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps a position in any copy to its banner, e.g. position 9 with 4 banners gives
            // index 1.
            int index = position % mCount;

            BannerModel banner = (BannerModel) mEvents.get(index);
            // A banner with no type gets the BannerItem layout with title, short memo and image.
            if (banner.getBannerType() == null) {
                final BannerItem view = new BannerItem(mContext);
                view.setTag(Integer.valueOf(index));
                view.setTitle(banner.getTitle());
                view.setContent(banner.getAbbrMemo());
                view.loadImage(banner.getImageUrl(), mImageLoader);
                view.setClickable(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null)
                            mClickListener.onClick(view.getImageView());
                    }
                });
                ((ViewPagerEX) container).addView(view, 0);
                return view;
            }

            // decode the banner type to compare with
            short typeKey = (short) (SeedSource.seed() ^ 0xfffff8e2);
            // Builds the type string to compare against: each character's code is lowered by twice
            // the seeded key plus its position.
            int[] typeCodes = new int["".length()];
            CharCursor typeCursor = new CharCursor("");
            int typeLength = 0;
            while (typeCursor.hasNext()) {
                int ch = typeCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                typeCodes[typeLength] = codec.fromCode(codec.toCode(ch) - (typeKey + typeKey + typeLength));
                typeLength++;
            }

            // A matching type also uses BannerItem; any other type gets BannerFullItem, which is
            // given only the image.
            if (banner.getBannerType().equals(new String(typeCodes, 0, typeLength))) {
                final BannerItem view = new BannerItem(mContext);
                view.setTag(Integer.valueOf(index));
                view.setTitle(banner.getTitle());
                view.setContent(banner.getAbbrMemo());
                view.loadImage(banner.getImageUrl(), mImageLoader);
                view.setClickable(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null)
                            mClickListener.onClick(view.getImageView());
                    }
                });
                ((ViewPagerEX) container).addView(view, 0);
                return view;
            } else {
                final BannerFullItem view = new BannerFullItem(mContext);
                view.setTag(Integer.valueOf(index));
                view.loadImage(banner.getImageUrl(), mImageLoader);
                view.setClickable(true);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null)
                            mClickListener.onClick(view.getImageView());
                    }
                });
                ((ViewPagerEX) container).addView(view, 0);
                return view;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so a match is reference equality for either item
            // class.
            if (object instanceof BannerItem)
                return view == (BannerItem) object;
            else if (object instanceof BannerFullItem) {
                return view == (BannerFullItem) object;
            }
            return false;
        }
    }

    /**
     * Each message moves one page forward; when that scroll settles to idle,
     * onPageScrollStateChanged schedules the next message, which keeps the loop going.
     */
    Handler mAutoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    };

    public void stopAutoScroll() {
        if (mAutoScrollHandler.hasMessages(0)) {
            mAutoScrollHandler.removeMessages(0);
        }
    }

    public void startAutoScroll() {
        // A single banner or an empty list never starts the loop.
        if (getBannerCount() > 1) {
            mAutoScrollHandler.sendEmptyMessageDelayed(0, BANNER_AUTO_SCROLL_TIME);
        }
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // A drag or settle cancels the pending advance and reaching idle schedules a fresh one, so
        // the 2500 ms wait restarts after every swipe.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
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
        // The whole body is wrapped so checked exceptions from the reflective calls leave
        // unchanged through sneakyThrow.
        try {
            mCurrentPage = finalPage;
            // e.g. page 9 with 4 banners gives current index 1.
            mCurrentPage = mCurrentPage % mCount;
            // Positions in the first copy other than 0 move forward into the middle copy: for 4
            // banners, page 2 schedules a jump to 6. Page 0 is left where it is.
            if (finalPage < mCount && finalPage != 0) {
                Handler handler = new Handler();
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        // Jumps without animation to the same banner one copy later and moves the
                        // indicator to match.
                        mPager.setCurrentItem(finalPage + mCount, false);
                        mIndicator.setCurrentItem(finalPage + mCount);
                    }
                };

                // the handler method is looked up by its encoded name
                short classKey = (short) (SeedSource.seed() ^ 0xffffa19b);
                // Builds a class name by lowering each character's code by three times the seeded
                // key plus its position, then loads that class.
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    classCodes[classLength] = codec.fromCode(codec.toCode(ch) - (classKey + classKey + classKey + classLength));
                    classLength++;
                }
                Class<?> handlerClass = Class.forName(new String(classCodes, 0, classLength));

                // The method is looked up by two parameter types: a class whose name the next loop
                // builds by adding twice its key plus the position to each code, and long.
                Class<?>[] paramTypes = new Class<?>[2];
                short paramKey = (short) (SeedSource.seed() ^ 0xffffc40f);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    paramCodes[paramLength] = codec.fromCode(paramKey + paramKey + paramLength + codec.toCode(ch));
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                paramTypes[1] = long.class;
                // Arguments are the jump task and the 500 ms banner duration.
                Object[] args = {task, (long) BANNER_DURATION_TIME};

                // The method name adds (position times the second key, XOR the first key) to each
                // character's code.
                short methodKey1 = (short) (RandomSource.seed() ^ 0x6a6);
                short methodKey2 = (short) (RandomSource.seed() ^ 0x6c95);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    methodCodes[methodLength] = codec.fromCode((methodLength * methodKey2 ^ methodKey1) + codec.toCode(ch));
                    methodLength++;
                }
                // getMethod finds public methods only, inherited ones included; the call then runs
                // on the Handler created above.
                Method method = handlerClass.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the invoked method's own exception so the outer catch rethrows it
                    // instead of the reflection wrapper.
                    throw e.getCause();
                }
            } else if (finalPage >= mCount * 2) {
                // Positions in the third copy move back one copy: for 4 banners, page 9 schedules
                // a jump to 5.
                Handler handler = new Handler();
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        mPager.setCurrentItem(finalPage - mCount, false);
                        mIndicator.setCurrentItem(finalPage - mCount);
                    }
                };

                // the handler method is looked up by its encoded name
                short classKey = (short) (SeededRandom.seed() ^ 0xffffe973);
                // Same lookup as the first branch with different transforms: the class name adds
                // three times the key plus position, and the next two loops cycle through KeyTable
                // entries by position.
                int[] classCodes = new int["".length()];
                CharCursor classCursor = new CharCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int ch = classCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    classCodes[classLength] = codec.fromCode(classKey + classKey + classKey + classLength + codec.toCode(ch));
                    classLength++;
                }
                Class<?> handlerClass = Class.forName(new String(classCodes, 0, classLength));

                Class<?>[] paramTypes = new Class<?>[2];
                short paramKey1 = (short) (SeededRandom.seed() ^ 0xffffaeda);
                short paramKey2 = (short) (SeededRandom.seed() ^ 0xffff9b4d);
                int[] paramCodes = new int["".length()];
                CharCursor paramCursor = new CharCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int ch = paramCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    // Each parameter-name code is raised by a KeyTable entry XORed with the sum of
                    // twice the first key and the position times the second key.
                    paramCodes[paramLength] = codec.fromCode((KeyTable.values[paramLength % KeyTable.values.length] ^ paramKey1 + paramKey1 + paramLength * paramKey2) + code);
                    paramLength++;
                }
                paramTypes[0] = Class.forName(new String(paramCodes, 0, paramLength));
                paramTypes[1] = long.class;
                Object[] args = {task, (long) BANNER_DURATION_TIME};

                short methodKey = (short) (KeySeed.seed() ^ 0xfffff43a);
                int[] methodCodes = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int ch = methodCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    // Each method-name code is lowered by a KeyTable entry XORed with the key plus
                    // the position.
                    methodCodes[methodLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.values[methodLength % KeyTable.values.length] ^ methodKey + methodLength));
                    methodLength++;
                }
                Method method = handlerClass.getMethod(new String(methodCodes, 0, methodLength), paramTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(handler, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }

            // Finds the child whose tag equals the raw page number; item tags hold the banner
            // index set in instantiateItem.
            if (mPager.findViewWithTag(finalPage) instanceof BannerItem) {
                BannerItem bannerItem = (BannerItem) mPager.findViewWithTag(finalPage);
                // If that item's image still carries the default-drawable tag, its URL is passed
                // through EncodeUtil.encodeHangul and loaded again with setImageUrlForced.
                if (bannerItem.mImg.getTag().equals(ivEmptyPage.getTag())) {
                    bannerItem.mImg.setImageUrlForced(EncodeUtil.encodeHangul(bannerItem.mImgUrl), mImageLoader);
                }
            } else if (mPager.findViewWithTag(finalPage) instanceof BannerFullItem) {
                BannerFullItem bannerItem = (BannerFullItem) mPager.findViewWithTag(finalPage);
                if (bannerItem.mImg.getTag().equals(ivEmptyPage.getTag())) {
                    bannerItem.mImg.setImageUrlForced(EncodeUtil.encodeHangul(bannerItem.mImgUrl), mImageLoader);
                }
            }
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw only satisfies the compiler.
            throw sneakyThrow(t);
        }
    }

    public void setBannerBackgroundColor(int color) {
        // 배너 전체 영역
        mBannerMain.setBackgroundColor(color);
    }

    public void refreshBanners() {
        // Must follow setBanners; every page is rebuilt because getItemPosition reports each as
        // changed, and the indicator is notified too.
        mAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this unchecked cast lets the
        // original throwable, checked or not, propagate without a throws clause.
        throw (T) thrown;
    }
}
