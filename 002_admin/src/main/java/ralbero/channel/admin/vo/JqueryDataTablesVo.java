package ralbero.channel.admin.vo;

import java.util.HashMap;
import java.util.Map;

/**
 * The paging fields that jQuery DataTables sends in its legacy server-side protocol.
 */
public class JqueryDataTablesVo {

    /** Draw counter; DataTables only takes an answer that echoes it. */
    private String sEcho;

    /** Offset of the first row. */
    private int iDisplayStart;

    /** Rows a page. */
    private int iDisplayLength;

    /**
     * getsEcho keeps its lower-case first letter so the bean property is named sEcho. That matches
     * the request parameter, so binding fills it.
     */
    public String getsEcho() {
        return sEcho;
    }

    public void setsEcho(String sEcho) {
        this.sEcho = sEcho;
    }

    public int getiDisplayStart() {
        return iDisplayStart;
    }

    public void setiDisplayStart(int iDisplayStart) {
        this.iDisplayStart = iDisplayStart;
    }

    public int getiDisplayLength() {
        return iDisplayLength;
    }

    public void setiDisplayLength(int iDisplayLength) {
        this.iDisplayLength = iDisplayLength;
    }

    /**
     * The request fields to echo in the answer.
     */
    public Map<String, Object> toMap() {
        // Example: sEcho 3, start 10, length 10 gives {sEcho=3, iDisplayStart=10,
        // iDisplayLength=10}. Ints not sent stay 0.
        Map<String, Object> map = new HashMap<>();
        map.put("sEcho", sEcho);
        map.put("iDisplayStart", iDisplayStart);
        map.put("iDisplayLength", iDisplayLength);
        return map;
    }
}
