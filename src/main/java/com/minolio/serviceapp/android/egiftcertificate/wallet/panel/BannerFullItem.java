/*
 * A full-width main banner view that shows one network image. loadImage joins a decoded prefix
 * with the given relative path, resets that URL's fail count in AppManager, and starts a
 * Hangul-encoded request. The response observer tags the image with the URL on success. On error
 * it reads and clears the fail count and falls back to the default drawable. The view's tag thus
 * always holds either the default drawable id or the URL of the image that loaded.
 */
package com.minolio.serviceapp.android.egiftcertificate.wallet.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.volley.toolbox.ImageLoader;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGNetworkImageView;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.SeedState;
import app.integrity.SeededRandom2;

/**
 * 메인 배너 풀
 */
public class BannerFullItem extends FrameLayout {
    public static final int MAX_MISSING_COUNT = 3;

    String mImgUrl;
    SSGNetworkImageView mImg;
    ImageLoader mLocalImageLoader;

    /**
     * Fail count read from AppManager on the last error for mImgUrl.
     */
    int mMissingCount = 0;

    public BannerFullItem(Context context) {
        super(context);
        setupViews();
    }

    public BannerFullItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public BannerFullItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    private void setupViews() {
        inflate(getContext(), R.layout.layout_banner_full_item, this);

        mImg = (SSGNetworkImageView) findViewById(R.id.iv_banner_img);
        // Starts with the default drawable id as its tag, matching what is shown before any load
        // succeeds.
        mImg.setTag(R.drawable.main_banner_default);
        mImg.setResponseObserver(new SSGNetworkImageView.ResponseObserver() {
            @Override
            public void onImageLoaded() {
                // mImgUrl is the raw, unencoded URL, the same string used as the AppManager
                // fail-count key.
                mImg.setTag(mImgUrl);
            }

            @Override
            public void onError() {
                // The count is read before the reset below, or the stored value would be lost.
                mMissingCount = AppManager.getFailCount(mImgUrl);
                AppManager.setFailCount(mImgUrl, 0);
                // Both loops use the same character scheme as loadImage, with keys drawn from
                // SeededRandom2 and SeedState.
                short key32 = (short) (SeededRandom2.getRandomSeed() ^ 0x3655);
                short key33 = (short) (SeededRandom2.getRandomSeed() ^ 0x14c3);
                int[] a1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int len32 = 0;
                while (cursor1.hasNext()) {
                    int c = cursor1.next();
                    CharCodec codec = CharCodec.forIndex(c);
                    int encoded = codec.encode(c);
                    // Addition and multiplication bind first, so key32 + key32 + len32 * key33 is
                    // XORed with the cycling KeyTable entry and then added.
                    a1[len32] = codec.decode((KeyTable.KEYS[len32 % KeyTable.KEYS.length] ^ key32 + key32 + len32 * key33) + encoded);
                    len32++;
                }
                String val32 = new String(a1, 0, len32);

                short key1 = (short) (SeedState.getKey() ^ 0xffffcaff);
                int[] a = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int len1 = 0;
                while (cursor.hasNext()) {
                    int c = cursor.next();
                    CharCodec codec = CharCodec.forIndex(c);
                    // The index is added to key1 before the XOR, and the whole result is
                    // subtracted from the encoded code.
                    a[len1] = codec.decode(codec.encode(c) - (KeyTable.KEYS[len1 % KeyTable.KEYS.length] ^ key1 + len1));
                    len1++;
                }
                String from1 = new String(a, 0, len1);

                // Image and tag are reset together so the tag keeps matching the shown content.
                mImg.setImageResource(R.drawable.main_banner_default);
                mImg.setTag(R.drawable.main_banner_default);

            }
        });
    }

    public void loadImage(String relEndUrl, ImageLoader imageLoader) {
        // A null or empty path returns early, leaving the previous URL and image in place.
        if (TextUtils.isEmpty(relEndUrl)) {
            return;
        }
        short key16 = (short) (SeededRandom2.getRandomSeed() ^ 0x274f);
        int[] a11 = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int len16 = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharCodec codec = CharCodec.forIndex(c);
            // The decoded prefix is placed in front of every relative path.
            a11[len16] = codec.decode(codec.encode(c) - (KeyTable.KEYS[len16 % KeyTable.KEYS.length] ^ key16 + len16));
            len16++;
        }
        String val16 = new String(a11, 0, len16);

        // Full URL is the prefix followed by relEndUrl, kept so the callbacks look up the same
        // fail-count key.
        mImgUrl = new StringBuilder().append(val16).append(relEndUrl).toString();
        mLocalImageLoader = imageLoader;
        // Resetting to 0 before the request makes the error callback read a count for this load
        // only.
        AppManager.setFailCount(mImgUrl, 0);
        // Only the request URL is Hangul-encoded; mImgUrl stays raw, so AppManager keys stay
        // unencoded.
        mImg.setImageUrl(EncodeUtil.encodeHangul(mImgUrl), imageLoader);
    }
    /**
     * Exposes the network image view itself, not the whole banner.
     */
    public View getImageView() {
        return mImg;
    }

}
