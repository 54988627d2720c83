package ralbero.admin.api;

import ralbero.admin.sso.AdminUser;

/**
 * Stand-in for the admin system's client API: the users of the admin system, over Motan.
 */
public interface AdminUserApi {

    /** The user of that name, or null. */
    AdminUser findByUsername(String username);
}
