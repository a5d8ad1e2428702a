package app.landmarks;

/**
 * Resource ids for raw files. Each value is pinned in res/values/public.xml, so edit them only
 * together with that file.
 */
public final class RawIds {
    /** The landmarks server's RSA public key (X.509 DER, 162 bytes). */
    public static final int key = 0x7f060000;

    private RawIds() {
    }
}
