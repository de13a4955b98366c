package com.minolio.serviceapp.android.egiftcertificate.mobileweb;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import codec.AlphaMask;
import codec.BetaMask;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.DeltaMask;
import codec.EpsilonMask;
import codec.EtaMask;
import codec.GammaMask;
import codec.KeyTable;
import codec.ThetaMask;
import codec.ZetaMask;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode {

    private void requestAffiCardApplyNoti(String cardFirmCd, String cardAplcRcpNo, String resultCode) {
        final String fcardFirmCd = cardFirmCd;
        final String fcardAplcRcpNo = cardAplcRcpNo;
        final String fresultCode = resultCode;

        // Encoded string constants are decoded character by character before use
        short encryptArgMask = (short) (GammaMask.value() ^ 0xffffd76d);
        short encryptArgStep = (short) (GammaMask.value() ^ 0xffffc36c);
        int[] encryptArgCodes = new int["".length()];
        CharCursor encryptArgCursor = new CharCursor("");
        int encryptArgLength = 0;
        while (encryptArgCursor.hasNext()) {
            int ch = encryptArgCursor.next();
            CharCodec codec = CharCodec.of(ch);
            encryptArgCodes[encryptArgLength] = codec.fromCode(encryptArgMask + encryptArgLength + codec.toCode(ch) - encryptArgStep);
            encryptArgLength++;
        }
        final String encryptArg = new String(encryptArgCodes, 0, encryptArgLength);

        short startLogMask = (short) (ThetaMask.value() ^ 0x3e42);
        int[] startLogCodes = new int["".length()];
        CharCursor startLogCursor = new CharCursor("");
        int startLogLength = 0;
        while (startLogCursor.hasNext()) {
            int ch = startLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            startLogCodes[startLogLength] = codec.fromCode(codec.toCode(ch) - (startLogMask ^ startLogLength));
            startLogLength++;
        }
        Logger.logDebug(new String(startLogCodes, 0, startLogLength));

        short firmLogMask = (short) (AlphaMask.value() ^ 0xffffa815);
        int[] firmLogCodes = new int["".length()];
        CharCursor firmLogCursor = new CharCursor("");
        int firmLogLength = 0;
        while (firmLogCursor.hasNext()) {
            int ch = firmLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int code = codec.toCode(ch);
            firmLogCodes[firmLogLength] = codec.fromCode((KeyTable.KEYS[firmLogLength % KeyTable.KEYS.length] ^ firmLogMask + firmLogMask + firmLogLength) + code);
            firmLogLength++;
        }
        String firmLogPrefix = new String(firmLogCodes, 0, firmLogLength);
        Logger.logDebug(firmLogPrefix + fcardFirmCd);

        short rcpLogMask = (short) (EpsilonMask.value() ^ 0xffffee3e);
        int[] rcpLogCodes = new int["".length()];
        CharCursor rcpLogCursor = new CharCursor("");
        int rcpLogLength = 0;
        while (rcpLogCursor.hasNext()) {
            int ch = rcpLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            rcpLogCodes[rcpLogLength] = codec.fromCode(codec.toCode(ch) - (rcpLogMask + rcpLogMask + rcpLogLength));
            rcpLogLength++;
        }
        String rcpLogPrefix = new String(rcpLogCodes, 0, rcpLogLength);
        Logger.logDebug(rcpLogPrefix + fcardAplcRcpNo);

        short resultLogMask = (short) (EtaMask.value() ^ 0x4dc7);
        short resultLogStep = (short) (EtaMask.value() ^ 0x5991);
        int[] resultLogCodes = new int["".length()];
        CharCursor resultLogCursor = new CharCursor("");
        int resultLogLength = 0;
        while (resultLogCursor.hasNext()) {
            int ch = resultLogCursor.next();
            CharCodec codec = CharCodec.of(ch);
            resultLogCodes[resultLogLength] = codec.fromCode(resultLogMask + resultLogLength + codec.toCode(ch) + resultLogStep);
            resultLogLength++;
        }
        String resultLogPrefix = new String(resultLogCodes, 0, resultLogLength);
        Logger.logDebug(resultLogPrefix + fresultCode);
        mProgress.show();

        HandShakeManager handShakeManager = AppManager.getHandShakeManager();

        try {
            byte[] udid = handShakeManager.encrypt(encryptArg, AppManager.getDeviceUniqueId().getBytes());

            short idshKeyMask = (short) (BetaMask.value() ^ 0x7671);
            int[] idshKeyCodes = new int["".length()];
            CharCursor idshKeyCursor = new CharCursor("");
            int idshKeyLength = 0;
            while (idshKeyCursor.hasNext()) {
                int ch = idshKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                idshKeyCodes[idshKeyLength] = codec.fromCode(codec.toCode(ch) - (idshKeyMask + idshKeyMask + idshKeyMask + idshKeyLength));
                idshKeyLength++;
            }
            String idshPrefKey = new String(idshKeyCodes, 0, idshKeyLength);
            byte[] idsh = handShakeManager.encrypt(encryptArg, mPreferences.getString(idshPrefKey, null).getBytes());

            short ckukKeyMask = (short) (ThetaMask.value() ^ 0x7cfc);
            int[] ckukKeyCodes = new int["".length()];
            CharCursor ckukKeyCursor = new CharCursor("");
            int ckukKeyLength = 0;
            while (ckukKeyCursor.hasNext()) {
                int ch = ckukKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                ckukKeyCodes[ckukKeyLength] = codec.fromCode(ckukKeyMask + ckukKeyMask + ckukKeyLength + codec.toCode(ch));
                ckukKeyLength++;
            }
            String ckukPrefKey = new String(ckukKeyCodes, 0, ckukKeyLength);
            byte[] ckuk = handShakeManager.encrypt(encryptArg, mPreferences.getString(ckukPrefKey, null).getBytes());
            mRequestQueue.add(HttpHelper.getAffiCardApplyNoti(Utils.getVersionName(getActivity()), udid, ckuk, idsh, fcardFirmCd, fcardAplcRcpNo, fresultCode, new Response.Listener<BaseVO>() {

                @Override
                public void onResponse(BaseVO vo) {
                    mProgress.dismiss();

                    if (vo.getResultCode() == 0) {
                        short expectedFirmMask = (short) (BetaMask.value() ^ 0x6e29);
                        short expectedFirmStep = (short) (BetaMask.value() ^ 0x44b7);
                        int[] expectedFirmCodes = new int["".length()];
                        CharCursor expectedFirmCursor = new CharCursor("");
                        int expectedFirmLength = 0;
                        while (expectedFirmCursor.hasNext()) {
                            int ch = expectedFirmCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int code = codec.toCode(ch);
                            expectedFirmCodes[expectedFirmLength] = codec.fromCode((KeyTable.KEYS[expectedFirmLength % KeyTable.KEYS.length] ^ expectedFirmMask + expectedFirmMask + expectedFirmLength * expectedFirmStep) + code);
                            expectedFirmLength++;
                        }
                        String expectedFirmCd = new String(expectedFirmCodes, 0, expectedFirmLength);
                        try {
                            if (expectedFirmCd.equals(fcardFirmCd)) {
                                short actionMask = (short) (DeltaMask.value() ^ 0xffffa1ec);
                                int[] actionCodes = new int["".length()];
                                CharCursor actionCursor = new CharCursor("");
                                int actionLength = 0;
                                while (actionCursor.hasNext()) {
                                    int ch = actionCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    actionCodes[actionLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[actionLength % KeyTable.KEYS.length] ^ actionMask + actionLength));
                                    actionLength++;
                                }
                                String actionName = new String(actionCodes, 0, actionLength);
                                Intent intent = new Intent(actionName);
                                Bundle extras = new Bundle();

                                short intKeyMask = (short) (EpsilonMask.value() ^ 0xffffe252);
                                int[] intKeyCodes = new int["".length()];
                                CharCursor intKeyCursor = new CharCursor("");
                                int intKeyLength = 0;
                                while (intKeyCursor.hasNext()) {
                                    int ch = intKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    intKeyCodes[intKeyLength] = codec.fromCode((intKeyMask ^ intKeyLength) + codec.toCode(ch));
                                    intKeyLength++;
                                }
                                String intExtraKey = new String(intKeyCodes, 0, intKeyLength);
                                extras.putInt(intExtraKey, 260);

                                short stringKeyMask = (short) (GammaMask.value() ^ 0xffff893c);
                                short stringKeyStep = (short) (GammaMask.value() ^ 0xffffd38b);
                                int[] stringKeyCodes = new int["".length()];
                                CharCursor stringKeyCursor = new CharCursor("");
                                int stringKeyLength = 0;
                                while (stringKeyCursor.hasNext()) {
                                    int ch = stringKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    stringKeyCodes[stringKeyLength] = codec.fromCode(codec.toCode(ch) - (stringKeyMask + stringKeyLength) - stringKeyStep);
                                    stringKeyLength++;
                                }
                                String stringExtraKey = new String(stringKeyCodes, 0, stringKeyLength);

                                short stringValueMask = (short) (BetaMask.value() ^ 0x42b5);
                                int[] stringValueCodes = new int["".length()];
                                CharCursor stringValueCursor = new CharCursor("");
                                int stringValueLength = 0;
                                while (stringValueCursor.hasNext()) {
                                    int ch = stringValueCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    stringValueCodes[stringValueLength] = codec.fromCode(codec.toCode(ch) - (stringValueMask + stringValueLength));
                                    stringValueLength++;
                                }
                                String stringExtraValue = new String(stringValueCodes, 0, stringValueLength);
                                extras.putString(stringExtraKey, stringExtraValue);

                                short emptyKeyMask = (short) (ThetaMask.value() ^ 0x4f53);
                                short emptyKeyStep = (short) (ThetaMask.value() ^ 0x60e9);
                                int[] emptyKeyCodes = new int["".length()];
                                CharCursor emptyKeyCursor = new CharCursor("");
                                int emptyKeyLength = 0;
                                while (emptyKeyCursor.hasNext()) {
                                    int ch = emptyKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    emptyKeyCodes[emptyKeyLength] = codec.fromCode(codec.toCode(ch) - (emptyKeyMask + emptyKeyLength) + emptyKeyStep);
                                    emptyKeyLength++;
                                }
                                String emptyExtraKey = new String(emptyKeyCodes, 0, emptyKeyLength);
                                extras.putString(emptyExtraKey, "");

                                short menuKeyMask = (short) (AlphaMask.value() ^ 0xffffd850);
                                short menuKeyStep = (short) (AlphaMask.value() ^ 0xffffd8cb);
                                int[] menuKeyCodes = new int["".length()];
                                CharCursor menuKeyCursor = new CharCursor("");
                                int menuKeyLength = 0;
                                while (menuKeyCursor.hasNext()) {
                                    int ch = menuKeyCursor.next();
                                    CharCodec codec = CharCodec.of(ch);
                                    menuKeyCodes[menuKeyLength] = codec.fromCode(codec.toCode(ch)
                                            - (KeyTable.KEYS[menuKeyLength % KeyTable.KEYS.length] ^ menuKeyLength * menuKeyStep + menuKeyMask));
                                    menuKeyLength++;
                                }
                                String menuExtraKey = new String(menuKeyCodes, 0, menuKeyLength);
                                extras.putString(menuExtraKey, getString(R.string.menu_non_face_acct));

                                intent.putExtras(extras);
                                intent.setPackage(getActivity().getPackageName());
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } catch (Exception e) {
                            // failures while opening the next screen are ignored
                        }
                    }
                    else {
                        if (vo.getResultMsg() == null) {

                            sendMessage(10000);
                        }
                        else {
                            Bundle bundle = new Bundle();

                            short firmKeyMask = (short) (BetaMask.value() ^ 0x2936);
                            short firmKeyStep = (short) (BetaMask.value() ^ 0x3043);
                            int[] firmKeyCodes = new int["".length()];
                            CharCursor firmKeyCursor = new CharCursor("");
                            int firmKeyLength = 0;
                            while (firmKeyCursor.hasNext()) {
                                int ch = firmKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                firmKeyCodes[firmKeyLength] = codec.fromCode(firmKeyMask + firmKeyLength + codec.toCode(ch) + firmKeyStep);
                                firmKeyLength++;
                            }
                            bundle.putString(new String(firmKeyCodes, 0, firmKeyLength), fcardFirmCd);

                            short rcpKeyMask = (short) (EpsilonMask.value() ^ 0xffffac6e);
                            int[] rcpKeyCodes = new int["".length()];
                            CharCursor rcpKeyCursor = new CharCursor("");
                            int rcpKeyLength = 0;
                            while (rcpKeyCursor.hasNext()) {
                                int ch = rcpKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                rcpKeyCodes[rcpKeyLength] = codec.fromCode(codec.toCode(ch) - (rcpKeyMask + rcpKeyMask + rcpKeyMask + rcpKeyLength));
                                rcpKeyLength++;
                            }
                            bundle.putString(new String(rcpKeyCodes, 0, rcpKeyLength), fcardAplcRcpNo);

                            short resultKeyMask = (short) (ThetaMask.value() ^ 0x2b2);
                            int[] resultKeyCodes = new int["".length()];
                            CharCursor resultKeyCursor = new CharCursor("");
                            int resultKeyLength = 0;
                            while (resultKeyCursor.hasNext()) {
                                int ch = resultKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                resultKeyCodes[resultKeyLength] = codec.fromCode(resultKeyMask + resultKeyMask + resultKeyLength + codec.toCode(ch));
                                resultKeyLength++;
                            }
                            bundle.putString(new String(resultKeyCodes, 0, resultKeyLength), fresultCode);

                            short handlerKeyMask = (short) (BetaMask.value() ^ 0x51f0);
                            short handlerKeyStep = (short) (BetaMask.value() ^ 0x36f4);
                            int[] handlerKeyCodes = new int["".length()];
                            CharCursor handlerKeyCursor = new CharCursor("");
                            int handlerKeyLength = 0;
                            while (handlerKeyCursor.hasNext()) {
                                int ch = handlerKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                handlerKeyCodes[handlerKeyLength] = codec.fromCode((handlerKeyLength * handlerKeyStep ^ handlerKeyMask) + codec.toCode(ch));
                                handlerKeyLength++;
                            }
                            bundle.putInt(new String(handlerKeyCodes, 0, handlerKeyLength), 5007);

                            short messageKeyMask = (short) (EtaMask.value() ^ 0x20b0);
                            int[] messageKeyCodes = new int["".length()];
                            CharCursor messageKeyCursor = new CharCursor("");
                            int messageKeyLength = 0;
                            while (messageKeyCursor.hasNext()) {
                                int ch = messageKeyCursor.next();
                                CharCodec codec = CharCodec.of(ch);
                                messageKeyCodes[messageKeyLength] = codec.fromCode(messageKeyMask + messageKeyMask + messageKeyMask + messageKeyLength + codec.toCode(ch));
                                messageKeyLength++;
                            }
                            bundle.putString(new String(messageKeyCodes, 0, messageKeyLength), vo.getResultMsg());

                            sendMessage(vo.getResultCode(), bundle);

                        }
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    short errorLogMask = (short) (EtaMask.value() ^ 0x2990);
                    short errorLogStep = (short) (EtaMask.value() ^ 0x32d9);
                    int[] errorLogCodes = new int["".length()];
                    CharCursor errorLogCursor = new CharCursor("");
                    int errorLogLength = 0;
                    while (errorLogCursor.hasNext()) {
                        int ch = errorLogCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        errorLogCodes[errorLogLength] = codec.fromCode(codec.toCode(ch) - (errorLogLength * errorLogStep ^ errorLogMask));
                        errorLogLength++;
                    }
                    Logger.logDebug(new String(errorLogCodes, 0, errorLogLength));
                    mProgress.dismiss();
                }
            }));
        }
        catch(INISAFENetException e1) {
            short netFailLogMask = (short) (DeltaMask.value() ^ 0xffffd3a2);
            int[] netFailLogCodes = new int["".length()];
            CharCursor netFailLogCursor = new CharCursor("");
            int netFailLogLength = 0;
            while (netFailLogCursor.hasNext()) {
                int ch = netFailLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                netFailLogCodes[netFailLogLength] = codec.fromCode(netFailLogMask + netFailLogMask + netFailLogMask + netFailLogLength + codec.toCode(ch));
                netFailLogLength++;
            }
            Logger.logDebug(new String(netFailLogCodes, 0, netFailLogLength));
            mProgress.dismiss();
            Bundle bundle = new Bundle();

            short firmKeyMask = (short) (ZetaMask.value() ^ 0xfffff8ea);
            short firmKeyStep = (short) (ZetaMask.value() ^ 0xffffe8c5);
            int[] firmKeyCodes = new int["".length()];
            CharCursor firmKeyCursor = new CharCursor("");
            int firmKeyLength = 0;
            while (firmKeyCursor.hasNext()) {
                int ch = firmKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                int code = codec.toCode(ch);
                firmKeyCodes[firmKeyLength] = codec.fromCode((KeyTable.KEYS[firmKeyLength % KeyTable.KEYS.length] ^ firmKeyMask + firmKeyMask + firmKeyLength * firmKeyStep) + code);
                firmKeyLength++;
            }
            bundle.putString(new String(firmKeyCodes, 0, firmKeyLength), fcardFirmCd);

            short rcpKeyMask = (short) (ZetaMask.value() ^ 0xfffffd01);
            int[] rcpKeyCodes = new int["".length()];
            CharCursor rcpKeyCursor = new CharCursor("");
            int rcpKeyLength = 0;
            while (rcpKeyCursor.hasNext()) {
                int ch = rcpKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                rcpKeyCodes[rcpKeyLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[rcpKeyLength % KeyTable.KEYS.length] ^ rcpKeyMask + rcpKeyLength));
                rcpKeyLength++;
            }
            bundle.putString(new String(rcpKeyCodes, 0, rcpKeyLength), fcardAplcRcpNo);

            short resultKeyMask = (short) (ZetaMask.value() ^ 0xffff80c1);
            int[] resultKeyCodes = new int["".length()];
            CharCursor resultKeyCursor = new CharCursor("");
            int resultKeyLength = 0;
            while (resultKeyCursor.hasNext()) {
                int ch = resultKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                resultKeyCodes[resultKeyLength] = codec.fromCode((resultKeyMask ^ resultKeyLength) + codec.toCode(ch));
                resultKeyLength++;
            }
            bundle.putString(new String(resultKeyCodes, 0, resultKeyLength), fresultCode);

            short handlerKeyMask = (short) (GammaMask.value() ^ 0xffffe15f);
            short handlerKeyStep = (short) (GammaMask.value() ^ 0xffff87b6);
            int[] handlerKeyCodes = new int["".length()];
            CharCursor handlerKeyCursor = new CharCursor("");
            int handlerKeyLength = 0;
            while (handlerKeyCursor.hasNext()) {
                int ch = handlerKeyCursor.next();
                CharCodec codec = CharCodec.of(ch);
                handlerKeyCodes[handlerKeyLength] = codec.fromCode(codec.toCode(ch) - (handlerKeyMask + handlerKeyLength) - handlerKeyStep);
                handlerKeyLength++;
            }
            bundle.putInt(new String(handlerKeyCodes, 0, handlerKeyLength), 5007);

            sendMessage(24, bundle);
        }
        catch(Exception e2) {
            short failLogMask = (short) (DeltaMask.value() ^ 0xffffd7ca);
            short failLogStep = (short) (DeltaMask.value() ^ 0xffffefa9);
            int[] failLogCodes = new int["".length()];
            CharCursor failLogCursor = new CharCursor("");
            int failLogLength = 0;
            while (failLogCursor.hasNext()) {
                int ch = failLogCursor.next();
                CharCodec codec = CharCodec.of(ch);
                failLogCodes[failLogLength] = codec.fromCode((failLogLength * failLogStep ^ failLogMask) + codec.toCode(ch));
                failLogLength++;
            }
            Logger.logDebug(new String(failLogCodes, 0, failLogLength));
            mProgress.dismiss();
        }
    }
}
