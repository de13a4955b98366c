/*
 * Emulates a contactless payment card by answering command APDUs from a terminal.
 * processCommandApdu dispatches on the instruction byte to SELECT, GET PROCESSING OPTIONS, READ
 * RECORD, GET DATA and GENERATE AC handlers, and each returns response data followed by a two-byte
 * status word. The card data these handlers serve is loaded by setAppletTransData and dropped by
 * clearApplet; until it is loaded, most handlers answer SW_DATA_NOT_USABLE. A lifeCycle byte
 * records how far the terminal dialogue has progressed, and checkPaymentDataSet reports it
 * together with a bitmap of the loaded items. A weakly held PaymentApi receives the transaction
 * details after a successful GENERATE AC, and its cancel() is called with every status-only
 * response.
 */
package unnamed;

import static unnamed.HceConstants.SW_FILE_NOT_FOUND;
import static unnamed.HceConstants.PAN_BYTES;
import static unnamed.HceConstants.PPSE_NAME;
import static unnamed.HceConstants.SW_INS_NOT_SUPPORTED;
import static unnamed.HceConstants.SW_INCORRECT_P1P2;
import static unnamed.HceConstants.SW_DATA_NOT_FOUND;
import static unnamed.HceConstants.SW_NO_ERROR;
import static unnamed.HceConstants.HEADER_BYTES;
import static unnamed.HceConstants.SW_CLA_NOT_SUPPORTED;
import static unnamed.HceConstants.SW_DATA_NOT_USABLE;
import static unnamed.HceConstants.SW_MORE_DATA;
import static unnamed.HceConstants.PAYMENT_AID;
import static unnamed.HceConstants.SW_6296;

