/*
 * Builds and runs a numeric on-screen keypad whose ten digit buttons are laid out in an order
 * drawn from nFilterIP, and which keeps typed digits only as per-key seed strings and encrypted
 * bytes. getResource finds the toolbar, backspace, shuffle and digit buttons in the host view and
 * attaches this package's listener classes to them. It then lays out the pad through applyKeyPad,
 * using the permutation from closeKeypad. Key taps append to eData and pData at _INDEX_eDATA,
 * remove() pops the last entry, and every change ends in notifyListeners, which hands each
 * registered listener a fresh NFilterTO. The listener classes reach private members through the
 * static ...Of helpers, so getResource must run before any button can fire.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class NFilterDynamicNumUtil extends NFilterCommonUtil {

	/**
	 * Packed text table read only by decryptString; each entry is a difference added to the
	 * previous character code, not a character itself.
	 */
	private static final short[] stringTable = {49, 56, 90, 120, 1, 5, -84, 70, 9, 6, -7, -10, -68, 82, -13, 14, -4, 6, -3, -15,
			2, -69, 26, -26, 52, 13, 6, -71, 26, -26, 69, -33, 29, 19, -19, -14, 18, -2, 18, -3, -13, -69, 26, -26, 1,
			1, 1, 1, 1, 1, 1, 1, -9, -5, -15, 17, -17, 12, 6, -69, 70, -5, 1, -35, 20, 17, -11, 2, 5, -78, 26, -26, 14,
			-17, 22, -22, 1, 10, -7, -8, 35, 3, 8, -15, 13, -36, 39, -8, -24, 31, -11, 3, -8, -7, 7, 15, -7, -15, 12,
			-6, 20, -26, 15, 2, -17, 17, 2, -13, -8, -7, 15, 2, -17, 7, 15, -7, -15, 12, -6, 20, -26, 19, -13, 11, -4,
			-11, 2, 2, 5, 10, -3, -4, -11, 24, -38, 22, 17, -21, -24, 20, 13, -13, 6, -2, 13, -68, 57, -2, 15, -44, 29,
			4, -2, 1, 12, -76, 1, -9, 0, 26, -26, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491,
			-3936, -8, -7, 7, 15, -7, -15, 15, 2, -17, 21, -5, 1, 48, 37, -19, 10, -3, -6, 8, -6, 20, -89, 26, -26, -8,
			-7, 7, 15, -7, -15, 12, -6, 20, -26, 15, 2, -17, 15, -9, 19, -4, 10, -36, 35, -9, -2, 2, 5, -13, 11, -33,
			26, 20, -41, 17, 3, -68, 84, -2, 3, -16, -69, 30, 0, 0, -30, 1, 5, -84, 70, 9, 6, -7, -10, -68, 76, -11, 24,
			-10, 6, -1, -34, 29, 0, 5, -84, 26, 0, -26, -8, 25, -17, 7, -8, 1, 7, -7, 15, -15, -69, 75, -6, 20, -13, 11,
			-4, -11, 2, 2, -69, 75, -6, 20, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -8, -7, 15, 2, -17,
			7, 15, -7, -15, 12, -6, 20, -26, 5, 1, 7, -7, 15, -15, -8, -7, 15, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, -30, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -75, -8, 70, 3, 5, -13, 11, -76,
			73, 5, 6, -25, 2, -61, 77, -12, 19, -2, -9, 15, -88, 9, 10, -36, 35, -9, -2, 2, 5, -13, 11, -33, 26, 20,
			-41, 17, 3, -68, 70, -5, 11, 7, -14, -69, 30, 0, 0, -30, 1, 5, -84, 70, 9, 6, -7, -10, -68, 78, -8, 3, 3, 8,
			-15, 13, -19, 15, 7, -8, -14, 12, -6, 20, -26, 23, -13, -4, 18, -73, 74, -11, -1, -8, -7, 7, 15, -7, -15,
			12, -6, 20, -26, 15, 2, -17, 5, 11, -1, -9, -8, 35, 3, 8, -15, 13, -36, 39, -8, -77, 82, -13, 14, 2, -9, 8,
			-34, 19, 15, 1, -3, -4, -40, 35, 3, 8, -15, 13, 71, -2, 15, -34, 19, 14, -4, 6, -3, -15, 2, -8, -7, 12, -6,
			20, -26, 15, 2, 7, -8, -77, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -83, 69, 7, -8, -29,
			17, 3, -34, 31, 2, 8, -4, 11, -3, 6, -7, -10, -68, 30, -30};

	/**
	 * Host view taken from nFilterViewTO in getResource; every button lookup and the background
	 * click handler go through it.
	 */
	private ViewGroup rootView;
	protected int layoutHeight;

	// Common
	private final int keyCount = 10;
	/**
	 * One seed string per typed digit, filled at positions 0 to _INDEX_eDATA-1; their
	 * concatenation is what setClickData receives.
	 */
	protected String[] eData = null;
	/**
	 * Holds the first encrypted byte of each typed digit, parallel to eData; a cleared slot is set
	 * to -1.
	 */
	protected byte[] pData = null;
	/**
	 * Count of digits entered and also the next free slot, kept between 0 and _maxlength; the key
	 * listener refuses input once it equals _maxlength.
	 */
	protected int _INDEX_eDATA = 0;
	/**
	 * The default of 18 is replaced in both constructors by the view TO's max length, which also
	 * sizes eData and pData.
	 */
	protected int _maxlength = 18;
	/**
	 * Height given to digit, backspace and shuffle buttons; getResource sets it from the view TO,
	 * or from the display manager when the TO holds 0.
	 */
	private int keyButtonHeight = 50;
	/**
	 * Scratch holder reused for each button whose height is being set.
	 */
	protected LinearLayout.LayoutParams layoutParams = null;

	// Dummy
	protected String[] dummy = {
			decryptString(
					stringTable[158],
					stringTable[158] | (short) 0x0057,
					51048),
			decryptString(
					stringTable[158],
					stringTable[158] | (short) 0x0057,
					51047),
			decryptString(
					stringTable[158],
					stringTable[158] | (short) 0x0057,
					51046),
			decryptString(
					stringTable[158],
					stringTable[158] | (short) 0x0057,
					51045),
			decryptString(
					stringTable[158],
					stringTable[158] | (short) 0x0057,
					51044),
			decryptString(
					stringTable[158],
					stringTable[158] | (short) 0x0057,
					51043),
			decryptString(
					stringTable[158],
					stringTable[158] | (short) 0x0067,
					51042),
			decryptString(
					stringTable[158],
					stringTable[158] | (short) 0x007B,
					51041),
			decryptString(
					stringTable[158],
					stringTable[158] | (short) 0x007B,
					51040),
			decryptString(
					stringTable[158],
					stringTable[158] | (short) 0x007B,
					51039) };
	private int pendingIndex = 0;

	/**
	 * Set by remove() when masking is on; cleared by each key tap and by clearDeletingOf, and
	 * reported to listeners through setDeleting.
	 */
	boolean deleting = false;
	/**
	 * Only the constructor that takes a String sets this; when true, notifyListeners also copies
	 * the encrypted input into setPlainNormalData.
	 */
	protected boolean isPlainNormalData = false;

	private String base64Key = NFilterUtils.getInstance().base64Encode(
			decryptString(
					stringTable[5],
					256,
					51018).getBytes());

	/**
	 * With a max length of 6, eData and pData get six slots; keyButton gets ten empty slots that
	 * applyKeyPad fills on first layout.
	 */
	public NFilterDynamicNumUtil(Context context, NFilterViewTO nfilterviewto) {
		super(context, nfilterviewto);

		_maxlength = nfilterviewto.getMaxLength();

		keyButton = new NFilterButton[keyCount];
		eData = new String[_maxlength];
		pData = new byte[_maxlength];
	}

	public NFilterDynamicNumUtil(Context context, String s,
			NFilterViewTO nfilterviewto) {
		// Same setup as the other constructor, plus the plain-normal-data flag read from the view
		// TO.
		super(context, s, nfilterviewto);

		_maxlength = nfilterviewto.getMaxLength();

		keyButton = new NFilterButton[keyCount];
		eData = new String[_maxlength];
		pData = new byte[_maxlength];

		isPlainNormalData = nfilterviewto.isPlainNormalData();
	}

	// Used by the key listener class to clear the deleting flag
	static void clearDeletingOf(NFilterDynamicNumUtil util) {
		util.deleting = false;
	}

	/**
	 * Returns false, with nothing bound, if init_nsafer fails or the view TO has no view;
	 * otherwise it wires all buttons, lays out a freshly shuffled pad and returns true.
	 */
	@Override
	public boolean getResource(final DisplaySizeManager dsm) {
		if (init_nsafer() == false)
			return false;
		rootView = (ViewGroup) nFilterViewTO.getView();
		if (rootView == null) {
			NFilterLOG.i(getClass().getName()
					+ decryptString(
							stringTable[123],
							476,
							51064),
					decryptString(
									stringTable[428],
									233,
									50986));
			return false;
		}

		if (nFilterViewTO.isUsingRootLinearLayout()) {
			// The cast requires the root's layout params to be margin params; a negative top
			// margin equal to the display height moves the keypad up by that height.
			RelativeLayout.MarginLayoutParams p = (RelativeLayout.MarginLayoutParams) rootView
					.getLayoutParams();

			NFilterLOG.i(getClass().getName()
					+ decryptString(
							stringTable[123],
							476,
							51064),
					decryptString(
									stringTable[36],
									stringTable[0],
									50984)
							+ p.topMargin);

			NFilterLOG.i(getClass().getName()
					+ decryptString(
							stringTable[123],
							476,
							51064),
					decryptString(
									-stringTable[31],
									-stringTable[31] | (short) 0x005A,
									50996)
							+ dsm.getHeight());

			p.topMargin = -dsm.getHeight();

			rootView.setLayoutParams(p);

		}

		// A non-clickable background is made fully transparent, since 0x0000000 has an alpha of
		// zero.
		if (!backgroundClickable) {
			rootView.setClickable(backgroundClickable);

			if (!backgroundClickable) {
				rootView.setBackgroundColor(0x0000000);
			}
		}

		// Only when the background is clickable and BackgroundClickClose is set does tapping
		// outside the keys hide the keypad and send listeners a fixed focus value.
		if (backgroundClickable) {
			if (BackgroundClickClose) {
				rootView.setOnClickListener(new View.OnClickListener() {
					@Override
					public final void onClick(View arg0) {
						rootView.setVisibility(View.GONE);
						notifyListeners(203009789166367937L);
					}
				});
			}
		}

		keyButtonHeight = (nFilterViewTO.getNumKeyPadButtonHeight() == 0) ? dsm.getBtnHeight()
				: nFilterViewTO.getNumKeyPadButtonHeight();

		int btnWidth = dsm.getBtnWidth();
		// Toolbar button height; a configured height of 0 falls back to funKeyTOPHeight(dsm, 5,
		// 0).
		int btnHeight = (nFilterViewTO.getNumKeyPadButtonHeight() == 0) ? funKeyTOPHeight(
				dsm, 5, 0) : nFilterViewTO.getNumKeyPadButtonHeight();

		// Half the button width, rounded up: a width of 101 gives 101 - 50 = 51, and a height of
		// 60 gives a pad height of 50.
		int padWidth = btnWidth - btnWidth / 2;
		int padHeight = btnHeight - 10;

		ViewGroup topToolBar = (ViewGroup) rootView.findViewById(resources
				.getIdentifier(
						decryptString(
								stringTable[57],
								167,
								50986),
						decryptString(
								stringTable[4],
								stringTable[184],
								50991),
						defPackage));
		// With the top layout turned off, the toolbar is hidden and the previous, next and done
		// buttons get no listeners.
		if (viewTopLayoutable == false) {
			topToolBar.setVisibility(View.GONE);
		} else {
			if (nFilterViewTO.isCustomTopToolbar() == false) {
				LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) topToolBar
						.getLayoutParams();
				// A top toolbar height of 0 in the view TO means the computed btnHeight is used.
				p.height = (nFilterViewTO.getTopToolbarHeight() == 0) ? btnHeight
						: nFilterViewTO.getTopToolbarHeight();

				topToolBar.setLayoutParams(p);
			}
			ImageButton preButton = (ImageButton) rootView.findViewById(resources
					.getIdentifier(
							decryptString(
									-stringTable[232],
									-stringTable[232] | (short) 0x0047,
									50986),
							decryptString(
									stringTable[4],
									stringTable[184],
									50991),
							defPackage));
			preButton.setOnClickListener(new NFilterDynamicNumUtilPreviousClickListener(this));
			// A custom layout string is split on a decoded separator into width and height; the
			// first two parts go through Integer.parseInt, so a missing or non-numeric part
			// throws.
			if (nFilterViewTO.getPreButtonLayout() == null) {
				setButtonSize(preButton, padWidth, padHeight);
			} else {
				String[] preData = nFilterViewTO.getPreButtonLayout().split(
						decryptString(
										stringTable[158],
										stringTable[158] | (short) 0x0057,
										51052));
				setButtonSize(preButton, Integer.parseInt(preData[0]),
						Integer.parseInt(preData[1]));
			}
			ImageButton nextButton = (ImageButton) rootView.findViewById(resources
					.getIdentifier(
							decryptString(
									stringTable[55],
									stringTable[55] | (short) 0x00AE,
									50986),
							decryptString(
									stringTable[4],
									stringTable[184],
									50991),
							defPackage));
			nextButton.setOnClickListener(new NFilterDynamicNumUtilNextClickListener(this));
			if (nFilterViewTO.getNextButtonLayout() == null) {
				setButtonSize(nextButton, padWidth, padHeight);
			} else {
				String[] preData = nFilterViewTO.getNextButtonLayout().split(
						decryptString(
										stringTable[158],
										stringTable[158] | (short) 0x0057,
										51052));
				setButtonSize(nextButton, Integer.parseInt(preData[0]),
						Integer.parseInt(preData[1]));
			}
			ImageButton doneButton = (ImageButton) rootView.findViewById(resources
					.getIdentifier(
							decryptString(
									stringTable[55],
									431,
									50986),
							decryptString(
									stringTable[4],
									stringTable[184],
									50991),
							defPackage));
			doneButton.setOnClickListener(new NFilterDynamicNumUtilDoneClickListener(this));
			if (nFilterViewTO.getDoneButtonLayout() == null) {
				setButtonSize(doneButton, padWidth, padHeight);
			} else {
				String[] preData = nFilterViewTO.getDoneButtonLayout().split(
						decryptString(
										stringTable[158],
										stringTable[158] | (short) 0x0057,
										51052));
				setButtonSize(doneButton, Integer.parseInt(preData[0]),
						Integer.parseInt(preData[1]));
			}
		}

		// This button acts as backspace: a click removes one digit, and long click and touch are
		// handled by their own listeners.
		clearButton = (ImageButton) rootView.findViewById(resources
				.getIdentifier(
						decryptString(
								stringTable[33],
								294,
								50986),
						decryptString(
								stringTable[4],
								stringTable[184],
								50991),
						defPackage));
		clearButton.setContentDescription(decryptString(
				stringTable[8],
				261,
				50996));
		// Backspace height follows keyButtonHeight so it lines up with the digit rows.
		layoutParams = (LinearLayout.LayoutParams) clearButton
				.getLayoutParams();
		layoutParams.height = keyButtonHeight;

		clearButton.setLayoutParams(layoutParams);
		clearButton.setOnClickListener(new NFilterDynamicNumUtilBackspaceClickListener(this));

		clearButton.setOnLongClickListener(new NFilterDynamicNumUtilBackspaceLongClickListener(this));

		clearButton.setOnTouchListener(new NFilterDynamicNumUtilBackspaceTouchListener(this));

		// A click on this button reshuffles: its listener lays the pad out again with a new
		// permutation from closeKeypad.
		deleteButton = (ImageButton) rootView
				.findViewById(resources
						.getIdentifier(
								decryptString(stringTable[64], 103, 50986),
								decryptString(stringTable[4], stringTable[184], 50991),
								defPackage));

		deleteButton
				.setContentDescription(decryptString(stringTable[77], stringTable[77] | (short) 0x0104, 50982));
		layoutParams = (LinearLayout.LayoutParams) deleteButton.getLayoutParams();
		layoutParams.height = keyButtonHeight;

		deleteButton.setLayoutParams(layoutParams);
		deleteButton.setOnClickListener(new NFilterDynamicNumUtilShuffleClickListener(this));

		// The first layout also clears any entered digits and notifies listeners with focus 0.
		applyKeyPad(closeKeypad());

		return true;
	}

	@Override
	public void configurationChanged(final DisplaySizeManager displaysizemanager) {
		getResource(displaysizemanager);
	}

	/**
	 * Does nothing for a custom toolbar; otherwise the button must sit in a RelativeLayout, or the
	 * cast fails.
	 */
	private void setButtonSize(ImageButton preButton, int width, int height) {
		if (nFilterViewTO.isCustomTopToolbar()) {
			return;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) preButton.getLayoutParams();
		params.width = width;
		params.height = height;
		preButton.setLayoutParams(params);
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void remove() {

		// Returns at once on empty input. With three digits, slot 2 is cleared, the count drops to
		// 2, and click data is rebuilt from slots 0 and 1.
		if (_INDEX_eDATA - 1 == -1)
			return;
		eData[_INDEX_eDATA - 1] = null;
		pData[_INDEX_eDATA - 1] = -1;

		if (_INDEX_eDATA > 0)
			_INDEX_eDATA--;

		if (nFilterViewTO.getMasking() != 0)
			deleting = true;

		// Rebuilds the click data from the remaining seeds; a null slot is logged and skipped
		// rather than appended.
		String eDataTmp = "";
		for (int k = 0; k < _INDEX_eDATA; k++) {
			if (eData[k] != null){
				eDataTmp += eData[k];
			} else {
				NFilterLOG.i(decryptString(
										stringTable[9],
										stringTable[9] | (short) 0x01D0,
										50986),
								decryptString(
										stringTable[123],
										156,
										stringTable[158]));
			}
		}

		// nFilterIP is told about the removal before the new click data is published and listeners
		// are notified with focus 0.
		nFilterIP.remove();
		nFilterViewTO.setClickData(eDataTmp.getBytes());

		notifyListeners((long) 0);
	}

	private ImageButton deleteButton = null;
	private ImageButton clearButton = null;

	/**
	 * Clears the drawables of both function buttons and all ten digit buttons; every keyButton
	 * slot must already be set, so applyKeyPad must have run.
	 */
	@Override
	protected void reset() {
		deleteButton.setImageDrawable(null);
		deleteButton.setBackgroundDrawable(null);

		clearButton.setImageDrawable(null);
		clearButton.setBackgroundDrawable(null);

		int keyButtonLength = keyButton.length;
		for (int i = 0; i < keyButtonLength; i++) {
			keyButton[i].setImageDrawable(null);
			keyButton[i].setBackgroundDrawable(null);
		}
	}

	// Used by the listener classes to lay out the keypad again
	static void applyKeyPadOf(NFilterDynamicNumUtil util, int[] keyOrder) {
		util.applyKeyPad(keyOrder);
	}

	@SuppressWarnings("deprecation")
	private void applyKeyPad(final int[] keyOrder) {

		if (keyOrder != null) {

			NFilterLOG.i(decryptString(
									stringTable[15],
									280,
									50997),
					decryptString(
									stringTable[1] - 1,
									317,
									51034));

			String keypadName = decryptString(
									stringTable[151],
									313,
									50986);

			for (int i = 0; i < keyCount; i++) {
				int resourceID = 0;

				// On the original pad, position i shows digit i+1 and the last position shows 0:
				// i=0 gives 1, and i=9 gives 0.
				int viewNumIndex = (i == (keyCount - 1)) ? 0 : i + 1;
				if (isOriginalKeyPad) {
					// A NumPadSrc value is appended to the drawable name as a suffix, after the
					// digit.
					resourceID = (nFilterViewTO.getNumPadSrc() != null) ?
					resources.getIdentifier((keypadName + viewNumIndex
							+ nFilterViewTO.getNumPadSrc()),
							decryptString(
											stringTable[94],
											stringTable[340],
											50996),
									defPackage) :
							resources.getIdentifier(keypadName + (viewNumIndex),
									decryptString(
											stringTable[94],
											stringTable[340],
											50996), defPackage);

				} else {
					// On a shuffled pad, position i shows digit keyOrder[i], so viewNumIndex
					// follows the permutation.
					resourceID = resources.getIdentifier(keypadName
							+ keyOrder[i],
							decryptString(
									stringTable[94],
									stringTable[340],
									50996), defPackage);
					viewNumIndex = keyOrder[i];
				}

				// If no drawable resolves, the position is logged and skipped, and the button
				// keeps its earlier image, tag and listener.
				if (resourceID <= 0) {
					NFilterLOG
							.i(decryptString(
													stringTable[15],
													280,
													50997),
									decryptString(
													stringTable[64],
													stringTable[252],
													stringTable[252]
															& 0xC72A)
											+ keypadName + viewNumIndex);
					continue;
				}

				// Buttons are found once, by a decoded id prefix plus i+1, and cached in keyButton
				// for later layouts.
				if (keyButton[i] == null) {
					int resButton = resources
							.getIdentifier(
									decryptString(stringTable[82], 487, 50986) + (i + 1),
									decryptString(stringTable[4], stringTable[184], 50991), defPackage);
					keyButton[i] = (NFilterButton) rootView.findViewById(resButton);
				}

				if (keyButton[i] == null) {

					NFilterLOG.i(decryptString(
													stringTable[15],
													280,
													50997),
									decryptString(
													-stringTable[31],
													398,
													50986));
				}

				layoutParams = (LinearLayout.LayoutParams) keyButton[i]
						.getLayoutParams();
				layoutParams.height = keyButtonHeight;
				keyButton[i].setLayoutParams(layoutParams);

				// The tag means different things per mode. On the original pad it is the digit
				// shown; otherwise it is the button position, which NFilterDynamicNumUtilKeyClickListener maps back through keyOrder.
				if (isOriginalKeyPad) {
					keyButton[i].setTag(viewNumIndex);
					NFilterLOG.i(decryptString(
											stringTable[15],
											280,
											50997),
							decryptString(
											stringTable[262],
											208,
											50991)
									+ (String.valueOf(keyOrder[i])));
				} else {
					keyButton[i].setTag(i);
					NFilterLOG.i(decryptString(
											stringTable[15],
											280,
											50997),
							decryptString(
											stringTable[22],
											372,
											50991) + i);
				}

				// The accessibility description is the digit shown on the button, not its
				// position.
				keyButton[i].setContentDescription("" + viewNumIndex);
				keyButton[i].setOnClickListener(new NFilterDynamicNumUtilKeyClickListener(this, keyOrder));

				// A failure loading a drawable or background is logged and affects only that
				// position; the loop continues.
				try {
					keyButton[i]
							.setImageDrawable(resources
									.getDrawable(resourceID));

					if (nFilterViewTO.getNumPadBackground() != null) {
						NFilterLOG.i(decryptString(
												stringTable[25],
												stringTable[433],
												stringTable[433] | (short) 0xC700),
								decryptString(
												stringTable[36],
												515,
												50986)
										+ nFilterViewTO.getNumPadBackground());
						int b = resources
								.getIdentifier(
										nFilterViewTO.getNumPadBackground(),
										decryptString(stringTable[94], stringTable[340], 50996),
										defPackage);
						// The background is applied only when the configured name resolves to a
						// resource id.
						if (b != 0) {
							keyButton[i].setBackgroundResource(b);
						}
					}
				} catch (Exception e) {
					 Log.i(decryptString(
							  					stringTable[9],
												stringTable[9] | (short) 0x01D0,
												50986),
							  			decryptString(
												stringTable[64],
												495,
												50986)
										+ e);
					NFilterLOG.i(decryptString(
											stringTable[15],
											280,
											50997),
							decryptString(
											stringTable[64],
											stringTable[252],
											stringTable[252]
													& 0xC72A)
									+ i);
				}
			}

			// Init eData, pData
			for (int x = 0; x < _INDEX_eDATA; x++) {
				eData[x] = null;
				pData[x] = -1;
			}
			_INDEX_eDATA = 0;

			notifyListeners((long) 0);
		}
	}

	@Override
	public void resetData() {
		eData = new String[_maxlength];
		pData = new byte[_maxlength];
		_INDEX_eDATA = 0;
	}

	private static int decodeOffset = 0xb8;

	// Decodes a string stored as running differences in stringTable
	private static String decryptString(int strLen, int strIndex, int strSize) {
		int jPlusOffset = 51096 - strSize;
		int stoleTableIndex = strIndex + 4;
		int strTo = strLen + 1;
		char[] temp = new char[strTo];

		int j = 0;
		for (;;) {
			temp[j] = (char) jPlusOffset;
			int jPlusOne = j + 1;
			if (jPlusOne == strTo) {
				return new String(temp).intern();
			}
			stoleTableIndex++;
			jPlusOffset += stringTable[stoleTableIndex];
			j = jPlusOne;
		}
	}

	// Used by the listener classes to notify the registered listeners
	static void notifyListenersOf(NFilterDynamicNumUtil util, long keypadType) {
		util.notifyListeners(keypadType);
	}

	@SuppressWarnings("deprecation")
	private void notifyListeners(long keypadType) {

		int size = this.listeners.size();

		for (int i = 0; i < size; i++) {
			NFilterOnClickListener listener = listeners.elementAt(i);

			NFilterTO mScanNFilterTO = new NFilterTO();
			mScanNFilterTO.setFieldName(nFilterViewTO.getFieldName());
			mScanNFilterTO.setKeyPadType(-2516352365369848050L);
			mScanNFilterTO.setFocus(keypadType);

			if (_INDEX_eDATA > 0) {
				if (keypadType == 0) {

					// Copies only the filled bytes, so four entered digits give a four-byte array.
					byte[] tmpPData = new byte[_INDEX_eDATA];
					for (int k = 0; k < _INDEX_eDATA; k++){
						tmpPData[k] = pData[k];
					}

					// The pData bytes are decrypted and then re-encrypted to Base64, both with the
					// same decoded key.
					String encryptedBase64Input = NFilterUtils.getInstance().encryptBase64(
							decryptString(
									stringTable[8],
									stringTable[86],
									stringTable[86] | (short) 0xC740
							),
							NFilterUtils.getInstance().decrypt(
									decryptString(
											stringTable[8],
											stringTable[86],
											stringTable[86] | (short) 0xC740
									),
									tmpPData
							)
					);

					mScanNFilterTO.setPlainData(encryptedBase64Input);
					mScanNFilterTO.setPlainLength(_INDEX_eDATA);

					if (isPlainNormalData) {
						mScanNFilterTO.setPlainNormalData(encryptedBase64Input);
					}

					mScanNFilterTO.setDeleting(deleting);

					// The encrypted payload comes from the concatenated seed strings stored as
					// click data, not from pData.
					String encData = nFilterIP.encrypt(nFilterViewTO
							.getClickData());

					String b64Seed = NFilterUtils.getInstance().base64Encode(
							decryptString(
											stringTable[5],
											256,
											51018)
									.getBytes());


					// Without padding, encData follows the public key directly; otherwise the
					// Base64 seed is placed between them.
					if (nFilterViewTO.isNoPadding()) {
						mScanNFilterTO.setEncData(String.valueOf(nFilterIP.GetPublicKey()) + encData);
					} else {
						mScanNFilterTO.setEncData(String.valueOf(nFilterIP.GetPublicKey()) + b64Seed + encData);
					}

					// Dummy data contains one dummy string per entered digit.
					mScanNFilterTO.setDummyData(makeDummyData(_INDEX_eDATA));
				}
			} else {
				mScanNFilterTO.setPlainData(null);
				mScanNFilterTO.setEncData("");
				mScanNFilterTO.setDummyData("");
				mScanNFilterTO.setPlainLength(0);
			}
			listener.onNFilterClick(mScanNFilterTO);
		}
	}

	@SuppressWarnings("unused")
	final int[] closeKeypad() {

		byte[] permutation = nFilterIP.GenPermutation(10);
		int[] keyArray = new int[10];

		if (permutation != null) { // Normal Flow
			for (int y = 0; y < permutation.length; y++)
				keyArray[y] = permutation[y] & 0xFF;

			return keyArray;

		} else {

			for (int retry = 0; retry < 5; retry++) {
				// The new nFilterIP replaces the shared field, so later key taps and encryption
				// use this instance.
				nFilterIP = new NFilterIP(activity);
				byte[] perm = nFilterIP.GenPermutation(keyCount);
				if (perm != null) { // Normal Flow
					for (int y = 0; y < perm.length; y++)
						keyArray[y] = perm[y] & 0xFF;

					break;
				}
			}

		}
		return keyArray;

	}

	/**
	 * Returns an empty string for 0 digits; otherwise it concatenates one randomly chosen dummy
	 * string per digit.
	 */
	private String makeDummyData(int index) {
		String dummyData = "";

		for (int i = 0; i < index; i++) {
			int random = (int) (Math.random() * ((double) dummy.length - 1));

			if(dummyData.equals("")) {
				dummyData = dummy[random];
			} else {
				dummyData += dummy[random];
			}

		}

		return dummyData;
	}

}
