/*
 * Android card-emulation service that logs each command APDU from a reader in hex, hands it to the
 * shared HceApplet instance and returns that applet's response bytes unchanged.
 */
package com.ixdedor.mobilecard.hce;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import unnamed.HceApplet;
import unnamed.HceLog;

/* Host APDU Service for Card Emulation( HCE - setting )
 */
public class BCHostApduService extends HostApduService {

    static final String TAG = BCHostApduService.class.getName();
    
    public BCHostApduService() {
        super();
    }
    
    @Override
    public void onCreate() {
    	super.onCreate();
    	HceLog.info(TAG, "BCHostApduService create!!");
    }
    
    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        HceLog.info(TAG, " === commandApdu = " + HceLog.toHex(commandApdu) );
        byte[] resultApdu = HceApplet.getInstance().processCommandApdu(commandApdu, extras);

        return resultApdu;
    }

    @Override
    public void onDeactivated(int reason) {
        HceLog.info(TAG, "onDeactivated");
        // Forwards the deactivation reason so the applet can react to link loss or deselection.
        HceApplet.getInstance().onDeactivated(reason);
    }
}
