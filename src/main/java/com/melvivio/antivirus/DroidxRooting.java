/*
 * Reports whether the companion protection is active and records the answer. It builds a
 * DroidxManager on the activity and returns false when the package is missing or a probed path
 * exists. It returns true when a matching service is running or autoStart asks the manager to
 * start one. Every outcome also stores the same boolean in the activity's intent under one decoded
 * key. requestKillProcess ends the app by a path chosen from the SDK level.
 */
package com.melvivio.antivirus;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;

import java.util.List;

public class DroidxRooting
{
	private static final byte[] encodedStrings = { 28, -76, 87, 50, -14, 3, 6, 5, -20, -2, -17, 11, -13, 13, -11, -5,
			-12, 2, 63, -51, -13, 10, -14, 3, 6, 5, 54, -54, -14, 3, 6, 5, 54, -74, 74, -69, 14, -13, -4, 13, 6, -2,
			55, -22, -46, 3, 6, 5, 12, 23, -45, -6, 11, -13, 13, -9, -3, 2 };
	
	private DroidxManager manager = null;
	private Activity activity = null;
	
	public DroidxRooting(Activity activity)
	{
		this.activity = activity;
	}
	
	public boolean rooting(boolean autoStart)
	{
		// A new manager is built on every call, so rootFound starts fresh each time.
		manager = new DroidxManager(activity);
		if (manager.isInstallPackage())
		{
			if (manager.isRooting())
			{
				activity.getIntent().putExtra(decodeString(encodedStrings[48], 0, 37).intern(), false);
				return false;
			}
			else
			{
				ActivityManager am = (ActivityManager) activity.getSystemService(decodeString(encodedStrings[6] + 1, encodedStrings[5], encodedStrings[5] | 32).intern());
				// Only the first 50 running services are compared.
				List<ActivityManager.RunningServiceInfo> rs = am.getRunningServices(50);
				
				for (int i = 0; i < rs.size(); i++)
				{
					if (rs.get(i).service.getClassName().equals(decodeString(0,1,0).intern()))
					{
						activity.getIntent().putExtra(decodeString(encodedStrings[48], 0, 37).intern(), true);
						return true;
					}
				}
				
				if (autoStart)
				{
					// Returns true once start is requested; manager.start itself skips starting
					// when chkProc already finds the service.
					manager.start();
					activity.getIntent().putExtra(decodeString(encodedStrings[48], 0, 37).intern(), true);
					return true;
				}
				else
				{
					activity.getIntent().putExtra(decodeString(encodedStrings[48], 0, 37).intern(), false);
					return false;
				}
			}
		}
		else
		{
			activity.getIntent().putExtra(decodeString(encodedStrings[48], 0, 37).intern(), false);
			return false;
		}
	}
	
	public void requestKillProcess()
	{
		// Build.VERSION.SDK is a string, hence parseInt. Below level 8 only restartPackage is
		// called; otherwise the task is sent back, finished and the own process killed.
		if (Integer.parseInt(Build.VERSION.SDK) < 8) ((ActivityManager) activity.getSystemService(decodeString(encodedStrings[6] + 1, encodedStrings[5], encodedStrings[5] | 32).intern()))
				.restartPackage(activity.getPackageName());
		else
		{
			activity.moveTaskToBack(true);
			activity.finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			((ActivityManager) activity.getSystemService(decodeString(encodedStrings[6] + 1, encodedStrings[5], encodedStrings[5] | 32).intern())).restartPackage(activity.getPackageName());
		}
	}
	
	// 인코딩된 테이블에서 문자열을 복원한다.
	private static String decodeString(int indexBase, int charBase, int stringLength)
	 {
		    // Builds 43 - stringLength chars. The first is 100 - charBase, and each next one
		    // subtracts encodedStrings[j], starting at index 16 - indexBase. For example,
		    // stringLength 37 gives 6 chars from 5 entries.
		    int i = 100 - charBase;
		    int j = 15 - indexBase;
		    int k = 43 - stringLength;
		    byte[] history = encodedStrings;
		 
		    byte[] charArray = new byte[k];
		 		int ncounter = 0;
			    while (true)
			    {
			      j++;
			      charArray[ncounter] = (byte)i;
			      ncounter++;
			      if (ncounter != k) {
			        i = i - history[j];
			      }
			      else {
			        return new String(charArray, 0);
			      }
			    }
		  }
}
