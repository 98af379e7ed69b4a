// Stand-in for CameraX alpha's UseCase (not served): something bound to the (absent) camera.
package androidx.camera.core;

public abstract class UseCase {
    /** Called when CameraX binds this use case. */
    void onBind() {
    }
}
