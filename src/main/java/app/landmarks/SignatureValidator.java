/*
 * Checks the app's package signature against a fixed list of SHA-1 hex digests, returning true
 * only on a match; a missing signature, no match or any thrown error all yield false.
 */
package app.landmarks;

import android.content.Context;
import android.content.pm.Signature;

public class SignatureValidator {

    public static boolean hasValidSignature(Context ctx) {
        try {
            final Signature sig = Platform.getPackageSignature(ctx);
            if (sig!=null) {
                String hash = HashUtils.hexDigest("SHA-1", sig.toByteArray());
                for (String v : VALID_HASHES) {
                    if (StringUtils.areEqual(hash,v)) return true;
                }
                // The computed digest appears in the log only when debug logging is on.
                if (Log.DEBUG) Log.debug(SignatureValidator.class, "doesHaveValidSignature", "No matching signature found for '"+hash+"'!");
                else Log.debug(SignatureValidator.class, "doesHaveValidSignature", "No matching found!");
            } else {
                Log.debug(SignatureValidator.class, "doesHaveValidSignature", "No signature found!");
            }
        } catch (Throwable ex) {
            Log.error(SignatureValidator.class, ex, "");
        }
        return false;
    }

    private static String[] VALID_HASHES = {
            "62EFD96253EF708E571EF3E1D4F1362E51BC5C09",
            "640054682B2F861E8316AE0222B3B8611CFE7B4B"
    };

}
