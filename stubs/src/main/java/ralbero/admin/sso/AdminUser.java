package ralbero.admin.sso;

import java.io.Serializable;

/**
 * Stand-in for the admin system's client library: a signed-in user.
 */
public class AdminUser implements Serializable {

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
