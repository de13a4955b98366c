package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.widget.SSGViewPager;

import textcodec.CodePointReader;
import textcodec.GlyphCodec;
import textcodec.KeySeed;
import textcodec.KeyTable;
import textcodec.MaskSeed;
import textcodec.OffsetSeed;
import textcodec.ShiftSeed;
import textcodec.StepSeed;

public class WalletActivity extends SlidingFragmentActivity
                            implements View.OnClickListener, WalletFragment.WalletInterface, MenuFragment.MenuInterface, NotificationListFragment.ItemClickInterface {
    

    private TabLayout mTabLayout;
    private SSGViewPager mViewPager;
    private WalletTabPagerAdapter mPagerAdapter;

    private ImageButton mBtnMenu;
    private ImageButton mBtnCoupon;
    private RelativeLayout mHeaderLayout;
    private LinearLayout mLayoutCpn;
    private LinearLayout mLayoutNoti;
    private LinearLayout mLlHot;
    private int notiCount=0;

    private WalletFragment mWalletFragment;
    private SSGCardFragment mSsgCardFragment;
    private MenuFragment mMenuFragment;

    private SlidingMenu mMenu;

    private SecurePreferences mPreferences;

    private ImageView mLogoMain;

    private String mSelectedSeq;
    private String mSelectedType;

    public String getSelectedSeq() {
        return mSelectedSeq;
    }

    public String getSelectedType() {
        return mSelectedType;
    }

    public void CreateThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CallTamper1();

            }
        }).start();
    }

    public void CallTamper1() {
    }

    public Fragment getFragment(int tabIndex) {
        return mPagerAdapter.getItem(tabIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 44 && requestCode != 47 && requestCode != 62) {
            // decode the obfuscated target action and extra key
            short actionSeed = (short) (KeySeed.get() ^ 0xffff9f8d);
            short actionStep = (short) (KeySeed.get() ^ 0xffff8a7c);
            int[] actionChars = new int["".length()];
            CodePointReader actionReader = new CodePointReader("");
            int actionLength = 0;
            while (actionReader.hasNext()) {
                int codePoint = actionReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                int index = codec.toIndex(codePoint);
                actionChars[actionLength] = codec.fromIndex((KeyTable.values[actionLength % KeyTable.values.length] ^ actionSeed + actionSeed + actionLength * actionStep) + index);
                actionLength++;
            }
            String targetAction = new String(actionChars, 0, actionLength);
            short keySeed = (short) (MaskSeed.get() ^ 0xffff96d6);
            int[] keyChars = new int["".length()];
            CodePointReader keyReader = new CodePointReader("");
            int keyLength = 0;
            while (keyReader.hasNext()) {
                int codePoint = keyReader.next();
                GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                keyChars[keyLength] = codec.fromIndex(codec.toIndex(codePoint) - (KeyTable.values[keyLength % KeyTable.values.length] ^ keySeed + keyLength));
                keyLength++;
            }
            String extraKey = new String(keyChars, 0, keyLength);
            switch(requestCode) {
                case 23:
                    if(resultCode != RESULT_OK) return;
                    Bundle cardData = new Bundle();
                    cardData.putInt(extraKey, 2);
                    startActivityWithData(targetAction, cardData);
                    return;
                case 24:
                case 25:
                case 26:
                case 27:
                case 36:
                case 52:
                case 53:
                case 54:
                case 56:
                case 57:
                    break;
                case 30:
                    if(resultCode != RESULT_OK) return;
                    Bundle giftCardData = new Bundle();
                    giftCardData.putInt(extraKey, 149);
                    startActivityWithData(targetAction, giftCardData);
                    return;
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                    if(resultCode != RESULT_OK) return;
                    mSsgCardFragment.callOnActivityResult(requestCode, resultCode, data);
                    return;
                case 37:
                    onStart();
                    return;
                case 55:
                    if(resultCode != RESULT_OK) return;
                    Bundle giftCardChangeData = new Bundle();
                    giftCardChangeData.putInt(extraKey, 2);
                    short nameSeed = (short) (KeySeed.get() ^ 0xffff8a32);
                    int[] nameChars = new int["".length()];
                    CodePointReader nameReader = new CodePointReader("");
                    int nameLength = 0;
                    while (nameReader.hasNext()) {
                        int codePoint = nameReader.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        nameChars[nameLength] = codec.fromIndex((nameSeed ^ nameLength) + codec.toIndex(codePoint));
                        nameLength++;
                    }
                    String extraName = new String(nameChars, 0, nameLength);
                    short valueSeed = (short) (ShiftSeed.get() ^ 0x5764);
                    short valueShift = (short) (ShiftSeed.get() ^ 0x41a3);
                    int[] valueChars = new int["".length()];
                    CodePointReader valueReader = new CodePointReader("");
                    int valueLength = 0;
                    while (valueReader.hasNext()) {
                        int codePoint = valueReader.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        valueChars[valueLength] = codec.fromIndex(codec.toIndex(codePoint) - (valueSeed + valueLength) - valueShift);
                        valueLength++;
                    }
                    giftCardChangeData.putString(extraName, new String(valueChars, 0, valueLength));
                    startActivityWithData(targetAction, giftCardChangeData);
                    return;
                default:
                    return;
            }
        }
        if(resultCode != RESULT_OK) return;
        mWalletFragment.callOnActivityResult(requestCode, resultCode, data);

    }

    private void startActivityWithData(String activity) {
        startActivityWithData(activity, null);
    }

    private void startActivityWithData(String activity, Bundle targetBundle) {
        Intent intent = new Intent(activity);
        if(targetBundle != null && !targetBundle.isEmpty()) intent.putExtras(targetBundle);
        try {
            intent.setPackage(this.getPackageName());
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logDebug(e.getMessage());
        }
    }

    public void onBackPressed() {
        mWalletFragment.callOnBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_coupon:

                short prefSeed = (short) (ShiftSeed.get() ^ 0x4b69);
                int[] prefChars = new int["".length()];
                CodePointReader prefReader = new CodePointReader("");
                int prefLength = 0;
                while (prefReader.hasNext()) {
                    int codePoint = prefReader.next();
                    GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                    prefChars[prefLength] = codec.fromIndex(codec.toIndex(codePoint) - (prefSeed + prefLength));
                    prefLength++;
                }
                if(!mPreferences.getBoolean(new String(prefChars, 0, prefLength), false)) {
                    short actionSeed = (short) (ShiftSeed.get() ^ 0x38d9);
                    short actionShift = (short) (ShiftSeed.get() ^ 0x58c4);
                    int[] actionChars = new int["".length()];
                    CodePointReader actionReader = new CodePointReader("");
                    int actionLength = 0;
                    while (actionReader.hasNext()) {
                        int codePoint = actionReader.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        actionChars[actionLength] = codec.fromIndex(codec.toIndex(codePoint) - (actionSeed + actionLength) + actionShift);
                        actionLength++;
                    }
                    Intent intent = new Intent(new String(actionChars, 0, actionLength));
                    Bundle bundle = new Bundle();
                    short keyOffset = (short) (OffsetSeed.get() ^ 0x729);
                    short keyStep = (short) (OffsetSeed.get() ^ 0x6abc);
                    int[] keyChars = new int["".length()];
                    CodePointReader keyReader = new CodePointReader("");
                    int keyLength = 0;
                    while (keyReader.hasNext()) {
                        int codePoint = keyReader.next();
                        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
                        keyChars[keyLength] = codec.fromIndex(codec.toIndex(codePoint) - (KeyTable.values[keyLength % KeyTable.values.length] ^ keyLength * keyStep + keyOffset));
                        keyLength++;
                    }
                    bundle.putInt(new String(keyChars, 0, keyLength), 273);
                    intent.putExtras(bundle);
                    intent.setPackage(this.getPackageName());
                    startActivity(intent);
                } else {
                    onMenuClick(23054);
                }

                break;
            case R.id.btn_menu:
                onClickOpenMenuButton();
                break;
        }
    }

    public void layoutVisible(int tabIndex){
        switch (tabIndex){
            case 0:
                mLogoMain.setVisibility(View.VISIBLE);
                mBtnMenu.setImageResource(R.drawable.img_menu);
                mBtnCoupon.setImageResource(R.drawable.btn_coupon);
                break;
            case 1:
                if(mTabLayout.getSelectedTabPosition() != 2) {
                    return;
                }
                mLogoMain.setVisibility(View.GONE);
                mBtnMenu.setImageResource(R.drawable.img_menu_w);
                mBtnCoupon.setImageResource(R.drawable.btn_coupon_w);
                break;
            case 2:
                mLogoMain.setVisibility(View.GONE);
                mBtnMenu.setImageResource(R.drawable.img_menu_w);
                mBtnCoupon.setImageResource(R.drawable.btn_coupon_w);
                break;
        }

    }
    public void layoutOrder(int tabIndex){
        switch (tabIndex){
            case 0:

                mViewPager.bringToFront();
                mHeaderLayout.bringToFront();
                mTabLayout.bringToFront();
                mLlHot.bringToFront();
                mViewPager.setPagingEnabled(true);

                break;
            case 1:
                if (mTabLayout.getSelectedTabPosition() == 2) {
                    mTabLayout.bringToFront();
                    mLlHot.bringToFront();
                    mViewPager.bringToFront();
                    mHeaderLayout.bringToFront();
                    mBtnCoupon.setVisibility(View.VISIBLE);
                    mBtnMenu.setEnabled(true);
                    mViewPager.setPagingEnabled(false);
                    if (notiCount == 0) {
                        mLayoutNoti.setVisibility(View.GONE);
                    } else {
                        mLayoutNoti.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 2:
                mLayoutCpn.setVisibility(View.GONE);
                mLayoutNoti.setVisibility(View.GONE);
                mBtnCoupon.setVisibility(View.GONE);
                mBtnMenu.setEnabled(false);
                mViewPager.setPagingEnabled(false);
                break;
        }

    }



    @Override
    public void onClickMenu(int menuId) {
        startActivity(menuId);
    }

    @Override
    public void onClickMenuAndData(int menuId, Bundle targetBundle) {
        startActivity(menuId, targetBundle);
    }

    @Override
    public void onClickOpenNotiButton() {
    }

    @Override
    public void onClickOpenMenuButton() {
        if(mMenu != null) {
            mMenu.showMenu();
            mMenuFragment.onOpen();
        }

		mWalletFragment.callbuzzvilAds();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        short messageSeed = (short) (StepSeed.get() ^ 0xffffaa26);
        short messageStep = (short) (StepSeed.get() ^ 0xfffffdf6);
        int[] messageChars = new int["".length()];
        CodePointReader messageReader = new CodePointReader("");
        int messageLength = 0;
        while (messageReader.hasNext()) {
            int codePoint = messageReader.next();
            GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
            messageChars[messageLength] = codec.fromIndex(codec.toIndex(codePoint) - (messageLength * messageStep ^ messageSeed));
            messageLength++;
        }
    	Logger.logDebug(new String(messageChars, 0, messageLength));
        buildSlidingMenu();
    }
}
