// Stands in for Google Play services' Cast module on a device (the "ICastDynamiteModule" binder):
// every call answers with an empty value, so CastContext and CastPlayer run with no cast session.
package com.google.android.gms.cast.framework.internal;

import android.os.Binder;
import android.os.IInterface;
import com.google.android.gms.cast.framework.zzay;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.cast.zzak;
import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

public class CastDynamiteModuleImpl extends Binder {
    @Override
    public IInterface queryLocalInterface(String descriptor) {
        return (IInterface) empty(zzak.class);
    }

    private static Object empty(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return type.getName();
            }
            // The session manager's getCastState: CastState.NO_DEVICES_AVAILABLE.
            if (method.getDeclaringClass() == zzay.class && method.getName().equals("zze")) return 1;
            Class<?> returnType = method.getReturnType();
            if (returnType == void.class) return null;
            if (returnType.isPrimitive()) return Array.get(Array.newInstance(returnType, 1), 0);
            if (returnType == IObjectWrapper.class) return ObjectWrapper.wrap(null);
            if (returnType.isInterface()) return empty(returnType);
            return null;
        });
    }
}
