/*
 * Both touch handlers feed track, which watches each gesture. A move past the touch slop, in a
 * direction the mode allows and at an edge the subclass reports ready, marks the gesture as a
 * pull. From then on the intercept handler takes the gesture from the child. Lifting the finger
 * calls the listener and sets refreshing, which blocks further pulls until onRefreshComplete.
 */
package cn.fendedex.assistant.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a refreshable view; a pull on it, down at its start or up at its end as the mode allows,
 * calls the refresh listener once until onRefreshComplete() ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final int touchSlop;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean pullEnabled = true;
    private boolean refreshing;
    /**
     * True once the current gesture counts as a pull; every down, up and cancel resets it.
     */
    private boolean pulling;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Runs from this constructor, before the subclass's own field initialisers. The field is
        // set before addView, so a subclass that overrides addView can recognise it.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /** Turns pulling to refresh on or off, whatever the mode. */
    public void setPullToRefreshEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    /** Ends the refresh, so that the next pull refreshes again. */
    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        track(event);
        // Once pulling is set, returning true sends the rest of the gesture to onTouchEvent and a
        // cancel to the child.
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        track(event);
        // Claiming every event keeps the gesture coming here when no child took the down event.
        return true;
    }

    private void track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once true it stays true for the rest of the gesture, even if the finger moves
                // back.
                pulling = pulling || canPull(event.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                // With no listener the pull ends without starting a refresh.
                if (pulling && !refreshing && listener != null) {
                    refreshing = true;
                    listener.onRefresh(this);
                }
                pulling = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                break;
        }
    }

    private boolean canPull(float distance) {
        if (!pullEnabled || refreshing) {
            return false;
        }
        boolean fromStart = mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
        boolean fromEnd = mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
        // Downward distance is positive. With a slop of 16 pixels, a 30 pixel drag down at the top
        // of a start-enabled view counts, and a 10 pixel one does not. DISABLED makes both cases
        // false.
        return distance > touchSlop && fromStart && isReadyForPullStart()
                || distance < -touchSlop && fromEnd && isReadyForPullEnd();
    }
}
