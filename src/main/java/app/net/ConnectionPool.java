package app.net;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Keeps connections for reuse: at most maxIdleConnections idle ones, each for at most
 * keepAliveDurationNs. PendingTask 0 evicts the others on a background thread, waiting on this
 * pool between passes.
 */
public final class ConnectionPool {
    private static final Executor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            new SynchronousQueue<Runnable>(), r -> {
                Thread thread = new Thread(r, "ConnectionPool cleanup");
                thread.setDaemon(true);
                return thread;
            });

    public final ArrayDeque<PooledConnection> connections = new ArrayDeque<>();
    public final int maxIdleConnections;
    public final long keepAliveDurationNs;
    public boolean cleanupRunning;

    public ConnectionPool() {
        this(5, 5, TimeUnit.MINUTES);
    }

    public ConnectionPool(int maxIdleConnections, long keepAliveDuration, TimeUnit timeUnit) {
        this.maxIdleConnections = maxIdleConnections;
        this.keepAliveDurationNs = timeUnit.toNanos(keepAliveDuration);
    }

    public synchronized void put(PooledConnection connection) {
        if (!cleanupRunning) {
            cleanupRunning = true;
            executor.execute(new PendingTask(this, 0));
        }
        connections.add(connection);
    }

    /**
     * Drops the connection's calls whose owner was collected without closing them (a leak) and
     * returns how many remain. A connection left with none counts as idle since the keep-alive
     * limit, so the next pass evicts it.
     */
    public int countAllocations(PooledConnection connection, long now) {
        List<TaggedWeakReference> references = connection.allocations;
        for (int i = 0; i < references.size(); ) {
            TaggedWeakReference reference = references.get(i);
            if (reference.get() != null) {
                i++;
                continue;
            }
            Log.w("ConnectionPool", "A connection was leaked. Did you forget to close a response body?",
                    reference.tag instanceof Throwable ? (Throwable) reference.tag : null);
            references.remove(i);
            connection.noNewStreams = true;
            if (references.isEmpty()) {
                connection.idleAtNanos = now - keepAliveDurationNs;
                return 0;
            }
        }
        return references.size();
    }

    /**
     * The interrupt is not restored: the cleanup loop goes on, and a kept interrupt would make its
     * next wait throw at once.
     */
    public void onCleanupInterrupted() {
    }
}
