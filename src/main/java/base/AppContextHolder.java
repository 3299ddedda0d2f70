package base;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * The process's Application, reachable from code that has no Context (settings, image loading).
 * It also keeps the list of open screens, which every screen joins in its onCreate.
 */
public class AppContextHolder extends Application {

    public static AppContextHolder instance;

    public List<Activity> mList = new ArrayList<>();

    public AppContextHolder() {
        // Set as soon as the process creates the Application, before any onCreate runs.
        instance = this;
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public List<Activity> getmList() {
        return mList;
    }

    /** Reloads the cached chat data; the app's Application fills it in. */
    public void refreshData() {
    }
}
