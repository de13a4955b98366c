/*
 * Declares the JNI entry points of a native OCR library, which is loaded when the class is first
 * initialised, along with the result objects that the recognition calls take as arguments.
 * ResultPage holds ResultBlock objects, each holding ResultLine, ResultWord and finally CharResult
 * entries that carry a character, a four-int rectangle and a confidence. The text getters walk
 * this tree from the bottom up: characters join into words, words into lines, and lines into
 * newline-separated blocks. ResultPage.getPage then keeps only text with more than 12 digits. The
 * int constants name error codes, language identifiers and word attribute styles.
 */
package com.pelrofen.nativelib;

import android.content.Context;

import java.util.Arrays;

public class OCREngine {
	/**
	 * The constructor is private because every member is static, so the class is never
	 * instantiated.
	 */
	private OCREngine() {

	}
	/* 初始化和关闭 */
	/**
	 * 初始化识别引擎
	 * */
	public native static int InitialEngine(String apiKey, Context cxt, String configPath);

	/** 关闭引擎 */
	public native static int CloseEngine();
	
	/** 获取版本号 */
	public static native String GetVersion();
	
	/**设置语言  */
	public native static int SetLang(int[] langs);
	
	/** 对图片文件进行整页识别 */
	public static native int PageRecognize(String fileName, int[] param,ResultPage res);
	/** 对灰度数据进行整页识别 */
	public static native int PageRecognizeGray(byte[]imgData,int imgwidth,int imgheight,int[] param, ResultPage res);
	
	/** 对灰度数据进行行识别 */
	public native static int LineRecognizeGray(byte[] bRGB, int width, int height, int[] paramInt, ResultLine res);
	/** 对灰度数据进行点识别 */
	public native static int PointRecognizeGray(byte[] bRGB, int width, int height, int[] paramInt, ResultLine res);
	
	public static class CharResult{
		public char Unicode;
		public int[] cRect = new int[4];
		public int Conf;
		
		@Override
		public String toString() {
			return "CharResult [Unicode=" + Unicode + ", cRect="
					+ Arrays.toString(cRect) + ", Conf=" + Conf + "]";
		}
	}
	public static class ResultWord{
		public int CharCount;
		/**
		 * Chars is never allocated here. getWord and getWordWithSpace read indices 0 to
		 * CharCount-1, so the array must hold at least CharCount entries before either is called.
		 */
		public CharResult[] Chars;
		
		public int[] Rect = new int[4];
		public int[] LangType = new int[5];
		public int AttrbStyle;
		public int hasSpaceSuffix;
		public String getWord(){
			StringBuilder sb = new StringBuilder();
			for(int i=0; i<CharCount; ++i)
				sb.append(Chars[i].Unicode);
			return sb.toString();
		}
		public int getAttrbStyle(){
			return AttrbStyle;
		}
		
		/**
		 * 获取字符串，加上空格
		 * @return
		 */
		public String getWordWithSpace(){
			StringBuilder sb = new StringBuilder();
			for(int i=0; i<CharCount; ++i)
				sb.append(Chars[i].Unicode);
			// Only the value 1 appends the space; 0 or any other value adds nothing.
			if(hasSpaceSuffix==1)
				sb.append(" ");
			return sb.toString();
		}
		
		@Override
		public String toString() {
			// Only the first of the five LangType entries appears in the output.
			String rs = String.format("[%s], LangType:%d , AttrbStyle:%d, Rect[%d, %d, %d, %d]\n",
					getWord(), LangType[0], AttrbStyle, Rect[0],Rect[1], 
					Rect[2],Rect[3]);
			return rs;
		}
	}
	public static class ResultLine{
		public int WordCount;
		public ResultWord[] Words;
		
		public int[] Rect = new int[4];
		public int[] LangType = new int[5];
		public int AttrbStyle;
		
		public String getLine(){
			StringBuilder sb = new StringBuilder();
			for(int i=0; i<WordCount; ++i){
				// Uses getWord rather than getWordWithSpace, so spaces flagged by hasSpaceSuffix
				// are left out of the line text.
				sb.append(Words[i].getWord());
			}
			return sb.toString();
		}
		
		@Override
		public String toString() {
			return getLine();
		}
	}
	public static class ResultBlock{
		public int LineCount;
		public ResultLine[] Lines;
		public int[] blkRect = new int[4];
		public int blockID;
		public String getBlock(){
			StringBuilder sb = new StringBuilder();
			for(int i=0; i<LineCount; ++i){
				sb.append(Lines[i].getLine());
				// Lines are separated by a newline with none after the last one, and a LineCount
				// of 0 gives an empty string.
				if(i<LineCount-1)
					sb.append("\n");
			}
			return sb.toString();
		}
		
