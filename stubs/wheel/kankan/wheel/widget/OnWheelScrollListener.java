// Stand-in for kankan.wheel.widget.OnWheelScrollListener (the wheel widget library is not served).
package kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
