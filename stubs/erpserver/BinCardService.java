/*
 * Replacement server: BinCard services (see ErpServer).
 */
package erpserver;

class BinCardService {

    static void register(ErpServer server) {
    }
}
