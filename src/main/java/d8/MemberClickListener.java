package d8;

import android.view.View;

/**
 * The confirm and cancel buttons of a member row (e.g. members waiting for audit).
 */
public interface MemberClickListener<T> {
    void onConfirmClickListener(View v, T item, int position);

    void onCancelClickListener(View v, T item, int position);
}
