/*
 * Wraps one of several secure-element backends behind a single APDU interface that takes and
 * returns hex text. The constructor picks the backend from the runtime class of the library object
 * and stores it in a static field, so every instance shares the most recently chosen backend and
 * the static logical channel number. select must run first: it assigns a channel, selects the
 * applet and records the channel. transmit then converts hex text to bytes, passes them through
 * sendCommand to the backend and converts the reply back to text. deselect closes the channel and
 * sets it to -1, which makes transmit and sendCommand refuse work until the next select.
 */
package com.zalbenix.chipmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.mideren.zalbenix.support.CLog;

public class SecureElementInterface {
    private final String TAG = "SecureElementInterface";

    /**
     * Static, so a later constructor call replaces the backend for every instance; while it is
     * null, select, transmit and sendCommand return ERROR_BINDING.
     */
    private static SEInterface seInterface = null;
    /**
     * Holds whatever assignChannel returned, including a negative error, and -1 after deselect; it
     * is 0 before any select. Its value is ORed into the CLA byte of GET RESPONSE commands.
     */
    private static long logicalChannel;
    private Context mContext;

    /**
     * Leaves mContext null and the static backend unchanged, so such an instance uses whatever
     * backend an earlier constructor chose.
     */
    public SecureElementInterface() {
    }

    /**
     * Chooses the backend by the library's simple class name. An unmatched name leaves seInterface
     * as it was; an NFCSE constructor that throws clears it.
     */
    public SecureElementInterface(Context context, Object library, String nfcName) {
        mContext = context;
        if(library.getClass().getSimpleName().compareTo("UsimLib") == 0) {
            seInterface = new KTLibrary(this, library);
            CLog.i(TAG,"[SEInterface = KTLibrary]");
        } else if(library.getClass().getSimpleName().compareTo("SEIO") == 0) {// SKT
            seInterface = new SKTLibrary(this, library);
            CLog.i(TAG,"[SEInterface = SKTLibrary]");
        } else if(library.getClass().getSimpleName().compareTo("TsmClient") == 0) {// LGU+
            seInterface = new LGULibrary(this, library);
            CLog.i(TAG,"[SEInterface = LGULibrary]");
        } else if (library.getClass().getSimpleName().compareTo("NFCSE")==0){
            try {
                seInterface = new NFCSE(context, this, nfcName.getBytes());
                CLog.i(TAG, "[SEInterface = NFCSE]");
            } catch (Exception e) {
                e.printStackTrace();
                seInterface = null;
            }
        }
    }

    public static long getLogicalChannel() {
        return logicalChannel;
    }

    /**
     * Turns pairs of uppercase hex characters into bytes, e.g. "6A" gives 0x6A: digits map to 0-9
     * and any other character is counted from 'A', so 'F' (70) gives 15. The loop runs buf2.length
     * times and reads 2*buf2.length characters of buf1; nLen only has to be nonzero.
     */
    public void asciiToHex(byte[] buf1, int nLen, byte[] buf2) {
        if(buf1 != null && nLen != 0) {
            for(int i=0; i<buf2.length; i++) {
                int temp = buf1[2*i];
                if (48 <= temp && temp <= 57)
                    temp -= 48;
                else
                    temp = temp - 65 + 10;

                buf2[i] = (byte)(temp << 4);

                temp = buf1[2*i+1];
                if (48 <= temp && temp <= 57)
                    temp -= 48;
                else
                    temp = temp - 65 + 10;

                buf2[i] = (byte)(buf2[i] | temp);
            }
        }
    }

    /**
     * Writes each of the nLen bytes as two uppercase hex characters, e.g. 0x9F becomes "9F", so
     * buf2 needs at least 2*nLen bytes. A zero or negative nLen writes nothing.
     */
    public void hexToAscii(byte[] buf1, int nLen, byte[] buf2) {
        if(buf1 != null && nLen != 0) {
            for(int i=0; i<nLen; i++) {
                int temp = (buf1[i]&0xf0) >> 4;
                if (0 <= temp && temp <= 9)
                    temp += 48;
                else
                    temp = temp - 10 + 65;

                buf2[2*i] = (byte)temp;

                temp = buf1[i]&0x0f;
                if (0 <= temp && temp <= 9)
                    temp += 48;
                else
                    temp = temp - 10 + 65;

                buf2[2*i+1] = (byte)temp;
            }
        }
    }

