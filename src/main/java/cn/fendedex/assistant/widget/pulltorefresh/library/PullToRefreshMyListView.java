/*
 * Puts a MyListView in the pull-to-refresh holder and reports when the list sits at its top or
 * bottom edge. An empty list counts as being at both edges.
 */
package cn.fendedex.assistant.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;

import cn.fendedex.assistant.widget.MyListView;

public class PullToRefreshMyListView extends PullToRefreshBase<MyListView> {

    public PullToRefreshMyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MyListView createRefreshableView(Context context, AttributeSet attrs) {
        // The layout's attributes are not passed on; the list is made from the context alone.
        return new MyListView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        MyListView list = getRefreshableView();
        return list.getChildCount() == 0
                || list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        MyListView list = getRefreshableView();
        // The end edge means the last item is shown and its bottom sits within the bottom padding.
        return list.getChildCount() == 0 || list.getLastVisiblePosition() == list.getCount() - 1
                && list.getChildAt(list.getChildCount() - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
