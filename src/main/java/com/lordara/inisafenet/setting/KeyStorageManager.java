/*
 * Keeps the key material this component uses: the local private key, the local certificate or
 * public key, the remote and client certificates or public keys, and a symmetric session key with
 * its IV. Each of these has a current slot and a previous (old) slot. Keys come either from files
 * named in PropertyAttributes, read by loadKeys, or from a KeyStorageLoader that pushes maps into
 * update. Every sync method first fills missing slots from the file and its ".old" twin. When the
 * incoming key differs, it shifts current into old, installs the new key and rewrites both files.
 * The symmetric key file is SEED-encrypted with a key derived either from a hash chain over a
 * decrypted password or through PKCS#5 with an 8-byte salt stored ahead of the ciphertext, and
 * callers read everything through kind-selecting getters.
 */
package com.lordara.inisafenet.setting;

import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INIMessageDigest;
import com.lordara.core.util.Base64Util;
import com.lordara.core.wrapper.pkcs.pkcs5.PKCS5Manager;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.cryptox.SecretKey;
import com.lordara.inisafenet.exception.INISAFENetException;
import com.lordara.inisafenet.logger.NetLogger;
import com.lordara.inisafenet.util.ASN1Util;
import com.lordara.inisafenet.util.Debug;
import com.lordara.inisafenet.util.Encrypt_pw;
import com.lordara.inisafenet.util.FingerPrint;
import com.lordara.inisafenet.util.INISAFENetCryptoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor wires this instance to its loader, so update can be called with fresh key maps
 * at any later time; of all the methods here only writeFile is synchronized, so slot changes
 * themselves are not guarded.
 */
public class KeyStorageManager implements KeyStorage {

	/**
	 * Selectors for the getters: NOW_KEY returns the current slot, OLD_KEY the previous one,
	 * FILE_KEY a value read from the configured file and then cached, and PACCEL_KEY asks
	 * KeyStorageLoader directly, which only the client getters support; any other value yields
	 * null.
	 */
	public static final int NOW_KEY = 1;
	public static final int OLD_KEY = 2;
	public static final int PACCEL_KEY = 3;
	public static final int FILE_KEY = 4;

	/**
	 * Map keys used in the maps pushed to update and, for SYMMETRIC_KEY and SYMMETRIC_IV, in the
	 * session key maps held by this class.
	 */
	public static final String LOCAL_PRIVATE_KEY = "LOCAL_PRIVATE_KEY";
	public static final String LOCAL_CERTIFICATE = "LOCAL_CERTIFICATE";
	public static final String LOCAL_PUBLIC_KEY = "LOCAL_PUBLIC_KEY";
	public static final String REMOTE_CERTIFICATE = "REMOTE_CERTIFICATE";
	public static final String REMOTE_PUBLIC_KEY = "REMOTE_PUBLIC_KEY";
	public static final String CLIENT_PUBLIC_KEY = "CLIENT_PUBLIC_KEY";
	public static final String CLIENT_CERTIFICATE = "CLIENT_CERTIFICATE";
	public static final String SYMMETRIC_KEY = "SYMMETRIC_KEY";
	public static final String SYMMETRIC_IV = "SYMMETRIC_IV";

	private static NetLogger logger = NetLogger.getLogger(KeyStorageManager.class);

	/**
	 * Current slots; update and loadKeys replace them through the sync methods, and the local and
	 * remote certificate syncs also refresh the matching public key slot from the certificate.
	 */
	private PrivateKey localPrivateKey = null;
	private X509Certificate localCertificate = null;
	private PublicKey localPublicKey = null;
	private X509Certificate remoteCertificate = null;
	private PublicKey remotePublicKey = null;
	private Map<String, Object> sessionKeyIv = null;
	private X509Certificate clientCertificate = null;
	private PublicKey clientPublicKey = null;

	// Backup Key
	private PrivateKey oldLocalPrivateKey = null;
	/**
	 * Previous slots, mirroring the ".old" files: on each change the current value moves here
	 * before the new one is installed.
	 */
	private X509Certificate oldLocalCertificate = null;
	private PublicKey oldLocalPublicKey = null;
	private X509Certificate oldRemoteCertificate = null;
	private PublicKey oldRemotePublicKey = null;
	private Map<String, Object> oldSessionKeyIv = null;
	private X509Certificate oldClientCertificate = null;
	private PublicKey oldClientPublicKey = null;

	// File load Key
	private PrivateKey loadedLocalPrivateKey = null;
	/**
	 * Cache for FILE_KEY requests, filled on first successful use straight from the configured
	 * paths; nothing in this class clears it, so later rewrites of the files are not seen through
	 * FILE_KEY.
	 */
	private X509Certificate loadedLocalCertificate = null;
	private RSAPublicKey loadedLocalPublicKey = null;
	private X509Certificate loadedRemoteCertificate = null;
	private RSAPublicKey loadedRemotePublicKey = null;
	private Map<String, Object> loadedSessionKeyIv = null;
	private X509Certificate loadedClientCertificate = null;
	private RSAPublicKey loadedClientPublicKey = null;

	/**
	 * Supplies every path, flag and algorithm name read below; it must be non-null, since the
	 * constructor dereferences it at once.
	 */
	private PropertyAttributes attributes = null;

	/**
	 * Cipher spec for every SEED encryption and decryption here, and also passed to the password
	 * decryption of encSkeyPassword.
	 */
	private final String algorithm = "SEED/CBC/PKCS5Padding";
	/**
	 * Stored by the constructor as the starting SYMMETRIC_IV, paired with zeroKey as the starting
	 * key.
	 */
	private byte passphrase[] = "INISAFE NETWORK.".getBytes();
	// all-zero default symmetric key (fingerprint "6AB6B2D5")
	private byte zeroKey[] = new byte[36];

	/**
	 * Passed together with sk to getPrivateKeyPassword each time a private key is loaded or saved
	 * by this class.
	 */
	protected byte[] iv = {0, -120, -32, 9, 95, 2, -16, 48, -4, 32, 0, -1, -49, -82, 127, 31, 0};
	// private key password decryption key (placeholder)
	protected byte[] sk = new byte[17];

	/**
	 * One INICipher instance serves all symmetric and password operations of this object.
	 */
	private INICipher cipher = new INICipher();
	private INISAFENetCryptoUtil cryptoUtil = new INISAFENetCryptoUtil();
	/**
	 * Password string for the PKCS#5 branch: decoded once by readSymmetricKeyFile or set through
	 * setInputDrivedKey, and read as it stands by the PKCS#5 branch of saveSymmetricKeyFile.
	 */
	private String inputDrivedKey = null;

	/**
	 * Only assigned when usePaccel is on; otherwise keys come only from the configured files.
	 */
	private KeyStorageLoader loader;

	/**
	 * Starts with a placeholder session map so that getSessionKeyIv(NOW_KEY) and syncSymmetricKey
	 * have entries to read before any key file has been decoded.
	 */
	public KeyStorageManager (PropertyAttributes attributes) {
		this.attributes = attributes;
		this.sessionKeyIv = new HashMap ();
		this.sessionKeyIv.put(SYMMETRIC_KEY, zeroKey);
		this.sessionKeyIv.put(SYMMETRIC_IV, passphrase);

		// oldSessionKeyIv is still null at this point, so this always creates an empty map;
		// OLD_KEY requests then return that map rather than null.
		if (this.oldSessionKeyIv == null) {
			this.oldSessionKeyIv = new HashMap();
		}

		// With a loader, register is called before start and loadKeys is skipped in this branch; a
		// later update(null) falls back to reading the files.
		if (attributes.usePaccel) {
			this.loader = KeyStorageLoader.getInstance(attributes.paccelLoaderType);
			this.loader.register(attributes.paccelConfig, attributes, this);
			this.loader.start(attributes.paccelConfig);
		} else {
			this.loadKeys();
		}
	}

	/**
	 * loads the private key from the path when none is held yet
	 */
	private PrivateKey loadPrivateKeyIfMissing(PrivateKey key, ArrayList keyDescription, String cacheTag, String path) throws INISAFENetException {
		// Only a null slot is filled, so a key already in memory is never reread; the tag is
		// recorded only when the load actually returned a key, and it ends up in the memory log
		// line.
		if(key == null) {
			key = KeyTools.loadPrivateKey(
					path,
					getPrivateKeyPassword(this.attributes, this.sk, this.iv),
					attributes.usePaccel);

			if(key != null) {
				keyDescription.add(cacheTag);
			}
		}
		return key;
	}

	/**
	 * Same rule as loadPrivateKeyIfMissing, for public keys read without a password.
	 */
	private PublicKey loadPublicKeyIfMissing(PublicKey key,	ArrayList keyDescription, String cacheTag, String path) throws INISAFENetException {
		if(key == null) {
			key = KeyTools.loadPublicKey(path, this.attributes.usePaccel);
			if(key != null) {
				keyDescription.add(cacheTag);
			}
		}
		return key;
	}

	/**
	 * Writes the key encrypted under the configured private key password, the same password
	 * loadPrivateKey later uses to read it; a null key writes nothing and adds no tag.
	 */
	private void saveLocalPrivateKey(PrivateKey key, ArrayList keyDescription, String cacheTag, String path) throws Exception {
		if(key != null) {
			this.writeFile(path, INIHandlerKeyPair.getEncryptedPrivateKey(key, getPrivateKeyPassword(this.attributes, this.sk, this.iv)));
			keyDescription.add(cacheTag);
		}
	}

