package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.toolbox.ImageLoader;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.EmPopupModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.CardImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.DebitImageHelper;
import com.minolio.serviceapp.android.egiftcertificate.utils.EncodeUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGNetworkImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeyTable;
import app.integrity.RandomSource;
import codec.SeedProvider;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {
    private DebitPanel mBottomPanel;
    private CreditCardPanel mMiddlePanel;
    private SSGMoneyPanel mTopPanel;
    private BarcodePanel mBarcodePanel;
    private View mOpenedView;
    private boolean bMiddleExpandBarcodeZoom;
    private boolean bBottomExpandBarcodeZoom;
    private ArrayList<CardModel> mCards;
    private ArrayList<DebitModel> mDebits;
    private int mDebitListTotalCnt;
    private String mSideBarBannerUrl;
    private SSGAlertDialog eventPopupListDialog;
    private boolean forcePopupListFlag;
    private WindowManager.LayoutParams layout;

    public void exitPopupList(EmPopupModel model) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_main_exit_popup_dialog, null, false);
        final SSGNetworkImageView imageView = (SSGNetworkImageView) view.findViewById(R.id.popup_image);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                eventPopupListClick(model);
            }
        });

        short prefixKey = (short) (SeedProvider.seed() ^ 0x7390);
        short prefixStep = (short) (SeedProvider.seed() ^ 0x6ca3);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixLength * prefixStep ^ prefixKey));
            prefixLength++;
        }
        String imageUrl = new String(prefixCodes, 0, prefixLength) + model.getRegImg();

        ImageLoader imageLoader = AppManager.getImageLoader();
        imageView.setImageUrl(EncodeUtil.encodeHangul(imageUrl), imageLoader);

        String okString = getResources().getString(R.string.detail);
        short linkTypeKey = (short) (SeedRegistry.seed() ^ 0x14b3);
        int[] linkTypeCodes = new int["".length()];
        CharCursor linkTypeCursor = new CharCursor("");
        int linkTypeLength = 0;
        while (linkTypeCursor.hasNext()) {
            int ch = linkTypeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            linkTypeCodes[linkTypeLength] = codec.fromCode(linkTypeKey + linkTypeLength + codec.toCode(ch));
            linkTypeLength++;
        }
        if(new String(linkTypeCodes, 0, linkTypeLength).equals(model.getLinkUrlUseTyp())) {
            okString = getResources().getString(R.string.close);
        }

        eventPopupListDialog = new SSGAlertDialog.Builder(getContext())
                .setView(view)
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        SSGToast.cancelToast();
                        if (AppManager.isRunV3()) {

                            AppManager.stopV3MobilePlus();
                        }

                        removeLocation();
                        getActivity().finish();
                    }
                })
                .create();

        eventPopupListDialog.show();

        /*-------------------------
         * 팝업 ID 메시지 전송
         *-------------------------
         */
        Bundle data = new Bundle();
        short popupIdKey = (short) (SeedSource.seed() ^ 0xffffbc32);
        short popupIdStep = (short) (SeedSource.seed() ^ 0xffff9800);
        int[] popupIdCodes = new int["".length()];
        CharCursor popupIdCursor = new CharCursor("");
        int popupIdLength = 0;
        while (popupIdCursor.hasNext()) {
            int ch = popupIdCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            popupIdCodes[popupIdLength] = codec.fromCode(popupIdKey + popupIdLength + codec.toCode(ch) - popupIdStep);
            popupIdLength++;
        }
        data.putString(new String(popupIdCodes, 0, popupIdLength), model.getPopupId());

        short extraNameKey = (short) (SeedSource.seed() ^ 0xffffd045);
        int[] extraNameCodes = new int["".length()];
        CharCursor extraNameCursor = new CharCursor("");
        int extraNameLength = 0;
        while (extraNameCursor.hasNext()) {
            int ch = extraNameCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            extraNameCodes[extraNameLength] = codec.fromCode(codec.toCode(ch) - (extraNameKey ^ extraNameLength));
            extraNameLength++;
        }
        String extraName = new String(extraNameCodes, 0, extraNameLength);

        short extraValueKey = (short) (SeedState.seed() ^ 0xffffa0df);
        int[] extraValueCodes = new int["".length()];
        CharCursor extraValueCursor = new CharCursor("");
        int extraValueLength = 0;
        while (extraValueCursor.hasNext()) {
            int ch = extraValueCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            extraValueCodes[extraValueLength] = codec.fromCode((KeyTable.keys[extraValueLength % KeyTable.keys.length] ^ extraValueKey + extraValueKey + extraValueLength) + code);
            extraValueLength++;
        }
        data.putString(extraName, new String(extraValueCodes, 0, extraValueLength));
        sendMessage(328705, data);
    }

    @Override
    public void expandBarcodeZoom(OnPanelListener.PaymentType type, String barcodeNo, long cacheTime, String number, String name, String finishcardNo, String phoneNo, String txNaNumber) {
        short logKey = (short) (SeedState.seed() ^ 0xffff85b8);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLength] = codec.fromCode(codec.toCode(ch) - (logKey + logKey + logLength));
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength) + finishcardNo);
        int paymentType = type.ordinal();
        switch(paymentType) {
            case 0:
                if(mOpenedView == mTopPanel) {
                    mBarcodePanel.show(barcodeNo,
                            cacheTime,
                            number,
                            R.drawable.img_shome_slogo,
                            null,
                            null,
                            null,
                            null,
                            0,
                            0,
                            "",
                            "",
                            mTopPanel.getEMoneyModel());
                }
                break;
            default:
                short cardCodeKey = (short) (RandomSource.seed() ^ 0xffffe9b7);
                short cardCodeStep = (short) (RandomSource.seed() ^ 0xffff8980);
                int[] cardCodeCodes = new int["".length()];
                CharCursor cardCodeCursor = new CharCursor("");
                int cardCodeLength = 0;
                while (cardCodeCursor.hasNext()) {
                    int ch = cardCodeCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    cardCodeCodes[cardCodeLength] = codec.fromCode(cardCodeKey + cardCodeLength + codec.toCode(ch) + cardCodeStep);
                    cardCodeLength++;
                }
                String defaultCardCode = new String(cardCodeCodes, 0, cardCodeLength);
                switch(paymentType) {
                    case 1:
                        if(!bMiddleExpandBarcodeZoom) return;
                        int imageHeder = defaultCardCode.equals(finishcardNo) ? -99 : CardImageHelper.getLogo3Res(finishcardNo);
                        mBarcodePanel.show(barcodeNo,
                                cacheTime,
                                number,
                                imageHeder,
                                name,
                                mMiddlePanel.getCurrentPanelItem().getCardModel().getCardNickNm(),
                                phoneNo,
                                txNaNumber,
                                1,
                                mMiddlePanel.getCurrentPanelItem().getCouponStatus(),
                                mMiddlePanel.getCurrentPanelItem().getCardModel().getSsgpayCouponOnMsg(),
                                mMiddlePanel.getCurrentPanelItem().getCardModel().getSsgpayCouponOffMsg(),
                                mTopPanel.getEMoneyModel());
                        break;
                    case 2:
                        if(!bMiddleExpandBarcodeZoom) return;
                        int imageHeder2 = defaultCardCode.equals(finishcardNo) ? -99 : CardImageHelper.getLogo3Res(finishcardNo);
                        mBarcodePanel.show(barcodeNo,
                                cacheTime,
                                number,
                                imageHeder2,
                                name,
                                mMiddlePanel.getCurrentPanelItem().getCardModel().getCardNickNm(),
                                phoneNo,
                                txNaNumber,
                                2,
                                mMiddlePanel.getCurrentPanelItem().getCouponStatus(),
                                mMiddlePanel.getCurrentPanelItem().getCardModel().getSsgpayCouponOnMsg(),
                                mMiddlePanel.getCurrentPanelItem().getCardModel().getSsgpayCouponOffMsg(),
                                mTopPanel.getEMoneyModel());
                        break;
                    case 3:
                        if(!bBottomExpandBarcodeZoom) return;
                        mBarcodePanel.show(barcodeNo,
                                cacheTime,
                                number,
                                DebitImageHelper.getBankLogoResId(finishcardNo),
                                name,
                                mBottomPanel.getCurrentPanelItem().getDebitModel().getDebitFirmNm(),
                                phoneNo,
                                txNaNumber,
                                3,
                                0,
                                "",
                                "",
                                mTopPanel.getEMoneyModel());
                        break;
                    case 4:
                        if(!bBottomExpandBarcodeZoom) return;
                        mBarcodePanel.show(barcodeNo,
                                cacheTime,
                                number,
                                DebitImageHelper.getBankLogoResId(finishcardNo),
                                name,
                                mBottomPanel.getCurrentPanelItem().getDebitModel().getDebitFirmNm(),
                                phoneNo,
                                txNaNumber,
                                4,
                                0,
                                "",
                                "",
                                mTopPanel.getEMoneyModel());
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    public void forcePopupList(EmPopupModel model) {

        /*-----------------------------
         * 강제 팝업 노출 Flag
         *-----------------------------
         */
        forcePopupListFlag = true;

        View view = getActivity().getLayoutInflater().inflate(R.layout.layout_main_event_popup_dialog, null, false);
        final SSGNetworkImageView imageView = (SSGNetworkImageView) view.findViewById(R.id.popup_image);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                forcePopupListFlag = false;
                eventPopupListClick(model);
            }
        });

        short prefixKey = (short) (SeedRegistry.seed() ^ 0xe57);
        int[] prefixCodes = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            prefixCodes[prefixLength] = codec.fromCode(codec.toCode(ch) - (prefixKey + prefixKey + prefixKey + prefixLength));
            prefixLength++;
        }
        String imageUrl = new String(prefixCodes, 0, prefixLength) + model.getRegImg();

        ImageLoader imageLoader = AppManager.getImageLoader();

        imageView.setImageUrl(EncodeUtil.encodeHangul(imageUrl), imageLoader);

        short linkTypeKey = (short) (RandomSource.seed() ^ 0xffffb39a);
        int[] linkTypeCodes = new int["".length()];
        CharCursor linkTypeCursor = new CharCursor("");
        int linkTypeLength = 0;
        while (linkTypeCursor.hasNext()) {
            int ch = linkTypeCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            linkTypeCodes[linkTypeLength] = codec.fromCode(linkTypeKey + linkTypeKey + linkTypeLength + codec.toCode(ch));
            linkTypeLength++;
        }
        String okString = new String(linkTypeCodes, 0, linkTypeLength).equals(model.getLinkUrlUseTyp())
                ? getString(R.string.exit_app)
                : getString(R.string.positive_text);

        eventPopupListDialog = new SSGAlertDialog.Builder(getContext())
                .setView(view)
                .setPositiveButton(okString, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        forcePopupListFlag = false;
                        eventPopupListClick(model);
                    }
                })
                .create();

        eventPopupListDialog.show();
    }

    public DebitPanel getBottomPanel() {

        return mBottomPanel;
    }

    public ArrayList<CardModel> getCardList() {
        return mCards;
    }

    public ArrayList<DebitModel> getDebitList() {
        return mDebits;
    }

    public int getDebitListTotalCnt() {
        return mDebitListTotalCnt;
    }

    public CreditCardPanel getMiddlePanel() {

        return mMiddlePanel;
    }

    public String getSideBarUrl() {
        return mSideBarBannerUrl;
    }

    public SSGMoneyPanel getTopPanel() {

        return mTopPanel;
    }

    public void goNotificationSetting() {
        Intent intent = new Intent();
        short actionKey = (short) (SeedProvider.seed() ^ 0x43ba);
        short actionStep = (short) (SeedProvider.seed() ^ 0xfc);
        int[] actionCodes = new int["".length()];
        CharCursor actionCursor = new CharCursor("");
        int actionLength = 0;
        while (actionCursor.hasNext()) {
            int ch = actionCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            actionCodes[actionLength] = codec.fromCode((actionLength * actionStep ^ actionKey) + codec.toCode(ch));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);
        if (Build.VERSION.SDK_INT >= 26) {
            intent.setAction(action);
            String packageName = getActivity().getPackageName();
            short packageKey = (short) (SeedRegistry.seed() ^ 0x2602);
            int[] packageCodes = new int["".length()];
            CharCursor packageCursor = new CharCursor("");
            int packageLength = 0;
            while (packageCursor.hasNext()) {
                int ch = packageCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                packageCodes[packageLength] = codec.fromCode(packageKey + packageKey + packageKey + packageLength + codec.toCode(ch));
                packageLength++;
            }
            intent.putExtra(new String(packageCodes, 0, packageLength), packageName);
        } else {
            intent.setAction(action);
            String packageName = getActivity().getPackageName();
            short packageKey = (short) (RandomSource.seed() ^ 0xffffbb6c);
            short packageStep = (short) (RandomSource.seed() ^ 0xffffb4b4);
            int[] packageCodes = new int["".length()];
            CharCursor packageCursor = new CharCursor("");
            int packageLength = 0;
            while (packageCursor.hasNext()) {
                int ch = packageCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                int code = codec.toCode(ch);
                packageCodes[packageLength] = codec.fromCode((KeyTable.keys[packageLength % KeyTable.keys.length] ^ packageKey + packageKey + packageLength * packageStep) + code);
                packageLength++;
            }
            intent.putExtra(new String(packageCodes, 0, packageLength), packageName);

            ApplicationInfo applicationInfo = getActivity().getApplicationInfo();
            short classNameKey = (short) (SeedProvider.seed() ^ 0x3cbd);
            int[] classNameCodes = new int["".length()];
            CharCursor classNameCursor = new CharCursor("");
            int classNameLength = 0;
            while (classNameCursor.hasNext()) {
                int ch = classNameCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                classNameCodes[classNameLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[classNameLength % KeyTable.keys.length] ^ classNameKey + classNameLength));
                classNameLength++;
            }
            String className = new String(classNameCodes, 0, classNameLength);

            short fieldNameKey = (short) (SeededRandom.seed() ^ 0xffff8867);
            int[] fieldNameCodes = new int["".length()];
            CharCursor fieldNameCursor = new CharCursor("");
            int fieldNameLength = 0;
            while (fieldNameCursor.hasNext()) {
                int ch = fieldNameCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                fieldNameCodes[fieldNameLength] = codec.fromCode((fieldNameKey ^ fieldNameLength) + codec.toCode(ch));
                fieldNameLength++;
            }
            String fieldName = new String(fieldNameCodes, 0, fieldNameLength);

            // applicationInfo 의 필드 값을 리플렉션으로 조회
            Object fieldValue = null;
            try {
                Class<?> infoClass = Class.forName(className);
                Field field;
                if (1 != 0) {
                    field = infoClass.getField(fieldName);
                } else {
                    field = infoClass.getDeclaredField(fieldName);
                }
                field.setAccessible(true);
                fieldValue = field.get(applicationInfo);
            } catch (Throwable e) {}
            int intValue = (Integer) fieldValue;

            short extraKey = (short) (SeededRandom.seed() ^ 0xffff9f6c);
            short extraStep = (short) (SeededRandom.seed() ^ 0xffffc6aa);
            int[] extraCodes = new int["".length()];
            CharCursor extraCursor = new CharCursor("");
            int extraLength = 0;
            while (extraCursor.hasNext()) {
                int ch = extraCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                extraCodes[extraLength] = codec.fromCode(codec.toCode(ch) - (extraKey + extraLength) - extraStep);
                extraLength++;
            }
            intent.putExtra(new String(extraCodes, 0, extraLength), intValue);
        }

        startActivity(intent);
    }

    public void initFingerPrint() {
        short messageKey = (short) (SeedRegistry.seed() ^ 0x14f0);
        int[] messageCodes = new int["".length()];
        CharCursor messageCursor = new CharCursor("");
        int messageLength = 0;
        while (messageCursor.hasNext()) {
            int ch = messageCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            messageCodes[messageLength] = codec.fromCode(codec.toCode(ch) - (messageKey + messageLength));
            messageLength++;
        }
        Logger.logDebug(new String(messageCodes, 0, messageLength));
    }

    public boolean isBottomPanelOpen() {

        return mOpenedView == mBottomPanel;
    }

    public boolean isMiddlePanelOpen() {

        return mOpenedView == mMiddlePanel;
    }

    public boolean isTopPanelOpen() {

        return mOpenedView == mTopPanel;
    }
}
