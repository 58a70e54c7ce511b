/*
 * Draws an account switcher card that shows up to two account avatars side by side above a title.
 * AccountManager wraps AccountIcons in a clickable elevated card. AccountIcons decides which
 * account fills each of its two slots and draws each slot with either BrandIcon or
 * EmptyAccountIcon. BrandIcon shows a remote image, then a drawable resource, and falls back to
 * team initials from getTeamInitials. The preview functions call these composables with fixed
 * sample data.
 */
package com.dranotix.tickets.eventlist.composables.account_manager

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.ui.text.font.FontWeight
import coil.compose.AsyncImage
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.viewmodels.AccountManagerAccountData
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import androidx.compose.ui.Alignment

@Composable
fun AccountIcons(
    modifier: Modifier = Modifier,
    hostAccountData: AccountManagerAccountData?,
    archticsAccountData: AccountManagerAccountData?
) {
    // The archtics account takes the first slot when present, the host account then moves to the second one.
    val firstAccount = archticsAccountData ?: hostAccountData
    // The second slot is filled only when both accounts exist. With host A and no archtics
    // account, first is A and second is null, so the second slot shows an empty icon. With both
    // accounts null, both slots show empty icons.
    val secondAccount = if (archticsAccountData != null) hostAccountData else null

    ConstraintLayout(modifier = modifier) {
        // Both references are always bound, because each slot draws either a brand icon or an
        // empty icon, never nothing.
        val (firstIcon, secondIcon) = createRefs()

        // The empty and brand branches use identical constraints, so the layout does not shift
        // when an account appears or disappears.
        if (firstAccount == null) {
            EmptyAccountIcon(
                Modifier.constrainAs(firstIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
            )
        } else {
            // Size 20 matches the fixed 20dp of EmptyAccountIcon, so filled and empty slots are
            // the same size.
            BrandIcon(
                Modifier.constrainAs(firstIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                },
                20,
                firstAccount.accountTeamName,
                firstAccount.accountIconUrl,
                firstAccount.accountIconRes
            )
        }

        if (secondAccount == null) {
            EmptyAccountIcon(
                Modifier.constrainAs(secondIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // The second icon starts 12dp after the first icon's start, so the two 20dp
                    // circles overlap rather than sitting apart.
                    start.linkTo(firstIcon.start, 12.dp)
                    end.linkTo(parent.end)
                }
            )
        } else {
            BrandIcon(
                Modifier.constrainAs(secondIcon) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(firstIcon.start, 12.dp)
                    end.linkTo(parent.end)
                },
                20,
                secondAccount.accountTeamName,
                secondAccount.accountIconUrl,
                secondAccount.accountIconRes
            )
        }
    }
}

@Composable
fun AccountIconsPreview() {
    // Only a host account is given, so this shows the host avatar in the first slot and an empty
    // icon in the second.
    AccountIcons(
        hostAccountData = AccountManagerAccountData(
            UserInfoManager.MemberInfo(
                "voluptatum",
                "Alex Sample",
                "Jordan Sample",
                "Casey Sample",
                "member@example.com",
                "(555) 010-0100",
                "graece",
                "contentiones",
                "honestatis",
                "meliore",
                "saepe",
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                null
            ),
            TMLoginApi.BackendName.HOST,
            "http://www.bing.com/search?q=iuvaret",
            R.drawable.tickets_link_account_ticketmaster,
            "Taylor Sample",
            emptyList()
        ),
        archticsAccountData = null
    )
}

@Composable
fun AccountManager(
    modifier: Modifier = Modifier,
    hostAccountData: AccountManagerAccountData?,
    archticsAccountData: AccountManagerAccountData?,
    onClick: () -> Unit
) {
    // Clicks anywhere on the card go to the caller's onClick. A 64dp corner radius on a card this
    // short gives it a pill shape.
    ElevatedCard(
        onClick = { onClick() },
        modifier = modifier,
        shape = RoundedCornerShape(64.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 8.dp)
    ) {
        // The column centers the overlapping icons over the title text.
        Column(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            AccountIcons(
                hostAccountData = hostAccountData,
                archticsAccountData = archticsAccountData
            )
            Text(
                text = stringResource(R.string.tickets_account_manager_title),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 17.sp
            )
        }
    }
}

