/*
 * Holder for the remote ad settings passed to AdProvider.initialize. Every field may be null.
 */
package com.github.fendarel.ad

class AdData {

    var canShow: Boolean? = null

    var accounts: List<AdAccount>? = null

    var config: AdConfig? = null

}
