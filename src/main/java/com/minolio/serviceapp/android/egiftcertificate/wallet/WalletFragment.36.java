package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.volley.RequestQueue;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;

import decoder.AlphaSeed;
import decoder.BetaSeed;
import decoder.CharMapper;
import decoder.DeltaSeed;
import decoder.EncodedReader;
import decoder.EpsilonSeed;
import decoder.EtaSeed;
import decoder.GammaSeed;
import decoder.KeyTable;
import decoder.ThetaSeed;
import decoder.ZetaSeed;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener{
    private ImageButton mMenuButton;
    private ImageButton mNotiButton;
    private ImageButton mNfcButton;

    private SecurePreferences mPreferences;
    private WindowManager.LayoutParams layout;
    private RequestQueue mRequestQueue;

    private LinearLayout llNetworkError;
    private Button btnConnect;

    private boolean isMember;

    private float mPrevBrightness;

    private FirebaseAnalytics mFirebaseAnalytics;

    private BannerPanel mBannerPanel;
    private SSGMoneyPanel mTopPanel;
    private CreditCardPanel mMiddlePanel;
    private DebitPanel mBottomPanel;

    private int mTopPanelOpenY;
    private int mTopPanelCloseY;
    private int mMiddlePanelOpenY;
    private int mMiddlePanelCloseY;
    private int mBottomPanelOpenY;
    private int mBottomPanelCloseY;

    public int mContentHeight;
    public int mHeaderHeight;
    public int mPanelHeight;
    public int mTabMenuHeight;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        short logKey = (short) (DeltaSeed.seed() ^ 0x1eb4);
        int[] logCodes = new int["".length()];
        EncodedReader logReader = new EncodedReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int ch = logReader.next();
            CharMapper mapper = CharMapper.of(ch);
            int code = mapper.toCode(ch);
            logCodes[logLength] = mapper.fromCode((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logKey + logKey + logLength) + code);
            logLength++;
        }
        Logger.logDebug(new String(logCodes, 0, logLength) + newConfig.toString());
        calculateSize();

        mBannerPanel.setPanelHeight(mContentHeight+mHeaderHeight+mTabMenuHeight);
        mTopPanel.setPanelDimensions(mPanelHeight + mContentHeight + mHeaderHeight + mTabMenuHeight, mPanelHeight, mContentHeight, mPanelHeight, mHeaderHeight, mTopPanelOpenY, mTopPanelCloseY);
        mMiddlePanel.setPanelDimensions(mPanelHeight*2+mContentHeight+mHeaderHeight+mTabMenuHeight, mPanelHeight,mContentHeight+mTabMenuHeight, mPanelHeight, mMiddlePanelOpenY, mMiddlePanelCloseY);
        mBottomPanel.setPanelSizes(mPanelHeight*2 + mContentHeight + mHeaderHeight + mTabMenuHeight, mPanelHeight, mContentHeight + mTabMenuHeight, mPanelHeight, mBottomPanelOpenY, mBottomPanelCloseY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long startTime = System.currentTimeMillis();

        short startKey = (short) (EpsilonSeed.seed() ^ 0xffff92f7);
        int[] startCodes = new int["".length()];
        EncodedReader startReader = new EncodedReader("");
        int startLength = 0;
        while (startReader.hasNext()) {
            int ch = startReader.next();
            CharMapper mapper = CharMapper.of(ch);
            startCodes[startLength] = mapper.fromCode(mapper.toCode(ch) - (startKey + startKey + startLength));
            startLength++;
        }
        Logger.logDebug(new String(startCodes, 0, startLength));
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        calculateSize();

        mPreferences = AppManager.getPreferece();

        layout = getActivity().getWindow().getAttributes();
        mPrevBrightness = layout.screenBrightness;

        short memberKey = (short) (ZetaSeed.seed() ^ 0xffffe2cd);
        short memberOffset = (short) (ZetaSeed.seed() ^ 0xffffc733);
        int[] memberCodes = new int["".length()];
        EncodedReader memberReader = new EncodedReader("");
        int memberLength = 0;
        while (memberReader.hasNext()) {
            int ch = memberReader.next();
            CharMapper mapper = CharMapper.of(ch);
            memberCodes[memberLength] = mapper.fromCode(memberKey + memberLength + mapper.toCode(ch) + memberOffset);
            memberLength++;
        }
        isMember = mPreferences.getBoolean(new String(memberCodes, 0, memberLength),false);

        View v = inflater.inflate(R.layout.fragment_wallet, container, false);

        mMenuButton = (ImageButton) v.findViewById(R.id.btn_menu);
        mNotiButton = (ImageButton) v.findViewById(R.id.btn_noti);
        mNfcButton = (ImageButton) v.findViewById(R.id.btn_nfc);

        mMenuButton.setOnClickListener(this);
        mNotiButton.setOnClickListener(this);
        mNotiButton.setTag(Integer.valueOf(2));
        mNfcButton.setOnClickListener(this);

        llNetworkError = (LinearLayout) v.findViewById(R.id.ll_network_error);

        btnConnect = (Button) v.findViewById(R.id.btn_connect);
        btnConnect.setOnClickListener(this);

        initBannerPanel(v);

        initTopPanel(v);

        initMiddlePanel(v);

        initBottomPanel(v);

        initBarcodePanel(v);

        short endKey = (short) (GammaSeed.seed() ^ 0x6454);
        int[] endCodes = new int["".length()];
        EncodedReader endReader = new EncodedReader("");
        int endLength = 0;
        while (endReader.hasNext()) {
            int ch = endReader.next();
            CharMapper mapper = CharMapper.of(ch);
            endCodes[endLength] = mapper.fromCode(mapper.toCode(ch) - (endKey + endKey + endKey + endLength));
            endLength++;
        }
        long endTime = System.currentTimeMillis();
        Logger.logDebug(new String(endCodes, 0, endLength) + (endTime - startTime));

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        short firstKey = (short) (EpsilonSeed.seed() ^ 0xfffff4ac);
        int[] firstCodes = new int["".length()];
        EncodedReader firstReader = new EncodedReader("");
        int firstLength = 0;
        while (firstReader.hasNext()) {
            int ch = firstReader.next();
            CharMapper mapper = CharMapper.of(ch);
            firstCodes[firstLength] = mapper.fromCode(firstKey + firstKey + firstLength + mapper.toCode(ch));
            firstLength++;
        }
        mRequestQueue.cancelAll(new String(firstCodes, 0, firstLength));

        short secondKey = (short) (DeltaSeed.seed() ^ 0x7b71);
        short secondStep = (short) (DeltaSeed.seed() ^ 0x2527);
        int[] secondCodes = new int["".length()];
        EncodedReader secondReader = new EncodedReader("");
        int secondLength = 0;
        while (secondReader.hasNext()) {
            int ch = secondReader.next();
            CharMapper mapper = CharMapper.of(ch);
            secondCodes[secondLength] = mapper.fromCode((secondLength * secondStep ^ secondKey) + mapper.toCode(ch));
            secondLength++;
        }
        mRequestQueue.cancelAll(new String(secondCodes, 0, secondLength));

        short thirdKey = (short) (EtaSeed.seed() ^ 0xffff84dd);
        int[] thirdCodes = new int["".length()];
        EncodedReader thirdReader = new EncodedReader("");
        int thirdLength = 0;
        while (thirdReader.hasNext()) {
            int ch = thirdReader.next();
            CharMapper mapper = CharMapper.of(ch);
            thirdCodes[thirdLength] = mapper.fromCode(thirdKey + thirdKey + thirdKey + thirdLength + mapper.toCode(ch));
            thirdLength++;
        }
        mRequestQueue.cancelAll(new String(thirdCodes, 0, thirdLength));

        short fourthKey = (short) (ThetaSeed.seed() ^ 0xfffffadd);
        short fourthStep = (short) (ThetaSeed.seed() ^ 0xffffa3d9);
        int[] fourthCodes = new int["".length()];
        EncodedReader fourthReader = new EncodedReader("");
        int fourthLength = 0;
        while (fourthReader.hasNext()) {
            int ch = fourthReader.next();
            CharMapper mapper = CharMapper.of(ch);
            int code = mapper.toCode(ch);
            fourthCodes[fourthLength] = mapper.fromCode((KeyTable.KEYS[fourthLength % KeyTable.KEYS.length] ^ fourthKey + fourthKey + fourthLength * fourthStep) + code);
            fourthLength++;
        }
        mRequestQueue.cancelAll(new String(fourthCodes, 0, fourthLength));
    }

    protected void onDuplicatedMember(Bundle _bundle){
        short msgKey = (short) (ZetaSeed.seed() ^ 0xffffe88a);
        int[] msgCodes = new int["".length()];
        EncodedReader msgReader = new EncodedReader("");
        int msgLength = 0;
        while (msgReader.hasNext()) {
            int ch = msgReader.next();
            CharMapper mapper = CharMapper.of(ch);
            msgCodes[msgLength] = mapper.fromCode(mapper.toCode(ch) - (KeyTable.KEYS[msgLength % KeyTable.KEYS.length] ^ msgKey + msgLength));
            msgLength++;
        }
        String Msg = _bundle.getString(new String(msgCodes, 0, msgLength));
        AppManager.appClear();
        new SSGAlertDialog.Builder(getContext()).setMessage(Msg).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SSGCheckRestart.restartApp(getActivity());
            }
        }).create().show();
    }

    protected void onFailureCallback(){

    }

    protected void onFailureNetworkConnection() {
        new SSGAlertDialog.Builder(getContext()).setMessage(R.string.error_msg_network).setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).create().show();
    }

    protected void onDormantedAccounts() {
        new SSGAlertDialog.Builder(getActivity()).setMessage(R.string.msg_dormanted_accounts).setPositiveButton(R.string.button_posi_dormanted_accounts, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppManager.appClear();
                SSGCheckRestart.restartApp(getActivity());
            }
        }).create().show();

    }

    WalletInterface mCallback;

    public interface WalletInterface {
        void onClickMenu(int tag);
        void onClickMenuAndData(int tag, Bundle bundle);
        void setImportantNotice(Bundle bundle);
        void onClickOpenMenuButton();
        void onClickOpenNotiButton();
    }

    @Override
    public void onClickPanelMenu(int event) {
        if(mCallback != null) {
            switch (event) {
                case 23032:
                    // NFC screen, opened for a result
                    short nfcKey = (short) (AlphaSeed.seed() ^ 0xffff8fe8);
                    int[] nfcCodes = new int["".length()];
                    EncodedReader nfcReader = new EncodedReader("");
                    int nfcLength = 0;
                    while (nfcReader.hasNext()) {
                        int ch = nfcReader.next();
                        CharMapper mapper = CharMapper.of(ch);
                        nfcCodes[nfcLength] = mapper.fromCode(nfcKey + nfcLength + mapper.toCode(ch));
                        nfcLength++;
                    }
                    Intent intent = new Intent(new String(nfcCodes, 0, nfcLength));
                    intent.setPackage(getActivity().getPackageName());
                    getActivity().startActivityForResult(intent, 37);
                    break;
                case 23013:
                    short actionKey = (short) (BetaSeed.seed() ^ 0x5808);
                    short actionOffset = (short) (BetaSeed.seed() ^ 0x4f6b);
                    int[] actionCodes = new int["".length()];
                    EncodedReader actionReader = new EncodedReader("");
                    int actionLength = 0;
                    while (actionReader.hasNext()) {
                        int ch = actionReader.next();
                        CharMapper mapper = CharMapper.of(ch);
                        actionCodes[actionLength] = mapper.fromCode(actionKey + actionLength + mapper.toCode(ch) - actionOffset);
                        actionLength++;
                    }
                    intent = new Intent(new String(actionCodes, 0, actionLength));
                    short extraKey = (short) (GammaSeed.seed() ^ 0x6a40);
                    int[] extraCodes = new int["".length()];
                    EncodedReader extraReader = new EncodedReader("");
                    int extraLength = 0;
                    while (extraReader.hasNext()) {
                        int ch = extraReader.next();
                        CharMapper mapper = CharMapper.of(ch);
                        extraCodes[extraLength] = mapper.fromCode(mapper.toCode(ch) - (extraKey ^ extraLength));
                        extraLength++;
                    }
                    String key = new String(extraCodes, 0, extraLength);
                    intent.putExtra(key, 0);
                    intent.setPackage(getActivity().getPackageName());
                    startActivity(intent);
                    break;
                default:
                    mCallback.onClickMenu(event);
            }
        }

    }

    @Override
    public void onClickPanelMenu(int event, Bundle bundle) {
        if(mCallback != null) {
            switch(event){
                case 23046:
                    bannerClick(bundle);
            	break;
                default:
                    mCallback.onClickMenuAndData(event, bundle);
            }
        }
    }

    @Override
    public void onClosedBarcodePanel() {
    }

}
