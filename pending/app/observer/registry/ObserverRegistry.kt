/*
 * Serves two roles, picked by the constructor, and reuses the same fields for both, so each
 * method's casts only succeed on an instance built by the matching constructor. The Looper-based
 * role keeps listeners, a pending and an active event queue and a handler; queued events carry a
 * listener snapshot and run in order when flushed. The function-based role keeps an array of scope
 * maps in activeQueue: observeReads records reads per callback, and drainChanges feeds change sets
 * taken from an atomic reference to every map.
 */
package app.observer.registry

import android.os.Looper
import app.graphics.matrix.QueuedEventTask
import java.io.Serializable
import java.util.ArrayDeque
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds listener registrations with a queue of events to dispatch to them, and tracks
 * observed reads per scope.
 */
class ObserverRegistry
{
	// Set under lock by release; afterwards add drops listeners and drainChanges does nothing.
	var released = false
	val executor: Any
	val listeners: Serializable
	val observer: Any
	var lock: Any? = null
	val activeQueue: Any
	var pendingQueue: Any? = null
	val handler: Any
	// When true, verifyCurrentThread requires the handler's looper thread; observeReads turns it
	// off while its block runs.
	var checkThread = false

	constructor(looper: Looper, handlerFactory: HandlerFactory, iterationCallback: IterationCallback) :
		this(CopyOnWriteArraySet<Any>(), looper, handlerFactory, iterationCallback)

	fun add(listener: Any)
	{
		synchronized(lock!!) {
			// Registrations after release are silently ignored.
			if (!released) {
				(listeners as CopyOnWriteArraySet<ListenerEntry>).add(ListenerEntry(listener))
			}
		}
	}

	fun clear()
	{
		// Empties every scope map's recorded contents but keeps the maps themselves in the array.
		val scopeMaps = activeQueue as T.g_2
		synchronized(scopeMaps) {
			val size = scopeMaps.c
			if (size > 0) {
				val content = scopeMaps.a
				var i = 0
				do {
					val scopeMap = content[i] as c0.v_2
					scopeMap.e.d()
					val map = scopeMap.f
					map.b = 0
					(map.c as Array<Any?>).fill(null)
					(map.d as Array<Any?>).fill(null)
					scopeMap.k.d()
					scopeMap.l.clear()
				} while (++i < size)
			}
		}
	}

	fun flushEvents()
	{
		verifyCurrentThread()
		val queued = pendingQueue as ArrayDeque<Runnable>
		if (queued.isEmpty()) return
		val messageHandler = handler as MessageHandler
		// Posts message 0 at the front only when none is already waiting, so repeated flushes
		// never stack duplicate messages.
		if (!messageHandler.handler.hasMessages(0)) {
			val pending = MessageHandler.obtain()
			pending.message = messageHandler.handler.obtainMessage(0)
			val message = pending.message
			messageHandler.handler.sendMessageAtFrontOfQueue(message!!)
			pending.recycle()
		}
		val active = activeQueue as ArrayDeque<Runnable>
		// A flush already in progress further up the stack runs the added events
		val recursiveFlush = !active.isEmpty()
		active.addAll(queued)
		queued.clear()
		if (recursiveFlush) return
		// Each event is run before it is removed, so a flush nested inside run sees a non-empty
		// queue and returns, leaving its events to this loop.
		while (!active.isEmpty()) {
			active.peekFirst().run()
			active.removeFirst()
		}
	}

	fun <T : Any> observeReads(scope: T, onValueChangedForScope: (T) -> Unit, block: () -> Unit)
	{
		val scopeMaps = activeQueue as T.g_2
		// Maps are matched by identity of the callback, so a new lambda instance gets a new map
		// each call.
		val scopeMap = synchronized(scopeMaps) {
			val size = scopeMaps.c
			var found: Any? = null
			if (size > 0) {
				val content = scopeMaps.a
				var i = 0
				do {
					val candidate = content[i]
					if ((candidate as c0.v_2).a === onValueChangedForScope) {
						found = candidate
						break
					}
				} while (++i < size)
			}
			var map = found as c0.v_2?
			if (map == null) {
				map = c0.v_2(onValueChangedForScope as (Any) -> Unit)
				scopeMaps.b(map)
			}
			map
		}
		// Saved and restored in finally, so nested observeReads calls resume the outer scope map.
		val oldCheckThread = checkThread
		val oldMap = lock as c0.v_2?
		try {
			checkThread = false
			lock = scopeMap
			val oldScope = scopeMap.b
			val oldScopeSet = scopeMap.c
			val oldToken = scopeMap.d
			scopeMap.b = scope
			scopeMap.c = scopeMap.f.l(scope) as T.a_2?
			if (scopeMap.d == -1) {
				scopeMap.d = c0.n_2.i().d()
			}
			S.F_2.G(scopeMap.h, scopeMap.i, P9.a_2(this, 12, block))
			c0.v_2.a(scopeMap, scopeMap.b!!)
			scopeMap.b = oldScope
			scopeMap.c = oldScopeSet
			scopeMap.d = oldToken
		} finally {
			lock = oldMap
			checkThread = oldCheckThread
		}
	}

