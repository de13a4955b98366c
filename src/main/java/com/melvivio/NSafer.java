package com.melvivio;

import android.util.Log;

/**
 * 특정 데이터를 암호화 하기 위한 암호 키 생성 및 암호화/복호화를 수행한다.
 * 최종 암호 키 및 암호, 복호를 위한 메소드를 제공한다.
 * 
 */
public class NSafer
{
	private static final byte[]	encodedStrings	= { 119, 51, 82, 44, -20, -15, -6, 15, -15, 73, -78, 81, -82, -7,
			17, -12, 1, 4, -10, 4, -22, 87, -67, -22, -1, 10, 1, -11, -8, 9, 4, 0, -21, 9, -8, -1, 76, -84, 11, -16,
			-4, 7, -10, 56, 3, -10, -5, 74, -86, 3, 77, -48, -19, 25, -35, -15, 7, -15, 15, 24, -28, -22, 87, -15, 11,
			-53, -35, 17, -21, -3, 0, 81, -69, -14, 9, -3, 41, 24, 3, -10, -5, 74, -86, 3, 77, -48, -19, 22, -32, -11,
			7, -15, 15, -21, 13, 24, -28, -22, 7, 13, -10, -11, 80, -15, 11, -53, -35, 17, -21, -3, 0, 81, -69, -14, 9,
			-3, 41, 24, 3, -10, -5, 74, -86, 3, 77, -48, -19, 10, -24, 0, -9, 76, -15, 11, -53, -35, 17, -21, -3, 0, 81,
			-69, -14, 9, -3, 41, 24, 6, -37, -5, -10, 13, -15, -19, 22, -32, -17, 31, -35, 17, -21, -3, 0, 46, -46, 9,
			-3, 41, 24, -3, -3, -3, -3, -3, -3, -3, -3, -3, -42, -3, -3, -3, -3, -3 };
	private static int			stringSeed		= 13;
	
	/**
	 * <code>int</code> 의 값으로 로그 레벨을 결정할 수 있다.<br/>
	 * <code>NSAFER.FATAL</code> : 50000, <code>NSAFER.ERROR</code> : 40000,
	 * <code>NSAFER.WARN</code> : 30000, <code>NSAFER.INFO</code> : 20000,
	 * <code>NSAFER.DEBUG</code> : 10000 순이며, 기본값은 {@link #INFO} 이다.<br/>
	 * 설정된 값보다 같거나 높은 레벨의 로그를 logcat 에 출력한다.
	 */
	public final int			FATAL			= 50000;
	
	/**
	 * <code>int</code> 의 값으로 로그 레벨을 결정할 수 있다.<br/>
	 * <code>NSAFER.FATAL</code> : 50000, <code>NSAFER.ERROR</code> : 40000,
	 * <code>NSAFER.WARN</code> : 30000, <code>NSAFER.INFO</code> : 20000,
	 * <code>NSAFER.DEBUG</code> : 10000 순이며, 기본값은 {@link #INFO} 이다.<br/>
	 * 설정된 값보다 같거나 높은 레벨의 로그를 logcat 에 출력한다.
	 */
	public final int			ERROR			= 40000;
	
	/**
	 * <code>int</code> 의 값으로 로그 레벨을 결정할 수 있다.<br/>
	 * <code>NSAFER.FATAL</code> : 50000, <code>NSAFER.ERROR</code> : 40000,
	 * <code>NSAFER.WARN</code> : 30000, <code>NSAFER.INFO</code> : 20000,
	 * <code>NSAFER.DEBUG</code> : 10000 순이며, 기본값은 {@link #INFO} 이다.<br/>
	 * 설정된 값보다 같거나 높은 레벨의 로그를 logcat 에 출력한다.
	 */
	public final int			WARN			= 30000;
	
	/**
	 * <code>int</code> 의 값으로 로그 레벨을 결정할 수 있다.<br/>
	 * <code>NSAFER.FATAL</code> : 50000, <code>NSAFER.ERROR</code> : 40000,
	 * <code>NSAFER.WARN</code> : 30000, <code>NSAFER.INFO</code> : 20000,
	 * <code>NSAFER.DEBUG</code> : 10000 순이며, 기본값은 {@link #INFO} 이다.<br/>
	 * 설정된 값보다 같거나 높은 레벨의 로그를 logcat 에 출력한다.
	 */
	public final int			INFO			= 20000;
	
