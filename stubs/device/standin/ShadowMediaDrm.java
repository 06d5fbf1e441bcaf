// Device stand-in: Robolectric has no DRM hardware. This Widevine MediaDrm gives the device's unique id, made once per
// device (per run) and the same on every call.
package standin;

import android.media.MediaDrm;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.security.SecureRandom;

@Implements(MediaDrm.class)
public class ShadowMediaDrm {
    private static final byte[] DEVICE_UNIQUE_ID = new byte[32];

    static {
        new SecureRandom().nextBytes(DEVICE_UNIQUE_ID);
    }

    @Implementation
    protected byte[] getPropertyByteArray(String propertyName) {
        if (!MediaDrm.PROPERTY_DEVICE_UNIQUE_ID.equals(propertyName)) throw new IllegalArgumentException(propertyName);
        return DEVICE_UNIQUE_ID.clone();
    }
}
