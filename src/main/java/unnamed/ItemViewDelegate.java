/*
 * Contract for one row type in a multi-type list: layout, matching, binding.
 */
package unnamed;

public interface ItemViewDelegate<T>
{
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);


}
