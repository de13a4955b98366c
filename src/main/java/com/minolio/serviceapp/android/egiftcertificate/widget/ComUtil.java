/*
 * Static helpers for showing a message dialog and for string handling. showDialogOnUiThread gets a
 * Looper by invoking a static method found by reflection, wraps it in a Handler, and passes that
 * handler a Runnable that builds and shows an alert dialog, or only logs when no activity is
 * given. The handler method is also found and invoked by reflection. Every literal text here is
 * rebuilt character by character through a CharCodec, with an offset mixed from a seed source and
 * the index. stripPattern removes regex matches and falls back to a default text, and
 * parseStrippedInt parses its result.
 */
package com.minolio.serviceapp.android.egiftcertificate.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.MersenneRandom;
import app.integrity.Random2;
import app.integrity.RandomSource;
import integrity.SeedSource;
import app.integrity.SeededRandom;
import app.integrity.SeededRandom2;

public class ComUtil
{

	// Builds an alert dialog for the activity and posts it through a Handler resolved by reflection.
	public static void showDialogOnUiThread(final Activity activity, final String msg)
    {
        // Checked exceptions from the reflection calls, including causes unwrapped from
        // InvocationTargetException, reach the final catch and are rethrown unchanged.
        try
        {
        	short s1 = (short)(Random2.nextInt() ^ 32349);
        	int[] xa1;
        	int n1;
        	{
        		String ts1 = "";
        		xa1 = new int[ts1.length()];
        		CharCursor cc1 = new CharCursor(ts1);
        		int i = 0;
        		while (cc1.hasNext()) {
        			int tc1 = cc1.nextChar();
        			CharCodec cc2 = CharCodec.forIndex(tc1);
    				xa1[i] = cc2.decode(cc2.encode(tc1) - (s1 ^ i));
        			i++;
        		}
        		n1 = i;
        	}
        	// The class name is rebuilt by shifting each character back by the seed XOR its index;
        	// ClassNotFoundException propagates if no class matches.
        	Class c1 = Class.forName(new String(xa1, 0, n1));
        	Class[] classes1 = new Class[0];
        	Method m1;
        	short s2 = (short)(SeededRandom.getRandomInt() ^ -8895);
        	int[] xa2;
        	int n2;
        	{
        		String ts2 = "";
        		xa2 = new int[ts2.length()];
        		CharCursor cc3 = new CharCursor(ts2);
        		int i = 0;
        		while (cc3.hasNext()) {
        			int tc2 = cc3.nextChar();
        			CharCodec cc4 = CharCodec.forIndex(tc2);
    				xa2[i] = cc4.decode((KeyTable.table[i % KeyTable.table.length] ^ (s2 + s2 + i)) + cc4.encode(tc2));
        			i++;
        		}
        		n2 = i;
        	}
        	// The method must be static with no parameters, because it is invoked with a null
        	// receiver and an empty argument array.
        	m1 = c1.getDeclaredMethod(new String(xa2, 0, n2), classes1);
        	Object result1;
            try {
            	m1.setAccessible(true);
            	Object[] args1 = new Object[0];
            	// setAccessible allows a non-public declared method to be called; an exception
            	// thrown inside it is unwrapped, so the caller sees the original one.
            	result1 = m1.invoke(null, args1);
            } catch(InvocationTargetException e1) { throw e1.getCause(); }
            // The invoked method must return a Looper, or this cast throws ClassCastException; the
            // handler then runs its work on that looper's thread.
            Looper main = (android.os.Looper)result1;
            Handler h1 = new Handler(main);

            final Runnable r = new Runnable()
            {
                public void run()
                {
                    try
                    {

                    	// With a null activity no dialog can be built, so only a debug message is
                    	// logged.
                    	if (activity != null) {
                    		android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(activity);

                			short s3 = (short)(RandomSource.nextInt2() ^ 9499);
                			short s4 = (short)(RandomSource.nextInt2() ^ 2551);
                        	int[] xa3;
                        	int n3;
                        	{
                        		String ts3 = "";
                        		xa3 = new int[ts3.length()];
                        		CharCursor cc5 = new CharCursor(ts3);
                        		int i = 0;
                        		while (cc5.hasNext()) {
                        			int tc3 = cc5.nextChar();
                        			CharCodec cc6 = CharCodec.forIndex(tc3);
                    				xa3[i] = cc6.decode(cc6.encode(tc3) - (s3 + i) + s4);
                        			i++;
                        		}
                        		n3 = i;
                        	}
                        	String s5 = new String(xa3, 0, n3);

                			// The positive button only dismisses the dialog.
                			builder1.setPositiveButton(s5, new DialogInterface.OnClickListener() {
                    			public void onClick(DialogInterface dialog1, int which3) {
                    				dialog1.dismiss();
                    			}
                    		});
                			String s6;
                    		// A null or empty message is replaced by a built default text.
                    		if (msg == null || msg.length() == 0) {
                            	short s7 = (short)(SeededRandom.getRandomInt() ^ -3636);
                            	short s8 = (short)(SeededRandom.getRandomInt() ^ -12298);
                            	int[] xa4;
                            	int n4;
                            	{
                            		String ts4 = "";
                            		xa4 = new int[ts4.length()];
                            		CharCursor cc7 = new CharCursor(ts4);
                            		int i = 0;
                            		while (cc7.hasNext()) {
                            			int tc4 = cc7.nextChar();
                            			CharCodec cc8 = CharCodec.forIndex(tc4);
                        				// The offset for each character mixes a KeyTable entry,
                        				// chosen by the index modulo the table length, with the
                        				// index times one seed plus another.
                        				xa4[i] = cc8.decode(cc8.encode(tc4) - (KeyTable.table[i % KeyTable.table.length] ^ (i * s8 + s7)));
                            			i++;
                            		}
                            		n4 = i;
                            	}
                            	s6 = new String(xa4, 0, n4);
                            }

                            else s6 = msg;
                			builder1.setMessage(s6);
                    		builder1.show();

                    	} else {
                        	short s9 = (short)(SeededRandom2.getRandomSeed() ^ 1079);
                        	int[] xa5;
                        	int n5;
                        	{
                        		String ts5 = "";
                        		xa5 = new int[ts5.length()];
                        		CharCursor cc9 = new CharCursor(ts5);
                        		int i = 0;
                        		while (cc9.hasNext()) {
                        			int tc5 = cc9.nextChar();
                        			CharCodec cc10 = CharCodec.forIndex(tc5);
                    				xa5[i] = cc10.decode(cc10.encode(tc5) - (s9 + i));
                        			i++;
                        		}
                        		n5 = i;
                        	}
                        	String s10 = new String(xa5, 0, n5);
                            Logger.logDebug(s10);
                        }

                    }
                    catch (Exception ex)
                    {
                        // Failures while building or showing the dialog are logged, not rethrown,
                        // because this code runs later on the looper thread, outside the caller's
                        // try block.
                        Logger.logThrowable(ex);
                    }
                }
            };

            short s11 = (short)(SeededRandom.getRandomInt() ^ -45);
        	int[] xa6;
        	int n6;
        	{
        		String ts6 = "";
        		xa6 = new int[ts6.length()];
        		CharCursor cc11 = new CharCursor(ts6);
        		int i = 0;
        		while (cc11.hasNext()) {
        			int tc6 = cc11.nextChar();
        			CharCodec cc12 = CharCodec.forIndex(tc6);
    				xa6[i] = cc12.decode(cc12.encode(tc6) - (s11 + s11 + i));
        			i++;
        		}
        		n6 = i;
        	}

            // Each name here has its own offset mix; for this class name it is twice the seed plus
            // the index.
            Class handlerClass = Class.forName(new String(xa6, 0, n6));

        	short s12 = (short)(MersenneRandom.nextInt() ^ -27077);
        	short s13 = (short)(MersenneRandom.nextInt() ^ -6245);
        	int[] xa7;
        	int n7;
        	{
        		String ts7 = "";
        		xa7 = new int[ts7.length()];
        		CharCursor cc13 = new CharCursor(ts7);
        		int i = 0;
        		while (cc13.hasNext()) {
        			int tc7 = cc13.nextChar();
        			CharCodec cc14 = CharCodec.forIndex(tc7);
    				xa7[i] = cc14.decode(cc14.encode(tc7) + (s12 + i) + s13);
        			i++;
        		}
        		n7 = i;
        	}

        	// The target method must take a parameter of a class resolved by name, followed by a
        	// long.
        	Class[] arg_classes = new Class[] {Class.forName(new String(xa7, 0, n7)),
                long.class};

            short s14 = (short)(Random2.nextInt() ^ 24455);
        	int[] xa8;
        	int n8;
        	{
        		String ts8 = "";
        		xa8 = new int[ts8.length()];
        		CharCursor cc15 = new CharCursor(ts8);
        		int i = 0;
        		while (cc15.hasNext()) {
        			int tc8 = cc15.nextChar();
        			CharCodec cc16 = CharCodec.forIndex(tc8);
    				xa8[i] = cc16.decode(cc16.encode(tc8) - (s14 + s14 + s14 + i));
        			i++;
        		}
        		n8 = i;
        	}
            // getMethod finds only public methods, inherited ones included, unlike the
            // getDeclaredMethod lookup above.
            Method m2 = handlerClass.getMethod(new String(xa8, 0, n8), arg_classes);

            // Passes the runnable together with the long value 0.
            Object[] args = new Object[]{r, 0l};
            try {
            	m2.setAccessible(true);
            	// This call returns at once; the dialog appears only when the looper runs r.
            	m2.invoke(h1, args);
            } catch(InvocationTargetException e4) { throw e4.getCause(); }
        }
        catch(Throwable th) { throw rethrow(th); }
        
    }