		@Override
		public String toString() {
			String rs = String.format(" [Block:%d], Rect[%d, %d, %d, %d]\n%s",
					blockID,
					blkRect[0],blkRect[1],blkRect[2],blkRect[3],
					getBlock());
			return rs;
		}								
	}
	public static class ResultPage{
		public int BlockCount;
		public ResultBlock[] Blocks;
		public int DocuType;
		public int rotateAngle;
		public int code;
		public int  getResultCode()
		{
			return code;
		}
		public int getRotateAngle(){
			return rotateAngle;
		}
		
		/**
		 * These are scratch fields for getPage. Each block overwrites them, so they carry no
		 * meaning between calls.
		 */
		String res;
		int len;
		int numcount;
		int n;
		char ch;
		public String getPage(){//逐块筛选识别结果，只保留数字足够多的行
			StringBuilder sb = new StringBuilder();
			for(int i=0;i<BlockCount;i++){
				res = Blocks[i].getBlock();				
				len = res.length();
				// Blocks shorter than 12 characters produce no output at all.
				if(len<12)
					continue;
				// Only blocks of 13 or more characters lose one trailing non-digit, so a
				// 12-character block keeps its last character.
				if(len>=13)
				{
					ch = res.charAt(len-1);
					if(ch<'0'|| ch>'9'){
						res = res.substring(0, len-1);
						len = res.length();//去掉末尾的非数字字符
					}
				}
				numcount = 0;
				// For example, the block "Name\n6222 0212 3456 7890" has 0 digits before its
				// newline and is cut to its second line. On the next pass no newline is found, 16
				// digits are counted, and that line is appended.
				while(true){
					// Counts digits up to the first newline. n stops at the newline index, or
					// reaches len when there is none.
					for(n=0, numcount=0;n<len;n++){
						ch = res.charAt(n);
						if(ch>='0'&&ch<='9')
						{
							numcount++;	
						}
						else if(ch=='\n'){
							break;
						}
					}
					if(n==len){//说明已经是最后一行
						// Strictly more than 12 digits are required, so a line with exactly 12
						// digits is dropped.
						if(numcount>12){
							sb.append(res);//数字超过12个，保留这一段
							// The separator depends on the block index, not on whether a later
							// block is kept.
							if(i<BlockCount-1)
								sb.append("\n");//加入换行
						}
						break;
					}
					// n+1<len means text follows the newline. A newline as the last character ends
					// the block with nothing appended.
					if(n+1<len){
						if(numcount<=12){
							res  = res.substring(n+1);//数字不足，去掉第一行
							len = res.length();
							numcount=0;
						}else{
							// Keeps the whole first line. The next pass finds no newline and
							// recounts, so a first line of 13 or more digits is kept.
							res  = res.substring(0, n);//截取第一行
							len = res.length();
						}
					}else{
						break;//换行符在结尾，结束本块的处理
					}
				}
			}
			return sb.toString();
		}
	}
	
	/** 相关常量 */
	public static final int OCR_ERROR_MEMORY_POINTER = -1;
	/**
	 * These negative codes run from -1 to -10 and then jump to -90, -100 and -200.
	 */
	public static final int OCR_ERROR_MEMORY_ALIGHMENT = -2;
	public static final int OCR_ERROR_MEMORY_ALLOCATION = -3;
	public static final int OCR_LOSE_FOCUS = -4;
	public static final int OCR_LIGHT_TOO_WEAK = -5;
	public static final int OCR_ERROR_ILLEGAL_POINT_OR_RECT = -6;
	public static final int OCR_NOT_RECOGNIZABLE = -7;
	public static final int OCR_NO_TEXT_LINE_IN_PAGE = -8;
	public static final int OCR_ERROR_INITIALIZE = -9;
	public static final int OCR_ERROR_BADINPUTDATA = -10;
	public static final int OCR_LANGUAGE_CONFICT = -90;
	public static final int OCR_ERROR_TIME_LIMIT = -200;
	public static final int OCR_LANGUAGE_NOT_SUPPORTED = -100; // 不支持语言
	
	public final static int ISLangOpt_Chinese_Simp = 5;  //  简体中文标识 5      
	public final static int ISLangOpt_Chinese_Trad = 6;  //  繁体中文标识 6      
	/**
	 * From 45 to 96 the identifiers are consecutive except that 51 and 84 have no constant.
	 * English, Japanese and Korean use the separate values 11, 22 and 23 further down.
	 */
	public final static int ISLangOpt_Vietnamese = 45;
	public final static int ISLangOpt_Danish = 46;  //  丹麦文标识 46    
	public final static int ISLangOpt_Dutch = 47;  //  荷兰文标识 47      
	public final static int ISLangOpt_Finnish = 48;  //  芬兰文标识 48      
	public final static int ISLangOpt_French = 49;  //  法文标识 49      
	public final static int ISLangOpt_German = 50;  //  德文标识 50      
	
