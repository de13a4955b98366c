/*
 * Runs the UAF authenticator commands GetInfo, Register and Sign, plus an authentication path
 * driven by explicit arguments. Each request is Base64url-decoded into a tag-to-TLV map and
 * checked for its command tag. The processor then either answers at once through onCommandResponse
 * or passes a verification callback to requestUserVerification. Subclasses supply the hooks
 * requestUserVerification, onCommandResponse and onPKCS1SignResponse, which are empty here.
 * keyAlias, cryptoObject and isNewKey are instance state that each handler overwrites and that
 * callbacks and cleanup read later. With version 2 a keystore cipher is prepared and, when
 * useWithoutBio is true, wrapped in a CryptoObject for the prompt.
 */
package com.lordara.fido.authenticator.process;

import android.content.Context;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import com.lordara.fido.authenticator.AuthenticatorService;
import com.lordara.fido.authenticator.data.RawKeyHandle;
import com.lordara.fido.authenticator.tlv.ByteInputStream;
import com.lordara.fido.authenticator.tlv.TagsEnum;
import com.lordara.fido.authenticator.tlv.UAF1TLV;
import com.lordara.fido.authenticator.tlv.UAF1TLVEncoder;
import com.lordara.fido.authenticator.tlv.UnsignedUtil;
import com.lordara.fido.authenticator.tlv.tag.TagApiVersion;
import com.lordara.fido.authenticator.tlv.tag.TagAuthenticatorInfo;
import com.lordara.fido.authenticator.tlv.tag.TagAuthenticatorMetadata;
import com.lordara.fido.authenticator.tlv.tag.TagTCDisplayPngChar;
import com.lordara.fido.constant.INISafeFidoConstant;
import com.lordara.fido.constant.Protocol;
import com.lordara.fido.constant.StatusCode;
import com.lordara.fido.jni.JniIniSafeFido;
import com.lordara.fido.utils.Base64;
import com.lordara.fido.utils.Biometric;
import com.lordara.fido.utils.Crypto;
import com.lordara.fido.utils.FingerPrint;
import com.lordara.fido.utils.KeyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Objects;

import javax.crypto.Cipher;

public abstract class UafCommandProcessor implements INISafeFidoConstant, Protocol, StatusCode {

    /**
     * Native source of the key-handle IV, the attestation private key and the attestation
     * certificate.
     */
    public final JniIniSafeFido nativeFido;
    /**
     * Assigned only when useWithoutBio is true, so otherwise it keeps its previous value. The
     * retry paths reset it to null before handling the request again.
     */
    public Object cryptoObject;
    /**
     * Only the value 2 enables the keystore cipher path. Its byte also forms the prefix of
     * keyAlias.
     */
    public int version;
    /**
     * Base64url(version byte) followed by Base64url(access-token hash). The suffixes "new" and
     * "check" name the keystore entries derived from it.
     */
    public String keyAlias;
    /**
     * Set during registration and passed to keystoreDelete by deleteNewKey.
     */
    public boolean isNewKey;
    public static final int STATUS_OK = 0;
    public boolean pendingVerify;

    public UafCommandProcessor() {
        // Defaults to version 2, so the keystore and biometric path is active unless a subclass
        // changes it.
        version = 2;
        nativeFido = new JniIniSafeFido();
    }

