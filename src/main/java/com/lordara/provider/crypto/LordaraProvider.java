/*
 * Builds and registers a JCA security provider under the name held in NAME. The constructor fills
 * the provider's property table with "type.algorithm" keys that map to implementation class names,
 * and with "Alg.Alias.type.alias" keys that map to other algorithm names. It then adds the
 * instance to java.security.Security while holding a class-wide lock. An existing provider of the
 * same name is kept when its SHA256 vector test passes, and is removed first otherwise. The static
 * PROVIDER_STATUS field is shared with checkProviderObject, which polls it until a constructor
 * marks registration as finished. getImplementation resolves a type and algorithm through the
 * table, following aliases, and instantiates the class it finds by reflection.
 */
package com.lordara.provider.crypto;

import com.lordara.cryptox.KSXRuntimeException;
import com.lordara.cryptox.util.Hex;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * INISAFE Crypto for JAVA Version 4.2.10
 * 
 * Lordara provider. this class contains all registrations for algorithms such
 * as SEED, KCDSA, DSA, RSA, ECDSA, HAS-160 SHA256 etc.
 * 
 * example)
 *
 * <pre>
 * java.security.Provider provider = new com.lordara.provider.crypto.LordaraProvider();
 * 
 * MessageDigest md = MessageDigest.getInstance("SHA256", "Lordara");
 * KeyGenerator kg = KeyGenerator.getInstance("SEED", "Lordara");
 * </pre>
 * 
 */
public final class LordaraProvider extends Provider {

	/**
	 * Product Name
	 */
	public static final String PRODUCT_NAME = "LORDARA INISAFECryptoForJava";

	/**
	 * Version
	 */
	public static final String VERSION = "4.2.10";

	/**
	 * Every registry lookup in this class goes through this name: the super constructor call, each
	 * Security.getProvider and removeProvider, and the MessageDigest request in
	 * providerVectorTest. Because the field is not final, reassigning it after registration makes
	 * those lookups miss the instance already installed under the old name.
	 */
	public static String NAME = "Lordara";

	/**
	 * User role
	 */
	public static final int USER = 1;

	/**
	 * Administrator role
	 */
	public static final int ADMIN = 0;

	private static final long serialVersionUID = 5895060222437845497L;
	/**
	 * Registration progress shared across threads: PROVIDER_NOT (0) before any constructor reaches
	 * registration, PROVIDER_ING (1) while the table is filled and added, and PROVIDER_END (2)
	 * once the provider is found in Security. Only PROVIDER_STATUS changes; the other three are
	 * used as constants. They are not final, so the comparisons rely on nobody reassigning them.
	 */
	private static volatile int PROVIDER_STATUS = 0, PROVIDER_NOT = 0, PROVIDER_ING = 1, PROVIDER_END = 2;

	static {
		// The property is read once, when the class is loaded, and defaults to "off". Any case of
		// "on" switches the flag on, so "ON" and "On" both count.
		String property = System.getProperty("com.lordara.crypto.log", "off");
		if (property.equalsIgnoreCase("on")) {
			// This assignment targets a field declared further down without an initializer, which
			// Java allows, and the value stands because nothing later resets it. Adding "= false"
			// to that declaration would run after this block and silently clear the flag.
			isPrint = true;
		}
	}

	/**
	 * Every assignment in the class writes false, so getMode returns false for any instance built
	 * by these constructors.
	 */
	private boolean mode = false;

	public boolean getMode() {
		return mode;
	}

	/**
	 * Register Provider object as
	 * {@link java.security.Security#addProvider(java.security.Provider) Security
	 * Provider}.<br>
	 * If a provider named "Lordara" already exists and passes the vector test, it
	 * is kept. A lower version is removed and replaced only when forced
	 * registration is requested.
	 */
	public static void addAsProvider(boolean query, boolean force) {
		// The instance is built only for its side effect of registering itself. query becomes the
		// self-test flag. force goes to the second constructor flag, and the third flag is passed
		// as false, so the branch at the version comparison that replaces a lower version is not
		// taken through this overload.
		new LordaraProvider(query, force);
	}

	public static void addAsProvider(boolean query, boolean force, boolean test) {

		// Passes all three flags straight through. Only this overload can set the third flag,
		// which allows a registered provider with a lower numeric version to be removed and
		// replaced.
		new LordaraProvider(query, force, test);
	}

	public static final String PRODUCT_UPDATE_DATE = "2022.10.21";

	/**
	 * This numeric version is what the super constructor records and what the constructor compares
	 * against an already registered provider's getVersion(). A registered provider reporting 4.206
	 * or higher is therefore treated as current or newer.
	 */
	public static final double VERSION_DOUBLE = 4.206;

	/**
	 * The description string handed to the Provider super constructor; it is also repeated in the
	 * banner printed by printInfo.
	 */
	public static final String INFO = "Lordara Security Provider(INISAFE Crypto) v" + VERSION
			+ ", SEED, ARIA, AES, 3DES, RSA, KCDSA, DSA, ECDSA, SHA and SecureRandom .... support";

	/**
	 * display information about current provider module.
	 */
	private static void printInfo() {

		// The pattern puts a space, not a colon, before the seconds, so a time prints as, for
		// example, 2021/03/04 05:06 07.
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm ss");
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("\n\n");
		stringBuffer.append("#################################################\n");
		stringBuffer.append("#######      LORDARA Product Info     #######\n\n");
		stringBuffer.append("    Package Name : ").append(PRODUCT_NAME).append("\n");
		stringBuffer.append("    Version Info : ").append(VERSION).append(" release").append("\n");
		stringBuffer.append("    Update Date  : ").append(PRODUCT_UPDATE_DATE);
		stringBuffer.append("\n    Current Time : " + dateFormat.format(new Date()));
		stringBuffer.append("\n");
		stringBuffer.append("\n");
		stringBuffer.append("#######").append(" ").append(INFO).append(" #######\n");
		stringBuffer.append("##################################################\n\n");
		// The whole banner is written to standard output in one println call, and the isPrint flag
		// is not consulted here.
		System.out.println(stringBuffer.toString());
	}

	/**
	 * Register Provider object as java.security.Security Provider with the power-up
	 * self test.
	 */
	public static void addAsProvider() {
		// Registers with the power-up self test enabled (first flag true) and no forced
		// replacement.
		addAsProvider(true, false);
	}

	private static Provider addProvider() {
		// Used only when no provider of this name is found. It registers the new instance with the
		// power-up self test switched off, and the instance is returned whether or not
		// registration succeeded.
		return new LordaraProvider(false/* query */, false);
	}

	// set when the "com.lordara.crypto.log" system property is "on"
	public static boolean isPrint;

	public static void changeMode() {
		// Re-runs registration with the self-test flag off. If a provider of this name is already
		// registered and passes the vector test, the constructor only prints a message and
		// returns.
		addAsProvider(false, false);
	}

	/**
	 * Get registered Lordara provider from java.security.Security. If current
	 * lordara provider was not registered, get the current version of provider.
	 * 
	 * @return registered or newly created Lordara provider
	 */
	public static Provider checkProviderObject() {
		return checkProviderObject(NAME);
	}

	public static Provider checkProviderObject(String name) {
		// Polls the shared status every 10 ms until it reads PROVIDER_END, giving up after 1000
		// polls (about 10 seconds). A progress line is printed at polls 500 and 1000. The status
		// stays PROVIDER_NOT until some constructor reaches registration, so a call made before
		// that waits the full period. An interrupt or any other exception ends the wait without a
		// message.
		if (PROVIDER_STATUS == PROVIDER_NOT || PROVIDER_STATUS == PROVIDER_ING) {
			try {
				int sum = 0;
				while (true) {
					if (PROVIDER_STATUS == PROVIDER_END) {
						break;
					}
					sum++;
					// The modulo check fires at 500 and again at 1000, because the print comes
					// before the give-up test at the bottom of the loop.
					if (sum % 500 == 0)
						System.out.println("[" + PROVIDER_STATUS + "]Add Provider waiting......" + sum);
					Thread.sleep(10);
					if (sum >= 1000) {
						// give up waiting after about 10 seconds
						break;
					}
				}
			} catch (Exception e) {
			}
		}
		// The lookup runs however the wait ended. If a provider is found, the status is set to
		// finished so later calls skip the wait. If none is found, a new instance is built and
		// registered without the power-up self test, and that instance is returned.
		Provider result = Security.getProvider(name);
		if (result == null) {
			result = addProvider();
		} else {
			PROVIDER_STATUS = PROVIDER_END;
		}
		return result;
	}

	static void SelfTestProvider() {
		System.out.println("LORDARA Provider SelfTest Mode");
		// changeMode passes false for the self-test flag. SelfTest.powerUp is therefore not called
		// from this path; an already registered provider only goes through the SHA256 vector test.
		changeMode();
	}

	/**
	 * Get product's version.
	 * 
	 * @return version string
	 */
	public static String getKryptonVersion() {
		StringBuffer msg = new StringBuffer();

		// VERSION_DOUBLE is appended through string concatenation, so the text ends in 4.206
		// rather than the dotted VERSION string.
		msg.append("INISAFE Crypto for Java" + " with JCEX Version " + VERSION_DOUBLE);

		return msg.toString();
	}

	public static void printMode() {
		System.out.println("Deprecated method");
	}

	public static int getRole() {
		// The result is ADMIN on every call; setRole has an empty body, so nothing can change it.
		return ADMIN;
	}

