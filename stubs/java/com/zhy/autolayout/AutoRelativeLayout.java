// Stand-in for AutoLayout's AutoRelativeLayout: the framework RelativeLayout under the library's name.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Unlike AutoLayout, sizes here are not scaled to the design size.
 */
public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
