/*
 * Chaplain profile presenter contract; declares nothing beyond the base presenter.
 */
package com.zenranix.haloustadz.ui.main.chaplain.profile

import com.dravevex.boilerplate.base.presenter.IBasePresenter

interface IChaplainProfilePresenter<V : IChaplainProfileView> : IBasePresenter<V> {

}
