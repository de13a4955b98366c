/*
 * Runs both sides of keypad encryption under Robolectric. An NSafer with its own key pair acts as
 * the server, and NFilterIP encrypts keypad input for that server's public key. The server then
 * derives the shared key from NFilterIP's public key to decrypt it. A second test shows that a
 * malformed peer key leaves no derived key.
 */
package com.melvivio.nfilter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.melvivio.NSafer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NFilterIPTest {

    @Test
    public void keypadInputEncryptedForTheServerKeyDecryptsWithTheServerPrivateKey() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NSafer server = new NSafer();
        byte[][] serverKeys = server.GenerateKeypair();
        String serverPublicKey = server.Base64Encode(serverKeys[0]);
        // GenerateKeypair returns {public, private}, and the Base64 public key is 72 characters
        // long, the length NFilterSerialNumTest uses to cut it out of encData.
        assertEquals(72, serverPublicKey.length());

        NFilterIP keypadSide = new NFilterIP(activity);
        keypadSide.setServerPublicKey(serverPublicKey);
        // Rensponder is called after the server key is set and before encrypt, the order this
        // round trip is run in.
        keypadSide.Rensponder();
        String encrypted = keypadSide.encrypt("482913".getBytes());

        // The shared key comes from the keypad's public key and the server's private key, so
        // decryption works only if both sides derived the same key.
        server.DeriveKey(server.Base64Decode(keypadSide.GetPublicKey()), serverKeys[1]);
        assertArrayEquals("482913".getBytes(), server.decrypt(server.Base64Decode(encrypted)));
    }

    @Test
    public void keyExchangeWithAMalformedServerKeyDerivesNoKey() {
        NSafer client = new NSafer();
        byte[][] keys = client.GenerateKeypair();
        // Ten bytes are not a valid public key, so DeriveKey must not throw and getSecureKey must
        // stay null.
        client.DeriveKey(new byte[10], keys[1]);
        assertNull(client.getSecureKey());
    }
}
