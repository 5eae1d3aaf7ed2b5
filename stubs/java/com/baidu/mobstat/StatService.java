// Stand-in for com.baidu.mobstat.StatService of Baidu Mobile Statistics (mtj), which no registry
// reachable here serves. Only the members the app calls; nothing is recorded or sent. Part of the
// app was built against an obfuscated copy and calls the short names a and b.
package com.baidu.mobstat;

import android.content.Context;

import java.util.Map;

/**
 * Page-time and event statistics. The stand-in records nothing.
 */
public final class StatService {

    private StatService() {
    }

    /** Counts an event with its label, count and attributes: records nothing. */
    public static void onEvent(Context context, String eventId, String label, int count, Map<String, String> attributes) {
    }

    /** onEvent under the obfuscated name part of the app calls. */
    public static void a(Context context, String eventId, String label, int count, Map<String, String> attributes) {
        onEvent(context, eventId, label, count, attributes);
    }

    /** Starts timing the page: records nothing. */
    public static void onResume(Context context) {
    }

    /** onResume under the obfuscated name part of the app calls. */
    public static void a(Context context) {
        onResume(context);
    }

    /** Stops timing the page: records nothing. */
    public static void onPause(Context context) {
    }

    /** onPause under the obfuscated name part of the app calls. */
    public static void b(Context context) {
        onPause(context);
    }
}