	/**
	 * <code>int</code> 의 값으로 로그 레벨을 결정할 수 있다.<br/>
	 * <code>NSAFER.FATAL</code> : 50000, <code>NSAFER.ERROR</code> : 40000,
	 * <code>NSAFER.WARN</code> : 30000, <code>NSAFER.INFO</code> : 20000,
	 * <code>NSAFER.DEBUG</code> : 10000 순이며, 기본값은 {@link #INFO} 이다.<br/>
	 * 설정된 값보다 같거나 높은 레벨의 로그를 logcat 에 출력한다.
	 */
	public final int			DEBUG			= 10000;
	
	/**
	 * The default INFO threshold drops DEBUG messages, such as the result logged by Verify, until
	 * setLogLevel(DEBUG) is called.
	 */
	private int					logLevel		= INFO;
	private byte[]				secureKey;
	private NSaferJNI			nsaferJni		= null;
	private byte[]				seed			= null;
	private byte[]				signingKey;
	private byte[]				signature		= null;
	
	public NSafer()
	{
		signingKey = decodeString(encodedStrings[31], encodedStrings[31], encodedStrings[53]).getBytes();
		nsaferJni = new NSaferJNI();
	}
	
	/**
	 * 사용자 키 쌍을 생성한다.<br/>
	 * 
	 * @return 생성된 키 쌍, 실패한 경우 null
	 */
	public byte[][] GenerateKeypair()
	{
		byte[][] keypair;
		
		keypair = nsaferJni.N_GenerateKeypair(5, 2);
		// Either half missing counts as failure. The native status code is appended to the log
		// message.
		if ((keypair[0] == null) || (keypair[1] == null))
		{
			LOG(ERROR, decodeString(91, 54, encodedStrings[31]) + nsaferJni.N_GetStatusCode());
			return null;
		}
		
		return keypair;
		
	}
	
	/**
	 * 사용자 키를 유도한다.<br/>
	 * 이 함수에서 생성된 값으로 {@link #encrypt(byte[])}, {@link #decrypt(byte[])} 를 진행한다.
	 * 
	 * @param data
	 *            바이트 배열
	 * @param onepassSynWithoutKey
	 *            키 생성에 추가할 데이터
	 */
	public void DeriveKey(byte[] data, byte[] onepassSynWithoutKey)
	{
		// On failure the previous key is lost and secureKey becomes null, which encrypt(data) and
		// decrypt(data) then pass on.
		secureKey = nsaferJni.N_DeriveKey(5, 2, data, onepassSynWithoutKey);
		
		if (secureKey == null)
		{
			LOG(ERROR, decodeString(0x70 | stringSeed, 54, encodedStrings[147]) + nsaferJni.N_GetStatusCode());
		}
	}
	
	/**
	 * 사용자 서명을 생성한다.<br/>
	 * 
	 * @param data
	 *            서명할 대상 데이터
	 * @param privateKey
	 *            private Key
	 * @return 서명값
	 */
	public byte[] Sign(byte[] data, byte[] privateKey)
	{
		byte[] ret = nsaferJni.N_Sign(7, data, privateKey);
		if (ret == null)
			LOG(ERROR, decodeString(encodedStrings[1], encodedStrings[1] + 3, encodedStrings[38]) + nsaferJni.N_GetStatusCode());
		return ret;
	}
	
	/**
	 * 생성된 서명값을 검증한다.<br/>
	 * 
	 * @param data
	 *            서명할 대상 데이터
	 * @param signData
	 *            서명값
	 * @param privateKey
	 *            private Key
	 * @return 검증 결과
	 */
	public int Verify(byte[] data, byte[] signData, byte[] privateKey)
	{
		int ret = nsaferJni.N_Verify(7, data, signData, privateKey);
		LOG(DEBUG, decodeString(165, -encodedStrings[54], encodedStrings[31]) + ret);
		
		return ret;
	}
	
	/**
	 * 입력한 키값으로 데이터를 암호화한다.<br/>
	 * 
	 * @param key
	 *            암호화 키값
	 * @param data
	 *            암호화할 데이터
	 * @return 암호화된 데이터
	 */
	public byte[] encrypt(byte[] key, byte[] data)
	{
		return nsaferJni.N_Encrypt(5, key, data);
	}
	
	/**
	 * {@link NSafer#DeriveKey(byte[], byte[])} 에서 생성된 키값으로 데이터를 암호화한다.<br/>
	 * 
	 * @param data
	 *            암호화할 데이터
	 * @return 암호화된 데이터
	 */
	public byte[] encrypt(byte[] data)
	{
		return encrypt(secureKey, data);
	}
	
	/**
	 * 입력한 키값으로 데이터를 복호화한다.<br/>
	 * 
	 * @param key
	 *            복호화 키값
	 * @param data
	 *            암호화된 데이터
	 * @return 복호화된 데이터
	 */
	public byte[] decrypt(byte[] key, byte[] data)
	{
		return nsaferJni.N_Decrypt(5, key, data);
	}
	
