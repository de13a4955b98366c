/*
 * Compresses a byte array into a compact zone format and expands it back. zipData keeps the input
 * in instance fields and resets a per-byte flag array. It then runs a fixed order of scanning
 * passes, each tagging runs of still-unflagged bytes with a class code. zip() cuts the flagged
 * bytes into zones of equal flag and writes each zone as a header byte, with the type in the high
 * nibble and the length minus one in the low nibble, followed by the values bit-packed at 4, 5, 6,
 * 7 or 8 bits (spaces need the header alone). unZipData uses only its argument, decoding header
 * after header, and each zipData call overwrites the state of the previous one.
 */
package com.lordara.inisafenet.util;

import com.lordara.core.wrapper.util.Hex;

import java.util.Arrays;

public class ZipUtil {

    // pattern flag per input byte, 0x30('0') means no pattern yet
    private byte checkFlags[] = null;
    /**
     * Reference to the caller's array, set by zipData; the scanners and zip() read it but no code
     * here writes to it.
     */
    private byte data[] = null;
    /**
     * Number of bytes to process, taken from data.length; every scan and the zone split stop at
     * this bound.
     */
    private int dataLength = 0;


    /**
     * Demonstration round trip: compresses a fixed ASCII sample, prints the input bytes, the flag
     * chosen for each byte and the compressed bytes in hex, then expands them and prints both
     * strings so they can be compared by eye.
     */
    public static void main(String args[]) {
        // getBytes() uses the platform charset; the sample is plain ASCII, so each character gives
        // one byte.
        byte data[] = "INISAFENet EXCHANGE KEY SAMPLEINISAFENet EXCHANGE KEY SAMPLEINISAFENet EXCHANGE KEY SAMPLEINISAFENet ELE12345678901234567890".getBytes();

        ZipUtil cp = new ZipUtil();


        System.out.println("data [" + new String(data) + "]");

        System.out.println(">>>>>>  data   <<<<<<");
        System.out.println("cp.data.length : [" + data.length + "]");

        for (int i = 0; i <= data.length - 1; i++) {
            System.out.println("cp.data[" + i + "] : [" + (int)data[i] + "]");
        }

        byte zipData[] = cp.zipData(data);


        System.out.println(">>>>>>  check   <<<<<<");
        // checkFlags can be read after zipData because the flags of the last call stay in the
        // instance; its length is one more than the input because of the terminator slot added by
        // init.
        System.out.println("cp.check.length : [" + cp.checkFlags.length + "]");

        for (int i = 0; i <= cp.checkFlags.length - 1; i++) {
            System.out.println("cp.check[" + i + "] : [" + (int)cp.checkFlags[i] + "]");
        }


        System.out.println(">>>>>>  zipData   <<<<<<");
        System.out.println("zipData.length : [" + zipData.length + "]");

        for (int i = 0; i <= zipData.length - 1; i++) {
            System.out.println("zipData dumpHex[" + i + "] : [" + Hex.dumpHex(zipData[i]) + "]");
        }
        
        
        // unZipData touches no instance state, so the same object can expand what it just
        // compressed.
        byte[] unZipData = cp.unZipData(zipData);

        System.out.println(">>>>>>  unZipData   <<<<<<");
        System.out.println("unZipData.length : [" + unZipData.length + "]");

        System.out.println("data      [" + new String(data) + "]");
        System.out.println("unZipData [" + new String(unZipData) + "]");

    }


    /**
     * Flags runs of at least six unclaimed bytes drawn from A-Z, a-z, 0-9, space and '-' with
     * 0x33, the 6-bit alphanumeric zone type. Like the other scanners it walks the data once,
     * grows a run while bytes both match and are still 0x30, and closes the run on the first byte
     * that fails either test; it returns 0 in every case.
     */
    public int SetAlphaNumericCasePattern() {
        int size = 0;
        int start_index = 0;
        int end_index = 0;

        boolean bStart = false;

        for (int i = 0; i < (int)dataLength; i++) {
            // All bounds are below 0x80, so these signed byte comparisons reject every byte at or
            // above 0x80, which Java holds as negative values.
            if (((data[i] >= (byte)0x41 && data[i] <= (byte)0x5a)) ||
                ((data[i] >= (byte)0x61 && data[i] <= (byte)0x7a)) ||
                ((data[i] >= (byte)0x30 && data[i] <= (byte)0x39)) ||
                (data[i] == (byte)0x20) ||
                (data[i] == (byte)0x2d)) {

                // check flag
                if (checkFlags[i] == 0x30) {
                    // A matching byte that no earlier pass has claimed either opens a run here,
                    // recording its start, or extends the open run and moves end_index onto it.
                    if (bStart == false) {
                        start_index = i;
                        size = 1;
                        bStart = true;
                    }
                    else {
                        size++;
                        end_index = i;
                    }
                }
                else {
                    // A matching byte already claimed by an earlier pass breaks the run just as a
                    // non-matching byte does, so a new flag never overwrites one set before; a
                    // long enough run is flagged over start_index..end_index inclusive.
                    if ((size >= 6) && (bStart == true)) {
                        SetCheckFlag(start_index, end_index, 0x33);
                        bStart = false;
                    }
                    else {
                        size = 0;
                        bStart = false;
                    }

                    // Clearing the indices lets the next unclaimed match open a fresh run; size is
                    // not cleared after a flagged run but is set back to 1 when the next run
                    // opens.
                    start_index = 0;
                    end_index = 0;
                }
            }
            else {
                if ((size >= 6) && (bStart == true)) {
                    SetCheckFlag(start_index, end_index, 0x33);
                    bStart = false;
                }
                else {
                    size = 0;
                    bStart = false;
                }

                start_index = 0;
                end_index = 0;
            }
        }
        
        // A run still open when the data ends has no byte to close it, so it is closed here with
        // the same six-byte minimum; for example a trailing "Ab1Cd2" that no earlier pass claimed
        // gets all six positions flagged 0x33.
        if ((size >= 6) && (bStart == true)) {
            SetCheckFlag(start_index, end_index, 0x33);
            bStart = false;
        }

        return 0;

    }


    /**
     * Flags runs of at least six unclaimed bytes in 0x80..0xBF with 0x39, which zip() stores as
     * 6-bit offsets from 0x80. The run bookkeeping is the same as in the other scanners and the
     * method always returns 0.
     */
    public int SetBinaryFrontPattern() {
        int size = 0;
        int start_index = 0;
        int end_index = 0;

        boolean bStart = false;

        for (int i = 0; i < (int)dataLength; i++) {
            // Masking with 0xff turns the signed Java byte into its 0..255 value so the range test
            // works for bytes with the high bit set; unmasked, 0x80 would read as -128 and fail
            // the test.
            if ((((data[i] & 0xff) >= 0x80 && (data[i] & 0xff) <= 0xbf))) {
                // check flag
                if (checkFlags[i] == 0x30) {
                    if (bStart == false) {
                        start_index = i;
                        size = 1;
                        bStart = true;
                    }
                    else {
                        size++;
                        end_index = i;
                    }
                }
                else {
                    if ((size >= 6) && (bStart == true)) {
                        SetCheckFlag(start_index, end_index, 0x39);
                        bStart = false;
                    }
                    else {
                        size = 0;
                        bStart = false;
                    }

                    start_index = 0;
                    end_index = 0;
                }
            }
            else {
                if ((size >= 6) && (bStart == true)) {
                    SetCheckFlag(start_index, end_index, 0x39);
                    bStart = false;
                }
                else {
                    size = 0;
                    bStart = false;
                }

                start_index = 0;
                end_index = 0;
            }
        }

        if ((size >= 6) && (bStart == true)) {
            SetCheckFlag(start_index, end_index, 0x39);
            bStart = false;
        }

        return 0;
    }


