// Stand-in for a shrunk Material text-field interface that ModeDispatcher implements; none of its members are called.
package com.google.android.material.textfield;

public interface x_2 {
}
