// Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (not served): the settings in force.
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigInfo {
    FirebaseRemoteConfigSettings getConfigSettings();
}
