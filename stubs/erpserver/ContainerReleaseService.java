/*
 * Replacement server: ContainerRelease services, the loading of a delivery order's pallets into a container (see
 * ErpServer). Replaces the backend's GetContainerReleaseHeader (a DO with its sales order lines and the pallets
 * already loaded on them), GetContainerReleasePalletDetails (a pallet with its sales order line, cartons and pieces)
 * and ContainerReleaseSave (keeps the release's pallets on its lines). These replies are read at the top level,
 * without a Result wrapper; dates are in the form "MM/dd/yyyy hh:mm:ss a".
 */
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

class ContainerReleaseService {

    static void register(ErpServer server) {
        server.method("GetContainerReleaseHeader", body -> header(server, body));
        server.method("GetContainerReleasePalletDetails", body -> pallet(server, body));
        server.method("ContainerReleaseSave", body -> save(server, body.getAsJsonObject("data")));
    }

    /** The release of the DO as ContainerReleaseData; SNH_PK "null" (the text, as the app reads it) for an unknown DO. */
    static JsonObject header(ErpServer server, JsonObject body) {
        JsonObject release = server.find("containerReleases", "DPH_NO", text(body, "DONumber").trim());
        if (release == null || !text(release, "BizUnit").equals(text(body, "BizUnit"))) {
            return missing("SNH_PK");
        }
        JsonObject reply = release.deepCopy();
        reply.remove("BizUnit");
        return reply;
    }

    /** The pallet as ContainerReleaseCartonDetail; PBH_PK "null" for an unknown pallet. */
    static JsonObject pallet(ErpServer server, JsonObject body) {
        JsonObject pallet = server.find("releasePallets", "PBH_NO", text(body, "PalletNo").trim());
        if (pallet == null || !text(pallet, "BizUnit").equals(text(body, "BizUnit"))) {
            return missing("PBH_PK");
        }
        JsonObject reply = pallet.deepCopy();
        reply.remove("BizUnit");
        reply.remove("SNH_PK");
        return reply;
    }

