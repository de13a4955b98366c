package com.lordara.vendor.kica;

import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.provider.crypto.cipher.SeedKey;
import com.lordara.provider.crypto.cipher.Seedcbc;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF1;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.NoSuchPaddingException;

public class PBEWithSHA1AndSeedcbc extends Seedcbc {

    public PBEWithSHA1AndSeedcbc () throws NoSuchAlgorithmException, NoSuchPaddingException, NoSuchProviderException {
    }

    /**
     * Not supported; a PBEParameterSpec is required.
     * @param opmode Cipher Operation Mode
     * @param key Key
     * @param params AlgorithmParameters
     * @param random SecureRandom
     * @exception InvalidKeyException
     * @exception InvalidAlgorithmParameterException always
     */
    public void engineInit ( int opmode, Key key, AlgorithmParameters params, SecureRandom random ) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        throw new InvalidAlgorithmParameterException ( "PBEParameterSpec is needed" );
    }

    /**
     * Not supported; a PBEParameterSpec is required.
     * @param opmode Cipher Operation Mode
     * @param key Key
     * @param random SecureRandom
     * @exception InvalidKeyException always
     */
    public void engineInit ( int opmode, Key key, SecureRandom random ) throws InvalidKeyException {
        throw new InvalidKeyException ( "PBEParameterSpec is needed" );
    }

    /**
     * @param opmode Cipher Operation Mode
     * @param key PBEKey
     * @param param PBEParameterSpec
     * @param random SecureRandom
     * @exception InvalidKeyException
     * @exception InvalidAlgorithmParameterException
     */
    public void engineInit ( int opmode, Key key, AlgorithmParameterSpec param, SecureRandom random ) throws InvalidKeyException,
            InvalidAlgorithmParameterException {
        byte byteKey[] = new byte[16]; // Seed key
        byte V[] = "0123456789012345".getBytes(); // Initial Vector
        com.lordara.cryptox.spec.PBEParameterSpec params = null;

        params = (PBEParameterSpec) param;

        try {
            PBKDF1 pbkdf1 = new PBKDF1 ( (PBEKey) (key), (PBEParameterSpec) (params), MessageDigest.getInstance ( "SHA1" ),
                    byteKey.length );
            byte[] pbkdfResult = pbkdf1.process();
            System.arraycopy ( pbkdfResult, 0, byteKey, 0, byteKey.length );
            for ( int i = 0; i < pbkdfResult.length; i++ ) {
                pbkdfResult[i] = 0;
            }
        } catch ( NoSuchAlgorithmException e ) {
            throw new InvalidAlgorithmParameterException ( "No SHA1" );
        }

        try {
            engineSetPadding ( "PKCS5Padding" );
        } catch ( NoSuchPaddingException e ) {
            throw new InvalidAlgorithmParameterException ( "PKCS5Padding needed" );
        }
        super.engineInit ( opmode, new SeedKey ( byteKey ), new IvParameterSpec ( V ), random );

    } // void engineInit (PBEParameterSpec)

}
