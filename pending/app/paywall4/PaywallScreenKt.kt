/*
 * Combines a developer-options screen for the paywall and onboarding flags with helpers built on
 * kotlin-reflect's internal type model. The screen reads its values from DevOptionsViewModel
 * through Orbit state and sends each toggle, edit or button press back to that view model as a
 * call. Orbit side effects either close the app or leave the screen. approximateCapturedTypes
 * walks a type's arguments into TypeArgument ranges and hands them to replaceTypeArguments, which
 * turns each range back into a projection. The other helpers map variance to the model enum and
 * compute the JVM erasure of reflected classifiers and types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.paywall4

import android.app.Activity
import android.content.res.Configuration
import androidx.compose.animation.core.AnimationConstants
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.devoptions.DevOptionsViewModel
import app.devoptions.ExitAppEffect
import app.ui.topbar.AppTopBar
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.isCaptured
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.builtIns
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker
import kotlin.reflect.jvm.internal.impl.types.inheritEnhancement
import kotlin.reflect.jvm.internal.impl.types.isFlexible
import kotlin.reflect.jvm.internal.impl.types.lowerIfFlexible
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import kotlin.reflect.jvm.internal.impl.types.replace
import kotlin.reflect.jvm.internal.impl.types.typeUtil.builtIns
import kotlin.reflect.jvm.internal.impl.types.typesApproximation.ApproximationBounds
import kotlin.reflect.jvm.internal.impl.types.typesApproximation.TypeArgument
import kotlin.reflect.jvm.internal.impl.types.upperIfFlexible
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Keeps no local state: every control shows a value from the view model's state and forwards each
 * edit to it, so a field changes on screen only after the view model emits new state.
 */
