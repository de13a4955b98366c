package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.RandomSeed;
import app.integrity.RandomSource;
import integrity.SeedHolder;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedValue;
import app.integrity.SeededRandom;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

    private SecurePreferences mPreferences;

    private CreditCardPanel mMiddlePanel;

    private DebitPanel mBottomPanel;

    private SSGMoneyPanel mTopPanel;

    private View mOpenedView;

    private BarcodePanel mBarcodePanel;

    private boolean bMiddleExpandBarcodeZoom;

    private boolean bBottomExpandBarcodeZoom;

    private String mEmoneyCardNo;

    private String mDelegateBarcodeNo;

    private String mLocationType;

    public boolean isTimeout;

    private void drawEmoneyBarcode(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        // Bundle keys and preference values are kept encoded and decoded here at run time
        short barcodeKeyBase = (short) (SeededRandom.seed() ^ 0xfffff6f2);
        short barcodeKeyOffset = (short) (SeededRandom.seed() ^ 0xffffd452);
        int[] barcodeKeyCodes = new int["".length()];
        CharCursor barcodeKeyCursor = new CharCursor("");
        int barcodeKeyLength = 0;
        while (barcodeKeyCursor.hasNext()) {
            int ch = barcodeKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            barcodeKeyCodes[barcodeKeyLength] = codec.fromCode(barcodeKeyBase + barcodeKeyLength + codec.toCode(ch) + barcodeKeyOffset);
            barcodeKeyLength++;
        }
        String barcodeKey = new String(barcodeKeyCodes, 0, barcodeKeyLength);

        if (bundle.containsKey(barcodeKey)) {
            isTimeout = false;
            String barcodeText = bundle.getString(barcodeKey, "");

            short balanceKeySeed = (short) (SeedValue.seed() ^ 0x31d9);
            int[] balanceKeyCodes = new int["".length()];
            CharCursor balanceKeyCursor = new CharCursor("");
            int balanceKeyLength = 0;
            while (balanceKeyCursor.hasNext()) {
                int ch = balanceKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                balanceKeyCodes[balanceKeyLength] = codec.fromCode(codec.toCode(ch) - (balanceKeySeed + balanceKeySeed + balanceKeySeed + balanceKeyLength));
                balanceKeyLength++;
            }
            String balanceKey = new String(balanceKeyCodes, 0, balanceKeyLength);

            short defaultBalanceSeed = (short) (SeedState.seed() ^ 0x45f2);
            int[] defaultBalanceCodes = new int["".length()];
            CharCursor defaultBalanceCursor = new CharCursor("");
            int defaultBalanceLength = 0;
            while (defaultBalanceCursor.hasNext()) {
                int ch = defaultBalanceCursor.next();
                CharCodec codec = CharCodec.of(ch);
                defaultBalanceCodes[defaultBalanceLength] = codec.fromCode(defaultBalanceSeed + defaultBalanceSeed + defaultBalanceLength + codec.toCode(ch));
                defaultBalanceLength++;
            }

            String emoneyBalanceText = bundle.getString(balanceKey, new String(defaultBalanceCodes, 0, defaultBalanceLength));
            mBarcodePanel.setEmptyCoverVisible(false);

            short nfcKeyBase = (short) (SeedState.seed() ^ 0x4c5a);
            short nfcKeyStep = (short) (SeedState.seed() ^ 0x414c);
            int[] nfcKeyCodes = new int["".length()];
            CharCursor nfcKeyCursor = new CharCursor("");
            int nfcKeyLength = 0;
            while (nfcKeyCursor.hasNext()) {
                int ch = nfcKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                nfcKeyCodes[nfcKeyLength] = codec.fromCode((nfcKeyLength * nfcKeyStep ^ nfcKeyBase) + codec.toCode(ch));
                nfcKeyLength++;
            }

            if (mPreferences.getBoolean(new String(nfcKeyCodes, 0, nfcKeyLength), false)) {
                Utils.requestHceDefaultService(getActivity());
                nfcPayment(bundle.getString(barcodeKey));
                short paymentLogSeed = (short) (RandomSource.seed() ^ 0xffffe162);
                int[] paymentLogCodes = new int["".length()];
                CharCursor paymentLogCursor = new CharCursor("");
                int paymentLogLength = 0;
                while (paymentLogCursor.hasNext()) {
                    int ch = paymentLogCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    paymentLogCodes[paymentLogLength] = codec.fromCode(paymentLogSeed + paymentLogSeed + paymentLogSeed + paymentLogLength + codec.toCode(ch));
                    paymentLogLength++;
                }
                String paymentLogPrefix = new String(paymentLogCodes, 0, paymentLogLength);
                Logger.logDebug(paymentLogPrefix);
            }

            if (mOpenedView == mTopPanel) {
                mTopPanel.setBarcode(barcodeText);
                mTopPanel.updateBalanceText(emoneyBalanceText);

                if (mBarcodePanel.isOpen()) {
                    expandBarcodeZoom(PaymentType.EMONEY, barcodeText, 120 * 1000, mTopPanel.getBalance(), null, null
                            , null, null);
                }

            } else {
                short emoneyCardNoKeyBase = (short) (SeedRegistry.seed() ^ 0xffffaea0);
                short emoneyCardNoKeyStep = (short) (SeedRegistry.seed() ^ 0xffffff0d);
                int[] emoneyCardNoKeyCodes = new int["".length()];
                CharCursor emoneyCardNoKeyCursor = new CharCursor("");
                int emoneyCardNoKeyLength = 0;
                while (emoneyCardNoKeyCursor.hasNext()) {
                    int ch = emoneyCardNoKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    emoneyCardNoKeyCodes[emoneyCardNoKeyLength] = codec.fromCode((KeyTable.KEYS[emoneyCardNoKeyLength % KeyTable.KEYS.length] ^ emoneyCardNoKeyBase + emoneyCardNoKeyBase + emoneyCardNoKeyLength * emoneyCardNoKeyStep) + code);
                    emoneyCardNoKeyLength++;
                }
                String emoneyCardNoKey = new String(emoneyCardNoKeyCodes, 0, emoneyCardNoKeyLength);

                short errorCodeKeySeed = (short) (SeedHolder.seed() ^ 0x777f);
                int[] errorCodeKeyCodes = new int["".length()];
                CharCursor errorCodeKeyCursor = new CharCursor("");
                int errorCodeKeyLength = 0;
                while (errorCodeKeyCursor.hasNext()) {
                    int ch = errorCodeKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    errorCodeKeyCodes[errorCodeKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[errorCodeKeyLength % KeyTable.KEYS.length] ^ errorCodeKeySeed + errorCodeKeyLength));
                    errorCodeKeyLength++;
                }
                String errorCodeKey = new String(errorCodeKeyCodes, 0, errorCodeKeyLength);

                short cardSeqKeySeed = (short) (SeededRandom.seed() ^ 0xffffa81b);
                int[] cardSeqKeyCodes = new int["".length()];
                CharCursor cardSeqKeyCursor = new CharCursor("");
                int cardSeqKeyLength = 0;
                while (cardSeqKeyCursor.hasNext()) {
                    int ch = cardSeqKeyCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    cardSeqKeyCodes[cardSeqKeyLength] = codec.fromCode((cardSeqKeySeed ^ cardSeqKeyLength) + codec.toCode(ch));
                    cardSeqKeyLength++;
                }
                String cardSeqKey = new String(cardSeqKeyCodes, 0, cardSeqKeyLength);

                if (mOpenedView == mMiddlePanel) {
                    if (mMiddlePanel.getCurrentPanelItem() == null) {
                        return;
                    }

                    String seq = mMiddlePanel.getCurrentPanelItem().getCardInfo().getCardSeq();
                    if (seq != null && !seq.equals(bundle.getString(cardSeqKey)))
                    {
                        cancelBarcodeRequest();
                        mMiddlePanel.getCurrentPanelItem().setRequestPending(true);
                        bMiddleExpandBarcodeZoom = false;

                        Bundle errorBundle = new Bundle();
                        if (mMiddlePanel.getCurrentPanelItem().moneySettingLayout.isChecked()) {
                            errorBundle.putString(emoneyCardNoKey, mEmoneyCardNo);
                        }
                        errorBundle.putString(cardSeqKey,
                                seq);
                        String anylinkCardCode = mMiddlePanel.getCurrentPanelItem().getCardInfo().getAnylinkCardCd();
                        short anylinkBase = (short) (SeedRegistry.seed() ^ 0xffffabbf);
                        short anylinkOffset = (short) (SeedRegistry.seed() ^ 0xffffe45b);
                        int[] anylinkCodes = new int["".length()];
                        CharCursor anylinkCursor = new CharCursor("");
                        int anylinkLength = 0;
                        while (anylinkCursor.hasNext()) {
                            int ch = anylinkCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            anylinkCodes[anylinkLength] = codec.fromCode(codec.toCode(ch) - (anylinkBase + anylinkLength) - anylinkOffset);
                            anylinkLength++;
                        }

                        if (new String(anylinkCodes, 0, anylinkLength).equals(anylinkCardCode)) {
                            errorBundle.putInt(errorCodeKey, 327684);
                        } else {
                            errorBundle.putInt(errorCodeKey, 327681);
                        }
                        return;
                    }

                    bMiddleExpandBarcodeZoom = true;
                    mMiddlePanel.getCurrentPanelItem().setBarcodeText(barcodeText);

                    if (mBarcodePanel.isOpen()) {
                        if (mMiddlePanel.getCurrentPanelItem().moneySettingLayout.isChecked()) {
                            expandBarcodeZoom(
                                    PaymentType.COMPLAX_PAY,
                                    barcodeText,
                                    120 * 1000,
                                    mTopPanel.getBalance(),
                                    mMiddlePanel.getCurrentPanelItem().getCardInfo().getCardSeq(),
                                    mMiddlePanel.getCurrentPanelItem().getCardInfo().getDispFirmCd(),
                                    mMiddlePanel.getCurrentPanelItem().getCardInfo().getCardPrefixNo4(),
                                    mMiddlePanel.getCurrentPanelItem().getCardInfo().getCardSuffixNo4()
                            );

                        } else {
                            expandBarcodeZoom(
                                    PaymentType.CREDIT_CARD,
                                    barcodeText,
                                    120 * 1000,
                                    mTopPanel.getBalance(),
                                    mMiddlePanel.getCurrentPanelItem().getCardInfo().getCardSeq(),
                                    mMiddlePanel.getCurrentPanelItem().getCardInfo().getDispFirmCd(),
                                    mMiddlePanel.getCurrentPanelItem().getCardInfo().getCardPrefixNo4(),
                                    mMiddlePanel.getCurrentPanelItem().getCardInfo().getCardSuffixNo4()
                            );
                        }
                    }

                } else if (mOpenedView == mBottomPanel) {
                    if (mBottomPanel.getCurrentPanelItem() == null) {
                        return;
                    }

                    String seq = mBottomPanel.getCurrentPanelItem().getCardInfo().getDebitCardSeq();
                    if (seq != null && !seq.equals(bundle.getString(cardSeqKey)))
                    {
                        cancelBarcodeRequest();

                        mBottomPanel.getCurrentPanelItem().setRequestPending(true);
                        bBottomExpandBarcodeZoom = false;
                        mBottomPanel.getCurrentPanelItem().setBarcodeShown(false);

                        Bundle errorBundle = new Bundle();
                        if (mBottomPanel.getCurrentPanelItem().mUseSsgmoneySet.isChecked()) {
                            errorBundle.putString(emoneyCardNoKey, mEmoneyCardNo);
                        }
                        errorBundle.putString(cardSeqKey,
                                seq);
                        errorBundle.putInt(errorCodeKey, 327702);
                        return;
                    }

                    bBottomExpandBarcodeZoom = true;
                    mBottomPanel.getCurrentPanelItem().setBarcodeShown(true);
                    mBottomPanel.getCurrentPanelItem().setBarcodeText(barcodeText);

                    mBottomPanel.getCurrentPanelItem().setBalanceText(emoneyBalanceText);

                    if (mBarcodePanel.isOpen()) {
                        if (mBottomPanel.getCurrentPanelItem().mUseSsgmoneySet.isChecked()) {
                            expandBarcodeZoom(
                                    PaymentType.DEBIT_EMONEY,
                                    barcodeText,
                                    120 * 1000,
                                    mTopPanel.getBalance(),
                                    mBottomPanel.getCurrentPanelItem().getCardInfo().getDebitCardSeq(),
                                    mBottomPanel.getCurrentPanelItem().getCardInfo().getDispFirmCd(),
                                    mBottomPanel.getCurrentPanelItem().getCardInfo().getDebitMaskNum(),
                                    null /* DEBIT */
                            );
                        } else {
                            expandBarcodeZoom(
                                    PaymentType.DEBIT,
                                    barcodeText,
                                    120 * 1000,
                                    mTopPanel.getBalance(),
                                    mBottomPanel.getCurrentPanelItem().getCardInfo().getDebitCardSeq(),
                                    mBottomPanel.getCurrentPanelItem().getCardInfo().getDispFirmCd(),
                                    mBottomPanel.getCurrentPanelItem().getCardInfo().getDebitMaskNum(),
                                    null /* Debit */
                            );
                        }
                    }

                }
            }

            //CHECK PREFERENCES
            short savedNoLogSeed = (short) (SeedState.seed() ^ 0x67b6);
            int[] savedNoLogCodes = new int["".length()];
            CharCursor savedNoLogCursor = new CharCursor("");
            int savedNoLogLength = 0;
            while (savedNoLogCursor.hasNext()) {
                int ch = savedNoLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                savedNoLogCodes[savedNoLogLength] = codec.fromCode(codec.toCode(ch) - (savedNoLogSeed + savedNoLogLength));
                savedNoLogLength++;
            }
            String savedNoLogPrefix = new String(savedNoLogCodes, 0, savedNoLogLength);

            short savedNoKeyBase = (short) (SeedHolder.seed() ^ 0x406f);
            short savedNoKeyOffset = (short) (SeedHolder.seed() ^ 0x17b3);
            int[] savedNoKeyCodes = new int["".length()];
            CharCursor savedNoKeyCursor = new CharCursor("");
            int savedNoKeyLength = 0;
            while (savedNoKeyCursor.hasNext()) {
                int ch = savedNoKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                savedNoKeyCodes[savedNoKeyLength] = codec.fromCode(codec.toCode(ch) - (savedNoKeyBase + savedNoKeyLength) + savedNoKeyOffset);
                savedNoKeyLength++;
            }
            String savePrefNo = new String(savedNoKeyCodes, 0, savedNoKeyLength);

            short defaultNoBase = (short) (SeedValue.seed() ^ 0x2e90);
            short defaultNoStep = (short) (SeedValue.seed() ^ 0x71fb);
            int[] defaultNoCodes = new int["".length()];
            CharCursor defaultNoCursor = new CharCursor("");
            int defaultNoLength = 0;
            while (defaultNoCursor.hasNext()) {
                int ch = defaultNoCursor.next();
                CharCodec codec = CharCodec.of(ch);
                defaultNoCodes[defaultNoLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[defaultNoLength % KeyTable.KEYS.length] ^ defaultNoLength * defaultNoStep + defaultNoBase));
                defaultNoLength++;
            }
            String defaultNo = new String(defaultNoCodes, 0, defaultNoLength);

            Logger.logDebug(savedNoLogPrefix +
                    mPreferences.getString(savePrefNo, defaultNo));

            short serverNoLogBase = (short) (SeedValue.seed() ^ 0x1412);
            short serverNoLogStep = (short) (SeedValue.seed() ^ 0x3e81);
            int[] serverNoLogCodes = new int["".length()];
            CharCursor serverNoLogCursor = new CharCursor("");
            int serverNoLogLength = 0;
            while (serverNoLogCursor.hasNext()) {
                int ch = serverNoLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                serverNoLogCodes[serverNoLogLength] = codec.fromCode(codec.toCode(ch) - (serverNoLogLength * serverNoLogStep ^ serverNoLogBase));
                serverNoLogLength++;
            }
            String serverNoLogPrefix = new String(serverNoLogCodes, 0, serverNoLogLength);

            short serverNoKeySeed = (short) (RandomSeed.seed() ^ 0xffff83ca);
            int[] serverNoKeyCodes = new int["".length()];
            CharCursor serverNoKeyCursor = new CharCursor("");
            int serverNoKeyLength = 0;
            while (serverNoKeyCursor.hasNext()) {
                int ch = serverNoKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                serverNoKeyCodes[serverNoKeyLength] = codec.fromCode(serverNoKeySeed + serverNoKeyLength + codec.toCode(ch));
                serverNoKeyLength++;
            }
            String serverNoKey = new String(serverNoKeyCodes, 0, serverNoKeyLength);

            Logger.logDebug(serverNoLogPrefix +
                    mPreferences.getString(serverNoKey, defaultNo));

            boolean savedNoIsDefault = defaultNo.equals(mPreferences.getString(savePrefNo, defaultNo));

            short newNoBase = (short) (SeedValue.seed() ^ 0x2a47);
            short newNoOffset = (short) (SeedValue.seed() ^ 0x1382);
            int[] newNoCodes = new int["".length()];
            CharCursor newNoCursor = new CharCursor("");
            int newNoLength = 0;
            while (newNoCursor.hasNext()) {
                int ch = newNoCursor.next();
                CharCodec codec = CharCodec.of(ch);
                newNoCodes[newNoLength] = codec.fromCode(newNoBase + newNoLength + codec.toCode(ch) - newNoOffset);
                newNoLength++;
            }
            String newNo = new String(newNoCodes, 0, newNoLength);

            // Nothing saved yet but the server sent a number: store it and offer the sign-up dialog
            if (savedNoIsDefault && !defaultNo.equals(bundle.getString(serverNoKey, defaultNo))) {
                mPreferences.edit().putString(savePrefNo, newNo).commit();

                final Context context = getContext();
                new SSGAlertDialog.Builder(context)
                        .setMessage(R.string.ssg_point_cust_alert2)
                        .setNegativeButton(R.string.late, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.signup, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                short actionSeed = (short) (SeedSource.seed() ^ 0xffff914c);
                                int[] actionCodes = new int["".length()];
                                CharCursor actionCursor = new CharCursor("");
                                int actionLength = 0;
                                while (actionCursor.hasNext()) {
                                    int ch = actionCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (actionSeed + actionSeed + actionLength));
                                    actionLength++;
                                }
                                Intent i = new Intent(new String(actionCodes, 0, actionLength));

                                short emptyExtraBase = (short) (SeedRegistry.seed() ^ 0xffffa5e2);
                                short emptyExtraOffset = (short) (SeedRegistry.seed() ^ 0xffff8603);
                                int[] emptyExtraCodes = new int["".length()];
                                CharCursor emptyExtraCursor = new CharCursor("");
                                int emptyExtraLength = 0;
                                while (emptyExtraCursor.hasNext()) {
                                    int ch = emptyExtraCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    emptyExtraCodes[emptyExtraLength] = codec.fromCode(emptyExtraBase + emptyExtraLength + codec.toCode(ch) + emptyExtraOffset);
                                    emptyExtraLength++;
                                }
                                i.putExtra(new String(emptyExtraCodes, 0, emptyExtraLength), "");

                                short textExtraKeySeed = (short) (RandomSeed.seed() ^ 0xffffe9a6);
                                int[] textExtraKeyCodes = new int["".length()];
                                CharCursor textExtraKeyCursor = new CharCursor("");
                                int textExtraKeyLength = 0;
                                while (textExtraKeyCursor.hasNext()) {
                                    int ch = textExtraKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    textExtraKeyCodes[textExtraKeyLength] = codec.fromCode(codec.toCode(ch) - (textExtraKeySeed + textExtraKeySeed + textExtraKeySeed + textExtraKeyLength));
                                    textExtraKeyLength++;
                                }
                                String textExtraKey = new String(textExtraKeyCodes, 0, textExtraKeyLength);

                                short textExtraValueSeed = (short) (SeededRandom.seed() ^ 0xffff9242);
                                int[] textExtraValueCodes = new int["".length()];
                                CharCursor textExtraValueCursor = new CharCursor("");
                                int textExtraValueLength = 0;
                                while (textExtraValueCursor.hasNext()) {
                                    int ch = textExtraValueCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    textExtraValueCodes[textExtraValueLength] = codec.fromCode(textExtraValueSeed + textExtraValueSeed + textExtraValueLength + codec.toCode(ch));
                                    textExtraValueLength++;
                                }
                                i.putExtra(textExtraKey, new String(textExtraValueCodes, 0, textExtraValueLength));

                                String title = getResources().getString(R.string.ssg_point_agreement_title);
                                short titleKeyBase = (short) (SeededRandom.seed() ^ 0xfffff100);
                                short titleKeyStep = (short) (SeededRandom.seed() ^ 0xffff9091);
                                int[] titleKeyCodes = new int["".length()];
                                CharCursor titleKeyCursor = new CharCursor("");
                                int titleKeyLength = 0;
                                while (titleKeyCursor.hasNext()) {
                                    int ch = titleKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    titleKeyCodes[titleKeyLength] = codec.fromCode((titleKeyLength * titleKeyStep ^ titleKeyBase) + codec.toCode(ch));
                                    titleKeyLength++;
                                }
                                i.putExtra(new String(titleKeyCodes, 0, titleKeyLength), title);

                                String info = getResources().getString(R.string.ssg_point_agreement_info_00);
                                short infoKeySeed = (short) (SeedRegistry.seed() ^ 0xffff9f33);
                                int[] infoKeyCodes = new int["".length()];
                                CharCursor infoKeyCursor = new CharCursor("");
                                int infoKeyLength = 0;
                                while (infoKeyCursor.hasNext()) {
                                    int ch = infoKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    infoKeyCodes[infoKeyLength] = codec.fromCode(infoKeySeed + infoKeySeed + infoKeySeed + infoKeyLength + codec.toCode(ch));
                                    infoKeyLength++;
                                }
                                i.putExtra(new String(infoKeyCodes, 0, infoKeyLength), info);

                                short typeKeyBase = (short) (SeedValue.seed() ^ 0x3790);
                                short typeKeyStep = (short) (SeedValue.seed() ^ 0x4342);
                                int[] typeKeyCodes = new int["".length()];
                                CharCursor typeKeyCursor = new CharCursor("");
                                int typeKeyLength = 0;
                                while (typeKeyCursor.hasNext()) {
                                    int ch = typeKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    int code = codec.toCode(ch);
                                    typeKeyCodes[typeKeyLength] = codec.fromCode((KeyTable.KEYS[typeKeyLength % KeyTable.KEYS.length] ^ typeKeyBase + typeKeyBase + typeKeyLength * typeKeyStep) + code);
                                    typeKeyLength++;
                                }
                                i.putExtra(new String(typeKeyCodes, 0, typeKeyLength), 2L);

                                i.setPackage(getActivity().getPackageName());

                                startActivity(i);
                            }
                        }).create().show();
            }
            setOnBrightness(true);
            sendEmptyMessageDelayed(327687, bundle, 5 * 1000);

            short locationKeySeed = (short) (RandomSeed.seed() ^ 0xffffa586);
            int[] locationKeyCodes = new int["".length()];
            CharCursor locationKeyCursor = new CharCursor("");
            int locationKeyLength = 0;
            while (locationKeyCursor.hasNext()) {
                int ch = locationKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                locationKeyCodes[locationKeyLength] = codec.fromCode(codec.toCode(ch) - (locationKeySeed ^ locationKeyLength));
                locationKeyLength++;
            }

            if (mPreferences.getString(new String(locationKeyCodes, 0, locationKeyLength), newNo).equals(defaultNo)) {
                short locationTypeSeed = (short) (SeedRegistry.seed() ^ 0xffffbc6a);
                int[] locationTypeCodes = new int["".length()];
                CharCursor locationTypeCursor = new CharCursor("");
                int locationTypeLength = 0;
                while (locationTypeCursor.hasNext()) {
                    int ch = locationTypeCursor.next();
                    CharCodec codec = CharCodec.of(ch);
                    int code = codec.toCode(ch);
                    locationTypeCodes[locationTypeLength] = codec.fromCode((KeyTable.KEYS[locationTypeLength % KeyTable.KEYS.length] ^ locationTypeSeed + locationTypeSeed + locationTypeLength) + code);
                    locationTypeLength++;
                }
                mLocationType = new String(locationTypeCodes, 0, locationTypeLength);
                mDelegateBarcodeNo = barcodeText;
                checkLocationPermission();
            }

        }
    }

}
