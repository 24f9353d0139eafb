/*
 * Every field is final and set by the single constructor, so changing any value means building a
 * new entry. The constructor checks nothing, so any of the strings or the status may be null.
 */
package installations;

/**
 * The installation record kept on disk: its id, registration status, tokens and last error.
 */
public final class InstallationEntry {
    public static final int DEFAULT_VALUE = 0;
    public final String fid;
    public final RegistrationStatus status;
    public final String authToken;
    public final String refreshToken;
    /**
     * Both time values are stored as given, with no check on their sign or range.
     */
    public final long tokenCreationEpochInSecs;
    public final long expiresInSecs;
    public final String fisError;

    public InstallationEntry(String fid, RegistrationStatus status, String authToken, String refreshToken, long tokenCreationEpochInSecs, long expiresInSecs, String fisError) {
        this.fid = fid;
        this.status = status;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.expiresInSecs = expiresInSecs;
        this.fisError = fisError;
    }
}
