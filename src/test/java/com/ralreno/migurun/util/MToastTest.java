/*
 * Checks that toastShort and longShort each show their text as the latest toast, with the short
 * and the long duration.
 */
package com.ralreno.migurun.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MToastTest {

    @Test
    public void showsShortAndLongToasts() {
        // ShadowToast reports only the latest toast, so each check must directly follow its own
        // call.
        Context context = RuntimeEnvironment.getApplication();
        MToast.toastShort(context, "saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        MToast.longShort(context, "network error");
        assertEquals("network error", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
