/*
 * Manages secret keys held in a PKCS#11 token reached through one shared device, slot, token and
 * two shared sessions, and encrypts and decrypts data with those keys. getInstance creates the
 * single handler and runs initialize, which opens a logged-in admin session and a second session.
 * Later calls then go through findSecretKeyBlob, which keeps a per-algorithm cache of the last key
 * found by label. The insert methods replace a labelled key and refresh that cache. Each encrypt
 * or decrypt call opens its own short-lived session and reports the outcome as a four-digit result
 * code in a ResKeyBlob. A few methods also run SEED or DESede in software, without the token.
 */
package com.lordara.inibase.util;

import com.lordara.core.INISAFECore;
import com.lordara.core.wrapper.util.ArrayComparator;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.pkcs.pkcs11.DefaultMutexMethod;
import com.lordara.pkcs.pkcs11.Device;
import com.lordara.pkcs.pkcs11.Mechanism;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.Session;
import com.lordara.pkcs.pkcs11.Token;
import com.lordara.pkcs.pkcs11.objects.DESedeKey;
import com.lordara.pkcs.pkcs11.objects.PKCS11Object;
import com.lordara.pkcs.pkcs11.objects.SEEDKey;

import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * All connection state, the sessions and the key caches are static, so every instance shares them
 * and sees the effects of any other instance's calls.
 */
public final class KeyBlobHandler {
	
	/**
	 * Opened by initialize with its second flag set to true, then logged in with the PIN; the
	 * three-argument insertKeyBlob uses it to find and destroy extra objects that share a label.
	 */
	static Session adminSession = null;
	/**
	 * Shared session that every findSecretKeyBlob lookup and most createObject and destroyObject
	 * calls go through; it stays open across calls.
	 */
	static Session session = null;
	private static int slotIndex = 0;
	private static String deviceName = null;
	private static String pin = null;
	private static Token token = null;
	private static Device device = null;
	/**
	 * Last DESede key found or created, valid only while its label matches cachedDesLabel; both
	 * are set together.
	 */
	private static DESedeKey cachedDesKey = null;
	/**
	 * Last SEED key found or created, paired with cachedSeedLabel in the same way as the DESede
	 * cache.
	 */
	private static SEEDKey cachedSeedKey = null;
	private static String cachedDesLabel = null;
	private static String cachedSeedLabel = null;
	/**
	 * Fixed eight-byte IV, parsed from 16 hex digits, used by every DES3_CBC operation whatever iv
	 * a caller passes.
	 */
	final public static byte[] IV = Hex.parseHexaString("0000000000000000");
	/**
	 * Default IV for the SEED_CBC and SEED_CBC_PAD branches when no iv argument is given; its 16
	 * characters match the 16-byte SEED block, and setIVParameter can replace it for all callers.
	 */
	public static byte[] IV_SPEC = "LORDARA PLUGIN..".getBytes();
	
	/**
	 * When true, the crypto methods write step-by-step diagnostics, including key hex dumps,
	 * through INISAFECore.CoreLogger or System.out.
	 */
	protected boolean verbose = false;

	/**
	 * Writes the shared static configuration through this, so building any new instance changes
	 * the slot, device and PIN that the next initialize call will use.
	 */
	public KeyBlobHandler(int slotIndex , String deviceName , String pin){
		this.slotIndex = slotIndex;
		this.deviceName = deviceName;
		this.pin = pin;
		
	}
	
	/**
	 * Holds the single handler that getInstance creates; it is read and written only inside the
	 * synchronized getInstance.
	 */
	static final class InstanceHolder {
		static KeyBlobHandler instance = null;
	}


	/**
	 * Only the first call's arguments are used to build the instance. Later calls ignore their
	 * arguments and re-run initialize only when either shared session is null, so the handler
	 * recovers after the sessions are cleared.
	 */
	public final static synchronized KeyBlobHandler getInstance (int slotIndex , String deviceName , String pin) throws PKCS11Exception {

		if(InstanceHolder.instance == null) {
			InstanceHolder.instance = new KeyBlobHandler(slotIndex , deviceName , pin);
			InstanceHolder.instance.initialize();
		}else{
			if(adminSession==null || session==null) {
				InstanceHolder.instance.initialize();
			}
		}
		return InstanceHolder.instance;
	}		
	
	/**
	 * Checks only the first eight bytes, even for a 24-byte key. A byte passes when its total
	 * count of set bits is odd, with the low bit acting as the parity bit.
	 */
	public static boolean isParityAdjusted(byte[] key)
			throws IllegalArgumentException {
		if (key != null && key.length < 8)
			throw new IllegalArgumentException("Wrong key size");
		if (key == null)
			throw new IllegalArgumentException("null key");

		// The low bit is the parity bit; arrBits lists the seven high bits that are counted.
		byte bBits = 0x01;
		byte[] arrBits = { (byte) 0x80, (byte) 0x40, (byte) 0x20, (byte) 0x10,
				(byte) 0x08, (byte) 0x04, (byte) 0x02 };

		for (int n = 0; n < 8; n++) {
			byte value = key[n];
			int nCount = 0;
			// For 0x80, one high bit is set, so the count is odd and the low bit must be clear:
			// the byte passes, and 0x81 fails. For 0x01, the count is zero, so the low bit must be
			// set: the byte passes.
			for (int i = 0; i < 7; i++) {
				if ((value & arrBits[i]) == arrBits[i])
					nCount++;
			}
			if ((nCount & 0x01) == 1) { // Odd
				if ((value & bBits) == bBits)
					return false;
			} else { // Even
				if ((value & bBits) != bBits)
					return false;
			}
		}
		return true;
	}