	public static boolean isProvenMode() {
		// Returns false on every call; no state in this class affects it.
		return false;
	}

	public static void setRole(int role) {

	}

	public LordaraProvider() {
		// Defaults: power-up self test on, second flag off, and through the next constructor,
		// forced replacement off.
		this(true, false);
	}

	public LordaraProvider(boolean isDeprecatedForceRegister) {
		// The argument only fills the second flag. The three-flag constructor never reads that
		// flag, so it has no effect on registration.
		this(true, isDeprecatedForceRegister);
	}

	public LordaraProvider(boolean isSelfTest, boolean isDeprecatedForceRegister) {
		// The third flag is fixed to false here, so an older registered version is never replaced
		// through this constructor.
		this(isSelfTest, isDeprecatedForceRegister, false);

	}

	public LordaraProvider(boolean isSelfTest, boolean isDeprecatedForceRegister, boolean isForceRegister) {
		// Name, numeric version and description are fixed when the instance is created. The table
		// is still empty at this point; puts fills it later, and only if registration goes ahead.
		super(NAME, VERSION_DOUBLE, INFO);
		this.mode = false;

		Provider registered = null;

		// The lock is on the class, so constructors running in different threads register one
		// at a time.
		synchronized (LordaraProvider.class) {
			// Check, remove and add all happen under the class lock, so two threads constructing
			// instances cannot both see no provider and both try to add one.
			try {
				registered = Security.getProvider(NAME);
			} catch (Exception e) {
				// The lookup is repeated only so the warning can show what is installed.
				// registered is then set to null, so the code goes on to register this instance as
				// if no provider existed.
				registered = Security.getProvider(NAME);
				System.out.println("WARN : " + e);
				System.out.println(
						"WARN : Other Version Lordara Provider was Added - remove other version crypto module(jar) "
								+ registered);
				registered = null;
			}
			if (registered != null) {
				double version = registered.getVersion();

				// The condition reduces to "version >= VERSION_DOUBLE or not forced". For example,
				// a registered 4.1 with the third flag false still takes this branch and is kept
				// if it passes the test. Only a lower version combined with the third flag true
				// reaches the else branch.
				if (version >= VERSION_DOUBLE || (version < VERSION_DOUBLE && !isForceRegister)) {
					try {
						// The vector test asks the provider registered under NAME, which may be an
						// older installed one rather than this instance, for SHA256.
						if (providerVectorTest()) {
							System.out.println("Lordara Provider(" + version + ") is already working.");
							// Returning here releases the lock. This instance is never added to
							// Security, and PROVIDER_STATUS is left as it was, so waiters in
							// checkProviderObject rely on their own name lookup.
							return;
						} else {
							throw new RuntimeException("Provider vector test value is invalid.");
						}
					} catch (NoSuchAlgorithmException e) {
						System.out.println("Failed to selfVectorTest. The provider(" + version
								+ ")will be deleted and re-registered. errorMessage : " + e.getMessage());
						// After removal, control leaves the if block and falls into the
						// registration step below, so the failed provider is replaced by this
						// instance.
						Security.removeProvider(NAME);
					} catch (NoSuchProviderException e) {
						System.out.println("Failed to selfVectorTest. The provider(" + version
								+ ")will be deleted and re-registered. errorMessage : " + e.getMessage());
						Security.removeProvider(NAME);
					} catch (RuntimeException e) {
						System.out.println("Failed to selfVectorTest. The provider(" + version
								+ ")will be deleted and re-registered. errorMessage : " + e.getMessage());
						Security.removeProvider(NAME);
					}
				} else {
					System.out.println("It will delete the old provider(" + version + ") and register the new one("
							+ VERSION_DOUBLE + ").");
					// The lower version is removed before this instance is added; if a provider
					// with the same name were still installed, Security.addProvider would not add
					// this one.
					Security.removeProvider(NAME);
				}
			}
			try {
				// Set before the table is filled, so threads in checkProviderObject keep waiting
				// until the provider is visible in Security.
				PROVIDER_STATUS = PROVIDER_ING;

				this.mode = false;
				registered = null;
				// The table is filled before the provider becomes visible through Security, so no
				// lookup can see a partly filled instance.
				puts();

				int round = 0;

				while (round < 10) {
					// Security.addProvider does nothing and returns -1 when a provider with this
					// name is already installed. The loop therefore checks success by looking the
					// name up again instead of using the return value.
					Security.addProvider(this);

					registered = Security.getProvider(NAME);
					if (registered == null) {
						try {
							Thread.sleep(10L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// At most 10 rounds, with a 10 ms sleep after each miss, so about 100 ms
						// of waiting before giving up.
						round++;
					} else {
						break;
					}
				}

				if (registered == null) {
					// This exception is caught by the handler just below this try block, so it
					// never leaves the constructor.
					throw new KSXRuntimeException();
				} else {
					// The status is marked finished before the power-up self test runs, so waiting
					// threads can go ahead while the test is still running.
					PROVIDER_STATUS = PROVIDER_END;
					if (isSelfTest) {
						// The state is set to 1 just before the power-up test and only when the
						// self-test flag is on. It is then set to 3 in both cases once this point
						// is reached.
						SelfTest.setState(1);
						SelfTest.powerUp();
					}
					SelfTest.setState(3);

					System.out.println("Lordara Crypto Provider v" + VERSION + " succeeded in adding provider.");
				}

			} catch (KSXRuntimeException cryptoX) {
				System.out.println(
						"ERROR : Failed to addProvider LordaraProvider V" + VERSION + ". " + cryptoX.getMessage());
				// Removal happens only when the name lookup had already succeeded, that is, when a
				// KSXRuntimeException arises after the provider became visible.
				if (registered != null) {
					Security.removeProvider(NAME);

				}
				// The wrapping exception is only printed, never thrown, so the constructor returns
				// normally even when registration failed. After a failure at the ten-round check,
				// PROVIDER_STATUS stays at PROVIDER_ING, so checkProviderObject waits its full ten
				// seconds.
				new KSXRuntimeException("Failed to addProvider LordaraProvider V" + VERSION + ". " + cryptoX.getMessage(),
						cryptoX).printStackTrace();
			}
		}
	}

	/**
	 * This resolves a type/algorithm pair against the given provider's table, after
	 * SelfTest.checkKSXRunnable. A direct "type.algorithm" key wins. Only when that key is absent
	 * is "Alg.Alias.type.algorithm" read, and its target is then resolved recursively. For
	 * example, ("SEEDcbc", "Cipher") finds no "Cipher.SEEDcbc", follows the alias to "SEED/CBC",
	 * and loads com.lordara.provider.crypto.cipher.Seedcbc.
	 */
	public static final Object getImplementation(String algorithm, String type, Provider registered)
			throws NoSuchAlgorithmException {
		// This check runs before the table is read, so anything it throws stops the lookup before
		// any NoSuchAlgorithmException can arise.
		SelfTest.checkKSXRunnable();
		Object ret = null;

		// A direct key always wins. For example, ("HMACwithSHA1", "Mac") finds "Mac.HMACwithSHA1"
		// and loads HMACwithSHA1, so the alias registered under that same name is never read here.
		String k = type + "." + algorithm;

		// check by algorithm, then by alias
		String v = registered.getProperty(k);
		if (v == null) {
			k = "Alg.Alias." + k;
			v = registered.getProperty(k);

			if (v == null) {
				throw new NoSuchAlgorithmException("No such entry in provider db :" + type + "." + algorithm);
			} else {
				// The alias target becomes the new algorithm name while the type stays the same.
				// Each alias step therefore costs one recursive call and repeats the runnable
				// check. For example, ("SEED/OFB64", "Cipher") has no direct key, follows its
				// alias to "SEED/OFBISO", and loads Seedofbiso.
				return getImplementation(v, type, registered);
			}
		}

		try {

			Class clazz = Class.forName(v);
			// newInstance needs an accessible no-argument constructor. Any failure, such as a
			// missing class, an abstract class or an exception thrown by the constructor, is
			// printed and then reported as NoSuchAlgorithmException naming the class string. The
			// caller receives a plain Object and has to cast it to the expected engine type.
			ret = clazz.newInstance();

		} catch (Exception cnfe) {
			cnfe.printStackTrace();
			throw new NoSuchAlgorithmException("Failed to load " + type + "." + algorithm + " specified:" + v);
		}

		return ret;

	}

	/**
	 * Fills a smaller table than puts: SEED and ARIA ciphers, RSA, RSASSA-PSS and KCDSA keys,
	 * SHA-2, SHA-3, SM3 and LSH digests, the matching HMACs, and a few signature, random,
	 * certificate and PBE entries. It has no DES, RC2, RC4, MD5, SHA-1, HAS160, DSA, ECDSA or DH
	 * entries. put only adds or replaces keys, so calling it on an already filled table leaves
	 * those other entries in place.
	 */
	public void puts2() {
		// Block ciphers
		putBlockCipher("SEED", "Seed");

		putBlockCipher("ARIA", "Aria");

		// RSA has a single Cipher entry, with no mode or padding suffix in its key.
		put("Cipher." + "RSA", "com.lordara.provider.crypto.cipher." + "RSA");

		// Both RSA key-pair types map to distinct generator classes, while signature entries
		// further down map several names to one class.
		put("KeyPairGenerator.RSA", "com.lordara.provider.crypto.rsa.RSAKeyPairGenerator");
		put("KeyPairGenerator.RSASSA-PSS", "com.lordara.provider.crypto.rsa.RSAPSSKeyPairGenerator");

		put("KeyPairGenerator." + "KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAKeyPairGenerator");

		// Alg Factory
		put("SecretKeyFactory." + "HMAC", "com.lordara.provider.crypto.mac." + "HMAC" + "KeyFactory");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA224", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA256", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA384", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA512", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA3_224", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA3_256", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA3_384", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA3_512", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithLSH256_224", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithLSH256_256", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithLSH512_224", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithLSH512_256", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithLSH512_384", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithLSH512_512", "HMAC");

		put("KeyFactory." + "RSA", "com.lordara.provider.crypto.rsa." + "RSA" + "KeyFactory");
		put("KeyFactory.RSASSA-PSS", "com.lordara.provider.crypto.rsa.RSAPSSKeyFactory");
		put("KeyFactory." + "KCDSA", "com.lordara.provider.crypto.kcdsa." + "KCDSA" + "KeyFactory");
		// KCDSA1 is a second name for the same key factory class; no separate class is used for
		// it.
		put("KeyFactory." + "KCDSA1", "com.lordara.provider.crypto.kcdsa." + "KCDSA" + "KeyFactory");

		// Each SHA-2 size is registered under both its hyphenated and its plain name, mapped
		// directly to the same class, so neither name depends on alias resolution.
		put("MessageDigest." + "SHA-224", "com.lordara.provider.crypto.md." + "SHA224");
		put("MessageDigest." + "SHA224", "com.lordara.provider.crypto.md." + "SHA224");

		put("MessageDigest." + "SHA-256", "com.lordara.provider.crypto.md." + "SHA256");
		put("MessageDigest." + "SHA256", "com.lordara.provider.crypto.md." + "SHA256");

		put("MessageDigest." + "SHA-384", "com.lordara.provider.crypto.md." + "SHA384");
		put("MessageDigest." + "SHA384", "com.lordara.provider.crypto.md." + "SHA384");

		put("MessageDigest." + "SHA-512", "com.lordara.provider.crypto.md." + "SHA512");
		put("MessageDigest." + "SHA512", "com.lordara.provider.crypto.md." + "SHA512");

		put("MessageDigest." + "SM3", "com.lordara.provider.crypto.md." + "SM3");

		put("MessageDigest." + "SHA3-224", "com.lordara.provider.crypto.md." + "SHA3_224");
		put("MessageDigest." + "SHA3-256", "com.lordara.provider.crypto.md." + "SHA3_256");
		put("MessageDigest." + "SHA3-384", "com.lordara.provider.crypto.md." + "SHA3_384");
		put("MessageDigest." + "SHA3-512", "com.lordara.provider.crypto.md." + "SHA3_512");
		// Three names reach the 256-bit LSH256 class, and "LSH512" alone means the 512-bit output
		// LSH512_512.
		put("MessageDigest." + "LSH256", "com.lordara.provider.crypto.md." + "LSH256_256");
		put("MessageDigest." + "LSH-256", "com.lordara.provider.crypto.md." + "LSH256_256");
		put("MessageDigest." + "LSH256-256", "com.lordara.provider.crypto.md." + "LSH256_256");
		put("MessageDigest." + "LSH256-224", "com.lordara.provider.crypto.md." + "LSH256_224");
		put("MessageDigest." + "LSH512", "com.lordara.provider.crypto.md." + "LSH512_512");
		put("MessageDigest." + "LSH-512", "com.lordara.provider.crypto.md." + "LSH512_512");
		put("MessageDigest." + "LSH512-512", "com.lordara.provider.crypto.md." + "LSH512_512");
		put("MessageDigest." + "LSH512-384", "com.lordara.provider.crypto.md." + "LSH512_384");
		put("MessageDigest." + "LSH512-256", "com.lordara.provider.crypto.md." + "LSH512_256");
		put("MessageDigest." + "LSH512-224", "com.lordara.provider.crypto.md." + "LSH512_224");

		// KCDSA
		put("AlgorithmParameters.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAParameters");
		// Like the key factory entries, both KCDSA names map to the same parameters and
		// parameter-generator classes.
		put("AlgorithmParameters.KCDSA1", "com.lordara.provider.crypto.kcdsa.KCDSAParameters");
		put("AlgorithmParameterGenerator.KCDSA",
				"com.lordara.provider.crypto.kcdsa.KCDSAParameterGenerator");
		put("AlgorithmParameterGenerator.KCDSA1",
				"com.lordara.provider.crypto.kcdsa.KCDSAParameterGenerator");

		put("AlgorithmParameters." + "SEED", "com.lordara.provider.crypto.cipher." + "SEED" + "Parameters");

		// Lowercase mode suffixes such as "SEEDcbc" resolve to the one SEED parameters class,
		// since IV handling does not depend on the mode name.
		put("Alg.Alias.AlgorithmParameters." + "SEED" + "ecb", "SEED");
		put("Alg.Alias.AlgorithmParameters." + "SEED" + "cbc", "SEED");
		put("Alg.Alias.AlgorithmParameters." + "SEED" + "ofb", "SEED");
		put("Alg.Alias.AlgorithmParameters." + "SEED" + "cfb", "SEED");
		put("Alg.Alias.AlgorithmParameters." + "SEED" + "ctr", "SEED");

		put("AlgorithmParameters." + "ARIA", "com.lordara.provider.crypto.cipher." + "ARIA" + "Parameters");

		put("Alg.Alias.AlgorithmParameters." + "ARIA" + "ecb", "ARIA");
		put("Alg.Alias.AlgorithmParameters." + "ARIA" + "cbc", "ARIA");
		put("Alg.Alias.AlgorithmParameters." + "ARIA" + "ofb", "ARIA");
		put("Alg.Alias.AlgorithmParameters." + "ARIA" + "cfb", "ARIA");
		put("Alg.Alias.AlgorithmParameters." + "ARIA" + "ctr", "ARIA");

		// The Mac classes are keyed by their "HMACwith..." names. The JCA-style "Hmac..." names
		// follow below as aliases pointing at these keys, with hyphens where these keys use
		// underscores.
		put("Mac.HMACwithSHA224", "com.lordara.provider.crypto.mac.HMACwithSHA224");

		put("Mac.HMACwithSHA256", "com.lordara.provider.crypto.mac.HMACwithSHA256");

		put("Mac.HMACwithSHA384", "com.lordara.provider.crypto.mac.HMACwithSHA384");

		put("Mac.HMACwithSHA512", "com.lordara.provider.crypto.mac.HMACwithSHA512");

		put("Mac.HMACwithSHA3_224", "com.lordara.provider.crypto.mac.HMACwithSHA3_224");

		put("Mac.HMACwithSHA3_256", "com.lordara.provider.crypto.mac.HMACwithSHA3_256");

		put("Mac.HMACwithSHA3_384", "com.lordara.provider.crypto.mac.HMACwithSHA3_384");

		put("Mac.HMACwithSHA3_512", "com.lordara.provider.crypto.mac.HMACwithSHA3_512");

		put("Mac.HMACwithLSH256_224", "com.lordara.provider.crypto.mac.HMACwithLSH256_224");

		put("Mac.HMACwithLSH256_256", "com.lordara.provider.crypto.mac.HMACwithLSH256_256");

		put("Mac.HMACwithLSH512_224", "com.lordara.provider.crypto.mac.HMACwithLSH512_224");

		put("Mac.HMACwithLSH512_256", "com.lordara.provider.crypto.mac.HMACwithLSH512_256");

		put("Mac.HMACwithLSH512_384", "com.lordara.provider.crypto.mac.HMACwithLSH512_384");

		put("Mac.HMACwithLSH512_512", "com.lordara.provider.crypto.mac.HMACwithLSH512_512");

		// These alias targets must match the Mac keys above exactly. For example, "HmacSHA3-224"
		// resolves to "HMACwithSHA3_224", with an underscore.
		put("Alg.Alias.Mac." + "HmacSHA224", "HMACwithSHA224");

		put("Alg.Alias.Mac." + "HmacSHA256", "HMACwithSHA256");

		put("Alg.Alias.Mac." + "HmacSHA384", "HMACwithSHA384");

		put("Alg.Alias.Mac." + "HmacSHA512", "HMACwithSHA512");

		put("Alg.Alias.Mac." + "HmacSHA3-224", "HMACwithSHA3_224");

		put("Alg.Alias.Mac." + "HmacSHA3-256", "HMACwithSHA3_256");

		put("Alg.Alias.Mac." + "HmacSHA3-384", "HMACwithSHA3_384");

		put("Alg.Alias.Mac." + "HmacSHA3-512", "HMACwithSHA3_512");

		put("Alg.Alias.Mac." + "HmacLSH256-224", "HMACwithLSH256_224");

		put("Alg.Alias.Mac." + "HmacLSH256-256", "HMACwithLSH256_256");

		put("Alg.Alias.Mac." + "HmacLSH512-224", "HMACwithLSH512_224");

		put("Alg.Alias.Mac." + "HmacLSH512-256", "HMACwithLSH512_256");

		put("Alg.Alias.Mac." + "HmacLSH512-384", "HMACwithLSH512_384");

		put("Alg.Alias.Mac." + "HmacLSH512-512", "HMACwithLSH512_512");

		// Two signature names share one PSS class, so the MGF1 name gives the same behavior as the
		// PSS name.
		put("Signature.SHA256withRSAPSS", "com.lordara.provider.crypto.rsa.RSAPSSSignatureSHA256");
		put("Signature.SHA256withRSAandMGF1", "com.lordara.provider.crypto.rsa.RSAPSSSignatureSHA256");

		// kcdsa
		put("Signature.SHA224withKCDSA", "com.lordara.provider.crypto.kcdsa.SHA224withKCDSA");
		put("Signature.SHA256withKCDSA", "com.lordara.provider.crypto.kcdsa.SHA256withKCDSA");

		// rsa
		put("Signature.SHA224withRSA", "com.lordara.provider.crypto.rsa.SHA224withRSA");
		put("Signature.SHA256withRSA", "com.lordara.provider.crypto.rsa.SHA256withRSA");

		// Each HashDRBG size is registered under both a plain and a hyphenated name, both mapped
		// directly to the same class.
		put("SecureRandom.HashDRBG", "com.lordara.provider.crypto.random.HashDRBG");

		put("SecureRandom.HASHDRBGSHA224", "com.lordara.provider.crypto.random.HASHDRBGSHA224");
		put("SecureRandom.HASHDRBGSHA-224", "com.lordara.provider.crypto.random.HASHDRBGSHA224");

		put("SecureRandom.HASHDRBGSHA256", "com.lordara.provider.crypto.random.HASHDRBGSHA256");
		put("SecureRandom.HASHDRBGSHA-256", "com.lordara.provider.crypto.random.HASHDRBGSHA256");

		put("SecureRandom.HASHDRBGSHA384", "com.lordara.provider.crypto.random.HASHDRBGSHA384");
		put("SecureRandom.HASHDRBGSHA-384", "com.lordara.provider.crypto.random.HASHDRBGSHA384");

		put("SecureRandom.HASHDRBGSHA512", "com.lordara.provider.crypto.random.HASHDRBGSHA512");
		put("SecureRandom.HASHDRBGSHA-512", "com.lordara.provider.crypto.random.HASHDRBGSHA512");

		// This factory class lives outside the provider.crypto package tree, unlike most other
		// entries.
		put("CertificateFactory.X.509", "com.lordara.x509.X509CertificateFactory");

		put("Cipher.PBES2", "com.lordara.provider.crypto.cipher.PBES2");
		put("AlgorithmParameters.PBE", "com.lordara.provider.crypto.cipher.PBEParameters");
		put("AlgorithmParameterGenerator.PBE", "com.lordara.provider.crypto.cipher.PBEParameterGenerator");
		put("SecretKeyFactory." + "PKCS5", "com.lordara.provider.crypto.cipher." + "PKCS5" + "KeyFactory");

		// PEOBE
		put("AlgorithmParameters.PEOBE", "com.lordara.provider.crypto.cipher.PEOBEParameters");
		// Loaded from a vendor subpackage rather than provider.crypto.cipher.
		put("Cipher.PEOBEWithSHA1AndSeedcbc", "com.lordara.vendor.lordara.PEOBEWithSHA1AndSeedcbc");
	}

	/**
	 * This requires a non-null SecureRandom whose provider is an LordaraProvider instance. Any
	 * other provider class is rejected with a KSXRuntimeException naming that class.
	 */
	public static void checkKSXRandom(SecureRandom random) {
		// Callers must obtain the generator from this provider, for example
		// SecureRandom.getInstance("HashDRBG", NAME) once it is registered; getProvider then
		// returns the registered instance of this class.
		if (random == null) {
			throw new KSXRuntimeException("KS X ISO/IEC 24759 - SecurenRandom is null");
		}
		if (!(random.getProvider() instanceof LordaraProvider)) {
			throw new KSXRuntimeException("KS X ISO/IEC 24759 - SecurenRandom is not LordaraProvider : "
					+ random.getProvider().getClass().getName());
		}
	}

	/**
	 * block is the JCA name prefix, and nm is the class-name stem under
	 * com.lordara.provider.crypto.cipher. For example, ("AES", "Rijndael") maps "Cipher.AES/CBC"
	 * to com.lordara.provider.crypto.cipher.Rijndaelcbc and "KeyGenerator.AES" to its
	 * RijndaelKeyGenerator. ("NSEED", "jni.NSeed") yields classes under the cipher.jni subpackage.
	 */
	private void putBlockCipher(String block, String nm) {
		// The unsuffixed class name serves only the explicit ECB/NoPadding key, while plain "/ECB"
		// maps to the class with the "ecb" suffix.
		put("Cipher." + block + "/ECB/NoPadding", "com.lordara.provider.crypto.cipher." + nm);
		put("Cipher." + block + "/ECB", "com.lordara.provider.crypto.cipher." + nm + "ecb");
		put("Cipher." + block + "/CBC", "com.lordara.provider.crypto.cipher." + nm + "cbc");
		// OFB and CFB keys, including CFB8 and CFB128, are mapped directly to the iso-suffixed
		// classes, so none of them needs alias resolution.
		put("Cipher." + block + "/OFB", "com.lordara.provider.crypto.cipher." + nm + "ofbiso");
		put("Cipher." + block + "/OFBISO", "com.lordara.provider.crypto.cipher." + nm + "ofbiso");
		put("Cipher." + block + "/CFB", "com.lordara.provider.crypto.cipher." + nm + "cfbiso");
		put("Cipher." + block + "/CFB8", "com.lordara.provider.crypto.cipher." + nm + "cfbiso");
		put("Cipher." + block + "/CFB128", "com.lordara.provider.crypto.cipher." + nm + "cfbiso");
		put("Cipher." + block + "/CTR", "com.lordara.provider.crypto.cipher." + nm + "ctriso");
		// for backward compatible
		// aliases such as SEEDecb, SEEDcbc, SEEDofb, SEEDcfb
		put("Alg.Alias.Cipher." + block, block + "/ECB");
		put("Alg.Alias.Cipher." + block + "ecb", block + "/ECB");
		put("Alg.Alias.Cipher." + block + "cbc", block + "/CBC");
		put("Alg.Alias.Cipher." + block + "ofb", block + "/OFB");
		// Same key as the line above. The table keeps only the later value, so the "ofb" alias
		// resolves to "/OFBISO".
		put("Alg.Alias.Cipher." + block + "ofb", block + "/OFBISO");
		put("Alg.Alias.Cipher." + block + "ofbiso", block + "/OFBISO");
		put("Alg.Alias.Cipher." + block + "ofb128", block + "/OFBISO");
		put("Alg.Alias.Cipher." + block + "/OFB128", block + "/OFBISO");
		// These segment-size names have no direct Cipher key, so they always go through the alias
		// to "/OFBISO" and load the same ofbiso class.
		put("Alg.Alias.Cipher." + block + "/OFB64", block + "/OFBISO");
		put("Alg.Alias.Cipher." + block + "/OFB32", block + "/OFBISO");
		put("Alg.Alias.Cipher." + block + "/OFB16", block + "/OFBISO");
		put("Alg.Alias.Cipher." + block + "/OFB8", block + "/OFBISO");
		// getImplementation never reads this alias, because the direct key "Cipher." + block +
		// "/CTR" registered above is found first; the same holds for the CFB8 and CFB128 aliases
		// below.
		put("Alg.Alias.Cipher." + block + "/CTR", block + "/CTRISO");
		put("Alg.Alias.Cipher." + block + "cfb", block + "/CFB");
		put("Alg.Alias.Cipher." + block + "/CFB8", block + "/CFBISO");
		put("Alg.Alias.Cipher." + block + "/CFB128", block + "/CFBISO");

		// add Key Generator
		put("KeyGenerator." + block, "com.lordara.provider.crypto.cipher." + nm + "KeyGenerator");
		put("Alg.Alias.KeyGenerator." + block + "/CTR", block);
		put("Alg.Alias.KeyGenerator." + block + "/ECB", block);
		put("Alg.Alias.KeyGenerator." + block + "/CBC", block);
		put("Alg.Alias.KeyGenerator." + block + "/OFB", block);
		put("Alg.Alias.KeyGenerator." + block + "/CFB", block);

		// for backward compatible
		put("Alg.Alias.KeyGenerator." + block + "ecb", block);
		put("Alg.Alias.KeyGenerator." + block + "cbc", block);
		put("Alg.Alias.KeyGenerator." + block + "ofb", block);
		put("Alg.Alias.KeyGenerator." + block + "cfb", block);

		// add Key Factory
		put("SecretKeyFactory." + block, "com.lordara.provider.crypto.cipher." + nm + "KeyFactory");
		put("Alg.Alias.SecretKeyFactory." + block + "/CTR", block);
		put("Alg.Alias.SecretKeyFactory." + block + "/ECB", block);
		put("Alg.Alias.SecretKeyFactory." + block + "/CBC", block);
		put("Alg.Alias.SecretKeyFactory." + block + "/OFB", block);
		put("Alg.Alias.SecretKeyFactory." + block + "/CFB", block);

		// for backward compatible
		// aliases such as SEEDecb, SEEDcbc, SEEDofb, SEEDcfb
		put("Alg.Alias.SecretKeyFactory." + block + "ecb", block);
		put("Alg.Alias.SecretKeyFactory." + block + "cbc", block);
		put("Alg.Alias.SecretKeyFactory." + block + "ofb", block);
		put("Alg.Alias.SecretKeyFactory." + block + "cfb", block);
	}

	/**
	 * Runs inside the constructor before the provider is added to Security. Later puts replace
	 * earlier ones with the same key, so the order of calls here decides which class wins for any
	 * repeated key.
	 */
	private void puts() {
		putBlockCipher("SEED", "Seed");

		putBlockCipher("ARIA", "Aria");

		putBlockCipher("LEA", "Lea");

		// SSSS and SEEDX both take their cipher classes from the SSSS stems. Their key factory and
		// key generator entries are then replaced further down.
		putBlockCipher("SSSS", "SSSS");
		putBlockCipher("SEEDX", "SSSS");

		putBlockCipher("DES", "DES");

		putBlockCipher("DESede", "DESede");

		putBlockCipher("RC2", "RC2");

		putBlockCipher("RC5", "RC5");

		putBlockCipher("Rijndael", "Rijndael");

		// AES is registered through the Rijndael class stem, so "AES/CBC" and "Rijndael/CBC" load
		// the same Rijndaelcbc class.
		putBlockCipher("AES", "Rijndael");

		// The stem contains a dot, so every class for NSEED is looked up in the cipher.jni
		// subpackage, such as jni.NSeedcbc.
		putBlockCipher("NSEED", "jni.NSeed");

		// Only SEED has a padded CBC key. Its class lives in the cipher.sun subpackage rather than
		// next to the other SEED classes.
		put("Cipher." + "SEED/CBC/PKCS5Padding", "com.lordara.provider.crypto.cipher.sun." + "Seed" + "cbcpk5");

		// These four puts replace the entries that putBlockCipher wrote for SSSS and SEEDX, so
		// their key factories and key generators become the Seed classes.
		put("SecretKeyFactory." + "SSSS", "com.lordara.provider.crypto.cipher." + "Seed" + "KeyFactory");
		put("KeyGenerator." + "SSSS", "com.lordara.provider.crypto.cipher." + "Seed" + "KeyGenerator");
		put("SecretKeyFactory." + "SEED" + "X", "com.lordara.provider.crypto.cipher." + "Seed" + "KeyFactory");
		put("KeyGenerator." + "SEED" + "X", "com.lordara.provider.crypto.cipher." + "Seed" + "KeyGenerator");

		put("Cipher." + "RC4", "com.lordara.provider.crypto.cipher." + "RC4");
		put("Cipher." + "RSA", "com.lordara.provider.crypto.cipher." + "RSA");

		put("KeyGenerator." + "RC4", "com.lordara.provider.crypto.cipher." + "RC4" + "KeyGenerator");

		put("KeyAgreement." + "DH", "com.lordara.provider.crypto.dh." + "DH" + "KeyAgreement");
		put("KeyAgreement." + "ESDH", "com.lordara.provider.crypto.dh." + "ESDH" + "KeyAgreement");

		put("KeyPairGenerator." + "RSA", "com.lordara.provider.crypto.rsa." + "RSA" + "KeyPairGenerator");
		put("KeyPairGenerator." + "RSASSA-PSS", "com.lordara.provider.crypto.rsa." + "RSAPSS" + "KeyPairGenerator");

		put("KeyPairGenerator." + "KCDSA", "com.lordara.provider.crypto.kcdsa." + "KCDSA" + "KeyPairGenerator");

		put("KeyPairGenerator." + "DH", "com.lordara.provider.crypto.dh." + "DH" + "KeyPairGenerator");

		put("KeyPairGenerator." + "DSA", "com.lordara.provider.crypto.dsa." + "DSA" + "KeyPairGenerator");

		put("KeyPairGenerator." + "ECDSA", "com.lordara.provider.crypto.ecdsa." + "ECDSA" + "KeyPairGenerator");

		// Signature-style names are aliased to plain DSA, so asking for an MD5withDSA or
		// SHA1withDSA key-pair generator returns the DSA generator.
		put("Alg.Alias.KeyPairGenerator." + "MD5with" + "DSA", "DSA");
		put("Alg.Alias.KeyPairGenerator." + "SHA1with" + "DSA", "DSA");

		put("SecretKeyFactory." + "RC4", "com.lordara.provider.crypto.cipher." + "RC4" + "KeyFactory");
		// alg fact
		put("SecretKeyFactory." + "PKCS5", "com.lordara.provider.crypto.cipher." + "PKCS5" + "KeyFactory");
		put("SecretKeyFactory." + "PBEWithSHAAnd3KeyTripleDES",
				"com.lordara.provider.crypto.cipher." + "PKCS5" + "KeyFactory");
		put("SecretKeyFactory." + "PBEWithSHAAnd2KeyTripleDES",
				"com.lordara.provider.crypto.cipher." + "PKCS5" + "KeyFactory");
		put("SecretKeyFactory." + "PBEWithSHAAnd128BitRC2",
				"com.lordara.provider.crypto.cipher." + "PKCS5" + "KeyFactory");
		put("SecretKeyFactory." + "PBEWithSHAAnd40BitRC2",
				"com.lordara.provider.crypto.cipher." + "PKCS5" + "KeyFactory");

		// These direct keys take the same names that putBlockCipher registered as aliases for DES,
		// DESede, RC2, RC5 and Rijndael. Both paths load the same factory class, and the direct
		// key is found first.
		put("SecretKeyFactory." + "DES" + "cbc", "com.lordara.provider.crypto.cipher." + "DES" + "KeyFactory");
		put("SecretKeyFactory." + "DESede" + "cbc", "com.lordara.provider.crypto.cipher." + "DESede" + "KeyFactory");
		put("SecretKeyFactory." + "RC2" + "cbc", "com.lordara.provider.crypto.cipher." + "RC2" + "KeyFactory");
		put("SecretKeyFactory." + "RC5" + "cbc", "com.lordara.provider.crypto.cipher." + "RC5" + "KeyFactory");
		put("SecretKeyFactory." + "Rijndael" + "cbc", "com.lordara.provider.crypto.cipher." + "Rijndael" + "KeyFactory");

		put("Alg.Alias.SecretKeyFactory." + "PBEWithSHA1" + "AndDES", "PKCS5");
		put("Alg.Alias.SecretKeyFactory." + "PBEWithSHA1" + "AndRC2", "PKCS5");

		put("Alg.Alias.SecretKeyFactory." + "PBEWithMD5" + "AndDES", "PKCS5");
		put("Alg.Alias.SecretKeyFactory." + "PBEWithMD5" + "AndRC2", "PKCS5");

		put("Alg.Alias.SecretKeyFactory." + "PBEWithMD2" + "AndDES", "PKCS5");
		put("Alg.Alias.SecretKeyFactory." + "PBEWithMD2" + "AndRC2", "PKCS5");

		put("Alg.Alias.SecretKeyFactory." + "PBEWithHmacSHA1" + "AndDES", "PKCS5");
		put("Alg.Alias.SecretKeyFactory." + "PBEWithHmacSHA1" + "AndDESede", "PKCS5");
		put("Alg.Alias.SecretKeyFactory." + "PBEWithHmacSHA1" + "AndDESede3", "PKCS5");
		put("Alg.Alias.SecretKeyFactory." + "PBEWithHmacSHA1" + "AndRC2", "PKCS5");
		put("Alg.Alias.SecretKeyFactory." + "PBEWithHmacSHA1" + "AndRC5", "PKCS5");

		put("SecretKeyFactory." + "HMAC", "com.lordara.provider.crypto.mac." + "HMAC" + "KeyFactory");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithMD5", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithHAS160", "HMAC");

		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA1", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA224", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA256", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA384", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA512", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA3_224", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA3_256", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA3_384", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithSHA3_512", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithLSH256_224", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithLSH256_256", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithLSH512_224", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithLSH512_256", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithLSH512_384", "HMAC");
		put("Alg.Alias.SecretKeyFactory." + "HMACwithLSH512_512", "HMAC");

