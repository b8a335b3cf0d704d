package passport.client.storage.api.model.upload.result;

/**
 * The log server's answer to an accepted upload.
 */
public class UploadResponse {
    public final String body;

    public UploadResponse(String body) {
        this.body = body;
    }
}
