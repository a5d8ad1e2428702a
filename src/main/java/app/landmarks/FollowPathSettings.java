/*
 * Holds the follow-path options and saves them under fixed preference keys. The field initializers
 * are the defaults, and the constructor passes each one as the fallback when its key is missing.
 * save writes all five values back, and copyFrom copies them from another instance without
 * touching preferences.
 */
package app.landmarks;

/**
 * Holds user-configurable settings for following a path.
 */
public class FollowPathSettings
{
    public static final int[] DISTANCE_OPTIONS = {25, 50, 75, 100, 150, 200, 300, 500};
    /**
     * A warning value of 0 means no warning; FollowPathDialog labels it so and startFollowPath
     * skips renderer preparation for it.
     */
    public static final int[] WARN_OPTIONS = {0, 15, 20, 25, 50, 100, 200};
    /**
     * The defaults are taken by index, so DEFAULT_DISTANCE is 50 and DEFAULT_WARN is 25;
     * reordering the arrays changes the defaults.
     */
    public static final int DEFAULT_DISTANCE = DISTANCE_OPTIONS[1];
    public static final int DEFAULT_WARN = WARN_OPTIONS[3];

    public boolean reverse = false;
    public boolean loop = false;
    public boolean explore = true;
    public int thresholdMeters = DEFAULT_DISTANCE;
    public int warnMeters = DEFAULT_WARN;

    /**
     * Loads the settings from the preferences.
     *
     * @param repository preferences repository.
     */
    public FollowPathSettings(BackupMetadata repository)
    {
        // Assigned first because every read below goes through it.
        prefs = repository;

        //
        // Load saved settings based on defaults

        reverse = prefs.getBoolean("Lds_Follow_Rev", reverse);
        loop = prefs.getBoolean("Lds_Follow_Loop", loop);
        explore = prefs.getBoolean("Lds_Follow_Expl", explore);
        // A stored value is loaded as is, even when it is not one of the option values.
        thresholdMeters = prefs.getInt("Lds_Follow_ThrdM", thresholdMeters);
        warnMeters = prefs.getInt("Lds_Follow_WarnM", warnMeters);
    }

    /**
     * Returns this so calls can be chained.
     */
    public FollowPathSettings save()
    {
        prefs.putBoolean("Lds_Follow_Rev", reverse);
        prefs.putBoolean("Lds_Follow_Loop", loop);
        prefs.putBoolean("Lds_Follow_Expl", explore);
        prefs.putInt("Lds_Follow_ThrdM", thresholdMeters);
        prefs.putInt("Lds_Follow_WarnM", warnMeters);

        return this;
    }

    public FollowPathSettings copyFrom(FollowPathSettings source)
    {
        reverse = source.reverse;
        loop = source.loop;
        explore = source.explore;
        thresholdMeters = source.thresholdMeters;
        warnMeters = source.warnMeters;

        return this;
    }

    private final BackupMetadata prefs;
}
