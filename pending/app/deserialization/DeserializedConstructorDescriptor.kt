/*
 * Describes a class constructor read from serialized metadata, keeping the proto, name resolver,
 * type table and version requirement table next to the usual constructor data. Both substitution
 * hooks inherited from the descriptor implementations lead to one copy method. So a substituted
 * copy is again a deserialized constructor that holds the same metadata references and the same
 * substitution.
 */
package app.deserialization

import annotations.Annotations
import descriptors.CallableMemberKind
import descriptors.ConstructorDescriptor
import descriptors.FqNameNode
import descriptors.FunctionDescriptor
import descriptors.KClassDescriptor
import descriptors.SourceElement
import impl.ClassConstructorDescriptorImpl
import impl.FunctionDescriptorImpl
import metadata.NameResolver
import metadata.VersionRequirementTable
import name.Name
import proto.Constructor
import tables.TypeTable

/**
 * A null source is replaced with SourceElement.NO_SOURCE before it reaches the superclass
 * constructor.
 */
class DeserializedConstructorDescriptor(
        containingDeclaration: KClassDescriptor,
        original: ConstructorDescriptor?,
        annotations: Annotations,
        isPrimary: Boolean,
        kind: CallableMemberKind,
        override val proto: Constructor,
        override val nameResolver: NameResolver,
        override val typeTable: TypeTable,
        val versionRequirementTable: VersionRequirementTable,
        override val compatibilityInfo: ContainerSource?,
        source: SourceElement?
) : ClassConstructorDescriptorImpl(
        containingDeclaration,
        original,
        annotations,
        isPrimary,
        kind,
        source ?: SourceElement.NO_SOURCE
),
        DeserializedMemberData {

    /**
     * External, inline, suspend and actual all return a fixed false, without consulting the proto.
     */
    override fun isExternal(): Boolean = false

    override fun isInline(): Boolean = false

    override fun isSuspend(): Boolean = false

    override fun isActual(): Boolean = false

    /**
     * newOwner must be a KClassDescriptor and original a ConstructorDescriptor or null, or the
     * casts throw ClassCastException. The primary flag comes from this descriptor, not from the
     * caller.
     */
    fun createCopy(
            newOwner: FqNameNode,
            original: FunctionDescriptor?,
            kind: CallableMemberKind,
            annotations: Annotations,
            source: SourceElement
    ): DeserializedConstructorDescriptor {
        val result =
                DeserializedConstructorDescriptor(
                        newOwner as KClassDescriptor,
                        original as ConstructorDescriptor?,
                        annotations,
                        isPrimary,
                        kind,
                        proto,
                        nameResolver,
                        typeTable,
                        versionRequirementTable,
                        compatibilityInfo,
                        source
                )
        // The substitution is set on the copy after it is built, because the constructor takes no
        // parameter for it.
        result.substitution = substitution
        return result
    }

    /**
     * newName is not used, so the copy differs from this one only in owner, original, kind,
     * annotations and source.
     */
    override fun createSubstitutedConstructorCopy(
            kind: CallableMemberKind,
            newOwner: FqNameNode,
            original: FunctionDescriptor?,
            source: SourceElement,
            annotations: Annotations,
            newName: Name?
    ): ClassConstructorDescriptorImpl = createCopy(newOwner, original, kind, annotations, source)

    /**
     * Goes through the same copy path, so callers using the plain function-descriptor hook still
     * receive a DeserializedConstructorDescriptor.
     */
    override fun createSubstitutedCopy(
            kind: CallableMemberKind,
            newOwner: FqNameNode,
            original: FunctionDescriptor?,
            source: SourceElement,
            annotations: Annotations,
            newName: Name?
    ): FunctionDescriptorImpl = createCopy(newOwner, original, kind, annotations, source)
}
