/*
 * Implements Codec as a two-word block cipher: a block is a left and a right word of
 * params.halfSize bytes each, and they are mixed with an int round-key schedule over one round per
 * key word. The constructor runs a reflective key expansion on the raw key bytes and keeps the
 * int[] it returns in keyWords; encrypt and decrypt then read both words, walk keyWords in
 * opposite directions, and write the two words back out. Word reads, rotations and writes are all
 * reached through Class.forName and getDeclaredMethod on names assembled at run time, with
 * InvocationTargetException unwrapped to its cause. reset scrambles keyWords in place, so it
 * changes the result of every later encrypt and decrypt on the same instance.
 */
package app.integrity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Arrays;

public class ReflectiveBlockCipher implements Codec {
    /**
     * Round keys set once by the constructor. encrypt walks them from the last index down, decrypt
     * from index 0 up, and reset xors each entry with a random draw in place, so all three share
     * this one mutable array.
     */
    private final int[]             keyWords;
    /**
     * Parameter holder read throughout: halfSize is the word size in bytes for reads, writes,
     * offsets and rotation widths; flags and limit are the two rotation amounts; mode enters the
     * round-key count; blockSize is what getBlockSize reports. expandKey also invokes its
     * allowed-size lookup on this object.
     */
    private final ReflectiveDispatcher params;

