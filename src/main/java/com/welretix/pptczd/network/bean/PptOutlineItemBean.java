/*
 * Models one node of an outline tree: each node has a title, a text, a level and a map of bullet
 * maps, and children holds nested nodes of the same type. equals, hashCode and toString all cover
 * every field, so each of them walks the whole subtree through children.
 */
package com.welretix.pptczd.network.bean;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PptOutlineItemBean {
       private String title;//标题
        private String text;//摘要
        private int level;//层级
        /**
         * The setter stores the caller's map itself and the getter hands that same instance back,
         * so changes made through either reference show up here.
         */
        private HashMap<String,HashMap<String,String>> titleBulletsListMap;
        private List<PptOutlineItemBean> children;//子集
        private String outLineId;//大纲id

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public HashMap<String, HashMap<String, String>> getTitleBulletsListMap() {
            return titleBulletsListMap;
        }

        public void setTitleBulletsListMap(HashMap<String, HashMap<String, String>> titleBulletsListMap) {
            this.titleBulletsListMap = titleBulletsListMap;
        }

        public List<PptOutlineItemBean> getChildren() {
            return children;
        }

        public void setChildren(List<PptOutlineItemBean> children) {
            this.children = children;
        }

        public String getOutLineId() {
            return this.outLineId;
        }

        public void setOutLineId(String outLineId) {
            this.outLineId = outLineId;
        }



        @Override
        public String toString() {
            return "PptOutlineItemBean{" +
                    "title='" + title + '\'' +
                    ", text='" + text + '\'' +
                    ", level=" + level +
                    ", titleBulletsListMap=" + titleBulletsListMap +
                    ", children=" + children +
                    ", outLineId='" + outLineId + '\'' +
                    '}';
        }

        /**
         * Compares all six fields, recursing into children through List.equals, so two trees are
         * equal only if every nested node matches as well. The getClass check keeps subclasses
         * from equalling this class.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            PptOutlineItemBean that = (PptOutlineItemBean) o;
            return level == that.level && Objects.equals(title, that.title) && Objects.equals(text, that.text)&& Objects.equals(titleBulletsListMap,that.titleBulletsListMap) && Objects.equals(children, that.children) && Objects.equals(outLineId, that.outLineId);
        }

        /**
         * Hashes the same six fields that equals uses, so a node's hash changes whenever the node
         * or any descendant changes. A node used as a hash set entry or map key must not be edited
         * while stored there.
         */
        @Override
        public int hashCode() {
            return Objects.hash(title, text, level, titleBulletsListMap,children,outLineId);
        }
}
