/*
 * One row of the recordings table, copied in and out of the database.
 */
package entries;

/**
 * One stored recording or screenshot: its file, when it was taken (ms), how long it runs (ms) and
 * its size (bytes).
 */
public class VideoEntry {
    /**
     * Stays 0 until insert fills it with the new row id.
     */
    public int id;
    public String path;
    public long date;
    public long duration;
    public long size;
}
