package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BannerModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitRemittanceModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EMoneyModel;
import com.minolio.serviceapp.android.egiftcertificate.config.NotificationServiceManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {
    private BannerPanel mBannerPanel;
    private SSGMoneyPanel mTopPanel;
    private CreditCardPanel mMiddlePanel;
    private DebitPanel mBottomPanel;
    private BarcodePanel mBarcodePanel;

    private LinearLayout llNetworkError;
    private View mOpenedView;

    private boolean mNotiPermissonAlert;

    private ArrayList<CardModel> mCards;
    private DebitRemittanceModel mDebitRemittanceModel;
    private String mEmoneyCardNo;
    private String availablePrice;

    private long mLastClickTime = 0;


    /**
     * 송금이체 이동
     */
    public void checkPasswordRemittance(int requestCode , DebitRemittanceModel debitRemittanceModel) {
        mDebitRemittanceModel = debitRemittanceModel;

        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
            return;
        }

        mLastClickTime = SystemClock.elapsedRealtime();

        short actionKey = (short) (SeededRandom2.getRandomSeed() ^ 0x5c7e);
        short actionStep = (short) (SeededRandom2.getRandomSeed() ^ 0x40bf);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.of(ch);
            actionCodes[actionLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionLength * actionStep + actionKey));
            actionLength++;
        }
        Intent intent = new Intent(new String(actionCodes, 0, actionLength));

        short typeKey = (short) (SeededRandom.getRandomInt() ^ 0xffff8120);
        short typeStep = (short) (SeededRandom.getRandomInt() ^ 0xffff9e43);
        int[] typeCodes = new int["".length()];
        CharCursor typeCursor = new CharCursor("");
        int typeLength = 0;
        while (typeCursor.hasNext()) {
            int ch = typeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            typeCodes[typeLength] = codec.encode(codec.decode(ch) - (typeLength * typeStep ^ typeKey));
            typeLength++;
        }
        intent.putExtra(new String(typeCodes, 0, typeLength) , 2);

        short returnKey = (short) (RandomSource.nextInt2() ^ 0x36b3);
        int[] returnCodes = new int["".length()];
        CharCursor returnCursor = new CharCursor("");
        int returnLength = 0;
        while (returnCursor.hasNext()) {
            int ch = returnCursor.next();
            CharCodec codec = CharCodec.of(ch);
            returnCodes[returnLength] = codec.encode(returnKey + returnLength + codec.decode(ch));
            returnLength++;
        }
        intent.putExtra(new String(returnCodes, 0, returnLength), 5);

        short purposeKey = (short) (SeededRandom.getRandomInt() ^ 0xffffae64);
        short purposeStep = (short) (SeededRandom.getRandomInt() ^ 0xffffbe0c);
        int[] purposeCodes = new int["".length()];
        CharCursor purposeCursor = new CharCursor("");
        int purposeLength = 0;
        while (purposeCursor.hasNext()) {
            int ch = purposeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            purposeCodes[purposeLength] = codec.encode(purposeKey + purposeLength + codec.decode(ch) - purposeStep);
            purposeLength++;
        }
        intent.putExtra(new String(purposeCodes, 0, purposeLength) , 1);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startActivityForResult(intent , requestCode);
    }


    /**
     * 열려있는 패널을 접는다.
     */
    public void closeAllPanel() {
        short logKey = (short) (SeedSource.nextSeed() ^ 0xffff8cfa);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.of(ch);
            logCodes[logLength] = codec.encode(codec.decode(ch) - (logKey ^ logLength));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength));
        if(getActivity() == null) {
            return;
        }
        if (mBarcodePanel.isOpen()) {
            mBarcodePanel.close();
        }
        if (mOpenedView != null) {
            cancelBarcodeRequest();

            // Close panels .
            mTopPanel.resetPanel(mOpenedView == mTopPanel);
            mMiddlePanel.resetPanel(mOpenedView == mMiddlePanel);
            mBottomPanel.resetPanelClosed(mOpenedView == mBottomPanel);

            // Toggle Menu Button Color .
            toggleMenuButtonColor(false);

            mOpenedView = null;

            ((WalletActivity) getActivity()).layoutOrder(View.VISIBLE);
            ((WalletActivity) getActivity()).layoutVisible(View.VISIBLE);
        }

        setOnBrightness(false);
    }


    protected void drawWalletData(Bundle bundle) {
        mBannerPanel.setVisibility(View.VISIBLE);
        mTopPanel.setVisibility(View.VISIBLE);
        mMiddlePanel.setVisibility(View.VISIBLE);
        mBottomPanel.setVisibility(View.VISIBLE);
        llNetworkError.setVisibility(View.GONE);

        if (bundle == null) {
            return;
        }


        // ssg 머니
        short moneyKeySeed = (short) (SeedSource.nextSeed() ^ 0xffffcf66);
        int[] moneyKeyCodes = new int["".length()];
        CharCursor moneyKeyCursor = new CharCursor("");
        int moneyKeyLength = 0;
        while (moneyKeyCursor.hasNext()) {
            int ch = moneyKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.decode(ch);
            moneyKeyCodes[moneyKeyLength] = codec.encode((KeyTable.KEYS[moneyKeyLength % KeyTable.KEYS.length] ^ moneyKeySeed + moneyKeySeed + moneyKeyLength) + code);
            moneyKeyLength++;
        }
        String moneyKey = new String(moneyKeyCodes, 0, moneyKeyLength);
        if (bundle.containsKey(moneyKey)) {
            EMoneyModel eMoneyModel = bundle.getParcelable(moneyKey);
            mEmoneyCardNo = eMoneyModel.getMainCard();
            mTopPanel.setEMoneyModel(eMoneyModel);

            short key = (short)( SeedRegistry.getSeed() ^ 0xfffff1d0);
            int[] flagCodes = new int["".length()];
            CharCursor flagCursor = new CharCursor("");
            int flagLength = 0;
            while (flagCursor.hasNext()) {
                int ch = flagCursor.next();
                CharCodec codec = CharCodec.of(ch);
                flagCodes[flagLength] = codec.encode(codec.decode(ch) - (key + key + flagLength));
                flagLength++;
            }
            if(new String(flagCodes, 0, flagLength).equals(eMoneyModel.getMoneyLimitYn())){

                availablePrice = eMoneyModel.getMoneyUseAmt();
            }
            else{
                availablePrice = eMoneyModel.getAvailablePrice();
            }

            short priceKey = (short) (RandomSource.nextInt2() ^ 0x1074);
            short priceStep = (short) (RandomSource.nextInt2() ^ 0x2307);
            int[] priceCodes = new int["".length()];
            CharCursor priceCursor = new CharCursor("");
            int priceLength = 0;
            while (priceCursor.hasNext()) {
                int ch = priceCursor.next();
                CharCodec codec = CharCodec.of(ch);
                priceCodes[priceLength] = codec.encode(priceKey + priceLength + codec.decode(ch) + priceStep);
                priceLength++;
            }
            AppManager.getPreferece()
                    .edit().putString(new String(priceCodes, 0, priceLength) , availablePrice)
                    .commit();

            if (Build.VERSION.SDK_INT >= 33) {
                short permKey = (short) (SeedSource.nextSeed() ^ 0xffffb4cf);
                int[] permCodes = new int["".length()];
                CharCursor permCursor = new CharCursor("");
                int permLength = 0;
                while (permCursor.hasNext()) {
                    int ch = permCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    permCodes[permLength] = codec.encode(codec.decode(ch) - (permKey + permKey + permKey + permLength));
                    permLength++;
                }
                String noti = new String(permCodes, 0, permLength);

                if(!Utils.hasPermission(getActivity(), noti)){
                    mNotiPermissonAlert = true;
                    ActivityCompat.requestPermissions(getActivity(), new String[]{noti}, 25);
                }
                else{
                    new NotificationServiceManager(getActivity(), 1);
                }

            }
            else{

                new NotificationServiceManager(getActivity(), 1);
            }


        }

        short drawKey = (short) (SeedSource.nextSeed() ^ 0xffff95fc);
        int[] drawCodes = new int["".length()];
        CharCursor drawCursor = new CharCursor("");
        int drawLength = 0;
        while (drawCursor.hasNext()) {
            int ch = drawCursor.next();
            CharCodec codec = CharCodec.of(ch);
            drawCodes[drawLength] = codec.encode(drawKey + drawKey + drawLength + codec.decode(ch));
            drawLength++;
        }
        Logger.logDebug(new String(drawCodes, 0, drawLength) + (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));

        short bannerKeySeed = (short) (MersenneRandom.nextInt() ^ 0xffffce21);
        short bannerKeyStep = (short) (MersenneRandom.nextInt() ^ 0xffff9bb7);
        int[] bannerKeyCodes = new int["".length()];
        CharCursor bannerKeyCursor = new CharCursor("");
        int bannerKeyLength = 0;
        while (bannerKeyCursor.hasNext()) {
            int ch = bannerKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            bannerKeyCodes[bannerKeyLength] = codec.encode((bannerKeyLength * bannerKeyStep ^ bannerKeySeed) + codec.decode(ch));
            bannerKeyLength++;
        }
        String bannerKey = new String(bannerKeyCodes, 0, bannerKeyLength);
        if (bundle.containsKey(bannerKey)) {
            ArrayList<BannerModel> banners = bundle.getParcelableArrayList(bannerKey);

            boolean isBannerDiff = false;
            if (banners.size() != mBannerPanel.getItemCount()) {
                isBannerDiff = true;
            } else {
                for (int i = 0; i < banners.size(); i++) {
                    short imgKey = (short) (SeededRandom2.getRandomSeed() ^ 0x3bad);
                    int[] imgCodes = new int["".length()];
                    CharCursor imgCursor = new CharCursor("");
                    int imgLength = 0;
                    while (imgCursor.hasNext()) {
                        int ch = imgCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        imgCodes[imgLength] = codec.encode(imgKey + imgKey + imgKey + imgLength + codec.decode(ch));
                        imgLength++;
                    }
                    Logger.logDebug(new String(imgCodes, 0, imgLength)
                            + banners.get(i).getImageUrl());

                    short linkKey = (short) (MersenneRandom.nextInt() ^ 0xffff9a19);
                    short linkStep = (short) (MersenneRandom.nextInt() ^ 0xfffffb90);
                    int[] linkCodes = new int["".length()];
                    CharCursor linkCursor = new CharCursor("");
                    int linkLength = 0;
                    while (linkCursor.hasNext()) {
                        int ch = linkCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        int code = codec.decode(ch);
                        linkCodes[linkLength] = codec.encode((KeyTable.KEYS[linkLength % KeyTable.KEYS.length] ^ linkKey + linkKey + linkLength * linkStep) + code);
                        linkLength++;
                    }
                    Logger.logDebug(new String(linkCodes, 0, linkLength)
                            + banners.get(i).getLinkUrl());

                    String newImgUrl = banners.get(i).getImageUrl();
                    String curImgUrl = mBannerPanel.getImageUrlAt(i);

                    if (!TextUtils.isEmpty(newImgUrl)
                            && !TextUtils.isEmpty(curImgUrl)
                            && !newImgUrl.equals(curImgUrl)) {
                        isBannerDiff = true;
                    }
                }
            }

            short diffKey = (short) (SeededRandom2.getRandomSeed() ^ 0x4a8c);
            int[] diffCodes = new int["".length()];
            CharCursor diffCursor = new CharCursor("");
            int diffLength = 0;
            while (diffCursor.hasNext()) {
                int ch = diffCursor.next();
                CharCodec codec = CharCodec.of(ch);
                diffCodes[diffLength] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[diffLength % KeyTable.KEYS.length] ^ diffKey + diffLength));
                diffLength++;
            }
            Logger.logDebug(new String(diffCodes, 0, diffLength) + isBannerDiff);

            if (banners.size() != 0) {

                if (isBannerDiff) {
                    mBannerPanel.showPager();
                    mBannerPanel.setBanners(banners);
                    mBannerPanel.refresh();
                    mBannerPanel.startAutoScroll();
                }

            } else {
                mBannerPanel.showEmptyPage();
            }
        } else {

            mBannerPanel.showEmptyPage();

        }

        short bannerTimeKey = (short) (SeededRandom2.getRandomSeed() ^ 0x1aa0);
        int[] bannerTimeCodes = new int["".length()];
        CharCursor bannerTimeCursor = new CharCursor("");
        int bannerTimeLength = 0;
        while (bannerTimeCursor.hasNext()) {
            int ch = bannerTimeCursor.next();
            CharCodec codec = CharCodec.of(ch);
            bannerTimeCodes[bannerTimeLength] = codec.encode((bannerTimeKey ^ bannerTimeLength) + codec.decode(ch));
            bannerTimeLength++;
        }
        Logger.logDebug(new String(bannerTimeCodes, 0, bannerTimeLength) + (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));


        short cardsKey = (short) (SeedState.getKey() ^ 0xfffff198);
        short cardsStep = (short) (SeedState.getKey() ^ 0xffffcf13);
        int[] cardsCodes = new int["".length()];
        CharCursor cardsCursor = new CharCursor("");
        int cardsLength = 0;
        while (cardsCursor.hasNext()) {
            int ch = cardsCursor.next();
            CharCodec codec = CharCodec.of(ch);
            cardsCodes[cardsLength] = codec.encode(codec.decode(ch) - (cardsKey + cardsLength) - cardsStep);
            cardsLength++;
        }
        String cardsBundleKey = new String(cardsCodes, 0, cardsLength);
        if (bundle.containsKey(cardsBundleKey)) {
            mCards = bundle.getParcelableArrayList(cardsBundleKey);

            mMiddlePanel.setCards(mCards);

            if (mCards.size() > 0 && mCards.size() == mMiddlePanel.getCurrentPage()) {
                setMiddlePanelPageInit();
            }
        }

        short bottomKey = (short) (SeedSource.nextSeed() ^ 0xffffff39);
        int[] bottomCodes = new int["".length()];
        CharCursor bottomCursor = new CharCursor("");
        int bottomLength = 0;
        while (bottomCursor.hasNext()) {
            int ch = bottomCursor.next();
            CharCodec codec = CharCodec.of(ch);
            bottomCodes[bottomLength] = codec.encode(codec.decode(ch) - (bottomKey + bottomLength));
            bottomLength++;
        }
        Logger.logDebug(new String(bottomCodes, 0, bottomLength) +
                (System.currentTimeMillis() - ((WalletActivity) getActivity()).mStartTime));

        sendMessage(327713, bundle);

    }
}
