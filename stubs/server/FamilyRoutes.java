// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of family (C1-C4).
package server;

class FamilyRoutes {

    static void register(StandInServer server) {
    }
}
