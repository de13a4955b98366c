package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.DebitRemittanceModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;

import app.integrity.CharCodec;
import guard.CodePointReader;
import guard.KeyTable;
import guard.MaskSource;
import guard.NonceSource;
import guard.OffsetSource;
import guard.PadSource;
import guard.SaltSource;
import guard.ShiftSource;
import guard.SpinSource;
import guard.TweakSource;

/**
 * 결제를 포함한(Main) 프래그먼트
 */
public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

    private boolean pwdPopupFlag;     //비밀번호 안내 팝업 표시 여부

    private LocationListener mLocationListener;
    /**
     * 메세지 핸들러
     */
    private Handler mHandler;

    public void openbankSend(DebitModel dbCardModel, String txnId) {
        short prefixKey1 = (short) (SaltSource.value() ^ 0x108d);
        short prefixKey2 = (short) (SaltSource.value() ^ 0x22ac);
        int[] prefixCodes = new int[""
                .length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixCodes[prefixLength] = codec.fromValue((prefixLength * prefixKey2 ^ prefixKey1) + codec.toValue(codePoint));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        StringBuilder builder = new StringBuilder(prefix).append(txnId);
        short bankSepKey = (short) (MaskSource.value() ^ 0xffffa784);
        int[] bankSepCodes = new int["".length()];
        CodePointReader bankSepReader = new CodePointReader("");
        int bankSepLength = 0;
        while (bankSepReader.hasNext()) {
            int codePoint = bankSepReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            bankSepCodes[bankSepLength] = codec.fromValue(bankSepKey + bankSepKey + bankSepKey + bankSepLength + codec.toValue(codePoint));
            bankSepLength++;
        }
        StringBuilder bankBuilder = builder.append(new String(bankSepCodes, 0, bankSepLength)).append(dbCardModel.getDebitBankCd());
        short seqSepKey1 = (short) (ShiftSource.value() ^ 0xffffadd0);
        short seqSepKey2 = (short) (ShiftSource.value() ^ 0xffff9ad7);
        int[] seqSepCodes = new int["".length()];
        CodePointReader seqSepReader = new CodePointReader("");
        int seqSepLength = 0;
        while (seqSepReader.hasNext()) {
            int codePoint = seqSepReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            seqSepCodes[seqSepLength] = codec.fromValue((KeyTable.KEYS[seqSepLength % KeyTable.KEYS.length] ^ seqSepKey1 + seqSepKey1 + seqSepLength * seqSepKey2) + value);
            seqSepLength++;
        }
        String payload = bankBuilder.append(new String(seqSepCodes, 0, seqSepLength)).append(dbCardModel.getDebitCardSeq()).toString();
        short actionKey = (short) (MaskSource.value() ^ 0xffffc58a);
        int[] actionCodes = new int[""
                .length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            actionCodes[actionLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionKey + actionLength));
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        Intent openbankIntent = new Intent(action);
        Bundle data = new Bundle();
        short typeKey = (short) (OffsetSource.value() ^ 0xffff80b5);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            typeCodes[typeLength] = codec.fromValue((typeKey ^ typeLength) + codec.toValue(codePoint));
            typeLength++;
        }
        data.putInt(new String(typeCodes, 0, typeLength), 260);
        short payloadKey1 = (short) (PadSource.value() ^ 0x24a0);
        short payloadKey2 = (short) (PadSource.value() ^ 0xf0d);
        int[] payloadCodes = new int["".length()];
        CodePointReader payloadReader = new CodePointReader("");
        int payloadLength = 0;
        while (payloadReader.hasNext()) {
            int codePoint = payloadReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            payloadCodes[payloadLength] = codec.fromValue(codec.toValue(codePoint) - (payloadKey1 + payloadLength) - payloadKey2);
            payloadLength++;
        }
        data.putString(new String(payloadCodes, 0, payloadLength), payload);
        short firstExtraKey = (short) (OffsetSource.value() ^ 0xfffff979);
        int[] firstExtraCodes = new int["".length()];
        CodePointReader firstExtraReader = new CodePointReader("");
        int firstExtraLength = 0;
        while (firstExtraReader.hasNext()) {
            int codePoint = firstExtraReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            firstExtraCodes[firstExtraLength] = codec.fromValue(codec.toValue(codePoint) - (firstExtraKey + firstExtraLength));
            firstExtraLength++;
        }
        data.putString(new String(firstExtraCodes, 0, firstExtraLength), "");
        short secondExtraKey1 = (short) (PadSource.value() ^ 0x67a4);
        short secondExtraKey2 = (short) (PadSource.value() ^ 0x1503);
        int[] secondExtraCodes = new int["".length()];
        CodePointReader secondExtraReader = new CodePointReader("");
        int secondExtraLength = 0;
        while (secondExtraReader.hasNext()) {
            int codePoint = secondExtraReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            secondExtraCodes[secondExtraLength] = codec.fromValue(codec.toValue(codePoint) - (secondExtraKey1 + secondExtraLength) + secondExtraKey2);
            secondExtraLength++;
        }
        data.putString(new String(secondExtraCodes, 0, secondExtraLength), "");
        openbankIntent.putExtras(data);
        openbankIntent.setPackage(getActivity().getPackageName());
        getActivity().startActivity(openbankIntent);
    }

    /*
     * 오픈뱅크 송금 요청
     */
    public void openbankSendRemittance(DebitRemittanceModel dbCardModel, String mpTranceClCode) {
        short prefixKey1 = (short) (PadSource.value() ^ 0x1a6d);
        short prefixKey2 = (short) (PadSource.value() ^ 0x73ed);
        int[] prefixCodes = new int[""
                .length()];
        CodePointReader prefixReader = new CodePointReader("");
        int prefixLength = 0;
        while (prefixReader.hasNext()) {
            int codePoint = prefixReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            prefixCodes[prefixLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[prefixLength % KeyTable.KEYS.length] ^ prefixLength * prefixKey2 + prefixKey1));
            prefixLength++;
        }
        String prefix = new String(prefixCodes, 0, prefixLength);
        StringBuilder builder = new StringBuilder(prefix).append(mpTranceClCode);
        short bankSepKey1 = (short) (NonceSource.value() ^ 0xffff8843);
        short bankSepKey2 = (short) (NonceSource.value() ^ 0xffffed6b);
        int[] bankSepCodes = new int["".length()];
        CodePointReader bankSepReader = new CodePointReader("");
        int bankSepLength = 0;
        while (bankSepReader.hasNext()) {
            int codePoint = bankSepReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            bankSepCodes[bankSepLength] = codec.fromValue(codec.toValue(codePoint) - (bankSepLength * bankSepKey2 ^ bankSepKey1));
            bankSepLength++;
        }
        StringBuilder bankBuilder = builder.append(new String(bankSepCodes, 0, bankSepLength)).append(dbCardModel.getDebitBankCd());
        short seqSepKey = (short) (NonceSource.value() ^ 0xffffa567);
        int[] seqSepCodes = new int["".length()];
        CodePointReader seqSepReader = new CodePointReader("");
        int seqSepLength = 0;
        while (seqSepReader.hasNext()) {
            int codePoint = seqSepReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            seqSepCodes[seqSepLength] = codec.fromValue(seqSepKey + seqSepLength + codec.toValue(codePoint));
            seqSepLength++;
        }
        String payload = bankBuilder.append(new String(seqSepCodes, 0, seqSepLength)).append(dbCardModel.getDebitCardSeq()).toString();
        short actionKey1 = (short) (TweakSource.value() ^ 0x4695);
        short actionKey2 = (short) (TweakSource.value() ^ 0x4dbe);
        int[] actionCodes = new int[""
                .length()];
        CodePointReader actionReader = new CodePointReader("");
        int actionLength = 0;
        while (actionReader.hasNext()) {
            int codePoint = actionReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            actionCodes[actionLength] = codec.fromValue(actionKey1 + actionLength + codec.toValue(codePoint) - actionKey2);
            actionLength++;
        }
        String action = new String(actionCodes, 0, actionLength);

        Intent openbankIntent = new Intent(action);

        Bundle data = new Bundle();
        short typeKey = (short) (SaltSource.value() ^ 0xf73);
        int[] typeCodes = new int["".length()];
        CodePointReader typeReader = new CodePointReader("");
        int typeLength = 0;
        while (typeReader.hasNext()) {
            int codePoint = typeReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            typeCodes[typeLength] = codec.fromValue(codec.toValue(codePoint) - (typeKey ^ typeLength));
            typeLength++;
        }
        data.putInt(new String(typeCodes, 0, typeLength), 260);
        short payloadKey = (short) (SpinSource.value() ^ 0xffffe8c4);
        int[] payloadCodes = new int["".length()];
        CodePointReader payloadReader = new CodePointReader("");
        int payloadLength = 0;
        while (payloadReader.hasNext()) {
            int codePoint = payloadReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            payloadCodes[payloadLength] = codec.fromValue((KeyTable.KEYS[payloadLength % KeyTable.KEYS.length] ^ payloadKey + payloadKey + payloadLength) + value);
            payloadLength++;
        }
        data.putString(new String(payloadCodes, 0, payloadLength), payload);
        short firstExtraKey = (short) (MaskSource.value() ^ 0xffffeaf7);
        int[] firstExtraCodes = new int["".length()];
        CodePointReader firstExtraReader = new CodePointReader("");
        int firstExtraLength = 0;
        while (firstExtraReader.hasNext()) {
            int codePoint = firstExtraReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            firstExtraCodes[firstExtraLength] = codec.fromValue(codec.toValue(codePoint) - (firstExtraKey + firstExtraKey + firstExtraLength));
            firstExtraLength++;
        }
        data.putString(new String(firstExtraCodes, 0, firstExtraLength), "");
        short secondExtraKey1 = (short) (SpinSource.value() ^ 0xffffab70);
        short secondExtraKey2 = (short) (SpinSource.value() ^ 0xfffff9f8);
        int[] secondExtraCodes = new int["".length()];
        CodePointReader secondExtraReader = new CodePointReader("");
        int secondExtraLength = 0;
        while (secondExtraReader.hasNext()) {
            int codePoint = secondExtraReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            secondExtraCodes[secondExtraLength] = codec.fromValue(secondExtraKey1 + secondExtraLength + codec.toValue(codePoint) + secondExtraKey2);
            secondExtraLength++;
        }
        data.putString(new String(secondExtraCodes, 0, secondExtraLength), "");
        openbankIntent.putExtras(data);
        openbankIntent.setPackage(getActivity().getPackageName());
        getActivity().startActivity(openbankIntent);
    }

    /*
     * 비밀번호 입력 시간 초과 안내 팝업
     */
    public void pwdPopup() {

        pwdPopupFlag = true;

        new SSGAlertDialog.Builder(getContext())
                .setMessage(R.string.pwd_invalid_time_msg)
                .setPositiveButton(R.string.pwd_invalid_time_btn_01, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pwdPopupFlag = false;

                        sendMessage(328961);
                    }
                })
                .setNegativeButton(R.string.pwd_invalid_time_btn_02, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pwdPopupFlag = false;

                        short actionKey1 = (short) (SpinSource.value() ^ 0xffff8526);
                        short actionKey2 = (short) (SpinSource.value() ^ 0xffffcc57);
                        int[] actionCodes = new int[""
                                .length()];
                        CodePointReader actionReader = new CodePointReader("");
                        int actionLength = 0;
                        while (actionReader.hasNext()) {
                            int codePoint = actionReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            actionCodes[actionLength] = codec.fromValue(codec.toValue(codePoint) - (actionKey1 + actionLength) + actionKey2);
                            actionLength++;
                        }
                        String action = new String(actionCodes, 0, actionLength);
                        Intent intent = new Intent(action);
                        Bundle data = new Bundle();

                        short typeKey1 = (short) (OffsetSource.value() ^ 0xfffff761);
                        short typeKey2 = (short) (OffsetSource.value() ^ 0xffffe511);
                        int[] typeCodes = new int["".length()];
                        CodePointReader typeReader = new CodePointReader("");
                        int typeLength = 0;
                        while (typeReader.hasNext()) {
                            int codePoint = typeReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            typeCodes[typeLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeLength * typeKey2 + typeKey1));
                            typeLength++;
                        }
                        data.putInt(new String(typeCodes, 0, typeLength), 273);
                        short extraKey1 = (short) (TweakSource.value() ^ 0x211f);
                        short extraKey2 = (short) (TweakSource.value() ^ 0x2a14);
                        int[] extraCodes = new int["".length()];
                        CodePointReader extraReader = new CodePointReader("");
                        int extraLength = 0;
                        while (extraReader.hasNext()) {
                            int codePoint = extraReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            extraCodes[extraLength] = codec.fromValue(codec.toValue(codePoint) - (extraLength * extraKey2 ^ extraKey1));
                            extraLength++;
                        }
                        String extraKey = new String(extraCodes, 0, extraLength);
                        short extraValueKey = (short) (NonceSource.value() ^ 0xffff8204);
                        int[] extraValueCodes = new int["".length()];
                        CodePointReader extraValueReader = new CodePointReader("");
                        int extraValueLength = 0;
                        while (extraValueReader.hasNext()) {
                            int codePoint = extraValueReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            extraValueCodes[extraValueLength] = codec.fromValue(extraValueKey + extraValueLength + codec.toValue(codePoint));
                            extraValueLength++;
                        }
                        data.putString(extraKey, new String(extraValueCodes, 0, extraValueLength));
                        intent.putExtras(data);
                        intent.setPackage(getActivity().getPackageName());
                        startActivity(intent);
                        getActivity().finish();
                    }
                })
                .create()
                .show();
    }

    /*
     * 위치 업데이트 수신 해제
     */
    public void removeLocation() {
        short logKey = (short) (ShiftSource.value() ^ 0xfffff6ee);
        int[] logCodes = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int codePoint = logReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            logCodes[logLength] = codec.fromValue(codec.toValue(codePoint) - (logKey + logKey + logKey + logLength));
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        FragmentActivity activity = null;
        Exception error = null;
        try {
            Logger.logDebug(logPrefix + mLocationListener);
            if (mLocationListener == null) {
                return;
            }
            activity = getActivity();
        } catch (Exception e) {
            error = e;
        }

        if (error == null) {
            short serviceKey = (short) (NonceSource.value() ^ 0xfffff228);
            int[] serviceCodes = new int["".length()];
            CodePointReader serviceReader = new CodePointReader("");
            int serviceLength = 0;
            while (serviceReader.hasNext()) {
                int codePoint = serviceReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                serviceCodes[serviceLength] = codec.fromValue(serviceKey + serviceKey + serviceLength + codec.toValue(codePoint));
                serviceLength++;
            }
            String serviceName = new String(serviceCodes, 0, serviceLength);
            try {
                LocationManager locationManager = (LocationManager) activity.getSystemService(serviceName);
                locationManager.removeUpdates(mLocationListener);
                mLocationListener = null;
                return;
            } catch (Exception e) {
                error = e;
            }
        }

        short errorKey1 = (short) (ShiftSource.value() ^ 0xffffb1d5);
        short errorKey2 = (short) (ShiftSource.value() ^ 0xffffbd4b);
        int[] errorCodes = new int["".length()];
        CodePointReader errorReader = new CodePointReader("");
        int errorLength = 0;
        while (errorReader.hasNext()) {
            int codePoint = errorReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            errorCodes[errorLength] = codec.fromValue((errorLength * errorKey2 ^ errorKey1) + codec.toValue(codePoint));
            errorLength++;
        }
        String errorPrefix = new String(errorCodes, 0, errorLength);
        Logger.logDebug(errorPrefix + error.toString());
    }


    /**
     * 잔액 조회 요청 메시지를 핸들러로 전달
     */
    @Override
    public void requestBankBalance(String debitCardSeq) {
        Bundle paramBundle = new Bundle();

        short extraKey = (short) (OffsetSource.value() ^ 0xffffe72d);
        int[] extraCodes = new int["".length()];
        CodePointReader extraReader = new CodePointReader("");
        int extraLength = 0;
        while (extraReader.hasNext()) {
            int codePoint = extraReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            extraCodes[extraLength] = codec.fromValue(extraKey + extraKey + extraKey + extraLength + codec.toValue(codePoint));
            extraLength++;
        }

        paramBundle.putString(new String(extraCodes, 0, extraLength), debitCardSeq);
        Message paramMsg = new Message();
        paramMsg.what = 328449;
        paramMsg.setData(paramBundle);
        mHandler.sendMessage(paramMsg);
    }


}
