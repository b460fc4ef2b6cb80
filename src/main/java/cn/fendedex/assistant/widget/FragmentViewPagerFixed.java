/*
 * Turns swiping off by refusing touches in both touch handlers, which leaves them to the children
 * and the parent. When the parent leaves the height open, every child is measured and the pager
 * takes the tallest height.
 */
package cn.fendedex.assistant.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pager of tab fragments that can be kept from swiping and, inside a scrolling parent, takes
 * the height of its tallest page.
 */
public class FragmentViewPagerFixed extends ViewPager {
    private boolean scrollable = true;

    public FragmentViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false keeps the pager from taking the gesture away from a child.
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Each child gets the same open height spec, so it reports its full height: pages
                // of 300 and 500 pixels give 500, and no children give 0.
                child.measure(widthMeasureSpec, heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