		// The DES-based MAC names reuse the plain DES and DESede key factories.
		put("Alg.Alias.SecretKeyFactory." + "MACwithDES", "DES");
		put("Alg.Alias.SecretKeyFactory." + "MACwithDESede", "DESede");

		put("KeyFactory." + "RSA", "com.lordara.provider.crypto.rsa." + "RSA" + "KeyFactory");
		put("KeyFactory.RSASSA-PSS", "com.lordara.provider.crypto.rsa.RSAPSSKeyFactory");
		put("KeyFactory." + "KCDSA", "com.lordara.provider.crypto.kcdsa." + "KCDSA" + "KeyFactory");
		put("KeyFactory." + "KCDSA1", "com.lordara.provider.crypto.kcdsa." + "KCDSA" + "KeyFactory");

		put("KeyFactory." + "DH", "com.lordara.provider.crypto.dh." + "DH" + "KeyFactory");
		put("KeyFactory." + "DSA", "com.lordara.provider.crypto.dsa." + "DSA" + "KeyFactory");
		put("KeyFactory." + "ECDSA", "com.lordara.provider.crypto.ecdsa." + "ECDSA" + "KeyFactory");

		put("MessageDigest." + "HAS160", "com.lordara.provider.crypto.md." + "HAS160");

		put("MessageDigest." + "SHA-1", "com.lordara.provider.crypto.md." + "SHA1");
		put("MessageDigest." + "SHA-256", "com.lordara.provider.crypto.md." + "SHA256");
		put("MessageDigest." + "SHA-384", "com.lordara.provider.crypto.md." + "SHA384");
		put("MessageDigest." + "SHA-512", "com.lordara.provider.crypto.md." + "SHA512");
		put("MessageDigest." + "SHA-224", "com.lordara.provider.crypto.md." + "SHA224");