import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HceApplet {

	/**
	 * Steps advance as SELECT of the PPSE (1), SELECT of the payment AID (2), GPO (3) and GENERATE
	 * AC (4); most rejected commands drop back to 0.
	 */
	private static final byte LIFECYCLE_INIT = 0;
	private static final byte LIFECYCLE_STEP1 = 1;
	private static final byte LIFECYCLE_STEP2 = 2;
	private static final byte LIFECYCLE_STEP3 = 3;
	private static final byte LIFECYCLE_STEP4 = 4;

	// Maximum chunk size of a GET DATA response
	private static final int PAYLOAD = 250;

	/**
	 * Created lazily by getInstance, so every caller shares one applet and its loaded card data.
	 */
	private static HceApplet instance; // Singleton Object
	static Object[] scratch;
	public static boolean enabled = false;

	/**
	 * Only logged during GENERATE AC; clearApplet resets it to zero and no other assignment
	 * appears here.
	 */
	private byte cvn;
	/**
	 * Loaded from iad[9] by setAppletTransData, then ANDed with the terminal's byte during GPO.
	 */
	private byte cupMask; 		// IAD byte #10, GPO Response 에서 사용
	/**
	 * It is also written into the GPO response at index 20.
	 */
	private byte cupResult; 	// cupMask & POS의 CUP 값, AC 응답의 IAD에 사용

	/**
	 * Template 70 built from the track 2 data in setAppletTransData; served by READ RECORD for SFI
	 * 1, record 1.
	 */
	private byte[] sfi1Record;
	private byte[] sfi2Record;
	private byte[] authKey; 			// Generate AC cryptogram 의 MAC key
	private byte[] atc; 				// 2byte
	private byte[] cvr; 				// Card Verification Results (6 byte, IAD에서 추출)
	/**
	 * Served by GET DATA 5F43 in PAYLOAD-sized pages, and pageIndex selects the page.
	 */
	private byte[] largeData;
	/**
	 * Served whole by GET DATA DF61; while it is null that tag answers SW_6296 instead of
	 * SW_DATA_NOT_USABLE.
	 */
	private byte[] extraData;
	/**
	 * Read only by checkPaymentDataSet (bit 0x200) and nulled by clearApplet.
	 */
	private byte[] sessionKey;
	private byte[] iad; 				// Issuer Application Data
	private byte[] aip;      	// GPO 응답의 tag 82 값, Generate Cryptogram에 사용
	private byte[] ppseResponse;  		// Applet PPSE 정보 저장공간
	private byte[] appletResponse;	 	// Applet 정보 저장공간
	private byte[] gpoResponse;         // GPO Resp
	/**
	 * pageIndex is the next 5F43 page and is reset to 0 by each SELECT; lifeCycle holds one of the
	 * LIFECYCLE_ values.
	 */
	private byte pageIndex, lifeCycle;   
	private boolean cleared;

	/**
	 * Weak, so the applet does not keep the PaymentApi alive. It is null before setPayCallback and
	 * after clearPayCallback, and every use then throws a NullPointerException that the caller
	 * catches and logs.
	 */
	private WeakReference<PaymentApi> payCallback;

	/**
	 * instance.getClass() throws NullPointerException while instance is null, and the catch builds
	 * the object. Synchronization keeps two first callers from creating two applets.
	 */
	public static synchronized HceApplet getInstance() {
		try {
			instance.getClass();
		} catch(NullPointerException e) {
			instance = new HceApplet();
		}

		return instance;
	}

	/**
	 * Leaves payCallback null, so status-only responses log a caught NullPointerException until
	 * setPayCallback is called.
	 */
	private HceApplet() {
		HceLog.info("HCEApplet", "new Applet");
		scratch = new Object[32];
		payCallback = null;
	}

	/**
	 * Expects a five-byte header (CLA INS P1 P2 Lc) followed by Lc data bytes. Shorter input is
	 * answered with SW_INS_NOT_SUPPORTED and resets the life cycle. Every path returns a new array
	 * ending in a two-byte status word.
	 */
	public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
		HceLog.info("HCEApplet", "processCommandApdu IN : " + HceLog.toHex(commandApdu));
		byte[] responseApdu = null;
		// Holds one GET DATA 5F43 page; PAYLOAD bytes is exactly one full page.
		byte[] bTempArray = new byte[PAYLOAD];
		short p1_p2;
		if (commandApdu == null || commandApdu.length < 5) {
			responseApdu = setSw12(SW_INS_NOT_SUPPORTED);
			setLifeCycle(LIFECYCLE_INIT);
			HceLog.info("HCEApplet", "processCommandApdu OUT : " + HceLog.toHex(responseApdu));
			HceLog.flush();
			return responseApdu;
		}
		TlvUtil.readShort(commandApdu, 0);
		byte CLA = commandApdu[0];
		byte INS = commandApdu[1];
		byte P1 = commandApdu[2];
		byte P2 = commandApdu[3];
		// P1 is the high byte and P2 the low byte, so P1=0x9F and P2=0x36 give 0x9F36, the value
		// GET DATA compares against.
		p1_p2 = TlvUtil.readShort(commandApdu, (short) 2);  
		// Java bytes are signed, so an Lc above 127 reads as negative, and hasCommandData rejects
		// it.
		byte bLc = commandApdu[4];
		switch (INS) {
			case (byte) 0xa4: // SELECT  
				HceLog.info("HCEApplet", "CLA_INS_SELECT");
				// SELECT needs its name in the data field; an Lc claiming more bytes than the
				// command carries is rejected before copying.
				if (!hasCommandData(commandApdu, bLc)) {
					responseApdu = setSw12(SW_INS_NOT_SUPPORTED);
					setLifeCycle(LIFECYCLE_INIT);
					break;
				}
				byte[] abDirectorySetApdu = new byte[bLc];
				TlvUtil.copyBytes(commandApdu, (short) 5, abDirectorySetApdu, (short) 0, bLc);   
				// Only the first PPSE_NAME.length bytes are compared, so a longer name that starts
				// with PPSE_NAME still matches.
				if (abDirectorySetApdu.length >= PPSE_NAME.length
						&& TlvUtil.regionMatches( PPSE_NAME, 0, abDirectorySetApdu, 0, PPSE_NAME.length)) {
					if (ppseResponse == null) {
						responseApdu = setSw12(SW_DATA_NOT_USABLE);
						setLifeCycle(LIFECYCLE_INIT);
					} else {
						responseApdu = setResponseData(ppseResponse, (short) 0,(short) ppseResponse.length, SW_NO_ERROR);
						setLifeCycle(LIFECYCLE_STEP1);
						pageIndex = 0;
					}
				} else if (abDirectorySetApdu.length >= PAYMENT_AID.length
						&& TlvUtil.regionMatches(PAYMENT_AID, 0, abDirectorySetApdu, 0,
						PAYMENT_AID.length)) {
					HceLog.info("HCEApplet", "AID_KSAPPLET");
					if (appletResponse == null) {
						responseApdu = setSw12(SW_DATA_NOT_USABLE);
						setLifeCycle(LIFECYCLE_INIT);
					} else {
						responseApdu = setResponseData(appletResponse, (short) 0,(short) appletResponse.length, SW_NO_ERROR);
						setLifeCycle(LIFECYCLE_STEP2);
						pageIndex = 0;
					}
				} else {
					HceLog.info("HCEApplet", "else");
					responseApdu = setSw12(SW_FILE_NOT_FOUND);
					pageIndex = 0;
				}
				break;
			case (byte) 0xa8: // GET PROCESSING OPTIONS
				HceLog.info("HCEApplet", "CLA_INS_GET_PROC_OPTS");
				// GPO requires CLA 0x80, P1P2 of zero and at least nine bytes, because the CUP
				// byte is read from commandApdu[8], the fourth data byte.
				if (CLA != (byte) 0x80) {
					responseApdu = setSw12(SW_CLA_NOT_SUPPORTED);
					setLifeCycle(LIFECYCLE_INIT);
				} else if (p1_p2 != (short) 0) { 
					HceLog.info("HCEApplet", "CLA_INS_GET_PROC_OPTS : p1_p2 != (short)0");
					responseApdu = setSw12(SW_INCORRECT_P1P2);
					setLifeCycle(LIFECYCLE_INIT);
				} else if (commandApdu.length < 9) {
					responseApdu = setSw12(SW_INS_NOT_SUPPORTED);
					setLifeCycle(LIFECYCLE_INIT);
				} else if (gpoResponse == null) {
					responseApdu = setSw12(SW_DATA_NOT_USABLE);
					setLifeCycle(LIFECYCLE_INIT);
				} else {
					HceLog.info("HCEApplet", "bCUP : " + HceLog.byteToHex(commandApdu[8]));
					// Example: cupMask 0x0C and terminal byte 0x0A give cupResult 0x08.
					// makeAcResponse also uses this value later.
					cupResult = (byte)(cupMask & commandApdu[8]);    //POS에서 수신한 CUP 값을 비트단위의 AND연산수행
					HceLog.info("HCEApplet", "bResGPOCUP : " + HceLog.byteToHex(cupResult));
					byte[] abGpoResponse = makeGpoResponse(cupResult);      //GPO응답
					if (abGpoResponse == null) {
						responseApdu = setSw12(SW_DATA_NOT_USABLE);
						setLifeCycle(LIFECYCLE_INIT);
					} else {
						responseApdu = setResponseData(abGpoResponse, (short) 0,(short) abGpoResponse.length, SW_NO_ERROR);
						setLifeCycle(LIFECYCLE_STEP3);
					}
				}
				break;
			case (byte) 0xb2: // READ RECORD
				HceLog.info("HCEApplet", "CLA_INS_READ_RECORD");
				if (CLA != (byte) 0x00) {
					responseApdu = setSw12(SW_CLA_NOT_SUPPORTED);
					setLifeCycle(LIFECYCLE_INIT);
				} else {
					// The SFI is the top five bits of P2, e.g. P2=0x0C gives 1 and P2=0x14 gives
					// 2. P1 is the record number, and only record 1 of each file is served. A
					// wrong SFI or record leaves the life cycle unchanged.
					short sfi = (short) ((P2 >> 3) & 0x1f);
					if ((byte)sfi == 0x01 && P1 == (byte) 0x01) {
						if (sfi1Record == null) {
							responseApdu = setSw12(SW_DATA_NOT_USABLE);
							setLifeCycle(LIFECYCLE_INIT);
						} else {
							responseApdu = setResponseData(sfi1Record, (short) 0,(short) sfi1Record.length, SW_NO_ERROR);
						}
					} else if ((byte)sfi == 0x02 && P1 == (byte) 0x01) {
						if (sfi2Record == null) {
							responseApdu = setSw12(SW_DATA_NOT_USABLE);
							setLifeCycle(LIFECYCLE_INIT);
						} else {
							responseApdu = setResponseData(sfi2Record, (short) 0,(short) sfi2Record.length, SW_NO_ERROR);
						}
					} else {
						responseApdu = setSw12(SW_INCORRECT_P1P2);
					}
				}
				break;
			case (byte) 0xca: // GET DATA
				HceLog.info("HCEApplet", "CLA_INS_GET_DATA");
				if (CLA != (byte) 0x80) {
					responseApdu = setSw12(SW_CLA_NOT_SUPPORTED);
					setLifeCycle(LIFECYCLE_INIT);
				} else {
					// 9F7D answers with the constant HEADER_BYTES; none of the GET DATA branches
					// change the life cycle.
					if ( ( p1_p2 ) == (short) 0x9F7D ) {
						responseApdu = setResponseData(HEADER_BYTES, (short) 0,(short) HEADER_BYTES.length, SW_NO_ERROR);
					} 
					else if ( ( p1_p2 ) == (short) 0x9F36 ) {   // ATC 응답
						if (atc == null) {
							responseApdu = setSw12(SW_DATA_NOT_USABLE);
						} else {
							responseApdu = setResponseData(atc, (short) 0,(short) atc.length, SW_NO_ERROR);
						}
					} 
					else if ( ( p1_p2 ) == (short) 0x5F43 ) { // 큰 데이터를 PAYLOAD 단위로 분할 응답
						if (largeData == null) {
							responseApdu = setSw12(SW_DATA_NOT_USABLE);
						} else {
							// Example with 600 bytes: page 0 ends at 250 < 600 and sends bytes
							// 0–249 with SW_MORE_DATA; page 1 sends 250–499; page 2 ends at 750,
							// so the remaining 100 bytes go with SW_NO_ERROR. pageIndex is not
							// advanced on the last page, so repeating the command resends it.
							int large_offset = (pageIndex * PAYLOAD);
							int end = (short) (pageIndex + 1) * PAYLOAD;
							if (end < largeData.length) {
								TlvUtil.copyBytes(largeData, (short) large_offset, bTempArray, (short) 0, (short) PAYLOAD);
								responseApdu = setResponseData(bTempArray, (short) 0,(short) PAYLOAD, SW_MORE_DATA);
								pageIndex++;
							} else {  
								// With exactly 500 bytes, page 1 ends at 500, which is not below
								// the length, so this branch sends the last 250 bytes with
								// SW_NO_ERROR.
								short sLarge_remain_len = (short) (largeData.length - large_offset);
								TlvUtil.copyBytes(largeData, (short) large_offset, bTempArray, (short) 0, (short) sLarge_remain_len);
								responseApdu = setResponseData(bTempArray, (short) 0,(short) sLarge_remain_len, SW_NO_ERROR);
							}
						}
					} 
					else if ( ( p1_p2 ) == (short) 0xDF61 ) {
						if (extraData == null) {
							responseApdu = setSw12(SW_6296);
						} else {
							responseApdu = setResponseData(extraData, (short) 0,(short) extraData.length, SW_NO_ERROR);
						}
					} 
					else {
						responseApdu = setSw12(SW_DATA_NOT_FOUND);
					}
				}
				break;
			case (byte) 0xae: // GenerateAC 
				HceLog.info("HCEApplet", "CLA_INS_GENERATEAC");
				// GENERATE AC requires P1P2 0x8000 and at least 18 data bytes, since bytes 4–17
				// are read below for the payment details.
				if (p1_p2 != (short) 0x8000) {
					responseApdu = setSw12(SW_INCORRECT_P1P2);
					setLifeCycle(LIFECYCLE_INIT);
				} else if (!hasCommandData(commandApdu, bLc) || bLc < 18) {
					responseApdu = setSw12(SW_INS_NOT_SUPPORTED);
					setLifeCycle(LIFECYCLE_INIT);
				} else {
					byte[] abGacApdu = new byte[bLc];   //QPOS가 보낸 GenAC에 대하여 Cryptogram을 만들기 위해 정보수집
					TlvUtil.copyBytes(commandApdu, (short) 5, abGacApdu, (short) 0, bLc);

					if (iad == null) {
						responseApdu = setSw12(SW_DATA_NOT_USABLE);
						setLifeCycle(LIFECYCLE_INIT);
					} else {
						HceLog.info("HCEApplet", "bCVN : " + HceLog.byteToHex(cvn));

						// The cryptogram covers the command data, aip, atc and cvr, keyed with
						// authKey. It is placed under tag 9F26 with its own length.
						byte[] abGenAcResponse = makeAcResponse(generateCryptogram(abGacApdu, authKey));
						if (abGenAcResponse == null) {
							responseApdu = setSw12(SW_DATA_NOT_USABLE);
						} else {
							responseApdu = setResponseData(abGenAcResponse, (short) 0,(short) abGenAcResponse.length, SW_NO_ERROR);
							setLifeCycle(LIFECYCLE_STEP4);
							// GenerateAC명령에 대하여 응답성공시 UI를 통하여 결제데이터를 전달
							if (abGenAcResponse.length > 2) {
								byte[] strabAmount = new byte[6];
								byte[] strabTranDate = new byte[3];
								byte[] strabTerminalCountryCode = new byte[2];
								byte[] strabTranCurrencyCode = new byte[2];
								// Data offsets: amount in bytes 4–9, date in 10–12, country code
								// in 14–15, currency code in 16–17; byte 13 is not read.
								TlvUtil.copyBytes(abGacApdu, (short) 4, strabAmount, (short) 0, (short) 6);  //abAmount
								TlvUtil.copyBytes(abGacApdu, (short) 10, strabTranDate, (short) 0, (short) 3);  //abTrasactionDate
								TlvUtil.copyBytes(abGacApdu, (short) 14, strabTerminalCountryCode, (short) 0, (short) 2);  //abTerminalCountryCode
								TlvUtil.copyBytes(abGacApdu, (short) 16, strabTranCurrencyCode, (short) 0, (short) 2);  //abTranCurrencyCode

								HceLog.debug("HCEApplet", "abAmount " + TlvUtil.bytesToHex(strabAmount, (short) 0, (short) strabAmount.length, ""));
								HceLog.debug("HCEApplet", "abTrasactionDate " + TlvUtil.bytesToHex(strabTranDate, (short) 0, (short) strabTranDate.length, ""));
								HceLog.debug("HCEApplet", "abTerminalCountryCode " + TlvUtil.bytesToHex(strabTerminalCountryCode, (short) 0, (short) strabTerminalCountryCode.length, ""));
								HceLog.debug("HCEApplet", "abTranCurrencyCode " + TlvUtil.bytesToHex(strabTranCurrencyCode, (short) 0, (short) strabTranCurrencyCode.length, ""));

								try{
									PaymentApi tmpService = payCallback.get();
									// instanceof is false for null, so no callback is made once
									// the PaymentApi has been garbage-collected.
									if ( tmpService instanceof PaymentApi) {				
										Object[] payData = new Object[4];
										String strAmount  = TlvUtil.bytesToHex(strabAmount, (short) 0, (short) strabAmount.length, "");   //금액
										String strTranDate = TlvUtil.bytesToHex(strabTranDate, (short) 0, (short) strabTranDate.length, "");   //날짜
										String strCountryCode  = TlvUtil.bytesToHex(strabTerminalCountryCode, (short) 0, (short) strabTerminalCountryCode.length, "");   //국가코드
										String strCurrencyCode  = TlvUtil.bytesToHex(strabTranCurrencyCode, (short) 0, (short) strabTranCurrencyCode.length, "");   //단말코드
											
										// Each field's hex text is parsed as a decimal integer,
										// which drops leading zeros: bytes 00 00 00 01 23 45
										// become "000000012345", then "12345". A field with a
										// digit A–F, or an amount above Integer.MAX_VALUE, throws
										// NumberFormatException; it is caught below, and onSuccess
										// is then skipped.
										HceLog.info("HCEApplet", "금액 : " + Integer.valueOf(strAmount));
										HceLog.info("HCEApplet", "국가코드 : " + Integer.valueOf (strCountryCode));
										HceLog.info("HCEApplet", "단말코드 : " + Integer.valueOf (strCurrencyCode));
										
										PaymentApi paymentApi = payCallback.get();
										payData[0] = Integer.valueOf (strAmount).toString();
										payData[1] = strTranDate;
										payData[2] = Integer.valueOf (strCountryCode).toString();
										payData[3] = Integer.valueOf (strCurrencyCode).toString();
										// The callback gets four strings: amount, raw date hex,
										// country code and currency code.
										paymentApi.onSuccess(payData);
									}
								} catch(NullPointerException e) {
									e.printStackTrace();
									HceLog.error("Exception", "Applet:mWeakReference : NullPointerException");
								} catch(NumberFormatException e) {
									e.printStackTrace();
									HceLog.error("Exception", "Applet:mWeakReference : NumberFormatException");
								} catch(Exception e) {
									e.printStackTrace();
									HceLog.error("Exception", "Applet:mWeakReference");
								}
							} else {
								responseApdu = setSw12(SW_INS_NOT_SUPPORTED);
								setLifeCycle(LIFECYCLE_INIT);
							}
						}
					}
				}
				break;
			default: /* Exceptional ApduCommand */
				responseApdu = setSw12(SW_INS_NOT_SUPPORTED);
				setLifeCycle(LIFECYCLE_INIT);
		}

		HceLog.info("HCEApplet", "processCommandApdu OUT length : " + (responseApdu == null ? 0 : responseApdu.length));
		HceLog.flush();
		return responseApdu;
	}

	/**
	 * Example: a 12-byte APDU passes with Lc 7 (5+7 bytes) but fails with Lc 8.
	 */
	private static boolean hasCommandData(byte[] apdu, byte lc) {
		return lc >= 0 && apdu.length - 5 >= lc;
	}

	/**
	 * The result has length+2 bytes: the requested slice followed by the first two bytes of sw12,
	 * e.g. 10 data bytes give 12.
	 */
	public byte[] setResponseData(byte[] srcArray, short offset, short length, byte[] sw12) {
		HceLog.info("HCEApplet", "setResponseData");
		byte[] responeData = new byte[length + 2];
		TlvUtil.copyBytes(srcArray, offset, responeData, (short) 0, length);
		TlvUtil.copyBytes(sw12, (short) 0, responeData, length, (short) 2);
		return responeData;
	}

	/**
	 * Returns a copy of the first two status bytes. Each call also notifies the PaymentApi through
	 * cancel(), including the call from generateCryptogram. Callback failures are logged and never
	 * stop the response.
	 */
	public byte[] setSw12(byte[] sw12) {
		HceLog.info("HCEApplet", "setSW12");
		byte[] responseSweData = new byte[2];
		TlvUtil.copyBytes(sw12, (short) 0, responseSweData, (short) 0, (short) 2);
		try {
			PaymentApi tmpService = payCallback.get();
			if ( tmpService instanceof PaymentApi) {
				payCallback.get().cancel();
			}
		} catch(NullPointerException e) {
			e.printStackTrace();
			HceLog.error("Exception", "Applet:mWeakReference : NullPointerException");
		} catch(Exception e) {
			e.printStackTrace();
			HceLog.error("Exception", "Applet:mWeakReference");
		}
		return responseSweData;
	}


	// One bit per stored data item; the top four bits encode the life cycle
	public int checkPaymentDataSet() {
		HceLog.info("HCEApplet", "checkPaymentDataSet");
		int res = 0;
		if ((this.ppseResponse != null) && (this.ppseResponse.length > 0)
				&& !TlvUtil.isAllZero(this.ppseResponse)) {
			res |= 0x1;
		} else {
			res &= ~0x1;
		}

		if ((appletResponse != null) && (appletResponse.length > 0)
				&& !TlvUtil.isAllZero(appletResponse)) {
			res |= 0x2;
		} else {
			res &= ~0x2;
		}

		if ((this.gpoResponse != null) && (this.gpoResponse.length > 0)
				&& !TlvUtil.isAllZero(this.gpoResponse)) {
			res |= 0x4;
		} else {
			res &= ~0x4;
		}

		if ((this.sfi1Record != null) && (this.sfi1Record.length > 0)
				&& !TlvUtil.isAllZero(this.sfi1Record)) {
			res |= 0x8;
		} else {
			res &= ~0x8;
		}

		if ((this.sfi2Record != null) && (this.sfi2Record.length > 0)
				&& !TlvUtil.isAllZero(this.sfi2Record)) {
			res |= 0x10;
		} else {
			res &= ~0x10;
		}

		if ((this.authKey != null) && (this.authKey.length > 0)
				&& !TlvUtil.isAllZero(this.authKey)) {
			res |= 0x20;
		} else {
			res &= ~0x20;
		}

		if ((this.atc != null) && (this.atc.length > 0)
				&& !TlvUtil.isAllZero(this.atc)) {
			res |= 0x40;
		} else {
			res &= ~0x40;
		}

		if ((this.iad != null) && (this.iad.length > 0)
				&& !TlvUtil.isAllZero(this.iad)) {
			res |= 0x80;
		} else {
			res &= ~0x80;
		}

		if ((this.aip != null) && (this.aip.length > 0) && !TlvUtil.isAllZero(this.aip)) {
			res |= 0x100;
		} else {
			res &= ~0x100;
		}

		if ((this.sessionKey != null) && (this.sessionKey.length > 0) && !TlvUtil.isAllZero(this.sessionKey)) {
			res |= 0x200;
		} else {
			res &= ~0x200;
		}

		if ((this.cvr != null) && (this.cvr.length > 0) && !TlvUtil.isAllZero(this.cvr)) {
			res |= 0x400;
		} else {
			res &= ~0x400;
		}

		if ((this.largeData != null) && (this.largeData.length > 0) && !TlvUtil.isAllZero(this.largeData)) {
			res |= 0x800;
		} else {
			res &= ~0x800;
		}

		// Clears the top four bits so that exactly one life-cycle flag, or none, can be set there.
		res &= 0x0fffffff;
		// A lifeCycle outside 0–4 matches no case and adds no flag.
		switch (this.lifeCycle) {
			case LIFECYCLE_STEP4:
				res |= 0x80000000;
				break;
			case LIFECYCLE_STEP3:
				res |= 0x40000000;
				break;
			case LIFECYCLE_STEP2:
				res |= 0x20000000;
				break;
			case LIFECYCLE_STEP1:
				res |= 0x10000000;
				break;
			case LIFECYCLE_INIT:
				break;
		}

		return res;
	}

	public void setLifeCycle(byte cycle){
		HceLog.info("HCEApplet", "setLifeCycle");
		lifeCycle = cycle;
	}



	/**
	 * After this call SELECT, GPO, READ RECORD and GENERATE AC answer SW_DATA_NOT_USABLE until
	 * setAppletTransData runs again; payCallback is kept.
	 */
	public void clearApplet() {
		HceLog.info("HCEApplet", "clearApplet");
		this.ppseResponse = null;
		this.appletResponse = null;
		this.gpoResponse = null;
		this.sfi1Record = null;
		this.sfi2Record = null;
		this.authKey = null;
		this.atc = null;
		this.iad = null;
		this.aip = null;
		this.sessionKey = null;
		this.cvr = null;
		this.largeData = null;
		this.extraData = null;

		cleared = false;

		cvn = 0;
		cupMask = 0;
		cupResult = 0;
		setLifeCycle(LIFECYCLE_INIT);
	}

	/**
	 * Moves to the post-PPSE step without any SELECT having been received.
	 */
	public void startPaymentApplet() {
		HceLog.info("HCEApplet", "startPaymentApplet");
		setLifeCycle(LIFECYCLE_STEP1);
	}

	/**
	 * transData must be a String of hex digits holding a track 2 TLV that starts with tag 57;
	 * other object types throw ClassCastException. On success the method fills every response the
	 * command handlers serve, derives aip from the GPO data and derives cvr and cupMask from iad.
	 */
	public boolean setAppletTransData(Object transData) {
		if (transData == null) {
			return false;
		}
		String track2Data = (String) transData;
		HceLog.info("HCEApplet", "setAppletTransData :" + track2Data.length());
		byte[] track2Bytes = TlvUtil.hexToBytes(track2Data, "", 16);
		// The tag is checked before the length, so an odd-length string is still converted first.
		if ((byte)(track2Bytes[0]) != (byte)0x57) {
			return false;
		}
		// track2 data의 길이체크
		if ( track2Data.length() % 2 == 1) {
			return false;
		}
		// Skips the first four hex characters (tag and one-byte length) and takes at most 20
		// digits as the PAN, e.g. a 42-character input yields characters 4–23 wrapped under tag
		// 5A.
		String panTlv = TlvUtil.appendLengthPrefixed("5A", track2Data.substring(4, track2Data.length() >= 24 ? 24 : track2Data.length() ));
		// The record holds a fixed 5F24 element, the PAN TLV, a fixed 5F34 element and then the
		// whole track 2 TLV; all of it is wrapped in template 70.
		String sSFI_Rec = "5F2403201231" + panTlv + "5F340101" + transData;
		sfi1Record = TlvUtil.hexToBytes(TlvUtil.appendLengthPrefixed("70", sSFI_Rec ), "",16);

		HceLog.debug("HCEApplet", "abRECORD_Response_SFI1_REC1 " + TlvUtil.bytesToHex(sfi1Record, (short) 0, (short) sfi1Record.length, ""));

		// PPSE 응답, select ("2PAY.SYS.DDF01")
		this.ppseResponse = TlvUtil.hexToBytes("6F23840E325041592E5359532E4444463031A511BF0C0E610C4F07D4100000014010870101", "",16);
		HceLog.debug("HCEApplet", "abPPSE_Response " + TlvUtil.bytesToHex(this.ppseResponse, (short) 0, (short) this.ppseResponse.length, ""));

		// Applet select 응답
		appletResponse = TlvUtil.hexToBytes("6F81888407D4100000014010A57D50064D6F62696C659F3816DF10049F02069A039C019F21039F1A025F2A029F1C085F2D046B6F656E9F1101019F12094243204D6F62696C65BF0C429F4D02110A9F4F1E5A089F27019F36029F26089F02069A039C019F21039F1A029F2A029F1C08DF431200FFFFFFFFFFFFFFFFF11F00000012CC001FDF050400000000", "", 16);
		HceLog.debug("HCEApplet", "abAPPLET_Response " + TlvUtil.bytesToHex(appletResponse, (short) 0, (short) appletResponse.length,""));

		// GET PROC OPTS(GPO) 응답
		gpoResponse = TlvUtil.hexToBytes("8202100094080801010010010100DF1104000000009F08020100","",16);
		HceLog.debug("HCEApplet", "abGPO_Response " + TlvUtil.bytesToHex(gpoResponse, (short) 0, (short) gpoResponse.length,""));
		// AIP is copied out of tag 82 so generateCryptogram can include it. If the tag is absent,
		// aip keeps its previous value, which is null after clearApplet.
		byte[] tag82Value = TlvUtil.findTlvValue((byte) 0x82, gpoResponse, (short) 0, (short) gpoResponse.length);
		if (tag82Value != null) {
			aip = new byte[tag82Value.length];
			TlvUtil.copyBytes(tag82Value, (short) 0, aip, (short) 0,(short) tag82Value.length);
		}
		
		// SFI2 REC1 응답
		sfi2Record = TlvUtil.hexToBytes("702C8C129F37049F02069A039C019F1A025F2A0295058D1691088A029F37049F02069A039C019F1A025F2A029505","",16);
		HceLog.debug("HCEApplet", "abRECORD_Response_SFI2_REC1 " + TlvUtil.bytesToHex(sfi2Record, (short) 0, (short) sfi2Record.length,""));


		// A 16-byte key, which computeIsoMac expands to three-key form.
		authKey = TlvUtil.hexToBytes("112233445566778899AA112233445566","",16);				
		HceLog.debug("HCEApplet", "abAUTH_Key length " + authKey.length);
		atc = TlvUtil.hexToBytes("0001","",16);						
		HceLog.debug("HCEApplet", "abATC " + TlvUtil.bytesToHex(atc, (short) 0, (short) atc.length,""));
		iad = TlvUtil.hexToBytes("C104A00008000000001000000000000000000000", "", 16);
		HceLog.debug("HCEApplet", "abIAD " + TlvUtil.bytesToHex(iad, (short) 0, (short) iad.length,""));
		if ( iad != null) {
			cvr = new byte[6];
			// iad의 Data중 CVR 정보
			HceLog.debug("HCEApplet", "DGI 5051 entered" + " : new abCVR : " + cvr.length);
			// CVR is iad bytes 2–7, and cupMask is iad byte index 9.
			TlvUtil.copyBytes(iad, (short) 2, cvr, (short) 0, (short) cvr.length);
			cupMask = iad[(short) 0x09]; 	// IAD byte #10, BitMask For CUP
		}
		HceLog.debug("HCEApplet", "setTransactionData : abPPSE_Response " + HceLog.toHex(ppseResponse));
		HceLog.debug("HCEApplet", "setTransactionData : abAPPLET_Response " + HceLog.toHex(appletResponse));
		HceLog.debug("HCEApplet", "setTransactionData : abGPO_Response " + HceLog.toHex(gpoResponse));
		HceLog.debug("HCEApplet", "setTransactionData : abRECORD_Response_SFI1_REC1 " + HceLog.toHex(sfi1Record));
		HceLog.debug("HCEApplet", "setTransactionData : abRECORD_Response_SFI2_REC1 " + HceLog.toHex(sfi2Record));
		HceLog.debug("HCEApplet", "setTransactionData : abAUTH_Key length " + authKey.length);
		HceLog.debug("HCEApplet", "setTransactionData : abATC " + HceLog.toHex(atc));
		HceLog.debug("HCEApplet", "setTransactionData : abIAD " + HceLog.toHex(iad));
		HceLog.debug("HCEApplet", "setTransactionData : abCVR " + HceLog.toHex(cvr));
		HceLog.debug("HCEApplet", "setTransactionData :  " + HceLog.shortToHex((short) checkPaymentDataSet()));

		HceLog.debug("HCEApplet", "setTransactionData return true");
		return true;
	}

	/**
	 * A lost link sends any dialogue that has started back to step 1 rather than to INIT; reason
	 * does not affect the result.
	 */
	public void onDeactivated(int reason) {
		HceLog.info("HCEApplet", "onDeactivated");
        if (lifeCycle != LIFECYCLE_INIT) {
            setLifeCycle(LIFECYCLE_STEP1);
        }
		HceLog.flush();
	}

	/**
	 * Example: 18 command bytes, a 2-byte aip, a 2-byte atc and a 6-byte cvr make 28 bytes, which
	 * pad to 32 before the MAC. If any input is null, a two-byte SW_FILE_NOT_FOUND array is
	 * returned instead of a MAC.
	 */
	private byte[] generateCryptogram(byte[] genAcApduData, byte[] authKey) {
		HceLog.info("HCEApplet", "generateCryptogram");

		if (genAcApduData == null || aip == null || atc == null
				|| cvr == null) {
			return this.setSw12(SW_FILE_NOT_FOUND);
		} else {
			short sAuth_len = (short) ( genAcApduData.length + aip.length+ atc.length + cvr.length);
			byte[] abTemp = new byte[sAuth_len];
			short sOffset = 0;
			TlvUtil.copyBytes(genAcApduData, (short) 0, abTemp, sOffset,(short) genAcApduData.length);           //Generate AC command data
			sOffset += (short) genAcApduData.length;
			TlvUtil.copyBytes(aip, (short) 0, abTemp, sOffset,(short) aip.length);
			sOffset += (short) aip.length;
			TlvUtil.copyBytes(atc, (short) 0, abTemp, sOffset, (short) atc.length);                      //ATC(Application Transaction Counter)
			sOffset += (short) atc.length;
			TlvUtil.copyBytes(cvr, (short) 0, abTemp, sOffset, (short) cvr.length);                      //CVR
			return computeIsoMac(abTemp, authKey);   //Generate Cryptogram
		}
	}

	/**
	 * Triple DES in CBC mode with a zero IV over the padded data; the MAC is the last 8 ciphertext
	 * bytes. A 16-byte source K1K2 becomes the 24-byte key K1K2K1. On a cipher exception the error
	 * is logged and abMac is returned without the MAC written into it.
	 */
	private byte[] computeIsoMac(byte[] abData, byte[] abKeySource) {
		HceLog.info("HCEApplet", "encryption_ISO9797_2_MAC");
		byte[] abMac = new byte[8];
		byte[] abIv = new byte[8];
		byte[] abKey = new byte[24];
		TlvUtil.fillBytes((byte) 0, abIv, (short) 8);
		try {
			byte[] abPadded = pad(abData);
			// double-length key is expanded to K1 K2 K1
			if (abKeySource.length == 16) {
				abKey = new byte[24];
				System.arraycopy(abKeySource, 0, abKey, 0, 16);
				System.arraycopy(abKeySource, 0, abKey, 16, 8);
			}
			SecretKeySpec keySpec = new SecretKeySpec(abKey, "DESede");
			Cipher cipher = Cipher.getInstance("DESede/CBC/NOPADDING");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(abIv));
			byte[] abEncrypted = cipher.doFinal(abPadded, 0, abPadded.length);
			// the MAC is the last cipher block
			TlvUtil.copyBytes(abEncrypted, (short) (abEncrypted.length - 8), abMac, (short) 0, (short) 8);
		} catch (NoSuchAlgorithmException e) {
			HceLog.debug("HCEApplet", "NoSuchAlgorithmException ");
		} catch (NoSuchPaddingException e) {
			HceLog.debug("HCEApplet", "NoSuchPaddingException");
		} catch (InvalidKeyException e) {
			HceLog.debug("HCEApplet", "InvalidKeyException");
		} catch (IllegalBlockSizeException e) {
			HceLog.debug("HCEApplet", "IllegalBlockSizeException");
		} catch (BadPaddingException e) {
			HceLog.debug("HCEApplet", "BadPaddingException");
		} catch (InvalidAlgorithmParameterException e) {
		}
		return abMac;
	}

    /**
     * Always appends at least one byte: 0x80 followed by zeros up to the next multiple of 8, so 28
     * bytes become 32 and 16 bytes become 24.
     */
    public byte[] pad(byte[] abSource){
        HceLog.info("HCEApplet", "pad");

        int iPaddedLen = (abSource.length / 8 + 1) * 8;

        byte[] abDest = new byte[iPaddedLen];
        System.arraycopy(abSource, 0, abDest, 0, abSource.length);

        byte[] abPadding = new byte[8];
        abPadding[0] = (byte) 0x80;
        // Copies between one and eight bytes of abPadding, which is 0x80 followed by zeros.
        System.arraycopy(abPadding, 0, abDest, abSource.length, abDest.length - abSource.length);

        return abDest;
    }

	/**
	 * Builds template 77 holding the stored GPO data, an ATC TLV (9F36) and a PAN TLV (5A). The
	 * extra 0x0f is 5 bytes for 9F36 plus 10 for 5A; e.g. 20 stored bytes give length byte 35 in a
	 * 37-byte array. The length is written as a single byte.
	 */
	public byte[] makeGpoResponse(byte bCUPResultMask) {
		byte[] abGPOResp = null;
		HceLog.info("HCEApplet", "makeGPOResponse");
		HceLog.info("HCEApplet", "bCUP : " + HceLog.byteToHex(bCUPResultMask));

		short sGPORespLen = (short) (gpoResponse.length + 0x0f);
		short sLen = (short) (sGPORespLen + 2);

		abGPOResp = new byte[sLen];
		short idx = 0;

		HceLog.info("HCEApplet", "sGPORespLen : " + sGPORespLen);
		HceLog.info("HCEApplet", "sGPORespLen : " + sLen);

		abGPOResp[idx++] = 0x77 ; //Tag(77)

		abGPOResp[idx++] = (byte) sGPORespLen;   //Len
		TlvUtil.copyBytes(gpoResponse, (short) 0, abGPOResp, idx, (short)gpoResponse.length);   //GPO data
		idx += (short)gpoResponse.length;

		// Index 20 counts from the 77 tag, so this overwrites offset 18 of the copied GPO data
		// with cupResult.
		abGPOResp[20] = (byte) bCUPResultMask; // CUP 결과 값

		HceLog.info("HCEApplet", "abGPOResp : " + HceLog.toHex(abGPOResp));		
		abGPOResp[idx++] = (byte) 0x9F;
		abGPOResp[idx++] = 0x36; //Tag(9F36)
		abGPOResp[idx++] = 0x02; //Len(02)

		TlvUtil.copyBytes(atc, (short) 0, abGPOResp, idx, (short)2);  //ATC
		idx += 2;

		abGPOResp[idx++] = 0x5A;  //Application Primary Account Number(PAN)
		// The fixed length 8, and the 10 bytes counted in 0x0f, mean PAN_BYTES must be 8 bytes
		// long to fill the array exactly.
		abGPOResp[idx++] = (byte)8;
		TlvUtil.copyBytes(PAN_BYTES, (short) 0, abGPOResp, idx, (short)PAN_BYTES.length);

		idx += (short)PAN_BYTES.length;
		return abGPOResp;
	}    


	/**
	 * The extra 0x17 is 4 bytes for 9F27, 5 for 9F36, 11 for 9F26 with an 8-byte cryptogram and 3
	 * for the 9F10 header, so the array is sized for an 8-byte cryptogram. It returns null when
	 * either input is null.
	 */
	public byte[] makeAcResponse(byte[] cryptogram) {
		HceLog.info("HCEApplet", "makeACResponse");

		byte[] acRespData;

		if (cryptogram == null || iad == null) {
			return null;
		} else {
			short templateLen = (short) ( iad.length + 0x17);
			short sLen = (short) (templateLen + 2);
			acRespData = new byte[sLen];
			short sOffset = 0;
			acRespData[sOffset++] = (byte) 0x77;
			acRespData[sOffset++] = (byte) templateLen;

			// Tag(9F27), Len(01), Data
			acRespData[sOffset++] = (byte) 0x9f;
			acRespData[sOffset++] = (byte) 0x27;
			acRespData[sOffset++] = (byte) 0x01;
			acRespData[sOffset++] = (byte) 0x80;

			// Application Transaction Counter(ATC) - Tag(9F36), Len(02), Data(ATC) 
			acRespData[sOffset++] = (byte) 0x9f;
			acRespData[sOffset++] = (byte) 0x36;
			acRespData[sOffset++] = (byte) 0x02;
			TlvUtil.copyBytes(atc, (short) 0, acRespData, sOffset, (short) 2);
			sOffset += 2;

			// Cryptogram - Tag(9F26)
			acRespData[sOffset++] = (byte) 0x9F;
			acRespData[sOffset++] = (byte) 0x26;
			acRespData[sOffset++] = (byte) cryptogram.length;
			TlvUtil.copyBytes(cryptogram, (short) 0, acRespData, sOffset,(short) cryptogram.length);
			sOffset += (short) cryptogram.length;

			// Issuer Application Data - Tag(9F10), CUP 결과 값은 IAD byte #10
			acRespData[sOffset++] = (byte) 0x9F;
			acRespData[sOffset++] = (byte) 0x10;
			acRespData[sOffset++] = (byte) iad.length;
			TlvUtil.copyBytes(iad, (short) 0, acRespData, sOffset,(short) iad.length);
			// IAD byte #10 (offset 9) carries cupResult, the mask ANDed with the terminal's GPO
			// byte, rather than the stored cupMask.
			acRespData[(short) (sOffset + 9)] = (byte) cupResult;
		}
		return acRespData;
	}

	/**
	 * Only a weak reference is kept, so the caller must hold the PaymentApi elsewhere, or its
	 * callbacks stop once it is collected.
	 */
	public void setPayCallback(PaymentApi paymentApi) {
		HceLog.info("HCEApplet", "setPayClass");
		payCallback = new WeakReference<PaymentApi>(paymentApi);
	}

	/**
	 * Afterwards, status-only responses and successful GENERATE AC calls hit a caught, logged
	 * NullPointerException instead of calling back.
	 */
	public void clearPayCallback()  {
		payCallback = null;
	}
}
