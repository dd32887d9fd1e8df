/*
 * Error handler for the article selection request that only prints a non-null error's stack trace.
 */
package com.zenranix.haloustadz.ui.main.home.presenter

import io.reactivex.functions.Consumer

object ArticleSelectionErrorConsumer: Consumer<Throwable> {

    override fun accept(error: Throwable?) {
        error?.printStackTrace()
    }
}
