package com.ss.android.vc.mvpBase;

/**
 * The presenter of one feature: wires its control, view control and router together, and listens
 * to its control.
 */
public abstract class MvpPresenter<C extends BaseMvpControl<?>, V, R> implements IControlListener {
    public final C control;
    public V viewControl;
    public R router;

    public MvpPresenter(C control, V viewControl, R router) {
        this.control = control;
        this.viewControl = viewControl;
        this.router = router;
        control.initControlListener(this);
    }

    public String getTAG() {
        return getClass().getSimpleName();
    }

    public void onPresenterCreate() {
    }

    public abstract void dispatchViewEvent(MvpEvent event);

    public void onDestroy() {
        control.onDestroy();
    }
}
