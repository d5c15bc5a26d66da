package com.github.fendarel.ad

/**
 * Callbacks for an ad being loaded, failing to load, shown, clicked and dismissed.
 */
interface AdStateListener {

    fun onLoad()

    fun onLoadFail()

    fun onShow()

    fun onClicked()

    fun onDismiss()
}