	/**
	 * Reads each configured file and feeds the value into its sync method with backup off, so no
	 * backup copies are made here. A section runs only when its path is non-blank, and an
	 * exception ends every later section, logged by the outer catch.
	 */
	private void loadKeys() {

		logger.info("L@KEYUPDATE");

		StringBuilder loadDescription = new StringBuilder("[Load File Key Info]");
		StringBuilder memoryDescription = new StringBuilder("[Memory Load Key Info]");

		try {

			// ===================================
			// Local PrivateKey
			// ===================================
			if (this.attributes.privateKeyPath != null && this.attributes.privateKeyPath.trim().length() > 0) {

				logger.info("L@KEYUPDATE, Local Private Key");
				logger.debug(Debug.path("L@KEYUPDATE", "path", this.attributes.privateKeyPath));

				// Decrypted here when privateKeyPasswordEncrypted is set; a failure throws and
				// skips all later sections as well.
				String password = getPrivateKeyPassword(this.attributes,
						this.sk, this.iv);
				PrivateKey tempLocalPrivateKey = KeyTools.loadPrivateKey(
						this.attributes.privateKeyPath, password, this.attributes.usePaccel);

				if (tempLocalPrivateKey == null) {
					logger.error("PrivateKeyFile not exist");
				} else {
					this.syncLocalPrivateKey("L@KEYUPDATE", "Local Private Key", tempLocalPrivateKey, this.attributes.privateKeyPath, false, loadDescription, memoryDescription);
				}
			}

			// ===================================
			// ServerCert->Local publickey or PublicKey
			// ===================================

			if (this.attributes.serverCertPath != null && this.attributes.serverCertPath.trim().length() > 0) {
				logger.info("L@KEYUPDATE, Local Certificate/PublicKey");
				logger.debug(Debug.string("L@KEYUPDATE", "type", this.attributes.keyType));
				logger.debug(Debug.path("L@KEYUPDATE", "path", this.attributes.serverCertPath));

				// keyType CERT reads the path as an X.509 certificate; any other value, including
				// null, reads it as a bare public key.
				if("CERT".equalsIgnoreCase(this.attributes.keyType)) {

					X509Certificate tempLocalCertificate = KeyTools.loadCertificate(this.attributes.serverCertPath);
					if(tempLocalCertificate == null) {
						// Unlike the other missing-file cases, which only log, this throw ends
						// loadKeys, so the remote, client and symmetric sections are not read.
						throw new FileNotFoundException(this.attributes.serverCertPath);
					}

					this.syncLocalCertificate("L@KEYUPDATE", "Local Certificate", tempLocalCertificate, this.attributes.serverCertPath, false, loadDescription, memoryDescription);

				} else {

					PublicKey tempLocalPublicKey = KeyTools.loadPublicKey(this.attributes.serverCertPath, this.attributes.usePaccel);
					if(tempLocalPublicKey == null) {
						logger.error("ServerCertFile not exist");
					} else {
						this.syncLocalPublicKey("L@KEYUPDATE", "Local Public Key", tempLocalPublicKey, this.attributes.serverCertPath, false, loadDescription, memoryDescription);
					}
				}
			}

			// ===================================
			// ClientCert=Remote publickey or PublicKey
			// ===================================
			if (this.attributes.clientCertPath != null && this.attributes.clientCertPath.trim().length() > 0) {
				// The remote and client sections both read clientCertPath, so the same file fills
				// two independent sets of fields.
				logger.info("L@KEYUPDATE, Remote Certificate/PublicKey");
				logger.debug(Debug.string("L@KEYUPDATE", "type", this.attributes.keyType));
				logger.debug(Debug.path("L@KEYUPDATE", "path", this.attributes.clientCertPath));

				if("CERT".equalsIgnoreCase(this.attributes.keyType)) {

					X509Certificate tempRemoteCertificate = KeyTools.loadCertificate(
							this.attributes.clientCertPath);

					if (tempRemoteCertificate == null) {
						logger.error("ClientCertFile not exist");
					} else {
						this.syncRemoteCertificate("L@KEYUPDATE", "Remote Certificate", tempRemoteCertificate, this.attributes.clientCertPath, false, loadDescription, memoryDescription);
					}

				} else {

					PublicKey tempRemotePublicKey = KeyTools.loadPublicKey(
							this.attributes.clientCertPath, this.attributes.usePaccel);

					if(tempRemotePublicKey == null) {
						logger.error("ClientCertFile not exist");
					} else {
						this.syncRemotePublicKey("L@KEYUPDATE", "Remote Public Key", tempRemotePublicKey, this.attributes.clientCertPath, false, loadDescription, memoryDescription);
					}

				}

			}

			// ===================================
			// ClinetCert
			// ===================================
			if (this.attributes.clientCertPath != null && this.attributes.clientCertPath.trim().length() > 0) {
				// Second pass over clientCertPath fills the client slots; in its certificate
				// branch clientPublicKey is left as it is.
				logger.info("L@KEYUPDATE, Client Certificate/PublicKey");
				logger.debug(Debug.string("L@KEYUPDATE", "type", this.attributes.keyType));
				logger.debug(Debug.path("L@KEYUPDATE", "path", this.attributes.clientCertPath));

				if("CERT".equalsIgnoreCase(this.attributes.keyType)) {

					X509Certificate tempClientCertificate = KeyTools.loadCertificate(
							this.attributes.clientCertPath);
					if(tempClientCertificate == null) {
						logger.error("ClientCertFile not exist");
					} else {
						this.syncClientCertificate("L@KEYUPDATE", "Client Certificate", tempClientCertificate, this.attributes.clientCertPath, false, loadDescription, memoryDescription);
					}

				} else {

					PublicKey tempClientPublicKey = KeyTools.loadPublicKey(this.attributes.clientCertPath, this.attributes.usePaccel);
					if(tempClientPublicKey == null) {
						logger.error("ClientCertFile not exist");
					} else {
						this.syncClientPublicKey("L@KEYUPDATE", "Client Public Key", tempClientPublicKey, this.attributes.clientCertPath, false, loadDescription, memoryDescription);
					}
				}
			}

			// ===================================
			// EncryptedSkey
			// ===================================
			if (this.attributes.encryptedSkeyPath != null && this.attributes.encryptedSkeyPath.trim().length() > 0) {
				logger.info("L@KEYUPDATE, Symmetric KEY/IV");
				logger.debug(Debug.path("L@KEYUPDATE", "path", this.attributes.encryptedSkeyPath));

				// A null result means the path is not a regular file or could not be read
				// completely.
				byte[] tempEncryptedSkey = getBinaryFile(this.attributes.encryptedSkeyPath);

				if (tempEncryptedSkey == null) {
					logger.error("EncryptedSkeyPath not exist");
				} else {
					// Decoding happens before the sync; a wrong password or a damaged file throws
					// and is caught by the outer catch.
					Map tempKeyIv = this.readSymmetricKeyFile(tempEncryptedSkey);
					this.syncSymmetricKey("L@KEYUPDATE", "Symmetric KEY/IV", tempKeyIv, this.attributes.encryptedSkeyPath, false, loadDescription, memoryDescription);
				}
			}

			// Logged at debug level here, while update logs its summary at info level.
			logger.debug(loadDescription.toString() + '\n');
			logger.debug(memoryDescription.toString() + '\n');

		} catch(Exception ex) {
			logger.error(ex.getMessage(), ex);
		}
	}

	/**
	 * local private key
	 */
	private void syncLocalPrivateKey(String loadType, String keyName, PrivateKey paccelKey, String filePath, boolean backup, StringBuilder loadDescription, StringBuilder memoryDescription) {

		// Every sync method follows this pattern: fill missing now/old slots from filePath and
		// filePath.old, compare the incoming key with the current one, and on a difference
		// optionally back up, shift current to old, install the new key and rewrite both files.
		logger.debug(Debug.string(loadType, "BEFORE", this.localPrivateKey, this.oldLocalPrivateKey, paccelKey));

		ArrayList keyDescription = new ArrayList();

		try {

			// Lazy loads run before the comparison so that diff sees what is on disk even on the
			// first call; for example, with an empty slot and an existing file, the file's key is
			// what gets compared against paccelKey.
			this.localPrivateKey = this.loadPrivateKeyIfMissing(this.localPrivateKey, keyDescription, "LOAD_NOW", filePath);
			this.oldLocalPrivateKey = this.loadPrivateKeyIfMissing(this.oldLocalPrivateKey, keyDescription, "LOAD_OLD", filePath + ".old");

			// When diff reports no change nothing is written, so repeated calls with the same key
			// leave both files as they are.
			if(KeyTools.diff(this.localPrivateKey, paccelKey)) {

				// Backup
				if(backup) {
					// Runs before either file is rewritten.
					KeyTools.backup(filePath);
				}

				// Order matters: the old slot takes the current key before it is overwritten;
				// swapping these two lines would lose the previous key.
				this.oldLocalPrivateKey = this.localPrivateKey;
				this.localPrivateKey = paccelKey;

				keyDescription.add("UPDATE");
				// Both files are rewritten, so filePath.old ends up holding the key that was
				// current before this call.
				this.saveLocalPrivateKey(this.localPrivateKey, keyDescription, "SAVE_NOW", filePath);
				this.saveLocalPrivateKey(this.oldLocalPrivateKey, keyDescription, "SAVE_OLD", filePath + ".old");

			} else {
				keyDescription.add("NOT UPDATE");
			}

			// The load line records the current fingerprint; the memory line adds the old
			// fingerprint and the tags gathered above, for example LOAD_NOW, UPDATE, SAVE_NOW,
			// SAVE_OLD.
			Debug.append(loadDescription, 24, keyName, FingerPrint.calc(this.localPrivateKey));
			Debug.append(memoryDescription, 32, keyName, FingerPrint.calc(this.localPrivateKey), "/", FingerPrint.calc(this.oldLocalPrivateKey), Debug.string(keyDescription));

		} catch(Exception ex) {
			// Any failure, including a password error, is logged and not rethrown; slots already
			// reassigned before the failure keep their new values.
			logger.error("Error - " + keyName + ", " + ex.getMessage(), ex);
		}

		logger.debug(Debug.string(loadType, "AFTER", this.localPrivateKey, this.oldLocalPrivateKey, null));
	}

