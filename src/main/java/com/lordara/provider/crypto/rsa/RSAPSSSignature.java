/*
 * Produces and checks RSA-PSS signatures. Message bytes from the update methods build up in one
 * MessageDigest that signing and verifying share. To sign, the finished digest is PSS-encoded by
 * EMSAPSSCodec and raised to the private exponent; to verify, the encoding is recovered with the
 * public exponent and decoded. An init method must run first to store the key and reset the
 * digest. An RSAPSSParameterSpec set beforehand governs only the next sign or verify, since both
 * clear it when they finish.
 */
package com.lordara.provider.crypto.rsa;

import com.lordara.cryptox.Signature;
import com.lordara.cryptox.Zeroizable;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.RSAPSSParameterSpec;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

public class RSAPSSSignature extends Signature {
	private String algId;

	private RSAPrivateKey privateKey;

	private RSAPublicKey publicKey;

	private MessageDigest hash;

	private EMSAPSSCodec codec;

	private String hashAlg;

	/**
	 * Pending spec for one operation. When null, signing draws a fresh random salt and verifying
	 * builds a spec from the digest length.
	 */
	RSAPSSParameterSpec pssparm = null;

	public RSAPSSSignature() throws NoSuchAlgorithmException, NoSuchProviderException {

		this("SHA1");
	}


	/**
	 * Looks up the named digest from the Lordara provider. A missing algorithm is rethrown with
	 * the digest name in its message, and a missing provider propagates as
	 * NoSuchProviderException.
	 */
	public RSAPSSSignature(String _hashAlg) throws NoSuchAlgorithmException, NoSuchProviderException {

		super(_hashAlg + "withRSAPSS");

		this.hashAlg = _hashAlg;
		algId = "1.2.840.113549.1.1.10";

		try {
			hash = MessageDigest.getInstance(hashAlg, LordaraProvider.NAME);
			this.codec = new EMSAPSSCodec(hash);
		} catch (NoSuchAlgorithmException e) {
			throw new NoSuchAlgorithmException("NoSuchAlgorithm: " + hashAlg);
		}
	}


	/**
	 * Keeps the given digest object itself, so updates and resets made here also change the
	 * caller's instance.
	 */
	public RSAPSSSignature(MessageDigest _hash) throws NoSuchAlgorithmException, NoSuchProviderException {

		super(_hash.getAlgorithm() + "withRSAPSS");

		this.hash = _hash;
		this.hashAlg = _hash.getAlgorithm();
		algId = "1.2.840.113549.1.1.10";
		this.codec = new EMSAPSSCodec(hash);
	}


	@Override
	protected Object _engineGetParameter(String name) throws InvalidParameterException {

		// The name argument is ignored; the result is whatever spec is pending for the next
		// operation, or null.
		return pssparm;
	}


	@Override
	protected void _engineSetParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {

		// Only an RSAPSSParameterSpec is accepted, since the value is cast without a check.
		pssparm = (RSAPSSParameterSpec) params;
	}


	/**
	 * 실제로는 세팅이 이루어지지 않음
	 */
	protected void _engineSetParameter(String param, Object value) throws InvalidParameterException {}


	protected void _engineInitSign(PrivateKey privateKey) throws InvalidKeyException {

		if (!(privateKey instanceof RSAPrivateKey)) {
			throw new InvalidKeyException();
		}
		this.privateKey = (RSAPrivateKey) privateKey;
		// Resetting drops any bytes hashed before init, so the signature covers only data supplied
		// after this call.
		hash.reset();
	}


	protected void _engineInitVerify(PublicKey publicKey) throws InvalidKeyException {

		if (!(publicKey instanceof RSAPublicKey)) {
			throw new InvalidKeyException();
		}

		this.publicKey = (RSAPublicKey) publicKey;
		hash.reset();
	}


