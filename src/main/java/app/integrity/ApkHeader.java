package app.integrity;

/**
 * The APK signature scheme a signing-block record belongs to.
 */
public enum ApkHeader {
    SCHEME_V2(0x7109871a),
    SCHEME_V3(0xf05368c0);

    public final int id;

    ApkHeader(int id) {
        this.id = id;
    }

    public static ApkHeader forId(int id) {
        return id == SCHEME_V2.id ? SCHEME_V2 : SCHEME_V3;
    }
}
