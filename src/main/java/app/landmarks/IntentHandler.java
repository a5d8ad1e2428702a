/*
 * Turns an incoming Android intent into an import. It pulls a URI from the intent's data or its
 * EXTRA_STREAM extra, then offers it to the import event handlers registered in Settings2 in a
 * fixed order of guesses. Plain file paths are dispatched as files first. Content URIs and
 * unhandled files go through handleStream, which tries file-name and MIME-based extensions, then
 * raw bytes, then a fallback event, and finally shows an information dialog. Dispatching stops as
 * soon as one attempt is accepted.
 */
package app.landmarks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

public class IntentHandler {

    /**
     * Size argument handed to IOUtils.readBytes in the byte-level attempt; it is read once from
     * app settings when the class loads and defaults to 500.
     */
    public static final int CONTENT_BUFFER_SIZE = AppServices.settings.getInt(
        "core.intents.content_buffer_size", 500);
    private final Context context;

    public IntentHandler(final Context aContext) {
        context = aContext;
    }

    /**
     * Always returns true. ErrorHandler gets the first chance; only when it declines is the error
     * logged and shown in an information dialog.
     */
    public static boolean handleError(final HostContext aHost, final Object aSrc,
            final Throwable aE) {
        if (!ErrorHandler.handle(aHost, aE)) {
            Log.warning(aSrc, aE, "doHandleIntentError_UIT");

            DialogFactory.showInformation(aHost, Resources.getString(StringResourceIds.core_toolkit_error_intent_input_s),
                null, Log.describe(aE));
        }

        return true;
    }

    public boolean handleIntent(final HostContext aHost, final Settings2 aSettings,
            final Intent aIntent, final ProgressRunner aAction) {
        boolean handled = false;

        final String intentData = aIntent.getDataString();

        // A non-blank data string takes priority; EXTRA_STREAM is consulted only when the data
        // string is blank or null.
        if (StringUtils.trimToNull(intentData) != null) {
            handled = handleUri(aHost, aSettings, Uri.parse(intentData), aIntent.getType(),
                aAction);
        } else {
            try {

                if (aIntent.hasExtra(Intent.EXTRA_STREAM)) {
                    final Uri data = (Uri) Platform.getExtra(aIntent, Intent.EXTRA_STREAM,
                        Uri.class);

                    if (data != null) {
                        handled = handleUri(aHost, aSettings, data, aIntent.getType(), aAction);
                    }
                }
            } catch (final Throwable th) {
                // Failures reading the extra are logged and leave the result false.
                Log.warnIn(this, "doHandleIntent_BT", Log.describe(th));
            }
        }

        return handled;
    }

    private boolean handleUri(final HostContext aHost, final Settings2 aSettings, final Uri aUri,
            final String aType, final ProgressRunner aAction) {
        boolean handled = false;

        // The scheme test ignores case. Content URIs go to the stream path, file URIs or any URI
        // whose path starts with '/' are treated as local paths, and anything else returns false.
        if ("content".equalsIgnoreCase(aUri.getScheme())) {

            handled = handleStream(aHost, aSettings, aUri, aType, aAction);

        } else if ((aUri.getPath() != null)
            && ("file".equalsIgnoreCase(aUri.getScheme()) || aUri.getPath().startsWith("/"))) {

            handled = handleFilePath(aHost, aSettings, aUri.getPath(), aType, aAction);
        }

        return handled;
    }

    private boolean handleFilePath(final HostContext aHost, final Settings2 aSettings,
            final String aPath, final String aType, final ProgressRunner aAction) {
        boolean r = false;

        final File src;
        final String dstFilename;

        if (StringUtils.startsWith(aPath, "file://")) {
            src = new File(aPath.substring(7));
        } else {
            src = new File(aPath);
        }
        if (FileDeleter.exists(src)) {
            // dstFilename receives the extension of the trimmed file name; a name without one is
            // only logged.
            dstFilename = StringUtils.getExtension(StringUtils.trimToNull(src.getName()));

            if (dstFilename != null) {
                Log.info(this, "new file intent: '" + src.getAbsolutePath() + "' (with file name: '" + dstFilename + "')");

                r = EventRegistry.dispatch(aSettings.importEvent, FileUris.fromFile(src), dstFilename, null, aAction);
                // If no import handler accepts the file URI, the same file is retried through
                // handleStream as a file URI, which adds MIME-based guesses and a byte read.
                if (!r) {
                    r = handleStream(aHost, aSettings, Uri.fromFile(src), aType, aAction);
                }
            } else {
                Log.warnIn(this, "_doHandleFileIntent_BT", "file intent has no extension: '" + aPath + "'!");
            }
        } else {
            Log.warnIn(this, "_doHandleFileIntent_BT", "file intent doesn't exist: '" + aPath + "'!");
        }

        return r;
    }

