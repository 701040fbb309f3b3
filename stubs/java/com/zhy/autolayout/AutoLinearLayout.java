// Stand-in for AutoLayout's AutoLinearLayout: the framework LinearLayout under the library's name.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Unlike AutoLayout, sizes here are not scaled to the design size.
 */
public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
