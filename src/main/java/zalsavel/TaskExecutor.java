package zalsavel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs a repository's background tasks on a fixed number of threads, started only when work comes.
 */
final class TaskExecutor extends ThreadPoolExecutor {

	TaskExecutor(int threads) {
		super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	}
}
