/*
 * A single shared instance is created lazily with double-checked locking, and it hands out one
 * Store whose setters record the user id and token.
 */
package com.fenvero.common;

/**
 * Process-wide holder of the signed-in user's id and token for the common library.
 */
public class CommonManager {

    /**
     * Volatile so that a thread passing the outer null check in getInstance sees a fully
     * constructed object.
     */
    private static volatile CommonManager instance;
    private final Store store = new Store();

    private CommonManager() {
    }

    public static CommonManager getInstance() {
        if (instance == null) {
            synchronized (CommonManager.class) {
                // Checked again under the lock because two threads may both pass the outer check;
                // only the first creates the instance.
                if (instance == null) {
                    instance = new CommonManager();
                }
            }
        }
        return instance;
    }

    public Store getStore() {
        return store;
    }

    public static class Store {
        private String userId;
        private String token;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
