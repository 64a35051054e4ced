// Stand-in for the RxFFmpeg library (io.microshow:rxffmpeg), which no registry here serves: runs
// Debian's ffmpeg. runCommand starts the argv as given (argv[0] is "ffmpeg", found on the PATH),
// with stdin from /dev/null and stdout+stderr captured, and waits for it. One command runs at a
// time (a class-level lock held only while the process runs). The listener, which may be null, is
// called on the calling thread before runCommand returns: onFinish on exit code 0, otherwise
// onError with the last message lines of ffmpeg's output. Calls from inside onFinish are allowed.
package io.microshow.rxffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;

public class RxFFmpegInvoke {

    private static final String TAG = "RxFFmpegInvoke";
    private static final int TAIL_LINES = 3;
    private static final Object RUN_LOCK = new Object();
    private static volatile RxFFmpegInvoke instance;

    private volatile boolean debug;

    public static RxFFmpegInvoke getInstance() {
        if (instance == null) {
            synchronized (RxFFmpegInvoke.class) {
                if (instance == null) {
                    instance = new RxFFmpegInvoke();
                }
            }
        }
        return instance;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Runs the command and returns ffmpeg's exit code (-1 when it could not be started).
     */
    public int runCommand(String[] command, IFFmpegListener listener) {
        int exitCode;
        String tail;
        synchronized (RUN_LOCK) {
            if (debug) {
                Log.d(TAG, "run: " + Arrays.toString(command));
            }
            Deque<String> lines = new ArrayDeque<>();
            try {
                Process process = new ProcessBuilder(command)
                        .redirectErrorStream(true)
                        .redirectInput(new File("/dev/null"))
                        .start();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        if (debug) {
                            Log.d(TAG, line);
                        }
                        // Indented lines are the banner and stream details, not messages.
                        if (line.trim().isEmpty() || Character.isWhitespace(line.charAt(0))) {
                            continue;
                        }
                        lines.addLast(line);
                        if (lines.size() > TAIL_LINES) {
                            lines.removeFirst();
                        }
                    }
                }
                exitCode = process.waitFor();
            } catch (IOException e) {
                exitCode = -1;
                lines.addLast(String.valueOf(e.getMessage()));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                exitCode = -1;
                lines.addLast("interrupted");
            }
            tail = String.join("\n", lines);
            if (debug) {
                Log.d(TAG, "exit code " + exitCode);
            }
        }
        if (listener != null) {
            if (exitCode == 0) {
                listener.onFinish();
            } else {
                listener.onError(tail);
            }
        }
        return exitCode;
    }

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}
