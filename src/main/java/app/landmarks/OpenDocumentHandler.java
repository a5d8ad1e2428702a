/*
 * Opens the system document picker and hands the chosen document to an OpenDocumentListener. The
 * constructor subscribes to the host's activity results. A failed launch, or the first result
 * carrying either request code, removes that subscription, so each instance serves one pick. On a
 * RESULT_OK result with a data URI, a persistable permission is taken for the granted read and
 * write flags before the listener is called.
 */
package app.landmarks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;

public class OpenDocumentHandler implements Detachable2
    {
    /**
     * Request codes derived from fixed strings; handleEvent claims only results that carry one of
     * them.
     */
    private static final int    openDocumentCode = StringUtils.toCode("OD");
    private static final int    openTreeCode     = StringUtils.toCode("OT");
    protected final HostEvents    host;
    protected final HostContext   context;
    protected final OpenDocumentListener listener;



    public OpenDocumentHandler(HostContext ctx, OpenDocumentListener listener)
        {
        this.context   = ctx;
        this.host      = ctx.getEvents();
        this.listener  = listener;

        host.activityResult.addListener(this);
        }

    private void unregister()
        {
        host.activityResult.removeListener(this);
        }

    public boolean openDocument(String currentFolderPath)
        {
        // ACTION_OPEN_DOCUMENT exists from API level 19, so older devices get false and no picker
        // opens.
        if(Build.VERSION.SDK_INT < 19)
           return false;
            
        try
            {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.setType("*/*");
            // EXTRA_INITIAL_URI was added in API level 26; with a null path the picker opens at
            // its own default location.
            if(currentFolderPath != null && Build.VERSION.SDK_INT >= 26)
               putInitialUri(currentFolderPath, intent);
            
            HelpLauncher.launch(context,intent,openDocumentCode);
            return true;
            }
        catch(ActivityNotFoundException | SecurityException x)
            {
            // Either no activity can handle the intent or the launch was refused; the user sees an
            // error and the subscription is dropped.
            Messages.showError(context, Resources.getText(StringResourceIds.core_toolkit_error_intent_input_s));
            unregister();
            }
        catch(Throwable th)
            {
            Log.error(this,th,"doOpenDocument_UIT");
            unregister();
            }
        return false;
        }

    private void putInitialUri(final String currentFolderPath, Intent intent)
        {
        // The initial URI is set only when a storage volume holds the path and the path converts
        // to a document URI; otherwise the extra is left out.
        StorageStorageEntry vol = AppServices.storage.findVolume(new StorageFolder(currentFolderPath));
        if(vol!=null)
            {
            Uri initialURI = Platform.toDocumentUri(context.getContext().getApplicationContext(), vol.getVolume(), currentFolderPath);
            if(initialURI!=null)
               intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, initialURI);
            }
        }

    private void handlePickedUri(int requestCode, Intent intent)
        {
        Uri treeUri = intent.getData();
        if(treeUri != null)
           {
           // Persistable permission, as granted by the provider, keeps the URI usable after the app or device
           // restarts.
           context.getContext().getApplicationContext().getContentResolver()
                        .takePersistableUriPermission(treeUri, intent.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));

           listener.onDocumentPicked(this,intent);
           }
        }

    private void onActivityResult(int requestCode, int resultCode, Intent intent)
        {
        Log.info(this,"chooser activity #"+requestCode+" returned");

        if(resultCode==Activity.RESULT_OK)
           handlePickedUri(requestCode,intent);
        else
           Log.info(this,"result is not RESULT_OK (#"+resultCode+")");

        unregister();
        }

    @Override
    public boolean handleEvent(final EventKey event,EventData data)
        {
        if(event==host.activityResult)
            {
            // The first Integer in the event data is the request code, and the second is the
            // result code.
            int requestCode = data.get(Integer.class);
            if(requestCode==openDocumentCode || requestCode==openTreeCode)
                {
                int resultCode = data.getSecond(Integer.class);
                Intent intent  = data.get(Intent.class);
                onActivityResult(requestCode,resultCode,intent);
                return true;
                }
            }
        // Results that are not claimed here are left for other listeners.
        return false;
        }
    }
