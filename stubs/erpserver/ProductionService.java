/*
 * Replacement server: Production services (see ErpServer).
 */
package erpserver;

class ProductionService {

    static void register(ErpServer server) {
    }
}
