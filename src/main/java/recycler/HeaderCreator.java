package recycler;

import android.view.View;
import android.view.ViewGroup;

/**
 * Makes one header or footer row of a BaseRecyclerAdapter: onCreateView builds the view once,
 * bindItemValues fills it each time the row is shown.
 */
public interface HeaderCreator {

    View onCreateView(ViewGroup parent);

    void bindItemValues(View view);
}
