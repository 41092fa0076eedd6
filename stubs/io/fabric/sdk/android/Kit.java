// Stand-in for the Fabric SDK's Kit (crash-reporting service, not served): a kit Fabric.with takes.
package io.fabric.sdk.android;

/**
 * Declares no abstract methods, unlike Fabric's Kit.
 */
public abstract class Kit {
}
