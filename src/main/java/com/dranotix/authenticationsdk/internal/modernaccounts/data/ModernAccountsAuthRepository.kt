package com.dranotix.authenticationsdk.internal.modernaccounts.data

import android.content.Context
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

/** The token store of the Modern Accounts flow, in its own preference files. */
internal class ModernAccountsAuthRepository(
    applicationContext: Context,
    encryptedSharedPrefFileName: String,
    sharedPrefFileName: String
) : AuthRepository.AuthRepositoryImpl(applicationContext, encryptedSharedPrefFileName, sharedPrefFileName)
