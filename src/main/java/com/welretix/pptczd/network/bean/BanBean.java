package com.welretix.pptczd.network.bean;

import java.util.List;

/**
 * Reply of the ban check: one entry per user, status "0" meaning not banned.
 */
public class BanBean {
    private List<UsersDTO> users;

    public List<UsersDTO> getUsers() {
        return users;
    }

    public static class UsersDTO {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
