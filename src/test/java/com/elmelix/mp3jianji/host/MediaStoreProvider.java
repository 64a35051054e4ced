// The host's part: stands in for Android's media provider (authority "media"), which Robolectric
// does not have. Audio, video and image tables are read from the files under
// Environment.getExternalStorageDirectory() at each query (as if the scanner had just run),
// durations by ffprobe; inserted rows are kept and merged over the file's own values.
package com.elmelix.mp3jianji.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as a media content provider whose audio, video and image tables are rebuilt from the disk
 * on every query. Row ids and inserted rows live in static maps, so every instance of the provider
 * shares them until reset() clears them. query() lists matching files, turns each into a row,
 * overlays any inserted values, adds inserted rows whose file is absent, and emits everything in
 * id order. uriFor() gives a path the same id a later query will show for it.
 */
public class MediaStoreProvider extends ContentProvider {

    /**
     * Both tableFor() and query() use these lists, and they compare against the lower-cased result
     * of ext(). A file whose extension appears in none of them belongs to no table and is never
     * listed.
     */
    static final List<String> AUDIO = Arrays.asList("mp3", "aac", "m4a", "flac", "wma", "wav", "awb", "amr", "ogg", "opus", "mid");
    static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "mov", "flv", "ts", "m4v");
    static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "gif", "webp", "bmp");

    /**
     * A null projection selects every column of the table. A requested column that a row lacks
     * comes out as null, because the cell is filled with row.get().
     */
    private static final String[] AUDIO_COLUMNS = {"_id", "_display_name", "title", "date_added", "date_modified",
            "_data", "duration", "_size", "artist", "album", "album_id", "mime_type"};
    private static final String[] VIDEO_COLUMNS = {"_id", "_display_name", "title", "date_added", "date_modified",
            "_data", "duration", "_size", "mime_type"};
    private static final String[] IMAGE_COLUMNS = {"_id", "_display_name", "title", "date_added", "date_modified",
            "_data", "_size", "mime_type"};

    /** Row ids, one per path, stable for the run. */
    private static final Map<String, Long> ids = new HashMap<>();
    /**
     * Ids start at 1 and grow by one for each new path, and the sequence is shared by all three
     * tables.
     */
    private static long nextId = 1;
    /** Inserted rows by table ("audio", "video", "images"), then by path. */
    private static final Map<String, Map<String, ContentValues>> inserted = new HashMap<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** Forgets ids and inserted rows (a new run). */
    static synchronized void reset() {
        ids.clear();
        nextId = 1;
        inserted.clear();
    }

    /**
     * Keys on the exact path string, so two spellings of one file get two ids. Example:
     * idFor("/s/a.mp3") gives 1, idFor("/s/b.mp4") gives 2, and idFor("/s/a.mp3") gives 1 again.
     */
    static synchronized long idFor(String path) {
        Long id = ids.get(path);
        if (id == null) {
            id = nextId++;
            ids.put(path, id);
        }
        return id;
    }

    /** The table a file belongs in by its extension, or null. */
    static String tableFor(String path) {
        String ext = ext(path);
        if (AUDIO.contains(ext)) return "audio";
        if (VIDEO.contains(ext)) return "video";
        if (IMAGES.contains(ext)) return "images";
        return null;
    }

    /** content://media/external/{table}/media/{id} for a media file, or null. */
    static Uri uriFor(String path) {
        String table = tableFor(path);
        if (table == null) return null;
        // Calling idFor() here means a path that is scanned before any query already has the id
        // that the query will report.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/" + table + "/media"), idFor(path));
    }

    /** Segments: {volume}/{table}/media[/{id}] */
    private static String table(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (s.size() >= 3 && s.get(2).equals("media")) return s.get(1);
        return null;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (table == null) return null;
        String[] all = table.equals("audio") ? AUDIO_COLUMNS : table.equals("video") ? VIDEO_COLUMNS : IMAGE_COLUMNS;
        List<String> exts = table.equals("audio") ? AUDIO : table.equals("video") ? VIDEO : IMAGES;
        String[] cols = projection == null ? all : projection;
        // With more than three segments the last one is taken as the row id. A segment that is not
        // a number makes parseLong throw.
        Long onlyId = uri.getPathSegments().size() > 3 ? Long.parseLong(uri.getLastPathSegment()) : null;

        // The files on disk, then inserted rows whose files are not (or no longer) there.
        TreeMap<Long, Map<String, Object>> rows = new TreeMap<>();
        List<File> files = new ArrayList<>();
        walk(Environment.getExternalStorageDirectory(), exts, files, true);
        // Sorting by path before fileRow() assigns ids means files seen for the first time get ids
        // in path order, whatever order listFiles returned.
        files.sort((a, b) -> a.getAbsolutePath().compareTo(b.getAbsolutePath()));
        // A missing table yields a fresh empty map, and inserted is left unchanged.
        Map<String, ContentValues> ins = inserted.getOrDefault(table, new LinkedHashMap<>());
        for (File f : files) {
            Map<String, Object> row = fileRow(f, table);
            ContentValues cv = ins.get(f.getAbsolutePath());
            // Values given to insert() override the values read from the file, key by key.
            if (cv != null) for (String k : cv.keySet()) row.put(k, cv.get(k));
            rows.put((Long) row.get("_id"), row);
        }
        // An inserted row whose file was not found carries only _id, _data, _display_name and the
        // inserted keys, so its other columns read null. Rows already built from disk are skipped
        // by their id.
        for (Map.Entry<String, ContentValues> e : ins.entrySet()) {
            long id = idFor(e.getKey());
            if (rows.containsKey(id)) continue;
            Map<String, Object> row = new HashMap<>();
            row.put("_id", id);
            row.put("_data", e.getKey());
            row.put("_display_name", new File(e.getKey()).getName());
            for (String k : e.getValue().keySet()) row.put(k, e.getValue().get(k));
            rows.put(id, row);
        }

        MatrixCursor c = new MatrixCursor(cols);
        for (Map<String, Object> row : rows.values()) {
            // Filtering happens after all rows are built, so an unknown id gives an empty cursor
            // rather than null.
            if (onlyId != null && !onlyId.equals(row.get("_id"))) continue;
            Object[] values = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) values[i] = row.get(cols[i]);
            c.addRow(values);
        }
        return c;
    }

    private static void walk(File dir, List<String> exts, List<File> out, boolean top) {
        File[] list = dir.listFiles();
        // listFiles() returns null for a path that is not a readable directory, which ends that
        // branch.
        if (list == null) return;
        for (File f : list) {
            if (f.getName().startsWith(".")) continue;
            if (f.isDirectory()) {
                // App-private folders are not scanned, as on the device.
                if (top && f.getName().equals("Android")) continue;
                // A .nomedia file hides its whole folder and every subfolder. The top directory
                // itself is never checked for one.
                if (new File(f, ".nomedia").exists()) continue;
                walk(f, exts, out, false);
            } else if (exts.contains(ext(f.getName()))) {
                out.add(f);
            }
        }
    }

    private static Map<String, Object> fileRow(File f, String table) {
        Map<String, Object> row = new HashMap<>();
        String path = f.getAbsolutePath();
        String name = f.getName();
        // Seconds from milliseconds: 1700000123456 gives 1700000123. The same value is used for
        // both dates.
        long seconds = f.lastModified() / 1000;
        row.put("_id", idFor(path));
        row.put("_display_name", name);
        // Only the last extension is cut, so "song.live.mp3" gives the title "song.live".
        row.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        row.put("date_added", seconds);
        row.put("date_modified", seconds);
        row.put("_data", path);
        row.put("_size", f.length());
        row.put("mime_type", mime(name));
        // Only audio and video rows get a duration.
        if (!table.equals("images")) row.put("duration", Host.durationMs(f));
        if (table.equals("audio")) {
            row.put("artist", "<unknown>");
            row.put("album", f.getParentFile().getName());
            // Files in the same folder share an album_id. Masking with 0x7fffffff keeps the hash
            // non-negative, for example -5 becomes 2147483643.
            row.put("album_id", (long) (f.getParent().hashCode() & 0x7fffffff));
        }
        return row;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        // A row can only be inserted under a known table form and with a _data path, since that
        // path is its key. Otherwise the result is null and nothing is stored.
        if (table == null || values == null || values.getAsString("_data") == null) return null;
        String path = values.getAsString("_data");
        // The values are copied, and a second insert for the same path replaces the first insert's
        // values entirely instead of merging them.
        inserted.computeIfAbsent(table, k -> new LinkedHashMap<>()).put(path, new ContentValues(values));
        // Builds the same uri as uriFor(), because the id comes from the same map.
        return ContentUris.withAppendedId(Uri.parse("content://media/external/" + table + "/media"), idFor(path));
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        // Nothing is removed and zero rows are reported. A file stays listed until it is gone from
        // disk.
        return 0;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes are ignored and zero rows are reported. The only way to set values is insert()
        // for the same path.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    static String ext(String name) {
        int i = name.lastIndexOf('.');
        // Takes the text after the last dot and lower-cases it, so "Song.MP3" gives "mp3" and a
        // name with no dot gives "".
        return i < 0 ? "" : name.substring(i + 1).toLowerCase(Locale.ROOT);
    }

    static String mime(String name) {
        switch (ext(name)) {
            case "mp3": return "audio/mpeg";
            case "aac": return "audio/aac";
            case "m4a": return "audio/mp4";
            case "flac": return "audio/flac";
            case "wma": return "audio/x-ms-wma";
            case "wav": return "audio/x-wav";
            case "awb": return "audio/amr-wb";
            case "amr": return "audio/amr";
            case "ogg": return "audio/ogg";
            case "opus": return "audio/opus";
            case "mid": return "audio/midi";
            case "mp4": case "m4v": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "mkv": return "video/x-matroska";
            case "webm": return "video/webm";
            case "avi": return "video/avi";
            case "mov": return "video/quicktime";
            case "flv": return "video/x-flv";
            case "ts": return "video/mp2t";
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            // Any extension missing from the cases, including one with no dot, maps to the generic
            // binary type.
            default: return "application/octet-stream";
        }
    }
}