    /**
     * Saves the release with the pallets now on its lines: TransactionPK -5 for a DO that is no longer there, -2 when
     * a release was saved for the DO since it was looked up (the app holds none), -3 when it was changed since, -1
     * for a line that the DO doesn't have, -6 for a pallet that is unknown, of another sales order line, on another
     * release or loaded twice, -8 when a line's cartons or pieces would exceed its DO quantity. Otherwise the pallets
     * are kept on the lines (and those taken off are free again), the lines' loaded totals follow, the release gets
     * its number, and a submit (WKF_FLAG 1) goes to the approver.
     */
    static JsonObject save(ErpServer server, JsonObject data) {
        String snh = text(data, "SNH_PK");
        JsonObject release = server.find("containerReleases", "SNH_PK", snh);
        if (release == null || !text(release, "BizUnit").equals(text(data, "BIZUNIT_PK"))) {
            return ScrapService.result("-5", "");
        }
        int crh = release.get("CRH_PK").getAsInt();
        int sent = data.has("CRH_PK") ? data.get("CRH_PK").getAsInt() : 0;
        if (crh != 0 && sent == 0) {
            return ScrapService.result("-2", "");
        }
        if (crh != sent || !text(release, "LAST_MOD_DT").equals(text(data, "LAST_MOD_DT"))) {
            return ScrapService.result("-3", "");
        }
        JsonArray lines = data.has("Details") && data.get("Details").isJsonArray() ? data.getAsJsonArray("Details") : null;
        if (lines == null) {
            return ScrapService.result("-1", "");
        }
        Set<String> loaded = new HashSet<>();
        JsonArray saved = new JsonArray();
        for (JsonElement element : lines) {
            JsonObject line = element.getAsJsonObject();
            JsonObject stored = line(release, text(line, "CDR_SL_NO"), text(line, "CDR_SO_DTL"));
            if (stored == null) {
                return ScrapService.result("-1", "");
            }
            JsonArray pallets = new JsonArray();
            double cartons = 0, pieces = 0;
            JsonArray sentPallets = line.has("Details") && line.get("Details").isJsonArray() ? line.getAsJsonArray("Details") : new JsonArray();
            for (JsonElement p : sentPallets) {
                JsonObject pallet = server.find("releasePallets", "PBH_PK", text(p.getAsJsonObject(), "PBH_PK"));
                if (pallet == null || !text(pallet, "PBH_SOD").equals(text(stored, "CDR_SO_DTL"))
                        || !(text(pallet, "SNH_PK").isEmpty() || text(pallet, "SNH_PK").equals(snh))
                        || !loaded.add(text(pallet, "PBH_PK"))) {
                    return ScrapService.result("-6", "");
                }
                cartons += Double.parseDouble(text(pallet, "PBH_CARTON_COUNT"));
                pieces += Double.parseDouble(text(pallet, "PBH_TOTAL_QTY"));
                pallets.add(pallet);
            }
            if (cartons > Double.parseDouble(text(stored, "CDR_DO_CARTON")) || pieces > Double.parseDouble(text(stored, "CDR_DO_QTY"))) {
                return ScrapService.result("-8", "");
            }
            JsonObject kept = stored.deepCopy();
            kept.addProperty("CDR_CARTON_DESPATCHED", String.format("%.0f", cartons));
            kept.addProperty("CDR_QTY_DESPATCHED", String.format("%.0f", pieces));
            kept.add("Details", pallets);
            saved.add(kept);
        }
        if (crh == 0) {
            crh = server.next("containerRelease");
            release.addProperty("CRH_PK", crh);
            release.addProperty("CRH_NO", String.format("CR/%d/%04d", LocalDateTime.now().getYear(), crh));
        }
        for (JsonElement pallet : server.table("releasePallets")) {
            if (text(pallet.getAsJsonObject(), "SNH_PK").equals(snh)) {
                pallet.getAsJsonObject().remove("SNH_PK");
            }
        }
        for (JsonElement element : saved) {
            JsonObject line = element.getAsJsonObject();
            if (line.get("CDR_PK").getAsInt() == 0) {
                line.addProperty("CDR_PK", crh * 10 + line.get("CDR_SL_NO").getAsInt());
            }
            JsonArray cartons = new JsonArray();
            for (JsonElement p : line.getAsJsonArray("Details")) {
                JsonObject pallet = p.getAsJsonObject();
                pallet.addProperty("SNH_PK", snh);
                JsonObject carton = pallet.deepCopy();
                carton.remove("BizUnit");
                carton.remove("SNH_PK");
                JsonObject before = carton(release, text(pallet, "PBH_PK"));
                carton.addProperty("CRC_PK", before != null ? text(before, "CRC_PK") : String.valueOf(server.next("containerReleaseCarton")));
                carton.addProperty("CRC_CDR_SL_NO", text(line, "CDR_SL_NO"));
                carton.addProperty("CRC_SL_NO_GRP", String.valueOf(cartons.size() + 1));
                cartons.add(carton);
            }
            line.add("Details", cartons);
        }
        for (JsonElement element : release.getAsJsonArray("Details")) {
            JsonObject stored = element.getAsJsonObject();
            for (JsonElement line : saved) {
                if (text(line.getAsJsonObject(), "CDR_SL_NO").equals(text(stored, "CDR_SL_NO"))) {
                    for (String field : new String[]{"CDR_PK", "CDR_CARTON_DESPATCHED", "CDR_QTY_DESPATCHED", "Details"}) {
                        stored.add(field, line.getAsJsonObject().get(field));
                    }
                }
            }
        }
        String now = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        release.addProperty("LAST_MOD_DT", now);
        release.addProperty("CRH_DATE", LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm:ss a", Locale.US)));
        release.addProperty("CRH_DEPT", text(data, "CRH_DEPT"));
        String number = text(release, "CRH_NO");
        if (data.has("WKF_FLAG") && data.get("WKF_FLAG").getAsInt() == 1) {
            JsonObject summary = new JsonObject();
            summary.addProperty("DO No", text(release, "DPH_NO"));
            summary.addProperty("Customer", text(release, "CUS_TEXT"));
            summary.addProperty("Port", text(release, "SNH_SHIP_TO_PORT"));
            summary.addProperty("Pallets", loaded.size());
            WorkflowService.submit(server, "Container Release", number, Integer.parseInt(text(data, "USER_PK")), summary);
        }
        return ScrapService.result(String.valueOf(crh), number);
    }

    /** The DO's line with that serial number and sales order line, or null. */
    private static JsonObject line(JsonObject release, String serial, String salesOrderLine) {
        for (JsonElement element : release.getAsJsonArray("Details")) {
            JsonObject line = element.getAsJsonObject();
            if (text(line, "CDR_SL_NO").equals(serial) && text(line, "CDR_SO_DTL").equals(salesOrderLine)) {
                return line;
            }
        }
        return null;
    }

    /** The carton row of the pallet as the release held it before this save, or null. */
    private static JsonObject carton(JsonObject release, String pbh) {
        for (JsonElement line : release.getAsJsonArray("Details")) {
            for (JsonElement carton : line.getAsJsonObject().getAsJsonArray("Details")) {
                if (text(carton.getAsJsonObject(), "PBH_PK").equals(pbh)) {
                    return carton.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject missing(String key) {
        JsonObject reply = new JsonObject();
        reply.addProperty(key, "null");
        return reply;
    }

    private static String text(JsonObject row, String field) {
        return row == null || !row.has(field) || row.get(field).isJsonNull() ? "" : row.get(field).getAsString();
    }
}
