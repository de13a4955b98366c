/*
 * Keeps an app-wide lock and restart state across this activity's lifecycle. onStop records
 * whether the app went to the background, onCreate restarts the app through SSGCheckRestart when
 * that saved flag survives, and onStart compares the leave time held by AppManager to decide
 * whether to launch another activity of this package. Before that, onCreate builds two
 * ReflectiveTask objects, each from a SecureRandom value and two seed strings fetched by
 * reflective static calls, and queues a text entry for each in SessionManager.pendingEntries
 * before starting it. Every class name, method name, action and extra key is rebuilt at run time
 * by a CharCursor/CharCodec loop keyed from the static seed sources. The receiver br is registered
 * in onStart, and each launch method or teardown path unregisters it, tolerating the case where it
 * is not registered.
 */
package com.minolio.serviceapp.android.egiftcertificate;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.securepreferences.SecurePreferences;
import com.minolio.serviceapp.android.egiftcertificate.dialog.SSGAlertDialog;
import com.minolio.serviceapp.android.egiftcertificate.utils.Logger;
import com.minolio.serviceapp.android.egiftcertificate.utils.SSGCheckRestart;
import com.minolio.serviceapp.android.egiftcertificate.utils.Utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;

import app.integrity.CharCodec;
import app.integrity.CharCursor;
import integrity.KeyTable;
import app.integrity.ReflectiveTask;
import app.integrity.SeedRegistry;
import integrity.SeedSource;
import app.integrity.SeedState;
import app.integrity.SeededRandom;
import integrity.SaltSource;
import app.integrity.SessionManager;
import app.integrity.RandomSource;
import app.integrity.MersenneRandom;
import integrity.OffsetSource;

/**
 * 잠금 상태를 관리하는 최상위 액티비티
 */
public class LockFragmentActivity extends FragmentActivity
{

    public static final long timeOut = 0l;

    /**
     * Filled from AppManager.getPreferece() near the end of onCreate and read in onStart for the
     * boolean that decides whether the lock launch happens; it stays null if onCreate throws
     * before reaching that assignment.
     */
    private SecurePreferences mPreferences;


    /**
     * Set by onStop when the app leaves the foreground or the window has lost focus, and saved
     * through SSGCheckRestart.saveRestartState each time it changes; onStart, onDestroy and the
     * restart path in onCreate clear it again.
     */
    private boolean bBackgroundRunning = false;
    /**
     * Becomes true only in onCreate when a saved background flag triggers restartApp; while it is
     * true, onStart neither registers br nor checks the leave time. onDestroy resets it to false.
     */
    private boolean bFailRunning = false;
    /**
     * Holds the last value passed to onWindowFocusChanged and starts as false; onStop treats a
     * foreground app whose window lacks focus as backgrounded.
     */
    private boolean isWindowFocused;

