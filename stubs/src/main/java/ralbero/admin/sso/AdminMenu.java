package ralbero.admin.sso;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the admin system's client library: one menu entry and its children.
 */
public class AdminMenu implements Serializable {

    private String name;
    private String url;
    private String code;
    /** The frame the link opens in. */
    private String target;
    private List<AdminMenu> childs;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public List<AdminMenu> getChilds() {
        return childs;
    }

    public void setChilds(List<AdminMenu> childs) {
        this.childs = childs;
    }
}
