package com.velnerio.tyystation.ui.base;

/**
 * Base of every presenter: holds the hosting activity and the attached view.
 */
public abstract class BasePresenter<V> {

    /**
     * Never cleared, unlike mView, so it stays set after detachView.
     */
    public BaseActivity mContext;

    /**
     * Set by attachView and cleared by detachView, so getView() is null once the screen is gone.
     */
    private V mView;

    public BasePresenter(BaseActivity context) {
        mContext = context;
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    /**
     * Null before attachView and after detachView; replies arriving late must check it.
     */
    public V getView() {
        return mView;
    }
}
