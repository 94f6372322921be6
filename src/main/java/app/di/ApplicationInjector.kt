package app.di

/**
 * The component type that injects the application's fields (see HiltBaseApplication.onCreate).
 */
interface ApplicationInjector
