package com.lordara.provider.crypto.rsa;

import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.cryptox.KeyPairGenerator;
import com.lordara.cryptox.Zeroizable;
import com.lordara.provider.crypto.LordaraProvider;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

/**
 * This class is capable of generating RSA keypairs.
 */

public class RSAKeyPairGenerator extends KeyPairGenerator {

	// The random bits to use for key
	SecureRandom random = null;
	boolean genParam;

	// The size of the new key
	int keySize;
	String algorithmName;
	// The public key modulus
	BigInteger modulus = null;
	// The public key exponent
	BigInteger publicExponent = null;
	// The private key exponent
	BigInteger privateExponent = null;
	// Auxiliary parameters of CRTPrivateKeySpec
	BigInteger primeP = null;
	BigInteger primeQ = null;
	BigInteger primeExponentP = null;
	BigInteger primeExponentQ = null;
	BigInteger crtCoefficient = null;
	BigInteger ONE = new BigInteger("1");

	/**
	 * Constructor for RSA KeyPair generator. The public exponent defaults to 65537.
	 */
	  public RSAKeyPairGenerator(String algorithmName) {
		super(algorithmName);
		// Kept to look up the KeyFactory of the same name in getKeyInstance.
		this.algorithmName = algorithmName;
		// default keysize = 2048 bits
		keySize = 2048;
		// default public exponent f4 (65537)
		this.publicExponent = new BigInteger(1, new byte[] { 1, 0, 1 });
	}

	public RSAKeyPairGenerator() {
		this("RSA");
	}

	/**
	 * Changes the public exponent Default is 65537
	 */
	public void changePublicExponent(int publicExponent) {
		// The exponent must be odd. p-1 and q-1 are always even, so an even value never passes the
		// gcd checks in _generateKeyPair.
		this.publicExponent = new BigInteger("" + publicExponent);
	}
	
	/**
	 * Create a private and public key.
	 * <pre>
	 *  1.  Generates a random integer p, r.t. gcd(p-1, publicExponent)=1.
	 *  2.  Generates a random integer q, r.t. gcd(q-1, publicExponent)=1.
	 *  3.  Computes the Carmichael function as lcm(p-1,q-1).
	 *  4.  Computes the multiplicative inverse of the public exponent, d.
	 *  5.  Repeats until the modulus length is a multiple of 8 bits, or keySize bits if neither
	 *      possible length is.
	 *  6.  Generates a keypair and runs the pair-wise consistency test.
	 * </pre>
	 */
	protected KeyPair _generateKeyPair() {
		// p takes the larger half. keySize 2048 gives 1024 and 1024 bits, and keySize 2047 gives
		// 1024 and 1023. The product then has keySize or keySize-1 bits.
		int bits2 = (this.keySize+1)/2;
		int bits1 = this.keySize-bits2;

		// Without a caller-supplied source, the provider's HASHDRBGSHA256 generator is created and
		// stored for later calls. A supplied source goes through checkKSXRandom.
		if (this.random == null) {
			try {
				this.random = com.lordara.cryptox.SecureRandom.getInstance("HASHDRBGSHA256", LordaraProvider.NAME);
			} catch (Exception e) {
				throw new RuntimeException("[A] HASHDRBGSHA256 \u745c? ?\u044a?\u247a???? ???\ub4ec????.", e);
			}
		} else {
			LordaraProvider.checkKSXRandom(random);
		}

		KeyPair result =null;
		// pMinusOne and qMinusOne hold p-1 and q-1, Nphi holds (p-1)(q-1)
		BigInteger pMinusOne = null, qMinusOne = null, Nphi = null;
		try { 
			while (true) {
				primeP = new BigInteger(bits2, 50, random);
				primeP = primeP.setBit(0);
				// primeP is odd, so clearBit(0) gives p-1. e must be coprime to p-1 for d to
				// exist.
				if (primeP.clearBit(0).gcd(publicExponent).compareTo(ONE) != 0)
					continue;
				pMinusOne = primeP.clearBit(0);

				while (true) {
					primeQ = new BigInteger(bits1, 50, random);
					primeQ = primeQ.setBit(0);
					if (primeQ.clearBit(0).gcd(publicExponent).compareTo(ONE) == 0)
						break;
				}
				qMinusOne = primeQ.clearBit(0);

				// d = publicExponent^(-1) mod lcm(p-1, q-1)
				modulus = primeP.multiply(primeQ);
				Nphi = pMinusOne.multiply(qMinusOne);
				// lcm(p-1,q-1) = (p-1)(q-1)/gcd(p-1,q-1). The inverse exists because both gcd
				// checks made e coprime to p-1 and to q-1.
				privateExponent = publicExponent.modInverse(Nphi.divide(pMinusOne.gcd(qMinusOne)));
				// CRT values: dP = d mod (p-1), dQ = d mod (q-1), qInv = q^-1 mod p.
				primeExponentP = privateExponent.mod(pMinusOne);
				primeExponentQ = privateExponent.mod(qMinusOne);
				crtCoefficient = primeQ.modInverse(primeP);

				// regenerate unless the modulus length is a multiple of 8 bits, or equals keySize
				// when neither keySize nor keySize-1 is a multiple of 8
				if (modulus.bitLength() % 8 == 0 || (keySize % 8 > 1 && modulus.bitLength() == keySize))
					break;
			}
			
			// Keys are built through the provider's KeyFactory, so they are this provider's key
			// classes. The pair is returned only after the consistency test passes.
			result = getKeyInstance();
			
			testPairWiseConsistencyTest(result);
			
			return result;

		} finally {
			// zeroize the local biginteger variables
			if (Nphi != null) Nphi = BigInteger.ZERO;
			if (pMinusOne != null) pMinusOne = BigInteger.ZERO;
			if (qMinusOne != null) qMinusOne = BigInteger.ZERO;
		}	 
	}

