package com.minolio.serviceapp.android.egiftcertificate.mobileweb;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.utils.ApiAesUtil;
import com.minolio.serviceapp.android.egiftcertificate.utils.DBManager;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import integrity.CodePointReader;
import integrity.KeyTable;
import app.integrity.SeededRandom;
import app.integrity.CharCodec;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import integrity.SeedSource;
import app.integrity.SeedRegistry;
import app.integrity.SeedState;
import integrity.PaddedRandom;

public class WebViewFragment extends SSGFragment implements View.OnClickListener, ResultCode
{
	private View view;
	private WebView webView;
	private final Handler handler	= new Handler();
	
	private class JsHandler
	{
		@JavascriptInterface
		public void eMoneyOtpAuth(final String cardSignKey, final String timeStamp)
		{
			try
			{
				Handler handler = WebViewFragment.this.handler;
				Runnable task = new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							// 값이 없을 때 대신 보내는 기본값
							short fallbackKey = (short) (SeededRandom.seed() ^ 0xffff801b);
							int[] fallbackChars = new int["".length()];
							CodePointReader fallbackReader = new CodePointReader("");
							int fallbackLength = 0;
							while (fallbackReader.hasNext())
							{
								int codePoint = fallbackReader.nextCodePoint();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								int decoded = codec.decode(codePoint);
								fallbackChars[fallbackLength] = codec.encode((KeyTable.KEYS[fallbackLength % KeyTable.KEYS.length] ^ fallbackKey + fallbackKey + fallbackLength) + decoded);
								fallbackLength++;
							}
							String fallback = new String(fallbackChars, 0, fallbackLength);

							byte[] aesIv = ApiAesUtil.makeIv(Long.parseLong(timeStamp));

							String uniqueNo;
							// 복호화
							try
							{
								String emoneySignKey = ApiAesUtil.decryptAes(aesIv, cardSignKey);
								DBManager dbManager = AppManager.getDBManager();

								short tableKey = (short) (MersenneRandom.seed() ^ 0xffffc264);
								int[] tableChars = new int["".length()];
								CodePointReader tableReader = new CodePointReader("");
								int tableLength = 0;
								while (tableReader.hasNext())
								{
									int codePoint = tableReader.nextCodePoint();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									tableChars[tableLength] = codec.encode(codec.decode(codePoint) - (tableKey + tableKey + tableLength));
									tableLength++;
								}
								String queryTable = new String(tableChars, 0, tableLength);

								short columnKey = (short) (SeededRandom.seed() ^ 0xfffff240);
								short columnShift = (short) (SeededRandom.seed() ^ 0xffffdd92);
								int[] columnChars = new int["".length()];
								CodePointReader columnReader = new CodePointReader("");
								int columnLength = 0;
								while (columnReader.hasNext())
								{
									int codePoint = columnReader.nextCodePoint();
									CharCodec codec = CharCodec.forCodePoint(codePoint);
									columnChars[columnLength] = codec.encode(columnKey + columnLength + codec.decode(codePoint) + columnShift);
									columnLength++;
								}
								String queryColumn = new String(columnChars, 0, columnLength);

								// 고유번호 암호화
								uniqueNo = ApiAesUtil.encryptAes(aesIv, dbManager.queryColumnValue(queryTable, emoneySignKey, queryColumn, false));
								if( uniqueNo == null || uniqueNo.equals("") )
								{
									uniqueNo = fallback;
								}
							} catch (Exception e)
							{
								Logger.logThrowable(e);
								uniqueNo = fallback;
							}

							// 단말정보 암호화
							String terminalInfo;
							try
							{
								terminalInfo = ApiAesUtil.encryptAes(aesIv, Utils.getDeviceInfo(getActivity()));
								
								if( terminalInfo == null || terminalInfo.equals("") )
								{
									terminalInfo = fallback;
								}
							} catch (Exception e)
							{
								Logger.logThrowable(e);
								terminalInfo = fallback;
							}

							// 디바이스 아이디 암호화
							String simId = fallback;
							try
							{
								String encryptedSimId = ApiAesUtil.encryptAes(aesIv, Utils.getSimDeviceId(getActivity()));

								if( encryptedSimId != null && !encryptedSimId.equals("") )
								{
									simId = encryptedSimId;
								}
							} catch (Exception e)
							{
								Logger.logThrowable(e);
							}

							WebView targetView = webView;

							short prefixKey = (short) (MersenneRandom.seed() ^ 0xfffff1ea);
							int[] prefixChars = new int["".length()];
							CodePointReader prefixReader = new CodePointReader("");
							int prefixLength = 0;
							while (prefixReader.hasNext())
							{
								int codePoint = prefixReader.nextCodePoint();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								prefixChars[prefixLength] = codec.encode(codec.decode(codePoint) - (prefixKey + prefixKey + prefixKey + prefixLength));
								prefixLength++;
							}
							String resultPrefix = new String(prefixChars, 0, prefixLength);
							StringBuilder builder = new StringBuilder(resultPrefix).append(uniqueNo);

							short separatorKey = (short) (SeedSource.seed() ^ 0xffffb11e);
							int[] separatorChars = new int["".length()];
							CodePointReader separatorReader = new CodePointReader("");
							int separatorLength = 0;
							while (separatorReader.hasNext())
							{
								int codePoint = separatorReader.nextCodePoint();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								separatorChars[separatorLength] = codec.encode(separatorKey + separatorKey + separatorLength + codec.decode(codePoint));
								separatorLength++;
							}
							String separator = new String(separatorChars, 0, separatorLength);
							StringBuilder joined = builder.append(separator).append(simId).append(separator).append(terminalInfo);

							short suffixKey = (short) (SeedSource.seed() ^ 0xffffdb82);
							short suffixStep = (short) (SeedSource.seed() ^ 0xfffff364);
							int[] suffixChars = new int["".length()];
							CodePointReader suffixReader = new CodePointReader("");
							int suffixLength = 0;
							while (suffixReader.hasNext())
							{
								int codePoint = suffixReader.nextCodePoint();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								suffixChars[suffixLength] = codec.encode((suffixLength * suffixStep ^ suffixKey) + codec.decode(codePoint));
								suffixLength++;
							}
							String result = joined.append(new String(suffixChars, 0, suffixLength)).toString();

							// 결과 문자열을 WebView 쪽 메서드에 리플렉션으로 넘긴다
							short classKey = (short) (SeedState.seed() ^ 0xfffffdda);
							int[] classChars = new int["".length()];
							CodePointReader classReader = new CodePointReader("");
							int classLength = 0;
							while (classReader.hasNext())
							{
								int codePoint = classReader.nextCodePoint();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								classChars[classLength] = codec.encode(classKey + classKey + classKey + classLength + codec.decode(codePoint));
								classLength++;
							}
							Class<?> targetClass = Class.forName(new String(classChars, 0, classLength));
							Class<?>[] parameterTypes = new Class[1];

							short typeKey = (short) (SeededRandom.seed() ^ 0xfffff2d5);
							short typeStep = (short) (SeededRandom.seed() ^ 0xffffe4bb);
							int[] typeChars = new int["".length()];
							CodePointReader typeReader = new CodePointReader("");
							int typeLength = 0;
							while (typeReader.hasNext())
							{
								int codePoint = typeReader.nextCodePoint();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								int decoded = codec.decode(codePoint);
								typeChars[typeLength] = codec.encode((KeyTable.KEYS[typeLength % KeyTable.KEYS.length] ^ typeKey + typeKey + typeLength * typeStep) + decoded);
								typeLength++;
							}
							parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
							Object[] arguments = {result};

							short methodKey = (short) (SeedRegistry.seed() ^ 0xffff8ff4);
							int[] methodChars = new int["".length()];
							CodePointReader methodReader = new CodePointReader("");
							int methodLength = 0;
							while (methodReader.hasNext())
							{
								int codePoint = methodReader.nextCodePoint();
								CharCodec codec = CharCodec.forCodePoint(codePoint);
								methodChars[methodLength] = codec.encode(codec.decode(codePoint) - (KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodKey + methodLength));
								methodLength++;
							}
							Method targetMethod = targetClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
							try
							{
								targetMethod.setAccessible(true);
								targetMethod.invoke(targetView, arguments);
								return;
							} catch (InvocationTargetException e)
							{
								throw e.getCause();
							}
						} catch (Throwable undeclared$)
						{
							throw rethrow$(undeclared$);
						}
					}