	/**
	 * public key
	 */
	private void syncLocalPublicKey(String loadType, String keyName, PublicKey paccelKey, String filePath, boolean backup, StringBuilder loadDescription, StringBuilder memoryDescription) {

		// Same flow as syncLocalPrivateKey, but the files hold the KeyTools.getEncoded form of the
		// key with no password.
		logger.debug(Debug.string(loadType, "BEFORE", this.localPublicKey, this.oldLocalPublicKey, paccelKey));

		ArrayList keyDescription = new ArrayList();

		try {

			this.localPublicKey = this.loadPublicKeyIfMissing(this.localPublicKey, keyDescription, "LOAD_NOW", filePath);
			this.oldLocalPublicKey = this.loadPublicKeyIfMissing(this.oldLocalPublicKey, keyDescription, "LOAD_OLD", filePath + ".old");

			if(KeyTools.diff(this.localPublicKey, paccelKey)) {

				// Backup
				if(backup) {
					KeyTools.backup(filePath);
				}

				// The shift must happen before the assignment below, or the previous key would be
				// lost.
				this.oldLocalPublicKey = localPublicKey;
				this.localPublicKey = paccelKey;

				keyDescription.add("UPDATE");

				// Save
				if(this.localPublicKey != null) {
					this.writeFile(filePath, KeyTools.getEncoded(this.localPublicKey));
					keyDescription.add("SAVE_NOW");
				}
				if(this.oldLocalPublicKey != null) {
					this.writeFile(filePath + ".old", KeyTools.getEncoded(this.oldLocalPublicKey));
					keyDescription.add("SAVE_OLD");
				}

			} else {
				keyDescription.add("NOT UPDATE");
			}

			// The load line shows a hexdump of the key rather than a fingerprint.
			Debug.append(loadDescription, 24, keyName, KeyTools.hexdump(this.localPublicKey));
			Debug.append(memoryDescription, 32, keyName, FingerPrint.calc(this.localPublicKey), "/", FingerPrint.calc(this.oldLocalPublicKey), Debug.string(keyDescription));

		} catch(Exception ex) {
			logger.error("Error - " + keyName + ", " + ex.getMessage(), ex);
		}

		logger.debug(Debug.string(loadType, "AFTER", this.localPublicKey, this.oldLocalPublicKey, null));
	}

	/**
	 * local certificate
	 */
	private void syncLocalCertificate(String loadType, String keyName, X509Certificate paccelKey, String filePath, boolean backup, StringBuilder loadDescription, StringBuilder memoryDescription) {

		// paccelKey must be non-null: its public key is read here, outside the try, so a null
		// would throw to the caller.
		logger.debug(Debug.string(loadType, "BEFORE", this.localCertificate, this.oldLocalCertificate, paccelKey));
		logger.debug(Debug.string(loadType, "BEFORE", this.localPublicKey, this.oldLocalPublicKey, paccelKey.getPublicKey()));

		List keyDescription = new ArrayList();

		try {

			if(this.localCertificate == null) {
				this.localCertificate = KeyTools.loadCertificate(filePath);
				if(this.localCertificate != null) {
					keyDescription.add("LOAD_NOW");
				}
			}

			if(this.oldLocalCertificate == null) {
				this.oldLocalCertificate = KeyTools.loadCertificate(filePath + ".old");
				if(this.oldLocalCertificate != null) {
					keyDescription.add("LOAD_OLD");
				}
			}

			// Keeps the public key slots in step with whatever certificates were loaded; a slot
			// without a certificate keeps its earlier public key.
			this.localPublicKey = (this.localCertificate != null ? this.localCertificate.getPublicKey() : this.localPublicKey);
			this.oldLocalPublicKey = (this.oldLocalCertificate != null ? this.oldLocalCertificate.getPublicKey() : this.oldLocalPublicKey);

			if(KeyTools.diff(this.localCertificate, paccelKey)) {

				// Backup
				if(backup) {
					KeyTools.backup(filePath);
				}

				this.oldLocalCertificate = this.localCertificate;
				this.localCertificate = paccelKey;

				// Recomputed after the shift so that localPublicKey matches the new certificate
				// and oldLocalPublicKey the displaced one.
				this.localPublicKey = (this.localCertificate != null ? this.localCertificate.getPublicKey() : this.localPublicKey);
				this.oldLocalPublicKey = (this.oldLocalCertificate != null) ? this.oldLocalCertificate.getPublicKey() : this.oldLocalPublicKey;

				keyDescription.add("UPDATE");

				// Save
				if(this.localCertificate != null) {
					// The files hold the encoded certificate, which loadCertificate reads back on
					// the next lazy load.
					this.writeFile(filePath, KeyTools.getEncoded(this.localCertificate));
					keyDescription.add("SAVE_NOW");
				}
				if(this.oldLocalCertificate != null) {
					this.writeFile(filePath + ".old", KeyTools.getEncoded(this.oldLocalCertificate));
					keyDescription.add("SAVE_OLD");
				}

			} else {
				keyDescription.add("NOT UPDATE");
			}

			Debug.append(loadDescription, 24, keyName, KeyTools.hexdump(this.localCertificate));
			Debug.append(loadDescription, 24, keyName + "/PubKey", KeyTools.hexdump(this.localPublicKey));
			Debug.append(memoryDescription, 32, keyName, FingerPrint.calc(this.localCertificate), "/", FingerPrint.calc(this.oldLocalCertificate), Debug.string(keyDescription));
			Debug.append(memoryDescription, 32, keyName + "/PubKey", FingerPrint.calc(this.localPublicKey), "/", FingerPrint.calc(this.oldLocalPublicKey), Debug.string(keyDescription));

		} catch(Exception ex) {
			logger.error("Error - " + keyName + ", " + ex.getMessage(), ex);
		}

		logger.debug(Debug.string(loadType, "AFTER", this.localCertificate, this.oldLocalCertificate, null));
		logger.debug(Debug.string(loadType, "AFTER", this.localPublicKey, this.oldLocalPublicKey, null));
	}

