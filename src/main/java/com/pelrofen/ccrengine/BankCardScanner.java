/*
 * Binds Java to a native card-recognition library through static native methods for engine setup,
 * image trimming and edge detection, shake checks, recognition, memory release and a version
 * query. The library is loaded once, when the class initializes. Recognition fills a
 * caller-supplied Result, which holds parallel per-line arrays indexed by line number. Result's
 * accessors find the first line whose lineType equals one of three item codes and then read that
 * line's text, box, corner points or success flag. Integer constants name the return codes, with
 * negative values for failures and positive values for the kinds of success, and the card types.
 */
package com.pelrofen.ccrengine;

import android.content.Context;
import android.graphics.Rect;

import java.util.Arrays;

/**
 * 信用卡识别库
 */
public class BankCardScanner {
	static {
		// Runs at class initialization; if loading fails, an UnsatisfiedLinkError is thrown before
		// any native method can be reached.
		System.loadLibrary("BankCardScanner");
	}

	// 错误码
	// 错误代码：KEY无效
	public static final int KEY_ERR_INVALID = -1;
	// 错误代码：KEY与应用不匹配
	public static final int KEY_ERR_WRONG_APP = -2;
	
	// 错误代码：KEY过期
	public static final int KEY_ERR_EXPIRE = -3;

	/**
	 * 图像抖动
	 */
	public static final int SHAKEN_IMAGE = -11;

	/**
	 * 初始化信用卡识别引擎（离线）
	 * 
	 * @param context     保留参数
	 * @param keyPath     保存key文件的路径
	 * @param modelPath   数据文件和模型文件所在路径
	 * @param language 识别文件语言
	 * @return	0 on success and < 0 on failure.
	 */
	public static native int PelroFenInitEngine(Context context,
			String keyPath, //
			String modelPath, //
			String language);
	
	/**
	 * 图像矫正
	 * 
	 * @param dataBuffer
	 *            待矫正的图像数据，以每行话图像行开头,24bit
	 * @param dataWidth
	 *            图像宽度
	 * @param dataHeight
	 *            图像高度
	 * @param dstImageData
	 *            矫正后的图像
	 * @return 0: 成功 出错返回 < 0
	 */
	public static native int PelroFenTrimImageFromPreview(byte[] dataBuffer,
			int dataWidth, int dataHeight, Result dstImageData);
	
	
	/**
	 * 以默认检测区域自动检测裁边，旧接口，已废弃
	 * @param dataBuffer
	 *            图像数据
	 * @param dataWidth
	 *            图像宽度
	 * @param dataHeight
	 *            图像高度
	 * @param trimData
	 *            裁边后的图像
	 * @return 0: 成功 出错返回< 0
	 */
	@Deprecated  public static int PelroFenDetectEdge(byte[] dataBuffer,
			int dataWidth, int dataHeight,
    			int[] trimData){
    		
        	// Passes -1 for all four region corners, which the doc above ties to the default
        	// detection area; the result comes straight from the native overload.
        	return PelroFenDetectEdge(dataBuffer,
        			dataWidth, dataHeight, -1, -1, -1, -1, trimData);
    	}

	/**
	 * 自动检测裁边
	 * 
	 * @param dataBuffer
	 *            图像数据
	 * @param dataWidth
	 *            图像宽度
	 * @param dataHeight
	 *            图像高度
	 * @param x0
	 *            检测区域的左上X坐标
	 * @param y0
	 *            检测区域的左上Y坐标
	 * @param x1
	 *            检测区域的右下X坐标
	 * @param y1
	 *            检测区域的右下Y坐标
	 * @param trimData
	 *            裁边后的图像
	 * @return 0: 成功 出错返回< 0
	 */
	public static native int PelroFenDetectEdge(byte[] dataBuffer,
			int dataWidth, int dataHeight, int x0, int y0, int x1, int y1,
			int[] trimData);

