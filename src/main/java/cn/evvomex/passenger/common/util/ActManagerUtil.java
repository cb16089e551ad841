/*
 * Lazily created singleton that keeps a list of open Activities so exit() can finish them all
 * together. Activities register themselves with addActivity and deregister with delActivity.
 */
package cn.evvomex.passenger.common.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity 管理（退出应用时关闭全部页面）
 */
public class ActManagerUtil {

    private static ActManagerUtil instance;

    /**
     * Holds strong references, so an Activity that is never passed to delActivity stays in this
     * list until exit() clears it.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActManagerUtil() {
    }

    public static synchronized ActManagerUtil getInstance() {
        if (instance == null) {
            instance = new ActManagerUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Adding the same Activity twice stores it twice; a single delActivity removes only one
        // occurrence.
        activities.add(activity);
    }

    public void delActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 关闭所有页面，退出应用 */
    public void exit() {
        // Iterates over a copy so that finish callbacks which call delActivity do not change the
        // list while it is being looped over.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
