package app.landmarks;

import java.io.IOException;

/**
 * A walk of a folder tree that stopped on the way.
 */
public class VisitAbortedException extends IOException {
}
