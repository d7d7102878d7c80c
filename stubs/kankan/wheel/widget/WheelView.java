/*
 * Stand-in for android-wheel's WheelView, written from the app's calls: a vertical list of three
 * rows showing the item before the current one, the current item and the one after, with views
 * from its adapter. A tap on the upper or lower row, or a drag of at least one row's height,
 * moves the current item; a cyclic wheel wraps around at its ends. Changes of the current item
 * are reported to the changing listeners.
 */
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.a.b_2;

public class WheelView extends LinearLayout {

    private b_2 adapter;
    private int currentItem;
    private boolean cyclic;
    private float downY;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(b_2 adapter) {
        this.adapter = adapter;
        // Resets the current item to 0, unlike android-wheel, whose setViewAdapter keeps the
        // current item and only redraws.
        currentItem = 0;
        showItems();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Out-of-range indexes wrap on a cyclic wheel and stop at the ends otherwise. */
    public void setCurrentItem(int index) {
        int count = adapter != null ? adapter.a() : 0;
        if (count <= 0) {
            return;
        }
        // A non-cyclic wheel clamps an out-of-range index to the nearest end here, unlike
        // android-wheel, which ignores such an index.
        int newItem = cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
        if (newItem == currentItem) {
            return;
        }
        int oldItem = currentItem;
        currentItem = newItem;
        showItems();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldItem, newItem);
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || !isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float rowHeight = Math.max(1f, getHeight() / 3f);
            float dragged = event.getY() - downY;
            if (Math.abs(dragged) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // Dragging up brings later items into the middle.
                setCurrentItem(currentItem - Math.round(dragged / rowHeight));
            } else if (event.getY() < rowHeight) {
                setCurrentItem(currentItem - 1);
            } else if (event.getY() > 2 * rowHeight) {
                setCurrentItem(currentItem + 1);
            }
        }
        return true;
    }

    /** Rebuilds the three rows; a row with no item keeps its place with an invisible copy. */
    private void showItems() {
        removeAllViews();
        int count = adapter != null ? adapter.a() : 0;
        if (count <= 0) {
            return;
        }
        for (int offset = -1; offset <= 1; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = Math.floorMod(index, count);
            }
            View row;
            if (index >= 0 && index < count) {
                row = adapter.a(index, null, this);
            } else {
                row = adapter.a(currentItem, null, this);
                row.setVisibility(View.INVISIBLE);
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }
}
