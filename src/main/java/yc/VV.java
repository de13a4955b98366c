/*
 * Runs a HashUtil.compute call on its own thread, with inputs handed over through reflection. The
 * constructor stores its five arguments one by one into fields found by class and field names
 * built at runtime from code points and keys. run() later reads five values back the same way,
 * passes them to HashUtil.compute in the constructor's argument order, and writes the int result
 * into another field. readStoredInt returns one Integer field reached by the same route. Every
 * reflective step sits in its own try block whose failures are swallowed, so a bad name or lookup
 * shows up only later, as a null value.
 */
package yc;

import java.lang.reflect.Field;

/**
 * Extends Thread so the work in run() can happen on a separate thread after start() is called; the
 * constructor only stores inputs and computes nothing.
 */
public class VV extends Thread {

    // Fields are read and written reflectively through names decoded at runtime.
    int[] OA;
    JsonStore2 QA;
    int qA;
    int uA;
    int xA;

    /**
     * Each argument is stored with the same four steps: derive a 16-bit key from a source value
     * and constants, build a class name, build a field name, then look up the field and set it on
     * this object. The five stores are independent, so a failure in one leaves that target
     * unchanged and the others still run.
     */
    public VV(int offset, JsonStore2 handler, int counter, int resultSeed, int[] buffer) {
        // The two constant terms fold into one mask, which is XORed with KeySource.value(); the
        // cast to short keeps only the low 16 bits.
        short offsetClassKey = (short) (KeySource.value() ^ (~-1802650157 & 0x6b723dc2 | ~1802649026 & 0x948dbdd3));
        // The array is sized by the string's UTF-16 length, and a code point never needs more
        // chars than it yields ints, so the writes below always fit.
        int[] offsetClassChars = new int["".length()];
        CodePointReader offsetClassReader = new CodePointReader("");
        int offsetClassLength = 0;
        while (offsetClassReader.hasNext()) {
            int codePoint = offsetClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each code point becomes a value through its codec, is lowered by key XOR index, and
            // is turned back by the same codec; for example, key 5 at index 2 lowers the value by
            // 5 ^ 2 = 7.
            offsetClassChars[offsetClassLength] = codec.fromValue(codec.toValue(codePoint) - (offsetClassKey ^ offsetClassLength));
            offsetClassLength++;
        }
        // Only the filled prefix becomes the name, since surrogate pairs make the code point count
        // smaller than the array.
        String offsetClassName = new String(offsetClassChars, 0, offsetClassLength);

        int offsetFieldSeed = SeedSource.value();
        // (s | c) & (~s | ~c) equals s XOR c, and here c is the same number written once in hex
        // and once in decimal, so the key is SeedRegistry.value() XOR SeedSource.value() XOR that
        // constant, cut to 16 bits.
        short offsetFieldKey = (short) (SeedRegistry.value() ^ (offsetFieldSeed | 0xb815412) & (~offsetFieldSeed | ~193025042));
        int[] offsetFieldChars = new int["".length()];
        CodePointReader offsetFieldReader = new CodePointReader("");
        int offsetFieldLength = 0;
        while (offsetFieldReader.hasNext()) {
            int codePoint = offsetFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            // The table is indexed by position modulo its length, so its entries repeat in a cycle
            // once a name is longer than the table.
            short tableKey = KeyTable.VALUES[offsetFieldLength % KeyTable.VALUES.length];
            int mixed = offsetFieldKey + offsetFieldKey + offsetFieldLength;
            // Each value is raised by tableKey XOR (2·key + index); with tableKey 3, key 4 and
            // index 1, that adds 3 ^ 9 = 10.
            offsetFieldChars[offsetFieldLength] = codec.fromValue((tableKey ^ mixed) + value);
            offsetFieldLength++;
        }
        String offsetFieldName = new String(offsetFieldChars, 0, offsetFieldLength);
        // Field.set takes an Object, so the int is boxed here and unwrapped again by reflection
        // when the target field is an int.
        Integer boxedOffset = offset;
        try {
            // Class.forName loads and initializes the class if needed; an unknown name throws, and
            // the catch below swallows it.
            Class<?> owner = Class.forName(offsetClassName);
            Field field;
            if (0 != 0) {
                field = owner.getField(offsetFieldName);
            } else {
                // getDeclaredField finds a field of any access level declared on exactly that
                // class, but not an inherited one; setAccessible(true) is what allows a non-public
                // field to be written.
                field = owner.getDeclaredField(offsetFieldName);
            }
            field.setAccessible(true);
            // set throws IllegalArgumentException if this object is not an instance of owner or
            // the value does not fit the field type; that exception is swallowed as well.
            field.set(this, boxedOffset);
        } catch (Throwable ignored) {
        }

        // ~m & s | ~s & m is m XOR s, so the key is SeedState.value() XOR a mask built only from
        // constants.
        int handlerClassMask = ~1974206403 & 0x75abc250 | ~1974190672 & 0x75abffc3;
        int handlerClassSeed = SeedState.value();
        short handlerClassKey = (short) (~handlerClassMask & handlerClassSeed | ~handlerClassSeed & handlerClassMask);
        int[] handlerClassChars = new int["".length()];
        CodePointReader handlerClassReader = new CodePointReader("");
        int handlerClassLength = 0;
        while (handlerClassReader.hasNext()) {
            int codePoint = handlerClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            // Each value is lowered by 2·key + index; for example, key 3 at index 1 lowers it by
            // 7.
            handlerClassChars[handlerClassLength] = codec.fromValue(value - (handlerClassKey + handlerClassKey + handlerClassLength));
            handlerClassLength++;
        }
        String handlerClassName = new String(handlerClassChars, 0, handlerClassLength);

        int handlerFieldMask = 0x3cfba6af ^ 0xdf6135f ^ 0xcef207b7;
        int handlerFieldBase = (0xa12e3c1 | 0x62061dd4) & (~169010113 | ~1644568020);
        int handlerFieldShiftMask = ~-1746181907 & handlerFieldBase | ~handlerFieldBase & 0x97eb60ed;
        int handlerFieldSeed = SaltSource.value();
        // The key and the shift each XOR their own constant mask with a separate
        // SaltSource.value() call, so the two can differ even if the masks coincide.
        short handlerFieldKey = (short) (~handlerFieldMask & handlerFieldSeed | ~handlerFieldSeed & handlerFieldMask);
        int handlerFieldShiftSeed = SaltSource.value();
        short handlerFieldShift = (short) (~handlerFieldShiftMask & handlerFieldShiftSeed | ~handlerFieldShiftSeed & handlerFieldShiftMask);
        int[] handlerFieldChars = new int["".length()];
        CodePointReader handlerFieldReader = new CodePointReader("");
        int handlerFieldLength = 0;
        while (handlerFieldReader.hasNext()) {
            int codePoint = handlerFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            // Each value is raised by key + index + shift; for example, key 2, shift 1 and index 3
            // add 6.
            handlerFieldChars[handlerFieldLength] = codec.fromValue(handlerFieldKey + handlerFieldLength + value + handlerFieldShift);
            handlerFieldLength++;
        }
        String handlerFieldName = new String(handlerFieldChars, 0, handlerFieldLength);
        try {
            Class<?> owner = Class.forName(handlerClassName);
            Field field;
            if (0 != 0) {
                field = owner.getField(handlerFieldName);
            } else {
                field = owner.getDeclaredField(handlerFieldName);
            }
            field.setAccessible(true);
            // The handler reference itself is stored, so the field and the caller share one
            // JsonStore2 object.
            field.set(this, handler);
        } catch (Throwable ignored) {
        }

        int counterClassMask = 0x35d911b6 ^ 0xca268c6e;
        // The key is MaskSource.value() XOR a constant, truncated to 16 bits.
        short counterClassKey = (short) (MaskSource.value() ^ counterClassMask);
        int[] counterClassChars = new int["".length()];
        CodePointReader counterClassReader = new CodePointReader("");
        int counterClassLength = 0;
        while (counterClassReader.hasNext()) {
            int codePoint = counterClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            // Three copies of the key plus the index are subtracted; for example, key 1 at index 4
            // lowers the value by 7.
            counterClassChars[counterClassLength] = codec.fromValue(value - (counterClassKey + counterClassKey + counterClassKey + counterClassLength));
            counterClassLength++;
        }
        String counterClassName = new String(counterClassChars, 0, counterClassLength);

        int counterFieldMask = (0x64edbbee | 0x64edf3ac) & (~1693301742 | ~1693316012);
        int counterFieldSeed = SeedState.value();
        // The mask folds to one constant, and the key is its XOR with SeedState.value().
        short counterFieldKey = (short) (~counterFieldMask & counterFieldSeed | ~counterFieldSeed & counterFieldMask);
        int[] counterFieldChars = new int["".length()];
        CodePointReader counterFieldReader = new CodePointReader("");
        int counterFieldLength = 0;
        while (counterFieldReader.hasNext()) {
            int codePoint = counterFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            // Unlike the class name just above, this name is shifted up, by 2·key + index.
            counterFieldChars[counterFieldLength] = codec.fromValue(counterFieldKey + counterFieldKey + counterFieldLength + value);
            counterFieldLength++;
        }
        String counterFieldName = new String(counterFieldChars, 0, counterFieldLength);
        Integer boxedCounter = counter;
        try {
            Class<?> owner = Class.forName(counterClassName);
            Field field;
            if (0 != 0) {
                field = owner.getField(counterFieldName);
            } else {
                field = owner.getDeclaredField(counterFieldName);
            }
            field.setAccessible(true);
            field.set(this, boxedCounter);
        } catch (Throwable ignored) {
        }

        int resultClassBase = (0x35d7993e | 0x5e63e930) & (~903321918 | ~1583606064);
        int resultClassMask = (resultClassBase | 0x944bac54) & (~resultClassBase | ~-1806980012);
        int resultClassStepBase = 0x6ae0d7d8 ^ 0x7e5d265b;
        int resultClassStepMask = ~-347968888 & resultClassStepBase | ~resultClassStepBase & 0xeb426a88;
        int resultClassSeed = SaltSource.value();
        // Two SaltSource.value() calls feed two terms here: resultClassKey acts as a fixed offset
        // and resultClassStep multiplies the index.
        short resultClassKey = (short) ((resultClassSeed | resultClassMask) & (~resultClassSeed | ~resultClassMask));
        int resultClassStepSeed = SaltSource.value();
        short resultClassStep = (short) (~resultClassStepMask & resultClassStepSeed | ~resultClassStepSeed & resultClassStepMask);
        int[] resultClassChars = new int["".length()];
        CodePointReader resultClassReader = new CodePointReader("");
        int resultClassLength = 0;
        while (resultClassReader.hasNext()) {
            int codePoint = resultClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            // index·step XOR key is added to the value; with step 2, key 1 and index 3 that is (6
            // ^ 1) = 7. The product is int arithmetic and can wrap for a large step.
            int mixed = (resultClassLength * resultClassStep) ^ resultClassKey;
            resultClassChars[resultClassLength] = codec.fromValue(mixed + value);
            resultClassLength++;
        }
        String resultClassName = new String(resultClassChars, 0, resultClassLength);

        int resultFieldMask = ~-1187163123 & 0x46c2a910 | ~1187162384 & 0xb93d540d;
        int resultFieldSeed = SeedSource.value();
        short resultFieldKey = (short) (~resultFieldMask & resultFieldSeed | ~resultFieldSeed & resultFieldMask);
        int[] resultFieldChars = new int["".length()];
        CodePointReader resultFieldReader = new CodePointReader("");
        int resultFieldLength = 0;
        while (resultFieldReader.hasNext()) {
            int codePoint = resultFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            // Three copies of the key plus the index are added to each value.
            int mixed = resultFieldKey + resultFieldKey + resultFieldKey + resultFieldLength;
            resultFieldChars[resultFieldLength] = codec.fromValue(mixed + value);
            resultFieldLength++;
        }
        String resultFieldName = new String(resultFieldChars, 0, resultFieldLength);
        Integer boxedResultSeed = resultSeed;
        try {
            Class<?> owner = Class.forName(resultClassName);
            Field field;
            if (0 != 0) {
                field = owner.getField(resultFieldName);
            } else {
                field = owner.getDeclaredField(resultFieldName);
            }
            field.setAccessible(true);
            field.set(this, boxedResultSeed);
        } catch (Throwable ignored) {
        }

        int bufferClassMask = 0x1b4a74ab ^ 0x1b4a7a0e;
        int bufferClassStepMask = ~1470381647 & 0x57a44f26 | ~1470385958 & 0x57a43e4f;
        int bufferClassSeed = SeedState.value();
        short bufferClassKey = (short) (~bufferClassMask & bufferClassSeed | ~bufferClassSeed & bufferClassMask);
        int bufferClassStepSeed = SeedState.value();
        // The key and the step come from two separate SeedState.value() calls, each XORed with its
        // own constant mask.
        short bufferClassStep = (short) (~bufferClassStepMask & bufferClassStepSeed | ~bufferClassStepSeed & bufferClassStepMask);
        int[] bufferClassChars = new int["".length()];
        CodePointReader bufferClassReader = new CodePointReader("");
        int bufferClassLength = 0;
        while (bufferClassReader.hasNext()) {
            int codePoint = bufferClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short tableKey = KeyTable.VALUES[bufferClassLength % KeyTable.VALUES.length];
            int mixed = bufferClassKey + bufferClassKey + bufferClassLength * bufferClassStep;
            // Each value is raised by tableKey XOR (2·key + index·step), mixing the cycling table
            // entry, the key and a step that grows with position.
            bufferClassChars[bufferClassLength] = codec.fromValue((tableKey ^ mixed) + value);
            bufferClassLength++;
        }
        String bufferClassName = new String(bufferClassChars, 0, bufferClassLength);

        int bufferFieldBase = (0x728f9b79 | 0x1ed808ba) & (~1922014073 | ~517474490);
        int bufferFieldMask = (bufferFieldBase | 0x93a86382) & (~bufferFieldBase | ~-1817681022);
        int bufferFieldSeed = SeedRegistry.value();
        // The key is SeedRegistry.value() XOR a mask folded from constants, in the (a | b) & (~a |
        // ~b) form.
        short bufferFieldKey = (short) ((bufferFieldSeed | bufferFieldMask) & (~bufferFieldSeed | ~bufferFieldMask));
        int[] bufferFieldChars = new int["".length()];
        CodePointReader bufferFieldReader = new CodePointReader("");
        int bufferFieldLength = 0;
        while (bufferFieldReader.hasNext()) {
            int codePoint = bufferFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short tableKey = KeyTable.VALUES[bufferFieldLength % KeyTable.VALUES.length];
            int mixed = bufferFieldKey + bufferFieldLength;
            // Here the table term is subtracted: each value becomes value − (tableKey XOR (key +
            // index)).
            bufferFieldChars[bufferFieldLength] = codec.fromValue(value - (tableKey ^ mixed));
            bufferFieldLength++;
        }
        String bufferFieldName = new String(bufferFieldChars, 0, bufferFieldLength);
        try {
            Class<?> owner = Class.forName(bufferClassName);
            Field field;
            if (0 != 0) {
                field = owner.getField(bufferFieldName);
            } else {
                field = owner.getDeclaredField(bufferFieldName);
            }
            field.setAccessible(true);
            // The array reference is stored as given, so later writes to its elements by the
            // caller and through the field reach the same array.
            field.set(this, buffer);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reads one field through names built the same way as elsewhere and returns it as an int. If
     * the lookup or get fails, stored stays null and the unboxing on return throws
     * NullPointerException; a value that is not an Integer throws ClassCastException.
     */
    public int readStoredInt() {
        int classSeed = SeedState.value();
        int classBase = 0x39d92de1 ^ 0x33787751;
        int classMask = (classSeed | classBase) & (~classSeed | ~classBase);
        int classKeySeed = SeedState.value();
        // classMask is SeedState.value() XOR a constant, and classKey XORs a second
        // SeedState.value() with that mask; if both calls return the same number, they cancel and
        // the key reduces to the constant.
        short classKey = (short) ((classKeySeed | classMask) & (~classKeySeed | ~classMask));
        int[] classChars = new int["".length()];
        CodePointReader classReader = new CodePointReader("");
        int classLength = 0;
        while (classReader.hasNext()) {
            int codePoint = classReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each value is raised by key XOR index; for example, key 6 at index 1 adds 7.
            classChars[classLength] = codec.fromValue((classKey ^ classLength) + codec.toValue(codePoint));
            classLength++;
        }
        String className = new String(classChars, 0, classLength);

        int fieldSaltSeed = SaltSource.value();
        int fieldMask = ~426579064 & 0x164b1e96 | ~374021782 & 0x196d1478;
        int fieldShiftMask = ShiftSource.value() ^ (0x36b4069d | 0xd3dd1cc) & (~917767837 | ~222155212);
        // fieldKey is SeedSource.value() XOR (SaltSource.value() XOR a mask); fieldShift below is
        // another SeedSource.value() XOR a mask that already includes ShiftSource.value().
        short fieldKey = (short) (SeedSource.value() ^ (~fieldMask & fieldSaltSeed | ~fieldSaltSeed & fieldMask));
        int fieldShiftSeed = SeedSource.value();
        short fieldShift = (short) ((fieldShiftSeed | fieldShiftMask) & (~fieldShiftSeed | ~fieldShiftMask));
        int[] fieldChars = new int["".length()];
        CodePointReader fieldReader = new CodePointReader("");
        int fieldLength = 0;
        while (fieldReader.hasNext()) {
            int codePoint = fieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each value loses key + index and then the shift; for example, key 3 and shift 2 at
            // index 1 remove 6.
            fieldChars[fieldLength] = codec.fromValue(codec.toValue(codePoint) - (fieldKey + fieldLength) - fieldShift);
            fieldLength++;
        }
        String fieldName = new String(fieldChars, 0, fieldLength);
        Object stored = null;
        try {
            Class<?> owner = Class.forName(className);
            Field field;
            if (0 != 0) {
                field = owner.getField(fieldName);
            } else {
                field = owner.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            // get on an int field returns a boxed Integer, which the return statement unboxes.
            stored = field.get(this);
        } catch (Throwable ignored) {
        }
        return (Integer) stored;
    }

    /**
     * Reads the five inputs back one after another, each through its own names, then computes and
     * stores the result. A failed read of offset, counter or resultSeed makes the unboxing after
     * it throw NullPointerException and ends run() before compute is called; a failed handler or
     * buffer read instead passes null on to HashUtil.compute.
     */
    @Override
    public void run() {
        // The key is KeySource.value() XOR a mask built only from constants.
        short offsetClassKey = (short) (KeySource.value() ^ (~-757613787 & 0x2d284a3b | ~757615163 & 0xd2d7bb25));
        int[] offsetClassChars = new int["".length()];
        CodePointReader offsetClassReader = new CodePointReader("");
        int offsetClassLength = 0;
        while (offsetClassReader.hasNext()) {
            int codePoint = offsetClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            // Each value is lowered by key + index; for example, key 2 at index 3 lowers it by 5.
            offsetClassChars[offsetClassLength] = codec.fromValue(value - (offsetClassKey + offsetClassLength));
            offsetClassLength++;
        }
        String offsetClassName = new String(offsetClassChars, 0, offsetClassLength);

        int offsetFieldMask = 0x25be9978 ^ 0xda414279;
        int offsetFieldShiftSeed = ShiftSource.value();
        int offsetFieldShiftBase = 0x4db4d486 ^ 0x763d546f;
        int offsetFieldShiftMask = ~offsetFieldShiftBase & offsetFieldShiftSeed | ~offsetFieldShiftSeed & offsetFieldShiftBase;
        int offsetFieldSeed = MaskSource.value();
        short offsetFieldKey = (short) (~offsetFieldMask & offsetFieldSeed | ~offsetFieldSeed & offsetFieldMask);
        int offsetFieldKeySeed = MaskSource.value();
        // Three source calls feed this name: offsetFieldKey is MaskSource.value() XOR a constant,
        // and offsetFieldShift XORs a second MaskSource.value() with a mask derived from
        // ShiftSource.value().
        short offsetFieldShift = (short) (~offsetFieldShiftMask & offsetFieldKeySeed | ~offsetFieldKeySeed & offsetFieldShiftMask);
        int[] offsetFieldChars = new int["".length()];
        CodePointReader offsetFieldReader = new CodePointReader("");
        int offsetFieldLength = 0;
        while (offsetFieldReader.hasNext()) {
            int codePoint = offsetFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint) - (offsetFieldKey + offsetFieldLength);
            // The net change per character is −(key + index) + shift; for example, key 4 and shift
            // 1 at index 2 give value − 5.
            offsetFieldChars[offsetFieldLength] = codec.fromValue(value + offsetFieldShift);
            offsetFieldLength++;
        }
        String offsetFieldName = new String(offsetFieldChars, 0, offsetFieldLength);
        Object storedOffset = null;
        try {
            Class<?> owner = Class.forName(offsetClassName);
            Field field;
            if (0 != 0) {
                field = owner.getField(offsetFieldName);
            } else {
                field = owner.getDeclaredField(offsetFieldName);
            }
            field.setAccessible(true);
            storedOffset = field.get(this);
        } catch (Throwable ignored) {
        }
        // If the read above failed, storedOffset is still null and this unboxing throws
        // NullPointerException.
        int offset = (Integer) storedOffset;

        int handlerClassMask = 0x5e3081ff ^ 0xa1cf240a;
        int handlerClassSeed = SeedSource.value();
        short handlerClassKey = (short) (~handlerClassMask & handlerClassSeed | ~handlerClassSeed & handlerClassMask);
        // The key and the step each XOR SeedSource.value() with a fixed mask.
        short handlerClassStep = (short) (SeedSource.value() ^ (0x4d70e683 ^ 0xb28f73b2));
        int[] handlerClassChars = new int["".length()];
        CodePointReader handlerClassReader = new CodePointReader("");
        int handlerClassLength = 0;
        while (handlerClassReader.hasNext()) {
            int codePoint = handlerClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short tableKey = KeyTable.VALUES[handlerClassLength % KeyTable.VALUES.length];
            int mixed = handlerClassLength * handlerClassStep + handlerClassKey;
            // Each value is lowered by (index·step + key) XOR the cycling table entry.
            handlerClassChars[handlerClassLength] = codec.fromValue(value - (mixed ^ tableKey));
            handlerClassLength++;
        }
        String handlerClassName = new String(handlerClassChars, 0, handlerClassLength);

        int handlerFieldMask = 0x32fba893 ^ 0x32218d9a ^ 0xda16c3;
        int handlerFieldStepBase = ~1268419362 & 0x605d789e | ~1616738462 & 0x4b9a8b22;
        int handlerFieldSeed = ShiftSource.value();
        short handlerFieldKey = (short) ((handlerFieldSeed | handlerFieldMask) & (~handlerFieldSeed | ~handlerFieldMask));
        // The key and the step each XOR their own ShiftSource.value() call with a constant mask.
        short handlerFieldStep = (short) (ShiftSource.value() ^ (~734520893 & handlerFieldStepBase | ~handlerFieldStepBase & 0x2bc7e63d));
        int[] handlerFieldChars = new int["".length()];
        CodePointReader handlerFieldReader = new CodePointReader("");
        int handlerFieldLength = 0;
        while (handlerFieldReader.hasNext()) {
            int codePoint = handlerFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            int mixed = handlerFieldLength * handlerFieldStep;
            // Each value is lowered by (index·step) XOR key; at index 0 the product is 0, so the
            // first character loses exactly the key.
            handlerFieldChars[handlerFieldLength] = codec.fromValue(value - (mixed ^ handlerFieldKey));
            handlerFieldLength++;
        }
        String handlerFieldName = new String(handlerFieldChars, 0, handlerFieldLength);
        Object storedHandler = null;
        try {
            Class<?> owner = Class.forName(handlerClassName);
            Field field;
            if (0 != 0) {
                field = owner.getField(handlerFieldName);
            } else {
                field = owner.getDeclaredField(handlerFieldName);
            }
            field.setAccessible(true);
            storedHandler = field.get(this);
        } catch (Throwable ignored) {
        }
        // Casting null succeeds, so a failed read leaves handler null rather than stopping the
        // thread.
        JsonStore2 handler = (JsonStore2) storedHandler;

        int counterClassMask = 0x3393d494 ^ 0xcc6c7bc5;
        int counterClassSeed = MaskSource.value();
        // The key is MaskSource.value() XOR a constant, and each value below gains key + index.
        short counterClassKey = (short) (~counterClassMask & counterClassSeed | ~counterClassSeed & counterClassMask);
        int[] counterClassChars = new int["".length()];
        CodePointReader counterClassReader = new CodePointReader("");
        int counterClassLength = 0;
        while (counterClassReader.hasNext()) {
            int codePoint = counterClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            counterClassChars[counterClassLength] = codec.fromValue(counterClassKey + counterClassLength + value);
            counterClassLength++;
        }
        String counterClassName = new String(counterClassChars, 0, counterClassLength);

        int counterFieldBase = ~438491505 & 0x281040aa | ~672153770 & 0x1a22d971;
        int counterFieldShiftMask = (counterFieldBase | 0x32328502) & (~counterFieldBase | ~842171650);
        short counterFieldKey = (short) (SeedState.value() ^ (0x66b39315 ^ 0x66b3f78a));
        int counterFieldSeed = SeedState.value();
        // The key and the shift each XOR a separate SeedState.value() call with its own constant
        // mask.
        short counterFieldShift = (short) ((counterFieldSeed | counterFieldShiftMask) & (~counterFieldSeed | ~counterFieldShiftMask));
        int[] counterFieldChars = new int["".length()];
        CodePointReader counterFieldReader = new CodePointReader("");
        int counterFieldLength = 0;
        while (counterFieldReader.hasNext()) {
            int codePoint = counterFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            int mixed = counterFieldKey + counterFieldLength + value;
            // The net change per character is +key + index − shift.
            counterFieldChars[counterFieldLength] = codec.fromValue(mixed - counterFieldShift);
            counterFieldLength++;
        }
        String counterFieldName = new String(counterFieldChars, 0, counterFieldLength);
        Object storedCounter = null;
        try {
            Class<?> owner = Class.forName(counterClassName);
            Field field;
            if (0 != 0) {
                field = owner.getField(counterFieldName);
            } else {
                field = owner.getDeclaredField(counterFieldName);
            }
            field.setAccessible(true);
            storedCounter = field.get(this);
        } catch (Throwable ignored) {
        }
        // As with offset, a missing counter value stops run() here with NullPointerException.
        int counter = (Integer) storedCounter;

        int resultSeedClassMask = (0xfe7558a | 0xf018c10f) & (~266818954 | ~-266813169);
        int resultSeedClassSeed = SeedSource.value();
        short resultSeedClassKey = (short) (~resultSeedClassMask & resultSeedClassSeed | ~resultSeedClassSeed & resultSeedClassMask);
        int[] resultSeedClassChars = new int["".length()];
        CodePointReader resultSeedClassReader = new CodePointReader("");
        int resultSeedClassLength = 0;
        while (resultSeedClassReader.hasNext()) {
            int codePoint = resultSeedClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            // Each value is lowered by key XOR index, the same per-character rule as the
            // constructor's first class name but with a different key source.
            resultSeedClassChars[resultSeedClassLength] = codec.fromValue(codec.toValue(codePoint) - (resultSeedClassKey ^ resultSeedClassLength));
            resultSeedClassLength++;
        }
        String resultSeedClassName = new String(resultSeedClassChars, 0, resultSeedClassLength);

        int resultSeedFieldMask = ~-1462733209 & 0x572f9faa | ~1462738858 & 0xa8d07667;
        int resultSeedFieldSeed = MaskSource.value();
        short resultSeedFieldKey = (short) (~resultSeedFieldMask & resultSeedFieldSeed | ~resultSeedFieldSeed & resultSeedFieldMask);
        int[] resultSeedFieldChars = new int["".length()];
        CodePointReader resultSeedFieldReader = new CodePointReader("");
        int resultSeedFieldLength = 0;
        while (resultSeedFieldReader.hasNext()) {
            int codePoint = resultSeedFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            short tableKey = KeyTable.VALUES[resultSeedFieldLength % KeyTable.VALUES.length];
            int mixed = resultSeedFieldKey + resultSeedFieldKey + resultSeedFieldLength;
            // Each value is raised by (2·key + index) XOR the table entry at that position.
            resultSeedFieldChars[resultSeedFieldLength] = codec.fromValue((mixed ^ tableKey) + value);
            resultSeedFieldLength++;
        }
        String resultSeedFieldName = new String(resultSeedFieldChars, 0, resultSeedFieldLength);
        Object storedResultSeed = null;
        try {
            Class<?> owner = Class.forName(resultSeedClassName);
            Field field;
            if (0 != 0) {
                field = owner.getField(resultSeedFieldName);
            } else {
                field = owner.getDeclaredField(resultSeedFieldName);
            }
            field.setAccessible(true);
            storedResultSeed = field.get(this);
        } catch (Throwable ignored) {
        }
        int resultSeed = (Integer) storedResultSeed;

        int bufferClassBase = 0x481c8d37 ^ 0x21e791a2;
        int bufferClassMask = (bufferClassBase | 0x9604ad1b) & (~bufferClassBase | ~-1778078437);
        int bufferClassSeed = SeedSource.value();
        // The key is SeedSource.value() XOR a mask folded from constants.
        short bufferClassKey = (short) ((bufferClassSeed | bufferClassMask) & (~bufferClassSeed | ~bufferClassMask));
        int[] bufferClassChars = new int["".length()];
        CodePointReader bufferClassReader = new CodePointReader("");
        int bufferClassLength = 0;
        while (bufferClassReader.hasNext()) {
            int codePoint = bufferClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            // Each value is lowered by 2·key + index; for example, key 10 at index 3 lowers it by
            // 23.
            bufferClassChars[bufferClassLength] = codec.fromValue(value - (bufferClassKey + bufferClassKey + bufferClassLength));
            bufferClassLength++;
        }
        String bufferClassName = new String(bufferClassChars, 0, bufferClassLength);

        int bufferFieldBase = (0x78a544c9 | 0x1550d383) & (~2024096969 | ~357618563);
        int bufferFieldShiftMask = ~-1600329362 & 0x5f630de0 | ~1600327136 & 0xa09ce96e;
        short bufferFieldKey = (short) (SeedSource.value() ^ (~-1844812136 & bufferFieldBase | ~bufferFieldBase & 0x920a6698));
        int bufferFieldSeed = SeedSource.value();
        // The key and the shift each take their own SeedSource.value() call, XORed with different
        // masks.
        short bufferFieldShift = (short) ((bufferFieldSeed | bufferFieldShiftMask) & (~bufferFieldSeed | ~bufferFieldShiftMask));
        int[] bufferFieldChars = new int["".length()];
        CodePointReader bufferFieldReader = new CodePointReader("");
        int bufferFieldLength = 0;
        while (bufferFieldReader.hasNext()) {
            int codePoint = bufferFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            int mixed = bufferFieldKey + bufferFieldLength + value;
            // The net change per character is +key + index + shift.
            bufferFieldChars[bufferFieldLength] = codec.fromValue(mixed + bufferFieldShift);
            bufferFieldLength++;
        }
        String bufferFieldName = new String(bufferFieldChars, 0, bufferFieldLength);
        Object storedBuffer = null;
        try {
            Class<?> owner = Class.forName(bufferClassName);
            Field field;
            if (0 != 0) {
                field = owner.getField(bufferFieldName);
            } else {
                field = owner.getDeclaredField(bufferFieldName);
            }
            field.setAccessible(true);
            storedBuffer = field.get(this);
        } catch (Throwable ignored) {
        }

        // The values go to HashUtil.compute exactly as read, on this thread; the array is cast
        // from Object, and a null left by a failed read is passed through as null.
        int result = HashUtil.compute(offset, handler, counter, resultSeed, (int[]) storedBuffer);

        int resultClassMask = ~1157754990 & 0x678e2908 | ~1737369864 & 0x4501f06e;
        // The key is OffsetSource.value() XOR a constant mask; OffsetSource is called only here in
        // this class.
        short resultClassKey = (short) (OffsetSource.value() ^ (~579862188 & resultClassMask | ~resultClassMask & 0x228ffeac));
        int[] resultClassChars = new int["".length()];
        CodePointReader resultClassReader = new CodePointReader("");
        int resultClassLength = 0;
        while (resultClassReader.hasNext()) {
            int codePoint = resultClassReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            // Three copies of the key plus the index are subtracted from each value.
            resultClassChars[resultClassLength] = codec.fromValue(value - (resultClassKey + resultClassKey + resultClassKey + resultClassLength));
            resultClassLength++;
        }
        String resultClassName = new String(resultClassChars, 0, resultClassLength);

        int resultFieldMask = 0x7212c752 ^ 0xf366338 ^ 0x7d24c856;
        int resultFieldSeed = SeedState.value();
        // Three constants XOR into one mask, and the key is that mask XOR SeedState.value().
        short resultFieldKey = (short) ((resultFieldSeed | resultFieldMask) & (~resultFieldSeed | ~resultFieldMask));
        int[] resultFieldChars = new int["".length()];
        CodePointReader resultFieldReader = new CodePointReader("");
        int resultFieldLength = 0;
        while (resultFieldReader.hasNext()) {
            int codePoint = resultFieldReader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int value = codec.toValue(codePoint);
            int mixed = resultFieldKey + resultFieldKey + resultFieldLength;
            resultFieldChars[resultFieldLength] = codec.fromValue(mixed + value);
            resultFieldLength++;
        }
        String resultFieldName = new String(resultFieldChars, 0, resultFieldLength);
        // The result is boxed and written to a field of this object; if that write fails it is
        // dropped without notice, and run() returns nothing, so the value is kept only in that
        // field.
        Integer resultValue = result;
        try {
            Class<?> owner = Class.forName(resultClassName);
            Field field;
            if (0 != 0) {
                field = owner.getField(resultFieldName);
            } else {
                field = owner.getDeclaredField(resultFieldName);
            }
            field.setAccessible(true);
            field.set(this, resultValue);
        } catch (Throwable ignored) {
        }
    }
}