	protected byte[] _engineSign() throws SignatureException {

		byte[] salt = null;
		BigInteger s = BigInteger.ZERO;
		BigInteger m = BigInteger.ZERO;

		if (pssparm == null) {
			// The salt is as long as the digest, e.g. 20 bytes for SHA1.
			salt = new byte[hash.getDigestLength()];

			//생성한 난수를 slat에 넣어줌
			try {
				// Any failure here, including the cast to Zeroizable, becomes a
				// SignatureException.
				SecureRandom random = com.lordara.cryptox.SecureRandom.getInstance("HASHDRBGSHA256",
						LordaraProvider.NAME);
				random.nextBytes(salt);
				((Zeroizable) random).zeroize();
			} catch (Exception e) {
				throw new SignatureException("fail to generate salt");
			}
			pssparm = new RSAPSSParameterSpec(salt);
		}

		salt = pssparm.getSalt();
		// Clearing here makes a caller-set spec apply to exactly one signature.
		pssparm = null;    //파라메터 초기화

		try {
			// Encoding to modBits - 1 bits keeps the integer below the modulus. A 2048-bit key
			// gives emBits 2047 and a 256-byte signature from (2048 + 7) / 8.
			int emlen = privateKey.getModulus().bitLength();
			byte[] EM = null;

			try {
				// digest() also resets the hash, leaving it ready for the next message.
				EM = codec.encode(hash.digest(), emlen - 1, salt);
			} catch (CloneNotSupportedException e) {
				throw new SignatureException("digiest-" + hashAlg + " is not clonable class");
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e.toString());
			}

			m = new BigInteger(1, EM);

			s = RSADP(m);

			byte[] S = I2OSP(s, (emlen + 7) / 8);

			if (salt != null) {
				//salt 값을 제로라이즈한다.
				Arrays.fill(salt, (byte) 0);
			}

			m = BigInteger.ZERO;
			s = BigInteger.ZERO;

			return S;
		} catch (Exception e) {
			// Errors from inside, including IllegalArgumentException from RSADP or I2OSP, surface
			// as a plain SignatureException.
			throw new SignatureException();
		} finally {
			if (salt != null) {
				Arrays.fill(salt, (byte) 0);
			}

			m = BigInteger.ZERO;
			s = BigInteger.ZERO;
		}
	}


	private BigInteger RSADP(BigInteger m) {

		BigInteger n = privateKey.getModulus();
		BigInteger s;

		// Values outside 0..n-1 are rejected because they cannot be represented modulo n.
		if (m.compareTo(BigInteger.ZERO) < 0 || m.compareTo(n.subtract(BigInteger.ONE)) > 0) {
			throw new IllegalArgumentException();
		}

		s = m.modPow(privateKey.getPrivateExponent(), privateKey.getModulus());
		return s;
	}


	private BigInteger RSAEP(BigInteger s) {

		BigInteger n = publicKey.getModulus();
		BigInteger m;

		if (s.compareTo(BigInteger.ZERO) < 0 || s.compareTo(n.subtract(BigInteger.ONE)) > 0) {
			throw new IllegalArgumentException();
		}

		// Recovers the encoded message as s^e mod n.
		m = s.modPow(publicKey.getPublicExponent(), n);

		s = BigInteger.ZERO;
		n = BigInteger.ZERO;

		return m;
	}


	/**
	 * Converts to exactly length big-endian bytes. With length 2 and m = 0x8001, toByteArray gives
	 * {00 80 01}; the leading sign byte is zero, so it is dropped to {80 01}. m = 1 with length 3
	 * becomes {00 00 01}.
	 */
	public byte[] I2OSP(BigInteger m, int length) {

		byte[] msg = null;

		msg = m.toByteArray();    	// 부호 바이트나 앞쪽의 0 때문에 length와 크기가 맞지 않을 수 있다.
		if (msg.length < length) {    		// 장더 작은 경우는  앞에 0으로 padding해야 됨
			byte[] temp = new byte[length];

			System.arraycopy(msg, 0, temp, length - msg.length, msg.length);

			msg = temp;
		} else if (msg.length > length) {    	// 자리수가 더 큰 경우
			// 음수와 양수 구분을 위해 하나의 0x00 바이트를 더 붙인 경우이다.
			int l = msg.length - length;

			// 앞의 자리가 0이 아니면 에러메시지를 발생한다. 즉, '거의' 길때만 이렇게 처리 된다.
			for (int i = 0; i < l; i++) {
				if (msg[i] != 0) {        	// 0이 아닌 수가 떨어질 경우는 예외 처리한다.
					throw new IllegalArgumentException("integer too large");
				}
			}

			// 별 문제 없으니 잘라낸다.
			byte[] temp = new byte[length];
			System.arraycopy(msg, l, temp, 0, length);

			msg = temp;
		}

		return msg;
	}


	protected void _engineUpdate(byte b) throws SignatureException {

		hash.update(b);
	}


	protected void _engineUpdate(byte[] buf, int off, int len) throws SignatureException {

		hash.update(buf, off, len);
	}


	protected boolean _engineVerify(byte[] sigBytes) throws SignatureException {

		boolean result_complete = false;

		BigInteger s = null;
		BigInteger m = null;

		byte[] EM = null;

		int emLen;

		try {
			if (pssparm == null) {
				// With no spec, the size passed to decode comes from a spec built from the digest
				// length.
				pssparm = new RSAPSSParameterSpec(hash.getDigestLength());
			}

			int modBits = publicKey.getModulus().bitLength();

			int k = (modBits + 7) / 8;

			// A signature that is not exactly k bytes long, e.g. not 256 for a 2048-bit modulus,
			// fails before any arithmetic.
			if (sigBytes.length != k) {
				// Verify fail....
				return false;
			}

			s = new BigInteger(1, sigBytes);    //unsigned로 넣어줌... 앞에 padding이 안들어가므로써 음수 생성안함

			m = RSAEP(s);

			// emLen can be one byte shorter than k: a 2049-bit modulus gives k 257, but emBits
			// 2048 and emLen 256.
			int emBits = modBits - 1;
			emLen = (emBits + 7) / 8;

			EM = m.toByteArray();

			// A recovered value needing more than emLen bytes cannot be a valid encoding, so
			// verification fails.
			if (EM.length > emLen) {
				// Verify fail....
				result_complete = false;
			} else {
				if (EM.length < emLen) {        	// 장더 작은 경우는  앞에 0으로 padding해야 됨
					byte[] temp = new byte[emLen];

					System.arraycopy(EM, 0, temp, emLen - EM.length, EM.length);

					EM = temp;
				}

				try {
					byte[] mHash = hash.digest();

					// Any exception thrown while decoding is printed and reported as a failed
					// check rather than an error.
					result_complete = codec.decode(mHash, EM, emBits, pssparm.getSize());
				} catch (Exception e) {
					e.printStackTrace();
					result_complete = false;
				}
			}
		} catch (Exception e) {
			throw new SignatureException();
		} finally {
			// Runs on every path, so neither the spec nor the digest state carries over into the
			// next operation, and the recovered encoding is zero-filled.
			pssparm = null;
			hash.reset();

			if (EM != null) {
				Arrays.fill(EM, (byte) 0);
			}

			if (m != null) {
				m = BigInteger.ZERO;
			}

			if (s != null) {
				s = BigInteger.ZERO;
			}
		}

		return result_complete;
	}
}
