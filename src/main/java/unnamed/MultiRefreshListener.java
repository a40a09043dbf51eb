/*
 * Joins the header and footer refresh listener contracts into one callback surface: the refresh
 * and load-more triggers, refresh state transitions, and matching moving, released, start-animator
 * and finish events for the header and for the footer, so a single implementation can follow both
 * ends of a RefreshLayout.
 */
package unnamed;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface MultiRefreshListener extends RefreshFooterListener,RefreshHeaderListener{

    @Override
    void onLoadMore(RefreshLayout refreshLayout);

    @Override
    void onRefresh(RefreshLayout refreshLayout);


    @Override
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);

    /**
     * Header and footer events use the same parameter pattern, so a header handler and a footer
     * handler differ only in which view they receive.
     */
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight);
    void onHeaderReleased(RefreshHeader header,int headerHeight, int extendHeight);
    void onHeaderStartAnimator(RefreshHeader header,int headerHeight, int extendHeight);
    void onHeaderFinish(RefreshHeader header,boolean success);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight);
    void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight);
    void onFooterStartAnimator(RefreshFooter footer,int footerHeight, int extendHeight);
    void onFooterFinish(RefreshFooter footer,boolean success);
}
