// Stand-in for Fabric's Kit: the base of the Fabric SDK kits (Crashlytics, Answers); nothing is started here.
package io.fabric.sdk.android;

public abstract class Kit {
}
