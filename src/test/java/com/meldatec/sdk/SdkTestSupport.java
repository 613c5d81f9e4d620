package com.meldatec.sdk;

import android.os.Bundle;

import com.meldatec.baselibrary.util.GetMetaData;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the game's meta-data, and waiting for answers delivered on the main looper. */
public final class SdkTestSupport {
    private SdkTestSupport() {
    }

    /**
     * Puts key/value pairs on the application's meta-data, as a game's manifest would, and lets
     * GetMetaData read them afresh (its singleton outlives a test).
     */
    public static void metaData(String... keysAndValues) throws Exception {
        Bundle bundle = new Bundle();
        // Arguments alternate key then value: ("a", "1", "b", "2") gives a=1, b=2. An odd count
        // throws on the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The whole bundle is replaced, so keys from an earlier call are dropped.
        RuntimeEnvironment.getApplication().getApplicationInfo().metaData = bundle;
        clear(GetMetaData.class, null, "instance");
    }

    /** Sets a private field of owner (null for a static one) back to null. */
    public static void clear(Class<?> type, Object owner, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, null);
    }

    /** Runs the main looper, moving its clock on, until done or about four seconds have passed. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 800 rounds of 50 ms move the looper's clock 40 s but take at least 4 s of real time.
        // Running out is not a failure here: callers must check done themselves.
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            // idleFor moves only the simulated clock, so a real pause is what lets other threads
            // post their results before the next check.
            Thread.sleep(5);
        }
    }
}
