/*
 * Replacement server: Purchase services (see ErpServer).
 */
package erpserver;

class PurchaseService {

    static void register(ErpServer server) {
    }
}
