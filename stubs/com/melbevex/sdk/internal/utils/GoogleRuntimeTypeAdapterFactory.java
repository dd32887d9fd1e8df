package com.melbevex.sdk.internal.utils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;

/*
 * Stand-in for the calling SDK's own runtime type adapter factory: hands on to gson-extras' RuntimeTypeAdapterFactory, which reads and writes a subtype by a label field.
 */
public final class GoogleRuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {
    private final RuntimeTypeAdapterFactory<T> delegate;

    private GoogleRuntimeTypeAdapterFactory(RuntimeTypeAdapterFactory<T> delegate) {
        this.delegate = delegate;
    }

    public static <T> GoogleRuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new GoogleRuntimeTypeAdapterFactory<>(RuntimeTypeAdapterFactory.of(baseType, typeFieldName));
    }

    public GoogleRuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        delegate.registerSubtype(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> type) {
        return delegate.create(gson, type);
    }
}