		put("MessageDigest." + "SHA256", "com.lordara.provider.crypto.md." + "SHA256");
		put("MessageDigest." + "SHA384", "com.lordara.provider.crypto.md." + "SHA384");
		put("MessageDigest." + "SHA512", "com.lordara.provider.crypto.md." + "SHA512");
		put("MessageDigest." + "SHA224", "com.lordara.provider.crypto.md." + "SHA224");

		// "SHA1" is registered only as an alias, while the hyphenated "SHA-1" holds the class.
		put("Alg.Alias.MessageDigest." + "SHA1", "SHA-1");

		// MD5 and RIPEMD160 have only one registered name each, with no aliases.
		put("MessageDigest." + "MD5", "com.lordara.provider.crypto.md." + "MD5");
		put("MessageDigest." + "RIPEMD160", "com.lordara.provider.crypto.md." + "RIPEMD160");

		put("MessageDigest." + "SM3", "com.lordara.provider.crypto.md." + "SM3");

		put("MessageDigest." + "SHA3-224", "com.lordara.provider.crypto.md." + "SHA3_224");
		put("MessageDigest." + "SHA3-256", "com.lordara.provider.crypto.md." + "SHA3_256");
		put("MessageDigest." + "SHA3-384", "com.lordara.provider.crypto.md." + "SHA3_384");
		put("MessageDigest." + "SHA3-512", "com.lordara.provider.crypto.md." + "SHA3_512");

