/*
 * Stretches a password into dkLen bytes: the password and salt are hashed, the hash is repeated to
 * iterationCount rounds, and the last hash supplies the first keyLength bytes while a hash of its
 * remaining bytes supplies the rest. It relies on PBKDF1 for password, salt, iterationCount, dkLen
 * and the digest, and clears the password after use.
 */
package com.lordara.vendor.lordara;

import com.lordara.cryptox.spec.PBEParameterSpec;
import com.lordara.provider.pkcs.pkcs5.PBEKey;
import com.lordara.provider.pkcs.pkcs5.PBKDF1;

import java.security.InvalidParameterException;
import java.security.MessageDigest;

public class PBKDF extends PBKDF1 {

    protected int keyLength;

    public PBKDF ( PBEKey passwordKey, PBEParameterSpec params,
            MessageDigest messageDigest, int keyLength ) throws InvalidParameterException {
        super ( passwordKey, params, messageDigest );
        this.keyLength = keyLength;
    }

    public PBKDF ( PBEKey passwordKey, PBEParameterSpec params,
            MessageDigest messageDigest, int dkLen, int keyLength ) throws InvalidParameterException {
        super ( passwordKey, params, messageDigest, dkLen );
        this.keyLength = keyLength;
    }

    public byte[] process() {

        messageDigest.update ( password );
        messageDigest.update ( salt );

        // The digest is fed password before salt, and digest() leaves it reset for the loop.
        byte[] Ti = messageDigest.digest();   
  
        for ( int i = 1; i < iterationCount; i++ ) {
            Ti = messageDigest.digest ( Ti );
        }
     
        byte[] dk = new byte[dkLen];
        // Worked case with SHA1, keyLength 16, dkLen 32: dk[0..16) comes from Ti, and the hash of
        // Ti[16..20) supplies dk[16..32).
        System.arraycopy ( Ti, 0, dk, 0, keyLength );

        // keyLength above the digest length makes this size negative; dkLen - keyLength above the
        // digest length makes the copy below throw.
        byte[] temp = new byte[messageDigest.getDigestLength() - keyLength];
        System.arraycopy ( Ti, keyLength, temp, 0, temp.length );
        temp = messageDigest.digest ( temp );
        System.arraycopy ( temp, 0, dk, keyLength, dkLen - keyLength );
        
        for ( int i = 0; i < Ti.length; i++ )
        	Ti[i] = 0;
        
        // After this, process on the same object would derive from a zeroed password.
        for ( int i = 0; i < password.length; i++ )
        	password[i] = 0;
        
        return dk;
    }

    /**
     * set message digest
     * @param messageDigest messageDigest
     * @exception InvalidParameterException if dkLen exceeds twice the digest length
     */
    protected void setMD ( MessageDigest messageDigest ) throws InvalidParameterException {
        this.messageDigest = messageDigest;

        if ( dkLen == 0 ) {
            // A dkLen of 0 defaults to one digest output; values up to twice that are accepted.
            dkLen = messageDigest.getDigestLength();
        } else if ( dkLen > messageDigest.getDigestLength() * 2 ) {
            throw new InvalidParameterException ( "Derived Key length must be shorter "
                    + "than message digest algorithm output plus cipher keyLength" );
        }

    }

}
