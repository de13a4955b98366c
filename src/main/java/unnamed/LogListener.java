package unnamed;

/**
 * Receives each formatted HceLog line, and "" on flush.
 */
public interface LogListener {

	void onLog(String message);
}
