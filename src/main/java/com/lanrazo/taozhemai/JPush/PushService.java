/*
 * Subclasses JPush's JCommonService unchanged; the constructor only delegates to the parent.
 */
package com.lanrazo.taozhemai.JPush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

    public PushService(){
        super();
    }

}