	/**
	 * Software self-test that encrypts data with DESede and decrypts it back under the same key;
	 * its outcome appears only in verbose output, and exceptions are printed, not thrown.
	 */
	public final void cipherTest(byte[] keyBytes, byte[] data) {
		Cipher enc;
		try {
			if(verbose) System.out.println("  [cipherTest] parity bit check ["+isParityAdjusted(keyBytes)+"]");
			if(verbose) System.out.println("  [cipherTest] data ["+new String(data)+"]");
			// setup encryption for mode and padding
			enc = Cipher.getInstance("DESede");

			// setup a SecretKeyFactory
			SecretKeyFactory skf = SecretKeyFactory.getInstance("DESede");
			// The raw bytes go through the factory so that key-length and format checks happen
			// before the cipher is set up.
			SecretKeySpec secKey = new SecretKeySpec(keyBytes, "DESede");
			SecretKey key = skf.generateSecret(secKey);
			enc.init(Cipher.ENCRYPT_MODE, key);
			byte[] encout = enc.doFinal(data);
			if(verbose) System.out.println("  [cipherTest] test enc output : " + Hex.dumpHex(encout));

			// Re-initialising the same Cipher object for decryption resets it, so the round trip
			// needs no second instance.
			enc.init(Cipher.DECRYPT_MODE, key);
			byte[] decout = enc.doFinal(encout);
			// The round-trip result is only printed, so a mismatch never reaches the caller.
			if ( ArrayComparator.equals(data, decout) ) 
			{
				if(verbose) System.out.println("  [cipherTest] cipherTest is ...  - OK - ");
			} else {
				if(verbose) System.out.println("  [cipherTest] cipherTest is ...   >>> Wrong decryption!! <<<       ");
				if(verbose) System.out.println("  [cipherTest] test dec outuput : " + Hex.dumpHex(decout));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}	
	/**
	 * Software SEED decryption in ECB mode with no padding, using the named provider, so data must
	 * be a whole number of 16-byte blocks. Any failure is printed and rethrown.
	 */
	public final byte[] cipher_dec(byte[] keyBytes, byte[] data) throws Exception {
		Cipher enc;
		try {
			// setup encryption for mode and padding
			enc = Cipher.getInstance("SEED/ECB/NoPadding", "Lordara");

			// setup a SecretKeyFactory
			SecretKeyFactory skf = SecretKeyFactory.getInstance("SEED");
			SecretKeySpec secKey = new SecretKeySpec(keyBytes, "SEED");
			SecretKey key = skf.generateSecret(secKey);
			enc.init(Cipher.DECRYPT_MODE, key);
			byte[] encout = enc.doFinal(data);

			return encout;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}
	/**
	 * Encrypting counterpart of cipher_dec, with the same mode, padding, provider and block-length
	 * rule.
	 */
	public final byte[] cipher_enc(byte[] keyBytes, byte[] data) throws Exception {
		Cipher enc;
		try {
			// setup encryption for mode and padding
			enc = Cipher.getInstance("SEED/ECB/NoPadding", "Lordara");

			// setup a SecretKeyFactory
			SecretKeyFactory skf = SecretKeyFactory.getInstance("SEED");
			SecretKeySpec secKey = new SecretKeySpec(keyBytes, "SEED");
			SecretKey key = skf.generateSecret(secKey);
			enc.init(Cipher.ENCRYPT_MODE, key);
			byte[] encout = enc.doFinal(data);

			return encout;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

	}	


	/**
	 * Decrypts a wrapped key with the DESede key under label on the token (DES3_ECB), widens a
	 * short result to three parts, and stores it via insertKeyBlob. Returns 1003 if the wrapping
	 * key can't be found, 1000 if the token decrypt fails, and otherwise the insert's code.
	 */
	public final ResKeyBlob decryptAndInsertKeyBlob(byte[] plain, String label, String keyType) {
		DESedeKey secKeyBlob = null;
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		Session localSession = null;
		try {
			try {
				// A null result and a lookup exception both map to 1003, so callers can't tell a
				// missing key from a token error.
				secKeyBlob = this.findSecretKeyBlob(label);
				if (secKeyBlob == null) {
					resKeyBlob.setRescode("1003");
					return resKeyBlob;
				}
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("1003");
				return resKeyBlob;
			}

			byte[] results = null;

			try {
				// A separate session lets the shared session's find operations run at the same
				// time; the finally block closes it on every exit, including the early returns.
				localSession = this.token.openSession(true, false);
				localSession.decryptInit(Mechanism.DES3_ECB, secKeyBlob);
				if (verbose ) INISAFECore.CoreLogger(4 , "[decryptAndInsertKeyBlob] before decrypted HEX key [" + Hex.dumpHex(plain) + "], bytes length ["+plain.length+"]");
				if (verbose ) INISAFECore.CoreLogger(4 , "[decryptAndInsertKeyBlob] before parity bit check ["+isParityAdjusted(plain)+"]");
				results = localSession.decrypt(plain);
				if (verbose ) INISAFECore.CoreLogger(4 , "[decryptAndInsertKeyBlob] after decrypted key, bytes length ["+results.length+"]");
				if (verbose ) INISAFECore.CoreLogger(4 , "[decryptAndInsertKeyBlob] after parity bit check ["+isParityAdjusted(results)+"]");
			} catch (PKCS11Exception e) {
				e.printStackTrace();
				resKeyBlob.setRescode("1000");
				return resKeyBlob;
			}
			
			// a double-length key is extended to a triple-length key (K1 K2 K1)
			if (results.length <= 16) {
				String hexKey = Hex.dumpHex(results); 
				// A 16-byte key K1K2 becomes 32 hex characters; the first 16 of those are
				// appended, giving 48 characters, which parse back to 24 bytes: K1 K2 K1.
				results = Hex.parseHexaString(hexKey+hexKey.substring(0,hexKey.length()/2));
				if (verbose ) INISAFECore.CoreLogger(4 , "[decryptAndInsertKeyBlob] Modified key, bytes length ["+results.length+"]");
				if (verbose ) INISAFECore.CoreLogger(4 , "[decryptAndInsertKeyBlob] parity bit check ["+isParityAdjusted(results)+"]");
			}
			if (verbose ) INISAFECore.CoreLogger(4 , "[decryptAndInsertKeyBlob] after decrypt, start insert!!!!"); 
			// keyType is passed as the two-argument insertKeyBlob's label parameter, so the new
			// DESede key is stored under that string. The decrypted key bytes are also returned in
			// resdata.
			resKeyBlob.setRescode(this.insertKeyBlob(results, keyType).getRescode());
			resKeyBlob.setResdata(results);
		} finally {
			if (localSession != null) {
				try {
					localSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resKeyBlob;
	}


	/**
	 * Decrypts with the DESede key found by label, using DES3_CBC and the fixed IV. Codes: 4001
	 * key not found or lookup error, 4002 session not opened, 4000 decrypt error, 0000 success
	 * with the plaintext in resdata.
	 */
	public final ResKeyBlob decryptData(byte[] encData, String label) {
		DESedeKey secKeyBlob = null;
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		byte[] results = null;
		Session localSession = null;

		try {
			secKeyBlob = this.findSecretKeyBlob(label);
			if (secKeyBlob == null) {
				resKeyBlob.setRescode("4001");
				return resKeyBlob;
			}
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("4001");
			return resKeyBlob;
		}

		try {
			localSession = this.token.openSession(true, false);
		}catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("4002");
			return resKeyBlob;
		}

		try {
			// Mechanism.DES3_CBC is a shared object, so setParameter changes the IV that every
			// later user of that constant sees.
			Mechanism decKeyMechaism = Mechanism.DES3_CBC;
			decKeyMechaism.setParameter(IV);
			localSession.decryptInit(decKeyMechaism, secKeyBlob);
			results = localSession.decrypt(encData);
			resKeyBlob.setResdata(results);
			resKeyBlob.setRescode("0000");

		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("4000");
			return resKeyBlob;
		} finally {
			if (localSession != null) {
				try {
					localSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resKeyBlob;
	}

	/**
	 * Decrypts with a key of the given type found by label. DESede uses CBC with the fixed IV,
	 * SEED uses ECB, and SEED_CBC and SEED_CBC_PAD use IV_SPEC. Result codes are the same as in
	 * the two-argument form.
	 */
	public final ResKeyBlob decryptData(byte[] encData, String label, String keyType) {
		DESedeKey desKeyBlob = null;
		SEEDKey seedKeyBlob = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		PKCS11Object secKeyBlob = null;
		byte[] results = null;
		Session localSession = null;

		try {
			secKeyBlob = this.findSecretKeyBlob(label , keyType);
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("4001");
			return resKeyBlob;
		}

		try {
			localSession = this.token.openSession(true, false);
		}catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("4002");
			return resKeyBlob;
		}

		try {
			// DESede and SEED are matched with exact case, while the two CBC names are matched
			// ignoring case.
			if("DESede".equals(keyType)) {
				Mechanism decKeyMechaism = Mechanism.DES3_CBC;
				decKeyMechaism.setParameter(IV);
				desKeyBlob = 
						(DESedeKey) secKeyBlob;
					localSession.decryptInit(decKeyMechaism, desKeyBlob);
			}else if("SEED".equals(keyType)) {
				Mechanism decKeyMechaism = Mechanism.SEED_ECB;
				seedKeyBlob = 
					(SEEDKey) secKeyBlob;
				localSession.decryptInit(decKeyMechaism, seedKeyBlob);
			}else if("SEED_CBC".equalsIgnoreCase(keyType)) {
				Mechanism decKeyMechaism = Mechanism.SEED_CBC;
				// Holding the shared mechanism's monitor keeps the IV set here in place until
				// decryptInit has read it, even if another thread is configuring the same
				// constant.
				synchronized (decKeyMechaism) {
					decKeyMechaism.setParameter(IV_SPEC);
					seedKeyBlob = 
						(SEEDKey) secKeyBlob;
					localSession.decryptInit(decKeyMechaism, seedKeyBlob);
				}
			}else if("SEED_CBC_PAD".equalsIgnoreCase(keyType)) {
				Mechanism decKeyMechaism = Mechanism.SEED_CBC_PAD;
				synchronized (decKeyMechaism) {
					decKeyMechaism.setParameter(IV_SPEC);
					seedKeyBlob = 
						(SEEDKey) secKeyBlob;
					localSession.decryptInit(decKeyMechaism, seedKeyBlob);
				}
			}
			// decrypt is a single-part operation, so the whole ciphertext goes to the token in one
			// call.
			results = localSession.decrypt(encData);
			resKeyBlob.setResdata(results);
			resKeyBlob.setRescode("0000");

		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("4000");
			return resKeyBlob;
		} finally {
			if (localSession != null) {
				try {
					localSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resKeyBlob;
	}
	/**
	 * Same as the three-argument decryptData, except that both SEED CBC branches take their IV
	 * from the iv argument; DESede still uses the fixed IV and SEED ECB uses none.
	 */
	public final ResKeyBlob decryptData(byte[] encData, byte[] iv, String label, String keyType) {
		DESedeKey desKeyBlob = null;
		SEEDKey seedKeyBlob = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		PKCS11Object secKeyBlob = null;
		byte[] results = null;
		Session localSession = null;

		try {
			secKeyBlob = this.findSecretKeyBlob(label , keyType);
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("4001");
			return resKeyBlob;
		}

		try {
			localSession = this.token.openSession(true, false);
		}catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("4002");
			return resKeyBlob;
		}

		try {
			if("DESede".equals(keyType)) {
				Mechanism decKeyMechaism = Mechanism.DES3_CBC;
				decKeyMechaism.setParameter(IV);
				desKeyBlob = 
						(DESedeKey) secKeyBlob;
					localSession.decryptInit(decKeyMechaism, desKeyBlob);
			}else if("SEED".equals(keyType)) {
				Mechanism decKeyMechaism = Mechanism.SEED_ECB;
				seedKeyBlob = 
					(SEEDKey) secKeyBlob;
				localSession.decryptInit(decKeyMechaism, seedKeyBlob);
			}else if("SEED_CBC".equalsIgnoreCase(keyType)) {
				Mechanism decKeyMechaism = Mechanism.SEED_CBC;
				synchronized (decKeyMechaism) {
					// The caller's iv goes straight to the token, so its length must fit SEED's
					// 16-byte block.
					decKeyMechaism.setParameter(iv);
					seedKeyBlob = 
						(SEEDKey) secKeyBlob;
					localSession.decryptInit(decKeyMechaism, seedKeyBlob);
				}
			}else if("SEED_CBC_PAD".equalsIgnoreCase(keyType)) {
				Mechanism decKeyMechaism = Mechanism.SEED_CBC_PAD;
				synchronized (decKeyMechaism) {
					decKeyMechaism.setParameter(iv);
					seedKeyBlob = 
						(SEEDKey) secKeyBlob;
					localSession.decryptInit(decKeyMechaism, seedKeyBlob);
				}
			}
			results = localSession.decrypt(encData);
			resKeyBlob.setResdata(results);
			resKeyBlob.setRescode("0000");

		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("4000");
			return resKeyBlob;
		} finally {
			if (localSession != null) {
				try {
					localSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resKeyBlob;
	}	

	/**
	 * Encrypts with the DESede key found by label, using DES3_CBC and the fixed IV, in one call.
	 * Codes: 3001 key not found, 3002 session not opened, 3000 encrypt error, 0000 success with
	 * the ciphertext in resdata.
	 */
	public final ResKeyBlob encryptData(byte[] plain, String label) {
		DESedeKey secKeyBlob = null;
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		byte[] results = null;
		Session localSession = null;
		try {
			secKeyBlob = findSecretKeyBlob(label);
			if (secKeyBlob == null) {
				resKeyBlob.setRescode("3001");
				return resKeyBlob;
			}
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("3001");
			return resKeyBlob;
		}

		try {
			localSession = this.token.openSession(true, false);
		}catch (Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("3002");
			return resKeyBlob;
		}
		try {
			Mechanism encKeyMechanism = Mechanism.DES3_CBC;
			encKeyMechanism.setParameter(IV);
			localSession.encryptInit(encKeyMechanism, secKeyBlob);
			results = localSession.encrypt(plain);
			resKeyBlob.setRescode("0000");
			resKeyBlob.setResdata(results);
			

		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("3000");
		} finally {
			if (localSession != null){
				try {
					localSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resKeyBlob;
	}

	/**
	 * Encrypts with a key of the given type. The algorithm, mode and IV are chosen as in the
	 * matching decryptData, and input longer than 16 bytes is fed to the token in parts. Result
	 * codes are the same as in the two-argument encryptData.
	 */
	public final ResKeyBlob encryptData(byte[] plain, String label, String keyType) {
		DESedeKey desKeyBlob = null;
		SEEDKey seedKeyBlob = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		PKCS11Object secKeyBlob = null;
		byte[] results = null;
		Session localSession = null;
		try {
			secKeyBlob = findSecretKeyBlob(label , keyType);
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("3001");
			return resKeyBlob;
		}

		try {
			localSession = this.token.openSession(true, false);
		}catch (Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("3002");
			return resKeyBlob;
		}
		try {
			// offset counts the plaintext bytes already passed to encryptUpdate; blockSize is the
			// chunk size: 8 for DESede, 16 for SEED.
			int offset = 0;
			int blockSize = 16;

			if("DESede".equals(keyType)) {
				Mechanism encKeyMechanism = Mechanism.DES3_CBC;
				encKeyMechanism.setParameter(IV);
				desKeyBlob = (DESedeKey) secKeyBlob;
				blockSize = 8;
				localSession.encryptInit(encKeyMechanism, desKeyBlob);
			}else if("SEED".equalsIgnoreCase(keyType)) {
				Mechanism encKeyMechanism = Mechanism.SEED_ECB;
				seedKeyBlob = (SEEDKey) secKeyBlob;
				blockSize = 16;
				localSession.encryptInit(encKeyMechanism, seedKeyBlob);
			}else if("SEED_CBC".equalsIgnoreCase(keyType)) {
				Mechanism encKeyMechanism = Mechanism.SEED_CBC;
				synchronized (encKeyMechanism) {
					encKeyMechanism.setParameter(IV_SPEC);
					seedKeyBlob = (SEEDKey) secKeyBlob;
					blockSize = 16;
					localSession.encryptInit(encKeyMechanism, seedKeyBlob);
				}
			}else if("SEED_CBC_PAD".equalsIgnoreCase(keyType)) {
				Mechanism encKeyMechanism = Mechanism.SEED_CBC_PAD;
				synchronized (encKeyMechanism) {
					encKeyMechanism.setParameter(IV_SPEC);
					seedKeyBlob = (SEEDKey) secKeyBlob;
					blockSize = 16;
					localSession.encryptInit(encKeyMechanism, seedKeyBlob);
				}
			}
			if(plain.length > 16) {
				// feed whole blocks while at least 16 bytes remain, then the rest and finish
				while (true) {
					byte[] part;
					// The loop test uses 16, not blockSize. With 40 bytes under DESede, chunks of
					// 8 are fed at offsets 0, 8, 16 and 24; at 32 only 8 remain, so they go in one
					// final update. Under SEED the chunks fall at 0 and 16, and the last 8 bytes
					// follow.
					if(plain.length-offset >= 16) {
						part = localSession.encryptUpdate(plain, offset, blockSize);
						if (part != null && part.length > 0) {
							try {
								bos.write(part);
							}catch (Exception e) {
								// If writing a full-block chunk fails, the method returns null
								// instead of a ResKeyBlob.
								return null;
							}
						}
						offset+=blockSize;
					}else {
						part = localSession.encryptUpdate(plain, offset, plain.length-offset);
						if (part != null && part.length > 0) {
							try {
								bos.write(part);
							}catch (Exception e) {
								// ignored
							}
						}
						// encryptFinal ends the multi-part operation and returns any output the
						// token still holds, which matters for the padding mechanism.
						byte[] finalPart = localSession.encryptFinal();
						if(finalPart != null) {
							try {
								bos.write(finalPart);
							}catch (Exception e) {
								// ignored
							}
						}
						break;
					}
				}
				resKeyBlob.setRescode("0000");
				resKeyBlob.setResdata(bos.toByteArray());
			}else {
				// Input of 16 bytes or less is encrypted in one single-part call.
				results = localSession.encrypt(plain);
				resKeyBlob.setRescode("0000");
				resKeyBlob.setResdata(results);
			}
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("3000");
		} finally {
			if (localSession != null){
				try {
					localSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resKeyBlob;
	}
	/**
	 * Same as the three-argument encryptData, except that both SEED CBC branches take their IV
	 * from the iv argument; DESede keeps the fixed IV.
	 */
	public final ResKeyBlob encryptData(byte[] plain, byte[] iv, String label, String keyType) {
		DESedeKey desKeyBlob = null;
		SEEDKey seedKeyBlob = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		PKCS11Object secKeyBlob = null;
		byte[] results = null;
		Session localSession = null;
		try {
			secKeyBlob = findSecretKeyBlob(label , keyType);
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("3001");
			return resKeyBlob;
		}

		try {
			localSession = this.token.openSession(true, false);
		}catch (Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("3002");
			return resKeyBlob;
		}
		try {
			int offset = 0;
			int blockSize = 16;

			if("DESede".equals(keyType)) {
				Mechanism encKeyMechanism = Mechanism.DES3_CBC;
				encKeyMechanism.setParameter(IV);
				desKeyBlob = (DESedeKey) secKeyBlob;
				blockSize = 8;
				localSession.encryptInit(encKeyMechanism, desKeyBlob);
			}else if("SEED".equalsIgnoreCase(keyType)) {
				// SEED ECB takes no IV, so the mechanism is used without setting a parameter.
				localSession.encryptInit(Mechanism.SEED_ECB, (SEEDKey) secKeyBlob);
				blockSize = 16;
			}else if("SEED_CBC".equalsIgnoreCase(keyType)) {
				Mechanism encKeyMechanism = Mechanism.SEED_CBC;
				synchronized (encKeyMechanism) {
					// The caller's iv is set while the mechanism's monitor is held, so it stays in
					// place until encryptInit reads it.
					encKeyMechanism.setParameter(iv);
					seedKeyBlob = (SEEDKey) secKeyBlob;
					blockSize = 16;
					localSession.encryptInit(encKeyMechanism, seedKeyBlob);
				}
			}else if("SEED_CBC_PAD".equalsIgnoreCase(keyType)) {
				Mechanism encKeyMechanism = Mechanism.SEED_CBC_PAD;
				synchronized (encKeyMechanism) {
					encKeyMechanism.setParameter(iv);
					seedKeyBlob = (SEEDKey) secKeyBlob;
					blockSize = 16;
					localSession.encryptInit(encKeyMechanism, seedKeyBlob);
				}
			}
			if(plain.length > 16) {
				// feed whole blocks while at least 16 bytes remain, then the rest and finish
				while (true) {
					byte[] part;
					if(plain.length-offset >= 16) {
						part = localSession.encryptUpdate(plain, offset, blockSize);
						if (part != null && part.length > 0) {
							try {
								bos.write(part);
							}catch (Exception e) {
								return null;
							}
						}
						offset+=blockSize;
					}else {
						part = localSession.encryptUpdate(plain, offset, plain.length-offset);
						if (part != null && part.length > 0) {
							try {
								bos.write(part);
							}catch (Exception e) {
								// ignored
							}
						}
						byte[] finalPart = localSession.encryptFinal();
						if(finalPart != null) {
							try {
								bos.write(finalPart);
							}catch (Exception e) {
								// ignored
							}
						}
						break;
					}
				}
				resKeyBlob.setRescode("0000");
				resKeyBlob.setResdata(bos.toByteArray());
			}else {
				results = localSession.encrypt(plain);
				resKeyBlob.setRescode("0000");
				resKeyBlob.setResdata(results);
			}
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("3000");
		} finally {
			if (localSession != null){
				try {
					localSession.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return resKeyBlob;
	}	
	/**
	 * Looks up a DESede key by label, returning the cached object when the label matches.
	 * Otherwise it searches the shared session, keeps the first match, and returns it or null.
	 */
	protected final DESedeKey findSecretKeyBlob(String objectName) throws PKCS11Exception {
		if(cachedDesKey!=null && objectName.equals(cachedDesLabel)) {
			return cachedDesKey;
		}else {
			DESedeKey key = new DESedeKey();
			key.setLabel(objectName);
			// The cache is cleared before searching, so a failed search returns null and the next
			// call searches again.
			cachedDesKey = null;
			try {
				session.findObjectsInit(key);
				// At most 10 matches are fetched and only the first is used. If there are none,
				// indexing objects[0] throws, the catch prints it, and null is returned.
				PKCS11Object[] objects = session.findObjects(10);
				session.findObjectsFinal();
				cachedDesKey = (DESedeKey) objects[0];
				cachedDesLabel = objectName;
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cachedDesKey;

	}  

	/**
	 * Looks up a key for either algorithm by label: DESede gets a DESede template and every other
	 * keyType gets a SEED template. Only exact DESede and SEED results are cached, so SEED_CBC and
	 * SEED_CBC_PAD lookups go to the token every time.
	 */
	protected final PKCS11Object findSecretKeyBlob(String objectName, String keyType) throws PKCS11Exception {
		PKCS11Object key = null;
		if("DESede".equals(keyType)) {
			if(cachedDesKey!=null && objectName.equals(cachedDesLabel)) {
				return cachedDesKey;
			}else {
				key = new DESedeKey();
				((DESedeKey)key).setLabel(objectName);
			}
		}else {
			// every other key type is looked up as a SEED key
			if(cachedSeedKey!=null && objectName.equals(cachedSeedLabel)) {
				return cachedSeedKey;
			}else {
				key = new SEEDKey();
				((SEEDKey)key).setLabel(objectName);
			}
		}
		// findObjectsInit, findObjects and findObjectsFinal must run in this order on the shared
		// session, and the find must be finalised before another search can start on it.
		PKCS11Object found = null;
		try {
			session.findObjectsInit(key);
			PKCS11Object[] objects = session.findObjects(10);
			session.findObjectsFinal();
			// An empty search returns null without touching either cache.
			if(objects.length <= 0) {
				return null;
			}
			found = objects[0];
			if("DESede".equals(keyType)) {
				cachedDesKey = (DESedeKey) found;
				cachedDesLabel = objectName;
			}else if("SEED".equals(keyType)) {
				cachedSeedKey = (SEEDKey) found;
				cachedSeedLabel = objectName;
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return found;
	}	

	/**
	 * Sets the device's mutex method, then loads the device for deviceName, gets the token at
	 * slotIndex, opens the admin session and logs it in, and finally opens the shared session. Its
	 * result depends on the static fields the constructor set.
	 */
	public final void initialize() throws PKCS11Exception {
		DefaultMutexMethod mutex = new DefaultMutexMethod();
		Device.setMutexMethod(mutex);
		device = Device.getInstance(deviceName);
		try {
		// Initialisation errors are ignored, so a device already initialised by an earlier call
		// can still be used.
		device.initialize(true);
		}catch (Exception e) {
			// ignored
		}

		// slotIndex indexes the returned slot array directly, so an index past its end throws
		// ArrayIndexOutOfBoundsException.
		this.token = device.getSlotList(true)[slotIndex].getToken();
		this.adminSession = token.openSession(true , true);
		try {
			// A failed login is ignored, so the handler goes on without being logged in and only
			// later token operations will fail.
			this.adminSession.login(1L, KeyBlobHandler.pin.getBytes());
		}catch (Exception e) {
			// login failure is ignored
		}
		this.session = this.token.openSession(true, false);
	}	
	/**
	 * Replaces the DESede key stored under label. Any existing key found by that label is
	 * destroyed, then a private token key with encrypt and decrypt enabled is created from
	 * keyBytes and cached. Codes: 2001 lookup or destroy failed, 2002 invalid key, 2003 invalid
	 * spec, 5001 algorithm missing, 2000 token error, 0000 success.
	 */
	public final ResKeyBlob insertKeyBlob(byte[] keyBytes, String label) {
		SecretKey key;
		DESedeKey desKey = null;
		DESedeKey secKeyBlob = null;
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		try {
			secKeyBlob = this.findSecretKeyBlob(label);
			if (secKeyBlob != null) {
				session.destroyObject(secKeyBlob);
			}
		} catch (Exception e1) {
			resKeyBlob.setRescode("2001");
			return resKeyBlob;
		}
		try {
			// The factory checks keyBytes as a DESede key before anything is written to the token;
			// the old key is already gone by this point.
			key = SecretKeyFactory.getInstance("DESede")
					.generateSecret(new SecretKeySpec(keyBytes, "DESede"));


			// Insert the key 
			desKey = new DESedeKey(key);
			desKey.setTokenObject(true);
			desKey.setLabel(label);
			desKey.setEncrypt(true);
			desKey.setDecrypt(true);
			desKey.setPrivateObject(true);
			desKey.setKeyType(21L);

			// createObject returns the token's own handle to the new key, and that handle is
			// cached so later lookups by this label skip the search.
			cachedDesKey = (DESedeKey) session.createObject(desKey);
			cachedDesLabel = label;
			if (verbose)INISAFECore.CoreLogger(4 , "\n  [insertKeyBlob]");
			if (verbose)INISAFECore.CoreLogger(4 , "  ##########################################");
			if (verbose)INISAFECore.CoreLogger(4 , "            HELLO! HSM!  :-)                ");
			if (verbose)INISAFECore.CoreLogger(4 , "            DES3 KEY LOAD BLOB SUCCESS!!    ");
			if (verbose)INISAFECore.CoreLogger(4 , "  ##########################################");
			if (verbose)INISAFECore.CoreLogger(4 , "\n");
			
			resKeyBlob.setRescode("0000");
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			resKeyBlob.setRescode("2002");
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
			resKeyBlob.setRescode("2003");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			resKeyBlob.setRescode("5001");
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("2000");
		}
		return resKeyBlob;
	}
	/**
	 * Replaces a DESede or SEED key stored under label. It destroys the key found by label and
	 * then removes up to 10 further matches through the admin session before creating and caching
	 * the new key. The result codes match the two-argument insertKeyBlob.
	 */
	public final ResKeyBlob insertKeyBlob(byte[] keyBytes, String label,  String keyType) {
		SecretKey key;
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		try {
			PKCS11Object secKeyBlob = null;
			PKCS11Object secKeyBlobTmp = null;
			secKeyBlob = this.findSecretKeyBlob(label , keyType);
			if(secKeyBlob != null) {
				session.destroyObject(secKeyBlob);
				if("DESede".equals(keyType)) {
					secKeyBlobTmp = new DESedeKey();
					((DESedeKey)secKeyBlobTmp).setLabel(label);
					((DESedeKey)secKeyBlobTmp).setDecrypt(true);
				}else if("SEED".equals(keyType)) {
					secKeyBlobTmp = new SEEDKey();
					((SEEDKey)secKeyBlobTmp).setLabel(label);
					((SEEDKey)secKeyBlobTmp).setDecrypt(true);
				}else {
					secKeyBlobTmp = secKeyBlob;
				}
				// The second search uses a template of label plus decrypt flag, or the found
				// object itself for other key types, so further objects carrying the same label
				// are also destroyed.
				adminSession.findObjectsInit(secKeyBlobTmp);
				PKCS11Object[] objects = adminSession.findObjects(10);
				adminSession.findObjectsFinal();
				for(int i = 0; i < objects.length; i++){
					PKCS11Object sessionObject = objects[i];
					adminSession.destroyObject(sessionObject);
				}
			}
		} catch (Exception e1) {
			resKeyBlob.setRescode("2001");
			return resKeyBlob;
		}
		try {
			PKCS11Object key1 = null;
			if("DESede".equals(keyType)) {
				key = SecretKeyFactory.getInstance("DESede")
						.generateSecret(new SecretKeySpec(keyBytes, "DESede"));

				// Insert the key 
				key1 = new DESedeKey(key);
				((DESedeKey)key1).setTokenObject(true);
				((DESedeKey)key1).setLabel(label);
				((DESedeKey)key1).setEncrypt(true);
				((DESedeKey)key1).setDecrypt(true);
				((DESedeKey)key1).setPrivateObject(true);
			}else if("SEED".equals(keyType)) {
				SecretKeyFactory skf = null;;
				try {
					// SEED keys are built with the named provider's factory; if that provider is
					// missing, the exception is only printed and skf stays null.
					skf = SecretKeyFactory.getInstance("SEED", "Lordara");
				} catch (NoSuchProviderException e) {
					e.printStackTrace();
				}
				key = skf.generateSecret(new SecretKeySpec(keyBytes, "SEED"));

				// Insert the key 
				key1 = new SEEDKey(key);
				((SEEDKey)key1).setTokenObject(true);
				((SEEDKey)key1).setLabel(label);
				((SEEDKey)key1).setEncrypt(true);
				((SEEDKey)key1).setDecrypt(true);
				((SEEDKey)key1).setPrivateObject(true);
			}
			// The key-type attribute is set just before createObject, and the matching cache and
			// label are updated from the created object.
			if("DESede".equals(keyType)) {
				((DESedeKey)key1).setKeyType(21L);
				cachedDesKey = (DESedeKey) session.createObject(key1);
				cachedDesLabel = label;
			}else if("SEED".equals(keyType)) {
				((SEEDKey)key1).setKeyType(3728959909L);
				cachedSeedKey = (SEEDKey) session.createObject(key1);
				cachedSeedLabel = label;
			}
			
			if (verbose)INISAFECore.CoreLogger(4 , "\n  [insertKeyBlob]");
			if (verbose)INISAFECore.CoreLogger(4 , "  ##########################################");
			if (verbose)INISAFECore.CoreLogger(4 , "            HELLO! HSM!  :-)                ");
			if (verbose)INISAFECore.CoreLogger(4 , "            "+keyType+" KEY LOAD BLOB SUCCESS!!    ");
			if (verbose)INISAFECore.CoreLogger(4 , "  ##########################################");
			if (verbose)INISAFECore.CoreLogger(4 , "\n");

			resKeyBlob.setRescode("0000");
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			resKeyBlob.setRescode("2002");
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
			resKeyBlob.setRescode("2003");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			resKeyBlob.setRescode("5001");
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("2000");
		}
		return resKeyBlob;
	}
	/**
	 * Replaces the SEED key under label using the default SEED factory rather than the named
	 * provider. It follows the same destroy-then-create steps and codes as insertKeyBlob, but
	 * returns null for any other exception.
	 */
	public final ResKeyBlob insertSEEDKeyBlob(String label , byte[] keyData) {
		SecretKey key;
		SEEDKey secKey = new SEEDKey();
		SEEDKey secKeyBlob = null;
		ResKeyBlob resKeyBlob = new ResKeyBlob();
		try{
			// The lookup goes through the SEED path of findSecretKeyBlob, so a matching cached
			// SEED key is destroyed without searching the token.
			secKeyBlob = (SEEDKey)this.findSecretKeyBlob(label , "SEED");
			if (secKeyBlob != null) {
				session.destroyObject(secKeyBlob);
			}
		} catch (Exception e1) {
			resKeyBlob.setRescode("2001");
			return resKeyBlob;
		}
		try {
			key = SecretKeyFactory.getInstance("SEED")
					.generateSecret(new SecretKeySpec(keyData, "SEED"));
			secKey = new SEEDKey(key);
			secKey.setTokenObject(true);
			secKey.setLabel(label);
			secKey.setEncrypt(true);
			secKey.setDecrypt(true);
			secKey.setPrivateObject(true);
			secKey.setKeyType(3728959909L);
			
			cachedSeedKey = (SEEDKey) session.createObject(secKey);
			cachedSeedLabel = label;
			resKeyBlob.setRescode("0000");
			
		} catch (InvalidKeyException e) {
			e.printStackTrace();
			resKeyBlob.setRescode("2002");
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
			resKeyBlob.setRescode("2003");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			resKeyBlob.setRescode("5001");
		} catch (PKCS11Exception e) {
			e.printStackTrace();
			resKeyBlob.setRescode("2000");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}	
		return resKeyBlob;
	}

	/**
	 * Replaces the shared IV_SPEC for all instances and threads; the array is stored by reference,
	 * so changing it later also changes the IV.
	 */
	public final byte[] setIVParameter(byte[] IVSPEC) {
		KeyBlobHandler.IV_SPEC = IVSPEC;
		return IVSPEC;
	}	
	
}
