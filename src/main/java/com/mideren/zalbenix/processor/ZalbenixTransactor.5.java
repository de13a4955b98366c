package com.mideren.zalbenix.processor;

import android.content.Context;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.OTAData;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.JJ1000;
import com.mideren.zalbenix.protocol.RAA1001;
import com.mideren.zalbenix.protocol.RAA1101;
import com.mideren.zalbenix.protocol.RAF6001;
import com.mideren.zalbenix.protocol.RAF6101;
import com.mideren.zalbenix.protocol.RGG1921;
import com.mideren.zalbenix.protocol.RGG4000;
import com.mideren.zalbenix.protocol.RGG4101;
import com.mideren.zalbenix.protocol.RGG4111;
import com.mideren.zalbenix.protocol.RGG4112;
import com.mideren.zalbenix.protocol.RGG4201;
import com.mideren.zalbenix.protocol.RGG4301;
import com.mideren.zalbenix.protocol.RJJ1001;
import com.mideren.zalbenix.protocol.RKK1001;
import com.mideren.zalbenix.protocol.ROO1011;
import com.mideren.zalbenix.protocol.ROO1021;
import com.mideren.zalbenix.protocol.ROO1031;
import com.mideren.zalbenix.support.Constant;
import java.text.SimpleDateFormat;

/**
 * @desc	Communication Processor
 */
public class ZalbenixTransactor {
	
	/**
	 * Every request method follows the same steps: build the packet, open the socket, exchange,
	 * parse the reply, release the socket. Replies are kept in the fields below, and all requests
	 * share nRetryCount, so only one request may run at a time. Nothing in this class resets the
	 * count.
	 */
	private Context mContext;
	
	private PacketTransactor mPacketTransactor;

	private Packet mPacket;
	private RecvPacket mRecvPacket;
	
	private RGG1921 rgg1921;
	
	private RGG4000 rgg4000;
	private RGG4101 rgg4101;
	private RGG4111 rgg4111;
	private RGG4112 rgg4112;
	private RGG4201 rgg4201;
	private RGG4301 rgg4301;
	
	private ROO1011 roo1011;
	private ROO1021 roo1021;
	private ROO1031 roo1031;

	private RKK1001 rkk1001;
	private RAA1001 raa1001;
	private RAA1101 raa1101;
	private RAF6001 raf6001;
	private RAF6101 raf6101;

	private String mAppGubun;
	private String mAppVersion;
	private String mAppPlatform;
	private String mAppMarket;
	private String mAppTelecom;
	
	/** 전화번호 */
	private String mMdn;
	/** 유심칩 ID */
	private String mUiccid;
	/** 헤더 전송 구분 */
	private String mHeadertype;
	private String mAppletVer;

	/**
	 * The current time in milliseconds is passed as a Long, which DateFormat.format(Object)
	 * accepts as epoch millis. The result is the first parameter of OO 1020, 1030 and 1040.
	 */
	private SimpleDateFormat mSdf;
	private OTAData mOtaData;
	/** 재귀 횟수 */
	private int nRetryCount;

	private RecvPacket requestGG4000Read(String[] params) throws Exception {
		rgg4000 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 4000, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			rgg4000 = new RGG4000();
			rgg4000.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG4000(params);
		}