	public final static int ISLangOpt_Italian = 52;  //  意大利文标识 52   
	public final static int ISLangOpt_Norwegian = 53;  //  挪威文标识 53    
	public final static int ISLangOpt_Portuguese = 54;  //  葡萄牙文标识 54   
	public final static int ISLangOpt_Spanish = 55;  //  西班牙文标识 55    
	public final static int ISLangOpt_Swedish = 56;  //  瑞典文标识 56      
	public final static int ISLangOpt_Malay = 57;  //  马来文标识 57           
	public final static int ISLangOpt_Indonesian = 58;  //  印尼文标识 58   
	public final static int ISLangOpt_Russia = 59;
	public final static int ISLangOpt_Greek = 60;
	public final static int ISLangOpt_Hungarian = 61;
	public final static int ISLangOpt_Bulgarian = 62;
	public final static int ISLangOpt_Czech = 63;
	
	public final static int ISLangOpt_Icelandic = 64;
	public final static int ISLangOpt_Irish = 65;
	public final static int ISLangOpt_Afrikaans = 66;
	public final static int ISLangOpt_Albanian = 67;
	public final static int ISLangOpt_Basque = 68;
	public final static int ISLangOpt_Catalan = 69;
	public final static int ISLangOpt_Croatian = 70;
	public final static int ISLangOpt_Estobnian = 71;
	public final static int ISLangOpt_Latin = 72;
	public final static int ISLangOpt_Latvian = 73;
	public final static int ISLangOpt_Lithuanian = 74;
	public final static int ISLangOpt_Polish = 75;
	public final static int ISLangOpt_Macedonian = 76;
	public final static int ISLangOpt_Ukrainian = 77;
	public final static int ISLangOpt_SerbianLatin = 78;
	public final static int ISLangOpt_SerbianCyrillic = 79;
	public final static int ISLangOpt_Romanian = 80;
	public final static int ISLangOpt_Slovak = 81;
	public final static int ISLangOpt_Slovenian = 82;
	public final static int ISLangOpt_Swanhili = 83;
	public final static int ISLangOpt_Turkish = 85;
	
	public final static int ISLangOpt_Welsh = 86;
	public final static int ISLangOpt_Maltese = 87;
	public final static int ISLangOpt_HaitianCreole = 88;
	public final static int ISLangOpt_Galician = 89;
	public final static int ISLangOpt_Filipino = 90;
	public final static int ISLangOpt_BelarussianLatin = 91;
	public final static int ISLangOpt_BelarussianCyrillic = 92;
	public final static int ISLangOpt_AzerbaijaniLatin = 93;
	public final static int ISLangOpt_AzerbaijaniCyrillic = 94;
	public final static int ISLangOpt_Armenian = 95;
	public final static int ISLangOpt_Esperanto = 96;
	
	/**英文标识  11*/
	public final static int ISLangOpt_English = 11;
	/**日文标识   22*/
	public final static int ISLangOpt_Japanese = 22;
	/**韩文标识   23*/
	public final static int ISLangOpt_Korean = 23;
	
	// Attribution style information
	public final static int AttrbStyleNONE = 0;
	/**
	 * The attribute styles run consecutively from 0 for AttrbStyleNONE up to 18.
	 */
	public final static int AttrbStyleNAME = 1;
	public final static int AttrbStyleFIRST_NAME = 2;
	public final static int AttrbStyleLAST_NAME = 3;
	public final static int AttrbStyleWORKTEL = 4;
	public final static int AttrbStyleHOMETEL = 5;
	public final static int AttrbStyleFAX = 6;
	public final static int AttrbStyleMOBILE = 7;
	public final static int AttrbStyleEMAIL = 8;
	public final static int AttrbStyleWEB = 9;
	public final static int AttrbStyleJOBTITLE = 10;
	public final static int AttrbStyleCOMPANY = 11;
	public final static int AttrbStyleADDRESS = 12;
	public final static int AttrbStylePOSTCODE = 13;
	public final static int AttrbStyleNOTE = 14;
	public final static int AttrbStyleIM = 15;
	public final static int AttrbStyleSNS = 16;
	public final static int AttrbStyleDEPARTMENT = 17;
	public final static int AttrbStyleOTHERNAME = 18;
	
	static {
		
		// Runs on first use of the class, before any native method can be reached. If the library
		// cannot be found, loadLibrary throws UnsatisfiedLinkError and class initialisation fails.
		System.loadLibrary("OCREngine");

	}
	
	/**
	 * 将指定路径的图片解码为灰度图片，返回灰度字节包。<br>
	 * @param filename 文件路径
	 * @param imgParam 返回图片宽度和高度
	 * @return 返回由文件转换来的灰度字节包的数组。
	 */
	public native static byte[] DecodeImageToGray(String filename, int[] imgParam);
	

}