    /**
     * Takes the last two bytes of a response longer than two bytes, e.g. nLen 5 gives bytes 3 and
     * 4; for nLen 1 or 2 it reads bytes 0 and 1. Null buffers or a zero length leave buf2
     * untouched.
     */
    public void copyStatusWord(byte[] buf1, int nLen, byte[] buf2) {
        if(buf1 != null && buf2 != null && nLen != 0) {
            int x = 0;

            if (nLen > 2)
                x = nLen - 2;

            buf2[0] = buf1[x];
            buf2[1] = buf1[x + 1];
        }
    }

    /**
     * aid is hex text and res receives the response as hex text; the return is the backend's
     * response length in bytes or a negative error code.
     */
    public long select(String aid, String dat, byte[] res)
    {
        long lRet = ERROR_BINDING; //SEInterface is null
        if(seInterface == null) {
            return lRet;
        }

        byte[] sw = new byte[2];
        int[] nLen = new int[1];
        byte[] cmd;
        byte[] rsp = new byte[256];

        lRet = seInterface.assignChannel();
        // Stored before the check, so a failed assignment leaves a negative channel that blocks
        // later sendCommand calls.
        logicalChannel = lRet;
        if (lRet >= 0) {
            byte[] hex = null;

            // An odd-length aid drops its last character.
            hex = new byte[aid.length()/2];

            asciiToHex(aid.getBytes(), aid.length()/2, hex);
            lRet = seInterface.selectApplet(hex, dat, rsp);
            if (lRet >= 0) {
                nLen[0] = (int)lRet;
                copyStatusWord(rsp, nLen[0], sw);
                // response length of the follow-up commands; nLen keeps the length converted into res
                int[] nCmdLen = new int[1];
                // On 0x68 0x81 it sends MANAGE CHANNEL close (INS 0x70, P1 0x80) for channel 3 on
                // the basic channel, then selects again and returns that result without checking
                // its status word.
                if (sw[0] == 104 && sw[1] == -127) { // 6881: close channel 3 and select again
                    cmd = new byte[4];
                    cmd[1] = 112; //0x70
                    cmd[2] = -128; //0x80
                    cmd[3] = 3; //0x03
                    sw[0] = sw[1] = 0;
                    nCmdLen[0] = 0;

                    sendCommand(cmd, rsp, nCmdLen, sw);
                    lRet = seInterface.selectApplet(hex, dat, rsp);
                    hexToAscii(rsp, (int)lRet, res);
                    return lRet;
                } else if (sw[0] == 105 && sw[1] == -123) { // 6985
                    CLog.d("SEDEBUG","sw 6985!! logicalChannel = " + logicalChannel);
                    // On 0x69 0x85 it closes the other channels among 1 to 3: channel 1 closes 2,
                    // channel 2 closes 1, channel 3 closes 1 and 2; any other channel closes
                    // nothing before the select is repeated.
                    cmd = new byte[4];
                    cmd[1] = 112; //0x70
                    cmd[2] = -128; //0x80
                    cmd[3] = 1; //0x01
                    sw[0] = sw[1] = 0;
                    nCmdLen[0] = 0;

                    if (logicalChannel == 1) {
                        cmd[3] = 2;
                        sendCommand(cmd, rsp, nCmdLen, sw);
                    } else if (logicalChannel == 2) {
                        cmd[3] = 1;
                        sendCommand(cmd, rsp, nCmdLen, sw);
                    } else if (logicalChannel == 3) {
                        cmd[3] = 1;
                        sendCommand(cmd, rsp, nCmdLen, sw);
                        cmd[3] = 2;
                        sendCommand(cmd, rsp, nCmdLen, sw);
                    }

                    lRet = seInterface.selectApplet(hex, dat, rsp);
                    hexToAscii(rsp, (int)lRet, res);
                    return lRet;

                } else if (sw[0] == 97 && sw[1] > 0) { // check 61 xx
                    // GET RESPONSE with Le taken from the status word, sent on the assigned channel.
                    cmd = new byte[5];
                    cmd[1] = -64; //0xC0
                    // Le is copied from the status word; because bytes are signed, a 61 status
                    // with 0x80 to 0xFF fails the sw[1] > 0 test and falls to the not-9000 branch
                    // instead.
                    cmd[4] = sw[1];
                    cmd[0] = (byte)(cmd[0]|logicalChannel); //CLA
                    sw[0] = sw[1] = 0;
                    nCmdLen[0] = 0;

                    // On success the GET RESPONSE length replaces the SELECT length; on failure
                    // lRet and nLen keep the SELECT length.
                    if (sendCommand(cmd, rsp, nCmdLen, sw) >= 0) {
                        copyStatusWord(rsp, nCmdLen[0], sw);
                        lRet = nCmdLen[0];
                        nLen[0] = nCmdLen[0];
                    }

                } else if (sw[0] != -112 || sw[1] != 0) { // not 9000
                    // Closes the channel but still falls through to convert the response and
                    // return its length, so the status word stays in the last four characters of
                    // res.
                    deselect();
                }

                hexToAscii(rsp, nLen[0], res);
            } else {
                // selectApplet failed, so the channel is closed and its negative code is returned.
                deselect();
            }
        }

        return lRet;
    }