		return mRecvPacket;
	}

	private RecvPacket requestGG4100(String[] params) throws Exception {
		// This is reset at the start of each attempt. The value returned by the recursive retry is
		// not used; that retry sets this field, and the outer call returns it.
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 4100, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			// The generic packet and the typed reply are both parsed from the same received bytes.
			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);
			
			rgg4101 = new RGG4101();
			rgg4101.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			// The socket is released before retrying or throwing, so each attempt opens its own
			// socket and a failed attempt never keeps one open.
			mPacketTransactor.releaseSocket();
			// The shared counter is decremented before the test, so a starting value of N allows N
			// attempts in all. With 3, the first two failures retry and the third throws. With 0
			// or less, the first failure throws at once. The count is never restored, so failures
			// in one request reduce the attempts left for the next.
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG4100(params);
		}

		return mRecvPacket;
	}

	private RecvPacket requestGG4110(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 4110, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);
			
			rgg4111 = new RGG4111();
			rgg4111.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG4110(params);
		}

		return mRecvPacket;
	}

	private RecvPacket requestGG4110BC(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 4110, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);
			
			rgg4112 = new RGG4112();
			rgg4112.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG4110(params);
		}

		return mRecvPacket;
	}

	private RecvPacket requestGG4200(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 4200, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);
			
			rgg4201 = new RGG4201();
			rgg4201.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG4200(params);
		}

		return mRecvPacket;
	}

	private RecvPacket requestGG4300(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 4300, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);
			
			rgg4301 = new RGG4301();
			rgg4301.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG4300(params);
		}

		return mRecvPacket;
	}

	private RecvPacket requestGG1910(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 1910, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG1910(params);
		}

		return mRecvPacket;
	}
	
	private RGG1921 requestGG1920(String[] params) throws Exception {
		rgg1921 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 1920, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			rgg1921 = new RGG1921();
			rgg1921.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestGG1920(params);
		}

		// This returns the field, not a local, so a successful recursive retry's reply reaches the
		// caller.
		return rgg1921;
	}
	
	private ROO1011 requestOO1010(String[] params) throws Exception {
		roo1011 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "OO", 1010, mHeadertype, params);
			
			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			roo1011 = new ROO1011();
			roo1011.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			// When the count runs out, the OTA chip is released and the original exception is
			// rethrown unwrapped. The GG and AA requests throw CE_10408 instead.
			if (--nRetryCount <= 0) {
				releaseOTAChip();
				throw e;
			}
			else
				requestOO1010(params);
		}

		return roo1011;
	}
	
	private ROO1021 requestOO1020(String otaCrn, ROO1011 roo1011) throws Exception {
		roo1021 = null;
		try {
			// The parameters are built inside the try, so the timestamp is fresh on each attempt.
			// A failure while reading roo1011 or mOtaData also uses up a retry. The array is
			// positional, and the second entry joins otaCrn with the total RMAC into one string.
			String[] params = new String[] {
					mSdf.format(System.currentTimeMillis()),
					otaCrn + mOtaData.getTotalRMAC(),
					roo1011.getIDCenter(), roo1011.getCardId(),
					mOtaData.getCsn(), mOtaData.getCrn(), 
					Constant.PADDING
			};
			
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "OO", 1020, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			roo1021 = new ROO1021();
			roo1021.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0) {
				releaseOTAChip();
				throw e;
			}
			else
				requestOO1020(otaCrn, roo1011);
		}

		return roo1021;
	}
	
	private ROO1031 requestOO1030(ROO1011 roo1011) throws Exception {
		roo1031 = null;
		try {
			// The fields are positional: timestamp, card id, applet version, padding. They are
			// rebuilt on every attempt.
			String[] params = new String[] {
					mSdf.format(System.currentTimeMillis()), 
					roo1011.getCardId(), mAppletVer, Constant.PADDING
			};

			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "OO", 1030, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			roo1031 = new ROO1031();
			roo1031.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0) {
				releaseOTAChip();
				throw e;
			}
			else
				requestOO1030(roo1011);
		}

		return roo1031;
	}
	
	private RecvPacket requestOO1040(String totalRmac) throws Exception {
		mRecvPacket = null;
		try {
			String[] params = new String[] {
					mSdf.format(System.currentTimeMillis()), 
					totalRmac, Constant.PADDING
			};

			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "OO", 1040, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			// Unlike the other OO requests, no chip release happens here before rethrowing.
			if (--nRetryCount <= 0)
				throw e;
			else
				requestOO1040(totalRmac);
		}

		return mRecvPacket;
	}
	
	private RAA1101 requestPacketAA1100(String[] params) throws Exception {
		raa1101 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "AA", 1100, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			raa1101 = new RAA1101();
			raa1101.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestPacketAA1100(params);
		}

		return raa1101;
	}

	private RecvPacket requestGG1930(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "GG", 1930, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			// When the count runs out, the original exception is rethrown rather than CE_10408.
			if (--nRetryCount <= 0)
				throw e;
			else
				requestGG1930(params);
		}

		return mRecvPacket;
	}

	private RAA1001 requestAA1000(String[] params) throws Exception {
		raa1001 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "AA", 1000, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			raa1001 = new RAA1001();
			raa1001.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestAA1000(params);
		}

		return raa1001;
	}
	
	private RJJ1001 rjj1001;
	
	/**
	 * This makes a single attempt with no retry and does not touch nRetryCount. The packet is
	 * built by the caller, and any failure releases the socket and is rethrown as is.
	 */
	private void requestJJ1000(byte[] sendBody) throws Exception {
		rjj1001 = null;
		try {
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			rjj1001 = new RJJ1001();
			rjj1001.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			throw e;
		}
	}
	
	private byte[] createJJ1000(String gubun, String ver, String platform, String market, String telecom, String mdn, String uiccid, String groupcode, int insCode, String headertype, String[] body, int recordCount, int loop, int jj1000Len, byte[] transRecord) {
		byte[] sendBody = null;
		
		JJ1000 jj1000 = new JJ1000();
		
		byte[] header = jj1000.putHeader(gubun, ver, platform, market, telecom, mdn, uiccid, groupcode, insCode, headertype);
		// The declared body length is jj1000Len times 100 plus 34. For example, jj1000Len 3 gives
		// 334.
		jj1000.setSendBodyLength(jj1000Len * 100 + 34);
		jj1000.putBody(body);
		byte[] transaction = jj1000.setPacketTransRecord(recordCount, loop, transRecord);
		
		// If either the header or the transaction record is null, the method returns null.
		if (header != null && transaction != null) {
			// The length written into the prefix is the size of the whole array, including the
			// prefix itself. A 60-byte header with a 334-byte record gives 394.
			int nLength = header.length + transaction.length;
			sendBody = new byte[nLength];
			System.arraycopy(header, 0, sendBody, 0, header.length);
			// The header is copied before the length is written. Because of this order, the length
			// replaces the header's first 4 bytes instead of being overwritten by them.
			System.arraycopy(transaction, 0, sendBody, header.length, transaction.length);
			// total length goes into the first 4 bytes
			System.arraycopy(itoa(header.length + transaction.length, 4), 0, sendBody, 0, 4);
		}
		return sendBody;
	}
	
	private RecvPacket requestBB5000(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "BB", 5000, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestBB5000(params);
		}

		return mRecvPacket;
	}
	
	private RAF6001 requestAF6000(String[] params) throws Exception {
		raf6001 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "AF", 6000, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			raf6001 = new RAF6001();
			raf6001.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			// When the count runs out, the load chip is released before CE_10408 is thrown.
			if (--nRetryCount <= 0) {
				releaseLoadChip();
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
			else
				requestAF6000(params);
		}

		return raf6001;
	}
	
	private RAF6101 requestAF6100(String[] params) throws Exception {
		raf6101 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "AF", 6100, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			raf6101 = new RAF6101();
			raf6101.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0) {
				releaseLoadChip();
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
			else
				requestAF6100(params);
		}

		return raf6101;
	}

	/**
	 * @param	params
	 * @return	RecvPacket
	 */
	private RecvPacket requestAF4000(String[] params) throws Exception {
		mRecvPacket = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "AF", 4000, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			if (--nRetryCount <= 0)
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			else
				requestAF4000(params);
		}

		return mRecvPacket;
	}

	private RKK1001 requestKK1000(String[] params) throws Exception {
		rkk1001 = null;
		try {
			// #1. 패킷 생성
			byte[] sendBody = mPacket.createPacket(mAppGubun, mAppVersion, mAppPlatform, mAppMarket, mAppTelecom, mMdn, mUiccid, "KK", 1000, mHeadertype, params);

			// #2. 패킷 전송 및 결과 수신
			mPacketTransactor.openSocket(mContext);
			byte[] recvBody = mPacketTransactor.transactPacket(sendBody);

			rkk1001 = new RKK1001();
			rkk1001.setRecvBody(recvBody);

			mPacketTransactor.releaseSocket();
		}
		catch (Exception e) {
			mPacketTransactor.releaseSocket();
			// When the count runs out, the unload chip is released before CE_10408 is thrown.
			if (--nRetryCount <= 0) {
				releaseUnloadChip();
				throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG);
			}
			else
				requestKK1000(params);
		}

		return rkk1001;
	}
}