	public static String stripPattern(String data)
	{
		String data1;
    	short s1 = (short)(SeededRandom2.getRandomSeed() ^ 22669);
    	int[] xa1;
    	int n1;
    	{
    		String ts1 = "";
    		xa1 = new int[ts1.length()];
    		CharCursor cc1 = new CharCursor(ts1);
    		int i = 0;
    		while (cc1.hasNext()) {
    			int tc1 = cc1.nextChar();
    			CharCodec cc2 = CharCodec.forIndex(tc1);
				xa1[i] = cc2.decode(s1 + i + cc2.encode(tc1));
    			i++;
    		}
    		n1 = i;
    	}
    	String s2 = new String(xa1, 0, n1);
        // Null input returns the built default text without any replacement.
        if (data == null)
        {
        	return s2;
        }
    	short s3 = (short)(SeedSource.nextValue() ^ -585);
    	short s4 = (short)(SeedSource.nextValue() ^ -5534);
    	int[] xa2;
    	int n2;
    	{
    		String ts2 = "";
    		xa2 = new int[ts2.length()];
    		CharCursor cc3 = new CharCursor(ts2);
    		int i = 0;
    		while (cc3.hasNext()) {
    			int tc2 = cc3.nextChar();
    			CharCodec cc4 = CharCodec.forIndex(tc2);
				xa2[i] = cc4.decode(s3 + i + cc4.encode(tc2) - s4);
    			i++;
    		}
    		n2 = i;
    	}
        // The rebuilt string is used as a regular expression, and every match is removed.
        String s5 = data.replaceAll(new String(xa2, 0, n2), "");

        // When stripping leaves nothing, the default text is returned instead of an empty string.
        if (s5.equals("")) data1 = s2;
        else data1 = s5;
        return data1;
    }