	/**
	 * {@link NSafer#DeriveKey(byte[], byte[])} 에서 생성된 키값으로 데이터를 복호화한다.<br/>
	 * 
	 * @param data
	 *            암호화된 데이터
	 * @return 복호화된 데이터
	 */
	public byte[] decrypt(byte[] data)
	{
		return decrypt(secureKey, data);
	}
	
	/**
	 * {@link NSafer#DeriveKey(byte[], byte[])} 에서 생성된 암호 키를 얻는다.<br/>
	 * 
	 * @return 특정 데이터를 보호하는 암호 키
	 */
	public byte[] getSecureKey()
	{
		// Returns the internal array, so callers that modify it change the key used by encrypt and
		// decrypt.
		return secureKey;
	}
	
	/**
	 * 주어진 문자열을 Base64 decode 하여 byte array 형태로 반환한다.<br/>
	 * 
	 * @param value
	 *            decoding 할 문자열
	 * @return decoding 된 byte array 데이터
	 */
	public byte[] Base64Decode(String value)
	{
		return nsaferJni.N_Base64Decode(value);
	}
	
	/**
	 * 주어진 문자열을 Base64 encode 한다.<br/>
	 * 
	 * @param value
	 *            encoding 할 byte array
	 * @return encoding 된 문자열
	 */
	public String Base64Encode(byte[] value)
	{
		return nsaferJni.N_Base64Encode(value);
	}

	
	/**
	 * 주어진 데이터를 hexa 형태로 파일로 dump 한다.
	 *  
	 * @param data
	 *            dump 내용
	 * @param filePath
	 *            dump 할 파일 경로
	 * @param fileName
	 *            dump 할 파일 이름
	 */
	public void FHexDump(byte[] data, String filePath, String fileName)
	{
		nsaferJni.N_FHexDump(data, filePath, fileName);
	}
	
	/**
	 * {@link #setLogLevel(int)}에서 설정된 값보다 같거나 높은 레벨의 로그를 logcat에 출력한다.
	 * 
	 * @param level
	 *            로그 레벨
	 * @param msg
	 *            로그 메시지
	 */
	public void LOG(int level, String msg)
	{
		// level filters against logLevel and also picks the Log priority below: an ERROR
		// message goes to Log.w. A level outside the five
		// constants hits default, so nothing is printed.
		if (level >= logLevel)
		{
			switch (level)
			{
				case DEBUG:
				{
					byte temp = encodedStrings[87];
					Log.v(decodeString(temp, temp | 8, (temp | 8) + 4), msg);
					break;
				}
				
				case INFO:
				{
					byte temp = encodedStrings[87];
					Log.d(decodeString(temp, temp | 8, (temp | 8) + 4), msg);
					break;
				}
				
				case WARN:
				{
					byte temp = encodedStrings[87];
					Log.i(decodeString(temp, temp | 8, (temp | 8) + 4), msg);
					break;
				}
				
				case ERROR:
				{
					byte temp = encodedStrings[87];
					Log.w(decodeString(temp, temp | 8, (temp | 8) + 4), msg);
					break;
				}
				
				case FATAL:
				{
					byte temp = encodedStrings[87];
					Log.e(decodeString(temp, temp | 8, (temp | 8) + 4), msg);
					break;
				}
				default:
			}
		}
	}
	
	/**
	 * 로그 레벨을 설정한다.<br/>
	 * <code>NSAFER.FATAL</code> : 50000, <code>NSAFER.ERROR</code> : 40000,
	 * <code>NSAFER.WARN</code> : 30000, <code>NSAFER.INFO</code> : 20000,
	 * <code>NSAFER.DEBUG</code> : 10000 순이며, 기본값은 <code>NSAFER.INFO</code> 이다.<br/>
	 * 설정된 값보다 같거나 높은 레벨의 로그를 logcat 에 출력한다.
	 */
	public void setLogLevel(int level)
	{
		// Any int is accepted, with no range check.
		logLevel = level;
	}
	
	
	/**
	 * 키를 유도하고 그 값으로 seed 값과 서명값을 생성한다.<br/>
	 * {@link #DeriveKey(byte[], byte[])} 와 동일한 입력 값을 사용 한다.
	 * 
	 * @param data
	 *            바이트 배열
	 * @param onepassSynWithoutKey
	 *            키 생성에 추가할 데이터
	 */
	public void NF_DeriveZ(byte[] data, byte[] onepassSynWithoutKey)
	{
		// Cleared first so that a failed derivation leaves null rather than values from an earlier
		// key.
		seed = null;
		signature = null;
		
		DeriveKey(data, onepassSynWithoutKey);
		// clone() throws NullPointerException when DeriveKey left secureKey null. The copy lets
		// IncrSeed and DecrSeed change seed without touching secureKey.
		seed = secureKey.clone();
		
		// Sign's second argument is the private key, so seed acts as the key and signingKey is the
		// signed data.
		signature = Sign(signingKey, seed);
		
	}
	
