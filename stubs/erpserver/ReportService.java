/*
 * Replacement server: report services (see ErpServer). Replaces the backend's ReportService and its report pages:
 * the dashboard reports of GetReportData (receivable 911 and payable 910 from the seed invoices and bills, pending
 * sales contracts 97 from the seed contracts), the costing report of a work order as a PDF (GetOutputReport, its GET,
 * ClearOutputPDF) and the web dashboard page at the users' DashBoardPath. pdf(), publish() and clear() make, serve and
 * withdraw a report PDF (Apache PDFBox) for any part of the server.
 */
package erpserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ReportService {

    static final int RECEIVABLE = 911, PAYABLE = 910, SC_PENDING = 97;
    static final String COSTING_PAGE = "/Reports/CostingReport.aspx";

    /** The app strips every backslash from the rows' text, so they are written without HTML escapes. */
    private static final Gson ROWS = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter APP_DATE = new DateTimeFormatterBuilder().parseCaseInsensitive()
            .appendPattern("dd-MMM-yyyy").toFormatter(Locale.ENGLISH);

    static void register(ErpServer server) {
        server.method("GetReportData", body ->
                ErpServer.result("GetReportData", ROWS.toJson(report(server, body.getAsJsonObject("data")))));
        // The app reads the costing report's reply under the transaction report's key.
        server.method("GetOutputReport", body ->
                ErpServer.result("GetTransactionReport", costingReport(server, body.getAsJsonObject("data"))));
        server.method("ClearOutputPDF", body ->
                ErpServer.result("ClearOutputPDF", clear(server, body.getAsJsonObject("data")) ? 1 : 0));
        for (JsonElement user : server.table("users")) {
            server.page(user.getAsJsonObject().get("DashBoardPath").getAsString(), "text/html; charset=utf-8",
                    query -> dashboardPage(server, query.get("uid"), query.get("pwd")));
        }
    }

    // ---- GetReportData ----

    /** A report's rows for the filter (ReportPK, BizUnit, ToDate, Parameters, SortField, SortOrder). */
    static JsonArray report(ErpServer server, JsonObject filter) {
        int bizUnit = filter.get("BizUnit").getAsInt();
        LocalDate to = filter.has("ToDate") ? date(filter.get("ToDate").getAsString()) : null;
        List<JsonObject> rows;
        String name, party, date;
        switch (filter.get("ReportPK").getAsInt()) {
            case RECEIVABLE:
                rows = openDocuments(server, "salesInvoices", "ICH", "reportCustomers", "CUS", bizUnit, to);
                name = "CUS_NAME";
                party = "CUS_PK";
                date = "ICH_DATE";
                break;
            case PAYABLE:
                rows = openDocuments(server, "purchaseBills", "IVH", "reportVendors", "VEN", bizUnit, to);
                name = "VEN_NAME";
                party = "VEN_PK";
                date = "IVH_DATE";
                break;
            case SC_PENDING:
                rows = contracts(server, bizUnit, to);
                name = "CUSTOMER_TEXT";
                party = "CUS_PK";
                date = "SOH_DATE";
                break;
            default:
                rows = new ArrayList<>();
                name = party = date = "";
        }
        if (filter.has("Parameters")) {
            for (JsonElement parameter : filter.getAsJsonArray("Parameters")) {
                String field = parameter.getAsJsonObject().get("ParamName").getAsString();
                List<String> values = new ArrayList<>();
                for (JsonElement value : parameter.getAsJsonObject().getAsJsonArray("Values")) {
                    values.add(value.getAsJsonObject().get("Value").getAsString());
                }
                rows.removeIf(row -> !row.has(field) || !values.contains(row.get(field).getAsString()));
            }
        }
        // Sorted by the sort field when the rows have it (else by name), then kept grouped by customer or vendor.
        String sortField = filter.has("SortField") && !rows.isEmpty() && rows.get(0).has(filter.get("SortField").getAsString())
                ? filter.get("SortField").getAsString() : name;
        Comparator<JsonObject> order = Comparator.comparing(row -> row.get(sortField).getAsString(), String.CASE_INSENSITIVE_ORDER);
        if (filter.has("SortOrder") && filter.get("SortOrder").getAsString().equalsIgnoreCase("desc")) {
            order = order.reversed();
        }
        rows.sort(order.thenComparing(row -> row.get(party).getAsInt())
                .thenComparing(row -> Long.parseLong(row.get(date).getAsString().replaceAll("\\D", ""))));
        JsonArray result = new JsonArray();
        rows.forEach(result::add);
        return result;
    }

    /**
     * The open invoices or bills (balance = amount - paid > 0) of the business unit dated up to the date, with their
     * customer or vendor: <party>_PK, <party>_NAME, <doc>_NO, <doc>_DATE, <doc>_BAL_AMOUNT, <doc>_CUR_CODE, _CUR_SYMBOL.
     */
    private static List<JsonObject> openDocuments(ErpServer server, String table, String doc, String parties, String party,
                                                  int bizUnit, LocalDate to) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table(table)) {
            JsonObject document = element.getAsJsonObject();
            BigDecimal balance = document.get(doc + "_AMOUNT").getAsBigDecimal().subtract(document.get(doc + "_PAID").getAsBigDecimal());
            LocalDate dated = LocalDate.parse(document.get(doc + "_DATE").getAsString());
            if (document.get("BizUnit").getAsInt() != bizUnit || balance.signum() <= 0 || (to != null && dated.isAfter(to))) {
                continue;
            }
            JsonObject row = new JsonObject();
            JsonObject who = server.find(parties, party + "_PK", document.get(party + "_PK").getAsInt());
            row.addProperty(party + "_PK", who.get(party + "_PK").getAsInt());
            row.addProperty(party + "_NAME", who.get(party + "_NAME").getAsString());
            row.addProperty(doc + "_NO", document.get(doc + "_NO").getAsString());
            row.addProperty(doc + "_DATE", wcfDate(dated));
            row.addProperty(doc + "_BAL_AMOUNT", balance);
            currency(server, row, document.get(doc + "_CUR_CODE").getAsString(), doc + "_CUR_CODE", doc + "_CUR_SYMBOL");
            rows.add(row);
        }
        return rows;
    }

    /** The sales contracts of the business unit up to the date, pending while less than the amount is shipped. */
    private static List<JsonObject> contracts(ErpServer server, int bizUnit, LocalDate to) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("reportSalesContracts")) {
            JsonObject contract = element.getAsJsonObject();
            LocalDate dated = LocalDate.parse(contract.get("SOH_DATE").getAsString());
            if (contract.get("BizUnit").getAsInt() != bizUnit || (to != null && dated.isAfter(to))) {
                continue;
            }
            boolean completed = contract.get("SOH_SHIPPED").getAsBigDecimal().compareTo(contract.get("SOH_AMOUNT").getAsBigDecimal()) >= 0;
            JsonObject row = new JsonObject();
            row.addProperty("SOH_PK", contract.get("SOH_PK").getAsInt());
            row.addProperty("SOH_NO", contract.get("SOH_NO").getAsString());
            row.addProperty("SOH_DATE", wcfDate(dated));
            row.addProperty("CUS_PK", contract.get("CUS_PK").getAsInt());
            row.addProperty("CUSTOMER_TEXT", server.find("reportCustomers", "CUS_PK", contract.get("CUS_PK").getAsInt()).get("CUS_NAME").getAsString());
            row.addProperty("SOH_AMOUNT", contract.get("SOH_AMOUNT").getAsBigDecimal());
            currency(server, row, contract.get("TRX_CUR_CODE").getAsString(), "TRX_CUR_CODE", "TRX_CURRENCY_SYMBOL");
            row.addProperty("IS_PENDING", completed ? "0" : "1");
            row.addProperty("IS_COMPLETED", completed ? "1" : "0");
            rows.add(row);
        }
        return rows;
    }

    private static void currency(ErpServer server, JsonObject row, String code, String codeField, String symbolField) {
        row.addProperty(codeField, code);
        row.addProperty(symbolField, server.find("reportCurrencies", "Code", code).get("Symbol").getAsString());
    }

    /** A date as WCF's JSON writes it: "/Date(<ms since 1970 UTC>)/". */
    private static String wcfDate(LocalDate date) {
        return "/Date(" + date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() + ")/";
    }

    /** A date as the app sends it (dd-MMM-yyyy), or null when it is empty or not a date. */
    static LocalDate date(String text) {
        try {
            return text == null || text.trim().isEmpty() ? null : LocalDate.parse(text.trim(), APP_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    // ---- the costing report ----

    /**
     * The costing report of a work order (RecordPK) of the business unit (SbuID) between FromDate (or the start) and
     * ToDate, as a PdfURL: Status 1 and the served PDF; -1 for a report page it doesn't make, -2 for a To date that
     * isn't a date, -3 for an unknown work order or one without costs in the period.
     */
    static JsonObject costingReport(ErpServer server, JsonObject data) {
        if (!COSTING_PAGE.equals(data.get("PageUrl").getAsString())) {
            return status(-1);
        }
        LocalDate from = data.has("FromDate") ? date(data.get("FromDate").getAsString()) : null;
        LocalDate to = data.has("ToDate") ? date(data.get("ToDate").getAsString()) : null;
        if (to == null) {
            return status(-2);
        }
        String recordPK = data.get("RecordPK").getAsString();
        JsonObject project = null;
        for (JsonObject row : ErpServer.match(server.data.getAsJsonObject("lists").getAsJsonArray("GetWorkOrders"),
                ShellService.key("Key", recordPK))) {
            if (row.get("BizUnit").getAsString().equals(data.get("SbuID").getAsString())) {
                project = row;
            }
        }
        List<JsonObject> costs = new ArrayList<>();
        for (JsonElement element : server.table("projectCosts")) {
            JsonObject cost = element.getAsJsonObject();
            LocalDate dated = LocalDate.parse(cost.get("Date").getAsString());
            if (cost.get("WorkOrder").getAsString().equals(recordPK) && !dated.isAfter(to) && (from == null || !dated.isBefore(from))) {
                costs.add(cost);
            }
        }
        if (project == null || costs.isEmpty()) {
            return status(-3);
        }
        costs.sort(Comparator.comparing(cost -> cost.get("Date").getAsString()));
        DecimalFormat money = new DecimalFormat("#,##0.00");
        List<String> lines = new ArrayList<>();
        lines.add("Project: " + project.get("Value").getAsString());
        lines.add("Period: " + (from == null ? "start" : APP_DATE.format(from)) + " to " + APP_DATE.format(to));
        lines.add("Prepared for: " + (data.has("EmpName") ? data.get("EmpName").getAsString() : ""));
        lines.add("");
        lines.add(String.format("%-12s %-10s %-30s %14s", "Date", "Cost head", "Description", "Amount"));
        Map<String, BigDecimal> heads = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject cost : costs) {
            BigDecimal amount = cost.get("Amount").getAsBigDecimal();
            String head = cost.get("CostHead").getAsString();
            lines.add(String.format("%-12s %-10s %-30s %14s", APP_DATE.format(LocalDate.parse(cost.get("Date").getAsString())),
                    head, cost.get("Description").getAsString(), money.format(amount)));
            heads.merge(head, amount, BigDecimal::add);
            total = total.add(amount);
        }
        lines.add("");
        heads.forEach((head, amount) -> lines.add(String.format("%-54s %14s", "Total " + head, money.format(amount))));
        lines.add(String.format("%-54s %14s", "Total cost", money.format(total)));
        try {
            return publish(server, "CostingReport_" + server.next("outputReport") + ".pdf", pdf("Costing Report", lines));
        } catch (IOException e) {
            JsonObject failed = status(-2);
            failed.remove("PdfName");
            return failed;
        }
    }

    private static JsonObject status(int status) {
        JsonObject pdfUrl = new JsonObject();
        pdfUrl.addProperty("Status", status);
        pdfUrl.addProperty("HostAddress", "");
        pdfUrl.addProperty("PageServer", "");
        pdfUrl.addProperty("FilePath", "");
        pdfUrl.addProperty("PdfName", "");
        return pdfUrl;
    }

    // ---- report PDFs, shared ----

    /** A plain A4 PDF: the title, then one line of text each (monospaced, so columns line up), pages as needed. */
    static byte[] pdf(String title, List<String> lines) throws IOException {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            PDFont heading = PDType1Font.HELVETICA_BOLD, body = PDType1Font.COURIER;
            int perPage = 60;
            for (int first = 0; first == 0 || first < lines.size(); first += perPage) {
                PDPage page = new PDPage(PDRectangle.A4);
                document.addPage(page);
                try (PDPageContentStream text = new PDPageContentStream(document, page)) {
                    text.beginText();
                    text.setFont(heading, 14);
                    text.newLineAtOffset(40, page.getMediaBox().getHeight() - 50);
                    text.showText(winAnsi(title));
                    text.setFont(body, 9);
                    text.newLineAtOffset(0, -24);
                    for (String line : lines.subList(first, Math.min(lines.size(), first + perPage))) {
                        text.showText(winAnsi(line));
                        text.newLineAtOffset(0, -12);
                    }
                    text.endText();
                }
            }
            document.save(out);
            return out.toByteArray();
        }
    }

    /** The standard fonts write WinAnsi only: other characters become "?". */
    private static String winAnsi(String text) {
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            out.append(c >= 32 && c <= 255 ? c : '?');
        }
        return out.toString();
    }

    /**
     * Serves the PDF by GET at Reports/Output/<name> until it is cleared, and returns the PdfURL that the app joins
     * (HostAddress + PageServer + FilePath + PdfName) to download it, with Status 1.
     */
    static JsonObject publish(ErpServer server, String name, byte[] pdf) {
        JsonObject file = new JsonObject();
        file.addProperty("Path", "Reports/Output/" + name);
        file.addProperty("Cleared", false);
        server.table("outputFiles").add(file);
        server.page("Reports/Output/" + name, "application/pdf", query -> file.get("Cleared").getAsBoolean() ? null : pdf);
        JsonObject pdfUrl = new JsonObject();
        pdfUrl.addProperty("Status", 1);
        pdfUrl.addProperty("HostAddress", "http://127.0.0.1:" + server.port() + "/");
        pdfUrl.addProperty("PageServer", "Reports/");
        pdfUrl.addProperty("FilePath", "Output/");
        pdfUrl.addProperty("PdfName", name);
        return pdfUrl;
    }

    /** Withdraws the published PDF that the PdfURL names (its GET then answers 404); false when there is none. */
    static boolean clear(ErpServer server, JsonObject pdfUrl) {
        String path = text(pdfUrl, "PageServer") + text(pdfUrl, "FilePath") + text(pdfUrl, "PdfName");
        JsonObject file = server.find("outputFiles", "Path", path);
        if (file == null || file.get("Cleared").getAsBoolean()) {
            return false;
        }
        file.addProperty("Cleared", true);
        return true;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    // ---- the web dashboard ----

    /**
     * The dashboard page of the user uid, after checking pwd: who and where, and the business unit's receivable,
     * payable and pending sales contract totals per currency as of today. A wrong user or password gets a refusal page.
     */
    static byte[] dashboardPage(ErpServer server, String uid, String pwd) {
        JsonObject user = uid == null ? null : server.find("users", "UserID", uid);
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Dashboard</title></head><body>");
        if (user == null || !user.get("Password").getAsString().equals(pwd)) {
            html.append("<h1>Dashboard</h1><p>The user name or password is not valid.</p>");
        } else {
            html.append("<h1>Dashboard of ").append(escape(user.get("UserFullName").getAsString())).append("</h1><p>")
                    .append(escape(user.get("CurrentSBU").getAsString())).append(" / ")
                    .append(escape(user.get("CurrentDept").getAsString())).append("</p>");
            totals(server, html, user, "Receivable", RECEIVABLE, "ICH_BAL_AMOUNT", "ICH_CUR_SYMBOL");
            totals(server, html, user, "Payable", PAYABLE, "IVH_BAL_AMOUNT", "IVH_CUR_SYMBOL");
            totals(server, html, user, "SC pending", SC_PENDING, "SOH_AMOUNT", "TRX_CURRENCY_SYMBOL");
        }
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static void totals(ErpServer server, StringBuilder html, JsonObject user, String caption, int reportPK,
                               String amountField, String symbolField) {
        JsonObject filter = new JsonObject();
        filter.addProperty("ReportPK", reportPK);
        filter.addProperty("BizUnit", user.get("CurrentSBUPK").getAsInt());
        filter.addProperty("ToDate", APP_DATE.format(LocalDate.now()));
        if (reportPK == SC_PENDING) {
            JsonObject pending = new JsonObject();
            pending.addProperty("ParamName", "IS_PENDING");
            JsonArray values = new JsonArray();
            JsonObject one = new JsonObject();
            one.addProperty("Value", "1");
            values.add(one);
            pending.add("Values", values);
            JsonArray parameters = new JsonArray();
            parameters.add(pending);
            filter.add("Parameters", parameters);
        }
        Map<String, BigDecimal> sums = new LinkedHashMap<>();
        for (JsonElement row : report(server, filter)) {
            sums.merge(row.getAsJsonObject().get(symbolField).getAsString(),
                    row.getAsJsonObject().get(amountField).getAsBigDecimal(), BigDecimal::add);
        }
        html.append("<h2>").append(caption).append("</h2><table>");
        DecimalFormat money = new DecimalFormat("#,##0.00");
        sums.forEach((symbol, sum) -> html.append("<tr><td>").append(escape(symbol)).append("</td><td>")
                .append(money.format(sum)).append("</td></tr>"));
        html.append("</table>");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
