package com.minolio.serviceapp.android.egiftcertificate.wallet;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.android.volley.RequestQueue;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.LockFragment;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.CardModel;
import com.minolio.serviceapp.android.egiftcertificate.api.model.NewPopupModel;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGProgressDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.BarcodePanel;
import com.minolio.serviceapp.android.egiftcertificate.wallet.panel.OnPanelListener;
import java.util.ArrayList;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import decoder.KeyTable;
import decoder.MaskProvider;
import decoder.NonceProvider;
import decoder.OffsetProvider;
import decoder.SaltProvider;
import decoder.SeedProvider;
import decoder.ShiftProvider;
import decoder.XorKeyProvider;

public class WalletFragment extends LockFragment implements ResultCode, View.OnClickListener, OnPanelListener, BarcodePanel.onBarcodePanelListener {

	WalletInterface mCallback;

	private RequestQueue mRequestQueue;
	private SSGProgressDialog mProgress;

	private ArrayList<CardModel> mCards;
	private boolean newPopupFlag;
	private SSGAlertDialog newPopupDialog;

	public void newPopup(NewPopupModel list)
	{
		newPopupFlag = true;

		// The intent action and the extra keys are stored encoded and decoded at runtime
		short key1 = (short) (SeedProvider.value() ^ 0x3883);
		short step1 = (short) (SeedProvider.value() ^ 0x18bf);
		int[] codes1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int length1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes1[length1] = codec.encode(codec.decode(ch) - (key1 + length1) + step1);
			length1++;
		}
		String action = new String(codes1, 0, length1);
		Intent intent = new Intent(action);
		Bundle bundle = new Bundle();
		short key2 = (short) (MaskProvider.value() ^ 0xffff974f);
		short step2 = (short) (MaskProvider.value() ^ 0xffff8d18);
		int[] codes2 = new int["".length()];
		CharCursor cursor2 = new CharCursor("");
		int length2 = 0;
		while (cursor2.hasNext()) {
			int ch = cursor2.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes2[length2] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[length2 % KeyTable.KEYS.length] ^ length2 * step2 + key2));
			length2++;
		}
		bundle.putInt(new String(codes2, 0, length2), 260);
		short key3 = (short) (OffsetProvider.value() ^ 0xfffff743);
		short step3 = (short) (OffsetProvider.value() ^ 0xffffa3f0);
		int[] codes3 = new int["".length()];
		CharCursor cursor3 = new CharCursor("");
		int length3 = 0;
		while (cursor3.hasNext()) {
			int ch = cursor3.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes3[length3] = codec.encode(codec.decode(ch) - (length3 * step3 ^ key3));
			length3++;
		}
		bundle.putString(new String(codes3, 0, length3), list.getLinkUrl());
		short key4 = (short) (ShiftProvider.value() ^ 0xffffc0d2);
		int[] codes4 = new int["".length()];
		CharCursor cursor4 = new CharCursor("");
		int length4 = 0;
		while (cursor4.hasNext()) {
			int ch = cursor4.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes4[length4] = codec.encode(key4 + length4 + codec.decode(ch));
			length4++;
		}
		bundle.putString(new String(codes4, 0, length4), "");
		short key5 = (short) (OffsetProvider.value() ^ 0xffff8bc3);
		short step5 = (short) (OffsetProvider.value() ^ 0xffffa2c1);
		int[] codes5 = new int["".length()];
		CharCursor cursor5 = new CharCursor("");
		int length5 = 0;
		while (cursor5.hasNext()) {
			int ch = cursor5.next();
			CharCodec codec = CharCodec.forChar(ch);
			codes5[length5] = codec.encode(key5 + length5 + codec.decode(ch) - step5);
			length5++;
		}
		bundle.putString(new String(codes5, 0, length5), "");
		intent.putExtras(bundle);
		intent.setPackage(getActivity().getPackageName());
		getActivity().startActivity(intent);
	}

	public void newPopupClick(NewPopupModel list)
	{
		if(null != mCallback)
		{
			AppManager.setLeaveTime(0L);
			String linkUrlUseTyp = list.getLinkUrlUseTyp();
			short key1 = (short) (OffsetProvider.value() ^ 0xffffc266);
			int[] codes1 = new int["".length()];
			CharCursor cursor1 = new CharCursor("");
			int length1 = 0;
			while (cursor1.hasNext()) {
				int ch = cursor1.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes1[length1] = codec.encode(codec.decode(ch) - (key1 ^ length1));
				length1++;
			}
			Logger.d(linkUrlUseTyp + new String(codes1, 0, length1) + list.getLinkUrlUseTyp());
			if(TextUtils.isEmpty(linkUrlUseTyp))
			{
				short key2 = (short) (SaltProvider.value() ^ 0xffffbf3a);
				int[] codes2 = new int["".length()];
				CharCursor cursor2 = new CharCursor("");
				int length2 = 0;
				while (cursor2.hasNext()) {
					int ch = cursor2.next();
					CharCodec codec = CharCodec.forChar(ch);
					int decoded = codec.decode(ch);
					codes2[length2] = codec.encode((KeyTable.KEYS[length2 % KeyTable.KEYS.length] ^ key2 + key2 + length2) + decoded);
					length2++;
				}
				Logger.d(new String(codes2, 0, length2));
			}
			else
			{
				short key2 = (short) (SeedProvider.value() ^ 0x29d7);
				int[] codes2 = new int["".length()];
				CharCursor cursor2 = new CharCursor("");
				int length2 = 0;
				while (cursor2.hasNext()) {
					int ch = cursor2.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes2[length2] = codec.encode(codec.decode(ch) - (key2 + key2 + length2));
					length2++;
				}
				if(linkUrlUseTyp.equals(new String(codes2, 0, length2)))
				{
					Utils.restartTransparencyActivity(getActivity());
				}
				else
				{
					short key3 = (short) (NonceProvider.value() ^ 0x67fd);
					short step3 = (short) (NonceProvider.value() ^ 0x1e56);
					int[] codes3 = new int["".length()];
					CharCursor cursor3 = new CharCursor("");
					int length3 = 0;
					while (cursor3.hasNext()) {
						int ch = cursor3.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes3[length3] = codec.encode(key3 + length3 + codec.decode(ch) + step3);
						length3++;
					}
					boolean equals = linkUrlUseTyp.equals(new String(codes3, 0, length3));
					short key4 = (short) (NonceProvider.value() ^ 0x6f6f);
					int[] codes4 = new int["".length()];
					CharCursor cursor4 = new CharCursor("");
					int length4 = 0;
					while (cursor4.hasNext()) {
						int ch = cursor4.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes4[length4] = codec.encode(codec.decode(ch) - (key4 + key4 + key4 + length4));
						length4++;
					}
					String extraValue = new String(codes4, 0, length4);
					short key5 = (short) (SeedProvider.value() ^ 0x25b7);
					int[] codes5 = new int["".length()];
					CharCursor cursor5 = new CharCursor("");
					int length5 = 0;
					while (cursor5.hasNext()) {
						int ch = cursor5.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes5[length5] = codec.encode(key5 + key5 + length5 + codec.decode(ch));
						length5++;
					}
					String extraKey = new String(codes5, 0, length5);
					short key6 = (short) (NonceProvider.value() ^ 0x4bcb);
					short step6 = (short) (NonceProvider.value() ^ 0x1c47);
					int[] codes6 = new int["".length()];
					CharCursor cursor6 = new CharCursor("");
					int length6 = 0;
					while (cursor6.hasNext()) {
						int ch = cursor6.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes6[length6] = codec.encode((length6 * step6 ^ key6) + codec.decode(ch));
						length6++;
					}
					String urlKey = new String(codes6, 0, length6);
					if(equals)
					{
						String url = list.getLinkUrl();
						Bundle bundle = new Bundle();
						bundle.putString(urlKey, url);
						bundle.putString(extraKey, extraValue);
						short key7 = (short) (MaskProvider.value() ^ 0xffffc56c);
						int[] codes7 = new int["".length()];
						CharCursor cursor7 = new CharCursor("");
						int length7 = 0;
						while (cursor7.hasNext()) {
							int ch = cursor7.next();
							CharCodec codec = CharCodec.forChar(ch);
							codes7[length7] = codec.encode(key7 + key7 + key7 + length7 + codec.decode(ch));
							length7++;
						}
						String optionKey = new String(codes7, 0, length7);
						short key8 = (short) (MaskProvider.value() ^ 0xffffd7d4);
						short step8 = (short) (MaskProvider.value() ^ 0xffffbb79);
						int[] codes8 = new int["".length()];
						CharCursor cursor8 = new CharCursor("");
						int length8 = 0;
						while (cursor8.hasNext()) {
							int ch = cursor8.next();
							CharCodec codec = CharCodec.forChar(ch);
							int decoded = codec.decode(ch);
							codes8[length8] = codec.encode((KeyTable.KEYS[length8 % KeyTable.KEYS.length] ^ key8 + key8 + length8 * step8) + decoded);
							length8++;
						}
						bundle.putString(optionKey, new String(codes8, 0, length8));
						mCallback.onClickMenuAndData(230080, bundle);
						newPopupDialog.dismiss();
					}
					else
					{
						short key7 = (short) (XorKeyProvider.value() ^ 0xffffd41b);
						int[] codes7 = new int["".length()];
						CharCursor cursor7 = new CharCursor("");
						int length7 = 0;
						while (cursor7.hasNext()) {
							int ch = cursor7.next();
							CharCodec codec = CharCodec.forChar(ch);
							codes7[length7] = codec.encode(codec.decode(ch) - (KeyTable.KEYS[length7 % KeyTable.KEYS.length] ^ key7 + length7));
							length7++;
						}
						if(linkUrlUseTyp.equals(new String(codes7, 0, length7)))
						{
							String url = list.getLinkUrl();
							Bundle bundle = new Bundle();
							bundle.putString(urlKey, url);
							mCallback.onClickMenuAndData(23014, bundle);
							newPopupDialog.dismiss();
						}
						else
						{
							short key8 = (short) (NonceProvider.value() ^ 0x6ef9);
							int[] codes8 = new int["".length()];
							CharCursor cursor8 = new CharCursor("");
							int length8 = 0;
							while (cursor8.hasNext()) {
								int ch = cursor8.next();
								CharCodec codec = CharCodec.forChar(ch);
								codes8[length8] = codec.encode((key8 ^ length8) + codec.decode(ch));
								length8++;
							}
							if(linkUrlUseTyp.equals(new String(codes8, 0, length8)))
							{
								String url = list.getLinkUrl();
								Bundle bundle = new Bundle();
								short key9 = (short) (OffsetProvider.value() ^ 0xffff998c);
								short step9 = (short) (OffsetProvider.value() ^ 0xfffff00c);
								int[] codes9 = new int["".length()];
								CharCursor cursor9 = new CharCursor("");
								int length9 = 0;
								while (cursor9.hasNext()) {
									int ch = cursor9.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes9[length9] = codec.encode(codec.decode(ch) - (key9 + length9) - step9);
									length9++;
								}
								bundle.putString(new String(codes9, 0, length9), url);
								bundle.putString(extraKey, extraValue);
								mCallback.onClickMenuAndData(24001, bundle);
								newPopupDialog.dismiss();
							}
						}
					}
				}
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mRequestQueue = AppManager.getRequestQueue();
		mCards = new ArrayList<CardModel>();
		mProgress = new SSGProgressDialog(getActivity());
	}

	protected void onChangePhoneNumber(Activity context, String fromNumber)
	{
		new SSGAlertDialog.Builder(getActivity())
			.setMessage(fromNumber)
			.setPositiveButton(R.string.init_app_02, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which)
				{
					short key1 = (short) (SaltProvider.value() ^ 0xffffc788);
					short step1 = (short) (SaltProvider.value() ^ 0xffffd3b5);
					int[] codes1 = new int["".length()];
					CharCursor cursor1 = new CharCursor("");
					int length1 = 0;
					while (cursor1.hasNext()) {
						int ch = cursor1.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes1[length1] = codec.encode(key1 + length1 + codec.decode(ch) + step1);
						length1++;
					}
					String action = new String(codes1, 0, length1);
					Intent intent = new Intent(action);
					Bundle bundle = new Bundle();
					short key2 = (short) (OffsetProvider.value() ^ 0xffffde18);
					int[] codes2 = new int["".length()];
					CharCursor cursor2 = new CharCursor("");
					int length2 = 0;
					while (cursor2.hasNext()) {
						int ch = cursor2.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes2[length2] = codec.encode(codec.decode(ch) - (key2 + key2 + key2 + length2));
						length2++;
					}
					bundle.putInt(new String(codes2, 0, length2), 273);
					short key3 = (short) (SaltProvider.value() ^ 0xffffc824);
					int[] codes3 = new int["".length()];
					CharCursor cursor3 = new CharCursor("");
					int length3 = 0;
					while (cursor3.hasNext()) {
						int ch = cursor3.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes3[length3] = codec.encode(key3 + key3 + length3 + codec.decode(ch));
						length3++;
					}
					String extraKey = new String(codes3, 0, length3);
					short key4 = (short) (SaltProvider.value() ^ 0xffff8e2b);
					short step4 = (short) (SaltProvider.value() ^ 0xffffc535);
					int[] codes4 = new int["".length()];
					CharCursor cursor4 = new CharCursor("");
					int length4 = 0;
					while (cursor4.hasNext()) {
						int ch = cursor4.next();
						CharCodec codec = CharCodec.forChar(ch);
						codes4[length4] = codec.encode((length4 * step4 ^ key4) + codec.decode(ch));
						length4++;
					}
					bundle.putString(extraKey, new String(codes4, 0, length4));
					intent.putExtras(bundle);
					intent.setPackage(getActivity().getPackageName());
					startActivity(intent);
					getActivity().finish();
				}
			}).create().show();
	}

}