	/**
	 * Pair-wise consistency test (encryption and decryption) for a generated keypair.
	 * On failure the generator state is zeroized.
	 * 
	 * @param foo generated key pair
	 */
	void testPairWiseConsistencyTest(KeyPair foo) {
		// A fixed 16-byte message is encrypted with the public key and decrypted with the private
		// key. The ciphertext must differ from the message, and the decryption must match it.
		byte[] message = "0123456789abcdef".getBytes();
		byte[] cipherText = null;
		byte[] out = null;
		try {
			PublicKey pubKey =foo.getPublic();
			PrivateKey priKey =foo.getPrivate();
			
			Cipher cipher = Cipher.getInstance("RSA", LordaraProvider.NAME);
			// Encrypt the message and make sure the ciphertext differs from the plaintext.
			cipher.init(1 /* encrypt */, pubKey);
			cipherText =cipher.doFinal(message);
			if(Arrays.equals(cipherText, message)) throw new KSXRuntimeException("pair-wise consistency test fail.(ciphertext=plaintext)");
			
			cipher.init(2 /* decrypt */, priKey);
			out =cipher.doFinal(cipherText);
			
			if(!Arrays.equals(out, message)) throw new KSXRuntimeException("pair-wise consistency test fail.(plaintext!=output)");
			
		} catch (KSXRuntimeException pe) {
			// Any failure clears the generator's key fields and random source before the exception
			// leaves. Exceptions other than KSXRuntimeException are wrapped in one.
			engineZeroize();
			throw pe;
		} catch (Exception e) {
			engineZeroize();
			throw new KSXRuntimeException("Internal Error in pair-wise consistency test", e);
		} finally {
			// The buffers are overwritten whether or not the test passed.
			if (message != null) Arrays.fill(message, (byte) 0);
			if (out != null) Arrays.fill(out, (byte) 0);
			if (cipherText != null) Arrays.fill(cipherText, (byte) 0);
		}
	}
	
	private KeyPair getKeyInstance() {
		// private and public key specs
		RSAPrivateCrtKeySpec privSpec = new RSAPrivateCrtKeySpec(modulus, publicExponent,
				privateExponent, primeP, primeQ, 
				primeExponentP, primeExponentQ, crtCoefficient);
		RSAPublicKeySpec publicKey = new RSAPublicKeySpec(modulus, publicExponent);
		try {
			KeyFactory kf = KeyFactory.getInstance(algorithmName, LordaraProvider.NAME);
			PrivateKey sKey = kf.generatePrivate(privSpec);
			PublicKey pKey = kf.generatePublic(publicKey);
			return new KeyPair(pKey, sKey);
		} catch (Exception e) {
			// Any lookup or spec failure is reported this way, and the cause is not attached.
			throw new RuntimeException("RSA not installed");
		}
	}

	/**
	 * random may be null, in which case the default generator is created at the next key
	 * generation.
	 */
	protected void _initialize(int length, SecureRandom random) {
		this.keySize = length;
		this.random = random;
	}

	protected void _initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
		// Parameter specs are rejected, so only the key-size form of initialization works.
		throw new InvalidAlgorithmParameterException();
	}

	/**
	 * Replaces the key fields with zero. The random source is zeroized only when it is this
	 * provider's SecureRandom, and other sources are left alone.
	 */
	protected void engineZeroize() {
		if (modulus != null) modulus = BigInteger.ZERO; 
		if (publicExponent != null) publicExponent = BigInteger.ZERO;
		if (privateExponent != null) privateExponent = BigInteger.ZERO;
		if (primeP != null) primeP = BigInteger.ZERO;
		if (primeQ != null) primeQ = BigInteger.ZERO;
		if (primeExponentP != null) primeExponentP = BigInteger.ZERO;
		if (primeExponentQ != null) primeExponentQ = BigInteger.ZERO;
		if (crtCoefficient != null) crtCoefficient = BigInteger.ZERO;
		if (random != null) {
			if (random instanceof com.lordara.cryptox.SecureRandom)	((Zeroizable) random).zeroize();
		}
	}
}
