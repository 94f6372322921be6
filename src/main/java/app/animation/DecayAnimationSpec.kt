/*
 * Holds the ResourceWrapper that DecayAnimation passes to VectorizedDecaySpec; T appears only in
 * the type.
 */
package app.animation

import app.codec.ResourceWrapper

internal class DecayAnimationSpec<T>(floatDecaySpec: ResourceWrapper) {
    val decaySpec = floatDecaySpec
}
