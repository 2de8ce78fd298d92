// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of messages, notices, albums, web (H1-H4).
package server;

class MessageRoutes {

    static void register(StandInServer server) {
    }
}
