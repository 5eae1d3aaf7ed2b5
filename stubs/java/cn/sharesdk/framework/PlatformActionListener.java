// Stand-in for cn.sharesdk.framework.PlatformActionListener of the Mob ShareSDK, which no registry
// reachable here serves.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Outcome of a share or sign-in on a platform. The stand-in SDK always answers onCancel.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
