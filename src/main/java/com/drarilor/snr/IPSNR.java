/*
 * Thin facade that loads the native library HSIPSNR when the class initializes, declares its
 * native entry points, and forwards engine setup, shutdown and status to IPRcgn's static methods
 * and flag.
 */
package com.drarilor.snr;

import android.content.Context;

import com.pelrofen.nativelib.OCREngine;

public class IPSNR {
	static {
		// A load failure is swallowed, so the class still initializes.
		try {
			System.loadLibrary("HSIPSNR");
		} catch (UnsatisfiedLinkError e) {
		}
	}
	
	public static String GetDescription(){
		return OCREngine.GetVersion();
	}
	
	public static final native int GetFocusValueYuv420(byte[] data, int width, int height, int x, int y, int r);
	public static final native String PreviewRcgnSNR(byte[] data, int width, int height, int []region, int lightV);
	public static native String GetVersion();
	
	public final static void RcgnSNR_InitEngine(Context con) {
		IPRcgn.OCRInitEngine(con);
	}
	
	public final static void  RcgnSNR_CloseEngine() {
		IPRcgn.OCRCloseEngine();
	}
	
	public final static int isValidEngine() {
		return IPRcgn.OCREnginFlage;
	} 
}
