/*
 * Replacement server: Scrap services, the external glove (scrap) issue (see ErpServer). Replaces the backend's
 * GetScrapIssueBinDetails (a lot of the from store with its total, used and balance weight) and BinScrapIssueSave
 * (the issue of lots to a customer or recycler, which raises the lots' used weight). Its from store, against type
 * and to lists (GetGloveIssueStore, GetConfigValues, GetGloveIssueTo) are seed lists.
 */
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.HashMap;
import java.util.Map;

class ScrapService {

    static void register(ErpServer server) {
        server.method("GetScrapIssueBinDetails", body -> lot(server, body.getAsJsonObject("data")));
        server.method("BinScrapIssueSave", body -> save(server, body.getAsJsonObject("data")));
    }

    /** The lot as BinScrapDetails, its balance as the issue weight; {} when the store has no such lot with a balance. */
    static JsonObject lot(ErpServer server, JsonObject data) {
        JsonObject lot = server.find("scrapLots", "BCH_NO", data.get("BinNo").getAsString().trim());
        JsonObject reply = new JsonObject();
        if (lot == null || !text(lot, "Store").equals(text(data, "FromStore"))
                || !text(lot, "BizUnit").equals(text(data, "BizUnit")) || balance(lot) <= 0) {
            return reply;
        }
        JsonObject store = store(server, text(lot, "Store"), text(lot, "BizUnit"));
        reply.addProperty("DBC_PK", 0);
        reply.addProperty("DBC_BIN_CARD", lot.get("BCH_PK").getAsInt());
        for (String field : new String[]{"BCH_NO", "BCH_DATE", "ITM_GRADE", "DBC_PRODUCT", "BSD_PRODUCT_CODE_TEXT",
                "BSD_PRODUCT_TEXT", "BSD_TOTAL_WT", "BSD_USED_WT", "DBC_ISSUED_PCS", "DBC_AVG_GLOVE_WT"}) {
            reply.add(field, lot.get(field));
        }
        reply.addProperty("BCM_CHECKED", 1);
        reply.addProperty("DBC_WGT", balance(lot));
        reply.addProperty("DBC_QTY", balance(lot));
        reply.addProperty("DBC_DEPT_FROM", text(lot, "Store"));
        reply.addProperty("DBC_DEPT_FROM_TEXT", text(store, "Value"));
        reply.addProperty("DBC_DEPT_FROM_CODE_TEXT", text(store, "Code"));
        return reply;
    }

    /**
     * Saves the issue: TransactionPK -1 for a header that names no known store, receiver type or receiver or has no
     * lots, -6 for a date that is not a date, lies ahead or comes before a lot's own date, -2 for a lot that is not in
     * the from store or is named twice, -8 for an issue weight not above 0 or above the lot's balance. Otherwise the
     * lots' used weight goes up by their issue weight, the issue gets its number and goes to the approver.
     */
    static JsonObject save(ErpServer server, JsonObject data) {
        String bizUnit = text(data, "BIZUNIT_PK");
        String from = text(data, "HBC_DEPT_FROM");
        JsonObject store = store(server, from, bizUnit);
        JsonObject type = listRow(server, "GetConfigValues", "Key", text(data, "HBC_RCV_TYPE"), bizUnit);
        JsonObject to = listRow(server, "GetGloveIssueTo", "Key", text(data, "HBC_RCV_PK"), bizUnit);
        JsonArray detail = data.has("Detail") && data.get("Detail").isJsonArray() ? data.getAsJsonArray("Detail") : new JsonArray();
        if (store == null || type == null || to == null || !text(to, "issuingType").equals(text(type, "Key")) || detail.size() == 0) {
            return result("-1", "");
        }
        LocalDate date;
        try {
            date = LocalDate.parse(text(data, "HBC_DATE"));
        } catch (DateTimeParseException e) {
            return result("-6", "");
        }
        if (date.isAfter(LocalDate.now())) {
            return result("-6", "");
        }
        Map<JsonObject, Double> issued = new HashMap<>();
        for (JsonElement element : detail) {
            JsonObject row = element.getAsJsonObject();
            JsonObject lot = server.find("scrapLots", "BCH_PK", text(row, "DBC_BIN_CARD"));
            if (lot == null || !text(lot, "Store").equals(from) || issued.containsKey(lot)) {
                return result("-2", "");
            }
            if (date.isBefore(LocalDate.parse(text(lot, "BCH_DATE")))) {
                return result("-6", "");
            }
            double weight = row.has("DBC_WGT") ? row.get("DBC_WGT").getAsDouble() : 0;
            if (weight <= 0 || weight > balance(lot) + 1e-9) {
                return result("-8", "");
            }
            issued.put(lot, weight);
        }
        double total = 0;
        for (Map.Entry<JsonObject, Double> lot : issued.entrySet()) {
            JsonObject row = lot.getKey();
            row.addProperty("BSD_USED_WT", round(row.get("BSD_USED_WT").getAsDouble() + lot.getValue()));
            total += lot.getValue();
        }
        int pk = server.next("scrapIssue");
        String number = String.format("EGI/%d/%04d", date.getYear(), pk);
        JsonObject issue = data.deepCopy();
        issue.addProperty("HBC_PK", pk);
        issue.addProperty("HBC_NO", number);
        issue.addProperty("LAST_MOD_DT", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        server.table("scrapIssues").add(issue);
        if (data.has("WKF_FLAG") && data.get("WKF_FLAG").getAsInt() == 1) {
            JsonObject summary = new JsonObject();
            summary.addProperty("Date", text(data, "HBC_DATE"));
            summary.addProperty("From", text(store, "Value"));
            summary.addProperty("Against", text(type, "Value"));
            summary.addProperty("To", text(to, "Value"));
            summary.addProperty("Issued by", text(data, "HBC_DONE_BY_TEXT"));
            summary.addProperty("Lots", issued.size());
            summary.addProperty("Weight", String.format("%.3f", total));
            WorkflowService.submit(server, "External Glove Issue", number, data.get("USER_PK").getAsInt(), summary);
        }
        return result(String.valueOf(pk), number);
    }

    private static double balance(JsonObject lot) {
        return round(lot.get("BSD_TOTAL_WT").getAsDouble() - lot.get("BSD_USED_WT").getAsDouble());
    }

    private static double round(double weight) {
        return Math.round(weight * 1000) / 1000.0;
    }

    private static JsonObject store(ErpServer server, String key, String bizUnit) {
        return listRow(server, "GetGloveIssueStore", "Key", key, bizUnit);
    }

    /** The row of a seed list with that key in that business unit, or null. */
    private static JsonObject listRow(ErpServer server, String list, String field, String value, String bizUnit) {
        JsonObject keys = new JsonObject();
        keys.addProperty(field, value);
        keys.addProperty("BizUnit", bizUnit);
        for (JsonObject row : ErpServer.match(server.data.getAsJsonObject("lists").getAsJsonArray(list), keys)) {
            if (row.has(field)) {
                return row;
            }
        }
        return null;
    }

    private static String text(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }

    /** The save reply that the app reads at the top level (ResultBinSubmit). */
    static JsonObject result(String transactionPK, String transactionNo) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ResultValue", transactionPK.startsWith("-") ? "0" : "1");
        reply.addProperty("TransactionPK", transactionPK);
        reply.addProperty("TransactionNo", transactionNo);
        return reply;
    }
}
