/*
 * Copies a ModuleData stream into a local file in 8 KB chunks, reporting remaining bytes to a
 * GeocodeQuery and deleting the partial file if the callback cancels.
 */
package app.landmarks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopier {

    public static boolean copyToFile(final ModuleData aFileUri, final File aDestination,
            final GeocodeQuery aCallback) throws IOException {
        final InputStream in = aFileUri.openStream();
        final OutputStream out;
        try {
            out = FileUtils.openOutput(aDestination);
        } catch (final IOException | RuntimeException e) {
            in.close();
            throw e;
        }
        final boolean r = copyStream(in, out, aFileUri
            .getSize(), aCallback);

        if (!r) {
            FileDeleter.delete(aDestination);
        }

        return r;
    }

    private static boolean copyStream(final InputStream aInputStream,
            final OutputStream aOutputStream, final long aTotalFileSize,
            final GeocodeQuery aCallback) throws IOException {
        try {

            final byte data[] = new byte[8192];

            long totalRead = 0;

            boolean cancelled = false;
            int nbRead;

            while ((!cancelled) && ((nbRead = aInputStream.read(data)) >= 0)) {
                aOutputStream.write(data, 0, nbRead);

                totalRead += nbRead;

                // Cancellation is checked only after a chunk is written, so up to 8192 extra bytes
                // land before stopping; a cancelled chunk gets no progress report.
                cancelled = aCallback.isCanceled();

                if (!cancelled) {
                    // Reports bytes left, not bytes done: a 20000-byte file gives 11808, 3616,
                    // then 0.
                    aCallback.onProgress(aTotalFileSize - totalRead, aTotalFileSize);
                }
            }

            return !cancelled;

        } catch (final IOException e) {
            throw e;
        } finally {
            aInputStream.close();

            aOutputStream.close();
        }
    }

}
