/*
 * Adapts a MenuBuilder's items to a list view while hiding the one item that is currently
 * expanded. expandedIndex records that item's position among the non-action items. getCount drops
 * one row for it, and getItem shifts later positions past it. findExpandedIndex must run again
 * whenever the menu changes, and notifyDataSetChanged does this before notifying. getView inflates
 * or reuses a row, turns on a group divider where the group changes, and binds the item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter
{

    public boolean forceShowIcon;
    public MenuBuilder menu;
    /**
     * -1 means no item is hidden; otherwise it is a position in the non-action list.
     */
    public int expandedIndex = -1;
    public final boolean showNonActionItems;
    public final LayoutInflater inflater;
    public final int itemLayoutId;

    public MenuAdapter(
        MenuBuilder menuBuilder,
        LayoutInflater layoutInflater,
        boolean showNonActionItems,
        int itemLayoutId)
    {
        this.showNonActionItems = showNonActionItems;
        this.inflater = layoutInflater;
        this.menu = menuBuilder;
        this.itemLayoutId = itemLayoutId;
        findExpandedIndex();
    }

    public void findExpandedIndex()
    {
        MenuItemImpl expandedItem = this.menu.getExpandedItem();
        if (expandedItem != null)
        {
            ArrayList<MenuItemImpl> list = this.menu.getNonActionItems();
            int size = list.size();
            for (int i = 0; i < size; i++)
            {
                // Compares by identity, so only the exact expanded object matches, not an equal
                // one.
                if (list.get(i) == expandedItem)
                {
                    this.expandedIndex = i;
                    return;
                }
            }
        }
        // Reached when there is no expanded item or it is not among the non-action items.
        this.expandedIndex = -1;
    }

    public MenuBuilder getAdapterMenu()
    {
        return this.menu;
    }

    @Override
    public int getCount()
    {
        ArrayList<MenuItemImpl> items = this.showNonActionItems
            ? this.menu.getNonActionItems()
            : this.menu.getVisibleItems();
        if (this.expandedIndex < 0)
        {
            return items.size();
        }
        return items.size() - 1;
    }

    @Override
    public MenuItemImpl getItem(int position)
    {
        ArrayList<MenuItemImpl> items = this.showNonActionItems
            ? this.menu.getNonActionItems()
            : this.menu.getVisibleItems();
        // Example: with 5 items and expandedIndex 2, getCount reports 4. Positions 0 and 1 map
        // straight through, and position 2 reads item 3, so the hidden item is skipped.
        if (this.expandedIndex >= 0 && position >= this.expandedIndex)
        {
            position++;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The row position serves as the id, so ids change when rows shift.
        return position;
    }

    public boolean getForceShowIcon()
    {
        return this.forceShowIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = this.inflater.inflate(this.itemLayoutId, parent, false);
        }
        int currGroupId = getItem(position).getGroupId();
        int previousGroupId = position - 1;
        // The first row compares its group with itself, so it never gets a divider. Later rows get
        // one only when the menu allows dividers and the group differs from the row above.
        previousGroupId = (previousGroupId >= 0)
            ? getItem(previousGroupId).getGroupId()
            : currGroupId;
        ((ListMenuItemView) convertView).setGroupDividerEnabled((this.menu.isGroupDividerEnabled()
            && currGroupId != previousGroupId)
            ? true
            : false);
        MenuView.ItemView itemView =  (MenuView.ItemView)convertView;

        // Only a true flag is pushed to the row; a false flag leaves the row's setting as it is.
        if (this.forceShowIcon)
        {
            ((ListMenuItemView) convertView).setForceShowIcon(true);
        }
        itemView.initialize(getItem(position), 0);

        return convertView;
    }

    @Override
    public void notifyDataSetChanged()
    {
        // Recomputed first, so that count and positions are already correct when observers requery
        // the adapter.
        findExpandedIndex();
        super.notifyDataSetChanged();
    }

    public void setForceShowIcon(boolean forceShow)
    {
        this.forceShowIcon = forceShow;
    }
}
