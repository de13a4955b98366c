/*
 * Base keypad support class: it keeps the hosting activity, its resources and a listener list, and
 * copies keypad settings from an NFilterViewTO in initUtil. After setup, a caller adds a click
 * listener and runs init_nsafer, which exchanges keys through NFilterIP. On failure, init_nsafer
 * either shows a dialog or closes the keypad, and closing reports error code 990 in a way that
 * depends on the run mode. The class also holds helpers for keypad heights, clipboard paste, digit
 * filtering and picking a random index, plus no-op hooks for subclasses. Its log tags, messages,
 * resource names and intent keys come from decryptString over encodedTable.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterViewTO;
import com.melvivio.nfilter.util.DisplaySizeManager;
import com.melvivio.nfilter.util.NFAESEncryptor;
import com.melvivio.nfilter.util.NFilterLOG;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

/**
 * Subclasses supply the real remove, getResource, configurationChanged and resetData; here they do
 * nothing or return false.
 */
public class NFilterCommonUtil
{
	protected Activity activity          = null ;
	protected ImageButton[] keyButton    = null ;
	protected String defPackage          = null ;
	protected Resources resources        = null ;
	protected NFilterViewTO nFilterViewTO= null ;
	protected NFilterOnClickListener onClickListener;
	/**
	 * Created fresh in each initUtil call. Vector allows duplicates, so calling nFilterAddListener
	 * twice registers the same listener twice, and closeKeypad then notifies it twice.
	 */
	protected Vector<NFilterOnClickListener> listeners;

	/**
	 * These flags and sizes are copied once in initUtil and never re-read, so later edits to the
	 * NFilterViewTO do not reach them.
	 */
	protected boolean backgroundClickable= false; 
	protected boolean viewTopLayoutable  = true; 
	protected boolean bottomDoneButtonable= false; 
	protected int maxKeyPadHeight        = 0; 
	protected int marginHeight           = 0; 
	protected boolean BackgroundClickClose= false; 
	protected boolean isOriginalKeyPad   = false; 
	
	/**
	 * Holds the error dialog that is currently shown, so the dialog's OK handler can dismiss it
	 * and clear this field.
	 */
	protected AlertDialog alert          = null ;
	protected Context context = null ;
	NFilterIP nFilterIP = null ;
	
	/**
	 * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
	 * running the constructor; that thread must have a Looper.
	 */
	protected Handler mHandler;
	
	/**
	 * Message code that drives the repeating backspace in mHandler.
	 */
	public final int BACKSPACE_LONG_PRESS	=0;

	/**
	 *	Sets up the keypad utility.
	 *	context must be the hosting activity
	 *	nFilterViewTO holds the keypad settings
	 */
	public NFilterCommonUtil(Context context, NFilterViewTO nFilterViewTO)
	{
		// Each BACKSPACE_LONG_PRESS message calls remove() and then queues another one at once.
		// remove() therefore keeps firing on every pass of the looper for as long as that message
		// keeps cycling.
		mHandler = new Handler()
		{
			
			@Override
			public final void handleMessage(Message msg)
			{
				if( msg.what == BACKSPACE_LONG_PRESS ) {
					remove();
				
					// Re-posting with no delay is what keeps the deletion repeating.
					mHandler.sendEmptyMessage(BACKSPACE_LONG_PRESS);
				}
			}
		};
		
		// Passing "" makes initUtil fall back to the context's own package name for resource
		// lookups.
		initUtil( context, "", nFilterViewTO ) ;
	}
	
	public NFilterCommonUtil(Context context, String defPackage, NFilterViewTO nFilterViewTO)
	{
		mHandler = new Handler()
		{
			
			@Override
			public final void handleMessage(Message msg)
			{
				if( msg.what == BACKSPACE_LONG_PRESS ) {
					remove();
				
					mHandler.sendEmptyMessage(BACKSPACE_LONG_PRESS);
				}
			}
		};
		
		initUtil( context, defPackage, nFilterViewTO ) ;
	}

	/**
	 * Hook for one backspace step, called by mHandler; empty here.
	 */
	protected void remove()
	{
	}
	
