package app.landmarks;

public interface ReportCallback extends ErrorListener {

    void onSuccess( ServiceContext service );

    void onFailure( ServiceContext service );

}
