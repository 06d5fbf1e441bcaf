// Stand-in for kankan.wheel.widget.WheelView (not served): a vertical wheel that draws its visible items around the
// current one and moves the current item as it is dragged.
package kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.adapters.TextWheelAdapter;

public class WheelView extends View {
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextWheelAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private boolean scrolling;
    private float lastY;
    private float dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public TextWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(TextWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateWheel(true);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Clamped to the adapter's items. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    /** Called after the adapter's items change: the current item is kept within them. */
    public void invalidateWheel(boolean clearCaches) {
        setCurrentItem(currentItem);
        requestLayout();
    }

    /** Ends a drag in progress, telling the listeners it finished. */
    public void stopScrolling() {
        if (!scrolling) {
            return;
        }
        scrolling = false;
        dragged = 0;
        for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int itemHeight() {
        int size = viewAdapter == null ? 18 : viewAdapter.getTextSize();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) * 1.8f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int h = itemHeight();
        float centre = getHeight() / 2f;
        paint.setColor(Color.argb(40, 0, 0, 0));
        canvas.drawRect(0, centre - h / 2f, getWidth(), centre + h / 2f, paint);
        if (count == 0) {
            return;
        }
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, viewAdapter.getTextSize(),
                getResources().getDisplayMetrics()));
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            if (i < 0 || i >= count) {
                continue;
            }
            float y = centre + (i - currentItem) * h + dragged;
            paint.setColor(viewAdapter.getItemTextColor(i));
            paint.setAlpha(!isEnabled() ? 90 : i == currentItem ? 255 : 140);
            canvas.drawText(viewAdapter.getItemText(i).toString(), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                scrolling = true;
                for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                    listener.onScrollingStarted(this);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                int h = itemHeight();
                // dragging down by a whole item brings the previous item to the middle
                while (dragged >= h / 2f && currentItem > 0) {
                    currentItem--;
                    dragged -= h;
                }
                while (dragged <= -h / 2f && currentItem < itemsCount() - 1) {
                    currentItem++;
                    dragged += h;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopScrolling();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