		put("MessageDigest." + "LSH256", "com.lordara.provider.crypto.md." + "LSH256_256");
		put("MessageDigest." + "LSH-256", "com.lordara.provider.crypto.md." + "LSH256_256");
		put("MessageDigest." + "LSH256-256", "com.lordara.provider.crypto.md." + "LSH256_256");
		put("MessageDigest." + "LSH256-224", "com.lordara.provider.crypto.md." + "LSH256_224");
		put("MessageDigest." + "LSH512", "com.lordara.provider.crypto.md." + "LSH512_512");
		put("MessageDigest." + "LSH-512", "com.lordara.provider.crypto.md." + "LSH512_512");
		put("MessageDigest." + "LSH512-512", "com.lordara.provider.crypto.md." + "LSH512_512");
		put("MessageDigest." + "LSH512-384", "com.lordara.provider.crypto.md." + "LSH512_384");
		put("MessageDigest." + "LSH512-256", "com.lordara.provider.crypto.md." + "LSH512_256");
		put("MessageDigest." + "LSH512-224", "com.lordara.provider.crypto.md." + "LSH512_224");

		// KCDSA
		put("AlgorithmParameters.KCDSA", "com.lordara.provider.crypto.kcdsa.KCDSAParameters");
		put("AlgorithmParameters.KCDSA1", "com.lordara.provider.crypto.kcdsa.KCDSAParameters");
		put("AlgorithmParameterGenerator.KCDSA",
				"com.lordara.provider.crypto.kcdsa.KCDSAParameterGenerator");
		put("AlgorithmParameterGenerator.KCDSA1",
				"com.lordara.provider.crypto.kcdsa.KCDSAParameterGenerator");

