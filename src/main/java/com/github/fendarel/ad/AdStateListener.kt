package com.github.fendarel.ad

/**
 * Callbacks for an ad being loaded (or failing to), shown, clicked and dismissed.
 */
interface AdStateListener {

    fun onShow()

    fun onClicked()

    fun onDismiss()

    fun onLoad()

    fun onLoadFail()
}
