// Stand-in for the missing turn counter of com.zalbenix.chipmanager that ChipManager's calls
// share, so one chip command runs at a time.
package com.zalbenix.chipmanager;

public class ChipManagerQueue {
	private static final ChipManagerQueue sInstance = new ChipManagerQueue();

	public volatile int queueLastSeq = 0;
	public volatile int queueCurSeq = 0;

	public static ChipManagerQueue getInstance() {
		return sInstance;
	}
}