	/**
	 * symmetric key
	 */
	private void syncSymmetricKey(String loadType, String keyName, Map<String, Object> paccelKey, String filePath, boolean backup, StringBuilder loadDescription, StringBuilder memoryDescription) {

		// These three values are read before the try only for the BEFORE log line; they are read
		// again after the file loads below.
		byte[] paccelSymmetricKey = KeyTools.getKey(paccelKey, SYMMETRIC_KEY);
		byte[] nowSymmetricKey = KeyTools.getKey(this.sessionKeyIv, SYMMETRIC_KEY);
		byte[] oldSymmetricKey = KeyTools.getKey(this.oldSessionKeyIv, SYMMETRIC_KEY);

		List keyDescription = new ArrayList();

		logger.debug(Debug.string(loadType, "BEFORE", nowSymmetricKey, oldSymmetricKey, paccelSymmetricKey));

		try {

			// When the current key's fingerprint equals this constant, the key file is read and,
			// if not empty, decoded; the previous map moves to the old slot first.
			if("6AB6B2D5".equals(FingerPrint.calc(KeyTools.getKey(this.sessionKeyIv, SYMMETRIC_KEY)))) {
				byte[] tempEncryptedSkey = KeyTools.readFile(filePath);
				if (tempEncryptedSkey.length > 0) {
					this.oldSessionKeyIv = this.sessionKeyIv;
					this.sessionKeyIv = this.readSymmetricKeyFile(tempEncryptedSkey);
					keyDescription.add("LOAD_NOW");
				}
			}

			// Same check for the old slot, reading filePath.old only if it exists; unlike the
			// branch above, nothing is shifted here.
			if("6AB6B2D5".equals(FingerPrint.calc(KeyTools.getKey(this.oldSessionKeyIv, SYMMETRIC_KEY)))) {
				File skeyFile = new File(filePath + ".old");

				if (skeyFile.exists() == true) {
					byte[] tempEncryptedSkey = KeyTools.readFile(filePath + ".old");
					if (tempEncryptedSkey.length > 0) {
						this.oldSessionKeyIv = this.readSymmetricKeyFile(tempEncryptedSkey);
						keyDescription.add("LOAD_OLD");
					}
				}
			}

			nowSymmetricKey = KeyTools.getKey(this.sessionKeyIv, SYMMETRIC_KEY);
			oldSymmetricKey = KeyTools.getKey(this.oldSessionKeyIv, SYMMETRIC_KEY);

			logger.debug(Debug.string(loadType, "LOAD  ", nowSymmetricKey, oldSymmetricKey, paccelSymmetricKey));

			// Compares byte contents, so a pushed key equal to the one just loaded from the file
			// gives NOT UPDATE and no write; two null arrays also count as equal.
			if (!Arrays.equals(paccelSymmetricKey, nowSymmetricKey)) {

				// Backup
				if(backup) {
					KeyTools.backup(filePath);
				}

				// A fresh map is built so the map now held in oldSessionKeyIv stays unchanged;
				// when the pushed map has no IV, the current IV is carried over.
				Map tempKeyIv = new HashMap();
				tempKeyIv.put(SYMMETRIC_KEY, paccelSymmetricKey);
				tempKeyIv.put(SYMMETRIC_IV, (KeyTools.getKey(paccelKey, SYMMETRIC_IV) == null) ? KeyTools.getKey(this.sessionKeyIv, SYMMETRIC_IV) : KeyTools.getKey(paccelKey, SYMMETRIC_IV));

				this.oldSessionKeyIv = this.sessionKeyIv;
				this.sessionKeyIv = tempKeyIv;

				keyDescription.add("UPDATE");

				// A slot whose key fingerprint equals the constant is not written, so only keys
				// with another fingerprint reach the files.
				if(!"6AB6B2D5".equals(FingerPrint.calc(KeyTools.getKey(this.sessionKeyIv, SYMMETRIC_KEY)))) {
					saveSymmetricKeyFile(
							KeyTools.getKey(this.sessionKeyIv, SYMMETRIC_KEY),
							KeyTools.getKey(this.sessionKeyIv, SYMMETRIC_IV),
							filePath);
					keyDescription.add("SAVE_NOW");
				}

				if(!"6AB6B2D5".equals(FingerPrint.calc(KeyTools.getKey(this.oldSessionKeyIv, SYMMETRIC_KEY)))) {
					saveSymmetricKeyFile(
							KeyTools.getKey(this.oldSessionKeyIv, SYMMETRIC_KEY),
							KeyTools.getKey(this.oldSessionKeyIv, SYMMETRIC_IV),
							filePath + ".old");
					keyDescription.add("SAVE_OLD");
				}

			} else {
				keyDescription.add("NOT UPDATE");
			}

			// Re-read after any swap so that the log lines and the AFTER line show the final
			// state.
			nowSymmetricKey = KeyTools.getKey(this.sessionKeyIv, SYMMETRIC_KEY);
			byte[] nowSymmetricIv = KeyTools.getKey(this.sessionKeyIv, SYMMETRIC_IV);
			oldSymmetricKey = KeyTools.getKey(this.oldSessionKeyIv, SYMMETRIC_KEY);
			byte[] oldSymmetricIv = KeyTools.getKey(this.oldSessionKeyIv, SYMMETRIC_IV);

			Debug.append(loadDescription, 24, "Symmetric KEY", FingerPrint.calc(nowSymmetricKey));
			Debug.append(loadDescription, 24, "Symmetric IV", Hex.dumpHex(nowSymmetricIv));
			Debug.append(memoryDescription, 32, "Symmetric KEY", FingerPrint.calc(nowSymmetricKey), "/", FingerPrint.calc(oldSymmetricKey), Debug.string(keyDescription));
			Debug.append(memoryDescription, 32, "Symmetric IV", FingerPrint.calc(nowSymmetricIv), "/", FingerPrint.calc(oldSymmetricIv), Debug.string(keyDescription));

		} catch(Exception ex) {
			// A decode or save failure is logged and not rethrown; the maps may already have been
			// swapped by then.
			logger.error("Error - " + keyName + ", " + ex.getMessage(), ex);
		}

		logger.debug(Debug.string(loadType, "AFTER", nowSymmetricKey, oldSymmetricKey, null));
	}

	/**
	 * public key
	 */
	private void syncRemotePublicKey(String loadType, String keyName, PublicKey paccelKey, String filePath, boolean backup, StringBuilder loadDescription, StringBuilder memoryDescription) {

		// Same flow as syncLocalPublicKey, applied to the remote slots and clientCertPath.
		logger.debug(Debug.string(loadType, "BEFORE", this.remotePublicKey, this.oldRemotePublicKey, paccelKey));

		ArrayList keyDescription = new ArrayList();

		try {

			this.remotePublicKey = this.loadPublicKeyIfMissing(this.remotePublicKey, keyDescription, "LOAD_NOW", filePath);
			this.oldRemotePublicKey = this.loadPublicKeyIfMissing(this.oldRemotePublicKey, keyDescription, "LOAD_OLD", filePath + ".old");

			if(KeyTools.diff(this.remotePublicKey, paccelKey)) {

				// Backup
				if(backup) {
					KeyTools.backup(filePath);
				}

				this.oldRemotePublicKey = this.remotePublicKey;
				this.remotePublicKey = paccelKey;

				keyDescription.add("UPDATE");

				// Save
				if(this.remotePublicKey != null) {
					this.writeFile(filePath, KeyTools.getEncoded(this.remotePublicKey));
					keyDescription.add("SAVE_NOW");
				}
				if(this.oldRemotePublicKey != null) {
					this.writeFile(filePath + ".old", KeyTools.getEncoded(this.oldRemotePublicKey));
					keyDescription.add("SAVE_OLD");
				}

			} else {
				keyDescription.add("NOT UPDATE");
			}

			Debug.append(loadDescription, 24, keyName, KeyTools.hexdump(this.remotePublicKey));
			Debug.append(memoryDescription, 32, keyName, FingerPrint.calc(this.remotePublicKey), "/", FingerPrint.calc(this.oldRemotePublicKey), Debug.string(keyDescription));

		} catch(Exception ex) {
			logger.error("Error - " + keyName + ", " + ex.getMessage(), ex);
		}

		logger.debug(Debug.string(loadType, "AFTER", this.remotePublicKey, this.oldRemotePublicKey, null));
	}

	/**
	 * remote server certificate
	 */
	private void syncRemoteCertificate(String loadType, String keyName, X509Certificate paccelKey, String filePath, boolean backup, StringBuilder loadDescription, StringBuilder memoryDescription) {

		// Same flow as syncLocalCertificate for the remote slots; paccelKey must be non-null,
		// since its public key is read before the try.
		logger.debug(Debug.string(loadType, "BEFORE", this.remoteCertificate, this.oldRemoteCertificate, paccelKey));
		logger.debug(Debug.string(loadType, "BEFORE", this.remotePublicKey, this.oldRemotePublicKey, paccelKey.getPublicKey()));

		List keyDescription = new ArrayList();

		try {

			if(this.remoteCertificate == null) {
				this.remoteCertificate = KeyTools.loadCertificate(filePath);
				if(this.remoteCertificate != null) {
					keyDescription.add("LOAD_NOW");
				}
			}

			if(this.oldRemoteCertificate == null) {
				this.oldRemoteCertificate = KeyTools.loadCertificate(filePath + ".old");
				if(this.oldRemoteCertificate != null) {
					keyDescription.add("LOAD_OLD");
				}
			}

			this.remotePublicKey = (this.remoteCertificate != null ? this.remoteCertificate.getPublicKey() : this.remotePublicKey);
			this.oldRemotePublicKey = (this.oldRemoteCertificate!= null ? this.oldRemoteCertificate.getPublicKey() : this.oldRemotePublicKey);

			if(KeyTools.diff(this.remoteCertificate, paccelKey)) {

				// Backup
				if(backup) {
					KeyTools.backup(filePath);
				}

				this.oldRemoteCertificate= this.remoteCertificate;
				this.remoteCertificate = paccelKey;

				this.remotePublicKey = (this.remoteCertificate != null ? this.remoteCertificate.getPublicKey() : this.remotePublicKey);
				this.oldRemotePublicKey = (this.oldRemoteCertificate != null ? this.oldRemoteCertificate.getPublicKey() : this.oldRemotePublicKey);

				keyDescription.add("UPDATE");

				// Save Cert
				if(this.remoteCertificate != null) {
					this.writeFile(filePath, KeyTools.getEncoded(this.remoteCertificate));
					keyDescription.add("SAVE_NOW");
				}
				if(this.oldRemoteCertificate != null) {
					this.writeFile(filePath + ".old", KeyTools.getEncoded(this.oldRemoteCertificate));
					keyDescription.add("SAVE_OLD");
				}

			} else {
				keyDescription.add("NOT UPDATE");
			}

			Debug.append(loadDescription, 24, keyName, KeyTools.hexdump(this.remoteCertificate));
			Debug.append(loadDescription, 24, keyName + "/PubKey", KeyTools.hexdump(this.remotePublicKey));
			Debug.append(memoryDescription, 32, keyName, FingerPrint.calc(this.remoteCertificate), "/", FingerPrint.calc(this.oldRemoteCertificate), Debug.string(keyDescription));
			Debug.append(memoryDescription, 32, keyName + "/PubKey", FingerPrint.calc(this.remotePublicKey), "/", FingerPrint.calc(this.oldRemotePublicKey), Debug.string(keyDescription));

		} catch(Exception ex) {
			logger.error("Error - " + keyName + ", " + ex.getMessage(), ex);
		}

		logger.debug(Debug.string(loadType, "AFTER", this.remoteCertificate, this.oldRemoteCertificate, null));
		logger.debug(Debug.string(loadType, "AFTER", this.remotePublicKey, this.oldRemotePublicKey, null));
	}

