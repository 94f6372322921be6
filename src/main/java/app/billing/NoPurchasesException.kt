package app.billing

/**
 * A restore found no purchase to restore.
 */
class NoPurchasesException : Exception("No purchases to restore")
