/*
 * Replacement server: Scrap services (see ErpServer).
 */
package erpserver;

class ScrapService {

    static void register(ErpServer server) {
    }
}