    public static String formatInt(int value)
    {
    	int i1 = (int)value;
    	Object[] args = new Object[]{i1};
    	short s1 = (short)(SeededRandom.getRandomInt() ^ -31720);
    	short s2 = (short)(SeededRandom.getRandomInt() ^ -9006);
    	int[] xa1;
    	int n1;
    	{
    		String ts1 = "";
    		xa1 = new int[ts1.length()];
    		CharCursor cc1 = new CharCursor(ts1);
    		int i = 0;
    		while (cc1.hasNext()) {
    			int tc1 = cc1.nextChar();
    			CharCodec cc2 = CharCodec.forIndex(tc1);
				xa1[i] = cc2.decode(cc2.encode(tc1) - ((i * s2) ^ s1));
    			i++;
    		}
    		n1 = i;
    	}
    	// The rebuilt string is the format pattern, applied to the single boxed int argument.
    	String s3 = String.format(new String(xa1, 0, n1), args);
        return s3;
    }
    
    /**
     * Returns a new array holding size copies of byte1; zero gives an empty array, and a negative
     * size throws NegativeArraySizeException.
     */
    private static byte[] filledBytes(byte byte1, int size) {
    	byte[] bytes = new byte[size];
    	
    	for (int k=0; k < size; k++) {
    		bytes[k] = byte1;    		
    	}
    	
    	return bytes;
    }
    
    // Builds filler strings of the input's length; returns "" for empty input, otherwise null.
    public static String measureLength(String str) {
    	try {
	        if (str == null || str.isEmpty()) {
	            return "";
	        }
	        
	        int size = str.length();
	        // new String(byte[]) decodes with the platform default charset.
	        String ln = new String(filledBytes((byte) 65, size));
	        String lm = new String(filledBytes((byte) 48, size));
	        String lw = new String(filledBytes((byte) 88, size));
	    } 
    	catch (Exception e) {
    		Logger.logThrowable(e);
        }
    	
    	// Reached for every non-empty input, and also after a logged exception.
    	return null;
	}
    
    /**
     * Throws NumberFormatException when the stripped text, or the default used for null or fully
     * stripped input, is not a decimal int.
     */
    public static int parseStrippedInt(String data)
    {
        return Integer.parseInt(stripPattern(data));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The type parameter is erased, so the cast is unchecked and the original throwable
        // propagates as is; callers write throw rethrow(th) so the compiler sees the path end.
        throw (T) thrown;
    }
}
