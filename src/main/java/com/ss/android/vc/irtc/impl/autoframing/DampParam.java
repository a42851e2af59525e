package com.ss.android.vc.irtc.impl.autoframing;

/**
 * The eased move of one crop edge: starting velocity and acceleration of the first phase (v0, a0)
 * and of the settling phase (v1, a1), in pixels per frame.
 */
public class DampParam {
    public double v0;
    public double a0;
    public double v1;
    public double a1;

    public void reset() {
        v0 = 0;
        a0 = 0;
        v1 = 0;
        a1 = 0;
    }

    @Override
    public String toString() {
        return "DampParam{v0=" + v0 + ", a0=" + a0 + ", v1=" + v1 + ", a1=" + a1 + "}";
    }
}