@Composable
fun AccountManagerPreview() {
    // The same empty list is passed to both sample accounts.
    val emptyItems = emptyList<com.dranotix.tickets.eventlist.AccountSwitchItem>()
    // Both accounts are set, so the archtics sample takes the first slot and the host sample takes
    // the second.
    AccountManager(
        hostAccountData = AccountManagerAccountData(
            UserInfoManager.MemberInfo(
                "voluptatum",
                "Alex Sample",
                "Jordan Sample",
                "Casey Sample",
                "member@example.com",
                "(555) 010-0100",
                "graece",
                "contentiones",
                "honestatis",
                "meliore",
                "saepe",
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                null
            ),
            TMLoginApi.BackendName.HOST,
            "http://www.bing.com/search?q=iuvaret",
            R.drawable.tickets_link_account_ticketmaster,
            "Taylor Sample",
            emptyItems
        ),
        archticsAccountData = AccountManagerAccountData(
            UserInfoManager.MemberInfo(
                "voluptatum",
                "Alex Sample",
                "Jordan Sample",
                "Casey Sample",
                "member@example.com",
                "(555) 010-0100",
                "graece",
                "contentiones",
                "honestatis",
                "meliore",
                "saepe",
                false,
                false,
                false,
                false,
                false,
                null,
                null,
                null
            ),
            TMLoginApi.BackendName.ARCHTICS,
            "http://www.bing.com/search?q=iuvaret",
            R.drawable.tickets_link_account_ticketmaster,
            "Taylor Sample",
            emptyItems
        ),
        onClick = {}
    )
}

@Composable
fun BrandIcon(
    modifier: Modifier = Modifier,
    size: Int,
    teamName: String?,
    iconUrl: String?,
    iconRes: Int?
) {
    // The URL wins even when a resource is also given, so iconRes is used only when iconUrl is
    // null.
    if (iconUrl != null) {
        AsyncImage(
            iconUrl,
            null,
            modifier
                .size(size.dp)
                .border(0.5.dp, Color.Gray, CircleShape)
                .clip(CircleShape)
                .background(TicketsSDKTheme.colors.primary)
        )
    } else if (iconRes != null && iconRes != 0) {
        // The same size, border, clip and background chain is repeated in every branch, so image,
        // resource and initials avatars all look alike.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = modifier
                .size(size.dp)
                .border(0.5.dp, Color.Gray, CircleShape)
                .clip(CircleShape)
                .background(TicketsSDKTheme.colors.primary)
        )
    } else {
        // Without any icon the team initials are drawn instead.
        Row(
            modifier = modifier
                .size(size.dp)
                .border(0.5.dp, Color.Gray, CircleShape)
                .clip(CircleShape)
                .background(TicketsSDKTheme.colors.primary),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null team name gives an empty circle. Text size and line height are half the
            // avatar size, so size 20 gives 10.sp, which leaves room for two letters.
            Text(
                text = teamName?.let { getTeamInitials(it) } ?: "",
                color = TicketsSDKTheme.colors.onPrimary,
                fontSize = (size / 2).sp,
                textAlign = TextAlign.Center,
                lineHeight = (size / 2).sp
            )
        }
    }
}

@Composable
fun BrandIconPreview() {
    // With no URL and no resource this renders the initials branch: "New York Yankees" splits into
    // "New" and "York Yankees", giving "NY".
    BrandIcon(
        size = 20,
        teamName = "New York Yankees",
        iconUrl = null,
        iconRes = null
    )
}

@Composable
fun EmptyAccountIcon(modifier: Modifier = Modifier) {
    // The size is fixed at 20dp rather than taken as a parameter. The 3dp padding comes after the
    // border, so the person glyph sits inset inside the ring.
    Icon(
        Icons.Filled.Person,
        null,
        modifier
            .size(20.dp)
            .background(Color.White, CircleShape)
            .border(1.dp, Color.DarkGray, CircleShape)
            .padding(3.dp)
    )
}

@Composable
fun EmptyAccountIconPreview() {
    EmptyAccountIcon()
}

// Upper-case initials of the first two words of the team name, '?' when the first word is empty.
private fun getTeamInitials(teamName: String): String {
    // With limit 2 the remainder stays in the second piece, so only its first character counts,
    // and empty pieces become null. For example "Mets" gives ["Mets"], and " Mets" gives ["",
    // "Mets"], which maps to [null, "Mets"].
    val words = teamName.split(" ", limit = 2).map { if (it.isNotEmpty()) it else null }
    // An empty or leading-space name makes the first piece null, so the first letter falls back to
    // '?'. For example " Mets" gives '?'.
    val first = words.firstOrNull()?.let { it[0].uppercaseChar() } ?: '?'
    // A single-word name has only one piece, so no second letter is added. For example "Mets"
    // gives just "M".
    val second = if (words.size > 1 && !words[1].isNullOrEmpty()) {
        words[1]?.let { it[0].uppercaseChar() }
    } else {
        null
    }
    // A missing second letter adds nothing, so the result is one or two characters. For example "
    // Mets" gives "?M" and "Mets" gives "M".
    return "$first${second ?: ""}"
}
