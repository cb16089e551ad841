/*
 * Keeps handlers per event name and calls them when that name is posted, using concurrent
 * collections so threads can subscribe, post and unsubscribe at once. subscribe creates a name's
 * queue on first use, post walks the queue in subscription order passing the same arguments to
 * each handler, and unsubscribe removes the first matching entry. subscribeOnce wraps the handler
 * so it unsubscribes itself and runs at most once.
 */
package com.velmetia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventBus {

	/**
	 * Each queue keeps handlers in subscription order and may hold the same handler more than
	 * once.
	 */
	private ConcurrentMap<String, ConcurrentLinkedQueue<EventHandler>> subscribers = new ConcurrentHashMap<String, ConcurrentLinkedQueue<EventHandler>>();

	public interface EventHandler {

		void handle(Object... args);
	}

	// Removes itself from the event before delegating, so the wrapped handler runs only once
	private class OnceHandler implements EventHandler {

		public final String eventName;
		public final EventHandler handler;
		private final AtomicBoolean fired = new AtomicBoolean(false);

		public OnceHandler(String eventName, EventHandler handler) {
			this.eventName = eventName;
			this.handler = handler;
		}

		@Override
		public void handle(Object... args) {
			// compareAndSet lets exactly one of several concurrent posts through; later calls
			// return without running the handler.
			if (!fired.compareAndSet(false, true)) {
				return;
			}
			// Removal passes this wrapper, which equals itself, so only this entry is removed and
			// not other subscriptions of the wrapped handler.
			unsubscribe(eventName, this);
			handler.handle(args);
		}
	}

	public EventBus subscribe(String eventName, EventHandler handler) {
		ConcurrentLinkedQueue<EventHandler> list = subscribers.get(eventName);
		if (list == null) {
			final ConcurrentLinkedQueue<EventHandler> queue = new ConcurrentLinkedQueue<EventHandler>();
			// If another thread stored a queue first, putIfAbsent returns that one and our new
			// queue is discarded, so both threads add to the same queue.
			list = subscribers.putIfAbsent(eventName, queue);
			if (list == null) {
				list = queue;
			}
		}

		// No duplicate check: subscribing one handler twice makes each post call it twice.
		list.add(handler);
		return this;
	}

	public EventBus subscribeOnce(String eventName, EventHandler handler) {
		EventHandler once = new OnceHandler(eventName, handler);
		subscribe(eventName, once);
		return this;
	}


	public EventBus clear() {
		subscribers.clear();
		return this;
	}

	public EventBus unsubscribeAll(String eventName) {
		// Drops the whole queue, unlike unsubscribe, which can leave an empty queue in the map.
		subscribers.remove(eventName);
		return this;
	}

	public EventBus unsubscribe(String eventName, EventHandler handler) {
		ConcurrentLinkedQueue<EventHandler> list = subscribers.get(eventName);
		if (list != null) {
			final Iterator<EventHandler> iterator = list.iterator();
			while (iterator.hasNext()) {
				EventHandler current = iterator.next();
				// isSameHandler also matches a OnceHandler wrapping the given handler, so a
				// subscribeOnce handler can be removed by passing the original; break removes only
				// the first match.
				if (isSameHandler(handler, current)) {
					iterator.remove();
					break;
				}
			}
		}
		return this;
	}

	private static boolean isSameHandler(EventHandler thiz, EventHandler that) {
		return thiz.equals(that) || (that instanceof OnceHandler && thiz.equals(((OnceHandler) that).handler));
	}

	public EventBus post(String eventName, Object... args) {
		ConcurrentLinkedQueue<EventHandler> list = subscribers.get(eventName);
		if (list != null) {
			// The queue's iterator does not fail if handlers are removed during the loop, as a
			// OnceHandler does while running.
			for (EventHandler handler : list) {
				handler.handle(args);
			}
		}
		return this;
	}

	public List<EventHandler> getSubscribers(String eventName) {
		ConcurrentLinkedQueue<EventHandler> list = subscribers.get(eventName);
		// Returns a copy, so changing the list does not affect subscriptions; an unknown name
		// gives an empty list.
		return list != null ? new ArrayList<EventHandler>(list) : new ArrayList<EventHandler>(0);
	}

	public boolean hasSubscribers(String eventName) {
		ConcurrentLinkedQueue<EventHandler> list = subscribers.get(eventName);
		// A name can map to a queue that is empty after unsubscribes, so emptiness is checked as
		// well as presence.
		return list != null && !list.isEmpty();
	}
}
