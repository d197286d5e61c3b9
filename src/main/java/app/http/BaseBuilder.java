package app.http;

import http.core.convert.Converter;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Base of the request builders: the call is made when the observable is asked for, so that it carries
 * the params (and the common "base") of that moment, as a logout that clears the user right after
 * needs; a subscription runs it on the io scheduler and emits the reply body, converted to a String by
 * the request's Converter tag. A call that can't be made, a failed call or a non-2xx reply ends in
 * onError.
 */
public abstract class BaseBuilder {

    public abstract Call newCall();

    public abstract <T> BaseBuilder setTag(Class<? super T> type, T value);

    public Observable<String> toObservable() {
        Call made;
        try {
            made = newCall();
        } catch (RuntimeException e) {
            return Observable.error(e);
        }
        return Observable.fromCallable(() -> {
            Call call = made.clone();
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return call.request().tag(Converter.class).convert(response.body(), String.class);
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<String> build() {
        return toObservable();
    }
}
