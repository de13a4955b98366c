package com.minolio.serviceapp.android.egiftcertificate.config;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseNewVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.FacePayVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.BreakdownDetail;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelLife;
import com.minolio.serviceapp.android.egiftcertificate.widget.CheckableRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

/**
 * Implements View.OnClickListener so that all four tappable rows wired in initViews route their
 * taps to the single onClick below. It also implements the ResultCode interface alongside
 * extending SSGFragment.
 */
public class FacePayFragment extends SSGFragment implements View.OnClickListener, ResultCode {
    private static final String FACE_PAY_CLAUSE_BV = "";
    /**
     * Message code that starts the terms-agreement check. It is posted when the use switch row is
     * tapped, and it is also stored in the timeout bundle of the agreement request.
     */
    private static final int REQ_AGREEMENT = 50005;

    /**
     * Message codes this fragment posts to itself with sendMessage and dispatches in
     * onHandleMessage. They occupy 50001 to 50005, apart from the server result codes such as 17,
     * 24, 999 and 10000 that pass through the same sendMessage call and fall to the superclass's
     * handler.
     */
    private static final int REQUEST_FACEPAY_INFO = 50001;
    /**
     * Posted only by the info response on result code 0, with the decrypted payload in its bundle
     * for applyFacePayInfo to read.
     */
    private static final int COMPLETE_FACEPAY_INFO = 50002;
    /**
     * Posted by proceedFacePayRegistration. The handler derives the flag to send from the switch's
     * current checked state.
     */
    private static final int REQUEST_FACEPAY_USE_SETTING = 50003;
    /**
     * Posted only from the positive button of the delete confirmation dialog.
     */
    private static final int REQUEST_FACEPAY_DEL = 50004;

    /**
     * Obtained in onCreateView. onActivityCreated and onResume use it to log screen events, so it
     * must exist before either of them runs.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Last successfully parsed registration state, assigned only in applyFacePayInfo. It is null
     * until an info response is parsed, which is why the change row and proceedFacePayRegistration
     * return early while it is null.
     */
    private FacePayVO mFacePayVO;
    /**
     * Card handed to onCardChanged. Only that method reads it, for logging its registration flag
     * and showing its nickname.
     */
    private CardModel mSelectCard;

    /**
     * Banner pager. Its height is fixed from the screen width before its pages are filled.
     */
    private BannerPanelLife mBannerPanel;
    /**
     * Registration-date label. applyFacePayInfo switches its text colour between black_two and
     * warm_grey according to the status code, together with the change-row label.
     */
    private TextView mTvFacePayRegDate;
    private TextView mTvFacePayChange;
    /**
     * Use switch row. Its checked state is set from the server's use flag, flipped after a
     * successful use-setting response, and read to choose the flag sent in the next use-setting
     * request.
     */
    private CheckableRelativeLayout mFacePaySet;
    /**
     * Shows the registration date. When the server sends exactly eight characters, the date is
     * shown with separators inserted.
     */
    private TextView mTvFacePayRegDate_02;
    /**
     * Shows the payment name from the server, a fixed resource string for one status code, or the
     * nickname of a newly selected card.
     */
    private TextView mTvFacePayName;
    /**
     * Tappable change row. The delete row below it is shown or hidden according to the
     * registration status.
     */
    private RelativeLayout mRlFacePayChange;
    private RelativeLayout mRlFacePayStore;
    private RelativeLayout mRlFacePayDel;

    /**
     * Inflates the layout without attaching it to the container, because a fragment returns its
     * view for the framework to attach. It then grabs the analytics instance, sets the header
     * title and wires the views. No network request starts here; the first one is posted from
     * onActivityCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_config_face_pay, container,
                false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        setHeader(R.string.config_face_pay_title, contentView);
        initViews(contentView);

        return contentView;
    }

    /**
     * Drawables for the banner pages in display order. setupBanners creates one BannerModel per
     * entry, so adding an id here adds a page.
     */
    int[] bannerImageId = {R.drawable.face_banner_01,
            R.drawable.face_banner_02,
            R.drawable.face_banner_03,
            R.drawable.face_banner_04};

    /**
     * The banner height is set before the banners are loaded, so the pager is sized when its pages
     * are built. Every clickable row uses this fragment as its listener, which sends all taps to
     * onClick.
     */
    private void initViews(View contentView) {
        mBannerPanel = (BannerPanelLife) contentView.findViewById(R.id.layout_face_pay_banners);
        adjustBannerHeight(); // 배너 크기 조정
        setupBanners(); //배너 설정

        mFacePaySet = (CheckableRelativeLayout) contentView.findViewById(R.id.rl_face_pay_setting);
        mFacePaySet.setOnClickListener(this);
        mTvFacePayRegDate = (TextView) contentView.findViewById(R.id.tv_face_pay_reg_date);
        mTvFacePayRegDate_02 = (TextView) contentView.findViewById(R.id.tv_face_pay_reg_date_02);
        mTvFacePayChange = (TextView) contentView.findViewById(R.id.tv_face_pay_change);
        mTvFacePayName = (TextView) contentView.findViewById(R.id.tv_face_pay_name);
        mRlFacePayChange = (RelativeLayout) contentView.findViewById(R.id.rl_face_pay_change);
        mRlFacePayChange.setOnClickListener(this);
        mRlFacePayStore = (RelativeLayout) contentView.findViewById(R.id.rl_face_pay_store);
        mRlFacePayStore.setOnClickListener(this);
        mRlFacePayDel = (RelativeLayout) contentView.findViewById(R.id.rl_face_pay_del);
        mRlFacePayDel.setOnClickListener(this);
    }

    /**
     * Makes the banner height 636/1000 of the full screen width, so the banner keeps the same
     * aspect ratio on every device. The multiplication happens before the division, so no
     * precision is lost to an early integer division. Example: a 1080-pixel-wide screen gives 1080
     * × 636 = 686880, and 686880 / 1000 truncates to 686 pixels. Realistic widths stay far below
     * the int overflow limit.
     */
    private void adjustBannerHeight() {
        // 화면 전체 너비에 비율을 곱해 배너 높이를 구한다
        int bannerHeight = getResources().getDisplayMetrics().widthPixels * 636 / 1000;

        // Reuses the panel's existing LayoutParams, so only the height changes and the width and
        // other settings from the layout file stay as they were.
        ViewGroup.LayoutParams params = mBannerPanel.getLayoutParams();
        //비율로 구한 높이를 params에 세팅
        params.height = bannerHeight;
        // Assigning the params back and requesting a layout makes the new height take effect on
        // the next layout pass.
        mBannerPanel.setLayoutParams(params);
        mBannerPanel.requestLayout();
    }

    /**
     * Fills the banner pager with one model per drawable in bannerImageId, then puts the pager
     * into its display mode.
     */
    private void setupBanners() {
        ArrayList<BannerModel> mBanners = new ArrayList<BannerModel>();

        mBanners.clear();

        // 배너 이미지 개수만큼 배너 모델을 만든다
        for (int i = 0; i < bannerImageId.length; i++) {

            // Every model gets the same banner type string, built at run time below, plus its own
            // drawable from bannerImageId.
            BannerModel model = new BannerModel();
            // The 16-bit key is SeededRandom2's seed XOR a constant, and the short cast keeps only
            // the low 16 bits. The loop walks the literal's code points. For each one it subtracts
            // key1 plus the position from the codec's encoded value, so the offset grows by one
            // per character.
            short key1 = (short) (SeededRandom2.getRandomSeed() ^ 0x19e1);
            int[] chars1 = new int["".length()];
            CharCursor cursor1 = new CharCursor("");
            int count1 = 0;
            while (cursor1.hasNext()) {
                int cp1 = cursor1.nextChar();
                CharCodec codec1 = CharCodec.forIndex(cp1);
                chars1[count1] = codec1.decode(codec1.encode(cp1) - (key1 + count1));
                count1++;
            }
            // Only the first count1 entries of the array are used, which matches the number of
            // code points the loop produced.
            model.setBannerType(new String(chars1, 0, count1));

            //bannerImageId 에 하나씩 이미지를 셋팅해준다
            model.setImageId(bannerImageId[i]);
            mBanners.add(model);//mBanners에 넣어준다
        }

        // With the four drawables in bannerImageId, the list holds four entries and the pager
        // branch runs. Page type 3 is set before setEvents and refresh, so the pages are built in
        // that mode. Auto-scroll is stopped before the final refresh.
        if (mBanners.size() != 0) {
            mBannerPanel.showPager();
            mBannerPanel.setPageType(3);
            mBannerPanel.setEvents(mBanners);
            mBannerPanel.stopAutoScroll();
            mBannerPanel.refresh();
        } else {
            mBannerPanel.showEmptyPage();
        }
    }