@Composable
fun PaywallScreen(viewModel: DevOptionsViewModel = hiltViewModel(), navController: NavController) {
    // The delegated read subscribes this composable to state emissions, so each new state
    // recomposes the whole column.
    val state by viewModel.collectAsState()
    // Assumes the composition's context is an Activity; any other context makes this cast throw
    // ClassCastException.
    val activity = LocalContext.current as Activity

    // Only ExitAppEffect closes the task stack via finishAffinity; every other effect pops back,
    // so a new effect type leaves this screen unless it gets its own branch.
    viewModel.collectSideEffect { sideEffect ->
        when (sideEffect) {
            is ExitAppEffect -> activity.finishAffinity()
            else -> navController.popBackStack()
        }
    }

    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp)) {
        // The back arrow pops the navigation stack, the same action taken for any non-exit side
        // effect.
        AppTopBar({ navController.popBackStack() }, stringResource(2131886243), Icons.Filled.ArrowBack)
        Button(onClick = { viewModel.resetOnboarding() }) {
            Text("Reset onboarding")
        }
        Row {
            Text(text = "Is premium")
            Spacer(modifier = Modifier.width(10.dp))
            // The switch is controlled: a tap only calls the view model, and the thumb moves once
            // state.isPremium changes.
            Switch(
                checked = state.isPremium,
                onCheckedChange = {
                    viewModel.onPremiumStateChanged(it)
                },
                colors = SwitchDefaults.colors(checkedThumbColor = Color.Blue)
            )
        }
        Row {
            Text(text = "Is onboarding finished")
            Spacer(modifier = Modifier.width(10.dp))
            Switch(
                checked = state.isOnboardingFinished,
                onCheckedChange = {
                    viewModel.onOnboardingPassedChanged(it)
                }
            )
        }

        Spacer(modifier = Modifier.height(20.dp))

        // The restart count is held as text. KeyboardType.Number only picks the keyboard shown and
        // does not filter input, so the view model receives the raw string.
        TextField(
            value = state.paywallRestartCount,
            onValueChange = {
                viewModel.onPaywallRestartCount(it)
            },
            label = { Text("Paywall restart count") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            singleLine = true,
        )

        Spacer(modifier = Modifier.height(20.dp))

        // A null version shows as an empty field. Clearing the field sends an empty string, not
        // null.
        TextField(
            value = state.lastShownWhatsNewVersion ?: "",
            onValueChange = {
                viewModel.onNewLastShownVersion(it)
            },
            label = { Text("Last shown version") },
            singleLine = true,
        )

        Spacer(modifier = Modifier.height(20.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            // The fields above only report changes as they happen; onSave is the separate call
            // made once the user is done editing.
            Button(onClick = { viewModel.onSave() }) {
                Text("Save")
            }
        }
    }
}

// Replaces captured types inside the type by their lower and upper approximations.
fun approximateCapturedTypes(type: KotlinType): ApproximationBounds<KotlinType> {
    // For a flexible type L..U, each end is approximated on its own. The lower result spans the
    // lower approximations of L and U, and the upper result spans their upper approximations.
    // inheritEnhancement carries the original's enhancement onto both.
    if (type.isFlexible()) {
        val boundsForFlexibleLower = approximateCapturedTypes(type.lowerIfFlexible())
        val boundsForFlexibleUpper = approximateCapturedTypes(type.upperIfFlexible())
        val lower = KotlinTypeFactory.flexibleType(
            boundsForFlexibleLower.lower.lowerIfFlexible(),
            boundsForFlexibleUpper.lower.upperIfFlexible()
        ).inheritEnhancement(type)
        val upper = KotlinTypeFactory.flexibleType(
            boundsForFlexibleLower.upper.lowerIfFlexible(),
            boundsForFlexibleUpper.upper.upperIfFlexible()
        ).inheritEnhancement(type)
        return ApproximationBounds(lower, upper)
    }
    val typeConstructor = type.constructor
    // A captured `in X` gives bounds X..Any?, and a captured `out X` gives Nothing..X. The
    // captured type's nullable mark is carried onto X and onto Nothing, so a nullable captured
    // `out String` gives Nothing?..String?.
    if (type.isCaptured()) {
        val typeProjection = (typeConstructor as CapturedTypeConstructor).projection
        val bound = TypeUtils.makeNullableIfNeeded(typeProjection.type, type.isMarkedNullable)
        return when (typeProjection.projectionKind) {
            Variance.IN_VARIANCE -> ApproximationBounds(bound, type.builtIns.nullableAnyType)
            Variance.OUT_VARIANCE -> ApproximationBounds(
                TypeUtils.makeNullableIfNeeded(type.builtIns.nothingType, type.isMarkedNullable),
                bound
            )
            else -> throw AssertionError("Only nontrivial projections should have been captured, not: $typeProjection")
        }
    }
    // When there are no arguments or the counts differ, the type is returned as both bounds,
    // because zip would otherwise silently drop the unmatched entries.
    if (type.arguments.isEmpty() || type.arguments.size != typeConstructor.parameters.size) {
        return ApproximationBounds(type, type)
    }
    val lowerBoundArguments = ArrayList<TypeArgument>()
    val upperBoundArguments = ArrayList<TypeArgument>()
    for ((typeProjection, typeParameter) in type.arguments.zip(typeConstructor.parameters)) {
        // A star projection counts as `out`. Otherwise declaration-site and use-site variance are
        // combined, so a parameter declared `out T` given a plain `String` argument ends up OUT.
        val effectiveVariance = if (typeProjection.isStarProjection) {
            Variance.OUT_VARIANCE
        } else {
            TypeSubstitutor.combine(typeParameter.variance, typeProjection.projectionKind)
        }
        // Each argument becomes a range between an in end and an out end: invariant X gives X..X,
        // in gives X..Any?, and out gives Nothing..X.
        val typeArgument = when (effectiveVariance) {
            Variance.INVARIANT -> TypeArgument(typeParameter, typeProjection.type, typeProjection.type)
            Variance.IN_VARIANCE ->
                TypeArgument(typeParameter, typeProjection.type, typeParameter.builtIns.nullableAnyType)
            Variance.OUT_VARIANCE ->
                TypeArgument(typeParameter, typeParameter.builtIns.nothingType, typeProjection.type)
        }
        // Star projections are not recursed into; the same range goes unchanged into both bounds.
        if (typeProjection.isStarProjection) {
            lowerBoundArguments.add(typeArgument)
            upperBoundArguments.add(typeArgument)
            continue
        }
        // Both ends are approximated recursively. The lower bound takes the narrowest range (the
        // upper of the in end up to the lower of the out end), and the upper bound takes the
        // widest.
        val inBounds = approximateCapturedTypes(typeArgument.inProjection)
        val outBounds = approximateCapturedTypes(typeArgument.outProjection)
        val argumentParameter = typeArgument.typeParameter
        lowerBoundArguments.add(TypeArgument(argumentParameter, inBounds.upper, outBounds.lower))
        upperBoundArguments.add(TypeArgument(argumentParameter, inBounds.lower, outBounds.upper))
    }
    // Narrowing can leave a range whose in end is not a subtype of its out end. No type then fits,
    // so the lower bound collapses to Nothing. The upper bound is not checked here.
    val isAnyLowerBoundInconsistent = lowerBoundArguments.any {
        !KotlinTypeChecker.DEFAULT.isSubtypeOf(it.inProjection, it.outProjection)
    }
    val lowerBound = if (isAnyLowerBoundInconsistent) {
        type.builtIns.nothingType
    } else {
        replaceTypeArguments(type, lowerBoundArguments)
    }
    val upperBound = replaceTypeArguments(type, upperBoundArguments)
    return ApproximationBounds(lowerBound, upperBound)
}

/**
 * Maps one-to-one to the type-system model enum. The exhaustive when makes any new Variance
 * constant a compile error here until it is mapped.
 */
fun Variance.convertVariance(): TypeVariance = when (this) {
    Variance.INVARIANT -> TypeVariance.INV
    Variance.IN_VARIANCE -> TypeVariance.IN
    Variance.OUT_VARIANCE -> TypeVariance.OUT
}

/**
 * A class is its own erasure. A type parameter erases to the erasure of one of its bounds,
 * recursing when that bound is itself a type parameter, and to Any when it has no bounds. Example:
 * for `T : Comparable<T>`, no bound is a class, so the first bound wins and the result is
 * Comparable::class.
 */
val KClassifier.jvmErasure: KClass<*>
    get() = when (this) {
        is KClass<*> -> this
        is KTypeParameter -> {
            val bounds = upperBounds
            // Prefer a bound that is a class, not an interface or annotation
            val representativeBound = bounds.firstOrNull {
                // Casts each bound to KTypeImpl, so this works only for bounds produced by the
                // internal reflection implementation.
                val classDescriptor = (it as KTypeImpl).type.constructor.declarationDescriptor as? ClassDescriptor
                classDescriptor != null &&
                    classDescriptor.kind != ClassKind.INTERFACE &&
                    classDescriptor.kind != ClassKind.ANNOTATION_CLASS
            } ?: bounds.firstOrNull()
            representativeBound?.jvmErasure ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

/**
 * A type without a classifier throws instead of falling back to Any.
 */
val KType.jvmErasure: KClass<*>
    get() = classifier?.jvmErasure ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")

/**
 * Builds one projection per TypeArgument and substitutes them into the type. The equal-count and
 * in-subtype-of-out preconditions are checked only by assert, which runs only with JVM assertions
 * enabled.
 */
fun replaceTypeArguments(type: KotlinType, newArguments: ArrayList<TypeArgument>): KotlinType {
    assert(type.arguments.size == newArguments.size)
    val newProjections: List<TypeProjection> = newArguments.map { typeArgument ->
        val inProjection = typeArgument.inProjection
        val outProjection = typeArgument.outProjection
        assert(KotlinTypeChecker.DEFAULT.isSubtypeOf(inProjection, outProjection))
        val typeParameter = typeArgument.typeParameter
        // When both ends are equal, or the parameter is declared `in`, the argument becomes a
        // single-argument projection of its in end.
        if (inProjection != outProjection && typeParameter.variance != Variance.IN_VARIANCE) {
            // A projection equal to the parameter's own variance is redundant
            val outVariance =
                if (typeParameter.variance == Variance.OUT_VARIANCE) Variance.INVARIANT else Variance.OUT_VARIANCE
            val inVariance =
                if (typeParameter.variance == Variance.IN_VARIANCE) Variance.INVARIANT else Variance.IN_VARIANCE
            // Picks which end to keep. An in end of Nothing gives an out-projection of the out end
            // (Nothing..String becomes `out String`). An out end of Any? gives an in-projection of
            // the in end (Int..Any? becomes `in Int`). Nothing is checked first, so Nothing..Any?
            // becomes `out Any?`.
            when {
                KotlinBuiltIns.isNothing(inProjection) && typeParameter.variance != Variance.IN_VARIANCE ->
                    TypeProjectionImpl(outProjection, outVariance)
                KotlinBuiltIns.isAnyOrNullableAny(outProjection) && outProjection.isMarkedNullable ->
                    TypeProjectionImpl(inProjection, inVariance)
                else -> TypeProjectionImpl(outProjection, outVariance)
            }
        } else {
            TypeProjectionImpl(inProjection)
        }
    }
    // Swaps the type's arguments for the new projections, in order.
    return type.replace(newArguments = newProjections)
}
