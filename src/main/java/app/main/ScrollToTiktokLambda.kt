package app.main

import androidx.compose.foundation.pager.PagerState
import app.ui.HomeTab
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.scrollToTiktok(pagerState: PagerState) {
  // Pages are addressed by HomeTab ordinal, so reordering that enum changes this target.
  pagerState.scrollToPage(HomeTab.TIKTOK.ordinal)
}
