/*
 * Replacement server: Production services, that is bin template assign (active templates, bin card save), the bin list
 * (paged search) and a bin's basket cards and tumbling and weighing records (see ErpServer). Lines, shifts, stores,
 * products and the other dropdowns are seed lists; line sides, bin numbers and basket card numbers are drawn from the
 * data. Tables: binTemplates, productionBins, binBaskets, binTumbling.
 */
package erpserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

class ProductionService {

    static final String CARD_PREFIX = "BC";

    static void register(ErpServer server) {
        server.method("GetActiveTemplateDetails", body -> ErpServer.result("GetActiveTemplateDetails", templates(server, body)));
        server.method("SaveBincardDetails", body -> ErpServer.result("SaveBincardDetails", saveBin(server, body.getAsJsonObject("data"))));
        server.method("GetBincardList", body -> ErpServer.result("GetBincardList", binList(server, body.getAsJsonObject("data"))));
        server.method("GetBinAutoCompleteList", body -> {
            JsonArray list = new JsonArray();
            for (JsonObject bin : bins(server, body)) {
                list.add(listData(text(bin, "BCH_NO"), text(bin, "BCH_NO")));
            }
            return ErpServer.result("GetBinAutoCompleteList", list);
        });
        server.method("GetLineSides", body -> {
            JsonObject bin = server.find("productionBins", "BCH_PK", text(body, "BinID"));
            return ErpServer.result("GetLineSides", bin == null ? new JsonArray() : server.list("GetLineSides", ShellService.key("Line", text(bin, "BCH_LINE"))));
        });
        server.method("GetBasketCardNoDDL", body -> {
            JsonArray list = new JsonArray();
            for (JsonObject bin : bins(server, body)) {
                for (JsonElement basket : server.table("binBaskets")) {
                    if (text(basket.getAsJsonObject(), "BCH_PK").equals(text(bin, "BCH_PK"))) {
                        String card = text(basket.getAsJsonObject(), "BBD_CARD_NO");
                        list.add(listData(card, card));
                    }
                }
            }
            return ErpServer.result("GetBasketCardNoDDL", list);
        });
        server.method("GetBasketCardNo", body -> ErpServer.result("GetBasketCardNo", nextCard(server)));
        server.method("CheckBasketCardDuplication", body -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("result", cardUsed(server, text(body, "BasketCardNo"), text(body, "DtlPk"), null) ? "1" : "0");
            reply.addProperty("nextBasketNo", nextCard(server));
            return ErpServer.result("CheckBasketCardDuplication", reply);
        });
        server.method("GetBinBaskets", body -> ErpServer.result("GetBinBaskets", baskets(server, body)));
        server.method("SaveBasketDetails", body -> ErpServer.result("SaveBasketDetails", saveBaskets(server, body.getAsJsonObject("data"))));
        server.method("GetBasketWeight", body -> {
            JsonObject bin = server.find("productionBins", "BCH_PK", text(body, "BinID"));
            return ErpServer.result("GetBasketWeight", String.valueOf(bin == null ? 0 : Math.round(bin.get("BCH_TOTAL_WT").getAsDouble())));
        });
        server.method("TemplateDetailsGetNew", body -> {
            // The app sends the bin's key under BinNo.
            JsonObject bin = server.find("productionBins", "BCH_PK", text(body, "BinNo"));
            JsonObject template = bin == null ? null : server.find("binTemplates", "BCT_PK", text(bin, "BCH_TEMPLATE"));
            JsonObject reply = new JsonObject();
            JsonArray rows = new JsonArray();
            if (template != null) {
                JsonObject spec = new JsonObject();
                spec.add("BBD_WEIGHT", template.get("BCT_SPEC_WT"));
                rows.add(spec);
                reply.add("BCH_PK", bin.get("BCH_PK"));
            }
            reply.addProperty("IS_LIST_EXISTS", rows.size() > 0);
            reply.add("BasketDtlsList", rows);
            return ErpServer.result("TemplateDetailsGetNew", reply);
        });
        server.method("GetTumblingDetails", body -> {
            JsonArray rows = tumbling(server, text(body, "BinID"));
            JsonObject reply = new JsonObject();
            reply.addProperty("IS_LIST_EXISTS", rows.size() > 0);
            reply.add("TumblingDetailsDataList", rows);
            return ErpServer.result("GetTumblingDetails", reply);
        });
        server.method("SaveTumblingDtls", body -> ErpServer.result("SaveTumblingDtls", saveTumbling(server, body.getAsJsonObject("data"))));
    }

    /**
     * Status "1": the active templates of the line, bin type and plan ("-1" for any plan), with no TemplateList when there
     * is none. Status "2": the template CurrPK with its bin counts (on the date and in all) and the next bin number.
     */
    static JsonObject templates(ErpServer server, JsonObject body) {
        String plan = text(body, "ProductionPlanPk");
        boolean one = "2".equals(text(body, "status"));
        JsonArray list = new JsonArray();
        for (JsonElement element : server.table("binTemplates")) {
            JsonObject template = element.getAsJsonObject();
            boolean match = template.get("BCT_ACTIVE").getAsInt() == 1 && text(template, "sbuPK").equals(text(body, "sbuPK"))
                    && (one ? text(template, "BCT_PK").equals(text(body, "CurrPK"))
                    : text(template, "BCT_LINE").equals(text(body, "linePk")) && text(template, "BCT_BIN_TYPE").equals(text(body, "binType"))
                    && (plan == null || plan.equals("-1") || text(template, "BCT_PLAN").equals(plan)));
            if (match) {
                JsonObject row = template.deepCopy();
                row.addProperty("ROW_NO", String.valueOf(list.size() + 1));
                String day = iso(text(body, "Date"));
                int onDay = 0, total = 0, last = 0;
                for (JsonElement b : server.table("productionBins")) {
                    JsonObject bin = b.getAsJsonObject();
                    if (text(bin, "BCH_TEMPLATE").equals(text(template, "BCT_PK"))) {
                        total++;
                        onDay += text(bin, "BCH_DATE").equals(day) ? 1 : 0;
                        if (bin.get("BCH_PK").getAsInt() > last) {
                            last = bin.get("BCH_PK").getAsInt();
                            row.add("LAST_CRTD_BIN_CARD", bin.get("BCH_NO"));
                        }
                    }
                }
                row.addProperty("BCT_BIN_DATE_COUNT", String.valueOf(onDay));
                row.addProperty("BCT_BIN_TOT_COUNT", String.valueOf(total));
                row.addProperty("NEXT_BCH_NO", nextNumber(server, text(template, "BCT_PREFIX")));
                list.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        if (list.size() > 0) {
            reply.add("TemplateList", list);
        }
        return reply;
    }

    /** The prefix followed by one more than the highest number of the bins that have it, e.g. L1L-0002. */
    static String nextNumber(ErpServer server, String prefix) {
        int max = 0;
        for (JsonElement b : server.table("productionBins")) {
            String no = text(b.getAsJsonObject(), "BCH_NO");
            if (no.startsWith(prefix + "-") && no.substring(prefix.length() + 1).matches("\\d+")) {
                max = Math.max(max, Integer.parseInt(no.substring(prefix.length() + 1)));
            }
        }
        return String.format("%s-%04d", prefix, max + 1);
    }

    /**
     * A new bin card from a template: -5 when the template is gone or inactive, -2 when the number is empty or taken,
     * -1 when the date or the shift is not valid.
     */
    static JsonObject saveBin(ErpServer server, JsonObject data) {
        JsonObject template = server.find("binTemplates", "BCT_PK", text(data, "Template_Pk"));
        String no = text(data, "Bincard_No") == null ? "" : text(data, "Bincard_No").trim();
        String day = iso(text(data, "BinDate"));
        JsonObject shift = find(server.list("GetShift", new JsonObject()), text(data, "Shift"));
        JsonObject store = find(server.list("GetProductionStores", new JsonObject()), text(data, "Store"));
        String code;
        if (template == null || template.get("BCT_ACTIVE").getAsInt() != 1) {
            code = "-5";
        } else if (no.isEmpty() || server.find("productionBins", "BCH_NO", no) != null) {
            code = "-2";
        } else if (day == null || shift == null || store == null) {
            code = "-1";
        } else {
            int pk = server.next("productionBin");
            JsonObject bin = new JsonObject();
            bin.addProperty("BCH_PK", pk);
            bin.addProperty("BCH_NO", no);
            bin.addProperty("BCH_DATE", day);
            bin.addProperty("BCH_TEMPLATE", text(template, "BCT_PK"));
            bin.addProperty("BCH_TYPE", data.get("BincardType").getAsInt());
            bin.addProperty("BCH_PLAN", text(template, "BCT_PLAN"));
            bin.addProperty("BCH_LINE", text(template, "BCT_LINE"));
            bin.add("BCH_LINE_TEXT", template.get("BCT_LINE_TEXT"));
            bin.add("BCH_LINE_SIDE_TEXT", template.get("BCT_PRODUCT_SIDE_TEXT"));
            bin.addProperty("BCH_SHIFT", data.get("Shift").getAsInt());
            bin.add("BCH_SHIFT_CODE", shift.get("Value"));
            bin.add("BCH_PRO_SIZE", template.get("BCT_PRODUCT_SIZE"));
            bin.add("PRO_SIZE_TEXT", template.get("BCT_PRODUCT_SIZE_TEXT"));
            bin.add("BCH_COMP_BATCH_TEXT", template.get("BCT_COMP_BATCH_TEXT"));
            bin.add("BCH_PRODUCT", template.get("BCT_PRODUCT"));
            bin.add("BCH_PRODUCT_CODE", template.get("BCT_PRODUCT_CODE"));
            bin.add("BCH_PRODUCT_TEXT", template.get("BCT_PRODUCT_TEXT"));
            bin.addProperty("BCH_TOTAL_WT", 0.0);
            bin.addProperty("BCH_TOTAL_PCS", 0);
            bin.addProperty("BCH_QTY_PACKED", 0.0);
            bin.addProperty("BSH_QTY_IN_STK", 0.0);
            bin.addProperty("BCH_PACK_COMPLETED", 0);
            bin.addProperty("BCH_STATUS", 1);
            bin.add("BCH_STATUS_LAST", find(server.list("GetBinProcess", new JsonObject()), "1").get("Value"));
            bin.addProperty("BCH_DEPT_LAST", data.get("Store").getAsInt());
            bin.add("BCH_DEPT_LAST_TEXT", store.get("Value"));
            bin.addProperty("BCH_DEPT", data.get("Department").getAsInt());
            bin.addProperty("BCH_BIZUNIT", data.get("Sbu").getAsInt());
            bin.add("BCH_STRIPPER", data.get("Stripper"));
            bin.add("BCH_REF_NO", data.get("ReferenceNo"));
            server.table("productionBins").add(bin);
            return submitted(String.valueOf(pk), no);
        }
        return submitted(code, "");
    }

    /**
     * One page of the bins of the menu's department and business unit that match the search (empty, "-1" and, for the
     * integer keys, 0 mean any), newest first; every row carries the total count in ROW_COUNT, and its date as the app
     * shows dates.
     */
    static JsonObject binList(ErpServer server, JsonObject p) {
        List<JsonObject> found = new ArrayList<>();
        String search = text(p, "P_SER_VAL") == null ? "" : text(p, "P_SER_VAL").trim().toLowerCase(Locale.ROOT);
        String from = iso(text(p, "P_FROM_DT")), to = iso(text(p, "P_TO_DT"));
        for (JsonObject bin : bins(server, ShellService.key("deptPK", text(p, "P_MNU_DEPT")))) {
            if (!text(bin, "BCH_BIZUNIT").equals(text(p, "P_BIZUNIT"))) {
                continue;
            }
            boolean match = (search.isEmpty() || (text(bin, "BCH_NO") + " " + text(bin, "BCH_PRODUCT_CODE") + " "
                    + text(bin, "BCH_PRODUCT_TEXT")).toLowerCase(Locale.ROOT).contains(search))
                    && any(p, "P_BCH_LINE", bin, "BCH_LINE") && any(p, "P_BCH_SHIFT", bin, "BCH_SHIFT")
                    && any(p, "P_PRO_SIZE", bin, "BCH_PRO_SIZE") && any(p, "P_BCH_PRODUCT", bin, "BCH_PRODUCT")
                    && any(p, "P_BCH_PNH_PK", bin, "BCH_PLAN") && any(p, "P_BCH_TYPE", bin, "BCH_TYPE")
                    && any(p, "P_BCH_STATUS", bin, "BCH_STATUS") && any(p, "P_BCH_DEPT_LAST", bin, "BCH_DEPT_LAST")
                    && (from == null || text(bin, "BCH_DATE").compareTo(from) >= 0)
                    && (to == null || text(bin, "BCH_DATE").compareTo(to) <= 0)
                    && (!"0".equals(text(p, "P_BCH_PACK_COMPLETED")) || bin.get("BCH_PACK_COMPLETED").getAsInt() == 0);
            String card = text(p, "P_BBD_CARD_NO");
            if (match && card != null && !card.isEmpty()) {
                match = false;
                for (JsonElement basket : server.table("binBaskets")) {
                    match |= text(basket.getAsJsonObject(), "BBD_CARD_NO").equals(card)
                            && text(basket.getAsJsonObject(), "BCH_PK").equals(text(bin, "BCH_PK"));
                }
            }
            if (match) {
                found.add(bin);
            }
        }
        found.sort(Comparator.comparing((JsonObject b) -> text(b, "BCH_DATE")).thenComparing(b -> text(b, "BCH_NO")).reversed());
        int size = Math.max(1, p.get("P_PAGE_SIZE").getAsInt());
        int first = (Math.max(1, p.get("P_PAGE_NO").getAsInt()) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = first; i < Math.min(found.size(), first + size); i++) {
            JsonObject row = found.get(i).deepCopy();
            row.addProperty("ROW_NO", i + 1);
            row.addProperty("ROW_COUNT", found.size());
            row.addProperty("BCH_DATE", WorkflowService.show(text(row, "BCH_DATE")));
            page.add(row);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("IS_LIST_EXISTS", page.size() > 0);
        reply.add("BinDtlTemplateList", page);
        return reply;
    }

    /** Whether the search key is empty, "-1" or 0 (any), or the bin's field has it. */
    static boolean any(JsonObject p, String param, JsonObject bin, String field) {
        String value = text(p, param);
        return value == null || value.isEmpty() || value.equals("-1") || value.equals("0") || value.equals(text(bin, field));
    }

    /** The bins of a department (deptPK) of the data. */
    static List<JsonObject> bins(ErpServer server, JsonObject body) {
        List<JsonObject> bins = new ArrayList<>();
        for (JsonElement b : server.table("productionBins")) {
            if (text(b.getAsJsonObject(), "BCH_DEPT").equals(text(body, "deptPK"))) {
                bins.add(b.getAsJsonObject());
            }
        }
        return bins;
    }

    /** A bin's baskets, by its key (BinID) or, when that is "0" or missing, by its number (BinNo). */
    static JsonObject baskets(ErpServer server, JsonObject body) {
        String id = text(body, "BinID");
        JsonObject bin = id != null && !id.equals("0") ? server.find("productionBins", "BCH_PK", id)
                : server.find("productionBins", "BCH_NO", text(body, "BinNo") == null ? "" : text(body, "BinNo").trim());
        JsonArray rows = new JsonArray();
        for (JsonElement basket : server.table("binBaskets")) {
            if (bin != null && text(basket.getAsJsonObject(), "BCH_PK").equals(text(bin, "BCH_PK"))) {
                JsonObject row = basket.getAsJsonObject().deepCopy();
                row.remove("BCH_PK");
                rows.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("IS_LIST_EXISTS", rows.size() > 0);
        reply.add("BasketDtlsList", rows);
        reply.addProperty("BCH_PK", bin == null ? 0 : bin.get("BCH_PK").getAsInt());
        reply.add("BBD_BIZUNIT", body.get("sbuPK"));
        reply.addProperty("PLANT", "0");
        return reply;
    }

    /**
     * The bin's baskets become the rows sent (rows left out are deleted): -5 when the bin is gone, -1 when a row lacks
     * its basket or card number, -2 when a basket or card number repeats or the card is used on another bin. The bin's
     * weight and pieces become the baskets' totals.
     */
    static JsonObject saveBaskets(ErpServer server, JsonObject data) {
        JsonObject bin = server.find("productionBins", "BCH_PK", text(data, "BCH_PK"));
        JsonArray rows = data.has("BasketDtlsList") ? data.getAsJsonArray("BasketDtlsList") : new JsonArray();
        if (bin == null) {
            return submitted("-5", "");
        }
        List<String> numbers = new ArrayList<>(), cards = new ArrayList<>();
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            String no = text(row, "BBD_NO"), card = text(row, "BBD_CARD_NO");
            if (no == null || card == null || card.trim().isEmpty()) {
                return submitted("-1", "");
            }
            if (numbers.contains(no) || cards.contains(card) || cardUsed(server, card, text(row, "BBD_PK"), text(bin, "BCH_PK"))) {
                return submitted("-2", "");
            }
            numbers.add(no);
            cards.add(card);
        }
        JsonArray table = server.table("binBaskets");
        for (int i = table.size() - 1; i >= 0; i--) {
            if (text(table.get(i).getAsJsonObject(), "BCH_PK").equals(text(bin, "BCH_PK"))) {
                table.remove(i);
            }
        }
        double weight = 0, pieces = 0;
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject().deepCopy();
            if (row.get("BBD_PK").getAsInt() == 0) {
                row.addProperty("BBD_PK", server.next("binBasket"));
            }
            row.add("BCH_PK", bin.get("BCH_PK"));
            row.add("LAST_MOD_DT", data.get("LAST_MOD_DT"));
            weight += row.has("BBD_WEIGHT") ? row.get("BBD_WEIGHT").getAsDouble() : 0;
            pieces += row.has("BBD_PCS") ? row.get("BBD_PCS").getAsDouble() : 0;
            table.add(row);
        }
        bin.addProperty("BCH_TOTAL_WT", weight);
        bin.addProperty("BCH_TOTAL_PCS", Math.round(pieces));
        bin.addProperty("BCH_BASKET_COUNT", rows.size());
        return submitted(text(bin, "BCH_PK"), text(bin, "BCH_NO"));
    }

    /** Whether a basket other than dtlPk (and, when bin is given, on another bin) has that card number. */
    static boolean cardUsed(ErpServer server, String card, String dtlPk, String bin) {
        for (JsonElement element : server.table("binBaskets")) {
            JsonObject basket = element.getAsJsonObject();
            if (text(basket, "BBD_CARD_NO").equalsIgnoreCase(card == null ? "" : card.trim()) && !text(basket, "BBD_PK").equals(dtlPk)
                    && (bin == null || !text(basket, "BCH_PK").equals(bin))) {
                return true;
            }
        }
        return false;
    }

    /** The card number after the highest one in use, e.g. BC00003 after BC00002. */
    static String nextCard(ErpServer server) {
        int max = 0;
        for (JsonElement element : server.table("binBaskets")) {
            String card = text(element.getAsJsonObject(), "BBD_CARD_NO");
            if (card.startsWith(CARD_PREFIX) && card.substring(CARD_PREFIX.length()).matches("\\d{1,9}")) {
                max = Math.max(max, Integer.parseInt(card.substring(CARD_PREFIX.length())));
            }
        }
        return String.format("%s%05d", CARD_PREFIX, max + 1);
    }

    /** The bin's tumbling and weighing records by iteration. */
    static JsonArray tumbling(ErpServer server, String bin) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("binTumbling")) {
            if (text(element.getAsJsonObject(), "BCH_PK").equals(String.valueOf(bin))) {
                rows.add(element.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparingInt(r -> r.get("BTB_ITERATION").getAsInt()));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    /**
     * A new tumbling and weighing record: -5 when the bin is gone, -2 when the iteration is not the next one, -4 when the
     * start or end is not a date and time from the bin's date on. The bin's last process becomes tumbling.
     */
    static JsonObject saveTumbling(ErpServer server, JsonObject data) {
        JsonObject bin = server.find("productionBins", "BCH_PK", text(data, "BCH_PK"));
        if (bin == null) {
            return submitted("-5", "");
        }
        Date start = dateTime(text(data, "BTB_START_TIME")), end = dateTime(text(data, "BTB_END_TIME"));
        if (data.get("BTB_ITERATION").getAsInt() != tumbling(server, text(bin, "BCH_PK")).size() + 1) {
            return submitted("-2", "");
        }
        if (start == null || end == null || end.before(start) || iso(text(data, "BTB_START_TIME").split(" ")[0]).compareTo(text(bin, "BCH_DATE")) < 0) {
            return submitted("-4", "");
        }
        JsonObject row = data.deepCopy();
        int pk = server.next("binTumbling");
        row.addProperty("BTB_PK", pk);
        server.table("binTumbling").add(row);
        bin.addProperty("BCH_STATUS", 2);
        bin.add("BCH_STATUS_LAST", find(server.list("GetBinProcess", new JsonObject()), "2").get("Value"));
        return submitted(String.valueOf(pk), text(bin, "BCH_NO"));
    }

    /** ResultSubmitData: the new key (or the error code) as TransactionPK and ResultValue, and the number. */
    static JsonObject submitted(String pk, String no) {
        JsonObject reply = new JsonObject();
        reply.addProperty("TransactionPK", pk);
        reply.addProperty("ResultValue", pk);
        reply.addProperty("TransactionNo", no);
        return reply;
    }

    /** "dd-MMM-yyyy" as "yyyy-MM-dd", or null when it is not such a date. */
    static String iso(String date) {
        try {
            return date == null || date.trim().isEmpty() ? null
                    : new SimpleDateFormat("yyyy-MM-dd").format(strict("dd-MMM-yyyy").parse(date.trim()));
        } catch (ParseException e) {
            return null;
        }
    }

    static Date dateTime(String text) {
        try {
            return text == null ? null : strict("dd-MMM-yyyy HH:mm").parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    static SimpleDateFormat strict(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setLenient(false);
        return format;
    }

    static JsonObject find(JsonArray list, String key) {
        for (JsonElement element : list) {
            if (text(element.getAsJsonObject(), "Key").equals(key)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject listData(String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("Key", key);
        row.addProperty("Value", value);
        return row;
    }

    /** A field as text ("" for JSON null), or null when it is missing. */
    static String text(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null ? null : value.isJsonNull() ? "" : value.getAsString();
    }
}
