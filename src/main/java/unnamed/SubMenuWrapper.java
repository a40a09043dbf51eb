/*
 * Adapts a SupportSubMenu to the platform SubMenu interface by forwarding each call to the object
 * held by MenuWrapper. The header and icon setters return this wrapper rather than the wrapped
 * menu, so chained calls stay on the platform type.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * This wrapper class implements the support library features.
 */
public class SubMenuWrapper extends MenuWrapper implements SubMenu {
    public SubMenuWrapper(Context context, SupportSubMenu object) {
        super(context, object);
    }

    @Override
    public SupportSubMenu getWrappedObject() {
        // The constructor hands a SupportSubMenu to the superclass, and this cast relies on that
        // type.
        return (SupportSubMenu) mWrappedObject;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        getWrappedObject().setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        getWrappedObject().setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        getWrappedObject().setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        getWrappedObject().setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        getWrappedObject().setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader() {
        // Unlike the setters, this forwards without returning anything, so there is nothing to
        // chain.
        getWrappedObject().clearHeader();
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        getWrappedObject().setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        getWrappedObject().setIcon(icon);
        return this;
    }

    @Override
    public MenuItem getItem() {
        // The wrapped menu's item goes through wrapMenuItem, so callers get a platform MenuItem
        // instead of the support item.
        return wrapMenuItem(getWrappedObject().getItem());
    }
}
