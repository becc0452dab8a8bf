package solvitix.project;

import torn.omea.framework.core.OmeaServer;

/**
 * Connection of the designer to a Palio server.
 */
public class Session {

    private final OmeaServer server;

    public Session(OmeaServer server) {
        this.server = server;
    }

    /**
     * Always the server given to the constructor.
     */
    public OmeaServer palio() {
        return server;
    }

}
