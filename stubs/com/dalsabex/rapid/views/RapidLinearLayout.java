// Stand-in for the UI helper's view com.dalsabex.rapid.views.RapidLinearLayout (not served): a plain
// LinearLayout, usable from XML.
package com.dalsabex.rapid.views;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

public class RapidLinearLayout extends LinearLayout {

    public RapidLinearLayout(Context context) {
        super(context);
    }

    public RapidLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RapidLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
