/*
 * Serializable value that carries only an id, so it can be sent as an RPC result.
 */
package ralbero.channel.model;

import java.io.Serializable;

/**
 * Description : 示例对象，DemoApi 的返回值
 */
public class ChannelDemo implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
