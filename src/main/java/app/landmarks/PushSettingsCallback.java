package app.landmarks;

public interface PushSettingsCallback extends ErrorListener {

    void onNewSettings( ServiceContext context, byte[] newData );

    void onComplete( ServiceContext context );

}
