/*
 * Computes a MAC keyed from a password. _engineInit derives a key with PBKDF2 and from then on
 * hands all work to a Mac obtained from the Lordara provider. The parameter spec supplies the PBE
 * spec, derived-key length, target algorithm name and optional MAC parameters. Update, doFinal,
 * reset and length queries all go to that inner Mac, so init must come first.
 */
package com.lordara.provider.crypto.mac;

import com.lordara.cryptox.Mac;
import com.lordara.cryptox.MacSpi;
import com.lordara.cryptox.SecretKey;
import com.lordara.cryptox.SecretKeyFactory;
import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.PBMAC1ParameterSpec;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF2;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;

public class PBMAC1 extends MacSpi {
    /**
     * Null until _engineInit succeeds; each init replaces it with a new instance, dropping any
     * earlier state.
     */
    Mac delegationMac;

    @Override
    protected int _engineGetMacLength() {
        return delegationMac.getMacLength();
    }

    @Override
    protected void _engineInit(Key key, AlgorithmParameterSpec params)
            throws InvalidKeyException, InvalidAlgorithmParameterException {

        // The key type is checked before the parameters, so a wrong key is reported even when the
        // spec is also wrong.
        if (!(key instanceof PBEKey)) {
            throw new InvalidKeyException("PBEKey is needed");
        } else if (!(params instanceof PBMAC1ParameterSpec)) {
            throw new InvalidAlgorithmParameterException("PBMAC1ParameterSpec is needed");
        }

        PBMAC1ParameterSpec pbmac1spec = (PBMAC1ParameterSpec) params;
        PBEParameterSpec pbeSpec = pbmac1spec.getPBEParameterSpec();
        AlgorithmParameterSpec macSpec = pbmac1spec.getMacParameterSpec();
        int dklen = pbmac1spec.getDkLen();
        String alg = pbmac1spec.getAlgorithm();
        try {
            PBKDF2 pbkdf2 = new PBKDF2((PBEKey) key, pbeSpec, dklen);
            // Yields dklen bytes derived from the password key and the PBE spec taken from the
            // parameters.
            byte[] derivedKey = pbkdf2.process();

            SecretKeySpec ksxkey = new SecretKeySpec(derivedKey, alg);
            SecretKeyFactory ksxkeyFactory = SecretKeyFactory.getInstance(alg,
                    LordaraProvider.NAME);
            // Passes the raw bytes through the provider's key factory for alg so the inner Mac
            // gets the provider's own key type; alg must name both a key factory and a Mac there.
            SecretKey ksxkey2 = ksxkeyFactory.generateSecret(ksxkey);

            delegationMac = Mac.getInstance(alg, LordaraProvider.NAME);
            if (macSpec == null) {
                delegationMac.init(ksxkey2);
            } else {
                delegationMac.init(ksxkey2, macSpec);
            }

        } catch (NoSuchAlgorithmException e) {
            // Lookup and key-spec failures all become InvalidAlgorithmParameterException, carrying
            // only the e.toString() text and not the cause.
            throw new InvalidAlgorithmParameterException(e.toString());
        } catch (NoSuchProviderException e) {
            throw new InvalidAlgorithmParameterException(e.toString());
        } catch (InvalidKeySpecException e) {
            throw new InvalidAlgorithmParameterException(e.toString());
        }

    }

    @Override
    protected void _engineUpdate(byte d) {
        delegationMac.update(d);
    }

    @Override
    protected void _engineUpdate(byte[] buf, int offset, int input_len) {
        delegationMac.update(buf, offset, input_len);
    }

    @Override
    protected byte[] _engineDoFinal() {
        return delegationMac.doFinal();

    }

    @Override
    protected void _engineReset() {
        delegationMac.reset();
    }
}
