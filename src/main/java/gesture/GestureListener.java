/*
 * Callbacks a TouchDetector fires for drag deltas, flings and scaling.
 */
package gesture;

public interface GestureListener {

    void onDrag(float dx, float dy);

    void onFling(float x, float y, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