	/**
	 * 图像矫正
	 * 
	 * @param dataBuffer
	 *            待矫正的图像数据，以每行话图像行开头,24bit
	 * @param dataWidth
	 *            图像宽度
	 * @param dataHeight
	 *            图像高度
	 * @param dstImageData
	 *            矫正后的图像
	 * @return 0: 成功 出错返回 < 0
	 */
	@Deprecated
	public static native int PelroFenTrimImage(byte[] dataBuffer, int dataWidth,
			int dataHeight, Result dstImageData);

	/**
	 * 试用离线的信用卡识别接口
	 * @param dataBuffer
	 *            图像数据
	 * @param dataWidth
	 *            图像宽度
	 * @param dataHeight
	 *            图像高度
	 * @param ccrResult
	 *            识别结果
	 * 
	 *  */
	public static native int PelroFenRecognizeFromPreview(
			byte[] dataBuffer, int dataWidth, int dataHeight, Result ccrResult);

	/**
	 * 识别结果
	 *  */
	public static class Result{
		/**
		 * Sizes the per-line arrays: lineType, lineTypeStr, textMark and successFlag get one slot
		 * per line, linePos four and lineOriginalPos eight.
		 */
		public static final int MAX_LINE_IN_CARD = 32;
		public static final int MAX_CHAR_IN_LINE_CARD = 240;
		public static final int MAX_CHAR_IN_LINE = 32;
		
		/* 卡片类型 */
		public int type;
		
		/** 用来记录裁边矫正后的数组 */
		public byte[] processedImage;
	    
		/** 记录裁边矫正后的图像高宽 */
		public int newWidth;
	    
		public int newHeight;
	    
		public String cardType;
		
		public int linesNum; 
		
		/**
		 * Holds an item code per line; the accessors match it against ITEM_CREDITCARD_NUMBER,
		 * ITEM_CREDITCARD_VALID_THRU or ITEM_CREDITCARD_HOLDER_NAME.
		 */
		public int[] lineType = new int[MAX_LINE_IN_CARD];
		public String[] lineTypeStr = new String[MAX_LINE_IN_CARD];
	    
		public final int ITEM_CREDITCARD_NUMBER = 40; // 卡号
	    
		public final int ITEM_CREDITCARD_VALID_THRU = 41; // 有效日
	    
		public final int ITEM_CREDITCARD_HOLDER_NAME = 42; // 卡人姓名

		/**
		 * Four rows of MAX_CHAR_IN_LINE chars; a line's characters are expected packed from index
		 * 0, with zero padding after them.
		 */
		public char[][] lineText = new char[4][MAX_CHAR_IN_LINE];
		
		public byte[] textMark = new byte[MAX_LINE_IN_CARD];
		
		/**
		 * Four ints per line, read by the Pos accessors as left, top, width and height.
		 */
		public int[] linePos = new int[MAX_LINE_IN_CARD * 4];
		
		/**
		 * Eight ints per line, read as four x,y corner points.
		 */
		public int[] lineOriginalPos = new int[MAX_LINE_IN_CARD * 8];
		
		public int rotateAngle;
		
		public int[] successFlag = new int[MAX_LINE_IN_CARD];
		
		/**
		 * Resets fields in place without reallocating arrays, so one Result can be reused across
		 * recognition calls; processedImage drops to null.
		 */
		public void clear() {
			this.type = 0;
			this.cardType = null;
			this.linesNum = 0;
			Arrays.fill(this.lineType, 0);
			Arrays.fill(this.lineTypeStr, null);
			for (int i = 0; i < 4; i++) {
				// The inner bound is MAX_LINE_IN_CARD while each row is MAX_CHAR_IN_LINE long;
				// this covers a whole row only while both stay 32.
				for (int j = 0; j < MAX_LINE_IN_CARD; j++) {
					this.lineText[i][j] = 0;
				}
			}
			Arrays.fill(this.textMark, (byte) 0);
			Arrays.fill(this.linePos, 0);
			Arrays.fill(this.lineOriginalPos, 0);
			this.rotateAngle = 0;
			this.processedImage = null;
			this.newWidth = 0;
			this.newHeight = 0;
			Arrays.fill(this.successFlag, 0);
		}

