package holder;

import android.view.View;

/**
 * One page of a ConvenientBanner: the view inflated from the creator's layout, looked up once in
 * initView (called by the constructor) and filled with a page's data in updateUI.
 */
public abstract class BannerHolder<T> {
    public final View itemView;

    public BannerHolder(View itemView) {
        this.itemView = itemView;
        initView(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