	public void initUtil(Context context, String defPackage, NFilterViewTO nFilterViewTO) {
		this.context = context;
		// The cast throws ClassCastException if context is not an Activity, so both constructors
		// require an Activity.
		this.activity=(Activity)context;
		
		// An empty defPackage selects the app's own package. A null defPackage throws
		// NullPointerException here.
		if(defPackage.equals("")) 
			this.defPackage=context.getPackageName();
		else this.defPackage=defPackage;
		this.resources=context.getResources();

		this.nFilterViewTO=nFilterViewTO;
		// Any listeners added before a repeated initUtil call are dropped.
		this.listeners=new Vector<NFilterOnClickListener>();

		// Background Click
		this.backgroundClickable	= nFilterViewTO.isBackgroundClickable();

		// Top logo display and not
		this.viewTopLayoutable		= nFilterViewTO.isViewTopLayoutable();
		
		//Bottom Done Button layout
		this.bottomDoneButtonable = nFilterViewTO.isBottomDoneButtonable();
		
		// Set the height 
		this.maxKeyPadHeight = nFilterViewTO.getMaxKeyPadHeight();
		this.marginHeight = nFilterViewTO.getMarginHeight();
		
		//Background Click Closed Keypad
		this.BackgroundClickClose = nFilterViewTO.isBackgroundClickClose();
		
		//Original Keypad
		this.isOriginalKeyPad = nFilterViewTO.isOriginalKeyPad();

		// Logs each configuration value only when NFilterLOG.debug is set. Fields that may be null
		// are wrapped in try blocks so that logging cannot abort initialisation.
		if(NFilterLOG.debug) {
			

			try {
				NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(encodedTable[189] - 1, 51034, 11)).append(new String(nFilterViewTO.getFieldName())).toString());
			} catch (Exception e) {
			}
			
			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(477, 51029, 12)).append(nFilterViewTO.getKeypadType()).toString());
			int maxLengthOffset = encodedTable[422] - 1;
			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(maxLengthOffset, 0xc543 | maxLengthOffset, 11)).append(nFilterViewTO.getMaxLength()).toString());
			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(430, 51024, 11)).append(nFilterViewTO.getPadOption()).toString());
			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(206, 51024, 11)).append(nFilterViewTO.isPlainNormalData()).toString());
			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(461, 51016, 15)).append(nFilterViewTO.getServerXMLPublickKey()).toString());
			try {
				NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(302, 51021, 18)).append(new String(nFilterViewTO.getServerPublickKey())).toString());
			} catch (Exception e) {
			}
			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(-encodedTable[2], 51021, 16)).append(nFilterViewTO.isShiftDoubleTap()).toString());
			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(547, 50986, 18)).append(this.viewTopLayoutable).toString());
			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(90, 51006, 20)).append(this.backgroundClickable).toString());
			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(340, 51006, -encodedTable[3])).append(this.bottomDoneButtonable).toString());
			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(125, 50995, 16)).append(this.maxKeyPadHeight).toString());
			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(8, 50995, 13)).append(this.marginHeight).toString());
			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(269, 51038, -encodedTable[3])).append(this.BackgroundClickClose).toString());

			NFilterLOG.i(decryptString(321, 51026, 15), new StringBuilder(decryptString(22, 50994, 17)).append(nFilterViewTO.getNumPadBackground()).toString());
		}
	}

	public void nFilterAddListener()
	{
		try
		{
			// The listener set on the NFilterViewTO takes priority. Otherwise the context itself
			// must implement NFilterOnClickListener.
			if(this.nFilterViewTO.getnFilterOnClickListener()==null) this.onClickListener=(NFilterOnClickListener)context;
			else this.onClickListener=this.nFilterViewTO.getnFilterOnClickListener();
			// Reached only if the cast succeeded. On ClassCastException nothing is added and the
			// failure is only logged.
			this.listeners.addElement(this.onClickListener);
		}
		catch(ClassCastException e)
		{
			NFilterLOG.i(decryptString(321, 51026, 15), decryptString(164, 51037, 41));
		}
	}

	protected boolean init_nsafer() {
		// A new NFilterIP replaces any earlier one each time this runs.
		this.nFilterIP = new NFilterIP( activity ) ;

		String serverXMLKey	= nFilterViewTO.getServerXMLPublickKey() ;
		boolean showPopup	= nFilterViewTO.isShowPopup() ;

		// Without a usable server key the keypad reports a service error
		try {
			// A non-empty XML key selects the first path. A null key throws NullPointerException
			// here and lands in the catch block.
			if(!serverXMLKey.equals( "" ) ){
				//Key exchange from XML file
				if(!nFilterIP.ECDHProtocol( serverXMLKey )) {
					if (showPopup) {
						// Keypad Service Error Message Display
						alert = buildAlertDialog(decryptString(aesKeySize-1, 1668, 4), decryptString(57, 0, 20)) ;
						alert.show() ;
					} else closeKeypad();
					return false;
				}
				// Rensponder runs only after a successful ECDHProtocol with the XML key, and the
				// method then returns true.
				this.nFilterIP.Rensponder();
			} else {
				//Server public key given directly
				if(nFilterViewTO.getServerPublickKey().length>0) {
					this.nFilterIP.setServerPublicKey(new String(nFilterViewTO.getServerPublickKey()));
					this.nFilterIP.Rensponder();
				} else { 
					// With no key of either kind, the exchange and Rensponder still run, but the
					// method reports failure and returns false.
					this.nFilterIP.ECDHProtocol();
					this.nFilterIP.Rensponder();
					Log.e( decryptString(encodedTable[47], 51026, 5), decryptString(366, 51013, 63) ) ;
					
					if (showPopup) {
						//service Server Key
						alert = buildAlertDialog(decryptString(encodedTable[130], 6827, 8), decryptString(57, 0, 20)) ;
						alert.show() ;
					} else closeKeypad();
					return false;
				}
			}
			return true;
		} catch(NullPointerException e) {
			// Same handling as the no-key branch: log, then either a dialog or closeKeypad, and
			// return false.
			Log.e( decryptString(encodedTable[47], 51026, 5), decryptString(366, 51013, 63) ) ;
			
			if (showPopup) {
				//service Server Key
				alert = buildAlertDialog(decryptString(encodedTable[130], 6827, 8), decryptString(57, 0, 20)) ;
				alert.show() ;
			} else closeKeypad();
			return false;
		}
	}

	public boolean getResource( DisplaySizeManager displaysizeManager ) {
		//Implements the sub-classes.
		return false;
	}

	public void configurationChanged( DisplaySizeManager displaysizeManager ) {
		// Implements the sub-classes.
	}

	protected int getTopLayoutHeight(String nFilterBaseLayout)
	{
		RelativeLayout view = (RelativeLayout)activity.findViewById(resources.getIdentifier(nFilterBaseLayout, decryptString(78, 50999, 0), defPackage)) ;
		LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams)view.getLayoutParams() ;
		// The view lookup and cast run even when the top layout is hidden, so the named layout
		// must exist either way; a hidden top layout counts as zero height.
		return this.viewTopLayoutable ? topParams.height : 0 ;
	}

	protected int getRowMarginHeight(String kNum)
	{
		String kNumRow = new StringBuilder(decryptString(291, 50994, 5)).append(kNum).toString();
		LinearLayout row = (LinearLayout)activity.findViewById(resources.getIdentifier(kNumRow, decryptString(78, 50999, 0), defPackage)) ;
		LinearLayout.LayoutParams row_params = (LinearLayout.LayoutParams)row.getLayoutParams() ;
		// Returns the summed vertical margins of the row layout whose id name is a fixed prefix
		// followed by kNum.
		return row_params.topMargin + row_params.bottomMargin ;
	}

	protected int keypadHeight(DisplaySizeManager displaySizeManager, int kRow, int topLayoutHeight)
	{
		// Keypad height limited to what the screen leaves free
		int tmpMaxKeypadHeight = this.maxKeyPadHeight;
		NFilterLOG.i(decryptString(79, 50997, 10), new StringBuilder(decryptString(111, 50997, 13)).append(this.maxKeyPadHeight).toString());
		
		// Clamps to the free screen height. For example, with maxKeyPadHeight 800, screen height
		// 700, topLayoutHeight 100 and marginHeight 20, the limit becomes 580.
		if(tmpMaxKeypadHeight >= displaySizeManager.getHeight()) tmpMaxKeypadHeight= displaySizeManager.getHeight() -topLayoutHeight -this.marginHeight;
		
		// The top layout counts as an extra row, except in the run mode checked here
		if (this.viewTopLayoutable) {
			// Header Row
			if (!this.nFilterViewTO.getRunMode().equals(decryptString(218, 51007, 6))) kRow += 1;
		}
		
		int keypadHeight = 0;
		
		// Dividing by rows is used only when a height limit is set and orientation equals 1. In
		// that case 580 over 4 rows plus the header row gives 116.
		if( tmpMaxKeypadHeight !=0 && displaySizeManager.orientation == 1) {
			
			keypadHeight=tmpMaxKeypadHeight/kRow;	
		} 
		else {
			// When maxKeyPadHeight is 0 or the orientation differs, the height is the display's
			// button height minus the configured button height.
			keypadHeight = displaySizeManager.getBtnHeight() - this.nFilterViewTO.getButtonHeight();
		}
		
		NFilterLOG.i(decryptString(79, 50997, 10), new StringBuilder(decryptString(aesKeySize + 4, 50995, 7)).append(topLayoutHeight).toString());
		NFilterLOG.i(decryptString(79, 50997, 10), new StringBuilder(decryptString(142, 51002, 6)).append(kRow).toString());
		NFilterLOG.i(decryptString(79, 50997, 10), new StringBuilder(decryptString(149, 50988, 14)).append(keypadHeight).toString());

		return keypadHeight;
	}

	protected int funKeyTOPHeight(DisplaySizeManager displaySizeManager, int line, int topLayoutHeight)
	{
		int tmpMaxKeypadHeight = this.maxKeyPadHeight;
		
		// Same clamp as keypadHeight, but here there is no orientation check and no header row
		// adjustment; the limit is split over line rows.
		if(tmpMaxKeypadHeight >= displaySizeManager.getHeight()) tmpMaxKeypadHeight= displaySizeManager.getHeight() -topLayoutHeight -this.marginHeight;
		
		int keypadHeight = 0 ;
		if( tmpMaxKeypadHeight !=0 ) keypadHeight = tmpMaxKeypadHeight/line ;
		else {
			keypadHeight = displaySizeManager.getBtnHeight()- this.nFilterViewTO.getButtonHeight();
		}
		
		return keypadHeight ;
	}

	protected byte[] AESKeyGenerator(String osName)
	{
		NFAESEncryptor encryptor = NFAESEncryptor.getInstance() ;
		// The NFAESEncryptor singleton derives the key from a table string and osName.
		// String.getBytes() then encodes it with the platform default charset.
		String serverKey2 = encryptor.getAESKey(decryptString(aesKeySize | 0xc, 51047, 30), osName);
		return serverKey2.getBytes();
	}

	// resetData
	public void resetData() {
		// Implements the sub-classes.
	}

	/**
	 * After this call, methods that use activity, context or resources need initUtil to run again.
	 */
	protected void reset() {
		context = null;
		resources = null;
		activity = null;
	}
	
	private void closeKeypad() {
		// First run mode: the hosting activity finishes with RESULT_CANCELED and an extra carrying
		// 990. Any other run mode that matches neither branch leaves the keypad as it is.
		if (nFilterViewTO.getRunMode().equals(decryptString(218, 51007, 6))) {
			Intent data = new Intent();
			data.putExtra(decryptString(540, 51037, 6), 990);

			activity.setResult(Activity.RESULT_CANCELED, data);
			activity.finish();
			activity = null;
			return;
		} else if (nFilterViewTO.getRunMode().equals(decryptString(337, 50986, 2))) {
			// Second run mode: every registered listener receives an NFilterTO whose error code is
			// 990.
			int cnt = listeners.size();
			for(int i=0;i<cnt;i++) {
				NFilterTO vo=new NFilterTO();
				vo.setErrorCode(990);
				listeners.elementAt(i).onNFilterClick(vo);
			}
			
			// Hiding goes through View.post so that setVisibility runs on the view's UI thread.
			nFilterViewTO.getView().post(new Runnable() {
				@Override
				public void run() {
					nFilterViewTO.getView().setVisibility(View.GONE);
				}
			});
			return;
		}
	}
	
	private AlertDialog buildAlertDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setTitle(title).setMessage(message);

		// Pressing OK dismisses and clears the stored alert when it is showing, and then always
		// calls closeKeypad.
		return builder.setPositiveButton(decryptString(encodedTable[559], encodedTable[38], 0), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which ==DialogInterface.BUTTON_POSITIVE) {
					if (alert != null) {
						if (alert.isShowing()) {
							alert.dismiss();
							dialog.dismiss();
							alert = null;
						}
					}

					closeKeypad();
				}
			}
		}).create();
	}
	
	/* Paste common function */
	protected String readFromClipboard(Context context)
	{
		// The service is looked up by a name from decryptString and cast to ClipboardManager.
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(decryptString(0, 51005, 7)) ;
		context.getContentResolver() ;
		ClipData clip = clipboard.getPrimaryClip() ;
		if (clip != null) {
			// Only the first item of the primary clip is read; with no clip the method returns "".
			ClipData.Item item = clip.getItemAt(0) ;

			item.getUri() ;
			CharSequence text2 = coerceToText( context, item ) ;

			String text = text2.toString() ;

			return text ;
		} else return "" ;
	}

	protected CharSequence coerceToText(Context context, ClipData.Item item)
	{
		// If this Item has an explicit textual value, simply return that.
		CharSequence text = item.getText() ;

		if (text != null) return text ;

		// If this Item has a URI value, try using that.
		Uri uri = item.getUri() ;

		if (uri != null) {
			// First see if the URI can be opened as a plain text stream
			// (of any sub-type). If so, this is the best textual
			// representation for it.
			FileInputStream stream = null ;

			try {
				// Ask for a stream of the desired type.
				AssetFileDescriptor descr = context.getContentResolver().openTypedAssetFileDescriptor(uri, decryptString(297, 50988, 4), null) ;

				stream = descr.createInputStream() ;

				InputStreamReader reader = new InputStreamReader(stream, decryptString(362, 51019, 3)) ;

				// Got it... copy the stream into a local string and return it.

				StringBuilder builder = new StringBuilder(128) ;

				// The stream is copied in 8192-character chunks until read returns -1 or 0.
				char[] buffer = new char[8192] ;

				for (;;) {
					int len = reader.read(buffer) ;
					if (len <= 0) break ;
					builder.append(buffer, 0, len) ;
				}

				return builder.toString() ;
			} catch (FileNotFoundException e) {
				// Unable to open content URI as text... not really an
				// error, just something to ignore.
			} catch (IOException e) {
				// Something bad has happened.
				Log.w(decryptString(504, 51037, 9), decryptString(442, 51034, 18), e);
				// On a read error, the exception text itself is returned as the pasted text.
				return e.toString();
			} finally {

				// Runs on every exit from the try, including the early return, so the stream is
				// closed whenever it was opened.
				if (stream != null) {
					try {
						stream.close() ;
					} catch (IOException e) {
					}
				}
			}

			// If we couldn't open the URI as a stream, then the URI itself
			// probably serves fairly well as a textual representation.
			return uri.toString() ;
		}

		// Finally, if all we have is an Intent, then we can just turn that
		// into text. Not the most user-friendly thing, but it's something.
		Intent intent = item.getIntent() ;
		if (intent != null) {
			return intent.toUri( Intent.URI_INTENT_SCHEME) ;
		}

		// Shouldn't get here, but just in case...
		return "";
	}

	protected byte[] getOnlyDigit(String s)
	{
		// Keep only the digits of the input
		try {
			// The empty result is encoded with a charset named by decryptString. Any exception,
			// such as an unsupported charset, returns empty default-charset bytes.
			byte ret[] = "".getBytes(decryptString(362, 51019, 3));
			
			if ((s == null) || (s.length() == 0)) return ret ;
			List<Byte> result = new ArrayList<Byte>() ;
			char[] strBits = s.toCharArray() ;
			int strBitsLength2 = strBits.length ;
	
			// Each character that Character.isDigit accepts is narrowed to a byte. For example,
			// "a1-2" yields bytes 49 and 50.
			for (int i4 = 0 ; i4 < strBitsLength2; i4++) if (Character.isDigit(strBits[i4])) result.add(Byte.valueOf( (byte) strBits[i4] )) ;
	
			Byte intArray[] = result.toArray( new Byte[result.size()] ) ;
	
			return toByteArray( intArray ) ;
		} catch(Exception e) {
			return "".getBytes();
		}
	}

	private static byte[] toByteArray(Byte[] byteList) {
		byte[] byteRet = new byte[byteList.length] ;
		// Unboxes element by element into a primitive array of the same length.
		for (int i3 = 0 ; i3 < byteList.length; i3++) byteRet[i3] = byteList[i3].byteValue() ;
		return byteRet ;
	}

	
	protected int getFakeIndex(int maxValue, int realIndex) {
		int idx = 0;
		Random rd = new Random();
		// Draws from 0 to maxValue-1 until the result differs from realIndex. Random.nextInt
		// throws IllegalArgumentException when maxValue is 0 or less.
		do	{
			idx = rd.nextInt(maxValue);
			System.out.println(new StringBuilder(decryptString(514, 50988, 13)).append(idx).toString());
			System.out.println(new StringBuilder(decryptString(aesKeySize | 0x108, 51005, 13)).append(realIndex).toString());
		} while(idx==realIndex);
		
		return idx;
	}
	
	// Decodes a string from the encoded table
	private static String decryptString(final int offset, final int key, final int length) {
		// Reading starts four entries past offset. Several callers pass offsets computed from
		// aesKeySize or from encodedTable entries.
		int idx = offset + 4;
		final int cryptKey = INIT_KEY - key;
		final short[] enc = encodedTable;
		
		// The result holds length+2 characters and consumes length+1 table entries, so a length of
		// 0 still gives two characters.
		final char[] result = new char[length + 2];
		final int resultPos = length + 1;
		int pos = 0;
		int resultChar = cryptKey;
		while (true) {
			// The first character is INIT_KEY minus key. Each later one is the previous value
			// minus enc[idx] plus TABLE_START_KEY, truncated to 16 bits by the char cast.
			result[pos] = (char)resultChar;
			final int nextPos = pos + 1;
			if (pos == resultPos) {
				break;
			}
			// Because every character builds on the one before, changing a single table entry
			// alters the rest of every string read through it.
			resultChar += (-enc[idx]) + TABLE_START_KEY;
			++idx;
			pos = nextPos;
		}
		
		// Interning returns the shared String instance, so equal results are the same object.
		return new String(result).intern();
	}
	
	/**
	 * Holds the data for decryptString. Some entries are also read directly as offsets or lengths
	 * in calls, so editing the table changes both text and call arguments.
	 */
	private static final short[] encodedTable = { 34, 34, -40, -21, 593, 605, 595, 616, 589, 616, 585, 616, 614, 585, 613, 600,
			597, 640, 573, 598, 604, 601, 590, 686, 576, 602, 595, 610, 631, 585, 599, 636, 571, 600, 594, 606, 591,
			605, 596, 609, 612, 670, 576, 602, 581, 601, 605, 588, 650, 559, 596, 621, 592, 609, 619, 589, 587, 682,
			576, 602, 628, 1822, -15082, 11190, -9986, 20374, -3486, -15082, 16286, 4466, -7994, 4550, -14298, 14718,
			2170, 5894, -20374, 18022, 1761, 1823, 574, -19184, 607, 608, 582, 611, 617, 599, 630, 573, 598, 604, 601,
			590, 603, 600, 594, 606, 591, 605, 596, 609, 612, 635, 561, 605, 608, 594, 612, 601, 592, 609, 671, 576,
			602, 608, 582, 611, 617, 599, 630, 573, 598, 604, 601, 590, 686, 576, 628, 614, 579, 647, 576, 582, 643,
			585, 599, 630, 573, 598, 604, 601, 590, 686, 576, 602, 596, 599, 602, 599, 684, 576, 628, 617, 594, 599,
			648, 552, 608, 640, 573, 598, 604, 601, 590, 686, 576, 628, 561, 613, 584, 602, 650, 572, 584, 601, 649,
			551, 623, 600, 591, 598, 613, 596, 603, 680, 594, 532, 642, 567, 599, 594, 617, 589, 637, 571, 645, 561,
			605, 608, 594, 633, 573, 592, 601, 617, 593, 611, 589, 675, 574, 613, 594, 597, 644, 573, 583, 621, 667,
			576, 602, 628, 600, 585, 613, 589, 615, 591, 597, 1778, -1810, 7066, -5082, -3562, 614, 585, 613, 600, 597,
			680, 576, 628, 606, 603, 604, 596, 556, 647, 558, 648, 603, 558, 601, 646, 558, 648, 607, 597, 604, 603,
			553, 648, 599, 608, 552, 654, 593, 604, 559, 650, 601, 555, 645, 571, 600, 594, 606, 591, 605, 596, 609,
			612, 635, 561, 605, 608, 594, 642, 561, 599, 598, 616, 671, 576, 602, 610, 609, 590, 608, 582, 628, 617,
			583, 606, 671, 607, 584, 589, 598, 619, 589, 636, 565, 621, 592, 605, 608, 594, 634, 576, 582, 691, 576,
			602, 628, 610, 567, 599, 594, 617, 589, 649, 558, 604, 602, 600, 603, 627, 571, 613, 599, 615, 606, 584,
			589, 597, 602, 607, 604, 643, 559, 603, 611, 637, 551, 603, 602, 607, 603, 615, 601, 592, 609, 671, 576,
			602, 603, 616, 627, 591, 615, 610, 567, 599, 594, 617, 589, 649, 558, 604, 602, 600, 603, 627, 571, 613,
			599, 615, 592, 597, 607, 591, 623, 587, 597, 620, 597, 603, 589, 676, 601, 550, 663, 531, 604, 587, 635,
			584, 589, 598, 619, 589, 636, 565, 621, 592, 605, 608, 594, 608, 582, 691, 529, 592, 685, 529, 597, 613,
			590, 599, 602, 615, 604, 585, 585, 599, 623, 569, 598, 613, 596, 603, 680, 576, 602, 628, 575, 594, 599,
			593, 605, 615, 671, 526, 599, 616, 599, 597, 597, 609, 673, 518, 617, 583, 606, 613, 603, 598, 565, 621,
			592, 605, 608, 594, 634, 576, 582, 691, 576, 602, 628, 576, 582, 611, 617, 599, 618, 565, 611, 613, 671,
			576, 602, 628, 584, 605, 602, 615, 593, 596, 645, 565, 612, 601, 583, 690, 576, 628, 561, 605, 595, 602,
			613, 603, 634, 573, 583, 621, 609, 599, 644, 575, 592, 608, 630, 565, 612, 601, 583, 690, 576, 628, 582,
			579, 646, 577, 593, 609, 589, 614, 674, 576, 602, 628, 604, 589, 613, 600, 595, 609, 603, 615, 606, 584,
			637, 575, 601, 638, 581, 578, 612, 596, 603, 621, 601, 592, 609, 671, 576, 602, 567, 606, 595, 610, 624,
			583, 590, 610, 671, 576, 602, 628, 3562, 819, -8750, -11554, 13794, 5446, -1758, -3562, -10913, 588, 610,
			567, 599, 594, 617, 589 };
	
	/**
	 * Subtracted from by each call's key to form the first character.
	 */
	private static final int INIT_KEY = 51104;
	
	/**
	 * Added at every step of decryptString.
	 */
	private static final int TABLE_START_KEY = 602;

	/**
	 * Not final. It is used only in offset and length arithmetic for decryptString calls, so
	 * changing it shifts which table slice those calls read.
	 */
	private static int aesKeySize = 0xE2;
}
