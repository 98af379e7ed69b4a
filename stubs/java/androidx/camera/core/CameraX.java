// Stand-in for CameraX 1.0.0-alpha (not served): there is no camera; binding only starts the use cases.
package androidx.camera.core;

import androidx.lifecycle.LifecycleOwner;

public final class CameraX {
    public enum LensFacing { FRONT, BACK }

    /**
     * The lifecycle owner is ignored in this stub, unlike CameraX, which opens and closes the
     * camera with that lifecycle.
     */
    public static void bindToLifecycle(LifecycleOwner lifecycleOwner, UseCase... useCases) {
        for (UseCase useCase : useCases) {
            useCase.onBind();
        }
    }
}
