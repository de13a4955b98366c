package com.melvivio.nfilter.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Display 기기별 사이즈 매니저
 */
public class DisplaySizeManager {
	/** 인코딩된 문자열 데이터 (decode 로 복원) **/
	private static final byte[] ENCODED = {63, -7, -56, 67, 14, 5, -16, 12, 72, -30, 0, 0, 0, 0, 30, 15, 3, -9, 78, -89, 10,
			-6, 85, -67, 2, -11, 0, 76, -77, 8, 68, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, -80, -5, 19, -10, 3, 6, 67, -86,
			7, 6, 5, 68, -73, -5, 5, -11, 76, 8, -51, -33, 2, 9, -5, 7, 71, -86, 13, 4, -18, 42, -34, 11, -1, 57, 12,
			-73, -5, -6, 84, -79, -3, 9, 4, -9, -6, 19, -19, 11, -6, 1, 78, -9, -40, -29, -4, 2, -1, -12, 84, -26, 26,
			-5, 5, -11, -15, 15, -72, 3, -4, 2, -1, -12, 84, -26, 0, 12, -18, 8, 43, -51, 16, -15, 13, 0, -9, 2, 11,
			-24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 17, -1, -3, 5, 12, -11, 44, -87, 14, 5, -16, 12, 72, -26, 0, 16,
			-15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 7, 12, 11, -17, 11, 2, 37, -87, 14, 5,
			-16, 12, 72, -26, 0, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 19, 11, -17, 11,
			2, 37, -87, 14, 5, -16, 12, 72, -26, 0, -4, 22, -15, 80, -35, -44, 1, 8, -3, 2, -14, 3, 17, -19, 11, -6, 1,
			64, -33, -3, 9, 4, -9, -6, 19, -19, 11, -6, 1, -17, 15, 1, -3, -2, 2, 17, -8, -11, 12, -18, 8, 43, -68, -1,
			-1, 5, -20, 9, -8, 84, -87, 14, 5, -16, 12, 72, -26, 0, -29, -4, 2, -1, -12, 21, -5, -5, -13, 86, -26, 26,
			-3, 9, 4, -9, -6, 19, -19, 11, -6, 1, 78, -26, 26, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10,
			-17, 21, -26, 10, 7, 10, -1, -1, -3, -5, 9, 1, 36, -87, 14, 5, -16, 12, 72, -26, 0, -2, -17, 11, -13, 13,
			-11, -5, 13, 4, -11, 21, -18, 5, -16, 12, 72, -26, 26, -5, 5, -11, 76, 8, -51, -33, 2, 9, -5, 7, 71, -86,
			13, 4, -18, 42, -34, 11, -1, 69, -9, 6, 12, -11, 0, 11, -17, 11, 2, 12, -18, 8, 43, -51, 16, -15, 13, 0, -9,
			2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 12, 6, 12, -11, 0, 44, -87, 14, 5, -16, 12, 72, -26, 0,
			16, -15, 13, 0, -9, 43, -44, 1, 8, -3, 2, 30, -37, 5, -11, 12, -37, -10, 3, 4, 11, -24, 44, -20, -13, 13,
			-6, 2, -13, -5, 5, -11, 76, -1, -1, -3, 5, 12, -11, -33, -9, -5, 10, -11, -5, 89, -73, -10, 83, -78, 9, -4,
			-11, 12, 3, -13, 82, -40, -1, 2, -1, 28, 12, -45, 8, 1, -5, -12, 8, 45, -47, -3, 50, -44, -3, -8, 41, 14, 0,
			-36, -33, -9, -5, 10, -11, -5, 89, -73, -10, 83, 11, -13, 12, 1, 2, -17, 29, -18, 5, -16, 12, 72, -26, 26,
			-5, -4, 8, -9, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 17, -1, -3, 5, 12, -11,
			44, -87, 14, 5, -16, 12, 72, -26, 0, -19, 1, 0, 5, 1, 27, -22, -17, 21, 34, -44, 1, 8, -3, 2, -21, -13, 10,
			17, -16, 2, -15, 11, 12, -18, 8, 43, -51, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21,
			-26, 7, 12, 11, -17, 11, 2, 37, -87, 14, 5, -16, 12, 72, -26, 0, 14, 5, -16, 12, 72, -26, 26, 13, 4, -18,
			16, -15, 13, 0, -9, 43, -44, 1, 8, -3, 2, 2, -15, 36, -21, -13, 12, 1, 2, -17, 43, -37, -6, 50, -50, 6, 23,
			-18, 5, -16, 12, -1, -9, -5, 10, -11, -5, -6, 19, -3, -8, 41, 0, 0, 14, -36, -33, -9, -5, 10, -11, -5, 89,
			-73, -10, 83, 17, -13, -1, 10, -6, 1, 78, -19, 19, -72, 3, -4, 2, -1, -12, 21, -5, -5, -13, 86, -30, 0, -37,
			-10, 3, 4, 11, -24, 38, -22, -17, 21, 24, -20, -13, 13, -6, 2, -13, 74, 8, -35, -44, 1, -6, 15, -19, 4, 84,
			-67, -12, 1, -6, 15, -19, 4, 72, 12, -73, -5, -6, 84, -67, -18, 2, -1, 5, 2, 34, -26, -20, 9, 15, -3, 13,
			-18, 5, -16, 84, -9, 3, -4, 2, -1, -12, 84, -30, 0, 0, 0, 0, 30, -4, 22, -15, 16, -15, 13, 0, -9, 43, -44,
			1, 8, -3, 2, 30, -37, 5, -11, 76, -1, -4, 22, -15, 80, -35, -44, 1, 8, -3, 2, -14, 3, 17, -19, 11, -6, 1,
			64, -33, -3, 9, 4, -9, -6, 19, -19, 11, -6, 1, -17, 19, 11, -13, 10, -15, 16, 2, -15, 11, -37, -10, 3, 4,
			11, -24, 38, -22, -17, 21, 24, -20, -13, 13, -6, 2, -13, 74, 8, -35, -44, 1, -6, 15, -19, 4, 84, -67, -12,
			1, -6, 15, -19, 4, 84, -9, -1, -1, 5, -20, 9, -8, 84, -87, 14, 5, -16, 12, 72, -26, 0, -18, 6, 38, -29, -4,
			2, -1, -12, 84, -26, 0, 12, 11, -17, 11, 2, 15, -72, 3, -4, 2, -1, -12, 84, -26, 0, -13, 10, -14, 3, 6, 5,
			-18, 5, -16, 12, 72, -26, 26, 16, -15, 13, 0, -9, 2, 11, -24, 10, -6, 1, -11, 12, 10, -17, 21, -26, 12, 6,
			12, -11, 0, 44, -87, 14, 5, -16, 12, 72, -26, 0, 12, -17, 11, -2, -5, 9, 1, 5, -24, 14, 5, -16, 12, 72, -26,
			26, 15, -1, 19, -19, -1, 2, 20, -3, 1, -17, 19, -9, 3, -4, 2, -1, -12, -10, 31, -13, -1, -10, 7, -15, 84,
			-26, 26, 40, -35, -3, -8, 15, -13, 15, 3, -9, 78, -89, 10, -6, 85, -67, 2, -11, 0, 76, -77, 8, 68, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 1, -80, -5, 19, -10, 3, 6, 67, -86, 7, 6, 5, 68, -73, -5, 5, -11, 76, 8, -51, -33,
			2, 9, -5, 7, 71, -86, 13, 4, -18, 42, -34, 11, -1, 69, -9, -31, -3, -2, 2, 17, -8, -11, 7, -3, 36, -21, -13,
			10, 17, -16, 2, -15, 11, 35, -50, 6, 38, -29, -4, 2, -1, -12, 84, -26, 26, -1, -9, -5, 10, -11, -5, -6, 18,
			8, 1, -5, -12, 8, 31, 0, 0, 14, -36, -33, -9, -5, 10, -11, -5, 89, -73, -10, 83, 7, -3, 32, -31, -3, -2, 2,
			17, -8, -11, 50, -50, 6, 38, -29, -4, 2, -1, -12, 84, -26, 26, -37, -10, 3, 4, 11, -24, 38, -22, -17, 21,
			24, -20, -13, 13, -6, 2, -13, 74, 8, -35, -44, 1, -6, 15, -19, 4, 84, -67, -12, 1, -6, 15, -19, 4, 72, 12,
			-66, -13, 0, 3, 7, 4, -13, 78, -73, -10, 48, -50, 2, -1, 5, 2, 41, -37, -10, 3, 4, 11, -24, 38, -22, -17,
			21, 57, 12, -73, -5, -6, 84, -67, -18, 2, -1, 5, 2, 37, -29, -4, 2, -1, -12, 72, 12, -73, -5, -6, 84, -67,
			-18, 2, -1, 5, 2, 22, -18, 5, -16, 12, 72, -9, -1, -9, -5, 10, -11, -5, -6, 23, -1, 2, -1, 26, 0, 0, 14,
			-36, -33, -9, -5, 10, -11, -5, 89, -73, -10, 83, 12, -18, 8, 43, -51, 16, -15, 13, 0, -9, 2, 11, -24, 10,
			-6, 1, -11, 12, 10, -17, 21, -26, 19, 11, -17, 11, 2, 37, -87, 14, 5, -16, 12, 72, -26, 0};
	/** 문자열 복원에 쓰이는 기준 값 **/
	private static int decodeBase = 103;

