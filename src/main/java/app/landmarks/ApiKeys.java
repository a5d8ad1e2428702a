package app.landmarks;

/**
 * The keys the app hands to online map services. None is shipped, so the key is empty.
 */
public class ApiKeys {

    private final String apiKey = "";

    public String getApiKey() {
        return apiKey;
    }
}
