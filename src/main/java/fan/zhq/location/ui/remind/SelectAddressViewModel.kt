/*
 * Holds the search keyword, the tip list and the shown address for SelectAddressActivity. The tip
 * list starts empty rather than null, so the binding has a list from the start.
 */
package fan.zhq.location.ui.remind

import androidx.lifecycle.MutableLiveData
import com.amap.api.services.help.Tip
import fan.zhq.location.ui.BaseViewModel

class SelectAddressViewModel: BaseViewModel() {
    val keyword = MutableLiveData<String>()
    val tipsLiveData = MutableLiveData<List<Tip>>().apply {
        value = emptyList()
    }
    fun clear() {
    	keyword.value = ""
    }
    val addressLiveData = MutableLiveData<String>()
}
