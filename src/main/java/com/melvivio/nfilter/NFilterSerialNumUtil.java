/*
 * Drives a twelve-slot numeric keypad for serial-style input: the digit layout is shuffled, and
 * keystrokes are stored only as encoded index strings. getResource wires the root, the toolbar and
 * the function buttons, then calls applyKeyLayout(closeKeypad()). That call places ten digits and
 * two gap slots marked 10, and draws a fresh digit permutation from nFilterIP. Key listeners
 * append to the shared eData/pData arrays and the _INDEX_eDATA counter, while remove and resetData
 * shrink or clear them. Each input change rebuilds the click data on nFilterViewTO, and
 * notifyListeners then packages the current state into an NFilterTO for every registered listener.
 * A code of 0 reports an input change, and the other codes report button events.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Color;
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

import java.util.Arrays;

public class NFilterSerialNumUtil extends NFilterNumUtil {

	/**
	 * Delta table read by decodeString: each run of entries is added cumulatively to a start value
	 * to build one string, so no entry can be moved or edited without changing every string built
	 * across it.
	 */
	static final short[] decodeTable = { 75, 85, 105, 52, -13, 14, -4, 6, -3, -15, 2, -28, -5, -36, 26, 0, -2, 15, -34, 19, 14,
			-4, 6, -3, -15, 2, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 15, -9, 19, -4, 1,
			5, -84, 70, 9, 6, -7, -10, -68, 82, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26, 52, 13, 6, -71, 26, -26, 69,
			-33, 29, 19, -19, -14, 18, -2, 18, -3, -13, -69, 26, -26, -8, -7, 15, 7, -8, -14, 20, -14, 13, -9, -8, 11,
			-13, 23, -13, -4, 18, -19, 6, -71, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, 1, 1, 1, 1, 1, 1, 1, 1, -9, -8,
			-7, 7, 15, -7, -15, 20, -14, 13, -9, -8, 11, -13, 19, -13, 11, -4, -11, 2, 2, 1903, 44, -1, 6, -15, 9, 6,
			-48, 33, 14, -16, 15, -9, 7, 4, -11, 6, -1, -78, 26, -26, -5, -1, 2, 8, -4, 11, -3, 6, -7, -10, -33, 41, -3,
			-6, 8, -10, 1, 10, -7, -69, 26, 0, -8, -7, 7, 15, -7, -15, 3, 13, 5, 0, -5, -2, -14, 20, -14, 13, -9, -8,
			11, -13, 5, 11, -1, -9, 14, -17, 22, -22, 1, 10, -7, -8, 35, 3, 8, -15, 13, -36, 39, -8, -24, 31, -11, 3,
			-14, 15, -32, 13, 6, -71, 73, 10, -83, -8, -7, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -3293, -1695,
			19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, 2, 17, -11, 13, -13, 11, 5, -8, -7, 7, 15, -7,
			-15, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 17, -15, 18, 1, -15, 48, 37, -19, 10, -3, -6, 8, -6, 20,
			-89, 26, -26, 18, -6, -15, 20, -8, -6, 20, -26, 15, 7, -8, -2940, 2500, -8, 25, -17, 7, -8, 5, -7, 13, -7,
			-2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -8, -7, 7, 15, -7, -15, 12, -6, 20, -26, 20, -14, 13, -9, -8, 11,
			-13, 17, 2, -13, 5, -7, 6, 7, -9, -19, 19, 14, -4, 6, -3, -15, 2, 14, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, -30, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4, 6, -3, -15, 2, 14, -75, -8, 70, 3, 5, -13, 11, -76,
			73, 5, 6, -25, 2, -61, 77, -12, 19, -2, -9, 15, -88, 9, 9, 6, -7, -10, -68, 82, -13, 14, -4, 6, -3, -15, 2,
			-69, 26, -26, 1, 5, -84, 70, 9, 6, -7, -10, -68, 78, -8, 3, 3, 8, -15, 13, -19, 15, 7, -8, -14, 12, -6, 20,
			-26, 23, -13, -4, 18, -73, 74, -11, -1, -8, 35, 3, 8, -15, 13, -36, 39, -8, -77, 82, -13, 14, 2, -9, 8, -34,
			19, 15, 1, -3, -4, 9, -3, 4, -2, 1, 12, -21, 12, -6, 20, -55, 51, -1, 0, -5, -1, -78, 29, 1, -30, -3805,
			-40, 35, 3, 8, -15, 13, -8, -7, 7, 15, -7, -15, 20, -14, 13, -9, -8, 11, -13, 21, -5, 1, -8, -7, 7, 15, -7,
			-15, 20, -14, 13, -9, -8, 11, -13, 5, 1, 7, -7, 15, -15, 7, -8, -77, 67, 5, -7, 13, -7, -2, -19, 19, 14, -4,
			6, -3, -15, 2, 14, -83, 69, 5, -10, 1, 19, -88, 30, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, -30, 3, 0, -16, 27, 0, -3,
			8, -11, 7, -13, 14, -4, 6, -3, -15, 2, -69, 26, -26, 3, 5, -10, -27, 37, -10, 1, 19, -8, -7, 7, 15, -7, -15,
			12, -6, 20, -26, 20, -14, 13, -9, -8, 11, -13, 5, 11, -1, -9 };

	/**
	 * Base64 of the bytes of a decoded string; notifyListeners places it between the public key
	 * and the encrypted click data unless noPadding is set.
	 */
	private final String encodedPublicKey = NFilterUtils
			.base64Encode(((String) decodeString(decodeTable[48],
					0xd602 | decodeTable[48], 305)).getBytes());
	
	/**
	 * ORed into several decodeString arguments, so changing it changes which strings those calls
	 * build.
	 */
	private static int seedMask = 73;

	/**
	 * Root of the keypad view; a background click can hide it when BackgroundClickClose is set.
	 */
	private LinearLayout m_rootLayout2;
	/**
	 * Length of the digit permutation drawn in applyKeyLayout; matches the ten digits laid out by
	 * closeKeypad.
	 */
	private final int pinLength = 10;
	/**
	 * Slot count: ten digits plus two gap slots; it sizes keyButton and the array closeKeypad
	 * returns.
	 */
	private final int keypadSize = 12;

	/**
	 * When true, notifyListeners attaches the base64 plain data to each outgoing NFilterTO.
	 */
	private boolean plainDataMode = false;

	// 재입력 버튼
	private ImageButton shuffleButton3 = null;
	// 엔터 버튼
	ImageButton doneButton = null;
	// 지움 버튼
	private ImageButton backspaceButton = null;
	// 마스킹 사용 시 마지막 동작이 삭제였는지 여부
	boolean deleting2 = false;
	// 눌린 것으로 표시할 키 버튼 위치
	int pressedIndex = -1;
	// 이미지가 있는 키 버튼들의 위치
	int[] keyIndexMap = new int[10];
	// 키패드 버튼 높이
	private int buttonHeight2;
	// 키패드 버튼 길이
	private int buttonWidth;

	/**
	 * Allocates the twelve button references up front; applyKeyLayout fills them, and getResource
	 * calls it last.
	 */
	public NFilterSerialNumUtil(Context context, NFilterViewTO nFilterViewTO) {
		super(context, nFilterViewTO);
		
		keyButton = new ImageButton[keypadSize];
		plainDataMode = false;
		plainDataMode = nFilterViewTO.isPlainData();

	}

	/**
	 * Same setup as the other constructor, with inType passed on to the parent.
	 */
	public NFilterSerialNumUtil(Context context, String inType,
			NFilterViewTO nFilterViewTO) {
		super(context, inType, nFilterViewTO);
		
		keyButton = new ImageButton[keypadSize];
		plainDataMode = nFilterViewTO.isPlainData();
	}

	/**
	 * Returns false without touching any view when init_nsafer fails; otherwise it wires every
	 * button and ends with a freshly shuffled keypad and empty input.
	 */
	@Override
	public boolean getResource(DisplaySizeManager displaySizeManager) {
		if (!init_nsafer())
			return false;

		int rootLayoutID = resources.getIdentifier(
				(String) decodeString(decodeTable[268], 54759, 539),
				(String) decodeString(decodeTable[47], 54764,
						0x180 | seedMask), defPackage);
		NFilterLOG.i((String) decodeString(decodeTable[51],
				54772, decodeTable[602]), (String) decodeString(decodeTable[32],
				54755, 622) + rootLayoutID);
		
		m_rootLayout2 = (LinearLayout) activity.findViewById(rootLayoutID);
		
		// Root margin and background handling are skipped in one run mode, the same mode in which
		// the done button is hidden further down.
		if (!nFilterViewTO.getRunMode().equals((String) decodeString(decodeTable[28],
				54772, 359))) {

			if (nFilterViewTO.isUsingRootLinearLayout()) {
				ViewGroup.MarginLayoutParams rootParam = (ViewGroup.MarginLayoutParams) m_rootLayout2
						.getLayoutParams();
				

				// A negative top margin equal to the decor view height shifts the root up by the
				// window height. For example, a decor height of 1920 gives topMargin -1920.
				rootParam.topMargin = -activity.getWindow().getDecorView().getHeight();

				m_rootLayout2.setLayoutParams(rootParam);
			}
			
		}

		NFilterLOG.i((String) decodeString(decodeTable[38],
				54791, 404), (String) decodeString(decodeTable[540],
				54771, 456) + backgroundClickable);
		
		if (!nFilterViewTO.getRunMode().equals((String)decodeString(decodeTable[28], 54772, 359))) {
		
			// With a clickable background, the root itself is made non-clickable and given a
			// transparent background.
			if (backgroundClickable) {
				m_rootLayout2.setClickable(!backgroundClickable);
				m_rootLayout2.setBackgroundColor(Color.TRANSPARENT);
			}
		}

		// A root click can close the keypad only when the background is not clickable; the click
		// hides the root and sends a close event code.
		if (!backgroundClickable && BackgroundClickClose) {

			m_rootLayout2
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							m_rootLayout2.setVisibility(View.GONE);
							notifyListeners(203009789166367937L);
						}
					});

		}
		// ======기준 키패드 크기 가져오기 ===================

		buttonHeight2 = nFilterViewTO.getNumKeyPadButtonHeight() == 0 ? displaySizeManager
				.getBtnHeight() : nFilterViewTO.getNumKeyPadButtonHeight();

		// 키패드 버튼 길이
		buttonWidth = displaySizeManager.getBtnWidth();

		NFilterLOG.i((String) decodeString(decodeTable[186],
				0xd5e4 | decodeTable[186], 610), (String) decodeString(decodeTable[34],
				0xd5e2 | decodeTable[34], 126) + buttonHeight2);
		// ======================================================
		layoutButtons(displaySizeManager);
		// 지움 버튼 설정
		int backspaceButtonId = this.resources.getIdentifier(
				(String) decodeString(decodeTable[19], 54759,
						-decodeTable[243]), (String) decodeString(decodeTable[47], 54764, 0x180 | seedMask),
				defPackage);
		backspaceButton = ((ImageButton) this.activity
				.findViewById(backspaceButtonId));

		if (backspaceButton != null) {
			backspaceButton.setContentDescription((String) decodeString(
					decodeTable[47], 5544, 478));

			// A single tap drops only the newest entry.
			backspaceButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					remove();

				}
			});

			// Long press clears all entries and disables done. Returning false lets Android still
			// deliver the click on release, and by then remove() stops at its empty-input guard.
			backspaceButton.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View arg0) {
					resetData();
					if (doneButton != null) {
						doneButton.setEnabled(false);
					}
					notifyListeners(0);
					return false;
				}
			});

			// Reports press and release codes without consuming the event, so click and long-click
			// handling still run.
			backspaceButton.setOnTouchListener(new View.OnTouchListener() { // 길게누름

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						notifyListeners(-6913586106151629170L);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						notifyListeners(1191308973384481760L);
					}

					return false;
				}
			});
		}
		// 셔플버튼(재입력버튼) 설정
		int shuffleButtonID = this.resources.getIdentifier(
				(String) decodeString(decodeTable[34], 54759, 498), (String) decodeString(decodeTable[47], 54764, 0x180 | seedMask),
				defPackage);
		shuffleButton3 = ((ImageButton) this.activity
				.findViewById(shuffleButtonID));

		if (shuffleButton3 != null) {
			shuffleButton3.setContentDescription((String) decodeString(
					decodeTable[10], 3753, 307));
			// Shuffle rebuilds the whole layout, which also discards any digits entered so far.
			shuffleButton3.setOnClickListener(new NFilterSerialNumUtilShuffleClickListener(this));
		}
		// 엔터버튼 설정
		int doneButtonID = this.resources.getIdentifier(
				(String) decodeString(-decodeTable[231], 54759, 435),
				(String) decodeString(decodeTable[47], 54764, 0x180 | seedMask),
				defPackage);
		doneButton = ((ImageButton) this.activity.findViewById(doneButtonID));

		if (doneButton != null) {
			doneButton.setContentDescription((String) decodeString(
					decodeTable[47], decodeTable[15],
					decodeTable[15] | 0x6a));
			// Done starts disabled; the click listener enables it once _INDEX_eDATA reaches
			// _maxlength, and remove disables it again.
			doneButton.setEnabled(false);
			doneButton.setOnClickListener(new NFilterSerialNumUtilDoneClickListener(this));

			if (nFilterViewTO.getRunMode().equals((String) decodeString(decodeTable[28],
					54772, 359))) {
				doneButton.setVisibility(View.GONE);
			}

		}

		// Laid out last so the first permutation is drawn after every button exists; this step
		// also clears input and notifies listeners with code 0.
		applyKeyLayout(closeKeypad());
		return true;
	}

	/**
	 * A configuration change only re-measures the toolbar buttons; the key layout and the entered
	 * digits are kept.
	 */
	@Override
	public void configurationChanged(DisplaySizeManager displaySizeManager) {
		layoutButtons(displaySizeManager);
	}

	/**
	 * Toolbar buttons get half the key width and four fifths of the key height unless the view TO
	 * supplies sizes. For example, btnWidth 200 and buttonHeight2 100 give buttons of 100 by 80
	 * and a toolbar 90 high.
	 */
	private void layoutButtons(DisplaySizeManager displaySizeManager) {
		int btnWidth = displaySizeManager.getBtnWidth();
		// 키패드 버튼 높이
		buttonHeight2 = nFilterViewTO.getNumKeyPadButtonHeight() == 0 ? displaySizeManager
				.getBtnHeight() : nFilterViewTO.getNumKeyPadButtonHeight();
		int width = btnWidth / 2;
		int height = (buttonHeight2 - (buttonHeight2 / 5));

		RelativeLayout toplayout = (RelativeLayout) activity
				.findViewById(this.resources.getIdentifier(
						(String) decodeString(-decodeTable[158], 54759, 99),
						(String) decodeString(decodeTable[47], 54764, 0x180 | seedMask),
						defPackage));

		// Without a top layout, the toolbar is hidden and none of its buttons are wired.
		if (viewTopLayoutable) {

			if (!nFilterViewTO.isCustomTopToolbar()) {
				LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) toplayout
						.getLayoutParams();

				// A configured toolbar height of 0 means it is derived: 10 more than the toolbar
				// button height.
				if (nFilterViewTO.getTopToolbarHeight() == 0) {
					layoutParam.height = 10 + height;
				} else {
					layoutParam.height = nFilterViewTO.getTopToolbarHeight();
				}

				toplayout.setLayoutParams(layoutParam);

			}
			// 이전버튼
			int preButtonID = this.resources.getIdentifier(
					(String) decodeString(decodeTable[34], 54759, 286),
					(String) decodeString(decodeTable[47], 54764,
							0x180 | seedMask), defPackage);
			ImageButton preButton = (ImageButton) this.activity
					.findViewById(preButtonID);

			if (preButton != null) {
				preButton
						.setOnClickListener(new View.OnClickListener() { // 시리얼키패드
																	// 이전버튼

							@Override
							public void onClick(View arg0) {
								notifyListeners(7265331176354107495L);

							}
						});

				if (nFilterViewTO.getPreButtonLayout() == null) {

					setButtonSize(preButton, width, height);

				} else {

					String layout = nFilterViewTO.getPreButtonLayout();
					// The custom layout string is split by a decoded separator, and its first two
					// parts are parsed as width and height; a malformed string throws
					// NumberFormatException or ArrayIndexOutOfBoundsException.
					String[] sarrayNext = layout.split((String) decodeString(
							decodeTable[15], decodeTable[15] | 0xd629, 391));
					int widthNext = Integer.parseInt(sarrayNext[0]);
					int heightNext = Integer.parseInt(sarrayNext[1]);

					setButtonSize(preButton, widthNext, heightNext);

				}
			}
			// 다음버튼
			int nextButtonID = this.resources
					.getIdentifier(
							(String) decodeString(decodeTable[540], 54759, 600),
							(String) decodeString(decodeTable[47], 54764,
									0x180 | seedMask), defPackage);

			ImageButton nextButton = (ImageButton) this.activity
					.findViewById(nextButtonID);

			if (nextButton != null) {
				nextButton
						.setOnClickListener(new View.OnClickListener() { // 시리얼키패드
																	// 다음버튼

							@Override
							public void onClick(View arg0) {
								notifyListeners(660169175562888022L);

							}
						});

				if (nFilterViewTO.getNextButtonLayout() == null) {

					setButtonSize(nextButton, width, height);

				} else {

					String layout = nFilterViewTO.getNextButtonLayout();
					String[] sarrayNext = layout.split((String) decodeString(
							decodeTable[15], decodeTable[15] | 0xd629, 391));
					int widthNext = Integer.parseInt(sarrayNext[0]);
					int heightNext = Integer.parseInt(sarrayNext[1]);

					setButtonSize(nextButton, widthNext, heightNext);

				}
			}

			// 클립보드 붙여넣기 버튼
			int checkButtonID = this.resources
					.getIdentifier(
							(String) decodeString(decodeTable[217], 54759, 352),
							(String) decodeString(decodeTable[47], 54764,
									seedMask | 0x180), defPackage);
			ImageButton checkButton = (ImageButton) this.activity
					.findViewById(checkButtonID);

			if (checkButton != null) {
				checkButton.setOnClickListener(new View.OnClickListener() {

					// Delta table for this listener's own decodeString, independent of the outer
					// decodeTable.
					private static final short[] localDecodeTable = { 100, 33,
							5, -60, 1, 1, 1, 1, 1, 1, 1, 1, -9, -3293, -1695,
							19460, -15052, 4324, 28, 10700, -21518, 21518,
							-14491, -3936, -40, 35, 3, 8, -15, 13 };

					private static int localSeedMask = 118;

					// Emits (12 - chiperIndex) characters: it starts from a value derived from
					// randomSeed and adds successive localDecodeTable deltas, beginning just after
					// an index derived from keysetId.
					private static String decodeString(int keysetId,
							int chiperIndex, int randomSeed) {
						int index = -keysetId + 23;
						int encodedChar = -randomSeed + 51096;
						char[] decodedString = new char[-chiperIndex + 12];
						int size = -chiperIndex + 11;
						for (int i = 0;; i++) {
							decodedString[i] = (char) encodedChar;
							if (i == size) {
								break;
							}
							index++;
							encodedChar = encodedChar + localDecodeTable[index];
						}
						return new String(decodedString);
					}

					@Override
					public void onClick(View arg0) {

						// Pasting replaces the current input rather than appending to it.
						resetData();

						// 클립보드 읽기
						String str = readFromClipboard(context);
						// A null or empty clipboard leaves the input cleared, and a toast appears
						// only if an empty message is configured.
						if (str == null || str.equals("")) {
							if (nFilterViewTO.getEmptyMessage() != null) {
								Toast.makeText(context,
										nFilterViewTO.getEmptyMessage(),
										Toast.LENGTH_SHORT).show();
							}
						} else {

							// 숫자만 get
							byte[] nums = getOnlyDigit(str);
							// Each pasted digit goes through the same steps as a key press, with
							// one listener notification per digit; pasting stops silently once
							// _maxlength entries exist.
							for (int i = 0; i < nums.length; i++) {
								deleting2 = false;

								if (_maxlength == _INDEX_eDATA) {
									return;
								}

								int i1 = 10;
								byte[] seq = nFilterIP.GenPadString(1, i1);
								// seq[0] seeds the decoy array, and seq[1], masked to 0..255,
								// picks which entry is overwritten with the real index.
								int seed = seq[0] & 0xff;
								int what = seq[1] & 0xff;

								int[] encryptedIndex = nFilterIP
										.GenRandFromSeed(seed);

								// Each byte is treated as a character and parsed, so the bytes
								// from getOnlyDigit must be digit characters or parseInt throws.
								String numStr = String.valueOf((char) nums[i]);

								// The real index is the digit's position in the permutation from
								// reGenPermutation; findIndexIn gives -1 if the digit is absent.
								int[] permutation = reGenPermutation();

								int inputIndex = findIndexIn(
										Integer.parseInt(numStr), permutation);
								encryptedIndex[what] = inputIndex;

								String s = "";
								for (int i11 = 0; i11 < encryptedIndex.length; i11++)
									s += encryptedIndex[i11];
								// Only the first byte of the encryption result is kept for each
								// entry.
								pData[_INDEX_eDATA] = NFilterUtils
										.getInstance()
										.encrypt((String) decodeString(
												localSeedMask & 29,
												localSeedMask & 11,
												0xc765 | (localSeedMask & 11))
												.intern(), numStr.getBytes())[0];
								eData[_INDEX_eDATA] = s;
								_INDEX_eDATA++;

								s = "";

								// Click data is the in-order concatenation of every stored entry
								// string.
								for (int i2 = 0; i2 < _INDEX_eDATA; i2++) {
									if (eData[i2] != null) {
										s += eData[i2];
									} else {
										NFilterLOG
												.i((String) decodeString(
														(localDecodeTable[4] - 1),
														localDecodeTable[2],
														50986).intern(),
														(String) decodeString(
																(11),
																(localDecodeTable[4] - 1),
																(localDecodeTable[4] - 1))
																.intern());
									}
								}

								// 뷰에 대한 설정을 클릭에 의해 설정되는 값으로 지정함
								nFilterViewTO.setClickData(s.getBytes());

								// listener 에게 전달
								notifyListeners(0);
							}
						}
					}
				});

				// The paste button is 1.5 times the normal width. For example, width 100 gives
				// 150, and a custom layout width of 120 gives 180.
				if (nFilterViewTO.getDoneButtonLayout() == null) {

					setButtonSize(checkButton, (int) (width * 1.5), height);

				} else {

					String layout = nFilterViewTO.getDoneButtonLayout();
					String[] sarrayDone = layout.split((String) decodeString(
							decodeTable[15], decodeTable[15] | 0xd629, 391));
					int widthDone = (int) (Integer.parseInt(sarrayDone[0]) * 1.5);
					int heightDone = Integer.parseInt(sarrayDone[1]);

					setButtonSize(checkButton, widthDone, heightDone);

				}
			}

			// 엔터버튼과 같은 이벤트를 전달하는 버튼
			int completeButtonID = this.resources
					.getIdentifier(
							(String) decodeString(decodeTable[540], 54759, decodeTable[15]),
							(String) decodeString(decodeTable[47], 54764,
									seedMask | 0x180), defPackage);
			ImageButton completeButton = (ImageButton) this.activity
					.findViewById(completeButtonID);

			if (completeButton != null) {
				completeButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						notifyListeners(-5743565934200411539L);

					}
				});

				// Sized like the other toolbar buttons but without the paste button's 1.5 factor.
				if (nFilterViewTO.getDoneButtonLayout() == null) {

					setButtonSize(completeButton, width, height);

				} else {

					String layout = nFilterViewTO.getDoneButtonLayout();
					String[] sarrayDone = layout.split((String) decodeString(
							decodeTable[15], 0xd629 | decodeTable[15], 391));
					int widthDone = Integer.parseInt(sarrayDone[0]);
					int heightDone = Integer.parseInt(sarrayDone[1]);

					setButtonSize(completeButton, widthDone, heightDone);

				}
			}

		} else {
			toplayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Does nothing when a custom top toolbar is used, so custom layouts keep their own sizes.
	 */
	private void setButtonSize(ImageButton imageButton, int width, int height) {

		if (nFilterViewTO.isCustomTopToolbar() == false) {

			ViewGroup.LayoutParams layoutParam = imageButton
					.getLayoutParams();

			layoutParam.width = width;
			layoutParam.height = height;

			imageButton.setLayoutParams(layoutParam);
		}
	}

	@Override
	protected void remove() {

		// 지울데이터가 없다면
		if (_INDEX_eDATA - 1 == -1)
			return;

		// After the guard, _INDEX_eDATA is at least 1 and at most _maxlength, so any removal
		// leaves the input short and done is disabled.
		if (((_INDEX_eDATA - 1) < _maxlength) && (doneButton != null)) {
			doneButton.setEnabled(false);
		}
		eData[_INDEX_eDATA - 1] = null;
		// Removal marks the pData slot with -1, whereas resetData leaves 0 in every slot.
		pData[_INDEX_eDATA - 1] = -1;
		if (_INDEX_eDATA > 0) {
			_INDEX_eDATA--;
		}
		// deleting2 tells listeners that the last change was a deletion; it is set only when
		// masking is on, and any digit entry clears it.
		if (nFilterViewTO.getMasking() != 0) {
			deleting2 = true;
		}

		// Click data is rebuilt from the remaining entries so listeners see the shortened input.
		String s = "";

		for (int i = 0; i < _INDEX_eDATA; i++) {
			if (eData[i] != null) {
				s += eData[i];
			} else {
				NFilterLOG.i((String) decodeString(decodeTable[7],
						0xd5e1 | decodeTable[7], decodeTable[2]),
						(String) decodeString(decodeTable[41],
								3773, 370));
			}
		}

		// Called once per removed entry so nFilterIP stays in step with eData.
		nFilterIP.remove();
		// 뷰에 대한 설정을 클릭에 의해 설정되는 값으로 지정함
		nFilterViewTO.setClickData(s.getBytes());

		// listener 에게 전달
		notifyListeners(0);
	}

	/**
	 * Replaces both arrays instead of clearing them in place; nFilterIP, the done button and
	 * listener notification are left to the caller.
	 */
	@Override
	public void resetData() {
		eData = new String[_maxlength];
		pData = new byte[_maxlength];
		_INDEX_eDATA = 0;
	}

	/**
	 * 키패드 번호의 레이아웃 처리
	 * 
	 * @param keyPad
	 */
	void applyKeyLayout(int[] keyPad) {

		// A null keyPad leaves the layout and the input untouched.
		if (keyPad != null) {
			byte[] seq = null;
			int[] permutation = null;
			int c = pinLength;

			// Draws a fresh permutation of pinLength bytes, masked to 0..255; key listeners map
			// each pressed digit to its position in it.
			seq = nFilterIP.GenPermutation(c);
			permutation = new int[c];

			// On a null result, nFilterIP is recreated and asked again, up to five times. If every try
			// fails, permutation stays all zeros.
			if (seq == null) {
				for (int j = 0; j < 5; j++) {
					nFilterIP = new NFilterIP(activity);
					seq = nFilterIP.GenPermutation(c);
					if (seq != null) {
						for (int i = 0; i < seq.length; i++) {
							permutation[i] = seq[i] & 0xff;
						}
						break;
					}
				}
			} else {
				for (int j = 0; j < seq.length; j++) {
					permutation[j] = seq[j] & 0xff;
				}
			}

			NFilterLOG.i((String) decodeString(decodeTable[5],
					54770, 300), (String) decodeString(
					-decodeTable[510], 54807, 252));
			String imageName = (String) decodeString(decodeTable[41],
					54771, 318);
			int Index = 0;
			// Slots whose drawable lookup fails (field_id 0) are shown but disabled and blank. The
			// others are enabled, tagged with their slot index i, and recorded in keyIndexMap in
			// order. Index counts these image slots, and keyIndexMap holds ten of them.
			for (int i = 0; i < keypadSize; i++) {

				String imageName1 = imageName + keyPad[i];

				int field_id = resources
						.getIdentifier(
								imageName1,
								(String) decodeString(decodeTable[28],
										54769, 411),
								defPackage);
				NFilterLOG.i((String) decodeString(decodeTable[5],
						54770, 300), (String) decodeString(
						decodeTable[186], 54755,
						decodeTable[79])
						+ imageName + keyPad[i]);

				if (field_id <= 0) {

					// The button id is looked up by a prefix plus i + 1, so slots 0..11 map to ids
					// numbered 1..12; keyButton[i] is then used directly, so every such id must
					// exist in the layout.
					int keypadButtonId = this.resources.getIdentifier(
							(String) decodeString(decodeTable[32], 54759, 382)
									+ (i + 1),
							(String) decodeString(decodeTable[47], 54764,
									seedMask | 0x180), defPackage);

					keyButton[i] = ((ImageButton) this.activity
							.findViewById(keypadButtonId));
					keyButton[i].setVisibility(View.VISIBLE);
					keyButton[i].setEnabled(false);
					keyButton[i].setImageDrawable(null);
					NFilterLOG.i((String) decodeString(decodeTable[5],
							54770, 300),
							(String) decodeString(decodeTable[34], 54759, 579));

				} else {

					keyIndexMap[Index] = i;
					int keypadButtonId = this.resources.getIdentifier(
							(String) decodeString(decodeTable[32], 54759, 382)
									+ (i + 1),
							(String) decodeString(decodeTable[47], 54764,
									seedMask | 0x180), defPackage);

					keyButton[i] = ((ImageButton) this.activity
							.findViewById(keypadButtonId));
					keyButton[i].setVisibility(View.VISIBLE);
					keyButton[i].setEnabled(true);
					NFilterLOG.i((String) decodeString(decodeTable[5],
							54770, 300),
							(String) decodeString(-decodeTable[158],
									seedMask | 0xd5a6,
									(seedMask | 0xd5a6) & 0x2d5));
					keyButton[i].setTag(Integer.valueOf(i));
					NFilterLOG.i((String) decodeString(decodeTable[5],
							54770, 266), 
							(String) decodeString(decodeTable[51],
									54754, 391) + i);

					NFilterLOG.i((String) decodeString(decodeTable[5],
							54770, 266), (String) decodeString(
							decodeTable[34], 54802, seedMask | 0x194) + keyPad[i]);

					keyButton[i].setContentDescription(keyPad[i] + "");

					Index++;

					if (keyButton[i] == null) {
						NFilterLOG
								.i((String) decodeString(decodeTable[5],
										54770, 300),
										(String) decodeString(
												decodeTable[156],
												0xd5c6 | decodeTable[156],
												181));
					}

					// In fake-press mode, input is taken on touch release; otherwise it is taken
					// on click. Both listener types share this keyPad and permutation, so every
					// shuffle installs new listeners.
					if (nFilterViewTO.isFakeBtnPress()) { // 길게누름
						keyButton[i].setOnTouchListener(new NFilterSerialNumUtilKeyTouchListener(
								this, keyPad, permutation));
					} else {
						keyButton[i].setOnClickListener(new NFilterSerialNumUtilKeyClickListener(
								this, keyPad, permutation));
					}
				}

				// A failure to load the drawable is logged and leaves the button enabled but
				// without an image.
				if (field_id > 0) {

					try {
						keyButton[i].setImageDrawable(resources
								.getDrawable(field_id));
					} catch (Exception e) {
						Log.i((String) decodeString(decodeTable[7],
								0xd5e1 | decodeTable[7], decodeTable[2]),
								(String) decodeString(decodeTable[34],
										54759, 64)
										+ e);

						NFilterLOG.i((String) decodeString(decodeTable[5],
								54770, 300), (String) decodeString(
								decodeTable[34], 54759, 579) + i);

					}
				}
			}

			// 값 초기화해준다.
			for (int i = 0; i < _INDEX_eDATA; i++) {
				eData[i] = null;
				pData[i] = -1;
			}

			// Entries made against the previous permutation are discarded, and listeners are then
			// told with code 0 that the input is empty.
			_INDEX_eDATA = 0;

			// listener 에게 전달
			notifyListeners(0x00000000);
		}
	}

	@Override
	protected void reset() {
		// Clears drawables only; the shuffle button, the backspace button and every key button
		// must have been found, or this throws NullPointerException.
		shuffleButton3.setImageDrawable(null);
		shuffleButton3.setBackgroundDrawable(null);
		backspaceButton.setImageDrawable(null);
		backspaceButton.setBackgroundDrawable(null);
		int count = keyButton.length;

		for (int i = 0; i < count; i++) {
			keyButton[i].setImageDrawable(null);
			keyButton[i].setBackgroundDrawable(null);
		}
	}

	// ====================

	void notifyListeners(long keyPadType) {

		int index, size;

		// Builds a new NFilterTO for each listener, so the encryption work below is repeated per
		// listener; keyPadType travels as the focus value while the type field is fixed.
		for (size = this.listeners.size(), index = 0; index < size; index++) {

			// vector 에서 listener 를 get 해옴
			NFilterOnClickListener listener = listeners.elementAt(index);

			// listener 에게 넘겨줄 To 준비
			NFilterTO nFilterTO = new NFilterTO();

			nFilterTO.setFieldName(nFilterViewTO.getFieldName());
			nFilterTO.setKeyPadType(-2515736638855147762L);
			nFilterTO.setFocus(keyPadType);

			// 데이터가 있으면
			if (_INDEX_eDATA > 0) {

				if (keyPadType == 0) {

					String dummyData = "";
					// Copies only the filled part of pData.
					byte[] data = new byte[_INDEX_eDATA];

					for (int i = 0; i < _INDEX_eDATA; i++) {
						data[i] = pData[i];
					}

					// 입력된 password 정보는 리스너에서만 사용하도록하고, 불필요하게 전역변수에 저장하지 않음
					String _plainData = NFilterUtils.getInstance().encryptBase64(
							(String) decodeString(decodeTable[51], 54820, 0x1b2 | seedMask),
							NFilterUtils.getInstance().decrypt((String) decodeString(decodeTable[51],
									54820, 0x1b2 | seedMask), data));

					try {
						// Client and AES payloads are built from the decoded bytes, which are then
						// overwritten with zeros; any exception is printed and the remaining steps
						// of this block are skipped.
						byte[] _plainDataBytes = NFilterUtils.getInstance().decrypt(_plainData);
						nFilterTO.setClientEncData(NFilterUtils.getInstance().nSaferEncrypt(_plainDataBytes));
						nFilterTO.setAESEncData(NFAESEncryptor.getInstance().encrypt(AESKeyGenerator(nFilterIP.getServerPublicKey()), _plainDataBytes));
						for (int i = 0; i < _plainDataBytes.length; i++) {
							_plainDataBytes[i] = 0;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (plainDataMode) {
						nFilterTO.setPlainData(_plainData);
					}

					nFilterTO.setPlainLength(_INDEX_eDATA);

					if (isPlainNormalData) {
						nFilterTO.setPlainNormalData(_plainData);
					}

					nFilterTO.setDeleting(deleting2);

					// Encrypts the click data, which holds the decoy index strings rather than the
					// digits themselves.
					String base64Certificate2 = nFilterIP.encrypt(nFilterViewTO.getClickData());

					// base64 publickey + base64Certificate2
					if (nFilterViewTO.isNoPadding()) {
						// EncData is the public key, then encodedPublicKey unless noPadding is
						// set, then the encrypted click data.
						nFilterTO.setEncData((String.valueOf(nFilterIP.GetPublicKey())) + base64Certificate2);
					} else {
						nFilterTO.setEncData((String.valueOf(nFilterIP.GetPublicKey())) + (String) encodedPublicKey
								+ base64Certificate2);
						NFilterLOG.i((String) decodeString(decodeTable[217],
								54791, 148),
								(String) decodeString(decodeTable[32],
										54837, 330)
										+ nFilterIP.GetPublicKey());
						NFilterLOG.i((String) decodeString(decodeTable[217],
								54791, 148),
								(String) decodeString(decodeTable[7],
										54837, 559) + new String(
										NFilterUtils
												.base64Decode(encodedPublicKey)));
						NFilterLOG.i((String) decodeString(decodeTable[217],
								54791, 148),
								(String) decodeString(decodeTable[5],
										54837, 553) + base64Certificate2);
					}

					// 1. 클라이언트 입력값
					String nSaferKey = NFilterUtils.getInstance().getSHA256(new String(data));

					// 2. 입력 길이 만큼 permutation 으로 랜덤하게 가져온다.
					dummyData = pickChars(nSaferKey, _INDEX_eDATA);

					// Dummy data is _INDEX_eDATA characters of the SHA-256 string of data, picked
					// at permuted positions by pickChars.
					nFilterTO.setDummyData(dummyData);

				}

			} else {
				// No entries: the plain, encrypted and dummy data are all emptied for the
				// listener.
				nFilterTO.setPlainData(null);
				nFilterTO.setEncData("");
				nFilterTO.setDummyData("");
				nFilterTO.setPlainLength(0);

			}
			// 등록된 listener 에게 To 전달
			listener.onNFilterClick(nFilterTO);
		}

	}

	/**
	 * Lays out ten digits in 1..9, 0 order, with 10 in the gap slots. For example, gaps {9, 11}
	 * give {1,2,3,4,5,6,7,8,9,10,0,10}.
	 */
	final int[] closeKeypad() {
		int[] numArray = new int[keypadSize];

		// 사용자 지정 시퀀스
		byte[] seq = nFilterIP
				.GenKeyGapString(1, (keypadSize - 1));
		int userSeqLen = seq.length;
		int[] userSeq = new int[userSeqLen];
		for (int i = 0; i < seq.length; i++) {
			userSeq[i] = seq[i] & 0xff;
		}
		// Gaps are sorted so the slot walk can match them in ascending order.
		Arrays.sort(userSeq);
		int normal = 0;
		int keypadIndex = 0;

		// 1~9, 0 순서의 숫자
		int[] keypadNum = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 };

		// 간격 위치에는 10 을, 나머지 위치에는 숫자를 차례로 넣는다.
		for (int i = 0; i < keypadSize; i++) {
			// Ten digits fill twelve slots, so exactly two slots must match gap positions for
			// keypadIndex to stay within keypadNum.
			if (i == userSeq[normal]) {
				numArray[i] = 10;
				normal++;
				if (normal == userSeqLen) {
					normal = 0;
				}
			} else {
				numArray[i] = keypadNum[keypadIndex];
				keypadIndex++;
			}
		}
		return numArray;
	}

	/**
	 * Takes pLength characters of nSaferKey at the first pLength positions of a fresh permutation
	 * of _maxlength. For example, per {5,0,2,...} with pLength 3 picks the characters at 5, 0 and
	 * 2. This requires pLength ≤ _maxlength and every per value to be below the key length.
	 */
	private String pickChars(String nSaferKey, int pLength) {

		char[] chars = new char[pLength];
		int[] per = NFilterUtils.getInstance().permutation(_maxlength);
		for (int i = 0; i < pLength; i++) {
			chars[i] = nSaferKey.charAt(per[i]);
		}
		String result = new String(chars);
		return result;
	}

	/**
	 * Linear search that returns the first position of idxValue in array, or -1. For example,
	 * array {4, 9, 1} and value 9 give 1.
	 */
	static int findIndexIn(Integer idxValue, int array[]) {

		NFilterLOG.i((String) decodeString(decodeTable[172],
				decodeTable[172] | 0xd5e7, decodeTable[172]),
				(String) decodeString(decodeTable[17], 54753,
						522) + idxValue);

		int num;
		int cnt = array.length;
		int index = -1;
		for (int i = 0; i < cnt; i++) {
			num = idxValue.intValue();
			if (num == array[i]) {
				index = i;
				break;
			}
		}

		NFilterLOG.i((String) decodeString(decodeTable[172],
				decodeTable[172] | 0xd5e7, decodeTable[172]),
				(String) decodeString(decodeTable[268], 54764,
						decodeTable[149]) + index);

		return index;
	}

	/**
	 * Emits keysetId + 1 characters, starting from a value derived from chiperIndex and adding
	 * each next decodeTable delta from an index derived from randomSeed; the result is interned.
	 */
	private static String decodeString(int keysetId, int chiperIndex,
			int randomSeed) {
		int index = -randomSeed + 626;
		int encodedChar = -chiperIndex + 54869;
		char[] decodedString = new char[keysetId + 1];
		for (int i = 0;; i++) {
			decodedString[i] = (char) encodedChar;
			if (i == keysetId) {
				break;
			}
			encodedChar = encodedChar + decodeTable[index++];
		}
		return new String(decodedString).intern();
	}

}
