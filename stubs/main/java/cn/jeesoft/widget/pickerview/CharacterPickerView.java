// Stand-in for the CharacterPickerView library (not served): a working one-column picker on
// NumberPicker, with only the members the app calls. The chosen index comes as the first argument.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.List;

public class CharacterPickerView extends NumberPicker {

    public interface OnOptionChangedListener {
        void onOptionChanged(int option1, int option2, int option3);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setPicker(List<String> options) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(options.size() - 1);
        setDisplayedValues(options.toArray(new String[0]));
        setWrapSelectorWheel(false);
    }

    public void setSelectOptions(int option1) {
        setValue(option1);
    }

    public void setMaxTextSize(float sizeSp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sizeSp, getResources().getDisplayMetrics()));
        }
    }

    public void setOnOptionChangedListener(OnOptionChangedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onOptionChanged(newVal, 0, 0));
    }
}