    /**
     * Flags runs of at least seven unclaimed bytes with the high bit set with 0x42, which zip()
     * stores as 7-bit offsets from 0x80, and always returns 0. In zipData it is the last pass, so
     * whatever it leaves at 0x30 ends up in raw 8-bit zones.
     */
    public int SetBinaryPattern() {
        int size = 0;
        int start_index = 0;
        int end_index = 0;

        boolean bStart = false;

        for (int i = 0; i < (int)dataLength; i++) {
            // After masking, the upper test holds for every value, so the condition amounts to
            // 0x80 or higher.
            if ((((data[i] & 0xff) >= 0x80 && (data[i] & 0xff) <= 0xff))) {
                // check flag
                if (checkFlags[i] == 0x30) {
                    if (bStart == false) {
                        start_index = i;
                        size = 1;
                        bStart = true;
                    }
                    else {
                        size++;
                        end_index = i;
                    }
                }
                else {
                    // Seven bytes is the minimum here, one more than for the 6-bit high-byte
                    // ranges.
                    if ((size >= 7) && (bStart == true)) {
                        SetCheckFlag(start_index, end_index, 0x42);
                        bStart = false;
                    }
                    else {
                        size = 0;
                        bStart = false;
                    }

                    start_index = 0;
                    end_index = 0;
                }
            }
            else {
                if ((size >= 7) && (bStart == true)) {
                    SetCheckFlag(start_index, end_index, 0x42);
                    bStart = false;
                }
                else {
                    size = 0;
                    bStart = false;
                }

                start_index = 0;
                end_index = 0;
            }
        }
        if ((size >= 7) && (bStart == true)) {
            SetCheckFlag(start_index, end_index, 0x42);
            bStart = false;
        }

        return 0;
    }


    /**
     * Flags runs of at least six unclaimed bytes in 0xC0..0xFF with 0x41, which zip() stores as
     * 6-bit offsets from 0xC0; bookkeeping and return value are the same as in the other scanners.
     */
    public int SetBinaryTailPattern() {
        int size = 0;
        int start_index = 0;
        int end_index = 0;

        boolean bStart = false;

        for (int i = 0; i < (int)dataLength; i++) {
            if ((((data[i] & 0xff) >= 0xc0 && (data[i] & 0xff) <= 0xff))) {
                // check flag
                if (checkFlags[i] == 0x30) {
                    if (bStart == false) {
                        start_index = i;
                        size = 1;
                        bStart = true;
                    }
                    else {
                        size++;
                        end_index = i;
                    }
                }
                else {
                    if ((size >= 6) && (bStart == true)) {
                        SetCheckFlag(start_index, end_index, 0x41);
                        bStart = false;
                    }
                    else {
                        size = 0;
                        bStart = false;
                    }

                    start_index = 0;
                    end_index = 0;
                }
            }
            else {
                if ((size >= 6) && (bStart == true)) {
                    SetCheckFlag(start_index, end_index, 0x41);
                    bStart = false;
                }
                else {
                    size = 0;
                    bStart = false;
                }

                start_index = 0;
                end_index = 0;
            }

        }

        if ((size >= 6) && (bStart == true)) {
            SetCheckFlag(start_index, end_index, 0x41);
            bStart = false;
        }

        return 0;
    }


    /**
     * Flags runs of unclaimed spaces with 0x31; zip() writes such a zone as a header byte alone
     * because unZipData rebuilds it as that many spaces. It is the only scanner that checks its
     * input, returning -1 when there is no data and 0 otherwise.
     */
    public int SetBlankPattern() {
        // init() has already run by this point, so for empty input checkFlags holds only the
        // terminator slot.
        if ((data == null) || (dataLength <= 0)) {
            return -1;
        }


        int size = 0;
        int start_index = 0;
        int end_index = 0;

        boolean bStart = false;

        for (int i = 0; i < dataLength; i++) {
            if (data[i] == (byte)0x20) {
                // check flag
                if (checkFlags[i] == 0x30) {
                    if (bStart == false) {
                        start_index = i;
                        size = 1;
                        bStart = true;
                    }
                    else {
                        size++;
                        end_index = i;
                    }
                }
                else {
                    // Inside the loop any positive run length is enough to flag, while the check
                    // after the loop asks for at least two spaces.
                    if ((size > 0) && (bStart == true)) {
                        SetCheckFlag(start_index, end_index, 0x31);
                        bStart = false;
                    }
                    else {
                        size = 0;
                        bStart = false;
                    }

                    start_index = 0;
                    end_index = 0;
                }

            }
            else {
                if ((size > 0) && (bStart == true)) {
                    SetCheckFlag(start_index, end_index, 0x31);
                    bStart = false;
                }
                else {
                    size = 0;
                    bStart = false;
                }

                start_index = 0;
                end_index = 0;
            }

        }

        if ((size >= 2) && (bStart == true)) {
            SetCheckFlag(start_index, end_index, 0x31);
            bStart = false;
        }


        return 0;
    }


    /**
     * Writes setType into every checkFlags slot from start_index to end_index inclusive,
     * overwriting what was there; when start_index exceeds end_index nothing is written. Indices
     * are not checked, so callers must pass positions inside the data. It always returns 0.
     */
    public int SetCheckFlag(int start_index, int end_index, int setType) {
        for (int i = start_index; i <= end_index; i++) {
            checkFlags[i] = (byte)setType;
        }

        return 0;
    }


    /**
     * Flags runs of at least seven unclaimed bytes in 0x00..0x7F with 0x36, the 7-bit zone type,
     * and always returns 0. It runs after both 6-bit control passes, so it picks up ASCII runs
     * that mix the 0x00..0x3F and 0x40..0x7F halves or were too short for either.
     */
    public int SetControlASCIIPattern() {
        int size = 0;
        int start_index = 0;
        int end_index = 0;

        boolean bStart = false;

        for (int i = 0; i < (int)dataLength; i++) {
            // Bytes at or above 0x80 are negative in Java, so this signed test selects exactly the
            // 7-bit values.
            if (((data[i] >= (byte)0x00 && data[i] <= (byte)0x7f))) {
                // check flag
                if (checkFlags[i] == 0x30) {
                    if (bStart == false) {
                        start_index = i;
                        size = 1;
                        bStart = true;
                    }
                    else {
                        size++;
                        end_index = i;
                    }
                }
                else {
                    // A seven-byte minimum applies; zip() later splits these zones after 14 bytes
                    // rather than 16.
                    if ((size >= 7) && (bStart == true)) {
                        SetCheckFlag(start_index, end_index, 0x36);
                        bStart = false;
                    }
                    else {
                        size = 0;
                        bStart = false;
                    }

                    start_index = 0;
                    end_index = 0;
                }
            }
            else {
                if ((size >= 7) && (bStart == true)) {
                    SetCheckFlag(start_index, end_index, 0x36);
                    bStart = false;
                }
                else {
                    size = 0;
                    bStart = false;
                }

                start_index = 0;
                end_index = 0;
            }

        }

        if ((size >= 7) && (bStart == true)) {
            SetCheckFlag(start_index, end_index, 0x36);
            bStart = false;
        }

        return 0;
    }


    /**
     * Flags runs of at least six unclaimed bytes in 0x00..0x3F with 0x37; zip() stores each such
     * byte unchanged in 6 bits. Bookkeeping is the same as in the other scanners and the return
     * value is always 0.
     */
    public int SetControlFrontPattern() {
        int size = 0;
        int start_index = 0;
        int end_index = 0;

        boolean bStart = false;

        for (int i = 0; i < (int)dataLength; i++) {
            // This range holds control characters, punctuation and digits; digits and spaces that
            // earlier passes claimed break a run here, while leftovers still at 0x30 can join one.
            if (((data[i] >= (byte)0x00 && data[i] <= (byte)0x3f))) {
                // check flag
                if (checkFlags[i] == 0x30) {
                    if (bStart == false) {
                        start_index = i;
                        size = 1;
                        bStart = true;
                    }
                    else {
                        size++;
                        end_index = i;
                    }
                }
                else {
                    if ((size >= 6) && (bStart == true)) {
                        SetCheckFlag(start_index, end_index, 0x37);
                        bStart = false;
                    }
                    else {
                        size = 0;
                        bStart = false;
                    }

                    start_index = 0;
                    end_index = 0;
                }
            }
            else {
                if ((size >= 6) && (bStart == true)) {
                    SetCheckFlag(start_index, end_index, 0x37);
                    bStart = false;
                }
                else {
                    size = 0;
                    bStart = false;
                }

                start_index = 0;
                end_index = 0;
            }
        }

        if ((size >= 6) && (bStart == true)) {
            SetCheckFlag(start_index, end_index, 0x37);
            bStart = false;
        }

        return 0;
    }


