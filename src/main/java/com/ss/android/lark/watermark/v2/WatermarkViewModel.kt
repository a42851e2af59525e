/*
 * Exposes watermark data to the UI and to registered callbacks by merging the repository's obvious
 * and mysterious watermark streams. initialize builds two merged pipelines. The global one blanks
 * text while the obvious watermark is off, and the partial one only admits mysterious values with
 * non-empty text. Each posts to its own LiveData, syncs through ProcessSynchronizer and logs.
 * Changes the repository pushes later arrive through WatermarkStreamSubscriber and update both
 * LiveData. Every subscription goes into one CompositeDisposable, so initialize must run before
 * reset or any pushed change.
 */
package com.ss.android.lark.watermark.v2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ss.android.lark.biz.core.api.watermark.WatermarkCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.watermark.dto.WatermarkInfo
import com.ss.android.lark.watermark.mysterious.MysteriousWatermarkInfo
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import io.reactivex.observers.DisposableObserver
import java.util.Collections

class WatermarkViewModel(application: Application) : AndroidViewModel(application),
    WatermarkProvider {

    /**
     * A new container is created on each initialize, and reset disposes it. RxJava disposes
     * anything added to an already disposed CompositeDisposable, so streams pushed after reset are
     * cancelled at once.
     */
    private var compositeDisposable: CompositeDisposable? = null

    private val repository = WatermarkRepository(application)
    private val _dataLiveData = MutableLiveData<WatermarkData>()
    /**
     * Each state LiveData is derived from its data LiveData, and reset clears both of them
     * together.
     */
    private val _watermarkStateLiveData =
        WatermarkStateLiveDataFactory.create(this, _dataLiveData, "Global")

    private val _watermarkPartialLiveData = MutableLiveData<WatermarkData>()
    private val _watermarkStatePartialLiveData =
        WatermarkStateLiveDataFactory.create(this, _watermarkPartialLiveData, "Partial")

    private val processSynchronizer = ProcessSynchronizer(application)

    /**
     * The ticker, and with it the broadcast receiver, is only created once a caller first reads
     * timeTicker.
     */
    override val timeTicker: ApplicationTimeTicker by lazy {
        ApplicationTimeTicker(getApplication())
    }

    /**
     * The list is wrapped so that add and remove from different threads are synchronized.
     */
    private val listeners =
        Collections.synchronizedList(mutableListOf<WatermarkCallback>())

    /**
     * This reads the latest partial value, so it is null until a partial value has been delivered.
     */
    override val watermarkInfo: WatermarkInfo?
        get() = _watermarkPartialLiveData.value?.toWatermarkInfo()

    override val watermarkStateLiveData: LiveData<WatermarkState>
        get() = _watermarkStateLiveData

    override val watermarkStatePartialLiveData: LiveData<WatermarkState>
        get() = _watermarkStatePartialLiveData

    override val watermarkStrategy: Int
        get() = repository.watermarkStrategy()

    private var _isInitialized: Boolean = false
    override fun isInitialized(): Boolean = _isInitialized

    /**
     * Returns the repository's current strategy immediately, without waiting for either pipeline
     * to emit.
     */
    override fun initialize(): Single<Int> {
        _isInitialized = true
        compositeDisposable = CompositeDisposable()

        val observable = repository.obviousWatermark()
        val fetchMysteriousWatermark = repository.mysteriousWatermark()

        val watermarkInfoChange = WatermarkStreamSubscriber(this)
        // Later pushed changes are subscribed inside WatermarkStreamSubscriber and added to the
        // same container through disposeOnReset.
        repository.setWatermarkChangeListener(watermarkInfoChange)

        // distinctUntilChanged drops consecutive equal merged values, so identical data does not
        // re-sync or re-notify listeners.
        WatermarkDataMerger.combine(observable, fetchMysteriousWatermark)
            .distinctUntilChanged()
            .subscribeWith(object : DisposableObserver<WatermarkData>() {

                override fun onNext(t: WatermarkData) {
                    onData(t)
                }

                private fun onData(data: WatermarkData) {
                    // the global watermark only carries text while the obvious watermark is enabled
                    val partialData = data.copy(
                        text = if (data.obviousEnabled) {
                            data.text
                        } else {
                            ""
                        }
                    )

                    // For example, obviousEnabled false with text "abc" posts the same data with
                    // text "", so global layers show no obvious text while the other fields pass
                    // through. postValue delivers later on the main thread.
                    _dataLiveData.postValue(partialData)
                    processSynchronizer.syncGlobal(partialData)
                    // In initialize, only the global pipeline calls the listeners, and they
                    // receive the blanked global form.
                    invokeListeners(partialData)
                    watermarkDataLog(partialData, true)
                }

                override fun onError(t: Throwable) {
                    Log.e("WatermarkViewModel", "Global LiveData onError", t)
                }

                override fun onComplete() {
                    Log.i("WatermarkViewModel", "Global LiveData onComplete")
                }
            }).also(this::disposeOnReset)

        // NonEmptyTextPredicate keeps mysterious values with empty text out of this merge.
        WatermarkDataMerger.combine(observable, fetchMysteriousWatermark.filter(NonEmptyTextPredicate))
            .distinctUntilChanged()
            .subscribeWith(object : DisposableObserver<WatermarkData>() {

                override fun onNext(t: WatermarkData) {
                    onData(t)
                }

                private fun onData(data: WatermarkData) {
                    // Partial data keeps its text whatever the value of obviousEnabled.
                    _watermarkPartialLiveData.postValue(data)
                    processSynchronizer.syncPartial(data)
                    watermarkDataLog(data, false)
                }

                override fun onError(e: Throwable) {
                    Log.e("WatermarkViewModel", "Partial LiveData onError", e)
                }

                override fun onComplete() {
                    Log.i("WatermarkViewModel", "Partial LiveData onComplete")
                }
            }).also(this::disposeOnReset)

        return Single.just(watermarkStrategy)
    }

    /**
     * The !! throws if called before initialize has created the container.
     */
    private fun disposeOnReset(disposable: Disposable) {
        compositeDisposable!!.add(disposable)
    }

    /**
     * Passes only WatermarkData whose text is non-empty. Here it filters the mysterious stream
     * feeding the partial pipeline.
     */
    object NonEmptyTextPredicate : Predicate<WatermarkData> {

        private fun isTextNotEmpty(data: WatermarkData): Boolean {
            val text = data.text
            return text.isNotEmpty()
        }

        override fun test(t: WatermarkData): Boolean {
            return isTextNotEmpty(t)
        }
    }

    class WatermarkStreamSubscriber(private val viewModel: WatermarkViewModel) :
        WatermarkStreamConsumer {

        /**
         * Each pushed stream gets its own subscription, which lasts until reset disposes the
         * container or the stream ends.
         */
        override fun onChange(data: Observable<WatermarkData>) {
            data.distinctUntilChanged()
                .subscribeWith(WatermarkRelayObserver(viewModel))
                .let(viewModel::disposeOnReset)
        }

        class WatermarkRelayObserver(private val viewModel: WatermarkViewModel) :
            DisposableObserver<WatermarkData>() {

            override fun onNext(t: WatermarkData) {
                onWatermarkData(t)
            }

            private fun onWatermarkData(data: WatermarkData) {
                // Same blanking rule as the global pipeline in initialize.
                val partialData = data.copy(
                    text = if (data.obviousEnabled) {
                        data.text
                    } else {
                        ""
                    }
                )

                viewModel._dataLiveData.postValue(partialData)
                viewModel.processSynchronizer.syncGlobal(partialData)

                // partial obvious watermark branch
                // fall back to the last watermark text when the pushed text is empty
                val obviousWatermarkText = data.text
                // Unlike the global branch, the partial text here ignores obviousEnabled.
                val notEmptyWatermarkText = if (obviousWatermarkText.isEmpty()) {
                    viewModel.repository.lastWatermarkText()
                } else {
                    obviousWatermarkText
                }
                val partialObviousWatermarkData = data.copy(
                    text = notEmptyWatermarkText
                )
                // Here listeners receive this partial form, while the initial global pipeline
                // gives them the blanked form.
                viewModel._watermarkPartialLiveData.postValue(partialObviousWatermarkData)
                viewModel.processSynchronizer.syncPartial(partialObviousWatermarkData)

                // invoke listener
                viewModel.invokeListeners(partialObviousWatermarkData)
                // Passes true when the pushed data has the obvious watermark disabled.
                WatermarkStatistics.recordObviousWatermarkDisabled(!data.obviousEnabled)
            }

            override fun onError(e: Throwable) {
                Log.e("WatermarkViewModel", "push watermark data onError", e)
            }

            override fun onComplete() {
                Log.i("WatermarkRepository", "push watermark data onComplete")
            }
        }
    }

    /**
     * Uses the value setter rather than postValue, so LiveData requires this to run on the main
     * thread. The empty data is visible immediately.
     */
    override fun reset() {
        _dataLiveData.value = WatermarkData.empty()
        _watermarkStateLiveData.reset()
        _watermarkPartialLiveData.value = WatermarkData.empty()
        _watermarkStatePartialLiveData.reset()
        // The !! throws if reset runs before initialize. Disposing also cancels push subscriptions
        // added through WatermarkStreamSubscriber.
        compositeDisposable!!.dispose()
        _isInitialized = false
    }

    override fun registerListener(listener: WatermarkCallback) {
        listeners.add(listener)
    }

    override fun unregisterListener(listener: WatermarkCallback) {
        listeners.remove(listener)
    }

    /**
     * One WatermarkInfo is built and the same instance is passed to every listener.
     */
    private fun invokeListeners(data: WatermarkData) {
        val watermarkInfo = data.toWatermarkInfo()
        listeners.forEach {
            it.onWatermarkInfoChanged(watermarkInfo)
        }
    }

    /**
     * Logs the text length and whether imageUrl is empty rather than the values themselves.
     */
    private fun watermarkDataLog(data: WatermarkData, isGlobalWatermark: Boolean) {
        Log.i(TAG, "${if (isGlobalWatermark) "Global" else "Partial"} LiveData changed")
        Log.i(TAG,"Watermark: ${data.obviousEnabled} ${data.text.length} ${data.mysteriousEnabled} " +
            "imageUrl empty: ${data.imageUrl.isNullOrEmpty()} ${data.refreshInterval} " +
            "${data.alpha} ${data.alphaDarkMode} ${data.fontSize} ${data.rotateAngleInDegree} ${data.density}")
    }

    companion object {
        private const val TAG = "WatermarkViewModel"
    }

    /**
     * The result is global if either the obvious or the mysterious watermark is enabled. alpha
     * fills both alpha and opacity.
     */
    private fun WatermarkData.toWatermarkInfo(): WatermarkInfo {
        val density = density
        val globalWatermark = obviousEnabled || mysteriousEnabled
        val mysteriousWatermarkInfo = MysteriousWatermarkInfo().apply {
            watermarkContent = text ?: ""
            content = text ?: ""
            setImageUrl(this@toWatermarkInfo.imageUrl)
            this.isGlobalWatermark = globalWatermark
            this.alpha = this@toWatermarkInfo.alpha
            this.opacity = this@toWatermarkInfo.alpha
            this.dark_opacity = this@toWatermarkInfo.alphaDarkMode
            this.font_size = this@toWatermarkInfo.fontSize
            this.rotate_angle = this@toWatermarkInfo.rotateAngleInDegree
            // LOW_DENSITY.value maps to 0 and HIGH_DENSITY.value maps to 2. Any other density maps
            // to 1.
            this.density = when (density) {
                WatermarkDensity.LOW_DENSITY.value -> 0
                WatermarkDensity.HIGH_DENSITY.value -> 2
                else -> 1
            }
        }
        return mysteriousWatermarkInfo
    }
}
