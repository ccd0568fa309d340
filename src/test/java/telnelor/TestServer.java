package telnelor;

import stubs.CatalogServer;

/** Starts the catalog web service stand-in (stubs/server) once per test JVM. */
public final class TestServer {

    /**
     * Never instantiated; start() is the only entry point.
     */
    private TestServer() {
    }

    public static void start() {
        CatalogServer.start();
    }
}
