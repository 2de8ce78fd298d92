// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of payments and the shop (E1-E3).
package server;

class PaymentRoutes {

    static void register(StandInServer server) {
    }
}
