/*
 * Bundles everything needed to turn serialized class data into class descriptors. Most
 * collaborators come in through the constructor and are copied into read-only properties in init.
 * A few values are fixed defaults that callers cannot override. The last step of init builds a
 * ClassDeserializer from this object. That deserializer is what getClassDescriptor uses, while
 * createContext builds per-class contexts that point back to the same components.
 */
package deserialization

class DeserializationComponents(
    val storageManager: sa.o_2,
    val moduleDescriptor: D9.A_2,
    classDataFinder: ClassDataFinder,
    annotationAndConstantLoader: AnnotationAndConstantLoader,
    packageFragmentProvider: D9.G_2,
    errorReporter: ErrorReporter,
    flexibleTypeDeserializer: FlexibleTypeDeserializer,
    fictitiousClassDescriptorFactories: Iterable<*>,
    notFoundClasses: w2.g_2,
    additionalClassPartsProvider: F9.b_2,
    platformDependentDeclarationFilter: F9.d_2,
    extensionRegistryLite: da.g_2,
    kotlinTypeChecker: ua.k_2 = ua.j_2.b,
    // Required by callers but not kept by this class.
    samConversionResolver: kb.a_2,
    typeAttributeTranslators: List<*> = listOf(ta.m_2.a)) {

    /**
     * These five values are hard-coded rather than taken from the constructor, so every instance
     * carries the same configuration, tracker, contract deserializer and type transformer.
     */
    val configuration = DeserializationConfiguration.DEFAULT
    val localClassifierTypeSettings = DeserializationConfiguration.LOCAL_CLASSIFIER_TYPE_SETTINGS
    val lookupTracker = L9.a_2.a
    val contractDeserializer = ContractDeserializer.DEFAULT
    val platformDependentTypeTransformer = F9.a_2.e
    /**
     * Declared without initializers, these properties are each assigned exactly once in init from
     * the constructor parameter of the same name.
     */
    val classDataFinder: ClassDataFinder
    val annotationAndConstantLoader: AnnotationAndConstantLoader
    val packageFragmentProvider: D9.G_2
    val errorReporter: ErrorReporter
    val flexibleTypeDeserializer: FlexibleTypeDeserializer
    val fictitiousClassDescriptorFactories: Iterable<*>
    val notFoundClasses: w2.g_2
    val additionalClassPartsProvider: F9.b_2
    val platformDependentDeclarationFilter: F9.d_2
    val extensionRegistryLite: da.g_2
    val kotlinTypeChecker: ua.k_2
    val typeAttributeTranslators: List<*>

    /**
     * Built last in init and handed this instance, so every other property is already assigned by
     * the time the deserializer receives it.
     */
    val classDeserializer: ClassDeserializer

    /**
     * Wraps the given descriptor and tables in a context bound to this components object. The two
     * trailing arguments are always null and an empty list, and parentContext is passed through
     * unchanged.
     */
    fun createContext(
        descriptor: D9.F_2,
        nameResolver: Z9.f_2,
        typeTable: I6.j_2,
        versionRequirementTable: Z9.g_2,
        metadataVersion: Z9.a_2,
        parentContext: ra.i_2?
    ): ClassDeserializationContext {
        return ClassDeserializationContext(
            this,
            nameResolver,
            descriptor,
            typeTable,
            versionRequirementTable,
            metadataVersion,
            parentContext,
            null,
            emptyList()
        )
    }

    /**
     * Delegates to the shared ClassDeserializer with null as its second argument. The nullable
     * result means callers must handle a classId that yields no descriptor.
     */
    fun getClassDescriptor(classId: ca.b_2): D9.f_2? {
        return classDeserializer.deserializeClass(classId, null)
    }

    init {
        this.classDataFinder = classDataFinder
        this.annotationAndConstantLoader = annotationAndConstantLoader
        this.packageFragmentProvider = packageFragmentProvider
        this.errorReporter = errorReporter
        this.flexibleTypeDeserializer = flexibleTypeDeserializer
        this.fictitiousClassDescriptorFactories = fictitiousClassDescriptorFactories
        this.notFoundClasses = notFoundClasses
        this.additionalClassPartsProvider = additionalClassPartsProvider
        this.platformDependentDeclarationFilter = platformDependentDeclarationFilter
        this.extensionRegistryLite = extensionRegistryLite
        this.kotlinTypeChecker = kotlinTypeChecker
        this.typeAttributeTranslators = typeAttributeTranslators
        this.classDeserializer = ClassDeserializer(this)
    }

}
