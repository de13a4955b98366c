package com.minolio.serviceapp.android.egiftcertificate.certificate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lordara.fido.constant.ErrorCode;
import com.lordara.fido.constant.ServerCode;
import com.lordara.inisafenet.HandShakeManager;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterUtils;
import com.minolio.serviceapp.android.egiftcertificate.AppManager;
import com.minolio.serviceapp.android.egiftcertificate.R;
import com.minolio.serviceapp.android.egiftcertificate.SSGFragment;
import com.minolio.serviceapp.android.egiftcertificate.api.HttpHelper;
import com.minolio.serviceapp.android.egiftcertificate.api.ResultCode;
import com.minolio.serviceapp.android.egiftcertificate.api.model.HandshakeKeyVO;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;
import java.util.Arrays;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import app.integrity.KeyBase;
import app.integrity.KeyMask;
import app.integrity.KeyOffset;
import app.integrity.KeySalt;
import app.integrity.KeySeed;
import app.integrity.KeyShift;
import app.integrity.KeyStep;
import app.integrity.KeyTable;

public class CheckPasswordFragment extends SSGFragment implements View.OnClickListener, NFilterOnClickListener, ResultCode
{

	ImageView[] mNumbers;
	LinearLayout mLayoutInputs;
	TextView mPasswordInfo;

	private int[] mImgNumber;
	NFilter mNFilter;

	private String mNKey;

	private int mInputTextLength; // 현재 입력된 데이터 길이
	private String mInputTextEncrypted; // 현재 입력된 암호화 데이터 문자열

	private String enc;

