package unnamed;

/**
 * Makes ApiRequests against the SDK server. The system property "syderia.server", when set,
 * replaces the server given to setServer.
 */
public final class ApiClientFactory {
    private static String server;

    public static void setServer(String url) {
        server = System.getProperty("syderia.server", url);
    }

    public static ApiRequest create(String resource) {
        // Uses the server set at call time, which is null until setServer has run.
        return new ApiRequest(new RestClient(server), resource);
    }
}
