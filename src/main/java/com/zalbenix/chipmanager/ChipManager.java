package com.zalbenix.chipmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;

import com.zalbenix.chipmanager.support.SEUtil;
import com.mideren.zalbenix.support.CLog;

/**
 * Although it extends SecureElementInterface, this class sends every APDU through the separate
 * mSecureElement instance it creates; only the foreground-dispatch, reader-mode, intent and tag
 * hooks reach the inherited implementation on this object.
 */
public class ChipManager extends SecureElementInterface {
    /**
     * Log tag used by most messages; some lines log under the literal "zalbenix2" or "JEH"
     * instead, so filtering by TAG alone misses them.
     */
    private final String TAG = "zalbenix2";
    /**
     * Applet identifier passed to every select call, together with mAppletKey; it is also handed
     * to mSecureElement at construction.
     */
    private String mAppletId;
    private String mAppletKey;
    /**
     * Full hex response of the applet select made in initUpdateRecord; updateRecord rebuilds the
     * record body from it, so it must be set before any update is attempted.
     */
    private String mPurseInfo;
    /**
     * Records which first step last succeeded: -1 after construction, 1 after initLoad, 3 after
     * initUnload, 6 after initPurchase, 7 after initUpdateRecord and 8 after initOta. A completed
     * load, unload, purchase or updateRecord sets it to 0, and a failed step leaves it unchanged.
     */
    private byte mSelected;
    /**
     * Channel for select, transmit and deselect, built in the constructor from the given context,
     * tag object and applet id; all card traffic in this class goes through it.
     */
    private SecureElementInterface mSecureElement;
    private boolean isPrepay = true;
    /**
     * Shared ticket pair: queueLastSeq hands out the next ticket and queueCurSeq names the ticket
     * now allowed to run, both kept in 0..9 by the modulo steps below.
     */
    private ChipManagerQueue mChipManagerQueue;

    public ChipManager(Context mContext, Object mTag, String appletId, String appletKey) {
        // -1 matches no second step, so load, unload and updateRecord refuse to run until the
        // matching init method has succeeded on this instance.
        mSelected = -1;
        mSecureElement = new SecureElementInterface(mContext, mTag, appletId);
        mAppletId = appletId;
        mAppletKey = appletKey;
        mChipManagerQueue = ChipManagerQueue.getInstance();
    }

    // 호출 순번을 받아 자기 차례가 될 때까지 대기한다. 큐 크기는 10.
    private void startQueueSeq(String methodName) {
        int nSeq;
        synchronized (mChipManagerQueue) {
            // Drawing the ticket and advancing the counter happen under the queue lock, so two
            // threads never draw the same value at the same moment. Example: with queueLastSeq at
            // 9 the caller gets ticket 9, the counter becomes 10 and is folded back to 0 for the
            // next caller.
            nSeq = mChipManagerQueue.queueLastSeq++;
            nSeq = nSeq % 10;
            mChipManagerQueue.queueLastSeq %= 10;
        }

        // Busy-waits in 10 ms sleeps until the previous holder's endQueueSeq moves queueCurSeq to
        // this ticket; a caller that never reaches endQueueSeq leaves every later ticket waiting
        // here indefinitely.
        while (nSeq != currentQueueSeq()) {
            try {
                Thread.sleep(10);
            } catch (Exception ie) {
            }
        }

        CLog.d("JEH", "ChipManager " + methodName + " [START] ");
    }

    private int currentQueueSeq() {
        // Reading under the same lock the writers use makes the polling loop see updates that
        // other threads make to queueCurSeq.
        synchronized (mChipManagerQueue) {
            return mChipManagerQueue.queueCurSeq;
        }
    }

    /**
     * Gives the turn to the next ticket, wrapping 9 to 0. Each public operation must call this
     * exactly once on every return path after startQueueSeq, or all later callers stay blocked in
     * startQueueSeq.
     */
    private void endQueueSeq(String methodName) {
        CLog.i("zalbenix2", "ChipManager " + methodName + " [END] ");

        // This read of queueCurSeq is outside the lock and only feeds the log line, so the logged
        // value may already be stale.
        CLog.i("zalbenix2", "ChipManager " + methodName + " queueCurSeq : " + mChipManagerQueue.queueCurSeq);
        synchronized (mChipManagerQueue) {
            // Example: queueCurSeq 9 becomes 10 and is then reduced to 0, which matches the ticket
            // that startQueueSeq hands out after 9.
            mChipManagerQueue.queueCurSeq++;
            mChipManagerQueue.queueCurSeq %= 10;
        }
    }

    /**
     * Deselects the applet without resetting mSelected, so a pending second step still passes its
     * mSelected check afterwards even though the selection is gone.
     */
    public void release() {
        CLog.d(TAG, "[release]");
        if (mSecureElement != null) {
            mSecureElement.deselect();
        }
    }

    @Override
    public void closeSE() {
        // Delegates to mSecureElement rather than to the inherited implementation, because that
        // instance owns the channel all APDUs use.
        if (mSecureElement != null) {
            mSecureElement.closeSE();
        }
    }

    @Override
    public boolean isClosed() {
        // Reports false when mSecureElement is null, so a missing channel is not reported as
        // closed.
        if (mSecureElement != null) {
            return mSecureElement.isClosed();
        } else {
            return false;
        }
    }

    @Override
    public void enableForegroundDispatch(Activity activity) {
        // The dispatch and reader-mode hooks here go to the inherited code on this object, not to
        // mSecureElement; the two instances share only what their shared superclass code shares.
        super.enableForegroundDispatch(activity);
    }

