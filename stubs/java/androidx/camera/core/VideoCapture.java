// Stand-in for CameraX alpha's VideoCapture (not served): a recording writes a few bytes to the file it was
// given when it stops and reports it saved; a failed write is reported as an error.
package androidx.camera.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VideoCapture extends UseCase {
    private File file;
    private OnVideoSavedListener listener;
    private long startedAt;

    /**
     * The config is ignored in this stub, unlike CameraX, which sets up the encoder from it.
     */
    public VideoCapture(VideoCaptureConfig config) {
    }

    public void startRecording(File file, OnVideoSavedListener listener) {
        this.file = file;
        this.listener = listener;
        startedAt = System.currentTimeMillis();
    }

    public void stopRecording() {
        if (file == null) {
            return;
        }
        File saved = file;
        file = null;
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            out.write(("recorded " + (System.currentTimeMillis() - startedAt) + " ms").getBytes());
        } catch (IOException e) {
            listener.onError(VideoCaptureError.MUXER_ERROR, e.getMessage(), e);
            return;
        }
        listener.onVideoSaved(saved);
    }

    public enum VideoCaptureError { MUXER_ERROR }

    public interface OnVideoSavedListener {
        void onVideoSaved(File file);

        void onError(VideoCaptureError videoCaptureError, String message, Throwable cause);
    }
}
