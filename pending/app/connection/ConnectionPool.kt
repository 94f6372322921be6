package app.connection

import http.TargetAddress
import jobs.NamedJob
import platform.PlatformLogger
import tasks.TaskScheduler
import tasks.WorkQueue
import util.CommonUtils
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

/**Pool of open connections that calls to the same address may reuse.*/
class ConnectionPool(taskRunner: TaskScheduler, timeUnit: TimeUnit)
{
    val maxIdleConnections = 5

    /**Keep-alive duration of an idle connection, in nanoseconds. */
    val keepAliveDurationNs = timeUnit.toNanos(5)
    val cleanupQueue: WorkQueue = taskRunner.newQueue()
    val cleanupTask = NamedJob(this, " ConnectionPool" + CommonUtils.okHttpName, 2)
    val connections = ConcurrentLinkedQueue<PooledConnection>()

    /**Attaches [call] to a pooled connection that is eligible for [address]. Returns true if a connection
     * was attached.
     *
     * If [requireMultiplexed] is true, only connections that have a multiplexer are considered. */
    fun acquire(address: TargetAddress, call: ConnectionCall, routeOverride: ArrayList<*>?,
        requireMultiplexed: Boolean): Boolean
    {
        // Iterating a ConcurrentLinkedQueue is weakly consistent, so connections added or removed
        // during the loop may or may not be seen.
        for (connection in this.connections)
        {
            // Locking each connection makes the eligibility checks and the attach one atomic step
            // for that connection.
            synchronized(connection)
            {
                if (requireMultiplexed && (connection.multiplexer == null))
                    // This leaves only the synchronized block, so the loop moves on to the next
                    // connection.
                    return@synchronized

                if (!connection.isEligible(address, routeOverride))
                    return@synchronized

                call.attachConnection(connection)
                // The first eligible connection wins, and later connections are not checked.
                return true
            }
        }

        return false
    }

    /**Prunes any leaked calls and then returns the number of remaining live calls on [connection].
     * Calls are leaked if the connection is tracking them but the application code has abandoned them.
     * Leak detection is imprecise and relies on garbage collection. */
    fun pruneAndGetAllocationCount(connection: PooledConnection, nowNs: Long): Int
    {
        val references = connection.calls
        var i = 0
        // i advances only past live references, because removeAt shifts the next element into
        // index i.
        while (i < references.size)
        {
            val reference = references[i]
            // A null referent means the call was garbage collected while still attached to this
            // connection.
            if (reference.get() != null)
            {
                i++
                //The call is still active.
                continue
            }

            val callReference = reference as CallReference
            //A leaked call was found.
            val message = "A connection to ${connection.route.address.url}" +
                          " was leaked. Did you forget to close a response body?"
            PlatformLogger.current.logLeak(callReference.callStackTrace, message)
            references.removeAt(i)
            // A connection that leaked a call accepts no new calls.
            connection.noNewCalls = true

            //If no calls remain, back-date the idle time by the keep-alive duration.
            if (references.isEmpty())
            {
                // This makes the connection look idle for the full keep-alive already. For
                // example, nowNs 1_000 and keep-alive 300 give idleAtNs 700.
                connection.idleAtNs = nowNs - this.keepAliveDurationNs
                return 0
            }
        }

        return references.size
    }
}
