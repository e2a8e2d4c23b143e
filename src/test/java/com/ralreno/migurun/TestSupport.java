package com.ralreno.migurun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralreno.migurun.bean.Result;
import com.ralreno.migurun.db.DBManager;
import com.ralreno.migurun.interfaces.MiGuCallback;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/** Shared by the tests: a fresh database per test, and waiting for main-looper callbacks. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Closes and drops DBManager's shared instance, so that the next call opens this test's own database. */
    public static void resetDbManager() throws Exception {
        Field instance = DBManager.class.getDeclaredField("instancedDbManager");
        instance.setAccessible(true);
        DBManager old = (DBManager) instance.get(null);
        if (null != old) {
            old.closeDB(old.getUserActDB());
        }
        instance.set(null, null);
    }

    /** Idles the main looper until done is true; fails after 10 s. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Makes one call and waits for its callback on the main looper. */
    public static <T extends Result> T call(Consumer<MiGuCallback<T>> request) throws Exception {
        AtomicReference<T> got = new AtomicReference<>();
        request.accept(got::set);
        await(() -> got.get() != null);
        return got.get();
    }
}
