/*
 * Reads the Google Advertising ID off the main thread and caches it in memory and in a private
 * preferences file. Whenever a fetched id differs from the cached one, it also sets a persisted
 * update flag, which callers read with isAdIdUpdated and clear with resetUpdateFlag. The wrapper
 * owns the preferences and the cached value. The provider is a process-wide instance: init
 * installs one around a given wrapper, and getInstance creates one lazily with double-checked
 * locking. Reads through getAdvertisingId return the cache only and never trigger a fetch.
 */
package com.torlanix.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;

public class AdvertisingIdProvider {

	/**
	 * volatile lets the unlocked first null check in getInstance see a fully constructed object.
	 */
	public static volatile AdvertisingIdProvider instance = null;

	public static class GoogleAdvertisingWrapper {

		public String cachedAdId = "";
		public SharedPreferences prefs;
		public String prefsName = "com.torlanix.analytics.advertisingIdProvider";
		public String adIdKey = prefsName + ".adid";
		public String updateKey = "com.torlanix.analystics.advertisingIdProvider.update";

		public Context context;

		public GoogleAdvertisingWrapper(Context context) {
			this.context = context;
			this.prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		}

		/**
		 * Fetch Google Advertising Id.
		 */
		@WorkerThread
		public String fetchAdvertisingId() throws GooglePlayServicesNotAvailableException,
				IOException,
				GooglePlayServicesRepairableException {
			// Cloud be time-consuming
			AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
			// Compared against the previously stored id. On the first fetch the cache is empty, so
			// any non-empty id counts as a change and raises the flag.
			String fetchedAdId = adInfo.getId();
			String lastAdId = loadCachedAdId();
			cachedAdId = fetchedAdId;
			if (!lastAdId.equals(cachedAdId)) {
				// The id and the flag are written in one synchronous commit, so they are stored
				// together.
				this.prefs.edit().putString(adIdKey, cachedAdId)
						.putBoolean(updateKey, true).commit();
			}
			return cachedAdId;
		}

		/**
		 * Find out any update of the Google Advertising Id.
		 *
		 * @return true if the adid is updated, false otherwise.
		 */
		public static Boolean isUpdated(GoogleAdvertisingWrapper wrapper) {
			return wrapper.getUpdateFlag();
		}

		/**
		 * Reset the update flag.
		 */
		public static void resetUpdate(GoogleAdvertisingWrapper wrapper) {
			wrapper.clearUpdateFlag();
		}

		/**
		 * Load local cached google advertising id.
		 */
		public String loadCachedAdId() {
			// An empty stored value leaves the in-memory copy unchanged, so this returns an empty
			// string until some id has been fetched or stored.
			String adId = prefs.getString(adIdKey, "");
			if (!adId.isEmpty()) {
				cachedAdId = adId;
			}
			return cachedAdId;
		}

		/**
		 * Clear the local cached update flag.
		 */
		public final void clearUpdateFlag() {
			this.prefs.edit().putBoolean(updateKey, false).commit();
		}

		/**
		 * Load the local cached update flag.
		 */
		public final Boolean getUpdateFlag() {
			return this.prefs.getBoolean(updateKey, false);
		}
	}

	public GoogleAdvertisingWrapper wrapper;

	/**
	 * Get the singleton instance of AdvertisingIdProvider
	 */
	public static AdvertisingIdProvider getInstance() {

		// The second check inside the lock stops two threads that both saw null from creating two
		// instances.
		if (instance == null) {
			synchronized (AdvertisingIdProvider.class) {
				if (instance == null) {
					instance = new AdvertisingIdProvider();
				}
			}
		}
		return instance;
	}

	/**
	 * Init singleton instance
	 */
	public static void init(GoogleAdvertisingWrapper wrapper) {
		// Replaces any existing instance without taking the lock.
		instance = new AdvertisingIdProvider(wrapper);
	}

	public AdvertisingIdProvider(GoogleAdvertisingWrapper wrapper) {
		this.wrapper = wrapper;
	}

	public AdvertisingIdProvider() {
		// Construction itself starts an asynchronous fetch.
		loadAdvertisingId();
	}

	public final void loadAdvertisingId() {
		Flowable<String> flowable = getAdvertisingIdFlowable();
		// subscribeOn moves the blocking fetch to the io scheduler, and observeOn delivers results
		// on the main thread. The subscriber ignores every event, so the only effect is the
		// caching and flagging done inside fetchAdvertisingId, and errors are dropped.
		flowable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
				.subscribe(new DisposableSubscriber<String>() {
					@Override
					public void onNext(String s) {
					}

					@Override
					public void onError(Throwable t) {
					}

					@Override
					public void onComplete() {
					}
				});
	}

	public Flowable<String> getAdvertisingIdFlowable() {
		// Emits the single fetched id and completes, or emits the caught exception as an error.
		// Both are skipped if the subscriber has already disposed. BUFFER hardly matters because
		// at most one item is ever produced.
		Flowable<String> flowable = Observable.create(new ObservableOnSubscribe<String>() {
			@Override
			public void subscribe(ObservableEmitter<String> emitter) throws Exception {
				try {
					String adId = AdvertisingIdProvider.getWrapper(AdvertisingIdProvider.this).fetchAdvertisingId();
					if (!emitter.isDisposed()) {
						emitter.onNext(adId);
						emitter.onComplete();
					}
				} catch (Exception e) {
					if (!emitter.isDisposed()) {
						emitter.onError(e);
					}
				}

			}
		}).toFlowable(BackpressureStrategy.BUFFER);
		return flowable;
	}

	/**
	 * Get the GoogleAdvertisingWrapper of the given provider
	 */
	public static GoogleAdvertisingWrapper getWrapper(AdvertisingIdProvider provider) {
		return provider.wrapper;
	}

	@NonNull
	public AdvertisingIdProviderKt asKotlin() {
		// Builds a new wrapper object on each call, sharing the same GoogleAdvertisingWrapper and
		// therefore the same cache and flag.
		return new AdvertisingIdProviderKt(wrapper);
	}

	public Boolean isAdIdUpdated() {
		return GoogleAdvertisingWrapper.isUpdated(this.wrapper);
	}

	public void resetUpdateFlag() {
		GoogleAdvertisingWrapper.resetUpdate(this.wrapper);
	}

	public String getAdvertisingId() {
		return wrapper.loadCachedAdId();
	}
}