					private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
					{
						throw (T) thrown;
					}
				};

				// 작업을 handler 쪽 메서드에 리플렉션으로 넘긴다
				short receiverKey = (short) (RandomSource.seed() ^ 0x39c9);
				short receiverShift = (short) (RandomSource.seed() ^ 0x3bfd);
				int[] receiverChars = new int["".length()];
				CodePointReader receiverReader = new CodePointReader("");
				int receiverLength = 0;
				while (receiverReader.hasNext())
				{
					int codePoint = receiverReader.nextCodePoint();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					receiverChars[receiverLength] = codec.encode(receiverKey + receiverLength + codec.decode(codePoint) - receiverShift);
					receiverLength++;
				}
				Class<?> receiverClass = Class.forName(new String(receiverChars, 0, receiverLength));
				Class<?>[] parameterTypes = new Class[1];

				short typeKey = (short) (PaddedRandom.seed() ^ 0x7996);
				int[] typeChars = new int["".length()];
				CodePointReader typeReader = new CodePointReader("");
				int typeLength = 0;
				while (typeReader.hasNext())
				{
					int codePoint = typeReader.nextCodePoint();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					typeChars[typeLength] = codec.encode(codec.decode(codePoint) - (typeKey ^ typeLength));
					typeLength++;
				}
				parameterTypes[0] = Class.forName(new String(typeChars, 0, typeLength));
				Object[] arguments = {task};

				short methodKey = (short) (SeedSource.seed() ^ 0xffff8773);
				int[] methodChars = new int["".length()];
				CodePointReader methodReader = new CodePointReader("");
				int methodLength = 0;
				while (methodReader.hasNext())
				{
					int codePoint = methodReader.nextCodePoint();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					int decoded = codec.decode(codePoint);
					methodChars[methodLength] = codec.encode((KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodKey + methodKey + methodLength) + decoded);
					methodLength++;
				}
				Method receiverMethod = receiverClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
				try
				{
					receiverMethod.setAccessible(true);
					receiverMethod.invoke(handler, arguments);
					return;
				} catch (InvocationTargetException e)
				{
					throw e.getCause();
				}
			} catch (Throwable undeclared$)
			{
				throw rethrow$(undeclared$);
			}
		}
	}
}
