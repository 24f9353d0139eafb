// Stand-in for Material's BottomSheetBehavior read through its shrunk fields: m gesture bottom inset, o/p/q padding bottom/left/right from system insets, s/t/u margin left/right/top from system insets, v bottom inset, w top inset; J() updates the peek height.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    public int m;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;
    public boolean t;
    public boolean u;
    public int v;
    public int w;
    public int peekHeight;
    public int collapsedPeekHeight;

    public void J() {
        collapsedPeekHeight = !o && m > 0 ? Math.max(peekHeight, m) : peekHeight + v;
    }
}
