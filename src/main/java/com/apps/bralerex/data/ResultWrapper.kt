package com.apps.bralerex.data

/**
 * The name under which the data layer imports [app.result.ResultWrapper].
 */
typealias ResultWrapper<T> = app.result.ResultWrapper<T>
