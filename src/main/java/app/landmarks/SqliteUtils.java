/*
 * Helpers that open SQLite databases by file path and read a single value from the first row and
 * column of a query.
 */
package app.landmarks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SqliteUtils {

    public static SQLiteDatabase openReadOnly(final String aDatabasePath) {
        final SQLiteDatabase r = SQLiteDatabase.openDatabase(aDatabasePath, null,
            SQLiteDatabase.OPEN_READONLY);

        Platform.prepareReadOnly(r);

        return r;
    }

    public static SQLiteDatabase openReadWrite(final String aDatabasePath) {
        // CREATE_IF_NECESSARY creates the file when it is missing, which is why DatabaseConnection
        // checks existence before opening.
        final SQLiteDatabase r = SQLiteDatabase.openDatabase(aDatabasePath, null,
            SQLiteDatabase.CREATE_IF_NECESSARY);

        return r;
    }

    // ---------------------

    public static int queryInt(final SQLiteDatabase db, final String sql) {
        int result = 0;
        boolean hasValue = false;

        final Cursor c = db.rawQuery(sql, null);

        if (c != null) {

            if (c.moveToFirst()) {
                hasValue = true;

                result = c.getInt(0);
            }

            c.close();
        }

        // Throws ValueNotFoundException when the cursor is null or has no rows, so 0 is never
        // returned to mean missing; query errors propagate.
        if (!hasValue) {
            throw new ValueNotFoundException("value not found!");
        }

        return result;
    }

    public static String queryString(final SQLiteDatabase db, final String aSql) {

        String s = null;

        // Unlike queryInt, returns null for no row, a null column or any query failure, logging
        // the failure instead of throwing.
        try {
            final Cursor c = db.rawQuery(aSql, null);

            if (c != null) {

                if (c.moveToFirst()) {

                    s = c.getString(0);
                }

                c.close();
            }
        } catch (final Throwable e) {
            Log.warnIn(SqliteUtils.class, "getStringValueOpt", "SQL '" + aSql + "' failed: " + Log.describe(e));
        }

        return s;
    }
}
