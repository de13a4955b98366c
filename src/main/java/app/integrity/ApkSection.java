package app.integrity;

import java.nio.ByteBuffer;

/**
 * A record of the APK signing block: its value (the signers' sequence, read by {@link CertificateLoader})
 * and the scheme its id names.
 */
public final class ApkSection {

    public final ByteBuffer centralDirectory;
    public final ApkHeader header;

    public ApkSection(ByteBuffer centralDirectory, ApkHeader header) {
        this.centralDirectory = centralDirectory;
        this.header = header;
    }
}