	private void requestHandshakePhase2(final Bundle functionInfo)
	{
		short logKey = (short) (KeySeed.value() ^ 0xfffffa82);
		int[] logChars = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logCount = 0;
		while (logCursor.hasNext())
		{
			int c = logCursor.next();
			CharCodec codec = CharCodec.of(c);
			logChars[logCount] = codec.encode(codec.decode(c) - (logKey + logKey + logCount));
			logCount++;
		}
		Logger.logDebug(new String(logChars, 0, logCount));
		HandShakeManager mHandShakeManager = AppManager.getHandShakeManager();
		short idKey = (short) (KeySeed.value() ^ 0xffffcf0d);
		short idShift = (short) (KeySeed.value() ^ 0xffff9f8c);
		int[] idChars = new int["".length()];
		CharCursor idCursor = new CharCursor("");
		int idCount = 0;
		while (idCursor.hasNext())
		{
			int c = idCursor.next();
			CharCodec codec = CharCodec.of(c);
			idChars[idCount] = codec.encode(idKey + idCount + codec.decode(c) + idShift);
			idCount++;
		}
		final String finalUniqueId = functionInfo.getString(new String(idChars, 0, idCount));
		try
		{
			mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase2(Utils.getVersionName(getActivity()), finalUniqueId,
					new Response.Listener<HandshakeKeyVO>() {
						@Override
						public void onResponse(HandshakeKeyVO vo)
						{
							Logger.logDebug(vo.toString());

							if (vo.getResultCode() != 0)
							{
								Bundle bundle = new Bundle();
								short msgKey = (short) (KeySeed.value() ^ 0xfffff2b3);
								int[] msgChars = new int["".length()];
								CharCursor msgCursor = new CharCursor("");
								int msgCount = 0;
								while (msgCursor.hasNext())
								{
									int c = msgCursor.next();
									CharCodec codec = CharCodec.of(c);
									msgChars[msgCount] = codec.encode(codec.decode(c) - (msgKey + msgCount));
									msgCount++;
								}
								bundle.putString(new String(msgChars, 0, msgCount), vo.getResultMsg());
								sendMessage(vo.getResultCode(), bundle);
							}
							else
							{
								byte[] serverPhase2;
								try
								{
									serverPhase2 = mHandShakeManager.finalHandShakeClient(vo.getServerPhase2().getBytes());
									short phaseKey = (short) (KeyMask.value() ^ 0xffffdcf8);
									short phaseShift = (short) (KeyMask.value() ^ 0xfffffef1);
									int[] phaseChars = new int["".length()];
									CharCursor phaseCursor = new CharCursor("");
									int phaseCount = 0;
									while (phaseCursor.hasNext())
									{
										int c = phaseCursor.next();
										CharCodec codec = CharCodec.of(c);
										phaseChars[phaseCount] = codec.encode(codec.decode(c) - (phaseKey + phaseCount) + phaseShift);
										phaseCount++;
									}
									functionInfo.putString(new String(phaseChars, 0, phaseCount), new String(serverPhase2));
									sendMessage(458754, functionInfo);
								}
								catch (Exception e)
								{
									sendMessage(10000);
								}
							}
						}
					} , new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error)
						{
							if (error instanceof TimeoutError)
							{
								Bundle b = new Bundle();
								short timeoutKey = (short) (KeySeed.value() ^ 0xffffacf3);
								short timeoutStep = (short) (KeySeed.value() ^ 0xfffffab1);
								int[] timeoutChars = new int["".length()];
								CharCursor timeoutCursor = new CharCursor("");
								int timeoutCount = 0;
								while (timeoutCursor.hasNext())
								{
									int c = timeoutCursor.next();
									CharCodec codec = CharCodec.of(c);
									timeoutChars[timeoutCount] = codec.encode(codec.decode(c)
											- (KeyTable.VALUES[timeoutCount % KeyTable.VALUES.length] ^ timeoutCount * timeoutStep + timeoutKey));
									timeoutCount++;
								}
								b.putInt(new String(timeoutChars, 0, timeoutCount), 24);
								onSocketTimeout(b);
							}
							else if (error instanceof ServerError)
							{
								sendMessage(999);
							}
							else
							{
								sendMessage(10000);
							}
						}
					}));
		}
		catch (Exception e)
		{
			sendMessage(10000);
		}
	}

	private void finishProgress()
	{
		mProgress.dismiss();

		short key = (short) (KeySeed.value() ^ 0xffffdca2);
		short step = (short) (KeySeed.value() ^ 0xffff9fb9);
		int[] chars = new int["\f".length()];
		CharCursor cursor = new CharCursor("\f");
		int count = 0;
		while (cursor.hasNext())
		{
			int c = cursor.next();
			CharCodec codec = CharCodec.of(c);
			chars[count] = codec.encode(codec.decode(c) - (KeyTable.VALUES[count % KeyTable.VALUES.length] ^ count * step + key));
			count++;
		}
		checkPassword(new String(chars, 0, count));
	}

	private void requestHandshakePhase3(final Bundle functionInfo)
	{
		short logKey = (short) (KeyShift.value() ^ 0x2ae9);
		short logStep = (short) (KeyShift.value() ^ 0x5cce);
		int[] logChars = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logCount = 0;
		while (logCursor.hasNext())
		{
			int c = logCursor.next();
			CharCodec codec = CharCodec.of(c);
			logChars[logCount] = codec.encode(codec.decode(c) - (logCount * logStep ^ logKey));
			logCount++;
		}
		Logger.logDebug(new String(logChars, 0, logCount));
		short idKey = (short) (KeySeed.value() ^ 0xffff8404);
		int[] idChars = new int["".length()];
		CharCursor idCursor = new CharCursor("");
		int idCount = 0;
		while (idCursor.hasNext())
		{
			int c = idCursor.next();
			CharCodec codec = CharCodec.of(c);
			idChars[idCount] = codec.encode(idKey + idCount + codec.decode(c));
			idCount++;
		}
		String uniqueId = functionInfo.getString(new String(idChars, 0, idCount));
		mRequestQueue.add(HttpHelper.getHandShakeKeyChangePhase3(Utils.getVersionName(getActivity()),
				uniqueId,
				new Response.Listener<HandshakeKeyVO>() {
					@Override
					public void onResponse(HandshakeKeyVO vo)
					{
						if (vo.getResultCode() != 0)
						{
							Bundle bundle = new Bundle();
							short msgKey = (short) (KeyShift.value() ^ 0x313c);
							short msgStep = (short) (KeyShift.value() ^ 0x5ad);
							int[] msgChars = new int["".length()];
							CharCursor msgCursor = new CharCursor("");
							int msgCount = 0;
							while (msgCursor.hasNext())
							{
								int c = msgCursor.next();
								CharCodec codec = CharCodec.of(c);
								msgChars[msgCount] = codec.encode(codec.decode(c) - (msgCount * msgStep ^ msgKey));
								msgCount++;
							}
							bundle.putString(new String(msgChars, 0, msgCount), vo.getResultMsg());
							sendMessage(vo.getResultCode(), bundle);
						}
						else
						{
							// forward to the step stored in the function info
							short nextKey = (short) (KeyShift.value() ^ 0x687a);
							int[] nextChars = new int["".length()];
							CharCursor nextCursor = new CharCursor("");
							int nextCount = 0;
							while (nextCursor.hasNext())
							{
								int c = nextCursor.next();
								CharCodec codec = CharCodec.of(c);
								nextChars[nextCount] = codec.encode(nextKey + nextCount + codec.decode(c));
								nextCount++;
							}
							sendMessage(functionInfo.getInt(new String(nextChars, 0, nextCount)), functionInfo);

						}

					}

				} , new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error)
					{
						if (error instanceof TimeoutError)
						{
							Bundle b = new Bundle();
							short timeoutKey = (short) (KeySalt.value() ^ 0xffffdc8c);
							short timeoutShift = (short) (KeySalt.value() ^ 0xffffeda7);
							int[] timeoutChars = new int["".length()];
							CharCursor timeoutCursor = new CharCursor("");
							int timeoutCount = 0;
							while (timeoutCursor.hasNext())
							{
								int c = timeoutCursor.next();
								CharCodec codec = CharCodec.of(c);
								timeoutChars[timeoutCount] = codec.encode(timeoutKey + timeoutCount + codec.decode(c) - timeoutShift);
								timeoutCount++;
							}
							b.putInt(new String(timeoutChars, 0, timeoutCount), 24);
							onSocketTimeout(b);
						}
						else if (error instanceof ServerError)
						{
							sendMessage(999);
						}
						else
						{
							sendMessage(10000);
						}
					}
				}));

	}

	private void showErrorCode(int errorCode)
	{
		StringBuilder builder = new StringBuilder();
		if (errorCode != 0)
		{
			short headKey = (short) (KeyOffset.value() ^ 0x3d3e);
			int[] headChars = new int["".length()];
			CharCursor headCursor = new CharCursor("");
			int headCount = 0;
			while (headCursor.hasNext())
			{
				int c = headCursor.next();
				CharCodec codec = CharCodec.of(c);
				headChars[headCount] = codec.encode(codec.decode(c) - (headKey + headCount));
				headCount++;
			}
			builder.append(new String(headChars, 0, headCount));
			builder.append(errorCode);
			short hexKey = (short) (KeyBase.value() ^ 0xffffebef);
			short hexShift = (short) (KeyBase.value() ^ 0xffffd6c8);
			int[] hexChars = new int["".length()];
			CharCursor hexCursor = new CharCursor("");
			int hexCount = 0;
			while (hexCursor.hasNext())
			{
				int c = hexCursor.next();
				CharCodec codec = CharCodec.of(c);
				hexChars[hexCount] = codec.encode(codec.decode(c) - (hexKey + hexCount) + hexShift);
				hexCount++;
			}
			builder.append(new String(hexChars, 0, hexCount));
			String tsd = Integer.toHexString(errorCode);
			if (tsd.length() == 1)
			{
				builder.append('0');
			}
			short tailKey = (short) (KeyBase.value() ^ 0xffffd5ae);
			short tailStep = (short) (KeyBase.value() ^ 0xffffdb05);
			int[] tailChars = new int["".length()];
			CharCursor tailCursor = new CharCursor("");
			int tailCount = 0;
			while (tailCursor.hasNext())
			{
				int c = tailCursor.next();
				CharCodec codec = CharCodec.of(c);
				tailChars[tailCount] = codec.encode(codec.decode(c)
						- (KeyTable.VALUES[tailCount % KeyTable.VALUES.length] ^ tailCount * tailStep + tailKey));
				tailCount++;
			}
			builder.append(tsd).append(new String(tailChars, 0, tailCount));
		}
		else
		{
			builder.append(errorCode);
			short key = (short) (KeyBase.value() ^ 0xffffb76d);
			short step = (short) (KeyBase.value() ^ 0xffff83d7);
			int[] chars = new int["".length()];
			CharCursor cursor = new CharCursor("");
			int count = 0;
			while (cursor.hasNext())
			{
				int c = cursor.next();
				CharCodec codec = CharCodec.of(c);
				chars[count] = codec.encode(codec.decode(c) - (count * step ^ key));
				count++;
			}
			builder.append(new String(chars, 0, count));
		}
		builder.append(ErrorCode.getMessage(errorCode));

		showToast(builder.toString());
	}

	private void showServerError(long errorCode)
	{
		short headKey = (short) (KeySeed.value() ^ 0xffffd50e);
		int[] headChars = new int["".length()];
		CharCursor headCursor = new CharCursor("");
		int headCount = 0;
		while (headCursor.hasNext())
		{
			int c = headCursor.next();
			CharCodec codec = CharCodec.of(c);
			headChars[headCount] = codec.encode(headKey + headCount + codec.decode(c));
			headCount++;
		}
		StringBuilder builder = new StringBuilder(new String(headChars, 0, headCount));

		if (errorCode != 1200L)
		{
			short extraKey = (short) (KeyStep.value() ^ 0x43b0);
			short extraShift = (short) (KeyStep.value() ^ 0xfa3);
			int[] extraChars = new int["".length()];
			CharCursor extraCursor = new CharCursor("");
			int extraCount = 0;
			while (extraCursor.hasNext())
			{
				int c = extraCursor.next();
				CharCodec codec = CharCodec.of(c);
				extraChars[extraCount] = codec.encode(extraKey + extraCount + codec.decode(c) - extraShift);
				extraCount++;
			}
			builder.append(new String(extraChars, 0, extraCount));
		}
		short codeKey = (short) (KeyShift.value() ^ 0x3910);
		int[] codeChars = new int["".length()];
		CharCursor codeCursor = new CharCursor("");
		int codeCount = 0;
		while (codeCursor.hasNext())
		{
			int c = codeCursor.next();
			CharCodec codec = CharCodec.of(c);
			codeChars[codeCount] = codec.encode(codec.decode(c) - (codeKey ^ codeCount));
			codeCount++;
		}
		builder.append(new String(codeChars, 0, codeCount));
		builder.append(errorCode);
		short tailKey = (short) (KeySeed.value() ^ 0xffffd41b);
		int[] tailChars = new int["".length()];
		CharCursor tailCursor = new CharCursor("");
		int tailCount = 0;
		while (tailCursor.hasNext())
		{
			int c = tailCursor.next();
			CharCodec codec = CharCodec.of(c);
			int decoded = codec.decode(c);
			tailChars[tailCount] = codec.encode((KeyTable.VALUES[tailCount % KeyTable.VALUES.length] ^ tailKey + tailKey + tailCount) + decoded);
			tailCount++;
		}
		builder.append(new String(tailChars, 0, tailCount));
		builder.append(ServerCode.getMessage(errorCode));

		showToast(builder.toString());
	}

	private void showPasswordLengthError(int val)
	{
		String message = getString(R.string.input_password_alert_01, Integer.valueOf(val));
		new SSGAlertDialog.Builder(getActivity()).setHighlightMessage(message, String.valueOf(val), getResources().getColor(R.color.vividRed))
				.setPositiveButton(R.string.positive_text, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						handleNFilterInput(null);
					}
				}).create().show();
	}

	private void handleNFilterInput(NFilterTO nFilterTO)
	{
		int currentLength;

		enc = null;
		byte[] plain = null;

		if (nFilterTO == null)
		{
			currentLength = 0;
			mInputTextEncrypted = null;
			if (!TextUtils.isEmpty(mNKey))
			{
				mNFilter.onViewNFilter(-2515736638855147762L);
			}
		}
		else
		{
			mInputTextEncrypted = nFilterTO.getEncData();
			enc = nFilterTO.getPlainData();
			plain = NFilterUtils.getInstance().decrypt(enc);
			currentLength = nFilterTO.getPlainLength();
		}

		if (currentLength == 0)
		{
			mPasswordInfo.setVisibility(View.VISIBLE);
			mLayoutInputs.setVisibility(View.GONE);
		}
		else
		{
			mPasswordInfo.setVisibility(View.GONE);
			mLayoutInputs.setVisibility(View.VISIBLE);
		}

		int result = currentLength - mInputTextLength;
		if (currentLength != 0)
		{
			if (currentLength == 6)
			{
				sendMessage(327681);
			}
			if (result > 0)
			{
				mNumbers[currentLength - 1].setImageResource(mImgNumber[plain[currentLength - 1] - 48]);

				if (currentLength > 1)
				{
					mNumbers[currentLength - 2].setImageResource(mImgNumber[10]);
				}

				Bundle b = new Bundle();
				short key = (short) (KeyShift.value() ^ 0x67d6);
				short shift = (short) (KeyShift.value() ^ 0x5b94);
				int[] chars = new int["".length()];
				CharCursor cursor = new CharCursor("");
				int count = 0;
				while (cursor.hasNext())
				{
					int c = cursor.next();
					CharCodec codec = CharCodec.of(c);
					chars[count] = codec.encode(key + count + codec.decode(c) + shift);
					count++;
				}
				b.putInt(new String(chars, 0, count), currentLength);
				sendMessageDelayed(327687, b, 500);
			}
			else if (6 > currentLength)
			{
				mNumbers[currentLength].setImageResource(R.drawable.secret_input_bg2);
			}
		}
		else
		{
			for (ImageView i : mNumbers)
			{
				i.setImageResource(R.drawable.secret_input_bg2);
			}
		}
		if (!(plain == null))
		{
			Arrays.fill(plain, (byte) 0);
		}
		mInputTextLength = currentLength;
	}
}
