/*
 * Replacement server: workflow services, the inbox and its actions (see ErpServer).
 */
package erpserver;

import com.google.gson.JsonObject;

class WorkflowService {

    static void register(ErpServer server) {
    }

    /**
     * Puts a submitted transaction into the workflow, where it waits in its approver's inbox: process is the process
     * name (e.g. "Purchase Request"), reference the transaction's number, userPK who submitted it, summary the lines
     * that the item shows (name to value, in order). Returns the workflow item's key.
     */
    static int submit(ErpServer server, String process, String reference, int userPK, JsonObject summary) {
        JsonObject item = new JsonObject();
        int pk = server.next("workflowItem");
        item.addProperty("wtdPK", pk);
        item.addProperty("process", process);
        item.addProperty("reference", reference);
        item.addProperty("fromUserPK", userPK);
        item.add("summary", summary);
        server.table("workflowItems").add(item);
        return pk;
    }
}
