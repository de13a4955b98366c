package com.minolio.serviceapp.android.egiftcertificate.certificate;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lordara.inisafenet.HandShakeManager;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.BaseVO;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.EntropySource;
import integrity.KeyTable;
import app.integrity.RandomSource;
import integrity.SeedProvider;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import integrity.SeedValue;
import app.integrity.SeededRandom;

public class CheckPasswordFragment extends SSGFragment  implements View.OnClickListener, NFilterOnClickListener, ResultCode
{
	private boolean bFailSession = false;
	private BaseVO mBaseVO;

	public void checkPassword(String password)
	{
		HandShakeManager hsm         = AppManager.getHandShakeManager();
		byte[]       encData;

		// decode the obfuscated strings used below
		String loggedPrefKey;
		{
			short key = (short) (SeededRandom.seed() ^ 0x67b9);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext())
			{
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(codec.toCode(ch) - (key + key + key + n));
				n++;
			}
			loggedPrefKey = new String(codes, 0, n);
		}
		String cipherKey;
		{
			short key = (short) (RandomSource.seed() ^ 0xfffffe2f);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext())
			{
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(key + key + n + codec.toCode(ch));
				n++;
			}
			cipherKey = new String(codes, 0, n);
		}
		String usageLogPrefix;
		{
			short key = (short) (RandomSource.seed() ^ 0xffffc250);
			short step = (short) (RandomSource.seed() ^ 0xffffb61e);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext())
			{
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode((n * step ^ key) + codec.toCode(ch));
				n++;
			}
			usageLogPrefix = new String(codes, 0, n);
		}
		String prefLogPrefix;
		{
			short key = (short) (SeedRegistry.seed() ^ 0xffff84cf);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext())
			{
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				codes[n] = codec.fromCode(key + key + key + n + codec.toCode(ch));
				n++;
			}
			prefLogPrefix = new String(codes, 0, n);
		}
		{
			short key = (short) (RandomSource.seed() ^ 0xffff96e2);
			short step = (short) (RandomSource.seed() ^ 0xffff996f);
			int[] codes = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int n = 0;
			while (cursor.hasNext())
			{
				int ch = cursor.next();
				CharCodec codec = CharCodec.forChar(ch);
				int value = codec.toCode(ch);
				codes[n] = codec.fromCode((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n * step) + value);
				n++;
			}
			Logger.logDebug(new String(codes, 0, n));
		}

		if ( isAdded() && (getActivity() != null && !getActivity().isFinishing()) ) mProgress.show();


		try
		{

			//App 고유번호 encrypt
			String deviceId = AppManager.getDeviceUniqueId();
			encData = hsm.encrypt(cipherKey, deviceId.getBytes());


			String storedPrefKey;
			{
				short key = (short) (SeedSource.seed() ^ 0xffffac32);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext())
				{
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[n % KeyTable.keys.length] ^ key + n));
					n++;
				}
				storedPrefKey = new String(codes, 0, n);
			}
			String storedValue = mPreferences.getString(storedPrefKey, null);
			byte[] storedValueEncrypted = hsm.encrypt(cipherKey, storedValue.getBytes());


			byte[] loggedPrefCoded = mPreferences.getString(loggedPrefKey,null).getBytes();
			byte[] loggedPrefEncrypted = hsm.encrypt(cipherKey, loggedPrefCoded);

			Logger.logDebug( prefLogPrefix + mPreferences.getString(loggedPrefKey,null) );


 			String userId 	= ((CertificationActivity)getActivity()).getAuthUsage();
			Logger.logDebug( usageLogPrefix + userId );

			RequestQueue mQueue = mRequestQueue;
			String versionName =  Utils.getVersionName(getActivity());

			String requestValue;
			{
				short key = (short) (SeedState.seed() ^ 0x487f);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext())
				{
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode((key ^ n) + codec.toCode(ch));
					n++;
				}
				requestValue = new String(codes, 0, n);
			}

			Response.Listener<BaseVO> listener = new Response.Listener<BaseVO>()
			{
				@Override
				public void onResponse(BaseVO vo)
				{
					String resultLogPrefix;
					{
						short key = (short) (SeededRandom.seed() ^ 0x4d71);
						short offset = (short) (SeededRandom.seed() ^ 0x1a5d);
						int[] codes = new int["".length()];
						CharCursor cursor = new CharCursor("");
						int n = 0;
						while (cursor.hasNext())
						{
							int ch = cursor.next();
							CharCodec codec = CharCodec.forChar(ch);
							codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) - offset);
							n++;
						}
						resultLogPrefix = new String(codes, 0, n);
					}

					Logger.logDebug( resultLogPrefix + vo.toString() );

					if(vo.getResultCode() != 0)
					{
						String resultMsgKey;
						{
							short key = (short) (SeedState.seed() ^ 0x6abd);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext())
							{
								int ch = cursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								codes[n] = codec.fromCode(codec.toCode(ch) - (key + n));
								n++;
							}
							resultMsgKey = new String(codes, 0, n);
						}

						switch ( vo.getResultCode() )
						{
							case 17:
								mProgress.dismiss();
								Bundle bundle = new Bundle();
								{
									short key = (short) (SeedSource.seed() ^ 0xffffe7a5);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (key ^ n));
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getUpdateFlag());
								}
								{
									short key = (short) (SeedValue.seed() ^ 0xfffffde5);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										int value = codec.toCode(ch);
										codes[n] = codec.fromCode((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n) + value);
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getAppver());
								}
								{
									short key = (short) (SeedSource.seed() ^ 0xffffe71d);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (key + key + n));
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getMarketurl());
								}
								if(!TextUtils.isEmpty(vo.getFlagMsg()))
								{
									short key = (short) (SeedProvider.seed() ^ 0xffffbf48);
									short offset = (short) (SeedProvider.seed() ^ 0xffff9809);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(key + n + codec.toCode(ch) + offset);
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getFlagMsg());
								}
								sendMessage(17, bundle);
								break;
							case 10:
							case 24:
								bFailSession = true;
								mProgress.dismiss();
								bundle = new Bundle();
								bundle.putString(resultMsgKey, vo.getResultMsg());
								sendMessage(vo.getResultCode(), bundle);

								break;
							case 999:
								mProgress.dismiss();
								bundle = new Bundle();
								{
									short key = (short) (SeedRegistry.seed() ^ 0xffffb41f);
									short offset = (short) (SeedRegistry.seed() ^ 0xffff9fe7);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) + offset);
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getStartDate() );
								}
								{
									short add = (short) (SeedSource.seed() ^ 0xffff910b);
									short step = (short) (SeedSource.seed() ^ 0xfffff6e5);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (KeyTable.keys[n % KeyTable.keys.length] ^ n * step + add));
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getStartTime());
								}
								{
									short key = (short) (EntropySource.seed() ^ 0xe9c);
									short step = (short) (EntropySource.seed() ^ 0x7a72);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (n * step ^ key));
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getEndDate());
								}
								{
									short key = (short) (EntropySource.seed() ^ 0xff6);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(key + n + codec.toCode(ch));
										n++;
									}
									bundle.putString(new String(codes, 0, n), vo.getEndTime());
								}
								bundle.putString(resultMsgKey, vo.getResultMsg());
								sendMessage(vo.getResultCode(), bundle);
								// continues into the default handling
							default:
								String codeLogPrefix;
								{
									short key = (short) (SeedValue.seed() ^ 0xffff96b2);
									short offset = (short) (SeedValue.seed() ^ 0xffffd63f);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(key + n + codec.toCode(ch) - offset);
										n++;
									}
									codeLogPrefix = new String(codes, 0, n);
								}

								Logger.logDebug(codeLogPrefix + vo.getResultCode());
								mProgress.dismiss();
								bundle = new Bundle();
								bundle.putString(resultMsgKey, vo.getResultMsg());
								sendMessage(vo.getResultCode(), bundle);
								resetNFilter(null);
						}

					}
					else
					{
						try
						{
							String decryptKey;
							{
								short key = (short) (SeedSource.seed() ^ 0xfffff8e4);
								int[] codes = new int["4578".length()];
								CharCursor cursor = new CharCursor("4578");
								int n = 0;
								while (cursor.hasNext())
								{
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[n] = codec.fromCode(codec.toCode(ch) - (key + key + key + n));
									n++;
								}
								decryptKey = new String(codes, 0, n);
							}
							String data = vo.getData();
							byte[] baseVOarr = hsm.decrypt( decryptKey, data.getBytes());
							String vo1 = new String(baseVOarr);
							Gson gson = new Gson();
							mBaseVO = gson.fromJson(vo1, BaseVO.class);
							Logger.logDebug( mBaseVO.toString() );
						}
						catch ( Exception e )
						{
							mProgress.dismiss();
							Logger.logThrowable( e );
							sendMessage( 10000 );
							resetNFilter(null);
							return;
						}

						Handler handler = new Handler();

						Runnable r=new Runnable()
						{
							@Override
							public void run()
							{
								mProgress.dismiss();
								Bundle bundle = new Bundle();
								String tokenNo = mBaseVO.getTokenNo();
								{
									short key = (short) (SeedRegistry.seed() ^ 0xffff9a24);
									short offset = (short) (SeedRegistry.seed() ^ 0xffffff9b);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) - offset);
										n++;
									}
									bundle.putString(new String(codes, 0, n), tokenNo);
								}
								String tokenLogPrefix;
								{
									short key = (short) (RandomSource.seed() ^ 0xfffff9c1);
									int[] codes = new int["".length()];
									CharCursor cursor = new CharCursor("");
									int n = 0;
									while (cursor.hasNext())
									{
										int ch = cursor.next();
										CharCodec codec = CharCodec.forChar(ch);
										codes[n] = codec.fromCode(codec.toCode(ch) - (key + n));
										n++;
									}
									tokenLogPrefix = new String(codes, 0, n);
								}
								Logger.logDebug( tokenLogPrefix + mBaseVO.getTokenNo()  );
								sendMessage( 327682,bundle );
							}
						};

						Method scheduleMethod;
						try
						{
							String targetClassName;
							{
								short key = (short) (SeedProvider.seed() ^ 0xfffff8c7);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext())
								{
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[n] = codec.fromCode(key + key + n + codec.toCode(ch));
									n++;
								}
								targetClassName = new String(codes, 0, n);
							}
							Class<?> targetClass = Class.forName(targetClassName);
							Class[] paramTypes = new Class[2];
							String paramClassName;
							{
								short key = (short) (SeedSource.seed() ^ 0xffff9857);
								short step = (short) (SeedSource.seed() ^ 0xffffe977);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext())
								{
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[n] = codec.fromCode((n * step ^ key) + codec.toCode(ch));
									n++;
								}
								paramClassName = new String(codes, 0, n);
							}
							paramTypes[0] = Class.forName(paramClassName);
							paramTypes[1] = long.class;
							Object[] args = new Object[]{r, 300L};
							String methodName;
							{
								short key = (short) (SeedState.seed() ^ 0x2c71);
								int[] codes = new int["".length()];
								CharCursor cursor = new CharCursor("");
								int n = 0;
								while (cursor.hasNext())
								{
									int ch = cursor.next();
									CharCodec codec = CharCodec.forChar(ch);
									codes[n] = codec.fromCode(key + key + key + n + codec.toCode(ch));
									n++;
								}
								methodName = new String(codes, 0, n);
							}
							scheduleMethod = targetClass.getMethod(methodName, paramTypes);
							try
							{
								scheduleMethod.setAccessible(true);
								scheduleMethod.invoke(handler, args);
							}
							catch ( InvocationTargetException e )
							{
								throw e.getCause();
							}
						}
						catch ( Throwable e )
						{
							throw sneakyThrow(e);
						}
					}
				}

				// rethrows a checked exception from the reflective call without wrapping it
				@SuppressWarnings("unchecked")
				private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
				{
					throw (T) thrown;
				}
			};

			Response.ErrorListener errorListener = new Response.ErrorListener()
			{
				@Override
				public void onErrorResponse(VolleyError error)
				{
					mProgress.dismiss();
					if ( error instanceof TimeoutError )
					{
						Bundle bundle = new Bundle();
						{
							short key = (short) (SeedRegistry.seed() ^ 0xfffff63c);
							short step = (short) (SeedRegistry.seed() ^ 0xffffe81c);
							int[] codes = new int["".length()];
							CharCursor cursor = new CharCursor("");
							int n = 0;
							while (cursor.hasNext())
							{
								int ch = cursor.next();
								CharCodec codec = CharCodec.forChar(ch);
								int value = codec.toCode(ch);
								codes[n] = codec.fromCode((KeyTable.keys[n % KeyTable.keys.length] ^ key + key + n * step) + value);
								n++;
							}
							bundle.putInt(new String(codes, 0, n), 327939);
						}
						onSocketTimeout(bundle);
					}
					else if ( error instanceof ServerError )
					{
						sendMessage(999);
					}
					else
					{
						sendMessage(10000);
						resetNFilter(null);
					}
				}
			};

			mQueue.add(HttpHelper.getCheckFingerprint( versionName, encData, loggedPrefEncrypted, storedValueEncrypted, requestValue, password, userId,listener, errorListener ));
		}
		catch (INISAFENetException error)
		{
			mProgress.dismiss();
			Bundle bundle = new Bundle();
			{
				short key = (short) (SeedRegistry.seed() ^ 0xfffff580);
				short offset = (short) (SeedRegistry.seed() ^ 0xffffedca);
				int[] codes = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int n = 0;
				while (cursor.hasNext())
				{
					int ch = cursor.next();
					CharCodec codec = CharCodec.forChar(ch);
					codes[n] = codec.fromCode(codec.toCode(ch) - (key + n) - offset);
					n++;
				}
				bundle.putInt( new String(codes, 0, n), 327939 );
			}
			sendMessage( 24, bundle );
			resetNFilter(null);
		}
		catch ( Exception e )
		{
			Logger.logThrowable( e );
			mProgress.dismiss();

			sendMessage( 10000);
			resetNFilter(null);
		}

	}

}
