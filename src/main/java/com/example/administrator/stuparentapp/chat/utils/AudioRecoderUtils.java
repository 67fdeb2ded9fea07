package com.example.administrator.stuparentapp.chat.utils;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.example.administrator.stuparentapp.chat.DemoApplication;

import java.io.File;
import java.io.IOException;

/**
 * 录音：records the microphone to an amr file in the app's cache (record/); while recording, the
 * listener hears the level in dB and the time so far every 100 ms, and the file's path once stopped.
 */
public class AudioRecoderUtils {

    private static final int UPDATE_INTERVAL = 100;

    private final String folderPath;
    private String filePath;
    private MediaRecorder mMediaRecorder;
    private long startTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mUpdateMicStatusTimer = new Runnable() {
        @Override
        public void run() {
            updateMicStatus();
        }
    };

    public AudioRecoderUtils() {
        folderPath = new File(DemoApplication.getInstance().getCacheDir(), "record").getPath();
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        audioStatusUpdateListener = listener;
    }

    /** Starts recording to a new file; throws when the microphone can't be had. */
    public void startRecord() throws IOException {
        new File(folderPath).mkdirs();
        filePath = folderPath + "/" + System.currentTimeMillis() + ".amr";
        mMediaRecorder = new MediaRecorder();
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            mMediaRecorder.release();
            mMediaRecorder = null;
            throw e;
        }
        startTime = SystemClock.elapsedRealtime();
        updateMicStatus();
    }

    /** Ends the recording and hands its file to the listener (nothing when it failed). */
    public void stopRecord() {
        if (release()) {
            audioStatusUpdateListener.onStop(filePath);
        } else {
            new File(filePath).delete();
        }
    }

    /** Ends the recording and throws its file away. */
    public void cancelRecord() {
        release();
        if (filePath != null) {
            new File(filePath).delete();
        }
    }

    public boolean isMediaRecordNull() {
        return mMediaRecorder == null;
    }

    /** Stops and frees the recorder; false when the recording did not stop cleanly. */
    private boolean release() {
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        if (mMediaRecorder == null) {
            return false;
        }
        boolean stopped = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        mMediaRecorder.release();
        mMediaRecorder = null;
        return stopped;
    }

    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        double ratio = mMediaRecorder.getMaxAmplitude();
        double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
        audioStatusUpdateListener.onUpdate(db, SystemClock.elapsedRealtime() - startTime);
        if (mMediaRecorder != null) {
            mHandler.postDelayed(mUpdateMicStatusTimer, UPDATE_INTERVAL);
        }
    }

    public interface OnAudioStatusUpdateListener {
        /** The level in dB and the time recorded so far in ms. */
        void onUpdate(double db, long time);

        /** The finished recording's file. */
        void onStop(String filePath);
    }
}
