// Stand-in for the shrunk dialog host that keeps its dialog listener in d.
package androidx.appcompat.widget;

public final class j_2 {
    public Object d;
}
