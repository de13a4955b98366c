/*
 * Sets up a keypad for a view descriptor. It can first resize and place the descriptor's view as a
 * percentage of the screen width. It then creates a DisplaySizeManager, picks one of three keypad
 * helpers from the keypad type, and sets a button configuration from layout size, release version,
 * the density flag and total screen size. Next the helper loads resources and attaches listeners,
 * and the view is made visible. The helper and manager are kept for configurationChanged. Log
 * text, the run mode and the layout-size names come from decodeString.
 */
package com.melvivio.nfilter.command.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.NFilterCharUtil;
import com.melvivio.nfilter.NFilterCommonUtil;
import com.melvivio.nfilter.NFilterNumUtil;
import com.melvivio.nfilter.NFilterSerialNumUtil;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class NFilterView {

	private NFilterCommonUtil commonUtil = null;
	private DisplaySizeManager displaySizeManager = null;
	
	private NFilterViewTO viewTO = null;
	private Context context = null;

	public NFilterView(Context ctx, NFilterViewTO viewTo) {
		setUp(ctx, viewTo);
	}

	
	private void setUp(Context ctx, NFilterViewTO viewTo) {
		// These fields are assigned first because every later step reads viewTO and context.
		viewTO = viewTo;
		context = ctx;
		
		int customSize = 0;
		int leftMargin = 0;
		int rightMargin = 0;
		int bottomMargin = 0;
		int[] rule = null;

		customSize = viewTO.getCustomKeypadWidthPercent();
		leftMargin = viewTO.getCustomKeypadLeftMargin();
		rightMargin = viewTO.getCustomKeypadRightMargin();
		bottomMargin = viewTO.getCustomKeypadBottomMargin();
		rule = viewTO.getCustomKeypadGravityArr();
		
		// A width percent of 0 means no custom sizing: the manager uses its default constructor
		// and the view's layout params are left untouched.
		if (customSize != 0) {
			int width = NFilterUtils.getRealDisplaySize(context)[0];
			// Takes a percent of the real display width, truncated; for example, 1080 pixels at 75
			// gives 810.
			int customWidth = (int)(((float)width * customSize) / 100);

			displaySizeManager = new DisplaySizeManager(context, customWidth);
			// The cast requires the view to hold RelativeLayout params or it throws
			// ClassCastException. A margin of 0 keeps the value the layout already had.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)viewTO.getView().getLayoutParams();
			lp.width = customWidth;
			if (leftMargin != 0) lp.leftMargin = leftMargin;
			if (rightMargin != 0) lp.rightMargin = rightMargin;
			if (bottomMargin != 0) lp.bottomMargin = bottomMargin;
			if (rule != null) {
				for (int i = 0; i < rule.length; i++) {
					// -1 is RelativeLayout.TRUE, so each listed verb is turned on with no anchor
					// view.
					lp.addRule(rule[i], -1);
				}
			}
			// Setting the params again makes the view request a new layout with the changed width
			// and margins.
			viewTO.getView().setLayoutParams(lp);
		} else {
			displaySizeManager = new DisplaySizeManager(context);
		}
		
		String sysrzSize = displaySizeManager.getScreenlayoutSize();
		// Width plus height of the manager's display, compared with 2080 below; for example, 1080
		// + 1920 = 3000 passes that test.
		int displaySizeTotal = displaySizeManager.getWidth() + displaySizeManager.getHeight();
		NFilterLOG.i(decodeString(stringTable[89], stringTable[92], stringTable[26]), new StringBuilder(decodeString(stringTable[39], 49, 117)).append(displaySizeTotal).toString());

		// The run mode is stored on the descriptor before any helper is created.
		viewTO.setRunMode(decodeString(stringTable[26], stringTable[90], stringTable[58] - 1));
		
		// commonUtil is assigned only in these three branches, so a keypad type matching none
		// leaves it null for getResource below.
		if(viewTO.getKeypadType() == 6868156910171058480L){
			NFilterLOG.i(decodeString(stringTable[89], stringTable[92], stringTable[26]), decodeString(stringTable[89], -stringTable[7], (-stringTable[7]) | 0xb));
			commonUtil = new NFilterCharUtil(context, viewTO);
			if (sysrzSize.equals(decodeString(stringTable[26] - 1, -stringTable[197], (-stringTable[197]) | 0x5d))) {
				displaySizeManager.buttonSizeConfig(11, 4);
			} else {
				int osVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
				NFilterLOG.i(decodeString(stringTable[57], stringTable[92], 97), new StringBuilder(decodeString(stringTable[89], stringTable[90], stringTable[57])).append(osVersion).toString());
				// Release versions 3 to 5 get a larger configuration on two particular layout
				// sizes. Every other case uses (11, 5).
				if ((osVersion == 3 || osVersion == 4 || osVersion == 5) && sysrzSize.equals(decodeString(-stringTable[64], -stringTable[21], -stringTable[91]))) {
					NFilterLOG.i(decodeString(stringTable[89], stringTable[92], stringTable[26]), decodeString(stringTable[18], stringTable[75], stringTable[75] | 0x8c));
					displaySizeManager.buttonSizeConfig(11, 6);
					// On the first layout size, when the descriptor is not in any-density mode and
					// width plus height exceeds 2080, the configuration is replaced with doubled
					// values: (22, 12) instead of (11, 6).
					if (!viewTO.isAnyDensity() && displaySizeTotal > 2080)
						displaySizeManager.buttonSizeConfig(22, 12);
				}
				else if ((osVersion == 3 || osVersion == 4 || osVersion == 5) && sysrzSize.equals(decodeString(stringTable[26] - 1, stringTable[26] - 1, (stringTable[26] - 1) | 0x60))) {
					NFilterLOG.i(decodeString(stringTable[89], stringTable[92], stringTable[26]), decodeString(stringTable[16] - 1, stringTable[57], stringTable[57] | 0x31));
					displaySizeManager.buttonSizeConfig(11, 6);
				} else {
					NFilterLOG.i(decodeString(stringTable[89], stringTable[92], stringTable[26]), decodeString(stringTable[18], stringTable[75], 186));
					displaySizeManager.buttonSizeConfig(11, 5);
				}
			}
		} else if(viewTO.getKeypadType() == -2516352365369848050L){
			NFilterLOG.i(decodeString(stringTable[89], stringTable[92], stringTable[26]), decodeString(-stringTable[29], 59, stringTable[90] + 1));
			commonUtil = new NFilterNumUtil(context, viewTO);
			int osVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			NFilterLOG.i(decodeString(stringTable[57], stringTable[92], 170), new StringBuilder(decodeString(stringTable[89], stringTable[90], stringTable[57])).append(osVersion).toString());
			// The numeric branch follows the same pattern with smaller values: (3, 5) on either
			// layout size, doubled to (6, 10) under the same density and size test, and (3, 4)
			// otherwise.
			if ((osVersion == 3 || osVersion == 4 || osVersion == 5) && sysrzSize.equals(decodeString(-stringTable[64], -stringTable[21], -stringTable[91]))) {
				displaySizeManager.buttonSizeConfig(3, 5);
				if (!viewTO.isAnyDensity() && displaySizeTotal > 2080)
					displaySizeManager.buttonSizeConfig(6, 10);
			}
			else if ((osVersion == 3 || osVersion == 4 || osVersion == 5) && sysrzSize.equals(decodeString(stringTable[26] - 1, stringTable[26] - 1, (stringTable[26] - 1) | 0x60))) {
				displaySizeManager.buttonSizeConfig(3, 5);
			}
			else
				displaySizeManager.buttonSizeConfig(3, 4);
		} else if(viewTO.getKeypadType() == -2515736638855147762L){
			NFilterLOG.i(decodeString(stringTable[89], stringTable[92], stringTable[26]), decodeString(stringTable[18], stringTable[1], stringTable[1] >>> 2));
			commonUtil = new NFilterSerialNumUtil(context, viewTO);
			int osVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
			// The third keypad type uses (4, 5), doubled to (8, 10) under the same density and
			// size test, and falls back to (4, 4).
			if ((osVersion == 3 || osVersion == 4 || osVersion == 5) && sysrzSize.equals(decodeString(-stringTable[64], -stringTable[21], -stringTable[91]))) {
				displaySizeManager.buttonSizeConfig(4, 5);
				if (!viewTO.isAnyDensity() && displaySizeTotal > 2080)
					displaySizeManager.buttonSizeConfig(8, 10);
			} 
			else if ((osVersion == 3 || osVersion == 4 || osVersion == 5) && sysrzSize.equals(decodeString(stringTable[26] - 1, stringTable[26] - 1, (stringTable[26] - 1) | 0x60))) {
				displaySizeManager.buttonSizeConfig(4, 5);
			}
			else
				displaySizeManager.buttonSizeConfig(4, 4);
		}	
		
		// Resources are loaded with the configured manager before listeners are attached, and the
		// view is shown last.
		commonUtil.getResource(displaySizeManager);
		commonUtil.nFilterAddListener();
		viewTO.getView().setVisibility(View.VISIBLE);

	}

	public void configurationChanged() {
		if (commonUtil != null) {
			// init() refreshes the manager before the helper reads it. Both steps are skipped when
			// no helper was created.
			displaySizeManager.init();
			commonUtil.configurationChanged(displaySizeManager);
		}
	}
	

	/**
	 * Table read by decodeString, where each entry is a step between character codes. setUp also
	 * reads single entries as decodeString arguments, so editing an entry changes those calls as
	 * well.
	 */
	private static final byte[] stringTable = {118, 64, -95, -98, 18, -8, 4, -48, -3, -5, 3, 10, -13, 42, -19, -2, 15, -17, 13, -23, 6, -37, -5, -10, 13, -15, 26, -21, 2, -20, 85, -81, -5, 7, 2, -11, -8, 17, -21, 9, -8, -1, 28, -33, -5, -4, 17, -10, -13, 18, -8, 4, -58, 10, 9, -19, 9, 0, 35, -19, -2, 15, -17, 13, -24, 4, 10, -13, -2, 9, -19, 9, 0, -7, -12, 1, 2, 9, -26, 87, -86, 3, -7, 17, -13, 74, -85, 8, -19, 19, 67, -31, 27, 6, -37, -5, -10, 13, -15, 45, -39, 5, -19, 80, -81, -5, 7, 2, -11, -8, 17, -21, 9, -8, -1, 28, -33, -5, -4, 17, -10, -13, -9, 6, 75, -77, 4, -22, 7, 13, -5, -7, 5, -19, 80, -77, 4, -22, 7, 13, -5, 17, -8, 4, -46, 9, -19, 9, 0, 35, -19, -2, 15, -17, 13, -24, 11, 2, -20, 10, 9, -19, 9, 0, 6, -37, -5, -10, 13, -15, 26, -21, 2, -20, 12, -15, 7, 6, -13, 74, -80, -9, 6, 75, -77, 4, -22, 7, 13, -5, 15, -15, -3, 8, -8, -1, 76, -32, -2, -2};

	// Decodes an obfuscated string from the string table.
	private static String decodeString(int lengthOffset, int keyBase, int tableOffset) {
		byte[] tabel = stringTable;
		// Reading starts at index 190 minus tableOffset, with a first code of keyBase + 51. Each
		// next code subtracts 2 plus the current entry. The length is 30 minus lengthOffset, so a
		// lengthOffset of 25 gives 5 characters.
		int idx = 190 - tableOffset;
		int key = keyBase + 51;
		byte[] chArray = new byte[30 - lengthOffset];
		int strLen = 29 - lengthOffset;
		int arrayIdx = 0;
		while(true) {
			chArray[arrayIdx] = (byte)key;
			if (arrayIdx == strLen)
				break;
			key -=  2 +tabel[idx++];
			arrayIdx++;
		}
		
		// The high byte of 0 maps each byte to a char from 0 to 255, and intern returns the shared
		// canonical instance.
		return new String(chArray, 0).intern();
	}
}
