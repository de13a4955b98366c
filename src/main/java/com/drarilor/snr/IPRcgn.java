/*
 * Runs a native OCR engine on grayscale camera frames and accepts a serial number only when the
 * current frame's digits agree with those of the previous accepted frame. OCRInitEngine has
 * copyEngine place the engine data file in app storage before initializing, and OCRCloseEngine
 * resets the flag so initialization can run again. The frame-text ring buffer, its index and the
 * flags are static and shared by all calls.
 */
package com.drarilor.snr;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.pelrofen.nativelib.OCREngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class IPRcgn {
	static String TAG = "IPRcgn";
	public static String Res_SNstr = "";
    /**
     * Ring buffer of cleaned OCR strings: slot currentIdx % 8 holds the current frame and the slot
     * before it holds the previous accepted one.
     */
    static String[] prdNumStr	= new String[8];
    static int       currentIdx	= 0;
    public  static int       OCREnginFlage = 0;	// 0:未初始化, 1:初始化成功, -1:初始化失败
    static  int mInitEngineRet = 0;
    static int       SSGmatch	= 0;		// =2:正确的SSGSN
    
	public static final void OCRInitEngine(Context con){
		// Any nonzero flag returns early, so after a failed initialization (-1) there is no retry
		// until OCRCloseEngine resets the flag to 0.
		if ( OCREnginFlage!=0 ) {
			return;
		}
		
		String dataPath = copyEngine(con);
		String cptParam = "YOUR_OCR_APP_KEY";
		int iRet = OCREngine.InitialEngine(dataPath, con, cptParam);
		System.out.println("xxxxxxx initialEngine " + iRet);
		// A negative result from the first key triggers one retry with the second key, and only
		// that second result decides the flag.
		if ( iRet <0 ) {
			cptParam = "YOUR_OCR_BACKUP_APP_KEY";
			iRet = OCREngine.InitialEngine(dataPath, con, cptParam);
		}
		mInitEngineRet = iRet;
		
		if (mInitEngineRet >= 0)
			OCREnginFlage = 1;
		else
			OCREnginFlage = -1;
		
		// The language is set whether or not initialization succeeded.
		int []languageids = new int[1];
		languageids[0] = 11;
		iRet = OCREngine.SetLang(languageids);
		System.out.println("xxxxxxx SetLang " + iRet);
		
	}
	
	public static final void OCRCloseEngine(){
		OCREngine.CloseEngine();
		OCREnginFlage = 0;
		mInitEngineRet = 0;
	}
	
	public static final String JavaRcgnCDimg(byte[] data, int width, int height, int []region, int lightV)  {
		int endRow;
        int strLen, strCnt;
        int pos,idx,idxPrev;
		int matchCnt = 0;
		int[] imgRect = new int[4];
		OCREngine.ResultPage	page = new OCREngine.ResultPage();	// Result
		int iRet = 0;
		
		imgRect[0] = 0;
		imgRect[1] = height/2 - 40;
		imgRect[2] = width - 1;					// X1
		imgRect[3] = height/2 + 40;
		
		imgRect[0] = 0;
		imgRect[1] = 0;							// Y0
		imgRect[2] = width;						// X1
		imgRect[3] = height;
		try {
			iRet = OCREngine.PageRecognizeGray(data, width, height, imgRect, page);
		} catch(Exception e ) {
			e.printStackTrace();
		}
		Log.e("IPSNR", "Result : " + iRet +":" + page);

		// 环形缓冲区: 上一帧与当前帧的结果
		idxPrev = (currentIdx - 1) % 8;
		idx = currentIdx % 8;
		prdNumStr[idx] = page.getPage();
		strLen = prdNumStr[idx].length();
		// Cleanup runs only on text of 13 or more characters; shorter text is counted as it is.
		if (strLen >= 13) {
			for (pos=0; pos<strLen; pos++) {	// 删除前面非数字
				char tmpchar = prdNumStr[idx].charAt(pos);
				if (tmpchar>='0' && tmpchar<='9')
					break;
			}
			if (pos == strLen) {	// 全部都是非数字
				prdNumStr[idx] = "";
			} else if (0 < pos)
				prdNumStr[idx] = prdNumStr[idx].substring(pos, strLen);
			strLen = prdNumStr[idx].length();
			for (pos=0; pos<strLen; pos++) {	// 取代常见误读
				char tmpchar = prdNumStr[idx].charAt(pos);
				// Each replacement keeps the length, so pos and strLen stay valid; for example
				// "1O2I" becomes "1021".
				if (tmpchar=='O' || tmpchar=='D')
					prdNumStr[idx] = prdNumStr[idx].substring(0, pos) + '0' + prdNumStr[idx].substring(pos+1, strLen);
				else if (tmpchar=='I')
					prdNumStr[idx] = prdNumStr[idx].substring(0, pos) + '1' + prdNumStr[idx].substring(pos+1, strLen);
				else if (tmpchar=='Z')
					prdNumStr[idx] = prdNumStr[idx].substring(0, pos) + '2' + prdNumStr[idx].substring(pos+1, strLen);
			}
		}
		
		strLen = prdNumStr[idx].length();
		strCnt = 0;
		for (pos=0; pos<strLen; pos++)  {	// 字符串内的数字计数
			char tmpchar = prdNumStr[idx].charAt(pos);
			if (tmpchar>='0' && tmpchar<='9')
				strCnt++;
		}
		
		// Text with 12 or fewer digits, or 16 to 24 digits, is rejected; 13 to 15 or 25 or more
		// digits go on to the comparison.
		if ((strCnt>=13 && strCnt<=15) || strCnt>=25) { // 支持 13~15 位 (sn13) 或 25 位以上 (ssg25)
			int startRow1;
			
			SSGmatch		= 0;
			startRow1 		= -1;	// init
			// The first accepted frame (currentIdx 0) has nothing to compare with, so SSGmatch
			// stays 0 and the result is empty.
			if (0 <currentIdx)		// idx > 0
			{
				int strLenPrev = prdNumStr[idxPrev].length();
				int strLenCur = prdNumStr[idx].length();
				
				if (strLenPrev>=25 && strLenCur>=25 )
				{
					startRow1 	= 0;
					endRow		= Math.min(strLenPrev, strLenCur);
					// Equal digits are counted and move startRow1 past them, two spaces at the
					// same position are skipped, and any other pair ends the walk, so matchCnt is
					// the length of the agreeing digit prefix.
					for (pos=startRow1; pos<endRow; pos++) {
						char tmpcharPrev= prdNumStr[idxPrev].charAt(pos);
						char tmpcharCur = prdNumStr[idx].charAt(pos);
						if ((tmpcharPrev==tmpcharCur) && tmpcharPrev>='0' && tmpcharPrev<='9') {
							matchCnt++;
							startRow1 = pos + 1;
						}
						else if ((tmpcharPrev!=tmpcharCur) || (tmpcharPrev!=' '))
							break;
					}
					
					if (25<=matchCnt) {
						SSGmatch		= 2;
					}
					
				} else	if ((13 <=strLenPrev) && (16>=strLenPrev) && (13 ==strLenCur) && (16>=strLenCur)) { // 上一帧 13~16, 当前帧 == 13
					startRow1 	= 0;
					matchCnt 	= 0;
					endRow		= Math.min(strLenPrev, strLenCur);
					for (pos=startRow1; pos<endRow; pos++) {
						char tmpcharPrev= prdNumStr[idxPrev].charAt(pos);
						char tmpcharCur = prdNumStr[idx].charAt(pos);
						if ((tmpcharPrev==tmpcharCur) && tmpcharPrev>='0' && tmpcharPrev<='9') {
							matchCnt++;
							startRow1 = pos + 1;
						}
						else if ((tmpcharPrev!=tmpcharCur) || (tmpcharPrev!=' '))
							break;
					}
					
					// With the current text at 13 characters, 13 matches means every position
					// agreed; "1234567890123" in both frames gives startRow1 13.
					if (13==matchCnt) {
						SSGmatch		= 2;
					}
				}
				
			} else {	// idx == 0
				startRow1 	= 0;
			}
			currentIdx++;
			
			// The result is the current frame's prefix up to the last matching digit, and that
			// prefix must be at least 12 characters.
			if ((SSGmatch>=2) && ( startRow1>=12))
				Res_SNstr = prdNumStr[idx].substring(0, startRow1);
			else
				Res_SNstr = "";
			
		} else
		{
			// A rejected frame leaves currentIdx unchanged, so the next frame overwrites the same
			// slot.
			SSGmatch	= 0;
			return "";
		}
		
		return Res_SNstr;
	}
	
	/**
	 * Copies the engine data asset once to a file named data in the app's files directory and
	 * returns its absolute path, or null if an exception occurs.
	 */
	static String copyEngine(Context ctx) {
		final String ENGINE_FILE_NAME = "IS_OCRAllTemplete.dat";
		// copy data file from src to dest folder
		String targetFolder = null;
		Resources resources = ctx.getResources();
		InputStream is;
		FileOutputStream fos;
		
		try {
			File storageEngineFile = ctx.getFileStreamPath("data");
			log("data " + storageEngineFile.getAbsolutePath()
					+ " " + storageEngineFile.exists());
			if (!storageEngineFile.exists()) {
				is = null;
				fos = null;
				boolean copied = false;
				try {
					is = resources.getAssets().open(ENGINE_FILE_NAME);
					fos = new FileOutputStream(storageEngineFile);
					byte[] buffer = new byte[1024];
					int count = 0;
					while ((count = is.read(buffer)) != -1) {
						fos.write(buffer, 0, count);
					}
					fos.close();
					fos = null;
					copied = true;
				} finally {
					if (is != null) {
						try { is.close(); } catch (Exception ignored) { }
					}
					if (fos != null) {
						try { fos.close(); } catch (Exception ignored) { }
					}
					// A failed copy deletes the partly written file, so the next call copies it
					// again instead of reusing it.
					if (!copied) {
						storageEngineFile.delete();
					}
				}
			}
			
			log(OCREngine.GetVersion());
			targetFolder = storageEngineFile.getAbsolutePath();
		} catch(Exception e) {
			e.printStackTrace();
			targetFolder = null;
		}
		return targetFolder;
	}

	static void log(String s) {
		Log.e(TAG, s);
	}

}