	/**
	 * public key
	 */
	private void syncClientPublicKey(String loadType, String keyName, PublicKey paccelKey, String filePath, boolean backup, StringBuilder loadDescription, StringBuilder memoryDescription) {

		// Same flow as syncLocalPublicKey, applied to the client slots.
		logger.debug(Debug.string(loadType, "BEFORE", this.clientPublicKey, this.oldClientPublicKey, paccelKey));

		ArrayList keyDescription = new ArrayList();

		try {

			this.clientPublicKey = this.loadPublicKeyIfMissing(this.clientPublicKey, keyDescription, "LOAD_NOW", filePath);
			this.oldClientPublicKey = this.loadPublicKeyIfMissing(this.oldClientPublicKey, keyDescription, "LOAD_OLD", filePath + ".old");

			if(KeyTools.diff(this.clientPublicKey, paccelKey)) {

				// Backup
				if(backup) {
					KeyTools.backup(filePath);
				}

				this.oldClientPublicKey = this.clientPublicKey;
				this.clientPublicKey = paccelKey;

				keyDescription.add("UPDATE");

				// Save
				if(this.clientPublicKey != null) {
					this.writeFile(filePath, KeyTools.getEncoded(this.clientPublicKey));
					keyDescription.add("SAVE_NOW");
				}
				if(this.oldClientPublicKey != null) {
					this.writeFile(filePath + ".old", KeyTools.getEncoded(this.oldClientPublicKey));
					keyDescription.add("SAVE_OLD");
				}

			} else {
				keyDescription.add("NOT UPDATE");
			}

			Debug.append(loadDescription, 24, keyName, KeyTools.hexdump(this.clientPublicKey));
			Debug.append(memoryDescription, 32, keyName, FingerPrint.calc(this.clientPublicKey), "/", FingerPrint.calc(this.oldClientPublicKey), Debug.string(keyDescription));

		} catch(Exception ex) {
			logger.error("Error - " + keyName + ", " + ex.getMessage(), ex);
		}

		logger.debug(Debug.string(loadType, "AFTER", this.clientPublicKey, this.oldClientPublicKey, null));
	}

	/**
	 * client certificate
	 */
	private void syncClientCertificate(String loadType, String keyName, X509Certificate paccelKey, String filePath, boolean backup, StringBuilder loadDescription, StringBuilder memoryDescription) {

		// Same flow as the other certificate syncs, but no public key is derived: clientPublicKey
		// changes only through syncClientPublicKey.
		logger.debug(Debug.string(loadType, "BEFORE", this.clientCertificate, this.oldClientCertificate, paccelKey));

		List keyDescription = new ArrayList();

		try {

			if(this.clientCertificate == null) {
				this.clientCertificate = KeyTools.loadCertificate(filePath);
				if(this.clientCertificate != null) {
					keyDescription.add("LOAD_NOW");
				}
			}

			if(this.oldClientCertificate == null) {
				this.oldClientCertificate = KeyTools.loadCertificate(filePath + ".old");
				if(this.oldClientCertificate != null) {
					keyDescription.add("LOAD_OLD");
				}
			}

			if(KeyTools.diff(this.clientCertificate, paccelKey)) {

				// Backup
				if(backup) {
					KeyTools.backup(filePath);
				}

				this.oldClientCertificate = this.clientCertificate;
				this.clientCertificate = paccelKey;

				keyDescription.add("UPDATE");

				// Save Cert
				if(this.clientCertificate != null) {
					this.writeFile(filePath, KeyTools.getEncoded(this.clientCertificate));
					keyDescription.add("SAVE_NOW");
				}
				if(this.oldClientCertificate != null) {
					this.writeFile(filePath + ".old", KeyTools.getEncoded(this.oldClientCertificate));
					keyDescription.add("SAVE_OLD");
				}

			} else {
				keyDescription.add("NOT UPDATE");
			}

			Debug.append(loadDescription, 24, keyName, KeyTools.hexdump(this.clientCertificate));
			Debug.append(memoryDescription, 32, keyName, FingerPrint.calc(this.clientCertificate), "/", FingerPrint.calc(this.oldClientCertificate), Debug.string(keyDescription));

		} catch(Exception ex) {
			logger.error("Error - " + keyName + ", " + ex.getMessage(), ex);
		}

		logger.debug(Debug.string(loadType, "AFTER", this.remoteCertificate, this.oldRemoteCertificate, null));
		logger.debug(Debug.string(loadType, "AFTER", this.remotePublicKey, this.oldRemotePublicKey, null));
	}

	/**
	 * On failure the error is logged with the algorithm name and null is returned instead of an
	 * exception.
	 */
	private byte[] hashDigest(byte[] temp) {
		try {
			INIMessageDigest md = new INIMessageDigest();
			return md.doDigest(temp, this.attributes.hashAlgorithm);
		} catch (Exception e) {
			logger.error("hashAlg: " + this.attributes.hashAlgorithm, e);
		}
		return null;
	}

	/**
	 * Derives the IV and key from the password by repeated hashing: one hash before the loop and
	 * one on each of 19 passes, 20 in all. At i == 10, temp has been hashed 10 times and becomes
	 * the IV, and the twentieth hash becomes the key. Both take the digest length of
	 * hashAlgorithm, replacing the 16-byte arrays. encryptWithSeed uses the identical chain, so
	 * the two must change together.
	 */
	private byte[] decryptWithSeed(byte[] password, byte[] enc) throws Exception {
		byte[] temp = password;

		byte iv[] = new byte[16];
		byte roundKey[] = new byte[16];

		temp = this.hashDigest(temp);
		for (int i = 1; i < 20; i++) {
			if (i == 10)
				iv = temp;

			temp = this.hashDigest(temp);
			roundKey = temp;
		}

		logger.debug("password: " + FingerPrint.calc(password));
		logger.debug("enc: " + Hex.dumpHex(enc));

		// The derived bytes become a SEED session key, and the data is decrypted in CBC mode with
		// PKCS#5 padding as named by algorithm.
		SecretKey key = cipher.Symmetric_makeSessionKey(roundKey, "SEED");
		return cipher.Symmetric_decrypt(key, iv, algorithm, enc);
	}

	/**
	 * Mirror of decryptWithSeed with the same hash chain, so data encrypted here decrypts there
	 * under the same password and hash algorithm.
	 */
	private byte[] encryptWithSeed(byte[] password, byte[] planKey) throws Exception {
		byte[] temp = password;

		byte iv[] = new byte[16];
		byte roundKey[] = new byte[16];

		temp = this.hashDigest(temp);
		for (int i = 1; i < 20; i++) {
			if (i == 10)
				iv = temp;

			temp = this.hashDigest(temp);
			roundKey = temp;
		}

		logger.debug("password: " + FingerPrint.calc(password));
		logger.debug("planKey: " + FingerPrint.calc(planKey));

		SecretKey key = cipher.Symmetric_makeSessionKey(roundKey, "SEED");
		return cipher.Symmetric_encrypt(key, iv, algorithm, planKey);
	}

