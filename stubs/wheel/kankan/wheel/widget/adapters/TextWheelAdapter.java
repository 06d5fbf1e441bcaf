// Stand-in for the wheel library's text adapter (not served): the items a WheelView shows, with their text size and colour.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;

public abstract class TextWheelAdapter {
    protected final Context context;
    private int textSize = 18;
    private int textColor = Color.BLACK;

    protected TextWheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /** The colour the item is drawn in. */
    public int getItemTextColor(int index) {
        return textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    /** In scaled pixels. */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }
}
