/*
 * Holds the main screen's selected tab, plus a locating flag read once from AppUtils.shouldCharge
 * at creation. setTabIndex ignores the index already selected, so observers are not notified
 * again.
 */
package fan.zhq.location.ui.main

import androidx.lifecycle.MutableLiveData
import fan.zhq.location.ui.BaseViewModel
import fan.zhq.location.util.AppUtils

class MainViewModel : BaseViewModel() {
    /**
     * true 时第一个标签为“定位的人”，否则为“守护的人”
     */
    val locating = MutableLiveData<Boolean>().apply { value = AppUtils.shouldCharge }
    val tabIndex = MutableLiveData<Int>().apply { value = 0 }

    fun setTabIndex(index: Int) {
        if (index != tabIndex.value) {
            tabIndex.value = index
        }
    }
}
