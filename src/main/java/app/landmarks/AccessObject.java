package app.landmarks;

/**
 * An object of the online landmarks (a region, a folder, a waypoint) whose change the accounts
 * announce (Accounts.accountChanged).
 */
public interface AccessObject {
}
