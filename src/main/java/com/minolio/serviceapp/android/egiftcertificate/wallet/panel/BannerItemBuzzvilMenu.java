/*
 * Shows a banner card with a title, body text, button label, a main network image and an icon
 * image, and hands back the image view and the clickable container to callers. loadImage and
 * loadIconImage store the raw URL, reset that URL's fail count in AppManager, and pass the
 * Hangul-encoded URL to the image view. Each image's response observer sets the view's tag to the
 * raw URL on success, or to the default drawable id together with the placeholder on error. The
 * tag therefore shows whether a real image or the placeholder is on screen.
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

public class BannerItemBuzzvilMenu extends FrameLayout {

    TextView mTitle;
    TextView mContent;
    TextView mBtn;
    SSGNetworkImageView mImg;
    LinearLayout mLlBannerClick;
    ImageLoader mLocalImageLoader;
    SSGNetworkImageView mImgIcon;

    String mImgUrl;
    String mImgUrlIcon;
    /**
     * Written only by the error handlers, which store the fail count that AppManager held for the
     * URL at the moment of failure.
     */
    int mMissingCount = 0;
    int mMissingCountIcon = 0;


    public BannerItemBuzzvilMenu(Context context) {
        super(context);
        initViews();
    }

    public BannerItemBuzzvilMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BannerItemBuzzvilMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_banner_item_buzzvil_menu, this);
        mLlBannerClick = (LinearLayout)findViewById(R.id.ll_banner_click);
        mTitle = (TextView)findViewById(R.id.tv_banner_title);
        mContent = (TextView)findViewById(R.id.tv_banner_content);
        mBtn = (TextView)findViewById(R.id.tv_banner_btn);
        mImg = (SSGNetworkImageView)findViewById(R.id.iv_banner_img);
        // The tag starts as the placeholder drawable id, so it marks the view as unloaded until
        // onImageLoaded replaces it with the URL.
        mImg.setTag(R.drawable.ssgcard_banner_default);

        mImg.setResponseObserver(new SSGNetworkImageView.ResponseObserver() {
            @Override
            public void onImageLoaded() {
                mImg.setTag(mImgUrl);
            }

            @Override
            public void onError() {
                // The count is read before it is reset to 0, so mMissingCount keeps the value from
                // the failed attempt.
                mMissingCount = AppManager.getFailCount(mImgUrl);
                AppManager.setFailCount(mImgUrl, 0);

                // The placeholder image and its tag are set together, so a check on the tag agrees
                // with what is shown.
                mImg.setImageResource(R.drawable.ssgcard_banner_default);
                mImg.setTag(R.drawable.ssgcard_banner_default);
            }
        });

        mImgIcon = (SSGNetworkImageView)findViewById(R.id.iv_icon_img);
        mImgIcon.setTag(R.drawable.ssgcard_banner_default);

        mImgIcon.setResponseObserver(new SSGNetworkImageView.ResponseObserver() {
            @Override
            public void onImageLoaded() {
                mImgIcon.setTag(mImgUrlIcon);
            }

            @Override
            public void onError() {
                mMissingCountIcon = AppManager.getFailCount(mImgUrlIcon);
                AppManager.setFailCount(mImgUrlIcon, 0);

                mImgIcon.setImageResource(R.drawable.ssgcard_banner_default);
                mImgIcon.setTag(R.drawable.ssgcard_banner_default);
            }
        });


    }

    public void setBtnText(String _text) {
        mBtn.setText(_text);
    }

    public View getImage() {
        return mImg;
    }

    /**
     * A null or empty url returns before any field changes, so the previous URL, image and tag
     * stay in place.
     */
    public void loadImage(String url, ImageLoader loader) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        mImgUrl = url;
        mLocalImageLoader = loader;

        // The fail count is zeroed before the request, so each new load starts counting from 0.
        AppManager.setFailCount(mImgUrl, 0);

        // Only the request URL is encoded, while the success tag and the fail-count key use the
        // raw url stored in mImgUrl.
        mImg.setImageUrl(EncodeUtil.encodeHangul(mImgUrl), mLocalImageLoader);
    }

    public void loadIconImage(String url, ImageLoader loader) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        mImgUrlIcon = url;
        // Both loaders write this one field, so it keeps whichever loader was passed last.
        mLocalImageLoader = loader;

        AppManager.setFailCount(mImgUrlIcon, 0);

        mImgIcon.setImageUrl(EncodeUtil.encodeHangul(mImgUrlIcon), mLocalImageLoader);
    }

    public void setTitle(String _text) {
        mTitle.setText(_text);
    }

    public void setContent(String _text) {
        mContent.setText(_text);
    }

    /**
     * Returns the ll_banner_click LinearLayout inflated in initViews, the same instance on every
     * call.
     */
    public View getBannerClick() { {
        return mLlBannerClick;
    }

    }

}
