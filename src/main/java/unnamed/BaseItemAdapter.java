/*
 * Ignores viewType and always returns the one layout id given at construction, so subclasses only
 * implement convert.
 */
package unnamed;

import android.content.Context;

import java.util.List;

/**
 * A BaseRecyclerAdapter whose rows all use one layout.
 */
public abstract class BaseItemAdapter<T> extends BaseRecyclerAdapter<T> {
    protected final int mLayoutId;

    public BaseItemAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }
}
