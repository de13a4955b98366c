/*
 * Configures the top part of a numeric keypad screen: description texts, input fields, logo area
 * and OK and cancel buttons, each found by resource name in the hosting Activity's layout. The
 * constructor records display density and whether the screen is extra large. init() must run next:
 * it looks up and caches the views and applies the option fields. The orientation methods (normal,
 * small, xlarge full screen and xlarge half screen) then reposition those views through the shared
 * helpers layoutEditText, layoutOkButton, layoutCancelButton and setEditRowTopMargin. Resource
 * names, log tags and messages are produced at run time by decodeString from the encodedData
 * table.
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

public class NFilterNumTopLayout {
	Activity activity = null;
	private String packageName = "";
	/**
	 * Looked up and shown only when isIDCardNum is true during init; it then gets the same
	 * gravity, text size and focus handling as _editText.
	 */
	protected EditText _editText2 = null; // 아이디 숫자형에서 사용.
	protected ImageButton _ok_btn = null;
	protected ImageButton _cancel_btn = null;
	protected TextView _tv_desc = null;
	/**
	 * Parsed with Color.parseColor, so a non-empty value must be a colour string that method
	 * accepts or init throws IllegalArgumentException; null or empty keeps the layout's colour.
	 */
	protected String descColor = null;
	/**
	 * Applied in pixels (TypedValue.COMPLEX_UNIT_PX); 0 keeps the size from the layout.
	 */
	protected int descSize = 0;
	protected TextView _tv_desc_second = null;
	/**
	 * Only a non-empty value makes init look up, fill and show the second description view;
	 * otherwise _tv_desc_second stays null, which is why every orientation method checks it before
	 * use.
	 */
	protected String descSecond = null;
	protected String descSecondColor = null;
	protected int descSecondSize = 0;
	protected TextView _tv_descSecond;

	/**
	 * A non-empty title makes init show the title view with this text and centre the logo layout's
	 * content.
	 */
	protected String title = null;

	private RelativeLayout rootLayout = null;
	private LinearLayout mainLayout = null;
	private LinearLayout tagLayout = null;
	/**
	 * Also acts as the done marker for init: it is assigned during the first call, so later calls
	 * return at once unless that lookup found nothing, and option fields changed afterwards are
	 * not applied by init again.
	 */
	private LinearLayout secondDescLayout = null;
	private LinearLayout formLayout = null;
	private LinearLayout logoLayout = null;
	private LinearLayout editRowLayout = null;
	/**
	 * Switches to a two-field form: _editText2 and idCardIcon are looked up only when this is
	 * true, and the layout methods read them only under this flag.
	 */
	protected boolean isIDCardNum = false;
	private ImageView idCardIcon = null;
	/**
	 * When true, the orientation methods leave field and button margins and sizes alone and change
	 * only visibility, orientation, gravity and backgrounds.
	 */
	protected boolean isCustomDisplay = false;
	/**
	 * A non-empty value colours the root layout in init; the half-screen layout sets the root
	 * colour to 0 whenever this is non-null.
	 */
	protected String bgColor = null;
	/**
	 * Split in init: part 0 names the logo drawable, part 1 a logo margin in pixels, part 2 a
	 * colour for an extra layout, parts 3 and 4 drawables for the OK and cancel buttons. As soon
	 * as there is more than one part, parts 2, 3 and 4 are all read, so such a value needs five
	 * parts.
	 */
	protected String customLogoInfo = null;
	/**
	 * Read only when customLogoInfo is empty: init then shows an alternative logo layout and hides
	 * logoLayout, and setLogoHeight leaves the hidden layout alone.
	 */
	protected boolean isCustomLogoLayout = false;
	/**
	 * Swaps the margin pairs given to the buttons; for example, normal portrait gives OK 80/5 and
	 * cancel 5/80, and with this flag OK 5/80 and cancel 80/5.
	 */
	protected boolean isOkCancelChange = false;
	/**
	 * Together with a non-null nfLogo bitmap, sets the image of a view inside the alternative logo
	 * layout; it has effect only in the isCustomLogoLayout branch.
	 */
	protected boolean isDynamicCustomLogoLayout = false;
	protected Bitmap nfLogo = null;
	/**
	 * Filled by init in the custom or serial-number branch with one entry per looked-up field;
	 * stays null in the default single-field branch.
	 */
	protected EditText[] customEditText = null;
	/**
	 * Passed to setTextSize(float), which takes scaled pixels, unlike descSize; 0 keeps the layout
	 * size. It reaches _editText only in the default branch, and always reaches _editText2.
	 */
	protected int editViewSize = 0;
	/**
	 * A non-zero value becomes the field height in layoutEditText ahead of the height an
	 * orientation method asks for, but editTextParam overrides both.
	 */
	protected int editViewHeight = 0;
	/**
	 * LEFT means no change: field gravity is set only when this differs from it.
	 */
	protected int gravity = Gravity.LEFT;
	/**
	 * With a non-empty name and the field container present, init hides _editText, shows the
	 * layout with this name and looks up customEditViewLayoutCount fields named this name plus a
	 * decoded suffix plus 0, 1, 2 and so on.
	 */
	protected String customEditViewLayoutName = "";
	protected int customEditViewLayoutCount = 0;
    /**
     * Used in the same way as customEditViewLayoutName, but only when that name is empty; field
     * numbers come from serialNumberEditViewLayoutInput instead of a running index.
     */
    protected String serialNumberEditViewLayoutName = "";
    protected int serialNumberEditViewLayoutCount = 0;
    /**
     * One-based field positions: entry i selects the field whose name ends in that entry minus 1,
     * so the array needs at least serialNumberEditViewLayoutCount entries. For example, {1, 3}
     * with a count of 2 picks the fields numbered 0 and 2.
     */
    protected int[] serialNumberEditViewLayoutInput = null;
	/**
	 * false makes the fields non-focusable with input type TYPE_NULL; true keeps them focusable,
	 * hides the soft keyboard, installs touch listeners and blocks the text selection menu.
	 */
	protected boolean focusable = false;

	protected EditText _editText;
	/**
	 * Tag string of tagLayout after StringMisc.fixNull; the small-screen methods apply their extra
	 * margins only when it equals one decoded value.
	 */
	private String tagValue = "";
	/**
	 * Combined with constants to form decodeString arguments. For example, seed >>> 1 is 28, seed
	 * & 0xE0 is 32, seed | 0x07 is 63, and (seed | 0x07) & 0xEC is 44, a mask that yields a
	 * one-character string.
	 */
	private static int seed = 0x38;

	/**
	 * Created with the object, so it posts to the Looper of the constructing thread; init uses it
	 * to run keyboard-hiding code ahead of other queued messages.
	 */
	Handler handler = new Handler();

	/**
	 * Either null or a width and height joined by a decoded separator, split in layoutOkButton
	 * with each non-empty part converted by NFilterUtils.convertDpToPixel. setButtonParams and the
	 * xlarge methods fill it only when it is null or empty, so a value set beforehand wins;
	 * cancelButtonParam follows the same rules.
	 */
	protected String okButtonParam = null;
	protected String cancelButtonParam = null;
	/**
	 * When non-null, layoutEditText ignores the requested height and sets width, height and bottom
	 * margin from its three parts, each converted by NFilterUtils.convertDpToPixel; every part
	 * must parse as an integer.
	 */
	protected String editTextParam = null;
	/**
	 * Compared with DisplayMetrics.DENSITY_DEFAULT (160) in the xlarge methods to pick margins,
	 * text scaling and default button sizes.
	 */
	protected int densityDpi = 0;

	/**
	 * Applied by init only on extra-large screens and only when greater than 0; the root layout
	 * then gets FrameLayout params of this width at full height, with the gravity and side margins
	 * below.
	 */
	protected int customKeypadWidth = 0;
	protected int customKeypadLeftMargin = 0;
	protected int customKeypadRightMargin = 0;
	protected int customKeypadGravity = Gravity.CENTER_HORIZONTAL;

	/**
	 * True only for the XLARGE screen-size bucket; LARGE and smaller leave it false.
	 */
	private boolean isLargeScreen = false; 

    /**
     * In the xlarge layouts, leftField puts the large margin on the field's right side and
     * rightField on its left; either one also shows the field container in xlarge portrait.
     */
    protected boolean leftField = false;
    protected boolean rightField = false;

	// Keys for decoding the system service name used to hide the soft keyboard
	private static final byte[] SERVICE_NAME_KEY_FIRST = {33, 118, -72, -67, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};
	/**
	 * As with SERVICE_NAME_KEY_FIRST, only entries 4 to 14 are read, and those match the first
	 * table's, so both runnables in init build the same 12 bytes.
	 */
	private static final byte[] SERVICE_NAME_KEY_SECOND = {23, -19, 117, 5, 8, 5, 8, 2, -18, 17, -5, 18, -9, 10, -8};
	
	/**
	 * Must be called with an Activity, since the cast throws ClassCastException otherwise; only
	 * density and screen size are captured here, and no view is touched until init.
	 */
	public NFilterNumTopLayout(Context context, String packageName) {
		activity = (Activity)context;
		this.packageName = packageName;

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		densityDpi = dm.densityDpi;

		// Masking screenLayout with SCREENLAYOUT_SIZE_MASK isolates the size bucket, which is then
		// compared for equality with XLARGE.
		isLargeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
				== Configuration.SCREENLAYOUT_SIZE_XLARGE;
		
	}
	
	/**
	 * Looks up and configures every view the layout methods use, so it must run before any of
	 * them, and the option fields it reads must already be set. The field container ends in one of
	 * three modes: a custom set of fields, a serial-number set, or the single default field.
	 */
	public void init() {
		NFilterLOG.i(decodeString(46, 26, 113), decodeString(encodedData[3], 41, encodedData[3] - 1));
		if (secondDescLayout != null) {
			return;
		}
				
		/* SHOW LAYOUT */
		rootLayout = (RelativeLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, seed & 0xE0, (seed & 0xE0) | 0x0A), decodeString(encodedData[3], 43, 71), packageName));
		// A non-empty bgColor first zeroes the top margin of another looked-up layout, then paints
		// the root with the colour.
		if (bgColor != null && !bgColor.equals("")) {
			LinearLayout topLineLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 31, 356), decodeString(encodedData[3], 43, 71), packageName));
			LinearLayout.LayoutParams initTopLineLayoutParams = (LinearLayout.LayoutParams)topLineLayout.getLayoutParams();
			initTopLineLayoutParams.topMargin = 0;
			topLineLayout.setLayoutParams(initTopLineLayoutParams);
			rootLayout.setBackgroundColor(Color.parseColor(bgColor));
		}
		
		// The root's params are replaced, not edited, so any earlier margins or gravity on the
		// root are dropped.
		if (customKeypadWidth > 0 && isLargeScreen) {
			FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(customKeypadWidth, 
					FrameLayout.LayoutParams.MATCH_PARENT);
			rootParams.gravity = customKeypadGravity;
			rootParams.leftMargin = customKeypadLeftMargin;
			rootParams.rightMargin = customKeypadRightMargin;

			rootLayout.setLayoutParams(rootParams);
		}

		tagLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 30, 723), decodeString(encodedData[3], 43, 71), packageName));
		// The tag is cast to String, so a tag of another type throws ClassCastException; a missing
		// tag goes through StringMisc.fixNull.
		String tag = (String)tagLayout.getTag();
		tagValue = StringMisc.fixNull(tag);
		NFilterLOG.i(decodeString(46, 21, seed | 0x340), decodeString(76, seed >>> 1, 659) + tagValue);
		
		// These four layouts are cached for the orientation methods, which use them without null
		// checks.
		mainLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 21, 19), decodeString(encodedData[3], 43, 71), packageName));
		secondDescLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, seed >>> 1, 816), decodeString(encodedData[3], 43, 71), packageName));
		formLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 23, 404), decodeString(encodedData[3], 43, 71), packageName));
		editRowLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 23, 795), decodeString(encodedData[3], 43, 71), packageName));

		// Also used without null checks in the xlarge methods for margins and text size.
		_tv_desc = (TextView)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 34, 0), decodeString(encodedData[3], 43, 71), packageName));
		if (descColor != null && !descColor.equals("")) {
			_tv_desc.setTextColor(Color.parseColor(descColor));
		}

		if(descSize != 0){
			NFilterLOG.i(decodeString(46, 19, 214), decodeString(68, seed & 0xE0, 384) + descSize);

			_tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
		}

		// Text, centre gravity and visibility are set here; the orientation methods later hide the
		// view or change its gravity.
		if (descSecond != null && !descSecond.equals("")) {
			_tv_desc_second = (TextView)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 27, 183), decodeString(encodedData[3], 43, 71), packageName));
			_tv_desc_second.setText(descSecond);
			_tv_desc_second.setGravity(Gravity.CENTER);
			_tv_desc_second.setVisibility(View.VISIBLE);
			
			if (descSecondColor != null && !descSecondColor.equals("")) {
				_tv_desc_second.setTextColor(Color.parseColor(descSecondColor));
			}
			
			if(descSecondSize != 0){
				_tv_desc_second.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSecondSize);
			}
		}

		// Looked up in every case, because the default branch shows it and the other two branches
		// hide it.
		_editText = (EditText)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 30, 239), decodeString(encodedData[3], 43, 71), packageName));

		// 숫자 고정 키패드 비정형 처리 - 사용자가 customEditViewLayoutName 받아오기
		NFilterLOG.i(decodeString(46, 26, 113), decodeString(67, 16, 519) + customEditViewLayoutName);
		NFilterLOG.i(decodeString(46, 26, 113), decodeString(67, 15, 911) + customEditViewLayoutCount);
		
		LinearLayout lr = null;

		// Any exception from this lookup is ignored and leaves lr null, as does a failed lookup;
		// either way init takes the default single-field branch.
		try {
			lr = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 23, 131), decodeString(encodedData[3], 43, 71), packageName));
		} catch (Exception e) {
			// do nothing
		}
		
		// A non-empty custom name wins over a serial-number name when both are set; both branches
		// need the container lr to exist.
		if (lr != null && customEditViewLayoutName != null && !customEditViewLayoutName.equals("")) {
			NFilterLOG.i(decodeString(46, 26, 113), decodeString(67, 11, 267));

			_editText.setVisibility(View.GONE);
			lr.setVisibility(View.VISIBLE);
			
			// The named layout is looked up by this name itself, so that name must exist as an id
			// in packageName or the setVisibility call below throws NullPointerException.
			LinearLayout lr2 = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(customEditViewLayoutName, decodeString(encodedData[3], 43, 71), packageName));
			lr2.setVisibility(View.VISIBLE);
			
			// For example, a count of 3 yields three fields whose names end in 0, 1 and 2 after
			// the decoded suffix; a count of 0 gives an empty array.
			customEditText = new EditText[customEditViewLayoutCount];
			for(int i=0; i<customEditViewLayoutCount; i++){
				customEditText[i] = (EditText)activity.findViewById(activity.getResources().getIdentifier(customEditViewLayoutName + decodeString(seed | 0x07, (seed | 0x07) & 0xEC, 306) + i, decodeString(encodedData[3], 43, 71), packageName));
			}
		} else if (lr != null && serialNumberEditViewLayoutName != null && !serialNumberEditViewLayoutName.equals("")) {
            // 숫자 형식 키패드 비정형 처리 - 사용자가 serialNumberEditViewLayoutName 받아오기
            NFilterLOG.i(decodeString(46, 26, 113), decodeString(83, 10, 832) + serialNumberEditViewLayoutName);

            _editText.setVisibility(View.GONE);
            lr.setVisibility(View.VISIBLE);

            LinearLayout lr2 = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(serialNumberEditViewLayoutName, decodeString(encodedData[3], 43, 71), packageName));
            lr2.setVisibility(View.VISIBLE);

            customEditText = new EditText[serialNumberEditViewLayoutCount];
            for(int i=0; i<serialNumberEditViewLayoutCount; i++){
                NFilterLOG.i(decodeString(46, 26, 113), decodeString(83, 10, 832) + serialNumberEditViewLayoutName + decodeString(seed | 0x07, (seed | 0x07) & 0xEC, 306) + (serialNumberEditViewLayoutInput[i]-1));
                customEditText[i] = (EditText)activity.findViewById(activity.getResources().getIdentifier(serialNumberEditViewLayoutName + decodeString(seed | 0x07, (seed | 0x07) & 0xEC, 306) + (serialNumberEditViewLayoutInput[i]-1), decodeString(encodedData[3], 43, 71), packageName));
                // Each serial-number field also gets a drawable background found by a decoded name
                // and a decoded resource type.
                customEditText[i].setBackgroundResource(activity.getResources().getIdentifier(decodeString(78, 30, 627), decodeString(68, encodedData[0], 75), packageName));
            }
        } else {
			// Default branch: the container is hidden if present and _editText is shown; only this
			// branch applies the focus, gravity and size options to _editText.
			NFilterLOG.i(decodeString(46, 26, 113), decodeString(67, 9, 425));
			if (lr != null) {
				lr.setVisibility(View.GONE);
			}
			_editText.setVisibility(View.VISIBLE);

			// TYPE_NULL together with setFocusable(false) stops the field from taking text input
			// or focus.
			if(!focusable){ // 포커스를 활성화하지 않아야 할 때,
				NFilterLOG.i(decodeString(46, 26, 113), decodeString(70, seed >>> 1, 940) + focusable);
				_editText.setFocusable(false);
				_editText.setInputType(InputType.TYPE_NULL);
			} else { // 포커스를 활성화해야 할 때,
				NFilterLOG.i(decodeString(46, 26, 113), decodeString(70, 29, 498) + focusable);
				_editText.setFocusable(true);
				_editText.setClickable(false);

				// Posted to the front of the queue so it runs before other pending messages on the
				// handler's thread; it hides the soft keyboard after the field has been made
				// focusable.
				handler.postAtFrontOfQueue(new Runnable() {
					@Override
					public final void run() {
						// Builds a 12-byte name: byte 0 is 105, and each next byte is the previous
						// one plus SERVICE_NAME_KEY_FIRST[k] minus 3, with k running 4 to 14. Once
						// byte 11 is stored, it asks for that system service and hides the
						// keyboard.
						byte[] serviceName = new byte[12];
						int keyIndex = 3;
						int index = -1;
						int value = 105;
						while (true) {
							index++;
							keyIndex++;
							serviceName[index] = (byte)value;
							if (index == 11) {
								// The String(byte[], int) constructor puts each byte in the low
								// half of a char with a high byte of 0; the result is interned and
								// cast to InputMethodManager.
								InputMethodManager imm = (InputMethodManager)activity.getSystemService(new String(serviceName, 0).intern());
								imm.hideSoftInputFromWindow(_editText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
								return;
							}
							value = value + SERVICE_NAME_KEY_FIRST[keyIndex] - 3;
						}
					}
				});

				_editText.setOnTouchListener(new NFilterNumTopLayoutEditTextTouchListener(this));

				try {
					// The class is found by a decoded name; if it is missing, the
					// ClassNotFoundException is swallowed below and no selection callback is set.
					Class<?> cls = Class.forName(decodeString(65, 22, 476));

					Method m = null;
					Method[] method = cls.getMethods();
					// All public methods are scanned and the last one with the decoded name is
					// kept; only whether such a method exists matters afterwards.
					for (Method tempMethod : method) {
						String methodName = tempMethod.getName();
						if(methodName.equals(decodeString(83, 9, 688))) {
							NFilterLOG.i(decodeString(46, 11, 738), decodeString(67, encodedData[0]+1, 578));
							m = tempMethod;
						}
					}
					
					if(m != null){
						NFilterLOG.i(decodeString(46, 21, seed | 0x340), decodeString(83, 0, 306));
						// onCreateActionMode returning false cancels the action mode, so a long
						// press on the field shows no copy or paste menu.
						_editText.setCustomSelectionActionModeCallback(new ActionMode.Callback(){

							@Override
							public boolean onCreateActionMode(ActionMode mode, Menu menu) {
								return false;
							}

							@Override
							public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
								return false;
							}

							@Override
							public boolean onActionItemClicked(ActionMode mode,
									MenuItem item) {
								return false;
							} 

							@Override
							public void onDestroyActionMode(ActionMode mode) {
							}
							
						});
					}else{
						// When no matching method exists, the same decoded message is logged at
						// warning level and the field keeps its default selection behaviour.
						Log.w(decodeString(46, 21, seed | 0x340), decodeString(83, 0, 306));
					}
				} catch (ClassNotFoundException e1) {
				}
			}
			
			if (gravity != Gravity.LEFT){
				_editText.setGravity(gravity);
			}

			if (editViewSize != 0) {
				_editText.setTextSize(editViewSize);
			}
		}
		
		// Looked up in every case, because the logo branches below and the later layout methods
		// all use it.
		logoLayout = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 34, 152), decodeString(encodedData[3], 43, 71), packageName));
		String[] customLogoInfoSplit = null;
		if (customLogoInfo != null && !customLogoInfo.equals("")) {
			NFilterLOG.i(decodeString(46, 26, 113), decodeString(67, seed >>> 1, 584) + customLogoInfo);
			// String.split treats the decoded delimiter as a regular expression and drops trailing
			// empty parts, which lowers the part count.
			customLogoInfoSplit = customLogoInfo.split(decodeString(12, 44, 101));
			NFilterLOG.i(decodeString(46, 26, 113), decodeString(76, 30, seed | 0x384) + customLogoInfoSplit[0]);
			
			// This local ImageView is separate from the Bitmap field of the same name, which is
			// used only in the isCustomLogoLayout branch.
			ImageView nfLogo = (ImageView)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, seed >>> 1, 777), decodeString(encodedData[3], 43, 71), packageName));
			nfLogo.setVisibility(View.VISIBLE);
			logoLayout.setBackgroundDrawable(null); // 커스텀로고 백그라운드 null
			nfLogo.setImageResource(activity.getResources().getIdentifier(customLogoInfoSplit[0], decodeString(68, encodedData[0], 75), packageName)); // 커스텀로고이미지
			
			// More than one part enables the margin and colour settings: parts 1 and 2 are read
			// here, and parts 3 and 4 later for the buttons.
			if (customLogoInfoSplit.length > 1) {
				NFilterLOG.i(decodeString(46, 26, 113), decodeString(76, 30, 200) + customLogoInfoSplit[1]);
				NFilterLOG.i(decodeString(46, 26, 113), decodeString(76, 30, seed | 0xC5) + customLogoInfoSplit[2]);
				
				LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)logoLayout.getLayoutParams();
				
				try {
					// The same pixel value goes to both top and bottom margins; if it does not
					// parse, an error is logged and both keep their previous values.
					llp.topMargin = Integer.parseInt(customLogoInfoSplit[1]); // LOGO layout bottom, top margin 설정
					llp.bottomMargin = Integer.parseInt(customLogoInfoSplit[1]);
				} catch (NumberFormatException e) {
                    Log.e(decodeString(78, encodedData[0]+1, 771), decodeString(76, 13, 547));
				}

				logoLayout.setLayoutParams(llp);

				// An empty part 2 leaves that extra layout untouched; otherwise it is shown and
				// coloured through Color.parseColor.
				if(!customLogoInfoSplit[2].equals("")){
					LinearLayout ll = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 22, 866), decodeString(encodedData[3], 43, 71), packageName));
					ll.setVisibility(View.VISIBLE);
					ll.setBackgroundColor(Color.parseColor(customLogoInfoSplit[2]));
				}
			}
		} else if (isCustomLogoLayout) {
			// Reached only when customLogoInfo is empty: the alternative logo layout replaces
			// logoLayout.
			LinearLayout clt = (LinearLayout)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 27, 54), decodeString(encodedData[3], 43, 71), packageName));

			if (isDynamicCustomLogoLayout && nfLogo != null) {
				((ImageView)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 31, 675), decodeString(encodedData[3], 43, 71), packageName))).setImageBitmap(nfLogo);
			}
			
			clt.setVisibility(View.VISIBLE);
			logoLayout.setVisibility(View.GONE);
		}

		if(title != null && !title.equals(""))
		{
			TextView layoutTitleTv = (TextView)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, seed >>> 1, 460), decodeString(encodedData[3], 43, 71), packageName));
			layoutTitleTv.setVisibility(View.VISIBLE);
			layoutTitleTv.setText(title);

			logoLayout.setGravity(Gravity.CENTER);
		}

		// Both buttons are looked up in every case and given decoded content descriptions for
		// accessibility services.
		_ok_btn = (ImageButton)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, encodedData[0]-1, 396), decodeString(encodedData[3], 43, 71), packageName));
		_ok_btn.setContentDescription(decodeString(54837, 43, 737));

		// OK button image comes from part 3, and its background from part 3 plus a decoded suffix;
		// any exception here is ignored, leaving whatever was already applied.
		if(customLogoInfoSplit != null && customLogoInfoSplit.length > 1 && !customLogoInfoSplit[3].equals("")) { // 확인 버튼 커스텀
			try {
				_ok_btn.setImageResource(activity.getResources().getIdentifier(customLogoInfoSplit[3], decodeString(68, encodedData[0], 75), packageName));
				_ok_btn.setBackgroundResource(activity.getResources().getIdentifier(customLogoInfoSplit[3] + decodeString(seed | 0x07, (seed | 0x07) & 0xEA, 793), decodeString(68, encodedData[0], 75), packageName));
			}catch (Exception e) {
				// NOP
			}
		}

		_cancel_btn = (ImageButton)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, seed & 0xE0, 600), decodeString(encodedData[3], 43, 71), packageName));
		_cancel_btn.setContentDescription(decodeString(52680, 43, 641));
	
		// Same as the OK button, using part 4 for the cancel button.
		if(customLogoInfoSplit != null && customLogoInfoSplit.length > 1 && !customLogoInfoSplit[4].equals("")) { // 취소 버튼 커스텀
			try {
				_cancel_btn.setImageResource(activity.getResources().getIdentifier(customLogoInfoSplit[4], decodeString(68, encodedData[0], 75), packageName));
				_cancel_btn.setBackgroundResource(activity.getResources().getIdentifier(customLogoInfoSplit[4] + decodeString(seed | 0x07, (seed | 0x07) & 0xEA, 793), decodeString(68, encodedData[0], 75), packageName));

			}catch (Exception e) {
				// NOP
			}	
		}

		// The second field gets the same gravity, size and focus handling as _editText in the
		// default branch, whichever branch init took above, and the ID card icon is then shown.
		if(isIDCardNum) {
			_editText2 = (EditText)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, 27, 642), decodeString(encodedData[3], 43, 71), packageName));

			if (gravity != Gravity.LEFT){
				_editText2.setGravity(gravity);
			}
			
			if (editViewSize != 0) {
				_editText2.setTextSize(editViewSize);
			}

			_editText2.setVisibility(View.VISIBLE);

			if(!focusable) { // 포커스를 활성화하지 않아야 할 때,
				_editText2.setFocusable(false);
				_editText2.setInputType(InputType.TYPE_NULL);
			} else { // 포커스를 활성화해야 할 때,
				_editText2.setFocusable(true);
				_editText2.setClickable(false);

				// Same runnable as for _editText, built from SERVICE_NAME_KEY_SECOND and using
				// _editText2's window token; the loop reads entries 4 to 14 in the same order.
				handler.postAtFrontOfQueue(new Runnable() {
					@Override
					public final void run() {
						byte[] serviceName = new byte[12];
						int keyIndex = 3;
						int value = 105;
						int index = 0;
						while (true) {
							serviceName[index] = (byte)value;
							int next = index + 1;
							if (index == 11) {
								InputMethodManager imm = (InputMethodManager)activity.getSystemService(new String(serviceName, 0).intern());
								imm.hideSoftInputFromWindow(_editText2.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
								return;
							}
							keyIndex++;
							value = value + SERVICE_NAME_KEY_SECOND[keyIndex] - 3;
							index = next;
						}
					}
				});

				_editText2.setOnTouchListener(new NFilterNumTopLayoutEditText2TouchListener(this));
				
				try {
					Class<?> cls = Class.forName(decodeString(65, 22, 476));
					Method m = null;

					Method[] method = cls.getMethods();
					for(Method tempMethod : method) {
						String methodName = tempMethod.getName();
						if(methodName.equals(decodeString(83, 9, 688))) {
							NFilterLOG.i(decodeString(46, 11, 738), decodeString(67, encodedData[0]+1, 578));
							m = tempMethod;
						}
					}
					
					if(m != null){
						NFilterLOG.i(decodeString(46, 21, seed | 0x340), decodeString(83, 0, 306));
						_editText2.setCustomSelectionActionModeCallback(new ActionMode.Callback(){

							@Override
							public boolean onCreateActionMode(ActionMode mode, Menu menu) {
								return false;
							}

							@Override
							public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
								return false;
							}

							@Override
							public boolean onActionItemClicked(ActionMode mode,
									MenuItem item) {
								return false;
							} 

							@Override
							public void onDestroyActionMode(ActionMode mode) {
							}
							
						});
					}else{
						Log.w(decodeString(46, 21, seed | 0x340), decodeString(83, 0, 306));
					}
				} catch (ClassNotFoundException e1) {
				}
			}

			// idCardIcon is assigned only here, so the layout methods that read it rely on
			// isIDCardNum having been true during init.
			idCardIcon = (ImageView)activity.findViewById(activity.getResources().getIdentifier(decodeString(78, seed & 0xE0, (seed & 0xE0) | 0x45), decodeString(encodedData[3], 43, 71), packageName));
			idCardIcon.setVisibility(View.VISIBLE);
		} else {
			if (_editText2 != null) {
				_editText2.setVisibility(View.GONE);
			}
			
			if (idCardIcon != null) {
				idCardIcon.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * Normal-screen portrait: shows the second description and stacks the form vertically. Unless
	 * isCustomDisplay is set, the edit row's top margin is a fifth of the width and layoutEditText
	 * receives two-thirds of the width as the field height. For screenWidth 1080 that gives a
	 * 216-pixel margin and a 720 height, unless editViewHeight or editTextParam overrides it.
	 */
	protected void normalOrientationPortait(int screenWidth) {	
		/* layout */
		secondDescLayout.setVisibility(View.VISIBLE);
		
		if (_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.VISIBLE);
		}
		
		formLayout.setOrientation(LinearLayout.VERTICAL);
		
		if(!isCustomDisplay){
			setEditRowTopMargin(screenWidth / 5);
			
			if(!isIDCardNum) {
				// A single field gets side margins of 40 and 40; the two ID fields get 30/5 and
				// 5/30, so the margins between them stay small.
				layoutEditText(_editText, (int)(screenWidth/1.5), 15, 40, 40);
			} else {
				layoutEditText(_editText, (int)(screenWidth/1.5), 15, 30, 5);
				layoutEditText(_editText2, (int)(screenWidth/1.5), 15, 5, 30);

				LinearLayout.LayoutParams idCardIconlp = (LinearLayout.LayoutParams)idCardIcon.getLayoutParams();
				idCardIconlp.topMargin = 10;
				idCardIcon.setLayoutParams(idCardIconlp);
			}
			
			if(isOkCancelChange) {
				layoutOkButton(5, 80);	
				layoutCancelButton(80, 5);
			} else {
				layoutOkButton(80, 5);
				layoutCancelButton(5, 80);
			}

			// Runs after the buttons were laid out, so defaults it fills take effect only on the
			// next layout call, not this one.
			setButtonParams(screenWidth);
		}
	}
	
	/**
	 * Normal-screen landscape: hides the second description and lays the form out as a vertically
	 * centred row. Unless isCustomDisplay is set, the form's top margin becomes 15, the edit row's
	 * becomes 0, and fields keep their current height with a top margin of 0.
	 */
	protected void normalOrientationLandscape() {
		/* layout */
		secondDescLayout.setVisibility(View.GONE);
		
		if (_tv_desc_second != null) {
			_tv_desc_second.setVisibility(View.GONE);
		}
		
		formLayout.setOrientation(LinearLayout.HORIZONTAL);
		formLayout.setGravity(Gravity.CENTER_VERTICAL);

		if(!isCustomDisplay){
			LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams)formLayout.getLayoutParams();
			flp.topMargin = 15;
			flp.leftMargin = flp.leftMargin;
			flp.rightMargin = flp.rightMargin;
			formLayout.setLayoutParams(flp);
			setEditRowTopMargin(0);
			
			if(!isIDCardNum){
				// Passing -1 makes layoutEditText keep the current height; margins are 10/0 for
				// one field, and 0/5 and 5/0 for two.
				layoutEditText(_editText, -1, 0, 10, 0);
			} else {
				layoutEditText(_editText, -1, 0, 0, 5);
				layoutEditText(_editText2, -1, 0, 5, 0);					
				
				LinearLayout.LayoutParams idCardIconlp = (LinearLayout.LayoutParams)idCardIcon.getLayoutParams();
				idCardIconlp.topMargin = 0;
				idCardIcon.setLayoutParams(idCardIconlp);
			}

			// Both buttons get 5-pixel margins on each side here, whatever isOkCancelChange says.
			layoutOkButton(5, 5);	
			layoutCancelButton(5, 5);
		}
	}
	
	/**
	 * Small-screen portrait: always hides the logo and clears the second description's gravity.
	 * Unless isCustomDisplay is set, the buttons get 40/5 margins (swapped by isOkCancelChange)
	 * and default sizes. When tagValue matches the decoded value, the field and edit row also get
	 * the same sizes as in normal portrait.
	 */
	protected void smallOrientationPortait(int screenWidth) {
		/* layout */
		logoLayout.setVisibility(View.GONE);
		
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(Gravity.NO_GRAVITY);
		}
		
		if(!isCustomDisplay){
			if(isOkCancelChange) {
				layoutOkButton(5, 40);	
				layoutCancelButton(40, 5);
			} else {
				layoutOkButton(40, 5);
				layoutCancelButton(5, 40);
			}

			setButtonParams(screenWidth);

			if(tagValue.equals(decodeString(66, encodedData[0]+1, 350))) {
				LinearLayout.LayoutParams ellp = (LinearLayout.LayoutParams)_editText.getLayoutParams();
				ellp.topMargin = 5;
				_editText.setLayoutParams(ellp);
	
				LinearLayout.LayoutParams errlp = (LinearLayout.LayoutParams)editRowLayout.getLayoutParams();
				errlp.topMargin = 5;
				editRowLayout.setLayoutParams(errlp);
				
				setEditRowTopMargin(screenWidth / 5);
	
				if(!isIDCardNum) {
					layoutEditText(_editText, (int)(screenWidth/1.5), 15, 40, 40);
				} else {
					layoutEditText(_editText, (int)(screenWidth/1.5), 15, 30, 5);
					layoutEditText(_editText2, (int)(screenWidth/1.5), 15, 5, 30);
	
					LinearLayout.LayoutParams idCardIconlp = (LinearLayout.LayoutParams)idCardIcon.getLayoutParams();
					idCardIconlp.topMargin = 10;
					idCardIcon.setLayoutParams(idCardIconlp);
				}
			}			
		}
	}
	
	/**
	 * Small-screen landscape: sets the second description's gravity and, only for the matching tag
	 * and without isCustomDisplay, narrows the form's top margin to 2.
	 */
	protected void smallOrientationLandscape() {
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(8);
		}
		
		if (!isCustomDisplay && tagValue.equals(decodeString(66, encodedData[0]+1, 350))) {
			LinearLayout.LayoutParams flp = (LinearLayout.LayoutParams)formLayout.getLayoutParams();
			flp.topMargin = 2;
			formLayout.setLayoutParams(flp);
		}
	}

	/**
	 * Extra-large full-screen landscape: isCustomDisplay stops the method right after the gravity
	 * change. Otherwise the logo becomes 65 pixels high and the field height is 70% of the width
	 * (for example, 1280 gives 896). leftField, rightField and isIDCardNum are checked in that
	 * order to pick the margin pair.
	 */
	protected void xlargeFullScreenOrientationLandscape(int screenWidth){
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(8);
		}

		if(isCustomDisplay) {
			return;
		} else {
			setLogoHeight();

            if(leftField) {
                layoutEditText(_editText, (int)(screenWidth * 0.7), 0, 40, 500);
            } else if(rightField){ 
				layoutEditText(_editText, (int)(screenWidth * 0.7), 0, 500, 40);
			} else if(isIDCardNum) {
				layoutEditText(_editText, (int)(screenWidth * 0.7), 0, 200, 10);
				layoutEditText(_editText2, (int)(screenWidth * 0.7), 0, 10, 200);

				LinearLayout.LayoutParams idCardIconlp = (LinearLayout.LayoutParams)idCardIcon.getLayoutParams();
				idCardIconlp.topMargin = 0;
				idCardIcon.setLayoutParams(idCardIconlp);
			} else {
				layoutEditText(_editText, (int)(screenWidth * 0.7), 0, 200, 200);
			}

			// The description gets 25-pixel top and bottom margins, then the buttons get 300/10
			// margins, swapped by isOkCancelChange.
			LinearLayout.LayoutParams tvLp = (LinearLayout.LayoutParams)_tv_desc.getLayoutParams();
			tvLp.topMargin = 25;
			tvLp.bottomMargin = 25;
			_tv_desc.setLayoutParams(tvLp);

			if (isOkCancelChange) {
				layoutOkButton(10, 300);
				layoutCancelButton(300, 10);
			} else {
				layoutOkButton(300, 10);
				layoutCancelButton(10, 300);
			}
		}
	}

	/**
	 * Extra-large full-screen portrait: as in landscape, isCustomDisplay stops the method after
	 * the gravity change. The field height is 40% of the width (for example, 800 gives 320), or
	 * the current height when leftField or rightField is set.
	 */
	protected void xlargeFullScreenOrientationPortait(int screenWidth) {
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(Gravity.NO_GRAVITY);
		}
		
		if(isCustomDisplay) {
			return;
		} else {
			setLogoHeight();

            // With either field flag, the container looked up by the same name as in init is
            // shown, with a left margin of 150 at 160 dpi and 300 at any other density; the
            // margins are written into its existing params object.
            if(leftField || rightField) {
				String targetName = decodeString(78, 23, 131);
                int dotMargin = 0;

                if(densityDpi == DisplayMetrics.DENSITY_DEFAULT){
                    dotMargin = 150;
                } else {
                    dotMargin = 300;
                }

                LinearLayout ll = (LinearLayout) activity.findViewById(activity.getResources().getIdentifier(targetName, decodeString(encodedData[3], 43, 71), packageName));

                if(ll != null){
                    LinearLayout.LayoutParams leftLayoutParams = (LinearLayout.LayoutParams)ll.getLayoutParams();
                    leftLayoutParams.leftMargin = dotMargin;
					leftLayoutParams.rightMargin = 20;
					ll.setVisibility(View.VISIBLE);

                } else {
                    NFilterLOG.i(decodeString(46, 23, 162), targetName + decodeString(0, 38, 300));
                }

                layoutEditText(_editText, -1, 0, 30, 290);

            } else if(isIDCardNum) {
				layoutEditText(_editText, (int)(screenWidth * 0.4), 0, 100, 10);
				layoutEditText(_editText2, (int)(screenWidth * 0.4), 0, 10, 100);

				LinearLayout.LayoutParams idCardIconlp = (LinearLayout.LayoutParams)idCardIcon.getLayoutParams();
				idCardIconlp.topMargin = 0;
				idCardIcon.setLayoutParams(idCardIconlp);
			} else {
				layoutEditText(_editText, (int)(screenWidth * 0.4), 0, 100, 100);
			}

			LinearLayout.LayoutParams tvLp = (LinearLayout.LayoutParams)_tv_desc.getLayoutParams();
			tvLp.topMargin = 50;
			tvLp.bottomMargin = 50;
			_tv_desc.setLayoutParams(tvLp);

			// At any density other than 160 dpi, the description text grows by half (for example,
			// 20 px becomes 30), the edit row's top margin doubles through a left shift, and the
			// buttons are measured to build default size strings.
			if (densityDpi != DisplayMetrics.DENSITY_DEFAULT) {
				_tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int)(_tv_desc.getTextSize()*1.5));

				LinearLayout.LayoutParams editRowLayoutlp = (LinearLayout.LayoutParams)editRowLayout.getLayoutParams();
				int topMargin = (int)(editRowLayoutlp.topMargin<<1);
				setEditRowTopMargin(topMargin);

				// measure(0, 0) passes UNSPECIFIED specs, so the measured size is the button's
				// natural size, independent of the current layout.
				_ok_btn.measure(0, 0);
				_cancel_btn.measure(0, 0);

				if (okButtonParam == null || okButtonParam.equals("")) {
					// The default is the measured width, the separator, then half the measured
					// height; for example, 200 by 120 gives 200 and 60, which layoutOkButton then
					// passes through convertDpToPixel.
					okButtonParam = _ok_btn.getMeasuredWidth() + decodeString(6, 44, 101) + ((int)(_ok_btn.getMeasuredHeight()/2));
				}

				if (cancelButtonParam == null || cancelButtonParam.equals("")) {
					cancelButtonParam = _cancel_btn.getMeasuredWidth() + decodeString(6, 44, 101) + ((int)(_cancel_btn.getMeasuredHeight()/2));
				}
				
			}

			if (isOkCancelChange) {
				layoutOkButton(10, 100);				
				layoutCancelButton(100, 10);				
			} else {
				layoutOkButton(100, 10);			
				layoutCancelButton(10, 100);		
			}
		}
	}

	/**
	 * Extra-large half-screen layout. Unless isCustomDisplay is set: the field and edit row get a
	 * top margin of 10 and a bottom margin of 20 when orientation equals a decoded value (10
	 * otherwise), with weights 1 and 2; default button strings carry only a height; and mainLayout
	 * is later moved down by a posted runnable. In every case, the second description gets a
	 * drawable background, the logo is hidden and the form becomes a white row.
	 */
	protected void xlargeHalfScreenOrientation(String orientation, int widthPixels, int maxHeight) {
		int topMargin = 10;
		int bottomMargin = 10;
		float layoutWeight = 1;
		float formLayoutWeight = 2;
				
		if (_tv_desc_second != null) {
			_tv_desc_second.setGravity(8);
		}
		
		if(!isCustomDisplay) {
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);	
			
			// common
			LinearLayout.LayoutParams ellp = (LinearLayout.LayoutParams)_editText.getLayoutParams();
			ellp.topMargin = 10;

			if (orientation.equals(decodeString(80, encodedData[0]+1, 513))) {
				bottomMargin = 20;
			}

			ellp.bottomMargin = bottomMargin;
			ellp.weight = layoutWeight;
			_editText.setLayoutParams(ellp);	

			LinearLayout.LayoutParams errlp = (LinearLayout.LayoutParams)editRowLayout.getLayoutParams();
			errlp.topMargin = topMargin;

			if (orientation.equals(decodeString(80, encodedData[0]+1, 513))) {
				bottomMargin = 20;
			}

			errlp.bottomMargin = bottomMargin;
			errlp.weight = formLayoutWeight;
			editRowLayout.setLayoutParams(errlp);

			// Measuring with unspecified specs gives the field's natural height, which sets the
			// default button heights below.
			_editText.measure(0, 0);

			if (okButtonParam == null || okButtonParam.equals("")) {
				okButtonParam = decodeString(6, 44, 101);
				// The width part stays empty, so layoutOkButton keeps the button width; the height
				// is the field's measured height at 160 dpi, or half of it otherwise (for example,
				// 90 becomes 45).
				okButtonParam = okButtonParam + ((densityDpi == DisplayMetrics.DENSITY_DEFAULT ) ? _editText.getMeasuredHeight() : ((int)(_editText.getMeasuredHeight()/2)));
			}

			if (cancelButtonParam == null || cancelButtonParam.equals("")) {
				cancelButtonParam = decodeString(6, 44, 101);
				cancelButtonParam = cancelButtonParam + ((densityDpi == DisplayMetrics.DENSITY_DEFAULT ) ? _editText.getMeasuredHeight() : ((int)(_editText.getMeasuredHeight()/2)));
			}

			layoutOkButton(10, 10);
			layoutCancelButton(10, 10);
			
			// Posted so the height is read on a later pass of the UI thread's queue instead of
			// during this call; the params are replaced with new RelativeLayout params, which
			// drops any earlier rules on mainLayout.
			mainLayout.post(new Runnable() {
				
				@Override
				public void run() {
			        mainLayout.postInvalidate();
			        rootLayout.postInvalidate();
	
					RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Top margin = maxHeight − status bar height − mainLayout height; for example,
					// 1200, 50 and 400 give 750, so mainLayout's bottom edge lands at maxHeight
					// minus the status bar.
					rParams.topMargin = (maxHeight - NFilterUtils.getStatusBarHeight(activity) - mainLayout.getHeight());
					mainLayout.setLayoutParams(rParams);
					mainLayout.setVisibility(View.VISIBLE);
					tagLayout.setVisibility(View.VISIBLE);
				}
			});
		}
		
		secondDescLayout.setBackgroundResource(activity.getResources().getIdentifier(decodeString(78, 35, 10), decodeString(68, encodedData[0], 75), packageName));
		
		if (bgColor != null) {
			// Colour 0 is fully transparent, so this clears the colour init painted from bgColor.
			rootLayout.setBackgroundColor(0);
		}

		logoLayout.setVisibility(View.GONE);
		
		formLayout.setOrientation(LinearLayout.HORIZONTAL);
		formLayout.setBackgroundColor(Color.WHITE);
	}	

	/**
	 * Callers in this class pass a fifth of the screen width, 0, or twice the current margin; each
	 * call replaces only the top margin.
	 */
	private void setEditRowTopMargin(int topMargin) {
		LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)editRowLayout.getLayoutParams();
		llp.topMargin = topMargin == -1 ? llp.topMargin : topMargin; // topMargin param이 -1이면 layout xml 설정값으로..
		editRowLayout.setLayoutParams(llp);
	}
	
	/**
	 * The 65 is in pixels; with a custom logo layout this is skipped, because init hid logoLayout
	 * in that case.
	 */
	private void setLogoHeight() {
		if (isCustomLogoLayout) {
			return;
		}
		
		LinearLayout.LayoutParams logoLayoutParam = (LinearLayout.LayoutParams)logoLayout.getLayoutParams();
		logoLayoutParam.height = 65;
		logoLayout.setLayoutParams(logoLayoutParam);
	}
	
	/**
	 * Sets a field's margins, and either its size from editTextParam or its height from the
	 * arguments; without editTextParam, the width is never changed.
	 */
	private void layoutEditText(EditText et, int maxEditViewSize, int topMargin, int leftMargin, int rightMargin) {
		LinearLayout.LayoutParams editTextlp = (LinearLayout.LayoutParams)et.getLayoutParams();

		// topMargin param이 -1이면 layout xml 설정값으로..
		editTextlp.topMargin = topMargin == -1 ? editTextlp.topMargin : topMargin; 
		// leftMargin param이 -1이면 layout xml 설정값으로..
		editTextlp.leftMargin = leftMargin == -1 ? editTextlp.leftMargin : leftMargin; 
		// rightMargin param이 -1이면 layout xml 설정값으로..
		editTextlp.rightMargin = rightMargin == -1 ? editTextlp.rightMargin : rightMargin; 
		
		if (editTextParam != null) {
			NFilterLOG.i(decodeString(46, 26, 113), decodeString(69, 29, 612) + editTextParam);
			// The value must split into at least three parts, and an empty part makes
			// Integer.parseInt throw NumberFormatException to the caller.
			String[] param = editTextParam.split(decodeString(6, 44, 101));
			
			String vw = param[0];
			if (vw != null) {
				editTextlp.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(vw), activity.getApplicationContext());
			}

			String vh = param[1];
			if (vh != null) {
				editTextlp.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(vh), activity.getApplicationContext());
			}

			String vbm = param[2];
			if (vbm != null) {
				editTextlp.bottomMargin = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(vbm), activity.getApplicationContext());
			}

			et.setLayoutParams(editTextlp);
		}
		else {
			// Height priority: editViewHeight if non-zero, otherwise maxEditViewSize, otherwise
			// (for -1) the current height. For example, editViewHeight 0 with maxEditViewSize 720
			// gives 720.
			int editViewHeight = this.editViewHeight != 0?this.editViewHeight:(maxEditViewSize == -1?editTextlp.height:maxEditViewSize);
			editTextlp.height = editViewHeight;
			
			et.setLayoutParams(editTextlp);
			
		}
	}

	/**
	 * Margins are always replaced; width and height change only when okButtonParam is non-null,
	 * and an empty part keeps that dimension, so a value with an empty width part sets only the
	 * height.
	 */
	private void layoutOkButton(int leftMargin, int rightMargin) {
		LinearLayout.LayoutParams oklp =  (LinearLayout.LayoutParams)_ok_btn.getLayoutParams();
		oklp.leftMargin = leftMargin;
		oklp.rightMargin = rightMargin;
		
		if (okButtonParam != null) {
			NFilterLOG.i(decodeString(46, 26, 113), decodeString(79, 29, 369) + okButtonParam);
			String[] param = okButtonParam.split(decodeString(6, 44, 101));
			
			String vw = param[0];
			// Each non-empty part must be an integer or NumberFormatException reaches the caller;
			// the value must also split into at least two parts.
			if (vw != null && !vw.equals("")) {
				oklp.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(param[0]), activity.getApplicationContext());
			}
			
			String vh = param[1];
			if (vh != null && !vh.equals("")) {
				oklp.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(param[1]), activity.getApplicationContext());
			}
		}
		
		_ok_btn.setLayoutParams(oklp);
	}
	
	/**
	 * Same as layoutOkButton, for the cancel button and cancelButtonParam.
	 */
	private void layoutCancelButton(int leftMargin, int rightMargin) {
		LinearLayout.LayoutParams cancellp =  (LinearLayout.LayoutParams)_cancel_btn.getLayoutParams();
		cancellp.leftMargin = leftMargin;
		cancellp.rightMargin = rightMargin;
		
		if (cancelButtonParam != null) {
			NFilterLOG.i(decodeString(46, 26, 113), decodeString(35, 25, 82) + cancelButtonParam);
			String[] param = cancelButtonParam.split(decodeString(6, 44, 101));
			
			String vw = param[0];
			if (vw != null && !vw.equals("")) {
				cancellp.width = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(param[0]), activity.getApplicationContext());
			}
			
			String vh = param[1];
			if (vh != null && !vh.equals("")) {
				cancellp.height = (int) NFilterUtils.convertDpToPixel(Integer.parseInt(param[1]), activity.getApplicationContext());
			}
		}

		_cancel_btn.setLayoutParams(cancellp);
	}
	
	/**
	 * Fills only missing strings, each with an empty width part and a height of two-thirds of
	 * screenWidth passed through NFilterUtils.convertPixelsToDp (screenWidth 1080 gives 720 before
	 * conversion); layoutOkButton later converts it back through convertDpToPixel.
	 */
	private void setButtonParams(int screenWidth) {
		if (okButtonParam == null || okButtonParam.equals("")) {
			okButtonParam = decodeString(6, 44, 101);

			okButtonParam = okButtonParam + (int) NFilterUtils.convertPixelsToDp((int)(screenWidth/1.5), activity.getApplicationContext());
		}

		if (cancelButtonParam == null || cancelButtonParam.equals("")) {
			cancelButtonParam = decodeString(6, 44, 101);
			cancelButtonParam = cancelButtonParam + (int) NFilterUtils.convertPixelsToDp((int)(screenWidth/1.5), activity.getApplicationContext());
		}
	}

    // Encoded data for the hard-coded strings, read by decodeString
	private static final short[] encodedData = {37, -99, 58, 73, 1852, 1853, 1875, 1867, 1852, 1846, 1865, 1861, 1874, 1844,
            1852, 1853, 1865, 1861, 1874, 1844, 1856, 1863, 1865, 1852, 1853, 1875, 1867, 1852, 1846, 1881, 1855, 1861,
            1843, 1877, 1845, 1877, 1847, 1869, 1866, 1839, 1873, 1849, 1884, 1850, 1866, 1859, 1852, 1853, 1875, 1867,
            1852, 1846, 1873, 1849, 1884, 1850, 1866, 1859, 1852, 1853, 1875, 1867, 1852, 1846, 1864, 1878, 1858, 1861,
            1855, 1858, 1846, 1873, 1863, 1852, 1868, 1855, 1865, 1855, 1871, 1874, 1843, 1882, 1838, 1861, 1870, 1853,
            1890, 1873, 1849, 1862, 1867, 1818, 1911, 1859, 1860, 1855, 1859, 1830, 1877, 1877, 1843, 1872, 1783, 1890,
            1830, 1852, 1853, 1870, 1855, 1859, 1858, 1877, 1846, 1855, 1863, 1859, 1877, 1852, 1895, 1863, 1868, 1845,
            1873, 1824, 1899, 1852, 1835, 1887, 1861, 1824, 1881, 1884, 1850, 1866, 1859, 1852, 1853, 1875, 1867, 1852,
            1846, 1864, 1878, 1858, 1861, 1855, 1858, 1846, 1866, 1859, 1865, 1871, 1862, 1847, 1856, 1878, 1852, 1853,
            1875, 1867, 1852, 1846, 1873, 1863, 1852, 1868, 1852, 1895, 1863, 1868, 1845, 1873, 1824, 1899, 1852, 1783,
            1939, 1859, 1834, 1887, 1861, 1834, 1879, 1856, 1878, 1781, 1861, 1852, 1853, 1875, 1867, 1852, 1846, 1865,
            1861, 1874, 1844, 1856, 1880, 1846, 1858, 1872, 1859, 1850, 1863, 1852, 1868, 1822, 1897, 1852, 1869, 1840,
            1818, 1904, 1799, 1890, 1860, 1830, 1852, 1895, 1863, 1868, 1845, 1873, 1824, 1899, 1852, 1835, 1887, 1861,
            1824, 1881, 1884, 1850, 1866, 1859, 1776, 1933, 1865, 1855, 1871, 1784, 1861, 1852, 1853, 1875, 1867, 1852,
            1846, 1866, 1859, 1865, 1871, 1828, 1877, 1879, 1856, 1863, 1852, 1868, 1822, 1897, 1852, 1869, 1840, 1819,
            1903, 1799, 1890, 1860, 1830, 1878, 1858, 1861, 1855, 1858, 1820, 1891, 1865, 1871, 1830, 1879, 1856, 1878,
            1817, 1881, 1884, 1850, 1866, 1859, 1811, 1904, 1866, 1853, 1866, 1776, 1890, 1860, 1860, 1830, 1933, 1857,
            1790, 1860, 1945, 1853, 1852, 1863, 1865, 1850, 1846, 1875, 1811, 1910, 1858, 1861, 1855, 1858, 1834, 1878,
            1867, 1853, 1858, 1877, 1849, 1866, 1859, 1815, 1894, 1877, 1849, 1866, 1859, 1827, 1894, 1849, 1861, 1826,
            1890, 1871, 1860, 1850, 1859, 1862, 1868, 1785, 1933, 1870, 1777, 1929, 1879, 1845, 1870, 1861, 1867, 1858,
            1859, 1869, 1859, 1866, 1852, 1853, 1872, 1854, 1880, 1834, 1879, 1857, 1868, 1836, 1875, 1862, 1797, 1856,
            1819, 1911, 1859, 1860, 1855, 1859, 1830, 1877, 1877, 1843, 1872, 1783, 1890, 1830, 1861, 1874, 1844, 1844,
            1882, 1877, 1839, 1791, 1890, 1860, 1860, 1830, 1852, 1853, 1875, 1867, 1852, 1846, 1876, 1856, 1852, 1853,
            1875, 1867, 1852, 1846, 1870, 1865, 1862, 1865, 1859, 1842, 1873, 1869, 1835, 1873, 1849, 1884, 1850, 1866,
            1859, 1878, 1858, 1861, 1855, 1858, 1820, 1891, 1865, 1871, 1830, 1879, 1856, 1878, 1817, 1881, 1884, 1850,
            1866, 1859, 1811, 1904, 1866, 1853, 1866, 1776, 1890, 1860, 1860, 1830, 1929, 1867, 1867, 1846, 1791, 1860,
            1852, 1853, 1875, 1867, 1852, 1846, 1873, 1863, 1852, 1868, 1844, 1881, 1849, 1871, 1852, 1853, 1873, 1850,
            1874, 1857, 1854, 1855, 1806, 1933, 1846, 1855, 1863, 1858, 1875, 1790, 1883, 1891, 1865, 1871, 1828, 1877,
            1879, 1856, 1869, 1848, 1878, 1858, 1842, 1861, 1870, 1853, 1791, 1944, 1858, 1863, 1844, 1817, 1834, 1859,
            1863, 1862, 1841, 1868, 1871, 1878, 1858, 1861, 1855, 1858, 1820, 1891, 1865, 1871, 1830, 1879, 1856, 1878,
            1817, 1881, 1884, 1850, 1866, 1859, 1822, 1879, 1872, 1852, 1791, 1890, 1860, 1860, 1830, 1863, 1852, 1868,
            1826, 1880, 1877, 1849, 1862, 1865, 1782, 1900, 1885, 1878, 1777, 1938, 1861, 1865, 1776, 1926, 1863, 1860,
            1869, 1782, 1928, 1861, 1861, 1863, 1865, 1851, 1859, 1806, 1865, 1857, 1858, 1868, 1854, 1859, 1878, 1858,
            1861, 1855, 1858, 1827, 1895, 1852, 1830, 1897, 1852, 1869, 1781, 1890, 1860, 1830, 1852, 1853, 1875, 1867,
            1852, 1846, 1864, 1858, 1873, 1849, 1862, 1867, 1859, 1865, 1871, 1828, 1877, 1879, 1856, 1824, 1877, 1877,
            1843, 1872, 1783, 1890, 1830, 1852, 1853, 1863, 1865, 1852, 1866, 1859, 1865, 1871, 1839, 1881, 1845, 1879,
            1856, -1304, 1852, 1853, 1875, 1867, 1852, 1846, 1866, 1859, 1865, 1871, 1828, 1877, 1879, 1856, 1839, 1813,
            1862, 1849, 1884, 1850, 1866, 1859, 1776, 1914, 1875, 1873, 1861, 1850, 1866, 1859, 1782, 1886, 1860, 1852,
            1853, 1864, 1878, 1858, 1861, 1855, 1858, 1846, 1873, 1863, 1852, 1868, 1846, 1875, 1811, 1910, 1858, 1861,
            1855, 1858, 1834, 1878, 1867, 1853, 1858, 1877, 1849, 1866, 1859, 1815, 1894, 1877, 1849, 1866, 1859, 1827,
            1894, 1849, 1861, 1826, 1890, 1871, 1860, 1850, 1859, 1862, 1868, 1852, 1853, 1875, 1867, 1852, 1846, 1862,
            1862, 1877, 1849, 1873, 1847, 1871, 1865, -1945, 1852, 1895, 1863, 1868, 1845, 1873, 1824, 1899, 1852, 1835,
            1887, 1861, 1824, 1881, 1884, 1850, 1866, 1859, 1776, 1933, 1865, 1855, 1871, 1776, 1933, 1865, 1866, 1845,
            1873, 1848, 1855, 1862, 1862, 1820, 1895, 1863, 1868, 1845, 1873, 1852, 1853, 1875, 1867, 1852, 1846, 1873,
            1863, 1852, 1868, 1844, 1870, 1864, 1848, 1866, 1858, 1863, 1865, 1852, 1853, 1875, 1867, 1852, 1846, 1876,
            1856, 1852, 1858, 1873, 1849, 1862, 1867, 1847, 1873, 1849, 1884, 1850, 1866, 1859, 1852, 1853, 1875, 1867,
            1852, 1846, 1881, 1855, 1861, 1843, 1873, 1849, 1884, 1850, 1866, 1859, 1846, 1873, 1851, 1852, 1871, 1830,
            1899, 1852, 1849, 1863, 1873, 1815, 1891, 1865, 1871, 1830, 1879, 1856, 1878, 1817, 1881, 1884, 1850, 1866,
            1859, 1822, 1879, 1872, 1852, 1791, 1890, 1860, 1860, 1830, 1852, 1853, 1875, 1867, 1852, 1846, 1873, 1863,
            1852, 1868, 1844, 1863, 1873, 1865, 1860, 1855, 1858, 1846, 1873, 1857, 1865, 1851, 1852, 1895, 1863, 1868,
            1845, 1873, 1824, 1899, 1852, 1835, 1887, 1861, 1824, 1881, 1884, 1850, 1866, 1859, 1776, 1933, 1865, 1855,
            1871, 1878, 1858, 1861, 1855, 1858, 1820, 1891, 1865, 1871, 1830, 1879, 1856, 1878, 1817, 1881, 1884, 1850,
            1866, 1859, 1811, 1904, 1866, 1853, 1866, 1776, 1890, 1860, 1860, 1830, 1869, 1848, 1878, 1858, 1842, 1861,
            1870, 1853, 1791, 1930, 1855, 1871, 1867, 1846, 1817, 1834, 1863, 1852, 1868, 1822, 1897, 1852, 1869, 1840,
            1817, 1905, 1799, 1890, 1860, 1830};

    /**
     * Builds a string of 45 − mask characters: the first has code startIndex + 32, and each next
     * code adds encodedData[k] − 1860 to the previous one, with k running upward from t + 4. Mask
     * must therefore be at most 44, and t + 4 + (43 − mask) must stay inside encodedData; with
     * mask 44, no entry is read.
     */
    private static String decodeString(int startIndex, int mask, int t){
        startIndex += 0x0020;
        final int seed3 = t + 0x0004;
        final char[] targetBuffer = new char[45 - mask];
        final int decodeLimit = 44 - mask;

        int count = 0x0000;
        int state = startIndex;
        int decKeyIdx = seed3;

        while(true){
            // The cast keeps the low 16 bits, so a running value outside the char range wraps.
            targetBuffer[count] = (char)state;

            if(count == decodeLimit){
                break;
            }

            count = count + 0x0001;

            int x = encodedData[decKeyIdx];
            decKeyIdx = decKeyIdx + 0x0001;
            x -= 1860;
            state += x;

        }

        // Interned, so equal results share one instance.
        return new String(targetBuffer).intern();
    }
}
