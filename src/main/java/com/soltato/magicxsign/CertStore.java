package com.soltato.magicxsign;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedList;
import java.util.Random;

/**
 * Keeps the DiskCertStore entries found under root/<PKI type>/... during load. The index passed to
 * getCertificate, getPrivateKey, setCertificate and removeCert is a position in this list.
 * removeCert shifts every later index down by one, and each load rebuilds the list from scratch.
 */
public final class CertStore {

	private String			m_FilePath = "/";	/**< root path를 경로로 가지는 variable */
	private LinkedList		m_CertList = null;	/**< 인증서를 담고 있는 LinkedList */
	int		m_nPKIType		= 0;	/**< PKI Type을 나타내는 variable */
	int		m_nCertKind		= 0;	/**< 인증서 Kind를 나타내는 variable */
	private int		m_nCertUsage	= 0;	/**< 인증서 Usage를 나타내는 variable */
	
	/**
	 * CertStore Class Constructor
	 */
	public CertStore( ) 
	{
	}

	/**
	 * Disk에 있는 인증서 파일을 고정 패턴(0x55, 0xAA)과 난수 패턴으로 덮어쓴다.
	 * 디렉터리인 경우에는 아무것도 하지 않는다.
	 * @param file 덮어쓸 파일
	 */
	void certDeleteFile( File file )
	throws Exception
	{
		// A directory is left untouched.
		if(!file.isDirectory())
		{
			MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "certDeleteFile", 1, 101);

			byte[] pattern = new byte[3];
			pattern[0] = (byte)0x55;
			pattern[1] = (byte)0xAA;

			FileInputStream fis = null;
			try
			{
				// The file is opened for reading only to prove it can be opened. If that open
				// fails, the exception goes to the catch below and no pass is written.
				fis = new FileInputStream(file);
				int nLen = (int)file.length();
				fis.close();

				// nextInt(255) yields 0 to 254. This single byte is repeated across the whole last
				// pass, not drawn per byte.
				pattern[2] = (byte)new Random().nextInt(255);

				byte[] buf1 = new byte[nLen];
				byte[] buf2 = new byte[nLen];
				byte[] buf3 = new byte[nLen];
				for(int i = 0; i < nLen; i++)
				{
					buf1[i] = pattern[0];
					buf2[i] = pattern[1];
					buf3[i] = pattern[2];
				}
				MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "TempBuf Create Success", 2, 101);

				// Passes run in a fixed order: three rounds of 0x55 then 0xAA, then one random
				// pass last. That makes seven writes of nLen bytes each, and the file ends up
				// holding only the random byte. Each pass reopens the file with FileOutputStream,
				// which truncates it and rewrites the same length, so the file size never changes.
				for(int i = 0; i < 3; i++)
				{
					overwriteFile(file, buf1, nLen);
					overwriteFile(file, buf2, nLen);
					MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "TempBuf Wirte Success : " + i, 2, 101);
				}
				overwriteFile(file, buf3, nLen);
				MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "TempBuf(Random) Wirte Success", 2, 101);
			}
			catch(Exception e)
			{
				MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", e, 2505);
			}
			finally
			{
				if(fis != null)
				{
					fis.close();
				}
			}

			MagicXSign_Exception.a("MagicXSign_DISK/CERT_PROC", "certDeleteFile", 3, 101);
		}
	}

	/**
	 * 파일 내용을 data의 앞 nLen 바이트로 덮어쓴다. 실패는 무시한다.
	 * @param file 대상 파일
	 * @param data 쓸 데이터
	 * @param nLen 쓸 길이
	 */
	private static void overwriteFile( File file, byte[] data, int nLen )
	{
		// Every failure here is swallowed. One failed pass does not stop the later ones, and
		// certDeleteFile cannot tell which passes succeeded.
		try
		{
			FileOutputStream fs = new FileOutputStream(file);
			try
			{
				fs.write(data, 0, nLen);
				fs.flush();
			}
			finally
			{
				fs.close();
			}
		}
		catch(Exception e)
		{
		}
	}

	/**
	 * Software CertStore Class Destructor<br><br>
	 */
	public final void release() 
	{
		// After this, getCertCount returns 0 and the getters return null until the next load
		// recreates the list.
		clearCerts();
		m_CertList		= null;
	}

	/**
	 * Software CertStore Remove Cert<br><br>
	 * @param nIndex int type<br>
	 * 해당되는 인덱스의 인증서를 LinkedList로부터 삭제한다.
	 * @return boolean 성공시 true, 실패 시 false
	 */
	public final synchronized boolean removeCert( int nIndex ) 
	throws Exception
	{
		boolean bRet = false;
		
		// nIndex must be 0 to size-1. Otherwise LinkedList.remove throws
		// IndexOutOfBoundsException.
		if(m_CertList.isEmpty()==false)
		{
			Object obj = m_CertList.remove(nIndex);
			((DiskCertStore)obj).deleteCerts();
			bRet = true;
		}

		return bRet;
	}

	/**
	 * DIRECTORY를 생성하고 파일을 생성
	 * @param path		--> 파일을 저장할 디렉터리
	 * @param file		--> 파일명
	 * @param data		--> 파일 data
	 * @return 성공 여부 리턴
	 */
	private static boolean writeFile( String path, String file, byte[] data )
	throws Exception
	{
		MagicXSign_Exception.a("MagicXSign_DISK", "WriteFile", 1, 101);

		boolean bRet = true;
		
		try
		{
			File selFile = new File(path);

			MagicXSign_Exception.a("MagicXSign_DISK", "Path="+path+" FileName="+file, 2, 101);
    		// mkdirs also creates missing parent directories. If the path exists but is not a
    		// directory, the open below fails and false is returned.
    		if(!selFile.exists())
    		{
	    		if(selFile.mkdirs()==false) {
	    			throw new Exception("File Path is not invalid");
	    		}
    		}

    		FileOutputStream fs = null;
    		fs = new FileOutputStream(path+"/"+file);
    		try
    		{
    			fs.write(data, 0, data.length);
    			fs.flush();
    		}
    		finally
    		{
    			fs.close();
    		}
		}
		catch(Exception e)
		{
			// Failures are turned into a false result rather than thrown, so callers must check
			// the returned boolean.
			MagicXSign_Exception.a("MagicXSign_DISK", 2503, e.getMessage(), 2, 301);
			bRet = false;
		}

		MagicXSign_Exception.a("MagicXSign_DISK", "WriteFile", 3, 101);
		
		return bRet;
	}

	 /**
	  * path 아래에서 이름이 대소문자 구분없이 "user"인 디렉터리명을 찾는다.
	  * @param path
	  * @return 찾은 디렉터리명, 없으면 "user"
	  */
	 private static String findUserDir( String path ) 
	 {
		 String userDir = "user";

		 try
		 {
			 File pp = new File(path);
			 // list() returns null when the path is not a readable directory. The resulting
			 // exception is caught, and the default "user" is used.
			 String[] fList = pp.list();
			 	
			 for (int i = 0; i < fList.length; i++) 
			 {
				String fName = fList[i].toString();

				// The first name matching "user" in any letter case is returned, in the order
				// list() gives. This lets saves reuse an existing folder instead of creating a
				// second one that differs only in case.
				if (fName != null && fName.toLowerCase().equals("user")) 
				{
					userDir = fName;
					break;
				}
			 }
		 } 
		 catch (Exception e) 
		 {
			 userDir = "user";
		 }

		 return userDir;
	 }

	 
	/**
	 * Get Certificates Information From Storage<br><br>
	 * NPKI, GPKI, PPKI, MPKI 인증서 정보를 스토리지로부터 얻어온다.
	 * @return boolean 성공시 true, 실패시 false 
	 */
	private synchronized boolean makeCertList() 
    throws Exception
    {
    	boolean			bRet			= true;
    	File			selFile			= null;
    	StringBuffer	sbPath			= new StringBuffer();
    	
		MagicXSign_Exception.a("MagicXSign_DISK", "makeCertList", 1, 101);

		sbPath.append(m_FilePath);
		sbPath.append("/");
		// Only the single values 1, 2, 4 and 8 are accepted. Any other value, including
		// combinations such as 3, fails before any directory is read.
		switch(m_nPKIType)
    	{
    	case 1:		sbPath.append("NPKI");		break;
		case 2:		sbPath.append("GPKI");		break;
		case 4:		sbPath.append("PPKI");		break;
		case 8:		sbPath.append("MPKI");		break; 
    	default:
    	{
	    	MagicXSign_Exception.a("MagicXSign_DISK", 1013, "Not Supported PKI TYPE["+m_nPKIType+"]", 2, 301);
        	bRet = false;
        	MagicXSign_Exception.a("MagicXSign_DISK", "makeCertList", 3, 101);
        	return bRet;
    	}
    	}
		sbPath.append("/");

		MagicXSign_Exception.a("MagicXSign_DISK", "Path="+sbPath.toString(), 2, 101);

		selFile = new File(sbPath.toString());
		if (selFile.exists() == true)
		{
			if(m_nPKIType == 2)
			{
				File f = null;
				// GPKI kinds 1 to 3 each map to one subfolder. Any other kind leaves f null, and
				// the load fails.
				switch(m_nCertKind)
				{
				case 1:		f = new File(sbPath.toString()+"Goverment of Korea");		break;
				case 2:		f = new File(sbPath.toString()+"certificate/class1");		break;
				case 3:		f = new File(sbPath.toString()+"certificate/class2");		break;
				}

				if( f!=null && f.exists() && addCertList(f.toString()) == true ) {
				} else {
					bRet = false;
				}
			} 
			else if(m_nPKIType == 8)
			{
				String strU = sbPath.toString();
				String userDir = findUserDir(strU);				
				selFile = new File(strU+"/"+ userDir);
				if( selFile.exists() == true && addCertList(selFile.toString()) == true ) {
				} else {
					bRet = false;
				}
				MagicXSign_Exception.a("MagicXSign_DISK", "Find MPKI Cert", 2, 101);
			}
			else if(m_nCertKind == 1) {
				File f = null;
				if(m_nPKIType == 1) {		
					f = new File(sbPath.toString()+"KISA");
				} else {
					f = new File(sbPath.toString()+"rootCA");
				}

				if( f!=null && f.exists() && addCertList(f.toString()) == true ) { // ROOT CA
				} else {
					bRet = false;
				}
			}
			else
			{
				// Every entry under NPKI/PPKI is treated as a CA folder. Kind 2 scans the CA
				// folder itself, and any other kind scans its user directory.
				File pp = new File(sbPath.toString());
				String[] fList = pp.list();

				File f = null;
				String strC = "Find NPKI or PPKI Cert";
				
				// The result stays false unless at least one CA folder yields a certificate.
				bRet = false;
				for (int i = 0; i < fList.length; i++) 
				{					
					strC += " -> <"+i+"> FileName["+fList[i]+"]";
					if(m_nCertKind == 2)
					{
						strC += " ->Find CA Cert";
						f = new File(sbPath.toString()+"/"+fList[i]);
					}
					else
					{
						strC += " ->Find User Cert";
						String userDir = findUserDir(sbPath.toString()+"/"+fList[i]);
						f = new File(sbPath.toString()+"/"+fList[i]+"/"+ userDir);
					}

					if( f.exists() && addCertList(f.toString()) == true ) {
						bRet = true;
					}

					MagicXSign_Exception.a("MagicXSign_DISK", strC, 2, 101);
				}
			}
		} 
		else
		{
			MagicXSign_Exception.a("MagicXSign_DISK", sbPath.toString()+" Find is Failed", 2, 101);
			bRet = false;
		}
		
    	MagicXSign_Exception.a("MagicXSign_DISK", "makeCertList", 3, 101);

    	return bRet;
    }
	

	/**
	 * Software CertStore Initialization<br><br>
	 * @param nPKIType int type<br>
	 * PKI Type (1: NPKI, 2: GPKI, 4: PPKI, 8: MPKI)
	 * @param nCertKind int type<br>
	 * 인증서 종류
	 * @param nCertUsage int type<br>
	 * 인증서 용도 (1: Sign)
	 * @param strPath String type<br>
	 * 로컬 스토리지의 root 경로
	 * @return boolean 성공시 true, 실패시 false 
	 */
	public final synchronized boolean load(int nPKIType, int nCertKind, int nCertUsage, String strPath) 
	throws Exception
	{
		boolean bRet;	// return variable
		
		MagicXSign_Exception.a("MagicXSign_DISK", "Load", 1, 101);

		// These fields must be set before makeCertList runs, because it and addCertList read them
		// to pick folders and file names.
		m_nPKIType			= nPKIType;	
		m_nCertKind			= nCertKind;
		m_nCertUsage		= nCertUsage;
		
		//LinkedList가 이미 있는 경우 초기화
		if(m_CertList != null)
		{
			m_CertList.clear();
		}
		else
		{
			m_CertList		= new LinkedList();
		}

	    // A null or empty path keeps the previous root, which is "/" before the first load.
	    if ( ( strPath != null ) && ( strPath.length() > 0 ) ) 
	    { 
    		MagicXSign_Exception.a("MagicXSign_DISK", "rootPath="+strPath, 2, 101); 
	        m_FilePath = strPath;
	    }

	    bRet = makeCertList();
	    
	    MagicXSign_Exception.a("MagicXSign_DISK", "bRet="+bRet, 2, 101);
		MagicXSign_Exception.a("MagicXSign_DISK", "Load", 3, 101);

	    return bRet;
	}

	 /**
	 * Software CertStore SetCertificate<br><br>
	 * 지정한 인덱스의 인증서를 저장한다.
	 * @param nIndex int type<br>
	 * LinkedList 안에 저장되어 있는 인증서의 대한 인덱스
	 * @param nType int type <br>
	 * @param data byte array type<br>
	 * 저장할 인증서 바이트 배열
	 * @return boolean 성공시 true, 실패시 false
	 */
    public final synchronized boolean setCertificate(int nIndex, int nType,  byte[] data)
    throws Exception
    {
    	boolean			bRet			= false;
		
		if(m_CertList != null)
		{
			Object obj = m_CertList.get(nIndex);
			bRet = ((DiskCertStore)obj).writeCert(nType, 1, data);
        }

        return bRet;
    }

	/**
	 * SaveGpkiCert<br><br>
	 * GPKI인증서, 개인키를 저장(인증서 재발급)
	 * GPKI 인증서는 사인, 키 분리형태
	 * @param strRan String type<br>
     * 파일명 앞부분
	 * @param nPPKIType int type<br>
     * 1: Goverment of Korea, 2: certificate/class1, 3: certificate/class2
	 * @param nCertUsage int type<br>
	 * 1: Sign, 그 외: Env
	 * @param cert byte[] type <br>
	 * GPKI 사인 인증서, 키분리 암호화 인증서
	 * @param key byte[] type<br>
	 * GPKI 사인 개인키, 키분리 암호화 개인키
	 * @return boolean 성공시 true, 실패시 false
	 */
	public final synchronized boolean saveGpkiCert( String strRan, int nPPKIType, int nCertUsage, byte[] cert, byte[] key)
	throws Exception 
	{
		StringBuffer	strPath;
		
		strPath			= new StringBuffer();
		
		strPath.append(m_FilePath);
		strPath.append("/");
		strPath.append("GPKI");
		strPath.append("/");
		
		// Any other value adds no subfolder, so the files land directly under GPKI.
		switch(nPPKIType)
		{
		case 1:	{
			strPath.append("Goverment of Korea");
			break;
		}
		case 2:	{
			strPath.append("certificate/class1");
			break;
		}
		case 3:	{
			strPath.append("certificate/class2");
			break;
		}
		default:			break;
		}

		// A usage of 1 selects the sign file names, and any other value selects env. The
		// certificate is written before the key, so a failed key write leaves the new certificate
		// file in place.
		if(nCertUsage == 1)
		{
			if(writeFile(strPath.toString(), strRan+"_sig.cer", cert)==false) {
				MagicXSign_Exception.a("MagicXSign_DISK", 2503, "Write Sig Cert is Failed", 2, 301);
				return false;
			}
			if(writeFile(strPath.toString(), strRan+"_sig.key", key)==false) {
				MagicXSign_Exception.a("MagicXSign_DISK", 2506, "Write Sig Key is Failed", 2, 301);
				return false;
			}
		}
		else
		{
			if(writeFile(strPath.toString(), strRan+"_env.cer", cert)==false) {
				MagicXSign_Exception.a("MagicXSign_DISK", 2503, "Write Env Cert is Failed", 2, 301);
				return false;
			}
			if(writeFile(strPath.toString(), strRan+"_env.key", key)==false) {
				MagicXSign_Exception.a("MagicXSign_DISK", 2506, "Write Env Key is Failed", 2, 301);
				return false;
			}
		}

		return true;
	}
	
	
	/**
	 * SaveNpkiCert<br><br>
	 * NPKI/PPKI인증서, 개인키를 저장(인증서 재발급)
	 * NPKI/PPKI 인증서는 사인, 암호화 분리형태
	 * @param strType String type<br>
	 * NPKI/PPKI 아래 폴더명
	 * @param strFolder String type<br>
     * NPKI/PPKI 인증서를 저장할 폴더명
	 * @param nPPKIType int type<br>
     * 3이면 user 디렉터리 아래 strFolder에 저장
	 * @param nCertUsage int type<br>
	 * 1: Sign, 그 외: KM
	 * @param cert byte[] type <br>
	 * NPKI/PPKI 사인 인증서, 키분리 암호화 인증서
	 * @param key byte[] type<br>
	 * NPKI/PPKI 사인 개인키, 키분리 암호화 개인키
	 * @param bNPKI boolean type<br>
	 * Is NPKI?(true:NPKI, false:PPKI)
	 * @return boolean 성공시 true, 실패시 false
	 */
	public final synchronized boolean saveNpkiCert( String strType, String strFolder, int nPPKIType, int nCertUsage, byte[] cert, byte[] key, boolean bNPKI )
	throws Exception 
	{
		StringBuffer	strPath;
		
		strPath			= new StringBuffer();
		
		strPath.append(m_FilePath);
		strPath.append("/");
		strPath.append(bNPKI?"NPKI":"PPKI");
		strPath.append("/");
		strPath.append(strType);
		// Only type 3 appends user/strFolder. Any other value writes directly into
		// NPKI|PPKI/strType.
		if(nPPKIType==3)
		{
			strPath.append("/");
			String futf = findUserDir(strPath.toString());
			strPath.append(futf);
			strPath.append("/");
			strPath.append(strFolder);
		}
		
		if(nCertUsage == 1)
		{
			if(writeFile(strPath.toString(), "signCert.der", cert)==false) {
				MagicXSign_Exception.a("MagicXSign_DISK", 2503, "Write Sign Cert is Failed", 2, 301);
				return false;
			}
			if(writeFile(strPath.toString(), "signPri.key", key)==false) {
				MagicXSign_Exception.a("MagicXSign_DISK", 2506, "Write Sign Key is Failed", 2, 301);
				return false;
			}
		}
		else
		{
			if(writeFile(strPath.toString(), "kmCert.der", cert)==false) {
				MagicXSign_Exception.a("MagicXSign_DISK", 2503, "Write Km Cert is Failed", 2, 301);
				return false;
			}
			if(writeFile(strPath.toString(), "kmPri.key", key)==false) {
				MagicXSign_Exception.a("MagicXSign_DISK", 2506, "Write Km Key is Failed", 2, 301);
				return false;
			}
		}
		
		return true;
	}


	/**
	 * Software CertStore GetPrivateKey<br><br>
	 * 지정한 인덱스의 개인키를 반환한다.
	 * @param nIndex int type<br>
	 * 인증서의 인덱스
	 * @param nType int type<br>
	 * @return byte[] 개인키 Bytes Array형태의 개인키
	 */
	public final synchronized byte[] getPrivateKey(int nIndex, int nType) 
	throws Exception
	{
		byte data[] = null;
		
		// Before load, or after release, null is returned. An index out of range throws.
		if(m_CertList != null)
		{
			Object obj = m_CertList.get(nIndex);					
			data = ((DiskCertStore)obj).readCert(nType, 4);
		}

        return data;
	}

	/**
	 * Software CertStore ClearCerts<br><br>
	 * 인증서 LinkedList를 Clear한다.
	 */
	public final synchronized void clearCerts() 
	{
		if(m_CertList != null) 
		{
			m_CertList.clear();
		}
	}
	
	
	 /**
	 * SaveMpkiCert<br><br>
	 * MPKI인증서, 개인키를 저장(인증서 재발급)
	 * MPKI 인증서는 사인, 암호화 분리형태
	 * @param strFolder String type<br>
     * MPKI 인증서를 저장할 폴더명
	 * @param nMKIType int type<br>
     * 3이면 user 디렉터리 아래 strFolder에 저장
	 * @param nCertUsage int type<br>
	 * 1: Sign, 그 외: KM
	 * @param cert byte[] type <br>
	 * MPKI 사인 인증서, 키분리 암호화 인증서
	 * @param key byte[] type<br>
	 * MPKI 사인 개인키, 키분리 암호화 개인키
	 * @return boolean 성공시 true, 실패시 false
	 */
	public final synchronized boolean saveMpkiCert( String strFolder, int nMKIType, int nCertUsage, byte[] cert, byte[] key )
	throws Exception 
	{
		StringBuffer	strPath;
		
		strPath			= new StringBuffer();
		
		strPath.append(m_FilePath);
		strPath.append("/");
		strPath.append("MPKI");
		strPath.append("/");

		// Only type 3 appends user/strFolder. Any other value writes directly into MPKI.
		if( nMKIType==3 )
		{
			strPath.append("/");
			String futf = findUserDir(strPath.toString());
			strPath.append(futf);
			strPath.append("/");
			strPath.append(strFolder);
		}
		
		if(nCertUsage == 1)
		{
			if(writeFile(strPath.toString(), "signCert.der", cert)==false) {
				MagicXSign_Exception.a("MagicXSign_DISK", 2503, "Write Sign Cert is Failed", 2, 301);
				return false;
			}
			if(writeFile(strPath.toString(), "signPri.key", key)==false) {
				MagicXSign_Exception.a("MagicXSign_DISK", 2506, "Write Sign Key is Failed", 2, 301);
				return false;
			}
		}
		else
		{
			if(writeFile(strPath.toString(), "kmCert.der", cert)==false) {
				MagicXSign_Exception.a("MagicXSign_DISK", 2503, "Write Km Cert is Failed", 2, 301);
				return false;
			}
			if(writeFile(strPath.toString(), "kmPri.key", key)==false) {
				MagicXSign_Exception.a("MagicXSign_DISK", 2506, "Write Km Key is Failed", 2, 301);
				return false;
			}
		}

		return true;
	}
	
	
	/**
	 * Software CertStore GetCertificate<br><br>
	 * 지정한 인덱스의 인증서를 반환한다.
	 * @param nIndex int type<br>
	 * 인증서의 인덱스
	 * @param nType int type<br>
	 * @return byte[] 인증서 Bytes Array형태의 인증서
	 */
	public final synchronized byte[] getCertificate(int nIndex, int nType) 
	throws Exception
	{
		byte data[] = null;
		
		if(m_CertList != null)
		{
			Object obj = m_CertList.get(nIndex);					
			data = ((DiskCertStore)obj).readCert(nType, 1);
		}

        return data;
	}

	/**
	 * Software CertStore AddCertList<br><br>
	 * strPath 아래의 인증서 파일을 찾아 LinkedList에 추가한다.
	 * 인증서 Kind가 3이면 하위 디렉터리도 검색한다.
	 * @param strPath String type<br>
	 * 검색할 디렉터리 경로
	 * @return boolean 성공시 true, 실패시 false
	 */
	private synchronized boolean addCertList(String strPath)
	throws Exception
	{
		boolean			bSearch			= false;
		
    	MagicXSign_Exception.a("MagicXSign_DISK", "addCertList", 1, 101);

		if(strPath != null && strPath.length() > 0)
		{ 
			MagicXSign_Exception.a("MagicXSign_DISK", "Path="+strPath, 2, 101);
		    File 		f		= new File(strPath);
			if(f.exists())
		    {
		    	String strC = "Search Sub Directroy Files";
				String[] fList = f.list();
		 
				for (int i = 0; i < fList.length; i++) 
				{
					strC += " -> <"+i+"> File["+fList[i]+"]";
					f = new File(strPath+"/"+fList[i]);
		
					if(f.exists()) 
					{
						if(f.isFile()) 
						{
							if(m_nPKIType == 2)
			                {
								String strSub = ".cer";
								// Kind 3 narrows the match to the sign or env file chosen by
								// m_nCertUsage (1 means sign). Other kinds accept any ".cer" file.
								if(m_nCertKind == 3) 
								{
									if(m_nCertUsage == 1)
										strSub = "_sig.cer";
									else
										strSub = "_env.cer";
								}
								
								if(fList[i].toLowerCase().endsWith(strSub.toLowerCase()))
				    			{
									bSearch = true;
									strC += " -> Find Success!! <"+i+"> File["+fList[i]+"]";
		
									// The stem is the file name up to strSub. For example,
									// "abc_sig.cer" with strSub "_sig.cer" gives "abc". GPKI
									// entries get this stem, while other PKI types get the full
									// file name.
									Object oioj = new DiskCertStore(this, 0 ,strPath,fList[i].substring(0,fList[i].toLowerCase().indexOf(strSub.toLowerCase())));
          							m_CertList.add(oioj);
				    			}								
							} 
							else
			                {
								String strSub = ".der";
								if(m_nCertKind == 3) 
								{
									if(m_nCertUsage == 1)
										strSub = "signCert.der";
									else
										strSub = "kmCert.der";
								}
				    			
				    			if(fList[i].toLowerCase().endsWith(strSub.toLowerCase()))
				    			{
									bSearch = true;
									strC += " ->Find Success!! <"+i+"> File["+fList[i]+"]";
		                          	
									Object oioj = new DiskCertStore(this, 0 ,strPath,fList[i]);
	              					m_CertList.add(oioj);
		          					// For kind 3 only the first matching file in a directory is
		          					// taken, so each directory yields at most one entry. Other
		          					// kinds add every ".der" match.
		          					if(m_nCertKind == 3)
		          						break;
				    			}
			                }
						} 
						else if(f.isDirectory())
						{
			                // Subdirectories are searched, to any depth, only when the kind is 3.
			                if(m_nCertKind == 3)
							{
								if(addCertList(strPath+"/"+fList[i]) == true)
									bSearch = true;
							}
		                }
					}
					else
                    {
                        strC += " ->Not Exist";
                    }
				}

				MagicXSign_Exception.a("MagicXSign_DISK", bSearch?strC:strC+" ->Find Fail!! T^T", 2, 101);
			}
			else
			{
        		MagicXSign_Exception.a("MagicXSign_DISK", "File Open is Failed", 2, 201);
		    }
		} 
		else 
		{
			MagicXSign_Exception.a("MagicXSign_DISK", "Path is invalid", 2, 201);
		}	
		
		MagicXSign_Exception.a("MagicXSign_DISK", "addCertList", 3, 101);

	    return bSearch;
	}


	/**
	 * Software CertStore GetCertCount<br><br>
	 * LinkedList에 저장되어있는 인증서의 개수를 반환한다.
	 * @return int 인증서 개수
	 */
	public final synchronized int getCertCount()
	throws Exception
	{
		int nRet = 0;
		
    	MagicXSign_Exception.a("MagicXSign_DISK", "GetCertCount", 1, 101);
		
		if(m_CertList != null) 
		{
	        nRet = m_CertList.size();
	    }

	    MagicXSign_Exception.a("MagicXSign_DISK", "Count="+nRet, 2, 101);
    	MagicXSign_Exception.a("MagicXSign_DISK", "GetCertCount", 3, 101);

	    return nRet;
	}
}