    /**
     * Flags runs of at least six unclaimed bytes in 0x40..0x7F with 0x38; zip() subtracts 0x40 so
     * each fits in 6 bits. Bookkeeping is the same as in the other scanners and it always returns
     * 0.
     */
    public int SetControlTailPattern() {
        int size = 0;
        int start_index = 0;
        int end_index = 0;

        boolean bStart = false;

        for (int i = 0; i < (int)dataLength; i++) {
            if (((data[i] >= (byte)0x40 && data[i] <= (byte)0x7f))) {
                // check flag
                if (checkFlags[i] == 0x30) {
                    if (bStart == false) {
                        start_index = i;
                        size = 1;
                        bStart = true;
                    }
                    else {
                        size++;
                        end_index = i;
                    }
                }
                else {
                    if ((size >= 6) && (bStart == true)) {
                        SetCheckFlag(start_index, end_index, 0x38);
                        bStart = false;
                    }
                    else {
                        size = 0;
                        bStart = false;
                    }

                    start_index = 0;
                    end_index = 0;
                }
            }
            else {
                if ((size >= 6) && (bStart == true)) {
                    SetCheckFlag(start_index, end_index, 0x38);
                    bStart = false;
                }
                else {
                    size = 0;
                    bStart = false;
                }

                start_index = 0;
                end_index = 0;
            }

        }

        if ((size >= 6) && (bStart == true)) {
            SetCheckFlag(start_index, end_index, 0x38);
            bStart = false;
        }

        return 0;
    }


    /**
     * Flags runs of at least five unclaimed bytes from a-z plus space, tab, LF, CR, '-' and '='
     * with 0x34, the 5-bit lower-case zone type, and always returns 0. These 32 characters match
     * the 32 codes zip() can write in 5 bits.
     */
    public int SetLowerCasePattern() {
        int size = 0;
        int start_index = 0;
        int end_index = 0;

        boolean bStart = false;

        for (int i = 0; i < (int)dataLength; i++) {
            // Runs may include spaces, tabs and line breaks, as long as earlier passes left those
            // bytes at 0x30.
            if (((data[i] >= (byte)0x61 && data[i] <= (byte)0x7a)) ||
                (data[i] == (byte)0x20) || (data[i] == (byte)0x09) ||
                (data[i] == (byte)0x0a) || (data[i] == (byte)0x0d) ||
                (data[i] == (byte)0x2d) || (data[i] == (byte)0x3d)) {
                // check flag
                if (checkFlags[i] == 0x30) {
                    if (bStart == false) {
                        start_index = i;
                        size = 1;
                        bStart = true;
                    }
                    else {
                        size++;
                        end_index = i;
                    }
                }
                else {
                    // Five bytes is the minimum run for both 5-bit passes.
                    if ((size >= 5) && (bStart == true)) {
                        SetCheckFlag(start_index, end_index, 0x34);
                        bStart = false;
                    }
                    else {
                        size = 0;
                        bStart = false;
                    }

                    start_index = 0;
                    end_index = 0;
                }
            }
            else {

                if ((size >= 5) && (bStart == true)) {
                    SetCheckFlag(start_index, end_index, 0x34);
                    bStart = false;
                }
                else {
                    size = 0;
                    bStart = false;
                }

                start_index = 0;
                end_index = 0;

            }
        }

        if ((size >= 5) && (bStart == true)) {
            SetCheckFlag(start_index, end_index, 0x34);
            bStart = false;
        }

        return 0;
    }


    /**
     * Flags runs of at least four unclaimed bytes from 0-9, space, '-', '=', '#', LF and CR with
     * 0x32, the 4-bit zone type; these sixteen characters match the sixteen nibble values zip()
     * writes. It runs right after the blank pass, so digit runs go to 4-bit zones before the 6-bit
     * alphanumeric pass can take them. It always returns 0.
     */
    public int SetNumericPattern() {
        int size = 0;
        int start_index = 0;
        int end_index = 0;

        boolean bStart = false;

        for (int i = 0; i < (int)dataLength; i++) {
            if (((data[i] >= (byte)0x30 && data[i] <= (byte)0x39)) ||
                (data[i] == (byte)0x20) || (data[i] == (byte)0x2d) ||
                (data[i] == (byte)0x3d) || (data[i] == (byte)0x23) ||
                (data[i] == (byte)0x0a) || (data[i] == (byte)0x0d)) {
                // check flag
                if (checkFlags[i] == 0x30) {
                    if (bStart == false) {
                        start_index = i;
                        size = 1;
                        bStart = true;
                    }
                    else {
                        size++;
                        end_index = i;
                    }
                }
                else {
                    // Four bytes is the minimum: "1234" qualifies, while "123" is not flagged and
                    // stays at 0x30 for later passes.
                    if ((size >= 4) && (bStart == true)) {
                        SetCheckFlag(start_index, end_index, 0x32);
                        bStart = false;
                    }
                    else {
                        size = 0;
                        bStart = false;
                    }

                    start_index = 0;
                    end_index = 0;
                }
            }
            else {
                if ((size >= 4) && (bStart == true)) {
                    SetCheckFlag(start_index, end_index, 0x32);
                    bStart = false;
                }
                else {
                    size = 0;
                    bStart = false;
                }

                start_index = 0;
                end_index = 0;
            }
        }

        if ((size >= 4) && (bStart == true)) {
            SetCheckFlag(start_index, end_index, 0x32);
            bStart = false;
        }

        return 0;
    }


    /**
     * Flags runs of at least five unclaimed bytes from upper-case letters plus space, tab, LF, CR,
     * '-' and '=' with 0x35, the 5-bit capital zone type, and always returns 0.
     */
    public int SetUpperCasePattern() {
        int size = 0;
        int start_index = 0;
        int end_index = 0;

        boolean bStart = false;

        for (int i = 0; i < dataLength; i++) {
            // The letter bound is strict, so this test accepts 0x41 through 0x59; a 0x5a byte ends
            // the run and is left for the alphanumeric or later passes.
            if (((data[i] >= (byte)0x41 && data[i] < (byte)0x5a)) ||
                (data[i] == (byte)0x20) || (data[i] == (byte)0x09) ||
                (data[i] == (byte)0x0a) || (data[i] == (byte)0x0d) ||
                (data[i] == (byte)0x2d) || (data[i] == (byte)0x3d)) {
                // check flag
                if (checkFlags[i] == 0x30) {
                    if (bStart == false) {
                        start_index = i;
                        size = 1;
                        bStart = true;
                    }
                    else {
                        size++;
                        end_index = i;
                    }
                }
                else {
                    if ((size >= 5) && (bStart == true)) {
                        SetCheckFlag(start_index, end_index, 0x35);
                        bStart = false;
                    }
                    else {
                        size = 0;
                        bStart = false;
                    }

                    start_index = 0;
                    end_index = 0;
                }
            }
            else {
                if ((size >= 5) && (bStart == true)) {
                    SetCheckFlag(start_index, end_index, 0x35);
                    bStart = false;
                }
                else {
                    size = 0;
                    bStart = false;
                }

                start_index = 0;
                end_index = 0;
            }
        }

        if ((size >= 5) && (bStart == true)) {
            SetCheckFlag(start_index, end_index, 0x35);
            bStart = false;
        }

        return 0;

    }


    /**
     * Allocates a fresh flag array for the current dataLength and marks every position 0x30,
     * meaning no class chosen yet. Each scanner claims only positions still at 0x30, so this reset
     * must run before the passes.
     */
    public void init() {
        checkFlags = new byte[dataLength + 1];

        for (int i = 0; i <= dataLength - 1; i++) {
            checkFlags[i] = 0x30;
        }

        // The extra last slot gets 0x00; the loops in this class stop at dataLength and do not
        // read it.
        checkFlags[dataLength] = 0x00;
    }

