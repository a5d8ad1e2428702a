/*
 * A SyncRecord whose id is a long read from the reader after the superclass constructor runs;
 * hasData is true only when that id is zero.
 */
package app.landmarks;

public class TileWaypoint extends SyncRecord {

    private final long offset;


    public TileWaypoint(int sz, TokenReader readBase) {
        super(sz, readBase);
        offset = readBase.nextLong();
    }

    @Override
    public long id(){
        return offset;
    }

    @Override
    public boolean hasData(){
        return offset == 0;
    }

}