    public void closeSE() {

    }

    /**
     * command is hex text; on success the return is the number of hex characters written to
     * response, twice the byte count, e.g. 4 response bytes give 8.
     */
    public long transmit(byte[] command, byte[] response)
    {
        long lRet = ERROR_BINDING; //SEInterface is null
        if(seInterface == null) {
            CLog.d(TAG, "error : seInterface == null");
            return lRet;
        }

        lRet = ERROR_PARAM; //input parameter error
        if(command == null || response == null) {
            CLog.d(TAG, "error : command or response == null");
            return lRet;
        }

        lRet = ERROR_CHANNEL; // Not assign channel
        if(logicalChannel < 0) {
            CLog.d(TAG, "error : logicalChannel < 0");
            return lRet;
        }

        byte[] sw = new byte[2];
        int[] nLen = new int[1];
        byte[] hex = null;
        byte[] rsp = new byte[256];

        // rsp holds 256 bytes, so response may receive up to 512 characters.
        hex = new byte[command.length/2];

        asciiToHex(command, command.length/2, hex);
        lRet = sendCommand(hex, rsp, nLen, sw);

        if(lRet == 0) {
            lRet = (long)nLen[0]<<1;
            hexToAscii(rsp, (int)nLen[0], response);
            CLog.i(TAG, "transmit. result : "+lRet);
        } else {
            CLog.d(TAG, "error : sendCommand result Fail");
        }

        return lRet;
    }

