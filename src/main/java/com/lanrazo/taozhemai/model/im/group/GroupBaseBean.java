/*
 * A single group entry as used in the group list. It holds a numeric id, the name, the picture,
 * the owner's user id, the creation time and two flags, all only readable.
 */
package com.lanrazo.taozhemai.model.im.group;

import java.io.Serializable;

/**
 * 群列表的一项
 */
public class GroupBaseBean implements Serializable {

    /**
     * A long, while userId is a String. Comparing the two means converting one of them.
     */
    private long id;
    private String name;
    private String pic;
    private String userId;
    private String createTime;
    /**
     * Both flags read false if never set, so a missing value looks the same as an explicit false.
     */
    private boolean disturb;
    private boolean status;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getUserId() {
        return userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isDisturb() {
        return disturb;
    }

    public boolean isStatus() {
        return status;
    }
}
