// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of start, log in, the main screen (A1-A3, A6, B1-B4).
package server;

class StartRoutes {

    static void register(StandInServer server) {
    }
}
