// Stands in for Google Play services' Cast module on a device: DynamiteModule finds this local
// descriptor by name, so CastContext loads CastDynamiteModuleImpl from the app's class loader.
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.cast.framework.dynamite;

public class ModuleDescriptor {
    public static final String MODULE_ID = "com.google.android.gms.cast.framework.dynamite";
    public static final int MODULE_VERSION = 1;
}
