/*
 * A Runnable base that decrements the application's pending count and then calls the subclass's
 * perform().
 */
package fan.zhq.location.helper

import fan.zhq.location.MyApplication

abstract class ActionRunnable : Runnable {

    abstract fun perform()

    override fun run() {
        MyApplication.instance.decrementPendingCount()
        this.perform()
    }
}
