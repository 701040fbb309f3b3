package com.velnerio.tyystation.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog showing the given view with the given theme, centred on the screen.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View layout, int style) {
        super(context, style);
        // The content is set first; the window attributes below are changed afterwards.
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the gravity changes; the size stays whatever the theme gives.
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    /**
     * Same, with the window sized to width x height dp.
     */
    public CustomDialog(Context context, int width, int height, View layout, int style) {
        // Centring runs first, then the size below overrides the width and height.
        this(context, layout, style);
        float density = context.getResources().getDisplayMetrics().density;
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // dp to px: 300 at density 3.0 gives 900 px. The cast truncates, so 301 × 1.5 gives 451,
        // not 452.
        params.width = (int) (width * density);
        params.height = (int) (height * density);
        window.setAttributes(params);
    }
}
