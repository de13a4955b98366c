/*
 * Shows a row of banners in a ViewPager that loops endlessly and scrolls by itself, with a page
 * counter, a main-text strip and an extra button. setBanners fills the shared mEvents list and
 * mCount, then refresh() makes the pager and indicator rebuild their pages from that list.
 * BannerAdapter reports three copies of the banners, and onPageSelected moves the pager back into
 * the middle copy whenever the user reaches an outer copy, so the edges are never hit. Auto-scroll
 * posts a delayed message that advances one page and restarts each time the pager settles idle.
 * Every clickable part reports to one listener, passing its own view so the caller can tell them
 * apart.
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

import app.integrity.CharCodec;
import integrity.CodePointCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.OffsetSource;
import integrity.SaltSource;
import integrity.ShiftSource;
import integrity.StepSource;

public class BannerPanel extends FrameLayout implements ViewPager.OnPageChangeListener {
    /**
     * Delay in milliseconds between automatic page advances; startAutoScroll uses it for each
     * scheduled step.
     */
    private static final int BANNER_AUTO_SCROLL_TIME = 3000;
    /**
     * Passed as a long, alongside the repositioning runnable, to the method that onPageSelected
     * invokes by reflection.
     */
    private static final int BANNER_DURATION_TIME = 500;

    ImageLoader mImageLoader;

    private ViewPagerEX mPager;
    private BannerAdapter mAdapter;
    private CircularIconPageIndicator mIndicator;
    private TextView mTvCurPage;
    private TextView mTvTotalPage;
    private LinearLayout mLlMainTxt;
    private TextView mTvMainTxt;
    private LinearLayout mLlBannerPage;
    private ImageView mBtnZeroPay;
    private ImageView ivEmptyPage;

    /**
     * Same list instance the adapter reads, so setBanners changes it in place instead of replacing
     * it.
     */
    ArrayList<BannerModel> mEvents;

    /**
     * Number of real banners; the adapter's page count and every modulo on page positions derive
     * from it.
     */
    private int mCount;
    /**
     * Zero-based index into mEvents of the banner on screen, kept in range by onPageSelected.
     */
    private int mCurrentPage;
    private int mHeight;

    OnClickListener mClickListener;

    public BannerPanel(Context context) {
        super(context);
        initViews();
    }

    public BannerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BannerPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * Inflates the layout, wires the pager, indicator and click targets, and logs how many
     * milliseconds the setup took.
     */
    private void initViews() {
        long startTime = System.currentTimeMillis();
        inflate(getContext(), R.layout.layout_banner_panel, this);

        // Initialize member variables
        mEvents = new ArrayList<BannerModel>();
        // The adapter constructor writes mCount from the still-empty list, so it is 0 here and the
        // pager starts at item 0.
        mAdapter = new BannerAdapter(getContext(), mEvents);

        // Set view pager
        mPager = (ViewPagerEX) findViewById(R.id.vp_banner_pager);
        // Keeps up to 20 pages on each side alive, so swiping back and forth rarely destroys and
        // re-inflates banner views.
        mPager.setOffscreenPageLimit(20);
        mPager.setAdapter(mAdapter);
        mPager.setCurrentItem(mCount);

        // Set circular icon page indicator
        mIndicator = (CircularIconPageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // Page events reach this panel through the indicator, which wraps the pager, rather than
        // from the pager directly.
        mIndicator.setOnPageChangeListener(this);

        // Set banner page
        mLlBannerPage = (LinearLayout) findViewById(R.id.ll_banner_page);
        mLlBannerPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Each click target passes its own view, so one listener can tell by identity
                    // which part was tapped.
                    mClickListener.onClick(mLlBannerPage);
                }
            }
        });

        mTvCurPage = (TextView) findViewById(R.id.tv_cur_page);
        mTvTotalPage = (TextView) findViewById(R.id.tv_total_page);
        mTvCurPage.setText(mCurrentPage + "");
        mTvTotalPage.setText(mCount + "");

        // Set main text
        mLlMainTxt = (LinearLayout) findViewById(R.id.ll_main_txt);
        mLlMainTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClick(mLlMainTxt);
                }
            }
        });
        mTvMainTxt = (TextView) findViewById(R.id.tv_main_txt);

        mBtnZeroPay = (ImageView) findViewById(R.id.btn_zero_pay);
        mBtnZeroPay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onClick(mBtnZeroPay);
                }
            }
        });

        mImageLoader = AppManager.getImageLoader();

        // Set emptyimg banner
        ivEmptyPage = (ImageView) findViewById(R.id.iv_banner_empty_img);
        // The resource id stored as a tag acts as a marker: onPageSelected compares an item
        // image's tag with it to find images still showing the placeholder.
        ivEmptyPage.setTag(R.drawable.main_banner_default);

        // Decode the log label
        short labelMask = (short) (MaskSource.value() ^ 0xffffced6);
        short labelStep = (short) (MaskSource.value() ^ 0xfffffe5b);
        int[] labelChars = new int["".length()];
        CodePointCursor labelCursor = new CodePointCursor("");
        int labelLength = 0;
        while (labelCursor.hasNext()) {
            int codePoint = labelCursor.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            labelChars[labelLength] = codec.fromValue(codec.toValue(codePoint) - (labelLength * labelStep ^ labelMask));
            labelLength++;
        }

		long endTime = System.currentTimeMillis();

		StringBuilder text = new StringBuilder(new String(labelChars, 0, labelLength));
		// Appends the elapsed setup time in milliseconds after the decoded prefix.
		text.append(endTime - startTime);
		Logger.logDebug(text.toString());
    }

    /**
     * Requires FrameLayout.LayoutParams to be set already, meaning the panel sits in a
     * FrameLayout; otherwise the cast fails or params is null.
     */
    private void updateLayoutHeight() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.height = mHeight;
        setLayoutParams(params);
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    /**
     * Index is into the real banners (0 to getItemCount()-1), not into the tripled pager
     * positions.
     */
    public String getImageUrlAt(int index) {
        BannerModel banner = mEvents.get(index);

        return banner.getImageUrl();
    }

    public int getItemCount() {
        return mEvents.size();
    }

    /**
     * Cancels only the pending auto-scroll step (what 0); a scroll already in progress keeps
     * going.
     */
    public void stopAutoScroll() {
        if (mAutoScrollHandler.hasMessages(0)) {
            mAutoScrollHandler.removeMessages(0);
        }
    }

    public void setMainText(String text) {
        mTvMainTxt.setText(text);
    }
    
    /**
     * Reverses showEmptyPage for the pager and placeholder image only; the indicator and page
     * counter keep whatever visibility they had.
     */
    public void showPager() {
    	mPager.setVisibility(View.VISIBLE);
    	ivEmptyPage.setVisibility(View.GONE);
    }

    public void setOnBannerClickListener(OnClickListener listener) {
        mClickListener = listener;
    }

    public void setZeroPayVisibility(int visibility) {
        mBtnZeroPay.setVisibility(visibility);
    }

    /**
     * getItemPosition returns POSITION_NONE, so every live page is destroyed and rebuilt from the
     * current mEvents and mCount.
     */
    public void refresh() {
        mAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    /**
     * Like getCurrentLinkUrl, throws IndexOutOfBoundsException when no banners are set, because
     * mCurrentPage is then 0.
     */
    public String getCurrentLinkUrlUse() {
        BannerModel banner = mEvents.get(mCurrentPage);

        return banner.getLinkUrlUse();
    }

    public void setPanelHeight(int height) {
        mHeight = height;
        updateLayoutHeight();
    }

    /**
     * Copies the banners into the shared list without notifying the pager; call refresh()
     * afterwards so the adapter rebuilds with the new mCount.
     */
    public void setBanners(ArrayList<BannerModel> banners) {
        mEvents.clear();

        for (BannerModel banner : banners) {
            mEvents.add(banner);
        }

        mCount = mEvents.size();

        // A single banner turns off swiping and hides the page counter; zero or several banners
        // keep both enabled.
        if (mCount == 1) {
            mPager.setSwipeEnabled(false);
            mLlBannerPage.setVisibility(View.GONE);
        } else {
            mPager.setSwipeEnabled(true);
            mLlBannerPage.setVisibility(View.VISIBLE);
        }
    }

    public void setMainTxtVisibility(int visibility) {
        mLlMainTxt.setVisibility(visibility);
    }

    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Auto-scroll chains: each scheduled step starts a smooth scroll (state leaves idle, so it
        // stops), and settling back to idle schedules the next step.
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
     * Updates the counter and, on reaching an outer copy, schedules a jump without animation to
     * the matching page in the middle copy. Requires mCount >= 1 because of the modulo. Example
     * with mCount 4 (12 pages): selecting 2 jumps to 6, selecting 9 jumps to 5, and both show the
     * same banner.
     */
    @Override
    public void onPageSelected(final int finalPage) {
        try {
            mCurrentPage = finalPage;
            // Collapses any of the three copies onto a banner index, e.g. page 9 with mCount 4
            // gives 1, shown as "2".
            mCurrentPage = finalPage % mCount;
            int curPage = mCurrentPage + 1;
            mTvCurPage.setText(curPage + "");
            mTvTotalPage.setText(mCount + "");

            // Page 0 is excluded from the first copy, so only pages 1 to mCount-1 are moved
            // forward here.
            if (finalPage < mCount && finalPage != 0) {
                @SuppressWarnings({ "unchecked", "rawtypes" })
                Handler handler = new Handler();
                @SuppressWarnings({ "unchecked", "rawtypes" })
                Runnable run = new Runnable() {

                    public void run() {
                        // Adding mCount keeps the same banner but moves into the middle copy,
                        // leaving room to swipe in both directions.
                        mPager.setCurrentItem(finalPage + mCount, false);
                        mIndicator.setCurrentItem(finalPage + mCount);
                    }
                };

                // Decode the target class name
                short classOffset = (short) (OffsetSource.value() ^ 0x563d);
                int[] classChars = new int["".length()];
                CodePointCursor classCursor = new CodePointCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    classChars[classLength] = codec.fromValue(classOffset + classLength + codec.toValue(codePoint));
                    classLength++;
                }

                Class cls = null;

                cls = Class.forName(new String(classChars, 0, classLength));

                // Decode the first parameter's class name
                short paramShift = (short) (ShiftSource.value() ^ 0xffffdaf0);
                short paramBase = (short) (ShiftSource.value() ^ 0xffffd963);
                int[] paramChars = new int["".length()];
                CodePointCursor paramCursor = new CodePointCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    paramChars[paramLength] = codec.fromValue(paramShift + paramLength + codec.toValue(codePoint) - paramBase);
                    paramLength++;
                }

                Class[ ] params = null ;

                Object[ ] arg = null ;

                // The target method must take that decoded type plus a primitive long, and is
                // called with the runnable and 500 ms.
                params = new Class[]{Class.forName(new String(paramChars, 0, paramLength)), long.class} ;
                arg = new Object[] {run, (long) BANNER_DURATION_TIME} ;

                // Decode the method name
                short methodSalt = (short) (SaltSource.value() ^ 0x3c40);
                int[] methodChars = new int["".length()];
                CodePointCursor methodCursor = new CodePointCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int codePoint = methodCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    methodChars[methodLength] = codec.fromValue(codec.toValue(codePoint) - (methodSalt ^ methodLength));
                    methodLength++;
                }

                // Invoke the decoded (class, long) method on the handler by reflection
                Method m = null;

                try {
                    m = cls.getMethod(new String(methodChars, 0, methodLength), params );
                    m.setAccessible(true);
                    m.invoke(handler, arg);
                } catch ( InvocationTargetException e ) {
                    // Unwraps the exception thrown inside the invoked method so the outer catch
                    // rethrows the real cause.
                    throw e.getCause() ;
                }

            } else if (finalPage >= mCount * 2) {
                // end
                @SuppressWarnings({ "unchecked", "rawtypes" })
                Handler handler = new Handler();
                @SuppressWarnings({ "unchecked", "rawtypes" })
                Runnable run = new Runnable() {

                    public void run() {
                        mPager.setCurrentItem(finalPage - mCount, false);
                        mIndicator.setCurrentItem(finalPage - mCount);
                    }
                };

                // Decode the target class name
                short classSalt = (short) (SaltSource.value() ^ 0x4e3a);
                int[] classChars = new int["".length()];
                CodePointCursor classCursor = new CodePointCursor("");
                int classLength = 0;
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int value = codec.toValue(codePoint);
                    classChars[classLength] = codec.fromValue((KeyTable.KEYS[classLength % KeyTable.KEYS.length] ^ classSalt + classSalt + classLength) + value);
                    classLength++;
                }

                Class cls = null;

                cls = Class.forName(new String(classChars, 0, classLength));

                // Decode the first parameter's class name
                short paramStep = (short) (StepSource.value() ^ 0xfffff571);
                int[] paramChars = new int["".length()];
                CodePointCursor paramCursor = new CodePointCursor("");
                int paramLength = 0;
                while (paramCursor.hasNext()) {
                    int codePoint = paramCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    paramChars[paramLength] = codec.fromValue(codec.toValue(codePoint) - (paramStep + paramStep + paramLength));
                    paramLength++;
                }

                Class[ ] params = null ;

                Object[ ] arg = null ;

                params = new Class[]{Class.forName(new String(paramChars, 0, paramLength)), long.class} ;
                arg = new Object[] {run, (long) BANNER_DURATION_TIME} ;

                // Decode the method name
                short methodOffset = (short) (OffsetSource.value() ^ 0x3cf3);
                short methodBase = (short) (OffsetSource.value() ^ 0x466f);
                int[] methodChars = new int["".length()];
                CodePointCursor methodCursor = new CodePointCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int codePoint = methodCursor.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    methodChars[methodLength] = codec.fromValue(methodOffset + methodLength + codec.toValue(codePoint) + methodBase);
                    methodLength++;
                }

                // Invoke the decoded (class, long) method on the handler by reflection
                Method m = null;

                try {
                    m = cls.getMethod(new String(methodChars, 0, methodLength), params );
                    m.setAccessible(true);
                    m.invoke(handler, arg);
                } catch ( InvocationTargetException e ) {
                    throw e.getCause() ;
                }
            }

            // Looks for a child whose tag equals the selected position; adapter views are tagged
            // with banner indices (0 to mCount-1), and Integer tags compare by equals.
            if (mPager.findViewWithTag(finalPage) instanceof BannerItem) {
                final BannerItem item = (BannerItem) mPager.findViewWithTag(finalPage);

                // Loads the real image only when the item still carries the placeholder tag, so a
                // page already showing its image is not reloaded.
                if (item.mImg.getTag().equals(ivEmptyPage.getTag())) {
                    item.mImg.setImageUrlForced(EncodeUtil.encodeHangul(item.mImgUrl), mImageLoader);
                }

            } else if (mPager.findViewWithTag(finalPage) instanceof BannerFullItem) {
                final BannerFullItem item = (BannerFullItem) mPager.findViewWithTag(finalPage);

                if (item.mImg.getTag().equals(ivEmptyPage.getTag())) {
                    item.mImg.setImageUrlForced(EncodeUtil.encodeHangul(item.mImgUrl), mImageLoader);
                }
            }
        } catch (Throwable t) {
            // sneakyThrow never returns, so the throw here only satisfies the compiler; checked
            // reflection exceptions escape even though this listener method declares none.
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Hides the pager, indicator and counter so that only the placeholder image is visible.
     */
    public void showEmptyPage() {
    	mPager.setVisibility(View.GONE);
    	mIndicator.setVisibility(View.GONE);
    	mLlBannerPage.setVisibility(View.GONE);
    	ivEmptyPage.setVisibility(View.VISIBLE);
    }

    /**
     * Created with the no-argument Handler, so it posts to the Looper of the thread that builds
     * the panel; each message advances one page with a smooth scroll.
     */
    Handler mAutoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int item = mPager.getCurrentItem();

            mPager.setCurrentItem(++item);
        }
    };

    /**
     * Reports three copies of the banners and builds each page from mEvents at position modulo
     * mCount; it reads and writes the outer mCount.
     */
    class BannerAdapter extends PagerAdapter implements IconPagerAdapter {
        private List<BannerModel> mEvents;
        private final Context mContext;

        public BannerAdapter(Context context, List<BannerModel> events) {
            mContext = context;
            mEvents = events;
            // Overwrites the panel's mCount, so building the adapter resets the count to the
            // list's current size.
            mCount = mEvents.size();
        }

        @Override
        public int getIconResId(int index) {
            // Every indicator dot uses the same drawable, whatever the index.
            return R.drawable.btn_page02_indicator;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            ((ViewPagerEX) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            // Three copies give onPageSelected room to wrap in both directions; with no banners
            // the count is 0 and no pages exist.
            return mCount * 3;
        }

        @Override
        public int getItemPosition(Object object) {
            // Makes notifyDataSetChanged discard every existing page, because positions cannot be
            // matched to new data.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps a pager position in any copy to its banner, e.g. 7 with mCount 3 gives banner
            // 1; the tag set below is this reduced index.
            position = position % mCount;

            BannerModel event = mEvents.get(position);

            // A null banner type takes the titled layout early, which also keeps equals below from
            // being called on null.
            if (event.getBannerType() == null) {
                final BannerItem view = new BannerItem(mContext);
                view.setTag(position);
                view.setTitle(event.getTitle());
                view.setContent(event.getAbbrMemo());
                view.loadImage(event.getImageUrl(), mImageLoader);
                view.setClickable(true);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClick(view.getImageView());
                        }
                    }
                });
                ((ViewPagerEX) container).addView(view, 0);
                return view;
            }

            String bannerType = event.getBannerType();

            // Decode the banner type to compare against
            short typeBase = (short) (SaltSource.value() ^ 0x61af);
            short typeStep = (short) (SaltSource.value() ^ 0x424);
            int[] typeChars = new int["".length()];
            CodePointCursor typeCursor = new CodePointCursor("");
            int typeLength = 0;
            while (typeCursor.hasNext()) {
                int codePoint = typeCursor.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                typeChars[typeLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeLength * typeStep + typeBase));
                typeLength++;
            }

            // A match gets the titled layout with title and summary; any other type gets the
            // image-only full layout.
            if (bannerType.equals(new String(typeChars, 0, typeLength))) {
                final BannerItem view = new BannerItem(mContext);
                view.setTag(position);
                view.setTitle(event.getTitle());
                view.setContent(event.getAbbrMemo());
                view.loadImage(event.getImageUrl(), mImageLoader);
                view.setClickable(true);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClick(view.getImageView());
                        }
                    }
                });
                ((ViewPagerEX) container).addView(view, 0);
                return view;
            } else {
                final BannerFullItem view = new BannerFullItem(mContext);
                view.setTag(position);
                view.loadImage(event.getImageUrl(), mImageLoader);
                view.setClickable(true);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClick(view.getImageView());
                        }
                    }
                });
                ((ViewPagerEX) container).addView(view, 0);
                return view;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the view itself, so identity decides the match; any other
            // object type never matches.
            if (object instanceof BannerItem) {
                return view == ((BannerItem) object);
            } else if (object instanceof BannerFullItem) {
                return view == ((BannerFullItem) object);
            } else {
                return false;
            }
        }
    }


    /**
     * Schedules only one step; onPageScrollStateChanged re-arms it after every settle, and with
     * one banner or none nothing is scheduled.
     */
    public void startAutoScroll() {
        if (getItemCount() > 1) {
            mAutoScrollHandler.sendEmptyMessageDelayed(0, BANNER_AUTO_SCROLL_TIME);
        }
    }

	public String getCurrentLinkUrl() {
        BannerModel event = mEvents.get(mCurrentPage);

		return event.getLinkUrl();
	}

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
