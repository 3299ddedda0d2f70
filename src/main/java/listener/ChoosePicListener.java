package listener;

/**
 * The two choices of a ChoosePicDialog: pick from the album or take a new photo.
 */
public interface ChoosePicListener {
    void onChoosePicClick();

    void onTakePicClick();
}