	/**
	 * Decodes a key file into a new map with SYMMETRIC_KEY and SYMMETRIC_IV; the plaintext layout
	 * is a 16-byte IV followed by the key, matching saveSymmetricKeyFile.
	 */
	private HashMap readSymmetricKeyFile(byte[] skeyFileBinary) throws Exception {

		byte[] keyIvTemp = null;

		// Without PKCS#5, the file is the bare ciphertext and the password is rebuilt from
		// encSkeyPassword on every call.
		if (this.attributes.usePkcs5Key == false) {

			if (this.attributes.encSkeyPassword == null) {
				throw new INISAFENetException("EncSkeyPassword is null..");
			}

			// encSkeyPassword is Base64-decoded, then password-decrypted; the first 20 bytes of
			// the result are dropped and the rest becomes the password for the hash chain.
			byte[] enc_pw_drivedByteKey = this.cipher.doPassword_decrypt(
					Base64Util.decode(this.attributes.encSkeyPassword.getBytes()), this.algorithm);

			byte[] temp_drivedByteKey = new byte[enc_pw_drivedByteKey.length - 20];
			System.arraycopy(enc_pw_drivedByteKey, 20, temp_drivedByteKey, 0, enc_pw_drivedByteKey.length- 20);

			keyIvTemp = decryptWithSeed(temp_drivedByteKey, skeyFileBinary);

			StringBuffer info = new StringBuffer();

			info.append("-IV KEY : " + FingerPrint.calc(keyIvTemp)).append("\n");
			info.append("-IsDrivedSecureKey KEY : " + FingerPrint.calc(temp_drivedByteKey)).append("\n");
			info.append("-File : " + Hex.dumpHex(skeyFileBinary)).append("\n");

			logger.info("# Read SymmetricKey info : \n" + info.toString());

		} else {

			// key 가 없는경우 최초 1회 password 디코딩 한다.
			if (this.inputDrivedKey == null) {

				// Runs only while no value is held, so a value given through setInputDrivedKey is
				// used as it stands.
				byte[] enc_pw_drivedByteKey = this.cipher.doPassword_decrypt(
						Base64Util.decode(this.attributes.encSkeyPassword.getBytes()), this.algorithm);

				byte[] temp_drivedByteKey = new byte[enc_pw_drivedByteKey.length - 20];
				System.arraycopy(enc_pw_drivedByteKey, 20, temp_drivedByteKey, 0, enc_pw_drivedByteKey.length - 20);

				this.inputDrivedKey = new String(temp_drivedByteKey);
			}
			byte[] drivedKey;

			// The file starts with an 8-byte salt and the remaining bytes are the ciphertext, so a
			// file shorter than 8 bytes fails at the allocation below.
			byte[] salt = new byte[8]; // salt
			byte[] temp_drivedByteKey = new byte[skeyFileBinary.length - 8];
			PKCS5Manager pkcs5Man = new PKCS5Manager();

			System.arraycopy(skeyFileBinary, 0, salt, 0, 8);
			System.arraycopy(skeyFileBinary, 8, temp_drivedByteKey, 0, skeyFileBinary.length - 8);

			// Same derivation arguments as saveSymmetricKeyFile, so a file written there decrypts
			// here with the same password and the stored salt.
			drivedKey = pkcs5Man.createDerivedKey2(salt,
					this.inputDrivedKey, "HMACwithSHA1", 5139);

			StringBuffer info = new StringBuffer();

			info.append("-Dec File : " + Hex.dumpHex(skeyFileBinary)).append("\n");
			info.append("-Salt : " + Hex.dumpHex(salt)).append("\n");
			info.append("-InputDrivedKey : " + FingerPrint.calc(this.inputDrivedKey.getBytes())).append("\n");
			info.append("-pkcs5key : " + FingerPrint.calc(drivedKey)).append("\n");

			logger.info("# Read SymmetricKey info : \n" + info.toString());

			keyIvTemp = decryptWithSeed(drivedKey, temp_drivedByteKey);
		}

		// The plaintext must hold at least 16 bytes; for example, 32 decrypted bytes split into a
		// 16-byte IV and a 16-byte key, while 36 bytes give a 20-byte key.
		byte[] IV = new byte[16];
		byte[] KEY = new byte[keyIvTemp.length - IV.length];

		System.arraycopy(keyIvTemp, 0, IV, 0, IV.length);
		System.arraycopy(keyIvTemp, IV.length, KEY, 0, KEY.length);

		logger.debug("\u6028????\u317b\uac11??_?\u2465?\u317c????\u6fe1?\u907a??\uacd7???????\uba84???\u317c???\uba85????_IV: [" + Hex.dumpHex(IV) + "]");
		logger.debug("\u6028????\u317b\uac11??_\u8e42\ub4ef?\uba85?????\uba84???? KEY : [" + FingerPrint.calc(KEY) + "]");

		HashMap keyIv = new HashMap();
		keyIv.put(SYMMETRIC_KEY, KEY);
		keyIv.put(SYMMETRIC_IV, IV);

		return keyIv;
	}

	/**
	 * Builds the plaintext as IV first, then key, and encrypts it the way readSymmetricKeyFile
	 * decrypts it.
	 */
	private void saveSymmetricKeyFile(byte[] key, byte[] iv, String filePath) throws INISAFENetException {

		try {

			byte[] keyIvTemp = new byte[key.length + iv.length];
			System.arraycopy(iv, 0, keyIvTemp, 0, iv.length);
			System.arraycopy(key, 0, keyIvTemp, iv.length, key.length);

			byte[] saveKey;
			byte[] enc;

			if (!this.attributes.usePkcs5Key) {

				// Same password preparation as the non-PKCS#5 read path, so both sides derive
				// identical keys.
				byte[] enc_pw_drivedByteKey = this.cipher.doPassword_decrypt(
						Base64Util.decode(this.attributes.encSkeyPassword.getBytes()), this.algorithm);

				byte[] temp_drivedByteKey = new byte[enc_pw_drivedByteKey.length - 20];
				System.arraycopy(enc_pw_drivedByteKey, 20, temp_drivedByteKey, 0, enc_pw_drivedByteKey.length- 20);

				enc = encryptWithSeed(temp_drivedByteKey,keyIvTemp);

			} else {

				// A new random salt is drawn on every save, so the file bytes change even for the
				// same key; the stored salt lets readSymmetricKeyFile rebuild the derived key.
				byte[] salt = this.cryptoUtil.makeSecureRandom(8, false, this.attributes.hashAlgorithm);

				PKCS5Manager pkcs5Man = new PKCS5Manager();
				// Relies on inputDrivedKey already being set, by an earlier read in PKCS#5 mode or
				// by setInputDrivedKey.
				byte[] drivedKey = pkcs5Man.createDerivedKey2(salt, this.inputDrivedKey, "HMACwithSHA1", 5139);

				// the salt is stored in clear ahead of the encrypted key/iv
				byte[] encKeyIv = encryptWithSeed(drivedKey, keyIvTemp);

				saveKey = new byte[salt.length + encKeyIv.length];

				System.arraycopy(salt, 0, saveKey, 0, salt.length);
				System.arraycopy(encKeyIv, 0, saveKey, salt.length, encKeyIv.length);

				enc = saveKey;
			}

			// writeFile logs errors instead of throwing, so a failed write does not reach the
			// catch below.
			writeFile(filePath, enc);

		} catch(Exception e) {
			// Every failure is logged and rethrown, so callers can tell that a save failed. If
			// encryption fails, writeFile is never reached and the file keeps its old content.
			logger.error(e.getMessage(), e);
			throw new INISAFENetException("Symmetric key file save error");
		}
	}

	/**
	 * Returns the whole file, or null when the path is not a regular file or reading fails; the
	 * length is cast to int for the buffer size.
	 */
	protected byte[] getBinaryFile(String filePath) {

		File file = new File(filePath);
		byte[] keyIvTemp = null;
		byte[] buf = null;
		int fileLen = 0;
		FileInputStream fis = null;
		int numRead = 0;

		if (file.isFile()) {
			try {
				fis = new FileInputStream(file);
				keyIvTemp = new byte[(int) file.length()];
				buf = keyIvTemp;

				fileLen = (int) file.length();

				// read may return fewer bytes than asked, so the loop keeps reading at offset
				// length minus remaining until every byte arrives or the stream ends; for example,
				// a 40-byte file read as 32 and then 8 leaves fileLen at 0.
				while (fileLen > 0
						&& (numRead = fis.read(buf, buf.length - fileLen, fileLen)) >= 0) {
					fileLen -= numRead;
				}

				// An early end of stream leaves fileLen positive; the exception thrown here
				// becomes a null return in the catch.
				if (fileLen > 0)
					throw new IOException("Could not completely read file "
							+ file.getName());

			} catch (Exception fe) {
				logger.error("File Read Fail : " + filePath, fe);
				keyIvTemp = null;
			} finally {
				// Errors while closing are ignored, so they never change the result.
				try {
					if (fis != null) {
						fis.close();
					}
				} catch (Exception ie) {

				}
			}

		} else {
			keyIvTemp = null;
		}
		return keyIvTemp;
	}

	/**
	 * Synchronized on this instance, so two writes through it never interleave. A null path is
	 * ignored, and any I/O error is only logged, so callers cannot tell a failed write from a good
	 * one.
	 */
	private synchronized void writeFile(String filePath, byte[] buf) {
		FileOutputStream fd = null;
		File file = null;
		if (filePath == null) {
			return;
		}

		try {
			file = new File(filePath);
			file.createNewFile();

			// FileOutputStream replaces any existing content from the start of the file.
			fd = new FileOutputStream(file);
			fd.write(buf);
			fd.flush();
		} catch (Exception e) {
			logger.error("File write Fail : " + filePath , e);
		} finally {
			try {
				if (fd != null) {
					fd.close();
				}
			} catch (Exception ie) {

			}
		}
	}

	/**
	 * getClientCertificate X509Certificate
	 */
	public X509Certificate getClientCertificate(int kind) {

		// FILE_KEY reads clientCertPath once and caches it; a failed read leaves the cache null,
		// and the next call tries again.
		switch (kind) {

		case NOW_KEY:
			return clientCertificate;

		case OLD_KEY:
			return oldClientCertificate;
		case FILE_KEY:

			if(this.loadedClientCertificate == null) {
				this.loadedClientCertificate = KeyTools.loadCertificate(attributes.clientCertPath);
			}
			return loadedClientCertificate;

		// Asks KeyStorageLoader directly, bypassing the slots of this instance.
		case PACCEL_KEY:
			return KeyStorageLoader.getClientCertificate(attributes);

		default:
			return null;
		}
	}

