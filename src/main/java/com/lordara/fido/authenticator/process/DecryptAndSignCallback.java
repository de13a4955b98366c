/*
 * Completes an authentication request after the user-verification prompt finishes. On success it
 * recovers the serialized RawKeyHandle, checks that it belongs to the expected access-token hash,
 * signs the final challenge with the private key it holds and reports a DER-wrapped signature.
 * Each failure reports a status with a null payload through the processor's onPKCS1SignResponse,
 * except error code 38, which restarts the request through retryAuthentication.
 * UafCommandProcessor.processAuthentication fills the fields once, so the callback carries that
 * request's state across the prompt.
 */
package com.lordara.fido.authenticator.process;

import android.content.Context;

import com.lordara.asn1.DEREncoder;
import com.lordara.fido.authenticator.data.RawKeyHandle;
import com.lordara.fido.utils.Crypto;
import com.lordara.fido.utils.KeyManager;
import com.lordara.keystore.KeyStore;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Arrays;

/**
 * The callback that processAuthentication hands to requestUserVerification; it reads the
 * processor's keyAlias and nativeFido when the prompt ends.
 */
public final class DecryptAndSignCallback implements ASMProcessListener.UserVerification {

    public final UafCommandProcessor processor;
    public final byte[] keyHandle;
    public final Context context;
    /**
     * IV used with the keystore secret key under processor.keyAlias when KeyStore does not report
     * the handle as encrypted.
     */
    public final byte[] iv;
    /**
     * Must equal the token stored inside the decoded RawKeyHandle, or signing is refused with
     * status 18.
     */
    public final byte[] khAccessTokenHash;
    public final byte[] finalChallenge;
    public final String assertionScheme;
    public final byte[] accessToken;
    public final byte[] username;

    public DecryptAndSignCallback(UafCommandProcessor processor, byte[] keyHandle, Context context, byte[] iv, byte[] khAccessTokenHash,
                                   byte[] finalChallenge, String assertionScheme, byte[] accessToken, byte[] username) {
        this.processor = processor;
        this.keyHandle = keyHandle;
        this.context = context;
        this.iv = iv;
        this.khAccessTokenHash = khAccessTokenHash;
        this.finalChallenge = finalChallenge;
        this.assertionScheme = assertionScheme;
        this.accessToken = accessToken;
        this.username = username;
    }


    @Override
    public final void onAuthenticationError(short errorCode) {
        // 38: retry without a biometric-bound cipher
        if (errorCode == 38) {
            processor.retryAuthentication(context, keyHandle, accessToken, username, finalChallenge,
                    assertionScheme);
        } else {
            processor.onPKCS1SignResponse(errorCode, null);
        }
    }

    @Override
    public final void onAuthenticationSucceeded(Object object) {
        ObjectInputStream in = null;
        try {
            byte[] raw = null;
            processor.nativeFido.getAuthenticatorRawKeyHandleKey();

            // The serialized handle comes from one of three sources. A handle that KeyStore
            // reports as encrypted is decrypted by KeyStore. Otherwise, when the "<alias>new"
            // entry exists and the prompt returned a byte[], those bytes are used as the handle.
            // If neither applies, the plain alias's secret key decrypts it with iv.
            if (!KeyStore.isEncrypted(keyHandle)) {
                if (KeyManager.keystoreContainsAlias(processor.keyAlias + "new") && object != null) {
                    if (object instanceof byte[]) {
                        raw = (byte[]) object;
                    }
                } else if (KeyManager.keystoreContainsAlias(processor.keyAlias)) {
                    raw = Crypto.decrypt(KeyManager.keystoreGetSecretKey(processor.keyAlias), iv, keyHandle);
                }
            } else {
                raw = KeyStore.decrypt(context, keyHandle);
            }

            // A missing alias, a prompt result that is not a byte[], or an empty decryption all
            // end here with status 18.
            if (raw == null || raw.length < 1) {
                processor.onPKCS1SignResponse((short) 18, null);
                return;
            }

            ByteArrayInputStream in1 = new ByteArrayInputStream(raw);
            in = new ObjectInputStream(in1);

            // Java deserialization of the bytes that handleRegister wrote with ObjectOutputStream.
            Object readObject = in.readObject();
            if (!(readObject instanceof RawKeyHandle)) {
                processor.onPKCS1SignResponse((short) 18, null);
                return;
            }

            final RawKeyHandle rh = (RawKeyHandle) readObject;

            // Arrays.equals is true only for equal length and contents, or when both sides are
            // null.
            if (!Arrays.equals(khAccessTokenHash, rh.getKhAccessToken())) {
                processor.onPKCS1SignResponse((short) 18, null);
                return;
            }

            byte[] uAuthPrivateKey = rh.getuAuthPrivateKey();
            // When the prompt result is a char[], it serves as the password that decrypts the
            // stored private key. Any other result leaves the key as stored.
            if (object instanceof char[]) {
                char[] password = (char[]) object;
                uAuthPrivateKey = Crypto.decryptPrivateKey(uAuthPrivateKey, password);
            }
            // Status 19 marks a missing or undecryptable private key, while 18 marks a bad handle.
            if (uAuthPrivateKey == null || uAuthPrivateKey.length < 1) {
                processor.onPKCS1SignResponse((short) 19, null);
                return;
            }

            // The assertion scheme passed from the request selects how Crypto.pkcs1Sign signs the
            // challenge.
            final byte[] signature = Crypto.pkcs1Sign(uAuthPrivateKey, finalChallenge, assertionScheme);
            if (signature == null || signature.length < 1) {
                processor.onPKCS1SignResponse((short) 17, null);
                return;
            }

            // Builds SEQUENCE { OCTET STRING signature }. endOf closes the sequence opened by
            // encodeSequence.
            final DEREncoder encoder = new DEREncoder();
            final int sequence = encoder.encodeSequence();
            encoder.encodeOctetString(signature);
            encoder.endOf(sequence);

            processor.onPKCS1SignResponse((short) 0, encoder.toByteArray());
        } catch (Exception e) {
            e.getMessage();
            processor.onPKCS1SignResponse((short) 17, null);
        } finally {
            // Closing the ObjectInputStream also closes the ByteArrayInputStream under it.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
