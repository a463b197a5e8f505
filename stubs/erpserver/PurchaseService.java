/*
 * Replacement server: Purchase services (see ErpServer): the purchase request (application configuration, page
 * process, document mode, material details and the save, which puts the request in the workflow), and the GRN and
 * direct GRN against a purchase order (PO lookups, saves that lower the lines' balance, and the earlier GRNs of a
 * PO). Departments, plants, item categories and items, rejection reasons and reject-to stores are seed lists.
 */
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

class PurchaseService {

    static void register(ErpServer server) {
        server.method("GetApplicaitonConfiguaration", body -> {
            List<JsonObject> rows = ErpServer.match(server.table("applicationConfig"), body);
            return ErpServer.result("GetApplicaitonConfiguaration", rows.isEmpty() ? "0" : rows.get(0).get("Value").getAsString());
        });
        server.method("GetPageProcessID", body -> {
            JsonObject page = server.find("pageProcesses", "pageURL", body.get("pageURL").getAsString());
            JsonObject reply = new JsonObject();
            reply.addProperty("ResultValue", page == null ? "0" : page.get("ProcessID").getAsString());
            return ErpServer.result("GetPageProcessID", reply);
        });
        server.method("GetDOCMODE", body -> ErpServer.result("GetDOCMODE", server.data.get("docMode").getAsString()));
        server.method("GetMaterialDetails", body -> {
            JsonObject item = item(server, body.get("itemPK").getAsString());
            JsonObject details = new JsonObject();
            if (item != null) {
                for (String field : new String[]{"ITM_UOM", "PURCHASE_UOM_CODE", "PURCHASE_UOM_NAME"}) {
                    details.add(field, item.get(field));
                }
                details.add("ITM_NAME", item.get("Value"));
                details.add("ITM_CATEGORY", item.get("categPK"));
            }
            return ErpServer.result("GetMaterialDetails", details);
        });
        server.method("SavePurchaseRequest", body -> savePurchaseRequest(server, body.getAsJsonObject("data")));
        server.method("GetGRNPOHeaderDetails", body -> ErpServer.result("GetGRNPOHeaderDetails", poLookup(server, body)));
        server.method("GetDirectGRNDetails", body -> ErpServer.result("GetDirectGRNDetails", poLookup(server, body)));
        server.method("GetPreviousGRNDetailsView", body -> {
            JsonArray lines = new JsonArray();
            for (JsonElement grn : server.table("grns")) {
                JsonObject g = grn.getAsJsonObject();
                if (g.get("POH_PK").getAsString().equals(text(body, "poID"))) {
                    for (JsonElement line : g.getAsJsonArray("lines")) {
                        lines.add(line.deepCopy());
                    }
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("Details", lines);
            return ErpServer.result("GetPreviousGRNDetailsView", reply);
        });
        server.method("SaveGRNDetails", body -> ErpServer.result("SaveGRNDetails", saveGrn(server, body.getAsJsonObject("data"), false)));
        server.method("SaveDirectGRNDetails", body -> ErpServer.result("SaveDirectGRNDetails", saveGrn(server, body.getAsJsonObject("data"), true)));
    }

    /** An item of the item list (GetItemCodeDDL rows also hold the item's units), or null. */
    static JsonObject item(ErpServer server, String itemPK) {
        return server.listRow("GetItemCodeDDL", itemPK);
    }

    /**
     * Saves a purchase request: -2 when a requested department, item, quantity or date is not valid, otherwise a new
     * number, the request stored with its lines, and a workflow item waiting for approval.
     */
    static JsonObject savePurchaseRequest(ErpServer server, JsonObject data) {
        JsonArray lines = data.has("PurchaseRequestList") ? data.getAsJsonArray("PurchaseRequestList") : new JsonArray();
        JsonObject deptQuery = ShellService.key("Key", text(data, "PRH_ISSUE_DEPT"));
        deptQuery.addProperty("ProcessID", text(data, "WKF_PROCESS"));
        boolean valid = !lines.isEmpty() && !text(data, "PRH_DATE").isEmpty() && !text(data, "PRH_USER").isEmpty()
                && !ErpServer.match(server.data.getAsJsonObject("lists").getAsJsonArray("GetPRDepartments"), deptQuery).isEmpty();
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = item(server, text(line, "PRD_ITEM"));
            valid &= item != null && item.get("categPK").getAsString().equals(text(line, "ITM_CATEGORY"))
                    && quantity(text(line, "PRD_QTY_REQUESTED")) != null && quantity(text(line, "PRD_QTY_REQUESTED")).signum() > 0
                    && !text(line, "PRD_REQD_DATE").isEmpty();
        }
        if (!valid) {
            return submitResult(-2, "");
        }
        int pk = server.next("purchaseRequest");
        String number = "PR-" + pk;
        JsonObject request = data.deepCopy();
        request.addProperty("PRH_PK", pk);
        request.addProperty("PRH_NO", number);
        request.addProperty("Status", "Pending");
        server.table("purchaseRequests").add(request);
        JsonObject summary = new JsonObject();
        summary.addProperty("Requested Dept", text(data, "req_dept_TXT"));
        summary.addProperty("Requested By", text(data, "PRH_USER"));
        summary.addProperty("Lines", lines.size());
        WorkflowService.submit(server, "Purchase Request", number, Integer.parseInt(text(data, "UserPk")), summary);
        return submitResult(pk, number);
    }

    /**
     * The PO with its lines that still have a balance: ValidPO false for a PO number unknown in the business unit,
     * HasDetails false when the login department is not the PO's GRN department or nothing is left to receive.
     */
    static JsonObject poLookup(ErpServer server, JsonObject body) {
        JsonObject reply = new JsonObject();
        JsonObject po = null;
        for (JsonElement element : server.table("purchaseOrders")) {
            JsonObject p = element.getAsJsonObject();
            if (p.get("POH_NO").getAsString().equalsIgnoreCase(text(body, "poNumber").trim())
                    && p.get("sbuPK").getAsString().equals(text(body, "sbuPK"))) {
                po = p;
            }
        }
        reply.addProperty("ValidPO", po != null);
        reply.addProperty("HasDetails", false);
        if (po == null) {
            return reply;
        }
        JsonArray details = new JsonArray();
        if (po.get("GRH_INV_DEPT").getAsString().equals(text(body, "deptPK"))) {
            int sl = 0;
            for (JsonElement element : po.getAsJsonArray("lines")) {
                JsonObject line = element.getAsJsonObject();
                BigDecimal received = quantity(text(line, "POD_QTY_RECEIVED"));
                BigDecimal balance = quantity(text(line, "POD_QTY_APPROVED")).subtract(received);
                if (balance.signum() <= 0) {
                    continue;
                }
                JsonObject row = line.deepCopy();
                row.add("POH_PK", po.get("POH_PK"));
                row.add("POH_NO", po.get("POH_NO"));
                row.add("POH_COMPANY", po.get("POH_COMPANY"));
                row.add("GRD_PO", po.get("POH_PK"));
                row.add("GRD_PO_DTL", line.get("POD_PK"));
                row.addProperty("GRD_SL_NO", String.valueOf(++sl));
                row.add("GRD_PO_RATE", line.get("POD_RATE"));
                row.addProperty("BALANCE_QTY", plain(balance));
                row.addProperty("POD_GRN_FLAG", received.signum() > 0 ? "1" : "0");
                row.addProperty("GRD_QTY_ACCEPTED", "0");
                row.addProperty("GRD_QTY_REJECTED", "0");
                details.add(row);
            }
        }
        for (String field : new String[]{"POH_PK", "POH_NO", "POH_VENDOR", "VEN_NAME", "POH_COMPANY", "POH_COMPANY_TEXT",
                "APT_CODE", "WKF_PROCESS", "AST_DOC_MODE", "GRH_INV_DEPT", "OrderPercentage"}) {
            reply.add(field, po.get(field));
        }
        reply.addProperty("HasDetails", !details.isEmpty());
        reply.add("Details", details);
        return reply;
    }

    /**
     * Saves a GRN of the checked PO lines. Codes: -5 the PO is gone, -32 (direct) the PO is no longer approved, -2 a
     * line or quantity is not valid, -31 (direct) more than the order allows, -35 (direct) the rejection split does not
     * add up to the rejected quantity, -37 (direct) the line has no rate, -10 (direct) the GRN's value is above the
     * business unit's stock value limit and STK_VAL_CONFIRM is not "1". Otherwise the lines' received quantities go
     * up, the GRN gets a number, is listed for its PO and waits in the workflow.
     */
    static JsonObject saveGrn(ErpServer server, JsonObject data, boolean direct) {
        JsonArray rows = data.has("Details") ? data.getAsJsonArray("Details") : new JsonArray();
        if (rows.isEmpty()) {
            return submitResult(-2, "");
        }
        JsonObject po = server.find("purchaseOrders", "POH_PK", text(rows.get(0).getAsJsonObject(), "GRD_PO"));
        if (po == null) {
            return submitResult(-5, "");
        }
        if (direct && !"Approved".equals(po.get("Status").getAsString())) {
            return submitResult(-32, "");
        }
        BigDecimal percentage = quantity(text(po, "OrderPercentage"));
        BigDecimal value = BigDecimal.ZERO;
        JsonArray grnLines = new JsonArray();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            JsonObject line = null;
            for (JsonElement l : po.getAsJsonArray("lines")) {
                if (l.getAsJsonObject().get("POD_PK").getAsString().equals(text(row, "GRD_PO_DTL"))) {
                    line = l.getAsJsonObject();
                }
            }
            BigDecimal received = quantity(text(row, "GRD_QTY_RECEIVED"));
            BigDecimal rejected = direct ? quantity(text(row, "GRD_QTY_REJECTED")) : BigDecimal.ZERO;
            if (line == null || received == null || received.signum() <= 0 || rejected == null || rejected.signum() < 0
                    || rejected.compareTo(received) > 0) {
                return submitResult(-2, "");
            }
            BigDecimal approved = quantity(text(line, "POD_QTY_APPROVED"));
            BigDecimal before = quantity(text(line, "POD_QTY_RECEIVED"));
            BigDecimal limit = direct ? approved.add(approved.multiply(percentage).divide(BigDecimal.valueOf(100))) : approved;
            if (before.add(received).compareTo(limit) > 0) {
                return submitResult(direct ? -31 : -2, "");
            }
            if (direct) {
                BigDecimal split = BigDecimal.ZERO;
                if (row.has("RejectedList")) {
                    for (JsonElement r : row.getAsJsonArray("RejectedList")) {
                        BigDecimal qty = quantity(text(r.getAsJsonObject(), "GDD_DMG_QTY"));
                        split = split.add(qty == null ? BigDecimal.ZERO : qty);
                    }
                }
                if (split.compareTo(rejected) != 0) {
                    return submitResult(-35, "");
                }
                BigDecimal rate = quantity(text(line, "POD_RATE"));
                if (rate == null || rate.signum() <= 0) {
                    return submitResult(-37, "");
                }
                value = value.add(received.multiply(rate));
            }
            JsonObject grnLine = new JsonObject();
            grnLine.add("POD_PK", line.get("POD_PK"));
            grnLine.addProperty("POH_NO", po.get("POH_NO").getAsString());
            grnLine.add("ITM_NAME", line.get("ITM_NAME"));
            grnLine.add("UOM_CODE", line.get("UOM_CODE"));
            grnLine.addProperty("GRD_QTY_RECEIVED", plain(received));
            grnLine.addProperty("GRD_QTY_ACCEPTED", plain(received.subtract(rejected)));
            grnLine.addProperty("GRD_QTY_REJECTED", plain(rejected));
            for (String field : new String[]{"GRD_VND_REF_NO", "GRD_QA_LOT_NO", "GRD_DOM", "GRD_DOE", "GRD_LOCATION", "GRD_REMARKS", "GRD_DEPT",
                    "GRD_BIZUNIT"}) {
                grnLine.addProperty(field, text(row, field));
            }
            if (row.has("RejectedList")) {
                grnLine.add("RejectedList", row.get("RejectedList"));
            }
            grnLines.add(grnLine);
        }
        JsonObject limit = server.find("stockValueLimits", "sbuPK", text(data, "BizUnitPk"));
        if (direct && limit != null && value.compareTo(quantity(text(limit, "Limit"))) > 0
                && !"1".equals(text(data, "STK_VAL_CONFIRM"))) {
            return submitResult(-10, "");
        }
        int pk = server.next("grn");
        String number = "GRN-" + pk;
        for (JsonElement element : grnLines) {
            JsonObject grnLine = element.getAsJsonObject();
            JsonObject line = null;
            for (JsonElement l : po.getAsJsonArray("lines")) {
                if (l.getAsJsonObject().get("POD_PK").equals(grnLine.get("POD_PK"))) {
                    line = l.getAsJsonObject();
                }
            }
            line.addProperty("POD_QTY_RECEIVED", plain(quantity(text(line, "POD_QTY_RECEIVED"))
                    .add(quantity(grnLine.get("GRD_QTY_RECEIVED").getAsString()))));
            grnLine.addProperty("GRD_NO", number);
            grnLine.addProperty("GRD_DATE", text(data, "GRH_DATE"));
        }
        JsonObject grn = new JsonObject();
        grn.addProperty("GRH_PK", pk);
        grn.addProperty("GRH_NO", number);
        grn.addProperty("GRH_DATE", text(data, "GRH_DATE"));
        grn.addProperty("Direct", direct);
        grn.add("POH_PK", po.get("POH_PK"));
        grn.add("lines", grnLines);
        server.table("grns").add(grn);
        JsonObject summary = new JsonObject();
        summary.add("PO", po.get("POH_NO"));
        summary.add("Vendor", po.get("VEN_NAME"));
        summary.addProperty("Lines", grnLines.size());
        WorkflowService.submit(server, direct ? "Direct GRN" : "GRN", number, Integer.parseInt(text(data, "UserPk")), summary);
        return submitResult(pk, number);
    }

    /** A quantity as the app sends it (grouping commas allowed), or null when it is not a number. */
    static BigDecimal quantity(String text) {
        try {
            return new BigDecimal(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A quantity as plain text without trailing zeros, as the seed data holds them ("1000", "12.5"). */
    static String plain(BigDecimal quantity) {
        return quantity.signum() == 0 ? "0" : quantity.stripTrailingZeros().toPlainString();
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static JsonObject submitResult(int pk, String number) {
        JsonObject result = new JsonObject();
        result.addProperty("TransactionPK", String.valueOf(pk));
        result.addProperty("TransactionNo", number);
        result.addProperty("ResultValue", String.valueOf(pk));
        return result;
    }
}