	/**
	 * getClientPublicKey RSAPublicKey
	 */
	public PublicKey getClientPublicKey(int kind) {

		switch (kind) {

		case NOW_KEY:
			return clientPublicKey;

		case OLD_KEY:
			return oldClientPublicKey;

		case FILE_KEY:

			// Retried on each call until a decode succeeds, since only a non-null result is
			// cached.
			if(this.loadedClientPublicKey == null) {
				try {
					// Any decode error is logged and leaves the cached value null.
					this.loadedClientPublicKey = ASN1Util.decodeRSAPublicKey(getBinaryFile(attributes.clientCertPath));
				} catch(Exception e) {
					logger.error(e.getMessage(), e);
				}
			}
			return loadedClientPublicKey;

		case PACCEL_KEY:
			return KeyStorageLoader.getClientPublicKey(attributes);

		default:
			return null;
		}
	}

	/**
	 * getLocalCertificate X509Certificate
	 */
	public X509Certificate getLocalCertificate(int kind) {

		// There is no PACCEL_KEY case here; that kind falls to default and returns null.
		switch (kind) {

		case NOW_KEY:
			return localCertificate;
		case OLD_KEY:
			return oldLocalCertificate;

		case FILE_KEY:

			if(this.loadedLocalCertificate == null) {
				this.loadedLocalCertificate = KeyTools.loadCertificate(attributes.serverCertPath);
			}
			return loadedLocalCertificate;

		default:
			return null;
		}
	}

	/**
	 * getLocalPrivateKey RSAPrivateKey
	 */
	public PrivateKey getLocalPrivateKey(int kind) {

		switch (kind) {

		case NOW_KEY:
			return localPrivateKey;

		case OLD_KEY:
			return oldLocalPrivateKey;

		case FILE_KEY:

			// Cached only once a load succeeds; errors are logged and give null.
			if(this.loadedLocalPrivateKey == null) {
				try {
					// "PEM" is matched case-sensitively. The password is passed through the
					// decryption getPrivateKeyPassword applies.
					String password = getPrivateKeyPassword(this.attributes, this.sk, this.iv);
					this.loadedLocalPrivateKey =
							attributes.privateKeyFormat.equals("PEM") ?
									INIHandlerKeyPair.loadPrivateKeyOfPEM(attributes.privateKeyPath, password) :
									INIHandlerKeyPair.loadPrivateKey(attributes.privateKeyPath, password);
				} catch(Exception ex) {
					logger.error(ex.getMessage(), ex);

				}
			}
			return loadedLocalPrivateKey;

		default:
			return null;
		}
	}

	/**
	 * getLocalPublicKey RSAPublicKey
	 */
	public PublicKey getLocalPublicKey(int kind) {

		switch (kind) {

		case NOW_KEY:
			return localPublicKey;

		case OLD_KEY:
			return oldLocalPublicKey;

		case FILE_KEY:

			// Cached once decoded; while the result is null, the file is read again on each call.
			if(this.loadedLocalPublicKey == null) {
				this.loadedLocalPublicKey = ASN1Util.decodeRSAPublicKey(getBinaryFile(attributes.serverCertPath));
			}
			return loadedLocalPublicKey;

		default:
			return null;
		}
	}

	/**
	 * getRemoteCertificate X509Certificate
	 */
	public X509Certificate getRemoteCertificate(int kind) {

		// FILE_KEY reads clientCertPath, the same file the client getters read.
		switch (kind) {

		case NOW_KEY:
			return remoteCertificate;

		case OLD_KEY:
			return oldRemoteCertificate;

		case FILE_KEY:

			if(this.loadedRemoteCertificate == null) {
				this.loadedRemoteCertificate = KeyTools.loadCertificate(attributes.clientCertPath);
			}
			return loadedRemoteCertificate;

		default:
			return null;
		}
	}

	/**
	 * getRemoteCertificate X509Certificate
	 */
	public X509Certificate getRemoteCertificate (byte[] remoteCert) {

		// Parse errors are swallowed, so null means either empty input or bytes that did not
		// parse.
		X509Certificate result = null;

		if (remoteCert != null && remoteCert.length > 0) {
			try {
				result = x509CertificateInfo.loadCertificate(remoteCert);
			} catch(Exception ex) {
			}
		}
		return result;
	}

	/**
	 * getRemotePublicKey RSAPublicKey
	 */
	public PublicKey getRemotePublicKey(int kind) {

		switch (kind) {

		case NOW_KEY:
			return remotePublicKey;

		case OLD_KEY:
			return oldRemotePublicKey;

		case FILE_KEY:

			if(this.loadedRemotePublicKey == null) {
				this.loadedRemotePublicKey = ASN1Util.decodeRSAPublicKey(getBinaryFile(attributes.clientCertPath));
			}
			return loadedRemotePublicKey;

		default:
			return null;
		}
	}

	/**
	 * getRemotePublicKey RSAPublicKey
	 */
	public PublicKey getRemotePublicKey(byte[] pubKeyTemp) {

		// Null or empty input gives null without calling the decoder.
		if (pubKeyTemp == null || pubKeyTemp.length <= 0) {
			return null;
		} else {
			return ASN1Util.decodeRSAPublicKey(pubKeyTemp);
		}
	}

	/**
	 * getSessionKeyIv Map
	 */
	public Map<String, Object> getSessionKeyIv(int kind) throws Exception {

		// FILE_KEY decodes encryptedSkeyPath on first use; decode errors reach the caller and
		// leave the cache null.
		switch (kind) {

		case NOW_KEY:
			return sessionKeyIv;

		case OLD_KEY:
			return oldSessionKeyIv;

		case FILE_KEY:

			if(this.loadedSessionKeyIv == null) {
				this.loadedSessionKeyIv = this.readSymmetricKeyFile(getBinaryFile(attributes.encryptedSkeyPath));
			}
			return loadedSessionKeyIv;

		default:
			return null;
		}
	}

	/**
	 * Must be called before a PKCS#5 save when no key file has been read yet; it also overrides
	 * the value readSymmetricKeyFile would otherwise decode.
	 */
	public void setInputDrivedKey(String inputDrivedKey) {
		this.inputDrivedKey = inputDrivedKey;
	}

	/**
	 * Each setter puts the same value into both the current and old slots, so afterwards OLD_KEY
	 * no longer returns the earlier value; no file is written.
	 */
	public void setLocalCertificate(X509Certificate localCertificate) {
		this.localCertificate = localCertificate;
		this.oldLocalCertificate = localCertificate;
	}

	public void setLocalPrivateKey(PrivateKey localPrivateKey) {
		this.localPrivateKey = localPrivateKey;
		this.oldLocalPrivateKey = localPrivateKey;
	}

	public void setLocalPublicKey(PublicKey localPublicKey) {
		this.localPublicKey = localPublicKey;
		this.oldLocalPublicKey = localPublicKey;
	}

	public void setRemoteCertificate(X509Certificate remoteCertificate) {
		this.remoteCertificate = remoteCertificate;
		this.oldRemoteCertificate = remoteCertificate;
	}

	public void setRemotePublicKey(PublicKey remotePublicKey) {
		this.remotePublicKey = remotePublicKey;
		this.oldRemotePublicKey = remotePublicKey;
	}

	/**
	 * Decodes bytes in the key file format; both slots then refer to the same map instance.
	 */
	public void setSymmetricKeyIv(byte[] symmetricKeyBytes) throws Exception {
		this.sessionKeyIv = this.readSymmetricKeyFile(symmetricKeyBytes);
		this.oldSessionKeyIv = this.sessionKeyIv;
	}

	/**
	 * A null argument keeps the matching part, and the current and old slots each keep their own
	 * part. For example, setSymmetricKeyIv(k, null) gives both slots key k, while each keeps its
	 * own IV. With the empty old map from the constructor, kept parts of the old slot are null.
	 */
	public void setSymmetricKeyIv(byte[] key, byte[] iv) {

		Map temp = new HashMap ();
		temp.put(KeyStorageManager.SYMMETRIC_KEY, (key == null) ? (byte[]) this.sessionKeyIv.get(SYMMETRIC_KEY) : key);
		temp.put(KeyStorageManager.SYMMETRIC_IV, (iv == null) ? (byte[]) this.sessionKeyIv.get(SYMMETRIC_IV) : iv);
		this.sessionKeyIv = temp;

		temp = new HashMap ();
		temp.put(KeyStorageManager.SYMMETRIC_KEY, (key == null) ? (byte[]) this.oldSessionKeyIv.get(SYMMETRIC_KEY) : key);
		temp.put(KeyStorageManager.SYMMETRIC_IV, (iv == null) ? (byte[]) this.oldSessionKeyIv.get(SYMMETRIC_IV) : iv);
		this.oldSessionKeyIv = temp;

	}