    /**
     * params is assigned first because the reflective call below runs on this and the key
     * expansion reads this.params. keyWords is assigned last from that call's result, which must
     * be an int[] or the cast throws ClassCastException. The key array is the single argument, and
     * whatever the invoked method throws reaches the caller as the original exception.
     */
    public ReflectiveBlockCipher(byte[] key, ReflectiveDispatcher params)
            throws Throwable {
        this.params = params;
        // classBase and classMask come only from constant bit expressions; classMask is then xored
        // with a SeededRandom draw to form the 16-bit salt used by the class-name loop.
        int classBase = (0x597abe3b | 0x6db62680) & (~1501216315 | ~1840653952);
        int classMask = ~-885844892 & classBase | ~classBase & 0xcb331464;
        int randomInt = SeededRandom.getRandomInt();
        // The or/and form (a | b) & (~a | ~b) equals a ^ b. The cast keeps only the low 16 bits,
        // and the short sign-extends when it is used again in int arithmetic.
        short salt = (short) ((randomInt | classMask) & (~randomInt | ~classMask));
        int[] classChars = new int["".length()];
        CharCursor inPlaceCursor = new CharCursor("");
        int lengthCounter = 0;
        // Builds the class name one character at a time. codec.encode of the character gives a
        // number, salt + salt + position is added to it, and codec.decode of the sum is stored at
        // the position. lengthCounter is both the write index and, at the end, the length given to
        // new String.
        while (inPlaceCursor.hasNext()) {
            int ch = inPlaceCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int decoded = codec.encode(ch);
            int targetChar = salt;
            int value = salt;
            // The carry loop is plain addition: xor keeps the bits that need no carry, and the
            // and-shift moves the carries left until none remain. Here it leaves targetChar equal
            // to salt + salt. For example, salt 3 gives 0 with carry 6, then 6 with carry 0, so
            // targetChar ends as 6.
            while (value != 0) {
                int sum = targetChar ^ value;
                value = (targetChar & value) << 1;
                targetChar = sum;
            }
            // (a & b) + (a | b) equals a + b, so finalChar is 2 * salt + position; the next line
            // adds the encoded character in the same way before decoding.
            int finalChar = (targetChar & lengthCounter) + (targetChar | lengthCounter);
            classChars[lengthCounter] = codec.decode((finalChar & decoded) + (finalChar | decoded));
            // Same identity with 1, so this increments the counter; for example, 4 gives (4 & 1) +
            // (4 | 1) = 0 + 5 = 5.
            lengthCounter = (lengthCounter & 1) + (lengthCounter | 1);
        }
        // If no class with the assembled name can be loaded, Class.forName throws
        // ClassNotFoundException and construction fails before keyWords is set.
        Class<?> clazz = Class.forName(new String(classChars, 0, lengthCounter));
        // The lookup below needs a method declared with exactly one byte[] parameter, and the
        // caller's key array is passed as that argument.
        Class[] paramTypes = {byte[].class};
        Object[] args = {key};
        // saltMask1 and saltMask2 are constant expressions. Each is combined by xor with a
        // MersenneRandom draw, and saltMask2 is also xored with a further constant, to give salt1
        // and salt2.
        int saltMask1 = 0x22377830 ^ 0x57dfa35a ^ 0x8a176381;
        int saltMask2 = ~1946580119 & 0x19bae3aa | ~431678378 & 0x74067497;
        int randomSource = MersenneRandom.nextInt();
        short salt1 = (short) (~saltMask1 & randomSource | ~randomSource & saltMask1);
        short salt2 = (short) (MersenneRandom.nextInt() ^ (~-1841089929 & saltMask2 | ~saltMask2 & 0x92433277));
        int[] buffer = new int["".length()];
        CharCursor inPlaceCursor1 = new CharCursor("");
        int methodLength = 0;
        // Builds the method name: each encoded character is added to (position * salt2) ^ salt1,
        // and the decoded sum is stored at that position.
        while (inPlaceCursor1.hasNext()) {
            int ch = inPlaceCursor1.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int decoded = codec.encode(ch);
            int temp = methodLength * salt2;
            // The or/and pattern is an xor, so sum starts as temp ^ salt1 before the carry loop
            // adds the encoded character.
            int sum = (temp | salt1) & (~temp | ~salt1);
            while (decoded != 0) {
                int nextSum = sum ^ decoded;
                decoded = (sum & decoded) << 1;
                sum = nextSum;
            }
            buffer[methodLength] = codec.decode(sum);
            int increment = 1;
            // Carry-loop increment by one. For 3: the first step gives 2 with carry 2, the second
            // gives 0 with carry 4, and the third gives 4, so the counter becomes 4.
            while (increment != 0) {
                int next = methodLength ^ increment;
                increment = (methodLength & increment) << 1;
                methodLength = next;
            }
        }
        // The key schedule is computed by a reflectively resolved expansion method
        Method method = clazz.getDeclaredMethod(new String(buffer, 0, methodLength), paramTypes);
        Object result;
        try {
            // setAccessible lets the lookup reach private declarations. Because this is the
            // receiver, the target must be declared in a class that this object is an instance of,
            // or invoke throws IllegalArgumentException.
            method.setAccessible(true);
            result = method.invoke(this, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        this.keyWords = (int[]) result;
    }

    /**
     * Rotates right within a word of halfSize * 8 bits: the unsigned shift brings the high bits
     * down, and the left shift wraps the low bits around to the top. With halfSize 4 and amount 8,
     * 0x12345678 becomes 0x78123456.
     */
    private int rotateRight(int value, int amount) {
        return (value >>> amount) | (value << (params.halfSize * 8 - amount));
    }

    /**
     * left + right - (left & right) equals left | right, so this rotates left within halfSize * 8
     * bits. With halfSize 4 and shift 3, 0x80000001 gives left 0x00000008 and right 0x4, so the
     * result is 0x0000000C.
     */
    private int rotateLeft(int value, int shift) {
        int left = value << shift;
        int right = value >>> (params.halfSize * 8 - shift);
        return left + right - (left & right);
    }

    /**
     * Turns the raw key into round keys. It first gets the accepted key lengths from a reflective
     * no-argument call on params. If key.length equals one of them, it reads the key as words,
     * runs the round-key recurrence and returns an array of params.mode + key.length / halfSize -
     * 2 entries. Otherwise it throws IllegalArgumentException with a message that lists the
     * accepted lengths.
     */
    @SuppressWarnings("unused")
    private int[] expandKey(byte[] key)
            throws Throwable {
        // Local alias for params; it is the receiver of the accepted-size call below.
        ReflectiveDispatcher p = this.params;
        int randomInt = SeedState.getKey();
        // The pattern ~c & r | ~r & c is an xor, so classMask is the SeedState key xored with a
        // constant. product is that mask xored with a MersenneRandom draw and cut to 16 bits.
        int classMask = ~699166730 & randomInt | ~randomInt & 0x29ac700a;
        int randomInt1 = MersenneRandom.nextInt();
        short product = (short) (~classMask & randomInt1 | ~randomInt1 & classMask);
        int[] buffer = new int["".length()];
        CharCursor inPlaceCursor = new CharCursor("");
        int lengthCounter = 0;
        while (inPlaceCursor.hasNext()) {
            int ch = inPlaceCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int decoded = codec.encode(ch);
            // temp is 2 * product and the identity adds product again, so each character receives
            // 3 * product + position plus its encoded value through the carry loop.
            int temp = product + product;
            int sum = (temp & product) + (temp | product) + lengthCounter;
            while (decoded != 0) {
                int nextSum = sum ^ decoded;
                decoded = (sum & decoded) << 1;
                sum = nextSum;
            }
            buffer[lengthCounter] = codec.decode(sum);
            lengthCounter = (lengthCounter & 1) + (lengthCounter | 1);
        }
        Class<?> clazz = Class.forName(new String(buffer, 0, lengthCounter));
        // Empty parameter and argument arrays: the method being looked up takes no arguments.
        Class[] noParamTypes = new Class[0];
        Object[] args = new Object[0];
        // salt is a SeededRandom draw xored with a SeedRegistry seed and a constant; step is
        // another SeededRandom draw xored with a SeedRegistry-based mask. Both feed the
        // method-name loop.
        int randomSeed = SeedRegistry.getSeed();
        int xorSalt = 0x3e065e15 ^ 0x2b7e1c27;
        int randomSeed2 = SeedRegistry.getSeed();
        int stepMask = (randomSeed2 | 0x157833ae) & (~randomSeed2 | ~360199086);
        short salt = (short) (SeededRandom.getRandomInt() ^ (~xorSalt & randomSeed | ~randomSeed & xorSalt));
        int randomSeed3 = SeededRandom.getRandomInt();
        short step = (short) (~stepMask & randomSeed3 | ~randomSeed3 & stepMask);
        int[] methodChars = new int["".length()];
        CharCursor inPlaceCursor1 = new CharCursor("");
        int methodLength = 0;
        while (inPlaceCursor1.hasNext()) {
            int ch = inPlaceCursor1.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            int decoded = codec.encode(ch);
            // Operator precedence makes this table[position % length] ^ (2 * salt + position *
            // step), because + binds tighter than ^. The table entry cycles once position passes
            // the table length.
            int sum = KeyTable.table[methodLength % KeyTable.table.length] ^ salt + salt + methodLength * step;
            while (decoded != 0) {
                int nextSum = sum ^ decoded;
                decoded = (sum & decoded) << 1;
                sum = nextSum;
            }
            methodChars[methodLength] = codec.decode(sum);
            int increment = 1;
            while (increment != 0) {
                int next = methodLength ^ increment;
                increment = (methodLength & increment) << 1;
                methodLength = next;
            }
        }
        // The dispatcher reports the key sizes it accepts
        Method method = clazz.getMethod(new String(methodChars, 0, methodLength), noParamTypes);
        Object sizes;
        try {
            method.setAccessible(true);
            sizes = method.invoke(p, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The call must return an int[]. Each entry is compared with key.length, and the first
        // equal entry runs the schedule and returns. An empty array, or one with no match, falls
        // through to the exception at the end.
        int[] allowedSizes = (int[]) sizes;
        for (int size : allowedSizes) {
            if (key.length == size) {
                // keyLen is the word size in bytes, so wordCount counts whole key words; for
                // example, a 16-byte key with halfSize 4 gives wordCount 4.
                int keyLen = this.params.halfSize;
                int wordCount = key.length / keyLen;
                // The carry loop below adds -2 in two's complement, so the array holds mode +
                // wordCount - 2 round keys. For example, mode 25 with wordCount 4 gives 27.
                int roundKeyCount = this.params.mode + wordCount;
                int adjust = -2;
                while (adjust != 0) {
                    int next = roundKeyCount ^ adjust;
                    adjust = (roundKeyCount & adjust) << 1;
                    roundKeyCount = next;
                }
                int[] roundKeys = new int[roundKeyCount];
                // (x & ~0) + (0xffffffff | x) is x + (-1), so lastOffset is (wordCount - 1) *
                // keyLen, the byte offset of the final key word; the 16-byte, halfSize 4 case
                // gives 12.
                int lastOffset = ((wordCount & ~0) + (0xffffffff | wordCount)) * keyLen;
                int readMask = (~627960468 & 0x1a4a8cd | ~27568333 & 0x256dea94) ^ 0xdb36f969;
                int readSeed = SeededRandom.getRandomInt();
                // readSalt is a SeededRandom draw xored with a constant mask, truncated to 16
                // bits.
                short readSalt = (short) (~readMask & readSeed | ~readSeed & readMask);
                int[] readClassChars = new int["".length()];
                CharCursor inPlaceCursor2 = new CharCursor("");
                int readClassLength = 0;
                // Each encoded character has table[position % length] ^ (readSalt + position)
                // subtracted before it is decoded; the inner carry loop forms readSalt + position.
                while (inPlaceCursor2.hasNext()) {
                    int ch = inPlaceCursor2.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    int decoded = codec.encode(ch);
                    short mask = KeyTable.table[readClassLength % KeyTable.table.length];
                    int offset = readSalt;
                    int carry = readClassLength;
                    while (carry != 0) {
                        int next = offset ^ carry;
                        carry = (offset & carry) << 1;
                        offset = next;
                    }
                    readClassChars[readClassLength] = codec.decode(decoded - ((mask | offset) & (~mask | ~offset)));
                    readClassLength = (readClassLength & 1) + (readClassLength | 1);
                }
                Class<?> readClass = Class.forName(new String(readClassChars, 0, readClassLength));
                // The read method's parameters are byte[], int, int in that order; it receives the
                // key, the word's byte offset and the word length.
                Class[] readParamTypes = new Class[(~1557767437 & 0x3f911af5 | ~1066474229 & 0x5cd9a50d) ^ 0x6348bffb];
                readParamTypes[0] = byte[].class;
                readParamTypes[1] = int.class;
                readParamTypes[0x51d4262 ^ 0x51d4260] = int.class;
                // The word read is invoked with a null receiver, so it must be a static method; it
                // must return an Integer holding one key word.
                Object[] readArgs = new Object[(0x723aa7d9 | 0x723aa7da) & (~1916446681 | ~1916446682)];
                readArgs[0] = key;
                readArgs[1] = lastOffset;
                readArgs[(0x1093cc76 | 0x7338e92a) & (~278121590 | ~1933109546) ^ 0x63ab255e] = keyLen;
                short readMethodSalt = (short) (Random2.nextInt() ^ (0x4e29795f ^ 0x63b50b8e ^ 0x2d9c0a27));
                int[] readMethodChars = new int["".length()];
                CharCursor inPlaceCursor3 = new CharCursor("");
                int readMethodLength = 0;
                while (inPlaceCursor3.hasNext()) {
                    int ch = inPlaceCursor3.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Name characters here are codec.decode((readMethodSalt ^ position) + encoded
                    // value); the or/and form is the xor.
                    readMethodChars[readMethodLength] = codec.decode(((readMethodSalt | readMethodLength) & (~readMethodSalt | ~readMethodLength)) + codec.encode(ch));
                    readMethodLength = (readMethodLength & 1) + (readMethodLength | 1);
                }
                Method readMethod = readClass.getDeclaredMethod(new String(readMethodChars, 0, readMethodLength), readParamTypes);
                Object firstWord;
                try {
                    readMethod.setAccessible(true);
                    // A null receiver on an instance method would make invoke throw
                    // NullPointerException, so only a static target works here.
                    firstWord = readMethod.invoke(null, readArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The final key word becomes round key 0. The unboxing cast fails if the read
                // returns anything but an Integer, with NullPointerException on null.
                roundKeys[0] = (Integer) firstWord;
                // Remaining key words are read in reverse order
                int[] schedule = new int[wordCount];
                // The bound is wordCount - 1 by the same x + (-1) identity, so schedule receives
                // wordCount - 1 words. Its last slot stays 0 until round 0 writes it.
                for (int index = 0; index < (wordCount & ~0) + (0xffffffff | wordCount); index = (index & 1) + (index | 1)) {
                    int remaining = wordCount - index;
                    // (r & ~1) + (r | 0xfffffffe) is r + (-2), so wordOffset is (wordCount - index
                    // - 2) * keyLen. With wordCount 4 and keyLen 4, index 0 reads offset 8, index
                    // 1 reads offset 4 and index 2 reads offset 0.
                    int wordOffset = ((remaining & ~1) + (remaining | 0xfffffffe)) * keyLen;
                    int wordMask = ~-2133981354 & 0x7f319179 | ~2133954937 & 0x80ce0756;
                    int wordSeed = MersenneRandom.nextInt();
                    short wordSalt = (short) (~wordMask & wordSeed | ~wordSeed & wordMask);
                    // wordSalt and wordStep are MersenneRandom draws xored with constants. The
                    // class-name characters below are encoded value - (wordSalt + position) -
                    // wordStep.
                    short wordStep = (short) (MersenneRandom.nextInt() ^ (0x65523a7a ^ 0x9aad94d7));
                    int[] wordClassChars = new int["".length()];
                    CharCursor inPlaceCursor4 = new CharCursor("");
                    int wordClassLength = 0;
                    while (inPlaceCursor4.hasNext()) {
                        int ch = inPlaceCursor4.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        wordClassChars[wordClassLength] = codec.decode(codec.encode(ch) - ((wordSalt & wordClassLength) + (wordSalt | wordClassLength)) - wordStep);
                        wordClassLength = (wordClassLength & 1) + (wordClassLength | 1);
                    }
                    Class<?> wordClass = Class.forName(new String(wordClassChars, 0, wordClassLength));
                    // The word reader is looked up with byte[], int, int parameters and receives
                    // the key, wordOffset and keyLen, the same shape as the read of the final
                    // word.
                    Class[] wordParamTypes = new Class[0x2f1f7305 ^ 0x4a6cdfaa ^ 0x6573acac];
                    wordParamTypes[0] = byte[].class;
                    wordParamTypes[1] = int.class;
                    int indexMask = ~856538015 & 0x1245051b | ~306513179 & 0x330dbb9f;
                    wordParamTypes[~558415494 & indexMask | ~indexMask & 0x2148be86] = int.class;
                    int countMask = 0x16d06f0c ^ 0x4ed776e0;
                    Object[] wordArgs = new Object[~1476860399 & countMask | ~countMask & 0x580719ef];
                    wordArgs[0] = key;
                    wordArgs[1] = wordOffset;
                    wordArgs[(0x719efddd | 0x719efddf) & (~1906245085 | ~1906245087)] = keyLen;
                    int wordMethodMask = 0x3d16ce98 ^ 0xc2e90d95;
                    int wordMethodSeed = SeedState.getKey();
                    short wordMethodSalt = (short) ((wordMethodSeed | wordMethodMask) & (~wordMethodSeed | ~wordMethodMask));
                    int[] wordMethodChars = new int["".length()];
                    CharCursor inPlaceCursor5 = new CharCursor("");
                    int wordMethodLength = 0;
                    // Method-name characters are encoded value - (wordMethodSalt + position); the
                    // carry loop forms that sum.
                    while (inPlaceCursor5.hasNext()) {
                        int ch = inPlaceCursor5.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        int decoded = codec.encode(ch);
                        int offset = wordMethodSalt;
                        int carry = wordMethodLength;
                        while (carry != 0) {
                            int next = offset ^ carry;
                            carry = (offset & carry) << 1;
                            offset = next;
                        }
                        wordMethodChars[wordMethodLength] = codec.decode(decoded - offset);
                        int increment = 1;
                        while (increment != 0) {
                            int next = wordMethodLength ^ increment;
                            increment = (wordMethodLength & increment) << 1;
                            wordMethodLength = next;
                        }
                    }
                    Method wordMethod = wordClass.getDeclaredMethod(new String(wordMethodChars, 0, wordMethodLength), wordParamTypes);
                    Object word;
                    try {
                        wordMethod.setAccessible(true);
                        // Another static call with a null receiver; its Integer result fills
                        // schedule[index].
                        word = wordMethod.invoke(null, wordArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    schedule[index] = (Integer) word;
                }
                // Round-key recurrence: each pass derives roundKeys[round + 1] from
                // roundKeys[round] and one schedule word. The loop stops when round reaches
                // roundKeys.length - 1, so with 27 keys the passes run for rounds 0 to 25 and fill
                // indexes 1 to 26.
                int round = 0;
                while (true) {
                    // The carry loop adds -1, so lastRound is roundKeys.length - 1; it is
                    // recomputed on every pass, although the length does not change.
                    int lastRound = roundKeys.length;
                    int minusOne = -1;
                    while (minusOne != 0) {
                        int next = lastRound ^ minusOne;
                        minusOne = (lastRound & minusOne) << 1;
                        lastRound = next;
                    }
                    // If mode + wordCount - 2 is 1 or less, this returns on the first pass with
                    // only roundKeys[0] set, plus any zero slots.
                    if (round >= lastRound) {
                        return roundKeys;
                    }
                    // (a & b) + (a | b) is a + b, so slot = (round + wordCount - 1) % wordCount,
                    // while the word read is schedule[round % wordCount]. With wordCount 4, round
                    // 0 reads slot 0 and writes slot 3, and round 1 reads 1 and writes 0, so each
                    // word written is read again wordCount - 1 rounds later.
                    int slot = ((round & wordCount) + (round | wordCount) - 1) % wordCount;
                    int scheduled = schedule[round % wordCount];
                    // The schedule word is rotated by params.flags through an (int, int) method
                    // invoked on this; the result must be an Integer.
                    int firstShift = this.params.flags;
                    int firstMask = 0x4d4069fa ^ 0xcd3155f ^ 0xbe6ceed4;
                    short firstSalt = (short) (SeedRegistry.getSeed() ^ (0x7c2adcfc | 0x83d53a1e) & (~2083183868 | ~-2083177954));
                    int firstSeed = SeedRegistry.getSeed();
                    short firstStep = (short) (~firstMask & firstSeed | ~firstSeed & firstMask);
                    int[] firstClassChars = new int["".length()];
                    CharCursor inPlaceCursor6 = new CharCursor("");
                    int firstClassLength = 0;
                    while (inPlaceCursor6.hasNext()) {
                        int ch = inPlaceCursor6.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        // Class-name characters here are encoded value - (firstSalt + position) +
                        // firstStep.
                        firstClassChars[firstClassLength] = codec.decode(codec.encode(ch) - (firstSalt + firstClassLength) + firstStep);
                        firstClassLength++;
                    }
                    Class<?> firstClass = Class.forName(new String(firstClassChars, 0, firstClassLength));
                    // Both parameter types are int: the value to rotate and the rotation amount,
                    // in that order.
                    Class[] firstParamTypes = new Class[~1245762493 & 0x4a40d3bf | ~1245762495 & 0x4a40d3bd];
                    firstParamTypes[0] = int.class;
                    firstParamTypes[1] = int.class;
                    Object[] firstArgs = new Object[(0x5e4d0539 | 0x15304e40) & (~1582105913 | ~355487296) ^ 0x4b7d4b7b];
                    firstArgs[0] = scheduled;
                    firstArgs[1] = firstShift;
                    int firstMethodMask = ~-1580518272 & 0x5e34fb0d | ~1580530445 & 0xa1cb3480;
                    int firstStepBase = (0x750328cc | 0x7b46e2e2) & (~1963141324 | ~2068243170);
                    int firstStepMask = (firstStepBase | 0xf1ba2140) & (~firstStepBase | ~-239460032);
                    int firstMethodSeed = SeededRandom.getRandomInt();
                    short firstMethodSalt = (short) ((firstMethodSeed | firstMethodMask) & (~firstMethodSeed | ~firstMethodMask));
                    int firstStepSeed = SeededRandom.getRandomInt();
                    short firstMethodStep = (short) ((firstStepSeed | firstStepMask) & (~firstStepSeed | ~firstStepMask));
                    int[] firstMethodChars = new int["".length()];
                    CharCursor inPlaceCursor7 = new CharCursor("");
                    int firstMethodLength = 0;
                    while (inPlaceCursor7.hasNext()) {
                        int ch = inPlaceCursor7.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        int decoded = codec.encode(ch);
                        // The method-name offset is table[position % length] ^ (firstMethodSalt +
                        // position * firstMethodStep), which is subtracted from the encoded
                        // character.
                        short mask = KeyTable.table[firstMethodLength % KeyTable.table.length];
                        int sum = firstMethodLength * firstMethodStep;
                        int carry = firstMethodSalt;
                        while (carry != 0) {
                            int nextSum = sum ^ carry;
                            carry = (sum & carry) << 1;
                            sum = nextSum;
                        }
                        firstMethodChars[firstMethodLength] = codec.decode(decoded - ((mask | sum) & (~mask | ~sum)));
                        firstMethodLength = (firstMethodLength & 1) + (firstMethodLength | 1);
                    }
                    Method firstMethod = firstClass.getDeclaredMethod(new String(firstMethodChars, 0, firstMethodLength), firstParamTypes);
                    Object rotated;
                    try {
                        firstMethod.setAccessible(true);
                        // this is the receiver, so the rotation target must be an instance method
                        // of this class.
                        rotated = firstMethod.invoke(this, firstArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The rotated schedule word is added to the current round key, and int
                    // overflow wraps around.
                    int mixed = ((Integer) rotated).intValue() + roundKeys[round];
                    // ~a & b | ~b & a is an xor, so the stored word is mixed ^ round; in round 0
                    // the sum is stored unchanged.
                    schedule[slot] = ~round & mixed | ~mixed & round;
                    int nextRound = round + 1;
                    int current = roundKeys[round];
                    // The current round key is rotated by params.limit through a second reflective
                    // (int, int) call on this.
                    int secondShift = this.params.limit;
                    int secondBase = (0x419851db | 0x27c0fa1f) & (~1100501467 | ~666958367);
                    int secondMask = (secondBase | 0x99a72e1b) & (~secondBase | ~-1717096933);
                    int secondStepBase = (0x77cd65c1 | 0x6e3435e2) & (~2009949633 | ~1848915426);
                    int secondSeed = MersenneRandom.nextInt();
                    short secondSalt = (short) ((secondSeed | secondMask) & (~secondSeed | ~secondMask));
                    // secondSalt and secondStep are MersenneRandom draws xored with constant
                    // masks. Class-name characters below are encoded value - ((position *
                    // secondStep) ^ secondSalt), since * binds tighter than ^.
                    short secondStep = (short) (MersenneRandom.nextInt() ^ (secondStepBase | 0xe6068819) & (~secondStepBase | ~-435779559));
                    int[] secondClassChars = new int["".length()];
                    CharCursor inPlaceCursor8 = new CharCursor("");
                    int secondClassLength = 0;
                    while (inPlaceCursor8.hasNext()) {
                        int ch = inPlaceCursor8.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        secondClassChars[secondClassLength] = codec.decode(codec.encode(ch) - (secondClassLength * secondStep ^ secondSalt));
                        secondClassLength = (secondClassLength & 1) + (secondClassLength | 1);
                    }
                    Class<?> secondClass = Class.forName(new String(secondClassChars, 0, secondClassLength));
                    Class[] secondParamTypes = new Class[0x14c248d4 ^ 0x14c248d6];
                    secondParamTypes[0] = int.class;
                    secondParamTypes[1] = int.class;
                    Object[] secondArgs = new Object[~732018603 & 0x2ba1b7a9 | ~732018601 & 0x2ba1b7ab];
                    secondArgs[0] = current;
                    secondArgs[1] = secondShift;
                    int secondMethodMask = ~1887389929 & 0x24a17249 | ~614560329 & 0x707f48e9;
                    short secondMethodSalt = (short) (SeedSource.nextSeed() ^ (~-1423851608 & secondMethodMask | ~secondMethodMask & 0xab21bfa8));
                    int[] secondMethodChars = new int["".length()];
                    CharCursor inPlaceCursor9 = new CharCursor("");
                    int secondMethodLength = 0;
                    while (inPlaceCursor9.hasNext()) {
                        int ch = inPlaceCursor9.nextChar();
                        CharCodec codec = CharCodec.forIndex(ch);
                        int decoded = codec.encode(ch);
                        // Method-name characters are (secondMethodSalt + position) plus the
                        // encoded value, added by the carry loop.
                        int sum = secondMethodSalt + secondMethodLength;
                        while (decoded != 0) {
                            int nextSum = sum ^ decoded;
                            decoded = (sum & decoded) << 1;
                            sum = nextSum;
                        }
                        secondMethodChars[secondMethodLength] = codec.decode(sum);
                        secondMethodLength = (secondMethodLength & 1) + (secondMethodLength | 1);
                    }
                    Method secondMethod = secondClass.getDeclaredMethod(new String(secondMethodChars, 0, secondMethodLength), secondParamTypes);
                    Object rotatedCurrent;
                    try {
                        secondMethod.setAccessible(true);
                        rotatedCurrent = secondMethod.invoke(this, secondArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The unboxing cast requires the rotation call to return an Integer.
                    int rotatedValue = (Integer) rotatedCurrent;
                    int slotValue = schedule[slot];
                    // The next round key is the rotated current key xored with the schedule word
                    // just written to slot. Reading schedule[slot] after that write is what joins
                    // the two halves of the recurrence.
                    roundKeys[nextRound] = ~slotValue & rotatedValue | ~rotatedValue & slotValue;
                    // Carry-loop increment of round before the next pass.
                    int increment = 1;
                    while (increment != 0) {
                        int next = round ^ increment;
                        increment = (round & increment) << 1;
                        round = next;
                    }
                }
            }
        }
        // Reached only when no accepted size equals key.length, which includes an empty size list.
        // The message is a prefix built at run time, the sizes in Arrays.toString bracketed form,
        // and a suffix built at run time.
        StringBuilder builder = new StringBuilder();
        int prefixMask = 0x700f89e3 ^ 0x700ff757;
        int prefixSeed = SeedGenerator.nextSeed();
        short prefixSalt = (short) ((prefixSeed | prefixMask) & (~prefixSeed | ~prefixMask));
        short prefixStep = (short) (SeedGenerator.nextSeed() ^ (0x71b17ca0 ^ 0x71b11d58));
        int[] prefixChars = new int["".length()];
        CharCursor prefixCursor = new CharCursor("");
        int prefixLength = 0;
        while (prefixCursor.hasNext()) {
            int ch = prefixCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // Prefix characters are prefixSalt + position + encoded value - prefixStep, with both
            // salts taken from SeedGenerator draws.
            prefixChars[prefixLength] = codec.decode(prefixSalt + prefixLength + codec.encode(ch) - prefixStep);
            prefixLength++;
        }
        // The accepted sizes go straight into the message, so the caller can see which key lengths
        // would have worked.
        StringBuilder messageBuilder = builder.append(new String(prefixChars, 0, prefixLength)).append(Arrays.toString(allowedSizes));
        int suffixMask = ~-1639659999 & 0x61bb27ad | ~1639655341 & 0x9e44c621;
        int suffixSeed = SeededRandom.getRandomInt();
        short suffixSalt = (short) ((suffixSeed | suffixMask) & (~suffixSeed | ~suffixMask));
        int[] suffixChars = new int["".length()];
        CharCursor suffixCursor = new CharCursor("");
        int suffixLength = 0;
        while (suffixCursor.hasNext()) {
            int ch = suffixCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(ch);
            // Suffix characters are encoded value - (suffixSalt ^ position).
            suffixChars[suffixLength] = codec.decode(codec.encode(ch) - (suffixSalt ^ suffixLength));
            suffixLength++;
        }
        String errorMsg = messageBuilder.append(new String(suffixChars, 0, suffixLength)).toString();
        // Thrown directly rather than through rethrow; when expandKey is reached through a
        // reflective call, that caller's InvocationTargetException handler unwraps it back to this
        // exception.
        throw new IllegalArgumentException(errorMsg);
    }

    /**
     * Processes one block: reads the left word at inOff and the right word at inOff + halfSize
     * through static reflective readers, runs one round per key word from the last index down to
     * 0, then writes left at outOff and right at outOff + halfSize. Returns 2 * halfSize.
     */
    @Override
    public int encrypt(byte[] input, int inOff, byte[] output, int outOff)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            // size is the word length in bytes. It is used for both read offsets, both write
            // offsets and the return value.
            int size = this.params.halfSize;
            int xorBase = ~1307143258 & 0x191edf8d | ~421453709 & 0x4de96c5a;
            int xorMask = ~1425511303 & xorBase | ~xorBase & 0x54f79387;
            int randomSource = Random2.nextInt();
            // salt is a Random2 draw xored with a constant mask. Class-name characters are encoded
            // value + ((2 * salt + position) ^ table[position % length]).
            short salt = (short) (~xorMask & randomSource | ~randomSource & xorMask);
            int[] buffer = new int["".length()];
            CharCursor inPlaceCursor = new CharCursor("");
            int lengthCounter = 0;
            while (inPlaceCursor.hasNext()) {
                int ch = inPlaceCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int decoded = codec.encode(ch);
                short mask = KeyTable.table[lengthCounter % KeyTable.table.length];
                int doubled = (salt & salt) + (salt | salt);
                int shifted = (doubled & lengthCounter) + (doubled | lengthCounter);
                int mixed = ~shifted & mask | ~mask & shifted;
                buffer[lengthCounter] = codec.decode((mixed & decoded) + (mixed | decoded));
                lengthCounter = (lengthCounter & 1) + (lengthCounter | 1);
            }
            // The reader's parameters start with byte[] then int; a third int slot is set at an
            // index computed from SeededRandom2.
            Class<?> clazz = Class.forName(new String(buffer, 0, lengthCounter));
            int countMask = 0x2bceb2e0 ^ 0x3aa500b4;
            Class[] paramTypes = new Class[~292270679 & countMask | ~countMask & 0x116bb257];
            paramTypes[0] = byte[].class;
            paramTypes[1] = int.class;
            int randomSeed = SeededRandom2.getRandomSeed();
            int indexMask = 0x7a63f453 ^ 0x70c29e40;
            paramTypes[~indexMask & randomSeed | ~randomSeed & indexMask] = int.class;
            Object[] args = new Object[0x44426992 ^ 0x2d14e06d ^ 0x695689fc];
            // The input array and inOff are the first two arguments; size is placed at an index
            // computed from a SeedState key.
            args[0] = input;
            args[1] = inOff;
            int randomSeed1 = SeedState.getKey();
            int sizeIndexMask = ~-2104614799 & 0x54ddab03 | ~1423813379 & 0x828e2071;
            args[(randomSeed1 | sizeIndexMask) & (~randomSeed1 | ~sizeIndexMask)] = size;
            int methodMask = SeedSource.nextSeed() ^ (~420109317 & 0x128b14d2 | ~311104722 & 0x190a5c05);
            short methodSalt = (short) (SeedRegistry.getSeed() ^ methodMask);
            int[] methodChars = new int["".length()];
            CharCursor inPlaceCursor1 = new CharCursor("");
            int methodLength = 0;
            while (inPlaceCursor1.hasNext()) {
                int ch = inPlaceCursor1.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int decoded = codec.encode(ch);
                // The carry loop doubles methodSalt, so each method-name character is encoded
                // value - (2 * methodSalt + position).
                int doubledSalt = methodSalt;
                int carry = methodSalt;
                while (carry != 0) {
                    int next = doubledSalt ^ carry;
                    carry = (doubledSalt & carry) << 1;
                    doubledSalt = next;
                }
                methodChars[methodLength] = codec.decode(decoded - ((doubledSalt & methodLength) + (doubledSalt | methodLength)));
                int increment = 1;
                while (increment != 0) {
                    int next = methodLength ^ increment;
                    increment = (methodLength & increment) << 1;
                    methodLength = next;
                }
            }
            Method method = clazz.getDeclaredMethod(new String(methodChars, 0, methodLength), paramTypes);
            Object leftResult;
            try {
                method.setAccessible(true);
                // Static call with a null receiver; the Integer it returns is the left word.
                leftResult = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int left = (Integer) leftResult;
            // (a & b) + (a | b) is a + b, so rightOffset = inOff + size; for example, inOff 16
            // with halfSize 4 reads the right word at 20.
            int rightOffset = (inOff & size) + (inOff | size);
            int rightBase = ~1028281751 & 0x41d0f3e8 | ~1104212968 & 0x3d4a5597;
            int rightMask = ~-2090523604 & rightBase | ~rightBase & 0x8365242c;
            int rightStepBase = 0x8b7d885 ^ 0x431bee15;
            int rightStepMask = (rightStepBase | 0xb453b4c4) & (~rightStepBase | ~-1269582652);
            int rightSeed = SeededRandom.getRandomInt();
            short rightSalt = (short) (~rightMask & rightSeed | ~rightSeed & rightMask);
            int rightStepSeed = SeededRandom.getRandomInt();
            short rightStep = (short) ((rightStepSeed | rightStepMask) & (~rightStepSeed | ~rightStepMask));
            int[] rightClassChars = new int["".length()];
            CharCursor inPlaceCursor2 = new CharCursor("");
            int rightClassLength = 0;
            while (inPlaceCursor2.hasNext()) {
                int ch = inPlaceCursor2.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                // Class-name characters here are rightSalt + position + encoded value + rightStep.
                int shifted = rightSalt + rightClassLength + codec.encode(ch);
                rightClassChars[rightClassLength] = codec.decode((shifted & rightStep) + (shifted | rightStep));
                int increment = 1;
                while (increment != 0) {
                    int next = rightClassLength ^ increment;
                    increment = (rightClassLength & increment) << 1;
                    rightClassLength = next;
                }
            }
            Class<?> rightClass = Class.forName(new String(rightClassChars, 0, rightClassLength));
            Class[] rightParamTypes = new Class[(0x9667b39 | 0x9667b3a) & (~157711161 | ~157711162)];
            rightParamTypes[0] = byte[].class;
            rightParamTypes[1] = int.class;
            rightParamTypes[(0x276bfd7b | 0xe4dcc6c) & (~661388667 | ~239979628) ^ 0x29263115] = int.class;
            Object[] rightArgs = new Object[0x7cfdc104 ^ 0x15ec501 ^ 0x7da30406];
            rightArgs[0] = input;
            rightArgs[1] = rightOffset;
            // The right-word read passes the same array and size as the left-word read, differing
            // only in the offset.
            rightArgs[(0x234a2b1b | 0x234a2b19) & (~592063259 | ~592063257)] = size;
            int rightMethodMask = (0x1d63a2ed | 0x325ac6c1) & (~493069037 | ~844809921) ^ 0xd0c6aecb;
            int rightMethodSeed = SeedRegistry.getSeed();
            short rightMethodSalt = (short) ((rightMethodSeed | rightMethodMask) & (~rightMethodSeed | ~rightMethodMask));
            int[] rightMethodChars = new int["".length()];
            CharCursor inPlaceCursor3 = new CharCursor("");
            int rightMethodLength = 0;
            while (inPlaceCursor3.hasNext()) {
                int ch = inPlaceCursor3.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                // (s & s) + (s | s) is 2s, plus s again, so each character is encoded value - (3 *
                // rightMethodSalt + position).
                rightMethodChars[rightMethodLength] = codec.decode(codec.encode(ch) - ((rightMethodSalt & rightMethodSalt) + (rightMethodSalt | rightMethodSalt) + rightMethodSalt + rightMethodLength));
                rightMethodLength++;
            }
            Method rightMethod = rightClass.getDeclaredMethod(new String(rightMethodChars, 0, rightMethodLength), rightParamTypes);
            Object rightResult;
            try {
                rightMethod.setAccessible(true);
                rightResult = rightMethod.invoke(null, rightArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int right = (Integer) rightResult;
            // Rounds run from the last round key down to the first
            int keyCount = keyWords.length;
            // keyCount + (-1) by the or/and identity, so the first round uses the last key word.
            // With 27 keys the loop runs rounds 26 down to 0, and an empty key array skips the
            // rounds entirely.
            int round = (keyCount & ~0) + (keyCount | 0xffffffff);
            while (round >= 0) {
                // One round: left becomes right ^ left rotated by params.limit, then right becomes
                // ((right ^ roundKey) - new left) rotated by params.flags. This undoes one decrypt
                // round with the same key word exactly when these rotations reverse the ones
                // decrypt applies with the same amounts.
                int xored = (right | left) & (~right | ~left);
                int firstShift = this.params.limit;
                int firstMask = 0x75e51e56 ^ 0x75e56ff8;
                int firstSeed = SeedGenerator.nextSeed();
                short firstSalt = (short) ((firstSeed | firstMask) & (~firstSeed | ~firstMask));
                int[] firstClassChars = new int["".length()];
                CharCursor inPlaceCursor4 = new CharCursor("");
                int firstClassLength = 0;
                while (inPlaceCursor4.hasNext()) {
                    int ch = inPlaceCursor4.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    int decoded = codec.encode(ch);
                    // Class-name characters are 2 * firstSalt + position + encoded value.
                    int doubled = firstSalt + firstSalt;
                    int shifted = (doubled & firstClassLength) + (doubled | firstClassLength);
                    firstClassChars[firstClassLength] = codec.decode((shifted & decoded) + (shifted | decoded));
                    int increment = 1;
                    while (increment != 0) {
                        int next = firstClassLength ^ increment;
                        increment = (firstClassLength & increment) << 1;
                        firstClassLength = next;
                    }
                }
                Class<?> firstClass = Class.forName(new String(firstClassChars, 0, firstClassLength));
                Class[] firstParamTypes = new Class[0x39b17831 ^ 0x39b17833];
                firstParamTypes[0] = int.class;
                firstParamTypes[1] = int.class;
                Object[] firstArgs = new Object[(0x7b3cd14a | 0x7b3cd148) & (~2067583306 | ~2067583304)];
                // The xor of both words is rotated by params.limit through a reflective (int, int)
                // method invoked on this.
                firstArgs[0] = xored;
                firstArgs[1] = firstShift;
                int firstBase = ~1119482874 & 0x4033b9a1 | ~1077131681 & 0x42b9f3fa;
                int firstStepMask = ~42601740 & firstBase | ~firstBase & 0x28a0d0c;
                short firstMethodSalt = (short) (SeededRandom2.getRandomSeed() ^ (0x212ab894 ^ 0x4d1c1b1 ^ 0x25fb09bd));
                int firstStepSeed = SeededRandom2.getRandomSeed();
                short firstMethodStep = (short) ((firstStepSeed | firstStepMask) & (~firstStepSeed | ~firstStepMask));
                int[] firstMethodChars = new int["".length()];
                CharCursor inPlaceCursor5 = new CharCursor("");
                int firstMethodLength = 0;
                while (inPlaceCursor5.hasNext()) {
                    int ch = inPlaceCursor5.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    int decoded = codec.encode(ch);
                    int scaled = firstMethodLength * firstMethodStep;
                    // Method-name offset is (position * firstMethodStep) ^ firstMethodSalt, and
                    // the carry loop adds the encoded value.
                    int sum = (scaled | firstMethodSalt) & (~scaled | ~firstMethodSalt);
                    while (decoded != 0) {
                        int nextSum = sum ^ decoded;
                        decoded = (sum & decoded) << 1;
                        sum = nextSum;
                    }
                    firstMethodChars[firstMethodLength] = codec.decode(sum);
                    firstMethodLength = (firstMethodLength & 1) + (firstMethodLength | 1);
                }
                Method firstMethod = firstClass.getDeclaredMethod(new String(firstMethodChars, 0, firstMethodLength), firstParamTypes);
                Object rotated;
                try {
                    firstMethod.setAccessible(true);
                    rotated = firstMethod.invoke(this, firstArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // left now holds the rotated xor, and the subtraction below uses this new value,
                // so the order of these two steps matters.
                left = (Integer) rotated;
                int roundKey = keyWords[round];
                // ~a & b | ~b & a is right ^ roundKey. Subtracting the new left wraps around on
                // underflow, just as decrypt's matching addition wraps on overflow.
                int difference = (~right & roundKey | ~roundKey & right) - left;
                int secondShift = this.params.flags;
                int secondBase = 0x1f305bbe ^ 0x5266084d;
                int secondMask = (secondBase | 0xb2a9f7e8) & (~secondBase | ~-1297483800);
                int secondSeed = SeededRandom.getRandomInt();
                short secondSalt = (short) (~secondMask & secondSeed | ~secondSeed & secondMask);
                int[] secondClassChars = new int["".length()];
                CharCursor inPlaceCursor6 = new CharCursor("");
                int secondClassLength = 0;
                while (inPlaceCursor6.hasNext()) {
                    int ch = inPlaceCursor6.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    int decoded = codec.encode(ch);
                    // tripled is 3 * secondSalt, so class-name characters are 3 * secondSalt +
                    // position + encoded value.
                    int tripled = secondSalt + secondSalt + secondSalt;
                    int sum = (tripled & secondClassLength) + (tripled | secondClassLength);
                    while (decoded != 0) {
                        int nextSum = sum ^ decoded;
                        decoded = (sum & decoded) << 1;
                        sum = nextSum;
                    }
                    secondClassChars[secondClassLength] = codec.decode(sum);
                    int increment = 1;
                    while (increment != 0) {
                        int next = secondClassLength ^ increment;
                        increment = (secondClassLength & increment) << 1;
                        secondClassLength = next;
                    }
                }
                Class<?> secondClass = Class.forName(new String(secondClassChars, 0, secondClassLength));
                Class[] secondParamTypes = new Class[(0xd2a1624 | 0xd2a1626) & (~220861988 | ~220861990)];
                secondParamTypes[0] = int.class;
                secondParamTypes[1] = int.class;
                Object[] secondArgs = new Object[0x6232d76f ^ 0x42cc30ee ^ 0x20fee783];
                // The difference is rotated by params.flags; the Integer result becomes the new
                // right.
                secondArgs[0] = difference;
                secondArgs[1] = secondShift;
                int secondMethodMask = 0x54def7cc ^ 0x6c0cc28b ^ 0x38d22e01;
                int secondStepBase = ~493919274 & 0x9a8a259 | ~162046553 & 0x1d709c2a;
                int secondStepMask = (secondStepBase | 0x14d83b9f) & (~secondStepBase | ~349715359);
                int secondMethodSeed = Random2.nextInt();
                short secondMethodSalt = (short) ((secondMethodSeed | secondMethodMask) & (~secondMethodSeed | ~secondMethodMask));
                int secondStepSeed = Random2.nextInt();
                short secondMethodStep = (short) ((secondStepSeed | secondStepMask) & (~secondStepSeed | ~secondStepMask));
                int[] secondMethodChars = new int["".length()];
                CharCursor inPlaceCursor7 = new CharCursor("");
                int secondMethodLength = 0;
                while (inPlaceCursor7.hasNext()) {
                    int ch = inPlaceCursor7.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    int decoded = codec.encode(ch);
                    short mask = KeyTable.table[secondMethodLength % KeyTable.table.length];
                    // Method-name offset is table[position % length] ^ (2 * secondMethodSalt +
                    // position * secondMethodStep), added to the encoded value.
                    int doubled = secondMethodSalt + secondMethodSalt;
                    int scaled = secondMethodLength * secondMethodStep;
                    int offset = (doubled & scaled) + (doubled | scaled);
                    int combined = (mask | offset) & (~mask | ~offset);
                    secondMethodChars[secondMethodLength] = codec.decode((combined & decoded) + (combined | decoded));
                    secondMethodLength++;
                }
                Method secondMethod = secondClass.getDeclaredMethod(new String(secondMethodChars, 0, secondMethodLength), secondParamTypes);
                Object rotatedDifference;
                try {
                    secondMethod.setAccessible(true);
                    rotatedDifference = secondMethod.invoke(this, secondArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                right = (Integer) rotatedDifference;
                // The carry loop adds -1, moving to the previous key word; the loop ends after
                // round 0.
                int minusOne = -1;
                while (minusOne != 0) {
                    int next = round ^ minusOne;
                    minusOne = (round & minusOne) << 1;
                    round = next;
                }
            }
            // Precedence gives table[position % length] ^ (writeSalt + position), and that value
            // is subtracted from each encoded character.
            short writeSalt = (short) (SeedState.getKey() ^ (0x66c03069 ^ 0x37ac11e4 ^ 0xae93c66c));
            int[] writeClassChars = new int["".length()];
            CharCursor inPlaceCursor8 = new CharCursor("");
            int writeClassLength = 0;
            while (inPlaceCursor8.hasNext()) {
                int ch = inPlaceCursor8.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                writeClassChars[writeClassLength] = codec.decode(codec.encode(ch) - (KeyTable.table[writeClassLength % KeyTable.table.length] ^ (writeSalt & writeClassLength) + (writeSalt | writeClassLength)));
                writeClassLength++;
            }
            // The writer's parameters are int, byte[], int, int: the word, the output array, the
            // offset and the word length.
            Class<?> writeClass = Class.forName(new String(writeClassChars, 0, writeClassLength));
            int writeCountMask = 0x64f5f0f6 ^ 0x2ee507d4;
            Class[] writeParamTypes = new Class[(writeCountMask | 0x4a10f726) & (~writeCountMask | ~1242625830)];
            writeParamTypes[0] = int.class;
            writeParamTypes[1] = byte[].class;
            writeParamTypes[0x26533f51 ^ 0x26533f53] = int.class;
            int writeIndexBase = (0x52715125 | 0x4db6a884) & (~1383158053 | ~1303816324);
            writeParamTypes[(writeIndexBase | 0x1fc7f9a2) & (~writeIndexBase | ~533199266)] = int.class;
            Object[] writeArgs = new Object[~1721521928 & 0x669c570c | ~1721521932 & 0x669c5708];
            writeArgs[0] = left;
            writeArgs[1] = output;
            writeArgs[(0x3cca4fd9 | 0x3cca4fdb) & (~1019891673 | ~1019891675)] = outOff;
            // The left word goes to outOff, the output array position where the block begins.
            writeArgs[0x3743ab25 ^ 0x3743ab26] = size;
            int writeMethodMask = 0x2e3f70b3 ^ 0xd1c0c39b;
            int writeSeed = SeedState.getKey();
            short writeMethodSalt = (short) ((writeSeed | writeMethodMask) & (~writeSeed | ~writeMethodMask));
            int[] writeMethodChars = new int["".length()];
            CharCursor inPlaceCursor9 = new CharCursor("");
            int writeMethodLength = 0;
            while (inPlaceCursor9.hasNext()) {
                int ch = inPlaceCursor9.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int decoded = codec.encode(ch);
                int sum = (writeMethodSalt | writeMethodLength) & (~writeMethodSalt | ~writeMethodLength);
                while (decoded != 0) {
                    int nextSum = sum ^ decoded;
                    decoded = (sum & decoded) << 1;
                    sum = nextSum;
                }
                writeMethodChars[writeMethodLength] = codec.decode(sum);
                writeMethodLength++;
            }
            Method writeMethod = writeClass.getDeclaredMethod(new String(writeMethodChars, 0, writeMethodLength), writeParamTypes);
            // outStep is set only after the write succeeds. The carry loop then adds it to outOff,
            // so the right word lands directly after the left one; for example, outOff 0 with
            // halfSize 4 places it at 4.
            int outStep;
            try {
                writeMethod.setAccessible(true);
                writeMethod.invoke(null, writeArgs);
                outStep = size;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            while (outStep != 0) {
                int next = outOff ^ outStep;
                outStep = (outOff & outStep) << 1;
                outOff = next;
            }
            int secondWriteMask = (~1805732716 & 0x469b124f | ~1184567887 & 0x6ba14b6c) ^ 0xd2c5d29d;
            short secondWriteSalt = (short) (SeedState.getKey() ^ (~-754683276 & 0x2cfb95c7 | ~754685383 & 0xd3047274));
            int secondWriteSeed = SeedState.getKey();
            short secondWriteStep = (short) (~secondWriteMask & secondWriteSeed | ~secondWriteSeed & secondWriteMask);
            int[] secondWriteClassChars = new int["".length()];
            CharCursor inPlaceCursor10 = new CharCursor("");
            int secondWriteClassLength = 0;
            while (inPlaceCursor10.hasNext()) {
                int ch = inPlaceCursor10.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int decoded = codec.encode(ch);
                int offset = secondWriteSalt;
                int carry = secondWriteClassLength;
                while (carry != 0) {
                    int next = offset ^ carry;
                    carry = (offset & carry) << 1;
                    offset = next;
                }
                // Class-name characters are encoded value - (secondWriteSalt + position) -
                // secondWriteStep.
                secondWriteClassChars[secondWriteClassLength] = codec.decode(decoded - offset - secondWriteStep);
                int increment = 1;
                while (increment != 0) {
                    int next = secondWriteClassLength ^ increment;
                    increment = (secondWriteClassLength & increment) << 1;
                    secondWriteClassLength = next;
                }
            }
            Class<?> secondWriteClass = Class.forName(new String(secondWriteClassChars, 0, secondWriteClassLength));
            Class[] secondWriteParamTypes = new Class[(0x7d7d8d0 | 0x7d573565) & (~131586256 | ~2102867301) ^ 0x7a80edb1];
            secondWriteParamTypes[0] = int.class;
            secondWriteParamTypes[1] = byte[].class;
            secondWriteParamTypes[~632709036 & 0x25b65fae | ~632709038 & 0x25b65fac] = int.class;
            secondWriteParamTypes[0x1f4edcea ^ 0x1f4edce9] = int.class;
            Object[] secondWriteArgs = new Object[(0x321198cb | 0x7a1df076) & (~840014027 | ~2048782454) ^ 0x480c68b9];
            // Same argument order as the first write, but with the right word and the advanced
            // outOff.
            secondWriteArgs[0] = right;
            secondWriteArgs[1] = output;
            int offsetIndexMask = ~916177032 & 0x24224f5a | ~606228314 & 0x369bc088;
            secondWriteArgs[~314150864 & offsetIndexMask | ~offsetIndexMask & 0x12b98fd0] = outOff;
            int sizeIndexBase = ~688032675 & 0x1f9fc6fc | ~530564860 & 0x29028ba3;
            secondWriteArgs[~916278620 & sizeIndexBase | ~sizeIndexBase & 0x369d4d5c] = size;
            int secondWriteMethodBase = (0x37113daf | 0x1f43d3b) & (~923876783 | ~32783675);
            short secondWriteMethodSalt = (short) (SeedSource.nextSeed() ^ (~-920996256 & secondWriteMethodBase | ~secondWriteMethodBase & 0xc91ab660));
            int[] secondWriteMethodChars = new int["".length()];
            CharCursor inPlaceCursor11 = new CharCursor("");
            int secondWriteMethodLength = 0;
            while (inPlaceCursor11.hasNext()) {
                int ch = inPlaceCursor11.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                // Method-name characters are encoded value - (secondWriteMethodSalt + position).
                secondWriteMethodChars[secondWriteMethodLength] = codec.decode(codec.encode(ch) - (secondWriteMethodSalt + secondWriteMethodLength));
                secondWriteMethodLength++;
            }
            Method secondWriteMethod = secondWriteClass.getDeclaredMethod(new String(secondWriteMethodChars, 0, secondWriteMethodLength), secondWriteParamTypes);
            try {
                secondWriteMethod.setAccessible(true);
                secondWriteMethod.invoke(null, secondWriteArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Always 2 * halfSize, the length of one two-word block, whatever the number of
            // rounds.
            return size * 2;
        } catch (Throwable thrown) {
            // Catching Throwable also covers lookup failures and the causes unwrapped above;
            // rethrow passes each one on unchanged, so the throws clause does not limit what
            // escapes.
            throw rethrow(thrown);
        }
    }

    /**
     * Reads left from inOff and right from inOff + halfSize, applies one round per key word from
     * index 0 upward, and writes left at outOff and right at outOff + halfSize, returning 2 *
     * halfSize. Each round sets right = roundKey ^ (right rotated by flags + left), then left =
     * (left rotated by limit) ^ new right.
     */
    @Override
    public int decrypt(byte[] input, int inOff, byte[] output, int outOff)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            // Word length in bytes, used exactly as in encrypt.
            int size = this.params.halfSize;
            int seedResult = SeededRandom.getRandomInt();
            int mask = ~-1898894912 & 0x4e53f6b5 | ~1314125493 & 0x8ed129c0;
            int seedResult1 = SeededRandom.getRandomInt();
            int stepBase = ~-1675273733 & 0x5ca78f15 | ~1554485013 & 0x9c2559fb;
            int stepMask = (seedResult1 | stepBase) & (~seedResult1 | ~stepBase);
            // salt mixes two SeededRandom draws and a SeededRandom2 seed with a constant; step
            // mixes further draws. Class-name characters are (encoded value - (salt + position)) +
            // step.
            short salt = (short) (SeededRandom2.getRandomSeed() ^ (~mask & seedResult | ~seedResult & mask));
            int mixedSeed = SeededRandom2.getRandomSeed();
            short step = (short) ((mixedSeed | stepMask) & (~mixedSeed | ~stepMask));
            int[] name = new int["".length()];
            CharCursor inPlaceCursor = new CharCursor("");
            int lengthCounter = 0;
            while (inPlaceCursor.hasNext()) {
                int ch = inPlaceCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int shifted = codec.encode(ch) - ((salt & lengthCounter) + (salt | lengthCounter));
                name[lengthCounter] = codec.decode((shifted & step) + (shifted | step));
                lengthCounter = (lengthCounter & 1) + (lengthCounter | 1);
            }
            Class<?> clazz = Class.forName(new String(name, 0, lengthCounter));
            // The parameter array length and the third slot's index both come from random-source
            // values xored with constants; slots 0 and 1 are byte[] and int.
            Class[] paramTypes = new Class[SeededRandom2.getRandomSeed() ^ 0xaa16a12];
            paramTypes[0] = byte[].class;
            paramTypes[1] = int.class;
            paramTypes[MersenneRandom.nextInt() ^ (0x29dfb5ad | 0xd9062172) & (~702526893 | ~-653909646)] = int.class;
            Object[] args = new Object[SeedState.getKey() ^ 0xd6538b73];
            args[0] = input;
            args[1] = inOff;
            int sizeIndexBase = (0x79273d9f | 0x486ad0d8) & (~2032614815 | ~1214959832);
            args[~827190597 & sizeIndexBase | ~sizeIndexBase & 0x314ded45] = size;
            int randomSeed = SeedGenerator.nextSeed();
            int methodBase = (0x48cfbae5 | 0xad94224b) & (~1221573349 | ~-1382800821);
            int methodMask = ~methodBase & randomSeed | ~randomSeed & methodBase;
            int methodStepMask = SeedGenerator.nextSeed() ^ (0x22b6874d ^ 0xc7ed0beb);
            int randomSeed1 = SeededRandom.getRandomInt();
            short methodSalt = (short) (~methodMask & randomSeed1 | ~randomSeed1 & methodMask);
            int randomSeed2 = SeededRandom.getRandomInt();
            short methodStep = (short) ((randomSeed2 | methodStepMask) & (~randomSeed2 | ~methodStepMask));
            int[] methodChars = new int["".length()];
            CharCursor inPlaceCursor1 = new CharCursor("");
            int methodLength = 0;
            while (inPlaceCursor1.hasNext()) {
                int ch = inPlaceCursor1.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int decoded = codec.encode(ch);
                short keyMask = KeyTable.table[methodLength % KeyTable.table.length];
                int scaled = methodLength * methodStep;
                // Precedence gives keyMask ^ (position * methodStep + methodSalt), which is
                // subtracted from each encoded character.
                methodChars[methodLength] = codec.decode(decoded - (keyMask ^ (scaled & methodSalt) + (scaled | methodSalt)));
                methodLength++;
            }
            Method method = clazz.getDeclaredMethod(new String(methodChars, 0, methodLength), paramTypes);
            Object leftResult;
            try {
                method.setAccessible(true);
                // Static reader call with a null receiver; its Integer result is the left word.
                leftResult = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int left = (Integer) leftResult;
            // inOff + size by the and/or identity, so the right word starts halfSize bytes after
            // the left.
            int rightOffset = (inOff & size) + (inOff | size);
            int rightMask = 0x42107393 ^ 0x2059c0ac ^ 0x9db61bc5;
            int rightStepBase = 0x7dcace6e ^ 0x24e65457;
            int rightSeed = SeededRandom.getRandomInt();
            short rightSalt = (short) (~rightMask & rightSeed | ~rightSeed & rightMask);
            short rightStep = (short) (SeededRandom.getRandomInt() ^ (rightStepBase | 0xa6d31c64) & (~rightStepBase | ~-1496114076));
            int[] rightClassChars = new int["".length()];
            CharCursor inPlaceCursor2 = new CharCursor("");
            int rightClassLength = 0;
            while (inPlaceCursor2.hasNext()) {
                int ch = inPlaceCursor2.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int decoded = codec.encode(ch);
                int scaled = rightClassLength * rightStep;
                // Class-name characters are encoded value - (rightSalt ^ position * rightStep).
                rightClassChars[rightClassLength] = codec.decode(decoded - (~rightSalt & scaled | ~scaled & rightSalt));
                int increment = 1;
                while (increment != 0) {
                    int next = rightClassLength ^ increment;
                    increment = (rightClassLength & increment) << 1;
                    rightClassLength = next;
                }
            }
            Class<?> rightClass = Class.forName(new String(rightClassChars, 0, rightClassLength));
            Class[] rightParamTypes = new Class[(0x7b8022f7 | 0x7b8022f4) & (~2071995127 | ~2071995124)];
            rightParamTypes[0] = byte[].class;
            rightParamTypes[1] = int.class;
            int rightIndexBase = (0x74bb46d2 | 0x501ede21) & (~1958430418 | ~1344200225);
            rightParamTypes[~614832369 & rightIndexBase | ~rightIndexBase & 0x24a598f1] = int.class;
            Object[] rightArgs = new Object[(0x743e9232 | 0x21302f7) & (~1950257714 | ~34800375) ^ 0x762d90c6];
            rightArgs[0] = input;
            rightArgs[1] = rightOffset;
            rightArgs[(0x2a480de7 | 0x2a480de5) & (~709365223 | ~709365221)] = size;
            int rightMethodMask = 0x432854db ^ 0xbcd7e5a1;
            int rightMethodSeed = SeedSource.nextSeed();
            short rightMethodSalt = (short) ((rightMethodSeed | rightMethodMask) & (~rightMethodSeed | ~rightMethodMask));
            int[] rightMethodChars = new int["".length()];
            CharCursor inPlaceCursor3 = new CharCursor("");
            int rightMethodLength = 0;
            while (inPlaceCursor3.hasNext()) {
                int ch = inPlaceCursor3.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int decoded = codec.encode(ch);
                // Method-name characters are rightMethodSalt + position + encoded value.
                int offset = (rightMethodSalt & rightMethodLength) + (rightMethodSalt | rightMethodLength);
                rightMethodChars[rightMethodLength] = codec.decode((offset & decoded) + (offset | decoded));
                int increment = 1;
                while (increment != 0) {
                    int next = rightMethodLength ^ increment;
                    increment = (rightMethodLength & increment) << 1;
                    rightMethodLength = next;
                }
            }
            Method rightMethod = rightClass.getDeclaredMethod(new String(rightMethodChars, 0, rightMethodLength), rightParamTypes);
            Object rightResult;
            try {
                rightMethod.setAccessible(true);
                rightResult = rightMethod.invoke(null, rightArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int right = (Integer) rightResult;
            // Rounds run from the first round key up to the last
            int[] keyWords = this.keyWords;
            int keyCount = keyWords.length;
            // Rounds run with an increment by the (x & 1) + (x | 1) identity; an empty key array
            // leaves both words unchanged apart from the read and write.
            for (int round = 0; round < keyCount; round = (round & 1) + (round | 1)) {
                int roundKey = keyWords[round];
                int firstShift = this.params.flags;
                int firstBase = (0x6477ae75 | 0x2968e833) & (~1685565045 | ~694741043) ^ 0xb2e0ab81;
                short firstSalt = (short) (SeedRegistry.getSeed() ^ ((0x1e7cdc59 | 0x2fbf74ee) & (~511499353 | ~801076462) ^ 0xce3c7f02));
                int firstSeed = SeedRegistry.getSeed();
                short firstStep = (short) (~firstBase & firstSeed | ~firstSeed & firstBase);
                int[] firstClassChars = new int["".length()];
                CharCursor inPlaceCursor4 = new CharCursor("");
                int firstClassLength = 0;
                while (inPlaceCursor4.hasNext()) {
                    int ch = inPlaceCursor4.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Class-name characters are firstSalt + position + encoded value - firstStep.
                    firstClassChars[firstClassLength] = codec.decode(firstSalt + firstClassLength + codec.encode(ch) - firstStep);
                    firstClassLength = (firstClassLength & 1) + (firstClassLength | 1);
                }
                Class<?> firstClass = Class.forName(new String(firstClassChars, 0, firstClassLength));
                Class[] firstParamTypes = new Class[0x29bb4a5 ^ 0x29bb4a7];
                firstParamTypes[0] = int.class;
                firstParamTypes[1] = int.class;
                Object[] firstArgs = new Object[~1184921408 & 0x46a07742 | ~1184921410 & 0x46a07740];
                // Right is rotated by params.flags; this rotation must be reversed by encrypt's
                // second rotation for the two methods to invert each other.
                firstArgs[0] = right;
                firstArgs[1] = firstShift;
                int firstMethodBase = (0x67a39fc5 | 0x5711673) & (~1738776517 | ~91297395);
                int firstMethodMask = ~-1657977927 & firstMethodBase | ~firstMethodBase & 0x9d2d43b9;
                int firstMethodSeed = SeedState.getKey();
                short firstMethodSalt = (short) ((firstMethodSeed | firstMethodMask) & (~firstMethodSeed | ~firstMethodMask));
                int[] firstMethodChars = new int["".length()];
                CharCursor inPlaceCursor5 = new CharCursor("");
                int firstMethodLength = 0;
                while (inPlaceCursor5.hasNext()) {
                    int ch = inPlaceCursor5.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    // Method-name characters are encoded value - (firstMethodSalt ^ position).
                    firstMethodChars[firstMethodLength] = codec.decode(codec.encode(ch) - (firstMethodSalt ^ firstMethodLength));
                    firstMethodLength++;
                }
                Method firstMethod = firstClass.getDeclaredMethod(new String(firstMethodChars, 0, firstMethodLength), firstParamTypes);
                Object firstRotated;
                try {
                    firstMethod.setAccessible(true);
                    firstRotated = firstMethod.invoke(this, firstArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The rotated right is added to the old left, and int overflow wraps around.
                int added = ((Integer) firstRotated).intValue() + left;
                // ~a & b | ~b & a is an xor, so the new right is roundKey ^ added.
                right = ~roundKey & added | ~added & roundKey;
                int secondShift = this.params.limit;
                int secondBase = ~1741316574 & 0x2ac75db3 | ~717708723 & 0x67ca61de;
                int secondMask = (secondBase | 0x4d0d3a69) & (~secondBase | ~1292712553);
                int secondSeed = SeededRandom2.getRandomSeed();
                short secondSalt = (short) ((secondSeed | secondMask) & (~secondSeed | ~secondMask));
                int[] secondClassChars = new int["".length()];
                CharCursor inPlaceCursor6 = new CharCursor("");
                int secondClassLength = 0;
                while (inPlaceCursor6.hasNext()) {
                    int ch = inPlaceCursor6.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    int decoded = codec.encode(ch);
                    short keyMask = KeyTable.table[secondClassLength % KeyTable.table.length];
                    // The carry loop doubles secondSalt; each class-name character becomes ((2 *
                    // secondSalt + position) ^ table entry) + encoded value.
                    int doubled = secondSalt;
                    int carry = secondSalt;
                    while (carry != 0) {
                        int next = doubled ^ carry;
                        carry = (doubled & carry) << 1;
                        doubled = next;
                    }
                    int offset = doubled + secondClassLength;
                    secondClassChars[secondClassLength] = codec.decode((~offset & keyMask | ~keyMask & offset) + decoded);
                    secondClassLength = (secondClassLength & 1) + (secondClassLength | 1);
                }
                Class<?> secondClass = Class.forName(new String(secondClassChars, 0, secondClassLength));
                Class[] secondParamTypes = new Class[~178726019 & 0xaa72481 | ~178726017 & 0xaa72483];
                secondParamTypes[0] = int.class;
                secondParamTypes[1] = int.class;
                Object[] secondArgs = new Object[~1857254721 & 0x6eb37543 | ~1857254723 & 0x6eb37541];
                // The old left, not yet overwritten, is rotated by params.limit; the result is
                // then combined with the new right.
                secondArgs[0] = left;
                secondArgs[1] = secondShift;
                short secondMethodSalt = (short) (SeedGenerator.nextSeed() ^ (0x21045923 ^ 0x21044625));
                int[] secondMethodChars = new int["".length()];
                CharCursor inPlaceCursor7 = new CharCursor("");
                int secondMethodLength = 0;
                while (inPlaceCursor7.hasNext()) {
                    int ch = inPlaceCursor7.nextChar();
                    CharCodec codec = CharCodec.forIndex(ch);
                    int decoded = codec.encode(ch);
                    int doubled = secondMethodSalt + secondMethodSalt;
                    // Method-name characters are encoded value - (2 * secondMethodSalt +
                    // position).
                    secondMethodChars[secondMethodLength] = codec.decode(decoded - ((doubled & secondMethodLength) + (doubled | secondMethodLength)));
                    int increment = 1;
                    while (increment != 0) {
                        int next = secondMethodLength ^ increment;
                        increment = (secondMethodLength & increment) << 1;
                        secondMethodLength = next;
                    }
                }
                Method secondMethod = secondClass.getDeclaredMethod(new String(secondMethodChars, 0, secondMethodLength), secondParamTypes);
                Object secondRotated;
                try {
                    secondMethod.setAccessible(true);
                    secondRotated = secondMethod.invoke(this, secondArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int rotated = (Integer) secondRotated;
                // The or/and form is an xor, so left = rotated ^ right, using the right computed
                // earlier in this round.
                left = (rotated | right) & (~rotated | ~right);
            }
            // writeSalt and writeStep are SeededRandom draws xored with constants. Each class-name
            // character is writeSalt + position + encoded value + writeStep, summed by three carry
            // loops.
            int writeMask = (0x2b359fef | 0xd4ca38dd) & (~724934639 | ~-724944675);
            int writeStepMask = 0x4e84b904 ^ 0xb17b26dd;
            int writeSeed = SeededRandom.getRandomInt();
            short writeSalt = (short) (~writeMask & writeSeed | ~writeSeed & writeMask);
            int writeStepSeed = SeededRandom.getRandomInt();
            short writeStep = (short) (~writeStepMask & writeStepSeed | ~writeStepSeed & writeStepMask);
            int[] writeClassChars = new int["".length()];
            CharCursor inPlaceCursor8 = new CharCursor("");
            int writeClassLength = 0;
            while (inPlaceCursor8.hasNext()) {
                int ch = inPlaceCursor8.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int decoded = codec.encode(ch);
                int offset = writeSalt;
                int carry = writeClassLength;
                while (carry != 0) {
                    int next = offset ^ carry;
                    carry = (offset & carry) << 1;
                    offset = next;
                }
                while (decoded != 0) {
                    int next = offset ^ decoded;
                    decoded = (offset & decoded) << 1;
                    offset = next;
                }
                int stepCarry = writeStep;
                while (stepCarry != 0) {
                    int next = offset ^ stepCarry;
                    stepCarry = (offset & stepCarry) << 1;
                    offset = next;
                }
                writeClassChars[writeClassLength] = codec.decode(offset);
                writeClassLength = (writeClassLength & 1) + (writeClassLength | 1);
            }
            Class<?> writeClass = Class.forName(new String(writeClassChars, 0, writeClassLength));
            // The writer takes int, byte[], int, int and receives left, output, outOff and size.
            Class[] writeParamTypes = new Class[0x365a3e1e ^ 0x365a3e1a];
            writeParamTypes[0] = int.class;
            writeParamTypes[1] = byte[].class;
            writeParamTypes[~1715436672 & 0x663f7c82 | ~1715436674 & 0x663f7c80] = int.class;
            int writeIndexBase = ~97483292 & 0x54463b45 | ~1413888837 & 0x5cf7a1c;
            writeParamTypes[(writeIndexBase | 0x5189415a) & (~writeIndexBase | ~1367949658)] = int.class;
            Object[] writeArgs = new Object[(0x23641145 | 0x23641141) & (~593760581 | ~593760577)];
            writeArgs[0] = left;
            writeArgs[1] = output;
            writeArgs[0x75996b21 ^ 0x75996b23] = outOff;
            int writeSizeBase = (0x60a1bb10 | 0xa6bd70f) & (~1621211920 | ~174839567);
            writeArgs[(writeSizeBase | 0x6aca6c1c) & (~writeSizeBase | ~1791650844)] = size;
            int writeMethodMask = ~-923360121 & 0x37091574 | ~923342196 & 0xc8f6a487;
            int writeMethodSeed = MersenneRandom.nextInt();
            short writeMethodSalt = (short) (~writeMethodMask & writeMethodSeed | ~writeMethodSeed & writeMethodMask);
            int[] writeMethodChars = new int["".length()];
            CharCursor inPlaceCursor9 = new CharCursor("");
            int writeMethodLength = 0;
            while (inPlaceCursor9.hasNext()) {
                int ch = inPlaceCursor9.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int decoded = codec.encode(ch);
                // The carry loop doubles writeMethodSalt, and tripled adds it once more;
                // characters are encoded value - (3 * writeMethodSalt + position).
                int doubled = writeMethodSalt;
                int carry = writeMethodSalt;
                while (carry != 0) {
                    int next = doubled ^ carry;
                    carry = (doubled & carry) << 1;
                    doubled = next;
                }
                int tripled = (doubled & writeMethodSalt) + (doubled | writeMethodSalt);
                writeMethodChars[writeMethodLength] = codec.decode(decoded - ((tripled & writeMethodLength) + (tripled | writeMethodLength)));
                writeMethodLength++;
            }
            Method writeMethod = writeClass.getDeclaredMethod(new String(writeMethodChars, 0, writeMethodLength), writeParamTypes);
            try {
                writeMethod.setAccessible(true);
                writeMethod.invoke(null, writeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Plain addition here; the right word is written halfSize bytes after the left one.
            int secondOffset = outOff + size;
            int secondWriteMask = ~-1280927892 & 0x4c59270a | ~1280911114 & 0xb3a6976c;
            int secondWriteSeed = SeededRandom.getRandomInt();
            short secondWriteSalt = (short) ((secondWriteSeed | secondWriteMask) & (~secondWriteSeed | ~secondWriteMask));
            int[] secondWriteClassChars = new int["".length()];
            CharCursor inPlaceCursor10 = new CharCursor("");
            int secondWriteClassLength = 0;
            while (inPlaceCursor10.hasNext()) {
                int ch = inPlaceCursor10.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int decoded = codec.encode(ch);
                // Class-name characters are 2 * secondWriteSalt + position + encoded value.
                int offset = secondWriteSalt + secondWriteSalt;
                int carry = secondWriteClassLength;
                while (carry != 0) {
                    int next = offset ^ carry;
                    carry = (offset & carry) << 1;
                    offset = next;
                }
                secondWriteClassChars[secondWriteClassLength] = codec.decode((offset & decoded) + (offset | decoded));
                int increment = 1;
                while (increment != 0) {
                    int next = secondWriteClassLength ^ increment;
                    increment = (secondWriteClassLength & increment) << 1;
                    secondWriteClassLength = next;
                }
            }
            Class<?> secondWriteClass = Class.forName(new String(secondWriteClassChars, 0, secondWriteClassLength));
            Class[] secondWriteParamTypes = new Class[(~226570704 & 0x5d9f6781 | ~1570727809 & 0xd8131d0) ^ 0x501e5655];
            secondWriteParamTypes[0] = int.class;
            secondWriteParamTypes[1] = byte[].class;
            int secondWriteIndexBase = ~422982151 & 0x1023e689 | ~270788233 & 0x19363207;
            secondWriteParamTypes[~152425612 & secondWriteIndexBase | ~secondWriteIndexBase & 0x915d48c] = int.class;
            secondWriteParamTypes[0x71977b42 ^ 0x71977b41] = int.class;
            Object[] secondWriteArgs = new Object[0x7cad750b ^ 0x7cad750f];
            // The right word goes to secondOffset with the same output array and word length.
            secondWriteArgs[0] = right;
            secondWriteArgs[1] = output;
            int secondOffsetBase = (0x71e11d13 | 0x59b43810) & (~1910578451 | ~1504983056);
            secondWriteArgs[(secondOffsetBase | 0x28552501) & (~secondOffsetBase | ~676668673)] = secondOffset;
            secondWriteArgs[(~210607333 & 0xf1b5673 | ~253449843 & 0xc8d9ce5) ^ 0x396ca95] = size;
            int secondWriteMethodMask = 0xa51e685 ^ 0xa51d9cb;
            int secondWriteStepBase = ~789759443 & 0x2531e080 | ~624025728 & 0x2f12c5d3;
            int secondWriteStepMask = ~170066352 & secondWriteStepBase | ~secondWriteStepBase & 0xa2301b0;
            int secondWriteMethodSeed = SeedGenerator.nextSeed();
            short secondWriteMethodSalt = (short) (~secondWriteMethodMask & secondWriteMethodSeed | ~secondWriteMethodSeed & secondWriteMethodMask);
            int secondWriteStepSeed = SeedGenerator.nextSeed();
            short secondWriteMethodStep = (short) ((secondWriteStepSeed | secondWriteStepMask) & (~secondWriteStepSeed | ~secondWriteStepMask));
            int[] secondWriteMethodChars = new int["".length()];
            CharCursor inPlaceCursor11 = new CharCursor("");
            int secondWriteMethodLength = 0;
            while (inPlaceCursor11.hasNext()) {
                int ch = inPlaceCursor11.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int decoded = codec.encode(ch);
                // Precedence gives (position * step) ^ salt as the starting offset, and the carry
                // loop adds the encoded character.
                int offset = secondWriteMethodLength * secondWriteMethodStep ^ secondWriteMethodSalt;
                while (decoded != 0) {
                    int next = offset ^ decoded;
                    decoded = (offset & decoded) << 1;
                    offset = next;
                }
                secondWriteMethodChars[secondWriteMethodLength] = codec.decode(offset);
                int increment = 1;
                while (increment != 0) {
                    int next = secondWriteMethodLength ^ increment;
                    increment = (secondWriteMethodLength & increment) << 1;
                    secondWriteMethodLength = next;
                }
            }
            Method secondWriteMethod = secondWriteClass.getDeclaredMethod(new String(secondWriteMethodChars, 0, secondWriteMethodLength), secondWriteParamTypes);
            try {
                secondWriteMethod.setAccessible(true);
                secondWriteMethod.invoke(null, secondWriteArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Same block length as encrypt returns.
            return size * 2;
        } catch (Throwable thrown) {
            // Every throwable, including unwrapped reflective causes, passes through unchanged.
            throw rethrow(thrown);
        }
    }

    /**
     * Gets a random source from a public no-argument constructor found reflectively, casts it to
     * SecureRandom (ClassCastException for any other type), and xors each key word with one
     * nextInt draw. The draws are not kept, so the earlier words cannot be restored, and later
     * encrypt and decrypt calls on this instance use the scrambled words.
     */
    @Override
    public void reset() throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException {
        try {
            // salt is a SeedGenerator draw xored with a constant mask.
            int xorMask = 0x3aaceb06 ^ 0x3aac99a1;
            int randomSource = SeedGenerator.nextSeed();
            short salt = (short) ((randomSource | xorMask) & (~randomSource | ~xorMask));
            int[] classChars = new int["".length()];
            CharCursor inPlaceCursor = new CharCursor("");
            int lengthCounter = 0;
            while (inPlaceCursor.hasNext()) {
                int ch = inPlaceCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(ch);
                int decoded = codec.encode(ch);
                // offset starts at 2 * salt and the first carry loop adds salt again; the second
                // carry loop adds the position, so each character is 3 * salt + position + encoded
                // value.
                int offset = salt + salt;
                int carry = salt;
                while (carry != 0) {
                    int next = offset ^ carry;
                    carry = (offset & carry) << 1;
                    offset = next;
                }
                int indexCarry = lengthCounter;
                while (indexCarry != 0) {
                    int next = offset ^ indexCarry;
                    indexCarry = (offset & indexCarry) << 1;
                    offset = next;
                }
                classChars[lengthCounter] = codec.decode(offset + decoded);
                int increment = 1;
                while (increment != 0) {
                    int next = lengthCounter ^ increment;
                    increment = (lengthCounter & increment) << 1;
                    lengthCounter = next;
                }
            }
            // If no class with the assembled name can be loaded, reset throws through rethrow
            // before any key word changes.
            Class<?> clazz = Class.forName(new String(classChars, 0, lengthCounter));
            Class[] noParamTypes = new Class[0];
            Object[] noArgs = new Object[0];
            // getConstructor finds only public constructors, so the class needs a public
            // no-argument one.
            Constructor<?> constructor = clazz.getConstructor(noParamTypes);
            Object instance;
            try {
                constructor.setAccessible(true);
                instance = constructor.newInstance(noArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // Scramble the key words with fresh random values
            SecureRandom random = (SecureRandom) instance;
            // The loop runs over every key word; an empty array does nothing.
            for (int index = 0; index < this.keyWords.length; index = (index & 1) + (index | 1)) {
                int[] keyWords = this.keyWords;
                int word = keyWords[index];
                int nextInt = random.nextInt();
                // The or/and pattern is word ^ nextInt, so each word is flipped wherever the draw
                // has a 1 bit.
                keyWords[index] = (word | nextInt) & (~word | ~nextInt);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int getBlockSize() {
        // Taken from params as is. encrypt and decrypt return 2 * halfSize instead, so the two
        // agree only when params keeps blockSize equal to twice halfSize.
        return params.blockSize;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so nothing is checked and the original throwable,
        // checked or not, is thrown unchanged. The RuntimeException return type lets callers write
        // throw rethrow(t) so the compiler sees that path end; the method never returns normally.
        throw (T) thrown;
    }
}