    /**
     * Expands data produced by zip(). Each header byte gives a zone type in its high nibble and a
     * count minus one in the low nibble, and the method emits that many bytes per zone. It moves i
     * past the header and the packed payload, so that the loop's own increment lands on the next
     * header. Types with no branch of their own, such as 0xF0, are read as raw 8-bit bytes.
     */
    public byte[] unZipData(byte[] zipData) {
        // Starts at 8192 bytes and grows on demand, so that size does not cap the output length.
        byte[] tmp_data = new byte[8192];

        byte flag = 0;
        byte fixed = 0;
        int count = 0, count1 = 0;
        int index = 0;

        int zipLen = zipData.length;

        for (int i = 0; i < zipLen; i++) {
            // zone header: high 4 bits = type, low 4 bits = length - 1
            flag = (byte)(zipData[i] & 0xf0);
            // fixed is zero-based: 0x05 means six output bytes, which is why every branch loops p
            // from 0 through fixed.
            fixed = (byte)(zipData[i] & 0x0f);

            // each zone yields at most (fixed + 1) bytes
            if (index + fixed + 1 > tmp_data.length) {
                // Doubling keeps the number of copies small, and taking the max with index + fixed
                // + 1 makes sure the current zone fits after a single resize.
                tmp_data = Arrays.copyOf(tmp_data, Math.max(tmp_data.length * 2, index + fixed + 1));
            }

            // Both scratch arrays are new for each zone, so no bits carry over from one zone to
            // the next: check_zipData holds one entry per payload bit and check_order one
            // assembled value per output byte.
            byte check_zipData[] = new byte[9608];
            byte check_order[] = new byte[100];

            // BLANK
            if (flag == 0x10) {
                // Blank zones carry no payload, so i does not move here; for example header 0x12
                // yields three spaces.
                for (int j = 0; j <= fixed; j++) {
                    tmp_data[index++] = 0x20;
                }
            }
            // NUMERIC, 4bit
            else if (flag == 0x20) {
                // Every packed branch works in two steps: first it splits fixed + 1 payload bytes
                // into single bits, then it rebuilds each value from the next n bits, most
                // significant first.
                count = 0;
                count1 = 0;

                do {
                    for (int k = 0; k < 8; k++) {
                        try {
                            // Shifting by k moves bit 7-k into the 0x80 position. The mask and
                            // byte cast give -128 or 0, and the arithmetic shift by 7 turns that
                            // into -1 or 0, which the later & 0x01 reduces to 1 or 0. Payload
                            // positions past the end of zipData throw
                            // ArrayIndexOutOfBoundsException, which is ignored, so those entries
                            // stay zero.
                            check_zipData[count++] = (byte)((zipData[i + (count1 + 1)] << k) & 0x80);
                            check_zipData[count - 1] >>= 7;
                        }
                        catch (Exception e) {
                        }
                    }

                    // It always reads fixed + 1 bytes, more than a 4-, 5-, 6- or 7-bit zone needs;
                    // the extra bits come from the next header or zone and are not used.
                    count1++;
                }
                while (count1 < (fixed + 1));

                count = 0;
                count1 = 0;

                for (int p = 0; p <= fixed; p++) {
                    check_order[count++] = 0x00;

                    for (int q = 0; q < 4; q++) {
                        check_order[count - 1] <<= 1;
                        check_order[count - 1] |= (check_zipData[count1] & 0x01);

                        // i moves one byte each time the first bit of a new payload byte is read,
                        // that is at bits 0, 8, 16 and so on. For a three-digit zone the 12 bits
                        // start new bytes at count1 0 and 8, so i moves by 2, and the outer loop's
                        // i++ then lands on the next header.
                        if ((count1 % 8) == 0) {
                            i++;
                        }
                        count1++;
                    }

                    // 0x00 ~ 0x09
                    if ((check_order[count - 1] >= 0x00) && (check_order[count - 1] <= 0x09)) {
                        // Nibble values 0-9 become ASCII digits by adding 0x30; the other six
                        // codes map back to the symbols zip() gave them.
                        tmp_data[index] = (byte)(check_order[count - 1] + 0x30);
                    }
                    // 0x0a, space
                    else if (check_order[count - 1] == 0x0a) {
                        tmp_data[index] = 0x20;
                    }
                    // 0x0b, -
                    else if (check_order[count - 1] == 0x0b) {
                        tmp_data[index] = 0x2d;
                    }
                    // 0x0c, =
                    else if (check_order[count - 1] == 0x0c) {
                        tmp_data[index] = 0x3d;
                    }
                    // 0x0d, #
                    else if (check_order[count - 1] == 0x0d) {
                        tmp_data[index] = 0x23;
                    }
                    // 0x0e, LF
                    else if (check_order[count - 1] == 0x0e) {
                        tmp_data[index] = 0x0a;
                    }
                    // 0x0f, CR
                    else if (check_order[count - 1] == 0x0f) {
                        tmp_data[index] = 0x0d;
                    }

                    index++;
                }
            }
            // ALPHANUMERIC, 6bit
            else if (flag == 0x30) {
                count = 0;
                count1 = 0;

                do {
                    for (int k = 0; k < 8; k++) {
                        try {
                            check_zipData[count++] = (byte)((zipData[i + (count1 + 1)] << k) & 0x80);
                            check_zipData[count - 1] >>= 7;
                        }
                        catch (Exception e) {
                        }
                    }
                    
                    count1++;
                }
                while (count1 < (fixed + 1));

                count = 0;
                count1 = 0;

                for (int p = 0; p <= fixed; p++) {
                    check_order[count++] = 0x00;

                    // Six bits per value; four values take up three payload bytes.
                    for (int q = 0; q < 6; q++) {
                        check_order[count - 1] <<= 1;
                        check_order[count - 1] |= (check_zipData[count1] & 0x01);

                        if ((count1 % 8) == 0)
                            i++;

                        count1++;
                    }

                    // 0x00 ~ 0x19
                    if ((check_order[count - 1] >= 0x00) && (check_order[count - 1] < 0x1a)) {
                        // Codes 0..25 are A-Z; a code such as 27 falls in the next range, and 27 +
                        // 0x47 = 0x62, 'b'.
                        tmp_data[index] = (byte)(check_order[count - 1] + 0x41);
                    }
                    // 0x1a ~ 0x33
                    else if ((check_order[count - 1] >= 0x1a) && (check_order[count - 1] < 0x34)) {
                        tmp_data[index] = (byte)(check_order[count - 1] + 0x47);
                    }
                    // 0x34 ~ 0x3d
                    else if ((check_order[count - 1] >= 0x34) && (check_order[count - 1] < 0x3e)) {
                        // Codes 52..61 give the digits: 52 - 4 = 0x30, '0'.
                        tmp_data[index] = (byte)(check_order[count - 1] - 0x04);
                    }
                    // 0x3e, space
                    else if (check_order[count - 1] == 0x3e) {
                        tmp_data[index] = 0x20;
                    }
                    // 0x3f, -
                    else if (check_order[count - 1] == 0x3f) {
                        tmp_data[index] = 0x2d;
                    }

                    index++;
                }
            }
            // SMALL ALPHABET, 5bit
            else if (flag == 0x40) {
                count = 0;
                count1 = 0;

                do {
                    for (int k = 0; k < 8; k++) {
                        try {
                            check_zipData[count++] = (byte)((zipData[i + (count1 + 1)] << k) & 0x80);
                            check_zipData[count - 1] >>= 7;
                        }
                        catch (Exception e) {
                        }
                    }

                    count1++;
                }
                while (count1 < (fixed + 1));

                count = 0;
                count1 = 0;

                for (int p = 0; p <= fixed; p++) {
                    check_order[count++] = 0x00;

                    // Five bits per value; eight values take up five payload bytes, and i moves
                    // once for each byte whose first bit is read.
                    for (int q = 0; q < 5; q++) {
                        check_order[count - 1] <<= 1;
                        check_order[count - 1] |= (check_zipData[count1] & 0x01);

                        if ((count1 % 8) == 0) {
                            i++;
                        }
                        count1++;
                    }

                    // 0x00 ~ 0x19
                    if ((check_order[count - 1] >= 0x00) && (check_order[count - 1] <= 0x19)) {
                        // Codes 0x00..0x19 add 0x61 to give a-z; codes 0x1a..0x1f are the six
                        // separators below, in the order zip() assigns them.
                        tmp_data[index] = (byte)(check_order[count - 1] + 0x61);
                    }
                    // 0x1a, space
                    else if (check_order[count - 1] == 0x1a) {
                        tmp_data[index] = 0x20;
                    }
                    // 0x1b, Tab
                    else if (check_order[count - 1] == 0x1b) {
                        tmp_data[index] = 0x09;
                    }
                    // 0x1c, LF
                    else if (check_order[count - 1] == 0x1c) {
                        tmp_data[index] = 0x0a;
                    }
                    // 0x1d, CR
                    else if (check_order[count - 1] == 0x1d) {
                        tmp_data[index] = 0x0d;
                    }
                    // 0x1e, -
                    else if (check_order[count - 1] == 0x1e) {
                        tmp_data[index] = 0x2d;
                    }
                    // 0x1f, =
                    else if (check_order[count - 1] == 0x1f) {
                        tmp_data[index] = 0x3d;
                    }

                    index++;
                }
            }
            // CAPITAL ALPHABET, 5bit
            else if (flag == 0x50) {
                count = 0;
                count1 = 0;

                do {
                    for (int k = 0; k < 8; k++) {
                        try {
                            check_zipData[count++] = (byte)((zipData[i + (count1 + 1)] << k) & 0x80);
                            check_zipData[count - 1] >>= 7;
                        }
                        catch (Exception e) {
                        }
                    }
                    
                    count1++;
                }
                while (count1 < (fixed + 1));

                count = 0;
                count1 = 0;

                for (int p = 0; p <= fixed; p++) {
                    check_order[count++] = 0x00;

                    for (int q = 0; q < 5; q++) {
                        check_order[count - 1] <<= 1;
                        check_order[count - 1] |= (check_zipData[count1] & 0x01);

                        if ((count1 % 8) == 0) {
                            i++;
                        }
                        count1++;
                    }

                    // 0x00 ~ 0x19
                    if ((check_order[count - 1] >= 0x00) && (check_order[count - 1] <= 0x19)) {
                        // Same table as the lower-case branch, but codes 0..25 add 0x41 to give
                        // A-Z.
                        tmp_data[index] = (byte)(check_order[count - 1] + 0x41);
                    }
                    // 0x1a, space
                    else if (check_order[count - 1] == 0x1a) {
                        tmp_data[index] = 0x20;
                    }
                    // 0x1b, Tab
                    else if (check_order[count - 1] == 0x1b) {
                        tmp_data[index] = 0x09;
                    }
                    // 0x1c, LF
                    else if (check_order[count - 1] == 0x1c) {
                        tmp_data[index] = 0x0a;
                    }
                    // 0x1d, CR
                    else if (check_order[count - 1] == 0x1d) {
                        tmp_data[index] = 0x0d;
                    }
                    // 0x1e, -
                    else if (check_order[count - 1] == 0x1e) {
                        tmp_data[index] = 0x2d;
                    }
                    // 0x1f, =
                    else if (check_order[count - 1] == 0x1f) {
                        tmp_data[index] = 0x3d;
                    }

                    index++;
                }
            }
            // 0x00 ~ 0x7F, 7bit
            else if (flag == 0x60) {
                count = 0;
                count1 = 0;

                do {
                    for (int k = 0; k < 8; k++) {
                        try {
                            check_zipData[count++] = (byte)((zipData[i + (count1 + 1)] << k) & 0x80);
                            check_zipData[count - 1] >>= 7;
                        }
                        catch (Exception e) {
                        }
                    }
                    
                    count1++;
                }
                while (count1 < (fixed + 1));

                count = 0;
                count1 = 0;

                for (int p = 0; p <= fixed; p++) {
                    check_order[count++] = 0x00;

                    // Seven bits per value rebuild ASCII bytes directly; eight values take up
                    // seven payload bytes.
                    for (int q = 0; q < 7; q++) {
                        check_order[count - 1] <<= 1;
                        check_order[count - 1] |= (check_zipData[count1] & 0x01);

                        if ((count1 % 8) == 0) {
                            i++;
                        }
                        count1++;
                    }

                    // The value is already the original byte, since zip() stores 0x00..0x7F
                    // unchanged in 7 bits.
                    tmp_data[index++] = (byte)(check_order[count - 1]);
                }
            }
            // 0x00 ~ 0x3F, 6bit
            else if (flag == 0x70) {
                count = 0;
                count1 = 0;

                do {
                    for (int k = 0; k < 8; k++) {
                        try {
                            check_zipData[count++] = (byte)((zipData[i + (count1 + 1)] << k) & 0x80);
                            check_zipData[count - 1] >>= 7;
                        }
                        catch (Exception e) {
                        }
                    }
                    
                    count1++;
                }
                while (count1 < (fixed + 1));

                count = 0;
                count1 = 0;

                for (int p = 0; p <= fixed; p++) {
                    check_order[count++] = 0x00;

                    for (int q = 0; q < 6; q++) {
                        check_order[count - 1] <<= 1;
                        check_order[count - 1] |= (check_zipData[count1] & 0x01);

                        if ((count1 % 8) == 0) {
                            i++;
                        }
                        count1++;
                    }

                    // Values 0x00..0x3F were stored as they are in 6 bits, so no offset is added
                    // back.
                    tmp_data[index++] = (byte)(check_order[count - 1]);
                }
            }
            // 0x40 ~ 0x7F, 6bit
            else if (flag == (byte)0x80) {
                count = 0;
                count1 = 0;

                do {
                    for (int k = 0; k < 8; k++) {
                        try {
                            check_zipData[count++] = (byte)((zipData[i + (count1 + 1)] << k) & 0x80);
                            check_zipData[count - 1] >>= 7;
                        }
                        catch (Exception e) {
                        }
                    }
                    
                    count1++;
                }
                while (count1 < (fixed + 1));

                count = 0;
                count1 = 0;

                for (int p = 0; p <= fixed; p++) {
                    check_order[count++] = 0x00;

                    for (int q = 0; q < 6; q++) {
                        check_order[count - 1] <<= 1;
                        check_order[count - 1] |= (check_zipData[count1] & 0x01);

                        if ((count1 % 8) == 0) {
                            i++;
                        }
                        count1++;
                    }

                    // Adding 0x40 restores the offset zip() removed, so 0x01 becomes 0x41.
                    tmp_data[index++] = (byte)(check_order[count - 1] + 0x40);
                }
            }
            // 0x80 ~ 0xBF, 6bit
            else if (flag == (byte)0x90) {
                count = 0;
                count1 = 0;

                do {
                    for (int k = 0; k < 8; k++) {
                        try {
                            check_zipData[count++] = (byte)((zipData[i + (count1 + 1)] << k) & 0x80);
                            check_zipData[count - 1] >>= 7;
                        }
                        catch (Exception e) {
                        }
                    }
                    
                    count1++;
                }
                while (count1 < (fixed + 1));

                count = 0;
                count1 = 0;

                for (int p = 0; p <= fixed; p++) {
                    check_order[count++] = 0x00;

                    for (int q = 0; q < 6; q++) {
                        check_order[count - 1] <<= 1;
                        check_order[count - 1] |= (check_zipData[count1] & 0x01);

                        if ((count1 % 8) == 0) {
                            i++;
                        }

                        count1++;
                    }

                    // (byte)0x80 is -128, so the sum wraps into the high half when cast: 5 +
                    // (-128) = -123, the byte 0x85.
                    tmp_data[index++] = (byte)(check_order[count - 1] + (byte)0x80);
                }
            }
            // 0xC0 ~ 0xFF, 6bit
            else if (flag == (byte)0xa0) {
                count = 0;
                count1 = 0;

                do {
                    for (int k = 0; k < 8; k++) {
                        try {
                            check_zipData[count++] = (byte)((zipData[i + (count1 + 1)] << k) & 0x80);
                            check_zipData[count - 1] >>= 7;
                        }
                        catch (Exception e) {
                        }
                    }
                    
                    count1++;
                }
                while (count1 < (fixed + 1));

                count = 0;
                count1 = 0;

                for (int p = 0; p <= fixed; p++) {
                    check_order[count++] = 0x00;

                    for (int q = 0; q < 6; q++) {
                        check_order[count - 1] <<= 1;
                        check_order[count - 1] |= (check_zipData[count1] & 0x01);

                        if ((count1 % 8) == 0) {
                            i++;
                        }

                        count1++;
                    }

                    // Adds 0xC0 with the same wrap, so 0x3F becomes 0xFF.
                    tmp_data[index++] = (byte)(check_order[count - 1] + (byte)0xc0);
                }
            }
            // 0x80 ~ 0xFF, 7bit
            else if (flag == (byte)0xb0) {
                count = 0;
                count1 = 0;

                do {
                    for (int k = 0; k < 8; k++) {
                        try {
                            check_zipData[count++] = (byte)((zipData[i + (count1 + 1)] << k) & 0x80);
                            check_zipData[count - 1] >>= 7;
                        }
                        catch (Exception e) {
                        }
                    }
                    
                    count1++;
                }
                while (count1 < (fixed + 1));

                count = 0;
                count1 = 0;

                for (int p = 0; p <= fixed; p++) {
                    check_order[count++] = 0x00;

                    for (int q = 0; q < 7; q++) {
                        check_order[count - 1] <<= 1;
                        check_order[count - 1] |= (check_zipData[count1] & 0x01);

                        if ((count1 % 8) == 0) {
                            i++;
                        }

                        count1++;
                    }

                    // Restores the 0x80 that zip() removed: 127 + (-128) = -1, the byte 0xFF.
                    tmp_data[index++] = (byte)(check_order[count - 1] + (byte)0x80);
                }

            }
            // Binary, 8bit as is
            else {
                // Any other high nibble, including the 0xF0 that zip() writes for leftover bytes,
                // is read as plain 8-bit bytes.
                count = 0;
                count1 = 0;

                do {
                    for (int k = 0; k < 8; k++) {
                        try {
                            check_zipData[count++] = (byte)((zipData[i + (count1 + 1)] << k) & 0x80);
                            check_zipData[count - 1] >>= 7;
                        }
                        catch (Exception e) {
                        }
                    }

                    count1++;
                }
                while (count1 < (fixed + 1));

                count = 0;
                count1 = 0;

                for (int p = 0; p <= fixed; p++) {
                    check_order[count++] = 0x00;

                    for (int q = 0; q < 8; q++) {
                        check_order[count - 1] <<= 1;
                        check_order[count - 1] |= (check_zipData[count1] & 0x01);

                        // With eight bits per value, count1 is a multiple of 8 at the first bit of
                        // every value, so i moves one byte per output byte; header 0xF1 with two
                        // bytes moves i by 2.
                        if ((count1 % 8) == 0) {
                            i++;
                        }

                        count1++;
                    }

                    tmp_data[index++] = check_order[count - 1];
                }
            }
        }

        // Only the first index bytes hold output; the rest of the possibly grown buffer is
        // dropped.
        byte[] finalData = new byte[index];

        for (int i = 0; i < index; i++) {
            finalData[i] = tmp_data[i];
        }

        return finalData;
    }


