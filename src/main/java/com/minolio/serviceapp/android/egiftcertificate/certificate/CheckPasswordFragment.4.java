package com.minolio.serviceapp.android.egiftcertificate.certificate;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import codec.KeySeed;
import codec.KeyTable;
import codec.MaskSource;
import app.integrity.RandomSource;
import app.integrity.SeedRegistry;
import codec.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;

public class CheckPasswordFragment extends SSGFragment implements View.OnClickListener, NFilterOnClickListener, ResultCode {

    private void startHandShake(final Bundle data) {
	
		short logSeed = (short) (SeedState.value() ^ 0xffff8dcb);
		short logOffset = (short) (SeedState.value() ^ 0xffffb2e4);
		int[] codePoints1 = new int["".length()];
		CharCursor cursor1 = new CharCursor("");
		int count1 = 0;
		while (cursor1.hasNext()) {
			int ch = cursor1.next();
			CharCodec codec = CharCodec.of(ch);
			codePoints1[count1] = codec.fromValue(logSeed + count1 + codec.toValue(ch) - logOffset);
			count1++;
		}
		Logger.logDebug(new String(codePoints1, 0, count1));
		
		final HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		try {
		    byte[] clientPhase1 = handShakeManager.initHandShakeClient(null);
	
		    Request<?> request = HttpHelper.getHandShakeKeyChangePhase1(Utils.getVersionName(getActivity()), new String(clientPhase1), new Response.Listener<HandshakeKeyVO>() {
		    	
				@Override
				public void onResponse(HandshakeKeyVO response) {
					
					int resultCode = response.getResultCode();
					short keySeed = (short) (RandomSource.value() ^ 0xfffff687);
					int[] keyPoints = new int["".length()];
					CharCursor keyCursor = new CharCursor("");
					int keyCount = 0;
					while (keyCursor.hasNext()) {
						int ch = keyCursor.next();
						CharCodec codec = CharCodec.of(ch);
						keyPoints[keyCount] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[keyCount % KeyTable.KEYS.length] ^ keySeed + keyCount));
						keyCount++;
					}
					String key = new String(keyPoints, 0, keyCount);
					if(resultCode != 0) {
						Bundle resultData = new Bundle();
						
						resultData.putString(key, response.getResultMsg());
						
						sendMessage(response.getResultCode(), resultData);
						return;
					}
					
					try {
						byte[] encryptedVal = handShakeManager.updateHandShakeClient(response.getServerPhase1().getBytes());
						short dataSeed = (short) (SeedSource.value() ^ 0x5e9e);
						int[] dataPoints = new int["".length()];
						CharCursor dataCursor = new CharCursor("");
						int dataCount = 0;
						while (dataCursor.hasNext()) {
							int ch = dataCursor.next();
							CharCodec codec = CharCodec.of(ch);
							dataPoints[dataCount] = codec.fromValue((dataSeed ^ dataCount) + codec.toValue(ch));
							dataCount++;
						}
						data.putString(new String(dataPoints, 0, dataCount), new String(encryptedVal));
						sendMessage(NSHC_HANDSHAKEKEY_MSG, data);
					} catch (Exception e) {
						
						Bundle errorData = new Bundle();
						errorData.putString(key, e.toString());
						sendMessage(10001, errorData);
					}
				}
		    }, new Response.ErrorListener() {
	
			@Override
			public void onErrorResponse(VolleyError error) {
			    
			    if(error instanceof TimeoutError) {
			    	Bundle timeoutData = new Bundle();
			    	short seed = (short) (SeedRegistry.value() ^ 0xffff94e4);
			    	short offset = (short) (SeedRegistry.value() ^ 0xffff988e);
			    	int[] codePoints = new int["".length()];
			    	CharCursor cursor = new CharCursor("");
			    	int count = 0;
			    	while (cursor.hasNext()) {
			    		int ch = cursor.next();
			    		CharCodec codec = CharCodec.of(ch);
			    		codePoints[count] = codec.fromValue(codec.toValue(ch) - (seed + count) - offset);
			    		count++;
			    	}
			    	timeoutData.putInt(new String(codePoints, 0, count), 24);
			    	onSocketTimeout(timeoutData);
			    	return;
			    }
			    else if(error instanceof ServerError) {
			    	sendMessage(999);
			    	return;
			    }
			    
			    sendMessage(10000);
			}
		    });
	
