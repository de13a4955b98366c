/*
 * Keeps a JSON document and hands out nested sections of it as JsonRecord2 objects. Each
 * constructor and method rebuilds a class name and a field name at runtime, passing code points
 * through CharCodec with shifts derived from BaseKey, StepKey, SaltKey, MixKey, OffsetKey and
 * KeyTable. It then uses reflection to read or write the JSONObject held in that field. The
 * constructors install the document, toString serializes it, and section looks up a nested object
 * by key, creating an empty one first if the key is absent.
 */
package app.integrity;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore implements Marker {
	/**
	 * Backing document; the members below reach a JSONObject field only through reflection on
	 * names rebuilt at runtime, never by naming this field directly.
	 */
	private JSONObject json;
	/**
	 * Starts the store with an empty JSONObject, assigned through the reflected field.
	 */
	public JsonStore() {
		JSONObject newJson = new JSONObject();
		// Seeds are XOR mixes of a key value and constants; the (short) casts keep only the low 16
		// bits of each derived base and step.
		int classSeed = BaseKey.value() ^ 0xc082e7f8;
		short classBase = (short) (StepKey.value() ^ classSeed);
		short classStep = (short) (StepKey.value() ^ (0x50ab0a8e ^ 0x50ab66a2));
		int[] classChars = new int["".length()];
		CodePointIterator classSource = new CodePointIterator("");
		int classLength = 0;
		// Each code point is encoded by the codec chosen for it, shifted, and decoded again, so
		// the same character at two positions can map to different results.
		while (classSource.hasNext()) {
			int codePoint = classSource.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int encoded = codec.encode(codePoint);
			// Shift is (index * step) XOR base; for example, at index 3 with step 2 and base 5 it
			// is 6 ^ 5 = 3, which is added to the encoded value.
			classChars[classLength] = codec.decode(((classLength * classStep) ^ classBase) + encoded);
			classLength++;
		}
		String className = new String(classChars, 0, classLength);
		int fieldSeed = SaltKey.value() ^ (0x5de6043e ^ 0xb761d450);
		short fieldBase = (short) (fieldSeed ^ MixKey.value());
		int[] fieldChars = new int["".length()];
		CodePointIterator fieldSource = new CodePointIterator("");
		int fieldLength = 0;
		while (fieldSource.hasNext()) {
			int codePoint = fieldSource.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int encoded = codec.encode(codePoint);
			// The position-dependent shift here is three times fieldBase plus the index, with no
			// XOR.
			fieldChars[fieldLength] = codec.decode(fieldBase + fieldBase + fieldBase + fieldLength + encoded);
			fieldLength++;
		}
		String fieldName = new String(fieldChars, 0, fieldLength);
		java.lang.reflect.Field jsonField = null;
		// Any failure in loading the class, finding the field or assigning it is caught as
		// Throwable and ignored, so the constructor never throws from here and the field may stay
		// unset.
		try {
			Class<?> thisClass = Class.forName(className);
		// The condition is always false, so getDeclaredField is used; it finds a field of any
		// access level, but only one declared on that exact class, not an inherited one.
		if (null != null) jsonField = thisClass.getField(fieldName);
		else jsonField = thisClass.getDeclaredField(fieldName);
		// Needed so a private field can be written from here.
		jsonField.setAccessible(true);
		jsonField.set(this, newJson);
		} catch(Throwable ignored) {}
	}
	/**
	 * Parses the given text; malformed JSON falls back to an empty object instead of propagating
	 * JSONException.
	 */
	public JsonStore(String jsonString) {
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(jsonString);
		} catch (JSONException e) {
			jsonObj = new JSONObject();
		}
		
		int classSeed = (0x3d1fce83 ^ 0x625869e4) ^ 0x5f47c8fb;
		int classStepSeed = 0x326b80bb ^ 0x326b8938;
		short classBase = (short) (classSeed ^ MixKey.value());
		short classStep = (short) (MixKey.value() ^ classStepSeed);
		int[] classChars = new int["".length()];
		CodePointIterator classSource = new CodePointIterator("");
		int classLength = 0;
		while (classSource.hasNext()) {
			int codePoint = classSource.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int encoded = codec.encode(codePoint);
			// The key cycles through KeyTable.KEYS by position; with four keys, position 5 uses
			// KEYS[1].
			short key = KeyTable.KEYS[classLength % KeyTable.KEYS.length];
			// The shift is the table key XOR (2 * classBase + index * classStep), added to the
			// encoded value.
			classChars[classLength] = codec.decode((key ^ (classBase + classBase + classLength * classStep)) + encoded);
			classLength++;
		}
		String className = new String(classChars, 0, classLength);
		int fieldSeed = (0x5a137a40 ^ 0x719bd995) ^ 0x2b88dba0;
		short fieldBase = (short) (MixKey.value() ^ fieldSeed);
		int[] fieldChars = new int["".length()];
		CodePointIterator fieldSource = new CodePointIterator("");
		int fieldLength = 0;
		while (fieldSource.hasNext()) {
			int codePoint = fieldSource.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// This loop subtracts its shift, key XOR (fieldBase + index), where the class-name
			// loop adds one.
			fieldChars[fieldLength] = codec.decode(codec.encode(codePoint) - (KeyTable.KEYS[fieldLength % KeyTable.KEYS.length] ^ (fieldBase + fieldLength)));
			fieldLength++;
		}
		String fieldName = new String(fieldChars, 0, fieldLength);
		java.lang.reflect.Field jsonStringField = null;
		try {
			Class<?> thisClass = Class.forName(className);
		if (null != null) jsonStringField = thisClass.getField(fieldName);
		else jsonStringField = thisClass.getDeclaredField(fieldName);
		jsonStringField.setAccessible(true);
		jsonStringField.set(this, jsonObj);
		} catch(Throwable ignored) {}
	}
	/**
	 * Reads the JSONObject out of the reflected field and returns its serialized JSON text.
	 */
	@Override public String toString() {
		int classSeed = 0x759243a4 ^ 0x8a6d825a;
		short classBase = (short) (classSeed ^ SaltKey.value());
		int[] classChars = new int["".length()];
		CodePointIterator classSource = new CodePointIterator("");
		int classLength = 0;
		while (classSource.hasNext()) {
			int codePoint = classSource.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int encoded = codec.encode(codePoint);
			classChars[classLength] = codec.decode(classBase + classLength + encoded);
			classLength++;
		}
		String className = new String(classChars, 0, classLength);
		int baseKey = BaseKey.value();
		int fieldSeed = (0x46dd3289 ^ 0x79a03ec5) ^ baseKey;
		int firstSalt = SaltKey.value();
		// SaltKey.value() is called three times; if it returns the same value on each call, the
		// XOR in fieldOffset cancels it, leaving only the constant.
		int secondSalt = SaltKey.value();
		short fieldBase = (short) (fieldSeed ^ secondSalt);
		short fieldOffset = (short) (SaltKey.value() ^ (firstSalt ^ 0x15781209));
		int[] fieldChars = new int["".length()];
		CodePointIterator fieldSource = new CodePointIterator("");
		int fieldLength = 0;
		while (fieldSource.hasNext()) {
			int codePoint = fieldSource.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// The shift is fieldBase plus the index, minus fieldOffset, applied to the encoded
			// value.
			fieldChars[fieldLength] = codec.decode(fieldBase + fieldLength + codec.encode(codePoint) - fieldOffset);
			fieldLength++;
		}
		String fieldName = new String(fieldChars, 0, fieldLength);
		java.lang.reflect.Field jsonStringField = null; Object forcedJsonString = null;
		try {
			Class<?> thisClass = Class.forName(className);
		if (null != null) jsonStringField = thisClass.getField(fieldName);
		else jsonStringField = thisClass.getDeclaredField(fieldName);
		jsonStringField.setAccessible(true); forcedJsonString = jsonStringField.get(this);
		} catch(Throwable ignored) {}
		// The cast relies on the reflected field holding a JSONObject.
		return ((JSONObject)forcedJsonString).toString();
	}
	
	/**
	 * Returns the nested object stored under field.toString(), wrapped in a JsonRecord2, and
	 * creates it as an empty object first when the key is missing.
	 */
	public JsonRecord2 section(ArchiveEntry field) {
		int firstMix = MixKey.value();
		int classSeed = (0x7f3ecb8f ^ 0x659aeb44) ^ firstMix;
		short classBase = (short) (classSeed ^ MixKey.value());
		int[] classChars = new int["".length()];
		CodePointIterator classSource = new CodePointIterator("");
		int classLength = 0;
		while (classSource.hasNext()) {
			int codePoint = classSource.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// The shift is classBase XOR the index, added to the encoded value.
			classChars[classLength] = codec.decode((classBase ^ classLength) + codec.encode(codePoint));
			classLength++;
		}
		String className = new String(classChars, 0, classLength);
		int fieldSeed = (0x167a96cb ^ 0x9b067c5) ^ 0xe0351a52;
		short fieldBase = (short) (BaseKey.value() ^ ((0x4b2349ce ^ 0xd08ee1d) ^ 0xb9d40cbb));
		short fieldOffset = (short) (BaseKey.value() ^ fieldSeed);
		int[] fieldChars = new int["".length()];
		CodePointIterator fieldSource = new CodePointIterator("");
		int fieldLength = 0;
		while (fieldSource.hasNext()) {
			int codePoint = fieldSource.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			// Both fieldBase plus the index and fieldOffset are subtracted from the encoded value.
			fieldChars[fieldLength] = codec.decode(codec.encode(codePoint) - (fieldBase + fieldLength) - fieldOffset);
			fieldLength++;
		}
		String fieldName = new String(fieldChars, 0, fieldLength);
		java.lang.reflect.Field jsonStringField = null; Object forcedJsonString = null;
		try {
			Class<?> thisClass = Class.forName(className);
		if (null != null) jsonStringField = thisClass.getField(fieldName);
		else jsonStringField = thisClass.getDeclaredField(fieldName);
		jsonStringField.setAccessible(true); forcedJsonString = jsonStringField.get(this);
		} catch(Throwable ignored) {}
		
		// The section key is the entry's string form; adding an empty object when it is absent
		// lets the lookup below find a value.
		if(!((JSONObject)forcedJsonString).has(field.toString())) {
			JSONObject emptySection = new JSONObject();
			int putClassSeed = 0x4d661409 ^ 0xb299eadc;
			short putClassBase = (short) (putClassSeed ^ OffsetKey.value());
			int[] putClassChars = new int["".length()];
			CodePointIterator putClassSource = new CodePointIterator("");
			int putClassLength = 0;
			while (putClassSource.hasNext()) {
				int codePoint = putClassSource.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// Subtracts putClassBase plus the index from each encoded value.
				putClassChars[putClassLength] = codec.decode(codec.encode(codePoint) - (putClassBase + putClassLength));
				putClassLength++;
			}
			String putClassName = new String(putClassChars, 0, putClassLength);
			int putFieldSeed = (0x2de46a21 ^ 0x41199a62) ^ 0x9302499b;
			int putFieldOffsetSeed = 0xe801db1 ^ 0xf17fbadf;
			short putFieldBase = (short) (SaltKey.value() ^ putFieldSeed);
			short putFieldOffset = (short) (SaltKey.value() ^ putFieldOffsetSeed);
			int[] putFieldChars = new int["".length()];
			CodePointIterator putFieldSource = new CodePointIterator("");
			int putFieldLength = 0;
			while (putFieldSource.hasNext()) {
				int codePoint = putFieldSource.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// Subtracts putFieldBase plus the index and then adds putFieldOffset.
				putFieldChars[putFieldLength] = codec.decode(codec.encode(codePoint) - (putFieldBase + putFieldLength) + putFieldOffset);
				putFieldLength++;
			}
			String putFieldName = new String(putFieldChars, 0, putFieldLength);
			java.lang.reflect.Field putField = null; Object forcedPutJson = null;
			try {
				Class<?> putClass = Class.forName(putClassName);
			if (null != null) putField = putClass.getField(putFieldName);
			else putField = putClass.getDeclaredField(putFieldName);
			putField.setAccessible(true); forcedPutJson = putField.get(this);
			} catch(Throwable ignored) {}
			// A JSONException from put is swallowed, so creating the section fails without any
			// signal.
			try {
				((JSONObject)forcedPutJson).put(field.toString(), emptySection);
			} catch (JSONException e) {}
		}
		
		int getClassSeed = 0x5da7e88e ^ 0x55a20f13 ^ 0x805b173;
		int getClassStepSeed = (0x4fe339e ^ 0x8321763) ^ 0xccc7521;
		short getClassBase = (short) (StepKey.value() ^ getClassSeed);
		short getClassStep = (short) (StepKey.value() ^ getClassStepSeed);
		int[] getClassChars = new int["".length()];
		CodePointIterator getClassSource = new CodePointIterator("");
		int getClassLength = 0;
		while (getClassSource.hasNext()) {
			int codePoint = getClassSource.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int encoded = codec.encode(codePoint);
			short key = KeyTable.KEYS[getClassLength % KeyTable.KEYS.length];
			// For example, at index 2 with step 3 and base 10, the shift is 16, which is XORed
			// with KEYS[2 % KEYS.length] and then subtracted.
			int shift = getClassLength * getClassStep + getClassBase;
			getClassChars[getClassLength] = codec.decode(encoded - (shift ^ key));
			getClassLength++;
		}
		String getClassName = new String(getClassChars, 0, getClassLength);
		int getFieldSeed = (0x6f4f9dcc ^ 0x5f6be663) ^ 0xcfdbb55a;
		int getFieldStepSeed = 0x3474eab6 ^ 0x1c0929c6;
		short getFieldBase = (short) (SaltKey.value() ^ getFieldSeed);
		short getFieldStep = (short) (SaltKey.value() ^ (getFieldStepSeed ^ 0xd78259a1));
		int[] getFieldChars = new int["".length()];
		CodePointIterator getFieldSource = new CodePointIterator("");
		int getFieldLength = 0;
		while (getFieldSource.hasNext()) {
			int codePoint = getFieldSource.next();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int encoded = codec.encode(codePoint);
			// The shift is (index * getFieldStep) XOR getFieldBase, subtracted from the encoded
			// value.
			getFieldChars[getFieldLength] = codec.decode(encoded - ((getFieldLength * getFieldStep) ^ getFieldBase));
			getFieldLength++;
		}
		String getFieldName = new String(getFieldChars, 0, getFieldLength);
		java.lang.reflect.Field jsonField = null; Object forcedJson = null;
		try {
			// Despite the variable name, the class is whatever getClassName resolves to, looked up
			// by name only.
			Class<?> superClass = Class.forName(getClassName);
		if (null != null) jsonField = superClass.getField(getFieldName);
		else jsonField = superClass.getDeclaredField(getFieldName);
		jsonField.setAccessible(true); forcedJson = jsonField.get(this);
		} catch(Throwable ignored) {}
		
		try {
			// get throws JSONException when the key is absent, which yields null; a value that is
			// not a JSONObject raises ClassCastException, which is not caught here.
			JSONObject recordBody = (JSONObject) ((JSONObject)forcedJson).get(field.toString());
			// The record receives this store along with the section body, so it can refer back to
			// its owner.
			return new JsonRecord2(this, recordBody);
		} catch (JSONException e) {
			return null;
		}
	}
}
