package app.integrity;

import java.lang.reflect.Field;

public class ReflectiveFieldSetter implements Marker {

    // устанавливает значение в поле с именем fieldName
    // для класса className
    public void setFieldValue(String value) {

        String className;
        {
            int classKey = 0x5610c120 ^ 0xa9ef5f1a;
            short shift = (short) (RuntimeKey.value() ^ classKey);
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CharCodec codec = CharCodec.forChar(code);
                int decoded = codec.toCode(code);
                int delta = shift + shift + count;
                codes[count] = codec.fromCode(delta + decoded);
                count++;
            }
            className = new String(codes, 0, count);
        }

        String fieldName;
        {
            int offsetKey = BaseKey.value() ^ (~775247063 & 0x21137769 | ~554923881 & 0x2e3554d7);
            int flowValue = FlowKey.value();
            int stepKey = 0x7b3d6f44 ^ 0x8e63f4f7;
            short offset = (short) (RuntimeKey.value() ^ offsetKey);
            short step = (short) (RuntimeKey.value() ^ (stepKey ^ flowValue));
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CharCodec codec = CharCodec.forChar(code);
                int decoded = codec.toCode(code);
                int shifted = count * step;
                codes[count] = codec.fromCode((shifted ^ offset) + decoded);
                count++;
            }
            fieldName = new String(codes, 0, count);
        }

        // сами реализуем общий вызов
        // с помощью рефлексии

        Class<?> clazz;
        Field field;
        try {
            clazz = Class.forName(className);
            if (false) {
                field = clazz.getField(fieldName);
            } else {
                field = clazz.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            field.set(this, value);
        } catch (Throwable e) {
        }
    }

    private String value;
}
