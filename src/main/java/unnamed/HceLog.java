/*
 * Writes log lines to the Android log and forwards each line to the listeners in static lists.
 * Forwarded lines are formatted as level letter, tag, calling pid and message. Listener exceptions
 * are swallowed, so logging never fails its caller. flush sends an empty string to each flush
 * listener. The hex helpers format bytes and shorts as uppercase digits.
 */
package unnamed;

import android.os.Binder;
import android.util.Log;

import java.util.ArrayList;

/**
 * Log 출력
 *
 */
public class HceLog 
{

	private static final ArrayList<LogListener>		logListeners = new ArrayList<LogListener>();

	/** flush 시 사용할 listener collection */
	private static final ArrayList<LogListener>		flushListeners = new ArrayList<LogListener>();


	/**
	 * A null array gives "NULL"; each byte becomes two digits, so {0x0A, 0xFF} gives "0AFF".
	 */
	public static String toHex(byte[] bytes) 
	{
		if (bytes == null) 
		{
			return "NULL";
		}
		
		final String HEXES = "0123456789ABCDEF";
		
		final StringBuilder hex = new StringBuilder();
		
		for (int i = 0; i < bytes.length; i++) 
		{
			// Masking after the shift drops sign extension: byte 0xFF is -1, and (-1 >> 4) & 0x0f
			// is 15, which gives 'F'.
			hex.append(HEXES.charAt((bytes[i] >> 4) & 0x0f)).append(HEXES.charAt(bytes[i] & 0x0f));
		}
		
		return hex.toString();
	}
	
	public static String byteToHex(byte data)
	{
		final String HEXES = "0123456789ABCDEF";
		final StringBuilder hex = new StringBuilder();
		
		hex.append(HEXES.charAt((data >> 4) & 0x0f)).append(HEXES.charAt(data & 0x0f));
		
		return hex.toString();
	}
	
	public static String shortToHex(short data)
	{
		final String HEXES = "0123456789ABCDEF";
		final StringBuilder hex = new StringBuilder();
		
		// Emits four nibbles from high to low, so 0x6A82 gives "6A82".
		hex.append(HEXES.charAt((data >> 12) & 0x0f)).append(HEXES.charAt((data >> 8) & 0x0f)).append(HEXES.charAt((data >> 4) & 0x0f)).append(HEXES.charAt(data & 0x0f));
		
		return hex.toString();
	}
	
	public static void info(final String tag, final String message) 
	{
		Log.i(tag, message);
		
		// Outside a binder call, getCallingPid returns this process's own pid. The line looks like
		// "I/tag(1234): msg\n".
		dispatchToListeners(String.format("I/%s(%d): %s\n", tag, Binder.getCallingPid(), message));
	}
	
	
	public static void debug(final String tag, final String message) 
	{
		Log.d(tag, message);
		
		dispatchToListeners(String.format("D/%s(%d): %s\n", tag, Binder.getCallingPid(), message));
	}
	
	public static void error( String tag, String message )
	{
		Log.e(tag, message);
		dispatchToListeners(String.format("E/%s(%d): %s\n", tag, Binder.getCallingPid(), message));
	}

	private static void dispatchToListeners(final String message) 
	{
		notifyListeners( message );
	}
	

	private static void notifyListeners(final String message) {
		
		for (final LogListener listener : logListeners) {
			try 
			{
				// An exception from one listener doesn't stop the others.
				listener.onLog(message);
			} catch (final Exception ignore) 
			{}
		}
	}
	

	public static void flush() 
	{
		for (final LogListener listener : flushListeners) 
		{
			try 
			{
				// The empty message acts as the flush signal.
				listener.onLog(""); // flush
			} catch (final Exception ignore) 
			{}
		}
	}

}
