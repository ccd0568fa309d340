// Stand-in for Google Play services' GoogleCloudMessaging (not served by any registry): register
// makes a registration id locally; push messages themselves reach the app's receiver as the
// com.google.android.c2dm.intent.RECEIVE broadcast, which a test or a run sends.
package com.google.android.gms.gcm;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {

	private static GoogleCloudMessaging instance;

	private String registrationId;

	private GoogleCloudMessaging() {
	}

	public static synchronized GoogleCloudMessaging getInstance(Context context) {
		if (instance == null)
			instance = new GoogleCloudMessaging();
		return instance;
	}

	/** Returns the same id on every call, as one app installation keeps one registration. */
	public synchronized String register(String... senderIds) throws IOException {
		// Never throws here; Play services throws IOException when unreachable.
		if (registrationId == null)
			registrationId = UUID.randomUUID().toString();
		return registrationId;
	}
}
