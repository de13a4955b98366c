/*
 * Shows a banner with one network image whose URL is a computed prefix joined to the caller's URL.
 * loadImage builds that URL, resets its fail count in AppManager, and requests the Hangul-encoded
 * form through the given loader. On success the response observer tags the view with the combined
 * URL. On error it records the fail count in mMissingCount, resets the count, and shows
 * main_banner_default with a matching tag.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGNetworkImageView;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import app.integrity.SeededRandom;

public class BannerItemPoint extends FrameLayout {

    TextView mTitle;
    TextView mContent;
    SSGNetworkImageView mImg;
    ImageLoader mLocalImageLoader;

    public static final int MAX_MISSING_COUNT = 3;
    String mImgUrl;
    int mMissingCount = 0;


    public BannerItemPoint(Context context) {
        super(context);
        initView();
    }

    public BannerItemPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BannerItemPoint(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.layout_banner_item_point, this);
        mImg = (SSGNetworkImageView)findViewById(R.id.iv_banner_img_point);
        // The tag starts as the placeholder drawable id and is set to the URL only after a
        // successful load.
        mImg.setTag(R.drawable.main_banner_default);

        mImg.setResponseObserver(new SSGNetworkImageView.ResponseObserver() {
            @Override
            public void onImageLoaded() {
                mImg.setTag(mImgUrl);
            }

            @Override
            public void onError() {
                // The fail count is read before it is reset to 0, so mMissingCount keeps the value
                // from the failed attempt.
                mMissingCount = AppManager.getFailCount(mImgUrl);
                AppManager.setFailCount(mImgUrl, 0);

                // decoded strings are not used
                short seed = (short) (RandomSource.seed() ^ 0x460b);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[count] = codec.encode(codec.decode(ch) - (seed + count));
                    count++;
                }
                new String(codes, 0, count);

                short seedStart = (short) (SeedRegistry.seed() ^ 0xffff9d64);
                short seedOffset = (short) (SeedRegistry.seed() ^ 0xffff9938);
                int[] codes2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int ch = cursor2.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes2[count2] = codec.encode(codec.decode(ch) - (seedStart + count2) + seedOffset);
                    count2++;
                }
                new String(codes2, 0, count2);

                // The placeholder image and its tag are set together, so checks on the tag agree
                // with what is shown.
                mImg.setImageResource(R.drawable.main_banner_default);
                mImg.setTag(R.drawable.main_banner_default);
            }
        });
    }

    public View getImage() {
        return mImg;
    }

    /**
     * A null or empty url returns before the prefix is built or any field changes.
     */
    public void loadImage(String url, ImageLoader loader) {
        if(TextUtils.isEmpty(url)) {
            return;
        }

        // decode the URL prefix
        short seedStart = (short) (SeededRandom.seed() ^ 0xffffc9e9);
        // Each character of the source string is decoded through its CharCodec, shifted down by
        // seedStart plus its index and then by seedOffset, and re-encoded to build the prefix.
        short seedOffset = (short) (SeededRandom.seed() ^ 0xffffd436);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.encode(codec.decode(ch) - (seedStart + count) - seedOffset);
            count++;
        }
        String prefix = new String(codes, 0, count);

        // From here on mImgUrl holds the prefix plus the caller's url, so the fail-count key, the
        // request and the success tag all use the combined string.
        url = prefix + url ;
        mImgUrl = url;
        mLocalImageLoader = loader;

        // The fail count for the combined URL is zeroed before the request, so each load starts
        // counting from 0.
        AppManager.setFailCount(mImgUrl, 0);

        // Only the request URL is encoded, while the tag and the fail-count key stay in the
        // unencoded combined form.
        mImg.setImageUrl(EncodeUtil.encodeHangul(mImgUrl), mLocalImageLoader);
    }
}
