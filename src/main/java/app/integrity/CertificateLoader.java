/*
 * Collects signer certificates for a file path from two sources and joins them. loadCertificates
 * opens the file and calls readSignatureChains, which reads a section record and retries once with
 * a fixed key. readCertificateChains then walks that record's signer list, and parseCertificates
 * turns each signer's certificate list into certificates; after that, readJarCertificates scans
 * matching archive entries. Every class name, method name, argument and message string is rebuilt
 * by a per-character loop whose key comes from a static getter XORed with a constant and cut to 16
 * bits, and the rebuilt names are then used through reflection. The signing-block path contributes
 * all of its certificates or none, while the archive path keeps whatever it collected before a
 * failure.
 */
package app.integrity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads signer certificates of an APK file.
 *
 * Certificates are first taken from the APK signing block and then from matching
 * entries of the archive itself. Failures in either source are ignored, so the
 * result may be empty. Class and member names are decoded at run time and reached
 * through reflection.
 */
public class CertificateLoader {

    /**
     * Parses one signer section and returns its certificates in stored order. Both buffers are
     * consumed from their current positions, so section must not have been read past the signer's
     * start. A certificate parse failure becomes a SecurityException naming the certificate's
     * 1-based position. Every other throwable, including IOException, BufferUnderflowException and
     * reflection errors, leaves through rethrow unchanged.
     */
    private static X509Certificate[] parseCertificates(ByteBuffer section, CertificateFactory factory, ApkHeader header) throws SecurityException, IOException {
        try {
            // The first sub-section of the signer is kept as signedData, and later reads on
            // section continue past it.
            ByteBuffer signedData = HeaderReader.readSection(section);
            // Only the V3 header layout has two extra 32-bit values at this point. They are read
            // and discarded so the next readSection starts at the right place. ByteBuffer.getInt
            // throws BufferUnderflowException if fewer than four bytes remain.
            if (header == ApkHeader.SCHEME_V3) {
                section.getInt();
                section.getInt();
            }
            // Skips the next sub-section of the signer; its content is not used.
            HeaderReader.readSection(section);
            // Inside signedData the first sub-section is skipped, and the second one holds the
            // encoded certificates.
            HeaderReader.readSection(signedData);
            ByteBuffer certBlock = HeaderReader.readSection(signedData);
            List<X509Certificate> parsed = new ArrayList<>();
            // index is incremented before each read, so it is 1 for the first certificate; if the
            // third certificate fails to parse, the message ends in 3.
            int index = 0;
            while (certBlock.hasRemaining()) {
                index++;
                // Each certificate is taken as one byte run from certBlock. The loop ends when
                // certBlock has no bytes left, so an empty block yields an empty array.
                byte[] encoded = BinaryUtils.readBytes(certBlock);
                try {
                    ByteArrayInputStream stream = new ByteArrayInputStream(encoded);

                    // Rebuilds the factory class name. Each character is encoded, the key plus its
                    // position is subtracted, and the result is decoded; with a key of 5, the
                    // character at position 3 is shifted down by 8.
                    int classMask = ~-1792755832 & 0x6adb78bf | ~1792768191 & 0x9524b788;
                    // Casting to short keeps only the low 16 bits of the XOR, so the key lies in
                    // -32768..32767.
                    short classKey = (short) (classMask ^ KeyState.getKey());
                    int[] classChars = new int["".length()];
                    CharCursor classCursor = new CharCursor("");
                    int classLength = 0;
                    while (classCursor.hasNext()) {
                        int current = classCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(current);
                        // classLength serves both as the write position and as the per-character
                        // shift, so the shift grows by one per character.
                        classChars[classLength] = codec.decode(codec.encode(current) - (classKey + classLength));
                        classLength++;
                    }
                    String factoryClassName = new String(classChars, 0, classLength);
                    // Class.forName throws ClassNotFoundException for an unknown name. That is not
                    // a CertificateException, so it escapes this loop and is rethrown unchanged.
                    Class<?> factoryClass = Class.forName(factoryClassName);
                    Class<?>[] parameterTypes = new Class<?>[1];

                    // The parameter type name uses its own key plus an added offset: position i is
                    // shifted by -(typeKey + i) + typeOffset.
                    int typeMask = ~-1598984875 & 0x5f4ec6e1 | ~1598998241 & 0xa0b16d55;
                    short typeKey = (short) (KeyState.getKey() ^ (~-2053515221 & 0x7a666d8d | ~2053533069 & 0x8599d82b));
                    short typeOffset = (short) (typeMask ^ KeyState.getKey());
                    int[] typeChars = new int["".length()];
                    CharCursor typeCursor = new CharCursor("");
                    int typeLength = 0;
                    while (typeCursor.hasNext()) {
                        int current = typeCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(current);
                        typeChars[typeLength] = codec.decode(codec.encode(current) - (typeKey + typeLength) + typeOffset);
                        typeLength++;
                    }
                    String typeClassName = new String(typeChars, 0, typeLength);
                    parameterTypes[0] = Class.forName(typeClassName);
                    Object[] arguments = {stream};

                    int methodMask = ~1436919411 & 0x65e4c95c | ~1709492572 & 0x55a5a673;
                    int methodStep = (0x48868202 | 0xb7792420) & (~1216774658 | ~-1216797664);
                    // The method name mixes three values per position: a table entry chosen by
                    // position, the position times a step key, and a base key. They are combined
                    // as tableKey XOR (i * step + key) and subtracted from the encoded character.
                    short methodKey = (short) (SeedState.getKey() ^ (~-809579907 & methodMask | ~methodMask & 0xcfbeca7d));
                    short methodStepKey = (short) (methodStep ^ SeedState.getKey());
                    int[] methodChars = new int["".length()];
                    CharCursor methodCursor = new CharCursor("");
                    int methodLength = 0;
                    while (methodCursor.hasNext()) {
                        int current = methodCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(current);
                        // The modulo wraps the table index, so a name longer than the table reuses
                        // entries from its start.
                        short tableKey = KeyTable.table[methodLength % KeyTable.table.length];
                        int stepped = methodLength * methodStepKey;
                        methodChars[methodLength] = codec.decode(codec.encode(current) - (tableKey ^ (stepped + methodKey)));
                        methodLength++;
                    }
                    String methodName = new String(methodChars, 0, methodLength);

                    // getMethod finds only public methods, inherited ones included, with exactly
                    // this one parameter type. A missing method throws NoSuchMethodException,
                    // which leaves through rethrow.
                    Method parseMethod = factoryClass.getMethod(methodName, parameterTypes);
                    Object result;
                    try {
                        parseMethod.setAccessible(true);
                        // The method is invoked on the supplied factory, with the certificate
                        // stream as its only argument.
                        result = parseMethod.invoke(factory, arguments);
                    } catch (InvocationTargetException e) {
                        // Unwrapping the cause lets a CertificateException thrown by the target
                        // reach the catch below instead of arriving wrapped.
                        throw e.getCause();
                    }
                    // A result that is not an X509Certificate throws ClassCastException. That
                    // exception is not caught per certificate and ends the whole parse.
                    X509Certificate certificate = (X509Certificate) result;
                    // The parsed certificate is wrapped together with its raw encoded bytes; since
                    // the list holds X509Certificate, EncodedCertificate is a subtype of it.
                    parsed.add(new EncodedCertificate(certificate, encoded));
                } catch (CertificateException e) {
                    StringBuilder builder = new StringBuilder();
                    // The failure message is rebuilt with keys from SeedSource.nextSeed(), which
                    // is called twice: once for the base key and once for the step. The
                    // certificate index is appended after the text.
                    int messageMask = (~568418344 & 0x48029f16 | ~1208131350 & 0x21e16028) ^ 0x961c5e08;
                    short messageKey = (short) (messageMask ^ SeedSource.nextSeed());
                    short messageStep = (short) (SeedSource.nextSeed() ^ (~-2113818142 & 0x7dfe3179 | ~2113810809 & 0x8201b1e2));
                    int[] messageChars = new int["".length()];
                    CharCursor messageCursor = new CharCursor("");
                    int messageLength = 0;
                    while (messageCursor.hasNext()) {
                        int current = messageCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(current);
                        int stepped = messageLength * messageStep;
                        messageChars[messageLength] = codec.decode(codec.encode(current) - (messageKey ^ stepped));
                        messageLength++;
                    }
                    String message = builder.append(new String(messageChars, 0, messageLength)).append(index).toString();
                    // The original CertificateException is kept as the cause.
                    throw new SecurityException(message, e);
                }
            }
            return parsed.toArray(new X509Certificate[parsed.size()]);
        } catch (Throwable thrown) {
            // rethrow throws the original object, so callers see the same exception type rather
            // than a wrapper.
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a certificate factory through reflection, reads the signer list from the record's
     * centralDirectory buffer and parses each signer with parseCertificates. It returns one array
     * per signer in stored order. A failure on any signer aborts the whole call with a
     * SecurityException naming that signer's 0-based position, and nothing collected so far is
     * returned.
     */
    private static List<X509Certificate[]> readCertificateChains(ApkSection section) throws SecurityException {
        try {
            // index counts signers parsed successfully, so when a signer fails it equals that
            // signer's 0-based position. A failure on the first signer reports 0, while
            // parseCertificates numbers certificates from 1.
            int index = 0;
            List<X509Certificate[]> list = new ArrayList<>();

            // The factory argument is shifted by three times its key plus the position; with a key
            // of 2, the character at position 1 moves down by 7.
            int argumentBase = 0x18b40f55 ^ 0x29edec26;
            int argumentMask = (argumentBase | 0xcea64d89) & (~argumentBase | ~-827961975);
            short argumentKey = (short) (SeedRegistry.getSeed() ^ argumentMask);
            int[] argumentChars = new int["".length()];
            CharCursor argumentCursor = new CharCursor("");
            int argumentLength = 0;
            while (argumentCursor.hasNext()) {
                int current = argumentCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(current);
                int shift = argumentKey + argumentKey + argumentKey;
                argumentChars[argumentLength] = codec.decode(codec.encode(current) - (shift + argumentLength));
                argumentLength++;
            }
            String factoryArgument = new String(argumentChars, 0, argumentLength);

            // The factory class name is decoded by adding rather than subtracting: position i
            // moves up by twice the key plus i.
            int factoryMask = ~1307190595 & 0x4dea5dbb | ~1307205051 & 0x4dea2543;
            short factoryKey = (short) (SaltState.getSalt() ^ factoryMask);
            int[] factoryChars = new int["".length()];
            CharCursor factoryCursor = new CharCursor("");
            int factoryLength = 0;
            while (factoryCursor.hasNext()) {
                int current = factoryCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(current);
                factoryChars[factoryLength] = codec.decode(factoryKey + factoryKey + factoryLength + codec.encode(current));
                factoryLength++;
            }
            String factoryClassName = new String(factoryChars, 0, factoryLength);

            CertificateFactory factory;
            try {
                Class<?> factoryClass = Class.forName(factoryClassName);
                Class<?>[] parameterTypes = new Class<?>[1];

                // The parameter type name is shifted up by typeKey XOR (i * typeStepKey), and both
                // keys come from MaskState.getMask().
                int typeMask = (0x632c8458 | 0x4705eee5) & (~1663861848 | ~1191571173) ^ 0x24296f3e;
                int typeStep = (~1591919870 & 0x277824dd | ~662185181 & 0x5ee2c4fe) ^ 0x799ac8f0;
                short typeKey = (short) (typeMask ^ MaskState.getMask());
                short typeStepKey = (short) (typeStep ^ MaskState.getMask());
                int[] typeChars = new int["".length()];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int current = typeCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(current);
                    int stepped = typeLength * typeStepKey;
                    typeChars[typeLength] = codec.decode((typeKey ^ stepped) + codec.encode(current));
                    typeLength++;
                }
                String typeClassName = new String(typeChars, 0, typeLength);
                parameterTypes[0] = Class.forName(typeClassName);
                // The decoded factory argument is passed as the factory method's single argument.
                Object[] arguments = {factoryArgument};

                int methodMask = 0x2e33f582 ^ 0x448265b6 ^ 0x954e2d1a;
                short methodKey = (short) (methodMask ^ SeedRegistry.getSeed());
                int[] methodChars = new int["".length()];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int current = methodCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(current);
                    int shift = methodKey + methodKey + methodKey + methodLength;
                    methodChars[methodLength] = codec.decode(shift + codec.encode(current));
                    methodLength++;
                }
                String factoryMethodName = new String(methodChars, 0, methodLength);

                // getDeclaredMethod looks only at methods declared on this class itself, unlike
                // the getMethod lookup in parseCertificates.
                Method factoryMethod = factoryClass.getDeclaredMethod(factoryMethodName, parameterTypes);
                Object result;
                try {
                    factoryMethod.setAccessible(true);
                    // A null receiver calls the method as a static one; for an instance method,
                    // invoke throws NullPointerException, which leaves through rethrow.
                    result = factoryMethod.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The factory is created once per call and shared by every signer parsed below.
                factory = (CertificateFactory) result;
            } catch (CertificateException e) {
                int failureBase = 0x44498c45 ^ 0x4449df79;
                int failureMix = (0x255045 | 0x44ed8a4c) & (~2445381 | ~1156418124);
                int failureOffset = (failureMix | 0x44c8e2ca) & (~failureMix | ~1154015946);
                // The failure message uses two keys from ShiftState.getShift(): position i is
                // shifted down by key + i + offsetKey.
                short failureKey = (short) (ShiftState.getShift() ^ failureBase);
                short failureOffsetKey = (short) (failureOffset ^ ShiftState.getShift());
                int[] failureChars = new int["".length()];
                CharCursor failureCursor = new CharCursor("");
                int failureLength = 0;
                while (failureCursor.hasNext()) {
                    int current = failureCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(current);
                    failureChars[failureLength] = codec.decode(codec.encode(current) - (failureKey + failureLength) - failureOffsetKey);
                    failureLength++;
                }
                String failureMessage = new String(failureChars, 0, failureLength);
                throw new RuntimeException(failureMessage, e);
            }

            ByteBuffer signers;
            try {
                // The signer list is read from the record's centralDirectory buffer. An
                // IOException here means no signer list could be read and becomes a
                // SecurityException.
                signers = HeaderReader.readSection(section.centralDirectory);
            } catch (IOException e) {
                int readMask = (0x3d5aa085 | 0x5179139c) & (~1029349509 | ~1366889372);
                int readBase = ~-1814297810 & readMask | ~readMask & 0x93dc032e;
                short readKey = (short) (SeedState.getKey() ^ readBase);
                int[] readChars = new int["".length()];
                CharCursor readCursor = new CharCursor("");
                int readLength = 0;
                while (readCursor.hasNext()) {
                    int current = readCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(current);
                    readChars[readLength] = codec.decode((readLength ^ readKey) + codec.encode(current));
                    readLength++;
                }
                String readMessage = new String(readChars, 0, readLength);
                throw new SecurityException(readMessage, e);
            }

            // Each pass consumes one signer section from signers. The loop stops when the buffer
            // is exhausted, so an empty signer list returns an empty result.
            while (signers.hasRemaining()) {
                try {
                    // section.header is passed through so parseCertificates knows whether to skip
                    // the V3-only fields.
                    list.add(parseCertificates(HeaderReader.readSection(signers), factory, section.header));
                    index++;
                } catch (IOException | BufferUnderflowException | SecurityException e) {
                    StringBuilder builder = new StringBuilder();
                    int prefixMask = (0x379bd13d | 0xc8640bd4) & (~932958525 | ~-932967468);
                    short prefixKey = (short) (SeedState.getKey() ^ prefixMask);
                    short prefixStep = (short) (SeedState.getKey() ^ (0x64437a2f ^ 0x9bbca591));
                    int[] prefixChars = new int["".length()];
                    CharCursor prefixCursor = new CharCursor("");
                    int prefixLength = 0;
                    while (prefixCursor.hasNext()) {
                        int current = prefixCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(current);
                        // The per-position shift is table[i mod length] XOR (2 * key + i * step),
                        // and it is added to the encoded character.
                        int mixed = KeyTable.table[prefixLength % KeyTable.table.length] ^ (prefixKey + prefixKey + prefixLength * prefixStep);
                        prefixChars[prefixLength] = codec.decode(mixed + codec.encode(current));
                        prefixLength++;
                    }
                    // The message is laid out as prefix, signer index, suffix; a failing third
                    // signer puts 2 between the two texts.
                    builder.append(new String(prefixChars, 0, prefixLength)).append(index);

                    short suffixKey = (short) (KeyState.getKey() ^ (0x1311fc94 | 0xecee40a1) & (~319945876 | ~-319930207));
                    int[] suffixChars = new int["".length()];
                    CharCursor suffixCursor = new CharCursor("");
                    int suffixLength = 0;
                    while (suffixCursor.hasNext()) {
                        int current = suffixCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(current);
                        short tableKey = KeyTable.table[suffixLength % KeyTable.table.length];
                        int shifted = suffixKey + suffixLength;
                        // The suffix shift is (key + i) XOR table[i mod length], subtracted from
                        // the encoded character.
                        suffixChars[suffixLength] = codec.decode(codec.encode(current) - (shifted ^ tableKey));
                        suffixLength++;
                    }
                    String message = builder.append(new String(suffixChars, 0, suffixLength)).toString();
                    throw new SecurityException(message, e);
                }
            }
            return list;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens the path as a zip archive through reflection and builds its own certificate factory.
     * It then parses every entry whose name starts with one decoded string and ends with another,
     * returning the certificates in enumeration order. Entries that fail to parse are skipped. A
     * failure elsewhere inside the main try stops the scan but still returns the certificates
     * already collected.
     */
    private static List<X509Certificate> readJarCertificates(String path) {
        List<X509Certificate> list = new ArrayList<>();

        // The archive class name is shifted up by key + i at each position.
        int zipMask = 0x74c7eb9d ^ 0x8b383f02;
        short zipKey = (short) (zipMask ^ SeedState.getKey());
        int[] zipChars = new int["".length()];
        CharCursor zipCursor = new CharCursor("");
        int zipLength = 0;
        while (zipCursor.hasNext()) {
            int current = zipCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(current);
            zipChars[zipLength] = codec.decode(zipKey + zipLength + codec.encode(current));
            zipLength++;
        }
        String zipClassName = new String(zipChars, 0, zipLength);
        Class<?> zipClass;
        Class<?>[] constructorTypes;
        try {
            // If the archive class cannot be found, the method returns the still empty list.
            zipClass = Class.forName(zipClassName);
            constructorTypes = new Class<?>[1];
        } catch (Throwable e) {
            return list;
        }

        // The constructor's parameter type name uses key + i - offsetKey, with both keys from
        // SaltState.getSalt().
        int pathMask = ~1871524088 & 0x6f8d592c | ~1871534380 & 0x6f8d30f8;
        int pathOffset = ~584256597 & 0x601e434d | ~1612596045 & 0x22d30c55;
        short pathKey = (short) (pathMask ^ SaltState.getSalt());
        short pathOffsetKey = (short) (SaltState.getSalt() ^ (pathOffset | 0x42cd7dd9) & (~pathOffset | ~1120763353));
        int[] pathChars = new int["".length()];
        CharCursor pathCursor = new CharCursor("");
        int pathLength = 0;
        while (pathCursor.hasNext()) {
            int current = pathCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(current);
            pathChars[pathLength] = codec.decode(pathKey + pathLength + codec.encode(current) - pathOffsetKey);
            pathLength++;
        }
        String pathClassName = new String(pathChars, 0, pathLength);
        ZipFile zipFile;
        try {
            constructorTypes[0] = Class.forName(pathClassName);
            // The path string is the constructor's only argument.
            Object[] constructorArgs = {path};
            Constructor<?> constructor = zipClass.getConstructor(constructorTypes);
            Object created;
            try {
                constructor.setAccessible(true);
                // newInstance wraps constructor exceptions in InvocationTargetException, and the
                // cause is rethrown so the catch below sees it. Any failure to build the archive
                // object returns an empty list.
                created = constructor.newInstance(constructorArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // From this point, each exit path first tries a no-argument method on zipFile, both in
            // the failure handler and at the normal end.
            zipFile = (ZipFile) created;
        } catch (Throwable e) {
            return list;
        }

        // The factory argument and factory class name are decoded as in readCertificateChains but
        // with other keys, and this method builds a separate factory.
        int argumentBase = 0x44b2fc5e ^ 0x545f5960;
        int argumentMask = ~284020007 & argumentBase | ~argumentBase & 0x10edcd27;
        short argumentKey = (short) (SaltState.getSalt() ^ argumentMask);
        int[] argumentChars = new int["".length()];
        CharCursor argumentCursor = new CharCursor("");
        int argumentLength = 0;
        while (argumentCursor.hasNext()) {
            int current = argumentCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(current);
            argumentChars[argumentLength] = codec.decode(codec.encode(current) - (argumentLength ^ argumentKey));
            argumentLength++;
        }
        String factoryArgument = new String(argumentChars, 0, argumentLength);

        int factoryMask = ~-1722339708 & 0x66a8c76b | ~1722337131 & 0x99572e84;
        short factoryKey = (short) (factoryMask ^ SeedRegistry.getSeed());
        int[] factoryChars = new int["".length()];
        CharCursor factoryCursor = new CharCursor("");
        int factoryLength = 0;
        while (factoryCursor.hasNext()) {
            int current = factoryCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(current);
            // The factory class name combines a table entry chosen by position with 2 * key + i
            // through XOR, then adds the result.
            short tableKey = KeyTable.table[factoryLength % KeyTable.table.length];
            int mixed = factoryKey + factoryKey + factoryLength;
            factoryChars[factoryLength] = codec.decode((mixed ^ tableKey) + codec.encode(current));
            factoryLength++;
        }
        String factoryClassName = new String(factoryChars, 0, factoryLength);

        // Everything from here to the end of the entry loop runs in one try. Any throwable not
        // absorbed per entry ends the scan and goes to the handler below.
        try {
            Class<?> factoryClass = Class.forName(factoryClassName);
            Class<?>[] factoryTypes = new Class<?>[1];

            int typeMask = ~-1733429009 & 0x6752137e | ~1733432190 & 0x98adf8ef;
            short typeKey = (short) (KeyState.getKey() ^ typeMask);
            int[] typeChars = new int["".length()];
            CharCursor typeCursor = new CharCursor("");
            int typeLength = 0;
            while (typeCursor.hasNext()) {
                int current = typeCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(current);
                typeChars[typeLength] = codec.decode(codec.encode(current) - (typeKey + typeKey + typeLength));
                typeLength++;
            }
            String typeClassName = new String(typeChars, 0, typeLength);
            factoryTypes[0] = Class.forName(typeClassName);
            Object[] factoryArgs = {factoryArgument};

            int methodBase = 0x13866d38 ^ 0x13862470;
            int methodMix = ~1021838627 & 0x7c3fb6bc | ~2084550332 & 0x3ce80523;
            int methodOffset = ~1087872548 & methodMix | ~methodMix & 0x40d79e24;
            short methodKey = (short) (MaskState.getMask() ^ methodBase);
            short methodOffsetKey = (short) (MaskState.getMask() ^ methodOffset);
            int[] methodChars = new int["".length()];
            CharCursor methodCursor = new CharCursor("");
            int methodLength = 0;
            while (methodCursor.hasNext()) {
                int current = methodCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(current);
                methodChars[methodLength] = codec.decode(methodKey + methodLength + codec.encode(current) + methodOffsetKey);
                methodLength++;
            }
            String factoryMethodName = new String(methodChars, 0, methodLength);

            Method factoryMethod = factoryClass.getDeclaredMethod(factoryMethodName, factoryTypes);
            Object factoryResult;
            try {
                factoryMethod.setAccessible(true);
                // The method is called statically with the decoded argument; its result is cast to
                // CertificateFactory and used for every entry.
                factoryResult = factoryMethod.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            CertificateFactory factory = (CertificateFactory) factoryResult;

            int archiveBase = 0x171b6672 ^ 0x7fe28fa3;
            int archiveMask = ~-1761192963 & archiveBase | ~archiveBase & 0x970653fd;
            short archiveKey = (short) (archiveMask ^ SeedRegistry.getSeed());
            int[] archiveChars = new int["".length()];
            CharCursor archiveCursor = new CharCursor("");
            int archiveLength = 0;
            while (archiveCursor.hasNext()) {
                int current = archiveCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(current);
                int shift = archiveKey + archiveKey + archiveKey;
                archiveChars[archiveLength] = codec.decode(codec.encode(current) - (shift + archiveLength));
                archiveLength++;
            }
            String archiveClassName = new String(archiveChars, 0, archiveLength);
            // The owner class of the listing method is decoded separately from the archive class
            // loaded earlier, and the method is looked up on it with no parameters.
            Class<?> archiveClass = Class.forName(archiveClassName);
            Class<?>[] listTypes = new Class<?>[0];
            Object[] listArgs = new Object[0];

            int listBase = 0x15ee74a9 ^ 0x9ade223;
            int listMask = ~-474207634 & listBase | ~listBase & 0xe3bc2a6e;
            short listKey = (short) (listMask ^ SeedState.getKey());
            int[] listChars = new int["".length()];
            CharCursor listCursor = new CharCursor("");
            int listLength = 0;
            while (listCursor.hasNext()) {
                int current = listCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(current);
                int shift = listKey + listKey + listLength;
                listChars[listLength] = codec.decode(shift + codec.encode(current));
                listLength++;
            }
            String listMethodName = new String(listChars, 0, listLength);

            // The listing method is invoked on the opened archive with no arguments, and its
            // result is treated as an Enumeration of ZipEntry objects.
            Method listMethod = archiveClass.getMethod(listMethodName, listTypes);
            Object listResult;
            try {
                listMethod.setAccessible(true);
                listResult = listMethod.invoke(zipFile, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            Enumeration<?> entries = (Enumeration<?>) listResult;

            // Every name and key inside the loop is decoded again for each entry, so the static
            // getters are called afresh on every pass.
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();

                int entryBase = (0x1fd4488d | 0x1fa26db0) & (~534005901 | ~530738608);
                int entryMask = ~-7743424 & entryBase | ~entryBase & ~0x7627bf;
                short entryKey = (short) (KeyState.getKey() ^ (~-710992674 & 0x2a60a167 | ~710975847 & 0xd59f1cde));
                short entryStep = (short) (entryMask ^ KeyState.getKey());
                int[] entryChars = new int["".length()];
                CharCursor entryCursor = new CharCursor("");
                int entryLength = 0;
                while (entryCursor.hasNext()) {
                    int current = entryCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(current);
                    int stepped = entryLength * entryStep;
                    entryChars[entryLength] = codec.decode((entryKey ^ stepped) + codec.encode(current));
                    entryLength++;
                }
                String entryClassName = new String(entryChars, 0, entryLength);
                Class<?> entryClass = Class.forName(entryClassName);
                Class<?>[] nameTypes = new Class<?>[0];
                Object[] nameArgs = new Object[0];

                // The key for the entry-name method uses SeedSource.nextSeed(), which is called
                // once per entry.
                short nameKey = (short) (SeedSource.nextSeed() ^ (0x63ee71a7 ^ 0x9c11af58));
                int[] nameChars = new int["".length()];
                CharCursor nameCursor = new CharCursor("");
                int nameLength = 0;
                while (nameCursor.hasNext()) {
                    int current = nameCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(current);
                    int shift = nameKey + nameKey + nameKey + nameLength;
                    nameChars[nameLength] = codec.decode(shift + codec.encode(current));
                    nameLength++;
                }
                String nameMethodName = new String(nameChars, 0, nameLength);

                // The entry name comes from a public no-argument method of the entry. A null name
                // would throw NullPointerException at startsWith, outside the per-entry catch, and
                // end the scan.
                Method nameMethod = entryClass.getMethod(nameMethodName, nameTypes);
                Object nameResult;
                try {
                    nameMethod.setAccessible(true);
                    nameResult = nameMethod.invoke(entry, nameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                String entryName = (String) nameResult;

                int prefixBase = (0x627b7a07 | 0x169aea93) & (~1652259335 | ~379251347);
                int prefixStepBase = (0x66419d8e | 0x99be1db4) & (~1715576206 | ~-1715593804);
                short prefixKey = (short) (KeyState.getKey() ^ (~-1960950281 & prefixBase | ~prefixBase & 0x8b1e45f7));
                short prefixStep = (short) (prefixStepBase ^ KeyState.getKey());
                int[] prefixChars = new int["".length()];
                CharCursor prefixCursor = new CharCursor("");
                int prefixLength = 0;
                while (prefixCursor.hasNext()) {
                    int current = prefixCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(current);
                    short tableKey = KeyTable.table[prefixLength % KeyTable.table.length];
                    int mixed = prefixKey + prefixKey + prefixLength * prefixStep;
                    prefixChars[prefixLength] = codec.decode((mixed ^ tableKey) + codec.encode(current));
                    prefixLength++;
                }
                String prefix = new String(prefixChars, 0, prefixLength);
                // Entries whose name lacks the decoded prefix are skipped before any further
                // decoding for that entry.
                if (!entryName.startsWith(prefix)) {
                    continue;
                }

                int suffixMask = ~-1395639947 & 0x532fb08e | ~1395634318 & 0xacd03975;
                short suffixKey = (short) (suffixMask ^ KeyState.getKey());
                int[] suffixChars = new int["".length()];
                CharCursor suffixCursor = new CharCursor("");
                int suffixLength = 0;
                while (suffixCursor.hasNext()) {
                    int current = suffixCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(current);
                    short tableKey = KeyTable.table[suffixLength % KeyTable.table.length];
                    int mixed = suffixKey + suffixLength;
                    suffixChars[suffixLength] = codec.decode(codec.encode(current) - (tableKey ^ mixed));
                    suffixLength++;
                }
                String suffix = new String(suffixChars, 0, suffixLength);
                // Both tests must pass; an entry failing either one is skipped without being
                // opened.
                if (!entryName.endsWith(suffix)) {
                    continue;
                }

                int streamMask = ~-474175904 & 0x1c43141f | ~474158111 & 0xe3bca660;
                short streamKey = (short) (SeedRegistry.getSeed() ^ streamMask);
                int[] streamChars = new int["".length()];
                CharCursor streamCursor = new CharCursor("");
                int streamLength = 0;
                while (streamCursor.hasNext()) {
                    int current = streamCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(current);
                    streamChars[streamLength] = codec.decode((streamKey ^ streamLength) + codec.encode(current));
                    streamLength++;
                }
                String streamOwnerClassName = new String(streamChars, 0, streamLength);

                // From here, per-entry failures that are Exceptions are absorbed, so one
                // unreadable entry does not stop the others; Errors still reach the outer handler.
                try {
                    Class<?> streamOwnerClass = Class.forName(streamOwnerClassName);
                    Class<?>[] streamTypes = new Class<?>[1];

                    int entryTypeBase = 0x6af74f39 ^ 0x2712b585;
                    int entryTypeMask = (entryTypeBase | 0xb21a429f) & (~entryTypeBase | ~-1306901857);
                    int entryTypeOffset = 0x137d6cdf ^ 0x4cc81bfb;
                    // The entry type name is shifted down by key + i + offsetKey, with both keys
                    // from OffsetState.getOffset().
                    short entryTypeKey = (short) (entryTypeMask ^ OffsetState.getOffset());
                    short entryTypeOffsetKey = (short) (OffsetState.getOffset() ^ (~-1605709099 & entryTypeOffset | ~entryTypeOffset & 0xa04ad2d5));
                    int[] entryTypeChars = new int["".length()];
                    CharCursor entryTypeCursor = new CharCursor("");
                    int entryTypeLength = 0;
                    while (entryTypeCursor.hasNext()) {
                        int current = entryTypeCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(current);
                        entryTypeChars[entryTypeLength] = codec.decode(codec.encode(current) - (entryTypeKey + entryTypeLength) - entryTypeOffsetKey);
                        entryTypeLength++;
                    }
                    String entryTypeName = new String(entryTypeChars, 0, entryTypeLength);
                    streamTypes[0] = Class.forName(entryTypeName);
                    // The current entry is the only argument, so the stream is opened for this
                    // entry alone.
                    Object[] streamArgs = {entry};

                    int openMask = 0x79f84192 ^ 0x75a42875 ^ 0xc5c38ad;
                    short openKey = (short) (openMask ^ ShiftState.getShift());
                    int[] openChars = new int["".length()];
                    CharCursor openCursor = new CharCursor("");
                    int openLength = 0;
                    while (openCursor.hasNext()) {
                        int current = openCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(current);
                        openChars[openLength] = codec.decode(codec.encode(current) - (openKey + openLength));
                        openLength++;
                    }
                    String openMethodName = new String(openChars, 0, openLength);

                    Method openMethod = streamOwnerClass.getMethod(openMethodName, streamTypes);
                    Object streamResult;
                    try {
                        openMethod.setAccessible(true);
                        // The stream-opening method is invoked on the archive, not on the entry.
                        streamResult = openMethod.invoke(zipFile, streamArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    InputStream stream = (InputStream) streamResult;

                    int generatorMask = (0x239ebd4b | 0xdc6170a9) & (~597605707 | ~-597593943);
                    int generatorOffset = 0x1b72badf ^ 0x3260ca8;
                    // The generator class name subtracts key + i and adds an offset key, both
                    // taken from SeedState.getKey().
                    short generatorKey = (short) (SeedState.getKey() ^ generatorMask);
                    short generatorOffsetKey = (short) (SeedState.getKey() ^ (~-408218153 & generatorOffset | ~generatorOffset & 0xe7ab15d7));
                    int[] generatorChars = new int["".length()];
                    CharCursor generatorCursor = new CharCursor("");
                    int generatorLength = 0;
                    while (generatorCursor.hasNext()) {
                        int current = generatorCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(current);
                        generatorChars[generatorLength] = codec.decode(codec.encode(current) - (generatorKey + generatorLength) + generatorOffsetKey);
                        generatorLength++;
                    }
                    String generatorClassName = new String(generatorChars, 0, generatorLength);
                    // The generator class serves only for the method lookup; the call itself goes
                    // to the factory built above.
                    Class<?> generatorClass = Class.forName(generatorClassName);
                    Class<?>[] generateTypes = new Class<?>[1];

                    int inputBase = 0x1c9111d7 ^ 0xe36e843c;
                    int inputMix = ~2012859566 & 0xdf051de | ~233853406 & 0x77f9ccae;
                    int inputStepBase = ~-2047455894 & inputMix | ~inputMix & 0x85f64d6a;
                    short inputKey = (short) (SeedState.getKey() ^ inputBase);
                    short inputStep = (short) (inputStepBase ^ SeedState.getKey());
                    int[] inputChars = new int["".length()];
                    CharCursor inputCursor = new CharCursor("");
                    int inputLength = 0;
                    while (inputCursor.hasNext()) {
                        int current = inputCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(current);
                        // The input type shift is (i * step + key) XOR table[i mod length],
                        // subtracted from the encoded character.
                        short tableKey = KeyTable.table[inputLength % KeyTable.table.length];
                        int mixed = inputLength * inputStep + inputKey;
                        inputChars[inputLength] = codec.decode(codec.encode(current) - (mixed ^ tableKey));
                        inputLength++;
                    }
                    String inputClassName = new String(inputChars, 0, inputLength);
                    generateTypes[0] = Class.forName(inputClassName);
                    Object[] generateArgs = {stream};

                    int generateMix = (0x6c7e1b99 | 0x2684084) & (~1820203929 | ~40386692);
                    short generateKey = (short) (ShiftState.getShift() ^ (~1920882100 & 0x727e6edc | ~1920888540 & 0x727e55b4));
                    short generateStep = (short) (ShiftState.getShift() ^ (generateMix | 0x6e165037) & (~generateMix | ~1846956087));
                    int[] generateChars = new int["".length()];
                    CharCursor generateCursor = new CharCursor("");
                    int generateLength = 0;
                    while (generateCursor.hasNext()) {
                        int current = generateCursor.nextChar();
                        CharCodec codec = CharCodec.forIndex(current);
                        // The shift is (i * step) XOR key, because * binds tighter than ^; with
                        // step 3 and key 1, position 2 gives 6 XOR 1 = 7.
                        generateChars[generateLength] = codec.decode(codec.encode(current) - (generateLength * generateStep ^ generateKey));
                        generateLength++;
                    }
                    String generateMethodName = new String(generateChars, 0, generateLength);

                    Method generateMethod = generatorClass.getMethod(generateMethodName, generateTypes);
                    Object generated;
                    try {
                        generateMethod.setAccessible(true);
                        // The parsing method is invoked on the factory with the entry stream. A
                        // result that is not an X509Certificate fails the cast, and the entry is
                        // skipped.
                        generated = generateMethod.invoke(factory, generateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Certificates are appended as they parse, so a later failure leaves the
                    // earlier ones in the list.
                    list.add((X509Certificate) generated);
                    stream.close();
                } catch (Exception e) {
                    // entries that cannot be read as certificates are skipped
                }
            }
        } catch (Throwable failure) {
            // After a failure outside per-entry handling, a no-argument method is invoked on the
            // archive before the partial list is returned.
            int cleanupMask = ~-1415305278 & 0x545b9e1f | ~1415290399 & 0xaba427c2;
            short cleanupKey = (short) (cleanupMask ^ SeedState.getKey());
            int[] cleanupChars = new int["".length()];
            CharCursor cleanupCursor = new CharCursor("");
            int cleanupLength = 0;
            while (cleanupCursor.hasNext()) {
                int current = cleanupCursor.nextChar();
                CharCodec codec = CharCodec.forIndex(current);
                cleanupChars[cleanupLength] = codec.decode(codec.encode(current) - (cleanupLength ^ cleanupKey));
                cleanupLength++;
            }
            String cleanupClassName = new String(cleanupChars, 0, cleanupLength);
            try {
                Class<?> cleanupClass = Class.forName(cleanupClassName);
                Class<?>[] cleanupTypes = new Class<?>[0];
                Object[] cleanupArgs = new Object[0];

                // The method name key uses SeedSource.nextSeed(). It is combined per position as
                // table[i mod length] XOR (2 * key + i), then added.
                short cleanupMethodKey = (short) (SeedSource.nextSeed() ^ (0x1a8a36c1 | 0xe575d416) & (~445265601 | ~-445262826));
                int[] cleanupMethodChars = new int["".length()];
                CharCursor cleanupMethodCursor = new CharCursor("");
                int cleanupMethodLength = 0;
                while (cleanupMethodCursor.hasNext()) {
                    int current = cleanupMethodCursor.nextChar();
                    CharCodec codec = CharCodec.forIndex(current);
                    int mixed = KeyTable.table[cleanupMethodLength % KeyTable.table.length] ^ (cleanupMethodKey + cleanupMethodKey + cleanupMethodLength);
                    cleanupMethodChars[cleanupMethodLength] = codec.decode(mixed + codec.encode(current));
                    cleanupMethodLength++;
                }
                String cleanupMethodName = new String(cleanupMethodChars, 0, cleanupMethodLength);

                Method cleanupMethod = cleanupClass.getMethod(cleanupMethodName, cleanupTypes);
                try {
                    cleanupMethod.setAccessible(true);
                    // zipFile is set here, because every failure to open it returned earlier.
                    cleanupMethod.invoke(zipFile, cleanupArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            } catch (Throwable e) {
                try {
                    // A failure in this step is attached to the original failure as suppressed.
                    // addSuppressed can itself throw, for example when both are the same object,
                    // and that is caught as well.
                    failure.addSuppressed(e);
                } catch (Throwable ignored) {
                    // the failure is dropped either way
                }
            }
            // The original failure is neither rethrown nor recorded; the caller only sees fewer
            // certificates.
            return list;
        }

        // On normal completion, the same kind of no-argument call is made on the archive, with its
        // names decoded using other keys.
        int finishBase = (~1155586298 & 0x209f278b | ~547301259 & 0x44e0d8fa) ^ 0x9b801fdc;
        short finishKey = (short) (SeedRegistry.getSeed() ^ finishBase);
        int[] finishChars = new int["".length()];
        CharCursor finishCursor = new CharCursor("");
        int finishLength = 0;
        while (finishCursor.hasNext()) {
            int current = finishCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(current);
            finishChars[finishLength] = codec.decode(finishKey + finishLength + codec.encode(current));
            finishLength++;
        }
        String finishClassName = new String(finishChars, 0, finishLength);
        Class<?> finishClass;
        Class<?>[] finishTypes;
        Object[] finishArgs;
        try {
            finishClass = Class.forName(finishClassName);
            finishTypes = new Class<?>[0];
            finishArgs = new Object[0];
        } catch (Throwable e) {
            // If the class cannot be loaded, the list is returned without the call.
            return list;
        }

        int finishMethodBase = 0x297bd052 ^ 0x11916afd ^ 0xc71575b5;
        int finishOffsetBase = (0x5fe669f1 | 0x1893472) & (~1608935921 | ~25769074);
        int finishOffsetMask = (finishOffsetBase | 0xa1909dc8) & (~finishOffsetBase | ~-1584357944);
        // The method name shift is key + i - offsetKey, with both keys from KeyState.getKey().
        short finishMethodKey = (short) (finishMethodBase ^ KeyState.getKey());
        short finishOffsetKey = (short) (KeyState.getKey() ^ finishOffsetMask);
        int[] finishMethodChars = new int["".length()];
        CharCursor finishMethodCursor = new CharCursor("");
        int finishMethodLength = 0;
        while (finishMethodCursor.hasNext()) {
            int current = finishMethodCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(current);
            finishMethodChars[finishMethodLength] = codec.decode(finishMethodKey + finishMethodLength + codec.encode(current) - finishOffsetKey);
            finishMethodLength++;
        }
        String finishMethodName = new String(finishMethodChars, 0, finishMethodLength);
        try {
            Method finishMethod = finishClass.getMethod(finishMethodName, finishTypes);
            try {
                finishMethod.setAccessible(true);
                // Any failure of this final call is ignored and does not change the returned list.
                finishMethod.invoke(zipFile, finishArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable e) {
            // the certificates read so far are returned either way
        }
        return list;
    }

    /**
     * Reads a section record from the open file and hands it to readCertificateChains. The first
     * attempt uses a key derived from SeedRegistry.getSeed(). If it throws CodecException, a
     * second attempt uses a fixed key, and a CodecException from that attempt propagates.
     */
    private static List<X509Certificate[]> readSignatureChains(RandomAccessFile file) throws CodecException, SecurityException, IOException {
        int seed = SeedRegistry.getSeed();
        // (seed | C) & (~seed | ~C) equals seed XOR C, here with C = 0x30d1a66c. For 4-bit values
        // seed 1100 and C 1010, it gives 1110 & 0111 = 0110, which is 1100 XOR 1010.
        int key = (seed | 0x30d1a66c) & (~seed | ~819045996);
        ApkSection section;
        try {
            section = BinaryUtils.readRecord(file, key);
        } catch (CodecException e) {
            // The retry uses the same RandomAccessFile object, and its key is the XOR of three
            // constants.
            section = BinaryUtils.readRecord(file, 0x46546813 ^ 0x503cb27e ^ 0x67615d77);
        }
        return readCertificateChains(section);
    }

    /**
     * Returns the signing-block certificates followed by those found in archive entries, with no
     * removal of duplicates, so a certificate present in both sources appears twice. An unreadable
     * file or block leaves only the archive certificates, and the result may be empty.
     */
    public static List<X509Certificate> loadCertificates(String path) {
        List<X509Certificate> list = new ArrayList<>();

        int modeBase = ~1526003496 & 0x70a5fe83 | ~1889926787 & 0x5af4f728;
        int modeMask = ~-709953260 & modeBase | ~modeBase & 0xd5aef914;
        int modeOffset = (0x76c5ea51 | 0x5a327713) & (~1992682065 | ~1513256723) ^ 0xd30833b8;
        // The file mode is decoded with two keys from SeedState.getKey(): position i moves up by
        // key + i + offsetKey. RandomAccessFile throws IllegalArgumentException for a mode it does
        // not accept, and the catch below absorbs it.
        short modeKey = (short) (SeedState.getKey() ^ modeMask);
        short modeOffsetKey = (short) (modeOffset ^ SeedState.getKey());
        int[] modeChars = new int["".length()];
        CharCursor modeCursor = new CharCursor("");
        int modeLength = 0;
        while (modeCursor.hasNext()) {
            int current = modeCursor.nextChar();
            CharCodec codec = CharCodec.forIndex(current);
            modeChars[modeLength] = codec.decode(modeKey + modeLength + codec.encode(current) + modeOffsetKey);
            modeLength++;
        }
        String mode = new String(modeChars, 0, modeLength);
        // try-with-resources closes the file whether or not reading succeeds, before the archive
        // is opened again by path.
        try (RandomAccessFile file = new RandomAccessFile(path, mode)) {
            // readSignatureChains returns only after every signer has parsed, so all signing-block
            // certificates are added or none are.
            for (X509Certificate[] chain : readSignatureChains(file)) {
                // Chains are flattened in signer order, and each keeps its stored certificate
                // order.
                list.addAll(Arrays.asList(chain));
            }
        } catch (CodecException e) {
            // no usable signing block; the archive entries are still read below
        } catch (Exception e) {
            // unreadable file or signing block; the archive entries are still read below
        }
        // This step runs whether or not the signing block could be read. Errors from the block are
        // not caught by the handlers above and skip it.
        list.addAll(readJarCertificates(path));
        return list;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call sites, and the erased cast lets the
        // original throwable leave with its own type and stack trace. The method never returns
        // normally, which is why callers write throw rethrow(...) to end their branch.
        throw (T) thrown;
    }
}
