/*
 * Lists the partner apps allowed to use the service, each with a package name and a service code.
 * checkServiceCode decrypts an auth key with AesDecryptor and splits the plaintext on ':'. It
 * accepts the key only when field 2 equals the package name and field 3 equals the service code.
 * On a match it also sets the shared HceSettings HCE flag from field 0, and any failure returns
 * false.
 */
package unnamed;

public enum ApiPackageInfo {
	
	
	SSG(						"com.example.serviceapp.android.egiftcertificate",		"906");

	
	/** 연동 앱 패키지명 */
	private String packageName;
	
	/** 연동 서비스 코드 */
	private String serviceCode;
	
	/** Log Tag */
	private final String logTag = "ApiPkgInfo";
	
	/** AES Key */
	private final String  keyString = "AES_KEY_16_BYTES";

	
	private ApiPackageInfo(String packageName, String serviceCode) {
		this.packageName = packageName;
		this.serviceCode = serviceCode;
	}
	

	/**
	 * auth key가 유효한지 판단한다.
	 * @param authKey
	 * @return
	 */
	public boolean checkServiceCode(String	authKey) {
		HceLog.info(logTag, "checkServiceCode");
		
		boolean bResult = false;		
		String serviceCode = null;
		
		// A null or empty key returns false without trying to decrypt.
		if(authKey == null || authKey.equals("") )
		{
			return bResult;
		}

		String[] splitResult = null;
		try{
			AesDecryptor aes = new AesDecryptor();
	    	String decryptedKey = aes.decryptAes(authKey, keyString);

			splitResult = decryptedKey.split(":");
		}catch(Exception e){
			// Any decryption or split failure becomes a plain false instead of an exception.
			return bResult;
		}

		// At least four fields are required; field 1 is never read.
		if (splitResult.length < 4)
		{
			return bResult;
		}

		String hceFlag = splitResult[0];
		String mobileApiId = splitResult[2];
		serviceCode =  splitResult[3];

		if (this.packageName.contentEquals( mobileApiId ) && this.serviceCode.contentEquals(serviceCode))
		{
			bResult = true;
			
			// The HCE flag changes only on a match: "0" enables it, and any other value disables
			// it.
			if("0".equals(hceFlag) ) 
			{
				HceSettings.getInstance().setHceEnabled(true);
			} else {
				HceSettings.getInstance().setHceEnabled(false);
			}
		}	

		return bResult;
	}
}
