/*
 * Turns a raw Bluetooth advertisement record into a beacon value holding a UUID, major, minor,
 * transmit power and the caller's signal strength. fromScanData looks for a two-byte marker at a
 * few starting offsets, copies the 16 bytes after it, and formats them through bytesToHex as
 * 8-4-4-4-12 hex groups joined by a decoded separator. bytesToHex depends on the hex table that
 * the static block fills when the class loads.
 */
package com.minolio.serviceapp.android.egiftcertificate.commute;

import android.bluetooth.BluetoothDevice;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import integrity.PrimarySeed;
import integrity.SecondarySeed;

public class CLBeacon {
    /**
     * Indexed by nibble values 0 to 15 in bytesToHex, so it must hold at least 16 characters.
     */
    static final char[] hexArray;
    /// UUID
    public String proximityUUID;
    /// Major
    public int major;
    /// Minor
    public int minor;
    /// Signal Strength (dBm)
    public int rssi;
    /// Transmit Power (dBm @ 1m)
    public int txPower;

    // decodes the hex digit table
    static {
        // Each decoded character is its code shifted back by an amount mixing the key table entry,
        // the position times step, and seed.
        short seed = (short) (PrimarySeed.value() ^ 0x5e6d);
        short step = (short) (PrimarySeed.value() ^ 0x53a5);
        int[] codes = new int["".length()];
        CharCursor cursor = new CharCursor("");
        int count = 0;
        while (cursor.hasNext()) {
            int code = cursor.next();
            CharCodec codec = CharCodec.forCodePoint(code);
            codes[count] = codec.fromCode(codec.toCode(code) - (KeyTable.KEYS[count % KeyTable.KEYS.length] ^ count * step + seed));
            count++;
        }
        hexArray = new String(codes, 0, count).toCharArray();
    }

    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            // Masking turns negative bytes into 0 to 255 so the shift never yields a negative
            // index; for 0xA7, v is 167, giving hexArray[10] then hexArray[7].
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public CLBeacon(String proximityUUID, int major, int minor, int rssi, int txPower) {
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
        this.rssi = rssi;
        this.txPower = txPower;
    }

    /**
     * Returns null when the record is null, too short, or has no marker at any tried offset.
     */
    public static CLBeacon fromScanData(BluetoothDevice device, int rssi, byte[] scanRecord) {
        for (int startByte=2; startByte<=5; startByte++) {
            // The last byte read is startByte+24, so startByte+25 bytes are needed; breaking
            // rather than continuing is correct because later offsets need even more.
            if (scanRecord == null || scanRecord.length < startByte + 25) {
                break;
            }
            boolean patternFound = ((scanRecord[startByte + 2] & 0xff) == 0x02) && ((scanRecord[startByte + 3] & 0xff) == 0x15);
            if (patternFound) {
                byte[] uuidBytes = new byte[16];
                // The UUID occupies startByte+4 through startByte+19, right after the marker.
                System.arraycopy(scanRecord, startByte+4, uuidBytes, 0, 16);
                String hexString = bytesToHex(uuidBytes);
                //Here is your UUID
                // decodes the separator placed between the UUID groups
                short separatorSeed = (short) (SecondarySeed.value() ^ 0xffffe041);
                short separatorStep = (short) (SecondarySeed.value() ^ 0xffff9fda);
                int[] separatorCodes = new int["".length()];
                CharCursor cursor = new CharCursor("");
                int count = 0;
                while (cursor.hasNext()) {
                    int code = cursor.next();
                    CharCodec codec = CharCodec.forCodePoint(code);
                    separatorCodes[count] = codec.fromCode(codec.toCode(code) - (count * separatorStep ^ separatorSeed));
                    count++;
                }
                String separator = new String(separatorCodes, 0, count);
                // Splits the 32 hex characters into groups of 8, 4, 4, 4 and 12.
                String uuid = hexString.substring(0,8) + separator + hexString.substring(8,12) + separator + hexString.substring(12,16) + separator + hexString.substring(16,20) + separator + hexString.substring(20,32);

                //Here is your Major value
                int major = (scanRecord[startByte+20] & 0xff) * 0x100 + (scanRecord[startByte+21] & 0xff);

                //Here is your Minor value
                int minor = (scanRecord[startByte+22] & 0xff) * 0x100 + (scanRecord[startByte+23] & 0xff);

                // The cast keeps the sign, so a byte 0xC5 becomes -59.
                byte txPower = scanRecord[startByte + 24]; // this one is signed
                // Major and minor above are big-endian, so bytes 0x01 0x02 give 258.
                return new CLBeacon(uuid, major, minor, rssi, (int)txPower);

            }
        }
        return null;
    }
}
