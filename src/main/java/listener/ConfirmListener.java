package listener;

/**
 * Told the code of the row chosen when a dialog is confirmed (-1 when none was tapped).
 */
public interface ConfirmListener {
    void onConfirmClick(int code);
}
