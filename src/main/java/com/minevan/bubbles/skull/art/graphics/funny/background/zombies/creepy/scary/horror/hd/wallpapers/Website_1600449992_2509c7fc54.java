/*
 * Shows web content in a WebView, loading a bundled asset page named by the NAVIGATION_PAGE extra,
 * else a saved session, else the URL held in a string resource. AppWebViewClient sends each
 * navigation through handleUrl, which passes tel, mailto, geo, market, YouTube, SMS and action
 * links to other apps and lets the rest load in place, recording lastUrl so an about:blank
 * navigation can replay it. AppWebViewChromeClient answers geolocation prompts, parking the
 * WebView callback until onRequestPermissionsResult can answer it. Lifecycle methods pause and
 * resume the WebView and cookie syncing and set visible, which gates the load-error dialog, while
 * currentUrl is what refresh and retry reload.
 */
package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

public class Website_1600449992_2509c7fc54 extends AndromoActivity
{
	/**
	 * Set in onCreate and nulled in onRenderProcessGone, so later callers check it for null first.
	 */
	WebView webView;
	/**
	 * Null until onCreateOptionsMenu runs, so refresh animations requested before that do nothing.
	 */
	MenuItem refreshItem;
	
	/**
	 * -1 means the theme has not been resolved yet; onCreate resolves it only once.
	 */
	int themeId = -1;
	
