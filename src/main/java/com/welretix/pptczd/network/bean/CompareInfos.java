/*
 * A word paired with a float score, both open fields.
 */
package com.welretix.pptczd.network.bean;

public class CompareInfos {
    public String word;
    public float score;
}
