// Stand-in for the plate keyboard's listener: the text after each key, and the text when confirmed.
package com.github.yoojia.keyboard;

public interface OnKeyActionListener {
    void onProcess(String text);

    void onFinish(String text);
}
