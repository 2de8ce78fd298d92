// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of the child's day (F1-F4).
package server;

class DayRoutes {

    static void register(StandInServer server) {
    }
}
