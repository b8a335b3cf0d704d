// Stand-in for the vendor passport SDK's request cipher (not served): it holds the session's
// ssecurity key; the stand-in's requests never leave the process, so nothing is enciphered.
package lib.passport.client.crypto;

public class RequestCipher {
    private final String ssecurity;

    public RequestCipher(String ssecurity) {
        this.ssecurity = ssecurity;
    }
}
