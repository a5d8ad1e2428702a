/*
 * Receives the outcome of a single-file import: either a parsed result, or no result after parsing
 * gave nothing.
 */
package app.landmarks;

public interface ImportCallback2
{
    public void onImportWithResult(HostContext context, Importer importer, ImportResult result, boolean replace, boolean startActivity);
    public void onImportNoResult(HostContext context, Importer importer, boolean showMessage);
}
