package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.LifeMenuModel;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;
import java.util.ArrayList;

import integrity.BiasSeed;
import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.MaskSeed;
import integrity.MixSeed;
import integrity.OffsetSeed;
import integrity.PivotSeed;
import integrity.SaltSeed;
import integrity.ShiftSeed;
import integrity.TwistSeed;

/**
 * 지갑 화면 처리
 *
 */
public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener,
    OnPanelListener, BarcodePanel.onBarcodePanelListener {

  WalletInterface mCallback;
  private DebitPanel mBottomPanel;
  private ArrayList<LifeMenuModel> mMainTxtList;
  private BannerPanel mBannerPanel;
  private OnWalletListener mWalletListener;
  private CreditCardPanel mMiddlePanel;
  private SSGMoneyPanel mTopPanel;
  private long mLastClickTime;

  @Override
  public void onClick(View v) {
    // working state for decoding the protected strings below
    short key;
    short step;
    int[] codes;
    CharCursor cursor;
    int count;
    switch (v.getId()) {
      case R.id.top_header:
        if (!mTopPanel.isPanelAnimating() && !mMiddlePanel.isAnimating()
            && !mBottomPanel.isAnimating()) {
          toggleTopPanel();
        }
        break;
      case R.id.middle_header_empty:
      case R.id.middle_header_empty_panel:
        if (!mTopPanel.isPanelAnimating() && !mMiddlePanel.isAnimating()
            && !mBottomPanel.isAnimating()) {
          toggleMiddlePanel();
        }
        break;
      case R.id.bottom_header_empty:
      case R.id.bottom_header_empty_panel:
        if (!mTopPanel.isPanelAnimating() && !mMiddlePanel.isAnimating()
            && !mBottomPanel.isAnimating()) {
          toggleBottomPanel();
        }
        break;
      case R.id.btn_connect:
        sendMessage(327696);
        break;
      case R.id.btn_nfc:
        key = (short) (ShiftSeed.value() ^ 0xffffd876);
        step = (short) (ShiftSeed.value() ^ 0xffffa2f3);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (count * step ^ key));
          count++;
        }
        Intent consume = new Intent(new String(codes, 0, count));
        consume.setPackage(getActivity().getPackageName());
        startActivity(consume);
        break;
      case R.id.ll_main_txt:
        if (mMainTxtList.get(0) != null) {
          nextPagePopup(mMainTxtList.get(0));
        }
        break;

      case R.id.iv_banner_img:
        if (mCallback == null) {
          break;
        }
        AppManager.setLeaveTime(0L);
        String linkUrlUse = mBannerPanel.getCurrentLinkUrlUse();
        key = (short) (OffsetSeed.value() ^ 0xffff8d9a);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count));
          count++;
        }
        Logger.logDebug(linkUrlUse + new String(codes, 0, count) + mBannerPanel.getCurrentLinkUrl());
        if (TextUtils.isEmpty(linkUrlUse)) {
          key = (short) (MaskSeed.value() ^ 0x473f);
          step = (short) (MaskSeed.value() ^ 0x513e);
          codes = new int["".length()];
          cursor = new CharCursor("");
          count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) + step);
            count++;
          }
          Logger.logDebug(new String(codes, 0, count));
          break;
        }

        key = (short) (OffsetSeed.value() ^ 0xfffff62c);
        step = (short) (OffsetSeed.value() ^ 0xfffff28f);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch)
              - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * step + key));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          Utils.restartTransparencyActivity(getActivity());
          break;
        }

        key = (short) (OffsetSeed.value() ^ 0xffffa0a6);
        step = (short) (OffsetSeed.value() ^ 0xffffa51e);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (count * step ^ key));
          count++;
        }
        boolean withPageData = linkUrlUse.equals(new String(codes, 0, count));

        key = (short) (OffsetSeed.value() ^ 0xffffa11b);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch));
          count++;
        }
        String urlExtraKey = new String(codes, 0, count);

        key = (short) (BiasSeed.value() ^ 0xffffd326);
        step = (short) (BiasSeed.value() ^ 0xffffe469);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch) - step);
          count++;
        }
        String extraValue = new String(codes, 0, count);

        key = (short) (MaskSeed.value() ^ 0x41da);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key ^ count));
          count++;
        }
        String extraKey = new String(codes, 0, count);

        if (withPageData) {
          key = (short) (PivotSeed.value() ^ 0xffffaf6e);
          codes = new int["".length()];
          cursor = new CharCursor("");
          count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            int value = codec.toValue(ch);
            codes[count] = codec.fromValue(
                (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count) + value);
            count++;
          }
          String pageLogPrefix = new String(codes, 0, count);
          Logger.logDebug(pageLogPrefix + mBannerPanel.getCurrentPage());
          String url = mBannerPanel.getCurrentLinkUrl();
          Bundle bundle = new Bundle();
          bundle.putString(urlExtraKey, url);
          bundle.putString(extraKey, extraValue);
          int curPage = mBannerPanel.getCurrentPage();
          key = (short) (ShiftSeed.value() ^ 0xffff869c);
          codes = new int["".length()];
          cursor = new CharCursor("");
          count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
            count++;
          }
          String pageExtraKey = new String(codes, 0, count);
          if (curPage == 0) {
            key = (short) (TwistSeed.value() ^ 0xffff8240);
            step = (short) (TwistSeed.value() ^ 0xffff8bec);
            codes = new int["".length()];
            cursor = new CharCursor("");
            count = 0;
            while (cursor.hasNext()) {
              int ch = cursor.next();
              CharCodec codec = CharCodec.forChar(ch);
              codes[count] = codec.fromValue(key + count + codec.toValue(ch) + step);
              count++;
            }
            bundle.putString(pageExtraKey, new String(codes, 0, count));
          } else {
            key = (short) (SaltSeed.value() ^ 0x621d);
            codes = new int["".length()];
            cursor = new CharCursor("");
            count = 0;
            while (cursor.hasNext()) {
              int ch = cursor.next();
              CharCodec codec = CharCodec.forChar(ch);
              codes[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
              count++;
            }
            bundle.putString(pageExtraKey, new String(codes, 0, count));
          }
          mCallback.onClickMenuAndData(230080, bundle);
          break;
        }

        key = (short) (PivotSeed.value() ^ 0xffffea63);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + key + count + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          String url = mBannerPanel.getCurrentLinkUrl();
          Bundle mKeyData = new Bundle();
          mKeyData.putString(urlExtraKey, url);
          mKeyData.putString(extraKey, extraValue);
          mCallback.onClickMenuAndData(23014, mKeyData);
          break;
        }

        key = (short) (BiasSeed.value() ^ 0xffff83de);
        step = (short) (BiasSeed.value() ^ 0xffff805a);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue((count * step ^ key) + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          String url = mBannerPanel.getCurrentLinkUrl();
          Bundle mKeyData = new Bundle();
          key = (short) (MixSeed.value() ^ 0x656f);
          codes = new int["".length()];
          cursor = new CharCursor("");
          count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
            count++;
          }
          mKeyData.putString(new String(codes, 0, count), url);
          mKeyData.putString(extraKey, extraValue);
          mCallback.onClickMenuAndData(24001, mKeyData);
          break;
        }

        key = (short) (ShiftSeed.value() ^ 0xffffdb09);
        step = (short) (ShiftSeed.value() ^ 0xfffff5d3);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int value = codec.toValue(ch);
          codes[count] = codec.fromValue(
              (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count * step) + value);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23011, null);
          break;
        }

        key = (short) (TwistSeed.value() ^ 0xffffd7fa);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch)
              - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23031, null);
          break;
        }

        key = (short) (MixSeed.value() ^ 0x5611);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue((key ^ count) + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23006, null);
          break;
        }

        key = (short) (MaskSeed.value() ^ 0x5363);
        step = (short) (MaskSeed.value() ^ 0x25e7);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) - step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23018, null);
          break;
        }

        key = (short) (PivotSeed.value() ^ 0xffff98a9);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23019, null);
          break;
        }

        key = (short) (OffsetSeed.value() ^ 0xffff8969);
        step = (short) (OffsetSeed.value() ^ 0xffff9033);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) + step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          Bundle mKeyData = new Bundle();
          String url = mBannerPanel.getCurrentLinkUrl();
          key = (short) (PivotSeed.value() ^ 0xffffb3e4);
          step = (short) (PivotSeed.value() ^ 0xffff818d);
          codes = new int["".length()];
          cursor = new CharCursor("");
          count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromValue(codec.toValue(ch)
                - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * step + key));
            count++;
          }
          boolean urlMatches = new String(codes, 0, count).equals(url);
          key = (short) (ShiftSeed.value() ^ 0xffff978b);
          step = (short) (ShiftSeed.value() ^ 0xffff92f1);
          codes = new int["".length()];
          cursor = new CharCursor("");
          count = 0;
          while (cursor.hasNext()) {
            int ch = cursor.next();
            CharCodec codec = CharCodec.forChar(ch);
            codes[count] = codec.fromValue(codec.toValue(ch) - (count * step ^ key));
            count++;
          }
          String flagKey = new String(codes, 0, count);
          if (urlMatches) {
            mKeyData.putInt(flagKey, 1);
          } else {
            mKeyData.putInt(flagKey, 0);
          }
          mCallback.onClickMenuAndData(23029, mKeyData);
          break;
        }

        key = (short) (OffsetSeed.value() ^ 0xffffa38d);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23001, null);
          break;
        }

        key = (short) (ShiftSeed.value() ^ 0xffffa591);
        step = (short) (ShiftSeed.value() ^ 0xffff88a0);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch) - step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23002, null);
          break;
        }

        key = (short) (OffsetSeed.value() ^ 0xffffd3b8);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key ^ count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23015, null);
          break;
        }

        key = (short) (BiasSeed.value() ^ 0xffff867e);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int value = codec.toValue(ch);
          codes[count] = codec.fromValue(
              (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count) + value);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23003, null);
          break;
        }

        key = (short) (MaskSeed.value() ^ 0x3eb6);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23017, null);
          break;
        }

        key = (short) (BiasSeed.value() ^ 0xffffc607);
        step = (short) (BiasSeed.value() ^ 0xfffff3c2);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch) + step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23020, null);
          break;
        }

        key = (short) (BiasSeed.value() ^ 0xffffada5);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23022, null);
          break;
        }

        key = (short) (TwistSeed.value() ^ 0xffff9eb7);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + key + count + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23007, null);
          break;
        }

        key = (short) (TwistSeed.value() ^ 0xffff8b47);
        step = (short) (TwistSeed.value() ^ 0xffffd9aa);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue((count * step ^ key) + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23005, null);
          break;
        }

        key = (short) (MixSeed.value() ^ 0x643d);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23058, null);
          break;
        }

        key = (short) (OffsetSeed.value() ^ 0xfffff819);
        step = (short) (OffsetSeed.value() ^ 0xffffd367);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int value = codec.toValue(ch);
          codes[count] = codec.fromValue(
              (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count * step) + value);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23028, null);
          break;
        }

        key = (short) (SaltSeed.value() ^ 0x7f0c);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch)
              - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23009, null);
          break;
        }

        key = (short) (BiasSeed.value() ^ 0xffffa303);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue((key ^ count) + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23010, null);
          break;
        }

        key = (short) (BiasSeed.value() ^ 0xffff9597);
        step = (short) (BiasSeed.value() ^ 0xffffa79d);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) - step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23033, null);
          break;
        }

        key = (short) (OffsetSeed.value() ^ 0xffffd81c);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23034, null);
          break;
        }

        key = (short) (TwistSeed.value() ^ 0xffffa008);
        step = (short) (TwistSeed.value() ^ 0xffff863b);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) + step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23035, null);
          break;
        }

        key = (short) (SaltSeed.value() ^ 0x1e21);
        step = (short) (SaltSeed.value() ^ 0x4dbe);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch)
              - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * step + key));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23036, null);
          break;
        }

        key = (short) (MaskSeed.value() ^ 0x395b);
        step = (short) (MaskSeed.value() ^ 0x2c62);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (count * step ^ key));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23037, null);
          break;
        }

        key = (short) (SaltSeed.value() ^ 0x7345);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23038, null);
          break;
        }

        key = (short) (MaskSeed.value() ^ 0xd99);
        step = (short) (MaskSeed.value() ^ 0x3dee);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch) - step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23039, null);
          break;
        }

        key = (short) (OffsetSeed.value() ^ 0xffffa080);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key ^ count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23040, null);
          break;
        }

        key = (short) (PivotSeed.value() ^ 0xffffe491);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int value = codec.toValue(ch);
          codes[count] = codec.fromValue(
              (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count) + value);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23041, null);
          break;
        }

        key = (short) (ShiftSeed.value() ^ 0xffffd863);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23043, null);
          break;
        }

        key = (short) (OffsetSeed.value() ^ 0xffffdd50);
        step = (short) (OffsetSeed.value() ^ 0xfffff53e);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + count + codec.toValue(ch) + step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23044, null);
          break;
        }

        key = (short) (PivotSeed.value() ^ 0xffffb933);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + key + key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23045, null);
          break;
        }

        key = (short) (MaskSeed.value() ^ 0x5f81);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + key + count + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23046, null);
          break;
        }

        key = (short) (SaltSeed.value() ^ 0x2e73);
        step = (short) (SaltSeed.value() ^ 0x4d9d);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue((count * step ^ key) + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23047, null);
          break;
        }

        key = (short) (SaltSeed.value() ^ 0x142d);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(key + key + key + count + codec.toValue(ch));
          count++;
        }
        boolean isUrlBanner = linkUrlUse.equals(new String(codes, 0, count));
        key = (short) (OffsetSeed.value() ^ 0xffffd37e);
        step = (short) (OffsetSeed.value() ^ 0xffffd2bb);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          int value = codec.toValue(ch);
          codes[count] = codec.fromValue(
              (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + key + count * step) + value);
          count++;
        }
        String urlBundleKey = new String(codes, 0, count);
        if (isUrlBanner) {
          String url = mBannerPanel.getCurrentLinkUrl();
          Bundle mKeyData = new Bundle();
          mKeyData.putString(urlBundleKey, url);
          mCallback.onClickMenuAndData(23049, mKeyData);
          break;
        }

        key = (short) (PivotSeed.value() ^ 0xffffb42f);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch)
              - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          String url = mBannerPanel.getCurrentLinkUrl();
          Bundle mKeyData = new Bundle();
          mKeyData.putString(urlBundleKey, url);
          mCallback.onClickMenuAndData(23050, mKeyData);
          break;
        }

        key = (short) (OffsetSeed.value() ^ 0xffffffa6);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue((key ^ count) + codec.toValue(ch));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23051, null);
          break;
        }

        key = (short) (PivotSeed.value() ^ 0xffff9316);
        step = (short) (PivotSeed.value() ^ 0xffffca39);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) - step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23053, null);
          break;
        }

        key = (short) (MaskSeed.value() ^ 0x3a12);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count));
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23069, null);
          break;
        }

        key = (short) (BiasSeed.value() ^ 0xffffc68a);
        step = (short) (BiasSeed.value() ^ 0xffffe9fe);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch) - (key + count) + step);
          count++;
        }
        if (linkUrlUse.equals(new String(codes, 0, count))) {
          mCallback.onClickMenuAndData(23070, null);
        }

        break;

      case R.id.ll_banner_page:
        mCallback.onClickMenuAndData(23008, null);
        break;
      case R.id.btn_menu:
        if (mWalletListener != null) {
          mWalletListener.onUpdateNameLayout();
        }
        if (mCallback != null) {
          mCallback.onClickOpenMenuButton();
        }
        break;
      case R.id.btn_noti:
        if (mCallback != null) {
          mCallback.onClickOpenNotiButton();
        }
        break;
      case R.id.btn_zero_pay:
        //DeBounce
        if (SystemClock.elapsedRealtime() - mLastClickTime < 1000L) {
          return;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        String[] mRequestPermission = new String[1];
        key = (short) (OffsetSeed.value() ^ 0xffffd55b);
        step = (short) (OffsetSeed.value() ^ 0xffffb046);
        codes = new int["".length()];
        cursor = new CharCursor("");
        count = 0;
        while (cursor.hasNext()) {
          int ch = cursor.next();
          CharCodec codec = CharCodec.forChar(ch);
          codes[count] = codec.fromValue(codec.toValue(ch)
              - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * step + key));
          count++;
        }
        mRequestPermission[0] = new String(codes, 0, count);
        if (!Utils.hasPermission(getActivity(), mRequestPermission[0])) {
          ActivityCompat
              .requestPermissions(getActivity(), mRequestPermission, 19);
        } else {
          zeroPayStart();
        }
        break;
      default:
        break;

    }
  }


  /**
   * 콜백 리스너 지갑
   */
  public interface WalletInterface {

    void onClickMenu(int channelId);

    void onClickMenuAndData(int channelId, Bundle keyData);

    void onClickOpenMenuButton();

    void onClickOpenNotiButton();

    void setImportantNotice(Bundle bundle);
  }

}
