/*
 * Binds and styles the top strip of a character keypad screen: an entry field, one or two
 * description labels, logo areas and OK/cancel image buttons, all found in the host activity
 * through resource names resolved at runtime against the given package. The constructor records
 * screen density, usable height and whether the screen is extra-large. init() looks up and stores
 * the views, so it must run after the activity's views exist and before any orientation method,
 * because those methods dereference the stored views. The portrait, landscape, small and
 * extra-large methods then change margins and sizes, and lazily fill the button size strings that
 * the margin helpers split.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;
import com.melvivio.nfilter.util.StringMisc;

import java.lang.reflect.Method;

public class NFilterCharTopLayout {

	/**
	 * <PRE>
	 * major component
	 * </PRE>
	 */
	Activity activity = null;
	/**
	 * Package against which every getIdentifier lookup resolves view, drawable and other resource
	 * names.
	 */
	private String packageName = "";
	/**
	 * Entry field; init makes it non-focusable with no input type unless focusable is set, and
	 * then keeps the soft keyboard hidden.
	 */
	protected EditText _editText = null;
	protected ImageButton _ok_btn = null;
	protected ImageButton _cancel_btn = null;
	protected TextView _tv_desc = null;
	protected ImageView _network_btn = null;
	/**
	 * When non-empty, init shows a title label and centers the custom logo layout both ways.
	 */
	protected String title = null;

	/**
	 * <PRE>
	 * additional component(including set all component color)
	 * </PRE>
	 */
	private RelativeLayout mainLayout;
	// board layout
	private LinearLayout topLayout = null;
	/**
	 * Only its view tag is used: init copies the tag string into layoutType.
	 */
	private RelativeLayout taggedLayout = null;
	private LinearLayout logoLayout = null;
	private LinearLayout buttonLayout = null;
	private LinearLayout customLogoLayout = null;
	private LinearLayout editLayout = null;
	/**
	 * Looked up only when descSecond is non-empty; it stays null otherwise, which is why every
	 * layout method null-checks it.
	 */
	protected TextView _tv_desc_second = null;

	/**
	 * <PRE>
	 * additional component
	 * </PRE>
	 */
	protected String descSecond = null;
	/**
	 * Color string for Color.parseColor; a malformed non-empty value makes init throw
	 * IllegalArgumentException.
	 */
	protected String descSecondColor = null;
	/**
	 * Pixel text size for the second description; 0 keeps the size from the layout.
	 */
	protected int descSecondSize = 0;
	/**
	 * When true, most layout methods skip their margin and size changes and apply only visibility,
	 * orientation and background changes.
	 */
	protected boolean isCustomDisplay = false; // layout setting

	/**
	 * Parsed with Color.parseColor in init when non-empty.
	 */
	protected String descColor = null;
	/**
	 * A non-empty value hides a background image and paints the root layout instead; in the
	 * half-screen layout any non-null value makes the root transparent.
	 */
	protected String bgColor = null;
	protected String bgKeyPadColor = null;
	/**
	 * Split on a separator; part 0 is always used as the logo drawable name, and when more than
	 * one part exists init also reads parts 1 to 4.
	 */
	protected String customLogoInfo = null; // img:topMargin:bgColor:okButtonImg:cancelButtonImg
	protected boolean isCustomLogoLayout = false;
	/**
	 * Swaps the left and right margin pairs that each layout method gives to the OK and cancel
	 * buttons.
	 */
	protected boolean isOkCancelChange = false;
	/**
	 * Consulted only when customLogoInfo is empty and isCustomLogoLayout is set; it then shows
	 * nfLogo, or a named drawable when nfLogo is null.
	 */
	protected boolean isDynamicCustomLogoLayout = false;
	protected Bitmap nfLogo = null;

	/**
	 * Raw pixel size (COMPLEX_UNIT_PX) for the main description; 0 keeps the layout's size.
	 */
	protected int descSize = 0;
	/**
	 * Passed to setTextSize without a unit, so it is in scaled pixels; 0 keeps the layout's size.
	 */
	protected int editViewSize = 0;
	/**
	 * Non-zero value overrides the height that applyEditTextLayout would set, but only when
	 * editTextParam is null.
	 */
	protected int editViewHeight = 0;

	/**
	 * Applied to the entry field only when it differs from Gravity.LEFT.
	 */
	protected int gravity = Gravity.LEFT;
	protected boolean focusable = false;
	/**
	 * Compared by the small-screen methods with one fixed decoded value to decide whether to
	 * adjust extra margins.
	 */
	private String layoutType = "";

	/**
	 * <PRE>
	 * handler
	 * </PRE>
	 */
	Handler handler = new Handler();

	// param
	protected String okButtonParam = null;
	/**
	 * Button size strings of the form width, separator, height in dp; parts that are empty leave
	 * that dimension unchanged. When null or empty, layout methods fill them with only a height
	 * part.
	 */
	protected String cancelButtonParam = null;
	/**
	 * Three separator-joined dp values: width, height and bottom margin of the entry field; every
	 * part must parse as an integer.
	 */
	protected String editTextParam = null;

	private int unusedInt = 0;
	private int availableHeight = 0;

	/**
	 * Compared with 160 (DENSITY_MEDIUM) to choose density-dependent sizes.
	 */
	private int densityDpi = 0;

	/**
	 * Resource id of the keypad container; init may recolor it, and the half-screen layout makes
	 * it visible.
	 */
	protected int keypadParentId = 0;

	// XLarge
	protected int customKeypadWidth = 0;
	/**
	 * Extra-large only: when customKeypadWidth is positive, init replaces the root's layout params
	 * with this width, gravity and these margins.
	 */
	protected int customKeypadLeftMargin = 0;
	protected int customKeypadRightMargin = 0;
	protected int customKeypadGravity = Gravity.CENTER_HORIZONTAL;
	private boolean isXLarge = false;

	/**
	 * The context must be an Activity, because it is cast directly and used for the window manager
	 * and for view lookups.
	 */
	public NFilterCharTopLayout(Context context, String packageName) {
		activity = (Activity) context;
		this.packageName = packageName;

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		densityDpi = dm.densityDpi;

		// available height: screen height minus a system dimension resource (not subtracted on mdpi)
		int contentViewHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
		int dimensionPixelSize = 0;
		if (densityDpi != DisplayMetrics.DENSITY_MEDIUM) {
			int resourceId = activity.getResources().getIdentifier(decodeString(key | 0x5a, 16, 54754), decodeString(462, 4, 54769), decodeString(202, stringTable[2] + 1, 54772));
			// getIdentifier returns 0 when the resource does not exist, so nothing is subtracted
			// in that case.
			if (resourceId > 0) {
				dimensionPixelSize = activity.getResources().getDimensionPixelSize(resourceId);
			}
		}
		availableHeight = contentViewHeight - dimensionPixelSize;

		// Checks the screen-size bits of screenLayout against XLARGE; init uses this with
		// customKeypadWidth.
		isXLarge = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
	}

	public void init() {
		/**
		 * <PRE>
		 * main component
		 * </PRE>
		 */
		if (logoLayout != null) {
			// logoLayout is assigned later in this method, so a second call returns here without
			// binding or styling the views again.
			return;
		}

		// set view id
		NFilterLOG.i(decodeString(key | 0x4a, 19, 54791), decodeString(670, 3, 54764));
		// The root layout and the keypad container id are resolved first, because the color
		// settings just below use both.
		mainLayout = (RelativeLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(683, 13, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));
		keypadParentId = activity.getResources().getIdentifier(decodeString(745, 20, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName);

		if (bgColor != null && !bgColor.equals("")) {
			((ImageView) activity.findViewById(activity.getResources().getIdentifier(decodeString(660, key >>> 2, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName))).setVisibility(View.GONE);
			mainLayout.setBackgroundColor(Color.parseColor(bgColor));
		}

		if (bgKeyPadColor != null && !bgKeyPadColor.equals("")) {
			((LinearLayout) activity.findViewById(keypadParentId)).setBackgroundColor(Color.parseColor(bgKeyPadColor));
		}

		taggedLayout = (RelativeLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(91, 15, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));
		// fixNull is applied to the tag before it is stored in layoutType, and the small-screen
		// methods compare that value.
		layoutType = StringMisc.fixNull((String) taggedLayout.getTag());
		NFilterLOG.i(decodeString(419, 24, 54791), decodeString(242, 16, 54761) + layoutType);

		topLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(708, 24, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));
		logoLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(479, 17, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));
		buttonLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(70, 22, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));
		editLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(441, 22, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));

		// XLarge
		if (customKeypadWidth > 0 && isXLarge) {
			// FrameLayout params replace the root's params, so this relies on the root sitting in
			// a FrameLayout; it applies only on extra-large screens with a positive custom width.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(customKeypadWidth, FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = customKeypadGravity;
			params.leftMargin = customKeypadLeftMargin;
			params.rightMargin = customKeypadRightMargin;
			mainLayout.setLayoutParams(params);
		}

		_tv_desc = (TextView) activity.findViewById(activity.getResources().getIdentifier(decodeString(213, 11, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));

		if (descColor != null && !descColor.equals("")) {
			_tv_desc.setTextColor(Color.parseColor(descColor));
		}
		if (descSize != 0) {
			NFilterLOG.i(decodeString(618, 26, 54791), decodeString(513, 12, 54769) + descSize);
			_tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
		}

		/**
		 * <PRE>
		 * desc - second
		 * </PRE>
		 */
		if (descSecond != null && !descSecond.equals("")) {
			// Looked up only on this path, so _tv_desc_second stays null when there is no second
			// description.
			_tv_desc_second = (TextView) activity.findViewById(activity.getResources().getIdentifier(decodeString(46, key >>> 1, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));
			_tv_desc_second.setText(descSecond);
			_tv_desc_second.setVisibility(View.VISIBLE);
			if (descSecondColor != null && !descSecondColor.equals("")) {
				_tv_desc_second.setTextColor(Color.parseColor(descSecondColor));
			}
			if (descSecondSize != 0) {
				_tv_desc_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSecondSize);
			}
		}
		_editText = (EditText) activity.findViewById(activity.getResources().getIdentifier(decodeString(342, 15, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));

		if (!focusable) {
			// Without focus and with TYPE_NULL, the field never brings up the system keyboard, and
			// text reaches it only through code.
			_editText.setFocusable(false);
			_editText.setInputType(InputType.TYPE_NULL);
		} else {
			NFilterLOG.i(decodeString(419, 24, 54791), decodeString(458, 11, 54767) + focusable);
			// Focusable path: the cursor shows and the field takes focus, but the soft keyboard is
			// hidden at once below and again on each touch.
			_editText.setCursorVisible(true);
			_editText.setFocusable(true);
			_editText.requestFocus();
			_editText.setClickable(false);

			final NFilterCharTopLayout self = this;
			// postAtFrontOfQueue runs the hider before the other messages waiting on this
			// handler's queue, so the keyboard that requestFocus may raise is hidden early.
			handler.postAtFrontOfQueue(new Runnable() {
				private final byte[] serviceNameData = { 105, -16, -114, 96, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8 };

				@Override
				public void run() {
					// hide ime
					byte[] serviceName = new byte[12];
					// Builds a 12-byte service name: the first byte starts at a fixed value, and
					// each later byte adds serviceNameData[index] - 3, with index starting at 4.
					int index = 3;
					int value = 105;
					int position = -1;
					while (true) {
						position++;
						serviceName[position] = (byte) value;
						index++;
						// Position 11 is the twelfth byte, so the array is full; String(bytes, 0)
						// uses 0 as the high byte of each char before the name is looked up.
						if (position == 11) {
							((InputMethodManager) self.activity.getSystemService(new String(serviceName, 0).intern())).hideSoftInputFromWindow(self._editText.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
							return;
						}
						value = value + serviceNameData[index] - 3;
					}
				}
			});

			// The listener posts NFilterCharTopLayoutEditTextKeyboardHider, which hides the soft keyboard for the
			// touched view.
			_editText.setOnTouchListener(new NFilterCharTopLayoutEditTextTouchListener(this));

			// Loads a class by a decoded name and scans its public methods for a decoded method
			// name; only when that method exists is a selection callback installed. If the class
			// is not found, nothing happens.
			try {
				Class<?> clazz = Class.forName(decodeString(key | 0x1d0, 22, 54772));

				boolean hasMI = false;
				Method methods[] = clazz.getMethods();
				int size = methods.length;
				for (int i = 0; i < size; i++) {
					// The scan does not stop at the first match; any match sets hasMI.
					if (methods[i].getName().equals(decodeString(196, key - 2, 54754))) {
						hasMI = true;
						NFilterLOG.i(decodeString(161, key - 3, 54791), decodeString(364, stringTable[2] + 1, 54770));
					}
				}
				if (hasMI) {
					NFilterLOG.i(decodeString(419, 24, 54791), decodeString(578, 44, 54754));
					// Both creation hooks return false, which cancels the selection action mode,
					// so the text-selection toolbar never appears on this field.
					_editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
						@Override
						public boolean onCreateActionMode(ActionMode mode, Menu menu) {
							return false; // to Disable
						}

						@Override
						public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
							return false; // to Disable
						}

						@Override
						public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
							return false;
						}

						@Override
						public void onDestroyActionMode(ActionMode mode) {
						}
					});
				} else {
					Log.w(decodeString(419, 24, 54791), decodeString(578, 44, 54754));
				}
			} catch (ClassNotFoundException e) {
			}
		}

		if (gravity != Gravity.LEFT) {
			_editText.setGravity(gravity);
		}

		if (editViewSize != 0) {
			_editText.setTextSize(editViewSize);
		}
		// Redraws the field after the gravity and size changes.
		_editText.invalidate();

		customLogoLayout = ((LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(28, 11, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName)));

		String[] customLogo = null;
		if (customLogoInfo != null && !customLogoInfo.equals("")) {
			NFilterLOG.i(decodeString(key | 0x4a, 19, 54791), decodeString(358, 16, 54770) + customLogoInfo);
			// Splits customLogoInfo on a decoded single-character separator; part 0 names a
			// drawable in packageName, and the default logo background is cleared.
			customLogo = customLogoInfo.split(decodeString(651, 0, 54825));
			NFilterLOG.i(decodeString(key | 0x4a, 19, 54791), decodeString(0, 14, 54761) + customLogo[0]);
			ImageView imgView = (ImageView) activity.findViewById(activity.getResources().getIdentifier(decodeString(17, 17, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));
			imgView.setVisibility(View.VISIBLE);
			((LinearLayout) customLogoLayout).setBackgroundDrawable(null);
			imgView.setImageResource(activity.getResources().getIdentifier(customLogo[0], decodeString(667, 7, 54769), packageName));

			// With more than one part, part 1 sets both the top and bottom margins in pixels, and
			// part 2 is a background color.
			if (customLogo.length > 1) {
				NFilterLOG.i(decodeString(key | 0x4a, 19, 54791), decodeString(632, 14, 54761) + customLogo[1]);
				NFilterLOG.i(decodeString(key | 0x4a, 19, 54791), decodeString(592, 14, 54761) + customLogo[2]);
				LinearLayout.LayoutParams customParams = ((LinearLayout.LayoutParams) customLogoLayout.getLayoutParams());
				try {
					// A non-numeric part 1 is logged, the margins keep their old values, and the
					// params are still reapplied below.
					customParams.topMargin = customParams.bottomMargin = Integer.parseInt(customLogo[1]);
				} catch (NumberFormatException e) {
					Log.e(decodeString(76, stringTable[2] + 1, 0xd5e1 | (stringTable[2] + 1)), decodeString(395, 31, 54761));
				}
				customLogoLayout.setLayoutParams(customParams);

				// An empty part 2 leaves the colored logo background hidden.
				if (!customLogo[2].equals("")) {
					LinearLayout customLogoBgLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(314, 23, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));
					customLogoBgLayout.setVisibility(View.VISIBLE);
					customLogoBgLayout.setBackgroundColor(Color.parseColor(customLogo[2]));
				}
			}
		} else {
			// With no logo info but isCustomLogoLayout set, an alternate logo layout is shown and
			// the default one is hidden.
			if (isCustomLogoLayout) {
				LinearLayout customLogoBgLayout = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(decodeString(282, 18, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));
				if (isDynamicCustomLogoLayout) {
					ImageView dynamicView = (ImageView) activity.findViewById(activity.getResources().getIdentifier(decodeString(226, 13, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));
					// A supplied bitmap takes priority; otherwise a named drawable becomes the
					// background. Exceptions from either are ignored, and the view keeps what it
					// had.
					if (nfLogo != null) {
						try {
							dynamicView.setImageBitmap(nfLogo);
						} catch (Exception e) {
						}
					} else {
						try {
							dynamicView.setBackgroundResource(activity.getResources().getIdentifier(decodeString(249, stringTable[2] + 1, 0xd5e1 | (stringTable[2] + 1)), decodeString(667, 7, 54769), packageName));
						} catch (Exception e) {
						}
					}
				}
				customLogoBgLayout.setVisibility(View.VISIBLE);
				customLogoLayout.setVisibility(View.GONE);
			}
		}

		if (title != null && !title.equals("")) {
			TextView tv = (TextView) activity.findViewById(activity.getResources().getIdentifier(decodeString(725, 17, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));
			tv.setVisibility(View.VISIBLE);
			tv.setText(title);
			((LinearLayout) customLogoLayout).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		}

		_ok_btn = (ImageButton) activity.findViewById(activity.getResources().getIdentifier(decodeString(291, key >>> 2, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName));
		// Content description for accessibility, taken from a decoded string.
		_ok_btn.setContentDescription(decodeString(92, key & 3, (key & 3) - 1));

		// Part 3 names the OK image, and the same name plus a decoded suffix names its background;
		// a failure in either is ignored.
		if (customLogo != null && customLogo.length > 1 && !customLogo[3].equals("")) {
			try {
				_ok_btn.setImageResource(activity.getResources().getIdentifier(customLogo[3], decodeString(667, 7, 54769), packageName));
			} catch (Exception e) {
			}
			try {
				_ok_btn.setBackgroundResource(activity.getResources().getIdentifier(customLogo[3] + decodeString(48, 2, 54774), decodeString(667, 7, 54769), packageName));
			} catch (Exception e) {
			}
		}

		_cancel_btn = (ImageButton) activity.findViewById(activity.getResources().getIdentifier(decodeString(327, 13, key | 0xd5c2), decodeString(684, 3 & key, 54764), packageName));
		_cancel_btn.setContentDescription(decodeString(243, 1, 2157));

		// Part 4 styles the cancel button the same way part 3 styles OK.
		if (customLogo != null && customLogo.length > 1 && !customLogo[4].equals("")) {
			try {
				_cancel_btn.setImageResource(activity.getResources().getIdentifier(customLogo[4], decodeString(667, 7, 54769), packageName));
			} catch (Exception e) {
			}
			try {
				_cancel_btn.setBackgroundResource(activity.getResources().getIdentifier(customLogo[4] + decodeString(48, 2, 54774), decodeString(667, 7, 54769), packageName));
			} catch (Exception e) {
			}
		}
	}

	/*
	 * **************************************
	 * SmallScreen
	 * **************************************
	 */
	protected void normalOrientationPortait(int width) {
		// Normal-size portrait: the logo and the second description are shown and the buttons are
		// stacked. Unless isCustomDisplay is set, a width of 1080 gives an edit-layout top margin
		// of 216, an entry height of 900 (unless editTextParam or editViewHeight override it),
		// side margins of 40, and button margins of 80 and 5, swapped by isOkCancelChange.
		logoLayout.setVisibility(View.VISIBLE);
		if (_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.VISIBLE);
			_tv_desc_second.setGravity(Gravity.CENTER);
		}
		buttonLayout.setOrientation(LinearLayout.VERTICAL);

		if (!isCustomDisplay) {
			// editText
			setEditLayoutTopMargin(width / 5);
			applyEditTextLayout(_editText, (int) (width / 1.2), 15, 40, 40);
			// button
			if (isOkCancelChange) {
				setOkButtonMargins(5, 80);
				setCancelButtonMargins(80, 5);
			} else {
				setOkButtonMargins(80, 5);
				setCancelButtonMargins(5, 80);
			}
			// button param
			updateButtonParams(width);
		}
	}

	protected void normalOrientationLandscape() {
		// Landscape hides the logo and the second description and puts the buttons in one
		// horizontal row.
		logoLayout.setVisibility(View.GONE);
		if (_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.GONE);
		}
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setGravity(Gravity.CENTER_VERTICAL);

		if (!isCustomDisplay) {
			// button layout
			LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
			buttonLayoutParams.topMargin = 15;
			buttonLayout.setLayoutParams(buttonLayoutParams);

			// editText
			LinearLayout.LayoutParams editTextParams = (LinearLayout.LayoutParams) _editText.getLayoutParams();
			editTextParams.leftMargin = 10;
			editTextParams.rightMargin = 0;
			editTextParams.topMargin = 0;
			_editText.setLayoutParams(editTextParams);

			// ok/cancel button
			LinearLayout.LayoutParams okButtonParams = (LinearLayout.LayoutParams) _ok_btn.getLayoutParams();
			okButtonParams.leftMargin = 5;
			okButtonParams.rightMargin = 5;
			_ok_btn.setLayoutParams(okButtonParams);
			// The cancel button receives the same LayoutParams object as OK, so from here on both
			// buttons share one instance.
			_cancel_btn.setLayoutParams(okButtonParams);

			// editLayout
			LinearLayout.LayoutParams editLayoutParams = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
			editLayoutParams.topMargin = 0;
			editLayout.setLayoutParams(editLayoutParams);
		}
	}

	protected void smallOrientationPortait(int width) {
		// Small portrait hides the custom logo and the second description, then sets button
		// margins of 40 and 5, swapped by isOkCancelChange.
		customLogoLayout.setVisibility(View.GONE);
		if (_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.GONE);
		}

		if (!isCustomDisplay) {
			// button
			if (isOkCancelChange) {
				setOkButtonMargins(5, 40);
				setCancelButtonMargins(40, 5);
			} else {
				setOkButtonMargins(40, 5);
				setCancelButtonMargins(5, 40);
			}

			updateButtonParams(width);

			// Only for one layoutType: the two 5-pixel top margins set next are then replaced by
			// width / 5 for the edit layout and 15 for the entry field.
			if (layoutType.equals(decodeString(534, 6, 54771))) {
				LinearLayout.LayoutParams editTextParms = (LinearLayout.LayoutParams) _editText.getLayoutParams();
				editTextParms.topMargin = 5;
				_editText.setLayoutParams(editTextParms);
				LinearLayout.LayoutParams editLayoutParms = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
				editLayoutParms.topMargin = 5;
				editLayout.setLayoutParams(editLayoutParms);

				setEditLayoutTopMargin(width / 5);
				applyEditTextLayout(_editText, (int) (width / 1.2), 15, 40, 40);
			}
		}
	}

	protected void smallOrientationLandscape() {
		if (_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.GONE);
		}

		if (!isCustomDisplay) {
			if (layoutType.equals(decodeString(534, 6, 54771))) {
				LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) buttonLayout.getLayoutParams();
				// Only for the same layoutType that smallOrientationPortait checks, the button row
				// gets a 2-pixel top margin.
				buttonLayoutParams.topMargin = 2;
				buttonLayout.setLayoutParams(buttonLayoutParams);
			}
		}
	}

	/*
	 * **************************************
	 * XLarge
	 * **************************************
	 */
	protected void xlargeFullScreenOrientationLandscape(int height) {
		// Extra-large landscape: when isCustomDisplay is set, nothing is changed.
		if (isCustomDisplay) {
			return;
		}

		if (!isCustomLogoLayout) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) customLogoLayout.getLayoutParams();
			// A fixed 65-pixel height for the default logo strip, applied only when no custom logo
			// layout is used.
			params.height = 65;
			customLogoLayout.setLayoutParams(params);
		}

		// The entry height is 70% of the given height (1600 gives 1120); -1 keeps its top margin,
		// and the side margins become 200.
		applyEditTextLayout(_editText, (int) (height * 0.7), -1, 200, 200);

		LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
		descParams.topMargin = 25;
		descParams.bottomMargin = 25;
		_tv_desc.setLayoutParams(descParams);

		if (!isOkCancelChange) {
			setOkButtonMargins(300, 10);
			setCancelButtonMargins(10, 300);
		} else {
			setOkButtonMargins(10, 300);
			setCancelButtonMargins(300, 10);
		}
	}

	protected void xlargeFullScreenOrientationPortait(int width) {
		if (isCustomDisplay) {
			return;
		}

		if (!isCustomLogoLayout) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) customLogoLayout.getLayoutParams();
			params.height = 65;
			customLogoLayout.setLayoutParams(params);
		}

		// Entry height is half the width (1200 gives 600), with side margins of 100.
		applyEditTextLayout(_editText, (int) (width * 0.5), -1, 100, 100);

		LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) _tv_desc.getLayoutParams();
		descParams.topMargin = 50;
		descParams.bottomMargin = 50;
		_tv_desc.setLayoutParams(descParams);

		// For any density other than 160, the description grows by 1.5x and the edit-layout top
		// margin doubles, since << 1 multiplies by 2.
		if (densityDpi != 160) {
			// tv_desc
			_tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(_tv_desc.getTextSize() * 1.5));

			// set edit, button layout postition
			setEditLayoutTopMargin(((LinearLayout.LayoutParams) editLayout.getLayoutParams()).topMargin << 1);

			// measure button's size
			_ok_btn.measure(0, 0);
			// measure(0, 0) measures with unspecified specs, so the measured size is the buttons'
			// natural size; an empty param then becomes the measured width, the separator and half
			// the measured height (120 by 80 gives 120 and 40).
			_cancel_btn.measure(0, 0);
			if (okButtonParam == null || okButtonParam.equals("")) {
				okButtonParam = _ok_btn.getMeasuredWidth() + decodeString(660, 0, 54831) + _ok_btn.getMeasuredHeight() / 2;
			}
			if (cancelButtonParam == null || cancelButtonParam.equals("")) {
				cancelButtonParam = _cancel_btn.getMeasuredWidth() + decodeString(660, 0, 54831) + _cancel_btn.getMeasuredHeight() / 2;
			}
		}

		if (isOkCancelChange) {
			setOkButtonMargins(10, 100);
			setCancelButtonMargins(100, 10);
		} else {
			setOkButtonMargins(100, 10);
			setCancelButtonMargins(10, 100);
		}
	}

	protected void xlargeHalfScreenOrientation(String sensorOrientation, int contentViewWidth,
		final int contentViewHeight) {
		if (_tv_desc_second != null) {
			// The half-screen layout always hides the background image and clears the second
			// description, even with isCustomDisplay set.
			_tv_desc_second.setVisibility(View.GONE);
		}
		((ImageView) activity.findViewById(activity.getResources().getIdentifier(decodeString(660, key >>> 2, key | 0xd5c2), decodeString(684, key & 3, 54764), packageName))).setVisibility(View.GONE);
		if (bgColor != null) {
			mainLayout.setBackgroundColor(Color.TRANSPARENT);
		}

		if (!isCustomDisplay) {
			LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			// edittext
			LinearLayout.LayoutParams editTextParams = (LinearLayout.LayoutParams) _editText.getLayoutParams();
			editTextParams.topMargin = 10;
			editTextParams.bottomMargin = sensorOrientation.equals(decodeString(key | 0x19a, (key | 0x19a) & 6, key | 0xd5c0)) ? 20 : 10;
			editTextParams.weight = 1.0f;
			_editText.setLayoutParams(editTextParams);

			// editLayout
			LinearLayout.LayoutParams editLayoutParams = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
			editLayoutParams.topMargin = 10;
			editLayoutParams.bottomMargin = sensorOrientation.equals(decodeString(key | 0x19a, (key | 0x19a) & 6, key | 0xd5c0)) ? 20 : 10;
			editLayoutParams.weight = 2.0f;
			editLayout.setLayoutParams(editLayoutParams);

			// measure button
			_editText.measure(0, 0);
			if (okButtonParam == null || okButtonParam.equals("")) {
				okButtonParam = decodeString(660, 0, 54831);
				// The string starts with the separator, so the width part is empty:
				// setOkButtonMargins keeps the width and sets only the height, which is the entry
				// field's measured height at density 160 and half of it otherwise.
				okButtonParam = okButtonParam + (densityDpi == 160 ? _editText.getMeasuredHeight() : _editText.getMeasuredHeight() / 2);
			}
			if (cancelButtonParam == null || cancelButtonParam.equals("")) {
				cancelButtonParam = decodeString(660, 0, 54831);
				cancelButtonParam = cancelButtonParam + (densityDpi == 160 ? _editText.getMeasuredHeight() : _editText.getMeasuredHeight() / 2);
			}

			// ok, cancel button
			setOkButtonMargins(10, 10);
			setCancelButtonMargins(10, 10);

			// Posted so that it runs after a layout pass, when topLayout.getHeight() holds a
			// measured value.
			topLayout.post(new Runnable() {
				public void run() {
					topLayout.postInvalidate();
					mainLayout.postInvalidate();
					RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Pushes topLayout to the bottom of the content area: 1600 minus a 50 status
					// bar minus a 300 strip gives a top margin of 1250.
					topParams.topMargin = contentViewHeight - NFilterUtils.getStatusBarHeight(activity) - topLayout.getHeight();
					topLayout.setLayoutParams(topParams);
					topLayout.setVisibility(View.VISIBLE);
					activity.findViewById(keypadParentId).setVisibility(View.VISIBLE);
				}
			});
		}

		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		buttonLayout.setBackgroundColor(Color.WHITE);
		buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
		// These changes apply whether or not isCustomDisplay is set.
		logoLayout.setBackgroundResource(activity.getResources().getIdentifier(decodeString(754, key >>> 2, key | 0xd5c2), decodeString(667, 7, 54769), packageName));
		customLogoLayout.setVisibility(View.GONE);
	}

	private void setOkButtonMargins(int leftMargin, int rightMargin) {
		// Sets the margins, then turns the dp parts of okButtonParam into pixels; an empty part
		// keeps that dimension. A non-numeric part throws NumberFormatException, and the split
		// must give at least two parts.
		LinearLayout.LayoutParams okButtonParams = (LinearLayout.LayoutParams) _ok_btn.getLayoutParams();
		okButtonParams.leftMargin = leftMargin;
		okButtonParams.rightMargin = rightMargin;
		if (okButtonParam != null) {
			NFilterLOG.i(decodeString(key | 0x4a, 19, 54791), decodeString(528, 15, 54758) + okButtonParam);
			String[] params = okButtonParam.split(decodeString(660, 0, 54831));
			if (params[0] != null && !params[0].equals("")) {
				okButtonParams.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[0]), activity.getApplicationContext());
			}
			if (params[1] != null && !params[1].equals("")) {
				okButtonParams.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[1]), activity.getApplicationContext());
			}
		}
		_ok_btn.setLayoutParams(okButtonParams);
	}

	private void setCancelButtonMargins(int leftMargin, int rightMargin) {
		// Mirror of setOkButtonMargins for the cancel button and cancelButtonParam.
		LinearLayout.LayoutParams cancelButtonParams = (LinearLayout.LayoutParams) _cancel_btn.getLayoutParams();
		cancelButtonParams.leftMargin = leftMargin;
		cancelButtonParams.rightMargin = rightMargin;
		if (cancelButtonParam != null) {
			NFilterLOG.i(decodeString(key | 0x4a, 19, 54791), decodeString(651, 19, 54770) + cancelButtonParam);
			String[] params = cancelButtonParam.split(decodeString(660, 0, 54831));
			if (params[0] != null && !params[0].equals("")) {
				cancelButtonParams.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[0]), activity.getApplicationContext());
			}
			if (params[1] != null && !params[1].equals("")) {
				cancelButtonParams.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[1]), activity.getApplicationContext());
			}
		}
		_cancel_btn.setLayoutParams(cancelButtonParams);
	}

	// a margin of -1 keeps the current value
	private void applyEditTextLayout(EditText editText, int height, int topMargin, int leftMargin, int rightMargin) {
		// With editTextParam set, its three dp parts set the width, height and bottom margin, and
		// the height argument is ignored. Otherwise the height is chosen in this order:
		// editViewHeight if it is non-zero, then the argument, and -1 keeps the current height.
		LinearLayout.LayoutParams editTextParams = (LinearLayout.LayoutParams) editText.getLayoutParams();
		editTextParams.topMargin = (topMargin == -1 ? editTextParams.topMargin : topMargin);
		editTextParams.leftMargin = (leftMargin == -1 ? editTextParams.leftMargin : leftMargin);
		editTextParams.rightMargin = (rightMargin == -1 ? editTextParams.rightMargin : rightMargin);
		if (editTextParam != null) {
			NFilterLOG.i(decodeString(key | 0x4a, 19, 54791), decodeString(264, 15, 54768) + editTextParam);
			String[] params = editTextParam.split(decodeString(660, 0, 54831));
			if (params[0] != null) {
				editTextParams.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[0]), activity.getApplicationContext());
			}

			if (params[1] != null) {
				editTextParams.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[1]), activity.getApplicationContext());
			}

			if (params[2] != null) {
				editTextParams.bottomMargin = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(params[2]), activity.getApplicationContext());
			}
		} else {
			height = (editViewHeight != 0 ? editViewHeight : height == -1 ? editTextParams.height : height);
			editTextParams.height = height;
		}
		editText.setLayoutParams(editTextParams);
	}

	private void setEditLayoutTopMargin(int margin) {
		LinearLayout.LayoutParams editLayoutParams = (LinearLayout.LayoutParams) editLayout.getLayoutParams();
		// -1 keeps the current top margin; any other value replaces it.
		editLayoutParams.topMargin = (margin == -1 ? editLayoutParams.topMargin : margin);
		editLayout.setLayoutParams(editLayoutParams);
	}

	private void updateButtonParams(int width) {
		// Fills only empty strings: the separator followed by width / 1.2 pixels converted to dp,
		// so only the height is set later. A width of 1080 gives 900 pixels before conversion.
		if (okButtonParam == null || okButtonParam.equals("")) {
			okButtonParam = decodeString(660, 0, 54831);
			okButtonParam = okButtonParam + ((int) (NFilterUtils.convertPixelsToDp((int) (width / 1.2), activity.getApplicationContext())));
		}
		if (cancelButtonParam == null || cancelButtonParam.equals("")) {
			cancelButtonParam = decodeString(660, 0, 54831);
			cancelButtonParam = cancelButtonParam + ((int) (NFilterUtils.convertPixelsToDp((int) (width / 1.2), activity.getApplicationContext())));
		}
	}


	// ***** string table *****
	private static final short[] stringTable = new short[] { 100, 33, 5, -60, 1855, 1856, 1868, 1864, 1877, 1847, 1859, 1866, 1868, 1855,
			1856, 1867, 1868, 1856, 1880, 1844, 1875, 1857, 1883, 1854, 1848, 1866, 1858, 1880, 1848, 1880, 1850, 1872,
			1869, 1855, 1856, 1867, 1868, 1856, 1880, 1844, 1876, 1866, 1855, 1871, 1847, 1884, 1852, 1874, 1855, 1856,
			1855, 1856, 1867, 1868, 1856, 1880, 1844, 1884, 1858, 1864, 1846, 1880, 1848, 1880, 1850, 1872, 1869, 1842,
			1876, 1852, 1887, 1853, 1869, 1862, 1858, 1855, 1856, 1867, 1868, 1856, 1880, 1844, 1876, 1852, 1887, 1853,
			1869, 1862, 1868, 1858, 1874, 1877, 1846, 1885, 1841, 1864, 1873, 1856, 1855, 1856, 1867, 1868, 1856, 1880,
			1844, 1866, 1868, 1861, 1876, 1852, 1865, 1870, 1821, 1914, 1862, 1863, 1858, 1862, 1833, 1880, 1880, 1846,
			1875, 1786, 1893, 1833, 1866, 1855, 1871, 1825, 1900, 1855, 1872, 1843, 1821, 1907, 1802, 1893, 1863, 1833,
			1855, 1898, 1866, 1871, 1848, 1876, 1816, 1900, 1856, 1880, 1833, 1890, 1864, 1827, 1884, 1887, 1853, 1869,
			1862, 1779, 1936, 1868, 1858, 1874, 1787, 1864, 1866, 1855, 1871, 1825, 1900, 1855, 1872, 1843, 1822, 1906,
			1802, 1893, 1863, 1833, 1849, 1878, 1814, 1913, 1861, 1864, 1858, 1861, 1837, 1881, 1870, 1856, 1861, 1880,
			1852, 1869, 1862, 1818, 1897, 1880, 1852, 1869, 1862, 1830, 1897, 1852, 1864, 1829, 1893, 1874, 1863, 1853,
			1862, 1865, 1871, 1788, 1936, 1873, 1780, 1932, 1882, 1848, 1873, 1864, 1870, 1861, 1862, 1872, 1862, 1869,
			1859, 1822, 1914, 1862, 1863, 1858, 1862, 1833, 1880, 1880, 1846, 1875, 1786, 1893, 1833, 1864, 1877, 1847,
			1847, 1885, 1880, 1842, 1794, 1893, 1863, 1863, 1833, 1876, 1853, 1877, 1860, 1857, 1858, 1809, 1936, 1849,
			1858, 1866, 1861, 1878, 1793, 1886, 1894, 1868, 1874, 1831, 1880, 1882, 1859, 1855, 1856, 1867, 1868, 1856,
			1880, 1844, 1884, 1858, 1864, 1846, 1876, 1852, 1887, 1853, 1869, 1862, 1868, 1867, 1855, 1872, 1872, 1851,
			1881, 1861, 1845, 1864, 1873, 1856, 1794, 1889, 1837, 1862, 1866, 1865, 1844, 1871, 1874, 1855, 1856, 1867,
			1868, 1856, 1880, 1844, 1879, 1859, 1855, 1861, 1876, 1852, 1865, 1870, 1850, 1876, 1852, 1887, 1853, 1869,
			1862, 1855, 1898, 1866, 1871, 1848, 1876, 1816, 1900, 1856, 1880, 1833, 1890, 1864, 1827, 1884, 1887, 1853,
			1869, 1862, 1779, 1936, 1868, 1858, 1874, 1866, 1855, 1871, 1829, 1883, 1880, 1852, 1865, 1868, 1785, 1903,
			1888, 1881, 1780, 1941, 1864, 1868, 1779, 1929, 1866, 1863, 1872, 1785, 1931, 1864, 1864, 1866, 1868, 1854,
			1862, 1809, 1868, 1860, 1861, 1871, 1857, 1862, 1881, 1861, 1864, 1858, 1861, 1830, 1898, 1855, 1833, 1900,
			1855, 1872, 1784, 1893, 1863, 1833, 1855, 1856, 1867, 1868, 1856, 1880, 1844, 1869, 1862, 1868, 1874, 1831,
			1880, 1882, 1859, 1855, 1856, 1867, 1868, 1856, 1880, 1844, 1867, 1861, 1876, 1852, 1865, 1870, 1855, 1856,
			1867, 1868, 1856, 1880, 1844, 1876, 1866, 1855, 1871, 1847, 1866, 1876, 1868, 1863, 1858, 1861, 1849, 1876,
			1860, 1868, 1854, 1855, 1856, 1867, 1868, 1856, 1880, 1844, 1879, 1859, 1855, 1856, 1867, 1868, 1856, 1880,
			1844, 1867, 1881, 1861, 1864, 1858, 1861, 1849, 1876, 1866, 1855, 1871, 1862, 1868, 1874, 1831, 1880, 1882,
			1859, 1827, 1880, 1880, 1846, 1875, 1786, 1893, 1833, 1855, 1856, 1876, 1866, 1855, 1871, -1301, 1852, 1887,
			1853, 1869, 1862, 1779, 1917, 1878, 1876, 1864, 1853, 1869, 1862, 1785, 1889, 1863, 1855, 1856, 1867, 1881,
			1861, 1864, 1858, 1861, 1849, 1876, 1866, 1855, 1871, 1855, 1856, 1867, 1868, 1856, 1880, 1844, 1868, 1864,
			1877, 1847, 1876, 1853, 1877, 1860, 1857, 1858, 1849, 1878, 1814, 1913, 1861, 1864, 1858, 1861, 1837, 1881,
			1870, 1856, 1861, 1880, 1852, 1869, 1862, 1818, 1897, 1880, 1852, 1869, 1862, 1830, 1897, 1852, 1864, 1829,
			1893, 1874, 1863, 1853, 1862, 1865, 1871, 1855, 1898, 1866, 1871, 1848, 1876, 1816, 1900, 1856, 1880, 1833,
			1890, 1864, 1827, 1884, 1887, 1853, 1869, 1862, 1779, 1936, 1868, 1858, 1874, 1779, 1936, 1868, 1869, 1848,
			1876, 1851, 1858, 1865, 1865, 1864, 1844, 1882, 1864, 1861, 1843, 1866, 1862, 1880, 1844, 1872, 1860, 1867,
			1861, 1864, 1875, 1855, 1898, 1866, 1871, 1848, 1876, 1816, 1900, 1856, 1880, 1833, 1890, 1864, 1827, 1884,
			1887, 1853, 1869, 1862, -1942, 1855, 1856, 1867, 1868, 1856, 1880, 1844, 1865, 1865, 1880, 1852, 1876, 1850,
			1874, 1868, 1823, 1898, 1866, 1871, 1848, 1876, 1855, 1856, 1867, 1868, 1856, 1880, 1844, 1873, 1868, 1865,
			1868, 1862, 1845, 1876, 1872, 1838, 1876, 1852, 1887, 1853, 1869, 1862, 1866, 1868, 1855, 1856, 1867, 1868,
			1856, 1880, 1844, 1868, 1864, 1877, 1847, 1859, 1883, 1849, 1861, 1875, 1862, 1853, 1855, 1856, 1867, 1868,
			1856, 1880, 1844, 1876, 1866, 1855, 1871, 1855, 1856, 1867, 1868, 1856, 1880, 1844, 1876, 1866, 1855, 1871,
			1847, 1873, 1867, 1851, 1869, 1861, 1866, 1855, 1871, 1825, 1900, 1855, 1872, 1843, 1820, 1908, 1802, 1893,
			1863, 1833 };

	/**
	 * Mixed into most decodeString arguments as offsets, lengths and bases, so changing it changes
	 * every string decoded in this class.
	 */
	private static int key = 37;

	// builds a string of lastIndex + 1 chars from the table, starting at index 758 - start
	private static String decodeString(int start, int lastIndex, int base) {
		// Reads the table from index 758 - start. The first char is 54869 - base, each later char
		// adds stringTable[j] - 1863 to the previous one, and lastIndex + 1 chars are returned as
		// an interned string; lastIndex 0 gives one char from base alone.
		int j = 758 - start;
		char[] arr = new char[lastIndex + 1];
		int i = 0;
		int c = 54869 - base;
		for (;;) {
			arr[i] = (char) c;
			if (i == lastIndex) return new String(arr).intern();
			i++;
			c += stringTable[j++];
			c -= 1863;
		}
	}
	

}
