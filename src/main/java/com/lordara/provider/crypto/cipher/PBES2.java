/*
 * Password-based cipher that derives a key with PBKDF2 and then passes all encryption and
 * decryption to a second cipher built from that key. Only initialization happens here. _engineInit
 * takes a PBES2ParameterSpec, picks the pseudo-random function, runs the derivation, turns the
 * bytes into a provider key through SecretKeyFactory, and creates and initializes
 * delegationCipher. Every later update, doFinal, size, IV and parameter query goes straight to
 * delegationCipher, so none of them may be called before a successful init. The other two init
 * overloads always refuse, because PBES2 has no default parameters.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.BadPaddingException;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.CipherSpi;
import com.lordara.cryptox.IllegalBlockSizeException;
import com.lordara.cryptox.NoSuchPaddingException;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.PBES2ParameterSpec;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF2;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.ShortBufferException;

public class PBES2 extends CipherSpi {

	/**
	 * The cipher that does the real work, for the algorithm named in the parameter spec. It stays
	 * null until _engineInit succeeds and is replaced on each later init.
	 */
	protected Cipher delegationCipher;
	protected String mode;
	protected String padding;

	protected void _engineSetMode(String mode) throws NoSuchAlgorithmException {
		this.mode = mode;
	}

	protected void _engineSetPadding(String padding) throws NoSuchPaddingException {
		this.padding = padding;
	}
	
	/**
	 * Both type checks run before any derivation, so a wrong spec or key type fails before any key
	 * material is touched.
	 */
	protected void _engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
	throws InvalidKeyException, InvalidAlgorithmParameterException {
		if (!(params instanceof PBES2ParameterSpec))
			throw new InvalidAlgorithmParameterException("PBES2ParameterSpec needed");
		if (!(key instanceof PBEKey))
			throw new InvalidKeyException("PBEKey is needed");
		
		PBES2ParameterSpec jcex = (PBES2ParameterSpec)params;
		
		// get cipher params
		String model = jcex.getAlgorithm();
		// The spec bundles the salt and iteration count for PBKDF2, the AlgorithmParameters passed
		// unchanged to delegationCipher.init, and the derived length requested from PBKDF2.
		PBEParameterSpec pbeParam = jcex.getPBEParameterSpec();
		AlgorithmParameters cipherParam = jcex.getCipherParameters();
		int dkLength = jcex.getDkLen();
		
		// Declared outside the try so the finally block can wipe it. It stays null if the Mac
		// lookup or PBKDF2 itself throws.
		byte[] derivedKey = null;
		
		try
		{
			// get a prf
			Mac prf = Mac.getInstance(jcex.getPrfAlgoorithm(), LordaraProvider.NAME);
			// derive a key block
			derivedKey = new PBKDF2((PBEKey)key, pbeParam, prf, dkLength).process();
			// generate a jcex key
			com.lordara.cryptox.spec.SecretKeySpec secKeySpec =
				new com.lordara.cryptox.spec.SecretKeySpec(derivedKey, model);

			// The raw spec goes through the provider's SecretKeyFactory for the same algorithm
			// name, so the delegated cipher gets a key object built by that factory.
			SecretKeyFactory skf =
				SecretKeyFactory.getInstance(model, LordaraProvider.NAME);

			com.lordara.cryptox.SecretKey secKey = skf.generateSecret(secKeySpec);

			// generate real cipher
			delegationCipher = Cipher.getInstance(model, LordaraProvider.NAME);
			// opmode and random pass through unchanged, so the caller's init call decides between
			// encryption and decryption.
			delegationCipher.init(opmode, secKey, cipherParam, random);

		} catch (NoSuchAlgorithmException nsae) {
			// Every lookup and key-conversion failure is reported as
			// InvalidAlgorithmParameterException with the original message, because each comes
			// from names or lengths in the parameter spec.
			throw new InvalidAlgorithmParameterException(nsae.toString());
		} catch (InvalidKeySpecException ikse) {
			throw new InvalidAlgorithmParameterException(ikse.toString());
		} catch (javax.crypto.NoSuchPaddingException nspe) {
			throw new InvalidAlgorithmParameterException(nspe.toString());
		} catch (NoSuchProviderException nope) {
			throw new InvalidAlgorithmParameterException(nope.toString());
		}
		finally
		{
			// The finally block runs on success and failure alike. The derived bytes are cleared
			// after delegationCipher has been initialized from them, and zeroize is called on the
			// caller's PBEKey after every init attempt.
			if(derivedKey!=null){
				Arrays.fill(derivedKey, (byte)0x00);
			}
			((PBEKey)key).zeroize();
		}
	}
	
	
	
	/**
	 * AlgorithmParameters are refused, so callers must use the PBES2ParameterSpec form.
	 */
	protected void _engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
	throws InvalidKeyException, InvalidAlgorithmParameterException {
		throw new InvalidAlgorithmParameterException(
				"Need PBES2ParameterSpec!!");
	}
	
	protected void _engineInit(int opmode, Key key, SecureRandom random)
	throws InvalidKeyException {
		throw new InvalidKeyException(
				"No default parameters for PBES2, need PBES2ParameterSpec");
	}
	
	/**
	 * If called before a successful _engineInit, this and every delegating method below throws
	 * NullPointerException, because delegationCipher is still null.
	 */
	protected byte[] _engineDoFinal(byte[] input, int offset, int len) throws IllegalBlockSizeException,
	BadPaddingException {
		return delegationCipher.doFinal(input, offset, len);
	}

	
	protected int _engineDoFinal(byte[] input, int inputOffset, int inputLen, byte[] output,
			int outputOffset) throws IllegalBlockSizeException, BadPaddingException,
			IllegalStateException, IllegalArgumentException, ShortBufferException {
		int outLength = 0;
		
		try {
			// A short output buffer in the delegated cipher surfaces as IllegalBlockSizeException
			// carrying the original message, not as the ShortBufferException this method declares.
			outLength = delegationCipher.doFinal(input, inputOffset, inputLen, output, outputOffset);
			return outLength;
		} catch (com.lordara.cryptox.ShortBufferException sbe) {
			throw new IllegalBlockSizeException(sbe.toString());
		}
	}
	
	/**
	 * Block size, IV, output size and parameters all come from the delegated cipher, so they
	 * depend on the algorithm chosen in the spec.
	 */
	protected int _engineGetBlockSize() {
		return delegationCipher.getBlockSize();
	}
	
	protected byte[] _engineGetIV() {
		return delegationCipher.getIV();
	}
	
	protected int _engineGetOutputSize(int inputLen) {
		return delegationCipher.getOutputSize(inputLen);
	}
	
	protected AlgorithmParameters _engineGetParameters() {
		return delegationCipher.getParameters();
	}
	
	protected byte[] _engineUpdate(byte[] input, int offset, int len) {
		byte[] ret = delegationCipher.update(input, offset, len);
		return ret;
	}
	
	protected int _engineUpdate(byte[] input, int inputOffset, int len, byte[] output, int outputOffset)
			throws IllegalArgumentException, ShortBufferException {
		return delegationCipher.update(input, inputOffset, len, output, outputOffset);
	}
	
}