		@Override
		public String toString() {
			// Includes type, cardType, linesNum, lineType, lineTypeStr, lineText and linePos only;
			// image data, corners, marks, angle and flags are left out.
			return "Result [type=" + type + ", cardType=" + cardType
					+ ", linesNum=" + linesNum + ", lineType="
					+ Arrays.toString(lineType) + ", lineTypeStr="
					+ Arrays.toString(lineTypeStr) + ", lineText="
					+ Arrays.toString(lineText) + ", linePos="
					+ Arrays.toString(linePos) + "]";
		}
		
		public Rect getCardNumberPos() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_NUMBER) {
					return new Rect(this.linePos[i*4], this.linePos[i*4+1], this.linePos[i*4]+this.linePos[i*4+2], this.linePos[i*4+1]+this.linePos[i*4+3]);
				}
			}
			
			// Reached when no line carries the card number item code.
			return null;
		}
		
		public String getCardNumber() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_NUMBER) {
					// With the row '4','5','1','2' followed by zeros, the length is 4 and the
					// result is "4512".
					return new String(this.lineText[i], 0, lenOfChars(this.lineText[i]));
				}
			}
			
			return null;
		}
		
		public StringBuffer getCardNumber2() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_NUMBER) {
					StringBuffer stringBuffer = new StringBuffer();
					int len = lenOfChars(this.lineText[i]);
					stringBuffer.append(this.lineText[i], 0, len);
					return stringBuffer;
				}
			}
			
			return null;
		}
		
		/**
		 * Counts every non-zero char in the array, not just a leading run; for packed text this
		 * equals the text length.
		 */
		private int lenOfChars(char[] chars) {
			int len = 0;
			for (char c : chars) {
				if (c != 0) {
					len++;
				}
			}
			
			return len;
		}
		
		public String getCardValidThru() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_VALID_THRU) {
					return new String(this.lineText[i], 0, lenOfChars(this.lineText[i]));
				}
			}
			
			return null;
		}

		public StringBuffer getCardValidThru2() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_VALID_THRU) {
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append(this.lineText[i], 0, lenOfChars(this.lineText[i]));
					return stringBuffer;
				}
			}
			
			return null;
		}

		public Rect getCardValidThruPos() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_VALID_THRU) {
					return new Rect(this.linePos[i*4], this.linePos[i*4+1], this.linePos[i*4]+this.linePos[i*4+2], this.linePos[i*4+1]+this.linePos[i*4+3]);
				}
			}
			
			return null;
		}

		public int[] getCardNumberOriginalPos() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_NUMBER) {
					// Copies this line's eight values out, so rotate180 changes the copy and
					// leaves lineOriginalPos untouched.
					int[] originalPos = new int[8];
					for (int j = 0; j < 8; j++) {
						originalPos[j] = this.lineOriginalPos[i * 8 + j];
					}
					rotate180(originalPos);
					return originalPos;
				}
			}
			
			return null;
		}
		
		public int[] getCardValidThruOriginalPos() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_VALID_THRU) {
					int[] originalPos = new int[8];
					for (int j = 0; j < 8; j++) {
						originalPos[j] = this.lineOriginalPos[i * 8 + j];
					}
					rotate180(originalPos);
					return originalPos;
				}
			}
			
			return null;
		}

		public boolean GetSuccessNumber() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_NUMBER) {
					// True only when the flag is exactly 1; any other value, or no matching line,
					// gives false.
					return this.successFlag[i] == 1;
				}
			}
			
			return false;
		}

		public boolean GetSuccessValidThru() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_VALID_THRU) {
					return this.successFlag[i] == 1;
				}
			}
			
			return false;
		}
		
		/**
		 * Mutates the array in place and acts only when rotateAngle is exactly 180: it swaps point
		 * 0 with point 2 and point 1 with point 3, so corners A, B, C, D become C, D, A, B.
		 */
		public void rotate180(int[] originalPos) {
			if (rotateAngle == 180) {
				int tempX1 = originalPos[0];
				int tempY1 = originalPos[1];
				originalPos[0] = originalPos[4];
				originalPos[1] = originalPos[5];
				originalPos[4] = tempX1;
				originalPos[5] = tempY1;

				int tempX2 = originalPos[2];
				int tempY2 = originalPos[3];
				originalPos[2] = originalPos[6];
				originalPos[3] = originalPos[7];
				originalPos[6] = tempX2;
				originalPos[7] = tempY2;
			}
		}

		/**
		 * Same first-match lookup as getCardNumber, for the holder name item; returns null when no
		 * line carries it.
		 */
		public String getCardHoldername() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_HOLDER_NAME) {
					return new String(this.lineText[i], 0, lenOfChars(this.lineText[i]));
				}
			}
			
			return null;
		}
		
		public StringBuffer getCardHoldername2() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_HOLDER_NAME) {
					StringBuffer stringBuffer = new StringBuffer();
					stringBuffer.append(this.lineText[i], 0, lenOfChars(this.lineText[i]));
					return stringBuffer;
				}
			}
			
			return null;
		}

		public Rect getCardHoldernamePos() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_HOLDER_NAME) {
					return new Rect(this.linePos[i*4], this.linePos[i*4+1], this.linePos[i*4]+this.linePos[i*4+2], this.linePos[i*4+1]+this.linePos[i*4+3]);
				}
			}
			
			return null;
		}

		public int[] getCardHoldernameOriginalPos() {
			for (int i = 0;i < this.lineType.length; i++) {
				if (this.lineType[i] == ITEM_CREDITCARD_HOLDER_NAME) {
					int[] originalPos = new int[8];
					for (int j = 0; j < 8; j++) {
						originalPos[j] = this.lineOriginalPos[i * 8 + j];
					}
					rotate180(originalPos);
					return originalPos;
				}
			}
			
			return null;
		}

		/**
		 * Returns the numeric type field, which is separate from the cardType string.
		 */
		public int getCardType() {
			return type;
		}
	}
    		
	@Deprecated
	public static native int PelroFenRecognizeFromImage(
			byte[] dataBuffer, int dataWidth, int dataHeight, Result ccrResult);
	
	/**
	 * Takes the same region corners as the detailed PelroFenDetectEdge overload.
	 */
	public static native int PelroFenIsImageShaken(byte[] dataBuffer,
			int dataWidth, int dataHeight, int x0, int y0, int x1, int y1);

	public static native int PelroFenReleaseMem();

	/**
	 * 获取接口版本信息 return: 版本信息
	 */
	public static native String PelroFenGetVersionStr();

	/**
	 * Positive results name the kind of card recognized, while failures stay negative.
	 */
	public static final int CCR_RECOGNIZE_SUCCESS_EMBOSSED_CARD = 1;
	public static final int CCR_RECOGNIZE_SUCCESS_PRINTED_CARD = 2;
	public static final int CCR_RECOGNIZE_SUCCESS_FOUR_LINE_CARD_NUMBER = 3;

	@Deprecated
	public static final int ERROR_PRINTED_CARD_NOT_SUPPORT = -7;
	@Deprecated
	public static final int RECOGNIZE_SPECIAL_CARDS_FOUR_LINE_CARD_NUMBER = -8;

	// card type
	public static final int CCR_CARD_TYPE_UNKNOWN = 0;
	public static final int CCR_CARD_TYPE_VISA = 4;
	public static final int CCR_CARD_TYPE_MASTER = 5;
	public static final int CCR_CARD_TYPE_MAESTRO = 6;
	public static final int CCR_CARD_TYPE_AMEX = 7;
	public static final int CCR_CARD_TYPE_DINERS = 8;
	public static final int CCR_CARD_TYPE_DISCOVER = 9;
	public static final int CCR_CARD_TYPE_JCB = 10;
	public static final int CCR_CARD_TYPE_UNIONPAY = 11;
}
