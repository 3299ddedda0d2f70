/*
 * Callback for a clicked list item, given its view and position.
 */
package ui.listener;

import android.view.View;

public interface OnItemClickListener {
	/** item事件点击 */
	void onItemClick(View viewItem, int position);
}
