// Stand-in for the recorder library (com.zlw.main.recorderlib, ZlwAudioRecorder), which no registry
// here serves.
// The entry point: keeps the config and hands start/pause/resume/stop and the listeners to
// RecordHelper, which does the recording.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

/**
 * Keeps one shared RecordManager, created on first getInstance call, and a RecordConfig that start
 * hands to RecordHelper. The change methods edit or replace that config, and every other call and
 * listener goes straight to RecordHelper.
 */
public class RecordManager {

    private static volatile RecordManager instance;

    private RecordConfig recordConfig = new RecordConfig();

    public static RecordManager getInstance() {
        if (instance == null) {
            synchronized (RecordManager.class) {
                if (instance == null) {
                    instance = new RecordManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application, boolean showLog) {
        RecordHelper.getInstance().init(application, showLog);
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        recordConfig.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return recordConfig;
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        this.recordConfig = recordConfig;
    }

    public void changeRecordDir(String recordDir) {
        recordConfig.setRecordDir(recordDir);
    }

    public void start() {
        RecordHelper.getInstance().start(recordConfig);
    }

    public void stop() {
        RecordHelper.getInstance().stop();
    }

    public void pause() {
        RecordHelper.getInstance().pause();
    }

    public void resume() {
        RecordHelper.getInstance().resume();
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
        RecordHelper.getInstance().setRecordFftDataListener(listener);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        RecordHelper.getInstance().setRecordStateListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        RecordHelper.getInstance().setRecordResultListener(listener);
    }
}
