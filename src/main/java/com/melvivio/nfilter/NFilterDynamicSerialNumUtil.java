/*
 * Runs a numeric secure keypad with twelve slots: ten digits and two blank slots that move on
 * every shuffle. It also wires the toolbar, backspace, shuffle and cancel buttons and reports each
 * change to the registered listeners. getResource looks up views by resource name and then calls
 * applyKeyLayout(buildKeyLayout()). bindKeyButtons attaches click handlers that write an encrypted
 * byte into pData and a position string into eData at _INDEX_eDATA. remove and applyKeyLayout move
 * that index back. notifyListeners packs the current entries into an NFilterTO for each listener.
 * getResource must run before reset or any handler, because the button fields stay null until
 * then.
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

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.Arrays;

public class NFilterDynamicSerialNumUtil extends NFilterNumUtil {

	/**
	 * Container taken from nFilterViewTO; every button lookup below runs findViewById on it.
	 */
	private ViewGroup rootView;

	private ImageButton shuffleButton2;
	private ImageButton backspaceButton;
	private ImageButton cancelButton;

	/**
	 * Set in getResource; key buttons use keyHeight for both width and height, while keyWidth
	 * sizes backspace, shuffle and cancel.
	 */
	private int keyWidth;
	private int keyHeight;

	/**
	 * Passed to listeners as setDeleting, so they can tell a shrink from remove apart from a key
	 * press when masking is on.
	 */
	private boolean masked = false; // set by backspace, cleared on key input

	/**
	 * digitCount is also the value buildKeyLayout writes into the blank slots, so keyCount = 12
	 * leaves room for two of them.
	 */
	private final int digitCount;
	private final int keyCount;
	private int pressedCount = 0;

	// seed string, base64 encoded
	private String encodedSeed;
	
	/**
	 * Only used shifted or masked to form decoder arguments.
	 */
	private static int saltValue =  110;
    /**
     * Read by decryptString: each string starts from a seed and is built by subtracting successive
     * entries of this table.
     */
    private static final short[] scrambledTable = { 66, 30, 48, 97,
                                                    8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -20, 14, -13, 9, 8, -11, 13, -15, 9, -19, 
                                                    4, -1, -5, 84, -70, -9, -6, 7, 10, 
                                                    68, -82, 13, -14, 4, -6, 3, 15, -2, 69, -26, 26, 
                                                    -52, -13, -6, 
                                                    71, -26, 26, 
                                                    -69, 33, -29, -19, 19, 14, -18, 2, -18, 3, 13, 
                                                    69, -26, 26, 
                                                    -1, -1, -1, -1, -1, -1, -1, -1, 
                                                    9, 8, 7, -7, -15, 7, 15, -20, 14, -13, 9, 8, -11, 13, -19, 13, -11, 4, 11, -2, -2, 5, 
                                                    8, 7, -7, -15, 7, 15, -3, -13, -5, 0, 5, 2, 14,
                                                    -20, 14, -13, 9, 8, -11, 13, -5, -11, 1, 9, -14, 17, -22, 22, -1, -10, 7, 8, -35, -3, -8, 15, -13, 36, -39, 8, 24, -31, 11, -3, 14, -15, 32,
                                                    -13, -6, 71, -73, -10, 83, 
                                                    8, 7, -12, 6, -20, 26, -20, 14, -13, 9, 8, -11, 
                                                    3293, 1695, -19460, 15052, -4324, -28, -10700, 21518, -21518, 14491, 3936, -2, -17, 11, -13, 13, -11, 
                                                    -5, -48, -37, 19, -10, 3, 6, -8, 6, -20, 
                                                    89, -26, 26, 
                                                    8, -35, -3, -8, 15, -13, 31, -18, -13, 9, 8, -11, 30, -39, 8, 77, -71, 2, -15, 34, -19, -14, 4, -6, 3, 15, -2, 
                                                    8, -25, 17, -7, 8, -1, -7, 7, -15, 15, 
                                                    69, -75, 6, -20, 13, -11, 4, 11, -2, -2, 
                                                    69, -75, 6, -20, -5, 7, -13, 7, 2, 19, -19, -14, 4, -6, 3, 15, -2, 
                                                    -14, 8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -20, 14, -13, 9, 8, -11, 13, -17, -2, 13, 4, 75, -66, -19, 1, 0, 5, 1, -6, -8, -3, -4, -5, -5, 7, -6, -7, 9,
                                                    19, -19, -14, 4, -6, 3, 15, -2, 
                                                    -14, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 30, -67, -5, 7, -13, 7, 2, 19, -19, -14, 4, -6, 3, 15, -2, 
                                                    -14, 75, 8, -70, -3, -5, 13, -11, 76, -73, -5, -6, 25, -2, 61, -77, 12, -19, 2, 9, 
                                                    -15, 88, -9, -9, -6, 7, 10, 
                                                    68, -82, 13, -14, 4, -6, 3, 15, -2, 69, -26, 26, 
                                                    11, -24, 10, -6, 1, 34, -29, 0, -5, 84, -73, -10, 83,
                                                    -78, -1, -5, 84, -70, -9, -6, 7, 10, 
                                                    -1, -5, 84, -70, -9, -6, 7, 10, 
                                                    68, -78, 8, -3, -3, -8, 15, -13, 19, -15, -7, 8, 14, -12, 6, -20, 26, -23, 13, 4, -18, 73, -74, 11, 1, 
                                                    8, -35, -3, -8, 15, -13, 36, -39, 8, 77, -82, 13, -14, -2, 9, -8, 34, -19, -15, -1, 3, 4, 40,
                                                    -35, -3, -8, 15, -13,
                                                    8, 7, -7, -15, 7, 15, -20, 14, -13, 9, 8, -11, 13, -21, 5, -1, 
                                                    8, 7, -7, -15, 7, 15, -20, 14, -13, 9, 8, -11, 13, -5, -1, -7, 7, -15, 15, -7, 8, 
                                                    77, -67, -5, 7, -13, 7, 2, 19, -19, -14, 4, -6, 3, 15, -2, 
                                                    -14, 83, -69, 8, 7, -20, 14, -13, 9, 8, -11, 13, -15, -7, 8, 13, -14, 4, -6, 3, 15, -2, 69, -26, 26, -7, 8, 29, -17, 
                                                    -3, 34, -31, -2, -8, 4, -11, 3, -6, 7, 10, 
                                                    68, -30, 30, 
                                                    8, 7, -7, -15, 7, 15, -12, 6, -20, 26, -20, 14, -13, 9, 8, -11, 13, -5, -11, 1, 9  };

	// decodes an obfuscated string from scrambledTable
	private static String decryptString( int hmm, int size, int seed ) {
        // Character k equals seed + 32 minus the sum of scrambledTable[size + 5] through
        // scrambledTable[size + 4 + k], and the result holds hmm + 1 characters. hmm must not be
        // negative, and size + 4 + hmm must be a valid index, or an array exception is thrown. The
        // result is interned, so repeated calls with the same arguments return the same instance.
        int code = seed + 32;
        int idx = size + 4;
        char[] chars = new char[ hmm + 1 ];
        int index = 0;
        while( true ) {
              chars[ index ] = (char)code;
              idx++;
              if ( index == hmm )
                   return new String( chars ).intern();
              index++;
              code -= scrambledTable[ idx ];
        }
    }// !decryptString
	
	// constructor
	public NFilterDynamicSerialNumUtil(Context context, NFilterViewTO nFilterViewTO) {
		// Both constructors must set the same fields; the second differs only by passing
		// defaultCss up to the superclass.
		super(context, nFilterViewTO);
		this.digitCount = 10;
		this.keyCount = digitCount + 2;

		// Base64 of the decoded constant's bytes, in the platform default charset. It is computed
		// once per instance and placed between the public key and the ciphertext in
		// notifyListeners unless no-padding is set.
		this.encodedSeed = NFilterUtils.base64Encode(
				decryptString(scrambledTable[94], 212, saltValue & 0xbf).getBytes());
		this.shuffleButton2 = null;
		this.backspaceButton = null;
		this.cancelButton = null;

		this.masked = false;

		// Holds twelve slots that stay null until bindKeyButtons fills them from the layout.
		keyButton = new NFilterButton[keyCount];
	}

	public NFilterDynamicSerialNumUtil(Context context, String defaultCss, NFilterViewTO nFilterViewTO) {
		super(context, defaultCss, nFilterViewTO);
		this.digitCount = 10;
		this.keyCount = digitCount + 2;

		this.encodedSeed = NFilterUtils.base64Encode(
				decryptString(scrambledTable[94], 212, saltValue & 0xbf).getBytes());
		this.shuffleButton2 = null;
		this.backspaceButton = null;
		this.cancelButton = null;

		this.masked = false;

		keyButton = new NFilterButton[keyCount];
	}

	@Override
	public boolean getResource(DisplaySizeManager displaySizeManager) {
		// A failed init returns before any view is touched, so every button field stays null.
		if (!init_nsafer())
			return false;

		rootView = (ViewGroup) nFilterViewTO.getView();
		if (rootView == null) {
            NFilterLOG.i(decryptString(saltValue >>> 2, 185, 46), 
            		decryptString( scrambledTable[122], 368, scrambledTable[342] ));
		} else {
			// A non-clickable background stops the root from consuming taps and makes it
			// transparent.
			if (backgroundClickable == false) {
				rootView.setClickable(backgroundClickable);
				if(backgroundClickable == false)
					rootView.setBackgroundColor(Color.TRANSPARENT);
			}
			
			// With both flags set, a background tap hides the pad (8 is View.GONE) and sends
			// listeners a distinct focus code.
			if (backgroundClickable && BackgroundClickClose) {
				rootView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						rootView.setVisibility(8);
						notifyListeners(203009789166367937L);
					}
				});
			}
		}

		// A nonzero configured height wins; 0 falls back to the display manager's default.
		keyHeight = (nFilterViewTO.getNumKeyPadButtonHeight() == 0) ? displaySizeManager.getBtnHeight()
				: nFilterViewTO.getNumKeyPadButtonHeight();
		keyWidth = displaySizeManager.getBtnWidth();

		/* controller */
		int top_btnWidth = displaySizeManager.getBtnWidth();
		int top_btnHeight = (nFilterViewTO.getNumKeyPadButtonHeight() == 0) ? displaySizeManager.getBtnHeight()
				: nFilterViewTO.getNumKeyPadButtonHeight();

		// Toolbar buttons get half the width and four fifths of the height; for example, a 200 ×
		// 100 key gives 100 × 80 (100 - 100 / 5).
		int toolbar_btnWidth = top_btnWidth / 2;
		int toolbar_btnHeight = top_btnHeight - top_btnHeight / 5;

		// getIdentifier(name, type, package) returns 0 when the name is not defined.
		RelativeLayout toolbarLayout = (RelativeLayout) rootView.findViewById(resources.getIdentifier(
				decryptString( scrambledTable[120] - 1, 451, -scrambledTable[386] ), 
				decryptString( scrambledTable[117], scrambledTable[187], scrambledTable[424] ), 
				defPackage));

		// 8 is View.GONE, so a hidden toolbar takes no space in the layout.
		if (viewTopLayoutable == false)
			toolbarLayout.setVisibility(8);
		else {
			if (!nFilterViewTO.isCustomTopToolbar()) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
				
				// A configured height of 0 means the default: the toolbar button height plus 10,
				// for example 80 + 10 = 90.
				int height = (nFilterViewTO.getTopToolbarHeight() == 0) ? (toolbar_btnHeight + 10)
						: nFilterViewTO.getTopToolbarHeight();
				
				layoutParams.height = height;
				toolbarLayout.setLayoutParams(layoutParams);
			}

			ImageButton prevButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
			        decryptString( -scrambledTable[12], 250, -scrambledTable[386] ), 
                    decryptString( scrambledTable[117], scrambledTable[187], scrambledTable[424] ), 
                    defPackage));

			// Prev, next and done each send their own focus constant, which listeners read from
			// getFocus to tell the buttons apart.
			prevButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					notifyListeners(7265331176354107495L);
				}
			});

			if (nFilterViewTO.getPreButtonLayout() == null)
				setButtonSize(prevButton, toolbar_btnWidth, toolbar_btnHeight);
			else {
				// The layout string is split into width and height on a decoded separator. Both
				// parts must parse as integers and at least two must exist, or parseInt or the
				// array index throws.
				String[] sizes = nFilterViewTO.getPreButtonLayout().split(
				        decryptString( scrambledTable[104], scrambledTable[104] | 0x86, scrambledTable[350] ));
				setButtonSize(prevButton, Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
			}

			ImageButton nextButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
					decryptString( -scrambledTable[469], scrambledTable[25], -scrambledTable[386] ), 
					decryptString( scrambledTable[117], scrambledTable[187], scrambledTable[424] ), 
					defPackage));

			nextButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					notifyListeners(660169175562888022L);
				}
			});

			if (nFilterViewTO.getNextButtonLayout() == null)
				setButtonSize(nextButton, toolbar_btnWidth, toolbar_btnHeight);
			else {
				String[] sizes = nFilterViewTO.getNextButtonLayout().split(
				        decryptString( scrambledTable[104], scrambledTable[104] | 0x86, scrambledTable[350] ));
				setButtonSize(nextButton, Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
			}

			ImageButton doneButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
                    decryptString( -scrambledTable[469], 546, -scrambledTable[386] ), 
                    decryptString( scrambledTable[117], scrambledTable[187], scrambledTable[424] ), 
                    defPackage));

			doneButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses the same focus value as the cancel button, so listeners receive
					// identical events from both.
					notifyListeners(-5743565934200411539L);
				}
			});

			if (nFilterViewTO.getDoneButtonLayout() == null)
				setButtonSize(doneButton, toolbar_btnWidth, toolbar_btnHeight);
			else {
				String[] sizes = nFilterViewTO.getDoneButtonLayout().split(
				        decryptString( scrambledTable[104], scrambledTable[104] | 0x86, scrambledTable[350] ));
				setButtonSize(doneButton, Integer.parseInt(sizes[0]), Integer.parseInt(sizes[1]));
			}
		}
		/* controller! */

		int layout_width = keyWidth;
		int layout_Height = keyHeight;

		backspaceButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
                decryptString( scrambledTable[55], scrambledTable[55] | 0x1c0, -scrambledTable[386] ), 
                decryptString( scrambledTable[117], scrambledTable[187], scrambledTable[424] ), 
                defPackage));

		backspaceButton.setContentDescription(decryptString( scrambledTable[17], scrambledTable[17] | 0xd0, scrambledTable[33] ));

		layoutParams = (LinearLayout.LayoutParams) backspaceButton.getLayoutParams();
		layoutParams.width = layout_width;
		// A tenth of the key height is removed; for example, 100 becomes 90.
		layoutParams.height = layout_Height - layout_Height / 10;
		backspaceButton.setLayoutParams(layoutParams);

		backspaceButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				remove();
			}			
		});
		
		backspaceButton.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// remove notifies on every step, so clearing five digits sends listeners five
				// events.
				while (_INDEX_eDATA > 0)
					remove();
				return true;
			}
		});
		backspaceButton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the event unconsumed, so the click and long-click
				// listeners above still fire.
				return false;
			}
		});

		shuffleButton2 = (ImageButton) rootView.findViewById(resources.getIdentifier(
                decryptString( -scrambledTable[12], scrambledTable[42], -scrambledTable[386] ), 
                decryptString( scrambledTable[117], scrambledTable[187], scrambledTable[424] ), 
                defPackage));

		shuffleButton2.setContentDescription(decryptString( scrambledTable[32], 226, -scrambledTable[34] ));

		layoutParams = (LinearLayout.LayoutParams) shuffleButton2.getLayoutParams();
		layoutParams.width = layout_width;
		layoutParams.height = layout_Height - layout_Height / 10;
		shuffleButton2.setLayoutParams(layoutParams);

		shuffleButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new layout also clears all entered digits, because applyKeyLayout resets the
				// entries.
				applyKeyLayout(buildKeyLayout());
			}
		});

		cancelButton = (ImageButton) rootView.findViewById(resources.getIdentifier(
                decryptString( scrambledTable[135], scrambledTable[135] | 0x42, -scrambledTable[386] ), 
                decryptString( scrambledTable[117], scrambledTable[187], scrambledTable[424] ), 
                defPackage));

		cancelButton.setContentDescription(decryptString( scrambledTable[4], scrambledTable[4] | 0x106, 79 ));

		layoutParams = (LinearLayout.LayoutParams) cancelButton.getLayoutParams();
		layoutParams.width = layout_width;
		layoutParams.height = layout_Height - layout_Height / 10;
		cancelButton.setLayoutParams(layoutParams);

		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				notifyListeners(-5743565934200411539L);
			}
		});

		// In one run mode the cancel button is hidden entirely.
		if (nFilterViewTO.getRunMode().equals(
		        decryptString( scrambledTable[5], 166, scrambledTable[0] - 1 )))
			cancelButton.setVisibility(8);

		// Because configurationChanged reruns this whole method, a rotation reshuffles the keys
		// and clears the input.
		applyKeyLayout(buildKeyLayout());

		return true;
	}

	@Override
	public void configurationChanged(DisplaySizeManager displaySizeManager) {
		// Rebuilds everything: listeners are attached again, the keys are reshuffled and the
		// entries are wiped.
		getResource(displaySizeManager);
	}

	// Applies the given size to a top toolbar button unless the toolbar is custom.
	private void setButtonSize(ImageButton imageButton, int width, int height) {
		// A custom toolbar keeps its own sizes. Otherwise the button's parent must supply
		// RelativeLayout.LayoutParams, or the cast fails.
		if (nFilterViewTO.isCustomTopToolbar())
			return;

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageButton.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		imageButton.setLayoutParams(layoutParams);
	}

	@Override
	protected void remove() {
		// With no entries it returns without notifying listeners.
		if (this._INDEX_eDATA - 1 == -1)
			return;

		// The last entry is cleared, and -1 in pData marks an empty slot.
		eData[this._INDEX_eDATA - 1] = null;
		pData[this._INDEX_eDATA - 1] = -1;

		if (this._INDEX_eDATA > 0)
			this._INDEX_eDATA--;

		// masked is set only when masking is configured, and the next key press clears it.
		if (nFilterViewTO.getMasking() != 0)
			masked = true;

		// getting clearData
		String clearData = "";
		// Rebuilds the click data from the remaining position strings; null slots are logged and
		// skipped.
		for (int i = 0; i < this._INDEX_eDATA; i++)
			if (eData[i] != null)
				clearData += eData[i];
			else
				NFilterLOG.i(decryptString( scrambledTable[11], 445, -scrambledTable[386] ),
						decryptString( scrambledTable[91], scrambledTable[91] | 0x90, 51064 ));

		// nFilterIP.remove is called once per removed entry, alongside the array update above.
		nFilterIP.remove();
		// The click data is replaced and listeners get focus 0, the data-changed case in
		// notifyListeners.
		nFilterViewTO.setClickData(clearData.getBytes());

		// notify
		notifyListeners(0L);
	}

	@Override
	public void resetData() {
		// Fresh arrays are zero-filled rather than -1 and hold _maxlength entries, which is the
		// limit the key click handler checks.
		eData = new String[_maxlength];
		pData = new byte[_maxlength];
		this._INDEX_eDATA = 0;
	}

	/**
	 * For each of the twelve slots, view id prefix + (i + 1) is bound to keyValues[i], so the view
	 * order stays fixed while the values move. When no drawable exists for prefix + value (keyIDs
	 * <= 0), the slot is hidden and disabled and gets no click handler.
	 */
	private void bindKeyButtons(final int[] keyValues, final int[] permutation) {
		NFilterLOG.i(
				decryptString( scrambledTable[15], 236, -scrambledTable[320] ),
				decryptString( saltValue >>> 1, 297, scrambledTable[1] ));
		
		String KEY_NAME = decryptString( scrambledTable[350], 506, -scrambledTable[386] );

		for (int i = 0; i < keyCount; i++) {
			int keyIDs = resources.getIdentifier(KEY_NAME + keyValues[i], 
					decryptString(scrambledTable[5], saltValue + 4, scrambledTable[33]), 
					defPackage);
			
			NFilterLOG.i( 
					decryptString( scrambledTable[15], 236, -scrambledTable[320] ),
					new StringBuilder( decryptString( scrambledTable[32], 518, -scrambledTable[34] ) ).
						append( KEY_NAME ).
						append( keyValues[i] ).toString() );

			if (keyIDs <= 0) {
				int buttonID = resources.getIdentifier( 
						new StringBuilder(decryptString( scrambledTable[350], scrambledTable[350] | 0x83, -scrambledTable[386] )).
							append(i + 1).toString(), 
						decryptString(scrambledTable[117], scrambledTable[187], scrambledTable[424]), 
						defPackage);
				keyButton[i] = (NFilterButton) rootView.findViewById(buttonID);
				keyButton[i].setVisibility(View.INVISIBLE);
				keyButton[i].setEnabled(false);
				keyButton[i].setImageDrawable(resources.getDrawable(resources.getIdentifier(
						KEY_NAME + decryptString( scrambledTable[94], 278, 63 ),
						decryptString( scrambledTable[5], saltValue + 4, scrambledTable[33] ),
						defPackage)));

				NFilterLOG.i( decryptString( scrambledTable[15], 236, -scrambledTable[320] ),
						decryptString( -scrambledTable[12], -scrambledTable[12], -scrambledTable[386] ) ); // empty & invisible
			} else {
				int buttonID = resources.getIdentifier( 
						new StringBuilder( decryptString( scrambledTable[350], scrambledTable[350] | 0x83, -scrambledTable[386] ) ).
							append(i + 1).toString(),
						decryptString( scrambledTable[117], scrambledTable[187], scrambledTable[424] ), 
						defPackage);
				keyButton[i] = (NFilterButton) rootView.findViewById(buttonID);
				keyButton[i].setVisibility(View.VISIBLE);
				keyButton[i].setEnabled(true);
				keyButton[i].setContentDescription(String.valueOf(keyValues[i]));
				NFilterLOG.i( decryptString( scrambledTable[15], 236, -scrambledTable[320] ),
						decryptString( scrambledTable[120] - 1, 352, -scrambledTable[28] ) ); // visible key
				// The tag holds the slot index, which the click handler uses to read keyValues
				// back.
				keyButton[i].setTag(Integer.valueOf(i));
				NFilterLOG.i(
						decryptString( scrambledTable[15], 283, -scrambledTable[320] ),
						new StringBuilder(decryptString( scrambledTable[17], 134, scrambledTable[147] )).
							append(i).toString());

				if (keyButton[i] == null)
					NFilterLOG.i( decryptString( scrambledTable[15], 236, -scrambledTable[320] ),
							decryptString( scrambledTable[52], 390, -scrambledTable[386] ) );

				keyButton[i].setOnClickListener(new View.OnClickListener() {
					// Read by the inner decoder, which adds successive entries to a starting
					// value.
					private final short[] scrambledTable1 = { 94, 4, -35, -86,
                                                                     1, 1, 1, 1, 1, 1, 1, 1,
                                                                     -9, -19, 6, -71, 30,
                                                                     0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
                                                                     -30, -3293, -1695, 19460, -15052, 4324, 28, 10700, -21518, 21518, -14491, -3936, 
                                                                     -40, 35, 3, 8, -15, 13, 3, 5, -10, -27, 37, -10, 1, 19
                                                                   };

					private int saltValue1 = 96;
					
					// decodes an obfuscated string from scrambledTable1
					private String decryptString( int hmm, int size, int seed ) {
                        // Builds 16 - size characters: the first is 51096 - hmm, and character k
                        // adds scrambledTable1[seed + 5] through scrambledTable1[seed + 4 + k].
                        // size must stay below 16 or chars[0] is out of range.
                        int length = 16 - size;
                        int idx = seed + 4;
                        int code = 51096 - hmm;
                        char[] chars = new char[ length ];
                        int index = 0;
                        while( true ) {
                              int next = index + 1;
                              chars[ index ] = (char)code;
                              idx++;
                              if ( next == length )
                                   return new String( chars ).intern();
                              code += scrambledTable1[ idx ];
                              index = next;
                        }
                    }// !decryptString

					@Override
					public void onClick(View v) {
						// Once _maxlength entries are stored, further presses are ignored and
						// listeners are not notified.
						if (_maxlength == _INDEX_eDATA)
							return;

						masked = false;

						// Target Position
						byte[] byteRand = nFilterIP.GenPadString(1, 10);
						int randSelect = byteRand[0] & 0xff;
						int randArr = byteRand[1] & 0xff;

						int[] onGenRand = nFilterIP.GenRandFromSeed(randSelect);
						Integer value = keyValues[((Integer) v.getTag()).intValue()];

						NFilterLOG.i(
								decryptString( 50994, scrambledTable1[42] - 1, -scrambledTable1[39] ), 
								decryptString( 50980, scrambledTable1[17], scrambledTable1[42] ));

						// jump to real value's position & setting
						int setIndex = -1;
						// Looks up where the pressed value sits in the permutation; if it is
						// absent, setIndex stays -1.
						for (int i = 0; i < permutation.length; i++)
							if (value.intValue() == permutation[i]) {
								setIndex = i;
								break;
							}
						
						// The real position is hidden in a random array and the decimal ints are
						// concatenated. For example, {3, 7, 1} with setIndex 5 and randArr 1
						// becomes {3, 5, 1}, giving "351".
						onGenRand[randArr] = setIndex;

						String pPos = "";
						String clearData = "";
						for (int i = 0; i < onGenRand.length; i++)
						    pPos += onGenRand[i];

						// add into pData
						pData[_INDEX_eDATA] = NFilterUtils.getInstance().encrypt(
								decryptString( saltValue1 | 0xc707, scrambledTable1[14], -scrambledTable1[4] ),
                                (String.valueOf(keyValues[((Integer) v.getTag()).intValue()])).getBytes())[0];
						// add into eData
						eData[_INDEX_eDATA] = pPos;
						// The index advances only after both arrays are written, so
						// notifyListeners sees a consistent count.
						_INDEX_eDATA++;

						// getting clearData
						for (int i = 0; i < _INDEX_eDATA; i++)
							if (eData[i] != null)
								clearData += eData[i];
							else
							NFilterLOG.i(
							        decryptString(50986, -scrambledTable1[12], scrambledTable1[40] - 1),
							        decryptString(scrambledTable1[17], scrambledTable1[1], scrambledTable1[1] | 0x13));

						// The click data is the concatenation of every stored position string, in
						// entry order.
						nFilterViewTO.setClickData(clearData.getBytes());

						// notify
						notifyListeners(0L);
					}
				});
			}

			// Every slot, hidden ones included, is set to keyHeight × keyHeight.
			layoutParams = (LinearLayout.LayoutParams) keyButton[i].getLayoutParams();
			layoutParams.height = keyHeight;
			layoutParams.width = keyHeight;
			keyButton[i].setLayoutParams(layoutParams);

			try {
				// Only a found drawable is applied. The background is applied when configured and
				// resolved to a nonzero id, and any exception is logged and skipped for that slot.
				if (keyIDs > 0)
					keyButton[i].setImageDrawable(resources.getDrawable(keyIDs));

				if (nFilterViewTO.getNumPadBackground() != null) {
					NFilterLOG.i(
							decryptString( scrambledTable[20], 121, saltValue & 0xbf ),
							new StringBuilder(decryptString(-scrambledTable[57], 528, -scrambledTable[386]))
									.append(nFilterViewTO.getNumPadBackground()).toString());

					int numBgId = resources.getIdentifier(nFilterViewTO.getNumPadBackground(), 
							decryptString( scrambledTable[5], saltValue + 4, scrambledTable[33] ), 
							defPackage);

					if (numBgId != 0)
						keyButton[i].setBackgroundResource(numBgId);
				}
			} catch (Exception e) {
				Log.i(decryptString( scrambledTable[11], 445, -scrambledTable[386] ), 
						new StringBuilder(decryptString( -scrambledTable[12], 486, -scrambledTable[386] )).
							append(e).toString());

				NFilterLOG.i( decryptString( scrambledTable[15], 236, -scrambledTable[320] ),
						new StringBuilder( decryptString( -scrambledTable[12], -scrambledTable[12], -scrambledTable[386] ) ).
							append( i ).toString() );
			}
		} // for
	}

	// key randomizer
	private void applyKeyLayout(final int[] keyLayout) {
		// A null layout is ignored. After rebinding, the stored entries are cleared, and with
		// _INDEX_eDATA at 0 listeners receive the empty-data payload.
		if (keyLayout != null) {
			bindKeyButtons(keyLayout, createPermutation());

			// clear field
			for (int i = 0; i < _INDEX_eDATA; i++) {
				eData[i] = null;
				pData[i] = -1;
			}
			_INDEX_eDATA = 0;

			notifyListeners(0L);
		}
	}

    @Override
    protected void reset() {
        // Strips drawables from shuffle, backspace and every key button. All of them must already
        // be bound by getResource.
        shuffleButton2.setImageDrawable(null);
        shuffleButton2.setBackgroundDrawable(null);
        backspaceButton.setImageDrawable(null);
        backspaceButton.setBackgroundDrawable(null);
        
        for ( ImageButton imageButton : keyButton ) {
            imageButton.setImageDrawable(null);
            imageButton.setBackgroundDrawable(null);
        }
    }
    

	// interface
	private void notifyListeners(long focus) {

		// Each listener gets its own NFilterTO built from the same current state.
		int i = 0;
		for (int j = listeners.size(); i < j; i++) {
			NFilterOnClickListener listener = (NFilterOnClickListener) listeners.elementAt(i);
			NFilterTO nFilterTO = new NFilterTO();
			nFilterTO.setFieldName(nFilterViewTO.getFieldName());
			nFilterTO.setKeyPadType(-2515736638855147762L);
			nFilterTO.setFocus(focus);

			// There are three cases. With entries and focus 0, the full payload is filled. With
			// entries and another focus, only the name, type and focus are sent. With no entries,
			// empty data is sent whatever the focus.
			if (this._INDEX_eDATA > 0) {
				if (focus == 0L) {
					// Copies just the live prefix of pData, one byte per entry.
					byte[] target = new byte[_INDEX_eDATA];
					for (int j2 = 0; j2 < _INDEX_eDATA; j2++)
						target[j2] = pData[j2];

					// pData is decrypted and re-encrypted as Base64 under the same decoded key
					// string.
					String plainData = NFilterUtils.getInstance().encryptBase64(
							decryptString( scrambledTable[17], scrambledTable[348] - 1, scrambledTable[120] ),
							NFilterUtils.getInstance().decrypt(
									decryptString( scrambledTable[17], scrambledTable[348] - 1, scrambledTable[120] ), 
									target) );
					nFilterTO.setPlainData(plainData);
					nFilterTO.setPlainLength(_INDEX_eDATA);
					
					if (isPlainNormalData)
						nFilterTO.setPlainNormalData(plainData);

					nFilterTO.setDeleting(masked);

					// encData is the public key text, then encodedSeed unless no-padding is set,
					// then the encrypted click data.
					String encryptedClickData = nFilterIP.encrypt(nFilterViewTO.getClickData());

					if (nFilterViewTO.isNoPadding()) {
						String exposedKey = String.valueOf(nFilterIP.GetPublicKey());
						nFilterTO.setEncData(exposedKey + encryptedClickData);
					} else {
						String exposedKey = String.valueOf(nFilterIP.GetPublicKey());
						nFilterTO.setEncData(exposedKey + encodedSeed + encryptedClickData);
					}

					// dummy
					nFilterTO.setDummyData(makeDummyData(_INDEX_eDATA));
				}
			} else {
				nFilterTO.setPlainData(null);
				nFilterTO.setEncData("");
				nFilterTO.setDummyData("");
				nFilterTO.setPlainLength(0);
			}

			listener.onNFilterClick(nFilterTO);
		}
	}

	private int[] sortedKeyGaps() {
		// The unsigned gap positions are sorted ascending so buildKeyLayout can match them in one
		// pass over the slots.
		byte[] gapArray = nFilterIP.GenKeyGapString(1, 11);
		int[] sortedGapArray = new int[gapArray.length];
		for (int i = 0; i < gapArray.length; i++) {
			sortedGapArray[i] = gapArray[i] & 0xff;
		}

		Arrays.sort(sortedGapArray);
		return sortedGapArray;
	}

	// responsible for key-randomizing
	final int[] buildKeyLayout() {
		// Walks the twelve slots, giving 10 at each gap position and otherwise the next digit in
		// the order 1–9, 0. For example, gaps {3, 7} give 1, 2, 3, 10, 4, 5, 6, 10, 7, 8, 9, 0. It
		// needs exactly two distinct gaps in 0..11; the wrap of tmpGap to 0 never matches again
		// because that gap is already behind i.
		int[] tmpKeyData = new int[keyCount];
		int tmpGap = 0;
		int tmpCount = 0;
		int[] keyGapArray = sortedKeyGaps();
		int[] digitKeyLayout = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 };

		// per 12
		for (int i = 0; i < keyCount; i++) {
			if (i == keyGapArray[tmpGap]) {
				tmpKeyData[i] = digitCount;
				tmpGap++;
				if (tmpGap == keyGapArray.length)
					tmpGap = 0;
			} else {
				tmpKeyData[i] = digitKeyLayout[tmpCount];
				tmpCount++;
			}
		}

		return tmpKeyData;
	}

	/**
	 * Builds a ten-value permutation. On null it retries up to five times, each time with a new
	 * NFilterIP that replaces the shared field used by the handlers. If all tries fail, the array
	 * stays all zeros.
	 */
	private int[] createPermutation() {
		int numberOfNumPad = 10;
		byte[] byteArray = nFilterIP.GenPermutation(numberOfNumPad);

		int[] permArr = new int[numberOfNumPad];

		if (byteArray == null) {
			for (int i = 0; i < 5; i++) { // try 5 times
				nFilterIP = new NFilterIP(activity); // recreate nFilterIP
				byte[] trialByteArray = nFilterIP.GenPermutation(numberOfNumPad);

				if (trialByteArray != null) {
					// The retry result must hold at most ten bytes to fit permArr.
					for (int j = 0; j < trialByteArray.length; j++)
						permArr[j] = trialByteArray[j] & 0xff;

					return permArr;
				}
			}
		} else {
			for (int i = 0; i < byteArray.length; i++)
				permArr[i] = byteArray[i] & 0xff;
		}

		return permArr;
	}

	/**
	 * Concatenates encDataLength randomly chosen dummy entries; the index falls in 0 to
	 * dummy.length - 2, for example 0 to 3 for five entries.
	 */
	private String makeDummyData(int encDataLength) {
		String dummyData = "";
		for (int i = 0; i < encDataLength; i++) {
			int idx = (int) (Math.random() * (dummy.length - 1));

			if (dummyData.equals(""))
				dummyData = dummy[idx];
			else
				dummyData
						+= dummy[idx];
		}
		return dummyData;
	}
}
