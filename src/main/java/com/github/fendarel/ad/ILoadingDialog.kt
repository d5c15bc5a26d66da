/*
 * Abstracts the app's loading UI, which is given to each reward-video ad factory.
 */
package com.github.fendarel.ad

/**
 * The dialog a reward-video ad shows while it loads.
 */
interface ILoadingDialog {

    fun show()

    fun dismiss()
}
