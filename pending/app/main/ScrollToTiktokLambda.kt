package app.main

import app.pager.PagerState2
import app.ui.HiddenTab
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.scrollToTiktok(pagerState: PagerState2) {
  // Pages are addressed by HiddenTab ordinal, so reordering that enum changes this target.
  pagerState.scrollTo(HiddenTab.TIKTOK.ordinal)
}
