/*
 * Replacement server: BinCard services (see ErpServer), the lot (bin card) and pallet transfers between stores. An issue
 * moves lots or pallets out of their store into an open issue document for the to-store; the accept of that document at
 * the to-store puts them into it, at a location of that store. Store lists are seed lists; lots ("binCards"), pallets,
 * locations and the issue documents ("lotIssues", "palletIssues") are seed tables.
 */
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;

class BinCardService {

    /** The names under which one kind of transfer (lots or pallets) keeps its items and documents. */
    static final class Kind {
        final String items, itemPK, itemNo, issues, h, ref, refNo, toLoc, issueSeq, acceptSeq;
        /** The stored detail row of an item from the row the app sent. */
        final BiFunction<JsonObject, JsonObject, JsonObject> detail;

        Kind(String items, String itemPK, String itemNo, String issues, String h, String d, String ref, String refNo,
             String issueSeq, String acceptSeq, BiFunction<JsonObject, JsonObject, JsonObject> detail) {
            this.items = items;
            this.itemPK = itemPK;
            this.itemNo = itemNo;
            this.issues = issues;
            this.h = h;
            this.ref = ref;
            this.refNo = refNo;
            this.toLoc = d + "_DEPT_TO_LOC";
            this.issueSeq = issueSeq;
            this.acceptSeq = acceptSeq;
            this.detail = detail;
        }
    }

    static final Kind LOT = new Kind("binCards", "BCH_PK", "BCH_NO", "lotIssues", "BIH", "BID", "BID_BIN_CARD",
            "BID_BIN_CARD_NO", "lotIssue", "lotAccept", (card, sent) -> {
        JsonObject row = sent.deepCopy();
        row.addProperty("BID_BIN_CARD_NO", text(card, "BCH_NO"));
        row.addProperty("BID_PRODUCT_NAME", text(card, "ITM_NAME"));
        return row;
    });

    static final Kind PALLET = new Kind("pallets", "DBI_PALLET_HDR", "DBI_PALLET_NO", "palletIssues", "HBI", "DBI",
            "DBI_PALLET_HDR", "DBI_PALLET_NO", "palletIssue", "palletAccept", (pallet, sent) -> {
        JsonObject row = pallet.deepCopy();
        row.remove("Dept");
        row.remove("Location");
        return row;
    });

    static final String[] LOT_FIELDS = {"BCH_PK", "BCH_NO", "ITM_PK", "ITM_NAME", "BWH_TOTAL_WT", "BWH_TOTAL_PCS",
            "BWH_AVG_GLOVE_WT", "BTT_TAB"};

    static void register(ErpServer server) {
        server.method("GetBincardDetails", body -> {
            JsonObject data = body.getAsJsonObject("data");
            JsonObject card = available(server, LOT, text(data, "BinNo"), text(data, "Dept"));
            JsonObject reply = new JsonObject();
            if (card != null && text(card, "BizUnit").equals(text(data, "BizUnit"))) {
                for (String field : LOT_FIELDS) {
                    reply.add(field, card.get(field));
                }
            }
            return reply;
        });
        server.method("GetPalletDetails", body -> {
            JsonObject data = body.getAsJsonObject("data");
            JsonObject pallet = available(server, PALLET, text(data, "PalletNo"), text(data, "Dept"));
            return pallet == null ? new JsonObject() : PALLET.detail.apply(pallet, null);
        });
        server.method("BincardIssue", body -> issue(server, LOT, body.getAsJsonObject("data")));
        server.method("PalletIssueSave", body -> issue(server, PALLET, body.getAsJsonObject("data")));
        server.method("BincardIssueAccept", body -> openIssue(server, LOT, text(body, "BinNo"), text(body, "DeptTo")));
        server.method("GetPalletIssueDetails", body -> openIssue(server, PALLET, text(body, "PalletNo"), text(body, "DeptTo")));
        server.method("BincardAcceptSave", body -> accept(server, LOT, body.getAsJsonObject("data")));
        server.method("PalletAcceptSave", body -> accept(server, PALLET, body.getAsJsonObject("data")));
        server.method("GetLocation", body -> ErpServer.result("GetLocation", location(server, text(body, "LocationCode"),
                body.has("Parent") ? text(body, "Parent") : null)));
        // The pallet store lists: userPK "0" (the to-store list) stands for every user, each store listed once.
        server.method("PalletGetStoreLocation", body -> {
            JsonObject filter = body.deepCopy();
            if ("0".equals(text(filter, "userPK"))) {
                filter.remove("userPK");
            }
            Set<String> keys = new HashSet<>();
            JsonArray stores = new JsonArray();
            for (JsonElement store : server.list("PalletGetStoreLocation", filter)) {
                if (keys.add(text(store.getAsJsonObject(), "Key"))) {
                    stores.add(store);
                }
            }
            return ErpServer.result("GetStoreLocation", stores);
        });
    }

