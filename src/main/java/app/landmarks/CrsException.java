package app.landmarks;

/**
 * Thrown when a coordinate reference system cannot be found or built. Unchecked: map source files
 * define their systems from parser callbacks that declare only their own exceptions.
 */
public 
class CrsException extends RuntimeException 
{
public 
CrsException (String message) { super (message); }

} /*- End of CrsException -*/
