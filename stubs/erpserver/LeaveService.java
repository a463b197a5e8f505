/*
 * Replacement server: Leave services (see ErpServer).
 */
package erpserver;

class LeaveService {

    static void register(ErpServer server) {
    }
}
