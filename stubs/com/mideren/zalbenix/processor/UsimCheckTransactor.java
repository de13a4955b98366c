// Stand-in for the missing USIM support check of the USIM chip SDK. It asks the packet server
// (AA 1100, inquiry "00") whether this SIM can take the card applet over the air, the same
// request ZalbenixTransactor.getOtaPossible sends.
package com.mideren.zalbenix.processor;

import android.content.Context;

import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.protocol.RAA1101;
import com.mideren.zalbenix.support.Common;
import com.mideren.zalbenix.support.Constant;
import com.mideren.zalbenix.support.Utility;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class UsimCheckTransactor {
	private final Context mContext;
	private final String mTelecom;

	public UsimCheckTransactor(Context context, String telecom) {
		mContext = context;
		mTelecom = telecom;
	}

	/**
	 * "Y" when the server answers status "00", else "N".
	 */
	public String getOtaPossibleOld() throws Exception {
		return request().getZalbenixStatus().equals("00") ? "Y" : "N";
	}

	/**
	 * 1 when the server answers status "00", else 0.
	 */
	public int getOtaPossible() throws Exception {
		return request().getZalbenixStatus().equals("00") ? 1 : 0;
	}

	private RAA1101 request() throws Exception {
		String[] body = {new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREAN).format(System.currentTimeMillis()), mTelecom,
				Utility.getUiccId(mContext), Utility.getPhoneNumber(mContext), "00", Constant.PADDING};
		byte[] packet = new Packet().createPacket(Common.APP_SEPERATE, Common.APP_ZALBENIX_VERSION, Common.APP_PLATFORM,
				Common.APP_MARKET, mTelecom, Utility.getPhoneNumber(mContext), Utility.getUiccId(mContext), "AA", 1100,
				Common.APP_HEADER_TYPE, body);
		PacketTransactor transactor = new PacketTransactor();
		RAA1101 reply = new RAA1101();
		try {
			transactor.openSocket(mContext);
			reply.setRecvBody(transactor.transactPacket(packet));
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
		} finally {
			transactor.releaseSocket();
		}
		if (!reply.getResCode().equals(Constant.NET_RESPONSE_CODE_OK))
			throw new ZalbenixException(Constant.ERROR_SERVER, reply.getResCode(), reply.getErrMsg());
		return reply;
	}
}
