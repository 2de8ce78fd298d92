// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of leave, attendance, calendar, contacts (D1-D5).
package server;

class LeaveRoutes {

    static void register(StandInServer server) {
    }
}
