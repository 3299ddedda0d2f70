package holder;

import android.view.View;

/**
 * Makes the page holders of a ConvenientBanner: getLayoutId() is inflated once per page and
 * handed to createHolder.
 */
public interface CBViewHolderCreator {
    BannerHolder createHolder(View itemView);

    int getLayoutId();
}
