// Stand-in for Material's shrunk RelativePadding: a start, b top, c end, d bottom.
package androidx.recyclerview.widget;

public final class e1_2 {
    public int a;
    public int b;
    public int c;
    public int d;
}
