package com.github.fendarel

/**
 * Callbacks for an ad being shown, clicked and dismissed.
 */
interface AdStateListener {

    fun onShow()

    fun onClicked()

    fun onDismiss()
}
