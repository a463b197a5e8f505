/*
 * Replacement server: Asset services (see ErpServer).
 */
package erpserver;

class AssetService {

    static void register(ErpServer server) {
    }
}
