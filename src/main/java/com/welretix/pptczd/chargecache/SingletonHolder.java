/*
 * Contains only a private constructor and a volatile static instance field.
 */
package com.welretix.pptczd.chargecache;

public class SingletonHolder {

    private SingletonHolder() {

    }

    private static volatile SingletonHolder instance;

}
