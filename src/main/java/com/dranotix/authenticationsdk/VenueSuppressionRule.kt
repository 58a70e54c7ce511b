/*
 * Carries one venue suppression rule from the configuration response to the client and lets it
 * cross Android component boundaries as a Parcelable. fromApigeeResponse gives each nullable field
 * a default, and writeToParcel and the Creator serialize the four fields in one fixed order.
 */
package com.dranotix.authenticationsdk

import android.os.Parcel
import android.os.Parcelable
import com.dranotix.authenticationsdk.internal.configuration.data.ApigeeService

class VenueSuppressionRule(private val ruleIdentifier: String,
    private val appName: String?,
    private val appUrl: String?,
    private val venueDiscoveryIds: List<String>?
) : Parcelable {

    fun getAppName(): String? {
        return appName
    }

    fun getAppUrl(): String? {
        return appUrl
    }

    fun getRuleIdentifier(): String {
        return ruleIdentifier
    }

    fun getVenueDiscoveryIds(): List<String>? {
        return venueDiscoveryIds
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the read order in createFromParcel; changing one without the
     * other would shift the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ruleIdentifier)
        dest.writeString(appName)
        dest.writeString(appUrl)
        dest.writeStringList(venueDiscoveryIds)
    }

    class Creator : Parcelable.Creator<VenueSuppressionRule> {
        override fun createFromParcel(source: Parcel): VenueSuppressionRule {
            // orEmpty keeps the identifier non-null when the parcel holds null.
            return VenueSuppressionRule(
                source.readString().orEmpty(),
                source.readString(),
                source.readString(),
                source.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<VenueSuppressionRule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * Android finds the creator through this static field, which JvmField exposes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VenueSuppressionRule> = Creator()

        /**
         * A missing rule list stays null, but within each rule a missing app name or url becomes
         * "" and missing ids become an empty list.
         */
        internal fun fromApigeeResponse(apigeeResponse: ApigeeService.ApigeeResponse): List<VenueSuppressionRule>? {
            return apigeeResponse.venueSuppressionRules?.map { venueSuppressionRule ->
                val ruleIdentifier = venueSuppressionRule.ruleIdentifier
                val appName = venueSuppressionRule.appName ?: ""
                val appUrl = venueSuppressionRule.appUrl ?: ""
                val venueDiscoveryIds = venueSuppressionRule.venueDiscoveryIds?.discovery ?: listOf()
                VenueSuppressionRule(ruleIdentifier, appName, appUrl, venueDiscoveryIds)
            }
        }
    }
}
