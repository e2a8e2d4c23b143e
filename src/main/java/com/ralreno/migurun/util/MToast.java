/*
 * Shows a text message as an Android Toast, either briefly or for longer, in the given Context.
 */
package com.ralreno.migurun.util;

import android.content.Context;
import android.widget.Toast;

public class MToast {

    /**
     * 短提示
     */
    public static void toastShort(Context context , String text) {
    	Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the text for Toast.LENGTH_LONG.
     */
    public static void longShort(Context context , String text) {
    	Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

}
