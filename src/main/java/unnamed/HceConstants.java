package unnamed;

/**
 *상수
 *
 */
public class HceConstants {
	
	/** select 응답 헤더 */
	public final static byte[] HEADER_BYTES = { (byte) 'K', (byte) 'M', (byte) 'C', (byte) 'C', (byte) ' ', (byte) 'H',(byte) 'C', (byte) 'E', 
												(byte) '2',	(byte) '0', (byte) '1', (byte) '5', (byte) ' ', (byte) '1',(byte) ' ', (byte) '0'};
	
	/** select 응답 AID */
	public final static byte[] DIRECTORY_BYTES = { (byte) '2', (byte) 'P', (byte) 'A', (byte) 'Y',
			(byte) '.', (byte) 'S', (byte) 'Y', (byte) 'S',	(byte) '.', (byte) 'D', (byte) 'D',(byte) 'F',
			(byte) '0', (byte) '1' };
	
	public final static byte[] SELECT_RESPONSE_TEMPLATE = { (byte) 0xD4, (byte) 0x10, (byte) 0x00, (byte) 0x00,
			(byte) 0x01, (byte) 0x40, (byte) 0x10 };
	
	/** AID  */
	public final static byte[] APP_ID_BYTES = { (byte) 0x12, (byte) 0x34, (byte) 0x56, (byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x56, (byte) 0x78 };

	/** tag get data define */
	public final static byte[] GET_DATA_COMMAND 		= {(byte)0x90, (byte)0x00};
	
	/** tag read record define */
	public final static byte[] READ_RECORD_COMMAND 		= {(byte)0x63, (byte)0x10};
	
	/** tag get processing options define */
	public final static byte[] GET_PROCESSING_OPTIONS 	= {(byte)0x67, (byte)0x00};
	
	/** tag put data define */
	public final static byte[] PUT_DATA_TAG_A 			= {(byte)0x69, (byte)0x85};
	public final static byte[] PUT_DATA_TAG_B 			= {(byte)0x69, (byte)0x86};
	public final static byte[] PUT_DATA_TAG_C 			= {(byte)0x69, (byte)0x84};
	
	/** tag verify define */
	public final static byte[] VERIFY_TAG 				= {(byte)0x62, (byte)0x96};
	
	/** tag generate ac define */
	public final static byte[] GEN_AC_TAG_A 			= {(byte)0x6A, (byte)0x80};
	public final static byte[] GEN_AC_TAG_B 			= {(byte)0x6A, (byte)0x81};
	public final static byte[] GEN_AC_TAG_C 			= {(byte)0x6A, (byte)0x83};
	public final static byte[] GEN_AC_TAG_D 			= {(byte)0x6A, (byte)0x86};
	public final static byte[] GEN_AC_TAG_E 			= {(byte)0x6A, (byte)0x88};
	
	
	/** tag external authentication define */
	public final static byte[] EXTERNAL_AUTH_TAG		= {(byte)0x6D, (byte)0x00};
	
	/** tag internal authentication define */
	public final static byte[] INTERNAL_AUTH_TAG		= {(byte)0x6E, (byte)0x00};
	
	/** tag get challenge define */
	public final static byte[] GET_CHALLENGE_TAG		= {(byte)0x6F, (byte)0x00};
	
	/** tag append record define */	
	public final static byte[] APPEND_RECORD_TAG		= {(byte)0x6A, (byte)0x82};
	
	/** tag issuer script authentication define */
	public final static byte[] ISSUER_SCRIPT_TAG		= {(byte)0x62, (byte)0x83};	
	
	
	
}
