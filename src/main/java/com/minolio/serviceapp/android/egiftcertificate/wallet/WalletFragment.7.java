package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.os.Bundle;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BannerPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.ClockSeedHolder;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.SeedRegistry;
import app.integrity.SeededRandom;

public class WalletFragment extends LockFragment implements
		ResultCode,
		View.OnClickListener,
		OnPanelListener,
		BarcodePanel.onBarcodePanelListener {

	/*
	 * layout
	 */

	private int mBarcodePanelX;
	public int mContentHeight;
	public int mTabMenuHeight;
	public int mHeaderHeight;
	public int mPanelHeight;
	private BannerPanel mBannerPanel;
	private DebitPanel mBottomPanel;
	private CreditCardPanel mMiddlePanel;
	private SSGMoneyPanel mTopPanel;
	private BarcodePanel mBarcodePanel;
	private int mTopPanelOpenY;
	private int mMiddlePanelOpenY;
	private int mBottomPanelOpenY;
	private int mTopPanelCloseY;
	private int mMiddlePanelCloseY;
	private int mBottomPanelCloseY;

	/*
	 * Volley
	 */

	private RequestQueue mRequestQueue;

	/*
	 * App Data
	 */

	private boolean isMember;

	private void handshakeKeyInit(final Bundle functionInfo) {
		short phaseMask = (short) (ClockSeedHolder.nextInt() ^ 0x7fde);
		short phaseOffset = (short) (ClockSeedHolder.nextInt() ^ 0x597f);
		int[] phaseChars = new int["".length()];
		CharCursor phaseCursor = new CharCursor("");
		int phaseIndex = 0;
		while (phaseCursor.hasNext()) {
			int codePoint = phaseCursor.next();
			CharCodec codec = CharCodec.of(codePoint);
			phaseChars[phaseIndex] = codec.toChar(phaseMask + phaseIndex + codec.toInt(codePoint) + phaseOffset);
			phaseIndex++;
		}
		String phase = new String(phaseChars, 0, phaseIndex);
		Logger.logDebug(phase);
		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		try{
			final byte[] clientPhase1 = handShakeManager.initHandShakeClient(null);
			mRequestQueue.add(
					HttpHelper.getHandShakeKeyChangePhase1(
							Utils.getVersionName(getActivity())
							,new String(clientPhase1)
							,new Response.Listener<HandshakeKeyVO>() {
						@Override
						public void onResponse(HandshakeKeyVO vo) {
							int resultCode = vo.getResultCode();
							short nameMask = (short) (SeededRandom.nextInt() ^ 0xffffcc91);
							short nameStep = (short) (SeededRandom.nextInt() ^ 0xffffbeca);
							int[] nameChars = new int["".length()];
							CharCursor nameCursor = new CharCursor("");
							int nameIndex = 0;
							while (nameCursor.hasNext()) {
								int codePoint = nameCursor.next();
								CharCodec codec = CharCodec.of(codePoint);
								nameChars[nameIndex] = codec.toChar(codec.toInt(codePoint)
										- (KeyTable.KEYS[nameIndex % KeyTable.KEYS.length] ^ nameIndex * nameStep + nameMask));
								nameIndex++;
							}
							String nameKey = new String(nameChars, 0, nameIndex);
							if(resultCode != 0){
								Bundle msgBundle = new Bundle();
								msgBundle.putString(nameKey, vo.getResultMsg());
								sendMessage(vo.getResultCode(), msgBundle);
							} else {
								boolean zExceptionChecker = false;
								String exceptionMsg="";
								byte[] serverPhase1 = null;
								try{
									byte[] korianBytes = vo.getServerPhase1().getBytes();
									serverPhase1 = handShakeManager.updateHandShakeClient(korianBytes);
									zExceptionChecker = true;
								} catch(Exception ie){//실패
									exceptionMsg = ie.toString();
								}
								if(zExceptionChecker == true){
									short holderMask = (short) (SeedRegistry.getSeed() ^ 0xffff8991);
									short holderStep = (short) (SeedRegistry.getSeed() ^ 0xffff92df);
									int[] holderChars = new int["".length()];
									CharCursor holderCursor = new CharCursor("");
									int holderIndex = 0;
									while (holderCursor.hasNext()) {
										int codePoint = holderCursor.next();
										CharCodec codec = CharCodec.of(codePoint);
										holderChars[holderIndex] = codec.toChar(codec.toInt(codePoint) - (holderIndex * holderStep ^ holderMask));
										holderIndex++;
									}
									String holderName = new String(holderChars, 0, holderIndex);
									try{
										functionInfo.putString(holderName, new String(serverPhase1));
										sendMessage(458753, functionInfo);
										return;
									} catch(Exception ie){
										exceptionMsg = ie.toString();
									}
								}
								Bundle errorBundle = new Bundle();
								errorBundle.putString(nameKey, exceptionMsg);
								sendMessage(10000, errorBundle);
							}
						}
					}
							, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							if (error instanceof TimeoutError) {
								Bundle bTimeoutMessage = new Bundle();
								short keyMask = (short) (MersenneRandom.nextInt() ^ 0xffffa739);
								int[] keyChars = new int["".length()];
								CharCursor keyCursor = new CharCursor("");
								int keyIndex = 0;
								while (keyCursor.hasNext()) {
									int codePoint = keyCursor.next();
									CharCodec codec = CharCodec.of(codePoint);
									keyChars[keyIndex] = codec.toChar(keyMask + keyIndex + codec.toInt(codePoint));
									keyIndex++;
								}
								final String key = new String(keyChars, 0, keyIndex);
								int key2= 24; 
								bTimeoutMessage.putInt(key, key2);
								onFailureNetworkConnection(bTimeoutMessage);
							} else if( error instanceof ServerError) {
								sendMessage(999);
							} else {
								sendMessage(10000);
							}
						}
					}
					)
			);
		} catch(Exception e){
			Logger.logDebug(e.toString());
			sendMessage(10000);
		}
	}

    private void initBannerPanel(View view){
        mBannerPanel = (BannerPanel) view.findViewById(R.id.layout_banners);
        mBannerPanel.setOnBannerClickListener(this);
        mBannerPanel.setPanelHeight(mContentHeight + mHeaderHeight + mTabMenuHeight);
    }

    private void initBarcodePanel(View view) {
        mBarcodePanel = (BarcodePanel) view.findViewById(R.id.layout_barcode);
        mBarcodePanel.setOnBarcodePanelListener(this);
        mBarcodePanel.setX(mBarcodePanelX);
    }

    private void initBottomPanel(View view){
        mBottomPanel = (DebitPanel) view.findViewById(R.id.layout_debit_payment);
        mBottomPanel.setBarcodeMode(isMember);
        mBottomPanel.setOnPanelListener(this);
        mBottomPanel.setEmptyPanelClickListener(this);

        mBottomPanel.setPanelSizes(
                (mPanelHeight * 2) + mContentHeight + mHeaderHeight + mTabMenuHeight,
                mPanelHeight,
                mTabMenuHeight + mContentHeight,
                mPanelHeight,
                mBottomPanelOpenY,
                mBottomPanelCloseY);
    }

    private void initMiddlePanel(View view){
        mMiddlePanel = (CreditCardPanel) view.findViewById(R.id.layout_credit_card);
        mMiddlePanel.setBarcode(isMember);
        mMiddlePanel.setPanelListener(this);
        mMiddlePanel.setEmptyClickListener(this);
        mMiddlePanel.setPanelDimensions(
                mTabMenuHeight + mHeaderHeight + mContentHeight + (mPanelHeight * 2),
                mPanelHeight,
                mTabMenuHeight + mContentHeight,
                mPanelHeight,
                mMiddlePanelOpenY, mMiddlePanelCloseY);
    }

    private void initTopPanel(View view){
        mTopPanel = (SSGMoneyPanel) view.findViewById(R.id.layout_ssg_money);
        mTopPanel.setBarcodeMode(isMember);
        mTopPanel.setOnPanelListener(this);
        mTopPanel.setHeaderClickListener(this);
        short key = (short) (ClockSeedHolder.nextInt() ^ 0x6b9f);
        int[] topChars = new int["".length()];
        CharCursor topCursor = new CharCursor("");
        int topIndex = 0;
        while (topCursor.hasNext()) {
            int codePoint = topCursor.next();
            CharCodec codec = CharCodec.of(codePoint);
            topChars[topIndex] = codec.toChar(codec.toInt(codePoint) - (key + key + key + topIndex));
            topIndex++;
        }
        String topPX = new String(topChars, 0, topIndex);
        Logger.logDebug( topPX + mTopPanelOpenY );
        mTopPanel.setPanelDimensions(mPanelHeight + mContentHeight + mHeaderHeight + mTabMenuHeight,
                mPanelHeight,
                mContentHeight, mPanelHeight, mHeaderHeight, mTopPanelOpenY, mTopPanelCloseY);
    }

}
