package app.integrity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Queue of session entries of the app's reflective helpers: entries are queued as bytes and taken off by
 * {@link #processPending()}. Their consumer is not in the first commit, so taken entries go nowhere.
 */
public final class SessionManager {

    public static final List<byte[]> pendingEntries = new ArrayList<>();

    private SessionManager() {
    }

    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    public static void processPending() {
        synchronized (pendingEntries) {
            pendingEntries.clear();
        }
    }
}
