package com.mideren.zalbenix.processor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalbenix.chipmanager.ChipManager;
import com.mideren.zalbenix.ZalbenixException;
import com.mideren.zalbenix.entity.ChipData;
import com.mideren.zalbenix.packet.Packet;
import com.mideren.zalbenix.packet.PacketTransactor;
import com.mideren.zalbenix.packet.RecvPacket;
import com.mideren.zalbenix.protocol.RAF3101;
import com.mideren.zalbenix.protocol.RCC1101;
import com.mideren.zalbenix.protocol.RCC2001;
import com.mideren.zalbenix.protocol.RCC3001;
import com.mideren.zalbenix.protocol.RGG4401;
import com.mideren.zalbenix.protocol.RKK1001;
import com.mideren.zalbenix.support.Common;
import com.mideren.zalbenix.support.Constant;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

@SuppressWarnings({"unused"})
public class ZalbenixTransactor
{
	//===============================================| VARIABLES |================================================
	private ChipManager mChipManager;
	private ChipData mChipData;
	
	private Context mContext;
	private PacketTransactor mPacketTransactor;
	private Packet mPacket;
	private RecvPacket mRecvPacket;
	
	private RCC1101 rcc1101;
	private RCC2001 rcc2001;
	private RGG4401 rgg4401;
	private RAF3101 raf3101;
	
	private String mUiccid;
	private String mMdn;
	private String mHeadertype;
	private String mAppGubun;
	private String mAppVersion;
	private String mAppPlatform;
	private String mAppMarket;
	private String mAppTelecom;
	
	
	// Shared attempt budget for the recursive request helpers. Each caller sets it just before a
	// request, and each failed attempt decrements it, so 2 allows one retry and 3 allows two. A
	// later helper reuses whatever value is left, so it is set again before every request.
	private int nRetryCount;
	
	private HashMap<String, String> mUserCode_HashTable;
		
	// 현재 날짜를 형식에 맞게 만들어주는 객체
	private SimpleDateFormat mSdf;
	

	//=============================================| WITH TRANSACTOR |============================================