		// DSA
		put("AlgorithmParameters." + "DSA", "com.lordara.provider.crypto.dsa." + "DSA" + "Parameters");
		put("AlgorithmParameterGenerator." + "DSA", "com.lordara.provider.crypto.dsa." + "DSA" + "ParameterGenerator");

		// DH
		put("AlgorithmParameters." + "DH", "com.lordara.provider.crypto.dh." + "DH" + "Parameters");
		put("AlgorithmParameterGenerator." + "DH", "com.lordara.provider.crypto.dh." + "DH" + "ParameterGenerator");

		// PBE
		put("AlgorithmParameters." + "PBE", "com.lordara.provider.crypto.cipher." + "PBE" + "Parameters");
		put("AlgorithmParameterGenerator." + "PBE", "com.lordara.provider.crypto.cipher." + "PBE" + "ParameterGenerator");

		// AES
		put("AlgorithmParameters." + "AES", "com.lordara.provider.crypto.cipher." + "Rijndael" + "Parameters");

		put("Alg.Alias.AlgorithmParameters." + "AES" + "ecb", "Rijndael");
		put("Alg.Alias.AlgorithmParameters." + "AES" + "cbc", "Rijndael");
		put("Alg.Alias.AlgorithmParameters." + "AES" + "ofb", "Rijndael");
		put("Alg.Alias.AlgorithmParameters." + "AES" + "cfb", "Rijndael");

		// Rijndael
		put("AlgorithmParameters." + "Rijndael", "com.lordara.provider.crypto.cipher." + "Rijndael" + "Parameters");

		put("Alg.Alias.AlgorithmParameters." + "Rijndael" + "ecb", "Rijndael");
		put("Alg.Alias.AlgorithmParameters." + "Rijndael" + "cbc", "Rijndael");
		put("Alg.Alias.AlgorithmParameters." + "Rijndael" + "ofb", "Rijndael");
		put("Alg.Alias.AlgorithmParameters." + "Rijndael" + "cfb", "Rijndael");

		// DES
		put("AlgorithmParameters." + "DES", "com.lordara.provider.crypto.cipher." + "DES" + "Parameters");

		put("Alg.Alias.AlgorithmParameters." + "DES" + "ecb", "DES");
		put("Alg.Alias.AlgorithmParameters." + "DES" + "cbc", "DES");
		put("Alg.Alias.AlgorithmParameters." + "DES" + "ofb", "DES");
		put("Alg.Alias.AlgorithmParameters." + "DES" + "cfb", "DES");

		// SEED
		put("AlgorithmParameters." + "SEED", "com.lordara.provider.crypto.cipher." + "SEED" + "Parameters");

		put("Alg.Alias.AlgorithmParameters." + "SEED" + "ecb", "SEED");
		put("Alg.Alias.AlgorithmParameters." + "SEED" + "cbc", "SEED");
		put("Alg.Alias.AlgorithmParameters." + "SEED" + "ofb", "SEED");
		put("Alg.Alias.AlgorithmParameters." + "SEED" + "cfb", "SEED");
		put("Alg.Alias.AlgorithmParameters." + "SEED" + "ctr", "SEED");

		put("AlgorithmParameters." + "ARIA", "com.lordara.provider.crypto.cipher." + "ARIA" + "Parameters");

		put("Alg.Alias.AlgorithmParameters." + "ARIA" + "ecb", "ARIA");
		put("Alg.Alias.AlgorithmParameters." + "ARIA" + "cbc", "ARIA");
		put("Alg.Alias.AlgorithmParameters." + "ARIA" + "ofb", "ARIA");
		put("Alg.Alias.AlgorithmParameters." + "ARIA" + "cfb", "ARIA");
		put("Alg.Alias.AlgorithmParameters." + "ARIA" + "ctr", "ARIA");

		// LEA
		put("AlgorithmParameters." + "LEA", "com.lordara.provider.crypto.cipher." + "LEA" + "Parameters");

		put("Alg.Alias.AlgorithmParameters." + "LEA" + "ecb", "LEA");
		put("Alg.Alias.AlgorithmParameters." + "LEA" + "cbc", "LEA");
		put("Alg.Alias.AlgorithmParameters." + "LEA" + "ofb", "LEA");
		put("Alg.Alias.AlgorithmParameters." + "LEA" + "cfb", "LEA");
		put("Alg.Alias.AlgorithmParameters." + "LEA" + "ctr", "LEA");

		// Triple DES
		put("AlgorithmParameters." + "DESede", "com.lordara.provider.crypto.cipher." + "DESede" + "Parameters");

		put("Alg.Alias.AlgorithmParameters." + "DESede" + "ecb", "DESede");
		put("Alg.Alias.AlgorithmParameters." + "DESede" + "cbc", "DESede");
		put("Alg.Alias.AlgorithmParameters." + "DESede" + "ofb", "DESede");
		put("Alg.Alias.AlgorithmParameters." + "DESede" + "cfb", "DESede");

		// RC2
		put("AlgorithmParameters." + "RC2", "com.lordara.provider.crypto.cipher." + "RC2" + "Parameters");

		put("Alg.Alias.AlgorithmParameters." + "RC2" + "cbc", "RC2");
		put("Alg.Alias.AlgorithmParameters." + "RC2" + "ofb", "RC2");
		put("Alg.Alias.AlgorithmParameters." + "RC2" + "cfb", "RC2");

		// RC5
		put("AlgorithmParameters." + "RC5", "com.lordara.provider.crypto.cipher." + "RC5" + "Parameters");

		put("Alg.Alias.AlgorithmParameters." + "RC5" + "cbc", "RC5");
		put("Alg.Alias.AlgorithmParameters." + "RC5" + "ofb", "RC5");
		put("Alg.Alias.AlgorithmParameters." + "RC5" + "cfb", "RC5");

		// HAS160 HMAC has no "Hmac..." alias, so it can be requested only under this name.
		put("Mac." + "HMAC" + "with" + "HAS160", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "HAS160");

		put("Mac." + "HMAC" + "with" + "SHA1", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "SHA1");

		// Both "HmacSHA1" and "HMACwithSHA1" also get direct Mac keys further down, so
		// getImplementation never follows the aliases between them.
		put("Alg.Alias.Mac." + "Hmac" + "SHA1", "HMACwithSHA1");

