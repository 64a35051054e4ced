// The host's part: a media scanner that calls back. Robolectric's own MediaScannerConnection
// shadow never calls back. The media provider (MediaStoreProvider) reads the disk at each query, so
// a scan only has to report each path with its content uri (null for a file that is not media),
// posted on the main looper as the real scanner's callback arrives later. Register it with
// @Config(shadows = ShadowScanner.class).
package com.elmelix.mp3jianji.host;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.OnScanCompletedListener;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Implements(MediaScannerConnection.class)
public class ShadowScanner {

    private static final List<String> scanned = new ArrayList<>();

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, OnScanCompletedListener callback) {
        Handler main = new Handler(Looper.getMainLooper());
        for (String path : paths) {
            synchronized (scanned) {
                scanned.add(path);
            }
            if (callback == null) continue;
            Uri uri = new File(path).isFile() ? MediaStoreProvider.uriFor(path) : null;
            main.post(() -> callback.onScanCompleted(path, uri));
        }
    }

    /** The paths scanned so far. */
    public static List<String> getScanned() {
        synchronized (scanned) {
            return new ArrayList<>(scanned);
        }
    }

    static void reset() {
        synchronized (scanned) {
            scanned.clear();
        }
    }
}
