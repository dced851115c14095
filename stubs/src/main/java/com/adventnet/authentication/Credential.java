/* Stand-in for the framework's user credential: a plain holder of the signed-in user. */
package com.adventnet.authentication;

import java.io.Serializable;

/**
 * The user a thread works for: a user name and a login id.
 */
public class Credential implements Serializable {

    private final String userName;

    private final Long loginId;

    public Credential(String userName, Long loginId) {
        this.userName = userName;
        this.loginId = loginId;
    }

    public String getUserName() {
        return userName;
    }

    public Long getLoginId() {
        return loginId;
    }

    public String toString() {
        return "Credential[userName=" + userName + ", loginId=" + loginId + "]";
    }
}
