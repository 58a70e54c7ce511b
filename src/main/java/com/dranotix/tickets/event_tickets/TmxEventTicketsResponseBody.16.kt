/*
 * Models a JSON response for an event's tickets: ticket records under "data" and per-ticket
 * failures under "failedTickets". fromJson turns a raw response string into this class with Gson,
 * mapping keys to fields through @SerializedName, and returns null instead of throwing when
 * parsing fails. Each EventTicket can be passed between Android components as a Parcelable.
 * writeToParcel flattens its fields in a fixed sequence, and the nested Creator, exposed as
 * CREATOR, rebuilds a ticket by reading values by position into a constructor. FailedTicket and
 * FanInfo are plain Serializable data classes that Gson fills from nested objects.
 */
package com.dranotix.tickets.event_tickets

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Log
import java.io.Serializable

/**
 * Root of the parsed response; it holds only the two arrays and no logic beyond the static parser
 * in its companion.
 */
@Instrumented
class TmxEventTicketsResponseBody {

    /**
     * Stays null when the response has no "data" key, so readers must handle a missing array as
     * well as an empty one.
     */
    @SerializedName("data")
    private var eventTicketsData: Array<EventTicket>? = null

    /**
     * Entries describing tickets the service could not return; like the ticket array, it is null
     * when the key is absent.
     */
    @SerializedName("failedTickets")
    private var failedTickets: Array<FailedTicket>? = null

