/*
 * Holds one course type and a two-level list in which groups (ListDTOX) each carry a set of course
 * entries (ListDTO). Apart from the getters, only amount and each entry's public id and selected
 * can be changed. Selection state therefore lives on the ListDTO objects themselves.
 */
package com.welretix.pptczd.network.bean;

import java.util.List;

/**
 * A course type with its groups (ListDTOX), each holding the selectable courses (ListDTO).
 */
public class AiCursesBean extends TextBean {

    private int typeId;
    private String typeName;
    private int amount;
    private List<ListDTOX> list;

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public List<ListDTOX> getList() {
        return list;
    }

    public static class ListDTOX {
        private String sencondName;
        private List<ListDTO> list;

        public String getSencondName() {
            return sencondName;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            public int id;
            /**
             * No getter or setter covers it; code outside reads and writes it directly on each
             * entry.
             */
            public boolean selected;
            private int typeId;
            private String content;

            public int getTypeId() {
                return typeId;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
