/*
 * Keeps one live Activity per class in a static map, so any code can look up a screen or finish
 * them all; activities add themselves in onCreate and leave in onDestroy.
 */
package com.evrivel.ue4;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ActivityCollector {

    private static final Map<Class<?>, Activity> activities = new HashMap<>();

    public static void addActivity(Activity activity, Class<?> clazz) {
        // A second instance of the same class replaces the first under its key.
        activities.put(clazz, activity);
    }

    public static void removeActivity(Activity activity) {
        activities.values().remove(activity);
    }

    public static <T extends Activity> T getActivity(Class<T> clazz) {
        return clazz.cast(activities.get(clazz));
    }

    public static void removeAllActivity() {
        // Iterates a copy, so the map is not changed under the loop if an activity removes itself
        // while finishing.
        for (Activity activity : new ArrayList<>(activities.values())) {
            activity.finish();
        }
        activities.clear();
    }
}
