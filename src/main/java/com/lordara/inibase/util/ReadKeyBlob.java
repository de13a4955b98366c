/*
 * Performs RSA_PKCS operations with a private key held on a PKCS#11 token. The decrypt method
 * unwraps an encrypted session key, and encrypt applies the same private key to a seed. Both get
 * the token and a session from InitializedPKCS11, using the library path, slot and PIN given at
 * construction. The key is then found by label through loadKeyBlob and cached in the instance.
 * Each operation runs in its own newly opened session, which is closed in a finally block, while
 * loadKeyBlob searches through the session field.
 */
package com.lordara.inibase.util;

import com.lordara.core.util.Base64Util;
import com.lordara.pkcs.pkcs11.Device;
import com.lordara.pkcs.pkcs11.Info;
import com.lordara.pkcs.pkcs11.Mechanism;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.Session;
import com.lordara.pkcs.pkcs11.SessionInfo;
import com.lordara.pkcs.pkcs11.Slot;
import com.lordara.pkcs.pkcs11.SlotInfo;
import com.lordara.pkcs.pkcs11.Token;
import com.lordara.pkcs.pkcs11.TokenInfo;
import com.lordara.pkcs.pkcs11.objects.PKCS11Object;
import com.lordara.pkcs.pkcs11.objects.PrivateKey;

import java.io.Serializable;

public class ReadKeyBlob implements Serializable
{
	static
	{
		com.lordara.core.INISAFECore.CoreLogger(4,"[ReadKeyBlob] VERSION 2.3.1 DATE 2009/05/28");
	}
	private int slotNum;
	private String libName;
	private String pinNum;
	private String label;

	/**
	 * This is loaded once per instance, for the label that instance was built with.
	 */
	private PrivateKey privateKey;
	/**
	 * Reassigned by decrypt on every call, but by encrypt only when still null. Both methods open
	 * their working sessions from it.
	 */
	private Token token;
	/**
	 * Used only by loadKeyBlob to search for the key; encryption and decryption run in separate
	 * sessions.
	 */
	private com.lordara.pkcs.pkcs11.Session session;

	/**
	 * Nothing in this class changes this flag, so decrypt prints device, slot, token and session
	 * details to standard output on every call.
	 */
	private boolean verbose = true;


	/**
	 * These three hold the same values as slotNum, libName and pinNum, and only these are passed
	 * to InitializedPKCS11.
	 */
	private int slotIndex;
	private String libPath;
	private String pin;



	/**
	 * Constructor for ReadKeyBlob.
	 */
	public ReadKeyBlob(int slotNum, String libName, String pinNum) throws Exception {
		// Without a label, "lordara" is used.
		this(slotNum, libName, pinNum, "lordara");
	}

