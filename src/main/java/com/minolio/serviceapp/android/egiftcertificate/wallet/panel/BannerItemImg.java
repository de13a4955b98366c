/*
 * Shows a fixed banner image from a drawable resource: it inflates layout_banner_item_img, tags
 * its ImageView with the main_banner_default id, and lets callers set the drawable and get the
 * view.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minolio.serviceapp.android.egiftcertificate.R;

public class BannerItemImg extends FrameLayout {

    ImageView mImg;

    public BannerItemImg(Context context) {
        super(context);
        initView();
    }

    public BannerItemImg(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerItemImg(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_banner_item_img, this);
        mImg = (ImageView)findViewById(R.id.iv_banner_img);
        mImg.setTag(R.drawable.main_banner_default);
    }

    public View getImage() {
        return mImg;
    }

    /**
     * Only the picture changes here, so the tag keeps the main_banner_default id whatever resource
     * is set.
     */
    public void setImageRes(int res) {
        mImg.setImageResource(res);
    }
}
