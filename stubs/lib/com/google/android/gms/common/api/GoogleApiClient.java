// Stand-in for Play services' GoogleApiClient (served only as an AAR); the app only declares fields of it.
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
}
