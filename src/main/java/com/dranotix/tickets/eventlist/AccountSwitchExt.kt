/*
 * Builds the rows of an account switcher: it turns member info from several backends, or a list of
 * related Archtics accounts, into AccountSwitchItem values, and draws one item as a vertical stack
 * of text views. mapToAccountSwitchList is the entry point. A non-null list gives one item per
 * related account. A null list gives one merged item, built by the makeAccountSwitch* lookups,
 * which check backends in the order Archtics, SportXR, Host, Microflex. addItem then renders the
 * labels, with the first one styled as a heading.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.dranotix.tickets.R
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody
import com.dranotix.tickets.login.UserInfoManager

fun LinearLayout.addItem(accountSwitchItem: AccountSwitchItem) {
    // A null or blank account id becomes an empty string, so that row still gets an empty text
    // view.
    val labelMemberId = accountSwitchItem.accountId?.takeIf { it.isNotBlank() }?.let {
        context.getString(R.string.tickets_label_member_id, it)
    } ?: ""
    // Unlike the id, a missing phone shows its own "missing" label instead of an empty string.
    val labelMemberPhone = accountSwitchItem.phone?.takeIf { it.isNotBlank() }?.let {
        context.getString(R.string.tickets_label_member_phone, it)
    } ?: run {
        context.getString(R.string.tickets_label_member_phone_missing)
    }

    // Index 0 is the heading. Without a nickname the name leads; with one, the nickname leads and
    // the name moves after the e-mail.
    val accountLabels = if (accountSwitchItem.nickname.isNullOrBlank()) {
        listOf(
            accountSwitchItem.name ?: "",
            accountSwitchItem.email ?: "",
            labelMemberId,
            labelMemberPhone
        )
    } else {
        listOf(
            accountSwitchItem.nickname,
            accountSwitchItem.email ?: "",
            accountSwitchItem.name ?: "",
            labelMemberId,
            labelMemberPhone
        )
    }

    // Clearing first means each call replaces the shown item, so the layout holds only the latest
    // one.
    removeAllViews()
    accountLabels.forEachIndexed { index, text ->
        val textSize = if (index == 0) {
            R.dimen.tickets_text_size_body
        } else {
            R.dimen.tickets_text_size_body_small
        }
        val textColor = if (index == 0) {
            R.color.black
        } else {
            R.color.tickets_gray_2
        }
        val textView = context.makeAccountSwitchTextView(text, textSize, textColor)
        addView(textView)
    }
}

/**
 * Returns the first non-blank localId in backend priority order, or null when no backend has one.
 */
private fun makeAccountSwitchAccountId(
    memberInfos: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo?>
): String? {
    return listOf(
        TMLoginApi.BackendName.ARCHTICS,
        TMLoginApi.BackendName.SPORTXR,
        TMLoginApi.BackendName.HOST,
        TMLoginApi.BackendName.MICROFLEX
    ).firstNotNullOfOrNull { memberInfos[it]?.localId?.takeIf { id -> id.isNotBlank() } }
}

/**
 * Unlike the id and phone, the e-mail is not checked for blank. An Archtics entry with a null
 * e-mail falls through to the next backend.
 */
fun makeAccountSwitchEmail(
    memberInfos: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo?>
): String? {
    // A SportXR entry ends the lookup, even when it has no e-mail.
    return memberInfos[TMLoginApi.BackendName.ARCHTICS]?.email
        ?: memberInfos[TMLoginApi.BackendName.SPORTXR]?.let { return it.email }
        ?: memberInfos[TMLoginApi.BackendName.HOST]?.email
        ?: memberInfos[TMLoginApi.BackendName.MICROFLEX]?.email
}

