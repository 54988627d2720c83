package ralbero.utils.springsecurity;

/**
 * SQL that form login checks users with: both queries take the user name as their one parameter.
 */
public class SecuritySqlProperties {

    /** Selects username, password, enabled. */
    private String usersByUsernameQuery;

    /** Selects username, authority. */
    private String authoritiesByUsernameQuery;

    public String getUsersByUsernameQuery() {
        return usersByUsernameQuery;
    }

    public void setUsersByUsernameQuery(String usersByUsernameQuery) {
        this.usersByUsernameQuery = usersByUsernameQuery;
    }

    /**
     * A user for whom this query returns no rows is treated as not found, so the login fails.
     */
    public String getAuthoritiesByUsernameQuery() {
        return authoritiesByUsernameQuery;
    }

    public void setAuthoritiesByUsernameQuery(String authoritiesByUsernameQuery) {
        this.authoritiesByUsernameQuery = authoritiesByUsernameQuery;
    }
}