		put("Mac." + "HMAC" + "with" + "MD5", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "MD5");

		put("Alg.Alias.Mac." + "Hmac" + "MD5", "HMACwithMD5");

		put("Mac." + "MAC" + "with" + "DES", "com.lordara.provider.crypto.mac." + "MAC" + "with" + "DES");
		put("Mac." + "MAC" + "with" + "DESede", "com.lordara.provider.crypto.mac." + "MAC" + "with" + "DESede");
		// "TDES" is another name that loads the DESede MAC class.
		put("Mac." + "MAC" + "with" + "TDES", "com.lordara.provider.crypto.mac." + "MAC" + "with" + "DESede");

		put("Mac." + "PBMAC" + "1", "com.lordara.provider.crypto.mac." + "PBMAC" + "1");

		put("Mac." + "HMAC" + "with" + "SHA224", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "SHA224");
		// "HmacSHA224" is also registered as a direct key further down, mapped to the same class;
		// a direct lookup finds that key rather than this alias.
		put("Alg.Alias.Mac." + "Hmac" + "SHA224", "HMAC" + "with" + "SHA224");

		put("Mac." + "HMAC" + "with" + "SHA256", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "SHA256");
		put("Alg.Alias.Mac." + "Hmac" + "SHA256", "HMAC" + "with" + "SHA256");

		put("Mac." + "HMAC" + "with" + "SHA384", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "SHA384");
		put("Alg.Alias.Mac." + "Hmac" + "SHA384", "HMAC" + "with" + "SHA384");

		put("Mac." + "HMAC" + "with" + "SHA512", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "SHA512");
		put("Alg.Alias.Mac." + "Hmac" + "SHA512", "HMAC" + "with" + "SHA512");

		put("Mac." + "HMAC" + "with" + "SHA3_224", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "SHA3_224");
		put("Alg.Alias.Mac." + "Hmac" + "SHA3-224", "HMAC" + "with" + "SHA3_224");

		put("Mac." + "HMAC" + "with" + "SHA3_256", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "SHA3_256");
		put("Alg.Alias.Mac." + "Hmac" + "SHA3-256", "HMAC" + "with" + "SHA3_256");

		put("Mac." + "HMAC" + "with" + "SHA3_384", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "SHA3_384");
		put("Alg.Alias.Mac." + "Hmac" + "SHA3-384", "HMAC" + "with" + "SHA3_384");

		put("Mac." + "HMAC" + "with" + "SHA3_512", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "SHA3_512");
		put("Alg.Alias.Mac." + "Hmac" + "SHA3-512", "HMAC" + "with" + "SHA3_512");

		put("Mac." + "HMAC" + "with" + "LSH256_224", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "LSH256_224");
		put("Alg.Alias.Mac." + "Hmac" + "LSH256-224", "HMAC" + "with" + "LSH256_224");

		put("Mac." + "HMAC" + "with" + "LSH256_256", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "LSH256_256");
		put("Alg.Alias.Mac." + "Hmac" + "LSH256-256", "HMAC" + "with" + "LSH256_256");

		put("Mac." + "HMAC" + "with" + "LSH512_224", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "LSH512_224");
		put("Alg.Alias.Mac." + "Hmac" + "LSH512-224", "HMAC" + "with" + "LSH512_224");

		put("Mac." + "HMAC" + "with" + "LSH512_256", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "LSH512_256");
		put("Alg.Alias.Mac." + "Hmac" + "LSH512-256", "HMAC" + "with" + "LSH512_256");

		put("Mac." + "HMAC" + "with" + "LSH512_384", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "LSH512_384");
		put("Alg.Alias.Mac." + "Hmac" + "LSH512-384", "HMAC" + "with" + "LSH512_384");

		put("Mac." + "HMAC" + "with" + "LSH512_512", "com.lordara.provider.crypto.mac." + "HMAC" + "with" + "LSH512_512");
		put("Alg.Alias.Mac." + "Hmac" + "LSH512-512", "HMAC" + "with" + "LSH512_512");

		// Each JCA-style "Hmac..." name gets a direct key to the same class as its "HMACwith..."
		// twin. The alias lines that point back the other way are therefore never reached by
		// getImplementation.
		put("Mac.HmacSHA1", "com.lordara.provider.crypto.mac.HMACwithSHA1");

		put("Alg.Alias.Mac." + "HMACwithSHA1", "HmacSHA1");

		put("Mac.HmacSHA224", "com.lordara.provider.crypto.mac.HMACwithSHA224");

		put("Alg.Alias.Mac." + "HMACwithSHA224", "HmacSHA224");

		put("Mac.HmacSHA256", "com.lordara.provider.crypto.mac.HMACwithSHA256");

		put("Alg.Alias.Mac." + "HMACwithSHA256", "HmacSHA256");

		put("Mac.HmacSHA384", "com.lordara.provider.crypto.mac.HMACwithSHA384");

		put("Alg.Alias.Mac." + "HMACwithSHA384", "HmacSHA384");

		put("Mac.HmacSHA512", "com.lordara.provider.crypto.mac.HMACwithSHA512");

		put("Alg.Alias.Mac." + "HMACwithSHA512", "HmacSHA512");

		put("Mac.HmacSHA3-224", "com.lordara.provider.crypto.mac.HMACwithSHA3_224");
		put("Alg.Alias.Mac." + "HMACwithSHA3_224", "HmacSHA3-224");

		put("Mac.HmacSHA3-256", "com.lordara.provider.crypto.mac.HMACwithSHA3_256");
		put("Alg.Alias.Mac." + "HMACwithSHA3_256", "HmacSHA3-256");

		put("Mac.HmacSHA3-384", "com.lordara.provider.crypto.mac.HMACwithSHA3_384");
		put("Alg.Alias.Mac." + "HMACwithSHA3_384", "HmacSHA3-384");

		put("Mac.HmacSHA3-512", "com.lordara.provider.crypto.mac.HMACwithSHA3_512");
		put("Alg.Alias.Mac." + "HMACwithSHA3_512", "HmacSHA3-512");

		put("Mac.HmacLSH256-224", "com.lordara.provider.crypto.mac.HMACwithLSH256_224");
		put("Alg.Alias.Mac." + "HMACwithLSH256_224", "HmacLSH256-224");

		put("Mac.HmacLSH256-256", "com.lordara.provider.crypto.mac.HMACwithLSH256_256");
		put("Alg.Alias.Mac." + "HMACwithLSH256_256", "HmacLSH256-256");

		put("Mac.HmacLSH512-224", "com.lordara.provider.crypto.mac.HMACwithLSH512_224");
		put("Alg.Alias.Mac." + "HMACwithLSH512_224", "HmacLSH512-224");

		put("Mac.HmacLSH512-256", "com.lordara.provider.crypto.mac.HMACwithLSH512_256");
		put("Alg.Alias.Mac." + "HMACwithLSH512_256", "HmacLSH512-256");

		put("Mac.HmacLSH512-384", "com.lordara.provider.crypto.mac.HMACwithLSH512_384");
		put("Alg.Alias.Mac." + "HMACwithLSH512_384", "HmacLSH512-384");

		put("Mac.HmacLSH512-512", "com.lordara.provider.crypto.mac.HMACwithLSH512_512");
		put("Alg.Alias.Mac." + "HMACwithLSH512_512", "HmacLSH512-512");

		// RSA
		put("Signature.MD5" + "with" + "RSA", "com.lordara.provider.crypto.rsa." + "MD5" + "with" + "RSA");

		put("Signature.SHA1" + "with" + "RSA", "com.lordara.provider.crypto.rsa." + "SHA1" + "with" + "RSA");
		// The bare "RSA" signature name loads the non-hashed RSA signature class, as does its
		// explicit NonHashedRSASignature name.
		put("Signature.RSA", "com.lordara.provider.crypto.rsa." + "NonHashed" + "RSASignature");
		put("Signature.NonHashed" + "RSASignature", "com.lordara.provider.crypto.rsa." + "NonHashed" + "RSASignature");
		// DSA
		put("Signature.MD5" + "with" + "DSA", "com.lordara.provider.crypto.dsa." + "MD5" + "with" + "DSA");

		put("Signature.SHA1" + "with" + "DSA", "com.lordara.provider.crypto.dsa." + "SHA1" + "with" + "DSA");
		// The non-hashed DSA signature is registered only under this explicit name, with no bare
		// "DSA" signature key.
		put("Signature.NonHashed" + "DSA", "com.lordara.provider.crypto.dsa." + "NonHashed" + "DSA");

		// KCDSA
		put("Signature." + "SHA1" + "with" + "KCDSA", "com.lordara.provider.crypto.kcdsa." + "SHA1" + "with" + "KCDSA");
		put("Signature." + "MD5" + "with" + "KCDSA", "com.lordara.provider.crypto.kcdsa." + "MD5" + "with" + "KCDSA");
		put("Signature." + "HAS160" + "with" + "KCDSA",
				"com.lordara.provider.crypto.kcdsa." + "HAS160" + "with" + "KCDSA");

		// The KCDSA1 names reuse the KCDSA signature classes. MD5 has no KCDSA1 variant.
		put("Signature." + "SHA1" + "with" + "KCDSA" + "1", "com.lordara.provider.crypto.kcdsa." + "SHA1" + "with" + "KCDSA");
		put("Signature." + "HAS160" + "with" + "KCDSA" + "1",
				"com.lordara.provider.crypto.kcdsa." + "HAS160" + "with" + "KCDSA");

