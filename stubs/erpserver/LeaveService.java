/*
 * Replacement server: Leave services (see ErpServer): the employee's leave requests (GetESSLeaveEntryList), the leave
 * balance (GetBalanceLeave) and the save of a draft or submitted request (SaveEmployeeLeaveESS), which puts a submitted
 * request into the employee's manager's inbox through WorkflowService. Companies, employees and leave types are seed
 * lists. Seed requests give their dates in days from today ("dateDays", "fromDays", "toDays").
 */
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

class LeaveService {

    static void register(ErpServer server) {
        for (JsonElement seed : server.table("leaveRequests")) {
            JsonObject row = seed.getAsJsonObject();
            for (String[] day : new String[][]{{"dateDays", "ESL_DATE"}, {"fromDays", "ESL_LV_FROM_DT"}, {"toDays", "ESL_LV_TO_DT"}}) {
                if (row.has(day[0])) {
                    row.addProperty(day[1], WorkflowService.show(LocalDate.now().plusDays(row.remove(day[0]).getAsLong()).toString()));
                }
            }
        }
        server.method("GetBalanceLeave", body -> ErpServer.result("GetBalanceLeave",
                balance(server, body.get("empPK").getAsString(), body.get("LeaveType").getAsString(), null)));
        server.method("GetESSLeaveEntryList", body -> ErpServer.result("GetESSLeaveEntryList", list(server, body)));
        server.method("SaveEmployeeLeaveESS", body -> ErpServer.result("SaveEmployeeLeaveESS", save(server, body.getAsJsonObject("data"))));
    }