		    mRequestQueue.add(request);
		}
		catch (Exception e) {
		    Logger.logDebug(e.toString());
		    sendMessage(10000);
		}
    
    }
    

    private static final int NSHC_HANDSHAKEKEY_MSG = 0x00070001;
    
    LinearLayout mLayoutInputs;
    
    private void setInputsTopMargin(boolean compact) {
    	
    	if(compact) {
	    
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLayoutInputs.getLayoutParams();
			lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 19,
                    getActivity().getResources().getDisplayMetrics());
			mLayoutInputs.setLayoutParams(lp);
    	}
    	else {
    		
    		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLayoutInputs.getLayoutParams();
			lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27,
                    getActivity().getResources().getDisplayMetrics());
			mLayoutInputs.setLayoutParams(lp);
    	}
    	
    }
    
    private void showRestartDialog(final Activity activity) {
    	
    	final SSGAlertDialog dialog = new SSGAlertDialog.Builder(getActivity())
				.setMessage(R.string.input_password_alert_00)
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
				    
				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				    	
				    	SSGCheckRestart.restartApp(getActivity());
				    }
				}).create();
    	dialog.show();
    }
    
    private void showRedirectDialog() {
    	
    	SSGAlertDialog.Builder builder = new SSGAlertDialog.Builder(getActivity());
    	int color = getResources().getColor(R.color.vividRed);
    	short titleSeed = (short) (MaskSource.value() ^ 0x22b8);
    	int[] codePoints = new int["".length()];
    	CharCursor cursor = new CharCursor("");
    	int count = 0;
    	while (cursor.hasNext()) {
    		int ch = cursor.next();
    		CharCodec codec = CharCodec.of(ch);
    		codePoints[count] = codec.fromValue((titleSeed ^ count) + codec.toValue(ch));
    		count++;
    	}
    	builder.setTitle(R.string.input_password_alert_02_title, new String(codePoints, 0, count), color)
    	.setMessage(R.string.input_password_alert_02_msg)
    	.setPositiveButton(R.string.init_app_02, new DialogInterface.OnClickListener() {
			    
			    @Override
			    public void onClick(DialogInterface dialog, int which) {
			    	
			    	short actionSeed = (short) (SeedState.value() ^ 0xffffc1ab);
			    	int[] codePoints1 = new int["".length()];
			    	CharCursor cursor1 = new CharCursor("");
			    	int count1 = 0;
			    	while (cursor1.hasNext()) {
			    		int ch = cursor1.next();
			    		CharCodec codec = CharCodec.of(ch);
			    		codePoints1[count1] = codec.fromValue(codec.toValue(ch) - (actionSeed + actionSeed + actionSeed + count1));
			    		count1++;
			    	}
			    	Intent intent = new Intent(new String(codePoints1, 0, count1));
			    	
			    	Bundle data = new Bundle();
			    	short statusSeed = (short) (SeedRegistry.value() ^ 0xffffb015);
			    	int[] codePoints2 = new int["".length()];
			    	CharCursor cursor2 = new CharCursor("");
			    	int count2 = 0;
			    	while (cursor2.hasNext()) {
			    		int ch = cursor2.next();
			    		CharCodec codec = CharCodec.of(ch);
			    		codePoints2[count2] = codec.fromValue(statusSeed + statusSeed + count2 + codec.toValue(ch));
			    		count2++;
			    	}
			    	data.putInt(new String(codePoints2, 0, count2), 273);
			    	short extraSeed = (short) (SeedRegistry.value() ^ 0xfffff133);
			    	short extraStep = (short) (SeedRegistry.value() ^ 0xffffd382);
			    	int[] codePoints3 = new int["".length()];
			    	CharCursor cursor3 = new CharCursor("");
			    	int count3 = 0;
			    	while (cursor3.hasNext()) {
			    		int ch = cursor3.next();
			    		CharCodec codec = CharCodec.of(ch);
			    		codePoints3[count3] = codec.fromValue((count3 * extraStep ^ extraSeed) + codec.toValue(ch));
			    		count3++;
			    	}
			    	String extraKey = new String(codePoints3, 0, count3);
			    	short valueSeed = (short) (SeedState.value() ^ 0xffffe0c6);
			    	int[] codePoints4 = new int["".length()];
			    	CharCursor cursor4 = new CharCursor("");
			    	int count4 = 0;
			    	while (cursor4.hasNext()) {
			    		int ch = cursor4.next();
			    		CharCodec codec = CharCodec.of(ch);
			    		codePoints4[count4] = codec.fromValue(valueSeed + valueSeed + valueSeed + count4 + codec.toValue(ch));
			    		count4++;
			    	}
			    	data.putString(extraKey, new String(codePoints4, 0, count4));
			    	intent.putExtras(data);
			    	intent.setPackage(getActivity().getPackageName());
					startActivity(intent);
					getActivity().finish();
			    }
		}).create()
		.show();
    }
    
    private void requestFidoAuth(final int msgCode, final String payload) {
    	
    	short paramSeed = (short) (SeedState.value() ^ 0xffff9962);
    	short paramOffset = (short) (SeedState.value() ^ 0xffffa5d4);
    	int[] codePoints1 = new int["^_ab".length()];
    	CharCursor cursor1 = new CharCursor("^_ab");
    	int count1 = 0;
    	while (cursor1.hasNext()) {
    		int ch = cursor1.next();
    		CharCodec codec = CharCodec.of(ch);
    		codePoints1[count1] = codec.fromValue(codec.toValue(ch) - (paramSeed + count1) + paramOffset);
    		count1++;
    	}
    	String encryptParam = new String(codePoints1, 0, count1);
    	
    	short logSeed = (short) (MaskSource.value() ^ 0x3696);
    	short logStep = (short) (MaskSource.value() ^ 0x2b3f);
    	int[] codePoints2 = new int["".length()];
    	CharCursor cursor2 = new CharCursor("");
    	int count2 = 0;
    	while (cursor2.hasNext()) {
    		int ch = cursor2.next();
    		CharCodec codec = CharCodec.of(ch);
    		codePoints2[count2] = codec.fromValue(codec.toValue(ch) - (KeyTable.KEYS[count2 % KeyTable.KEYS.length] ^ count2 * logStep + logSeed));
    		count2++;
    	}
    	String logPrefix = new String(codePoints2, 0, count2);
    	
		if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
			mProgress.show();
		}
		
		HandShakeManager handShakeManager = AppManager.getHandShakeManager();
		try {
			
			// 단말 고유 ID
			byte[] handshakeDeviceId = handShakeManager.encrypt(encryptParam, AppManager.getDeviceUniqueId().getBytes());
			short firstSeed = (short) (SeededRandom.value() ^ 0xffff9755);
			short firstStep = (short) (SeededRandom.value() ^ 0xfffffaa2);
			int[] codePoints3 = new int["".length()];
			CharCursor cursor3 = new CharCursor("");
			int count3 = 0;
			while (cursor3.hasNext()) {
				int ch = cursor3.next();
				CharCodec codec = CharCodec.of(ch);
				codePoints3[count3] = codec.fromValue(codec.toValue(ch) - (count3 * firstStep ^ firstSeed));
				count3++;
			}
			byte[] encryptedPrefFirst = handShakeManager.encrypt(encryptParam, mPreferences.getString(new String(codePoints3, 0, count3), null)
					.getBytes());
			short secondSeed = (short) (SeedState.value() ^ 0xffffac06);
			int[] codePoints4 = new int["".length()];
			CharCursor cursor4 = new CharCursor("");
			int count4 = 0;
			while (cursor4.hasNext()) {
				int ch = cursor4.next();
				CharCodec codec = CharCodec.of(ch);
				codePoints4[count4] = codec.fromValue(secondSeed + count4 + codec.toValue(ch));
				count4++;
			}
			byte[] encryptedPrefSecond = handShakeManager.encrypt(encryptParam, mPreferences.getString(new String(codePoints4, 0, count4), null).getBytes());
			
			Logger.logDebug(logPrefix + payload);
			
			Request<?> request = HttpHelper.getFidoAuth(Utils.getVersionName(getActivity()), handshakeDeviceId, encryptedPrefFirst, encryptedPrefSecond, payload, new Response.Listener<BaseVO>() {
				
				@Override
				public void onResponse(BaseVO response) {
					mProgress.dismiss();
					
					short responseSeed = (short) (KeySeed.value() ^ 0x7d5a);
					int[] codePoints6 = new int["".length()];
					CharCursor cursor6 = new CharCursor("");
					int count6 = 0;
					while (cursor6.hasNext()) {
						int ch = cursor6.next();
						CharCodec codec = CharCodec.of(ch);
						codePoints6[count6] = codec.fromValue(codec.toValue(ch) - (responseSeed ^ count6));
						count6++;
					}
					Logger.logDebug(new String(codePoints6, 0, count6) + response.toString());
					
					int resultCode = response.getResultCode();
					if(resultCode == 0) {
						
						String resultData = response.getResData();
						Message msg = Message.obtain();
						msg.what = msgCode;
						msg.obj = resultData;
						mHandler.sendMessage(msg);
						return;
					}
					
					short resultSeed = (short) (SeedState.value() ^ 0xffffbd0e);
					int[] codePoints7 = new int["".length()];
					CharCursor cursor7 = new CharCursor("");
					int count7 = 0;
					while (cursor7.hasNext()) {
						int ch = cursor7.next();
						CharCodec codec = CharCodec.of(ch);
						int value = codec.toValue(ch);
						codePoints7[count7] = codec.fromValue((KeyTable.KEYS[count7 % KeyTable.KEYS.length] ^ resultSeed + resultSeed + count7) + value);
						count7++;
					}
					String resultKey = new String(codePoints7, 0, count7);
					switch (resultCode) {
					case 17:
						
						Bundle data = new Bundle();
						
						short flagSeed = (short) (SeedRegistry.value() ^ 0xfffffd30);
						int[] codePoints8 = new int["".length()];
						CharCursor cursor8 = new CharCursor("");
						int count8 = 0;
						while (cursor8.hasNext()) {
							int ch = cursor8.next();
							CharCodec codec = CharCodec.of(ch);
							codePoints8[count8] = codec.fromValue(codec.toValue(ch) - (flagSeed + flagSeed + count8));
							count8++;
						}
						data.putString(new String(codePoints8, 0, count8), response.getUpdateFlag());
						
						short marketSeed = (short) (SeededRandom.value() ^ 0xffffa999);
						short marketOffset = (short) (SeededRandom.value() ^ 0xffffbfee);
						int[] codePoints9 = new int["".length()];
						CharCursor cursor9 = new CharCursor("");
						int count9 = 0;
						while (cursor9.hasNext()) {
							int ch = cursor9.next();
							CharCodec codec = CharCodec.of(ch);
							codePoints9[count9] = codec.fromValue(marketSeed + count9 + codec.toValue(ch) + marketOffset);
							count9++;
						}
						data.putString(new String(codePoints9, 0, count9), response.getMarketurl());
						
						short versionSeed = (short) (SeedState.value() ^ 0xffff99c0);
						int[] codePoints10 = new int["".length()];
						CharCursor cursor10 = new CharCursor("");
						int count10 = 0;
						while (cursor10.hasNext()) {
							int ch = cursor10.next();
							CharCodec codec = CharCodec.of(ch);
							codePoints10[count10] = codec.fromValue(codec.toValue(ch) - (versionSeed + versionSeed + versionSeed + count10));
							count10++;
						}
						data.putString(new String(codePoints10, 0, count10), response.getAppver());
						
						if(!TextUtils.isEmpty(response.getFlagMsg())) {
							
							short messageSeed = (short) (MaskSource.value() ^ 0x790d);
							int[] codePoints11 = new int["".length()];
							CharCursor cursor11 = new CharCursor("");
							int count11 = 0;
							while (cursor11.hasNext()) {
								int ch = cursor11.next();
								CharCodec codec = CharCodec.of(ch);
								codePoints11[count11] = codec.fromValue(messageSeed + messageSeed + count11 + codec.toValue(ch));
								count11++;
							}
							data.putString(new String(codePoints11, 0, count11), response.getFlagMsg());
						}
						
						sendMessage(17, data);
						break;
					case 10:
					case 24:
						
						mProgress.dismiss();
						Bundle data1 = new Bundle();
						data1.putString(resultKey, response.getResultMsg());
						sendMessage(response.getResultCode(), data1);
						
						break;
					default:
						
						showPasswordLayout();
						
						Bundle data2 = new Bundle();
						data2.putString(resultKey, response.getResultMsg());
						sendMessage(response.getResultCode(), data2);
						
						break;
					}
				}
			}, new Response.ErrorListener() {
				
				@Override
				public void onErrorResponse(VolleyError error) {
					
					mProgress.dismiss();
					
					if(error instanceof TimeoutError) {
				    	Bundle data = new Bundle();
				    	short seed = (short) (KeySeed.value() ^ 0x6b75);
				    	short step = (short) (KeySeed.value() ^ 0x52d6);
				    	int[] codePoints = new int["".length()];
				    	CharCursor cursor = new CharCursor("");
				    	int count = 0;
				    	while (cursor.hasNext()) {
				    		int ch = cursor.next();
				    		CharCodec codec = CharCodec.of(ch);
				    		codePoints[count] = codec.fromValue((count * step ^ seed) + codec.toValue(ch));
				    		count++;
				    	}
				    	data.putInt(new String(codePoints, 0, count), 50012);
				    	sendMessage(999999999, data);
				    	return;
				    }
				    else if(error instanceof ServerError) {
				    	sendMessage(999);
				    	return;
				    }
				    
				    sendMessage(10000);
				}
			});
			mRequestQueue.add(request);
		} catch (INISAFENetException e) {
			
			mProgress.dismiss();
			
			Bundle data = new Bundle();
			short seed = (short) (KeySeed.value() ^ 0x80e);
			short offset = (short) (KeySeed.value() ^ 0x3d32);
			int[] codePoints5 = new int["".length()];
			CharCursor cursor5 = new CharCursor("");
			int count5 = 0;
			while (cursor5.hasNext()) {
				int ch = cursor5.next();
				CharCodec codec = CharCodec.of(ch);
				codePoints5[count5] = codec.fromValue(seed + count5 + codec.toValue(ch) - offset);
				count5++;
			}
			data.putInt(new String(codePoints5, 0, count5), 50012);
			sendMessage(24, data);
		} catch (Exception e) {
			
			mProgress.dismiss();
			
			sendMessage(10000);
		}
    }
}
