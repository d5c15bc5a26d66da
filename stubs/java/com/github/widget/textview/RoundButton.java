// Stand-in for the maker's widget library RoundButton (not published in any registry): a RoundTextView used as a button.
package com.github.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

public class RoundButton extends RoundTextView {
    public RoundButton(Context context) {
        super(context);
    }

    public RoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
