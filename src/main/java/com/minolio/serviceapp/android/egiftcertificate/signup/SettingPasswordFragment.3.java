package com.minolio.serviceapp.android.egiftcertificate.signup;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SignupVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.util.Arrays;

import app.integrity.CharCursor;
import app.integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.CharCodec;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import app.integrity.SeedSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeedMixer;
import app.integrity.SeedGenerator;

public class SettingPasswordFragment extends SSGFragment implements ResultCode, View.OnClickListener, NFilterOnClickListener {

    Bundle mData;
    private TextView mTitle;
    private TextView mInfo;

    private String mInputTextEncrypted;
    private byte[] m1stInputPassword;
    private byte[] m2ndInputPassword;
    boolean isFirst = true;

    String mPwdProcTp = "";

    private void requestRegisterPasswordLogin() {
        // The string constants used here are stored encoded and rebuilt at run time.
        short indIdSeed = (short) (SeedGenerator.seed() ^ 0x19f7);
        short indIdStep = (short) (SeedGenerator.seed() ^ 0xf34);
        int[] indIdCodes = new int["".length()];
        CharCursor indIdCursor = new CharCursor("");
        int indIdIndex = 0;
        while (indIdCursor.hasNext()) {
            int ch = indIdCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            indIdCodes[indIdIndex] = codec.fromCode(codec.toCode(ch) - (indIdIndex * indIdStep ^ indIdSeed));
            indIdIndex++;
        }
        String indIdKey = new String(indIdCodes, 0, indIdIndex);

        short encryptKeySeed = (short) (MersenneRandom.seed() ^ 0xffffa971);
        int[] encryptKeyCodes = new int["".length()];
        CharCursor encryptKeyCursor = new CharCursor("");
        int encryptKeyIndex = 0;
        while (encryptKeyCursor.hasNext()) {
            int ch = encryptKeyCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            encryptKeyCodes[encryptKeyIndex] = codec.fromCode(encryptKeySeed + encryptKeyIndex + codec.toCode(ch));
            encryptKeyIndex++;
        }
        String encryptKey = new String(encryptKeyCodes, 0, encryptKeyIndex);

        short startLogSeed = (short) (MersenneRandom.seed() ^ 0xffffd74e);
        short startLogStep = (short) (MersenneRandom.seed() ^ 0xffffba4a);
        int[] startLogCodes = new int["".length()];
        CharCursor startLogCursor = new CharCursor("");
        int startLogIndex = 0;
        while (startLogCursor.hasNext()) {
            int ch = startLogCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            startLogCodes[startLogIndex] = codec.fromCode(startLogSeed + startLogIndex + codec.toCode(ch) - startLogStep);
            startLogIndex++;
        }
        Logger.logDebug(new String(startLogCodes, 0, startLogIndex));

        short procTpSeed = (short) (SeedRegistry.seed() ^ 0xffffd3f6);
        int[] procTpCodes = new int["".length()];
        CharCursor procTpCursor = new CharCursor("");
        int procTpIndex = 0;
        while (procTpCursor.hasNext()) {
            int ch = procTpCursor.nextChar();
            CharCodec codec = CharCodec.forChar(ch);
            procTpCodes[procTpIndex] = codec.fromCode(codec.toCode(ch) - (procTpSeed ^ procTpIndex));
            procTpIndex++;
        }
        String matchProcTp = new String(procTpCodes, 0, procTpIndex);

        if (matchProcTp.equals(mPwdProcTp)) {
            if (!Arrays.equals(m2ndInputPassword, m1stInputPassword)) {
                // 2차입력값 불일치
                SSGToast.showResourceToast(getActivity(), R.string.setting_password_info_5, Toast.LENGTH_SHORT);
                isFirst = true;
                mTitle.setText(R.string.setting_password_title);
                mInfo.setVisibility(View.VISIBLE);
                inputTextFromKeypad(null);
                return;
            }
        }
        mProgress.show();
        HandShakeManager handShakeManager = AppManager.getHandShakeManager();
        try {
            byte[] sciSecDeviceId = handShakeManager.encrypt(encryptKey, AppManager.getDeviceUniqueIdNew().getBytes());

            short deviceIdLogSeed = (short) (SeedRegistry.seed() ^ 0xffffa46c);
            int[] deviceIdLogCodes = new int["".length()];
            CharCursor deviceIdLogCursor = new CharCursor("");
            int deviceIdLogIndex = 0;
            while (deviceIdLogCursor.hasNext()) {
                int ch = deviceIdLogCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                deviceIdLogCodes[deviceIdLogIndex] = codec.fromCode((KeyTable.KEYS[deviceIdLogIndex % KeyTable.KEYS.length] ^ deviceIdLogSeed + deviceIdLogSeed + deviceIdLogIndex) + codec.toCode(ch));
                deviceIdLogIndex++;
            }
            Logger.logDebug(new String(deviceIdLogCodes, 0, deviceIdLogIndex));

            short ignoredValueSeed = (short) (SeededRandom.seed() ^ 0xffffb379);
            int[] ignoredValueCodes = new int["".length()];
            CharCursor ignoredValueCursor = new CharCursor("");
            int ignoredValueIndex = 0;
            while (ignoredValueCursor.hasNext()) {
                int ch = ignoredValueCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                ignoredValueCodes[ignoredValueIndex] = codec.fromCode(codec.toCode(ch) - (ignoredValueSeed + ignoredValueSeed + ignoredValueIndex));
                ignoredValueIndex++;
            }
            mData.getString(new String(ignoredValueCodes, 0, ignoredValueIndex), "");

            short devicePwSeed = (short) (SeedState.seed() ^ 0xffffeedb);
            short devicePwStep = (short) (SeedState.seed() ^ 0xffff838c);
            int[] devicePwCodes = new int["".length()];
            CharCursor devicePwCursor = new CharCursor("");
            int devicePwIndex = 0;
            while (devicePwCursor.hasNext()) {
                int ch = devicePwCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                devicePwCodes[devicePwIndex] = codec.fromCode(devicePwSeed + devicePwIndex + codec.toCode(ch) + devicePwStep);
                devicePwIndex++;
            }
            String devicePwKey = new String(devicePwCodes, 0, devicePwIndex);

            byte[] sciSecDevicePw = handShakeManager.encrypt(encryptKey, mData.getString(devicePwKey, "").getBytes());
            SecurePreferences.Editor prefEditor = AppManager.getPreferece().edit();

            short prefKeySeed = (short) (SeededRandom.seed() ^ 0xffff99e2);
            int[] prefKeyCodes = new int["".length()];
            CharCursor prefKeyCursor = new CharCursor("");
            int prefKeyIndex = 0;
            while (prefKeyCursor.hasNext()) {
                int ch = prefKeyCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                prefKeyCodes[prefKeyIndex] = codec.fromCode(codec.toCode(ch) - (prefKeySeed + prefKeySeed + prefKeySeed + prefKeyIndex));
                prefKeyIndex++;
            }
            String prefKey = new String(prefKeyCodes, 0, prefKeyIndex);

            short dataKeySeed = (short) (MersenneRandom.seed() ^ 0xfffffa39);
            int[] dataKeyCodes = new int["".length()];
            CharCursor dataKeyCursor = new CharCursor("");
            int dataKeyIndex = 0;
            while (dataKeyCursor.hasNext()) {
                int ch = dataKeyCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                dataKeyCodes[dataKeyIndex] = codec.fromCode(dataKeySeed + dataKeySeed + dataKeyIndex + codec.toCode(ch));
                dataKeyIndex++;
            }
            String dataKey = new String(dataKeyCodes, 0, dataKeyIndex);

            prefEditor.putString(prefKey, mData.getString(dataKey));
            prefEditor.commit();

            byte[] encSciIndId = handShakeManager.encrypt(encryptKey, mData.getString(indIdKey).getBytes());
            Logger.logDebug(indIdKey);
            mRequestQueue.add(HttpHelper.getSsgPointSignUpEnd(Utils.getVersionName(getActivity()), sciSecDeviceId, sciSecDevicePw, encSciIndId, mInputTextEncrypted, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(final BaseVO vo) {
                    Logger.logDebug(vo.toString());
                    mProgress.dismiss();
                    int aRts = vo.getResultCode();

                    short decryptKeySeed = (short) (MersenneRandom.seed() ^ 0xffffff91);
                    short decryptKeyStep = (short) (MersenneRandom.seed() ^ 0xffffba26);
                    int[] decryptKeyCodes = new int["".length()];
                    CharCursor decryptKeyCursor = new CharCursor("");
                    int decryptKeyIndex = 0;
                    while (decryptKeyCursor.hasNext()) {
                        int ch = decryptKeyCursor.nextChar();
                        CharCodec codec = CharCodec.forChar(ch);
                        decryptKeyCodes[decryptKeyIndex] = codec.fromCode((decryptKeyIndex * decryptKeyStep ^ decryptKeySeed) + codec.toCode(ch));
                        decryptKeyIndex++;
                    }
                    String decryptKey = new String(decryptKeyCodes, 0, decryptKeyIndex);

                    short dataLogSeed = (short) (RandomSource.seed() ^ 0x722b);
                    int[] dataLogCodes = new int["".length()];
                    CharCursor dataLogCursor = new CharCursor("");
                    int dataLogIndex = 0;
                    while (dataLogCursor.hasNext()) {
                        int ch = dataLogCursor.nextChar();
                        CharCodec codec = CharCodec.forChar(ch);
                        dataLogCodes[dataLogIndex] = codec.fromCode(dataLogSeed + dataLogSeed + dataLogSeed + dataLogIndex + codec.toCode(ch));
                        dataLogIndex++;
                    }
                    String dataLogPrefix = new String(dataLogCodes, 0, dataLogIndex);

                    if (aRts == 0 || aRts == 1301) {
                        try {

                            byte[] mDecryptedData = handShakeManager.decrypt(decryptKey, vo.getData().getBytes());
                            String data = new String(mDecryptedData);
                            Logger.logDebug(dataLogPrefix + data);
                            final SignupVO result = new Gson().fromJson(data, SignupVO.class);
                            Logger.logDebug(result.toString());
                            SecurePreferences.Editor prefEditor = AppManager.getPreferece().edit();

                            short pwSetSeed = (short) (RandomSource.seed() ^ 0x5dc);
                            int[] pwSetCodes = new int["".length()];
                            CharCursor pwSetCursor = new CharCursor("");
                            int pwSetIndex = 0;
                            while (pwSetCursor.hasNext()) {
                                int ch = pwSetCursor.nextChar();
                                CharCodec codec = CharCodec.forChar(ch);
                                pwSetCodes[pwSetIndex] = codec.fromCode((pwSetSeed ^ pwSetIndex) + codec.toCode(ch));
                                pwSetIndex++;
                            }
                            prefEditor.putBoolean(new String(pwSetCodes, 0, pwSetIndex), true);

                            short userNoSeed = (short) (RandomSource.seed() ^ 0x2611);
                            short userNoStep = (short) (RandomSource.seed() ^ 0x4958);
                            int[] userNoCodes = new int["".length()];
                            CharCursor userNoCursor = new CharCursor("");
                            int userNoIndex = 0;
                            while (userNoCursor.hasNext()) {
                                int ch = userNoCursor.nextChar();
                                CharCodec codec = CharCodec.forChar(ch);
                                userNoCodes[userNoIndex] = codec.fromCode(codec.toCode(ch) - (userNoSeed + userNoIndex) - userNoStep);
                                userNoIndex++;
                            }
                            prefEditor.putString(new String(userNoCodes, 0, userNoIndex), result.getUserNo());

                            short reqSeqSeed = (short) (SeedRegistry.seed() ^ 0xffff82a5);
                            int[] reqSeqCodes = new int["".length()];
                            CharCursor reqSeqCursor = new CharCursor("");
                            int reqSeqIndex = 0;
                            while (reqSeqCursor.hasNext()) {
                                int ch = reqSeqCursor.nextChar();
                                CharCodec codec = CharCodec.forChar(ch);
                                reqSeqCodes[reqSeqIndex] = codec.fromCode(codec.toCode(ch) - (reqSeqSeed + reqSeqIndex));
                                reqSeqIndex++;
                            }
                            prefEditor.putString(new String(reqSeqCodes, 0, reqSeqIndex), result.getSciReqSeq());

                            short devicePwPrefSeed = (short) (SeedRegistry.seed() ^ 0xffffee1b);
                            short devicePwPrefStep = (short) (SeedRegistry.seed() ^ 0xfffff7c9);
                            int[] devicePwPrefCodes = new int["".length()];
                            CharCursor devicePwPrefCursor = new CharCursor("");
                            int devicePwPrefIndex = 0;
                            while (devicePwPrefCursor.hasNext()) {
                                int ch = devicePwPrefCursor.nextChar();
                                CharCodec codec = CharCodec.forChar(ch);
                                devicePwPrefCodes[devicePwPrefIndex] = codec.fromCode(codec.toCode(ch) - (devicePwPrefSeed + devicePwPrefIndex) + devicePwPrefStep);
                                devicePwPrefIndex++;
                            }
                            String devicePwPrefKey = new String(devicePwPrefCodes, 0, devicePwPrefIndex);

                            short devicePwValueSeed = (short) (MersenneRandom.seed() ^ 0xffff92fd);
                            short devicePwValueStep = (short) (MersenneRandom.seed() ^ 0xffffca82);
                            int[] devicePwValueCodes = new int["".length()];
                            CharCursor devicePwValueCursor = new CharCursor("");
                            int devicePwValueIndex = 0;
                            while (devicePwValueCursor.hasNext()) {
                                int ch = devicePwValueCursor.nextChar();
                                CharCodec codec = CharCodec.forChar(ch);
                                devicePwValueCodes[devicePwValueIndex] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[devicePwValueIndex % KeyTable.KEYS.length] ^ devicePwValueIndex * devicePwValueStep + devicePwValueSeed));
                                devicePwValueIndex++;
                            }
                            prefEditor.putString(devicePwPrefKey, new String(devicePwValueCodes, 0, devicePwValueIndex));

                            short loginSeed = (short) (SeedGenerator.seed() ^ 0x1e9f);
                            short loginStep = (short) (SeedGenerator.seed() ^ 0x7ce3);
                            int[] loginCodes = new int["".length()];
                            CharCursor loginCursor = new CharCursor("");
                            int loginIndex = 0;
                            while (loginCursor.hasNext()) {
                                int ch = loginCursor.nextChar();
                                CharCodec codec = CharCodec.forChar(ch);
                                loginCodes[loginIndex] = codec.fromCode(codec.toCode(ch) - (loginIndex * loginStep ^ loginSeed));
                                loginIndex++;
                            }
                            prefEditor.putBoolean(new String(loginCodes, 0, loginIndex), true);
                            prefEditor.commit();
                            AppManager.getInstance().initializePreference();
                            setDeivce();
                            Utils.updateAllWidgets(getActivity());
                            onRegisterPassword(result.getShowMsg());
                        } catch (Exception e) {
                            sendMessage(10000);
                            Logger.logDebug(e.getLocalizedMessage());
                        }
                    } else {
                        switch (aRts) {
                            case 45:
                                new SSGAlertDialog.Builder(getActivity())
                                        .setMessage(vo.getResultMsg())
                                        .setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                finish();
                                            }
                                        }).create()
                                        .show();

                                break;
                            case 1003:

                                try {
                                    byte[] mDecryptedData = handShakeManager.decrypt(decryptKey, vo.getData().getBytes());
                                    String data = new String(mDecryptedData);
                                    Logger.logDebug(dataLogPrefix + data);
                                    final SignupVO result = new Gson().fromJson(data, SignupVO.class);
                                    Logger.logDebug(result.toString());
                                    Utils.vibrateDevice(getActivity());
                                    if (result.getLogfailCount() >= 1) {
                                        Bundle data1 = new Bundle();
                                        short failCountSeed = (short) (MersenneRandom.seed() ^ 0xffff9e71);
                                        int[] failCountCodes = new int["".length()];
                                        CharCursor failCountCursor = new CharCursor("");
                                        int failCountIndex = 0;
                                        while (failCountCursor.hasNext()) {
                                            int ch = failCountCursor.nextChar();
                                            CharCodec codec = CharCodec.forChar(ch);
                                            failCountCodes[failCountIndex] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[failCountIndex % KeyTable.KEYS.length] ^ failCountSeed + failCountIndex));
                                            failCountIndex++;
                                        }
                                        data1.putInt(new String(failCountCodes, 0, failCountIndex), result.getLogfailCount());
                                        sendMessage(vo.getResultCode(), data1);
                                    }


                                } catch (Exception e) {
                                    sendMessage(10000);
                                    Logger.logDebug(e.getLocalizedMessage());
                                }
                                break;
                            default:
                                isFirst = true;
                                inputTextFromKeypad(null);
                                mTitle.setText(R.string.setting_password_title);
                                mInfo.setVisibility(View.VISIBLE);
                                Bundle data11 = new Bundle();
                                short messageKeySeed = (short) (SeedSource.seed() ^ 0xffff87e0);
                                short messageKeyStep = (short) (SeedSource.seed() ^ 0xffffab57);
                                int[] messageKeyCodes = new int["".length()];
                                CharCursor messageKeyCursor = new CharCursor("");
                                int messageKeyIndex = 0;
                                while (messageKeyCursor.hasNext()) {
                                    int ch = messageKeyCursor.nextChar();
                                    CharCodec codec = CharCodec.forChar(ch);
                                    messageKeyCodes[messageKeyIndex] = codec.fromCode((KeyTable.KEYS[messageKeyIndex % KeyTable.KEYS.length] ^ messageKeySeed + messageKeySeed + messageKeyIndex * messageKeyStep) + codec.toCode(ch));
                                    messageKeyIndex++;
                                }
                                data11.putString(new String(messageKeyCodes, 0, messageKeyIndex), vo.getResultMsg()); // Exception 데이터를 Fragment 로 전달.
                                sendMessage(vo.getResultCode(), data11);