    /** The employee's requests whose leave overlaps FromDate..ToDate (an empty date doesn't bound); Status "2": drafts only. */
    private static JsonObject list(ErpServer server, JsonObject body) {
        LocalDate from = WorkflowService.date(body, "FromDate"), to = WorkflowService.date(body, "ToDate");
        boolean drafts = body.has("Status") && "2".equals(body.get("Status").getAsString());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : server.table("leaveRequests")) {
            JsonObject row = e.getAsJsonObject();
            String status = status(server, row);
            if (row.get("ESL_EMPLOYEE").getAsString().equals(body.get("Employee").getAsString())
                    && (!drafts || "0".equals(status))
                    && (from == null || !WorkflowService.date(row, "ESL_LV_TO_DT").isBefore(from))
                    && (to == null || !WorkflowService.date(row, "ESL_LV_FROM_DT").isAfter(to))) {
                JsonObject shown = row.deepCopy();
                shown.remove("wtdPK");
                shown.addProperty("ESL_STATUS", status);
                shown.addProperty("ESL_STATUS_TEXT", status.equals("0") ? "Draft" : status.equals("1") ? "Submitted"
                        : status.equals("2") ? "Approved" : "Sent back");
                rows.add(shown);
            }
        }
        rows.sort((a, b) -> WorkflowService.date(b, "ESL_LV_FROM_DT").compareTo(WorkflowService.date(a, "ESL_LV_FROM_DT")));
        int size = body.get("PageSize").getAsInt(), first = (body.get("PageNumber").getAsInt() - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(rows.size(), first + size); i++) {
            page.add(rows.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.add("LeaveRequestList", page);
        return reply;
    }

    /** 0 draft, 1 submitted (waiting in the workflow), 2 approved, 6 sent back (rejected in the workflow). */
    private static String status(ErpServer server, JsonObject row) {
        if (!row.has("wtdPK")) {
            return row.get("ESL_STATUS").getAsString();
        }
        String workflow = WorkflowService.status(server, row.get("wtdPK").getAsInt());
        return WorkflowService.APPROVED.equals(workflow) ? "2" : WorkflowService.REJECTED.equals(workflow) ? "6" : "1";
    }

    /** The entitlement less the days of the employee's submitted and approved requests of that type (but one). */
    private static double balance(ErpServer server, String employee, String type, String leaving) {
        double days = 0;
        for (JsonObject entitlement : ErpServer.match(server.table("leaveEntitlements"), keys(employee, type))) {
            days += entitlement.get("Days").getAsDouble();
        }
        for (JsonObject row : ErpServer.match(server.table("leaveRequests"), keys(employee, type))) {
            String status = status(server, row);
            if ((status.equals("1") || status.equals("2")) && !row.get("ESL_PK").getAsString().equals(leaving)) {
                days -= days(row);
            }
        }
        return days;
    }

    private static JsonObject keys(String employee, String type) {
        JsonObject keys = new JsonObject();
        keys.addProperty("EmpPk", employee);
        keys.addProperty("ESL_EMPLOYEE", employee);
        keys.addProperty("LeaveType", type);
        keys.addProperty("ESL_LEAVE_TYPE", type);
        return keys;
    }

    /** The request's days: from and to date counted in, half a day less for each half-day box. */
    private static double days(JsonObject row) {
        double days = ChronoUnit.DAYS.between(WorkflowService.date(row, "ESL_LV_FROM_DT"), WorkflowService.date(row, "ESL_LV_TO_DT")) + 1;
        days -= "1".equals(text(row, "ESL_LV_FROM_HALF")) ? 0.5 : 0;
        days -= "1".equals(text(row, "ESL_LV_TO_HALF")) && days > 0.5 ? 0.5 : 0;
        return days;
    }

    /**
     * Saves a new request (ESL_PK "0") or the employee's draft as a draft (WKF_FLAG "0") or submitted ("1"). The key,
     * or 0 for bad input, -5 for an unknown draft, -3 for one no longer a draft, -9 when a date already has leave,
     * -13 when the days are over the balance.
     */
    private static JsonObject save(ErpServer server, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("TransactionPK", "0");
        reply.addProperty("ResultValue", "");
        JsonObject employee = server.find("employees", "EmpPk", text(data, "ESL_EMPLOYEE"));
        JsonObject type = server.listRow("GetLeaveTypeDDL", text(data, "ESL_LEAVE_TYPE"));
        LocalDate from, to;
        try {
            from = WorkflowService.date(data, "ESL_LV_FROM_DT");
            to = WorkflowService.date(data, "ESL_LV_TO_DT");
            WorkflowService.date(data, "ESL_DATE");
        } catch (IllegalArgumentException e) {
            return reply;
        }
        String company = text(data, "ESL_COMPANY");
        if (employee == null || type == null || from == null || to == null || to.isBefore(from)
                || (company != null && server.listRow("GetCompanyDetails", company) == null)) {
            return reply;
        }
        String pk = text(data, "ESL_PK") == null ? "0" : text(data, "ESL_PK");
        JsonObject row = server.find("leaveRequests", "ESL_PK", pk);
        if (!pk.equals("0") && row == null) {
            reply.addProperty("TransactionPK", "-5");
            return reply;
        }
        if (row != null && (!status(server, row).equals("0") || !text(row, "ESL_EMPLOYEE").equals(text(data, "ESL_EMPLOYEE")))) {
            reply.addProperty("TransactionPK", "-3");
            return reply;
        }
        for (JsonObject other : ErpServer.match(server.table("leaveRequests"), keys(text(data, "ESL_EMPLOYEE"), null))) {
            if (!other.get("ESL_PK").getAsString().equals(pk) && !status(server, other).equals("6")
                    && !WorkflowService.date(other, "ESL_LV_FROM_DT").isAfter(to) && !WorkflowService.date(other, "ESL_LV_TO_DT").isBefore(from)) {
                reply.addProperty("TransactionPK", "-9");
                return reply;
            }
        }
        JsonObject saved = new JsonObject();
        for (String key : new String[]{"ESL_DATE", "ESL_LV_FROM_DT", "ESL_LV_FROM_HALF", "ESL_LV_TO_DT", "ESL_LV_TO_HALF", "ESL_REASON"}) {
            saved.addProperty(key, text(data, key) == null ? "" : text(data, key));
        }
        saved.addProperty("ESL_COMPANY", company == null ? employee.get("CompanyPK").getAsString() : company);
        saved.addProperty("ESL_EMPLOYEE", employee.get("EmpPk").getAsString());
        saved.addProperty("ESL_EMPLOYEE_TEXT", employee.get("EmpCode").getAsString() + "-" + employee.get("EmpName").getAsString());
        saved.addProperty("ESL_LEAVE_TYPE", type.get("Key").getAsString());
        saved.addProperty("ESL_LEAVE_TYPE_TEXT", type.get("Value").getAsString());
        if ("1".equals(text(data, "VALIDATE_LEAVE")) && days(saved) > balance(server, text(data, "ESL_EMPLOYEE"), type.get("Key").getAsString(), pk)) {
            reply.addProperty("TransactionPK", "-13");
            return reply;
        }
        if (row == null) {
            row = new JsonObject();
            pk = String.valueOf(server.next("leaveRequest"));
            row.addProperty("ESL_PK", pk);
            row.addProperty("ESL_NO", String.format("LR-%04d", Integer.parseInt(pk)));
            server.table("leaveRequests").add(row);
        }
        for (String key : saved.keySet()) {
            row.add(key, saved.get(key));
        }
        boolean submit = "1".equals(text(data, "WKF_FLAG"));
        row.addProperty("ESL_STATUS", submit ? "1" : "0");
        if (submit) {
            JsonObject summary = new JsonObject();
            summary.addProperty("Leave No", row.get("ESL_NO").getAsString());
            summary.addProperty("Employee", row.get("ESL_EMPLOYEE_TEXT").getAsString());
            summary.addProperty("Leave Type", row.get("ESL_LEAVE_TYPE_TEXT").getAsString());
            summary.addProperty("From", row.get("ESL_LV_FROM_DT").getAsString() + ("1".equals(text(row, "ESL_LV_FROM_HALF")) ? " (half day)" : ""));
            summary.addProperty("To", row.get("ESL_LV_TO_DT").getAsString() + ("1".equals(text(row, "ESL_LV_TO_HALF")) ? " (half day)" : ""));
            summary.addProperty("Days", days(row));
            summary.addProperty("Reason", row.get("ESL_REASON").getAsString());
            row.addProperty("wtdPK", WorkflowService.submit(server, "Leave Request", row.get("ESL_NO").getAsString(),
                    Integer.parseInt(text(data, "USER_PK")), summary));
        }
        reply.addProperty("TransactionPK", pk);
        reply.addProperty("TransactionNo", row.get("ESL_NO").getAsString());
        return reply;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }
}
