/*
 * Path predicate that accepts a path naming an existing file or directory and stores that File in
 * slot 0 of the caller-supplied array.
 */
package app.landmarks;

import java.io.File;

class FirstExistingFile implements PathPredicate {
    @Override
    public boolean accept(final String aFilePathAndName) {
        boolean ok = false;

        final File f = new File(aFilePathAndName);
        if (f.exists()) {
            result[0] = f;

            ok = true;
        }

        return ok;
    }
    
    private final File[] result;

    FirstExistingFile(final File[] result) {
        this.result = result;
    }
}
