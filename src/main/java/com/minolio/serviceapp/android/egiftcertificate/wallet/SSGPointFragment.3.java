package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SsgPointMainVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.managecard.SSGGridView;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelPoint;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.LifeMenuAdapter;

import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.MersenneRandom;
import app.integrity.SeedSource;
import app.integrity.SeededRandom;

public class SSGPointFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

    private ScrollView mSvSsgPoint;
    private LinearLayout mLlTitleA, mLlTitleB, mLlTitleC;
    private TextView mTvTitleA01, mTvTitleA02, mTvTitleB01, mTvTitleB02, mTvTitleC01, mTvTitleC02;
    private ImageView mIvTitleAArrow, mIvTitleBArrow, mIvTitleCArrow;
    private TextView mTvSsgPointUbPoint;
    private RelativeLayout mRlSsgPointBarcode;
    private ImageView mIvSsgPointBarcode;
    private TextView mTvSsgPointBarcodeNum;
    private SSGGridView mPointGridView;
    private SSGGridView mPointGridViewSub;
    private int mPointGridViewSubHeight;
    private SSGGridView mPointGridViewClub;
    private LifeMenuAdapter mPointMenuAdapter;
    private LifeMenuAdapter mPointMenuSubAdapter;
    private LifeMenuAdapter mPointMenuClubAdapter;
    private ArrayList<LifeMenuModel> mPointMenuModels;
    private ArrayList<LifeMenuModel> mPointMenuSubModels;
    private ArrayList<LifeMenuModel> mPointMenuClubModels;
    private int mPointGridViewClubHeight;
    private BannerPanelSsgcard mBannerPanelMember;
    private BannerPanelPoint mBannerPanelAfficard;
    private int mPointGridViewHeight;
    private int mPointGridViewHeightSpacing;

    private LinearLayout mLlSsgpointMember, mLlSsgpointJoin;
    private LinearLayout mLlSsgpointApp, mLlSsgpointFaq;
    private RelativeLayout mRlSsgpointInfo, mRlSsgpointCoalition;
    private LinearLayout mLlSsgpointRetry, mLlSsgpointNotice;
    private LinearLayout llSsgPoint, llNetworkError;
    private Button btnConnect;
    private SsgPointMainVO mSsgpointMainVO;

    private LinearLayout mllSsgpointCall;

    /**
     * Fills and shows the popup with two month/point rows. mSsgpointMainVO must already be set, or
     * the first getter call throws NullPointerException.
     */
    private void extPointPopup(){
        View v = getActivity().getLayoutInflater().inflate(R.layout.layout_ssgpoint_popup_dialog, null, false);

        TextView tv01_01 = v.findViewById(R.id.tv_extpoint_01_01);
        TextView tv01_02 = v.findViewById(R.id.tv_extpoint_01_02);
        TextView tv02_01 = v.findViewById(R.id.tv_extpoint_02_01);
        TextView tv02_02 = v.findViewById(R.id.tv_extpoint_02_02);

        // decode the obfuscated month suffix
        short monthKey = (short) (SeededRandom.seed() ^ 0x7917);
        // Both values are the seed XORed with a constant and cut to their low 16 bits by the short
        // cast. A different seed gives a different suffix.
        short monthStep = (short) (SeededRandom.seed() ^ 0x768e);
        int[] monthChars = new int["L\ud66d".length()];
        CharCursor monthCursor = new CharCursor("L\ud66d");
        int monthLength = 0;
        while (monthCursor.hasNext()) {
            int ch = monthCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Java's * binds tighter than ^, so each char is shifted back by (index * monthStep) ^
            // monthKey; at index 0 only monthKey is subtracted, and at index 1 it is monthStep ^
            // monthKey.
            monthChars[monthLength] = codec.fromValue(codec.toValue(ch) - (monthLength * monthStep ^ monthKey));
            monthLength++;
        }
        // Only the first monthLength slots are used, so the string holds exactly as many chars as
        // the cursor returned.
        String monthSuffix = new String(monthChars, 0, monthLength);

        tv01_01.setText(mSsgpointMainVO.getExtMonth() + monthSuffix);

        // decode the obfuscated point suffix
        short pointKey = (short) (SeedSource.seed() ^ 0xffffe4b5);
        int[] pointChars = new int["\u0013B".length()];
        CharCursor pointCursor = new CharCursor("\u0013B");
        int pointLength = 0;
        while (pointCursor.hasNext()) {
            int ch = pointCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Unlike the month loop, the shift here grows by one per position: pointKey at index
            // 0, pointKey + 1 at index 1.
            pointChars[pointLength] = codec.fromValue(pointKey + pointLength + codec.toValue(ch));
            pointLength++;
        }
        String pointSuffix = new String(pointChars, 0, pointLength);

        // The raw point value is grouped for display first, and then the suffix is appended.
        tv01_02.setText(Utils.formatGroupedNumber(mSsgpointMainVO.getExtPoint()) + pointSuffix);

        // The second row reuses the suffixes decoded above, so both rows always end with the same
        // text.
        tv02_01.setText(mSsgpointMainVO.getExtMonth2() + monthSuffix);
        tv02_02.setText(Utils.formatGroupedNumber(mSsgpointMainVO.getExtPoint2()) + pointSuffix);

        new SSGAlertDialog.Builder(getContext()).setView(v).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    private void initView(View view) {
        setHeader(R.string.menu_shinsegae_point, view);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        llSsgPoint = view.findViewById(R.id.ll_ssgpoint);
        mBannerPanelMember = view.findViewById(R.id.layout_ssgpoint_banners);
        mBannerPanelMember.setClickListener(this);
        calBannerPanelMember();
        mBannerPanelAfficard = view.findViewById(R.id.layout_ssgpoint_banners_afficard);
        mBannerPanelAfficard.setOnBannerClickListener(this);
        calBannerPanelAfficard();
        mSvSsgPoint = view.findViewById(R.id.sv_ssgpoint);
        mPointGridView = view.findViewById(R.id.gv_point_menu);
        mPointGridView.setOnItemClickListener(this);
        mPointMenuModels = new ArrayList<>();
        // Each grid gets its own adapter, its own list and its own id: 1004, 1005 or 1006. The
        // list passed here is the field that later code fills.
        mPointMenuAdapter = new LifeMenuAdapter(getActivity(), 1004, mPointMenuModels);
        mPointGridView.setAdapter(mPointMenuAdapter);
        // applyDimension returns a float that the int cast truncates. For example, 69dp at density
        // 2.0 is 138px, and 85.5dp at density 3.0 is 256.5px, which becomes 256px.
        mPointGridViewHeight = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 69f, metrics));
        mPointGridViewHeightSpacing = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,25f,metrics));

        mPointGridViewSub = view.findViewById(R.id.gv_point_menu_sub);
        mPointGridViewSub.setOnItemClickListener(this);
        mPointMenuSubModels = new ArrayList<>();
        mPointMenuSubAdapter = new LifeMenuAdapter(getActivity(), 1005, mPointMenuSubModels);
        mPointGridViewSub.setAdapter(mPointMenuSubAdapter);
        // The sub grid uses a shorter row height of 39dp, compared with 69dp for the main grid and
        // 85.5dp for the club grid.
        mPointGridViewSubHeight = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 39f, metrics));

        mPointGridViewClub = view.findViewById(R.id.gv_point_menu_club);
        mPointGridViewClub.setOnItemClickListener(this);
        mPointMenuClubModels = new ArrayList<>();
        mPointMenuClubAdapter = new LifeMenuAdapter(getActivity(), 1006, mPointMenuClubModels);
        mPointGridViewClub.setAdapter(mPointMenuClubAdapter);
        mPointGridViewClubHeight = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 85.5f, metrics));

        mLlTitleA = view.findViewById(R.id.ll_titleA);
        mLlTitleA.setOnClickListener(this);
        mTvTitleA01 = view.findViewById(R.id.tv_titleA_01);
        mTvTitleA02 = view.findViewById(R.id.tv_titleA_02);
        mIvTitleAArrow = view.findViewById(R.id.iv_titleA_arrow);
        mLlTitleB = view.findViewById(R.id.ll_titleB);
        mLlTitleB.setOnClickListener(this);
        mTvTitleB01 = view.findViewById(R.id.tv_titleB_01);
        mTvTitleB02 = view.findViewById(R.id.tv_titleB_02);
        mIvTitleBArrow = view.findViewById(R.id.iv_titleB_arrow);
        mLlTitleC = view.findViewById(R.id.ll_titleC);
        mLlTitleC.setOnClickListener(this);
        mTvTitleC01 = view.findViewById(R.id.tv_titleC_01);
        mTvTitleC02 = view.findViewById(R.id.tv_titleC_02);
        mIvTitleCArrow = view.findViewById(R.id.iv_titleC_arrow);
        mTvSsgPointUbPoint = view.findViewById(R.id.tv_ssgpoint_ubpoint);
        mRlSsgPointBarcode = view.findViewById(R.id.rl_ssgpoint_barcode);
        mIvSsgPointBarcode = view.findViewById(R.id.iv_ssgpoint_barcode);
        mTvSsgPointBarcodeNum = view.findViewById(R.id.tv_ssgpoint_barcode_num);

        // The bitmap is requested at 255dp x 24dp, converted to pixels for the current screen.
        int width = Utils.dpToPx(getActivity(), 255f);
        int height = Utils.dpToPx(getActivity(), 24f);
        // 바코드이미지 생성 및 출력하기
        short barcodeKey = (short) (MersenneRandom.seed() ^ 0xffffbfc9);
        short barcodeOffset = (short) (MersenneRandom.seed() ^ 0xffffb636);
        int[] barcodeChars = new int["vutsrqponmlkjihg".length()];
        CharCursor barcodeCursor = new CharCursor("vutsrqponmlkjihg");
        int barcodeLength = 0;
        while (barcodeCursor.hasNext()) {
            int ch = barcodeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            // Each char is shifted by barcodeKey + index - barcodeOffset. The offset is fixed and
            // the index adds 1 per position.
            barcodeChars[barcodeLength] = codec.fromValue(barcodeKey + barcodeLength + codec.toValue(ch) - barcodeOffset);
            barcodeLength++;
        }
        // The barcode text is built from the decoded chars alone, not from any member data, so it
        // is the same on every initView call with the same seeds.
        Bitmap barcodeBitmap = Utils.createBarcodeBitmap(new String(barcodeChars, 0, barcodeLength), width, height);
        mIvSsgPointBarcode.setImageBitmap(barcodeBitmap);
        // An alpha of 50 out of 255 draws the barcode at about 20% opacity.
        mIvSsgPointBarcode.getDrawable().setAlpha(50);

        mLlSsgpointMember = view.findViewById(R.id.ll_ssgpoint_member);
        mLlSsgpointJoin = view.findViewById(R.id.ll_ssgpoint_join);
        mLlSsgpointJoin.setOnClickListener(this);
        mLlSsgpointRetry = view.findViewById(R.id.ll_ssgpoint_retry);
        mLlSsgpointRetry.setOnClickListener(this);
        mllSsgpointCall = view.findViewById(R.id.ll_ssgpoint_call);
        mllSsgpointCall.setOnClickListener(this);
        mRlSsgpointInfo = view.findViewById(R.id.rl_ssgpoint_info);
        mRlSsgpointInfo.setOnClickListener(this);
        mRlSsgpointCoalition = view.findViewById(R.id.rl_ssgpoint_coalition);
        mRlSsgpointCoalition.setOnClickListener(this);
        mLlSsgpointNotice = view.findViewById(R.id.ll_ssgpoint_notice);
        mLlSsgpointNotice.setOnClickListener(this);
        mLlSsgpointApp = view.findViewById(R.id.ll_ssgpoint_app);
        mLlSsgpointApp.setOnClickListener(this);
        mLlSsgpointFaq = view.findViewById(R.id.ll_ssgpoint_faq);
        mLlSsgpointFaq.setOnClickListener(this);

        llNetworkError = view.findViewById(R.id.ll_network_error);
        btnConnect = view.findViewById(R.id.btn_connect);
        btnConnect.setOnClickListener(this);

    }

    /**
     * The confirm dialog leaves the page only when the positive button is pressed. The negative
     * button just closes the dialog without navigating.
     */
    private void joinPopup(String message, final LifeMenuModel lifeMenuModel){
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(message)
                .setNegativeButton(R.string.negative_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // lifeMenuModel is final so this listener can capture it. It is the item
                        // that was passed in when the popup opened.
                        nextPage(lifeMenuModel);
                    }
                }).create().show();
    }
    /**
     * This version is information only: there is a single button, and its listener does nothing.
     */
    private void joinPopup2(String message){
        new SSGAlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
    }

}
