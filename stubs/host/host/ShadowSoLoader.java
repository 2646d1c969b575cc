/*
 * Robolectric host part, not app code: Robolectric gives the app no nativeLibraryDir, so the real
 * SoLoader.init throws inside Fresco.initialize. Registered in src/test/resources/robolectric.properties.
 */
package host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {

    /**
     * Does nothing. The real init sets up where SoLoader finds native libraries.
     */
    @Implementation
    protected static void init(Context context, int flags) {
    }
}
