package com.lordara.inisafenet.iniplugin;

import com.lordara.core.crypto.INICipher;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.crypto.INISignature;
import com.lordara.core.util.Base64Util;
import com.lordara.core.util.LogUtil;
import com.lordara.core.wrapper.crypto.IvParameterSpec;
import com.lordara.core.wrapper.util.Hex;
import com.lordara.core.x509.x509CertificateInfo;
import com.lordara.inibase.logger.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.crypto.SecretKey;

/**
 * Class that implement <code>IniPluginProtocol</code>.
 * <p>This class is implement IniPluginProtocol and has interface.
 *
 */
public class
	IniPluginProtocolImpl
	extends
		IniPluginProtocol
{

	/* private member variable */

	/** data Encrypt Algorithm string. */
	private String dataEncryptAlg;

	/** data Encrypt Algorithm string for send . */
	private String dataEncryptAlgForSend;

	/** sign Verify Alg. */
	private String verifyDataEncryptAlg;

	/**session Key Encrypt Algorithm string.*/
	private String sessionKeyEncryptAlg;

	/**hash Algorithm string.*/
	private String hashAlg;

	/**seed patch flag string.*/
	private String seedPatch;

	/**time server URL string.*/
	private String timeServerUrl;

	/**server time.*/
	private String serverTime;

	/**data to be encrypted.*/
	private byte[] inputData;

	/**result data string.*/
	private String result;

	/**client certificate.*/
	private String userCert;

	/**server certificate(X509Certificate)*/
	private X509Certificate serverCert;

	/**client private key.*/
	private PrivateKey userPrivateKey;

	/**server private key.*/
	private PrivateKey serverPrivateKey;

	/**session Key.*/
	private SecretKey sessionKey;

    /**properties.*/
    private Properties properties;

    /**PrivateKeyFile.*/
    private String privateKeyFile;

    /**PrivateKeyPassword.*/
    private String privateKeyPassword;

    /**CA Cert.*/
    private String caCertNum ;

  	/**CRL.*/
    private String crlName;

    /**timeDifference.*/
    private long timeDifference;

    /**cipherMode.*/
    private int cipherMode;

    /**parsed encrypted message.*/
    private Properties encData;



	/** plugin protocol revision number */
	private String revision="$Revision$";

	/** Initial Vector.*/
	private IvParameterSpec iv = new IvParameterSpec( "EXAMPLE PLUGIN..".getBytes() );

	/** coreLog KEY.*/
	private String coreLogKey = "isCoreLog";

	/** Logger.*/
	private Logger logger = Logger.getLogger(this.getClass());


	/*constructor*/
	protected IniPluginProtocolImpl(){

		logger.debug("IniPluginProtocolImpl()");

	}

	/**
	 * generate session Key.
	 * @param sk 	encrypted sessionKey
	 * @param key	private Key
	 * @param alg	algorithm
	 * @return SecretKey	sessionKey
	 * @throws LordaraException  If Exception occurred
	 */
	private com.lordara.cryptox.SecretKey makeSessionKey
		(	String 		sk,
			PrivateKey 	key,
			String 		alg
		)
			throws LordaraException
	{
	
		byte[] 	   decKS  = null;
		try	{

			/* base64 decoding */
			byte[] base64DecodedSessionKey = Base64Util.decode( sk.getBytes() );

			/* decryption by RSA private key */
			decKS = (new INICipher()).Asymmetric_decrypt(
							key, this.sessionKeyEncryptAlg, base64DecodedSessionKey );

			/* Session Key generation by decryption session key */
			int index = alg.indexOf('/');
			if(index > 0 && index < alg.length()){
				alg = alg.substring(0,alg.indexOf('/'));
			}			


			logger.debug("Temp: ["+alg+"]");	
			return (new INICipher()).Symmetric_makeSessionKey( decKS, alg );

		}
		catch ( Exception e ) {

			LogUtil.writeStackTrace(logger, e);
			throw new ProtocolException("generateSessionKey",e);

		}

	}

	/** encrypt serverTime(decoding) by user's private key.
  	 * @param st server Time
  	 * @return encrypted serverTime
  	 * @throws LordaraException  If Exception occurred
  	 */
	private String encryptServerTime(String st) throws LordaraException{



		try{


			logger.debug("getVD call");

			/*set start time*/
			long start = System.currentTimeMillis();

			/*value checking*/
			logger.debug("server Time (before base64)"+st);
			String decSt = new String(Base64Util.decode(st.getBytes()));
			logger.debug("server Time (after base64)"+st);
			if(this.userPrivateKey == null){
				logger.error("User Private Key is null");
				throw new NullPointerException("User Private Key is null");
			}
			byte[] vd = (new INICipher()).Asymmetric_encrypt(this.userPrivateKey, this.sessionKeyEncryptAlg, decSt.getBytes());

			/*finish time*/
			long end   = System.currentTimeMillis();


			/*operation  time of encryption*/
			long time = (end-start)/1000;
			logger.debug("getVD Method time is " + time +"second");

			return new String(Base64Util.encode(vd));
		}
		catch ( Exception e ) {

			LogUtil.writeStackTrace(logger, e);
			throw new ProtocolException("getVD", e);

		}

	}

	/**validate before initialization.
	 * @throws LordaraException	If property is null.
	 */
	private void validateState(  ) throws LordaraException{

		logger.debug("isInit()");

		if(this.cipherMode == -1){
			logger.error("cipherMode " + this.cipherMode + "?잘못되었습니다.");
			throw new ProtocolException("mode를 셋팅하셔야 합니다");
		}else if(this.cipherMode != 1 &&  this.cipherMode != 2){
			logger.error("cipherMode " + this.cipherMode + "?잘못되었습니다.");
			throw new ProtocolException("mode는 ENCRYPT_MODE , DECRYPT_MODE중에 하나를 사용하세요. ");
		}



		/*property isn't null*/
    	if ( this.properties == null ) {
    		logger.error("property가 null입니다.");
			throw new ProtocolException("propeties 를 셋팅하셔야 합니다");

	    }

    }

	/**
	 *  make plugin data(ServerTime,SessionKey,UserCert,Sign,DataEnctyptAlg,DataEncrypt).
	 *  vf     1 when signed data is made, else 0
	 *  vd     encrypted server time
	 *  sk     sessionkey
	 *  cc 	   client certificate
	 *  sg     sign
	 *  alg    data encrypt algorithm
	 *  dt     data encrypted
	 */
	private void makeIniPluginData ( boolean isSignSK ) throws LordaraException {
		logger.debug("makeIniPluginData");
        

		//reset session key
		this.renewSession();
		/*make data*/

		if(isSignSK) {
			this.result = "vf=1&";

			try	{

				this.result = this.result + "vd="+URLEncoder.encode(this.encryptServerTime(this.serverTime))+"&";

			}
			catch ( LordaraException e ) {

				LogUtil.writeStackTrace(logger, e);

			}

			logger.debug("getSK call");

			this.result = this.result + "sk=" +URLEncoder.encode(this.encryptSessionKey())+ "&";

			logger.debug("getCC call");

			this.result = this.result + "cc=" + URLEncoder.encode(this.userCert)+"&";

			this.result = this.result + "sg=" + URLEncoder.encode(signData())+"&";

			logger.debug("getALG call");

			this.result = this.result + "alg="+URLEncoder.encode(this.dataEncryptAlgForSend)+"&";

			logger.debug("getDT call");

			this.result = this.result + "dt="+ URLEncoder.encode(this.getEncryption(this.inputData));
		}
		else {
			this.result = "vf=0&";

			this.result = this.result + "vd=&";

			logger.debug("getSK call");

			this.result = this.result + "sk=" +URLEncoder.encode(this.encryptSessionKey())+ "&";

			this.result = this.result + "cc=&";

			this.result = this.result + "sg=&";

			logger.debug("getALG call");

			this.result = this.result + "alg="+URLEncoder.encode(this.dataEncryptAlgForSend)+"&";

			logger.debug("getDT call");

			this.result = this.result + "dt="+ URLEncoder.encode(this.getEncryption(this.inputData));
		}	


	}

	/**decrypt data.
  	 * @param input	String that will be decrypted
  	 * @param iv	initial Vector
  	 * @return	decrypted data
  	 * @throws LordaraException  If Exception occurred
  	 */
	private byte[] decryptData(String input, IvParameterSpec iv) throws LordaraException
	{

		logger.debug("getDecryption call");

		try	{

			/*set start time*/
			long start = System.currentTimeMillis();

			/* value checking */
			logger.debug("복호화 input data : ["+ Hex.prettyDump( input.getBytes(), 50, ':' )+"]");
			logger.debug("복호화 sessionKey : ["+(this.sessionKey != null ? "set" : "null")+"]");
			logger.debug("복호화 iv : ["+iv+"]");
			logger.debug("복호화 dataEncryptAlgStr : ["+this.dataEncryptAlg+"]");	

			/* decrypt */
			byte[] base64DecodedInputData = Base64Util.decode( input.getBytes() );
			byte[] output = (new INICipher()).Symmetric_decrypt(
							this.sessionKey, iv, this.dataEncryptAlg, base64DecodedInputData );

			/*finish time*/
			long end   = System.currentTimeMillis();

			/*operation  time of encryption*/
			long time = (end-start)/1000;
			logger.debug("getDecryption Method time is " + time +"second");

			return output;

		}
		catch ( Exception e ) {

			LogUtil.writeStackTrace(logger, e);
			throw new ProtocolException("getDecryption", e);

		}

	}

	/** makeing sign Data.
 	 * @return sign Data
 	 * @throws LordaraException  If Exception occurred
  	*/
	private String signData () throws LordaraException {

		try	{

            /*set start time*/
            long start = System.currentTimeMillis();

			logger.debug("getSG call");

			/* sign generate */
			logger.debug("verifyDataEncryptAlg["+this.verifyDataEncryptAlg+"]");
			byte[] signedData = (new INISignature()).doSign( this.userPrivateKey, this.inputData, this.verifyDataEncryptAlg );

            /*finish time*/
            long end   = System.currentTimeMillis();


            /*operation  time of encryption*/
            long time = (end-start)/1000;
			logger.debug("getSG Method time is " + time+"second");

			return new String( Base64Util.encode( signedData ) );

		}
		catch ( Exception e ) {

			LogUtil.writeStackTrace(logger, e);
			throw new ProtocolException("getSG", e);

 		}

	}

	/** reset session key for encryption.
  	 * @throws LordaraException  If Exception occurred
  	 */
	private void renewSession () throws LordaraException {



		logger.debug("reSession call");

        /*set start time*/
        long start = System.currentTimeMillis();


        try	{

			String keyGenAlgStr = this.dataEncryptAlg;
			int index = keyGenAlgStr.indexOf('/');

			/* get keygen algorithm string */
			if(index >=0){
				keyGenAlgStr = keyGenAlgStr.substring(0,index);
			}

			logger.debug("keyGenAlgStr: "+keyGenAlgStr);
			
			
			if ( keyGenAlgStr.equals ( "SSSS" ) ) {


				keyGenAlgStr = "SEED";

			}

			/* session Key generation */
			this.sessionKey = (new INICipher()).Symmetric_makeSessionKey(keyGenAlgStr);


		}
		
		catch ( Exception e ) {


			LogUtil.writeStackTrace(logger, e);
			throw new ProtocolException("reSession", e);


		}


        /*finish time*/
        long end   = System.currentTimeMillis();

        /*operation  time of encryption*/

        long time = (end-start)/1000;
		logger.debug("reSession Method time is " + time  + "second");

	}
    
	/** encrypt  session key by server's certificate.
 	 * @return encrypted session Key
 	 * @throws LordaraException  If Exception occurred
  	*/
	private String encryptSessionKey() throws LordaraException{

		try	{

            /*set start time*/
            long start = System.currentTimeMillis();

			logger.debug("getEncSessionKey call");        
        
        	/* 서버 인증서가 null이면*/
        	if(this.serverCert == null){
        		logger.error("Server Certificate is null");
        		throw new NullPointerException("Server Certificate is null");
        	}

        	/* 세션키가 null이면*/
        	if(this.sessionKey == null){
        		logger.error("SessionKey가 null입니다");
        		throw new LordaraException("SessionKey가 null입니다");
        	}

			/* encryption by RSA Public Key */
			byte[] encSK = (new INICipher()).Asymmetric_encrypt(
				                this.serverCert.getPublicKey(), this.sessionKeyEncryptAlg, this.sessionKey.getEncoded() );


			/* base64 encoding */
			String encSK_basedEncode = new String(Base64Util.encode(encSK));

            /*finish time*/
            long end   = System.currentTimeMillis();

            /*operation  time of encryption*/
            long time = (end-start)/1000;

			logger.debug("getEncSessionKey Method time is " + time+"second");

			return encSK_basedEncode;

        }
		catch ( Exception e ) {
		

			LogUtil.writeStackTrace(logger, e);
			throw new ProtocolException("getEncSessionKey", e);

    	}


	}



	// Interface DecInterface

	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getDec(String)
  	 */
	@Override
	public String getDec(String inputData) throws LordaraException {

		byte[] decryptedData = null;

		/*property check */
		this.validateState();

		/*inputData parsing*/
		this.encData = this.parse(inputData,true);

		/*private key*/
		PrivateKey key = null;
		try	{

			/*private key */
			key = INIHandlerKeyPair.loadPrivateKey( privateKeyFile, privateKeyPassword );

		}
		catch ( Exception e ) {
			LogUtil.writeStackTrace(logger, e);
			throw new LordaraException(e.toString());

		}


		/*session Key decrypt */
		String sk = this.encData.getProperty("sk");
		if ( sk == null )
			throw new LordaraException ( "sk is null in encData" );

		if ( encData == null ) {
			throw new LordaraException ( "encData is null" );
		}

		this.sessionKey = this.makeSessionKey(sk,key,this.dataEncryptAlg);

		/*data decrypt */
		decryptedData =  decryptData(this.encData.getProperty("dt"),this.iv);


		return new String(decryptedData);

	}

	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getDec(String,PrivateKey)
     */
	@Override
	public String getDec( String inputData, PrivateKey sessionKeyDecKey ) throws LordaraException {

		byte[] decryptedData = null;

		/*property check */
		this.validateState();

		this.encData = this.parse(inputData,true);

		String sk = this.encData.getProperty("sk");
		if ( sk == null )
			throw new LordaraException ( "sk is null in encData. " );

		if ( this.encData == null ) {
			throw new LordaraException ( "encData is null. " );
		}

		/*session Key decrypt */
		this.sessionKey = this.makeSessionKey(sk, sessionKeyDecKey, this.dataEncryptAlg);

		/*dataDecrypt*/
		decryptedData = this.decryptData(this.encData.getProperty("dt"), this.iv );

		return new String(decryptedData);

	}

	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getDecVerify(String)
     */
	@Override
	public String getDecVerify(String inputData) throws LordaraException {





		byte[] decryptedData = null;

		/*property check */
		this.validateState();

	    this.encData = this.parse(inputData,true);


		/*client certificate loading */
		X509Certificate certClass =  null;

		try	{

			certClass = x509CertificateInfo.loadCertificate(this.encData.getProperty("cc"));

		}
		catch ( Exception e ) {
	    	throw new LordaraException(e.toString());

		}

		/*private key*/
		PrivateKey key = null;
		try	{

			/*private key*/
			key = INIHandlerKeyPair.loadPrivateKey( privateKeyFile, privateKeyPassword );

		}
		catch ( Exception e ) {


			LogUtil.writeStackTrace(logger, e);
			throw new LordaraException(e.toString());
		}

		/*session Key decrypt */
		String sk = this.encData.getProperty("sk");
		if ( sk == null )
			throw new LordaraException ( "sk is null in encData. " );

		if ( this.encData == null ) {
			throw new LordaraException ( "encData is null. " );
		}

		this.sessionKey = this.makeSessionKey(sk,key, this.dataEncryptAlg);

		/*dataDecrypt*/
		decryptedData = this.decryptData(this.encData.getProperty("dt"),this.iv);

		/*sign check */
		PublicKey pubKey = certClass.getPublicKey();

		try	{

			String signOutData = this.encData.getProperty("sg");

			if ( signOutData == null )
				throw new LordaraException ( "sg is null. " );

			byte[] signData = Base64Util.decode( signOutData.getBytes() );

			if ( !(new INISignature()).doVerify( pubKey, decryptedData, this.verifyDataEncryptAlg, signData ) ) {


				logger.error("signDataCheck");
				logger.error("publicKey: " + pubKey );
				logger.error("data length: " + decryptedData.length);
				logger.error("alg: " + this.verifyDataEncryptAlg);
				logger.error("sign: " + Hex.dumpHex(signData));
				throw new LordaraException("signDataCheck");

			}

		}
		catch ( Exception e ) {

			LogUtil.writeStackTrace(logger, e);
			throw new ProtocolException( "signDataCheck", e );

		}

		return new String(decryptedData);
	}

	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getDecryption(String)
     */
	@Override
	public byte[] getDecryption( String dataToDecrypt ) throws LordaraException {

		if ( this.iv == null ) {
			logger.error("Initial Vector is null");
			throw new LordaraException("Initial Vector is null");
		}

		if ( this.sessionKey == null ) {
			logger.error("Session Key is null");
			throw new LordaraException("Session key is null");
		}

		// 복호화 시작
		return this.decryptData( dataToDecrypt, this.iv );

	}

	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getEnc(String)
     */
	@Override
	public String getEnc( String plainText ) throws LordaraException {

		return this.getEnc(plainText,true);
	}

	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getEnc(String,boolean)
     */
	@Override
	public String getEnc( String dataToEncrypt, boolean urlEncoding ) throws LordaraException {

		/* property check */
		this.validateState();

		logger.debug("getEnc call");

    	/*set start time*/
    	long start = System.currentTimeMillis();

		this.inputData = dataToEncrypt.getBytes();	// convert to byte array

		this.makeIniPluginData(false);

		if(urlEncoding){

		    this.result = URLEncoder.encode(this.result);
		}

    	/*finish time */
    	long end   = System.currentTimeMillis();


    	/*Operation  time of encryption*/
    	long time = (end-start)/1000;
		logger.debug("getEncMethod time is " + time+ "second.");	  

		return this.result;
	}

	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getEnc(byte[])
     */
	@Override
	public String getEnc( byte[] dataToEncrypt ) throws LordaraException {

		return this.getEnc(dataToEncrypt,true);

	}

	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getEnc(byte[],boolean)
     */
	@Override
	public String getEnc( byte[] dataToEncrypt, boolean urlEncoding )
		throws LordaraException {

		/*property check */
		this.validateState();


		logger.debug("getEnc call");
	    /*set start time*/
	    long start = System.currentTimeMillis();

		this.inputData = dataToEncrypt;

		this.makeIniPluginData(false);

		if(urlEncoding){
		    this.result = URLEncoder.encode(this.result);
		}

	    /*finish time */
	    long end   = System.currentTimeMillis();


	    /*Operation  time of encryption*/

	    long time = (end-start)/1000;
		logger.debug("getEncMethod time is " + time + "second.");

	    return this.result;

	}

	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getEncVerify(String)
     */
	@Override
	public String getEncVerify( String plainText )
		throws LordaraException {

		return this.getEncVerify(plainText, true );

	}

	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getEncVerify(String,boolean)
     */
	@Override
	public String getEncVerify( String dataToEncrypt, boolean urlEncoding )
		throws LordaraException {

	    logger.debug("getEncVerify call");

	    /*set start time*/
	    long start = System.currentTimeMillis();

		/*property check */
		this.validateState();

		this.inputData = dataToEncrypt.getBytes();

		this.makeIniPluginData(true);  //sign, vd

		if(urlEncoding){
		    this.result = URLEncoder.encode(this.result);
		}

	    /*finish time*/
	    long end   = System.currentTimeMillis();

	    /*Operation time of encryption*/
	    long time = (end-start)/1000;
		logger.debug("getEncMethod time is " + time + "second");

	    return this.result;
	}

	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getEncVerify(byte[])
     */
	@Override
	public String getEncVerify( byte[] dataToEncrypt )
		throws LordaraException {

		return this.getEncVerify(dataToEncrypt,true);
	}

	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getEncVerify(byte[],boolean)
     */
	@Override
	public String getEncVerify( byte[] dataToEncrypt, boolean urlEncoding )
    	throws LordaraException {

		logger.debug("getEncVerify call");

    	/*set start time*/
    	long start = System.currentTimeMillis();

		logger.debug("getEncVerify");
		/* property check */
		this.validateState();

		this.inputData = dataToEncrypt;

		this.makeIniPluginData(true);   // sign, vd

		if(urlEncoding){
		    this.result = URLEncoder.encode(this.result);
		}

    	/*finish time*/
    	long end   = System.currentTimeMillis();


    	/*Operation  time of encryption*/
    	long time = (end-start)/1000;
		logger.debug("getEncMethod time is " + time+"second");

    	return this.result;

    }


	/**
  	 * @see com.lordara.inisafenet.iniplugin.IniPluginProtocol#getEncryption(byte[])
     */
	@Override
	public String getEncryption(byte[] source) throws LordaraException {


		try {

			logger.debug("getEncryption call");

			byte[] encData = (new INICipher()).Symmetric_encrypt( this.sessionKey,
		                        this.iv, this.dataEncryptAlg, source);

			return new String( Base64Util.encode( encData ) );


    	}
		catch ( Exception e ) {

			LogUtil.writeStackTrace(logger, e);
			throw new ProtocolException("getEncryption", e);

		}

	}


	/**
	 *  get plugin protocol revision number.
	 *
	 *  @return  String		plugin protocol revision string
	 */
	@Override
	public String getImplementationVersion()
	{
		return this.revision;
	}

    
    /** return properties.*/
    public Properties getProperty(){
        
        return this.properties;                        
    }
    
	/** get server time.
	 *@param timeServerURL timeServerURL
	 *@return serverTime
	 *@throws MalformedURLException exception
	 *@throws IOException exception
	 */
	public String getServerTime( String timeServerURL ) throws MalformedURLException, IOException{

    	logger.debug("timeServerURL: "+timeServerURL);
	    String serverTime    = null;
	    URLConnection conn   = null;
	    Reader ir              = null;
	    BufferedReader reader  = null;
	    InputStream in       = null;

        try {

	        // Open a URL connection
	        URL url = new URL( timeServerURL );
	        conn    = url.openConnection();
	        in      = conn.getInputStream();		// Stream to the data
	        ir      = new InputStreamReader(in,"latin1");

	        // Combine the stream in a reader
	        reader  = new BufferedReader( ir );

	        serverTime = reader.readLine();

        }
        catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        finally {

   
            try {

                if ( reader != null ) {

                    reader.close();

                }

                if ( ir != null ) {

                    ir.close();

                }

                if ( in != null ) {

                    in.close();

                }

            }
            catch ( Exception e ) {

            }

        }

        return serverTime;

    }

	/**
	 * init method.
	 *
	 *@param initProperties properties
	 *@param mode cipher mode
	 *@throws LordaraException exception
	 *
	 */
	@Override
    public void init(Properties initProperties,int mode) throws LordaraException {




        logger.debug("init(Properties initProperties,int mode)");
        
        /* mode setting*/
        this.cipherMode = mode;

        /* property setting */
        this.properties = initProperties;

        /* state check */
        this.validateState();

        /* property setting */
        this.setProperty(this.properties);  
        
    }    	

	/**
	 * parse "key=value&key=value" data into properties.
	 *@param parseData data to parse
	 *@param decodingFlag URL-decode values if true
	 *@return parsed properties
	 *@throws LordaraException exception
     */

	public Properties parse(String parseData, boolean decodingFlag)
	throws LordaraException{

		logger.debug("parseData[" + parseData + "]");
		
		StringTokenizer stringToken = null;
		StringTokenizer equalToken = null;

		Properties temp = new Properties();

		try	{

			if(parseData.equals("")) {
				return temp;
			}

			stringToken = new StringTokenizer(parseData, "&");

			/* parsing */
			while(stringToken.hasMoreTokens()) {			

				equalToken = new StringTokenizer(stringToken.nextToken(), "=");

				/* get key */
				String key = "";
				if(equalToken.hasMoreTokens()){
					key = equalToken.nextToken();
				}

				/* get value */
				String value = "";
				if(equalToken.hasMoreTokens()){

					value = equalToken.nextToken();

					if(decodingFlag){
					      value = URLDecoder.decode(value);
					}

				}


				/* invalidate string */
				if(equalToken.hasMoreTokens()) {
					return temp;
				}

				value = value.trim();

				logger.debug("key ["+ key +"]");
				logger.debug("value["+ value+"]");
				temp.put(key, value);

			}

		}
		catch ( Exception e ) {
			LogUtil.writeStackTrace(logger, e);
			throw new ProtocolException("parse",e);
		}

		return temp;

	}

	/** setProperty method.
	 *@param propertyPath property path
	 *@throws LordaraException exception
	 */
	public void setProperty(File propertyPath) throws LordaraException{


		logger.debug("setProperty()");

	    FileInputStream fis = null;

	    /* read property file */
	    try	{

	    	this.properties     = new Properties();

	    	/*property path*/
	    	if(!propertyPath.exists()) {
	    	 logger.error("Properties 파일을 찾을 수 없습니다."+propertyPath);
	      	 throw new FileNotFoundException("Properties 파일을 찾을 수 없습니다."+propertyPath);

	    	}

	      	fis = new FileInputStream(propertyPath);

	      	this.properties.load(fis);

            fis.close();

      	}
	    catch ( Exception e ) {

	      	LogUtil.writeStackTrace(logger, e);
	      	throw new ProtocolException("setProperty", e);

	    }
	    finally	{

	      	try	{

		        if(fis != null) {fis.close();}

	      	}
	      	catch ( Exception e ) { }

	    }

	}


	/** setProperty.
	 *@param property properties
	 *@throws LordaraException exception
	 */
	public void setProperty(Properties property) throws LordaraException {


		try	{
	    	/*property setting*/
			/*	privatekey setting */
			this.privateKeyFile =   property.getProperty("PrivateKeyFile");
			this.privateKeyPassword = property.getProperty("PrivateKeyPassword");
		    this.dataEncryptAlg = property.getProperty("DataEncryptAlg");

			if(this.dataEncryptAlg != null && this.dataEncryptAlg.startsWith("SEED")){
			    this.seedPatch = property.getProperty("SeedPatch","yes");


				if(this.seedPatch.equals("no")){
	                this.dataEncryptAlg = "SSSS"+ this.dataEncryptAlg.substring(4, this.dataEncryptAlg.length());
				}


			}

			this.dataEncryptAlgForSend = property.getProperty("DataEncryptAlgStrForSend","SEED-CBC");
			this.sessionKeyEncryptAlg = property.getProperty("SessionKeyEncryptAlg","RSA");
			this.verifyDataEncryptAlg = property.getProperty("VerifyDataEncryptAlg","SHA1withRSA");
			this.hashAlg = property.getProperty("HashAlg","SHA-1");
			this.timeServerUrl = property.getProperty("TimeServerURL");
			this.timeDifference = Long.parseLong(property.getProperty("TimeDifference","10000").trim());
			this.caCertNum = property.getProperty("CACertNum","1");
			this.crlName = property.getProperty("CRLname","");


	    }
	    catch ( Exception e ) {

	    	throw new ProtocolException("setProperty", e);

	    }

	}

	/** setting server certificate.
	 *@param 	serverCert	serverCert
	 *@throws LordaraException exception
	 */
	@Override
	public void setServerCert( String serverCert ) throws LordaraException {

    	/* server certification is null*/
	    if(serverCert == null) {

	    	logger.error("ServerCert가 null입니다");
    		throw new LordaraException("ServerCert가 null입니다");
    	}

		try	{
			this.serverCert = x509CertificateInfo.loadCertificate(serverCert);
		}
		catch ( Exception e ) {

	    	LogUtil.writeStackTrace(logger, e);

	    	throw new LordaraException(e.toString());

		}

	}

	/** setting server certificate.
	 *@param 	serverCert	serverCert(java.security.cert.X509Certificate)
	 *@throws LordaraException exception
	 */
	public void setServerCert(X509Certificate serverCert) throws LordaraException {

    	/* server certification is null*/
	    if(serverCert == null) {

    		throw new LordaraException("ServerCert가 null입니다");
    	}

	    this.serverCert = serverCert;

	}

	/** set ServerPrivateKey.
	 *@param serverPrivateKey java.security.PrivateKey
	 *@throws LordaraException exception
	 */
	@Override
	public void setServerPrivateKey(PrivateKey serverPrivateKey) throws LordaraException{

		if(serverPrivateKey == null) {


			logger.error("ServerPrivatekey가 null입니다");
	    	throw new LordaraException("ServerPrivatekey가 null입니다");
		}

		this.serverPrivateKey = serverPrivateKey;

	}

	/** set server time.
	 *@param serverTime  serverTime
	 */
	@Override
	public void setServerTime(String serverTime){

	    this.serverTime = serverTime;

	}


	/** setUserCert - client's 인증서를 setting한다.
	 *@param userCert client certificate string
	 *@throws LordaraException exception
	 */
	@Override
	public void setUserCert(String userCert) throws LordaraException{

		if(userCert == null) {

			logger.error("UserCert가 null입니다");
	    	throw new LordaraException("UserCert가 null입니다");
		}

		this.userCert = userCert;
	}

	/** setUserPrivateKey.
	 *@param userPrivateKey userPrivateKey
	 *@throws LordaraException exception
	 */
	@Override
	public void  setUserPrivateKey(PrivateKey userPrivateKey) throws LordaraException{

		if(userPrivateKey == null) {

			logger.error("PrivateKey가 null 입니다");
	    	throw new LordaraException("PrivateKey가 null 입니다");
		}

		this.userPrivateKey = userPrivateKey;
	}



}
