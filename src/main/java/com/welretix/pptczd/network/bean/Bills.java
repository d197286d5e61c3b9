/*
 * Read-only view of the order-history reply, where history is a list of HistoryBean entries. Each
 * entry is one order with its trade number, fee, type, time and description, its invoice state,
 * and the invoice header and contact fields for that order. Every value is text, amounts included,
 * and there are no setters.
 */
package com.welretix.pptczd.network.bean;

import java.util.List;

/**
 * The user's orders, each with its invoice state.
 */
public class Bills {
    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    public static class HistoryBean {
        private String bill_id;
        private String tradeno;
        /**
         * The amount is text, so it must be parsed before it is compared or summed.
         */
        private String fee;
        private String type;
        private String time;
        private String description;
        private String state;
        private String state_msg;
        private String header_type;
        private String header_title;
        private String tax_id;
        private String email;
        private String phone;
        private String enterprise_phone;
        private String enterprise_address;
        private String open_bank;
        private String bank_account;
        private String id_card;

        public String getBill_id() {
            return bill_id;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getFee() {
            return fee;
        }

        public String getType() {
            return type;
        }

        public String getTime() {
            return time;
        }

        public String getDescription() {
            return description;
        }

        public String getState() {
            return state;
        }

        public String getState_msg() {
            return state_msg;
        }

        public String getHeader_type() {
            return header_type;
        }

        public String getHeader_title() {
            return header_title;
        }

        public String getTax_id() {
            return tax_id;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone() {
            return phone;
        }

        public String getEnterprise_phone() {
            return enterprise_phone;
        }

        public String getEnterprise_address() {
            return enterprise_address;
        }

        public String getOpen_bank() {
            return open_bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getId_card() {
            return id_card;
        }
    }
}
