/*
 * Downloads push settings at most once per configured delay. A successful download is saved to
 * push_settings.conf, and the time of each non-error reply is recorded in push_settings.date.
 * requestUpdateUi hands the work to a background UpdateTask; requestUpdateBackground runs it on
 * the caller's thread. Both end in updateIfStale, which holds the lock, compares the stored time
 * with the delay and calls fetchSettings. fetchSettings turns the service status into a
 * save-and-notify, a redirect, an up-to-date log entry or an error notice, then finishes the call.
 */
package app.landmarks;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;

public class PushSettingsUpdater {

    public PushSettingsUpdater( final Context activity ) {
        this.context = activity;

        // The file name is concatenated straight onto the string from getFolder(false), with no
        // separator added.
        this.settingsFile   = new File( AppSettings.folders.getFolder( false ) + "push_settings.conf" );
        this.lastUpdateFile = new File( AppSettings.folders.getFolder( false ) + "push_settings.date" );
    }

    private final Context context;

    /**
     * The lock is this object, and requestUpdateUi passes this as UpdateTask's lock, so the task
     * and updateIfStale use one monitor.
     */
    private final Object lock = this;
    private final File settingsFile;
    private final File lastUpdateFile;

    // -----------------------------------------------------------------------------------
    //  requestUpdateUi
    // -----------------------------------------------------------------------------------

    public void requestUpdateUi( final PushSettingsCallback callback, final int tag ) {
        try {
            Log.traceMethod( this, "doUpdatePushSettings_UIT" );

            final HostContext service = new ActivityContext( this.context );
            // Returns at once; exceptions thrown while scheduling are only logged.
            BackgroundTasks.start( "PushSettingsUpdater", new UpdateTask( this, this, service, callback, tag ) );
        }
        catch( final Throwable t ) {
            Log.error( this, t, "doUpdatePushSettings_UIT" );
        }
    }

    // -----------------------------------------------------------------------------------
    //  requestUpdateBackground
    // -----------------------------------------------------------------------------------

    public void requestUpdateBackground( final PushSettingsCallback callback, final int tag ) {
        try {
            Log.traceMethod( this, "doUpdatePushSettings_BT" );

            // Blocks the calling thread for the whole check and network call. Exceptions from the
            // fetch are logged here, and onComplete is then not called.
            updateIfStale( new ActivityContext( this.context ), callback, tag );
        }
        catch( final Throwable t ) {
            Log.error( this, t, "doUpdatePushSettings_BT" );
        }
    }

    // -----------------------------------------------------------------------------------
    //  updateIfStale
    // -----------------------------------------------------------------------------------

    final void updateIfStale( final HostContext service, final PushSettingsCallback callback, final int tag ) {
        synchronized( this.lock ) {

            // A call that finds an update in progress skips the fetch but still reaches onComplete
            // below.
            if( !updateInProgress ) {

                final long lastTime = readLastUpdateTime();

                // A lastTime of 0 means there is no readable record, so a fetch is forced.
                if( lastTime > 0 )
                {
                    final long diff = System.currentTimeMillis() - lastTime;
                    final long wait = 1000 * AppSettings.prefs.getLong( "core.services.push_settings.delay", 24 * 3600 ); // 1000 * 24 * 3600 = 86 400 000 ms = 1d

                    // Example: with the default delay and a record 10 hours old, diff is
                    // 36,000,000, which is at most 86,400,000, so no fetch happens.
                    if( diff <= wait ) {
                        Log.info( this , "no need to update push settings (age: " + diff + "ms, delay: " + wait + "ms)" );
                        // This return happens inside the synchronized block, so onComplete is not
                        // called on the fresh-settings path.
                        return;
                    }
                    else {
                        Log.info( this , "updating push settings from server (age: " + diff + "ms, delay: " + wait + "ms)..." );
                    }
                }
                else {
                    Log.info( this , "updating push settings from server (last time null)..." );
                }
                // Set before the fetch and cleared in finally, so an exception from fetchSettings
                // cannot leave the flag stuck at true.
                updateInProgress = true;

                try {
                    fetchSettings( service, callback, tag );
                }
                finally {
                    updateInProgress = false;
                }
            }
        }
        // Called after the lock is released, both after a fetch and when another update was
        // already running.
        callback.onComplete( service );
    }

