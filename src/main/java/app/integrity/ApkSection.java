package app.integrity;

import java.nio.ByteBuffer;

/**
 * One record of an APK signing block: its scheme and its value (the signers list, reached
 * through the central-directory side of the archive).
 */
public class ApkSection {
    public final ApkHeader header;
    public final ByteBuffer centralDirectory;

    public ApkSection(ApkHeader header, ByteBuffer centralDirectory) {
        this.header = header;
        this.centralDirectory = centralDirectory;
    }
}
