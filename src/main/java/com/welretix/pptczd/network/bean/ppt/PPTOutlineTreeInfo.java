/*
 * Holds an outline's code, id, main idea, markdown, tree text and output language.
 */
package com.welretix.pptczd.network.bean.ppt;

public class PPTOutlineTreeInfo<T> {
    public String code;
    public String id;
    public String mainIdea;
    public String markdown;
    public String outLineTree;
    public String outputLanguage;
}
