package app.pages

import kotlinx.coroutines.d0_2
import kotlinx.coroutines.flow.i_2
import state.LoadState

class PageLoadAction(private val repository: PageRepository) {
    suspend operator fun invoke(collector: i_2<LoadState>) {
        collector.b(LoadState.LOADING)
        // Fetch only when a stored list exists but is empty
        if ((d0_2.l(repository.pages) as List<*>?)?.isEmpty() == true) {
            repository.fetchPages()
        }
        // LOADED follows LOADING whether or not a fetch ran; an exception from fetchPages skips
        // it.
        collector.b(LoadState.LOADED)
    }
}
