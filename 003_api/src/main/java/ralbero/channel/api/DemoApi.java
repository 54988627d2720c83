/*
 * Declares one lookup that returns a ChannelDemo for a given string id.
 */
package ralbero.channel.api;

import ralbero.channel.model.ChannelDemo;

public interface DemoApi {
    ChannelDemo viewDemo(String id);
}
