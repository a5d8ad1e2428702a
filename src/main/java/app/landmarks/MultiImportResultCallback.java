/*
 * Outcome of a multi-file import, reported either without or with the destination folder.
 */
package app.landmarks;

public interface MultiImportResultCallback
{
    public void onImportDone(HostContext owner);
    public void onImportDoneWithFolder(HostContext owner, StorageFolder folder);
}
