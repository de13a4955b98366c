/*
 * Static helpers that copy, back up, move, delete and name files and directories on the local file
 * system, using java.io streams plus one channel-based copy. The backup methods get a timestamped
 * target name from backupFileName and then copy with copyFile. completeFileName and
 * createDirectory join path pieces with one slash. Most failures are printed to standard output
 * and reported as false or an unchanged name rather than thrown.
 */
package com.lordara.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtil {
	
	/**
	 * Writes the copy next to the source, under the name from backupFileName, and returns
	 * copyFile's result.
	 */
	public static boolean backupFile(String srcFile) {
		return copyFile(srcFile, backupFileName( srcFile ));
	}
	
	public static boolean backupFile(String srcFile, String backupFile) {
		return copyFile(srcFile, backupFile);
	}

	public static String backupFileName(String srcFile) {
		return backupFileName( srcFile, null );
	}
	
	/**
	 * Splits the name at its last dot and inserts an underscore, the current date-time and the
	 * optional suffix before the extension; for example "conf/app.properties" with suffix "old"
	 * becomes "conf/app_<date-time>_old.properties". The name must contain a dot, otherwise
	 * lastIndexOf gives -1 and substring throws.
	 */
	public static String backupFileName(String srcFile, String suffix) {
		File f = new File( srcFile );
		
		String fileName = f.getName();
		
		String orgFileName = fileName.substring( 0, fileName.lastIndexOf(".") );
	  String fileExtension = fileName.substring( fileName.lastIndexOf("."), fileName.length() );
	  
		String backupFileName = ( f.getParent() == null ? "" : f.getParent() + "/" ) + orgFileName + "_" +
															( suffix == null ? DateTimeUtil.getDateTime() : DateTimeUtil.getDateTime() + "_" + suffix ) +
															fileExtension;
		return backupFileName;
	}

	/**
	 * Joins with exactly one slash: "/tmp/" + "/a.txt" and "/tmp" + "a.txt" both give
	 * "/tmp/a.txt". Only a single leading slash of the file name is removed.
	 */
	public static String completeFileName(String path, String fileName) {
		String delimiter = ( path.length() == path.lastIndexOf("/")+1)? "" : "/" ;
		String pre_fileName = ( fileName.indexOf("/") == 0 )? fileName.substring(1) : fileName;
		
		return path + delimiter + pre_fileName;
	}
	
	/**
	 * Copies in 4096-byte blocks and returns true only after syncing the data to the device. Any
	 * exception is printed with both paths and yields false, which may leave a partial target
	 * behind.
	 */
	public static boolean copyFile(String srcFile, String backupFile) {
	  FileInputStream fis = null;
	  FileOutputStream fos = null;
	  try {
		  fis = new FileInputStream ( srcFile );
		  fos = new FileOutputStream( backupFile );
	  	  
	  	  int count = 0; 
	  	  byte[] bytes = new byte[ 4096 ];
	  	  
	  	  while( (count = fis.read( bytes )) != -1 ) {
	  		  fos.write( bytes, 0, count );
	  	  }
	  	  fos.flush();
        fos.getFD().sync();
        return true;
	  } catch( Exception ex ) {
			System.out.println( "Source : " + srcFile );
			System.out.println( "Target : " + backupFile );
			ex.printStackTrace();
	  } finally {
	  	if( fos != null ) {
	  		try { fos.close(); } catch(Exception ex2) {}
	  	}
	  	
	  	if( fis != null ) {
	  		try { fis.close(); } catch(Exception ex2) {}
	  	}
	  }
	  
	  return false;
	}
	
	/**
	 * Same contract as copyFile, but copies through channels, repeating the transfer until every byte is copied.
	 */
	public static boolean copyFileNIO(String srcFile, String backupFile) {
	  FileInputStream fis = null;
	  FileOutputStream fos = null;
		FileChannel fci = null, fco = null;
	  try {
	  	File file = new File( backupFile );
	  	if( !file.exists() ) {
	  		file.createNewFile();
	  	}
	  	
		  fis = new FileInputStream ( srcFile );
		  fos = new FileOutputStream( backupFile );
		  fci = fis.getChannel();
		  fco = fos.getChannel();
			
		  // transferTo may move fewer bytes than requested, so position advances by the count
		  // actually moved until it reaches the size read at the start.
		  long position = 0, size = fci.size();
		  while( position < size ) {
			  position += fci.transferTo( position, size - position, fco );
		  }
		  fco.force(true);
			
	  	  fos.flush();
        fos.getFD().sync();
        return true;
	  } catch( Exception ex ) {
			System.out.println( "Source : " + srcFile );
			System.out.println( "Target : " + backupFile );
			ex.printStackTrace();
	  } finally {
	  	if( fco != null ) {
	  		try { fos.close(); } catch(Exception ex2) {}
	  	}
	  	
	  	if( fci != null ) {
	  		try { fis.close(); } catch(Exception ex2) {}
	  	}
	  	
	  	if( fos != null ) {
	  		try { fos.close(); } catch(Exception ex2) {}
	  	}
	  	
	  	if( fis != null ) {
	  		try { fis.close(); } catch(Exception ex2) {}
	  	}
	  }
	  
	  return false;
	}

	/**
	 * Returns the joined path whether or not mkdirs succeeded, and mkdirs also creates any missing
	 * parents.
	 */
	public static String createDirectory(String path, String dirName) {
		String delimiter = ( path.length() == path.lastIndexOf("/")+1)? "" : "/" ;
		String dirPath = path + delimiter + dirName;
		
		File dir = new File(dirPath);
		
		if( !dir.exists() ) {
			boolean b = dir.mkdirs();
			System.out.println("# Create Directory : " + dirPath + "[result : " + b + "]");
		}
		
		return dirPath;
	}
	
	public static void createDirectory(String dirPath) {
		File dir = new File(dirPath);
		
		if( !dir.exists() ) {
			boolean b = dir.mkdirs();
			System.out.println("# Create Directory : " + dirPath + "[result : " + b + "]");
		}
	}
	
	// Returns a file name not yet present in the directory, adding or incrementing a "(n)" suffix.
	public static String existCheckNewFile(String path, String fileName) {
		// If "a.txt" exists, the next name tried is "a(1).txt", then "a(2).txt", and so on by
		// recursion until a free name is found. A name without a dot gets the suffix at its end.
		File file = new File(path + "/" + fileName);
		
		if(file.exists()) {
			String orgFileName = fileName.substring( 0, fileName.lastIndexOf(".") < 0 ? fileName.length() : fileName.lastIndexOf(".") );
			String fileExtension = fileName.substring( fileName.lastIndexOf(".") < 0 ? fileName.length() : fileName.lastIndexOf("."), fileName.length() );
			
			String convertName;
			
			// A base counts as already numbered only if its first ")" is its last character. If
			// the text inside the last parentheses is not all digits, as in "notes(draft).txt",
			// the taken name is returned unchanged.
			if( orgFileName.indexOf(")") == (orgFileName.length()-1) ) {
				String base = orgFileName.substring( orgFileName.lastIndexOf("(")+1, orgFileName.lastIndexOf(")") );
				
				Pattern pattern = Pattern.compile("[\\d]+");
				Matcher matcher = pattern.matcher(base);
				
				if(!matcher.matches()) {
					System.out.println("중복 파일 생성 시 문제가 발생 하였습니다 : " + fileName);
					return fileName;
				} else {
					convertName = orgFileName.substring(0, orgFileName.lastIndexOf("(")) + "(" + (Integer.parseInt(base) + 1) + ")";
				}
			} else {
				convertName = orgFileName + "(1)";
			}
			
			fileName = existCheckNewFile(path, convertName + fileExtension);
		}
		
		return fileName;
	}
	
	public static boolean existDirectory(String dirPath) {
		File dirFile = new File( dirPath );
		
		if( dirFile.exists() ) {
			return dirFile.isDirectory();
		}
		return false;
	}
	
	/**
	 * Returns bare subdirectory names, not full paths. File.list returns null when path is not a
	 * readable directory, so list.length then throws.
	 */
	public static List getDirectoryList( String path ) {
		List directoryList = new ArrayList();
		File file = new File( path ); 
		String list[] = file.list();
		
		for(int i=0, size = list.length; i<size; i++) {
			File f = new File( completeFileName( path, list[i] ) );
			if( f.isDirectory() ) {
				directoryList.add( list[i] );
			}
		}
		
		return directoryList;
	}

	/**
	 * renameTo returns false instead of throwing when it cannot rename, and its behaviour depends
	 * on the platform. A missing source also gives false.
	 */
	public static boolean moveFile(String srcFile, String destFile) {
		boolean result = false;
		try {
			File file = new File(srcFile);
			File dest = new File(destFile);
			
			if(file.exists()) {
				result = file.renameTo(dest);
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * The delete result is only printed, so callers cannot tell whether the file was removed.
	 */
	public static void removeFile( String filePath ) {
		File file = new File( filePath );
		
		if( file.exists() ) {
			boolean b = file.delete();
			System.out.println("# Remove file : " + filePath + "[result : " + b + "]");
		}
	}
}
