package com.norriren.framework.mvp;

/**
 * Joins a model and a view: create starts the model, hands the view its delegate and starts the
 * view; destroy ends both.
 */
public abstract class BasePresenter<M extends IModel, V extends IView> {
    private final M model;
    private final V view;

    public BasePresenter(M model, V view) {
        this.model = model;
        this.view = view;
    }

    public M getModel() {
        return model;
    }

    public V getView() {
        return view;
    }

    /** The delegate through which the view reports to this presenter. */
    protected abstract IView.IViewDelegate createViewDelegate();

    @SuppressWarnings("unchecked")
    public void create() {
        getModel().create();
        getView().setViewDelegate(createViewDelegate());
        getView().create();
    }

    public void destroy() {
        getView().destroy();
        getModel().destroy();
    }
}
