/*
 * LiveData observer that calls onEvent only the first time an event's content is taken. A
 * redelivered event, or one another observer already consumed, does nothing, and a null event is
 * skipped.
 */
package fan.zhq.location.entity

import androidx.lifecycle.Observer

/**
 * 只把尚未处理的事件内容交给 onEvent
 */
class EventObserver<T>(private val onEvent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let(onEvent)
    }
}
