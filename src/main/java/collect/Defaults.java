package collect;

public final class Defaults {
    public static final Task2 defaults = new Task2();
}
