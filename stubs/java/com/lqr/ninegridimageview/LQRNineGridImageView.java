// Stand-in for LQR's nine-grid image view: the app only declares a field of it, so a plain View.
package com.lqr.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub draws nothing, unlike the library's view, which shows images in a grid.
 */
public class LQRNineGridImageView extends View {
    public LQRNineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
