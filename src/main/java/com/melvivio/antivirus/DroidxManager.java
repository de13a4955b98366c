/*
 * Checks a device and a companion package. It probes five file paths, scans running services and
 * installed packages for fixed names, copies an asset into app storage and asks the system to open
 * it, and starts or stops a service with a toast. isRooting fills rootFound, and getStatusCode
 * folds that into a bit mask, so isRooting must run first. installPackage and removeOldVersion
 * cast the context to Activity, so those calls need an Activity context. Paths, names and intent
 * strings are rebuilt from byte tables at call time.
 */
package com.melvivio.antivirus;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;
import java.util.ListIterator;

public class DroidxManager
{
	
	/**
	 * Read by decodeString as runs of consecutive entries, and some callers also pass single
	 * entries as arguments. Changing one value can therefore alter several decoded strings.
	 */
	private static final byte[] encodedStrings = { 109, -111, -24, 64, 17, 3, -58, 59, 19, 2, -1, 0, -49, 79, -69, 74,
			-9, 18, 9, -8, -1, 7, -50, 74, 6, -14, 22, 7, 38, 0, 6, -75, 41, 51, 2, -1, 0, -50, 48, -51, 38, 50, 11,
			-6, 18, -8, 14, 8, 3, -64, 17, 3, -58, 56, 18, -5, 19, 2, -1, 0, -49, 59, 19, 2, -1, 0, -49, 79, -69, 74,
			-9, 18, 9, -8, -1, 7, -10, 7, 13, -5, 11, 3, 7, 22, -6, 18, -8, 16, 10, 18, -5, 19, 2, -1, 0, -49, 64, 10,
			11, -10, 14, 11, -65, 56, 7, 22, -6, 11, 4, -59, 27, 6, 12, -2, 20, -10, 58, 2, 24, -14, -45, 58, 2, 24,
			-14, -45, 57, 17, 3, -58, 69, 6, 9, -6, 18, -10, 14, 11, -66, 56, 18, -5, 19, 2, -1, 0, -49, 74, 7, 73, 11,
			-1, 6, -10, 13, -57, 78, -17, 12, 10, -58, 73, 7, 17, 3, -58, 59, 19, 2, -1, 0, -49, 79, -69, 74, -9, 18,
			9, -8, -1, 7, -50, 27, 51, 2, -1, 0, -7, -18, 50, 11, -6, 18, -8, 14, 8, 3, 17, 3, -58, 59, 19, 2, -1, 0,
			-49, 79, -69, 74, -9, 18, 9, -8, -1, 7, 20, 5, 1, 2, -1, 3, 24, -6, 11, 4, -58, 76, -3, -5, -49, 56, 18, -5,
			19, 2, -1, 0, -49, 71, -10, 7, 13, -5, 11, 3, -51, 57, 22, -10, 10, 6, 18, -12, 73, 11, -1, 6, -10, 13,
			-57, 73, -12, 12, 10, -58, 73, 7, 51, 2, -1, 0, -7, -18, 50, 11, -6, 18, -8, 14, 8, 3, -64, 56, 20, 0, 73,
			11, -1, 6, -10, 13, -57, 56, 12, 10, -58, 73, 7, 25, 3, 20, 18, 6, -5, 11, 4, -59, 64, 10, 0, 17, 3, -58,
			56, 18, -5, 19, 2, -1, 0, -49, 59, 19, 2, -1, 0, -49, 79, -69, 74, -9, 18, 9, -8, -1, 7, -50, 27, 51, 2, -1,
			0, -7, -18, 50, 11, -6, 18, -8, 14, 8, 3, 73, -12, 12, 10, -58, 73, 7, 18, -5, 19, 2, -1, 0, -49, 64, 10,
			11, -10, 14, 11, -65, 56, 7, 22, -6, 11, 4, -59, 45, -8, 1, 23, 7, 22, -6, 11, 4, 38, -14, 22, 7, -79, 41,
			51, 2, -1, 0, -50, 48, -51, 38, 50, 11, -6, 18, -8, 14, 8, 3, -64 };
	
