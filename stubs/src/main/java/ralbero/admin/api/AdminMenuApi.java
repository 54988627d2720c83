package ralbero.admin.api;

import java.util.List;

import ralbero.admin.sso.AdminMenu;

/**
 * Stand-in for the admin system's client API: the menus of the admin system, over Motan.
 */
public interface AdminMenuApi {

    /** The menu tree that the user sees on the page at the given URI. */
    List<AdminMenu> loadMenu(String type, String username, String uri);
}
