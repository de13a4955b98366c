package unnamed;

/**
 *상수
 *
 */
public class HceConstants {
	
	/** select 응답 헤더 */
	public final static byte[] HEADER_BYTES = { (byte) 'K', (byte) 'M', (byte) 'C', (byte) 'C', (byte) ' ', (byte) 'H',(byte) 'C', (byte) 'E', 
												(byte) '2',	(byte) '0', (byte) '1', (byte) '5', (byte) ' ', (byte) '1',(byte) ' ', (byte) '0'};
	
	/** PPSE name "2PAY.SYS.DDF01" selected by the terminal */
	public final static byte[] PPSE_NAME = { (byte) '2', (byte) 'P', (byte) 'A', (byte) 'Y',
			(byte) '.', (byte) 'S', (byte) 'Y', (byte) 'S',	(byte) '.', (byte) 'D', (byte) 'D',(byte) 'F',
			(byte) '0', (byte) '1' };
	
	/** payment applet AID */
	public final static byte[] PAYMENT_AID = { (byte) 0xD4, (byte) 0x10, (byte) 0x00, (byte) 0x00,
			(byte) 0x01, (byte) 0x40, (byte) 0x10 };
	
	/** PAN, tag 5A of the GPO response */
	public final static byte[] PAN_BYTES = { (byte) 0x12, (byte) 0x34, (byte) 0x56, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x56, (byte) 0x78 };

	/** status word: no error */
	public final static byte[] SW_NO_ERROR 				= {(byte)0x90, (byte)0x00};
	
	/** status word: more data available */
	public final static byte[] SW_MORE_DATA 			= {(byte)0x63, (byte)0x10};
	
	/** status word: wrong length */
	public final static byte[] SW_WRONG_LENGTH 			= {(byte)0x67, (byte)0x00};
	
	/** status words: conditions of use not satisfied, command not allowed, data not usable */
	public final static byte[] SW_CONDITIONS_NOT_SATISFIED 	= {(byte)0x69, (byte)0x85};
	public final static byte[] SW_COMMAND_NOT_ALLOWED 	= {(byte)0x69, (byte)0x86};
	public final static byte[] SW_DATA_NOT_USABLE 		= {(byte)0x69, (byte)0x84};
	
	/** status word 6296 (warning, no ISO 7816-4 meaning) */
	public final static byte[] SW_6296 					= {(byte)0x62, (byte)0x96};
	
	/** status words: incorrect data, function not supported, record not found, incorrect P1 P2, data not found */
	public final static byte[] SW_INCORRECT_DATA 		= {(byte)0x6A, (byte)0x80};
	public final static byte[] SW_FUNC_NOT_SUPPORTED 	= {(byte)0x6A, (byte)0x81};
	public final static byte[] SW_RECORD_NOT_FOUND 		= {(byte)0x6A, (byte)0x83};
	public final static byte[] SW_INCORRECT_P1P2 		= {(byte)0x6A, (byte)0x86};
	public final static byte[] SW_DATA_NOT_FOUND 		= {(byte)0x6A, (byte)0x88};
	
	
	/** status word: INS not supported */
	public final static byte[] SW_INS_NOT_SUPPORTED		= {(byte)0x6D, (byte)0x00};
	
	/** status word: CLA not supported */
	public final static byte[] SW_CLA_NOT_SUPPORTED		= {(byte)0x6E, (byte)0x00};
	
	/** status word: no precise diagnosis */
	public final static byte[] SW_UNKNOWN				= {(byte)0x6F, (byte)0x00};
	
	/** status word: file or application not found */	
	public final static byte[] SW_FILE_NOT_FOUND		= {(byte)0x6A, (byte)0x82};
	
	/** status word: selected file invalidated */
	public final static byte[] SW_FILE_INVALIDATED		= {(byte)0x62, (byte)0x83};	
	
	
	
}
