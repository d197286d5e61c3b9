/*
 * Represents one chat response: the answer payload sits in the nested Data class, and getChatInfo
 * pulls its result text out. Gson reads answer from either listed key but writes it back only
 * under answer. chatInfo nests another object of this same type, and selected is a local flag kept
 * alongside the parsed fields.
 */
package com.welretix.pptczd.network.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 实时聊天
 */
public class StreamChatInfo {

    public StreamChatInfo chatInfo;
    // 服务端字段可能为 answer 或 data
    @SerializedName(alternate = "data", value = "answer")
    public Data answer = null;
    public String question;
    public String id;
    public int code;
    public String message;
    public List<String> results;
    private boolean selected = false;

    /**
     * Gson fills these private fields by their own names, so a JSON key isEnd lands in isEnd even
     * though its getter is named isIsEnd.
     */
    public static class Data{

        private String sentenceId;
        private String result;
        private String banRound;
        private boolean isEnd;
        private boolean needClearHistory;

        public String getBanRound() {
            return banRound;
        }

        public String getResult() {
            return result;
        }

        public String getSentenceId() {
            return sentenceId;
        }

        public boolean isIsEnd() {
            return isEnd;
        }

        public boolean isNeedClearHistory() {
            return needClearHistory;
        }

        public void setBanRound(String banRound) {
            this.banRound = banRound;
        }

        public void setIsEnd(boolean isEnd) {
            this.isEnd = isEnd;
        }

        public void setNeedClearHistory(boolean needClearHistory) {
            this.needClearHistory = needClearHistory;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSentenceId(String sentenceId) {
            this.sentenceId = sentenceId;
        }
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }



    /**
     * Returns the result held in answer, or an empty string when no answer was parsed. It does not
     * read the chatInfo field.
     */
    public String getChatInfo(){
        if (answer != null){
            return answer.getResult();
        }

        return "";
    }
}
