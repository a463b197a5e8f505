/*
 * Replacement server: workflow services, the inbox and its actions (see ErpServer), and the inbox item's transaction
 * report (GetTransactionReport and ClearPDF; ReportService makes, serves and withdraws the PDF).
 * A workflow item waits at one step of its process (seed "workflowProcesses"; a process not named there follows the
 * "*" one) in the inbox of that step's approver: a user's key, or "manager", the submitter's employee's ReportsTo.
 * Approve moves it to the next step or completes it; Reject ends it. Seed items give their age in days ("ageDays").
 */
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


import java.io.IOException;
import java.io.UncheckedIOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class WorkflowService {

    static final String PENDING = "Pending", APPROVED = "Approved", REJECTED = "Rejected";

    static void register(ErpServer server) {
        for (JsonElement seed : server.table("workflowItems")) {
            JsonObject item = seed.getAsJsonObject();
            if (item.has("ageDays")) {
                item.addProperty("date", LocalDate.now().minusDays(item.remove("ageDays").getAsLong()).toString());
            }
            if (!item.has("status")) {
                route(server, item, item.has("step") ? item.get("step").getAsInt() : 0);
            }
        }
        server.method("GetInboxList", body -> ErpServer.result("GetInboxList", inbox(server, body.getAsJsonObject("objInboxParam"))));
        server.method("GetInboxSummary", body -> ErpServer.result("GetInboxSummary", summary(server, body)));
        server.method("WorkFlowSave", body -> ErpServer.result("WorkFlowSave", act(server, body.getAsJsonObject("data"))));
        server.method("GetTransactionReport", body -> ErpServer.result("GetTransactionReport",
                report(server, body.getAsJsonObject("data"))));
        server.method("ClearPDF", body -> ErpServer.result("ClearPDF", ReportService.clear(server, body.getAsJsonObject("data"))));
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
        item.addProperty("date", LocalDate.now().toString());
        route(server, item, 0);
        server.table("workflowItems").add(item);
        return pk;
    }

    /** The item's state: "Pending" (at a step), "Approved" or "Rejected"; null for an unknown key. */
    static String status(ErpServer server, int wtdPK) {
        JsonObject item = server.find("workflowItems", "wtdPK", wtdPK);
        return item == null ? null : item.get("status").getAsString();
    }

    /** Puts the item at that step of its process, in the step's approver's inbox, or completes it past the last. */
    private static void route(ErpServer server, JsonObject item, int step) {
        JsonArray steps = process(server, item).getAsJsonArray("steps");
        if (step >= steps.size()) {
            item.addProperty("status", APPROVED);
            item.remove("approverPK");
            return;
        }
        JsonObject at = steps.get(step).getAsJsonObject();
        item.addProperty("status", PENDING);
        item.addProperty("step", step);
        item.addProperty("task", at.get("task").getAsInt());
        item.addProperty("tskName", at.get("tskName").getAsString());
        item.addProperty("approverPK", approver(server, item, at.get("approver").getAsString()));
    }

    private static int approver(ErpServer server, JsonObject item, String approver) {
        if (!"manager".equals(approver)) {
            return Integer.parseInt(approver);
        }
        JsonObject employee = server.find("employees", "UserPK", item.get("fromUserPK").getAsInt());
        if (employee == null) {
            return approver(server, item, process(server, null).getAsJsonArray("steps").get(0).getAsJsonObject().get("approver").getAsString());
        }
        return employee.get("ReportsTo").getAsInt();
    }

    /** The item's process (matched by name), or the "*" process for others and for null. */
    private static JsonObject process(ErpServer server, JsonObject item) {
        JsonObject other = null;
        for (JsonElement p : server.table("workflowProcesses")) {
            String name = p.getAsJsonObject().get("prcName").getAsString();
            if (item != null && name.equalsIgnoreCase(item.get("process").getAsString())) {
                return p.getAsJsonObject();
            }
            if (name.equals("*")) {
                other = p.getAsJsonObject();
            }
        }
        return other;
    }

    /** One page of the user's pending items dated within FromDate..ToDate (an empty date doesn't bound), oldest first. */
    private static JsonObject inbox(ErpServer server, JsonObject param) {
        int user = param.get("UserPK").getAsInt();
        LocalDate from = date(param, "FromDate"), to = date(param, "ToDate");
        int process = param.has("ProcessID") ? param.get("ProcessID").getAsInt() : 0;
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : server.table("workflowItems")) {
            JsonObject item = e.getAsJsonObject();
            LocalDate date = LocalDate.parse(item.get("date").getAsString());
            if (PENDING.equals(item.get("status").getAsString()) && item.get("approverPK").getAsInt() == user
                    && (from == null || !date.isBefore(from)) && (to == null || !date.isAfter(to))
                    && (process == 0 || process(server, item).get("prcPK").getAsInt() == process)) {
                items.add(item);
            }
        }
        items.sort((a, b) -> a.get("date").getAsString().equals(b.get("date").getAsString())
                ? a.get("wtdPK").getAsInt() - b.get("wtdPK").getAsInt()
                : a.get("date").getAsString().compareTo(b.get("date").getAsString()));
        int size = Math.max(1, param.get("PageSize").getAsInt());
        int first = (Math.max(1, param.get("PageNumber").getAsInt()) - 1) * size;
        JsonArray detail = new JsonArray();
        for (int i = first; i < Math.min(items.size(), first + size); i++) {
            JsonObject item = items.get(i), p = process(server, item);
            JsonObject row = new JsonObject();
            row.addProperty("wtdPK", item.get("wtdPK").getAsInt());
            row.addProperty("wtdDate", show(item.get("date").getAsString()));
            row.addProperty("wtdReference", item.get("reference").getAsString());
            row.addProperty("wtdProcess", p.get("prcPK").getAsInt());
            row.addProperty("prcName", item.get("process").getAsString());
            row.addProperty("wtdTask", item.get("task").getAsString());
            row.addProperty("tskName", item.get("tskName").getAsString());
            row.addProperty("intMsg", item.get("process").getAsString() + " " + item.get("reference").getAsString()
                    + " from " + userName(server, item.get("fromUserPK").getAsInt()));
            row.addProperty("wtdIsComplete", "0");
            row.addProperty("PageUrl", p.get("PageUrl").getAsString());
            row.addProperty("PAG_SERVER", p.get("PAG_SERVER").getAsString());
            row.addProperty("REF_ID", item.get("wtdPK").getAsString());
            row.addProperty("prcHasSummary", 1);
            row.addProperty("TOTAL_ROW_COUNT", items.size());
            row.addProperty("ROW_NO", i + 1);
            detail.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.add("Detail", detail);
        return reply;
    }

    /** The item's process, description, summary lines (its number first) and, for its approver, the actions. */
    private static JsonObject summary(ErpServer server, JsonObject body) {
        JsonObject item = server.find("workflowItems", "wtdPK", body.get("RefPk").getAsInt());
        JsonObject reply = new JsonObject();
        if (item == null) {
            return reply;
        }
        JsonObject p = process(server, item);
        reply.addProperty("refPK", item.get("wtdPK").getAsInt());
        reply.addProperty("refProcess", p.get("prcPK").getAsInt());
        reply.addProperty("refProcessText", item.get("process").getAsString());
        reply.addProperty("refDesc", "Submitted by " + userName(server, item.get("fromUserPK").getAsInt()) + " on "
                + show(item.get("date").getAsString()) + "; " + item.get("status").getAsString()
                + (item.has("tskName") && PENDING.equals(item.get("status").getAsString()) ? " at " + item.get("tskName").getAsString() : ""));
        reply.addProperty("refApplication", p.get("application").getAsInt());
        reply.addProperty("IsShowPdf", 1);
        JsonArray lines = new JsonArray();
        for (String[] line : lines(item)) {
            JsonObject summary = new JsonObject();
            summary.addProperty("Name", line[0]);
            summary.addProperty("Value", line[1]);
            lines.add(summary);
        }
        reply.add("SummaryList", lines);
        JsonArray actions = new JsonArray();
        if (PENDING.equals(item.get("status").getAsString()) && item.get("approverPK").getAsInt() == body.get("userPK").getAsInt()) {
            for (JsonElement a : server.table("workflowActions")) {
                JsonObject action = a.getAsJsonObject().deepCopy();
                action.remove("result");
                action.addProperty("tskNamel", item.get("tskName").getAsString());
                action.addProperty("ugtTask", item.get("task").getAsInt());
                actions.add(action);
            }
        }
        reply.add("ActionsList", actions);
        return reply;
    }

    /**
     * An approver's action on the item: the item's key, or -2 when the item is no longer at that task in this user's
     * inbox (acted on meanwhile), 0 for an unknown item or action.
     */
    private static int act(ErpServer server, JsonObject data) {
        JsonObject item = server.find("workflowItems", "wtdPK", data.get("WKF_REFERENCE").getAsInt());
        JsonObject action = server.find("workflowActions", "acnPK", data.get("WKF_TASK_ACTION").getAsInt());
        if (item == null || action == null) {
            return 0;
        }
        if (!PENDING.equals(item.get("status").getAsString()) || item.get("task").getAsInt() != data.get("WKF_TASK").getAsInt()
                || item.get("approverPK").getAsInt() != data.get("USER_PK").getAsInt()) {
            return -2;
        }
        JsonObject done = new JsonObject();
        done.addProperty("tskName", item.get("tskName").getAsString());
        done.addProperty("action", action.get("acnName").getAsString());
        done.addProperty("userPK", data.get("USER_PK").getAsInt());
        done.addProperty("comment", data.has("WKF_COMMENTS") ? data.get("WKF_COMMENTS").getAsString() : "");
        done.addProperty("date", LocalDate.now().toString());
        if (!item.has("history")) {
            item.add("history", new JsonArray());
        }
        item.getAsJsonArray("history").add(done);
        if ("next".equals(action.get("result").getAsString())) {
            route(server, item, item.get("step").getAsInt() + 1);
        } else {
            item.addProperty("status", action.get("result").getAsString());
            item.remove("approverPK");
        }
        return item.get("wtdPK").getAsInt();
    }

    /** Makes the item's report PDF, served by GET at HostAddress + PageServer + FilePath + PdfName until ClearPDF. */
    private static JsonObject report(ErpServer server, JsonObject data) {
        JsonObject item = server.find("workflowItems", "wtdPK", data.get("RefID").getAsInt());
        JsonObject reply = new JsonObject();
        if (item == null) {
            reply.addProperty("Status", -3);
            reply.addProperty("PdfName", "");
            return reply;
        }
        List<String> text = new ArrayList<>();
        text.add(item.get("process").getAsString() + " " + item.get("reference").getAsString());
        text.add("Submitted by " + userName(server, item.get("fromUserPK").getAsInt()) + " on " + show(item.get("date").getAsString()));
        text.add("Status: " + item.get("status").getAsString()
                + (PENDING.equals(item.get("status").getAsString()) ? " at " + item.get("tskName").getAsString() : ""));
        text.add("");
        for (String[] line : lines(item)) {
            text.add(line[0] + ": " + line[1]);
        }
        if (item.has("history")) {
            text.add("");
            for (JsonElement h : item.getAsJsonArray("history")) {
                JsonObject done = h.getAsJsonObject();
                text.add(show(done.get("date").getAsString()) + " " + done.get("tskName").getAsString() + ": "
                        + done.get("action").getAsString() + " by " + userName(server, done.get("userPK").getAsInt())
                        + (done.get("comment").getAsString().isEmpty() ? "" : " (" + done.get("comment").getAsString() + ")"));
            }
        }
        text.add("");
        text.add("Printed for " + (data.has("EmpName") ? data.get("EmpName").getAsString() : "") + " on " + show(LocalDate.now().toString()));
        String name = "WKF_" + item.get("wtdPK").getAsInt() + "_" + server.next("transactionReport") + ".pdf";
        try {
            return ReportService.publish(server, name, ReportService.pdf(text.get(0), text.subList(1, text.size())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The summary lines: the item's number first (unless a line already shows it), then the submitter's lines. */
    private static List<String[]> lines(JsonObject item) {
        List<String[]> lines = new ArrayList<>();
        String reference = item.get("reference").getAsString();
        boolean shown = false;
        if (item.has("summary") && item.get("summary").isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : item.getAsJsonObject("summary").entrySet()) {
                String value = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                lines.add(new String[]{e.getKey(), value});
                shown |= value.equals(reference);
            }
        }
        if (!shown) {
            lines.add(0, new String[]{"Number", reference});
        }
        return lines;
    }

    private static String userName(ErpServer server, int userPK) {
        JsonObject user = server.find("users", "UserPK", userPK);
        return user == null ? "user " + userPK : user.get("UserFullName").getAsString();
    }

    /** A date of the app's form dd-MMM-yyyy (device locale, or English), or null when absent or empty. */
    static LocalDate date(JsonObject body, String key) {
        if (!body.has(key) || body.get(key).isJsonNull() || body.get(key).getAsString().trim().isEmpty()) {
            return null;
        }
        String text = body.get(key).getAsString().trim();
        for (Locale locale : new Locale[]{Locale.getDefault(), Locale.ENGLISH}) {
            try {
                Date date = new SimpleDateFormat("dd-MMM-yyyy", locale).parse(text);
                return date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
            } catch (ParseException e) {
                // the other locale
            }
        }
        throw new IllegalArgumentException("not a date: " + text);
    }

    /** An ISO date as the app shows and sends dates (dd-MMM-yyyy). */
    static String show(String isoDate) {
        return new SimpleDateFormat("dd-MMM-yyyy").format(Date.from(LocalDate.parse(isoDate).atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }
}
