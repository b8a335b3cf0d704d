package app.update;

public class AppConstants {
    /**
     * The business id under which the update server knows this client (the id the game-service
     * update check of the same protocol sends).
     */
    public static final String BID = "702";

    private AppConstants() {
    }
}
