// Stand-in for ViewBindingKTX's ViewBindingUtil (com.github.DylanCaiCoding:ViewBindingKTX, JitPack
// only): finds the ViewBinding type argument of the owner's class and calls its static inflate.
package com.dylanc.viewbinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class ViewBindingUtil {
    private ViewBindingUtil() {
    }

    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater inflater) {
        return invoke(genericOwner, new Class<?>[]{LayoutInflater.class}, inflater);
    }

    public static <VB extends ViewBinding> VB inflateWithGeneric(Object genericOwner, LayoutInflater inflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        return invoke(genericOwner, new Class<?>[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                inflater, parent, attachToParent);
    }

    @SuppressWarnings("unchecked")
    private static <VB extends ViewBinding> VB invoke(Object owner, Class<?>[] types, Object... args) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && ViewBinding.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        return (VB) ((Class<?>) arg).getMethod("inflate", types).invoke(null, args);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("cannot inflate " + arg, e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("no ViewBinding type argument on " + owner.getClass());
    }
}
