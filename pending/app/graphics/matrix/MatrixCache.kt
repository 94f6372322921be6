package app.graphics.matrix

import android.graphics.Matrix
import java.io.Serializable

/**
 * Helper module to interface with a [Matrix]
 */
class MatrixCache {

	var matrixCache: Any? = null
	var inverseMatrixCache: Any? = null
	var lastMatrixCache: Any? = null
	var matrixArrayCache: Serializable? = null
	var getMatrix: Any? = null
	var transformDirty = false
	var inverseDirty = false
	var inverseValid = false

	constructor() {
		lastMatrixCache = m8.b0_2.g
		m8.G_2.b
		matrixArrayCache = m8.W_2.e
	}

	fun inverseTransform(host: Any?): FloatArray?
	{
		// One array is allocated once and reused, so callers see its values change after later
		// calls.
		var cache = inverseMatrixCache as FloatArray?
		if (cache == null)
		{
			cache = j0.G_2.o()
			inverseMatrixCache = cache
		}
		// getTransform runs first, so a dirty transform is recomputed before inverting.
		if (inverseDirty)
		{
			// If deriving the inverse fails, return null to signal this is not a valid transform
			inverseValid = androidx.compose.ui.platform.f0_2.i(getTransform(host), cache)
			inverseDirty = false
		}
		return if (!inverseValid) null else cache
	}

	fun getTransform(host: Any?): FloatArray
	{
		// Early out if there's nothing to compute
		var cache = matrixArrayCache as FloatArray?
		if (cache == null)
		{
			cache = j0.G_2.o()
			matrixArrayCache = cache
		}
		// Without invalidate() the array keeps the last computed values.
		if (!transformDirty) return cache

		var transformMatrix = matrixCache as Matrix?
		if (transformMatrix == null)
		{
			transformMatrix = Matrix()
			matrixCache = transformMatrix
		}
		(getMatrix as Function2<Any?, Matrix, Unit>).invoke(host, transformMatrix)

		// Copy the values only when the matrix changed; the previous matrix becomes the
		// scratch matrix for the next computation
		val lastMatrix = lastMatrixCache as Matrix?
		if (lastMatrix == null || transformMatrix != lastMatrix)
		{
			j0.G_2.D(cache, transformMatrix)
			// Can be null; the next dirty call then allocates a new Matrix.
			matrixCache = lastMatrix
			lastMatrixCache = transformMatrix
		}
		transformDirty = false
		return cache
	}

	fun invalidate()
	{
		transformDirty = true
		inverseDirty = true
	}

	/**
	 * Starts dirty so the first getTransform calls getMatrix.
	 */
	constructor(getMatrix: Function2<Any?, Matrix, Unit>) {
		this.getMatrix = getMatrix
		this.transformDirty = true
		this.inverseDirty = true
		this.inverseValid = true
	}

	constructor(value: Int)
}