	/**
	 * True between onResume and onPause; handleLoadError shows its dialog only while this holds.
	 */
	private boolean visible;
	/**
	 * Last URL whose load started, excluding about:blank, so loading the blank error page does not
	 * replace the target of Refresh and Retry.
	 */
	private String currentUrl;
	private int pendingId = -1;
	/**
	 * When true, handleUrl sends every non-special URL through the external-app branch and SMS
	 * links are no longer caught earlier.
	 */
	private boolean handleExternalSchemes = false;
	/**
	 * True from onPageStarted to onPageFinished, so a menu created mid-load can still start the
	 * animation.
	 */
	private boolean loading = false;
	private boolean geolocationEnabled = false;
	/**
	 * Drives the zoom, overview-mode and wide-viewport settings together in onCreate.
	 */
	private boolean zoomEnabled = true;
	/**
	 * Held, together with pendingGeoOrigin, while a permission request is outstanding, so that
	 * onRequestPermissionsResult can answer the page.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;
	/**
	 * Both permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] locationPermissions = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

	/**
	 * Calls a public no-argument WebView method by name through reflection; a missing method or a
	 * thrown exception is swallowed, and nothing happens once webView is null.
	 */
	private void invokeWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				WebView.class.getMethod(methodName).invoke(webView);
			} catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
			}
		}
	}

	final class AppWebViewChromeClient extends WebChromeClient
	{

		@Override
	    public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
	        WebStorage.QuotaUpdater quotaUpdater)
	    {
	            // Grants twice the size the page asked for, e.g. an estimate of 5 MB yields a 10
	            // MB quota.
	            quotaUpdater.updateQuota(estimatedSize * 2);
	    }	
		
		/**
		 * Has three outcomes: deny when location is disabled, allow when both permissions are
		 * already held, or defer the answer until the permission request completes.
		 */
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {

			// If insufficient permissions, request
			if (geolocationEnabled) {
				// Both fine and coarse location must be granted; if either is missing, the answer
				// is deferred.
				if(android.support.v4.content.ContextCompat.checkSelfPermission(Website_1600449992_2509c7fc54.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
						|| android.support.v4.content.ContextCompat.checkSelfPermission(Website_1600449992_2509c7fc54.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

					// Stored so the dialog listeners and onRequestPermissionsResult can answer the
					// prompt later.
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					// A rationale dialog is shown first if the system says either permission needs
					// an explanation.
					if (ActivityCompat.shouldShowRequestPermissionRationale(Website_1600449992_2509c7fc54.this, Manifest.permission.ACCESS_FINE_LOCATION)
							|| ActivityCompat.shouldShowRequestPermissionRationale(Website_1600449992_2509c7fc54.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

						String message = getString(R.string.location_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								switch (whichButton) {
									case DialogInterface.BUTTON_POSITIVE:
										// The outcome arrives in onRequestPermissionsResult under
										// request code 1.
										ActivityCompat.requestPermissions(Website_1600449992_2509c7fc54.this, locationPermissions, 1);
										break;
									case DialogInterface.BUTTON_NEGATIVE:
										// Cancel denies the page at once, and the false retain
										// flag means the answer is not remembered.
										pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
										break;
								}
							}
						};

						// Dismissing with Back or by tapping outside also denies, so the page is
						// not left waiting for an answer.
						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};

						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1600449992_2509c7fc54.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, listener)
								.setNegativeButton(android.R.string.cancel, listener);
						builder.setOnCancelListener(cancelListener);
						builder.create().show();
					} else {
						// No rationale needed, so request directly.
						ActivityCompat.requestPermissions(Website_1600449992_2509c7fc54.this, locationPermissions, 1);
					}

					// Returns without answering, because the callback is invoked later.
					return;
				}
				// Permissions are already held, so location is allowed without retaining the
				// decision.
				callback.invoke(origin, true, false);
				return;
			}

			// Location disabled
			callback.invoke(origin, false, false);
		}

	}
	
	final class AppWebViewClient extends WebViewClient {
		/**
		 * Last URL that handleUrl loaded or handed to another app; the about:blank branch replays
		 * it.
		 */
		String lastUrl = "";

		/**
		 * Provide help message when the page fails to load.
		 *
		 * @param view The WebView that is initiating the callback.
		 * @param failingUrl The url that failed to load.
		 */
		private void handleLoadError(final WebView view, String failingUrl) {
			// Acts only when the failing URL is the main page, so failed subresources do not blank
			// the view. Loading about:blank hides the error page while currentUrl keeps the retry
			// target.
			if (currentUrl != null && currentUrl.equals(failingUrl)) {
				view.loadUrl("about:blank");
				// The dialog is shown only while the activity is visible and not finishing.
				if (visible && !isFinishing()) {
					android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website_1600449992_2509c7fc54.this);
					builder.setTitle("No Internet connection");
					builder.setMessage("Please check your connection and try again.");
					builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// currentUrl is read again when Retry is pressed, since it may have
							// changed since the dialog opened.
							if (currentUrl != null) {
								view.loadUrl(currentUrl);
							}
						}
					});
					builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				}
			}
		}

		/**
		 * Open an external app to handle a link. Show a toast if we cannot open the app.
		 *
		 * @param uri Uri that we want to open/launch.
		 * @param linkType The scheme of the link.
		 * 
		 * @return Whether the app is opened successfully or not.
		 */
		private boolean openExternalUri(Uri uri, String linkType) {
			// lastUrl is recorded before the attempt; any failure to build or start the intent
			// gives a toast and false.
			lastUrl = uri.toString();
			try {
				Intent i = DeviceCapabilities.createIntent(uri, linkType);
				startActivity(i);
				return true;
			} catch (Exception ignore) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
				return false;
			}
		}

		/**
		 * Deep-link into the built-in app/link or an external app
		 *
		 * @param view The WebView that is initiating the callback.
		 * @param uri Uri that we want to open/launch.
		 * 
		 * @return Whether the url is kept from loading in the WebView.
		 */
		private boolean handleUrl(WebView view, Uri uri) {
			// The order of checks matters: action, tel, mailto, geo, market and YouTube links
			// always leave the WebView. With handleExternalSchemes true, every other URL ends in
			// that branch, so the asset and about:blank branches are reached only when it is
			// false. True means the WebView must not load the URL.
			String scheme = uri.getScheme();
			String url = uri.toString();
			// Andromo Action URL
			if (UriUtils.isActionUri(uri)) {
				if (!DeviceCapabilities.openActionUri(Website_1600449992_2509c7fc54.this, uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
				}
				// Recorded after dispatch so an about:blank navigation can reopen the action.
				lastUrl = uri.toString();
				return true;
			}

			// Telephone number link
			else if ("tel".equals(scheme)) {
				launchIntent(Intent.ACTION_DIAL, UrlIntentFactory.tagUri(UriUtils.normalizeTelUri(uri), 5432), R.string.dialer_not_available);
				return true;
			}

			// SMS link
			else if (!handleExternalSchemes && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				openExternalUri(UrlIntentFactory.tagUri(uri, 5432), scheme);
				return true;
			}

			// Email link
			else if ("mailto".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UrlIntentFactory.tagUri(uri, 5418), R.string.no_email_clients_configured);
				return true;
			}

			// Geolocation
			else if ("geo".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UrlIntentFactory.tagUri(uri, 5418), R.string.no_app_found_to_open_map_location);
				return true;
			}

			// Google Play Market link
			else if ("market".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UrlIntentFactory.tagUri(uri, 5432), R.string.no_app_found_to_open_market_link);
				return true;
			}

			// YouTube app link
			else if ("vnd.youtube".equals(scheme)) {
				launchIntent(Intent.ACTION_VIEW, UrlIntentFactory.tagUri(uri, 5383), R.string.no_app_found_to_open_url);
				return true;
			}

			// Open other external url
			else if (handleExternalSchemes) {
				// Declared outside the try so the fallback can tell whether conversion succeeded
				// before the failure.
				Uri modifiedUri = null;
				String modifiedUrl = null;
				try {
					if (UriUtils.shouldLoadInApp(uri)) {
						lastUrl = url;
						return false;
					}
					modifiedUri = UrlIntentFactory.toExternalUri(uri);
					modifiedUrl = modifiedUri.toString();
					// A missing app only produces a toast here; the URL still counts as handled.
					try {
						DeviceCapabilities.openUrl(view.getContext(), modifiedUrl);
					} catch (android.content.ActivityNotFoundException ignored) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
					lastUrl = modifiedUrl;
					return true;
				} catch (Exception ignored) {
				}

				// Picks the failure message: URIs meant for the app get formatted display text, a
				// converted URI is shown and recorded, otherwise the original URI is shown.
				if (UriUtils.shouldLoadInApp(uri)) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.formatDisplayText(UriUtils.getDisplayText(uri))), Toast.LENGTH_SHORT).show();
				} else if (modifiedUri != null) {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(modifiedUri)), Toast.LENGTH_SHORT).show();
					lastUrl = modifiedUrl;
					return true;
				} else {
					Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriUtils.getDisplayText(uri)), Toast.LENGTH_SHORT).show();
				}
				lastUrl = url;
				return true;
			}

			// Asset URLs
			else if ("file:///android_asset/webkit/".equals(url)) {
				return false;
			}

			// Late handling of "about:blank" URL
			else if ("about:blank".equalsIgnoreCase(url)) {
				Uri lastUri = Uri.parse(lastUrl);
				boolean leavesWebView = false;
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					leavesWebView = "andromo".equals(lastScheme)
							|| "tel".equals(lastScheme)
							|| "mailto".equals(lastScheme)
							|| "geo".equals(lastScheme)
							|| "market".equals(lastScheme)
							|| "vnd.youtube".equals(lastScheme)
							|| "sms".equals(lastScheme) || "smsto".equals(lastScheme);
				}

				if (leavesWebView) {
					handleUrl(view, lastUri);
				} else {
					view.loadUrl(lastUrl);
				}
				return true;
			}

			// Otherwise load in app
			else {
				// Ordinary URLs are remembered and loaded by the WebView itself.
				lastUrl = url;
				return false;
			}
		}

		/**
		 * Records lastUrl, then starts the intent; on any failure it shows the message unless the
		 * id is 0, and returns whether the launch worked.
		 */
		private boolean launchIntent(String action, Uri uri, @StringRes int errorMsgResId) {
			lastUrl = uri.toString();
			try {
				Intent i = new Intent(action, uri);
				startActivity(i);
				return true;
			} catch (Exception ignore) {
				if (errorMsgResId != 0) {
					Toast.makeText(getApplicationContext(), errorMsgResId, Toast.LENGTH_SHORT).show();
				}
				return false;
			}
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Newer overload that receives a parsed Uri directly.
			return handleUrl(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed without loading, and lastUrl is set to it as is.
			if (url != null && !url.equals("")) {
				return handleUrl(view, Uri.parse(url));
			}
			lastUrl = url;
			return true;
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Don't remember about:blank as the current page
			if (!url.equals("about:blank")) {
				// currentUrl is the target of Refresh and of the Retry button.
				currentUrl = url;
			}

			// Start loading animation
			loading = true;
			// Does nothing until the options menu exists; onCreateOptionsMenu catches up using the
			// loading flag.
			startRefreshAnimation();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Stop loading animation
			loading = false;

			if (refreshItem != null) {
				// Collapsing the refresh action view ends the animation started in onPageStarted.
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}

            // Cookies are flushed after each page. Reaching about:blank empties the back/forward
            // list, so canGoBack in onKeyDown becomes false and Back leaves the activity instead
            // of returning to the failed page.
            CookieSyncManager.getInstance().sync();
            if (url.equals("about:blank")) {
                view.clearHistory();
            }
		}

		@SuppressWarnings("deprecation")
        @Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Older overload, given the failing URL as a string; both overloads share
			// handleLoadError.
			handleLoadError(view, failingUrl);
		}

		@Override
		@TargetApi(Build.VERSION_CODES.N)
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError e) {
			handleLoadError(view, request.getUrl().toString());
		}

		@Override
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail details) {
			// The dead WebView is destroyed and dropped; returning true reports the crash as
			// handled so the app keeps running, and later calls see a null webView.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
			return true;
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website_1600449992_2509c7fc54_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	    public String[] getParentClassNamesArray() {
	        Resources res = getResources();
	        // Parent class names come from a string array resource.
	        return res.getStringArray(R.array.activity_000_classes);
        }

	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	private static ParentReachabilityChecker parentChecker = new ParentReachabilityChecker();
	
	@Override
	protected boolean isParentReachable() {
		// Reachability is decided by one static checker shared by all instances of this activity.
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public void onBackPressed() {
		// Reached for Back only when onKeyDown did not consume it because there was no history.
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

				if (themeId == -1) {
			themeId = ThemeUtils.getThemeId(this);
		}

				setToolbarTitle(R.string.Website_1600449992_2509c7fc54_activity_title);

				// Must run before the CookieSyncManager.getInstance calls in onResume, onPause and
				// onPageFinished.
				CookieSyncManager.createInstance(this);
		
			
		webView = findViewById(R.id.webView1);
		// Both clients are installed before any load, so the first page already goes through
		// onPageStarted and the error handling.
		webView.setWebChromeClient(new AppWebViewChromeClient());
		if (geolocationEnabled) {
		    webView.getSettings().setGeolocationEnabled(true);
		}
		webView.setWebViewClient(new AppWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Web database files are placed under the app's own data directory, built from the package
        // name.
        webView.getSettings().setDatabasePath("/data/data/"+getPackageName()+"/databases/");
        webView.getSettings().setDomStorageEnabled(true);
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptFileSchemeCookies(true);
        // Mixed-content and third-party cookie settings exist only from Lollipop onward, hence the
        // version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
                    }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
		// Pinch zoom follows zoomEnabled, but the on-screen zoom buttons are always hidden.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
        webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
        webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Downloads are handed to an app that can view the URL with its MIME type; if none exists,
		// the URL is opened through DeviceCapabilities.openUrl.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (android.content.ActivityNotFoundException ignored) {
				     DeviceCapabilities.openUrl(webView.getContext(), url);
				}

			}
		});

		String navigationPage = "";
		Intent intent = getIntent();
		if (intent != null) {
			navigationPage = intent.getStringExtra("com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers.NAVIGATION_PAGE");
		}

		if (navigationPage != null && !navigationPage.equals("")) {
			String content = "file:///android_asset/Website_1600449992_2509c7fc54" + navigationPage;
			webView.loadUrl(content);
		} else if (savedInstanceState != null) {
			webView.restoreState(savedInstanceState);
		} else {
			String webViewContentString = getString(R.string.Website_1600449992_2509c7fc54_webview_content);
			webView.loadUrl(webViewContentString);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.webview_options_menu, menu);
		// Captured so the page callbacks can start and stop the refresh animation.
		refreshItem = menu.findItem(R.id.refresh);
		if (loading) {
			startRefreshAnimation();
		}
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// check if the back key was pressed and we can go back through the page history
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) && (webView.canGoBack())) {
	    	webView.goBack();
	        return true;
	    }
	    else {
	    	return super.onKeyDown(keyCode, event);
	    }
	}

	/**
	 * Paired with the collapse in onPageFinished.
	 */
	protected final void startRefreshAnimation() {
		if (refreshItem != null) {
			android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.refresh) {
			if (webView != null) {
				// Reloads currentUrl rather than calling reload, so after an error, while
				// about:blank is showing, Refresh returns to the failed page.
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Pauses the WebView, stops cookie syncing and hides the error dialog gate; onResume
		// reverses each step.
		invokeWebViewMethod("onPause");

		CookieSyncManager.getInstance().stopSync();
		visible = false;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only the location request under code 1 with a stored callback is handled here; other
		// results go to the superclass.
		if (requestCode == 1 && pendingGeoCallback != null && pendingGeoOrigin != null) {

			boolean result = false;
			// Access is granted only if every entry is granted; an empty array, as on a cancelled
			// request, denies. Example: [GRANTED, DENIED] gives false.
			if (grantResults.length > 0) {
				result = true;
				for (int grant : grantResults) {
					if (grant != PackageManager.PERMISSION_GRANTED) {
						result = false;
						break;
					}
				}
			}

			pendingGeoCallback.invoke(pendingGeoOrigin, result, false);
			// Clearing the pending callback means a later result cannot answer the same prompt
			// twice.
			pendingGeoCallback = null;
			pendingGeoOrigin = null;

			return;
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onResume() {
		super.onResume();

		invokeWebViewMethod("onResume");

		CookieSyncManager.getInstance().startSync();
		visible = true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (webView != null) {
			// Saves WebView history into the bundle that onCreate restores when no navigation
			// extra is given.
			webView.saveState(outState);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
