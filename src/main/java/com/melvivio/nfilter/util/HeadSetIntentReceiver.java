/*
 * Keeps a process-wide flag in step with incoming broadcasts. onReceive compares the intent's
 * action with a decoded string and, on a match, reads an int extra whose key is also decoded. A
 * value of 0 clears the static flag and 1 sets it; any other value leaves the flag unchanged.
 * Other code reads the flag through isHeadsetPlug without needing a receiver instance.
 */
package com.melvivio.nfilter.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HeadSetIntentReceiver  extends BroadcastReceiver {
    /**
     * Static, so every receiver instance and every isHeadsetPlug caller share one value; it stays
     * false until a matching broadcast carries 1.
     */
    private static boolean headsetPlug;
    static {
        headsetPlug = false;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(decodeString(STRING_TABLE[12], STRING_TABLE[12], STRING_TABLE[12]).intern()))
        {
            // -1 is returned when the extra is absent; it falls to default, so the flag keeps its
            // last value.
            switch (intent.getIntExtra(decodeString(STRING_TABLE[13], STRING_TABLE[13], STRING_TABLE[13]).intern(), -1)){
                case(0):
                    headsetPlug = false;
                    break;
                case(1):
                    headsetPlug = true;
                    break;
                default:
                    break;
            }
        }
    }
    public static boolean isHeadsetPlug(){
        return headsetPlug;
    }
    private static final byte []STRING_TABLE = {31, 26, -76, 101, -6, 14, -24, 10, -18, 5, -19, -2, 1, 0, 49, -64, -10, -11, 10, -14, -11, 65, -56, -7, -22, 6, -11, -4, 59, -31, -2, -1, -8, -20, 9, -20, -16, 10, -1, -14, 9};

    // Rebuilds an encoded string from STRING_TABLE.
    private static String decodeString(int lengthKey, int offsetKey, int startKey) {
        // The output is lengthKey * 29 + 5 characters long. The first character is 115 - startKey
        // * 18, and each later one is the previous value minus STRING_TABLE[i] minus 5, with i
        // starting at offsetKey * 4 + 4.
        int bufferSize = lengthKey * 29 + 5;
        byte []buffer = new byte[bufferSize];
        int i = offsetKey * 4 + 4;
        int c = 115 - startKey * 18;
        for (int u = 0 ; ; i++) {
            buffer[u++] = (byte)c;
            // new String(buffer, 0) turns each byte into a char with a zero high byte, so no
            // charset lookup is involved.
            if (u == bufferSize) return new String(buffer, 0);
            c = c + -STRING_TABLE[i] - 5;
        }
    }
}
