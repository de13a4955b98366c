/*
 * Implements a share panel as a FrameLayout that inflates its own layout, fades a background layer
 * and slides a panel and four buttons in and out, and sends stored content to one of four share
 * targets. Callers store the title, text, image URL, link URL, type and sequence values with
 * setShareSns, or with showShareSns, which also opens the panel; hideShareSns closes it. onClick
 * sends each button to shareKaKao, shareFacebook, shareBand or shareCopy, and all four read the
 * same m-prefixed fields. The share methods build their fixed strings at run time by shifting the
 * char codes of literals with seed-derived keys, and reach several Context and PackageManager
 * calls through reflection. Exceptions are either logged or rethrown unchecked through
 * sneakyThrow.
 */
package com.minolio.serviceapp.android.egiftcertificate.mobileweb;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.kakao.kakaolink.AppActionBuilder;
import com.kakao.kakaolink.AppActionInfoBuilder;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.List;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.EntropySource;
import codec.KeyTable;
import codec.NoiseSource;
import app.integrity.RandomSource;
import codec.SeedMixer;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

/**
 * SNS 공유 레이아웃
 * 지원 SNS: 카카오톡, 페이스북, 밴드, 링크 복사
 *
 */
public class ShareSns extends FrameLayout implements View.OnClickListener{

    /**
     * Heading of the shared content. shareKaKao uses it as the feed title when the version is 2,
     * and as the app button label otherwise. Every setShareSns and showShareSns overload sets it.
     */
    private String mTitle;
    /**
     * Body text. It becomes the feed description or message text in shareKaKao and the start of
     * the text sent by shareBand. A null value is appended there as the four characters "null" by
     * StringBuilder.
     */
    private String mText;
    /**
     * Optional label for the first feed button. Only the overloads that take lbtn set it, so the
     * six-argument overloads keep whatever label an earlier call stored. TextUtils.isEmpty treats
     * both null and "" as absent, and then the button is left out.
     */
    private String mLeftBtn;
    /**
     * Optional label for the second feed button, with the same set-only-by-lbtn/rbtn-overloads
     * rule as mLeftBtn. Its button also carries app execution parameters, while the first one does
     * not.
     */
    private String mRightBtn;
    /**
     * Image address passed to both message forms in shareKaKao.
     */
    private String mImgUrl;
    /**
     * Base link shared by every target. Each share method appends its own decoded suffix to it
     * before use, so the raw value is never sent on its own.
     */
    private String mLinkUrl;
    /**
     * Sequence value that shareKaKao places between paramPrefix and paramSeparator when it builds
     * execution parameters.
     */
    private String mSeq;
    /**
     * Type value that follows paramSeparator and comes before linkSuffix in the execution
     * parameters. For example, with mSeq "17" and mType "A", the parameter is paramPrefix + "17" +
     * paramSeparator + "A" + linkSuffix.
     */
    private String mType;

    /**
     * Height in dp above the bottom edge where the sliding panel's top comes to rest once open.
     * calculate converts it to pixels.
     */
    private final float PANEL_Y_DP = 130;
    /**
     * Height in dp above the bottom edge where all four buttons end up once open. It is smaller
     * than the panel value, so the buttons sit inside the panel.
     */
    private final float BUTTON_Y_DP = 100;
    /**
     * Vertical step in dp between the buttons' starting positions below the bottom edge. It makes
     * each later button travel farther.
     */
    private final float GAP_Y_DP = 30;

    // 애니메이션 지연 간격
    private final static int ANIMATION_DURAITION = 250;
    /**
     * Each later button's opening animation lasts 50 ms longer than the one before. With the 250
     * ms base, they land at 250, 300, 350 and 400 ms, which gives a staggered arrival. Only
     * showShareSns uses these values; hideShareSns uses the base value for every view.
     */
    private final static int ANIMATION_DURAITION_FACEBOOK = ANIMATION_DURAITION+50;
    private final static int ANIMATION_DURAITION_BAND = ANIMATION_DURAITION+100;
    private final static int ANIMATION_DURAITION_COPY = ANIMATION_DURAITION+150;

    //애니메이션 중앙 절대값
    private int mPanelPosition;
    /**
     * Pixel form of BUTTON_Y_DP, subtracted from the view height to give the buttons' open y.
     */
    private int mButtonPosition;
    /**
     * Pixel form of GAP_Y_DP, multiplied by 1, 2 and 3 to offset the second, third and fourth
     * buttons' start positions.
     */
    private int mGapPosition;


    /**
     * Full-size layer behind the panel. Its alpha is animated between 0 and 1, and tapping it
     * calls hideShareSns through onClick.
     */
    private View mBackground;
    /**
     * Panel that slides up and down with the buttons. It has no click listener and is only
     * repositioned.
     */
    private View mMoveableLayout;

    /**
     * Each share button registers this view as its click listener in intialize, and onClick
     * matches it by view id.
     */
    private ImageButton mKakaoButton;
    private ImageButton mFacebookButton;
    private ImageButton mBandButton;
    private ImageButton mCopyButton;

    /**
     * Set to true at the start of showShareSns and to false at the start of hideShareSns, before
     * any animation finishes. It therefore reports the requested state rather than what is on
     * screen.
     */
    private boolean isOpen;