	/**
	 * Offset mixed into many decodeString arguments, so changing it shifts the constructor's five
	 * paths and several other decoded strings.
	 */
	private static int stringSeed = 32;
	
	private Context context = null;
	/**
	 * Paths probed by isRooting; index i here matches index i in rootFound and bit i in
	 * getStatusCode.
	 */
	private String[] rootPaths;
	private boolean[] rootFound;
	/**
	 * update compares this against installVersion, which getInstallVersion stores.
	 */
	private int currentVersion;
	private int installVersion;
	private int statusFlags;
	
	public DroidxManager(Context context)
	{
		String[] temp = new String[5];
		temp[0] = decodeString(stringSeed + 3, stringSeed + 5,-encodedStrings[102]);
		temp[1] = decodeString(stringSeed - 3, stringSeed | 72,-encodedStrings[102]);
		temp[2] = decodeString(stringSeed - 4, 136,-encodedStrings[102]);
		temp[3] = decodeString(stringSeed-4, stringSeed | 208,-encodedStrings[102]);
		temp[4] = decodeString(encodedStrings[18], 273,-encodedStrings[102]);
		this.rootPaths = temp;
			
		// Sized from rootPaths so the two arrays stay parallel. Both versions start at -1, so
		// update installs nothing until installVersion is raised above currentVersion.
		this.rootFound = new boolean[rootPaths.length];
		this.currentVersion = -1;
		this.installVersion = -1;
		statusFlags = 0;
		this.context = context;
	}
	
	public boolean chkProc()
	{
		int temp3 = stringSeed + 3;
		boolean serviceOnFlag = false;
		// The system-service name is decoded too, and the result is cast to ActivityManager.
		String serviceName = decodeString(temp3, temp3 | 0x110, encodedStrings[87] - 1);
		ActivityManager am = (ActivityManager) context.getSystemService(serviceName);
		// Only the first 1000 services returned are compared, each against two decoded class
		// names; the first match ends the loop.
		List<ActivityManager.RunningServiceInfo> rs = am.getRunningServices(1000);
		String className = "";
		
		for (int i = 0; i < rs.size(); i++)
		{
			className = rs.get(i).service.getClassName();
			if (className.equals(decodeString(encodedStrings[11], encodedStrings[13],encodedStrings[78])))
			{
				serviceOnFlag = true;
				break;
			}
			if (className.equals(decodeString(encodedStrings[47], stringSeed | 194,encodedStrings[78])))
			{
				serviceOnFlag = true;
				break;
			}
		}
		return serviceOnFlag;
	}
	
	public boolean chkInstall()
	{
		// A false result means the install flow was started, not that it finished.
		boolean flag = isInstallPackage();
		if (!flag) installPackage();
		return flag;
	}
	
