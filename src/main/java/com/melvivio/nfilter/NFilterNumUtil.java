/*
 * Drives an on-screen numeric keypad that draws its ten digit buttons from a permutation supplied
 * by nFilterIP and records each press as position and seed data rather than keeping the digit
 * itself. getResource finds the root layout, the toolbar and the control buttons, sizes them and
 * wires their listeners, then calls applyKeyLayout(closeKeypad()) to draw the keys; the reload and
 * shuffle buttons repeat that call. Each key press, and each clipboard digit taken in by one
 * toolbar button, appends a seed string to eData and one encrypted byte to pData at _INDEX_eDATA.
 * notifyListeners then builds a fresh NFilterTO from those arrays for every registered listener.
 * remove, resetData and applyKeyLayout shrink or clear the shared index and arrays, so they must
 * run on the same thread as the listeners that fill them.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFAESEncryptor;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class NFilterNumUtil extends NFilterCommonUtil {
	/**
	 * Sizes keyButton, every permutation request and the key loop in applyKeyLayout; one button
	 * per digit 0 to 9.
	 */
	private final int buttonCount = 10;

	/**
	 * One slot per accepted digit, holding that press's seed numbers joined as a decimal string;
	 * only slots below _INDEX_eDATA are meaningful, and the length is _maxlength.
	 */
	protected String[] eData = null;

	/**
	 * Parallel to eData: slot n holds the first byte of NFilterUtils.encrypt for the n-th digit,
	 * and cleared slots are set to -1.
	 */
	protected byte[] pData = null;

	/**
	 * Count of digits entered and also the next free slot; 0 means empty, and once it equals
	 * _maxlength every input path returns without recording.
	 */
	protected int _INDEX_eDATA = 0;

	/**
	 * Both constructors replace this default with to.getMaxLength() before sizing eData and pData.
	 */
	protected int _maxlength = 18;

	/**
	 * Pixel height applied to every digit key and to the reload and shuffle buttons; getResource
	 * sets it from the view settings or the display.
	 */
	private int buttonHeight = 50;

	protected String[] dummy = {
			decryptString(55, lookupTable[267], encodeKey & 0x3ec),
			decryptString(55, lookupTable[104], encodeKey & 0x3ec),
			decryptString(55, -lookupTable[48], encodeKey & 0x3ec),
			decryptString(55, lookupTable[46], encodeKey & 0x3ec),
			decryptString(55, -lookupTable[131], encodeKey & 0x3ec),
			decryptString(55, -lookupTable[214], encodeKey & 0x3ec),
			decryptString(55, lookupTable[106], encodeKey - 3),
			decryptString(55, -lookupTable[183], 172),
			decryptString(55, lookupTable[119], 172),
			decryptString(55, lookupTable[359], 172) };

	/**
	 * Set by remove only when masking is non-zero, cleared by every new digit, and passed on
	 * through NFilterTO.setDeleting.
	 */
	boolean deleting = false;

	protected boolean isPlainNormalData = false;

	/**
	 * Base64 form of a decryptString result; notifyListeners puts it between the public key and
	 * the encrypted data unless no-padding is on, and decodes it only for logging.
	 */
	private String separator = NFilterUtils.base64Encode(decryptString(50, 46, 268).getBytes());

	/**
	 * When true, notifyListeners also hands v2 to setPlainData.
	 */
	private boolean plainData = false;

	private ImageButton shuffleButton = null;
	private ImageButton reloadButton = null;

	protected LinearLayout.LayoutParams layoutParams = null;

	protected int layoutHeight;

	/**
	 * Set on ACTION_DOWN in fake-press mode and reused on ACTION_UP, so the same button that was
	 * shown pressed is released; stays -1 until the first touch.
	 */
	int pressedIndex = -1;

	private LinearLayout rootLayout;

	/**
	 * Reads the maximum length first because eData and pData are sized from it; this constructor
	 * leaves isPlainNormalData false.
	 */
	public NFilterNumUtil(Context c, NFilterViewTO to) {
		super(c, to);
		_maxlength = to.getMaxLength();
		keyButton = new ImageButton[buttonCount];

		eData = new String[_maxlength];
		pData = new byte[_maxlength];

		plainData = to.isPlainData();
	}

	/**
	 * Same setup as the other constructor, and also copies isPlainNormalData from the view
	 * settings.
	 */
	public NFilterNumUtil(Context c, String id, NFilterViewTO to) {
		super(c, id, to);
		_maxlength = to.getMaxLength();
		keyButton = new ImageButton[buttonCount];

		eData = new String[_maxlength];
		pData = new byte[_maxlength];

		isPlainNormalData = to.isPlainNormalData();

		plainData = to.isPlainData();
	}

	@Override
	public boolean getResource(DisplaySizeManager displaySizeManager) {
		// Returns false before any view is touched when init_nsafer fails, so callers must check
		// the result before using the keypad.
		if (init_nsafer() == false) {
			return false;
		}

		// Every view id in this class is looked up by name through Resources.getIdentifier in
		// defPackage, using the same type argument as here.
		int layoutId = resources.getIdentifier(decryptString(lookupTable[0], -lookupTable[405], 172), decryptString(54, lookupTable[425], lookupTable[355]), defPackage);
		NFilterLOG.i(decryptString(lookupTable[0] + 1, 65, 514), new StringBuilder(decryptString(43, -lookupTable[25], lookupTable[16])).append(layoutId).toString());

		rootLayout = (LinearLayout) activity.findViewById(layoutId);

		// Outside the given run mode and with a root LinearLayout, a negative top margin equal to
		// the decor view height moves the keypad up by a full window height.
		if (!nFilterViewTO.getRunMode().equals(decryptString(-lookupTable[217], 65, 193))){
			if (nFilterViewTO.isUsingRootLinearLayout()){
				ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootLayout.getLayoutParams();
				params.topMargin = -activity.getWindow().getDecorView().getHeight();
				rootLayout.setLayoutParams(params);
			}
		}
		NFilterLOG.i(decryptString(lookupTable[260] + 1, lookupTable[260] + 5, 105), new StringBuilder(decryptString(lookupTable[462], 66, lookupTable[455])).append(backgroundClickable).toString());

		// With a clickable background, the root is made non-clickable and transparent, so touches
		// outside the keys fall through to the views behind it.
		if (!nFilterViewTO.getRunMode().equals(decryptString(-lookupTable[217], 65, 193))) {
			if (backgroundClickable) {
				rootLayout.setClickable(!backgroundClickable);
				rootLayout.setBackgroundColor(0);
			}
		}

		// Only when the background is not clickable and close-on-background is on does a tap on
		// the root hide the keypad and notify listeners with a fixed focus code.
		if (backgroundClickable == false && BackgroundClickClose == true) {

			rootLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					rootLayout.setVisibility(View.GONE);
					notifyListeners(203009789166367937L);
				}
			});
		}

		// A non-zero height from the view settings wins; 0 falls back to DisplaySizeManager, for
		// example 0 and a display height of 120 gives 120.
		buttonHeight = nFilterViewTO.getNumKeyPadButtonHeight() == 0 ? displaySizeManager.getBtnHeight() : nFilterViewTO.getNumKeyPadButtonHeight();

		layoutButtons(displaySizeManager);

		reloadButton = (ImageButton) activity.findViewById(resources.getIdentifier(decryptString(lookupTable[13], -lookupTable[405], 287), decryptString(54, lookupTable[425], lookupTable[355]), defPackage));
		reloadButton.setContentDescription(decryptString(54, 49293, lookupTable[348]));

		layoutParams = (LinearLayout.LayoutParams) reloadButton.getLayoutParams();
		layoutParams.height = buttonHeight;
		reloadButton.setLayoutParams(layoutParams);
		reloadButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds a new permutation and redraws the keys; applyKeyLayout also drops any
				// digits already entered.
				applyKeyLayout(closeKeypad());
			}
		});

		// Returning false leaves the long click unconsumed, so normal click handling still
		// applies.
		reloadButton.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				return false;
			}
		});

		// Returning false does not consume the touch, so the click listener above still fires.
		reloadButton.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		
		shuffleButton = (ImageButton) activity.findViewById(resources.getIdentifier(decryptString(-lookupTable[111], -lookupTable[405], encodeKey - 3), decryptString(54, lookupTable[425], lookupTable[355]), defPackage));
		shuffleButton.setContentDescription(decryptString(53, 51084, 241));

		layoutParams = (LinearLayout.LayoutParams) shuffleButton.getLayoutParams();
		layoutParams.height = buttonHeight;
		shuffleButton.setLayoutParams(layoutParams);
		shuffleButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same effect as the reload button: new permutation, redrawn keys, input cleared.
				applyKeyLayout(closeKeypad());
			}
		});

		// Draws the first layout; because applyKeyLayout ends by clearing the input and calling
		// notifyListeners(0), listeners receive an empty state here.
		applyKeyLayout(closeKeypad());

		return true;
	}

	@Override
	public void configurationChanged(DisplaySizeManager mDisplaySizeManager) {
		// Only the toolbar and its four buttons are resized; digit key heights keep the value set
		// by the last applyKeyLayout.
		layoutButtons(mDisplaySizeManager);
	}

	private void layoutButtons(DisplaySizeManager displaySizeManager) {
		int sizeX = displaySizeManager.getBtnWidth();
		int sizeY = (nFilterViewTO.getNumKeyPadButtonHeight() == 0 ? displaySizeManager.getBtnHeight() : nFilterViewTO.getNumKeyPadButtonHeight());

		// Default toolbar button size is half a key wide and 10 pixels shorter, for example a 200
		// by 120 key gives 100 by 110.
		int preBtnWidth = sizeX / 2;
		int preBtnHeight = sizeY - 10;
		RelativeLayout nfilter_input_top_tool = (RelativeLayout) activity.findViewById(resources.getIdentifier(decryptString(43, -lookupTable[405], 200), decryptString(54, lookupTable[425], lookupTable[355]), defPackage));

		// With the top layout turned off, the toolbar is hidden and none of its buttons get
		// listeners or sizes.
		if (viewTopLayoutable == false) {
			nfilter_input_top_tool.setVisibility(View.GONE);
			return;
		}

		// A custom toolbar keeps its own height; setButtonSize also does nothing in that case.
		if (nFilterViewTO.isCustomTopToolbar() == false) {
			LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) nfilter_input_top_tool.getLayoutParams();
			param.height = (nFilterViewTO.getTopToolbarHeight() == 0 ? sizeY : nFilterViewTO.getTopToolbarHeight());
			nfilter_input_top_tool.setLayoutParams(param);
		}

		int id = resources.getIdentifier(decryptString(-lookupTable[117], -lookupTable[405], encodeKey & 0x3ec), decryptString(54, lookupTable[425], lookupTable[355]), defPackage);

		ImageButton preImageButton = (ImageButton) activity.findViewById(id);

		preImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				notifyListeners(7265331176354107495L);
			}
		});
		// A custom layout string is split into width and height and both are parsed as integers,
		// so it needs at least two numeric parts or this throws.
		if (nFilterViewTO.getPreButtonLayout() == null) {
			setButtonSize(preImageButton, preBtnWidth, preBtnHeight);
		} else {
			String[] size = nFilterViewTO.getPreButtonLayout().split(decryptString(55, lookupTable[363], encodeKey & 0x3ec));
			setButtonSize(preImageButton, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		}

		id = resources.getIdentifier(decryptString(encodeKey >>> 2, -lookupTable[405], 224), decryptString(54, lookupTable[425], lookupTable[355]), defPackage);

		ImageButton nextImageButton = (ImageButton) activity.findViewById(id);
		nextImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				notifyListeners(660169175562888022L);
			}
		});
		if (nFilterViewTO.getNextButtonLayout() == null) {
			setButtonSize(nextImageButton, preBtnWidth, preBtnHeight);
		} else {
			String[] size = nFilterViewTO.getNextButtonLayout().split(decryptString(55, lookupTable[363], encodeKey & 0x3ec));
			setButtonSize(nextImageButton, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		}

		id = resources.getIdentifier(decryptString(-lookupTable[218], -lookupTable[405], 118), decryptString(54, lookupTable[425], lookupTable[355]), defPackage);

		ImageButton eraseImageButton = (ImageButton) activity.findViewById(id);

		// Clicking this button clears the input and then enters the clipboard's digits one by one,
		// as if each had been pressed, stopping at _maxlength.
		eraseImageButton.setOnClickListener(new View.OnClickListener() {
			// Values read only by this listener's decodeString.
			private short[] tableData = {57, 119, 15, -33, 1, 1, 1, 1, 1, 1, 1, 1, -9, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, -40, 35, 3, 8, -15, 13};
			private int encodeSeed = 0x74;

			@Override
			public void onClick(View v) {
				// Clearing first means the clipboard digits replace the input instead of being
				// appended to it.
				resetData();
				String clipData = readFromClipboard(context);
				// A null or empty clipboard leaves the input empty and shows the optional empty
				// message as a short toast.
				if (clipData == null || clipData.equals("")) {
					if (nFilterViewTO.getEmptyMessage() != null) {
						Toast.makeText(context, nFilterViewTO.getEmptyMessage(), Toast.LENGTH_SHORT).show();
					}
					return;
				}
				// enter the digits from the clipboard one by one
				byte[] clipBuffer = getOnlyDigit(clipData);
				for (int inputIdx = 0; inputIdx < clipBuffer.length; inputIdx++) {
					deleting = false;
					if (_maxlength == _INDEX_eDATA) {
						return;
					}
					// The first pad byte, read unsigned (0 to 255), seeds GenRandFromSeed; the
					// second picks which entry of that seed array is overwritten with the key
					// position.
					byte[] seedData = nFilterIP.GenPadString(1, buttonCount);
					int inSeed = (seedData[0] & 0xFF);
					int pickIdx = (seedData[1] & 0xFF);
					int[] sortedSeeds = nFilterIP.GenRandFromSeed(inSeed);
					String inputChar = String.valueOf((char) clipBuffer[inputIdx]);
					// Stores the digit's position in a freshly regenerated permutation, not the
					// digit: with permutation [3, 7, 0, ...] and digit 7, position 1 is stored.
					sortedSeeds[pickIdx] = findKeyIndex(Integer.parseInt(inputChar), reGenPermutation());
					String encData = "";
					// Seeds are joined with no separator, so [12, 5, 3] becomes "1253".
					for (int s : sortedSeeds) {
						encData += s;
					}
					// Only the first byte of the encryption result is kept for each digit.
					pData[_INDEX_eDATA] = NFilterUtils.getInstance().encrypt(decodeString(encodeSeed & 0x1f, 51047, 2).intern(), inputChar.getBytes())[0];
					eData[_INDEX_eDATA] = encData;
					_INDEX_eDATA++;

					// The whole join of all entries is rebuilt on each digit and stored as click
					// data, which notifyListeners encrypts.
					String plain = "";
					for (int i = 0; i < _INDEX_eDATA; i++) {
						if (eData[i] != null) {
							plain += eData[i];
						} else {
							NFilterLOG.i(decodeString(tableData[4] - 1, 0xc72a | (tableData[4] - 1), 5).intern(), decodeString(11, tableData[4] - 1, tableData[4] - 1).intern());
						}
					}
					nFilterViewTO.setClickData(plain.getBytes());
					// Focus 0 is the case in which notifyListeners builds the full payload.
					notifyListeners(0);
				}
			}

			// Builds a string of 12 - key characters: the first is 51096 - padding and each next
			// one adds the following tableData value, starting at index 24 - j; key 2 gives ten
			// characters.
			private String decodeString(int j, int padding, int key) {
				int ch = 51096 - padding;
				int idx = 24 - j;
				short[] someArr = tableData;
				char[] arr = new char[12 - key];
				int size = 11 - key;

				for (int i = 0;; ++i) {
					arr[i] = (char) ch;
					if (i == size) {
						break;
					}
					ch += someArr[idx++];
				}
				return new String(arr);
			}

		});
		// The default width is one and a half half-key widths, for example 100 gives 150; the
		// custom case uses the done-button layout string and multiplies its width by 1.5, then
		// truncates.
		if (nFilterViewTO.getDoneButtonLayout() == null) {
			setButtonSize(eraseImageButton, (int) ((preBtnWidth) * 1.5), preBtnHeight);
		} else {
			String[] size = nFilterViewTO.getDoneButtonLayout().split(decryptString(55, lookupTable[363], encodeKey & 0x3ec));
			setButtonSize(eraseImageButton, (int) ((Integer.parseInt(size[0])) * 1.5), Integer.parseInt(size[1]));
		}

		id = resources.getIdentifier(decryptString(encodeKey >>> 2, -lookupTable[405], 424), decryptString(54, lookupTable[425], lookupTable[355]), defPackage);

		ImageButton doneImageButton = (ImageButton) activity.findViewById(id);

		doneImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				notifyListeners(-5743565934200411539L);
			}
		});

		// Uses the same layout string as the button above, but without the 1.5 width factor.
		if (nFilterViewTO.getDoneButtonLayout() == null) {
			setButtonSize(doneImageButton, preBtnWidth, preBtnHeight);
		} else {
			String[] size = nFilterViewTO.getDoneButtonLayout().split(decryptString(55, lookupTable[363], encodeKey & 0x3ec));
			setButtonSize(doneImageButton, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
		}

	}

	/**
	 * Does nothing for a custom toolbar, so custom layouts keep their XML sizes.
	 */
	private void setButtonSize(ImageButton imageButton, int sizeX, int sizeY) {
		if (nFilterViewTO.isCustomTopToolbar() == true) {
			return;
		}
		ViewGroup.LayoutParams params = imageButton.getLayoutParams();
		params.width = sizeX;
		params.height = sizeY;
		imageButton.setLayoutParams(params);
	}

	@Override
	protected void remove() {
		// Returns early only when _INDEX_eDATA is 0, so removing from empty input sends no
		// notification.
		if (_INDEX_eDATA - 1 != -1) {
			eData[_INDEX_eDATA - 1] = null;
			pData[_INDEX_eDATA - 1] = -1;

			if (_INDEX_eDATA > 0) {
				_INDEX_eDATA--;
			}
		} else {
			return;
		}

		// The deleting flag is raised only when masking is on and is reported through the next
		// notification.
		if (nFilterViewTO.getMasking() != 0) {
			deleting = true;
		}

		// Rebuilds the joined seed strings of the remaining digits, so the click data matches the
		// shortened input.
		String plain = "";
		for (int i = 0; i < _INDEX_eDATA; i++) {
			if (eData[i] != null) {
				plain += eData[i];
			} else {
				NFilterLOG.i(decryptString(49, -lookupTable[405], -lookupTable[405] | 0x181), decryptString(lookupTable[0] - 1, 51064, 182));
			}
		}

		// nFilterIP.remove is called after the local arrays shrink, and before listeners are
		// notified.
		nFilterIP.remove();

		nFilterViewTO.setClickData(plain.getBytes());
		notifyListeners(0l);
	}

	@Override
	public void resetData() {
		// Fresh arrays replace the old ones; no listener is notified and nFilterIP is not told,
		// unlike remove.
		eData = new String[_maxlength];
		pData = new byte[_maxlength];

		_INDEX_eDATA = 0;
	}

	private void applyKeyLayout(int buttonArr[]) {

		// A null layout leaves the keys as they were.
		if (buttonArr == null) {
			return;
		}
		NFilterLOG.i(decryptString(lookupTable[260], -lookupTable[333], 273), decryptString(lookupTable[15], lookupTable[70], encodeKey << 1));

		// Prefix of the image resource names; the digit, plus an optional numPadSrc suffix, is
		// appended to it.
		String idStr = decryptString(51, -lookupTable[405], 306);

		for (int i = 0; i < buttonCount; i++) {
			int tagInt = 0;
			int buttonResID = 0;
			if (isOriginalKeyPad) {
				// The fixed layout shows 1 to 9 and then 0, so i = 9 maps to 0 and every other i
				// maps to i + 1.
				if (i == 9) {
					tagInt = 0;
				} else {
					tagInt = i + 1;
				}

				if (nFilterViewTO.getNumPadSrc() != null) {
					buttonResID = resources.getIdentifier(idStr + tagInt + nFilterViewTO.getNumPadSrc(), decryptString(-lookupTable[217], lookupTable[24], 98), defPackage);
				} else {
					buttonResID = resources.getIdentifier(idStr + tagInt, decryptString(-lookupTable[217], lookupTable[24], 98), defPackage);
				}
			} else {
				// In shuffled mode button i shows the image for digit buttonArr[i].
				tagInt = buttonArr[i];
				buttonResID = resources.getIdentifier(idStr + tagInt, decryptString(-lookupTable[217], lookupTable[24], 98), defPackage);
			}

			// A missing image skips the button entirely, so it gets no height, tag or listener in
			// this pass.
			if (buttonResID <= 0) {
				NFilterLOG.i(decryptString(lookupTable[260], -lookupTable[333], 273), new StringBuilder(decryptString(-lookupTable[111], -lookupTable[405], lookupTable[121])).append(idStr).append(tagInt).toString());
				continue;
			}

			// Button views are found once by a name ending in i + 1 and cached in keyButton for
			// later layouts.
			if (keyButton[i] == null) {
				int btnResID = resources.getIdentifier(new StringBuilder(decryptString(47, -lookupTable[405], 469)).append((i + 1)).toString(), decryptString(54, lookupTable[425], lookupTable[355]), defPackage);
				keyButton[i] = (ImageButton) activity.findViewById(btnResID);
			}

			if (keyButton[i] == null) {
				NFilterLOG.i(decryptString(lookupTable[260], -lookupTable[333], 273), decryptString(lookupTable[106], -lookupTable[405], 391));
			}

			layoutParams = (LinearLayout.LayoutParams) keyButton[i].getLayoutParams();
			layoutParams.height = buttonHeight;
			keyButton[i].setLayoutParams(layoutParams);

			// The tag holds the digit in fixed mode and the button position in shuffled mode; the
			// listeners below read it in that sense.
			if (isOriginalKeyPad) {
				keyButton[i].setTag(tagInt);
				NFilterLOG.i(decryptString(lookupTable[260], -lookupTable[333], 273), new StringBuilder(decryptString(lookupTable[70], lookupTable[425], 243)).append(buttonArr[i]).toString());
			} else {
				keyButton[i].setTag(i);
				NFilterLOG.i(decryptString(lookupTable[260], -lookupTable[333], 273), new StringBuilder(decryptString(-lookupTable[44], lookupTable[425], lookupTable[425] | 0x124)).append(i).toString());
			}
			// The content description is buttonArr[i] in both modes.
			keyButton[i].setContentDescription(String.valueOf(buttonArr[i]));

			// Fake-press mode records input on ACTION_UP through a touch listener; otherwise a
			// click listener records it.
			if(nFilterViewTO.isFakeBtnPress()){
				keyButton[i].setOnTouchListener(new View.OnTouchListener( ) {

				// Shadows the class table inside this listener; only its decodeString reads it.
				private short[] lookupTable = {87, -101, 23, -77, -19, 6, -71, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, 1, 1, 1, 1, 1, 1, 1, 1, -9,
							-72, 57, -2, 15, -32, 13, 6, -63, 1, 5, 70, -5, -28, 33, -2, -9, 5, -7, -63, 1, 5, 57, -2, 15, -50, 55, -5, -15, 14, -75,
							1, -9, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, -3293, -1695, 19460, -15052, 4324, 28, 10700,
							-21518, 21518, -14491, -3936, -1, -43, 41, -3, -6, 8, -40, 35, 3, 8, -15, 13, 10, -36, 35, -9, -2, 2, 5, -13, 11, -33, 26, 20, -41, 17, 3,
							-68, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30};

				@Override
				public boolean onTouch(View v, MotionEvent event) {

					if(event.getAction() == MotionEvent.ACTION_DOWN){
						// getFakeIndex chooses which button is drawn pressed, which may differ
						// from the one touched; ACTION_UP releases that same index.
						pressedIndex = getFakeIndex(buttonCount  ,(Integer) v.getTag());
						keyButton[pressedIndex].setPressed(true);
					}
					else if(event.getAction() == MotionEvent.ACTION_UP){
						keyButton[pressedIndex].setPressed(false);
						deleting = false;
						// When the input is full, the pressed state is still cleared but nothing
						// is recorded.
						if (_maxlength == _INDEX_eDATA) return false;

						byte[] seedData = nFilterIP.GenPadString(1, buttonCount);
						int inSeed = (seedData[0] & 0xFF);
						int pickIdx = (seedData[1] & 0xFF);
						int[] sortedSeeds = nFilterIP.GenRandFromSeed(inSeed);

						if(isOriginalKeyPad)
						{
							// In fixed mode the tag is a digit, so its position in buttonArr is
							// stored; in shuffled mode the tag already is the position.
							sortedSeeds[pickIdx] = findKeyIndex((Integer) v.getTag(), buttonArr);
							NFilterLOG.i(decodeString(lookupTable[33] - 1, lookupTable[8], lookupTable[8] | 0x3e), new StringBuilder(decodeString(lookupTable[8], lookupTable[8] | 0x16, lookupTable[29] - 1)).append(
									isOriginalKeyPad).toString());
							NFilterLOG.i(decodeString(lookupTable[33] - 1, lookupTable[8], lookupTable[8] | 0x3e), new StringBuilder(decodeString(91, -lookupTable[27], 67)).append((Integer)v.getTag()).toString());
							NFilterLOG.i(decodeString(lookupTable[33] - 1, lookupTable[8], lookupTable[8] | 0x3e), new StringBuilder(decodeString(67, 38, lookupTable[38] - 1)).append(v.getTag().toString()).toString());
						}
						else
							sortedSeeds[pickIdx] = (Integer)v.getTag();

						String encData = "";
						for (int s : sortedSeeds) {
							encData += s;
						}
						String plain = "";

						// Encrypts the digit's text: the tag in fixed mode, otherwise
						// buttonArr[tag], for example tag 4 with buttonArr[4] = 8 encrypts "8".
						if(isOriginalKeyPad)
							pData[_INDEX_eDATA] = NFilterUtils.getInstance().encrypt(decodeString(76, lookupTable[91], lookupTable[8]), v.getTag().toString().getBytes())[0];
						else
							pData[_INDEX_eDATA] = NFilterUtils.getInstance().encrypt(decodeString(76, lookupTable[91], lookupTable[8]), String.valueOf(buttonArr[((Integer)v.getTag()).intValue()]).getBytes())[0];

						eData[_INDEX_eDATA] = encData;
						_INDEX_eDATA++;
						for (int i = 0; i < _INDEX_eDATA; i++) {
							if (eData[i] != null) {
								plain += eData[i];
							} else {
								NFilterLOG.i(decodeString(lookupTable[5], lookupTable[8], lookupTable[8] | 0x3d), decodeString(lookupTable[2], lookupTable[37], 0xc762 | lookupTable[37]));
							}
						}
						nFilterViewTO.setClickData(plain.getBytes());
						notifyListeners(0);
					}
					// Always false, so the view's normal touch handling still runs.
					return false;
				}

				// Builds padding + 7 characters starting at key + 49, adding successive table
				// values from index 95 - j.
				private String decodeString(int j, int padding, int key) {
					int idx = 95 - j;
					int ch = key + 49;
					short[] someArr = lookupTable;
					char[] arr = new char[padding + 7];
					int last = padding + 6;

					for (int i = -1;; ) {
						arr[++i] = (char) ch;
						if (i == last) {
							break;
						}
						ch += someArr[idx++];
					}

					return new String(arr).intern();
				}
			});
			}
			else{
				// Same recording steps as the touch listener, run on click instead.
				keyButton[i].setOnClickListener(new View.OnClickListener() {
					private short[] lookupTable = {25, -82, 27, -5, -19, 6, -71, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, 1, 1, 1, 1, 1, 1, 1, 1, -9, -72, 57, -2, 15, -32, 13, 6, -63, 1, 5, 70, -5, -28, 33, -2, -9, 5, -7, -63, 1, 5, 57, -2, 15, -50, 55,
						-5, -15, 14, -75, 1, -9, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, -1, -43, 41, -3, -6, 8, -40, 35, 3, 8, -15, 13, 10, -36, 35, -9, -2, 2, 5, -13, 11, -33, 26, 20,
						-41, 17, 3, -68, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30};

					// ORed into several decodeString arguments below.
					private int seed = 1;

					@Override
					public void onClick(View v) {
						deleting = false;
						if (_maxlength == _INDEX_eDATA) return;

						byte[] seedData = nFilterIP.GenPadString(1, buttonCount);
						int inSeed = (seedData[0] & 0xFF);
						int pickIdx = (seedData[1] & 0xFF);
						int[] sortedSeeds = nFilterIP.GenRandFromSeed(inSeed);
						if(isOriginalKeyPad)
						{
							sortedSeeds[pickIdx] = findKeyIndex((Integer) v.getTag(), buttonArr);
							NFilterLOG.i(decodeString(62, 38, seed | 0x4e), new StringBuilder(decodeString(lookupTable[29] - 1, ((lookupTable[29] - 1) & 0x54), ((lookupTable[29] - 1) & 0x54) | 0x4b)).append(
									isOriginalKeyPad).toString());
							NFilterLOG.i(decodeString(62, 38, seed | 0x4e), new StringBuilder(decodeString(seed | 0x42, (seed | 0x1C),lookupTable[8])).append((Integer)v.getTag()).toString());
							NFilterLOG.i(decodeString(62, 38, seed | 0x4e), new StringBuilder(decodeString(seed | 0x44, lookupTable[8], lookupTable[8] | 0x18)).append(v.getTag().toString()).toString());
						}
						else
							sortedSeeds[pickIdx] = (Integer)v.getTag();


						String encData = "";
						String plain = "";
						for (int s : sortedSeeds) {
							encData += s;
						}

						if(isOriginalKeyPad)
							pData[_INDEX_eDATA] = NFilterUtils.getInstance().encrypt(decodeString(lookupTable[8], lookupTable[90], lookupTable[31]), v.getTag().toString().getBytes())[0];
						else
							pData[_INDEX_eDATA] = NFilterUtils.getInstance().encrypt(decodeString(lookupTable[8], lookupTable[90], lookupTable[31]), String.valueOf(buttonArr[((Integer)v.getTag()).intValue()]).getBytes())[0];

						eData[_INDEX_eDATA] = encData;
						_INDEX_eDATA++;
						for (int i = 0; i < _INDEX_eDATA; i++) {
							if (eData[i] != null) {
								plain += eData[i];
							} else {
								NFilterLOG.i(decodeString(seed | 0x3c, 38, seed | 0x54),  decodeString(seed | 0xc766, lookupTable[41], -lookupTable[110]));
							}
						}
						nFilterViewTO.setClickData(plain.getBytes());
						notifyListeners(0);
					}

					// Builds 45 - padding characters starting at 49 + j, adding successive table
					// values from index 4 + key.
					private String decodeString(int j, int padding, int key) {
						int ch = 49 + j;
						int size = 4 + key;
						short[] someArr = lookupTable;
						char[] arr = new char[45 - padding];
						int idx = 44 - padding;

						for (int i = 0;; ++i) {
							arr[i] = (char) ch;
							if (i == idx) {
								break;
							}
							ch += someArr[size++];
						}

						return new String(arr).intern();
					}
				});
			}

			// A failed drawable load is only logged; the button keeps the tag and listener already
			// set.
			try {
				keyButton[i].setImageDrawable(resources.getDrawable(buttonResID));
			} catch (Exception e) {
				Log.i(decryptString(49, -lookupTable[405], -lookupTable[405] | 0x181), new StringBuilder(decryptString(-lookupTable[111], -lookupTable[405], 477)).append(e).toString());
				NFilterLOG.i(decryptString(lookupTable[260], -lookupTable[333], 273), new StringBuilder(decryptString(-lookupTable[111], -lookupTable[405], lookupTable[121])).append(i)
						.toString());
			}
		}

		// Digits entered under the previous layout are dropped, so after any redraw the input
		// starts empty.
		for (int i = 0; i < _INDEX_eDATA; i++) {
			eData[i] = null;
			pData[i] = -1;
		}

		_INDEX_eDATA = 0;

		// With _INDEX_eDATA now 0, listeners receive null plain data and empty encrypted and dummy
		// data.
		notifyListeners(0l);
	}

	@Override
	protected void reset() {
		// Expects getResource to have set shuffleButton, reloadButton and all ten keyButton
		// entries, since each is dereferenced.
		shuffleButton.setImageDrawable(null);
		shuffleButton.setBackgroundResource(0);

		reloadButton.setImageDrawable(null);
		reloadButton.setBackgroundResource(0);

		for (ImageButton b : keyButton) {
			b.setImageDrawable(null);
			b.setBackgroundResource(0);
		}
	}

	/**
	 * Each listener gets its own new NFilterTO, with keyType as its focus value. Non-empty input
	 * with focus 0 gets the full payload, non-empty input with any other focus gets only name, pad
	 * type and focus, and empty input gets cleared values.
	 */
	private void notifyListeners(long keyType) {
		int length = listeners.size();
		for (int i = 0; i < length; i++) {
			NFilterOnClickListener listener = listeners.elementAt(i);
			NFilterTO to = new NFilterTO();
			to.setFieldName(nFilterViewTO.getFieldName());
			to.setKeyPadType(-2516352365369848050l);
			to.setFocus(keyType);

			if (_INDEX_eDATA > 0) {
				if (keyType == 0) {
					// Copies only the first _INDEX_eDATA bytes of pData, so stale bytes past the
					// input are left out.
					byte[] bArr = new byte[_INDEX_eDATA];
					for (int i1 = 0; i1 < _INDEX_eDATA; i1++) {
						bArr[i1] = pData[i1];
					}
					// v2 is the Base64 form of the bytes recovered by decrypting bArr with the
					// same key string used to encrypt them.
					String v2 = NFilterUtils.getInstance().encryptBase64(decryptString(lookupTable[0] + 1, lookupTable[104], 66), NFilterUtils.getInstance().decrypt(decryptString(lookupTable[0] + 1, lookupTable[104], 66), bArr));
					try {
						// The recovered bytes feed two encryptions, nSaferEncrypt and AES keyed
						// from the server public key, and are then zeroed.
						byte[] decrypted = NFilterUtils.getInstance().decrypt(v2);
						to.setClientEncData(NFilterUtils.getInstance().nSaferEncrypt(decrypted));
						to.setAESEncData(NFAESEncryptor.getInstance().encrypt(AESKeyGenerator(nFilterIP.getServerPublicKey()), decrypted));
						// clear the decrypted digits from memory
						for(int index = 0; index < decrypted.length; index++)
							decrypted[index] = 0;
						
					} catch (Exception e) {
						// A failure here is only printed; plain length, deleting flag, encrypted
						// data and dummy data are still filled in.
						e.printStackTrace();
					}
					if (plainData) {
						to.setPlainData(v2);
					}
					to.setPlainLength(_INDEX_eDATA);

					if (isPlainNormalData) {
						to.setPlainNormalData(v2);
					}

					to.setDeleting(deleting);

					// Encrypts the joined seed strings stored as click data, not the digits.
					String encryptData = nFilterIP.encrypt(nFilterViewTO.getClickData());

					// With no-padding the public key is directly followed by the data; otherwise
					// the separator sits between them.
					if (nFilterViewTO.isNoPadding()) {
						to.setEncData(new StringBuilder(String.valueOf(nFilterIP.GetPublicKey())).append(encryptData).toString());
						NFilterLOG.i(decryptString(lookupTable[43], lookupTable[0] + 1, 441), new StringBuilder(decryptString(43, lookupTable[15], lookupTable[15] | 0xd4)) .append(nFilterIP.GetPublicKey()).toString());
					} else {
						to.setEncData(new StringBuilder(String.valueOf(nFilterIP.GetPublicKey())).append(separator).append(encryptData).toString());
						NFilterLOG.i(decryptString(lookupTable[43], lookupTable[0] + 1, 441), new StringBuilder(decryptString(43, lookupTable[15], lookupTable[15] | 0xd4)) .append(nFilterIP.GetPublicKey()).toString());
						NFilterLOG.i(decryptString(lookupTable[43], lookupTable[0] + 1, 441), new StringBuilder(decryptString(49, lookupTable[15], -lookupTable[120])).append(new String(NFilterUtils.base64Decode(separator))).toString());
						NFilterLOG.i(decryptString(lookupTable[43], lookupTable[0] + 1, 441), new StringBuilder(decryptString(lookupTable[260], lookupTable[15], -lookupTable[218])).append(encryptData).toString());
					}

					String md5 = null;
					// Hashes the digit bytes with SHA-256, then pickChars takes one character per
					// entered digit.
					md5 = NFilterUtils.getInstance().getSHA256(new String(bArr));
					String dummy = pickChars(md5, _INDEX_eDATA);
					to.setDummyData(dummy);
				}
			} else {
				to.setPlainData(null);
				to.setEncData("");
				to.setDummyData("");
				to.setPlainLength(0);
			}

			listener.onNFilterClick(to);
		}
	}

	/**
	 * Returns the permutation as unsigned ints. When it is null, up to five new NFilterIP
	 * instances are tried, each replacing the shared field. If all fail, it returns ten zeros
	 * rather than null.
	 */
	private int[] closeKeypad() {
		int[] closeKeyArray = new int[buttonCount];
		byte[] permutationArray = nFilterIP.GenPermutation(buttonCount);
		if (permutationArray == null) {
			for (int i = 0; i < 5; i++) {
				// Later calls in this class use this replacement instance.
				nFilterIP = new NFilterIP(activity);
				permutationArray = nFilterIP.GenPermutation(buttonCount);
				if (permutationArray == null) {
					continue;
				} else {
					for (int j = 0; j < permutationArray.length; j++) {
						byte byteBuffer = permutationArray[j];
						closeKeyArray[j] = (byteBuffer & 0xFF);
					}
					return closeKeyArray;
				}
			}
		} else {
			for (int i = 0; i < permutationArray.length; i++) {
				byte byteBuffer = permutationArray[i];
				closeKeyArray[i] = (byteBuffer & 0xFF);
			}
		}

		return closeKeyArray;
	}

	/**
	 * Same retry scheme as closeKeypad, but the first attempt uses reGenPermutation and the
	 * retries fall back to GenPermutation on fresh instances.
	 */
	protected int[] reGenPermutation() {
		int[] reArray = new int[buttonCount];
		byte[] permutationArray = nFilterIP.reGenPermutation(buttonCount);

		if (permutationArray == null) {
			for (int i = 0; i < 5; i++) {
				nFilterIP = new NFilterIP(activity);
				permutationArray = nFilterIP.GenPermutation(buttonCount);
				if (permutationArray == null)
					continue;
				else {
					for (int j = 0; j < permutationArray.length; j++) {
						byte byteBuffer = permutationArray[j];
						reArray[j] = (byteBuffer & 0xFF);
					}
					return reArray;
				}
			}
		} else {
			for (int i = 0; i < permutationArray.length; i++) {
				byte byteBuffer = permutationArray[i];
				reArray[i] = (byteBuffer & 0xFF);
			}
		}
		return reArray;
	}

	private String pickChars(String str, int length) {
		char[] cArr = new char[length];
		// Character s of the result is str at permX[s], so length must not exceed _maxlength and
		// each permX value must be a valid index into str.
		int[] permX = NFilterUtils.getInstance().permutation(_maxlength);
		for (int s = 0; s < cArr.length; s++) {
			cArr[s] = str.charAt(permX[s]);
		}
		return new String(cArr);
	}

	// Returns the position of key in keys, or -1 if it is not there.
	static int findKeyIndex(Integer key, int[] keys) {
		// Linear scan where the first match wins, for example key 7 in [3, 7, 0] gives 1; the key
		// and the result are both logged.
		NFilterLOG.i(decryptString(47, -lookupTable[19], 523), new StringBuilder(decryptString(lookupTable[468], lookupTable[18], 51)).append(key).toString());
		int index = -1;
		for (int i = 0; i < keys.length; i++) {
			if (key.intValue() == keys[i]) {
				index = i;
				break;
			}
		}
		NFilterLOG.i(decryptString(47, -lookupTable[19], 523), new StringBuilder(decryptString(encodeKey >>> 2, lookupTable[425], 497)).append(index).toString());
		return index;
	}
	
    // Decodes an obfuscated string from lookupTable.
    private static String decryptString(int j, int padding, int size) {
        // Builds 56 - j characters: the first is 32 + padding and each next subtracts
        // lookupTable[++idx], so the first value read is at index 5 + size; j = 55 gives a single
        // character.
        int ch = 32 + padding;
        int idx = 4 + size;
        short[] someArr = lookupTable;
        char[] arr = new char[56 - j];
        int key = 55 - j;

        for (int i = 0;; ++i) {
            arr[i] = (char) ch;
            if (i == key) {
                break;
            }
            ch -= someArr[++idx];
        }

        return new String(arr).intern();
    }

    /**
     * Read by decryptString and indexed directly in argument expressions across the class;
     * changing any entry changes every string or argument derived from it.
     */
    static final short[] lookupTable = {45, 3, -85, -57, 13, -14, 4, -6, 3, 15, -2, 28, 5, 36, -26, 0, -1, -5, 84, -70, -9, -6, 7, 10,
    68, -82, 13, -14, 4, -6, 3, 15, -2, 69, -26, 26, -52, -13, -6, 71, -26, 26, -69, 33, -29, -19, 19,
    14, -18, 2, -18, 3, 13, 69, -26, 26, 19, -6, 71, -30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30,
    -1, -1, -1, -1, -1, -1, -1, -1, 9, -1903, 5, 1, -2, -8, 4, -11, 3, -6, 7, 10,
    33, -41, 3, 6, -8, 10, -1, -10, 7, 69, -26, 0, -14, 17, -22, 22, -1, -10, 7,
    8, -35, -3, -8, 15, -13, 36, -39, 8, 24, -31, 11, -3, 8, 7, -7, -15, 7, 15, -12,
    6, -20, 26, -15, -2, 17, -17, 15, -18, -1, 15, 8, 7, -7, -15, 7, 15, -12, 6,
    -20, 26, -15, -2, 17, -17, -2, 13, 8, 7, -15, -2, 17, -7, -15, 7, 15, -12, 6,
    -20, 26, -19, 13, -11, 4, 11, -2, -2, 8, 7, -15, -7, 8, 14, -23, 13, 4, -18,
    3293, 1695, -19460, 15052, -4324, -28, -10700, 21518, -21518, 14491, 3936, -2, -17, 11, -13, 13, -11,
    -5, 8, 7, -7, -15, 7, 15, -15, -2, 17, -21, 5, -1, -48, -37, 19, -10, 3, 6, -8,
    6, -20, 89, -26, 26, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -15, -2, 17, -15,
    9, -19, 4, 2940, -2500, -10, 36, -35, 9, 2, -2, -5, 13, -11, 33, -26, -20, 41, -17,
    -3, 68, -84, 2, -3, 16, 69, -30, 0, 0, 30, 8, -25, 17, -7, 8, -5, 7, -13,
    7, 2, 19, -19, -14, 4, -6, 3, 15, -2, -14, 8, 7, -15, -2, 17, -7, -15, 7,
    15, -12, 6, -20, 26, -5, -1, -7, 7, -15, 15, 8, 7, -15, -2, 0, 0, 0, 0, 0,
    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, -67, -5, 7, -13, 7, 2, 19,
    -19, -14, 4, -6, 3, 15, -2, -14, 75, 8, -70, -3, -5, 13, -11, 76, -73, -5, -6, 25,
    -2, 61, -77, 12, -19, 2, 9, -15, 88, -9, -10, 36, -35, 9, 2, -2, -5, 13, -11,
    33, -26, -20, 41, -17, -3, 68, -70, 5, -11, -7, 14, 69, -30, 0, 0, 30, -1, -5,
    84, -70, -9, -6, 7, 10, 68, -78, 8, -3, -3, -8, 15, -13, 19, -15, -7, 8, 14,
    -12, 6, -20, 26, -23, 13, 4, -18, 73, -74, 11, 1, 8, 7, -7, -15, 7, 15, -12,
    6, -20, 26, -15, -2, 17, -5, -11, 1, 9, 8, -35, -3, -8, 15, -13, 36, -39, 8,
    77, -82, 13, -14, -2, 9, -8, 34, -19, -15, -1, 3, 4, 40, -35, -3, -8, 15, -13,
    8, 7, -12, 6, -20, 26, -15, -2, -7, 8, 77, -67, -5, 7, -13, 7, 2, 19, -19, -14,
    4, -6, 3, 15, -2, -14, 83, -69, -5, 10, -1, -19, 88, -30, 0, 0, 0, 0, 0, 0,
    0, 0, 0, 0, 30, -3, 0, 16, -27, 0, 3, -8, 11, -7, -3, -5, 10, 27, -37, 10,
    -1, -19};

    /**
     * Static and non-final; used in masked or shifted arguments such as encodeKey & 0x3ec and
     * encodeKey >>> 2, so changing it changes the strings those calls build.
     */
    static int encodeKey = 155;
}
