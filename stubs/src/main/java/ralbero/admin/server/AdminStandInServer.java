package ralbero.admin.server;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.weibo.api.motan.common.MotanConstants;
import com.weibo.api.motan.config.ProtocolConfig;
import com.weibo.api.motan.config.RegistryConfig;
import com.weibo.api.motan.config.ServiceConfig;
import com.weibo.api.motan.util.MotanSwitcherUtil;

import ralbero.admin.api.AdminMenuApi;
import ralbero.admin.api.AdminUserApi;
import ralbero.admin.sso.AdminMenu;
import ralbero.admin.sso.AdminUser;

/**
 * Stand-in for the admin (sign-in and menu) server. It exports AdminUserApi and AdminMenuApi over
 * Motan on admin.motan.port (8001), finds users in the admin_user table of admin-user.sql in the
 * database at spring.datasource.url, and gives every user the channel back office's menu.
 */
public class AdminStandInServer implements AdminUserApi, AdminMenuApi {

    private final String url = System.getProperty("spring.datasource.url", "jdbc:mariadb://127.0.0.1:3306/channel");
    private final String username = System.getProperty("spring.datasource.username", "channel");
    private final String password = System.getProperty("spring.datasource.password", "channel");

    public static void main(String[] args) {
        start(Integer.getInteger("admin.motan.port", 8001));
        MotanSwitcherUtil.setSwitcherValue(MotanConstants.REGISTRY_HEARTBEAT_SWITCHER, true);
    }

    public static void start(int port) {
        AdminStandInServer server = new AdminStandInServer();
        export(AdminUserApi.class, server, port);
        export(AdminMenuApi.class, server, port);
    }

    private static <T> void export(Class<T> api, T ref, int port) {
        ProtocolConfig protocol = new ProtocolConfig();
        protocol.setId("motan");
        protocol.setName("motan");
        RegistryConfig registry = new RegistryConfig();
        registry.setRegProtocol("local");
        ServiceConfig<T> service = new ServiceConfig<T>();
        service.setInterface(api);
        service.setRef(ref);
        service.setProtocol(protocol);
        service.setRegistry(registry);
        service.setShareChannel(true);
        service.setExport("motan:" + port);
        service.export();
    }

    @Override
    public AdminUser findByUsername(String name) {
        try (Connection connection = DriverManager.getConnection(url, username, password);
             PreparedStatement statement = connection.prepareStatement("select username from admin_user where username = ?")) {
            statement.setString(1, name);
            ResultSet resultSet = statement.executeQuery();
            if (!resultSet.next()) {
                return null;
            }
            AdminUser user = new AdminUser();
            user.setUsername(resultSet.getString(1));
            return user;
        } catch (SQLException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /**
     * The channel back office's menu for a known user: 渠道管理 with the agreement list.
     */
    @Override
    public List<AdminMenu> loadMenu(String type, String name, String uri) {
        if (findByUsername(name) == null) {
            return Collections.emptyList();
        }
        AdminMenu agreements = menu("协议列表", "/channel-admin/agreement/list", "agreementList");
        AdminMenu channel = menu("渠道管理", "/channel-admin/agreement/list", "channelList");
        channel.setChilds(new ArrayList<AdminMenu>(Collections.singletonList(agreements)));
        return new ArrayList<AdminMenu>(Collections.singletonList(channel));
    }

    private static AdminMenu menu(String name, String url, String code) {
        AdminMenu menu = new AdminMenu();
        menu.setName(name);
        menu.setUrl(url);
        menu.setCode(code);
        return menu;
    }
}
