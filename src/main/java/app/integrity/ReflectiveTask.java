package app.integrity;

/**
 * Worker thread of the app's reflective helpers: started once its entry is queued in {@link SessionManager},
 * it hands the queued entries on when it runs.
 */
public final class ReflectiveTask extends Thread {

    private final int number;
    private final String firstSeed;
    private final String secondSeed;

    public ReflectiveTask(int number, String firstSeed, String secondSeed) {
        this.number = number;
        this.firstSeed = firstSeed;
        this.secondSeed = secondSeed;
    }

    @Override
    public void run() {
        SessionManager.processPending();
    }
}
