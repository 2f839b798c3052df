package com.j.mvp;

/**
 * Keeps its view for its whole lifetime and forwards start to it.
 */
public abstract class BasePresenter<V extends ErrorView> implements Presenter {
    private final V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    @Override
    public void start() {
        view.start();
    }

    protected V getView() {
        return view;
    }
}