	/** Display width(px) get property **/
	private int width = 0;
	/** Display height(px) get property **/
	private int height = 0;
	/** 기준 높이 값(dp) **/
	private int basicSizeDp = 50;
	/** Display density **/
	private float density = 1;
	/** Display densityDpi **/
	private int densityDpi = 0;
	/** Display Button 가로 사이즈 값(px) **/
	private int btnWidth = 0;                 
	/** Display Button 세로 사이즈 값(px) **/
	private int btnHeight = 0; 
	/** Display Button 간격 값(px) **/
	private int keyGap = 0;
	/** 사용자가 Button width, height Size를 지정할 시 **/
	private boolean useCustomSize = false;
	/** 해상도 **/
	private String  screenlayoutSize = "";    
	
	/** 특정 단말의 해상도 Width값이 정상적으로 설정되지 않아 임의로 지정할 경우 사용 **/
	private int customWidth = 0;
	/** Device orientation flag(가로, 세로 구분) **/
	public int orientation;
	
	/**
	 * Entries of ENCODED serve both as deltas and as decode arguments, and decodeBase feeds
	 * several arguments too. Editing, reordering or resizing the array, or changing decodeBase,
	 * therefore alters every string built from it, including this default mode.
	 */
	private String mode = decode(ENCODED[24], ENCODED[285], decodeBase | 0x208);
	private int buttonColumns = 0;
	private int buttonRows = 0;
	private int buttonHeightGap = 0;
	/** Display orientation Mode flag (상수값 return) **/
	public int ORIENTATION_LANDSCAPE;    // 가로
	public int ORIENTATION_PORTRAIT;     // 세로
	