	fun queueEvent(eventFlag: Int, event: ListenerEvent)
	{
		verifyCurrentThread()
		// The copy keeps listeners added or removed later from affecting this event.
		val listenerSnapshot = CopyOnWriteArraySet(listeners as CopyOnWriteArraySet<Any>)
		(pendingQueue as ArrayDeque<Runnable>).add(QueuedEventTask(listenerSnapshot, eventFlag, event, 1))
	}

	fun release()
	{
		verifyCurrentThread()
		synchronized(lock!!) {
			released = true
		}
		for (entry in listeners as CopyOnWriteArraySet<ListenerEntry>) {
			val callback = observer as IterationCallback
			entry.released = true
			// Listeners still pending get onIterationFinished with their built flags before the
			// set is cleared.
			if (entry.pending) {
				entry.pending = false
				val flags = entry.flagsBuilder.build()
				callback.onIterationFinished(entry.listener, flags)
			}
		}
		(listeners as CopyOnWriteArraySet<*>).clear()
	}

	fun sendEvent(eventFlag: Int, event: ListenerEvent)
	{
		queueEvent(eventFlag, event)
		flushEvents()
	}

	fun start()
	{
		val applyObserver = observer as A.z0_2
		c0.n_2.a
		c0.n_2.f(c0.m_2.c)
		synchronized(c0.n_2.b) {
			c0.n_2.f.add(applyObserver)
		}
		pendingQueue = Y7.f_2(11, applyObserver)
	}

	fun verifyCurrentThread()
	{
		if (!checkThread) return
		// Throws through checkState when called from any thread other than the handler's looper
		// thread.
		Checks.checkState(Thread.currentThread() === (handler as MessageHandler).handler.looper.thread)
	}

	constructor(
		listeners: CopyOnWriteArraySet<*>,
		looper: Looper,
		handlerFactory: HandlerFactory,
		iterationCallback: IterationCallback,
	) {
		this.executor = handlerFactory
		this.listeners = listeners
		this.observer = iterationCallback
		lock = Any()
		activeQueue = ArrayDeque<Runnable>()
		pendingQueue = ArrayDeque<Runnable>()
		handler = handlerFactory.createHandler(looper, HandlerCallback(this))
		checkThread = true
	}

	constructor(onChangedExecutor: Function1<*, *>) {
		executor = onChangedExecutor
		handler = AtomicReference<Any?>(null)
		observer = A.z0_2(18, this)
		listeners = Ua.O(16, this)
		activeQueue = T.g_2(arrayOfNulls<c0.v_2>(16))
	}

	companion object
	{
		@JvmStatic
		fun drainChanges(registry: ObserverRegistry): Boolean
		{
			val scopeMaps = registry.activeQueue as T.g_2
			val released = synchronized(scopeMaps) { registry.released }
			var hasValues = false
			if (!released) {
				while (true) {
					// Take the oldest pending change set, leaving the rest in place
					val pending = registry.handler as AtomicReference<Any?>
					// Null means nothing is pending; the loop ends reporting whether any map took
					// changes.
					val old = pending.get() ?: return hasValues
					var remaining: Any? = null
					// A lone Set is taken whole; from a List the head is taken, e.g. [a, b, c]
					// processes a and leaves [b, c], while [a, b] leaves just b.
					val changes: Set<*> = when (old) {
						is Set<*> -> old
						is List<*> -> {
							val first = old[0] as Set<*>
							if (old.size == 2) {
								remaining = old[1]
							} else if (old.size > 2) {
								remaining = old.subList(1, old.size)
							}
							first
						}
						else -> S.z_2.b("Unexpected notification")
					}
					// Retries if another thread replaced the reference in between.
					if (!pending.compareAndSet(old, remaining)) continue
					synchronized(scopeMaps) {
						val size = scopeMaps.c
						if (size > 0) {
							val content = scopeMaps.a
							var i = 0
							do {
								// The call comes before ||, so every map receives the changes.
								hasValues = (content[i] as c0.v_2).b(changes) || hasValues
							} while (++i < size)
						}
					}
				}
			}
			return hasValues
		}
	}
}