	/**
	 * Only stores the arguments. No token access happens until decrypt or encrypt runs, so a wrong
	 * library path, slot or PIN shows up there.
	 */
	public ReadKeyBlob(int slotNum, String libName, String pinNum, String label) throws PKCS11Exception, Exception
	{
		com.lordara.core.INISAFECore.CoreLogger(4,"[ReadKeyBlob] VERSION 2.3.1 DATE 2009/05/28");

		com.lordara.core.INISAFECore.CoreLogger(4, "[ReadKeyBlob] ReadKeyBlob.constructor start : slotNum [" + slotNum 
				+ "], , libName [" + libName 
				+ "], , pinNum [****"
				+ "], , label [" + label 
				+ "]");	 	
		try {
			this.slotNum = slotNum;
			this.libName = libName;
			this.pinNum = pinNum;
			this.label = label;
			this.slotIndex = slotNum;
			this.libPath = libName;
			this.pin = pinNum;


		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Returns what the token produces when it decrypts encSessionKey with RSA_PKCS under the
	 * cached private key. Unlike encrypt, it fetches token and session again on every call.
	 */
	public byte[] decrypt(byte[] encSessionKey) throws PKCS11Exception, Exception
	{
		com.lordara.core.INISAFECore.CoreLogger(4, "[ReadKeyBlob] ReadKeyBlob.decrypt start_____!!");
		// The whole input is logged, Base64-encoded.
		com.lordara.core.INISAFECore.CoreLogger(4, "[ReadKeyBlob] encrypt session-key parameter [" 
				+ new String(Base64Util.encode(encSessionKey)) 
				+ "]");

			InitializedPKCS11 pkcs11 = 
			InitializedPKCS11.getInstance(this.libPath, this.slotIndex, this.pin);

		Device device = pkcs11.getDevice();
		// DEBUG
		if(verbose)
		{
			Info info = device.getInfo();
			System.out.println("\tDeviceInfo ManufacturerID=" + info.getManufacturerID()
				+ ", Description=" + info.getDescription()
				+ ", toString=[" + info.toString() + "]");
		}
		Slot[] slots = pkcs11.getSlots();
		// DEBUG
		if(verbose)
		{
 			for(int i = 0; i < slots.length; i++)
			{
				SlotInfo si = slots[i].getSlotInfo();
				System.out.println("\tSlotInfo SlotID=" + slots[i].getSlotID()
						+ ", Flags=" + si.getFlags()
						+ ", ManufacturerID=" + si.getManufacturerID()
						+ ", Description=" + si.getSlotDescription() 
						+ ", isHardwareSlot=" + si.isHardwareSlot()
						+ ", isTokenPresent=" + si.isRemovable()
						+ si.isTokenPresent()
						+ ", toString=" + si.toString());
			}
		}
		// encrypt sets token too when it runs first on this instance.
		token = pkcs11.getToken();
		//DEBUG
		if(verbose)
		{
 			TokenInfo ti = token.getTokenInfo();
			System.out.println("\tTokenInfo Label=" + ti.getLabel()
					+ ", ManufacturerID=" + ti.getManufacturerID()
					+ ", MaxPINLen=" + ti.getMaxPINLen()
					+ ", MaxRWSessionCount=" + ti.getMaxRWSessionCount()
					+ ", MaxSessionCount=" + ti.getMaxSessionCount()
					+ ", MinPINLen=" + ti.getMinPINLen()
					+ ", Model=" + ti.getModel()
					+ ", RWSessionCount=" + ti.getRWSessionCount()
					+ ", SerialNumber=" + ti.getSerialNumber()
					+ ", SessionCount=" + ti.getSessionCount()
					+ ", UTCTime=" + ti.getUTCTime());     
		}

		session = pkcs11.getSession();
		//DEBUG
		if(verbose)
		{
  			SessionInfo ssi = session.getSessionInfo();
			System.out.println("\tSessionInfo DeviceError=" + ssi.getDeviceError()
					+ ", Flags=" + ssi.getFlags()
					+ ", SlotID=" + ssi.getSlotID()
					+ ", State=" + ssi.getState());
		}

		com.lordara.core.INISAFECore.CoreLogger(4, "\tFindPrivateKey loadKeyBlob ... ");
		
		// Later calls on this instance reuse the key without a new search.
		if(privateKey==null){
			privateKey = loadKeyBlob(label);
		}

		com.lordara.core.INISAFECore.CoreLogger(4, "[ReadKeyBlob] ReadKeyBlob.constructor end" + '\n');


		Session session1 = null;
		byte[] decSessionKey = null;
		
			try {

				com.lordara.core.INISAFECore.CoreLogger(4, "\ttoken.opendSession ... start");
				
				// The work runs in a new session, not in the session field, and the finally block
				// closes it whether decryption succeeds or fails.
				session1 = token.openSession(true, true);

				com.lordara.core.INISAFECore.CoreLogger(4, "\tsession.decryptInit ... start");
				// decryptInit must come before decrypt in the same session.
				session1.decryptInit(Mechanism.RSA_PKCS, privateKey);

				com.lordara.core.INISAFECore.CoreLogger(4, "\tsession.decrypt ... start");
				decSessionKey = session1.decrypt(encSessionKey);

				com.lordara.core.INISAFECore.CoreLogger(4, "[ReadKeyBlob] ReadKeyBlob.decrypt end");
				// Concatenating a byte array logs its identity string, not its contents.
				com.lordara.core.INISAFECore.CoreLogger(4, "[ReadKeyBlob] decSessionKey :: " + decSessionKey);
			} 
			catch (PKCS11Exception e) 
			{
				e.printStackTrace();
        		throw e;
			}
			finally 
			{				
				// A failure to close is printed and swallowed, so it cannot replace the result or
				// an exception already thrown.
				if(session1 != null)
					try {
						session1.close();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
			}

		return decSessionKey;
	}

	/**
	 * Uses the private key, not a public key, for RSA_PKCS encryption of plainSeed, and returns
	 * the token's output.
	 */
	public byte[] encrypt(byte[] plainSeed) throws PKCS11Exception
	{

		byte[] result = null;
		Session session1 = null;

		try {
				// The session must also be set here, because loadKeyBlob below searches through
				// it.
				if (token == null) {
					InitializedPKCS11 pkcs11 = InitializedPKCS11.getInstance(this.libPath, this.slotIndex, this.pin);
					token = pkcs11.getToken();
					session = pkcs11.getSession();
				}
				if (privateKey == null) {
					// Uses the label from the constructor, so the cached key matches what decrypt
					// would load.
					privateKey = loadKeyBlob(label);
				}
				session1 = token.openSession(true, true);

				session1.encryptInit(Mechanism.RSA_PKCS, privateKey);
				result = session1.encrypt(plainSeed);
			} 
			catch (PKCS11Exception e) 
			{
				e.printStackTrace();
				throw e;
			}
			finally 
			{
				if(session1 != null)
					try {
						session1.close();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
			}

		return result;
	}

	/**
	 * Searches with the fixed default label, not with this instance's label.
	 */
	public PrivateKey loadKeyBlob() throws Exception
	{
		return loadKeyBlob("lordara");
	}

	/**
	 * Needs the session field already set by decrypt or encrypt. The label argument is used
	 * instead of the instance label, and the result is not cached here.
	 */
	public PrivateKey loadKeyBlob(String label) throws PKCS11Exception
	{
		com.lordara.core.INISAFECore.CoreLogger(4, "[ReadKeyBlob] ReadKeyBlob.loadKeyBlob start");
		com.lordara.core.INISAFECore.CoreLogger(4, "[ReadKeyBlob] ReadKeyBlob.loadKeyBlob label: " + label + "\r");

		try
		{
			//make a Private Key attribute	
			PrivateKey attr = new PrivateKey();
			// A carriage return is appended before matching, so label "abc" finds a token object
			// labelled "abc\r".
			attr.setLabel(label + "\r");
			// Only objects marked private match this template.
			attr.setPrivateObject(true);

			com.lordara.core.INISAFECore.CoreLogger(4, "\tReadKeyBlob.loadKeyBlob :: PrivateKey create ok");
			com.lordara.core.INISAFECore.CoreLogger(4, "\tReadKeyBlob.loadKeyBlob :: Session finding start");

			com.lordara.core.INISAFECore.CoreLogger(4, "\tsession :: " + session);

			//find a private key matching attr
			session.findObjectsInit(attr);
			
			// At most 50 matches are returned. findObjectsFinal must then end the search before
			// the session can start another one.
			PKCS11Object[] pkcsObj = session.findObjects(50L);
			session.findObjectsFinal();			
			com.lordara.core.INISAFECore.CoreLogger(4, "\tReadKeyBlob.loadKeyBlob :: Session finding end");

			// Only the first match is used. With no match, this throws
			// IllegalStateException, which the catch below does not handle.
			if (pkcsObj == null || pkcsObj.length == 0)
				throw new IllegalStateException("No private key found with label [" + label + "]");
			PrivateKey key = (PrivateKey) pkcsObj[0];
			com.lordara.core.INISAFECore.CoreLogger(4, "PrivateKey : " + key);
			com.lordara.core.INISAFECore.CoreLogger(4, "[ReadKeyBlob] ReadKeyBlob.loadKeyBlob end" + '\n');
			return key;		
		}
        catch (PKCS11Exception e)
        {
        	e.printStackTrace();
        	throw e;
        }
	}
}
