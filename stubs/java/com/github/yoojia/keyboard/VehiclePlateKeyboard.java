// Stand-in for the vehicle plate keyboard: a dialog of province, digit and letter keys plus 删除 and 确定.
package com.github.yoojia.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VehiclePlateKeyboard {
    private static final String KEYS = "京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼"
            + "0123456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int KEYS_PER_ROW = 10;

    private final Context mContext;
    private final OnKeyActionListener mListener;
    private final StringBuilder mText = new StringBuilder();

    public VehiclePlateKeyboard(Context context, OnKeyActionListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void show(View anchor) {
        Dialog dialog = new Dialog(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView preview = new TextView(mContext);
        preview.setGravity(Gravity.CENTER);
        root.addView(preview);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length() + 2; i++) {
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(mContext);
                root.addView(row);
            }
            String label = i < KEYS.length() ? KEYS.substring(i, i + 1) : i == KEYS.length() ? "删除" : "确定";
            Button key = new Button(mContext);
            key.setText(label);
            key.setOnClickListener(v -> {
                if ("确定".equals(label)) {
                    mListener.onFinish(mText.toString());
                    dialog.dismiss();
                    return;
                }
                if (!"删除".equals(label)) {
                    mText.append(label);
                } else if (mText.length() > 0) {
                    mText.deleteCharAt(mText.length() - 1);
                }
                preview.setText(mText.toString());
                mListener.onProcess(mText.toString());
            });
            row.addView(key, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