	public String requestPaymentByTranslatePoint(int resultTotalAmount, int resultCashAmount, int resultCcAmount, String resultCcCardNo, String resultCcCardName, String resultNetPosPno, String resultNetPosDat, String resultNetPosTno, String resultNetPosTno2, String resultAffiliate, String resultAffiliateName, String resultTrmlTrcd, String resultTrmlTrcdName,int checkBalance) throws Exception 
	{
		nRetryCount = 2;
		
		if( !getIntegratedInfo() )
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG );
		}
		 
		// Stops before any chip or server work when the card balance differs from the one the
		// caller passed in.
		if(mChipData.getIntOfArrayBalance() != checkBalance)
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10016, Constant.ERROR_CE_10016_MSG );
		}
		
		if( !initPurchase( resultCcAmount ) ) throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG );
		
		// The chip balance is stored as hex text. For example, "2710" parses to 10000, and with
		// resultCcAmount 3000 the after-purchase balance sent below is 7000.
		int bal = Integer.parseInt(new String(mChipData.bal_ep), 16);
		
		/* CC3000 : 지갑 결제 승인 신청 */
		RCC3001 rcc3001  = this.requestCC3000( new String[] { mChipData.getId_Ep() , mChipData.getId_Center(), 
															  mSdf.format( System.currentTimeMillis() ) , String.valueOf( resultTotalAmount ), String.valueOf( resultCashAmount ), 
															  String.valueOf( resultCcAmount ) , resultCcCardNo, resultCcCardName,
															  String.valueOf( bal ) , String.valueOf( bal - resultCcAmount ), mChipData.getAlg_Ep(),
															  mChipData.getVk_Ep() , mChipData.getNt_Ep(), mChipData.getUsercode(), mChipData.getSign1(), resultNetPosDat, Constant.PADDING } );
		
		// 응답을 받지 못한 경우
		if( rcc3001 == null )
		{
			// initPurchase opened the chip for purchase, so it is released on each failure before
			// purchase() runs.
			releasePurchaseChip();
			throw new Exception();
		}
		
		// 서버 응답 오류 분기
		if( !rcc3001.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) )
		{
			releasePurchaseChip(); //칩카드 리소스를 닫는다.
			
			throw new ZalbenixException( Constant.ERROR_SERVER, rcc3001.getResCode(), rcc3001.getErrMsg() );
		}
		
		/* 지갑 구매 거래 */
		if( !purchase( rcc3001.getBytesSamId(),
					   rcc3001.getNtSam(),
					   rcc3001.getBytesScSam(),
					   rcc3001.getBytesSign2() ))
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10004, Constant.ERROR_CE_10004_MSG );
		}
		
		/* 캐쉬비 결제 완료 데이터 전달(3100) */
		nRetryCount = 3;
		// Three attempts for the completion 3100, which is sent only after purchase() has
		// succeeded on the chip.
		RecvPacket recvPacket = null;
		recvPacket = this.requestCompletePurchase( rcc3001.getManageCode(), mChipData.sign3, rcc3001.getSendCC3100(), "" );
		
		// 결제 완료 실패 처리 
		if( !recvPacket.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) )
		{
			nRetryCount = 2;
			// The reversal reports bal as both the before and the after balance.
			this.requestCC4000( recvPacket.getResCode(), recvPacket.getErrMsg(), rcc3001.getManageCode(), 
							    resultTotalAmount,
							    resultCashAmount,
							    resultCcAmount,
							    resultCcCardNo,
							    resultCcCardName,
							    bal,
							    bal,
							    resultNetPosDat,
							    resultNetPosTno,
							    rcc3001.getManageCode(),
							    resultAffiliate,
							    resultAffiliateName,
							    resultTrmlTrcd);
		}
		
		/* OCB 포인트 충전 요청 전송 */
		nRetryCount = 2;
		rcc2001 = requestCC2000( new String[] { mChipData.getId_Ep() , mChipData.getId_Center(), 
				  							    mSdf.format( System.currentTimeMillis() ), String.valueOf( resultTotalAmount ), String.valueOf( resultCashAmount ), 
				  							    String.valueOf( resultCcAmount ) , resultCcCardNo, resultCcCardName,
				  							    resultNetPosPno, resultNetPosDat, resultNetPosTno, rcc3001.getManageCode(), resultAffiliate, resultAffiliateName, resultTrmlTrcd, Constant.PADDING } );
		
		// 응답이 없으면 (원인: 서버 내부 에러나 응답 실패)
		if( rcc2001 == null )
		{
			// requestCC2000 returns null only after its retries ran out. The reversal below always
			// throws, so the return at the end never sees a null rcc2001.
			nRetryCount = 2;
			this.requestCC4000( Constant.ERROR_CODE_REQUEST_CHARGE_OCB, Constant.ERROR_MSG_REQUEST_CHARGE_OCB, rcc3001.getManageCode(),
					 			resultTotalAmount,
							    resultCashAmount,
							    resultCcAmount,
							    resultCcCardNo,
							    resultCcCardName,
							    bal,
							    bal,
							    resultNetPosDat,
							    resultNetPosTno,
							    rcc3001.getManageCode(),
							    resultAffiliate,
							    resultAffiliateName,
							    resultTrmlTrcd);
		}
		else if( !rcc2001.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) ) // OCB 충전 응답 오류
		{
			throw new ZalbenixException( Constant.ERROR_SERVER, rcc2001.getResCode() , rcc2001.getErrMsg() );
		}
		
		// Reached only when rcc2001 came back with the OK code.
		return rcc2001.getUsableOCBPoint();

	}
	
	/*
	 * 칩과 결제 요청 통과
	 * OCB 충전에 실패해서 리버설 함
	 * return : 없음
	 * exception : 항상 ZalbenixException
	 * */
	private void requestCC4000( String errCode, String errMsg, String manageCode, int resultTotalAmount, 
							    int resultCashAmount, int resultCcAmount, String resultCcCardNo, 
							    String resultCcCardName, int bal, int nowBal, String resultNetPosPno,
							    String resultNetPosDat, String resultManageCode, String reaultTrmCd,
							    String resultTrmlTrcdName, String resultTrmlTno2 )
	throws Exception
	{
		// Sends the reversal CC4000 and never returns normally. On an OK reply it throws
		// errCode/errMsg when errCode is given, otherwise CE_10004. A non-OK reply throws the
		// server code. Arguments are packed in parameter order, so the position, not the parameter
		// name, decides each packet field.
		mRecvPacket = null;
		
		try 
		{
			byte[] sendBytes = mPacket.createPacket( mAppGubun, mAppVersion, mAppPlatform, mAppMarket, 
											  		mAppTelecom, mMdn, mUiccid, "CC", 4000, 
												  mHeadertype, new String[] { mChipData.getId_Ep() , mChipData.getId_Center(), 
																		 mSdf.format( System.currentTimeMillis() ) , String.valueOf( resultTotalAmount ), String.valueOf( resultCashAmount ), 
																		 String.valueOf( resultCcAmount ) , resultCcCardNo, resultCcCardName,
																		 String.valueOf( bal ) , String.valueOf( nowBal ), resultNetPosPno,
																		 resultNetPosDat , resultManageCode,  reaultTrmCd, resultTrmlTrcdName, resultTrmlTno2, manageCode, Constant.PADDING } );
			mPacketTransactor.openSocket( mContext );
			byte[] recvBytes = mPacketTransactor.transactPacket( sendBytes );
			mRecvPacket = new RecvPacket();
			mRecvPacket.setRecvBody( recvBytes );
			
			mPacketTransactor.releaseSocket();
			
			if( !mRecvPacket.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) )
			{
				throw new ZalbenixException( Constant.ERROR_SERVER, mRecvPacket.getResCode(), mRecvPacket.getErrMsg() );
			}
			else
			{
				// 리버설은 성공했으나 전달받은 에러메시지를 갖고 있을 때
				if( errCode != null )
				{
					throw new ZalbenixException( Constant.ERROR_SERVER, errCode, errMsg );
				}
				else
				{
					throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10004, Constant.ERROR_CE_10004_MSG );
				}
			}
		}
		catch ( ZalbenixException e) 
		{
			// Rethrown unchanged so that server replies and the reversal outcome are not retried;
			// only transport or parse failures reach the retry below.
			throw e;
		}
		catch ( Exception e)  // 통신 에러, 서버 에러, 전문 에러 등
		{
			mPacketTransactor.releaseSocket();

			if ( --nRetryCount > 0 ) 
			{
				// The recursive attempt also always throws, so the result of the last attempt is
				// the one that surfaces.
				requestCC4000(errCode, errMsg, manageCode, resultTotalAmount, resultCashAmount, resultCcAmount, resultCcCardNo, resultCcCardName, bal, nowBal, resultNetPosPno, resultNetPosDat, resultManageCode, reaultTrmCd, resultTrmlTrcdName, resultTrmlTno2);
			} else 
			{
				if( errCode != null )
				{
					throw new ZalbenixException( Constant.ERROR_SERVER, errCode, errMsg );
				}
				else
				{
					throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10004, Constant.ERROR_CE_10004_MSG );
				}
			}
		}
	
	}
	
	/*
	 * OCB 충전
	 * return : RCC2001, 재시도 후에도 실패하면 null
	 * */
	private RCC2001 requestCC2000( String[] sendData )
	throws Exception
	{
	  // Unlike the other request helpers, running out of attempts returns null here instead of
	  // throwing. The caller handles null by sending the reversal.
	  rcc2001 = null;
	 
	  try 
	  {
		  byte[] sendBytes = mPacket.createPacket( this.mAppGubun, this.mAppVersion, this.mAppPlatform, this.mAppMarket, 
					  				        	   this.mAppTelecom, this.mMdn, this.mUiccid, "CC", 2000,
					  				        	   this.mHeadertype, sendData );
		  mPacketTransactor.openSocket( mContext );
		  byte[] recvBytes = mPacketTransactor.transactPacket( sendBytes );
		  rcc2001 = new RCC2001();
		  rcc2001.setRecvBody( recvBytes );
		  
		  mPacketTransactor.releaseSocket();
	  } 
	  catch ( Exception e ) 
	  {
		  mPacketTransactor.releaseSocket();
		  
		  if( --nRetryCount > 0 )
		  {
			
			  rcc2001 = requestCC2000( sendData );
		  }
		  else 
		  {
			rcc2001 = null;
		  }
	  }
		 
	  return rcc2001;
	}

	  
	
	   
	public String requestUserNameByOcb( String ocbNumber, String reqId )
	throws Exception
	{
		// 최대 2번 시도. - 통신실패 또는 예외 발생 시
		nRetryCount = 2;
		
		if( !getCardInfo() )
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG );
		}	
		
		requestCC1100(new String[]{ ocbNumber, mChipData.getId_Ep() ,
				  							    mSdf.format( System.currentTimeMillis() ), reqId, Constant.PADDING });
		
		// requestCC1100 either fills rcc1101 or throws CE_10408, so rcc1101 is set when its result
		// code is read here.
		if( !rcc1101.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) )
		{
			throw new ZalbenixException( Constant.ERROR_SERVER, rcc1101.getResCode(), rcc1101.getErrMsg() );
		}
		return rcc1101.getUserName();
	}
	
	
	/*
	 * OCB 사용자 이름 가져오기
	 * return : RCC1101
	 * exception : ZalbenixException, Exception
	 * */
	private RCC1101 requestCC1100( String[] sendData )
	throws Exception
	{
	  rcc1101 = null;
	 
	  try 
	  {
		  byte[] sendBytes = mPacket.createPacket( this.mAppGubun, this.mAppVersion, this.mAppPlatform, this.mAppMarket, 
					  				        	   this.mAppTelecom, this.mMdn, this.mUiccid, "CC", 1100,
					  				        	   this.mHeadertype, sendData );
		  mPacketTransactor.openSocket( mContext );
		  byte[] recvBytes = mPacketTransactor.transactPacket( sendBytes );
		  rcc1101 = new RCC1101();
		  rcc1101.setRecvBody( recvBytes );
		  mPacketTransactor.releaseSocket();
	  } 
	  catch ( Exception e ) 
	  {
		  mPacketTransactor.releaseSocket();
		 
		  if( --nRetryCount > 0 )
		  {
			  rcc1101 = requestCC1100( sendData );
		  }
		  else 
		  {
			// Thrown only after the last attempt; earlier failures recurse with the same sendData.
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG  );
		 }
	  }
		 
	  return rcc1101;
	}
	
	// Posts the form and returns the trimmed body on HTTP 200. Any other status or any exception
	// gives an empty string, so callers cannot tell a failure from an empty reply.
	public String requestSerialNumber( String addr, String cardId, String reqId, String lossPass, String bankCode, String lostAccount, String lostAccountName )
	  throws Exception 
	{
		String res = "";
		HttpPost httpPost = new HttpPost( addr);

		List<NameValuePair> param = new ArrayList<NameValuePair>(1);
		param.add(new BasicNameValuePair("ID", reqId ));
		param.add(new BasicNameValuePair("UICC_ID", mUiccid ));
		param.add(new BasicNameValuePair("CARD_ID", cardId ));
		param.add(new BasicNameValuePair("USER_MDN", mMdn ));
		param.add(new BasicNameValuePair("BANK_CODE", bankCode ));
		param.add(new BasicNameValuePair("LOSS_PASSWD", lossPass ));
		param.add(new BasicNameValuePair("ACCOUNT_NUM",lostAccount ));
		param.add(new BasicNameValuePair("ACCOUNT_NAME",lostAccountName ));
		param.add(new BasicNameValuePair("USER_TELECOM", mAppTelecom ));
		
	
		// The form is encoded as EUC-KR, so the receiving side must decode that charset.
		httpPost.setEntity(new UrlEncodedFormEntity(param, "EUC-KR"));
		
		BasicHttpParams httpParams = new BasicHttpParams();
		// 60000 ms = 60 s, for both the connect and the read timeout.
		HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
		HttpConnectionParams.setSoTimeout(httpParams, 60000);
		// The retry handler set next allows 0 retries, so the POST is sent at most once.
		DefaultHttpClient httpclient = new DefaultHttpClient( httpParams );
		((AbstractHttpClient) httpclient).setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
        
		try 
		{
			HttpResponse reponse = httpclient.execute( httpPost );

			int statusCode = reponse.getStatusLine().getStatusCode();
			
			if( statusCode == 200 )
			{
				HttpEntity entity = reponse.getEntity();
		
		        if( entity != null )
		        	res = EntityUtils.toString( entity ).trim();

		
		        entity.consumeContent();
			}
			
			// The connection manager is shut down on both the success and the exception path, so
			// every call uses a fresh client.
			httpclient.getConnectionManager().shutdown();
		} 
		catch (Exception e) 
		{
			httpclient.getConnectionManager().shutdown();
		}
		
		return res;
	}
	
	
	// Same contract as requestSerialNumber: the trimmed body on HTTP 200, otherwise an empty
	// string.
	public String requestServiceLostAuthentication( String addr, String cardId, String reqId, String authPass, String authNumber )
	throws Exception 
	{
		String res = "";
		HttpPost httpPost = new HttpPost( addr);

		List<NameValuePair> param = new ArrayList<NameValuePair>(1);
		param.add(new BasicNameValuePair("ID", reqId ));
		param.add(new BasicNameValuePair("CARD_ID", cardId ));
		param.add(new BasicNameValuePair("LOSS_PASSWD", authPass ));
		param.add(new BasicNameValuePair("EMAIL_AUTH_NO", authNumber ));

		httpPost.setEntity(new UrlEncodedFormEntity(param, "EUC-KR"));
		
		BasicHttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 60000);
		HttpConnectionParams.setSoTimeout(httpParams, 60000);
		DefaultHttpClient httpclient = new DefaultHttpClient( httpParams );
		((AbstractHttpClient) httpclient).setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
        
		try 
		{
			HttpResponse reponse = httpclient.execute( httpPost );

			int statusCode = reponse.getStatusLine().getStatusCode();
			if( statusCode == 200 )
			{
				HttpEntity entity = reponse.getEntity();

		        if( entity != null )
		        {
		        	res = EntityUtils.toString(entity).trim();
		        }

		        entity.consumeContent();
			}
			
			httpclient.getConnectionManager().shutdown();
		} 
		catch (Exception e) 
		{
			httpclient.getConnectionManager().shutdown();
		}
		
		return res;
	}

	
	/*
	 * 분실신고 차감
	 * return : 성공여부
	 * exception : ZalbenixException, Exception
	 * */
	public int requestDeductBalanceByLostService( String ast_hash, String reqId )
	throws Exception
	{
		// Deducts by lost-card service in two server steps, KK1000 then KK1100, with unload() on
		// the chip in between. Until unload() runs, every failure releases the chip with
		// releaseUnloadChip. Returns 1 on success; every failure is an exception.
		if( !getCardInfo() )
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG );
		}
		
		if( !initUnload() ) throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG );

		int bal;
		try
		{
			bal = Integer.parseInt( mChipData.getBal_Ep(), 16 );
		}
		catch( Exception e )
		{
			releaseUnloadChip();
			throw e;
		}
		
		// 분실신고 차감 요청
		String[] requestData;
		
		try
		{
			String amount = "";
			// Same hex parse as bal, so the request amount always equals the full chip balance.
			// For example, "1388" gives 5000 for both.
			amount		  = String.valueOf( Integer.parseInt( mChipData.getBal_Ep(), 16 ) );
			
			requestData = new String[] {mChipData.getId_Ep(), mChipData.getId_Center(),
																   mSdf.format( System.currentTimeMillis() ), "" ,
																   "", "",
																   String.valueOf( bal ) , "0", 
																   String.valueOf( bal ), amount,
																   "0", mChipData.getAlg_Ep(),
																   mChipData.getNt_Ep(), mChipData.getR_Ep(), mChipData.getSign1(),
																   mChipData.getUsercode(), ast_hash, reqId, Constant.PADDING };
		}
		catch( Exception e )
		{
			releaseUnloadChip();
			throw e;
		}
		
		// Two attempts for the deduction request KK1000.
		nRetryCount = 2;
		RKK1001 rkk1001 = this.requestKK1000( requestData );
		
		// 서버에서 에러 리턴.
		if( !rkk1001.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) )
		{
			releaseUnloadChip();
			throw new ZalbenixException( Constant.ERROR_SERVER, rkk1001.getResCode(), rkk1001.getErrMsg());
		}
		
		if( !unload( rkk1001 ) )
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10011, Constant.ERROR_CE_10011_MSG );
		}
		
		// 차감 후 결과 전송
		String[] completeData;
		
		try
		{
			String amount  = "";
			// Balance read back from the USIM after unload. It fills both amount fields of the
			// completion.
			amount		   = String.valueOf( this.getZalbenixBalanceByUsim() ); // 차감 후 USIM 잔액
			
			completeData = new String[] {mChipData.getId_Ep(), mChipData.getId_Center(),
																   mSdf.format( System.currentTimeMillis() ), "" ,
																   "", "",
																   String.valueOf( bal ) , "0", 
																   String.valueOf( bal ), amount,
																   amount, mChipData.getAlg_Ep(),
																   "", mChipData.getNt_Ep(), mChipData.getR_Ep(), mChipData.getSign1(),
																   new String( rkk1001.getSamId() ), new String( rkk1001.getSamNt() ), new String( rkk1001.getSign2() ),
																   mChipData.getSign3(),  rkk1001.getManageCode(), reqId, Constant.PADDING };
		}
		catch( Exception e )
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10012, Constant.ERROR_CE_10012_MSG );
		}

		// Three attempts for the completion KK1100, which is sent after the chip has already been
		// unloaded.
		nRetryCount = 3;
		RecvPacket rkk1101 = this.requestKK1100( completeData );

		if( !rkk1101.getResCode().equals( Constant.NET_RESPONSE_CODE_OK ) )
		{
			throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10012, Constant.ERROR_CE_10012_MSG );
		}
		else
		{
			// The only return value; all failures are reported as exceptions.
			return 1;
		}
		
	}
	
	/**
	 * @category chipcard finalize
	 */
	public void finalizeChipManager() {
		// Accepts a null manager and ignores errors from release, so it can be called more than
		// once.
		try {			
			if (null != mChipManager) {
				mChipManager.release();

			}
		} catch (Exception e) {
		}

	}
	
	/*
	 * 선불카드(보유한도 정보) 정보 가져오기
	 * return : jsonData
	 * exception : ZalbenixException, Exception
	 */
	public String getAmountLimit() throws Exception {
		nRetryCount = 2;

		if (!getCardInfo())
			throw new ZalbenixException(Constant.ERROR_API,
					Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		
		requestGG4400(new String[] {
				mSdf.format(System.currentTimeMillis()), mChipData.getId_Ep(),
				Common.AFFILIATES_KEY, "2", Constant.PADDING });

		// requestGG4400 either sets rgg4401 or throws CE_10408, so rgg4401 is set when checked
		// here.
		if (!rgg4401.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_API, rgg4401.getResCode(),
					rgg4401.getErrMsg());
		} else {
			return rgg4401.getJsonData();	
		}
	}
	
	
	/*
	 * 선불카드(보유한도 정보) 정보 가져오기
	 * return : RecvPacket
	 * exception : ZalbenixException, Exception
	 * */
	private RecvPacket requestGG4400( String[] sendData )
	throws Exception
	{
	  mRecvPacket = null;

	  try 
	  {
		  byte[] sendBytes = this.mPacket.createPacket( this.mAppGubun, this.mAppVersion, this.mAppPlatform, this.mAppMarket, 
					  				        	   this.mAppTelecom, this.mMdn, this.mUiccid, "GG", 4400,
					  				        	   this.mHeadertype, sendData );
		  this.mPacketTransactor.openSocket( mContext );
		  byte[] recvBytes = this.mPacketTransactor.transactPacket( sendBytes );
		  mRecvPacket = new RecvPacket();
		  mRecvPacket.setRecvBody( recvBytes );
		  // The same reply bytes are parsed twice: mRecvPacket is returned, while rgg4401 is what
		  // getAmountLimit reads.
		  rgg4401 = new RGG4401();
		  rgg4401.setRecvBody(recvBytes);
		   
		  this.mPacketTransactor.releaseSocket();
	  } 
	  catch ( Exception e ) 
	  {
		  this.mPacketTransactor.releaseSocket();
		  if( --nRetryCount > 0 )
		  {
			  mRecvPacket = requestGG4400( sendData );
		  }
		  else 
		  {
			  throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG  );
		  }
	  }
		 
	  return mRecvPacket;
	}
	
	/*
	 * 결제 API
	 * return : jsonData
	 * exception : ZalbenixException, Exception
	 * 
	 * */
	public String getAmountFromPaykey(String requestApi, String pkdeDcd, String orderNo) throws Exception {
		nRetryCount = 2;
		
		if (!getCardInfo())
			throw new ZalbenixException(Constant.ERROR_API,
					Constant.ERROR_CE_10017, Constant.ERROR_CE_10017_MSG);
		
		int balanceFromUSIM;
		// The current USIM balance goes into the AF3100 request as decimal text.
		balanceFromUSIM = getBalanceByUsim();
				
		// 결제API
		requestAF3100( new String[] { mChipData.getId_Ep(),
				requestApi, Common.AFFILIATES_KEY, Common.PAY_METHOD_CODE, pkdeDcd,
				orderNo, String.valueOf( balanceFromUSIM ), Constant.PADDING});
		
		// 오류 처리
		if (!raf3101.getResCode().equals(Constant.NET_RESPONSE_CODE_OK)) {
			throw new ZalbenixException(Constant.ERROR_API, raf3101.getResCode(),
					raf3101.getErrMsg());
		} else {
			return raf3101.getJsonData();	
		}
	}
	/*
	 * 결제 API
	 * return : RecvPacket
	 * exception : ZalbenixException, Exception
	 * */
	private RecvPacket requestAF3100( String[] sendData )
	throws Exception
	{
	  mRecvPacket = null;

	  try 
	  {
		  byte[] sendBytes = this.mPacket.createPacket( this.mAppGubun, this.mAppVersion, this.mAppPlatform, this.mAppMarket, 
					  				        	   this.mAppTelecom, this.mMdn, this.mUiccid, "AF", 3100,
					  				        	   this.mHeadertype, sendData );
		  this.mPacketTransactor.openSocket( mContext );
		  byte[] recvBytes = this.mPacketTransactor.transactPacket( sendBytes );
		  mRecvPacket = new RecvPacket();
		  mRecvPacket.setRecvBody( recvBytes );
		  // The same reply bytes are parsed twice: mRecvPacket is returned, while raf3101 is what
		  // getAmountFromPaykey reads.
		  raf3101 = new RAF3101();
		  raf3101.setRecvBody(recvBytes);
		   
		  this.mPacketTransactor.releaseSocket();
	  } 
	  catch ( Exception e ) 
	  {
		  this.mPacketTransactor.releaseSocket();
		  if( --nRetryCount > 0 )
		  {
			  mRecvPacket = requestAF3100( sendData );
		  }
		  else 
		  {
			  throw new ZalbenixException( Constant.ERROR_API, Constant.ERROR_CE_10408, Constant.ERROR_CE_10408_MSG  );
		  }
	  }
		 
	  return mRecvPacket;
	}

	public boolean compareUserCode(String serverUserCode) throws Exception{
		boolean comparisonResult = true;
		// The server user code is mapped through mUserCode_HashTable, then compared with element 1
		// of getZalbenixIntegratedInfo().
		String serverCode = mUserCode_HashTable.get(serverUserCode);
		Log.d("JEH","serverCode = " + serverCode + " , serverUserCode = " + serverUserCode);
		String cardCode = getZalbenixIntegratedInfo()[1];
		if(serverCode.equals(cardCode)) {
			return comparisonResult;
		}else{
			return false;
		}
	}





	//========== AsyncTask ==========
	public class HttpPostAsyncTask extends AsyncTask<HttpRequestBase, Void, Long>
	{
		/**
		 * Private constructor, so only ZalbenixTransactor can create instances.
		 */
		private HttpPostAsyncTask()
		{
		}

		/**
		 * Runs the request with 5-second connect and read timeouts. The reply body is read and
		 * dropped, exceptions are ignored, and the result is always 0.
		 */
		@Override
		protected Long doInBackground(HttpRequestBase... params) 
		{
			long result = 0;
			
			if( params[0] != null )
			{
				try
				{	
					BasicHttpParams httpParams = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParams, 5000);
					HttpConnectionParams.setSoTimeout(httpParams, 5000);
					DefaultHttpClient httpclient = new DefaultHttpClient( httpParams );
			        
					HttpResponse response = httpclient.execute( params[0] );
					
					int statusCode = response.getStatusLine().getStatusCode();
					if( statusCode == 200 )
					{
						HttpEntity entity = response.getEntity();
						
				        if (entity != null)
				        {
				        	EntityUtils.toString(entity).trim();
				        }

				        entity.consumeContent();
					}
					
					httpclient.getConnectionManager().shutdown();
				}
				catch ( Exception e )
				{
				}
			}
			
			return result;
		}
	}
	
	 

}
