// Stand-in for the recorder library (com.zlw.main.recorderlib, ZlwAudioRecorder), which no registry
// here serves.
// The recorder. start() opens android.media.AudioRecord (mic, mono, the config's rate and 16- or
// 8-bit PCM, as the host gives it) and a background thread reads it into a temporary .pcm file,
// dropping what arrives while paused, and sends each kept buffer's spectrum to the FFT listener.
// The output name <dir>record_yyyyMMdd_HH_mm_ss<ext> is taken at start. After stop() the thread
// encodes the PCM with Debian's ffmpeg (-f s16le|u8 -ar <rate> -ac 1) into MP3 or WAV (PCM keeps the
// raw file). All callbacks run on the main thread; the result is posted after encoding, so a result
// listener set right after stop() still gets it.
package com.zlw.main.recorderlib.recorder;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Locale;

public class RecordHelper {

    private static final String TAG = "RecordHelper";
    private static final int FFT_SIZE = 256;
    private static volatile RecordHelper instance;

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private Application application;
    private boolean showLog;
    private volatile RecordFftDataListener fftDataListener;
    private volatile RecordStateListener stateListener;
    private volatile RecordResultListener resultListener;

    public static RecordHelper getInstance() {
        if (instance == null) {
            synchronized (RecordHelper.class) {
                if (instance == null) {
                    instance = new RecordHelper();
                }
            }
        }
        return instance;
    }

    public void init(Application application, boolean showLog) {
        this.application = application;
        this.showLog = showLog;
    }