		// Each ECDSA digest variant has its own class, and SM3 is registered alongside the SHA
		// family.
		put("Signature.SHA1withECDSA", "com.lordara.provider.crypto.ecdsa.SHA1withECDSA");
		put("Signature.SHA224withECDSA", "com.lordara.provider.crypto.ecdsa.SHA224withECDSA");
		put("Signature.SHA256withECDSA", "com.lordara.provider.crypto.ecdsa.SHA256withECDSA");
		put("Signature.SHA384withECDSA", "com.lordara.provider.crypto.ecdsa.SHA384withECDSA");
		put("Signature.SHA512withECDSA", "com.lordara.provider.crypto.ecdsa.SHA512withECDSA");
		put("Signature.SM3withECDSA", "com.lordara.provider.crypto.ecdsa.SM3withECDSA");

		/*
		 * RSA-based Signature Schemes
		 */

		put("Signature.SHA1withRSAPSS", "com.lordara.provider.crypto.rsa.RSAPSSSignatureSHA1");

		put("Signature.SHA256withRSAPSS", "com.lordara.provider.crypto.rsa.RSAPSSSignatureSHA256");

		put("Signature.SHA1withRSAandMGF1", "com.lordara.provider.crypto.rsa.RSAPSSSignatureSHA1");

		put("Signature.SHA256withRSAandMGF1", "com.lordara.provider.crypto.rsa.RSAPSSSignatureSHA256");

		// This PKCS#1 v1.5 signature class is registered only under this single SHA1 name.
		put("Signature." + "SHA1withRSAPKCS1v1_5", "com.lordara.provider.crypto.rsa.RSAPKCS1v15Signature");

		// KCDSA
		put("Signature." + "SHA224" + "with" + "KCDSA", "com.lordara.provider.crypto.kcdsa.SHA224" + "with" + "KCDSA");

		put("Signature." + "SHA256" + "with" + "KCDSA", "com.lordara.provider.crypto.kcdsa.SHA256" + "with" + "KCDSA");

		// RSA
		put("Signature." + "SHA224" + "with" + "RSA", "com.lordara.provider.crypto.rsa." + "SHA224" + "with" + "RSA");

		put("Signature." + "SHA256" + "with" + "RSA", "com.lordara.provider.crypto.rsa." + "SHA256" + "with" + "RSA");

		// These two generators each have a single name, unlike the HashDRBG variants below, which
		// also accept hyphenated names.
		put("SecureRandom.FIPS186-2Appendix3", "com.lordara.provider.crypto.random.FIPS186_2Appendix3");
		put("SecureRandom.X9.17", "com.lordara.provider.crypto.random.X9_17");
		put("SecureRandom.HashDRBG", "com.lordara.provider.crypto.random.HashDRBG");
		put("SecureRandom.HASHDRBGSHA1", "com.lordara.provider.crypto.random.HASHDRBGSHA1");
		put("SecureRandom.HASHDRBGSHA-1", "com.lordara.provider.crypto.random.HASHDRBGSHA1");

		put("SecureRandom.HASHDRBGSHA224", "com.lordara.provider.crypto.random.HASHDRBGSHA224");
		put("SecureRandom.HASHDRBGSHA-224", "com.lordara.provider.crypto.random.HASHDRBGSHA224");

		put("SecureRandom.HASHDRBGSHA256", "com.lordara.provider.crypto.random.HASHDRBGSHA256");
		put("SecureRandom.HASHDRBGSHA-256", "com.lordara.provider.crypto.random.HASHDRBGSHA256");

		put("SecureRandom.HASHDRBGSHA384", "com.lordara.provider.crypto.random.HASHDRBGSHA384");
		put("SecureRandom.HASHDRBGSHA-384", "com.lordara.provider.crypto.random.HASHDRBGSHA384");

		put("SecureRandom.HASHDRBGSHA512", "com.lordara.provider.crypto.random.HASHDRBGSHA512");
		put("SecureRandom.HASHDRBGSHA-512", "com.lordara.provider.crypto.random.HASHDRBGSHA512");

		put("CertificateFactory.X.509", "com.lordara.x509.X509CertificateFactory");

		// kftc
		put("Cipher." + "PBEWithSHA1" + "And" + "Seedcbc",
				"com.lordara.vendor.kftc.PBEWithSHA1" + "And" + "Seedcbc");
		// kica
		put("Cipher." + "PBEWithSHA1" + "And" + "SeedcbcKICA",
				"com.lordara.vendor.kica.PBEWithSHA1" + "And" + "Seedcbc");

		// Each digest and cipher combination has its own class; none of these PBE ciphers are
		// aliases.
		put("Cipher." + "PBEWithMD2" + "And" + "DES", "com.lordara.provider.crypto.cipher." + "PBEWithMD2" + "And" + "DES");
		put("Cipher." + "PBEWithMD5" + "And" + "DES", "com.lordara.provider.crypto.cipher." + "PBEWithMD5" + "And" + "DES");
		put("Cipher." + "PBEWithSHA1" + "And" + "DES", "com.lordara.provider.crypto.cipher." + "PBEWithSHA1" + "And" + "DES");
		put("Cipher." + "PBEWithMD2" + "And" + "RC2", "com.lordara.provider.crypto.cipher." + "PBEWithMD2" + "And" + "RC2");
		put("Cipher." + "PBEWithMD5" + "And" + "RC2", "com.lordara.provider.crypto.cipher." + "PBEWithMD5" + "And" + "RC2");
		put("Cipher." + "PBEWithSHA1" + "And" + "RC2", "com.lordara.provider.crypto.cipher." + "PBEWithSHA1" + "And" + "RC2");
		put("Cipher." + "PBEWithSHAAnd3KeyTripleDES",
				"com.lordara.provider.crypto.cipher." + "PBEWithSHAAnd3KeyTripleDES");
		put("Cipher." + "PBEWithSHAAnd2KeyTripleDES",
				"com.lordara.provider.crypto.cipher." + "PBEWithSHAAnd2KeyTripleDES");
		put("Cipher." + "PBEWithSHAAnd128BitRC2", "com.lordara.provider.crypto.cipher." + "PBEWithSHAAnd128BitRC2");
		put("Cipher." + "PBEWithSHAAnd40BitRC2", "com.lordara.provider.crypto.cipher." + "PBEWithSHAAnd40BitRC2");

		// PBES2 is registered under this single name; its key factory is the shared PKCS5 factory.
		put("Cipher." + "PBES" + "2", "com.lordara.provider.crypto.cipher." + "PBES" + "2");

		put("SecretKeyFactory." + "PBEWithSHAAnd3KeyTripleDES",
				"com.lordara.provider.crypto.cipher." + "PKCS5" + "KeyFactory");
		put("SecretKeyFactory." + "PBEWithSHAAnd2KeyTripleDES",
				"com.lordara.provider.crypto.cipher." + "PKCS5" + "KeyFactory");
		put("SecretKeyFactory." + "PBEWithSHAAnd128BitRC2",
				"com.lordara.provider.crypto.cipher." + "PKCS5" + "KeyFactory");
		put("SecretKeyFactory." + "PBEWithSHAAnd40BitRC2",
				"com.lordara.provider.crypto.cipher." + "PKCS5" + "KeyFactory");
		put("AlgorithmParameters." + "PBE", "com.lordara.provider.crypto.cipher." + "PBE" + "Parameters");
		put("AlgorithmParameterGenerator." + "PBE", "com.lordara.provider.crypto.cipher." + "PBE" + "ParameterGenerator");

		put("SecretKeyFactory." + "PKCS5", "com.lordara.provider.crypto.cipher." + "PKCS5" + "KeyFactory");

		// PEOBE
		put("AlgorithmParameters." + "PEOBE", "com.lordara.provider.crypto.cipher." + "PEOBE" + "Parameters");

		put("Cipher." + "PEOBEWithSHA1" + "And" + "Seedcbc",
				"com.lordara.vendor.lordara.PEOBEWithSHA1" + "And" + "Seedcbc");
	}

	/**
	 * Checks the registered provider's SHA256 digest against a known test vector.
	 */
	static private final Boolean providerVectorTest() throws NoSuchAlgorithmException, NoSuchProviderException {

		MessageDigest digest;

		// The digest comes from whichever provider is registered under NAME, which during the
		// constructor's check is the provider already installed. If that provider lacks SHA256,
		// this throws NoSuchAlgorithmException.
		digest = MessageDigest.getInstance("SHA256", NAME);

		// A fixed input is hashed and compared byte for byte with a fixed expected SHA256 result,
		// so a faulty digest implementation in the installed provider is detected before it is
		// reused.
		byte[] testVec1 = Hex.parseHexaString("51b85221c6f06d6ef07b752e9473e3ab524da1da");
		digest.update(testVec1, 0, testVec1.length);
		byte[] res = digest.digest();
		byte[] res_256 = Hex.parseHexaString("edd3b2b52cf10582c56491ccce2ee54c9fd429c7e9c7aff2b5456cebabf83715");

		// The method returns true on a match and throws KSXRuntimeException otherwise; it never
		// returns false. A mismatch therefore reaches the constructor's exception handlers rather
		// than its false branch.
		if (Arrays.equals(res_256, res)) {
			return true;
		}

		throw new KSXRuntimeException("Failed provider vector test(SHA256) ");
	}
}
