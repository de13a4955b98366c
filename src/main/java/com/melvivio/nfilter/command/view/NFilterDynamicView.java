/*
 * Builds a keypad for a view descriptor. It picks one of three dynamic keypad helpers from the
 * descriptor's keypad type and gives a DisplaySizeManager a button configuration. It then has the
 * helper load resources and attach listeners, and finally shows the descriptor's view. All setup
 * happens in the constructor, and the helper must exist before getResource and nFilterAddListener
 * run. The helper and size manager are kept for later configurationChanged and reset calls. Log
 * text and the layout-size names used in comparisons come from decodeString, which rebuilds them
 * from the static byte table.
 */
package com.melvivio.nfilter.command.view;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.melvivio.nfilter.NFilterCommonUtil;
import com.melvivio.nfilter.NFilterDynamicCharUtil;
import com.melvivio.nfilter.NFilterDynamicNumUtil;
import com.melvivio.nfilter.NFilterDynamicSerialNumUtil;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class NFilterDynamicView {
	
	private NFilterCommonUtil commonUtil = null;
	private DisplaySizeManager displaySizeManager = null;
	private View keypadView = null;
	
	
	public NFilterDynamicView(Context ctx, NFilterViewTO viewTo) {
		displaySizeManager = new DisplaySizeManager(ctx);
		String sysrzSize = displaySizeManager.getScreenlayoutSize();
		
		// The keypad type is matched against three fixed long constants. commonUtil is assigned
		// only inside these branches, so a type that matches none leaves it null when getResource
		// is called below.
		if(viewTo.getKeypadType() == 6868156910171058480L){
			NFilterLOG.i(decodeString(-stringTable[20], stringTable[148], stringTable[49] + 1), decodeString(stringTable[69] + 1, stringTable[148], 19));
			commonUtil = new NFilterDynamicCharUtil(ctx, viewTo);
			// A match on this layout-size name gets buttonSizeConfig(11, 4) whatever the OS
			// version. Otherwise the release version from NFilterUtils decides the configuration.
			if (sysrzSize.equals(decodeString(112, stringTable[12], -stringTable[27]))) {
				displaySizeManager.buttonSizeConfig(11, 4);
			} else {
				int osVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
				NFilterLOG.i(decodeString(-stringTable[1], stringTable[0], stringTable[49] + 1), decodeString(stringTable[12], stringTable[148], stringTable[12]) + osVersion);
				// Only release versions 3 and 4 on this layout size are singled out. Version 3
				// yields (11, 5), the same as the fallback, and version 4 yields (11, 9).
				if (osVersion == 3 && displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[21], -stringTable[43], 30))) {
					displaySizeManager.buttonSizeConfig(11, 5);
				}
				else if (osVersion == 4 && displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[21], -stringTable[43], 30))) {
					displaySizeManager.buttonSizeConfig(11, 9);
				}
				else {
					displaySizeManager.buttonSizeConfig(11, 5);
				}
			}
			
		} else if(viewTo.getKeypadType() == -2516352365369848050L){
			// The second and third keypad types share one sizing rule: (3, 8) for release version
			// 4 on the matching layout size and (3, 4) otherwise. Only the helper class differs
			// between them.
			NFilterLOG.i(decodeString(-stringTable[20], stringTable[148], stringTable[49] + 1), decodeString(keyOffset >>> 2, stringTable[17], stringTable[34]));
			commonUtil = new NFilterDynamicNumUtil(ctx, viewTo);
			
			int osVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			NFilterLOG.i(decodeString(141, stringTable[0], stringTable[49] + 1), decodeString(stringTable[12], stringTable[148], stringTable[12]) + osVersion);
			if (osVersion == 4 && displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[21], -stringTable[43], 30))) {
				displaySizeManager.buttonSizeConfig(3, 8);
			} else {
				displaySizeManager.buttonSizeConfig(3, 4);
			}
			
		} else if(viewTo.getKeypadType() == -2515736638855147762L){
			NFilterLOG.i(decodeString(-stringTable[20], stringTable[148], stringTable[49] + 1), decodeString(keyOffset >>> 2, stringTable[17], stringTable[34]));
			commonUtil = new NFilterDynamicSerialNumUtil(ctx, viewTo);
			int osVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			if (osVersion == 4 && displaySizeManager.getScreenlayoutSize().equals(decodeString(stringTable[21], -stringTable[43], 30))) {
				displaySizeManager.buttonSizeConfig(3, 8);
			} else {
				displaySizeManager.buttonSizeConfig(3, 4);
			}
		}
		// Resources are loaded with the already configured manager before listeners are attached,
		// and the view is made visible only after both steps.
		commonUtil.getResource(displaySizeManager);
		commonUtil.nFilterAddListener();
	
		viewTo.getView().setVisibility(View.VISIBLE);
		keypadView = viewTo.getView();
	}
	
	
	/*
	 * 키패드 뷰를 반환한다.
	 */
	public View getNFilterDynamicView(){
		// Returns the view captured at the end of the constructor.
		if (keypadView == null) return null;
		else return keypadView;
	}
	
	
	/*
	 * 디바이스 화면이 변경될 경우 관련 설정값들을 변경해준다.
	 */
	public void configurationChanged() {
		if (commonUtil != null) {
			NFilterLOG.i(this.getClass().getName() + decodeString(-stringTable[152], stringTable[21], stringTable[21] + 4), decodeString(108, -stringTable[13], -stringTable[13] - 3));
			// init() recomputes the manager's measurements before the helper is called, so the
			// helper reads the new screen values. The null check skips both steps when no helper
			// was created.
			displaySizeManager.init();
			commonUtil.configurationChanged(displaySizeManager);
		}
	}
	
	
	/*
	 * reset 동작을 수행한다.
	 */
	public void reset() {
		// Unlike configurationChanged, this has no null check, so a helper must have been created
		// by the constructor.
		commonUtil.resetData();
	}

	/**
	 * Table read by decodeString. Each entry is a step between successive character codes, and the
	 * constructor also reads single entries as decodeString arguments, so changing an entry
	 * changes those calls too.
	 */
	private static final byte[] stringTable = {25, -82, 27, -5, 4, -39, -7, -12, 11, -17, 24, -23, 0, -22, 83, -83, -7, 5, 0, -13, -10, 15, -23, 7, -10, -3, 26, -35, -7, -6, 15, -12, -15, 2, 8, -15, -4, -16, -3, 4, -7, -2, -18, -1, 13, -23, 7, -10, -3, 39, -41, 3, -17, 3, -2, -3, 64, -71, -2, -15, -4, 3, -3, 4, -39, -7, -12, 11, -17, 43, -41, 3, -21, 78, -83, -7, 5, 0, -13, -10, 15, -23, 7, -10, -3, 26, -35, -7, -6, 15, -12, -15, -11, 4, 73, -79, 2, -24, 5, 11, -7, -9, 3, -21, 78, -79, 2, -24, 5, 11, -7, -16, -3, 4, -7, -2, -18, -1, 13, -23, 7, -10, -3, 39, -41, 3, -17, 3, -2, -3, 8, 7, -21, 7, -2, 4, -39, -7, -12, 11, -17, 24, -23, 0, -22, 13, -17, -5, 6, -10, -3, 74, -34, -4, -4};
	/**
	 * Used only as keyOffset >>> 2, which is 214 / 4 = 53 after truncation.
	 */
	private static int keyOffset = 214;

	// Decodes an obfuscated string from the string table.
	private static String decodeString(int decodeLockOffset, int decodeLockLength, int keyMod) {
		byte[] tabel = stringTable;
		// Reading starts after index 144 minus the offset, and the first code is 118 minus keyMod.
		// Each following code subtracts table[idx + 1] + 4 from the previous one. The result has
		// decodeLockLength + 5 characters, so a length argument of 0 gives 5.
		int idx = 144 - decodeLockOffset;
		int key = 118 - keyMod;
		byte[] chArray = new byte[5 + decodeLockLength];
		int strLen = 4 + decodeLockLength;
		int arrayIdx = 0;
		while(true) {
			chArray[arrayIdx] = (byte)key;

			if (arrayIdx == strLen)
				break;
			key -=  tabel[++idx] + 4;
			arrayIdx++;
		}

		// The 0 passed to this String constructor is used as the high byte of every char, so each
		// byte maps to a char from 0 to 255. intern returns the shared canonical instance.
		return new String(chArray, 0).intern();
	}
}
