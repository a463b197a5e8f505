/*
 * Wraps a single list of InboxList entries, reachable through accessors or the public field.
 */
package com.ralvatro.gerp.model;

import java.util.List;

public class InboxData {
    public List<InboxList> getDetail() {
        return Detail;
    }

    public void setDetail(List<InboxList> detail) {
        Detail = detail;
    }

    public List<InboxList> Detail;
}