    /**
     * Builds the compressed form from data, dataLength and the checkFlags left by the scanners, so
     * it is meant to run after init() and the passes, as zipData does. A first loop splits
     * positions into zones of equal flag and records inclusive start and end indices. A second
     * loop writes one header byte per zone and then the zone's values packed most significant bit
     * first at the zone's width. The result is trimmed to the bytes written.
     */
    public byte[] zip() {
        // The output is built in this buffer of at least 8192 bytes and twice the input length. A
        // raw zone costs one byte more than its length; 16 raw bytes take 17.
        byte[] tmp_zipData = new byte[Math.max(8192, dataLength * 2)];
        // One entry per zone, plus the unused one read at the end; each zone covers 1 to 16 bytes.
        int start[] = new int[Math.max(4096, dataLength + 1)];
        int end[] = new int[Math.max(4096, dataLength + 1)];
        // flag holds the class of the current zone in both loops.
        byte flag = 0;
        // num1 counts the zones found by the split; num walks them again while writing.
        int num = 0, num1 = 0;

        // split the data into zones of the same flag
        for (int i = 0; i < dataLength; i = end[num1 - 1] + 1) {
            // A new zone takes the flag of its first byte and runs until the flag changes or the
            // length cap is reached.
            flag = checkFlags[i];
            start[num1] = i;

            int j;

            for (j = i; j < dataLength; j++) {
                // A change of flag closes the zone at the previous byte; the outer for then
                // restarts at end[num1 - 1] + 1, which is this j.
                if (flag != checkFlags[j]) {
                    end[num1] = j - 1;
                    break;
                }
                // 7bit zones are at most 14 bytes long
                if ((flag == 0x36) || (flag == 0x42)) { // 0x36='6' and Control ASCII, 0x42= 'B' and Binary
                    // With j - i > 13 the break comes at j = i + 14, so the zone covers i..i + 13.
                    if ((j - i) > 13) {
                        end[num1] = j - 1;
                        break;
                    }
                }
                // zone header keeps the length in 4bit, so at most 16 bytes
                else {
                    // Here the break at j = i + 16 leaves i..i + 15, sixteen bytes, the most a
                    // four-bit length field of 15 can describe.
                    if ((j - i) > 15) {
                        end[num1] = j - 1;
                        break;
                    }
                }
            }

            // A break always leaves j below dataLength, so this applies only when the zone reaches
            // the last byte without a break.
            if (j == dataLength) {
                end[num1] = j - 1;
            }

            // Example: flags 0x33 on positions 0-6 and 0x32 on 7-8 give start {0, 7}, end {6, 8}
            // and num1 = 2.
            num1++;
        }

        // 8192byte를 0으로 초기화
        for (int i = 0; i < 8192; i++) {
            tmp_zipData[i] = 0x00;
        }

        num = 0;
        int index = 0;

        while (true) {
            // start and end are read before the bounds test, so one read past the last zone picks
            // up the zeroed spare slot and is then discarded.
            int s = start[num];
            int e = end[num];

            // num is raised before the test, so with num1 = 2 the loop writes zones 0 and 1 and
            // stops when num reaches 3.
            if (++num > num1) {
                break;
            }

            // The flag is read again from the zone's first position, which has the same flag as
            // every byte in the zone.
            flag = checkFlags[s];

            // BLANK, header only
            if (flag == 0x31) {
                // e - s is the zero-based length, so three spaces give 2 + 0x10 = 0x12 and no
                // payload.
                tmp_zipData[index++] = (byte)(e - s + 0x10);
            }
            // NUMERIC, 4bit
            else if (flag == 0x32) {
                // The header is 0x20 plus the zero-based length, for example 0x22 for three bytes.
                tmp_zipData[index++] = (byte)(e - s + 0x20);
                int count_order = 0;
                boolean halfByte = false;
                byte b = 0;

                // Digits map to 0..9 and the six symbols to 0x0a..0x0f; the numeric pass lets no
                // other byte into these zones, so every byte gets a code.
                for (int j = s; j <= e; j++) {
                    if ((data[j] >= 0x30 && data[j] <= 0x39))
                        b = (byte)((byte)(data[j]) - 0x30);
                    else {
                        if (data[j] == (byte)0x20)  // space
                            b = 0x0a;

                        if (data[j] == (byte)0x2d)  // -
                            b = 0x0b;

                        if (data[j] == (byte)0x3d)  // =
                            b = 0x0c;

                        if (data[j] == (byte)0x23)  // #
                            b = 0x0d;

                        if (data[j] == (byte)0x0a)  // LF
                            b = 0x0e;

                        if (data[j] == (byte)0x0d)  // CR
                            b = 0x0f;
                    }

                    count_order++;

                    // Odd positions fill the high nibble of a new byte and even positions the low
                    // nibble: "12-" gives 0x12 then 0xB0, where the last low nibble stays zero.
                    if (count_order % 2 == 1) {
                        tmp_zipData[index] = (byte)(((byte)(b)) << 4);
                        halfByte = true;
                    }
                    else {
                        tmp_zipData[index] |= (byte)(b);
                        index++;
                        halfByte = false;
                    }
                }

                // An odd count leaves index on a half-filled byte, so it steps past it before the
                // next header.
                if (halfByte) index++;
            }
            // ALPHANUMERIC, 6bit
            else if (flag == 0x33) {
                // Code table: A-Z 0..25, a-z 26..51 (subtract 0x47), 0-9 52..61 (add 4), space 62,
                // '-' 63.
                tmp_zipData[index++] = (byte)(e - s + 0x30);
                int count_8bit = 0;

                for (int j = s; j <= e; j++) {
                    byte H_Bit;

                    // A~Z
                    if ((byte)(data[j]) >= (byte)0x41 && (byte)(data[j]) <= (byte)0x5a)
                        H_Bit = (byte)((byte)(data[j]) - (byte)0x41);
                    // a~z
                    else if ((byte)(data[j]) >= (byte)0x61 && (byte)(data[j]) <= (byte)0x7a)
                        H_Bit = (byte)((byte)(data[j]) - (byte)0x47);
                    // 0~9
                    else if ((byte)(data[j]) >= (byte)0x30 && (byte)(data[j]) <= (byte)0x39)
                        H_Bit = (byte)((byte)(data[j]) + (byte)0x04);
                    // space
                    else if ((byte)(data[j]) == (byte)0x20)
                        H_Bit = 0x3e;
                    // -
                    else if ((byte)(data[j]) == (byte)0x2d)
                        H_Bit = 0x3f;
                    else
                        H_Bit = 0;

                    count_8bit++;

                    // Four 6-bit codes fill three bytes. The first takes the top six bits of a new
                    // byte, the second splits 2 + 4, the third 4 + 2, and the fourth fills the low
                    // six bits of the third byte. "Ab" (codes 0 and 27) gives 0x01 then 0xB0.
                    if ((count_8bit % 4) == 1) {
                        tmp_zipData[index] = (byte)(((byte)(H_Bit)) << 2);
                        index++;
                    }
                    else if ((count_8bit % 4) == 2) {
                        tmp_zipData[index - 1] |= (byte)(H_Bit >> 4);
                        tmp_zipData[index] = (byte)((byte)(H_Bit) << 4);
                        index++;
                    }
                    else if ((count_8bit % 4) == 3) {
                        tmp_zipData[index - 1] |= (byte)(H_Bit >> 2);
                        tmp_zipData[index] = (byte)((byte)(H_Bit) << 6);
                        index++;
                    }
                    else {
                        // The fourth code completes the byte already opened, so index does not
                        // move.
                        tmp_zipData[index - 1] |= (byte)(H_Bit);
                    }
                }
            }
            // SMALL, 5bit
            else if (flag == 0x34) {
                // Code table: a-z 0..25, then space, tab, LF, CR, '-' and '=' as 0x1a..0x1f.
                tmp_zipData[index++] = (byte)(e - s + 0x40);
                int count_8bit = 0;

                for (int j = s; j <= e; j++) {
                    byte H_Bit;

                    // a~z
                    if ((byte)(data[j]) >= (byte)0x61 && (byte)(data[j]) <= (byte)0x7a)
                        H_Bit = (byte)((byte)(data[j]) - (byte)0x61);
                    // space
                    else if ((byte)(data[j]) == (byte)0x20)
                        H_Bit = 0x1a;
                    // Tab
                    else if ((byte)(data[j]) == (byte)0x09)
                        H_Bit = 0x1b;
                    // LF
                    else if ((byte)(data[j]) == (byte)0x0a)
                        H_Bit = 0x1c;
                    // CR
                    else if ((byte)(data[j]) == (byte)0x0d)
                        H_Bit = 0x1d;
                    // -
                    else if ((byte)(data[j]) == (byte)0x2d)
                        H_Bit = 0x1e;
                    // =
                    else if ((byte)(data[j]) == (byte)0x3d)
                        H_Bit = 0x1f;
                    else
                        H_Bit = 0;

                    count_8bit++;

                    // Eight 5-bit codes fill five bytes. Each case ORs the leading bits of a code
                    // into the open byte and starts a new byte with the rest when the code crosses
                    // a byte edge. "ab" gives 0x00 then 0x40 after the header.
                    if ((count_8bit % 8) == 1) {
                        tmp_zipData[index] = (byte)(((byte)(H_Bit)) << 3);
                        index++;
                    }
                    else if ((count_8bit % 8) == 2) {
                        tmp_zipData[index - 1] |= (byte)(H_Bit >> 2);
                        tmp_zipData[index] = (byte)((byte)(H_Bit) << 6);
                        index++;
                    }
                    else if ((count_8bit % 8) == 3) {
                        // The third code fits wholly inside the second byte at bits 5..1, so no
                        // new byte is opened.
                        tmp_zipData[index - 1] |= (byte)(H_Bit << 1);
                    }
                    else if ((count_8bit % 8) == 4) {
                        tmp_zipData[index - 1] |= (byte)(H_Bit >> 4);
                        tmp_zipData[index] = (byte)((byte)(H_Bit) << 4);
                        index++;
                    }
                    else if ((count_8bit % 8) == 5) {
                        tmp_zipData[index - 1] |= (byte)(H_Bit >> 1);
                        tmp_zipData[index] = (byte)((byte)(H_Bit) << 7);
                        index++;
                    }
                    else if ((count_8bit % 8) == 6) {
                        // The sixth code also sits inside the byte opened by the fifth, at bits
                        // 6..2.
                        tmp_zipData[index - 1] |= (byte)(H_Bit << 2);
                    }
                    else if ((count_8bit % 8) == 7) {
                        tmp_zipData[index - 1] |= (byte)(H_Bit >> 3);
                        tmp_zipData[index] = (byte)((byte)(H_Bit) << 5);
                        index++;
                    }
                    else {
                        // The eighth code fills the low five bits of the fifth byte, ending the
                        // 40-bit group.
                        tmp_zipData[index - 1] |= (byte)(H_Bit);
                    }
                }
            }
            // CAPITAL, 5bit
            else if (flag == 0x35) {
                // Same packing as the lower-case zone, with A-Z as codes 0..25; "AB" gives header
                // 0x51 then 0x00 and 0x40.
                tmp_zipData[index++] = (byte)(e - s + 0x50);
                int count_8bit = 0;

                for (int j = s; j <= e; j++) {
                    byte H_Bit;

                    // A~Z
                    if ((byte)(data[j]) >= (byte)0x41 && (byte)(data[j]) <= (byte)0x5a)
                        H_Bit = (byte)((byte)(data[j]) - (byte)0x41);
                    // space
                    else if ((byte)(data[j]) == (byte)0x20)
                        H_Bit = 0x1a;
                    // Tab
                    else if ((byte)(data[j]) == (byte)0x09)
                        H_Bit = 0x1b;
                    // LF
                    else if ((byte)(data[j]) == (byte)0x0a)
                        H_Bit = 0x1c;
                    // CR
                    else if ((byte)(data[j]) == (byte)0x0d)
                        H_Bit = 0x1d;
                    // -
                    else if ((byte)(data[j]) == (byte)0x2d)
                        H_Bit = 0x1e;
                    // =
                    else if ((byte)(data[j]) == (byte)0x3d)
                        H_Bit = 0x1f;
                    else
                        H_Bit = 0;

                    count_8bit++;

                    if ((count_8bit % 8) == 1) {
                        tmp_zipData[index] = (byte)(((byte)(H_Bit)) << 3);
                        index++;
                    }
                    else if ((count_8bit % 8) == 2) {
                        tmp_zipData[index - 1] |= (byte)(H_Bit >> 2);
                        tmp_zipData[index] = (byte)((byte)(H_Bit) << 6);
                        index++;
                    }
                    else if ((count_8bit % 8) == 3) {
                        tmp_zipData[index - 1] |= (byte)(H_Bit << 1);
                    }
                    else if ((count_8bit % 8) == 4) {
                        tmp_zipData[index - 1] |= (byte)(H_Bit >> 4);
                        tmp_zipData[index] = (byte)((byte)(H_Bit) << 4);
                        index++;
                    }
                    else if ((count_8bit % 8) == 5) {
                        tmp_zipData[index - 1] |= (byte)(H_Bit >> 1);
                        tmp_zipData[index] = (byte)((byte)(H_Bit) << 7);
                        index++;
                    }
                    else if ((count_8bit % 8) == 6) {
                        tmp_zipData[index - 1] |= (byte)(H_Bit << 2);
                    }
                    else if ((count_8bit % 8) == 7) {
                        tmp_zipData[index - 1] |= (byte)(H_Bit >> 3);
                        tmp_zipData[index] = (byte)((byte)(H_Bit) << 5);
                        index++;
                    }
                    else {
                        tmp_zipData[index - 1] |= (byte)(H_Bit);
                    }
                }
            }
            // 0x00 ~ 0x7F, 7bit
            else if (flag == 0x36) {
                // Bytes 0x00..0x7F are stored unchanged in 7 bits; eight of them fill seven bytes.
                tmp_zipData[index++] = (byte)((e - s + 0x60));
                int count_8bit = 0;

                for (int j = s; j <= e; j++) {
                    byte b = data[j];

                    count_8bit++;

                    // Each case shifts the byte so its seven bits follow the bits of the previous
                    // value: 'A', 'B' (0x41, 0x42) give 0x83 then 0x08.
                    if ((count_8bit % 8) == 1) {
                        tmp_zipData[index] = (byte)(b << 1);
                        index++;
                    }
                    else if ((count_8bit % 8) == 2) {
                        tmp_zipData[index - 1] |= (byte)(b >> 6);
                        tmp_zipData[index] = (byte)(b << 2);
                        index++;
                    }
                    else if ((count_8bit % 8) == 3) {
                        tmp_zipData[index - 1] |= (byte)(b >> 5);
                        tmp_zipData[index] = (byte)(b << 3);
                        index++;
                    }
                    else if ((count_8bit % 8) == 4) {
                        tmp_zipData[index - 1] |= (byte)(b >> 4);
                        tmp_zipData[index] = (byte)(b << 4);
                        index++;
                    }
                    else if ((count_8bit % 8) == 5) {
                        tmp_zipData[index - 1] |= (byte)(b >> 3);
                        tmp_zipData[index] = (byte)(b << 5);
                        index++;
                    }
                    else if ((count_8bit % 8) == 6) {
                        tmp_zipData[index - 1] |= (byte)(b >> 2);
                        tmp_zipData[index] = (byte)(b << 6);
                        index++;
                    }
                    else if ((count_8bit % 8) == 7) {
                        tmp_zipData[index - 1] |= (byte)(b >> 1);
                        tmp_zipData[index] = (byte)(b << 7);
                        index++;
                    }
                    else {
                        // The seven bits of the eighth value complete the seventh byte without
                        // opening a new one.
                        tmp_zipData[index - 1] |= b;
                    }
                }
            }
            // 0x00 ~ 0x3F, 6bit
            else if (flag == 0x37) {
                // Values 0x00..0x3F need no offset; four of them fill three bytes with the same
                // 6-bit layout as the alphanumeric zone.
                tmp_zipData[index++] = (byte)(e - s + 0x70);
                int count_8bit = 0;

                for (int j = s; j <= e; j++) {
                    byte b = data[j];

                    count_8bit++;

                    if ((count_8bit % 4) == 1) {
                        tmp_zipData[index] = (byte)(b << 2);
                        index++;
                    }
                    else if ((count_8bit % 4) == 2) {
                        tmp_zipData[index - 1] |= (byte)(b >> 4);
                        tmp_zipData[index] = (byte)(b << 4);
                        index++;
                    }
                    else if ((count_8bit % 4) == 3) {
                        tmp_zipData[index - 1] |= (byte)(b >> 2);
                        tmp_zipData[index] = (byte)(b << 6);
                        index++;
                    }
                    else {
                        tmp_zipData[index - 1] |= b;
                    }
                }
            }
            // 0x40 ~ 0x7F, 6bit
            else if (flag == 0x38) {
                // Header type 0x80 marks the 0x40..0x7F range.
                tmp_zipData[index++] = (byte)(e - s + 0x80);
                int count_8bit = 0;

                for (int j = s; j <= e; j++) {
                    // Subtracting 0x40 leaves 0..0x3F; 'A' (0x41) becomes 0x01.
                    byte b = (byte)(data[j] - 0x40);

                    count_8bit++;

                    if ((count_8bit % 4) == 1) {
                        tmp_zipData[index] = (byte)(b << 2);
                        index++;
                    }
                    else if ((count_8bit % 4) == 2) {
                        tmp_zipData[index - 1] |= (byte)(b >> 4);
                        tmp_zipData[index] = (byte)(b << 4);
                        index++;
                    }
                    else if ((count_8bit % 4) == 3) {
                        tmp_zipData[index - 1] |= (byte)(b >> 2);
                        tmp_zipData[index] = (byte)(b << 6);
                        index++;
                    }
                    else {
                        tmp_zipData[index - 1] |= b;
                    }
                }
            }
            // 0x80 ~ 0xBF, 6bit
            else if (flag == (byte)0x39) {
                // Header type 0x90 marks the 0x80..0xBF range.
                tmp_zipData[index++] = (byte)(e - s + 0x90);
                int count_8bit = 0;

                for (int j = s; j <= e; j++) {
                    // data[j] is negative for these bytes: 0x85 is -123, minus 0x80 gives -251,
                    // and the byte cast wraps it to 5.
                    byte b = (byte)(data[j] - 0x80);

                    count_8bit++;

                    if ((count_8bit % 4) == 1) {
                        tmp_zipData[index] = (byte)(b << 2);
                        index++;
                    }
                    else if ((count_8bit % 4) == 2) {
                        tmp_zipData[index - 1] |= (byte)(b >> 4);
                        tmp_zipData[index] = (byte)(b << 4);
                        index++;
                    }
                    else if ((count_8bit % 4) == 3) {
                        tmp_zipData[index - 1] |= (byte)(b >> 2);
                        tmp_zipData[index] = (byte)(b << 6);
                        index++;
                    }
                    else {
                        tmp_zipData[index - 1] |= b;
                    }
                }
            }
            // 0xC0 ~ 0xFF, 6bit
            else if (flag == (byte)0x41) {
                // Header type 0xA0 marks the 0xC0..0xFF range.
                tmp_zipData[index++] = (byte)(e - s + 0xa0);
                int count_8bit = 0;

                for (int j = s; j <= e; j++) {
                    // The cast wraps in the same way: 0xFF (-1) minus 0xC0 is -193, which becomes
                    // 0x3F.
                    byte b = (byte)(data[j] - 0xc0);

                    count_8bit++;

                    if ((count_8bit % 4) == 1) {
                        tmp_zipData[index] = (byte)(b << 2);
                        index++;
                    }
                    else if ((count_8bit % 4) == 2) {
                        tmp_zipData[index - 1] |= (byte)(b >> 4);
                        tmp_zipData[index] = (byte)(b << 4);
                        index++;
                    }
                    else if ((count_8bit % 4) == 3) {
                        tmp_zipData[index - 1] |= (byte)(b >> 2);
                        tmp_zipData[index] = (byte)(b << 6);
                        index++;
                    }
                    else {
                        tmp_zipData[index - 1] |= b;
                    }
                }
            }
            // 0x80 ~ 0xFF, 7bit
            else if (flag == (byte)0x42) {
                // Header type 0xB0 marks the 7-bit high range; the split after 14 bytes applies
                // here as for 0x36 zones.
                tmp_zipData[index++] = (byte)(e - s + 0xb0);
                int count_8bit = 0;

                for (int j = s; j <= e; j++) {
                    // 0xFF becomes 127 after the wrap, which fits in 7 bits; the packing then
                    // follows the 0x36 zone.
                    byte b = (byte)(data[j] - 0x80);

                    count_8bit++;

                    if ((count_8bit % 8) == 1) {
                        tmp_zipData[index] = (byte)(b << 1);
                        index++;
                    }
                    else if ((count_8bit % 8) == 2) {
                        tmp_zipData[index - 1] |= (byte)(b >> 6);
                        tmp_zipData[index] = (byte)(b << 2);
                        index++;
                    }
                    else if ((count_8bit % 8) == 3) {
                        tmp_zipData[index - 1] |= (byte)(b >> 5);
                        tmp_zipData[index] = (byte)(b << 3);
                        index++;
                    }
                    else if ((count_8bit % 8) == 4) {
                        tmp_zipData[index - 1] |= (byte)(b >> 4);
                        tmp_zipData[index] = (byte)(b << 4);
                        index++;
                    }
                    else if ((count_8bit % 8) == 5) {
                        tmp_zipData[index - 1] |= (byte)(b >> 3);
                        tmp_zipData[index] = (byte)(b << 5);
                        index++;
                    }
                    else if ((count_8bit % 8) == 6) {
                        tmp_zipData[index - 1] |= (byte)(b >> 2);
                        tmp_zipData[index] = (byte)(b << 6);
                        index++;
                    }
                    else if ((count_8bit % 8) == 7) {
                        tmp_zipData[index - 1] |= (byte)(b >> 1);
                        tmp_zipData[index] = (byte)(b << 7);
                        index++;
                    }
                    else {
                        tmp_zipData[index - 1] |= b;
                    }
                }
            }
            // Binary, copied as is
            else {
                // Bytes left at 0x30, or with any flag not handled above, are copied whole after
                // an 0xF0-based header; two such bytes cost three output bytes.
                tmp_zipData[index++] = (byte)(e - s + 0xf0);

                for (int j = s; j <= e; j++) {
                    tmp_zipData[index++] = (byte)(data[j]);
                }
            }
        }


        // index counts every byte written, headers and payload alike, so the result is exactly
        // that long.
        byte[] finalZipData = new byte[index];


        for (int i = 0; i <= index - 1; i++) {
            finalZipData[i] = tmp_zipData[i];
        }

        return finalZipData;
    }


