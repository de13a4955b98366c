package app.integrity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public class SectionReader implements Enumeration, AutoCloseable {

    private final String endMarker;     // маркер, который должен содержать заголовок секции
    private final BufferedReader reader;// позволяет выполнить построчное чтение
    private String pendingLine = null;  // заранее прочитанная линия-заголовок,
                                        // с которой начнется следующее чтение
    private boolean hasMore = true;     // указывает на то, что файл еще не дочитан до конца
    private String nextSection = null;  // заранее прочитанная секция, которую вернет nextElement

    // endMarker - маркер заголовка секции;
    // путь к файлу вычисляется из зашифрованной строки
    public SectionReader(String endMarker) throws IOException {
        int key = BaseKey.value() ^ (~1276605771 & 0x43316a96 | ~1127312022 & 0x4c17754b);
        short shift = (short) (NodeKey.value() ^ key);

        {
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CharCodec codec = CharCodec.forChar(code);
                codes[count] = codec.fromCode(codec.toCode(code) - (shift + count));
                count++;
            }
            String filePath = new String(codes, 0, count);
            var file = new File(filePath);
            if (!file.exists() || !file.canRead()) {
                throw new IOException();
            }
            this.endMarker = endMarker;
            reader = new BufferedReader(new FileReader(file));
        }
    }

    public SectionReader(String data, String endMarker) {
        this.endMarker = endMarker;
        reader = new BufferedReader(new StringReader(data));
    }

    // заголовок: разделитель на позиции от 1 до 24, после него есть символы,
    // а все символы перед ним допустимы
    private boolean isHeader(String line) {
        int separatorKey = ~-1969482608 & 0x4a1eda11 | ~1243535889 & 0x8a9c1490;
        int index = line.indexOf(NodeKey.value() ^ separatorKey);
        return index > 0 && index < (0x372f2c36 ^ 0x372f2c2f) && index < line.length() - 1 && isIdentifier(line, 0, index);
    }

    private boolean hasStartMarker(String line) {
        boolean found = false;
        if (line.length() < ((0x5c95d237 | 0x5c95d233) & (~1553322551 | ~1553322547))) {
            return false;
        }
        char ch = line.charAt(0);
        int lowKey = ~128136048 & 0xd025920 | ~218257696 & 0x7a33370;
        if (ch >= (FlowKey.value() ^ lowKey)) {
            int highKey = (0x18c24f17 | 0xd84081e1) & (~415387415 | ~-666861087);
            if (ch <= (NodeKey.value() ^ highKey)) {
                int base = (0x122c96b8 | 0xf50f92d) & (~304912056 | ~256964909);
                int offsetKey = (base | 0xe283ef73) & (~base | ~-494669965);
                int stepKey = FlowKey.value() ^ (~-2122636905 & 0x742581ff | ~1948615167 & 0x817b2197);
                short offset = (short) (PhaseKey.value() ^ offsetKey);
                short step = (short) (PhaseKey.value() ^ stepKey);

                String startMarker;
                {
                    int[] codes = new int["".length()];
                    CharCursor cursor = new CharCursor("");
                    int count = 0;
                    while (cursor.hasNext()) {
                        int code = cursor.next();
                        CharCodec codec = CharCodec.forChar(code);
                        int value = codec.toCode(code) - (offset + count);
                        codes[count] = codec.fromCode(value + step);
                        count++;
                    }
                    startMarker = new String(codes, 0, count);
                }

                if (line.contains(startMarker)) {
                    found = true;
                }
            }
        }
        return found;
    }

    // проверяет, что каждый символ попадает в один из допустимых диапазонов
    private boolean isIdentifier(String s, int start, int end) {
        for (int i = start; i < end; i++) {
            char ch = s.charAt(i);
            boolean valid = true;
            if (!(ch >= (RuntimeKey.value() ^ (~-740776552 & 0x58b2ed8 | ~93007576 & 0xd3d8a598))
                    && ch <= (BaseKey.value() ^ 0xf0d994e4))) {
                int lowKey = 0x4534f230 ^ 0x7bbf9cdd;
                if (ch < ((lowKey | 0x3e8b6e8c) & (~lowKey | ~1049325196))
                        || ch > ((0x38d181a8 | 0x38d181ce) & (~953254312 | ~953254350))) {
                    if (ch >= (DriftKey.value() ^ 0xea878556)) {
                        int highKey = (0x15b7a7a0 | 0xff3022f1) & (~364357536 | ~-13622543);
                        if (ch > (DriftKey.value() ^ highKey)) {
                            valid = false;
                        }
                    } else {
                        valid = false;
                    }
                }
            }
            if (!valid) {
                return false;
            }
        }
        return true;
    }

    // построить секцию
    private String readSection() throws IOException {
        var section = new StringBuilder();
        String line;
        // пока не найдем линию-заголовок с endMarker...
        while (true) {
            line = readLine();
            if (line == null) { // достигли конца файла
                hasMore = false;
                return null;
            }
            if (!isHeader(line)) {
                continue;
            }
            if (line.contains(endMarker)) {
                break;
            }
            skipToHeader();
        }
        section.append(line);

        int base = ~1625740132 & 0x7af4bcf4 | ~2062859508 & 0x60e6d364;
        int offsetKey = ~-437407616 & base | ~base & 0xe5edb080;
        int stepKey = (0x7d00eaa7 | 0x82ff46c0) & (~2097212071 | ~-2097199424);
        short offset = (short) (RuntimeKey.value() ^ offsetKey);
        short step = (short) (RuntimeKey.value() ^ stepKey);

        {
            int[] codes = new int["".length()];
            CharCursor cursor = new CharCursor("");
            int count = 0;
            while (cursor.hasNext()) {
                int code = cursor.next();
                CharCodec codec = CharCodec.forChar(code);
                int value = codec.toCode(code);
                short mask = KeyTable.values[count % KeyTable.values.length];
                int shifted = count * step + offset;
                codes[count] = codec.fromCode(value - (shifted ^ mask));
                count++;
            }
            var suffix = new String(codes, 0, count);
            section.append(suffix);
            while (true) {
                line = readLine();
                if (line == null) {
                    hasMore = false;
                } else {
                    if (isHeader(line)) {
                        pendingLine = line;
                    } else if (hasStartMarker(line)) {
                        section.append(line).append(suffix);
                        continue;
                    } else {
                        continue;
                    }
                }
                return section.toString();
            }
        }
    }

    // пропустить все линии до самого конца файла или
    // пока не найдем линию-заголовок
    private void skipToHeader() throws IOException {
        while (true) {
            String line = readLine();
            if (line == null) {           // достигли конца файла
                hasMore = false;
                break;
            }
            if (isHeader(line)) {
                pendingLine = line;
                break;
            }
        }
    }

    // возвращает следующую линию из файла
    private String readLine() throws IOException {
        if (pendingLine != null) {
            String line = pendingLine;
            pendingLine = null;
            return line;
        } else {
            return reader.readLine();
        }
    }

    @Override
    public RangeSettings nextElement() {
        if (!hasMoreElements()) {
            throw new NoSuchElementException();
        }
        String section = nextSection;
        nextSection = null;
        return new RangeSettings(section);
    }

    // освобождает ресурсы
    @Override
    public void close() throws IOException {
        hasMore = false;
        nextSection = null;
        if (reader != null) {
            reader.close();
        }
    }

    @Override
    public boolean hasMoreElements() {
        // секция читается заранее: только так известно, осталась ли она до конца файла
        if (nextSection == null && hasMore) {
            nextSection = "";
            try {
                nextSection = readSection();
            } catch (IOException e) {
            }
        }
        return nextSection != null;
    }
}
