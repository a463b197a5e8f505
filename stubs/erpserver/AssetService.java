/*
 * Replacement server: Asset services (see ErpServer), the backend's duty slips. The dropdowns are seed lists (shifts,
 * employees, asset types, assets with their ownership and last SMR, activity types, activities with their unit,
 * reasons, consumable types, vendors, units); a saved duty slip ("dutySlips") gets its number, moves its asset's last
 * SMR to the slip's SMR close and goes to the approver's inbox.
 */
package erpserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class AssetService {

    static void register(ErpServer server) {
        // An asset type of "0" (none chosen) lists the assets of every type.
        server.method("GetAssetDDLList", body -> {
            JsonObject keys = body.deepCopy();
            if (keys.has("asrType") && keys.get("asrType").getAsString().equals("0")) {
                keys.remove("asrType");
            }
            return ErpServer.result("GetAssetDDLList", server.list("GetAssetDDLList", keys));
        });
        server.method("GetAssDslDutySlipTrxCode", body -> ErpServer.result("GetAssDslDutySlipTrxCode",
                number(server.data.getAsJsonObject("sequences").get("dutySlip").getAsInt() + 1)));
        server.method("GetOwnershipSMRStart", body -> {
            JsonObject asset = row(server, "GetAssetDDLList", body.get("assetPK"));
            JsonObject data = new JsonObject();
            if (asset != null) {
                JsonObject type = row(server, "GetAssetTypeDDLList", asset.get("asrType"));
                data.addProperty("atpName", type.get("Value").getAsString());
                data.addProperty("atpPK", type.get("Key").getAsString());
                data.addProperty("SMREnd", asset.get("SMREnd").getAsString());
                data.addProperty("xotData", asset.get("xotData").getAsString());
            }
            return ErpServer.result("GetOwnershipSMRStart", data);
        });
        // The activity's own activity type and output unit.
        server.method("GetQuantityUOM", body -> {
            JsonObject activity = row(server, "GetActivityDDLList", body.get("activityPK"));
            JsonObject unit = new JsonObject();
            if (activity != null) {
                JsonObject type = row(server, "GetActivityTypeDDLList", activity.get("assetType"));
                JsonObject uom = row(server, "GetQuantityUOMDDLList", activity.get("uom"));
                unit.addProperty("ActivityType", type.get("Key").getAsString());
                unit.addProperty("ActivityType_TEXT", type.get("Value").getAsString());
                unit.addProperty("aahOutputUom", uom.get("Key").getAsString());
                unit.addProperty("aahOutputUom_TEXT", uom.get("Value").getAsString());
            }
            return ErpServer.result("GetQuantityUOM", unit);
        });
        server.method("SaveDutySlipDetails", body -> save(server, body.getAsJsonObject("data")));
    }

    static String number(int pk) {
        return "DS/" + pk;
    }

    /** The row of that seed list with that key, or null. */
    static JsonObject row(ErpServer server, String list, JsonElement key) {
        if (key == null || key.isJsonNull()) {
            return null;
        }
        return server.listRow(list, key.getAsString());
    }

    /**
     * Saves a duty slip, read at the top level: TransactionPK the new key, or -2 when its number is taken already or
     * a value is missing or not valid (an unknown shift, employee, asset, type, activity or unit, a date that does
     * not parse, an SMR close below its start).
     */
    static JsonObject save(ErpServer server, JsonObject slip) {
        String trxNo = text(slip, "dstTrxNo");
        boolean valid = !trxNo.isEmpty() && server.find("dutySlips", "dstTrxNo", trxNo) == null
                && date(text(slip, "dstDate")) && row(server, "GetShiftDDLList", slip.get("dstShift")) != null
                && row(server, "GetEmployeeDDLList", slip.get("dstEmployee")) != null
                && row(server, "GetAssetDDLList", slip.get("dstAsset")) != null;
        String smrClose = null;
        if (valid && slip.has("DutySlipDetails")) {
            for (JsonElement l : slip.getAsJsonArray("DutySlipDetails")) {
                JsonObject line = l.getAsJsonObject();
                valid &= text(line, "dsdType").matches("[123]") && date(text(line, "dsdTimeFrom"))
                        && date(text(line, "dsdTimeTo"))
                        && row(server, "GetActivityTypeDDLList", line.get("dsdActivityType")) != null
                        && row(server, "GetActivityDDLList", line.get("dsdActivity")) != null;
                if (valid && !text(line, "dsdSMREnd").isEmpty()) {
                    valid = Double.parseDouble(text(line, "dsdSMREnd")) >= Double.parseDouble(text(line, "dsdSMRStart"));
                    smrClose = text(line, "dsdSMREnd");
                }
            }
        }
        if (valid && slip.has("DutySlipConsumableDetails")) {
            for (JsonElement l : slip.getAsJsonArray("DutySlipConsumableDetails")) {
                JsonObject line = l.getAsJsonObject();
                valid &= row(server, "GetTypeDDLList", line.get("dscItemType")) != null
                        && row(server, "GetVendorDDLList", line.get("dscVendor")) != null
                        && row(server, "GetQuantityUOMDDLList", line.get("dscItemUoM")) != null
                        && !text(line, "dscItemQty").isEmpty() && !text(line, "dscRate").isEmpty();
            }
        }
        JsonObject reply = new JsonObject();
        if (!valid) {
            reply.addProperty("ResultValue", "0");
            reply.addProperty("TransactionPK", "-2");
            reply.addProperty("TransactionNo", "");
            return reply;
        }
        int pk = server.next("dutySlip");
        JsonObject saved = slip.deepCopy();
        saved.addProperty("dstPK", String.valueOf(pk));
        server.table("dutySlips").add(saved);
        JsonObject asset = row(server, "GetAssetDDLList", slip.get("dstAsset"));
        if (smrClose != null) {
            asset.addProperty("SMREnd", smrClose);
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("Date", text(slip, "dstDate").split(" ")[0]);
        summary.addProperty("Employee", text(slip, "dstEmployee_TEXT"));
        summary.addProperty("Asset", asset.get("Value").getAsString());
        summary.addProperty("Duty lines", slip.has("DutySlipDetails") ? slip.getAsJsonArray("DutySlipDetails").size() : 0);
        WorkflowService.submit(server, "Duty Slip", trxNo, Integer.parseInt(text(slip, "USER_PK")), summary);
        reply.addProperty("ResultValue", "1");
        reply.addProperty("TransactionPK", String.valueOf(pk));
        reply.addProperty("TransactionNo", trxNo);
        return reply;
    }

    static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString().trim() : "";
    }

    static boolean date(String text) {
        try {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
