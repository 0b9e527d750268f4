// Replacement for the number picker library: minus button, editable number, plus button.
package cn.com.cesgroup.numpickerview;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class NumberPickerView extends LinearLayout {
    /** Told of every change of the number's text (it watches the EditText). */
    public interface OnInputNumberListener extends TextWatcher {
    }

    private final EditText mNum;
    private int mMax = Integer.MAX_VALUE;
    private int mInventory = Integer.MAX_VALUE;
    private int mMin;
    private OnInputNumberListener mListener;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int w = Math.round(40 * context.getResources().getDisplayMetrics().density);
        mNum = new EditText(context);
        mNum.setInputType(InputType.TYPE_CLASS_NUMBER);
        mNum.setGravity(Gravity.CENTER);
        mNum.setText(String.valueOf(mMin));
        addView(button(context, "-", -1), new LayoutParams(w, LayoutParams.WRAP_CONTENT));
        addView(mNum, new LayoutParams(w, LayoutParams.WRAP_CONTENT));
        addView(button(context, "+", 1), new LayoutParams(w, LayoutParams.WRAP_CONTENT));
    }

    private Button button(Context context, String text, int step) {
        Button b = new Button(context);
        b.setText(text);
        b.setMinWidth(0);
        b.setMinimumWidth(0);
        b.setOnClickListener(v -> show(clamp(getNumText() + step)));
        return b;
    }

    private int clamp(int n) {
        return Math.max(mMin, Math.min(Math.min(mMax, mInventory), n));
    }

    private void show(int n) {
        String text = String.valueOf(n);
        if (!text.contentEquals(mNum.getText())) mNum.setText(text);
    }

    public NumberPickerView setMaxValue(int max) {
        mMax = max;
        return this;
    }

    public NumberPickerView setCurrentInventory(int inventory) {
        mInventory = inventory;
        return this;
    }

    public NumberPickerView setMinDefaultNum(int min) {
        mMin = min;
        return this;
    }

    /** Shows num, kept within [min default num, min(max value, inventory)]. */
    public NumberPickerView setCurrentNum(int num) {
        show(clamp(num));
        return this;
    }

    /** The number shown, or 0 if the field does not hold one. */
    public int getNumText() {
        try {
            return Integer.parseInt(mNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setOnInputNumberListener(OnInputNumberListener listener) {
        if (mListener != null) mNum.removeTextChangedListener(mListener);
        mListener = listener;
        if (listener != null) mNum.addTextChangedListener(listener);
    }
}