    /**
     * Message version for shareKaKao. Only the nine-argument showShareSns sets it, so it stays 0
     * until then, and shareKaKao takes the non-2 branch.
     */
    private int mKakaoVer;


    /**
     * SNS 공유 생성자
     * @param context 해당 컨텍스트
     * @param attrs 기존 속성
     */
    public ShareSns(Context context, AttributeSet attrs) {
        // Every constructor runs calculate and then intialize after super, so getResources and
        // getContext are available. All three leave the view in the same closed state.
        super(context, attrs);
        calculate();
        intialize();
    }

    /**
     * SNS 공유 생성자
     * @param context 해당 컨텍스트
     */
    public ShareSns(Context context) {
        super(context);
        calculate();
        intialize();
    }

    public ShareSns(Context context, AttributeSet attrs, int defStyle) {
        // The defStyle value only goes to FrameLayout. The setup afterwards is the same as in the
        // other constructors.
        super(context, attrs, defStyle);
        calculate();
        intialize();
    }

    /**
     * 중앙 좌표값 계산
     */
    private void calculate(){
        // applyDimension with COMPLEX_UNIT_DIP multiplies by the display density, and the int cast
        // truncates. At density 1.5, 130, 100 and 30 dp become 195, 150 and 45 px. The values are
        // computed once here and not updated later.
        mPanelPosition = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PANEL_Y_DP,
                getResources().getDisplayMetrics());

