// Host stand-in (a Robolectric shadow): the system's projection service, which Robolectric lacks.
// getMediaProjection gives a projection for the user's consent (RESULT_OK) and null otherwise;
// stopping the projection reaches its registered callbacks, as when the system ends it.
package host;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

@Implements(MediaProjectionManager.class)
public class ShadowMediaProjectionManager {

    @Implementation
    protected MediaProjection getMediaProjection(int resultCode, Intent resultData) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        // resultData is ignored; the platform takes the projection from its extras and gives null
        // when it is absent.
        IMediaProjectionCallback[] started = new IMediaProjectionCallback[1];
        IMediaProjection service = (IMediaProjection) Proxy.newProxyInstance(
                IMediaProjection.class.getClassLoader(), new Class<?>[]{IMediaProjection.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "start":
                            started[0] = (IMediaProjectionCallback) args[0];
                            return null;
                        case "stop":
                            if (started[0] != null) started[0].onStop();
                            return null;
                        case "applyVirtualDisplayFlags":
                            return args[0];
                        case "getTaskId":
                            return -1;
                        default:
                            // Every boolean query answers true whatever the state, where the
                            // system service reports the real state.
                            return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                    }
                });
        return new MediaProjection(RuntimeEnvironment.getApplication(), service);
    }
}
