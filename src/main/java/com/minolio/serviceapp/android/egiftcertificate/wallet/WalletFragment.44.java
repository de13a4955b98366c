package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.CreditCardPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.DebitPanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.SSGMoneyPanel;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.SeedMixer;
import integrity.SeedRotor;
import integrity.SeedShifter;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedStore;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {
	
	private View 		mOpenedView;
	private SSGMoneyPanel 		mTopPanel;
	private CreditCardPanel 	mMiddlePanel;
    private DebitPanel 	mBottomPanel;

	private ArrayList<CardModel> mCards;
	private ImageButton mNotiButton;
	private boolean    	brightnessState;
	private FirebaseAnalytics mFirebaseAnalytics;

	public class ReqTags {
		public static final String MYWALLET_REQ 		= "";
		public static final String BARCODE_REQ 			= "";
	}
	
	private boolean mAnimating;

	public class CustomDialog extends Dialog {
		
		public CustomDialog(Context context, String title, String message, View.OnClickListener okBtnListener, View.OnClickListener cancelBtnListener) {
			super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		}
		
		public CustomDialog(Context context, String title, View.OnClickListener okBtnListener) {
			super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		}
		
		public CustomDialog(Context context) {
			super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
			localLayoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			localLayoutParams.dimAmount = 0.78f;
			getWindow().setAttributes(localLayoutParams);
			
            setContentView(R.layout.layout_introduce_dialog);
            initCloseButton();
		}
		
	    private void initCloseButton() {
	    	Button closeButton = (Button) findViewById(R.id.btn_close);
	        closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismiss();
				}
	        });
	    }
	}

	public void toggleBottomPanel() {

		if(mAnimating) return;
		
		View preViewPanel = mOpenedView;

		// Decode the analytics event name and parameter keys
		short nameSeed = (short) (SeedState.seed() ^ 0x30ed);
		short nameOffset = (short) (SeedState.seed() ^ 0x3607);
		int[] nameChars = new int["".length()];
		CharCursor nameCursor = new CharCursor("");
		int nameLength = 0;
		while (nameCursor.hasNext()) {
			int ch = nameCursor.next();
			CharCodec codec = CharCodec.of(ch);
			nameChars[nameLength] = codec.toChar(nameSeed + nameLength + codec.toCode(ch) - nameOffset);
			nameLength++;
		}
		final String event_name = new String(nameChars, 0, nameLength);

		short value3Seed = (short) (SeedMixer.seed() ^ 0xffffafb5);
		int[] value3Chars = new int["".length()];
		CharCursor value3Cursor = new CharCursor("");
		int value3Length = 0;
		while (value3Cursor.hasNext()) {
			int ch = value3Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value3Chars[value3Length] = codec.toChar(codec.toCode(ch) - (value3Seed ^ value3Length));
			value3Length++;
		}
		final String event_value3 = new String(value3Chars, 0, value3Length);

		short value2Seed = (short) (SeedRotor.seed() ^ 0x5f5a);
		int[] value2Chars = new int["".length()];
		CharCursor value2Cursor = new CharCursor("");
		int value2Length = 0;
		while (value2Cursor.hasNext()) {
			int ch = value2Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.toCode(ch);
			value2Chars[value2Length] = codec.toChar((KeyTable.KEYS[value2Length % KeyTable.KEYS.length] ^ value2Seed + value2Seed + value2Length) + code);
			value2Length++;
		}
		final String event_value2 = new String(value2Chars, 0, value2Length);

		short value1Seed = (short) (SeedShifter.seed() ^ 0x691e);
		int[] value1Chars = new int["".length()];
		CharCursor value1Cursor = new CharCursor("");
		int value1Length = 0;
		while (value1Cursor.hasNext()) {
			int ch = value1Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value1Chars[value1Length] = codec.toChar(codec.toCode(ch) - (value1Seed + value1Seed + value1Length));
			value1Length++;
		}
		final String event_value1 = new String(value1Chars, 0, value1Length);

		if(preViewPanel == null) {
			mTopPanel.setPanelOpen(false, true);
			mMiddlePanel.openPanel(false, true);
			mBottomPanel.openPanel(true, true);
			mOpenedView = mBottomPanel;
			sendEmptyMessageDelayed(327937, 200);
			brightnessState = mCards.size() > 0;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_debit_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_debit_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_debit_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else if(preViewPanel == mTopPanel) {
			mTopPanel.closePanel(true, false);
			mMiddlePanel.openPanel(false, true);
			mBottomPanel.openPanel(true, true);
			mOpenedView = mBottomPanel;
			brightnessState = mCards.size() > 0;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_debit_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_debit_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_debit_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else if(preViewPanel == mMiddlePanel) {
			mMiddlePanel.closePanel(true, false);
			mBottomPanel.openPanel(true, true);
			mOpenedView = mBottomPanel;
			brightnessState = mCards.size() > 0;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_debit_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_debit_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_debit_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else{
			mTopPanel.closePanel(false, true);
			mMiddlePanel.closePanel(false, true);
			mBottomPanel.animateClose(true, true);
			mOpenedView = null;
			sendEmptyMessageDelayed(327938, 100);
			brightnessState = false;
			
		}
		stopFingerPrint();
		setOnBrightness(false);
	}
	
	public void toggleMiddlePanel() {
		
		View preViewPanel = mOpenedView;

		// Decode the analytics event name and parameter keys
		short nameSeed = (short) (SeedSource.seed() ^ 0xfffffd2a);
		short nameOffset = (short) (SeedSource.seed() ^ 0xffffe47d);
		int[] nameChars = new int["".length()];
		CharCursor nameCursor = new CharCursor("");
		int nameLength = 0;
		while (nameCursor.hasNext()) {
			int ch = nameCursor.next();
			CharCodec codec = CharCodec.of(ch);
			nameChars[nameLength] = codec.toChar(nameSeed + nameLength + codec.toCode(ch) + nameOffset);
			nameLength++;
		}
		final String event_name = new String(nameChars, 0, nameLength);

		short value3Seed = (short) (SeedStore.seed() ^ 0xffffc1e5);
		int[] value3Chars = new int["".length()];
		CharCursor value3Cursor = new CharCursor("");
		int value3Length = 0;
		while (value3Cursor.hasNext()) {
			int ch = value3Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value3Chars[value3Length] = codec.toChar(codec.toCode(ch) - (value3Seed + value3Seed + value3Seed + value3Length));
			value3Length++;
		}
		final String event_value3 = new String(value3Chars, 0, value3Length);

		short value2Seed = (short) (SeedRotor.seed() ^ 0x3521);
		int[] value2Chars = new int["".length()];
		CharCursor value2Cursor = new CharCursor("");
		int value2Length = 0;
		while (value2Cursor.hasNext()) {
			int ch = value2Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value2Chars[value2Length] = codec.toChar(value2Seed + value2Seed + value2Length + codec.toCode(ch));
			value2Length++;
		}
		final String event_value2 = new String(value2Chars, 0, value2Length);

		short value1Seed = (short) (SeedMixer.seed() ^ 0xffffff02);
		short value1Step = (short) (SeedMixer.seed() ^ 0xffffaaa6);
		int[] value1Chars = new int["".length()];
		CharCursor value1Cursor = new CharCursor("");
		int value1Length = 0;
		while (value1Cursor.hasNext()) {
			int ch = value1Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value1Chars[value1Length] = codec.toChar((value1Length * value1Step ^ value1Seed) + codec.toCode(ch));
			value1Length++;
		}
		final String event_value1 = new String(value1Chars, 0, value1Length);

		if(preViewPanel == null) {
			mTopPanel.setPanelOpen(false, true);
			mMiddlePanel.openPanel(true, true);
			mOpenedView = mMiddlePanel;
			sendEmptyMessageDelayed(327937, 200);
			brightnessState = mCards.size() > 0;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_card_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_card_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_card_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else if(preViewPanel == mTopPanel) {
			mTopPanel.closePanel(true, false);
			mMiddlePanel.openPanel(true, true);
			mOpenedView = mMiddlePanel;
			brightnessState = mCards.size() > 0;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_card_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_card_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_card_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else if(preViewPanel == mBottomPanel) {
			mBottomPanel.animateClose(true, true);
			mMiddlePanel.openPanel(true, false);
			mOpenedView = mMiddlePanel;
			brightnessState = mCards.size() > 0;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_card_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_card_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_card_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else{
			mTopPanel.closePanel(false, true);
			mMiddlePanel.closePanel(true, true);
			
			mOpenedView = null;
			sendEmptyMessageDelayed(327938, 100);
			brightnessState = false;
			stopFingerPrint();
		}
		setOnBrightness(false);
	}
	
	public void toggleTopPanel() {
		
		View preViewPanel = mOpenedView;

		// Decode the analytics event name and parameter keys
		short nameSeed = (short) (SeedShifter.seed() ^ 0x10ac);
		int[] nameChars = new int["".length()];
		CharCursor nameCursor = new CharCursor("");
		int nameLength = 0;
		while (nameCursor.hasNext()) {
			int ch = nameCursor.next();
			CharCodec codec = CharCodec.of(ch);
			nameChars[nameLength] = codec.toChar(nameSeed + nameSeed + nameSeed + nameLength + codec.toCode(ch));
			nameLength++;
		}
		final String event_name = new String(nameChars, 0, nameLength);

		short value3Seed = (short) (SeedSource.seed() ^ 0xffffebb1);
		short value3Step = (short) (SeedSource.seed() ^ 0xffffaff6);
		int[] value3Chars = new int["".length()];
		CharCursor value3Cursor = new CharCursor("");
		int value3Length = 0;
		while (value3Cursor.hasNext()) {
			int ch = value3Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			int code = codec.toCode(ch);
			value3Chars[value3Length] = codec.toChar((KeyTable.KEYS[value3Length % KeyTable.KEYS.length] ^ value3Seed + value3Seed + value3Length * value3Step) + code);
			value3Length++;
		}
		final String event_value3 = new String(value3Chars, 0, value3Length);

		short value2Seed = (short) (SeedRotor.seed() ^ 0x36da);
		int[] value2Chars = new int["".length()];
		CharCursor value2Cursor = new CharCursor("");
		int value2Length = 0;
		while (value2Cursor.hasNext()) {
			int ch = value2Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value2Chars[value2Length] = codec.toChar(codec.toCode(ch) - (KeyTable.KEYS[value2Length % KeyTable.KEYS.length] ^ value2Seed + value2Length));
			value2Length++;
		}
		final String event_value2 = new String(value2Chars, 0, value2Length);

		short value1Seed = (short) (SeedState.seed() ^ 0x2197);
		int[] value1Chars = new int["".length()];
		CharCursor value1Cursor = new CharCursor("");
		int value1Length = 0;
		while (value1Cursor.hasNext()) {
			int ch = value1Cursor.next();
			CharCodec codec = CharCodec.of(ch);
			value1Chars[value1Length] = codec.toChar((value1Seed ^ value1Length) + codec.toCode(ch));
			value1Length++;
		}
		final String event_value1 = new String(value1Chars, 0, value1Length);

		if(preViewPanel == null) {
			mTopPanel.setPanelOpen(true, true);
			mOpenedView = mTopPanel;
			sendEmptyMessageDelayed(327937, 200);
			brightnessState = true;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_money_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_money_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_money_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else if(preViewPanel == mMiddlePanel) {
			mMiddlePanel.closePanel(true, true);
			mTopPanel.setPanelOpen(true, false);
			mOpenedView = mTopPanel;
			brightnessState = true;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_money_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_money_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_money_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else if(preViewPanel == mBottomPanel) {
			mMiddlePanel.closePanel(false, true);
			mBottomPanel.animateClose(true, true);
			mTopPanel.setPanelOpen(true, false);
			mOpenedView = mTopPanel;
			brightnessState = true;
			Bundle params = new Bundle();
			params.putString(event_value1, getResources().getString(R.string.google_analytics_money_barcode));
			params.putString(event_value2, getResources().getString(R.string.google_analytics_money_barcode));
			params.putString(event_value3, getResources().getString(R.string.google_analytics_money_barcode));
			mFirebaseAnalytics.logEvent(event_name, params);
		}else{
			
			mTopPanel.closePanel(true, true);
			
			mOpenedView = null;
			sendEmptyMessageDelayed(327938, 100);
			brightnessState = false;
		}
		stopFingerPrint();
		setOnBrightness(false);
	}

	public void toogleMenuButton(boolean visible) {
		toggleMenuButtonColor(((Integer)mNotiButton.getTag()).intValue() == 1,  visible);
	}

	public interface WalletInterface {
		public void onClickOpenNotiButton();
		public void onClickOpenMenuButton();
		public void onClickMenu(int menu);
		public void onClickMenuAndData(int menu, Bundle data);
		public void setImportantNotice(Bundle bundle);
	}

}