        mButtonPosition = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BUTTON_Y_DP,
                getResources().getDisplayMetrics());

        mGapPosition  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, GAP_Y_DP,
                getResources().getDisplayMetrics());
    }

    /**
     * 부모 레이아웃
     * : y축을 조정할 대상
     *
     * @return View 대상 레이아웃
     */
    private View getParentView(){
        // Returns this view itself, so the y moves that showShareSns and the hide listeners make
        // on the "parent" shift this whole FrameLayout, not its container.
        return this;
    }

    /**
     * 컴퍼넌트 초기화
     */
    private void intialize(){
        // Inflating with this as the root attaches the layout's children to this FrameLayout.
        // Every findViewById below depends on this running first.
        inflate(getContext(), R.layout.layout_share_sns, this);

        isOpen = false;
        mBackground = findViewById(R.id.background);
        mBackground.setOnClickListener(this);
        // The background starts transparent only when Utils.isAlphaSupported returns true.
        // Otherwise it keeps the alpha from the layout until showShareSns or hideShareSns animate
        // it.
        if(Utils.isAlphaSupported()){
            mBackground.setAlpha(0.0f);
        }

        mKakaoButton = (ImageButton)findViewById(R.id.btn_kakao);
        mKakaoButton.setOnClickListener(this);

        mFacebookButton = (ImageButton)findViewById(R.id.btn_facebook);
        mFacebookButton.setOnClickListener(this);

        mBandButton = (ImageButton)findViewById(R.id.btn_band);
        mBandButton.setOnClickListener(this);

        mCopyButton = (ImageButton)findViewById(R.id.btn_copy);
        mCopyButton.setOnClickListener(this);

        // Looked up last and only moved by the animations. The button lookups above do not depend
        // on it.
        mMoveableLayout = findViewById(R.id.layout_moveable);
    }

    /**
     * 밴드 공유
     */
    private void shareBand(){
        // The outer try rethrows any Throwable unchecked through sneakyThrow, and the inner catch
        // logs and swallows every Exception. As a result, only throwables that are not Exceptions
        // leave this method.
        try {
            try{
                short key;
                short step;
                int[] codes;
                CharCursor cursor;
                int n;

                // Each key is the low 16 bits of a seed XOR a constant, sign-extended as a short.
                // The loop reads code points from a CharCursor, gets a CharCodec for each, shifts
                // its code by (n*step) XOR key, because * binds before ^, and maps the result back
                // with charOf. The codes array is sized to the literal's length, and n counts the
                // filled entries. The blocks below follow the same pattern with different mixes.
                key = (short) (SeededRandom.seed() ^ 0xffffdf68);
                step = (short) (SeededRandom.seed() ^ 0xfffff907);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf((n * step ^ key) + codec.codeOf(ch));
                    n++;
                }
                // new String(int[], offset, count) builds the text from code points. Passing n as
                // the count uses only the entries the loop filled.
                String uriSuffix = new String(codes, 0, n);

                key = (short) (EntropySource.seed() ^ 0xffff83a6);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // The offset here is 3*key + n added to each code, and the seed comes from
                    // EntropySource instead of SeededRandom.
                    codes[n] = codec.charOf(key + key + key + n + codec.codeOf(ch));
                    n++;
                }
                String uriPrefix = new String(codes, 0, n);

                key = (short) (SeededRandom.seed() ^ 0xffffb291);
                step = (short) (SeededRandom.seed() ^ 0xffff936f);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.codeOf(ch);
                    // Because + binds tighter than ^, the offset is KEYS[n % length] XOR (2*key +
                    // n*step). The modulo wraps the table index for strings longer than
                    // KeyTable.KEYS.
                    codes[n] = codec.charOf((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n * step) + code);
                    n++;
                }
                String linkSuffix = new String(codes, 0, n);

                key = (short) (SeedMixer.seed() ^ 0x103a);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    // This block subtracts rather than adds: code minus (KEYS[n % length] XOR (key
                    // + n)).
                    codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + n));
                    n++;
                }
                String appTarget = new String(codes, 0, n);

                // When Utils.applyPackageSetting returns false for appTarget, the same string is
                // parsed as a Uri and handed to Utils.invokeWithUriIntent. The method then returns
                // without building or sending any text.
                if(!Utils.applyPackageSetting(getContext(), appTarget)){
                    Uri uri = Utils.parseUri(appTarget);
                    Utils.invokeWithUriIntent(getContext(), uri);
                    return ;
                }

                // The shared text is assembled as mText + separator + mLinkUrl + linkSuffix, in
                // that order, before encoding.
                StringBuilder message = new StringBuilder();
                message.append(mText);

                key = (short) (SeedRegistry.seed() ^ 0xffffaf96);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf((key ^ n) + codec.codeOf(ch));
                    n++;
                }
                String separator = new String(codes, 0, n);

                // The link suffix is appended after mLinkUrl, so the same suffixed link appears in
                // the text as in the other targets.
                String text = message.append(separator).append(mLinkUrl).append(linkSuffix).toString();

                key = (short) (EntropySource.seed() ^ 0xffffb5a9);
                step = (short) (EntropySource.seed() ^ 0xffffde7c);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (key + n) - step);
                    n++;
                }
                String charsetName = new String(codes, 0, n);

                // URLEncoder.encode throws UnsupportedEncodingException when the charset name is
                // not recognised. That exception is caught by the inner catch below and only
                // logged.
                String encodedText = URLEncoder.encode(text, charsetName);
                // The encoded text is placed between uriPrefix and uriSuffix to form the Uri that
                // the Intent carries.
                Uri uri = Uri.parse(new StringBuilder(uriPrefix).append(encodedText).append(uriSuffix).toString());

                key = (short) (SeedState.seed() ^ 0x1661);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (key + n));
                    n++;
                }
                String action = new String(codes, 0, n);

                // The Intent is built from the decoded action and the Uri, and is the only
                // argument of the reflected call below.
                Intent intent = new Intent(action, uri);
                Context context = getContext();

                key = (short) (EntropySource.seed() ^ 0xffff9833);
                step = (short) (EntropySource.seed() ^ 0xffffbe59);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (key + n) + step);
                    n++;
                }
                // Class.forName throws ClassNotFoundException when the decoded name does not
                // resolve. That exception is logged by the inner catch.
                Class ownerClass = Class.forName(new String(codes, 0, n));
                Class[] parameterTypes = new Class[1];

                key = (short) (SeedState.seed() ^ 0x3444);
                step = (short) (SeedState.seed() ^ 0x38ee);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + key));
                    n++;
                }
                // getMethod matches only public methods, inherited ones included, whose parameter
                // types are exactly the ones loaded here.
                parameterTypes[0] = Class.forName(new String(codes, 0, n));
                Object[] parameters = new Object[]{intent};

                key = (short) (RandomSource.seed() ^ 0xffff941f);
                step = (short) (RandomSource.seed() ^ 0xffffe331);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (n * step ^ key));
                    n++;
                }
                // The reflected method is looked up on ownerClass but invoked on the view's
                // Context with the intent, so the Context must be an instance of that class.
                Method method = ownerClass.getMethod(new String(codes, 0, n), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(context, parameters);
                } catch (InvocationTargetException e) {
                    // Unwrapping the InvocationTargetException lets the underlying cause reach the
                    // log or sneakyThrow, instead of the reflection wrapper.
                    throw e.getCause();
                }
            } catch (Exception e){
                // Any Exception from decoding, encoding, lookup or invocation ends here as a debug
                // log line, and nothing is shown to the user.
                Logger.logDebug(e.toString());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 링크 복사
     */
    private void shareCopy(){
        // No inner catch exists here. Any failure, including a missing class or method or a failed
        // cast, leaves onClick as an unchecked throwable, and the toast below is shown only after
        // setText succeeds.
        try {
            short key;
            short step;
            int[] codes;
            CharCursor cursor;
            int n;

            Context context = getContext();

            key = (short) (SeedSource.seed() ^ 0xffffa344);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.charOf(key + n + codec.codeOf(ch));
                n++;
            }
            // serviceName is the sole argument of the reflected call below. Its text comes from
            // the same shifting loop, keyed by SeedSource.
            String serviceName = new String(codes, 0, n);

            key = (short) (SeedSource.seed() ^ 0xffffa2d9);
            step = (short) (SeedSource.seed() ^ 0xffffaf6f);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.charOf(key + n + codec.codeOf(ch) - step);
                n++;
            }
            // The owner class of the reflected method is loaded by name. That method is later
            // invoked on the view's Context.
            Class<?> ownerClass = Class.forName(new String(codes, 0, n));
            Class[] parameterTypes = new Class[1];

            key = (short) (RandomSource.seed() ^ 0xffffc74c);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.charOf(codec.codeOf(ch) - (key ^ n));
                n++;
            }
            // The single parameter type is loaded by name too. It must match the method's declared
            // type exactly for getMethod to find it.
            parameterTypes[0] = Class.forName(new String(codes, 0, n));
            Object[] parameters = new Object[]{serviceName};

            key = (short) (SeedSource.seed() ^ 0xffffe445);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.codeOf(ch);
                codes[n] = codec.charOf((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n) + code);
                n++;
            }
            // The method name is decoded with the KEYS XOR (2*key + n) mix, in which + binds
            // before ^.
            Method method = ownerClass.getMethod(new String(codes, 0, n), parameterTypes);
            Object service;
            try {
                method.setAccessible(true);
                // The call's result is kept as an Object and cast on the next line.
                service = method.invoke(context, parameters);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The result is cast to android.content.ClipboardManager. A result of another type
            // throws ClassCastException, and null would make setText throw NullPointerException.
            // Both propagate through sneakyThrow.
            ClipboardManager ClipboardManager = (ClipboardManager) service;
            StringBuilder text = new StringBuilder().append(mLinkUrl);

            key = (short) (SeedSource.seed() ^ 0xffffecc7);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + n));
                n++;
            }
            // The copied text is mLinkUrl followed by a decoded suffix, matching how the other
            // targets extend the link.
            ClipboardManager.setText(text.append(new String(codes, 0, n)).toString());

            // Confirms the copy with a short toast from the share_sns_url_copy string resource.
            SSGToast.showResourceToast(getContext(), R.string.share_sns_url_copy, Toast.LENGTH_SHORT);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * 페이스북 공유
     */
    private void shareFacebook(){
        // Same error handling as shareBand: Exceptions are logged by the inner catch, and
        // everything else is rethrown unchecked.
        try {
            try{
                short key;
                short step;
                int[] codes;
                CharCursor cursor;
                int n;

                key = (short) (SeededRandom.seed() ^ 0xffffd440);
                step = (short) (SeededRandom.seed() ^ 0xfffff422);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(key + n + codec.codeOf(ch) + step);
                    n++;
                }
                String sharePrefix = new String(codes, 0, n);

                key = (short) (SeedRegistry.seed() ^ 0xffffc915);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + key + n));
                    n++;
                }
                String appPackage = new String(codes, 0, n);

                // The result of Utils.applyPackageSetting for appPackage decides between the web
                // fallback below and the direct share Intent.
                boolean installed = Utils.applyPackageSetting(getContext(), appPackage);

                key = (short) (SeedSource.seed() ^ 0xffffa5f6);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(key + key + n + codec.codeOf(ch));
                    n++;
                }
                String linkSuffix = new String(codes, 0, n);

                // Fallback path: sharePrefix + URL-encoded (mLinkUrl + linkSuffix) is opened with
                // Utils.openUrl, and the method returns.
                if(!installed) {
                    StringBuilder url = new StringBuilder(sharePrefix);
                    String link = mLinkUrl + linkSuffix;

                    key = (short) (RandomSource.seed() ^ 0xffffc220);
                    codes = new int["".length()];
                    cursor = new CharCursor("");
                    n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.codeOf(ch);
                        codes[n] = codec.charOf((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n) + code);
                        n++;
                    }
                    String charsetName = new String(codes, 0, n);

                    // Only the link is encoded, not the prefix. An unknown charset name throws
                    // UnsupportedEncodingException, which is logged.
                    String shareUrl = url.append(URLEncoder.encode(link, charsetName)).toString();
                    Utils.openUrl(getContext(), shareUrl);
                    return ;
                }

                key = (short) (RandomSource.seed() ^ 0xfffff03c);
                step = (short) (RandomSource.seed() ^ 0xffffe611);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf((n * step ^ key) + codec.codeOf(ch));
                    n++;
                }
                // The send Intent gets its action from a decoded string, and the type and extra
                // are set on it next.
                Intent sendIntent = new Intent(new String(codes, 0, n));

                key = (short) (SeedState.seed() ^ 0x29e0);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(key + key + key + n + codec.codeOf(ch));
                    n++;
                }
                // The MIME type affects which activities the resolve query below returns.
                sendIntent.setType(new String(codes, 0, n));

                key = (short) (EntropySource.seed() ^ 0xffff93d9);
                step = (short) (EntropySource.seed() ^ 0xffffbac2);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.codeOf(ch);
                    codes[n] = codec.charOf((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n * step) + code);
                    n++;
                }
                // The extra's value is the same suffixed link that the fallback path encodes, so
                // both paths share the same address.
                sendIntent.putExtra(new String(codes, 0, n), mLinkUrl + linkSuffix);
                Context context = getContext();

                key = (short) (SeededRandom.seed() ^ 0xffffd68c);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + n));
                    n++;
                }
                // A no-argument method is looked up by name on a class loaded by name and invoked
                // on the Context. Its result is cast to PackageManager.
                Class packageManagerClass = Class.forName(new String(codes, 0, n));
                Class[] packageManagerTypes = new Class[0];
                Object[] packageManager = new Object[0];

                key = (short) (RandomSource.seed() ^ 0xffff9c81);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf((key ^ n) + codec.codeOf(ch));
                    n++;
                }
                Method packageMethod = packageManagerClass.getMethod(new String(codes, 0, n), packageManagerTypes);
                Object managerObject;
                try {
                    packageMethod.setAccessible(true);
                    managerObject = packageMethod.invoke(context, packageManager);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A cast failure throws ClassCastException, which the inner catch logs.
                PackageManager manager = (PackageManager) managerObject;

                key = (short) (NoiseSource.seed() ^ 0x2c5e);
                step = (short) (NoiseSource.seed() ^ 0x50c9);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (key + n) - step);
                    n++;
                }
                // This class supplies the two-argument query method: the first parameter type is
                // loaded by name, and the second is int.
                Class lPackageManager = Class.forName(new String(codes, 0, n));
                Class[] lPackageTypes = new Class[2];

                key = (short) (RandomSource.seed() ^ 0xffff829b);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (key + n));
                    n++;
                }
                lPackageTypes[0] = Class.forName(new String(codes, 0, n));
                lPackageTypes[1] = int.class;
                // MATCH_DEFAULT_ONLY limits the query to activities that accept CATEGORY_DEFAULT,
                // the same set an implicit startActivity could reach.
                Object[] lObject = new Object[] {sendIntent, PackageManager.MATCH_DEFAULT_ONLY};

                key = (short) (SeedSource.seed() ^ 0xfffff38a);
                step = (short) (SeedSource.seed() ^ 0xfffffac0);
                codes = new int["".length()];
                cursor = new CharCursor("");
                n = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    codes[n] = codec.charOf(codec.codeOf(ch) - (key + n) + step);
                    n++;
                }
                // The query method is invoked on the PackageManager obtained above, with
                // sendIntent and the flag, not on the Context.
                Method lMtd = lPackageManager.getMethod(new String(codes, 0, n), lPackageTypes);
                Object resInfoObject;
                try {
                    lMtd.setAccessible(true);
                    resInfoObject = lMtd.invoke(manager, lObject);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The result is cast unchecked to List<ResolveInfo>. A wrong element type would
                // only fail later, when an element is read in the loop.
                List<ResolveInfo> resInfos = (List<ResolveInfo>) resInfoObject;

                // 첫 번째로 일치하는 앱으로 공유하고, 없으면 아무것도 하지 않음
                for (ResolveInfo info : resInfos) {
                    // The match is a prefix test on the package name against appPackage, and the
                    // first match in list order wins.
                    if(info.activityInfo.packageName.startsWith(appPackage)) {
                        // setClassName makes the Intent explicit for the matched activity.
                        sendIntent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                        Context packageContext = getContext();

                        key = (short) (SeedState.seed() ^ 0x430b);
                        step = (short) (SeedState.seed() ^ 0x2f83);
                        codes = new int["".length()];
                        cursor = new CharCursor("");
                        n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.charOf(codec.codeOf(ch) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * step + key));
                            n++;
                        }
                        // Class and method for the next call are decoded here. The call is invoked
                        // on the Context with no arguments.
                        Class classv = Class.forName(new String(codes, 0, n));
                        Class typev[] = new Class[0];
                        Object typevs[] = new Object[0];

                        key = (short) (SeedMixer.seed() ^ 0x35be);
                        step = (short) (SeedMixer.seed() ^ 0x2e80);
                        codes = new int["".length()];
                        cursor = new CharCursor("");
                        n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.charOf(codec.codeOf(ch) - (n * step ^ key));
                            n++;
                        }
                        Method getPackage = classv.getMethod(new String(codes, 0, n), typev);
                        Object temp;
                        try {
                            getPackage.setAccessible(true);
                            temp = getPackage.invoke(packageContext, typevs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // The package set on the Intent is the String returned by that reflected
                        // call, cast directly. A non-String result throws ClassCastException,
                        // which is logged.
                        sendIntent.setPackage((String)temp);
                        Context startContext = getContext();

                        key = (short) (EntropySource.seed() ^ 0xffffb2b3);
                        codes = new int["".length()];
                        cursor = new CharCursor("");
                        n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.charOf(key + n + codec.codeOf(ch));
                            n++;
                        }
                        Class intentClass = Class.forName(new String(codes, 0, n));
                        Class[] intentType = new Class[1];

                        key = (short) (SeedSource.seed() ^ 0xffffc7cf);
                        step = (short) (SeedSource.seed() ^ 0xffff8891);
                        codes = new int["".length()];
                        cursor = new CharCursor("");
                        n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.charOf(key + n + codec.codeOf(ch) - step);
                            n++;
                        }
                        intentType[0] = Class.forName(new String(codes, 0, n));
                        // The now explicit sendIntent is the single argument of the reflected
                        // launch call below.
                        Object[] parameter = new Object[]{sendIntent};

                        key = (short) (SeedMixer.seed() ^ 0x252a);
                        codes = new int["".length()];
                        cursor = new CharCursor("");
                        n = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[n] = codec.charOf(codec.codeOf(ch) - (key ^ n));
                            n++;
                        }
                        Method method2 = intentClass.getMethod(new String(codes, 0, n), intentType);
                        try {
                            method2.setAccessible(true);
                            // The reflected one-argument method is invoked on the Context with
                            // sendIntent.
                            method2.invoke(startContext, parameter);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // Returning right after the first launch ensures later matching entries in
                        // the list are never used.
                        return ;
                    }
                }
            } catch(Exception e){
                // Any Exception from resolving, casting or launching ends here as a debug log
                // line.
                Logger.logDebug(e.toString());
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id, and each case returns at once. Unknown ids fall through the
        // switch and do nothing. The Kakao case passes mKakaoVer, which is 0 unless the
        // nine-argument showShareSns set it.
        switch(view.getId()){
            case R.id.background:
                hideShareSns();
                return;
            case R.id.btn_kakao:
                shareKaKao(mKakaoVer);
                return;
            case R.id.btn_facebook:
                shareFacebook();
                return;
            case R.id.btn_band:
                shareBand();
                return;
            case R.id.btn_copy:
                shareCopy();
                return;

        }
    }

    /**
     * 카카오톡 공유
     */
    public void shareKaKao(int ver){
        // Public entry point with only the outer try. Exceptions in the version 2 path propagate
        // unchecked through sneakyThrow, while the other branch has its own catch that logs
        // Exceptions.
        try {
            short key;
            short step;
            int[] codes;
            CharCursor cursor;
            int n;

            Context context = getContext();

            key = (short) (SeedSource.seed() ^ 0xffff9caf);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + n));
                n++;
            }
            // The check and fallback work as in shareBand: a false result from applyPackageSetting
            // opens appTarget as a Uri and ends the share.
            String appTarget = new String(codes, 0, n);

            if(!Utils.applyPackageSetting(context, appTarget)) {
                Uri uri = Utils.parseUri(appTarget);
                Utils.invokeWithUriIntent(getContext(), uri);
                return ;
            }

            key = (short) (EntropySource.seed() ^ 0xffffd98a);
            step = (short) (EntropySource.seed() ^ 0xfffff187);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.charOf(key + n + codec.codeOf(ch) + step);
                n++;
            }
            // paramSeparator, linkSuffix and paramPrefix are decoded once here and reused for
            // every link and execution parameter below.
            String paramSeparator = new String(codes, 0, n);

            key = (short) (SeedSource.seed() ^ 0xffff8e2a);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.charOf(codec.codeOf(ch) - (key + key + key + n));
                n++;
            }
            String linkSuffix = new String(codes, 0, n);

            key = (short) (NoiseSource.seed() ^ 0x5a89);
            codes = new int["".length()];
            cursor = new CharCursor("");
            n = 0;
            while (cursor.hasNext()) {
                int ch = cursor.next();
                CharCodec codec = CharCodec.of(ch);
                codes[n] = codec.charOf(key + key + n + codec.codeOf(ch));
                n++;
            }
            String paramPrefix = new String(codes, 0, n);

            // Version 2 sends a FeedTemplate through KakaoLinkService. Any other value, including
            // the default 0, uses the KakaoLink message builder in the else branch.
            if(ver == 2) {

                FeedTemplate params ;

                // When both labels are null or empty, the feed is built from its content alone,
                // with no buttons. The content link opens mLinkUrl + linkSuffix or the app with
                // the execution parameters.
                if(TextUtils.isEmpty(mLeftBtn) && TextUtils.isEmpty(mRightBtn)) {
                    params = FeedTemplate
                            .newBuilder(ContentObject.newBuilder(mTitle,
                                    mImgUrl,
                                    LinkObject.newBuilder().setWebUrl(mLinkUrl + linkSuffix)
                                            .setMobileWebUrl(mLinkUrl + linkSuffix)
                                            .setAndroidExecutionParams(new StringBuilder(paramPrefix).append(mSeq).append(paramSeparator).append(mType).append(linkSuffix).toString())
                                            .setIosExecutionParams(new StringBuilder(paramPrefix).append(mSeq).append(paramSeparator).append(mType).append(linkSuffix).toString())
                                            .build()
                            ).setDescrption(mText)
                                    .build())
                            .build();
                } else {
                    // When at least one label is set, a builder is kept so that only the labels
                    // that are present add a button.
                    FeedTemplate.Builder builder = FeedTemplate
                            .newBuilder(ContentObject.newBuilder(mTitle,
                                    mImgUrl,
                                    LinkObject.newBuilder().setWebUrl(mLinkUrl + linkSuffix)
                                            .setMobileWebUrl(mLinkUrl + linkSuffix)
                                            .setAndroidExecutionParams(new StringBuilder(paramPrefix).append(mSeq).append(paramSeparator).append(mType).append(linkSuffix).toString())
                                            .setIosExecutionParams(new StringBuilder(paramPrefix).append(mSeq).append(paramSeparator).append(mType).append(linkSuffix).toString())
                                            .build()


                            ).setDescrption(mText)
                                    .build());

                    // The first button gets web and mobile-web links only, so it always opens the
                    // suffixed link.
                    if(!TextUtils.isEmpty(mLeftBtn)) {
                        builder.addButton(new ButtonObject(mLeftBtn, LinkObject.newBuilder()
                                .setWebUrl(mLinkUrl + linkSuffix)
                                .setMobileWebUrl(mLinkUrl + linkSuffix)
                                .build()));
                    }

                    // The second button also gets Android and iOS execution parameters, built the
                    // same way as the content link's.
                    if(!TextUtils.isEmpty(mRightBtn)){
                        builder.addButton(new ButtonObject(mRightBtn, LinkObject.newBuilder()
                                .setWebUrl(mLinkUrl + linkSuffix)
                                .setMobileWebUrl(mLinkUrl + linkSuffix)
                                .setAndroidExecutionParams(new StringBuilder(paramPrefix).append(mSeq).append(paramSeparator).append(mType).append(linkSuffix).toString())
                                .setIosExecutionParams(new StringBuilder(paramPrefix).append(mSeq).append(paramSeparator).append(mType).append(linkSuffix).toString())
                                .build()));
                    }

                    // Buttons are added in left-then-right order, which sets their order in the
                    // sent feed.
                    params = builder.build();
                }

                // The send is asynchronous. A failure is only logged through ErrorResult.toString,
                // and success is ignored, so the panel stays open either way.
                KakaoLinkService.getInstance().sendDefault(getContext(), params, new ResponseCallback<KakaoLinkResponse>() {
                    @Override
                    public void onFailure(ErrorResult errorResult) {
                        Logger.logDebug(errorResult.toString());
                    }

                    @Override
                    public void onSuccess(final KakaoLinkResponse result) {

                    }
                });
            } else {
                // In this branch, Exceptions are logged and the method returns normally without
                // showing an error.
                try {
                    Context linkContext = getContext();

                    key = (short) (RandomSource.seed() ^ 0xffffada2);
                    step = (short) (RandomSource.seed() ^ 0xffffdd98);
                    codes = new int["".length()];
                    cursor = new CharCursor("");
                    n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[n] = codec.charOf((n * step ^ key) + codec.codeOf(ch));
                        n++;
                    }
                    // A no-argument method is looked up by name and invoked on the view's Context.
                    // Its result is cast to Context and passed to KakaoLink.getKakaoLink.
                    Class classv = Class.forName(new String(codes, 0, n));
                    Class typev[] = new Class[0];
                    Object typevs[] = new Object[0];

                    key = (short) (SeedState.seed() ^ 0x7a5c);
                    codes = new int["".length()];
                    cursor = new CharCursor("");
                    n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        codes[n] = codec.charOf(key + key + key + n + codec.codeOf(ch));
                        n++;
                    }
                    Method getContextMethod = classv.getMethod(new String(codes, 0, n), typev);
                    Object temp;
                    try {
                        getContextMethod.setAccessible(true);
                        temp = getContextMethod.invoke(linkContext, typevs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }

                    // A result that is not a Context throws ClassCastException, which the catch
                    // below logs.
                    KakaoLink link = KakaoLink.getKakaoLink((Context) temp);

                    key = (short) (SeedMixer.seed() ^ 0x7596);
                    step = (short) (SeedMixer.seed() ^ 0x25f);
                    codes = new int["".length()];
                    cursor = new CharCursor("");
                    n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.codeOf(ch);
                        codes[n] = codec.charOf((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n * step) + code);
                        n++;
                    }
                    // marketParam is decoded with the KEYS XOR (2*key + n*step) mix and given only
                    // to the Android action info.
                    String marketParam = new String(codes, 0, n);

                    KakaoTalkLinkMessageBuilder messageBuilder = link.createKakaoTalkLinkMessageBuilder();
                    // The message has an image with the 300 and 200 dimensions shown, mText as
                    // text, and one app button labelled mTitle. That button carries Android
                    // execute and market parameters, an iOS execute parameter, and the suffixed
                    // link as its URL.
                    messageBuilder.addImage(mImgUrl, 300, 200)
                            .addText(mText)
                            .addAppButton(mTitle, new AppActionBuilder()
                                    .addActionInfo(AppActionInfoBuilder.createAndroidActionInfoBuilder()
                                            .setExecuteParam(new StringBuilder(paramPrefix).append(mSeq).append(paramSeparator).append(mType).append(linkSuffix).toString())
                                            .setMarketParam(marketParam)
                                            .build())
                                    .addActionInfo(AppActionInfoBuilder.createiOSActionInfoBuilder().setExecuteParam(new StringBuilder(paramPrefix).append(mSeq).append(paramSeparator).append(mType).append(linkSuffix).toString()).build())
                                    .setUrl(mLinkUrl + linkSuffix)
                                    .build());
                    // sendMessage takes the builder and the view's Context. Its failures are
                    // Exceptions caught by the surrounding catch.
                    link.sendMessage(messageBuilder, getContext());
                } catch (Exception e){
                    Logger.logDebug(e.toString());
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * SNS 공유 팩 띄우기
     * @param title 제목
     * @param text 내용
     * @param imgUrl 이미지 주소
     * @param linkUrl 전달 및 공유 링크 주소
     */
    public void showShareSns(String title, String text, String imgUrl, String linkUrl, String type, String seq){
        // Stores the content first, so a share button pressed during or after the animation reads
        // the new values.
        mTitle = title;
        mText = text;
        mImgUrl = imgUrl;
        mLinkUrl = linkUrl;
        mType = type;
        mSeq = seq;

        // Marks the panel open at once, before any animation has run.
        isOpen = true;

        // Resets this view's y to 0. This undoes the shift by its own height that the hide
        // listeners apply when a close finishes.
        getParentView().setY(0);
        // Start positions sit at the bottom edge and below it, stepped by the gap. With a height
        // of 1920 px and a 90 px gap, the buttons start at 1920, 2010, 2100 and 2190. getHeight is
        // 0 before layout, so the view must be laid out for these values to mean anything.
        mMoveableLayout.setY(getHeight());
        mKakaoButton.setY(getHeight());
        mFacebookButton.setY(getHeight() + mGapPosition);
        mBandButton.setY(getHeight() + (mGapPosition * 2));
        mCopyButton.setY(getHeight() + (mGapPosition * 3));

        // The background fades to fully opaque over the base duration. setListener(null) on each
        // animator here keeps the end listener that hideShareSns attached from firing when this
        // opening animation ends and pushing the view back off-screen.
        ViewPropertyAnimator.animate(mBackground)
                .setDuration(ANIMATION_DURAITION)
                .alpha(1)
                .setListener(null);

        // The panel rises to getHeight minus mPanelPosition, and every button rises to getHeight
        // minus mButtonPosition. At 1920 px and density 3, that is 1530 and 1620, so the buttons
        // end 90 px below the panel's top. Durations of 250 to 400 ms stagger their arrival.
        ViewPropertyAnimator.animate(mMoveableLayout)
                .setDuration(ANIMATION_DURAITION)
                .y(getHeight() - mPanelPosition)
                .setListener(null);

        // 카카오톡
        ViewPropertyAnimator.animate(mKakaoButton)
                .setDuration(ANIMATION_DURAITION)
                .y(getHeight() - mButtonPosition)
                .setListener(null);

        // 페이스북
        ViewPropertyAnimator.animate(mFacebookButton)
                .setDuration(ANIMATION_DURAITION_FACEBOOK)
                .y(getHeight() - mButtonPosition)
                .setListener(null);

        // 밴드
        ViewPropertyAnimator.animate(mBandButton)
                .setDuration(ANIMATION_DURAITION_BAND)
                .y(getHeight() - mButtonPosition)
                .setListener(null);

        // 링크 복사
        ViewPropertyAnimator.animate(mCopyButton)
                .setDuration(ANIMATION_DURAITION_COPY)
                .y(getHeight() - mButtonPosition)
                .setListener(null);
    }

    /**
     * Stores the two button labels and the message version before delegating. This is the only
     * overload that sets mKakaoVer.
     */
    public void showShareSns(String title, String text, String imgUrl, String linkUrl, String type, String seq, String lbtn, String rbtn, int ver){
        mLeftBtn = lbtn;
        mRightBtn = rbtn;
        mKakaoVer = ver;
        // The six-argument overload then sets the content, marks the panel open and starts the
        // opening animation.
        showShareSns(title, text, imgUrl, linkUrl, type, seq);
    }

    /**
     * SNS 공유 팩 설정
     * @param title 제목
     * @param text 내용
     * @param imgUrl 이미지 주소
     * @param linkUrl 전달 및 공유 링크 주소
     */
    public void setShareSns(String title, String text, String imgUrl, String linkUrl, String type, String seq){
        // Stores content only. It starts no animation and leaves isOpen, mKakaoVer and the button
        // labels as they were.
        mTitle = title;
        mText = text;
        mImgUrl = imgUrl;
        mLinkUrl = linkUrl;
        mType = type;
        mSeq = seq;
    }
    /**
     * Like the overload above, but it also replaces both button labels. mKakaoVer and isOpen stay
     * unchanged.
     */
    public void setShareSns(String title, String text, String imgUrl, String linkUrl, String type, String seq, String lbtn, String rbtn){
        mTitle = title;
        mText = text;
        mImgUrl = imgUrl;
        mLinkUrl = linkUrl;
        mType = type;
        mSeq = seq;
        mLeftBtn = lbtn;
        mRightBtn = rbtn;
    }

    /**
     * SNS 공유 팩 숨기기
     */
    public void hideShareSns(){
        // Marks the panel closed at once, so isOpen turns false before the closing animation ends.
        isOpen = false;

        // The background fades out over the base duration, and no listener is attached here.
        ViewPropertyAnimator.animate(mBackground)
                .setDuration(ANIMATION_DURAITION)
                .alpha(0);


        // The panel and every button slide back to getHeight, the bottom edge, all over the same
        // 250 ms, so they leave together rather than staggered.
        ViewPropertyAnimator.animate(mMoveableLayout)
                .setDuration(ANIMATION_DURAITION)
                .y(getHeight())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // When the slide ends, this view moves down by its own height, fully out
                        // of sight, until showShareSns resets its y to 0.
                        getParentView().setY(getParentView().getHeight());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

        // 카카오톡
        ViewPropertyAnimator.animate(mKakaoButton)
                .setDuration(ANIMATION_DURAITION)
                .y(getHeight())
                .setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Every closing animation attaches the same end action, which sets the same y
                    // value. The result is therefore the same whichever animation finishes first
                    // or last.
                    getParentView().setY(getParentView().getHeight());
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

        // 페이스북
        ViewPropertyAnimator.animate(mFacebookButton)
                .setDuration(ANIMATION_DURAITION)
                .y(getHeight())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getParentView().setY(getParentView().getHeight());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

        // 밴드
        ViewPropertyAnimator.animate(mBandButton)
                .setDuration(ANIMATION_DURAITION)
                .y(getHeight())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getParentView().setY(getParentView().getHeight());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

        // 링크 복사
        ViewPropertyAnimator.animate(mCopyButton)
                .setDuration(ANIMATION_DURAITION)
                .y(getHeight())
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getParentView().setY(getParentView().getHeight());
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    /**
     * isOpen getter
     * @return isOpen 여닫힘 유무
     *
     */
    public boolean isOpen(){
        // Returns the flag that showShareSns and hideShareSns set, not whether an animation is
        // still running.
        return isOpen;
    }

    /**
     * 검사 예외를 선언 없이 그대로 다시 던짐
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown unchanged,
        // without being wrapped. At the call sites T is inferred as RuntimeException, so no throws
        // clause is needed. The RuntimeException return type lets callers write throw
        // sneakyThrow(...) so the compiler treats the path as ending there.
        throw (T) thrown;
    }

}
