// Stand-in for cn.jpush.android.service.JCommonService of the JPush Android SDK (not served by any registry).
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service JPush keeps its connection in; the app subclasses it. Nothing connects here.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