    @Override
    public void disableForegroundDispatch(Activity activity) {
        super.disableForegroundDispatch(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Logs the intent action before handing the intent to the inherited handler unchanged.
        CLog.i("zalbenix2", "onNewIntent : " + intent.getAction());
        super.onNewIntent(intent);
    }

    @Override
    public void enableReaderMode(Activity activity, NfcAdapter.ReaderCallback callback) {
        super.enableReaderMode(activity, callback);
    }

    @Override
    public void disableReaderMode(Activity activity) {
        super.disableReaderMode(activity);
    }

    @Override
    public void onTagDiscovered(Tag tag) {
        super.onTagDiscovered(tag);
    }

    /**
     * 잔액 조회.
     *
     * @param pBalance 카드 잔액. unit:원.
     * @param pSw      카드 응답 메시지.
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long getBalance(int[] pBalance, byte[] pSw) {

        // Must run before any secure element access; the single exit at the end deselects and
        // releases the turn.
        startQueueSeq("getBalance");

        CLog.d(TAG, "[getBalance]");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;
        // Despite its name this is the balance-read APDU sent after the select succeeds, not part
        // of the select itself.
        String selectCmd = "904C000004";

        // select fills outStr with its response as hex text; the code treats the return value as a
        // byte count, so the status word is the four hex chars ending at result*2. Example: result
        // 20 puts the status word at chars 36..40.
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.i("applet select result : " + result);

        if (result >= 0) {
            // The string spans all 256 buffer bytes, so every field is taken by fixed position
            // rather than by the end of the string.
            String outData = new String(outStr);
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
            // Copies pSw.length bytes of the converted status word, so pSw must be no longer than
            // that array, which is two bytes for a four-digit word.
            System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

            // Only 9000 counts as success; any other word gives -10 while pSw still carries the
            // word the card sent.
            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "applet select sw != 9000");
                result = -10L;
            } else {
                CLog.i(TAG, "applet select sw == 9000");

                // outStr is reused for the next response; it is cleared first so bytes of the
                // longer select response do not remain behind the shorter balance response.
                SEUtil.clearBuffer(outStr);

                String readBalCmd = selectCmd;
                CLog.i(TAG, "read balance");

                // Unlike select, transmit's return is used directly as a hex-char count. Example:
                // result 12 means eight balance chars followed by the status word at chars 8..12.
                result = mSecureElement.transmit(readBalCmd.getBytes(), outStr);
                CLog.i(TAG, "read balance result : " + result);

                if (result >= 0) {
                    outData = new String(outStr);
                    sw = new String(outData.substring((int) result - 4, (int) result));
                    swTemp = SEUtil.hexStringTobyteArray(sw);
                    System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                    if (!sw.equalsIgnoreCase("9000")) {
                        CLog.i(TAG, "read balance sw != 9000");
                        result = -13L;
                    } else {
                        // The first eight hex chars hold the balance. Example: "00002710" parses
                        // to 10000. A value above 7FFFFFFF makes parseInt throw
                        // NumberFormatException.
                        String balHex = outData.substring(0, 8);
                        final int balance = Integer.parseInt(balHex, 16);

                        pBalance[0] = balance;    // 카드 잔액.
                        result = 0L;
                    }
                } else if (result != -103L) {
                    result = -13L;
                }
            }
        } else if (result != -103L) {
            // A failed select becomes -10 unless it is -103, which is returned unchanged.
            result = -10L;
        }

        // Deselects on success and on failure alike, since a plain read leaves no second step
        // pending.
        mSecureElement.deselect();

        CLog.d(TAG, "[getBalance] result : " + result);

        endQueueSeq("getBalance");

        return result;
    }


    /**
     * 선불교통카드 정보 조회.
     *
     * @param pPersonalNo    개인화 번호
     * @param pCardNo        카드 번호
     * @param pCardType      카드 타입
     * @param pSw            카드 응답 메시지
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long getCardInfo(byte[] pPersonalNo, byte[] pCardNo, byte[] pCardType, byte[] pSw) {
        // The log name "getPurseInfo" is shared by all three getCardInfo overloads, so log lines
        // alone do not tell which overload ran.
        startQueueSeq("getPurseInfo");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;

        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.d("JEH", "applet select result : " + result);

        // A negative select result skips straight to deselect and is returned unmapped, so callers
        // of this overload can see the raw code from select rather than -10.
        if (result >= 0) {
            // 보안소자에 선택된 APPLET 의 응답메시지.
            String outData = new String(outStr);
            // 보안소자에 선택된 APPLET 의 응답코드.
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
            System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length); // 사용자가 확인할 수 있도록 sw를 반환한다.

            if (sw.equalsIgnoreCase("9000")) {
                // The select response carries the personal number at chars 14..16, the card number
                // at 16..32 and the card type at 58..60. Each copy takes the target array's length
                // from the ASCII bytes of the slice, so pPersonalNo and pCardType may hold at most
                // 2 bytes and pCardNo at most 16.
                System.arraycopy(outData.substring(14, 16).getBytes(), 0x00, pPersonalNo, 0x00, pPersonalNo.length); // 개인화 번호.
                System.arraycopy(outData.substring(16, 32).getBytes(), 0x00, pCardNo, 0x00, pCardNo.length); // 카드 번호.

                // Chars 58..60 are the same slice that initLoad returns as the key version and
                // that updateRecord replaces with the caller's record.
                System.arraycopy(outData.substring(58, 60).getBytes(), 0x00, pCardType, 0x00, pCardType.length); // 카드 회원 타입.

                result = 0L;
            } else {
                CLog.i(TAG, "applet select sw != 9000");
                result = -10L;
            }
        }


        // Deselect comes before the queue turn is released, as in the other methods.
        mSecureElement.deselect();

        endQueueSeq("getPurseInfo");
        CLog.d("JEH", "end getPurseInfo");

        return result;
    }

    /**
     * Same select parsing as the four-array overload, followed by a second APDU for membership
     * data; every output receives hex text, not decoded bytes.
     */
    public long getCardInfo(byte[] pPersonalNo, byte[] pCardNo, byte[] pCardType, byte[] pTranportCardNo, byte[] pMemberCode, byte[] pMemberInfo, byte[] pMemberShipPeriod, byte[] pSw) {
        startQueueSeq("getPurseInfo");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;

        // As in the shorter overload, a negative select result is returned without mapping to -10.
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.d("JEH", "applet select result : " + result);

        if (result >= 0) {
            // 보안소자에 선택된 APPLET 의 응답메시지.
            String outData = new String(outStr);
            // 보안소자에 선택된 APPLET 의 응답코드.
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
            System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length); // 사용자가 확인할 수 있도록 sw를 반환한다.

            if (sw.equalsIgnoreCase("9000")) {
                System.arraycopy(outData.substring(14, 16).getBytes(), 0x00, pPersonalNo, 0x00, pPersonalNo.length); // 개인화 번호.
                System.arraycopy(outData.substring(16, 32).getBytes(), 0x00, pCardNo, 0x00, pCardNo.length); // 카드 번호.

                System.arraycopy(outData.substring(58, 60).getBytes(), 0x00, pCardType, 0x00, pCardType.length); // 카드 회원 타입.

                // The buffer is cleared before reuse so leftover select bytes do not remain behind
                // the shorter read-binary response.
                SEUtil.clearBuffer(outStr);

                CLog.d("JEH", "get Members info");

                // 회원 정보 조회
                String readBinaryCmd = "00B08B0011";
                CLog.i("zalbenix2", "read binary");
                // Read-binary response layout: chars 0..2 go to pMemberShipPeriod, 2..18 to the
                // transport card number, 18..22 to the member code and 22..28 to the member info.
                result = mSecureElement.transmit(readBinaryCmd.getBytes(), outStr);
                CLog.i("zalbenix2", "read binary result : " + result);

                if (result >= 0) {
                    outData = new String(outStr);
                    sw = new String(outData.substring((int) result - 4, (int) result));
                    swTemp = SEUtil.hexStringTobyteArray(sw);
                    // pSw is overwritten with the read-binary status word, so on success callers
                    // see the word from the second APDU, not from the select.
                    System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                    if (!sw.equalsIgnoreCase("9000")) {
                        CLog.i("zalbenix2", "read binary sw != 9000");
                        result = -14L;
                    } else {
                        // Slice lengths are 16, 4, 6 and 2 chars, so pTranportCardNo, pMemberCode,
                        // pMemberInfo and pMemberShipPeriod must not be longer than those.
                        System.arraycopy(outData.substring(2, 18).getBytes(), 0x00, pTranportCardNo, 0x00, pTranportCardNo.length);
                        System.arraycopy(outData.substring(18, 22).getBytes(), 0x00, pMemberCode, 0x00, pMemberCode.length);
                        System.arraycopy(outData.substring(22, 28).getBytes(), 0x00, pMemberInfo, 0x00, pMemberInfo.length);
                        System.arraycopy(outData.substring(0, 2).getBytes(), 0x00, pMemberShipPeriod, 0x00, pMemberShipPeriod.length);
                        result = 0L;
                    }
                } else {
                    CLog.i("zalbenix2", "read binary result < 0");
                    // -103 passes through unchanged; any other negative transmit result becomes
                    // -14.
                    if (result != -103L)
                        result = -14L;
                }

                CLog.d("JEH", "memberinfo result : " + result);

                // The early exit repeats the deselect and endQueueSeq that the normal exit
                // performs; leaving out either one would keep the applet selected or block the
                // queue for every later caller.
                if (result < 0) {
                    mSecureElement.deselect();
                    endQueueSeq("getPurseInfo");

                    return result;
                }
            } else {
                CLog.i("zalbenix2", "applet select sw != 9000");

                // The card-info arrays stay untouched on this path, because they are only copied
                // after a 9000 select.
                result = -10L;
            }
        }

        mSecureElement.deselect();

        endQueueSeq("getPurseInfo");
        CLog.d("JEH", "end getPurseInfo");

        return result;
    }

    /**
     * Combines the select parsing of getCardInfo with the balance read of getBalance; pSw ends up
     * holding the status word of the last APDU that answered.
     */
    public long getCardInfo(byte[] pPersonalNo, byte[] pCardNo, byte[] pCardType, int[] pBalance, byte[] pSw) {
        startQueueSeq("getPurseInfo");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;

        // A negative select result is again returned without mapping here.
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.d("JEH", "applet select result : " + result);

        if (result >= 0) {
            // 보안소자에 선택된 APPLET 의 응답메시지.
            String outData = new String(outStr);
            // 보안소자에 선택된 APPLET 의 응답코드.
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
            System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length); // 사용자가 확인할 수 있도록 sw를 반환한다.

            if (sw.equalsIgnoreCase("9000")) {
                // These slices and size limits match the four-array overload: at most 2, 16 and 2
                // bytes for the three arrays.
                System.arraycopy(outData.substring(14, 16).getBytes(), 0x00, pPersonalNo, 0x00, pPersonalNo.length); // 개인화 번호.
                System.arraycopy(outData.substring(16, 32).getBytes(), 0x00, pCardNo, 0x00, pCardNo.length); // 카드 번호.

                System.arraycopy(outData.substring(58, 60).getBytes(), 0x00, pCardType, 0x00, pCardType.length); // 카드 회원 타입.

                CLog.i(TAG, "applet select sw == 9000");

                // Cleared so the select response does not leak into the balance response that
                // follows.
                SEUtil.clearBuffer(outStr);

                // This is the same read-balance APDU as in getBalance, sent within the same
                // selection as the card-info parse.
                String readBalCmd = "904C000004";
                CLog.i(TAG, "read balance");
                result = mSecureElement.transmit(readBalCmd.getBytes(), outStr);
                CLog.i(TAG, "read balance result : " + result);

                if (result >= 0) {
                    outData = new String(outStr);
                    sw = new String(outData.substring((int) result - 4, (int) result));
                    swTemp = SEUtil.hexStringTobyteArray(sw);
                    System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                    if (!sw.equalsIgnoreCase("9000")) {
                        CLog.i(TAG, "read balance sw != 9000");
                        result = -13L;
                    } else {
                        // Same eight-hex-char balance parse as getBalance; for example "000003E8"
                        // yields 1000.
                        String balHex = outData.substring(0, 8);
                        final int balance = Integer.parseInt(balHex, 16);

                        pBalance[0] = balance;    // 카드 잔액.
                        result = 0L;
                    }
                } else if (result != -103L) {
                    // -103 passes through unchanged; any other negative result becomes -13 even
                    // though the card-info arrays were already filled.
                    result = -13L;
                }
            } else {
                CLog.i("zalbenix2", "applet select sw != 9000");
                result = -10L;
            }
        }


