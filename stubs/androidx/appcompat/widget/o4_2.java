// Stand-in for the shrunk builder of a persisted installation entry: a fid, b status, c auth token, d refresh token, e expiry, f token creation time (seconds), g error; i() sets the status, f() builds.
package androidx.appcompat.widget;

import installations.InstallationEntry;
import installations.RegistrationStatus;

public final class o4_2 {
    public String a;
    public RegistrationStatus b;
    public String c;
    public String d;
    public long e;
    public long f;
    public String g;

    public void i(RegistrationStatus status) {
        b = status;
    }

    public InstallationEntry f() {
        return new InstallationEntry(a, b, c, d, f, e, g);
    }
}
