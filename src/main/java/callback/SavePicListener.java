package callback;

/**
 * The choices of a SavePicDialog: save the picture, or scan the QR code in it.
 */
public interface SavePicListener {
    void onSavePicClick();

    void onScanQRCodeClick();
}
