package keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

/**
 * 软键盘监听
 * Tells when the soft keyboard opens and closes over the chat: the window's visible part is
 * measured on each layout of the chat view, and the keyboard counts as open while it covers more
 * than KEYBOARD_MIN_RATIO of the screen height. The constructor takes the chat's input row (its
 * text box, emoji button, hold-to-talk text and voice toggle); the screens switch those views
 * themselves in the listener.
 */
public class KeyboardHelper {
    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    /** 键盘状态回调 */
    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClose();
    }

    private final View rootView;
    private final EditText inputView;
    private final Rect visibleFrame = new Rect();
    private KeyboardListener keyboardListener;
    private boolean keyboardOpen;

    public KeyboardHelper(Context context, View rootView, EditText inputView, View emojiView, View audioTextView,
                          View audioToggleView) {
        this.rootView = rootView;
        this.inputView = inputView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                checkKeyboard();
            }
        });
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        this.keyboardListener = keyboardListener;
    }

    private void checkKeyboard() {
        int screenHeight = rootView.getRootView().getHeight();
        if (screenHeight <= 0) {
            return;
        }
        rootView.getWindowVisibleDisplayFrame(visibleFrame);
        boolean open = screenHeight - visibleFrame.bottom > screenHeight * KEYBOARD_MIN_RATIO;
        if (open == keyboardOpen) {
            return;
        }
        keyboardOpen = open;
        if (keyboardListener == null) {
            return;
        }
        if (open) {
            // Only a keyboard that types into the chat's input counts as opened here.
            if (inputView.hasFocus()) {
                keyboardListener.onKeyboardOpen();
            }
        } else {
            keyboardListener.onKeyboardClose();
        }
    }
}