    /**
     * Sends exactly one response. Status 0 with the fixed authenticator description when the
     * GETINFO command tag is present, otherwise status 18. Any decode exception also gives status
     * 18.
     */
    public final void handleGetInfo(final String request) {
        String response;
        try {
            byte[] bytes = Base64.decodeUrl(request);
            HashMap<Integer, UAF1TLV> inputTlv = UAF1TLVEncoder.decode(new ByteInputStream(bytes));
            if (inputTlv.containsKey(TagsEnum.TAG_UAFV1_GETINFO_CMD.id)) {

                // Fixed descriptor. Its last value, 15879, is the only attestation type that
                // handleRegister accepts.
                UAF1TLV[] supportedVersions = new UAF1TLV[] {
                        new TagApiVersion((byte) 1),
                        new TagAuthenticatorInfo(
                                (byte) 0x01,
                                "002B#0001".getBytes(),
                                new TagAuthenticatorMetadata(
                                        (short) 18,
                                        (byte) 1,
                                        6,
                                        (short) 1,
                                        (short) 1,
                                        (short) 3,
                                        (short) 3
                                ),
                                "image/png".getBytes(),
                                new TagTCDisplayPngChar(
                                        1280,
                                        960,
                                        (byte) 15,
                                        (byte) 2,
                                        (byte) 0,
                                        (byte) 0,
                                        (byte) 0,
                                        DisplayPngData.palette
                                ),
                                "UAFV1TLV".getBytes(),
                                (short) 15879
                        )
                };
                response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_GETINFO_CMD_RESPONSE.id, (short) 0, supportedVersions));
            } else {
                response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_GETINFO_CMD_RESPONSE.id, (short) 18, new UAF1TLV[0]));
            }
        } catch (Exception e) {
            response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_GETINFO_CMD_RESPONSE.id, (short) 18, new UAF1TLV[0]));
        }
        onCommandResponse(response);
    }

    /**
     * Checks the command and attestation type, derives keyAlias, generates an RSA key pair and
     * serializes a RawKeyHandle holding the private key. It then passes everything to
     * requestUserVerification with a RegisterVerificationCallback. A missing required tag makes
     * requireNonNull throw, which the last catch reports as status 17.
     */
    public final void handleRegister(final Context context, final boolean useWithoutBio, final String request) {
        try {
            byte[] bytes = Base64.decodeUrl(request);
            final HashMap<Integer, UAF1TLV> inputTlv = UAF1TLVEncoder.decode(new ByteInputStream(bytes));

            if (!inputTlv.containsKey(TagsEnum.TAG_UAFV1_REGISTER_CMD.id)) {
                final String response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_REGISTER_CMD_RESPONSE.id, (short) 23, new UAF1TLV[0]));
                onCommandResponse(response);
                return;
            }

            final byte[] appId = Objects.requireNonNull(inputTlv.get(TagsEnum.TAG_APPID.id)).value.toRawData();
            final byte[] accessToken = Objects.requireNonNull(inputTlv.get(TagsEnum.TAG_KEYHANDLE_ACCESS_TOKEN.id)).value.toRawData();
            final byte[] username = Objects.requireNonNull(inputTlv.get(TagsEnum.TAG_USERNAME.id)).value.toRawData();
            final byte[] attestationType = Objects.requireNonNull(inputTlv.get(TagsEnum.TAG_ATTESTATION_TYPE.id)).value.toRawData();
            final byte[] finalChallenge = Objects.requireNonNull(inputTlv.get(TagsEnum.TAG_FINAL_CHALLENGE.id)).value.toRawData();
            // The hash covers the access token followed by appId; swapping the arguments gives a
            // different hash and a different alias.
            final byte[] khAccessTokenHash = hashConcat(accessToken, appId);

            final int attestationTypeValue = UnsignedUtil.read_UAFV1_UINT16(new ByteInputStream(attestationType));
            // The decoded 16-bit value is compared as a short against 15879; any other attestation
            // type is answered with status 24.
            if ((short) attestationTypeValue != 15879) {
                final String response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_REGISTER_CMD_RESPONSE.id, (short) 24, new UAF1TLV[0]));
                onCommandResponse(response);
                return;
            }

            // Example: with version 2 the alias starts with the Base64url form of the single byte
            // 0x02, followed by the Base64url form of the hash.
            keyAlias = Base64.encodeUrl(new byte[]{(byte) version}) + Base64.encodeUrl(khAccessTokenHash);

            final byte[] iv = nativeFido.getAuthenticatorRawKeyHandleIV();
            final byte[] attestationPrivateKey = nativeFido.getAttestationPrivateKey();
            final byte[] attestationCertificate = nativeFido.getAttestationCertificate();
            final Object[] generateKey = KeyManager.rsaKeyGenerator();
            // Key generation must return exactly [PublicKey, PrivateKey]. Anything else reports
            // status 26 and calls deleteNewKey.
            if (generateKey == null || generateKey.length != 2) {
                final String response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_REGISTER_CMD_RESPONSE.id, (short) 26, new UAF1TLV[0]));
                onCommandResponse(response);
                deleteNewKey(context);
                return;
            }
            final byte[] uAuthPublicKey = ((PublicKey) generateKey[0]).getEncoded();
            final byte[] uAuthPrivateKey = ((PrivateKey) generateKey[1]).getEncoded();
            final byte[] derPublicKey = KeyManager.getDERPublicKey(uAuthPublicKey);
            final RawKeyHandle[] rawKeyHandle = new RawKeyHandle[1];
            final byte[][] rawKeyHandleBytes = {null};

            if (version == 2) {
                final int sdkInt = Build.VERSION.SDK_INT;
                // When this returns false, checkBiometricAvailable has already sent its own
                // response, so the method just stops.
                if (!checkBiometricAvailable(context)) {
                    return;
                }

                // Recorded before keystoreGetEncryptCipher runs for the "<alias>new" entry, so
                // deleteNewKey later receives whether that entry existed beforehand.
                isNewKey = !KeyManager.keystoreContainsAlias(keyAlias + "new");

                Cipher cipher = KeyManager.keystoreGetEncryptCipher(context, keyAlias + "new", iv, useWithoutBio);
                if (useWithoutBio) {
                    if (sdkInt >= Build.VERSION_CODES.P && !AuthenticatorService.isUseLegacyFingerprintApi()) {
                        cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                    } else {
                        cryptoObject = new FingerprintManager.CryptoObject(cipher);
                    }
                }

                // A new handle binds the access-token hash, the uAuth private key and the
                // username, and starts its sign counter at 0.
                rawKeyHandle[0] = new RawKeyHandle.Builder().setKhAccessToken(khAccessTokenHash).setuAuthPrivateKey(uAuthPrivateKey).setUsername(username).setSignCounter(0).create();

                // Java serialization; DecryptAndSignCallback reads such bytes back with
                // ObjectInputStream and checks that they form a RawKeyHandle.
                ByteArrayOutputStream khOut = new ByteArrayOutputStream();
                ObjectOutputStream objectOut = new ObjectOutputStream(khOut);
                objectOut.writeObject(rawKeyHandle[0]);
                rawKeyHandleBytes[0] = khOut.toByteArray();
            }

            // rawKeyHandle and rawKeyHandleBytes are one-element holders shared with the callback.
            // When version is not 2 both stay null and cryptoObject keeps its last value.
            requestUserVerification(cryptoObject, rawKeyHandleBytes[0], version, new RegisterVerificationCallback(this, uAuthPrivateKey, rawKeyHandle, khAccessTokenHash, username, rawKeyHandleBytes, context, finalChallenge, derPublicKey, attestationPrivateKey, attestationCertificate, request));
        } catch (InvalidAlgorithmParameterException e) {
            deleteNewKey(context);
            cryptoObject = null;
            KeyManager.keystoreDelete(keyAlias + "check");
            KeyManager.setKeyInvalidated(context, false);
            handleRegister(context, false, request);
        } catch (Exception e) {
            deleteNewKey(context);
            final String response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_REGISTER_CMD_RESPONSE.id, (short) 17, new UAF1TLV[0]));
            onCommandResponse(response);
        }
    }

    /**
     * Hashes first followed by second with Crypto.hash. Example: {1,2} and {3} hash the three
     * bytes {1,2,3}. Returns null when both arrays are empty or a write fails. A null argument
     * throws NullPointerException from write, which is not caught here.
     */
    public static byte[] hashConcat(byte[] first, byte[] second) {
        byte[] cmb = null;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(first);
            out.write(second);
            cmb = out.toByteArray();
            if (cmb.length > 0) {
                return Crypto.hash(cmb);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Subclass hook that should show the prompt with object as the crypto object (possibly null)
     * and report to callback; the base version does nothing.
     */
    public void requestUserVerification(Object object, byte[] bytes, int version, ASMProcessListener.UserVerification callback) {
    }

    /**
     * Reads appId, access token, key handle and final challenge, and derives keyAlias the same way
     * as registration. For version 2 it prepares a decrypt cipher, then passes a
     * SignVerificationCallback to requestUserVerification. A missing command tag gives status 18,
     * and a missing value tag gives 17.
     */
    public final void handleSign(final Context context, final boolean useWithoutBio, final String request) {
        try {
            byte[] decode = Base64.decodeUrl(request);
            final HashMap<Integer, UAF1TLV> tlvMap = UAF1TLVEncoder.decode(new ByteInputStream(decode));
            if (!tlvMap.containsKey(TagsEnum.TAG_UAFV1_SIGN_CMD.id)) {
                final String response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_SIGN_CMD_RESPONSE.id, (short) 18, new UAF1TLV[0]));
                onCommandResponse(response);
                return;
            }

            final byte[] appId = Objects.requireNonNull(tlvMap.get(TagsEnum.TAG_APPID.id)).value.toRawData();
            final byte[] khAccessToken = Objects.requireNonNull(tlvMap.get(TagsEnum.TAG_KEYHANDLE_ACCESS_TOKEN.id)).value.toRawData();
            byte[] keyHandle = Objects.requireNonNull(tlvMap.get(TagsEnum.TAG_KEYHANDLE.id)).value.toRawData();
            byte[] finalChallenge = Objects.requireNonNull(tlvMap.get(TagsEnum.TAG_FINAL_CHALLENGE.id)).value.toRawData();
            byte[] khAccessTokenHash = hashConcat(khAccessToken, appId);
            byte[] iv = nativeFido.getAuthenticatorRawKeyHandleIV();
            keyAlias = Base64.encodeUrl(new byte[]{(byte) version}) + Base64.encodeUrl(khAccessTokenHash);
            if (version == 2) {
                final int sdkInt = Build.VERSION.SDK_INT;
                if (!checkBiometricAvailable(context)) {
                    return;
                }

                // Prefers the "<alias>new" entry and falls back to "<alias>check".
                String aliasSuffix = KeyManager.keystoreContainsAlias(keyAlias + "new") ? "new" : "check";
                try {
                    Cipher cipher = KeyManager.keystoreGetDecryptCipher(context, keyAlias + aliasSuffix, iv, useWithoutBio);
                    if (useWithoutBio) {
                        if (sdkInt >= Build.VERSION_CODES.P && !AuthenticatorService.isUseLegacyFingerprintApi()) {
                            cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                        } else {
                            cryptoObject = new FingerprintManager.CryptoObject(cipher);
                        }
                    }
                } catch (InvalidKeyException e) {
                    final String response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_REGISTER_CMD_RESPONSE.id, (short) 37, new UAF1TLV[0]));
                    onCommandResponse(response);
                    return;
                }
            }

            requestUserVerification(cryptoObject, keyHandle, version, new SignVerificationCallback(this, finalChallenge, keyHandle, context, iv, khAccessTokenHash, request));
        } catch (InvalidAlgorithmParameterException e) {
            retrySignWithoutBiometric(context, request);
        } catch (Exception e) {
            final String response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_SIGN_CMD_RESPONSE.id, (short) 17, new UAF1TLV[0]));
            onCommandResponse(response);
        }
    }

    /**
     * Clears cryptoObject and the invalidated flag, then re-runs handleSign with useWithoutBio
     * false so no cipher is wrapped.
     */
    public final void retrySignWithoutBiometric(final Context context, final String request) {
        cryptoObject = null;
        KeyManager.setKeyInvalidated(context, false);
        handleSign(context, false, request);
    }

    /**
     * Called from processAuthentication and from DecryptAndSignCallback on error code 38. It
     * re-runs the authentication with useWithoutBio false after clearing cryptoObject and the
     * invalidated flag.
     */
    public final void retryAuthentication(final Context context, final byte[] keyHandle, final byte[] accessToken, final byte[] username, final byte[] finalChallenge, final String assertionScheme) {
        cryptoObject = null;
        KeyManager.setKeyInvalidated(context, false);
        processAuthentication(context, keyHandle, accessToken, username, finalChallenge, assertionScheme, false);
    }

    /**
     * Hashes the access token with username rather than an appId, so khAccessTokenHash and
     * keyAlias come from that pair. DecryptAndSignCallback later compares the same hash with the
     * token stored in the decrypted handle.
     */
    public final void processAuthentication(final Context context, final byte[] keyHandle, final byte[] accessToken, final byte[] username, final byte[] finalChallenge, final String assertionScheme, final boolean useWithoutBio) {
        byte[] khAccessTokenHash = hashConcat(accessToken, username);
        byte[] iv = nativeFido.getAuthenticatorRawKeyHandleIV();
        keyAlias = Base64.encodeUrl(new byte[]{(byte) version}) + Base64.encodeUrl(khAccessTokenHash);
        if (version == 2) {
            int sdkInt = Build.VERSION.SDK_INT;
            String aliasSuffix;
            if (!checkBiometricAvailable(context)) {
                return;
            }
            try {
                // Same alias choice as handleSign: the "new" entry if present, otherwise "check".
                aliasSuffix = KeyManager.keystoreContainsAlias(keyAlias + "new") ? "new" : "check";
                Cipher cipher = KeyManager.keystoreGetDecryptCipher(context, keyAlias + aliasSuffix, iv, useWithoutBio);
                if (useWithoutBio) {
                    if (sdkInt >= Build.VERSION_CODES.P && !AuthenticatorService.isUseLegacyFingerprintApi()) {
                        cryptoObject = new BiometricPrompt.CryptoObject(cipher);
                    } else {
                        cryptoObject = new FingerprintManager.CryptoObject(cipher);
                    }
                }
            } catch (InvalidAlgorithmParameterException e) {
                retryAuthentication(context, keyHandle, accessToken, username, finalChallenge, assertionScheme);
                return;
            } catch (InvalidKeyException e) {
                String str = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_REGISTER_CMD_RESPONSE.id, (short) 37, new UAF1TLV[0]));
                onCommandResponse(str);
                return;
            } catch (Exception e) {
                String str = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_SIGN_CMD_RESPONSE.id, (short) 17, new UAF1TLV[0]));
                onCommandResponse(str);
                return;
            }
        }

        // Also reached when version is not 2, in which case cryptoObject is whatever an earlier
        // call left.
        requestUserVerification(cryptoObject, keyHandle, version, new DecryptAndSignCallback(this, keyHandle, context, iv, khAccessTokenHash, finalChallenge, assertionScheme, accessToken, username));
    }

    public void onCommandResponse(String response) {
    }

    /**
     * Targets only the "<alias>new" entry of the current keyAlias, so it must run after keyAlias
     * is set for the same request.
     */
    public final void deleteNewKey(final Context context) {
        KeyManager.keystoreDelete(context, isNewKey, keyAlias + "new");
    }

    /**
     * Subclass hook receiving status 0 with the DER-wrapped signature, or an error status with
     * null.
     */
    public void onPKCS1SignResponse(short status, byte[] signed) {
    }


    /**
     * On API 28 and later it queries Biometric, and on earlier versions FingerPrint. Missing or
     * unavailable hardware gives status 32 and no enrolled biometric gives 20; each is sent
     * through onCommandResponse before returning false. Hardware is checked before enrollment, so
     * a device without hardware always gets 32.
     */
    public final boolean checkBiometricAvailable(final Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final Biometric biometric = new Biometric(context);
            if (biometric.hwUnavailable() || biometric.noHardware()) {
                final String response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_REGISTER_CMD_RESPONSE.id, (short) 32, new UAF1TLV[0]));
                onCommandResponse(response);
                return false;
            } else if (biometric.noneEnrolled()) {
                final String response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_REGISTER_CMD_RESPONSE.id, (short) 20, new UAF1TLV[0]));
                onCommandResponse(response);
                return false;
            }
        } else {
            final FingerPrint fingerPrint = new FingerPrint(context);
            if (!fingerPrint.isHardwareDetected()) {
                final String response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_REGISTER_CMD_RESPONSE.id, (short) 32, new UAF1TLV[0]));
                onCommandResponse(response);
                return false;
            } else if (!fingerPrint.hasEnrolledFingerprints()) {
                final String response = UafResponse.encode(new UafResponse((short) TagsEnum.TAG_UAFV1_REGISTER_CMD_RESPONSE.id, (short) 20, new UAF1TLV[0]));
                onCommandResponse(response);
                return false;
            }
        }

        return true;
    }

}
