package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.mobileweb.WebViewFragment;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGViewPager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedBank;
import integrity.SeedCounter;
import integrity.SeedPool;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class WalletActivity extends SlidingFragmentActivity implements View.OnClickListener, WalletFragment.WalletInterface, MenuFragment.MenuInterface, NotificationListFragment.ItemClickInterface {

    private MenuFragment mMenuFragment;

    private FirebaseAnalytics mFirebaseAnalytics;
    private TabLayout mTabLayout;
    private SSGViewPager mViewPager;
    private WalletTabPagerAdapter mPagerAdapter;

    private WebViewFragment mGiftCardFragment;
    private SSGMoneyFragment mSSGMoneyFragment;
    private WalletFragment mWalletFragment;
    private SSGCardFragment mSsgCardFragment;
    private LifeFragment mLifeFragment;

    public String mTabSelect;
    public String mTabSelectSave;

    private void buildWalletFragment() {

        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.wallet_tab_title_07));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.wallet_tab_title_06));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.wallet_tab_title_02));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.wallet_tab_title_01));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.wallet_tab_title_03));

        final WalletTabPagerAdapter adapter = new WalletTabPagerAdapter(this, mMenuFragment, getSupportFragmentManager(), mTabLayout.getTabCount());
        mPagerAdapter = adapter;

        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(adapter);

        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));

        mGiftCardFragment = (WebViewFragment) this.getFragment(0);
        mSSGMoneyFragment = (SSGMoneyFragment) this.getFragment(1);
        mWalletFragment = (WalletFragment) this.getFragment(2);
        mSsgCardFragment = (SSGCardFragment) this.getFragment(3);
        mLifeFragment = (LifeFragment) this.getFragment(4);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    // 인코딩된 문자열 복원
                    short logSeed = (short) (SeedState.seed() ^ 0xea8);
                    short logStep = (short) (SeedState.seed() ^ 0x3c7b);
                    int[] logChars = new int["".length()];
                    CharCursor logCursor = new CharCursor("");
                    int logLength = 0;
                    while (logCursor.hasNext()) {
                        int code = logCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        logChars[logLength] = codec.encode(logSeed + logLength + codec.decode(code) + logStep);
                        logLength++;
                    }
                    String logPrefix = new String(logChars, 0, logLength);
                    Logger.logDebug(logPrefix + tab.getPosition());

                    // 해당하는 타겟 스크린으로 페이지 이동
                    mViewPager.setCurrentItem(tab.getPosition());

                    mTabSelect = tab.getPosition() + "";

                    int position = tab.getPosition();

                    short eventSeed = (short) (SeedCounter.seed() ^ 0x10cd);
                    int[] eventChars = new int["".length()];
                    CharCursor eventCursor = new CharCursor("");
                    int eventLength = 0;
                    while (eventCursor.hasNext()) {
                        int code = eventCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        eventChars[eventLength] = codec.encode(codec.decode(code) - (eventSeed + eventSeed + eventSeed + eventLength));
                        eventLength++;
                    }
                    String eventName = new String(eventChars, 0, eventLength);

                    short thirdKeySeed = (short) (SeedRegistry.seed() ^ 0xffffd64c);
                    int[] thirdKeyChars = new int["".length()];
                    CharCursor thirdKeyCursor = new CharCursor("");
                    int thirdKeyLength = 0;
                    while (thirdKeyCursor.hasNext()) {
                        int code = thirdKeyCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        thirdKeyChars[thirdKeyLength] = codec.encode(thirdKeySeed + thirdKeySeed + thirdKeyLength + codec.decode(code));
                        thirdKeyLength++;
                    }
                    String thirdParamKey = new String(thirdKeyChars, 0, thirdKeyLength);

                    short secondKeySeed = (short) (SeedPool.seed() ^ 0xffffa805);
                    short secondKeyStep = (short) (SeedPool.seed() ^ 0xffff96c2);
                    int[] secondKeyChars = new int["".length()];
                    CharCursor secondKeyCursor = new CharCursor("");
                    int secondKeyLength = 0;
                    while (secondKeyCursor.hasNext()) {
                        int code = secondKeyCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        secondKeyChars[secondKeyLength] = codec.encode((secondKeyLength * secondKeyStep ^ secondKeySeed) + codec.decode(code));
                        secondKeyLength++;
                    }
                    String secondParamKey = new String(secondKeyChars, 0, secondKeyLength);

                    short firstKeySeed = (short) (SeedPool.seed() ^ 0xffffed7b);
                    int[] firstKeyChars = new int["".length()];
                    CharCursor firstKeyCursor = new CharCursor("");
                    int firstKeyLength = 0;
                    while (firstKeyCursor.hasNext()) {
                        int code = firstKeyCursor.next();
                        CharCodec codec = CharCodec.of(code);
                        firstKeyChars[firstKeyLength] = codec.encode(firstKeySeed + firstKeySeed + firstKeySeed + firstKeyLength + codec.decode(code));
                        firstKeyLength++;
                    }
                    String firstParamKey = new String(firstKeyChars, 0, firstKeyLength);

                    if (position == 0) {

                        // 선물하기 선택
                        WalletActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

                        // 선택 탭 처리
                        mGiftCardFragment.selectedTab();
                        // 오토 스크롤 중지
                        mWalletFragment.stopAutoScroll();
                        mSsgCardFragment.stopAutoScroll();
                        mLifeFragment.stopAutoScroll();
                        // 배너 UI 클리어
                        mSSGMoneyFragment.releaseBanners();
                        // 각탭 초기화
                        mWalletFragment.setMiddlePanelPageInitTab();
                        mWalletFragment.setBottomPanelPageInitTab();
                        // 플로팅 패널 접기
                        Handler handler = new Handler();
                        Runnable closePanels = new Runnable() {
                            public void run() {
                                mWalletFragment.closeAllPanel();
                            }
                        };
                        short targetSeed = (short) (SeedProvider.seed() ^ 0x4961);
                        short targetStep = (short) (SeedProvider.seed() ^ 0x7c3d);
                        int[] targetChars = new int["".length()];
                        CharCursor targetCursor = new CharCursor("");
                        int targetLength = 0;
                        while (targetCursor.hasNext()) {
                            int code = targetCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            int decoded = codec.decode(code);
                            targetChars[targetLength] = codec.encode((KeyTable.KEYS[targetLength % KeyTable.KEYS.length] ^ targetSeed + targetSeed + targetLength * targetStep) + decoded);
                            targetLength++;
                        }
                        Class<?> targetClass = Class.forName(new String(targetChars, 0, targetLength));
                        Class[] argTypes = new Class[2];
                        short argSeed = (short) (SeedProvider.seed() ^ 0x4df4);
                        int[] argChars = new int["".length()];
                        CharCursor argCursor = new CharCursor("");
                        int argLength = 0;
                        while (argCursor.hasNext()) {
                            int code = argCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            argChars[argLength] = codec.encode(codec.decode(code) - (KeyTable.KEYS[argLength % KeyTable.KEYS.length] ^ argSeed + argLength));
                            argLength++;
                        }
                        argTypes[0] = Class.forName(new String(argChars, 0, argLength));
                        argTypes[1] = long.class;
                        Object[] args = {closePanels, 400L};
                        short methodSeed = (short) (SeedBank.seed() ^ 0xffffe63c);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int code = methodCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            methodChars[methodLength] = codec.encode((methodSeed ^ methodLength) + codec.decode(code));
                            methodLength++;
                        }
                        // 리플렉션으로 핸들러 메서드 호출
                        Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), argTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }

                        // GA 발송
                        Bundle params = new Bundle();
                        params.putString(firstParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_giftcard));
                        params.putString(secondParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_giftcard));
                        params.putString(thirdParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_giftcard));
                        mFirebaseAnalytics.logEvent(eventName, params);

                    } else if (tab.getPosition() == 1) {

                        // SSG MONEY 선택
                        WalletActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                        // 카드 애니 효과 다시 줌
                        mSsgCardFragment.startAni();
                        // 선택 탭 처리
                        // 오토 스크롤 중지
                        mWalletFragment.stopAutoScroll();
                        mSsgCardFragment.stopAutoScroll();
                        mLifeFragment.stopAutoScroll();
                        // 배너 초기화 진행
                        mSSGMoneyFragment.stopBannerPanels();
                        mSSGMoneyFragment.requestBuzzvilAds2();
                        // 각탭 초기화
                        mWalletFragment.setMiddlePanelPageInitTab();
                        mWalletFragment.setBottomPanelPageInitTab();
                        // 플로팅 패널 접기
                        Handler handler = new Handler();
                        Runnable closePanels = new Runnable() {
                            public void run() {
                                mWalletFragment.closeAllPanel();
                            }
                        };
                        short targetSeed = (short) (RandomSource.seed() ^ 0xffffd678);
                        short targetStep = (short) (RandomSource.seed() ^ 0xffffc188);
                        int[] targetChars = new int["".length()];
                        CharCursor targetCursor = new CharCursor("");
                        int targetLength = 0;
                        while (targetCursor.hasNext()) {
                            int code = targetCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            targetChars[targetLength] = codec.encode(codec.decode(code) - (targetSeed + targetLength) - targetStep);
                            targetLength++;
                        }
                        Class<?> targetClass = Class.forName(new String(targetChars, 0, targetLength));
                        Class[] argTypes = new Class[2];
                        short argSeed = (short) (SeedRegistry.seed() ^ 0xffffbd05);
                        int[] argChars = new int["".length()];
                        CharCursor argCursor = new CharCursor("");
                        int argLength = 0;
                        while (argCursor.hasNext()) {
                            int code = argCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            argChars[argLength] = codec.encode(codec.decode(code) - (argSeed + argLength));
                            argLength++;
                        }
                        argTypes[0] = Class.forName(new String(argChars, 0, argLength));
                        argTypes[1] = long.class;
                        Object[] args = {closePanels, 400L};
                        short methodSeed = (short) (SeededRandom.seed() ^ 0xffffc78c);
                        short methodStep = (short) (SeededRandom.seed() ^ 0xffff8951);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int code = methodCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            methodChars[methodLength] = codec.encode(codec.decode(code) - (methodSeed + methodLength) + methodStep);
                            methodLength++;
                        }
                        Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), argTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // GA 발송
                        Bundle params = new Bundle();
                        params.putString(firstParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_ssgmoney));
                        params.putString(secondParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_ssgmoney));
                        params.putString(thirdParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_ssgmoney));
                        mFirebaseAnalytics.logEvent(eventName, params);

                    } else if (tab.getPosition() == 2) {

                        // WALLET 선택
                        WalletActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

                        // 오토 스크롤 처리
                        mWalletFragment.startAutoScroll();
                        mSsgCardFragment.stopAutoScroll();
                        mLifeFragment.stopAutoScroll();
                        // 배너 UI 클리어
                        mSSGMoneyFragment.releaseBanners();

                        // GA 발송
                        Bundle params = new Bundle();
                        params.putString(firstParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_home));
                        params.putString(secondParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_home));
                        params.putString(thirdParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_home));
                        mFirebaseAnalytics.logEvent(eventName, params);

                    } else if (tab.getPosition() == 3) {

                        // SSG CARD 선택
                        WalletActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

                        // 카드 애니 효과 다시 줌
                        mSsgCardFragment.startAni();

                        // 선택 탭 처리
                        // 오토 스크롤 처리
                        mWalletFragment.stopAutoScroll();
                        mSsgCardFragment.startAutoScroll();
                        mLifeFragment.stopAutoScroll();
                        // 배너 UI 클리어
                        mSSGMoneyFragment.releaseBanners();
                        // 각탭 초기화
                        mWalletFragment.setMiddlePanelPageInitTab();
                        mWalletFragment.setBottomPanelPageInitTab();
                        // 플로팅 패널 접기
                        Handler handler = new Handler();
                        Runnable closePanels = new Runnable() {
                            public void run() {
                                mWalletFragment.closeAllPanel();
                            }
                        };
                        short targetSeed = (short) (SeedState.seed() ^ 0x1228);
                        short targetStep = (short) (SeedState.seed() ^ 0x39ae);
                        int[] targetChars = new int["".length()];
                        CharCursor targetCursor = new CharCursor("");
                        int targetLength = 0;
                        while (targetCursor.hasNext()) {
                            int code = targetCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            targetChars[targetLength] = codec.encode(codec.decode(code) - (KeyTable.KEYS[targetLength % KeyTable.KEYS.length] ^ targetLength * targetStep + targetSeed));
                            targetLength++;
                        }
                        Class<?> targetClass = Class.forName(new String(targetChars, 0, targetLength));
                        Class[] argTypes = new Class[2];
                        short argSeed = (short) (SeedRegistry.seed() ^ 0xffffb5e7);
                        short argStep = (short) (SeedRegistry.seed() ^ 0xffff8d4d);
                        int[] argChars = new int["".length()];
                        CharCursor argCursor = new CharCursor("");
                        int argLength = 0;
                        while (argCursor.hasNext()) {
                            int code = argCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            argChars[argLength] = codec.encode(codec.decode(code) - (argLength * argStep ^ argSeed));
                            argLength++;
                        }
                        argTypes[0] = Class.forName(new String(argChars, 0, argLength));
                        argTypes[1] = long.class;
                        Object[] args = {closePanels, 400L};
                        short methodSeed = (short) (SeedState.seed() ^ 0x751d);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int code = methodCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            methodChars[methodLength] = codec.encode(methodSeed + methodLength + codec.decode(code));
                            methodLength++;
                        }
                        Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), argTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }

                        // GA 발송
                        Bundle params = new Bundle();
                        params.putString(firstParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_ssgcard));
                        params.putString(secondParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_ssgcard));
                        params.putString(thirdParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_ssgcard));
                        mFirebaseAnalytics.logEvent(eventName, params);

                    } else if (tab.getPosition() == 4) {

                        // LIFE 선택
                        WalletActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

                        // 선택 탭 처리
                        String tabSelectSave = mTabSelectSave;
                        short expectedSeed = (short) (SeedRegistry.seed() ^ 0xffffad17);
                        short expectedStep = (short) (SeedRegistry.seed() ^ 0xffff9bf5);
                        int[] expectedChars = new int["".length()];
                        CharCursor expectedCursor = new CharCursor("");
                        int expectedLength = 0;
                        while (expectedCursor.hasNext()) {
                            int code = expectedCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            expectedChars[expectedLength] = codec.encode(expectedSeed + expectedLength + codec.decode(code) - expectedStep);
                            expectedLength++;
                        }
                        if (!new String(expectedChars, 0, expectedLength).equals(tabSelectSave)) {
                            // 카드 애니 효과 다시 줌
                            mLifeFragment.startAni();
                        }
                        // 오토 스크롤 처리
                        mWalletFragment.stopAutoScroll();
                        mSsgCardFragment.stopAutoScroll();
                        mLifeFragment.startAutoScroll();
                        // 배너 UI 클리어
                        mSSGMoneyFragment.releaseBanners();
                        // 각탭 초기화
                        mWalletFragment.setMiddlePanelPageInitTab();
                        mWalletFragment.setBottomPanelPageInitTab();
                        // 플로팅 패널 접기
                        Handler handler = new Handler();
                        Runnable closePanels = new Runnable() {
                            public void run() {
                                mWalletFragment.closeAllPanel();
                            }
                        };
                        short targetSeed = (short) (SeedBank.seed() ^ 0xffff8eb4);
                        int[] targetChars = new int["".length()];
                        CharCursor targetCursor = new CharCursor("");
                        int targetLength = 0;
                        while (targetCursor.hasNext()) {
                            int code = targetCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            targetChars[targetLength] = codec.encode(codec.decode(code) - (targetSeed ^ targetLength));
                            targetLength++;
                        }
                        Class<?> targetClass = Class.forName(new String(targetChars, 0, targetLength));
                        Class[] argTypes = new Class[2];
                        short argSeed = (short) (RandomSource.seed() ^ 0xffffb4a3);
                        int[] argChars = new int["".length()];
                        CharCursor argCursor = new CharCursor("");
                        int argLength = 0;
                        while (argCursor.hasNext()) {
                            int code = argCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            int decoded = codec.decode(code);
                            argChars[argLength] = codec.encode((KeyTable.KEYS[argLength % KeyTable.KEYS.length] ^ argSeed + argSeed + argLength) + decoded);
                            argLength++;
                        }
                        argTypes[0] = Class.forName(new String(argChars, 0, argLength));
                        argTypes[1] = long.class;
                        Object[] args = {closePanels, 400L};
                        short methodSeed = (short) (SeedBank.seed() ^ 0xffffbb94);
                        int[] methodChars = new int["".length()];
                        CharCursor methodCursor = new CharCursor("");
                        int methodLength = 0;
                        while (methodCursor.hasNext()) {
                            int code = methodCursor.next();
                            CharCodec codec = CharCodec.of(code);
                            methodChars[methodLength] = codec.encode(codec.decode(code) - (methodSeed + methodSeed + methodLength));
                            methodLength++;
                        }
                        Method method = targetClass.getMethod(new String(methodChars, 0, methodLength), argTypes);
                        try {
                            method.setAccessible(true);
                            method.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }

                        // GA 발송
                        Bundle params = new Bundle();
                        params.putString(firstParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_life));
                        params.putString(secondParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_life));
                        params.putString(thirdParamKey, WalletActivity.this.getResources().getString(R.string.google_analytics_life));
                        mFirebaseAnalytics.logEvent(eventName, params);

                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            // 검사 예외를 감싸지 않고 그대로 다시 던짐
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }

        });

        short logSeed = (short) (RandomSource.seed() ^ 0xffffc4e1);
        short logStep = (short) (RandomSource.seed() ^ 0xffffa24a);
        int[] logChars = new int["".length()];
        CharCursor logCursor = new CharCursor("");
        int logLength = 0;
        while (logCursor.hasNext()) {
            int code = logCursor.next();
            CharCodec codec = CharCodec.of(code);
            logChars[logLength] = codec.encode(codec.decode(code) - (logSeed + logLength) + logStep);
            logLength++;
        }
        String logPrefix = new String(logChars, 0, logLength);
        Logger.logDebug(logPrefix + mTabSelect);

        // 기본값은 WALLET 탭
        int index = 2;
        if (!TextUtils.isEmpty(mTabSelect)) {
            boolean parsed = false;
            try {
                index = Integer.parseInt(mTabSelect);
                parsed = true;
            } catch (Exception e) {
            }
            if (parsed) {
                short tabValueSeed = (short) (SeedProvider.seed() ^ 0x5b2);
                short tabValueStep = (short) (SeedProvider.seed() ^ 0x7ab0);
                int[] tabValueChars = new int["".length()];
                CharCursor tabValueCursor = new CharCursor("");
                int tabValueLength = 0;
                while (tabValueCursor.hasNext()) {
                    int code = tabValueCursor.next();
                    CharCodec codec = CharCodec.of(code);
                    tabValueChars[tabValueLength] = codec.encode(codec.decode(code) - (KeyTable.KEYS[tabValueLength % KeyTable.KEYS.length] ^ tabValueLength * tabValueStep + tabValueSeed));
                    tabValueLength++;
                }
                mTabSelect = new String(tabValueChars, 0, tabValueLength);
            }
        }
        // 탭 네비케이션 상태 처리
        int selectedIndex = index <= 4 ? index : 0;
        mTabLayout.getTabAt(selectedIndex).select();

    }

}
