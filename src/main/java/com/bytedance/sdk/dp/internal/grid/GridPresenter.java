/*
 * Loads grid feed pages and inserts ad placeholders into them before handing them to the GridView.
 * refresh and loadMore both go through requestData, and isRequesting lets only one request run at
 * a time. A page may arrive while the first ad is still due but AdStrategy does not allow one yet.
 * That page waits in pendingResponse until an AdLoadedEvent for this ad id arrives or a delay runs
 * out, and either path delivers it through handleMessage on the main looper. The ad spacing
 * counters carry over between pages; only a refresh resets them.
 */
package com.bytedance.sdk.dp.internal.grid;

import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.base.LifecycleListener;
import com.bytedance.sdk.dp.core.ad.AdActionListener;
import com.bytedance.sdk.dp.internal.ad.AdConfig;
import com.bytedance.sdk.dp.internal.ad.AdFillReporter;
import com.bytedance.sdk.dp.internal.ad.AdStrategy;
import com.bytedance.sdk.dp.core.net.ApiCallback;
import com.bytedance.sdk.dp.net.base.ErrorCodes;
import com.bytedance.sdk.dp.a.queue.Event;
import com.bytedance.sdk.dp.a.queue.EventBus;
import com.bytedance.sdk.dp.a.queue.EventListener;
import com.bytedance.sdk.dp.config.FeedConfig;
import com.bytedance.sdk.dp.internal.event.AdLoadedEvent;
import com.bytedance.sdk.dp.feed.FeedData;
import com.bytedance.sdk.dp.feed.ReservedItem;
import com.bytedance.sdk.dp.core.api.FeedRepository;
import com.bytedance.sdk.dp.net.feedback.FeedRequestParams;
import com.bytedance.sdk.dp.model.CursorResponse;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GridPresenter extends BasePresenter<GridView> implements
		LifecycleListener, WeakHandler.IHandler {
	/**
	 * Set when a request starts. It is cleared on error, on direct delivery, or in handleMessage,
	 * so calls made while a page is waiting are dropped.
	 */
	private boolean isRequesting = false;
	private boolean needFirstAd = true;
	private boolean needMidAd = true;
	/**
	 * Counts the feed items since the last placeholder, or since the start of the feed, and
	 * carries over between pages.
	 */
	private int itemsSinceAd = 0;
	private String adId;

	private PendingResponse pendingResponse;

	private WeakHandler handler;
	private boolean isFirstLoad = true;
	/**
	 * Starts at -1, so the first item is at 0. Placeholders are counted too, and refresh does not
	 * reset it.
	 */
	private int itemPosition = -1; // 记录广告展示位置

	private DPWidgetGridParams params;
	private AdActionListener adModel;
	private String category;

	public GridPresenter() {
		// The handler is bound to the main looper, so handleMessage and the view updates it makes
		// run on the main thread.
		handler = new WeakHandler(Looper.getMainLooper(), this);
	}

	/**
	 * Walks the page once and adds a ReservedItem before an item whenever an ad slot is due. The
	 * first ad goes before item number firstAd. The second comes after lastAd - 1 more items, and
	 * later ones after every midAd - 1 items, because addAdPlaceholder zeroes the counter before
	 * the current item is added. For example, with firstAd 4, lastAd 8 and midAd 6 on a fresh
	 * feed, ads go before items 4, 11, 16 and 21. adCount is local, so AdStrategy counts each
	 * page's ads from 0.
	 */
	private List<Object> insertAds(List<FeedData> sources) {
		if (sources == null) {
			return null;
		}
		List<Object> result = null;
		int adCount = 0;
		int firstAd = FeedConfig.getInstance().getCardBodySize();
		int midAd = FeedConfig.getInstance().getCardBodyMargin();
		int lastAd = FeedConfig.getInstance().getCardFooterSize();
		// Style 2 takes the three spacing values from the image getters instead of the card body
		// getters.
		if (params != null && params.mCardStyle == 2) {
			firstAd = FeedConfig.getInstance().getImageSize();
			midAd = FeedConfig.getInstance().getImageMargin();
			lastAd = FeedConfig.getInstance().getImageRadius();
		}

		result = new ArrayList<>();
		for (FeedData data : sources) {
			itemsSinceAd++;
			itemPosition++;
			if (needFirstAd && itemsSinceAd >= firstAd) {
				// The phase flag is cleared even when the ad is refused. A refused slot does not
				// reset itemsSinceAd, so the next phase's check sees the count keep growing.
				needFirstAd = false;
				if (AdStrategy.getInstance().isAdAllowed(adModel, adCount)) {
					addAdPlaceholder(result);
					adCount++;
					itemPosition++;
				} else {
					reportAdFillFail(firstAd, midAd, lastAd);
				}
			} else if (!needFirstAd && needMidAd && itemsSinceAd >= lastAd - 1) {
				needMidAd = false;
				if (AdStrategy.getInstance().isAdAllowed(adModel, adCount)) {
					addAdPlaceholder(result);
					adCount++;
					itemPosition++;
				} else {
					reportAdFillFail(firstAd, midAd, lastAd);
				}
			} else if (!needFirstAd && !needMidAd && itemsSinceAd >= midAd - 1) {
				if (AdStrategy.getInstance().isAdAllowed(adModel, adCount)) {
					addAdPlaceholder(result);
					adCount++;
					itemPosition++;
				} else {
					reportAdFillFail(firstAd, midAd, lastAd);
				}
			}
			result.add(data);
		}
		return result;
	}

	private void reportAdFillFail(int firstAd, int midAd, int lastAd) {
		// The failure always goes to AdFillReporter. It reaches the host's ad listener only when
		// params, its listener and the ad model are all present.
		AdFillReporter.getInstance().reportFill(adModel, firstAd, midAd, lastAd, itemPosition);
		if (params != null && params.mAdListener != null && adModel != null) {
			Map<String, Object> map = new HashMap<>();
			map.put("ad_id", adModel.getAdId());
			map.put("ad_first_pos", firstAd);
			map.put("ad_follow_sep", midAd);
			map.put("ad_follow_pos", lastAd);
			params.mAdListener.onDPAdFillFail(map);
		}
	}

	private void notifyRequestFail(int code, String msg, CursorResponse response) {
		if (params != null && params.mListener != null) {
			// Without a response the host gets a null map; otherwise the map carries the request
			// id.
			if (response == null) {
				params.mListener.onDPRequestFail(code, msg, null);
				LG.d("GridPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg);
				return;
			}

			Map<String, Object> map = new HashMap<>();
			map.put("req_id", response.getRequestId());
			params.mListener.onDPRequestFail(code, msg, map);
			LG.d("GridPresenter", "onDPRequestFail: code = " + code + ", msg = " + msg + ", map = " + map.toString());
		}
	}

	private void notifyRequestResult(CursorResponse response) {
		if (params != null && params.mListener != null) {
			// A null response or an empty item list is reported to the host as failure -3, not as
			// success.
			if (response == null) {
				params.mListener.onDPRequestFail(-3, ErrorCodes.getMessage(-3), null);
				LG.d("GridPresenter", "onDPRequestFail: code = -3, msg = " + ErrorCodes.getMessage(-3));
				return;
			}
			List<FeedData> rawDataList = response.getItemList();
			if (rawDataList == null || rawDataList.isEmpty()) {
				params.mListener.onDPRequestFail(-3, ErrorCodes.getMessage(-3), null);
				LG.d("GridPresenter", "onDPRequestFail: code = -3, msg = " + ErrorCodes.getMessage(-3));
				return;
			}

			List<Map<String, Object>> dataList = new ArrayList<>();
			// A fresh map is created after each add, so each item gets its own map.
			Map<String, Object> map = new HashMap<>();
			for (FeedData feedData : rawDataList) {
				map.put("req_id", response.getRequestId());
				map.put("group_id", feedData.getGroupId());
				map.put("title", feedData.getTitle());
				map.put("video_duration", feedData.getDuration());
				map.put("video_size", feedData.getVideoSize());
				map.put("category", feedData.getCategoryName());
				if (feedData.getUser() != null) {
					map.put("author_name", feedData.getUser().getName());
				}
				map.put("content_type", feedData.getContentType());
				map.put("is_stick", feedData.isPinned());
				map.put("cover_list", feedData.getImageList());
				dataList.add(map);

				map = new HashMap<>();
			}

			params.mListener.onDPRequestSuccess(dataList);
			for (int i = 0; i < dataList.size(); i++) {
				LG.d("GridPresenter", "onDPRequestSuccess i = " + i + ", map = " + dataList.get(i).toString());
			}
		}

	}

	private void requestData(final boolean refresh, boolean newsStyle, final boolean loadMore) {
		if (isRequesting) {
			return;
		}
		isRequesting = true;

		if (params != null && params.mListener != null) {
			params.mListener.onDPRequestStart(null);
			LG.d("GridPresenter", "onDPRequestStart");
		}

		String type = "refresh";
		// The type stays "open" until a request succeeds, because only onSuccess clears
		// isFirstLoad. After that it is "refresh" or "loadmore".
		if (isFirstLoad) {
			type = "open";
		} else if (refresh) {
			type = "refresh";
		} else {
			type = "loadmore";
		}

		FeedRepository requester = FeedRepository.getInstance();
		ApiCallback<CursorResponse> callback = new ApiCallback<CursorResponse>() {
			@Override
			public void onError(int code, String msg, @Nullable CursorResponse data) {
				LG.d("GridPresenter", "grid error: " + code + ", " + msg);
				isRequesting = false;
				// The view gets the error code and null items. isRequesting has already been
				// cleared, so a new request can start.
				if (view != null) {
					view.onDataLoaded(code, refresh, loadMore, null);
				}
				notifyRequestFail(code, msg, data);
			}

			@Override
			public void onSuccess(CursorResponse response) {
				isFirstLoad = false;
				LG.d("GridPresenter", "grid response: " + response.getItemList().size());
				if (refresh) {
					needFirstAd = true;
					needMidAd = true;
					itemsSinceAd = 0;
					pendingResponse = null;
				}
				// If the first ad is still due and AdStrategy refuses it at count 0, the page is
				// kept back and message 1 is scheduled after the first-ad delay plus 500 ms. For
				// example, a 1000 ms delay delivers the page after 1500 ms at the latest.
				// isRequesting stays set while the page waits.
				if (needFirstAd && !AdStrategy.getInstance().isAdAllowed(adModel, 0)) {
					pendingResponse = new PendingResponse(refresh, loadMore, response);
					long delay = AdConfig.getInstance().getFirstAdDelay();
					handler.sendEmptyMessageDelayed(1, delay + 500);
				} else {
					// The listener is removed once the page goes straight to the view, since no
					// page is waiting for an ad any more.
					EventBus.getInstance().unregister(eventListener);
					isRequesting = false;
					if (view != null) {
						view.onDataLoaded(0, refresh, loadMore, insertAds(response.getItemList()));
					}
				}

				// This runs in both branches, so the host hears of success even while the page is
				// held back.
				notifyRequestResult(response);
			}
		};
		FeedRequestParams requestParams = FeedRequestParams.create();
		// These setters carry the load type, the scene, the category and a "1"/"0" style flag into
		// the request.
		requestParams.setAvatar(type);
		requestParams.setAuthor(params.mScene);
		requestParams.setCoverUrl(category);
		requestParams.setVersion(newsStyle ? "1" : "0");
		requester.fetchFeed(callback, requestParams, null);
	}

	private void addAdPlaceholder(List<Object> sources) {
		// Zeroing the counter here makes spacing count from the placeholder. The item that
		// triggered the ad is added afterwards and is not counted.
		itemsSinceAd = 0;
		sources.add(new ReservedItem());
	}

	public void setParams(DPWidgetGridParams params, String category) {
		this.params = params;
		this.category = category;
	}

	@Override
	public void attachView(GridView view) {
		super.attachView(view);
		// The listener is registered on attach so that an AdLoadedEvent can release a waiting
		// page.
		EventBus.getInstance().register(eventListener);
	}

	public void setAdModel(AdActionListener adModel) {
		this.adModel = adModel;
        if (adModel != null) {
            adId = adModel.getAdId();
        }
    }

    public void loadMore(boolean newStyle) {
		requestData(false, newStyle, true);
	}

	public void refresh(boolean newStyle) {
		requestData(true, newStyle, false);
	}

	@Override
	public void onDestroy() {
		detachView();
		EventBus.getInstance().unregister(eventListener);
		// Removes a queued message 1, so a waiting page is not delivered after destroy.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void handleMessage(Message msg) {
		// Message 1 comes from either the timeout or the AdLoadedEvent listener, and
		// removeMessages stops the other one from delivering a second time. With no waiting page,
		// the message only clears isRequesting.
		if (msg.what == 1) {
			handler.removeMessages(1);
			isRequesting = false;
			if (view != null && pendingResponse != null) {
				LG.d("GridPresenter", "FeedApi.onApiSuccess: first ad come");
				view.onDataLoaded(0, pendingResponse.isRefresh, pendingResponse.loadMoreFlag, insertAds(pendingResponse.response.getItemList()));
				pendingResponse = null;
			}
		}
	}

	private EventListener eventListener = new EventListener() {
		@Override
		public void onItemDequeued(Event event) {
			if (event instanceof AdLoadedEvent) {
				AdLoadedEvent ale = (AdLoadedEvent) event;
				// Only an ad loaded for this presenter's ad id counts. The delayed timeout is
				// cancelled and replaced by an immediate message 1.
				if (adId != null && adId.equals(ale.getCodeId())) {
					handler.removeMessages(1);
					EventBus.getInstance().unregister(this);
					handler.sendEmptyMessage(1);
				}
			}
		}
	};

	/**
	 * Holds a page, with its refresh and load-more flags, while it waits for the first ad.
	 */
	private static class PendingResponse {
		boolean isRefresh;
		boolean loadMoreFlag;
		CursorResponse response;

		public PendingResponse(boolean refresh, boolean loadMore, CursorResponse response) {
			this.isRefresh = refresh;
			this.loadMoreFlag = loadMore;
			this.response = response;
		}
	}

}
