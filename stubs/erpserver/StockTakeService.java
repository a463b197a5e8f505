/*
 * Replacement server: StockTake services (see ErpServer).
 */
package erpserver;

class StockTakeService {

    static void register(ErpServer server) {
    }
}
