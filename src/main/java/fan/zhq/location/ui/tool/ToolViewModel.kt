/*
 * Declares a view model with no fields or methods beyond what its base class provides.
 */
package fan.zhq.location.ui.tool

import fan.zhq.location.ui.BaseViewModel

class ToolViewModel : BaseViewModel() {

}
