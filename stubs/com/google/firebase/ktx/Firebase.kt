// Stand-in for Firebase, which can't be had here: only the members that the app calls; it does no
// network work.
package com.google.firebase.ktx

/** The receiver of the Firebase extension properties (Firebase.analytics and the others). */
object Firebase
