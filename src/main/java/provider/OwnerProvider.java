package provider;

import androidx.appcompat.widget.o4_2;

/** Gives the object that owns a callback. */
public interface OwnerProvider {
    Object provide(o4_2 key);
}
