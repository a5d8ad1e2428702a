package app.landmarks;

import java.io.IOException;

/**
 * No-op base. Subclasses override only what they need, and by default a walk is never cancelled.
 */
public class Visitor {
    public void enterFolder(Folder folder) throws IOException {
        // Does nothing
    }

    public void leaveFolder(Folder folder) throws IOException {
        // Does nothing
    }

    public void visitFile(ModuleData file) throws IOException {
        // Does nothing
    }

    public boolean isCancelled() {
        return false; // Does nothing
    }
}
