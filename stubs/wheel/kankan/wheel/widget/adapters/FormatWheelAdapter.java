// Stand-in for the wheel adapter of number formats (not served): an item marked " (red)" is shown in red, without the mark.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.graphics.Color;

public class FormatWheelAdapter extends ArrayWheelAdapter<String> {
    private static final String RED = " (red)";

    public FormatWheelAdapter(Context context, String[] items) {
        super(context, items);
    }

    @Override
    public CharSequence getItemText(int index) {
        String text = getItems()[index];
        return text.endsWith(RED) ? text.substring(0, text.length() - RED.length()) : text;
    }

    @Override
    public int getItemTextColor(int index) {
        return getItems()[index].endsWith(RED) ? Color.RED : super.getItemTextColor(index);
    }
}