    public RecordState getState() {
        return state;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        fftDataListener = listener;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public synchronized void start(RecordConfig config) {
        if (state != RecordState.IDLE && state != RecordState.FINISH) {
            notifyError("录音尚未结束，无法开始新的录音: " + state);
            return;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date())
                + config.getFormat().getExtension();
        File dir = new File(config.getRecordDir());
        dir.mkdirs();
        File resultFile = new File(dir, name);
        File tempDir = application != null ? application.getCacheDir() : dir;
        File pcmFile = new File(tempDir, name + ".pcm");

        int sampleRate = config.getSampleRate();
        int encoding = config.getEncodingConfig();
        int minBuffer = AudioRecord.getMinBufferSize(sampleRate, config.getChannelConfig(), encoding);
        int bufferSize = Math.max(minBuffer, FFT_SIZE * 2);
        AudioRecord audioRecord;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
                    config.getChannelConfig(), encoding, bufferSize);
        } catch (RuntimeException e) {
            notifyError("AudioRecord: " + e.getMessage());
            return;
        }
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            notifyError("AudioRecord 初始化失败");
            return;
        }
        audioRecord.startRecording();
        setState(RecordState.RECORDING);
        RecordConfig.RecordFormat format = config.getFormat();
        new Thread(() -> record(audioRecord, bufferSize, encoding, sampleRate, format, pcmFile, resultFile),
                "RecordHelper").start();
    }

    public synchronized void pause() {
        if (state == RecordState.RECORDING) {
            setState(RecordState.PAUSE);
        }
    }

    public synchronized void resume() {
        if (state == RecordState.PAUSE) {
            setState(RecordState.RECORDING);
        }
    }

    public synchronized void stop() {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) {
            setState(RecordState.STOP);
        }
    }

    private void record(AudioRecord audioRecord, int bufferSize, int encoding, int sampleRate,
                        RecordConfig.RecordFormat format, File pcmFile, File resultFile) {
        boolean eightBit = encoding == AudioFormat.ENCODING_PCM_8BIT;
        byte[] buffer = new byte[bufferSize];
        String error = null;
        try (FileOutputStream out = new FileOutputStream(pcmFile)) {
            while (state == RecordState.RECORDING || state == RecordState.PAUSE) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    error = "AudioRecord.read: " + read;
                    break;
                }
                if (read > 0 && state == RecordState.RECORDING) {
                    out.write(buffer, 0, read);
                    RecordFftDataListener listener = fftDataListener;
                    if (listener != null) {
                        byte[] fft = fft(buffer, read, eightBit);
                        mainHandler.post(() -> listener.onFftData(fft));
                    }
                }
            }
        } catch (IOException e) {
            error = e.getMessage();
        } finally {
            audioRecord.stop();
            audioRecord.release();
        }
        if (error == null) {
            error = encode(pcmFile, resultFile, format, sampleRate, eightBit);
        }
        pcmFile.delete();
        if (error != null) {
            notifyError(error);
            synchronized (this) {
                state = RecordState.IDLE;
            }
            return;
        }
        synchronized (this) {
            setState(RecordState.FINISH);
        }
        mainHandler.post(() -> {
            RecordResultListener listener = resultListener;
            if (listener != null) {
                listener.onResult(resultFile);
            }
        });
    }

    /**
     * Turns the raw PCM into the result file; returns null when done, else the reason it failed.
     */
    private String encode(File pcmFile, File resultFile, RecordConfig.RecordFormat format, int sampleRate,
                          boolean eightBit) {
        if (format == RecordConfig.RecordFormat.PCM) {
            return pcmFile.renameTo(resultFile) ? null : "无法保存 " + resultFile;
        }
        // The real recorder library encodes MP3 inside the app with its own bundled LAME encoder.
        // This stub instead runs an external ffmpeg process on the finished PCM file once
        // recording has stopped. If no ffmpeg binary is on the PATH, ProcessBuilder.start throws
        // an IOException. Its message comes back from encode, and the listener gets it as an error
        // rather than a result file.
        String[] command = {"ffmpeg", "-y", "-f", eightBit ? "u8" : "s16le", "-ar", String.valueOf(sampleRate),
                "-ac", "1", "-i", pcmFile.getAbsolutePath(), resultFile.getAbsolutePath()};
        Deque<String> tail = new ArrayDeque<>();
        try {
            Process process = new ProcessBuilder(command)
                    .redirectErrorStream(true)
                    .redirectInput(new File("/dev/null"))
                    .start();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (showLog) {
                        Log.d(TAG, line);
                    }
                    tail.addLast(line);
                    if (tail.size() > 3) {
                        tail.removeFirst();
                    }
                }
            }
            if (process.waitFor() == 0) {
                return null;
            }
            return String.join("\n", tail);
        } catch (IOException e) {
            return e.getMessage();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "interrupted";
        }
    }

    /**
     * Magnitude spectrum of the first FFT_SIZE samples (fewer when the buffer is short, zero padded),
     * one byte per bin up to half the sample rate, 0..127 for -60..0 dB of full scale.
     */
    private static byte[] fft(byte[] data, int length, boolean eightBit) {
        int samples = eightBit ? length : length / 2;
        double[] re = new double[FFT_SIZE];
        double[] im = new double[FFT_SIZE];
        for (int i = 0; i < FFT_SIZE && i < samples; i++) {
            double value;
            if (eightBit) {
                value = ((data[i] & 0xff) - 128) / 128.0;
            } else {
                value = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8)) / 32768.0;
            }
            // Hann window
            re[i] = value * (0.5 - 0.5 * Math.cos(2 * Math.PI * i / (FFT_SIZE - 1)));
        }
        // In-place iterative radix-2 FFT.
        for (int i = 1, j = 0; i < FFT_SIZE; i++) {
            int bit = FFT_SIZE >> 1;
            for (; (j & bit) != 0; bit >>= 1) {
                j ^= bit;
            }
            j ^= bit;
            if (i < j) {
                double t = re[i];
                re[i] = re[j];
                re[j] = t;
                t = im[i];
                im[i] = im[j];
                im[j] = t;
            }
        }
        for (int len = 2; len <= FFT_SIZE; len <<= 1) {
            double angle = -2 * Math.PI / len;
            for (int i = 0; i < FFT_SIZE; i += len) {
                for (int k = 0; k < len / 2; k++) {
                    double wr = Math.cos(angle * k);
                    double wi = Math.sin(angle * k);
                    int a = i + k;
                    int b = a + len / 2;
                    double xr = re[b] * wr - im[b] * wi;
                    double xi = re[b] * wi + im[b] * wr;
                    re[b] = re[a] - xr;
                    im[b] = im[a] - xi;
                    re[a] += xr;
                    im[a] += xi;
                }
            }
        }
        byte[] out = new byte[FFT_SIZE / 2];
        for (int k = 0; k < out.length; k++) {
            // A full-scale sine under the Hann window peaks at about FFT_SIZE / 4.
            double magnitude = Math.hypot(re[k], im[k]) / (FFT_SIZE / 4.0);
            double db = 20 * Math.log10(Math.max(magnitude, 1e-6));
            out[k] = (byte) Math.round(Math.max(0, Math.min(1, (db + 60) / 60)) * 127);
        }
        return out;
    }

    private void setState(RecordState newState) {
        state = newState;
        if (showLog) {
            Log.d(TAG, "state " + newState);
        }
        mainHandler.post(() -> {
            RecordStateListener listener = stateListener;
            if (listener != null) {
                listener.onStateChange(newState);
            }
        });
    }

    private void notifyError(String error) {
        if (showLog) {
            Log.e(TAG, error);
        }
        mainHandler.post(() -> {
            RecordStateListener listener = stateListener;
            if (listener != null) {
                listener.onError(error);
            }
        });
    }
}