	/**
	 * 암호 키로 permutation table 을 생성한다.<br/>
	 * 
	 * @param blockSize
	 *            table 크기
	 * @return permutation table
	 */
	public byte[] GenPermutation(int blockSize)
	{
		return nsaferJni.N_GenPermutation(secureKey, blockSize);
	}
	
	public byte[] GenPermutationChar(int size)
	{
		// Re-signs from the current seed, so IncrSeed and DecrSeed changes since the last derive
		// take effect in the permutation.
		signature = Sign(signingKey, seed);
		return nsaferJni.N_GenPermutation(signature, size);
	}
	
	public byte[] GenRandFromSeed(int size)
	{
		return nsaferJni.N_GenRandFromSeed(seed, size);
	}
	
	/**
	 * seed 값을 증가시킨 뒤 seed 값으로 pad 문자열을 생성한다.<br/>
	 * 
	 * @param blockSize
	 *            블록 크기
	 * @param paddingDataSize
	 *            패딩 데이터 크기
	 * @return 생성된 pad 데이터
	 */
	public byte[] GenPadString(int blockSize, int paddingDataSize)
	{
		// Bumps seed[3] (17 % 7) before every pad, so consecutive calls produce different pads.
		// The same pad sequence needs the same starting seed and the same call count.
		IncrSeed(17);
		return nsaferJni.N_GenPadString(seed, blockSize, paddingDataSize);
	}
	
	/**
	 * 서명값을 다시 서명하여 갱신하고, 그 값으로 key gap 데이터를 생성한다.<br/>
	 * 
	 * @param gapBaseSize
	 *            gap 기준 크기
	 * @param blockSize
	 *            블록 크기
	 * @return 생성된 gap 데이터, 실패한 경우 null
	 */
	public byte[] GenKeyGapString(int gapBaseSize, int blockSize)
	{
		// Each call signs the previous signature, which forms a chain. Reproducing a gap string
		// needs the same call order from the same seed.
		signature = nsaferJni.N_Sign(7, signingKey, signature);
		byte[] ret = nsaferJni.N_GenKeyGapString(signature, gapBaseSize, blockSize);
		if (ret == null)
			LOG(ERROR, decodeString(-encodedStrings[39], -encodedStrings[39] | 0xe, encodedStrings[59]) + nsaferJni.N_GetStatusCode());
		return ret;
	}

	/**
	 * seed 값이 바뀌게 한다.<br/>
	 * 
	 * @param play
	 *            입력된 값에 7을 나눈 나머지 값의 인덱스가 1씩 더해진다.
	 */
	public void IncrSeed(int play)
	{
		// The index is play % 7, so 0..6 for non-negative play. The byte wraps from 127 to -128. A
		// null seed makes this a no-op.
		if (seed != null)
			seed[play % 7]++;
	}
	
	/**
	 * seed 값이 바뀌게 한다.<br/>
	 * 
	 * @param play
	 *            입력된 값에 7을 나눈 나머지 값의 인덱스가 1씩 줄어든다.
	 */
	public void DecrSeed(int play)
	{
		if (seed != null)
			seed[play % 7]--;
	}
	
	/**
	 * 입력한 값으로 암호화 키 및 seed 값을 변경한다.<br/>
	 * 
	 * @param newSeed
	 *            변경할 값
	 */
	public void setSeed(byte[] newSeed)
	{
		// secureKey keeps the caller's array itself, so later changes by the caller alter the key.
		// seed is a separate copy.
		secureKey = newSeed;
		seed = secureKey.clone();
		
		signature = Sign(signingKey, seed);
		
	}
	
	// 인코딩된 테이블에서 문자열을 복원한다.
	private static String decodeString(int stringCount, int stringStart, int stringLength)
	{
		byte[] history = encodedStrings;
		int index = 168 - stringCount;
		int ch = stringStart + 48;
		byte[] charArray = new byte[41 - stringLength];
		int last = 40 - stringLength;
		int ncounter = -1;
		while (true)
		{
			ncounter++;
			charArray[ncounter] = (byte) ch;
			index++;
			if (ncounter == last)
				return new String(charArray, 0).intern();
			ch = ch - history[index] - 2;
		}
	}
}