    @Instrumented
    companion object {
        /**
         * The tag is the simple class name, so parse errors are logged under
         * "TmxEventTicketsResponseBody".
         */
        private val TAG = TmxEventTicketsResponseBody::class.java.simpleName

        /**
         * Parsing goes through the instrumented Gson wrapper with this class as the target type.
         * Gson itself yields null for a null or empty string, so callers get null both for no
         * input and for a failed parse.
         */
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            var data: TmxEventTicketsResponseBody? = null
            // Gson reports malformed JSON and type mismatches as RuntimeException subclasses, so
            // this catch covers bad payloads; data keeps its null start value in that case.
            try {
                data = GsonInstrumentation.fromJson(
                    jr.c_2().a(),
                    response,
                    TmxEventTicketsResponseBody::class.java
                )
            } catch (e: RuntimeException) {
                // Only the exception message is logged, not the stack trace; the caller learns of
                // the failure solely from the null result.
                Log.e(TAG, "Error parsing JSON: " + e.message)
            }
            return data
        }
    }

    /**
     * One ticket as sent by the server. It is Serializable so it can also be stored or sent whole,
     * and Parcelable for Android intents and bundles, where field order alone defines the format.
     */
    class EventTicket : Serializable, Parcelable {

        /**
         * Identifier fields start as empty strings rather than null so they can be written to a
         * parcel without a null check.
         */
        @SerializedName("event_id")
        private var eventId: String = ""

        @SerializedName("supplier_id")
        private var supplierId: String = ""

        @SerializedName("ticket_id")
        private var ticketId: String = ""

        @SerializedName("ticket_barcode")
        private var barcode: String = ""

        /**
         * Nullable, unlike the identifiers above; writeString records a null here directly.
         */
        @SerializedName("ticket_class_id")
        private var ticketClassId: String? = null

        /**
         * Written to the parcel as a count followed by each string through writeSerializable.
         */
        @SerializedName("descriptions")
        private var description: Array<String>? = null

        /**
         * Each entry writes itself into the parcel through its own writeToParcel, after a count.
         */
        @SerializedName("added_value")
        private var addedValue: Array<AddedValue>? = null

        @SerializedName("status")
        private var ticketStatus: String? = null

        @SerializedName("installment_plan")
        private var installmentPlan: InstallmentPlan? = null

        /**
         * Stored in the parcel as an int, 1 for true and 0 for false.
         */
        @SerializedName("is_transferable")
        private var transferable: Boolean = false

        @SerializedName("is_on_sale")
        var onSale: Boolean = false

        @SerializedName("seller")
        var seller: String? = null

        @SerializedName("seller_phone_number")
        var sellerPhoneNumber: String? = null

        @SerializedName("seller_tin_number")
        var sellerTinNumber: String? = null

        @SerializedName("seller_vat_number")
        var sellerVatNumber: String? = null

        @SerializedName("seller_email")
        var sellerEmail: String? = null

        @SerializedName("asset_id")
        var assetId: String? = null

        /**
         * Reuses the transfer-details recipient type, so its shape follows that response model.
         */
        @SerializedName("recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null

        @SerializedName("fan_info")
        private var fanInfo: FanInfo? = null

        /**
         * An enum, so writeSerializable can store it; null is written as a null entry.
         */
        @SerializedName("ticket_source")
        var source: EventSource? = null

        @SerializedName("bundle_id")
        var bundleId: String = ""

        /**
         * Defaults to 0 when the key is missing from the JSON.
         */
        @SerializedName("bundle_qty")
        var bundleQty: Int = 0

        @SerializedName("is_movable")
        var isMovable = false

        /**
         * The key spelling must match the server's field name exactly, or Gson leaves this false.
         */
        @SerializedName("is_markettable")
        var isMarkettable = false

        @SerializedName("expiration_date")
        private var expirationDate: String? = null

        @SerializedName("metadata")
        var metadata: Metadata? = null

        /**
         * The last value written; anything appended to writeToParcel goes after it.
         */
        @SerializedName("is_accountable")
        private var isAccountable = false

        /**
         * A parcel holds no field names, so values are told apart only by their sequence; any
         * change here shifts every value that follows.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(eventId)
            parcel.writeString(supplierId)
            parcel.writeString(ticketId)
            parcel.writeString(barcode)
            parcel.writeString(ticketClassId)
            // A null array and an empty one both write 0, so they look the same in the parcel. For
            // example, three descriptions write 3 followed by three serialized strings.
            parcel.writeInt(if (description != null) description!!.size else 0)
            description?.forEach { parcel.writeSerializable(it) }
            // The same count-then-items layout as descriptions; each item gets flags 0.
            parcel.writeInt(if (addedValue != null) addedValue!!.size else 0)
            addedValue?.forEach { it.writeToParcel(parcel, 0) }
            parcel.writeString(ticketStatus)
            // Nullable objects go through writeSerializable, which records null as well as a
            // value.
            parcel.writeSerializable(installmentPlan)
            // Booleans are encoded as ints, 1 or 0, here and in the flags below.
            parcel.writeInt(if (transferable) 1 else 0)
            parcel.writeInt(if (onSale) 1 else 0)
            parcel.writeString(seller)
            parcel.writeString(sellerPhoneNumber)
            parcel.writeString(sellerTinNumber)
            parcel.writeString(sellerVatNumber)
            parcel.writeString(sellerEmail)
            parcel.writeString(assetId)
            parcel.writeSerializable(recipient)
            parcel.writeSerializable(fanInfo)
            parcel.writeSerializable(source)
            parcel.writeString(bundleId)
            parcel.writeInt(bundleQty)
            parcel.writeInt(if (isMovable) 1 else 0)
            parcel.writeInt(if (isMarkettable) 1 else 0)
            parcel.writeString(expirationDate)
            parcel.writeSerializable(metadata)
            parcel.writeInt(if (isAccountable) 1 else 0)
        }

        /**
         * Returns 0 because the ticket holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<EventTicket> {
            /**
             * Builds a new ticket on every call, consuming values strictly in the sequence the
             * parcel holds them.
             */
            override fun createFromParcel(parcel: Parcel): EventTicket {
                // Arguments are read in constructor order; a leading 0 flag marks a null list or source
                return EventTicket(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The size comes right after a non-zero flag and also presizes the list;
                        // for example, a flag of 1 and a size of 2 read two serialized items.
                        val size = parcel.readInt()
                        ArrayList<Serializable?>(size).apply { repeat(size) { add(parcel.readSerializable()) } }
                    },
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        ArrayList<AddedValue>(size).apply {
                            // Each element is rebuilt by AddedValue's own creator, which reads its
                            // fields from the current parcel position.
                            repeat(size) { add(AddedValue.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as SuppressedLabel?,
                    parcel.readSerializable() as SuppressedLabel?,
                    parcel.readSerializable() as SuppressedLabel?,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as HostBranding?,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as TmxPostingDetailsResponseBody.TmxPostingItem?,
                    parcel.readSerializable() as TmxTransferDetailsResponseBody.TmxTransferDetailItem?,
                    parcel.readString(),
                    parcel.readSerializable() as TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient?,
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // Elements are taken as they come from readSerializable, so entries may be
                        // null.
                        ArrayList<Serializable?>(size).apply { repeat(size) { add(parcel.readSerializable()) } }
                    },
                    parcel.readSerializable() as FanInfo?,
                    parcel.readString(),
                    parcel.readSerializable() as Delivery?,
                    parcel.readFloat(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        val size = parcel.readInt()
                        // Same flag, size and items layout as the earlier serialized lists.
                        ArrayList<Serializable?>(size).apply { repeat(size) { add(parcel.readSerializable()) } }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as HostV3Branding?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) EventSource.valueOf(parcel.readString()!!) else null,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readSerializable() as Metadata?,
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.createStringArrayList(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readSerializable() as TmxEventListResponseBody.EventDate?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0,
                    parcel.readSerializable() as TmxEventListResponseBody.PromoterBranding?,
                    parcel.readString(),
                    parcel.readSerializable() as AssignSecureTicket?,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readSerializable() as TicketsModuleDelegate.PriceCode?,
                    parcel.readString(),
                    parcel.readSerializable() as InstallmentPlan?,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()
                )
            }

            /**
             * Used by the Android framework to allocate arrays of tickets; slots start null and
             * are filled later.
             */
            override fun newArray(size: Int): Array<EventTicket?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Android finds a Parcelable's creator through a static field named CREATOR.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EventTicket> = Creator()
        }
    }

    //data class to hold failed ticket data
    data class FailedTicket(
        @SerializedName("param_ref") var refId: String? = null,
        @SerializedName("service") var service: String? = null,
        @SerializedName("operation") var operation: String? = null,
        @SerializedName("response_body") var responseBody: ResponseBody? = null,
        @SerializedName("message") var errorMessage: String? = null,
        @SerializedName("exception") var exception: String? = null,
    ) : Serializable {
        /**
         * A fixed serialVersionUID keeps Java serialization compatible when the class changes
         * without breaking its stored form.
         */
        companion object {
            /**
             * This value must stay the same for saved FailedTicket objects to be read back.
             */
            private const val serialVersionUID = 954579708525642395L
        }
    }

    /**
     * The ticket holder's details; unlike other keys here, these use camelCase names in the JSON.
     */
    data class FanInfo(
        @SerializedName("firstName") var firstName: String? = null,
        @SerializedName("id") var id: String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("lastName") var lastName: String? = null,
        @SerializedName("email") var email: String? = null
    ) : Serializable {
        /**
         * A fixed serialVersionUID keeps serialized FanInfo objects readable after the class is
         * recompiled.
         */
        companion object {
            /**
             * Changing this number makes earlier serialized FanInfo data fail to deserialize.
             */
            private const val serialVersionUID: Long = 798245196308038108L
        }
    }
}