    /** The location of the store (any store when parent is null) whose code or name is the given text, or {}. */
    static JsonObject location(ErpServer server, String code, String parent) {
        for (JsonElement element : server.table("locations")) {
            JsonObject row = element.getAsJsonObject();
            if ((parent == null || text(row, "Parent").equals(parent))
                    && (text(row, "DPT_CODE").equalsIgnoreCase(code.trim()) || text(row, "DPT_NAME").equalsIgnoreCase(code.trim()))) {
                JsonObject location = new JsonObject();
                location.add("DPT_PK", row.get("DPT_PK"));
                location.add("DPT_NAME", row.get("DPT_NAME"));
                location.add("DPT_CODE", row.get("DPT_CODE"));
                return location;
            }
        }
        return new JsonObject();
    }

    /** The item of that number in that store that is in no open issue, or null. */
    static JsonObject available(ErpServer server, Kind kind, String number, String store) {
        JsonObject item = server.find(kind.items, kind.itemNo, number.trim());
        return item != null && text(item, "Dept").equals(store) && issueOf(server, kind, text(item, kind.itemPK)) == null
                ? item : null;
    }

    /** The open (not yet accepted) issue that holds the item, or null. */
    static JsonObject issueOf(ErpServer server, Kind kind, String itemPK) {
        for (JsonElement element : server.table(kind.issues)) {
            JsonObject issue = element.getAsJsonObject();
            if (!accepted(kind, issue)) {
                for (JsonElement row : issue.getAsJsonArray("Detail")) {
                    if (text(row.getAsJsonObject(), kind.ref).equals(itemPK)) {
                        return issue;
                    }
                }
            }
        }
        return null;
    }

    static boolean accepted(Kind kind, JsonObject issue) {
        return issue.has(kind.h + "_ACCEPT_NO");
    }

    /**
     * Saves an issue: -6 for a date that isn't one, -2 for stores that aren't two different stores or a list that
     * isn't valid, -5 for an item that no longer exists, -7 for an item already issued (in an open issue or no longer
     * in the from-store), -8 for a lot issued with more weight than it has. Otherwise the issue is open for the to-store.
     */
    static synchronized JsonObject issue(ErpServer server, Kind kind, JsonObject data) {
        String h = kind.h;
        String from = text(data, h + "_DEPT_FROM"), to = text(data, h + "_DEPT_TO");
        if (date(text(data, h + "_DATE")) == null) {
            return saved("-6", "");
        }
        if (from.equals(to) || !store(server, kind, from) || !store(server, kind, to)
                || !data.has("Detail") || data.getAsJsonArray("Detail").size() == 0) {
            return saved("-2", "");
        }
        JsonArray details = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (JsonElement element : data.getAsJsonArray("Detail")) {
            JsonObject sent = element.getAsJsonObject();
            JsonObject item = server.find(kind.items, kind.itemPK, text(sent, kind.ref));
            if (item == null) {
                return saved("-5", "");
            }
            if (!seen.add(text(item, kind.itemPK))) {
                return saved("-2", "");
            }
            if (!text(item, "Dept").equals(from) || issueOf(server, kind, text(item, kind.itemPK)) != null) {
                return saved("-7", "");
            }
            if (kind == LOT && number(sent, "BID_TOTAL_WT") > number(item, "BWH_TOTAL_WT")) {
                return saved("-8", "");
            }
            JsonObject row = kind.detail.apply(item, sent);
            if (kind == LOT) {
                row.addProperty("BID_PK", String.valueOf(server.next("lotIssueDetail")));
            }
            details.add(row);
        }
        int pk = server.next(kind.issueSeq);
        JsonObject issue = data.deepCopy();
        issue.addProperty(h + "_PK", String.valueOf(pk));
        issue.addProperty(h + "_NO", (kind == LOT ? "LI-" : "PI-") + pk);
        issue.addProperty(h + "_STATUS", "1");
        issue.add("Detail", details);
        server.table(kind.issues).add(issue);
        return saved(String.valueOf(pk), text(issue, h + "_NO"));
    }

