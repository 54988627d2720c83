/*
 * Holds the URL prefix string for channel admin business paths.
 */
package ralbero.channel.admin.config;

public  class Constants {

    /**
     * 业务路径前缀
     */
    public static final String BUSINESS_PERFIX_PATH="/channel-admin";

}