    /**
     * Sends this fragment's own message codes to the matching request or apply step. Every other
     * code goes to the superclass, including the server result codes that the request methods post
     * after a failure.
     */
    @Override
    protected void onHandleMessage(int what, Bundle data) {
        switch (what) {
            case REQUEST_FACEPAY_INFO:
                requestFacePayInfo();
                break;

            case COMPLETE_FACEPAY_INFO:
                applyFacePayInfo(data);
                break;

            // The flag sent depends on the switch's state before the change. The switch itself
            // flips only in the success branch of requestFacePayUseSetting, so it still shows the
            // old state here.
            case REQUEST_FACEPAY_USE_SETTING: {
                String useYn;
                if (!mFacePaySet.isChecked()) {
                    // Unchecked case: each code point is shifted up by twice key1 plus its
                    // position.
                    short key1 = (short) (SeededRandom2.getRandomSeed() ^ 0x3849);
                    int[] chars1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int cp1 = cursor1.nextChar();
                        CharCodec codec1 = CharCodec.forIndex(cp1);
                        chars1[count1] = codec1.decode(key1 + key1 + count1 + codec1.encode(cp1));
                        count1++;
                    }
                    useYn = new String(chars1, 0, count1);
                } else {
                    // Checked case uses two keys from Random2. Java precedence computes count1 *
                    // key2 before the XOR with key1, so position 0 adds key1 alone and later
                    // positions add (position × key2) XOR key1.
                    short key1 = (short) (Random2.nextInt() ^ 0x31da);
                    short key2 = (short) (Random2.nextInt() ^ 0x62b5);
                    int[] chars1 = new int["".length()];
                    CharCursor cursor1 = new CharCursor("");
                    int count1 = 0;
                    while (cursor1.hasNext()) {
                        int cp1 = cursor1.nextChar();
                        CharCodec codec1 = CharCodec.forIndex(cp1);
                        chars1[count1] = codec1.decode((count1 * key2 ^ key1) + codec1.encode(cp1));
                        count1++;
                    }
                    useYn = new String(chars1, 0, count1);
                }
                // The chosen string is passed on unchanged and encrypted as the use-flag field of
                // the request.
                requestFacePayUseSetting(useYn);
                break;
            }

            case REQUEST_FACEPAY_DEL:
                requestDeleteFacePay();
                break;

            case REQ_AGREEMENT:
                requestFacePayClause();
                break;

            default:
                super.onHandleMessage(what, data);
                break;
        }
    }

    /**
     * Posts the info request again. The request itself runs from onHandleMessage, and the views
     * update only when its response is applied.
     */
    public void retryFacePayInfo() {
        sendMessage(REQUEST_FACEPAY_INFO);
    }

    /**
     * Records a newly chosen card, logs its registration flag, shows its nickname in the
     * payment-name row and shows a success toast. It sends no request of its own.
     */
    public void onCardChanged(CardModel card) {
        mSelectCard = card;

        // Builds the log prefix. The key-table entry at position modulo the table length is XORed
        // with count1 * key2 + key1, because * and + bind tighter than ^. The result is subtracted
        // from the encoded code point.
        short key1 = (short) (RandomSource.nextInt2() ^ 0x2666);
        short key2 = (short) (RandomSource.nextInt2() ^ 0x5424);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int cp1 = cursor1.nextChar();
            CharCodec codec1 = CharCodec.forIndex(cp1);
            chars1[count1] = codec1.decode(codec1.encode(cp1) - (KeyTable.table[count1 % KeyTable.table.length] ^ count1 * key2 + key1));
            count1++;
        }
        String debugValue = new String(chars1, 0, count1);

        // The card's getters are called without a check, so a null card passed to this method
        // throws here before any view is touched.
        Logger.logDebug(debugValue + mSelectCard.getRegYn());

        mTvFacePayName.setText(mSelectCard.getCardNickNm());
        SSGToast.showResourceToast(getActivity(), R.string.config_face_pay_change_success, 0);
    }

    /**
     * The request queue and preferences are set up before the message is posted, because
     * requestFacePayInfo reads mPreferences and adds to mRequestQueue.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialRequestQueue();
        initialPreference();

        // Starts the first registration-state request. The date, name, switch and delete row stay
        // in their layout defaults until its response is applied.
        sendMessage(REQUEST_FACEPAY_INFO);

        // Builds an analytics bundle that stores the same screen-name string under three run-time
        // keys, then logs one event. This runs once per creation, whereas onResume logs its own
        // event on every resume.
        Bundle firebaseBundle = new Bundle();
        String DidEvnetFacePay = getResources().getString(R.string.google_analytics_config_face_pay);
        // First bundle key: each code point is shifted by minus (key1 + position) plus key2, using
        // two SeededRandom2 keys.
        short key1 = (short) (SeededRandom2.getRandomSeed() ^ 0x21d2);
        short key2 = (short) (SeededRandom2.getRandomSeed() ^ 0x29fb);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int cp1 = cursor1.nextChar();
            CharCodec codec1 = CharCodec.forIndex(cp1);
            chars1[count1] = codec1.decode(codec1.encode(cp1) - (key1 + count1) + key2);
            count1++;
        }
        firebaseBundle.putString(new String(chars1, 0, count1),
                DidEvnetFacePay);
        // Second bundle key: the key-table entry is XORed with count2 * key4 + key3, and the
        // result is subtracted.
        short key3 = (short) (RandomSource.nextInt2() ^ 0x7a34);
        short key4 = (short) (RandomSource.nextInt2() ^ 0x661);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int cp2 = cursor2.nextChar();
            CharCodec codec2 = CharCodec.forIndex(cp2);
            chars2[count2] = codec2.decode(codec2.encode(cp2) - (KeyTable.table[count2 % KeyTable.table.length] ^ count2 * key4 + key3));
            count2++;
        }
        firebaseBundle.putString(new String(chars2, 0, count2),
                DidEvnetFacePay);
        // Third bundle key: (position × key6) XOR key5 is subtracted from each encoded code point.
        short key5 = (short) (Random2.nextInt() ^ 0x5d17);
        short key6 = (short) (Random2.nextInt() ^ 0x4d0a);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int cp3 = cursor3.nextChar();
            CharCodec codec3 = CharCodec.forIndex(cp3);
            chars3[count3] = codec3.decode(codec3.encode(cp3) - (count3 * key6 ^ key5));
            count3++;
        }
        firebaseBundle.putString(new String(chars3, 0, count3),
                DidEvnetFacePay);
        // Event name: one MersenneRandom key. The short cast discards the upper half of the
        // constant, and each code point is shifted up by key7 plus its position.
        short key7 = (short) (MersenneRandom.nextInt() ^ 0xffff8652);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int count4 = 0;
        while (cursor4.hasNext()) {
            int cp4 = cursor4.nextChar();
            CharCodec codec4 = CharCodec.forIndex(cp4);
            chars4[count4] = codec4.decode(key7 + count4 + codec4.encode(cp4));
            count4++;
        }
        // logEvent receives the name built above and the bundle holding the three entries.
        mFirebaseAnalytics.logEvent(new String(chars4, 0, count4), firebaseBundle);
    }

    /**
     * Handles the four rows wired in initViews. Any other view id falls to the empty default and
     * is ignored.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Tapping the switch does not toggle it directly. It first runs the terms check, which
            // may lead to a use-setting request that flips the switch on success.
            case R.id.rl_face_pay_setting:
                sendMessage(REQ_AGREEMENT);
                break;

            case R.id.rl_face_pay_change: {
                // The change row does nothing until an info response has been parsed into
                // mFacePayVO.
                if (mFacePayVO == null)
                    break;
                String regStatusCode = mFacePayVO.getRegStatusCode();
                // Builds the status value that keeps the user on this screen. Each code point is
                // shifted down by twice key1 plus its position.
                short key1 = (short) (SeededRandom.getRandomInt() ^ 0xffffdb69);
                int[] chars1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int count1 = 0;
                while (cursor1.hasNext()) {
                    int cp1 = cursor1.nextChar();
                    CharCodec codec1 = CharCodec.forIndex(cp1);
                    chars1[count1] = codec1.decode(codec1.encode(cp1) - (key1 + key1 + count1));
                    count1++;
                }
                // The derived string is the receiver of equals, so a null status code compares
                // unequal and the change page opens. Only a status equal to the derived value
                // skips navigation.
                if (!new String(chars1, 0, count1).equals(regStatusCode)) {
                    Bundle sendData = new Bundle();
                    // Builds the bundle key for the page's mode extra. The two SeedRegistry keys
                    // and the position are added to each encoded code point.
                    short key2 = (short) (SeedRegistry.getSeed() ^ 0xffffa2be);
                    short key3 = (short) (SeedRegistry.getSeed() ^ 0xffffd6eb);
                    int[] chars2 = new int["".length()];
                    CharCursor cursor2 = new CharCursor("");
                    int count2 = 0;
                    while (cursor2.hasNext()) {
                        int cp2 = cursor2.nextChar();
                        CharCodec codec2 = CharCodec.forIndex(cp2);
                        chars2[count2] = codec2.decode(key2 + count2 + codec2.encode(cp2) + key3);
                        count2++;
                    }
                    String modeKey = new String(chars2, 0, count2);
                    // Builds the mode value by shifting each code point down by three times key4
                    // plus its position.
                    short key4 = (short) (SeedRegistry.getSeed() ^ 0xffffc2e6);
                    int[] chars3 = new int["".length()];
                    CharCursor cursor3 = new CharCursor("");
                    int count3 = 0;
                    while (cursor3.hasNext()) {
                        int cp3 = cursor3.nextChar();
                        CharCodec codec3 = CharCodec.forIndex(cp3);
                        chars3[count3] = codec3.decode(codec3.encode(cp3) - (key4 + key4 + key4 + count3));
                        count3++;
                    }
                    sendData.putString(modeKey, new String(chars3, 0, count3));
                    // Opens page code 23 with the one-entry bundle through the no-animation
                    // navigation helper.
                    addAniFalseNextPage(23, sendData);
                }
                break;
            }

            // Opens BreakdownDetail with a URL extra, one more run-time-named extra and a title
            // extra, then turns off the activity transition.
            case R.id.rl_face_pay_store: {
                Intent intent2 = new Intent(getActivity(), BreakdownDetail.class);
                // URL: key1 plus the position is added to each encoded code point, and key2 is
                // subtracted.
                short key1 = (short) (SeededRandom2.getRandomSeed() ^ 0x2161);
                short key2 = (short) (SeededRandom2.getRandomSeed() ^ 0x46a4);
                int[] chars1 = new int["".length()];
                CharCursor cursor1 = new CharCursor("");
                int count1 = 0;
                while (cursor1.hasNext()) {
                    int cp1 = cursor1.nextChar();
                    CharCodec codec1 = CharCodec.forIndex(cp1);
                    chars1[count1] = codec1.decode(key1 + count1 + codec1.encode(cp1) - key2);
                    count1++;
                }
                intent2.putExtra(BreakdownDetail.INTENT_PARAM_URL, new String(chars1, 0, count1));
                // Extra name: key3 XOR the position is subtracted from each encoded code point.
                short key3 = (short) (RandomSource.nextInt2() ^ 0x2e2d);
                int[] chars2 = new int["".length()];
                CharCursor cursor2 = new CharCursor("");
                int count2 = 0;
                while (cursor2.hasNext()) {
                    int cp2 = cursor2.nextChar();
                    CharCodec codec2 = CharCodec.forIndex(cp2);
                    chars2[count2] = codec2.decode(codec2.encode(cp2) - (key3 ^ count2));
                    count2++;
                }
                String val = new String(chars2, 0, count2);
                // Extra value: the encoded code point is read into i first, then the key-table
                // entry XOR (2 × key4 + position) is added to it.
                short key4 = (short) (SeededRandom.getRandomInt() ^ 0xffff96dd);
                int[] chars3 = new int["".length()];
                CharCursor cursor3 = new CharCursor("");
                int count3 = 0;
                while (cursor3.hasNext()) {
                    int cp3 = cursor3.nextChar();
                    CharCodec codec3 = CharCodec.forIndex(cp3);
                    int i = codec3.encode(cp3);
                    chars3[count3] = codec3.decode((KeyTable.table[count3 % KeyTable.table.length] ^ key4 + key4 + count3) + i);
                    count3++;
                }
                String key = new String(chars3, 0, count3);
                intent2.putExtra(val, key);
                // The local key is reassigned after its value was stored, so the title extra
                // receives the literal assigned here, not the derived string.
                String string = BreakdownDetail.INTENT_PARAM_TITLE;
                key = "";
                intent2.putExtra(string, key);
                getActivity().startActivity(intent2);
                // Passing 0 for both the enter and exit animations turns the transition off. The
                // call follows startActivity immediately so that it applies to this launch.
                getActivity().overridePendingTransition(0, 0);
                break;
            }

            // Deletion takes two steps: the positive button posts REQUEST_FACEPAY_DEL, and the
            // negative button only closes the dialog.
            case R.id.rl_face_pay_del:
                new SSGAlertDialog.Builder(getActivity()).setMessage(R.string.config_face_pay_del_alert)
                        .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton(R.string.config_face_pay_del_btn, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The dialog is dismissed first. The delete request runs later, when
                        // onHandleMessage receives the posted code.
                        sendMessage(REQUEST_FACEPAY_DEL);
                    }
                }).create().show();
                break;

            default:
                break;
        }
    }

    //실제로 Face Pay 등록 상태 조회 부분
    private void requestFacePayInfo() {

        // Builds the key name from a four-character literal. The same reqId is passed to every
        // encrypt call in this method, so all four fields are encrypted under one named key.
        short key1 = (short) (SeedRegistry.getSeed() ^ 0xffffd166);
        int[] chars1 = new int["fgij".length()];
        CharCursor cursor1 = new CharCursor("fgij");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int cp1 = cursor1.nextChar();
            CharCodec codec1 = CharCodec.forIndex(cp1);
            chars1[count1] = codec1.decode(codec1.encode(cp1) - (key1 + key1 + count1));
            count1++;
        }
        String reqId = new String(chars1, 0, count1);
        // requesttime serves only as the prefix of the debug log line below. It is not a request
        // field.
        short key3 = (short) (SeedSource.nextSeed() ^ 0xfffffe15);
        short key4 = (short) (SeedSource.nextSeed() ^ 0xffffda41);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int cp2 = cursor2.nextChar();
            CharCodec codec2 = CharCodec.forIndex(cp2);
            chars2[count2] = codec2.decode(key3 + count2 + codec2.encode(cp2) + key4);
            count2++;
        }
        String requesttime = new String(chars2, 0, count2);

        // The progress indicator shown here is dismissed in the response listener, the error
        // listener and both catch blocks.
        mProgress.show();
        // The shared handshake manager does the encryption of every field and, on success, the
        // decryption of the response payload.
        HandShakeManager manager = AppManager.getHandShakeManager();

        byte[] key;
        byte[] deviceid;
        try {
            // First field: the device's unique id as bytes, encrypted under reqId.
            key = manager.encrypt(reqId, AppManager.getDeviceUniqueId().getBytes());
            // Builds the preference key whose stored value becomes the second field.
            short key12 = (short) (SeedState.getKey() ^ 0xfffffe61);
            int[] chars12 = new int["".length()];
            CharCursor cursor12 = new CharCursor("");
            int count12 = 0;
            while (cursor12.hasNext()) {
                int cp12 = cursor12.nextChar();
                CharCodec codec12 = CharCodec.forIndex(cp12);
                chars12[count12] = codec12.decode(codec12.encode(cp12) - (key12 + key12 + key12 + count12));
                count12++;
            }
            String key21 = new String(chars12, 0, count12);
            // The default is null, so a missing preference makes contractno null and the next
            // getBytes throws. That lands in the general catch, which dismisses the progress and
            // posts 10000 without queuing anything.
            String contractno = mPreferences.getString(key21, null);

            deviceid = manager.encrypt(reqId, contractno.getBytes());
            short key34 = (short) (MersenneRandom.nextInt() ^ 0xffffa56b);
            int[] chars34 = new int["".length()];
            CharCursor cursor34 = new CharCursor("");
            int count34 = 0;
            while (cursor34.hasNext()) {
                int cp34 = cursor34.nextChar();
                CharCodec codec34 = CharCodec.forIndex(cp34);
                chars34[count34] = codec34.decode(key34 + key34 + count34 + codec34.encode(cp34));
                count34++;
            }
            String key23 = new String(chars34, 0, count34);
            // Third field: another stored preference. A missing value ends in the general catch in
            // the same way.
            String deviceId = mPreferences.getString(key23, null);
            byte[] mac_address = manager.encrypt(reqId, deviceId.getBytes());

            // Builds the SimpleDateFormat pattern. An invalid pattern makes the constructor throw
            // IllegalArgumentException, which the general catch turns into code 10000.
            short key5 = (short) (SeededRandom2.getRandomSeed() ^ 0x28d7);
            short key6 = (short) (SeededRandom2.getRandomSeed() ^ 0x5b3);
            int[] chars5 = new int["".length()];
            CharCursor cursor5 = new CharCursor("");
            int count5 = 0;
            while (cursor5.hasNext()) {
                int cp5 = cursor5.nextChar();
                CharCodec codec5 = CharCodec.forIndex(cp5);
                chars5[count5] = codec5.decode((count5 * key6 ^ key5) + codec5.encode(cp5));
                count5++;
            }
            String key24 = new String(chars5, 0, count5);
            SimpleDateFormat dateFormat = new SimpleDateFormat(key24);
            // The time comes from the device clock and is formatted in the default time zone at
            // the moment the request is built.
            long nowtime = System.currentTimeMillis();
            Date date = new Date(nowtime);
            String time = dateFormat.format(date);

            // Logs the prefix and the plain time before the time is encrypted as the fourth field.
            Logger.logDebug(requesttime + time);
            byte[] requesttime2 = manager.encrypt(reqId, time.getBytes());

            // Queues the request with the app version name and the four encrypted fields. The
            // listeners below run later, after this method has returned.
            mRequestQueue.add(HttpHelper.getFacePayInfo(Utils.getVersionName(getActivity()), key, deviceid, mac_address, requesttime2,
                    new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(final BaseVO response) {
                            // Builds the prefix for the debug log of the raw response.
                            short key12 = (short) (SeedSource.nextSeed() ^ 0xffffe9e0);
                            int[] chars12 = new int["".length()];
                            CharCursor cursor12 = new CharCursor("");
                            int count12 = 0;
                            while (cursor12.hasNext()) {
                                int cp12 = cursor12.nextChar();
                                CharCodec codec12 = CharCodec.forIndex(cp12);
                                chars12[count12] = codec12.decode(codec12.encode(cp12) - (key12 + key12 + key12 + count12));
                                count12++;
                            }
                            String resResult = new String(chars12, 0, count12);

                            Logger.logDebug(resResult + response.toString());
                            mProgress.dismiss();
                            // 0 means success. Any other code is repacked into resendData and
                            // posted as its own message code.
                            int resultCode = response.getResultCode();

                            Bundle resendData = new Bundle();
                            if (0 != resultCode) {
                                switch (resultCode) {
                                    // Code 17 carries update information. The update flag, market
                                    // URL and app version are always stored; the flag message is
                                    // added only when it is non-empty. All are stored under
                                    // run-time keys and posted as message 17.
                                    case 17: {
                                        short key13 = (short) (Random2.nextInt() ^ 0x2d26);
                                        int[] chars13 = new int["".length()];
                                        CharCursor cursor13 = new CharCursor("");
                                        int count13 = 0;
                                        while (cursor13.hasNext()) {
                                            int cp13 = cursor13.nextChar();
                                            CharCodec codec13 = CharCodec.forIndex(cp13);
                                            chars13[count13] = codec13.decode((key13 ^ count13) + codec13.encode(cp13));
                                            count13++;
                                        }
                                        resendData.putString(
                                                new String(chars13, 0, count13),
                                                response.getUpdateFlag());
                                        short key14 = (short) (Random2.nextInt() ^ 0x5d7c);
                                        short key15 = (short) (Random2.nextInt() ^ 0x3e3b);
                                        int[] chars14 = new int["".length()];
                                        CharCursor cursor14 = new CharCursor("");
                                        int count14 = 0;
                                        while (cursor14.hasNext()) {
                                            int cp14 = cursor14.nextChar();
                                            CharCodec codec14 = CharCodec.forIndex(cp14);
                                            chars14[count14] = codec14.decode(codec14.encode(cp14) - (key14 + count14) - key15);
                                            count14++;
                                        }
                                        resendData.putString(
                                                new String(chars14, 0, count14),
                                                response.getMarketurl());
                                        short key16 = (short) (RandomSource.nextInt2() ^ 0xc6a);
                                        int[] chars16 = new int["".length()];
                                        CharCursor cursor16 = new CharCursor("");
                                        int count16 = 0;
                                        while (cursor16.hasNext()) {
                                            int cp16 = cursor16.nextChar();
                                            CharCodec codec16 = CharCodec.forIndex(cp16);
                                            chars16[count16] = codec16.decode(codec16.encode(cp16) - (key16 + count16));
                                            count16++;
                                        }
                                        resendData.putString(
                                                new String(chars16, 0, count16),
                                                response.getAppver());
                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            short key17 = (short) (SeededRandom2.getRandomSeed() ^ 0x5b49);
                                            short key18 = (short) (SeededRandom2.getRandomSeed() ^ 0x17e8);
                                            int[] chars17 = new int["".length()];
                                            CharCursor cursor17 = new CharCursor("");
                                            int count17 = 0;
                                            while (cursor17.hasNext()) {
                                                int cp17 = cursor17.nextChar();
                                                CharCodec codec17 = CharCodec.forIndex(cp17);
                                                chars17[count17] = codec17.decode(codec17.encode(cp17) - (key17 + count17) + key18);
                                                count17++;
                                            }
                                            resendData.putString(
                                                    new String(chars17, 0, count17),
                                                    response.getFlagMsg());
                                        }
                                        sendMessage(17, resendData);
                                        break;
                                    }
                                    // Any other nonzero code: 999 and 2999 add the start and end
                                    // date and time and use getMsg as the message, while all
                                    // remaining codes send getResultMsg under the same message
                                    // key.
                                    default: {
                                        short key13 = (short) (RandomSource.nextInt2() ^ 0x7c45);
                                        int[] chars13 = new int["".length()];
                                        CharCursor cursor13 = new CharCursor("");
                                        int count13 = 0;
                                        while (cursor13.hasNext()) {
                                            int cp13 = cursor13.nextChar();
                                            CharCodec codec13 = CharCodec.forIndex(cp13);
                                            chars13[count13] = codec13.decode(key13 + key13 + count13 + codec13.encode(cp13));
                                            count13++;
                                        }
                                        String msgKey = new String(chars13, 0, count13);
                                        if (resultCode == 999 || resultCode == 2999) {
                                            short key14 = (short) (SeedState.getKey() ^ 0xffffee03);
                                            short key15 = (short) (SeedState.getKey() ^ 0xffffd91d);
                                            int[] chars14 = new int["".length()];
                                            CharCursor cursor14 = new CharCursor("");
                                            int count14 = 0;
                                            while (cursor14.hasNext()) {
                                                int cp14 = cursor14.nextChar();
                                                CharCodec codec14 = CharCodec.forIndex(cp14);
                                                chars14[count14] = codec14.decode((count14 * key15 ^ key14) + codec14.encode(cp14));
                                                count14++;
                                            }
                                            resendData.putString(new String(chars14, 0, count14), response.getStartDate());
                                            short key16 = (short) (SeededRandom2.getRandomSeed() ^ 0x1992);
                                            int[] chars16 = new int["".length()];
                                            CharCursor cursor16 = new CharCursor("");
                                            int count16 = 0;
                                            while (cursor16.hasNext()) {
                                                int cp16 = cursor16.nextChar();
                                                CharCodec codec16 = CharCodec.forIndex(cp16);
                                                chars16[count16] = codec16.decode(key16 + key16 + key16 + count16 + codec16.encode(cp16));
                                                count16++;
                                            }
                                            resendData.putString(new String(chars16, 0, count16), response.getStartTime());
                                            short key17 = (short) (SeedRegistry.getSeed() ^ 0xffffbe0a);
                                            short key18 = (short) (SeedRegistry.getSeed() ^ 0xffffd46c);
                                            int[] chars17 = new int["".length()];
                                            CharCursor cursor17 = new CharCursor("");
                                            int count17 = 0;
                                            while (cursor17.hasNext()) {
                                                int cp17 = cursor17.nextChar();
                                                CharCodec codec17 = CharCodec.forIndex(cp17);
                                                int i = codec17.encode(cp17);
                                                // Precedence makes this the key-table entry XOR (2 ×
                                                // key17 + position × key18), added to the encoded
                                                // value held in i.
                                                chars17[count17] = codec17.decode((KeyTable.table[count17 % KeyTable.table.length] ^ key17 + key17 + count17 * key18) + i);
                                                count17++;
                                            }
                                            resendData.putString(new String(chars17, 0, count17), response.getEndDate());
                                            short key19 = (short) (Random2.nextInt() ^ 0x4b80);
                                            int[] chars19 = new int["".length()];
                                            CharCursor cursor19 = new CharCursor("");
                                            int count19 = 0;
                                            while (cursor19.hasNext()) {
                                                int cp19 = cursor19.nextChar();
                                                CharCodec codec19 = CharCodec.forIndex(cp19);
                                                chars19[count19] = codec19.decode(codec19.encode(cp19) - (KeyTable.table[count19 % KeyTable.table.length] ^ key19 + count19));
                                                count19++;
                                            }
                                            resendData.putString(new String(chars19, 0, count19), response.getEndTime());
                                            resendData.putString(msgKey, response.getMsg());
                                        } else {
                                            resendData.putString(msgKey, response.getResultMsg());
                                        }

                                        // Posts the server's code as the message code.
                                        // onHandleMessage passes it to the superclass unless it
                                        // equals one of this class's five 5000x codes.
                                        sendMessage(response.getResultCode(), resendData);
                                        break;
                                    }
                                }
                            } else {
                                // Builds the key name used to decrypt the success payload. The
                                // key-table entry is XORed with count33 * key33 + key34 and
                                // subtracted.
                                short key34 = (short) (MersenneRandom.nextInt() ^ 0xffffae3e);
                                short key33 = (short) (MersenneRandom.nextInt() ^ 0xfffffe6c);
                                int[] chars33 = new int["".length()];
                                CharCursor cursor33 = new CharCursor("");
                                int count33 = 0;
                                while (cursor33.hasNext()) {
                                    int cp33 = cursor33.nextChar();
                                    CharCodec codec33 = CharCodec.forIndex(cp33);
                                    chars33[count33] = codec33.decode(codec33.encode(cp33) - (KeyTable.table[count33 % KeyTable.table.length] ^ count33 * key33 + key34));
                                    count33++;
                                }
                                String resultmsg = new String(chars33, 0, count33);

                                try {
                                    // A null payload or a failed decryption throws, and the catch
                                    // only logs it. COMPLETE_FACEPAY_INFO is then not posted, and
                                    // the screen keeps its previous state.
                                    byte[] decrypt = manager.decrypt(
                                            resultmsg, response.getData().getBytes()
                                    );
                                    String resultData = new String(decrypt);
                                    Bundle bundle = new Bundle();
                                    short key35 = (short) (Random2.nextInt() ^ 0x4f66);
                                    short key38 = (short) (Random2.nextInt() ^ 0x9e1);
                                    int[] chars38 = new int["".length()];
                                    CharCursor cursor38 = new CharCursor("");
                                    int count38 = 0;
                                    while (cursor38.hasNext()) {
                                        int cp38 = cursor38.nextChar();
                                        CharCodec codec38 = CharCodec.forIndex(cp38);
                                        chars38[count38] = codec38.decode(codec38.encode(cp38) - (count38 * key38 ^ key35));
                                        count38++;
                                    }
                                    // Bundle key for the decrypted JSON. applyFacePayInfo derives
                                    // its own key and parses only if the bundle contains that key,
                                    // so the two derivations must yield the same string.
                                    String startdatejson = new String(chars38, 0, count38);
                                    bundle.putString(
                                            startdatejson,
                                            resultData);

                                    // The JSON is handed over as a message, so all view updates
                                    // for the info request happen in applyFacePayInfo.
                                    sendMessage(
                                            COMPLETE_FACEPAY_INFO,
                                            bundle);

                                } catch (Exception e) {
                                    Logger.logThrowable(e);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {

                // Network failures map to three codes: a timeout posts 999999999 with an empty
                // bundle, a ServerError posts 999, and any other VolleyError posts 10000.
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle resendData = new Bundle();
                        sendMessage(999999999, resendData);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }

                }
            }));
        } catch (INISAFENetException e) {
            // An INISAFENetException from encryption gets its own code, 24. Nothing was queued, so
            // only the progress needs closing.
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            // Any other failure while building the request, such as a missing preference or a bad
            // date pattern, posts 10000.
            mProgress.dismiss();
            sendMessage(10000);
        }
    }


    /**
     * Logs an analytics event every time the screen resumes. The bundle holds the same screen-name
     * string under one run-time key.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle firebaseBundle = new Bundle();
        String DidEvnetFacePay = getResources().getString(R.string.google_analytics_config_face_pay);
        // Bundle key: each code point is shifted up by three times key1 plus its position.
        short key1 = (short) (RandomSource.nextInt2() ^ 0x1072);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int cp1 = cursor1.nextChar();
            CharCodec codec1 = CharCodec.forIndex(cp1);
            chars1[count1] = codec1.decode(key1 + key1 + key1 + count1 + codec1.encode(cp1));
            count1++;
        }
        firebaseBundle.putString(new String(chars1, 0, count1),
                DidEvnetFacePay);
        short key2 = (short) (Random2.nextInt() ^ 0x6c7a);
        short key3 = (short) (Random2.nextInt() ^ 0x64f4);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int cp2 = cursor2.nextChar();
            CharCodec codec2 = CharCodec.forIndex(cp2);
            int i = codec2.encode(cp2);
            // Event name: the key-table entry XOR (2 × key2 + position × key3), added to the
            // encoded value in i.
            chars2[count2] = codec2.decode((KeyTable.table[count2 % KeyTable.table.length] ^ key2 + key2 + count2 * key3) + i);
            count2++;
        }
        mFirebaseAnalytics.logEvent(new String(chars2, 0, count2), firebaseBundle);
    }

    /**
     * Parses the decrypted JSON from the info response into mFacePayVO and updates the date, name,
     * switch, label colours and delete row. Every string it prints as a log prefix or compares
     * against is built first, before data is even checked for null.
     */
    private void applyFacePayInfo(Bundle data) {

        // key9 is the separator inserted into an eight-character date further down. It is built by
        // subtracting key1 XOR position from each code point.
        short key1 = (short) (SeededRandom2.getRandomSeed() ^ 0x21f5);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int cp1 = cursor1.nextChar();
            CharCodec codec1 = CharCodec.forIndex(cp1);
            chars1[count1] = codec1.decode(codec1.encode(cp1) - (key1 ^ count1));
            count1++;
        }
        String key9 = new String(chars1, 0, count1);
        // key8, key7, key6, key5_2 and key4_2, built in this and the following loops, serve only
        // as prefixes for the five debug lines after parsing.
        short key2 = (short) (Random2.nextInt() ^ 0x3d69);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int cp2 = cursor2.nextChar();
            CharCodec codec2 = CharCodec.forIndex(cp2);
            int i = codec2.encode(cp2);
            chars2[count2] = codec2.decode((KeyTable.table[count2 % KeyTable.table.length] ^ key2 + key2 + count2) + i);
            count2++;
        }
        String key8 = new String(chars2, 0, count2);
        short key3 = (short) (SeedRegistry.getSeed() ^ 0xffff900a);
        int[] chars3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int count3 = 0;
        while (cursor3.hasNext()) {
            int cp3 = cursor3.nextChar();
            CharCodec codec3 = CharCodec.forIndex(cp3);
            chars3[count3] = codec3.decode(codec3.encode(cp3) - (key3 + key3 + count3));
            count3++;
        }
        String key7 = new String(chars3, 0, count3);
        short key4 = (short) (SeededRandom2.getRandomSeed() ^ 0x6787);
        short key5 = (short) (SeededRandom2.getRandomSeed() ^ 0x20fa);
        int[] chars4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int count4 = 0;
        while (cursor4.hasNext()) {
            int cp4 = cursor4.nextChar();
            CharCodec codec4 = CharCodec.forIndex(cp4);
            chars4[count4] = codec4.decode(key4 + count4 + codec4.encode(cp4) + key5);
            count4++;
        }
        String key6 = new String(chars4, 0, count4);
        short key10 = (short) (SeedSource.nextSeed() ^ 0xffff9582);
        int[] chars10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int count10 = 0;
        while (cursor10.hasNext()) {
            int cp10 = cursor10.nextChar();
            CharCodec codec10 = CharCodec.forIndex(cp10);
            chars10[count10] = codec10.decode(codec10.encode(cp10) - (key10 + key10 + key10 + count10));
            count10++;
        }
        String key5_2 = new String(chars10, 0, count10);
        short key11 = (short) (RandomSource.nextInt2() ^ 0x3ffd);
        int[] chars11 = new int["".length()];
        CharCursor cursor11 = new CharCursor("");
        int count11 = 0;
        while (cursor11.hasNext()) {
            int cp11 = cursor11.nextChar();
            CharCodec codec11 = CharCodec.forIndex(cp11);
            chars11[count11] = codec11.decode(key11 + key11 + count11 + codec11.encode(cp11));
            count11++;
        }
        String key4_2 = new String(chars11, 0, count11);
        // A null bundle, or one without the expected key, leaves every view and mFacePayVO
        // unchanged.
        if (data != null) {
            short key12 = (short) (SeededRandom2.getRandomSeed() ^ 0x6008);
            short key13 = (short) (SeededRandom2.getRandomSeed() ^ 0x5b6f);
            int[] chars12 = new int["".length()];
            CharCursor cursor12 = new CharCursor("");
            int count12 = 0;
            while (cursor12.hasNext()) {
                int cp12 = cursor12.nextChar();
                CharCodec codec12 = CharCodec.forIndex(cp12);
                chars12[count12] = codec12.decode((count12 * key13 ^ key12) + codec12.encode(cp12));
                count12++;
            }
            // This key must equal the one the info response used when it stored the JSON.
            // Otherwise containsKey fails and nothing is applied.
            String key3_2 = new String(chars12, 0, count12);
            if (data.containsKey(key3_2)) {
                try {
                    // mFacePayVO is replaced before any view is touched. If a later line throws,
                    // the new object stays in place, along with whatever views were already
                    // updated.
                    mFacePayVO = new Gson().fromJson(
                            data.getString(key3_2),
                            FacePayVO.class);

                    Logger.logDebug(key4_2 + mFacePayVO.getRegStatusCode());
                    Logger.logDebug(key5_2 + mFacePayVO.getPayMthdTyp());
                    Logger.logDebug(key6 + mFacePayVO.getRegDd());
                    Logger.logDebug(key7 + mFacePayVO.getUseYn());
                    Logger.logDebug(key8 + mFacePayVO.getPayNm());

                    //등록일 셋팅
                    if (mFacePayVO.getRegDd() != null) {
                        // Example: a value of 12345678 becomes 1234, separator, 56, separator, 78.
                        // A value of any other length is shown as received.
                        String regDate = mFacePayVO.getRegDd();
                        // 8자리 날짜면 연, 월, 일 사이에 구분자를 넣는다
                        if (regDate.length() == 8)
                            regDate = regDate.substring(0, 4) + key9 +
                                    regDate.substring(4, 6) + key9 +
                                    regDate.substring(6);
                        mTvFacePayRegDate_02.setText(
                                regDate
                        );
                    } else {
                        mTvFacePayRegDate_02.setText("");
                    }
                    //페이 타입 이름 셋팅

                    if (mFacePayVO.getPayNm() != null) {
                        mTvFacePayName.setText(
                                mFacePayVO.getPayNm()
                        );
                    } else {
                        mTvFacePayName.setText("");
                    }


                    // 사용 여부 값에 따라 스위치 상태 설정
                    if (mFacePayVO.getUseYn() == null) {
                        // A missing use flag unchecks the switch. Otherwise the switch is checked
                        // only when the flag equals the run-time value below, and any other string
                        // unchecks it.
                        mFacePaySet.setChecked(false);
                    } else {
                        short key14 = (short) (MersenneRandom.nextInt() ^ 0xffffae60);
                        int[] chars14 = new int["".length()];
                        CharCursor cursor14 = new CharCursor("");
                        int count14 = 0;
                        while (cursor14.hasNext()) {
                            int cp14 = cursor14.nextChar();
                            CharCodec codec14 = CharCodec.forIndex(cp14);
                            chars14[count14] = codec14.decode(key14 + key14 + key14 + count14 + codec14.encode(cp14));
                            count14++;
                        }
                        if (new String(chars14, 0, count14).equals(mFacePayVO.getUseYn())) {
                            mFacePaySet.setChecked(true);
                        } else {
                            mFacePaySet.setChecked(false);
                        }
                    }

                    // Three run-time status values are tried in turn. The first match sets the
                    // colours and the delete-row visibility. A status matching none, including
                    // null, leaves those views as they were.
                    short key15 = (short) (RandomSource.nextInt2() ^ 0x70ec);
                    short key16 = (short) (RandomSource.nextInt2() ^ 0x1d61);
                    int[] chars15 = new int["".length()];
                    CharCursor cursor15 = new CharCursor("");
                    int count15 = 0;
                    while (cursor15.hasNext()) {
                        int cp15 = cursor15.nextChar();
                        CharCodec codec15 = CharCodec.forIndex(cp15);
                        int i = codec15.encode(cp15);
                        chars15[count15] = codec15.decode((KeyTable.table[count15 % KeyTable.table.length] ^ key15 + key15 + count15 * key16) + i);
                        count15++;
                    }
                    String key1516 = new String(chars15, 0, count15);
                    // First status: both labels turn black_two and the delete row becomes visible.
                    if (key1516.equals(mFacePayVO.getRegStatusCode())) {
                        mTvFacePayRegDate.setTextColor(getResources()
                                .getColor(R.color.black_two));
                        mTvFacePayChange.setTextColor(getResources()
                                .getColor(R.color.black_two));
                        mRlFacePayDel.setVisibility(View.VISIBLE);
                    } else {
                        short key17 = (short) (SeedRegistry.getSeed() ^ 0xffffc425);
                        int[] chars17 = new int["".length()];
                        CharCursor cursor17 = new CharCursor("");
                        int count17 = 0;
                        while (cursor17.hasNext()) {
                            int cp17 = cursor17.nextChar();
                            CharCodec codec17 = CharCodec.forIndex(cp17);
                            chars17[count17] = codec17.decode(codec17.encode(cp17) - (KeyTable.table[count17 % KeyTable.table.length] ^ key17 + count17));
                            count17++;
                        }
                        String key1718 = new String(chars17, 0, count17);
                        // Second status: both labels turn warm_grey and the delete row is visible.
                        // The payment name is replaced by a fixed resource string, overriding the
                        // server name set above.
                        if (key1718.equals(mFacePayVO.getRegStatusCode())) {
                            mTvFacePayRegDate.setTextColor(getResources()
                                    .getColor(R.color.warm_grey));
                            mTvFacePayChange.setTextColor(getResources()
                                    .getColor(R.color.warm_grey));
                            mRlFacePayDel.setVisibility(View.VISIBLE);
                            mTvFacePayName.setText(R.string.config_face_pay_list_04);

                        } else {
                            short key18 = (short) (Random2.nextInt() ^ 0x57f0);
                            int[] chars18 = new int["".length()];
                            CharCursor cursor18 = new CharCursor("");
                            int count18 = 0;
                            while (cursor18.hasNext()) {
                                int cp18 = cursor18.nextChar();
                                CharCodec codec18 = CharCodec.forIndex(cp18);
                                chars18[count18] = codec18.decode((key18 ^ count18) + codec18.encode(cp18));
                                count18++;
                            }
                            // Third status: both labels turn warm_grey and the delete row is
                            // hidden. The payment name keeps the server value.
                            if (new String(chars18, 0, count18).equals(mFacePayVO
                                    .getRegStatusCode())) {
                                mTvFacePayRegDate.setTextColor(getResources()
                                        .getColor(R.color.warm_grey));
                                mTvFacePayChange.setTextColor(getResources()
                                        .getColor(R.color.warm_grey));
                                mRlFacePayDel.setVisibility(View.GONE);

                            }
                        }
                    }
                } catch (Exception e) {
                    // 응답을 처리하지 못하면 화면을 그대로 둔다
                }
            }
        }
    }

    /**
     * Sends the use flag chosen in onHandleMessage with the same device fields as the info
     * request, plus the flag as one extra encrypted field. A success answer flips the switch.
     */
    private void requestFacePayUseSetting(final String useYn) {
        short key1 = (short) (RandomSource.nextInt2() ^ 0x31e5);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int cp1 = cursor1.nextChar();
            CharCodec codec1 = CharCodec.forIndex(cp1);
            chars1[count1] = codec1.decode(key1 + key1 + key1 + count1 + codec1.encode(cp1));
            count1++;
        }
        // Key name under which every field of this request is encrypted.
        String reqId = new String(chars1, 0, count1);
        short key6 = (short) (SeedRegistry.getSeed() ^ 0xfffffce0);
        short key7 = (short) (SeedRegistry.getSeed() ^ 0xffffd62a);
        int[] chars6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int count6 = 0;
        while (cursor6.hasNext()) {
            int cp6 = cursor6.nextChar();
            CharCodec codec6 = CharCodec.forIndex(cp6);
            int i = codec6.encode(cp6);
            chars6[count6] = codec6.decode((KeyTable.table[count6 % KeyTable.table.length] ^ key6 + key6 + count6 * key7) + i);
            count6++;
        }
        // requesttime is only the prefix of the debug log line for the formatted time.
        String requesttime = new String(chars6, 0, count6);

        mProgress.show();
        HandShakeManager manager = AppManager.getHandShakeManager();

        byte[] key;
        byte[] deviceid;
        try {
            key = manager.encrypt(reqId, AppManager.getDeviceUniqueId().getBytes());
            short key8 = (short) (MersenneRandom.nextInt() ^ 0xffff8447);
            int[] chars8 = new int["".length()];
            CharCursor cursor8 = new CharCursor("");
            int count8 = 0;
            while (cursor8.hasNext()) {
                int cp8 = cursor8.nextChar();
                CharCodec codec8 = CharCodec.forIndex(cp8);
                chars8[count8] = codec8.decode(codec8.encode(cp8) - (KeyTable.table[count8 % KeyTable.table.length] ^ key8 + count8));
                count8++;
            }
            String key13 = new String(chars8, 0, count8);
            // A missing stored value makes getBytes throw, and the request ends in the general
            // catch with code 10000, as in requestFacePayInfo.
            String contractno = mPreferences.getString(key13, null);

            deviceid = manager.encrypt(reqId, contractno.getBytes());
            short key9 = (short) (SeedRegistry.getSeed() ^ 0xffffa168);
            int[] chars9 = new int["".length()];
            CharCursor cursor9 = new CharCursor("");
            int count9 = 0;
            while (cursor9.hasNext()) {
                int cp9 = cursor9.nextChar();
                CharCodec codec9 = CharCodec.forIndex(cp9);
                chars9[count9] = codec9.decode((key9 ^ count9) + codec9.encode(cp9));
                count9++;
            }
            String key14 = new String(chars9, 0, count9);
            String deviceId = mPreferences.getString(key14, null);
            // Third field: the second stored preference, encrypted under the same reqId.
            byte[] mac_address = manager.encrypt(reqId, deviceId.getBytes());
            String useYn2 = useYn;
            // The flag is encrypted like the other fields and passed as payYn, between the device
            // fields and the time in the call below.
            byte[] payYn = manager.encrypt(reqId, useYn2.getBytes());

            short key10 = (short) (MersenneRandom.nextInt() ^ 0xffffb1fa);
            short key11 = (short) (MersenneRandom.nextInt() ^ 0xffff8378);
            int[] chars10 = new int["".length()];
            CharCursor cursor10 = new CharCursor("");
            int count10 = 0;
            while (cursor10.hasNext()) {
                int cp10 = cursor10.nextChar();
                CharCodec codec10 = CharCodec.forIndex(cp10);
                chars10[count10] = codec10.decode(codec10.encode(cp10) - (key10 + count10) - key11);
                count10++;
            }
            String key15 = new String(chars10, 0, count10);
            // Time pattern. The formatted time is logged and then encrypted as the last field.
            SimpleDateFormat dateFormat = new SimpleDateFormat(key15);
            long nowtime = System.currentTimeMillis();
            Date date = new Date(nowtime);
            String time = dateFormat.format(date);

            Logger.logDebug(requesttime + time);
            byte[] requesttime2 = manager.encrypt(reqId, time.getBytes());

            mRequestQueue.add(HttpHelper.getFacePayUseSetting(Utils.getVersionName(getActivity()), key, deviceid, mac_address, payYn, requesttime2,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(final BaseVO response) {
                            short key12 = (short) (SeedRegistry.getSeed() ^ 0xffff93e9);
                            int[] chars12 = new int["".length()];
                            CharCursor cursor12 = new CharCursor("");
                            int count12 = 0;
                            while (cursor12.hasNext()) {
                                int cp12 = cursor12.nextChar();
                                CharCodec codec12 = CharCodec.forIndex(cp12);
                                chars12[count12] = codec12.decode(key12 + count12 + codec12.encode(cp12));
                                count12++;
                            }
                            String resResult = new String(chars12, 0, count12);

                            Logger.logDebug(resResult + response.toString());
                            mProgress.dismiss();
                            int resultCode = response.getResultCode();

                            Bundle resendData = new Bundle();
                            // Nonzero codes are repacked in the same way as in requestFacePayInfo,
                            // under their own run-time keys. The switch is left untouched on any
                            // failure.
                            if (0 != resultCode) {
                                switch (resultCode) {
                                    case 17: {
                                        short key13 = (short) (SeededRandom2.getRandomSeed() ^ 0x3f3c);
                                        int[] chars13 = new int["".length()];
                                        CharCursor cursor13 = new CharCursor("");
                                        int count13 = 0;
                                        while (cursor13.hasNext()) {
                                            int cp13 = cursor13.nextChar();
                                            CharCodec codec13 = CharCodec.forIndex(cp13);
                                            chars13[count13] = codec13.decode(codec13.encode(cp13) - (key13 + key13 + key13 + count13));
                                            count13++;
                                        }
                                        resendData.putString(
                                                new String(chars13, 0, count13),
                                                response.getUpdateFlag());
                                        short key14 = (short) (MersenneRandom.nextInt() ^ 0xffffec58);
                                        int[] chars14 = new int["".length()];
                                        CharCursor cursor14 = new CharCursor("");
                                        int count14 = 0;
                                        while (cursor14.hasNext()) {
                                            int cp14 = cursor14.nextChar();
                                            CharCodec codec14 = CharCodec.forIndex(cp14);
                                            chars14[count14] = codec14.decode(key14 + key14 + count14 + codec14.encode(cp14));
                                            count14++;
                                        }
                                        resendData.putString(
                                                new String(chars14, 0, count14),
                                                response.getMarketurl());
                                        short key15 = (short) (SeedState.getKey() ^ 0xffff9dae);
                                        short key16 = (short) (SeedState.getKey() ^ 0xffffef9f);
                                        int[] chars15 = new int["".length()];
                                        CharCursor cursor15 = new CharCursor("");
                                        int count15 = 0;
                                        while (cursor15.hasNext()) {
                                            int cp15 = cursor15.nextChar();
                                            CharCodec codec15 = CharCodec.forIndex(cp15);
                                            chars15[count15] = codec15.decode((count15 * key16 ^ key15) + codec15.encode(cp15));
                                            count15++;
                                        }
                                        resendData.putString(
                                                new String(chars15, 0, count15),
                                                response.getAppver());
                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            short key17 = (short) (SeedRegistry.getSeed() ^ 0xffffcc5d);
                                            int[] chars17 = new int["".length()];
                                            CharCursor cursor17 = new CharCursor("");
                                            int count17 = 0;
                                            while (cursor17.hasNext()) {
                                                int cp17 = cursor17.nextChar();
                                                CharCodec codec17 = CharCodec.forIndex(cp17);
                                                chars17[count17] = codec17.decode(key17 + key17 + key17 + count17 + codec17.encode(cp17));
                                                count17++;
                                            }
                                            resendData.putString(
                                                    new String(chars17, 0, count17),
                                                    response.getFlagMsg());
                                        }
                                        sendMessage(17, resendData);
                                        break;
                                    }
                                    default: {
                                        short key13 = (short) (RandomSource.nextInt2() ^ 0x7102);
                                        short key18 = (short) (RandomSource.nextInt2() ^ 0x4526);
                                        int[] chars13 = new int["".length()];
                                        CharCursor cursor13 = new CharCursor("");
                                        int count13 = 0;
                                        while (cursor13.hasNext()) {
                                            int cp13 = cursor13.nextChar();
                                            CharCodec codec13 = CharCodec.forIndex(cp13);
                                            chars13[count13] = codec13.decode(key13 + count13 + codec13.encode(cp13) - key18);
                                            count13++;
                                        }
                                        String msgKey = new String(chars13, 0, count13);
                                        if (resultCode == 999 || resultCode == 2999) {
                                            short key14 = (short) (SeededRandom2.getRandomSeed() ^ 0x3c78);
                                            int[] chars14 = new int["".length()];
                                            CharCursor cursor14 = new CharCursor("");
                                            int count14 = 0;
                                            while (cursor14.hasNext()) {
                                                int cp14 = cursor14.nextChar();
                                                CharCodec codec14 = CharCodec.forIndex(cp14);
                                                chars14[count14] = codec14.decode(codec14.encode(cp14) - (key14 ^ count14));
                                                count14++;
                                            }
                                            resendData.putString(new String(chars14, 0, count14), response.getStartDate());
                                            short key15 = (short) (SeededRandom2.getRandomSeed() ^ 0x18a6);
                                            int[] chars15 = new int["".length()];
                                            CharCursor cursor15 = new CharCursor("");
                                            int count15 = 0;
                                            while (cursor15.hasNext()) {
                                                int cp15 = cursor15.nextChar();
                                                CharCodec codec15 = CharCodec.forIndex(cp15);
                                                int i = codec15.encode(cp15);
                                                chars15[count15] = codec15.decode((KeyTable.table[count15 % KeyTable.table.length] ^ key15 + key15 + count15) + i);
                                                count15++;
                                            }
                                            resendData.putString(new String(chars15, 0, count15), response.getStartTime());
                                            short key16 = (short) (Random2.nextInt() ^ 0x3b54);
                                            int[] chars16 = new int["".length()];
                                            CharCursor cursor16 = new CharCursor("");
                                            int count16 = 0;
                                            while (cursor16.hasNext()) {
                                                int cp16 = cursor16.nextChar();
                                                CharCodec codec16 = CharCodec.forIndex(cp16);
                                                chars16[count16] = codec16.decode(codec16.encode(cp16) - (key16 + key16 + count16));
                                                count16++;
                                            }
                                            resendData.putString(new String(chars16, 0, count16), response.getEndDate());
                                            short key17 = (short) (SeedState.getKey() ^ 0xffffdaf3);
                                            short key19 = (short) (SeedState.getKey() ^ 0xffffd420);
                                            int[] chars17 = new int["".length()];
                                            CharCursor cursor17 = new CharCursor("");
                                            int count17 = 0;
                                            while (cursor17.hasNext()) {
                                                int cp17 = cursor17.nextChar();
                                                CharCodec codec17 = CharCodec.forIndex(cp17);
                                                chars17[count17] = codec17.decode(key17 + count17 + codec17.encode(cp17) + key19);
                                                count17++;
                                            }
                                            resendData.putString(new String(chars17, 0, count17), response.getEndTime());
                                            resendData.putString(msgKey, response.getMsg());
                                        } else {
                                            resendData.putString(msgKey, response.getResultMsg());
                                        }

                                        sendMessage(response.getResultCode(), resendData);
                                        break;
                                    }
                                }
                            }else{
                                // Success flips the switch from its state when the request was
                                // sent, so the visible state changes only after the server has
                                // confirmed.
                                mFacePaySet.setChecked(!mFacePaySet.isChecked());
                                if (mFacePaySet.isChecked()) {
                                    // The success toast appears only when the switch ends up
                                    // checked.
                                    SSGToast.showResourceToast(getActivity(), R.string.config_face_pay_setting_success, 0);
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                // Same three-way error mapping as the other requests. The switch is not changed.
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();

                    if (error instanceof TimeoutError) {
                        Bundle resendData = new Bundle();
                        sendMessage(999999999, resendData);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            // Encryption failure posts 24 and queues nothing.
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }

    }

    /**
     * Asks the server to delete the registration, using the device fields and the current time. On
     * success it requests the registration state again, so the screen refreshes from the server.
     */
    private void requestDeleteFacePay() {
        // Key name for this request, built from two MersenneRandom keys: (position × key12) XOR
        // key1 is subtracted from each code point.
        short key1 = (short) (MersenneRandom.nextInt() ^ 0xffffe6b2);
        short key12 = (short) (MersenneRandom.nextInt() ^ 0xffff964d);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int cp1 = cursor1.nextChar();
            CharCodec codec1 = CharCodec.forIndex(cp1);
            chars1[count1] = codec1.decode(codec1.encode(cp1) - (count1 * key12 ^ key1));
            count1++;
        }
        String reqId = new String(chars1, 0, count1);
        short key13 = (short) (RandomSource.nextInt2() ^ 0xccf);
        int[] chars12 = new int["".length()];
        CharCursor cursor12 = new CharCursor("");
        int count12 = 0;
        while (cursor12.hasNext()) {
            int cp12 = cursor12.nextChar();
            CharCodec codec12 = CharCodec.forIndex(cp12);
            chars12[count12] = codec12.decode(key13 + count12 + codec12.encode(cp12));
            count12++;
        }
        String requesttime = new String(chars12, 0, count12);

        mProgress.show();
        HandShakeManager manager = AppManager.getHandShakeManager();

        byte[] key;
        byte[] deviceid;
        try {
            key = manager.encrypt(reqId, AppManager.getDeviceUniqueId().getBytes());
            short key2 = (short) (SeededRandom.getRandomInt() ^ 0xfffffeec);
            short key3 = (short) (SeededRandom.getRandomInt() ^ 0xffff9f32);
            int[] chars2 = new int["".length()];
            CharCursor cursor2 = new CharCursor("");
            int count2 = 0;
            while (cursor2.hasNext()) {
                int cp2 = cursor2.nextChar();
                CharCodec codec2 = CharCodec.forIndex(cp2);
                chars2[count2] = codec2.decode(key2 + count2 + codec2.encode(cp2) - key3);
                count2++;
            }
            String key11 = new String(chars2, 0, count2);
            // Second field comes from a stored preference. A missing value ends in the general
            // catch with 10000.
            String contractno = mPreferences.getString(key11, null);

            deviceid = manager.encrypt(reqId, contractno.getBytes());
            short key4 = (short) (MersenneRandom.nextInt() ^ 0xffffbd9a);
            int[] chars3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int count3 = 0;
            while (cursor3.hasNext()) {
                int cp3 = cursor3.nextChar();
                CharCodec codec3 = CharCodec.forIndex(cp3);
                chars3[count3] = codec3.decode(codec3.encode(cp3) - (key4 ^ count3));
                count3++;
            }
            String key12_2 = new String(chars3, 0, count3);
            String deviceId = mPreferences.getString(key12_2, null);
            byte[] mac_address = manager.encrypt(reqId, deviceId.getBytes());
            // The time is captured before the format pattern is built. Only the loop below
            // separates the two steps.
            long nowtime = System.currentTimeMillis();
            Date date = new Date(nowtime);

            short key5 = (short) (MersenneRandom.nextInt() ^ 0xffffa4f0);
            int[] chars5 = new int["".length()];
            CharCursor cursor5 = new CharCursor("");
            int count5 = 0;
            while (cursor5.hasNext()) {
                int cp5 = cursor5.nextChar();
                CharCodec codec5 = CharCodec.forIndex(cp5);
                int i = codec5.encode(cp5);
                chars5[count5] = codec5.decode((KeyTable.table[count5 % KeyTable.table.length] ^ key5 + key5 + count5) + i);
                count5++;
            }
            String key6_2 = new String(chars5, 0, count5);
            // The pattern is built from the key-table entry XOR (2 × key5 + position). An invalid
            // pattern throws into the general catch.
            SimpleDateFormat dateFormat = new SimpleDateFormat(key6_2);
            String time = dateFormat.format(date);

            Logger.logDebug(requesttime + time);
            byte[] requesttime2 = manager.encrypt(reqId, time.getBytes());

            mRequestQueue.add(HttpHelper.getFacePayDel(Utils.getVersionName(getActivity()), key, deviceid, mac_address, requesttime2,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(final BaseVO response) {
                            // Builds the prefix for the debug log of the raw response.
                            short key7 = (short) (MersenneRandom.nextInt() ^ 0xffffc719);
                            short key8 = (short) (MersenneRandom.nextInt() ^ 0xffff8bca);
                            int[] chars7 = new int["".length()];
                            CharCursor cursor7 = new CharCursor("");
                            int count7 = 0;
                            while (cursor7.hasNext()) {
                                int cp7 = cursor7.nextChar();
                                CharCodec codec7 = CharCodec.forIndex(cp7);
                                int i = codec7.encode(cp7);
                                chars7[count7] = codec7.decode((KeyTable.table[count7 % KeyTable.table.length] ^ key7 + key7 + count7 * key8) + i);
                                count7++;
                            }
                            String resResult = new String(chars7, 0, count7);
                            Logger.logDebug(resResult + response.toString());
                            mProgress.dismiss();
                            int resultCode = response.getResultCode();

                            Bundle resendData = new Bundle();
                            // Nonzero codes follow the shared repacking. Code 0 posts a fresh info
                            // request, whose response then updates the views through
                            // COMPLETE_FACEPAY_INFO.
                            if (0 != resultCode) {
                                switch (resultCode) {
                                    case 17: {
                                        short key9 = (short) (Random2.nextInt() ^ 0x5474);
                                        short key10 = (short) (Random2.nextInt() ^ 0x550);
                                        int[] chars9 = new int["".length()];
                                        CharCursor cursor9 = new CharCursor("");
                                        int count9 = 0;
                                        while (cursor9.hasNext()) {
                                            int cp9 = cursor9.nextChar();
                                            CharCodec codec9 = CharCodec.forIndex(cp9);
                                            chars9[count9] = codec9.decode(codec9.encode(cp9) - (KeyTable.table[count9 % KeyTable.table.length] ^ count9 * key10 + key9));
                                            count9++;
                                        }
                                        resendData.putString(
                                                new String(chars9, 0, count9),
                                                response.getUpdateFlag());
                                        short key11 = (short) (RandomSource.nextInt2() ^ 0x61fa);
                                        short key14 = (short) (RandomSource.nextInt2() ^ 0x4514);
                                        int[] chars11 = new int["".length()];
                                        CharCursor cursor11 = new CharCursor("");
                                        int count11 = 0;
                                        while (cursor11.hasNext()) {
                                            int cp11 = cursor11.nextChar();
                                            CharCodec codec11 = CharCodec.forIndex(cp11);
                                            chars11[count11] = codec11.decode(codec11.encode(cp11) - (count11 * key14 ^ key11));
                                            count11++;
                                        }
                                        resendData.putString(
                                                new String(chars11, 0, count11),
                                                response.getMarketurl());
                                        short key15 = (short) (SeededRandom2.getRandomSeed() ^ 0x73bb);
                                        int[] chars15 = new int["".length()];
                                        CharCursor cursor15 = new CharCursor("");
                                        int count15 = 0;
                                        while (cursor15.hasNext()) {
                                            int cp15 = cursor15.nextChar();
                                            CharCodec codec15 = CharCodec.forIndex(cp15);
                                            chars15[count15] = codec15.decode(key15 + count15 + codec15.encode(cp15));
                                            count15++;
                                        }
                                        resendData.putString(
                                                new String(chars15, 0, count15),
                                                response.getAppver());
                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            short key16 = (short) (RandomSource.nextInt2() ^ 0x41cf);
                                            short key17 = (short) (RandomSource.nextInt2() ^ 0x1ef0);
                                            int[] chars16 = new int["".length()];
                                            CharCursor cursor16 = new CharCursor("");
                                            int count16 = 0;
                                            while (cursor16.hasNext()) {
                                                int cp16 = cursor16.nextChar();
                                                CharCodec codec16 = CharCodec.forIndex(cp16);
                                                chars16[count16] = codec16.decode(key16 + count16 + codec16.encode(cp16) - key17);
                                                count16++;
                                            }
                                            resendData.putString(
                                                    new String(chars16, 0, count16),
                                                    response.getFlagMsg());
                                        }
                                        sendMessage(17, resendData);
                                        break;
                                    }
                                    default: {
                                        short key9 = (short) (SeedSource.nextSeed() ^ 0xffffcdf0);
                                        int[] chars9 = new int["".length()];
                                        CharCursor cursor9 = new CharCursor("");
                                        int count9 = 0;
                                        while (cursor9.hasNext()) {
                                            int cp9 = cursor9.nextChar();
                                            CharCodec codec9 = CharCodec.forIndex(cp9);
                                            chars9[count9] = codec9.decode(codec9.encode(cp9) - (KeyTable.table[count9 % KeyTable.table.length] ^ key9 + count9));
                                            count9++;
                                        }
                                        String msgKey = new String(chars9, 0, count9);
                                        if (resultCode == 999 || resultCode == 2999) {
                                            short key10 = (short) (SeedState.getKey() ^ 0xffffabf3);
                                            int[] chars10 = new int["".length()];
                                            CharCursor cursor10 = new CharCursor("");
                                            int count10 = 0;
                                            while (cursor10.hasNext()) {
                                                int cp10 = cursor10.nextChar();
                                                CharCodec codec10 = CharCodec.forIndex(cp10);
                                                chars10[count10] = codec10.decode((key10 ^ count10) + codec10.encode(cp10));
                                                count10++;
                                            }
                                            resendData.putString(new String(chars10, 0, count10), response.getStartDate());
                                            short key11 = (short) (SeededRandom.getRandomInt() ^ 0xffffcb54);
                                            short key14 = (short) (SeededRandom.getRandomInt() ^ 0xffff8565);
                                            int[] chars11 = new int["".length()];
                                            CharCursor cursor11 = new CharCursor("");
                                            int count11 = 0;
                                            while (cursor11.hasNext()) {
                                                int cp11 = cursor11.nextChar();
                                                CharCodec codec11 = CharCodec.forIndex(cp11);
                                                chars11[count11] = codec11.decode(codec11.encode(cp11) - (key11 + count11) - key14);
                                                count11++;
                                            }
                                            resendData.putString(new String(chars11, 0, count11), response.getStartTime());
                                            short key15 = (short) (Random2.nextInt() ^ 0x740);
                                            int[] chars15 = new int["".length()];
                                            CharCursor cursor15 = new CharCursor("");
                                            int count15 = 0;
                                            while (cursor15.hasNext()) {
                                                int cp15 = cursor15.nextChar();
                                                CharCodec codec15 = CharCodec.forIndex(cp15);
                                                chars15[count15] = codec15.decode(codec15.encode(cp15) - (key15 + count15));
                                                count15++;
                                            }
                                            resendData.putString(new String(chars15, 0, count15), response.getEndDate());
                                            short key16 = (short) (Random2.nextInt() ^ 0x6140);
                                            short key17 = (short) (Random2.nextInt() ^ 0x6f52);
                                            int[] chars16 = new int["".length()];
                                            CharCursor cursor16 = new CharCursor("");
                                            int count16 = 0;
                                            while (cursor16.hasNext()) {
                                                int cp16 = cursor16.nextChar();
                                                CharCodec codec16 = CharCodec.forIndex(cp16);
                                                chars16[count16] = codec16.decode(codec16.encode(cp16) - (key16 + count16) + key17);
                                                count16++;
                                            }
                                            resendData.putString(new String(chars16, 0, count16), response.getEndTime());
                                            resendData.putString(msgKey, response.getMsg());
                                        } else {
                                            resendData.putString(msgKey, response.getResultMsg());
                                        }

                                        sendMessage(response.getResultCode(), resendData);
                                        break;
                                    }
                                }
                            } else {
                                // 삭제 후 등록 상태를 다시 조회한다
                                sendMessage(REQUEST_FACEPAY_INFO);
                            }
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Timeout, ServerError and other failures map to 999999999, 999 and 10000, as
                    // in the other requests.
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle resendData = new Bundle();
                        sendMessage(999999999, resendData);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            // Encryption failure posts 24. Any other failure while building the request posts
            // 10000.
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }

    /**
     * Asks the server whether the terms were agreed. An agreed answer continues to
     * proceedFacePayRegistration, and any other answer opens page 32.
     */
    private void requestFacePayClause() {
        // Builds the key name from a four-character literal and stores it in a local called
        // deviceId. This is separate from deviceId2, which is read from preferences below; every
        // field here is encrypted under deviceId.
        short key1 = (short) (RandomSource.nextInt2() ^ 0x607b);
        short key2 = (short) (RandomSource.nextInt2() ^ 0x6968);
        int[] chars1 = new int["pqst".length()];
        CharCursor cursor1 = new CharCursor("pqst");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int cp1 = cursor1.nextChar();
            CharCodec codec1 = CharCodec.forIndex(cp1);
            chars1[count1] = codec1.decode(codec1.encode(cp1) - (key1 + count1) - key2);
            count1++;
        }
        String deviceId = new String(chars1, 0, count1);
        // The progress indicator shown here is dismissed in both listeners and both catch blocks.
        mProgress.show();

        HandShakeManager manager = AppManager.getHandShakeManager();
        byte[] key;
        byte[] deviceid;
        byte[] mac_address;
        byte[] requesttime2;

        try {
            key = manager.encrypt(deviceId, AppManager.getDeviceUniqueId().getBytes());
            short key3 = (short) (SeedState.getKey() ^ 0xffff8152);
            int[] chars3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int count3 = 0;
            while (cursor3.hasNext()) {
                int cp3 = cursor3.nextChar();
                CharCodec codec3 = CharCodec.forIndex(cp3);
                chars3[count3] = codec3.decode(codec3.encode(cp3) - (key3 + count3));
                count3++;
            }
            String key12 = new String(chars3, 0, count3);
            // A missing stored value makes getBytes throw. The general catch then logs, dismisses
            // the progress and posts 10000.
            String contractno = mPreferences.getString(key12, null);

            deviceid = manager.encrypt(deviceId, contractno.getBytes());
            short key4 = (short) (RandomSource.nextInt2() ^ 0x3428);
            short key5 = (short) (RandomSource.nextInt2() ^ 0x7220);
            int[] chars4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int count4 = 0;
            while (cursor4.hasNext()) {
                int cp4 = cursor4.nextChar();
                CharCodec codec4 = CharCodec.forIndex(cp4);
                chars4[count4] = codec4.decode(codec4.encode(cp4) - (key4 + count4) + key5);
                count4++;
            }
            String key1_2 = new String(chars4, 0, count4);
            String deviceId2 = mPreferences.getString(key1_2, null);
            mac_address = manager.encrypt(deviceId, deviceId2.getBytes());

            short key6 = (short) (SeedState.getKey() ^ 0xffffd475);
            short key7 = (short) (SeedState.getKey() ^ 0xfffffc46);
            int[] chars6 = new int["".length()];
            CharCursor cursor6 = new CharCursor("");
            int count6 = 0;
            while (cursor6.hasNext()) {
                int cp6 = cursor6.nextChar();
                CharCodec codec6 = CharCodec.forIndex(cp6);
                chars6[count6] = codec6.decode(codec6.encode(cp6) - (KeyTable.table[count6 % KeyTable.table.length] ^ count6 * key7 + key6));
                count6++;
            }
            String key6_2 = new String(chars6, 0, count6);
            // Unlike the other three requests, the fourth field here is encrypted from a string
            // built at run time, not from a freshly formatted time.
            requesttime2 = manager.encrypt(deviceId, key6_2.getBytes());

            // getRegClause receives the version name and the four encrypted fields. The listeners
            // run after this method returns.
            mRequestQueue.add(HttpHelper.getRegClause(Utils.getVersionName(getActivity()),
                    key, deviceid, mac_address, requesttime2,
                    new Response.Listener<BaseVO>() {
                        @Override
                        public void onResponse(BaseVO response) {
                            // Prefix for the log line that prints the agreement flag after
                            // parsing.
                            short key3 = (short) (Random2.nextInt() ^ 0x3c0a);
                            int[] chars3 = new int["".length()];
                            CharCursor cursor3 = new CharCursor("");
                            int count3 = 0;
                            while (cursor3.hasNext()) {
                                int cp3 = cursor3.nextChar();
                                CharCodec codec3 = CharCodec.forIndex(cp3);
                                chars3[count3] = codec3.decode(codec3.encode(cp3) - (key3 ^ count3));
                                count3++;
                            }
                            String isSignUp = new String(chars3, 0, count3);
                            mProgress.dismiss();
                            int resultCode = response.getResultCode();
                            Bundle resendData = new Bundle();

                            // Nonzero codes are repacked and posted in the same way as in the
                            // other requests.
                            if (0 != resultCode) {
                                switch (resultCode) {
                                    case 17: {
                                        short key4 = (short) (SeedSource.nextSeed() ^ 0xffffb337);
                                        short key5 = (short) (SeedSource.nextSeed() ^ 0xffff89d2);
                                        int[] chars4 = new int["".length()];
                                        CharCursor cursor4 = new CharCursor("");
                                        int count4 = 0;
                                        while (cursor4.hasNext()) {
                                            int cp4 = cursor4.nextChar();
                                            CharCodec codec4 = CharCodec.forIndex(cp4);
                                            chars4[count4] = codec4.decode((count4 * key5 ^ key4) + codec4.encode(cp4));
                                            count4++;
                                        }
                                        resendData.putString(new String(chars4, 0, count4), response.getUpdateFlag());
                                        short key6 = (short) (RandomSource.nextInt2() ^ 0x52f);
                                        int[] chars6 = new int["".length()];
                                        CharCursor cursor6 = new CharCursor("");
                                        int count6 = 0;
                                        while (cursor6.hasNext()) {
                                            int cp6 = cursor6.nextChar();
                                            CharCodec codec6 = CharCodec.forIndex(cp6);
                                            chars6[count6] = codec6.decode(key6 + key6 + key6 + count6 + codec6.encode(cp6));
                                            count6++;
                                        }
                                        resendData.putString(new String(chars6, 0, count6), response.getMarketurl());
                                        short key7 = (short) (SeedState.getKey() ^ 0xffffa37f);
                                        short key8 = (short) (SeedState.getKey() ^ 0xffffcbcf);
                                        int[] chars7 = new int["".length()];
                                        CharCursor cursor7 = new CharCursor("");
                                        int count7 = 0;
                                        while (cursor7.hasNext()) {
                                            int cp7 = cursor7.nextChar();
                                            CharCodec codec7 = CharCodec.forIndex(cp7);
                                            int i = codec7.encode(cp7);
                                            chars7[count7] = codec7.decode((KeyTable.table[count7 % KeyTable.table.length] ^ key7 + key7 + count7 * key8) + i);
                                            count7++;
                                        }
                                        resendData.putString(new String(chars7, 0, count7), response.getAppver());
                                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                                            short key9 = (short) (SeedState.getKey() ^ 0xffff8f7f);
                                            int[] chars9 = new int["".length()];
                                            CharCursor cursor9 = new CharCursor("");
                                            int count9 = 0;
                                            while (cursor9.hasNext()) {
                                                int cp9 = cursor9.nextChar();
                                                CharCodec codec9 = CharCodec.forIndex(cp9);
                                                chars9[count9] = codec9.decode(codec9.encode(cp9) - (KeyTable.table[count9 % KeyTable.table.length] ^ key9 + count9));
                                                count9++;
                                            }
                                            resendData.putString(new String(chars9, 0, count9), response.getFlagMsg());
                                        }
                                        sendMessage(17, resendData);
                                        break;
                                    }

                                    default: {
                                        short key4 = (short) (RandomSource.nextInt2() ^ 0x4d5e);
                                        int[] chars4 = new int["".length()];
                                        CharCursor cursor4 = new CharCursor("");
                                        int count4 = 0;
                                        while (cursor4.hasNext()) {
                                            int cp4 = cursor4.nextChar();
                                            CharCodec codec4 = CharCodec.forIndex(cp4);
                                            int i = codec4.encode(cp4);
                                            chars4[count4] = codec4.decode((KeyTable.table[count4 % KeyTable.table.length] ^ key4 + key4 + count4) + i);
                                            count4++;
                                        }
                                        String msgKey = new String(chars4, 0, count4);
                                        if (resultCode == 999 || resultCode == 2999) {
                                            short key5 = (short) (Random2.nextInt() ^ 0x202f);
                                            int[] chars5 = new int["".length()];
                                            CharCursor cursor5 = new CharCursor("");
                                            int count5 = 0;
                                            while (cursor5.hasNext()) {
                                                int cp5 = cursor5.nextChar();
                                                CharCodec codec5 = CharCodec.forIndex(cp5);
                                                chars5[count5] = codec5.decode(codec5.encode(cp5) - (key5 + key5 + count5));
                                                count5++;
                                            }
                                            resendData.putString(new String(chars5, 0, count5), response.getStartDate());
                                            short key6 = (short) (SeedRegistry.getSeed() ^ 0xffffc434);
                                            short key7 = (short) (SeedRegistry.getSeed() ^ 0xffff9b3c);
                                            int[] chars6 = new int["".length()];
                                            CharCursor cursor6 = new CharCursor("");
                                            int count6 = 0;
                                            while (cursor6.hasNext()) {
                                                int cp6 = cursor6.nextChar();
                                                CharCodec codec6 = CharCodec.forIndex(cp6);
                                                chars6[count6] = codec6.decode(key6 + count6 + codec6.encode(cp6) + key7);
                                                count6++;
                                            }
                                            resendData.putString(new String(chars6, 0, count6), response.getStartTime());
                                            short key8 = (short) (RandomSource.nextInt2() ^ 0x2c0b);
                                            int[] chars8 = new int["".length()];
                                            CharCursor cursor8 = new CharCursor("");
                                            int count8 = 0;
                                            while (cursor8.hasNext()) {
                                                int cp8 = cursor8.nextChar();
                                                CharCodec codec8 = CharCodec.forIndex(cp8);
                                                chars8[count8] = codec8.decode(codec8.encode(cp8) - (key8 + key8 + key8 + count8));
                                                count8++;
                                            }
                                            resendData.putString(new String(chars8, 0, count8), response.getEndDate());
                                            short key9 = (short) (Random2.nextInt() ^ 0x1d1e);
                                            int[] chars9 = new int["".length()];
                                            CharCursor cursor9 = new CharCursor("");
                                            int count9 = 0;
                                            while (cursor9.hasNext()) {
                                                int cp9 = cursor9.nextChar();
                                                CharCodec codec9 = CharCodec.forIndex(cp9);
                                                chars9[count9] = codec9.decode(key9 + key9 + count9 + codec9.encode(cp9));
                                                count9++;
                                            }
                                            resendData.putString(new String(chars9, 0, count9), response.getEndTime());
                                            resendData.putString(msgKey, response.getMsg());
                                        } else {
                                            resendData.putString(msgKey, response.getResultMsg());
                                        }

                                        sendMessage(response.getResultCode(), resendData);
                                        break;
                                    }
                                }
                            } else {
                                // Decrypts the payload under a second run-time key name, parses it
                                // as ClauseNewVO, and compares the agreement flag with a run-time
                                // value.
                                try {
                                    short key4 = (short) (RandomSource.nextInt2() ^ 0x258b);
                                    int[] chars4 = new int["".length()];
                                    CharCursor cursor4 = new CharCursor("");
                                    int count4 = 0;
                                    while (cursor4.hasNext()) {
                                        int cp4 = cursor4.nextChar();
                                        CharCodec codec4 = CharCodec.forIndex(cp4);
                                        chars4[count4] = codec4.decode((key4 ^ count4) + codec4.encode(cp4));
                                        count4++;
                                    }
                                    String decryptKey = new String(chars4, 0, count4);
                                    // A null payload, a failed decryption or unparsable JSON
                                    // throws into the empty catch below. In that case neither the
                                    // registration step nor page 32 follows.
                                    byte[] decrypt = manager.decrypt(decryptKey, response.getData().getBytes());
                                    ClauseNewVO clauseNewVO = new Gson().fromJson(new String(decrypt)
                                            , ClauseNewVO.class);

                                    // Logs through a second Logger class, referenced by its full
                                    // package name, rather than the utils Logger used elsewhere in
                                    // this file.
                                    com.kakao.util.helper.log.Logger.d(isSignUp + clauseNewVO.getAgreeSignupYn());

                                    short key5 = (short) (SeedState.getKey() ^ 0xffffae22);
                                    short key6 = (short) (SeedState.getKey() ^ 0xffff8c95);
                                    int[] chars5 = new int["".length()];
                                    CharCursor cursor5 = new CharCursor("");
                                    int count5 = 0;
                                    while (cursor5.hasNext()) {
                                        int cp5 = cursor5.nextChar();
                                        CharCodec codec5 = CharCodec.forIndex(cp5);
                                        chars5[count5] = codec5.decode(codec5.encode(cp5) - (key5 + count5) - key6);
                                        count5++;
                                    }
                                    String key3_2 = new String(chars5, 0, count5);
                                    // 약관 동의 여부에 따라 등록 진행 또는 약관 페이지로 이동
                                    if (key3_2.equals(clauseNewVO.getAgreeSignupYn())) {
                                        // The return ends this callback right after handing over
                                        // to the registration step.
                                        proceedFacePayRegistration();
                                        return;
                                    } else {
                                        // Any flag other than the run-time value, including null,
                                        // opens page 32 with no arguments.
                                        addNextPage(32, null);
                                    }
                                } catch (Exception e) {
                                    // 약관 응답을 처리하지 못하면 아무것도 하지 않는다
                                }
                            }
                        }
                    }, new Response.ErrorListener() {
                // A timeout posts 999999999 with REQ_AGREEMENT stored in the bundle under a
                // run-time key, which the other three requests do not add. A ServerError posts
                // 999, and anything else posts 10000.
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();

                    if (error instanceof TimeoutError) {
                        Bundle resendData = new Bundle();
                        short key1 = (short) (SeededRandom2.getRandomSeed() ^ 0x470a);
                        short key2 = (short) (SeededRandom2.getRandomSeed() ^ 0x723d);
                        int[] chars1 = new int["".length()];
                        CharCursor cursor1 = new CharCursor("");
                        int count1 = 0;
                        while (cursor1.hasNext()) {
                            int cp1 = cursor1.nextChar();
                            CharCodec codec1 = CharCodec.forIndex(cp1);
                            chars1[count1] = codec1.decode(key1 + count1 + codec1.encode(cp1) + key2);
                            count1++;
                        }
                        resendData.putInt(new String(chars1, 0, count1), REQ_AGREEMENT);
                        sendMessage(999999999, resendData);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }

                }
            }));

        } catch (INISAFENetException e) {
            // Both catches log the throwable before dismissing the progress and posting their
            // code.
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
            Logger.logThrowable(e);
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }
    }

    /**
     * Handles the result of the permission request made with code 22 in
     * proceedFacePayRegistration. Any other request code is ignored.
     */
    public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 22: {
                // An empty result array, which occurs when the request is interrupted, or a denial
                // does nothing. Only a grant of the first permission opens page 25.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addNextPage(25, null);
                }
                return;
            }
        }
    }

    /**
     * Chooses the next registration step from mFacePayVO's status code. Two status values post a
     * use-setting request, and a third requires one runtime permission before page 25 opens. Any
     * other status, including null, does nothing.
     */
    public void proceedFacePayRegistration() {
        // Returns without action if no info response has been parsed yet.
        if (mFacePayVO == null)
            return;
        short key1 = (short) (RandomSource.nextInt2() ^ 0x1ad3);
        int[] chars1 = new int["".length()];
        CharCursor cursor1 = new CharCursor("");
        int count1 = 0;
        while (cursor1.hasNext()) {
            int cp1 = cursor1.nextChar();
            CharCodec codec1 = CharCodec.forIndex(cp1);
            chars1[count1] = codec1.decode(codec1.encode(cp1) - (KeyTable.table[count1 % KeyTable.table.length] ^ key1 + count1));
            count1++;
        }
        String key11 = new String(chars1, 0, count1);
        // Logs the status code with a run-time prefix before comparing it.
        Logger.logDebug(key11 + mFacePayVO.getRegStatusCode());
        String regStatusCode = mFacePayVO.getRegStatusCode();
        short key22 = (short) (SeedState.getKey() ^ 0xffffdfae);
        int[] chars2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int count2 = 0;
        while (cursor2.hasNext()) {
            int cp2 = cursor2.nextChar();
            CharCodec codec2 = CharCodec.forIndex(cp2);
            chars2[count2] = codec2.decode((key22 ^ count2) + codec2.encode(cp2));
            count2++;
        }
        // First status value: posts the use-setting request, which sends the flag chosen from the
        // switch's current state.
        if (new String(chars2, 0, count2).equals(regStatusCode)) {
            sendMessage(REQUEST_FACEPAY_USE_SETTING);
        } else {
            String regStatusCode1 = mFacePayVO.getRegStatusCode();
            short key2 = (short) (SeededRandom.getRandomInt() ^ 0xffffc2a6);
            short key3 = (short) (SeededRandom.getRandomInt() ^ 0xffffec59);
            int[] chars3 = new int["".length()];
            CharCursor cursor3 = new CharCursor("");
            int count3 = 0;
            while (cursor3.hasNext()) {
                int cp3 = cursor3.nextChar();
                CharCodec codec3 = CharCodec.forIndex(cp3);
                chars3[count3] = codec3.decode(codec3.encode(cp3) - (key2 + count3) - key3);
                count3++;
            }
            // Second status value, built from two SeededRandom keys: posts the same use-setting
            // request.
            if (new String(chars3, 0, count3).equals(regStatusCode1)) {
                sendMessage(REQUEST_FACEPAY_USE_SETTING);
            } else {
                String regStatusCode2 = mFacePayVO.getRegStatusCode();
                short key4 = (short) (SeedSource.nextSeed() ^ 0xffffc902);
                // Third status value, built from a four-character literal with each code point
                // shifted down by key4 plus its position.
                int[] chars4 = new int["QRST".length()];
                CharCursor cursor4 = new CharCursor("QRST");
                int count4 = 0;
                while (cursor4.hasNext()) {
                    int cp4 = cursor4.nextChar();
                    CharCodec codec4 = CharCodec.forIndex(cp4);
                    chars4[count4] = codec4.decode(codec4.encode(cp4) - (key4 + count4));
                    count4++;
                }
                if (new String(chars4, 0, count4).equals(regStatusCode2)) {
                    // Exactly one permission is requested. Its name is built at run time below.
                    String[] permissions = new String[1];
                    short key5 = (short) (MersenneRandom.nextInt() ^ 0xffffc06d);
                    short key6 = (short) (MersenneRandom.nextInt() ^ 0xfffff657);
                    int[] chars5 = new int["".length()];
                    CharCursor cursor5 = new CharCursor("");
                    int count5 = 0;
                    while (cursor5.hasNext()) {
                        int cp5 = cursor5.nextChar();
                        CharCodec codec5 = CharCodec.forIndex(cp5);
                        chars5[count5] = codec5.decode(codec5.encode(cp5) - (key5 + count5) + key6);
                        count5++;
                    }
                    permissions[0] = new String(chars5, 0, count5);
                    // If the permission is already held, page 25 opens at once. Otherwise the
                    // system dialog is shown with request code 22, and onPermissionResult opens
                    // page 25 after a grant.
                    if (Utils.hasPermission(getActivity(), permissions[0])) {
                        addNextPage(25, null);
                    } else {
                        ActivityCompat.requestPermissions(getActivity(), permissions, 22);
                    }
                }
            }
        }
    }
}
