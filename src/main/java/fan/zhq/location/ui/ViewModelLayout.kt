/*
 * The binding base classes use this to learn which ViewModel class to create and which layout to
 * inflate.
 */
package fan.zhq.location.ui

interface ViewModelLayout<VM : BaseViewModel> {
    fun getViewModelClass(): Class<VM>
    fun getLayoutId(): Int
}