                                break;
                        }
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        sendMessage(999999999);
                        inputTextFromKeypad(null);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                        inputTextFromKeypad(null);
                    } else {
                        sendMessage(10000);
                        inputTextFromKeypad(null);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            short netErrorLogSeed = (short) (RandomSource.seed() ^ 0x5444);
            int[] netErrorLogCodes = new int["".length()];
            CharCursor netErrorLogCursor = new CharCursor("");
            int netErrorLogIndex = 0;
            while (netErrorLogCursor.hasNext()) {
                int ch = netErrorLogCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                netErrorLogCodes[netErrorLogIndex] = codec.fromCode(netErrorLogSeed + netErrorLogSeed + netErrorLogSeed + netErrorLogIndex + codec.toCode(ch));
                netErrorLogIndex++;
            }
            Logger.logDebug(new String(netErrorLogCodes, 0, netErrorLogIndex) + e);
            mProgress.dismiss();
            Bundle data1 = new Bundle();
            short errorCodeKeySeed = (short) (RandomSource.seed() ^ 0x712d);
            short errorCodeKeyStep = (short) (RandomSource.seed() ^ 0x7196);
            int[] errorCodeKeyCodes = new int["".length()];
            CharCursor errorCodeKeyCursor = new CharCursor("");
            int errorCodeKeyIndex = 0;
            while (errorCodeKeyCursor.hasNext()) {
                int ch = errorCodeKeyCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                errorCodeKeyCodes[errorCodeKeyIndex] = codec.fromCode((KeyTable.KEYS[errorCodeKeyIndex % KeyTable.KEYS.length] ^ errorCodeKeySeed + errorCodeKeySeed + errorCodeKeyIndex * errorCodeKeyStep) + codec.toCode(ch));
                errorCodeKeyIndex++;
            }
            data1.putInt(new String(errorCodeKeyCodes, 0, errorCodeKeyIndex), 60003);
            sendMessage(24, data1);
        } catch (Exception e) {
            short exceptionLogSeed = (short) (SeedMixer.seed() ^ 0x63af);
            short exceptionLogStep = (short) (SeedMixer.seed() ^ 0x2810);
            int[] exceptionLogCodes = new int["".length()];
            CharCursor exceptionLogCursor = new CharCursor("");
            int exceptionLogIndex = 0;
            while (exceptionLogCursor.hasNext()) {
                int ch = exceptionLogCursor.nextChar();
                CharCodec codec = CharCodec.forChar(ch);
                exceptionLogCodes[exceptionLogIndex] = codec.fromCode((exceptionLogIndex * exceptionLogStep ^ exceptionLogSeed) + codec.toCode(ch));
                exceptionLogIndex++;
            }
            Logger.logDebug(new String(exceptionLogCodes, 0, exceptionLogIndex) + e);
            mProgress.dismiss();
            sendMessage(10000);
        }
    }
}
