// Part of the stand-in for the kindergarten's service (see StandInServer): the paths of account and settings (A4, A5, A7-A9).
package server;

class SettingsRoutes {

    static void register(StandInServer server) {
    }
}
