/*
 * Read-only accessors for a user's id, name, password value and local identity.
 */
package app.net;

public interface UserProfile {
    Long getUserId();

    String getUsername();

    String getEncryptPassword();

    String getLocalUserIdentity();
}
