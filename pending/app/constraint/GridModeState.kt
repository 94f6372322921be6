/*
 * A FlowKind variant that carries one immutable GridMode value.
 */
package app.constraint

import app.grid.GridMode

class GridModeState(
    val gridMode: GridMode,
) : FlowKind()
