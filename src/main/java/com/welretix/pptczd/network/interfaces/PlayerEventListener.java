/*
 * Callbacks a player reports through: prepare, opening, start, pause, resume, finish, stop, stream
 * end, buffering progress, and errors with code and message.
 */
package com.welretix.pptczd.network.interfaces;

public interface PlayerEventListener {
    void onPlayPrepare();
    void onPlayStarted();
    void onPlayPaused();
    void onPlayResumed();
    void onPlayFinished();
    void onPlayStopped();
    void onPlayOpening();
    void onStreamDataEnd();
    void onBuffering(int progress);
    void onErrorOccured(int code, String msg);
}