    private boolean handleStream(final HostContext aHost, final Settings2 aSettings,
            final Uri aUri, final String aType, final ProgressRunner aAction) {
        try {

            // ///////////////////////////////////////////////////////////
            // do by file
            // ///////////////////////////////////////////////////////////
            final String dstFilename = ContentResolverUtils.getFileName(context, aUri,
                FileUtils.getFileName(aUri.getPath()));
            String mimeFilename2 = null;
            String typeExtension = null;
            String mimeFilename3 = null;

            // All three extension guesses share one try, so an exception in one leaves the later
            // ones null and their attempts are skipped.
            try {
                mimeFilename2 = StringUtils.getExtension(StringUtils.trimToNull(dstFilename));
                typeExtension = FileUtils.extensionForMimeType(aType, false);
                mimeFilename3 = FileUtils.extensionForMimeType(ContentResolverUtils.getMimeType(context,
                    aUri), true);

            } catch (final Throwable th) {
                Log.error(this, th, "_doHandleStreamIntent");
            }

            Log.info(this, "detected mime types: " + mimeFilename2 + "/" + typeExtension + "/"
                + mimeFilename3);

            // Attempt 1: the extension of the resolved file name, with the name passed unchanged
            // as the content's name.
            if (mimeFilename2 != null) {
                final ContentIntent intentKey = //
                ContentIntent.create(context, aUri, dstFilename);

                Log.info(this, "new storage intent: '" + aUri + "' (with file name/ext: '"
                    + mimeFilename2 + "')");

                if (EventRegistry.dispatch(aSettings.importEvent, intentKey, mimeFilename2, null,
                    aAction)) {
                    return true;
                }
            }

            // ----------------------------

            if (typeExtension != null) {
                // Attempt 2: the extension from the intent's MIME type (flag false), appended to
                // dstFilename; a name 'route' and an extension '.gpx' would give 'route.gpx'.
                final ContentIntent intentKey = //
                ContentIntent.create(context, aUri, dstFilename + typeExtension);

                Log.info(this, "new storage intent: '" + aUri + "' (with file ext: '"
                    + typeExtension + "')");

                if (EventRegistry.dispatch(aSettings.importEvent, intentKey, typeExtension, null,
                    aAction)) {
                    return true;
                }
            }

            // ----------------------------

            if (mimeFilename3 != null) {
                // Attempt 3: the extension from the MIME type the content resolver reports, with
                // flag true.
                final ContentIntent intentKey = //
                ContentIntent.create(context, aUri, dstFilename + mimeFilename3);

                Log.info(this, "new storage intent: '" + aUri + "' (with file ext: '"
                    + mimeFilename3 + "')");

                if (EventRegistry.dispatch(aSettings.importEvent, intentKey, mimeFilename3, null,
                    aAction)) {
                    return true;
                }
            }

            // ----------------------------

            final String ext = FileUtils.extensionForMimeType(aType, true);

            // Attempt 4: the intent's MIME type again, now with flag true, which may yield an
            // extension attempt 2 did not.
            if (ext != null) {
                final ContentIntent intentKey = //
                ContentIntent.create(context, aUri, dstFilename + ext);

                Log.info(this, "new storage intent: '" + aUri + "' (with file ext: '"
                    + ext + "')");

                if (EventRegistry.dispatch(aSettings.importEvent, intentKey, ext, null,
                    aAction)) {
                    return true;
                }
            }

            // ///////////////////////////////////////////////////////////
            // do by bytes
            // ///////////////////////////////////////////////////////////
            final InputStream inst = ContentResolverUtils.openInputStream(context, aUri);

            // Byte-level attempt: the content is read and dispatched with a null extension,
            // passing the bytes to the handlers instead.
            if (inst == null) {
                Log.warnIn(this, "_doHandleStreamIntent_BT",
                    "cannot open input stream of content provider '" + aUri + "'!");

            } else {
                final byte[] fileContent = IOUtils.readBytes(inst, CONTENT_BUFFER_SIZE, true);

                // Only non-empty content is dispatched, and its key uses dstFilename without an
                // added extension.
                if (fileContent.length > 0) {

                    final ContentIntent intentKey = //
                    ContentIntent.create(context, aUri, dstFilename);

                    Log.info(this, "new stream intent: '" + aUri + "'");

                    if (EventRegistry.dispatch(aSettings.importEvent, intentKey, null,
                        fileContent, aAction)) {
                        return true;
                    }
                } else {
                    Log.warnIn(this, "_doHandleStreamIntent_BT",
                        "cannot read bytes from content provider '" + aUri + "'!");
                }
            }

            // When every attempt is declined, the fallback event gets one chance before the user
            // sees an information dialog with the URI; that dialog path still returns false.
            if (EventRegistry.dispatch(aSettings.fallbackEvent, aAction)) {
                return true;
            }

            DialogFactory.showInformation(aHost, Resources.getString(StringResourceIds.core_toolkit_error_intent_input_s),
                null, aUri.toString());

        } catch (final Throwable th) {
            // Any throwable, including one from dispatch, goes to ErrorHandler first and is logged
            // only if it declines; the method then returns false.
            if (!ErrorHandler.handle(aHost, th)) {
                Log.errorIn(this, "_doHandleStreamIntent_BT", "Failed to resolve stream intent '"
                    + aUri + "': " + Log.describe(th));
            }
        }

        return false;
    }

}
