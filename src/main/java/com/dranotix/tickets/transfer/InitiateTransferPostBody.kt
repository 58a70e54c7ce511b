/*
 * Holds a transfer request whose fields Gson maps to snake_case JSON names, and lets it pass
 * through an Android Parcel. The outer class and both nested types write their fields in a fixed
 * order and read them back in that same order, so writeToParcel and the matching reader must
 * change together. The nullable boolean, the product list and the recipient are each preceded by
 * an int presence flag: 0 for null, 1 for present.
 */
package com.dranotix.tickets.transfer

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InitiateTransferPostBody(
	@SerializedName("event_id")
	var eventId: String? = null,

	@SerializedName("order_token")
	var orderToken: String? = null,

	@SerializedName("encoded_order_id")
	var encodedOrderId: String? = null,

	@SerializedName("seat_transfer_ids")
	var seatTransferIds: MutableList<String>? = null,

	@SerializedName("ticket_ids")
	var ticketIds: MutableList<String>? = null,

	@SerializedName("is_display_price")
	var isDisplayPrice: Boolean? = null,

	@SerializedName("product_items")
	var productItems: MutableList<ProductItem>? = null,

	@SerializedName("note")
	var note: String? = null,

	@SerializedName("recipient")
	var recipient: TransferRecipient? = null
) : Parcelable {
	/**
	 * One product line in the request; all three fields are non-null.
	 */
	data class ProductItem(
		@SerializedName("id")
		var id: String,

		@SerializedName("product_id")
		var productId: String,

		@SerializedName("variant_sku")
		var variantSku: String
	) : Parcelable {
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(id)
			parcel.writeString(productId)
			parcel.writeString(variantSku)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<ProductItem> {
			override fun createFromParcel(parcel: Parcel): ProductItem {
				// Reads id, productId and variantSku in write order; the !! calls throw if a null
				// string arrives.
				return ProductItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
			}

			override fun newArray(size: Int): Array<ProductItem?> {
				return arrayOfNulls(size)
			}
		}
	}

	data class TransferRecipient(
		@SerializedName("first_name")
		var firstName: String?,

		@SerializedName("last_name")
		var lastName: String?,

		@SerializedName("email")
		var email: String?,

		@SerializedName("phone")
		var phone: String?
	) : Parcelable {
		override fun writeToParcel(parcel: Parcel, flags: Int) {
			parcel.writeString(firstName)
			parcel.writeString(lastName)
			parcel.writeString(email)
			parcel.writeString(phone)
		}

		override fun describeContents(): Int {
			return 0
		}

		companion object CREATOR : Parcelable.Creator<TransferRecipient> {
			override fun createFromParcel(parcel: Parcel): TransferRecipient {
				// A null written by writeString reads back as null, so absent contact fields
				// survive the round trip.
				return TransferRecipient(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
			}

			override fun newArray(size: Int): Array<TransferRecipient?> {
				return arrayOfNulls(size)
			}
		}
	}

	/**
	 * Reads in exactly the order writeToParcel writes, since a single mismatch shifts every later
	 * read.
	 */
	private constructor(parcel: Parcel) : this(
		parcel.readString(),
		parcel.readString(),
		parcel.readString(),
		parcel.createStringArrayList(),
		parcel.createStringArrayList(),
		// A presence flag precedes the boolean value itself
		if (parcel.readInt() == 0) null else parcel.readInt() != 0,
		if (parcel.readInt() == 0) null else ArrayList<ProductItem>().apply {
			// After the presence flag comes the item count, then each item inline through
			// ProductItem's creator.
			repeat(parcel.readInt()) {
				add(ProductItem.CREATOR.createFromParcel(parcel))
			}
		},
		parcel.readString(),
		if (parcel.readInt() == 0) null else TransferRecipient.CREATOR.createFromParcel(parcel)
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(eventId)
		parcel.writeString(orderToken)
		parcel.writeString(encodedOrderId)
		// A null list is written as a marker that createStringArrayList turns back into null.
		parcel.writeStringList(seatTransferIds)
		parcel.writeStringList(ticketIds)
		if (isDisplayPrice == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// For example, false writes 1 then 0, while null writes a single 0, so the reader
			// takes the second int only when the first is nonzero.
			parcel.writeInt(if (isDisplayPrice == true) 1 else 0)
		}
		if (productItems == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// For example, two items write 1, then 2, then six strings, three per item.
			parcel.writeInt(productItems?.size ?: 0)
			productItems?.forEach { it.writeToParcel(parcel, flags) }
		}
		parcel.writeString(note)
		if (recipient == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			// The !! is needed because recipient is a var, so the null check above does not
			// smart-cast it.
			recipient!!.writeToParcel(parcel, flags)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<InitiateTransferPostBody> {
		override fun createFromParcel(parcel: Parcel): InitiateTransferPostBody {
			return InitiateTransferPostBody(parcel)
		}

		override fun newArray(size: Int): Array<InitiateTransferPostBody?> {
			return arrayOfNulls(size)
		}
	}
}
