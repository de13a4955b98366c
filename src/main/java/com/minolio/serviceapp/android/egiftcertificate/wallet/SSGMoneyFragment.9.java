package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BuzzvilAdsModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelBuzzvil;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanelSsgcard;

import java.net.URLEncoder;
import java.util.ArrayList;

import integrity.BaseSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.DriftSeed;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.MixSeed;
import integrity.PadSeed;
import integrity.RollSeed;
import integrity.ShiftSeed;
import integrity.TweakSeed;

public class SSGMoneyFragment extends SSGFragment implements View.OnClickListener, AdapterView.OnItemClickListener, ResultCode{

    private BannerPanelSsgcard mBannerPanelMember;

    /**SSG money 主标题按钮*/
    private ArrayList<LifeMenuModel> mSsgmoneyMainTxtList;
    /**TitleB标题按钮*/
    private ArrayList<LifeMenuModel> mTitleBModels;
    /**buzzvil 广告横幅*/
    private BannerPanelBuzzvil mPBannerBuzzvil;
    private boolean				  mBuzzvilRefreshFlag 	    = false;
    private Bundle mBundle;

    @Override
    public void onClick(final View v) {
        /** 以下字符串在运行时解码 */
        final String charsetName;
        {
            short key = (short) (RollSeed.value() ^ 0xffffb260);
            short salt = (short) (RollSeed.value() ^ 0xffff9b68);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * salt + key));
                n++;
            }
            charsetName = new String(codes, 0, n);
        }
        final String urlLogPrefix;
        {
            short key = (short) (PadSeed.value() ^ 0xffffa1f2);
            short salt = (short) (PadSeed.value() ^ 0xfffffa87);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (n * salt ^ key));
                n++;
            }
            urlLogPrefix = new String(codes, 0, n);
        }
        final String rewardTagParam;
        {
            short key = (short) (ShiftSeed.value() ^ 0xb0f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(key + n + codec.decode(c));
                n++;
            }
            rewardTagParam = new String(codes, 0, n);
        }
        final String rewardParam;
        {
            short key = (short) (RollSeed.value() ^ 0xffffcb12);
            short salt = (short) (RollSeed.value() ^ 0xffffb5c3);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(key + n + codec.decode(c) - salt);
                n++;
            }
            rewardParam = new String(codes, 0, n);
        }
        final String imageUrlParam;
        {
            short key = (short) (MixSeed.value() ^ 0xffff8684);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (key ^ n));
                n++;
            }
            imageUrlParam = new String(codes, 0, n);
        }
        final String titleParam;
        {
            short key = (short) (MaskSeed.value() ^ 0x7e27);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                int value = codec.decode(c);
                codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n) + value);
                n++;
            }
            titleParam = new String(codes, 0, n);
        }
        final String typeParam;
        {
            short key = (short) (MaskSeed.value() ^ 0x7bdc);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (key + key + n));
                n++;
            }
            typeParam = new String(codes, 0, n);
        }
        final String checkUrlParam;
        {
            short key = (short) (PadSeed.value() ^ 0xffffb893);
            short salt = (short) (PadSeed.value() ^ 0xffff9d17);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(key + n + codec.decode(c) + salt);
                n++;
            }
            checkUrlParam = new String(codes, 0, n);
        }
        final String payloadParam;
        {
            short key = (short) (PadSeed.value() ^ 0xffffb5cd);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (key + key + key + n));
                n++;
            }
            payloadParam = new String(codes, 0, n);
        }
        final String urlPrefix;
        {
            short key = (short) (TweakSeed.value() ^ 0xa6a);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(key + key + n + codec.decode(c));
                n++;
            }
            urlPrefix = new String(codes, 0, n);
        }
        final SecurePreferences mPreferences = this.mPreferences;
        final String loginStateKey;
        {
            short key = (short) (DriftSeed.value() ^ 0xffff8f11);
            short salt = (short) (DriftSeed.value() ^ 0xffffdbf0);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode((n * salt ^ key) + codec.decode(c));
                n++;
            }
            loginStateKey = new String(codes, 0, n);
        }
        final boolean isLogined = mPreferences.getBoolean(loginStateKey, false);
        final String extraIntKey;
        {
            short key = (short) (RollSeed.value() ^ 0xffff9853);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(key + key + key + n + codec.decode(c));
                n++;
            }
            extraIntKey = new String(codes, 0, n);
        }
        final String intentAction;
        {
            short key = (short) (TweakSeed.value() ^ 0x3afd);
            short salt = (short) (TweakSeed.value() ^ 0xb8f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                int value = codec.decode(c);
                codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n * salt) + value);
                n++;
            }
            intentAction = new String(codes, 0, n);
        }

        /**
         * 判断用户是否已经登陆
         */
        if(!isLogined){
            final Intent loginIt = new Intent(intentAction);
            final Bundle loginBl = new Bundle();
            loginBl.putInt(extraIntKey,273);
            loginIt.putExtras(loginBl);
            loginIt.setPackage(getActivity().getPackageName());
            getActivity().startActivity(loginIt);
            return;
        }

        final int viewId = v.getId();
        final String extraTitleKey;
        {
            short key = (short) (ShiftSeed.value() ^ 0x1605);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + n));
                n++;
            }
            extraTitleKey = new String(codes, 0, n);
        }
        final String extraEmptyValueKey;
        {
            short key = (short) (RollSeed.value() ^ 0xffff8795);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode((key ^ n) + codec.decode(c));
                n++;
            }
            extraEmptyValueKey = new String(codes, 0, n);
        }
        final String extraUrlKey;
        {
            short key = (short) (BaseSeed.value() ^ 0xffffc88a);
            short salt = (short) (BaseSeed.value() ^ 0xffffef5f);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int n = 0;
            while (cursor.hasNext()) {
                int c = cursor.next();
                CharCodec codec = CharCodec.of(c);
                codes[n] = codec.encode(codec.decode(c) - (key + n) - salt);
                n++;
            }
            extraUrlKey = new String(codes, 0, n);
        }

        /**
         * 根据不同的button执行相应的处理方法
         */
        switch(viewId) {

            case R.id.ll_main_txt:
                if(mSsgmoneyMainTxtList.size() == 0){
                    return;
                }
                LifeMenuModel mMainTxtModelFirst = mSsgmoneyMainTxtList.get(0);
                if(mMainTxtModelFirst!=null){
                    /**点击后实现跳转的方法*/
                    showMenuModel(mMainTxtModelFirst);
                }

                break;
            case R.id.iv_banner_img: {
                handleMenuSelection(
                        mBannerPanelMember.getCurrentLinkUrlUse(),
                        mBannerPanelMember.getCurrentLinkUrl());
                break;
            }

            case R.id.ll_titleB:
                if(mTitleBModels.size() == 0){
                    return;
                }
                LifeMenuModel mTitleBModelFirst = mTitleBModels.get(0);
                //异常时
                if(mTitleBModelFirst== null){
                    return;
                }
                /**点击后实现跳转的方法*/
                showMenuModel(mTitleBModelFirst);
                break;
            case R.id.btn_paper:
                final Intent paperPayIt2 = new Intent(intentAction);
                final Bundle paperPayBl2 = new Bundle();
                paperPayBl2.putInt(extraIntKey,260);
                final String paperLinkUrl;
                {
                    short key = (short) (TweakSeed.value() ^ 0x14b9);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(codec.decode(c) - (key ^ n));
                        n++;
                    }
                    paperLinkUrl = new String(codes, 0, n);
                }
                paperPayBl2.putString(extraUrlKey,paperLinkUrl);
                paperPayBl2.putString(extraEmptyValueKey,"");
                paperPayBl2.putString(extraTitleKey,getString(R.string.menu_paper));
                paperPayIt2.putExtras(paperPayBl2);
                paperPayIt2.setPackage(getActivity().getPackageName());
                startActivity(paperPayIt2);
                break;

            case R.id.btn_charge:
                final Intent chargeIt = new Intent(intentAction);
                final Bundle chargeBl = new Bundle();
                chargeBl.putInt(extraIntKey,260);
                final String chargeLinkUrl;
                {
                    short key = (short) (TweakSeed.value() ^ 0x7774);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(codec.decode(c) - (key + key + n));
                        n++;
                    }
                    chargeLinkUrl = new String(codes, 0, n);
                }
                chargeBl.putString(extraUrlKey,chargeLinkUrl);
                chargeBl.putString(extraEmptyValueKey,"");
                chargeBl.putString(extraTitleKey,getString(R.string.menu_charge));
                chargeIt.putExtras(chargeBl);
                chargeIt.setPackage(getActivity().getPackageName());
                startActivity(chargeIt);
                break;
            case R.id.btn_change:
                final Intent changeIt = new Intent(intentAction);
                final Bundle changeBl = new Bundle();
                changeBl.putInt(extraIntKey,260);
                final String changeLinkUrl;
                {
                    short key = (short) (ShiftSeed.value() ^ 0x64a4);
                    short salt = (short) (ShiftSeed.value() ^ 0x1958);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(key + n + codec.decode(c) + salt);
                        n++;
                    }
                    changeLinkUrl = new String(codes, 0, n);
                }
                changeBl.putString(extraUrlKey,changeLinkUrl);
                changeBl.putString(extraEmptyValueKey,"");
                changeBl.putString(extraTitleKey,getString(R.string.menu_change));
                changeIt.putExtras(changeBl);
                changeIt.setPackage(getActivity().getPackageName());
                startActivity(changeIt);
                break;
            case R.id.ll_ssgmoney_menu:
                final Intent crmIt = new Intent(intentAction);
                final Bundle crmBl = new Bundle();
                crmBl.putInt(extraIntKey,260);
                final String moneyMenuLinkUrl;
                {
                    short key = (short) (MaskSeed.value() ^ 0x2c62);
                    short salt = (short) (MaskSeed.value() ^ 0x1114);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(codec.decode(c) - (key + n) + salt);
                        n++;
                    }
                    moneyMenuLinkUrl = new String(codes, 0, n);
                }
                crmBl.putString(extraUrlKey,moneyMenuLinkUrl);
                crmBl.putString(extraEmptyValueKey,"");
                crmBl.putString(extraTitleKey,getString(R.string.menu_mymoney));
                crmIt.putExtras(crmBl);
                crmIt.setPackage(getActivity().getPackageName());
                startActivity(crmIt);
                break;
            case R.id.tv_buzzvil_more:
                final Intent adpackIt = new Intent(intentAction);
                final Bundle adpackBl = new Bundle();
                adpackBl.putInt(extraIntKey,260);
                final String adMoreLinkUrl;
                {
                    short key = (short) (MaskSeed.value() ^ 0x13ab);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(codec.decode(c) - (key + n));
                        n++;
                    }
                    adMoreLinkUrl = new String(codes, 0, n);
                }
                adpackBl.putString(extraUrlKey,adMoreLinkUrl);
                adpackBl.putString(extraEmptyValueKey,"");
                adpackBl.putString(extraTitleKey,getString(R.string.menu_adpack));

                adpackIt.putExtras(adpackBl);
                adpackIt.setPackage(getActivity().getPackageName());
                startActivity(adpackIt);
                break;
            case R.id.btn_connect:
                /**member 更新 按钮*/
                if (mProgress != null){
                    mProgress.show();
                }
                final String messageWhatKey;
                {
                    short key = (short) (DriftSeed.value() ^ 0xffffdf8a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        int value = codec.decode(c);
                        codes[n] = codec.encode((KeyTable.KEYS[n % KeyTable.KEYS.length] ^ key + key + n) + value);
                        n++;
                    }
                    messageWhatKey = new String(codes, 0, n);
                }
                sendMessage(mBundle.getInt(messageWhatKey),mBundle);
                break;

            case R.id.ll_banner_click: {
                final BuzzvilAdsModel mPBuzzvilModel = mPBannerBuzzvil.getCurrentEvent();
                final String clickRewardCondition;
                {
                    short key = (short) (MaskSeed.value() ^ 0xa02);
                    short salt = (short) (MaskSeed.value() ^ 0x766a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(codec.decode(c) - (KeyTable.KEYS[n % KeyTable.KEYS.length] ^ n * salt + key));
                        n++;
                    }
                    clickRewardCondition = new String(codes, 0, n);
                }
                if(clickRewardCondition.equals(mPBuzzvilModel.getReward_condition())){
                    final String clickLogPrefix;
                    {
                        short key = (short) (MixSeed.value() ^ 0xffffb0f1);
                        short salt = (short) (MixSeed.value() ^ 0xffffdaa2);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codes[n] = codec.encode(codec.decode(c) - (n * salt ^ key));
                            n++;
                        }
                        clickLogPrefix = new String(codes, 0, n);
                    }
                    Logger.logDebug(clickLogPrefix + mPBuzzvilModel.getCreative().getClick_url());
                    Utils.dispatchIntentReflectively(getActivity(), mPBuzzvilModel.getCreative().getClick_url());
                    break;
                }
                final String pageRewardCondition;
                {
                    short key = (short) (MaskSeed.value() ^ 0x5f8a);
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int c = cursor.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[n] = codec.encode(key + n + codec.decode(c));
                        n++;
                    }
                    pageRewardCondition = new String(codes, 0, n);
                }
                if(pageRewardCondition.equals(mPBuzzvilModel.getReward_condition())){
                    final String rewardTag;
                    {
                        short key = (short) (RollSeed.value() ^ 0xffff8ca8);
                        short salt = (short) (RollSeed.value() ^ 0xfffffc60);
                        int[] codes = new int["".length()];
                        CharCursor cursor = new CharCursor("");
                        int n = 0;
                        while (cursor.hasNext()) {
                            int c = cursor.next();
                            CharCodec codec = CharCodec.of(c);
                            codes[n] = codec.encode(key + n + codec.decode(c) - salt);
                            n++;
                        }
                        rewardTag = new String(codes, 0, n);
                    }
                    try {
                        String urlSSGEgift = urlPrefix + mPBuzzvilModel.getId()
                                + payloadParam + URLEncoder.encode(mPBuzzvilModel.getPayload(), charsetName)
                                + checkUrlParam + URLEncoder.encode(mPBuzzvilModel.getCheck_participation_url(), charsetName)
                                + typeParam + URLEncoder.encode(mPBuzzvilModel.getType(), charsetName)
                                + titleParam + URLEncoder.encode(mPBuzzvilModel.getCreative().getTitle(), charsetName)
                                + imageUrlParam + URLEncoder.encode(mPBuzzvilModel.getCreative().getImage_url(), charsetName)
                                + rewardParam + mPBuzzvilModel.getReward()
                                + rewardTagParam + URLEncoder.encode(rewardTag, charsetName);

                        Logger.logDebug(urlLogPrefix + urlSSGEgift);

                        final Intent buzzvilIt = new Intent(intentAction);
                        final Bundle buzzvilBl = new Bundle();
                        buzzvilBl.putInt(extraIntKey,262);
                        buzzvilBl.putString(extraUrlKey,urlSSGEgift);
                        buzzvilBl.putString(extraEmptyValueKey,"");
                        buzzvilBl.putString(extraTitleKey,"");
                        buzzvilIt.putExtras(buzzvilBl);
                        buzzvilIt.setPackage(getActivity().getPackageName());
                        startActivity(buzzvilIt);
                    } catch (Exception e) {
                    }

                }
                break;
            }
            /** 刷新 buzzvil 广告 */
            case R.id.fl_buzzvil_refresh:
                if (mProgress != null){
                    mProgress.show();
                }
                mBuzzvilRefreshFlag = true;
                sendMessage(60001);
                break;
            default:
                break;
        }
    }
}
