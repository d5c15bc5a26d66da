/*
 * Wraps a value so it is handed out once: the first getContentIfNotHandled returns it, and every
 * later call returns null.
 */
package fan.zhq.location.entity

/**
 * 只被消费一次的 LiveData 事件
 */
open class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
