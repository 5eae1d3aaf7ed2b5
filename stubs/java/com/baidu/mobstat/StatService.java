// Stand-in for com.baidu.mobstat.StatService of Baidu Mobile Statistics (mtj), which no registry
// reachable here serves. Only the members the app calls, under the library's own method names;
// nothing is recorded or sent.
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

    /** Starts timing the page: records nothing. */
    public static void onResume(Context context) {
    }

    /** Stops timing the page: records nothing. */
    public static void onPause(Context context) {
    }
}
