/*
 * Boots the Spring application and, only after run returns with the context started, switches on
 * Motan's config server heartbeat feature flag.
 */
package ralbero.channel.admin;

import com.weibo.api.motan.util.MotanSwitcherUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 渠道中间件启动服务
 */
@SpringBootApplication
public class ChannelAdminApp {

    public static void main(String[] args) {
        SpringApplication.run(ChannelAdminApp.class, args);
        MotanSwitcherUtil.setSwitcherValue("feature.configserver.heartbeat", true);
    }
}
