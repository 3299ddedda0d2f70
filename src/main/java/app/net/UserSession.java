/*
 * Mutable holder of user fields that implements UserProfile. It keeps one shared instance that
 * callers read and replace through static methods. Its fields are public and can also be changed
 * through setters.
 */
package app.net;

public class UserSession implements UserProfile {
    public String encryptPassword;
    public String localUserIdentity;
    public Long userId;
    public String username;

    /**
     * Starts as an empty session with all fields null.
     */
    public static UserSession sharedInstance = new UserSession();

    public static UserSession getInstance(){
        return sharedInstance;
    }

    /**
     * Replaces the object, so references taken earlier keep the old session. Passing null makes
     * getInstance return null.
     */
    public static void setInstance(UserSession session){
        sharedInstance = session;
    }

    @Override
    public String getEncryptPassword() {
        return encryptPassword;
    }

    @Override
    public String getLocalUserIdentity() {
        return localUserIdentity;
    }

    @Override
    public Long getUserId() {
        return userId;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setEncryptPassword(String encryptPassword) {
        this.encryptPassword = encryptPassword;
    }

    public void setLocalUserIdentity(String localUserIdentity) {
        this.localUserIdentity = localUserIdentity;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
