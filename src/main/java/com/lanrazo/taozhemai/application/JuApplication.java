/*
 * Holds process-wide state for the chat app as a singleton set in onCreate: thread pools, the
 * Realm configuration, cached message, member and sound data, a notification channel and the
 * foreground activity. onCreate configures Realm only when the first-launch flag is false, and
 * loads push, sounds and messages only when the login flag is set. setData and refreshData reload
 * the same caches once an alias is stored. An activity lifecycle callback counts started
 * activities. It starts or restarts the WebSocket service when the app returns to the foreground,
 * and stops it and compacts Realm when the last activity stops.
 */
package com.lanrazo.taozhemai.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.lanrazo.taozhemai.R;
import com.lanrazo.taozhemai.model.im.friend.MemberBaseBean;
import com.lanrazo.taozhemai.model.realm.MemberBeanRealm;
import com.lanrazo.taozhemai.model.realm.MessageBeanRealm;
import com.lanrazo.taozhemai.model.realm.SoundEffectBeanRealm;
import com.lanrazo.taozhemai.service.WebSocketClientService;
import com.lanrazo.taozhemai.utils.ThreadPoolUtil;

import base.AppContextHolder;
import chat.SessionManager;
import db.RealmStore;
import presenter.ContactPresenterImpl;
import session.UserPreferences;
import text.StringUtil;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class JuApplication extends AppContextHolder {

    /**
     * Assigned in onCreate and null before that, so static callers such as PushMessageReceiver
     * depend on the Application being created first.
     */
    public static JuApplication instance;

    public static JuApplication getInstance() {
        return instance;
    }

    public List<SoundEffectBeanRealm> soundEffectList;
    public List<MemberBaseBean> groupMembers;
    /**
     * Keyed by window id. setMessageListMap only adds or overwrites entries, so windows no longer
     * in the store stay in the map.
     */
    public Map<String, MessageBeanRealm> messageListMap;
    public int topMessageCount;
    /**
     * Holds a raw resource id; zero means no sound has been chosen.
     */
    public int soundPath;
    public Map<String, MemberBeanRealm> memberMap;
    public RealmConfiguration realmConfiguration;
    public static ThreadPoolUtil MAIN_EXECUTOR;
    public ThreadPoolUtil countDownExecutor;
    /**
     * Emptied by the repeating task that deleteMessageIdCountDownTimer schedules.
     */
    public List<String> localMessageIdList;
    public boolean isLoad;
    public Notification notification;
    /**
     * False until the first onActivityStarted. That call only flips it, so the socket service is
     * left alone for the app's first started activity.
     */
    public boolean first;

    /**
     * Hands clearLocalMessageIdList to countDownExecutor, with period used as both the initial
     * delay and the fixed delay in milliseconds. For example, 60000 clears the list about once a
     * minute after a one-minute wait.
     */
    public void deleteMessageIdCountDownTimer(long period) {
        countDownExecutor.scheduleWithFixedDelay(this::clearLocalMessageIdList, period, period,
                TimeUnit.MILLISECONDS);
    }

    private void clearLocalMessageIdList() {
        // Guards against a call before onCreate has created the list.
        if (localMessageIdList != null) {
            localMessageIdList.clear();
        }
    }

    /**
     * Set on resume and cleared on pause, so it is null whenever no activity is in the foreground,
     * including the gap between one activity's pause and the next one's resume.
     */
    public Activity curActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The count-down executor is single-threaded, so scheduled clears run one at a time.
        MAIN_EXECUTOR = new ThreadPoolUtil(ThreadPoolUtil.Type.CachedThread, 9);
        countDownExecutor = new ThreadPoolUtil(ThreadPoolUtil.Type.SingleThread, 1);
        int version = Build.VERSION.SDK_INT;
        // NotificationChannel and Notification.Builder(context, channelId) exist only from API 26,
        // so on older devices the notification field stays null.
        if (version >= 26) {
            // Uses the package name as the channel id, with low importance.
            String CHANNEL_ONE_ID = getPackageName();
            CharSequence CHANNEL_ONE_NAME = "backgroundService";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_LOW);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(notificationChannel);
            Notification notification = new Notification.Builder(this, CHANNEL_ONE_ID).build();
            this.notification = notification;
        }

        // These collections must exist before the loaders below run, because the loaders fill them
        // in place and would fail on null.
        localMessageIdList = new ArrayList<>();
        messageListMap = new HashMap<>();
        memberMap = new HashMap<>();
        soundEffectList = new ArrayList<>();
        groupMembers = new ArrayList<>();

        // When the first-launch flag is set, Realm is not configured here and realmConfiguration
        // stays null; onActivityStopped checks for that before compacting.
        boolean isFirst = UserPreferences.getIsFirst();
        if (!isFirst) {
            setRealm();
        }
        boolean isLogin = UserPreferences.getIsLogin();
        // The loaders read through RealmStore, so they run after the Realm setup above.
        if (isLogin) {
            setJPush();
            setSoundEffectList();
            setMessageListMap();
            setTopMessageCount();
        }

        SessionManager.getInstance().loadData();
        registerActivityCallbacks();
    }

    public void setRealm() {
        Realm.init(this);
        // Opens a database named CHAT_INFO at schema version 0 and deletes it whenever a migration
        // would be needed, so a schema change discards stored chat data rather than migrating it.
        realmConfiguration = new RealmConfiguration.Builder().name("CHAT_INFO").schemaVersion(0).deleteRealmIfMigrationNeeded().build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }

    public RealmConfiguration getConfiguration() {
        return realmConfiguration;
    }

    public void setJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * Unlike onCreate, this treats the user as logged in when the stored alias is non-empty. It
     * reloads the caches, then starts WebSocketClientService if it is not running, or otherwise
     * calls stopClient(false) on the running instance.
     */
    public void setData() {
        boolean isLogin = StringUtil.isNotEmpty(UserPreferences.getAlias());
        if (isLogin) {
            setSoundEffectList();
            setMessageListMap();
            setTopMessageCount();
            if (!isSocketServiceWork()) {
                Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                getApplicationContext().startService(intent);
            } else {
                if (WebSocketClientService.getService() != null) {
                    WebSocketClientService.getService().stopClient(false);
                }
            }
        }
    }

    /**
     * Runs the same reload as setData but leaves the socket service alone.
     */
    public void refreshData() {
        boolean isLogin = StringUtil.isNotEmpty(UserPreferences.getAlias());
        if (isLogin) {
            setSoundEffectList();
            setMessageListMap();
            setTopMessageCount();
        }
    }

    public void resetTopMessageCount() {
        topMessageCount = 0;
    }

    /**
     * Scans at most 100 running services for this exact fully qualified class name, so the string
     * must be changed if the service class moves. A missing ActivityManager or an empty list gives
     * false.
     */
    public boolean isSocketServiceWork() {

        ActivityManager myManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager != null ? myManager.getRunningServices(100) : null;

        if ((runningService != null ? runningService.size() : 0) <= 0) {
            return false;
        }
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().equals("com.lanrazo.taozhemai.service.WebSocketClientService")) {
                return true;
            }

        }
        return false;
    }

    public ContactPresenterImpl mImpl;

    /**
     * Replaces the list contents in place, so callers holding the list see the new data. It then
     * reloads soundPath through setSoundPath(0, ...), which also destroys this store.
     */
    public void setSoundEffectList() {
        RealmStore realmStore = new RealmStore();
        soundEffectList.clear();
        soundEffectList.addAll(realmStore.queryAllByAlias());
        setSoundPath(0, realmStore);
    }

    public List<SoundEffectBeanRealm> getSoundEffectList() {
        return soundEffectList;
    }

    public void setMessageListMap() {
        RealmStore realmStore = new RealmStore();
        // Duplicates are removed in the store before querying. If two rows still share a window
        // id, the later one in the list wins in the map.
        realmStore.removeDuplicateData(UserPreferences.getAlias());
        List<MessageBeanRealm> mList = realmStore.queryMessageByAlias(UserPreferences.getAlias());
        for (MessageBeanRealm m : mList) {
            messageListMap.put(m.getWindowId(), m);
        }
        // Uses the same alias and empty second argument as setTopMessageCount(), so both paths
        // give the same count.
        topMessageCount = realmStore.queryTopMessageCount(UserPreferences.getAlias(), "");
        realmStore.destroyUtil();
    }

    public Map<String, MessageBeanRealm> getMessageListMap() {
        return messageListMap;
    }

    public int getTopMessageCount() {
        return topMessageCount;
    }

    public List<String> getLocalMessageIdList() {
        return localMessageIdList;
    }

    /**
     * A value of 0 means the chosen id is reloaded from Realm; any other value is stored as is.
     * The store, whether passed in or created here, is destroyed before returning, so callers must
     * not use it afterwards.
     */
    public void setSoundPath(int soundPath, RealmStore realmStore) {
        if (realmStore == null) {
            realmStore = new RealmStore();
        }
        if (soundPath == 0) {
            this.soundPath = realmStore.queryChooseSoundPath();
        } else {
            this.soundPath = soundPath;
        }
        realmStore.destroyUtil();
    }

    public int getSoundPath() {
        // For example, a soundPath of 0 yields R.raw.msg_noice, while a stored id such as a chosen
        // raw resource is returned unchanged.
        if (soundPath == 0) {
            return R.raw.msg_noice;
        } else {
            return soundPath;
        }
    }

    public Map<String, MemberBeanRealm> getMemberMap() {
        return memberMap;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getGroupMembers.
     */
    public void setGroupMembers(List<MemberBaseBean> groups) {
        groupMembers = groups;
    }

    public List<MemberBaseBean> getGroupMembers() {
        return groupMembers;
    }


    public void setTopMessageCount() {
        RealmStore realmStore = new RealmStore();
        topMessageCount = realmStore.queryTopMessageCount(UserPreferences.getAlias(), "");
        realmStore.destroyUtil();
    }

    public void setTopMessageCount(int topMessageCount) {
        this.topMessageCount = topMessageCount;
    }

    /**
     * Stops countDownExecutor, which halts the periodic clearing of localMessageIdList.
     */
    public void shutdownCountDownTimer() {
        countDownExecutor.shutDownNow();
    }

    public Activity getCurActivity() {
        return curActivity;
    }

    public final void registerActivityCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            // number of started activities; the socket service follows the app going to foreground/background
            public int activeActivityCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // The count rises before the early return, so it stays balanced with
                // onActivityStopped even for the first start, which only sets first.
                activeActivityCount++;
                if (!first) {
                    first = true;
                    return;
                }
                // A count of 1 means the app has gone from no started activities to one, for
                // example when returning from the home screen. Here the login flag, not the alias,
                // decides whether the service is touched.
                if (activeActivityCount == 1) {
                    if (UserPreferences.getIsLogin()) {
                        if (!isSocketServiceWork()) {
                            Intent intent = new Intent(getApplicationContext(), WebSocketClientService.class);
                            getApplicationContext().startService(intent);
                        } else {
                            if (WebSocketClientService.getService() != null) {
                                WebSocketClientService.getService().stopClient(false);
                            }
                        }
                    }

                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                curActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                curActivity = null;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activeActivityCount--;
                // Zero started activities means the app is in the background. The client is
                // stopped with true and the service stopped only when a running instance exists.
                // The store is then destroyed, and the Realm file is compacted only if a
                // configuration was built.
                if (activeActivityCount == 0) {
                    if (isSocketServiceWork()) {
                        if (WebSocketClientService.getService() != null) {
                            WebSocketClientService.getService().stopClient(true);
                            stopService(new Intent(getApplicationContext(), WebSocketClientService.class));
                        }
                    }
                    RealmStore.getInstance().destroyUtil();
                    if (realmConfiguration != null) {
                        Realm.compactRealm(realmConfiguration);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public boolean isFirst() {
        return first;
    }

    public Notification getNotification() {
        return notification;
    }

    public void exit() {
        try {
            // Finishes each non-null activity in mList. An exception is printed and ends the loop
            // at that point.
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
