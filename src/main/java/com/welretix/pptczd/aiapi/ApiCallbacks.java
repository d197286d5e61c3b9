/*
 * Groups the callback interfaces used by the request helpers and the AI streams. Where several
 * names mean one outcome, default methods forward along a chain that ends in a method the
 * implementer overrides. An event reported under any name of the chain therefore reaches that
 * override, and every other default does nothing.
 */
package com.welretix.pptczd.aiapi;

import java.util.List;

import okhttp3.Call;
import okhttp3.sse.EventSource;

/**
 * Callback interfaces of the request, stream and dialog helpers. Methods that several callers
 * override under different names hand on to each other by default, so an answer reaches the
 * one the caller wrote.
 */
public interface ApiCallbacks {

    /**
     * onSuccess is the only abstract method, so a caller can pass a lambda; failures are then
     * silently ignored unless onFailed is overridden.
     */
    interface ApiCallback {
        void onSuccess(String result);

        default void onFailed(String message) {
        }

        // Errors without an override of their own are reported as failures
        default void onError(String code, String message) {
            // A lambda or anonymous class that overrides only onFailed still sees errors, with the
            // code dropped.
            onFailed(message);
        }

        // Sensitive words found by the server
        default void onIllegal(String code, List<String> words) {
            // onIllegalTexts, onIllegal and onSensitive all end in onSensitiveWords, whose empty
            // default discards the words unless overridden; overriding a middle link cuts off the
            // links after it.
            onSensitive(code, words);
        }

        default void onIllegalTexts(String code, List<String> words) {
            onIllegal(code, words);
        }

        default void onSensitive(String code, List<String> words) {
            onSensitiveWords(code, words);
        }

        default void onSensitiveWords(String code, List<String> words) {
        }

        default void onList(String value, List list) {
        }

        default void onErrorList(String api, List list) {
        }

        default void onResult(String id, String message) {
        }

        default void onResult(String message, List list) {
        }

        default void onResultError(String code, String message) {
        }

        default void onResultErrors(String code, List errors) {
        }

        default void onComplete(String code, List<String> list) {
        }

        default void onComplete(String body, String requestId) {
        }

        default void onProgress(String tag, String progress) {
        }
    }

    interface DialogItemClickListener {
        void onItemsClick(int position);
    }

    /**
     * Every method has an empty default, and AiPptClient reports each outcome through several of
     * them, so an implementer overrides just one name per outcome.
     */
    interface StreamCallback {
        default void onStream(Call call, String tag, String finalResult, String jsonResult) {
        }

        default void onEvent(EventSource eventSource, String id, String type, String data) {
        }

        default void onStreamData(EventSource eventSource, String id, String type, String data) {
        }

        default void onStreamFinish(String traceId, List<String> quotes, String text) {
        }

        default void onSensitive(String message, List<String> words, String text) {
        }

        default void onComplete() {
        }

        default void onFinish() {
        }

        default void onError() {
        }

        default void onFailure() {
        }

        default void onClosed() {
        }

        default void onStreamClosed() {
        }

        default void onStreamStop() {
        }
    }

    interface RecordTransListener {
        default void onRecordResult(int type, String result) {
            // Results reported as recordings reach onTransResult unless onRecordResult itself is
            // overridden.
            onTransResult(type, result);
        }

        default void onTransResult(int type, String text) {
        }
    }

    interface AudioPickListener {
        void onPlayClick(String url, boolean isPlaying);

        default void onPlayToggle(String url, boolean isPlaying) {
            // By default a toggle is handled as a play click.
            onPlayClick(url, isPlaying);
        }

        default void onPositionChanged(int position) {
        }
    }

    interface ConfirmCallback {
        void onConfirm();
    }

    interface TrialCallback {
        void onSuccess(int trial);

        // A refused trial: 5 the trial is over, 3 today's uses are spent
        default void onFailure(int status) {
            // onFailure, onTrialLimit and onTrialState form one chain, so a status reaches
            // onTrialState unless an earlier link is overridden.
            onTrialLimit(status);
        }

        default void onTrialLimit(int status) {
            onTrialState(status);
        }

        default void onTrialState(int status) {
        }
    }

    interface SensitivityCheckListener {
        void checkText(int state, List<String> words, String message);
    }

    interface LoadingDialog3 {
        void onDone();
    }
}
