package com.minolio.android.widget.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose items can be dragged to another place (and removed): a {@link FloatViewManager}
 * (usually a {@link DragSortController}, also set as the touch listener) starts and ends the drag,
 * and the {@link DropListener} moves the item in the adapter. Positions given to the listeners
 * don't count the header views.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    public interface RemoveListener {
        void remove(int which);
    }

    /** Makes and drops the view that follows the finger while an item is dragged. */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDestroyFloatView(View floatView);
    }

    private FloatViewManager mFloatViewManager;
    private DropListener mDropListener;
    private RemoveListener mRemoveListener;
    private boolean mDragEnabled = true;
    private int mDragFrom = INVALID_POSITION;
    private View mFloatView;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatViewManager(FloatViewManager manager) {
        mFloatViewManager = manager;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDropListener(DropListener listener) {
        mDropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        mRemoveListener = listener;
    }

    public boolean isDragging() {
        return mDragFrom != INVALID_POSITION;
    }

    /** Starts dragging the item at that list position (headers counted); false when it can't. */
    public boolean startDrag(int position) {
        if (!mDragEnabled || isDragging() || position < getHeaderViewsCount()
                || position >= getCount() - getFooterViewsCount()) {
            return false;
        }
        mDragFrom = position;
        if (mFloatViewManager != null) {
            mFloatView = mFloatViewManager.onCreateFloatView(position);
        }
        return true;
    }

    /** Drops the dragged item where the finger is (y in this view); it goes back when that's no item. */
    public boolean stopDrag(int y) {
        if (!isDragging()) {
            return false;
        }
        int to = pointToPosition(getWidth() / 2, y);
        int first = getHeaderViewsCount();
        int last = getCount() - getFooterViewsCount() - 1;
        if (to == INVALID_POSITION) {
            to = mDragFrom;
        }
        to = Math.max(first, Math.min(last, to));
        int from = mDragFrom;
        endDrag();
        if (mDropListener != null) {
            mDropListener.drop(from - first, to - first);
        }
        return true;
    }

    /** Removes the dragged item (fling or slide away). */
    public boolean removeDragged() {
        if (!isDragging()) {
            return false;
        }
        int which = mDragFrom - getHeaderViewsCount();
        endDrag();
        if (mRemoveListener != null) {
            mRemoveListener.remove(which);
        }
        return true;
    }

    public void cancelDrag() {
        endDrag();
    }

    private void endDrag() {
        if (mFloatViewManager != null && mFloatView != null) {
            mFloatViewManager.onDestroyFloatView(mFloatView);
        }
        mFloatView = null;
        mDragFrom = INVALID_POSITION;
    }
}
