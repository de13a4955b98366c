/*
 * Turns the list's touch events into drag calls on DragSortListView. ACTION_DOWN records the down
 * point and, via dragHandleHitPosition, the item position under the drag handle; later MOVE, UP
 * and CANCEL events read that shared state to call startDrag, stopDrag, removeDragged or
 * cancelDrag. As the list's FloatViewManager, it is called back by startDrag to make the float
 * view and by endDrag to drop it.
 */
package com.minolio.android.widget.dslv;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Starts a drag of a {@link DragSortListView} item when it is touched on its drag handle (drag
 * init mode ON_DOWN) or long pressed there (ON_LONG_PRESS), drops it where the finger is lifted,
 * and removes it instead when removing is enabled and the finger leaves the list sideways.
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {

    /**
     * ON_DOWN starts the drag on the press itself; ON_DRAG waits until the finger has moved
     * vertically past mTouchSlop.
     */
    public static final int ON_DOWN = 0;
    public static final int ON_DRAG = 1;
    public static final int ON_LONG_PRESS = 2;

    private final DragSortListView mListView;
    private int mDragHandleId;
    private boolean mRemoveEnabled;
    private boolean mSortEnabled = true;
    private int mDragInitMode = ON_DOWN;
    private float mDownX;
    private float mDownY;
    /**
     * Pixels of vertical movement needed before an ON_DRAG drag starts; a fixed value.
     */
    private int mTouchSlop = 8;
    /**
     * Position under the handle at the last ACTION_DOWN, headers counted; reset on cancel and on
     * an up that ended no drag.
     */
    private int mDownPosition = DragSortListView.INVALID_POSITION;

    public DragSortController(DragSortListView listView) {
        mListView = listView;
    }

    public void setDragHandleId(int id) {
        mDragHandleId = id;
    }

    public void setRemoveEnabled(boolean enabled) {
        mRemoveEnabled = enabled;
    }

    public boolean isRemoveEnabled() {
        return mRemoveEnabled;
    }

    public void setSortEnabled(boolean enabled) {
        mSortEnabled = enabled;
    }

    public boolean isSortEnabled() {
        return mSortEnabled;
    }

    public void setDragInitMode(int mode) {
        mDragInitMode = mode;
    }

    /** The list position whose drag handle is under (x, y), or INVALID_POSITION. */
    public int dragHandleHitPosition(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int position = mListView.pointToPosition(x, y);
        if (position == DragSortListView.INVALID_POSITION) {
            return position;
        }
        // A handle id of 0 makes the whole item the handle.
        if (mDragHandleId == 0) {
            return position;
        }
        // getChildAt takes an index among visible children, e.g. position 12 with first visible
        // position 10 is child 2; an item scrolled out of view gives null.
        View item = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        if (item == null) {
            return DragSortListView.INVALID_POSITION;
        }
        View handle = item.findViewById(mDragHandleId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return DragSortListView.INVALID_POSITION;
        }
        int[] listLocation = new int[2];
        int[] handleLocation = new int[2];
        mListView.getLocationOnScreen(listLocation);
        handle.getLocationOnScreen(handleLocation);
        // Subtracting screen locations gives the handle's box in list coordinates, e.g. handle at
        // screen (300, 500) and list at (0, 200) gives left 300 and top 300; right and bottom
        // edges are exclusive.
        int left = handleLocation[0] - listLocation[0];
        int top = handleLocation[1] - listLocation[1];
        if (x >= left && x < left + handle.getWidth() && y >= top && y < top + handle.getHeight()) {
            return position;
        }
        return DragSortListView.INVALID_POSITION;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // With dragging off no event is consumed, so the list scrolls and clicks as usual.
        if (!mListView.isDragEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // With both sorting and removing off no handle hit is looked up, so no drag can
                // start from this press.
                mDownPosition = mSortEnabled || mRemoveEnabled ? dragHandleHitPosition(event)
                        : DragSortListView.INVALID_POSITION;
                if (mDownPosition != DragSortListView.INVALID_POSITION && mDragInitMode == ON_DOWN) {
                    // The down is consumed only when startDrag succeeds, so presses outside a
                    // handle still reach the list.
                    return mListView.startDrag(mDownPosition);
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // The vertical distance must exceed the slop, e.g. with a down at y 100 a move to
                // 109 starts the drag but 108 does not.
                if (!mListView.isDragging() && mDownPosition != DragSortListView.INVALID_POSITION
                        && mDragInitMode == ON_DRAG
                        && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mListView.startDrag(mDownPosition);
                }
                // Moves are consumed only while a drag runs, so ordinary scrolling goes through.
                return mListView.isDragging();
            case MotionEvent.ACTION_UP:
                if (mListView.isDragging()) {
                    // Sideways means the finger moved more than half the list width from the down
                    // point, e.g. over 240 px on a 480 px list; removal is checked before sorting,
                    // and with neither enabled the drag is cancelled.
                    boolean sideways = Math.abs(event.getX() - mDownX) > mListView.getWidth() / 2;
                    if (mRemoveEnabled && sideways) {
                        mListView.removeDragged();
                    } else if (mSortEnabled) {
                        mListView.stopDrag((int) event.getY());
                    } else {
                        mListView.cancelDrag();
                    }
                    return true;
                }
                mDownPosition = DragSortListView.INVALID_POSITION;
                return false;
            case MotionEvent.ACTION_CANCEL:
                // Ends any drag without a drop or removal; cancelDrag also does nothing harmful
                // when no drag runs.
                mListView.cancelDrag();
                mDownPosition = DragSortListView.INVALID_POSITION;
                return false;
            default:
                return false;
        }
    }

    /** The floating view is a snapshot of the dragged item. */
    @Override
    public View onCreateFloatView(int position) {
        View item = mListView.getChildAt(position - mListView.getFirstVisiblePosition());
        // Null is returned for an item that is off screen or not laid out, and startDrag then goes
        // on with no float view.
        if (item == null || item.getWidth() <= 0 || item.getHeight() <= 0) {
            return null;
        }
        // The snapshot has the item's size in full ARGB colour; onDestroyFloatView only detaches
        // it from the ImageView.
        Bitmap bitmap = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new android.graphics.Canvas(bitmap));
        ImageView view = new ImageView(mListView.getContext());
        view.setImageBitmap(bitmap);
        return view;
    }

    @Override
    public void onDestroyFloatView(View floatView) {
        if (floatView instanceof ImageView) {
            ((ImageView) floatView).setImageDrawable(null);
        }
    }
}
