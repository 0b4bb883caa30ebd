package zbr.hetanshsofttech.angularcameratwentycameralocationdatetime;

import android.graphics.Bitmap;

import org.robolectric.nativeruntime.DefaultNativeRuntimeLoader;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.nio.ByteBuffer;

/**
 * Host-side fix for Robolectric's native graphics (not app code): the native runtime sets up its
 * Java class references once, on first use, and two threads doing that at the same moment (the
 * main thread drawing while Glide or another worker decodes) abort the JVM with "Class not found:
 * java/nio/...". Doing it once on the main thread, before each test's application starts, means
 * no worker can be first. Registered in META-INF/services; the start runner gets it too.
 */
public class NativeGraphicsWarmUp implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        DefaultNativeRuntimeLoader.injectAndLoad();
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }
}
