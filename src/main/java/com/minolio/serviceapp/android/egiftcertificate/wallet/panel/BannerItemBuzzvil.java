/*
 * A card banner with a clickable area, title, content, button text, a main image and an icon
 * image. Each image has its own URL field, fail counter and response observer, but both share the
 * same default drawable. Paths are used as given, with no prefix added. Each load clears its URL's
 * fail count in AppManager before the Hangul-encoded request. An error reads and clears that count
 * and shows the default. The last loader passed to either load method is kept in
 * mLocalImageLoader.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGNetworkImageView;

/**
 * 버즈빌 카드 배너
 *
 */
public class BannerItemBuzzvil extends FrameLayout {

    LinearLayout mLlBannerClick;
    TextView mTitle, mContent, mBtn;
    SSGNetworkImageView mImg, mImgIcon;
    /**
     * Shared by both load methods, so it holds whichever loader was passed last.
     */
    ImageLoader mLocalImageLoader;

    String mImgUrl;
    String mImgUrlIcon;

    /**
     * Fail counts kept separately for the main image and the icon, each read from AppManager on
     * that image's error.
     */
    int mMissingCount = 0;
    int mMissingCountIcon = 0;

    public BannerItemBuzzvil(Context context) {
        super(context);
        setupViews();
    }

    public BannerItemBuzzvil(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public BannerItemBuzzvil(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.layout_banner_item_buzzvil, this);

        mLlBannerClick = (LinearLayout) findViewById(R.id.ll_banner_click);
        mTitle = (TextView) findViewById(R.id.tv_banner_title);
        mContent = (TextView) findViewById(R.id.tv_banner_content);
        mBtn = (TextView) findViewById(R.id.tv_banner_btn);

        mImg = (SSGNetworkImageView) findViewById(R.id.iv_banner_img);
        // Both images start tagged with the card default drawable id, which is also their error
        // fallback.
        mImg.setTag(R.drawable.ssgcard_banner_default);
        mImg.setResponseObserver(new SSGNetworkImageView.ResponseObserver() {
            @Override
            public void onImageLoaded() {
                mImg.setTag(mImgUrl);
            }

            @Override
            public void onError() {
                // Reads the count before the reset below, or the stored value would be lost.
                mMissingCount = AppManager.getFailCount(mImgUrl);
                AppManager.setFailCount(mImgUrl, 0);

                mImg.setImageResource(R.drawable.ssgcard_banner_default);
                mImg.setTag(R.drawable.ssgcard_banner_default);
            }
        });

        mImgIcon = (SSGNetworkImageView) findViewById(R.id.iv_icon_img);
        mImgIcon.setTag(R.drawable.ssgcard_banner_default);
        mImgIcon.setResponseObserver(new SSGNetworkImageView.ResponseObserver() {
            @Override
            public void onImageLoaded() {
                // The icon's tag tracks mImgUrlIcon independently of the main image.
                mImgIcon.setTag(mImgUrlIcon);
            }

            @Override
            public void onError() {
                // Keyed by the icon URL, so an icon failure does not touch the main image's count.
                mMissingCountIcon = AppManager.getFailCount(mImgUrlIcon);
                AppManager.setFailCount(mImgUrlIcon, 0);

                mImgIcon.setImageResource(R.drawable.ssgcard_banner_default);
                mImgIcon.setTag(R.drawable.ssgcard_banner_default);
            }
        });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Exposes the clickable container so callers can attach a click handler to the whole banner
     * area.
     */
    public View getBannerClickView() {
        return mLlBannerClick;
    }

    public void loadImage(String relEndUrl, ImageLoader imageLoader) {
        // Null or empty input returns early and keeps the current image.
        if (TextUtils.isEmpty(relEndUrl)) {
            return;
        }

        // Unlike the other banners, the URL is taken whole, with no prefix.
        mImgUrl = relEndUrl;
        mLocalImageLoader = imageLoader;
        // Cleared before the request so the error callback reads a count for this load.
        AppManager.setFailCount(mImgUrl, 0);
        // Only the request is Hangul-encoded; mImgUrl stays raw for the AppManager key and the
        // tag.
        mImg.setImageUrl(EncodeUtil.encodeHangul(mImgUrl), imageLoader);
    }

    public void setButtonText(String txt) {
        mBtn.setText(txt);
    }

    /**
     * Mirrors loadImage for the icon, using its own URL field and its own count.
     */
    public void loadIconImage(String relEndUrl, ImageLoader imageLoader) {
        if (TextUtils.isEmpty(relEndUrl)) {
            return;
        }

        mImgUrlIcon = relEndUrl;
        mLocalImageLoader = imageLoader;
        AppManager.setFailCount(mImgUrlIcon, 0);
        mImgIcon.setImageUrl(EncodeUtil.encodeHangul(mImgUrlIcon), imageLoader);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /**
     * Returns the main image only, not the icon.
     */
    public View getImageView() {
        return mImg;
    }
}
