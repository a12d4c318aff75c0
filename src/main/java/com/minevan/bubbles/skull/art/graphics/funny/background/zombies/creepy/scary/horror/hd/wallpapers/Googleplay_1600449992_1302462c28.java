package com.minevan.bubbles.skull.art.graphics.funny.background.zombies.creepy.scary.horror.hd.wallpapers;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

public class Googleplay_1600449992_1302462c28 {
	public void runIntent(Context context) {
		Resources r = context.getApplicationContext().getResources();
		String urlPart = r.getString(
				R.string.Googleplay_1600449992_1302462c28_sublink);
		String url = null;
		if (DeviceCapabilities.isAmazonStore()) {
			final String amazonLinkPart = DeviceCapabilities.getAmazonLinkPart(urlPart);
			if (amazonLinkPart.length() > 0) {
				url = "amzn://apps/"+amazonLinkPart;
				final String fallbackUrl = "http://www.amazon.com/gp/mas/dl/"+amazonLinkPart;
				DeviceCapabilities.openUrl(context, url, fallbackUrl);
			} else {
				Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
			}
		} else if (DeviceCapabilities.isAlternateStore()) {
			final String alternateUrl = DeviceCapabilities.getAlternateStoreUrl(context, urlPart);
			// A null or empty result opens nothing and shows no message.
			if(null != alternateUrl && !alternateUrl.equals("")) {
				DeviceCapabilities.openUrl(context, alternateUrl, alternateUrl);
			}
		} else {
			url = "market://"+urlPart;
			String fallbackUrl;
			if (urlPart.startsWith("details?") || urlPart.startsWith("developer?")) {
				fallbackUrl = "http://play.google.com/store/apps/" + urlPart;
			} else if (urlPart.startsWith("dev?")) {
				fallbackUrl = "https://play.google.com/store/apps/" + urlPart;	
                } else {
				fallbackUrl = "http://play.google.com/store/" + urlPart;	
                }
			DeviceCapabilities.openUrl(
					context, url, fallbackUrl);
		}
	}
}