    /**
     * Sends raw bytes and reports the reply length and status word through nRspLen and nSW;
     * returns 0 on success or the negative error. A 61xx reply triggers one GET RESPONSE whose
     * reply overwrites response, nRspLen and nSW.
     */
    public long sendCommand(byte[] command, byte[] response, int[] nRspLen, byte[] nSW) {
        long lRet = ERROR_BINDING; //SEInterface is null
        if(seInterface == null) {
            CLog.d(TAG, "error : seInterface == null");
            return lRet;
        }

        lRet = ERROR_CHANNEL; // Not assign channel
        if(logicalChannel < 0) {
            CLog.d(TAG, "error : logicalChannel < 0");
            return lRet;
        }

        nRspLen[0] = 0;
        nSW[0] = 0;
        nSW[1] = 0;
        lRet = seInterface.transmit(command, response);
        // A zero-length reply is logged as a failure yet still ends with a return of 0 and nRspLen
        // 0.
        if(lRet > 0) {
            int nLen = (int)lRet;
            byte[] bytTemp = new byte[nLen];
            System.arraycopy(response, 0, bytTemp, 0, nLen);
            nRspLen[0] = nLen;
            copyStatusWord(response, nRspLen[0], nSW);

            if(nSW[0] == 97 && nSW[1] > 0) // check 61 xx
            {
                byte[] cmd = new byte[5];
                cmd[1] = -64; //0xC0
                cmd[4] = nSW[1];
                cmd[0] = (byte)(cmd[0]|logicalChannel); //CLA

                nRspLen[0] = 0;
                nSW[0] = 0;
                nSW[1] = 0;

                lRet = seInterface.transmit(cmd, response);
                if(lRet >= 0) {
                    nLen = (int)lRet;
                    byte[] bytTemp2 = new byte[nLen];
                    System.arraycopy(response, 0, bytTemp2, 0, nLen);
                    nRspLen[0] = nLen;

                    copyStatusWord(response, nRspLen[0], nSW);
                }
            }
        } else {
            CLog.d(TAG, "error : seInterface.transmit() Fail result :" + lRet);
        }

        // Any nonnegative backend length collapses to 0, so callers read the length from nRspLen.
        if(lRet >=0) {
            lRet = 0;
        }

        return lRet;
    }

    /**
     * Within this class it is reached only after select's null check; -1 makes transmit and
     * sendCommand return ERROR_CHANNEL until the next select.
     */
    public void deselect()
    {
        seInterface.closeChannel();
        logicalChannel=-1;
    }

    /**
     * The error codes are instance fields; this class itself returns ERROR_BINDING, ERROR_PARAM
     * and ERROR_CHANNEL, while negative backend codes pass through unchanged.
     */
    long ERROR_SUCCESS		= 0;
    long ERROR_UNSUPPORTED	= -1;
    long ERROR_PARAM			= -2;
    long ERROR_HANDLE			= -3;
    long ERROR_CHANNEL		= -4;
    long ERROR_MEMORY			= -5;
    long ERROR_NO_USIM		= -6;
    long ERROR_TIMEOUT		= -8;
    long ERROR_BINDING        = -100;
    long ERROR_REMOTE         = -101;
    long ERROR_LOGICAL_CHANNEL = -102;
    long ERROR_IO				= -103;

    public boolean isClosed() {
        return false;
    }

    /**
     * This and the other NFC forwarding methods act only when the backend's class is exactly
     * NFCSE; any other backend or a null backend makes them do nothing.
     */
    public void enableForegroundDispatch(Activity activity) {
    	if(seInterface != null){
    		if(seInterface.getClass() == NFCSE.class) {
    			((NFCSE)seInterface).enableForegroundDispatch(activity);
    		}
    	}
    }

    public void disableForegroundDispatch(Activity activity) {
    	if(seInterface != null){
    		if(seInterface.getClass() == NFCSE.class) {
    			((NFCSE)seInterface).disableForegroundDispatch(activity);
    		}
    	}
    }
    
    public void onNewIntent(Intent intent) {
        CLog.d(TAG, "onNewIntent seInterface : "+ seInterface);
        if(seInterface != null) {
    		if(seInterface.getClass() == NFCSE.class) {
    			((NFCSE)seInterface).onNewIntent(intent);
    		}
    	}
    }

    public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback callback) {
        if(seInterface != null) {
            if(seInterface.getClass() == NFCSE.class) {
                CLog.d("SEDEBUG", "enableReaderMode call 1");
                ((NFCSE)seInterface).enableReaderMode(activity, callback);
            }
        }
    }

    public void disableReaderMode(Activity activity) {
        if(seInterface != null) {
            if(seInterface.getClass() == NFCSE.class) {
                ((NFCSE)seInterface).disableReaderMode(activity);
            }
        }
    }

    public void onTagDiscovered(Tag tag) {
        CLog.d(TAG, "onTagDiscovered : " + seInterface);
        if(seInterface != null) {
            if(seInterface.getClass() == NFCSE.class) {
                ((NFCSE)seInterface).onTagDiscovered(tag);
            }
        }
    }


}
