package com.minolio.serviceapp.android.egiftcertificate.mobileweb;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.FragmentActivity;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardCompanyCodeVo;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import integrity.CodePointReader;
import integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.CharCodec;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import integrity.OffsetSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import integrity.SaltSource;
import integrity.MaskSource;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private View view;
    private Bundle bundle;
    private WebView webView;

    /**
     * 카드사 코드 요청
     */
    private void requestCardCompanyCode(String cardNo, String cardExp) {

        // 난독화된 문자열 복원
        short keySeed = (short) (SeededRandom.seed() ^ 0xffffbd91);
        int[] keyChars = new int["UVXY".length()];
        CodePointReader keyReader = new CodePointReader("UVXY");
        int keyLength = 0;
        while (keyReader.hasNext()) {
            int codePoint = keyReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            keyChars[keyLength] = codec.fromValue(codec.toValue(codePoint) - (keySeed + keyLength));
            keyLength++;
        }
        String K = new String(keyChars, 0, keyLength);

        mProgress.show();

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {

            byte[] K1 = handShakeManager.encrypt(K, AppManager.getDeviceUniqueId().getBytes());

            short firstPrefKeySeed = (short) (SaltSource.seed() ^ 0x14d1);
            short firstPrefKeySalt = (short) (SaltSource.seed() ^ 0x4dff);
            int[] firstPrefKeyChars = new int["".length()];
            CodePointReader firstPrefKeyReader = new CodePointReader("");
            int firstPrefKeyLength = 0;
            while (firstPrefKeyReader.hasNext()) {
                int codePoint = firstPrefKeyReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                firstPrefKeyChars[firstPrefKeyLength] = codec.fromValue(codec.toValue(codePoint) - (firstPrefKeySeed + firstPrefKeyLength) + firstPrefKeySalt);
                firstPrefKeyLength++;
            }
            String firstPrefKey = new String(firstPrefKeyChars, 0, firstPrefKeyLength);

            byte[] K2 = handShakeManager.encrypt(K, mPreferences.getString(firstPrefKey, null).getBytes());

            short secondPrefKeySeed = (short) (MaskSource.seed() ^ 0x6742);
            short secondPrefKeyStep = (short) (MaskSource.seed() ^ 0x4e8c);
            int[] secondPrefKeyChars = new int["".length()];
            CodePointReader secondPrefKeyReader = new CodePointReader("");
            int secondPrefKeyLength = 0;
            while (secondPrefKeyReader.hasNext()) {
                int codePoint = secondPrefKeyReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                secondPrefKeyChars[secondPrefKeyLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.VALUES[secondPrefKeyLength % KeyTable.VALUES.length] ^ secondPrefKeyLength * secondPrefKeyStep + secondPrefKeySeed));
                secondPrefKeyLength++;
            }
            String secondPrefKey = new String(secondPrefKeyChars, 0, secondPrefKeyLength);

            byte[] K3 = handShakeManager.encrypt(K, mPreferences.getString(secondPrefKey, null).getBytes());

            byte[] K4 = handShakeManager.encrypt(K, cardNo.substring(0, 8).getBytes());

            mRequestQueue.add(HttpHelper.getCardCompanyCode(Utils.getVersionName(getActivity()), K1, K2, K3, K4,

                    //API 요청 성공한 경우
                    new Response.Listener<BaseVO>() {

                        @Override
                        public void onResponse(final BaseVO baseVO) {

                            short dispFirmCdLabelSeed = (short) (OffsetSource.seed() ^ 0xffffb465);
                            short dispFirmCdLabelSalt = (short) (OffsetSource.seed() ^ 0xffff9a50);
                            int[] dispFirmCdLabelChars = new int["".length()];
                            CodePointReader dispFirmCdLabelReader = new CodePointReader("");
                            int dispFirmCdLabelLength = 0;
                            while (dispFirmCdLabelReader.hasNext()) {
                                int codePoint = dispFirmCdLabelReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                dispFirmCdLabelChars[dispFirmCdLabelLength] = codec.fromValue(dispFirmCdLabelSeed + dispFirmCdLabelLength + codec.toValue(codePoint) - dispFirmCdLabelSalt);
                                dispFirmCdLabelLength++;
                            }
                            String dispFirmCdLabel = new String(dispFirmCdLabelChars, 0, dispFirmCdLabelLength);

                            short anylinkCardCdLabelSeed = (short) (SaltSource.seed() ^ 0x7d73);
                            int[] anylinkCardCdLabelChars = new int["".length()];
                            CodePointReader anylinkCardCdLabelReader = new CodePointReader("");
                            int anylinkCardCdLabelLength = 0;
                            while (anylinkCardCdLabelReader.hasNext()) {
                                int codePoint = anylinkCardCdLabelReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                anylinkCardCdLabelChars[anylinkCardCdLabelLength] = codec.fromValue(codec.toValue(codePoint) - (anylinkCardCdLabelSeed ^ anylinkCardCdLabelLength));
                                anylinkCardCdLabelLength++;
                            }
                            String anylinkCardCdLabel = new String(anylinkCardCdLabelChars, 0, anylinkCardCdLabelLength);

                            short cardFirmNmLabelSeed = (short) (SeededRandom.seed() ^ 0xffff9dbf);
                            int[] cardFirmNmLabelChars = new int["".length()];
                            CodePointReader cardFirmNmLabelReader = new CodePointReader("");
                            int cardFirmNmLabelLength = 0;
                            while (cardFirmNmLabelReader.hasNext()) {
                                int codePoint = cardFirmNmLabelReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                int value = codec.toValue(codePoint);
                                cardFirmNmLabelChars[cardFirmNmLabelLength] = codec.fromValue((KeyTable.VALUES[cardFirmNmLabelLength % KeyTable.VALUES.length] ^ cardFirmNmLabelSeed + cardFirmNmLabelSeed + cardFirmNmLabelLength) + value);
                                cardFirmNmLabelLength++;
                            }
                            String cardFirmNmLabel = new String(cardFirmNmLabelChars, 0, cardFirmNmLabelLength);

                            short cardFirmCdLabelSeed = (short) (RandomSource.seed() ^ 0x56e0);
                            int[] cardFirmCdLabelChars = new int["".length()];
                            CodePointReader cardFirmCdLabelReader = new CodePointReader("");
                            int cardFirmCdLabelLength = 0;
                            while (cardFirmCdLabelReader.hasNext()) {
                                int codePoint = cardFirmCdLabelReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                cardFirmCdLabelChars[cardFirmCdLabelLength] = codec.fromValue(codec.toValue(codePoint) - (cardFirmCdLabelSeed + cardFirmCdLabelSeed + cardFirmCdLabelLength));
                                cardFirmCdLabelLength++;
                            }
                            String cardFirmCdLabel = new String(cardFirmCdLabelChars, 0, cardFirmCdLabelLength);

                            mProgress.dismiss();

                            short responseLabelSeed = (short) (MaskSource.seed() ^ 0x5cce);
                            short responseLabelSalt = (short) (MaskSource.seed() ^ 0x79b1);
                            int[] responseLabelChars = new int["".length()];
                            CodePointReader responseLabelReader = new CodePointReader("");
                            int responseLabelLength = 0;
                            while (responseLabelReader.hasNext()) {
                                int codePoint = responseLabelReader.next();
                                CharCodec codec = CharCodec.forCodePoint(codePoint);
                                responseLabelChars[responseLabelLength] = codec.fromValue(responseLabelSeed + responseLabelLength + codec.toValue(codePoint) + responseLabelSalt);
                                responseLabelLength++;
                            }
                            String responseLabel = new String(responseLabelChars, 0, responseLabelLength);

                            Logger.logDebug(responseLabel + baseVO.toString());

                            switch (baseVO.getResultCode()) {

                                //성공한 경우
                                case 0 : {

                                    short dataKeySeed = (short) (SaltSource.seed() ^ 0x4db6);
                                    short dataKeySalt = (short) (SaltSource.seed() ^ 0x1d94);
                                    int[] dataKeyChars = new int["1245".length()];
                                    CodePointReader dataKeyReader = new CodePointReader("1245");
                                    int dataKeyLength = 0;
                                    while (dataKeyReader.hasNext()) {
                                        int codePoint = dataKeyReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        dataKeyChars[dataKeyLength] = codec.fromValue(codec.toValue(codePoint) - (dataKeySeed + dataKeyLength) + dataKeySalt);
                                        dataKeyLength++;
                                    }
                                    String dataKey = new String(dataKeyChars, 0, dataKeyLength);

                                    try {

                                        byte[] responseBody = handShakeManager.decrypt(dataKey, baseVO.getData().getBytes());

                                        CardCompanyCodeVo cardCompanyCodeVo = new Gson().fromJson(new String(responseBody), CardCompanyCodeVo.class);

                                        Logger.logDebug(cardCompanyCodeVo.toString());

                                        Intent i = new Intent();

                                        Bundle b = new Bundle();
                                        Logger.logDebug(cardFirmCdLabel + cardCompanyCodeVo.getCardFirmCd());
                                        Logger.logDebug(cardFirmNmLabel + cardCompanyCodeVo.getCardFirmNm());
                                        Logger.logDebug(anylinkCardCdLabel + cardCompanyCodeVo.getAnylinkCardCd());
                                        Logger.logDebug(dispFirmCdLabel + cardCompanyCodeVo.getDispFirmCd());
                                        //카드사코드
                                        short cardFirmCdKeySeed = (short) (SeedState.seed() ^ 0xfffffc6b);
                                        short cardFirmCdKeyStep = (short) (SeedState.seed() ^ 0xffffb952);
                                        int[] cardFirmCdKeyChars = new int["".length()];
                                        CodePointReader cardFirmCdKeyReader = new CodePointReader("");
                                        int cardFirmCdKeyLength = 0;
                                        while (cardFirmCdKeyReader.hasNext()) {
                                            int codePoint = cardFirmCdKeyReader.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            cardFirmCdKeyChars[cardFirmCdKeyLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.VALUES[cardFirmCdKeyLength % KeyTable.VALUES.length] ^ cardFirmCdKeyLength * cardFirmCdKeyStep + cardFirmCdKeySeed));
                                            cardFirmCdKeyLength++;
                                        }
                                        b.putString(new String(cardFirmCdKeyChars, 0, cardFirmCdKeyLength), cardCompanyCodeVo.getCardFirmCd());

                                        //카드사명
                                        short cardFirmNmKeySeed = (short) (SeededRandom.seed() ^ 0xffffbb12);
                                        short cardFirmNmKeyStep = (short) (SeededRandom.seed() ^ 0xffffd929);
                                        int[] cardFirmNmKeyChars = new int["".length()];
                                        CodePointReader cardFirmNmKeyReader = new CodePointReader("");
                                        int cardFirmNmKeyLength = 0;
                                        while (cardFirmNmKeyReader.hasNext()) {
                                            int codePoint = cardFirmNmKeyReader.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            cardFirmNmKeyChars[cardFirmNmKeyLength] = codec.fromValue(codec.toValue(codePoint) - (cardFirmNmKeyLength * cardFirmNmKeyStep ^ cardFirmNmKeySeed));
                                            cardFirmNmKeyLength++;
                                        }
                                        b.putString(new String(cardFirmNmKeyChars, 0, cardFirmNmKeyLength), cardCompanyCodeVo.getCardFirmNm());

                                        //ANYLINK카드코드
                                        short anylinkCardCdKeySeed = (short) (RandomSource.seed() ^ 0x4f77);
                                        int[] anylinkCardCdKeyChars = new int["".length()];
                                        CodePointReader anylinkCardCdKeyReader = new CodePointReader("");
                                        int anylinkCardCdKeyLength = 0;
                                        while (anylinkCardCdKeyReader.hasNext()) {
                                            int codePoint = anylinkCardCdKeyReader.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            anylinkCardCdKeyChars[anylinkCardCdKeyLength] = codec.fromValue(anylinkCardCdKeySeed + anylinkCardCdKeyLength + codec.toValue(codePoint));
                                            anylinkCardCdKeyLength++;
                                        }
                                        b.putString(new String(anylinkCardCdKeyChars, 0, anylinkCardCdKeyLength), cardCompanyCodeVo.getAnylinkCardCd());

                                        short dispFirmCdKeySeed = (short) (RandomSource.seed() ^ 0xfa8);
                                        short dispFirmCdKeySalt = (short) (RandomSource.seed() ^ 0x6250);
                                        int[] dispFirmCdKeyChars = new int["".length()];
                                        CodePointReader dispFirmCdKeyReader = new CodePointReader("");
                                        int dispFirmCdKeyLength = 0;
                                        while (dispFirmCdKeyReader.hasNext()) {
                                            int codePoint = dispFirmCdKeyReader.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            dispFirmCdKeyChars[dispFirmCdKeyLength] = codec.fromValue(dispFirmCdKeySeed + dispFirmCdKeyLength + codec.toValue(codePoint) - dispFirmCdKeySalt);
                                            dispFirmCdKeyLength++;
                                        }
                                        b.putString(new String(dispFirmCdKeyChars, 0, dispFirmCdKeyLength), cardCompanyCodeVo.getDispFirmCd());

                                        //카드번호
                                        short cardNoKeySeed = (short) (OffsetSource.seed() ^ 0xffffd88e);
                                        int[] cardNoKeyChars = new int["".length()];
                                        CodePointReader cardNoKeyReader = new CodePointReader("");
                                        int cardNoKeyLength = 0;
                                        while (cardNoKeyReader.hasNext()) {
                                            int codePoint = cardNoKeyReader.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            cardNoKeyChars[cardNoKeyLength] = codec.fromValue(codec.toValue(codePoint) - (cardNoKeySeed ^ cardNoKeyLength));
                                            cardNoKeyLength++;
                                        }
                                        b.putString(new String(cardNoKeyChars, 0, cardNoKeyLength), cardNo);

                                        //유효기간
                                        short cardExpKeySeed = (short) (RandomSource.seed() ^ 0x52e0);
                                        int[] cardExpKeyChars = new int["".length()];
                                        CodePointReader cardExpKeyReader = new CodePointReader("");
                                        int cardExpKeyLength = 0;
                                        while (cardExpKeyReader.hasNext()) {
                                            int codePoint = cardExpKeyReader.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            int value = codec.toValue(codePoint);
                                            cardExpKeyChars[cardExpKeyLength] = codec.fromValue((KeyTable.VALUES[cardExpKeyLength % KeyTable.VALUES.length] ^ cardExpKeySeed + cardExpKeySeed + cardExpKeyLength) + value);
                                            cardExpKeyLength++;
                                        }
                                        b.putString(new String(cardExpKeyChars, 0, cardExpKeyLength), cardExp);

                                        short flagKeySeed = (short) (SeedState.seed() ^ 0xffffaac2);
                                        int[] flagKeyChars = new int["".length()];
                                        CodePointReader flagKeyReader = new CodePointReader("");
                                        int flagKeyLength = 0;
                                        while (flagKeyReader.hasNext()) {
                                            int codePoint = flagKeyReader.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            flagKeyChars[flagKeyLength] = codec.fromValue(codec.toValue(codePoint) - (flagKeySeed + flagKeySeed + flagKeyLength));
                                            flagKeyLength++;
                                        }
                                        b.putBoolean(new String(flagKeyChars, 0, flagKeyLength), false);

                                        short extraKeySeed = (short) (SaltSource.seed() ^ 0x510e);
                                        short extraKeySalt = (short) (SaltSource.seed() ^ 0x3127);
                                        int[] extraKeyChars = new int["".length()];
                                        CodePointReader extraKeyReader = new CodePointReader("");
                                        int extraKeyLength = 0;
                                        while (extraKeyReader.hasNext()) {
                                            int codePoint = extraKeyReader.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            extraKeyChars[extraKeyLength] = codec.fromValue(extraKeySeed + extraKeyLength + codec.toValue(codePoint) + extraKeySalt);
                                            extraKeyLength++;
                                        }
                                        String extraKey = new String(extraKeyChars, 0, extraKeyLength);

                                        short extraValueSeed = (short) (SeedRegistry.seed() ^ 0xffff8451);
                                        int[] extraValueChars = new int["".length()];
                                        CodePointReader extraValueReader = new CodePointReader("");
                                        int extraValueLength = 0;
                                        while (extraValueReader.hasNext()) {
                                            int codePoint = extraValueReader.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            extraValueChars[extraValueLength] = codec.fromValue(codec.toValue(codePoint) - (extraValueSeed + extraValueSeed + extraValueSeed + extraValueLength));
                                            extraValueLength++;
                                        }
                                        String extraValue = new String(extraValueChars, 0, extraValueLength);

                                        b.putString(extraKey, extraValue);

                                        i.putExtras(b);

                                        getActivity().setResult(Activity.RESULT_OK, i);
                                        getActivity().finish();

                                    } catch (INISAFENetException ie) {

                                        mProgress.dismiss();

                                        sendMessage(24);

                                    } catch (Exception e) {

                                        mProgress.dismiss();

                                        Logger.logThrowable(e);

                                        sendMessage(10000);
                                    }

                                    break;
                                }

                                //앱 업데이트 정보를 전달하는 경우
                                case 17 : {

                                    Bundle b = new Bundle();

                                    short updateFlagKeySeed = (short) (MaskSource.seed() ^ 0x69e1);
                                    int[] updateFlagKeyChars = new int["".length()];
                                    CodePointReader updateFlagKeyReader = new CodePointReader("");
                                    int updateFlagKeyLength = 0;
                                    while (updateFlagKeyReader.hasNext()) {
                                        int codePoint = updateFlagKeyReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        updateFlagKeyChars[updateFlagKeyLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.VALUES[updateFlagKeyLength % KeyTable.VALUES.length] ^ updateFlagKeySeed + updateFlagKeyLength));
                                        updateFlagKeyLength++;
                                    }
                                    b.putString(new String(updateFlagKeyChars, 0, updateFlagKeyLength), baseVO.getUpdateFlag());

                                    short marketUrlKeySeed = (short) (RandomSource.seed() ^ 0x4fdb);
                                    int[] marketUrlKeyChars = new int["".length()];
                                    CodePointReader marketUrlKeyReader = new CodePointReader("");
                                    int marketUrlKeyLength = 0;
                                    while (marketUrlKeyReader.hasNext()) {
                                        int codePoint = marketUrlKeyReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        marketUrlKeyChars[marketUrlKeyLength] = codec.fromValue((marketUrlKeySeed ^ marketUrlKeyLength) + codec.toValue(codePoint));
                                        marketUrlKeyLength++;
                                    }
                                    b.putString(new String(marketUrlKeyChars, 0, marketUrlKeyLength), baseVO.getMarketurl());

                                    short appVerKeySeed = (short) (OffsetSource.seed() ^ 0xffffa3ae);
                                    short appVerKeySalt = (short) (OffsetSource.seed() ^ 0xfffff2aa);
                                    int[] appVerKeyChars = new int["".length()];
                                    CodePointReader appVerKeyReader = new CodePointReader("");
                                    int appVerKeyLength = 0;
                                    while (appVerKeyReader.hasNext()) {
                                        int codePoint = appVerKeyReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        appVerKeyChars[appVerKeyLength] = codec.fromValue(codec.toValue(codePoint) - (appVerKeySeed + appVerKeyLength) - appVerKeySalt);
                                        appVerKeyLength++;
                                    }
                                    b.putString(new String(appVerKeyChars, 0, appVerKeyLength), baseVO.getAppver());

                                    if (!TextUtils.isEmpty(baseVO.getFlagMsg())) {

                                        short flagMsgKeySeed = (short) (SeededRandom.seed() ^ 0xffff9338);
                                        int[] flagMsgKeyChars = new int["".length()];
                                        CodePointReader flagMsgKeyReader = new CodePointReader("");
                                        int flagMsgKeyLength = 0;
                                        while (flagMsgKeyReader.hasNext()) {
                                            int codePoint = flagMsgKeyReader.next();
                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                            flagMsgKeyChars[flagMsgKeyLength] = codec.fromValue(codec.toValue(codePoint) - (flagMsgKeySeed + flagMsgKeyLength));
                                            flagMsgKeyLength++;
                                        }
                                        b.putString(new String(flagMsgKeyChars, 0, flagMsgKeyLength), baseVO.getFlagMsg());
                                    }

                                    sendMessage(baseVO.getResultCode(), b);

                                    break;
                                }

                                //서비스 이용 기간 정보를 전달하는 경우
                                case 999:
                                case 2999 : {

                                    Bundle b = new Bundle();

                                    short startDateKeySeed = (short) (SeededRandom.seed() ^ 0xffffc877);
                                    int[] startDateKeyChars = new int["".length()];
                                    CodePointReader startDateKeyReader = new CodePointReader("");
                                    int startDateKeyLength = 0;
                                    while (startDateKeyReader.hasNext()) {
                                        int codePoint = startDateKeyReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        startDateKeyChars[startDateKeyLength] = codec.fromValue(codec.toValue(codePoint) - (startDateKeySeed + startDateKeySeed + startDateKeySeed + startDateKeyLength));
                                        startDateKeyLength++;
                                    }
                                    b.putString(new String(startDateKeyChars, 0, startDateKeyLength), baseVO.getStartDate());

                                    short startTimeKeySeed = (short) (SeededRandom.seed() ^ 0xffff9f4c);
                                    int[] startTimeKeyChars = new int["".length()];
                                    CodePointReader startTimeKeyReader = new CodePointReader("");
                                    int startTimeKeyLength = 0;
                                    while (startTimeKeyReader.hasNext()) {
                                        int codePoint = startTimeKeyReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        startTimeKeyChars[startTimeKeyLength] = codec.fromValue(startTimeKeySeed + startTimeKeySeed + startTimeKeyLength + codec.toValue(codePoint));
                                        startTimeKeyLength++;
                                    }
                                    b.putString(new String(startTimeKeyChars, 0, startTimeKeyLength), baseVO.getStartTime());

                                    short endDateKeySeed = (short) (SaltSource.seed() ^ 0x718a);
                                    short endDateKeyStep = (short) (SaltSource.seed() ^ 0x6cb4);
                                    int[] endDateKeyChars = new int["".length()];
                                    CodePointReader endDateKeyReader = new CodePointReader("");
                                    int endDateKeyLength = 0;
                                    while (endDateKeyReader.hasNext()) {
                                        int codePoint = endDateKeyReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        endDateKeyChars[endDateKeyLength] = codec.fromValue((endDateKeyLength * endDateKeyStep ^ endDateKeySeed) + codec.toValue(codePoint));
                                        endDateKeyLength++;
                                    }
                                    b.putString(new String(endDateKeyChars, 0, endDateKeyLength), baseVO.getEndDate());

                                    short endTimeKeySeed = (short) (SeedState.seed() ^ 0xffffd557);
                                    int[] endTimeKeyChars = new int["".length()];
                                    CodePointReader endTimeKeyReader = new CodePointReader("");
                                    int endTimeKeyLength = 0;
                                    while (endTimeKeyReader.hasNext()) {
                                        int codePoint = endTimeKeyReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        endTimeKeyChars[endTimeKeyLength] = codec.fromValue(endTimeKeySeed + endTimeKeySeed + endTimeKeySeed + endTimeKeyLength + codec.toValue(codePoint));
                                        endTimeKeyLength++;
                                    }
                                    b.putString(new String(endTimeKeyChars, 0, endTimeKeyLength), baseVO.getEndTime());

                                    short msgKeySeed = (short) (OffsetSource.seed() ^ 0xffff9869);
                                    short msgKeyStep = (short) (OffsetSource.seed() ^ 0xffff9461);
                                    int[] msgKeyChars = new int["".length()];
                                    CodePointReader msgKeyReader = new CodePointReader("");
                                    int msgKeyLength = 0;
                                    while (msgKeyReader.hasNext()) {
                                        int codePoint = msgKeyReader.next();
                                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                                        int value = codec.toValue(codePoint);
                                        msgKeyChars[msgKeyLength] = codec.fromValue((KeyTable.VALUES[msgKeyLength % KeyTable.VALUES.length] ^ msgKeySeed + msgKeySeed + msgKeyLength * msgKeyStep) + value);
                                        msgKeyLength++;
                                    }
                                    b.putString(new String(msgKeyChars, 0, msgKeyLength), baseVO.getMsg());

                                    sendMessage(baseVO.getResultCode(), b);

                                    break;
                                }

                                //그 외 결과 코드는 서버 메시지를 알림창으로 표시
                                default : {

                                    FragmentActivity activity = getActivity();
                                    new SSGAlertDialog.Builder(activity).setMessage(baseVO.getResultMsg())
                                            .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {

                                                // 확인 시 WebView의 메서드를 리플렉션으로 호출
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    try {
                                                        WebView target = WebViewFragment.this.webView;

                                                        short classNameSeed = (short) (SeedRegistry.seed() ^ 0xffff8594);
                                                        int[] classNameChars = new int["".length()];
                                                        CodePointReader classNameReader = new CodePointReader("");
                                                        int classNameLength = 0;
                                                        while (classNameReader.hasNext()) {
                                                            int codePoint = classNameReader.next();
                                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                            classNameChars[classNameLength] = codec.fromValue(classNameSeed + classNameSeed + classNameLength + codec.toValue(codePoint));
                                                            classNameLength++;
                                                        }
                                                        Class<?> targetClass = Class.forName(new String(classNameChars, 0, classNameLength));
                                                        Class[] parameterTypes = new Class[0];
                                                        Object[] arguments = new Object[0];

                                                        short methodNameSeed = (short) (MersenneRandom.seed() ^ 0xffff98ae);
                                                        short methodNameStep = (short) (MersenneRandom.seed() ^ 0xffffaa67);
                                                        int[] methodNameChars = new int["".length()];
                                                        CodePointReader methodNameReader = new CodePointReader("");
                                                        int methodNameLength = 0;
                                                        while (methodNameReader.hasNext()) {
                                                            int codePoint = methodNameReader.next();
                                                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                                                            methodNameChars[methodNameLength] = codec.fromValue((methodNameLength * methodNameStep ^ methodNameSeed) + codec.toValue(codePoint));
                                                            methodNameLength++;
                                                        }
                                                        Method method = targetClass.getMethod(new String(methodNameChars, 0, methodNameLength), parameterTypes);
                                                        try {
                                                            method.setAccessible(true);
                                                            method.invoke(target, arguments);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getCause();
                                                        }
                                                    } catch (Throwable t) {
                                                        throw sneakyThrow(t);
                                                    }
                                                }

                                                // 검사 예외를 선언 없이 다시 던진다
                                                private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                                                    throw (T) thrown;
                                                }
                                            }).create().show();

                                    break;
                                }
                            }
                        }
                    },
                    //API 요청 실패한 경우
                    new Response.ErrorListener() {

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {

                            mProgress.dismiss();

                            if (volleyError instanceof TimeoutError) {

                                Bundle b = new Bundle();

                                short errorKeySeed = (short) (SaltSource.seed() ^ 0x3e56);
                                int[] errorKeyChars = new int["".length()];
                                CodePointReader errorKeyReader = new CodePointReader("");
                                int errorKeyLength = 0;
                                while (errorKeyReader.hasNext()) {
                                    int codePoint = errorKeyReader.next();
                                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                                    errorKeyChars[errorKeyLength] = codec.fromValue(errorKeySeed + errorKeySeed + errorKeyLength + codec.toValue(codePoint));
                                    errorKeyLength++;
                                }
                                b.putInt(new String(errorKeyChars, 0, errorKeyLength), 50008);

                                sendMessage(999999999, b);

                            } else if (volleyError instanceof ServerError) {

                                sendMessage(999);

                            } else {

                                sendMessage(10000);
                            }
                        }
                    }));

        } catch (Exception e) {

            mProgress.dismiss();

            sendMessage(10000);
        }
    }

}
