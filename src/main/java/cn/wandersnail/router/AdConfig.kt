/*
 * Plain holder for ad accounts, per-type show intervals and an available-accounts string.
 */
package cn.wandersnail.router

class AdConfig {
    var accounts: MutableList<AdAccount>? = null
    var showInterval: AdShowInterval? = null
    var availableAccounts: String? = null
}
