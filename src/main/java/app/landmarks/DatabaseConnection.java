/*
 * Owns one SQLite database file opened read-write. open creates missing parent folders, opens the
 * file, calls onCreate only when the file did not exist beforehand, and then calls onOpen.
 * executeSql and executeSqlBatches run statements on the open handle, and close releases it. Every
 * step runs under one lock, and the executeSql methods return without doing anything while no
 * database is open.
 */
package app.landmarks;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class DatabaseConnection {

    /**
     * Static, so all instances and subclasses share this monitor, even for different paths.
     */
    protected static final Object lock = new Object();

    protected SQLiteDatabase database = null;
    protected final String path;

    public DatabaseConnection(final String aPath) {
        this.path = aPath;
    }

    public void open() {
        try {
            Log.trace(this, "openDatabaseReadWrite( '" + path + "' )");

            final long t1 = System.currentTimeMillis();

            synchronized (lock) {

                final long t2 = System.currentTimeMillis();

                if (database == null) {
                    final File dbFile = new File(path);
                    // Existence is captured before opening because opening creates the file; this
                    // value decides whether onCreate runs.
                    final boolean exists = dbFile.exists();

                    if (!exists) {
                        final File dir = dbFile.getParentFile();
                        // The mkdirs result is ignored; the existence check below also accepts a
                        // folder that was already there.
                        dir.mkdirs();

                        if (!dir.exists()) {
                            Log.info(this, "parent folder doesn't exist, aborting");
                            return;
                        }
                    }

                    try {
                        database = SqliteUtils.openReadWrite(path);
                    } catch (final Throwable th) {
                        Log.warning(this, th, "openDatabaseReadWrite");
                    }

                    if (database != null) {
                        if (!exists) {
                            onCreate(database);
                        }

                        onOpen(database);
                    } else {
                        Log.info(this, "returned database is null");
                    }

                    final long t3 = System.currentTimeMillis();

                    Log.info(this, "database locked in " + (t2 - t1) + "ms, initialized in " + (t3 - t2)
                        + "ms");
                } else {
                    // database already opened
                    Log.info(this, "database already opened'");
                }
            }
        } catch (final Throwable e) {
            // Any other throwable, including one from onCreate or onOpen, closes the connection so
            // database is not left half initialized.
            Log.error(this, e, "openDatabaseReadWrite");

            close();
        }
    }

    public void close() {
        try {
            final long t1 = System.currentTimeMillis();

            synchronized (lock) {
                final long t2 = System.currentTimeMillis();

                // The field is cleared before closing, so later calls see no database even if
                // db.close throws.
                final SQLiteDatabase db = database;

                database = null;

                if (db != null) {
                    try {
                        db.close();
                    } catch (final Exception e) {
                        Log.warning(this, e, "db.close()");
                    }
                }

                // Memory release and garbage collection run even when nothing was open.
                SQLiteDatabase.releaseMemory();
                System.gc();

                final long t3 = System.currentTimeMillis();

                Log.info(this, "database destroyed in " + (t3 - t2) + "ms, locked in " + (t2 - t1)
                    + "ms");
            }

        } catch (final Throwable e) {
            Log.error(this, e, "closeDatabase");
        }
    }

    protected void onCreate(final SQLiteDatabase aDb) {}

    protected void onOpen(final SQLiteDatabase aDb) {}

    public void executeSql(final String[] aSql) {
        if ((aSql == null) || (aSql.length == 0)) {
            return;
        }

        synchronized (lock) {
            if (database == null) {
                return;
            }

            // A single statement runs without a transaction, and its exceptions propagate to the
            // caller.
            if (aSql.length == 1) {
                database.execSQL(aSql[0]);
                return;
            }

            try {
                // Several statements share one transaction: if any throws, endTransaction runs
                // without setTransactionSuccessful and rolls all of them back. For example, a
                // failing second of three statements also undoes the first, then the exception
                // propagates.
                database.beginTransaction();

                for (final String s : aSql) {
                    database.execSQL(s);
                }

                database.setTransactionSuccessful();

            } finally {
                database.endTransaction();
            }
        }
    }

    public void executeSqlBatches(final String[][] aSql) {
        if ((aSql == null) || (aSql.length == 0)) {
            return;
        }

        synchronized (lock) {
            if (database == null) {
                return;
            }

            try {
                // Every statement of every batch goes into one transaction, so a failure anywhere
                // undoes all batches.
                database.beginTransaction();

                for (final String[] a : aSql) {
                    for (final String s : a) {
                        database.execSQL(s);
                    }
                }

                database.setTransactionSuccessful();

            } finally {
                database.endTransaction();
            }
        }
    }

}