	/**
	 * Paccel Load Key
	 */
	@Override
	public void update(Map<String, Object> paccelKeyMap) {

		// A null map reloads everything from files. Otherwise only the entries present are synced,
		// each in its own try, so a bad entry, such as one of the wrong type failing its cast,
		// does not stop the rest.
		if(paccelKeyMap != null) {

			logger.info("P@KEYUPDATE");
			StringBuilder loadDescription = new StringBuilder("[Paccel Load Key Info]");
			StringBuilder memoryDescription = new StringBuilder("[Memory Load Key Info] (bakup=" + this.attributes.backup + ")");

			// ===================================
			// Local PrivateKey
			// ===================================
			try {

				PrivateKey paccelKey = (PrivateKey)paccelKeyMap.get(LOCAL_PRIVATE_KEY);
				// Only a null path skips this entry; unlike loadKeys, a blank path is passed on.
				if(paccelKey != null && attributes.privateKeyPath != null) {

					logger.info("P@KEYUPDATE, Local Private Key");
					logger.debug(Debug.string("P@KEYUPDATE", "new LocalPrivateKey", paccelKey));
					logger.debug(Debug.string("P@KEYUPDATE", "now LocalPrivateKey", this.localPrivateKey));

					this.syncLocalPrivateKey("P@KEYUPDATE", "Local Private Key", paccelKey, this.attributes.privateKeyPath, this.attributes.backup, loadDescription, memoryDescription);

				}

			} catch(Exception ex) {
				logger.error("[Load]Local PrivateKey Fail", ex);
			}

			// ===================================
			// Local Certificate
			// ===================================
			try {

				X509Certificate paccelKey = (X509Certificate)paccelKeyMap.get(LOCAL_CERTIFICATE);
				if(paccelKey != null && attributes.serverCertPath != null) {

					logger.info("P@KEYUPDATE, Local Certificate");
					logger.debug(Debug.string("P@KEYUPDATE", "new LocalCert", paccelKey));
					logger.debug(Debug.string("P@KEYUPDATE", "now LocalCert", this.localCertificate));

					// Certificate entries are backed up only when backup is on and keyType is
					// CERT, while public key entries need keyType KEY; the private and symmetric
					// keys use backup alone.
					this.syncLocalCertificate("P@KEYUPDATE", "Local Certificate", paccelKey, this.attributes.serverCertPath, this.attributes.backup && "CERT".equalsIgnoreCase(this.attributes.keyType), loadDescription, memoryDescription);

				}

			} catch(Exception ex) {
				logger.error("[Load]Local Certificate Fail", ex);
			}

			try {

				PublicKey paccelKey = (PublicKey)paccelKeyMap.get(LOCAL_PUBLIC_KEY);
				if(paccelKey != null && attributes.serverCertPath != null) {

					logger.info("P@KEYUPDATE, Local Public Key");
					logger.debug(Debug.string("P@KEYUPDATE", "new LocalPubKey", paccelKey));
					logger.debug(Debug.string("P@KEYUPDATE", "now LocalPubKey", this.localPublicKey));

					this.syncLocalPublicKey("P@KEYUPDATE", "Local Public Key", paccelKey, this.attributes.serverCertPath, this.attributes.backup && "KEY".equalsIgnoreCase(this.attributes.keyType), loadDescription, memoryDescription);
				}

			} catch(Exception ex) {
				logger.error("[Load]Local PublicKey Fail", ex);
			}

			// ===================================
			// Remote Certificate
			// ===================================
			try {

				X509Certificate paccelKey = (X509Certificate)paccelKeyMap.get(REMOTE_CERTIFICATE);
				if(paccelKey != null && attributes.clientCertPath != null) {

					logger.info("P@KEYUPDATE, Remote Certificate");
					logger.debug(Debug.string("P@KEYUPDATE", "new RemoteCert", paccelKey));
					logger.debug(Debug.string("P@KEYUPDATE", "now RemoteCert", this.remoteCertificate));

					this.syncRemoteCertificate("P@KEYUPDATE", "Remote Certificate", paccelKey, this.attributes.clientCertPath, this.attributes.backup && "CERT".equalsIgnoreCase(this.attributes.keyType), loadDescription, memoryDescription);
				}

			} catch(Exception ex) {
				logger.error("[Load]Remote Certificate Fail", ex);
			}

			// ===================================
			// Remote PublicKey
			// ===================================
			try {

				PublicKey paccelKey = (PublicKey)paccelKeyMap.get(REMOTE_PUBLIC_KEY);
				if(paccelKey != null && attributes.clientCertPath != null) {

					logger.info("P@KEYUPDATE, Remote Public Key");
					logger.debug(Debug.string("P@KEYUPDATE", "new RemotePubKey", paccelKey));
					logger.debug(Debug.string("P@KEYUPDATE", "now RemotePubKey", this.remotePublicKey));

					this.syncRemotePublicKey("P@KEYUPDATE", "Remote Public Key", paccelKey, this.attributes.clientCertPath, this.attributes.backup && "KEY".equalsIgnoreCase(this.attributes.keyType), loadDescription, memoryDescription);
				}

			} catch(Exception ex) {
				logger.error("[Load]Remote PublicKey Fail", ex);
			}

			// ===================================
			// Client PublicKey
			// ===================================
			try {

				PublicKey paccelKey = (PublicKey)paccelKeyMap.get(CLIENT_PUBLIC_KEY);
				if(paccelKey != null && attributes.clientCertPath != null) {

					logger.info("P@KEYUPDATE, Client Public Key");
					logger.debug(Debug.string("P@KEYUPDATE", "new ClientPubKey", paccelKey));
					logger.debug(Debug.string("P@KEYUPDATE", "now ClientPubKey", this.clientPublicKey));

					this.syncClientPublicKey("P@KEYUPDATE", "Client Public Key", paccelKey, this.attributes.clientCertPath, this.attributes.backup && "KEY".equalsIgnoreCase(this.attributes.keyType), loadDescription, memoryDescription);
				}

			} catch(Exception ex) {
				logger.error("[Load]Client PublicKey Fail", ex);
			}

			// ===================================
			// Client Certificate
			// ===================================
			try {

				X509Certificate paccelKey = (X509Certificate) paccelKeyMap.get(CLIENT_CERTIFICATE);
				if(paccelKey != null && attributes.clientCertPath != null) {

					logger.info("P@KEYUPDATE, Client Certificate");
					logger.debug(Debug.string("P@KEYUPDATE", "new ClientCert", paccelKey));
					logger.debug(Debug.string("P@KEYUPDATE", "now ClientCert", this.clientCertificate));

					this.syncClientCertificate("P@KEYUPDATE", "Client Certificate", paccelKey, this.attributes.clientCertPath, this.attributes.backup && "CERT".equalsIgnoreCase(this.attributes.keyType), loadDescription, memoryDescription);
				}

			} catch(Exception ex) {
				logger.error("[Load]Client Certificate Fail", ex);
			}

			// ===================================
			// Symmetric Key&IV
			// ===================================
			try {

				// The symmetric entry is detected by SYMMETRIC_KEY, and the whole map is passed so
				// syncSymmetricKey can also pick up SYMMETRIC_IV.
				byte[] paccelSymmetricKey = (byte[]) paccelKeyMap.get(SYMMETRIC_KEY);
				if(paccelSymmetricKey != null && attributes.encryptedSkeyPath != null) {

					logger.info("P@KEYUPDATE, Symmetric KEY/IV");
					this.syncSymmetricKey("P@KEYUPDATE", "Symmetric KEY/IV", paccelKeyMap, attributes.encryptedSkeyPath, this.attributes.backup, loadDescription, memoryDescription);
				}

			} catch(Exception ex) {
				logger.error("[Load]Symmetric Key Fail", ex);
			}

			// Logged at info level, unlike the debug-level summary of loadKeys.
			logger.info(loadDescription.toString() + '\n');
			logger.info(memoryDescription.toString() + '\n');

		} else {
			loadKeys();
		}
	}

	/**
	 * privateKeyPasswordEncrypted must be non-null. "true" or "1", in any case, means
	 * privateKeyPassword holds encrypted text, decrypted with secretKey and iv; any other value
	 * returns privateKeyPassword as it is, possibly null.
	 */
	public static String getPrivateKeyPassword(PropertyAttributes attributes, byte[] secretKey, byte[] iv) throws INISAFENetException {

		String password = null;

		if (attributes.privateKeyPasswordEncrypted.equalsIgnoreCase("true") || attributes.privateKeyPasswordEncrypted.equalsIgnoreCase("1")) {

			try {

				if (attributes.privateKeyPassword == null) {
					throw new INISAFENetException("PrivateKeyPassword is null");
				}

				Encrypt_pw encrypt_pw = new Encrypt_pw();
				try {
					password = new String(encrypt_pw.decrypt(secretKey, iv, attributes.privateKeyPassword.getBytes()));

				} catch (INISAFENetException e) {
					throw new INISAFENetException("PrivateKeyPassword decrypt error", e);
				}

			} catch(Exception ex){
				// Every failure inside, including the null check and the decrypt error thrown just
				// above, ends here as this exception with code "2545".
				throw new INISAFENetException("properties is private key password decrypt error", "2545");
			}

		} else {
			password = attributes.privateKeyPassword;
		}
		return password;
	}

    /**
     * Routes a single key through update so it gets the same compare, backup and save steps as a
     * loader push; a null key does nothing, because the map itself is non-null and the entry is
     * skipped.
     */
    public void updateLocalPrivateKeyAndBackup(PrivateKey key) {
    	Map<String, Object> map = new HashMap<>();
    	map.put(LOCAL_PRIVATE_KEY, key);
    	update(map);
    }

    /**
     * update skips a null key. The iv may be null, and then the IV already held is kept.
     */
    public void updateSymmetricKeyAndBackup(byte[] key, byte[] iv) {
    	// The map holds only these two entries, so update touches no other slot.
    	Map<String, Object> map = new HashMap<>();
    	map.put(SYMMETRIC_KEY, key);
    	map.put(SYMMETRIC_IV, iv);
    	update(map);
    }

}
