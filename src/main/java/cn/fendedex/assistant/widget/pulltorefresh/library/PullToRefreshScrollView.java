/*
 * Uses a ScrollView as the refreshable child and sends every other added child into that scroll
 * view. The start and end edges are read from the scroll offset.
 */
package cn.fendedex.assistant.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Its children in a layout go into the scroll view.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // The base constructor adds the scroll view through this method, so it must go to the
        // holder itself rather than into its own children.
        if (child == getRefreshableView()) {
            super.addView(child, index, params);
        } else {
            getRefreshableView().addView(child, index, params);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        View content = getRefreshableView().getChildAt(0);
        // With content of 1200 and a view of 800 pixels, the end is reached at scroll 400; content
        // shorter than the view is always at the end.
        return content == null || getRefreshableView().getScrollY() >= content.getHeight() - getRefreshableView().getHeight();
    }
}
