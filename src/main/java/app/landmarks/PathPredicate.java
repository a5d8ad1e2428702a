/*
 * Yes/no test on a path string, used when searching candidate paths.
 */
package app.landmarks;

public interface PathPredicate {

    public boolean accept(String aFilePathAndName);

}