    /**
     * Entry point for compression: keeps a reference to the caller's array, resets the flags, runs
     * the scanning passes in a fixed order, then packs the zones. Each pass claims only bytes
     * still at 0x30, so earlier passes win: a digit run goes 4-bit before the alphanumeric pass
     * can see it. The array must not be null, since its length is read at once.
     */
    public byte[] zipData(byte data[]) {
        // The array itself is kept, not copied, so it should not change before zip() has finished.
        this.data = data;
        dataLength = data.length;

        // init must follow the length update because it sizes checkFlags from dataLength.
        init();

        // The narrow classes run first so they claim bytes before the wider ones; spaces come
        // first because a blank zone costs only its header.
        SetBlankPattern();  // space
        SetNumericPattern();    // 0-9 space - = # LF CR
        SetLowerCasePattern();  // a-z space Tab LF CR - =
        SetUpperCasePattern();  // A-Y space Tab LF CR - =

        // Runs after the 4- and 5-bit passes, so it only takes mixed runs that they left behind.
        SetAlphaNumericCasePattern(); // A-Z a-z 0-9 space -

        // The control passes cover bytes below 0x80 that no character class claimed, the 6-bit
        // halves before the 7-bit whole range.
        SetControlFrontPattern(); // 0x00~0x3F
        SetControlTailPattern(); // 0x40~0x7F
        SetControlASCIIPattern(); // 0x00~0x7F

        // High bytes come last; anything still unclaimed after this pass is written raw.
        SetBinaryPattern();

        return zip();   //압축된 데이터의 값을 반환
    }

}
