/*
 * Converts TMMemberInfo to and from a JSON object with four optional member entries, each handled
 * by Moshi's adapter for that member type. Reading leaves absent keys null and keeps the last
 * value of a repeated key, while writing always emits all four names, with nulls for absent
 * members.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.dranotix.authenticationsdk.TMMemberInfo.ArchticsMember
import com.dranotix.authenticationsdk.TMMemberInfo.HostMember
import com.dranotix.authenticationsdk.TMMemberInfo.MfxMember
import com.dranotix.authenticationsdk.TMMemberInfo.SportXRMember

public class TMMemberInfoJsonAdapter(moshi: Moshi) : JsonAdapter<TMMemberInfo>() {
  /**
   * The order here must match the when branches in fromJson, from 0 for archticsMember to 3 for
   * mfxMember, so renaming or reordering a key breaks that mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("archticsMember", "hostMember",
      "sportXrMember", "mfxMember")

  /**
   * Adapters are built once per instance from the given Moshi, and the name argument only labels
   * the field in Moshi's error messages.
   */
  private val nullableArchticsMemberAdapter: JsonAdapter<ArchticsMember?> =
      moshi.adapter<ArchticsMember>(ArchticsMember::class.java, emptySet(), "archticsMember")

  private val nullableHostMemberAdapter: JsonAdapter<HostMember?> =
      moshi.adapter<HostMember>(HostMember::class.java, emptySet(), "hostMember")

  private val nullableSportXRMemberAdapter: JsonAdapter<SportXRMember?> =
      moshi.adapter<SportXRMember>(SportXRMember::class.java, emptySet(), "sportXRMember")

  private val nullableMfxMemberAdapter: JsonAdapter<MfxMember?> =
      moshi.adapter<MfxMember>(MfxMember::class.java, emptySet(), "mfxMember")

  public override fun fromJson(reader: JsonReader): TMMemberInfo {
    var archticsMember: ArchticsMember? = null
    var hostMember: HostMember? = null
    var sportXrMember: SportXRMember? = null
    var mfxMember: MfxMember? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the table index of the matched name, so "hostMember" gives 1, and
      // returns -1 for any other name.
      when (reader.selectName(options)) {
        0 -> archticsMember = nullableArchticsMemberAdapter.fromJson(reader)
        1 -> hostMember = nullableHostMemberAdapter.fromJson(reader)
        2 -> sportXrMember = nullableSportXRMemberAdapter.fromJson(reader)
        3 -> mfxMember = nullableMfxMemberAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TMMemberInfo(
        archticsMember = archticsMember,
        hostMember = hostMember,
        sportXRMember = sportXrMember,
        mfxMember = mfxMember
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TMMemberInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("archticsMember")
    nullableArchticsMemberAdapter.toJson(writer, value_.archticsMember)
    writer.name("hostMember")
    nullableHostMemberAdapter.toJson(writer, value_.hostMember)
    // Uses the same spelling as the reading table, so written JSON reads back into the same
    // member.
    writer.name("sportXrMember")
    nullableSportXRMemberAdapter.toJson(writer, value_.sportXRMember)
    writer.name("mfxMember")
    nullableMfxMemberAdapter.toJson(writer, value_.mfxMember)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(TMMemberInfo)") }
}