	/**
	 * The constructors cast the Context to Activity, so passing any other context, such as the
	 * application context, throws ClassCastException.
	 */
	private Activity activity = null;
	/**
	 * Display size manager
	 */
	public DisplaySizeManager(Context context) {
		NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[1088], ENCODED[327], 833));
		/* Get Activity Context */
		this.activity = (Activity)context;
		
		/* Display Select */
		this.initDisplay();
	}
	
	/**
	 * Display size manager
	 * 
	 * Display Size 지원하지 않는 기기 대응.
	 * - width 값 사용자가 재정의를 통한 설정 필요
	 */
	public DisplaySizeManager(Context context, int customWidth) {
		NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[76], ENCODED[327], 704));
		/* Get Activity Context */
		this.activity = (Activity)context;
		// Zero means no override. Any other value replaces the measured width, while height still
		// comes from the real display size.
		this.customWidth = customWidth;
		
		/* Display Select */
		this.initDisplay();
	}
	
	/**
	 * Display size manager(for customSize)
	 * 
	 * Display Size를 사용자 설정 자유롭게 재설정 할 수 있도록 지원.
	 * - width, height 값 사용자가 재정의를 통한 설정 사용
	 * 
	 */
	public DisplaySizeManager(Context context, boolean customSize, int height, int width) {
		NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(decodeBase - 4, ENCODED[327], 1146));
		/* Get Activity Context */
		this.activity = (Activity)context;
		// Note the parameter order: height comes before width. With customSize true, initDisplay
		// skips computeRealSize, so these values are used as given.
		this.useCustomSize = customSize;
		this.width = width;
		this.height = height;
		
		/* Display Select */
		this.initDisplay();
	}
	
	/**
	 * Display configuration 설정
	 * 
	 *  - Device별 환경변수에 따라 처리해야 할 정보들 
	 * 
	 * return void
	 */
	private void initDisplay() {
		NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[123], ENCODED[468], 777));
		/* Display orientation Modes */
		this.ORIENTATION_LANDSCAPE = Configuration.ORIENTATION_LANDSCAPE;     // 가로
		this.ORIENTATION_PORTRAIT = Configuration.ORIENTATION_PORTRAIT;        // 세로
		// orientation and the two ORIENTATION_ fields are refreshed on every call, so they follow
		// the configuration at the time of the last init.
		this.orientation = activity.getResources().getConfiguration().orientation;
		NFilterLOG.i(decode(ENCODED[4], ENCODED[468], 416), decode(ENCODED[7], -ENCODED[82], 284)+((orientation == ORIENTATION_LANDSCAPE)?decode(ENCODED[51], ENCODED[146], 571):decode(ENCODED[48], ENCODED[1196], 1066)));
		
		/* Use custom Size */
		if( !this.useCustomSize ) {
			/* Display OrientationMode change */
			this.computeRealSize();
		}
		
		/* Device Screen Size Pixels(dpi and ratio) */
		this.applyScreenLayout();
	}
	
	/**
	 * 실제 기기 해상도(Height/Width) 표준값으로 변환
	 * 
	 * return void
	 */
	private void computeRealSize(){
		/* 기기 해상도 Height/Width 값 Get */
		int[] realSize = NFilterUtils.getRealDisplaySize(this.activity);

		this.width = (this.customWidth == 0) ? realSize[0]:this.customWidth;
		this.height = realSize[1];
	}
	
	/**
	 * 기기의 orientaion 변경시 수행 메소드
	 * 
	 * - DisplaySizeManager Instance 생성 후, 기기 Orientation이 변환되었을 경우 해당 메소드 수행.
	 * 
	 * return void
	 */
	public void init() {
		NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[70], -ENCODED[55], 445));
		this.initDisplay();
		
		/* Device Size 기준 키패드 Button Size 지정 */
		this.computeButtonSize();
	}
	
	/**
	 * 기기의 orientaion 변경시 수행 메소드
	 * 
	 * - DisplaySizeManager Instance 생성 후, 기기 Orientation이 변환되었을 경우 해당 메소드 수행.
	 * 
	 * @param mode : layout mode
	 * 				 
	 * return void
	 */
	public void init(String mode) {
		NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[138], -ENCODED[55], 350));
		NFilterLOG.i(decode(ENCODED[24], -ENCODED[55], decodeBase - 3), decode(ENCODED[0] - 1, -ENCODED[147], 1003));
		// A null mode makes the mode comparison in computeButtonSize throw NullPointerException.
		this.mode = mode;
		
		this.initDisplay();
		
		/* Device Size 기준 키패드 Button Size 지정 */
		this.computeButtonSize();
	}
	
	/**
	 * 기기의 orientaion 변경시 수행 메소드(기기의 ActionBar 영역 상태)
	 * 
	 * - DisplaySizeManager Instance 생성 후, 기기 Orientation이 변환되었을 경우 해당 메소드 수행.
	 * 
	 * @param mode : layout mode
	 * @param barState : action bar 상태정보 
	 * 					1.showing 상태, 2.hidden 상태
	 * 				 
	 * return void
	 */
	public void init(String mode, int barState) {
		NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[138], -ENCODED[55], 350));
		NFilterLOG.i(decode(ENCODED[24], -ENCODED[55], decodeBase - 3), decode(-ENCODED[82], -ENCODED[147], ENCODED[74]));
		this.mode = mode;
		
		// Any barState other than 1 or 2 leaves width and height as they are.
		switch (barState) {
		case 1: // ActionBar showing
			this.normalizeSize(1);
			break;
		case 2: // ActionBar hidden
			this.normalizeSize(2);
			break;
		}
		
		// normalizeSize runs first, but initDisplay then calls computeRealSize unless
		// useCustomSize is set. The normalized width and height are therefore kept only for the
		// custom-size constructor.
		this.initDisplay();
		
		/* Device Size 기준 키패드 Button Size 지정 */
		this.computeButtonSize();
	}
	
	/**
	 * ActionBar 재설정 시 
	 * - ActionBar Showing/Hidden 에 따른 기기 사이즈 재설정 처리
	 * - Showing 상태에서는 큰 값을 height, 작은 값을 width 로 설정
	 * - Hidden 상태에서는 작은 값을 height, 큰 값을 width 로 설정
	 * 
	 * @param mode: 
	 * 				1 : ActionBar Showing 상태시
	 * 				2 : ActionBar Hidden  상태시
	 * 
	 * return void
	 */
	private void normalizeSize(int mode) {
		NFilterLOG.i(decode(ENCODED[24], ENCODED[468], 774), decode(ENCODED[74], ENCODED[8], ENCODED[8] | 0x2b2)+this.height+decode(ENCODED[20], -ENCODED[147], ENCODED[10])+this.width);
		int temp_height = this.height;
		int temp_width = this.width;
		
		switch (mode) {
		// Puts the larger side in height and the smaller in width. Height 1080 and width 1920
		// become height 1920 and width 1080.
		case 1: // showing 상태
			this.height = (temp_height > temp_width) ? temp_height : temp_width;
			this.width = (this.height > temp_width) ? temp_width : temp_height;
			NFilterLOG.i(decode(ENCODED[178], ENCODED[468], 214), decode(ENCODED[74], ENCODED[8], ENCODED[8] | 0x2b2)+this.height+decode(ENCODED[20], -ENCODED[147], ENCODED[10])+this.width);
			break;
		case 2: // hidden 상태
			this.height = (temp_height > temp_width) ? temp_width : temp_height;
			this.width = (temp_height > temp_width) ? temp_height : temp_width;
			NFilterLOG.i(decode(ENCODED[714], ENCODED[468], 794), decode(ENCODED[74], ENCODED[8], ENCODED[8] | 0x2b2)+this.height+decode(ENCODED[20], -ENCODED[147], ENCODED[10])+this.width);
			break;
		}
		
		NFilterLOG.i(decode(ENCODED[24], ENCODED[468], 774), decode(ENCODED[74], ENCODED[8], ENCODED[8] | 0x2b2)+this.height+decode(ENCODED[20], -ENCODED[147], ENCODED[10])+this.width);
	}
	
	/**
	 * 기기의 해상도 및 화면 density 정보 파악 및 구분
	 * 
	 * return void
	 */
	@SuppressWarnings("deprecation")
	private void applyScreenLayout() {
		/* 기기의 screen size 정보 사용 */
		if( (this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 0 ) {
			// SCREENLAYOUT_SIZE_UNDEFINED   Undefined screen size.
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[569], -ENCODED[61], 297)+this.width+decode(ENCODED[20], ENCODED[10], decodeBase)+this.height);
		} else if( (this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 1 ) {
			// SCREENLAYOUT_SIZE_SMALL       Small screen size, at least the size of a QVGA display.
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[14], -ENCODED[61], 923)+this.width+decode(ENCODED[20], ENCODED[10], decodeBase)+this.height);
		} else if( (this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 2 ) {
			// SCREENLAYOUT_SIZE_NORMAL      Normal screen size, approximately the size of an HVGA display.
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[992], -ENCODED[61], 524)+this.width+decode(ENCODED[64], ENCODED[15], 900)+this.height);
		} else if( (this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 3 ) {
			// SCREENLAYOUT_SIZE_LARGE       Large screen size, approximately the size of a VGA display.
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[14], -ENCODED[61], -ENCODED[61] | 0x84)+this.width+decode(ENCODED[20], ENCODED[10], decodeBase)+this.height);
		} else if( (this.activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4){
			// SCREENLAYOUT_SIZE_XLARGE      Extra-large screen size, approximately the size of a 1024x768 tablet.
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[992], -ENCODED[61], 151)+this.width+decode(ENCODED[20], ENCODED[10], decodeBase)+this.height);
		} else{
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[4], ENCODED[30], ENCODED[30] | 0x321)+this.width+decode(ENCODED[20], ENCODED[10], decodeBase)+this.height);
		}

		// screenlayoutSize is set only for the four known size classes. Any other value keeps the
		// string from the previous call, which is initially empty.
		if ((this.activity.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[327], ENCODED[489], 579)+this.width+decode(ENCODED[20], ENCODED[10], decodeBase)+this.height);
			
			this.screenlayoutSize = decode(ENCODED[70], -ENCODED[2], -ENCODED[2] | 0x347);
		} else if ((this.activity.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE){
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[1088], ENCODED[489], 1272)+this.width+decode(ENCODED[20], ENCODED[10], decodeBase)+this.height);
			
			this.screenlayoutSize = decode(ENCODED[16], ENCODED[146], 376);
		} else if( (this.activity.getResources().getConfiguration().screenLayout 
				& Configuration.SCREENLAYOUT_SIZE_MASK) 
				== Configuration.SCREENLAYOUT_SIZE_NORMAL){
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[327], ENCODED[489], 114)+this.width+decode(ENCODED[64], ENCODED[15], 900)+this.height);
			
			this.screenlayoutSize = decode(ENCODED[70], ENCODED[70] | 0x2a, 450);
		} else if( (this.activity.getResources().getConfiguration().screenLayout 
				& Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL){
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[1088], ENCODED[489], 380)+this.width+decode(ENCODED[20], ENCODED[10], decodeBase)+this.height);
			
			this.screenlayoutSize = decode(ENCODED[16], -ENCODED[61], 372);
		} else{
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[45], ENCODED[489], 252)+this.width+decode(ENCODED[20], ENCODED[10], decodeBase)+this.height);
		}
		DisplayMetrics dm = new DisplayMetrics();
		
		/* Activity 에서 getWindowManager()사용, Fragment는 application 같은 다른context로 변환필요 */
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		// density and densityDpi come from the default display of the activity's window manager.
		// That call is deprecated, hence the suppression on this method.
		this.densityDpi = dm.densityDpi;
		this.density = dm.density;
		
		/* densityDpi 별 로그 출력 (120, 160, 240, 그 외) */
		if( this.densityDpi == 240 ) {
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(decodeBase >>> 2, ENCODED[327], 1246)+String.valueOf(this.densityDpi)+decode(ENCODED[10], ENCODED[15], 970)+String.valueOf(this.density));
		} else if(this.densityDpi == 160){
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[565], ENCODED[327], 1096)+String.valueOf(this.densityDpi)+decode(ENCODED[10], ENCODED[15], 970)+String.valueOf(this.density));
		} else if(this.densityDpi == 120){
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[718], ENCODED[327], 657)+String.valueOf(this.densityDpi)+decode(ENCODED[10], ENCODED[15], 970)+String.valueOf(this.density));
		} else {
			NFilterLOG.i(decode(ENCODED[20], ENCODED[468], 626), decode(ENCODED[492], ENCODED[327], 455)+String.valueOf(this.densityDpi)+decode(ENCODED[10], ENCODED[15], 970)+String.valueOf(this.density));
		}
	}
	
	/**
	 * 사용자 정의에 의한 row, column 설정에 따른 버튼크기 설정
	 * 
	 * @param buttonColumns 버튼의 cols 수
	 * @param buttonRows    버튼의 row 수
	 * 
	 * return void
	 */
	public void buttonSizeConfig(int buttonColumns , int buttonRows){
		// Sizes are computed at once from the current width, height and orientation. After a
		// rotation, one of the init methods has to refresh those first.
		this.buttonColumns = buttonColumns;
		this.buttonRows = buttonRows;
		/* Device Size 기준 키패드 Button Size 지정 */
		this.computeButtonSize();
	}
	
	
	/**
	 * 버튼크기를 결정하는데 있어 최종 값에 대해 추가로 hegiht 증가 설정 시 사용
	 * @param gap
	 * - 이동 높이차 설정
	 * 
	 * return void
	 */
	public void setButtonSizeHeightGap(int gap){
		// The gap is only stored here. It affects btnHeight at the next computeButtonSize, and
		// only in the mode whose portrait branch adds it.
		this.buttonHeightGap = gap;
	}
	
	/**
	 * Device 출력 시 키버튼들 사이즈 연산
	 * 
	 * return void
	 */
	private void computeButtonSize(){
		/* 
		 * btnWidth = deviceWidth / colCount
		 * btnHeight 는 mode 와 orientation 에 따라 계산
		 */
		if(this.buttonColumns == 0){
			// Without columns and rows there is nothing to divide by. Returning early keeps
			// btnWidth, btnHeight and keyGap at their previous values, which are 0 until
			// buttonSizeConfig is first called. The constructors and an init before
			// buttonSizeConfig therefore size no buttons.
			return;
		}
		if(this.buttonRows == 0){
			return;
		}
		
		this.btnWidth = computeBaseButtonWidth();
		
		/* Height 계산 landscape/portrait에 따라 구분 */
		if( this.mode.equals(decode(ENCODED[48], decodeBase & 0x1d1, 332)) ) {
			/* 상하 높이 재정의가 따로 되야 할 경우 */
			double ratio = 1.5; // 가로모드일때 행 수에 더하는 보정값
			
			// In this mode, landscape divides the height by rows + 1.5; for example, height 1080
			// with 4 rows gives 1080 / 5.5 = 196. Portrait takes half the height per row plus
			// buttonHeightGap; for example, 2400 / 2 / 4 = 300, plus the gap.
			if(this.orientation == ORIENTATION_LANDSCAPE) {
				this.btnHeight = (int)(this.height/(this.buttonRows + ratio));
			} else{
				/* 1byte 높이 적용 처리 */
				this.btnHeight = ( this.height/2/this.buttonRows ) + this.buttonHeightGap;
			}
		} else{
			if( NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3 ) {
				Log.i(decode(ENCODED[5], ENCODED[18], 997), decode(ENCODED[138], ENCODED[285], 682)+this.buttonRows);
				if( this.orientation == ORIENTATION_LANDSCAPE){
					this.btnHeight = this.landscapeButtonHeight();
				} else{
					this.btnHeight = this.portraitButtonHeight();
				}
			}
			else {
				if( this.orientation == ORIENTATION_LANDSCAPE){
					this.btnHeight = this.landscapeButtonHeight();
				} else{
					this.btnHeight = this.portraitButtonHeight();
				}
			}
		}
		
		// keyGap below is half the button width, so 98 gives 49. It is recomputed only together
		// with the button sizes.
		NFilterLOG.i(decode(ENCODED[4], -ENCODED[1186], 556), decode(ENCODED[20], -ENCODED[1186], 884)+this.btnHeight);
		
		/* 버튼 간격 조정 */
		/* 가장자리 보정 및 버튼 보정 */
		this.keyGap = this.btnWidth/2;
	}
	
	/**
	 * 실제 식별 width(정수형)에서
	 * 최종 버튼 가로 너비 길이 구함(정수형).
	 * - 열 수로 나누고 남는 나머지 너비 값(allow)을 구해
	 * 버튼 최종 가로 길이 구할때, 남는 나머지 만큼 너비 값 제한다.
	 */
	private int computeBaseButtonWidth() {
		/* 기본 버튼 너비 구해서 단말 화면 스크린 크기 비교 */
		int allow = this.width - (this.width/this.buttonColumns*this.buttonColumns);
		// allow is width modulo buttonColumns, so result always equals width / buttonColumns.
		// Width 1080 with 11 columns gives allow 2, usableWidth 1078 and result 98.
		int usableWidth = this.width - allow;
		int result = usableWidth/this.buttonColumns;
		
		/* Width 연산 */
		NFilterLOG.i(decode(ENCODED[45], ENCODED[67], 637), decode(ENCODED[48], -ENCODED[147], 616)+this.width);
		NFilterLOG.i(decode(ENCODED[45], ENCODED[67], 637), decode(ENCODED[20], ENCODED[476], ENCODED[476] | 0x101)+usableWidth);
		NFilterLOG.i(decode(ENCODED[45], ENCODED[67], 637), decode(ENCODED[15], -ENCODED[28], 954)+allow);
		NFilterLOG.i(decode(ENCODED[45], ENCODED[67], 637), decode(ENCODED[69], ENCODED[221], ENCODED[221] | 0x1aa)+result);
		
		return result;
	}
	
	/**
	 * 가로 모드(landscape) Button height 계산
	 * 
	 * return int
	 */
	private int landscapeButtonHeight() {
		int buttonHeight = 0;
		
		/* 기기 정보 Status 흐름 파악 */
		NFilterLOG.i(decode(ENCODED[7], ENCODED[327], 432), decode(ENCODED[48], ENCODED[48] | 0x31, 916)+width+decode(ENCODED[10], ENCODED[7], ENCODED[7] | 0x1a3)+decode(ENCODED[29], ENCODED[10], ENCODED[10] | 0x5b)+height);
		NFilterLOG.i(decode(ENCODED[7], ENCODED[327], 432), decode(ENCODED[74], ENCODED[1001], 272)+buttonRows+decode(ENCODED[10], ENCODED[7], ENCODED[7] | 0x1a3)+decode(ENCODED[29], ENCODED[10], ENCODED[10] | 0x5b)+height);
		NFilterLOG.i(decode(ENCODED[7], ENCODED[327], 432), decode(ENCODED[64], -ENCODED[55], -ENCODED[55] | 0x392)+NFilterUtils.isTablet(activity));
		
		// Tablets and release version 3 use half the height per row. Phones subtract the system
		// dimension and divide by rows + 1; height 1080, a 63 px dimension and 4 rows give 1017 /
		// 5 = 203.
		if( NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3) {
			buttonHeight = (this.height/2)/this.buttonRows;
		} else if(NFilterUtils.isTablet(this.activity) ) {
			buttonHeight = (this.height/2)/this.buttonRows;
		} else{
			/* 화살표 버튼 영역+여백이 있어 추가로 제한 값을 제하여 사용 */
			buttonHeight = ((this.height - this.getSystemDimensionPixels() )/(this.buttonRows + 1));
		}
		
		NFilterLOG.i(decode(ENCODED[7], ENCODED[327], 432), decode(ENCODED[219], ENCODED[81], 1073)+buttonHeight);
		
		return buttonHeight;
	}
	
	/**
	 * 세로 모드(portrait) Button height 계산
	 * 
	 * return int
	 */
	private int portraitButtonHeight() {
		int buttonHeight = 0;
		
		// Half the height split over the rows; height 2400 with 4 rows gives 300.
		if( NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT) == 3) {
			buttonHeight = (this.height/2)/this.buttonRows;
		} else{
			buttonHeight = (this.height/2)/this.buttonRows;
		}
		NFilterLOG.i(decode(ENCODED[7], ENCODED[327], 432), decode(ENCODED[138], ENCODED[81], 1124)+buttonHeight);
		
		return buttonHeight;
	}
	
	/**
	 * 시스템 dimen 리소스의 픽셀 크기 조회
	 * 버튼의 Height를 결정할 때 화면 높이에서 제외하기 위함.
	 * 
	 * @return integer (리소스가 없으면 0)
	 */
	private int getSystemDimensionPixels() {
		Resources resources = activity.getResources();
		int resId = resources.getIdentifier(decode(ENCODED[15], ENCODED[468], 971), decode(ENCODED[16], ENCODED[30], 520), decode(ENCODED[5], decodeBase & 0x1d1, 910));
		
		int size = 0;
		
		// getIdentifier returns 0 when the resource does not exist, so the landscape height is
		// then reduced by nothing.
		if( resId > 0 ) {
			size = activity.getResources().getDimensionPixelSize(resId);
		}
		
		return size;
	}
	
	/**
	 * Button 간격
	 * 
	 * return int
	 */
	public int getKeyGap(){
		return keyGap;
	}
	
	/**
	 * Button height(px)
	 * 
	 * return int
	 */
	public int getBtnHeight(){
		return btnHeight;
	}
	
	/**
	 * Button width(px)
	 * 
	 * return int
	 */
	public int getBtnWidth(){
		return btnWidth;
	}
	
	/**
	 * 기준 높이(px)
	 * 
	 * return int
	 */
	public int getBasicHeight() {
		// 50 dp converted with the current density, so density 2.0 gives 100 px and 1.5 gives 75.
		// Before applyScreenLayout has read the metrics, density is 1.
		return (int)(basicSizeDp * density);
	}
	
	/**
	 * 디바이스의 해상도 구별을 문자열로 반환
	 */
	public String getScreenlayoutSize(){
		return this.screenlayoutSize;
	}
	
	/**
	 * 기기의 가로 사이즈
	 * 
	 * return integer
	 */
	public int getWidth(){
		return this.width;
	}
	
	/**
	 * 기기의 세로 사이즈
	 * 
	 * return integer
	 */
	public int getHeight(){
		return this.height;
	}
	
	/**
	 * 기기의 해상도(dpi)
	 * 
	 * return integer
	 */
	public int getDensityDpi(){
		return this.densityDpi;
	}
	
	/**
	 * 인코딩된 데이터에서 문자열 복원
	 * - 시작 값에서 데이터의 차분 값을 차례로 빼서 각 문자를 만든다.
	 */
	private static String decode(int length, int start, int offset) {
		// Rebuilds a string from ENCODED. The first byte is start + 32, and each later byte is the
		// previous one minus the next delta, read from ENCODED[offset + 4] onward. For instance,
		// with start 40 and deltas 3 and -2, a length of 1 gives the three bytes 72, 69, 71.
		byte[] data = ENCODED;
		// The result always has length + 2 characters. A length of -2 makes a zero-size array, so
		// out[0] throws. The length + 1 deltas read must lie inside ENCODED, or indexing throws.
		int size = length + 2;
		int current = start + 32;
		int index = offset + 4;
		byte[] out = new byte[size];
		int pos = 0;
		while (true) {
			int next = pos + 1;
			// The cast keeps only the low 8 bits, so current may run past the byte range without
			// any error.
			out[pos] = (byte) current;
			if (next == size) {
				// The hibyte-0 String constructor maps each byte b to the char (b & 0xff), so no
				// charset is applied. intern() makes equal results share one instance.
				return new String(out, 0).intern();
			}
			byte delta = data[index];
			index++;
			current -= delta;
			pos = next;
		}
	}
	
}
