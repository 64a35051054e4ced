// Stand-in for the recorder library (com.zlw.main.recorderlib, ZlwAudioRecorder), which no registry
// here serves.
// Gets the finished recording file, on the main thread, once it has been encoded after stop().
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {

    void onResult(File result);
}
