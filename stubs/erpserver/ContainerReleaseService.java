/*
 * Replacement server: ContainerRelease services (see ErpServer).
 */
package erpserver;

class ContainerReleaseService {

    static void register(ErpServer server) {
    }
}
