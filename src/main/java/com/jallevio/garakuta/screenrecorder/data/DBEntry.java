/*
 * Stores recordings in a single table created on open, and VideoEntryList reads and writes it by
 * position or id. Positions follow ascending id, so a new insert always lands at the end. Row
 * values are copied into and out of VideoEntry objects through one column mapping.
 */
package com.jallevio.garakuta.screenrecorder.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import entries.VideoEntry;

/**
 * The recordings database: one table of VideoEntry rows, read in stored order.
 */
public class DBEntry extends RoomDatabase {

    private final VideoEntryList list = new VideoEntryList();

    @Override
    protected void onOpen(SQLiteDatabase database) {
        // IF NOT EXISTS makes this safe to run on every open; the table is only created the first
        // time.
        database.execSQL("CREATE TABLE IF NOT EXISTS video_entry (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " path TEXT, date INTEGER NOT NULL, duration INTEGER NOT NULL, size INTEGER NOT NULL)");
    }

    public VideoEntryList videoEntryList() {
        return list;
    }

    /**
     * Access to the recordings table. Positions count rows in the order they were stored.
     */
    public class VideoEntryList {

        public int size() {
            // A COUNT query always returns exactly one row, so moving to the first row always
            // succeeds.
            try (Cursor c = db().rawQuery("SELECT COUNT(*) FROM video_entry", null)) {
                c.moveToFirst();
                return c.getInt(0);
            }
        }

        public VideoEntry get(int position) {
            // Position counts rows by ascending id: position 2 returns the third-oldest row, and a
            // position past the end finds no row and returns null.
            try (Cursor c = db().rawQuery("SELECT id, path, date, duration, size FROM video_entry"
                    + " ORDER BY id LIMIT 1 OFFSET ?", new String[]{String.valueOf(position)})) {
                if (!c.moveToFirst())
                    return null;
                VideoEntry entry = new VideoEntry();
                entry.id = c.getInt(0);
                entry.path = c.getString(1);
                entry.date = c.getLong(2);
                entry.duration = c.getLong(3);
                entry.size = c.getLong(4);
                return entry;
            }
        }

        public void insert(VideoEntry entry) {
            // The new row id is written back into the entry; SQLiteDatabase.insert returns -1 when
            // the insert fails.
            entry.id = (int) db().insert("video_entry", null, values(entry));
        }

        public void update(VideoEntry entry) {
            // Matches by entry.id and rewrites the other four columns.
            db().update("video_entry", values(entry), "id = ?", new String[]{String.valueOf(entry.id)});
        }

        public void remove(int id) {
            db().delete("video_entry", "id = ?", new String[]{String.valueOf(id)});
        }

        /**
         * The id is left out, so insert lets the table assign it and update never changes it.
         */
        private ContentValues values(VideoEntry entry) {
            ContentValues values = new ContentValues();
            values.put("path", entry.path);
            values.put("date", entry.date);
            values.put("duration", entry.duration);
            values.put("size", entry.size);
            return values;
        }
    }
}
