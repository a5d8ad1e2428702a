/*
 * Receives push-settings results: new data, completion, or errors through ErrorListener.
 */
package app.landmarks;

public interface PushSettingsCallback extends ErrorListener {

    void onNewSettings( HostContext context, byte[] newData );

    void onComplete( HostContext context );

}