	public boolean isInstallPackage()
	{
		PackageManager pm = context.getPackageManager();
		boolean flag = false;
		List packs = pm.getInstalledPackages(0);
		
		if (packs != null)
		{
			ListIterator it = packs.listIterator();
			String pname;
			while (it.hasNext())
			{
				PackageInfo p = (PackageInfo) it.next();
				pname = p.packageName;
				
				// The first name is the one getCurrentVersion looks up; the second is the one
				// isOldVersion and removeOldVersion use. A null package list leaves the result
				// false.
				if (pname.equals(decodeString(encodedStrings[87], encodedStrings[87] | 0x143,encodedStrings[78])) ||
						pname.equals(decodeString(encodedStrings[118], 192,encodedStrings[78])))
				{
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	
	public void installPackage()
	{
		String fileName = decodeString(encodedStrings[118], encodedStrings[118] | 98,stringSeed | 12);
		// getFilesDir plus the file name is the same place openFileOutput writes, so outputFile
		// and the Uri below point at the copied file.
		String filePath = context.getFilesDir() + File.separator + fileName;		
		
		File outputFile = new File(filePath);
		
		AssetManager assetManager = context.getAssets();
		
		InputStream inputStream = null;
		OutputStream outputStream;
		int size = 0;
		
		try
		{
			
			inputStream = assetManager.open(fileName);
			outputStream = context.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
			
			byte[] buffer = new byte[1024];
			// read returns -1 at end of stream, and the > 0 test also stops the loop on that
			// value.
			while ((size = inputStream.read(buffer)) > 0)
				outputStream.write(buffer, 0, size);
			
			outputStream.flush();
			outputStream.close();
			inputStream.close();
		}
		catch (IOException e)
		{
			// An IOException stops the copy, but the intent below is still sent for whatever file
			// exists.
			e.printStackTrace();
		}
		
		Uri uri = Uri.fromFile(outputFile);
		Intent intent = new Intent(decodeString(encodedStrings[4], stringSeed - 2, (stringSeed - 2) >>> 1));
		intent.setDataAndType(uri, decodeString(encodedStrings[108], encodedStrings[108] | 170, encodedStrings[87] - 1));
		((Activity) context).startActivityForResult(intent, 0);
	}
	
	public boolean isRooting()
	{
		boolean temp = false;
		// Every entry of rootFound is rewritten on each call, so a path that has disappeared
		// clears its earlier hit.
		for (int i = 0; i < rootPaths.length; i++)
			if (new File(rootPaths[i]).exists()){
				rootFound[i] = true;
				temp =true;}
			else
				rootFound[i] = false;
		return temp;
	}
	
	public boolean isOldVersion()
	{
		// Only the second package name from isInstallPackage is searched here.
		String appName = decodeString(encodedStrings[118], 192, encodedStrings[78]);
		
		PackageManager pm = context.getPackageManager();
		boolean flag = false;
		List packs = pm.getInstalledPackages(0);
		
		if (packs != null)
		{
			ListIterator it = packs.listIterator();
			
			while (it.hasNext())
			{
				PackageInfo p = (PackageInfo) it.next();
				
				if (p.packageName.equals(appName))
				{
					flag = true;
					break;
				}
			}
		}
		return flag;
	}
	
	public void removeOldVersion()
	{
		Intent intent = new Intent(decodeString(encodedStrings[87]-1, stringSeed | 268,encodedStrings[87]-1));
		// Needed when the context is not an Activity task root; the Activity cast below still
		// requires an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.fromParts(decodeString(stringSeed + 4, stringSeed | 281,encodedStrings[11]), decodeString(encodedStrings[118], 192,encodedStrings[78]), null));
		((Activity) context).startActivityForResult(intent, 1);
	}
	
	public int getCurrentVersion()
	{
		int version = 0; 
		try
		{
			PackageManager manager = context.getPackageManager();
			// Returns this versionCode without storing it in currentVersion; a missing package
			// gives 0.
			PackageInfo info = manager.getPackageInfo(decodeString(encodedStrings[87], encodedStrings[87] | 0x143,encodedStrings[78]), 0);
			
			version = info.versionCode;
		}
		catch (PackageManager.NameNotFoundException e){}
		return version;
	}
	
	public int getInstallVersion()
	{
		try
		{
			AssetManager assetManager = context.getAssets();
			
			int temp3 = stringSeed;
			InputStream is = assetManager.open(decodeString(temp3 - 2, 91, stringSeed | 12));
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			
			// Only the first line of the asset is parsed. An empty asset makes readLine return
			// null, parseInt then throws NumberFormatException, and the value becomes 0.
			installVersion = Integer.parseInt(reader.readLine());
			
		}
		catch (IOException e)
		{
			installVersion = 0;
			e.printStackTrace();
		}
		catch (NumberFormatException e)
		{
			installVersion = 0;
		}
		
		return installVersion;
	}
	
	public void update()
	{
		// For example, currentVersion 3 and installVersion 5 trigger installPackage; equal values
		// do nothing.
		if (currentVersion < installVersion) installPackage();
	}
	
	public int getStatusCode()
	{
		int StatusCode = 0;
		for (int i = 0; i < rootFound.length; i++){
			// Adds bit i for each found path: hits at paths 0 and 2 give 1 + 4 = 5. Math.pow
			// yields a double, which += narrows back to int.
			if (rootFound[i]) StatusCode += Math.pow(2, i);
		}
		return StatusCode;
	}
	
	
	/**
	 * Does the same check-then-start as start(), but decodes its strings from its own table so it
	 * can run wherever this Runnable is posted.
	 */
	public Runnable start = new Runnable()
	{
		private final byte[] runnableStrings = { 109, -111, -24, 64, 17, 3, -58, 59, 19, 2, -1, 0, -49, 79, -69, 74,
				-9, 18, 9, -8, -1, 7, -50, 74, 6, -14, 22, 7, 7, 22, -6, 11, 4, 38, -14, 22, 7, -79, 41, 51, 2, -1, 0,
				-50, 48, -51, 38, 50, 11, -6, 18, -8, 14, 8, 3, -64 };
		
	    public final void run()
	    {
	        if(!chkProc()){
	        	byte[] table = runnableStrings;
	        	Intent intent = new Intent(decodeRunnableString(table[8], table[11], table[11]).intern());
	      		// The extra value 2 matches the one start() sends. The toast duration 0 is
	      		// Toast.LENGTH_SHORT.
	      		intent.putExtra(decodeRunnableString(table[11], -table[2], -table[10]).intern(), 2);
	      		context.startService(intent);
	        	Toast.makeText(context, decodeRunnableString(table[17], 29, table[53]).intern(), 0).show();
	        }
	    }
	    
	    // 이 Runnable 전용 테이블에서 문자열을 복원한다.
	    private String decodeRunnableString(int countBase, int indexBase, int charBase)
	    {
	    	byte[] history = runnableStrings;
	    	// Builds countBase + 6 bytes. The first is 99 - 2 * charBase, and each later one adds
	    	// runnableStrings[index] - 5, starting at index indexBase + 4.
	    	int ch = 99 - charBase * 2;
	    	int index = indexBase + 4;
	    	byte[] charArray = new byte[countBase + 6];
	    	int last = countBase + 5;
	    	int ncounter = 0;
	    	while (true)
	    	{
	    		charArray[ncounter] = (byte) ch;
	    		if (ncounter == last)
	    			return new String(charArray, 0);
	    		ncounter++;
	    		ch = ch + history[index] - 5;
	    		index++;
	    	}
	    }
	};
	
	public void start()
	{
		// The service is started only when chkProc finds none of its names running, so repeated
		// calls do not start it twice.
		if(!chkProc()){
    		Intent intent = new Intent(decodeString(encodedStrings[17], 385, encodedStrings[78]));
    		intent.putExtra(decodeString(stringSeed + 5, encodedStrings[216], encodedStrings[216] | 0xa), 2);
			context.startService(intent);
			Toast.makeText(context, decodeString(encodedStrings[8], encodedStrings[11], encodedStrings[11] | 29), 0).show();			
    	}
	}
	
	public void stop(){
		// Uses the same intent as start(), so both decode the same target from identical
		// arguments.
		if(chkProc()){
			Intent intent = new Intent(decodeString(encodedStrings[17], 385,encodedStrings[78]));
			context.stopService(intent);
			Toast.makeText(context, decodeString(encodedStrings[114], stringSeed | 329, stringSeed - 3), 0).show();
		}
	}
	
	// 인코딩된 테이블에서 문자열을 복원한다.
	private static String decodeString(int countBase, int indexBase, int stringLength)
	 {
		    // The output has 43 - countBase chars. The first is 112 - stringLength, and each next
		    // one adds encodedStrings[j] - 5, with j starting at 389 - indexBase; a larger
		    // indexBase therefore reads from earlier in the table. For example, countBase 35 gives
		    // 8 chars from 7 entries. Arguments that push j past the table end throw
		    // ArrayIndexOutOfBoundsException.
		    int i = 112 - stringLength;
		    int j = 388 - indexBase;
		    int k = 43 - countBase;
		    byte[] history = encodedStrings;
		 
		    byte[] charArray = new byte[k];
		 		int ncounter = 0;
			    while (true)
			    {
			      j++;
			      charArray[ncounter] = (byte)i;
			      ncounter++;
			      if (ncounter != k) {
			        i = i + history[j]-5;
			      }
			      else {
			        return new String(charArray, 0).intern();
			      }
			    }
		  }
}
