/*
 * Serializable, mutable account record whose fields all have defaults, so it can be built without
 * arguments.
 */
package app.account

import java.io.Serializable

data class InstagramAccount(
  var id : Long = 0,
  var position : Int = 0,
  var login : String? = null,
  var token : String? = null,
  var avatarPath : String = "",
  var isCurrent : Boolean = false
) : Serializable
