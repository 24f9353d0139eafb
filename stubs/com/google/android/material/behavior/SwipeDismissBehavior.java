// Stand-in for Material's SwipeDismissBehavior read through its shrunk fields: a drag helper, c intercepting touch, d swipe direction (0 start-to-end, 1 end-to-start, 2 any), e dismiss threshold, f and g alpha start and end distances; s() canSwipeDismissView.
package com.google.android.material.behavior;

import android.view.View;

import draghelper.DragHelper;

public class SwipeDismissBehavior {
    public DragHelper a;
    public boolean c;
    public int d = 2;
    public float e = 0.5f;
    public float f = 0.0f;
    public float g = 0.5f;

    public boolean s(View view) {
        return true;
    }
}
