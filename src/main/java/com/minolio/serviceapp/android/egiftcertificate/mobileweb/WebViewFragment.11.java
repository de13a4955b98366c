package com.minolio.serviceapp.android.egiftcertificate.mobileweb;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.minolio.serviceapp.android.egiftcertificate.api.model.ClauseNewVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.net.URLDecoder;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedFactory;
import integrity.SeedGenerator;
import integrity.SeedHolder;
import integrity.SeedKeeper;
import integrity.SeedProvider;
import integrity.SeedSource;
import integrity.SeedStore;
import integrity.SeedSupplier;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private Bundle bundle;

    private void requestCheckAgreement(final String type, final String path, final String agreementValue,
            final String title, final String agreementTitle, final String agreementMsg) {
        short cipherSeed = (short) (SeedSource.seed() ^ 0x2f82);
        short cipherMask = (short) (SeedSource.seed() ^ 0x46af);
        int[] cipherCodes = new int["".length()];
        CharCursor cipherCursor = new CharCursor("");
        int cipherCount = 0;
        while (cipherCursor.hasNext()) {
            int point = cipherCursor.next();
            CharCodec codec = CharCodec.forCodePoint(point);
            cipherCodes[cipherCount] = codec.charOf(cipherSeed + cipherCount + codec.codeOf(point) + cipherMask);
            cipherCount++;
        }
        String cipherName = new String(cipherCodes, 0, cipherCount);

        mProgress.show();
        final HandShakeManager manager = AppManager.getHandShakeManager();
        final byte[] encKey;
        final byte[] encData;
        final byte[] txData;
        final byte[] agreeData;
        try {
            encKey = manager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }

        short dataPrefSeed = (short) (SeedHolder.seed() ^ 0xffff907e);
        int[] dataPrefCodes = new int["".length()];
        CharCursor dataPrefCursor = new CharCursor("");
        int dataPrefCount = 0;
        while (dataPrefCursor.hasNext()) {
            int point = dataPrefCursor.next();
            CharCodec codec = CharCodec.forCodePoint(point);
            dataPrefCodes[dataPrefCount] = codec.charOf(codec.codeOf(point) - (dataPrefSeed + dataPrefSeed + dataPrefSeed + dataPrefCount));
            dataPrefCount++;
        }
        String dataPrefKey = new String(dataPrefCodes, 0, dataPrefCount);
        try {
            encData = manager.encrypt(cipherName, this.mPreferences.getString(dataPrefKey, null).getBytes());
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
            return;
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
            return;
        }

        short txPrefSeed = (short) (SeedProvider.seed() ^ 0xffffad18);
        int[] txPrefCodes = new int["".length()];
        CharCursor txPrefCursor = new CharCursor("");
        int txPrefCount = 0;
        while (txPrefCursor.hasNext()) {
            int point = txPrefCursor.next();
            CharCodec codec = CharCodec.forCodePoint(point);
            txPrefCodes[txPrefCount] = codec.charOf(txPrefSeed + txPrefSeed + txPrefCount + codec.codeOf(point));
            txPrefCount++;
        }
        String txPrefKey = new String(txPrefCodes, 0, txPrefCount);
        try {
            txData = manager.encrypt(cipherName, this.mPreferences.getString(txPrefKey, null).getBytes());
            agreeData = manager.encrypt(cipherName, agreementValue.getBytes());
            mRequestQueue.add(HttpHelper.getRegClause(Utils.getVersionName(getActivity()), encKey, txData, encData, agreeData, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO response) {
                    short flagLogSeed = (short) (SeedGenerator.seed() ^ 0xfffff528);
                    int[] flagLogCodes = new int["".length()];
                    CharCursor flagLogCursor = new CharCursor("");
                    int flagLogCount = 0;
                    while (flagLogCursor.hasNext()) {
                        int point = flagLogCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(point);
                        flagLogCodes[flagLogCount] = codec.charOf(codec.codeOf(point) - (KeyTable.KEYS[flagLogCount % KeyTable.KEYS.length] ^ flagLogSeed + flagLogCount));
                        flagLogCount++;
                    }
                    String flagLogPrefix = new String(flagLogCodes, 0, flagLogCount);

                    short infoLogSeed = (short) (SeedFactory.seed() ^ 0xffff9682);
                    int[] infoLogCodes = new int["".length()];
                    CharCursor infoLogCursor = new CharCursor("");
                    int infoLogCount = 0;
                    while (infoLogCursor.hasNext()) {
                        int point = infoLogCursor.next();
                        CharCodec codec = CharCodec.forCodePoint(point);
                        infoLogCodes[infoLogCount] = codec.charOf((infoLogSeed ^ infoLogCount) + codec.codeOf(point));
                        infoLogCount++;
                    }
                    String infoLogPrefix = new String(infoLogCodes, 0, infoLogCount);

                    mProgress.dismiss();
                    int resultCode = response.getResultCode();
                    if (resultCode == 0) {
                        short decryptSeed = (short) (SeedSupplier.seed() ^ 0xffffd172);
                        int[] decryptCodes = new int["#$&'".length()];
                        CharCursor decryptCursor = new CharCursor("#$&'");
                        int decryptCount = 0;
                        while (decryptCursor.hasNext()) {
                            int point = decryptCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            decryptCodes[decryptCount] = codec.charOf(codec.codeOf(point) - (decryptSeed + decryptSeed + decryptCount));
                            decryptCount++;
                        }
                        String decryptName = new String(decryptCodes, 0, decryptCount);
                        try {
                            byte[] decData = manager.decrypt(decryptName, response.getData().getBytes());
                            String json = new String(decData);
                            ClauseNewVO agrInfo = new Gson().fromJson(json, ClauseNewVO.class);
                            Logger.logDebug(new StringBuilder(infoLogPrefix).append(agrInfo.toString()).toString());
                            String flag = agrInfo.getAgreeSignupYn().toUpperCase();
                            Logger.logDebug(new StringBuilder(flagLogPrefix).append(flag).toString());

                            short agreedSeed = (short) (SeedHolder.seed() ^ 0xffffe84c);
                            short agreedMask = (short) (SeedHolder.seed() ^ 0xffff9584);
                            int[] agreedCodes = new int["".length()];
                            CharCursor agreedCursor = new CharCursor("");
                            int agreedCount = 0;
                            while (agreedCursor.hasNext()) {
                                int point = agreedCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(point);
                                agreedCodes[agreedCount] = codec.charOf(agreedSeed + agreedCount + codec.codeOf(point) + agreedMask);
                                agreedCount++;
                            }
                            String agreedValue = new String(agreedCodes, 0, agreedCount);
                            boolean agreed = flag.equals(agreedValue);

                            short titleSeed = (short) (SeedSupplier.seed() ^ 0xffffc7f6);
                            int[] titleCodes = new int["".length()];
                            CharCursor titleCursor = new CharCursor("");
                            int titleCount = 0;
                            while (titleCursor.hasNext()) {
                                int point = titleCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(point);
                                titleCodes[titleCount] = codec.charOf(codec.codeOf(point) - (titleSeed + titleSeed + titleSeed + titleCount));
                                titleCount++;
                            }
                            String titleKey = new String(titleCodes, 0, titleCount);

                            short charsetSeed = (short) (SeedStore.seed() ^ 0x6312);
                            int[] charsetCodes = new int["".length()];
                            CharCursor charsetCursor = new CharCursor("");
                            int charsetCount = 0;
                            while (charsetCursor.hasNext()) {
                                int point = charsetCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(point);
                                charsetCodes[charsetCount] = codec.charOf(charsetSeed + charsetSeed + charsetCount + codec.codeOf(point));
                                charsetCount++;
                            }
                            String charsetName = new String(charsetCodes, 0, charsetCount);

                            if (agreed) {
                                short actionSeed = (short) (SeedSource.seed() ^ 0x7106);
                                short actionMask = (short) (SeedSource.seed() ^ 0x2ce5);
                                int[] actionCodes = new int["".length()];
                                CharCursor actionCursor = new CharCursor("");
                                int actionCount = 0;
                                while (actionCursor.hasNext()) {
                                    int point = actionCursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(point);
                                    actionCodes[actionCount] = codec.charOf((actionCount * actionMask ^ actionSeed) + codec.codeOf(point));
                                    actionCount++;
                                }
                                Intent intent = new Intent(new String(actionCodes, 0, actionCount));

                                short modeSeed = (short) (SeedProvider.seed() ^ 0xffffa1f0);
                                int[] modeCodes = new int["".length()];
                                CharCursor modeCursor = new CharCursor("");
                                int modeCount = 0;
                                while (modeCursor.hasNext()) {
                                    int point = modeCursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(point);
                                    modeCodes[modeCount] = codec.charOf(modeSeed + modeSeed + modeSeed + modeCount + codec.codeOf(point));
                                    modeCount++;
                                }
                                intent.putExtra(new String(modeCodes, 0, modeCount), 146);
                                intent.putExtra(titleKey, URLDecoder.decode(title, charsetName));

                                short urlSeed = (short) (SeedSource.seed() ^ 0x5552);
                                short urlMask = (short) (SeedSource.seed() ^ 0x560d);
                                int[] urlCodes = new int["".length()];
                                CharCursor urlCursor = new CharCursor("");
                                int urlCount = 0;
                                while (urlCursor.hasNext()) {
                                    int point = urlCursor.next();
                                    CharCodec codec = CharCodec.forCodePoint(point);
                                    int offset = codec.codeOf(point);
                                    urlCodes[urlCount] = codec.charOf((KeyTable.KEYS[urlCount % KeyTable.KEYS.length] ^ urlSeed + urlSeed + urlCount * urlMask) + offset);
                                    urlCount++;
                                }
                                intent.putExtra(new String(urlCodes, 0, urlCount), URLDecoder.decode(path, charsetName));
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                                return;
                            }

                            short actionSeed = (short) (SeedKeeper.seed() ^ 0x309d);
                            int[] actionCodes = new int["".length()];
                            CharCursor actionCursor = new CharCursor("");
                            int actionCount = 0;
                            while (actionCursor.hasNext()) {
                                int point = actionCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(point);
                                actionCodes[actionCount] = codec.charOf(codec.codeOf(point) - (KeyTable.KEYS[actionCount % KeyTable.KEYS.length] ^ actionSeed + actionCount));
                                actionCount++;
                            }
                            Intent intent = new Intent(new String(actionCodes, 0, actionCount));

                            short pathSeed = (short) (SeedSource.seed() ^ 0x6d7e);
                            int[] pathCodes = new int["".length()];
                            CharCursor pathCursor = new CharCursor("");
                            int pathCount = 0;
                            while (pathCursor.hasNext()) {
                                int point = pathCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(point);
                                pathCodes[pathCount] = codec.charOf((pathSeed ^ pathCount) + codec.codeOf(point));
                                pathCount++;
                            }
                            intent.putExtra(new String(pathCodes, 0, pathCount), URLDecoder.decode(path, charsetName));
                            intent.putExtra(titleKey, URLDecoder.decode(title, charsetName));

                            short agreeTitleSeed = (short) (SeedStore.seed() ^ 0x1717);
                            short agreeTitleMask = (short) (SeedStore.seed() ^ 0x619e);
                            int[] agreeTitleCodes = new int["".length()];
                            CharCursor agreeTitleCursor = new CharCursor("");
                            int agreeTitleCount = 0;
                            while (agreeTitleCursor.hasNext()) {
                                int point = agreeTitleCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(point);
                                agreeTitleCodes[agreeTitleCount] = codec.charOf(codec.codeOf(point) - (agreeTitleSeed + agreeTitleCount) - agreeTitleMask);
                                agreeTitleCount++;
                            }
                            intent.putExtra(new String(agreeTitleCodes, 0, agreeTitleCount), URLDecoder.decode(agreementTitle, charsetName));

                            short agreeMsgSeed = (short) (SeedKeeper.seed() ^ 0x6f76);
                            int[] agreeMsgCodes = new int["".length()];
                            CharCursor agreeMsgCursor = new CharCursor("");
                            int agreeMsgCount = 0;
                            while (agreeMsgCursor.hasNext()) {
                                int point = agreeMsgCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(point);
                                agreeMsgCodes[agreeMsgCount] = codec.charOf(codec.codeOf(point) - (agreeMsgSeed + agreeMsgCount));
                                agreeMsgCount++;
                            }
                            intent.putExtra(new String(agreeMsgCodes, 0, agreeMsgCount), URLDecoder.decode(agreementMsg, charsetName));

                            short agreeValueSeed = (short) (SeedSupplier.seed() ^ 0xffffbc19);
                            short agreeValueMask = (short) (SeedSupplier.seed() ^ 0xffff86c2);
                            int[] agreeValueCodes = new int["".length()];
                            CharCursor agreeValueCursor = new CharCursor("");
                            int agreeValueCount = 0;
                            while (agreeValueCursor.hasNext()) {
                                int point = agreeValueCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(point);
                                agreeValueCodes[agreeValueCount] = codec.charOf(codec.codeOf(point) - (agreeValueSeed + agreeValueCount) + agreeValueMask);
                                agreeValueCount++;
                            }
                            intent.putExtra(new String(agreeValueCodes, 0, agreeValueCount), agreementValue);
                            intent.setPackage(getActivity().getPackageName());
                            startActivity(intent);
                        } catch (Exception e) {
                            // an unreadable agreement response opens nothing
                        }
                    } else if (resultCode == 17) {
                        Bundle bundle = new Bundle();
                        short updateFlagSeed = (short) (SeedStore.seed() ^ 0x757e);
                        int[] updateFlagCodes = new int["".length()];
                        CharCursor updateFlagCursor = new CharCursor("");
                        int updateFlagCount = 0;
                        while (updateFlagCursor.hasNext()) {
                            int point = updateFlagCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            updateFlagCodes[updateFlagCount] = codec.charOf(updateFlagSeed + updateFlagCount + codec.codeOf(point));
                            updateFlagCount++;
                        }
                        bundle.putString(new String(updateFlagCodes, 0, updateFlagCount), response.getUpdateFlag());

                        short marketSeed = (short) (SeedSource.seed() ^ 0x240);
                        short marketMask = (short) (SeedSource.seed() ^ 0x312e);
                        int[] marketCodes = new int["".length()];
                        CharCursor marketCursor = new CharCursor("");
                        int marketCount = 0;
                        while (marketCursor.hasNext()) {
                            int point = marketCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            marketCodes[marketCount] = codec.charOf(marketSeed + marketCount + codec.codeOf(point) - marketMask);
                            marketCount++;
                        }
                        bundle.putString(new String(marketCodes, 0, marketCount), response.getMarketurl());

                        short appVerSeed = (short) (SeedKeeper.seed() ^ 0x3358);
                        int[] appVerCodes = new int["".length()];
                        CharCursor appVerCursor = new CharCursor("");
                        int appVerCount = 0;
                        while (appVerCursor.hasNext()) {
                            int point = appVerCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            appVerCodes[appVerCount] = codec.charOf(codec.codeOf(point) - (appVerSeed ^ appVerCount));
                            appVerCount++;
                        }
                        bundle.putString(new String(appVerCodes, 0, appVerCount), response.getAppver());

                        if (!TextUtils.isEmpty(response.getFlagMsg())) {
                            short flagMsgSeed = (short) (SeedFactory.seed() ^ 0xfffff31d);
                            int[] flagMsgCodes = new int["".length()];
                            CharCursor flagMsgCursor = new CharCursor("");
                            int flagMsgCount = 0;
                            while (flagMsgCursor.hasNext()) {
                                int point = flagMsgCursor.next();
                                CharCodec codec = CharCodec.forCodePoint(point);
                                int offset = codec.codeOf(point);
                                flagMsgCodes[flagMsgCount] = codec.charOf((KeyTable.KEYS[flagMsgCount % KeyTable.KEYS.length] ^ flagMsgSeed + flagMsgSeed + flagMsgCount) + offset);
                                flagMsgCount++;
                            }
                            bundle.putString(new String(flagMsgCodes, 0, flagMsgCount), response.getFlagMsg());
                        }
                        sendMessage(17, bundle);
                    } else {
                        short endTimeSeed = (short) (SeedProvider.seed() ^ 0xffffdba6);
                        short endTimeMask = (short) (SeedProvider.seed() ^ 0xffffae4b);
                        int[] endTimeCodes = new int["".length()];
                        CharCursor endTimeCursor = new CharCursor("");
                        int endTimeCount = 0;
                        while (endTimeCursor.hasNext()) {
                            int point = endTimeCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            endTimeCodes[endTimeCount] = codec.charOf(codec.codeOf(point) - (endTimeSeed + endTimeCount) - endTimeMask);
                            endTimeCount++;
                        }
                        String endTimeKey = new String(endTimeCodes, 0, endTimeCount);

                        short endDateSeed = (short) (SeedStore.seed() ^ 0x570b);
                        int[] endDateCodes = new int["".length()];
                        CharCursor endDateCursor = new CharCursor("");
                        int endDateCount = 0;
                        while (endDateCursor.hasNext()) {
                            int point = endDateCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            endDateCodes[endDateCount] = codec.charOf(codec.codeOf(point) - (endDateSeed + endDateCount));
                            endDateCount++;
                        }
                        String endDateKey = new String(endDateCodes, 0, endDateCount);

                        short startTimeSeed = (short) (SeedProvider.seed() ^ 0xffff9159);
                        short startTimeMask = (short) (SeedProvider.seed() ^ 0xffff9c41);
                        int[] startTimeCodes = new int["".length()];
                        CharCursor startTimeCursor = new CharCursor("");
                        int startTimeCount = 0;
                        while (startTimeCursor.hasNext()) {
                            int point = startTimeCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            startTimeCodes[startTimeCount] = codec.charOf(codec.codeOf(point) - (startTimeSeed + startTimeCount) + startTimeMask);
                            startTimeCount++;
                        }
                        String startTimeKey = new String(startTimeCodes, 0, startTimeCount);

                        short startDateSeed = (short) (SeedHolder.seed() ^ 0xffffe7fc);
                        short startDateMask = (short) (SeedHolder.seed() ^ 0xfffff91c);
                        int[] startDateCodes = new int["".length()];
                        CharCursor startDateCursor = new CharCursor("");
                        int startDateCount = 0;
                        while (startDateCursor.hasNext()) {
                            int point = startDateCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            startDateCodes[startDateCount] = codec.charOf(codec.codeOf(point) - (KeyTable.KEYS[startDateCount % KeyTable.KEYS.length] ^ startDateCount * startDateMask + startDateSeed));
                            startDateCount++;
                        }
                        String startDateKey = new String(startDateCodes, 0, startDateCount);

                        short messageSeed = (short) (SeedSupplier.seed() ^ 0xffffaa85);
                        short messageMask = (short) (SeedSupplier.seed() ^ 0xffffb8fa);
                        int[] messageCodes = new int["".length()];
                        CharCursor messageCursor = new CharCursor("");
                        int messageCount = 0;
                        while (messageCursor.hasNext()) {
                            int point = messageCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            messageCodes[messageCount] = codec.charOf(codec.codeOf(point) - (messageCount * messageMask ^ messageSeed));
                            messageCount++;
                        }
                        String messageKey = new String(messageCodes, 0, messageCount);

                        if (resultCode == 1309) {
                            try {
                                Bundle bundle = new Bundle();
                                bundle.putString(messageKey, response.getMsg());
                                bundle.putString(startDateKey, response.getStartDate());
                                bundle.putString(startTimeKey, response.getStartTime());
                                bundle.putString(endDateKey, response.getEndDate());
                                bundle.putString(endTimeKey, response.getEndTime());
                                sendMessage(1309, bundle);
                            } catch (Exception e) {
                                sendMessage(10000);
                            }
                        } else if (resultCode == 999 || resultCode == 2999) {
                            Bundle bundle = new Bundle();
                            bundle.putString(startDateKey, response.getStartDate());
                            bundle.putString(startTimeKey, response.getStartTime());
                            bundle.putString(endDateKey, response.getEndDate());
                            bundle.putString(endTimeKey, response.getEndTime());
                            bundle.putString(messageKey, response.getMsg());
                            sendMessage(response.getResultCode(), bundle);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString(messageKey, response.getResultMsg());
                            sendMessage(response.getResultCode(), bundle);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        Bundle bundle = new Bundle();
                        short codeSeed = (short) (SeedSource.seed() ^ 0x2337);
                        short codeMask = (short) (SeedSource.seed() ^ 0x59cc);
                        int[] codeCodes = new int["".length()];
                        CharCursor codeCursor = new CharCursor("");
                        int codeCount = 0;
                        while (codeCursor.hasNext()) {
                            int point = codeCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            codeCodes[codeCount] = codec.charOf(codec.codeOf(point) - (KeyTable.KEYS[codeCount % KeyTable.KEYS.length] ^ codeCount * codeMask + codeSeed));
                            codeCount++;
                        }
                        bundle.putInt(new String(codeCodes, 0, codeCount), 50002);

                        short typeSeed = (short) (SeedSource.seed() ^ 0x2edd);
                        short typeMask = (short) (SeedSource.seed() ^ 0x4f16);
                        int[] typeCodes = new int["".length()];
                        CharCursor typeCursor = new CharCursor("");
                        int typeCount = 0;
                        while (typeCursor.hasNext()) {
                            int point = typeCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            typeCodes[typeCount] = codec.charOf(codec.codeOf(point) - (typeCount * typeMask ^ typeSeed));
                            typeCount++;
                        }
                        bundle.putString(new String(typeCodes, 0, typeCount), type);

                        short pathSeed = (short) (SeedGenerator.seed() ^ 0xffffcab5);
                        int[] pathCodes = new int["".length()];
                        CharCursor pathCursor = new CharCursor("");
                        int pathCount = 0;
                        while (pathCursor.hasNext()) {
                            int point = pathCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            pathCodes[pathCount] = codec.charOf(pathSeed + pathCount + codec.codeOf(point));
                            pathCount++;
                        }
                        bundle.putString(new String(pathCodes, 0, pathCount), path);

                        short valueSeed = (short) (SeedSource.seed() ^ 0x5343);
                        short valueMask = (short) (SeedSource.seed() ^ 0x4568);
                        int[] valueCodes = new int["".length()];
                        CharCursor valueCursor = new CharCursor("");
                        int valueCount = 0;
                        while (valueCursor.hasNext()) {
                            int point = valueCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            valueCodes[valueCount] = codec.charOf(valueSeed + valueCount + codec.codeOf(point) - valueMask);
                            valueCount++;
                        }
                        bundle.putString(new String(valueCodes, 0, valueCount), agreementValue);

                        short titleSeed = (short) (SeedStore.seed() ^ 0x597f);
                        int[] titleCodes = new int["".length()];
                        CharCursor titleCursor = new CharCursor("");
                        int titleCount = 0;
                        while (titleCursor.hasNext()) {
                            int point = titleCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            titleCodes[titleCount] = codec.charOf(codec.codeOf(point) - (titleSeed ^ titleCount));
                            titleCount++;
                        }
                        bundle.putString(new String(titleCodes, 0, titleCount), title);

                        short agreeTitleSeed = (short) (SeedKeeper.seed() ^ 0x2389);
                        int[] agreeTitleCodes = new int["".length()];
                        CharCursor agreeTitleCursor = new CharCursor("");
                        int agreeTitleCount = 0;
                        while (agreeTitleCursor.hasNext()) {
                            int point = agreeTitleCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            int offset = codec.codeOf(point);
                            agreeTitleCodes[agreeTitleCount] = codec.charOf((KeyTable.KEYS[agreeTitleCount % KeyTable.KEYS.length] ^ agreeTitleSeed + agreeTitleSeed + agreeTitleCount) + offset);
                            agreeTitleCount++;
                        }
                        bundle.putString(new String(agreeTitleCodes, 0, agreeTitleCount), agreementTitle);

                        short agreeMsgSeed = (short) (SeedProvider.seed() ^ 0xffffe831);
                        int[] agreeMsgCodes = new int["".length()];
                        CharCursor agreeMsgCursor = new CharCursor("");
                        int agreeMsgCount = 0;
                        while (agreeMsgCursor.hasNext()) {
                            int point = agreeMsgCursor.next();
                            CharCodec codec = CharCodec.forCodePoint(point);
                            agreeMsgCodes[agreeMsgCount] = codec.charOf(codec.codeOf(point) - (agreeMsgSeed + agreeMsgSeed + agreeMsgCount));
                            agreeMsgCount++;
                        }
                        bundle.putString(new String(agreeMsgCodes, 0, agreeMsgCount), agreementMsg);
                        sendMessage(999999999, bundle);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            sendMessage(24);
        } catch (Exception e) {
            mProgress.dismiss();
            sendMessage(10000);
        }
    }
}
