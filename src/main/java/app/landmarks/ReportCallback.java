/*
 * Receives the outcome of an error-report upload, plus errors through ErrorListener.
 */
package app.landmarks;

public interface ReportCallback extends ErrorListener {

    void onSuccess( HostContext service );

    void onFailure( HostContext service );

}
