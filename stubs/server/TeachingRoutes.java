// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of teaching and growth (G1-G4).
package server;

class TeachingRoutes {

    static void register(StandInServer server) {
    }
}
