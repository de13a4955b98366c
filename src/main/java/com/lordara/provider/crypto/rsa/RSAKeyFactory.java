/*
 * Converts RSA keys to and from key specifications, and re-creates keys from other providers as
 * this provider's key classes. The stored algorithm identifier is attached to keys built from key
 * components or X.509 encodings, and is also used to wrap raw PKCS#1 private key bytes before
 * decoding. Private keys are tried as CRT keys first, then as plain modulus and exponent keys. Key
 * translation works by calling the get-spec method and then the generate method on the result.
 */
package com.lordara.provider.crypto.rsa;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.cryptox.KeyFactorySpi;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.provider.crypto.spec.PKCS1EncodedPrivateKeySpec;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * <p>
 * 
 * <pre>
 *  This class converts between RSA keys and RSA key specifications.
 * </pre>
 *     
 */

public class RSAKeyFactory extends KeyFactorySpi {
	
	/**
	 * Set once by a constructor and never changed; every key built from components, every X.509
	 * public key and every PKCS#1 wrapper built here carries it.
	 */
	private AlgorithmID algorithmID;

	public RSAKeyFactory(AlgorithmID algorithmID) {
		this.algorithmID =  algorithmID;
	}	
	
	/**
	 * Defaults to the RSA algorithm identifier with no parameters.
	 */
	public RSAKeyFactory() {
		this.algorithmID = new AlgorithmID("1.2.840.113549.1.1.1" ,null);
	}

	
	/**
	 *  <pre>
	 *  Generates a private key from an RSAPrivateCrtKeySpec, RSAPrivateKeySpec,
	 *  PKCS8EncodedKeySpec or PKCS1EncodedPrivateKeySpec.
	 *  Encoded specs are decoded as a CRT key first, then as a plain private key.
	 * </pre>
	 */
	protected PrivateKey _engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
		// -------------- STEP 0 : CRT or not --------------------------------------------
		InvalidKeyException invalidKeySpecEx;
		// RSAPrivateCrtKeySpec or RSAPrivateKeySpec
		try {
			// The CRT spec must be tested before RSAPrivateKeySpec, because RSAPrivateCrtKeySpec
			// is a subclass of it and would otherwise be built as a plain key, losing the primes.
			if (keySpec instanceof RSAPrivateCrtKeySpec) {
				// initialize as RSAPrivateCrtKey
				RSAPrivateCrtKeySpec rsaPrivateCrtKeySpec = (RSAPrivateCrtKeySpec) keySpec;
				return new RSAPrivateCrtKeyImpl(rsaPrivateCrtKeySpec.getModulus(),
						rsaPrivateCrtKeySpec.getPublicExponent(),
						rsaPrivateCrtKeySpec.getPrivateExponent(), rsaPrivateCrtKeySpec
								.getPrimeP(), rsaPrivateCrtKeySpec.getPrimeQ(),
						rsaPrivateCrtKeySpec.getPrimeExponentP(),
						rsaPrivateCrtKeySpec.getPrimeExponentQ(), rsaPrivateCrtKeySpec
								.getCrtCoefficient(),algorithmID);
			} else if (keySpec instanceof RSAPrivateKeySpec) {
				// initialize as RSAPrivateKey
				RSAPrivateKeySpec rsaPrivateCrtKeySpec = (RSAPrivateKeySpec) keySpec;
				return new RSAPrivateKeyImpl(rsaPrivateCrtKeySpec.getModulus(),
						rsaPrivateCrtKeySpec.getPrivateExponent(),algorithmID);
			}
			// ------------- STEP 1 : Check spec is PKCS8_SPEC or not --------------------------   
			if (keySpec instanceof PKCS8EncodedKeySpec) {
				// try to decode
				PKCS8EncodedKeySpec pkcs8KeySpec = (PKCS8EncodedKeySpec) keySpec;
				// If the PKCS#8 bytes do not decode as a CRT key, they are decoded again as a
				// modulus and exponent key. A failure there escapes to the outer catch.
				try {
					return new RSAPrivateCrtKeyImpl(pkcs8KeySpec.getEncoded());
				} catch (InvalidKeyException e) {
					//try to Decode as RSAPrivateKeyImpl
					return new RSAPrivateKeyImpl(pkcs8KeySpec.getEncoded());
				}
			}
			// ------------- STEP 2 :  check specl is PKCS1_SPEC or not --------------------------
			if (keySpec instanceof PKCS1EncodedPrivateKeySpec) {
				// The spec holds bare PKCS#1 key bytes, while the key classes decode PKCS#8, so
				// the bytes are first wrapped in a PrivateKeyInfo tagged with this factory's
				// algorithm identifier.
				PKCS1EncodedPrivateKeySpec pkcs1KeySpec = (PKCS1EncodedPrivateKeySpec) keySpec;
				PrivateKeyInfo privateKeyInfo = new PrivateKeyInfo();
				privateKeyInfo.setPrivateKey(pkcs1KeySpec.getEncoded());
				privateKeyInfo.setPrivateKeyAlgorithm(this.algorithmID);
				// try to decode with CRT Format
				try {
					// ASN.1 encoding errors are rethrown as InvalidKeyException, so the catch
					// below handles both encoding and decoding failures the same way.
					try {
						return new RSAPrivateCrtKeyImpl(privateKeyInfo.getEncoded());
					} catch (ASN1Exception e1) {
						throw new InvalidKeyException(e1.getMessage());
					}
				} catch (InvalidKeyException e) {
					// try to decode RSA Format
					try {
						try {
							return new RSAPrivateKeyImpl(privateKeyInfo.getEncoded());
						} catch (ASN1Exception e1) {
							throw new InvalidKeyException(e1.getMessage());
						}
					} catch (InvalidKeyException e2) {
						// Both decodings failed. The method falls out of the try block and throws
						// the InvalidKeySpecException below with the last message.
						invalidKeySpecEx = e2;
					}
				}
			} else {
				// Reached for any spec that is none of the four supported types, including null.
				throw new InvalidKeyException("Inappropriate key specification");
			}
		} catch (InvalidKeyException e) {
			invalidKeySpecEx = e;
		}
		// Only reached after a failure; each successful branch returns earlier.
		throw new InvalidKeySpecException("Inappropriate key specification: "
		                + invalidKeySpecEx.getMessage());
	}
	/**
	 * Returns the Public Key
	 * 
	 * <pre>
	 * KeySpec: RSAPublicKeySpec or X509EncodedKeySpec holding an RSA or RSA-PSS key
	 * </pre>
	 */
	protected PublicKey _engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
		// An InvalidKeySpecException thrown inside this block is not caught by the handlers below
		// and reaches the caller unchanged.
		try {
			if (keySpec instanceof RSAPublicKeySpec) {
				RSAPublicKeySpec rsaPublicKeyspec = (RSAPublicKeySpec) keySpec;
				return new RSAPublicKeyImpl(rsaPublicKeyspec.getModulus(), rsaPublicKeyspec
						.getPublicExponent(),algorithmID);
			}
			else if (keySpec instanceof X509EncodedKeySpec) {
				PublicKeyInfo publicKeyInfo = new PublicKeyInfo(((X509EncodedKeySpec) keySpec).getEncoded());
				// The SubjectPublicKeyInfo is parsed only to check its algorithm identifier. The
				// key itself is decoded again from the same bytes.
				String alg = publicKeyInfo.getAlg();
				// Two identifiers are accepted: plain RSA and the one used for RSA-PSS keys. Any
				// other algorithm is rejected.
				if (!(alg.equals("1.2.840.113549.1.1.1")) && !(alg.equals("1.2.840.113549.1.1.10")))
					throw new InvalidKeySpecException("key is not RSA public key");
				return new RSAPublicKeyImpl(((X509EncodedKeySpec) keySpec).getEncoded(),algorithmID);
			} else if ((keySpec instanceof X509EncodedKeySpec)) {
				PublicKeyInfo publicKeyInfo = new PublicKeyInfo(((X509EncodedKeySpec) keySpec).getEncoded());
				String alg = publicKeyInfo.getAlg();
				if (!(alg.equals("1.2.840.113549.1.1.1")) && !(alg.equals("1.2.840.113549.1.1.10")))
					throw new InvalidKeySpecException("key is not RSA public key"); 
				return new RSAPublicKeyImpl(((X509EncodedKeySpec) keySpec).getEncoded(),algorithmID);
			} else {
				throw new InvalidKeyException("Inappropriate key specification");
			}
				
		} catch (InvalidKeyException e1) {
			throw new InvalidKeySpecException("Inappropriate key specification: "+e1.getMessage());
		} catch( ASN1Exception e) {
			// Raised when the X.509 bytes are not valid ASN.1; the parser's message is not kept.
			throw new InvalidKeySpecException("key spec is Illegal encoded spec");
		}
	}

	/**
	 * <pre>
	 * Returns the specification of key
	 * 
	 * RSAPublicKey:     RSAPublicKeySpec or X509EncodedKeySpec
	 * RSAPrivateCrtKey: RSAPrivateCrtKeySpec or PKCS1EncodedPrivateKeySpec
	 * RSAPrivateKey:    RSAPrivateKeySpec or PKCS8EncodedKeySpec
	 * </pre>
	 */
	protected KeySpec _engineGetKeySpec(Key key,
			Class keySpecClass) throws InvalidKeySpecException {
		try {
			KeySpec result = null;
			// RSAPrivateCrtKey is tested before RSAPrivateKey because it extends that interface;
			// reversing the order would never return CRT specs.
			if (key instanceof RSAPublicKey) {
				Class rsaPublicKeySpecClass = Class
				.forName("java.security.spec.RSAPublicKeySpec");
				Class x509EncodedKeySpecClass = Class
				.forName("java.security.spec.X509EncodedKeySpec");
				// isAssignableFrom accepts the named spec class or any subclass of it that the
				// caller asks for.
				if (rsaPublicKeySpecClass.isAssignableFrom(keySpecClass)) {
					RSAPublicKey rsaPublicKey = (RSAPublicKey) key;
					result = new RSAPublicKeySpec(rsaPublicKey.getModulus(), rsaPublicKey
							.getPublicExponent());
				} else if (x509EncodedKeySpecClass.isAssignableFrom(keySpecClass)) {
					result = new X509EncodedKeySpec(key.getEncoded());
				} else {
					throw new InvalidKeySpecException("Inappropriate key specification");
				}
			}// end of RSAPublicKey	
			else if (key instanceof RSAPrivateCrtKey) {
				RSAPrivateCrtKey rsaPrivateCrtKey = (RSAPrivateCrtKey) key;
				Class rsaPrivateKeySpecClass = Class
						.forName("java.security.spec.RSAPrivateKeySpec");
				// Because RSAPrivateCrtKeySpec extends RSAPrivateKeySpec, a request for either
				// class returns a full CRT spec here. A CRT key cannot be exported as
				// PKCS8EncodedKeySpec in this branch.
				if (rsaPrivateKeySpecClass.isAssignableFrom(keySpecClass)) {
					result = new RSAPrivateCrtKeySpec(rsaPrivateCrtKey.getModulus(),
							rsaPrivateCrtKey.getPublicExponent(), rsaPrivateCrtKey
									.getPrivateExponent(), rsaPrivateCrtKey.getPrimeP(),
							rsaPrivateCrtKey.getPrimeQ(),
							rsaPrivateCrtKey.getPrimeExponentP(), rsaPrivateCrtKey
									.getPrimeExponentQ(), rsaPrivateCrtKey
									.getCrtCoefficient());
				} else if (PKCS1EncodedPrivateKeySpec.class.isAssignableFrom(keySpecClass)) {
					// To get PKCS#1 bytes, the key is rebuilt from its components and encoded as
					// PKCS#8. The inner privateKey octets of that structure are then taken out as
					// the PKCS#1 encoding.
					RSAPrivateCrtKeyImpl impl = new RSAPrivateCrtKeyImpl(rsaPrivateCrtKey
							.getModulus(), rsaPrivateCrtKey.getPublicExponent(),
							rsaPrivateCrtKey.getPrivateExponent(), rsaPrivateCrtKey
									.getPrimeP(), rsaPrivateCrtKey.getPrimeQ(),
							rsaPrivateCrtKey.getPrimeExponentP(), rsaPrivateCrtKey
									.getPrimeExponentQ(), rsaPrivateCrtKey
									.getCrtCoefficient());
					try {
						PrivateKeyInfo pkInfo = new PrivateKeyInfo(impl.getEncoded());
						result = new PKCS1EncodedPrivateKeySpec(pkInfo.getPrivateKey());
					} catch (ASN1Exception e) {
						return null;
					}
				} else {
					throw new InvalidKeySpecException("Inappropriate key specification");
				}
			}// end of RSAPrivateCrtKey 
			else if (key instanceof RSAPrivateKey) {
				RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) key;
				Class rsaPrivateKeySpecClass = Class
						.forName("java.security.spec.RSAPrivateKeySpec");
				// This class object is PKCS8EncodedKeySpec, used for the encoded form of non-CRT
				// private keys.
				Class x509EncodedKeySpecClass = Class
						.forName("java.security.spec.PKCS8EncodedKeySpec");
				if (rsaPrivateKeySpecClass.isAssignableFrom(keySpecClass)) {
					result = new RSAPrivateKeySpec(rsaPrivateKey.getModulus(), rsaPrivateKey
							.getPrivateExponent());
				} else if (x509EncodedKeySpecClass.isAssignableFrom(keySpecClass)) {
					// Uses the key's own getEncoded output.
					result = new PKCS8EncodedKeySpec(key.getEncoded());
				} else {
					throw new InvalidKeySpecException("Inappropriate key specification");
				}
			}// end of RSAPrivateKey	
			else {
				throw new InvalidKeySpecException("Inappropriate key specification");
			}
			return result;
		} catch (ClassNotFoundException e) {
			// Class.forName on the standard spec classes is the only source of
			// ClassNotFoundException here.
			throw new InvalidKeySpecException("Unsupported key specification: "+e.getMessage());
		} 
	}


	/**
	 * <pre>
	 * translates a key from an unknown or untrusted provider to a key of this provider.
	 * Keys that are already RSAPublicKeyImpl, RSAPrivateCrtKeyImpl or RSAPrivateKeyImpl
	 * are returned unchanged.
	 * </pre>
	 */
	protected Key _engineTranslateKey(Key key) throws InvalidKeyException {
		// Stays null only when an exception leaves the method.
		Key translatedKey = null;
		try {
			if (key instanceof RSAPublicKey) {
				// Keys that are already this provider's classes are returned as the same object,
				// not copied.
				if (key instanceof RSAPublicKeyImpl) {
					translatedKey = (RSAPublicKeyImpl) key;
				} else	{
					// A foreign key is copied through its numbers. For example, a public key with
					// modulus n and exponent e becomes an RSAPublicKeySpec(n, e), then an
					// RSAPublicKeyImpl carrying this factory's algorithm identifier.
					RSAPublicKeySpec rsaPublicKeySpec = (RSAPublicKeySpec) _engineGetKeySpec(key, RSAPublicKeySpec.class);
					translatedKey = _engineGeneratePublic(rsaPublicKeySpec);
				}	
			}//end of RSAPublicKeyImpl
			else if (key instanceof RSAPrivateCrtKey) {
				if (key instanceof RSAPrivateCrtKeyImpl) {
					translatedKey = (RSAPrivateCrtKeyImpl) key;
				} else {
					// Asking for RSAPrivateCrtKeySpec yields a CRT spec, because of the subclass
					// check in _engineGetKeySpec. Generating from it then takes the CRT branch of
					// _engineGeneratePrivate.
					RSAPrivateCrtKeySpec rsaPublicKeySpec = (RSAPrivateCrtKeySpec) _engineGetKeySpec(key, RSAPrivateCrtKeySpec.class);
					translatedKey = _engineGeneratePrivate(rsaPublicKeySpec);
				}
			}//end of RSAPrivateCrtKeyImpl
			else if (key instanceof RSAPrivateKey) {
				if (key instanceof RSAPrivateKeyImpl) {
					translatedKey = (RSAPrivateKeyImpl) key;
				} else {
					RSAPrivateKeySpec rsaPublicKeySpec = (RSAPrivateKeySpec) _engineGetKeySpec(
							key, RSAPrivateKeySpec.class);
					translatedKey = _engineGeneratePrivate(rsaPublicKeySpec);
				}
			}//end of RSAPrivateKeyImpl
			else {
				// Covers non-RSA keys and null.
				throw new InvalidKeyException("Wrong algorithm type");	
			}
		} catch (InvalidKeySpecException e) {
			// Spec failures from either helper are reported as InvalidKeyException, the exception
			// type this method declares.
			throw new InvalidKeyException("Cannot translate key: " + e.getMessage());
		}
		return translatedKey;
	}
}
