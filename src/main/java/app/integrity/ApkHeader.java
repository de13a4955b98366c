package app.integrity;

/**
 * Signature scheme of a record of the APK signing block, by the record's id.
 */
public enum ApkHeader {
    SCHEME_V2(0x7109871a),
    SCHEME_V3(0xf05368c0),
    OTHER(0);

    public final int id;

    ApkHeader(int id) {
        this.id = id;
    }

    public static ApkHeader forId(int id) {
        for (ApkHeader header : values()) {
            if (header.id == id) {
                return header;
            }
        }
        return OTHER;
    }
}
