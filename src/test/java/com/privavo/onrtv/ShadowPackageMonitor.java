package com.privavo.onrtv;

import android.content.Context;
import android.os.Handler;
import android.os.UserHandle;

import com.android.internal.content.PackageMonitor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in: Robolectric's package manager cannot register package monitors, which the
 * share menu's ShareActionProvider asks for. Here no package ever changes, so registering does
 * nothing.
 */
@Implements(value = PackageMonitor.class, isInAndroidSdk = false)
public class ShadowPackageMonitor {

	@Implementation
	protected void register(Context context, UserHandle user, Handler handler) {
	}
}
