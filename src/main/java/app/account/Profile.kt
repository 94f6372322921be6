/*
 * Immutable profile record of payment, referral, platform and push identifier data; nullable
 * fields such as referralsCount and token may be absent, while id, paymentStatus and both
 * timestamps are required strings.
 */
package app.account

import profiletypes.ReferralStatus

data class Profile(
  val id : String,
  val paymentStatus : String,
  val referralStatus : ReferralStatus,
  val referralsCount : Int?,
  val referralPremiumExpiresAt : String?,
  val appsflyerId : String?,
  val firebaseInstanceId : String,
  val isPremium : Boolean,
  val isPaying : Boolean,
  val isPayer : Boolean,
  val totalSpent : Double,
  val paymentsCount : Int,
  val willRenew : Boolean,
  val token : String?,
  val actions : List<Any?>?,
  val platform : String,
  val language : String,
  val createdAt : String,
  val updatedAt : String,
  val fcmToken : String?,
  val gaid : String?,
  val pushwooshId : String?
)
