/*
 * Holds password-based encryption parameters (a salt, an iteration count, a UTF-8 name and an
 * optional list of object identifiers) and converts them to and from ASN.1. The byte-array
 * constructor decodes BER input, stores a copy in the inherited encoded field and clears modified.
 * encode and decode walk one layout: an outer sequence holding an inner salt and iteration
 * sequence, then the name, then an optional sequence of identifiers.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.BERDecoder;
import com.lordara.asn1.useful.ASN1Object;

import java.util.Vector;

public class PEOBEParameterData extends ASN1Object {
	private byte salt[];
	private int iterationCount;
	private String objectName;
	/**
	 * A null value means no identifier sequence: encode then writes nothing for it, and decode
	 * leaves it null when the sequence is absent.
	 */
	private String keyFactorIDs[] = null;

	public PEOBEParameterData(byte encoded[]) throws ASN1Exception {
		super();
		decode(new BERDecoder(encoded));
		this.encoded = (byte []) encoded.clone();
		modified = false;
	}

	public PEOBEParameterData(byte salt[], int iterationCount,
		String objectName, String keyFactorIDs[]) {
		super();
		// The arrays are stored by reference; later changes by the caller show through the getters
		// and encode.
		this.salt = salt;
		this.iterationCount = iterationCount;
		this.objectName = objectName;
		this.keyFactorIDs = keyFactorIDs;
	}

	public byte[] getSalt() {
		return salt;
	}

	public int getIterationCount() {
		return iterationCount;
	}

	public String getObjectName() {
		return objectName;
	}

	public String[] getKeyFactorID() {
		return keyFactorIDs;
	}

	/**
	 * The parameters are encoded by <code>ASN1Encoder</code>.
	 * @param	encoder <code>ASN1Encoder</code> to use.
	 */
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int encID;

		encID = encoder.encodeSequence();
		{
			int encSaltID = encoder.encodeSequence();
			{
				encoder.encodeOctetString(salt);
				encoder.encodeInteger(iterationCount);
			}
			encoder.endOf(encSaltID);
			encoder.encodeUTF8String(objectName);
			if (keyFactorIDs != null) {
				int encKeyFactorIDs = encoder.encodeSequence();
				for (int i = 0; i < keyFactorIDs.length; i++) {
					encoder.encodeObjectIdentifier(keyFactorIDs[i]);
				}
				encoder.endOf(encKeyFactorIDs);
			}
		}
		encoder.endOf(encID);
	}

	/**
	 * The parameters are decoded by <code>ASN1Decoder</code>.
	 *
	 * @param	decoder The <code>ASN1Decoder</code> to use.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int decID;
		Vector tempFactor;

		decID = decoder.decodeSequence();
		{
			int decSaltID = decoder.decodeSequence();
			{
				salt = decoder.decodeOctetString();
				iterationCount = decoder.decodeIntegerAsInt();
			}
			decoder.endOf(decSaltID);
			objectName = decoder.decodeUTF8String();
			boolean keyFactorsPresent = false;
			// Any exception from the lookahead is caught, so the list is then treated as absent.
			try {
				// 16 is the ASN.1 SEQUENCE tag
				keyFactorsPresent = !decoder.nextIsOptional(16);
			}
			catch (Exception ae) { }
			if (keyFactorsPresent) {
				int decKeyFactorIDs = decoder.decodeSequence();
				tempFactor = new Vector();
				// Reads identifiers until endOf reports that the sequence is used up, keeping
				// their order.
				while (!decoder.endOf(decKeyFactorIDs)) {
					tempFactor.add(decoder.decodeObjectIdentifier().get());
				}
				keyFactorIDs = new String[tempFactor.size()];
				keyFactorIDs = (String[]) tempFactor.toArray(keyFactorIDs);
			}
		}
		decoder.endOf(decID);
		return;
	}
}
