/*
 * Routes a value to one of four pager scroll actions chosen by kind, each started as a coroutine
 * in the given scope without waiting for it.
 */
package app.ui

import app.pager.PagerState2
import app.pages.PageScrollJob
import app.post.PostType
import app.tabs.TabScrollJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

    class LaunchLambda(private val kind: Int, private val viewModel: PagerState2, private val scope: CoroutineScope) :
        Function1<Any, Any> {

        /**
         * Returns Unit in every branch; kinds 0, 2 and any other expect a Number page index, and
         * kind 1 expects a PostType name.
         */
        override operator fun invoke(v: Any): Any {
            return if (this.kind == 0) {
                val page = (v as Number).toInt()
                scope.launch { PagerState2.animateToPage(viewModel, page) }
                Unit
            } else if (this.kind == 1) {
                val createdPostType = v as String
                // The enum ordinal is the page index, so pages must follow PostType order; an
                // unknown name makes valueOf throw inside the coroutine.
                scope.launch { viewModel.scrollToPage(PostType.valueOf(createdPostType).ordinal, 0.0f) }
                Unit
            } else if (this.kind == 2) {
                val page = (v as Number).toInt()
                scope.launch(block = PageScrollJob(viewModel, page, null))
                Unit
            } else {
                val page = (v as Number).toInt()
                scope.launch(block = TabScrollJob(viewModel, page, null))
                Unit
            }
        }
    }
