/*
 * Pins the AppSetIds feature table to exactly one Play services Feature, named app_set_id at
 * version 1, so a changed name or version, or an extra entry, fails here.
 */
package appset;

import static org.junit.Assert.*;

import com.google.android.gms.common.Feature;
import org.junit.Test;

public class AppSetIdsTest {
    @Test
    public void appSetIdIsTheOnlyFeatureAtVersionOne() {
        assertArrayEquals(new Feature[]{AppSetIds.APP_SET_ID}, AppSetIds.FEATURES);
        assertEquals("app_set_id", AppSetIds.APP_SET_ID.getName());
        assertEquals(1L, AppSetIds.APP_SET_ID.getVersion());
    }
}