    /** The open issue to that store holding the item of that number, as the accept screen reads it, or {}. */
    static JsonObject openIssue(ErpServer server, Kind kind, String number, String store) {
        JsonObject item = server.find(kind.items, kind.itemNo, number.trim());
        JsonObject issue = item == null ? null : issueOf(server, kind, text(item, kind.itemPK));
        return issue != null && text(issue, kind.h + "_DEPT_TO").equals(store) ? issue.deepCopy() : new JsonObject();
    }

    /**
     * Accepts an issue at its to-store: -5 when the issue doesn't exist, -7 when it was accepted already, -6 for an
     * accept date that isn't one or is before the issue date, -3 for rows that aren't the issue's, -2 for a
     * destination that isn't a location of the to-store. Otherwise the items are in the to-store, at their locations.
     */
    static synchronized JsonObject accept(ErpServer server, Kind kind, JsonObject data) {
        String h = kind.h;
        JsonObject issue = server.find(kind.issues, h + "_PK", text(data, h + "_PK"));
        if (issue == null) {
            return saved("-5", "");
        }
        if (accepted(kind, issue)) {
            return saved("-7", "");
        }
        LocalDateTime acceptDate = date(text(data, h + "_ACCEPTED_DATE"));
        if (acceptDate == null || acceptDate.isBefore(date(text(issue, h + "_DATE")))) {
            return saved("-6", "");
        }
        String to = text(issue, h + "_DEPT_TO");
        JsonObject[] rows = new JsonObject[issue.getAsJsonArray("Detail").size()];
        for (JsonElement element : data.has("Detail") ? data.getAsJsonArray("Detail") : new JsonArray()) {
            JsonObject sent = element.getAsJsonObject();
            int i = 0;
            while (i < rows.length && !text(issue.getAsJsonArray("Detail").get(i).getAsJsonObject(), kind.ref).equals(text(sent, kind.ref))) {
                i++;
            }
            if (i == rows.length) {
                return saved("-3", "");
            }
            String loc = text(sent, kind.toLoc);
            if (!loc.isEmpty() && !text(server.find("locations", "DPT_PK", loc), "Parent").equals(to)) {
                return saved("-2", "");
            }
            rows[i] = sent;
        }
        for (int i = 0; i < rows.length; i++) {
            JsonObject row = issue.getAsJsonArray("Detail").get(i).getAsJsonObject();
            String loc = rows[i] == null ? "" : text(rows[i], kind.toLoc);
            row.addProperty(kind.toLoc, loc);
            row.addProperty(kind.toLoc + "_TEXT", rows[i] == null ? "" : text(rows[i], kind.toLoc + "_TEXT"));
            JsonObject item = server.find(kind.items, kind.itemPK, text(row, kind.ref));
            item.addProperty("Dept", to);
            item.addProperty("Location", loc);
        }
        int pk = server.next(kind.acceptSeq);
        issue.addProperty(h + "_ACCEPT_NO", (kind == LOT ? "LA-" : "PA-") + pk);
        issue.addProperty(h + "_ACCEPTED_DATE", text(data, h + "_ACCEPTED_DATE"));
        issue.addProperty(h + "_ACCEPTED_BY_TEXT", text(data, h + "_ACCEPTED_BY_TEXT"));
        issue.addProperty(h + "_ACCEPTED_USER", text(data, "USER_PK"));
        issue.addProperty(h + "_STATUS", "2");
        return saved(String.valueOf(pk), text(issue, h + "_ACCEPT_NO"));
    }

    /** Whether the key is a store of that kind's store lists. */
    static boolean store(ErpServer server, Kind kind, String key) {
        return !ErpServer.match(server.data.getAsJsonObject("lists").getAsJsonArray(kind == LOT ? "GetToStore" : "PalletGetStoreLocation"),
                ShellService.key("Key", key)).isEmpty();
    }

    /** The save reply the app reads at the top level: a new key and number, or a negative code. */
    static JsonObject saved(String pk, String number) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ResultValue", pk.startsWith("-") ? pk : "1");
        reply.addProperty("TransactionPK", pk);
        reply.addProperty("TransactionNo", number);
        return reply;
    }

    /** A date as the app writes it (yyyy-MM-dd HH:mm:ss, or with a T), or null. */
    static LocalDateTime date(String text) {
        try {
            return LocalDateTime.parse(text.trim().replace(' ', 'T'));
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    static double number(JsonObject row, String field) {
        try {
            return Double.parseDouble(text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field as text, "" when absent or null. */
    static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
