package com.dranotix.authenticationsdk

/**
 * Returns the first rule that matches: modern-account pairs, then single modern accounts, then
 * federated ones. Any modern account wins over federated, even when federated would give a pair.
 */
internal fun TMApigeeConfig.getLoginServiceCombination(): LoginConfiguration {
    val hasArchticsModern = this.modernAccounts?.archtics != null
    val hasHostModern = this.modernAccounts?.host != null
    val hasMfxModern = this.modernAccounts?.mfx != null
    val hasSportXRModern = this.sportXR != null
    val hasArchticsFederated = this.federated?.archtics != null
    val hasHostFederated = this.federated?.host != null

    // A pair with Host or Mfx outranks any single source, and Archtics pairs are checked before
    // SportXR ones.
    return if (hasArchticsModern && hasHostModern) LoginConfiguration(listOf(AuthSource.ARCHTICS, AuthSource.HOST))
    else if (hasArchticsModern && hasMfxModern) LoginConfiguration(listOf(AuthSource.ARCHTICS, AuthSource.MFX))
    else if (hasSportXRModern && hasHostModern) LoginConfiguration(listOf(AuthSource.SPORTXR,AuthSource.HOST))
    else if (hasSportXRModern && hasMfxModern) LoginConfiguration(listOf(AuthSource.SPORTXR,AuthSource.MFX))
    else if (hasHostModern) LoginConfiguration(listOf(AuthSource.HOST))
    else if (hasArchticsModern) LoginConfiguration(listOf(AuthSource.ARCHTICS))
    else if (hasMfxModern) LoginConfiguration(listOf(AuthSource.MFX))
    else if (hasSportXRModern) LoginConfiguration(listOf(AuthSource.SPORTXR))
    else if (hasArchticsFederated && hasHostFederated) LoginConfiguration(listOf(AuthSource.ARCHTICS, AuthSource.HOST))
    else if (hasArchticsFederated) LoginConfiguration(listOf(AuthSource.ARCHTICS))
    else if (hasHostFederated) LoginConfiguration(listOf(AuthSource.HOST))
    else LoginConfiguration(listOf())
}
