/*
 * Reference-counts access to one AdminSQLiteOpenHelper so that callers share a single open
 * database. The first openDatabase opens the file read-write, and the closeDatabase that brings
 * the count back to zero closes it. Each openDatabase needs exactly one matching closeDatabase.
 */
package com.veldario.registro.app.data.dataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

    private AtomicInteger mOpenCounter = new AtomicInteger();

    private static DatabaseManager instance;
    private static AdminSQLiteOpenHelper mDatabaseHelper;

    private DatabaseManager(Context c) {
        mDatabaseHelper = new AdminSQLiteOpenHelper(c.getApplicationContext());
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (mOpenCounter.incrementAndGet() == 1) {
            try {
                mDatabaseHelper.openDataBase(SQLiteDatabase.OPEN_READWRITE);
            } catch (Exception e) {
                // The open failed: the count goes back so that the next call tries again.
                mOpenCounter.decrementAndGet();
                throw new IllegalStateException(e);
            }
        }
        return mDatabaseHelper.getDb();
    }

    public synchronized void closeDatabase() {

        // Only the last close shuts the handle. The helper stays, so a later openDatabase reopens
        // the same file.
        if (mOpenCounter.decrementAndGet() == 0) {
            mDatabaseHelper.getDb().close();
        }
    }
}
