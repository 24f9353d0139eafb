/*
 * Declares the Play services Feature "app_set_id" at version 1, both alone and as the one-element
 * FEATURES array.
 */
package appset;

import com.google.android.gms.common.Feature;

public abstract class AppSetIds {
    public static final Feature APP_SET_ID;
    public static final Feature[] FEATURES;

    static { 
        Feature feature = new Feature("app_set_id", 1L);
        APP_SET_ID = feature;
        FEATURES = new Feature[] { feature };
    }
}
