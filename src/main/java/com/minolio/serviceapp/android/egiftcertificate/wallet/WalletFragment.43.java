package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyRandom;
import integrity.KeyTable;
import integrity.MaskSource;
import app.integrity.RandomSource;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeededRandom;

/**
 * <pre>
 * WalletFragment.java
 *
 * 배너, 신용카드, 계좌 3개의 패널로 구성된 지갑 화면
 * </pre>
 */

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener{

    private BannerPanel mBannerPanel;

    /**
     * 신용카드지갑
     */
    private CreditCardPanel mMiddlePanel;

    /**
     * 계좌지갑
     */
    private DebitPanel mBottomPanel;

    private ArrayList<DebitModel> mDebits;

    private ArrayList<CardModel> mCards;

    private SecurePreferences mPreferences;

    private String mSsgCardFirmCd;
    private String mSsgCardAffiFirmNo;
    private String mSsgCardDispFirmCd;
    private String mSsgCardBinNo;
    private String mSsgCardAbnormalCd;

    private boolean mFidoFlag;
    private String mLocationShake;

    private Handler mHandler;

    WalletInterface mCallback;

    public interface WalletInterface{

        public void onClickMenu(int requestType);
        public void onClickMenuAndData(int requestType, Bundle bundle);
        public void onClickOpenMenuButton();
        public void onClickOpenNotiButton();
        public void setImportantNotice(Bundle bundle);
    }

    public void setCallback(WalletInterface callback) {
        mCallback = callback;
    }

    protected void sendEmptyMessageDelayed(int what, long delayMillis) {

        if(mHandler !=null){
            mHandler.sendEmptyMessageDelayed(what, delayMillis);
        }
    }

    protected void sendEmptyMessageDelayed(int what,Bundle bundle, long delayMillis) {

        if(mHandler !=null){

            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);

            mHandler.sendMessageDelayed(msg, delayMillis);
        } // end if

    }

    protected void sendMessage(int what) {

        if(mHandler !=null){
            mHandler.sendEmptyMessage(what);
        }
    }

    protected void sendMessage(int what,Bundle bundle) {

        if(mHandler !=null){
            Message msg = new Message();
            msg.what = what;
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        } // end if

    }

    /**
     * <pre>
     * 첫번째 카드로 세팅
     * </pre>
     */
    public void setMiddlePanelPageInit() {

        mMiddlePanel.onPageSelected(0);
        mMiddlePanel.moveToFirstPage();
    }

    public void setBottomPanelPageInit() {
        mBottomPanel.onPageSelected(0);
        mBottomPanel.resetToFirstPage();
    }

    /**
     * <pre>
     * 탭 변경시, 라스트 카드일 경우 첫번째 카드로 변경
     * </pre>
     */
    public void setMiddlePanelPageInitTab() {

        if (mCards != null && mCards.size() > 0 && mCards.size() == mMiddlePanel.getCurrentPage()) {
            setMiddlePanelPageInit();
        }
    }

    public void setBottomPanelPageInitTab() {

        if (mDebits != null && mDebits.size() > 0 && mDebits.size() == mBottomPanel.getCurrentPage()) {
            setBottomPanelPageInit();
        }
    }

    private OnWalletListener mWalletListener;

    public void setOnWalletListener(OnWalletListener listener) {
        this.mWalletListener = listener;
    }

    public void startAutoScroll() {
        if (mBannerPanel != null) {
            mBannerPanel.startAutoScroll();
        }
    }

    public void stopAutoScroll() {
        if (mBannerPanel != null) {
            mBannerPanel.stopAutoScroll();
        }
    }

    /**
     * <pre>
     * 등록된 카드가 SSG카드 일때
     * </pre>
     * @param message : 팝업 메시지
     */
    public void ssgCardPopup(String message){

        new SSGAlertDialog.Builder(getContext())
                .setMessage(message)
                .setNegativeButton(com.minolio.serviceapp.android.egiftcertificate.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        String ssgCardAbnormalCd = mSsgCardAbnormalCd;

                        // 비교할 이상 코드 문자열 복원
                        short key = (short) (MaskSource.seed() ^ 0x365e);
                        short key2 = (short) (MaskSource.seed() ^ 0x2046);
                        int[] decoded = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.nextChar();
                            CharCodec codec = CharCodec.forIndex(ch);
                            decoded[index] = codec.decode(codec.encode(ch) - (key + index) - key2);
                            index++;
                        }
                        if (new String(decoded, 0, index).equals(ssgCardAbnormalCd)) {
                            toggleMiddlePanel();
                        } else {
                            String ssgCardAbnormalCd2 = mSsgCardAbnormalCd;

                            short key3 = (short) (SeedState.seed() ^ 0xfffff0aa);
                            int[] decoded2 = new int["".length()];
                            CharCursor cursor2 = new CharCursor("");
                            int index2 = 0;
                            while (cursor2.hasNext()) {
                                int ch = cursor2.nextChar();
                                CharCodec codec = CharCodec.forIndex(ch);
                                decoded2[index2] = codec.decode(codec.encode(ch) - (key3 + index2));
                                index2++;
                            }
                            if (new String(decoded2, 0, index2).equals(ssgCardAbnormalCd2)) {
                                toggleMiddlePanel();

                            } else {
                                toggleMiddlePanel();
                                sendMessage(327705);
                            }
                        }

                    }
                })
                .setPositiveButton(com.minolio.serviceapp.android.egiftcertificate.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        toggleMiddlePanel();
                        sendMessage(327705);
                    }
                })
                .create().show();
    }

    /**
     * <pre>
     * SSG카드 정보를 담아 등록 메뉴 호출
     * </pre>
     */
    public void ssgCardReg(){

        Bundle data = new Bundle();

        // 번들 키와 로그 문자열 복원
        short key = (short) (RandomSource.seed() ^ 0xfffff074);
        int[] decoded = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded[index] = codec.decode(key + key + index + codec.encode(ch));
            index++;
        }
        String typeKey = new String(decoded, 0, index);

        short key2 = (short) (KeyRandom.seed() ^ 0x16c5);
        short key3 = (short) (KeyRandom.seed() ^ 0x2895);
        int[] decoded2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded2[index2] = codec.decode((index2 * key3 ^ key2) + codec.encode(ch));
            index2++;
        }
        data.putString(typeKey, new String(decoded2, 0, index2));

        short key4 = (short) (SeedSource.seed() ^ 0x3226);
        int[] decoded3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded3[index3] = codec.decode(key4 + key4 + key4 + index3 + codec.encode(ch));
            index3++;
        }
        data.putString(new String(decoded3, 0, index3), mSsgCardFirmCd);

        short key5 = (short) (SeedState.seed() ^ 0xffffae00);
        short key6 = (short) (SeedState.seed() ^ 0xffffc283);
        int[] decoded4 = new int["".length()];
        CharCursor cursor4 = new CharCursor("");
        int index4 = 0;
        while (cursor4.hasNext()) {
            int ch = cursor4.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int code = codec.encode(ch);
            decoded4[index4] = codec.decode((KeyTable.KEYS[index4 % KeyTable.KEYS.length] ^ key5 + key5 + index4 * key6) + code);
            index4++;
        }
        data.putString(new String(decoded4, 0, index4), mSsgCardAffiFirmNo);

        short key7 = (short) (SeedState.seed() ^ 0xffff97b3);
        int[] decoded5 = new int["".length()];
        CharCursor cursor5 = new CharCursor("");
        int index5 = 0;
        while (cursor5.hasNext()) {
            int ch = cursor5.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded5[index5] = codec.decode(codec.encode(ch) - (KeyTable.KEYS[index5 % KeyTable.KEYS.length] ^ key7 + index5));
            index5++;
        }
        data.putString(new String(decoded5, 0, index5), mSsgCardDispFirmCd);

        short key8 = (short) (SeededRandom.seed() ^ 0xffffc03a);
        int[] decoded6 = new int["".length()];
        CharCursor cursor6 = new CharCursor("");
        int index6 = 0;
        while (cursor6.hasNext()) {
            int ch = cursor6.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded6[index6] = codec.decode((key8 ^ index6) + codec.encode(ch));
            index6++;
        }
        data.putString(new String(decoded6, 0, index6), mSsgCardBinNo);

        short key9 = (short) (SeededRandom.seed() ^ 0xffff9d83);
        short key10 = (short) (SeededRandom.seed() ^ 0xffffabe4);
        int[] decoded7 = new int["".length()];
        CharCursor cursor7 = new CharCursor("");
        int index7 = 0;
        while (cursor7.hasNext()) {
            int ch = cursor7.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded7[index7] = codec.decode(codec.encode(ch) - (key9 + index7) - key10);
            index7++;
        }
        String str7 = new String(decoded7, 0, index7);
        Logger.logDebug(str7+mSsgCardFirmCd);

        short key11 = (short) (SeededRandom.seed() ^ 0xffff9234);
        int[] decoded8 = new int["".length()];
        CharCursor cursor8 = new CharCursor("");
        int index8 = 0;
        while (cursor8.hasNext()) {
            int ch = cursor8.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded8[index8] = codec.decode(codec.encode(ch) - (key11 + index8));
            index8++;
        }
        String str8 = new String(decoded8, 0, index8);
        Logger.logDebug(str8+mSsgCardAffiFirmNo);

        short key12 = (short) (KeyRandom.seed() ^ 0x67e0);
        short key13 = (short) (KeyRandom.seed() ^ 0x15f6);
        int[] decoded9 = new int["".length()];
        CharCursor cursor9 = new CharCursor("");
        int index9 = 0;
        while (cursor9.hasNext()) {
            int ch = cursor9.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded9[index9] = codec.decode(codec.encode(ch) - (key12 + index9) + key13);
            index9++;
        }
        String str9 = new String(decoded9, 0, index9);
        Logger.logDebug(str9+mSsgCardDispFirmCd);

        short key14 = (short) (SeedState.seed() ^ 0xfffff76f);
        short key15 = (short) (SeedState.seed() ^ 0xffffcea2);
        int[] decoded10 = new int["".length()];
        CharCursor cursor10 = new CharCursor("");
        int index10 = 0;
        while (cursor10.hasNext()) {
            int ch = cursor10.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded10[index10] = codec.decode(codec.encode(ch) - (KeyTable.KEYS[index10 % KeyTable.KEYS.length] ^ index10 * key15 + key14));
            index10++;
        }
        String str10 = new String(decoded10, 0, index10);
        Logger.logDebug(str10+mSsgCardBinNo);

        mCallback.onClickMenuAndData(23013,data);
    }

    /**
     * <pre>
     * 저장된 흔들기 설정과 위치 권한을 확인하여
     * 위치를 확인하거나 기본 좌표(0, 0)로 흔들기 위치 전송
     * </pre>
     */
    public void sendShakeLocation(){

        SecurePreferences preferences = mPreferences;

        // 환경설정 키, 기본값, 비교값 복원
        short key = (short) (KeyRandom.seed() ^ 0x6f7c);
        int[] decoded = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int code = codec.encode(ch);
            decoded[index] = codec.decode((KeyTable.KEYS[index % KeyTable.KEYS.length] ^ key + key + index) + code);
            index++;
        }
        String prefKey = new String(decoded, 0, index);

        short key2 = (short) (SeedSource.seed() ^ 0x451c);
        int[] decoded2 = new int["".length()];
        CharCursor cursor2 = new CharCursor("");
        int index2 = 0;
        while (cursor2.hasNext()) {
            int ch = cursor2.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded2[index2] = codec.decode(codec.encode(ch) - (key2 + key2 + index2));
            index2++;
        }
        String shakeValue = preferences.getString(prefKey, new String(decoded2, 0, index2));

        short key3 = (short) (RandomSource.seed() ^ 0xffffb1ad);
        short key4 = (short) (RandomSource.seed() ^ 0xffffc2b9);
        int[] decoded3 = new int["".length()];
        CharCursor cursor3 = new CharCursor("");
        int index3 = 0;
        while (cursor3.hasNext()) {
            int ch = cursor3.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded3[index3] = codec.decode(key3 + index3 + codec.encode(ch) + key4);
            index3++;
        }
        String expected = new String(decoded3, 0, index3);

        if (shakeValue.equals(expected)) {

            String[] permissions = new String[1];

            short key5 = (short) (KeyRandom.seed() ^ 0x59bb);
            int[] decoded4 = new int["".length()];
            CharCursor cursor4 = new CharCursor("");
            int index4 = 0;
            while (cursor4.hasNext()) {
                int ch = cursor4.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                decoded4[index4] = codec.decode(codec.encode(ch) - (key5 + key5 + key5 + index4));
                index4++;
            }
            permissions[0] = new String(decoded4, 0, index4);

            if (Utils.hasPermission(getActivity(), permissions[0])) {

                mLocationShake = expected;
                checkLocation();

            } else {
                sendLocationShake(0.0, 0.0);
            } // end inner if--else

        } else {
            sendLocationShake(0.0, 0.0);
        } // end if--else

    }

    /**
     * <pre>
     * 지문인증 시작을 알리는 로그
     * </pre>
     */
    public void startFingerPrint() {

        short key = (short) (SeedSource.seed() ^ 0x8ac);
        short key2 = (short) (SeedSource.seed() ^ 0x64da);
        int[] decoded = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded[index] = codec.decode(codec.encode(ch) - (index * key2 ^ key));
            index++;
        }
        String str = new String(decoded, 0, index);
        Logger.logDebug(str + this.mFidoFlag);
    }

    /**
     * <pre>
     * 지문인증 종료를 알리는 로그
     * </pre>
     */
    public void stopFingerPrint() {

        short key = (short) (KeyRandom.seed() ^ 0x3235);
        int[] decoded = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            decoded[index] = codec.decode(key + index + codec.encode(ch));
            index++;
        }
        Logger.logDebug(new String(decoded, 0, index));
    }

}
