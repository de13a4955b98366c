/*
 * A banner item view with a title, a content text and one network image. The text setters write
 * straight to their TextViews. loadImage builds the URL from a decoded prefix plus the relative
 * path, clears its fail count in AppManager and requests the Hangul-encoded form. The observer
 * tags the image with the URL once it loads. On error it takes and clears the fail count and shows
 * the default drawable. The tag therefore tells callers whether the URL image or the default is on
 * screen.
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
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;

/**
 * 배너 아이템
 */
public class BannerItem extends FrameLayout {
    public static final int MAX_MISSING_COUNT = 3;

    TextView mTitle;
    TextView mContent;
    String mImgUrl;
    SSGNetworkImageView mImg;
    ImageLoader mLocalImageLoader;

    /**
     * Set from AppManager on each load error, as the count stored just before it is cleared.
     */
    int mMissingCount = 0;

    public BannerItem(Context context) {
        super(context);
        setupViews();
    }

    public BannerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public BannerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.layout_banner_item, this);

        mTitle = (TextView) findViewById(R.id.tv_banner_title);
        mContent = (TextView) findViewById(R.id.tv_banner_content);
        mImg = (SSGNetworkImageView) findViewById(R.id.iv_banner_img);
        // The default drawable id is the tag until a load succeeds.
        mImg.setTag(R.drawable.main_banner_default);
        mImg.setResponseObserver(new SSGNetworkImageView.ResponseObserver() {
            @Override
            public void onImageLoaded() {
                mImg.setTag(mImgUrl);
            }

            @Override
            public void onError() {
                // Read first, then cleared, so the value is kept in this field.
                mMissingCount = AppManager.getFailCount(mImgUrl);
                AppManager.setFailCount(mImgUrl, 0);
                // Key from SeedRegistry XORed with a constant with its upper bits set; the short
                // cast keeps the low 16 bits.
                short key2 = (short) (SeedRegistry.getSeed() ^ 0xffffd54c);
                int[] a = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len2 = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forIndex(c);
                    // The shift is key2 XOR index, so it changes with every position.
                    a[len2] = codec.decode((key2 ^ len2) + codec.encode(c));
                    len2++;
                }
                String val2 = new String(a, 0, len2);
                short key5 = (short) (RandomSource.nextInt2() ^ 0x75e5);
                short key21 = (short) (RandomSource.nextInt2() ^ 0x3d88);
                int[] a1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int len5 = 0;
                while (cursor1.hasNext()) {
                    int c = cursor1.next();
                    CharCodec codec = CharCodec.forIndex(c);
                    // Subtracts key5 plus the index, then key21, from each encoded code.
                    a1[len5] = codec.decode(codec.encode(c) - (key5 + len5) - key21);
                    len5++;
                }
                String err_txt = new String(a1, 0, len5);

                // Image and tag are reset together so the tag describes what is shown.
                mImg.setImageResource(R.drawable.main_banner_default);
                mImg.setTag(R.drawable.main_banner_default);

            }
        });
    }

    /**
     * Takes effect immediately on the inflated TextView; works whether or not an image is loaded.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }
    public void loadImage(String relEndUrl, ImageLoader imageLoader) {
        // Null or empty input leaves the current URL and image unchanged.
        if (TextUtils.isEmpty(relEndUrl)) {
            return;
        }
        short key7 = (short) (MersenneRandom.nextInt() ^ 0xffffd81b);
        int[] a1 = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int len7 = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forIndex(c);
            // Same key-XOR-index shift as the error path, keyed from MersenneRandom, producing the
            // URL prefix.
            a1[len7] = codec.decode((key7 ^ len7) + codec.encode(c));
            len7++;
        }
        String val7 = new String(a1, 0, len7);
        // The raw joined URL is kept as the AppManager key and as the tag set on success.
        mImgUrl = new StringBuilder().append(val7).append(relEndUrl).toString();
        mLocalImageLoader = imageLoader;
        // Clears any earlier count for this URL before a new request starts.
        AppManager.setFailCount(mImgUrl, 0);
        // Only the request URL is Hangul-encoded, so the stored key and the tag stay raw.
        mImg.setImageUrl(EncodeUtil.encodeHangul(mImgUrl), imageLoader);
    }
    /**
     * Writes straight to the content TextView.
     */
    public void setContent(String content) {
        mContent.setText(content);
    }
    public View getImageView() {
        return mImg;
    }
}