    /**
     * Receives the action registered in onStart and stamps the leave time only while the app is
     * still in the foreground, the same Utils.updateLeaveTime call that onUserLeaveHint makes.
     */
    BroadcastReceiver br = new BroadcastReceiver()
    {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            String str13 = intent.getAction();
            // XOR with a constant and the cast to short keep only the low 16 bits of the seed: a
            // next() result of 0x00000F70 XOR 0xfffff070 gives 0xFFFFFF00, which casts to -256.
            short s13 = (short) (SeedSource.next() ^ 0xfffff070);
            // The output array is sized from the length of the same literal the cursor walks, so
            // there is one int code point slot for each input character.
            int[] iArray13 = new int["".length()];
            CharCursor localCharCursor13 = new CharCursor("");
            int i13 = 0;
            while (localCharCursor13.hasNext()) {
                int cCode13 = localCharCursor13.nextChar();
                CharCodec localCharCodec13 = CharCodec.forIndex(cCode13);
                // Each character is encoded by the codec that CharCodec.forIndex picks for it,
                // shifted by three times the key plus its position, then decoded; with key 2,
                // position 1 and encoded value 100 the decoder receives 107. The position term
                // makes equal characters at different positions shift by different amounts.
                iArray13[i13] = localCharCodec13.decode(s13 + s13 + s13 + i13 + localCharCodec13.encode(cCode13));
                i13++;
            }
            // new String(int[], offset, count) reads the ints as Unicode code points and uses only
            // the i13 slots the loop actually wrote.
            String str23 = new String(iArray13, 0, i13);
            // Only an intent whose action equals the rebuilt text updates the leave time; any
            // other delivered action is ignored.
            if (str13.equals(str23)) {
                if (Utils.isAppInForeground(LockFragmentActivity.this)) {
                    Utils.updateLeaveTime();
                }
            }

        }

    };

    /**
     * All setup runs inside one try: two ReflectiveTask instances are built, recorded and started,
     * a further reflective call is made, then the launch extra and the saved restart flag are
     * checked before super.onCreate. Any Throwable, checked or not, leaves through rethrow with
     * its type unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try {
            // processPending runs here, before anything is queued, and again right after the first
            // task's entry is added and that task started.
            SessionManager.processPending();

            // Each reflective step follows one pattern: a class name and a method name are rebuilt
            // with separately derived keys, the class is loaded with Class.forName, and the static
            // method is found with getDeclaredMethod so that a non-public method can still be
            // called once setAccessible(true) is applied.
            short s131 = (short) (SeedRegistry.getSeed() ^ 0xffffa91e);
            int[] iArray131 = new int["".length()];
            CharCursor localCharCursor131 = new CharCursor("");
            int i131 = 0;
            while (localCharCursor131.hasNext()) {
                int cCode131 = localCharCursor131.nextChar();
                CharCodec localCharCodec131 = CharCodec.forIndex(cCode131);
                // Here key plus position is subtracted from the encoded value: key 5 at position 2
                // turns an encoded 100 into 93 before decoding.
                iArray131[i131] = localCharCodec131.decode(localCharCodec131.encode(cCode131) - (s131 + i131));
                i131++;
            }
            String str151 = new String(iArray131, 0, i131);
            // Class.forName throws ClassNotFoundException when the rebuilt name does not resolve;
            // the outer catch forwards it through rethrow.
            Class<?> class151 = Class.forName(str151);
            // The parameter-type and argument arrays are both sized from the literal's length and
            // passed to getDeclaredMethod and invoke together, so their lengths must stay equal.
            Class<?>[] arrayOfClass151 = new Class<?>["".length()];
            Object[] arrayOfObject151 = new Object["".length()];
            short s132 = (short) (SeedRegistry.getSeed() ^ 0xfffffe40);
            short s133 = (short) (SeedRegistry.getSeed() ^ 0xffffef6c);
            int[] iArray132 = new int["".length()];
            CharCursor localCharCursor132 = new CharCursor("");
            int i132 = 0;
            while (localCharCursor132.hasNext()) {
                int cCode132 = localCharCursor132.nextChar();
                CharCodec localCharCodec132 = CharCodec.forIndex(cCode132);
                // Two keys take part: the decoder receives encoded minus (first key plus position)
                // plus the second key, so keys 4 and 9 at position 0 turn an encoded 50 into 55.
                iArray132[i132] = localCharCodec132.decode(localCharCodec132.encode(cCode132) - (s132 + i132) + s133);
                i132++;
            }
            String str152 = new String(iArray132, 0, i132);
            Method method151 = class151.getDeclaredMethod(str152, arrayOfClass151);
            Object obj151 = null;
            try {
                method151.setAccessible(true);
                // invoke with a null receiver requires a static method; for an instance method
                // Method.invoke would throw NullPointerException.
                obj151 = method151.invoke(null, arrayOfObject151);
            } catch (InvocationTargetException e) {
                // InvocationTargetException only wraps what the invoked method threw, so
                // unwrapping passes the original exception type up to the outer catch.
                throw e.getCause();
            }
            // A return value of another type raises ClassCastException here, also forwarded by
            // rethrow. seedA goes into the first ReflectiveTask and, later, into its queued entry.
            String seedA = (String) obj151;
            short s134 = (short) (OffsetSource.nextInt() ^ 0x1743);
            short s135 = (short) (OffsetSource.nextInt() ^ 0x5f19);
            int[] iArray133 = new int["".length()];
            CharCursor localCharCursor133 = new CharCursor("");
            int i133 = 0;
            while (localCharCursor133.hasNext()) {
                int cCode133 = localCharCursor133.nextChar();
                CharCodec localCharCodec133 = CharCodec.forIndex(cCode133);
                // Multiplication and addition bind tighter than XOR, so the table entry is XORed
                // with (position times the second key plus the first key); the table index wraps
                // with the modulo as the position grows past the table length.
                iArray133[i133] = localCharCodec133.decode(localCharCodec133.encode(cCode133) - (KeyTable.table[i133 % KeyTable.table.length] ^ i133 * s135 + s134));
                i133++;
            }
            String str153 = new String(iArray133, 0, i133);
            Class<?> class152 = Class.forName(str153);
            Class<?>[] arrayOfClass152 = new Class<?>["".length()];
            Object[] arrayOfObject152 = new Object["".length()];
            short s136 = (short) (SeedSource.next() ^ 0xfffff75d);
            short s137 = (short) (SeedSource.next() ^ 0xffff8001);
            int[] iArray134 = new int["".length()];
            CharCursor localCharCursor134 = new CharCursor("");
            int i134 = 0;
            while (localCharCursor134.hasNext()) {
                int cCode134 = localCharCursor134.nextChar();
                CharCodec localCharCodec134 = CharCodec.forIndex(cCode134);
                // The subtracted offset is the first key XOR (position times the second key); at
                // position 0 it is just the first key.
                iArray134[i134] = localCharCodec134.decode(localCharCodec134.encode(cCode134) - (s136 ^ i134 * s137));
                i134++;
            }
            String str154 = new String(iArray134, 0, i134);
            Method method152 = class152.getDeclaredMethod(str154, arrayOfClass152);
            Object obj152 = null;
            try {
                method152.setAccessible(true);
                obj152 = method152.invoke(null, arrayOfObject152);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // seedB is the second seed text, passed to the first ReflectiveTask after seedA and
            // written after it in the entry.
            String seedB = (String) obj152;
            short s138 = (short) (MersenneRandom.nextInt() ^ 0xffff85f2);
            int[] iArray135 = new int["".length()];
            CharCursor localCharCursor135 = new CharCursor("");
            int i135 = 0;
            while (localCharCursor135.hasNext()) {
                int cCode135 = localCharCursor135.nextChar();
                CharCodec localCharCodec135 = CharCodec.forIndex(cCode135);
                // The decoder receives key plus position plus encoded value: key 10, position 3
                // and encoded 20 give 33.
                iArray135[i135] = localCharCodec135.decode(s138 + i135 + localCharCodec135.encode(cCode135));
                i135++;
            }
            String str21 = new String(iArray135, 0, i135);
            Class<?> class21 = Class.forName(str21);
            Class<?>[] arrayOfClass21 = new Class<?>["".length()];
            Object[] arrayOfObject21 = new Object["".length()];
            // getConstructor finds only a public no-argument constructor, and the instance is cast
            // to SecureRandom below, so the rebuilt class name must name SecureRandom or a
            // subclass.
            Constructor<?> constructor21 = class21.getConstructor(arrayOfClass21);
            Object obj21 = null;
            try {
                constructor21.setAccessible(true);
                obj21 = constructor21.newInstance(arrayOfObject21);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // nextInt(Integer.MAX_VALUE) returns 0 to 2147483646, never negative; this value seeds
            // the task and the derived i3.
            int i2 = ((SecureRandom) obj21).nextInt(Integer.MAX_VALUE);
            // The task takes the random int and both seeds; its id supplies the low byte and low
            // nibble used below and, truncated to int, an argument while the entry is built.
            ReflectiveTask firstTask = new ReflectiveTask(i2, seedA, seedB);
            long id = firstTask.getId();
            // XOR then shift left by seven drops the top seven bits: with i2 = 0 the constant
            // 0x1e6af4a becomes 0xF357A500, and the XOR with 0x41 gives 0xF357A541, a negative
            // int.
            int i3 = (i2 ^ 0x1e6af4a) << 7;
            i3 ^= 0x41;
            // Only the low eight bits of the id are kept, so id_b0 starts in 0..255 before the
            // mixing steps.
            int id_b0 = (int) (id & 0xff);
            short s139 = (short) (SeedSource.next() ^ 0xfffff1f9);
            short s140 = (short) (SeedSource.next() ^ 0xffffe75a);
            int[] iArray136 = new int["".length()];
            CharCursor localCharCursor136 = new CharCursor("");
            int i136 = 0;
            while (localCharCursor136.hasNext()) {
                int cCode136 = localCharCursor136.nextChar();
                CharCodec localCharCodec136 = CharCodec.forIndex(cCode136);
                iArray136[i136] = localCharCodec136.decode(s139 + i136 + localCharCodec136.encode(cCode136) - s140);
                i136++;
            }
            String str22 = new String(iArray136, 0, i136);
            // The rebuilt text is parsed as hexadecimal; text that is not valid hex throws
            // NumberFormatException, which leaves onCreate through rethrow.
            id_b0 ^= Integer.parseInt(str22, 0x10);
            short s141 = (short) (SeedRegistry.getSeed() ^ 0xffffbea2);
            int[] iArray137 = new int["".length()];
            CharCursor localCharCursor137 = new CharCursor("");
            int i137 = 0;
            while (localCharCursor137.hasNext()) {
                int cCode137 = localCharCursor137.nextChar();
                CharCodec localCharCodec137 = CharCodec.forIndex(cCode137);
                iArray137[i137] = localCharCodec137.decode(localCharCodec137.encode(cCode137) - (s141 ^ i137));
                i137++;
            }
            String str23 = new String(iArray137, 0, i137);
            // Subtraction binds tighter than the shift, so id_b0 is shifted by (parsed value minus
            // 650), masked to five bits by Java; the second factor is five times id_b0. If the
            // parse gave 653 and id_b0 were 2, the sum is (16 + 2) * 10 = 180, making id_b0 182.
            id_b0 += ((id_b0 << Integer.parseInt(str23, 0x10) - 650) + id_b0) * ((id_b0 << 2) + id_b0);
            short s142 = (short) (MersenneRandom.nextInt() ^ 0xffff8347);
            int[] iArray138 = new int["".length()];
            CharCursor localCharCursor138 = new CharCursor("");
            int i138 = 0;
            while (localCharCursor138.hasNext()) {
                int cCode138 = localCharCursor138.nextChar();
                CharCodec localCharCodec138 = CharCodec.forIndex(cCode138);
                // The offset added to the encoded value is the table entry XOR (twice the key plus
                // the position), because addition binds tighter than XOR.
                iArray138[i138] = localCharCodec138.decode((KeyTable.table[i138 % KeyTable.table.length] ^ s142 + s142 + i138) + localCharCodec138.encode(cCode138));
                i138++;
            }
            String str24 = new String(iArray138, 0, i138);
            Class<?> class22 = Class.forName(str24);
            // This method takes a single int, and id_b0 is boxed into the argument array; invoke
            // unboxes it again for the call.
            Class<?>[] arrayOfClass22 = new Class<?>[]{int.class};
            Object[] arrayOfObject22 = new Object[]{id_b0};
            short s143 = (short) (SeedState.getKey() ^ 0xffffeed8);
            int[] iArray139 = new int["".length()];
            CharCursor localCharCursor139 = new CharCursor("");
            int i139 = 0;
            while (localCharCursor139.hasNext()) {
                int cCode139 = localCharCursor139.nextChar();
                CharCodec localCharCodec139 = CharCodec.forIndex(cCode139);
                // The subtracted offset is twice the key plus the position: key 3 at position 4
                // removes 10 from the encoded value.
                iArray139[i139] = localCharCodec139.decode(localCharCodec139.encode(cCode139) - (s143 + s143 + i139));
                i139++;
            }
            String str25 = new String(iArray139, 0, i139);
            Method method22 = class22.getDeclaredMethod(str25, arrayOfClass22);
            Object obj22 = null;
            try {
                method22.setAccessible(true);
                obj22 = method22.invoke(null, arrayOfObject22);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The invoked method must return an Integer; unboxing a null result would throw
            // NullPointerException.
            int i4 = (Integer) obj22;
            // id_b0 is replaced, not combined: its mixed value served only as the argument above,
            // and from here it starts from i3 XOR the call's result.
            id_b0 = i3 ^ i4;
            // The low four bits of the id, 0..15, become a shift distance below.
            byte id_b4 = (byte) (int) (id & 0x0f);
            short s144 = (short) (SeedRegistry.getSeed() ^ 0xffffe4d2);
            short s145 = (short) (SeedRegistry.getSeed() ^ 0xffffde97);
            int[] iArray140 = new int["".length()];
            CharCursor localCharCursor140 = new CharCursor("");
            int i140 = 0;
            while (localCharCursor140.hasNext()) {
                int cCode140 = localCharCursor140.nextChar();
                CharCodec localCharCodec140 = CharCodec.forIndex(cCode140);
                iArray140[i140] = localCharCodec140.decode(s144 + i140 + localCharCodec140.encode(cCode140) + s145);
                i140++;
            }
            String str26 = new String(iArray140, 0, i140);
            // Addition binds tighter than the shift, so (parsed value + 20) is shifted left by
            // id_b4 and XORed in: a parse of 12 with id_b4 = 3 XORs in 32 << 3 = 256.
            id_b0 ^= Integer.parseInt(str26, 0x10) + 20 << id_b4;
            short s146 = (short) (SeedRegistry.getSeed() ^ 0xffffec97);
            int[] iArray141 = new int["".length()];
            CharCursor localCharCursor141 = new CharCursor("");
            int i141 = 0;
            while (localCharCursor141.hasNext()) {
                int cCode141 = localCharCursor141.nextChar();
                CharCodec localCharCodec141 = CharCodec.forIndex(cCode141);
                iArray141[i141] = localCharCodec141.decode(localCharCodec141.encode(cCode141) - (s146 + s146 + s146 + i141));
                i141++;
            }
            String str27 = new String(iArray141, 0, i141);
            Class<?> class23 = Class.forName(str27);
            Class<?>[] arrayOfClass23 = new Class<?>[]{int.class};
            // This call receives the updated id_b0, and its Integer result becomes the first field
            // of the queued entry.
            Object[] arrayOfObject23 = new Object[]{id_b0};
            short s147 = (short) (RandomSource.next() ^ 0x2a46);
            int[] iArray142 = new int["".length()];
            CharCursor localCharCursor142 = new CharCursor("");
            int i142 = 0;
            while (localCharCursor142.hasNext()) {
                int cCode142 = localCharCursor142.nextChar();
                CharCodec localCharCodec142 = CharCodec.forIndex(cCode142);
                iArray142[i142] = localCharCodec142.decode(s147 + s147 + i142 + localCharCodec142.encode(cCode142));
                i142++;
            }
            String str28 = new String(iArray142, 0, i142);
            Method method23 = class23.getDeclaredMethod(str28, arrayOfClass23);
            Object obj23 = null;
            try {
                method23.setAccessible(true);
                obj23 = method23.invoke(null, arrayOfObject23);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int id_ret = (Integer) obj23;
            // 작업 항목을 등록하고 작업을 시작한다
            synchronized (SessionManager.pendingEntries) {
                // The entry is built, added and the task started while holding the monitor of
                // pendingEntries, so other code synchronizing on the same list cannot run between
                // the add and the start.
                long taskId = firstTask.getId();
                // Entry layout: id_ret, separator, result of a reflective call on the truncated
                // task id, separator, seedA, separator, seedB, separator, then suffixValue.
                StringBuilder builder = new StringBuilder().append("").append(id_ret);
                short s148 = (short) (SeedState.getKey() ^ 0xffffdd24);
                short s149 = (short) (SeedState.getKey() ^ 0xffffa214);
                int[] iArray143 = new int["".length()];
                CharCursor localCharCursor143 = new CharCursor("");
                int i143 = 0;
                while (localCharCursor143.hasNext()) {
                    int cCode143 = localCharCursor143.nextChar();
                    CharCodec localCharCodec143 = CharCodec.forIndex(cCode143);
                    // Multiplication binds tighter than XOR, so each separator character is
                    // shifted by (position times the second key) XOR the first key.
                    iArray143[i143] = localCharCodec143.decode((i143 * s149 ^ s148) + localCharCodec143.encode(cCode143));
                    i143++;
                }
                String separator = new String(iArray143, 0, i143);
                String prefix = builder.append(separator).toString();
                StringBuilder builder1 = new StringBuilder().append(prefix);
                // The cast keeps only the low 32 bits of the long id: an id of 0x100000005 becomes
                // 5.
                int taskIdInt = (int) taskId;
                short s150 = (short) (SeedState.getKey() ^ 0xffffe1a4);
                int[] iArray144 = new int["".length()];
                CharCursor localCharCursor144 = new CharCursor("");
                int i144 = 0;
                while (localCharCursor144.hasNext()) {
                    int cCode144 = localCharCursor144.nextChar();
                    CharCodec localCharCodec144 = CharCodec.forIndex(cCode144);
                    iArray144[i144] = localCharCodec144.decode(s150 + s150 + s150 + i144 + localCharCodec144.encode(cCode144));
                    i144++;
                }
                String str29 = new String(iArray144, 0, i144);
                Class<?> class24 = Class.forName(str29);
                Class<?>[] arrayOfClass24 = new Class<?>[]{int.class};
                Object[] arrayOfObject24 = new Object[]{taskIdInt};
                short s151 = (short) (SeedRegistry.getSeed() ^ 0xffffa8f0);
                short s152 = (short) (SeedRegistry.getSeed() ^ 0xffffaa0a);
                int[] iArray145 = new int["".length()];
                CharCursor localCharCursor145 = new CharCursor("");
                int i145 = 0;
                while (localCharCursor145.hasNext()) {
                    int cCode145 = localCharCursor145.nextChar();
                    CharCodec localCharCodec145 = CharCodec.forIndex(cCode145);
                    // The offset is the table entry XOR (twice the first key plus position times
                    // the second key), added to the encoded value.
                    iArray145[i145] = localCharCodec145.decode((KeyTable.table[i145 % KeyTable.table.length] ^ s151 + s151 + i145 * s152) + localCharCodec145.encode(cCode145));
                    i145++;
                }
                String str30 = new String(iArray145, 0, i145);
                Method method24 = class24.getDeclaredMethod(str30, arrayOfClass24);
                Object obj24 = null;
                try {
                    method24.setAccessible(true);
                    obj24 = method24.invoke(null, arrayOfObject24);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The same separator joins every field, so code splitting the entry relies on the
                // seed texts not containing it.
                String entry = builder1.append(((Integer) obj24).intValue()).append(separator).toString() + seedA + separator;
                String entryWithSeeds = entry + seedB + separator;
                StringBuilder builder2 = new StringBuilder().append(entryWithSeeds);
                // Starts at 0 and stays 0 if any step of the optional lookup below fails, because
                // every Exception in that block is caught with no further action.
                long suffixValue = 0L;
                try {
                    short s153 = (short) (SaltSource.getRandomSeed() ^ 0x4e91);
                    int[] iArray146 = new int["".length()];
                    CharCursor localCharCursor146 = new CharCursor("");
                    int i146 = 0;
                    while (localCharCursor146.hasNext()) {
                        int cCode146 = localCharCursor146.nextChar();
                        CharCodec localCharCodec146 = CharCodec.forIndex(cCode146);
                        iArray146[i146] = localCharCodec146.decode(localCharCodec146.encode(cCode146) - (KeyTable.table[i146 % KeyTable.table.length] ^ s153 + i146));
                        i146++;
                    }
                    Class<?> class25 = Class.forName(new String(iArray146, 0, i146));
                    short s154 = (short) (MersenneRandom.nextInt() ^ 0xfffff4cb);
                    int[] iArray147 = new int["".length()];
                    CharCursor localCharCursor147 = new CharCursor("");
                    int i147 = 0;
                    while (localCharCursor147.hasNext()) {
                        int cCode147 = localCharCursor147.nextChar();
                        CharCodec localCharCodec147 = CharCodec.forIndex(cCode147);
                        iArray147[i147] = localCharCodec147.decode((s154 ^ i147) + localCharCodec147.encode(cCode147));
                        i147++;
                    }
                    // getMethod finds only public methods, unlike getDeclaredMethod above; the
                    // static no-argument method must return a Long, and a null return fails on
                    // unboxing, which the catch also absorbs.
                    suffixValue = (Long) class25.getMethod(new String(iArray147, 0, i147)).invoke(null);
                } catch (Exception e) {
                }
                // SessionManager.toBytes converts the finished text, and the byte array rather
                // than the String is what goes into the shared list.
                byte[] entryBytes = SessionManager.toBytes(builder2.append(suffixValue).toString());
                SessionManager.pendingEntries.add(entryBytes);
                // The task starts only after its entry is in the list, still inside the
                // synchronized block.
                firstTask.start();
            }

            // The second processPending call runs after the first task is started and before the
            // second task is built.
            SessionManager.processPending();

            // The second task repeats the first task's steps with newly fetched seeds seedC and
            // seedD, a fresh SecureRandom value and its own decoding keys.
            short s1411 = (short) (OffsetSource.nextInt() ^ 0x55fc);
            short s1412 = (short) (OffsetSource.nextInt() ^ 0x3c91);
            int[] iArray1411 = new int["".length()];
            CharCursor localCharCursor1411 = new CharCursor("");
            int i1411 = 0;
            while (localCharCursor1411.hasNext()) {
                int cCode1411 = localCharCursor1411.nextChar();
                CharCodec localCharCodec1411 = CharCodec.forIndex(cCode1411);
                iArray1411[i1411] = localCharCodec1411
                        .decode(localCharCodec1411.encode(cCode1411) - (s1411 + i1411) - s1412);
                i1411++;
            }
            String str1511 = new String(iArray1411, 0, i1411);
            Class<?> class1511 = Class.forName(str1511);
            Class<?>[] arrayOfClass1511 = new Class<?>["".length()];
            Object[] arrayOfObject1511 = new Object["".length()];
            short s1413 = (short) (SeededRandom.getRandomInt() ^ 0xffff8de8);
            int[] iArray1412 = new int["".length()];
            CharCursor localCharCursor1412 = new CharCursor("");
            int i1412 = 0;
            while (localCharCursor1412.hasNext()) {
                int cCode1412 = localCharCursor1412.nextChar();
                CharCodec localCharCodec1412 = CharCodec.forIndex(cCode1412);
                // The subtracted offset is key plus position: key 7 at position 0 turns an encoded
                // 40 into 33.
                iArray1412[i1412] = localCharCodec1412.decode(localCharCodec1412.encode(cCode1412) - (s1413 + i1412));
                i1412++;
            }
            String str1512 = new String(iArray1412, 0, i1412);
            Method method1511 = class1511.getDeclaredMethod(str1512, arrayOfClass1511);
            Object obj1511 = null;
            try {
                method1511.setAccessible(true);
                obj1511 = method1511.invoke(null, arrayOfObject1511);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // seedC plays the role seedA had for the first task: first seed of secondTask and
            // fifth field of its entry.
            String seedC = (String) obj1511;
            short s1414 = (short) (SeedSource.next() ^ 0xffff9f25);
            short s1415 = (short) (SeedSource.next() ^ 0xffffa2f6);
            int[] iArray1413 = new int["".length()];
            CharCursor localCharCursor1413 = new CharCursor("");
            int i1413 = 0;
            while (localCharCursor1413.hasNext()) {
                int cCode1413 = localCharCursor1413.nextChar();
                CharCodec localCharCodec1413 = CharCodec.forIndex(cCode1413);
                iArray1413[i1413] = localCharCodec1413
                        .decode(localCharCodec1413.encode(cCode1413) - (s1414 + i1413) + s1415);
                i1413++;
            }
            String str1513 = new String(iArray1413, 0, i1413);
            Class<?> class1512 = Class.forName(str1513);
            Class<?>[] arrayOfClass1512 = new Class<?>["".length()];
            Object[] arrayOfObject1512 = new Object["".length()];
            short s1416 = (short) (SeedRegistry.getSeed() ^ 0xffffe6e0);
            short s1417 = (short) (SeedRegistry.getSeed() ^ 0xffff9811);
            int[] iArray1414 = new int["".length()];
            CharCursor localCharCursor1414 = new CharCursor("");
            int i1414 = 0;
            while (localCharCursor1414.hasNext()) {
                int cCode1414 = localCharCursor1414.nextChar();
                CharCodec localCharCodec1414 = CharCodec.forIndex(cCode1414);
                iArray1414[i1414] = localCharCodec1414
                        .decode(localCharCodec1414.encode(cCode1414) - (KeyTable.table[i1414 % KeyTable.table.length] ^ i1414 * s1417 + s1416));
                i1414++;
            }
            String str1514 = new String(iArray1414, 0, i1414);
            Method method1512 = class1512.getDeclaredMethod(str1514, arrayOfClass1512);
            Object obj1512 = null;
            try {
                method1512.setAccessible(true);
                obj1512 = method1512.invoke(null, arrayOfObject1512);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // seedD is the second seed of secondTask and the seventh field of its entry.
            String seedD = (String) obj1512;
            short s1418 = (short) (SaltSource.getRandomSeed() ^ 0x6da6);
            short s1419 = (short) (SaltSource.getRandomSeed() ^ 0x7f50);
            int[] iArray1415 = new int["".length()];
            CharCursor localCharCursor1415 = new CharCursor("");
            int i1415 = 0;
            while (localCharCursor1415.hasNext()) {
                int cCode1415 = localCharCursor1415.nextChar();
                CharCodec localCharCodec1415 = CharCodec.forIndex(cCode1415);
                // The offset is (position times the second key) XOR the first key; at position 0
                // it is just the first key.
                iArray1415[i1415] = localCharCodec1415.decode(localCharCodec1415.encode(cCode1415) - (i1415 * s1419 ^ s1418));
                i1415++;
            }
            String str1515 = new String(iArray1415, 0, i1415);
            Class<?> class1515 = Class.forName(str1515);
            Class<?>[] arrayOfClass1515 = new Class<?>["".length()];
            Object[] arrayOfObject1515 = new Object["".length()];
            Constructor<?> constructor1515 = class1515.getConstructor(arrayOfClass1515);
            Object obj1515 = null;
            try {
                constructor1515.setAccessible(true);
                obj1515 = constructor1515.newInstance(arrayOfObject1515);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A separate SecureRandom is created for this task, so secondTask's value does not
            // come from the first instance.
            int i15 = ((SecureRandom) obj1515).nextInt(Integer.MAX_VALUE);
            ReflectiveTask secondTask = new ReflectiveTask(i15, seedC, seedD);
            long id1 = secondTask.getId();
            // Same constants as for the first task: with i15 = 1 the XOR gives 0x1e6af4b, shifted
            // by seven 0xF357A580, and after XOR with 0x41 the value is 0xF357A5C1.
            int i1511 = (i15 ^ 0x1e6af4a) << 7;
            i1511 ^= 0x41;
            // Again only the low byte of the id starts the mixing, so id_b01 begins in 0..255.
            int id_b01 = (int) (id1 & 0xff);
            short s1421 = (short) (RandomSource.next() ^ 0x7f5c);
            int[] iArray1416 = new int["".length()];
            CharCursor localCharCursor1416 = new CharCursor("");
            int i1416 = 0;
            while (localCharCursor1416.hasNext()) {
                int cCode1416 = localCharCursor1416.nextChar();
                CharCodec localCharCodec1416 = CharCodec.forIndex(cCode1416);
                iArray1416[i1416] = localCharCodec1416.decode(s1421 + i1416 + localCharCodec1416.encode(cCode1416));
                i1416++;
            }
            String str161 = new String(iArray1416, 0, i1416);
            id_b01 ^= Integer.parseInt(str161, 0x10);
            short s1422 = (short) (OffsetSource.nextInt() ^ 0x413d);
            short s1423 = (short) (OffsetSource.nextInt() ^ 0x1976);
            int[] iArray1417 = new int["".length()];
            CharCursor localCharCursor1417 = new CharCursor("");
            int i1417 = 0;
            while (localCharCursor1417.hasNext()) {
                int cCode1417 = localCharCursor1417.nextChar();
                CharCodec localCharCodec1417 = CharCodec.forIndex(cCode1417);
                iArray1417[i1417] = localCharCodec1417
                        .decode(s1422 + i1417 + localCharCodec1417.encode(cCode1417) - s1423);
                i1417++;
            }
            String str162 = new String(iArray1417, 0, i1417);
            // The same mixing formula as for id_b0: shift by (parsed value minus 650), masked to
            // five bits, plus id_b01, times five times id_b01.
            id_b01 += ((id_b01 << Integer.parseInt(str162, 0x10) - 650) + id_b01) * ((id_b01 << 2) + id_b01);
            short s1424 = (short) (MersenneRandom.nextInt() ^ 0xffff95cd);
            int[] iArray1418 = new int["".length()];
            CharCursor localCharCursor1418 = new CharCursor("");
            int i1418 = 0;
            while (localCharCursor1418.hasNext()) {
                int cCode1418 = localCharCursor1418.nextChar();
                CharCodec localCharCodec1418 = CharCodec.forIndex(cCode1418);
                iArray1418[i1418] = localCharCodec1418
                        .decode(localCharCodec1418.encode(cCode1418) - (s1424 ^ i1418));
                i1418++;
            }
            String str163 = new String(iArray1418, 0, i1418);
            Class<?> class162 = Class.forName(str163);
            Class<?>[] arrayOfClass162 = new Class<?>[]{int.class};
            Object[] arrayOfObject162 = new Object[]{id_b01};
            short s1425 = (short) (OffsetSource.nextInt() ^ 0x186d);
            int[] iArray1419 = new int["".length()];
            CharCursor localCharCursor1419 = new CharCursor("");
            int i1419 = 0;
            while (localCharCursor1419.hasNext()) {
                int cCode1419 = localCharCursor1419.nextChar();
                CharCodec localCharCodec1419 = CharCodec.forIndex(cCode1419);
                iArray1419[i1419] = localCharCodec1419.decode((KeyTable.table[i1419 % KeyTable.table.length] ^ s1425 + s1425 + i1419) + localCharCodec1419.encode(cCode1419));
                i1419++;
            }
            String str164 = new String(iArray1419, 0, i1419);
            Method method162 = class162.getDeclaredMethod(str164, arrayOfClass162);
            Object obj162 = null;
            try {
                method162.setAccessible(true);
                obj162 = method162.invoke(null, arrayOfObject162);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int id_ret1 = (Integer) obj162;
            // As with id_b0, the mixed value was only the call argument; id_b01 now restarts from
            // i1511 XOR that call's result.
            id_b01 = i1511 ^ id_ret1;
            // Low nibble of the second id, 0..15, used as the shift distance below.
            byte id_b41 = (byte) (int) (id1 & 0x0f);
            short s1426 = (short) (MersenneRandom.nextInt() ^ 0xfffff41e);
            int[] iArray1420 = new int["".length()];
            CharCursor localCharCursor1420 = new CharCursor("");
            int i1420 = 0;
            while (localCharCursor1420.hasNext()) {
                int cCode1420 = localCharCursor1420.nextChar();
                CharCodec localCharCodec1420 = CharCodec.forIndex(cCode1420);
                iArray1420[i1420] = localCharCodec1420.decode(localCharCodec1420.encode(cCode1420) - (s1426 + s1426 + i1420));
                i1420++;
            }
            String str165 = new String(iArray1420, 0, i1420);
            // (parsed value + 20) shifted left by id_b41 is XORed into id_b01, the same precedence
            // as for the first task.
            id_b01 ^= Integer.parseInt(str165, 0x10) + 20 << id_b41;
            short s1427 = (short) (SeedState.getKey() ^ 0xffff80bc);
            short s1428 = (short) (SeedState.getKey() ^ 0xffffc8f6);
            int[] iArray1421 = new int["".length()];
            CharCursor localCharCursor1421 = new CharCursor("");
            int i1421 = 0;
            while (localCharCursor1421.hasNext()) {
                int cCode1421 = localCharCursor1421.nextChar();
                CharCodec localCharCodec1421 = CharCodec.forIndex(cCode1421);
                iArray1421[i1421] = localCharCodec1421
                        .decode(s1427 + i1421 + localCharCodec1421.encode(cCode1421) + s1428);
                i1421++;
            }
            String str166 = new String(iArray1421, 0, i1421);
            Class<?> class166 = Class.forName(str166);
            Class<?>[] arrayOfClass166 = new Class<?>[]{int.class};
            Object[] arrayOfObject166 = new Object[]{id_b01};
            short s1429 = (short) (SeedRegistry.getSeed() ^ 0xffffe418);
            int[] iArray1422 = new int["".length()];
            CharCursor localCharCursor1422 = new CharCursor("");
            int i1422 = 0;
            while (localCharCursor1422.hasNext()) {
                int cCode1422 = localCharCursor1422.nextChar();
                CharCodec localCharCodec1422 = CharCodec.forIndex(cCode1422);
                iArray1422[i1422] = localCharCodec1422
                        .decode(localCharCodec1422.encode(cCode1422) - (s1429 + s1429 + s1429 + i1422));
                i1422++;
            }
            String str167 = new String(iArray1422, 0, i1422);
            Method method167 = class166.getDeclaredMethod(str167, arrayOfClass166);
            Object obj167 = null;
            try {
                method167.setAccessible(true);
                obj167 = method167.invoke(null, arrayOfObject166);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // id_ret3 opens the second entry, matching id_ret for the first.
            int id_ret3 = (Integer) obj167;
            // 작업 항목을 등록하고 작업을 시작한다
            synchronized (SessionManager.pendingEntries) {
                // The second entry is assembled and its task started under the same list monitor
                // as the first one.
                long taskId = secondTask.getId();
                StringBuilder builder = new StringBuilder().append("").append(id_ret3);
                short s1430 = (short) (MersenneRandom.nextInt() ^ 0xffffaa08);
                int[] iArray1426 = new int["".length()];
                CharCursor localCharCursor1426 = new CharCursor("");
                int i1426 = 0;
                while (localCharCursor1426.hasNext()) {
                    int cCode1426 = localCharCursor1426.nextChar();
                    CharCodec localCharCodec1426 = CharCodec.forIndex(cCode1426);
                    iArray1426[i1426] = localCharCodec1426.decode(s1430 + s1430 + i1426 + localCharCodec1426.encode(cCode1426));
                    i1426++;
                }
                // This separator is rebuilt with its own key, independent of the first entry's
                // separator.
                String separator = new String(iArray1426, 0, i1426);
                String prefix = builder.append(separator).toString();
                StringBuilder builder1 = new StringBuilder().append(prefix);
                // Truncated to the low 32 bits, as for the first task's id.
                int taskIdInt = (int) taskId;
                short s1431 = (short) (SeededRandom.getRandomInt() ^ 0xffffb87b);
                short s1432 = (short) (SeededRandom.getRandomInt() ^ 0xffff8e1f);
                int[] iArray1427 = new int["".length()];
                CharCursor localCharCursor1427 = new CharCursor("");
                int i1427 = 0;
                while (localCharCursor1427.hasNext()) {
                    int cCode1427 = localCharCursor1427.nextChar();
                    CharCodec localCharCodec1427 = CharCodec.forIndex(cCode1427);
                    iArray1427[i1427] = localCharCodec1427.decode((i1427 * s1432 ^ s1431) + localCharCodec1427.encode(cCode1427));
                    i1427++;
                }
                String str168 = new String(iArray1427, 0, i1427);
                Class<?> class168 = Class.forName(str168);
                Class<?>[] arrayOfClass168 = new Class<?>[]{int.class};
                Object[] arrayOfObject168 = new Object[]{taskIdInt};
                short s1433 = (short) (SaltSource.getRandomSeed() ^ 0x58e1);
                int[] iArray1428 = new int["".length()];
                CharCursor localCharCursor1428 = new CharCursor("");
                int i1428 = 0;
                while (localCharCursor1428.hasNext()) {
                    int cCode1428 = localCharCursor1428.nextChar();
                    CharCodec localCharCodec1428 = CharCodec.forIndex(cCode1428);
                    iArray1428[i1428] = localCharCodec1428.decode(s1433 + s1433 + s1433 + i1428 + localCharCodec1428.encode(cCode1428));
                    i1428++;
                }
                String str169 = new String(iArray1428, 0, i1428);
                Method method168 = class168.getDeclaredMethod(str169, arrayOfClass168);
                Object obj168 = null;
                try {
                    method168.setAccessible(true);
                    obj168 = method168.invoke(null, arrayOfObject168);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // Same field order as the first entry, with seedC and seedD in place of seedA and
                // seedB.
                String entry = builder1.append(((Integer) obj168).intValue()).append(separator).toString() + seedC + separator;
                String entryWithSeeds = entry + seedD + separator;
                StringBuilder builder2 = new StringBuilder().append(entryWithSeeds);
                // Remains 0 whenever the lookup or invocation below throws any Exception.
                long suffixValue = 0L;
                try {
                    short s1434 = (short) (MersenneRandom.nextInt() ^ 0xffffdc09);
                    short s1435 = (short) (MersenneRandom.nextInt() ^ 0xffff8eb6);
                    int[] iArray1429 = new int["".length()];
                    CharCursor localCharCursor1429 = new CharCursor("");
                    int i1429 = 0;
                    while (localCharCursor1429.hasNext()) {
                        int cCode1429 = localCharCursor1429.nextChar();
                        CharCodec localCharCodec1429 = CharCodec.forIndex(cCode1429);
                        iArray1429[i1429] = localCharCodec1429.decode((KeyTable.table[i1429 % KeyTable.table.length] ^ s1434 + s1434 + i1429 * s1435) + localCharCodec1429.encode(cCode1429));
                        i1429++;
                    }
                    Class<?> class169 = Class.forName(new String(iArray1429, 0, i1429));
                    short s1436 = (short) (SeedRegistry.getSeed() ^ 0xffffaeaf);
                    int[] iArray1430 = new int["".length()];
                    CharCursor localCharCursor1430 = new CharCursor("");
                    int i1430 = 0;
                    while (localCharCursor1430.hasNext()) {
                        int cCode1430 = localCharCursor1430.nextChar();
                        CharCodec localCharCodec1430 = CharCodec.forIndex(cCode1430);
                        iArray1430[i1430] = localCharCodec1430.decode(localCharCodec1430.encode(cCode1430) - (KeyTable.table[i1430 % KeyTable.table.length] ^ s1436 + i1430));
                        i1430++;
                    }
                    // A public static no-argument method returning Long supplies the last field;
                    // unboxing a null return lands in the catch.
                    suffixValue = (Long) class169.getMethod(new String(iArray1430, 0, i1430)).invoke(null);
                } catch (Exception e) {
                }
                // The converted bytes are appended to the list before secondTask starts.
                byte[] entryBytes = SessionManager.toBytes(builder2.append(suffixValue).toString());
                SessionManager.pendingEntries.add(entryBytes);
                secondTask.start();
            }

            // A further static no-argument method is looked up and invoked; its return value is
            // discarded, and a failure inside it is unwrapped and forwarded like the others.
            short s11610 = (short) (OffsetSource.nextInt() ^ 0x161c);
            int[] iArray11610 = new int["".length()];
            CharCursor localCharCursor11610 = new CharCursor("");
            int i11610 = 0;
            while (localCharCursor11610.hasNext()) {
                int cCode11610 = localCharCursor11610.nextChar();
                CharCodec localCharCodec11610 = CharCodec.forIndex(cCode11610);
                iArray11610[i11610] = localCharCodec11610.decode((s11610 ^ i11610) + localCharCodec11610.encode(cCode11610));
                i11610++;
            }
            String str1610 = new String(iArray11610, 0, i11610);
            Class<?> class1610 = Class.forName(str1610);
            Class<?>[] arrayOfClass1610 = new Class<?>["".length()];
            Object[] arrayOfObject1610 = new Object["".length()];
            short s11611 = (short) (SaltSource.getRandomSeed() ^ 0x6ae9);
            short s11612 = (short) (SaltSource.getRandomSeed() ^ 0x2a60);
            int[] iArray11611 = new int["".length()];
            CharCursor localCharCursor11611 = new CharCursor("");
            int i11611 = 0;
            while (localCharCursor11611.hasNext()) {
                int cCode11611 = localCharCursor11611.nextChar();
                CharCodec localCharCodec11611 = CharCodec.forIndex(cCode11611);
                iArray11611[i11611] = localCharCodec11611
                        .decode(localCharCodec11611.encode(cCode11611) - (s11611 + i11611) - s11612);
                i11611++;
            }
            String str1611 = new String(iArray11611, 0, i11611);
            Method method1610 = class1610.getDeclaredMethod(str1611, arrayOfClass1610);
            try {
                method1610.setAccessible(true);
                method1610.invoke(null, arrayOfObject1610);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }

            Intent intent = getIntent();
            short s1221 = (short) (RandomSource.next() ^ 0x620d);
            int[] iArray1221 = new int["".length()];
            CharCursor localCharCursor1221 = new CharCursor("");
            int i1221 = 0;
            while (localCharCursor1221.hasNext()) {
                int cCode1221 = localCharCursor1221.nextChar();
                CharCodec localCharCodec1221 = CharCodec.forIndex(cCode1221);
                iArray1221[i1221] = localCharCodec1221.decode(localCharCodec1221.encode(cCode1221) - (s1221 + i1221));
                i1221++;
            }
            // The rebuilt text is the key of a boolean launch extra; a missing extra counts as
            // false.
            String extraKey = new String(iArray1221, 0, i1221);
            // finish() only schedules the activity to close and does not return from onCreate, so
            // the restart check and super.onCreate below still run.
            if (intent.getBooleanExtra(extraKey, false)) {
                finish();
            }
            // The assignment inside the condition stores the saved background flag in the field
            // even when getBStartBegging() makes the condition false.
            if ((bBackgroundRunning = SSGCheckRestart
                    .loadBackgroundRunning(this)) && !SSGCheckRestart.getBStartBegging()) {
                // bFailRunning makes onStart skip registration of br and the leave-time check for
                // this instance.
                bFailRunning = true;
                bBackgroundRunning = false;
                // The cleared flag is saved before restartApp so that the next launch does not see
                // the same background state again.
                SSGCheckRestart.saveRestartState(this, bBackgroundRunning);
                SSGCheckRestart.restartApp(this);
            }

            // Assigned late in onCreate; when this line is not reached, the field stays null.
            mPreferences = AppManager.getPreferece();

            // super.onCreate runs only after all the steps above succeed; an earlier exception
            // skips it and is passed on unchanged.
            super.onCreate(savedInstanceState);
        } catch (Throwable rt) {
            // The call never returns normally; writing throw lets the compiler treat this path as
            // ending the method.
            throw rethrow(rt);
        }
    }

    @Override
    protected void onDestroy()
    {
        // The flags reset after the superclass teardown, and the false background state is saved
        // so a later launch does not take the restart path.
        super.onDestroy();

        bBackgroundRunning = false;
        bFailRunning = false;
        SSGCheckRestart.saveRestartState(this, bBackgroundRunning);
        try {
            // br may already be unregistered by a launch method or by onStart's lock path; Android
            // then throws IllegalArgumentException, which is ignored here.
            unregisterReceiver(br);
        } catch (IllegalArgumentException e) {
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Request code 2 matches the request made in onStart.
        if (requestCode == 2) {
            // Only the first result is checked; an empty array, as delivered when the request is
            // interrupted, falls through and nothing happens.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // 권한 획득 실패 시 어플리케이션 설정창을 띄우도록 함
                onApplicationSetting(2, getResources().getString(R.string.permission_call));
                return;
            }
        }
    }

    /**
     * [권한 설정 또는 해제 유도] 함수
     */
    protected void onApplicationSetting(final int requestCode, String permission)
    {
        // 응용 프로그램의 환경 설정 창으로 이동시킨다.
        new SSGAlertDialog.Builder(this).setMessage(getResources()
                .getString(R.string.permission_application_setting, permission))
                .setNegativeButton(R.string.exit_app, new DialogInterface.OnClickListener()
                {

                    // Choosing the negative button hands control to
                    // Utils.restartTransparencyActivity instead of opening settings.
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Utils.restartTransparencyActivity(LockFragmentActivity.this);
                    }

                }).setPositiveButton(R.string.config_title, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // str1 is a URI prefix; the package name is appended below to build the data URI.
                short s1 = (short) (MersenneRandom.nextInt() ^ 0xfffff567);
                short s2 = (short) (MersenneRandom.nextInt() ^ 0xffff9bf1);
                int[] iArray1 = new int["".length()];
                CharCursor localCharCursor1 = new CharCursor("");
                int i1 = 0;
                while (localCharCursor1.hasNext()) {
                    int cCode1 = localCharCursor1.nextChar();
                    CharCodec localCharCodec1 = CharCodec.forIndex(cCode1);
                    int i2 = localCharCodec1.encode(cCode1);
                    // The added offset is the table entry XOR (twice the first key plus position
                    // times the second key).
                    iArray1[i1] = localCharCodec1.decode(
                            (KeyTable.table[i1 % KeyTable.table.length] ^ s1 + s1 + i1 * s2) + i2
                    );
                    i1++;
                }
                String str1 = new String(iArray1, 0, i1);
                try {
                    short s3 = (short) (SeedRegistry.getSeed() ^ 0xffffda95);
                    int[] iArray2 = new int["".length()];
                    CharCursor localCharCursor2 = new CharCursor("");
                    int i3 = 0;
                    while (localCharCursor2.hasNext()) {
                        int cCode2 = localCharCursor2.nextChar();
                        CharCodec localCharCodec2 = CharCodec.forIndex(cCode2);
                        int i4 = localCharCodec2.encode(cCode2);
                        iArray2[i3] = localCharCodec2.decode(
                                i4 - (i3 + s3 ^ KeyTable.table[i3 % KeyTable.table.length])
                        );
                        i3 += 1;
                    }
                    String str2 = new String(iArray2, 0, i3);
                    Intent intent = (new Intent(str2))
                            .setData(Uri.parse(str1 + getPackageName()));
                    // This goes through the overridden startActivityForResult, which marks the
                    // invoke flag and unregisters br before launching.
                    startActivityForResult(intent, requestCode);
                } catch (ActivityNotFoundException anf) {
                    // If no activity handles the first intent, a second action is rebuilt and
                    // launched with no data URI.
                    short s3 = (short) (SaltSource.getRandomSeed() ^ 0x1a13);
                    int[] iArray2 = new int["".length()];
                    CharCursor localCharCursor2 = new CharCursor("");
                    int i3 = 0;
                    while (localCharCursor2.hasNext()) {
                        int cCode2 = localCharCursor2.nextChar();
                        CharCodec localCharCodec2 = CharCodec.forIndex(cCode2);
                        int i4 = localCharCodec2.encode(cCode2);
                        iArray2[i3] = localCharCodec2.decode(
                                i4 + (i3 ^ s3)
                        );
                        i3 += 1;
                    }
                    String str2 = new String(iArray2, 0, i3);
                    Intent intent = new Intent(str2);
                    // The fallback launch reuses the same request code and the same overridden
                    // start method.
                    startActivityForResult(intent, requestCode);
                }
            }
        }).create().show();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Android delivers this callback only for changes the activity declares it handles itself;
        // the work here is a single debug log line.
        super.onConfigurationChanged(newConfig);

        short s1 = (short) (OffsetSource.nextInt() ^ 0x543b);
        short s2 = (short) (OffsetSource.nextInt() ^ 0x45a3);
        int[] iArray1 = new int["".length()];
        CharCursor localCharCursor1 = new CharCursor("");
        int i1 = 0;
        while (localCharCursor1.hasNext()) {
            int cCode1 = localCharCursor1.nextChar();
            CharCodec localCharCodec1 = CharCodec.forIndex(cCode1);
            iArray1[i1] = localCharCodec1.decode(
                    localCharCodec1.encode(cCode1) - (s1 + i1) - s2
            );
            i1++;
        }
        String str1 = new String(iArray1, 0, i1);
        Logger.logDebug(str1);
    }


    @Override
    protected void onStart()
    {
        // Returning to the foreground clears the background flag and saves it, so a later onCreate
        // does not restart the app.
        if (bBackgroundRunning) {
            bBackgroundRunning = false;
            SSGCheckRestart.saveRestartState(this, bBackgroundRunning);
        }

        String permissionType;
        // Which permission name is rebuilt depends on whether the device runs API 30
        // (Build.VERSION_CODES.R) or newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            short s2 = (short) (SeededRandom.getRandomInt() ^ 0xffffe2a1);
            short s3 = (short) (SeededRandom.getRandomInt() ^ 0xfffffbce);
            int[] iArray2 = new int["".length()];
            CharCursor localCharCursor2 = new CharCursor("");
            int i2 = 0;
            while (localCharCursor2.hasNext()) {
                int cCode2 = localCharCursor2.nextChar();
                CharCodec localCharCodec2 = CharCodec.forIndex(cCode2);
                int i3 = localCharCodec2.encode(cCode2);
                iArray2[i2] = localCharCodec2.decode(
                        i3 - (s2 + i2) + s3
                );
                i2++;
            }
            permissionType = new String(iArray2, 0, i2);
        } else {
            short s2 = (short) (MersenneRandom.nextInt() ^ 0xffffacc9);
            short s3 = (short) (MersenneRandom.nextInt() ^ 0xffffa9a4);
            int[] iArray2 = new int["".length()];
            CharCursor localCharCursor2 = new CharCursor("");
            int i2 = 0;
            while (localCharCursor2.hasNext()) {
                int cCode2 = localCharCursor2.nextChar();
                CharCodec localCharCodec2 = CharCodec.forIndex(cCode2);
                int i3 = localCharCodec2.encode(cCode2);
                iArray2[i2] = localCharCodec2.decode(
                        i3 - (i2 * s3 + s2 ^ KeyTable.table[i2 % KeyTable.table.length])
                );
                i2++;
            }
            permissionType = new String(iArray2, 0, i2);
        }

        // The request is repeated on every onStart while the permission is missing; request code 2
        // routes the answer to onRequestPermissionsResult.
        if (!Utils.hasPermission(this, permissionType))
            ActivityCompat.requestPermissions(this, new String[]{permissionType}, 2);

        // Skipped entirely after onCreate triggered a restart, so this instance neither listens
        // for the action nor checks the leave time.
        if (!bFailRunning) {

            BroadcastReceiver receiver = br;

            short s2 = (short) (OffsetSource.nextInt() ^ 0x473e);
            short s3 = (short) (OffsetSource.nextInt() ^ 0x19be);
            int[] iArray2 = new int["".length()];
            CharCursor localCharCursor2 = new CharCursor("");
            int i2 = 0;
            while (localCharCursor2.hasNext()) {
                int cCode2 = localCharCursor2.nextChar();
                CharCodec localCharCodec2 = CharCodec.forIndex(cCode2);
                iArray2[i2] = localCharCodec2.decode(
                        localCharCodec2.encode(cCode2) - (i2 * s3 ^ s2)
                );
                i2++;
            }
            String str2 = new String(iArray2, 0, i2);

            // br is registered on every onStart; the lock path below and each launch method
            // unregister it again.
            registerReceiver(receiver, new IntentFilter(str2));

            // A value of 0 means no leave time is recorded; any other value is taken as a time in
            // milliseconds and compared with currentTimeMillis.
            long timeInBackground = AppManager.getLeaveTime();

            short s13 = (short) (SaltSource.getRandomSeed() ^ 0x29d7);
            int[] iArray3 = new int["".length()];
            CharCursor localCharCursor3 = new CharCursor("");
            int i3 = 0;
            while (localCharCursor3.hasNext()) {
                int cCode3 = localCharCursor3.nextChar();
                CharCodec localCharCodec3 = CharCodec.forIndex(cCode3);
                iArray3[i3] = localCharCodec3.decode(
                        i3 + s13 + localCharCodec3.encode(cCode3)
                );
                i3++;
            }
            String str3 = new String(iArray3, 0, i3);
            Logger.logDebug(str3 + timeInBackground);
            // With no leave time recorded, only the invoke flag is cleared.
            if (timeInBackground != 0) {
                // Elapsed time since leaving: a stored 1,000,000 with the clock at 1,005,000 gives
                // 5,000.
                timeInBackground = System.currentTimeMillis() - timeInBackground;

                short s4 = (short) (RandomSource.next() ^ 0x517a);
                short s5 = (short) (RandomSource.next() ^ 0x2102);
                int[] iArray4 = new int["".length()];
                CharCursor localCharCursor4 = new CharCursor("");
                int i4 = 0;
                while (localCharCursor4.hasNext()) {
                    int cCode4 = localCharCursor4.nextChar();
                    CharCodec localCharCodec4 = CharCodec.forIndex(cCode4);
                    iArray4[i4] = localCharCodec4.decode(
                            i4 + s4 + localCharCodec4.encode(cCode4) - s5
                    );
                    i4++;
                }
                String str4 = new String(iArray4, 0, i4);
                Logger.logDebug(str4 + timeInBackground);
                // A zero or negative difference, as after the system clock moves backward, only
                // resets the stored leave time.
                if (timeInBackground > 0) {

                    SecurePreferences mPreferences = this.mPreferences;

                    short s12 = (short) (SeedState.getKey() ^ 0xffffa85d);
                    int[] iArray5 = new int["".length()];
                    CharCursor localCharCursor5 = new CharCursor("");
                    int i5 = 0;
                    while (localCharCursor5.hasNext()) {
                        int cCode5 = localCharCursor5.nextChar();
                        CharCodec localCharCodec5 = CharCodec.forIndex(cCode5);
                        iArray5[i5] = localCharCodec5.decode(
                                localCharCodec5.encode(cCode5) - (s12 ^ i5)
                        );
                        i5 += 1;
                    }
                    String str5 = new String(iArray5, 0, i5);
                    // A missing preference counts as true, so the lock launch happens only when
                    // the stored value is explicitly false.
                    if (!mPreferences.getBoolean(str5, true)) {
                        // The leave time is reset first so the next onStart does not take this
                        // path again without a new stamp.
                        AppManager.setLeaveTime(0);
                        AppManager.setInvokeActivity(true);
                        try {
                            // br is unregistered before the launch; the overridden startActivity
                            // unregisters again, and the second attempt's IllegalArgumentException
                            // is ignored there.
                            unregisterReceiver(br);
                        } catch (IllegalArgumentException e) {
                        }

                        short s6 = (short) (SeededRandom.getRandomInt() ^ 0xffffcf21);
                        int[] iArray6 = new int["".length()];
                        CharCursor localCharCursor6 = new CharCursor("");
                        int i6 = 0;
                        while (localCharCursor6.hasNext()) {
                            int cCode6 = localCharCursor6.nextChar();
                            CharCodec localCharCodec6 = CharCodec.forIndex(cCode6);
                            int i7 = localCharCodec6.encode(cCode6);
                            iArray6[i6] = localCharCodec6.decode(
                                    (KeyTable.table[i6 % KeyTable.table.length] ^ s6 + s6 + i6) + i7
                            );
                            i6++;
                        }
                        String str6 = new String(iArray6, 0, i6);
                        Intent intent = new Intent(str6);

                        short s7 = (short) (RandomSource.next() ^ 0x5388);
                        int[] iArray7 = new int["".length()];
                        CharCursor localCharCursor7 = new CharCursor("");
                        int i7 = 0;
                        while (localCharCursor7.hasNext()) {
                            int cCode7 = localCharCursor7.nextChar();
                            CharCodec localCharCodec7 = CharCodec.forIndex(cCode7);
                            iArray7[i7] = localCharCodec7.decode(
                                    localCharCodec7.encode(cCode7) - (s7 + s7 + i7)
                            );
                            i7++;
                        }
                        String str7 = new String(iArray7, 0, i7);

                        // Three extras go on the intent, with values 0, 1 and 1 under their
                        // rebuilt keys.
                        intent.putExtra(str7, 0);

                        short s8 = (short) (MersenneRandom.nextInt() ^ 0xffffb9c5);
                        short s9 = (short) (MersenneRandom.nextInt() ^ 0xffffa943);
                        int[] iArray8 = new int["".length()];
                        CharCursor localCharCursor8 = new CharCursor("");
                        int i8 = 0;
                        while (localCharCursor8.hasNext()) {
                            int cCode8 = localCharCursor8.nextChar();
                            CharCodec localCharCodec8 = CharCodec.forIndex(cCode8);
                            iArray8[i8] = localCharCodec8.decode(
                                    i8 + s8 + localCharCodec8.encode(cCode8) + s9
                            );
                            i8++;
                        }
                        String str8 = new String(iArray8, 0, i8);

                        intent.putExtra(str8, 1);

                        short s11 = (short) (RandomSource.next() ^ 0xff);
                        int[] iArray10 = new int["".length()];
                        CharCursor localCharCursor10 = new CharCursor("");
                        int i10 = 0;
                        while (localCharCursor10.hasNext()) {
                            int cCode10 = localCharCursor10.nextChar();
                            CharCodec localCharCodec10 = CharCodec.forIndex(cCode10);
                            iArray10[i10] = localCharCodec10.decode(
                                    localCharCodec10.encode(cCode10) - (s11 + s11 + s11 + i10)
                            );
                            i10++;
                        }
                        String str11 = new String(iArray10, 0, i10);
                        intent.putExtra(str11, 1);
                        // setPackage restricts resolution of the rebuilt action to activities in
                        // this app's own package.
                        intent.setPackage(getPackageName());
                        // Goes through the overridden startActivity, which sets the invoke flag
                        // again.
                        startActivity(intent);
                    } else {
                        AppManager.setLeaveTime(0);
                    }
                } else {
                    AppManager.setLeaveTime(0);
                }

            } else {
                // Marks that no activity launch is pending when no leave time was recorded.
                AppManager.setInvokeActivity(false);
            }
        }
        // super.onStart is called only after the permission request, registration and lock
        // decision are done.
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        // Only a foreground app whose window still has focus leaves the flag untouched; every
        // other case marks and saves the background state.
        if (!Utils.isAppInForeground(this)) {
            bBackgroundRunning = true;
            SSGCheckRestart.saveRestartState(this, bBackgroundRunning);
        } else {
            if (!isWindowFocused) {
                bBackgroundRunning = true;
                SSGCheckRestart.saveRestartState(this, bBackgroundRunning);
            }
        }
        // The flag is saved before the superclass stops the activity.
        super.onStop();
    }

    @Override
    protected void onUserLeaveHint()
    {
        short s1 = (short) (SeedRegistry.getSeed() ^ 0xffff9901);
        int[] iArray1 = new int["".length()];
        CharCursor localCharCursor1 = new CharCursor("");
        int i1 = 0;
        while (localCharCursor1.hasNext()) {
            int cCode1 = localCharCursor1.nextChar();
            CharCodec localCharCodec1 = CharCodec.forIndex(cCode1);
            iArray1[i1] = localCharCodec1.decode(
                    s1 + s1 + i1 + localCharCodec1.encode(cCode1)
            );
            i1 += 1;
        }
        String str1 = new String(iArray1, 0, i1);
        // The log text is rebuilt from the key source each time the user leaves.
        Logger.logDebug(str1);

        // Stamps the leave time that onStart later reads through AppManager.getLeaveTime to
        // measure time away.
        Utils.updateLeaveTime();
        super.onUserLeaveHint();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Only the focus flag is stored; onStop reads it to decide whether a foreground app counts
        // as backgrounded.
        isWindowFocused = hasFocus;
    }

    @Override
    public void startActivity(Intent intent)
    {
        // Every launch from this activity marks the invoke flag and detaches br first, tolerating
        // a receiver that is already unregistered.
        AppManager.setInvokeActivity(true);
        try {
            unregisterReceiver(br);
        } catch (IllegalArgumentException e) {
        }

        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        // The same bookkeeping as startActivity, applied to launches that expect a result, such as
        // the settings screen from onApplicationSetting.
        AppManager.setInvokeActivity(true);
        try {
            unregisterReceiver(br);
        } catch (IllegalArgumentException e) {
        }

        super.startActivityForResult(intent, requestCode);

    }

    /**
     * Lets other code detach br; an IllegalArgumentException for a receiver that is not registered
     * is ignored.
     */
    public void unRegisterReceiver()
    {
        try {
            unregisterReceiver(br);
        } catch (IllegalArgumentException e) {
        }
    }

    // 검사 예외를 감싸지 않고 그대로 다시 던진다
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to T is erased at run time, so the Throwable is thrown as-is, checked
        // exceptions included; at the call site T is inferred as RuntimeException, which the
        // declared return type lets the caller write as throw rethrow(rt).
        throw (T) thrown;
    }

}
