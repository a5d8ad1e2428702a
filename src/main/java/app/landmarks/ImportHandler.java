/*
 * Callback that imports a local file, reporting through a ProgressRunner.
 */
package app.landmarks;

import java.io.File;
import java.io.IOException;

public interface ImportHandler {

    void handle(File aFile, ProgressRunner aProgress) throws CrsException, IOException;

}