    /**
     * Static, so the flag is shared by every instance, while the lock object belongs to each
     * instance.
     */
    private static boolean updateInProgress = false;

    // -----------------------------------------------------------------------------------
    //  readLastUpdateTime
    //  writeLastUpdateTime
    // -----------------------------------------------------------------------------------

    private long readLastUpdateTime() {
        try {
            if( FileUtils.isReadable( this.lastUpdateFile ) ) {
                // Reads the 8-byte big-endian long written by writeLastUpdateTime. A shorter file
                // throws, which is logged as a warning and gives 0.
                final DataInputStream dis = new DataInputStream( new ByteArrayInputStream( FileUtils.readBytes( this.lastUpdateFile ) ) );
                return dis.readLong();
            }
        }
        catch( final Throwable t ) {
            Log.warn( this , "_doReadLastUpdateTimeOpt_Ms" , Log.describe( t ) );
        }
        return 0;
    }

    private void writeLastUpdateTime() {
        try {
            // Overwrites the file. A write failure is only logged, so the next check sees the old
            // time, or 0, and fetches again.
            final DataOutputStream dos = new DataOutputStream( FileUtils.openOutputStream( this.lastUpdateFile ) );
            try {
                dos.writeLong( System.currentTimeMillis() );
            }
            finally {
                dos.close();
            }
        }
        catch( final Throwable t ) {
            Log.warn( this , "_doWriteLastUpdateTime_Ms", Log.describe( t ) );
        }
    }

    // -----------------------------------------------------------------------------------
    //  handleNewSettings
    // -----------------------------------------------------------------------------------

    private void handleNewSettings( final HostContext service, final PushSettingsCallback callback, final ServiceCall call, final byte[] data ) {
        // Nothing is saved when the size check fails, although fetchSettings has already written
        // the update time before calling this.
        if( call.hasExpectedSize( data ) ) {

            // save it
            try {
                FileUtils.writeBytes( this.settingsFile, data );
            }
            catch( final Throwable t ) {
                Log.warn( this , "_doGetNewSettings_BTS", "failed to write new push settings: " + Log.describe( t ) );
            }
            // The callback receives the data even if saving it failed.
            callback.onNewSettings( service, data );
        }
        else {
            // called if incompatible data fetched from network
            callback.onError( service );
        }
    }


    // -----------------------------------------------------------------------------------
    //  fetchSettings
    // -----------------------------------------------------------------------------------

    private void fetchSettings( final HostContext service, final PushSettingsCallback callback, final int tag ) {

        // Missing preference means version 0, giving "?v=0" in the settings URL.
        final int version = AppSettings.prefs.getInt( "core.services.push_settings.version", 0 );
        final ServiceCall call = new ServiceCall( CommunityUrls.urls.settingsUrl( version ) );

        call.setTag( tag );

        // A null result ends the fetch without a timestamp, callback or finish, so the next check
        // tries again.
        final byte[] data = call.execute();
        if( data != null ) {

            switch( call.getStatusCode() ) {

                case 1: // settings downloaded
                    // The timestamp is written before the data is validated, so even rejected data
                    // delays the next fetch by the full wait.
                    writeLastUpdateTime();
                    handleNewSettings( service, callback, call, data );
                    Log.info( this, "push settings updated..." );
                    break;

                case 2:
                    writeLastUpdateTime();
                    call.handleRedirect( service, callback, data );
                    break;

                // Status 1001 means the server has nothing newer; only the timestamp is refreshed
                // and no settings callback runs.
                case 1001: // settings up to date
                    writeLastUpdateTime();
                    Log.info( this, "push settings are up to date..." );
                    break;

                default:
                    // Error statuses write no timestamp, so the next check tries again.
                    call.notifyServiceError( service, callback );
                    break;
            }
            // finish runs for every status once a non-null result has arrived.
            call.finish( service, callback );
        }
    }

}
