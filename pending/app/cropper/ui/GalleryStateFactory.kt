/*
 * Builds a GalleryViewModel for ViewModelProvider. create pulls stores, repositories, the media
 * database and the content resolver out of the activity component's retained singleton component.
 * It wraps them in permission, media, settings, import and folder use cases and passes them on
 * together with the launch options held in the constructor. The factory keeps no state beyond
 * those options, and each call to create builds a fresh set of use cases from fresh provider get()
 * calls.
 */
package app.cropper.ui

import android.content.ContentResolver
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.entry.query.FolderSource
import cache.FileCache
import di.GalleryFactoryEntry
import di.RetainedComponent
import java.time.LocalDateTime
import media.GalleryMode
import mediastore.MediaStoreSource
import mediausecase.MediaImportUseCase
import mediausecase.MediaUseCase
import app.post.PostType
import permission.PermissionUseCase
import provision.ProvisionChecks
import repository.FolderRepository
import repository.MediaRepository
import settings.SettingsStore
import settingsusecase.SettingsUseCase
import storage.MediaDatabase
import storage.StoragePermissions
import wrapper.WrappedUseCase

class GalleryStateFactory(
    val postTypeName: String?,
    val appComponent: GalleryFactoryEntry,
    val postType: PostType,
    val allowMultiple: Boolean,
    val allowVideo: Boolean,
    val allowImage: Boolean,
    val maxSelection: Int?,
    val folderId: Long?,
    val fromDate: LocalDateTime?,
    val folderName: String?,
    val showTimer: Boolean
) : ViewModelProvider.Factory {
    /**
     * modelClass is never read, so create always builds a GalleryViewModel. The final cast to T is
     * unchecked under erasure, so asking for another class fails only later, where the caller uses
     * the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // mode is null when postTypeName is null or names no GalleryMode constant. valueOf throws
        // IllegalArgumentException for an unknown name and runCatching turns that into null, so a
        // value such as "FOO" yields a null mode instead of a crash.
        val mode = postTypeName?.let {
            runCatching {
                GalleryMode.valueOf(postTypeName)
            }.getOrNull()
        }
        val activityComponent = appComponent.activityComponent
        // The retained component is cast to RetainedComponent, so any other implementation throws
        // ClassCastException here, before any use case is built.
        val singleton = (activityComponent.retainedComponent as RetainedComponent).singletonComponent
        val storagePermissions = singleton.storagePermissionsProvider.get() as StoragePermissions
        val context: Context = singleton.contextModule.context
        ProvisionChecks.requireProvided(context)
        val permissionUseCase = PermissionUseCase(storagePermissions, context)
        val retained = activityComponent.retainedComponent as RetainedComponent
        val database = retained.singletonComponent.mediaDatabaseProvider.get() as MediaDatabase
        val databaseUseCase = WrappedUseCase(database)
        // Unlike the database above, this one is read through the activity component's own
        // singleton component rather than the retained one.
        val activityDatabase = activityComponent.singletonComponent.mediaDatabaseProvider.get() as MediaDatabase
        val mediaQuery = retained.mediaQuery()
        val retainedSingleton = retained.singletonComponent
        val repositoryForKind3 = retainedSingleton.mediaRepositoryProvider.get() as MediaRepository
        // Each MediaUseCase gets its repository from a separate get() call plus an integer
        // argument; the variable suffixes only echo that integer.
        val mediaUseCaseKind3 = MediaUseCase(repositoryForKind3, 3)
        val repositoryForKind0 = retainedSingleton.mediaRepositoryProvider.get() as MediaRepository
        val mediaUseCaseKind0 = MediaUseCase(repositoryForKind0, 0)
        val secondMediaQuery = retained.mediaQuery()
        val queryUseCase = WrappedUseCase(secondMediaQuery)
        val packageName = retainedSingleton.packageName()
        val mediaStore = retainedSingleton.mediaStoreProvider.get() as MediaStoreSource
        val resolver = retainedSingleton.contentResolverProvider.get() as ContentResolver
        // FolderSource is built twice through different constructors: here from the package name,
        // media store and resolver, and further down from the folder repository, a shared state
        // source and the file cache.
        val folderSource = FolderSource(packageName, mediaStore, resolver)
        val repositoryForKind2 = retainedSingleton.mediaRepositoryProvider.get() as MediaRepository
        val mediaUseCaseKind2 = MediaUseCase(repositoryForKind2, 2)
        val settingsStore = retainedSingleton.settingsStoreProvider.get() as SettingsStore
        val settingsUseCaseKind4 = SettingsUseCase(settingsStore, 4)
        val importRepository = retainedSingleton.mediaRepositoryProvider.get() as MediaRepository
        val importPackageName = retainedSingleton.packageName()
        val importMediaStore = retainedSingleton.mediaStoreProvider.get() as MediaStoreSource
        val importResolver = retainedSingleton.contentResolverProvider.get() as ContentResolver
        val importUseCase = MediaImportUseCase(importRepository, importPackageName, importMediaStore, importResolver)
        val secondSettingsStore = retainedSingleton.settingsStoreProvider.get() as SettingsStore
        val settingsUseCaseKind10 = SettingsUseCase(secondSettingsStore, 10)
        val folderMediaUseCase = RetainedComponent.folderMediaUseCase(retained)
        val repositoryForKind15 = retainedSingleton.mediaRepositoryProvider.get() as MediaRepository
        val mediaUseCaseKind15 = MediaUseCase(repositoryForKind15, 15)
        val sharedState = retained.sharedStateSource()
        val folderRepository = retainedSingleton.folderRepositoryProvider.get() as FolderRepository
        val folderSharedState = retained.sharedStateSource()
        val fileCache = retainedSingleton.fileCacheProvider.get() as FileCache
        val cachedFolderSource = FolderSource(folderRepository, folderSharedState, fileCache)
        // The arguments are positional, and several share a type (four MediaUseCase, two
        // SettingsUseCase, two FolderSource). Reordering them still compiles but hands the view
        // model the wrong instances.
        return GalleryViewModel(
            postType,
            allowMultiple,
            allowVideo,
            allowImage,
            maxSelection,
            folderId,
            fromDate,
            mode,
            folderName,
            showTimer,
            permissionUseCase,
            databaseUseCase,
            activityDatabase,
            mediaQuery,
            mediaUseCaseKind3,
            mediaUseCaseKind0,
            queryUseCase,
            folderSource,
            mediaUseCaseKind2,
            settingsUseCaseKind4,
            importUseCase,
            settingsUseCaseKind10,
            folderMediaUseCase,
            mediaUseCaseKind15,
            sharedState,
            cachedFolderSource
        ) as T
    }
}
