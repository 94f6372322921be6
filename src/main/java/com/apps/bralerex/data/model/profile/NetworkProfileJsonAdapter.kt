/*
 * Converts NetworkProfile to and from JSON by hand, field by field, using Moshi's streaming reader
 * and writer. Reading collects each known key into a local variable, skips unknown keys, and
 * clears one bit in a mask for each defaulted property it sees. After the object ends, it checks
 * that every required property was present. A fully present set of defaulted properties goes
 * straight to the primary constructor; otherwise a cached reflective call to the Kotlin defaults
 * constructor is made. Writing emits all 22 names in declaration order.
 */
package com.apps.bralerex.data.model.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import profiletypes.ProfileAction
import profiletypes.ReferralStatus

import java.lang.reflect.Constructor

class NetworkProfileJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkProfile>() {
  /**
   * The index of each name here is the branch number in fromJson's when, and for defaulted
   * properties it is also the mask bit, so reordering breaks both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "paymentStatus", "referralStatus", "referralsCount", "referralPremiumExpiresAt", "appsflyerId", "firebaseInstanceId", "isPremium", "isPaying", "isPayer", "totalSpent", "paymentsCount", "willRenew", "token", "actions", "platform", "language", "createdAt", "updatedAt", "fcmToken", "gaid", "pushwooshId")

  /**
   * Shared by every non-null String property; a JSON null passes through and is rejected by the
   * caller with unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
      "id")

  private val referralStatusAdapter: JsonAdapter<ReferralStatus> =
      moshi.adapter<ReferralStatus>(ReferralStatus::class.java, emptySet(), "referralStatus")

  /**
   * Uses the boxed Integer type so a JSON null can be read as null for the optional count.
   */
  private val referralsCountAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(),
      "referralsCount")

  /**
   * Shared by every nullable String property: referralPremiumExpiresAt, token, fcmToken, gaid and
   * pushwooshId.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
      "referralPremiumExpiresAt")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "isPremium")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.javaPrimitiveType,
      emptySet(), "totalSpent")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType, emptySet(),
      "paymentsCount")

  /**
   * Built from a parameterized List<ProfileAction> type so element types are resolved.
   */
  private val actionsAdapter: JsonAdapter<List<ProfileAction>?> = moshi.adapter<List<ProfileAction>?>(
      Types.newParameterizedType(List::class.java, ProfileAction::class.java), emptySet(), "actions")

  /**
   * Filled lazily on the first read that needs defaults; concurrent first reads may each look it
   * up, and either result works.
   */
  @Volatile
  private var constructorRef: Constructor<NetworkProfile>? = null

  override fun toString(): String = "GeneratedJsonAdapter(NetworkProfile)"

  override fun fromJson(reader: JsonReader): NetworkProfile {
    var id: String? = null
    var paymentStatus: String? = null
    var referralStatus: ReferralStatus? = null
    var referralsCount: Int? = null
    var referralPremiumExpiresAt: String? = null
    var appsflyerId: String? = null
    var firebaseInstanceId: String? = null
    // These starting values are used only when the primary constructor runs; on the defaults path
    // the constructor ignores them for any property whose mask bit is still set.
    var isPremium = false
    var isPaying = false
    var isPayer = false
    var totalSpent = 0.0
    var paymentsCount = 0
    var willRenew = false
    var token: String? = null
    var actions: List<ProfileAction>? = null
    var platform: String? = null
    var language: String? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    var fcmToken: String? = null
    var gaid: String? = null
    var pushwooshId: String? = null
    // All bits start set; a cleared bit n means the property at options index n was present in the
    // JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys not in options, including wrong casing.
      when (reader.selectName(options)) {
        -1 -> {
          // Both name and value must be consumed to keep the reader positioned on the next key.
          reader.skipName()
          reader.skipValue()
        }
        // A key present with a JSON null fails here at once, unlike a missing key, which fails
        // after the loop with missingProperty.
        0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        1 -> paymentStatus = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("paymentStatus", "paymentStatus", reader)
        2 -> referralStatus = referralStatusAdapter.fromJson(reader) ?: throw
            unexpectedNull("referralStatus", "referralStatus", reader)
        3 -> {
          referralsCount = referralsCountAdapter.fromJson(reader)
          // 0x00000008 is bit 3, matching options index 3 for referralsCount.
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          referralPremiumExpiresAt = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> appsflyerId = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("appsflyerId", "appsflyerId", reader)
        6 -> firebaseInstanceId = stringAdapter.fromJson(reader) ?: throw
            unexpectedNull("firebaseInstanceId", "firebaseInstanceId", reader)
        7 -> {
          isPremium = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPremium", "isPremium",
              reader)
          mask0 = mask0 and 0x00000080.inv()
        }
        8 -> {
          isPaying = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPaying", "isPaying",
              reader)
          mask0 = mask0 and 0x00000100.inv()
        }
        9 -> {
          isPayer = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isPayer", "isPayer", reader)
          mask0 = mask0 and 0x00000200.inv()
        }
        10 -> {
          totalSpent = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("totalSpent", "totalSpent",
              reader)
          mask0 = mask0 and 0x00000400.inv()
        }
        11 -> {
          paymentsCount = intAdapter.fromJson(reader) ?: throw unexpectedNull("paymentsCount",
              "paymentsCount", reader)
          mask0 = mask0 and 0x00000800.inv()
        }
        12 -> {
          willRenew = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("willRenew", "willRenew",
              reader)
          mask0 = mask0 and 0x00001000.inv()
        }
        // token has no default, so it clears no bit; an absent token simply stays null.
        13 -> token = nullableStringAdapter.fromJson(reader)
        14 -> {
          actions = actionsAdapter.fromJson(reader)
          mask0 = mask0 and 0x00004000.inv()
        }
        15 -> platform = stringAdapter.fromJson(reader) ?: throw unexpectedNull("platform", "platform",
            reader)
        16 -> language = stringAdapter.fromJson(reader) ?: throw unexpectedNull("language", "language",
            reader)
        17 -> createdAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("createdAt", "createdAt",
            reader)
        18 -> updatedAt = stringAdapter.fromJson(reader) ?: throw unexpectedNull("updatedAt", "updatedAt",
            reader)
        19 -> {
          fcmToken = nullableStringAdapter.fromJson(reader)
          // Equal to 0x00080000.inv(), clearing bit 19 for fcmToken; larger masks are written as
          // negative ints.
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          gaid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          pushwooshId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
      }
    }
    reader.endObject()
    // Target is all bits except 3, 4, 7 to 12, 14 and 19 to 21, the defaulted properties. If only
    // gaid is absent, bit 20 stays set, mask0 becomes 0xffd7a067, and the else branch runs.
    if (mask0 == 0xffc7a067.toInt()) {
      // Every property with a default was read, so the primary constructor can be used.
      return NetworkProfile(
          id = id ?: throw missingProperty("id", "id", reader),
          paymentStatus = paymentStatus ?: throw missingProperty("paymentStatus", "paymentStatus",
          reader),
          referralStatus = referralStatus ?: throw missingProperty("referralStatus", "referralStatus",
          reader),
          referralsCount = referralsCount,
          referralPremiumExpiresAt = referralPremiumExpiresAt,
          appsflyerId = appsflyerId ?: throw missingProperty("appsflyerId", "appsflyerId", reader),
          firebaseInstanceId = firebaseInstanceId ?: throw missingProperty("firebaseInstanceId",
          "firebaseInstanceId", reader),
          isPremium = isPremium,
          isPaying = isPaying,
          isPayer = isPayer,
          totalSpent = totalSpent,
          paymentsCount = paymentsCount,
          willRenew = willRenew,
          token = token,
          actions = actions,
          platform = platform ?: throw missingProperty("platform", "platform", reader),
          language = language ?: throw missingProperty("language", "language", reader),
          createdAt = createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
          updatedAt = updatedAt ?: throw missingProperty("updatedAt", "updatedAt", reader),
          fcmToken = fcmToken,
          gaid = gaid,
          pushwooshId = pushwooshId
      )
    } else {
      // The synthetic defaults constructor fills in the properties that were absent.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<NetworkProfile> = this.constructorRef ?:
          NetworkProfile::class.java.getDeclaredConstructor(String::class.java,
                  String::class.java, ReferralStatus::class.java, Int::class.javaObjectType,
                  String::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                  Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                  Boolean::class.javaPrimitiveType, String::class.java, List::class.java,
                  String::class.java, String::class.java, String::class.java, String::class.java,
                  String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Caches the lookup so reflection runs once per adapter instance.
              this.constructorRef = it
                  }
      // Arguments follow the declared constructor order, then mask0 tells the constructor which
      // parameters to default, and the final null fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw missingProperty("id", "id", reader),
          paymentStatus ?: throw missingProperty("paymentStatus", "paymentStatus", reader),
          referralStatus ?: throw missingProperty("referralStatus", "referralStatus", reader),
          referralsCount,
          referralPremiumExpiresAt,
          appsflyerId ?: throw missingProperty("appsflyerId", "appsflyerId", reader),
          firebaseInstanceId ?: throw missingProperty("firebaseInstanceId", "firebaseInstanceId", reader),
          isPremium,
          isPaying,
          isPayer,
          totalSpent,
          paymentsCount,
          willRenew,
          token,
          actions,
          platform ?: throw missingProperty("platform", "platform", reader),
          language ?: throw missingProperty("language", "language", reader),
          createdAt ?: throw missingProperty("createdAt", "createdAt", reader),
          updatedAt ?: throw missingProperty("updatedAt", "updatedAt", reader),
          fcmToken,
          gaid,
          pushwooshId,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property, with no mask or default handling; whether nulls appear in output
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: NetworkProfile?) {
    // A null profile is rejected rather than written as JSON null; the nullSafe() wrapper handles
    // that case.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("paymentStatus")
    stringAdapter.toJson(writer, value_.paymentStatus)
    writer.name("referralStatus")
    referralStatusAdapter.toJson(writer, value_.referralStatus)
    writer.name("referralsCount")
    referralsCountAdapter.toJson(writer, value_.referralsCount)
    writer.name("referralPremiumExpiresAt")
    nullableStringAdapter.toJson(writer, value_.referralPremiumExpiresAt)
    writer.name("appsflyerId")
    stringAdapter.toJson(writer, value_.appsflyerId)
    writer.name("firebaseInstanceId")
    stringAdapter.toJson(writer, value_.firebaseInstanceId)
    writer.name("isPremium")
    booleanAdapter.toJson(writer, value_.isPremium)
    writer.name("isPaying")
    booleanAdapter.toJson(writer, value_.isPaying)
    writer.name("isPayer")
    booleanAdapter.toJson(writer, value_.isPayer)
    writer.name("totalSpent")
    doubleAdapter.toJson(writer, value_.totalSpent)
    writer.name("paymentsCount")
    intAdapter.toJson(writer, value_.paymentsCount)
    writer.name("willRenew")
    booleanAdapter.toJson(writer, value_.willRenew)
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    writer.name("actions")
    actionsAdapter.toJson(writer, value_.actions)
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("language")
    stringAdapter.toJson(writer, value_.language)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("fcmToken")
    nullableStringAdapter.toJson(writer, value_.fcmToken)
    writer.name("gaid")
    nullableStringAdapter.toJson(writer, value_.gaid)
    writer.name("pushwooshId")
    nullableStringAdapter.toJson(writer, value_.pushwooshId)
    writer.endObject()
  }
}
