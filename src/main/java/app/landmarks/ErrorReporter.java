/*
 * Collects log files into one text blob and posts it to the errors service, reporting the outcome
 * through a ReportCallback. report starts a ReportTask under a ProgressRunner. That task calls
 * gatherLogData and then sendReport, which packs the blob with the e-mail count and two directory
 * strings in packPostData and runs a ServiceCall. The call's status code picks the callback: 1 is
 * success, 2 is a redirect, and any other value is a failure.
 */
package app.landmarks;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;

public class ErrorReporter {

    /**
     * The context is kept for building ActivityContext instances each time report runs.
     */
    public ErrorReporter( Context activity ) {
        this.context = activity;
    }

    private final Context context;
    /**
     * Per-file cap on the bytes read into a report; anything past it is replaced by a truncation
     * note.
     */
    private static final long MAX_LOG_BYTES = SizeUnits.megabytes( 1 );

    /**
     * Returns at once; the reading and posting run inside the ProgressRunner, titled with the
     * report-errors string.
     */
    public void report( final ReportCallback callback, final File[] files, final int emails, final String appDir, final String dataDir ) {

        ProgressRunner progress = new ProgressRunner( new ActivityContext( this.context )
                , Resources.getString( ResourceIds.core_button_report_errors )
                , "ErrorReporter"
                );

        progress.start( new ReportTask( this, files, callback, emails, appDir, dataDir ) );
    }

    /**
     * Each file becomes a "---- name ----" header, up to MAX_LOG_BYTES of its content, an optional
     * truncation note, and a "---- END ----" footer. Any Throwable discards everything gathered so
     * far and returns null. An empty array returns an empty byte array.
     */
    final byte[] gatherLogData( final File[] files ) {
        try{
            // read file as bytes
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            for( File file : files ) {
                out.write( new String( "---- " + FileUtils.displayName( file, false ) + " ----\n").getBytes( "UTF-8" ) );
                // n is the file length, clamped to the cap, so the buffer is never larger than
                // MAX_LOG_BYTES.
                int n = (int) Math.min( file.length(), MAX_LOG_BYTES );
                byte[] buffer = new byte[ n ];
                InputStream fis = FileUtils.openInputStream( file );
                try {
                    IOUtils.readFully( fis, buffer );
                }
                finally {
                    fis.close();
                }
                out.write( buffer );

                // For example, a file 300 bytes longer than the cap gets the note "... (300 bytes
                // truncated)" after its first n bytes.
                if( n < file.length() ) {
                    out.write( new String( "\n... (" + ( file.length() - n ) + " bytes truncated)\n").getBytes( "UTF-8" ) );
                }
                out.write( new String( "---- END ----\n\n").getBytes( "UTF-8" ) );
            }

            return out.toByteArray();
        }
        catch( final Throwable t ) {
            Log.exception( this, t, "_doGatherLogDataOpt" );
        }
        return null;
    }

    /**
     * Layout: header size, e-mail count, then appDir, dataDir and data, each preceded by its
     * length as a big-endian int. A null appDir or dataDir is written with length 0. Any
     * Throwable, including a null data array, yields null.
     */
    private byte[] packPostData( final byte[] data, final int emails, final String appDir, final String dataDir ) {
        try {
            final byte[] d1 = appDir != null ? appDir.getBytes( "UTF-8" ) : new byte[0];
            final byte[] d2 = dataDir != null ? dataDir.getBytes( "UTF-8" ) : new byte[0];
            final byte[] d3 = data;

            final ByteArrayOutputStream bos = new ByteArrayOutputStream();
            final DataOutputStream dos = new DataOutputStream( bos );
            // header size, without the log data
            dos.writeInt( d1.length + d2.length + ( 4 + 4 + 4 ) );
            dos.writeInt( emails );

            dos.writeInt( d1.length );
            dos.write( d1 );

            dos.writeInt( d2.length );
            dos.write( d2 );

            dos.writeInt( d3.length );
            dos.write( d3 );

            return bos.toByteArray();
        }
        catch( final Throwable t ) {
            Log.exception( this, t, "_doPackPostData" );
        }
        return null;
    }

    /**
     * Runs the service call on the calling thread, which is the ReportTask's thread when reached
     * through report.
     */
    final void sendReport( final HostContext service, final ReportCallback callback, final byte[] data, final int emails, final String appDir, final String dataDir ) {

        Log.info( this, "service call: report errors" );

        final byte[] pdata = packPostData( data, emails, appDir, dataDir );
        // If packing failed, the method returns without calling the callback.
        if( pdata != null ) {
            final ServiceCall call = new ServiceCall( CommunityUrls.urls.errorsUrl(), ResourceIds.core_button_report_errors );
            call.setBody( pdata );

            final byte[] result = call.execute();
            if( result != null ) {
                switch( call.getStatusCode() ) {
                    case 1:
                        callback.onSuccess( service );
                        break;
                    case 2:
                        call.handleRedirect( service, callback, result );
                        break;
                    default:
                        call.notifyServiceError( service, callback );
                        // Error statuses first let the call report the service error, then signal
                        // onFailure.
                        callback.onFailure( service );
                        break;
                }
                // finish runs after every status, but not when execute returned null.
                call.finish( service, callback );
            }
            else {
                callback.onFailure( service );
            }
        }
    }
}
