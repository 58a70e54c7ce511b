/*
 * Models one account of the switcher and adapts the list of accounts into ListView rows built in
 * code, with no layout inflation. Each account becomes a vertical row that is activated when it is
 * the selected account. When members has fewer than two entries, one extra row at the end offers
 * sign-in to the team and is disabled while a sign-in is running.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.dranotix.tickets.R
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.BrandLogoHelper

/** One account of the account switcher. */
data class AccountSwitchItem(
    val name: String? = null,
    val email: String? = null,
    val accountId: String? = null,
    val phone: String? = null,
    val nickname: String? = null,
    val memberId: String? = null,
    val memberRelatedAccount: TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount =
        TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount()
)

/**
 * The account switcher's rows: the member's accounts, the selected one marked, and while only one
 * backend is signed in a last row that signs in to the other one.
 */
internal class AccountSwitchAdapter(
    private val context: Context,
    private val items: List<AccountSwitchItem>,
    private val members: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo>,
    private val memberId: String?,
    private val isLoginInProgress: Boolean,
    private val brandLogoHelper: BrandLogoHelper,
    private val configManager: ConfigManager
) : BaseAdapter() {

    fun getMembers(): Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo> = members

    /**
     * members is keyed by backend, so with 0 or 1 entries the extra sign-in row is added.
     */
    private val hasLoginRow get() = members.size < 2

    /**
     * Example: 3 accounts and one member entry give 4 rows, and position 3 is the sign-in row.
     */
    override fun getCount(): Int = items.size + if (hasLoginRow) 1 else 0

    /**
     * Positions past the accounts, such as the sign-in row, return an empty item instead of
     * throwing.
     */
    override fun getItem(position: Int): AccountSwitchItem = items.getOrElse(position) { AccountSwitchItem() }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Rows are rebuilt on every call because convertView is never reused. The team name comes
        // from the config and falls back to the brand helper.
        if (hasLoginRow && position == items.size) {
            return TextView(context).apply {
                text = context.getString(R.string.tickets_account_manager_signin_team, configManager.teamDisplayName ?: brandLogoHelper.teamName)
                isEnabled = !isLoginInProgress
                setPadding(32, 24, 32, 24)
            }
        }
        val item = items[position]
        // With no memberId, the account flagged as current is selected; otherwise any account
        // whose memberId matches is selected.
        val selected = if (memberId == null) item.memberRelatedAccount.mIsCurrent else item.memberId == memberId
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 24, 32, 24)
            isActivated = selected
            addItem(item)
        }
    }
}
