package com.minolio.serviceapp.android.egiftcertificate.signup;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.SignupVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGToast;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import codec.AmberMask;
import codec.BlueMask;
import app.integrity.CharCodec;
import codec.CharIterator;
import codec.CopperMask;
import codec.DuskMask;
import codec.EmberMask;
import codec.FernMask;
import codec.GraniteMask;
import codec.KeyTable;

public class SettingPasswordFragment extends SSGFragment implements ResultCode, View.OnClickListener, NFilterOnClickListener  {

    private String mInputTextEncrypted;

    Bundle mData;

    boolean isFirst = true;
    
    // Sends the encrypted signup data and the entered password to the server for validation.
    private void requestValidatePassword() {
        // The strings below are decoded at runtime.
        short userIdentifcKeyMask = (short) (AmberMask.value() ^ 0x6dbd);
        short userIdentifcKeyStep = (short) (AmberMask.value() ^ 0x765);
        int[] userIdentifcKeyCodes = new int["".length()];
        CharIterator userIdentifcKeyChars = new CharIterator("");
        int userIdentifcKeyLength = 0;
        while (userIdentifcKeyChars.hasNext()) {
            int c = userIdentifcKeyChars.next();
            CharCodec codec = CharCodec.of(c);
            userIdentifcKeyCodes[userIdentifcKeyLength] = codec.fromCode(userIdentifcKeyMask + userIdentifcKeyLength + codec.toCode(c) - userIdentifcKeyStep);
            userIdentifcKeyLength++;
        }
        String userIdentifcKey = new String(userIdentifcKeyCodes, 0, userIdentifcKeyLength);

        short pinNumberKeyMask = (short) (BlueMask.value() ^ 0xfffffbbf);
        int[] pinNumberKeyCodes = new int["".length()];
        CharIterator pinNumberKeyChars = new CharIterator("");
        int pinNumberKeyLength = 0;
        while (pinNumberKeyChars.hasNext()) {
            int c = pinNumberKeyChars.next();
            CharCodec codec = CharCodec.of(c);
            pinNumberKeyCodes[pinNumberKeyLength] = codec.fromCode(codec.toCode(c) - (pinNumberKeyMask ^ pinNumberKeyLength));
            pinNumberKeyLength++;
        }
        String pinNumberKey = new String(pinNumberKeyCodes, 0, pinNumberKeyLength);

        short userPasswordKeyMask = (short) (AmberMask.value() ^ 0x551d);
        int[] userPasswordKeyCodes = new int["".length()];
        CharIterator userPasswordKeyChars = new CharIterator("");
        int userPasswordKeyLength = 0;
        while (userPasswordKeyChars.hasNext()) {
            int c = userPasswordKeyChars.next();
            CharCodec codec = CharCodec.of(c);
            int code = codec.toCode(c);
            userPasswordKeyCodes[userPasswordKeyLength] = codec.fromCode((KeyTable.KEYS[userPasswordKeyLength % KeyTable.KEYS.length] ^ userPasswordKeyMask + userPasswordKeyMask + userPasswordKeyLength) + code);
            userPasswordKeyLength++;
        }
        String userPasswordKey = new String(userPasswordKeyCodes, 0, userPasswordKeyLength);

        short cipherNameMask = (short) (CopperMask.value() ^ 0xffffa2b1);
        int[] cipherNameCodes = new int["hikl".length()];
        CharIterator cipherNameChars = new CharIterator("hikl");
        int cipherNameLength = 0;
        while (cipherNameChars.hasNext()) {
            int c = cipherNameChars.next();
            CharCodec codec = CharCodec.of(c);
            cipherNameCodes[cipherNameLength] = codec.fromCode(codec.toCode(c) - (cipherNameMask + cipherNameMask + cipherNameLength));
            cipherNameLength++;
        }
        String cipherName = new String(cipherNameCodes, 0, cipherNameLength);

        short userIdentifcLogMask = (short) (AmberMask.value() ^ 0x7761);
        short userIdentifcLogStep = (short) (AmberMask.value() ^ 0x32a1);
        int[] userIdentifcLogCodes = new int["".length()];
        CharIterator userIdentifcLogChars = new CharIterator("");
        int userIdentifcLogLength = 0;
        while (userIdentifcLogChars.hasNext()) {
            int c = userIdentifcLogChars.next();
            CharCodec codec = CharCodec.of(c);
            userIdentifcLogCodes[userIdentifcLogLength] = codec.fromCode(userIdentifcLogMask + userIdentifcLogLength + codec.toCode(c) + userIdentifcLogStep);
            userIdentifcLogLength++;
        }
        String userIdentifcLogPrefix = new String(userIdentifcLogCodes, 0, userIdentifcLogLength);

        short pinNumberLogMask = (short) (DuskMask.value() ^ 0xffffcf10);
        int[] pinNumberLogCodes = new int["".length()];
        CharIterator pinNumberLogChars = new CharIterator("");
        int pinNumberLogLength = 0;
        while (pinNumberLogChars.hasNext()) {
            int c = pinNumberLogChars.next();
            CharCodec codec = CharCodec.of(c);
            pinNumberLogCodes[pinNumberLogLength] = codec.fromCode(codec.toCode(c) - (pinNumberLogMask + pinNumberLogMask + pinNumberLogMask + pinNumberLogLength));
            pinNumberLogLength++;
        }
        String pinNumberLogPrefix = new String(pinNumberLogCodes, 0, pinNumberLogLength);

        short userPasswordLogMask = (short) (EmberMask.value() ^ 0x6e0);
        int[] userPasswordLogCodes = new int["".length()];
        CharIterator userPasswordLogChars = new CharIterator("");
        int userPasswordLogLength = 0;
        while (userPasswordLogChars.hasNext()) {
            int c = userPasswordLogChars.next();
            CharCodec codec = CharCodec.of(c);
            userPasswordLogCodes[userPasswordLogLength] = codec.fromCode(userPasswordLogMask + userPasswordLogMask + userPasswordLogLength + codec.toCode(c));
            userPasswordLogLength++;
        }
        String userPasswordLogPrefix = new String(userPasswordLogCodes, 0, userPasswordLogLength);

        mProgress.show();

        final HandShakeManager manager = AppManager.getHandShakeManager();
        try {
            byte[] deviceH = manager.encrypt(cipherName, AppManager.getDeviceUniqueId().getBytes());
            byte[] userPassword = manager.encrypt(cipherName, mData.getString(userPasswordKey).getBytes());
    		byte[] pinNumber = manager.encrypt(cipherName, mData.getString(pinNumberKey).getBytes());
            byte[] userIdentifc = manager.encrypt(cipherName, mData.getString(userIdentifcKey).getBytes());

            mRequestQueue.add(HttpHelper.getValidatePasswordSignup(Utils.getClientInfo(getActivity()), deviceH, userPassword, pinNumber, userIdentifc, mInputTextEncrypted, new Response.Listener<BaseVO>() {
                @Override
                public void onResponse(BaseVO vo) {
                    mProgress.dismiss();

                    switch(vo.getResultCode()) {
                        case 0:
                        	
                            try {
                                short decryptCipherMask = (short) (AmberMask.value() ^ 0x57ce);
                                short decryptCipherStep = (short) (AmberMask.value() ^ 0x5a7c);
                                int[] decryptCipherCodes = new int["".length()];
                                CharIterator decryptCipherChars = new CharIterator("");
                                int decryptCipherLength = 0;
                                while (decryptCipherChars.hasNext()) {
                                    int c = decryptCipherChars.next();
                                    CharCodec codec = CharCodec.of(c);
                                    decryptCipherCodes[decryptCipherLength] = codec.fromCode((decryptCipherLength * decryptCipherStep ^ decryptCipherMask) + codec.toCode(c));
                                    decryptCipherLength++;
                                }
                                String decryptCipherName = new String(decryptCipherCodes, 0, decryptCipherLength);

                                byte[] decrypted = manager.decrypt(decryptCipherName, vo.getData().getBytes());
                                String jsonString = new String(decrypted);
                                Gson gson = new Gson();
                                SignupVO signupVO = gson.fromJson(jsonString, SignupVO.class);
                                String decodedResultCode = signupVO.getPwdValidation();

                                short expectedValidationMask = (short) (CopperMask.value() ^ 0xffffa0d2);
                                int[] expectedValidationCodes = new int["".length()];
                                CharIterator expectedValidationChars = new CharIterator("");
                                int expectedValidationLength = 0;
                                while (expectedValidationChars.hasNext()) {
                                    int c = expectedValidationChars.next();
                                    CharCodec codec = CharCodec.of(c);
                                    expectedValidationCodes[expectedValidationLength] = codec.fromCode(expectedValidationMask + expectedValidationMask + expectedValidationMask + expectedValidationLength + codec.toCode(c));
                                    expectedValidationLength++;
                                }
                                String expectedValidation = new String(expectedValidationCodes, 0, expectedValidationLength);

                                if (decodedResultCode.equals(expectedValidation)) {
                                	isFirst = false;
                                    sendMessage(60006);
                                } else {
                                    short errorMessageMask = (short) (DuskMask.value() ^ 0xffffb17d);
                                    short errorMessageStep = (short) (DuskMask.value() ^ 0xffffdd75);
                                    int[] errorMessageCodes = new int["".length()];
                                    CharIterator errorMessageChars = new CharIterator("");
                                    int errorMessageLength = 0;
                                    while (errorMessageChars.hasNext()) {
                                        int c = errorMessageChars.next();
                                        CharCodec codec = CharCodec.of(c);
                                        int code = codec.toCode(c);
                                        errorMessageCodes[errorMessageLength] = codec.fromCode((KeyTable.KEYS[errorMessageLength % KeyTable.KEYS.length] ^ errorMessageMask + errorMessageMask + errorMessageLength * errorMessageStep) + code);
                                        errorMessageLength++;
                                    }
                                    String validationErrorMessage = new String(errorMessageCodes, 0, errorMessageLength);
                                    throw new Exception(validationErrorMessage);
                                }
                            } catch (Exception e) {
                            	mProgress.dismiss();
                                sendMessage(10000);
                            }

                            break;

                        case 103:
                            SSGToast.show(getActivity(), R.string.error_message_not_use_same_number_02, Toast.LENGTH_SHORT);
                            inputTextFromKeypad(null);
                            break;

                        case 104:
                            SSGToast.show(getActivity(), R.string.error_message_not_use_same_number_01, Toast.LENGTH_SHORT);
                            inputTextFromKeypad(null);
                            break;

                        case 105:
                            SSGToast.show(getActivity(), R.string.error_message_not_use_same_pw, Toast.LENGTH_SHORT);
                            inputTextFromKeypad(null);
                            break;

                        case 100:
                            SSGToast.show(getActivity(), R.string.error_message_not_use_birth_day, Toast.LENGTH_SHORT);
                            inputTextFromKeypad(null);
                            break;

                        case 102:
                            SSGToast.show(getActivity(), R.string.error_message_not_use_number, Toast.LENGTH_SHORT);
                            inputTextFromKeypad(null);
                            break;

                        case 101:
                            SSGToast.show(getActivity(), R.string.setting_password_info_7, Toast.LENGTH_SHORT);
                            inputTextFromKeypad(null);
                            break;

                        default:
                            Bundle b = new Bundle();
                            short resultMsgMask = (short) (AmberMask.value() ^ 0x7182);
                            int[] resultMsgCodes = new int["".length()];
                            CharIterator resultMsgChars = new CharIterator("");
                            int resultMsgLength = 0;
                            while (resultMsgChars.hasNext()) {
                                int c = resultMsgChars.next();
                                CharCodec codec = CharCodec.of(c);
                                resultMsgCodes[resultMsgLength] = codec.fromCode(resultMsgMask + resultMsgMask + resultMsgLength + codec.toCode(c));
                                resultMsgLength++;
                            }
                            String resultMsg = new String(resultMsgCodes, 0, resultMsgLength);
                            b.putString(resultMsg, vo.getResultMsg());
                            sendMessage(vo.getResultCode(), b);
                            inputTextFromKeypad(null);
                            break;
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    mProgress.dismiss();
                    if (error instanceof TimeoutError) {
                        sendMessage(999999999);
                    } else if (error instanceof ServerError) {
                        sendMessage(999);
                    } else {
                        sendMessage(10000);
                        inputTextFromKeypad(null);
                    }
                }
            }));
        } catch (INISAFENetException e) {
            mProgress.dismiss();
            Bundle b = new Bundle();
            short keyMask = (short) (FernMask.value() ^ 0xffff9b56);
            int[] keyCodes = new int["".length()];
            CharIterator keyChars = new CharIterator("");
            int keyLength = 0;
            while (keyChars.hasNext()) {
                int c = keyChars.next();
                CharCodec codec = CharCodec.of(c);
                keyCodes[keyLength] = codec.fromCode(keyMask + keyMask + keyMask + keyLength + codec.toCode(c));
                keyLength++;
            }
            String m = new String(keyCodes, 0, keyLength);
            b.putInt(m, 60003);
            sendMessage(24, b);
        } catch (Exception e) {
            short errorLogMask = (short) (GraniteMask.value() ^ 0x1aba);
            short errorLogStep = (short) (GraniteMask.value() ^ 0x4df);
            int[] errorLogCodes = new int["".length()];
            CharIterator errorLogChars = new CharIterator("");
            int errorLogLength = 0;
            while (errorLogChars.hasNext()) {
                int c = errorLogChars.next();
                CharCodec codec = CharCodec.of(c);
                errorLogCodes[errorLogLength] = codec.fromCode((errorLogLength * errorLogStep ^ errorLogMask) + codec.toCode(c));
                errorLogLength++;
            }
            String errorLogPrefix = new String(errorLogCodes, 0, errorLogLength);
        	Logger.debug(errorLogPrefix + e.toString());

            mProgress.dismiss();
            sendMessage(10000);
            inputTextFromKeypad(null);
        }
    }

}
