/*
 * Shows a horizontally paged strip of banners, each page a BannerItemPoint whose image is loaded
 * through the shared Volley ImageLoader. setEvents copies the models into a list that the inner
 * adapter also holds, and refreshBanners then rebuilds the instantiated pages from it; pages wrap
 * by taking the adapter position modulo the event count. A Handler advances the pager one page per
 * posted message, queued by startAutoScroll and cancelled by stopAutoScroll. Page selections
 * update the current index used by the link getters and force a reload of pages still showing the
 * placeholder image.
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

import java.util.ArrayList;
import java.util.List;

import app.integrity.CharCodec;
import integrity.CodePointReader;
import integrity.KeyTable;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * Registered in setupViews as the indicator's page-change listener.
 */
public class BannerPanelPoint extends FrameLayout implements
        ViewPager.OnPageChangeListener {

    View.OnClickListener mClickListener;
    ImageLoader mImageLoader;
    private ViewPagerEX mPager;
    private BannerAdapter mAdapter;
    private CircularIconPageIndicator mIndicator;
    /**
     * Shared by reference with BannerAdapter, so changes made in setEvents are what the adapter
     * reads; mCurrentPage indexes into it.
     */
    ArrayList<BannerModel> mEvents;
    private int mCurrentPage;
    /**
     * Read by the adapter's getCount and used as the modulus for wrapping positions; it is set
     * both when the adapter is built and in setEvents.
     */
    private int mCount;
    private ImageView ivEmptyPage;
    private FrameLayout mBannerMain;

    private static final int BANNER_DURATION_TIME = 500;
    private static final int BANNER_AUTO_SCROLL_TIME = 2500;


    /**
     * Each message with what 0 moves the pager one item forward; the handler posts no follow-up,
     * so each queued message yields one advance.
     */
    Handler mAutoScrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    };

    public BannerPanelPoint(Context context) {
        super(context);
        setupViews();
    }

    public BannerPanelPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public BannerPanelPoint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    /**
     * Called by every constructor; inflates the layout into this frame, wires pager, adapter and
     * indicator, and logs how long the setup took.
     */
    private void setupViews() {

        long time2 = System.currentTimeMillis();

        inflate(getContext(), R.layout.layout_banner_panel_point, this);

        mEvents = new ArrayList<BannerModel>();
        // The adapter receives mEvents itself, which is why setEvents can refill the list in
        // place.
        mAdapter = new BannerAdapter(getContext(), mEvents);
        mPager = (ViewPagerEX) findViewById(R.id.vp_banner_pager);
        // Keeps up to 20 pages on each side of the current one alive, so recently shown banners
        // are not re-instantiated while paging.
        mPager.setOffscreenPageLimit(20);


        mPager.setAdapter(mAdapter);

        // Set Indicator.
        mIndicator = (CircularIconPageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        // This view is registered with the indicator rather than directly with the pager.
        mIndicator.setOnPageChangeListener(this);

        mImageLoader = AppManager.getImageLoader();

        ivEmptyPage = (ImageView) findViewById(R.id.iv_banner_empty_img);
        // Tags the placeholder with the default drawable id; onPageSelected compares item image
        // tags to this tag to spot pages whose image has not been replaced.
        ivEmptyPage.setTag(R.drawable.ssgcard_banner_default);

        mBannerMain = (FrameLayout) findViewById(R.id.banner_main);

        // Decode the log message prefix.
        short seed = (short) (SeedRegistry.current() ^ 0xffffb593);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue(codec.toValue(cp) - (seed + seed + n));
            n++;
        }
        String xx = new String(codes, 0, n);
        // Milliseconds elapsed since the start of setupViews, appended to the log message.
        long time3 = System.currentTimeMillis() - time2;

        Logger.logDebug(xx + time3);

    }

    /**
     * Swaps the pager and indicator for the placeholder image; showBanners brings the pager back
     * but keeps the indicator hidden.
     */
    public void showEmptyState(){
        mPager.setVisibility(GONE);
        mIndicator.setVisibility(GONE);
        ivEmptyPage.setVisibility(VISIBLE);
    }

    /**
     * Because getItemPosition returns POSITION_NONE, this makes the pager destroy and re-create
     * every instantiated page; call it after setEvents so pages reflect the new list.
     */
    public void refreshBanners() {
        mAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, since mCurrentPage starts at 0.
     */
    public String getCurrentLinkUrl() {
        return mEvents.get(mCurrentPage).getLinkUrl();
    }

    /**
     * Drops a pending advance message, if any; with nothing queued it has no effect.
     */
    public void stopAutoScroll() {
        if (mAutoScrollHandler.hasMessages(0)) {
            mAutoScrollHandler.removeMessages(0);
        }
    }

    /**
     * Copies the items in order into the shared list, replacing the old ones; a null list throws
     * NullPointerException at the loop. The adapter is not notified here.
     */
    public void setEvents(ArrayList<BannerModel> lst) {
        mEvents.clear();
        for (BannerModel item : lst) {
            mEvents.add(item);
        }

        mCount = mEvents.size();

        // Decode the log message prefix.
        short seed = (short) (SeedState.current() ^ 0xffffb767);
        short seed2 = (short) (SeedState.current() ^ 0xffffc064);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int n = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            CharCodec codec = CharCodec.forCodePoint(cp);
            codes[n] = codec.fromValue(seed + n + codec.toValue(cp) + seed2);
            n++;
        }

        Logger.logDebug(new String(codes, 0, n) + mCount);

        // With exactly one banner, swiping is turned off; zero or several banners leave paging
        // enabled.
        if(mCount == 1) {
            mPager.setPagingEnabled(false);
        }else{
            mPager.setPagingEnabled(true);
        }

    }

    /**
     * Queues one advance after 2500 ms, only when more than one banner is loaded; repeated calls
     * queue more messages, each advancing one page.
     */
    public void startAutoScroll() {
        if (this.getEventCount() > 1) {
            mAutoScrollHandler.sendEmptyMessageDelayed(0, BANNER_AUTO_SCROLL_TIME);
        }
    }

    public void showBanners() {
        mPager.setVisibility(VISIBLE);
        mIndicator.setVisibility(GONE);
        ivEmptyPage.setVisibility(GONE);

    }

    public int getEventCount() {
        return mEvents.size();
    }

    public String getCurrentLinkUrlUse() {
        return mEvents.get(mCurrentPage).getLinkUrlUse();
    }

    public void setBannerBackgroundColor(int bgColor){
        mBannerMain.setBackgroundColor(bgColor);
    }

    /**
     * Builds one BannerItemPoint per instantiated position; it has no count field of its own, so
     * mCount in its constructor and getCount is the outer view's field.
     */
    class BannerAdapter extends PagerAdapter implements IconPagerAdapter {
        private List<BannerModel> mEvents;
        private final Context mContext;

        public BannerAdapter(Context context, List<BannerModel> lst) {
            mContext = context;
            mEvents = lst;
            mCount = lst.size();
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
            // Returns the outer event count; when it is 0 the pager instantiates no pages, so the
            // modulo in instantiateItem is not reached with a zero divisor.
            return mCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // Tells the pager that no existing page keeps its place, so any notifyDataSetChanged
            // rebuilds all instantiated pages.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Wraps the pager position into the list, e.g. with 3 events position 4 gives index 1;
            // the view is tagged with this wrapped index.
            int nPos = position % mCount;
            final BannerModel evt = mEvents.get(nPos);

            if(evt.getBannerType() == null){

                BannerItemPoint view = new BannerItemPoint(mContext);
                view.setTag(nPos);
                view.loadImage(evt.getImageUrl(), mImageLoader);
                view.setClickable(true);
                // Clicks are forwarded to the listener set by setOnBannerClickListener, passing
                // the item's image view; before a listener is set they are ignored.
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClick(view.getImage());
                        }
                    }
                });
                BannerItemPoint pagerView = view;
                ((ViewPagerEX) container).addView(pagerView, 0);
                return pagerView;
            }

            // Decode the banner type to compare against.
            short seed = (short) (SeededRandom.current() ^ 0xffffbcf2);
            int[] codes = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.next();
                CharCodec codec = CharCodec.forCodePoint(cp);
                int value = codec.toValue(cp);
                codes[n] = codec.fromValue((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ seed + seed + n) + value);
                n++;
            }
            String knownBannerType = new String(codes, 0, n);

            // Compares against a type name built at runtime above; both branches construct, tag
            // and attach the item identically.
            if(evt.getBannerType().equals(knownBannerType)){
                BannerItemPoint view = new BannerItemPoint(mContext);
                view.setTag(nPos);
                view.loadImage(evt.getImageUrl(), mImageLoader);
                view.setClickable(true);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClick(view.getImage());
                        }
                    }
                });
                BannerItemPoint pagerView = view;
                ((ViewPagerEX) container).addView(pagerView, 0);
                return pagerView;
            }else{
                BannerItemPoint view = new BannerItemPoint(mContext);
                view.setTag(nPos);
                view.loadImage(evt.getImageUrl(), mImageLoader);
                view.setClickable(true);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mClickListener != null) {
                            mClickListener.onClick(view.getImage());
                        }
                    }
                });
                BannerItemPoint pagerView = view;
                ((ViewPagerEX) container).addView(pagerView, 0);
                return pagerView;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity with the object instantiateItem returned.
            if(object instanceof BannerItemPoint == true) {
                return (view == (BannerItemPoint) object);
            }else if(object instanceof BannerItemPoint == true){
                return (view == (BannerItemPoint) object);
            }
            return false;
        }
    }

    /**
     * Only defers to FrameLayout's behaviour.
     */
    @Override
    protected void onAnimationEnd() {
        super.onAnimationEnd();
    }

    @Override
    public void onPageSelected(int position) {

        mCurrentPage = position;
        // Keeps the index within the list, e.g. position 5 with 3 events gives 2; the link getters
        // use this wrapped index.
        mCurrentPage = position % mCount;

        // Looks up the page tagged with the raw position; if its image tag still equals the
        // placeholder's tag, the image is reloaded with setImageUrlForced from the stored URL
        // after EncodeUtil.encodeHangul.
        if(mPager.findViewWithTag(position) instanceof BannerItemPoint == true) {
            BannerItemPoint empview = (BannerItemPoint) mPager.findViewWithTag(position);
            if (empview.mImg.getTag().equals(ivEmptyPage.getTag())) {
                empview.mImg.setImageUrlForced(EncodeUtil.encodeHangul(empview.mImgUrl), mImageLoader);
            }
        }else if(mPager.findViewWithTag(position) instanceof BannerItemPoint == true){
            BannerItemPoint empview = (BannerItemPoint) mPager.findViewWithTag(position);
            if (empview.mImg.getTag().equals(ivEmptyPage.getTag())) {
                empview.mImg.setImageUrlForced(EncodeUtil.encodeHangul(empview.mImgUrl), mImageLoader);
            }
        }
    }

    public void setOnBannerClickListener(View.OnClickListener l) {
        this.mClickListener = l;
    }


    /**
     * Required by OnPageChangeListener; scroll progress and scroll state changes are not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



}
