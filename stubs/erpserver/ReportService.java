/*
 * Replacement server: Report services (see ErpServer).
 */
package erpserver;

class ReportService {

    static void register(ErpServer server) {
    }
}
