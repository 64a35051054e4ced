// Stand-in for the recorder library (com.zlw.main.recorderlib, ZlwAudioRecorder), which no registry
// here serves.
// Gets, on the main thread, the spectrum of each recorded buffer: one byte per frequency bin (low to
// high), 0..127 for -60..0 dB of full scale.
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {

    void onFftData(byte[] data);
}
