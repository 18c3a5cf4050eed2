package app.belrorio.videobhajans;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.andexert.library.RippleView;

import java.util.concurrent.Callable;

/** Helpers that do what the host does: run the main looper while the network answers, draw ripples. */
public final class TestSupport {

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the ripple and draws its frames, as the screen would, until it completes. */
    public static void tap(RippleView ripple) {
        ripple.animateRipple(1f, 1f);
        Canvas canvas = new Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 200; frame++) {
            ripple.draw(canvas);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
