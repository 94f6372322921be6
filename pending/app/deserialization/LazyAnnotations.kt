/*
 * Annotations computed once, on first access, through a storage-managed lazy value and reused for
 * iteration and emptiness checks. A StorageManager that is not a LockingStorageManager fails the
 * cast at construction.
 */
package app.deserialization

import annotations.AnnotationDescriptor
import annotations.Annotations
import storage.LazyStorageValue
import storage.LockingStorageManager
import storage.StorageManager
import util.getValue

open class LazyAnnotations(storageManager: StorageManager, compute: () -> List<AnnotationDescriptor>) :
        Annotations {
    private val annotations by LazyStorageValue(storageManager as LockingStorageManager, compute)

    final override fun iterator() = annotations.iterator()

    override fun isEmpty() = annotations.isEmpty()
}
