/*
 * Replacement server: StockTake services (see ErpServer), the backend's stock reconciliation. An open reconciliation
 * ("stockReconciliations") is counted location by location: the lots (bin cards) that the ERP holds at a store's
 * location are in "stockLots"; each count of a location is a stock-take header ("stockTakeHeaders", made by the first
 * lot scanned there) with the lots found ("stockTakeScans"); marking a location reconciled closes its header.
 */
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class StockTakeService {

    static void register(ErpServer server) {
        server.method("GetActiveRecord", body -> {
            JsonObject record = new JsonObject();
            record.addProperty("BIT_PK", 0);
            for (JsonObject r : ErpServer.match(server.table("stockReconciliations"), ShellService.key("BIZUNIT_PK",
                    body.get("BizUnit").getAsString()))) {
                if (r.get("BIT_IS_OPEN").getAsInt() == 1) {
                    record = r.deepCopy();
                    record.remove("BIZUNIT_PK");
                }
            }
            return ErpServer.result("GetActiveRecord", record);
        });
        server.method("GetAllLots", body -> {
            JsonObject lots = new JsonObject();
            JsonObject location = location(server, body.get("deptPK").getAsString(), body.get("LocationText").getAsString());
            if (location == null) {
                lots.add("BDT_DEPT_LOC", JsonNull.INSTANCE);
                return ErpServer.result("GetAllLots", lots);
            }
            String store = body.get("deptPK").getAsString(), loc = location.get("LOC_PK").getAsString();
            JsonObject header = header(server, body.get("StockInitPk").getAsInt(), store, loc);
            int baskets = 0;
            List<JsonObject> system = systemLots(server, store, loc);
            for (JsonObject lot : system) {
                baskets += lot.get("BASKETS").getAsInt();
            }
            lots.addProperty("BDT_DEPT_LOC", loc);
            lots.addProperty("BHT_PK", header == null ? 0 : header.get("BHT_PK").getAsInt());
            lots.addProperty("BHT_IS_TAKEN", header == null ? 0 : header.get("BHT_IS_TAKEN").getAsInt());
            lots.addProperty("BHT_TOTAL_LOTS", String.valueOf(system.size()));
            lots.addProperty("BHT_TOTAL_TAKEN_LOTS", String.valueOf(header == null ? 0 : scans(server, header).size()));
            lots.addProperty("BHT_DEPT_STORE", store);
            lots.addProperty("BDT_BASKET_COUNT", String.valueOf(baskets));
            return ErpServer.result("GetAllLots", lots);
        });
        // Reconciled: closes the location's count; 0 when it has none or is closed already.
        server.method("StockTakingLotSave", body -> {
            JsonObject header = server.find("stockTakeHeaders", "BHT_PK", body.get("bthPK").getAsInt());
            int result = 0;
            if (header != null && header.get("BHT_IS_TAKEN").getAsInt() == 0) {
                header.addProperty("BHT_IS_TAKEN", 1);
                header.addProperty("RECONCILED_BY", body.get("userPK").getAsInt());
                result = header.get("BHT_PK").getAsInt();
            }
            return ErpServer.result("StockTakingLotSave", result);
        });
        // One lot found at the location: recorded at once; the reply is the location's lot list (Detail null for an
        // unknown lot).
        server.method("ScanAndSaveBincard", body -> {
            JsonObject data = body.getAsJsonObject("data");
            String lotNo = data.get("BDT_BIN_CARD_TEXT").getAsString().trim();
            String store = data.get("BHT_DEPT_STORE").getAsString(), loc = data.get("BHT_DEPT_LOC").getAsString();
            JsonObject reply = new JsonObject();
            if (server.find("stockLots", "BCH_NO", lotNo) == null || location(server, store, loc) == null) {
                reply.add("Detail", JsonNull.INSTANCE);
                return ErpServer.result("ScanAndSaveBincard", reply);
            }
            JsonObject header = openHeader(server, data.get("BHT_INIT_HDR").getAsInt(), store, loc, data);
            boolean exists = scans(server, header).contains(lotNo);
            if (!exists) {
                scan(server, header, lotNo);
            }
            JsonArray rows = rows(server, store, loc, header, 0);
            for (JsonElement row : rows) {
                row.getAsJsonObject().addProperty("BDT_IS_EXIST", exists ? 1 : 0);
            }
            reply.add("Detail", rows);
            return ErpServer.result("ScanAndSaveBincard", reply);
        });
        // The count's lot list, filtered (LotsFlag 0 all, 1 matched, 2 unmatched) and paged.
        server.method("GetBinCardStokTakeList", body -> {
            JsonObject param = body.getAsJsonObject("objCommonParam");
            String store = param.get("Department").getAsString(), loc = param.get("Location").getAsString();
            JsonObject header = header(server, body.get("StockInitPk").getAsInt(), store, loc);
            JsonArray all = rows(server, store, loc, header, param.get("LotsFlag").getAsInt());
            int size = param.get("PageSize").getAsInt(), from = (param.get("PageNumber").getAsInt() - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = Math.max(from, 0); i < all.size() && i < from + size; i++) {
                page.add(all.get(i));
            }
            JsonObject reply = new JsonObject();
            reply.add("Detail", page);
            return ErpServer.result("GetBinCardStokTakeList", reply);
        });
        // StockTake_Details (which nothing opens): the location's list, or the row of one lot (none if unknown).
        server.method("StockReconciliationGetBincardList", body -> {
            String store = body.get("deptPK").getAsString(), loc = body.get("LocationPk").getAsString();
            String lotNo = body.has("BinNo") ? body.get("BinNo").getAsString().trim() : "";
            JsonObject header = null;
            for (JsonObject r : ErpServer.match(server.table("stockReconciliations"), ShellService.key("BIT_IS_OPEN", "1"))) {
                header = header(server, r.get("BIT_PK").getAsInt(), store, loc);
            }
            JsonArray rows = rows(server, store, loc, header, 0), detail = new JsonArray();
            for (JsonElement row : rows) {
                if (lotNo.isEmpty() || row.getAsJsonObject().get("BDT_BIN_CARD_TEXT").getAsString().equals(lotNo)) {
                    detail.add(row);
                }
            }
            JsonObject lot = server.find("stockLots", "BCH_NO", lotNo);
            if (!lotNo.isEmpty() && detail.size() == 0 && lot != null) {
                detail.add(row(server, lot, false, false));
            }
            JsonObject reply = new JsonObject();
            reply.add("Detail", detail);
            return ErpServer.result("GetBincardList", reply);
        });
        // StockTake_Details' save: the lots marked found are recorded for the location's count.
        server.method("StockReconciliationSaveBincardList", body -> {
            JsonObject data = body.getAsJsonObject("data");
            String store = data.get("BHT_DEPT_STORE").getAsString(), loc = data.get("BHT_DEPT_LOC").getAsString();
            int pk = 0;
            if (location(server, store, loc) != null && data.has("Detail")) {
                JsonObject header = openHeader(server, data.get("BHT_INIT_HDR").getAsInt(), store, loc, data);
                for (JsonElement row : data.getAsJsonArray("Detail")) {
                    String lotNo = row.getAsJsonObject().get("BDT_BIN_CARD_TEXT").getAsString();
                    if (row.getAsJsonObject().get("BDT_IS_PHYSICAL").getAsInt() == 1 && !scans(server, header).contains(lotNo)) {
                        scan(server, header, lotNo);
                    }
                }
                pk = header.get("BHT_PK").getAsInt();
            }
            return ErpServer.result("StockReconciliationSaveBincardList", pk);
        });
    }

    /** The store's location by its code or name (as typed or scanned) or by its key; null when there is none. */
    static JsonObject location(ErpServer server, String store, String text) {
        for (JsonObject loc : ErpServer.match(server.table("stockLocations"), ShellService.key("deptPK", store))) {
            if (loc.get("LOC_CODE").getAsString().equalsIgnoreCase(text.trim()) || loc.get("LOC_NAME").getAsString()
                    .equalsIgnoreCase(text.trim()) || loc.get("LOC_PK").getAsString().equals(text)) {
                return loc;
            }
        }
        return null;
    }

    /** The count of the location in that reconciliation, or null. */
    static JsonObject header(ErpServer server, int init, String store, String loc) {
        for (JsonElement h : server.table("stockTakeHeaders")) {
            JsonObject header = h.getAsJsonObject();
            if (header.get("BHT_INIT_HDR").getAsInt() == init && header.get("BHT_DEPT_STORE").getAsString().equals(store)
                    && header.get("BHT_DEPT_LOC").getAsString().equals(loc)) {
                return header;
            }
        }
        return null;
    }

    /** The location's count, begun with a new number if there is none yet. */
    static JsonObject openHeader(ErpServer server, int init, String store, String loc, JsonObject data) {
        JsonObject header = header(server, init, store, loc);
        if (header == null) {
            header = new JsonObject();
            header.addProperty("BHT_PK", server.next("stockTakeHeader"));
            header.addProperty("BHT_INIT_HDR", init);
            header.addProperty("BHT_DEPT_STORE", store);
            header.addProperty("BHT_DEPT_LOC", loc);
            header.addProperty("BHT_DATE", data.has("BHT_DATE") ? data.get("BHT_DATE").getAsString() : "");
            header.addProperty("BHT_IS_TAKEN", 0);
            header.addProperty("USER_PK", data.get("USER_PK").getAsInt());
            server.table("stockTakeHeaders").add(header);
        }
        return header;
    }

    static void scan(ErpServer server, JsonObject header, String lotNo) {
        JsonObject scan = new JsonObject();
        scan.addProperty("BHT_PK", header.get("BHT_PK").getAsInt());
        scan.addProperty("BCH_NO", lotNo);
        server.table("stockTakeScans").add(scan);
    }

    /** The lot numbers found in that count, in the order scanned. */
    static List<String> scans(ErpServer server, JsonObject header) {
        List<String> lots = new ArrayList<>();
        for (JsonObject scan : ErpServer.match(server.table("stockTakeScans"), ShellService.key("BHT_PK", header.get("BHT_PK").getAsString()))) {
            lots.add(scan.get("BCH_NO").getAsString());
        }
        return lots;
    }

    /** The lots that the ERP holds at the location. */
    static List<JsonObject> systemLots(ErpServer server, String store, String loc) {
        List<JsonObject> lots = new ArrayList<>();
        for (JsonObject lot : ErpServer.match(server.table("stockLots"), ShellService.key("deptPK", store))) {
            if (lot.get("LOC_PK").getAsString().equals(loc)) {
                lots.add(lot);
            }
        }
        return lots;
    }

    /**
     * The location's lot list: the ERP's lots there, then the other lots found there. Every row carries the counts
     * (in ERP, all rows, missing = in ERP but not found, additional = found but not in ERP) and the row count.
     */
    static JsonArray rows(ErpServer server, String store, String loc, JsonObject header, int lotsFlag) {
        List<String> found = header == null ? new ArrayList<>() : scans(server, header);
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject lot : systemLots(server, store, loc)) {
            rows.put(lot.get("BCH_NO").getAsString(), row(server, lot, true, found.contains(lot.get("BCH_NO").getAsString())));
        }
        int system = rows.size(), missing = system - (int) rows.keySet().stream().filter(found::contains).count();
        for (String lotNo : found) {
            if (!rows.containsKey(lotNo)) {
                rows.put(lotNo, row(server, server.find("stockLots", "BCH_NO", lotNo), false, true));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows.values()) {
            boolean matched = row.get("BDT_IS_SYSTEM").getAsInt() == 1 && row.get("BDT_IS_PHYSICAL").getAsInt() == 1;
            if (lotsFlag == 0 || (lotsFlag == 1) == matched) {
                row.addProperty("BDT_SYSTEM_COUNT", system);
                row.addProperty("BDT_TOTAL_COUNT", rows.size());
                row.addProperty("BDT_DELETE_COUNT", missing);
                row.addProperty("BDT_ADD_COUNT", rows.size() - system);
                row.addProperty("ROW_NO", list.size() + 1);
                list.add(row);
            }
        }
        for (JsonElement row : list) {
            row.getAsJsonObject().addProperty("TOTAL_ROW_COUNT", list.size());
        }
        return list;
    }

    static JsonObject row(ErpServer server, JsonObject lot, boolean system, boolean physical) {
        JsonObject at = server.find("stockLocations", "LOC_PK", lot.get("LOC_PK").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("BDT_BIN_CARD_TEXT", lot.get("BCH_NO").getAsString());
        row.addProperty("BDT_PRODUCT_TEXT", lot.get("PRODUCT").getAsString());
        row.addProperty("BDT_DEPT_LOC_TEXT", at == null ? "" : at.get("LOC_CODE").getAsString());
        row.addProperty("BDT_BASKET_COUNT", lot.get("BASKETS").getAsString());
        row.addProperty("BDT_QTY", lot.get("QTY").getAsString());
        row.addProperty("BDT_IS_SYSTEM", system ? 1 : 0);
        row.addProperty("BDT_IS_PHYSICAL", physical ? 1 : 0);
        return row;
    }
}
