package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelBuzzvil;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSource;
import integrity.NoiseSource;
import integrity.OffsetSource;
import integrity.SaltSource;
import integrity.SeedSource;
import integrity.ShiftSource;

public class SSGMoneyFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode {

    private FirebaseAnalytics mFirebaseAnalytics;

    private boolean mBuzzvilAdsFlag = false;
    private BannerPanelSsgcard mBannerPanelMember;
    private BannerPanelBuzzvil mPBannerBuzzvil;

    private ScrollView mSvSsgmoney;

    private ArrayList<LifeMenuModel> mSsgmoneyMenuModels;
    private ArrayList<LifeMenuModel> mSsgmoneyMenuSubAModels;

    private long mLastClickTime = 0;
    private Bundle mBundle;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resizeBannerPanel();
        refreshViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ssgmoney, container, false);

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        initialRequestQueue();
        initialPreference();
        bindViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancel all pending requests by their tags
        short firstKey = (short) (MaskSource.current() ^ 0xffffae2f);
        int[] firstCodes = new int["".length()];
        CharCursor firstCursor = new CharCursor("");
        int firstLength = 0;
        while (firstCursor.hasNext()) {
            int ch = firstCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            firstCodes[firstLength] = codec.fromCode(codec.toCode(ch) - (firstKey + firstKey + firstKey + firstLength));
            firstLength++;
        }
        mRequestQueue.cancelAll(new String(firstCodes, 0, firstLength));

        short secondKey = (short) (ShiftSource.current() ^ 0x7f6c);
        int[] secondCodes = new int["".length()];
        CharCursor secondCursor = new CharCursor("");
        int secondLength = 0;
        while (secondCursor.hasNext()) {
            int ch = secondCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            secondCodes[secondLength] = codec.fromCode(secondKey + secondKey + secondLength + codec.toCode(ch));
            secondLength++;
        }
        mRequestQueue.cancelAll(new String(secondCodes, 0, secondLength));

        short thirdKey = (short) (OffsetSource.current() ^ 0x39a9);
        short thirdStep = (short) (OffsetSource.current() ^ 0x2c06);
        int[] thirdCodes = new int["".length()];
        CharCursor thirdCursor = new CharCursor("");
        int thirdLength = 0;
        while (thirdCursor.hasNext()) {
            int ch = thirdCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            thirdCodes[thirdLength] = codec.fromCode((thirdLength * thirdStep ^ thirdKey) + codec.toCode(ch));
            thirdLength++;
        }
        mRequestQueue.cancelAll(new String(thirdCodes, 0, thirdLength));
    }

    @Override
    protected void onHandleMessage(int what, final Bundle data) {
        switch (what) {
            case 5000:
                bindSsgmoneyData(data);
                break;
            case 6000:
                restoreBuzzvilBanners(data);
                break;
            case 50001:
                requestSsgMoneyMain();
                break;
            case 60001:
                requestBuzzvilAds();
                break;
            case 70001:
                sendBuzzvilImpression(data);
                break;
            case 999999999: {
                short key = (short) (SeedSource.current() ^ 0xffff8971);
                int[] codes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int ch = cursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    codes[length] = codec.fromCode(key + key + key + length + codec.toCode(ch));
                    length++;
                }
                Logger.logDebug(new String(codes, 0, length));
                new Bundle();
                mBundle = data;
                showNetworkError();
                break;
            }
            default:
                super.onHandleMessage(what, data);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        short logKey = (short) (SeedSource.current() ^ 0xffff83cd);
        short logStep = (short) (SeedSource.current() ^ 0xffffd4aa);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int code = codec.toCode(ch);
            logCodes[logLength] = codec.fromCode((KeyTable.KEYS[logLength % KeyTable.KEYS.length] ^ logKey + logKey + logLength * logStep) + code);
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        Logger.logDebug(logPrefix + position);

        short prefKey = (short) (NoiseSource.current() ^ 0xffffb0d7);
        int[] prefCodes = new int["".length()];
        CharCursor prefCursor = new CharCursor("");
        int prefLength = 0;
        while (prefCursor.hasNext()) {
            int ch = prefCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            prefCodes[prefLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[prefLength % KeyTable.KEYS.length] ^ prefKey + prefLength));
            prefLength++;
        }
        boolean result = mPreferences.getBoolean(new String(prefCodes, 0, prefLength), false);

        if (!result) {
            short actionKey = (short) (SeedSource.current() ^ 0xffffa0cb);
            int[] actionCodes = new int["".length()];
            CharCursor actionCursor = new CharCursor("");
            int actionLength = 0;
            while (actionCursor.hasNext()) {
                int ch = actionCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                actionCodes[actionLength] = codec.fromCode((actionKey ^ actionLength) + codec.toCode(ch));
                actionLength++;
            }
            String aPackage = new String(actionCodes, 0, actionLength);

            Intent intent = new Intent(aPackage);
            Bundle bundle = new Bundle();

            short navKey = (short) (SaltSource.current() ^ 0x7aeb);
            short navStep = (short) (SaltSource.current() ^ 0x520f);
            int[] navCodes = new int["".length()];
            CharCursor navCursor = new CharCursor("");
            int navLength = 0;
            while (navCursor.hasNext()) {
                int ch = navCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                navCodes[navLength] = codec.fromCode(codec.toCode(ch) - (navKey + navLength) - navStep);
                navLength++;
            }
            bundle.putInt(new String(navCodes, 0, navLength), 273);
            intent.putExtras(bundle);
            intent.setPackage(getActivity().getPackageName());

            getActivity().startActivity(intent);

            return;
        }

        try {
            LifeMenuModel model = null;

            if (adapterView.getId() == R.id.gv_ssgmoney_menu) {
                model = mSsgmoneyMenuModels.get(position);
            }
            else if (adapterView.getId() == R.id.gv_ssgmoney_menu_sub_a) {
                model = mSsgmoneyMenuSubAModels.get(position);
            }

            if (model == null)
                return;

            // Preventing multiple clicks, using threshold of 1 second
            if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) {
                return;
            }
            mLastClickTime = SystemClock.elapsedRealtime();

            showMenuModel(model);
        }
        catch (Exception e) {
            Logger.logThrowable(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Google Analytics
        Bundle bundle = new Bundle();
        String screenName = getResources().getString(R.string.google_analytics_ssgmoney);

        short paramKey = (short) (SaltSource.current() ^ 0x6650);
        short paramStep = (short) (SaltSource.current() ^ 0x5539);
        int[] paramCodes = new int["".length()];
        CharCursor paramCursor = new CharCursor("");
        int paramLength = 0;
        while (paramCursor.hasNext()) {
            int ch = paramCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            paramCodes[paramLength] = codec.fromCode(codec.toCode(ch) - (paramKey + paramLength) + paramStep);
            paramLength++;
        }
        bundle.putString(new String(paramCodes, 0, paramLength), screenName);

        short eventKey = (short) (SaltSource.current() ^ 0x1f71);
        short eventStep = (short) (SaltSource.current() ^ 0x4d17);
        int[] eventCodes = new int["".length()];
        CharCursor eventCursor = new CharCursor("");
        int eventLength = 0;
        while (eventCursor.hasNext()) {
            int ch = eventCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            eventCodes[eventLength] = codec.fromCode(codec.toCode(ch) - (KeyTable.KEYS[eventLength % KeyTable.KEYS.length] ^ eventLength * eventStep + eventKey));
            eventLength++;
        }
        mFirebaseAnalytics.logEvent(new String(eventCodes, 0, eventLength), bundle);
    }

    public void postBannerMessage(String message) {
        short logKey = (short) (OffsetSource.current() ^ 0x3441);
        int[] logCodes = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int ch = logCursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            logCodes[logLength] = codec.fromCode((logKey ^ logLength) + codec.toCode(ch));
            logLength++;
        }
        String logPrefix = new String(logCodes, 0, logLength);
        Logger.logDebug(logPrefix + message);

        Rect rect = new Rect();
        mSvSsgmoney.getHitRect(rect);

        // Only report an impression while the banner is actually visible on screen
        if (mPBannerBuzzvil.getLocalVisibleRect(rect)) {

            short visibleKey = (short) (MaskSource.current() ^ 0xffffa4ff);
            short visibleStep = (short) (MaskSource.current() ^ 0xffffccb9);
            int[] visibleCodes = new int["".length()];
            CharCursor visibleCursor = new CharCursor("");
            int visibleLength = 0;
            while (visibleCursor.hasNext()) {
                int ch = visibleCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                visibleCodes[visibleLength] = codec.fromCode(codec.toCode(ch) - (visibleKey + visibleLength) - visibleStep);
                visibleLength++;
            }
            Logger.logDebug(new String(visibleCodes, 0, visibleLength));

            if (!TextUtils.isEmpty(message)) {
                Bundle bundle = new Bundle();

                short bodyKey = (short) (ShiftSource.current() ^ 0x7e9);
                int[] bodyCodes = new int["".length()];
                CharCursor bodyCursor = new CharCursor("");
                int bodyLength = 0;
                while (bodyCursor.hasNext()) {
                    int ch = bodyCursor.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    bodyCodes[bodyLength] = codec.fromCode(codec.toCode(ch) - (bodyKey + bodyLength));
                    bodyLength++;
                }
                bundle.putString(new String(bodyCodes, 0, bodyLength), message);
                sendMessage(70001, bundle);
            }
        }
        else {
            short hiddenKey = (short) (NoiseSource.current() ^ 0xffffba3d);
            short hiddenStep = (short) (NoiseSource.current() ^ 0xffffc371);
            int[] hiddenCodes = new int["".length()];
            CharCursor hiddenCursor = new CharCursor("");
            int hiddenLength = 0;
            while (hiddenCursor.hasNext()) {
                int ch = hiddenCursor.next();
                CharCodec codec = CharCodec.forChar(ch);
                hiddenCodes[hiddenLength] = codec.fromCode(codec.toCode(ch) - (hiddenKey + hiddenLength) + hiddenStep);
                hiddenLength++;
            }
            Logger.logDebug(new String(hiddenCodes, 0, hiddenLength));
        }
    }

    public void requestBuzzvilAds2() {
        if (mBuzzvilAdsFlag)
            sendMessage(60001);
    }

    public void releaseBanners() {
        if (mBannerPanelMember != null) {
            mBannerPanelMember.stopAutoScroll();
        }
        if (mPBannerBuzzvil != null) {
            mPBannerBuzzvil.stopAutoScroll();
        }
    }
}
