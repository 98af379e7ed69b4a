// Stand-in for CameraX alpha's VideoCaptureConfig (not served): with no camera the settings shape nothing.
package androidx.camera.core;

import android.util.Size;

/**
 * Each setter here ignores its argument and build returns an empty config, whereas the CameraX
 * builder keeps every setting in the config it builds.
 */
public final class VideoCaptureConfig {
    public static final class Builder {
        public Builder setMaxResolution(Size resolution) {
            return this;
        }

        public Builder setBitRate(int bitRate) {
            return this;
        }

        public Builder setAudioSampleRate(int sampleRate) {
            return this;
        }

        public Builder setAudioChannelCount(int channelCount) {
            return this;
        }

        public Builder setLensFacing(CameraX.LensFacing lensFacing) {
            return this;
        }

        public VideoCaptureConfig build() {
            return new VideoCaptureConfig();
        }
    }
}