fun makeAccountSwitchName(
    memberInfos: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo?>
): String? {
    // The first backend present in the map wins, whatever its name fields hold.
    return memberInfos[TMLoginApi.BackendName.ARCHTICS]?.let { "${it.firstName} ${it.lastName}" }
        ?: memberInfos[TMLoginApi.BackendName.SPORTXR]?.let { "${it.firstName} ${it.lastName}" }
        ?: memberInfos[TMLoginApi.BackendName.HOST]?.let { "${it.firstName} ${it.lastName}" }
        ?: memberInfos[TMLoginApi.BackendName.MICROFLEX]?.let { "${it.firstName} ${it.lastName}" }
}

private fun makeAccountSwitchPhone(
    memberInfos: Map<TMLoginApi.BackendName, UserInfoManager.MemberInfo?>
): String? {
    return listOf(
        TMLoginApi.BackendName.ARCHTICS,
        TMLoginApi.BackendName.SPORTXR,
        TMLoginApi.BackendName.HOST,
        TMLoginApi.BackendName.MICROFLEX
    ).firstNotNullOfOrNull { memberInfos[it]?.phone?.takeIf { id -> id.isNotBlank() } }
}

fun Context.makeAccountSwitchTextView(
    text: String,
    textSize: Int,
    textColor: Int
): AppCompatTextView {
    val textView = AppCompatTextView(this, null)
    textView.layoutParams =
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
    textView.setTextColor(getColor(textColor))
    // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being scaled
    // twice.
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(textSize))
    textView.text = text
    return textView
}

internal fun makeDefaultAccountSwitchItem(
    archticsMemberInfo: UserInfoManager.MemberInfo?,
    hostMemberInfo: UserInfoManager.MemberInfo?
): List<AccountSwitchItem> {
    // Only the Archtics and Host keys are set, so the SportXR and Microflex steps of each lookup
    // find nothing here.
    val memberInfos = mapOf(
        TMLoginApi.BackendName.ARCHTICS to archticsMemberInfo,
        TMLoginApi.BackendName.HOST to hostMemberInfo
    )
    val name = makeAccountSwitchName(memberInfos)
    val email = makeAccountSwitchEmail(memberInfos)
    val phone = makeAccountSwitchPhone(memberInfos)
    val accountId = makeAccountSwitchAccountId(memberInfos)
    val item = AccountSwitchItem(
        name = name,
        email = email,
        accountId = accountId,
        phone = phone
    )
    // This fallback always yields exactly one item.
    return listOf(item)
}

internal fun TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount.mapToAccountSwitchItem(
    userInfoManager: UserInfoManager,
    archticsMemberInfo: UserInfoManager.MemberInfo?
): AccountSwitchItem {
    // The nickname falls back to the related account that matches the current member id, then to
    // an empty string.
    val name = mName.takeIf { it?.isNotBlank() == true }
        ?: userInfoManager.findRelatedAccount(userInfoManager.getMemberId())?.mName
        ?: ""
    val email = archticsMemberInfo?.email ?: ""
    // Every related account gets the same full name from the signed-in Archtics info; with no info
    // this is a single space.
    val fullName = "${archticsMemberInfo?.firstName ?: ""} ${archticsMemberInfo?.lastName ?: ""}"
    val accountId = UserInfoManager.getArchticsAccountId(mMemberId) ?: ""
    val memberId = mMemberId
    val phone = archticsMemberInfo?.phone ?: ""
    return AccountSwitchItem(
        nickname = name,
        email = email,
        name = fullName,
        accountId = accountId,
        memberId = memberId,
        phone = phone,
        memberRelatedAccount = this
    )
}

internal fun List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount>?.mapToAccountSwitchList(
    userInfoManager: UserInfoManager,
    archticsMemberInfo: UserInfoManager.MemberInfo?,
    hostMemberInfo: UserInfoManager.MemberInfo?
): List<AccountSwitchItem> {
    // Only a null list triggers the default item. An empty list maps to an empty result.
    return this?.map {
        it.mapToAccountSwitchItem(userInfoManager, archticsMemberInfo)
    } ?: makeDefaultAccountSwitchItem(archticsMemberInfo, hostMemberInfo)
}
