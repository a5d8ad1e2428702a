package app.landmarks;

/**
 * The helper that AppUtils.createDefaultHelper hands out; no caller uses a member of it yet.
 */
public class DefaultHelper {
}