        mSecureElement.deselect();

        endQueueSeq("getPurseInfo");
        CLog.d("JEH", "end getPurseInfo");

        return result;
    }

    /**
     * 카드 사용이력 조회. 레코드를 순서대로 읽어 각 목록에 이어 붙인다.
     *
     * @param pUseLogTagList         꼬리표 분류 목록. 레코드당 2바이트.
     * @param pUseLogUpdateBalList   잔액 목록. 레코드당 8바이트.
     * @param pUseLogNtEpList        카드 거래번호 목록. 레코드당 8바이트.
     * @param pUseLogUsedReducedList 금액 목록. 레코드당 8바이트.
     * @param pUseLogSamIdList       SAM 거래번호 목록. 레코드당 8바이트.
     * @param pRecordCount           읽은 레코드 개수.
     * @param pSw                    카드 응답 메시지.
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long getPurseRecords(byte[] pUseLogTagList, byte[] pUseLogUpdateBalList, byte[] pUseLogNtEpList,
                                byte[] pUseLogUsedReducedList, byte[] pUseLogSamIdList, int[] pRecordCount, byte[] pSw) {
        // Logs and the queue use the name "getPurseRecordList", which differs from the method
        // name.
        startQueueSeq("getPurseRecordList");

        CLog.d(TAG, "[getPurseRecordList]");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;
        // Read-record APDU prefix; each pass appends the record number field and the fixed tail
        // "241A".
        String readRecordCmd = "00B2";

        CLog.i(TAG, "applet select");
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.i(TAG, "applet select result : " + result);

        if (result >= 0) {
            String outData = new String(outStr);
            // Unlike getBalance, the select status word is not copied into pSw here, so on -10 pSw
            // keeps whatever it held before the call.
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "applet select sw != 9000");
                result = -10L;
            } else {
                CLog.i(TAG, "applet select sw == 9000");

                // record is the 1-based record number sent to the card and i is the 0-based slot
                // in the output lists; the two always advance together.
                int record = 1;
                int i = 0;

                // A successful pass leaves result non-negative, so the loop ends only at one of
                // the breaks: a failed transmit, an end-of-records word, or any other non-9000
                // word.
                while (result >= 0) {
                    SEUtil.clearBuffer(outStr);

                    // SEUtil.transNum2b formats the record number into the field placed between
                    // "00B2" and the tail.
                    String recordNo = SEUtil.transNum2b(record);
                    String readRecordCmds = readRecordCmd + recordNo + "241A";
                    CLog.i(TAG, "read record [" + recordNo + "]");
                    result = mSecureElement.transmit(readRecordCmds.getBytes(), outStr);
                    CLog.i(TAG, "read record [" + recordNo + "] result : " + result);

                    if (result >= 0) {
                        outData = new String(outStr);
                        sw = new String(outData.substring((int) result - 4, (int) result));
                        byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                        System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                        if (!sw.equalsIgnoreCase("9000")) {
                            CLog.i(TAG, "read record [" + recordNo + "] sw != 9000");

                            // 6A82 and 6A83 mark that no further record exists and are treated as
                            // a normal end with result 0. Example: records 1 to 3 succeed and
                            // record 4 answers 6A82, so pRecordCount gets 3, the method returns 0
                            // and pSw holds 6A82.
                            if (sw.equalsIgnoreCase("6A82") || sw.equalsIgnoreCase("6A83")) {
                                result = 0L;
                            } else {
                                // Any other word gives -15; records copied before it stay in the
                                // lists and pRecordCount still reports how many were copied.
                                result = -15L;
                            }

                            break;
                        } else {
                            CLog.i(TAG, "read record [" + recordNo + "] sw == 9000");

                            CLog.i(TAG, "Tag   : " + outData.substring(0, 2));
                            CLog.i(TAG, "Length: " + outData.substring(2, 4));
                            CLog.i(TAG, "BalEp : " + outData.substring(4, 12));
                            CLog.i(TAG, "NtEp  : " + outData.substring(12, 20));
                            CLog.i(TAG, "M     : " + outData.substring(20, 28));

                            CLog.i(TAG, "IdSam : " + outData.substring(28, 44));
                            CLog.i(TAG, "NtSam : " + outData.substring(44, 52));

                            // Slot i begins at i*2 in the tag list and at i*8 in the other lists,
                            // and the loop has no upper bound, so each list must be sized for the
                            // most records the card may return.
                            System.arraycopy(outData.substring(0, 2).getBytes(), 0x00, pUseLogTagList, i * 2, 2);    // 꼬리표 분류.

                            System.arraycopy(outData.substring(4, 12).getBytes(), 0x00,     // BalEp.
                                    pUseLogUpdateBalList, i * 8, 8);
                            System.arraycopy(outData.substring(12, 20).getBytes(), 0x00,    // NtEp.
                                    pUseLogNtEpList, i * 8, 8);

                            System.arraycopy(outData.substring(20, 28).getBytes(), 0x00,    // M.
                                    pUseLogUsedReducedList, i * 8, 8);
                            // pUseLogSamIdList receives the NtSam field at chars 44..52; the IdSam
                            // at chars 28..44 is only logged.
                            System.arraycopy(outData.substring(44, 52).getBytes(), 0x00,    // NtSam.
                                    pUseLogSamIdList, i * 8, 8);

                            record++;
                            i++;
                        }
                    } else {
                        // -103 is kept; any other negative transmit result becomes -15 and ends
                        // the loop.
                        if (result != -103L)
                            result = -15L;

                        break;
                    }
                }

                // record - 1 equals the number of records copied, and it is set whether the loop
                // ended normally or on an error.
                pRecordCount[0] = record - 1;
            }
        } else if (result != -103L) {
            // Neither pRecordCount nor the lists are written when the select fails.
            result = -10L;
        }

        mSecureElement.deselect();

        CLog.d(TAG, "[getPurseRecordList] result : " + result);
        endQueueSeq("getPurseRecordList");

        return result;
    }


    /**
     * 카드 교통이용내역 조회.
     *
     * @param pTransportLogList 교통이용내역 목록. 레코드당 104바이트.
     * @param pRecordCount      읽은 레코드 개수.
     * @param pSw               카드 응답 메시지.
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long getTransRecords(byte[] pTransportLogList, int[] pRecordCount, byte[] pSw) {
        // Logs and the queue use the name "getTransRecordList", which differs from the method
        // name.
        startQueueSeq("getTransRecordList");

        CLog.d(TAG, "[getTransRecordList]");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;
        String readRecordCmd = "00B2";

        CLog.i(TAG, "applet select");
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.i(TAG, "applet select result : " + result);

        if (result >= 0) {
            String outData = new String(outStr);
            // As in getPurseRecords, the select status word is not copied into pSw.
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "applet select sw != 9000");
                result = -10L;
            } else {
                CLog.i(TAG, "applet select sw == 9000");

                int record = 1;
                int i = 0;

                while (result >= 0) {
                    SEUtil.clearBuffer(outStr);

                    String recordNo = SEUtil.transNum2b(record);
                    // Same record loop as getPurseRecords, with the tail "1C34" in place of
                    // "241A".
                    String readRecordCmds = readRecordCmd + recordNo + "1C34";
                    CLog.i(TAG, "read record [" + recordNo + "]");
                    result = mSecureElement.transmit(readRecordCmds.getBytes(), outStr);
                    CLog.i(TAG, "read record [" + recordNo + "] result : " + result);

                    if (result >= 0) {
                        outData = new String(outStr);
                        sw = new String(outData.substring((int) result - 4, (int) result));
                        byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                        System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                        if (!sw.equalsIgnoreCase("9000")) {
                            CLog.i(TAG, "read record [" + recordNo + "] sw != 9000");
                            // 6A82 or 6A83 ends the list normally with result 0; any other
                            // non-9000 word gives -15 with earlier records kept.
                            if (sw.equalsIgnoreCase("6A82") || sw.equalsIgnoreCase("6A83")) {

                                result = 0L;
                            } else {
                                result = -15L;
                            }

                            break;
                        } else {
                            CLog.i(TAG, "read record [" + recordNo + "] sw == 9000");

                            // The logged slices document the layout of each 104-char record, from
                            // the tag at 0..2 to the post-pay fare at 100..104.
                            CLog.i(TAG, "Tag         : " + outData.substring(0, 2));
                            CLog.i(TAG, "Length      : " + outData.substring(2, 4));
                            CLog.i(TAG, "InOut       : " + outData.substring(4, 6));
                            CLog.i(TAG, "TransCount  : " + outData.substring(6, 8));
                            CLog.i(TAG, "TransId     : " + outData.substring(8, 10));
                            CLog.i(TAG, "Station     : " + outData.substring(10, 18));
                            CLog.i(TAG, "Vehicle     : " + outData.substring(18, 22));
                            CLog.i(TAG, "Datetime    : " + outData.substring(22, 36));
                            CLog.i(TAG, "Distance    : " + outData.substring(36, 42));
                            CLog.i(TAG, "Amount      : " + outData.substring(42, 48));
                            CLog.i(TAG, "TermId      : " + outData.substring(48, 56));
                            CLog.i(TAG, "MultiPass   : " + outData.substring(56, 68));
                            CLog.i(TAG, "AccInOut    : " + outData.substring(68, 72));
                            CLog.i(TAG, "AccFare     : " + outData.substring(72, 80));
                            CLog.i(TAG, "MaxBaseFare1: " + outData.substring(80, 84));
                            CLog.i(TAG, "MaxBaseFare2: " + outData.substring(84, 88));
                            CLog.i(TAG, "MaxBaseFare3: " + outData.substring(88, 92));
                            CLog.i(TAG, "TransFare   : " + outData.substring(92, 96));
                            CLog.i(TAG, "PenalFare   : " + outData.substring(96, 100));
                            CLog.i(TAG, "PostPayFare : " + outData.substring(100, 104));

                            // Each record is copied whole as 104 hex chars into slot i*104, so
                            // pTransportLogList needs 104 bytes for every record the card may
                            // return.
                            System.arraycopy(outData.substring(0, 104).getBytes(), 0x00, pTransportLogList, i * 104, 104);

                            record++;
                            i++;
                        }
                    } else {
                        if (result != -103L)
                            result = -15L;

                        break;
                    }
                }

                // Set on every path after a 9000 select, including when the loop stopped with -15.
                pRecordCount[0] = record - 1;
            }
        } else if (result != -103L) {
            result = -10L;
        }

        mSecureElement.deselect();

        CLog.d(TAG, "[getTransRecordList] result : " + result);

        endQueueSeq("getTransRecordList");

        return result;
    }

    /**
     * 충전 초기화.
     *
     * @param pLoadReqAmount 충전요청금액
     * @param pAlgEp         부정거래방지암호 ID
     * @param pBalEp         충전중 카드잔액
     * @param pIdCenter      센터 ID
     * @param pIdEp          거래유인번호
     * @param pNtEp          충전후 카드행번호
     * @param pREp           카드 난수
     * @param pSign1         서명값 1
     * @param pKeyVer        카드 키버전
     * @param pSw            카드 응답 메시지
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long initLoad(int pLoadReqAmount, byte[] pAlgEp, byte[] pBalEp, byte[] pIdCenter, byte[] pIdEp,
                         int[] pNtEp, byte[] pREp, byte[] pSign1, byte[] pKeyVer, byte[] pSw) {
        // The queue turn is taken before the amount check, so the early return below must release
        // it as well.
        startQueueSeq("initLoad");

        CLog.d(TAG, "[initLoad]");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;
        // Init-load APDU header; the formatted amount and the tail "1E" are appended after the
        // select succeeds.
        String selectCmd = "9040000004";

        // Non-positive amounts stop before any select: pSw is set to 5B 01, the turn is released
        // and -20 is returned, so pSw must hold at least two bytes. Example: an amount of 0 never
        // reaches the card.
        if (pLoadReqAmount <= 0) {
            pSw[0] = (byte) 0x5B;
            pSw[1] = (byte) 0x01;

            endQueueSeq("initLoad");

            return -20L;
        }

        CLog.i(TAG, "applet select");
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.i(TAG, "applet select result : " + result);

        if (result >= 0) {
            String outData = new String(outStr);
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "applet select sw != 9000");
                result = -10L;
            } else {
                // The key version comes from chars 58..60 of the select response and is copied
                // before the init-load APDU, so it is filled even when that APDU later fails.
                System.arraycopy(outData.substring(58, 60).getBytes(), 0x00, pKeyVer, 0x00, pKeyVer.length);    // 카드 키버전.

                CLog.i(TAG, "applet select sw == 9000");

                // Cleared so leftover select bytes do not mix into the shorter init-load response.
                SEUtil.clearBuffer(outStr);

                // SEUtil.transNum8b formats the amount for the APDU data field placed between the
                // header and "1E".
                String loadReqAmount = SEUtil.transNum8b(pLoadReqAmount);
                String loadCmds = selectCmd + loadReqAmount + "1E";

                CLog.i(TAG, "initialize load");
                result = mSecureElement.transmit(loadCmds.getBytes(), outStr);
                CLog.i(TAG, "initialize load result : " + result);

                if (result >= 0) {
                    outData = new String(outStr);
                    sw = new String(outData.substring((int) result - 4, (int) result));
                    byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                    System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                    if (!sw.equalsIgnoreCase("9000")) {
                        CLog.i(TAG, "initialize load sw != 9000");
                        result = -20L;
                    } else {
                        CLog.i(TAG, "initialize load sw == 9000");

                        // The init-load response holds AlgEp at 0..2, BalEp at 2..10, IdCenter at
                        // 10..12, IdEp at 12..28, NtEp at 28..36, rEp at 36..52 and Sign1 at
                        // 52..60.
                        CLog.i(TAG, "AlgEp    : " + outData.substring(0, 2));
                        CLog.i(TAG, "BalEp    : " + outData.substring(2, 10));
                        CLog.i(TAG, "IdCenter : " + outData.substring(10, 12));
                        CLog.i(TAG, "IdEp     : " + outData.substring(12, 28));
                        CLog.i(TAG, "NtEp     : " + outData.substring(28, 36));
                        CLog.i(TAG, "rEp      : " + outData.substring(36, 52));
                        CLog.i(TAG, "Sign1    : " + outData.substring(52, 60));

                        System.arraycopy(outData.substring(0, 2).getBytes(), 0x00, pAlgEp, 0x00, pAlgEp.length);

                        System.arraycopy(outData.substring(2, 10).getBytes(), 0x00, pBalEp, 0x00, pBalEp.length);

                        System.arraycopy(outData.substring(10, 12).getBytes(), 0x00, pIdCenter, 0x00, pIdCenter.length);
                        System.arraycopy(outData.substring(12, 28).getBytes(), 0x00, pIdEp, 0x00, pIdEp.length);

                        // NtEp is returned as an int parsed from eight hex chars; for example
                        // "0000000A" gives 10.
                        String ntEpHex = outData.substring(28, 36);
                        final int ntEp = Integer.parseInt(ntEpHex, 16);
                        pNtEp[0] = ntEp;

                        System.arraycopy(outData.substring(36, 52).getBytes(), 0x00, pREp, 0x00, pREp.length);
                        System.arraycopy(outData.substring(52, 60).getBytes(), 0x00, pSign1, 0x00, pSign1.length);

                        // Marks the pending load so the next load call passes its check.
                        mSelected = 1;
                        result = 0L;
                    }
                } else if (result != -103L) {
                    result = -20L;
                }
            }
        } else if (result != -103L) {
            result = -10L;
        }

        // Deselects only on failure; on success the applet must stay selected, because load sends
        // its APDU without selecting again.
        if (result < 0)
            mSecureElement.deselect();

        CLog.d(TAG, "[initLoad] result : " + result);

        endQueueSeq("initLoad");

        return result;
    }


    /**
     * 충전.
     *
     * @param pEncKey      ckisc1
     * @param pEncIv       ivKisc1
     * @param pEncData     encDataKisc1
     * @param pBalEp       잔액
     * @param pReEncSign3  ReEncSign3
     * @param pSw          카드 응답 메시지.
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long load(byte[] pEncKey, byte[] pEncIv, byte[] pEncData, byte[] pBalEp, byte[] pReEncSign3, byte[] pSw) {
        // The queue turn is taken even when the state check below fails, so every path must still
        // release it.
        startQueueSeq("load");

        CLog.d(TAG, "[load]");

        long result;

        // Proceeds only right after a successful initLoad (mSelected 1); otherwise it returns -70
        // without sending anything, though it still deselects and releases the turn.
        if (mSelected == 1) {
            byte[] outStr = new byte[256];
            String selectCmd = "9042000010";
            String encKey = new String(pEncKey);
            String encIv = new String(pEncIv);
            String encData = new String(pEncData);
            String sessionKeyType = "08";
            // APDU = header "9042000010" + the caller's key, IV and data + session key type "08",
            // joined as text, so the caller's arrays must already hold hex characters.
            String loadCmd = selectCmd + encKey + encIv + encData + sessionKeyType;

            SEUtil.clearBuffer(outStr);

            CLog.i(TAG, "load");
            result = mSecureElement.transmit(loadCmd.getBytes(), outStr);
            CLog.i(TAG, "load result : " + result);

            if (result >= 0) {
                String outData = new String(outStr);
                String sw = new String(outData.substring((int) result - 4, (int) result));
                byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                // A result of 4 means only the four-char status word came back; with 9000 this
                // lacks the BalEp and Sign3 fields, so it is treated as error -21 and the method
                // returns early after its own deselect and endQueueSeq.
                if ((result == 0x04) && sw.equalsIgnoreCase("9000")) {
                    CLog.i(TAG, "load command response error : none response, but status word = 9000");

                    mSecureElement.deselect();

                    result = -21L;

                    CLog.d(TAG, "[load] result : " + result);

                    endQueueSeq("load");

                    return result;
                } else if (!sw.equalsIgnoreCase("9000")) {
                    CLog.i(TAG, "load sw != 9000");

                    // A failed load leaves mSelected at 1, so another load call still passes the
                    // state check.
                    result = -21L;
                } else {
                    CLog.i(TAG, "load sw == 9000");

                    CLog.i(TAG, "BalEp    : " + outData.substring(0, 8));
                    CLog.i(TAG, "Sign3    : " + outData.substring(8, 16));

                    // The load response carries BalEp at chars 0..8 and Sign3 at 8..16; the target
                    // arrays must not exceed 8 bytes.
                    System.arraycopy(outData.substring(0, 8).getBytes(), 0x00, pBalEp, 0x00, pBalEp.length);
                    System.arraycopy(outData.substring(8, 16).getBytes(), 0x00, pReEncSign3, 0x00, pReEncSign3.length);

                    // Clearing the state means a second load without a fresh initLoad returns -70.
                    mSelected = 0;
                    result = 0L;
                }
            } else if (result != -103L) {
                // -103 passes through unchanged; any other negative result becomes -21.
                result = -21L;
            }
        } else {
            CLog.i(TAG, "invalid mSelected : " + mSelected);
            result = -70L;
        }

        // Every path that reaches here deselects, so a new initLoad is needed before the next
        // load.
        mSecureElement.deselect();

        CLog.d(TAG, "[load] result : " + result);

        endQueueSeq("load");

        return result;
    }

    /**
     * Same pattern as initLoad but for a purchase: the amount is not checked, and the response
     * carries VkEp at chars 2..4, which shifts every later field two chars to the right compared
     * with initLoad.
     */
    public long initPurchase(int pPurAmount, byte[] pAlgEp, byte[] pVkEp, byte[] pBalEp, byte[] pIdCenter,
                             byte[] pIdEp, int[] pNtEp, byte[] pSign1, byte[] pSw) {
        startQueueSeq("initPurchase");

        CLog.d(TAG, "[initPurchase]");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;
        String selectCmd = "9040030004";

        CLog.i(TAG, "applet select");
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.i(TAG, "applet select result : " + result);

        if (result >= 0) {
            String outData = new String(outStr);
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "applet select sw != 9000");
                result = -10L;
            } else {
                CLog.i(TAG, "applet select sw == 9000");

                // Cleared so the select response does not remain behind the shorter init-purchase
                // response.
                SEUtil.clearBuffer(outStr);

                String loadReqAmount = SEUtil.transNum8b(pPurAmount);
                // APDU = header "9040030004" + the formatted amount + tail "17".
                String loadCmds = selectCmd + loadReqAmount + "17";

                CLog.i(TAG, "initialize purchase");
                result = mSecureElement.transmit(loadCmds.getBytes(), outStr);
                CLog.i(TAG, "initialize purchase result : " + result);

                if (result >= 0) {
                    outData = new String(outStr);
                    sw = new String(outData.substring((int) result - 4, (int) result));
                    byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                    System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                    if (!sw.equalsIgnoreCase("9000")) {
                        CLog.i(TAG, "initialize purchase sw != 9000");
                        result = -30L;
                    } else {
                        CLog.i(TAG, "initialize purchase sw == 9000");

                        CLog.i(TAG, "AlgEp    : " + outData.substring(0, 2));
                        CLog.i(TAG, "VkEp     : " + outData.substring(2, 4));
                        CLog.i(TAG, "BalEp    : " + outData.substring(4, 12));
                        CLog.i(TAG, "IdCenter : " + outData.substring(12, 14));
                        CLog.i(TAG, "IdEp     : " + outData.substring(14, 30));
                        CLog.i(TAG, "NtEp     : " + outData.substring(30, 38));
                        CLog.i(TAG, "Sign1    : " + outData.substring(38, 46));

                        // The init-purchase response holds AlgEp at 0..2, VkEp at 2..4, BalEp at
                        // 4..12, IdCenter at 12..14, IdEp at 14..30, NtEp at 30..38 and Sign1 at
                        // 38..46.
                        System.arraycopy(outData.substring(0, 2).getBytes(), 0x00, pAlgEp, 0x00, pAlgEp.length);

                        System.arraycopy(outData.substring(2, 4).getBytes(), 0x00, pVkEp, 0x00, pVkEp.length);
                        System.arraycopy(outData.substring(4, 12).getBytes(), 0x00, pBalEp, 0x00, pBalEp.length);
                        System.arraycopy(outData.substring(12, 14).getBytes(), 0x00, pIdCenter, 0x00, pIdCenter.length);
                        System.arraycopy(outData.substring(14, 30).getBytes(), 0x00, pIdEp, 0x00, pIdEp.length);

                        // Same eight-hex-char parse as in initLoad, taken from chars 30..38 here.
                        String ntEpHex = outData.substring(30, 38);
                        final int ntEp = Integer.parseInt(ntEpHex, 16);
                        pNtEp[0] = ntEp;

                        System.arraycopy(outData.substring(38, 46).getBytes(), 0x00, pSign1, 0x00, pSign1.length);

                        // The value 6 is not checked by purchase, which runs whatever mSelected
                        // holds.
                        mSelected = 6;
                        result = 0L;
                    }
                } else if (result != -103L) {
                    result = -30L;
                }
            }
        } else if (result != -103L) {
            result = -10L;
        }

        // As with initLoad, the applet stays selected on success so that purchase can send its
        // APDU.
        if (result < 0)
            mSecureElement.deselect();

        CLog.d(TAG, "[initPurchase] result : " + result);

        endQueueSeq("initPurchase");

        return result;
    }

    /**
     * Second step after initPurchase; it neither selects the applet nor checks mSelected, so it
     * relies on the selection initPurchase left behind.
     */
    public long purchase(byte[] pEncKey, byte[] pEncIv, byte[] pEncData, byte[] pHash, byte[] pReEncSign3, byte[] pSw) {
        startQueueSeq("purchase");

        CLog.d(TAG, "[purchase]");

        final String sessionKeyType = "04";
        long result;
        byte[] outStr = new byte[256];
        String selectCmd = "9046000012";
        String encKey = new String(pEncKey);
        String encIv = new String(pEncIv);
        String encData = new String(pEncData);
        String hash = new String(pHash);
        String sessionKeyTypeCmd = sessionKeyType;

        // APDU = header "9046000012" + key + IV + data + hash + session key type "04", all joined
        // as hex text from the caller's arrays.
        String loadCmd = selectCmd + encKey + encIv + encData + hash + sessionKeyTypeCmd;

        // The buffer is new at this point; clearing it keeps the same pattern as the other steps.
        SEUtil.clearBuffer(outStr);

        CLog.i(TAG, "purchase");
        result = mSecureElement.transmit(loadCmd.getBytes(), outStr);
        CLog.i(TAG, "purchase result : " + result);

        if (result >= 0) {
            String outData = new String(outStr);
            String sw = new String(outData.substring((int) result - 4, (int) result));
            byte[] swTemp = SEUtil.hexStringTobyteArray(sw);

            System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);
            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "purchase sw != 9000");

                result = -31L;
            } else {
                CLog.i(TAG, "purchase sw == 9000");

                CLog.i(TAG, "Sign3    : " + outData.substring(0, 8));
                // Only Sign3 from chars 0..8 is returned; pReEncSign3 must not exceed 8 bytes.
                System.arraycopy(outData.substring(0, 8).getBytes(), 0x00, pReEncSign3, 0x00, pReEncSign3.length);

                // Resets the state on success; a failed purchase leaves mSelected as it was.
                mSelected = 0;
                result = 0L;
            }
        } else if (result != -103L) {
            // -103 passes through unchanged; any other negative result becomes -31.
            result = -31L;
        }

        // Always deselects, so another purchase needs a fresh initPurchase to select the applet
        // again.
        mSecureElement.deselect();

        CLog.d(TAG, "[purchase] result : " + result);

        endQueueSeq("purchase");

        return result;
    }


    /**
     * 사용취소 초기화.
     *
     * @param pAlgEp    부정거래방지암호 ID
     * @param pBalEp    사용취소전 카드잔액
     * @param pIdCenter 센터 ID
     * @param pIdEp     거래유인번호
     * @param pNtEp     사용취소후 카드행번호
     * @param pREp      카드 난수
     * @param pSign1    서명값 1
     * @param pSw       카드 응답 메시지
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long initUnload(byte[] pAlgEp, byte[] pBalEp, byte[] pIdCenter, byte[] pIdEp,
                           int[] pNtEp, byte[] pREp, byte[] pSign1, byte[] pSw) {
        startQueueSeq("initUnload");

        CLog.d(TAG, "[initUnload]");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;
        // The complete init-unload APDU, sent as is with no data appended.
        String selectCmd = "904001001E";

        CLog.i(TAG, "applet select");
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.i(TAG, "applet select result : " + result);

        if (result >= 0) {
            String outData = new String(outStr);
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "applet select sw != 9000");
                result = -10L;
            } else {
                CLog.i(TAG, "applet select sw == 9000");

                // Cleared so the select response does not remain behind the init-unload response.
                SEUtil.clearBuffer(outStr);

                CLog.i(TAG, "initialize unload");
                result = mSecureElement.transmit(selectCmd.getBytes(), outStr);
                CLog.i(TAG, "initialize unload result : " + result);

                if (result >= 0) {
                    outData = new String(outStr);
                    sw = new String(outData.substring((int) result - 4, (int) result));
                    byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                    System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                    if (!sw.equalsIgnoreCase("9000")) {
                        CLog.i(TAG, "initialize unload sw != 9000");
                        result = -22L;
                    } else {
                        CLog.i(TAG, "initialize unload sw == 9000");

                        // The init-unload response uses the same layout as initLoad: AlgEp 0..2,
                        // BalEp 2..10, IdCenter 10..12, IdEp 12..28, NtEp 28..36, rEp 36..52 and
                        // Sign1 52..60.
                        CLog.i(TAG, "AlgEp    : " + outData.substring(0, 2));
                        CLog.i(TAG, "BalEp    : " + outData.substring(2, 10));
                        CLog.i(TAG, "IdCenter : " + outData.substring(10, 12));
                        CLog.i(TAG, "IdEp     : " + outData.substring(12, 28));
                        CLog.i(TAG, "NtEp     : " + outData.substring(28, 36));
                        CLog.i(TAG, "rEp      : " + outData.substring(36, 52));
                        CLog.i(TAG, "Sign1    : " + outData.substring(52, 60));

                        System.arraycopy(outData.substring(0, 2).getBytes(), 0x00, pAlgEp, 0x00, pAlgEp.length);

                        System.arraycopy(outData.substring(2, 10).getBytes(), 0x00, pBalEp, 0x00, pBalEp.length);
                        System.arraycopy(outData.substring(10, 12).getBytes(), 0x00, pIdCenter, 0x00, pIdCenter.length);
                        System.arraycopy(outData.substring(12, 28).getBytes(), 0x00, pIdEp, 0x00, pIdEp.length);

                        String ntEpHex = outData.substring(28, 36);
                        // Example: "00000005" gives NtEp 5; a value above 7FFFFFFF makes parseInt
                        // throw NumberFormatException.
                        final int ntEp = Integer.parseInt(ntEpHex, 16);
                        pNtEp[0] = ntEp;

                        System.arraycopy(outData.substring(36, 52).getBytes(), 0x00, pREp, 0x00, pREp.length);
                        System.arraycopy(outData.substring(52, 60).getBytes(), 0x00, pSign1, 0x00, pSign1.length);

                        // Marks the pending unload, which unload requires before it sends
                        // anything.
                        mSelected = 3;
                        result = 0L;
                    }
                } else if (result != -103L) {
                    result = -22L;
                }
            }
        } else if (result != -103L) {
            result = -10L;
        }

        // Keeps the applet selected on success for unload; any failure deselects here.
        if (result < 0)
            mSecureElement.deselect();

        CLog.d(TAG, "[initUnload] result : " + result);

        endQueueSeq("initUnload");

        return result;
    }

    /**
     * 사용취소.
     *
     * @param pEncKey       ckisc1
     * @param pEncIv        ivKisc1
     * @param pEncData      encDataKisc1
     * @param pReEncSign3   서명값 3
     * @param pSw           카드 응답 메시지
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long unload(byte[] pEncKey, byte[] pEncIv, byte[] pEncData, byte[] pReEncSign3, byte[] pSw) {
        // The queue turn is taken before the state check, so the -71 path also reaches
        // endQueueSeq.
        startQueueSeq("unload");

        CLog.d(TAG, "[unload]");

        long result;

        byte[] outStr = new byte[256];

        // Runs only right after a successful initUnload (mSelected 3); otherwise it returns -71
        // without sending anything.
        if (mSelected != 3) {
            CLog.i(TAG, "invalid mSelected : " + mSelected);
            result = -71L;
        } else {
            String selectCmd = "9044000010";
            String encKey = new String(pEncKey);
            String encIv = new String(pEncIv);
            String encData = new String(pEncData);
            String sessionKeyType = "08";
            // APDU = header "9044000010" + key + IV + data + session key type "08", joined as hex
            // text.
            String unloadCmd = selectCmd + encKey + encIv + encData + sessionKeyType;

            CLog.i(TAG, "unload");
            result = mSecureElement.transmit(unloadCmd.getBytes(), outStr);
            CLog.i(TAG, "unload result : " + result);

            if (result >= 0) {
                String outData = new String(outStr);
                String sw = new String(outData.substring((int) result - 4, (int) result));
                byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                if (!sw.equalsIgnoreCase("9000")) {
                    CLog.i(TAG, "unload sw != 9000");
                    result = -23L;
                } else {
                    CLog.i(TAG, "unload sw == 9000");

                    CLog.i(TAG, "BalEp    : " + outData.substring(0, 8));
                    CLog.i(TAG, "Sign3    : " + outData.substring(8, 16));

                    // Only Sign3 at chars 8..16 is returned; the BalEp at 0..8 is logged but not
                    // copied.
                    System.arraycopy(outData.substring(8, 16).getBytes(), 0x00, pReEncSign3, 0x00, pReEncSign3.length);

                    // A failed unload leaves mSelected at 3, so another unload call still passes
                    // the check.
                    mSelected = 0;

                    result = 0L;
                }
            } else if (result != -103L) {
                // -103 passes through unchanged; any other negative result becomes -23.
                result = -23L;
            }
        }

        // Deselects on every path, success included, so the applet is never left selected by this
        // step.
        mSecureElement.deselect();

        CLog.d(TAG, "[unload] result : " + result);

        endQueueSeq("unload");

        return result;
    }


    /**
     * 교통카드 이용내역 갱신 초기화.
     *
     * @param pCRn 크립토그램 난수
     * @param pSw  응답 메시지
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long initUpdateRecord(byte[] pCRn, byte[] pSw) {
        // Logs and the queue use the name "initUpdate".
        startQueueSeq("initUpdate");

        CLog.d(TAG, "[initUpdate]");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;
        // Get-challenge APDU; the first 16 hex chars of its response become pCRn.
        String selectCmd = "0084000008";

        CLog.i(TAG, "applet select");
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.i(TAG, "applet select result : " + result);

        if (result >= 0) {
            String outData = new String(outStr);
            // As in initOta, the select status word is not copied into pSw.
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "applet select sw != 9000");
                result = -10L;
            } else {
                // Stores the whole select response for updateRecord as soon as the select
                // succeeds, even if the challenge then fails.
                mPurseInfo = outData;

                CLog.i(TAG, "applet select sw == 9000");

                // Cleared so the select response does not remain behind the challenge response.
                SEUtil.clearBuffer(outStr);

                CLog.i(TAG, "get challenge");
                result = mSecureElement.transmit(selectCmd.getBytes(), outStr);
                CLog.i(TAG, "get challenge result : " + result);

                if (result >= 0) {
                    outData = new String(outStr);
                    sw = new String(outData.substring((int) result - 4, (int) result));
                    byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                    System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                    if (!sw.equalsIgnoreCase("9000")) {
                        CLog.i(TAG, "get challenge sw != 9000");
                        result = -12L;
                    } else {
                        CLog.i(TAG, "get challenge sw == 9000");

                        CLog.i(TAG, "Crn      : " + outData.substring(0, 16));

                        // pCRn must not exceed 16 bytes, the length of the challenge slice.
                        System.arraycopy(outData.substring(0, 16).getBytes(), 0x00, pCRn, 0x00, pCRn.length);

                        // Marks the pending update, which updateRecord requires before it sends
                        // anything.
                        mSelected = 7;
                        result = 0L;
                    }
                } else if (result != -103L) {
                    result = -12L;
                }
            }
        } else if (result != -103L) {
            result = -10L;
        }

        // Deselects only on failure, so on success updateRecord's APDUs reach the selected applet.
        if (result < 0)
            mSecureElement.deselect();

        CLog.d(TAG, "[initUpdate] result : " + result);

        endQueueSeq("initUpdate");

        return result;
    }


    /**
     * Second step after initUpdateRecord: external authentication with the caller's hex text, then
     * an update-record APDU built from the select response saved in mPurseInfo.
     */
    public long updateRecord(byte[] pRecord, byte[] pEncKey, byte[] pSw) {
        startQueueSeq("update");

        CLog.d(TAG, "[update]");

        byte[] outStr = new byte[256];
        long result;

        // mSelected 7 is set only by a successful initUpdateRecord, which is also when mPurseInfo
        // is filled, so the substrings below have data.
        if (mSelected == 7) {
            String externalAuthenticationCmd = "0082000004";
            // APDU = "0082000004" + the caller's hex text from pEncKey.
            externalAuthenticationCmd += new String(pEncKey);
            CLog.i(TAG, "external authentication");
            result = mSecureElement.transmit(externalAuthenticationCmd.getBytes(), outStr);
            CLog.i(TAG, "external authentication result : " + result);

            if (result >= 0) {
                String outData = new String(outStr);
                String sw = new String(outData.substring((int) result - 4, (int) result));

                // The authentication status word is not copied into pSw, so on -50 pSw keeps its
                // earlier value.
                if (!sw.equalsIgnoreCase("9000")) {
                    CLog.i(TAG, "external authentication sw != 9000");
                    result = -50L;
                } else {
                    CLog.i(TAG, "external authentication sw == 9000");
                    // Cleared so the authentication response does not remain behind the update
                    // response.
                    SEUtil.clearBuffer(outStr);

                    String updateCmd = "00DC011433";
                    // Record body = chars 0..58 of the saved select response, then pRecord in
                    // place of chars 58..60, then chars 60..102. With a two-char pRecord the body
                    // is 58 + 2 + 42 = 102 chars, the same length as the slice it is built from.
                    updateCmd += mPurseInfo.substring(0, 58);
                    updateCmd += new String(pRecord);
                    updateCmd += mPurseInfo.substring(60, 102);

                    CLog.i(TAG, "update record");
                    result = mSecureElement.transmit(updateCmd.getBytes(), outStr);
                    CLog.i(TAG, "update record result : " + result);

                    if (result >= 0) {
                        outData = new String(outStr);
                        sw = new String(outData.substring((int) result - 4, (int) result));
                        byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                        System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                        if (!sw.equalsIgnoreCase("9000")) {
                            CLog.i(TAG, "update record sw != 9000");
                            result = -51L;
                        } else {
                            CLog.i(TAG, "update record sw == 9000");

                            // Resets the state only on success; after a failure mSelected stays 7
                            // and the saved mPurseInfo is still present.
                            mSelected = 0;
                            result = 0L;
                        }
                    } else if (result != -103L) {
                        result = -51L;
                    }
                }
            } else if (result != -103L) {
                // -103 passes through unchanged; any other failed authentication transmit becomes
                // -50.
                result = -50L;
            }
        } else {
            CLog.i(TAG, "invalid mSelected : " + mSelected);
            // -76 is returned without sending anything when no initUpdateRecord is pending.
            result = -76L;
        }

        // Deselects on every path, so another update needs a fresh initUpdateRecord.
        mSecureElement.deselect();

        CLog.d(TAG, "[update] result : " + result);

        endQueueSeq("update");

        return result;
    }


    /**
     * 정식발행 초기화.
     *
     * @param pCsn    CSN
     * @param pCRn    크립토그램 난수
     * @param pSw     응답 메시지
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long initOta(byte[] pCsn, byte[] pCRn, byte[] pSw) {
        startQueueSeq("initOta");

        CLog.d(TAG, "[initOta]");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;
        // Get-data APDU whose response starts with the 16-hex-char CSN; the variable is reused
        // below for the challenge.
        String selectCmd = "00CA010108";

        CLog.i(TAG, "applet select");
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.i(TAG, "applet select result : " + result);

        if (result >= 0) {
            String outData = new String(outStr);
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "applet select sw != 9000");
                result = -10L;
            } else {
                CLog.i(TAG, "applet select sw == 9000");

                SEUtil.clearBuffer(outStr);

                CLog.i(TAG, "get data");
                result = mSecureElement.transmit(selectCmd.getBytes(), outStr);
                CLog.i(TAG, "get data result : " + result);

                if (result >= 0) {
                    outData = new String(outStr);
                    sw = new String(outData.substring((int) result - 4, (int) result));

                    // The get-data status word is not copied into pSw, so on -11 pSw holds
                    // whatever it held before.
                    if (!sw.equalsIgnoreCase("9000")) {
                        CLog.i(TAG, "get data sw != 9000");
                        result = -11L;
                    } else {
                        CLog.i(TAG, "get data sw == 9000");
                        CLog.i(TAG, "Csn      : " + outData.substring(0, 16));

                        // pCsn must not exceed 16 bytes, the length of the CSN slice.
                        System.arraycopy(outData.substring(0, 16).getBytes(), 0x00, pCsn, 0x00, pCsn.length);

                        SEUtil.clearBuffer(outStr);

                        // Same get-challenge APDU as initUpdateRecord, sent within the same
                        // selection.
                        selectCmd = "0084000008";

                        CLog.i(TAG, "get challenge");
                        result = mSecureElement.transmit(selectCmd.getBytes(), outStr);
                        CLog.i(TAG, "get challenge result : " + result);

                        if (result >= 0) {
                            outData = new String(outStr);
                            sw = new String(outData.substring((int) result - 4, (int) result));
                            byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                            System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                            if (!sw.equalsIgnoreCase("9000")) {
                                CLog.i(TAG, "get challenge sw != 9000");
                                result = -12L;
                            } else {
                                CLog.i(TAG, "get challenge sw == 9000");

                                CLog.i(TAG, "Crn      : " + outData.substring(0, 16));

                                // pCRn receives the first 16 hex chars of the challenge response.
                                System.arraycopy(outData.substring(0, 16).getBytes(), 0x00, pCRn, 0x00, pCRn.length);

                                // The value 8 is not checked by ota, which runs whatever mSelected
                                // holds.
                                mSelected = 8;
                                result = 0L;
                            }
                        } else if (result != -103L) {
                            result = -12L;
                        }
                    }
                } else if (result != -103L) {
                    result = -11L;
                }
            }
        } else if (result != -103L) {
            result = -10L;
        }

        // On success the applet stays selected so ota can send its commands; failures deselect
        // here.
        if (result < 0)
            mSecureElement.deselect();

        CLog.d(TAG, "[initOta] result : " + result);

        endQueueSeq("initOta");

        return result;
    }


    /**
     * 정식발행.
     *
     * @param pCmd         정식발행 명령
     * @param pCmdSize     정식발행 명령 사이즈
     * @param pSignRn      서명난수
     * @param pExternalSw  응답 메시지
     * @param bDeselect    성공 시 APPLET 선택 해제 여부
     * @param pSw          카드 응답 메시지
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long ota(byte[] pCmd, int pCmdSize, byte[] pSignRn, int[] pExternalSw, boolean bDeselect, byte[] pSw) {
        // Logs and the queue use the name "secondIssue".
        startQueueSeq("secondIssue");

        CLog.d(TAG, "[secondIssue]");

        byte[] outStr = new byte[256];
        long result;

        // pCmd already holds the complete hex-text APDU; it is turned into a String and back to
        // bytes before sending.
        String selectCmd = new String(pCmd);

        // No select is done, so this relies on the selection kept by initOta or by an earlier ota
        // call made with bDeselect false.
        result = mSecureElement.transmit(selectCmd.getBytes(), outStr);

        if (result >= 0) {
            String outData = new String(outStr);
            String sw = new String(outData.substring((int) result - 4, (int) result));
            byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
            System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "put key  sw != 9000");
                result = -53L;
            } else {
                CLog.i(TAG, "put key sw == 9000");

                // When pSignRn is given, the first pSignRn.length hex chars of the response are
                // copied into it; null skips the copy.
                if (pSignRn != null)
                    System.arraycopy(outData.substring(0, pSignRn.length).getBytes(), 0x00, pSignRn, 0x00, pSignRn.length);

                result = 0L;
            }
        } else if (result != -103L) {
            // -103 passes through unchanged; any other negative result becomes -53.
            result = -53L;
        }

        // Any failure deselects and returns at once, whatever bDeselect says, so the next ota call
        // needs a fresh initOta.
        if (result < 0) {
            mSecureElement.deselect();

            CLog.d(TAG, "[ SECOND ISSUE FAIL ]");
            CLog.d(TAG, "[secondIssue] fail result : " + result);

            endQueueSeq("secondIssue");

            return result;
        }

        // On success the applet stays selected unless bDeselect is true, so a run of ota calls can
        // share one selection, with the last call passing true.
        if (bDeselect == true)
            mSecureElement.deselect();

        endQueueSeq("secondIssue");

        return result;
    }

    /**
     * APPLET 버전 조회. 조회에 실패하면 2.0 으로 설정한다.
     *
     * @param pMajorVer 주버전
     * @param pMinorVer 부버전
     * @param pSw       응답 메시지
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long getAppletVersion(byte[] pMajorVer, byte[] pMinorVer, byte[] pSw) {
        // The fallback below makes this method return 0 whenever the select itself succeeds with
        // 9000.
        startQueueSeq("getAppletVersion");

        CLog.d(TAG, "[getAppletVersion]");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;
        // Get-data APDU; chars 2..4 of its response give the major version and chars 4..6 the
        // minor version.
        String selectCmd = "00CA010008";

        CLog.i(TAG, "applet select");
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.i(TAG, "applet select result : " + result);

        if (result >= 0) {
            String outData = new String(outStr);
            // The select status word is not copied into pSw; only the get-data path writes it.
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "applet select sw != 9000");
                result = -10L;
            } else {
                CLog.d("JEH", "getAppletVer call");
                // Cleared so the select response does not remain behind the get-data response.
                SEUtil.clearBuffer(outStr);

                CLog.i(TAG, "get data");
                result = mSecureElement.transmit(selectCmd.getBytes(), outStr);
                CLog.i(TAG, "get data result : " + result);

                if (result >= 0) {
                    outData = new String(outStr);
                    sw = new String(outData.substring((int) result - 4, (int) result));
                    byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                    System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                    // A non-9000 word is not treated as an error: the version defaults to
                    // "02"/"20", pSw is overwritten with 90 00 and the method still returns 0, so
                    // callers cannot see that the fallback was used.
                    if (!sw.equalsIgnoreCase("9000")) {
                        CLog.i(TAG, "get data fail : ver2.0 setting");
                        System.arraycopy("02".getBytes(), 0x00, pMajorVer, 0x00, pMajorVer.length);
                        System.arraycopy("20".getBytes(), 0x00, pMinorVer, 0x00, pMinorVer.length);
                        pSw[0] = (byte) 0x90;
                        pSw[1] = (byte) 0x00;
                    } else {
                        // pMajorVer and pMinorVer must not exceed 2 bytes, the length of each
                        // slice.
                        System.arraycopy(outData.substring(2, 4).getBytes(), 0x00, pMajorVer, 0x00, pMajorVer.length);
                        System.arraycopy(outData.substring(4, 6).getBytes(), 0x00, pMinorVer, 0x00, pMinorVer.length);
                    }
                } else {
                    // A failed transmit, -103 included, also falls back to "02"/"20" with pSw 90
                    // 00 and result 0.
                    System.arraycopy("02".getBytes(), 0x00, pMajorVer, 0x00, pMajorVer.length);
                    System.arraycopy("20".getBytes(), 0x00, pMinorVer, 0x00, pMinorVer.length);

                    pSw[0] = (byte) 0x90;
                    pSw[1] = (byte) 0x00;
                }

                // Reached on every path after a 9000 select, which is why transmit failures never
                // surface from this method.
                result = 0L;
            }
        } else if (result != -103L) {
            // Only a failed select gives a negative result: -10, or -103 unchanged.
            result = -10L;
        }

        mSecureElement.deselect();

        CLog.d(TAG, "[getAppletVersion] result : " + result);

        endQueueSeq("getAppletVersion");

        return result;
    }

    /**
     * APPLET Life Cycle 조회.
     *
     * @param pLifeCycle   APPLET Life Cycle
     * @param pSw          응답 메시지
     * @return 동작 결과. 동작 결과가 음수이면 에러 발생. 음수값은 에러 코드.
     */
    public long getAppletLifeCycle(byte[] pLifeCycle, byte[] pSw) {
        startQueueSeq("getAppletLifeCycle");

        CLog.d(TAG, "[getAppletLifeCycle]");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;
        // Get-data APDU for the life cycle; the first two hex chars of its response are the value
        // returned.
        String selectCmd = "00CA010401";

        CLog.i(TAG, "applet select");
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.i(TAG, "applet select result : " + result);

        if (result >= 0) {
            String outData = new String(outStr);
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));

            // The select status word is not copied into pSw, so on -10 pSw keeps its earlier
            // value.
            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "applet select sw != 9000");
                result = -10L;
            } else {
                CLog.i(TAG, "applet select sw == 9000");

                // Cleared so the select response does not remain behind the short get-data
                // response.
                SEUtil.clearBuffer(outStr);

                CLog.i(TAG, "get data");
                result = mSecureElement.transmit(selectCmd.getBytes(), outStr);
                CLog.i(TAG, "get data result : " + result);

                if (result >= 0) {
                    outData = new String(outStr);
                    sw = new String(outData.substring((int) result - 4, (int) result));
                    byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                    System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                    if (!sw.equalsIgnoreCase("9000")) {
                        CLog.i(TAG, "get data sw != 9000");
                        // Unlike getAppletVersion, a failing get-data here is reported as -11 with
                        // no fallback value.
                        result = -11L;
                    } else {
                        CLog.i(TAG, "get data sw == 9000");

                        CLog.i(TAG, "AppLifeCycle : " + outData.substring(0, 2));

                        // pLifeCycle must not exceed 2 bytes, the length of the slice.
                        System.arraycopy(outData.substring(0, 2).getBytes(), 0x00, pLifeCycle, 0x00, pLifeCycle.length);

                        result = 0L;
                    }
                } else if (result != -103L) {
                    // -103 passes through unchanged; any other negative result becomes -11.
                    result = -11L;
                }
            }
        } else if (result != -103L) {
            result = -10L;
        }

        mSecureElement.deselect();

        CLog.d(TAG, "[getAppletLifeCycle] result : " + result);

        endQueueSeq("getAppletLifeCycle");

        return result;
    }

    // 발급 상태 조회. 조회에 실패하면 "E1" 로 설정한다.
    public long getIssuanceStatus(byte[] pStatus, byte[] pSw) {
        // Uses the same fallback pattern as getAppletVersion, so it returns 0 whenever the select
        // succeeds with 9000.
        startQueueSeq("getIssuanceStatus");

        CLog.d(TAG, "[getIssuanceStatus]");

        byte[] outStr = new byte[256];
        String selectAid = mAppletId;
        String selectKey = mAppletKey;
        // Same get-data APDU as getAppletVersion; the status is taken from chars 6..8 of that
        // response.
        String selectCmd = "00CA010008";

        CLog.i(TAG, "applet select");
        long result = mSecureElement.select(selectAid, selectKey, outStr);
        CLog.i(TAG, "applet select result : " + result);

        if (result >= 0) {
            String outData = new String(outStr);
            // The select status word is not copied into pSw; only the get-data path writes it.
            String sw = new String(outData.substring((int) (result * 2) - 4, (int) (result * 2)));
            if (!sw.equalsIgnoreCase("9000")) {
                CLog.i(TAG, "applet select sw != 9000");
                result = -10L;
            } else {

                CLog.d("JEH", "getAppletVer call");
                SEUtil.clearBuffer(outStr);

                CLog.i(TAG, "get data");
                result = mSecureElement.transmit(selectCmd.getBytes(), outStr);
                CLog.i(TAG, "get data result : " + result);

                if (result >= 0) {
                    outData = new String(outStr);
                    sw = new String(outData.substring((int) result - 4, (int) result));
                    byte[] swTemp = SEUtil.hexStringTobyteArray(sw);
                    System.arraycopy(swTemp, 0x00, pSw, 0x00, pSw.length);

                    if (!sw.equalsIgnoreCase("9000")) {
                        CLog.i(TAG, "get data fail : ver2.0 setting");
                        // Despite the log text, this path sets the status to "E1", forces pSw to
                        // 90 00 and still returns 0.
                        System.arraycopy("E1".getBytes(), 0x00, pStatus, 0x00, pStatus.length);
                        pSw[0] = (byte) 0x90;
                        pSw[1] = (byte) 0x00;
                    } else {
                        // pStatus must not exceed 2 bytes, the length of the slice at chars 6..8.
                        System.arraycopy(outData.substring(6, 8).getBytes(), 0x00, pStatus, 0x00, pStatus.length);
                    }
                } else {
                    // A failed transmit, -103 included, also yields "E1" with pSw 90 00 and result
                    // 0.
                    System.arraycopy("E1".getBytes(), 0x00, pStatus, 0x00, pStatus.length);
                    pSw[0] = (byte) 0x90;
                    pSw[1] = (byte) 0x00;
                }

                result = 0L;
            }
        } else if (result != -103L) {
            // Only a failed select gives a negative result: -10, or -103 unchanged.
            result = -10L;
        }

        // Deselects on every path, since this read leaves no second step pending.
        mSecureElement.deselect();

        CLog.d(TAG, "[getIssuanceStatus] result : " + result);

        endQueueSeq("getIssuanceStatus");

        return result;
    }

}
