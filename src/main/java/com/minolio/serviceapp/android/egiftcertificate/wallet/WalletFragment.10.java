package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ixdedor.mobilecard.hce.ApiManager;
import com.ixdedor.mobilecard.hce.api.ApiInfo;
import com.ixdedor.mobilecard.hce.api.IApiCallbackListener;
import com.ixdedor.mobilecard.hce.common.ApiResult;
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
import app.integrity.MersenneRandom;
import app.integrity.RandomSource;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class WalletFragment extends LockFragment
        implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener
{
    private SSGMoneyPanel mTopPanel;
    private CreditCardPanel mMiddlePanel;
    private DebitPanel mBottomPanel;
    private BarcodePanel mBarcodePanel;

    private View mOpenedView;
    private boolean bMiddleExpandBarcodeZoom= false;
    private boolean bBottomExpandBarcodeZoom = false;

    private void onFailureAccountImmersed()
    {
        new SSGAlertDialog.Builder(getContext())
                .setMessage(R.string.msg_immered_account)
                .setLeftButton(R.string.exit_app, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utils.restartTransparencyActivity(WalletFragment.this.getActivity());
                    }
                })
                .setRightButton(R.string.button_posi_immered_account, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FragmentActivity activity = WalletFragment.this.getActivity();
                        // The target address is decoded at runtime
                        short key = (short) (SeedRegistry.seed() ^ 0xffffb074);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[index] = codec.fromOffset(key + key + key + index + codec.toOffset(ch));
                            index++;
                        }
                        Utils.openUrlByReflection(activity, new String(codes, 0, index));
                    }
                })
                .create()
                .show();
    }

    private void onFailureErrorWithMsg(String message, final Bundle msgData)
    {
        new SSGAlertDialog.Builder(getContext())
                .setMessage(message)
                .setLeftButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mOpenedView == mMiddlePanel) {
                            mMiddlePanel.getCurrentPanelItem().setBarcodeZoom(true);
                            bMiddleExpandBarcodeZoom = false;
                        } else if (mOpenedView == mBottomPanel) {
                            mBottomPanel.getCurrentPanelItem().setBarcodeZoom(true);
                            bBottomExpandBarcodeZoom = false;
                        }
                    }
                })
                .setRightButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Bundle key of the message to resend, decoded at runtime
                        short key = (short) (SeededRandom2.seed() ^ 0xfffffc36);
                        short step = (short) (SeededRandom2.seed() ^ 0xffffaefc);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            int offset = codec.toOffset(ch);
                            codes[index] = codec.fromOffset((KeyTable.KEYS[index % KeyTable.KEYS.length] ^ key + key + index * step) + offset);
                            index++;
                        }
                        int nMsg = msgData.getInt(new String(codes, 0, index));
                        sendMessage(nMsg, msgData);
                    }
                })
                .create()
                .show();
    }

    private void onFailureNetworkConnection(final Bundle msgData)
    {
        new SSGAlertDialog.Builder(getContext())
                .setMessage(R.string.error_msg_network)
                .setLeftButton(R.string.close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mBarcodePanel.isOpen()) {
                            mBarcodePanel.close();
                        }
                        if (mOpenedView == mTopPanel) {
                            toggleTopPanel();
                        } else if (mOpenedView == mMiddlePanel) {
                            toggleMiddlePanel();
                        } else if (mOpenedView == mBottomPanel) {
                            toggleBottomPanel();
                        }
                    }
                })
                .setRightButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Bundle key of the message to resend, decoded at runtime
                        short key = (short) (SeededRandom.seed() ^ 0xfffff103);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int index = 0;
                        while (cursor.hasNext()) {
                            int ch = cursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            codes[index] = codec.fromOffset(key + index + codec.toOffset(ch));
                            index++;
                        }
                        int nMsg = msgData.getInt(new String(codes, 0, index));
                        sendMessage(nMsg, msgData);
                    }
                })
                .create()
                .show();
    }

    private void onFailureCommon(final Bundle msgData)
    {
        // Bundle key of the message text, decoded at runtime
        short key = (short) (SeedState.seed() ^ 0x7c81);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int index = 0;
        while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.of(ch);
            codes[index] = codec.fromOffset(codec.toOffset(ch) - (key + key + key + index));
            index++;
        }
        String strMessage = msgData.getString(new String(codes, 0, index), "");
        if(TextUtils.isEmpty(strMessage)) {
            return;
        }

        new SSGAlertDialog.Builder(getContext())
                .setMessage(strMessage)
                .setRightButton(R.string.positive_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onFailureCallback();
                    }
                })
                .create()
                .show();
    }

    private void nfcPayment(String payMethodCode)
    {
        FragmentActivity activity = getActivity();

        IApiCallbackListener apiCallbackListener = new IApiCallbackListener() {
            @Override
            public void onResult(String name, boolean success, Object... results) {
                if(success) {
                    short firstKey = (short) (MersenneRandom.seed() ^ 0x1879);
                    int[] firstCodes = new int["".length()];
                    CharCursor firstCursor = new CharCursor("");
                    int firstIndex = 0;
                    while (firstCursor.hasNext()) {
                        int ch = firstCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        firstCodes[firstIndex] = codec.fromOffset((firstKey ^ firstIndex) + codec.toOffset(ch));
                        firstIndex++;
                    }
                    String firstLabel = new String(firstCodes, 0, firstIndex);
                    Logger.logDebug(new StringBuilder(firstLabel).append((String) results[0]).toString());

                    short secondKey = (short) (RandomSource.seed() ^ 0xffffd544);
                    short secondShift = (short) (RandomSource.seed() ^ 0xffffb708);
                    int[] secondCodes = new int["".length()];
                    CharCursor secondCursor = new CharCursor("");
                    int secondIndex = 0;
                    while (secondCursor.hasNext()) {
                        int ch = secondCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        secondCodes[secondIndex] = codec.fromOffset(codec.toOffset(ch) - (secondKey + secondIndex) - secondShift);
                        secondIndex++;
                    }
                    String secondLabel = new String(secondCodes, 0, secondIndex);
                    Logger.logDebug(new StringBuilder(secondLabel).append((String) results[1]).toString());

                    short thirdKey = (short) (MersenneRandom.seed() ^ 0x1489);
                    int[] thirdCodes = new int["".length()];
                    CharCursor thirdCursor = new CharCursor("");
                    int thirdIndex = 0;
                    while (thirdCursor.hasNext()) {
                        int ch = thirdCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        thirdCodes[thirdIndex] = codec.fromOffset(codec.toOffset(ch) - (thirdKey + thirdIndex));
                        thirdIndex++;
                    }
                    String thirdLabel = new String(thirdCodes, 0, thirdIndex);
                    Logger.logDebug(new StringBuilder(thirdLabel).append((String) results[2]).toString());

                    short fourthKey = (short) (RandomSource.seed() ^ 0xffff8658);
                    short fourthShift = (short) (RandomSource.seed() ^ 0xffff81a6);
                    int[] fourthCodes = new int["".length()];
                    CharCursor fourthCursor = new CharCursor("");
                    int fourthIndex = 0;
                    while (fourthCursor.hasNext()) {
                        int ch = fourthCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        fourthCodes[fourthIndex] = codec.fromOffset(codec.toOffset(ch) - (fourthKey + fourthIndex) + fourthShift);
                        fourthIndex++;
                    }
                    String fourthLabel = new String(fourthCodes, 0, fourthIndex);
                    Logger.logDebug(new StringBuilder(fourthLabel).append((String) results[3]).toString());
                }
                else {
                    String errCode = (String) results[0];

                    short errKey = (short) (SeedProvider.seed() ^ 0xffffe5ef);
                    short errStep = (short) (SeedProvider.seed() ^ 0xffffac27);
                    int[] errCodes = new int["".length()];
                    CharCursor errCursor = new CharCursor("");
                    int errIndex = 0;
                    while (errCursor.hasNext()) {
                        int ch = errCursor.next();
                        CharCodec codec = CharCodec.of(ch);
                        errCodes[errIndex] = codec.fromOffset(codec.toOffset(ch) - (KeyTable.KEYS[errIndex % KeyTable.KEYS.length] ^ errIndex * errStep + errKey));
                        errIndex++;
                    }
                    String errLabel = new String(errCodes, 0, errIndex);
                    Logger.logDebug(new StringBuilder(errLabel).append(errCode).toString());

                    if(ApiResult.FAIL_PAYMENT.equals(errCode))
                    {
                        short failKey = (short) (RandomSource.seed() ^ 0xffffa8b7);
                        short failStep = (short) (RandomSource.seed() ^ 0xfffff8ca);
                        int[] failCodes = new int["".length()];
                        CharCursor failCursor = new CharCursor("");
                        int failIndex = 0;
                        while (failCursor.hasNext()) {
                            int ch = failCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            failCodes[failIndex] = codec.fromOffset(codec.toOffset(ch) - (failIndex * failStep ^ failKey));
                            failIndex++;
                        }
                        Logger.logDebug(new String(failCodes, 0, failIndex));
                    }
                    else if(ApiResult.FAIL_PAYMENT_TIMEOUT.equals(errCode))
                    {
                        short timeoutKey = (short) (SeedState.seed() ^ 0x4522);
                        int[] timeoutCodes = new int["".length()];
                        CharCursor timeoutCursor = new CharCursor("");
                        int timeoutIndex = 0;
                        while (timeoutCursor.hasNext()) {
                            int ch = timeoutCursor.next();
                            CharCodec codec = CharCodec.of(ch);
                            timeoutCodes[timeoutIndex] = codec.fromOffset(timeoutKey + timeoutIndex + codec.toOffset(ch));
                            timeoutIndex++;
                        }
                        Logger.logDebug(new String(timeoutCodes, 0, timeoutIndex));
                    }
                }
            }
        };

        // API method name, parameter keys and values are decoded at runtime
        short methodKey = (short) (RandomSource.seed() ^ 0xffff87d0);
        int[] methodCodes = new int["".length()];
        CharCursor methodCursor = new CharCursor("");
        int methodIndex = 0;
        while (methodCursor.hasNext()) {
            int ch = methodCursor.next();
            CharCodec codec = CharCodec.of(ch);
            methodCodes[methodIndex] = codec.fromOffset(methodKey + methodIndex + codec.toOffset(ch));
            methodIndex++;
        }
        String methodName = new String(methodCodes, 0, methodIndex);
        ApiInfo apiInfo = new ApiInfo(activity, methodName, apiCallbackListener);

        short serviceIdKey = (short) (SeedState.seed() ^ 0x7b82);
        short serviceIdShift = (short) (SeedState.seed() ^ 0x36ce);
        int[] serviceIdKeyCodes = new int["".length()];
        CharCursor serviceIdKeyCursor = new CharCursor("");
        int serviceIdKeyIndex = 0;
        while (serviceIdKeyCursor.hasNext()) {
            int ch = serviceIdKeyCursor.next();
            CharCodec codec = CharCodec.of(ch);
            serviceIdKeyCodes[serviceIdKeyIndex] = codec.fromOffset(serviceIdKey + serviceIdKeyIndex + codec.toOffset(ch) - serviceIdShift);
            serviceIdKeyIndex++;
        }
        String serviceIdName = new String(serviceIdKeyCodes, 0, serviceIdKeyIndex);

        short serviceIdValueKey = (short) (SeedProvider.seed() ^ 0xffff868b);
        int[] serviceIdValueCodes = new int["".length()];
        CharCursor serviceIdValueCursor = new CharCursor("");
        int serviceIdValueIndex = 0;
        while (serviceIdValueCursor.hasNext()) {
            int ch = serviceIdValueCursor.next();
            CharCodec codec = CharCodec.of(ch);
            serviceIdValueCodes[serviceIdValueIndex] = codec.fromOffset(codec.toOffset(ch) - (serviceIdValueKey ^ serviceIdValueIndex));
            serviceIdValueIndex++;
        }
        apiInfo.put(serviceIdName, new String(serviceIdValueCodes, 0, serviceIdValueIndex));

        short passwordKey = (short) (SeedState.seed() ^ 0x7b08);
        int[] passwordCodes = new int["".length()];
        CharCursor passwordCursor = new CharCursor("");
        int passwordIndex = 0;
        while (passwordCursor.hasNext()) {
            int ch = passwordCursor.next();
            CharCodec codec = CharCodec.of(ch);
            int offset = codec.toOffset(ch);
            passwordCodes[passwordIndex] = codec.fromOffset((KeyTable.KEYS[passwordIndex % KeyTable.KEYS.length] ^ passwordKey + passwordKey + passwordIndex) + offset);
            passwordIndex++;
        }
        String passwordPrefix = new String(passwordCodes, 0, passwordIndex);
        String servicePassword = new StringBuilder(passwordPrefix).append(payMethodCode).toString();

        short passwordNameKey = (short) (SeededRandom.seed() ^ 0xffff88b3);
        int[] passwordNameCodes = new int["".length()];
        CharCursor passwordNameCursor = new CharCursor("");
        int passwordNameIndex = 0;
        while (passwordNameCursor.hasNext()) {
            int ch = passwordNameCursor.next();
            CharCodec codec = CharCodec.of(ch);
            passwordNameCodes[passwordNameIndex] = codec.fromOffset(codec.toOffset(ch) - (passwordNameKey + passwordNameKey + passwordNameIndex));
            passwordNameIndex++;
        }
        apiInfo.put(new String(passwordNameCodes, 0, passwordNameIndex), servicePassword);

        String response = ApiManager.requestApi(apiInfo);

        short responseKey = (short) (SeedRegistry.seed() ^ 0xffffd868);
        short responseShift = (short) (SeedRegistry.seed() ^ 0xffffb729);
        int[] responseCodes = new int["".length()];
        CharCursor responseCursor = new CharCursor("");
        int responseIndex = 0;
        while (responseCursor.hasNext()) {
            int ch = responseCursor.next();
            CharCodec codec = CharCodec.of(ch);
            responseCodes[responseIndex] = codec.fromOffset(responseKey + responseIndex + codec.toOffset(ch) + responseShift);
            responseIndex++;
        }
        String responseLabel = new String(responseCodes, 0, responseIndex);
        Logger.logDebug(new StringBuilder(responseLabel).append(response).toString());
    }
}
