/*
 * Checks whether this device can use the USIM-based service. The constructor first confirms three
 * runtime permissions through isPermission and throws if any is missing, then builds a
 * UsimCheckTransactor from the telecom code. isUsimCheck and isUsimTotalCheck both hand off to
 * that transactor; isUsimTotalCheck first screens SIM presence and network type on the device and
 * maps those failures to negative codes. isNfcSupportCheck reads the NFC adapter state, and
 * getSupportedDevice fetches a per-model lookup over HTTP and returns the body as one string.
 */
package com.mideren.zalbenix;

import android.content.Context;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.telephony.TelephonyManager;

import com.mideren.zalbenix.processor.UsimCheckTransactor;
import com.mideren.zalbenix.support.Constant;
import com.mideren.zalbenix.support.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * USIM 기능 지원여부를 DM서버에게 요청하여 return 하는 클래스
 *
 */
public class ZalbenixUsimCheck  {
	Context mContext;
	UsimCheckTransactor mTransactor;
	
	/**
	 * isPermission checks these three permissions, and all of them must be granted for
	 * construction to succeed.
	 */
	static final String PERMISSION_LIST_START_APP[] = {"android.permission.READ_PHONE_STATE","android.permission.ACCESS_NETWORK_STATE","android.permission.INTERNET"};

	/**
	 * ZalbenixUsimCheck 클래스의 생성자
	 *
	 * @param context
	 *            mcontext 클래스
	 * @throws ZalbenixException
	 *             Exception
	 */
	public ZalbenixUsimCheck(Context context) throws ZalbenixException {
		mContext = context;
		
		try {
			// A denied permission returns false here and a failure inside the check throws, but
			// both end in the same error code, so callers see one exception either way.
			if(!isPermission(context)) {
				throw new ZalbenixException(Constant.ERROR_API,
						Constant.ERROR_CE_10405,
						Constant.ERROR_CE_10405_MSG);
			}
		} catch (ZalbenixException e) {
			throw e;
		}
		
		
		// The transactor is created only after the permission check passes, and the telecom code
		// is turned into a String by concatenation with an empty string.
		mTransactor = new UsimCheckTransactor(
				mContext,""+Utility.getTelecomCode(context));
	}

	/**
	 * NFC 지원 및 활성화 여부 리턴
	 *
	 * @param ctx
	 * @return NFC 사용 가능 여부
	 */
	public boolean isNfcSupportCheck(Context ctx) {
		NfcAdapter nfcAdapter = ((NfcManager)ctx.getSystemService(Context.NFC_SERVICE))
				.getDefaultAdapter();
		// A null adapter means the device has no NFC hardware; an adapter that is present but
		// switched off also gives false.
		if(nfcAdapter == null || !nfcAdapter.isEnabled()) 
			return false;
		return true;
	}

	/**
	 * USIM Flag 여부 리턴
	 * 오류 발생시 "E"
	 * @param 없음
	 * @return USIM Flag
	 */
	public String isUsimCheck() {
		try {
			// Any exception from the transactor is printed and turned into the "E" flag instead of
			// propagating.
			return mTransactor.getOtaPossibleOld();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "E";
	}

	/**
	 * USIM OTA Flag 판단 여부 리턴
	 * -1:시스템에러/-2:USIM 미장착/-3:네트워크 미장착
	 * 
	 * @param 없음
	 * @return OTA Flag
	 */
	public int isUsimTotalCheck() {
		TelephonyManager tm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		
		// The checks run in order, so a device with neither a SIM nor a network reports -2, not
		// -3.
		if(tm.getSimState()==TelephonyManager.SIM_STATE_ABSENT) {
			return -2;
		}
		
		if(tm.getNetworkType()==TelephonyManager.NETWORK_TYPE_UNKNOWN) {
			return -3;
		}
		
		try {
			// This is reached only when a SIM is present and the network type is known; any
			// exception from the transactor falls through to -1.
			return mTransactor.getOtaPossible();
		} catch (ZalbenixException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Returns false when any permission is denied. It throws ZalbenixException only when the check
	 * itself raises an exception.
	 */
	public static boolean isPermission(Context context) throws ZalbenixException {
		boolean ret = false;
		
		int err_cnt = 0;
		try {
			for(int i=0;i<PERMISSION_LIST_START_APP.length;i++) {
				
				int check = context.checkCallingOrSelfPermission(PERMISSION_LIST_START_APP[i]);
				if( check != PackageManager.PERMISSION_GRANTED) {
					err_cnt++;
				}
			}
			
			// err_cnt counts the denied permissions; for example, two of three denied gives 2 and
			// a result of false.
			if(err_cnt <= 0) {
				ret = true;
			}else {
				ret = false;
			}
		} catch (Exception e) {
			throw new ZalbenixException(Constant.ERROR_API, Constant.ERROR_CE_10405,
					Constant.ERROR_CE_10405_MSG);
		}
		
		return ret;
	}

	public String getSupportedDevice(String model) {
		String r = "E";

		try {
		  URL url2 = new URL("http://mv.service.example/m2/mv/CBWhiteListInfo.jsp?model="+model+"&services=zalbenix");
		  HttpURLConnection con = (HttpURLConnection) url2.openConnection(); 

		  if (con != null) {

	          con.setRequestMethod("GET");
	          con.setReadTimeout(10000); 
	          con.setConnectTimeout(10000); 
	          con.setDoInput(true); 
	      }

	      int resp = con.getResponseCode();

	      // Only a 200 status returns the body; any other status disconnects and returns "E", as
	      // does any exception.
	      if (resp == HttpURLConnection.HTTP_OK) {
	          InputStream is = con.getInputStream();
	          try {
	              // The finally block closes the stream and disconnects after the body has been
	              // read into a String.
	              return getStringFromInputStream(is);
	          } finally {
	              try {
	                  is.close();
	              } catch (IOException ignored) {
	              }
	              con.disconnect();
	          }
	      }
	      con.disconnect();

		} catch (Exception e) {
		  e.printStackTrace();
		  r = "E";
		}

		return r;
	}

	private String getStringFromInputStream(InputStream inputStream) {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line = null;
        try {
            // readLine drops line terminators, so a multi-line body comes back joined, for example
            // "A\nB" becomes "AB".
            while((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read error discards any lines already read and returns an empty string.
            return "";
        }
        return stringBuilder.toString();
    }
}
