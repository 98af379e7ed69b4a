// Stand-in for CameraX alpha's PreviewConfig (not served): with no camera the settings shape nothing.
package androidx.camera.core;

import android.util.Rational;
import android.util.Size;

public final class PreviewConfig {
    public static final class Builder {
        public Builder setTargetAspectRatio(Rational aspectRatio) {
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            return this;
        }

        public Builder setLensFacing(CameraX.LensFacing lensFacing) {
            return this;
        }

        public PreviewConfig build() {
            return new PreviewConfig();
        }
    }
}
