// Stand-in for the satellite menu: a main button at the bottom end that shows or hides a column of item buttons.
package csy.menu.satellitemenulib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

public class SatelliteMenu extends FrameLayout {
    public interface OnMenuItemClickListener {
        void onClick(View view, int position);
    }

    private final Builder mBuilder = new Builder();
    private final List<View> mItems = new ArrayList<>();
    private boolean mOpen;

    public SatelliteMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Builder getmBuilder() {
        return mBuilder;
    }

    private ImageButton addButton(int imageRes, int bottomMargin) {
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
        params.bottomMargin = bottomMargin;
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(imageRes);
        button.setBackground(null);
        addView(button, params);
        return button;
    }

    private void setOpen(boolean open) {
        mOpen = open;
        for (View item : mItems) {
            item.setVisibility(open ? VISIBLE : GONE);
        }
    }

    public class Builder {
        private int mMenuImage;
        private List<Integer> mItemImages = new ArrayList<>();
        private OnMenuItemClickListener mListener;

        public Builder setMenuImage(int imageRes) {
            mMenuImage = imageRes;
            return this;
        }

        public Builder setMenuItemImageResource(List<Integer> imageResources) {
            mItemImages = imageResources;
            return this;
        }

        public Builder setOnMenuItemClickListener(OnMenuItemClickListener listener) {
            mListener = listener;
            return this;
        }

        public void creat() {
            removeAllViews();
            mItems.clear();
            for (int i = 0; i < mItemImages.size(); i++) {
                int position = i;
                ImageButton item = addButton(mItemImages.get(i), (int) (56 * getResources().getDisplayMetrics().density) * (i + 1));
                item.setOnClickListener(v -> {
                    setOpen(false);
                    mListener.onClick(v, position);
                });
                mItems.add(item);
            }
            addButton(mMenuImage, 0).setOnClickListener(v -> setOpen(!mOpen));
            setOpen(false);
        }
    }
}
